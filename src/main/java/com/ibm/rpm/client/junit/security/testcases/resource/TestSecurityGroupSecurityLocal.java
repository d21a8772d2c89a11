/*
 * Checks create, delete and update of security groups placed under the group named
 * DEFAULT_SECURITY_ROLE against the default-resource-security edit right. createFixture loads that
 * parent by XPath and builds an unsaved child with a fixed name. Each test changes the right,
 * saves the rights, and then saves or deletes the group, passing whether that action should
 * succeed.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.security.containers.SecurityGroup;

/**
 * Tests security group changes against the default resource security right.
 */
public class TestSecurityGroupSecurityLocal extends BaseResourceSecurityTestLocal {

    public TestSecurityGroupSecurityLocal() {
	}

    /**
     * Every call returns a new unsaved group with the same name, so both attempts in the create
     * test use one name.
     */
    private SecurityGroup createFixture() throws Exception {
        SecurityGroup parent = (SecurityGroup) loadOneFromXpath("/SecurityGroup[@name='DEFAULT_SECURITY_ROLE']", null);
        SecurityGroup securityGroup = new SecurityGroup();
        securityGroup.setName("TestSecurityGroupSecurityLocal");
        securityGroup.setParent(parent);
        return securityGroup;
    }

    public void testCreateDefaultSecurityGroup () throws Exception 	{
        // change security setting
        getCurrentUser().getResourceSecurityRights().setCanEditDefaultResourceSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        SecurityGroup securityGroup = createFixture();
        securityGroup = (SecurityGroup) saveAndValidate(securityGroup, null, false);

        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanEditDefaultResourceSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        securityGroup = createFixture();
        securityGroup = (SecurityGroup) saveAndValidate(securityGroup, null, true);
    }

    public void testDeleteDefaultSecurityGroup () throws Exception 	{
        SecurityGroup securityGroup = createFixture();
        securityGroup = (SecurityGroup) saveAndValidate(securityGroup, null, true);

        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanEditDefaultResourceSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        // deleting security group should be a failure
        deleteAndValidate(securityGroup, false);

        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanEditDefaultResourceSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        // The group kept by the refused delete above is the one removed here.
        deleteAndValidate(securityGroup, true);
	}

    /**
     * Unlike the other tests, the update runs the allowed case first and the refused case second,
     * so the group is first changed while the right is on.
     */
    public void testUpdateDefaultSecurityGroup () throws Exception 	{
        SecurityGroup securityGroup = createFixture();
        securityGroup = (SecurityGroup) saveAndValidate(securityGroup, null, true);

        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanEditDefaultResourceSecurity(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        // change a value of securityGroup
        securityGroup.setCanAdoptWhatIfAnalysis(new Boolean(!securityGroup.getCanAdoptWhatIfAnalysis().booleanValue()));
        saveAndValidate (securityGroup, null, true);

        // change security setting
        getCurrentUser().getResourceSecurityRights ().setCanEditDefaultResourceSecurity(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        // change the value of securityGroup again
        securityGroup.setCanAdoptWhatIfAnalysis(new Boolean(!securityGroup.getCanAdoptWhatIfAnalysis().booleanValue()));
        saveAndValidate (securityGroup, null, false);
    }

}
