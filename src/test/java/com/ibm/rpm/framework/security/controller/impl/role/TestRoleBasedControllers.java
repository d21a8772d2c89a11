/*
 * Asks role-based security controllers for answers directly, with no session or database. holding
 * packs flag numbers into a bit array, one int word per 32 flags, and wraps it in
 * CombinedSecurityFlags whose all-true and all-false values come from CombinedSecurityRoleFlags.
 * Each test gives a role that lacks the flag the checked action needs and expects FALSE.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.security.managers.SecurityMask;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.wbs.containers.Opportunity;

import junit.framework.TestCase;

/**
 * Role-based controllers asked directly, with the combined flags of a role that holds only the
 * given flags.
 */
public class TestRoleBasedControllers extends TestCase
{
    private static CombinedSecurityFlags holding(Integer[] flags)
    {
        int[] combined = new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT];
        for (int i = 0; i < flags.length; i++)
        {
            // Flag n sets mask MASK_ARRAY[n % 32] in word n / 32; flag 37, for example, goes into
            // word 1 with mask index 5. Flags must stay below 32 × SECURITY_ROLE_LEVELS_COUNT to
            // fit in the array.
            combined[flags[i].intValue() / 32] |= SecurityMask.MASK_ARRAY[flags[i].intValue() % 32];
        }
        return new CombinedSecurityFlags(combined)
        {
            // These overrides make the all-true and all-false references the role constants.
            public CombinedSecurityFlags getALL_TRUE()
            {
                return CombinedSecurityRoleFlags.ALL_TRUE;
            }

            public CombinedSecurityFlags getALL_FALSE()
            {
                return CombinedSecurityRoleFlags.ALL_FALSE;
            }
        };
    }

    public void testForecastClosedIsNotWrittenWithTheViewFlagAlone()
    {
        // The role holds only the view flag, and writing forecastClosed is refused with it.
        CombinedSecurityFlags viewOnly = holding(new Integer[] {SecurityFlags.ROLE.CanViewScheduleInformation});
        assertEquals(SecurityValidationResult.FALSE, new RoleBasedOpportunitySecurityController()
                .canWrite(new Opportunity(), "forecastClosed", viewOnly, null).type);
    }

    public void testChargeCodeUnderACategoryNeedsTheBenefitsFlag()
    {
        ChargeCode chargeCode = new ChargeCode();
        chargeCode.setFinancialCategory(FinancialCategory.Benefit);
        // An empty array gives a role with no flags at all.
        assertEquals(SecurityValidationResult.FALSE, new RoleBasedChargeCodeCategorySecurityController()
                .canCreateChild(chargeCode, holding(new Integer[0]), null).type);
    }
}
