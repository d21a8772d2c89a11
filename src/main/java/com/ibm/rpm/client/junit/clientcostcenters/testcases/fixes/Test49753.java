/*
 * Creates a client cost center whose state is loaded by id, saves it, reloads it by XPath and
 * saves it again with another state. Both saves use one scope that asks for the state and the
 * document folder. Each save must return a ClientCostCenter, report success and carry no errors.
 */
package com.ibm.rpm.client.junit.clientcostcenters.testcases.fixes;

import com.ibm.rpm.applicationadministration.containers.CostCenterState;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SaveResult;

public class Test49753 extends ClientTestController {

    public void testCreateAndUpdateClientCostCenter() throws Exception {
        ClientCostCenterScope mainScope = new ClientCostCenterScope();
        ClientCostCenter clientcostcenter = new ClientCostCenter();
        clientcostcenter.setName("Test49753_ClientCostCenterTC3");
        
        // The state with this id must exist: an empty result makes loadResult[0] throw before the
        // assertTrue runs.
        RPMObject[] loadResult = loadFromXpath("CostCenterState[id='6904']",
                null);
        assertTrue(loadResult[0] instanceof CostCenterState);
        CostCenterState costCenterState = (CostCenterState) loadResult[0];
        clientcostcenter.setState(costCenterState);

        mainScope.setState(true);

        // An empty DocumentScope set on the main scope asks for the document folder in results;
        // the assertNotNull on savedCCC.getDocumentFolder() below depends on it.
        DocumentScope documentScope = new DocumentScope();
        mainScope.setDocumentFolder(documentScope);

        SaveResult result = save(clientcostcenter, mainScope);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof ClientCostCenter);
        assertNull(result.getErrors());
        assertEquals(result.isSuccessful(), true);
        ClientCostCenter savedCCC = (ClientCostCenter) result.getRpmObject();
        
        // Load the costcenter
        loadResult = loadFromXpath(
                "/ClientCostCenter[id=\'" + savedCCC.getID() + "\']",
                mainScope);
        assertNotNull(loadResult);
        assertTrue(loadResult[0] instanceof ClientCostCenter);
        ClientCostCenter mainCCC = (ClientCostCenter) loadResult[0];
        assertNotNull(mainCCC);

        DocumentFolder documentFolder = savedCCC.getDocumentFolder();
        assertNotNull(documentFolder);
        // update the state
        loadResult = loadFromXpath("CostCenterState[id='6902']", null);
        assertTrue(loadResult[0] instanceof CostCenterState);
        costCenterState = (CostCenterState) loadResult[0];        
        // The loaded instance is changed and saved, so the save targets the record created above.
        mainCCC.setState(costCenterState);    
        result = save(mainCCC, mainScope);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(result.getRpmObject() instanceof ClientCostCenter);
        assertNull(result.getErrors());
        assertEquals(result.isSuccessful(), true);
        savedCCC = (ClientCostCenter) result.getRpmObject();
        // The check reads mainCCC, the object passed to save, not savedCCC, the object the save
        // returned.
        assertEquals(mainCCC.getState().getID(), "6902");
        
    }
}
