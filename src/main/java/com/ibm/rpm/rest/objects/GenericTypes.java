/*
 * Builds localized lists of container type ids for three pages: "ScopeManagement",
 * "WorkManagement" and "Documents". getTypeList picks the page and calls getTypes, which walks the
 * view's containers through ViewsUtil. For each container it reads the TYPE_ID constants and pairs
 * each with a label chosen from the container's Java class by getLabel4ContainerClass. For the two
 * management views, addExtraTypes then appends fixed ids with labels to that same list. Each call
 * rebuilds the list and stores it in the page's static field, replacing the earlier one, and
 * returns that same list object.
 */
package com.ibm.rpm.rest.objects;

import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.framework.util.ContainerTypeId;
import com.ibm.rpm.i18n.LabelExtractor;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Constant;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static helpers and static state; the lists it returns hold ContainerTypeId entries
 * pairing an int id with a localized label.
 */
public class GenericTypes
{
    /**
     * Default label for a class that getLabel4ContainerClass does not recognize; it stays empty
     * after the final trim.
     */
    private static final String EMPTY_VALUE = "";
    
    /**
     * Ids appended by addExtraTypes for the work management view. These fields are public and not
     * final, so assigning them at runtime changes the ids that later calls append.
     */
    public static int WBS_CHANGE_REQUEST = 36;
    public static int WBS_RISK_TYPE = 37;
    public static int WBS_ISSUE_TYPE = 39;
    public static int WBS_REQUIREMENT_TYPE = 225;
    public static int WBS_DEFECT_TYPE = 230;
    public static int WBS_SERVICE_REQUEST_TYPE = 231;
    public static int WBS_ACTION_TYPE = 259;
    
    /**
     * Task variants appended after the item types above, also only for the work management view.
     */
    public static int WBS_CHANGE_REQUEST_TASK_TYPE = 236;
    public static int WBS_RISK_TASK_TYPE = 237;
    public static int WBS_ISSUE_TASK_TYPE = 238;
    public static int WBS_DEFECT_TASK_TYPE = 239;
    public static int WBS_SERVICE_REQUEST_TASK_TYPE = 240;
    public static int WBS_REQUIREMENT_TASK_TYPE = 241;
    public static int WBS_ACTION_TASK_TYPE = 260;

    /**
     * Each list is null until getTypeList is first called for its page. Every later call for that
     * page overwrites it with a new list.
     */
    private static ArrayList scopeManagementTypeList = null;
    private static ArrayList workManagementTypeList = null;
    private static ArrayList documentsTypeList = null;

    /**
     * The argument is ignored and no instance state exists; all other members are static.
     */
    public GenericTypes(String type)
    {

    }

    /**
     * Matches with ==, so only the exact listed classes get a label. A subclass, or any other
     * class, falls through every branch and gets EMPTY_VALUE. The order of the branches does not
     * matter, because each branch tests a different class.
     */
    private static String getLabel4ContainerClass(Class innerContainer, Locale locale)
    {
        String retLabel = EMPTY_VALUE;

        // Doc Container
        if (innerContainer == Document.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_document", locale);
        }
        else if (innerContainer == Software.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_software", locale);
        }
        else if (innerContainer == WPDoc.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_wpDocument", locale);
        }
        else if (innerContainer == UrlDocument.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_urlDocument", locale);
        }
        else if (innerContainer == NoteMinutes.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_noteMinutes", locale);
        }
        else if (innerContainer == DelDoc.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_deliveryDocument", locale);
        }
        // WBS Scope Container
        else if (innerContainer == Deliverable.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_deliverable", locale);
        }
        else if (innerContainer == Proposal.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_proposal", locale);
        }
        // WBS Work Container
        else if (innerContainer == Task.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_task", locale);
        }
        else if (innerContainer == WorkProduct.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_workProduct", locale);
        }
        else if (innerContainer == Milestone.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_milestone", locale);
        }
        else if (innerContainer == SummaryTask.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_summaryTask", locale);
        }
        else if (innerContainer == Project.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_project", locale);
        }
        // Scope Managment "Container"
        else if (innerContainer == Requirement.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_requirement", locale);
        }
        else if (innerContainer == Action.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_action", locale);
        }
        else if (innerContainer == Defect.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_defect", locale);
        }
        else if (innerContainer == Issue.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_issue", locale);
        }
        else if (innerContainer == Risk.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_risk", locale);
        }
        else if (innerContainer == ChangeRequest.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_changeRequest", locale);
        }
        else if (innerContainer == ServiceRequest.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_serviceRequest", locale);
        }
        else if (innerContainer == ScopeWorkProduct.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_scopeWorkProduct", locale);
        }
        else if (innerContainer == ScopeDeliverable.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_scopeDeliverable", locale);
        }
        else if (innerContainer == ScopeMilestone.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_scopeMilestone", locale);
        }
        else if (innerContainer == ScopeSummaryTask.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_scopeSummaryTask", locale);
        }
        else if (innerContainer == ScopeTask.class)
        {
            retLabel = LabelExtractor.get("dojo_objectLabel_scopeTask", locale);
        }

        // Trims both looked-up labels and the empty default, so an unmatched class always yields
        // "".
        return retLabel.trim();
    }

    /**
     * Collects the TYPE_ID constants of the containers of a view, skipping type 288.
     */
    private static ArrayList getTypes(String view, Locale locale)
    {
        ArrayList typeNames = new ArrayList();

        // Any exception, such as a failing ViewsUtil call, a bad cast or a non-numeric TYPE_ID for
        // parseInt, is printed here. The entries gathered before the failure are still returned,
        // so the list can be partial rather than empty.
        try
        {
            List cList = ViewsUtil.getContainers(view);
            Iterator iterator = cList.iterator();
            while (iterator.hasNext())
            {
                Container innerContainer = (Container)iterator.next();
                List l1 = innerContainer.getConstants();
                // A container without a constants list adds nothing, and the walk moves on to the
                // next container.
                if (l1 != null)
                {
                    Iterator iterator1 = l1.iterator();
                    while (iterator1.hasNext())
                    {
                        Constant innerConstant = (Constant)iterator1.next();
                        // Both tests compare strings, so 288 is skipped only when the value is
                        // exactly the text "288". A null name or value would throw here, and the
                        // outer catch would then end the whole walk.
                        if (innerConstant.getName().equals("TYPE_ID") == true &&
                                innerConstant.getValue().equals("288") == false)
                        {
                            // A container with constant TYPE_ID = "225" adds ContainerTypeId(225,
                            // label), where the label comes from that container's Java class. A
                            // container that declares several TYPE_ID constants adds one entry for
                            // each of them.
                            typeNames.add(new ContainerTypeId(Integer.parseInt(innerConstant.getValue()), getLabel4ContainerClass(
                                    innerContainer.getJavaClass(), locale)));
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return typeNames;
    }

    /**
     * Mutates the passed list and returns the same object. Nothing checks for ids that getTypes
     * already added, so duplicates are kept. The work management test runs first, so a view that
     * satisfies both tests only takes the work branch. Any other view leaves the list unchanged.
     * Labels here are not trimmed, unlike those from getLabel4ContainerClass.
     */
    public static ArrayList addExtraTypes(ArrayList list, String view, Locale locale)
    {
        String label = null;
        if (ViewsUtil.isWorkManagementView(view))
        {

            // Appends fourteen entries in a fixed order: the seven item types first, then their
            // seven task variants.
            label = LabelExtractor.get("dojo_objectLabel_changeRequest", locale);
            list.add(new ContainerTypeId(WBS_CHANGE_REQUEST, label));
            label = LabelExtractor.get("dojo_objectLabel_risk", locale);
            list.add(new ContainerTypeId(WBS_RISK_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_issue", locale);
            list.add(new ContainerTypeId(WBS_ISSUE_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_requirement", locale);
            list.add(new ContainerTypeId(WBS_REQUIREMENT_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_defect", locale);
            list.add(new ContainerTypeId(WBS_DEFECT_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_serviceRequest", locale);
            list.add(new ContainerTypeId(WBS_SERVICE_REQUEST_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_action", locale);
            list.add(new ContainerTypeId(WBS_ACTION_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_changeRequestTask", locale);
            list.add(new ContainerTypeId(WBS_CHANGE_REQUEST_TASK_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_riskTask", locale);
            list.add(new ContainerTypeId(WBS_RISK_TASK_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_issueTask", locale);
            list.add(new ContainerTypeId(WBS_ISSUE_TASK_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_defectTask", locale);
            list.add(new ContainerTypeId(WBS_DEFECT_TASK_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_serviceRequestTask", locale);
            list.add(new ContainerTypeId(WBS_SERVICE_REQUEST_TASK_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_requirementTask", locale);
            list.add(new ContainerTypeId(WBS_REQUIREMENT_TASK_TYPE, label));
            label = LabelExtractor.get("dojo_objectLabel_actionTask", locale);
            list.add(new ContainerTypeId(WBS_ACTION_TASK_TYPE, label));
        }
        else if (ViewsUtil.isScopeManagementView(view))
        {
            // Appends seven task entries with literal ids that differ from the WBS_*_TASK_TYPE
            // fields. For example, the change request task is 65 here but 236 in the work
            // management view.
            label = LabelExtractor.get("dojo_objectLabel_changeRequestTask", locale);
            list.add(new ContainerTypeId(65, label));
            label = LabelExtractor.get("dojo_objectLabel_riskTask", locale);
            list.add(new ContainerTypeId(66, label));
            label = LabelExtractor.get("dojo_objectLabel_issueTask", locale);
            list.add(new ContainerTypeId(67, label));
            label = LabelExtractor.get("dojo_objectLabel_defectTask", locale);
            list.add(new ContainerTypeId(233, label));
            label = LabelExtractor.get("dojo_objectLabel_serviceRequestTask", locale);
            list.add(new ContainerTypeId(234, label));
            label = LabelExtractor.get("dojo_objectLabel_requirementTask", locale);
            list.add(new ContainerTypeId(235, label));
            label = LabelExtractor.get("dojo_objectLabel_actionTask", locale);
            list.add(new ContainerTypeId(258, label));
        }
        return list;
    }

    /**
     * The page must match one of the three names exactly, including case. Any other page returns
     * null, and a null page throws at the first equals call. Results are never reused, so a call
     * with a different locale gets freshly localized labels.
     */
    public static ArrayList getTypeList(String page, Locale locale)
    {
        ArrayList list = null;
        if (page.equals("ScopeManagement"))
        {
            // Rebuilding replaces the stored list with a new one. A list returned by an earlier
            // call keeps its old contents and is no longer the one stored in the field.
            scopeManagementTypeList = getTypes("ScopeManagement", locale);

            list = addExtraTypes(scopeManagementTypeList, "ScopeManagement", locale);
        }
        else if (page.equals("WorkManagement"))
        {
            workManagementTypeList = getTypes("WorkManagement", locale);

            list = addExtraTypes(workManagementTypeList, "WorkManagement", locale);
        }
        else if (page.equals("Documents"))
        {
            // Documents gets no extra types, so its list holds only the TYPE_ID constants found in
            // the view's containers.
            documentsTypeList = getTypes("Documents", locale);

            list = documentsTypeList;
        }
        return list;
    }

}
