/*
 * Registers which scope class applies to each financial container class, storing the pairs in the
 * shared RPMObjectScopeUtil. A single instance is created when the class loads and is reached
 * through getInstance. Registration happens only when addContainerScopes is called, and callers
 * must do that before any lookup that depends on these pairs. Several containers share one scope:
 * three charge-code types use ChargeCodeScope, three time-code types use TimeCodeScope, and
 * worksheet and WBS financials both use FinancialScope.
 */
package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.financial.scope.FinancialModuleScope;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.financial.scope.TimePhasedFinancialScope;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

public class ContainerScopeMap {
    /**
     * Created eagerly at class initialisation, so getInstance never returns null and needs no
     * locking.
     */
    private static ContainerScopeMap instance = new ContainerScopeMap();
    /**
     * Fetched once when the instance is built; every registration goes into this shared utility,
     * not into fields of this class.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    public static ContainerScopeMap getInstance() {
        return ContainerScopeMap.instance;
    }

    /**
     * Adds ten container-to-scope pairs. Nothing here guards against repeat calls, so the effect
     * of calling it twice depends on how RPMObjectScopeUtil handles an existing key.
     */
    public void addContainerScopes() {
        /* container */
	    this.scopeUtil.addContainerScope(
	            GenericChargeCode.class,
	            ChargeCodeScope.class);
		this.scopeUtil.addContainerScope(
				ChargeCode.class, 
	        	ChargeCodeScope.class);
		this.scopeUtil.addContainerScope(
		        ChargeCodeCategory.class, 
	        	ChargeCodeScope.class);
        this.scopeUtil.addContainerScope(
                TimeCode.class, 
                TimeCodeScope.class);
		this.scopeUtil.addContainerScope(
                TimeCodeCategory.class, 
                TimeCodeScope.class);
		this.scopeUtil.addContainerScope(
                TimeCodeGroup.class, 
                TimeCodeScope.class);
        this.scopeUtil.addContainerScope(
        		FinancialModule.class, 
        		FinancialModuleScope.class);
		this.scopeUtil.addContainerScope(
        		WorksheetFinancial.class, 
        		FinancialScope.class);
		this.scopeUtil.addContainerScope(
        		WbsFinancial.class, 
        		FinancialScope.class);
        // Time-phased financials get a scope of their own rather than sharing FinancialScope with
        // the other financial containers.
        this.scopeUtil.addContainerScope(
        		TimePhasedFinancial.class, 
        		TimePhasedFinancialScope.class);
    }
}
