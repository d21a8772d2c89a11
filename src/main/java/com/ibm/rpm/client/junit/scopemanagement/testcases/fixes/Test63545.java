/*
 * Saves a scope folder, then a defect under it with its estimated finish date cleared, and checks
 * that the saved defect still has a finish date. It then sets fixed start and finish dates, saves
 * again, and checks that the finish date comes back unchanged. Each save goes through
 * validateSave, which also requires the result to be free of warnings.
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

import java.util.Calendar;

public class Test63545 extends ClientTestController {
	
	public void test() throws Exception {
		ScopeElementScope scopeScope = new ScopeElementScope();
		// The same scope object is given as its own children scope.
		scopeScope.setChildren(scopeScope);
		ScopeFolder scopeFolder = (ScopeFolder) ScopeElementFixture.createFixture(scopeScope, this, 1);
		SingleResult result = save(scopeFolder, scopeScope);
		validateSave(result);
		assertTrue(result.getRpmObject() instanceof ScopeFolder);
		scopeFolder = (ScopeFolder) result.getRpmObject();
		// A null scope is passed both to the fixture and to the saves below.
		Defect defect = ScopeElementFixture.createDefectFixture(null, 1, scopeFolder, this);
		// The finish date is sent as null, yet the check after this save needs the saved defect to
		// carry one.
		defect.setEstimatedFinishDate(null);
		result = save(defect, null);
		validateSave(result);
		assertTrue(result.getRpmObject() instanceof Defect);
		defect = (Defect) result.getRpmObject();
		assertNotNull(defect.getEstimatedFinishDate()); 
		final Calendar estimatedStartDate = DateUtil.convertToCalendarNoTime("2007-05-01");
		final Calendar estimatedFinishDate = DateUtil.convertToCalendarNoTime("2007-05-20");
		defect.setEstimatedStartDate(estimatedStartDate);
		defect.setEstimatedFinishDate(estimatedFinishDate);
		result = save(defect, null);
		validateSave(result);
		assertTrue(result.getRpmObject() instanceof Defect);
		defect = (Defect) result.getRpmObject();
		assertNotNull(defect.getEstimatedFinishDate());
		// Both calendars are turned into strings before comparing, so the check is on the date
		// text and not on Calendar equality.
		assertEquals(DateUtil.convertToString(estimatedFinishDate), DateUtil.convertToString(defect.getEstimatedFinishDate()));
	}

	/**
	 * Fails the test unless the save succeeded, raised no warnings and returned an object, so
	 * callers can cast and read the result without a null check.
	 */
	private void validateSave(SingleResult result) {
		assertTrue(result.isSuccessful());
		assertTrue(result.isWarningFree());
		assertNotNull(result.getRpmObject());
	}

}
