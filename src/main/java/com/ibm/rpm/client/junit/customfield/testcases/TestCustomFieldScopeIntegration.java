/*
 * Integration tests that attach custom field assignments to scope elements, save them through the
 * ClientTestController helpers, and read them back by XPath or by ID to compare with what was
 * sent. Each test builds its data with the custom field fixtures under the "Scope" context, saves
 * it, then queries it. The XPath tests check both directions: assignments found beneath their
 * parent, and the parent found through a filter on one of its assignments. testAssignAndUpdate
 * saves and reloads the parent three times, changing the assignment value between rounds.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

public class TestCustomFieldScopeIntegration extends ClientTestController
{
  protected void setUp() throws Exception
  {
    logger.info("setUp");
    super.setUp();
  }

  public void tearDown() throws Exception
  {
    logger.info("tearDown");
    super.tearDown();
  }

  

  public void testXPathLinkParent() throws Exception
  {
    CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment("Scope",FieldInputType.Text, this);
    acf.setValue("ABC");
    // acf is replaced by the saved object so that the ID in the XPath below comes from the save
    // result.
    acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
    // The path steps from ScopeElement down to its assignments and keeps the one with this ID, so
    // the results are assignments, not scope elements.
    RPMObject[] rpmObjects = loadFromXpath("/ScopeElement/CustomFieldAssignment[Id='"+acf.getID()+"']", null);
    assertNotNull(rpmObjects);
    for(int i=0;i<rpmObjects.length;i++)
    {
      assertTrue(rpmObjects[i] instanceof CustomFieldAssignment);
      CustomFieldAssignmentFixture.compare(acf, (CustomFieldAssignment)rpmObjects[i]);
    }
  }
  
  public void testXPathLinkSubtable() throws Exception
  {
    CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment("Scope",FieldInputType.Text, this);
    // The parent is read before acf is replaced by the saved object, and its ID is what the query
    // below must return.
    RPMObject parent = acf.getParent();
    acf.setValue("ABC");
    acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
    // The assignment sits inside the ScopeElement's brackets, so it only filters the scope
    // elements: the single result is the parent itself.
    RPMObject[] rpmObjects = loadFromXpath("/ScopeElement[CustomFieldAssignment[Id='"+acf.getID()+"']]", null);
    assertNotNull(rpmObjects);
    assertEquals(1,rpmObjects.length);
    assertTrue(rpmObjects[0] instanceof ScopeElement);
    assertEquals(parent.getID(),rpmObjects[0].getID());
  }
  
  public void testXPathWithAssignedSpecificCustomFields() throws Exception
  {
    CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment("Scope",FieldInputType.Text, this);
    acf.setValue("ABC");
    CustomField cf = acf.getCustomField();
    ScopeElement parent = (ScopeElement)acf.getParent();
    
    // The save result is not kept, so the compare below matches the loaded assignment against acf
    // as it was built locally.
    save(acf,null);
    // The query is narrowed first to this parent, then to assignments whose CustomField has cf's
    // ID; exactly one match is expected.
    RPMObject[] assigned = loadFromXpath("/ScopeElement[id='"+parent.getID()+"']" +
                                         "/CustomFieldAssignment[CustomField[id='" + cf.getID() +"']]", null);
    assertNotNull(assigned);
    assertEquals(1,assigned.length);
    assertTrue(assigned[0] instanceof CustomFieldAssignment);
    CustomFieldAssignmentFixture.compare(acf,(CustomFieldAssignment)assigned[0]);
  }
  
  public void testXPathWithAssignedSpecificCustomFieldCategory() throws Exception
  {
    // Two assignments on one parent, each to a different field of the same category, so the
    // category query below must return both.
    CustomFieldAssignment[] asf = new CustomFieldAssignment[2];
    // A null input type is passed; the second field copies whatever input type the first one ends
    // up with.
    asf[0] = CustomFieldAssignmentFixture.createCustomFieldAssignment("Scope",null, this);
    CustomField cf1 = asf[0].getCustomField();
    ScopeElement parent = (ScopeElement)asf[0].getParent();
    SaveResult result = save(asf[0],null);
    assertNotNull(result);
    assertNotNull(result.getRpmObject());
    // IDs from each save result are copied back onto the local objects so that the array compare
    // at the end can pair them with the loaded ones.
    asf[0].setID(result.getRpmObject().getID());
    
    // The second field is created in cf1's category with the same input type, and it is saved
    // before any assignment refers to it.
    CustomField cf2 = CustomFieldFixture.createCustomField((CustomFieldCategory)cf1.getParent(), cf1.getInputType()); 
    result = save(cf2,null);
    assertNotNull(result);
    assertNotNull(result.getRpmObject());
    cf2.setID(result.getRpmObject().getID());
    
    asf[1] = new CustomFieldAssignment();
    asf[1].setCustomField(cf2);
    // This assignment is built by hand with no value and shares the first assignment's parent.
    asf[1].setParent(asf[0].getParent());

    result =save(asf[1],null);
    assertNotNull(result);
    assertNotNull(result.getRpmObject());
    asf[1].setID(result.getRpmObject().getID());

    // The query selects assignments under this parent whose field belongs to cf1's category, which
    // both assignments satisfy, hence two results.
    RPMObject[] assigned = loadFromXpath("/ScopeElement[id='"+parent.getID()+"']" +
                                         "/CustomFieldAssignment[CustomFieldCategory[id='"+cf1.getParent().getID()+"']/CustomField]", 
                                         null);
    assertNotNull(assigned);
    assertEquals(2,assigned.length);

    CustomFieldAssignmentFixture.compare(asf,assigned);
  }

  
  public void testAssignAndUpdate() throws Exception
  {
    // The field is saved up front so that it has an ID and a default value before it is assigned.
    CustomField cf = CustomFieldFixture.createSaveCustomField("WBS", FieldInputType.Text, this);
    // The same scope, with custom field assignments turned on, is used for every save and load so
    // that the assignment array is written and read with the parent.
    ScopeElementScope scope = new ScopeElementScope();
    scope.setCustomFieldAssignments(true);

    ScopeElement object = (ScopeElement)CustomFieldAssignmentFixture.createParent("Scope",this);
    CustomFieldAssignment cfa = new CustomFieldAssignment();
    cfa.setCustomField(cf);
    cfa.setValue(cf.getDefaultValue());
    // The assignment is not saved on its own; it goes in through the parent's array and starts at
    // the field's default value.
    object.setCustomFieldAssignments(new CustomFieldAssignment[] {cfa});
    save(object,scope);
    ScopeElement loaded = (ScopeElement)loadFromID(object,scope);
    assertNotNull(loaded.getCustomFieldAssignments());
    assertEquals(1,loaded.getCustomFieldAssignments().length);
    assertEquals(loaded.getCustomFieldAssignments()[0].getValue(),cf.getDefaultValue());

    // The next round works on the reloaded parent, whose assignment carries its stored ID, and the
    // length check confirms there is still exactly one assignment.
    object = loaded;
    // Clearing the value checks that null survives a save and reload.
    object.getCustomFieldAssignments()[0].setValue(null);
    save(object,scope);
    loaded = (ScopeElement)loadFromID(object,scope);
    assertNotNull(loaded.getCustomFieldAssignments());
    assertEquals(1,loaded.getCustomFieldAssignments().length);
    assertEquals(loaded.getCustomFieldAssignments()[0].getValue(),null);

    object = loaded;
    // The value is then set to a non-null string to check that a cleared assignment can be filled
    // again.
    object.getCustomFieldAssignments()[0].setValue("ABC");
    save(object,scope);
    loaded = (ScopeElement)loadFromID(object,scope);
    assertNotNull(loaded.getCustomFieldAssignments());
    assertEquals(1,loaded.getCustomFieldAssignments().length);
    assertEquals(loaded.getCustomFieldAssignments()[0].getValue(),"ABC");
  }

}
