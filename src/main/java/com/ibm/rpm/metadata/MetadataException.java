package com.ibm.rpm.metadata;

import org.apache.commons.lang.StringUtils;

/**
 * Base Metadata Exception for processing errors with RPM.
 * <p>&nbsp;
 * 
  */
public class MetadataException extends Exception {

    private static final long serialVersionUID = -8440901580461006811L;
    private int errorID = 0;
    private String className;
    private String fieldName;
    private String secondaryFieldName;
    private String containerID;
    private String localMessage = null;

    public MetadataException() {
        // The no-argument form yields the empty message with no cause, and getMessage then returns
        // "" rather than null.
        this("", null);
    }

    /**
     * @param message the message
     */
    public MetadataException(String message) {
        this(message, null);
    }

    /**
     * @param message the message
     * @param cause the cause
     */
    public MetadataException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param cause the cause
     */
    public MetadataException(Throwable cause) {
        // The message is built from the cause, e.g. an IllegalStateException with message "bad"
        // gives "java.lang.IllegalStateException:bad"; a null cause gives "".
        this(formatMessage(cause), cause);
    }

    public MetadataException(Throwable cause, String className) {
        this(cause);
        // Only the text after the last dot is kept, so "a.b.Task" is stored as "Task".
        this.setClassName(className);
    }

    /**
     * Gets the message for the exception in RPM format.
     *
     * @return message in RPM format
     */
    public String getRpmMessage() {
        return getMessage();
    }

    /**
     * Sets the message for the exception in RPM format.
     *
     * @param message message in RPM format
     */
    public void setRpmMessage(String message) {
        // This delegates to setMessage, so getRpmMessage and getMessage always return the same
        // text.
        setMessage(message);
    }

    /**
     * Gets the message for the exception. If the message has been set,
     * that message is returned. Otherwise, the parent's getMessage is called.
     *
     * @return message
     */
    @Override
    public String getMessage() {
        // A message set later overrides the one fixed at construction, since Throwable's own
        // message cannot be changed.
        if(localMessage != null) {
            return localMessage;
        }

        return super.getMessage();
    }

    /**
     * Sets the message for the exception.
     *
     * @param message message
     */
    public void setMessage(String message) {
        localMessage = message;
    }

    /**
     * Gets the class name.
     *
     * @return class name
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the class name.
     *
     * @param className class name
     */
    public void setClassName(String className) {
       //keep only the last text after the last occurence of "."
       this.className = StringUtils.substringAfterLast(className, ".");
    }

    /**
     * Gets the field name.
     *
     * @return field name
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets the field name.
     *
     * @param fieldName field name
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Gets the secondary field name.
     *
     * @return secondary field name
     */
    public String getSecondaryFieldName() {
        return secondaryFieldName;
    }

    /**
     * Sets the secondary field name.
     *
     * @param secondaryFieldName secondary field name
     */
    public void setSecondaryFieldName(String secondaryFieldName) {
        this.secondaryFieldName = secondaryFieldName;
    }

    /**
     * Gets the container identifier.
     *
     * @return ID
     */
    public String getContainerID() {
        return containerID;
    }

    /**
     * Sets the container identifier.
     *
     * @param containerID ID
     */
    public void setContainerID(String containerID) {
        this.containerID = containerID;
    }

    /**
     * Gets the error ID for the exception.
     *
     * @return error ID
     */
    public int getErrorID() {
        return errorID;
    }

    /**
     * Sets the error ID for the exception.
     *
     * @param errorID error ID
     */
    public void setErrorID(int errorID) {
        this.errorID = errorID;
    }

    /**
     * Standard formatting for exception messages.
     *
     * @param cause exception cause
     * @return formatted message
     */
    private static String formatMessage(Throwable cause) {

        if (cause != null) {
            // Add the class name
            String retVal = cause.getClass().getName();

            // Add the messsage
            String nested = cause.getMessage();

            // When the cause has no message, only its class name is returned, with no trailing
            // colon.
            if (nested != null) {
                retVal += (":" + nested);
            }

            // return the result
            return retVal;
        } else {
            return "";
        }
    }

    /**
     * Format the exception as a string.
     *
     * @return string of the exception
     */
    @Override
    public String toString() {

        // Build up the error string
        StringBuffer msg = new StringBuffer(StringUtils.defaultString(getMessage()));

        // Append the additional detail data
        if (className != null) {
            // Each detail is appended only when present, so unset fields leave no empty labels in
            // the output.
            msg.append(" - Class: ");
            msg.append(className);
        }

        if (containerID != null) {
            msg.append(" - Object ID: ");
            msg.append(containerID);
        }

        if (fieldName != null) {
            msg.append(" - Field name: ");
            msg.append(fieldName);
        }

        if (secondaryFieldName != null) {
            msg.append(" - Other field name: ");
            msg.append(secondaryFieldName);
        }

        // Zero is the default and is treated as "no error ID", so an explicit ID of 0 is never
        // printed.
        if (errorID != 0) {
            msg.append(" - Error ID: ");
            msg.append(errorID);
        }

        // Return the result
        return msg.toString();
    }
}
