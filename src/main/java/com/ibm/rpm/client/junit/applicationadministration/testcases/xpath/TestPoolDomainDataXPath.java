/*
 * Tests XPath loading of a PoolDomain: the scope is made by PoolDomainFixture, the object is
 * created within the scope held in mainScope, and comparison goes through the same fixture.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.PoolDomainFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.AssertionFailedError;

public class TestPoolDomainDataXPath extends ObjectXPathTester { 

	protected RPMObject createObject() throws Exception {
		// Casts mainScope to PoolDomainScope, so mainScope must hold that type (or null) when this
		// runs, else ClassCastException.
		return PoolDomainFixture.createFixture(1, (PoolDomainScope)mainScope);
	}

	protected RPMObjectScope createScope() throws Exception {
		return PoolDomainFixture.createScope(1, 1);
	}
	
	protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope) throws AssertionFailedError, Exception {
		// Compares using the scope held in mainScope, cast to PoolDomainScope, rather than the
		// scope argument.
		PoolDomainFixture.compare((PoolDomain)myObject, (PoolDomain)dbObject, (PoolDomainScope)mainScope);
	}
}
