package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.constants.ValidationConstants;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;

/**
 * The Checkpoint class used to validate the NoteMinutes request creation, updates or deletion.
 */
public class NoteMinutesCheckpoint extends GenericDocumentCheckpoint {
   
    /**
     * One shared instance that holds no per-request state, so it is reused across requests.
     */
    protected static NoteMinutesCheckpoint instance = new NoteMinutesCheckpoint();
	
	/**
	 * Returns an instance of this checkpoint.
	 * @return checkpoint instance
	 */
	public static NoteMinutesCheckpoint getInstance() {
		return instance;
	}
	
	/**
	 * This operation performs validations set in NoteMinutes. The method is called on save NoteMinutes request.
	 *
	 * @param rpmObject The object that is validated
	 * @param rpmScope The rpm object scope
	 * @param msgCtx The message context
	 */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // This becomes false once a restricted context is reported, and the range checks below are
        // then skipped.
        boolean valid = true;
        
        super.validateSave(rpmObject, rpmScope, msgCtx);
        
        // get main NoteMinutes
        NoteMinutes mainNoteMinutes = (NoteMinutes) rpmObject;
        
        String contextName = mainNoteMinutes.getContextName();

        // A NoteMinutes with no context of its own takes the context of its direct parent, if it
        // has one.
        if( contextName == null && mainNoteMinutes.getParent() != null) {
        	contextName = mainNoteMinutes.getParent().getContextName();
        }
        
        if (contextName != null) {
            // NoteMinutes are not allowed under Asset, Client or Resource contexts, in either the
            // plain or the _Document form, and each one reports an error.
            if ("Asset".equals(contextName) || "Asset_Document".equals(contextName)) {
                valid &= validateContext(Asset.class, msgCtx);
            } else if ("Client".equals(contextName) || "Client_Document".equals(contextName)) {
                valid &= validateContext(ClientCostCenter.class, msgCtx);
            } else if ("Resource".equals(contextName) || "Resource_Document".equals(contextName)) {
                valid &= validateContext(Resource.class, msgCtx);
            }
        }
        if (valid) {
            if (mainNoteMinutes.testPriorityModified()) {
                // Priority and rank must lie between 0 and 1000, and are checked only when
                // changed.
                GenericValidator.validateRange(mainNoteMinutes, "priority", mainNoteMinutes.getPriority(), ValidationConstants.NOTEMINUTES_PRIORITY_MIN, ValidationConstants.NOTEMINUTES_PRIORITY_MAX, msgCtx);
            }
            if (mainNoteMinutes.testRankModified()) {
                GenericValidator.validateRange(mainNoteMinutes, "rank", mainNoteMinutes.getRank(), ValidationConstants.NOTEMINUTES_RANK_MIN, ValidationConstants.NOTEMINUTES_RANK_MAX, msgCtx);
            }
        }
    }

	/**
	 * Reports that a NoteMinutes is not allowed under the given root parent type.
	 *
	 * @param rootParent root parent rpm object type
	 * @param msgCtx Messages context
	 *
	 * @return always false
	 */
	private boolean validateContext(Class rootParent, MessageContext msgCtx) {

		// The class name appears twice in the message parameters, followed by the short name of
		// the root parent.
		String currentClassName = StringUtil.getShortClassName(NoteMinutes.class.getName());
		String rootParentClassName = StringUtil.getShortClassName(rootParent.getName());

		String[] errorParams = { currentClassName, currentClassName, rootParentClassName };

		RPMException e = new RPMException(ErrorCodes.CANNOT_SAVE_UNDER_A_STRUCTURE, errorParams);
		addException(e, msgCtx);
		// The result is always false, and the caller combines it into valid with &=.
		return false;
	}

}
