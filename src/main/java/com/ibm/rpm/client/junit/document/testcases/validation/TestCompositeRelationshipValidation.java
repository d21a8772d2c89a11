package com.ibm.rpm.client.junit.document.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * A JUnit test case for performing the following tests:
 * A) Save a grand parent whose document folder holds a document with an
 *    element number set and make sure an error is generated.
 */
public class TestCompositeRelationshipValidation extends GenericValidation
{
    /**
     * The grand parent is kept as a plain RPMObject so that one body serves all six owner types;
     * the type branches below choose the scope and folder getter.
     */
    private RPMObject mainGrandParent; // asset,  clientcostcenter, pool, resource, scopemanagement, or workelement
    private DocumentFolder mainParent; // document folder
    private Document mainDocument; // document
    private RPMObjectScope mainGrandParentScope;
    private DocumentScope documentScope;

    /**
     * Creates the shared document scope.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        
        // create document folder children scope
        documentScope = new DocumentScope();
        // The scope is set as its own children scope so the grand parent's folder comes back with
        // its whole document tree.
        documentScope.setChildren(documentScope);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    
    // VALIDATE THAT THE SAVE FAILS WITH AN EXCEPTION
    
    /**
     * Testing Asset save failure operation with validation.
     */
    public void testAssetFailureWithValidation() throws AssertionError, Exception
    {
        runSaveFailureWithValidation(new Asset());
    }

    /**
     * Testing ClientCostCenter save failure operation with validation.
     */
    public void testClientCostCenterFailureWithValidation() throws AssertionError, Exception
    {
        runSaveFailureWithValidation(new ClientCostCenter());
    }

    /**
     * Testing Pool save failure operation with validation.
     */
    public void testPoolFailureWithValidation() throws AssertionError, Exception
    {
        runSaveFailureWithValidation(new Pool());
    }

    /**
     * Testing Resource save failure operation with validation.
     */
    public void testResourceFailureWithValidation() throws AssertionError, Exception
    {
        runSaveFailureWithValidation(new Resource());
    }

    /**
     * Testing WorkElement save failure operation with validation.
     */
    public void testWorkElementFailureWithValidation() throws AssertionError, Exception
    {
        runSaveFailureWithValidation(new Proposal());
    }

    /**
     * Testing ScopeManagement save failure operation with validation.
     * 
     * @throws Exception
     */
    public void testScopeElementFailureWithValidation() throws AssertionError, Exception
    {
        runSaveFailureWithValidation(new Action());
    }

    /*
     * Test failure save through the given grand parent
     * 
     * @param grandParent
     * @throws Exception
     */ 
    private void runSaveFailureWithValidation(RPMObject grandParent) throws Exception
    {
        // CREATE
        createMainGrandParent(grandParent); // clientCostCenter, pool, resource, asset, action, proposal
        // The scope depends on the type, so it has to be built before the reload that uses it.
        createMainGrandParentScope(grandParent);
        
        // LOAD
        loadMainGrandParent();
        loadMainParent();
        
        // DOCUMENT
        createDocument();
        
        // CHANGE AND RUN VALIDATION
        saveAndValidate();
    }
    
    /*
     * Create the main grand parent.
     * 
     * @throws Exception if an error occurs.
     */
    private void createMainGrandParent(RPMObject grandParent) throws Exception
    {
        // create the main grand parent
        mainGrandParent = DocumentElementFixture.createSaveParent(grandParent, this);
    }

    /*
     * Create the scope for the main grand parent.
     * 
     * @throws Exception if an error occurs.
     */
    private void createMainGrandParentScope(RPMObject grandParent) throws Exception
    {
        // Order matters in this chain: the more specific checks come before the AbstractScope and
        // WorkElement checks. Any new grand parent type needs a branch here and one in
        // loadMainParent.
        if (grandParent instanceof Asset) {
            mainGrandParentScope = new AssetScope();
            ((AssetScope)mainGrandParentScope).setDocumentFolder(documentScope);
        }
        else if (grandParent instanceof ClientCostCenter) {
            mainGrandParentScope = new ClientCostCenterScope();
            ((ClientCostCenterScope)mainGrandParentScope).setDocumentFolder(documentScope);
        }
        else if (grandParent instanceof Pool) {
            mainGrandParentScope = new PoolScope();
            ((PoolScope)mainGrandParentScope).setDocumentFolder(documentScope);
        }
        else if (grandParent instanceof Resource) {
            mainGrandParentScope = new ResourceScope();
            ((ResourceScope)mainGrandParentScope).setDocumentFolder(documentScope);
        }
        else if (grandParent instanceof AbstractScope) {
            mainGrandParentScope = new ScopeElementScope();
            ((ScopeElementScope)mainGrandParentScope).setDocumentFolder(documentScope);
        }
        else if (grandParent instanceof WorkElement) {
            mainGrandParentScope = new WorkElementScope();
            ((WorkElementScope)mainGrandParentScope).setDocumentFolder(documentScope);
        }
        else {
            throw new Exception("createMainGrandParentScope : unsupported grand parent class " + grandParent.getClass());
        }    
    }

    /*
     * Reload saved main grand parent for further work.
     * 
     * @throws Exception if an error occurs.
     */
    private void loadMainGrandParent() throws Exception
    {
        // The grand parent is reloaded with the scope so that its document folder is filled in;
        // the object returned by the first save is not used for that.
        mainGrandParent = loadFromID(mainGrandParent, mainGrandParentScope);
    }

    /*
     * Load the main parent for further work.
     * 
     * @throws Exception if an error occurs.
     */
    private void loadMainParent() throws Exception
    {
        if (mainGrandParent instanceof Asset) {
            mainParent = ((Asset)mainGrandParent).getDocumentFolder();
        }
        else if (mainGrandParent instanceof ClientCostCenter) {
            mainParent = ((ClientCostCenter)mainGrandParent).getDocumentFolder();
        }
        else if (mainGrandParent instanceof Pool) {
            mainParent = ((Pool)mainGrandParent).getDocumentFolder();
        }
        else if (mainGrandParent instanceof Resource) {
            mainParent = ((Resource)mainGrandParent).getDocumentFolder();
        }
        else if (mainGrandParent instanceof AbstractScope) {
            // The scope-element branch reads the folder through AbstractScope, matching the
            // instanceof check in createMainGrandParentScope.
            mainParent = ((AbstractScope)mainGrandParent).getDocumentFolder();
        }
        else if (mainGrandParent instanceof WorkElement) {
            mainParent = ((WorkElement)mainGrandParent).getDocumentFolder();
        }
        else {
            throw new Exception("loadMainParent : unsupported grand parent class " + mainGrandParent.getClass());
        }    
    }

    /*
     * Create the document to save
     */
    private void createDocument()
    {
        // The document is new and unsaved, so it is stored only through the grand parent's save.
        mainDocument = new Document();
        mainDocument.setName(HelperTestUtilities.createName());

        // set new document to existing folder
        mainParent.setChildren(new DocumentElement[] { mainDocument });
    }

    /*
     * Makes changes to the Document to cause validation exceptions.
     */
    private void saveAndValidate() throws AssertionError, Exception
    {
        // Setting an element number on this new child is what the save is expected to reject, with
        // the fault reported on the elementNumber field.
        mainDocument.setElementNumber(new Integer(1234)); // set invalid element number
        
        RPMExceptionMock[] exceptions = new RPMExceptionMock[] {
                createRPMException(400046, mainDocument.getClass().getName(), "elementNumber", mainDocument.getID()) };
        verifySaveMustFail(mainGrandParent, mainGrandParentScope, exceptions);
    }
}
