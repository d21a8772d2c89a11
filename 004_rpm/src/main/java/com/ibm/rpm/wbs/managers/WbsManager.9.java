package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.applicationadministration.util.AttributeUtil;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.managers.DefaultStepManager;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager;
import com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.util.WorkflowUtil;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * <p>Class WbsManager is defining some common methods for WbsManagers.</p>
 *
 */
public class WbsManager extends AbstractRPMObjectManager {

   /**
    * <p>Loads attribute assignments for given workElement</p>
    *
    * @param workElement WorkElement
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadAttributeAssignments(WorkElement workElement, MessageContext messageContext, boolean isDelta)
         throws RPMException, ParseException, SQLException {

      AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());
      //get context
      String contextName = ContextUtil.getInstance().getContextName(workElement.getClass().getName());
      //get type id
      Integer typeId = null;
      // Only projects filter by TYPE_ID, taken from the table type of their context. Other work
      // elements pass no extra condition and match on ID alone.
      String extraWhere = null;
      if (workElement instanceof GenericProject) {
         typeId = AttributeUtil.getInstance().getTableType(contextName);
         extraWhere = "TYPE_ID = " + typeId;
      }

      //load attribute assignments
      ArrayList temp =
            attributeAssignmentManager
                  .loadByForeignKeyWithSpecifiedParent(workElement, workElement.getAttributeAssignments(),
                     null, messageContext, this, new Object[]{workElement.getID()}, extraWhere,
                     contextName, isDelta);

      // A null result replaces the element's assignments with null instead of keeping the previous
      // array.
      AttributeAssignment[] attributeAssignments = null;
      if (temp != null) {
         attributeAssignments = new AttributeAssignment[temp.size()];
         temp.toArray(attributeAssignments);
      }

      workElement.setAttributeAssignments(attributeAssignments);
   }

   /**
    * <p>Loads the attribute assignments of every child element type of the given project.</p>
    *
    * @param genericProject GenericProject
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadChildrenAttributeAssignments(GenericProject genericProject, MessageContext messageContext, boolean isDelta)
         throws RPMException, ParseException, SQLException {

      // One manager serves all ten child types. Each call below gets a fresh child object whose
      // class decides the context and TYPE_ID used. Each result, possibly null, is stored in that
      // type's own slot on the project.
      AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());

      //load action attribute assignments
      AttributeAssignment[] actionAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getActionAttributeAssignments(), new Action(), messageContext, isDelta);
      genericProject.setActionAttributeAssignments(actionAttributeAssignments);

      //load change request attribute assignments
      AttributeAssignment[] changeRequestAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getChangeRequestAttributeAssignments(), new ChangeRequest(), messageContext, isDelta);
      genericProject.setChangeRequestAttributeAssignments(changeRequestAttributeAssignments);

      //load defect attribute assignments
      AttributeAssignment[] defectAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getDefectAttributeAssignments(), new Defect(), messageContext, isDelta);
      genericProject.setDefectAttributeAssignments(defectAttributeAssignments);

      //load issue attribute assignments
      AttributeAssignment[] issueAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getIssueAttributeAssignments(), new Issue(), messageContext, isDelta);
      genericProject.setIssueAttributeAssignments(issueAttributeAssignments);

      //load requirement attribute assignments
      AttributeAssignment[] requirementAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getRequirementAttributeAssignments(), new Requirement(), messageContext, isDelta);
      genericProject.setRequirementAttributeAssignments(requirementAttributeAssignments);

      //load risk attribute assignments
      AttributeAssignment[] riskAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getRiskAttributeAssignments(), new Risk(), messageContext, isDelta);
      genericProject.setRiskAttributeAssignments(riskAttributeAssignments);

      //load service request attribute assignments
      AttributeAssignment[] serviceRequestAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getServiceRequestAttributeAssignments(), new ServiceRequest(), messageContext, isDelta);
      genericProject.setServiceRequestAttributeAssignments(serviceRequestAttributeAssignments);

      //load deliverable attribute assignments
      AttributeAssignment[] deliverableAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getDeliverableAttributeAssignments(), new Deliverable(), messageContext, isDelta);
      genericProject.setDeliverableAttributeAssignments(deliverableAttributeAssignments);

      //load task attribute assignments
      AttributeAssignment[] taskAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getTaskAttributeAssignments(), new Task(), messageContext, isDelta);
      genericProject.setTaskAttributeAssignments(taskAttributeAssignments);

      //load document attribute assignments
      AttributeAssignment[] documentAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject, genericProject.getDocumentAttributeAssignments(), new Document(), messageContext, isDelta);
      genericProject.setDocumentAttributeAssignments(documentAttributeAssignments);
   }

   /**
    * <p>Loads children attribute assignments</p>
    *
    * @param attributeAssignmentManager AttributeAssignmentManager
    * @param genericProject GenericProject
    * @param oldAssignments AttributeAssignment[]
    * @param assignmentParent RPMObject
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @return AttributeAssignment[]
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private AttributeAssignment[] loadChildrenAttributeAssignments(AttributeAssignmentManager attributeAssignmentManager, GenericProject genericProject, AttributeAssignment[] oldAssignments, RPMObject assignmentParent, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {

      //get context
      String contextName = ContextUtil.getInstance().getContextName(assignmentParent.getClass().getName());
      //set parent work element id
      assignmentParent.setID(genericProject.getID());
      //set extra where
      String extraWhere = "TYPE_ID = " + assignmentParent.retrieveTypeID();

      //for delta element versions
      if (isDelta && oldAssignments != null) {
         //assign the child's type id to every old assignment
         for (int i = 0; i < oldAssignments.length; i++) {
            // In delta mode the previously loaded assignments are first stamped with this child
            // type's id. They then line up with rows filtered by the same TYPE_ID. The non-delta
            // path leaves them untouched.
            oldAssignments[i].assignTypeID(assignmentParent.retrieveTypeID());
         }
      }
      //load attribute assignments
      ArrayList temp =
            attributeAssignmentManager
                  .loadByForeignKeyWithSpecifiedParent(assignmentParent, oldAssignments, null,
                     messageContext, this, new Object[]{genericProject.getID()}, extraWhere,
                     contextName, isDelta);

      // Stays null when the manager returns no list; the caller stores that null on the project.
      AttributeAssignment[] attributeAssignments = null;
      if (temp != null) {
         attributeAssignments = new AttributeAssignment[temp.size()];
         temp.toArray(attributeAssignments);

         for (int i = 0; i < attributeAssignments.length; i++) {
            // The rows were loaded against the temporary child object, so each assignment is
            // re-parented to the project itself. Callers then see the project, not the Action,
            // Task or other child object, as parent.
            attributeAssignments[i].setParent(genericProject);
         }
      }

      return attributeAssignments;
   }

   /**
    * <p>Load calendar for given project.</p>
    *
    * @param rpmObject RPMObject
    * @param messageContext MessageContext
    * @param relatedFields FieldValueMap
    * @param index int
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadCalendar(RPMObject rpmObject,
                             MessageContext messageContext,
                             FieldValueMap relatedFields,
                             int index,
                             boolean isDelta) throws RPMException, SQLException,
                                                     ParseException {
      // The cast means this loader only serves projects.
      GenericProject project = (GenericProject) rpmObject;
      //get cal manager
      RPMObjectManager calMgr = getManagerInstance(RPMCalendar.class.getName());
      // The current calendar is passed as a one-element array so the manager can merge against it,
      // with the project's ID as foreign key.
      ArrayList temp = calMgr.loadByForeignKey(new RPMObject[] {project.getCalendar()},
                                               new CalendarScope(), messageContext, this,
                                               new Object[]
                                                  {project.getID()},
                                               null, null, isDelta);

      //get calendar
      RPMCalendar calendar = null;
      if (temp != null) {
         RPMCalendar[] cals = new RPMCalendar[temp.size()];
         temp.toArray(cals);
         // Only the first loaded calendar is used, since the project holds a single calendar.
         calendar = cals[0];
      }
      // Delta loads go through deltaCalendar; plain loads overwrite with setCalendar.
      if (isDelta) {
         project.deltaCalendar(calendar);
      }
      //if not delta set value
      else {
         project.setCalendar(calendar);
      }
   }

   /**
    * <p>Load state for given workElement.</p>
    *
    * @param rpmObject RPMObject
    * @param rpmScope RPMObjectScope
    * @param messageContext MessageContext
    * @param relatedFields FieldValueMap
    * @param index int
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadState(RPMObject rpmObject,
                          RPMObjectScope rpmScope,
                          MessageContext messageContext,
                          FieldValueMap relatedFields,
                          int index,
                          boolean isDelta) throws RPMException, SQLException,
                                                  ParseException {
      // State is only loaded when the scope asks for it; a null scope or one without state leaves
      // the element's state unchanged. Column 75 of the row at index carries the state id. Delta
      // loads go through deltaState, plain loads overwrite with setState.
      WorkElement workelement = (WorkElement) rpmObject;
      WorkElementScope scope = (WorkElementScope) rpmScope;
      //check if state is set
      if (scope != null && scope.isState()) {
         //if so set state to workelement
         DatafieldState state = new DatafieldState();
         state.setID((String) relatedFields.get(index, 75));
         DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(State.class.getName());
         state = (DatafieldState) manager.loadByPrimaryKey(state, null, messageContext, isDelta);

         if (isDelta) {
            workelement.deltaState(state);
         }
         //if not delta set value
         else {
            workelement.setState(state);
         }
      }
   }

   /**
    * <p>Load currency for given workElement.</p>
    *
    * @param rpmObject RPMObject
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @return Currency
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private Currency loadCurrency(RPMObject rpmObject,
                              MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
      // Selects TMT_WBS.CURRENCY_ID for the row whose primary key equals this object's ID, then
      // loads the full Currency by that ID.
      SqlBuffer condition = new SqlBuffer();
      condition.appendEqualQuestionMark(getPrimaryKey());
      Object[] args = {rpmObject.getID()};

      Integer currencyID = (Integer) ManagerUtil.selectColumnValue(Integer.class, rpmObject,
                                                             "currency", "TMT_WBS.CURRENCY_ID",
                                                             "TMT_WBS", condition, args,
                                                             messageContext);

      RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Currency.class.getName());
      Currency currency = new Currency();
      currency.setID(currencyID.toString());
      currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);
      return currency;

   }

   /**
    * <p>Load currency for given workElement.</p>
    *
    * @param rpmObject RPMObject
    * @param messageContext MessageContext
    * @param relatedFields FieldValueMap
    * @param index int
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadCurrency(RPMObject rpmObject,
                             MessageContext messageContext,
                             FieldValueMap relatedFields,
                             int index,
                             boolean isDelta) throws RPMException, ParseException, SQLException {
      Currency currency = new Currency();
      // Column 20 of the row at index carries the currency id as a string.
      currency.setID((String) relatedFields.get(index, 20));

      // An ID of "0" means no currency; no lookup is made and the project's currency is left as it
      // was. Both branches below cast to GenericProject, so this overload only suits projects.
      if (!currency.getID().equals("0")) {
         //get currency manager
         RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Currency.class);
         //load currency
         currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);
         if (isDelta) {
            ((GenericProject) rpmObject).deltaCurrency(currency);
         } else {
            ((GenericProject) rpmObject).setCurrency(currency);
         }
      }
   }

   /**
    * <p>Load FavoriteActivities for given genericProject.</p>
    *
    * @param project GenericProject
    * @param scope DefaultStepScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadFavoriteActivities(GenericProject project, DefaultStepScope scope, MessageContext messageContext,
                                       boolean isDelta) throws RPMException, ParseException, SQLException {

      //get default step manager
      DefaultStepManager manager = (DefaultStepManager) RPMManagerFactory.getInstance().getRPMObjectManager(DefaultStep.class.getName());

      //load default steps
      ArrayList temp = manager.loadByForeignKey(project.getDefaultSteps(), scope, messageContext,
                                                this, new Object[]
                                                   {project.getID()},
                                                null, null, isDelta);

      // The empty array is only a local starting value. When the manager returns no list, the
      // project keeps whatever default steps it already had, because the setter is only reached
      // inside the branch.
      DefaultStep[] defaultSteps = new DefaultStep[0];
      if (temp != null) {

         //set parent for relationships
         setDefaultStepsParent(temp, project);

         defaultSteps = new DefaultStep[temp.size()];
         temp.toArray(defaultSteps);
         project.setDefaultSteps(defaultSteps);
      }
   }

   /**
    * <p>Set parent to DefaultSteps</p>
    *
    * @param defaultSteps ArrayList
    * @param parent GenericProject
    */
   private void setDefaultStepsParent(ArrayList defaultSteps, GenericProject parent) {
      // A null or empty list is a no-op.
      if (defaultSteps != null && !defaultSteps.isEmpty()) {
         for (int i = 0; i < defaultSteps.size(); i++) {
            ((RPMObject) defaultSteps.get(i)).setParent(parent);
         }
      }
   }

   /**
    * <p>Generic method for loading pseudo relationship.</p>
    *
    * @param parent RPMObject
    * @param workelements WorkElement[]
    * @param childrenScope WorkElementScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @return WorkElement[]
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private WorkElement[] loadWorkElements(RPMObject parent, WorkElement[] workelements, WorkElementScope childrenScope,
                                          MessageContext messageContext, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      // Returns null when no scope is given or the manager returns no list. Children are loaded by
      // this manager itself, with the parent's ID as foreign key.
      WorkElement[] newChildren = null;
      //if relationship exists
      if (childrenScope != null) {
         //load field value array list
         ArrayList temp = loadByForeignKey(workelements, childrenScope, messageContext, this,
                                                new Object[]
                                                   {parent.getID()},
                                                null, null, isDelta);

         //copy to array
         if (temp != null) {
            newChildren = new WorkElement[temp.size()];
            temp.toArray(newChildren);
         }
      }
      return newChildren;
   }

   /**
    * <p>Loads ResourceTaskAssignments.</p>
    *
    * @param workElement WorkElement
    * @param scope WorkElementScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws ParseException
    * @throws SQLException
    */
   private void loadResourceTaskAssignments(WorkElement workElement, WorkElementScope scope, MessageContext messageContext,
                                            boolean isDelta) throws RPMException, ParseException, SQLException {

      // Assignments are only loaded when the scope asks for them; otherwise the element keeps its
      // current ones.
      if (scope != null && scope.getResourceTaskAssignments() != null) {
         ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(ResourceTaskAssignment.class.getName());

         //extra where condition
         String extraWhere = "RESOURCE_ASSIGNMENTS.ELEMENT_TYPE = " + workElement.retrieveTypeID();
         // The extra condition limits RESOURCE_ASSIGNMENTS rows to this element's type id, so the
         // element ID alone is not the whole key.
         ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, workElement.getResourceTaskAssignments(), scope.getResourceTaskAssignments(), messageContext, this,
            new Object[] {workElement.getID()}, extraWhere, null, isDelta);

         if (temp != null) {
            ResourceTaskAssignment[] taskAss = new ResourceTaskAssignment[temp.size()];
            temp.toArray(taskAss);
            workElement.setResourceTaskAssignments(taskAss);
            // Must run after the setter, because its argument is read back from the element and
            // would otherwise be the old assignments.
            propagateContextName(workElement, workElement.getResourceTaskAssignments());
         }
      }
   }

   /**
    * <p>Loads dependencies for given workelement</p>
    *
    * @param workelement WorkElement
    * @param scope ElementDependencyScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadDependencies(WorkElement workelement, ElementDependencyScope scope, MessageContext messageContext,
                                 boolean isDelta) throws RPMException, SQLException, ParseException {

      //get manager for dependencies
      DependenciesManager dependencyManager = (DependenciesManager) getManagerInstance(ElementDependency.class.getName());

      //create args array
      Object[] args = {workelement.getID()};

      // Dependencies are loaded under the element's own context name, with the given scope passed
      // through unchanged.
      ArrayList temp =
            dependencyManager
                  .loadByForeignKeyWithSpecifiedParent(workelement, workelement.getDependencies(),
                     scope, messageContext, this, args, null, getContextName(workelement),
                     isDelta);
      ElementDependency[] dependencies = null;
      // Unlike the other loaders here, an empty result is treated like no result. An element
      // without dependencies ends up with null rather than an empty array.
      if (temp != null && !temp.isEmpty()) {
         dependencies = new ElementDependency[temp.size()];
         temp.toArray(dependencies);
      }
      //set dependencies
      workelement.setDependencies(dependencies);
   }

   /**
    * <p>Loads running workflow processes for given workelement</p>
    *
    * @param workElement WorkElement
    * @param scope RunningWorkflowProcessScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadRunningWorkflowProcesses(WorkElement workElement, RunningWorkflowProcessScope scope, MessageContext messageContext, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      RunningWorkflowProcessManager manager = (RunningWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(RunningWorkflowProcess.class.getName());

      //load with foreign key
      ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, workElement.getWorkflowProcessesRunning(), scope, messageContext, this,
         new Object[]{workElement.getID()}, null, null, isDelta);
      // The empty array is never assigned; a null result leaves the element's running processes
      // unchanged.
      RunningWorkflowProcess[] workflowProcesses = new RunningWorkflowProcess[0];
      if (temp != null) {
         workflowProcesses = new RunningWorkflowProcess[temp.size()];
         temp.toArray(workflowProcesses);
         workElement.setWorkflowProcessesRunning(workflowProcesses);
      }
   }

   /**
    * <p>Loads Available workflow processes for given workelement</p>
    *
    * @param workElement WorkElement
    * @param scope AvailableWorkflowProcessScope
    * @param messageContext MessageContext
    * @param isDelta boolean
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
   private void loadAvailableWorkflowProcesses(WorkElement workElement, AvailableWorkflowProcessScope scope, MessageContext messageContext, boolean isDelta)
         throws RPMException, SQLException, ParseException {

      AvailableWorkflowProcessManager manager = (AvailableWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(AvailableWorkflowProcess.class.getName());

      // The group type comes from the element's type id and is passed to the rank lookup. A null
      // rank skips loading entirely and leaves the available processes unchanged.
      Integer groupTypeId = SP_S_WKF_PROCESS_TYPE(workElement.retrieveTypeID(), messageContext);
      //load rank
      String rank = WorkflowUtil.loadWorkflowProcessRankThroughParent(workElement, groupTypeId, messageContext);

      //if rank is set
      if (rank != null) {
         SqlBuffer extraWhere = new SqlBuffer();
         // Keeps only processes whose ID appears as ELEMENT_ID in a workflow cycle whose RANK
         // starts with the loaded rank, a prefix match through LIKE. For example, rank "0012"
         // matches "0012" and "00125" but not "0013". The condition text carries its own closing
         // parenthesis, so keep the two together when editing.
         extraWhere
               .appendSubSelect("PROJECT_WKF_PROCESS.PROCESS_ID", "TMT_WORKFLOW_CYCLES.ELEMENT_ID", "TMT_WORKFLOW_CYCLES",
                                "TMT_WORKFLOW_CYCLES.RANK like '" + rank + "%')");

         ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, workElement.getWorkflowProcessesAvailable(), scope, messageContext, this,
            new Object[]{workElement.getID()}, extraWhere.toString(), null, isDelta);
         // As with running processes, a null result leaves the element's available processes
         // unchanged.
         AvailableWorkflowProcess[] workflowProcesses = new AvailableWorkflowProcess[0];
         if (temp != null) {
            workflowProcesses = new AvailableWorkflowProcess[temp.size()];
            temp.toArray(workflowProcesses);
            workElement.setWorkflowProcessesAvailable(workflowProcesses);
         }
      }
   }
}
