/*
 * Saves a folder holding one contract, with a contract type and one charge schedule, in a single
 * call, then checks the reloaded amount. It then renames the contract, finds it again by its new
 * name with an XPath load and checks its type survived. Finally it deletes the folder and expects
 * the contract to be gone with it. Each test runs in a session that setUp opens after the
 * controller is set up, and tearDown closes before the controller is torn down.
 */
package com.ibm.rpm.contract;

import java.util.GregorianCalendar;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;

import junit.framework.TestCase;

/**
 * Contract folders, contracts and charge schedules through Application, in process on the
 * database stand-in (dbstubs.ContractProcedures).
 */
public class TestContracts extends TestCase
{
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        // Every interface call in the test passes this session ID; tearDown logs it out.
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testContractWithChargeScheduleIsSavedRenamedAndDeleted() throws Exception
    {
        ContractFolder folder = new ContractFolder();
        folder.setName("Maintenance contracts");
        Contract contract = new Contract();
        contract.setName("Support 2026");
        // The contract points at its folder here, and the folder lists the contract further down,
        // so the link is set in both directions.
        contract.setParent(folder);
        ContractType type = new ContractType();
        type.setID("6703");
        contract.setContractType(type);
        ContractChargeSchedule charge = new ContractChargeSchedule();
        charge.setParent(contract);
        charge.setAmount(new Double(500));
        charge.setScheduleDate(new GregorianCalendar(2026, 2, 1));
        contract.setChargeSchedules(new ContractChargeSchedule[] {charge});
        folder.setChildren(new GenericContract[] {contract});
        // The outer scope applies to the folder and reaches the contract only through setChildren;
        // the amount check after the save relies on the nested scope's charge-schedule flag.
        ContractScope scope = new ContractScope();
        ContractScope contractScope = new ContractScope();
        contractScope.setChargeSchedules(true);
        contractScope.setContractType(true);
        scope.setChildren(contractScope);
        // ReloadResult makes the save return the stored tree, which is where saved and its child
        // contract come from.
        SingleResult result = controller.appInterface.save(sessionID, folder, scope, ReloadType.ReloadResult);
        assertNull(result.getErrors());
        ContractFolder saved = (ContractFolder) result.getRpmObject();
        Contract savedContract = (Contract) saved.getChildren()[0];
        // The amount went in as a Double of 500, and intValue lets it be compared as the whole
        // number 500.
        assertEquals(500, savedContract.getChargeSchedules()[0].getAmount().intValue());

        savedContract.setName("Support 2027");
        // A null scope and ReloadType.None save only the rename and reload nothing, so the check
        // that follows needs a fresh load.
        assertNull(controller.appInterface.save(sessionID, savedContract, null, ReloadType.None).getErrors());
        // The XPath selects by the new name, so finding the contract shows the rename was stored;
        // contractScope asks for the contract type that the next line reads.
        Contract loaded = (Contract) controller.appInterface.loadFromXpath(sessionID, "/Contract[name='Support 2027']", contractScope).getRpmObjectList()[0];
        assertEquals("6703", loaded.getContractType().getID());

        // Only the folder is deleted; the load by the contract's own ID returning no object shows
        // the contract went with it.
        assertNull(controller.appInterface.delete(sessionID, saved).getErrors());
        assertNull(controller.appInterface.loadFromID(sessionID, savedContract, null).getRpmObject());
    }
}
