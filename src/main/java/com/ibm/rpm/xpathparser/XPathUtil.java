package com.ibm.rpm.xpathparser;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ContainerClassMap;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the xpath utility class providing methods such as
 * type validation, field type retrieval using java class reflection.
 *  
 */
public class XPathUtil { 
    /**
     * The singleton instance.
     */
    private static XPathUtil _instance = null;
    
    private static String _DEFAULT_FIELD = "children";

    /**
     * Private empty constructor for Singleton.
     */
    private XPathUtil(){
        
    }
    
    /**
     * Retrieve the singleton instance.
     * 
     * @return XPathUtil.
     */
    public static XPathUtil getinstance(){
        // The singleton is created lazily without synchronization, so concurrent first calls may
        // each build an instance; the class holds no per-instance state, so any of them behaves
        // the same.
        if(_instance == null){
            _instance = new XPathUtil();
        }
        return _instance;
    }
    
    /**
     * Validates the table stack and only accept container type tables to 
     * field names from the container. Also removes identifier for field names
     * making it one with the field name.
     * 
     * condition(s) in tables are recursively validated to make sure they only
     * reference valid fields of the object, which they must be applied
     * to.
     * 
     * @param tableStack
     * @param index
     * @return
     * @throws RPMException
     */
    public Stack validateAndPrepareTableStack(Stack tableStack, int index) throws RPMException{
        Class fieldType = null;
        
        Table currentTable = (Table)tableStack.elementAt(index);
        
        boolean isFieldName = false;
        
        // check if name is a field or class
        
        String name = currentTable.getObjectName();
        
        Class containerType = null;
        
        // Only the first character is examined; an empty object name throws
        // StringIndexOutOfBoundsException here.
        switch(name.substring(0).charAt(0)){
        
            case '@':
                // A leading '@' marks an explicit field reference; it is stripped and no container
                // lookup is made, so such names always go down the field path below.
                name = name.substring(1);
                isFieldName = true;
            break;
            default:
                containerType = ContainerClassMap.getInstance().getContainerClass(name);
            break;
                
        }
        
   
        // A null container type means either an '@' field or a name unknown to ContainerClassMap;
        // both are resolved against the parent table.
        if(containerType == null)
        {
        /*
         * The name is not a known container, so treat it as a field
         * of its parent container.
         */
            if(currentTable.getParent() != null){
                // After setObjectType the table's object name comes from the field's type, so the
                // container check below tests the field's class rather than the original name.
                fieldType = getFieldType(name, currentTable.getParent().getObjectName());
                currentTable.setFieldName(name);
                currentTable.setObjectType(fieldType);
                if(ContainerClassMap.getInstance().getContainerClass(currentTable.getObjectName()) == null){
                    // The field exists but its type is not a registered container, so it cannot be
                    // used as an xpath step.
                    ExceptionUtil.createAndHandleRPMException(XPathUtil.class, ErrorCodes.XPATH_UNSUPPORTED_FIELD_AS_CONTAINER, new String[]{currentTable.getParent().getObjectName(), StringUtil.getShortClassName(name), currentTable.getObjectName()});
                }
            } else if(index - 1 < 0){
                // no parent table to take the field from
                int errorCode = ErrorCodes.XPATH_INVALID_CONTAINER_OR_FIELD;
                // The error code 400301 is used for '@' field names and 400300 for unknown
                // container names, when there is no parent table to resolve them.
                if(isFieldName)
                    errorCode = ErrorCodes.XPATH_INVALID_FIELD;
                ExceptionUtil.createAndHandleRPMException(XPathUtil.class, errorCode, new String[]{name});
            }
                
        } else {
            currentTable.setObjectType(containerType);
        }
        
        
        /*
         * If we have a parent table, check if potentially our current name is a field from it! 
         * Field should exist, and is not a collection. 
         */
        if(index - 1 >= 0){
            // Recursion runs from the top of the stack down to index 0, so the parent is fully
            // typed before the join to this table is checked.
            validateAndPrepareTableStack(tableStack, index - 1);
            Table parentTable = (Table)tableStack.elementAt(index - 1);
            
            //lets check for alternate meaning here, perhaps currentTable.getObjectType was not set earlier in the checks and 
            //stored as the fieldname.
            if(currentTable.getObjectType() == null){
                // This is a second chance for a name that was not a container and had no parent
                // link; it is resolved as a field of the stack's previous table.
                fieldType = getFieldType(name, parentTable.getObjectName());
                currentTable.setFieldName(name);
                currentTable.setObjectType(fieldType);
            }
            
            //OK so if we have a field name in place and a type, we can now check for the relationship.
            validateJoinRelationship(parentTable,currentTable);
        }
        
        //lets check in the array list of conditions
    
        ArrayList al;
        // Conditions are validated only after this table's object type is fixed, because field
        // lookups use the current table's object name.
        if(((al = currentTable.getConditions())!= null) && (!al.isEmpty())){
            Stack conditionalStack = null;
            for(Iterator i = al.iterator(); i.hasNext();) {
                Condition condition = (Condition)i.next();
                if(condition instanceof FieldCondition) {
                    String fieldName = ((FieldCondition)condition).getProperty();
                    fieldType = getFieldType(fieldName, currentTable.getObjectName());
                    // Object-valued fields cannot be compared directly. Also, isnull and isnotnull
                    // are rejected on Boolean and enumerated fields, which the check treats as
                    // having no null state.
                    if(RPMObject.class.isAssignableFrom(fieldType) ||
                            ((((FieldCondition)condition).getOperation() == XPathToStack.FUNC_ISNULL ||
                               ((FieldCondition)condition).getOperation() == XPathToStack.FUNC_ISNOTNULL) &&
                              (Boolean.class == fieldType ||
                               EnumeratedTypeUtil.getInstance().isEnumeratedType((currentTable.getObjectType()), fieldType)))) {
                        ExceptionUtil.createAndHandleRPMException(XPathUtil.class, ErrorCodes.XPATH_UNSUPPORTED_OPERATION, 
                                new String[] {fieldName, StringUtil.getShortClassName(fieldType.getName())});
                    }
                } else {
                    conditionalStack = ((ContainerCondition)condition).getSubTables();
                    // Sub-table stacks are validated from their last element, so the stack's top
                    // is the table that joins back to the current one.
                    validateAndPrepareTableStack(conditionalStack, conditionalStack.size() -1);
                    Table conditionE1 = (Table)conditionalStack.peek();
                    // On success this sets the join field on the current table, or on the
                    // sub-table when the current table already has its own join field.
                    validateSubTableJoinRelationship(currentTable, conditionE1);
            	}
            }
        }
        return tableStack;
    }
    
    /**
     * Returns the data type for the field in a class using reflection.
     * @param property
     * @param className
     * @return
     * @throws RPMException
     */
    private Class getFieldType(String property, String className) throws RPMException{
        
        Class propertyType = null;     

        if(className != null){
            Class containerClass = getValidXpathContainerType(className);
            // These names are rejected before the field map lookup, whatever the container holds.
            if("deleted".equalsIgnoreCase(property)
                    || "parent".equalsIgnoreCase(property)
                    || "class".equalsIgnoreCase(property)
                    || "contextname".equalsIgnoreCase(property)) {
                ExceptionUtil.handleUnsupportedFieldInXpath(className, property);
            }
            // A null result from the lookup means the container has no such field and raises error
            // 400303.
            propertyType = ContainerFieldMap.getInstance().getFieldType(containerClass,property);
            if(propertyType == null){
                ExceptionUtil.createAndHandleRPMException(XPathUtil.class, ErrorCodes.XPATH_NON_EXISTENT_FIELD, new String[]{property, className});
            }
        }
        
        return propertyType;
    }
    
    
    /**
     * Retrieves the class, if not found throws an error
     * declaring that class to be invalid in an xpath step.
     * If successful then returns the class. 
     * @param name
     * @return
     */
    public Class getValidXpathContainerType(String name) throws RPMException{
        Class containerType = ContainerClassMap.getInstance().getContainerClass(name);
        if(containerType == null)
        {
            ExceptionUtil.createAndHandleRPMException(XPathUtil.class, ErrorCodes.XPATH_INVALID_CONTAINER_OR_FIELD, new String[]{name});
        }
        return containerType;
    }
    
    /**
     * Retrieves the RPMObject container type id for the container for the given table.
     * Uses the object type if set, otherwise the container name to retrieve a class
     * object using the container class map.
     * 
     * If the container does not have a type id or neither the
     * object type nor name has been set then return null.
     * 
     * @param currentTable
     * @return
     */
    public Integer retrieveTypeId(Table currentTable) throws RPMException{
        // Returns null only when neither the type nor the name is set; a set name that is not a
        // valid container raises an error instead.
        if(currentTable.getObjectType() != null || currentTable.getObjectName() != null){
            Integer typeId = null;
            Class containerType = currentTable.getObjectType();
            if(containerType == null){
                containerType = getValidXpathContainerType(currentTable.getObjectName());            
            }
            
            try{
                // TYPE_ID must be a public static int; getInt(null) reads it as a static field.
                Field f = containerType.getField("TYPE_ID");
                int i = f.getInt(null);
                typeId = new Integer(i);
            } catch(NoSuchFieldException e){
                /*
                 * Not all containers have type id fields.
                 */
            } catch (Exception e){
                RPMException myException;
                // Exceptions other than RPMException are wrapped with only their message and
                // logged before being rethrown.
                if(e instanceof RPMException){
                    myException = (RPMException)e;
                } else{
                    myException = new RPMException(e.getMessage());
                    Log logger = LogFactory.getLog(getClass());
                    logger.error(myException);
                    
                }
                
                throw myException;
            }
            return typeId;
        } else{
            return null;
        }
        
    }
    
    /**
     * Used to validate that the current table object has a relationship
     * defined with the previous object about which it is specified within an
     * xpath statement. 
     *   
     * @param tableE1 the parent table in the xpath table stack
     * @param tableE2 the child table in the xpath table stack
     * @throws RPMException if no relationship could be found between tableE1 and tableE2.
     * If tableE2 has no fieldName yet, it is set to the field name for the relationship.
     */
    private void validateJoinRelationship(Table tableE1, Table tableE2) throws RPMException{
        // A field name that is already set, from an explicit field step, is trusted, and no
        // relationship search is done.
        if(tableE2.getFieldName() == null){
            String joinField = findRelationship(tableE1.getObjectType(), tableE2.getObjectType());
            if(joinField != null){
                tableE2.setFieldName(joinField);
            } else {
                ExceptionUtil.createAndHandleRPMException(XPathUtil.class, ErrorCodes.XPATH_INVALID_JOIN, new String[]{tableE1.getObjectName(), tableE2.getObjectName()});
            }
        }
    }
    
    /**
     * Calls findRelationship to find the relationship between the table
     * and its sub table.  
     * 
     * @param tableE1
     * @param tableE2
     * @throws RPMException
     */
    private void validateSubTableJoinRelationship(Table tableE1, Table tableE2) throws RPMException{
        if(tableE2.getFieldName() == null){
            String joinField = findRelationship(tableE1.getObjectType(), tableE2.getObjectType());
            if(joinField != null){
                // The join field is stored on the parent table, where the sub-table joins read
                // it as the previous field name, unless the parent already has its own join field.
                if(tableE1.getFieldName() == null){
                    tableE1.setFieldName(joinField);
                } else {
                    tableE2.setFieldName(joinField);
                }
            } else {
                ExceptionUtil.createAndHandleRPMException(XPathUtil.class, ErrorCodes.XPATH_INVALID_SUBJOIN, new String[]{tableE1.getObjectName(), tableE2.getObjectName()});
            }
        }
    }
    
    private String findRelationship(Class parentType, Class childType) throws RPMException{
        String joinField = null;
        
        // Try using the field names to find a single direct relationship
        
        HashMap	fields = ContainerFieldMap.getInstance().getFieldMap(parentType);
        Iterator iterator = fields.keySet().iterator();
        
        String key = null;
        Class candidate = null;
        // Find all 
        ArrayList co = new ArrayList();
        while (iterator.hasNext()) {
        	key = (String)iterator.next();
        	candidate = (Class)fields.get(key);
        	// A candidate matches when it is an RPMObject type and the child type is that type or
        	// a subtype. Example: a field of a supertype matches any subclass.
        	if(RPMObject.class.isAssignableFrom(candidate)
        			&& (candidate).isAssignableFrom(childType)){
	               co.add(key);
            }
        }       
        
        // Zero matches returns null, so the caller reports that no relationship exists.
        if (co.size() == 1)
        {
        	joinField = (String)co.get(0);
        }
        else if (co.size() > 1)
        {
        	// if the field is 'children', use it.
            if (co.contains(_DEFAULT_FIELD.toLowerCase()))
            {
            	joinField = _DEFAULT_FIELD.toLowerCase();
            }
            // else we can not resolve to one field.
            else 
            {
            	ExceptionUtil.createAndHandleRPMException(XPathUtil.class, ErrorCodes.XPATH_MANDATORY_FIELD_NAME, 
            			new String[]{StringUtil.getShortClassName(childType), StringUtil.getShortClassName(parentType), co.toString()});
            }
        }
    
        return joinField;
    }
}
