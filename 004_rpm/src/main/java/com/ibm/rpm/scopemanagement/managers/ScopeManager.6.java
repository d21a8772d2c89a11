package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.ScheduleDateUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

public class ScopeManager extends AbstractRPMObjectManager {
	static Class class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate;

	static Class class$com$ibm$rpm$asset$containers$Asset;

	static Class class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory;

	static Class class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter;

	static Class class$com$ibm$rpm$scopemanagement$containers$MitigationFactor;

	static Class class$com$ibm$rpm$applicationadministration$containers$RtfAssignment;

	private void loadScopeScheduleDates(ScopeElement object, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
		if (scope.isScheduleDates()) {
			RPMObjectManager manager = getManagerInstance((class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate == null
					? (class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate = class$("com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate"))
					: class$com$ibm$rpm$scopemanagement$containers$ScopeScheduleDate).getName());
			// proposed date
			if (object instanceof AbstractAggregateScope) {
				AbstractAggregateScope aggregateScope = (AbstractAggregateScope) object;
				ScopeScheduleDate proposedDate = aggregateScope.getProposedDate();
				if (proposedDate == null) {
					proposedDate = new ScopeScheduleDate();
				}
				proposedDate.setID(object.getID());
				proposedDate.setContextName("proposedDate");
				proposedDate = (ScopeScheduleDate) manager.loadByPrimaryKey(proposedDate, null,
						messageContext, isDelta);
				if (ScheduleDateUtil.isEmpty(proposedDate)) {
					proposedDate = null;
				}
				aggregateScope.setProposedDate(proposedDate);
			}
			// approved date
			if (object instanceof AbstractScope) {
				AbstractScope abstractScope = (AbstractScope) object;
				ScopeScheduleDate approvedDate = abstractScope.getApprovedDate();
				if (approvedDate == null) {
					approvedDate = new ScopeScheduleDate();
				}
				approvedDate.setID(object.getID());
				approvedDate.setContextName("approvedDate");
				approvedDate = (ScopeScheduleDate) manager.loadByPrimaryKey(approvedDate, null,
						messageContext, isDelta);
				if (ScheduleDateUtil.isEmpty(approvedDate)) {
					approvedDate = null;
				}
				abstractScope.setApprovedDate(approvedDate);
			}
		}
	}

	private void loadApprovedCostBenefits(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if ((element instanceof AbstractRequest || element instanceof Action || element instanceof Requirement)
				&& scope.isApprovedCostBenefits()) {
			ApprovedCostBenefits approvedCostBenefits = new ApprovedCostBenefits();
			approvedCostBenefits.setScheduleImpactInDays((Integer) relatedFields.get(index, 209));
			approvedCostBenefits.setCost((Double) relatedFields.get(index, 46));
			approvedCostBenefits.setBillableRevenue((Double) relatedFields.get(index, 198));
			approvedCostBenefits.setNonBillableBenefits((Double) relatedFields.get(index, 199));
			Integer workInHours = (Integer) relatedFields.get(index, 168);
			workInHours = new Integer(workInHours.intValue() / 60);
			approvedCostBenefits.setWorkInHours(workInHours);
			if (isDelta) {
				if (element instanceof AbstractRequest) {
					((AbstractRequest) element).deltaApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Action) {
					((Action) element).deltaApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Requirement) {
					((Requirement) element).deltaApprovedCostBenefits(approvedCostBenefits);
				}
			} else {
				if (element instanceof AbstractRequest) {
					((AbstractRequest) element).setApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Action) {
					((Action) element).setApprovedCostBenefits(approvedCostBenefits);
				} else if (element instanceof Requirement) {
					((Requirement) element).setApprovedCostBenefits(approvedCostBenefits);
				}
			}
		}
	}

	private void loadAsset(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isAsset()) {
			AbstractScope absScope = (AbstractScope) element;
			Asset asset = null;
			String assetId = null;
			assetId = (String) relatedFields.get(index, 224);
			if (assetId != null && !assetId.equals("0")) {
				asset = new Asset();
				asset.setID(assetId);
				AssetManager assetManager = (AssetManager) RPMManagerFactory.getInstance()
						.getRPMObjectManager((class$com$ibm$rpm$asset$containers$Asset == null
								? (class$com$ibm$rpm$asset$containers$Asset = class$("com.ibm.rpm.asset.containers.Asset"))
								: class$com$ibm$rpm$asset$containers$Asset).getName());
				asset = (Asset) assetManager.loadByPrimaryKey(asset, null, messageContext, isDelta);
			}
			if (isDelta) {
				absScope.deltaAsset(asset);
			} else {
				absScope.setAsset(asset);
			}
		}
	}

	private void loadAssetCode(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isAssetCode()) {
			AbstractScope absScope = (AbstractScope) element;
			AssetFinancialCategory afc = null;
			String afcID = null;
			afcID = (String) relatedFields.get(index, 226);
			if (afcID != null && !afcID.equals("0")) {
				afc = new AssetFinancialCategory();
				afc.setID(afcID);
				DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance()
						.getRPMObjectManager((class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory == null
								? (class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory = class$("com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory"))
								: class$com$ibm$rpm$applicationadministration$containers$AssetFinancialCategory).getName());
				afc = (AssetFinancialCategory) manager.loadByPrimaryKey(afc, null, messageContext,
						isDelta);
			}
			if (isDelta) {
				absScope.deltaAssetCode(afc);
			} else {
				absScope.setAssetCode(afc);
			}
		}
	}

	private void loadClientCostCenter(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isClientCostCenter()) {
			AbstractScope absScope = (AbstractScope) element;
			String clientID = null;
			ClientCostCenter ccc = null;
			clientID = (String) relatedFields.get(index, 150);
			if (clientID != null) {
				ccc = new ClientCostCenter();
				ccc.setID(clientID);
				ClientManager manager = (ClientManager) RPMManagerFactory.getInstance()
						.getRPMObjectManager((class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter == null
								? (class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter = class$("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter"))
								: class$com$ibm$rpm$clientcostcenters$containers$ClientCostCenter).getName());
				ccc = (ClientCostCenter) manager.loadByPrimaryKey(ccc, null, messageContext, isDelta);
			}
			if (isDelta) {
				absScope.deltaClientCostCenter(ccc);
			} else {
				absScope.setClientCostCenter(ccc);
			}
		}
	}

	private void loadDuplicates(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isDuplicates()) {
			AbstractScope abstractScope = (AbstractScope) element;
			// if duplicate key is null then abstractScope is not a duplicate
			if (abstractScope.getDuplicateNumber() != null) {
				// Parent rank, projectID, elementID, duplicate key
				Object[] args = new Object[4];
				args[0] = (String) relatedFields.get(index, 2);
				args[1] = (String) relatedFields.get(index, 5);
				args[2] = abstractScope.getID();
				args[3] = abstractScope.getDuplicateNumber();
				StringBuffer where = new StringBuffer();
				// quoted values have their single quotes doubled
				where.append("TMT_CRI.PARENT_RANK LIKE '"
						+ String.valueOf(args[0]).replaceAll("'", "''") + "%'");
				where.append(" AND ");
				where.append("TMT_CRI.PROJECT_ID = '" + String.valueOf(args[1]).replaceAll("'", "''")
						+ "'");
				where.append(" AND ");
				where.append("TMT_CRI.ELEMENT_ID <> '" + String.valueOf(args[2]).replaceAll("'", "''")
						+ "'");
				where.append(" AND ");
				where.append("TMT_CRI.DUPLICATE_KEY = " + args[3]);
				ArrayList temp = loadByWhere(null, null, null, messageContext, where.toString(), null,
						getTableName(), getAllFields(), getContextName(element), isDelta);
				Duplicate[] duplicates = null;
				if (temp != null && !temp.isEmpty()) {
					duplicates = new Duplicate[temp.size()];
					for (int i = 0; i < temp.size(); i++) {
						duplicates[i] = new Duplicate();
						duplicates[i].setParent(abstractScope);
						duplicates[i].setScopeElement((ScopeElement) temp.get(i));
					}
					abstractScope.setDuplicates(duplicates);
				}
			}
		}
	}

	private void loadFinancialAssignments(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
	}

	private void loadImpact(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isImpact()) {
			AbstractScope abstractScope = (AbstractScope) element;
			Impact impact = new Impact();
			impact.setScheduledImpactInDays((Integer) relatedFields.get(index, 22));
			impact.setOrderOfMagnitudeWorkInHours((Integer) relatedFields.get(index, 159));
			impact.setOrderOfMagnitudeLowWorkInHours((Integer) relatedFields.get(index, 167));
			impact.setOrderOfMagnitudeHighWorkInHours((Integer) relatedFields.get(index, 163));
			if (isDelta) {
				abstractScope.deltaImpact(impact);
			} else {
				abstractScope.setImpact(impact);
			}
		}
	}

	private void loadMitigationFactors(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
		if (element instanceof Risk && scope.getMitigationFactors() != null) {
			Risk rsk = (Risk) element;
			MitigationFactorManager manager = (MitigationFactorManager) RPMManagerFactory.getInstance()
					.getRPMObjectManager((class$com$ibm$rpm$scopemanagement$containers$MitigationFactor == null
							? (class$com$ibm$rpm$scopemanagement$containers$MitigationFactor = class$("com.ibm.rpm.scopemanagement.containers.MitigationFactor"))
							: class$com$ibm$rpm$scopemanagement$containers$MitigationFactor).getName());
			MitigationFactorScope mitScope = scope.getMitigationFactors();
			MitigationFactor[] oldMitigationFactor = rsk.getMitigationFactors();
			ArrayList temp = manager.loadByForeignKey(oldMitigationFactor, mitScope, messageContext,
					this, new Object[] { rsk.getID() }, "TYPE_ID = 5", null, isDelta);
			if (temp != null && temp.size() > 0) {
				MitigationFactor[] children = new MitigationFactor[temp.size()];
				temp.toArray(children);
				rsk.setMitigationFactors(children);
			}
		}
	}

	private void loadOrderOfMagnitudeCostBenefits(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof AbstractScope && scope.isOrderOfMagnitudeCostBenefits()) {
			AbstractScope abstractScope = (AbstractScope) element;
			OrderOfMagnitudeCostBenefits orderOfMagnitudeCostBenefits = new OrderOfMagnitudeCostBenefits();
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeCost((Double) relatedFields.get(index, 170));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeLow((Double) relatedFields.get(index, 176));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeHigh((Double) relatedFields.get(index, 173));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeBillableRevenue((Double) relatedFields.get(
					index, 201));
			orderOfMagnitudeCostBenefits.setOrderOfMagnitudeNonBillableBenefits((Double) relatedFields.get(
					index, 202));
			if (isDelta) {
				abstractScope.deltaOrderOfMagnitudeCostBenefits(orderOfMagnitudeCostBenefits);
			} else {
				abstractScope.setOrderOfMagnitudeCostBenefits(orderOfMagnitudeCostBenefits);
			}
		}
	}

	private void loadRiskMatrix(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
			throws RPMException, SQLException, ParseException {
		if (element instanceof Risk && scope.isRiskMatrix()) {
			Risk risk = (Risk) element;
			RiskMatrix riskMatrix = new RiskMatrix();
			riskMatrix.setConsequenceCost((Double) relatedFields.get(index, 41));
			riskMatrix.setImpact(new Integer(((Integer) relatedFields.get(index, 90)).intValue() * 20));
			riskMatrix.setProbability(new Integer(((Integer) relatedFields.get(index, 38)).intValue()
					* 20 + 20));
			riskMatrix.setPrecision(getPrecisionType((Integer) relatedFields.get(index, 39)));
			// Sum
			int riskRanking = riskMatrix.getImpact().intValue()
					+ riskMatrix.getProbability().intValue();
			// if the sum is => 160 = Red
			if (riskRanking >= 160) {
				riskMatrix.setRiskMatrixColor("Red");
			} else if (riskMatrix.getProbability().intValue() == 60
					&& riskMatrix.getImpact().intValue() == 40) {
				// if probability is 60 and impact is 40
				riskMatrix.setRiskMatrixColor("Yellow");
			} else if ((riskRanking <= 100)
					|| (riskRanking == 120 && riskMatrix.getImpact().intValue() == 20)) {
				// if sum is <= 100 or the (sum is = 120 and impact is 20)
				riskMatrix.setRiskMatrixColor("Green");
			} else {
				riskMatrix.setRiskMatrixColor("Yellow");
			}
			if (isDelta) {
				risk.deltaRiskMatrix(riskMatrix);
			} else {
				risk.setRiskMatrix(riskMatrix);
			}
			risk.getRiskMatrix().setExposurePercent((Integer) relatedFields.get(index, 40));
			risk.getRiskMatrix().setMitigationCost((Double) relatedFields.get(index, 33));
			risk.getRiskMatrix().setProbabilityCost((Double) relatedFields.get(index, 42));
		}
	}

	private void loadRtfAssignments(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
		if (scope.isRtfAssignments()) {
			if (element instanceof AbstractAggregateScope) {
				AbstractAggregateScope absAggScope = (AbstractAggregateScope) element;
				RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) getManagerInstance((class$com$ibm$rpm$applicationadministration$containers$RtfAssignment == null
						? (class$com$ibm$rpm$applicationadministration$containers$RtfAssignment = class$("com.ibm.rpm.applicationadministration.containers.RtfAssignment"))
						: class$com$ibm$rpm$applicationadministration$containers$RtfAssignment).getName());
				Object[] args = new Object[1];
				args[0] = absAggScope.getID();
				ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(element,
						absAggScope.getRtfAssignments(), null, messageContext, this, args, null,
						getContextName(element), isDelta);
				RtfAssignment[] rtfAssignments = null;
				if (temp != null && !temp.isEmpty()) {
					setParent(temp, absAggScope);
					rtfAssignments = new RtfAssignment[temp.size()];
					temp.toArray(rtfAssignments);
					absAggScope.setRtfAssignments(rtfAssignments);
				}
			} else if (element instanceof AbstractScopeTask) {
				AbstractScopeTask absScopeTask = (AbstractScopeTask) element;
				RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) getManagerInstance((class$com$ibm$rpm$applicationadministration$containers$RtfAssignment == null
						? (class$com$ibm$rpm$applicationadministration$containers$RtfAssignment = class$("com.ibm.rpm.applicationadministration.containers.RtfAssignment"))
						: class$com$ibm$rpm$applicationadministration$containers$RtfAssignment).getName());
				Object[] args = new Object[1];
				args[0] = absScopeTask.getID();
				ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(element,
						absScopeTask.getRtfAssignments(), null, messageContext, this, args, null,
						getContextName(element), isDelta);
				RtfAssignment[] rtfAssignments = null;
				if (temp != null && !temp.isEmpty()) {
					setParent(temp, absScopeTask);
					rtfAssignments = new RtfAssignment[temp.size()];
					temp.toArray(rtfAssignments);
					absScopeTask.setRtfAssignments(rtfAssignments);
				}
			}
		}
	}

	private void loadStatusUpdate(ScopeElement element, ScopeElementScope scope,
			MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
			ParseException {
	}

}
