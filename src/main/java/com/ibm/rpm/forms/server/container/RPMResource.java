package com.ibm.rpm.forms.server.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * a container class corresponding to a single RPM Resource
 */
public class RPMResource extends RPMFormsObject
                         implements Serializable
{
    /**
     * serialization version
     */
    private static final long serialVersionUID = 5926360909637435906L;

    //stores the RPM Session ID
    private String RPMSession;

    //stores the full name of a RPM Resource
    private String fullName;

    //The project context in which the User works at this time
    private ArrayList projectsWorkingOn;

    /**
     * Default constructor
     */
    public RPMResource()
    {
        // Starts with empty strings and an empty list, so the list helpers get an empty list here
        // rather than null.
        RPMSession = "";
        fullName = "";
        projectsWorkingOn = new ArrayList();
    }

    /**
     * Constructor
     * @param id 					The ID of the RPM resource
     * @param name					The RPM ID of the resource
     * @param session				The current RPM session of this resource
     * @param fullName				The full name of this RPM resource
     * @param projectsWorkingOn		The projects which this resource works in
     */
    public RPMResource(String id, String name, String session, String fullName, ArrayList projectsWorkingOn)
    {
        super(id, name);
        RPMSession = session;
        this.fullName = fullName;
        // The list is stored as given and may be null; every helper below checks for null first.
        this.projectsWorkingOn = projectsWorkingOn;
    }

    /**
     * @return full name of the resource
     */
    public String getFullName()
    {
        return fullName;
    }

    /**
     * @return the resources projectsworkingon
     */
    public ArrayList getProjectsWorkingOn()
    {
        return projectsWorkingOn;
    }

    /**
     * @return the RPM Session
     */
    public String getRPMSession()
    {
        return RPMSession;
    }

    /**
     * Returns a list of project in string format
     * @return a list of project in string format
     */
    public String getProjectsWorkingOnAsString()
    {
        // Joins project names with " , ": projects P1 and P2 give "P1 , P2". A null or empty list
        // returns null. Entries must be AssignedElement.
        String result = null;

        if(projectsWorkingOn != null)
        {
            for(Iterator iter = projectsWorkingOn.iterator(); iter.hasNext();)
            {
                AssignedElement project = (AssignedElement)iter.next();

                if(result == null)
                {
                    result = project.getName();
                }
                else
                {
                    result += " , " + project.getName();
                }
            }
        }
        return result;
    }

    /**
     * Returns a list of project as a String Array
     * @return a list of project as a String Array
     */
    public String[] getProjectsWorkingOnAsStringArray()
    {
        // Returns project IDs, not names, in list order. An empty list gives a zero-length array;
        // a null list gives null.
        String[] result = null;

        if(projectsWorkingOn != null)
        {
            // The array is sized before iterating, so the list must not change during the loop.
            result = new String[projectsWorkingOn.size()];

            int i = 0;

            for(Iterator iter = projectsWorkingOn.iterator(); iter.hasNext();)
            {
                AssignedElement project = (AssignedElement)iter.next();

                result[i] = project.getID();
                i++;
            }
        }
        return result;
    }

    /**
     * @param fullName is the full name
     */
    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    /**
     * @param projectsWorkingOn
     */
    public void setProjectsWorkingOn(ArrayList projectsWorkingOn)
    {
        this.projectsWorkingOn = projectsWorkingOn;
    }

    /**
     * @param session
     */
    public void setRPMSession(String session)
    {
        RPMSession = session;
    }

    /**
     * Method used to determine if the current RPM Resource is the manager of a project
     * @return Whether the current RPM Resource is a manager of a project
     */
    public boolean isManager()
    {
        // True as soon as any project entry reports isManager(). A null or empty list gives false.
        boolean result = false;

        if(projectsWorkingOn != null)
        {
            for(Iterator iter = projectsWorkingOn.iterator(); iter.hasNext();)
            {
                AssignedElement project = (AssignedElement)iter.next();

                if(project.isManager())
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
