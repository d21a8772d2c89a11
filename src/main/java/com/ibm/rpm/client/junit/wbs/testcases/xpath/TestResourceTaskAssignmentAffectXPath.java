/*
 * Checks XPath navigation across the links of a saved resource task assignment, in both
 * directions. setUp runs the controller's own setUp, then saves an assignment fixture whose
 * TaskAssignment the tests query. testTaskAssignmentIntegration walks from the assignment to its
 * TaskAssignment and back by predicate. testContractIntegration first saves a new contract onto
 * that TaskAssignment, then walks between TaskAssignment and Contract the same two ways.
 */
package com.ibm.rpm.client.junit.wbs.testcases.xpath;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.contract.fixtures.ContractFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.ResourceTaskAssignmentFixture;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

public class TestResourceTaskAssignmentAffectXPath extends ClientTestController {
    /**
     * Null until setUp stores the saved fixture; every test reads its IDs from here.
     */
    ResourceTaskAssignment assignment = null;    

    public void setUp() throws Exception {
        logger.info("setUp");
        // The base setUp runs before the fixture call, which is handed this controller.
        super.setUp();
        
        ResourceTaskAssignmentScope scope = ResourceTaskAssignmentFixture.createScope(true, true, false, true, true);
        assignment = ResourceTaskAssignmentFixture.createSaveFixture(scope, false, this);
    }
    
    public void testTaskAssignmentIntegration() throws Exception {
        // Forward step: selects the TaskAssignment under the assignment with this ID, expecting
        // exactly one whose ID equals the fixture's own TaskAssignment.
        RPMObject[] result = loadFromXpath("/ResourceTaskAssignment[ID='" + assignment.getID() + "']/TaskAssignment", null);
        assertNotNull(result);
        assertEquals("Should be only one TaskAssignment", 1, result.length);
        assertEquals("ResourceTaskAssignment not found", assignment.getTaskAssignment().getID(), result[0].getID());
        // Reverse step: the nested predicate selects assignments whose TaskAssignment has the
        // given ID, which must yield only the fixture assignment.
        result = loadFromXpath("/ResourceTaskAssignment[TaskAssignment[ID='" + assignment.getTaskAssignment().getID() + "']]", null);
        assertNotNull(result);
        assertEquals("Should be only one ResourceTaskAssignment", 1, result.length);
        assertEquals("ResourceTaskAssignment not found", assignment.getID(), result[0].getID());
    }
    
    public void testContractIntegration() throws Exception {
        Contract contract = ContractFixture.createSaveFixture(this);
        assertNotNull(contract);  
        assignment.getTaskAssignment().setContract(contract);
        TaskAssignmentScope scope = new TaskAssignmentScope();
        scope.setContract(new ContractScope());
        // The contract link is saved before any query, with a TaskAssignmentScope carrying a
        // ContractScope, so the lookups below can find it.
        save(assignment.getTaskAssignment(), scope);
        
        RPMObject[] result = loadFromXpath("/TaskAssignment[ID='" + assignment.getTaskAssignment().getID() + "']/Contract", null);
        assertNotNull(result);
        assertEquals("Should be only one Contract", 1, result.length);
        assertEquals("Contract not found", contract.getID(), result[0].getID());
        
        // Reverse lookup by contract ID must return exactly one TaskAssignment, the fixture's own.
        result = loadFromXpath("/TaskAssignment[Contract[ID='" + contract.getID() + "']]", null);
        assertNotNull(result);
        assertEquals("Should be only one TaskAssignment", 1, result.length);
        assertEquals("TaskAssignment not found", assignment.getTaskAssignment().getID(), result[0].getID());        
    }
}
