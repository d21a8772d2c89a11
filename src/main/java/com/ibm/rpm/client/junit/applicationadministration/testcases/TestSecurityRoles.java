/*
 * Tests saving, loading, updating and deleting SecurityRole objects, and querying security roles
 * and categories by XPath. Insert tests reload a fixed parent role, create a child under it with
 * SecurityRoleFixture, save it and compare the saved and reloaded copies. They then delete the
 * child and expect a later load to return nothing. The XPath tests run a query and, only when the
 * self-referencing fullScope is used, check that the first result has its parent or its roles
 * filled in. All loading goes through the local load, which works either by ID or by an XPath id
 * filter.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.SecurityRoleFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.security.containers.GenericSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.scope.SecurityRoleScope;

public class TestSecurityRoles extends ClientTestController
{

    private SecurityRoleScope mainScope;

    /**
     * This scope names itself as both its roles scope and its parent scope, so the same scope
     * object applies again at every nested roles or parent level.
     */
    private SecurityRoleScope fullScope;

    /**
     * Starts as a role holding only aRoleId. insertSecurityRole replaces it with the loaded copy
     * and uses it as the parent of each new role.
     */
    private SecurityRole parentSecurityRole;

    /**
     * Category ID used in the children-from-parent XPath test.
     */
    private static final String aCategoryId = "SCPROJECTGROUP";

    /**
     * Role ID used as the parent of inserted roles and in the parent-from-child XPath test.
     */
    private static final String aRoleId = "SCPROJECTMANAGER";

    public TestSecurityRoles(String testName)
    {
        setName(testName);
    }

    public void setUp() throws Exception
    {
        logger.info("setUp");

        super.setUp();

        this.mainScope = SecurityRoleFixture.createScope();

        this.fullScope = new SecurityRoleScope();
        fullScope.setSecurityRoles(fullScope);
        fullScope.setParent(fullScope);

        parentSecurityRole = new SecurityRole();
        parentSecurityRole.setID(aRoleId);
    }

    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testGetProjectManagerSecurityRole() throws Exception
    {
        String xPath = "/SecurityRole[name='Project Manager']";
        RPMObject[] loadResult = this.loadFromXpath(xPath, null);
        assertNotNull(loadResult);
        // The first match is cast directly. A result of another type throws ClassCastException,
        // and an empty array throws an index error.
        ProjectSecurityRole psr = (ProjectSecurityRole) loadResult[0];
        assertNotNull(psr);
        // This local scope hides the mainScope field and asks only for nested security roles.
        SecurityRoleScope mainScope = new SecurityRoleScope();
        ProjectSecurityRole childsr = new ProjectSecurityRole();
        childsr.setName("test");
        childsr.setParent(psr);
        childsr.setCanImportExport(new Boolean(false));
        mainScope.setSecurityRoles(new SecurityRoleScope());
        SaveResult result = save(childsr, mainScope);
        // The second save works on the object the first save returned, with import/export switched
        // on and the parent set again.
        ProjectSecurityRole object = (ProjectSecurityRole) result.getRpmObject();
        object.setCanImportExport(new Boolean(true));
        object.setParent(psr);
        save(object, mainScope);
    }

    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,
            Exception
    {
        this.insert(null, false);
    }

    public void testInsertWithNoScopeLoadFromID() throws AssertionError,
            Exception
    {
        this.insert(null, true);
    }

    public void testInsertWithScopeLoadFromID() throws AssertionError,
            Exception
    {
        this.insert(mainScope, true);
    }

    public void testXPathChildrenFromParent() throws AssertionError, Exception
    {
        // Selects the roles of one category, for example
        // /SecurityRoleCategory[id='SCPROJECTGROUP']/securityRoles.
        String xPathCategory = "/SecurityRoleCategory[id='" + this.aCategoryId
                + "']/securityRoles";
        doTestXPathCategory(xPathCategory, fullScope);
    }

    public void testXPathParentFromChild() throws AssertionError, Exception
    {
        // Selects the category whose roles include the role with ID aRoleId.
        String xPathRole = "/SecurityRoleCategory[securityRoles[id='"
                + this.aRoleId + "']]";
        doTestXPathCategory(xPathRole, fullScope);
    }

    public void testXPathAllGenericCategories() throws AssertionError,
            Exception
    {
        String xPathGeneric = "/GenericSecurityRole";
        doTestXPathCategory(xPathGeneric, null);
    }

    public void testXPathAllCategories() throws AssertionError, Exception
    {
        String xPathGeneric = "/SecurityRoleCategory";
        doTestXPathCategory(xPathGeneric, fullScope);
    }

    public void testXPathAllRoles() throws AssertionError, Exception
    {
        String xPathGeneric = "/SecurityRole";
        doTestXPathCategory(xPathGeneric, null);
    }

    public void testXPathSpecificRoles() throws AssertionError, Exception
    {
        String xPathGeneric = "/ProjectSecurityRole";
        doTestXPathCategory(xPathGeneric, null);
    }

    /**
     * Asserts that the query returns an array. The deeper checks run only when the given scope is
     * the fullScope instance itself, compared by reference.
     */
    private void doTestXPathCategory(String xPath, SecurityRoleScope scope)
            throws AssertionError, Exception
    {
        RPMObject[] objects = this.loadFromXpath(xPath, scope);
        assertNotNull(objects);
        if (scope == this.fullScope)
        {
            // Only the first result is checked: under fullScope a role must carry its parent, and
            // a category must carry its roles.
            GenericSecurityRole firstObject = (GenericSecurityRole) objects[0];
            if (firstObject instanceof SecurityRole)
            {
                assertNotNull(firstObject.getParent());
            }
            // Casting to Object lets this instanceof compile whatever the type relation between
            // GenericSecurityRole and SecurityRoleCategory.
            if ((Object) firstObject instanceof SecurityRoleCategory)
            {
                assertNotNull(firstObject.getSecurityRoles());
            }
        }

    }

    /**
     * Insert followed by delete, so each insert test removes the role it created.
     */
    private void insert(SecurityRoleScope securityRoleScope, boolean loadFromId)
            throws AssertionError, Exception
    {
        SecurityRole securityRole = insertSecurityRole(securityRoleScope,
                loadFromId);
        deleteSecurityRole(securityRole, loadFromId);
    }

    /**
     * Same as insert, with an update and a fresh comparison between the insert and the delete.
     */
    private void update(SecurityRoleScope securityRoleScope, boolean loadFromId)
            throws AssertionError, Exception
    {
        SecurityRole securityRole = insertSecurityRole(securityRoleScope,
                loadFromId);
        securityRole = updateSecurityRole(securityRole, securityRoleScope,
                loadFromId);
        deleteSecurityRole(securityRole, loadFromId);
    }

    private SecurityRole insertSecurityRole(SecurityRoleScope scope,
            boolean loadFromId) throws Exception
    {
        // loading the parent security role which will hold securityRole
        this.parentSecurityRole = load(this.parentSecurityRole, null,
                loadFromId);
        // The parent role was reloaded just above, by ID or by XPath as chosen, so the new role is
        // built under the stored copy.
        SecurityRole securityRole = SecurityRoleFixture
                .createFixture(parentSecurityRole);
        SingleResult result = this.save(securityRole, scope);
        SecurityRole returnedSecurityRole = (SecurityRole) result
                .getRpmObject();
        // Compared twice, once against the save result and once against a fresh load with the same
        // scope.
        SecurityRoleFixture.compare(securityRole, returnedSecurityRole, scope);
        returnedSecurityRole = load(returnedSecurityRole, scope, loadFromId);
        SecurityRoleFixture.compare(securityRole, returnedSecurityRole, scope);
        return returnedSecurityRole;
    }

    private SecurityRole updateSecurityRole(SecurityRole securityRole,
            SecurityRoleScope scope, boolean loadFromId) throws Exception
    {
        // The fixture changes the role in place before it is saved and compared again.
        SecurityRoleFixture.updateFixture(securityRole);
        SingleResult result = this.save(securityRole, scope);
        SecurityRole returnedSecurityRole = (SecurityRole) result
                .getRpmObject();
        SecurityRoleFixture.compare(securityRole, returnedSecurityRole, scope);
        returnedSecurityRole = load(returnedSecurityRole, scope, loadFromId);
        SecurityRoleFixture.compare(securityRole, returnedSecurityRole, scope);
        return returnedSecurityRole;
    }

    private void deleteSecurityRole(SecurityRole securityRole,
            boolean loadFromId) throws Exception
    {
        // The deleted role must not load again. loadDeletedSecurityRole turns a load exception
        // into null, so either a throw or an empty result passes.
        this.delete(securityRole);
        SecurityRole deletedSecurityRole = loadDeletedSecurityRole(
                securityRole, loadFromId);
        assertNull(deletedSecurityRole);
    }

    private SecurityRole load(SecurityRole securityRole,
            SecurityRoleScope securityRoleScope, boolean loadFromId)
            throws Exception
    {
        // By ID, a new SecurityRole carrying only the ID is sent. Otherwise an XPath id filter
        // returns the first match, or null when nothing matches.
        if (loadFromId)
        {
            RPMObject obj = new SecurityRole();
            obj.setID(securityRole.getID());
            return (SecurityRole) loadFromID(obj, securityRoleScope);
        }
        RPMObject[] objs = this.loadFromXpath("/SecurityRole[id='"
                + securityRole.getID() + "']", securityRoleScope);
        if (objs == null || objs.length == 0)
        {
            return null;
        }
        else
        {
            return (SecurityRole) objs[0];
        }
    }

    private SecurityRole loadDeletedSecurityRole(SecurityRole securityRole,
            boolean loadFromId) throws Exception
    {
        // Any exception from the load, of whatever kind, is reported as null.
        try
        {
            securityRole = load(securityRole, null, loadFromId);
            return securityRole;
        }
        catch (Exception e)
        {
            return null;
        }
    }

}
