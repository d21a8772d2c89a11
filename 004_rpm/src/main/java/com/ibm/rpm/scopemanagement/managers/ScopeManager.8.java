package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.scopemanagement.checkpoints.AbstractRequestCheckpoint;
import com.ibm.rpm.scopemanagement.checkpoints.AbstractScopeCheckpoint;
import com.ibm.rpm.scopemanagement.checkpoints.ScopeMethodCheckpoint;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ReqProUtil;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import java.sql.SQLException;
import java.text.ParseException;

public class ScopeManager extends AbstractRPMObjectManager
{
    /**
     * Creates a new scope element from the template held by the message context,
     * after validating the template and the input object.
     *
     * @param object input object for the creation
     * @param scope scope used to load the created object
     * @param messageContext message context
     *
     * @return object (of class RPMObject) resulted from the creation
     */
    public RPMObject createObjectFromTemplate( RPMObject object, RPMObjectScope scope, 
                                               MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        RPMObject createdObject = null;
        //create the object only if the template and the input object are available
        if( ( ScopeMethodCheckpoint.getInstance()
                                   .isTemplateAndInputAvailable( object, messageContext ) ) )
        {
            //validate the template and the input object
            ScopeMethodCheckpoint.getInstance().validateTemplateAndInput( object, messageContext );
    
            if( messageContext.isSuccessful() )
            {
                boolean canCreateObjectFromTemplate = ScopeMethodCheckpoint.getInstance()
                                                                           .canCreateFromTemplate( object, messageContext.getTemplate(), scope, messageContext );
    
                //if the object satisfies all above constraints
                if( canCreateObjectFromTemplate )
                {
                    if( object instanceof AbstractRequest )
                    {
                        AbstractRequest inputObject = (AbstractRequest) object;
    
                        inputObject.setModified();
    
                        AbstractRequestCheckpoint cp = (AbstractRequestCheckpoint) ContainerToCheckpointMap.getCheckpoint( object );
                        cp.validateAbstractRequestCreation( inputObject, messageContext );
    
                        inputObject.setID( SP_C_CRI( inputObject, messageContext ) );
                        createdObject = load( inputObject, scope, messageContext );
                    }
                    else
                    {
                        AbstractScope inputObject = (AbstractScope)object;
    
                        inputObject.setModified();
    
                        AbstractScopeCheckpoint cp = (AbstractScopeCheckpoint)ContainerToCheckpointMap.getCheckpoint( object );
                        cp.validateAbstractScopeCreation( inputObject, messageContext );
    
                        inputObject.setID( SP_C_CRI( inputObject, messageContext ) );
                        createdObject = load( inputObject, scope, messageContext );
                    }
                }
            }
        }
        return createdObject;
    }


    /**
     * Checkin
     *
     * The actual work is delegated to SP_CKIN_CRI.
     *
     * @param object ScopeElement org scope to checkin
     * @param msgCtx MessageContext
     * @throws RPMException Exceptions generated if errors occur
     */
    public void checkinObject( RPMObject object, MessageContext msgCtx )
        throws RPMException
    {
        try
        {
            SP_CKIN_CRI( object, msgCtx );
        }
        catch( SQLException s )
        {
            ExceptionUtil.handleException( this, s );
        }
    }

    /**
     * Checkout
     *
     * The actual work is delegated to SP_CKOUT_CRI, or to SP_CHECK_OUT_WKF
     * when a workflow ID is given.
     *
     * @param object ScopeElement org scope element to checkout
     * @param messageContext MessageContext
     * @throws RPMException Exceptions generated if errors occur
     */
    public void checkoutObject( RPMObject object,
                                MessageContext messageContext )
        throws RPMException
    {
        try
        {
            // Get the WorkFlow ID from the messageContext to branch correctly
            String wkfId = messageContext.getWorkflowId();

            if( wkfId == null )
            {
                SP_CKOUT_CRI( object, messageContext );
            }
            else
            {
                SP_CHECK_OUT_WKF( object, wkfId, messageContext );
            }
        } // end-try
        catch( SQLException s )
        {
            ExceptionUtil.handleException( this, s );
        }
    }

    /**
     * Undo Checkout
     * The actual undo checkout work is done in a SP.
     * @param object RPMObject
     * @param messageContext MessageContext
     * @throws RPMException Exceptions generated if errors occur
     */
    public void undoCheckoutObject( RPMObject object,
                                    MessageContext messageContext )
        throws RPMException
    {
        if( object.getID() == null )
        {
            return;
        }

        try
        {
            SP_UCKOUT_CRI( object, messageContext );
        }
        catch( SQLException s )
        {
            ExceptionUtil.handleException( this, s );
        }
    }

    /**
     * Check if the specified object is checked out or not
     * @param messageContext: message context
     * @param rpmObject: rpm object
     * @return true if the record status is 'O', false otherwise
     * @throws com.ibm.rpm.framework.RPMException exception in case something went wrong
     * @throws java.sql.SQLException exception in case there were SQL errors
     */
    public boolean isCheckedOut( MessageContext messageContext, RPMObject rpmObject )
        throws RPMException, SQLException
    {
        String recordStatus = ManagerUtil.retrieveRecStatus( messageContext, rpmObject );

        //if there is a record status
        if( recordStatus != null )
        {
            return recordStatus.equalsIgnoreCase( "O" );
        }
        //if there is no record status
        else
        {
            return false;
        }
    }

    /**
     * Method to move one scope element before another
     *
     * @param sessionID unique session identifier
     * @param scopeElement scope element to be moved
     * @param scopeSibling scope sibling before that the scope element will be moved
     * @param messageContext message context
     *
     * @throws com.ibm.rpm.framework.RPMException  exception in case that something went wrong
     * @throws java.sql.SQLException sql exception
     */
    public void moveBeforeSibling( String sessionID, ScopeElement scopeElement, ScopeElement scopeSibling, 
                                   MessageContext messageContext )
        throws RPMException, SQLException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        checkpoint.validateScopeObjectMove( scopeElement, scopeSibling, messageContext );

        //check if there is no error and after that execute the move
        if( messageContext.isSuccessful() )
        {
            SP_M_CRI( scopeElement, scopeSibling, false, messageContext );
        }
    }

    /**
     * Updates the scope element database record with the updated values from <code>object</code>,
     * using the <code>scope</code>.
     *
     * @param object object extracted from RPMObjectScope (containing fields and subelements from scope)
     * @param rpmScope scope used to fetch child container data
     * @param messageContext message context
     * @return updated object
     *
     * @throws SQLException exception
     * @throws RPMException exception
     * @throws ParseException exception
     */
    public RPMObject updateObject( RPMObject object, 
                                   RPMObjectScope rpmScope,
                                   MessageContext messageContext )
        throws SQLException, RPMException, ParseException
    {
        ScopeElementScope scope = (ScopeElementScope) rpmScope;
        ScopeElement scopeElement = (ScopeElement) object;

        //modified Name
        if( scopeElement.testNameModified() )
        {
            SP_U_CRI_NAME( object, messageContext );
        }

        //modified ElementSecurityType
        if( scopeElement.testElementSecurityTypeModified() )
        {
            SP_U_CRI_PUBLISHED( object, messageContext );
        }

        if( object instanceof AbstractScope )
        {
            AbstractScope abstractScope = (AbstractScope) object;

            //modified defaultScope
            if( abstractScope.testDefaultScopeModified() )
            {
                SP_U_DEFAULT_CRI( abstractScope, messageContext );
            }

            //modified TargetDate
            if( abstractScope.testTargetDateModified() )
            {
                SP_U_CRI_TARGET_DATE( abstractScope, messageContext );
            }

            //if some fields are modified
            if( abstractScope.testPriorityModified()
                || abstractScope.testProposedByNameModified()
                || abstractScope.testProposedByDateModified()
                || abstractScope.testExternalReferenceNumberModified()
                || abstractScope.testRankModified() )
            {
                SP_U_CRI_IDEN( abstractScope, messageContext );
            }

            //impact data
            if( abstractScope.testEstimatedStartDateModified()
                || abstractScope.testEstimatedFinishDateModified()
                || ( ( rpmScope != null )
                     && ( ( (ScopeElementScope) rpmScope ).isImpact() )
                     && abstractScope.testImpactModified() ) )
            {
                SP_U_CRI_ESTIMATED( abstractScope, (ScopeElementScope) rpmScope, messageContext );
            }

            if( ( ( rpmScope != null )
                  && ( ( (ScopeElementScope) rpmScope ).isImpact() )
                  && abstractScope.testImpactModified() ) )
            {
                SP_U_CRI_ESTIMATED_HIGH( abstractScope, (ScopeElementScope) rpmScope, messageContext );
                SP_U_CRI_ESTIMATED_LOW( abstractScope, (ScopeElementScope) rpmScope, messageContext );
            }

            if( ( ( rpmScope != null )
                  && ( ( (ScopeElementScope) rpmScope ).isImpact() )
                  && abstractScope.testImpactModified() )
                || ( ( ( rpmScope != null )
                       && ( ( (ScopeElementScope) rpmScope ).isOrderOfMagnitudeCostBenefits() ) )
                     && abstractScope.testOrderOfMagnitudeCostBenefitsModified() ) )
            {
                SP_U_CRI_QUAN( abstractScope, (ScopeElementScope) rpmScope, messageContext );
            }

            //if abstractScope is not from type abstractRequest
            if( !( abstractScope instanceof AbstractRequest ) )
            {
                //approver data
                if( abstractScope.testApprovedByDateModified()
                    || abstractScope.testApprovedByNameModified()
                    || abstractScope.testClosedByDateModified()
                    || abstractScope.testClosedByNameModified() )
                {
                    SP_U_CRI_RESP( abstractScope, (ScopeElementScope)rpmScope, messageContext );
                }

                //is from type issue
                if( isIssue( abstractScope ) )
                {
                    if( ( (Issue) abstractScope ).testNumberTimesReassignedModified()
                        || ( (Issue) abstractScope ).testOccuredDateTimeModified() )
                    {
                        SP_U_CRI_PROP( (Issue) abstractScope, messageContext );
                    }
                }
                //is from type action
                else if( isAction( abstractScope ) )
                {
                    Action action = (Action) object;

                    if( action.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() )
                    {
                        SP_U_CRI_RESP( action, (ScopeElementScope) rpmScope, messageContext );
                    }

                    if( action.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() &&
                        action.getApprovedCostBenefits().getWorkInHours() != null )
                    {
                        SP_U_CRI_APPROVED( action, (ScopeElementScope) rpmScope, messageContext );
                    }
                }
                //is from type requirement
                else if( isRequirement( abstractScope ) )
                {
                    Requirement requirement = (Requirement) object;

                    if( requirement.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() )
                    {
                        SP_U_CRI_RESP( requirement, (ScopeElementScope) rpmScope, messageContext );
                    }

                    if( requirement.testApprovedCostBenefitsModified() && rpmScope != null && ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() &&
                        requirement.getApprovedCostBenefits().getWorkInHours() != null )
                    {
                        SP_U_CRI_APPROVED( requirement, (ScopeElementScope) rpmScope, messageContext );
                    }
                } else if(isRisk( abstractScope )) {
                    if( (( Risk) abstractScope).testOccuredDateTimeModified() )
                    {
                        SP_U_CRI_PROP((Risk ) abstractScope, messageContext );
                    }
                }
            }
            //if abstractScope is from type abstractRequest
            else
            {
                AbstractRequest request = (AbstractRequest) object;

                //approved date or approved cost benefits
                if( ( request.testApprovedCostBenefitsModified() && 
                      ( ( ( rpmScope != null ) && ( ( (ScopeElementScope) rpmScope ).isApprovedCostBenefits() ) ) ) ) ||
                    request.testApprovedByDateModified() ||
                    request.testApprovedByNameModified() ||
                    request.testClosedByDateModified() ||
                    request.testClosedByNameModified() )
                {
                    SP_U_CRI_RESP( request, (ScopeElementScope) rpmScope, messageContext );
                }

                if( request.testApprovedDateModified() ||
                    ( request.testApprovedCostBenefitsModified() && request.getApprovedCostBenefits().getWorkInHours() != null ) )
                {
                    SP_U_CRI_APPROVED( request, (ScopeElementScope) rpmScope, messageContext );
                }

                if( request.testNumberTimesReassignedModified() ||
                    request.testOccuredDateTimeModified() )
                {
                    SP_U_CRI_PROP( request, messageContext );
                }
            }
        }
        //if the object is from class: AbstractAggregateScope
        else if( object instanceof AbstractAggregateScope )
        {
            AbstractAggregateScope abstractAggregateScope = (AbstractAggregateScope) object;

            if( abstractAggregateScope.testPriorityModified()
                || abstractAggregateScope.testProposedByNameModified()
                || abstractAggregateScope.testProposedByDateModified() )
            {
                SP_U_CRI_IDEN( abstractAggregateScope, messageContext );
            }

            //impact data
            if( abstractAggregateScope.testEstimatedStartDateModified()
                || abstractAggregateScope.testEstimatedFinishDateModified() )
            {
                SP_U_CRI_ESTIMATED( abstractAggregateScope, (ScopeElementScope) rpmScope, messageContext );
            }

            //Approver data
            if( abstractAggregateScope.testClosedByDateModified() ||
                abstractAggregateScope.testClosedByNameModified() )
            {
                SP_U_CRI_RESP( abstractAggregateScope, (ScopeElementScope) rpmScope, messageContext );
            }
        }
        //if the object if from class: AbstractScopeTask
        else if( object instanceof AbstractScopeTask )
        {
            AbstractScopeTask abstractScopeTask = (AbstractScopeTask) object;

            if( abstractScopeTask.testPriorityModified()
                || abstractScopeTask.testProposedByNameModified()
                || abstractScopeTask.testProposedByDateModified() )
            {
                SP_U_CRI_IDEN( abstractScopeTask, messageContext );
            }

            if( abstractScopeTask.testMandatoryModified() )
            {
                SP_U_ELEMENT_CONFIG( abstractScopeTask, messageContext );
            }

            //Approver data
            if( abstractScopeTask.testClosedByDateModified() ||
                abstractScopeTask.testClosedByNameModified() )
            {
                SP_U_CRI_RESP( abstractScopeTask, (ScopeElementScope) rpmScope, messageContext );
            }
        }

        if( isScopeFolder( object ) )
        {
            ScopeFolder scopeFolder = (ScopeFolder) object;

            if( scopeFolder.testPrivateFolderModified() )
            {
                SP_U_CRI_PUBLISHED( scopeFolder, messageContext );
            }
        }

        if( scope != null )
        {
            updateScopeScheduleDates( scopeElement, scope, messageContext );
        }

        if( scope != null )
        {
            saveAttributeAssignments( scopeElement, scope, messageContext );
            saveClientCostCenter( scopeElement, scope, messageContext );
            saveDuplicates( scopeElement, scope, messageContext );
            saveMitigationFactors( scopeElement, scope, messageContext );
            savePublished( scopeElement, scope, messageContext );
            saveResourceTaskAssignments( scopeElement, scope, messageContext );
            saveRiskMatrix( scopeElement, scope, messageContext );
            saveRtfAssignments( scopeElement, scope, messageContext );
            saveStatusUpdate( scopeElement, scope, messageContext );
            saveScorecardAssignment( scopeElement, scope, messageContext );
            saveState( scopeElement, scope, messageContext );
            saveWorkSheetFinancials( scopeElement, scope, messageContext );
            saveWBSFinancials( scopeElement, scope, messageContext );
            saveDocumentFolder( scopeElement, scope, messageContext );

            propagateContextName( scopeElement, scopeElement.getCustomFieldAssignments() );
            scopeElement.setCustomFieldAssignments( (CustomFieldAssignment[]) updateChildren( scopeElement, 
                                                                                              scopeElement.getCustomFieldAssignments(), 
                                                                                              scope.isCustomFieldAssignments(), 
                                                                                              messageContext, 
                                                                                              null ) );
        }

        //convert between scope and scope task types when the task flag differs from the database
        if( scopeElement instanceof AbstractScope
            && ( (AbstractScope) scopeElement ).getTask() != null )
        {
            AbstractScope abstractScope = (AbstractScope) scopeElement;
            Integer typeIDToUse = null;
            boolean asstTaskInDB = 
                       ScopeManagementUtil.isAbstractScopeTask( abstractScope, messageContext );

            if( abstractScope.getTask() && !asstTaskInDB )
            {
                typeIDToUse = ScopeManagementUtil.getAbstractScopeTaskTypeID( abstractScope );
            }
            else if( !abstractScope.getTask() && asstTaskInDB )
            {
                typeIDToUse = ScopeManagementUtil.getAbstractScopeTypeIDFromTask( abstractScope );
            }

            if( typeIDToUse != null )
            {
                SP_CHANGE_OBJ_TYPE( abstractScope.getID(), null, abstractScope.retrieveTypeID(), typeIDToUse,
                                    messageContext );
            }
        }

        if( scope != null && 
            scope.getReqProData() != null && ReqProUtil.isReqProObject( scopeElement ) )
        {
            saveReqProObjects( scopeElement, scope, messageContext );
        }

        if( scope != null )
        {
            if( scope.getParent() != null && scopeElement.testParentModified() )
            {
                SP_M_CRI( scopeElement, scopeElement.getParent(), true, messageContext );
            }
    
            //update all containers of ScopeElement
            object = updateChildren( object, scope, messageContext );

            saveAssetAndAssetCode( scopeElement, scope, messageContext );
        }

        return object;
    }

    private ScopeElement saveReqProObjects( ScopeElement object,
                                            ScopeElementScope scope, 
                                            MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        ReqProManager manager;
        if( object instanceof ReqProIntegrationFolder )
        {
            ReqProIntegrationFolder folder = (ReqProIntegrationFolder) object;
            if( folder.getReqProConnection() != null )
            {
                manager = (ReqProManager) getManagerInstance( ReqProConnection.class.getName() );
                ReqProConnection reqProConnection = folder.getReqProConnection();
                reqProConnection.setParent( folder );
                manager.internalSave( reqProConnection, scope.getReqProData(), messageContext );
                reqProConnection.setContextName( "Scope" );
                folder.setReqProConnection( reqProConnection );
            }         
        }
        else if( object instanceof ReqProScopeFolder )
        {
            ReqProScopeFolder folder = (ReqProScopeFolder) object;
            if( folder.getReqProImportStatus() != null )
            {
                manager = (ReqProManager) getManagerInstance( ReqProImportStatus.class.getName() );
                ReqProImportStatus reqProImportStatus = folder.getReqProImportStatus();
                reqProImportStatus.setParent( folder );
                manager.internalSave( reqProImportStatus, scope.getReqProData(), messageContext );
                reqProImportStatus.setContextName( "Scope" );
                folder.setReqProImportStatus( reqProImportStatus );
            }         
        }
        else if( object instanceof ReqProRequirement )
        {
            ReqProRequirement requirement = (ReqProRequirement) object;
            if( requirement.getReqProImportStatus() != null )
            {
                manager = (ReqProManager) getManagerInstance( ReqProImportStatus.class.getName() );
                ReqProImportStatus reqProImportStatus = requirement.getReqProImportStatus();
                reqProImportStatus.setParent( requirement );
                manager.internalSave( reqProImportStatus, scope.getReqProData(), messageContext );
                reqProImportStatus.setContextName( "Scope" );
                requirement.setReqProImportStatus( reqProImportStatus );
            }         
        }
        return object;
    }

    /**
     * Saves the proposedDate and approvedDate scopeScheduleDate containers
     * of the given ScopeElement when schedule dates are in the scope.
     *
     * @param object ScopeElement
     * @param scope ScopeElementScope
     * @param messageContext MessageContext
     *
     * @throws RPMException exceptions
     * @throws SQLException exceptions
     * @throws ParseException exceptions
     */
    private void updateScopeScheduleDates( ScopeElement object, 
                                           ScopeElementScope scope,
                                           MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        if( scope != null && scope.isScheduleDates() )
        {
            RPMObjectManager manager = getManagerInstance( ScopeScheduleDate.class.getName() );
            ScopeScheduleDate scopeScheduleDate;

            if( object instanceof AbstractAggregateScope )
            {
                scopeScheduleDate = ( (AbstractAggregateScope) object ).getProposedDate();

                if( scopeScheduleDate != null )
                {
                    scopeScheduleDate.setContextName( "proposedDate" );
                    scopeScheduleDate.setParent( object );

                    scopeScheduleDate = (ScopeScheduleDate) manager.internalSave( scopeScheduleDate, 
                                                                                  null, 
                                                                                  messageContext);
                }
            }

            if( object instanceof AbstractScope )
            {
                scopeScheduleDate = ( (AbstractScope) object ).getApprovedDate();

                if( scopeScheduleDate != null )
                {
                    scopeScheduleDate.setContextName( "approvedDate" );
                    scopeScheduleDate.setParent( object );

                    scopeScheduleDate = (ScopeScheduleDate) manager.internalSave( scopeScheduleDate, 
                                                                                  null, 
                                                                                  messageContext);
                }
            }
        }
    }


    /**
     * Save asset and asset code for abstract scope objects
     *
     * @param pObject scope element to save
     * @param scope ScopeElementScope
     * @param messageContext MessageContext
     *
     * @throws RPMException exception
     * @throws SQLException exception
     * @throws ParseException exception
     */
    private void saveAssetAndAssetCode( ScopeElement pObject,
                                        ScopeElementScope scope, 
                                        MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        if( !( pObject instanceof AbstractScope ) )
        {
            return;
        }

        if( !scope.isAsset() && !scope.isAssetCode() )
        {
            return;
        }

        AbstractScope object = (AbstractScope) pObject;
        if( !object.testAssetModified() && !object.testAssetCodeModified() )
        {
            return;
        }

        SP_U_CRI_ASSET( object, messageContext );
    }

    /**
     * Save Client Cost Center for AbstractScope objects
     *
     * @param pObject scope element to save
     * @param scope ScopeElementScope
     * @param messageContext MessageContext
     *
     * @throws RPMException exception
     * @throws SQLException exception
     * @throws ParseException exception
     */
    private void saveClientCostCenter( ScopeElement pObject, ScopeElementScope scope, 
                                       MessageContext messageContext )
        throws RPMException, SQLException, ParseException
    {
        if( !( pObject instanceof AbstractScope ) || !scope.isClientCostCenter() )
        {
            return;
        }

        AbstractScope object = (AbstractScope) pObject;
        if( !object.testClientCostCenterModified() )
        {
            return;
        }
        SP_U_CRI_CLIENT( object, messageContext );
    }
}
