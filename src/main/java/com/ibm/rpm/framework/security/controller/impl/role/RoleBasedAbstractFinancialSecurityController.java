/*
 * Builds the role-based security mapping for financial containers: which role flags guard reading
 * and writing each financial field, which flag guards two named operations, and how charge codes
 * may be created under them. Flag arrays are first grouped into maps keyed by the family names
 * "Benefit", "Expense" and "Capital", and each read/write map pair is then handed to the field
 * entries that share it, while time-phased fields get one fixed view/edit pair instead. The
 * generate methods fill a caller-supplied map keyed by field name, operation name or child class,
 * and every entry is bound to the class returned by getContainerClass.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Controller for AbstractFinancial containers; it extends RoleBasedContainerSecurityController and
 * supplies only the financial mapping tables below.
 */
class RoleBasedAbstractFinancialSecurityController
    extends RoleBasedContainerSecurityController
{
    /**
     * Registers one entry per financial field in mappingEntryMap, keyed by the entry's name;
     * because Map.put replaces, a second entry with an existing name would silently displace the
     * first, so each field name is used once here. The family maps must be filled before the
     * entries that receive them are built, and the anonymous entries for remaining and
     * baselineVariance take these same local map objects when they are constructed.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // Reused for every entry; each put stores the object the variable refers to at that
        // moment, so reassigning it afterwards leaves entries already registered untouched.
        FieldMappingEntry fieldInfo = null;

        /*--------------------------------------------------*/
        // family read/write security map for actual read/write security check
        Map canReadSecurityFlagsMap_Actual = new HashMap();
        // Actual maps, used by baseline, baselinePrevious, actual and the actual half of remaining
        // and baselineVariance: reading needs the profit view flag for every family, while writing
        // splits Benefit from Expense and Capital with separate Actual edit flags.
        Map canWriteSecurityFlagsMap_Actual = new HashMap();

        Integer[] flags_Actual;

        // benefit
        flags_Actual = new Integer[] {SecurityFlags.ROLE.CanViewProfitBudgetCostRevenue};
        canReadSecurityFlagsMap_Actual.put("Benefit", flags_Actual);

        flags_Actual = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsBenefitCapitalActual};
        canWriteSecurityFlagsMap_Actual.put("Benefit", flags_Actual);

        //expense, capital
        flags_Actual = new Integer[] {SecurityFlags.ROLE.CanViewProfitBudgetCostRevenue};
        // Expense and Capital share one array instance, so changing an element of that array would
        // change the requirement for both families at once.
        canReadSecurityFlagsMap_Actual.put("Expense", flags_Actual);
        canReadSecurityFlagsMap_Actual.put("Capital", flags_Actual);

        flags_Actual = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsExpenseCapitalActual};
        canWriteSecurityFlagsMap_Actual.put("Expense", flags_Actual);
        canWriteSecurityFlagsMap_Actual.put("Capital", flags_Actual);


        /*--------------------------------------------------*/
        // family read/write security map for estimate read/write security check
        Map canReadSecurityFlagsMap_Estimate = new HashMap();
        // Estimate maps mirror the actual ones with the same read flag but Estimate edit flags;
        // estimate, baselineInitial, probabilityAmount and probabilityPercent use both maps, while
        // EAC, ETC and EACVariance take only the write map.
        Map canWriteSecurityFlagsMap_Estimate = new HashMap();

        Integer[] flags_Estimate;

        // benefit
        flags_Estimate = new Integer[] {SecurityFlags.ROLE.CanViewProfitBudgetCostRevenue};
        canReadSecurityFlagsMap_Estimate.put("Benefit", flags_Estimate);

        flags_Estimate = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsBenefitCapitalEstimate};
        canWriteSecurityFlagsMap_Estimate.put("Benefit", flags_Estimate);

        //expense, capital
        flags_Estimate = new Integer[] {SecurityFlags.ROLE.CanViewProfitBudgetCostRevenue};
        canReadSecurityFlagsMap_Estimate.put("Expense", flags_Estimate);
        canReadSecurityFlagsMap_Estimate.put("Capital", flags_Estimate);

        flags_Estimate = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsExpenseCapitalEstimate};
        canWriteSecurityFlagsMap_Estimate.put("Expense", flags_Estimate);
        canWriteSecurityFlagsMap_Estimate.put("Capital", flags_Estimate);


        /*--------------------------------------------------*/
        // family read security map for earned value estimate read security check
        Map canReadSecurityFlagsMap_Estimate_2 = new HashMap();

        // Earned-value read map: all three families need the same earned-value view flag. It has
        // no write counterpart, so every entry using it pairs it with the estimate write map.
        Integer[] flags_Estimate_2;

        // benefit, expense, capital
        flags_Estimate_2 = new Integer[] {SecurityFlags.ROLE.CanViewEarnedValueBudgetCostRevenue};
        canReadSecurityFlagsMap_Estimate_2.put("Benefit", flags_Estimate_2);
        canReadSecurityFlagsMap_Estimate_2.put("Expense", flags_Estimate_2);
        canReadSecurityFlagsMap_Estimate_2.put("Capital", flags_Estimate_2);


        /*--------------------------------------------------*/
        fieldInfo = new FieldMappingEntry("billed", getContainerClass());

        // billed gets no flag arrays assigned here, unlike the family-based and time-phased
        // entries; revRecType and GL are registered the same way.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);


        // Time-phased fields do not use the family maps; each uses the time-phased entry subclass
        // and gets a single time-phasing view flag and a single time-phasing edit flag, assigned
        // after construction.
        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("baselinePreviousTimePhased", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("actualTimePhased", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("revRecType", getContainerClass());
        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("estimate", getContainerClass(),
            canReadSecurityFlagsMap_Estimate, canWriteSecurityFlagsMap_Estimate);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("timePhased", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // EACVariance, like EAC and ETC, has its read checks configured with the earned-value map
        // and its write checks with the estimate write map, so viewing and editing depend on
        // different families of rights.
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("EACVariance", getContainerClass(),
            canReadSecurityFlagsMap_Estimate_2, canWriteSecurityFlagsMap_Estimate);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("GLTimePhased", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("EAC", getContainerClass(),
            canReadSecurityFlagsMap_Estimate_2, canWriteSecurityFlagsMap_Estimate);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        /*--------------------------------------------------*/
        // family read/write security map for charge code read/write security check
        Map canReadSecurityFlagsMap_2 = new HashMap();
        // Charge-code maps use separate Benefits and ExpenseCapital view/edit flags rather than
        // the profit or actual/estimate flags, and are given only to the chargeCode entry.
        Map canWriteSecurityFlagsMap_2 = new HashMap();

        Integer[] flags_2;

        // benefit
        flags_2 = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsBenefits};
        canReadSecurityFlagsMap_2.put("Benefit", flags_2);

        flags_2 = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsBenefits};
        canWriteSecurityFlagsMap_2.put("Benefit", flags_2);

        //expense, capital
        flags_2 = new Integer[] {SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsExpenseCapital};
        canReadSecurityFlagsMap_2.put("Expense", flags_2);
        canReadSecurityFlagsMap_2.put("Capital", flags_2);

        flags_2 = new Integer[] {SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsExpenseCapital};
        canWriteSecurityFlagsMap_2.put("Expense", flags_2);
        canWriteSecurityFlagsMap_2.put("Capital", flags_2);
        
        /*--------------------------------------------------*/
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("chargeCode", getContainerClass(), 
            canReadSecurityFlagsMap_2, canWriteSecurityFlagsMap_2);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("baselineInitial", getContainerClass(),
            canReadSecurityFlagsMap_Estimate, canWriteSecurityFlagsMap_Estimate);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("baselineTimePhased", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("probabilityAmount", getContainerClass(),
            canReadSecurityFlagsMap_Estimate, canWriteSecurityFlagsMap_Estimate);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("GL", getContainerClass());
        
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("probabilityPercent", getContainerClass(),
            canReadSecurityFlagsMap_Estimate, canWriteSecurityFlagsMap_Estimate);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("baselinePrevious", getContainerClass(),
            canReadSecurityFlagsMap_Actual, canWriteSecurityFlagsMap_Actual);
        // baselinePrevious, like baseline and actual below, is checked against the actual maps for
        // both reads and writes.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("ETC", getContainerClass(),
            canReadSecurityFlagsMap_Estimate_2, canWriteSecurityFlagsMap_Estimate);
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        
        /*--------------------------------------------------*/
        fieldInfo = new FieldMappingEntry("remaining", getContainerClass())
        {
            // remaining must satisfy both the estimate and the actual rules, so this anonymous
            // entry holds one inner entry per rule set, both under the same field name and
            // container class, and combines their answers.
            final FieldMappingEntry fieldInfo_Estimate = new RoleBasedAbstractFinancialMappingEntry("remaining",
                RoleBasedAbstractFinancialSecurityController.this.getContainerClass(),
                canReadSecurityFlagsMap_Estimate, canWriteSecurityFlagsMap_Estimate);

            final FieldMappingEntry fieldInfo_Actual = new RoleBasedAbstractFinancialMappingEntry("remaining",
                RoleBasedAbstractFinancialSecurityController.this.getContainerClass(),
                canReadSecurityFlagsMap_Actual, canWriteSecurityFlagsMap_Actual);

            // Runs the estimate check first and returns it only when it is FALSE; any other
            // estimate result is discarded and the actual check decides. Example: estimate
            // UNDEFINED then actual TRUE yields TRUE, and estimate TRUE then actual FALSE yields
            // FALSE.
            public SecurityValidationResult canRead(RPMObject rpmObject,
                                                    CombinedSecurityFlags securityFlags,
                                                    MessageContext messageContext)
            {
                SecurityValidationResult result;

                result = fieldInfo_Estimate.canRead(rpmObject, securityFlags, messageContext);

                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }

                result = fieldInfo_Actual.canRead(rpmObject, securityFlags, messageContext);

                return result;
            }

            // Same combination as canRead, applied to the write checks of the estimate and actual
            // inner entries.
            public SecurityValidationResult canWrite(RPMObject rpmObject,
                                                     CombinedSecurityFlags securityFlags,
                                                     MessageContext messageContext)
            {
                SecurityValidationResult result;

                result = fieldInfo_Estimate.canWrite(rpmObject, securityFlags, messageContext);

                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }

                result = fieldInfo_Actual.canWrite(rpmObject, securityFlags, messageContext);

                return result;
            }
        };

        mappingEntryMap.put(fieldInfo.name, fieldInfo);


        /*--------------------------------------------------*/
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("baseline", getContainerClass(),
            canReadSecurityFlagsMap_Actual, canWriteSecurityFlagsMap_Actual);   

        mappingEntryMap.put(fieldInfo.name, fieldInfo);


        /*--------------------------------------------------*/
        fieldInfo = new RoleBasedAbstractFinancialMappingEntry("actual", getContainerClass(),
            canReadSecurityFlagsMap_Actual, canWriteSecurityFlagsMap_Actual);   

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("estimateTimePhased", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("billedTimePhased", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        /*--------------------------------------------------*/
        fieldInfo = new FieldMappingEntry("baselineVariance", getContainerClass())
        {
            // baselineVariance uses the same estimate-then-actual combination as remaining: only a
            // FALSE from the estimate check short-circuits, otherwise the actual check's result is
            // returned.
            final FieldMappingEntry fieldInfo_Estimate = new RoleBasedAbstractFinancialMappingEntry("baselineVariance",
                RoleBasedAbstractFinancialSecurityController.this.getContainerClass(),
                canReadSecurityFlagsMap_Estimate, canWriteSecurityFlagsMap_Estimate);

            final FieldMappingEntry fieldInfo_Actual = new RoleBasedAbstractFinancialMappingEntry("baselineVariance",
                RoleBasedAbstractFinancialSecurityController.this.getContainerClass(),
                canReadSecurityFlagsMap_Actual, canWriteSecurityFlagsMap_Actual);

            public SecurityValidationResult canRead(RPMObject rpmObject,
                                                    CombinedSecurityFlags securityFlags,
                                                    MessageContext messageContext)
            {
                SecurityValidationResult result;

                result = fieldInfo_Estimate.canRead(rpmObject, securityFlags, messageContext);

                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }

                result = fieldInfo_Actual.canRead(rpmObject, securityFlags, messageContext);

                return result;
            }

            public SecurityValidationResult canWrite(RPMObject rpmObject,
                                                     CombinedSecurityFlags securityFlags,
                                                     MessageContext messageContext)
            {
                SecurityValidationResult result;

                result = fieldInfo_Estimate.canWrite(rpmObject, securityFlags, messageContext);

                if (result.type == SecurityValidationResult.FALSE)
                {
                    return result;
                }

                result = fieldInfo_Actual.canWrite(rpmObject, securityFlags, messageContext);

                return result;
            }
        };

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        /*--------------------------------------------------*/
        
        fieldInfo = new RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry("baselineInitialTimePhased", getContainerClass());
        // Last time-phased field; like the others it takes the time-phasing view/edit pair instead
        // of any family map.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTimePhasing};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditBudgetCostRevenueFinancialsTimePhasing};

        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Registers two operation entries keyed by their descriptive names, each guarded by exactly
     * one role flag in securityFlag; a lookup must use these exact strings, slash and spacing
     * included, to find them.
     */
    protected void generateOperationMappingEntries(Map mappingEntryMap)
    {
        OperationMappingEntry operationInfo;

        operationInfo = new OperationMappingEntry("view budget cost revenue financials total", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanViewBudgetCostRevenueFinancialsTotal;

        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("accept/reject assignment EETC or WBS Budget EETC", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanAcceptRejectAssignmentEETCWBSBudgetEETC;

        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

    /**
     * Adds charge-code creation to whatever creation entries the superclass registers for this
     * controller.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap)
    {
        // The superclass fills the map first, so the entry put below replaces any superclass entry
        // stored under the same childrenClass key.
        super.generateCreationOperationMappingEntries(mappingEntryMap);

        CreationOperationMappingEntry creationInfo = null;

        creationInfo = new RoleBasedCreateBudgetCostRevenueChargeCodeMappingEntry("CreateChargeCode", getContainerClass(),
            ChargeCode.class);


        // Keyed by the entry's childrenClass rather than by its operation name, so the map holds
        // one creation entry per child class.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    /**
     * Every entry above passes this class to its constructor, binding all mappings to
     * AbstractFinancial; the anonymous entries reach it through the enclosing controller instance.
     */
    public Class getContainerClass()
    {
        return AbstractFinancial.class;
    }

}
