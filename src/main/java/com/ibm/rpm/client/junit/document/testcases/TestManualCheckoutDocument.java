/*
 * Tests manual check-out and check-in of a word-processing document. setUp saves a Proposal
 * parent, then inserts and saves a WPDoc under the parent's document folder using a scope built by
 * the fixture. The test loads that document by ID into a fresh WPDoc, checks it out, renames it,
 * saves it and checks it in.
 */
package com.ibm.rpm.client.junit.document.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Tests manual check-out and check-in of a document.
 */
public class TestManualCheckoutDocument extends ClientTestController {
    
    private static final int NB_MAX_LEVELS = 2;
    private final static int NB_CHILDREN_BY_LEVEL = 1;
    private final static int DELTA_CHILDREN_BY_LEVEL = 1;
    /**
     * Built once in setUp and reused both to insert the document and to load it in the test.
     */
    private DocumentScope mainScope;
    Proposal parent = new Proposal();
    DocumentElement documentElement = null;
    
    public void setUp () throws Exception {
        super.setUp();
        
        documentElement = new WPDoc();
        
        // ------ create a DocumentScope to load child documents ---------------
        mainScope = DocumentElementFixture.createScope(documentElement,
            NB_CHILDREN_BY_LEVEL, NB_MAX_LEVELS, DELTA_CHILDREN_BY_LEVEL);
        
        // ------ Create the parent for documents. -----------
        parent = (Proposal) DocumentElementFixture.createSaveParent(parent, this);
        
        // The ID is null, so the save in insertDocumentElement creates a new element rather than
        // targeting an existing one.
        documentElement.setID(null);
        documentElement = insertDocumentElement(documentElement, this.mainScope);
    }
    
    public void tearDown () throws Exception {
        super.tearDown();
    }
    
    public void testDocTimelessCheckout () throws Exception {
        WPDoc documentElement2 = new WPDoc();
        
        // Only the ID is copied, so the test works on a copy loaded from the server, not on the
        // instance inserted in setUp.
        documentElement2.setID(documentElement.getID());
        
        disableAutomaticCheckout();
        
        // give the scope an empty parent scope before loading the document
        mainScope.setParent(new RPMObjectScope());

        documentElement2=(WPDoc)loadFromID(documentElement2, mainScope);
        
        
        // Check-out must come before save, and check-in after it, so the rename is saved while the
        // document is checked out.
        checkOut(documentElement2,true);
        
        documentElement2.setName("toto");
        
        save(documentElement2, null);
        
        checkIn(documentElement2);
    }
    
    // ************* fixtures methods ************* //
    private DocumentElement insertDocumentElement (DocumentElement documentElement,
            DocumentScope scope) throws Exception {
        
        // Builds the fixture under the parent's document folder and saves it with the given scope.
        // It returns the saved copy so that callers get the ID the save returns.
        RPMObject parentDocumentElement = DocumentElementFixture
                .getParentDocumentFolder(parent);
        
        // create the document tree
        documentElement = DocumentElementFixture.createFixture(
                parentDocumentElement,
                documentElement,
                1, scope, this);
        
        // Only GenericDocument instances get the visible-at-parent flag before saving.
        if(documentElement instanceof GenericDocument) {
            ((GenericDocument)documentElement).setVisibleAtParent(new Boolean(true));
        }
        // save DocumentElement
        DocumentElement returnedDocumentElem = (DocumentElement) save(
                documentElement, scope).getRpmObject();
        
        return returnedDocumentElem;
    }
    
}
