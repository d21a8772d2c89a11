/*
 * Loads and saves the objects that hang off work breakdown elements: financials, document folders,
 * attribute assignments (for the element and for each child item type of a project), calendar,
 * state, currency, favorite activities and child work elements. Most helpers get the manager for a
 * container class by its class name, load rows keyed by the element's ID, copy the returned list
 * into a typed array and store it on the element. The isDelta flag is passed to every load; for
 * calendar, state and currency it also chooses the delta setter over the plain one. Several
 * helpers take a scope, and a null part of it skips that dependent.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.CurrencyManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.util.AttributeUtil;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.FinancialManager;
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
import com.ibm.rpm.timesheet.containers.FavoriteActivity;
import com.ibm.rpm.timesheet.managers.FavoriteActivityManager;
import com.ibm.rpm.timesheet.scope.FavoriteActivityScope;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Manager for <CODE>Wbs</CODE>
 *
 * @see com.ibm.rpm.framework.RPMObjectManager
 * @see com.ibm.rpm.framework.AbstractRPMObjectManager
 */
public class WbsManager extends AbstractRPMObjectManager {
	// cached class references used to look up managers by container class name
	static Class class$com$ibm$rpm$financial$containers$WorksheetFinancial;
	/**
	 * Each of these Class fields starts null and is filled on first use by a class$ call with the
	 * fully qualified name, then reused on later calls; the manager lookups read only its
	 * getName().
	 */
	static Class class$com$ibm$rpm$financial$containers$WbsFinancial;
	static Class class$com$ibm$rpm$timesheet$containers$FavoriteActivity;
	static Class class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment;
	static Class class$com$ibm$rpm$document$containers$DocumentFolder;
	static Class class$com$ibm$rpm$applicationadministration$containers$RPMCalendar;
	/**
	 * Used in loadState to find the manager for the State container, which is then cast to
	 * DatafieldManager.
	 */
	static Class class$com$ibm$rpm$applicationadministration$containers$State;
	/**
	 * Passed to ManagerUtil.selectColumnValue in loadCurrency as the expected Java type of the
	 * selected currency column.
	 */
	static Class class$java$lang$Integer;
	static Class class$com$ibm$rpm$applicationadministration$containers$Currency;

	/**
	 * load dependency objects: Financials
	 * @param workElement
	 * @param scope
	 * @param messageContext
	 * @param isDelta
	 * @exception com.ibm.rpm.framework.RPMException
	 */
	private void loadFinancials(WorkElement workElement, WorkElementScope scope, MessageContext messageContext, boolean isDelta) throws
			RPMException,
			ParseException,
			SQLException {
		// With no scope nothing is loaded, so the element keeps whatever financials it already
		// holds.
		if (scope == null) {
			return;
		}
		ArrayList temp;
		FinancialManager manager;
		// WBS financials are loaded for every kind of work element, keyed by the element ID, with
		// the element's current array and isDelta handed to the financial manager.
		if (scope.getWbsFinancials() != null) {
			manager = (FinancialManager) RPMManagerFactory.getInstance().getRPMObjectManager(
					(class$com$ibm$rpm$financial$containers$WbsFinancial == null ?
					(class$com$ibm$rpm$financial$containers$WbsFinancial = class$("com.ibm.rpm.financial.containers.WbsFinancial")) :
					class$com$ibm$rpm$financial$containers$WbsFinancial).getName());
			temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, workElement.getWbsFinancials(),
					scope.getWbsFinancials(), messageContext, this, new Object[] {workElement.getID()}, null, null, isDelta);
			// Only a non-empty result replaces the array; a null or empty result leaves the
			// earlier financials in place, though the context name below is still pushed onto
			// whatever the element holds.
			if (temp != null && temp.size() > 0) {
				WbsFinancial[] financials = new WbsFinancial[temp.size()];
				temp.toArray(financials);
				workElement.setWbsFinancials(financials);
			}
			propagateContextName(workElement, workElement.getWbsFinancials());
		}
		// Worksheet financials exist only on AggregateNode elements, so other work elements skip
		// this block even when the scope asks for them.
		if (workElement instanceof AggregateNode && scope.getWorksheetFinancials() != null) {
			manager = (FinancialManager) RPMManagerFactory.getInstance().getRPMObjectManager(
					(class$com$ibm$rpm$financial$containers$WorksheetFinancial == null ?
					(class$com$ibm$rpm$financial$containers$WorksheetFinancial = class$("com.ibm.rpm.financial.containers.WorksheetFinancial")) :
					class$com$ibm$rpm$financial$containers$WorksheetFinancial).getName());
			temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, ((AggregateNode) workElement).getWorksheetFinancials(),
					scope.getWorksheetFinancials(), messageContext, this, new Object[] {workElement.getID()}, null, null, isDelta);
			if (temp != null && temp.size() > 0) {
				WorksheetFinancial[] financials = new WorksheetFinancial[temp.size()];
				temp.toArray(financials);
				((AggregateNode) workElement).setWorksheetFinancials(financials);
			}
			propagateContextName(workElement, ((AggregateNode) workElement).getWorksheetFinancials());
		}

	}

	/**
	 * save dependency objects: Document folders
	 * @param workElement
	 * @param scope
	 * @param messageContext
	 * @return the work element with its saved document folder
	 * @exception com.ibm.rpm.framework.RPMException
	 */
	private WorkElement saveDocumentFolder(WorkElement workElement, WorkElementScope scope, MessageContext messageContext) throws
			RPMException,
			SQLException,
			ParseException {
		// The folder is saved only when the scope names a folder and the element carries one; in
		// every other case the element comes back unchanged.
		if (scope.getDocumentFolder() != null) {
			if (workElement.getDocumentFolder() != null) {
				DocumentManager manager = (DocumentManager) getManagerInstance((class$com$ibm$rpm$document$containers$DocumentFolder == null ?
						(class$com$ibm$rpm$document$containers$DocumentFolder = class$("com.ibm.rpm.document.containers.DocumentFolder")) :
						class$com$ibm$rpm$document$containers$DocumentFolder).getName());
				DocumentFolder documentFolder = workElement.getDocumentFolder();
				// Setting the parent before internalSave ties the folder to this work element
				// while it is saved.
				documentFolder.setParent(workElement);
				manager.internalSave(documentFolder, scope.getDocumentFolder(), messageContext);
				// The context name is set after the save, so the folder left on the element is
				// tagged with the WBS document context.
				documentFolder.setContextName(ContextUtil.WBS_DOCUMENT_CONTEXT);
				workElement.setDocumentFolder(documentFolder);
			}
		}
		return workElement;
	}
	/**
	 * load dependency objects: Document folders
	 * @param workElement
	 * @param scope
	 * @param messageContext
	 * @param isDelta
	 * @exception com.ibm.rpm.framework.RPMException
	 */
	private void loadDocumentFolder(WorkElement workElement, WorkElementScope scope, MessageContext messageContext, boolean isDelta)
			throws
			RPMException,
			ParseException,
			SQLException {
		if (scope.getDocumentFolder() != null) {
			DocumentManager manager = (DocumentManager) getManagerInstance((class$com$ibm$rpm$document$containers$DocumentFolder == null ?
					(class$com$ibm$rpm$document$containers$DocumentFolder = class$("com.ibm.rpm.document.containers.DocumentFolder")) :
					class$com$ibm$rpm$document$containers$DocumentFolder).getName());

			// The current folder is wrapped in a one-element array, and the WBS document context
			// is passed as the context name for the load.
			ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement, new RPMObject[] {workElement.getDocumentFolder()},
					scope.getDocumentFolder(), messageContext, this, new Object[] {workElement.getID()}, null, ContextUtil
					.WBS_DOCUMENT_CONTEXT, isDelta);
			// Only the first loaded folder is kept; a null or empty result leaves the element's
			// existing folder untouched.
			if (temp != null && !temp.isEmpty()) {
				DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
				documentFolder.setContextName(ContextUtil.WBS_DOCUMENT_CONTEXT);
				workElement.setDocumentFolder(documentFolder);
			}
		}
	}

	/**
	 * load attribute assignments of a work element
	 * @param workElement
	 * @param messageContext
	 * @param isDelta
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadAttributeAssignments(WorkElement workElement, MessageContext messageContext, boolean isDelta) throws RPMException,
			ParseException, SQLException {

		AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance((
				class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment == null ?
				(class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment = class$("com.ibm.rpm.applicationadministration.containers.AttributeAssignment")) :
				class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment).getName());

		// The context name comes from the element's runtime class, so each subclass of WorkElement
		// is looked up under its own context.
		String contextName = ContextUtil.getInstance().getContextName(workElement.getClass().getName());
		Integer typeId = null;
		String extraWhere = null;
		// Project assignments are narrowed by a TYPE_ID clause built from the table type of the
		// context; if getTableType returned 7 the clause would read "TYPE_ID = 7". Other work
		// elements load with no extra clause.
		if (workElement instanceof GenericProject) {
			typeId = AttributeUtil.getInstance().getTableType(contextName);
			extraWhere = new StringBuffer().append("TYPE_ID = ").append(typeId).toString();
		}
		// A null scope is passed here, and the element ID is the foreign key value.
		ArrayList temp = attributeAssignmentManager.loadByForeignKeyWithSpecifiedParent(workElement, workElement
				.getAttributeAssignments(), null, messageContext, this, new Object[] {workElement.getID()}, extraWhere,
				contextName, isDelta);

		// Unlike the financials, the result always replaces the array: a null result stores null
		// and an empty list stores an empty array.
		AttributeAssignment[] attributeAssignments = null;
		if (temp != null) {
			attributeAssignments = new AttributeAssignment[temp.size()];
			temp.toArray(attributeAssignments);
		}
		workElement.setAttributeAssignments(attributeAssignments);
	}

	/**
	 * load  all children attribute assignments
	 * @param genericProject
	 * @param messageContext
	 * @param isDelta
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadChildrenAttributeAssignments(GenericProject genericProject, MessageContext messageContext, boolean isDelta)
			throws RPMException,
			ParseException,
			SQLException {
		// One manager instance is reused for all ten child item types loaded below.
		AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager) getManagerInstance((
				class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment == null ?
				(class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment = class$("com.ibm.rpm.applicationadministration.containers.AttributeAssignment")) :
				class$com$ibm$rpm$applicationadministration$containers$AttributeAssignment).getName());

		// most of the code is the same the only difference is type id and these arrays, so .....
		// load Action attribute assignments
		AttributeAssignment[] actionAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getActionAttributeAssignments(), new Action(), messageContext, isDelta);
		// Each setter stores exactly what the helper returns, so a null result clears that child
		// type's assignments on the project.
		genericProject.setActionAttributeAssignments(actionAttributeAssignments);

		// load Change Request attribute assignments
		AttributeAssignment[] changeRequestAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager,
				genericProject, genericProject.getChangeRequestAttributeAssignments(), new ChangeRequest(), messageContext, isDelta);
		genericProject.setChangeRequestAttributeAssignments(changeRequestAttributeAssignments);

		// load Defect attribute assignments
		AttributeAssignment[] defectAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getDefectAttributeAssignments(), new Defect(), messageContext, isDelta);
		genericProject.setDefectAttributeAssignments(defectAttributeAssignments);

		// load Issue attribute assignments
		AttributeAssignment[] issueAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getIssueAttributeAssignments(), new Issue(), messageContext, isDelta);
		genericProject.setIssueAttributeAssignments(issueAttributeAssignments);

		// load Requirement attribute assignments
		AttributeAssignment[] requirementAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager,
				genericProject, genericProject.getRequirementAttributeAssignments(), new Requirement(), messageContext, isDelta);
		genericProject.setRequirementAttributeAssignments(requirementAttributeAssignments);

		// load Risk attribute assignments
		AttributeAssignment[] riskAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getRiskAttributeAssignments(), new Risk(), messageContext, isDelta);
		genericProject.setRiskAttributeAssignments(riskAttributeAssignments);

		// load Service Request attribute assignments
		AttributeAssignment[] serviceRequestAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager,
				genericProject, genericProject.getServiceRequestAttributeAssignments(), new ServiceRequest(), messageContext, isDelta);
		genericProject.setServiceRequestAttributeAssignments(serviceRequestAttributeAssignments);

		// load Deliverable attribute assignments
		AttributeAssignment[] deliverableAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager,
				genericProject, genericProject.getDeliverableAttributeAssignments(), new Deliverable(), messageContext, isDelta);
		// Deliverables, tasks and documents go through the same helper as the scope items above,
		// each with its own type id.
		genericProject.setDeliverableAttributeAssignments(deliverableAttributeAssignments);

		// load Task attribute assignments
		AttributeAssignment[] taskAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getTaskAttributeAssignments(), new Task(), messageContext, isDelta);
		genericProject.setTaskAttributeAssignments(taskAttributeAssignments);

		// load Document attribute assignments
		AttributeAssignment[] documentAttributeAssignments = loadChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getDocumentAttributeAssignments(), new Document(), messageContext, isDelta);
		genericProject.setDocumentAttributeAssignments(documentAttributeAssignments);
	}

	/**
	 * Loads the attribute assignments of one child type of a project
	 * @param attributeAssignmentManager
	 * @param genericProject
	 * @param oldAssignments
	 * @param assignmentParent
	 * @param messageContext
	 * @param isDelta
	 * @return the loaded attribute assignments
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private AttributeAssignment[] loadChildrenAttributeAssignments(AttributeAssignmentManager attributeAssignmentManager,
			GenericProject genericProject, AttributeAssignment[] oldAssignments, RPMObject assignmentParent, MessageContext messageContext,
			boolean isDelta) throws RPMException, ParseException, SQLException {
		// The new, empty child object supplies both the context name (from its class) and the type
		// id, so one helper serves every child type.
		String contextName = ContextUtil.getInstance().getContextName(assignmentParent.getClass().getName());
		// Giving the child object the project's ID makes it match the project ID used as the
		// foreign key below.
		assignmentParent.setID(genericProject.getID());
		// If retrieveTypeID returned 12 for this child type, the clause would read "TYPE_ID = 12",
		// limiting rows to that type.
		String extraWhere = new StringBuffer().append("TYPE_ID = ").append(assignmentParent.retrieveTypeID()).toString();
		// update type ids for delta loads
		if (isDelta && oldAssignments != null) {
			for (int i = 0; i < oldAssignments.length; i++) {
				oldAssignments[i].assignTypeID(assignmentParent.retrieveTypeID());
			}
		}
		// The child object goes in as the specified parent, while the project ID is the key value.
		ArrayList temp = attributeAssignmentManager.loadByForeignKeyWithSpecifiedParent(assignmentParent, oldAssignments, null,
				messageContext, this, new Object[] {genericProject.getID()}, extraWhere, contextName, isDelta);

		AttributeAssignment[] attributeAssignments = null;
		if (temp != null) {
			attributeAssignments = new AttributeAssignment[temp.size()];
			temp.toArray(attributeAssignments);
			// Every returned assignment is then given the project itself as its parent, so callers
			// see the project rather than the temporary child object.
			for (int i = 0; i < attributeAssignments.length; i++) {
				attributeAssignments[i].setParent(genericProject);
			}
		}
		// Returns null when the manager returns null, and an empty array for an empty result.
		return attributeAssignments;
	}

	/**
	 * Loads the calendar of a project
	 * @param rpmObject com.ibm.rpm.framework.RPMObject
	 * @param rpmScope com.ibm.rpm.framework.RPMObjectScope
	 * @param messageContext com.ibm.rpm.framework.MessageContext
	 * @param relatedFields com.ibm.rpm.framework.util.FieldValueMap
	 * @param index int
	 * @param isDelta boolean
	 * @exception com.ibm.rpm.framework.RPMException
	 * @exception java.sql.SQLException
	 * @exception java.text.ParseException
	 */
	private void loadCalendar(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields,
			int index, boolean isDelta) throws RPMException, SQLException, ParseException {

		// The object must be a GenericProject; any other type fails here with ClassCastException.
		GenericProject project = (GenericProject) rpmObject;
		RPMObjectManager calMgr = getManagerInstance((class$com$ibm$rpm$applicationadministration$containers$RPMCalendar == null ?
				(class$com$ibm$rpm$applicationadministration$containers$RPMCalendar = class$("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) :
				class$com$ibm$rpm$applicationadministration$containers$RPMCalendar).getName());
		// Calendars are loaded by project ID with no scope and no extra clause, passing the
		// current calendar as the existing object.
		ArrayList temp = calMgr.loadByForeignKey(new RPMObject[] {project.getCalendar()}, null, messageContext, this, new Object[] {project
				.getID()}, null, null, isDelta);
		RPMCalendar calendar = null;
		if (temp != null && !temp.isEmpty()) {
			RPMCalendar[] calendars = new RPMCalendar[temp.size()];
			temp.toArray(calendars);
			// Only the first calendar returned is kept; an empty result list is treated like a
			// null one.
			calendar = calendars[0];
		}
		// In delta mode a null calendar is handed to deltaCalendar as well, just as setCalendar
		// receives null in a full load.
		if (isDelta) {
			project.deltaCalendar(calendar);
		} else {
			project.setCalendar(calendar);
		}
	}

	/**
	 * Loads the state of a work element
	 * @param rpmObject com.ibm.rpm.framework.RPMObject
	 * @param rpmScope com.ibm.rpm.framework.RPMObjectScope
	 * @param messageContext com.ibm.rpm.framework.MessageContext
	 * @param relatedFields com.ibm.rpm.framework.util.FieldValueMap
	 * @param index int
	 * @param isDelta boolean
	 * @exception com.ibm.rpm.framework.RPMException
	 * @exception java.sql.SQLException
	 * @exception java.text.ParseException
	 */
	private void loadState(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields,
			int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		WorkElement workelement = (WorkElement) rpmObject;
		WorkElementScope scope = (WorkElementScope) rpmScope;
		// State is loaded only when the scope asks for it; a null scope leaves the element's state
		// untouched.
		if (scope != null && scope.isState()) {
			DatafieldState state = new DatafieldState();
			// column 75 of the related fields holds the state id
			state.setID((String) relatedFields.get(index, 75));
			// The manager is found under the State container's class name and cast to
			// DatafieldManager.
			DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(
					(class$com$ibm$rpm$applicationadministration$containers$State == null ?
					(class$com$ibm$rpm$applicationadministration$containers$State = class$("com.ibm.rpm.applicationadministration.containers.State")) :
					class$com$ibm$rpm$applicationadministration$containers$State).getName());
			// The object holding only the ID serves as the key, and the loaded object replaces it.
			state = (DatafieldState) manager.loadByPrimaryKey(state, null, messageContext, isDelta);
			if (isDelta) {
				workelement.deltaState(state);
			} else {
				workelement.setState(state);
			}
		}

	}

	/**
	 * @param rpmObject
	 * @param messageContext
	 * @param isDelta
	 * @throws com.ibm.rpm.framework.RPMException
	 * @return com.ibm.rpm.applicationadministration.containers.Currency
	 * @throws SQLException
	 * @throws ParseException
	 */
	private Currency loadCurrency(RPMObject rpmObject, MessageContext messageContext, boolean isDelta)
			throws RPMException,
			ParseException,
			SQLException {
		//select currency id
		SqlBuffer condition = new SqlBuffer();
		// The condition matches this manager's primary key column to the object's ID, picking the
		// single TMT_WBS row whose CURRENCY_ID is read next.
		condition.appendEqual(getPrimaryKey(), rpmObject.getID());
		Integer currencyID = (Integer) ManagerUtil.selectColumnValue(class$java$lang$Integer == null ?
				(class$java$lang$Integer = class$("java.lang.Integer")) :
				class$java$lang$Integer, rpmObject, "currency", "TMT_WBS.CURRENCY_ID", "TMT_WBS", condition, messageContext);

		//select currency object
		CurrencyManager manager = (CurrencyManager) RPMManagerFactory.getInstance().getRPMObjectManager(
				(class$com$ibm$rpm$applicationadministration$containers$Currency == null ?
				(class$com$ibm$rpm$applicationadministration$containers$Currency = class$("com.ibm.rpm.applicationadministration.containers.Currency")) :
				class$com$ibm$rpm$applicationadministration$containers$Currency).getName());
		// A Currency holding only the ID is the key for the primary key load; the Integer is
		// turned into a String because setID takes one, so 5 becomes "5".
		Currency currency = new Currency();
		currency.setID(currencyID.toString());
		currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);

		// The loaded currency is returned, not stored; the caller decides where it goes.
		return currency;
	}
	/**
	 * loads currency
	 * @param rpmObject
	 * @param rpmScope
	 * @param messageContext
	 * @param relatedFields
	 * @param index
	 * @param isDelta
	 * @throws com.ibm.rpm.framework.RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadCurrency(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields,
			int index, boolean isDelta) throws RPMException, ParseException, SQLException {
		Currency currency = new Currency();
		// column 20 of the related fields holds the currency id
		currency.setID((String) relatedFields.get(index, 20));
		// An ID equal to "0" skips the lookup entirely, leaving the project's currency as it was.
		if (!currency.getID().equals("0")) { //$NON-NLS-1$
			CurrencyManager manager = (CurrencyManager) RPMManagerFactory.getInstance().getRPMObjectManager(
					(class$com$ibm$rpm$applicationadministration$containers$Currency == null ?
					(class$com$ibm$rpm$applicationadministration$containers$Currency = class$("com.ibm.rpm.applicationadministration.containers.Currency")) :
					class$com$ibm$rpm$applicationadministration$containers$Currency).getName());
			// The Currency holding only the ID serves as the key, and the loaded object replaces
			// it.
			currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);
			// The object is cast to GenericProject, so only projects can take this path.
			if (isDelta) {
				((GenericProject) rpmObject).deltaCurrency(currency);
			} else {
				((GenericProject) rpmObject).setCurrency(currency);
			}
		}
	}
	/**
	 * Loads the favorite activities of a project
	 * @param project
	 * @param scope
	 * @param messageContext
	 * @param isDelta
	 * @throws RPMException
	 * @throws ParseException
	 * @throws SQLException
	 */
	private void loadFavoriteActivities(GenericProject project, FavoriteActivityScope scope, MessageContext messageContext,
			boolean isDelta) throws RPMException,
			ParseException,
			SQLException {
		ArrayList temp;
		FavoriteActivityManager manager;
		manager = (FavoriteActivityManager) RPMManagerFactory.getInstance().getRPMObjectManager(
				(class$com$ibm$rpm$timesheet$containers$FavoriteActivity == null ?
				(class$com$ibm$rpm$timesheet$containers$FavoriteActivity = class$("com.ibm.rpm.timesheet.containers.FavoriteActivity")) :
				class$com$ibm$rpm$timesheet$containers$FavoriteActivity).getName());
		// Activities are loaded by project ID with the caller's scope, passing the project's
		// current activities as the existing objects.
		temp = manager.loadByForeignKey(project.getFavoriteActivities(), scope, messageContext, this, new Object[] {project.getID()},
				null, null, isDelta);
		// The empty array is stored only through the branch below; a null result leaves the
		// project's activities unchanged.
		FavoriteActivity[] activities = new FavoriteActivity[0];
		if (temp != null) {
			// Parents are set on the list entries before copying, so the array holds objects
			// already linked to the project.
			setFavoriteActivitiesParent(temp, project);
			activities = new FavoriteActivity[temp.size()];
			temp.toArray(activities);
			project.setFavoriteActivities(activities);
		}
	}

	/**
	 * For setting parent we need reference to rpmObject so we set it here on related loaded objects
	 * @param activities
	 * @param parent
	 */
	private void setFavoriteActivitiesParent(ArrayList activities, GenericProject parent) {
		// Null or empty lists return at once, so callers need no check of their own.
		if ((activities == null) || (activities.isEmpty())) {
			return;
		}
		for (int i = 0; i < activities.size(); i++) {
			((RPMObject) activities.get(i)).setParent(parent);
		}
	}

	/**
	 * Loads array of children
	 * @param parent
	 * @param workelements
	 * @param childrenScope
	 * @param messageContext
	 * @param isDelta
	 * @throws com.ibm.rpm.framework.RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private WorkElement[] loadWorkElements(RPMObject parent, WorkElement[] workelements, WorkElementScope childrenScope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
		// A null scope returns null without querying, and a null load result also returns null, so
		// callers get either null or a fresh array.
		WorkElement[] newChildren = null;
		if (childrenScope != null) {
			// This manager's own loadByForeignKey is used, so children load through the same WBS
			// manager with the parent's ID as the key.
			ArrayList temp = loadByForeignKey(workelements, childrenScope, messageContext, this, new Object[] {parent.getID()}, null, null,
					isDelta);
			if (temp != null) {
				newChildren = new WorkElement[temp.size()];
				temp.toArray(newChildren);
			}
		}
		return newChildren;
	}
}
