/*
 * setUp saves a proposal with no publishing and the work assignment type, then adds a milestone
 * child and saves again with a children scope, keeping the milestone from the returned proposal.
 * The test gives the milestone a plan date and saves it. It then adds an actual date one day later
 * and expects that save to fail with a single error of ID 400030.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.Calendar;

import junit.framework.Assert;

public class Test58599 extends ClientTestController {
    Proposal proposal;
    Milestone milestone;
    String proposalName = "WS-C#-Proposal";
    String milestoneName = "WS-C#-Milestone";

    /**
     * Prepare testcase.
     *
     * @throws Exception
     */
    public void setUp() throws Exception {
        super.setUp();
        proposal = new Proposal();
        proposal.setName(proposalName);
        //Published should be None
        proposal.setPublished(ProjectPublishedType.None);
        proposal.setAssignmentType(AssignmentType.Work);
        SaveResult sr = save(proposal, null);
        proposal = (Proposal) sr.getRpmObject();
        // The object returned by the save replaces the local one, so these fields are set again
        // before it is saved a second time.
        proposal.setPublished(ProjectPublishedType.None);
        proposal.setAssignmentType(AssignmentType.Work);
        //Create Milestone
        milestone = new Milestone();
        milestone.setName(milestoneName);
        proposal.setChildren(new WorkElement[]{milestone});
        WorkElementScope wes = new WorkElementScope();
        wes.setChildren(new WorkElementScope());
        // The children scope makes the milestone save along with the proposal and come back in its
        // children array.
        sr = save(proposal, wes);
        proposal = (Proposal) sr.getRpmObject();
        proposal.setPublished(ProjectPublishedType.None);
        proposal.setAssignmentType(AssignmentType.Work);
        assertNotNull(proposal.getChildren());
        assertTrue(proposal.getChildren()[0] instanceof Milestone);
        milestone = (Milestone) proposal.getChildren()[0];
    }

    /**
     * Throw days to past
     */
    private void setBack(Calendar input, int numberOfDays) {
        // counts back from a fixed day of the month, not from today
        int present = 25;
        if (numberOfDays > present + 1) {
            Assert.fail("Please use a smaller number of days");
        }
        // Only the day of month changes; month, year and time of day stay as they were. With the
        // fixed day 25, going two days back gives day 23 and going one day back gives day 24.
        input.set(Calendar.DAY_OF_MONTH, present - numberOfDays);
    }

    /**
     * Saving a milestone actual date after its plan date must fail.
     *
     * @throws Exception
     */
    public void testSetActualDateAfterPlanDate() throws Exception {
        Calendar planSD = Calendar.getInstance();
        setBack(planSD, 2);
        milestone.setPlanDate(new WbsScheduleDate());
        milestone.getPlanDate().setStartDate(planSD);
        milestone.getPlanDate().setDurationInMinutes(new Integer(1000));
        WorkElementScope wes = new WorkElementScope();
        wes.setChildren(new WorkElementScope());
        // Schedule dates are turned on in the child scope, which is then used as the milestone's
        // own scope, so its plan and actual dates are sent and returned.
        wes.getChildren().setScheduleDates(true);
        SaveResult sr = save(milestone, wes.getChildren());
        milestone = (Milestone) sr.getRpmObject();
        assertNotNull(milestone.getPlanDate());
        Calendar actualSD = Calendar.getInstance();
        setBack(actualSD, 1);
        milestone.setActualDate(new WbsScheduleDate());
        milestone.getActualDate().setStartDate(actualSD);
        milestone.getActualDate().setDurationInMinutes(new Integer(980));
        // saveMustFail returns the result instead of stopping the test, so its errors can be
        // checked. Here the actual start falls on day 24, one day after the plan start on day 23.
        sr = saveMustFail(milestone, wes.getChildren());
        assertNotNull(sr.getErrors());
        assertFalse(sr.isSuccessful());
        assertTrue(sr.getErrors().length == 1);
        RPMException error = sr.getErrors()[0];
        assertTrue(error.getErrorID() == 400030);
    }
}
