/*
 * Tests that build custom portlet categories with CustomPortletFixture, save them, and reload
 * them. Every save goes through insert, which saves with the given scope and compares the returned
 * category with the local one under that same scope. Most tests set the scope's children flag, so
 * the saved category returns with its child portlets, which later steps index into or re-save. The
 * XPath tests look up portlets through their category's name, through the portlet's own name, or
 * categories through their group type.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomPortletFixture;
import com.ibm.rpm.customfield.containers.CustomPortlet;
import com.ibm.rpm.customfield.containers.CustomPortletCategory;
import com.ibm.rpm.customfield.containers.GenericCustomPortlet;
import com.ibm.rpm.customfield.scope.CustomPortletScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;

/**
 * The TestCase for CustomPortlet Objects.
 */
public class TestCustomPortlet extends ClientTestController
{
  protected void setUp() throws Exception
  {
    super.setUp();
  }

  public void tearDown() throws Exception
  {
    super.tearDown();
  }

  public void testCreateCustomPortletCategoryWithoutScope() throws Exception
  {
    CustomPortletCategory original = CustomPortletFixture.createCustomPortletCategory(0);

    // With a null scope, insert still runs the compare, passing the null scope on to the fixture.
    insert(original, null);
  }

  public void testCreateCustomPortletCategoryWithScope() throws Exception
  {
    CustomPortletCategory original = CustomPortletFixture.createCustomPortletCategory(1);
    original.setContextName("WBS");
    CustomPortletScope scope = new CustomPortletScope();
    // With children on, the saved category comes back with its portlets, so later code can read
    // getChildren()[0].
    scope.setChildren(true);

    insert(original, scope);
  }
  
  public void testUpdateNameCustomPortlet() throws Exception
  {
    CustomPortletCategory original = CustomPortletFixture.createCustomPortletCategory(1);
    original.setContextName("WBS");
    CustomPortletScope scope = new CustomPortletScope();
    scope.setChildren(true);

    // The saved category replaces the local one so that the portlet taken next is one returned by
    // the save.
    original = (CustomPortletCategory) insert(original, scope);
    CustomPortlet portlet = original.getChildren()[0];
    portlet = (CustomPortlet) CustomPortletFixture.updateGenericCustomPortletName(portlet);
    // The whole category is saved again with the same scope, and insert compares the result
    // against the category as it is now held.
    insert(original, scope);
  }
  
  public void testAddChildrenCustomPortletCategory() throws Exception
  {
    CustomPortletCategory original = CustomPortletFixture.createCustomPortletCategory(1);
    original.setContextName("WBS");
    CustomPortletScope scope = new CustomPortletScope();
    scope.setChildren(true);

    original = (CustomPortletCategory) insert(original, scope);
    // The fixture is given the saved category and a count, and it returns the category that is
    // saved and compared again.
    original = CustomPortletFixture.addChildren(original, 3);
    insert(original, scope);
  }
  
  public void testLoadCustomPortletWithScopeFromXPath() throws Exception
  {
    CustomPortletScope scope = new CustomPortletScope();
    scope.setChildren(true);
    scope.setParent(scope);
    CustomPortletCategory original = CustomPortletFixture.createCustomPortletCategory(3);
    original = (CustomPortletCategory) insert(original, scope);
    
    // The query selects the portlets under the category with this name, so the count and contents
    // must match the children held by the saved category.
    String query = "/CustomPortletCategory[Name='"+original.getName()+"']/CustomPortlet";
    logger.debug("XPath query: "+query);
    RPMObject[] reloadedObjects = loadFromXpath(query, scope);
    assertNotNull("Reloaded objects should not be null", reloadedObjects);
    CustomPortlet[] originalChildren = original.getChildren();
    assertEquals(originalChildren.length, reloadedObjects.length);
    CustomPortletFixture.compare(originalChildren, reloadedObjects);
  }

  public void testLoadCustomPortletFromXPath() throws Exception
  {
    CustomPortletScope scope = new CustomPortletScope();
    scope.setChildren(true);
    scope.setParent(scope);
    CustomPortletCategory original = CustomPortletFixture.createCustomPortletCategory(1);
    original = (CustomPortletCategory) insert(original, scope);
    String childName = original.getChildren()[0].getName();
    // Portlets are selected directly by name, and only the first result is compared with the saved
    // child.
    String query = "/CustomPortlet[Name='"+childName+"']";
    logger.debug("XPath query: "+query);
    RPMObject[] reloadedObjects = loadFromXpath(query, scope);
    assertNotNull("Reloaded objects should not be null", reloadedObjects);
    CustomPortlet originalChild = original.getChildren()[0];
    CustomPortletFixture.compare(originalChild, reloadedObjects[0]);
  }
  
  public void testLoadCustomPortletFromGroupType() throws Exception
  {
    CustomPortletScope scope = new CustomPortletScope();
    scope.setChildren(true);
    scope.setParent(scope);
    CustomPortletCategory original = CustomPortletFixture.createCustomPortletCategory(1);
    original = (CustomPortletCategory) insert(original, scope);
    // The group type is read from the saved category; the query filters on group type, not on this
    // category, so only a non-null result is asserted.
    String groupType = original.getGroupType().getValue();
    String query = "/CustomPortletCategory[GROUPTYPE='"+groupType+"']";
    logger.debug("XPath query: "+query);
    RPMObject[] reloadedObjects = loadFromXpath(query, scope);
    assertNotNull("Reloaded objects should not be null", reloadedObjects);
  }
  
  /**
   * Saves the category, casts the save result back to CustomPortletCategory, and checks it against
   * the original under the same scope before returning it. The return type is
   * GenericCustomPortlet, so callers cast it back to the category type.
   */
  public GenericCustomPortlet insert(CustomPortletCategory original, CustomPortletScope scope) throws Exception
  {

    SingleResult result = null;
    result = save(original, scope);
    CustomPortletCategory reloaded = (CustomPortletCategory)result.getRpmObject();
    // The compare takes the saved copy first and the local original second, with the scope the
    // save used.
    CustomPortletFixture.compare(reloaded, original, scope);
    return reloaded;
  }

}
