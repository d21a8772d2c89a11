/*
 * Runs the inherited object XPath tests on a ContactGroup built by ContactGroupFixture and
 * compares loaded copies with it under the ContactGroupScope held in mainScope.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.ContactGroupFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

/**
 *  The Class TestContactGroupDataXPath subclasses ObjectXPathTester
 * class and references the local ContactGroupFixture. 
 */
public class TestContactGroupDataXPath extends ObjectXPathTester {
	
    protected RPMObject createObject() throws Exception {
		 // mainScope is cast to ContactGroupScope, so it must hold a scope of that type or be
		 // null, which passes the cast.
		 return ContactGroupFixture.createFixture(1, (ContactGroupScope)mainScope);
    }
	
	protected RPMObjectScope createScope() throws Exception {
		return ContactGroupFixture.createScope(1, 1);
	}
	
    protected void objectCompare(RPMObject obj1, RPMObject obj2, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // Compares under mainScope and ignores the scope parameter, so both sides are checked with
        // the same scope the fixture was built with.
        ContactGroupFixture.compare((ContactGroup)obj1, (ContactGroup)obj2, (ContactGroupScope)mainScope);
    }
}
