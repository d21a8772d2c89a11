/*
 * Builds one set of per-level security flags from a collection of security roles by OR-ing every
 * role's clearance levels together. A bit set in any role is therefore set in the result. Two
 * shared constants give the extremes: every bit set at every level, or no bit set at all. The
 * public constructor serves role collections, and the private one builds the constants from ready
 * arrays.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.managers.SecurityUtil;

import java.util.Collection;
import java.util.Iterator;

/**
 * Combines more than one <code>SecurityRole</code>s together into one "view" of security flags.
 */
class CombinedSecurityRoleFlags extends CombinedSecurityFlags
{

    /**
     * Combines more than one <code>SecurityRole</code>s together into one "view" of security flags.
     * 
     * @param securityRoles
     * @throws RPMException
     */
    public CombinedSecurityRoleFlags(Collection securityRoles) throws RPMException
    {
        super(extractSecurityFlags(securityRoles));
    }

    /**
     * Starts from an all-zero array, so an empty collection yields no clearance at all. Each
     * element must be a SecurityRole, or the cast throws. Example: if one role has 0b0101 at a
     * level and another has 0b0011, that level ends up as 0b0111.
     */
    private static int[] extractSecurityFlags(Collection securityRoles) throws RPMException
    {
        int[] combinedFlags = new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT];
        for (Iterator it = securityRoles.iterator(); it.hasNext();)
        {
            SecurityRole srole = (SecurityRole) it.next();

            int[] flags = SecurityUtil.getClearanceLevels(srole, new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT]);
            for (int i = 0; i < flags.length; i++)
            {
                combinedFlags[i] |= flags[i];
            }

        }
        return combinedFlags;
    }

    private CombinedSecurityRoleFlags(int[] combinedFlags)
    {
        super(combinedFlags);
    }

    public CombinedSecurityFlags getALL_FALSE()
    {
        return ALL_FALSE;
    }

    public CombinedSecurityFlags getALL_TRUE()
    {
        return ALL_TRUE;
    }

    /**
     * Every level is built from 0xFFFFFFFF, the int with all 32 bits set.
     */
    public static final CombinedSecurityRoleFlags ALL_TRUE =
        new CombinedSecurityRoleFlags(SecurityControllerUtil.makeArray(SecurityUtil.SECURITY_ROLE_LEVELS_COUNT, 0xFFFFFFFF));

    public static final CombinedSecurityRoleFlags ALL_FALSE =
        new CombinedSecurityRoleFlags(new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT]);

}
