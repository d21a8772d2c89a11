/*
 * Loads the current user's timesheet data for the week held in _weekOf and turns part of it into a
 * tree of work packages. loadRPMObjects runs several xpath queries: summary timesheets, steps,
 * project, personal and administrative task assignments, and approval statuses. It drops task
 * assignments that are neither shown nor carry actual hours, then drops summary timesheets and
 * steps whose assignment is gone, and returns everything as one flat array. buildRestObject reads
 * the "RPMObjects" info held in the context, groups steps under their tasks, and folds each task
 * assignment's parent chain into a nested "MyWorkPackages" tree, where parents must be placed
 * before their children.
 */
package com.ibm.rpm.rest.loaders.timesheet;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.i18n.LabelExtractor;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.timesheet.containers.AbstractTimesheetTaskAssignment;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.util.MetadataUtil;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query is keyed on getContext().getUserId(), so one instance's results always belong to the
 * single user held in its context.
 */
public class TimesheetLoader extends AbstractTimesheetLoader {

    /**
     * Builds the "MyWorkPackages" tree only when data was loaded and the context holds an
     * "RPMObjects" info; otherwise only the superclass's work runs. The tree has a fixed "My Work
     * Packages" name field and one "Projects" array child, which every consolidate helper below
     * fills in place and returns.
     */
    public void buildRestObject(boolean loadData) {
        super.buildRestObject(loadData);

        if (!loadData) {
            return;
        }

        RPMObjectInfo rpmObjectInfo = getContext().getObject("RPMObjects");

        if (rpmObjectInfo != null) {
            long treeStartTime = System.currentTimeMillis();
            // Every synthetic grouping node in this file is created with setRpmField(false),
            // unlike the field and object infos copied from loaded data.
            RPMObjectInfo root = new RPMObjectInfo("MyWorkPackages");
            root.setRpmField(false);
            FieldInfo fieldInfo = new FieldInfo("name");
            fieldInfo.addValue("My Work Packages");
            fieldInfo.setType(StringUtil.getShortClassName(String.class));
            root.addField(fieldInfo);
            // This node is passed as workPackageTree to every helper below. A name lookup for
            // "Projects" on it matches the node itself, so top-level projects and the personal and
            // administrative group nodes hang directly from it.
            RPMObjectInfo workPackageTree = new RPMObjectInfo("Projects");
            workPackageTree.setRpmField(false);
            workPackageTree.setArray(true);
            // Steps are first grouped under their task node in the cloned info, so
            // consolidateWorkPackageTree can copy a task's steps child when it adds that task to
            // the tree.
            RPMObjectInfo tmpRestRpmObject = mergeStepsAndTaskAssignmnets(rpmObjectInfo);
            RPMObjectInfo[] objects = tmpRestRpmObject.getRpmObjects();

            // Only project, personal and administrative task assignments add to the tree; summary
            // timesheets, steps and approval statuses in the same list are skipped here.
            for (int i = 0; i < objects.length; i++) {
                if (objects[i].getType().equals(StringUtil.getShortClassName(TaskAssignment.class))) {
                    // The assignment's "parent" child is passed on, and consolidateWorkPackageTree
                    // climbs one more level before placing anything. The first level placed is
                    // therefore the assignment's grandparent, such as the work element that
                    // loadTaskAssignmnets requests above the resource task assignment.
                    RPMObjectInfo parentObject = getParentObject(objects[i].getRpmObjects());

                    // An assignment without a "parent" child contributes nothing to the tree.
                    if (parentObject != null) {
                        workPackageTree = consolidateWorkPackageTree(workPackageTree, parentObject);
                    }
                } else if (objects[i].getType().equals(StringUtil.getShortClassName(PersonalTaskAssignment.class))) {
                    workPackageTree = consolidatePersonaTasks(workPackageTree, objects[i]);
                } else if (objects[i].getType().equals(StringUtil.getShortClassName(AdministrativeTaskAssignment.class))) {
                    workPackageTree = consolidateAdminTasks(workPackageTree, objects[i]);
                }
            }

            root.addRpmObject(workPackageTree);
            // The root is added to the context next to the "RPMObjects" info read above; the
            // logged time covers only the tree build.
            getContext().addObject(root);
            long treeEndTime = System.currentTimeMillis();
            log.debug(LoggingUtil.getDebugMessage("Timesheet tree load (ms): " + (treeEndTime - treeStartTime)));
        }
    }

    /**
     * Loads this user's summary timesheet rows for _weekOf. A scope with time codes is created
     * only when both view and layoutInfo are given; otherwise a null scope goes to loadfromXpath.
     */
    private RPMObject[] loadSummaryTimesheets(String view, Layout layoutInfo) {
        // xpath for summary timesheets for this particular user and weekOf
        SummaryTimesheetScope summaryTimesheetScope = null;

        if ((view != null) && (layoutInfo != null)) {
            summaryTimesheetScope = (SummaryTimesheetScope) createScope(layoutInfo);
            summaryTimesheetScope.setTimeCodes(true);
        }

        String xpath = "/SummaryTimesheet[@resource[@id='" + getContext().getUserId() + "']"
                        + "and weekOf='" + _weekOf + "']";
        // The list is returned as the query gives it, and loadRPMObjects and its helpers treat it
        // as possibly null or empty.
        RPMObject[] objects = this.loadfromXpath(xpath, summaryTimesheetScope).getRpmObjectList();
        return objects;
    }

    /**
     * Loads every step assigned to the current user together with its task assignment and
     * timesheet data. With no _weekOf, the timesheets come in through the step scope. With a week
     * set, they come from a second StepTimesheet query limited to that week. creditTimesheets
     * stays null in this method, so the merge always receives null for it.
     */
    private RPMObject[] loadGenericSteps(Layout layoutInfo) {
        RPMObject[] genericSteps = null;
        RPMObject[] stepTimesheets = null;
        RPMObject[] creditTimesheets = null;
        StepScope stepScope = null;

        // With no layoutInfo, stepScope stays null and neither the task assignment nor the
        // timesheets are requested through the scope.
        if (layoutInfo != null) {
            stepScope = new StepScope();
            stepScope.setTaskAssignment(true);
        }

        String xpath = "/Step[@resource[@id='" + getContext().getUserId() + "']]";

        // The layoutInfo test guards the stepScope call, because stepScope exists only when a
        // layout was given.
        if ((_weekOf == null) && (layoutInfo != null)) {
            stepScope.setTimesheets(true);
        }

        genericSteps = this.loadfromXpath(xpath, stepScope).getRpmObjectList();

        // An empty but non-null _weekOf still runs this query, yet skips removeHiddenSteps below,
        // which tests isBlank rather than null.
        if (_weekOf != null) {
            xpath = "/Step[@resource[@id='" + getContext().getUserId() + "']]/StepTimesheet[@weekOf='"
                    + _weekOf + "']";
            stepTimesheets = this.loadfromXpath(xpath, null).getRpmObjectList();
        }

        // When no week is set, stepTimesheets is still null here, and the merge relies on the
        // timesheets already loaded through the scope.
        genericSteps = mergeGenericStepsAndTimesheets(genericSteps, stepTimesheets, creditTimesheets);

        // Hidden steps are removed only for a specific week; a null or blank _weekOf keeps every
        // step.
        if (!StringUtil.isBlank(_weekOf)) {
            genericSteps = removeHiddenSteps(genericSteps, _weekOf);
        }

        return genericSteps;
    }

    /**
     * Loads the current user's project task assignments from two queries and concatenates them.
     * The first returns those flagged shownInTimesheet. The second returns those not flagged that
     * appear under this week's summary timesheet, so hidden assignments with a timesheet row for
     * the week are still included. The result is never null; it is empty when both queries return
     * null or nothing.
     */
    private RPMObject[] loadTaskAssignmnets(Layout layoutInfo) {
        TaskAssignmentScope taskAssignmentScope = null;

        // For each assignment, the scope chain requests its resource task assignment, then that
        // one's work element with schedule dates, scope element, containing project and ancestors.
        // isTimesheetSubmitted reads the parent's parent and its project, and the tree build walks
        // the parent chain; both depend on these being loaded.
        if (layoutInfo != null) {

            WorkElementScope ancestorsScope = new WorkElementScope();
            // The ancestor scope names itself as its own parent scope, so the same request for
            // parent and schedule dates is made at every ancestor level, not just the first.
            ancestorsScope.setParent(ancestorsScope);
            ancestorsScope.setScheduleDates(true);

            WorkElementScope projectScope = new WorkElementScope();
            projectScope.setScheduleDates(true);

            WorkElementScope workElementScope = new WorkElementScope();
            workElementScope.setParent(ancestorsScope);
            workElementScope.setContainingProject(projectScope);
            workElementScope.setScheduleDates(true);
            workElementScope.setScopeElement(new ScopeElementScope());

            ResourceTaskAssignmentScope resourceTaskAssignmentScope = new ResourceTaskAssignmentScope();
            resourceTaskAssignmentScope.setParent(workElementScope);

            taskAssignmentScope = new TaskAssignmentScope();
            taskAssignmentScope.setParent(resourceTaskAssignmentScope);
        }

        String userId = getContext().getUserId();
        String xpathShown = "/WorkElement/ResourceTaskAssignment[@resource[@id='" + userId
                + "']]/TaskAssignment[@shownInTimesheet='true']";

        RPMObject[] objectsShown = this.loadfromXpath(xpathShown, taskAssignmentScope)
                .getRpmObjectList();

        // Selects assignments hidden from the timesheet that appear under this user's summary
        // timesheet for _weekOf.
        String xpathActuals = "/SummaryTimesheet[@resource[@id='" + userId + "'] and @weekOf='"
                        + _weekOf + "']/TaskAssignment[@shownInTimesheet='false']";

        RPMObject[] objectsActuals = this.loadfromXpath(xpathActuals, taskAssignmentScope)
                .getRpmObjectList();

        // merge the two arrays
        int count = 0;

        // A null query result counts as zero, so it only shortens the merged array.
        if (objectsShown != null) {
            count += objectsShown.length;
        }

        if (objectsActuals != null) {
            count += objectsActuals.length;
        }

        // Shown assignments are copied first, then those found through the summary timesheet,
        // using one running index.
        RPMObject[] rpmObjects = new RPMObject[count];

        int index = 0;

        if (objectsShown != null) {

            for (int i = 0; i < objectsShown.length; i++) {
                rpmObjects[index++] = objectsShown[i];
            }
        }

        if (objectsActuals != null) {

            for (int i = 0; i < objectsActuals.length; i++) {
                rpmObjects[index++] = objectsActuals[i];
            }
        }

        return rpmObjects;
    }

    /**
     * Loads the current user's personal task assignments with a scope built from the metadata
     * container and the layout. Parents are loaded for the first assignment only. That
     * assignment's personal project is then set as the parent of every assignment's personal task,
     * so all of them point to one project object. A null or empty result is returned as is.
     */
    private RPMObject[] loadPersonalTaskAssignmnets(Layout layoutInfo) {
        // fetch the task assignment whose parent is a personal project and
        // resource in question is the same resource
        String xpath = "/Resource[@id='" + getContext().getUserId() + "']/PersonalTaskAssignment";
        Container container = MetadataUtil.getMetadataStore().getContainerByJavaClass(
                PersonalTaskAssignment.class);
        RPMObjectScope scope = createScope(container, layoutInfo);
        RPMObject[] objects = this.loadfromXpath(xpath, scope).getRpmObjectList();

        if ((objects == null) || (objects.length == 0)) {
            return objects;
        } else {
            // loadTimesheetTaskParents fills in the parent chain once, and the loop below shares
            // it across every assignment instead of loading it for each.
            PersonalTaskAssignment pta = (PersonalTaskAssignment) loadTimesheetTaskParents(
                            (PersonalTaskAssignment) objects[0]);
            // The cast expects the first personal task's parent to be a PersonalProject; the loop
            // gives that same object to each task.
            PersonalProject project = (PersonalProject) pta.getPersonalTask().getParent();

            for (int i = 0; i < objects.length; i++) {
                PersonalTaskAssignment tmp = (PersonalTaskAssignment) objects[i];
                tmp.getPersonalTask().setParent(project);
            }

            return objects;
        }
    }

    /**
     * Loads the current user's administrative task assignments the same way. There is one parent
     * load for the first assignment, whose administrative project then becomes the parent of every
     * assignment's administrative task. A null or empty result is returned unchanged.
     */
    private RPMObject[] loadAdminTaskAssignmnets(Layout layoutInfo) {
        // fetch the task assignment whose parent is a administrative project
        // and resource in question is the same resource
        String xpath = "/Resource[@id='" + getContext().getUserId()
                        + "']/AdministrativeTaskAssignment";
        Container container = MetadataUtil.getMetadataStore().getContainerByJavaClass(
                AdministrativeTaskAssignment.class);
        RPMObjectScope scope = createScope(container, layoutInfo);
        RPMObject[] objects = this.loadfromXpath(xpath, scope).getRpmObjectList();

        if ((objects == null) || (objects.length == 0)) {
            return objects;
        } else {
            AdministrativeTaskAssignment ata = (AdministrativeTaskAssignment) loadTimesheetTaskParents(
                            (AdministrativeTaskAssignment) objects[0]);
            // The cast expects the first administrative task's parent to be an
            // AdministrativeProject, which the loop then shares.
            AdministrativeProject project = (AdministrativeProject) ata.getAdministrativeTask()
                            .getParent();

            for (int i = 0; i < objects.length; i++) {
                AdministrativeTaskAssignment tmp = (AdministrativeTaskAssignment) objects[i];
                tmp.getAdministrativeTask().setParent(project);
            }

            return objects;
        }
    }

    /**
     * Runs every query, filters the results and flattens them into one ArrayResult. Approval
     * statuses are loaded from the unfiltered task assignments, because hideTaskAssignments needs
     * them. Summary timesheets and steps are trimmed only after the assignments are hidden, so
     * they follow the filtered lists. The flat array holds, in order: task assignments, summary
     * timesheets, steps, personal and administrative assignments, task-assignment approval
     * statuses and the personal/administrative approval status.
     */
    protected ArrayResult loadRPMObjects(String view, Layout layoutInfo) {
        long objectsStartTime = System.currentTimeMillis();
        // Any loader may return null; every later step and the count below treat null as empty.
        RPMObject[] summaryTimesheets = loadSummaryTimesheets(view, layoutInfo);
        RPMObject[] genericSteps = loadGenericSteps(layoutInfo);
        RPMObject[] personalTaskAssignmnets = loadPersonalTaskAssignmnets(layoutInfo);
        RPMObject[] adminTaskAssignmnets = loadAdminTaskAssignmnets(layoutInfo);
        RPMObject[] taskAssignments = loadTaskAssignmnets(layoutInfo);
        // load timesheet approval status objects
        RPMObject[] taApprovalStatus = loadTimesheetApprovalStatus(taskAssignments);
        // One approval status covers personal and administrative work. It is taken from the first
        // personal assignment or, if there is none, the first administrative one.
        RPMObject[] personalProjectApprovalStatus = loadOneTimesheetApprovalStatus(
                        personalTaskAssignmnets, adminTaskAssignmnets);

        // hide the task assignments based on whether they have any actuals
        taskAssignments = hideTaskAssignments(taskAssignments, summaryTimesheets,
                        taApprovalStatus);
        // Personal and administrative assignments skip the approval check; they stay when shown or
        // when they have actuals.
        personalTaskAssignmnets = hidePersonalAdminTaskAssignments(personalTaskAssignmnets,
                        summaryTimesheets);
        adminTaskAssignmnets = hidePersonalAdminTaskAssignments(adminTaskAssignmnets,
                        summaryTimesheets);

        // update the summary timesheets based on whether the task assignments
        // have been hidden or not
        summaryTimesheets = updateSummaryTimesheets(taskAssignments, personalTaskAssignmnets,
                        adminTaskAssignmnets, summaryTimesheets);

        // update the generic steps based on whether the task assignments have
        // been hidden or not
        genericSteps = updateGenericSteps(taskAssignments, genericSteps);

        // merge the arrays
        int count = 0;

        // The array is sized by summing the lengths of the non-null lists, then filled in the same
        // order with a running index. The count block and the copy loops must therefore list the
        // same arrays.
        if (taskAssignments != null) {
            count += taskAssignments.length;
        }

        if (summaryTimesheets != null) {
            count += summaryTimesheets.length;
        }

        if (genericSteps != null) {
            count += genericSteps.length;
        }

        if (personalTaskAssignmnets != null) {
            count += personalTaskAssignmnets.length;
        }

        if (adminTaskAssignmnets != null) {
            count += adminTaskAssignmnets.length;
        }

        if (taApprovalStatus != null) {
            count += taApprovalStatus.length;
        }

        if (personalProjectApprovalStatus != null) {
            count += personalProjectApprovalStatus.length;
        }

        RPMObject[] rpmObjects = new RPMObject[count];

        int index = 0;

        if (taskAssignments != null) {

            for (int i = 0; i < taskAssignments.length; i++) {
                rpmObjects[index++] = taskAssignments[i];
            }
        }

        if (summaryTimesheets != null) {

            for (int i = 0; i < summaryTimesheets.length; i++) {
                rpmObjects[index++] = summaryTimesheets[i];
            }
        }

        if (genericSteps != null) {

            for (int i = 0; i < genericSteps.length; i++) {
                rpmObjects[index++] = genericSteps[i];
            }
        }

        if (personalTaskAssignmnets != null) {

            for (int i = 0; i < personalTaskAssignmnets.length; i++) {
                rpmObjects[index++] = personalTaskAssignmnets[i];
            }
        }

        if (adminTaskAssignmnets != null) {

            for (int i = 0; i < adminTaskAssignmnets.length; i++) {
                rpmObjects[index++] = adminTaskAssignmnets[i];
            }
        }

        if (taApprovalStatus != null) {

            for (int i = 0; i < taApprovalStatus.length; i++) {
                rpmObjects[index++] = taApprovalStatus[i];
            }
        }

        if (personalProjectApprovalStatus != null) {

            for (int i = 0; i < personalProjectApprovalStatus.length; i++) {
                rpmObjects[index++] = personalProjectApprovalStatus[i];
            }
        }

        // The result is always marked successful and warning-free; the outcomes of the individual
        // queries are not inspected here.
        ArrayResult result = new ArrayResult();
        result.setSuccessful(true);
        result.setWarningFree(true);
        result.setRpmObjectList(rpmObjects);
        long objectEndTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("Timesheet objects load (ms): " + (objectEndTime - objectsStartTime)));
        return result;
    }

    /**
     * Returns the approval status for the first element of taskAssignments1, or of
     * taskAssignments2 when the first is null or empty, or null when both are. Only that one
     * assignment is passed to loadTimesheetApprovalStatus.
     */
    private RPMObject[] loadOneTimesheetApprovalStatus(RPMObject[] taskAssignments1,
                    RPMObject[] taskAssignments2) {
        RPMObject taskAssignment = null;

        if (!ArrayUtil.isEmpty(taskAssignments1)) {
            taskAssignment = taskAssignments1[0];
        } else if (!ArrayUtil.isEmpty(taskAssignments2)) {
            taskAssignment = taskAssignments2[0];
        }

        RPMObject[] result = null;

        if (taskAssignment != null) {
            result = loadTimesheetApprovalStatus(new RPMObject[] { taskAssignment });
        }

        return result;
    }

    /**
     * Keeps a project task assignment by two rules. If the timesheet for its project is submitted
     * or approved, it stays only when it has actuals this week. Otherwise it stays when it is
     * shown in the timesheet or has actuals. For example, a shown assignment with all-zero hours
     * is kept while its project's status is neither Submitted nor Approved, and dropped once the
     * status is Submitted. Null or empty input is returned unchanged, and order is kept.
     */
    private RPMObject[] hideTaskAssignments(RPMObject[] taskAssignments,
                    RPMObject[] summaryTimesheets, RPMObject[] taApprovalStatus) {
        if (taskAssignments == null || taskAssignments.length == 0) {
            return taskAssignments;
        }

        List tas = new ArrayList();

        for (int i = 0; i < taskAssignments.length; i++) {

            if (!(taskAssignments[0] instanceof TaskAssignment)) {
                throw new IllegalArgumentException(
                                "hidePersonalAdminTaskAssignments(taskAssignments, summaryTimesheets): taskAssignments must be of type TaskAssignment[]");
            }

            TaskAssignment taskAssignment = (TaskAssignment) taskAssignments[i];
            // The submitted check comes first because it decides whether shownInTimesheet counts
            // at all.
            boolean timesheetSubmitted = isTimesheetSubmitted(taskAssignment, taApprovalStatus);

            if (timesheetSubmitted) {
                if (hasActuals(taskAssignment, summaryTimesheets)) {
                    tas.add(taskAssignment);
                }
            } else {
                if (taskAssignment.getShownInTimesheet() || hasActuals(taskAssignment, summaryTimesheets)) {
                    tas.add(taskAssignment);
                }
            }
        }

        RPMObject[] objects = new RPMObject[tas.size()];
        tas.toArray(objects);

        return objects;
    }

    private RPMObject[] hidePersonalAdminTaskAssignments(RPMObject[] taskAssignments,
                    RPMObject[] summaryTimesheets) {
        if (taskAssignments == null || taskAssignments.length == 0) {
            return taskAssignments;
        }

        List tas = new ArrayList();

        for (int i = 0; i < taskAssignments.length; i++) {

            if (!(taskAssignments[i] instanceof AbstractTimesheetTaskAssignment)) {
                throw new IllegalArgumentException(
                                "hidePersonalAdminTaskAssignments(taskAssignments, summaryTimesheets): taskAssignments must be of type AbstractTimesheetTaskAssignment[]");
            }

            AbstractTimesheetTaskAssignment taskAssignment = (AbstractTimesheetTaskAssignment) taskAssignments[i];

            if (taskAssignment.getShownInTimesheet() || hasActuals(taskAssignment, summaryTimesheets)) {
                tas.add(taskAssignments[i]);
            }
        }

        RPMObject[] objects = new RPMObject[tas.size()];
        tas.toArray(objects);

        return objects;
    }

    /**
     * Finds the assignment's project through its parent's parent. A ScopeElement yields
     * getProject; anything else is cast to WorkElement and yields getContainingProject. The first
     * approval status whose project id matches decides the answer: true for Submitted or Approved,
     * false for any other status. No match gives false, and so does a missing parent or
     * grandparent, with a warning.
     */
    private boolean isTimesheetSubmitted(TaskAssignment taskAssignment, RPMObject[] taApprovalStatus) {
        RPMObject parent = taskAssignment.getParent();
        if (parent == null) {
            log.warn("TaskAssignment.parent() is null. Is this normal?");
            return false;
        }
        RPMObject grandParent = parent.getParent();
        if (grandParent == null) {
            log.warn("TaskAssignment.parent().parent() is null. Is this normal?");
            return false;
        }
        // The grandparent is a work element, or a scope element that gives its project instead.
        RPMObject project = grandParent instanceof ScopeElement ? ((ScopeElement) grandParent).getProject()
                        : ((WorkElement) grandParent).getContainingProject();

        String taProjectId = project.getID();

        for (int i = 0; i < taApprovalStatus.length; i++) {
            TimesheetApprovalStatus approvalStatus = (TimesheetApprovalStatus) taApprovalStatus[i];
            String approvalProjectId = approvalStatus.getProject().getID();

            if (approvalProjectId.equals(taProjectId)) {
                TimesheetStatus status = approvalStatus.getApprovalStatus();

                if ((status == TimesheetStatus.Submitted) || (status == TimesheetStatus.Approved)) {
                    return true;
                }

                // only the first approval status of the project is considered
                break;
            }
        }

        return false;
    }

    /**
     * Looks for the first summary timesheet whose task assignment id equals this assignment's id
     * and reports whether that row has hours; later rows for the same assignment are not checked.
     * Null or empty timesheets give false. Any element that is not a SummaryTimesheet raises
     * IllegalArgumentException.
     */
    private boolean hasActuals(GenericTaskAssignment taskAssignment, RPMObject[] summaryTimesheets) {
        if (summaryTimesheets == null || summaryTimesheets.length == 0) {
            return false;
        }

        for (int i = 0; i < summaryTimesheets.length; i++) {

            if (!(summaryTimesheets[i] instanceof SummaryTimesheet)) {
                throw new IllegalArgumentException(
                                "hasReportedTime(taskAssignments, summaryTimesheets): summaryTimesheets must be of type SummaryTimesheet[]");
            }

            SummaryTimesheet summaryTimesheet = (SummaryTimesheet) summaryTimesheets[i];
            String taId = summaryTimesheet.getTaskAssignment().getID();

            if (taId.equals(taskAssignment.getID())) {
                return hasActuals(summaryTimesheet);
            }
        }

        return false;
    }

    /**
     * True when any of the seven regular or seven special daily values is above zero; a row
     * holding only zero or negative values counts as having no actuals. For example, a row where
     * only getSpecialSunday is positive still counts.
     */
    private boolean hasActuals(SummaryTimesheet summaryTimesheet) {
        return (summaryTimesheet.getRegularMonday() > 0)
               || (summaryTimesheet.getRegularTuesday() > 0)
               || (summaryTimesheet.getRegularWednesday() > 0)
               || (summaryTimesheet.getRegularThursday() > 0)
               || (summaryTimesheet.getRegularFriday() > 0)
               || (summaryTimesheet.getRegularSaturday() > 0)
               || (summaryTimesheet.getRegularSunday() > 0)
               || (summaryTimesheet.getSpecialMonday() > 0)
               || (summaryTimesheet.getSpecialTuesday() > 0)
               || (summaryTimesheet.getSpecialWednesday() > 0)
               || (summaryTimesheet.getSpecialThursday() > 0)
               || (summaryTimesheet.getSpecialFriday() > 0)
               || (summaryTimesheet.getSpecialSaturday() > 0)
               || (summaryTimesheet.getSpecialSunday() > 0);
    }

    /**
     * Keeps each summary timesheet whose task assignment id matches an entry in any of the three
     * surviving assignment lists, in the original order. The found flag stops the search at the
     * first match, so a timesheet is added once even if its id appears in several lists. Null or
     * empty input is returned unchanged, and every element is cast to SummaryTimesheet.
     */
    private RPMObject[] updateSummaryTimesheets(RPMObject[] taskAssignments,
                    RPMObject[] personalTaskAssignments, RPMObject[] adminTaskAssignments,
                    RPMObject[] summaryTimesheets) {
        if (summaryTimesheets == null || summaryTimesheets.length == 0) {
            return summaryTimesheets;
        }

        List timesheets = new ArrayList();

        for (int i = 0; i < summaryTimesheets.length; i++) {
            GenericTaskAssignment taskAssignment = ((SummaryTimesheet) summaryTimesheets[i])
                            .getTaskAssignment();

            boolean found = false;

            if (taskAssignments != null && taskAssignments.length > 0) {

                for (int j = 0; j < taskAssignments.length && !found; j++) {
                    if (taskAssignment.getID().equals(taskAssignments[j].getID())) {
                        timesheets.add(summaryTimesheets[i]);
                        found = true;
                    }
                }
            }

            if (personalTaskAssignments != null && personalTaskAssignments.length > 0) {

                for (int j = 0; j < personalTaskAssignments.length && !found; j++) {
                    if (taskAssignment.getID().equals(personalTaskAssignments[j].getID())) {
                        timesheets.add(summaryTimesheets[i]);
                        found = true;
                    }
                }
            }

            if (adminTaskAssignments != null && adminTaskAssignments.length > 0) {

                for (int j = 0; j < adminTaskAssignments.length && !found; j++) {
                    if (taskAssignment.getID().equals(adminTaskAssignments[j].getID())) {
                        timesheets.add(summaryTimesheets[i]);
                        found = true;
                    }
                }
            }
        }

        RPMObject[] objects = new RPMObject[timesheets.size()];
        timesheets.toArray(objects);

        return objects;
    }

    /**
     * Keeps each step whose task assignment id appears among the surviving project task
     * assignments. When no assignments survive, it returns null rather than an empty array, and
     * loadRPMObjects counts that as zero steps. Null or empty steps are returned as is. Only
     * project assignments are matched here, not personal or administrative ones.
     */
    private RPMObject[] updateGenericSteps(RPMObject[] taskAssignments, RPMObject[] genericSteps) {
        if (taskAssignments == null || taskAssignments.length == 0) {
            return null;
        } else if (genericSteps == null || genericSteps.length == 0) {
            return genericSteps;
        }

        List steps = new ArrayList();

        for (int i = 0; i < genericSteps.length; i++) {
            TaskAssignment taskAssignment = ((GenericStep) genericSteps[i]).getTaskAssignment();

            for (int j = 0; j < taskAssignments.length; j++) {
                if (taskAssignment.getID().equals(taskAssignments[j].getID())) {
                    steps.add(genericSteps[i]);
                    break;
                }
            }
        }

        RPMObject[] objects = new RPMObject[steps.size()];
        steps.toArray(objects);

        return objects;
    }

    /**
     * Returns the first child named "parent", compared without case, or null when there is none;
     * the array itself must not be null.
     */
    private RPMObjectInfo getParentObject(RPMObjectInfo[] objects) {
        RPMObjectInfo parentObject = null;

        for (int j = 0; j < objects.length && parentObject == null; j++) {

            if (objects[j].getName().equalsIgnoreCase("parent")) {
                parentObject = objects[j];
            }
        }

        return parentObject;
    }

    /**
     * Places currentObject's parent, and recursively every ancestor above it, in the tree. The
     * recursive call runs before the node is added, so ancestors go in first and each level can
     * find its parent's node by id. Each node goes into a group node named after its type plus
     * "s", under its parent node, or for a top item in the group found anywhere in the tree, such
     * as "Projects". For example, a Task under a SummaryTask under a Project yields Project in
     * "Projects", then a SummaryTask group under it, then a Task group.
     */
    private RPMObjectInfo consolidateWorkPackageTree(RPMObjectInfo workPackageTree,
                    RPMObjectInfo currentObject) {
        if (workPackageTree == null) {
            workPackageTree = new RPMObjectInfo("MyWorkPackages");
        }

        if (currentObject == null) {
            return workPackageTree;
        }

        // The node handled at this level is the parent of the one passed in; that is why
        // buildRestObject passes the assignment's parent and the grandparent is the first level
        // placed.
        currentObject = getParentObject(currentObject.getRpmObjects());

        if (currentObject != null) {
            workPackageTree = consolidateWorkPackageTree(workPackageTree, currentObject);
            FieldInfo nameField = currentObject.getField("name");
            FieldInfo idField = currentObject.getField("id");

            // A node without a name field is not placed, though its ancestors already are; its
            // children then cannot find it by id and are handled as top items.
            if (nameField == null) {
                return workPackageTree;
            }

            // The parent's id is used to find the parent's node already placed in the tree. If
            // that node is not there, parent becomes null and this node is handled as a top item.
            // The parent's "id" field must be present.
            RPMObjectInfo parent = (currentObject.getRpmObjects().length > 0) ? currentObject
                            .getRpmObject("parent") : null;

            if (parent != null) {
                FieldInfo parentIdField = parent.getField("id");
                parent = findObject(workPackageTree, "id", parentIdField.getValues()[0]);
            }

            String objectType = currentObject.getType();

            // Proposals and work organizations share the project group only for the group name;
            // the node keeps its real type below.
            if (objectType.equals(StringUtil.getShortClassName(Proposal.class))
                || objectType.equals(StringUtil.getShortClassName(WorkOrganization.class))) {
                objectType = StringUtil.getShortClassName(Project.class);
            }

            String nodeType = objectType + "s";
            RPMObjectInfo workPackageNode = null;

            // Under a parent, only the immediate children are searched, so a group of the same
            // name deeper down is not reused; a top item searches the whole tree.
            if (parent != null) {
                workPackageNode = findObject(parent, "name", nodeType, false);
            } else {
                workPackageNode = findObject(workPackageTree, "name", nodeType);
            }

            // A group that is not found is created here and attached to the parent further down.
            if (workPackageNode == null) {
                workPackageNode = new RPMObjectInfo(nodeType);
                workPackageNode.setArray(true);
                workPackageNode.setRpmField(false);
            }

            // An existing node with the same id ends this level, so an item reached through
            // several assignments appears once in its group. The "id" field must be present.
            RPMObjectInfo node = findObject(workPackageNode, "id", idField.getValues()[0]);

            if (node != null) {
                // the node is already there. no need to add twice
                return workPackageTree;
            }

            // objectType is reset because it may have been mapped to the project type for the
            // group name above.
            objectType = currentObject.getType();

            RPMObjectInfo tmp = new RPMObjectInfo(objectType);
            // A Task that carries a scopeElement child takes the scope element's type as its node
            // type.
            RPMObjectInfo scopeInfo = currentObject.getRpmObject("scopeElement");

            if (scopeInfo != null && objectType.equals(StringUtil.getShortClassName(Task.class))) {
                objectType = scopeInfo.getType();
            }

            tmp.setType(objectType);

            tmp.setRpmField(false);

            tmp.addField(nameField);

            if (idField != null) {
                tmp.addField(idField);
            }

            // copy the task's Steps node into the tree node, so task rows
            // that have steps can be recognized
            if (currentObject.getType()
                .equals(StringUtil.getShortClassName(Task.class))) {
                RPMObjectInfo[] restRPMObjects = currentObject.getRpmObjects();
                RPMObjectInfo steps = null;

                for (int i = 0; i < restRPMObjects.length && steps == null; i++) {
                    if (restRPMObjects[i].getName()
                        .equals("Steps")) {
                        steps = restRPMObjects[i];
                    }
                }

                if (steps != null) {
                    tmp.addRpmObject(steps);
                }
            }

            workPackageNode.addRpmObject(tmp);

            if (parent != null) {
                parent.addRpmObject(workPackageNode, true);
            }
        }

        return workPackageTree;
    }

    /**
     * Adds a personal task under one shared personal-project node in the "Projects" group. The
     * project node is named after the type of the task's parent and carries the localized
     * rest_timesheet_adminPersonalProject label, the project id and a "Tasks" array. Later
     * personal tasks find that node by name and reuse its "Tasks" node. Assignments without a
     * "personalTask" child are skipped.
     */
    private RPMObjectInfo consolidatePersonaTasks(RPMObjectInfo workPackageTree,
                    RPMObjectInfo currentObject) {
        if (workPackageTree == null) {
            workPackageTree = new RPMObjectInfo("MyWorkPackages");
        }

        if (currentObject == null) {
            return workPackageTree;
        }

        RPMObjectInfo personalTask = currentObject.getRpmObject("personalTask");

        if (personalTask == null) {
            return workPackageTree;
        }

        FieldInfo nameField = personalTask.getField("name");
        FieldInfo idField = personalTask.getField("id");
        String nodeType = "Projects";
        // Called with the "Projects" node from buildRestObject, this lookup returns that node
        // itself.
        RPMObjectInfo workPackageNode = findObject(workPackageTree, "name", nodeType);

        if (workPackageNode == null) {
            workPackageNode = new RPMObjectInfo(nodeType);
            workPackageNode.setArray(true);
            workPackageNode.setRpmField(false);
        }

        // The personal task must carry a "parent" child, because that child's type names the
        // project node.
        RPMObjectInfo personalProjectInfo = personalTask.getRpmObject("parent");
        nodeType = personalProjectInfo.getType();

        RPMObjectInfo personalProjectNode = findObject(workPackageNode, "name", nodeType);
        RPMObjectInfo tasksNode = null;

        if (personalProjectNode == null) {
            personalProjectNode = new RPMObjectInfo(nodeType);
            personalProjectNode.setType(nodeType);
            personalProjectNode.setRpmField(false);

            String projectName = LabelExtractor.get("rest_timesheet_adminPersonalProject",
                            getContext().getLocale());

            FieldInfo fieldInfo = new FieldInfo("name");

            // The label is added only when the task has a name field; otherwise the project node
            // gets a name field with no value.
            if (nameField != null) {
                fieldInfo.addValue(projectName);
            }

            personalProjectNode.addField(fieldInfo);

            FieldInfo projectIdField = personalProjectInfo.getField("id");
            personalProjectNode.addField(projectIdField);

            tasksNode = new RPMObjectInfo("Tasks");
            tasksNode.setRpmField(false);
            tasksNode.setArray(true);
        } else {
            // An existing project node is expected to hold the "Tasks" node created on the first
            // call.
            tasksNode = findObject(personalProjectNode, "name", "Tasks");
        }

        RPMObjectInfo tmp = new RPMObjectInfo(personalTask.getType());
        tmp.setType(personalTask.getType());
        tmp.setRpmField(false);

        if (nameField != null) {
            tmp.addField(nameField);
        }

        if (idField != null) {
            tmp.addField(idField);
        }

        tasksNode.addRpmObject(tmp);

        personalProjectNode.addRpmObject(tasksNode, true);

        workPackageTree.addRpmObject(personalProjectNode, true);

        return workPackageTree;
    }

    /**
     * Adds an administrative task three levels down. The top node is named after the type of the
     * administrative project's parent and gets the same localized label as the personal project.
     * Below it is a summary-task group node carrying the administrative project's name and id,
     * then a "Tasks" array holding the task. A second task of the same administrative project
     * finds that group by the project name and reuses its "Tasks" node. Assignments without an
     * "administrativeTask" child are skipped.
     */
    private RPMObjectInfo consolidateAdminTasks(RPMObjectInfo workPackageTree,
                    RPMObjectInfo currentObject) {
        if (workPackageTree == null) {
            workPackageTree = new RPMObjectInfo("MyWorkPackages");
        }

        if (currentObject == null) {
            return workPackageTree;
        }

        RPMObjectInfo adminTask = currentObject.getRpmObject("administrativeTask");

        if (adminTask == null) {
            return workPackageTree;
        }

        FieldInfo nameField = adminTask.getField("name");
        FieldInfo idField = adminTask.getField("id");
        String nodeType = "Projects";
        RPMObjectInfo workPackageNode = findObject(workPackageTree, "name", nodeType);

        if (workPackageNode == null) {
            workPackageNode = new RPMObjectInfo(nodeType);
            workPackageNode.setArray(true);
            workPackageNode.setRpmField(false);
        }

        RPMObjectInfo adminProjectInfo = adminTask.getRpmObject("parent");
        // The administrative project must carry a "parent" child, whose type names the top node.
        RPMObjectInfo personalProjectInfo = adminProjectInfo.getRpmObject("parent");
        FieldInfo adminTasksNameInfo = adminProjectInfo.getField("name");
        // An administrative project without a name field uses an empty name, which still works as
        // a lookup key because only null values stop a search.
        String adminTasksName = "";

        if (adminTasksNameInfo != null) {
            adminTasksName = adminTasksNameInfo.getValues()[0];
        }

        String adminProjectName = LabelExtractor.get(
                        "rest_timesheet_adminPersonalProject",
                        getContext().getLocale());

        nodeType = personalProjectInfo.getType();

        RPMObjectInfo personalProjectNode = findObject(workPackageNode, "name", nodeType);
        RPMObjectInfo adminTasksNode = null;

        if (personalProjectNode == null) {
            personalProjectNode = new RPMObjectInfo(nodeType);
            personalProjectNode.setType(nodeType);
            personalProjectNode.setRpmField(false);

            FieldInfo fieldInfo = new FieldInfo("name");
            fieldInfo.addValue(adminProjectName);
            personalProjectNode.addField(fieldInfo);

            FieldInfo projectIdField = personalProjectInfo.getField("id");
            personalProjectNode.addField(projectIdField);
        } else {
            // The group node's own name is the summary-task type plus "s", so this lookup matches
            // through its "name" field value, which holds the administrative project name.
            // findObjectBasedOnFields checks both the node name and that field.
            adminTasksNode = findObject(personalProjectNode, "name", adminTasksName);
        }

        RPMObjectInfo tasksNode = null;

        // A new group is also created when the top node exists but holds no group for this
        // administrative project, so each administrative project gets its own group under the
        // shared top node.
        if (adminTasksNode == null) {
            String summaryTask = StringUtil.getShortClassName(SummaryTask.class);
            adminTasksNode = new RPMObjectInfo(summaryTask + "s");

            adminTasksNode.setRpmField(false);
            adminTasksNode.setType(summaryTask);

            FieldInfo fieldInfo = new FieldInfo("name");
            fieldInfo.addValue(adminTasksName);
            adminTasksNode.addField(fieldInfo);

            FieldInfo projectIdField = adminProjectInfo.getField("id");
            adminTasksNode.addField(projectIdField);

            tasksNode = new RPMObjectInfo("Tasks");
            tasksNode.setRpmField(false);
            tasksNode.setArray(true);
        } else {
            tasksNode = findObject(adminTasksNode, "name", "Tasks");
        }

        RPMObjectInfo adminTaskInfo = new RPMObjectInfo(adminTask.getType());
        adminTaskInfo.setType(adminTask.getType());
        adminTaskInfo.setRpmField(false);

        if (nameField != null) {
            adminTaskInfo.addField(nameField);
        }

        if (idField != null) {
            adminTaskInfo.addField(idField);
        }

        tasksNode.addRpmObject(adminTaskInfo);

        adminTasksNode.addRpmObject(tasksNode, true);

        personalProjectNode.addRpmObject(adminTasksNode, true);

        workPackageTree.addRpmObject(personalProjectNode, true);

        return workPackageTree;
    }

    /**
     * Searches the whole subtree by default.
     */
    private RPMObjectInfo findObject(RPMObjectInfo object, String fieldName, String value) {
        return findObject(object, fieldName, value, true);
    }

    /**
     * Returns the first node matching fieldName and value, checking the node itself first and then
     * its children in order. With recursive set, the search goes depth-first through each child's
     * subtree; otherwise only immediate children are checked. Any null argument gives null. Every
     * path through the loop either finds a match or clears moreObjects, so the body runs once.
     */
    private RPMObjectInfo findObject(RPMObjectInfo object, String fieldName, String value,
                    boolean recursive) {
        if (object == null || fieldName == null || value == null) {
            return null;
        }

        RPMObjectInfo restRPMObject = null;
        boolean moreObjects = true;

        while (object != null && moreObjects && restRPMObject == null) {
            restRPMObject = findObjectBasedOnFields(object, fieldName, value);

            if (restRPMObject != null) {
                // already found
                continue;
            }

            RPMObjectInfo[] objects = object.getRpmObjects();

            if (objects == null || objects.length == 0) {
                // no more objects to search.
                moreObjects = false;
            }

            // moreObjects is tested before objects.length, which keeps the loop from reading a
            // null child array.
            for (int i = 0; moreObjects && restRPMObject == null && i < objects.length; i++) {
                if (recursive) {
                    restRPMObject = findObject(objects[i], fieldName, value, recursive);
                } else {
                    restRPMObject = findObjectBasedOnFields(objects[i], fieldName, value);
                }
            }

            if (restRPMObject == null) {
                // there are no children with fieldName = value
                moreObjects = false;
            }
        }

        return restRPMObject;
    }

    /**
     * For "name", in any case, the node's own name is compared first. Then, for any field name,
     * the first value of that field is compared. Both comparisons are exact and case-sensitive, so
     * a name lookup matches either a node's name or the first value of its "name" field.
     */
    private RPMObjectInfo findObjectBasedOnFields(RPMObjectInfo object, String fieldName,
                    String value) {
        if (object == null || fieldName == null || value == null) {
            return null;
        }

        if (fieldName.equalsIgnoreCase("name")) {
            String objectName = object.getName();

            if ((objectName != null) && objectName.equals(value)) {
                return object;
            }
        }

        FieldInfo field = object.getField(fieldName);

        if ((field != null) && (field.getValues() != null) && (field.getValues().length > 0)
            && value.equals(field.getValues()[0])) {
            return object;
        }

        return null;
    }

    /**
     * Works on the result of cloneObject. For each Step among the top-level infos, it reads the id
     * from the step's "taskAssignment" child and finds the node with that id anywhere in the
     * clone. It then goes to that node's "parent" child and that child's "parent" child. There it
     * adds the step's id and name to a group named after the step type plus "s", creating the
     * group on first use. A step without a "taskAssignment" child gets a null id and is skipped.
     */
    private RPMObjectInfo mergeStepsAndTaskAssignmnets(RPMObjectInfo objectInfo) {
        RPMObjectInfo tmp = objectInfo.cloneObject();
        RPMObjectInfo[] objects = tmp.getRpmObjects();

        if ((objects == null) || (objects.length == 0)) {
            return tmp;
        }

        for (int i = 0; i < objects.length; i++) {
            if (objects[i].getType().equals(StringUtil.getShortClassName(Step.class))) {
                String taId = null;
                RPMObjectInfo[] stepChildren = objects[i].getRpmObjects();

                // If several children are named "taskAssignment", the last one's id is used; its
                // "id" field must exist.
                for (int j = 0; j < stepChildren.length; j++) {
                    if (stepChildren[j].getName().equals("taskAssignment")) {
                        FieldInfo idField = stepChildren[j].getField("id");
                        taId = idField.getValues()[0];
                    }
                }

                // The search starts at the clone's root, so a node with this id at any depth can
                // match.
                RPMObjectInfo ta = findObject(tmp, "id", taId);

                if (ta != null) {
                    RPMObjectInfo[] taChildren = ta.getRpmObjects();

                    for (int j = 0; j < taChildren.length; j++) {
                        if (taChildren[j].getName().equals("parent")) {
                            RPMObjectInfo[] parentChildren = taChildren[j].getRpmObjects();

                            for (int k = 0; k < parentChildren.length; k++) {
                                if (parentChildren[k].getName().equals("parent")) {
                                    RPMObjectInfo stepsObject = null;
                                    RPMObjectInfo[] grandParentChildren = parentChildren[k].getRpmObjects();
                                    // consolidateWorkPackageTree copies only a task child named
                                    // "Steps", so this group reaches the tree only while this name
                                    // equals that one.
                                    String nodeName = objects[i].getType() + "s";

                                    // An existing group is reused, so every step of one task lands
                                    // in the same group.
                                    for (int l = 0; l < grandParentChildren.length && stepsObject == null; l++) {
                                        if (grandParentChildren[l].getName().equals(nodeName)) {
                                            stepsObject = grandParentChildren[l];
                                        }
                                    }

                                    if (stepsObject == null) {
                                        stepsObject = new RPMObjectInfo(nodeName);
                                        stepsObject.setArray(true);
                                        stepsObject.setRpmField(false);
                                    }

                                    // Only the step's id and name fields are copied into the new
                                    // step node.
                                    RPMObjectInfo stepObject = new RPMObjectInfo(objects[i].getType());
                                    stepObject.setType(objects[i].getType());
                                    stepObject.setRpmField(false);

                                    FieldInfo field = objects[i].getField("id");

                                    if (field != null) {
                                        stepObject.addField(field);
                                    }

                                    field = objects[i].getField("name");

                                    if (field != null) {
                                        stepObject.addField(field);
                                    }

                                    stepsObject.addRpmObject(stepObject);

                                    parentChildren[k].addRpmObject(stepsObject, true);
                                }
                            }
                        }
                    }
                }
            }
        }

        return tmp;
    }

}
