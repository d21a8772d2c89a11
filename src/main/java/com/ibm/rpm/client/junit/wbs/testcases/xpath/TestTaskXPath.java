/*
 * Runs the shared object XPath tester against tasks, mirroring TestProjectXPath. A new Task is
 * passed into WorkElementFixture to build both the scope and the fixture. Comparison uses
 * WorkElementFixture under mainScope, and the skip list names two task getters for the base tester
 * to leave out.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestTaskXPath extends ObjectXPathTester {
    protected RPMObject createObject() throws Exception {
        // mainScope must hold a WorkElementScope, or this cast throws ClassCastException.
        WorkElementScope scope = (WorkElementScope)mainScope;
        WorkElement work = WorkElementFixture.createFixture(new Task(), scope, this);
        return work;
    }

    protected RPMObjectScope createScope() throws Exception {
        // Only the first of the fifteen boolean flags is set, the same as the Project scope.
        return WorkElementFixture.createScope(new Task(), true, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false);
    }

    protected void objectCompare(RPMObject expected, RPMObject actual, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // The scope argument is not used; mainScope is passed instead.
        WorkElementFixture.compare((WorkElement)expected, (WorkElement)actual, (WorkElementScope)mainScope);
    }
	
	protected ArrayList generateLocalSkipList(){
		ArrayList l = new ArrayList();
		l.add("getConstraintType");		
        l.add("getLastModifiedDate");
		// Trimming only drops spare capacity; the two names keep their order.
		l.trimToSize();
		return l;
	}    
}
