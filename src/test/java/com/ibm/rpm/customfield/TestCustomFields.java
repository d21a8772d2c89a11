/*
 * Creates a text custom field under a new category in the Client context. It then saves a client
 * folder whose one cost centre carries an assignment of that field with the value "blue", and
 * reloads the cost centre to check both the value and the field it refers to. The assignment is
 * given the field object returned by the first save, which carries its ID, so the category must be
 * saved first. At the end the folder is deleted, then the category, and the field must no longer
 * load by its ID.
 */
package com.ibm.rpm.customfield;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;

import junit.framework.TestCase;

/**
 * Custom fields and their assignment to a client cost centre through Application, in process on
 * the database stand-in (dbstubs.CustomFieldProcedures).
 */
public class TestCustomFields extends TestCase
{
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", "jdbc/RPMDATASOURCE");
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    public void testCustomFieldIsAssignedToACostCentreWithAValueAndDeleted() throws Exception
    {
        CustomFieldCategory category = new CustomFieldCategory();
        category.setContextName("Client");
        category.setName("Billing");
        CustomField field = new CustomField();
        // The category, the field and later the assignment all use the same context name,
        // "Client".
        field.setContextName("Client");
        field.setName("Colour");
        field.setInputType(FieldInputType.Text);
        field.setSecurityGroup(new Integer(0));
        field.setParent(category);
        category.setChildren(new CustomField[] {field});
        CustomFieldScope scope = new CustomFieldScope();
        // The empty nested scope makes the reloaded category carry its field, which the code below
        // reads as getChildren()[0].
        scope.setChildren(new CustomFieldScope());
        SingleResult result = controller.appInterface.save(sessionID, category, scope, ReloadType.ReloadResult);
        assertNull(result.getErrors());
        CustomFieldCategory savedCategory = (CustomFieldCategory) result.getRpmObject();
        CustomField savedField = (CustomField) savedCategory.getChildren()[0];

        ClientFolder folder = new ClientFolder();
        folder.setName("Custom field clients");
        ClientCostCenter costCentre = new ClientCostCenter();
        costCentre.setName("Shop 40");
        costCentre.setParent(folder);
        CustomFieldAssignment assignment = new CustomFieldAssignment();
        assignment.setContextName("Client");
        // savedField rather than field is assigned, because it is the object that came back from
        // the save with its ID.
        assignment.setCustomField(savedField);
        assignment.setValue("blue");
        assignment.setParent(costCentre);
        costCentre.setCustomFieldAssignments(new CustomFieldAssignment[] {assignment});
        folder.setClientCostCenters(new ClientCostCenter[] {costCentre});
        // centreScope asks for the assignments, and folderScope reaches the cost centres only
        // through setClientCostCenters; centreScope is reused for the load by ID below.
        ClientCostCenterScope centreScope = new ClientCostCenterScope();
        centreScope.setCustomFieldAssignments(true);
        ClientCostCenterScope folderScope = new ClientCostCenterScope();
        folderScope.setClientCostCenters(centreScope);
        result = controller.appInterface.save(sessionID, folder, folderScope, ReloadType.ReloadResult);
        assertNull(result.getErrors());
        ClientFolder savedFolder = (ClientFolder) result.getRpmObject();

        // The cost centre is loaded afresh by the ID the folder save returned, rather than read
        // from the save result, so the checks see what was stored.
        ClientCostCenter loaded = (ClientCostCenter) controller.appInterface.loadFromID(sessionID, savedFolder.getClientCostCenters()[0], centreScope)
                .getRpmObject();
        assertEquals("blue", loaded.getCustomFieldAssignments()[0].getValue());
        // IDs are compared because the loaded field is a different object from savedField.
        assertEquals(savedField.getID(), loaded.getCustomFieldAssignments()[0].getCustomField().getID());

        // The folder is deleted while its assignment still refers to the field, then the category;
        // the final load by the field's ID expects no object.
        assertNull(controller.appInterface.delete(sessionID, savedFolder).getErrors());
        assertNull(controller.appInterface.delete(sessionID, savedCategory).getErrors());
        assertNull(controller.appInterface.loadFromID(sessionID, savedField, null).getRpmObject());
    }
}
