package com.ibm.rpm.client.junit.applicationadministration.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Testcase for loading Users.
 * 
 */
public class TestRATLC00252745 extends ClientTestController
{
  private Proposal proposal;
  
  /* (non-Javadoc)
   * @see com.ibm.rpm.client.junit.ClientTestController#setUp()
   */
  protected void setUp() throws Exception
  {
    super.setUp();
    // The proposal is saved first so the task can be created under it; the field is then reloaded
    // by the scope test.
    proposal = (Proposal)createSaveWorkElement(new Proposal(), null);
    createSaveWorkElement(new Task(), proposal);
  }
  
  /**
   * Scope the users and resources that are to be loaded
   * Create the xpath 
   * Load the scoped user/resource and verify the security group for not being null
   */
  public void testLoadResource() throws Exception
  {
    loadAndValidateAdminUser();
    loadAndValidateNormalUser();
  }
  
  //scope admin user and verify the security group for not being null
  private void loadAndValidateAdminUser() throws Exception
  {
    String admin_username = RpmTestProperties.getProperty("rpm.test.user.name");//admin level user name
    loadAndValidateResource(admin_username);
  }
  
  //scope normal user and verify the security group for not being null
  private void loadAndValidateNormalUser() throws Exception
  {
    String sec_username = RpmTestProperties.getProperty("rpm.test.security.user.name");//this user level user
    loadAndValidateResource(sec_username);
  }
  /**
   * Set nested sub scope of workElements to children and parent
   * Load the scoped parent element 
   * Verify if the children and parent are not null elements
   * Verify the workElement for having documentFolder not null
   */
  public void testLoadObjectWithDifferentScopesInSingleCall()throws Exception
  {
    WorkElementScope workElementScope = new WorkElementScope();
    WorkElementScope childrenScope = new WorkElementScope();
    WorkElementScope parentScope = new WorkElementScope(); 
    parentScope.setDocumentFolder(new DocumentScope());
    
    WorkElementScope childrenScope1= new WorkElementScope();  
    childrenScope1.setParent(parentScope);
    childrenScope1.setChildren(new WorkElementScope());
    
    // This closes a loop: parentScope asks for children with childrenScope1, whose parent scope is
    // parentScope again. The test checks that one load with such repeated nested scopes still
    // returns every requested part.
    parentScope.setChildren(childrenScope1);
    childrenScope.setParent(parentScope);
    workElementScope.setChildren(childrenScope);
    
    proposal=(Proposal)loadFromID(proposal,workElementScope);
    assertNotNull(proposal);
    assertNotNull(proposal.getChildren());
    // setUp saves exactly one task under the proposal, so exactly one child is expected.
    assertTrue(proposal.getChildren().length==1);
    assertNotNull(proposal.getChildren()[0]);
    assertNotNull(proposal.getChildren()[0].getParent());
    // The child's parent is the proposal itself, and only parentScope asks for a document folder,
    // so a non-null folder shows that scope was applied on the child-to-parent path.
    assertNotNull(((Proposal)proposal.getChildren()[0].getParent()).getDocumentFolder());
  }
  
  private WorkElement createSaveWorkElement(WorkElement baseElement, WorkElement parent) throws Exception
  {
    baseElement = WorkElementFixture.createSaveFixture(parent, baseElement, null, this);
    assertNotNull(baseElement);
    return baseElement;
  }
  
  private void loadAndValidateResource(String username) throws Exception
  {
    String xPath = new StringBuffer().append("/Resource [username = '").append(username).append("']").toString();
    ResourceScope resourceScope = new ResourceScope();                      //create the resource scope
    // The security group sub-scope requests the group as part of the load; the last assertion
    // depends on it.
    resourceScope.setSecurityGroup(new SecurityGroupScope());              //create the security group scope and pass as parameter
    Resource resource = (Resource)loadOneFromXpath(xPath, resourceScope); //load the resource based on XPATH
    assertNotNull(resource);                                             //asserting for not null value of resource
    assertNotNull(resource.getSecurityGroup());                         //asserting for not null value of securitygroup
  }
}
