package com.ibm.rpm.metadata.model;

/**
 * This will define an interface to access documentation from what is being documented
 *
 */
public interface DocumentationSource {

    /**
     * This will return the documentation associated with this element 
     * 
     * @return String representing the documentation
     */
    public String getDocumentation();

    /**
     * This will set the documentation associated with this element
     * 
     * @param documentation
     *                String representing the documentation
     */
    public void setDocumentation(String documentation);
}
