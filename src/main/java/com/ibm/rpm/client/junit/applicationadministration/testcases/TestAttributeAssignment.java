package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.Calendar;

/**
 * Tests insert, update and delete of attribute assignments through the parent object that owns
 * them.
 */
public class TestAttributeAssignment extends ClientTestController
{
    /**
     * Constructor 
     */
    public TestAttributeAssignment()
    {
        super();
        // Without a parent argument the tests use a Proposal as the owner.
        parent = new Proposal();
    }

    /**
     * @param testName
     * @param parent1
     */
    public TestAttributeAssignment(String testName, RPMObject parent1)
    {
        super();
        setName(testName);
        parent = parent1;
    }
    
    /**
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() throws Exception
    {
        logger.info("setUp");
        super.setUp();        
        // The scope is built from the parent before the parent is created, because creating the
        // parent needs the scope.
        parentScope = AttributeAssignmentFixture.createParentScope(parent);
        // create the parent object
        parent = AttributeAssignmentFixture.createParent(parent, parentScope, this);
    }
    
    /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() throws Exception
    {
        super.tearDown();
    }

    
    public void testInsertWithNoScopeLoadFromXPath() throws AssertionError, Exception
    {
        insert(false);
    }
    
    public void testInsertWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        insert(true);
    }
    
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError, Exception
    {
        update(true);
    }

    // private methods ========================================================

    /**
     * The main logic of the insert test
     * @param loadFromId
     * @throws AssertionError
     * @throws Exception
     */
    private void insert(boolean loadFromId) throws AssertionError, Exception
    {
        // The returned parent replaces the field so that delete works on the saved copy, which
        // carries server IDs.
        parent = insertAttributeAssignment(loadFromId);
        deleteAttributeAssignment(loadFromId);
    }

    /**
     * @param loadFromId
     * @throws Exception
     */
    private RPMObject insertAttributeAssignment(boolean loadFromId) throws Exception
    {
        // save
        SingleResult result = save(parent, parentScope);

        // parent
        RPMObject returnedParent = result.getRpmObject();
        // Compared twice: once against the save result and once against a fresh load, so both
        // paths are checked.
        AttributeAssignmentFixture.compareParents(parent, returnedParent, parentScope);
        
        // load
        returnedParent = load(returnedParent, parentScope,loadFromId);
       
        // parents and compare 
        AttributeAssignmentFixture.compareParents(parent, returnedParent, parentScope);
        return returnedParent;
    }    
    
    /**
     * The main logic of the update test
     * @param loadFromId
     * @throws AssertionError
     * @throws Exception
     */
    private void update(boolean loadFromId) throws AssertionError, Exception
    {
        // create and compare
        parent = insertAttributeAssignment(loadFromId);
        
        // fields
        parent = updateAttributeAssignmentFields(loadFromId);
        
        // structure
        parent = updateAttributeAssignmentStructure(loadFromId);
       
        // delete
        deleteAttributeAssignment(loadFromId);

    }
    
    /**
     * Update fields
     * @param loadFromId
     * @return Returned parent
     * @throws Exception
     */
    private RPMObject updateAttributeAssignmentFields(boolean loadFromId) throws Exception
    {
        // Fields are changed first and the structure second; each step saves and reloads, and the
        // next step works on that result.
        return updateAttributeAssignment(loadFromId, false);   
    }

    /**
     * Update structure (add and delete)
     * @param loadFromId
     * @return Returned parent
     * @throws Exception
     */
    private RPMObject updateAttributeAssignmentStructure(boolean loadFromId) throws Exception
    {
        return updateAttributeAssignment(loadFromId, true);   
    }

    /**
     * Update fields or structure
     * @param loadFromId
     * @param updateStructure            
     * @return Returned parent
     * @throws Exception
     */
    private RPMObject updateAttributeAssignment(boolean loadFromId, boolean updateStructure) throws Exception
    {
        // update fields or structure
        if (updateStructure)
        {
            AttributeAssignmentFixture.updateAssignmentsStructureFromParent(parent, this);
        }
        else
        {
            AttributeAssignmentFixture.updateAssignmentsFieldsFromParent(parent);
        }
        
        // save
        SingleResult result = save(parent, parentScope);

        // parent
        RPMObject returnedParent = result.getRpmObject();
        AttributeAssignmentFixture.compareParents(parent, returnedParent, parentScope);

        // load
        returnedParent = load(returnedParent, parentScope,loadFromId);
       
        // parents and compare 
        AttributeAssignmentFixture.compareParents(parent, returnedParent, parentScope);
        return returnedParent;
    }
    
    /**
     *  Delete attribute assignment
     * @param loadFromId
     * @throws Exception
     */
    private void deleteAttributeAssignment(boolean loadFromId) throws Exception
    {
        // change the deleted fields with "true"
        AttributeAssignment[] assignments = AttributeAssignmentFixture.getAttributeAssignmentsFromParent(
                parent);
        if (assignments != null)
        {
            for (int i = 0; i < assignments.length; i++)
            {
                // Assignments are removed by flagging them deleted and saving the parent, not by
                // separate delete calls.
                assignments[i].setDeleted(new Boolean(true));
            }
        }
        
        // save
        SingleResult result = save(parent, parentScope);
        
        // load
        RPMObject returnedParent = load(result.getRpmObject(), parentScope,loadFromId);
       
        // Verify that the parent does not return any attribute assignments 
        AttributeAssignment[] deletedAssignments = AttributeAssignmentFixture.getAttributeAssignmentsFromParent(returnedParent);
        // After the delete, no assignments at all may come back, not even an empty array.
        assertNull(deletedAssignments);        
    }
    
    /**
     * @param parent
     * @param parentScope
     * @param loadFromId
     * @return RPMObject, or null if nothing was found by XPath
     * @throws Exception
     */
    private RPMObject load(RPMObject parent, RPMObjectScope parentScope, boolean loadFromId) throws Exception
    {
        RPMObject obj = null;
        if(loadFromId)
        {
            // Loading by ID uses a new instance of the same class with only ID and context name
            // set, so no other field can change the result.
            obj = (RPMObject)parent.getClass().newInstance();
            obj.setID(parent.getID());
            obj.setContextName(parent.getContextName());
            obj = loadFromID(obj, parentScope);
        }
        else
        {
            String containerName = StringUtil.getShortClassName(parent.getClass());
            // The XPath matches on id; when nothing matches, null is returned instead of failing
            // here.
            RPMObject[] objs = loadFromXpath("/"+containerName+"[id='"+parent.getID()+"']", parentScope);
            if (objs != null && objs.length != 0)
            {
                obj = objs[0];
            }
        }
        return obj;
    }

    /**
     * Regression test for defect 67484:
     * validation behavior when attribute is of date type
     * @throws Exception
     */
    public void test67484() throws Exception
    { 
        final String INITIAL_DATE_VALUE = "2000-11-22";
        
        // create a single classification with a single attribute of 'date' type
        AttributeScope scope = new AttributeScope();
        // The scope points to itself for attributes, categories and classifications, so the whole
        // tree is saved and returned.
        scope.setAttributes(scope);
        scope.setCategories(scope);
        scope.setClassifications(scope);
 
        // create 1 category under asset module
        AssetModuleScope moduleScope = new AssetModuleScope();
        moduleScope.setAttributeCategories(scope);
        AssetModule module = new AssetModule();
        // Builds one category with one classification holding one attribute, which gets the date
        // input type.
        AttributeCategory category = AttributeFixture.createFixture(1,1,1, scope);
        category.setParent(module);
        Attribute attribute = category.getClassifications()[0].getAttributes()[0];
        attribute.setInputType(InputType.Date);
        module.setAttributeCategories(new AttributeCategory[]{category});
        SingleResult result = save(category,scope);
        category = (AttributeCategory)result.getRpmObject();
        // The attribute is read again from the saved category so that the assignment points to the
        // stored attribute with its server ID.
        attribute = category.getClassifications()[0].getAttributes()[0];
         
        // create asset, and assign value to attribute assignment 
        RPMObject parent1 = new Asset();
        RPMObjectScope scope1 = AttributeAssignmentFixture.createParentScope(parent1);
        parent1 = AttributeAssignmentFixture.createParent(parent1, scope1, this);
        AttributeAssignment[] attributeAssignmentsFromParent =  AttributeAssignmentFixture.getAttributeAssignmentsFromParent(parent1);
        // The test relies on the parent fixture creating at least one assignment.
        AttributeAssignment assignment = attributeAssignmentsFromParent[0];
        assignment.setAttribute(attribute);
        assignment.setValue(INITIAL_DATE_VALUE);
        
        
        // start testing various date sequences 
        Asset a = (Asset)save(parent1,scope1).getRpmObject();
        assignment = a.getAttributeAssignments()[0];
        assertEquals(INITIAL_DATE_VALUE,assignment.getValue());
        
        // changing the date value is saved but produces a warning
        SingleResult saveResult = null;
        assignment.setValue("2000-11-23");
        saveResult = save(a, scope1);
        a = (Asset)saveResult.getRpmObject();
        assignment=a.getAttributeAssignments()[0];
        assertEquals("2000-11-23",assignment.getValue());
        // Changing a date value is still saved, but the result must carry a warning.
        assertFalse(saveResult.isWarningFree());
        
        // should be ok to set null
        assignment.setValue(null);
        saveResult = save(a, scope1);
        a = (Asset)saveResult.getRpmObject();
        assignment=a.getAttributeAssignments()[0];
        assertNull(assignment.getValue());
        // Clearing the value must save without any warning.
        assertTrue(saveResult.isWarningFree());
        
        // should be ok to set Calendar value
        Calendar c = Calendar.getInstance();
        // Calendar months start at zero, so month 9 is October and the value is expected back as
        // "2003-10-13".
        c.set(2003,9,13);
        assignment.setValue(c);
        saveResult = save(a,scope1);
        a = (Asset)saveResult.getRpmObject();
        assignment=a.getAttributeAssignments()[0];
        assertEquals("2003-10-13",assignment.getValue());
        assertTrue(saveResult.isWarningFree());
    
        // invalid date string should fail
        assignment.setValue("bad-date");
        // A string that does not parse as a date must be rejected with at least one error.
        assertNotNull(saveMustFail(a, scope1).getErrors()[0]);
   }
    
    public void testDelete_RATLC00308046() throws AssertionError, Exception{
    	parent = save(parent, parentScope).getRpmObject();
    	// The assignment getter is found by reflection, because the parent's type is only known at
    	// run time; the parent class must have getAttributeAssignments.
    	Object[] object = (Object[]) parent.getClass().getMethod("getAttributeAssignments", null).invoke(parent, null);
    	// A null array here would throw NullPointerException, so the saved parent must return
    	// assignments.
    	for (int i=0; i < object.length; i++){
    		AttributeAssignment attributeAssignment = (AttributeAssignment)object[i];
    		delete(attributeAssignment);
    	}
    }
    
    // fields =================================================================
    // the parent object that owns the attribute assignments
    RPMObject parent = null;
    /**
     * Scope used for every save and load of the parent; built in setUp.
     */
    RPMObjectScope parentScope = null;
}
