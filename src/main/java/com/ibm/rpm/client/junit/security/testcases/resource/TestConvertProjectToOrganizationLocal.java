/*
 * Checks that converting a saved project to a work organization, and back, succeeds or fails
 * according to a resource's can-convert-project-to-organization right. The test method saves a
 * project, reloads it and takes its first resource task assignment, whose resource's rights get
 * toggled and whose role is given to a new resource. It flips that right, saves the resource with
 * a rights scope, and calls the two helpers, which issue conversions on the shared session. Each
 * branch restores the right and re-saves the original assignment before converting again.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.security.testcases.BaseSecurityTestLocal;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestConvertProjectToOrganizationLocal extends BaseSecurityTestLocal {

  public void test() {
  }

  public void DISABLED_BECAUSE_YOU_CANNOT_SET_YOURSELF_BACK_AS_PROJECT_MANAGER_testConvertProjectToOrganization()
      throws Exception {
    ResourceScope resScope = new ResourceScope();
    // The rights flag must be set on this scope so that saving the resource with it writes the
    // changed right.
    resScope.setResourceSecurityRights(true);
    WorkElementScope scope = new WorkElementScope();

    // save new project
    Project inputProject = (Project)WorkElementFixture
        .createSaveFixture(null, new Project(), scope, this);

    // load project with its resource task assignments
    scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
    // The project is reloaded by ID with an assignment scope so that its resource task assignments
    // are filled in; the first array element is taken.
    inputProject = (Project)(loadFromXpath(
        "/Project[id='" + inputProject.getID() + "']", scope, null, null, null, null, null, null,
        null, null, null, false))[0];
    // first resource task assignment is security role owner
    ResourceTaskAssignment originalAssignment = (inputProject).getResourceTaskAssignments()[0];

    // get CodeSecurityRole
    Resource res = originalAssignment.getResource();
    SecurityRole managerRole = originalAssignment.getSecurityRole();

    // get pool
    ResourceSecurityRights rights = res.getResourceSecurityRights();
    // A pool named DEMO_POOL must already exist for the new resource fixture to be created in it.
    Pool pool = (Pool)loadOneFromXpath("/Pool[name='DEMO_POOL']", null);

    // create resource
    Resource resource = ResourceFixture.createFixture(pool, null, this);
    resource = (Resource)save(resource, null).getRpmObject();

    // create resourceTaskAssignment for project
    ResourceTaskAssignment assignment = new ResourceTaskAssignment();
    // The new assignment gives the second resource the same role as the original assignment's
    // resource on this project.
    assignment.setParent(inputProject);
    assignment.setResource(resource);
    assignment.setSecurityRole(managerRole);
    save(assignment, null);


    // The right is read as a Boolean and unboxed, so a null value would throw here.
    Boolean original = rights.getCanConvertProjectToOrganization();
    if (original.booleanValue()) {
      // test pass
      convertMustSucceed(inputProject);

      // test fail - original: TRUE -> now: FALSE
      rights.setCanConvertProjectToOrganization(Boolean.FALSE);
      save(res, resScope);
      convertMustFail(inputProject);

      // save original assignment again
      save(originalAssignment, null);

      // test pass
      convertMustSucceed(inputProject);

      // set back original right
      rights.setCanConvertProjectToOrganization(Boolean.TRUE);
      save(res, resScope);
    }

    else {
      // test fail
      convertMustFail(inputProject);

      // test pass - original: FALSE -> now: TRUE
      rights.setCanConvertProjectToOrganization(Boolean.TRUE);
      save(res, resScope);
      convertMustSucceed(inputProject);

      // set back original right
      rights.setCanConvertProjectToOrganization(Boolean.FALSE);
      save(res, resScope);

      // save original assignment again
      save(originalAssignment, null);

      // test pass
      convertMustSucceed(inputProject);
    }
  }

  /**
   * The conversion must be refused, and the first reported error must have ID 400563; later errors
   * are not checked.
   */
  private void convertMustFail(Project inputProject) {
    // convert
    SingleResult result = getApplicationInterface().convertContainer(sessionid, inputProject,
      new WorkOrganization(), new WorkElementScope());

    assertFalse(result.isSuccessful());
    assertTrue(result.getErrors()[0].getErrorID() == 400563);
  }

  /**
   * Converts the project to a work organization and then back to a project, checking that both
   * calls succeed, return the expected type and keep the same ID. This leaves it a project, ready
   * for the next conversion.
   */
  private void convertMustSucceed(Project inputProject) {
    // convert
    SingleResult result = getApplicationInterface().convertContainer(sessionid, inputProject,
      new WorkOrganization(), new WorkElementScope());

    assertTrue(result.isSuccessful());
    assertTrue(result.getRpmObject() instanceof WorkOrganization);
    assertEquals(result.getRpmObject().getID(), inputProject.getID());

    // convert back
    result = getApplicationInterface().convertContainer(sessionid, result.getRpmObject(),
      new Project(), new WorkElementScope());

    assertTrue(result.isSuccessful());
    assertTrue(result.getRpmObject() instanceof Project);
    assertEquals(result.getRpmObject().getID(), inputProject.getID());
  }

}
