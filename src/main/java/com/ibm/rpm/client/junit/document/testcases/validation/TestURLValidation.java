/*
 * Checks server-side validation when saving a URL document. setUp saves a client cost center,
 * reloads it with a scope that includes its document folder, and hangs a new, unsaved UrlDocument
 * there. Each test changes that object and either expects the save to succeed and reload equal, or
 * to fail with the listed error codes. The URL's own fields are covered in addition to the parent
 * and length cases shared with the other document tests: the url length and two boolean link
 * flags.
 */
package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;

public class TestURLValidation extends GenericValidation {

    /**
     * Reset in setUp for each test; mainParent, taken from the reloaded cost center, is the parent
     * every test starts with.
     */
    private ClientCostCenter mainGrandParent;
    private DocumentFolder mainParent;
    private UrlDocument mainURL;

    protected void setUp() throws Exception {
        super.setUp();
        
        mainGrandParent = ClientCostCenterFixture
            .createSaveFixture(null, this);
        // The DocumentScope placed on the document folder makes the reload return the cost center
        // with its folder filled in for the next line.
        ClientCostCenterScope scope = new ClientCostCenterScope();
        scope.setDocumentFolder(new DocumentScope());
        mainGrandParent = (ClientCostCenter) loadFromID(mainGrandParent,
                scope);
        mainParent = mainGrandParent.getDocumentFolder();
        
        // Left unsaved so each test can change it before the one save it checks.
        mainURL = new UrlDocument();
        mainURL.setParent(mainParent);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testFailureWithoutParent() throws AssertionError, Exception {
        // A null parent must yield code 400018 on the "parent" field.
        mainURL.setParent(null);

        RPMExceptionMock[] expectedExceptions = { this.createRPMException(
                400018, mainURL.getClass().getName(), "parent", mainURL
                        .getID()) };

        verifySaveMustFail(mainURL, null, expectedExceptions);
    }

    public void testFailureWithInvalidParent() throws AssertionError,
            Exception {
        // A parent of the wrong container type yields 400015 instead.
        Education wrongParent = new Education();

        mainURL.setParent(wrongParent);

        RPMExceptionMock[] expectedExceptions = { this.createRPMException(
                400015, mainURL.getClass().getName(), "parent", mainURL
                        .getID()) };

        verifySaveMustFail(mainURL, null, expectedExceptions);
    }

    public void testFailureWithInvalidBooleans() throws AssertionError,
        Exception {
        // Setting processLink and RUPLink to TRUE together must fail, with code 400008 reported
        // separately for each of the two flags.
        mainURL.setProcessLink(Boolean.TRUE);
        mainURL.setRUPLink(Boolean.TRUE);

        RPMExceptionMock[] expectedExceptions = {
                this.createRPMException(400008, mainURL.getClass()
                        .getName(), "processLink", mainURL.getID()),
                this.createRPMException(400008, mainURL.getClass()
                        .getName(), "RUPLink", mainURL.getID()) };

        this.verifySaveMustFail(mainURL, null, expectedExceptions);
    }
        
    public void testSuccessValidation() throws AssertionError, Exception {
        // The url field takes the same 255 as name and keywords; every value here is one below the
        // one used in testFailureValidation, so together the tests pin each limit.
        mainURL.setName(this.getTestString(255));
        mainURL.setUrl(this.getTestString(255));
        mainURL.setKeywords(this.getTestString(255));
        mainURL.setReferenceNumber(this.getTestString(50));
        mainURL.setSummary(this.getTestString(1024));

        // The saved result replaces mainURL, so the reload is keyed on what the save returned and
        // the compare checks it against the stored copy.
        mainURL = (UrlDocument) saveMustSucceed(mainURL,
                UrlDocument.class, null);

        RPMObject rpmObject = this.loadFromID(mainURL, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof UrlDocument);
        
        DocumentElementFixture.compare(mainURL, (UrlDocument) rpmObject, null);
    }

    public void testFailureValidation() throws AssertionError, Exception {
        mainURL.setName(this.getTestString(256));
        mainURL.setUrl(this.getTestString(256));
        mainURL.setKeywords(this.getTestString(256));
        mainURL.setReferenceNumber(this.getTestString(51));
        mainURL.setSummary(this.getTestString(1025));

        // Five 400001 errors are expected from one save, one for each field pushed one past its
        // limit.
        RPMExceptionMock[] expectedExceptions = {
                this.createRPMException(400001, mainURL.getClass()
                        .getName(), "name", mainURL.getID()),
                this.createRPMException(400001, mainURL.getClass()
                        .getName(), "url", mainURL.getID()),
                this.createRPMException(400001, mainURL.getClass()
                        .getName(), "keywords", mainURL.getID()),
                this.createRPMException(400001, mainURL.getClass()
                        .getName(), "referenceNumber", mainURL.getID()),
                this.createRPMException(400001, mainURL.getClass()
                        .getName(), "summary", mainURL.getID()) };

        this.verifySaveMustFail(mainURL, null, expectedExceptions);
    }

}
