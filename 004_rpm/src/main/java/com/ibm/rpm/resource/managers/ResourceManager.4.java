package com.ibm.rpm.resource.managers;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.managers.ContactGroupAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.RPMCalendarManager;
import com.ibm.rpm.asset.managers.AssetResourcesManager;
import com.ibm.rpm.communications.managers.CommunicationManager;
import com.ibm.rpm.communications.managers.WorkflowResponseManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.timesheet.managers.StepManager;
import com.ibm.rpm.timesheet.managers.SummaryTimesheetManager;
import com.ibm.rpm.timesheet.managers.TimesheetApprovalStatusManager;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.xpathparser.XPathContainer;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

public class ResourceManager extends AbstractRPMObjectManager
{

  /**
   * Returns the join condition for the specified sub table for a resource manager.
   *
   * @param manager RPMObjectManager for sub table
   * @param xPathContainer container for sub table
   * @param contextName context name
   *
   * @return JoinCondition for specified sub table
   *
   * @exception RPMException if the given sub table is not defined for this container
   */
  public JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
    XPathContainer xPathContainer, String contextName)
    throws RPMException
  {
    JoinCondition result = null;
    
    if (manager instanceof PoolManager)
    {
      // Pool
      result = new JoinCondition();
      
      StringBuffer condition = new StringBuffer();
      // Pool rows of type 13 whose element is a resource matching this manager's filter; selecting
      // PARENT_ID yields the pools that contain those resources, so the outer test on
      // TMT_POOLS.ELEMENT_ID matches the parent pool rows themselves.
      condition.append("TMT_POOLS.ELEMENT_ID").append(" IN (SELECT ")
        .append("TMT_POOLS.PARENT_ID").append(" FROM ")
        .append("TMT_POOLS").append(",").append(getTableName())
        .append(" WHERE ").append("RESOURCES.RESOURCE_ID")
        .append(" = ").append("TMT_POOLS.ELEMENT_ID").append(" AND ").
        append(getFilter()).append(" AND ").
        append("TMT_POOLS.TYPE_ID").append(" = ")
        .append(13);
      
      result.setCondition(condition.toString());
    }
    else if (manager instanceof AssetResourcesManager)
    {
      // Assigned Assets
      
      result = new JoinCondition();
      
      StringBuffer condition = new StringBuffer();
      condition.append("ASSET_RESOURCES.RESOURCE_ID").append(" IN (");
      condition.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
      condition.append(" FROM ").append(getTableName());
      // Unlike the other sub tables, this sub-select filters only on REC_STATUS and not on
      // getFilter(), so only resources marked 'D' are excluded.
      condition.append(" WHERE ").append("RESOURCES.REC_STATUS").append("!= 'D'");
      
      result.setCondition(condition.toString());
    }
    else if (manager instanceof ResourceManager)
    {
      // ReVerifiedBy and VerifiedBy
      
      result = new JoinCondition();
      
      StringBuffer condition = new StringBuffer();
      // getPreviousFieldName() must be non-null here or this throws NullPointerException; if it is
      // neither VERIFIEDBY nor REVERIFIEDBY, no column is prefixed and the condition starts with "
      // IN (", which is not valid SQL.
      if ( xPathContainer.getPreviousFieldName().equalsIgnoreCase("VERIFIEDBY") )
      {
        condition.append("RESOURCES.VERIFIED_1");
      }
      else if ( xPathContainer.getPreviousFieldName().equalsIgnoreCase("REVERIFIEDBY") )
      {
        condition.append("RESOURCES.VERIFIED_2");
      }
      
      condition.append(" IN (");
      condition.append(" SELECT ").append("RESOURCES.RESOURCE_ID");
      condition.append(" FROM ").append(getTableName());
      // Same REC_STATUS-only filter as for assigned assets; getFilter() is not applied to the
      // verifier lookup.
      condition.append(" WHERE ").append("RESOURCES.REC_STATUS").append("!= 'D'");
      
      result.setCondition(condition.toString());
    }
    else if (manager instanceof ResourceTaskAssignmentManager)
    {
      // ASSIGNED TASKS
      result = JoinCondition.createSubSelect(
        "RESOURCE_ASSIGNMENTS.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof SummaryTimesheetManager)
    {
      // Summary timesheets
      result = JoinCondition.createSubSelect(
        "SUMMARY_TIMESHEETS.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof TimesheetApprovalStatusManager)
    {
      result = JoinCondition.createSubSelect(
        "TIMESHEET_APPROVAL_STATUS.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof StepManager)
    {
      // Steps reach resources only through task assignments, so the join is nested: the inner
      // sub-select limits TASK_ASSIGNMENTS to filtered resources, and the outer one limits
      // ACTIVITIES to those assignments.
      SqlBuffer subCondition = new SqlBuffer();
      subCondition.appendSubSelect("TASK_ASSIGNMENTS.RESOURCE_ID", 
          "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
      
      result = JoinCondition.createSubSelect(
          "ACTIVITIES.TSK_ASSIGNMENT_ID", "TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID", 
          "TASK_ASSIGNMENTS", subCondition.toString());
    }
    else if (manager instanceof CommunicationManager)
    {
      result = JoinCondition.createSubSelect(
        "TMT_WORKFLOWS.AUTHOR_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof WorkflowResponseManager)
    {
      result = JoinCondition.createSubSelect(
        "WORKFLOW_REPLIES.RESOURCE_ID",
        "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else if (manager instanceof ResourceRoleAssignmentManager)
    {
      // Role assignments are joined through RESOURCE_ASSIGNMENTS.RESOURCE_ID, the same column used
      // for assigned tasks.
      result = JoinCondition.createSubSelect(
          "RESOURCE_ASSIGNMENTS.RESOURCE_ID",
          "RESOURCES.RESOURCE_ID", "RESOURCES", getFilter());
    }
    else
    {
      // unknown or not supported sub table
      ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
        ExceptionUtil.SUB_TABLE_JOIN); // throws RPMException
    }
    
    return result;
  }

  /**
   * Creates a container of resource type.
   * 
   * @param typeId type identifier of the container to be created
   * @return created container
   * @throws RPMException if the container cannot be created
   */
  protected RPMObject createContainer(int typeId) throws RPMException
  {
    RPMObject result = null;
    switch (typeId)
    {
      // Type id 13 is the only type this manager builds, matching the TMT_POOLS.TYPE_ID value used
      // for resources in the pool join.
      case 13 :
        result = new Resource();
        break;
      default :
        // Throws RPMException, so null is never returned for an unknown type id.
        ExceptionUtil.handleUnsupportedTypeId(this, typeId);
    }
    return result;
  }
  
  /**
   * Populates the given <code>RPMObject</code> with the related objects
   * requested by the scope.
   * @param rpmObject the RPMObject where the related object will be added
   * @param rpmScope scope that specifies the related objects to load
   * @param messageContext the message context used to load the related objects
   * @param relatedFields the <code>FieldValueMap</code> that contains the related fields 
   * of the object
   * @param index the index of the object in <code>relatedFields</code>
   * @param isDelta <code>true</code> if the delta setters are to be used
   * @return the given rpmObject. All related objects are read. 
   * @throws RPMException if an exception occurs
   * @throws SQLException 
   * @throws ParseException 
   */
  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, 
      MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
      throws RPMException, SQLException, ParseException
  {
    Resource resource = (Resource)rpmObject;
    
    // The parent is loaded for any scope with a parent set, even one that is not a ResourceScope;
    // every other relation below needs a ResourceScope.
    loadParent(resource, rpmScope, messageContext, isDelta);
    
    if (rpmScope != null && rpmScope instanceof ResourceScope)
    {
      ResourceScope resourceScope = (ResourceScope)rpmScope;
      
      loadCalendar(resource, resourceScope, messageContext, isDelta);
      loadClientCostCenter(resource, resourceScope, messageContext, isDelta);
      loadCompetenciesAssignment(resource, resourceScope, messageContext, isDelta);
      loadContactGroup(resource, resourceScope, messageContext, isDelta);
      loadDocumentFolder(resource, resourceScope, messageContext, isDelta);
      loadEducation(resource, resourceScope, messageContext, isDelta);
      loadEmployeeStatus(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadEmploymentHistory(resource, resourceScope, messageContext, isDelta);
      loadExecutiveAttributes(resource, resourceScope, messageContext, isDelta);
      loadExecutiveAttributeClassifications(resource, resourceScope, 
          messageContext, isDelta);
      loadExecutiveSecurityRole(resource, resourceScope, messageContext, 
          relatedFields, index, isDelta);
      loadExperience(resource, resourceScope, messageContext, relatedFields, 
          index, isDelta);
      loadGeographical(resource, resourceScope, messageContext, isDelta);
      loadIndustryExperience(resource, resourceScope, messageContext, isDelta);
      loadLanguageProficiency(resource, resourceScope, messageContext, isDelta);
      loadLocationPreferences(resource, resourceScope, relatedFields, index, isDelta);
      loadOrganizational(resource, resourceScope, messageContext, isDelta);
      loadPassport(resource, resourceScope, relatedFields, index, isDelta);
      loadWorkPackages(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadProjectHistory(resource, resourceScope, messageContext, isDelta);
      loadSecurityGroup(resource, resourceScope, messageContext, 
          relatedFields, index, isDelta);
      loadSkillAssignment(resource, resourceScope, messageContext, isDelta);
      loadWorkingStatus(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadWorkLocation(resource, resourceScope, messageContext, 
          relatedFields, index, isDelta);
      loadPersonalProject(resource, resourceScope, messageContext, isDelta);
      loadPersonalTaskAssignments(resource, resourceScope, messageContext, isDelta);
      loadAdministrativeTaskAssignments(resource, resourceScope, messageContext, isDelta);
      
      //Load custom fields
      if ( resourceScope.isCustomFieldAssignments() )
      {
        // The current assignments are passed in so the util can merge into them, and the result
        // replaces the field.
        resource.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields(
            this, resource.getCustomFieldAssignments(),resource , messageContext, isDelta));
        
        // Assignments loaded here get the resource's context name so later lookups resolve in the
        // same context.
        propagateContextName(resource, resource.getCustomFieldAssignments());
      }
      
      loadCurrency(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      loadRates(resource, resourceScope, messageContext, relatedFields, index, isDelta);
      
      // Both verifier loads read foreign keys from relatedFields at this object's index rather
      // than issuing a join.
      loadReVerifiedBy(resource, messageContext, relatedFields, index, isDelta,
        resourceScope);
      loadVerifiedBy(resource, messageContext, relatedFields, index, isDelta,
        resourceScope);
      
      loadAssignedScorecard(resource, messageContext, relatedFields, index,
          isDelta, resourceScope);
    }

    return rpmObject;
  }
  
  /**
   * Loads the assigned scorecard.
   * @throws RPMException
   * @throws ParseException 
   * @throws SQLException 
   */
  private void loadAssignedScorecard(Resource resource, 
      MessageContext messageContext, FieldValueMap relatedFields, int index,
      boolean isDelta, ResourceScope scope) throws RPMException, SQLException, ParseException
  {
    if (scope.getAssignedScorecard() != null)
    {
      PublishedScorecardManager assignedScorecardManager = (PublishedScorecardManager)
        RPMManagerFactory.getInstance().getRPMObjectManager(AssignedScorecard.class.getName());
      
      // The resource's current scorecard is passed as the existing object to update, and its ID is
      // the foreign key value; only the first match is used.
      ArrayList temp = assignedScorecardManager.loadByForeignKeyWithSpecifiedParent(resource,
          new RPMObject[] { resource.getAssignedScorecard()} ,  scope.getAssignedScorecard(), 
          messageContext, this, new Object[] { resource.getID() }, null, resource.getContextName(), isDelta);
            
      if (temp != null && temp.size() > 0)
      {
        AssignedScorecard actualScorecard = (AssignedScorecard) temp.get(0);
        if (isDelta)
        {
          resource.deltaAssignedScorecard(actualScorecard);
        }
        else
        {
          resource.setAssignedScorecard(actualScorecard);
        }
        
        // The parent link is set after the setter, so the scorecard points back to this resource
        // in both delta and non-delta mode.
        actualScorecard.setParent(resource);
      }
    }
    
  }
  
  /**
   * Load the verified by resource.
   * @throws RPMException
   * @throws ParseException 
   * @throws SQLException 
   */
  private void loadVerifiedBy(Resource resource, 
      MessageContext messageContext, FieldValueMap relatedFields, int index,
      boolean isDelta, ResourceScope scope) throws RPMException, ParseException, SQLException
  {
    if (!scope.isVerifiedBy())
    {
      return;
    }
    
    Resource verifiedByResource = new Resource();
    // Column 52 of relatedFields holds the verifier's resource ID; a null ID leaves VerifiedBy
    // unchanged rather than clearing it.
    verifiedByResource.setID((String)relatedFields.get(index, 52));
    if (verifiedByResource.getID() != null)
    {
      // Loaded with a null scope, so the verifier's own relations are not loaded, which also keeps
      // this from recursing through further verifiers.
      verifiedByResource = (Resource) loadByPrimaryKey(verifiedByResource, null, messageContext, isDelta);
      if (isDelta)
      {
        resource.deltaVerifiedBy(verifiedByResource);
      }
      else
      {
        resource.setVerifiedBy(verifiedByResource);
      }
    }
  }
  
  /**
   * Load re-verified by resource.
   * @throws RPMException
   * @throws ParseException
   * @throws SQLException
   */
  private void loadReVerifiedBy(Resource resource, 
      MessageContext messageContext, FieldValueMap relatedFields, int index,
      boolean isDelta, ResourceScope scope) throws RPMException, ParseException, SQLException
  {
    if (!scope.isReVerifiedBy())
    {
      return;
    }
    
    Resource reVerifiedByResource = new Resource();
    // Column 53 holds the re-verifier's resource ID; the handling otherwise matches
    // loadVerifiedBy.
    reVerifiedByResource.setID((String)relatedFields.get(index, 53));
    if (reVerifiedByResource.getID() != null)
    {
      reVerifiedByResource = (Resource) loadByPrimaryKey(reVerifiedByResource, null, messageContext, isDelta);
      if (isDelta)
      {
        resource.deltaReVerifiedBy(reVerifiedByResource);
      }
      else
      {
        resource.setReVerifiedBy(reVerifiedByResource);
      }
    }
  }
  
  /**
   * Loads parent.
   * 
   * @param resource resource to load the parent of
   * @param rpmScope a resource scope that defines if the parent is loaded or not
   * @param messageContext message context
   * @param isDelta <code>true</code> if the delta setters are to be used
   * @throws RPMException if the loading failed
   * @throws ParseException 
   * @throws SQLException 
   */
  private void loadParent(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException
  {
    if(rpmScope != null && rpmScope.getParent() != null)
    {
      PoolManager poolManager = (PoolManager)
    	  RPMManagerFactory.getInstance().getRPMObjectManager(Pool.class.getName());
      // No existing objects are passed, so a new Pool is always built; the resource ID is the
      // foreign key value.
      ArrayList temp = poolManager.loadByForeignKey(null, rpmScope.getParent(),
        messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);   
      
      Pool actualParent = null;
      // When a resource has several pools, only the first one returned becomes the parent.
      if(temp != null && temp.size() > 0)
      {
        Pool[] pools = new Pool[temp.size()];
        temp.toArray(pools);
        actualParent = pools[0];
      }
      
      // The setter runs even when nothing was found, so an empty result clears the parent to null.
      if(isDelta)
      {
      	resource.deltaParent(actualParent);
      }
      else
      {
      	resource.setParent(actualParent);
      }
    }
  }
  
  private void loadCalendar(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException 
  {
    // Stays null when no calendar row is found, so the setter below clears the calendar.
    RPMCalendar actualCalendar = null;
    ResourceScope scope = (ResourceScope)rpmScope;
    // A non-ResourceScope here throws ClassCastException on the cast above; only
    // loadRelatedObjects calls this, and it checks the type first.
    if(scope != null && scope.getCalendar()!= null)
    {
      RPMCalendarManager rpmCalendarManager = 
        (RPMCalendarManager)RPMManagerFactory.getInstance().
          getRPMObjectManager(RPMCalendar.class.getName());
      
      ArrayList temp = rpmCalendarManager.loadByForeignKey(
	      new RPMObject[] {resource.getCalendar()}, scope.getCalendar(),
	      messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);

      if(temp != null && temp.size() > 0) 
      {
	      RPMCalendar[] calendars = new RPMCalendar[temp.size()];
	      temp.toArray(calendars);
	      actualCalendar = calendars[0];
      }
      if(isDelta)
      {
      	resource.deltaCalendar(actualCalendar);
      }
      else
      {
      	resource.setCalendar(actualCalendar);
      }
    }
  }


  private void loadCompetenciesAssignment(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException 
  {
    ResourceScope scope = (ResourceScope)rpmScope;

    if(scope != null && scope.isCompetencyAttributeAssignments())
    {
      ResourceAttributeAssignmentManager rpmAtributes = 
        (ResourceAttributeAssignmentManager)RPMManagerFactory.getInstance().
          getRPMObjectManager(ResourceAttributeAssignment.class.getName());
 
      ArrayList temp = rpmAtributes.loadByForeignKey(
    		  resource.getCompetencyAttributeAssignments(), null,
        messageContext, this, new Object[]{resource.getID()}, 
        " TYPE_ID = 73", null, isDelta);
      
      // Unlike the parent and calendar loads, a null result leaves the existing assignments
      // untouched, while an empty list sets an empty array.
      if(temp != null) 
      {
        ResourceAttributeAssignment[] competencies = new ResourceAttributeAssignment[temp.size()];
        temp.toArray(competencies);
        // The plain setter is used even when isDelta is true; there is no delta path for this
        // collection.
        resource.setCompetencyAttributeAssignments(competencies);
      }
    }    
  }
  
  private void loadContactGroup(
    Resource resource,
    RPMObjectScope rpmScope,
    MessageContext messageContext,
    boolean isDelta)
    throws RPMException, ParseException, SQLException 
	{
    ResourceScope scope = (ResourceScope)rpmScope;

    if(scope != null && scope.isContactGroupAssignments())
    {
      ContactGroupAssignmentManager contactGroupAssignmentManager = 
        (ContactGroupAssignmentManager)RPMManagerFactory.getInstance().
          getRPMObjectManager(ContactGroupAssignment.class.getName());
      
      ArrayList temp = contactGroupAssignmentManager.loadByForeignKey(
    		  resource.getContactGroupAssignments(), null, 
        messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);
      // Null keeps the current groups; an empty list replaces them with an empty array.
      if(temp != null) 
      {
        ContactGroupAssignment[] groups = new ContactGroupAssignment[temp.size()];
        temp.toArray(groups);
        resource.setContactGroupAssignments(groups);
      }
    }    
	}
  
  private void loadClientCostCenter(
      Resource resource,
      RPMObjectScope rpmScope,
      MessageContext messageContext,
      boolean isDelta)
      throws RPMException, ParseException, SQLException 
    {
      ResourceScope scope = (ResourceScope)rpmScope;

      if(scope != null && scope.isResourceCostCenterAssignments())
      {
        ResourceCostCenterManager resourceCostCenterManager = 
          (ResourceCostCenterManager)RPMManagerFactory.getInstance().
            getRPMObjectManager(ResourceCostCenterAssignment.class.getName());
        
        ArrayList temp = resourceCostCenterManager.loadByForeignKey(
            resource.getResourceCostCenterAssignments(), null, 
          messageContext, this, new Object[]{resource.getID()}, null, null, isDelta);
        // Null keeps the current cost center assignments; otherwise the whole array is replaced,
        // with no delta setter.
        if(temp != null) 
        {
          ResourceCostCenterAssignment[] costCenter = 
            new ResourceCostCenterAssignment[temp.size()];
          temp.toArray(costCenter);
          resource.setResourceCostCenterAssignments(costCenter);
        }
      }    
    }
}
