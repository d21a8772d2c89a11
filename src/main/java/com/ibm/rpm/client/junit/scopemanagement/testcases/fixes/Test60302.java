/*
 * Saves a WbsModule with a scorecard folder and a ScopeManagementModule, then renames the scope
 * module's scorecard folder to the WBS folder's name. An XPath rooted at ScopeManagementModule is
 * then run for that name. Both folders share the name, so the checks show that the XPath root
 * limits the match. Exactly one folder must come back, with the shared name and a context name of
 * "Scope".
 */
package com.ibm.rpm.client.junit.scopemanagement.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.scope.fixtures.ScopeManagementModuleFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WbsModuleFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scopemanagement.scope.ScopeManagementModuleScope;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

public class Test60302 extends ClientTestController {

	/**
	 * 
	 * @throws Exception
	 */
	public void testScorecardFolderLoadFromXPathViaScopeManagementModule() throws Exception{
		//Preconditions Data
		String belongsToFolder = null;
	      String wbsScorecardFolderID = null;
	      
		// Create and save WbsModule with ScorecardFolders
		WbsModuleScope wbsScope = new WbsModuleScope();
		// Without a scorecard folder scope the fixture and save would not return the folders that
		// are indexed at 0 below.
		wbsScope.setScorecardFolders(new ScorecardFolderScope());
		WbsModule wbsFixture = WbsModuleFixture.createFixture(wbsScope, Test60302.this);
		// The name set here is later copied onto the scope module's folder and used in the XPath.
		wbsFixture.getScorecardFolders()[0].setName(HelperTestUtilities.createName() + "carrera911");
		SingleResult result = save(wbsFixture, wbsScope);
		wbsFixture = (WbsModule)result.getRpmObject();
		assertNotNull(wbsFixture.getScorecardFolders() );
	      // The name and ID are read from the saved result, so the values stored by the save are
	      // the ones compared later.
	      belongsToFolder = wbsFixture.getScorecardFolders()[0].getName();
	      wbsScorecardFolderID = wbsFixture.getScorecardFolders()[0].getID();
	      assertNotNull(wbsScorecardFolderID);
	      
	      // Create and save an ScopeManagementModule
		ScopeManagementModuleScope scopeScope = new ScopeManagementModuleScope();
		scopeScope.setScorecardFolders(new ScorecardFolderScope());
		
		ScopeManagementModule scopeModule = ScopeManagementModuleFixture.createFixture(scopeScope, Test60302.this);
		result = save(scopeModule, scopeScope);
		scopeModule = (ScopeManagementModule)result.getRpmObject();
		// Give its ScorecardFolder the same name
			assertNotNull(scopeModule.getScorecardFolders()[0]);
			ScorecardFolder scFolder = scopeModule.getScorecardFolders()[0];
			// Copying the name makes the two folders indistinguishable by name alone, so only the
			// XPath root can tell them apart.
			scFolder.setName(belongsToFolder);
			// The folder is saved alone with a plain ScorecardFolderScope, and the returned name
			// is checked against the shared one.
			scFolder = (ScorecardFolder)save(scFolder, new ScorecardFolderScope()).getRpmObject();
			assertEquals(scFolder.getName(), belongsToFolder);
		//load scorecard folder with a ScorecardFolder with the same name as a ScorecardFolder existing inside the WbsModule.
		String xPath = "/ScopeManagementModule/ScorecardFolder[@name='" + belongsToFolder + "']";
		// A match on the WBS folder would raise the count above one and fail the length check.
		RPMObject[] results = loadFromXpath(xPath,  new ScorecardFolderScope());
		
		//Check that only the a ScorecardFolder inside the ScopeManagementModule has been loaded.
		assertEquals(1,results.length);
		assertEquals(scFolder.getName(), ((ScorecardFolder)results[0]).getName());
		
		
		assertEquals(1, results.length);
	      ScorecardFolder result0 = (ScorecardFolder)results[0];
	      // The context name is compared ignoring case, and "Scope" marks the folder as coming
	      // from the scope management module.
	      assertTrue(result0.getContextName().equalsIgnoreCase("Scope"));
	      
	}

}
