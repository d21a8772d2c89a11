package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.RiskState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

/**
 * Title: RiskCheckpoint
 * Description: the AbstractScopeCheckpoint for Risk class which has all validation methods.
 * 
 */
public class RiskCheckpoint extends AbstractScopeCheckpoint
{
	/** The singleton instance of the risk checkpoint */
	protected static RiskCheckpoint instance = new RiskCheckpoint();

	/**
	 * Gets the static instance of RiskCheckpoint
	 * @return
	 * The static instance of RiskCheckpoint.
	 */
	public static RiskCheckpoint getInstance()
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
		// The common checks run before the risk-specific state check.
		super.validateSave(rpmObject, rpmScope, messageContext);
		Risk riskObj = (Risk) rpmObject;
		ScopeElementScope scope = (ScopeElementScope) rpmScope;

		// State
        if ((riskObj.testStateModified())&&(riskObj.getState() != null))
        {
            // The state must be a RiskState, checked only when it changed and is non-null;
            // clearing it to null is not checked.
            GenericValidator.validateType(riskObj,RiskState.class, "state", riskObj.getState(),
                    messageContext);
        }

    }
}
