/*
 * Loads timesheet step rows for a view, merges in the step timesheets for the requested week,
 * drops hidden rows, gives each Step without a timesheet an empty placeholder, and then appends
 * approval status objects looked up through the steps' task assignments. createScope asks for task
 * assignments on steps but not for timesheets, because loadRPMObjects fetches those through a
 * separate XPath. getTaskAssignments reloads each step's task assignment with a scope that reaches
 * up to the containing project, and it writes the result into the inherited _objects field before
 * returning it. mustIncludeField keeps the taskAssignment field, which getTaskAssignments reads.
 */
package com.ibm.rpm.rest.loaders.timesheet;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.util.RPMDataUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class GenericStepLoader extends AbstractTimesheetLoader
{
  protected RPMObjectScope createScope(Layout layoutInfo)
  {
  	// The cast requires the base class to build a StepScope for this loader's layout; any other
  	// scope type throws ClassCastException.
  	StepScope scope = (StepScope) super.createScope(layoutInfo);

    // Task assignments are needed later for the approval-status lookup; timesheets are left out
    // because the second XPath load below supplies them.
    scope.setTaskAssignment(true);
    scope.setTimesheets(false);

    return scope;
  }

  protected ArrayResult loadRPMObjects(String view, Layout layoutInfo)
  {
    // Load Step steps.
    ArrayResult result = super.loadRPMObjects(_xpath, view, layoutInfo);
    RPMObject[] steps = result.getRpmObjectList();

    // Load StepTimesheet steps.
    String xpath = new String(_xpath);

    // Only step views narrow the XPath to StepTimesheet children for the current week, for example
    // _xpath plus "/StepTimesheet[@weekOf='W']" for week W; other views reload the unchanged
    // _xpath.
    if (ViewsUtil.isStepView(view))
      xpath =
        new StringBuffer().append(xpath).append("/StepTimesheet[@weekOf='").append(_weekOf).append("']").toString();

    // A null scope is passed here, unlike the first load, which builds its scope through
    // createScope.
    result = loadfromXpath(xpath, null);
    RPMObject[] stepTimesheets = result.getRpmObjectList();

    // Merge steps and timesheets.
    if (ViewsUtil.isStepView(view))
      steps = mergeGenericStepsAndTimesheets(steps, stepTimesheets, null);

    // Filter - do not take hidden rows to client...
    if (!StringUtil.isBlank(_weekOf))
      steps = removeHiddenSteps(steps, _weekOf);

    // Add dummy timesheet
    for (int i = 0; i < steps.length; i++)
    {

      // Only Step instances get a placeholder; other GenericStep subtypes are passed through
      // unchanged.
      if (steps[i] instanceof Step)
      {
        Step step = (Step) steps[i];

        // A null array and an empty array are treated the same, so every Step leaves with at least
        // one timesheet.
        if (step.getStepTimesheets() == null || step.getStepTimesheets().length == 0)
        {  
          StepTimesheet[] dummyTimesheets = new StepTimesheet[1];
          dummyTimesheets[0] = new StepTimesheet();
          dummyTimesheets[0].setParent(step);
          step.setStepTimesheets(dummyTimesheets);
        }
      }
    }

    // Approval status
    RPMObject[] approvalStatus = loadTimesheetApprovalStatus(getTaskAssignments(steps));

    // Mix them...
    int count = 0;

    // Steps come first and approval objects follow, so 3 steps and 2 status objects give an array
    // of 5 with the steps at indexes 0 to 2.
    if (steps != null)
      count += steps.length;

    if (approvalStatus != null)
      count += approvalStatus.length;

    RPMObject[] rpmObjects = new RPMObject[count];
    int index = 0;

    if (steps != null)
    {
      for (int i = 0; i < steps.length; i++)
        rpmObjects[index++] = steps[i];
    }

    if (approvalStatus != null)
    {
      for (int i = 0; i < approvalStatus.length; i++)
        rpmObjects[index++] = approvalStatus[i];
    }

    // The returned result is marked successful and warning-free whatever the earlier load results
    // reported.
    result = new ArrayResult();
    result.setSuccessful(true);
    result.setWarningFree(true);
    result.setRpmObjectList(rpmObjects);
    return result;
  }

	/**
	 * Every entry must be a GenericStep or the cast throws; null input returns null without
	 * touching _objects.
	 */
	private RPMObject[] getTaskAssignments(RPMObject[] steps)
  {
	  if (steps == null)
	    return null;

	  TaskAssignment[] taskAssignments = new TaskAssignment[steps.length];

	  for (int i = 0; i < steps.length; i++)
	    taskAssignments[i] = ((GenericStep) steps[i]).getTaskAssignment();

	  // The scope chain runs task assignment, parent resource task assignment, parent work
	  // element, then its containing project with a default scope.
	  WorkElementScope workElementScope = new WorkElementScope();
	  workElementScope.setContainingProject(new WorkElementScope());

	  ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
	  rtaScope.setParent(workElementScope);

	  TaskAssignmentScope taScope = new TaskAssignmentScope();
    taScope.setParent(rtaScope);

	  ArrayResult result = RPMDataUtil.loadArrayFromID(getContext().getSessionId(), taskAssignments, taScope);
	  // Load errors are recorded on the context under the label "loadArrayFromID" rather than
	  // thrown, so the list returned below may be partial.
	  getContext().addExceptions(result, "loadArrayFromID");
    // Overwrites the inherited _objects field, so any earlier content is replaced by these task
    // assignments.
    _objects = result.getRpmObjectList();

	  return _objects;
  }
	
	protected boolean mustIncludeField(Field field)
	{	
		return super.mustIncludeField(field) || "taskAssignment".equals(field.getName());
	}
}
