/*
 * Checks that rows of the global security table can be found and loaded. testQueries looks up one
 * element ID four ways: as a literal with trailing blanks, as a bound parameter with trailing
 * blanks, and both forms again without the blanks. Each lookup must return exactly one row.
 * testBasicSecurityRoles selects the non-deleted rows at levels 0 and 1 and passes each one to
 * loadAndValidate twice. That method loads the row by ID as a category when parent_id is null and
 * as a role otherwise.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;

import java.util.ArrayList;

/**
 * This is actually a sniff test. 
 * Run query against database to find all basic level security roles.
 * Load each security role with "load by ID" feature 
 * (1) trimmed  and (2) untrimmed.
 * 
 */
public class TestAllBasicSecurityRolesExist extends ClientTestController
{
    public TestAllBasicSecurityRolesExist()
    {
    }
    
    public void testQueries() throws Exception
    {
        // The ID here carries trailing blanks, and the later queries repeat it without them. The
        // test expects one row from both forms, so blank-padded and unpadded IDs must match the
        // same row.
        String query = 
            "SELECT * FROM TMT_GLOBAL_SECURITY " 
            +"WHERE TMT_GLOBAL_SECURITY.ELEMENT_ID='SCPROJECTMANAGER                ' ";
        ArrayList rows = executeSqlQuery(query, null);
        assertNotNull(rows);
        assertEquals(1,rows.size());
        
        // The same padded ID is bound as a parameter instead of inlined, so the literal path and
        // the parameter path are both checked.
        query =
            "SELECT * FROM TMT_GLOBAL_SECURITY " 
            +"WHERE TMT_GLOBAL_SECURITY.ELEMENT_ID=? ";
        String param1 ="SCPROJECTMANAGER                ";
        Object[] params = new Object[]{param1};
        rows = executeSqlQuery(query, params);
        assertNotNull(rows);
        assertEquals(1,rows.size());
        
        query = 
            "SELECT * FROM TMT_GLOBAL_SECURITY " 
                +"WHERE TMT_GLOBAL_SECURITY.ELEMENT_ID='SCPROJECTMANAGER' ";
            rows = executeSqlQuery(query, null);
            assertNotNull(rows);
            assertEquals(1,rows.size());
            
            query =
                "SELECT * FROM TMT_GLOBAL_SECURITY " 
                +"WHERE TMT_GLOBAL_SECURITY.ELEMENT_ID=? ";
            param1 ="SCPROJECTMANAGER";
            params = new Object[]{param1};
            rows = executeSqlQuery(query, params);
            assertNotNull(rows);
            assertEquals(1,rows.size());
    }
    
    public void testBasicSecurityRoles() throws Exception
    {
        // find basic security roles in DB - what I call 'parent/child' structure.
        String query = "select parent_id, element_id, element_name from TMT_GLOBAL_SECURITY where rec_status <> 'D' and level_id in (0,1)";
        ArrayList rows = executeSqlQuery(query, null);
        logger.info("FOUND "+rows.size()+" rows");
        // Each row is a list of column values in select order: parent_id, element_id,
        // element_name.
        for(int i=0;i<rows.size();i++)
        {
            ArrayList columns = (ArrayList)rows.get(i);
            String parentId = (String)columns.get(0);
            String elementId = (String)columns.get(1);
            String elementName = (String)columns.get(2);
            logger.info("ROW ["+(i+1)+"] , parent_id["+parentId+"] , elementId["+elementId+"] , elementName["+elementName+"]");
            // Every row is loaded twice, first with its ID as stored and then trimmed, so both
            // forms must resolve to an object.
            loadAndValidate(parentId, elementId,false);
            loadAndValidate(parentId, elementId,true);
        }
    }
    
    /**
     * @param parentId
     * @param elementId
     * @param trimId
     * @throws Exception
     */
    private void loadAndValidate(String parentId,String elementId,boolean trimId) throws Exception
    {
        // With trimId false the ID keeps any padding it had in the database.
        String localElementId = trimId ? elementId.trim() : elementId;
        // A null parent_id marks a top-level row, which is loaded as a SecurityRoleCategory; a row
        // with a parent is loaded as a SecurityRole.
        if(parentId==null)
        {
            SecurityRoleCategory securityRoleCategory = new SecurityRoleCategory();
            securityRoleCategory.setID(localElementId);
            securityRoleCategory = (SecurityRoleCategory)loadFromID(securityRoleCategory,null);
            assertNotNull("unable to load securityRoleCategory with ID ["+localElementId+"]", securityRoleCategory);
        }
        else
        {
            SecurityRole securityRole = new SecurityRole();
            securityRole.setID(localElementId);
            securityRole = (SecurityRole)loadFromID(securityRole, null);
            assertNotNull("unable to load securityRole with ID ["+localElementId+"]", securityRole); 
        }        
    }
}
