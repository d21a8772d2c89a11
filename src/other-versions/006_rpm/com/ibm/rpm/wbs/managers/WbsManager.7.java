/*
 * Fills in and saves the data of a work element that lives outside its own record, and wraps the
 * check-in and check-out calls. loadRelatedObjects takes one already-loaded element and uses the
 * flags and sub-scopes of its WorkElementScope to choose which loaders run. Those loaders fill in
 * the asset code, parent, dates, project, assignments, children, financials and custom fields. The
 * isDelta flag passed down to every loader picks between the container's delta* and set* methods.
 * The save helpers walk arrays of child assignments, save each non-null entry through that child
 * type's manager, and write a compacted array back onto the element.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.timesheet.containers.FavoriteActivity;
import com.ibm.rpm.timesheet.managers.FavoriteActivityManager;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

public class WbsManager extends AbstractRPMObjectManager {

	/**
	 * Returns the same object it was given, filled in place. Any input that is not a WorkElement
	 * fails on the first cast. When rpmScope is null, only the default-project flag, calendar and
	 * currency are loaded, and only for a GenericProject. Every other loader sits inside the scope
	 * block.
	 */
	protected RPMObject loadRelatedObjects(RPMObject rpmObject,
			RPMObjectScope rpmScope, MessageContext messageContext,
			FieldValueMap relatedFields, int recCount, boolean isDelta)
			throws RPMException, SQLException, ParseException {

		WorkElement workElement = (WorkElement) rpmObject;

		// The default-project flag is loaded for every project before the scope is consulted, so
		// it is present even on an unscoped load.
		if (rpmObject instanceof GenericProject) {
			loadDefaultProjectFlag((GenericProject) rpmObject, messageContext,
					isDelta);
		}

		if (rpmScope != null) {
			WorkElementScope scope = (WorkElementScope) rpmScope;

			// A portfolio sub-scope on its own is enough to trigger loadParent; no parent
			// sub-scope is needed.
			if ((scope.getParent() != null) || (scope.getPortfolio() != null)) {
				loadParent(rpmObject, scope, messageContext, relatedFields,
						recCount, isDelta);
			}

			if (scope.isAssetCode()) {
				loadAssetCode(workElement, messageContext, relatedFields,
						recCount, isDelta);
			}
			if (scope.isScheduleDates()) {
				loadScheduleDates(workElement, scope, messageContext, isDelta);
			}
			if (scope.getContainingProject() != null) {
				loadProject(workElement, scope.getContainingProject(), messageContext,
						relatedFields, recCount, isDelta);
				// loadProject runs first because this check reads the containing project it sets.
				// If that load leaves no project, favorite activities are skipped. The containing
				// project is assumed to be a GenericProject.
				if ((scope.getFavoriteActivities() != null)
						&& (workElement.getContainingProject() != null)) {
					loadFavoriteActivities(((GenericProject) workElement
							.getContainingProject()),
							scope.getFavoriteActivities(), messageContext,
							isDelta);
				}
			}

			if (scope.isRtfAssignments()) {
				loadWBSRtfAssignments((WorkElement) rpmObject, null,
						messageContext, isDelta);
			}
			if (scope.isAttributeAssignments()) {
				loadAttributeAssignments(workElement, messageContext, isDelta);
			}

			if ((scope.isRelatedAttributeAssignments())
					&& (rpmObject instanceof GenericProject)) {
				loadChildrenAttributeAssignments(
						(GenericProject) workElement, messageContext, isDelta);
			}
			if (scope.isTimeCodeAssignments()) {
				loadTimeCodeAssignments(workElement, messageContext, isDelta);
			}
			if (scope.isTimeCodes()) {
				loadTimeCodes(workElement, messageContext, relatedFields,
						recCount, isDelta);
			}

			// loadState, loadDependencies, loadResourceTaskAssignments, loadFinancials and
			// loadScopeElement are called on every scoped load. No flag is checked here, so any
			// filtering by scope has to happen inside each of them.
			loadState(rpmObject, scope, messageContext, relatedFields, recCount,
					isDelta);
			loadDependencies((WorkElement) rpmObject, scope, messageContext,
					isDelta);

			if (rpmObject instanceof AggregateNode) {
				AggregateNode parent = (AggregateNode) rpmObject;
				WorkElementScope childrenScope = scope.getChildren();

				// The current children and the child sub-scope, which may be null, go to
				// loadWorkElements. Its result replaces the node's children outright.
				parent.setChildren(loadWorkElements(parent, parent
						.getChildren(), childrenScope, messageContext, isDelta));
			}

			if (rpmObject instanceof GenericProject) {
				if (scope.isOpportunity()) {
					// The opportunity is read as a separate object that shares the project's ID,
					// with no scope. The manager registered for Opportunity must be a
					// ProjectDetailsManager or this cast fails.
					ProjectDetailsManager projMgr = 
						(ProjectDetailsManager) getManagerInstance(
							Opportunity.class.getName());
					Opportunity opportunity = new Opportunity();
					opportunity.setID(rpmObject.getID());
					opportunity = (Opportunity) projMgr.loadByPrimaryKey(
							opportunity, null, messageContext, isDelta);
					if (isDelta) {
						((GenericProject) rpmObject)
								.deltaOpportunity(opportunity);
					} else {
						((GenericProject) rpmObject).setOpportunity(opportunity);
					}
				}
				if (scope.getAssignedScorecards() != null) {
					loadPublishedScorecards((GenericProject) workElement, scope, 
							messageContext, isDelta);
				}
				if (scope.getRelatedAssignedScorecards() != null) {
					loadScorecard((GenericProject) workElement, scope, 
							messageContext, isDelta);
				}
				if (scope.isOrganizationalAssignments()) {
					loadOrganizationalAssignments((GenericProject) workElement,
							messageContext, isDelta);
				}
			}

			if (scope.getDocumentFolder() != null) {
				loadDocumentFolder(workElement, scope, messageContext, isDelta);
			}
			loadResourceTaskAssignments(((WorkElement) rpmObject), scope,
					messageContext, isDelta);
			loadFinancials(workElement, scope, messageContext, isDelta);

			loadScopeElement(workElement, scope, messageContext, isDelta);
			
			//load custom fields
			if (scope.isCustomFieldAssignments()) {
				// The assigned custom fields replace the element's own array. propagateContextName
				// must run after this setter because it reads the new array back from the element.
				workElement
						.setCustomFieldAssignments(CustomFieldAssignmentUtil
								.loadAssignedCustomFields(this, workElement
										.getCustomFieldAssignments(),
										workElement, messageContext, isDelta));
				propagateContextName(workElement, workElement
						.getCustomFieldAssignments());
			}
		}

		// This block sits outside the scope check, so projects get calendar and currency even when
		// rpmScope is null, and the possibly null scope is passed on.
		if (rpmObject instanceof GenericProject) {
			loadCalendar(rpmObject, rpmScope, messageContext, relatedFields,
					recCount, isDelta);
			loadCurrency(rpmObject, rpmScope, messageContext, relatedFields,
					recCount, isDelta);
		}

		return rpmObject;
	}

	/**
	 * The lookup always loads the category with isDelta false, whatever the caller asked for. Only
	 * the final write onto the element honours isDelta. When no ID is present, the null is still
	 * written, so a non-delta load clears any asset code already on the element.
	 */
	private void loadAssetCode(WorkElement parent,
			MessageContext messageContext, FieldValueMap relatedFields,
			int recCount, boolean isDelta) throws RPMException, SQLException,
			ParseException {

		// related field 230 holds the asset code ID
		String assetCodeId = (String) relatedFields.get(recCount, 230);
		AssetFinancialCategory assetCode = null;

		// A missing ID leaves the asset code null.
		if (assetCodeId != null) {
			assetCode = new AssetFinancialCategory();
			assetCode.setID(assetCodeId);

			// The category is fetched through the manager registered for AssetFinancialCategory,
			// starting from an object that carries only the ID.
			RPMObjectManager manager = getManagerInstance(
				AssetFinancialCategory.class.getName());
			assetCode = (AssetFinancialCategory) manager.loadByPrimaryKey(
					assetCode, null, messageContext, false);
		}

		if (isDelta) {
			parent.deltaAssetCode(assetCode);
		} else {
			parent.setAssetCode(assetCode);
		}
	}

	/**
	 * Loads the project's organizational assignments by foreign key, with the project ID as the
	 * only argument. The project's context name is passed along, and the project's current
	 * assignments are handed in as the starting array.
	 */
	private void loadOrganizationalAssignments(
			GenericProject genProject, MessageContext messageContext,
			boolean isDelta) throws RPMException, SQLException, ParseException {
		RPMObjectManager manager = RPMManagerFactory.getInstance()
				.getRPMObjectManager(ProjectOrganizationalAssignment.class);

		Object[] arguments = new Object[1];
		arguments[0] = genProject.getID();
		ArrayList childrenList = manager.loadByForeignKey(genProject
				.getOrganizationalAssignments(), null, messageContext, this,
				arguments, null, genProject.getContextName(), isDelta);

		// convert children to array
		ProjectOrganizationalAssignment[] children = null;
		// A null or empty result list becomes a null array rather than a zero-length one. For
		// example, zero rows sets the assignments to null.
		if (childrenList != null) {
			int childrenCount = childrenList.size();
			if (childrenCount > 0) {
				children = new ProjectOrganizationalAssignment[childrenCount];
				childrenList.toArray(children);
			}
		}

		// set children to genProject
		genProject.setOrganizationalAssignments(children);
	}

	/**
	 * Does nothing for elements that are not projects, or when the favorite-activity array is
	 * null. Null entries are skipped rather than saved.
	 */
	private void saveFavoriteActivities(WorkElement workElement,
			MessageContext messageContext) throws RPMException,
			ParseException, SQLException {

		if (!(workElement instanceof GenericProject)) {
			return;
		}
		GenericProject project = (GenericProject) workElement;
		FavoriteActivity[] favoriteActivities = project.getFavoriteActivities();

		if (favoriteActivities != null) {
			ArrayList temp = new ArrayList();
			FavoriteActivityManager manager = 
				(FavoriteActivityManager) getManagerInstance(
					FavoriteActivity.class.getName());

			for (int i = 0; i < favoriteActivities.length; i++) {
				if (favoriteActivities[i] != null) {
					manager.internalSave(favoriteActivities[i], null,
							messageContext);
					temp.add(favoriteActivities[i]);
				}
			}

			// Only a non-empty result replaces the array. If every entry was null, the original
			// array, nulls included, is set back unchanged.
			if (temp.size() > 0) {
				favoriteActivities = new FavoriteActivity[temp.size()];
				temp.toArray(favoriteActivities);
			}

			project.setFavoriteActivities(favoriteActivities);
		}
	}

	/**
	 * The nine child types are handled one after another in the same way. A fresh empty container
	 * of each child type is passed in so that its type ID can be given to assignments that have
	 * none. Each project array is replaced by the saved result, which is null when nothing was
	 * saved.
	 */
	private void saveChildrenAttributeAssignments(
			GenericProject genericProject, MessageContext messageContext)
			throws RPMException, ParseException, SQLException {

		AttributeAssignmentManager attributeAssignmentManager = 
			(AttributeAssignmentManager) getManagerInstance(
				AttributeAssignment.class.getName());
		AttributeAssignment[] actionAttributeAssignments = saveChildrenAttributeAssignments(
				attributeAssignmentManager, genericProject, genericProject
						.getActionAttributeAssignments(), new Action(), messageContext);

		genericProject.setActionAttributeAssignments(actionAttributeAssignments);

		AttributeAssignment[] changeRequestAttributeAssignments 
			= saveChildrenAttributeAssignments(attributeAssignmentManager,
				genericProject, genericProject.getChangeRequestAttributeAssignments(),
				new ChangeRequest(), messageContext);
		genericProject.setChangeRequestAttributeAssignments(changeRequestAttributeAssignments);

		AttributeAssignment[] defectAttributeAssignments = saveChildrenAttributeAssignments(
				attributeAssignmentManager, genericProject, genericProject
						.getDefectAttributeAssignments(), new Defect(), messageContext);
		genericProject.setDefectAttributeAssignments(defectAttributeAssignments);

		AttributeAssignment[] issueAttributeAssignments = saveChildrenAttributeAssignments(
				attributeAssignmentManager, genericProject, genericProject
						.getIssueAttributeAssignments(), new Issue(), messageContext);
		genericProject.setIssueAttributeAssignments(issueAttributeAssignments);

		AttributeAssignment[] requirementAttributeAssignments = saveChildrenAttributeAssignments(
				attributeAssignmentManager, genericProject, genericProject
						.getRequirementAttributeAssignments(), new Requirement(), messageContext);
		genericProject.setRequirementAttributeAssignments(requirementAttributeAssignments);

		AttributeAssignment[] riskAttributeAssignments 
			= saveChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getRiskAttributeAssignments(), new Risk(), messageContext);
		genericProject.setRiskAttributeAssignments(riskAttributeAssignments);

		AttributeAssignment[] serviceRequestAttributeAssignments 
			= saveChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getServiceRequestAttributeAssignments(), new ServiceRequest(), messageContext);
		genericProject.setServiceRequestAttributeAssignments(serviceRequestAttributeAssignments);

		AttributeAssignment[] deliverableAttributeAssignments 
			= saveChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getDeliverableAttributeAssignments(), new Deliverable(), messageContext);
		genericProject.setDeliverableAttributeAssignments(deliverableAttributeAssignments);

		AttributeAssignment[] taskAttributeAssignments = saveChildrenAttributeAssignments(attributeAssignmentManager,
				genericProject, genericProject.getTaskAttributeAssignments(),
				new Task(), messageContext);
		genericProject.setTaskAttributeAssignments(taskAttributeAssignments);

		AttributeAssignment[] documentAttributeAssignments 
			= saveChildrenAttributeAssignments(attributeAssignmentManager, genericProject,
				genericProject.getDocumentAttributeAssignments(), new Document(), messageContext);
		genericProject.setDocumentAttributeAssignments(documentAttributeAssignments);
	}

	/**
	 * Saves the assignments under a stand-in parent of the child type that
	 * carries the project's ID, then points them back at the project.
	 */
	private AttributeAssignment[] saveChildrenAttributeAssignments(
			AttributeAssignmentManager attributeAssignmentManager,
			GenericProject genericProject, AttributeAssignment[] children,
			RPMObject assignmentParent, MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		// The fresh container only ever carries the project's ID. Everything else on it stays at
		// its defaults.
		assignmentParent.setID(genericProject.getID());

		ArrayList temp = new ArrayList();

		if (children != null) {

			for (int i = 0; i < children.length; i++) {
				if (children[i] != null) {
					// During the save each assignment points at the child-type container, so it is
					// stored against that child type under the project's ID.
					children[i].setParent(assignmentParent);
					// A type ID already set on the assignment is kept. Only missing ones take the
					// child container's type ID.
					if (children[i].retrieveTypeID() == null) {
						children[i].assignTypeID(assignmentParent
								.retrieveTypeID());
					}
					attributeAssignmentManager.internalSave(children[i], null, messageContext);
					// After saving, the parent is pointed back at the project, so the objects the
					// caller holds no longer reference the temporary container.
					children[i].setParent(genericProject);
					temp.add(children[i]);
				}
			}
		}

		// Stays null when the input array is null or holds only nulls. For example, [null, a,
		// null] yields an array of length 1 holding only a.
		AttributeAssignment[] newChildren = null;

		if (temp.size() > 0) {
			newChildren = new AttributeAssignment[temp.size()];
			temp.toArray(newChildren);
		}
		return newChildren;
	}

	/**
	 * Unlike the favorite-activity and rich-text helpers, an array whose entries are all null is
	 * written back as null here. A null array leaves the element untouched.
	 */
	private void saveAttributeAssignments(WorkElement workElement, MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		if (workElement.getAttributeAssignments() != null) {
			ArrayList temp = new ArrayList();
			AttributeAssignment[] children = workElement.getAttributeAssignments();
			AttributeAssignmentManager attributeAssignmentManager 
				= (AttributeAssignmentManager) getManagerInstance(
					AttributeAssignment.class.getName());				

			for (int i = 0; i < children.length; i++) {
				if (children[i] != null) {
					// Each assignment is re-parented to this element before saving, whatever
					// parent it carried before.
					children[i].setParent(workElement);
					attributeAssignmentManager.internalSave(children[i], null, messageContext);
					temp.add(children[i]);
				}
			}

			AttributeAssignment[] newChildren = null;

			if (temp.size() > 0) {
				newChildren = new AttributeAssignment[temp.size()];
				temp.toArray(newChildren);
			}

			workElement.setAttributeAssignments(newChildren);
		}
	}

	/**
	 * Saves only when the scope asks for rich-text assignments and the element has an array. The
	 * rpmScope argument is cast to WorkElementScope and read directly, with no null check. Returns
	 * the element it was given.
	 */
	private WorkElement saveRtfAssignments(WorkElement workelement, 
			RPMObjectScope rpmScope, MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		WorkElementScope scope = (WorkElementScope) rpmScope;

		if ((scope.isRtfAssignments())
				&& (workelement.getRtfAssignments() != null)) {
			ArrayList temp = new ArrayList();
			RtfAssignment[] children = workelement.getRtfAssignments();

			RtfAssignmentManager rtfAssignmentManager = 
				(RtfAssignmentManager) getManagerInstance(
					RtfAssignment.class.getName());				

			for (int i = 0; i < children.length; i++) {
				if (children[i] != null) {
					children[i].setParent(workelement);
					rtfAssignmentManager.internalSave(children[i], null,
							messageContext);
					temp.add(children[i]);
				}
			}

			// As with favorite activities, an array of only nulls is set back as it was; it is not
			// cleared.
			if (temp.size() > 0) {
				children = new RtfAssignment[temp.size()];
				temp.toArray(children);
			}

			workelement.setRtfAssignments(children);
		}

		return workelement;
	}

	/**
	 * checkin method caller
	 */
	public void checkIn(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException {

		try {
			SP_CHECK_IN(rpmObject, messageContext);
		} catch (SQLException s) {
			// checkIn declares only RPMException, so any SQL failure has to go through
			// ExceptionUtil.handleException and cannot escape as a SQLException.
			ExceptionUtil.handleException(this, s);
		}
	}

	/**
	 * undo checkout method caller
	 */
	public void undoCheckOut(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException {

		try {
			SP_UNDO_CHECKOUT(rpmObject, messageContext);
		} catch (SQLException s) {
			ExceptionUtil.handleException(this, s);
		}
	}

	/**
	 * checkout method caller
	 */
	public void checkOut(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException {

		try {
			// A workflow ID on the message context switches to the workflow variant of the
			// checkout procedure. Without one, the plain procedure runs.
			String workflowId = messageContext.getWorkflowId();
			if (workflowId == null) {
				SP_CHECK_OUT(rpmObject, messageContext);
			} else {
				SP_CHECK_OUT_WKF(rpmObject, workflowId, messageContext);
			}
		} catch (SQLException s) {
			ExceptionUtil.handleException(this, s);
		}
	}

	// record status "O" marks a checked-out record
	public boolean isCheckedOut(MessageContext context, RPMObject rpmObject)
			throws RPMException, SQLException {
		// The status comparison ignores case, so "o" counts as checked out too. A null status
		// returns false.
		String status = ManagerUtil.retrieveRecStatus(this, context, rpmObject);
		if (status != null) {
			return status.equalsIgnoreCase("O");
		}
		return false;
	}

	/**
	 * This is not simply the negation of isCheckedOut. When the status is null, both methods
	 * return false. Any non-null status other than "O" returns true here, for example "A".
	 */
	public boolean isCheckedIn(MessageContext context, RPMObject rpmObject)
			throws RPMException, SQLException {
		String status = ManagerUtil.retrieveRecStatus(this, context, rpmObject);
		if (status != null) {
			return !status.equalsIgnoreCase("O");
		}
		return false;
	}

}
