package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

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

  static Class proposalClass;
  static Class projectClass;
  static Class workOrganizationClass;
  static Class deliverableClass;
  static Class workProductClass;
  static Class summaryTaskClass;

  static {
    // Each field is null at this point, so loadClass runs here. A missing class makes
    // initialization of this class fail.
    MILESTONE_PARENT_LIST.add(proposalClass == null ? (proposalClass = loadClass("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass);
    MILESTONE_PARENT_LIST.add(projectClass == null ? (projectClass = loadClass("com.ibm.rpm.wbs.containers.Project")) : projectClass);
    MILESTONE_PARENT_LIST.add(workOrganizationClass == null ? (workOrganizationClass = loadClass("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass);
    MILESTONE_PARENT_LIST.add(deliverableClass == null ? (deliverableClass = loadClass("com.ibm.rpm.wbs.containers.Deliverable")) : deliverableClass);
    MILESTONE_PARENT_LIST.add(workProductClass == null ? (workProductClass = loadClass("com.ibm.rpm.wbs.containers.WorkProduct")) : workProductClass);
    MILESTONE_PARENT_LIST.add(summaryTaskClass == null ? (summaryTaskClass = loadClass("com.ibm.rpm.wbs.containers.SummaryTask")) : summaryTaskClass);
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

  /**
   * Rethrows ClassNotFoundException as NoClassDefFoundError, keeping the original exception as its
   * cause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
