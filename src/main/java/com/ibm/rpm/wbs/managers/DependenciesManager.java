/*
 * Maps ElementDependency containers to rows of the DEPENDENCIES table for the shared manager
 * framework. The static block registers the container class with RPMManagerFactory and builds the
 * column list. On reads, decodeRow fills the ID and enumerated types by column position, and
 * decodeRelatedFields stores the successor, predecessor, user, amount and unit values per row
 * index. loadRelatedObjects then uses those values to load the linked work elements and resource
 * and to convert the stored amount. Inserts, updates and deletes all go through stored procedures,
 * and the only supported join is to WbsManager on the successor ID.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.TimeUnitType;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ElementDependencyScope;
import com.ibm.rpm.wbs.types.DependencyType;
import com.ibm.rpm.wbs.types.LeadLagType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

public class DependenciesManager extends AbstractRPMObjectManager {
    
    /**
     * Maps property names to the SQL expressions used for them. Only ID, DEPENDENCYTYPE and
     * LEADLAGTYPE have entries.
     */
    private final static HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Container class names this manager serves. It holds only ElementDependency, and the static
     * block registers each entry with the factory.
     */
    private final static HashSet CONTAINERS = new HashSet();
    
    /**
     * Each column has a 1-based ID_ constant equal to its position in FIELD_NAMES, a
     * java.sql.Types code and a qualified NAME_. decodeRow and decodeRelatedFields read result
     * columns by these positions, so FIELD_NAMES order and the ID_ values must change together.
     */
    public static final int ID_DEPEND_ID = 1;
    public static final int TYPE_DEPEND_ID = Types.CHAR;
    
    public final static String NAME_DEPEND_ID = "DEPENDENCIES.DEPEND_ID";
    public final static String PROPERTY_DEPEND_ID = "ID"; // NOI18N
    
    public static final int ID_PRED_ID = 2;
    public static final int TYPE_PRED_ID = Types.CHAR;
    
    public final static String NAME_PRED_ID = "DEPENDENCIES.PRED_ID";
    
    public static final int ID_PRED_PROJECT_ID = 3;
    public static final int TYPE_PRED_PROJECT_ID = Types.CHAR;
    
    public final static String NAME_PRED_PROJECT_ID = "DEPENDENCIES.PRED_PROJECT_ID";
    
    public static final int ID_PRED_OBJECT_TYPE = 4;
    public static final int TYPE_PRED_OBJECT_TYPE = Types.INTEGER;
    
    public final static String NAME_PRED_OBJECT_TYPE = "DEPENDENCIES.PRED_OBJECT_TYPE";
    
    public static final int ID_SUCC_ID = 5;
    public static final int TYPE_SUCC_ID = Types.CHAR;
    
    public final static String NAME_SUCC_ID = "DEPENDENCIES.SUCC_ID";
    
    public static final int ID_SUCC_PROJECT_ID = 6;
    public static final int TYPE_SUCC_PROJECT_ID = Types.CHAR;
    
    public final static String NAME_SUCC_PROJECT_ID = "DEPENDENCIES.SUCC_PROJECT_ID";
    
    public static final int ID_SUCC_OBJECT_TYPE = 7;
    public static final int TYPE_SUCC_OBJECT_TYPE = Types.INTEGER;
    
    public final static String NAME_SUCC_OBJECT_TYPE = "DEPENDENCIES.SUCC_OBJECT_TYPE";
    
    public static final int ID_DEP_TYPE = 8;
    public static final int TYPE_DEP_TYPE = Types.INTEGER;
    
    public final static String NAME_DEP_TYPE = "DEPENDENCIES.DEP_TYPE";
    public final static String PROPERTY_DEP_TYPE = "DEPENDENCYTYPE"; // NOI18N
    
    public static final int ID_LEAD_OR_LAG_TYPE = 9;
    public static final int TYPE_LEAD_OR_LAG_TYPE = Types.INTEGER;
    
    public final static String NAME_LEAD_OR_LAG_TYPE = "DEPENDENCIES.LEAD_OR_LAG_TYPE";
    public final static String PROPERTY_LEAD_OR_LAG_TYPE = "LEADLAGTYPE"; // NOI18N
    
    public static final int ID_AMOUNT = 10;
    public static final int TYPE_AMOUNT = Types.INTEGER;
    
    public final static String NAME_AMOUNT = "DEPENDENCIES.AMOUNT";
    
    public static final int ID_LAG_DISPLAY_UNIT = 11;
    public static final int TYPE_LAG_DISPLAY_UNIT = Types.INTEGER;
    
    public final static String NAME_LAG_DISPLAY_UNIT = "DEPENDENCIES.LAG_DISPLAY_UNIT";
    
    public static final int ID_REC_STATUS = 12;
    public static final int TYPE_REC_STATUS = Types.CHAR;
    
    public final static String NAME_REC_STATUS = "DEPENDENCIES.REC_STATUS";
    
    public static final int ID_REC_USER = 13;
    public static final int TYPE_REC_USER = Types.CHAR;
    
    public final static String NAME_REC_USER = "DEPENDENCIES.REC_USER";
    
    public static final int ID_REC_DATETIME = 14;
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    
    public final static String NAME_REC_DATETIME = "DEPENDENCIES.REC_DATETIME";
    
    public static final int ID_PRED_START_DT = 15;
    public static final int TYPE_PRED_START_DT = Types.TIMESTAMP;
    
    public final static String NAME_PRED_START_DT = "DEPENDENCIES.PRED_START_DT";
    
    public static final int ID_PRED_FINISH_DT = 16;
    public static final int TYPE_PRED_FINISH_DT = Types.TIMESTAMP;
    
    public final static String NAME_PRED_FINISH_DT = "DEPENDENCIES.PRED_FINISH_DT";
    
    public static final int ID_SUCC_START_DT = 17;
    public static final int TYPE_SUCC_START_DT = Types.TIMESTAMP;
    
    public final static String NAME_SUCC_START_DT = "DEPENDENCIES.SUCC_START_DT";
    
    public static final int ID_SUCC_FINISH_DT = 18;
    public static final int TYPE_SUCC_FINISH_DT = Types.TIMESTAMP;
    
    public final static String NAME_SUCC_FINISH_DT = "DEPENDENCIES.SUCC_FINISH_DT";
    
    public static final int ID_PRED_UPDATED = 19;
    public static final int TYPE_PRED_UPDATED = Types.SMALLINT;
    
    public final static String NAME_PRED_UPDATED = "DEPENDENCIES.PRED_UPDATED";
    
    private final static String TABLE_NAME = "DEPENDENCIES"; //$NON-NLS-1$
    private final static String[] FIELD_NAMES;
    private final static String ALL_FIELDS;
    
    static {
        CONTAINERS.add(ElementDependency.class.getName());
        
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        
        for (int i = 0; i < objs.length; i++){
            // After this, a factory lookup by the ElementDependency class name resolves to
            // DependenciesManager.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], DependenciesManager.class);
        }
        
        FIELDPROPERTYMAP.put(PROPERTY_DEPEND_ID, NAME_DEPEND_ID);
        // The two integer enumerated columns are passed through SqlUtil.castAsChar with length 1
        // rather than used as raw column names.
        FIELDPROPERTYMAP.put(PROPERTY_DEP_TYPE, SqlUtil.castAsChar(NAME_DEP_TYPE, 1));
        FIELDPROPERTYMAP.put(PROPERTY_LEAD_OR_LAG_TYPE, SqlUtil.castAsChar(NAME_LEAD_OR_LAG_TYPE, 1));
        
        FIELD_NAMES = new String[]{
                NAME_DEPEND_ID,
                NAME_PRED_ID,
                NAME_PRED_PROJECT_ID,
                NAME_PRED_OBJECT_TYPE,
                NAME_SUCC_ID,
                NAME_SUCC_PROJECT_ID,
                NAME_SUCC_OBJECT_TYPE,
                NAME_DEP_TYPE,
                NAME_LEAD_OR_LAG_TYPE,
                NAME_AMOUNT,
                NAME_LAG_DISPLAY_UNIT,
                NAME_REC_STATUS,
                NAME_REC_USER,
                NAME_REC_DATETIME,
                NAME_PRED_START_DT,
                NAME_PRED_FINISH_DT,
                NAME_SUCC_START_DT,
                NAME_SUCC_FINISH_DT,
                NAME_PRED_UPDATED
        };
        
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // The result is the comma-joined list with no spaces, for example
        // "DEPENDENCIES.DEPEND_ID,DEPENDENCIES.PRED_ID,…", ending with PRED_UPDATED.
        ALL_FIELDS = fieldcat.toString();
    }
    
    public String getTableName() {
        return TABLE_NAME;
    }
    
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }
    
    protected String getAllFields() {
        return ALL_FIELDS;
    }
    
    public String getPrimaryKey() {
        return NAME_DEPEND_ID;
    }
    
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // Every row yields type 0 because there is only one container class.
        return new Integer(0);
    }
    
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }
    
    protected HashSet getValidContainerNames() {
        return CONTAINERS;
    }
    
    protected RPMObject createContainer(int typeId) throws RPMException {
        // The type ID is ignored; each row becomes an ElementDependency.
        return new ElementDependency();
    }
    
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
    throws SQLException, RPMException,ParseException {
        // A null object is silently ignored. Otherwise any unset type, amount, lead/lag or unit is
        // defaulted on the container: FinishStart, 0, Lead and Days.
        if (rpmObject != null) {
            ElementDependency temp = (ElementDependency) rpmObject;
            
            if (temp.getDependencyType() == null)
                temp.setDependencyType(DependencyType.FinishStart);
            
            if (temp.getAmount() == null)
                temp.setAmount(new Integer(0));
            
            if (temp.getLeadlagType() == null)
                temp.setLeadlagType(LeadLagType.Lead);
            
            if (temp.getUnitType() == null)
                temp.setUnitType(TimeUnitType.Days);
            
            // SP_A_DEPEND receives only the successor, predecessor and user IDs, and the string it
            // returns becomes the new object's ID.
            rpmObject.setID(SP_A_DEPEND(rpmObject, messageContext));
        }
    }
    
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
    throws RPMException, SQLException,ParseException {
        ElementDependency temp = (ElementDependency) rpmObject;
        //Map model fields
        temp.setID(rs.getString(1));
        // Column 9 value 0 means Lag and any other value means Lead. SP_U_DEPEND writes the
        // inverse, 1 for Lead and 0 otherwise.
        LeadLagType type = (rs.getInt(9) == 0) ? LeadLagType.Lag : LeadLagType.Lead;
        // Column 11 value 0 means Days and any other value means Hours, matching the 0/1 codes
        // SP_U_DEPEND writes.
        TimeUnitType unit = (rs.getInt(11) == 0) ? TimeUnitType.Days : TimeUnitType.Hours;
        
        if (isDelta) {
            // The stored integer in column 8 is turned into a DependencyType through
            // EnumeratedTypeUtil. SP_U_DEPEND converts it back with getValue.
            temp.deltaDependencyType((DependencyType) EnumeratedTypeUtil.getInstance().getType(null, DependencyType.class, new Integer(rs.getInt(8))));
            temp.deltaLeadlagType(type);
            temp.deltaUnitType(unit);
        } else {
            temp.setDependencyType((DependencyType) EnumeratedTypeUtil.getInstance().getType(null, DependencyType.class, new Integer(rs.getInt(8))));
            temp.setLeadlagType(type);
            temp.setUnitType(unit);
        }
        
        return rpmObject;
    }
    
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,RPMObjectScope rpmScope,
    MessageContext messageContext, FieldValueMap relatedFields,
    int index, boolean isDelta) throws RPMException, SQLException,ParseException {
        // Works on the values decodeRelatedFields saved for this row index. It must run after that
        // method for the same index, or the lookups return nothing.
        ElementDependency temp = (ElementDependency) rpmObject;
        
        // The WBS manager is looked up through the Proposal class name and is used for both the
        // predecessor and the successor.
        WbsManager wbsMgr = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(Proposal.class.getName());

        WorkElement predecessor = null;
        Resource resource = null;
        
        // With a null scope, neither the predecessor nor the creator is loaded, and both are then
        // set to null on the container.
        if (rpmScope != null) {
            
            ElementDependencyScope scope = (ElementDependencyScope) rpmScope;
            
            // Set Predecessor item.
            if (scope.getPredecessor() != null) {
                String predecessorId = (String) relatedFields.get(index, ID_PRED_ID);
                predecessor = new WorkElement();
                predecessor.setID(predecessorId);
                predecessor = (WorkElement) wbsMgr.loadByPrimaryKey(predecessor, scope.getPredecessor(), messageContext, isDelta);
                // If the scoped load returns null while web services security is on, a bare
                // WorkElement is used instead. It carries only the name read directly from TMT_WBS
                // and has no ID.
                if (predecessor == null && messageContext.isWebServicesSecurityEnabled()) {
                    // Load WE without scope.
                    predecessor = new WorkElement();
                    predecessor.setName(loadPredecessorName(predecessorId, messageContext));
                }
            }
    
            
            // Set Created By   
            if (scope.getCreatedBy() != null) {
                ResourceManager resourceManager = (ResourceManager) 
                        RPMManagerFactory.getInstance().getRPMObjectManager(Resource.class.getName());
                resource = new Resource();
                resource.setID((String) relatedFields.get(index, ID_REC_USER));
                // The creator is loaded only when the scope asks for it, keyed by the REC_USER
                // column.
                resource = (Resource) resourceManager.loadByPrimaryKey(resource,
                        scope.getCreatedBy(), messageContext, isDelta);
            }
        }
                
        // Set successor.
        WorkElement parent = new WorkElement();
        parent.setID((String) relatedFields.get(index, ID_SUCC_ID));
        // The successor is always loaded, with a null scope, because its minutes-per-day value is
        // needed to convert the amount.
        parent = (WorkElement) wbsMgr.loadByPrimaryKey(parent, null, messageContext, isDelta);
        
        // Calculating the amount
        int loadedUnit = (((Integer) relatedFields.get(index, ID_LAG_DISPLAY_UNIT) == null) ? 
        		0 : ((Integer) relatedFields.get(index, ID_LAG_DISPLAY_UNIT)).intValue());
        TimeUnitType unit = (loadedUnit == 0) ? TimeUnitType.Days : TimeUnitType.Hours;
        int amount = 0;
        // Falls back to 0 when the successor could not be loaded or has no minutes-per-day value.
        // The Days branch then yields an amount of 0.
        int minutesPerDay = (((parent != null) && (parent.getMinutesPerDay() != null))? 
        		parent.getMinutesPerDay().intValue() : 0);
        int loadedAmount =  ((((Integer) relatedFields.get(index, ID_AMOUNT) == null) ? 
        		0 : ((Integer) relatedFields.get(index, ID_AMOUNT)).intValue()));
        // Integer division truncates. For example, a stored 960 with Hours gives 16, and with Days
        // and 480 minutes per day gives 2. A stored 500 with 480 minutes per day gives 1.
        if (unit.equals(TimeUnitType.Hours)) {
        	amount = loadedAmount / 60;
        } else if (unit.equals(TimeUnitType.Days)) {
        	amount = (minutesPerDay == 0)? 0 : (loadedAmount / minutesPerDay);
        }

        // Delta loads record changes through the delta setters, while full loads overwrite the
        // properties directly.
        if (isDelta) {
            temp.deltaPredecessor(predecessor);
            temp.deltaCreatedBy(resource);
            temp.deltaParent(parent);
            temp.deltaAmount(new Integer(amount));
        } else {
            temp.setPredecessor(predecessor);
            temp.setCreatedBy(resource);
            temp.setParent(parent);
            temp.setAmount(new Integer(amount));
        }
        
        return temp;
    }
    
    /**
     * Loads the name of the predecessor.
     * @param predecessorId ID of the predecessor work element to load.
     * @param mc The message context.
     * @return the name of the predecessor, or null if none was found.
     */
    private String loadPredecessorName(String predecessorId, MessageContext mc) throws RPMException, SQLException {
    	// Single quotes in the ID are doubled before it is embedded in the literal.
    	String selectStmt = "SELECT ELEMENT_NAME FROM TMT_WBS WHERE ELEMENT_ID = '"
    			+ (predecessorId == null ? null : predecessorId.replace("'", "''")) + "'";

    	Connection c = null;
    	ResultSet rs = null;
    	try {
    		c = Manager.getConnection(mc);
    		// The statement is rewritten to read uncommitted data on this connection.
    		selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
    		rs = ManagerUtil.executeSqlQuery(mc, c, selectStmt, null);
    		String predecessorName = null;
    		// Only the first matching row is used; the result is null when no row matches.
    		if (rs.next()) {
    			predecessorName = rs.getString(1);
    		}
    		return predecessorName;
    	} finally {
    		Manager.close(mc, rs);
    		Manager.releaseConnection(mc, c);
    	}
    }
    
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
    FieldValueMap relatedFields, int index)
    throws RPMException, SQLException {
        //For successor
        String succId = resultSet.getString(ID_SUCC_ID);
        relatedFields.put(index, ID_SUCC_ID, succId);
        
        String predId = resultSet.getString(ID_PRED_ID);
        relatedFields.put(index, ID_PRED_ID, predId);
        
        String resourceId = resultSet.getString(ID_REC_USER);
        relatedFields.put(index, ID_REC_USER, resourceId);
        
        // field definition for amount
        int amount = resultSet.getInt(ID_AMOUNT);
        relatedFields.put(index, ID_AMOUNT, new Integer(amount));
        
        int unit = resultSet.getInt(ID_LAG_DISPLAY_UNIT);
        relatedFields.put(index, ID_LAG_DISPLAY_UNIT, new Integer(unit));
        
        return relatedFields;
    }
    
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
    throws RPMException, SQLException,ParseException {
        // A null object is ignored. Otherwise SP_UA_DEPEND receives the successor ID, the
        // dependency ID and the current user's ID.
        if (rpmObject != null) {
            SP_UA_DEPEND(rpmObject, messageContext);
        }
    }
    
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
    String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        
        // Returns null when paired with itself. For WbsManager, the table name is set here because
        // getJoinCondition does not set it in that branch.
        if (!(manager instanceof DependenciesManager)) {
            if (manager instanceof WbsManager) {
                joinCondition = getJoinCondition(manager, null, 0, null, null);
                joinCondition.setTableName(getTableName());
            } else
                ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                        ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }
    
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition,
    int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        
        // With no manager, the condition applies to this table alone, and a null condition is left
        // unset.
        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            
            if (condition != null)
                joinCondition.setCondition(condition);
        } else if (manager instanceof WbsManager) {
            // Joins to the WBS on the successor column, giving " ( DEPENDENCIES.SUCC_ID = ? )"
            // with a placeholder parameter.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(" ( ");
            where.append(NAME_SUCC_ID);
            where.append(" = ? )");
            
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.JOIN);
        }
        return joinCondition;
    }
    
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
    String condition, int level, String containerName,
    String contextName) throws RPMException {
        // This manager defines no sub-table join.
        return null;
    }
    
    /**
     * Nothing is saved for the linked work elements when a dependency is saved.
     */
    public void saveObjectParents(RPMObject rpmObject, RPMObjectScope rpmScope,
    MessageContext messageContext) throws RPMException, SQLException,ParseException {
    }
    
    public RPMObject updateObject(RPMObject rpmObject,RPMObjectScope rpmScope,
    MessageContext messageContext)
    throws SQLException, RPMException ,ParseException{
        ElementDependency temp = (ElementDependency) rpmObject;
        
        // The procedure runs only when the dependency type, amount, lead/lag type or unit has
        // changed. Changes to the predecessor or successor are not written here.
        if (temp.testDependencyTypeModified() || temp.testAmountModified() || temp.testLeadlagTypeModified() || temp.testUnitTypeModified())
            SP_U_DEPEND(rpmObject, messageContext);
        
        return rpmObject;
    }
    
// procedures
    
    private String SP_A_DEPEND(RPMObject rpmObject, MessageContext messageContext)
    throws SQLException, RPMException {
        String name = "SP_A_DEPEND";
        
        ElementDependency temp = (ElementDependency) rpmObject;
        
        Object[] args = new Object[3];
        // A missing successor or predecessor is passed to the procedure as null.
        args[0] = (temp.getParent() != null) ? temp.getParent().getID() : null;
        args[1] = (temp.getPredecessor() != null) ? temp.getPredecessor().getID() : null;
        args[2] = (getUser(messageContext)).getID();
        
        return executeProcedure(messageContext, name, args);
    }
    
    private String SP_UA_DEPEND(RPMObject rpmObject, MessageContext messageContext)
    throws SQLException, RPMException {
        
        String name = "SP_UA_DEPEND";
        
        ElementDependency temp = (ElementDependency) rpmObject;
        
        Object[] args = new Object[3];
        args[0] = (temp.getParent() != null) ? temp.getParent().getID() : null;
        args[1] = temp.getID();
        args[2] = (getUser(messageContext)).getID();
        
        return executeProcedure(messageContext, name, args);
    }
    
    private String SP_U_DEPEND(RPMObject rpmObject, MessageContext messageContext)
    throws SQLException, RPMException {
        String name = "SP_U_DEPEND";
        
        ElementDependency temp = (ElementDependency) rpmObject;
        
        // The dependency type, lead/lag type and unit must all be set, because each is
        // dereferenced with getValue.
        final Integer dependencyType = (Integer) EnumeratedTypeUtil.getInstance()
        .getValue(null, DependencyType.class,
        temp.getDependencyType().getValue());
        
        Object[] args = new Object[6];
        args[0] = temp.getID();
        args[1] = dependencyType;
        // The lead/lag value is compared with the text "Lead", and the unit value with "Days", to
        // produce the 1/0 codes that decodeRow reads back.
        args[2] = (temp.getLeadlagType().getValue().equals("Lead")) ? new Integer(1) : new Integer(0);
        // The amount is passed as held on the container, without the division applied in
        // loadRelatedObjects.
        args[3] = temp.getAmount();
        args[4] = (temp.getUnitType().getValue().equals("Days")) ? new Integer(0) : new Integer(1);
        args[5] = (getUser(messageContext)).getID();
        
        return executeProcedure(messageContext, name, args);
    }

}
