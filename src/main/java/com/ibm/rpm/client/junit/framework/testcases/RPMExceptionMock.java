package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.framework.util.StringUtil;

/**
 * This class is able to hold rpm exception attributes for testing purposes.
 * 
 * 
 */
public class RPMExceptionMock
{
    /** 
     * The ID of the RPMException.
     * By default 0.
     */
    private int errorID = 0;
    
    /** 
     * The short class name of container in which there was error.
     */
    private String className;
    
    /** 
     * The name of the field in the class with ID
     * className, in which error occured.
     */
    private String fieldName;
    
    /** 
     * The name of other field in the class with ID
     * className, in which error occured, for example
     * comparing StartDate to FinishDate.
     */
    private String secondaryFieldName;
    
    /** 
     * The container ID, in which error occured.
     */
    private String containerID;
    
    /**
     * Constructor without secondary field name.
     * 
     * @param errorID - The ID of the RPMException
     * @param className - The class name of container in 
     *                    which there was error
     * @param fieldName - The name of the field in the class 
     *                    with ID className, in which error occured
     * @param containerID - The container ID, in which error 
     *                      occured
     */
    public RPMExceptionMock(int errorID, String className, String fieldName,
            String containerID)
    {
        // The secondary field name is left null, so toString omits the "Other field name" part.
        this(errorID, className, fieldName, null, containerID);
    }
    
    /**
     * Constructor with all parameters.
     * 
     * @param errorID - The ID of the RPMException
     * @param className - The class name of container in 
     *                    which there was error
     * @param fieldName - The name of the field in the class 
     *                    with ID className, in which error occured
     * @param secondaryFieldName - The name of the other field
     *                             in the comparison
     * @param containerID - The container ID, in which error 
     *                      occured
     */
    public RPMExceptionMock(int errorID, String className, String fieldName,
            String secondaryFieldName, String containerID)
    {
        this.errorID = errorID;
        // The given name is stored in short form, so getClassName never returns the fully
        // qualified name.
        this.className = StringUtil.getShortClassName(className);
        this.fieldName = fieldName;
        this.secondaryFieldName = secondaryFieldName;
        this.containerID = containerID;
    }
    
    /**
     * Returns the errorID.
     * @return int
     */
    public int getErrorID()
    {
        return errorID;
    }
    
    /**
     * Returns the short class name.
     * @return String
     */
    public String getClassName()
    {
        return className;
    }
    
    /**
     * Returns the name of the field in the class with ID
     * className, in which error occured.
     * 
     * @return String
     */
    public String getFieldName()
    {
        return fieldName;
    }
    
    /**
     * Returns the name of the second field in the class.
     * This field is not null when having object comparation.
     * 
     * @return String
     */
    public String getSecondaryFieldName()
    {
        return secondaryFieldName;
    }
    
    /**
     * Returns the containerID.
     * @return String
     */
    public String getContainerID()
    {
        return containerID;
    }
    
    /**
     * Override default toString method
     * with message describing exception.
     * 
     * @return string message
     */
    public String toString()
    {
        StringBuffer msg = new StringBuffer();

        // Each part appears only when set; an errorID of 0 counts as unset. For example "Task name
        // - Object ID: X - Error ID: 7".
        if (className != null) {
            msg.append(className);
        }

        if (fieldName != null) {
            msg.append(' ');
            msg.append(fieldName);
        }
        if (secondaryFieldName != null) {
            msg.append(" - Other field name: ");
            msg.append(secondaryFieldName);
        }
        if (containerID != null) {
            msg.append(" - Object ID: ");
            msg.append(containerID);
        }

        if (errorID != 0) {
            msg.append(" - Error ID: ");
            msg.append(errorID);
        }
        return msg.toString();
    }
}
