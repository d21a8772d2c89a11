/*
 * Manages WbsModule containers for the WBS context. The static block maps WbsModule to this class
 * in the shared manager factory, and createContainer builds empty modules. getJoinCondition
 * decides which other managers may join to a module. loadChildren and updateObject fill in or save
 * the module's dependent collections. Both of those methods touch a collection only when the
 * matching part of a WbsModuleScope is set, and the result replaces that collection on the module.
 * All context-dependent lookups use localContextName, which the constructor sets.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.ProjectRTF;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskState;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.managers.CustomFieldManager;
import com.ibm.rpm.framework.AbstractModuleManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.managers.ScorecardManager;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;

/**
 * The class to manipulate WbsModule objects.
 */
public class WbsModuleManager extends AbstractModuleManager {

	//Constants

	/**
	 * The containers for this manager.
	 */
	private static final HashSet CONTAINERS = new HashSet();
	/**
	 * One logger shared by all instances; getLogger hands it out so messages are logged under this
	 * class's name.
	 */
	private static Log logger = LogFactory.getLog(WbsModuleManager.class);

	static {
		//add containers
		CONTAINERS.add(WbsModule.class.getName());
		
		// The set is copied into an array before registration; with the single entry added above,
		// the loop makes exactly one factory registration, and it runs once when the class is
		// loaded.
		String[] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);
		for (int i = 0; i < objs.length; i++) {
			// Maps each container class name to this manager class, so factory lookups for
			// WbsModule resolve here once this class has been loaded.
			RPMManagerFactory.getInstance()
					.addContainerToMap(objs[i], WbsModuleManager.class);
		}
	}

	/**
	 * Default constructor.
	 */
	public WbsModuleManager() {
		// The base constructor runs first; the local context is assigned only afterwards.
		super();
		// The context name drives the attribute join check, the custom field join condition, the
		// datafield and custom field loads, and the context stamped on modules in updateObject.
		this.localContextName = ContextUtil.WBS_CONTEXT;
	}

	/**
	 * Returns the logger.
	 * 
	 * @return
	 */
	protected Log getLogger() {
		// Returns the static logger rather than a per-instance one.
		return logger;
	}

	/**
	 * Creates an instance of a container.
	 * 
	 * @param typeId
	 *            Type id of the container that should be created.
	 * @return
	 * @throws RPMException
	 */
	protected RPMObject createContainer(int typeId) throws RPMException {

		// The typeId argument is ignored: every call yields a new, empty WbsModule.
		RPMObject object = new WbsModule();
		return object;
	}

	/**
	 * Returns join condition that can be used in join to this container. Currently it is supported
	 * to join with attributes, portfolios, wbs, datafields, scorecard, and custom fields.
	 * 
	 * @param manager
	 * @param condition
	 * @param level
	 * @param containerName
	 * @param contextName
	 * @return
	 * @throws RPMException
	 */
	protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level,
			String containerName, String contextName) throws RPMException {

		// Stays null when an attribute join is requested for a different context, so callers can
		// receive null rather than an exception.
		JoinCondition joinCondition = null;

		// A null manager means no other container is involved, so an empty condition with no
		// restriction is returned.
		if (manager == null) {
			//everything can be joined to this
			joinCondition = new JoinCondition();
		} else if (manager instanceof AttributeManager) {
			// Attribute joins are accepted only when the requested context equals this manager's
			// context, ignoring case. Any other context is logged as an error and leaves the
			// result null.
			if (localContextName.equalsIgnoreCase(contextName)) {
				joinCondition = new JoinCondition();
			} else {
				logger
						.error("WbsModuleManager.getJoinCondition: contextName "
								+ contextName + " is not linked with this manager.");
			}
		} else if (manager instanceof PortfoliosManager) {
			// Portfolio, WBS, datafield and scorecard managers all get an empty condition with no
			// extra constraint.
			joinCondition = new JoinCondition();
		} else if (manager instanceof WbsManager) {
			joinCondition = new JoinCondition();
		} else if (manager instanceof DatafieldManager) {
			joinCondition = new JoinCondition();
		} else if (manager instanceof ScorecardManager) {
			joinCondition = new JoinCondition();
		} else if (manager instanceof CustomFieldManager) {
			joinCondition = new JoinCondition();
			// The custom field branch is the only one that sets a condition string, and it builds
			// that string from this manager's context name.
			String joinManagerCondition = CustomFieldManager.createJoinCondition(localContextName);
			joinCondition.setCondition(joinManagerCondition);
		} else {
			// Any other manager type is handed to ExceptionUtil and reported as an unsupported
			// join.
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
		}

		// Returns either a condition or null, depending on which branch above was taken.
		return joinCondition;
	}

	/**
	 * Loads the dependent children.
	 * 
	 * @param abstractModule
	 * @param rpmScope
	 * @param messageContext
	 * @param isDelta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {

		// Both casts assume the caller passes a WbsModule and a WbsModuleScope; any other type
		// fails here with a ClassCastException. A null scope passes the cast and skips all loading
		// below.
		WbsModule module = (WbsModule) abstractModule;
		// The scope has two kinds of parts: nested scopes, tested for null, for portfolios,
		// projects, attributes, scorecard folders and custom fields, and boolean flags for the
		// datafield lists.
		WbsModuleScope scope = (WbsModuleScope) rpmScope;		
		
		//get datafield manager (used for most of simple datafields)
		DatafieldManager datafieldManager = (DatafieldManager)getManagerInstance(DatafieldCategory.class);
		

		//go through specified dependent containers
		if (scope != null) {
			
			
			//Portfolios			
			if (scope.getPortfolios() != null) {				
				// loadElements gets the module's current portfolios, the nested scope, the element
				// class and the delta flag. The two nulls add no extra join or where clause, and
				// the returned array replaces the module's portfolios.
				Portfolio[] portfolios = (Portfolio[])loadElements(module, module.getPortfolios(), scope.getPortfolios(),
						Portfolio.class,
						null,null,messageContext,isDelta);				
				module.setPortfolios(portfolios);							
			}
			
			//Generic projects
			if (scope.getGenericProjects() != null) { 
				// Generic projects are loaded the same way as portfolios, with no extra filtering.
				GenericProject[] genericProjects = (GenericProject[])loadElements(module, module.getGenericProjects(), scope.getGenericProjects(),
						GenericProject.class,
						null,null,messageContext,isDelta);
                module.setGenericProjects(genericProjects);
			}
			
			
			
			//load attribute categories
			if (scope.getAttributeCategories() != null) {
				AttributeManager attributeManager = (AttributeManager)getManagerInstance(AttributeCategory.class);
				// Attribute categories go through AttributeManager rather than loadElements.
				// Passing this manager and the local context lets it join back to the module.
				AttributeCategory[] attributeCategory = attributeManager.loadAttributeCategories(abstractModule, module.getAttributeCategories(),
						scope.getAttributeCategories(), this, localContextName, messageContext, isDelta);
				module.setAttributeCategories(attributeCategory);
			}			
			 //Asset Financial Categories
			if (scope.isAssetFinancialCategories()) {
				// Each datafield list is loaded through the shared datafield manager, using the
				// module's current array and a fixed numeric type id that differs per category. No
				// nested scope narrows these loads; the boolean flag only switches them on.
				AssetFinancialCategory[] assetFinancialCategories = (AssetFinancialCategory[]) datafieldManager.loadDatafields(module,
						module.getAssetFinancialCategories(), AssetFinancialCategory.class,
						140, this, localContextName,
						messageContext, isDelta); 
				module.setAssetFinancialCategories(assetFinancialCategories);
			}
			
			//Assignment status
			if (scope.isAssignmentStatus()) {
				// Assignment statuses use their own fixed type id; the call otherwise matches the
				// one above.
				AssignmentStatus[] assignmentStatus = (AssignmentStatus[])datafieldManager.loadDatafields(module,
						module.getAssignmentStatus(), AssignmentStatus.class,
						31, this, localContextName,
						messageContext, isDelta); 
				module.setAssignmentStatus(assignmentStatus);
			}
			
			//Work locations
			 if (scope.isWorkLocations()) {
                 // Work locations are the only datafield list whose type id comes from a named
                 // constant on the container class.
                 WorkLocation[] workLocations = (WorkLocation[]) datafieldManager.loadDatafields(module,
                         module.getWorkLocations(), WorkLocation.class,
                         WorkLocation.TYPE_ID, this, localContextName,
                         messageContext, isDelta); 
                 module.setWorkLocations(workLocations);
             }
			
			//States
			 if (scope.isStates()) {
                 // States, deliverable states and task states each use a separate fixed type id,
                 // so adding a category means adding a matching id here.
                 State[] states = (State[]) datafieldManager.loadDatafields(module,
                         module.getStates(), State.class,
                         12, this, localContextName,
                         messageContext, isDelta); 
                 module.setStates(states);
             }
			 
			//Deliverable states
			 if (scope.isDeliverableStates()) {
                 DeliverableState[] deliverableStates = (DeliverableState[]) datafieldManager.loadDatafields(module,
                         module.getDeliverableStates(), DeliverableState.class,
                         119, this, localContextName,
                         messageContext, isDelta); 
                 module.setDeliverableStates(deliverableStates);
             }
			  //Task states
			 if (scope.isTaskStates()) {
                 TaskState[] taskStates = (TaskState[]) datafieldManager.loadDatafields(module,
                         module.getTaskStates(), TaskState.class,
                         120, this, localContextName,
                         messageContext, isDelta); 
                 module.setTaskStates(taskStates);
             }
			 
			 //Project Rtfs
			 if (scope.isProjectRtfs()) {
                 // The RTF categories for projects, deliverables, work products, summary tasks,
                 // milestones and tasks each use a distinct type id and follow the same
                 // load-then-set pattern.
                 ProjectRTF[] projectRtfs = (ProjectRTF[]) datafieldManager.loadDatafields(module,
                         module.getProjectRtfs(), ProjectRTF.class,
                         261, this, localContextName,
                         messageContext, isDelta); 
                 module.setProjectRtfs(projectRtfs);
             }
             
             //Deliverable Rtfs
			 if (scope.isDeliverableRtfs()) {
                 DeliverableRTF[] deliverableRtfs = (DeliverableRTF[]) datafieldManager.loadDatafields(module,
                         module.getDeliverableRtfs(), DeliverableRTF.class,
                         262, this, localContextName,
                         messageContext, isDelta); 
                 module.setDeliverableRtfs(deliverableRtfs);
             }
             
           //WorkProduct Rtfs
			 if (scope.isWorkProductRtfs()) {
                 WorkProductRTF[] workProductRtfs = (WorkProductRTF[]) datafieldManager.loadDatafields(module,
                         module.getWorkProductRtfs(), WorkProductRTF.class,
                         263, this, localContextName,
                         messageContext, isDelta); 
                 module.setWorkProductRtfs(workProductRtfs);
             }
			 
			  //SummaryTask Rtfs
			 if (scope.isSummaryTaskRtfs()) {
                 SummaryTaskRTF[] summaryTaskRtfs = (SummaryTaskRTF[]) datafieldManager.loadDatafields(module,
                         module.getSummaryTaskRtfs(), SummaryTaskRTF.class,
                         264, this, localContextName,
                         messageContext, isDelta); 
                 module.setSummaryTaskRtfs(summaryTaskRtfs);
             } 
			  
			  //Milestone Rtfs
			 if (scope.isMilestoneRtfs()) {
                MilestoneRTF[] milestoneRtfs = (MilestoneRTF[]) datafieldManager.loadDatafields(module,
                        module.getMilestoneRtfs(), MilestoneRTF.class,
                        265, this, localContextName,
                        messageContext, isDelta); 
                module.setMilestoneRtfs(milestoneRtfs);
             } 
			  //Task Rtfs
			 if (scope.isTaskRtfs()) {
               TaskRTF[] taskRtfs = (TaskRTF[]) datafieldManager.loadDatafields(module,
                       module.getTaskRtfs(), TaskRTF.class,
                       266, this, localContextName,
                       messageContext, isDelta); 
               module.setTaskRtfs(taskRtfs);
            }  
			 
			 //Scorecard folders
			if (scope.getScorecardFolders()!= null) {
				// Passed to loadElements as an extra where clause, so only scorecard folders with
				// this type id are loaded.
				String extraWhere = " TYPE_ID = 64";
				ScorecardFolder[] scorecardFolders = (ScorecardFolder[])loadElements(module, module.getScorecardFolders(), scope.getScorecardFolders(),
						ScorecardFolder.class,
						null,extraWhere,messageContext,isDelta);				
				module.setScorecardFolders(scorecardFolders);							
			}
			
			
			 //Custom field categories
			if (scope.getCustomFieldCategories() != null) {				
				// The custom field manager is fetched directly from the factory. Its categories
				// are loaded by context name alone, so neither the module's current categories nor
				// the delta flag is passed.
				CustomFieldManager customFieldManager = (CustomFieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(CustomFieldCategory.class);
				CustomFieldCategory[] customFieldCategories = customFieldManager.loadCustomFieldCategories(localContextName, scope.getCustomFieldCategories(), messageContext);				
				module.setCustomFieldCategories(customFieldCategories);
			}			
			
		}
	}

	/**
	 * Saves the given instance of <code>WbsModule</code> according to given scope.
	 * 
	 * @param rpmObject <code>WbsModule</code> to be updated.
	 * @param rpmScope <code>WbsModuleScope</code> scope according to which <code>WbsModule</code>
	 *            is updated.
	 * @param messageContext Object where warnings and error messages are put.
	 * @return Updated <code>WbsModule</code>.
	 * @throws SQLException
	 * @throws RPMException
	 * @throws ParseException
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
			MessageContext messageContext) throws SQLException, RPMException, ParseException {

		// Casting the scope happens before the null check; a null scope still casts, and only the
		// context stamping below takes effect.
		WbsModuleScope scope = (WbsModuleScope) rpmScope;
		WbsModule module = (WbsModule) rpmObject;
		// The context name is set on every module passed in, even when the scope is null and
		// nothing else is saved.
		module.setContextName(localContextName);		
		if(scope != null) {
			//go through dependent children and update them
			//with the given scope
			if (scope.getPortfolios()!= null) {
				// saveElements writes the portfolios selected by the nested scope, and its
				// returned array replaces the module's portfolios. The other collections are saved
				// in the same way.
				Portfolio[] portfolios = (Portfolio[])saveElements(module, module.getPortfolios(), scope.getPortfolios(), messageContext,
				Portfolio.class);
				module.setPortfolios(portfolios);
			}

			// Only five collections are saved: portfolios, generic projects, attribute categories,
			// scorecard folders and custom field categories. The scope's datafield flags are not
			// read here.
			if(scope.getGenericProjects() != null) {
				GenericProject[] genericProject = (GenericProject[])saveElements(module, module.getGenericProjects(), scope.getGenericProjects(), messageContext,
				GenericProject.class);
				module.setGenericProjects(genericProject);
			}
			if(scope.getAttributeCategories() != null) {	
			
				// Attribute categories are saved with the generic saveElements, even though
				// loadChildren loads them through AttributeManager.
				AttributeCategory[] attributeCategory =(AttributeCategory[])saveElements(module ,module.getAttributeCategories(),scope.getAttributeCategories(), messageContext,AttributeCategory.class);
				module.setAttributeCategories(attributeCategory);	
			}
			if(scope.getScorecardFolders() != null) {
				ScorecardFolder[] scorecardFolders = (ScorecardFolder[])saveElements(module, module.getScorecardFolders(), scope.getScorecardFolders(), messageContext,
				ScorecardFolder.class);
				module.setScorecardFolders(scorecardFolders);
			}
			
			// Custom field categories are saved against the module, whereas loadChildren loads
			// them by context name only.
			if (scope.getCustomFieldCategories() != null) {				
				CustomFieldCategory[] customFieldCategories = (CustomFieldCategory[])saveElements(module, module.getCustomFieldCategories(), 
						 scope.getCustomFieldCategories(), messageContext,CustomFieldCategory.class);
				module.setCustomFieldCategories(customFieldCategories);				
			}		
		}
		// Returns the same module instance that was passed in, with its saved collections replaced
		// by the arrays returned from saveElements.
		return module;
	}


}
