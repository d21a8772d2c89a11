/*
 * Creates a resource in the static pool, loads its document folder and saves a new subfolder under
 * it. It then checks two load directions: from the subfolder up to its parent, and from the
 * resource down to its folder's children. The test method runs the helpers in this order because
 * each later step needs the object saved by an earlier one. Each load builds a fresh scope that
 * asks only for the relations the following assertions read.
 */
package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Class Test61792 tests loading a resource document folder and its children
 */
public class Test61792 extends ClientTestController {

    /**
     * Creates and saves a resource.
     * @return Resource resource
     */

    private Resource createSaveResource() throws Exception {
        // The pool is taken from the static fixture, while the resource is newly built under it
        // and saved with no scope.
        Pool pool = PoolFixture.retrieveStaticFixture(this);
        Resource resource = ResourceFixture.createFixture(pool, null, this);
        resource = (Resource) save(resource, null).getRpmObject();
        assertNotNull(resource);
        return resource;
    }

    /**
     * @param resource
     * @return document folder
     */
    private DocumentFolder loadResourceDocFolder(Resource resource) throws Exception {
        ResourceScope resourceScope = new ResourceScope();
       // A bare document scope requests the folder itself but not its children, which is all the
       // subfolder creation needs for its parent.
       resourceScope.setDocumentFolder(new DocumentScope());
        resource = (Resource) loadFromID(resource, resourceScope);
        assertNotNull(resource);
        assertNotNull(resource.getDocumentFolder());
        return resource.getDocumentFolder();
    }

    /**
     * Creates and saves a document folder
     * @param parent document folder
     * @return DocumentFolder document folder
     */

    private DocumentFolder createSaveDocumentFolder(DocumentElement parent) throws Exception {
        DocumentFolder docFolder = new DocumentFolder();
        docFolder.setName(HelperTestUtilities.createName());
        // Parenting the subfolder to the resource's root folder is what lets the later children
        // load of the resource find it.
        docFolder.setParent(parent);

        docFolder = (DocumentFolder) save(docFolder, null).getRpmObject();
        assertNotNull(docFolder);
        return docFolder;
    }

    /**
     * @param resource to retrieve all documents in resources document folders
     */

    private void loadAndValidateDocuments(Resource resource) throws Exception {
        ResourceScope resourceScope = new ResourceScope();
        DocumentScope documentScope = new DocumentScope();
        documentScope.setChildren(documentScope);
        resourceScope.setDocumentFolder(documentScope);
        resource = (Resource) loadFromID(resource, resourceScope);
        assertNotNull(resource);
        assertNotNull(resource.getDocumentFolder());
        assertNotNull(resource.getDocumentFolder().getChildren());
        // Exactly one child is expected, the subfolder this test saved under the new resource's
        // folder.
        assertTrue(resource.getDocumentFolder().getChildren().length == 1);
        assertNotNull(resource.getDocumentFolder().getChildren()[0]);
    }

    /**
     * @param documentElement for which parents have to be loaded
     */
    private void loadAndValidateParents(DocumentElement documentElement) throws Exception {
        DocumentScope documentScope = new DocumentScope();
        // The scope names itself as its parent scope, so the loaded element's parent is described
        // with the same settings at each level up.
        documentScope.setParent(documentScope);
        documentElement = (DocumentElement) loadFromID(documentElement, documentScope);
        assertNotNull(documentElement);
        assertNotNull(documentElement.getParent());
    }

    /**
     * Testcase testLoadResDocFolder
     */

    public void testLoadResDocFolder() throws Exception {
        Resource resource = createSaveResource();
        DocumentFolder parent = loadResourceDocFolder(resource);
        DocumentFolder docFolder = createSaveDocumentFolder(parent);
        loadAndValidateParents(docFolder);
        loadAndValidateDocuments(resource);

    }
}
