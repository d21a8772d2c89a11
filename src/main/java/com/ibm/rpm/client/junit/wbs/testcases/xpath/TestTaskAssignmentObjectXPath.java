/*
 * Plugs task assignments into the shared object XPath tester. Unlike the other object testers
 * here, createObject builds the fixture with createSaveFixture, under the inherited mainScope cast
 * to TaskAssignmentScope. Comparison goes through TaskAssignmentFixture under mainScope. A long
 * local skip list names work, date, rate, cost and percentage getters for the base tester to
 * exclude.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestTaskAssignmentObjectXPath extends ObjectXPathTester {
    protected RPMObject createObject() throws Exception {
        TaskAssignmentScope scope = (TaskAssignmentScope)mainScope;
        // mainScope must hold a TaskAssignmentScope, or the cast above throws ClassCastException.
        TaskAssignment assignment = TaskAssignmentFixture.createSaveFixture(scope, this);
        return assignment;
    }

    protected RPMObjectScope createScope() throws Exception {
        // All four scope flags are switched on.
        return TaskAssignmentFixture.createScope(true, true, true, true);
    }

    protected void objectCompare(RPMObject expected, RPMObject actual, RPMObjectScope scope) throws AssertionFailedError, Exception {
        // The scope parameter is unused; mainScope is passed instead.
        TaskAssignmentFixture.compare((TaskAssignment)expected, (TaskAssignment)actual, (TaskAssignmentScope)mainScope);
    }
    
	protected ArrayList generateLocalSkipList(){
		ArrayList l = new ArrayList();
		l.add("getBaselineWork");
		l.add("getWorkSchedule");
		l.add("getEETCHours");
		l.add("getActualWork");
		l.add("getAssignmentStartDate");
		l.add("getAssignmentFinishDate");
		l.add("getBillable");
		l.add("getCostPerHour");
		l.add("getDaysOfDelay");
		l.add("getDefaultLabor");
		l.add("getExpectedStartDate");
		l.add("getExpectedFinishDate");
		l.add("getExpectedWork");
		l.add("getLastScheduleWork");
		l.add("getPercentageComplete");
		l.add("getComplete");
		l.add("getPercentageRateAdjustment");
		l.add("getPercentageWork");
		l.add("getPlannedDurationHours");
		l.add("getProposedDurationHours");
		l.add("getRemainingHours");
		l.add("getSellingRatePerHour");
		l.add("getSpecialCostPerHour");
		l.add("getSpecialSellingRatePerHour");
		l.add("getUnitsPercentage");
		l.add("getShownInTimesheet");
		// trimToSize only cuts the capacity down to the 26 entries; their order and contents are
		// unchanged.
		l.trimToSize();
		return l;
	}     
}
