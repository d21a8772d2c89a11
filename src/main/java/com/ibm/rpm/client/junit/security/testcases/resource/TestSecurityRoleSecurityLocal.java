/*
 * Checks that security roles for projects, tasks and defects are refused on create, delete and
 * update while the WBS-security edit right is off, and accepted once it is on. createFixture asks
 * SecurityRoleFixture for a role matching the kind of object passed in, reloads that role by ID
 * and returns a new unsaved child role under it. Each test turns the right off, saves the rights
 * and attempts the action expecting refusal, then turns the right on, saves and repeats the action
 * expecting success.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Task;

/**
 * Tests security roles of projects, tasks and defects against the WBS security right.
 */
public class TestSecurityRoleSecurityLocal extends BaseResourceSecurityTestLocal {

    public TestSecurityRoleSecurityLocal() {}

    /**
     * The reload gives the new role the parent as stored rather than the object the fixture built.
     * The object passed in is used only to choose that parent and is not saved here.
     */
    private SecurityRole createFixture (RPMObject rpmObject) throws Exception {
        SecurityRole parent = SecurityRoleFixture.createSecurityRole (rpmObject);
        parent = (SecurityRole) loadFromID (parent, null);

        SecurityRole securityRole = new SecurityRole ();
        // Each call takes its name from HelperTestUtilities.createName rather than a fixed string.
        securityRole.setName(HelperTestUtilities.createName());
        securityRole.setParent(parent);
        return securityRole;
    }

    public void testCreateProjectSecurityRole() throws Exception {
        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        SecurityRole securityRole = createFixture (new Project ());
        securityRole = (SecurityRole) saveAndValidate (securityRole, null, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        securityRole = createFixture (new Project ());
        securityRole = (SecurityRole) saveAndValidate (securityRole, null, true);
    }


    /**
     * Follows the same sequence as the project case, with a task choosing the parent role.
     */
    public void testCreateTaskSecurityRole() throws Exception {
        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        SecurityRole securityRole = createFixture(new Task ());
        securityRole = (SecurityRole) saveAndValidate (securityRole, null, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        securityRole = createFixture(new Task ());
        securityRole = (SecurityRole) saveAndValidate (securityRole, null, true);
    }

    /**
     * Follows the same sequence again, with a defect choosing the parent role.
     */
    public void testCreateDefectSecurityRole() throws Exception {
        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        SecurityRole securityRole = createFixture(new Defect ());
        securityRole = (SecurityRole) saveAndValidate (securityRole, null, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        securityRole = createFixture(new Defect ());
        securityRole = (SecurityRole) saveAndValidate (securityRole, null, true);
    }

    public void testDeleteSecurityRole() throws Exception {
        SecurityRole securityRole = createFixture(new Project ()); //type does not matter for this test
        securityRole = (SecurityRole) saveAndValidate (securityRole, null, true);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        // The refused delete must leave the role in place for the granted delete below.
        deleteAndValidate(securityRole, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        deleteAndValidate(securityRole, true);
    }

    public void testUpdateSecurityRole() throws Exception {
        // The nested parent scope is passed only to this first save; the later saves in this test
        // pass no scope.
        SecurityRoleScope scope = new SecurityRoleScope();
        scope.setParent(new SecurityRoleScope());
        SecurityRole securityRole = createFixture (new Project ()); //type does not matter for this test
        securityRole = (SecurityRole) saveAndValidate (securityRole, scope, true);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        // No field is edited before either save; the role is marked modified each time, so the two
        // saves below differ only in the right in effect.
        securityRole.setModified ();
        saveAndValidate (securityRole, null, false);

        getCurrentUser ().getResourceSecurityRights ().setCanEditWBSSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        securityRole.setModified ();
        saveAndValidate (securityRole, null, true);
    }

}
