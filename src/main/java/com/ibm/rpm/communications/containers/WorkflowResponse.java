/*
 * Holds the values of one workflow response and tracks which of them changed since the last reset.
 * Each tracked field has a getter and setter, a delta method that raises the field's modified flag
 * when a given value differs from the one held, and a test method that reads that flag.
 * resetIsModified clears the flags and setModified raises them for non-null fields, each after
 * first calling the RPMObject version. The GenericResponseType array has plain accessors only and
 * sits outside this change tracking.
 */
package com.ibm.rpm.communications.containers;

import com.ibm.rpm.communications.types.CommunicationsFolder;
import com.ibm.rpm.communications.types.WorkflowResponseState;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * RPM WorkflowResponse type definition.
 *
 */
public class WorkflowResponse extends RPMObject
{
    /**
     * Boxed so that null can mean "not set"; setModified skips null fields when raising flags.
     */
    private Boolean read;
    public Boolean getRead()
    {
        return this.read;
    }
    public void setRead(Boolean value)
    {
        this.read = value;
    }
    /**
     * Compares the argument with the value currently held, so it is meaningful only after the new
     * value has been set. The flag is only ever raised here: with read FALSE, deltaRead(TRUE) sets
     * it, and a later deltaRead(FALSE) with read still FALSE leaves it true.
     */
    public void deltaRead(Boolean oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.read))
            this.read_is_modified = true;
    }
    /**
     * Starts false and changes only through deltaRead, setModified and resetIsModified.
     */
    private boolean read_is_modified = false;
    public boolean testReadModified()
    {
        return this.read_is_modified;
    }
    
    private Boolean visible;
    public Boolean getVisible()
    {
        return this.visible;
    }
    public void setVisible(Boolean value)
    {
        this.visible = value;
    }
    public void deltaVisible(Boolean oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.visible))
            this.visible_is_modified = true;
    }
    private boolean visible_is_modified = false;
    public boolean testVisibleModified()
    {
        return this.visible_is_modified;
    }
    
    private String comments;
    public String getComments()
    {
        return this.comments;
    }
    public void setComments(String value)
    {
        this.comments = value;
    }
    public void deltaComments(String oldValue)
    {
        // Whether two comment strings count as different is decided by CompareUtil.equals, not by
        // reference.
        if (!CompareUtil.equals(oldValue,this.comments))
            this.comments_is_modified = true;
    }
    private boolean comments_is_modified = false;
    public boolean testCommentsModified()
    {
        return this.comments_is_modified;
    }
    
    private WorkflowResponseState state;
    public WorkflowResponseState getState()
    {
        return this.state;
    }
    public void setState(WorkflowResponseState value)
    {
        this.state = value;
    }
    public void deltaState(WorkflowResponseState oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.state))
            this.state_is_modified = true;
    }
    private boolean state_is_modified = false;
    public boolean testStateModified()
    {
        return this.state_is_modified;
    }
    
    private Calendar responseDate;
    public Calendar getResponseDate()
    {
        return this.responseDate;
    }
    public void setResponseDate(Calendar value)
    {
        this.responseDate = value;
    }
    public void deltaResponseDate(Calendar oldValue)
    {
        // Calendar values are compared through CompareUtil.equals, so a new Calendar object
        // holding the same moment is judged by that method, not by identity.
        if (!CompareUtil.equals(oldValue,this.responseDate))
            this.responseDate_is_modified = true;
    }
    private boolean responseDate_is_modified = false;
    public boolean testResponseDateModified()
    {
        return this.responseDate_is_modified;
    }
    
    private com.ibm.rpm.resource.containers.Resource resource;
    public com.ibm.rpm.resource.containers.Resource getResource()
    {
        return this.resource;
    }
    public void setResource(com.ibm.rpm.resource.containers.Resource value)
    {
        this.resource = value;
    }
    public void deltaResource(com.ibm.rpm.resource.containers.Resource oldValue)
    {
        // The whole Resource object is compared, so any difference CompareUtil.equals reports
        // marks the link as changed.
        if (!CompareUtil.equals(oldValue,this.resource))
            this.resource_is_modified = true;
    }
    private boolean resource_is_modified = false;
    public boolean testResourceModified()
    {
        return this.resource_is_modified;
    }
    
    private CommunicationsFolder folder;
    public CommunicationsFolder getFolder()
    {
        return this.folder;
    }
    public void setFolder(CommunicationsFolder value)
    {
        this.folder = value;
    }
    public void deltaFolder(CommunicationsFolder oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.folder))
            this.folder_is_modified = true;
    }
    private boolean folder_is_modified = false;
    public boolean testFolderModified()
    {
        return this.folder_is_modified;
    }  
    
    private Integer effort;
    public Integer getEffort()
    {
        return this.effort;
    }
    public void setEffort(Integer value)
    {
        this.effort = value;
    }
    public void deltaEffort(Integer oldValue)
    {
        // Same pattern for effort: setting 8 and then calling deltaEffort(5) raises the flag,
        // while deltaEffort(8) does not.
        if (!CompareUtil.equals(oldValue,this.effort))
            this.effort_is_modified = true;
    }
    private boolean effort_is_modified = false;
    public boolean testEffortModified()
    {
        return this.effort_is_modified;
    }
    
    /**
     * Has no modified flag or delta method, so resetIsModified and setModified do not cover it.
     */
    private GenericResponseType[] response;
    public GenericResponseType[] getResponse()
    {
        return this.response;
    }
    public void setResponse(GenericResponseType[] value)
    {
        this.response = value;
    }
    
    private Integer weight;
    public Integer getWeight()
    {
        return this.weight;
    }
    public void setWeight(Integer value)
    {
        this.weight = value;
    }
    public void deltaWeight(Integer oldValue)
    {
        if (!CompareUtil.equals(oldValue,this.weight))
            this.weight_is_modified = true;
    }
    private boolean weight_is_modified = false;
    public boolean testWeightModified()
    {
        return this.weight_is_modified;
    }


    /**
     * Calls the parent first, then clears all nine flags declared here so that later delta calls
     * record only new differences.
     */
    public void resetIsModified ()
    {
        super.resetIsModified();
        this.read_is_modified = false;
        this.visible_is_modified = false;
        this.comments_is_modified = false;
        this.state_is_modified = false;
        this.responseDate_is_modified = false;
        this.resource_is_modified = false;
        this.folder_is_modified = false;
        this.effort_is_modified = false;
        this.weight_is_modified = false;
    }

    /**
     * Raises the flag of every non-null tracked field. For example, with only comments and weight
     * set, just those two flags go true; flags of null fields keep their current value rather than
     * being cleared.
     */
    public void setModified ()
    {
        super.setModified();
        if(this.read != null)
        {
            this.read_is_modified = true;
        }
        if(this.visible != null)
        {
            this.visible_is_modified = true;
        }
        if(this.comments != null)
        {
            this.comments_is_modified = true;
        }
        if(this.state != null)
        {
            this.state_is_modified = true;
        }
        if(this.responseDate != null)
        {
            this.responseDate_is_modified = true;
        }
        if(this.resource != null)
        {
            this.resource_is_modified = true;
        }
        if(this.folder != null)
        {
            this.folder_is_modified = true;
        }
        if(this.effort != null)
        {
            this.effort_is_modified = true;
        }
        if(this.weight != null)
        {
            this.weight_is_modified = true;
        }
    }
}
