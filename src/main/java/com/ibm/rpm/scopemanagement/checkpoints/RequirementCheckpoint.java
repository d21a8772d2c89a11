package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.RequirementState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

/**
 * Title: RequirementCheckpoint
 * Description: the AbstractScopeCheckpoint for Requirement class which has all validation methods.
 * 
 */
public class RequirementCheckpoint extends AbstractScopeCheckpoint
{
	/** The singleton instance of the requirement checkpoint */
	protected static RequirementCheckpoint instance = new RequirementCheckpoint();

	/**
	 * Gets the static instance of RequirementCheckpoint
	 * @return
	 * The static instance of RequirementCheckpoint.
	 */
	public static RequirementCheckpoint getInstance()
	{
		return instance;
	}

	/**
	* Validate a save operation.
	* @param rpmObject
	* The container.
	* @param rpmScope
	* The scope.
    * @param messageContext
    * The message context.
	 */
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope,
			MessageContext messageContext)
	{
		// The shared scope-element checks run first; this class adds the state and cost-benefit
		// checks after them.
		super.validateSave(rpmObject, rpmScope, messageContext);
		Requirement mainRequirement = (Requirement) rpmObject;
		// The scope may be null; the cost-benefit check below treats null as "not requested".
		ScopeElementScope scope = (ScopeElementScope) rpmScope;


		// State
		if ((mainRequirement.testStateModified())&&(mainRequirement.getState() != null))
			GenericValidator.validateType(mainRequirement,RequirementState.class,"state", mainRequirement.getState(),
					messageContext);

		// Cost benefits are checked only when the caller's scope asks for them.
		if(scope != null && scope.isApprovedCostBenefits()){
			ApprovedCostBenefits apprcstben = mainRequirement.getApprovedCostBenefits();
			if (apprcstben == null) {
				// A missing cost-benefits object is an error only for an existing requirement, one
				// with an ID; on create, null is accepted.
				if (rpmObject.getID() != null){
					GenericValidator.validateNotNull(rpmObject,"approvedCostBenefits",apprcstben,messageContext);
				}
			}else{
				// A present cost-benefits object gets its own checkpoint whether or not the
				// requirement is new.
				ApprovedCostBenefitsCheckpoint.getInstance().validateSave(apprcstben,messageContext);
			}
		}

	}
}
