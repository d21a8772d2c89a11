package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.applicationadministration.util.AttributeUtil;
import com.ibm.rpm.applicationadministration.util.InputTypeUtil;
import com.ibm.rpm.applicationadministration.util.SelectTypeUtil;
import com.ibm.rpm.asset.managers.AssetModuleManager;
import com.ibm.rpm.clientcostcenters.managers.ClientModuleManager;
import com.ibm.rpm.document.managers.DocumentModuleManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.managers.PoolModuleManager;
import com.ibm.rpm.scopemanagement.managers.ScopeManagementModuleManager;
import com.ibm.rpm.wbs.managers.WbsModuleManager;

import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is used for making interaction between a database and the
 * AttributeCategory, AttributeClassification and Attribute container classes.
 *
 * @see com.ibm.rpm.framework.AbstractRPMObjectManager
 */
public class AttributeManager extends AbstractRPMObjectManager {
    /**
     * Maps container property names to column names or expressions. It is filled in the static
     * block.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static String CATEGORY_CONTAINER_NAME = "ATTRIBUTECATEGORY";
    private static String CLASSIFICATION_CONTAINER_NAME = "ATTRIBUTECLASSIFICATION";
    private static String ATTRIBUTE_CONTAINER_NAME = "ATTRIBUTE";
    /** Classes with which the container map is being initialized */
    private static Class[] containerClasses = new Class[] {
        GenericAttribute.class,
        AttributeCategory.class,
        AttributeClassification.class,
        Attribute.class
    };

    /**
     * The container map is built from these classes. Extra type IDs are added in the static block.
     */
    private static ContainerMap containerMap = new ContainerMap(AttributeManager.class,
                                                                containerClasses);

    public static final int ID_LEVEL_ID = 1;
    public static final int TYPE_LEVEL_ID = 4;
    public static final String NAME_LEVEL_ID = "LEVEL_ID";
    public static final String PROPERTY_LEVEL_ID = "LEVEL_ID";        

    public static final int ID_TYPE_ID = 2;
    public static final int TYPE_TYPE_ID = 4;
    public static final String NAME_TYPE_ID = "TYPE_ID";
    public static final String PROPERTY_TYPE_ID = "TYPE_ID";        

    public static final int ID_MAX_RANK = 3;
    public static final int TYPE_MAX_RANK = 4;
    public static final String NAME_MAX_RANK = "MAX_RANK";        

    public static final int ID_CHILD_COUNT = 4;
    public static final int TYPE_CHILD_COUNT = 4;
    public static final String NAME_CHILD_COUNT = "CHILD_COUNT";        

    public static final int ID_DELETED_COUNT = 5;
    public static final int TYPE_DELETED_COUNT = 4;
    public static final String NAME_DELETED_COUNT = "DELETED_COUNT";        

    public static final int ID_ELEMENT_ID = 6;
    public static final int TYPE_ELEMENT_ID = 1;
    public static final String NAME_ELEMENT_ID = "ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";        

    public static final int ID_ELEMENT_NAME = 7;
    public static final int TYPE_ELEMENT_NAME = 12;
    public static final String NAME_ELEMENT_NAME = "ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";        

    public static final int ID_PARENT_ID = 8;
    public static final int TYPE_PARENT_ID = 1;
    public static final String NAME_PARENT_ID = "PARENT_ID";
    public static final String PROPERTY_PARENT_ID = "PARENT";        

    public static final int ID_REC_USER = 9;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "REC_USER";        

    public static final int ID_REC_STATUS = 10;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "REC_STATUS";        

    public static final int ID_REC_DATETIME = 11;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "REC_DATETIME";        

    public static final int ID_MULTI_SELECT = 12;
    public static final int TYPE_MULTI_SELECT = 1;
    public static final String NAME_MULTI_SELECT = "MULTI_SELECT";   
    public static final String PROPERTY_MULTI_SELECT = "SELECTTYPE"; 

    public static final int ID_RANK = 13;
    public static final int TYPE_RANK = 12;
    public static final String NAME_RANK = "RANK";        

    public static final int ID_DESCRIPTION = 14;
    public static final int TYPE_DESCRIPTION = 12;
    public static final String NAME_DESCRIPTION = "DESCRIPTION";   
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";     

    public static final int ID_WEIGHT = 15;
    public static final int TYPE_WEIGHT = 5;
    public static final String NAME_WEIGHT = "WEIGHT";        

    public static final int ID_LOCAL = 16;
    public static final int TYPE_LOCAL = 1;
    public static final String NAME_LOCAL = "LOCAL";        

    public static final int ID_PARENT_NAME = 17;
    public static final int TYPE_PARENT_NAME = 12;
    public static final String NAME_PARENT_NAME = "PARENT_NAME";        

    public static final int ID_INPUT_TYPE = 18;
    public static final int TYPE_INPUT_TYPE = 5;
    public static final String NAME_INPUT_TYPE = "INPUT_TYPE";   
    public static final String PROPERTY_INPUT_TYPE = "INPUTTYPE";

    /**
     * The position of each name here, counting from 1, must equal its ID_ constant. ALL_FIELDS is
     * built from this array, and decodeRow and getContainerType read columns by those numeric
     * positions.
     */
    private static final String[] FIELD_NAMES = { NAME_LEVEL_ID,
                                                  NAME_TYPE_ID,
                                                  NAME_MAX_RANK,
                                                  NAME_CHILD_COUNT,
                                                  NAME_DELETED_COUNT,
                                                  NAME_ELEMENT_ID,
                                                  NAME_ELEMENT_NAME,
                                                  NAME_PARENT_ID,
                                                  NAME_REC_USER,
                                                  NAME_REC_STATUS,
                                                  NAME_REC_DATETIME,
                                                  NAME_MULTI_SELECT,
                                                  NAME_RANK,
                                                  NAME_DESCRIPTION,
                                                  NAME_WEIGHT,
                                                  NAME_LOCAL,
                                                  NAME_PARENT_NAME,
                                                  NAME_INPUT_TYPE };

    private static final String ALL_FIELDS;

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }
        
    /**
     * Reads the type from the row by position, so it relies on ALL_FIELDS being the select list in
     * FIELD_NAMES order.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        //container type is taken from the TYPE_ID column
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }

    /**
     * <p>
     * Not supported, as <code>AttributeManager</code> has more tables
     * (depending on context name); the error is reported through
     * <code>ExceptionUtil</code>.
     * <p>
     *
     * @return null
     */
    public String getTableName() {
        // There is no single table, because the table depends on the context name. Callers must
        // use one of the overloads.
        ExceptionUtil.handleGetTableName(this);
        return null;
    }

    /**
     * <p>
     * will ensure there is the context name before table name will be
     * returned as AttributeUtil can retrieve table name from context name.
     * <p>
     *
     * @return table name which will be used for given context name
     * @see com.ibm.rpm.applicationadministration.util.AttributeUtil
     */
    public String getTableName(RPMObject rpmObject) {
        //as long as there is no context name during retrieve, compute name
        if(rpmObject.getContextName() == null) {
            rpmObject.setContextName(AttributeUtil.getInstance().getContextNameFromModule((GenericAttribute) rpmObject));
        }
        return AttributeUtil.getInstance().getTableName(rpmObject.getContextName());
    }

    /**
     * AttributeManager has more than one table associated 
     * with it.
     */
    public String getTableName(String contextName) {
        return AttributeUtil.getInstance().getTableName(contextName);
    }

    /**
     * <p>
     * will ensure there is the context name before table type will be
     * returned as AttributeUtil can retrieve table type from context name.
     * <p>
     *
     * @return table type which will be used for stored procedures
     * @see com.ibm.rpm.applicationadministration.util.AttributeUtil
     */
    protected Integer getTableType(RPMObject rpmObject) {
        //as long as there is no context name during retrieve, compute name
        if(rpmObject.getContextName() == null) {
            rpmObject.setContextName(AttributeUtil.getInstance().getContextNameFromModule((GenericAttribute) rpmObject));
        }
        return AttributeUtil.getInstance().getTableType(rpmObject.getContextName());
    }

    /**
     *  <p>
     *  Check whether the type is an AttributeCategory.<br>
     *  AttributeCategory type ID is 56.
     *  </p>
     *
     * @param typeId type of the container
     * @return true/false
     */
    protected boolean isCategory(int typeId){
        return typeId == 56;
    }

    /**
     *  <p>
     *  Check whether the type is an AttributeClassification.<br>
     *   UnitAttributeClassification type ID is 146 and
     *   AttributeClassification type ID is 55.
     *  </p>
     *
     * @param typeId type of the container
     * @return true/false
     */
    protected boolean isClassification(int typeId){
        return typeId==146 ||
               typeId==55;
    }

    /**
     *  <p>
     *  Check whether the type is an Attribute.<br>
     *   UnitAttribute type ID is 144 and Attribute type ID is 15.
     *  </p>
     *
     * @param typeId type of the container
     * @return true/false
     */
    protected boolean isAttribute(int typeId){
        return typeId==144 || typeId==15;
    }

    /**
     *  <p>
     *  Creates parent object based on child type Id.
     *  </p>
     *
     * @param childTypeId type of the child container
     * @return RPMObject parent object
     */
    protected RPMObject createParentInstance(int childTypeId){
        // A category's parent is another category, a classification's parent is a category, and an
        // attribute's parent is a classification. Unknown types give null, and callers then call
        // setID on it directly.
        if(isCategory(childTypeId)){
            return new AttributeCategory();
        }
        else if(isClassification(childTypeId)){
            return new AttributeCategory();
        }
        else if(isAttribute(childTypeId)){
            return new AttributeClassification();
        }
        else {
            return null;
		}
    }

    /**
     * Constructs the filter that excludes deleted records: REC_STATUS != 'D'
     */
    public String getFilter() {
        // Rows whose REC_STATUS is 'D' count as deleted. Every join and subselect built here
        // appends this filter.
        StringBuffer filter = new StringBuffer();
        filter.append(NAME_REC_STATUS);
        filter.append(" != ");
        filter.append("'D'");
        return filter.toString();
    }

    /**
     * Constructs join condition which will join managers contextName table and
     * the table for this manager.
     * If @param containerName is not null then depending on it only container
     * of requested type will be included.
     *
     * @param manager manager that is to be joined with This manager (could be this manager)
     * @param condition specifies the fields that are implicated in joining
     * @param level join level
     * @param containerName if set, only containers of this type to be included in joining
     * @param contextName context name used to find the table
     *
     * @throws RPMException
     *
     * @return the JoinCondition of the join that joins this manager with input manager
     * @see com.ibm.rpm.framework.JoinCondition
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition,
                                             int level, String containerName,
                                             String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        StringBuffer where;
        String typeId = "";
        // The type list is a comma-separated literal placed inside "in ( ... )". For example,
        // ATTRIBUTE gives "144,15". An unknown container name is reported through ExceptionUtil
        // and leaves the list empty.
        if(containerName != null){
            if(containerName.equalsIgnoreCase(CATEGORY_CONTAINER_NAME)){
                typeId = String.valueOf(56);
            }
            else if(containerName.equalsIgnoreCase(CLASSIFICATION_CONTAINER_NAME)){
                typeId = new StringBuffer().append(String.valueOf(146)).
                        append(",").append(String.valueOf(55)).toString();
            }
            else if(containerName.equalsIgnoreCase(ATTRIBUTE_CONTAINER_NAME)){
                typeId = new StringBuffer().append(String.valueOf(144)).
                        append(",").append(String.valueOf(15)).toString();
            }
            else {
                ExceptionUtil.handleNoTypeId(this, containerName);
            }
        }
        // With no manager, this builds the condition on the context table itself. It filters by
        // type, then by the optional condition, and always excludes deleted rows.
        if (manager == null) {
            //get join condition for the context table
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName(contextName));

            where = new StringBuffer();
            where.append(NAME_TYPE_ID);
            where.append(" in ( ");
            where.append(typeId);
            where.append(" ) ");
            if(condition != null){
                where.append(" AND ");
                where.append(condition);
            }
            where.append(" AND ");
            where.append(getFilter());
            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof AttributeManager) {
            //get join condition for level (get subselect)
            joinCondition = new JoinCondition();

            where = new StringBuffer();
            //construct subselect
            where.append(NAME_PARENT_ID);
            where.append(" IN (SELECT ");
            where.append(NAME_ELEMENT_ID);
            where.append(" FROM ");
            where.append(getTableName(contextName));
            if((containerName != null) || (condition != null)){
                where.append(" WHERE ");
                if(containerName != null){
                    where.append(NAME_TYPE_ID);
                    where.append(" in ( ");
                    where.append(typeId);
                    where.append(" ) ");
                }
                if(condition != null){
                    if(containerName != null){
                        where.append(" AND ");
                    }
                    where.append(condition);
                }
            }
            joinCondition.setCondition(where.toString());
        }
        else if(isSupportedModuleManager(manager)){
            //get join condition for current context
            joinCondition = new JoinCondition();
        }
        else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * Constructs join condition which will join one level of containers from the specified level.
     * The filter excluding deleted records is added to the subselect.
     *
     * @param manager manager that is to be joined with This manager (could be this manager)
     * @param condition specifies the fields that are implicated in joining
     * @param level join level
     * @param containerName container name
     * @param contextName context name
     *
     * @throws RPMException
     *
     * @return the JoinCondition of the join that joins one level from this manager with input manager
     * @see com.ibm.rpm.framework.JoinCondition
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
                                                     String condition,
                                                     int level,
                                                     String containerName,
                                                     String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof AttributeManager) {
            joinCondition = new JoinCondition();

            // This selects elements that are parents of non-deleted rows matching the condition,
            // which is one level upward.
            StringBuffer where = new StringBuffer();
            //construct subselect
            where.append(NAME_ELEMENT_ID);
            where.append(" IN (SELECT ");
            where.append(NAME_PARENT_ID);
            where.append(" FROM ");
            where.append(getTableName(contextName));
            where.append(" WHERE ");
            where.append(getFilter());
            if(condition != null){
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else if(manager instanceof AttributeAssignmentManager) {
            joinCondition = new JoinCondition();

            // For assignments this goes one level downward: elements whose parent is a non-deleted
            // element that matches the condition.
            StringBuffer where = new StringBuffer();
            //construct subselect
            where.append(NAME_PARENT_ID);
            where.append(" IN (SELECT ");
            where.append(NAME_ELEMENT_ID);
            where.append(" FROM ");
            where.append(getTableName(contextName));
            where.append(" WHERE ");
            where.append(getFilter());
            if(condition != null){
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    /**
     * Constructs foreign key condition selecting the children of the element
     * with the given primary key, or the top level elements for module managers,
     * and adds the extra where condition.
     *
     * @param manager manager that is to be joined with This manager (could be this manager)
     * @param extraWhere additional filter appended to the condition
     * @param contextName context name
     *
     * @throws RPMException
     *
     * @return JoinCondition
     * @see com.ibm.rpm.framework.JoinCondition
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
                                                   String extraWhere,
                                                   String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        if (manager instanceof AttributeManager) {
            //create primary key string
            StringBuffer condition = new StringBuffer();
            condition.append(getPrimaryKey());
            condition.append(" = ?");
            //make basic join condition for outer
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, contextName);
            //close the subselect and add extra condition
            StringBuffer sb = new StringBuffer();
            sb.append(joinCondition.getCondition());
            // This closes the subselect opened by getJoinCondition. The extra condition is
            // appended after it, so the type filter applies to the children and not to the parent
            // lookup.
            sb.append(" )");
            // An empty or null extra condition adds nothing. constructExtraWhere returns "" when
            // no type IDs are given.
            if((extraWhere != null) && (extraWhere.length() > 0)){
                sb.append(" AND ");
                sb.append(extraWhere);
            }
            //set result for return
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(getTableName(contextName));
        }
        else if(isSupportedModuleManager(manager)){
            // Module managers get the context table with no subselect. The table is resolved from
            // the context name and not from an object.
            joinCondition = new JoinCondition(getTableName(contextName));
            //top level elements belong directly to the module
            joinCondition.appendEqual(NAME_LEVEL_ID, 0);
            joinCondition.appendCondition(extraWhere);
        }
        else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     *  <p>
     *  Return true/false based on supported module managers.
     *  </p>
     *  @param manager manager object
     *  @return true/false
     */
    private boolean isSupportedModuleManager(RPMObjectManager manager){
        return (manager instanceof AssetModuleManager ||
                manager instanceof ClientModuleManager ||
                manager instanceof DocumentModuleManager ||
                manager instanceof PoolModuleManager ||
                manager instanceof ScopeManagementModuleManager ||
                manager instanceof WbsModuleManager);
    }

    /**
     *  <p>
     *  Return propertiesMap, HashMap object.
     *  </p>
     *  @return propertiesMap object
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     *  <p>
     *  Creates container object based on type Id.
     *  </p>
     *
     * @param typeId - specifies type of a container object
     * @throws RPMException
     * @return container object
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        return containerMap.createContainer(typeId);
    }

    /**
     * Loads related objects (parent and children) for this manager
     *
     * @param rpmObject object for which related objects are to be loaded
     * @param rpmScope the scope which defines which related objects to load
     * @param messageContext
     * @param relatedFields contains related fields (non-domestic fields) of the object
     * @param index index of row in relatedFields (because relatedFields holds all fields for more containers)
     * @param isDelta specifies if delta objects should be loaded
     *
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     * @return the given object with loaded related objects
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
                                           RPMObjectScope rpmScope,
                                           MessageContext messageContext,
                                           FieldValueMap relatedFields,
                                           int index,
                                           boolean isDelta) throws RPMException,
                                                                   SQLException,
                                                                   ParseException{
        // Parents load for any scope that names one. Children load only for an AttributeScope and
        // only along the hierarchy: categories get sub-categories and classifications, and
        // classifications get attributes. Attributes have no children.
        if(rpmScope != null){
            if(rpmScope.getParent() != null){
                loadParent(rpmObject, rpmScope, messageContext, relatedFields, index, isDelta);
            }
            if(rpmScope instanceof AttributeScope){
                AttributeScope scope = (AttributeScope) rpmScope;
                if(rpmObject instanceof AttributeCategory){
                    if(scope.getCategories() != null){
                        loadCategories(rpmObject, scope, messageContext, isDelta);
                    }
                    if(scope.getClassifications() != null){
                        loadClassifications(rpmObject, scope, messageContext, isDelta);
                    }
                }
                else if(rpmObject instanceof AttributeClassification){
                    if(scope.getAttributes() != null){
                        loadAttributes(rpmObject, scope, messageContext, isDelta);
                    }
                }
            }
        }
        return rpmObject;
    }

    /**
     * Loads parent for given rpmObject. If there is no parent element,
     * the module of the context is set as parent.
     *
     * @param rpmObject object for which parent is to be loaded
     * @param scope the scope which defines how deep to load parent objects
     * @param messageContext
     * @param relatedFields contains related fields (non-domestic fields) of the object
     * @param index index of row in relatedFields (because relatedFields holds all fields for more containers)
     * @param isDelta specifies if delta parent should be loaded
     *
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadParent(RPMObject rpmObject,
                            RPMObjectScope scope,
                            MessageContext messageContext,
                            FieldValueMap relatedFields,
                            int index,
                            boolean isDelta) throws RPMException,
                                                    SQLException,
                                                    ParseException {
        // The parent ID comes from the related fields captured by decodeRelatedFields for the same
        // row index, not from the object.
        String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
        RPMObject newParent = null;

        // In delta mode the old parent is reloaded for comparison. If the current parent has the
        // same ID, it is loaded with the parent scope. Otherwise only the bare old parent is
        // loaded, with no scope and not as a delta.
        if(isDelta){
            newParent = rpmObject.getParent();
            RPMObject oldParent = null;
            if(oldParentId != null){
                oldParent = createParentInstance(rpmObject.retrieveTypeID());
                oldParent.setID(oldParentId);
                if((newParent != null) && (newParent.getID() != null) && (newParent.getID().equals(oldParentId))){
                    newParent.setContextName(rpmObject.getContextName());
                    oldParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
                }
                else {
                    oldParent.setContextName(rpmObject.getContextName());
                    oldParent = loadByPrimaryKey(oldParent, null, messageContext, false);
                }
            }
            // This runs even when the stored parent ID is null, in which case it passes null.
            rpmObject.deltaParent(oldParent);
        }
        else{
            // A row with no parent ID is a top-level element, so the context's module becomes its
            // parent.
            if(oldParentId != null){
                if(newParent == null){
                    newParent = createParentInstance(rpmObject.retrieveTypeID());
                    newParent.setID(oldParentId);
                    newParent.setContextName(rpmObject.getContextName());
                    newParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
                }
                rpmObject.setParent(newParent);
            }
            else{
                rpmObject.setParent(AttributeUtil.getInstance().getModuleFromContextName(rpmObject.getContextName()));
            }
        }
    }

    /**
     * Loads sub-categories for this category as defined by the scope.
     *
     * @param rpmObject category for which sub-categories are to be loaded
     * @param scope the scope which defines how deep to load the children
     * @param messageContext
     * @param isDelta specifies if delta objects should be loaded
     *
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadCategories(RPMObject rpmObject,
                                AttributeScope scope,
                                MessageContext messageContext,
                                boolean isDelta) throws RPMException,
                                                        SQLException,
                                                        ParseException {
        AttributeCategory category = (AttributeCategory) rpmObject;
        AttributeCategory[] subCategories = category.getCategories();

        // Only type 56 is accepted, so classifications stored in the same table are not returned
        // as sub-categories.
        ArrayList temp = loadChildren(rpmObject, subCategories, scope.getCategories(), messageContext,
                                      new int[] {56}, isDelta);
        // A null result leaves the existing array untouched. Otherwise the loaded children are
        // linked back to this parent and replace it.
        if(temp != null){
            setParent(temp, rpmObject);
            subCategories = new AttributeCategory[temp.size()];
            temp.toArray(subCategories);
            category.setCategories(subCategories);
        }
    }

    /**
     * Loads classifications for this category as defined by the scope.
     * See loadCategories.
     *
     * @param rpmObject category for which classifications are to be loaded
     * @param scope the scope which defines how deep to load the children
     * @param messageContext
     * @param isDelta specifies if delta objects should be loaded
     *
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadClassifications(RPMObject rpmObject,
                                     AttributeScope scope,
                                     MessageContext messageContext,
                                     boolean isDelta) throws RPMException,
                                                             SQLException,
                                                             ParseException {
        AttributeCategory category = (AttributeCategory) rpmObject;
        AttributeClassification[] children = category.getClassifications();

        // Both the unit (146) and plain (55) classification types are accepted.
        ArrayList temp = loadChildren(rpmObject, children, scope.getClassifications(), messageContext,
                                      new int[] {146, 55}, isDelta);
        if(temp != null){
            setParent(temp, rpmObject);
            children = new AttributeClassification[temp.size()];
            temp.toArray(children);
            category.setClassifications(children);
        }
    }

    /**
     * Loads attributes for this classification as defined by the scope.
     * See loadCategories.
     *
     * @param rpmObject classification for which attributes are to be loaded
     * @param scope the scope which defines how deep to load the children
     * @param messageContext
     * @param isDelta specifies if delta objects should be loaded
     *
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadAttributes(RPMObject rpmObject,
                                AttributeScope scope,
                                MessageContext messageContext,
                                boolean isDelta) throws RPMException,
                                                        SQLException,
                                                        ParseException {
        AttributeClassification classification = (AttributeClassification) rpmObject;
        Attribute[] children = classification.getAttributes();

        // Both the unit (144) and plain (15) attribute types are accepted.
        ArrayList temp = loadChildren(rpmObject, children, scope.getAttributes(), messageContext,
                                      new int[] {144, 15}, isDelta);
        if(temp != null){
            setParent(temp, rpmObject);
            children = new Attribute[temp.size()];
            temp.toArray(children);
            classification.setAttributes(children);
        }
    }

    /**
     * Wrapper method common to all types of children (category, classification, attribute).
     * Loads the children of the given parent by foreign key and returns them in a list.
     *
     * @param parent the parent of the children
     * @param oldChildren current children of given parent
     * @param childrenScope scope according to which the children should be loaded
     * @param messageContext
     * @param typeIds specify type of children that we are looking for
     * @param isDelta specifies if delta objects should be loaded
     *
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     *
     * @return found children in list (ArrayList)
     */
    private ArrayList loadChildren(RPMObject parent,
                                   RPMObject[] oldChildren,
                                   AttributeScope childrenScope,
                                   MessageContext messageContext,
                                   int[] typeIds,
                                   boolean isDelta) throws RPMException, ParseException, SQLException {
        //build extra where condition (used for type, "... type_id in (...)")
        String extraWhere = constructExtraWhere(typeIds);

        // The parent ID is the only bound argument. It fills the "ELEMENT_ID = ?" placeholder
        // built in getForeignKeyCondition, which selects rows whose PARENT_ID is that element.
        return loadByForeignKey(oldChildren,
                                childrenScope,
                                messageContext,
                                this,
                                new Object[] {parent.getID()},
                                extraWhere,
                                parent.getContextName(), isDelta);
    }

    /**
     * Creates the "TYPE_ID in (...)" condition for the given type ids.
     * Returns an empty string if no type ids are given.
     *
     * @param  typeIds - types of the containers
     * @return String extra where part
     */

    private String constructExtraWhere(int[] typeIds){

        StringBuffer extraWhere = new StringBuffer();;
        // Null or empty input gives "". For {146, 55} the result is "TYPE_ID in (146 , 55)".
        if((typeIds != null) && (typeIds.length != 0)) {
            //add condition for types
            extraWhere.append(NAME_TYPE_ID);
            extraWhere.append(" in (");
            for(int i = 0; i < typeIds.length; i++) {
                extraWhere.append(typeIds[i]);
                if(i + 1 < typeIds.length) {
                    extraWhere.append(" , ");
                }
            }
            extraWhere.append(")");
        }
        return extraWhere.toString();
    }

    /**
     * Gets the result from the ResultSet and sets its values in the loaded
     * object.
     *
     * @param rs - ResultSet in which the result is saved.
     * @param rpmObject - object which is loaded.
     * @param isDelta - specifies if delta object should be loaded.
     * @throws SQLException
     * @return the loaded object.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException {
        GenericAttribute genericAttribute = (GenericAttribute) rpmObject;
        // The type ID decides which subclass fields are read, so the object must already be the
        // container created for this row's type.
        int typeId = genericAttribute.retrieveTypeID();

        //set domestic fields
        //common
        genericAttribute.setID(rs.getString(ID_ELEMENT_ID));
        // The non-delta path sets current values. The delta path records the same columns as delta
        // values for comparison. The ID is always set directly.
        if(!isDelta){
            genericAttribute.setName(rs.getString(ID_ELEMENT_NAME));
            genericAttribute.setDescription(rs.getString(ID_DESCRIPTION));
            if(isClassification(typeId)){
                AttributeClassification classification = (AttributeClassification) genericAttribute;
                // MULTI_SELECT is only read for classifications, and INPUT_TYPE only for
                // attributes. Both are turned from a stored index into their type objects.
                String selectTypeIndex = rs.getString(ID_MULTI_SELECT);
                SelectType selectType = SelectTypeUtil.getSelectTypeByIndex(selectTypeIndex);
                classification.setSelectType(selectType);
            }
            else if(isAttribute(typeId)){
                Attribute attribute = (Attribute) genericAttribute;
                String inputTypeIndex = rs.getString(ID_INPUT_TYPE);
                InputType inputType = InputTypeUtil.getInputTypeByIndex(inputTypeIndex);
                attribute.setInputType(inputType);
            }
        }
        else{
            //specific
            genericAttribute.deltaName(rs.getString(ID_ELEMENT_NAME));
            genericAttribute.deltaDescription(rs.getString(ID_DESCRIPTION));
            if(isClassification(typeId)){
                AttributeClassification classification = (AttributeClassification) genericAttribute;
                String selectTypeIndex = rs.getString(ID_MULTI_SELECT);
                SelectType selectType = SelectTypeUtil.getSelectTypeByIndex(selectTypeIndex);
                classification.deltaSelectType(selectType);
            }
            else if(isAttribute(typeId)){
                Attribute attribute = (Attribute) genericAttribute;
                String inputTypeIndex = rs.getString(ID_INPUT_TYPE);
                InputType inputType = InputTypeUtil.getInputTypeByIndex(inputTypeIndex);
                attribute.deltaInputType(inputType);
            }
        }
        return rpmObject;
    }

    /**
     * Adds non-domestic related field (parent) to already defined field-map.
     *
     *  @param resultSet
     *  @param relatedFields
     *  @param index
     *  @throws RPMException
     *  @throws SQLException
     *  @return FieldValueMap
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
                                                FieldValueMap relatedFields,
                                                int index) throws RPMException, SQLException {
        // The parent ID is kept aside per row index and is resolved into an object later by
        // loadParent.
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(index, ID_PARENT_ID, parentId);
        return relatedFields;
    }

    /**
     * <p>
     * Create a container object into server side.<br>
     * Sets the ID returned by the server side to the RPMObject.
     * </p>
     *
     * @param rpmObject - the adding object
     * @param messageContext - containing the appRPMContext information
     * @throws SQLException
     * @throws RPMException
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException{
        // The ID returned by the insert procedure becomes the object's ID. It is needed before any
        // children can reference this object as their parent.
        rpmObject.setID(SP_I_ATR((GenericAttribute) rpmObject, messageContext));
    }

    /**
     * Updates existing container objects. <br>
     * Invokes appropriate stored procedures.<br>
     *
     * @param rpmObject - object to be updated.
     * @param rpmScope
     * @param messageContext - contains the appRPMContext information
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     * @return the updated object.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException,
                                                                                                                     RPMException,
                                                                                                                     ParseException{
        // The type is read before the null check below, so a null object fails here. The cast to
        // AttributeScope requires any non-null scope to be an AttributeScope.
        int typeId = rpmObject.retrieveTypeID();
        AttributeScope scope = (AttributeScope) rpmScope;

        // Types outside the three families are returned without saving.
        if (rpmObject != null) {
            if(isCategory(typeId)){
                rpmObject = saveCategory((AttributeCategory) rpmObject, scope, messageContext);
            }
            else if(isClassification(typeId)){
                rpmObject = saveClassification((AttributeClassification) rpmObject, scope, messageContext);
            }
            else if(isAttribute(typeId)){
                rpmObject = saveAttribute((Attribute) rpmObject, messageContext);
            }
        }
        return rpmObject;
    }

    /**
     * Save appropriate container object.<br>
     * Check and invoke corresponding stored procedures (update category stored
     * procedure, and then update the subcategories and classifications).<br>
     *
     * @param category - domain object i.e. object to be updated.
     * @param scope - specifies which parts of domain object to be saved.
     * @param messageContext - contains the appRPMContext information
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     * @return updated object.
     */
    private RPMObject saveCategory(AttributeCategory category, AttributeScope scope,
                                       MessageContext messageContext) throws RPMException,
                                                                             SQLException,
                                                                             ParseException {
        // The row is only updated when the name or description changed. Children are still
        // processed either way.
        if (category.testNameModified() || category.testDescriptionModified()){
            SP_U_ATR(category, messageContext);
        }

        // A null scope saves only this element. Context names are pushed to the children first so
        // their tables resolve to the same context.
        if(scope != null){
            propagateContextName(category, category.getCategories());
            category.setCategories((AttributeCategory[]) updateChildren(category, category.getCategories(),
                                                                                  scope.getCategories(),
                                                                                  messageContext,
                                                                                  null));
            propagateContextName(category, category.getClassifications());
            category.setClassifications((AttributeClassification[])
                                        updateChildren(category,
                                                       category.getClassifications(),
                                                       scope.getClassifications(),
                                                       messageContext,
                                                       null));
        }
        return category;
    }

    /**
     * Save appropriate container object.<br>
     * Check and invoke corresponding stored procedures (update classification
     * stored procedures, and then update the attributes).<br>
     *
     * @param classification - domain object i.e. object to be updated.
     * @param scope - specifies which parts of domain object to be saved.
     * @param messageContext - contains the appRPMContext information
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     * @return updated object.
     */
    private RPMObject saveClassification(AttributeClassification classification, AttributeScope scope,
                                             MessageContext messageContext) throws RPMException,
                                                                                   SQLException,
                                                                                   ParseException {
        // default to single select when no select type is given
        boolean defaultSelectTypeSet = false;
        // A missing select type becomes Single. The flag forces SP_U_ATR_MS below even though
        // testSelectTypeModified may be false, so the stored value matches the object.
        if(classification.getSelectType() == null){
            classification.setSelectType(SelectType.Single);
            defaultSelectTypeSet = true;
        }

        if (classification.testNameModified() || classification.testDescriptionModified()){
            SP_U_ATR(classification, messageContext);
        }

        // Select type has its own procedure. It runs when the type was changed or when it was
        // defaulted above.
        if(classification.testSelectTypeModified() || defaultSelectTypeSet){
            SP_U_ATR_MS(classification, messageContext);
        }

        // By this point getSelectType is never null, because of the default set above. The null
        // check on it below is therefore only defensive.
        if(classification.getAttributes() != null) {
            Attribute[] attributes = classification.getAttributes();
            int i = 0;
            for (i = 0; i < attributes.length; i++){
                // Children take their type ID from the parent's select type. A Multi
                // classification gives its attributes type 144, and a Single one gives them 15.
                // This runs before updateChildren, so the children are saved with the matching
                // type.
                if((attributes[i] != null) && (classification.getSelectType() != null)){
                    if(classification.getSelectType().getValue().equals("Multi")){
                        attributes[i].assignTypeID(new Integer(144));
                    }
                    else if(classification.getSelectType().getValue().equals("Single")){
                        attributes[i].assignTypeID(new Integer(15));
                    }
                }
            }
        }

        // The attributes are saved only when a scope is given. They carry the type IDs assigned
        // above.
        if(scope != null){
            propagateContextName(classification, classification.getAttributes());
            classification.setAttributes((Attribute[]) updateChildren(classification,
                                                                      classification.getAttributes(),
                                                                      scope.getAttributes(),
                                                                      messageContext,
                                                                      null));
        }
        return classification;
    }

    /**
     * Save appropriate container object.<br>
     * Check and invoke the update stored procedure for the attribute.<br>
     *
     * @param attribute - domain object i.e. object to be updated.
     * @param messageContext - contains the appRPMContext information
     * @throws RPMException
     * @throws SQLException
     * @return updated object.
     */
    private RPMObject saveAttribute(Attribute attribute, MessageContext messageContext) throws RPMException,
                                                                                               SQLException {
        // default to numeric input when no input type is given
        boolean defaultInputTypeSet = false;
        // A missing input type becomes Numeric. The flag forces SP_U_ATR so the defaulted value is
        // written even when no field reports a modification.
        if(attribute.getInputType() == null){
            attribute.setInputType(InputType.Numeric);
            defaultInputTypeSet = true;
        }

        // Unlike categories and classifications, an attribute's input type travels in SP_U_ATR
        // itself, as args[6].
        if (attribute.testNameModified() || attribute.testDescriptionModified() ||
            attribute.testInputTypeModified() || defaultInputTypeSet){
            SP_U_ATR(attribute, messageContext);
        }
        return attribute;
    }

    /**
     * Deletes the given object.
     *
     * @param object - object to be deleted.
     * @param messageContext - containing the appRPMContext information.
     * @throws RPMException
     * @throws SQLException
     */
    protected void doDelete(RPMObject object, MessageContext messageContext) throws RPMException, SQLException {
        // A null object is ignored.
        if (object != null) {
            SP_D_ATR(object, messageContext);
        }
    }

    /**
     * Will create a container record in the database through stored
     * procedure SP_I_ATR.
     *
     * @param rpmObject - instance of the domain object that holds concrete container object data.
     * @param messageContext - containing the appRPMContext information.
     * @throws SQLException
     * @throws RPMException
     * @return ID of the newly created element.
     */
    private String SP_I_ATR(GenericAttribute rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        // Unit and non-unit variants are collapsed to one type before insert. A classification of
        // type 146 is stored as 55, and an attribute of type 144 is stored as 15. Types outside
        // the three families pass through unchanged.
        int typeId = rpmObject.retrieveTypeID();
        if(isCategory(typeId)){
            typeId = 56;
        }
        else if(isClassification(typeId)){
            typeId = 55;
        }
        else if(isAttribute(typeId)){
            typeId = 15;
        }

        String name = "SP_I_ATR";
        Object[] args = new Object[5];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getName();
        // A null parent sends null as the parent ID, as for a top-level element.
        args[2] = (rpmObject.getParent() != null) ? rpmObject.getParent().getID() : null;
        args[3] = new Integer(typeId);
        args[4] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }

    /**
     * Modifies container record in the database through stored
     * procedure SP_U_ATR.
     *
     * @param rpmObject - instance of the domain object that holds concrete container object data.
     * @param messageContext - containing the appRPMContext information.
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_ATR(GenericAttribute rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_ATR";
        int typeId = rpmObject.retrieveTypeID();
        Object[] args = new Object[8];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        args[2] = (rpmObject.getParent() != null) ? rpmObject.getParent().getID() : null;
        args[3] = rpmObject.getName();
        args[4] = rpmObject.getDescription();
        // This argument is always 0 for every container type.
        args[5] = new Integer(0);
        // Categories and classifications send a fixed value in this slot. Attributes send the
        // index of their input type. Any other type leaves args[6] null.
        if(isCategory(typeId) || isClassification(typeId)){
            args[6] = new Integer(3);
        }
        else if(isAttribute(typeId)){
            args[6] = InputTypeUtil.getIndexByInputType(((Attribute) rpmObject).getInputType());
        }
        args[7] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Modifies the select type of a classification in the database through stored
     * procedure SP_U_ATR_MS.
     *
     * @param classification - instance of the domain object that holds concrete object data.
     * @param messageContext - containing the appRPMContext information.
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_U_ATR_MS(AttributeClassification classification, MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_ATR_MS";
        Object[] args = new Object[5];
        args[0] = getTableType(classification);
        args[1] = classification.getID();
        args[2] = (classification.getParent() != null) ? classification.getParent().getID() : null;
        args[3] = SelectTypeUtil.getIndexBySelectType(classification.getSelectType());
        args[4] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Deletes container record in the database through stored
     * procedure SP_D_ATR, passing the deleted flag ('X').
     *
     * @param rpmObject - instance of the domain object that holds concrete object data.
     * @param messageContext - containing the appRPMContext information.
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_D_ATR(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        String name = "SP_D_ATR";
        Object[] args = new Object[5];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        // The parent ID is looked up through ManagerUtil against this object's table rather than
        // taken from the object.
        args[2] = ManagerUtil.getParentId(this, rpmObject, messageContext, getTableName(rpmObject));
        // The flag passed to the delete procedure is always "X".
        args[3] = "X";
        args[4] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * <p>
     * Loads the AttributeCategories of the given parent module, as defined by
     * the scope.
     * </p>
     *
     * @param parentModule the parent module.
     * @param attributeCategories assigned category attributes
     * @param scope type of object to load.
     * @param manager manager of the parent object.
     * @param contextName Name of the context in which the scope part is located in.
     * @param messageContext - containing the appRPMContext information.
     * @param isDelta specifies if delta objects should be loaded
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     * @return Array of AttributeCategory objects.
     */
    public AttributeCategory[] loadAttributeCategories(AbstractModule parentModule,
                                                       AttributeCategory[] attributeCategories,
                                                       AttributeScope scope,
                                                       RPMObjectManager manager,
                                                       String contextName,
                                                       MessageContext messageContext, boolean isDelta) throws RPMException,
                                                                                                           SQLException,
                                                                                                           ParseException {
        // Only type 56 is requested, so top-level loading of a module returns categories only.
        String extraWhere = NAME_TYPE_ID + " = 56";
        // No key arguments are bound. The parent is supplied as the module by the
        // WithSpecifiedParent call.
        Object[] args = null;

        ArrayList temp = loadByForeignKeyWithSpecifiedParent(parentModule, attributeCategories,
                                                             scope, messageContext, manager, args, extraWhere, contextName,isDelta);

        AttributeCategory[] objs = null;
        // Returns null when nothing was loaded, and otherwise a typed array of the loaded
        // categories.
        if (temp != null) {
            objs = (AttributeCategory[]) Array.newInstance(AttributeCategory.class, temp.size());
            temp.toArray(objs);
        }

        return objs;
    }

    //static block
    static {
        //add extra types
        containerMap.addExtraTypeIds(AttributeClassification.class, new int[]{55});
        containerMap.addExtraTypeIds(Attribute.class, new int[]{15});

        //map for handling properties
        FIELDPROPERTYMAP.put(PROPERTY_LEVEL_ID, NAME_LEVEL_ID);
        FIELDPROPERTYMAP.put(PROPERTY_TYPE_ID, NAME_TYPE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_ID, NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_MULTI_SELECT, NAME_MULTI_SELECT);
        FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
        // INPUT_TYPE is mapped to a one-character cast expression rather than the bare column
        // name. A property filter on INPUTTYPE is therefore compared as character data.
        FIELDPROPERTYMAP.put(PROPERTY_INPUT_TYPE, SqlUtil.castAsChar(NAME_INPUT_TYPE, 1));

        //fill concatenated table fields
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }
}
