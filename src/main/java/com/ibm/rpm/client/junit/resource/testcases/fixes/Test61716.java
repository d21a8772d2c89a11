/*
 * Loads a resource with a fixed ID together with its security group, then loads that security
 * group again via XPath from the resource and requires the two paths to agree. The first load must
 * succeed and return a security group, because the XPath result is compared with its ID.
 */
package com.ibm.rpm.client.junit.resource.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.scope.SecurityGroupScope;

public class Test61716 extends ClientTestController {

    public void testLoadingResourceSecurityGroupThroughXPath() throws Exception {
        Resource res = new Resource();

        res.setID("PMO_SUPERVISOR");

        ResourceScope resScope = new ResourceScope();
        // Without this scope the loaded resource would carry no security group and the
        // assertNotNull on it would fail.
        resScope.setSecurityGroup(new SecurityGroupScope());

        res = (Resource) this.loadFromID(res, resScope);
        assertNotNull(res);
        SecurityGroup originalSecurityGroup = res.getSecurityGroup();
        assertNotNull(originalSecurityGroup);

        // Builds /Resource[@id='X']/SecurityGroup from the ID of the loaded resource.
        String xpath = new StringBuffer("/Resource[@id='").append(res.getID()).append("']/SecurityGroup").toString();

        RPMObject[] result = this.loadFromXpath(xpath, null);
        assertNotNull(result);
        // Exactly one match is required, not merely at least one.
        assertTrue(result.length == 1);
        assertTrue(result[0] instanceof SecurityGroup);

        SecurityGroup loadedSecurityGroup = (SecurityGroup) result[0];
        assertTrue(loadedSecurityGroup.getID().equals(originalSecurityGroup.getID()));

    }

}
