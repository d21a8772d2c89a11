/*
 * Plugs resource task assignments into the shared object XPath tester. createScope builds the
 * scope, and createObject makes a fixture under mainScope with createFixture rather than the
 * createSaveFixture that the integration tests use. Comparison goes through
 * ResourceTaskAssignmentFixture under mainScope, and a one-entry skip list names a getter for the
 * base tester to exclude.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestResourceTaskAssignmentObjectXPath extends ObjectXPathTester {
    protected RPMObject createObject() throws Exception {
        ResourceTaskAssignmentScope scope = (ResourceTaskAssignmentScope)mainScope;
        ResourceTaskAssignment assignment = ResourceTaskAssignmentFixture.createFixture(scope, false, this);
        return assignment;
    }

    protected RPMObjectScope createScope() throws Exception {
        // Uses the same flag pattern (true, false, false, true, true) as the saved fixture in
        // TestResourceTaskAssignmentAssignXPath.
        return ResourceTaskAssignmentFixture.createScope(true, false, false, true, true);
    }

    protected void objectCompare(RPMObject expected, RPMObject actual, RPMObjectScope scope) throws AssertionFailedError, Exception {
        ResourceTaskAssignmentFixture.compare((ResourceTaskAssignment)expected, (ResourceTaskAssignment)actual,
                (ResourceTaskAssignmentScope)mainScope);
    }
    
    public ArrayList generateLocalSkipList() {
        // Unlike the other skip lists here, this one is public and is not trimmed.
        ArrayList l = new ArrayList();
        l.add("getResourceType");
        return l;
    }
}
