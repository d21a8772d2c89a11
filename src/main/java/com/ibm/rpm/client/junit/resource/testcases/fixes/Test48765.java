/*
 * Checks that a resource can be given the calendar that comes back on a saved proposal and that
 * the calendar is returned when the resource is saved inside a pool. The proposal and the pool are
 * saved first so the resource uses server-returned objects; the final save uses a pool scope that
 * reaches the resources' calendars.
 */
package com.ibm.rpm.client.junit.resource.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.Proposal;

public class Test48765 extends ClientTestController {

    public void testAssignProposalCalendarToResource() throws Exception {
        RPMCalendar calendar = RPMCalendarFixture
                .retrieveStaticFixtureForInserts(this);

        Proposal proposal = new Proposal();
        proposal.setCalendar(calendar);
        proposal.setName(HelperTestUtilities.createName());

        SingleResult result = this.save(proposal, null);
        // The calendar used below is taken from this returned proposal, not from the static
        // fixture directly.
        proposal = (Proposal) result.getRpmObject();

        Pool pool = new Pool();
        pool.setName(HelperTestUtilities.createName());

        result = this.save(pool, null);
        pool = (Pool) result.getRpmObject();

        Resource resource = new Resource();
        resource.setFullName(HelperTestUtilities.createName());
        resource.setCalendar(proposal.getCalendar());

        // The resource is attached as the pool's only child, so the assertions below expect
        // exactly one resource.
        pool.setResources(new Resource[]{resource});
        PoolScope poolScope = new PoolScope();
        poolScope.setResources(new ResourceScope());
        // Without the resource and calendar scopes the returned pool would not carry these parts,
        // and the assertions on resources and calendar would have nothing to check.
        poolScope.getResources().setCalendar(new CalendarScope());

        result = this.save(pool, poolScope);
        pool = (Pool) result.getRpmObject();

        assertNotNull(pool.getResources());
        assertEquals(1, pool.getResources().length);
        assertNotNull(pool.getResources()[0].getCalendar());
    }

}
