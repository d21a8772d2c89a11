package com.ibm.rpm.contract.managers;

import com.ibm.rpm.applicationadministration.containers.ContractType;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.managers.CurrencyManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.contract.containers.ContractFolder;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.managers.TaskAssignmentManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is created to implement database access methods and calls to stored procedures for GenericContract and all its subclasses (Contract and ContractFolder).
 * 
 */
public class ContractManager extends AbstractRPMObjectManager{

    public static final String DEFAULT_CONTRACT_TYPE = "6701";

    /**
     * Constant that represents type id for Folder
     */
    private static final int FOLDER_TYPE_ID = 64;

    /**
     * Constant that represents type id for Contract
     */
    private static final int CONTRACT_TYPE_ID = 158;

	private static Log logger = LogFactory.getLog(ContractManager.class);
	
	// Mappings and container's names
	private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static final HashSet CONTAINERS = new HashSet();
    
    // Properties shared by all contract containers
    
    public static final int ID_LEVEL_ID = 1;
    public static final int TYPE_LEVEL_ID = Types.INTEGER;
    public static final String NAME_LEVEL_ID = "TMT_CONTRACTS.LEVEL_ID";
    
    public static final int ID_TYPE_ID = 2;
    public static final int TYPE_TYPE_ID = Types.INTEGER;
    public static final String NAME_TYPE_ID = "TMT_CONTRACTS.TYPE_ID";
    
    public static final int ID_MAX_RANK = 3;
    public static final int TYPE_MAX_RANK = Types.INTEGER;
    public static final String NAME_MAX_RANK = "TMT_CONTRACTS.MAX_RANK";
    
    public static final int ID_CHILD_COUNT = 4;
    public static final int TYPE_CHILD_COUNT = Types.INTEGER;
    public static final String NAME_CHILD_COUNT = "TMT_CONTRACTS.CHILD_COUNT";
    
    public static final int ID_DELETED_COUNT = 5;
    public static final int TYPE_DELETED_COUNT = Types.INTEGER;
    public static final String NAME_DELETED_COUNT = "TMT_CONTRACTS.DELETED_COUNT";
    
    public static final int ID_RANK = 7;
    public static final int TYPE_RANK = Types.CHAR;
    public static final String NAME_RANK = "TMT_CONTRACTS.RANK";
    
    public static final int ID_ELEMENT_ID = 6;
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = "TMT_CONTRACTS.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    
    public static final int ID_ELEMENT_NAME = 8;
    public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
    public static final String NAME_ELEMENT_NAME = "TMT_CONTRACTS.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    
    public static final int ID_PARENT_ID = 9;
    public static final int TYPE_PARENT_ID = Types.CHAR;
    public static final String NAME_PARENT_ID = "TMT_CONTRACTS.PARENT_ID";
    
    public static final int ID_CONTRACT_TYPE = 10;
    public static final int TYPE_CONTRACT_TYPE = Types.INTEGER;
    public static final String NAME_CONTRACT_TYPE = "TMT_CONTRACTS.CONTRACT_TYPE";
    
    // PROPERTIES OF Contract
    
    public static final int ID_CLIENT_ID = 11;
    public static final int TYPE_CLIENT_ID = Types.CHAR;
    public static final String NAME_CLIENT_ID = "TMT_CONTRACTS.CLIENT_ID";
    
    public static final int ID_MAX_AMOUNT = 12;
    public static final int TYPE_MAX_AMOUNT = Types.DECIMAL;
    public static final String NAME_MAX_AMOUNT = "TMT_CONTRACTS.MAX_AMOUNT";
    public static final String PROPERTY_MAX_AMOUNT = "MAXIMUMAMOUNT";
    
    public static final int ID_CURRENCY_ID = 13;
    public static final int TYPE_CURRENCY_ID = Types.INTEGER;
    public static final String NAME_CURRENCY_ID = "TMT_CONTRACTS.CURRENCY_ID";
    
    public static final int ID_CHARGED_AMOUNT = 14;
    public static final int TYPE_CHARGED_AMOUNT = Types.DECIMAL;
    public static final String NAME_CHARGED_AMOUNT = "TMT_CONTRACTS.CHARGED_AMOUNT";
    
    public static final int ID_LAST_CHARGED_DATE = 15;
    public static final int TYPE_LAST_CHARGED_DATE = Types.DATE;
    public static final String NAME_LAST_CHARGED_DATE = "TMT_CONTRACTS.LAST_CHARGED_DATE";
    
    public static final int ID_EXTERNAL_REFERENCE = 16;
    public static final int TYPE_EXTERNAL_REFERENCE = Types.CHAR;
    public static final String NAME_EXTERNAL_REFERENCE = "TMT_CONTRACTS.EXTERNAL_REFERENCE";
    public static final String PROPERTY_EXTERNAL_REFERENCE = "EXTERNALREFERENCE";
    
    public static final int ID_REC_USER = 17;
    public static final int TYPE_REC_USER = Types.CHAR;
    public static final String NAME_REC_USER = "TMT_CONTRACTS.REC_USER";
    
    public static final int ID_REC_STATUS = 18;
    public static final int TYPE_REC_STATUS = Types.CHAR;
    public static final String NAME_REC_STATUS = "TMT_CONTRACTS.REC_STATUS";
    
    public static final int ID_REC_DATETIME = 19;
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = "TMT_CONTRACTS.REC_DATETIME";
    
    public static final int ID_DESCRIPTION = 20;
    public static final int TYPE_DESCRIPTION = Types.VARCHAR;
    public static final String NAME_DESCRIPTION = "TMT_CONTRACTS.DESCRIPTION";
    public static final String PROPERTY_DESCRIPTION = "DESCRIPTION";

	private static final String TABLE_NAME = "TMT_CONTRACTS";

	/**
	 * Order must match the ID_ constants, because decodeRow and decodeRelatedFields read columns
	 * by position: index 6 is ELEMENT_ID, 7 is RANK, 9 is PARENT_ID, 13 is CURRENCY_ID and so on.
	 * ID_RANK is 7 and ID_ELEMENT_ID is 6, so ELEMENT_ID comes before RANK here even though the
	 * constants are declared the other way round.
	 */
	private static final String[] FIELD_NAMES = {
		NAME_LEVEL_ID,
		NAME_TYPE_ID,
		NAME_MAX_RANK,
		NAME_CHILD_COUNT,
		NAME_DELETED_COUNT,
		NAME_ELEMENT_ID,
		NAME_RANK,
		NAME_ELEMENT_NAME,
		NAME_PARENT_ID,
		NAME_CONTRACT_TYPE,
		NAME_CLIENT_ID,
		NAME_MAX_AMOUNT,
		NAME_CURRENCY_ID,
		NAME_CHARGED_AMOUNT,
		NAME_LAST_CHARGED_DATE,
		NAME_EXTERNAL_REFERENCE,
		NAME_REC_USER,
		NAME_REC_STATUS,
		NAME_REC_DATETIME,
		NAME_DESCRIPTION
	};

    private static final String ALL_FIELDS;

    static {
    	// Registering these class names routes every contract container type to this manager
    	// through RPMManagerFactory.
    	CONTAINERS.add(GenericContract.class.getName());
    	CONTAINERS.add(ContractFolder.class.getName());
    	CONTAINERS.add(Contract.class.getName());

    	String[] objs = new String[CONTAINERS.size()];
    	CONTAINERS.toArray(objs);
    	for (int i = 0; i < objs.length; i++) {
    		RPMManagerFactory.getInstance().addContainerToMap(objs[i], ContractManager.class);
    	}
    	// Only these properties are mapped to columns; other properties have no column mapping in
    	// this manager.
    	FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
    	FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
    	FIELDPROPERTYMAP.put(PROPERTY_MAX_AMOUNT, NAME_MAX_AMOUNT);
    	FIELDPROPERTYMAP.put(PROPERTY_EXTERNAL_REFERENCE, NAME_EXTERNAL_REFERENCE);
    	FIELDPROPERTYMAP.put(PROPERTY_DESCRIPTION, NAME_DESCRIPTION);
	    StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
	    for (int i = 1; i < FIELD_NAMES.length; i++) {
	        fieldcat.append(",");
	        fieldcat.append(FIELD_NAMES[i]);
	    }
        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Method which defines name of singular table which contains data for persistence.
     * 
     * @return String name of table with data
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Method which defines the set of names of object's fields that are kept in database. Might not be implemented in further classes. Return null in such case.
     * 
     * @return String[] names of fields.
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Method which returns FieldNames array transformed to a String (between each of filed names is a comma). Might not be implemented in further classes. Return null in such case.
     * 
     * @return all fields
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Method which returns name of a database column which represents primary key of object. Might not be implemented in further classes. Return null in such case.
     * 
     * @return String name of primary key column
     */
    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    /**
     * Method which extracts type id of RPMObject from the given result set.
     * 
     * @param resultSet result set
     * @return Integer values object representing type id
     * @throws SQLException due to operating with the given result set
     * @throws RPMException due to operating with the given result set
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // Column 2 is TMT_CONTRACTS.TYPE_ID under the FIELD_NAMES order; moving that column
        // changes which container gets created.
        int typeId = resultSet.getInt(2);
        return new Integer(typeId);
    }

    /**
     * Method which returns map of names of fields from database and properties for fields.
     * 
     * @return HashMap containing properties for fields.
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Method which gives set of names of valid containers for manager.
     * 
     * @return validContainers set of names of valid containers
     */
    protected HashSet getValidContainerNames() {
        return CONTAINERS;
    }

    /**
     * Method that instantiates and creates object with given typeId.
     * 
     * @param typeId the type id of created object
     * @return newly created object
     * @throws RPMException if exception occurs
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        RPMObject object = null;
        // Only type ids 64 and 158 can be decoded; any other value in TYPE_ID fails the whole
        // load.
        switch (typeId) {
        	case FOLDER_TYPE_ID:
        		object = new ContractFolder();
        		break;
        	case CONTRACT_TYPE_ID:
        		object = new Contract();
        		break;
        	default:
        	    RPMException e = new RPMException("TypeId " + typeId + " is not supported");
        	    throw e.log();
        }
        return object;
    }

    /**
     * Method which fills correct fields of contract containers from values from ResultSet.
     * 
     * @param rs ResultSet which values are to be set
     * @param rpmObject whose fields are to be set
     * @param isDelta boolean describes is the values to be set as delta or not (when deltaChanged is set)
     * @return rpmObject object with field set
     * @throws RPMException error during the processing of result set
     * @throws SQLException error occurred during getting value from result set
     * @throws ParseException error occurred during string to int parsing
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
    	
    	GenericContract temp = (GenericContract)rpmObject;
    	// Columns are read by position: 6 is ELEMENT_ID, 8 is ELEMENT_NAME, 16 is
    	// EXTERNAL_REFERENCE, 20 is DESCRIPTION and 12 is MAX_AMOUNT.
    	temp.setID(rs.getString(6));
    	String name = rs.getString(8);
        String externalReference = rs.getString(16);

        // The name and external reference are trimmed, presumably because of padded columns;
        // trimming keeps comparisons with user-supplied values consistent.
        if (name != null) {
            name = name.trim();
        }
        if (externalReference != null) {
            externalReference = externalReference.trim();
        }

        if (isDelta) {
    		temp.deltaName(name);
            temp.deltaTypeID(new Integer(rs.getInt(2)));
        } else {
            temp.setName(name);
            temp.assignTypeID(new Integer(rs.getInt(2)));
        }
        
    	if(isContract(rpmObject)){
	    	Contract contract = (Contract) temp;
            if (isDelta) {
                contract.deltaDescription(rs.getString(20));
                contract.deltaExternalReference(externalReference);
                // getDouble returns 0 for SQL NULL, so a missing maximum is read as 0.0.
                contract.deltaMaximumAmount(new Double(rs.getDouble(12)));
            } else {
                contract.setDescription(rs.getString(20));
                contract.setExternalReference(externalReference);
                contract.setMaximumAmount(new Double(rs.getDouble(12)));
            }
    	}
        return temp;
    }

    /**
     * Method decodes foreign key and adds it to FieldValueMap which is used later in loadRelatedObject when the related objects are loaded.
     * 
     * @param resultSet which is used in decoding object
     * @param relatedFields field value map of related objects
     * @param index of related fields
     * @return relatedFields field value map with decoded foreign key field
     * @throws RPMException if exception occurs
     * @throws SQLException if exception occurs
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException {

        String parentId = resultSet.getString(9);
        String contractTypeId = resultSet.getString(10);
        String currencyTypeId = resultSet.getString(13);

        // These are stored under the ID_ constants with which loadRelatedObjects later fetches
        // them.
        relatedFields.put(index, ID_PARENT_ID, parentId);
        relatedFields.put(index, ID_CONTRACT_TYPE, contractTypeId);
        relatedFields.put(index, ID_CURRENCY_ID, currencyTypeId);

        return relatedFields;
    }

    /**
     * Method which deletes specified object from database.
     * 
     * @param rpmObject object to delete
     * @param messageContext contains information about user who performed action
     * @throws RPMException if exception occurs
     * @throws SQLException if exception occurs
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
    	
        if (rpmObject != null) {
        	SP_D_CONTRACT(rpmObject, messageContext);
        }
    }

	/**
     * Method which returns string representing part of SQL statement which determines type id of containers of manager.
     * This is needed for example in the method <code>getJoinCondition</code>.
     * 
     * @param containerNames manager container names for which type id part of SQL statement is to be returned
     * @return string representing part of SQL statement which determines type id of containers of manager
     * @throws RPMException may occur if passed class is not instance of acceptable class
     */
    private String determineTypeId(String containerNames) throws RPMException {

        StringBuffer typeIdWhere = new StringBuffer();
        int typeId = 0;

        if (containerNames != null) {
	        if (containerNames.equalsIgnoreCase(StringUtil.getShortClassName(Contract.class))) {
	            typeId = CONTRACT_TYPE_ID;
	        } else if (containerNames.equalsIgnoreCase(StringUtil.getShortClassName(ContractFolder.class))) {
	            typeId = FOLDER_TYPE_ID;
	        } else {
	        	if (containerNames.equalsIgnoreCase(StringUtil.getShortClassName(GenericContract.class))) { 
		            typeIdWhere.append(NAME_TYPE_ID);
		            // 158 and 64 are the same values as CONTRACT_TYPE_ID and FOLDER_TYPE_ID, so
		            // asking for GenericContract matches both contracts and folders.
		            typeIdWhere.append(" in ( ").append(158);
		            typeIdWhere.append(" , ").append(64);
		            typeIdWhere.append(" )");
		            return typeIdWhere.toString();
	        	} 
	        	// Reached only for a container name that is none of the three; when containerNames
	        	// is null, typeId stays 0 and an empty string is returned.
	        	ExceptionUtil.handleNoTypeId(this, containerNames);    
	       }
        }
        
        // Zero means no single type was chosen, so no type filter is produced.
        if (typeId != 0) {
            typeIdWhere.append(NAME_TYPE_ID).append(" = ").append(typeId);
        }

        return typeIdWhere.toString();
    }

    /**
     * Method which determines the join condition for related table of contracts based on given object manager, condition, level and context name.
     * 
     * @param manager relation level object manager, can be null
     * @param condition additional condition
     * @param level which is used in join condition
     * @param containerName which is used for determining type id of looked folders
     * @param contextName which is used to search for folders
     * @return JoinCondition joinCondition
     * @throws RPMException if more error occurs
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {

        JoinCondition joinCondition = null;
        String typeIdWhere = determineTypeId(containerName);

        if (manager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            where.append(typeIdWhere);
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());

        } else if (manager instanceof ContractManager) {
        	joinCondition = new JoinCondition();
        	// Constructing the SQL command:
        	// SELECT RANK FROM TMT_CONTRACTS
            StringBuffer where = new StringBuffer();
            
            // Each rank level takes 4 characters, so for level 2 the last 8 characters are
            // stripped from a row's RANK and the remainder is compared with the ranks returned by
            // the subselect. For example, a rank of 12 characters at level 2 is matched by its
            // 4-character ancestor prefix.
            int rankLenght = 4 * level;
            String rank = NAME_RANK;
                        
            where.append("(LEVEL_ID >= ");
            where.append(level);
            where.append(") AND SUBSTR(");
            where.append(rank);
            where.append(",1,LENGTH(");
            where.append(rank);
            where.append(")- ");
            where.append(rankLenght);
            where.append(") IN (SELECT ");
            where.append(rank);
            where.append(" FROM ");
            where.append(TABLE_NAME);
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());

        } else if (manager instanceof ContractChargeScheduleManager) {

            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append("CONTRACT_BREAKDOWN.CONTRACT_ID");
            where.append(" IN (SELECT ");
            where.append(ContractManager.NAME_ELEMENT_ID);
            where.append(" FROM ");
            where.append(TABLE_NAME);
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());

        } else if (manager instanceof CurrencyManager) {

            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_DATAFIELDS.ELEMENT_ID");
            where.append(" IN (SELECT ");
            where.append(NAME_CURRENCY_ID);
            where.append(" FROM ");
            where.append(TABLE_NAME);
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());

        } else if (manager instanceof DatafieldManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_DATAFIELDS.ELEMENT_ID");
            where.append(" IN (SELECT ");
            where.append(NAME_CONTRACT_TYPE);
            where.append(" FROM ");
            where.append(TABLE_NAME);
            if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());

        } else {
            logger.error(getClass().getName() + ".getJoinCondition() is not implemented for manager " + manager.getClass().getName());

        }
        return joinCondition;
    }
    
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
			String extraWhere, String contextName) throws RPMException {
    	
    	JoinCondition joinCondition = null;
    	if(manager instanceof ContractManager){
    		StringBuffer condition = new StringBuffer();
            condition.append(getPrimaryKey());
            condition.append(" = ?");
    		// Level 1 strips 4 characters from RANK, so the join finds rows whose direct
    		// parent-level rank equals the rank of the row with the given primary key.
    		joinCondition = getJoinCondition(manager, condition.toString(), 1, null, null);
    		 // extraWhere is appended only when it is non-empty, so a blank string leaves the
    		 // condition unchanged.
    		 if (extraWhere != null && extraWhere.length() > 0) {
 	           	StringBuffer sb = new StringBuffer();
 	            sb.append(joinCondition.getCondition());
 	            sb.append(" AND ");
 	            sb.append(extraWhere);
 	            joinCondition.setCondition(sb.toString()); //Externally added extra condition to the join condition
 	        }
            joinCondition.setTableName(getTableName());
    	}else if (manager instanceof ContractModuleManager){
        	joinCondition = new JoinCondition();
        	// extraWhere is used as the whole condition here and can be null.
        	joinCondition.setCondition(extraWhere);
            joinCondition.setTableName(getTableName());
        } else { 
	        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }	
		return joinCondition;
	}

    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
        throws RPMException, SQLException, ParseException {
        if (rpmScope != null) {
        	ContractScope scope = (ContractScope)rpmScope;
	        if (scope.getParent() != null) {
	            // The parent id comes from the FieldValueMap filled by decodeRelatedFields under
	            // column 9 for this same row index.
	            String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
	
	            RPMObject oldParent;
	            RPMObject newParent = null;
	            if (isDelta) {
	                if (oldParentId != null) {
	                    newParent = rpmObject.getParent();
	                    oldParent = null;
	
	                    // When the parent is unchanged, the already loaded new parent is reloaded
	                    // as a delta with the parent scope. Otherwise the previous parent is
	                    // loaded by its id alone, without scope.
	                    oldParent = new ContractFolder();
	                    oldParent.setID(oldParentId);
	                    oldParent.setContextName(getContextName(oldParent));
	
	                    if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId)) {
	                        oldParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
	                    } else {
	                        oldParent = loadByPrimaryKey(oldParent, null, messageContext, false);
	                    }
	
	                } else {
	                    newParent = rpmObject.getParent();
	                    oldParent = null;
	                }
	                rpmObject.deltaParent(oldParent);
	            } else {
	                if (oldParentId != null) {
	                    // The cache is checked first, so a folder already loaded in this request
	                    // is shared instead of being loaded again.
	                    newParent = messageContext.getContainerInCache(this, oldParentId);
	                    if (newParent == null) {
	                        newParent = new ContractFolder();
	                        newParent.setID(oldParentId);
	                        newParent.setContextName(getContextName(newParent));
	                        newParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
	                    }
	                    rpmObject.setParent(newParent);
	                }
	            } 
	        }
        
	    	// `scope` is declared inside the `rpmScope != null` block, so this part runs only when
	    	// a scope was given.
	    	if (isFolder(rpmObject)) { // Casting second level objects and continue loading its children.
	            ContractFolder folder = (ContractFolder) rpmObject;
	            if (scope.getChildren() != null) {// Child level set to be loaded.
	                loadChildren(folder, scope.getChildren(), messageContext, isDelta); // Contract children or its children loading.
	            }
	        
	    	} else if (isContract(rpmObject)) {
		    	Contract contract = (Contract)rpmObject;
		        ContractScope cs = (ContractScope) rpmScope;
		        if (cs.isCurrency()) {
		            loadCurrency(contract, rpmScope, messageContext, relatedFields, index, isDelta);
		        }
		        if (cs.isContractType()) { 
		            loadContractType(contract, rpmScope, messageContext, relatedFields, index, isDelta);
		        }

		        // cs cannot be null here, since it is the same non-null scope used in the lines
		        // above.
		        if(cs != null  &&  cs.isChargeSchedules()){
		        	loadContractChargeSchedule(contract, rpmScope, messageContext, relatedFields, index, isDelta);
		        }
	        }
        }
        return rpmObject;
    }

	
    private void loadContractChargeSchedule(Contract contract, RPMObjectScope rpmScope,	MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        ContractChargeScheduleManager manager = (ContractChargeScheduleManager)RPMManagerFactory.getInstance().getRPMObjectManager(ContractChargeSchedule.class.getName());

        Object[] args = {contract.getID()};
        @SuppressWarnings("unchecked")
		ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(contract, null, rpmScope, messageContext, this, args, null, getContextName(contract), isDelta);
        ContractChargeSchedule[] ccs = null;

        // An empty or null result leaves the contract's existing charge schedules untouched,
        // whereas loadChildren always overwrites the children, with null when there are none.
        if(temp != null && !temp.isEmpty()){
        	setParent(temp, contract);
        	ccs = new ContractChargeSchedule[temp.size()];
        	temp.toArray(ccs);

        	contract.setChargeSchedules(ccs);
        }
	}

	public void saveContractChargeSchedule(Contract contract, RPMObjectScope rpmScope,	MessageContext messageContext) throws RPMException, SQLException, ParseException {
    	ContractScope scope = (ContractScope)rpmScope;

    	contract.setChargeSchedules((ContractChargeSchedule[])updateChildren(contract, contract.getChargeSchedules(), scope.isChargeSchedules(), messageContext, null));
    }
   
    /** Loads Currency for specified Contract.
	 */
    private void loadCurrency(Contract contract, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
		Currency currency = new Currency();
		currency.setID((String) relatedFields.get(index, ID_CURRENCY_ID));
		// "0" marks a contract with no currency; in that case nothing is loaded and the currency
		// stays unset. A null id would throw here.
		if (!currency.getID().equals("0")) {
			// Load related object - Currency
			CurrencyManager manager = (CurrencyManager) RPMManagerFactory.getInstance().getRPMObjectManager(Currency.class.getName());	
			// Load specified type object (Currency) from the database
			currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);
			// Add the loaded object to the RPMObject representation
			if (isDelta) {
				( contract).deltaCurrency(currency); 
			} else {
				( contract).setCurrency(currency); 
			}
		}
	}
	
	 /** Loads ContractType for specified Contract.
	 */
	private void loadContractType(Contract contract, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
		ContractType ct = new ContractType();
		ct.setID((String) relatedFields.get(index, ID_CONTRACT_TYPE));
		// "0" marks a contract with no contract type; in that case nothing is loaded. A null id
		// would throw here.
		if (!ct.getID().equals("0")) {
			// Load related object - ContractType
			DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(ContractType.class.getName());	
			// Load specified type object (ContractType) from the database
			ct = (ContractType) manager.loadByPrimaryKey(ct, null, messageContext, isDelta);
			// Add the loaded object to the RPMObject representation
			if (isDelta) {
				( contract).deltaContractType(ct); 
			} else {
				( contract).setContractType(ct); 
			}
		}
	}
    
    private String getContextName(RPMObject rpmObject) throws RPMException {
        return ContextUtil.getInstance().getContextName(rpmObject);
    }

    protected RPMObject updateChildren(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, boolean saveParent) throws RPMException, SQLException, ParseException {
    	ContractScope scope = (ContractScope)rpmScope;
       	
    	if(isFolder(rpmObject)){
    		ContractFolder folder = (ContractFolder)rpmObject;
    		GenericContract[] children = folder.getChildren();
    		
    		// Only folders have children to save; contracts save their charge schedules through
    		// saveContractChargeSchedule instead.
    		updateChildren(folder, children, scope.getChildren(), messageContext, GenericContract.class);
    		
    	}
		return rpmObject;

	}

	private void loadChildren(ContractFolder folder, ContractScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
         GenericContract[] oldChildren = folder.getChildren();
         @SuppressWarnings("unchecked")
		ArrayList temp = loadByForeignKey(oldChildren, scope, messageContext, this, new Object[] { folder.getID() }, null, getContextName(folder), isDelta);
         
         GenericContract[] children = null;
         // A null result sets the folder's children to null rather than to an empty array.
         if (temp != null) {
             children = new GenericContract[temp.size()];
             temp.toArray(children);
         }
         folder.setChildren(children);
    }

	public void saveObjectParents(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        ContractScope scope = (ContractScope) rpmScope;
        RPMObject parent;
        // The parent is saved only when the scope asks for it and a parent object is attached.
        if (scope != null && scope.getParent() != null ) {
                parent = rpmObject.getParent();
                if (parent != null) {
                    internalSave(parent, scope.getParent(), messageContext);
                }
        }
    }
	
	/**
     * Method which performs creation of specified object and saves its data in database.
     * 
     * @param rpmObject which data should be saved in database
     * @throws SQLException 
     * @throws RPMException 
     */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        
        if(rpmObject instanceof Contract)
        {
        	// A new contract without a type gets DEFAULT_CONTRACT_TYPE before insertion, so
        	// SP_I_CONTRACT and later type checks always see one.
        	if(((Contract)rpmObject).getContractType() == null ) 
        	{
				ContractType contractType = new ContractType();
				contractType.setID(DEFAULT_CONTRACT_TYPE);
				((Contract)rpmObject).setContractType(contractType);
        	}
        }
		// The id returned by the stored procedure becomes the object's id; SP_I_CONTRACT sends
		// only the name, the parent id, the type id and the user.
		rpmObject.setID(SP_I_CONTRACT((GenericContract)rpmObject,messageContext)); // SQLException thrown in stored procedure.
    }
	
	/**
     * Method which performs update of existing persistent object from Database.
     * 
     * @param rpmObject which data should be saved in database.
     * @throws SQLException 
     * @throws RPMException 
	 * @throws ParseException 
     */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException {
        ContractScope scope = (ContractScope) rpmScope;
        
        // A name change runs SP_U_CONTRACT, which also writes the external reference and
        // description for contracts.
        if(( (GenericContract)rpmObject).testNameModified()){
        	SP_U_CONTRACT ((GenericContract)rpmObject, messageContext);
        }
        
        if(!isContract(rpmObject)){
	      	        if(scope != null ){
	      	            rpmObject = updateChildren(rpmObject, scope, messageContext, false);
	      	        }
        }else{
        	Contract contract = (Contract) rpmObject;
        	// SP_U_CONTRACT is called here only when it was not already run above, so a combined
        	// change writes once.
        	if(!((GenericContract)rpmObject).testNameModified() && (contract.testExternalReferenceModified() || contract.testDescriptionModified())){
        		SP_U_CONTRACT ((GenericContract)rpmObject, messageContext);
        	}
        	
        	if(contract.testCurrencyModified()){
        		SP_U_CONTRACT_CURRENCY(contract, messageContext);
        	}
        	
          	if(contract.testContractTypeModified()){
          		SP_U_CONTRACT_TYPE(contract, messageContext);
          	}
          	
          	// The maximum amount is written only for contract type "6702"; for other types a
          	// changed maximum is not saved.
          	if(contract.testMaximumAmountModified() && contract.getContractType() != null && "6702".equals(contract.getContractType().getID())){
          		SP_U_CONTRACT_MAX(contract, messageContext);
          	}

        	if(scope != null && scope.isChargeSchedules()){
        		saveContractChargeSchedule(contract, rpmScope, messageContext);
        	}
        }
      
        return rpmObject;
    }
	
	private boolean isFolder(RPMObject rpmObject){
	    // Throws NullPointerException if the type id is not yet assigned.
	    return rpmObject.retrieveTypeID().intValue() == FOLDER_TYPE_ID;
	}
	private boolean isContract(RPMObject rpmObject){
	    return rpmObject.retrieveTypeID().intValue() == CONTRACT_TYPE_ID;
	}

	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException {
		
		JoinCondition joinCondition = null;
		if (manager instanceof TaskAssignmentManager) {
			joinCondition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.CONTRACT_ID", ContractManager.NAME_ELEMENT_ID, TABLE_NAME, condition);
		} else if (manager instanceof ContractManager) { 
			// Sub-table join from a folder to its children, matching a child's PARENT_ID against
			// the element id.
			joinCondition = JoinCondition.createSubSelect(ContractManager.NAME_ELEMENT_ID, ContractManager.NAME_PARENT_ID, TABLE_NAME, condition);
		} else {
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
		}
		return joinCondition;
	}
	
    /*####################################
	 *     	STORED PROCEDURES			#
	 *#################################### */
	
	/**
     * Invokes SP_I_CONTRACT stored procedure in order to create Contract in database.
	 *
     * @param rpmObject contract to be created in database
     * @param messageContext contains information about user who performed action
     */
	private String SP_I_CONTRACT(GenericContract rpmObject, MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_I_CONTRACT";
        Object[] args = new Object[4];
        args[0] = rpmObject.getName();
        // A root-level item with no parent leaves args[1] null.
        if(rpmObject.getParent() != null) {
        	args[1] = rpmObject.getParent().getID(); 
        }
        args[2] = rpmObject.retrieveTypeID();
        
        args[3] = getUser(messageContext).getID();
        return executeProcedure(messageContext, name, args);
    }

	/**
     * Invokes SP_U_CONTRACT_TYPE stored procedure in order to change contract type for the specified Contract.
	 *
     * @param contract which contract type should be changed
     */
	private String SP_U_CONTRACT_TYPE(Contract contract, MessageContext messageContext) throws SQLException, RPMException{

        String elementId = null;
        String name = "SP_U_CONTRACT_TYPE";
        Object[] args = new Object[3];
        args[0] = contract.getID();
        // Throws NumberFormatException if the type id is not numeric, and NullPointerException if
        // the contract has no type.
        Integer id = new Integer( contract.getContractType().getID());
        args[1] = id;
        args[2] = getUser(messageContext).getID();

        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }
	
	/**
     * Invokes SP_U_CONTRACT_CURRENCY stored procedure in order to change currency for the specified Contract.
	 *
     * @param contract which currency should be changed
     */
	private String SP_U_CONTRACT_CURRENCY(Contract contract, MessageContext messageContext) throws SQLException, RPMException{

        String elementId = null;
        String name = "SP_U_CONTRACT_CURRENCY";
        Object[] args = new Object[3];
        args[0] = contract.getID();
		// Throws NumberFormatException if the currency id is not numeric, and NullPointerException
		// if no currency is set.
		Integer id = new Integer( contract.getCurrency().getID());
		args[1] = id;
        args[2] = getUser(messageContext).getID();

        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

	/**
     * Invokes SP_U_CONTRACT stored procedure in order to update contract in database.
	 *
     * @param rpmObject contract to be updated in database
     */
	private String SP_U_CONTRACT(GenericContract rpmObject, MessageContext messageContext) throws SQLException, RPMException{

        String elementId = null;
        String name = "SP_U_CONTRACT";
        Object[] args = new Object[5];
        args[0] = rpmObject.getID();
        args[1] = rpmObject.getName();
        // For folders the reference and description slots are sent as null.
        if(isContract(rpmObject)){
        	args[2] = ((Contract)rpmObject).getExternalReference();
        	args[3] = ((Contract)rpmObject).getDescription();
        }
        args[4] = getUser(messageContext).getID();

        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

	/**
     * Invokes SP_D_CONTRACT stored procedure in order to delete Contract from database.
	 *
     * @param rpmObject contract to be deleted from database
     */
	private void SP_D_CONTRACT(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        String name = "SP_D_CONTRACT";
        Object[] args = new Object[4];
        args[0] = rpmObject.getID();
        args[1] = ManagerUtil.getParentId(this, rpmObject, messageContext, getTableName());
        
        // Fixed flag passed as the third argument of SP_D_CONTRACT.
        args[2] = "X"; 
        // The user argument is null when no user is resolved, unlike the other procedures, which
        // would throw.
        if (getUser(messageContext) != null) {
            args[3] = getUser(messageContext).getID();
        }
        executeProcedure(messageContext, name, args);
    }
	
	/**
     * Invokes SP_U_CONTRACT_NAME stored procedure in order to change name of specified Contract in database.
	 *
     * @param rpmObject contract to be updated in database
     */
	private String SP_U_CONTRACT_NAME( Contract rpmObject, MessageContext messageContext) throws SQLException, RPMException{

        String elementId = null;
        String name = "SP_U_CONTRACT_NAME";
        Object[] args = new Object[3];
        args[0] = rpmObject.getID();
        args[1] = rpmObject.getName();
        args[2] = getUser(messageContext).getID();

        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

	/**
     * Invokes SP_U_CONTRACT_MAX stored procedure in order to update maximum amount in database.
	 *
     * @param rpmObject contract to be updated in database
     */
	private String SP_U_CONTRACT_MAX( Contract rpmObject, MessageContext messageContext) throws SQLException, RPMException{

        String elementId = null;
        String name = "SP_U_CONTRACT_MAX";
        Object[] args = new Object[3];
        args[0] = rpmObject.getID();
        args[1] = rpmObject.getMaximumAmount();
        args[2] = getUser(messageContext).getID();

        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }
	
	/**
     * Invokes SP_I_CONTRACT_CCB stored procedure for the specified Contract.
	 *
     * @param rpmObject contract to be updated in database
     */
	private String SP_I_CONTRACT_CCB( Contract rpmObject, MessageContext messageContext) throws SQLException, RPMException{

        String elementId = null;
        String name = "SP_I_CONTRACT_CCB";
        Object[] args = new Object[2];
        args[0] = rpmObject.getID();
        args[1] = getUser(messageContext).getID();

        elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

}
