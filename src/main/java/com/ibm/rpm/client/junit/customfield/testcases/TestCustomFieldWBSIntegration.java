/*
 * Integration tests that attach custom field assignments to work elements, save them through the
 * ClientTestController helpers, and read them back by XPath or by ID. Fixtures build the field,
 * its category and a parent under the "Wbs" context. The XPath tests query in both directions:
 * assignments beneath a work element, and the work element found through one of its assignments.
 * testAssignAndUpdate sets the value to the default, then null, then a string, saving and
 * reloading between each step.
 */
package com.ibm.rpm.client.junit.customfield.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldAssignmentFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestCustomFieldWBSIntegration extends ClientTestController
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
    CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment("Wbs",FieldInputType.Text, this);
    acf.setValue("ABC");
    // acf is replaced by the saved object so the XPath below filters on the ID from the save
    // result.
    acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
    // The path ends at CustomFieldAssignment, so the results are assignments; each one is checked
    // against the saved acf.
    RPMObject[] rpmObjects = loadFromXpath("/WorkElement/CustomFieldAssignment[Id='"+acf.getID()+"']", null);
    assertNotNull(rpmObjects);
    for(int i=0;i<rpmObjects.length;i++)
    {
      assertTrue(rpmObjects[i] instanceof CustomFieldAssignment);
      CustomFieldAssignmentFixture.compare(acf, (CustomFieldAssignment)rpmObjects[i]);
    }
  }
  
  public void testXPathLinkSubtable() throws Exception
  {
    CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment("Wbs",FieldInputType.Text, this);
    // The parent is captured before acf is replaced by the saved object; its ID must equal the one
    // returned by the query.
    RPMObject parent = acf.getParent();
    acf.setValue("ABC");
    acf = (CustomFieldAssignment)save(acf,null).getRpmObject();
    // The bracketed assignment only filters work elements, so the single result is the parent, not
    // the assignment.
    RPMObject[] rpmObjects = loadFromXpath("/WorkElement[CustomFieldAssignment[Id='"+acf.getID()+"']]", null);
    assertNotNull(rpmObjects);
    assertEquals(1,rpmObjects.length);
    assertTrue(rpmObjects[0] instanceof WorkElement);
    assertEquals(parent.getID(),rpmObjects[0].getID());
  }
  
  public void testXPathWithAssignedSpecificCustomFields() throws Exception
  {
    CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment("Wbs",FieldInputType.Text, this);
    acf.setValue("ABC");
    CustomField cf = acf.getCustomField();
    WorkElement parent = (WorkElement)acf.getParent();
    
    // The save result is discarded; the compare below uses acf as it was built locally.
    save(acf,null);
    RPMObject[] assigned = loadFromXpath("/WorkElement[id='"+parent.getID()+"']" +
                                         "/CustomFieldAssignment[CustomField[id='" + cf.getID() +"']]", null);
    assertNotNull(assigned);
    assertEquals(1,assigned.length);
    assertTrue(assigned[0] instanceof CustomFieldAssignment);
    CustomFieldAssignmentFixture.compare(acf,(CustomFieldAssignment)assigned[0]);
  }
  
  public void testXPathWithAssignedSpecificCustomFieldCategory() throws Exception
  {
    // A null input type is passed, and the extra field below copies whatever type this field ends
    // up with.
    CustomFieldAssignment acf = CustomFieldAssignmentFixture.createCustomFieldAssignment("Wbs",null, this);
    CustomField cf = acf.getCustomField();
    WorkElement parent = (WorkElement)acf.getParent();
    
    // A second field in the same category is saved, but nothing is assigned to it on this parent,
    // so the category query still expects one result.
    CustomField cf2 = CustomFieldFixture.createCustomField((CustomFieldCategory)cf.getParent(), cf.getInputType()); 
    save(cf2,null);

    save(acf,null);
    RPMObject[] assigned = loadFromXpath("/WorkElement[id='"+parent.getID()+"']" +
                                         "/CustomFieldAssignment[CustomFieldCategory[id='"+cf.getParent().getID()+"']/CustomField]", 
                                         null);
    assertNotNull(assigned);
    assertEquals(1,assigned.length);

    assertTrue(assigned[0] instanceof CustomFieldAssignment);

    // The single result is checked piece by piece: its value, its parent work element, and its
    // custom field, each through its own fixture compare.
    CustomFieldAssignmentFixture.compareValues(acf.getValue(),((CustomFieldAssignment)assigned[0]).getValue());
    WorkElementFixture.compare(parent,(WorkElement)((CustomFieldAssignment)assigned[0]).getParent(), null);
    CustomFieldFixture.assertEquals(cf,((CustomFieldAssignment)assigned[0]).getCustomField(), null);
  }
  
  
  public void testAssignAndUpdate() throws Exception
  {
    // The field is saved before assignment so that it has an ID and a default value to copy.
    CustomField cf = CustomFieldFixture.createSaveCustomField("WBS", FieldInputType.Text, this);
    // Custom field assignments are turned on in the scope so that saves and loads carry the
    // parent's assignment array.
    WorkElementScope scope = new WorkElementScope();
    scope.setCustomFieldAssignments(true);

    WorkElement object = (WorkElement)CustomFieldAssignmentFixture.createParent("Wbs",this);
    CustomFieldAssignment cfa = new CustomFieldAssignment();
    cfa.setCustomField(cf);
    cfa.setValue(cf.getDefaultValue());
    // The assignment is saved only as part of the parent's array, starting at the field's default
    // value.
    object.setCustomFieldAssignments(new CustomFieldAssignment[] {cfa});
    save(object,scope);
    WorkElement loaded = (WorkElement)loadFromID(object,scope);
    assertNotNull(loaded.getCustomFieldAssignments());
    assertEquals(1,loaded.getCustomFieldAssignments().length);
    assertEquals(loaded.getCustomFieldAssignments()[0].getValue(),cf.getDefaultValue());

    // Each round continues from the reloaded element, so the assignment being changed carries its
    // stored ID; each time exactly one assignment must come back.
    object = loaded;
    // A null value must survive the round trip.
    object.getCustomFieldAssignments()[0].setValue(null);
    save(object,scope);
    loaded = (WorkElement)loadFromID(object,scope);
    assertNotNull(loaded.getCustomFieldAssignments());
    assertEquals(1,loaded.getCustomFieldAssignments().length);
    assertEquals(loaded.getCustomFieldAssignments()[0].getValue(),null);

    object = loaded;
    object.getCustomFieldAssignments()[0].setValue("ABC");
    save(object,scope);
    loaded = (WorkElement)loadFromID(object,scope);
    assertNotNull(loaded.getCustomFieldAssignments());
    assertEquals(1,loaded.getCustomFieldAssignments().length);
    assertEquals(loaded.getCustomFieldAssignments()[0].getValue(),"ABC");
  }

}
