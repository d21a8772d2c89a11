package com.ibm.rpm.communications.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Scope for a single workflow response, used as the nested responses scope of
 * GenericCommunicationScope.
 */
public class WorkflowResponseScope
    extends RPMObjectScope
{

    /**
     * Each flag includes one part of the response when true.
     */
    private boolean resource;
    private boolean response;

    /**
     * Gets the value of the resource property.
     * 
     */
    public boolean isResource() {
        return resource;
    }

    /**
     * Sets the value of the resource property.
     * 
     */
    public void setResource(boolean value) {
        this.resource = value;
    }

    /**
     * Gets the value of the response property.
     * 
     */
    public boolean isResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     * 
     */
    public void setResponse(boolean value) {
        this.response = value;
    }

}
