package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

public class ActionCheckpoint extends AbstractScopeCheckpoint {

  /**
   * Eager singleton; the state class is instead loaded lazily on first use in validateSave.
   */
  protected static ActionCheckpoint instance = new ActionCheckpoint();

  static Class actionStateClass;

  public static ActionCheckpoint getInstance() {
    return instance;
  }

  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // All AbstractScope rules run before the Action-specific ones.
    super.validateSave(rpmObject, rpmScope, msgCtx);

    Action mainAction = (Action)rpmObject;
    ScopeElementScope scope = (ScopeElementScope)rpmScope;

    // A null state is skipped; only a modified, non-null state is type-checked against
    // ActionState, loaded and cached on first use.
    if (mainAction.testStateModified() && mainAction.getState() != null) {
      GenericValidator.validateType(mainAction, 
      		        actionStateClass == null 
      		        ? (actionStateClass = loadClass("com.ibm.rpm.applicationadministration.containers.ActionState")) 
                    : actionStateClass,
                    "state",
                    mainAction.getState(),
                    msgCtx);
    }

    // Approved cost benefits are required on update when in scope and optional on create; when
    // present they go to their own checkpoint.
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

  static Class loadClass(String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException x) {
        throw new NoClassDefFoundError().initCause(x);
      }
    } catch(Throwable t) {
      throw rethrow(t);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }

}
