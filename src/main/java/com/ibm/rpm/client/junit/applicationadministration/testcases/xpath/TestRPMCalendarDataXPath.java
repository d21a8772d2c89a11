/*
 * Tests XPath loading of an RPMCalendar: the scope asks for exceptions, the fixture builds the
 * calendar within the scope held in mainScope, and the seven getStandard day getters are returned
 * as a local skip list.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

public class TestRPMCalendarDataXPath extends ObjectXPathTester { 

	/**
	 * Builds a new list on each call holding the names of the seven getStandard getters, Monday
	 * through Sunday.
	 */
	protected ArrayList generateLocalSkipList() {
		ArrayList localSkip = new ArrayList();
		localSkip.add("getStandardMonday");
		localSkip.add("getStandardTuesday");
		localSkip.add("getStandardWednesday");
		localSkip.add("getStandardThursday");
		localSkip.add("getStandardFriday");
		localSkip.add("getStandardSaturday");
		localSkip.add("getStandardSunday");
		return localSkip;
	}

	protected RPMObject createObject() throws Exception {
		// Casts mainScope to CalendarScope, so mainScope must hold that type (or null) when this
		// runs, else ClassCastException.
		return RPMCalendarFixture.createFixture((CalendarScope)mainScope, 1, 1);
	}

	protected RPMObjectScope createScope() throws Exception {
		// Only the exceptions flag is set on the new CalendarScope.
		CalendarScope s = new CalendarScope();
		s.setExceptions(true);
		return s;
	}
	
	protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope) throws AssertionFailedError, Exception {
		// Compares using the scope held in mainScope, cast to CalendarScope, rather than the scope
		// argument.
		RPMCalendarFixture.compare((RPMCalendar)myObject, (RPMCalendar)dbObject, (CalendarScope)mainScope);
	}
}
