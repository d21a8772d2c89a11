package com.ibm.rpm.rest.loaders.workmanagement;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.loaders.GenericLoader;
import com.ibm.rpm.rest.util.LoaderUtil;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * <p>Loads a single WorkElement by its id.</p>
 * <p>For task-like views the following information is loaded:</p>
 * <p>1. Work Element: All fields defined in layout</p>
 * <p>2. Document folder: All document folders, flattened</p>
 * <p>3. Resource Task Assignment: The assignment of the current user to this work element, if any</p>
 * <p>4. Dependency: All dependencies with their predecessors</p>
 */
public class WorkElementLoader
    extends GenericLoader
{
    /**
     * <p>Create scope</p>
     * @param layoutInfo layout
     * @return scope
     */
    protected RPMObjectScope createScope(Layout layoutInfo)
    {
    	// The base scope is built from the layout; the settings below are added to it regardless
    	// of the layout.
    	WorkElementScope workElementScope =  (WorkElementScope) super.createScope(layoutInfo);
    	workElementScope.setScheduleDates(true);
    	
    	if (workElementScope.getDocumentFolder() != null)
    	{
    		//load all document folder and child folders
    		DocumentScope documentScope = new DocumentScope();
        	// The scope is made its own child, so folders are loaded to any depth.
        	documentScope.setChildren(documentScope);
    		workElementScope.setDocumentFolder(documentScope);
    	}
    	
    	// Predecessors are requested only when the layout already asks for dependencies.
    	if (workElementScope.getDependencies() != null)
    	{
    		//load predecessor
			workElementScope.getDependencies().setPredecessor(new WorkElementScope());
    	}    	
    	
        return workElementScope;
    }
    
    /**
     * <p>Force include some fields to scope even if they are not included in layout</p>
     * @param fieldInfo field info
     */
    protected boolean mustIncludeField(Field fieldInfo)
    {
        // These two fields are always loaded, even when the layout leaves them out.
        return super.mustIncludeField(fieldInfo)
            || "percentageComplete".equals(fieldInfo.getName())
            || "EETCHours".equals(fieldInfo.getName());
    }
    
    /**
     * Determine if a container can change WBS item type
     * @param securityDescriptor Security descriptor
     * @param rpmObject Container
     * @return true if the WBS item type may be changed
     * @throws Exception Failed to check security descriptor
     */
    protected boolean canConvert(ContainerSecurityDescriptor securityDescriptor, RPMObject rpmObject)
        throws Exception
    {
        return canPerformOperation(securityDescriptor, "canChangeWBSItemTypes", rpmObject);
    }
    
    protected ArrayResult loadRPMObjects(String xpath, String view, Layout layoutInfo)
    {
        ArrayResult result = null;

        // Views that are none of the task-like kinds get the plain load; every task-like view goes
        // to the branch below.
        if (!ViewsUtil.isTaskView(view) && !ViewsUtil.isMilestoneView(view) &&
            !ViewsUtil.isActionTaskView(view) &&
            !ViewsUtil.isChangeRequestTaskView(view) && !ViewsUtil.isDefectTaskView(view) &&
            !ViewsUtil.isIssueTaskView(view) &&
            !ViewsUtil.isRequiremntTaskView(view) && !ViewsUtil.isRiskTaskView(view) &&
            !ViewsUtil.isServiceRequestTaskView(view))
        {
            result = super.loadRPMObjects(xpath, view, layoutInfo);
        }
        else
        {
            //load work element
            result = super.loadRPMObjects(xpath, view, layoutInfo);

            //flatten document tree
            RPMObject[] workElements = result.getRpmObjectList();
            // An empty result is returned unchanged, with no assignment lookup.
            if (workElements != null && workElements.length != 0)
            {
                if (workElements.length > 1)
                {
                    // This loader loads a single work element by id, so more than one result is
                    // treated as an error rather than picking one.
                    throw new IllegalStateException("The loader '" +
                        StringUtil.getShortClassName(getClass()) +
                        "' should not load more than one object");
                }

                WorkElement we = (WorkElement) workElements[0];

                LoaderUtil.flattenDocumentTree(we.getDocumentFolder());

                //load proper resource task assignment
                ResourceTaskAssignment rta = loadResourceTaskAssignment();

                //add into target work element
                if (rta != null)
				{
					// When an assignment exists, the result becomes exactly two objects, the work
					// element first and then its assignment, which is linked to it as its parent.
					rta.setParent(we);
					RPMObject[] rpmObjectList = new RPMObject[] { we, rta };
					result.setRpmObjectList(rpmObjectList);
                }
            }
        }

        return result;
    }

    /**
     * Load resource task assignment which assigned to currently logged user of the container.
     *     NOTE: there is only one such resource task assignment
     * @return Resource task assignment
     */
    private ResourceTaskAssignment loadResourceTaskAssignment()
    {
        ResourceTaskAssignmentScope scope = new ResourceTaskAssignmentScope();
        scope.setTaskAssignment(new TaskAssignmentScope());

        // The container id and the user id are concatenated into the xpath literal unchanged.
        String containerId = getContext().getObjectId(true);
        String xpath = "WorkElement[@id='" + containerId + "']/" +
            "ResourceTaskAssignment[@resource[@id='" + getContext().getUserId() + "']]";
        RPMObject[] rtas = loadfromXpath(xpath, scope).getRpmObjectList();

        ResourceTaskAssignment result = null;
        if (rtas != null && rtas.length != 0)
        {
            if (rtas.length > 1)
            {
                // A user has at most one assignment per work element; finding more is an error.
                throw new IllegalStateException("The xpath '" + xpath +
                    "' should not load more than one object");
            }

            result = (ResourceTaskAssignment) rtas[0];
        }

        return result;
    }

    /**
     * Get rpm object security descriptor.
     * @param data Array data result
     * @param rpmObject Current rpm object
     * @return Security descriptor
     */
    protected ContainerSecurityDescriptor getSecurityDescriptor(ArrayResult data, RPMObject rpmObject)
    {
        ContainerSecurityDescriptor result = null;

        if (rpmObject instanceof ResourceTaskAssignment)
        {
            // The assignment gets its own descriptor built from its id instead of the one the base
            // class would look up.
            result = new ContainerSecurityDescriptor(rpmObject.getID());
        }
        else
        {
            result = super.getSecurityDescriptor(data, rpmObject);
        }

        return result;
    }
}
