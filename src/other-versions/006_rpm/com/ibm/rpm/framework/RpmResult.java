package com.ibm.rpm.framework;

import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ArrayUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class can be used within the persistence layer to collect errors and convert them to
 * <code>RPMExceptions</code> while they occur.
 * 
 * <p>At the end of an operation, an instance of this class can be either
 * <ul><li> converted and passed to a client (via one of the derivates of the Result class), or
 * <li> used to interpret its content and take actions accordingly, like deciding whether a
 * process failed or was successful.</ul>
 */
public class RpmResult {
	/**
	 * RPMObjects collected by this result. When converted to an ArrayResult all of them are
	 * passed on, a SingleResult only receives the first one.
	 */
	private ArrayList objects = new ArrayList();
	
	/**
	 * Errors are defined as all RPMExceptions that are not warnings.
	 */
	private ArrayList errors;

	/**
	 * Warnings are defined as all RPMExceptions of <code>Severity.WARNING</code> and lower.
	 */
	private ArrayList warnings;

	/**
	 * Constructor:
	 * Uses an array list to collect exceptions while they occur.
	 */
	public RpmResult() {
		errors = new ArrayList();
		warnings = new ArrayList();
	}
	
	/**
	 * Returns the first object or null, if no RPMObjects were added previously.
	 * @return The first object or null, if no RPMObjects were added previously.
	 */
	public RPMObject getFirstObject() {
		RPMObject firstObject = null;
		if (objects.size() > 0) {
			firstObject = (RPMObject) objects.get(0);
		}
		return firstObject;
	}
	
	/**
	 * Returns all RPMObjects that were added previously.
	 * @return List of RPMObject
	 */
	public ArrayList getObjects() {
		return objects;
	}
	
	/**
	 * Adds objects from a list to this result.
	 * @param newObjects
	 */
	public void addObjects(ArrayList newObjects) {
		if (newObjects != null) {
			this.objects.addAll(newObjects);
		}
	}

	/**
	 * Adds an object to this result.
	 * @param object
	 */
	public void addObject(RPMObject object) {
		this.objects.add(object);
	}

	/**
	 * Returns the list of errors that have been added to this result.
	 * The list is empty in case no errors were added.
	 * 
	 * @return list of added errors
	 */
	public ArrayList getErrors() {
		return errors;
	}

	/**
	 * Returns whether this action was successful.
	 * 
	 * @return true if no errors occurred, otherwise false
	 */
	public boolean isSuccessful() {
		return errors.size() == 0;
	}

	/**
	 * Returns whether this action produced warnings.
	 * 
	 * @return <code>true</code> if at least one warning was added, otherwise <code>false</code>
	 */
	public boolean hasWarnings() {
		return warnings.size() > 0;
	}

	/**
	 * Adds an exception to this result, which will be translated
	 * to an {@link RPMException}, collected and logged, and thrown if it is severe.
	 * @param exception
	 * @throws RPMException if the exception param represents a severe error.
	 */
	public void addException(Throwable exception) throws RPMException {
		addException(exception, null);
	}
	
	/**
	 * Like {@link #addException(Throwable)}, but never throws the translated exception.
	 * @param exception
	 */
	public void addExceptionNoThrow(Throwable exception) {
		doAddException(exception, null);
	}
	
	/**
	 * Adds an exception to this result, which is then translated to an RPMException, logged and thrown if severe.
	 * This method also accepts an object, related to the command which created the exception.
	 * The object is used to describe the container when translating an SQLException.
	 * @param exception
	 * @param rpmObject
	 * @throws RPMException if the exception param represents a severe error.
	 */
	public void addException(Throwable exception, RPMObject rpmObject) throws RPMException {
		RPMException x = doAddException(exception, rpmObject);

		// The exception is recorded and logged before it is thrown, so callers that catch it still
		// find it in getErrors.
		if (isSevere(x)) {
			throw x;
		}
	}

	/**
	 * Adds an exception but does not throw the RPMException (if severe).
	 * 
	 * @param exception
	 * @param rpmObject
	 * @return the translated exception, or null if nothing was added
	 */
	private RPMException doAddException(Throwable exception, RPMObject rpmObject) {
		RPMException x = null;
		
		if (exception != null &&
				!contains(exception)) {
			
			// Translation happens before classification, so a raw SQLException or other Throwable
			// is filed by the severity of the RPMException built from it.
			x = translateException(exception, rpmObject);
			
			if (isWarning(x)) {
				warnings.add(x);
			} else {
				errors.add(x);
			}
			// Every added exception is logged exactly once here, including warnings and errors
			// that are never thrown.
			x.log();
		}
		
		return x;
	}
	
	/**
	 * Is used to suppress adding a severe exception which has already been added in this element.
	 * This check has only effect for exceptions, which have a severity level of severe or higher.
	 * @param newException
	 * @return result
	 */
	private boolean contains(Throwable newException) {
		
		boolean result = false;
		
		// Only severe RPMExceptions are deduplicated. The check is by reference, so an equal but
		// distinct instance is added again, and non-severe exceptions may be added repeatedly.
		if ((newException instanceof RPMException) &&
				(isSevere((RPMException) newException))) {
			
			RPMException oldException;
			
			// Only the errors list is searched. A severe exception is never a warning, so it can
			// only have gone into errors.
			for (Iterator i = errors.iterator(); i.hasNext(); ) {
				oldException = (RPMException) i.next();
				// Identity comparison catches the case where an exception thrown by addException
				// is caught higher up and passed back into the same result.
				if (oldException == newException) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Will translate some standard exceptions to RPM exceptions.
	 * Otherwise a RPMException wrapping the original exception is created.
	 */
	protected RPMException translateException(Throwable exception, RPMObject rpmObject) {
		RPMException rpmException;
		
		// An RPMException is reused as is, so the same instance ends up in the list and can be
		// found again by contains.
		if (exception instanceof RPMException) {
			rpmException = (RPMException) exception;
		} else if (exception instanceof SQLException) {
			SQLException sqlException = (SQLException) exception;
			String containerName = null;
			String containerID = null;
			if (rpmObject != null) {
				containerName = rpmObject.getClass().getName();
				containerID = rpmObject.getID();
			}
			
			// Only the vendor error code and the container identity are kept, not the message or
			// cause of the SQLException. With no rpmObject, name and ID are both null.
			rpmException = new RPMException(sqlException.getErrorCode(), containerName, null, containerID);
		} else {
			rpmException = new RPMException(exception);
		}
		
		return rpmException;
	}
	
	/**
	 * Determines if the provided exception is severe or not.
	 * In case the exception is null, <code>false</code> is returned.
	 */
	private boolean isSevere(RPMException x) {
		// Anything ranked at or above SevereError is severe. A null severity reaches compareTo, so
		// its handling depends on SeverityLevel.
		return ( x != null && SeverityLevel.SevereError.compareTo(x.getSeverity()) <= 0 );
	}
	
	/**
	 * Determines if the provided exception is a warning or not.
	 * In case the exception is null, <code>false</code> is returned.
	 */
	private boolean isWarning(RPMException x) {
		// Anything ranked at or below Warning counts as a warning. A level between Warning and
		// SevereError is an error that is collected but not thrown.
		return ( x != null && SeverityLevel.Warning.compareTo(x.getSeverity()) >= 0 );
	}

	public Result toResult() {
		
		// The Class object is looked up by name once and cached in a static field. Concurrent
		// first calls may each load it, which only repeats the same lookup.
		return toResult(resultClass == null ? (resultClass = loadClass("com.ibm.rpm.framework.Result")) : resultClass);
	}
	
	public SingleResult toSingleResult() {
		
		return (SingleResult) toResult(singleResultClass == null ? (singleResultClass = loadClass("com.ibm.rpm.framework.SingleResult")) : singleResultClass);
	}

	public ArrayResult toArrayResult() {
		
		return (ArrayResult) toResult(arrayResultClass == null ? (arrayResultClass = loadClass("com.ibm.rpm.framework.ArrayResult")) : arrayResultClass);
	}

	private Result toResult(Class otherResultClass) {
		
		Result otherResult = null;
		try {
			// Needs a public no-argument constructor. A failure is recorded here as an error, not
			// thrown, and the method then returns null.
			otherResult = (Result) otherResultClass.newInstance();
		} catch (Exception x) {
			// Recording the failure makes this RpmResult unsuccessful even though no Result is
			// returned.
			addExceptionNoThrow(x);
		}

		if (otherResult != null) {
			
			/*
			 * Translate the successful flag.
			 */
			otherResult.setSuccessful(isSuccessful());
			
			/*
			 * Translate the warnings flag.
			 */
			otherResult.setWarningFree(!hasWarnings());
			
			/*
			 * Translate errors.
			 */
			otherResult.setErrors(
					(RPMException[]) ArrayUtil.listToArray(rpmExceptionClass == null ? (rpmExceptionClass = loadClass("com.ibm.rpm.framework.RPMException")) : rpmExceptionClass, errors));
			// ArrayUtil.listToArray returns null for an empty list, so a result with no warnings
			// gets null rather than an empty array. The same holds for errors.
			otherResult.setWarnings(
					(RPMException[]) ArrayUtil.listToArray(rpmExceptionClass == null ? (rpmExceptionClass = loadClass("com.ibm.rpm.framework.RPMException")) : rpmExceptionClass, warnings));
			
			/*
			 * Transform object reference(s) according to the capabilities
			 * of the result class. Only the first object is kept, if
			 * only one can be put into the result.
			 */
			if (otherResult instanceof ArrayResult) {
				((ArrayResult) otherResult).setRpmObjectList(
						(RPMObject[]) ArrayUtil.listToArray(rpmObjectClass == null ? (rpmObjectClass = loadClass("com.ibm.rpm.framework.RPMObject")) : rpmObjectClass, objects));
			} else if (otherResult instanceof SingleResult) {
				((SingleResult) otherResult).setRpmObject(getFirstObject());
			}
		}
		
		return otherResult;
	}
	static Class resultClass;
	static Class singleResultClass;
	static Class arrayResultClass;
	static Class rpmExceptionClass;
	static Class rpmObjectClass;

	
	static Class loadClass(String className) {
		
		try {
			try {
				return Class.forName(className);
			}
			catch (ClassNotFoundException e) {
				// ClassNotFoundException is checked, so it is wrapped in an unchecked Error with
				// the original as its cause.
				throw new NoClassDefFoundError().initCause(e);
			}
		}
		catch (Throwable undeclared) {
			// The generic rethrow lets any Throwable leave a method that declares none, without
			// wrapping it again.
			throw rethrow(undeclared);
		}
	}
	
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
		// The cast to T is erased at run time, so the original Throwable propagates unchanged. The
		// RuntimeException return type exists only so callers can write "throw rethrow(...)".
		throw (T) thrown;
	}
}
