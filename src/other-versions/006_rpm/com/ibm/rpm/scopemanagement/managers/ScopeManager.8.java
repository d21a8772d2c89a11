/*
 * Saves and loads scope elements and their child collections for the object-manager framework,
 * mostly by calling named stored procedures through executeProcedure. Each save helper takes an
 * element and a ScopeElementScope, and returns early unless the element has the right runtime type
 * and the scope asks for that part. It then calls a procedure directly, or passes the child array
 * to updateChildren or updateChild and writes the result back onto the element. Type tests compare
 * retrieveTypeID with fixed numbers, and document folders go through a DocumentManager fetched
 * with getManagerInstance. Type conversion is validated by ScopeMethodCheckpoint first, and only
 * changes and reloads the element while the MessageContext still reports success.
 */
package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.checkpoints.ScopeMethodCheckpoint;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Procedure calls, child merges, user lookup and reloads all go through executeProcedure,
 * updateChildren, updateChild, getUser and loadByPrimaryKey rather than through direct JDBC code.
 */
public class ScopeManager extends AbstractRPMObjectManager
{
	
    /**
     * Writes the client cost center through SP_U_CRI_CLIENT only for an AbstractScope, and only
     * when the scope sets the client cost center flag and the element reports that field modified;
     * in every other case no database call is made.
     */
    private void saveClientCostCenter(ScopeElement pObject, ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof AbstractScope) || scope.isClientCostCenter() == false)
            return;

        AbstractScope element = (AbstractScope)pObject;
        // An unmodified field makes no procedure call, so saving an element whose cost center was
        // not touched leaves the stored value as it is.
        if (!element.testClientCostCenterModified())
            return;

        SP_U_CRI_CLIENT(element, messageContext);

    }

    /*
     Assigns the reference element's duplicate number to each of its
     duplicates through SP_A_DUPLICATE_CRI.
    */
    private void saveDuplicates(ScopeElement pObject, ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof AbstractScope) || scope.isDuplicates() == false)
            return;
            
        AbstractScope element = (AbstractScope)pObject;
        // A null array means no duplicate list was sent and nothing is changed; an empty array
        // simply loops zero times and is written back as is.
        if (element.getDuplicates() == null)
            return;

        Duplicate duplicates[] = element.getDuplicates();
        for (int i = 0; i < duplicates.length; i++)
        {
            // Null slots in the array are skipped, not treated as an error, and stay in the array
            // written back.
            if (duplicates[i] != null)
            {
                // An entry is relinked in three cases: the reference has no duplicate number and
                // the entry's deleted flag is Boolean.FALSE; the reference's number differs from
                // the duplicate's; or the entry is flagged Boolean.TRUE. Flags are compared by
                // reference, so a null flag matches neither test. Example: reference null with
                // flag FALSE runs the procedure, reference null with flag null skips it, and
                // reference 7 with duplicate 7 and flag FALSE skips it.
                if ((element.getDuplicateNumber() == null && duplicates[i].getDeleted() == Boolean.FALSE) || (element.getDuplicateNumber() != null && !element.getDuplicateNumber().equals(((AbstractScope)duplicates[i].getScopeElement()).getDuplicateNumber())) || duplicates[i].getDeleted() == Boolean.TRUE)
                {
                    ((AbstractScope)duplicates[i].getScopeElement()).setDuplicateNumber
                        (SP_A_DUPLICATE_CRI(element, (AbstractScope)duplicates[i].getScopeElement(), messageContext));
                }
            }
        }
        // The same array is set back; only the duplicates' numbers were changed inside it.
        element.setDuplicates(duplicates);

    }

    /**
     * Merges the risk's mitigation factors with updateChildren under the mitigation factor
     * sub-scope, and stores the merged array on the risk; a null sub-scope or a non-Risk element
     * skips the step.
     */
    private void saveMitigationFactors(ScopeElement pObject, ScopeElementScope scope,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException
        {
            if (!(pObject instanceof Risk) || scope.getMitigationFactors() == null)
                return;

            Risk element = (Risk)pObject;
            MitigationFactor[] mitigationFactors = element.getMitigationFactors();

            mitigationFactors = (MitigationFactor[])updateChildren(element,
                mitigationFactors, scope.getMitigationFactors(),
                messageContext, null);

            element.setMitigationFactors(mitigationFactors);
        }

    private void savePublished(ScopeElement pObject, ScopeElementScope scope,
                                                MessageContext messageContext)
                                                throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof AbstractScope))
            return;

        AbstractScope element = (AbstractScope)pObject;
        if (!element.testPublishedModified())
            return;
    }

    /**
     * Calls SP_U_RSK_QUAN for a Risk only when the risk matrix flag is set in the scope and the
     * risk reports its matrix modified.
     */
    private void saveRiskMatrix(ScopeElement pObject, ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof Risk) || scope.isRiskMatrix() == false)
            return;

        Risk element = (Risk)pObject;
        if (!element.testRiskMatrixModified())
            return;

        SP_U_RSK_QUAN(element, messageContext);
    }

    /**
     * Passes the boolean isRtfAssignments flag, not a sub-scope object, as the scope argument to
     * updateChildren; aggregate scopes are tested before scope tasks, and any other element type
     * is left unchanged.
     */
    private void saveRtfAssignments(ScopeElement pObject, ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
         if (scope.isRtfAssignments() == false)
             return;
         if (pObject instanceof AbstractAggregateScope)
         {
          AbstractAggregateScope  absAggScope =  (AbstractAggregateScope)pObject;
         
         absAggScope.setRtfAssignments((RtfAssignment[])updateChildren(absAggScope,
                   absAggScope.getRtfAssignments(), scope.isRtfAssignments(),
                   messageContext, null));
         }
        
        else if (pObject instanceof AbstractScopeTask)
        {
          AbstractScopeTask  absScopeTask =  (AbstractScopeTask)pObject;
        
        absScopeTask.setRtfAssignments((RtfAssignment[])updateChildren(absScopeTask,
                  absScopeTask.getRtfAssignments(), scope.isRtfAssignments(),
                  messageContext, null));
        }
    }

    private void saveStatusUpdate(ScopeElement pObject, ScopeElementScope scope,
                                                    MessageContext messageContext)
                                                    throws RPMException, SQLException, ParseException
    {
    }

    /**
     * Uses updateChild because an element holds a single assigned scorecard rather than an array,
     * and the returned object replaces the element's scorecard.
     */
    private void saveScorecardAssignment(ScopeElement pObject, ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof AbstractScope) || scope.getAssignedScorecard() ==  null)
            return;

        AbstractScope element = (AbstractScope)pObject;

        element.setAssignedScorecard
            ((AssignedScorecard)updateChild(element, element.getAssignedScorecard(),
                scope.getAssignedScorecard(), messageContext));
    }

    /**
     * Calls SP_U_STAGE_ID only when every check passes: an AbstractScope, the state flag set in
     * the scope, the state marked modified, a non-null state, and a state with an ID.
     */
    private void saveState(ScopeElement pObject, ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (!(pObject instanceof AbstractScope) || scope.isState() == false)
            return;

        AbstractScope element = (AbstractScope)pObject;
        if (!element.testStateModified())
            return;
        if ((element.getState() == null))
            return;
        // A state object without an ID returns quietly instead of raising an error.
        if (element.getState().getID() == null)
            return;

        SP_U_STAGE_ID(element, messageContext);
    }

    /**
     * Only AbstractScope elements have their worksheet financials merged here; scope tasks fall
     * through with no change, unlike in saveWBSFinancials.
     */
    private void saveWorkSheetFinancials(ScopeElement pObject, ScopeElementScope scope, 
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (scope.getWorksheetFinancials() != null && pObject instanceof AbstractScope)
        {
            AbstractScope absScope = (AbstractScope)pObject;
            absScope.setWorksheetFinancials((WorksheetFinancial[])updateChildren(absScope,
                absScope.getWorksheetFinancials(),
                scope.getWorksheetFinancials(),
                messageContext, null));
        }
    }  

    /**
     * Same merge as the worksheet financials, but for both AbstractScope and AbstractScopeTask;
     * the two branches differ only in the cast needed to reach the WBS financial getter and
     * setter.
     */
    private void saveWBSFinancials(ScopeElement pObject, ScopeElementScope scope, 
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (scope.getWbsFinancials() != null)
        {
            if (pObject instanceof AbstractScope)
            {
                AbstractScope absScope = (AbstractScope)pObject;
                absScope.setWbsFinancials((WbsFinancial[])updateChildren(absScope,
                    absScope.getWbsFinancials(),
                    scope.getWbsFinancials(),
                    messageContext, null));
            }
            else
            if (pObject instanceof AbstractScopeTask)
            {
                AbstractScopeTask absScope = (AbstractScopeTask)pObject;
                absScope.setWbsFinancials((WbsFinancial[])updateChildren(absScope,
                    absScope.getWbsFinancials(),
                    scope.getWbsFinancials(),
                    messageContext, null));
            }
        }
    }

    /**
     * Applies to any ScopeElement with no type test, and passes ResourceTaskAssignment.class as
     * the last argument of updateChildren where most other helpers here pass null.
     */
    private void saveResourceTaskAssignments(ScopeElement scopeElement, ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (scope.getResourceTaskAssignments() != null)
        {
            scopeElement.setResourceTaskAssignments((ResourceTaskAssignment[])
											updateChildren (scopeElement,
												   			scopeElement.getResourceTaskAssignments(),
											   				scope.getResourceTaskAssignments(),
											   				messageContext,
															ResourceTaskAssignment.class));
								   
        }
    }

    /**
     * Mirrors saveRtfAssignments with the boolean flag as the scope argument, but tests
     * AbstractScopeTask before AbstractAggregateScope.
     */
    private void saveAttributeAssignments(ScopeElement pObject, ScopeElementScope scope,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException
        {
            if (scope.isAttributeAssignments() == false)
                return;
            if (pObject instanceof AbstractScopeTask)
            {
                AbstractScopeTask  absScopeTask =  (AbstractScopeTask)pObject;
             absScopeTask.setAttributeAssignments((AttributeAssignment[])updateChildren(absScopeTask,
                       absScopeTask.getAttributeAssignments(), scope.isAttributeAssignments(),
                       messageContext, null));
            }
            else if (pObject instanceof AbstractAggregateScope)
            {
            AbstractAggregateScope  absAggScope =  (AbstractAggregateScope)pObject;
             absAggScope.setAttributeAssignments((AttributeAssignment[])updateChildren(absAggScope,
                    absAggScope.getAttributeAssignments(), scope.isAttributeAssignments(),
                    messageContext, null));
            }

         }

    /**
     * Loads the folder whose foreign key is the element's ID and whose TYPE_ID is 64, the same
     * number isScopeFolder tests. The element's current folder is passed as the existing value
     * together with isDelta, and the first result, tagged with the scope document context, is set
     * on the element.
     */
    private void loadDocumentFolder(AbstractScope cri, ScopeElementScope scope,
        MessageContext messageContext, boolean isDelta)
        throws RPMException, ParseException, SQLException
    {
        if (scope.getDocumentFolder() != null)
        {
            DocumentManager manager = (DocumentManager) getManagerInstance(
                DocumentFolder.class.getName());
            RPMObject[] oldDocumentFolder = new RPMObject[]{
                cri.getDocumentFolder()};
            Object[] args = new Object[]{cri.getID()};
            // The appended pieces give the SQL fragment TYPE_ID = 64, which is passed as the extra
            // where clause.
            StringBuffer extraWhere = new StringBuffer();
            extraWhere.append("TYPE_ID");
            extraWhere.append(" = ");
            extraWhere.append(64);

            ArrayList temp =
                manager.loadByForeignKeyWithSpecifiedParent(
                    cri,
                    oldDocumentFolder,
                    scope.getDocumentFolder(),
                    messageContext,
                    this,
                    args,
                    extraWhere.toString(),
                    ContextUtil.SCOPE_DOCUMENT_CONTEXT,
                    isDelta );

            // Only the first row is used; a null or empty result leaves the element's existing
            // folder in place.
            if ( temp != null && !temp.isEmpty() )
    		{
    			DocumentFolder documentFolder = (DocumentFolder) temp.get( 0 );
    			documentFolder.setContextName( ContextUtil.SCOPE_DOCUMENT_CONTEXT );
    			cri.setDocumentFolder( documentFolder );
    		}
        }
    }

    /**
     * Saves the element's folder through DocumentManager.internalSave, then tags it with the scope
     * document context and sets it back. Non-AbstractScope elements, a null folder or a null
     * folder sub-scope are skipped, and the same element is returned in all cases.
     */
    private ScopeElement saveDocumentFolder(ScopeElement element,
        ScopeElementScope scope,
        MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        if (element instanceof AbstractScope)
        {
            AbstractScope cri = (AbstractScope)element;
            if (scope.getDocumentFolder() != null && cri.getDocumentFolder() != null)
            {
                DocumentManager manager = (DocumentManager) getManagerInstance(
                        DocumentFolder.class.getName());
                DocumentFolder documentFolder = cri.getDocumentFolder();
                // The parent is set before internalSave so that the save sees this element as the
                // folder's parent.
                documentFolder.setParent( cri );
                manager.internalSave( documentFolder, scope.getDocumentFolder(), messageContext );

    			documentFolder.setContextName( ContextUtil.SCOPE_DOCUMENT_CONTEXT );
    			cri.setDocumentFolder( documentFolder );
            }
        }
		return element;
    }

    /**
     * Checks whether the element is a ScopeFolder whose parent, read from
     * the related fields, has the TYPE_ID 154, 1 or 288.
     *
     * @param element Nested element
     * @param relatedFields Fields of containing object
     * @param index Element index
     *
     * @return If passed element is a work element
     *
     * @throws RPMException
     */
    private boolean isWorkElement(ScopeElement element, FieldValueMap relatedFields, 
        int index) 
        throws RPMException
    {
        boolean isWorkElement = false;
        // Column 7 of the related row at index is read as the parent's type ID; a null value or a
        // non-Integer there throws, through unboxing or the cast.
        int parentTypeID = ((Integer) relatedFields.get(index, 7)).intValue();

        // Example: a ScopeFolder whose parent type is 288 gives true, while any other element
        // class with that parent type gives false.
        if (element instanceof ScopeFolder &&
            (parentTypeID == 154 ||
             parentTypeID == 1 ||
             parentTypeID == 288))
            isWorkElement = true;
        
        return isWorkElement;
    }

    private boolean isDefaultScopeElement(AbstractScope abstractScope)
    {
        // A null default-scope flag counts as false, so callers need no separate null check.
        return abstractScope.getDefaultScope() != null && abstractScope.getDefaultScope().booleanValue();
    }

    /**
     * Returns true if the passed object type is Scope Folder.
     */
    private boolean isScopeFolder(RPMObject rpmObject)
    {
        // retrieveTypeID is unboxed with intValue, so an object whose type ID is null makes this
        // and each sibling test below throw NullPointerException.
        return rpmObject.retrieveTypeID().intValue() == 64;
    }

    /**
     * Returns true if the passed object type is Requirement.
     */
    private boolean isRequirement(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 213;
    }

    /**
     * Returns true if the passed object type is Change Request.
     */
    private boolean isChangeRequest(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 4;
    }

    /**
     * Returns true if the passed object type is ServiceRequest.
     */
    private boolean isServiceRequest(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 227;
    }

    /**
     * Returns true if the passed object type is Action.
     */
    private boolean isAction(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 257;
    }

    /**
     * Returns true if the passed object type is Defect.
     */
    private boolean isDefect(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 226;
    }

    /**
     * Returns true if the passed object type is Issue.
     */
    private boolean isIssue(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 6;
    }

    /**
     * Returns true if the passed object type is Risk.
     */
    private boolean isRisk(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 5;
    }

    /**
     * Returns true if the passed object type is Deliverable.
     */
    private boolean isDeliverable(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 35;
    }

    /**
     * Returns true if the passed object type is Requirement Task.
     */
    private boolean isRequirementTask(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 235;
    }

    /**
     * Returns true if the passed object type is Change Request Task.
     */
    private boolean isChangeRequestTask(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 65;
    }

    /**
     * Returns true if the passed object type is Service Request Task.
     */
    private boolean isServiceRequestTask(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 234;
    }

    /**
     * Returns true if the passed object type is Action Task.
     */
    private boolean isActionTask(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 258;
    }

    /**
     * Returns true if the passed object type is Defect Task.
     */
    private boolean isDefectTask(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 233;
    }

    /**
     * Returns true if the passed object type is Issue Task.
     */
    private boolean isIssueTask(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 67;
    }

    /**
     * Returns true if the passed object type is Risk Task.
     */
    private boolean isRiskTask(RPMObject rpmObject)
    {
        // Task type numbers differ from their non-task forms, here 66 against 5 in isRisk, so one
        // object matches at most one test of each pair.
        return rpmObject.retrieveTypeID().intValue() == 66;
    }

        
	/**
	 * Only an AggregateScope has nested children here; any other object is returned untouched,
	 * with no database work.
	 */
	protected RPMObject updateChildren(RPMObject rpmObject,
									   ScopeElementScope scope,
									   MessageContext messageContext)
						throws RPMException, SQLException, ParseException 
		{
			if (rpmObject instanceof AggregateScope) 
			{
				AggregateScope aggObj = (AggregateScope) rpmObject;
				//First propagate the context name on the children by going through
				//the nested element list
				propagateContextName(aggObj, aggObj.getChildren());
		
				// The merge uses the children sub-scope and ScopeElement.class as the element
				// type, and its result replaces the aggregate's child array.
				aggObj.setChildren((ScopeElement[]) updateChildren (aggObj, 
									   aggObj.getChildren(), 
									   scope.getChildren(), 
									   messageContext, 
									   ScopeElement.class));
			}
			return rpmObject;
		}    

    /**
     * Transfers the Work Element (WBS object) to the Scope
     */
    public void transferUnderScope(WorkElement workElement, ScopeElement scopeElement,
        MessageContext messageContext)
        throws RPMException, SQLException
    {
        // Hands both objects straight to SP_A_WBS_TO_CRI, with none of the type check that
        // transferUnderWBS makes.
        SP_A_WBS_TO_CRI(workElement, scopeElement, messageContext);
    }

    /**
     * Transfers the ScopeElement to the Work Element (WBS object)
     */
    public void transferUnderWBS(WorkElement workElement, ScopeElement scopeElement,
        MessageContext messageContext)
        throws RPMException, SQLException
    {
        // Only aggregate scopes and scope tasks can be moved under a work element; anything else
        // raises RPMException 400014 before any procedure runs.
        if (scopeElement instanceof AbstractAggregateScope || scopeElement instanceof AbstractScopeTask)
            SP_T_CRI(workElement, scopeElement, messageContext);
        else
        {
            // The error parameters are, in order, the argument label, the actual short class name,
            // and the text naming the accepted types.
            String[] errorParams = new String[]{"ScopeElement", StringUtil.getShortClassName(scopeElement.getClass()),
                "AbstractAggregateScope or AbstractScopeTask"};
            RPMException e = new RPMException(400014, errorParams);

            throw e;
        }
    }

    /**
     * Changes the type of a scope element and reloads it.
     */
    public AbstractScope convertScopeElement(AbstractScope inputScopeElement,
        RPMObject outputScopeElement, RPMObjectScope rpmScope, MessageContext msgCtx)
        throws RPMException, SQLException, ParseException
    {
        ScopeMethodCheckpoint checkpoint = ScopeMethodCheckpoint.getInstance();
        // Problems found during validation are recorded in msgCtx, and the success check below
        // reads them.
        checkpoint.validateConvertScopeElement(inputScopeElement, outputScopeElement,
            rpmScope, msgCtx);

        AbstractScope outputElement = null;
        // When validation fails nothing is changed and null is returned. Otherwise the element is
        // reloaded by the input element's key, so the caller gets the stored state after the type
        // change rather than either argument.
        if (msgCtx.isSuccessful())
        {
            // A null task flag counts as not a task. Tasks use the SP_CHANGE_OBJ_TYPE variant
            // taking IDs and the task type IDs from ScopeManagementUtil, while other elements pass
            // both objects whole.
            if (inputScopeElement.getTask() != null && inputScopeElement.getTask())
                SP_CHANGE_OBJ_TYPE(inputScopeElement.getID(), outputScopeElement.getID(),
                ScopeManagementUtil.getAbstractScopeTaskTypeID(inputScopeElement),
                ScopeManagementUtil.getAbstractScopeTaskTypeID((AbstractScope)outputScopeElement), msgCtx);
            else
                SP_CHANGE_OBJ_TYPE(inputScopeElement, (ScopeElement)outputScopeElement, msgCtx);

            //Load the new changed object
            outputElement = (AbstractScope)loadByPrimaryKey(inputScopeElement, rpmScope,
                msgCtx, false);
        }
        return outputElement;
    }

    /**
     * Function to invoke SP_CHANGE_OBJ_TYPE stored procedure.
     */
    private void SP_CHANGE_OBJ_TYPE(ScopeElement inputScopeElement,
        ScopeElement outputScopeElement, MessageContext messageContext)
        throws RPMException, SQLException
    {
        String name = "SP_CHANGE_OBJ_TYPE";
        // Argument order is a leading 0, source ID and type, target ID and type, then the user ID,
        // which stays null when the context has no user.
        Object[] args = new Object[6];
        args[0] = new Integer(0);
        args[1] = inputScopeElement.getID();
        args[2] = inputScopeElement.retrieveTypeID();
        args[3] = outputScopeElement.getID();
        args[4] = outputScopeElement.retrieveTypeID();
        if (getUser(messageContext) != null)
            args[5] = getUser(messageContext).getID();
        executeProcedure(messageContext,name,args);
    }

    /**
     * Function to invoke SP_D_CRI stored procedure.
     */
    private void SP_D_CRI(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException
    {
        String name = "SP_D_CRI";
        Object[] args = new Object[4];
        args[0] = rpmObject.getID();
        // The parent ID is looked up against TMT_CRI through ManagerUtil; the literal Q and the
        // user ID follow, and the user slot stays null when no user is found.
        args[1] = ManagerUtil.getParentId(this, rpmObject, messageContext, "TMT_CRI");
        args[2] = "Q";
        if (getUser(messageContext) != null)
            args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext,name,args);
    }

    /**
     * Function to invoke SP_C_CRI stored procedure.
     */
   private String SP_C_CRI(RPMObject object, MessageContext messageContext)
         throws SQLException, RPMException
     {
         String procedureName = "SP_C_CRI";
         // The six arguments are the constant 3, the parent's ID, the parent's project ID, the
         // template ID, the constant 2 and the user ID; the procedure's string result is returned
         // to the caller.
         Object[] args = new Object[6];

         AbstractScope scopeElement = (AbstractScope) object;
         args[0] = new Long(3);
         // getParent, getTemplate and getUser are dereferenced without checks here, so each must
         // be non-null or a NullPointerException follows.
         args[1] = scopeElement.getParent().getID();
         // Project ID of the parent element
         SqlBuffer condition = new SqlBuffer();
         // The project ID is read from TMT_CRI.PROJECT_ID on the row whose ELEMENT_ID equals the
         // parent's ID.
         condition.appendEqual( "TMT_CRI.ELEMENT_ID", scopeElement.getParent().getID());

         String scopeFolderID = (String) ManagerUtil.selectColumnValue(
            Object.class, null, null,
             "TMT_CRI.PROJECT_ID", "TMT_CRI", condition, messageContext );
         args[2] = scopeFolderID;
         args[3] = (messageContext.getTemplate()).getID();
         args[4] = new Long(2);
         args[5] = getUser(messageContext).getID();
         return executeProcedure(messageContext,procedureName,args);
     }

     /**
      * Function to invoke SP_I_CRI stored procedure.
      */
     private String SP_I_CRI(com.ibm.rpm.scopemanagement.containers.ScopeElement rpmObject,
         MessageContext messageContext)
         throws SQLException, RPMException
     {
         String name = "SP_I_CRI";
         // Arguments are the constant 3, the name, the parent ID, a null fourth slot, the
         // element's type and the user ID, and the procedure's string result is returned.
         Object[] args = new Object[6];
         args[0] = new Integer(3);
         args[1] = rpmObject.getName();
         // A parent-less element leaves the parent slot null instead of failing, but the user must
         // exist because getUser is dereferenced without a check.
         if (rpmObject.getParent() != null)
             args[2] = rpmObject.getParent().getID();
         args[3] = null;
         args[4] = rpmObject.retrieveTypeID();
         args[5] = getUser(messageContext).getID();
         return executeProcedure(messageContext,name,args);
     }

     /**
      * Function to invoke SP_CKIN_CRI stored procedure.
      */
     private void SP_CKIN_CRI(RPMObject rpmObject, MessageContext messageContext)
         throws SQLException, RPMException
     {
         String name = "SP_CKIN_CRI";
         // SP_CKIN_CRI takes three arguments: the element ID, the constant 0 and the user ID,
         // which must be present.
         Object[] args = new Object[3];
         args[0] = rpmObject.getID();
         args[1] = new Integer(0);
         args[2] = getUser(messageContext).getID();
         executeProcedure(messageContext,name,args);
     }
     
     /**
      * Function to invoke SP_CHECK_OUT_WKF stored procedure.
      */
     private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String workflowID, MessageContext messageContext)
         throws SQLException, RPMException
     {
         String name = "SP_CHECK_OUT_WKF";
         // The workflow ID is passed through unchanged between the element ID and the constant 3,
         // followed by the user ID.
         Object[] args = new Object[4];
         args[0] = rpmObject.getID();
         args[1] = workflowID;
         args[2] = new Integer(3);
         args[3] = getUser(messageContext).getID();
         executeProcedure(messageContext,name,args);
     }
     
     /**
      * Function to invoke SP_CKOUT_CRI stored procedure.
      */
     private void SP_CKOUT_CRI(RPMObject rpmObject, MessageContext messageContext)
         throws SQLException, RPMException
     {
         String name = "SP_CKOUT_CRI";
         // Same three-argument layout as SP_CKIN_CRI: element ID, 0, user ID.
         Object[] args = new Object[3];
         args[0] = rpmObject.getID();
         args[1] = new Integer(0);
         args[2] = getUser(messageContext).getID();
         executeProcedure(messageContext,name,args);
     }
    
     /**
      * Function to invoke SP_UCKOUT_CRI stored procedure.
      */
     private void SP_UCKOUT_CRI(RPMObject rpmObject, MessageContext messageContext)
         throws SQLException, RPMException
     {
         String name = "SP_UCKOUT_CRI";
         // Same element ID, 0 and user ID layout as SP_CKIN_CRI and SP_CKOUT_CRI, with no result
         // returned.
         Object[] args = new Object[3];
         args[0] = rpmObject.getID();
         args[1] = new Integer(0);
         args[2] = getUser(messageContext).getID();
         executeProcedure(messageContext,name,args);
     }
}
