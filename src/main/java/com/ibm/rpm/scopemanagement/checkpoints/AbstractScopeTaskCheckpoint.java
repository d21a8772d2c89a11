/*
 * Validates an AbstractScopeTask before it is saved. It first runs the inherited
 * ScopeElementCheckpoint checks with its own list of allowed parent classes. It then applies
 * length limits to closedByName and proposedByName and a range to priority. Each of these checks
 * runs only when its field is marked modified. A single shared instance is built in the static
 * block after the parent list is filled.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;

import java.util.ArrayList;
import java.util.List;

public class AbstractScopeTaskCheckpoint extends ScopeElementCheckpoint {

  /** list holding the parent classes for relationship validation */
  private static final List ABSTRACTSCOPETASK_PARENTS = new ArrayList();

  /**
   * Shared instance returned by getInstance. It is not final, and it is assigned at the end of the
   * static block.
   */
  protected static AbstractScopeTaskCheckpoint instance;

  static {
    ABSTRACTSCOPETASK_PARENTS.add(Action.class);
    ABSTRACTSCOPETASK_PARENTS.add(Issue.class);
    ABSTRACTSCOPETASK_PARENTS.add(ChangeRequest.class);
    ABSTRACTSCOPETASK_PARENTS.add(Defect.class);
    ABSTRACTSCOPETASK_PARENTS.add(Requirement.class);
    ABSTRACTSCOPETASK_PARENTS.add(Risk.class);
    ABSTRACTSCOPETASK_PARENTS.add(ServiceRequest.class);
    ABSTRACTSCOPETASK_PARENTS.add(ScopeSummaryTask.class);
    ABSTRACTSCOPETASK_PARENTS.add(Deliverable.class);

    // Created after the parent list is filled, so the instance never sees a partly built list.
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
    // The rpmScope argument is not used in this method. The parent list here also allows
    // ScopeSummaryTask and Deliverable, but not ScopeFolder.
    super.validateSave(rpmObject, msgCtx, true, ABSTRACTSCOPETASK_PARENTS);
      
    AbstractScopeTask mainAbstractScopeTask = (AbstractScopeTask)rpmObject;

    // A null closed-by name is skipped even when the field was changed.
    if (mainAbstractScopeTask.testClosedByNameModified()) {
      if (mainAbstractScopeTask.getClosedByName() != null) {
        GenericValidator
                        .validateMaxLength(mainAbstractScopeTask, "closedByName", mainAbstractScopeTask.getClosedByName(),
                                        ValidationConstants.ABSTRACTSCOPETASK_CLOSED_BY_NAME_MAX, msgCtx);
      }
    }

    // Priority must lie between PRIORITY_MIN and PRIORITY_MAX.
    if (mainAbstractScopeTask.testPriorityModified()) {
      GenericValidator.validateRange(mainAbstractScopeTask, "priority", mainAbstractScopeTask.getPriority(), ValidationConstants.PRIORITY_MIN, ValidationConstants.PRIORITY_MAX, msgCtx);
    }
    
    // Same rule as closedByName: only a changed, non-null name is length-checked.
    if (mainAbstractScopeTask.testProposedByNameModified()) {
      if (mainAbstractScopeTask.getProposedByName() != null) {
        GenericValidator
                        .validateMaxLength(mainAbstractScopeTask, "proposedByName", mainAbstractScopeTask.getProposedByName(),
                                        ValidationConstants.ABSTRACTSCOPETASK_PROPOSED_BY_NAME_MAX, msgCtx);
      }
    }
  }

}
