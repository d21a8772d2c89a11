/*
 * Holds a step's name, two time codes, task assignment, project, resource and work element, each
 * paired with a modified flag. A caller changes a value through its setter and then passes the
 * earlier value to the matching delta method. That method compares the earlier value with the
 * field as it now stands and raises the flag when CompareUtil reports them different. The test
 * methods read the flags. resetIsModified clears all seven flags after the superclass reset, and
 * setModified raises the flag of every field that is not null.
 */
package com.ibm.rpm.timesheet.containers;

public class GenericStep
    extends com.ibm.rpm.framework.RPMObject
{
    /**
     * Plain setters such as setName never touch the modified flag; only deltaName, setModified and
     * resetIsModified change it.
     */
    private String name;

    public String getName()
    {
        return name;
    }

    public void setName( String value )
    {
        name = value;
    }

    /**
     * Compares the given earlier value with the current name, so it must be called after setName.
     * For example, old "Draft" against current "Final" raises the flag, while old "Final" against
     * current "Final" leaves it as it was. A flag already raised stays raised, because nothing
     * here sets it back to false.
     */
    public void deltaName( String oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, name ) )
        {
            name_is_modified = true;
        }
    }

    /**
     * Raised by deltaName or setModified and cleared only by resetIsModified.
     */
    private boolean name_is_modified = false;

    public boolean testNameModified()
    {
        return name_is_modified;
    }

    /**
     * Follows the same pattern as name: call setTimeCode1, then deltaTimeCode1 with the earlier
     * value to record a change.
     */
    private com.ibm.rpm.financial.containers.TimeCode timeCode1;

    public com.ibm.rpm.financial.containers.TimeCode getTimeCode1()
    {
        return timeCode1;
    }

    public void setTimeCode1( com.ibm.rpm.financial.containers.TimeCode value )
    {
        timeCode1 = value;
    }

    public void deltaTimeCode1( com.ibm.rpm.financial.containers.TimeCode oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, timeCode1 ) )
        {
            timeCode1_is_modified = true;
        }
    }

    private boolean timeCode1_is_modified = false;

    public boolean testTimeCode1Modified()
    {
        return timeCode1_is_modified;
    }

    /**
     * Kept apart from timeCode1 with its own flag, so a change to one time code never marks the
     * other as modified.
     */
    private com.ibm.rpm.financial.containers.TimeCode timeCode2;

    public com.ibm.rpm.financial.containers.TimeCode getTimeCode2()
    {
        return timeCode2;
    }

    public void setTimeCode2( com.ibm.rpm.financial.containers.TimeCode value )
    {
        timeCode2 = value;
    }

    public void deltaTimeCode2( com.ibm.rpm.financial.containers.TimeCode oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, timeCode2 ) )
        {
            timeCode2_is_modified = true;
        }
    }

    private boolean timeCode2_is_modified = false;

    public boolean testTimeCode2Modified()
    {
        return timeCode2_is_modified;
    }

    private com.ibm.rpm.wbs.containers.TaskAssignment taskAssignment;

    public com.ibm.rpm.wbs.containers.TaskAssignment getTaskAssignment()
    {
        return taskAssignment;
    }

    public void setTaskAssignment( com.ibm.rpm.wbs.containers.TaskAssignment value )
    {
        taskAssignment = value;
    }

    public void deltaTaskAssignment( com.ibm.rpm.wbs.containers.TaskAssignment oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, taskAssignment ) )
        {
            taskAssignment_is_modified = true;
        }
    }

    private boolean taskAssignment_is_modified = false;

    public boolean testTaskAssignmentModified()
    {
        return taskAssignment_is_modified;
    }

    private com.ibm.rpm.wbs.containers.GenericProject project;

    public com.ibm.rpm.wbs.containers.GenericProject getProject()
    {
        return project;
    }

    public void setProject( com.ibm.rpm.wbs.containers.GenericProject value )
    {
        project = value;
    }

    public void deltaProject( com.ibm.rpm.wbs.containers.GenericProject oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, project ) )
        {
            project_is_modified = true;
        }
    }

    private boolean project_is_modified = false;

    public boolean testProjectModified()
    {
        return project_is_modified;
    }

    private com.ibm.rpm.resource.containers.Resource resource;

    public com.ibm.rpm.resource.containers.Resource getResource()
    {
        return resource;
    }

    public void setResource( com.ibm.rpm.resource.containers.Resource value )
    {
        resource = value;
    }

    public void deltaResource( com.ibm.rpm.resource.containers.Resource oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, resource ) )
        {
            resource_is_modified = true;
        }
    }

    private boolean resource_is_modified = false;

    public boolean testResourceModified()
    {
        return resource_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WorkElement workElement;

    public com.ibm.rpm.wbs.containers.WorkElement getWorkElement()
    {
        return workElement;
    }

    public void setWorkElement( com.ibm.rpm.wbs.containers.WorkElement value )
    {
        workElement = value;
    }

    public void deltaWorkElement( com.ibm.rpm.wbs.containers.WorkElement oldValue )
    {
        if( !com.ibm.rpm.framework.util.CompareUtil.equals( oldValue, workElement ) )
        {
            workElement_is_modified = true;
        }
    }

    private boolean workElement_is_modified = false;

    public boolean testWorkElementModified()
    {
        return workElement_is_modified;
    }

    public GenericStep()
    {
        super();
    }

    /**
     * Calls the superclass first, then clears each of the seven flags declared here. A subclass
     * that adds flags, such as Step, clears its own after calling this.
     */
    public void resetIsModified()
    {
        super.resetIsModified();
        name_is_modified = false;
        timeCode1_is_modified = false;
        timeCode2_is_modified = false;
        taskAssignment_is_modified = false;
        project_is_modified = false;
        resource_is_modified = false;
        workElement_is_modified = false;
    }

    /**
     * Marks every field that holds a value as modified, after the superclass does its part. A null
     * field keeps whatever flag it already had. For example, with name "A" and project null, only
     * name's flag is raised here and project's is unchanged.
     */
    public void setModified()
    {
        super.setModified();
        if( name != null )
            name_is_modified = true;
        if( timeCode1 != null )
            timeCode1_is_modified = true;
        if( timeCode2 != null )
            timeCode2_is_modified = true;
        if( taskAssignment != null )
            taskAssignment_is_modified = true;
        if( project != null )
            project_is_modified = true;
        if( resource != null )
            resource_is_modified = true;
        if( workElement != null )
            workElement_is_modified = true;
    }
}
