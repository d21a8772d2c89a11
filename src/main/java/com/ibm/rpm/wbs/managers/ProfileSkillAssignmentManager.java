/*
 * Maps rows of the RESOURCE_ASSIGN_SKILLS table onto ProfileSkillAssignment containers for the
 * framework's generic loading code. A static block registers the container class with
 * RPMManagerFactory and joins the column names into one select list. On load, decodeRow sets the
 * ID from column 1, and decodeRelatedFields stashes columns 1 and 2 in a FieldValueMap.
 * loadRelatedObjects then reads those slots to fetch the proficiency level and the parent Profile
 * through their own managers. The only join accepted from another manager is one from
 * ProfileManager, keyed on RES_ASSIGNMENT_ID. createObject and doDelete have no body, and
 * updateObject returns null.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;
import com.ibm.rpm.resource.managers.ResourceAttributeManager;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileSkillAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Manager for ProfileSkillAssignment object
 */
public class ProfileSkillAssignmentManager extends AbstractRPMObjectManager {

    /**
     * Shared by every instance of this manager and returned as is by getPropertiesMap.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Holds the container class names that the static block registers against this manager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * Each ID value is the 1-based position of that column in FIELD_NAMES, so ID_RES_ASSIGNMENT_ID
     * is column 1 and ID_SKILL_ID is column 2.
     */
    public static final int ID_RES_ASSIGNMENT_ID = 1;
    public static final int TYPE_RES_ASSIGNMENT_ID = 1;
    public static final String NAME_RES_ASSIGNMENT_ID = "RESOURCE_ASSIGN_SKILLS.RES_ASSIGNMENT_ID";

    public static final int ID_SKILL_ID = 2;
    public static final int TYPE_SKILL_ID = 1;
    public static final String NAME_SKILL_ID = "RESOURCE_ASSIGN_SKILLS.SKILL_ID";

    public static final int ID_PROFICIENCY_LEVEL_ID = 3;
    public static final int TYPE_PROFICIENCY_LEVEL_ID = 4;
    public static final String NAME_PROFICIENCY_LEVEL_ID = "RESOURCE_ASSIGN_SKILLS.PROFICIENCY_LEVEL_ID";

    public static final int ID_EXPERIENCE_ID = 4;
    public static final int TYPE_EXPERIENCE_ID = 4;
    public static final String NAME_EXPERIENCE_ID = "RESOURCE_ASSIGN_SKILLS.EXPERIENCE_ID";

    public static final int ID_PREFERENCE_LEVEL_ID = 5;
    public static final int TYPE_PREFERENCE_LEVEL_ID = 4;
    public static final String NAME_PREFERENCE_LEVEL_ID = "RESOURCE_ASSIGN_SKILLS.PREFERENCE_LEVEL_ID";

    public static final int ID_LAST_USED_DATETIME = 6;
    public static final int TYPE_LAST_USED_DATETIME = 91;
    public static final String NAME_LAST_USED_DATETIME = "RESOURCE_ASSIGN_SKILLS.LAST_USED_DATETIME";

    public static final int ID_PRIMARY_SKILL = 7;
    public static final int TYPE_PRIMARY_SKILL = 1;
    public static final String NAME_PRIMARY_SKILL = "RESOURCE_ASSIGN_SKILLS.PRIMARY_SKILL";
    
    private static final String TABLE_NAME = "RESOURCE_ASSIGN_SKILLS";

    /**
     * decodeRow and decodeRelatedFields read columns 1 and 2 by index, and these line up with the
     * first two entries here, so the order must be kept.
     */
    private static final String[] FIELD_NAMES = new String[]
        { NAME_RES_ASSIGNMENT_ID, NAME_SKILL_ID, NAME_PROFICIENCY_LEVEL_ID, 
    		NAME_EXPERIENCE_ID, NAME_PREFERENCE_LEVEL_ID, NAME_LAST_USED_DATETIME, NAME_PRIMARY_SKILL};


    private static final String ALL_FIELDS;

    /**
     * Runs once, when the class is loaded, so the factory can resolve this manager from a
     * container class name before any lookup is made.
     */
    static
    {
        CONTAINERS.add(ProfileSkillAssignment.class.getName());
        // The set is copied into an array so each name can be registered in a plain indexed loop.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], ProfileSkillAssignmentManager.class);
        }

        // The buffer is seeded with the first name so that commas go only between entries: the
        // seven names give six commas, as in
        // "RESOURCE_ASSIGN_SKILLS.RES_ASSIGNMENT_ID,RESOURCE_ASSIGN_SKILLS.SKILL_ID,...".
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getTableName()
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * @return Value of FIELD_NAMES constant.
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * @return All fields names.
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * @return Primary key name.
     */
    public String getPrimaryKey()
    {
        // The key is the assignment id column, the same value decodeRow copies into the
        // container's ID.
        return NAME_RES_ASSIGNMENT_ID;
    }

    /**
     * @param resultSet
     * @return
     * @throws RPMException
     * @throws SQLException
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
        // Only one container type exists here, and createContainer ignores its typeId, so the
        // value returned does not matter.
        return new Integer(0);
    }

    /**
     * @return Value of FIELDPROPERTYMAP constant.
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * @param typeId
     * @return
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        // Returns a fresh container whatever typeId is passed.
        return new ProfileSkillAssignment();
    }

    /**
     * @param rpmObject
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
    }

    /**
     * @param rs
     * @param rpmObject
     * @param isDelta
     * @return
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
    	// Only the ID is set here, as a string from column 1; the related values are handled in
    	// decodeRelatedFields and loadRelatedObjects.
    	rpmObject.setID(rs.getString(1));
        return rpmObject;
    }

    /**
     * @param resultSet
     * @param relatedFields
     * @param index
     * @return
     * @throws RPMException
     * @throws SQLException
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
            throws RPMException, SQLException
    {
    	
    	//res_assignment_id
    	String parentId = resultSet.getString(1);
    	// Slot 1 of this row's entry holds the parent id that loadProfile reads back.
    	relatedFields.put(index,1,parentId);
    	
    	//skill_id
    	String roleId = resultSet.getString(2);
    	// Slot 2 holds the column 2 value, and loadProfiencyLevel reads it back as the proficiency
    	// level ID.
    	relatedFields.put(index,2,roleId);
    	
        return relatedFields;
    }

    /**
     * @param rpmObject
     * @param rpmScope
     * @param messageContext
     * @param relatedFields
     * @param index
     * @param isDelta
     * @return
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
    	ProfileSkillAssignment assignment=(ProfileSkillAssignment)rpmObject;
    	// Runs after the related fields have been decoded for the same index, since both helpers
    	// read relatedFields at that index.
    	loadProfiencyLevel(assignment,messageContext,relatedFields,index,isDelta);
    	loadProfile(assignment,messageContext,relatedFields,index,isDelta);

        return assignment;
    }

    /**
	 * @param assignment
	 * @param messageContext
	 * @param relatedFields
	 * @param index
	 * @param isDelta
	 * @throws RPMException
	 * @throws SQLException
	 * @throws ParseException
	 */
	private void loadProfiencyLevel(ProfileSkillAssignment assignment,MessageContext messageContext,
			FieldValueMap relatedFields, int index, boolean isDelta)
			throws RPMException, SQLException, ParseException {
		
		
	
		// proficiency Level
		String proLevelID = (String) relatedFields.get(index,2);
		// With no value in slot 2 nothing is looked up, and the assignment keeps whatever
		// proficiency level it already had.
		if (proLevelID != null) {
			// The manager is looked up by the container's class name and cast to
			// ResourceAttributeManager.
			ResourceAttributeManager manager = (ResourceAttributeManager) RPMManagerFactory
					.getInstance().getRPMObjectManager(
							ResourceAttributeSkillProficiencyLevel.class
									.getName());
			ResourceAttributeSkillProficiencyLevel proLevel = new ResourceAttributeSkillProficiencyLevel();
			proLevel.setID(proLevelID);
			// A container holding only the ID acts as the key, the scope is passed as null, and
			// the loaded object replaces that placeholder.
			proLevel = (ResourceAttributeSkillProficiencyLevel) manager
					.loadByPrimaryKey(proLevel, null, messageContext, isDelta);
			// In delta mode the level is recorded through deltaProficiencyLevel; otherwise it is
			// set directly.
			if (isDelta) {
				assignment.deltaProficiencyLevel(proLevel);
			} else {
				assignment.setProficiencyLevel(proLevel);
			}

		}
		
	}

	private void loadProfile(ProfileSkillAssignment assignment,MessageContext messageContext,FieldValueMap relatedFields, int index, boolean isDelta)
	       throws RPMException, SQLException, ParseException
	{
		//profile
        if(assignment.getParent()!=null){
        	return;
        }
        
        // The id comes from slot 1, filled by decodeRelatedFields from column 1.
        String profileID = (String) relatedFields.get(index,1);
        if (profileID != null)
        {
        	ProfileManager manager = (ProfileManager) RPMManagerFactory.getInstance().getRPMObjectManager(
        			Profile.class.getName());
        	Profile profile = new Profile();
            profile.setID(profileID);
            // Loads the Profile by primary key with a null scope, using the same delta flag as
            // this load.
            profile=(Profile)manager.loadByPrimaryKey(profile,null, 
    				messageContext, isDelta);
            // As with the level, delta mode goes through deltaParent and a normal load through
            // setParent.
            if(isDelta){
            	assignment.deltaParent( profile);
            }else{
            	assignment.setParent(profile); 
            }
        } else {
			// Profile is a mandatory field, so if it is missing this is a problem
			ExceptionUtil.handleNoId(this,assignment,ExceptionUtil.PROFILE_ID);
		}
        
	}

	/**
     * @param rpmObject
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
    }

 
    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(RPMObjectManager, String, String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
    {
        // Stays null on the unsupported branch, so whatever handleUnsupportedJoinCondition does
        // decides what callers see.
        JoinCondition joinCondition = null;

        if (manager instanceof ProfileManager)
        {   	
        	StringBuffer condition = new StringBuffer();
            // The condition becomes " RES_ASSIGNMENT_ID  = ?", and the value for the placeholder
            // is supplied by the caller of the join.
            condition.append(" RES_ASSIGNMENT_ID ");
            condition.append(" = ?");
            // With a ProfileManager, getJoinCondition copies this condition unchanged and sets no
            // table name.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null,contextName);
            
            
            // Extra filters are added with AND, so "X" gives " RES_ASSIGNMENT_ID  = ? AND X"; a
            // null or empty extraWhere leaves the condition as it is.
            if (extraWhere != null && extraWhere.length() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());
            }
            
            // The table name is set here because the ProfileManager branch of getJoinCondition
            // leaves it unset, and it uses the context-specific name.
            joinCondition.setTableName(this.getTableName(contextName));
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

	/**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getJoinCondition(RPMObjectManager, String, int, String, String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // A null manager means a query on this table alone, so the condition, or an empty string
        // if it is null, applies directly to RESOURCE_ASSIGN_SKILLS.
        if (manager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(this.getTableName());
            StringBuffer where = new StringBuffer();
            if (condition != null)
            {
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof ProfileManager)
        {
            // Unlike the branch above, no table name is set here; getForeignKeyCondition adds it
            // afterwards.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            if (condition != null)
            {
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }
        else
        {
            // Any other manager is reported as an unsupported join, and null is returned unless
            // that call stops the flow.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getSubTableJoinCondition(RPMObjectManager, String, int, String, String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

    	// Every sub-table join is reported as unsupported, whatever the manager.
    	ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
    	

        return joinCondition;
    }

    /**
     * Updating is not supported here.
     * @param  rpmObject
     * @param  rpmScope
     * @param  messageContext
     * @return Always null.
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
    	//profile skill assignments are always managed by the profile manager, loading and updating directly
    	//is not allowed / needed
        return null;
    }

}
