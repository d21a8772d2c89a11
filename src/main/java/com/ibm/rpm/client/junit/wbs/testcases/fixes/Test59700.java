/*
 * Loads the static project fixture and finds its scope folder by an xpath matching the project's
 * name. It then saves a new requirement under that folder and reloads the requirement by ID with a
 * filter that excludes the published-to-template value, expecting a result.
 */
package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

/**
 * Validates loading requirements by xpath in a WBS Project. 
 * A requirement saved under the project's scope folder must be found when
 * filtering out elements published to template.
 */
public class Test59700 extends ClientTestController 
{

   public void test() throws Exception
   { 
      Project project = (Project)WorkElementFixture.retrieveStaticFixture(new Project(), this);
      String xpath = "/ScopeFolder[@name='"+ project.getName() + "']";
      RPMObject[] loadResult = loadFromXpath(xpath, null);
      assertNotNull(loadResult);
      assertNotNull(loadResult[0]);
      
      ScopeFolder scopeFolder = (ScopeFolder) loadResult[0];
      Requirement req = new Requirement();
      req.setName(HelperTestUtilities.createName());
      req.setParent(scopeFolder);
      save(req, null);
      
      // The filter compares against the string form of ProjectPublishedType.ToTemplate, so the
      // requirement is found only if its published value differs from it.
      xpath = "/Requirement[@id='" + req.getID() + "' and @published !='" + ProjectPublishedType.ToTemplate + "']";
      loadResult = loadFromXpath(xpath, null);
      assertNotNull(loadResult);
      assertNotNull(loadResult[0]);
   }
}
