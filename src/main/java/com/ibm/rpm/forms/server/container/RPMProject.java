package com.ibm.rpm.forms.server.container;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * a container class corresponding to a single RPM Project
 */
public class RPMProject extends RPMFormsObject
{
    //Current state of the project
    private String state = "";

    //Current priority of the RPM project
    private String priority = "";

    //Resources assigned to an RPM project
    private ArrayList assignedResources = null;

    //The managers assigned to an RPM project
    private ArrayList projectManager = null;

    //RPM project reference no.
    private String referenceNumber;

    /**
     * Default constructor
     */
    public RPMProject()
    {

    }

    /**
     * Constructor
     * @param id				The ID of the project
     * @param name				The name of the project
     * @param state				The state of the project
     * @param priority			The priority of the project
     * @param assignedResources	The resources assigned to the project in AssignedElements
     * @param projectManager	The managers of the project in AssignedElements
     */
    public RPMProject(String id, String name, String state, String priority, ArrayList assignedResources,
                      ArrayList projectManager)
    {
        // referenceNumber is not set here and stays null until setReferenceNumber. Both lists are
        // stored as given, and either may be null.
        super(id, name);
        this.state = state;
        this.priority = priority;
        this.assignedResources = assignedResources;
        this.projectManager = projectManager;
    }

    /**
     * @return the assignedresources
     */
    public ArrayList getAssignedResources()
    {
        // Returns the stored list itself, so changes made by the caller affect this project.
        return assignedResources;
    }

    /**
     * @return the state
     */
    public String getState()
    {
        return state;
    }

    /**
     * @return the managers assigned to this project
     */
    public ArrayList getProjectManagers()
    {
        return projectManager;
    }

    /**
     * @return the priority
     */
    public String getPriority()
    {
        return priority;
    }

    /**
     * @return the reference number of the RPM project
     */
    public String getReferenceNumber()
    {
        return referenceNumber;
    }

    /**
     * @param assignedResources is the assigned resources
     */
    public void setAssignedResources(ArrayList assignedResources)
    {
        this.assignedResources = assignedResources;
    }

    /**
     * @param projectManager is the project managers
     */
    public void setProjectManagers(ArrayList projectManager)
    {
        this.projectManager = projectManager;
    }

    /**
     * @param priority is the priority
     */
    public void setPriority(String priority)
    {
        this.priority = priority;
    }

    /**
     * @param referenceNumber is the RPM project reference number
     */
    public void setReferenceNumber(String referenceNumber)
    {
        this.referenceNumber = referenceNumber;
    }

    /**
     * @param state is the state
     */
    public void setState(String state)
    {
        this.state = state;
    }

    /**
     * Returns the managers' names in string format
     * @return the managers' names
     */
    public String getProjectManagersAsString()
    {
        // Joins manager names with " , " in list order: managers A and B give "A , B". A null or
        // empty list returns null, not "". Every entry must be an AssignedElement, or the cast
        // throws ClassCastException.
        String result = null;

        if(projectManager != null)
        {
            for(Iterator iter = projectManager.iterator(); iter.hasNext();)
            {
                // This local shadows the projectManager field. The loop still walks the field's
                // list, because the iterator was taken before.
                AssignedElement projectManager = (AssignedElement)iter.next();

                if(result == null)
                {
                    result = projectManager.getName();
                }
                else
                {
                    result += " , " + projectManager.getName();
                }
            }
        }
        return result;
    }

}
