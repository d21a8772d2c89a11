package com.ibm.rpm.framework;

import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ArrayUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The result of a RPM service call, which can be
 * <ul><li>a normal result, which may contain<ul>
 * <li>one or more objects (can be 0)</li>
 * <li>warnings</li>
 * </ul></li>
 * <li>zero, one or more errors.</li>
 * </ul></p>
 */
public class RpmResult
{
    /**
     * Severity decides whether an exception goes to errors or warnings; objects hold the normal
     * result.
     */
    private ArrayList errors;
    private ArrayList warnings;
    private ArrayList objects = new ArrayList();

    /**
     * Creates a result. A result initially has no errors
     * and no objects.
     */
    public RpmResult()
    {
        errors = new ArrayList();
        warnings = new ArrayList();
    }

    /**
     * Returns the first object of the result, for example
     * the one and only object of a single result.
     * @return the first object, null if none present
     */
    public RPMObject getFirstObject()
    {
        RPMObject firstObject = null;
        if (this.objects.size() > 0)
            firstObject = (RPMObject) this.objects.get(0);
        return firstObject;
    }

    /**
     * Gets the list of objects returned as normal result. The list
     * can contain more than one or 0 objects.
     * If an expected result contains only one container, use
     * {@link #getFirstObject()} instead.
     */
    public ArrayList getObjects()
    {
        return this.objects;
    }

    /**
     * Adds a list of objects to the result.
     * @param newObjects list of result objects; can be null
     */
    public void addObjects(ArrayList newObjects)
    {
        if (newObjects != null) {
            this.objects.addAll(newObjects);
        }
    }

    /**
     * Adds an object to the result.
     * @param object result object
     */
    public void addObject(RPMObject object)
    {
        this.objects.add(object);
    }

    /**
     * @return all errors
     */
    public ArrayList getErrors()
    {
        return this.errors;
    }

    /**
     * @return true = no errors happened
     */
    public boolean isSuccessful()
    {
        // Warnings do not count against success.
        return (this.errors.size() == 0);
    }

    /**
     * @return true = warnings happened
     */
    public boolean hasWarnings()
    {
        return (this.warnings.size() > 0);
    }

    /**
     * Adds exception to list of errors or warnings and logs it.
     * @param exception Actually of type RPMException, but Throwable
     * is nicer for the caller.
     * @throws RPMException if the exception is severe
     */
    public void addException(Throwable exception)
        throws RPMException
    {
    	// Throws only when the exception is severe, after it has been recorded and logged.
    	addException(exception, null);
    }
    
    /**
     * Adds exception to list of errors or warnings and logs it.
     * <p>Allows to suppress the throwing of the exception, for
     * example in close() methods.
     * @param exception Is of type RPMException, but Throwable
     * is nicer for the caller.
     */
    public void addExceptionNoThrow(Throwable exception)
    {
        // Records and logs but never throws, even for severe errors.
        doAddException(exception, null);
    }

    /**
     * Adds exception to list of errors or warnings and logs it.
     * @param exception Actually of type RPMException, but Throwable
     * is nicer for the caller.
     * @param rpmObject the object concerned with the exception; can be null,
     * in that case only an "ordinary" error is reported
     * @throws RPMException if the exception is severe
     */
    public void addException(Throwable exception, RPMObject rpmObject)
        throws RPMException
    {
        // A null or duplicate exception gives null, which isSevere treats as not severe, so
        // nothing is thrown again.
        RPMException x = doAddException(exception, rpmObject);
        if (isSevere(x))
        {
            throw x;
        }
    }

    private RPMException doAddException(Throwable exception, RPMObject rpmObject)
    {
        RPMException x = null;
        // Skips null and severe exceptions already in errors; this stops an exception rethrown up
        // the stack from being recorded twice.
        if (exception != null
            && !contains(exception))
        {
            x = translateException(exception, rpmObject);
            if (isWarning(x))
            {
                warnings.add(x);
            }
            else
            {
                errors.add(x);
            }
            x.log();
        }
        return x;
    }

    /* A list of errors must not contain the same severe exception twice.
     * A severe exception is therefore checked against all errors
     * before adding it to the list. */
    private boolean contains(Throwable newException)
    {
        boolean result = false;
        if (newException instanceof RPMException
            && isSevere((RPMException) newException))
        {
            for (Iterator i = errors.iterator(); i.hasNext();) {
                RPMException oldException = (RPMException) i.next();
                if (oldException == newException)
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Translates an application exception to the most appropriate
     * RPMException.
     */
    protected static RPMException translateException(Throwable exception, RPMObject rpmObject)
    {
        if (exception instanceof RPMException)
        {
            return (RPMException) exception;
        }
        else if (exception instanceof SQLException)
        {
            SQLException sqlException = (SQLException) exception;
            String containerName = null;
            String containerID = null;
            if (rpmObject != null)
            {
                containerName = rpmObject.getClass().getName();
                containerID = rpmObject.getID();
            }
            return new RPMException(
                sqlException.getErrorCode(),
                containerName,
                null,
                containerID);
        }
        else
        {
            return new RPMException(exception);
        }
    }

    /**
     * Severe means SevereError or anything ranked above it.
     */
    private boolean isSevere(RPMException x)
    {
        return x != null
                && SeverityLevel.SevereError.compareTo(x.getSeverity()) <= 0;
    }

    /**
     * Warning means Warning or anything ranked below it; all other severities count as errors.
     */
    private boolean isWarning(RPMException x)
    {
        return x != null
                && SeverityLevel.Warning.compareTo(x.getSeverity()) >= 0;
    }
    
    /** Generic converter. */
    public Result toResult() {
        return toResult(Result.class);
    }
    
    /** Typed converter. */
    public SingleResult toSingleResult() {
        return (SingleResult) toResult(SingleResult.class);
    }
    
    /** Typed converter. */
    public ArrayResult toArrayResult() {
        return (ArrayResult) toResult(ArrayResult.class);
    }

    /** Typed converter; the row count is the number of objects. */
    public InternalSecuredArrayResult toInternalSecuredArrayResult() {
        InternalSecuredArrayResult result =
            (InternalSecuredArrayResult) toResult(InternalSecuredArrayResult.class);
        if (result != null)
            result.setRowCount(new Integer(objects.size()));
        return result;
    }

    /** Fills the given check-out result with the errors and warnings. */
    public AlreadyCheckedOutResult toAlreadyCheckedOutResult(AlreadyCheckedOutResult result) {
        fillResult(result);
        return result;
    }

    /**
     * Message of an SQL exception and of the exceptions chained to it,
     * each with its SQL state and error code.
     */
    public static String getMessageFromSqlException(SQLException sqlException) {
        StringBuffer message = new StringBuffer();
        for (SQLException x = sqlException; x != null; x = x.getNextException()) {
            if (message.length() > 0)
                message.append("; ");
            message.append(x.getMessage())
                .append(" (SQLSTATE=").append(x.getSQLState())
                .append(", error code=").append(x.getErrorCode()).append(')');
        }
        return message.toString();
    }

    /* 
     * Converts this RpmResult to an instance of the given Result class. */
    private Result toResult(Class otherResultClass) {
        // If the class cannot be instantiated the failure is recorded without throwing and null is
        // returned.
        Result otherResult = null;
        try {
            otherResult = 
                (Result) otherResultClass.newInstance();
        }
        catch (Exception x) {
            addExceptionNoThrow(x);
        }
        if (otherResult != null) {
            fillResult(otherResult);
        }
        return otherResult;
    }

    /* Copies the state of this RpmResult into the given Result. */
    private void fillResult(Result otherResult) {
        otherResult.setSuccessful(isSuccessful());
        otherResult.setWarningFree(!hasWarnings());
        // Both arrays are copies of the lists at this moment; later additions to this
        // RpmResult do not reach them.
        otherResult.setErrors(
            (RPMException[]) 
            ArrayUtil.listToArray(RPMException.class, errors));
        otherResult.setWarnings(
            (RPMException[]) 
            ArrayUtil.listToArray(RPMException.class, warnings));
        // Array results get every object; single results get only the first, or null when
        // there are none.
        if (otherResult instanceof ArrayResult)
            ((ArrayResult) otherResult).setRpmObjectList(
                (RPMObject[]) 
                ArrayUtil.listToArray(RPMObject.class, objects));
        else if (otherResult instanceof SingleResult)
            ((SingleResult) otherResult).setRpmObject( 
                getFirstObject());
    }
}
