/*
 * Tests saving and reloading language proficiencies attached to a resource that setUp creates.
 * Most tests call the insert, update or updateDefaultFlag helpers. These build fixtures, save them
 * with no scope and compare the save result with the fixture. They then reload it through load,
 * either by ID or by an XPath query on the ID, and compare again. Each helper returns the reloaded
 * object so that the next step starts from what was stored. The multiple-defaults test instead
 * saves the whole resource with a scope that asks for proficiencies, then counts the default flags
 * after reloading.
 */
package com.ibm.rpm.client.junit.resource.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.LanguageProficiencyFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

public class TestResourceLanguageProficiency extends ClientTestController {

    private Resource mainResource;

    /**
     * Used only when saving and loading the whole resource; turning on language proficiencies
     * makes those calls include the resource's proficiency array.
     */
    private ResourceScope mainScope;

    public void setUp() throws Exception {
        super.setUp();
        // Every language proficiency fixture in these tests is built against this resource, so it
        // must exist before any test runs.
        mainResource = ResourceFixture.createSaveFixture(this);
        mainScope = new ResourceScope();
        mainScope.setLanguageProficiencies(true);
    }

    public void tearDown() throws Exception {
        super.tearDown();
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception {
        // The flag picks the reload path: false reloads through an XPath query on the ID, true
        // reloads through loadFromID.
        insert(false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception {
        insert(true);
    }

    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
            Exception {
        update(true);
    }

    public void testUpdateDefaultFlagLoadFromID() throws AssertionError,
            Exception {
        updateDefaultFlag(true);
    }

    /**
     * Saves a resource with several languages flagged as default and checks that
     * only one of them is still the default after reloading.
     */
    public void testInsertWithMultipleDefaults() throws AssertionError,
            Exception {
        // All three fixtures are flagged as default before the save, so the check below expects
        // the stored resource to keep just one: three TRUE values in must give a count of 1.
        LanguageProficiency[] lp = new LanguageProficiency[]{
                LanguageProficiencyFixture.createFixture(mainResource),
                LanguageProficiencyFixture.createFixture(mainResource),
                LanguageProficiencyFixture.createFixture(mainResource)};
        lp[0].setDefaultLanguage(Boolean.TRUE);
        lp[1].setDefaultLanguage(Boolean.TRUE);
        lp[2].setDefaultLanguage(Boolean.TRUE);
        mainResource.setLanguageProficiencies(lp);
        SingleResult result = this.save(mainResource, mainScope);
        // The saved result replaces the local resource so that the reload below uses the ID it was
        // given, with the same scope so proficiencies come back.
        mainResource = (Resource)result.getRpmObject();
        mainResource = (Resource)this.loadFromID(mainResource, mainScope);
        assertNotNull(mainResource.getLanguageProficiencies());
        int numberOfDefaultLanguages = 0;
        for (int i = mainResource.getLanguageProficiencies().length - 1; i >= 0; i--) {
            // A null flag fails here before booleanValue could throw, so each reloaded proficiency
            // must carry an explicit true or false.
            assertNotNull(mainResource.getLanguageProficiencies()[i].getDefaultLanguage());
            if (mainResource.getLanguageProficiencies()[i].getDefaultLanguage()
                .booleanValue()) {
                numberOfDefaultLanguages++;
            }
        }

        assertTrue(
                "The Resource's number of default languages should be exactly 1 but is "
                        + numberOfDefaultLanguages,
                numberOfDefaultLanguages == 1);

    }

    private LanguageProficiency insert(boolean loadFromId) throws Exception {
        LanguageProficiency lp = insertLanguageProficiency(loadFromId);
        return lp;
    }

    private LanguageProficiency update(boolean loadFromId) throws Exception {
        LanguageProficiency lp = insertLanguageProficiency(loadFromId);
        // A fresh fixture is saved under the inserted ID, so the second save acts as an update of
        // the same record.
        lp = updateLanguageProficiency(lp, loadFromId);
        return lp;
    }

    private LanguageProficiency updateDefaultFlag(boolean loadFromId)
            throws Exception {
        LanguageProficiency lp = insertLanguageProficiency(loadFromId);
        // The flag is set to true and then back to false on the same record, with a save and
        // reload each time, so both changes are checked.
        lp = updateDefaultFlag(lp, true, loadFromId);
        lp = updateDefaultFlag(lp, false, loadFromId);
        return lp;
    }

    private LanguageProficiency insertLanguageProficiency(boolean loadFromId)
            throws Exception {
        LanguageProficiency lp = LanguageProficiencyFixture.createFixture(mainResource);
        SingleResult result = save(lp, null);
        LanguageProficiency returnedLP = (LanguageProficiency)result.getRpmObject();
        LanguageProficiencyFixture.compare(lp, returnedLP);
        returnedLP = load(returnedLP, loadFromId);
        LanguageProficiencyFixture.compare(lp, returnedLP);
        return returnedLP;
    }

    private LanguageProficiency updateLanguageProficiency(LanguageProficiency lp,
            boolean loadFromId) throws Exception {
        LanguageProficiency updatedLanguageProficiency = LanguageProficiencyFixture.createFixture(mainResource);
        // Copying the ID turns this save into an update; load below reads only the ID from lp, so
        // reloading by lp fetches the updated record.
        updatedLanguageProficiency.setID(lp.getID());
        SingleResult result = save(updatedLanguageProficiency, null);
        LanguageProficiency returnedLP = (LanguageProficiency)result.getRpmObject();
        LanguageProficiencyFixture.compare(updatedLanguageProficiency, returnedLP);
        returnedLP = load(lp, loadFromId);
        LanguageProficiencyFixture.compare(updatedLanguageProficiency,
                returnedLP);
        return returnedLP;
    }

    private LanguageProficiency updateDefaultFlag(LanguageProficiency lp,
            boolean defaultFlag, boolean loadFromId) throws Exception {
        // lp is changed in place, so the compares that follow check that the new flag value
        // survived both the save and the reload.
        lp.setDefaultLanguage(new Boolean(defaultFlag));
        SingleResult result = save(lp, null);
        LanguageProficiency returnedLP = (LanguageProficiency)result.getRpmObject();
        LanguageProficiencyFixture.compare(lp, returnedLP);
        returnedLP = load(lp, loadFromId);
        LanguageProficiencyFixture.compare(lp, returnedLP);
        return returnedLP;
    }

    private LanguageProficiency load(LanguageProficiency lp, boolean loadFromId)
            throws Exception {
        if (loadFromId) {
            RPMObject obj = new LanguageProficiency();
            obj.setID(lp.getID());
            return (LanguageProficiency)loadFromID(obj, null);
        } else {
            RPMObject[] objs = loadFromXpath(
                    "/LanguageProficiency[id='" + lp.getID() + "']", null);
            // An XPath query with no match yields null, and the caller's compare receives that
            // null; when several objects match, only the first is used.
            if (objs == null || objs.length == 0) {
                return null;
            } else {
                return (LanguageProficiency)objs[0];
            }
        }
    }

}
