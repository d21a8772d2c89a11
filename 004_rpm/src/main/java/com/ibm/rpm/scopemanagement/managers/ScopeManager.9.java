package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.checkpoints.ScopeMethodCheckpoint;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsUtil;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

public class ScopeManager extends AbstractRPMObjectManager
{

    /**
     * Saves duplicated CRIs under scope element's scope
     */
    private void saveDuplicates(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof AbstractScope && scope.isDuplicates())
        {
            AbstractScope element = (AbstractScope) pObject;
            if (element.getDuplicates() == null) { return; }
            Duplicate[] duplicates = element.getDuplicates();
            for (int i = 0; i < duplicates.length; i++)
            {
                if (duplicates[i] == null) continue;
                if ((element.getDuplicateNumber() == null && duplicates[i].getDeleted() == Boolean.FALSE)
                        || !element.getDuplicateNumber().equals(
                                ((AbstractScope) duplicates[i].getScopeElement()).getDuplicateNumber())
                        || duplicates[i].getDeleted() == Boolean.TRUE)
                {
                    ((AbstractScope) duplicates[i].getScopeElement())
                            .setDuplicateNumber(SP_A_DUPLICATE_CRI(
                                    element,
                                    (AbstractScope) duplicates[i].getScopeElement(),
                                    messageContext));
                }
            }
            element.setDuplicates(duplicates);
        }
    }

    /**
     * Saves mitigation factors under scope element's scope
     */
    private void saveMitigationFactors(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof Risk && scope.getMitigationFactors() != null)
        {
            Risk element = (Risk) pObject;
            element.setMitigationFactors((MitigationFactor[]) updateChildren(
                    element,
                    element.getMitigationFactors(),
                    scope.getMitigationFactors(),
                    messageContext,
                    null));
        }
    }

    private void savePublished(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof AbstractScope)) return;
        AbstractScope element = (AbstractScope) pObject;
        if (!element.testPublishedModified()) return;
    }

    private void saveRiskMatrix(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof Risk && scope.isRiskMatrix())
        {
            Risk element = (Risk) pObject;
            if (!element.testRiskMatrixModified()) return;
            SP_U_RSK_QUAN(element, messageContext);
        }
    }

    /**
     * Saves rtf assignments for abstract aggregate scopes and abstract scope tasks
     */
    private void saveRtfAssignments(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (!scope.isRtfAssignments()) { return; }

        if (pObject instanceof AbstractAggregateScope)
        {
            AbstractAggregateScope absAggScope = (AbstractAggregateScope) pObject;
            absAggScope.setRtfAssignments((RtfAssignment[]) updateChildren(
                    absAggScope,
                    absAggScope.getRtfAssignments(),
                    scope.isRtfAssignments(),
                    messageContext,
                    null));
        }
        else if (pObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask absScopeTask = (AbstractScopeTask) pObject;
            absScopeTask.setRtfAssignments((RtfAssignment[]) updateChildren(
                    absScopeTask,
                    absScopeTask.getRtfAssignments(),
                    scope.isRtfAssignments(),
                    messageContext,
                    null));
        }

    }

    private void saveStatusUpdate(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
    }

    /**
     * Saves assigned scorecard for scope
     */
    private void saveScorecardAssignment(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof AbstractScope && scope.getAssignedScorecard() != null)
        {
            AbstractScope element = (AbstractScope) pObject;
            element.setAssignedScorecard((AssignedScorecard) updateChild(
                    element,
                    element.getAssignedScorecard(),
                    scope.getAssignedScorecard(),
                    messageContext));
        }
    }

    /**
     * Saves new stage assignment under scope's scope
     */
    private void saveState(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (pObject instanceof AbstractScope && scope.isState())
        {
            AbstractScope element = (AbstractScope) pObject;
            if (!element.testStateModified() || element.getState() == null) { return; }
            if (element.getState().getID() == null) { return; }
            SP_U_STAGE_ID(element, messageContext);
        }
    }

    /**
     * Saves worksheet financials
     */
    private void saveWorkSheetFinancials(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (scope.getWorksheetFinancials() == null || !(pObject instanceof AbstractScope)) return;
        AbstractScope absScope = (AbstractScope) pObject;
        absScope.setWorksheetFinancials((WorksheetFinancial[]) updateChildren(
                absScope,
                absScope.getWorksheetFinancials(),
                scope.getWorksheetFinancials(),
                messageContext,
                null));
    }

    /**
     * Saves WBS financials
     */
    private void saveWBSFinancials(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (scope.getWbsFinancials() == null) return;
        if (pObject instanceof AbstractScope)
        {
            AbstractScope absScope = (AbstractScope) pObject;
            absScope.setWbsFinancials((WbsFinancial[]) updateChildren(
                    absScope,
                    absScope.getWbsFinancials(),
                    scope.getWbsFinancials(),
                    messageContext,
                    null));
        }
        else if (pObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask absScope = (AbstractScopeTask) pObject;
            absScope.setWbsFinancials((WbsFinancial[]) updateChildren(
                    absScope,
                    absScope.getWbsFinancials(),
                    scope.getWbsFinancials(),
                    messageContext,
                    null));
        }
    }

    /**
     * Saves resource assignments for WBS in scope
     */
    private void saveResourceTaskAssignments(ScopeElement scopeElement, ScopeElementScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        if (scope.getResourceTaskAssignments() != null)
        {
            scopeElement.setResourceTaskAssignments((ResourceTaskAssignment[]) updateChildren(scopeElement,
                    scopeElement.getResourceTaskAssignments(), scope.getResourceTaskAssignments(), messageContext,
                    ResourceTaskAssignment.class));
        }
    }

    /**
     * Saves attribute assignments for scope tasks and aggregate scopes
     */
    private void saveAttributeAssignments(ScopeElement pObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        if (!scope.isAttributeAssignments()) { return; }

        if (pObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask absScopeTask = (AbstractScopeTask) pObject;
            absScopeTask.setAttributeAssignments((AttributeAssignment[]) updateChildren(
                    absScopeTask,
                    absScopeTask.getAttributeAssignments(),
                    scope.isAttributeAssignments(),
                    messageContext,
                    null));
        }
        else if (pObject instanceof AbstractAggregateScope)
        {
            AbstractAggregateScope absAggScope = (AbstractAggregateScope) pObject;
            absAggScope.setAttributeAssignments((AttributeAssignment[]) updateChildren(
                    absAggScope,
                    absAggScope.getAttributeAssignments(),
                    scope.isAttributeAssignments(),
                    messageContext,
                    null));
        }
    }

    /**
     * Loads scope element's document folder and all its scope
     */
    private void loadDocumentFolder(AbstractScope cri, ScopeElementScope scope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException
    {
        if (scope.getDocumentFolder() != null)
        {
            DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
            RPMObject[] oldDocumentFolder = { cri.getDocumentFolder() };
            Object[] args = { cri.getID() };
            SqlBuffer where = new SqlBuffer();
            where.appendEqual("TYPE_ID", 64);
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(cri, oldDocumentFolder,
                    scope.getDocumentFolder(), messageContext, this, args, where.toString(), "Scope_Document", isDelta);
            if (temp != null && !temp.isEmpty())
            {
                DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
                documentFolder.setContextName("Scope_Document");
                cri.setDocumentFolder(documentFolder);
            }
        }
    }

    /**
     * Saves document folder under scope element's scope.
     */
    private ScopeElement saveDocumentFolder(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        AbstractScope cri;
        DocumentManager manager;
        if (element instanceof AbstractScope)
        {
            cri = (AbstractScope) element;
            if (scope.getDocumentFolder() != null && cri.getDocumentFolder() != null)
            {
                manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
                DocumentFolder documentFolder = cri.getDocumentFolder();
                documentFolder.setParent(cri);
                manager.internalSave(documentFolder, scope.getDocumentFolder(), messageContext);
                documentFolder.setContextName("Scope_Document");
                cri.setDocumentFolder(documentFolder);
            }
        }
        return element;
    }

    /**
     * Check if parent is WEs for conversion status of scope folder
     */
    private boolean isWorkElement(ScopeElement element, FieldValueMap relatedFields, int index) throws RPMException
    {
        int parentTypeID = ((Integer) relatedFields.get(index, 7)).intValue();
        return ((element instanceof ScopeFolder) && (parentTypeID == 154
                || parentTypeID == 1 || parentTypeID == 288));
    }

    /**
     * Checks whether scope element is a DEFAULT or not.
     */
    private boolean isDefaultScopeElement(AbstractScope abstractScope)
    {
        return (abstractScope.getDefaultScope() != null && abstractScope.getDefaultScope().booleanValue());
    }

    /**
     * Checks whether object is scope folder or not.
     */
    private boolean isScopeFolder(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeFolder);
    }

    /**
     * Checks whether object is requirement or not.
     */
    private boolean isRequirement(RPMObject rpmObject)
    {
        return (rpmObject instanceof Requirement);
    }

    /**
     * Checks whether object is change request or not.
     */
    private boolean isChangeRequest(RPMObject rpmObject)
    {
        return (rpmObject instanceof ChangeRequest);
    }

    /**
     * Checks whether object is service request or not.
     */
    private boolean isServiceRequest(RPMObject rpmObject)
    {
        return (rpmObject instanceof ServiceRequest);
    }

    /**
     * Checks whether object is action or not.
     */
    private boolean isAction(RPMObject rpmObject)
    {
        return (rpmObject instanceof Action);
    }

    /**
     * Checks whether object is defect or not.
     */
    private boolean isDefect(RPMObject rpmObject)
    {
        return (rpmObject instanceof Defect);
    }

    /**
     * Checks whether object is issue or not.
     */
    private boolean isIssue(RPMObject rpmObject)
    {
        return (rpmObject instanceof Issue);
    }

    /**
     * Checks whether object is risk or not.
     */
    private boolean isRisk(RPMObject rpmObject)
    {
        return (rpmObject instanceof Risk);
    }

    /**
     * Checks whether object is deliverable or not.
     */
    private boolean isDeliverable(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeDeliverable);
    }

    /**
     * Checks whether object is summary task or not.
     */
    public boolean isSummaryTask(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeSummaryTask);
    }

    /**
     * Checks whether object is milestone or not.
     */
    public boolean isMilestone(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeMilestone);
    }

    /**
     * Checks whether object is task or not.
     */
    public boolean isTask(RPMObject rpmObject)
    {
        return (rpmObject instanceof ScopeTask);
    }

    /**
     * Updates all children on concrete scope elements that are aggregate.
     */
    protected RPMObject updateChildren(RPMObject rpmObject, ScopeElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        AggregateScope aggObj;
        if (rpmObject instanceof AggregateScope)
        {
            aggObj = (AggregateScope) rpmObject;
            propagateContextName(aggObj, aggObj.getChildren());
            aggObj.setChildren((ScopeElement[]) updateChildren(aggObj, aggObj.getChildren(), scope.getChildren(),
                    messageContext, ScopeElement.class));
        }
        return rpmObject;
    }

    /**
     * Transfers the scope element under the given work element, or under the WBS root when no work element
     * is given.
     */
    public void transferUnderWBS(WorkElement workElement, AbstractScope abstractScope, MessageContext messageContext)
            throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();

        checkpoint.validateTransferAbstractScopeID(abstractScope, messageContext);

        if (messageContext.isSuccessful())
        {
            if (workElement == null || workElement.getID() == null)
            {
                if (checkpoint.canTransferUnderWBS(workElement, abstractScope, messageContext))
                {
                    // Transfer To WBS Root
                    SP_T_CRI(workElement, abstractScope, 0, messageContext);
                }
            }
            else
            {
                checkpoint.validateTransferAndMoveIDs(workElement, abstractScope, messageContext);
                if (messageContext.isSuccessful())
                {
                    checkpoint.validateTransferUnderWbs(workElement, abstractScope, messageContext);

                    if (messageContext.isSuccessful() && checkpoint.canTransferUnderWBS(workElement, abstractScope, messageContext))
                    {
                        SP_T_CRI(workElement, abstractScope, 8, messageContext);
                    }
                }
            }
        }
    }

    /**
     * Moves the scope element under the given work element.
     */
    public void moveUnderWBS(WorkElement workElement, AbstractScope abstractScope, MessageContext messageContext)
            throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateTransferAbstractScopeID(abstractScope, messageContext);

        if (messageContext.isSuccessful())
        {
            checkpoint.validateTransferAndMoveIDs(workElement, abstractScope, messageContext);

            if (messageContext.isSuccessful() && checkpoint.canMoveUnderWBS(workElement, abstractScope, messageContext))
            {
                String projectId = WbsUtil.getWorkElementProjectID(workElement, messageContext);

                boolean inSameProject = abstractScope.getProject().getID().equals(projectId);
                if (inSameProject)
                {
                    SP_T_CRI(workElement, abstractScope, 4, messageContext);
                }
                else
                {
                    SP_T_CRI(workElement, abstractScope, 6, messageContext);
                }
            }
        }
    }

    /**
     * Moves and transfers the scope element under the given work element.
     */
    public void moveAndTransferUnderWBS(WorkElement workElement, AbstractScope abstractScope,
            MessageContext messageContext) throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateTransferAbstractScopeID(abstractScope, messageContext);

        if (messageContext.isSuccessful())
        {
            checkpoint.validateTransferAndMoveIDs(workElement, abstractScope, messageContext);

            if (messageContext.isSuccessful()
                    && checkpoint.canMoveAndTransferUnderWBS(workElement, abstractScope, messageContext))
            {
                String projectId = WbsUtil.getWorkElementProjectID(workElement, messageContext);

                boolean inSameProject = abstractScope.getProject().getID().equals(projectId);
                if (inSameProject)
                {
                    SP_T_CRI(workElement, abstractScope, 12, messageContext);
                }
                else
                {
                    SP_T_CRI(workElement, abstractScope, 14, messageContext);
                }
            }
        }
    }

    /**
     * Convert one scopeElement to another for e.g. change request to requirement
     */
    public AbstractScope convertScopeElement(AbstractScope inputScopeElement, RPMObject outputScopeElement,
            RPMObjectScope rpmScope, MessageContext msgCtx) throws RPMException, SQLException, ParseException
    {

        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateConvertScopeElement(inputScopeElement, outputScopeElement, rpmScope, msgCtx);

        AbstractScope outputElement = null;
        if (msgCtx.isSuccessful()
                && checkpoint.canConvertScopeElement(inputScopeElement, outputScopeElement, rpmScope, msgCtx))
        {

            if (inputScopeElement.getTask() != null && inputScopeElement.getTask().booleanValue())
            {

                SP_CHANGE_OBJ_TYPE(
                        inputScopeElement.getID(),
                        outputScopeElement.getID(),
                        ScopeManagementUtil.getAbstractScopeTaskTypeID(inputScopeElement),
                        ScopeManagementUtil.getAbstractScopeTaskTypeID(((AbstractScope) outputScopeElement)), msgCtx);
            }
            else
            {
                SP_CHANGE_OBJ_TYPE(inputScopeElement, (ScopeElement) outputScopeElement, msgCtx);
            }

            // Drop the stale cache entry so the converted element is reloaded
            msgCtx.getCache().removeContainerFromCache(inputScopeElement);

            outputElement = (AbstractScope) this.loadByPrimaryKey(inputScopeElement, rpmScope, msgCtx, false);
        }
        return outputElement;
    }

    /**
     * Method to return By Name/ By Date values to be used in procedure calls.
     * @param element
     * @param messageContext
     * @return Object[] containing two values.
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private Object[] getProposedByValues(ScopeElement element, MessageContext messageContext) throws RPMException,
            ParseException, SQLException
    {
        Object[] proposedByValues = new Object[2];

        String proposedByName = null;
        String proposedByDate = null;

        boolean proposedByNameModified = false;
        boolean proposedByDateModified = false;

        if (element instanceof AbstractScopeTask)
        {
            proposedByName = ((AbstractScopeTask) element).getProposedByName();
            proposedByNameModified = ((AbstractScopeTask) element).testProposedByNameModified();
            proposedByDate = DateUtil.convertToStringWithTime(((AbstractScopeTask) element).getProposedByDate());
            proposedByDateModified = ((AbstractScopeTask) element).testProposedByDateModified();
        }
        else if (element instanceof AbstractAggregateScope)
        {
            proposedByName = ((AbstractAggregateScope) element).getProposedByName();
            proposedByNameModified = ((AbstractAggregateScope) element).testProposedByNameModified();
            proposedByDate = DateUtil.convertToStringWithTime(((AbstractAggregateScope) element).getProposedByDate());
            proposedByDateModified = ((AbstractAggregateScope) element).testProposedByDateModified();
        }

        if (proposedByNameModified || proposedByDateModified)
        {
            proposedByValues = getByNameByDateValues(proposedByName, proposedByDate, proposedByNameModified,
                    proposedByDateModified, messageContext);
        }
        else
        {
            ScopeElement loadedElement = (ScopeElement) load(element, null, messageContext);
            if (element instanceof AbstractScopeTask)
            {
                proposedByValues[0] = ((AbstractScopeTask) loadedElement).getProposedByName();
                proposedByValues[1] = DateUtil.convertToStringWithTime(((AbstractScopeTask) loadedElement)
                        .getProposedByDate());
            }
            else if (element instanceof AbstractAggregateScope)
            {
                proposedByValues[0] = ((AbstractAggregateScope) loadedElement).getProposedByName();
                proposedByValues[1] = DateUtil.convertToStringWithTime(((AbstractAggregateScope) loadedElement)
                        .getProposedByDate());
            }
        }

        return proposedByValues;
    }
}
