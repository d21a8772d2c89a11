package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.security.containers.AbstractSecurityGroup;
import com.ibm.rpm.security.managers.SecurityMask;
import com.ibm.rpm.security.managers.SecurityUtil;

/**
 * Aggregated resource based security information.
 *
 * 
 */
class CombinedResourceSecurityFlags extends
   com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags
{
   /** singleton for allViewable rights */
   public static final CombinedResourceSecurityFlags ALL_TRUE =
       new CombinedResourceSecurityFlags(SecurityControllerUtil.
       makeArray(SecurityUtil.SECURITY_GROUP_LEVELS_COUNT, -1));
    
   /** singleton for nonViewable rights */
   public static final CombinedResourceSecurityFlags ALL_FALSE =
       new CombinedResourceSecurityFlags(new int[
       SecurityUtil.SECURITY_GROUP_LEVELS_COUNT]);
    
    /**
     * Creates a new instance of CombinedResourceSecurityFlags.
     *
     * @param combinedFlags combined flags.
     */
    private CombinedResourceSecurityFlags(int[] combinedFlags)
    {
        // The array becomes the combined flag words, one int per security group level, so its
        // length must equal SECURITY_GROUP_LEVELS_COUNT for LEVEL to index into it.
        super(combinedFlags);
    }
    
    
    /**
     * Mask for the CanViewPersonalSecurity RSF.
     *
     */
    private static final int MASK =
        SecurityMask.MASK_ARRAY[SecurityFlags.RESOURCE.
        CanViewPersonalSecurity.intValue()% 32];
    
    /**
     * Level for the CanViewPersonalSecurity RSF.
     *
     */
    private static final int LEVEL =
        SecurityFlags.RESOURCE.CanViewPersonalSecurity.intValue() / 32;

    /**
     * Creates a new instance of CombinedResourceSecurityFlags.
     * CanViewPersonalSecurity is always true in combined resource flags.
     * 
     * @param securityGroup 
     *            security group to be aggregated.
     * @throws RPMException 
     *            if the clearance levels of the group cannot be obtained.
     */
    public CombinedResourceSecurityFlags(AbstractSecurityGroup securityGroup)
        throws RPMException
    {
        // The level words come from the group's clearance levels and are written into a fresh
        // zeroed array of SECURITY_GROUP_LEVELS_COUNT ints, so no bit is set before the group's
        // own.
        super(SecurityUtil.getClearanceLevels(securityGroup, new int[
            SecurityUtil.SECURITY_GROUP_LEVELS_COUNT]));
        
       // set the appropriate security flag for the appropriate level 
       getCombinedFlags()[LEVEL] |= MASK;
    }
    
    /**
     * {@inheritDoc}
     *          
     */
    public com.ibm.rpm.framework.security.controller.impl.
    CombinedSecurityFlags getALL_FALSE()
    {
        // The shared all-zero instance is built by the private constructor, so
        // CanViewPersonalSecurity is not forced on in it; callers must not change its array.
        return ALL_FALSE;
    }

    /**
     * {@inheritDoc}
     *            
     */
    public com.ibm.rpm.framework.security.controller.impl.
    CombinedSecurityFlags getALL_TRUE()
    {
        // In the shared all-true instance every word is -1, so every bit, CanViewPersonalSecurity
        // included, is set at every level.
        return ALL_TRUE;
    }

}
