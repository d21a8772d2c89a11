package com.ibm.rpm.client.junit.wbs.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Abstract test controller for WorkElements and thier children.
 * 
 */
public class AbstractTestWorkElement extends ClientTestController
{
    /**
     * Updates all fields for the WorkElement, saves it, and compares the updates. The WorkElement is then loaded and compared against the original
     * WorkElement updates.
     * 
     * @param workelement
     *            the WorkElement to update fields for
     * @param scope
     *            the scope to use
     * @param loadFromId
     *            true if it is to be loaded from the id, false for xpath
     * @param deltaWorkElementByLevel
     * @param deltaElementsByLevel
     * @return the returned and updated WorkElement after loading
     * @throws Exception
     * @throws AssertionError
     */
    protected WorkElement updateWorkElementFields(WorkElement workelement, WorkElementScope scope, boolean loadFromId, int deltaWorkElementByLevel, int deltaElementsByLevel) throws Exception
    {
        // Delegates with updateStructure false, so only the fields change and the children stay as
        // they are.
        return updateWorkElement(workelement, scope, loadFromId, false, deltaWorkElementByLevel, deltaElementsByLevel);
    }
    
    /**
     * Updates the structure of the AggregateNode through WorkElementFixture.updateFixtureStructure, saves it,
     * and compares the update. The AggregateNode is then loaded and compared again.
     * 
     * @param aggregateNode
     *            the AggregateNode to update fields for
     * @param scope
     *            the scope to use
     * @param loadFromId
     *            true if it is to be loaded from the id, false for xpath
     * @param deltaWorkElementByLevel 
     * @param deltaElementsByLevel
     * @return the returned and updated AggregateNode after loading
     * @throws Exception
     * @throws AssertionError
     */
    protected WorkElement updateAggregateNodeStructure(AggregateNode aggregateNode, WorkElementScope scope, boolean loadFromId,
        int deltaWorkElementByLevel, int deltaElementsByLevel) throws Exception
    {
        // Delegates with updateStructure true. The two delta counts are passed on to
        // WorkElementFixture.updateFixtureStructure.
        return updateWorkElement(aggregateNode, scope, loadFromId, true, deltaWorkElementByLevel, deltaElementsByLevel);
    }
    
    /**
     * Updates all fields for the WorkElement, saves it, and compares the updates.  If updateStructure is true, calls 
     * WorkElementFixture.updateFixtureStructure to add/modify the existing children.  
     * The WorkElement is then loaded and compared against the original
     * WorkElement updates.  
     * 
     * @param workelement the WorkElement to update fields for
     * @param scope the scope to use
     * @param loadFromId true if it is to be loaded from the id, false for xpath
     * @param updateStructure true if the structure of the WorkElement shoud also be updated
     * @return the returned and updated WorkElement after loading
     * @param deltaWorkElementByLevel
     * @param deltaElementsByLevel
     * @throws Exception 
     * @throws AssertionError 
     */
    private WorkElement updateWorkElement(WorkElement workelement, WorkElementScope scope, boolean loadFromId, boolean updateStructure, int deltaWorkElementByLevel, int deltaElementsByLevel)
        throws Exception
    {
        // The structure path needs an AggregateNode. Any other WorkElement falls back to a field
        // update even when updateStructure is true. When the structure branch runs, the fields are
        // not updated in this call.
        if(updateStructure && workelement instanceof AggregateNode)
        {
            WorkElementFixture.updateFixtureStructure((AggregateNode) workelement, deltaWorkElementByLevel, deltaElementsByLevel, scope, this); 
        }
        else
        {
            WorkElementFixture.updateFixtureFields(workelement, scope, this);
        }

        // The local object holds the expected values. Both comparisons below check the server's
        // copy against it, so it must not be replaced by the saved result.
        SingleResult result = save(workelement, scope);

        WorkElement returnedWorkElement = (WorkElement) result.getRpmObject();
        
        // The first comparison checks the object returned by the save itself. The second checks
        // what a fresh load returns, so the result does not depend on the save's reload.
        WorkElementFixture.compare(workelement, returnedWorkElement, scope);
        
        // load from id or xpath
        returnedWorkElement = load(returnedWorkElement, scope, loadFromId);
        
        //check the updated workelement again
        WorkElementFixture.compare(workelement, returnedWorkElement, scope);
        
        // The caller gets the loaded copy. Chained updates therefore start from the server's
        // state, not from the locally edited object.
        return returnedWorkElement;
    }

    /**
     * Loads the WorkElement. If loadFromId is true, loads with loadFromID using the id. Otherwise loads using an XPath
     * query.
     * 
     * @param workElement
     *            the original WorkElement
     * @param scope
     *            the scope to use
     * @param loadFromId
     *            true if it is to be loaded from the id, false for xpath
     * @return the loaded WorkElement
     * @throws Exception
     * @throws AssertionError
     */
    protected WorkElement load(WorkElement workElement, WorkElementScope scope, boolean loadFromId) throws Exception
    {
        // This stays null if the XPath query finds nothing. Callers that compare the result then
        // receive null.
        WorkElement returnWorkElement = null;
        if (loadFromId)
        {
            // A new WorkElement carrying only the id is used as the lookup key. No other field of
            // the original is sent.
            RPMObject obj = new WorkElement();

            obj.setID(workElement.getID());

            returnWorkElement = (WorkElement) loadFromID(obj, scope);
        }
        else
        {
            // The query matches on id alone, so the WorkElement needs an id, meaning it has
            // already been saved.
            RPMObject[] objs = loadFromXpath("/WorkElement[id='" + workElement.getID() + "']", scope);

            // Only the first match is used. A null or empty result leaves the return value null.
            if ((objs != null) && (objs.length > 0))
            {
                returnWorkElement = (WorkElement) objs[0];
            }
        }
        return returnWorkElement;
    }

}
