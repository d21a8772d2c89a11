/*
 * Runs the inherited object XPath tests on a Group two levels below a saved Organization fixture.
 * It narrows mainScope twice so that createObject and objectCompare agree on the group level.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.Group;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 *  The Class TestGroupDataXPath subclasses ObjectXPathTester
 * class and references the local OrganizationalFixture. 
 */
public class TestGroupDataXPath extends ObjectXPathTester {
	
    protected RPMObject createObject() throws Exception {
		// Save runs first because the child chain is read from the object that save returns. The
		// organization and its first child must each have a child, or
		// ArrayIndexOutOfBoundsException is thrown.
		RPMObject retObj = (Organization)OrganizationalFixture.createFixture(1, (OrganizationalScope)mainScope);
		// Save the parent
		retObj = save(retObj, mainScope).getRpmObject();
		// Now go & retrieve child object (department/group) from the DB
		retObj = ((Organization)retObj).getChildren()[0].getChildren()[0];
		// Retrive the scope
		mainScope = ((OrganizationalScope)mainScope).getChildren().getChildren();
		// Clear the parent scope
		((OrganizationalScope)mainScope).setParent(null);
		// mainScope now holds the grandchild scope with its parent cleared, and objectCompare
		// reads that scope.
		return retObj;
    }
	
	protected RPMObjectScope createScope() throws Exception {
		OrganizationalScope scope = OrganizationalFixture.createScope(3);
		scope.setParent(scope);
		return scope;
	}
	
    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // Casts to Group, so the objects compared must be of the type that createObject returns.
        OrganizationalFixture.compare((Group)obj1, (Group)obj2, (OrganizationalScope)mainScope);
    }
}
