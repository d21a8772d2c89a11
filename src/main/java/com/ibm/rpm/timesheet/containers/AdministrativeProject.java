package com.ibm.rpm.timesheet.containers;

/**
 * Container for administrative tasks under this project.
 */
public class AdministrativeProject extends GenericTimesheetElement {
    /**
     * TYPE_ID holds the same number the constructor passes to assignTypeID. If one changes, the
     * other must change with it.
     */
    public static final int TYPE_ID = 60;

    public AdministrativeProject() {
        assignTypeID(new Integer(60));
    }

    /**
     * The array is stored as passed, with no copy and no null check, and it has no modified flag
     * of its own.
     */
    private AdministrativeTask[] administrativeTasks;

    /**
    * The getter method for the <code>administrativeTasks</code>
    * program variable.
    * 
    * @return Returns the administrativetasks value.
    */
    public AdministrativeTask[] getAdministrativeTasks() {
        return administrativeTasks;
    }

    /**
    * The setter method for the <code>administrativeTasks</code>
    * program variable.
    * 
    * @param value
    *            new value of <code>administrativeTasks</code>
    * 
    */
    public void setAdministrativeTasks(AdministrativeTask[] value) {
        this.administrativeTasks = value;
    }
}
