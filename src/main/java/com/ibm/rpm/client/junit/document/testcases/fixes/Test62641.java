/*
 * Saves a new resource in a newly created pool, saves one document directly into the resource's
 * document folder, then reloads the resource and checks there is exactly one document. The scope
 * of the first save makes the document folder available as the parent for the second step. The
 * reload uses a separate scope so that the folder's children are requested only for the final
 * check.
 */
package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Test class to verify loading the document children of a resource.
 */
public class Test62641 extends ClientTestController {
    /**
     * Tests loading resource document children.
     * @throws Exception if error occurs.
     */
    public void testLoadResourceDocumentChildren() throws Exception {
        Resource resource = createResource();
        createResourceDocument(resource.getDocumentFolder());
        loadAndValidateDocuments(resource);
    }

    /**
     * Creates test resource
     * @return resource
     * @throws Exception
     */
    private Resource createResource() throws Exception {
        
        // The pool is created and saved first because the resource fixture is built with it as
        // parent.
        Pool parentPool = PoolFixture.createSaveFixture(this);

        Resource resource = ResourceFixture.createFixture(parentPool, null, this);
        ResourceScope resScope = new ResourceScope();
        resScope.setParent(new PoolScope());
        // Requesting the document folder on save matters here: the returned resource's folder
        // becomes the parent of the new document, and the assertion below fails if it is missing.
        resScope.setDocumentFolder(new DocumentScope());
        
        resource = (Resource) save(resource, resScope).getRpmObject();
        
        assertNotNull(resource);
        assertNotNull(resource.getDocumentFolder());
        
        return resource;
    }

    /**
     * creates resource document
     * @param parent resource document folder
     * @throws Exception
     */
    private void createResourceDocument(DocumentFolder parent) throws Exception {
        Document document = new Document();
        document.setName("Document 1");
        document.setParent(parent);
        
        DocumentScope docScope = new DocumentScope();
        // The document is saved on its own with its parent set, rather than by adding it to the
        // folder's children and saving the resource.
        docScope.setParent(new DocumentScope());
        
        document = (Document) save(document, docScope).getRpmObject();
        
        assertNotNull(document);
    }

    /**
     * Loads the resource with its document folder children. Checks number of loaded documents.
     * @param resource
     * @throws Exception
     */
    private void loadAndValidateDocuments(Resource resource) throws Exception {
        ResourceScope resScope = createScope();
        
        resource = (Resource) loadFromID(resource, resScope);
        
        validate(resource);
    }

    private ResourceScope createScope() {
        
        ResourceScope resScope = new ResourceScope();
        DocumentScope docScope = new DocumentScope();
        // The children scope refers to itself, so the folder's documents are requested at any
        // depth and not just the folder.
        docScope.setChildren(docScope);
        resScope.setDocumentFolder(docScope);
        
        return resScope;
    }

    private void validate(Resource resource) {
        
        assertNotNull(resource);
        assertNotNull(resource.getDocumentFolder());
        assertNotNull(resource.getDocumentFolder().getChildren());
        // Both sides are boxed as Integer, so this compares objects for equality; the expected
        // count is the single document saved above.
        assertEquals(new Integer(1), new Integer(resource.getDocumentFolder().getChildren().length));
        assertNotNull(resource.getDocumentFolder().getChildren()[0]);
    }
}
