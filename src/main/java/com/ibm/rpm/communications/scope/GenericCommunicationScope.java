package com.ibm.rpm.communications.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Scope flags that select which parts of a generic communication are included. The responses scope
 * nests one level deeper for workflow replies.
 */
public class GenericCommunicationScope
        extends RPMObjectScope
{
    /**
     * When true, the author is included.
     */
    private boolean author;

    private boolean workflowAttachment;

    /**
     * When true, the running workflow process is included.
     */
    private boolean runningWorkflowProcess;

    /**
     * A null value leaves workflow responses out. Otherwise its flags choose which parts of each
     * response are included.
     */
    private WorkflowResponseScope responses;

    /**
     * Gets the value of the author property.
     */
    public boolean isAuthor()
    {
        return this.author;
    }

    /**
     * Sets the value of the author property.
     */
    public void setAuthor(boolean value)
    {
        this.author = value;
    }

    /**
     * Gets the value of the workflowAttachment property.
     */
    public boolean isWorkflowAttachment()
    {
        return this.workflowAttachment;
    }

    /**
     * Sets the value of the workflowAttachment property.
     */
    public void setWorkflowAttachment(boolean value)
    {
        this.workflowAttachment = value;
    }

    /**
     * Gets the value of the runningWorkflowProcess property.
     */
    public boolean isRunningWorkflowProcess()
    {
        return this.runningWorkflowProcess;
    }

    /**
     * Sets the value of the runningWorkflowProcess property.
     */
    public void setRunningWorkflowProcess(boolean value)
    {
        this.runningWorkflowProcess = value;
    }

    /**
     * Gets the value of the responses property.
     */
    public WorkflowResponseScope getResponses()
    {
        return this.responses;
    }

    /**
     * Sets the value of the responses property.
     */
    public void setResponses(WorkflowResponseScope value)
    {
        this.responses = value;
    }
}
