/*
 * Validates an Action before it is saved. Every AbstractScopeCheckpoint rule runs first, including
 * its parent list, field limits and scope-driven parts. Then the action state is type-checked, and
 * approvedCostBenefits is checked when the scope requests it. A single eager instance is shared
 * through getInstance.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.ActionState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

public class ActionCheckpoint extends AbstractScopeCheckpoint {

  /**
   * Eager singleton.
   */
  protected static ActionCheckpoint instance = new ActionCheckpoint();

  public static ActionCheckpoint getInstance() {
    return instance;
  }

  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // The superclass checks run first, and any errors they record stay in msgCtx alongside those
    // added below.
    super.validateSave(rpmObject, rpmScope, msgCtx);

    Action mainAction = (Action)rpmObject;
    ScopeElementScope scope = (ScopeElementScope)rpmScope;

    // A null state is skipped; only a modified, non-null state is type-checked against
    // ActionState.
    if (mainAction.testStateModified() && mainAction.getState() != null) {
      GenericValidator.validateType(mainAction, 
      		        ActionState.class,
                    "state",
                    mainAction.getState(),
                    msgCtx);
    }

    // Same rule as impact in the superclass: missing approved cost benefits are reported only for
    // an existing object with an ID set. Present values are validated by
    // ApprovedCostBenefitsCheckpoint.
    if (scope != null && scope.isApprovedCostBenefits()) {
      ApprovedCostBenefits approvedCostBenefits = mainAction.getApprovedCostBenefits();

      if (approvedCostBenefits == null) {
        // test if the object is updated
        if (rpmObject.getID() != null) {
          GenericValidator.validateNotNull(rpmObject, "approvedCostBenefits", approvedCostBenefits,
                          msgCtx);
        }
      }
      else {
        ApprovedCostBenefitsCheckpoint.getInstance().validateSave(approvedCostBenefits, msgCtx);
      }
    }
  }

}
