/*
 * Checks that loading all Portfolios through the "/Portfolio" XPath returns only those created by
 * the logged-in user. testLoadPortfolios first creates two Portfolios as the current user. It then
 * creates a new user with web-services access, changes that user's password and logs in as them.
 * As the new user it creates two more Portfolios and records their IDs together with those of
 * their first children. It loads every Portfolio, expects exactly that set back, deletes the
 * loaded Portfolios that have children, and logs back in as the security test user. The fields
 * carry the created objects between these steps.
 */
package com.ibm.rpm.client.junit.security.testcases.role.fixes;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.scope.PortfolioScope;

import java.util.HashSet;

public class Test65063Local extends BaseRoleSecurityTestLocal
{	
	/**
	 * Created by the first user; in the assertions only their count is used, to size the expected
	 * result.
	 */
	private Portfolio[] portfolios;
	private Portfolio[] newPortfolios;
	private Pool parentPool;
	private Resource resource;	 
	
	protected void setUp() throws Exception
	{		
		super.setUp();			
	}
	
	/**
	 * Builds and saves two Portfolios with a scope that loads parent and child Portfolios, so the
	 * asserts can require each saved Portfolio to come back with at least one child.
	 */
	private Portfolio[] createPortfolios() throws Exception 
	{
		Portfolio[] pfs = new Portfolio[2];		
		
		PortfolioScope portfolioScope = new PortfolioScope();
		portfolioScope.setParent(new PortfolioScope());
		portfolioScope.setPortfolios(new PortfolioScope());

		for (int i=0; i< pfs.length; i++) {
			pfs[i] = PortfolioFixture.createFixture(1, 0, portfolioScope, this);
			pfs[i] = (Portfolio) save(pfs[i], portfolioScope).getRpmObject();
			assertNotNull(pfs[i]);
			assertNotNull(pfs[i].getPortfolios());
			assertNotNull(pfs[i].getPortfolios()[0]);
		}	
		
		return pfs;	
	}
	
	private Resource createNewUser() throws Exception
	{
		// The created pool is kept in the field as well as used as the new resource's parent.
		parentPool = PoolFixture.createSaveFixture(this);
		ResourceScope resourceScope = new ResourceScope();
		resourceScope.setCalendar(new CalendarScope());
		resourceScope.setParent(new PoolScope());		
		Resource resource = ResourceFixture.createFixture(parentPool, 1, resourceScope, this);
		
		// grant the user access to the web-services API
		ResourceSecurityRights rsr = new ResourceSecurityRights();
		rsr.setCanUseWebServicesAPI(new Boolean(true));
		resource.setResourceSecurityRights(rsr);
		// Security rights are switched on in the scope so the web-services right set above is part
		// of the save.
		resourceScope.setResourceSecurityRights(true);
		
        // The password set before the first save is then changed by changePassword, and the new
        // one is what testLoadPortfolios logs in with.
        resource.setPassword("rpm");
        SingleResult result = save(resource, resourceScope);
        resource = (Resource) result.getRpmObject();
        // Reloaded with the same scope so getUserName returns the stored user name used for the
        // password change and the login.
        resource = (Resource) loadFromID(resource, resourceScope);
        changePassword(resource.getUserName(), "rpm",  "ibm");
		
		return resource;
	}
	
	/**
	 * Creates Portfolios as the current user and as a newly created user, then
	 * checks that loading all Portfolios as the new user returns only the
	 * Portfolios (and sub-Portfolios) created by that user.
	 */
	public void testLoadPortfolios() throws Exception 
	{
	    portfolios = createPortfolios();
	    
		resource = createNewUser();
		logoutAndLoginAs(resource.getUserName(), "ibm");
		
		// The same helper runs again, now as the new user, so these Portfolios belong to that
		// user.
		newPortfolios = createPortfolios();
		
        // With two Portfolios and one first child each, the set holds four IDs; any loaded object
        // whose ID is missing fails the check below.
        HashSet newPortfolioIDs = new HashSet();
        for (int i=0; i< newPortfolios.length; i++) {
            newPortfolioIDs.add(newPortfolios[i].getID());
            newPortfolioIDs.add(newPortfolios[i].getPortfolios()[0].getID());
        }
        
		String xPath = "/Portfolio";
		PortfolioScope portfolioScope = new PortfolioScope();
		portfolioScope.setParent(new PortfolioScope());
		portfolioScope.setPortfolios(new PortfolioScope());
		RPMObject[] rpmObjects = loadFromXpath(xPath, portfolioScope);
		
		assertNotNull(rpmObjects);
		// portfolios.length*2 is 2*2 = 4, matching the new user's two Portfolios plus their two
		// children, so any Portfolio of the first user in the result breaks the count.
		assertEquals(rpmObjects.length, portfolios.length*2);
		
		for (int i=0; i< rpmObjects.length; i++) {
			assertNotNull(rpmObjects[i]);
			assertTrue(rpmObjects[i] instanceof Portfolio);	 
			assertTrue(newPortfolioIDs.contains(rpmObjects[i].getID()));
		}	
		
		// delete the loaded Portfolios that have sub-Portfolios
		for (int i=0; i< rpmObjects.length; i++) {
			// Loaded objects whose child list is null are skipped; only those that came back with
			// children are passed to delete.
			if (((Portfolio)rpmObjects[i]).getPortfolios() != null) {
				delete(rpmObjects[i]);
			}	
		}
		
		// Logs back in as the security test user with the password read from RpmTestProperties.
		logoutAndLoginAs(getSecurityTestUser().getUserName(), RpmTestProperties.
                       		getProperty("rpm.test.security.user.password"));
	}
}
