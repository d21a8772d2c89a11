/*
 * Switches the server to a resource-based security controller before the shared local security
 * setup runs, then gives subclasses helpers that find or build objects published to a template.
 * publishToTemplate runs a stored procedure on an object and reloads it by an XPath made from its
 * short class name and id. loadOrCreateProjectTemplate and createScopeTemplate first query for a
 * project or requirement already published to a template and return the first hit. If there is
 * none, they build one through the fixtures and pass it to publishToTemplate. The helpers rely on
 * the session prepared by setUp, so they are meant to be called from test methods.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.security.testcases.BaseSecurityTestLocal;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Extends BaseSecurityTestLocal for performing more explicit management of the
 * security on the server side.
 *
 */
public class BaseResourceSecurityTestLocal extends BaseSecurityTestLocal {

    /**
     * Override setUp() to use the ResourceBased security controller.
     *
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception {
        // The option is set before super.setUp() so that it is already in place when the base
        // setup runs.
        SpecificTestController.overrideOption("webServicesSecurityControllerClassName",
            "com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedSecurityControllerImpl");
        super.setUp();

        //assert that this is a local test
        assertTrue(this.getClass().getName().endsWith("Local"));
    }


    /**
     * Publish an object to a template through the SP_U_PUBLISHED stored
     * procedure, then reload it.
     *
     * @param publishedObject : RPMObject to publish, eg. a work element
     * @param parentTemplate : Resource under which the object is published
     * @return the published object, reloaded from the server
     */
    protected RPMObject publishToTemplate(RPMObject publishedObject,
        Resource parentTemplate)
        throws Exception {
        // The context carries only the operation name and is used solely for the stored procedure
        // call below.
        MessageContext ctx = fabricateBasicMessageContext("PublishToTemplate");

        String storedProcedureName ="SP_U_PUBLISHED";

        // The argument order is the object id, the publication kind, the id of the object's
        // current parent and the id of the template resource. The object must have a parent, or
        // getParent().getID() throws a NullPointerException.
        Object [] args = new Object []{//
                publishedObject.getID(),//
                "2",//PublishedType.TO_TEMPLATE,
                publishedObject.getParent().getID(),//
                parentTemplate.getID()};//

        //execute stored procedure
        ManagerUtil.executeProcedure(this.getClass(), ctx, storedProcedureName,
            args);

        //reload the publishedObject for the ID to be up to date.
        return loadOneFromXpath("/" +
            StringUtil.getShortClassName(publishedObject.getClass()) + "[id='" +
            args[0] + "']", null);

    }

    /**
     * Returns a project found as published to a template when the query yields a Project first; a
     * null result or a non-Project first element falls through to creating, saving and publishing
     * a new project under the static project fixture.
     */
    protected Project loadOrCreateProjectTemplate(Resource templates)
        throws Exception {

        WorkElementScope scope = new WorkElementScope();
        // The same scope, with an empty parent scope attached, serves the lookup, both fixture
        // calls and the save.
        scope.setParent(new WorkElementScope());

        RPMObject [] rpmObjects = loadFromXpath("/Project[published='ToTemplate']",
            scope);
        if (rpmObjects != null
            && rpmObjects[0] instanceof Project) {
            return (Project) rpmObjects[0];
        } else {
            //then create one
            GenericProject parent = (GenericProject) WorkElementFixture.retrieveStaticFixture(new Project(),
                    scope, this);
            Project projToSave = (Project) WorkElementFixture.createFixture(
                parent,
                new Project(), scope, this);

            // Passing true means the save must succeed. The object returned by the save, not
            // projToSave, is the one handed to publishToTemplate.
            Project rpmObject = (Project) saveAndValidate(projToSave, scope, true);

            rpmObject = (Project) publishToTemplate(rpmObject, templates);

            return rpmObject;
        }

    }


    /**
     * Despite its name, returns an already published requirement when the lookup finds one. The
     * lookup uses the parent scope, not scopeElementScope.
     */
    protected Requirement createScopeTemplate(Resource templates)
        throws Exception {
        ScopeElementScope scopeElementScope = new ScopeElementScope();
        ScopeElementScope parentScopeElementScope = new ScopeElementScope();
        scopeElementScope.setParent(parentScopeElementScope);

        RPMObject [] rpmObjects = loadFromXpath("/Requirement[published='ToTemplate']",
            parentScopeElementScope);
        if (rpmObjects != null
            && rpmObjects[0] instanceof Requirement) {
            return (Requirement) rpmObjects[0];
        } else {

            //then create one
            WorkElementScope parentOfParentScope = new WorkElementScope();
            // The scopes are linked in both directions so that the static project retrieved below
            // is loaded with its scope element.
            parentScopeElementScope.setChildren(scopeElementScope);
            parentScopeElementScope.setParent(parentOfParentScope);
            parentOfParentScope.setScopeElement(parentScopeElementScope);

            GenericProject parentOfParent = (GenericProject) WorkElementFixture.retrieveStaticFixture(
                    new Project(), parentOfParentScope, this);
            // The project's scope element is taken to be a ScopeFolder, and the requirement
            // fixture at index 0 is retrieved under it.
            ScopeFolder parent4NonUser = (ScopeFolder) parentOfParent.getScopeElement();

            Requirement rpmObject = 
                (Requirement) ScopeElementFixture.retrieveStaticFixture(parent4NonUser,
                    new Requirement(), scopeElementScope, 0, this);

            // Unlike the project path, the requirement is published without a separate save first.
            rpmObject = (Requirement) publishToTemplate(rpmObject, templates);

            return rpmObject;
        }
    }
}
