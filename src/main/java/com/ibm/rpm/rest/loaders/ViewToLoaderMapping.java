/*
 * Maps a request's view name to the loader class that serves it, the metadata container its data
 * is based on, and the XPath expression that selects its root objects. Two static maps keyed by
 * lowercased view names are filled once at class load. getLoader and getBaseContainer lowercase
 * the incoming view before lookup, so matching there ignores case. getLoader creates a fresh
 * loader by reflection and hands it the OperationContext, while getXpath, getIdsType and
 * getInclusions decide by ViewsUtil predicates and request parameters instead of the maps. The
 * class is abstract and has only static members, so it is used without instances.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.loaders.scopemanagement.ScopeElementLoader;
import com.ibm.rpm.rest.loaders.scopemanagement.ScopeManagementLoader;
import com.ibm.rpm.rest.loaders.timesheet.GenericStepLoader;
import com.ibm.rpm.rest.loaders.timesheet.TaskAssignmentLoader;
import com.ibm.rpm.rest.loaders.timesheet.TimesheetLoader;
import com.ibm.rpm.rest.loaders.workmanagement.OtherActivitiesLoader;
import com.ibm.rpm.rest.loaders.workmanagement.WorkElementLoader;
import com.ibm.rpm.rest.loaders.workmanagement.WorkManagementLoader;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.GenericTimesheetElement;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.util.MetadataUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.HashMap;
import java.util.Map;

/**
 * This is metadata class for mapping between view and:
 * - loader
 * - base container
 * - xpath
 *
 */
public abstract class ViewToLoaderMapping
{
    /**
     * Lowercased view name to loader Class. Each lookup in getLoader builds a new instance of the
     * stored class, so the map holds classes rather than shared loader objects. Several views
     * share one loader class; for example, every work element view maps to WorkElementLoader.
     */
    private static Map _loader;
    /**
     * Lowercased view name to the Java class of the view's base container, which getBaseContainer
     * resolves through the metadata store. Its keys mirror those of _loader, so a view added to
     * one map needs an entry in the other for getLoader and getBaseContainer to agree.
     */
    private static Map _baseContainer;

    /**
     * Static blocks run in the order they appear, so _loader is filled before _baseContainer.
     */
    static
    {
        // Keys are lowercased here, and every lookup lowercases the requested view, so
        // "WorkManagement" and "workmanagement" find the same entry. A mixed-case key added
        // without toLowerCase could never be found.
        _loader = new HashMap();
        _loader.put("PersonalRecord".toLowerCase(),
                    PersonalRecordLoader.class);
        _loader.put("Timesheet".toLowerCase(),
                    TimesheetLoader.class);
        // The three task assignment views share TaskAssignmentLoader and are told apart only by
        // their base containers in the second map.
        _loader.put("TaskAssignment".toLowerCase(),
                    TaskAssignmentLoader.class);
        _loader.put("PersonalTaskAssignment".toLowerCase(), 
                    TaskAssignmentLoader.class);
        _loader.put("AdministrativeTaskAssignment".toLowerCase(),
                    TaskAssignmentLoader.class);
        _loader.put("Step".toLowerCase(), 
                    GenericStepLoader.class);
        _loader.put("ScopeManagement".toLowerCase(),
                    ScopeManagementLoader.class);
        // All scope element views, from Defect through ScopeDeliverable, use the
        // ScopeElementLoader class.
        _loader.put("Defect".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("Action".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("Risk".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("Issue".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("Requirement".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("ReqProRequirement".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("ChangeRequest".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("ServiceRequest".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("ScopeSummaryTask".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("ScopeMilestone".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("ScopeTask".toLowerCase(),
                    ScopeElementLoader.class);
        _loader.put("ScopeDeliverable".toLowerCase(),
                    ScopeElementLoader.class);
        // Documents, the list view, has its own loader, while the single document kinds that
        // follow all use GenericLoader.
        _loader.put("Documents".toLowerCase(),
                    DocumentsLoader.class);
        _loader.put("Document".toLowerCase(),
                    GenericLoader.class);
        _loader.put("DelDoc".toLowerCase(),
                    GenericLoader.class);
        _loader.put("NoteMinutes".toLowerCase(),
                    GenericLoader.class);
        _loader.put("Software".toLowerCase(),
                    GenericLoader.class);
        _loader.put("WPDoc".toLowerCase(),
                    GenericLoader.class);
        _loader.put("UrlDocument".toLowerCase(),
                    GenericLoader.class);
        _loader.put("WorkManagement".toLowerCase(),
                    WorkManagementLoader.class);
        _loader.put("OtherActivities".toLowerCase(), 
                    OtherActivitiesLoader.class);
        // The *_Task views further down are named after scope element types yet load as work
        // elements, matching the /Task path that getXpath builds for them.
        _loader.put("Project".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("Proposal".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("WorkOrganization".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("Deliverable".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("WorkProduct".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("SummaryTask".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("Milestone".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("Task".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("Action_Task".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("ChangeRequest_Task".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("Defect_Task".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("Issue_Task".toLowerCase(), 
                    WorkElementLoader.class);
        _loader.put("Requirement_Task".toLowerCase(), 
                    WorkElementLoader.class);
        _loader.put("Risk_Task".toLowerCase(),
                    WorkElementLoader.class);
        _loader.put("ServiceRequest_Task".toLowerCase(),
                    WorkElementLoader.class);
    }
 
    static
    {
        _baseContainer = new HashMap();
        
        _baseContainer.put("PersonalRecord".toLowerCase(),
                           Resource.class);
        _baseContainer.put("Timesheet".toLowerCase(),
                           SummaryTimesheet.class);
        _baseContainer.put("TaskAssignment".toLowerCase(),
                           TaskAssignment.class);
        _baseContainer.put("PersonalTaskAssignment".toLowerCase(),
                           PersonalTaskAssignment.class);
        _baseContainer.put("AdministrativeTaskAssignment".toLowerCase(),
                           AdministrativeTaskAssignment.class);
        _baseContainer.put("Step".toLowerCase(),
                           Step.class);
        // ScopeManagement shares ScopeElement with the individual scope element views, which fits
        // the /ScopeElement path getXpath returns for it.
        _baseContainer.put("ScopeManagement".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("Defect".toLowerCase(),
                           ScopeElement.class);

        _baseContainer.put("Action".toLowerCase(), 
                           ScopeElement.class);
        _baseContainer.put("Risk".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("Issue".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("Requirement".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("ReqProRequirement".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("ChangeRequest".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("ServiceRequest".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("ScopeSummaryTask".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("ScopeMilestone".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("ScopeTask".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("ScopeDeliverable".toLowerCase(),
                           ScopeElement.class);
        _baseContainer.put("Documents".toLowerCase(),
                           GenericDocument.class);
        _baseContainer.put("Document".toLowerCase(),
                           GenericDocument.class);
        _baseContainer.put("DelDoc".toLowerCase(),
                           GenericDocument.class);
        _baseContainer.put("NoteMinutes".toLowerCase(),
                           GenericDocument.class);
        _baseContainer.put("Software".toLowerCase(),
                           GenericDocument.class);
        _baseContainer.put("WPDoc".toLowerCase(),
                           GenericDocument.class);
        _baseContainer.put("UrlDocument".toLowerCase(),
                           GenericDocument.class);
        _baseContainer.put("WorkManagement".toLowerCase(),
                           WorkElement.class);
        // Unlike the work element views around it, OtherActivities is based on
        // GenericTimesheetElement rather than WorkElement.
        _baseContainer.put("OtherActivities".toLowerCase(), 
                           GenericTimesheetElement.class);

        _baseContainer.put("WorkOrganization".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Project".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Proposal".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Deliverable".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("WorkProduct".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("SummaryTask".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Milestone".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Task".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Action_Task".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("ChangeRequest_Task".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Defect_Task".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("Issue_Task".toLowerCase(), 
                           WorkElement.class);
        _baseContainer.put("Requirement_Task".toLowerCase(), 
                           WorkElement.class);
        _baseContainer.put("Risk_Task".toLowerCase(),
                           WorkElement.class);
        _baseContainer.put("ServiceRequest_Task".toLowerCase(),
                           WorkElement.class);
    }

    /**
     * Returns a loader needed for requested view
     * @param context Contains request needed information.
     * @return loader for given view
     */
    public static AbstractRestLoader getLoader(OperationContext context)
    {
        // A null view fails with NullPointerException at toLowerCase below, before the
        // unsupported-view check can run.
        String view = context.getView();

        Class loaderClass = (Class)_loader.get(view.toLowerCase());

        // An unmapped view, such as "Timesheets" with a trailing s, finds no class and is rejected
        // here with IllegalStateException.
        if (loaderClass == null)
            throw new IllegalStateException("Unsupported view: " + view);

        try
        {
            // newInstance needs an accessible no-argument constructor, and a class that is not an
            // AbstractRestLoader would fail the cast. The context is set before the loader is
            // returned, so callers never receive one without it.
            AbstractRestLoader result = (AbstractRestLoader)(loaderClass.newInstance());
            result.setContext(context);
            return result;
        }
        catch (InstantiationException e)
        {
            // Both reflective failures are rethrown as IllegalStateException carrying the view and
            // the cause text, so callers deal with a single unchecked type.
            throw new IllegalStateException("Cannot instantiate: " + view + " -- " + e);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException("Cannot instantiate: " + view + " -- " + e);
        }
    }

    /**
     * Builds the XPath that selects the objects a view reads: one resource, one object named by
     * the objectId request parameter, or a whole collection for the list views. resourceId is used
     * only by the personal record view; every other branch takes its id from the request.
     */
    public static String getXpath(OperationContext context, String resourceId)
    {
        // objectId is read up front, but only the single-object branches require it; the
        // collection views ignore it.
        String objectId = context.getRequest().getParameter("objectId");
        String view = context.getView();

        if (ViewsUtil.isPersonalRecordView(view))
        {
            // toLiteral quotes the id. A null resourceId passes its check and becomes the literal
            // 'null'.
            return "/Resource[@id=" + toLiteral("resourceId", resourceId) + "]";
        }
        else if (ViewsUtil.isDefectView(view) ||
                 ViewsUtil.isActionView(view) ||
                 ViewsUtil.isRiskView(view) ||
                 ViewsUtil.isIssueView(view) ||
                 ViewsUtil.isRequirementView(view) ||
                 ViewsUtil.isReqProRequirementView(view) ||
                 ViewsUtil.isChangeRequestView(view) ||
                 ViewsUtil.isServiceRequestView(view) ||
                 ViewsUtil.isScopeSummaryTaskView(view) ||
                 ViewsUtil.isScopeMilestoneView(view) ||
                 ViewsUtil.isScopeTaskView(view) ||
                 ViewsUtil.isScopeDeliverableView(view) ||
                 ViewsUtil.isDocumentView(view) ||
                 ViewsUtil.isDelDocView(view) ||
                 ViewsUtil.isNoteMinutesView(view) ||
                 ViewsUtil.isSoftwareView(view) ||
                 ViewsUtil.isUrlDocumentView(view) ||
                 ViewsUtil.isWPDocView(view) ||
                 ViewsUtil.isOrganizationView(view) ||
                 ViewsUtil.isProjectView(view) ||
                 ViewsUtil.isProposalView(view) ||
                 ViewsUtil.isDeliverableView(view) ||
                 ViewsUtil.isWorkProductView(view) ||
                 ViewsUtil.isSummaryTaskView(view) ||
                 ViewsUtil.isMilestoneView(view) ||
                 ViewsUtil.isTaskView(view) ||
                 ViewsUtil.isStepView(view) ||
                 ViewsUtil.isTaskAssignmentView(view) ||
                 ViewsUtil.isPersonalTaskAssignmentView(view) ||
                 ViewsUtil.isAdminTaskAssignmentView(view))
        {
            // A blank objectId is refused instead of producing a path with an empty id. The view
            // name goes into the path as given, so a view named Project with objectId 1234 gives
            // /Project[@ID='1234'].
            if (StringUtil.isBlank(objectId))
                throw new IllegalArgumentException("Parameter 'objectId' is missing");
            else
                return "/" + view + "[@ID=" + toLiteral("objectId", objectId) + "]";
        }
        else if (ViewsUtil.isActionTaskView(view) ||
                 ViewsUtil.isChangeRequestTaskView(view) ||
                 ViewsUtil.isDefectTaskView(view) ||
                 ViewsUtil.isIssueTaskView(view) ||
                 ViewsUtil.isRequiremntTaskView(view) ||
                 ViewsUtil.isRiskTaskView(view) ||
                 ViewsUtil.isServiceRequestTaskView(view))
        {
            // These task views keep their own view names but always address a Task node, so
            // Risk_Task with objectId 77 gives /Task[@ID='77'].
            if (StringUtil.isBlank(objectId))
                throw new IllegalArgumentException("Parameter 'objectId' is missing");
            else
                return "/Task[@ID=" + toLiteral("objectId", objectId) + "]";
        }
        else if (ViewsUtil.isScopeManagementView(view))
        {
            // Scope management selects every ScopeElement with no id filter.
            return "/ScopeElement";
        }
        else if (ViewsUtil.isWorkManagementView(view))
        {
            // The ctx parameter picks the root. A value starting with 's' or 'c', such as "s42",
            // selects /GenericProject, while a missing, empty or other value such as "w42" selects
            // /WorkElement. The null and length checks must come first, because charAt(0) on an
            // empty string throws.
            String treecontext = context.getRequest().getParameter("ctx");
            if (treecontext != null &&
                treecontext.length() > 0 &&
                (treecontext.charAt(0) == 's' || treecontext.charAt(0) == 'c'))
                return "/GenericProject";
            else
                return "/WorkElement";
        }
        else if (ViewsUtil.isDocumentsView(view))
        {
            // Only documents whose parentSortingRank begins with WBS# or CRI# are selected, and
            // the expression is a fixed string with no request input in it.
            return "/GenericDocument[starts-with(parentSortingRank,'WBS#') or " +
                   "starts-with(parentSortingRank,'CRI#')]";
        }

        // Any view that none of the branches accepts gets null, so callers must handle a missing
        // path.
        return null;
    }
    
    /**
     * Looks the view up case-insensitively in _baseContainer and resolves the class through the
     * metadata store. An unmapped view returns null without touching the store, and a null view
     * throws NullPointerException.
     */
    public static Container getBaseContainer(String view)
    {
        Class container = (Class)_baseContainer.get(view.toLowerCase());
        if (container != null)
            return MetadataUtil.getMetadataStore().getContainerByJavaClass(container);
        else
            return null;
    }

    /**
     * Takes the view from the raw "view" request parameter rather than context.getView(), so the
     * two sources must agree for the answer to match the loader chosen. Returns 1 for scope
     * management, work management and documents, and null for every other view.
     */
    public static Integer getIdsType(OperationContext context)
    {
        String view = context.getRequest().getParameter("view");

        if (ViewsUtil.isScopeManagementView(view))
        {
            return new Integer(1);
        }
        if (ViewsUtil.isWorkManagementView(view))
        {
            return new Integer(1);
        }
        if (ViewsUtil.isDocumentsView(view))
        {
            return new Integer(1);
        }

        return null;
    }

    /**
     * Uses the same view source and the same three views as getIdsType. Scope and work management
     * give 96 and documents give 0. Every other view gets null, which is distinct from the
     * explicit 0 that documents receive.
     */
    public static Integer getInclusions(OperationContext context)
    {
        String view = context.getRequest().getParameter("view");

        if (ViewsUtil.isScopeManagementView(view))
        {
            return new Integer(96);
        }
        if (ViewsUtil.isWorkManagementView(view))
        {
            return new Integer(96);
        }
        if (ViewsUtil.isDocumentsView(view))
        {
            return new Integer(0);
        }

        return null;
    }

    /**
     * Wraps a value in single quotes for use as an XPath string literal, so value 1234 becomes
     * '1234'. A value containing a single quote is refused, since it would end the literal early
     * and change the expression; the parameter name goes into the error message.
     */
    private static String toLiteral(String name, String value)
    {
        if (value != null && value.indexOf('\'') >= 0)
            throw new IllegalArgumentException("Parameter '" + name + "' is invalid");
        return "'" + value + "'";
    }

}
