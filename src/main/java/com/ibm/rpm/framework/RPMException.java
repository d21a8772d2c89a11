/*
 * An exception carrying an error ID, optional message parameters, a severity level and the class,
 * field and container it concerns. Constructors that take an error ID look the message text up
 * through the shared ErrorCodeProperties instance and then record the ID and parameters. Every
 * constructor chain ends in the (message, cause) constructor, which sets the severity to Error.
 * setMessage replaces the text that getMessage returns without touching the Throwable's own
 * message. toString joins the message with whichever details are set, and log writes the exception
 * at its own severity.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ErrorCodeProperties;
import com.ibm.rpm.framework.util.StringUtil;

public class RPMException extends Exception
{
    /**
     * Shared message lookup used by getMessageFromErrorID for every ID-based constructor.
     */
    public static final ErrorCodeProperties ecp = ErrorCodeProperties.getInstance();

    private static RpmLog logger = RpmLog.getLog();

    private String localMessage;
    /**
     * Zero means no ID; toString leaves out the Error ID part in that case.
     */
    private int errorID = 0;
    private String className;
    private String fieldName;
    private String secondaryFieldName;
    private String containerID;
    /**
     * toString calls getValue on this, so it must be non-null whenever toString runs.
     */
    private SeverityLevel severity;

    private String[] errorParams;

    public RPMException()
    {
        // Empty message and no cause.
        this("", null);
    }

    public RPMException(String message)
    {
        this(message, null);
    }

    public RPMException(String message, Throwable cause)
    {
        super(message, cause);
        // Null makes getMessage fall back to the message passed to the Throwable.
        localMessage = null;
        // Subclass constructors can override this after the super call.
        setSeverity(SeverityLevel.Error); // default value, could be replaced by subclass default value
    }

    public RPMException(Throwable cause)
    {
        // For a cause of class java.sql.SQLException with message "timeout", the message becomes
        // "java.sql.SQLException:timeout"; a null cause gives "".
        this(formatMessage(cause), cause);
    }

    public RPMException(Throwable cause,String className)
    {
        this(cause);
        setClassName(className);
    }

    public RPMException(int errorID)
    {
        // The message must be resolved before the ID is stored, because the this(...) call has to
        // come first; errorParams stays null here.
        this(getMessageFromErrorID(errorID, null));
        setErrorID(errorID);
    }

    public RPMException(int errorID, String[] errorParams)
    {
        this(getMessageFromErrorID(errorID, errorParams));
        setErrorID(errorID);
        setErrorParameters(errorParams);
    }

    public RPMException(int errorID, String[] errorParams, Throwable cause)
    {
        this(getMessageFromErrorID(errorID, errorParams), cause);
        setErrorID(errorID);
        setErrorParameters(errorParams);
    }

    public RPMException(int errorID,String className)
    {
        this(errorID, className, null, null);
    }

    public RPMException(int errorID, String[] errorParams,String className)
    {
        this(errorID, errorParams, className, null, null);
    }



    public RPMException(int errorID,String className, String fieldName)
    {
        this(errorID, className, fieldName, null);
    }

    public RPMException(int errorID, String[] errorParams,String className, String fieldName)
    {
        this(errorID, errorParams, className, fieldName, null);
    }

    public RPMException(int errorID, String className, String fieldName, String containerID)
    {
        // Goes through the ID-only constructor, so errorParams is not set on this path.
        this(errorID);
        setClassName(className);
        setFieldName(fieldName);
        setContainerID(containerID);
    }

    public RPMException(int errorID, String[] errorParams, String className, String fieldName, String containerID)
    {
        this(errorID, errorParams, className, fieldName, null, containerID);
    }

    public RPMException(int errorID, String[] errorParams, String className, String fieldName, String secondaryFieldName, String containerID)
    {
        this(errorID, errorParams, className, fieldName, secondaryFieldName,  containerID, null);
    }

    public RPMException(int errorID, String[] errorParams, String className, String fieldName, String secondaryFieldName, String containerID, Throwable cause)
    {
        // Message and cause are fixed first; the descriptive fields are applied afterwards through
        // the setters, so className is shortened too.
        this(errorID, errorParams, cause);
        setClassName(className);
        setFieldName(fieldName);
        setContainerID(containerID);
        setSecondaryFieldName(secondaryFieldName);
        setErrorParameters(errorParams);
    }

    public RPMException(String className, String fieldName, String containerID, int id)
    {
        // Same as the (errorID, className, fieldName, containerID) form, with the ID given last.
        this(id, className);
        setFieldName(fieldName);
        setContainerID(containerID);
    }

    public String getRpmMessage()
    {
        return getMessage();
    }

    public void setRpmMessage(String rpmMessage)
    {
        setMessage(rpmMessage);
    }

    public String getMessage()
    {
        // A message set through setMessage or setRpmMessage takes priority over the constructor
        // message.
        if (localMessage == null)
        {
            return super.getMessage();
        }
        else
        {
            return localMessage;
        }
    }

    public void setMessage(String newMessage)
    {
        this.localMessage = newMessage;
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName(String className)
    {
        // Only the short form returned by StringUtil.getShortClassName is kept, including names
        // set by assignContainer.
        this.className = StringUtil.getShortClassName(className);
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public String getSecondaryFieldName()
    {
        return secondaryFieldName;
    }

    public void setSecondaryFieldName(String secondaryFieldName)
    {
        this.secondaryFieldName = secondaryFieldName;
    }

    public String getContainerID()
    {
        return containerID;
    }

    public void setContainerID(String containerID)
    {
        this.containerID = containerID;
    }

    /**
     * Assign a container to this exception, that is given class name and id
     * @param container : container to be assign
     */
    public void assignContainer(RPMObject container)
    {
        // A null container leaves the class name and container ID unchanged.
        if(null != container)
        {
            setClassName(container.getClass().getName());
            setContainerID(container.getID());
        }
    }

    /**
     * Returns ID of this message
     * @return ID of this message
     */
    public int getErrorID()
    {
        return errorID;
    }

    /**
     * Sets ID of this message that enables getting error message in other languages
     * @param id ID of this message
     */
    public void setErrorID(int id)
    {
        this.errorID = id;
    }

    /**
     * Returns severity level of this message
     * @return severity level of this message
     */
    public SeverityLevel getSeverity()
    {
        return severity;
    }

    /**
     * Sets severity level of this message
     * @param severityLevel severity level of this message
     */
    public void setSeverity(SeverityLevel severityLevel)
    {
        this.severity = severityLevel;
    }

    public static String getMessageFromErrorID(int err, String[] errorParams)
    {
        // The key is the decimal text of err, so 42 looks up "42"; errorParams are handed to the
        // lookup unchanged.
        return ecp.getString(Integer.toString(err), errorParams);
    }

    private static String formatMessage(Throwable t)
    {
        String retVal;
        if(t != null)
        {
            String mess;
            mess = t.getMessage();
            String name;
            name = t.getClass().getName();
            retVal = name;
            // With no message only the class name is used, without a colon.
            if(mess != null)
                retVal = new StringBuffer().append(retVal).append(":").append(mess).toString();
        }
        else
        {
            retVal = "";
        }
        return retVal;
    }

    public String toString()
    {
        // With message "X", class "Task" and error ID 42, the result is "X - Severity: " plus the
        // severity value, then " - Class: Task - Error ID: 42"; unset parts are skipped.
        StringBuffer msg = new StringBuffer(getMessage());
        msg.append(" - Severity: ");
        msg.append(severity.getValue());
        if(className != null)
        {
            msg.append(" - Class: ");
            msg.append(className);
        }
        if(containerID != null)
        {
            msg.append(" - Object ID: ");
            msg.append(containerID);
        }
        if(fieldName != null)
        {
            msg.append(" - Field name: ");
            msg.append(fieldName);
        }
        if(secondaryFieldName != null)
        {
            msg.append(" - Other field name: ");
            msg.append(secondaryFieldName);
        }
        if(errorID != 0)
        {
            msg.append(" - Error ID: ");
            msg.append(errorID);
        }

        return msg.toString();
    }

    public RPMException log()
    {
        // Logs at this exception's own severity with an empty text and returns this, so a call can
        // be chained into a throw.
        logger.log(severity, "", this);
        return this;
    }

    /**
     * Gets error parameters.
     * @return error parameters
     */
    public String[] getErrorParameters()
    {
        return errorParams;
    }

    /**
     * Sets error parameters.
     * @param errorParams error parameters
     */
    public void setErrorParameters(String[] errorParams)
    {
        this.errorParams = errorParams;
    }
}
