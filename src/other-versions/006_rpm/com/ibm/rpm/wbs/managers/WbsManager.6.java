/*
 * Persists changes to work breakdown structure elements and builds the SQL filters and sub-select
 * joins that other managers use to reach the TMT_WBS table. updateObject is the entry point: it
 * checks the element's modified flags and runs one SP_U_ method per changed field group. When a
 * scope is given, it then saves each related part the scope asks for, such as schedule dates,
 * dependencies, children, financials, custom fields and scorecards, mostly through updateChildren
 * or the manager registered for that container class. getFilter and getFinalCondition produce
 * WHERE text from the inherited containerMap, which maps container classes to TYPE_ID values, and
 * getSubTableJoinCondition picks a join shape based on which manager is asking.
 */
package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.asset.managers.AssetCrossChargeManager;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.xpathparser.XPathContainer;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Contains all logic for Wbs element.
 */
public class WbsManager extends AbstractRPMObjectManager
{
    /**
    * Saves the time code assignments of the work element.
    * @param workElement     <code>WorkElement</code> whose assignments are saved.
    * @param messageContext  <code>MessageContext</code> object with container.
    * @return                <code>WorkElement</code> object
    * @throws SQLException   If a SQL error occurs
    * @throws ParseException If a parse error occurs
    * @throws RPMException   if internalSave method throws meta information existence error.
    */
    private WorkElement saveTimeCodeAssignments(WorkElement workElement,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // The boolean true is passed as the scope, so every time code assignment on the element is
        // processed; updateObject calls this only when scope.isTimeCodeAssignments() is set. The
        // array returned by updateChildren replaces the element's own array, so the caller sees
        // what was saved.
        workElement.setTimeCodeAssignments(
                (TimeCodeAssignment[]) updateChildren(workElement,
                        workElement.getTimeCodeAssignments(), true,
                        messageContext, TimeCodeAssignment.class));

        // Returns the same instance it was given; updateObject does not use the return value.
        return workElement;
    }

    /**
     * Saves up to four schedule date sets (proposed, plan, actual, forecast), skipping any that
     * are null. Each one is tagged with its context name and parented to the element before
     * saving, because all four go through the same manager and share one type.
     */
    private void saveScheduleDates(WorkElement object,
            WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // A single manager instance, looked up by the WbsScheduleDate class name, is reused for
        // all four saves.
        RPMObjectManager manager =
                getManagerInstance(WbsScheduleDate.class.getName());

        WbsScheduleDate proposedDate = object.getProposedDate();
        if (proposedDate != null) {
            // Only the proposed date gets this default: a missing start date falls back to the
            // element's estimated start date. For example, a proposed date with no start on an
            // element estimated to start on the 3rd is saved starting on the 3rd.
            if (proposedDate.getStartDate() == null) {
                proposedDate.setStartDate(object.getEstimatedStartDate());
            }
            // The context name and parent must be set before internalSave so that the saved record
            // is tied to this element and identified as the proposed set.
            proposedDate.setContextName(WbsScheduleDate.PROPOSED);
            proposedDate.setParent(object);
            // The saved object is kept only in the local variable; the element still holds the
            // object it had before.
            proposedDate = (WbsScheduleDate) manager
                    .internalSave(proposedDate, null, messageContext);
        }

        WbsScheduleDate planDate = object.getPlanDate();
        if (planDate != null) {
            planDate.setContextName(WbsScheduleDate.PLAN);
            planDate.setParent(object);
            planDate = (WbsScheduleDate) manager
                    .internalSave(planDate, null, messageContext);
        }

        WbsScheduleDate actualDate = object.getActualDate();
        if (actualDate != null) {
            actualDate.setContextName(WbsScheduleDate.ACTUAL);
            actualDate.setParent(object);
            actualDate = (WbsScheduleDate) manager
                    .internalSave(actualDate, null, messageContext);
        }

        WbsScheduleDate forecastDate = object.getForecastDate();
        if (forecastDate != null) {
            forecastDate.setContextName(WbsScheduleDate.FORECAST);
            forecastDate.setParent(object);
            forecastDate = (WbsScheduleDate) manager
                    .internalSave(forecastDate, null, messageContext);
        }
    }

    /**
    * Gets filter for not deleted work elements.
    * @return SQL string representing the filter
    */
    public String getFilter()
    {
        // Builds the base condition "TMT_WBS.ELEMENT_ID IS NOT NULL  AND TMT_WBS.REC_STATUS !=
        // 'D'", which keeps rows that have an id and are not marked with status D. The TYPE_ID
        // restriction is appended after it.
        StringBuffer filter = new StringBuffer();
        filter.append("TMT_WBS.ELEMENT_ID");
        filter.append(" IS NOT NULL ");
        filter.append(" AND ");
        filter.append("TMT_WBS.REC_STATUS");
        filter.append(" != 'D'");

        //filter only work elements
        Collection typeIds = containerMap.getTypeIds(WorkElement.class);
        // appendIn turns the work element type ids from containerMap into a TYPE_ID IN (...)
        // clause, so rows of other types stored in TMT_WBS are left out.
        SqlBuffer buffer = new SqlBuffer();
        buffer.appendIn("TMT_WBS.TYPE_ID", typeIds);

        filter.append(" AND ");
        filter.append(buffer.toString());

        return filter.toString();
    }

    /**
    * Method returns final condition appended to filter and containers
    * condition.
    * @param container <code>XPathContainer</code>
    * @return final condition <code>String</code>
    * @throws RPMException if error occurs
    */
    private String getFinalCondition(XPathContainer container)
            throws RPMException
    {
        // Starts from getFilter, which already limits TYPE_ID to all work element types, and then
        // adds a second TYPE_ID restriction for the container's own type. For a Task container,
        // the text holds both IN lists followed by the container's XPath condition, so only task
        // rows that match the predicate stay.
        SqlBuffer finalCondition = new SqlBuffer(getFilter());
        Collection typeIds = containerMap.getTypeIds(container.getType());
        finalCondition.appendIn("TMT_WBS.TYPE_ID", typeIds);
        finalCondition.appendCondition(container.getCondition());
        return finalCondition.toString();
    }
    
    /**
    * {@inheritDoc}
    */
    protected JoinCondition getSubTableJoinCondition(
            RPMObjectManager manager, XPathContainer container,
            String contextName)
    throws RPMException
    {
        // Each supported branch below assigns a condition. In the unsupported branch, nothing is
        // assigned here and the outcome is left to ExceptionUtil.
        JoinCondition joinCondition = null;
        //in case when wbs manager needs to get wbs (sub-table)
        if (manager instanceof WbsManager)
        {
            // in case the sub-table field is children
            if (container.getFieldName().equals("children"))
            {
                // For the children field, the parent's ELEMENT_ID must appear as PARENT_ID of a
                // TMT_WBS row that passes the final condition, which gives the shape ELEMENT_ID IN
                // (SELECT PARENT_ID FROM TMT_WBS WHERE ...). This selects the parents of the
                // matching children.
                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.ELEMENT_ID", "TMT_WBS.PARENT_ID", "TMT_WBS",
                        getFinalCondition(container));
            }
            else 
            {
                // For any other WbsManager field, the sub-select is limited by the base filter and
                // the generic project types only. The container's own condition is not added in
                // this branch.
                SqlBuffer finalCondition = new SqlBuffer(getFilter());
                
                //Select only generic projects
                Collection typeIds = 
                    containerMap.getTypeIds(GenericProject.class);
                
                finalCondition.appendIn("TMT_WBS.TYPE_ID", typeIds);
                
                //returning JoinCondition for GenericProject
                //like: TMT_WBS.PROJECT_ID IN
                //        (SELECT TMT_WBS.ELEMENT_ID FROM... WHERE...)
                joinCondition = JoinCondition.createSubSelect(
                        "TMT_WBS.PROJECT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                        finalCondition.toString());
            }
        }
        else if (manager instanceof AssetCrossChargeManager)
        {
            // Links asset cross charges through PROJECT_CLIENT_ID to the ELEMENT_ID of work
            // elements that pass the container's final condition.
            joinCondition = JoinCondition.createSubSelect(
                    "ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID",
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(container));
        }
        else if (manager instanceof PortfoliosManager)
        {
            // returning JoinCondition for Portfolios
            // like:
            // TMT_PORTFOLIOS.ELEMENT_ID IN (SELECT
            // TMT_PORTFOLIOS.PARENT_ID FROM... WHERE...)
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_PORTFOLIOS.ELEMENT_ID", "TMT_PORTFOLIOS.PARENT_ID",
                    "TMT_PORTFOLIOS", null);
            // appendWhere opens the WHERE of the outer portfolio sub-select, so the following
            // appendSubSelect nests inside it. The result is TMT_PORTFOLIOS.ELEMENT_ID IN (SELECT
            // PARENT_ID FROM TMT_PORTFOLIOS WHERE TMT_PORTFOLIOS.ELEMENT_ID IN (SELECT
            // TMT_WBS.ELEMENT_ID ... final condition)), which selects the portfolios that directly
            // contain a matching work element.
            joinCondition.appendWhere();
            joinCondition.appendSubSelect("TMT_PORTFOLIOS.ELEMENT_ID",
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                    getFinalCondition(container));
        }
        else if (manager instanceof TimesheetApprovalStatusManager)
        {
            //returning JoinCondition for work elements
            joinCondition = new JoinCondition();
            // The condition starts out empty and gets a single sub-select that uses only the base
            // filter. Approval status rows therefore join to any non-deleted work element, without
            // the container's type or predicate.
            joinCondition.appendSubSelect(
                    "TIMESHEET_APPROVAL_STATUS.ELEMENT_ID",
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFilter());
        }

        else // unsupported manager
        {
            // Managers not covered above are reported as an unsupported sub-table join.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        // Returns null only if the unsupported-manager handler returns normally.
        return joinCondition;
    }
    /**
     * {@inheritDoc}
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, 
            MessageContext messageContext) 
        throws SQLException, RPMException, ParseException
    {
        // The scope may be null. In that case only the field-level SP_U_ updates and the Task
        // actuals at the end run, and no related parts are saved.
        WorkElementScope scope = (WorkElementScope) rpmScope;
        WorkElement workelement = (WorkElement) rpmObject;
        //-----------when any of these fields is changed, SP need to be executed
        boolean bGenericProject = isGenericProject(workelement);

        // A change to either estimated date triggers the start and finish update. The blocks that
        // follow each test their own modified flags, in this order: dates, description, method,
        // name, asset, published, stage, constraint, default project.
        boolean bDatesModified = (workelement.testEstimatedStartDateModified()
                || workelement.testEstimatedFinishDateModified());
        if (bDatesModified){
            SP_U_WBS_START_FINISH_DATES(workelement, messageContext);
        }
        boolean bDesc = (workelement.testExternalIDModified()
                || workelement.testRankModified()
                || workelement.testReferenceNumberModified());
        // An opportunity's probability change also counts as a description change, but only for a
        // generic project with a non-null scope that has opportunity enabled and a non-null
        // opportunity. The short-circuit order keeps the GenericProject cast and getOpportunity()
        // from running on other elements.
        bDesc = bDesc 
                || (bGenericProject && scope != null && scope.isOpportunity() 
                        && ((GenericProject) workelement).getOpportunity() != null
                        && ((GenericProject) workelement).getOpportunity()
                                .testProbabilityPercentModified());
        if (bDesc) {
            SP_U_DESCRIPTION(workelement, messageContext);
        }
        // Only generic projects carry an assignment type, so the method update is limited to them.
        boolean bMethodModified = bGenericProject
                && ((GenericProject) workelement).testAssignmentTypeModified();
        if (bMethodModified){
            SP_U_WBS_METHOD(workelement, messageContext);
        }
        if (workelement.testNameModified()){
            SP_U_WBS_NAME(workelement, messageContext);
        }
        // Either the asset code or the asset itself changing triggers one asset update call.
        if (workelement.testAssetCodeModified() || workelement.testAssetModified()){
            SP_U_WBS_ASSET(workelement, messageContext);
        }
        if (bGenericProject){
            GenericProject genericProject = (GenericProject) workelement;
            // The published flag exists only on GenericProject, so it is checked after the cast.
            if (genericProject.testPublishedModified())
                SP_U_PUBLISHED(genericProject, messageContext);
        }
        if (workelement.testStateModified()){
            // A change to the element's state is written through SP_U_STAGE_ID.
            SP_U_STAGE_ID(rpmObject, messageContext);
        }
        if (rpmObject instanceof SimpleNode)
        {
            // Constraint date and type exist only on SimpleNode, and a change to either one
            // triggers a single constraint update.
            SimpleNode node = (SimpleNode) rpmObject;
            // Both flags are checked together so that a change to only the date or only the type
            // still calls SP_U_CONSTRAINT once.
            if (node.testConstraintDateModified() 
                || node.testConstraintTypeModified())
            {
                SP_U_CONSTRAINT(node, messageContext);
            }
        }
        // Runs only when the default project flag was modified and its new value is true. Setting
        // it to false or null makes no call, and the null check comes first so the value can be
        // unboxed safely.
        if (bGenericProject && ((GenericProject)rpmObject).testDefaultProjectModified() 
                && ((GenericProject)rpmObject).getDefaultProject() != null
                && ((GenericProject)rpmObject).getDefaultProject())
        {
            SP_U_DEFAULT_PROJECT((GenericProject)rpmObject, messageContext);
        }
        
        //then, processing children one by one.
        if (scope != null)
        {

            //ProjectDetailsEntry Opportunity
            if (scope.isOpportunity() && bGenericProject 
                    && ((GenericProject)rpmObject).testOpportunityModified())
            {
                // The Opportunity is saved by the manager registered under its class name, which
                // is cast to ProjectDetailsManager, and no scope is passed.
                ProjectDetailsManager projMgr =
                    (ProjectDetailsManager) getManagerInstance(Opportunity.class.getName());
                projMgr.internalSave(((GenericProject)rpmObject).getOpportunity(), 
                        null, messageContext);
            }
            //EntryResourceTaskAssignment
            if (scope.getResourceTaskAssignments() != null)
            {
                // The nested scope for resource task assignments is passed on as it stands. The
                // array this returns is not assigned back to the element.
                updateChildren(rpmObject,
                        ((WorkElement) rpmObject).getResourceTaskAssignments(), 
                        scope.getResourceTaskAssignments(), messageContext, null);
            }
            //ScheduleDates for Task and Milestone
            if (scope.isScheduleDates() 
                    && (workelement instanceof Task || workelement instanceof Milestone))
            {
                // Schedule dates are saved only for Task and Milestone elements, even when the
                // scope requests them.
                saveScheduleDates(workelement, scope, messageContext);
            }
            
            //RTF Assignments
            if (scope.isRtfAssignments())
                 saveRtfAssignments(workelement, rpmScope, messageContext);
            //Attribute Assignments
            if (scope.isAttributeAssignments())
                saveAttributeAssignments(workelement, messageContext);
            // Related attribute assignments need both the scope flag and a generic project.
            if (scope.isRelatedAttributeAssignments() && bGenericProject)
                saveChildrenAttributeAssignments((GenericProject) rpmObject, messageContext);
            //Dependencies
            if (scope.isDependencies())
                saveDependencies(workelement,messageContext, false);
            //FavouriteActivities
            if (scope.getFavoriteActivities() != null)
                saveFavoriteActivities(workelement, messageContext);
            
            // Children and worksheet financials are handled only for AggregateNode elements.
            if (workelement instanceof AggregateNode)
            {
                AggregateNode node = (AggregateNode) workelement;
                // The children's own scope is passed to updateChildren, so each child is saved
                // with that nested scope. The returned array replaces the node's children.
                if (scope.getChildren() != null)
                {
                    //child processing
                    node.setChildren((WorkElement[]) 
                            updateChildren(workelement, node.getChildren(), 
                                scope.getChildren(), messageContext, WorkElement.class));
                }
                // Worksheet financials are saved through the WorksheetFinancial manager with the
                // nested financial scope.
                if (scope.getWorksheetFinancials() != null) {
                    updateFinancials(
                            ((AggregateNode) workelement).getWorksheetFinancials(),
                            WorksheetFinancial.class, scope.getWorksheetFinancials(),
                            messageContext);
                }
            }
            // The boolean scope.isOrganizationalAssignments() is passed as the scope argument. The
            // returned array always replaces the project's organizational assignments, including
            // when the flag is false.
            if (bGenericProject){
                GenericProject genProject = (GenericProject) workelement;
                genProject.setOrganizationalAssignments(
                        (ProjectOrganizationalAssignment[]) updateChildren(genProject,
                                genProject.getOrganizationalAssignments(),
                                scope.isOrganizationalAssignments(), 
                                messageContext, null));
            }
            //WBS Financials
            if (scope.getWbsFinancials() != null)
                updateFinancials(workelement.getWbsFinancials(), WbsFinancial.class,
                        scope.getWbsFinancials(), messageContext);
            
            //Document Folder
            if (scope.getDocumentFolder() != null)
            {
                // The document folder is saved only when the scope has a nested folder scope.
                saveDocumentFolder(workelement, scope, messageContext);
            }
            
            // Runs before the custom field save below, so whatever it sets on the assignments is
            // in place when they are saved.
            propagateContextName(workelement, workelement.getCustomFieldAssignments());
            //CustomFieldAssignments
            workelement.setCustomFieldAssignments(
                    (CustomFieldAssignment[]) updateChildren(workelement, 
                            workelement.getCustomFieldAssignments(), 
                            scope.isCustomFieldAssignments(), messageContext, null));

            //TimeCode Assignments
            if (scope.isTimeCodeAssignments()){
                // Time code assignments are saved only when the scope flag is set. The method
                // updates the element's array in place.
                saveTimeCodeAssignments(workelement, messageContext);
            }
            // The element is cast to GenericProject here without a bGenericProject test.
            // Scorecards are saved entry by entry with the nested scope.
            if (scope.getAssignedScorecards() != null)
                saveAssignedScorecards((GenericProject) rpmObject, 
                        scope, messageContext);
            // The related scorecard scope covers the action, defect, issue and other per-category
            // scorecard lists of the project.
            if (scope.getRelatedAssignedScorecards() != null)
                saveScopeAssignedScorecard((GenericProject) rpmObject, 
                        scope, messageContext);
                
            // Time codes are written only when the scope asks for them and timecode 1 or timecode
            // 2 actually changed.
            if (scope.isTimeCodes() && (workelement.testTimeCode1Modified() 
                        || workelement.testTimeCode2Modified()))
            {
                SP_U_WBS_TIMECODES(rpmObject, messageContext);
            }
        }
        // Sits outside the scope block, so a Task whose completed duration percentage changed has
        // its actuals updated even when the scope is null.
        if ((rpmObject instanceof Task) && ((Task)rpmObject).testPercentageDurationCompletedModified())
        {
            Task task = (Task) rpmObject;
            SP_U_ACTUAL(task, messageContext);
        }
        
        // Returns the same object, with child arrays replaced wherever updateChildren results were
        // assigned back.
        return rpmObject;
    }

    /**
     * Saves each financial with the manager of the given container class.
     * 
     * @param financials the financials to save
     * @param container class of the financial container
     * @param scope <code>FinancialScope</code>
     * @param messageContext the <code>MessageContext</code>
     * @throws RPMException if error occurs
     * @throws SQLException if an SQL error occurs
     * @throws ParseException if a parse error occurs
     */
    private void updateFinancials(AbstractFinancial[] financials,
            Class container, FinancialScope scope,
            MessageContext messageContext)
    throws RPMException, SQLException, ParseException
    {
        // A null or empty array does nothing. Otherwise the manager is fetched once from the
        // factory by the container class name (WbsFinancial or WorksheetFinancial), and each
        // financial is saved with the same scope.
        if (financials != null && financials.length != 0)
        {
            FinancialManager manager = (FinancialManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(container.getName());
            for (int i = 0; i < financials.length; i++)
            {
                manager.internalSave(financials[i], scope, messageContext);
            }
        }
    }

    /**
     * Updates or create scorecards assigned to the generic project
     * 
     * @param gp GenericProject
     * @param scope <code>WorkElementScope</code>
     * @param messageContext the <code>MessageContext</code>
     * @throws RPMException if error occurs
     * @throws SQLException if error occurs while interpreting returned values
     * @throws ParseException if error occurs while parsing date
     */
    private void saveAssignedScorecards(GenericProject gp,
            WorkElementScope scope, MessageContext messageContext)
    throws RPMException, SQLException, ParseException 
    {
        // Each scorecard is replaced in place by the object updateChild returns, and the array is
        // then set back on the project. A null array is left as it is.
        AssignedScorecard asc[] = gp.getAssignedScorecards();
        
        if (asc != null)
        {
            for (int i = 0; i < asc.length; i++ ) 
            {
                asc[i] = 
                    (AssignedScorecard) updateChild(gp, asc[i], 
                            scope.getAssignedScorecards(), messageContext);
            }
            gp.setAssignedScorecards(asc);
        }
    }

    /**
     * Updates or create scorecards assigned to gp, from wilcard scope
     * 
     * @param gp GenericProject
     * @param scope <code>WorkElementScope</code>
     * @param messageContext the <code>MessageContext</code>
     * @throws RPMException if error occurs
     * @throws SQLException if error occurs while interpreting returned values
     * @throws ParseException if error occurs while parsing date
     */
    private void saveScopeAssignedScorecard(GenericProject gp,
            WorkElementScope scope, MessageContext messageContext)
    throws RPMException, SQLException, ParseException 
    {
        // Handles seven scorecard lists (action, defect, issue, service request, risk,
        // requirement, change request) the same way: each non-null list is saved with the shared
        // related scope and replaced by the result. Null lists are skipped and stay null.
        AssignedScorecard asc[] = gp.getActionAssignedScorecards();
        if (asc != null)
        {
            gp.setActionAssignedScorecards((AssignedScorecard[])
                    updateChildren(gp, asc, 
                            scope.getRelatedAssignedScorecards(), messageContext, null));
        }
        
        asc = gp.getDefectAssignedScorecards();
        if (asc != null)
        {
            gp.setDefectAssignedScorecards((AssignedScorecard[]) 
                updateChildren(gp, asc, 
                        scope.getRelatedAssignedScorecards(), messageContext, null));
        }
        
        asc = gp.getIssueAssignedScorecards();
        if (asc != null)
        {
            gp.setIssueAssignedScorecards((AssignedScorecard[]) 
                updateChildren(gp, asc, 
                        scope.getRelatedAssignedScorecards(), messageContext, null));
        }
        
        asc = gp.getServiceRequestAssignedScorecards();
        if (asc != null)
        {
            gp.setServiceRequestAssignedScorecards((AssignedScorecard[]) 
                updateChildren(gp, asc, 
                        scope.getRelatedAssignedScorecards(), messageContext, null));
        }
        
        asc = gp.getRiskAssignedScorecards();
        if (asc != null)
        {
            gp.setRiskAssignedScorecards((AssignedScorecard[]) 
                updateChildren(gp, asc, 
                        scope.getRelatedAssignedScorecards(), messageContext, null));
        }
        
        asc = gp.getRequirementAssignedScorecards();
        if (asc != null)
        {
            gp.setRequirementAssignedScorecards((AssignedScorecard[]) 
                updateChildren(gp, asc, 
                        scope.getRelatedAssignedScorecards(), messageContext, null));
        }
        
        asc = gp.getChangeRequestAssignedScorecards();
        if (asc != null)
        {
            gp.setChangeRequestAssignedScorecards((AssignedScorecard[]) 
                updateChildren(gp, asc, 
                        scope.getRelatedAssignedScorecards(), messageContext, null));
        }
    }

    /**
    * Method for saving workElement dependencies.
    * @param workelement    <code>WorkElement</code>
    * @param messageContext  <code>MessageContext</code> object with container.
    * @param isDelta true if it contains delta
    * @return                <code>WorkElement</code> object
    * @throws RPMException   if internalSave method throws meta information existence error.
    * @throws ParseException If a parse error occurs
    * @throws SQLException   if an SQL error occurs
    */
    private WorkElement saveDependencies(WorkElement workelement,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException
    {
        // A null dependency array is left untouched. Otherwise each non-null dependency is saved
        // by the DependenciesManager with no scope and collected in temp.
        if (workelement.getDependencies() != null)
        {
            ArrayList temp = new ArrayList();
            ElementDependency[] children = workelement.getDependencies();
            DependenciesManager dependencyManager = (DependenciesManager) 
                getManagerInstance(ElementDependency.class.getName());
            for (int i = 0; i < children.length; i++)
            {
                if (children[i] != null)
                {
                    dependencyManager.internalSave(children[i], null, messageContext);
                    temp.add(children[i]);
                }
            }
            // The array is rebuilt only when at least one entry was saved, which drops null
            // entries; for example, [a, null, b] becomes [a, b]. If every entry is null, temp
            // stays empty and the original array, nulls included, is set back.
            if (temp.size() > 0)
            {
                children = new ElementDependency[temp.size()];
                temp.toArray(children);
            }
            workelement.setDependencies(children);
        }
        // Returns the same instance; updateObject ignores the result.
        return workelement;
    }
}
