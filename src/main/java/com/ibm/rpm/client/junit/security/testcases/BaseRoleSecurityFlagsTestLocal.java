package com.ibm.rpm.client.junit.security.testcases;

import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.security.scope.SecurityRoleScope;

import java.util.Iterator;
import java.util.Map;

import junit.framework.Assert;

/**
 * Base of the role-based security tests: prepares test security roles (a child of a
 * system role, with every flag set to one value), sets and verifies their flags one by one
 * through the SecurityUtil field descriptors, and loads objects together with their security
 * descriptors.
 */
public class BaseRoleSecurityFlagsTestLocal extends BaseSecurityTestLocal
{
    /**
     * Name of the test role kept under the given parent role.
     *
     * @param parentName name of the parent role.
     * @return name of the child role.
     */
    protected String getChildName(String parentName)
    {
        // The suffix is fixed, so a rerun loads the role left by an earlier run instead of adding
        // a duplicate.
        return parentName + "_JUNIT";
    }

    /**
     * Scope used to load and save the test security roles.
     *
     * @return a new security role scope.
     */
    protected SecurityRoleScope createSecurityRoleScope()
    {
        return new SecurityRoleScope();
    }

    /**
     * Loads the security role with the given name.
     *
     * @param name role name.
     * @return the role, or null when no role has that name.
     * @throws Exception in case of error.
     */
    protected SecurityRole loadSecurityRoleByName(String name) throws Exception
    {
        RPMObject[] rpmObjects = loadFromXpath("/SecurityRole[@name='" + name + "']",
                createSecurityRoleScope());
        if (rpmObjects == null || rpmObjects.length == 0)
        {
            return null;
        }
        return (SecurityRole) rpmObjects[0];
    }

    /**
     * Loads (or creates) the test child role of the given role, sets all its flags to
     * flagValue and saves it.
     *
     * @param parentSecurityRole parent (system) role.
     * @param flagValue          value of every flag.
     * @return the saved role, of the same type as the parent.
     * @throws Exception in case of error.
     */
    protected SecurityRole prepareSecurityRole(SecurityRole parentSecurityRole, boolean flagValue)
            throws Exception
    {
        Assert.assertNotNull(parentSecurityRole);
        String name = getChildName(parentSecurityRole.getName());
        SecurityRole securityRole = loadSecurityRoleByName(name);
        if (securityRole == null)
        {
            // The child is created from the parent's runtime class so that it is the same role
            // subtype. This requires a public no-argument constructor.
            securityRole = (SecurityRole) parentSecurityRole.getClass().newInstance();
            securityRole.setName(name);
            securityRole.setParent(parentSecurityRole);
        }
        setRoleFlags(securityRole, flagValue);
        // The role is saved with the same scope it is loaded with. The saved copy is returned, so
        // callers verify what the server stored.
        return (SecurityRole) saveWithoutDelete(securityRole, createSecurityRoleScope()).getRpmObject();
    }

    /**
     * Builds the test child role of the given role in memory only, with all flags set to
     * flagValue and the clearance levels worked out as a save would.
     *
     * @param parentSecurityRole parent (system) role.
     * @param flagValue          value of every flag.
     * @return the role, of the same type as the parent; not saved.
     * @throws Exception in case of error.
     */
    protected SecurityRole prepareInMemorySecurityRole(SecurityRole parentSecurityRole, boolean flagValue)
            throws Exception
    {
        Assert.assertNotNull(parentSecurityRole);
        SecurityRole securityRole = (SecurityRole) parentSecurityRole.getClass().newInstance();
        securityRole.setName(getChildName(parentSecurityRole.getName()));
        securityRole.setParent(parentSecurityRole);
        setRoleFlags(securityRole, flagValue);
        // The flags must be set before this call. getClearanceLevels fills a fresh array of
        // SECURITY_ROLE_LEVELS_COUNT entries from the current flag values, and setClearanceLevel
        // writes that array back to the role.
        SecurityUtil.setClearanceLevel(SecurityUtil.getClearanceLevels(
                securityRole, new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT]), securityRole);
        return securityRole;
    }

    /**
     * Sets one flag of the role; an array flag gets flagValue in every element.
     */
    protected void setRoleFlag(SecurityRole securityRole, SecurityUtil.BaseFieldDescr desc,
                               boolean flagValue) throws Exception
    {
        setFlag(securityRole, desc, flagValue);
    }

    /**
     * Sets every flag of the role to flagValue.
     */
    protected void setRoleFlags(SecurityRole securityRole, boolean flagValue) throws Exception
    {
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityRole.getClass());
        for (Iterator it = mapMethods.values().iterator(); it.hasNext(); )
        {
            setRoleFlag(securityRole, (SecurityUtil.BaseFieldDescr) it.next(), flagValue);
        }
    }

    /**
     * Asserts that one flag of the role (every element of an array flag) holds flagValue.
     */
    protected void verifyRoleFlag(SecurityRole securityRole, SecurityUtil.BaseFieldDescr desc,
                                  boolean flagValue) throws Exception
    {
        verifyFlag(securityRole, securityRole.getName(), desc, flagValue);
    }

    /**
     * Asserts that every flag of the role holds flagValue.
     */
    protected void verifyRoleFlags(SecurityRole securityRole, boolean flagValue) throws Exception
    {
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityRole.getClass());
        for (Iterator it = mapMethods.values().iterator(); it.hasNext(); )
        {
            verifyRoleFlag(securityRole, (SecurityUtil.BaseFieldDescr) it.next(), flagValue);
        }
    }

    /**
     * Loads objects via xpath through the internal services, with their security descriptors.
     *
     * @param xpath xpath
     * @param scope scope
     * @return the result holding the objects and the container security descriptors.
     * @throws Exception if the load failed.
     */
    protected InternalSecuredArrayResult loadInternalSecuredArrayResultFromXpath(String xpath,
                                                                              RPMObjectScope scope)
            throws Exception
    {
        logger.info("loadInternalSecuredArrayResultFromXpath: " + xpath);

        InternalSecuredArrayResult result = INTERFACE_PROVIDER.internalServices.loadFromXpath(
                sessionid, xpath, scope, null, null, null, null, null, null, null, null, null, true);

        // A failed load is reported through logAndThrow before anything is returned.
        logAndThrow(result, "loadInternalSecuredArrayResultFromXpath");

        return result;
    }

    /**
     * This is static and package visible so the resource tests can set flags on security groups
     * with it. An array flag gets one element per clearance level id. For example, 3 ids with
     * flagValue true gives {TRUE, TRUE, TRUE}.
     */
    static void setFlag(RPMObject securityObject, SecurityUtil.BaseFieldDescr desc, boolean flagValue)
            throws Exception
    {
        Object value;
        if (desc.isArray())
        {
            Boolean[] flags = new Boolean[((SecurityUtil.ArrayFieldDescr) desc).clearanceLevelIds.length];
            for (int i = 0; i < flags.length; i++)
            {
                flags[i] = Boolean.valueOf(flagValue);
            }
            value = flags;
        }
        else
        {
            value = Boolean.valueOf(flagValue);
        }
        // The setter receives a Boolean or a Boolean[]. Reflection unboxes the Boolean when the
        // setter takes a primitive boolean.
        desc.setter.invoke(securityObject, new Object[] { value });
    }

    static void verifyFlag(RPMObject securityObject, String name, SecurityUtil.BaseFieldDescr desc,
                           boolean flagValue) throws Exception
    {
        // The message names the class, the object and the flag, and array elements add [i], so a
        // failing assertion points at the exact flag.
        String message = securityObject.getClass().getName() + " " + name + ": " + desc.name;
        Object value = desc.getter.invoke(securityObject, new Object[0]);
        // A null getter result fails, so an unset flag is never taken as false.
        Assert.assertNotNull(message, value);
        if (desc.isArray())
        {
            Boolean[] flags = (Boolean[]) value;
            // Only the elements present are checked. Their count is not compared with the
            // clearance levels, so an empty array passes.
            for (int i = 0; i < flags.length; i++)
            {
                Assert.assertEquals(message + "[" + i + "]", Boolean.valueOf(flagValue), flags[i]);
            }
        }
        else
        {
            Assert.assertEquals(message, Boolean.valueOf(flagValue), value);
        }
    }
}
