/*
 * Maps rows of the PROJECT_WKF_ROLES table, keyed by project ID and workflow role ID, to
 * WorkflowRoleMapping objects for the RPM object framework. A read goes through createContainer,
 * then decodeRow, which stores the role ID as the object's own ID. decodeRelatedFields keeps the
 * project ID in a FieldValueMap, and loadRelatedObjects uses it to load the parent.
 * loadRelatedObjects then loads the workflow role, and the contact group, resource and security
 * role when the scope asks for them. Creating only copies the role ID into the ID, updates run a
 * stored procedure, and deletes are refused.
 */
package com.ibm.rpm.workflow.managers;

import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.managers.ContactGroupsManager;
import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.managers.SecurityRoleManager;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.workflow.containers.WorkflowRole;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manager class for WorkflowRoleMapping objects.
 */
public class WorkflowRoleMappingManager extends AbstractRPMObjectManager 
{
    /**
     * getPropertiesMap returns this one shared static instance, and no entries are put into it in
     * this class.
     */
    private static final HashMap  FIELDPROPERTYMAP = new HashMap();
    // needed by loadRelatedObjects()
    private static ContainerMap   containerMap
        = new ContainerMap(WorkflowRoleMappingManager.class);
    // * ---------------------------------------------------------------- *
    // * Attribute descriptors                                            *
    // * ---------------------------------------------------------------- *
    // * WorkflowRoleMapping.PROJECT_ID
    public static final int    ID_PROJECT_ID      = 1;
    /**
     * All five TYPE_ constants hold the same value, and nothing in this class reads them.
     */
    public static final int    TYPE_PROJECT_ID    = 1;
    /**
     * First part of the composite key and first entry of FIELD_NAMES, so decodeRelatedFields reads
     * it as result-set column 1.
     */
    public static final String NAME_PROJECT_ID    = "PROJECT_WKF_ROLES.PROJECT_ID";
    // * WorkflowRoleMapping.WKF_ROLE_ID
    public static final int    ID_WKF_ROLE_ID      = 2;
    public static final int    TYPE_WKF_ROLE_ID    = 1;
    /**
     * Second part of the composite key and second entry of FIELD_NAMES, so decodeRow reads it as
     * column 2 and stores it as the object's ID.
     */
    public static final String NAME_WKF_ROLE_ID    = "PROJECT_WKF_ROLES.WKF_ROLE_ID";
    // * WorkflowRoleMapping.RESOURCE_ID
    public static final int    ID_RESOURCE_ID      = 3;
    public static final int    TYPE_RESOURCE_ID    = 1;
    /**
     * This column and the next two are part of ALL_FIELDS but are never decoded here; the
     * resource, security role and contact group are loaded through loadByForeignKey instead.
     */
    public static final String NAME_RESOURCE_ID    = "PROJECT_WKF_ROLES.RESOURCE_ID";
    // * WorkflowRoleMapping.SECURITY_ID
    public static final int    ID_SECURITY_ID      = 4;
    public static final int    TYPE_SECURITY_ID    = 1;
    public static final String NAME_SECURITY_ID    = "PROJECT_WKF_ROLES.SECURITY_ID";
    // * WorkflowRoleMapping.GROUP_ID
    public static final int    ID_GROUP_ID      = 5;
    public static final int    TYPE_GROUP_ID    = 1;
    public static final String NAME_GROUP_ID    = "PROJECT_WKF_ROLES.GROUP_ID";
    /**
     * Used by getTableName and as the table of the join built in getForeignKeyCondition.
     */
    public static final String TABLE_NAME = "PROJECT_WKF_ROLES";
    /**
     * Filled in the static initializer, and the order of its entries fixes the column positions
     * used by decodeRow and decodeRelatedFields.
     */
    private static final String[] FIELD_NAMES;
    /**
     * The comma-joined FIELD_NAMES, e.g.
     * "PROJECT_WKF_ROLES.PROJECT_ID,PROJECT_WKF_ROLES.WKF_ROLE_ID,..." with no trailing comma.
     */
    private static final String ALL_FIELDS;
    
    /**
     * The same map is returned on every call.
     */
    public ContainerMap getContainerMap()
    {
        // The static initializer registers WorkflowRoleMapping in this map.
        return containerMap;
    }
    
    public String getTableName()
    {
        return WorkflowRoleMappingManager.TABLE_NAME;
    }

    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    protected String getAllFields()
    {
        return ALL_FIELDS;
    }
    
    /**
     * getPrimaryKey
     * 
     * @return String
     */
    public String getPrimaryKey()
    {
        //not used
        return null;
    }

    /**
     * getPrimaryKeyArray
     * 
     * @param rpmObject RPMObject
     * @return String[]
     */
    public String[] getPrimaryKeyArray(RPMObject rpmObject)
    {
        //returns both since 2 fields are needed to have a unique key
        String[] result = new String[] {NAME_PROJECT_ID, NAME_WKF_ROLE_ID};
        // The argument is ignored, and the name order here matches the value order in
        // getPrimaryKeyValues.
        return result;
    }
     
    /**
     * Returns the primary key.
     * The primary key is defined as follows:
     * PROJECT_WKF_ROLES.PROJECT_ID, PROJECT_WKF_ROLES.WKF_ROLE_ID
     * @param rpmObject RPMObject
     * @return Object[]
     */
    public Object[] getPrimaryKeyValues(RPMObject rpmObject)
    {
        // The parent must be set, because its ID is read without a null check.
        Object[] returnValue;
        //returns both since 2 fields are needed to have a unique key
        WorkflowRoleMapping obj = (WorkflowRoleMapping)rpmObject;
        String workElement_WBS_ID = obj.getParent().getID();
        String id = null;
        // When the workflow role is not loaded, the object's own ID stands in for the role ID,
        // since decodeRow and createObject store the role ID there. For example, parent "P1", no
        // role and ID "R7" give {"P1", "R7"}.
        if (obj.getWorkflowRole() != null)
            id = obj.getWorkflowRole().getID();
        else
            id = obj.getID();
        returnValue = new Object[] {workElement_WBS_ID, id};
        return returnValue;
    }
     
    /**
     * Checks, if the primary key parts are set for an object.
     * @param  rpmObject  The object to be checked
     * @param  messageContext  MessageContext
     * @throws RPMException   if the parent or the primary key is missing
     */
    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException
    {
        // Collects the names of missing key parts, and only "ID" can be added here.
        boolean valid = true;
        StringBuffer invalidPrimaryKeys = new StringBuffer();
        WorkflowRoleMapping obj = (WorkflowRoleMapping)rpmObject;
        //test IfObjectExists - Project ID
        if (obj.getParent() == null || obj.getParent().getID() == null)
        {
            // A mapping with no parent or no parent ID cannot form the project half of the key.
            ExceptionUtil.createAndHandleRPMException(this.getClass(),
                    ErrorCodes.NO_ID,
                    new String[] {StringUtil.getShortClassName(obj.getClass()) + " " + "parent"});
        }
        String projectID = obj.getParent().getID(); //ID of project
        // Only fails when the ID is null and the project ID or role ID is missing. For example, ID
        // null, project "P1" and role "R7" pass, and ID "R7" passes whatever the role is.
        if (obj.getID() == null && (projectID == null ||
                obj.getWorkflowRole() == null || obj.getWorkflowRole().getID() == null))
        {
            invalidPrimaryKeys.append("ID");
            valid = false;
        }
        if (!valid)
        {
           // Reports the collected names, here just "ID", for this object.
           ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
        }
    }
    
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject)
    throws RPMException
    {
        WorkflowRoleMapping obj = (WorkflowRoleMapping)rpmObject;
        // Only the second key part is copied into the ID, which by the key order in
        // getPrimaryKeyValues is the role ID, not the project ID.
        String id = (String)primaryKey[1];
        obj.setID(id);
        return obj;
    }
    /**
     * Returns the shared static map, not a copy.
     */
    protected HashMap getPropertiesMap()
    {
        return WorkflowRoleMappingManager.FIELDPROPERTYMAP;
    }
    
    /**
     * The result set is not read here; the new object stays empty until decodeRow fills it.
     */
    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext)
        throws RPMException, SQLException
    {
        RPMObject obj = null;
        try
        {
            obj = new WorkflowRoleMapping();
        }
        catch(Exception e)
        {
            // If construction throws, control goes to the framework handler, and null is returned
            // if the handler does not rethrow.
            ExceptionUtil.handleException(this, e);
        }
        return obj;
    }
    
    /**
     * Reads only the role ID column and ignores isDelta; the related objects are filled later by
     * loadRelatedObjects.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        WorkflowRoleMapping obj = (WorkflowRoleMapping)rpmObject;
        // Position 2 matches NAME_WKF_ROLE_ID in FIELD_NAMES.
        int i = 2; //ID_WKF_ROLE_ID
        String id = rs.getString(i);
        obj.setID(id);
        return obj;
    }
    
    /**
     * Stores the project ID under the row index and ID_PROJECT_ID, so loadParent can find the
     * parent of the same row later.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
            throws RPMException, SQLException
    {
        
        //get the Project ID
        int i = 1; //ID_PROJECT_ID
        String projectID = resultSet.getString(i);
        relatedFields.put(index, ID_PROJECT_ID, projectID);
        return relatedFields;
    }
    
    /**
     * @param  obj
     * @param  objectScope
     * @param  messageContext
     * @param  relatedFields
     * @return RPMObject
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject loadRelatedObjects(RPMObject obj, RPMObjectScope objectScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // The cast lets a null scope through, and that case is handled below.
        WorkflowRoleMappingScope scope = (WorkflowRoleMappingScope)objectScope;
        WorkflowRoleMapping result = (WorkflowRoleMapping)obj;
        
        // Runs first and needs no scope; its foreign key is the ID set by decodeRow.
        loadWorkflowRole(result, messageContext, isDelta);
        
        //load related parent --> keep it for historical itens
        loadParent(result, scope, messageContext, relatedFields, index, isDelta);
        
        // With a null scope only the workflow role and the parent are loaded. loadParent runs
        // before these loads because each one builds its foreign key from getPrimaryKeyValues,
        // which reads the parent's ID.
        if (scope != null)
        {
            //- ContactGroup
            if (scope.getContactGroup() != null)
                loadContactGroup(result, scope.getContactGroup(), messageContext, isDelta);
            
            //- Resource
            if (scope.getResource() != null)
                loadResource(result, scope.getResource(), messageContext, isDelta);
    
            //- SecurityRole
            if (scope.getSecurityRole() != null)
                loadSecurityRole(result, scope.getSecurityRole(), messageContext, isDelta);
        }
        
        return result;
    }
    
    /**
     * Load parent for the given WorkflowRoleMapping object.
     * If data is historical and the parent ID was not changed,
     * load the old parent with the parent scope. Otherwise, 
     * load the old parent by its primary key only.
     * If data is not historical, load the parent with the parent scope.
     * @param mapping
     * @param scope
     * @param messageContext
     * @param relatedFields
     * @param index
     * @param isDelta
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadParent(WorkflowRoleMapping mapping, RPMObjectScope scope, MessageContext messageContext, 
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        // The project ID that decodeRelatedFields stored for this row; it is null if nothing was
        // stored.
        String oldParentId = (String)relatedFields.get(index, ID_PROJECT_ID);
        RPMObject newParent = null;
        // The WBS manager is looked up through the GenericProject class name and serves both
        // branches below.
        WbsManager wbsManager = (WbsManager)RPMManagerFactory.getInstance()
            .getRPMObjectManager(GenericProject.class.getName());
        //get WorkElementScope
        RPMObjectScope parentScope = scope == null ? null : scope.getParent();

        // For history loads, the stored project ID is compared with the current parent. For
        // example, current "P1" and stored "P1" load the full old parent with the parent scope and
        // a true flag, while stored "P2" loads only its key with no scope and a false flag.
        if (isDelta)
        {
            newParent = mapping.getParent();
            RPMObject oldParent = null;
            if (oldParentId != null)
            {
                oldParent = new GenericProject();
                oldParent.setID(oldParentId);

                //check if ID remains the same
                if (newParent != null && newParent.getID() != null 
                        && newParent.getID().equals(oldParentId))
                {
                    //whole parent history (used existing scope for old parent)
                    oldParent = wbsManager.loadByPrimaryKey(newParent, parentScope, messageContext, true);
                }
                else 
                {
                    //just PK history
                    oldParent = wbsManager.loadByPrimaryKey(oldParent, null, messageContext, false);
                }
            }
            // Called even when no project ID was stored, in which case oldParent is null.
            mapping.deltaParent(oldParent);
        }
        else
        {
            // When no project ID was stored, the mapping's existing parent is left unchanged.
            if (oldParentId != null)
            {
                // A WorkElement carrying only the stored ID serves as the lookup key for
                // loadByPrimaryKey, and the loaded object replaces it.
                newParent = new WorkElement();
                newParent.setID(oldParentId);
                newParent = wbsManager.loadByPrimaryKey(newParent, parentScope, messageContext, false);    
                mapping.setParent(newParent);
            }     
        }
        
    }

    /**
     * Method loadResource.
     * @param workflowRoleMapping
     * @param resourceScope
     * @param messageContext
     */
    private void loadResource(WorkflowRoleMapping workflowRoleMapping, ResourceScope resourceScope, 
        MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // The mapping's current resource goes in as the old value, and the composite key of this
        // mapping is the foreign key.
        ResourceManager resourceManager = (ResourceManager)RPMManagerFactory.getInstance()
            .getRPMObjectManager(Resource.class.getName());
        ArrayList temp;
        RPMObject[] oldResource = { workflowRoleMapping.getResource() };
        temp = resourceManager.loadByForeignKey(oldResource, resourceScope, 
            messageContext, this, getPrimaryKeyValues(workflowRoleMapping), 
            null, null, isDelta);
        // Only the first result is used, and when there is no result the current resource is kept.
        if(temp != null && !temp.isEmpty()) 
        {
            Resource resource = (Resource)temp.get(0);
            workflowRoleMapping.setResource(resource);
        }
    }

    /**
     * Method loadContactGroup.
     * @param workflowRoleMapping
     * @param contactGroupScope
     * @param messageContext
     */
    private void loadContactGroup(WorkflowRoleMapping workflowRoleMapping, ContactGroupScope contactGroupScope, 
            MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        // Same pattern as loadResource: the current contact group is the old value, the composite
        // key is the foreign key, and only the first result is kept.
        ContactGroupsManager contactManager = (ContactGroupsManager)RPMManagerFactory.getInstance()
            .getRPMObjectManager(ContactGroup.class.getName());
        ArrayList temp;
        RPMObject[] oldContactGroup = { workflowRoleMapping.getContactGroup() };
        temp = contactManager.loadByForeignKey(oldContactGroup, contactGroupScope, 
            messageContext, this, getPrimaryKeyValues(workflowRoleMapping), 
            null, null, isDelta);
        if(temp != null && !temp.isEmpty()) 
        {
            ContactGroup contactGroup = (ContactGroup)temp.get(0);
            workflowRoleMapping.setContactGroup(contactGroup);
        }
    }

    /**
     * Method loadSecurityRole.
     * @param workflowRoleMapping
     * @param securityRoleScope
     * @param messageContext
     */
    private void loadSecurityRole(WorkflowRoleMapping workflowRoleMapping, SecurityRoleScope securityRoleScope, 
        MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // Same pattern as loadResource, applied to the security role.
        SecurityRoleManager securityRoleManager = (SecurityRoleManager)RPMManagerFactory.getInstance()
        .getRPMObjectManager(SecurityRole.class.getName());
        ArrayList temp;
        RPMObject[] oldSecurityRole = { workflowRoleMapping.getSecurityRole() };
        temp = securityRoleManager.loadByForeignKey(oldSecurityRole, securityRoleScope, 
            messageContext, this, getPrimaryKeyValues(workflowRoleMapping), 
            null, null, isDelta);
        if(temp != null && !temp.isEmpty()) 
        {
            SecurityRole securityRole = (SecurityRole)temp.get(0);
            workflowRoleMapping.setSecurityRole(securityRole);
        }
    }

    /**
     * Method loadWorkflowRole.
     * @param workflowRoleMapping
     * @param messageContext
     */
    private void loadWorkflowRole(WorkflowRoleMapping workflowRoleMapping, MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        // Unlike the other loads, this passes the mapping itself as the parent, no scope, and only
        // the mapping ID (the role ID) as the foreign key.
        WorkflowRoleManager workflowRoleManager = (WorkflowRoleManager)RPMManagerFactory.getInstance()
        .getRPMObjectManager(WorkflowRole.class.getName());
        ArrayList temp;
        RPMObject[] oldRole = { workflowRoleMapping.getWorkflowRole() };
        Object[] foreignKeyValue = { workflowRoleMapping.getID() };
        temp = workflowRoleManager.loadByForeignKeyWithSpecifiedParent(
            workflowRoleMapping, oldRole, null, messageContext, this, 
            foreignKeyValue, null, null, isDelta);
        // With no result, any workflow role already set stays in place.
        if(temp != null && !temp.isEmpty()) 
        {
            WorkflowRole workflowRole = (WorkflowRole)temp.get(0);
            workflowRoleMapping.setWorkflowRole(workflowRole);
        }
    }
    
    
    /**
     * Only a WbsManager can join to this table.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String whereCond, String contextName)
    throws RPMException
    {
        JoinCondition foreignKey = null;
        if (manager instanceof WbsManager)
        {
            foreignKey = new JoinCondition(WorkflowRoleMappingManager.TABLE_NAME);
            // Links PROJECT_ID to a subselect on TMT_WBS.ELEMENT_ID with one bind placeholder,
            // then adds the caller's condition after it.
            foreignKey.appendSubSelect(
                    WorkflowRoleMappingManager.NAME_PROJECT_ID,
                    "TMT_WBS.ELEMENT_ID", "TMT_WBS",
                    "TMT_WBS.ELEMENT_ID" + "=?");
            foreignKey.appendCondition(whereCond);
        }
        else
        {
            // Every other manager goes to the unsupported-join handler, and null is returned if
            // that handler does not throw.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                  ExceptionUtil.FOREIGN_KEY);
        }
        return foreignKey;
    }
    
    /**
     * createObject
     * @param rpmObject RPMObject
     * @param messageContext MessageContext
     * @throws RPMException, SQLException, ParseException 
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
        throws  RPMException, SQLException, ParseException 
    {
        // No row is inserted here; the workflow role must be set, and its ID becomes the mapping
        // ID that getPrimaryKeyValues and loadWorkflowRole later use.
        WorkflowRoleMapping obj = (WorkflowRoleMapping)rpmObject;
        obj.setID(obj.getWorkflowRole().getID());
    }
    
    /**
     * updateObject
     * @param obj RPMObject
     * @param objectScope RPMObjectScope
     * @param messageContext MessageContext
     * @throws RPMException, SQLException, ParseException 
     */
    public RPMObject updateObject(RPMObject obj, RPMObjectScope objectScope, MessageContext messageContext)
        throws  RPMException, SQLException, ParseException 
    {
        // Returns the same object it was given, without reloading it.
        WorkflowRoleMapping wfRoleMapping = (WorkflowRoleMapping)obj;
        WorkflowRoleMappingScope scope = (WorkflowRoleMappingScope)objectScope;
        
        // Runs the procedure only when a scope is given and at least one of contact group,
        // security role or resource is both modified and requested in the scope. For example, a
        // modified contact group with no contact group scope and nothing else modified makes no
        // call.
        if (scope != null && (wfRoleMapping.testContactGroupModified() && scope.getContactGroup() != null 
                || wfRoleMapping.testSecurityRoleModified() && scope.getSecurityRole() != null
                || wfRoleMapping.testResourceModified() && scope.getResource() != null))
        {
              SP_U_PRJ_WKF_ROLE(wfRoleMapping, scope, messageContext);
        }
        return obj;
    }
    
    /**
     * doDelete
     * @param obj RPMObject
     * @param messageContext MessageContext
     * @throws RPMException, SQLException, ParseException 
     */
    public void doDelete(RPMObject obj, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Deletion is always routed to the no-delete handler.
        ExceptionUtil.handleNoDelete(this, obj);
    }
    
    /**
     * Calls SP_U_PRJ_WKF_ROLE with the IDs of the security role,
     * contact group and resource. Each ID is passed only if it is
     * set both in the object and in the scope, otherwise null is passed.
     * @param workflowRoleMapping WorkflowRoleMapping
     * @param scope WorkflowRoleMappingScope
     * @param messageContext MessageContext
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_U_PRJ_WKF_ROLE(WorkflowRoleMapping workflowRoleMapping,  
        WorkflowRoleMappingScope scope, MessageContext messageContext)
    throws RPMException, SQLException
    {
        // Seven parameters in this order: project, role, security, group, resource, the fixed 0
        // and the person ID.
        String procName = "SP_U_PRJ_WKF_ROLE";
        Object[] procedureParams = new Object[7];
        // The parent and the workflow role must both be set, because their IDs are read without
        // null checks.
        procedureParams[0] = workflowRoleMapping.getParent().getID();    //PROJECT_ID
        procedureParams[1] = workflowRoleMapping.getWorkflowRole().getID(); //WKF_ROLE_ID;
        // A slot gets null when either the object or the scope lacks that part. For example, a
        // resource set on the mapping with no resource scope is sent as null.
        if (workflowRoleMapping.getSecurityRole() != null 
            && scope.getSecurityRole() != null)
            procedureParams[2] = workflowRoleMapping.getSecurityRole().getID(); //SECURITY_ID
        else
            procedureParams[2] = null;
        if (workflowRoleMapping.getContactGroup() != null 
            && scope.getContactGroup() != null)
            procedureParams[3] = workflowRoleMapping.getContactGroup().getID(); //GROUP_ID
        else
            procedureParams[3] = null;
        if (workflowRoleMapping.getResource() != null 
            && scope.getResource() != null)
            procedureParams[4] = workflowRoleMapping.getResource().getID(); //RESOURCE_ID
        else
            procedureParams[4] = null;

        //always 0
        procedureParams[5] = new Integer(0); 
        // The ID of the user taken from the message context.
        procedureParams[6] = getUser(messageContext).getID(); //PERSON_ID
        executeProcedure(messageContext, procName, procedureParams);
    }
    
    static { 
      // Registers the container class that getContainerMap exposes.
      containerMap.add(WorkflowRoleMapping.class);
      // This order sets the result-set column positions that decodeRow (2) and decodeRelatedFields
      // (1) depend on.
      FIELD_NAMES = new String[]
        {
          NAME_PROJECT_ID,
          NAME_WKF_ROLE_ID,
          NAME_RESOURCE_ID,
          NAME_SECURITY_ID,
          NAME_GROUP_ID
        };
      // The builder starts with the first name and the loop starts at 1, so a comma goes only
      // between names.
      StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
      for(int i = 1; i < FIELD_NAMES.length; i++)
      {
        fieldcat.append(","); 
        fieldcat.append(FIELD_NAMES[i]);
      }
      ALL_FIELDS = fieldcat.toString();
    }
}
