package com.ibm.rpm.client.junit.security.testcases;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.security.scope.SecurityGroupScope;

import java.util.Iterator;
import java.util.Map;

/**
 * Base of the resource security flag tests: prepares a test security group (a child of a
 * given group, with every flag set to one value) and sets and verifies its flags one by one
 * through the SecurityUtil field descriptors.
 */
public class BaseResourceSecurityFlagsTestLocal extends BaseSecurityTestLocal {

    /**
     * Name of the test group kept under the given parent group.
     */
    protected String getChildName(String parentName) {
        // The role tests use the same suffix. Because the name is fixed, a rerun finds and reuses
        // the group made by an earlier run instead of creating another.
        return parentName + "_JUNIT";
    }

    /**
     * Loads the security group with the given name, or null when there is none.
     */
    protected SecurityGroup loadSecurityGroupByName(String name, SecurityGroupScope scope) throws Exception {
        RPMObject[] rpmObjects = loadFromXpath("/SecurityGroup[@name='" + name + "']", scope);
        if (rpmObjects == null || rpmObjects.length == 0) {
            return null;
        }
        // When several groups share the name, only the first match is used.
        return (SecurityGroup) rpmObjects[0];
    }

    /**
     * Loads (or creates) the test child group of the given group, sets all its flags to
     * flagValue and saves it.
     */
    protected SecurityGroup prepareSecurityGroup(SecurityGroup parentSecurityGroup, boolean flagValue) throws Exception {
        assertNotNull(parentSecurityGroup);
        String name = getChildName(parentSecurityGroup.getName());
        SecurityGroup securityGroup = loadSecurityGroupByName(name, new SecurityGroupScope());
        // A new group is only created when none exists. An existing group keeps its current
        // parent, and only its flags are overwritten.
        if (securityGroup == null) {
            securityGroup = new SecurityGroup();
            securityGroup.setName(name);
            securityGroup.setParent(parentSecurityGroup);
        }
        setGroupFlags(securityGroup, flagValue);
        // The saved object returned by the server is handed back, so flags should be verified on
        // it and not on the local copy.
        return (SecurityGroup) saveWithoutDelete(securityGroup, null).getRpmObject();
    }

    /**
     * Sets one flag of the group; an array flag gets flagValue in every element.
     */
    protected void setGroupFlag(SecurityGroup securityGroup, SecurityUtil.BaseFieldDescr desc, boolean flagValue) throws Exception {
        // setFlag works on any RPMObject through reflection, so groups reuse the role helper.
        BaseRoleSecurityFlagsTestLocal.setFlag(securityGroup, desc, flagValue);
    }

    /**
     * Sets every flag of the group to flagValue.
     */
    protected void setGroupFlags(SecurityGroup securityGroup, boolean flagValue) throws Exception {
        // Every flag descriptor that SecurityUtil knows for the group's runtime class, not only
        // those declared on SecurityGroup.
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityGroup.getClass());
        for (Iterator it = mapMethods.values().iterator(); it.hasNext(); ) {
            setGroupFlag(securityGroup, (SecurityUtil.BaseFieldDescr) it.next(), flagValue);
        }
    }

    /**
     * Asserts that one flag of the group (every element of an array flag) holds flagValue.
     */
    protected void verifyGroupFlag(SecurityGroup securityGroup, SecurityUtil.BaseFieldDescr desc, boolean flagValue) throws Exception {
        BaseRoleSecurityFlagsTestLocal.verifyFlag(securityGroup, securityGroup.getName(), desc, flagValue);
    }

    /**
     * Asserts that every flag of the group holds flagValue.
     */
    protected void verifyGroupFlags(SecurityGroup securityGroup, boolean flagValue) throws Exception {
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityGroup.getClass());
        for (Iterator it = mapMethods.values().iterator(); it.hasNext(); ) {
            verifyGroupFlag(securityGroup, (SecurityUtil.BaseFieldDescr) it.next(), flagValue);
        }
    }
}
