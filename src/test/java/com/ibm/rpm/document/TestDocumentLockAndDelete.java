/*
 * Gives each test a new document: setUp logs in, then creates a project and a document in its root
 * document folder over direct JDBC with stored procedures, keeping the document's ID and the
 * folder's ID in fields. The tests then lock and unlock that document, delete it and check it no
 * longer loads, or save a URL document with both link flags into the same folder and expect a
 * refusal. The project name ends with System.nanoTime, so each setUp uses a new name. Refusals
 * come back in the result's errors, not as exceptions.
 */
package com.ibm.rpm.document;

import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.document.types.DocumentStatusType;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import junit.framework.TestCase;

/**
 * Locking, unlocking and deleting a document through Application, in process on the database
 * stand-in (SP_LOCK_DOC, SP_D_DOC), on a document of a new project's root folder; and the rule of a URL
 * document's link flags.
 */
public class TestDocumentLockAndDelete extends TestCase
{
    /**
     * The resource ID passed as the creating user to both stored procedures.
     */
    private static final String ADMIN_ID = "1000000000000000000000000000001A";

    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;
    /**
     * Holds only the ID and context name set in setUp; the tests pass it to the interface as it
     * is.
     */
    private Document document;
    /**
     * Set by createDocument along the way, for the URL document test that saves into the same
     * folder.
     */
    private String folderId;

    protected void setUp() throws Exception
    {
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
        document = new Document();
        // createDocument runs after login, but through its own JDBC connection rather than the
        // session.
        document.setID(createDocument());
        // The same context name is given to the folder in the URL document test.
        document.setContextName("Wbs_Document");
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testLockAndUnlock() throws Exception
    {
        SingleResult locked = controller.appInterface.lockDocument(sessionID, document);
        // The lock result carries the document with its new status.
        assertEquals(DocumentStatusType.Locked, ((Document) locked.getRpmObject()).getDocumentStatus());

        SingleResult again = controller.appInterface.lockDocument(sessionID, document);
        // A second lock by the same session is refused, with 402003 as the first error in the
        // result.
        assertEquals(402003, again.getErrors()[0].getErrorID());

        SingleResult unlocked = controller.appInterface.unLockDocument(sessionID, document);
        // Unlocking sets the status back to NotCheckedOut.
        assertEquals(DocumentStatusType.NotCheckedOut, ((Document) unlocked.getRpmObject()).getDocumentStatus());
    }

    public void testDeletedDocumentIsNotLoaded() throws Exception
    {
        Result deleted = controller.appInterface.delete(sessionID, document);
        // The delete is checked with isSuccessful, and the load that follows must return no
        // object.
        assertTrue(deleted.isSuccessful());
        assertNull(controller.appInterface.loadFromID(sessionID, document, new DocumentScope()).getRpmObject());
    }

    /** a URL document cannot be both a process link and a RUP link (its own checkpoint, URLCheckpoint) */
    public void testUrlDocumentLinkFlagsRefused() throws Exception
    {
        DocumentFolder folder = new DocumentFolder();
        folder.setID(folderId);
        folder.setContextName("Wbs_Document");
        UrlDocument url = new UrlDocument();
        url.setName("Both links");
        url.setParent(folder);
        url.setProcessLink(Boolean.TRUE);
        url.setRUPLink(Boolean.TRUE);
        // Setting both flags makes the save answer errors, the first of them 400008, instead of
        // throwing.
        SingleResult saved = controller.appInterface.save(sessionID, url, null, ReloadType.ReloadResult);
        assertNotNull(saved.getErrors());
        assertEquals(400008, saved.getErrors()[0].getErrorID());
    }

    /** a project (SP_I_WBS) and a document in its root folder (SP_I_DOC) */
    private String createDocument() throws Exception
    {
        // The driver class is loaded first, then a connection opened with the URL, user and
        // password from the test properties.
        Class.forName(RpmTestProperties.getProperty("rpm.test.db.driver.name"));
        Connection c = DriverManager.getConnection(RpmTestProperties.getProperty("rpm.test.db.connect.url"),
                RpmTestProperties.getProperty("rpm.test.db.user.name"), RpmTestProperties.getProperty("rpm.test.db.user.password"));
        try {
            CallableStatement call = c.prepareCall("{call SP_I_WBS(?, ?, ?, ?)}");
            // The nanoTime suffix keeps each project name distinct across tests and runs.
            call.setString(1, "Lock project " + System.nanoTime());
            call.setNull(2, java.sql.Types.VARCHAR);
            call.setInt(3, 1);
            call.setString(4, ADMIN_ID);
            // SP_I_WBS answers a row whose second column is the new project's ID, which the folder
            // query uses.
            ResultSet rs = call.executeQuery();
            rs.next();
            // The project's document at level 2 is taken as its root folder; its ID is kept in
            // folderId and passed to SP_I_DOC.
            ResultSet folder = c.createStatement().executeQuery("SELECT ELEMENT_ID FROM TMT_DOCUMENTS WHERE LEVEL_ID = 2 AND PROJECT_ID = '"
                    + rs.getString(2) + "'");
            folder.next();
            folderId = folder.getString(1);
            call = c.prepareCall("{call SP_I_DOC(4, 'Minutes', ?, NULL, 14, ?)}");
            call.setString(1, folder.getString(1));
            call.setString(2, ADMIN_ID);
            rs = call.executeQuery();
            rs.next();
            // The second column of SP_I_DOC's row is the new document's ID, which setUp gives the
            // test document.
            return rs.getString(2);
        } finally {
            // The connection is closed in finally even if a procedure or query throws.
            c.close();
        }
    }
}
