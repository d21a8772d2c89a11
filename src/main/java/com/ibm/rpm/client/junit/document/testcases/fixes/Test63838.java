package com.ibm.rpm.client.junit.document.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Class Test63838 tests loading a resource together with its document folder children.
 */
public class Test63838 extends ClientTestController {

    /**
     * Tests loading of Resource which has DocumentFolder with non-null children.
     */
    public void testLoadResourceWithDocumentFolderChildren() throws Exception {
        // The document scope starts without children, so the resource is saved and returned with
        // its folder only.
        ResourceScope resourceScope = new ResourceScope();

        DocumentScope documentScope = new DocumentScope();
        resourceScope.setDocumentFolder(documentScope);

        // Save Resource.
        Resource resource = ResourceFixture.createSaveFixture(resourceScope, this);

        // One document is saved under the resource's document folder.
        DocumentElementFixture.createSaveFixture(resource.getDocumentFolder(), new Document(), 0, null, this);

        // Load the document folder children as well.
        resourceScope.getDocumentFolder().setChildren(new DocumentScope());

        resource = (Resource) loadFromID(resource, resourceScope);

        assertNotNull(resource);
        assertNotNull(resource.getDocumentFolder());
        // Only non-null children are required, and no exact count is checked.
        assertNotNull(resource.getDocumentFolder().getChildren());
    }
}
