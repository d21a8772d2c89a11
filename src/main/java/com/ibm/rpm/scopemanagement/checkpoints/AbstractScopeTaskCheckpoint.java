package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates save of AbstractScopeTask objects, which may sit under scope element types, summary
 * tasks or WBS deliverables.
 */
public class AbstractScopeTaskCheckpoint extends ScopeElementCheckpoint {

  /** list holding the parent classes for relationship validation */
  private static final List ABSTRACTSCOPETASK_PARENTS = new ArrayList();

  /**
   * Singleton created at the end of the static block, so it exists only after all parent classes
   * loaded successfully.
   */
  protected static AbstractScopeTaskCheckpoint instance;

  static Class actionClass;
  static Class issueClass;
  static Class changeRequestClass;
  static Class defectClass;
  static Class requirementClass;
  static Class riskClass;
  static Class serviceRequestClass;
  static Class scopeSummaryTaskClass;
  static Class deliverableClass;

  static {
    // Parent order follows the add calls; a failed load aborts class initialization and leaves
    // getInstance unusable.
    ABSTRACTSCOPETASK_PARENTS.add(actionClass == null 
                ? (actionClass = loadClass("com.ibm.rpm.scopemanagement.containers.Action")) 
                : actionClass);
    ABSTRACTSCOPETASK_PARENTS.add(issueClass == null 
                ? (issueClass = loadClass("com.ibm.rpm.scopemanagement.containers.Issue")) 
                : issueClass);
    ABSTRACTSCOPETASK_PARENTS.add(changeRequestClass == null 
                ? (changeRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest")) 
                : changeRequestClass);
    ABSTRACTSCOPETASK_PARENTS.add(defectClass == null 
                ? (defectClass = loadClass("com.ibm.rpm.scopemanagement.containers.Defect")) 
                : defectClass);
    ABSTRACTSCOPETASK_PARENTS.add(requirementClass == null 
                ? (requirementClass = loadClass("com.ibm.rpm.scopemanagement.containers.Requirement")) 
                : requirementClass);
    ABSTRACTSCOPETASK_PARENTS.add(riskClass == null 
                ? (riskClass = loadClass("com.ibm.rpm.scopemanagement.containers.Risk")) 
                : riskClass);
    ABSTRACTSCOPETASK_PARENTS.add(serviceRequestClass == null 
                ? (serviceRequestClass = loadClass("com.ibm.rpm.scopemanagement.containers.ServiceRequest")) 
                : serviceRequestClass);
    ABSTRACTSCOPETASK_PARENTS.add(scopeSummaryTaskClass == null 
                ? (scopeSummaryTaskClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask")) 
                : scopeSummaryTaskClass);
    ABSTRACTSCOPETASK_PARENTS.add(deliverableClass == null 
                ? (deliverableClass = loadClass("com.ibm.rpm.wbs.containers.Deliverable")) 
                : deliverableClass);

    // Created after the parent list is complete so the instance never sees a partial list.
    instance = new AbstractScopeTaskCheckpoint();
  }
  
  public static AbstractScopeTaskCheckpoint getInstance() {
    return instance;
  }

  /**
   * Save validation method.
   * 
   * @param rpmObject
   * @param rpmScope
   * @param msgCtx 
   */

  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // Aggregate relationship checks run first against the task parent list.
    super.validateSave(rpmObject, msgCtx, true, ABSTRACTSCOPETASK_PARENTS);
      
    AbstractScopeTask mainAbstractScopeTask = (AbstractScopeTask)rpmObject;

    // Name lengths are capped at 100 characters and checked only when modified and non-null.
    if (mainAbstractScopeTask.testClosedByNameModified()) {
      if (mainAbstractScopeTask.getClosedByName() != null) {
        GenericValidator
                        .validateMaxLength(mainAbstractScopeTask, "closedByName", mainAbstractScopeTask.getClosedByName(),
                                        100, msgCtx);
      }
    }

    // Priority must lie in 0 to 10000, a wider range than rank on AbstractScope.
    if (mainAbstractScopeTask.testPriorityModified()) {
      GenericValidator.validateRange(mainAbstractScopeTask, "priority", mainAbstractScopeTask.getPriority(), 0, 10000, msgCtx);
    }
    
    if (mainAbstractScopeTask.testProposedByNameModified()) {
      if (mainAbstractScopeTask.getProposedByName() != null) {
        GenericValidator
                        .validateMaxLength(mainAbstractScopeTask, "proposedByName", mainAbstractScopeTask.getProposedByName(),
                                        100, msgCtx);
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
