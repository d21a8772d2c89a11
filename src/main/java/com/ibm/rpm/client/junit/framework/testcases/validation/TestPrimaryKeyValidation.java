package com.ibm.rpm.client.junit.framework.testcases.validation;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.framework.testcases.util.PackageUtil;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.util.ArrayList;

import junit.framework.Assert;

/**
 * <p>
 * Test case to validate a number of primary key properties of the RPMWebService
 */
public class TestPrimaryKeyValidation extends GenericValidation {

  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * This test will instantiate every RPMObject class found and attempt
   * to load the object with no PK Fields. This should return a RPMException 400549
   * for every object which could be queried.
   * @throws Exception
   */
  public void testAllRPMObjects() throws Exception {
    // The class list depends on which "containers" packages are already loaded, so the test's
    // coverage can vary with test order.
    ArrayList rpmObjects = PackageUtil.getAllRPMObjectClasses();
    StringBuffer failedContainers = new StringBuffer();
    for (int i = 0; i < rpmObjects.size(); i++) {
      try {
        // Abstract classes and classes without a no-arg constructor are skipped through
        // InstantiationException; IllegalAccessException is not caught and ends the test.
        RPMObject testMissingAllKeys = (RPMObject)((Class)rpmObjects.get(i)).newInstance();
        // try to load with invalid PK property
        RPMExceptionMock expectedExceptions = createRPMException(400549, testMissingAllKeys.getClass()
            .getName());
        // The false argument makes it return a message instead of failing at once, so every
        // failing container is collected into one report.
        failedContainers.append(verifyLoadFromIDMustFail(testMissingAllKeys, null, expectedExceptions, false));
      } catch (InstantiationException e) {
        // classes that cannot be instantiated are skipped
      }
    }
    if (failedContainers.length() != 0) {
      Assert.fail("The following container(s) are not validated correctly:\n" + failedContainers.toString());
    }
  }

  /**
   * Test to query an AttributeAssignment with PK set to null.
   * @throws Exception
   */
  public void testAttributeAssignment() throws Exception {
    ClientCostCenterScope mainScope = new ClientCostCenterScope();
    mainScope.setAttributeAssignments(true);
    // The fixture is built only to create an AttributeAssignment on the server; the object loaded
    // below is a fresh one, not the fixture's.
    ClientCostCenter mainCCC = ClientCostCenterFixture.createFixture(mainScope, this);
    // validate the newly created AttributeAssignment.
    assertNotNull(mainCCC.getAttributeAssignments());
    assertNotNull(mainCCC.getAttributeAssignments()[0]);
    AttributeAssignment mainMissing1Key = new AttributeAssignment();
    mainMissing1Key.setID(null);
    // try to load with invalid PK property
    RPMExceptionMock expectedExceptions = createRPMException(400549, mainMissing1Key.getClass().getName());
    verifyLoadFromIDMustFail(mainMissing1Key, null, expectedExceptions);
  }
  
  /**
   * Test to query a ContactGroupAssignment with PK set to null.
   * @throws Exception
   */
  public void testContactGroupAssignment() throws Exception {
    ResourceScope mainScope = new ResourceScope();
    mainScope.setContactGroupAssignments(true);
    Pool mainPool = PoolFixture.createSaveFixture(this);
    Resource mainResource = ResourceFixture.createFixture(mainPool, mainScope, this);
    // validate the newly created ContactGroupAssignment.
    assertNotNull(mainResource.getContactGroupAssignments());
    assertNotNull(mainResource.getContactGroupAssignments()[0]);
    ContactGroupAssignment mainMissing1Key = mainResource.getContactGroupAssignments()[0];
    // Clearing the ID of a real saved assignment leaves its other fields set, so the missing key
    // alone should cause error 400549.
    mainMissing1Key.setID(null);
    // try to load with invalid PK property
    RPMExceptionMock expectedExceptions = createRPMException(400549, mainMissing1Key.getClass().getName());
    verifyLoadFromIDMustFail(mainMissing1Key, null, expectedExceptions);
  }
  
  /**
   * Test to query a GeographicalAssignment with PK set to null.
   * @throws Exception
   */
  public void testGeographicalAssignment() throws Exception {
    ResourceScope mainScope = new ResourceScope();
    mainScope.setGeographicalAssignment(true);
    Pool mainPool = PoolFixture.createSaveFixture(this);
    Resource mainResource = ResourceFixture.createFixture(mainPool, mainScope, this);
    // validate the newly created GeographicalAssignment.
    assertNotNull(mainResource.getGeographicalAssignment());
    GeographicalAssignment mainMissing1Key = mainResource.getGeographicalAssignment();
    mainMissing1Key.setID(null);
    // try to load with invalid PK property
    RPMExceptionMock expectedExceptions = createRPMException(400549, mainMissing1Key.getClass().getName());
    verifyLoadFromIDMustFail(mainMissing1Key, null, expectedExceptions);
  }
  
  /**
   * Test to query an OrganizationalAssignment with PK set to null.
   * @throws Exception
   */
  public void testOrganizationalAssignment() throws Exception {
    ResourceScope mainScope = new ResourceScope();
    mainScope.setOrganizationalAssignment(true);
    Pool mainPool = PoolFixture.createSaveFixture(this);
    Resource mainResource = ResourceFixture.createFixture(mainPool, mainScope, this);
    // validate the newly created OrganizationalAssignment.
    assertNotNull(mainResource.getOrganizationalAssignment());
    OrganizationalAssignment mainMissing1Key = mainResource.getOrganizationalAssignment();
    mainMissing1Key.setID(null);
    // try to load with invalid PK property
    RPMExceptionMock expectedExceptions = createRPMException(400549, mainMissing1Key.getClass().getName());
    verifyLoadFromIDMustFail(mainMissing1Key, null, expectedExceptions);
  }
  
  /**
   * Test to query an RtfAssignment with PK set to null.
   * @throws Exception
   */
  public void testRtfAssignment() throws Exception {
    ClientCostCenterScope mainScope = new ClientCostCenterScope();
    mainScope.setRtfAssignments(true);
    ClientCostCenter mainCCC = ClientCostCenterFixture.createFixture(mainScope, this);
    // validate the newly created RtfAssignment.
    assertNotNull(mainCCC.getRtfAssignments());
    assertNotNull(mainCCC.getRtfAssignments()[0]);
    RtfAssignment mainMissing1Key = mainCCC.getRtfAssignments()[0];
    mainMissing1Key.setID(null);
    // try to load with invalid PK property
    RPMExceptionMock expectedExceptions = createRPMException(400549, mainMissing1Key.getClass().getName());
    verifyLoadFromIDMustFail(mainMissing1Key, null, expectedExceptions);
  }
}
