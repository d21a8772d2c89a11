/*
 * Loads a single task assignment for a timesheet view, together with its summary timesheet for the
 * requested week and its approval status. createScope extends a task assignment scope upward
 * through resource task assignment and work element to the containing project with schedule dates,
 * and getWorkElement reads the Task two levels up that this chain provides. loadRPMObjects builds
 * output only when the base load returns exactly one object; otherwise it returns a successful
 * result with no object list set. When no summary timesheet matches, a placeholder linked to the
 * work element takes its place, and the final list is ordered assignment, timesheets, approval
 * status.
 */
package com.ibm.rpm.rest.loaders.timesheet;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.util.MetadataUtil;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Use custom scope for loading WorkElement / ResourceTaskAssignment objects.
 */
public class TaskAssignmentLoader extends AbstractTimesheetLoader
{
  protected RPMObjectScope createScope(Layout layoutInfo)
  {
    // Scopes that are not TaskAssignmentScope are returned unchanged, without the parent chain.
    RPMObjectScope scope = super.createScope(layoutInfo);

    if (scope instanceof TaskAssignmentScope)
    {
      WorkElementScope projectScope = new WorkElementScope();
      projectScope.setScheduleDates(true);

      WorkElementScope workElementScope = new WorkElementScope();
      workElementScope.setContainingProject(projectScope);

      ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
      rtaScope.setParent(workElementScope);

      scope.setParent(rtaScope);
    }

    return scope;
  }

  /**
   * Returns related <code>WorkElement</code> / Task to given <code>TaskAssignment</code>.
   * 
   * @param taskAssignment the <code>TaskAssignment</code>.
   * @return the <code>WorkElement</code> / Task.
   */
  protected WorkElement getWorkElement(TaskAssignment taskAssignment)
  {
    // Yields the grandparent only when the parent is a ResourceTaskAssignment and the grandparent
    // is a Task; a grandparent that is some other WorkElement type still gives null.
    if (taskAssignment.getParent() != null && taskAssignment.getParent() instanceof ResourceTaskAssignment
      && taskAssignment.getParent().getParent() != null && taskAssignment.getParent().getParent() instanceof Task)
    {
      return (WorkElement) taskAssignment.getParent().getParent();
    }

    return null;
  }

  protected ArrayResult loadRPMObjects(String view, Layout layoutInfo)
  {
    ArrayResult loadResult = super.loadRPMObjects(_xpath, view, layoutInfo);
    RPMObject[] tas = loadResult.getRpmObjectList();
    ArrayResult result = new ArrayResult();
    result.setSuccessful(true);
    result.setWarningFree(true);

    // Zero results or more than one both skip all loading below, leaving the result successful but
    // without objects.
    if (tas != null && tas.length == 1)
    {
      // The entry is replaced by the object loadTimesheetTaskParents returns; the cast requires it
      // to be a GenericTaskAssignment.
      tas[0] = loadTimesheetTaskParents((GenericTaskAssignment) tas[0]);

      // For an assignment with ID 42 and week W this gives
      // /SummaryTimesheet[@taskAssignment[@id='42'] and weekOf='W'].
      String xpath =
        new StringBuffer().append("/SummaryTimesheet[@taskAssignment[@id='").append(tas[0].getID()).append(
          "'] and weekOf='").append(_weekOf).append("']").toString();
      Container container =
        MetadataUtil.getMetadataStore().getContainerByJavaClass(SummaryTimesheet.class);
      // The scope comes from the SummaryTimesheet container metadata, so the task assignment
      // parent chain from the one-argument createScope is not applied here.
      RPMObjectScope scope = createScope(container, layoutInfo);

      loadResult = loadfromXpath(xpath, scope);
      RPMObject[] timesheets = loadResult.getRpmObjectList();
      
      if (timesheets == null || timesheets.length == 0)
      {
      	SummaryTimesheet dummyTimesheet = new SummaryTimesheet();
      	
      	// A GenericTaskAssignment that is not a TaskAssignment leaves the placeholder without a
      	// work element, and getWorkElement itself may also return null.
      	if (tas[0] instanceof TaskAssignment)
      	{
      		dummyTimesheet.setWorkElement(getWorkElement((TaskAssignment) tas[0]));
        }
      	
      	timesheets = new RPMObject[1];
      	timesheets[0] = dummyTimesheet;
      }

      RPMObject[] approvalStatus = loadTimesheetApprovalStatus(tas);

      // Mix'em. Mix'em all.
      int count = 0;
      // With one assignment, one timesheet and two status objects the array holds 4 entries,
      // filled in that order.
      if (tas != null)
        count += tas.length;

      if (timesheets != null)
        count += timesheets.length;

      if (approvalStatus != null)
        count += approvalStatus.length;

      RPMObject[] rpmObjects = new RPMObject[count];
      int index = 0;

      if (tas != null)
        for (int i = 0; i < tas.length; i++)
          rpmObjects[index++] = tas[i];

      if (timesheets != null)
        for (int i = 0; i < timesheets.length; i++)
          rpmObjects[index++] = timesheets[i];

      if (approvalStatus != null)
        for (int i = 0; i < approvalStatus.length; i++)
          rpmObjects[index++] = approvalStatus[i];

      result.setRpmObjectList(rpmObjects);
    }

    return result;
  }
}
