/*
 * Represents a workflow step notification: a GenericCommunication stamped with its own type id
 * that adds a description, due and closed dates and a linked running workflow process. Each added
 * field follows the same pattern of setter, delta method and modified-flag test. resetIsModified
 * and setModified extend the parent's versions by calling super first and then clearing, or
 * raising, the four flags declared here.
 */
package com.ibm.rpm.communications.containers;

import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;

import java.util.Calendar;

/**
 * RPM WorkflowStepNotification type definition.
 *
 */
public class WorkflowStepNotification extends GenericCommunication
{
    /**
     * Type ID associated to this type of objects.
     */
    public final static int TYPE_ID = 70;
    /**
     * Default constructor.
     */
     public WorkflowStepNotification()
     {
         super();
         // Every instance built through this constructor carries TYPE_ID, boxed as an Integer and
         // passed to assignTypeID.
         assignTypeID(new Integer(TYPE_ID));
     }

    private String description;
    public String getDescription()
    {
        return this.description;
    }
    public void setDescription(String value)
    {
        this.description = value;
    }
    /**
     * Raises the flag only when the argument differs from the description now held, e.g.
     * deltaDescription("a") after setDescription("b"). It never lowers the flag.
     */
    public void deltaDescription(String oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.description))
            this.description_is_modified = true;
    }
    /**
     * Cleared only by resetIsModified; set by deltaDescription or by setModified when description
     * is non-null.
     */
    private boolean description_is_modified = false;
    public boolean testDescriptionModified()
    {
        return this.description_is_modified;
    }
    
    private Calendar dueDate;
    public Calendar getDueDate()
    {
        return this.dueDate;
    }
    public void setDueDate(Calendar value)
    {
        this.dueDate = value;
    }
    /**
     * The argument is compared with the current due date by CompareUtil.equals, so the new date
     * must be set before this call for a change to show.
     */
    public void deltaDueDate(Calendar oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.dueDate))
            this.dueDate_is_modified = true;
    }
    private boolean dueDate_is_modified = false;
    public boolean testDueDateModified()
    {
        return this.dueDate_is_modified;
    }
    
    private Calendar closedDate;
    public Calendar getClosedDate()
    {
        return this.closedDate;
    }
    public void setClosedDate(Calendar value)
    {
        this.closedDate = value;
    }
    public void deltaClosedDate(Calendar oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.closedDate))
            this.closedDate_is_modified = true;
    }
    private boolean closedDate_is_modified = false;
    public boolean testClosedDateModified()
    {
        return this.closedDate_is_modified;
    }
    
    private RunningWorkflowProcess runningWorkflowProcess;
    public RunningWorkflowProcess getRunningWorkflowProcess()
    {
        return this.runningWorkflowProcess;
    }
    public void setRunningWorkflowProcess(RunningWorkflowProcess value)
    {
        this.runningWorkflowProcess = value;
    }
    /**
     * The linked process is compared as a whole object, so any difference CompareUtil.equals
     * reports marks the link as modified.
     */
    public void deltaRunningWorkflowProcess(RunningWorkflowProcess oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.runningWorkflowProcess))
            this.runningWorkflowProcess_is_modified = true;
    }
    private boolean runningWorkflowProcess_is_modified = false;
    public boolean testRunningWorkflowProcessModified()
    {
        return this.runningWorkflowProcess_is_modified;
    }


    /**
     * The parent's flags are cleared first, then the four added here.
     */
    public void resetIsModified ()
    {
        super.resetIsModified();
        this.description_is_modified = false;
        this.dueDate_is_modified = false;
        this.closedDate_is_modified = false;
        this.runningWorkflowProcess_is_modified = false;
    }

    /**
     * Only non-null fields are flagged. For example, a notification with a description and a due
     * date but no closed date or process raises just those two flags.
     */
    public void setModified ()
    {
        super.setModified();
        if(this.description != null)
        {
            this.description_is_modified = true;
        }
        if(this.dueDate != null)
        {
            this.dueDate_is_modified = true;
        }
        if(this.closedDate != null)
        {
            this.closedDate_is_modified = true;
        }
        if(this.runningWorkflowProcess != null)
        {
            this.runningWorkflowProcess_is_modified = true;
        }
    }
}
