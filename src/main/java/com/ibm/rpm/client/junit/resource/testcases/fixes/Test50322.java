/*
 * Same shape as the calendar case: a new resource under a saved pool references a new security
 * group carrying only a name, and the scope includes the security group in the save.
 */
package com.ibm.rpm.client.junit.resource.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.scope.SecurityGroupScope;

/**
 * Test for partial Resource insert/update if related SecurityGroup is
 * part of the save tree.
 */
public class Test50322 extends ClientTestController {

    public void testPartialSaveOfResource() throws Exception {
        Pool pool = PoolFixture.createSaveFixture(this);
        Resource resource = new Resource();
        resource.setFullName("TC_Test50322");
        resource.setParent(pool);

        SecurityGroup securityGroup = new SecurityGroup();
        securityGroup.setName(HelperTestUtilities.createName());

        resource.setSecurityGroup(securityGroup);
        ResourceScope resScope = new ResourceScope();
        resScope.setSecurityGroup(new SecurityGroupScope());
        // Saving through the application interface returns a SaveResult whose success flag is what
        // the test checks.
        SaveResult result = super.getApplicationInterface().save(this.sessionid,
            resource, resScope, ReloadType.ReloadResult);
        assertFalse(result.isSuccessful());
        // A null ID on the local resource is the check that the failed save left no ID on it.
        assertNull(resource.getID());
    }

}
