package com.ibm.rpm.forms.server.container;

/**
 * Details of a task that a form shows beside its assignment: the path of the task in the
 * work breakdown structure and its percentage of duration completed.
 */
public class TaskDetails
{
    private String contextPath;

    /**
     * Kept as text; no numeric range is checked here.
     */
    private String percentageDurationComplete;

    /**
     * Both fields stay null until their setters are called.
     */
    public TaskDetails()
    {
    }

    public String getContextPath()
    {
        return contextPath;
    }

    public void setContextPath(String contextPath)
    {
        this.contextPath = contextPath;
    }

    public String getPercentageDurationComplete()
    {
        return percentageDurationComplete;
    }

    public void setPercentageDurationComplete(String percentageDurationComplete)
    {
        this.percentageDurationComplete = percentageDurationComplete;
    }
}
