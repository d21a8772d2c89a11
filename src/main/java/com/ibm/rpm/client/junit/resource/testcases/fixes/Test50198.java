/*
 * Expects saving a new resource fails as a whole when its calendar is a new one carrying only a
 * name, and the calendar scope puts that calendar in the save tree.
 */
package com.ibm.rpm.client.junit.resource.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

public class Test50198 extends ClientTestController {

    public void testPartialSaveOfResource() throws Exception {
        Pool pool = PoolFixture.createSaveFixture(this);
        Resource resource = new Resource();
        resource.setFullName("TC_Test50198");
        resource.setParent(pool);

        RPMCalendar calendar = new RPMCalendar();
        calendar.setName(HelperTestUtilities.createName());

        resource.setCalendar(calendar);
        ResourceScope resScope = new ResourceScope();
        resScope.setCalendar(new CalendarScope());
        // Calls the application interface directly with the session ID so the SaveResult and its
        // success flag can be inspected instead of going through the harness save.
        SaveResult result = super.getApplicationInterface().save(
            this.sessionid, resource, resScope, ReloadType.ReloadResult);
        assertFalse(result.isSuccessful());
        // The local resource must still have no ID after the failed save.
        assertNull(resource.getID());
    }
}
