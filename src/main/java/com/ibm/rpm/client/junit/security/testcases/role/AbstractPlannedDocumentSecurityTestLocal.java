/*
 * Specialises the planned security test base for documents held in a work element's document
 * folder. prepareParentHierarchy prepares the grandparent work element with its own security role,
 * reloads it with its document folder, and takes that folder as the parent. It must therefore run
 * before the parent role or parent object is used. The lock, unlock and checkout hooks call the
 * shared validate helpers with an expected outcome, then assert the document's locked flag or
 * status. changeArgValue adds a toggle for element security values and hands every other type to
 * the base class.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;

public abstract class AbstractPlannedDocumentSecurityTestLocal extends AbstractPlannedSecurityTestLocal
{
	/**
	 * Both constructors store the work element as grandparentObject after the base constructor
	 * runs, because the base takes only the container. One takes a single field name and the other
	 * a list.
	 */
	public AbstractPlannedDocumentSecurityTestLocal(Class securityRoleClass, RPMObject containerObject, 
		RPMObject grandparentWorkElement, RPMObjectScope testObjectScope, 
		String fieldToTest, String flagName)
	{
		super(securityRoleClass, containerObject, testObjectScope,
				fieldToTest, flagName);
		this.grandparentObject = grandparentWorkElement;
	}
	
	public AbstractPlannedDocumentSecurityTestLocal(Class securityRoleClass, RPMObject containerObject, 
		RPMObject grandparentWorkElement, RPMObjectScope testObjectScope, 
		ArrayList fieldsToTest, String flagName)
	{
		super(securityRoleClass, containerObject, testObjectScope,
				fieldsToTest, flagName);
		this.grandparentObject = grandparentWorkElement;
	}

    protected void prepareParentHierarchy() throws Exception
    {
        //prepare grandparent for document element
        grandparentObjectSecurityRole = prepareSecurityRole(grandparentObject.getClass(), true);
        // The cast relies on the grandparent passed to the constructor being a work element. The
        // prepared object replaces the original reference.
        grandparentObject = (WorkElement)prepareContainer(grandparentObject, null, 
        		new WorkElementScope(), securityTestUser, grandparentObjectSecurityRole);
        //load grandparent object for document element
        WorkElementScope grandparentWorkElementScope = new WorkElementScope();
        // The folder is requested through the scope, with its resource assignments, so
        // getParentDocumentFolder can read it from the reloaded work element.
        DocumentScope documentFolderScope = new DocumentScope();
        documentFolderScope.setResourceAssignments(true);
        grandparentWorkElementScope.setDocumentFolder(documentFolderScope);
        grandparentWorkElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
		grandparentObject = (WorkElement)loadFromID(grandparentObject, grandparentWorkElementScope);
		assertNotNull(grandparentObject);
		
		//get document element's parent object - document folder of the work element
		parentObject = DocumentElementFixture.getParentDocumentFolder(grandparentObject);
		assertNotNull(parentObject);
		// The parent role is built from the folder's runtime class, so it can only be prepared
		// once the folder is known.
		parentObjectSecurityRole = prepareSecurityRole(parentObject.getClass(), true);
    }
    
    protected void verifyMustFailScenarioForLock() throws Exception
    {
    	// The result is not stored back here, so testObject keeps its earlier state and its locked
    	// flag must still read false.
    	lockAndValidate((GenericDocument)testObject, false);
    	assertFalse(((GenericDocument)testObject).getLocked().booleanValue());
    }
    
    protected void verifyMustSuccessScenarioForLock() throws Exception
    {
    	// The returned document replaces testObject, so later steps such as unlock work on the
    	// locked copy.
    	testObject = lockAndValidate((GenericDocument)testObject, true);
    	assertTrue(((GenericDocument)testObject).getLocked().booleanValue());
    }

    protected void verifyMustFailScenarioForUnlock() throws Exception
    {
		// This mirrors the lock case: the document is expected to be locked already, and it must
		// still be locked after the refused unlock.
		unLockAndValidate((GenericDocument)testObject, false);
		assertTrue(((GenericDocument)testObject).getLocked().booleanValue());
    }
    
    protected void verifyMustSuccessScenarioForUnlock() throws Exception
    {
		testObject = unLockAndValidate((GenericDocument)testObject, true);
		assertFalse(((GenericDocument)testObject).getLocked().booleanValue());
    }    
    
    protected void verifyMustFailScenarioForCheckout() throws Exception 
    {
    	checkOutAndValidate(testObject, false);
    }

	protected void verifyMustSuccessScenarioForCheckout() throws Exception 
	{
		// The checkout result is discarded. The document is reloaded with testObjectScope so that
		// its status can be read, and that status must equal "CheckedOut".
		checkOutAndValidate(testObject, true);
		testObject = loadFromID(testObject, testObjectScope);
		assertNotNull(testObject);
		assertNotNull(((GenericDocument)testObject).getDocumentStatus());
		assertEquals("CheckedOut", ((GenericDocument)testObject).getDocumentStatus().getValue());
	}    
    
    /**
     * Used to change fields with ElementSecurityType type. 
     */
    private ElementSecurityType getChangedElementSecurityType(ElementSecurityType value) throws Exception
    {
    	// ByInvitation becomes ProjectLevel, and every other value, including null, becomes
    	// ByInvitation, so the returned value never equals a non-null input.
    	if (ElementSecurityType.ByInvitation.equals(value)) 
    	{
    		value = ElementSecurityType.ProjectLevel;
    	}
    	else
    	{
    		value = ElementSecurityType.ByInvitation;
    	}
    	return value;
    }
    
    protected Object changeArgValue(Object object) throws Exception
    {
        // Only element security values are handled here. Anything else goes through the base
        // class's change rules.
        if (object instanceof ElementSecurityType)
        {            
        	object = getChangedElementSecurityType((ElementSecurityType)object);
        }
        else
        {     
        	object = super.changeArgValue(object);
        }          
        return object;
    }  
}
