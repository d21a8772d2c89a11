package com.ibm.rpm.client.junit.document.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Calendar;

/**
 * <code>TestDocumentElement</code> class is a test (test suit) which
 * contains all test concerning <code>WPDoc, DelDoc, Document, UrlDocument,
 * DocumentFolder, NoteMinutes, Software </code> classes.
 */

public class TestDocumentElement extends ClientTestController
{
    
	/**
	 * Rebuilt in every setUp for the current document element type, so changes such as
	 * setResourceAssignments do not carry over between tests.
	 */
	private DocumentScope mainScope;
	
	private final static int NB_MAX_LEVELS = 2;
	private final static int NB_CHILDREN_BY_LEVEL = 1;
	private final static int DELTA_CHILDREN_BY_LEVEL = 1;
	RPMObject parent = null;
	DocumentElement documentElement = null;

	public TestDocumentElement() {
	    super();
	    // The no-arg constructor defaults to a WPDoc under a Proposal when the class is run on its
	    // own without the suite.
	    this.parent = new Proposal();
	    this.documentElement = new WPDoc();
	}

    public TestDocumentElement(String testName, RPMObject parent, DocumentElement documentElement) {
        super();
        setName(testName);
        this.parent = parent;
        this.documentElement = documentElement;
    }

	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		this.mainScope = DocumentElementFixture.
                            createScope(this.documentElement,NB_CHILDREN_BY_LEVEL,NB_MAX_LEVELS,DELTA_CHILDREN_BY_LEVEL);
        // The parent is created and saved for every test, so each test's document tree has its own
        // saved parent.
        this.parent = DocumentElementFixture.createSaveParent(this.parent,this);
        // Clears any ID left from an earlier test on the shared instance, so the next save is an
        // insert rather than an update.
        this.documentElement.setID(null);
	}
    
    public void testDocumentModifications() throws Exception
    {
        Document doc = new Document();
        doc = (Document)insertDocumentElement(doc,null,true);
        DocumentScope scope = new DocumentScope();
        scope.setAuthor(true);
        scope.setLastCheckedOutBy(true);
        scope.setContainingProject(new WorkElementScope());
        // The lookup is by name only, so the first match is used and the name needs to be unique
        // among documents.
        ArrayResult o = getApplicationInterface().loadFromXpath(sessionid,"/Document[@name='"+doc.getName()+"']",scope);
        Document result = (Document)o.getRpmObjectList()[0];
        // After insert the document rank is expected to be "N".
        assertEquals(result.getDocumentRank(),"N");
        assertNotNull(result.getLastCheckedOutBy());
        assertNotNull(result.getDocumentStatus());
        assertNotNull(result.getLinkingStatus());
        assertNotNull(result.getAssignedResources());
        assertNotNull(result.getAuthor());
        assertNotNull(result.getContainingProject());
        // The inserting session is expected to be both author and last checker-out.
        assertEquals(result.getAuthor(), result.getLastCheckedOutBy());
        if(result.getDocumentSize().intValue() < 0 || result.getDocumentCompressedSize().intValue() < 0)
            fail("Document size is negative");
        // Each timestamp is checked against the current time, read after the load, so server clock
        // skew ahead of the client would fail the test.
        if(result.getCreationDate().after(Calendar.getInstance()) || result.getLastUpdated().after(Calendar.getInstance()))
            fail("Document was created in the future.");
    }

    public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * TestInsertWithNoScopeLoadFromXPath : create a DocumentElement with a null scope
	 * and load the value(s) with an XPath query.
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithNoScopeLoadFromXPath() throws AssertionError,Exception{	
			
		insert(documentElement,null,false);
	}
	

	/**
	 * TestInsertWithNoScopeLoadFromID : create a DocumentElement with a null scope
	 * and load the value(s) with an ID.
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithNoScopeLoadFromID() throws AssertionError,Exception{	

		insert(documentElement,null,true);
	}

	/**
	 * TestInsertWithScopeLoadFromID : create a DocumentElement with the mainScope values
	 * and load the value(s) with an ID.
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithScopeLoadFromID() throws AssertionError,Exception{	

		insert(documentElement,mainScope,true);
	}

	/**
	 * testInsertWithResourceAssignmentsLoadFromID : create a DocumentElement with the mainScope
	 * values including resource assignments and load the value(s) with an ID.
	 */
	public void testInsertWithResourceAssignmentsLoadFromID() throws AssertionError,Exception{	

	    // This test changes the scope built in setUp; the change lasts only for this test because
	    // setUp builds a new scope each time.
	    mainScope.setResourceAssignments(true);
        insert(documentElement,mainScope,true);
    }


    /**
	 * testUpdateWithNoScopeLoadFromID : create a DocumentElement with a null scope
	 * and load the value(s) with an ID. Then update action is done.
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testUpdateWithNoScopeLoadFromID() throws AssertionError,Exception{	

		update(documentElement,null,true);	
	}

	/**
	 * testUpdateWithScopeLoadFromID : create a DocumentElement with the mainScope values
	 * and load the value(s) with an ID. Then update action is done.
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testUpdateWithScopeLoadFromID() throws AssertionError,Exception{	

		update(documentElement,mainScope,true);	
	}
	
	private void insert(DocumentElement documentElement,DocumentScope scope,boolean loadFromId) throws AssertionError,Exception
	{
		// insert a new DocumentElement
		documentElement = insertDocumentElement(documentElement,scope,loadFromId);

		// delete the new documentElement created
         deleteDocumentElement(documentElement,loadFromId);
	}
	
	private DocumentElement insertDocumentElement(DocumentElement documentElement,
                                                            DocumentScope scope,
	        boolean loadFromId) throws Exception 
    {
		// get parent DocumentFolder 
        RPMObject parentDocumentElement = DocumentElementFixture.getParentDocumentFolder(parent);

		// create the document Element
		documentElement = DocumentElementFixture.createFixture(parentDocumentElement,documentElement,1,scope,this);
		// Generic documents are marked visible at parent before saving, so they can be listed
		// under that parent.
		if (documentElement instanceof GenericDocument)
		    ((GenericDocument)documentElement).setVisibleAtParent(new Boolean(true));

		// save the document Element
        SingleResult result =  save(documentElement,scope);
        DocumentElement returnedDocumentElem = (DocumentElement) result.getRpmObject();
        
		// compare the document element inserted and the document element
        // in DB (should be the same)
        DocumentElementFixture.compare(documentElement,returnedDocumentElem,scope);

		// load the document Element
        returnedDocumentElem = (DocumentElement) load(returnedDocumentElem,scope,loadFromId);

		// compare the inserted document element and the loaded one
        //(should be the same)
        DocumentElementFixture.compare(documentElement,returnedDocumentElem,scope);
        
        return returnedDocumentElem;
	}

	/**
	 * The order is fixed: insert, then a field update, then a structure update, then delete; each
	 * step works on the object returned by the step before.
	 */
	private void update(DocumentElement documentElement,DocumentScope Scope,boolean loadFromId) throws AssertionError,Exception
	{
		// insert a new DocumentElement
		documentElement = insertDocumentElement(documentElement,Scope,loadFromId);

		// update DocumentElement fields
		documentElement = updateDocumentElementFields(documentElement,Scope,loadFromId);

		// update DocumentElement structure
		documentElement = updateDocumentElementStructure(documentElement,Scope,loadFromId);
        
		// delete the updated document element
		deleteDocumentElement(documentElement,loadFromId);
	}

	private DocumentElement updateDocumentElementFields(DocumentElement documentElement,DocumentScope scope,boolean loadFromId) throws Exception
	{
        return updateDocumentElement(documentElement,scope,loadFromId,false);
	}

	private DocumentElement updateDocumentElementStructure(DocumentElement documentElement,DocumentScope scope,boolean loadFromId) throws Exception
	{
        return updateDocumentElement(documentElement,scope,loadFromId,true);
	}
	
	private DocumentElement updateDocumentElement(DocumentElement documentElement,DocumentScope scope, boolean loadFromId, boolean updateStructure) throws Exception 
    {
		// update the fields of the document Element
	    if (updateStructure)
	        DocumentElementFixture.updateFixtureStructure(documentElement,1,scope,this);
	    else
	        DocumentElementFixture.updateFixtureFields(documentElement,scope,this);

		// save the document Element
        SingleResult result =  save(documentElement,scope);
        DocumentElement retDocumentElement = (DocumentElement) result.getRpmObject();
		
		// compare the document element updated and the document element
        // in DB (should be the same)
        DocumentElementFixture.compare(documentElement,retDocumentElement,scope);

		// load the document Element
        retDocumentElement = (DocumentElement) load(retDocumentElement,scope,loadFromId);

		// compare the inserted document element and the fixture one
        //(should be the same)
        DocumentElementFixture.compare(documentElement,retDocumentElement,scope);
        
        return retDocumentElement;
	}

    private void deleteDocumentElement(DocumentElement documentElement,boolean loadFromId) throws Exception 
    {
    	// delete the document Element
    	delete(documentElement);

    	// load the document element deleted
        DocumentElement deletedDocumentElem = loadDeletedDocumentElem(documentElement,loadFromId);
    	
    	// document element does not exist anymore
    	assertNull(deletedDocumentElem);
    }
    
    /**
     * Any exception on load counts as "not found", so a delete check passes even if the load
     * failed for another reason.
     */
    private DocumentElement loadDeletedDocumentElem(DocumentElement documentElement,boolean loadFromId) throws Exception {   
        try  {
        	documentElement = (DocumentElement) load(documentElement,null,loadFromId);
        	return documentElement;
		}
		catch (Exception e) {
			return null;
		}
    }

    private RPMObject load(DocumentElement documentElement,DocumentScope scope,boolean loadFromId) throws Exception
    {
        String xpathQuery = null;
        RPMObject obj = null;
        if (loadFromId)
        {
            
            // Subclasses must be tested before their supertypes, or a more specific type would be
            // loaded as its parent class.
            if(documentElement instanceof WPDoc)
            {
                 obj = new WPDoc();
            }
            else if(documentElement instanceof DelDoc)
            {
                 obj = new DelDoc();
            }
            else if(documentElement instanceof Document)
            {
                 obj = new Document();
            }
            else if(documentElement instanceof NoteMinutes)
            {
                obj = new NoteMinutes();
            }
            else if(documentElement instanceof Software)
            {
                obj = new Software();
            }
            else if(documentElement instanceof UrlDocument)
            {
                obj = new UrlDocument();
            }
            else if(documentElement instanceof DocumentFolder)
            {
                obj = new DocumentFolder();
            }
            else{
                // If no type matches, obj stays null and the next line throws
                // NullPointerException.
                logger.debug("error :Invalid Element for Document ");
            }
            
            obj.setID(documentElement.getID());
            obj.setContextName(documentElement.getContextName());
            return loadFromID(obj,scope);
        }
        else
        {
            String containerName = StringUtil.getShortClassName(documentElement.getClass());
            // The XPath load matches on the short class name and the ID, and returns null when
            // nothing is found.
            xpathQuery = "/" + containerName + "[id='" + documentElement.getID() + "']";
            RPMObject[] objs = loadFromXpath(xpathQuery,scope);
            if(objs == null || objs.length == 0)return null;
            return objs[0];
        }
    }

}
