/*
 * Runs the inherited object XPath tests on a Department taken from a saved Organization fixture.
 * It narrows mainScope from the organization level to the children level, so the comparison works
 * at the department level.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.Department;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.scope.OrganizationalScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 *  The Class TestDepartmentDataXPath subclasses ObjectXPathTester
 * class and references the local OrganizationalFixture. 
 */
public class TestDepartmentDataXPath extends ObjectXPathTester {
	
    protected RPMObject createObject() throws Exception {
		// Save runs before the child step because the child is read from the object that save
		// returns. An organization without children throws ArrayIndexOutOfBoundsException at
		// getChildren()[0].
		RPMObject retObj = (Organization)OrganizationalFixture.createFixture(1, (OrganizationalScope)mainScope);
		// Save the parent
		retObj = save(retObj, mainScope).getRpmObject();
		// Now go & retrieve child object (department/group) from the DB
		retObj = ((Organization)retObj).getChildren()[0];
		// Retrive the scope
		mainScope = ((OrganizationalScope)mainScope).getChildren();
		// Clear the parent scope
		((OrganizationalScope)mainScope).setParent(null);
		// At this point mainScope is the children scope with its parent cleared, not the
		// organization-level scope used for the save.
		return retObj;
    }
	
	protected RPMObjectScope createScope() throws Exception {
		OrganizationalScope scope = OrganizationalFixture.createScope(3);
		// The scope is set as its own parent; createObject later clears the parent only on the
		// child scope it switches to.
		scope.setParent(scope);
		return scope;
	}
	
    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // Casts to Department and relies on mainScope being the child scope set in createObject.
        OrganizationalFixture.compare((Department)obj1, (Department)obj2, (OrganizationalScope)mainScope);
    }
}
