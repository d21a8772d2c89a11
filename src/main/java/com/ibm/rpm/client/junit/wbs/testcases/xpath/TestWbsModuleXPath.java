/*
 * Tests XPath loading of the children of a saved WbsModule, one pair of tests for each child
 * collection: attribute categories, custom field categories, asset financial categories, generic
 * projects, portfolios and scorecard folders. setUp builds a scope with every flag on, creates the
 * module through WbsModuleFixture and saves it, so each test can query against that saved module.
 * Tests that load by ID build an XPath predicate from the first child's ID and check element 0 of
 * the result. Tests that load everything scan the result for that ID and compare only the matching
 * entry. Two further tests expect the server to refuse an XPath that selects the module through a
 * predicate on a child, with error 400316.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.ScorecardFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WbsModuleFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.scope.WbsModuleScope;

public class TestWbsModuleXPath extends ClientTestController
{
    /**
     * The saved fixture; element 0 of each child array supplies both the ID used in the query and
     * the expected values for the comparison.
     */
    WbsModule module;
    /**
     * Each test passes the matching sub-scope to loadFromXpath and to the fixture's compare
     * method, so loading and comparison cover the same part of the scope.
     */
    WbsModuleScope scope;

    public void setUp() throws Exception
    {
        // The controller must be set up before save is called on it.
        super.setUp();
        // There are seventeen true arguments, ten on this line and seven on the next, so every
        // part the scope offers is created, saved and available to the tests.
        scope = WbsModuleFixture.createScope(true, true, true, true, true, true, true, true, true, true,
                true, true, true, true, true, true, true);
        module = WbsModuleFixture.createFixture(scope, this);
        save(module, scope);
    }

    public void testLoadAttributeCategoryFromID() throws Exception
    {
        // The ID is placed inside single quotes in the predicate, giving for example
        // /WbsModule/AttributeCategory[id='42'] for an ID of 42. If the result is empty, reading
        // element 0 throws an index exception instead of failing one of the assertions below.
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/AttributeCategory[id='" + module.getAttributeCategories()[0].getID() + "']", scope.getAttributeCategories());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof AttributeCategory);
        AttributeCategory attributeCategory=((AttributeCategory)rpmObjects[0]);
        AttributeFixture.compare(module.getAttributeCategories()[0], attributeCategory, scope.getAttributeCategories());
    }

    public void testLoadAllWbsAttributeCategories() throws Exception
    {
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/AttributeCategory", scope.getAttributeCategories());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof AttributeCategory);

        // A query without an ID can return other entries besides the saved one, so this flag
        // records whether the saved ID turned up anywhere in the result.
        boolean compare = false;
        // The loop does not stop at the first match; every entry that carries the saved ID is
        // compared.
        for (int i = 0; i<rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(module.getAttributeCategories()[0].getID())) {
                AttributeCategory attributeCategory = ((AttributeCategory) rpmObjects[i]);
                AttributeFixture.compare(module.getAttributeCategories()[0], attributeCategory, scope.getAttributeCategories());
                compare = true;
            }
        }

        // The test fails when no entry matches, even if the result had other entries of the right
        // type.
        assertTrue("AttributeCategory not loaded", compare);
    }

    public void testLoadCustomFieldCategoryFromID() throws Exception
    {
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/CustomFieldCategory[id='" + module.getCustomFieldCategories()[0].getID() + "']", scope.getCustomFieldCategories());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof CustomFieldCategory);
        CustomFieldCategory customFieldCategory=((CustomFieldCategory)rpmObjects[0]);
        // Custom field categories are checked with CustomFieldFixture.assertEquals rather than a
        // compare method, but the arguments are the same: expected, loaded and scope.
        CustomFieldFixture.assertEquals(module.getCustomFieldCategories()[0], customFieldCategory, scope.getCustomFieldCategories());
    }

    public void testLoadAllWbsCustomFieldCategories() throws Exception
    {
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/CustomFieldCategory", scope.getCustomFieldCategories());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof CustomFieldCategory);

        boolean compare = false;
        for (int i = 0; i<rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(module.getCustomFieldCategories()[0].getID())) {
                CustomFieldCategory customFieldCategory = ((CustomFieldCategory) rpmObjects[i]);
                CustomFieldFixture.assertEquals(module.getCustomFieldCategories()[0], customFieldCategory, scope.getCustomFieldCategories());
                compare = true;
            }
        }

        assertTrue("CustomFieldCategory not loaded", compare);
    }

    /**
     * Selecting the parent module through a predicate on a child is expected to be rejected. The
     * whole module scope is passed, and the result is never used.
     */
    public void testFailureLoadParentFromChild() throws Exception
    {
        boolean exception = false;
        try{
            RPMObject rpmObjects[] = loadFromXpath("/WbsModule[AttributeCategory]", scope);
        }
        catch (RPMException e)
        {
            exception = true;
            // Only an RPMException is caught here; any other exception leaves the test uncaught
            // and the test errors out.
            assertEquals(e.getErrorID(), 400316);
        }

        // The flag is still false only when loadFromXpath returned normally, which this test
        // counts as a failure.
        if (!exception)
            fail("Expected exception with error code: 400316");
    }

    public void testFailureLoadParentFromChildWithCondition() throws Exception
    {
        boolean exception = false;
        try{
            // Same as the test above, but the child predicate carries an ID condition; the
            // expected error code is unchanged.
            RPMObject rpmObjects[] = loadFromXpath("/WbsModule[AttributeCategory[id='" + module.getAttributeCategories()[0].getID() + "']]", scope);
        }
        catch (RPMException e)
        {
            exception = true;
            assertEquals(e.getErrorID(), 400316);
        }

        if (!exception)
            fail("Expected exception with error code: 400316");
    }

    public void testLoadAssetFinancialCategoryFromID() throws Exception
    {
        // Asset financial categories are loaded with a null scope, and DatafieldFixture.compare
        // takes no scope argument.
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/AssetFinancialCategory[id='" + module.getAssetFinancialCategories()[0].getID() + "']", null);
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof AssetFinancialCategory);
        AssetFinancialCategory assetFinancialCategory=((AssetFinancialCategory)rpmObjects[0]);
        DatafieldFixture.compare(module.getAssetFinancialCategories()[0], assetFinancialCategory);
    }

    public void testLoadAllWbsAssetFinancialCategories() throws Exception
    {
        // The null scope here matches the by-ID test; the match-by-ID scan below follows the same
        // pattern as the other load-all tests.
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/AssetFinancialCategory", null);
        assertNotNull( rpmObjects);
        assertTrue(rpmObjects[0] instanceof AssetFinancialCategory);

        boolean compare = false;
        for (int i = 0; i<rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(module.getAssetFinancialCategories()[0].getID())) {
                AssetFinancialCategory assetFinancialCategory = ((AssetFinancialCategory) rpmObjects[i]);
                DatafieldFixture.compare(module.getAssetFinancialCategories()[0], assetFinancialCategory);
                compare = true;
            }
        }

        assertTrue("AssetFinancialCategory not loaded", compare);
    }

    public void testLoadGenericProjectFromID() throws Exception
    {
        // Generic projects are compared through WorkElementFixture, using the generic project part
        // of the scope.
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/GenericProject[id='" + module.getGenericProjects()[0].getID() + "']", scope.getGenericProjects());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof GenericProject);
        GenericProject genericProject=((GenericProject)rpmObjects[0]);
        WorkElementFixture.compare(module.getGenericProjects()[0], genericProject, scope.getGenericProjects());
    }

    public void testLoadAllWbsGenericProjects() throws Exception
    {
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/GenericProject", scope.getGenericProjects());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof GenericProject);

        boolean compare = false;
        for (int i = 0; i<rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(module.getGenericProjects()[0].getID())) {
                GenericProject genericProject = ((GenericProject) rpmObjects[i]);
                WorkElementFixture.compare(module.getGenericProjects()[0], genericProject, scope.getGenericProjects());
                compare = true;
            }
        }

        assertTrue("GenericProject not loaded", compare);
    }

    public void testLoadPortfolioFromID() throws Exception
    {
        // Same by-ID pattern, applied to the first saved portfolio.
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/Portfolio[id='" + module.getPortfolios()[0].getID() + "']", scope.getPortfolios());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof Portfolio);
        Portfolio portfolio=((Portfolio)rpmObjects[0]);
        PortfolioFixture.compare(module.getPortfolios()[0], portfolio, scope.getPortfolios());
    }

    public void testLoadAllWbsPortfolios() throws Exception
    {
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/Portfolio", scope.getPortfolios());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof Portfolio);

        boolean compare = false;
        for (int i = 0; i<rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(module.getPortfolios()[0].getID())) {
                Portfolio portfolio = ((Portfolio) rpmObjects[i]);
                PortfolioFixture.compare(module.getPortfolios()[0], portfolio, scope.getPortfolios());
                compare = true;
            }
        }

        assertTrue("Portfolio not loaded", compare);
    }

    public void testLoadScorecardFolderFromID() throws Exception
    {
        // Same by-ID pattern, applied to the first saved scorecard folder.
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/ScorecardFolder[id='" + module.getScorecardFolders()[0].getID() + "']", scope.getScorecardFolders());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof ScorecardFolder);
        ScorecardFolder scorecardFolder=((ScorecardFolder)rpmObjects[0]);
        ScorecardFixture.compare(module.getScorecardFolders()[0], scorecardFolder, scope.getScorecardFolders());
    }

    public void testLoadAllWbsScorecardFolders() throws Exception
    {
        RPMObject rpmObjects[] = loadFromXpath("/WbsModule/ScorecardFolder", scope.getScorecardFolders());
        assertNotNull( rpmObjects);
        assertTrue( rpmObjects[0] instanceof ScorecardFolder);

        boolean compare = false;
        for (int i = 0; i<rpmObjects.length; i++)
        {
            if (rpmObjects[i].getID().equals(module.getScorecardFolders()[0].getID())) {
                ScorecardFolder scorecardFolder = ((ScorecardFolder) rpmObjects[i]);
                ScorecardFixture.compare(module.getScorecardFolders()[0], scorecardFolder, scope.getScorecardFolders());
                compare = true;
            }
        }

        // This assertion passes only if the saved folder's ID appeared in the load-all result.
        assertTrue("ScorecardFolder not loaded", compare);
    }
}
