package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ConstraintType;

/**
 * Tests that saving a milestone whose constraint type is ASAP together with a constraint date is
 * rejected, whether set at creation or by a later update.
 */
public class Test63422 extends ClientTestController
{

	/**
	 * Try to create a milestone with CD = 2009-10-14 and constraint = ASAP
	 *
	 * @throws Exception the exception
	 */
	public void testReadOnlyConstrainDate() throws Exception
	{
		Project prj = (Project) WorkElementFixture.createFixture(new Project(), new WorkElementScope(), this);
		prj = (Project) save(prj, new WorkElementScope()).getRpmObject();
		Milestone milestone = new Milestone();
		milestone.setName(HelperTestUtilities.createName() + Milestone.class.getName());
		milestone.setConstraintDate(DateUtil.convertToCalendarNoTime("2009-10-14"));
		milestone.setConstraintType(ConstraintType.AsSoonAsPossible);
		milestone.setParent(prj);
		// Creation with both fields set must fail, and the server reports the same error ID twice
		// for this single save.
		Result res = saveMustFail(milestone, new WorkElementScope());
		assertTrue(!res.isSuccessful());
		// Two errors are expected here but only one in the update cases below, so a change in how
		// many rules fire shows up as a count mismatch.
		assertTrue(res.getErrors().length == 2);
		assertEquals(res.getErrors()[0].getErrorID(), 400012);
		assertEquals(res.getErrors()[1].getErrorID(), 400012);
	}

	/**
	 * Try to first create a milestone with constraint as ASAP. Now, update this milestone by changing the constraint to
	 * CD = 2009-10-14 while keeping the constraint as ASAP
	 *
	 * @throws Exception the exception
	 */
	public void testUpdateASAThenConstraintDate() throws Exception
	{
		Project prj = (Project) WorkElementFixture.createFixture(new Project(), new WorkElementScope(), this);
		prj = (Project) save(prj, new WorkElementScope()).getRpmObject();
		Milestone milestone = new Milestone();
		milestone.setName(HelperTestUtilities.createName() + Milestone.class.getName());
		milestone.setConstraintType(ConstraintType.AsSoonAsPossible);
		milestone.setParent(prj);
		// The milestone is saved first with ASAP alone so the later failure comes only from adding
		// the date on update.
		milestone = (Milestone) save(milestone, new WorkElementScope()).getRpmObject();
		milestone.setConstraintDate(DateUtil.convertToCalendarNoTime("2009-10-14"));
		Result res = saveMustFail(milestone, new WorkElementScope());
		assertTrue(!res.isSuccessful());
		assertTrue(res.getErrors().length == 1);
		assertEquals(res.getErrors()[0].getErrorID(), 400012);
	}

	/**
	 * Update the milestone where constraint type is set to FNET with CD = 2009-10-14 and ASAP as the
	 * constraint type
	 *
	 * @throws Exception the exception
	 */
	public void testUpdateConstraintDateThenASA() throws Exception
	{
		Project prj = (Project) WorkElementFixture.createFixture(new Project(), new WorkElementScope(), this);
		prj = (Project) save(prj, new WorkElementScope()).getRpmObject();
		Milestone milestone = new Milestone();
		milestone.setName(HelperTestUtilities.createName() + Milestone.class.getName());
		milestone.setConstraintType(ConstraintType.FinishNoEarlierThan);
		milestone.setConstraintDate(DateUtil.convertToCalendarNoTime("2009-10-14"));
		milestone.setParent(prj);
		// Saved as FNET with a date, which is accepted; only the switch to ASAP while the date
		// stays set must fail.
		milestone = (Milestone) save(milestone, new WorkElementScope()).getRpmObject();
		milestone.setConstraintType(ConstraintType.AsSoonAsPossible);
		Result res = saveMustFail(milestone, new WorkElementScope());
		assertTrue(!res.isSuccessful());
		assertTrue(res.getErrors().length == 1);
		assertEquals(res.getErrors()[0].getErrorID(), 400012);
	}

	/**
	 * RPM server gives you an error if you set ConstraintType to null
	 *
	 * @throws Exception the exception
	 */
	public void testConstraintTypeNullUpdate() throws Exception
	{
		WorkElementScope wes = new WorkElementScope();
		Project prj = (Project) WorkElementFixture.createFixture(new Project(), wes, this);
		prj = (Project) save(prj, wes).getRpmObject();
		Milestone milestone = new Milestone();
		milestone.setName(HelperTestUtilities.createName() + Milestone.class.getName());
		milestone.setParent(prj);
		// No constraint type is set before this save, so the assertion below checks that the
		// server defaults it to ASAP.
		milestone = (Milestone) save(milestone, wes).getRpmObject();
		assertEquals(ConstraintType.AsSoonAsPossible, milestone.getConstraintType());
		// Clearing the type on update must be refused with 400065, not the 400012 used for the
		// date conflicts.
		milestone.setConstraintType(null);
		Result res = saveMustFail(milestone, wes);
		assertTrue(!res.isSuccessful());
		assertTrue(res.getErrors().length == 1);
		assertEquals(res.getErrors()[0].getErrorID(), 400065);
	}
}
