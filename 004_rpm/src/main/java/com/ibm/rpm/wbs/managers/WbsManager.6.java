package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.financial.checkpoints.FinancialCheckpoint;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.util.FinancialBusinessLogicUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.managers.ScorecardManager;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.managers.DefaultStepManager;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 *   Portfolio Manager handles the persiance of Wbs objects.
 */

public class WbsManager extends AbstractRPMObjectManager {

    /**
     *  Saves the scoped related fields of the given WorkElement.
     */

    private void updateScopedFields(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
            WorkElementScope scope, WorkElement workelement, boolean bGenericProject) throws SQLException,
            RPMException,

            ParseException {
        // A null scope saves none of the related data below.
        if (scope != null) {
            // With && binding tighter than ||, the asset row is written when the asset is scoped
            // and modified, or the asset code is scoped and modified; either one is enough.
            if (scope.isAsset() && workelement.testAssetModified() || scope.isAssetCode()
                    && workelement.testAssetCodeModified()) {
                SP_U_WBS_ASSET(workelement, messageContext);
            }
            // if stateId was modified in the workelement then
            // update stateId in all related disjoined objects
            if (scope.isState() && workelement.testStateModified())
                SP_U_STAGE_ID(rpmObject, messageContext);
            if (scope.getResourceTaskAssignments() != null) {
                updateChildren(rpmObject, ((WorkElement) rpmObject).getResourceTaskAssignments(), scope
                        .getResourceTaskAssignments(), messageContext, null);
            }
            // save schedule dates, only if workElement is task or milestone.
            if (scope.isScheduleDates() && (workelement instanceof Task || workelement instanceof Milestone)) {
                // Schedule dates are saved only for a Task or Milestone, even when they are in
                // scope.
                saveScheduleDates(workelement, scope, messageContext);
            }
            if (scope.isRtfAssignments()) {
                saveRtfAssignments(workelement, rpmScope, messageContext);
            }
            if (scope.isAttributeAssignments()) {
                saveAttributeAssignments(workelement, messageContext);
            }
            // Related attribute assignments need a generic project, since rpmObject is cast to
            // GenericProject.
            if (scope.isRelatedAttributeAssignments() && bGenericProject) {
                saveChildrenAttributeAssignments((GenericProject) rpmObject, messageContext);
            }
            if (scope.getDependencies() != null) {
                saveDependencies(workelement, scope.getDependencies(), messageContext);
            }
            if (scope.getDefaultSteps() != null) {
                // saveFavoriteActivities returns at once for any element that is not a
                // GenericProject.
                saveFavoriteActivities(workelement, messageContext);
            }
            if (workelement instanceof AggregateNode) {
                AggregateNode node = (AggregateNode) workelement;
                // The saved children replace the node's array, so callers see what updateChildren
                // returned.
                if (scope.getChildren() != null) {
                    node.setChildren((WorkElement[]) updateChildren(workelement, node.getChildren(), scope
                            .getChildren(), messageContext, WorkElement.class));
                }
                if (scope.getWorksheetFinancials() != null) {
                    updateFinancials(((AggregateNode) workelement).getWorksheetFinancials(),
                            WorksheetFinancial.class, scope.getWorksheetFinancials(), messageContext);
                }
            }
            if (bGenericProject) {
                GenericProject genProject = (GenericProject) workelement;
                if (scope.isOpportunity() && genProject.testOpportunityModified()) {
                    OpportunityManager projMgr = (OpportunityManager) getManagerInstance(Opportunity.class.getName());
                    projMgr.internalSave(((GenericProject) rpmObject).getOpportunity(), null, messageContext);
                }
                // Organizational assignments pass through updateChildren for every generic
                // project; the scope flag, not this branch, decides whether they are saved.
                genProject.setOrganizationalAssignments((ProjectOrganizationalAssignment[]) updateChildren(genProject,
                        genProject.getOrganizationalAssignments(), scope.isOrganizationalAssignments(), messageContext,
                        null));
            }
            if (scope.getWbsFinancials() != null) {
                updateFinancials(workelement.getWbsFinancials(),
                        WbsFinancial.class,

                        scope.getWbsFinancials(), messageContext);
            }
            if (scope.getDocumentFolder() != null) {
                saveDocumentFolder(workelement, scope, messageContext);
            }
            // Context names are set on the custom field assignments before they are saved.
            propagateContextName(workelement, workelement.getCustomFieldAssignments());
            // Custom field assignments always go through updateChildren; the scope flag is passed
            // in rather than tested here.
            workelement.setCustomFieldAssignments((CustomFieldAssignment[]) updateChildren(workelement, workelement
                    .getCustomFieldAssignments(), scope.isCustomFieldAssignments(), messageContext, null));
            if (scope.isTimeCodeAssignments()) {
                saveTimeCodeAssignments(workelement, messageContext);
            }
            if (scope.getAssignedScorecards() != null) {
                saveAssignedScorecards((GenericProject) rpmObject, scope, messageContext);
            }
            if (scope.getScopeScorecards() != null) {
                saveScopeScorecards((GenericProject) rpmObject, scope, messageContext);
            }
            // Time codes are written only when they are in scope and at least one of the two was
            // modified.
            if (scope.isTimeCodes() && (workelement.testTimeCode1Modified() || workelement.testTimeCode2Modified())) {
                SP_U_WBS_TIMECODES(rpmObject, messageContext);
            }
        }
    }

    /**
     * Passes true instead of a scope, so every time code assignment on the element is saved
     * whenever this runs.
     */
    private WorkElement saveTimeCodeAssignments(WorkElement workElement, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        workElement.setTimeCodeAssignments((TimeCodeAssignment[]) updateChildren(workElement, workElement
                .getTimeCodeAssignments(), true, messageContext, TimeCodeAssignment.class));
        return workElement;
    }

    /**
     *  Saves workElement.proposedDate,workElement.planDate,
     *  workElement.actualDate, workElement.forecastDate
     */

    private void saveScheduleDates(WorkElement object, WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        RPMObjectManager scheduleDateManager = getManagerInstance(WbsScheduleDate.class.getName());
        WbsScheduleDate proposedDate = object.getProposedDate();
        if (proposedDate != null) {
            if (proposedDate.getStartDate() == null) {
                // A proposed date with no start takes the element's estimated start before it is
                // saved; the other three dates get no such default.
                proposedDate.setStartDate(object.getEstimatedStartDate());
            }
            // All four dates go through one manager, so the context name is what tells proposed,
            // plan, actual and forecast apart; the parent ties each to this element.
            proposedDate.setContextName("proposedDate");
            proposedDate.setParent(object);
            proposedDate = (WbsScheduleDate) scheduleDateManager.internalSave(proposedDate, null, messageContext);
        }
        WbsScheduleDate planDate = object.getPlanDate();
        if (planDate != null) {
            planDate.setContextName("planDate");
            planDate.setParent(object);
            planDate = (WbsScheduleDate) scheduleDateManager.internalSave(planDate, null, messageContext);
        }
        WbsScheduleDate actualDate = object.getActualDate();
        if (actualDate != null) {
            actualDate.setContextName("actualDate");
            actualDate.setParent(object);
            actualDate = (WbsScheduleDate) scheduleDateManager.internalSave(actualDate, null, messageContext);
        }
        WbsScheduleDate forecastdate = object.getForecastDate();
        if (forecastdate != null) {
            forecastdate.setContextName("forecastDate");
            forecastdate.setParent(object);
            forecastdate = (WbsScheduleDate) scheduleDateManager.internalSave(forecastdate, null, messageContext);
        }
    }

    /**
     * <p>
     * Call the processFinancialMatrixLines method on the financials before saving.
     * </p>
     * 
     * @param financials   Financials to update.
     * @param container   Container to instantiate
     * @param scope   Scope of related financials to persist
     * @param messageContext   Message context
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */

    private void updateFinancials(AbstractFinancial[] financials, Class container, FinancialScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException {
        // A null or empty array is a no-op, which also keeps financials[0] below from failing.
        if (financials == null || financials.length == 0){
            return;
        }
        // The checkpoint, and at line 230 the timephase manager, are chosen from the first entry's
        // class, so every entry is expected to be of that same class.
        FinancialCheckpoint checkpoint = (FinancialCheckpoint) ContainerToCheckpointMap.getCheckpoint(financials[0]);
        // Processing, saving and timephase work all run only inside this branch; with no
        // checkpoint for the container nothing here is saved.
        if (checkpoint != null && !checkpoint.validateFinancials(messageContext, financials)) {
        	FinancialBusinessLogicUtil.printResult( financials , "BEFORE: processFinancialMatrixLines" );
            // Process Financial Matrix Lines, Columns
            FinancialBusinessLogicUtil.processFinancialMatrixLines(financials);
            FinancialBusinessLogicUtil.printResult( financials , "BEFORE:processFinancialMatrixColumns" );           
            FinancialBusinessLogicUtil.processFinancialMatrixColumns(financials);
            FinancialBusinessLogicUtil.printResult( financials , "AFTER:processFinancialMatrixColumns" );           

            // Save modified financials
            FinancialManager manager = (FinancialManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                    container.getName());
            for (int i = 0; i < financials.length; i++) {
                // Each financial is saved with the same scope, which may be null; a null scope
                // still saves the financials but skips the timephase step below.
                manager.internalSave(financials[i], scope, messageContext);
                FinancialBusinessLogicUtil.printResult( financials , "AFTER: manager.internalSave(financials[i]" );           
            }
            FinancialBusinessLogicUtil.printResult( financials , "AFTER ALL  manager.internalSave(financials[]" );           

            //Process Timephase matrix
            if (scope != null && (scope.isActualTimePhased() || scope.isEstimateTimePhased())){
                FinancialBusinessLogicUtil.saveUpdateTimephasedToBD(financials, messageContext,
                        getManagerInstance(financials[0].getClass().getName()));
                FinancialBusinessLogicUtil.printResult( financials , "AFTER:wbsManager.saveUpdateTimephasedToBD" );           
            }
        }
    }

    private void saveAssignedScorecards(GenericProject project, WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        AssignedScorecard[] scoreCards = project.getAssignedScorecards();
        if (scoreCards != null) {
            for (int i = 0; i < scoreCards.length; i++) {
                // Each scorecard is replaced in place by the object the save returns, and the same
                // array is set back on the project.
                scoreCards[i] = (AssignedScorecard) updateChild(project, scoreCards[i], scope.getAssignedScorecards(),
                        messageContext);
            }
            project.setAssignedScorecards(scoreCards);
        }
    }

    /**
     * Each of the seven scope scorecards is saved only when present, all with the same scorecard
     * scope.
     */
    private void saveScopeScorecards(GenericProject project, WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        ScorecardManager manager = (ScorecardManager) getManagerInstance(Scorecard.class.getName());
        if (project.getActionScorecard() != null)
            manager.internalSave(project.getActionScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getDefectScorecard() != null)
            manager.internalSave(project.getDefectScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getIssueScorecard() != null)
            manager.internalSave(project.getIssueScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getServiceRequestScorecard() != null)
            manager.internalSave(project.getServiceRequestScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getRiskScorecard() != null)
            manager.internalSave(project.getRiskScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getRequirementScorecard() != null)
            manager.internalSave(project.getRequirementScorecard(), scope.getScopeScorecards(), messageContext);
        if (project.getChangeRequestScorecard() != null)
            manager.internalSave(project.getChangeRequestScorecard(), scope.getScopeScorecards(), messageContext);
    }

    /**
     *  Saves dependencies.
     *  
     */

    private WorkElement saveDependencies(WorkElement workelement, ElementDependencyScope scope,
            MessageContext messageContext) throws RPMException, ParseException, SQLException {
        if (workelement.getDependencies() != null) {
            ArrayList temp = new ArrayList();
            ElementDependency[] children = workelement.getDependencies();
            DependenciesManager dependencyManager = (DependenciesManager) getManagerInstance(ElementDependency.class.getName());
            for (int i = 0; i < children.length; i++) {
                if (children[i] == null)
                    continue;
                dependencyManager.internalSave(children[i], scope, messageContext);
                temp.add(children[i]);
            }
            // If every entry is null the original array, nulls included, is set back unchanged;
            // otherwise the nulls are dropped and the array is rebuilt from the saved entries.
            if (temp.size() > 0) {
                children = new ElementDependency[temp.size()];
                temp.toArray(children);
            }
            workelement.setDependencies(children);
        }
        return workelement;
    }

    private void saveFavoriteActivities(WorkElement workElement, MessageContext messageContext) throws RPMException,
            ParseException, SQLException {
        if (!(workElement instanceof GenericProject))
            return;
        GenericProject project = (GenericProject) workElement;
        DefaultStep[] favoriteActivities = project.getDefaultSteps();
        if (favoriteActivities != null) {
            ArrayList temp = new ArrayList();
            DefaultStepManager manager = (DefaultStepManager) getManagerInstance(DefaultStep.class.getName());
            for (int i = 0; i < favoriteActivities.length; i++) {
                if (favoriteActivities[i] == null)
                    continue;
                manager.internalSave(favoriteActivities[i], null, messageContext);
                temp.add(favoriteActivities[i]);
            }
            // As with dependencies, an array holding only nulls is kept as is; otherwise null
            // entries are removed.
            if (temp.size() > 0) {
                favoriteActivities = new DefaultStep[temp.size()];
                temp.toArray(favoriteActivities);
            }
            project.setDefaultSteps(favoriteActivities);
        }
    }

    private void saveChildrenAttributeAssignments(GenericProject genericProject, MessageContext messageContext)
            throws RPMException, ParseException, SQLException {
        AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());

        AttributeAssignment[] actionAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getActionAttributeAssignments(), new Action(), messageContext);
        genericProject.setActionAttributeAssignments(actionAttributeAssignments);

        AttributeAssignment[] changeRequestAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getChangeRequestAttributeAssignments(),
                new ChangeRequest(), messageContext);
        genericProject.setChangeRequestAttributeAssignments(changeRequestAttributeAssignments);

        AttributeAssignment[] defectAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getDefectAttributeAssignments(), new Defect(), messageContext);
        genericProject.setDefectAttributeAssignments(defectAttributeAssignments);

        AttributeAssignment[] issueAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getIssueAttributeAssignments(), new Issue(), messageContext);
        genericProject.setIssueAttributeAssignments(issueAttributeAssignments);

        AttributeAssignment[] requirementAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getRequirementAttributeAssignments(),
                new Requirement(), messageContext);
        genericProject.setRequirementAttributeAssignments(requirementAttributeAssignments);

        AttributeAssignment[] riskAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getRiskAttributeAssignments(), new Risk(), messageContext);
        genericProject.setRiskAttributeAssignments(riskAttributeAssignments);

        AttributeAssignment[] serviceRequestAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getServiceRequestAttributeAssignments(),
                new ServiceRequest(), messageContext);
        genericProject.setServiceRequestAttributeAssignments(serviceRequestAttributeAssignments);

        AttributeAssignment[] deliverableAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getDeliverableAttributeAssignments(),
                new Deliverable(), messageContext);
        genericProject.setDeliverableAttributeAssignments(deliverableAttributeAssignments);

        AttributeAssignment[] taskAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
                genericProject, genericProject.getTaskAttributeAssignments(), new Task(), messageContext);
        genericProject.setTaskAttributeAssignments(taskAttributeAssignments);

        AttributeAssignment[] documentAttributeAssignments = saveChildrenAttributeAssignments(
                attributeAssignmentManager, genericProject, genericProject.getDocumentAttributeAssignments(),
                new Document(), messageContext);
        genericProject.setDocumentAttributeAssignments(documentAttributeAssignments);
    }

    /**
     * Null entries are skipped. Returns null, not an empty array, when children is null or holds
     * only nulls, so the project's matching field is cleared to null.
     */
    private AttributeAssignment[] saveChildrenAttributeAssignments(AttributeAssignmentManager attributeAssignmentManager,
            GenericProject genericProject, AttributeAssignment[] children, RPMObject assignmentParent,
            MessageContext messageContext) throws RPMException, SQLException, ParseException {
        assignmentParent.setID(genericProject.getID());
        ArrayList temp = new ArrayList();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i] == null)
                    continue;
                // The parent is swapped to a fresh Action, Defect, Task and so on that carries the
                // project's ID, so the save sees the assignment under that element type; line 380
                // puts the project back as parent once the save is done.
                children[i].setParent(assignmentParent);
                if (children[i].retrieveTypeID() == null) {
                    children[i].assignTypeID(assignmentParent.retrieveTypeID());
                }
                attributeAssignmentManager.internalSave(children[i], null, messageContext);
                children[i].setParent(genericProject);
                temp.add(children[i]);
            }
        }
        AttributeAssignment[] newChildren = null;
        if (temp.size() > 0) {
            newChildren = new AttributeAssignment[temp.size()];
            temp.toArray(newChildren);
        }
        return newChildren;
    }
}
