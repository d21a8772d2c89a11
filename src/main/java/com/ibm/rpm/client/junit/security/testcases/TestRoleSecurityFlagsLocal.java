package com.ibm.rpm.client.junit.security.testcases;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.security.scope.SecurityRoleScope;

import java.util.Iterator;
import java.util.Map;

import junit.framework.Assert;

/**
 * Junit test where existence of every flag for every role is tested.
 *
 */
public class TestRoleSecurityFlagsLocal extends BaseRoleSecurityFlagsTestLocal
{
    /**
     * Tests if every flag in every role at every level is going to be set properly.
     *
     * @throws Exception in case of error.
     */
    public void testAllSecurityRoleFlags() throws Exception
    {
        boolean flagValue = true;

        SecurityRoleScope scope = new SecurityRoleScope();
        // The scope is passed to its own setter so that loading the categories also fills in each
        // category's security roles; without it getSecurityRoles would have nothing to iterate.
        scope.setSecurityRoles(scope);

        RPMObject[] rpmObjects = loadFromXpath("/SecurityRoleCategory", scope);
        assertNotNull(rpmObjects);
        for (int i = 0; i < rpmObjects.length; i++)
        {
            SecurityRole[] parentSecurityRoles = ((SecurityRoleCategory)
                    rpmObjects[i]).getSecurityRoles();
            Assert.assertNotNull(parentSecurityRoles);
            for (int j = 0; j < parentSecurityRoles.length; j++)
            {
                SecurityRole securityRole = prepareSecurityRole(parentSecurityRoles[j], flagValue);
                Assert.assertNotNull(securityRole);
                verifyRoleFlags(securityRole, flagValue);
            }
        }
    }

    /**
     * The method loads the child role and verifies every flag of it, set one at a time
     * and saved.
     *
     * @param parentSecurityRole parent security role.
     * @throws Exception is thrown in case of exception.
     */
    protected void verifyRoleFlagsSingularity(SecurityRole parentSecurityRole) throws Exception
    {
        String name = getChildName(parentSecurityRole.getName());
        SecurityRole securityRole = loadSecurityRoleByName(name);
        Assert.assertNotNull(securityRole);

        // The descriptor map is read once from the role's class, so every pass of the loop covers
        // the same set of flags even though securityRole is reloaded inside it.
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityRole.getClass());

        for (Iterator it = mapMethods.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            SecurityUtil.BaseFieldDescr desc = (SecurityUtil.BaseFieldDescr) entry.getValue();

            // Exactly one flag is set true per pass; the save and reload that follow check that
            // this single flag survives persistence.
            setRoleFlag(securityRole, desc, true);
            saveWithoutDelete(securityRole, null);

            // Reloading replaces the in-memory object, so the verification reads what was stored,
            // not what was set.
            securityRole = loadSecurityRoleByName(name);

            // Passing false means every flag except desc must read false, and desc must read true.
            verifyModifiedRoleFlags(securityRole, desc, false);

            // All flags are cleared and saved again before the next pass, so each pass starts from
            // an all-false role; without this, earlier flags would still be true and fail the next
            // check.
            setRoleFlags(securityRole, false);
            saveWithoutDelete(securityRole, null);
        }
    }

    /**
     * Verifies the state of flags in the role. Only one flag (skipFlag) is verified with different
     * expected state to the rest of the flags.
     *
     * @param securityRole     security role.
     * @param skipFlag         flag to be verified with different expected state.
     * @param flagValue        verification state.
     * @throws Exception is thrown in case of exception.
     */
    protected void verifyModifiedRoleFlags(SecurityRole securityRole,
                                           SecurityUtil.BaseFieldDescr skipFlag,
                                           boolean flagValue
    )
            throws Exception
    {
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityRole.getClass());

        for (Iterator it = mapMethods.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            SecurityUtil.BaseFieldDescr desc = (SecurityUtil.BaseFieldDescr) entry.getValue();
            // Identity comparison is enough because desc and skipFlag come from the same
            // descriptor map for the same class.
            if (desc == skipFlag)
            {
                verifyRoleFlag(securityRole, desc, !flagValue);
            }
            else
            {
                verifyRoleFlag(securityRole, desc, flagValue);
            }
        }
    }

    /**
     * Tests if every flag in every role at every level is going to be set properly.
     *
     * @throws Exception in case of error.
     */
    public void testEmulatedInMemoryAllSecurityRoleFlags() throws Exception
    {
        System.out.println("TEST - Starting testEmulatedInMemoryAllSecurityRoleFlags");

        SecurityRoleScope scope = new SecurityRoleScope();
        scope.setSecurityRoles(scope);

        RPMObject[] rpmObjects = loadFromXpath("/SecurityRoleCategory", scope);
        assertNotNull(rpmObjects);
        for (int i = 0; i < rpmObjects.length; i++)
        {
            SecurityRole[] parentSecurityRoles = ((SecurityRoleCategory)
                    rpmObjects[i]).getSecurityRoles();
            Assert.assertNotNull(parentSecurityRoles);
            for (int j = 0; j < parentSecurityRoles.length; j++)
            {
                SecurityRole securityRole = prepareInMemorySecurityRole(parentSecurityRoles[j], true);
                Assert.assertNotNull(securityRole);
                verifyRoleFlags(securityRole, true);
            }
        }

        // The second sweep repeats the first with false, so each flag is shown to switch both on
        // and off in memory.
        for (int i = 0; i < rpmObjects.length; i++)
        {
            SecurityRole[] parentSecurityRoles = ((SecurityRoleCategory)
                    rpmObjects[i]).getSecurityRoles();
            Assert.assertNotNull(parentSecurityRoles);
            for (int j = 0; j < parentSecurityRoles.length; j++)
            {
                SecurityRole securityRole = prepareInMemorySecurityRole(parentSecurityRoles[j], false);
                Assert.assertNotNull(securityRole);
                verifyRoleFlags(securityRole, false);
            }
        }
    }

    /**
     * Tests the real role flag behaviour
     *
     * @throws Exception in case of error.
     */
    public void testEmulatedInMemoryAllSecurityRoleFlagsSingularity() throws Exception
    {
        System.out.println("TEST - Starting testEmulatedInMemoryAllSecurityRoleFlagsSingularity");
        SecurityRoleScope scope = new SecurityRoleScope();
        scope.setSecurityRoles(scope);

        RPMObject[] rpmObjects = loadFromXpath("/SecurityRoleCategory", scope);
        assertNotNull(rpmObjects);
        for (int i = 0; i < rpmObjects.length; i++)
        {
            SecurityRole[] parentSecurityRoles = ((SecurityRoleCategory) rpmObjects[i]).getSecurityRoles();

            // Only the first role of each category is used; a category with no roles would throw
            // an index error here.
            SecurityRole securityRole = prepareInMemorySecurityRole(parentSecurityRoles[0], false);
            verifyEmulatedInMemoryRoleFlagsSingularity(securityRole);
        }
    }

    /**
     * The method verifies every flag of the security role, set one at a time in memory.
     *
     * @param securityRole security role to be verified.
     * @throws Exception is thrown in case of exception.
     */
    protected void verifyEmulatedInMemoryRoleFlagsSingularity(SecurityRole securityRole) throws Exception
    {
        Assert.assertNotNull(securityRole);

        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityRole.getClass());

        for (Iterator it = mapMethods.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            SecurityUtil.BaseFieldDescr desc = (SecurityUtil.BaseFieldDescr) entry.getValue();

            setRoleFlag(securityRole, desc, true);
            // Clearance levels are recomputed from the flags after each change, so the in-memory
            // role stays consistent with what a save would produce.
            SecurityUtil.setClearanceLevel(SecurityUtil.getClearanceLevels(
                    securityRole, new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT]), securityRole);

            verifyModifiedRoleFlags(securityRole, desc, false);

            // Clearing all flags and recomputing levels resets the role before the next flag, the
            // in-memory counterpart of the save in verifyRoleFlagsSingularity.
            setRoleFlags(securityRole, false);
            SecurityUtil.setClearanceLevel(SecurityUtil.getClearanceLevels(
                    securityRole, new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT]), securityRole);
        }
    }
}
