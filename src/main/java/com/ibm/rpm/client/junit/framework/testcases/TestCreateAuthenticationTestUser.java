/*
 * Ensures the pool and resource used by authentication tests exist: each is looked up by XPath on
 * a fixed name and created only when absent, so repeated runs reuse existing records. A new
 * resource is placed in the pool, given the static calendar fixture, saved, and then has its
 * password changed through the authentication interface.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Creates the pool and resource used for authentication tests.
 * 
 */
public class TestCreateAuthenticationTestUser extends ClientTestController
{
    private String PASSWORD = "PASSWORD_PLACEHOLDER";
    
    public void testCreateAuthenticationTestUser() throws Exception
    {
        //create needed pool and needed user which should be member of pool
        Pool pool = null;
        Resource resource = null;
        RPMObject[] rpmObjects = loadFromXpath("/Pool[name='authtest@tst.example']",
                null);
        // A null result means no match; otherwise only the first match is used.
        if (rpmObjects != null)
        {
            pool = (Pool) rpmObjects[0];
        }
        if (pool == null)
        {
            // The fixture's name is overwritten so the lookup above finds this pool on later runs.
            pool = PoolFixture.createFixture(false, 0, null, this);
            pool.setName("authtest@tst.example");
            saveWithoutDelete(pool, null);
        }
        
        ResourceScope resourceScope = new ResourceScope();
        CalendarScope calendarScope = new CalendarScope();
        resourceScope.setCalendar(calendarScope);
        // The same name serves as the resource's user name, which is what this query matches.
        rpmObjects = loadFromXpath("/Resource[userName='authtest@tst.example']",
                resourceScope);
        if (rpmObjects != null)
        {
            resource = (Resource) rpmObjects[0];
        }
        if (resource == null)
        {
            //create resource for authenticating user, if this user doesn't exist
            resource = new Resource();
            resource.setFullName("authtest@tst.example");
            resource.setUserName("authtest@tst.example");
            resource.setPassword(PASSWORD);
            resource.setParent(pool);
            resource.setActive(new Boolean(true));
            resource.setCalendar(RPMCalendarFixture.retrieveStaticFixtureForInserts(this));
            saveWithoutDelete(resource, resourceScope);
            
            // Runs only when the resource was just created, so an existing user keeps its current
            // password; the change goes from PASSWORD to the new value against the named data
            // source.
            getAuthenticateInterface().changePassword("authtest@tst.example",
                    PASSWORD, "NEW_PASSWORD_PLACEHOLDER", "jdbc/RPMDATASOURCE");
        }
    }
}
