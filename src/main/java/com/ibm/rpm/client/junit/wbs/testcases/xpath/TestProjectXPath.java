/*
 * Runs the shared object XPath tester against projects. A new Project is passed into the generic
 * WorkElementFixture both to build the scope and to make the fixture object. Comparison goes
 * through WorkElementFixture under mainScope, and a local skip list names project getters for the
 * base tester to leave out.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestProjectXPath extends ObjectXPathTester {
    protected RPMObject createObject() throws Exception {
        WorkElementScope scope = (WorkElementScope)mainScope;
        WorkElement work = WorkElementFixture.createFixture(new Project(), scope, this);
        return work;
    }

    protected RPMObjectScope createScope() throws Exception {
        // Only the first of the fifteen boolean flags is true; TestTaskXPath makes the same call
        // with a Task.
        return WorkElementFixture.createScope(new Project(), true, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false);
    }

    protected void objectCompare(RPMObject expected, RPMObject actual, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // The scope argument is ignored in favour of mainScope.
        WorkElementFixture.compare((WorkElement)expected, (WorkElement)actual, (WorkElementScope)mainScope);
    }
	
	protected ArrayList generateLocalSkipList(){
		ArrayList l = new ArrayList();
		l.add("getAssignmentType");
		l.add("getDefaultProject");
		l.add("getPublished");
		l.add("getEarnedValuesCalculationState");		
        l.add("getLastModifiedDate");
		// trimToSize only shrinks the list's capacity to its five entries; contents and order stay
		// the same.
		l.trimToSize();
		return l;
	}    
}
