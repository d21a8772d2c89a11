package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.util.ReqProUtil;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.xpathparser.XPathContainer;
import java.sql.SQLException;
import java.text.ParseException;

public class ScopeManager extends AbstractRPMObjectManager {

	public JoinCondition getJoinCondition(RPMObjectManager rpmObjectManager, XPathContainer container, String contextName)
		throws RPMException {

		SqlBuffer baseCondition = new SqlBuffer();
		baseCondition.appendCondition(getFilter());
		baseCondition.appendIn("TMT_CRI.TYPE_ID", containerMap.getTypeIds(container.getType()));

		JoinCondition joinCondition = null;
		if (rpmObjectManager == null) {
			joinCondition = new JoinCondition("TMT_CRI", baseCondition.toString());
		} else if (rpmObjectManager instanceof ScopeManager) {
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append("TMT_CRI.PARENT_ID");
			where.append(" IN (SELECT ");
			where.append("TMT_CRI.ELEMENT_ID");
			where.append(" FROM ");
			where.append("TMT_CRI");
			where.append(" WHERE ");
			where.append(baseCondition);
			joinCondition.setCondition(where.toString());
		// should handle any Publish Scorecard manager
		} else if (rpmObjectManager instanceof PublishedScorecardManager) {
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append("TMT_PUBLISHED_SCORECARDS.TYPE_ID");
			where.append(" = ").append(222);
			where.append(" AND ");
			where.append("TMT_PUBLISHED_SCORECARDS.RANK");
			where.append(" IN (SELECT ");
			where.append("TMT_CRI.RANK");
			where.append(" FROM ");
			where.append(getTableName());
			where.append(" WHERE ");
			where.append(baseCondition);
			joinCondition.setCondition(where.toString());
		} else if (rpmObjectManager instanceof FinancialManager) {
			// should handle any Financial manager
			if ("Scope".equalsIgnoreCase(contextName)) {
				joinCondition = JoinCondition.createSubSelect("BUDGETS.ELEMENT_ID", "TMT_CRI.ELEMENT_ID", "TMT_CRI", baseCondition.toString()); 
			}
		} else if (rpmObjectManager instanceof ResourceTaskAssignmentManager) {
			if ("Scope".equalsIgnoreCase(contextName)) {
				joinCondition =	JoinCondition.createSubSelect("RESOURCE_ASSIGNMENTS.ELEMENT_ID", "TMT_CRI.ELEMENT_ID", "TMT_CRI", baseCondition.toString());
			}
		} else if (rpmObjectManager instanceof ReqProManager) {
			joinCondition = JoinCondition.createSubSelect("REQPRO_CRI.CRI_ID", "TMT_CRI.ELEMENT_ID", "TMT_CRI", null);
		} else if (rpmObjectManager instanceof DocumentManager) {
			if (ContextUtil.getInstance().isWbsContext(contextName)) {
				joinCondition = new JoinCondition();
				joinCondition.setCondition(new StringBuffer().append("LEVEL_ID=2 AND ")
						 .append(JoinCondition.createSubSelect("PROJECT_ID", "TMT_CRI.PROJECT_ID", "TMT_CRI", null).toString()).toString());
			}
		}
		else {
			// If you get this exception, then you have entered a join which is not supported by the
			// source code
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.JOIN);
		}

		return joinCondition;
	}

	protected JoinCondition getSubTableJoinCondition(RPMObjectManager rpmObjectManager, String condition, int operation,
		String containerName, String contextName) throws RPMException {

		JoinCondition joinCondition = null;
		if (rpmObjectManager instanceof ScopeManager) {
			joinCondition = new JoinCondition();
			StringBuffer where = new StringBuffer();
			where.append("TMT_CRI.ELEMENT_ID");
			where.append(" IN (SELECT ");
			where.append("TMT_CRI.PARENT_ID");
			where.append(" FROM ");
			where.append(getTableName());
			where.append(" WHERE ");
			where.append(getFilter());
			if (condition != null) {
				where.append(" AND ");
				where.append(condition);
			}
			joinCondition.setCondition(where.toString());
		} else {
			// If you get this exception, then you have entered a join which is not supported by the
			// source code
			ExceptionUtil.handleUnsupportedJoinCondition(this, rpmObjectManager, ExceptionUtil.SUB_TABLE_JOIN);
		}

		return joinCondition;
	}

	protected JoinCondition getForeignKeyCondition(RPMObjectManager rpmObjectManager,
		String extraWhere, String manager) throws RPMException {

		// --------------------- FOREIGN KEY FROM CRI ---------------------

		JoinCondition joinCondition = null;
		if (rpmObjectManager instanceof ScopeManager) {
			joinCondition = new JoinCondition("TMT_CRI");
			joinCondition.appendSubSelect("TMT_CRI.PARENT_ID", "TMT_CRI.ELEMENT_ID",
					"TMT_CRI", "TMT_CRI.ELEMENT_ID=?");
			joinCondition.appendCondition(extraWhere);
		} else if (rpmObjectManager instanceof ScopeManagementModuleManager) {
			joinCondition = new JoinCondition();
			joinCondition.setCondition(extraWhere);
			joinCondition.setTableName(this.getTableName());
			// JoinCondition for WBS objects
		} else if (rpmObjectManager instanceof WbsManager) {
			StringBuffer condition = new StringBuffer();
			condition.append("TMT_CRI.PROJECT_ID");
			condition.append(" = ?");
			condition.append(" AND TMT_CRI.TYPE_ID = 64");

			joinCondition = new JoinCondition();
			if (extraWhere != null && extraWhere.length() > 0) {
				condition.append(joinCondition.getCondition());
				condition.append(extraWhere);
			}
			joinCondition.setTableName(this.getTableName());
			joinCondition.setCondition(condition.toString());
			// should handle any Publish Scorecard manager
		} else if (rpmObjectManager instanceof PublishedScorecardManager) {
			StringBuffer condition = new StringBuffer();
			condition.append("'CRI#'||").append("TMT_CRI.RANK");
			condition.append(" IN ( SELECT ");
			condition.append("TMT_PUBLISHED_SCORECARDS.PARENT_RANK");
			condition.append(" FROM TMT_PUBLISHED_SCORECARDS");
			condition.append(" WHERE ");
			condition.append("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID");
			condition.append(" =?");
			condition.append(" AND ");
			condition.append("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID");
			condition.append(" IS NOT NULL ");
			condition.append(" AND ");
			condition.append("TMT_PUBLISHED_SCORECARDS.REC_STATUS");
			condition.append(" != 'D')");
			condition.append(" AND ");
			condition.append("TMT_CRI.REC_STATUS");
			condition.append(" != 'D'");
			joinCondition = new JoinCondition();
			joinCondition.setCondition(condition.toString());
			joinCondition.setTableName(getTableName(manager));
		}
		return joinCondition;
	}

	private String getContextName(RPMObject rpmObject) throws RPMException {
		return ContextUtil.getInstance().getContextName(rpmObject);
	}

	protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope scope, MessageContext messageContext, FieldValueMap relatedFields, int resultIndex, boolean refreshMode) throws RPMException, SQLException, ParseException {
		if (scope != null) {
			// ------------------ Parent ------------------
			if (scope.getParent() != null) {
				String oldParentId = (String) relatedFields.get(resultIndex, 6);
				Integer oldParentTypeId = (Integer) relatedFields.get(resultIndex, 7);
				RPMObject newParent = null;
				if (refreshMode) {
					newParent = rpmObject.getParent();
					RPMObject oldParent = null;
					if ((oldParentId != null) && (oldParentTypeId.intValue() != 154)
							&& (oldParentTypeId.intValue() != 288) && (oldParentTypeId.intValue() != 1)) {
						oldParent = new ScopeElement();
						oldParent.setID(oldParentId);
						// use the new parent when it has the same ID
						if (newParent == null || newParent.getID() == null || !newParent.getID().equals(oldParentId)) {
							oldParent = this.loadByPrimaryKey(oldParent, null, messageContext, false);
						} else {
							oldParent = this.loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
						}
					}

					rpmObject.deltaParent(oldParent);
				} else {
					if ((oldParentId != null) && (oldParentTypeId.intValue() != 154)
							&& (oldParentTypeId.intValue() != 288) && (oldParentTypeId.intValue() != 1)) {
						if (newParent == null) {
							newParent = new ScopeElement();
							newParent.setID(oldParentId);
							newParent = this.loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
						}
						rpmObject.setParent(newParent);
					}
				}
			}

			// ------------------ Other Sub objects ------------------
			if (scope instanceof ScopeElementScope) {
				ScopeElementScope scopeElementScope = (ScopeElementScope) scope;
				ScopeElement scopeIntfElement = (ScopeElement) rpmObject;
				// LIST RELATIONS
				// load the sub-objects if defined in scope.
				if (scopeElementScope.getChildren() != null) {
					if (scopeIntfElement instanceof AggregateScope) {
						AggregateScope aggObj = (AggregateScope) scopeIntfElement;
						loadScopeElements(aggObj, scopeElementScope.getChildren(), messageContext, refreshMode);
					}
				}

				// SINGLE RELATIONS
				loadScopeScheduleDates(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadApprovedCostBenefits(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadAttributeAssignment(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadAsset(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadAssetCode(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadClientCostCenter(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadDuplicates(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadFinancialAssignments(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadImpact(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadMitigationFactors(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadOrderOfMagnitudeCostBenefits(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadResourceTaskAssignments(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadRiskMatrix(scopeIntfElement, scopeElementScope, messageContext, refreshMode, relatedFields, resultIndex);
				loadRtfAssignments(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadStatusUpdate(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadScorecardAssignment(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadState(rpmObject, scopeElementScope, messageContext, relatedFields, resultIndex, refreshMode);
				loadWBSFinancials(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadWorkElement(scopeIntfElement, scopeElementScope, messageContext, relatedFields, resultIndex, refreshMode);
				loadWorkSheetFinancials(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				loadProject(scopeIntfElement, scopeElementScope, messageContext, relatedFields, resultIndex, refreshMode);
				loadOwningWorkElement(scopeIntfElement, scopeElementScope, messageContext, relatedFields, resultIndex, refreshMode);

				if (rpmObject instanceof AbstractScope) {
					AbstractScope abstractScope = (AbstractScope) rpmObject;
					loadDocumentFolder(abstractScope, scopeElementScope, messageContext, refreshMode);
					loadAvailableWorkflowProcesses(abstractScope, scopeElementScope, messageContext, refreshMode);
					loadRunningWorkflowProcesses(abstractScope, scopeElementScope, messageContext, refreshMode);
				}

				if (scopeElementScope.isCustomFieldAssignments()) {
					scopeIntfElement.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields(this,
							scopeIntfElement.getCustomFieldAssignments(), scopeIntfElement, messageContext, refreshMode));
					propagateContextName(scopeIntfElement, scopeIntfElement.getCustomFieldAssignments());
				}

				// ------------------ ReqPro related Objects ------------------
				if (scopeElementScope != null && scopeElementScope.getReqProData() != null && ReqProUtil.isReqProObject(scopeIntfElement)) {
					loadReqProRelatedObjects(scopeIntfElement, scopeElementScope, messageContext, refreshMode);
				}

			}
		}
		return rpmObject;
	}

	/**
	 * Loads all ReqPro objects
	 */
	private void loadReqProRelatedObjects(ScopeElement scopeElement, ScopeElementScope scope, MessageContext messageContext, boolean refreshMode)
			throws RPMException, ParseException, SQLException {
		if (scopeElement instanceof ReqProIntegrationFolder) {
			loadReqProConnection((ReqProIntegrationFolder) scopeElement, scope, messageContext, refreshMode);
		} else if (scopeElement instanceof ReqProScopeFolder) {
			loadReqProImportStatusForReqProScopeFolder((ReqProScopeFolder) scopeElement, scope, messageContext, refreshMode);
		} else if (scopeElement instanceof ReqProRequirement) {
			loadReqProImportStatusForReqProRequirement((ReqProRequirement) scopeElement, scope, messageContext, refreshMode);
		}
	}

	/**
	 * Loads the ReqPro-RPM-Connection
	 */
	private void loadReqProConnection(ReqProIntegrationFolder reqProIntegrationFolder, ScopeElementScope scope, MessageContext messageContext, boolean refreshMode)
			throws RPMException, ParseException, SQLException {
		ReqProConnection reqProConnection = reqProIntegrationFolder.getReqProConnection();
		if (reqProConnection == null) {
			reqProConnection = new ReqProConnection();
			reqProConnection.setID(reqProIntegrationFolder.getID());
		}
		ReqProManager reqProManager = (ReqProManager) RPMManagerFactory.getInstance().getRPMObjectManager(ReqProConnection.class.getName());
		reqProConnection = (ReqProConnection) reqProManager.loadByPrimaryKey(reqProConnection,
				scope.getReqProData(), messageContext, refreshMode);

		reqProIntegrationFolder.setReqProConnection(reqProConnection);
	}

	/**
	 * Loads the ReqPro-Import-Status for a ReqPro-Folder
	 */
	private void loadReqProImportStatusForReqProScopeFolder(ReqProScopeFolder reqProScopeFolder, ScopeElementScope scope, MessageContext messageContext, boolean refreshMode)
			throws RPMException, ParseException, SQLException {
		ReqProImportStatus reqProImportStatus = reqProScopeFolder.getReqProImportStatus();
		if (reqProImportStatus == null) {
			reqProImportStatus = new ReqProImportStatus();
			reqProImportStatus.setID(reqProScopeFolder.getID());
		}
		ReqProManager reqProManager = (ReqProManager) RPMManagerFactory.getInstance().getRPMObjectManager(ReqProImportStatus.class.getName());
		reqProImportStatus = (ReqProImportStatus) reqProManager.loadByPrimaryKey(reqProImportStatus,
				scope.getReqProData(), messageContext, refreshMode);

		reqProScopeFolder.setReqProImportStatus(reqProImportStatus);
	}

	/**
	 * Loads the ReqPro-Import-Status for a ReqPro-Requirement
	 */
	private void loadReqProImportStatusForReqProRequirement(ReqProRequirement reqProRequirement, ScopeElementScope scope, MessageContext messageContext, boolean refreshMode)
			throws RPMException, ParseException, SQLException {
		ReqProImportStatus reqProImportStatus = reqProRequirement.getReqProImportStatus();
		if (reqProImportStatus == null) {
			reqProImportStatus = new ReqProImportStatus();
			reqProImportStatus.setID(reqProRequirement.getID());
		}
		ReqProManager reqProManager = (ReqProManager) RPMManagerFactory.getInstance().getRPMObjectManager(ReqProImportStatus.class.getName());
		reqProImportStatus = (ReqProImportStatus) reqProManager.loadByPrimaryKey(reqProImportStatus,
				scope.getReqProData(), messageContext, refreshMode);

		reqProRequirement.setReqProImportStatus(reqProImportStatus);
	}

	private void loadProject(ScopeElement scopeElement, ScopeElementScope scope,
			MessageContext messageContext, FieldValueMap relatedFields, int resultIndex, boolean refreshMode) throws RPMException, ParseException, SQLException {

		if (scope != null && scope.getProject() != null) {
			String oldProjectId = (String) relatedFields.get(resultIndex, 5);
			GenericProject newProject = null;
			WbsManager wbsManager = (WbsManager) this.getManagerInstance(GenericProject.class);
			if (refreshMode) {
				newProject = scopeElement.getProject();
				GenericProject oldProject = null;
				if (oldProjectId != null) {
					oldProject = new GenericProject();
					oldProject.setID(oldProjectId);

					// use the new Project when it has the same ID
					if (newProject == null || newProject.getID() == null || !newProject.getID().equals(oldProjectId)) {
						oldProject = (GenericProject) wbsManager.loadByPrimaryKey(oldProject, scope.getProject(),
								messageContext, false);
					} else {
						oldProject = (GenericProject) wbsManager.loadByPrimaryKey(newProject, scope.getProject(),
								messageContext, true);
					}
				}

				scopeElement.deltaProject(oldProject);
			} else {
				if (oldProjectId != null) {
					if (newProject == null) {
						newProject = new Project();
						newProject.setID(oldProjectId);
						newProject = (GenericProject) wbsManager.loadByPrimaryKey(newProject,
								scope.getProject(), messageContext, false);
					}
					scopeElement.setProject(newProject);
				}
			}
		}
	}

}
