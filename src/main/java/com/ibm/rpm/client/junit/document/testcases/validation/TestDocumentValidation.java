/*
 * Checks save validation for a Document placed in a document folder. setUp saves a client cost
 * center, reloads it with a scope that includes its document folder and puts a new, unsaved
 * document under that folder. Tests cover a missing or wrong-typed parent and string lengths at
 * and one past their limits for name, keywords, reference number and summary. They also cover
 * fields that may not be changed on a stored document: locked, element number and the two revision
 * numbers. Each read-only test saves first, alters one value and expects a single error, code
 * 400046, on that field.
 */
package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.client.junit.clientcostcenters.fixtures.ClientCostCenterFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Education;

public class TestDocumentValidation extends GenericValidation 
{
    private ClientCostCenter mainGrandParent;
    private DocumentFolder mainParent;
    private Document mainDocument;

    protected void setUp() throws Exception 
    {
        super.setUp();
        
        mainGrandParent = ClientCostCenterFixture.createSaveFixture(null, this);
        
        // The DocumentScope on the document folder asks loadFromID to fill in the folder, which
        // getDocumentFolder then returns as the parent used by every test.
        ClientCostCenterScope ccScope = new ClientCostCenterScope();
        ccScope.setDocumentFolder(new DocumentScope());
        
        // The fixture object is replaced by the reloaded copy, because the folder is read from the
        // reload.
        mainGrandParent = (ClientCostCenter)loadFromID(mainGrandParent, ccScope);
        
        mainParent =  mainGrandParent.getDocumentFolder();
        mainDocument = new Document();
        
        mainDocument.setParent(mainParent);
    }

    protected void tearDown() throws Exception 
    {
        super.tearDown();
    }

    public void testFailureWithoutParent() throws AssertionError, Exception
    {
        mainDocument.setParent(null);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400018, mainDocument.getClass().getName(), 
                "parent", mainDocument.getID());
        
        verifySaveMustFail(mainDocument, null, expectedExceptions);
    }

    public void testFailureWithInvalidParent() throws AssertionError, Exception
    {
        // An Education as parent must be refused with code 400015 on "parent".
        Education wrongParent = new Education();
        
        mainDocument.setParent(wrongParent);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400015, mainDocument.getClass().getName(), 
                "parent", mainDocument.getID());
        
        verifySaveMustFail(mainDocument, null, expectedExceptions);
    }

    public void testSuccessValidation() throws AssertionError, Exception
    {
    	// The limits across the two tests are: name and keywords pass at 255 and fail at 256,
    	// reference number at 50 and 51, summary at 1024 and 1025.
    	mainDocument.setName(getTestString(255));
        mainDocument.setKeywords(getTestString(255));
        mainDocument.setReferenceNumber(getTestString(50));
        mainDocument.setSummary(getTestString(1024));
        
        mainDocument = (Document)saveMustSucceed(mainDocument, Document.class, null);
    	
    	RPMObject rpmObject = loadFromID(mainDocument, null);
    	
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Document);
    	
    	DocumentElementFixture.compare(mainDocument, (Document)rpmObject, null);
    }
    
    public void testFailureValidation() throws AssertionError, Exception
    {
    	mainDocument.setName(getTestString(256));
        mainDocument.setKeywords(getTestString(256));
        mainDocument.setReferenceNumber(getTestString(51));
        mainDocument.setSummary(getTestString(1025));
    	
    	// All four fields are past their limits in one save, so four errors are expected, each
    	// with code 400001, listed as name, keywords, referenceNumber, summary.
    	RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[4];
    	
        expectedExceptions[0] = createRPMException(400001, mainDocument.getClass().getName(), 
                "name", mainDocument.getID());
        
        expectedExceptions[1] = createRPMException(400001, mainDocument.getClass().getName(), 
                "keywords", mainDocument.getID());
        
        expectedExceptions[2] = createRPMException(400001, mainDocument.getClass().getName(), 
                "referenceNumber", mainDocument.getID());
        
        expectedExceptions[3] = createRPMException(400001, mainDocument.getClass().getName(), 
                "summary", mainDocument.getID());
        
        verifySaveMustFail(mainDocument, null, expectedExceptions);
    }
    
    public void testFailureLockFieldReadOnly() throws AssertionError, Exception
    {
    	mainDocument.setName(HelperTestUtilities.createName());
        
        // The document is saved first so that it has an ID and stored values, and the later change
        // is made against a stored document.
        mainDocument = (Document)saveMustSucceed(mainDocument, Document.class, null);
    	
        // Sending locked on a plain save must be refused with code 400046 on "locked".
        mainDocument.setLocked(Boolean.TRUE);
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400046, mainDocument.getClass().getName(), 
                "locked", mainDocument.getID());
        
        verifySaveMustFail(mainDocument, null, expectedExceptions);
    }
    
    public void testFailureElementNumberFieldReadOnly() throws AssertionError, Exception
    {
    	mainDocument.setName(HelperTestUtilities.createName());
        
        mainDocument = (Document)saveMustSucceed(mainDocument, Document.class, null);
    	
        // getElementNumber must be non-null after the save, or intValue throws
        // NullPointerException. A stored number 7 becomes 8, which the save must reject with code
        // 400046.
        mainDocument.setElementNumber(new Integer(mainDocument.getElementNumber().intValue() + 1));
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400046, mainDocument.getClass().getName(), 
                "elementNumber", mainDocument.getID());
        
        verifySaveMustFail(mainDocument, null, expectedExceptions);
    }
    
    public void testMajorRevisionNumberFieldReadOnly() throws AssertionError, Exception
    {
    	mainDocument.setName(HelperTestUtilities.createName());
        
        mainDocument = (Document)saveMustSucceed(mainDocument, Document.class, null);
    	
        // Same pattern as the element number: the current value plus one (revision 1 becomes 2)
        // must be refused on "majorRevisionNumber".
        mainDocument.setMajorRevisionNumber(new Integer(mainDocument.getMajorRevisionNumber().intValue() + 1));
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400046, mainDocument.getClass().getName(), 
                "majorRevisionNumber", mainDocument.getID());
        
        verifySaveMustFail(mainDocument, null, expectedExceptions);
    }
    
    public void testMinorRevisionNumberFieldReadOnly() throws AssertionError, Exception
    {
    	mainDocument.setName(HelperTestUtilities.createName());
        
        mainDocument = (Document)saveMustSucceed(mainDocument, Document.class, null);
    	
        // The minor revision number follows the same rule, and the single expected error names
        // "minorRevisionNumber".
        mainDocument.setMinorRevisionNumber(new Integer(mainDocument.getMinorRevisionNumber().intValue() + 1));
        
        RPMExceptionMock[] expectedExceptions = new RPMExceptionMock[1];
        
        expectedExceptions[0] = createRPMException(400046, mainDocument.getClass().getName(), 
                "minorRevisionNumber", mainDocument.getID());
        
        verifySaveMustFail(mainDocument, null, expectedExceptions);
    }    
}
