package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates saves of Milestone objects. A milestone always requires a parent of one of the types
 * listed below.
 */
public class MilestoneCheckpoint extends SimpleNodeCheckpoint {

  /**
   * Unlike the ElementDependency list, this one has no Milestone or Task entries, so a milestone
   * cannot sit under either.
   */
  private static final List MILESTONE_PARENT_LIST = new ArrayList();

  /**
   * Created before the static block fills MILESTONE_PARENT_LIST, so the constructor must not
   * depend on that list.
   */
  protected static MilestoneCheckpoint instance = new MilestoneCheckpoint();

  static {
    MILESTONE_PARENT_LIST.add(Proposal.class);
    MILESTONE_PARENT_LIST.add(Project.class);
    MILESTONE_PARENT_LIST.add(WorkOrganization.class);
    MILESTONE_PARENT_LIST.add(Deliverable.class);
    MILESTONE_PARENT_LIST.add(WorkProduct.class);
    MILESTONE_PARENT_LIST.add(SummaryTask.class);
  }

  /**
   * Singleton pattern. Does not prevent subclassing.
   *
   * @return the shared instance
   */
  public static MilestoneCheckpoint getInstance() {
    return instance;
  }

  /**
   * A method to validate the save of an object.
   * @param rpmObject the object to be validated
   * @param rpmScope the scope saved or null
   * @param msgCtx the messageContext object
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // true makes a parent mandatory. Further checks are left to SimpleNodeCheckpoint.
    super.validateSave(rpmObject, rpmScope, msgCtx, true, MILESTONE_PARENT_LIST);
  }
}
