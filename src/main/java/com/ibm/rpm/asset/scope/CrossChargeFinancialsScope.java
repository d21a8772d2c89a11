/*
 * Pairs a nested cost-center scope, null until set, with a charge-type flag, false until set, in a
 * plain bean that extends RPMObjectScope.
 */
package com.ibm.rpm.asset.scope;

import com.ibm.rpm.clientcostcenters.scope.AbstractCostCenterScope;
import com.ibm.rpm.framework.RPMObjectScope;

public class CrossChargeFinancialsScope extends RPMObjectScope {
	private AbstractCostCenterScope costCenter;
	private boolean chargeType;
	
	public boolean isChargeType() {
		return chargeType;
	}
	public void setChargeType(boolean value) {
		this.chargeType = value;
	}
	public AbstractCostCenterScope getCostCenter() {
		return costCenter;
	}
	public void setCostCenter(AbstractCostCenterScope value) {
		this.costCenter = value;
	}
}
