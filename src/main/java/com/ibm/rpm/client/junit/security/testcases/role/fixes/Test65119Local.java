/*
 * Checks that the view and edit WBS-priority flags of a project role govern a project's priority
 * while its probability percentage stays viewable and editable. The test prepares a Project with
 * opportunity data in scope, raises both values by 2 and checks that they persist. It then revokes
 * both priority flags and expects priority to load as null while probability still loads and
 * saves. Finally it grants the flags again and expects the earlier priority back alongside a
 * further probability change. Example: a starting priority of 3 is saved as 5, loads as null while
 * the flags are off, and loads as 5 again afterwards.
 */
package com.ibm.rpm.client.junit.security.testcases.role.fixes;

import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class Test65119Local extends BaseRoleSecurityTestLocal 
{
	public void testEditProjectPriority() throws Exception 
	{
	    WorkElementScope projectScope = new WorkElementScope();
	    // Opportunity data is requested because both values are read from the prepared project,
	    // and intValue() would throw if either came back null.
	    projectScope.setOpportunity(true);
	    ProjectSecurityRole projectSecurityRole = 
	        (ProjectSecurityRole) prepareSecurityRole(Project.class, true);
	    GenericProject testProject = 
	    	(GenericProject) prepareContainer
	    		(new Project(), null, projectScope, securityTestUser, projectSecurityRole);
	    
	    // This raised value is kept in priority and compared again at the very end, after the
	    // permissions are restored.
	    Integer priority = new Integer(testProject.getPriority().intValue() + 2);
	    testProject.setPriority(priority);
	    Integer probabilityPercent = new Integer(testProject.getProbabilityPercent().intValue() + 2);
	    testProject.setProbabilityPercent(probabilityPercent);
	    saveAndValidate(testProject, projectScope, true);
	    GenericProject reloadedProject = (GenericProject)loadFromID(testProject, null);
	    assertEquals(priority.intValue(), reloadedProject.getPriority().intValue());
	    assertEquals(probabilityPercent.intValue(), reloadedProject.getProbabilityPercent().intValue());
	    
	    // Revoke View/Edit priority permissions.
	    projectSecurityRole.setCanViewWBSPriority(Boolean.FALSE);
	    projectSecurityRole.setCanEditWBSPriority(Boolean.FALSE);
	    projectSecurityRole = (ProjectSecurityRole)updateSecurityRole(projectSecurityRole);
	    // Reloaded with a null scope after the revoke; the asserts below expect priority to be
	    // withheld and probability to be present.
	    reloadedProject = (GenericProject)loadFromID(testProject, null);
	    // Priority cannot be viewed
	    assertNull(reloadedProject.getPriority());  
	    // Probability can be viewed
	    assertNotNull(reloadedProject.getProbabilityPercent());
	    // Probability can still be edited without priority permissions
	    probabilityPercent = new Integer(reloadedProject.getProbabilityPercent().intValue() + 2);
	    reloadedProject.setProbabilityPercent(probabilityPercent);
	    // This save sends the reloaded project whose priority is null; the final check that
	    // priority still equals the earlier value shows the null did not overwrite it.
	    saveAndValidate(reloadedProject, projectScope, true);
	    reloadedProject = (GenericProject)loadFromID(testProject, null);
	    assertNull(reloadedProject.getPriority());
	    // Probability can be edited.
	    assertEquals(probabilityPercent.intValue(), reloadedProject.getProbabilityPercent().intValue());
	    
	    // Grant edit/view priority permission
	    projectSecurityRole.setCanViewWBSPriority(Boolean.TRUE);
	    projectSecurityRole.setCanEditWBSPriority(Boolean.TRUE);
	    projectSecurityRole = (ProjectSecurityRole)updateSecurityRole(projectSecurityRole);
	    reloadedProject = (GenericProject)loadFromID(testProject, null);
	    // Priority can be viewed
	    assertEquals(priority.intValue(), reloadedProject.getPriority().intValue());
	    // Probability can be edited while priority is kept.
	    probabilityPercent = new Integer(reloadedProject.getProbabilityPercent().intValue() + 2);
	    reloadedProject.setProbabilityPercent(probabilityPercent);
	    // The asserts after this save read reloadedProject itself, not a fresh reload from the
	    // server.
	    saveAndValidate(reloadedProject, projectScope, true);
	    assertEquals(priority.intValue(), reloadedProject.getPriority().intValue());
	    assertEquals(probabilityPercent.intValue(), reloadedProject.getProbabilityPercent().intValue());
	}
}
