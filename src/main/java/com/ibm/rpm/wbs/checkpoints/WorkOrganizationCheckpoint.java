package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * WorkOrganizationCheckpoint
 */
public class WorkOrganizationCheckpoint
               extends GenericProjectCheckpoint
{
  /**
   * Cached class of proposals
   */
  static Class proposalClass;
  
  /**
   * Cached class of projects
   */
  static Class projectClass;
  
  /**
   * Cached class of work organizations
   */
  static Class workOrganizationClass;
  
  /**
   * Cached class of states
   */
  static Class stateClass;
  
  /** The parent list */
  private static final List WORKORGANIZATION_PARENT_LIST=new ArrayList();
  /**
   * The static initialiser fills the list once at class load, giving Proposal, Project and
   * WorkOrganization as the allowed parent types.
   */
  static
  {
    WORKORGANIZATION_PARENT_LIST.add((proposalClass == null) ? proposalClass = Proposal.class : proposalClass);
    WORKORGANIZATION_PARENT_LIST.add((projectClass == null) ? projectClass = Project.class : projectClass);    
    WORKORGANIZATION_PARENT_LIST.add((workOrganizationClass == null) ? workOrganizationClass = WorkOrganization.class : workOrganizationClass);    
    
  };
  
  /**
   * The singleton instance of this checkpoint
   */
  protected static WorkOrganizationCheckpoint instance = new WorkOrganizationCheckpoint();
  
  /**
   * Get the singleton instance of this object
   * @return WorkOrganizationCheckpoint
   */
  public static WorkOrganizationCheckpoint getInstance()
  {
    return WorkOrganizationCheckpoint.instance;
  }
  
  /**
   * Perform parent and state validations
   * @param rpmObject RPMObject
   * @param rpmScope RPMObjectScope
   * @param msgCtx MessageContext
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope,
      MessageContext msgCtx)
  {
    // The false argument means a work organization may be saved without a parent, but any parent
    // it has must be one of the listed types.
    super.validateSave(rpmObject,rpmScope,msgCtx,false,WORKORGANIZATION_PARENT_LIST);
    
    WorkOrganization workOrganization = (WorkOrganization)rpmObject;
    WorkElementScope scope = (WorkElementScope)rpmScope;
    if(scope != null)
    {
      // Validate State if it is part of the scope and was modified
      if((scope.isState()) && (workOrganization.testStateModified()))
      {
        // The state is type-checked only when the scope includes it and it was modified in this
        // request.
        GenericValidator.validateType(rpmObject,
                                      (stateClass == null) ? stateClass = 
                                      State.class : stateClass,
            "state",
            workOrganization.getState(),
            msgCtx);
      }
    }
  }
  
}
