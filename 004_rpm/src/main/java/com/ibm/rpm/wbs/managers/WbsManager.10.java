package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.wbs.checkpoints.GenericProjectCheckpoint;
import com.ibm.rpm.wbs.checkpoints.WbsMethodCheckpoint;
import com.ibm.rpm.wbs.checkpoints.WorkElementCheckpoint;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class WbsManager extends AbstractRPMObjectManager {

  /** class definitions */
  static Class class$com$ibm$rpm$wbs$containers$WorkElement;
  /**
   * Class objects cached on first use by the class$ lookups below. A null field means the lookup
   * has not run yet.
   */
  static Class class$com$ibm$rpm$wbs$containers$GenericProject;
  static Class class$com$ibm$rpm$applicationadministration$containers$RtfAssignment;
  static Class class$com$ibm$rpm$scopemanagement$containers$ScopeElement;
  static Class class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping;

/**
 * Loads the project's role mappings by the project ID as foreign key. The list is passed through
 * SP_S_PRJ_WKF_ROLE, and its result replaces the project's mappings.
 */
private void loadWorkflowRoleMappings(GenericProject genericProject, WorkflowRoleMappingScope scope, MessageContext messageContext, 
                                        boolean isDelta) 
                                      throws RPMException, SQLException,  ParseException {
    WorkflowRoleMappingManager manager = (WorkflowRoleMappingManager)RPMManagerFactory.getInstance().getRPMObjectManager((class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping==null? class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping = class$("com.ibm.rpm.workflow.containers.WorkflowRoleMapping") : class$com$ibm$rpm$workflow$containers$WorkflowRoleMapping).getName()); 
    ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(genericProject, genericProject.getWorkflowRoleMappings(), scope, messageContext, this, new Object[] {genericProject.getID()}, null, null, isDelta);
    genericProject.setWorkflowRoleMappings(SP_S_PRJ_WKF_ROLE(genericProject, temp, messageContext));
  }

/**
 * Copies selected columns into relatedFields, keyed by the same 1-based JDBC column number, so
 * readers look values up by column index. String columns keep SQL NULL as null. Numeric columns
 * read through getInt or getDouble, so NULL arrives as 0 or 0.0 and cannot be told apart from a
 * real zero.
 */
protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {
    String parentId = resultSet.getString(4);
    relatedFields.put(index, 4, parentId);
    String currencyId = resultSet.getString(20);
    relatedFields.put(index, 20, currencyId);
    String calendarId = resultSet.getString(21);
    relatedFields.put(index, 21, calendarId);
    String stageId = resultSet.getString(75);
    relatedFields.put(index, 75, stageId);
    String projectId = resultSet.getString(3);
    relatedFields.put(index, 3, projectId);
    String timeCode1Id = resultSet.getString(216);
    relatedFields.put(index, 216, timeCode1Id);
    String timeCode2Id = resultSet.getString(217);
    relatedFields.put(index, 217, timeCode2Id);
    // The asset code column is read as an int and turned into a string ID. A NULL there becomes 0
    // before the conversion.
    String assetCodeId = ManagerUtil.intIdToStringId(resultSet.getInt(230));
    relatedFields.put(index, 230, assetCodeId);
    Double budgetAtCompletion = new Double(resultSet.getDouble(128));
    relatedFields.put(index, 128, budgetAtCompletion);
    Integer schedAtCompletion = new Integer(resultSet.getInt(57));
    relatedFields.put(index, 57, schedAtCompletion);
    Double budgetedWorkSched = new Double(resultSet.getDouble(130));
    relatedFields.put(index, 130, budgetedWorkSched);
    Double budgetedWorkPerform = new Double(resultSet.getDouble(131));
    relatedFields.put(index, 131, budgetedWorkPerform);
    Double actualWorkPerform = new Double(resultSet.getDouble(132));
    relatedFields.put(index, 132, actualWorkPerform);
    Integer timeVariance = new Integer(resultSet.getInt(252));
    relatedFields.put(index, 252, timeVariance);
    Double estimateToComplete = new Double(resultSet.getDouble(142));
    relatedFields.put(index, 142, estimateToComplete);
    Double estimateAtComplete = new Double(resultSet.getDouble(129));
    relatedFields.put(index, 129, estimateAtComplete);
    Calendar estimatedCompletionDate = Manager.getCalendar(resultSet,37);
    relatedFields.put(index, 37, estimatedCompletionDate);
    Double budgetedWorkSchedForecast = new Double(resultSet.getDouble(249));
    relatedFields.put(index, 249, budgetedWorkSchedForecast);
    Double budgetedWorkPerformForecast = new Double(resultSet.getDouble(250));
    relatedFields.put(index, 250, budgetedWorkPerformForecast);
    Double actualWorkPerformForecast = new Double(resultSet.getDouble(251));
    relatedFields.put(index, 251, actualWorkPerformForecast);
    Double estimateToCompleteForecast = new Double(resultSet.getDouble(221));
    relatedFields.put(index, 221, estimateToCompleteForecast);
    Double estimateAtCompleteForecast = new Double(resultSet.getDouble(220));
    relatedFields.put(index, 220, estimateAtCompleteForecast);
    return relatedFields;
  }

/**
 * Loads the element's RTF assignments by its ID as foreign key and stores them as an array.
 */
private void loadWBSRtfAssignments(WorkElement workelement, RPMObjectScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
		    RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) getManagerInstance((class$com$ibm$rpm$applicationadministration$containers$RtfAssignment == null ? class$com$ibm$rpm$applicationadministration$containers$RtfAssignment = class$("com.ibm.rpm.applicationadministration.containers.RtfAssignment") : class$com$ibm$rpm$applicationadministration$containers$RtfAssignment).getName());
		    Object[] args = new Object[]{workelement.getID()};
	        String contextName = getContextName(workelement);
	        // Summary tasks and tasks that also exist as scope elements load their assignments
	        // under the "Scope" context instead of their own context name.
	        if((workelement instanceof SummaryTask || workelement instanceof Task) && ScopeManagementUtil.scopeElementExists(workelement.getID(),messageContext)) contextName = "Scope";
				ArrayList loadedRtfAssignments = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(workelement, workelement.getRtfAssignments(), scope, messageContext, this, args, null, contextName, isDelta);
				RtfAssignment[] rtfAssignments = null;
				// A null or empty result leaves the array null, not empty, so the element's
				// assignments are cleared to null.
				if (loadedRtfAssignments != null && !loadedRtfAssignments.isEmpty()) {
					rtfAssignments = new RtfAssignment[loadedRtfAssignments.size()];
					loadedRtfAssignments.toArray(rtfAssignments);
				}
		    workelement.setRtfAssignments(rtfAssignments);
}

 /**
	* This method performs Copy Proposed to Plan on the provided work element.
	* 
	* @param workElement work element which will be updated
	* @param scope scope in which work element shall be reloaded
	* @param messageContext context in which the method shall be performed
	* @return work element which has been loaded with the referenced scope. It is null if the messageContext has errors.
	* @throws RPMException rpm exception
	* @throws SQLException db exception
	* @throws ParseException parsing exception
	*/
  public WorkElement copyProposedToPlan(WorkElement workElement, WorkElementScope scope, MessageContext messageContext) throws RPMException, SQLException,  ParseException {
    // The commit runs only if validation leaves the context successful and the checkpoint then
    // allows the copy.
    WbsMethodCheckpoint.getInstance().validateCopyProposedToPlan(workElement, messageContext);
    WorkElement workElementLoaded = null;
   	if (messageContext.isSuccessful()) {
     if (WbsMethodCheckpoint.getInstance().canCopyProposedToPlan(workElement, scope, messageContext)) {
        SP_COMMIT(workElement, messageContext);
        // A reload happens only for an element with a primary key and a reload type of null or
        // ReloadResult. In every other case this method returns null although the commit ran.
        if (workElement != null && getPrimaryKeyString(workElement) != null) {
            ReloadType reloadType = messageContext.getReloadType();
            if(reloadType == null || reloadType == ReloadType.ReloadResult) {
              workElementLoaded = (WorkElement)load(workElement, scope, messageContext);
            }
        }
        // The loaded-container cache is reset after the commit even when no reload happened, so
        // later loads do not reuse containers read before it.
        messageContext.getCache().resetLoadedContainers();
      }
    }
  	return workElementLoaded;
  }

 /**
	* This method commits the affected resources of the provided generic project.
	* 
	* @param genericProject a generic project
	* @param scope a scope to load the generic project  
	* @param messageContext a context in which the method shall be performed
	* @return a generic project which has been loaded with the referenced scope. It is null if the project was not reloaded.
	* @throws RPMException rpm exception
	* @throws SQLException db exception
	* @throws ParseException parsing exception
	*/
	public GenericProject commitAffectedResources(GenericProject genericProject, WorkElementScope scope, MessageContext messageContext) throws RPMException,SQLException,  ParseException {
    GenericProject genericProjectLoaded = null;
    // Unlike the other public operations here, no checkpoint validation gates this commit.
    SP_COMMIT_ASSIGN(genericProject, messageContext);
    // Same reload rule as copyProposedToPlan: with no primary key, or any other reload type, null
    // is returned after the commit.
    if (genericProject != null && getPrimaryKeyString(genericProject) != null) {
      ReloadType reloadType = messageContext.getReloadType();
      if( reloadType == null || reloadType == ReloadType.ReloadResult) {
        genericProjectLoaded =  (GenericProject)load(genericProject, scope, messageContext);
      }
    }
    messageContext.getCache().resetLoadedContainers();
    return genericProjectLoaded;
	}
	
	/**
  * This method converts a work element into the type of another work element.
  * 
  * @param inputWorkElement - the work element which will be converted
  * @param outputWorkElement - the work element giving the target type
  * @param rpmScope - the load scope for the converted work element
  * @param msgCtx - the message context for the method call.
  * @return converted work element which is loaded with the provided scope.
  * @throws RPMException rpm exception
  * @throws SQLException db exception
  * @throws ParseException parsing exception
  */
	public WorkElement convertWorkElement(WorkElement inputWorkElement, RPMObject outputWorkElement, RPMObjectScope rpmScope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
	  // The type change runs only if validation leaves the context successful and the checkpoint
	  // allows the conversion. Otherwise null is returned.
	  WbsMethodCheckpoint.getInstance().validateConvertWorkElement(inputWorkElement, outputWorkElement, rpmScope, msgCtx);
	  WorkElement outputElement = null;
	  if (msgCtx.isSuccessful()) {
	    if (WbsMethodCheckpoint.getInstance().canConvertWorkElement(inputWorkElement, outputWorkElement, rpmScope, msgCtx)) {
	      // convert work element => update type
	      SP_U_WBS_TYPE(inputWorkElement, (WorkElement)outputWorkElement, msgCtx);
	      // clear cache to be sure that the converted workelement will be loaded in valid state
	      msgCtx.getCache().removeContainerFromCache(inputWorkElement);
	      // reload the converted work element
        outputElement = (WorkElement)loadByPrimaryKey(inputWorkElement, rpmScope, msgCtx, false);
	    }
	  }
	  return outputElement;
	}
	
	/**
	 * This method creates an object from template.
	 * 
	 * @param inputObject - its an work element object
	 * @param scope - the load scope for the created object
	 * @param msgCtx - the message context for the method call.
	 * @return created object which is loaded with the provided scope.
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject createObjectFromTemplate(RPMObject inputObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
	  RPMObject outputProject = null;
	  // Nothing is created unless a template and input are available, validation succeeds and the
	  // checkpoint allows it. Otherwise null is returned.
	  if (WbsMethodCheckpoint.getInstance().isTemplateAndInputAvailable(inputObject, msgCtx)) {
  	  WbsMethodCheckpoint.getInstance().validateTemplateAndInput(inputObject, msgCtx);
  	  if (msgCtx.isSuccessful()) {
  	    if (WbsMethodCheckpoint.getInstance().canCreateFromTemplate(inputObject, msgCtx.getTemplate(), scope, msgCtx)) {
  	      // project created from a project template
  	      if ((inputObject instanceof GenericProject) && (msgCtx.getTemplate() != null && msgCtx.getTemplate() instanceof GenericProject)) {
  	        GenericProject inputGPObject = (GenericProject)inputObject;
  	        // Both paths mark the input modified before template validation and creation.
  	        inputGPObject.setModified();
  	        GenericProjectCheckpoint checkpoint = (GenericProjectCheckpoint)ContainerToCheckpointMap.getCheckpoint(inputObject);
  	        // from project validation
    			  checkpoint.validateProjectTemplateCreation(inputGPObject, msgCtx);
    			  // createObject must run before SP_C_WBS, because on this path SP_C_WBS passes
    			  // the new project's own ID as the copy target. SP_C_WBS's return value is not
    			  // used here.
    			  if (msgCtx.isSuccessful()) {
              // create new object
    			    createObject(inputGPObject, msgCtx);
    			    // copy from the template
              SP_C_WBS(inputGPObject, msgCtx);
              outputProject = load(inputGPObject, scope, msgCtx);
    			  }
  	      }
  	      else {
        		// Reached for any input that is not a project, or a project whose template is not
        		// a project. The input must then be a WorkElement with a parent, since SP_C_WBS
        		// copies under the parent's ID.
        		WorkElement inputWEObject = (WorkElement) inputObject;
            inputWEObject.setModified();
        		WorkElementCheckpoint checkpoint = (WorkElementCheckpoint)ContainerToCheckpointMap.getCheckpoint(inputObject);
        		// from work element validation
        		checkpoint.validateWorkElementTemplateCreation(inputWEObject, msgCtx);
        		if (msgCtx.isSuccessful()) {
  	          // On this path SP_C_WBS's result becomes the element's ID, and the reload uses that
  	          // ID.
  	          inputWEObject.setID(SP_C_WBS(inputWEObject, msgCtx));
  	          outputProject = load(inputWEObject, scope, msgCtx);
  	      	}
  	      }
  	    }
        }
  	  }
	  return outputProject;
	}
	
	/**
	 * Saves baseline data.
	 * 
	 * @param workElementObject is a work element object
	 * @param scope scope to load the object
	 * @param msgCtx message context for service call
	 * @return saved work element
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject saveProjectBaseline(RPMObject workElementObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
	  // simple project validation
	  RPMObject outputProject = null;
	  // Accepts any WorkElement, while rollupProjectEV and enableProjectEVCalculation require a
	  // GenericProject.
	  if (WbsMethodCheckpoint.getInstance().isProjectAvailable(workElementObject, msgCtx)) {
      // input type validation
    WbsMethodCheckpoint.getInstance().validateProjectInput(workElementObject,
          new Class[] {class$com$ibm$rpm$wbs$containers$WorkElement==null?class$com$ibm$rpm$wbs$containers$WorkElement=class$("com.ibm.rpm.wbs.containers.WorkElement"):class$com$ibm$rpm$wbs$containers$WorkElement},msgCtx);
  		if (msgCtx.isSuccessful()) {
  	    if (WbsMethodCheckpoint.getInstance().canSaveProjectBaseline(workElementObject, scope, msgCtx)) {
    			// The two commit calls run in this order. Each result replaces the ID, so the
    			// reload uses the ID returned by the second call.
    			workElementObject.setID(SP_COMMIT(workElementObject, msgCtx, 23L));
    	    workElementObject.setID(SP_COMMIT(workElementObject, msgCtx, 24L));
          outputProject = load(workElementObject, scope, msgCtx);
  	    }
  	  }
	  }
		return outputProject;
	}
	
	/**
	 * Rollup the project EV.
	 * 
	 * @param workElementObject is a work element object
	 * @param scope scope to load the object
	 * @param msgCtx message context for service call
	 * @return rolledup work element
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject rollupProjectEV(RPMObject workElementObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
    // simple project validation
    RPMObject outputProject = null;
    if (WbsMethodCheckpoint.getInstance().isProjectAvailable(workElementObject, msgCtx)) {
	    // input type validation
	    WbsMethodCheckpoint.getInstance().validateProjectInput(workElementObject,
            new Class[] {class$com$ibm$rpm$wbs$containers$GenericProject==null?class$com$ibm$rpm$wbs$containers$GenericProject=class$("com.ibm.rpm.wbs.containers.GenericProject"):class$com$ibm$rpm$wbs$containers$GenericProject},msgCtx);
	    if (msgCtx.isSuccessful()) {
	      if (WbsMethodCheckpoint.getInstance().canRollupProjectEV(workElementObject, scope, msgCtx)) {
	        // The rollup's result replaces the ID before the reload.
	        workElementObject.setID(SP_ROLLUP_EV(workElementObject, msgCtx));
	        outputProject = load(workElementObject, scope, msgCtx);
	      }
	    }
    }
    return outputProject;
	}
	
	/**
	 * Enables the project EV calculation.
	 * 
	 * @param workElementObject is a work element object
	 * @param scope scope to load the object
	 * @param msgCtx message context for service call
	 * @return enabled ev work element
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public RPMObject enableProjectEVCalculation(RPMObject workElementObject, RPMObjectScope scope, MessageContext msgCtx) throws RPMException, SQLException,  ParseException {
    // simple project validation
    RPMObject outputProject = null;
    if (WbsMethodCheckpoint.getInstance().isProjectAvailable(workElementObject, msgCtx)) {
	    // input type validation
      WbsMethodCheckpoint.getInstance().validateProjectInput(workElementObject,
            new Class[] {class$com$ibm$rpm$wbs$containers$GenericProject==null?class$com$ibm$rpm$wbs$containers$GenericProject=class$("com.ibm.rpm.wbs.containers.GenericProject"):class$com$ibm$rpm$wbs$containers$GenericProject},msgCtx);
      if (msgCtx.isSuccessful()) {
        // Only the availability and input-type checks gate this update. There is no separate
        // permission check as in rollupProjectEV.
        workElementObject.setID(SP_U_PROJ_BITS(workElementObject, msgCtx));
        outputProject = load(workElementObject, scope, msgCtx);
      }
	  }
	  return outputProject;
	}
	
	/**
	 * Activates the EV week delays.
	 * 
	 * @param msgCtx message context for service call
	 * @param evDelays EV delay setting value
	 * @return message context with additional information about service call (errors, warnings, added information)
	 * @throws RPMException rpm exception
	 * @throws SQLException db exception
	 * @throws ParseException parsing exception
	 */
	public MessageContext activateEVWeekDelays(MessageContext msgCtx, int evDelays) throws RPMException, SQLException,  ParseException {
	  // simple system setting validation
	  WbsMethodCheckpoint.getInstance().validateEVWeekDelays(msgCtx, evDelays);
	  // Warnings block the update as well as errors. The context is returned either way, so
	  // callers read the outcome from it.
	  if (msgCtx.isSuccessful() && !msgCtx.hasWarnings()) {
	    SP_U_SETTING(msgCtx, evDelays);
	  }
	  return msgCtx;
	}
	
	 /**
	 * This method transfers a work element under scope.
	 * 
	 * @param scopeElement transfer scope
	 * @param workElement this work element is being transfered
	 * @param messageContext context in which the method shall be performed
	 * @throws RPMException if something went wrong
	 * @throws ParseException
	 * @throws SQLException
	 */
	public void transferUnderScope(AbstractAggregateScope scopeElement, WorkElement workElement, MessageContext messageContext) throws RPMException, ParseException, SQLException {
    // load the project of the scope element if it is missing
  	if (scopeElement != null && scopeElement.getID()!=null && (scopeElement.getProject() == null || scopeElement.getProject().getID() == null)) {
	    // The project is loaded only when the scope element has an ID but its project, or the
	    // project's ID, is missing.
	    ScopeManager manager = (ScopeManager)getManagerInstance((class$com$ibm$rpm$scopemanagement$containers$ScopeElement==null? class$com$ibm$rpm$scopemanagement$containers$ScopeElement = class$("com.ibm.rpm.scopemanagement.containers.ScopeElement") : class$com$ibm$rpm$scopemanagement$containers$ScopeElement).getName());
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      // The scope asks for the project, so the reloaded element carries it.
      scopeElementScope.setProject(new WorkElementScope());
      ScopeElement reloadedScopeElement = (AbstractAggregateScope)manager.load(scopeElement, scopeElementScope, messageContext);
      // This writes the project onto the caller's scope element, changing the passed-in object.
      scopeElement.setProject(reloadedScopeElement.getProject());
	  }
    // Validation runs after the project is filled in, so it sees the scope element's project.
    WbsMethodCheckpoint.getInstance().validateTransferUnderScope(scopeElement, workElement, messageContext);
    if (messageContext.isSuccessful()) {
      if (WbsMethodCheckpoint.getInstance().canTransferUnderScope(scopeElement, workElement, messageContext)) {
        SP_A_WBS_TO_CRI(workElement, scopeElement, messageContext);
      }
    }
	}

/**
 * Delegates to ContextUtil's shared instance.
 */
private String getContextName(RPMObject rpmObject) throws RPMException{
	return ContextUtil.getInstance().getContextName(rpmObject);
}

	/**
	 * Arguments are the element ID, its name and the current user's ID. The input must be a
	 * WorkElement.
	 */
	private String SP_U_WBS_NAME(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_WBS_NAME";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = ((WorkElement)rpmObject).getName();
		  args[2] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}

	private void SP_U_PUBLISHED(GenericProject genericProject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_PUBLISHED";
		  Object[] args = new Object[4];
		  args[0] = genericProject.getID();
		  // A project without a parent sends null for the parent argument.
		  args[1] = encodePublishedType(genericProject.getPublished());
		  args[2] =(genericProject.getParent()!=null) ? genericProject.getParent().getID() : null;
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private void SP_U_CLOSE_WBS_BY_NAME(WorkElement workElement, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_CLOSE_WBS_BY_NAME";
		  Object[] args = new Object[4];
		  args[0] = workElement.getID();
		  args[1] = workElement.getClosedByName();
		  // The closed date is sent as a string that includes the time.
		  args[2] = DateUtil.convertToStringWithTime(workElement.getClosedByDate());
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	/**
	 * The input must be a WorkElement. The constant 1 is passed before the state ID.
	 */
	private void SP_U_STAGE_ID(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_U_STAGE_ID";
		  WorkElement workElement = (WorkElement)rpmObject;
		  Object[] args = new Object[4];
		  args[0] = workElement.getID();
		  args[1] = new Integer(1);
		  // The state must be non-null and its ID must parse as an int, or parseInt throws
		  // NumberFormatException.
		  args[2] = new Integer(Integer.parseInt(workElement.getState().getID()));
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	/**
	 * Check-in, check-out and undo all pass 0 as the second argument. The workflow variant passes
	 * the workflow ID and 1.
	 */
	private void SP_CHECK_IN(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_CHECK_IN";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = new Integer(0);
		  args[2] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String workflowID,
			MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_CHECK_OUT_WKF";
		  Object[] args = new Object[4];
		  args[0] = rpmObject.getID();
		  args[1] = workflowID;
		  args[2] = new Integer(1);
		  args[3] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private void SP_CHECK_OUT(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_CHECK_OUT";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = new Integer(0);
		  args[2] = getUser(messageContext).getID();
		  executeProcedure(messageContext, name, args);
	}

	private String SP_UNDO_CHECKOUT(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_UNDO_CHECKOUT";
		  Object[] args = new Object[3];
		  args[0] = rpmObject.getID();
		  args[1] = new Integer(0);
		  args[2] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}

	/**
	 * Argument order is name, parent ID or null, type ID, then user ID. The procedure's result is
	 * returned.
	 */
	private String SP_I_WBS(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_I_WBS";
		  WorkElement workElement = (WorkElement)rpmObject;
		  Object[] args = new Object[4];
		  args[0] = workElement.getName();

		  // The parent ID is sent only when the parent is neither a module nor a portfolio.
		  // Otherwise args[1] stays null.
		  if (workElement.getParent() != null && !(workElement.getParent() instanceof AbstractModule) && !isPortfolio(workElement.getParent())) {
		    args[1] = workElement.getParent().getID();
		  }
		  args[2] = workElement.retrieveTypeID();
		  args[3] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}

	/**
	 * The template in messageContext must be set, because its ID is read unconditionally. A
	 * project copied from a project template passes its own ID and 2. Any other case passes its
	 * parent's ID and 0, so the parent must be non-null.
	 */
	private String SP_C_WBS(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
		  String name = "SP_C_WBS";
		  Object[] args = new Object[4];
		  WorkElement workElement = (WorkElement)rpmObject;
		  args[1] = messageContext.getTemplate().getID();
		  // Copying from project
		  if (isGenericProject(workElement) && isGenericProject(messageContext.getTemplate())) {
		    args[0] = workElement.getID();
		    args[2] = new Long(2);
		  }
		  else {
		    args[0] = workElement.getParent().getID();
		    args[2] = new Long(0);
		  }
		  // User who is currently logged in
		  args[3] = getUser(messageContext).getID();
		  return executeProcedure(messageContext, name, args);
	}
}
