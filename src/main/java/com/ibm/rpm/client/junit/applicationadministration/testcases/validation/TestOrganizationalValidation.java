/*
 * Checks save-time validation of the four-level tree Organization, Department, Group and Office.
 * setUp links one fresh object at each level in both directions, parent on the child and a
 * one-element children array on the parent, with a null parent on the organization. The parent
 * tests break one link and expect one error on "parent": 400018 when it is null, 400015 when it is
 * an object of the wrong kind. The length tests save every ancestor first, copying each returned
 * ID back into the linked object, then expect 400001 on both name and description. The success
 * test saves all four levels top-down, reloads each by XPath on its ID and compares.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.Department;
import com.ibm.rpm.applicationadministration.containers.Group;
import com.ibm.rpm.applicationadministration.containers.Office;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;

/**
 * This class contains test cases who check the validation for
 * Organizational bean classes
 */
public class TestOrganizationalValidation extends GenericValidation
{
  /**
   * Root of the tree; the department holds this same instance as its parent, so an ID copied into
   * it is seen through that link.
   */
  private Organization testOrganization;

  private Department[] testDepartment;

  private Group[] testGroup;

  private Office[] testOffice;

  /**
   * Builds the organization / department / group / office hierarchy.
   */
  protected void setUp() throws Exception
  {
    super.setUp();

    testOrganization = new Organization();

    // One-element arrays serve as the children lists, and element 0 is the object each test edits.
    testDepartment = new Department[1];
    testDepartment[0] = new Department();

    testGroup = new Group[1];
    testGroup[0] = new Group();

    testOffice = new Office[1];
    testOffice[0] = new Office();

    // Links are set both ways; the tests change only the child's parent, so the old parent's
    // children array still lists the child.
    testOffice[0].setParent(testGroup[0]);
    testGroup[0].setChildren(testOffice);
    testGroup[0].setParent(testDepartment[0]);
    testDepartment[0].setChildren(testGroup);
    testDepartment[0].setParent(testOrganization);
    testOrganization.setChildren(testDepartment);
    testOrganization.setParent(null);
  }

  /**
   * This is a default method that calls super method.
   */
  protected void tearDown() throws Exception
  {
    super.tearDown();
  }

  /**
   * This is a failure validation test for parent field
   */
  public void testFailureOrganizationWithInvalidParent() throws AssertionError, Exception
  {
    // A department is given as the organization's parent; the expected code is the one used below
    // for a wrong-kind parent, not the one for a null parent.
    testOrganization.setParent(testDepartment[0]);

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400015,
                         testOrganization.getClass().getName(),
                         "parent",
                         testOrganization.getID())
    };
    verifySaveMustFail(testOrganization, null, expectedException);
  }

  /**
   * This is a failure validation test for parent field
   */
  public void testFailureDepartmentWithoutParent() throws AssertionError, Exception
  {
    // With the parent cleared, the expected code is 400018, the same one used for a group or
    // office with a null parent.
    testDepartment[0].setParent(null);

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400018,
                         testDepartment[0].getClass().getName(),
                         "parent",
                         testDepartment[0].getID())
    };
    verifySaveMustFail(testDepartment[0], null, expectedException);
  }

  /**
   * This is a failure validation test for parent field
   */
  public void testFailureDepartmentWithInvalidParent() throws AssertionError, Exception
  {
    // ClientCostCenter is not one of the four organizational types, and the test expects this to
    // be reported as 400015 on the department's "parent".
    ClientCostCenter wrongParent = new ClientCostCenter();
    testDepartment[0].setParent(wrongParent);

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400015,
                         testDepartment[0].getClass().getName(),
                         "parent",
                         testDepartment[0].getID())
    };
    verifySaveMustFail(testDepartment[0], null, expectedException);
  }

  /**
   * This is a failure validation test for parent field
   */
  public void testFailureGroupWithoutParent() throws AssertionError, Exception
  {
    testGroup[0].setParent(null);

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400018,
                         testGroup[0].getClass().getName(),
                         "parent",
                         testGroup[0].getID())
    };
    verifySaveMustFail(testGroup[0], null, expectedException);
  }

  /**
   * This is a failure validation test for parent field
   */
  public void testFailureGroupWithInvalidParent() throws AssertionError, Exception
  {
    // Same wrong-kind parent check as for the department, one level down.
    ClientCostCenter wrongParent = new ClientCostCenter();
    testGroup[0].setParent(wrongParent);

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400015,
                         testGroup[0].getClass().getName(),
                         "parent",
                         testGroup[0].getID())
    };
    verifySaveMustFail(testGroup[0], null, expectedException);
  }

  /**
   * This is a failure validation test for parent field
   */
  public void testFailureOfficeWithoutParent() throws AssertionError, Exception
  {
    testOffice[0].setParent(null);

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400018,
                         testOffice[0].getClass().getName(),
                         "parent",
                         testOffice[0].getID())
    };
    verifySaveMustFail(testOffice[0], null, expectedException);
  }

  /**
   * This is a failure validation test for parent field
   */
  public void testFailureOfficeWithInvalidParent() throws AssertionError, Exception
  {
    // Same wrong-kind parent check, on the lowest level.
    ClientCostCenter wrongParent = new ClientCostCenter();
    testOffice[0].setParent(wrongParent);

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400015,
                         testOffice[0].getClass().getName(),
                         "parent",
                         testOffice[0].getID())
    };
    verifySaveMustFail(testOffice[0], null, expectedException);
  }

  /**
   * This is a success validation test.
   */
  public void testSuccessValidation() throws AssertionError, Exception
  {
    RPMObject savedObject;

    // Every name and description gets getTestString(50); the length tests raise the argument to 51
    // and then expect 400001.
    testOrganization.setName(getTestString(50));
    testOrganization.setDescription(getTestString(50));
    testDepartment[0].setName(getTestString(50));
    testDepartment[0].setDescription(getTestString(50));
    testGroup[0].setName(getTestString(50));
    testGroup[0].setDescription(getTestString(50));
    testOffice[0].setName(getTestString(50));
    testOffice[0].setDescription(getTestString(50));

    // The saved ID is copied into the existing testOrganization instead of replacing it, because
    // testDepartment[0] holds that instance as its parent; replacing the variable would leave the
    // department pointing at the unsaved object.
    savedObject = (Organization) saveMustSucceed(testOrganization, Organization.class, null);
    testOrganization.setID(savedObject.getID());

    // Same pattern one level down, so the group's parent carries the department's new ID when the
    // group is saved.
    savedObject = (Department) saveMustSucceed(testDepartment[0], Department.class, null);
    testDepartment[0].setID(savedObject.getID());

    savedObject = (Group) saveMustSucceed(testGroup[0], Group.class, null);
    testGroup[0].setID(savedObject.getID());

    // Nothing holds the office as a parent, so the returned object just replaces element 0 of
    // testOffice, which is also the array the group holds as its children.
    testOffice[0] = (Office) saveMustSucceed(testOffice[0], Office.class, null);

    // Each query matches on the ID alone, and the compares below read only element 0 of each
    // result.
    RPMObject[] rpmOrganizations = loadFromXpath("/Organization[id='"
        + testOrganization.getID() + "']", null);
    RPMObject[] rpmDepartments = loadFromXpath("/Department[id='"
        + testDepartment[0].getID() + "']", null);
    RPMObject[] rpmGroups = loadFromXpath("/Group[id='"
        + testGroup[0].getID() + "']", null);
    RPMObject[] rpmOffices = loadFromXpath("/Office[id='"
        + testOffice[0].getID() + "']", null);

    OrganizationalFixture.compare(testOrganization, (Organization)rpmOrganizations[0], null);
    OrganizationalFixture.compare(testDepartment[0], (Department)rpmDepartments[0], null);
    OrganizationalFixture.compare(testGroup[0], (Group)rpmGroups[0], null);
    OrganizationalFixture.compare(testOffice[0], (Office)rpmOffices[0], null);
  }

  /**
   * This is a failure validation test for Organization class.
   */
  public void testFailureOrganizationValidation() throws AssertionError, Exception
  {
    // Both fields get the 51 argument, so two 400001 errors are expected, one for name and one for
    // description.
    testOrganization.setName(getTestString(51));
    testOrganization.setDescription(getTestString(51));

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400001,
                         testOrganization.getClass().getName(),
                         "name",
                         testOrganization.getID()),
      createRPMException(400001,
                         testOrganization.getClass().getName(),
                         "description",
                         testOrganization.getID())
    };
    verifySaveMustFail(testOrganization, null, expectedException);
  }

  /**
   * This is a failure validation test for Department class.
   */
  public void testFailureDepartmentValidation() throws AssertionError, Exception
  {
    RPMObject savedObject;

    // The organization is saved first so the department fails only on lengths. Its ID is
    // copied back here, as in the group and office tests.
    savedObject = (Organization) saveMustSucceed(testOrganization, Organization.class, null);
    testOrganization.setID(savedObject.getID());

    testDepartment[0].setName(getTestString(51));
    testDepartment[0].setDescription(getTestString(51));

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400001,
                         testDepartment[0].getClass().getName(),
                         "name",
                         testDepartment[0].getID()),
      createRPMException(400001,
                         testDepartment[0].getClass().getName(),
                         "description",
                         testDepartment[0].getID())
    };
    verifySaveMustFail(testDepartment[0], null, expectedException);
  }

  /**
   * This is a failure validation test for Group class.
   */
  public void testFailureGroupValidation() throws AssertionError, Exception
  {
    RPMObject savedObject;

    // The group needs both ancestors stored; each ID is copied into the linked instance so the
    // chain of parents refers to saved records before the group is validated.
    savedObject = (Organization) saveMustSucceed(testOrganization, Organization.class, null);
    testOrganization.setID(savedObject.getID());
    savedObject = (Department) saveMustSucceed(testDepartment[0], Department.class, null);
    testDepartment[0].setID(savedObject.getID());

    testGroup[0].setName(getTestString(51));
    testGroup[0].setDescription(getTestString(51));

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400001,
                         testGroup[0].getClass().getName(),
                         "name",
                         testGroup[0].getID()),
      createRPMException(400001,
                         testGroup[0].getClass().getName(),
                         "description",
                         testGroup[0].getID())
    };
    verifySaveMustFail(testGroup[0], null, expectedException);
  }

  /**
   * This is a failure validation test for Office class.
   */
  public void testFailureOfficeValidation() throws AssertionError, Exception
  {
    RPMObject savedObject;

    // Ancestors are saved top-down; in any other order a child would be saved while its parent
    // still had no ID.
    savedObject = (Organization) saveMustSucceed(testOrganization, Organization.class, null);
    testOrganization.setID(savedObject.getID());
    savedObject = (Department) saveMustSucceed(testDepartment[0], Department.class, null);
    testDepartment[0].setID(savedObject.getID());
    savedObject = (Group) saveMustSucceed(testGroup[0], Group.class, null);
    testGroup[0].setID(savedObject.getID());

    testOffice[0].setName(getTestString(51));
    testOffice[0].setDescription(getTestString(51));

    RPMExceptionMock[] expectedException =
    {
      createRPMException(400001,
                         testOffice[0].getClass().getName(),
                         "name",
                         testOffice[0].getID()),
      createRPMException(400001,
                         testOffice[0].getClass().getName(),
                         "description",
                         testOffice[0].getID())
    };
    // The office is still unsaved here, and its own ID goes into both expected errors.
    verifySaveMustFail(testOffice[0], null, expectedException);
  }
}
