/*
 * Two tests save documents through the element that owns their folder. The first saves a proposal
 * with one deliverable, takes the deliverable returned by the save, adds a document to its
 * document folder and saves the deliverable again, then loads it by ID to find the document. The
 * second saves a client cost centre and saves it again with a new document that has an element
 * number, expecting error 400046. The save helper asks for the reloaded result each time, because
 * each test continues from the objects the save returns.
 */
package com.ibm.rpm.document;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import junit.framework.TestCase;

/**
 * Documents in the document folder of a work element and of a client, saved with their element
 * through Application, in process on the database stand-in: a task's document goes through the
 * project's 'WBS' root folder (SP_I_WBS, SP_I_DOC), and the save validates the documents it
 * carries (the folder is a composite field of its element).
 */
public class TestElementDocuments extends TestCase
{
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    /**
     * Saves in the test's session with ReloadResult, so the returned object carries IDs and the
     * parts the scope asks for, such as the document folder.
     */
    private SingleResult save(RPMObject object, RPMObjectScope scope)
    {
        return controller.appInterface.save(sessionID, object, scope, ReloadType.ReloadResult);
    }

    public void testDocumentOfADeliverableIsSavedAndLoadedWithIt() throws Exception
    {
        WorkElementScope scope = new WorkElementScope();
        scope.setDocumentFolder(new DocumentScope());
        // The scope serves as its own children's scope, so child elements at every depth are
        // loaded with their document folders.
        scope.setChildren(scope);
        Proposal proposal = new Proposal();
        proposal.setName("Documents " + System.nanoTime());
        Deliverable deliverable = new Deliverable();
        deliverable.setName("Deliverable");
        proposal.setChildren(new WorkElement[] {deliverable});
        SingleResult result = save(proposal, scope);
        assertNull(result.getErrors());
        // The reloaded deliverable is used from here on; its document folder came back because the
        // scope asked for it.
        deliverable = (Deliverable) ((Proposal) result.getRpmObject()).getChildren()[0];

        Document document = new Document();
        document.setName("Specification");
        // The document goes into the folder returned by the save, not a new one, so the next save
        // adds it to the existing folder.
        deliverable.getDocumentFolder().setChildren(new DocumentElement[] {document});
        DocumentScope documents = new DocumentScope();
        // The documents scope is its own children's scope, so the folder's contents are loaded
        // too.
        documents.setChildren(documents);
        WorkElementScope deliverableScope = new WorkElementScope();
        deliverableScope.setDocumentFolder(documents);
        result = save(deliverable, deliverableScope);
        assertNull(result.getErrors());

        // Loading by ID with the same scope returns the folder's children: exactly one, the new
        // document.
        DocumentElement[] loaded = ((Deliverable) controller.appInterface.loadFromID(sessionID, deliverable, deliverableScope)
                .getRpmObject()).getDocumentFolder().getChildren();
        assertEquals(1, loaded.length);
        assertEquals("Specification", loaded[0].getName());
    }

    /** a new document may not be given an element number (GenericDocumentCheckpoint), also when its client saves it */
    public void testElementNumberOfANewDocumentInAClientFolderIsRefused() throws Exception
    {
        ClientCostCenterScope scope = new ClientCostCenterScope();
        // With the document folder in scope, the reloaded client comes back with the folder the
        // document is then put into.
        scope.setDocumentFolder(new DocumentScope());
        ClientCostCenter client = new ClientCostCenter();
        client.setName("Client " + System.nanoTime());
        SingleResult result = save(client, scope);
        assertNull(result.getErrors());
        client = (ClientCostCenter) result.getRpmObject();

        Document document = new Document();
        document.setName("Contract scan");
        // The element number is the only unusual setting, so it is what the save refuses.
        document.setElementNumber(new Integer(1234));
        client.getDocumentFolder().setChildren(new DocumentElement[] {document});
        result = save(client, scope);
        assertNotNull(result.getErrors());
        // The refusal appears in the result's errors, with 400046 first, rather than as an
        // exception.
        assertEquals(400046, result.getErrors()[0].getErrorID());
    }
}
