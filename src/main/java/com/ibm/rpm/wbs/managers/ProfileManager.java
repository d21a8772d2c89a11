/*
 * Maps rows of the PROFILES table to Profile containers for the framework's generic object
 * manager, and loads the objects each profile refers to. A static block registers Profile with the
 * manager factory and builds the column list. decodeRow fills the ID and name, and
 * decodeRelatedFields stores the foreign-key columns under a row index. loadRelatedObjects later
 * reads those keys back with the same index to load the parent assignment, geography,
 * organization, pool, competency and skill assignments, as the scope requests. createObject always
 * throws, deleting a profile deletes its parent resource task assignment, and two static helpers
 * join proficiency level IDs into one string.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.Country;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.managers.GeographicalManager;
import com.ibm.rpm.applicationadministration.managers.OrganizationalManager;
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
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.resource.managers.PoolManager;
import com.ibm.rpm.resource.managers.ResourceAttributeManager;
import com.ibm.rpm.wbs.constants.ErrorCodes;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;
import com.ibm.rpm.wbs.containers.ProfileSkillAssignment;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ProfileScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ProfileManager extends  AbstractRPMObjectManager {

    
    
    /**
     * Maps scope property names ("ID", "PROFILENAME") to qualified column names; it is filled once
     * in the static block and handed out by getPropertiesMap.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Class names of the containers this manager serves; the static block registers each one with
     * the factory, so the factory resolves Profile to this manager.
     */
    private static final HashSet CONTAINERS = new HashSet();
    
    /**
     * Each ID_ constant is a 1-based JDBC column index equal to its column's position in
     * FIELD_NAMES; decodeRow and decodeRelatedFields read the ResultSet by these indexes, so
     * reordering FIELD_NAMES shifts every read.
     */
    public final static int ID_PROFILE_ID = 1;
    public final static int TYPE_PROFILE_ID = 1;
    public final static String NAME_PROFILE_ID = "PROFILES.PROFILE_ID";
    public final static String PROPERTY_PROFILE_ID = "ID"; 
    
    public final static int ID_PROJECT_ID = 2;
    public final static int TYPE_PROJECT_ID = 1;
    public final static String NAME_PROJECT_ID = "PROFILES.PROJECT_ID";
    
    public final static int ID_ROLE_ID = 3;
    public final static int TYPE_ROLE_ID = 1;
    public final static String NAME_ROLE_ID = "PROFILES.ROLE_ID";
    
    public final static int ID_PROF_NUMBER = 4;
    public final static int TYPE_PROF_NUMBER = 4;
    public final static String NAME_PROF_NUMBER = "PROFILES.PROF_NUMBER";
    
    public final static int ID_TEMPLATE = 5;
    public final static int TYPE_TEMPLATE = 1;
    public final static String NAME_TEMPLATE = "PROFILES.TEMPLATE";
    
    public final static int ID_PROFILE_NAME = 6;
    public final static int TYPE_PROFILE_NAME = 12;
    public final static String NAME_PROFILE_NAME = "PROFILES.PROFILE_NAME"; 
    public final static String PROPERTY_PROFILE_NAME = "PROFILENAME";
    
    public final static int ID_REC_STATUS = 7;
    public final static int TYPE_REC_STATUS = 1;
    public final static String NAME_REC_STATUS = "PROFILES.REC_STATUS";
    
    public final static int ID_ORG_ID = 8;
    public final static int TYPE_ORG_ID = 1;
    public final static String NAME_ORG_ID = "PROFILES.ORG_ID";
    
    public final static int ID_GEO_ID = 9;
    public final static int TYPE_GEO_ID = 1;
    public final static String NAME_GEO_ID = "PROFILES.GEO_ID";
    
    public final static int ID_POOL_ID = 10;
    public final static int TYPE_POOL_ID = 1;
    public final static String NAME_POOL_ID = "PROFILES.POOL_ID";
    
    public final static int ID_STAFFING_STATE = 11;
    public final static int TYPE_STAFFING_STATE = 5;
    public final static String NAME_STAFFING_STATE = "PROFILES.STAFFING_STATE";
    
    public final static String TABLE_NAME = "PROFILES"; 
    
    /**
     * This order fixes the column positions in the SELECT built from ALL_FIELDS and must agree
     * with the ID_ constants: PROFILE_ID is first (1) and STAFFING_STATE is last (11).
     */
    private final static String [] FIELD_NAMES = {NAME_PROFILE_ID,
            NAME_PROJECT_ID, NAME_ROLE_ID, NAME_PROF_NUMBER, NAME_TEMPLATE, 
            NAME_PROFILE_NAME, NAME_REC_STATUS, NAME_ORG_ID, NAME_GEO_ID, 
            NAME_POOL_ID, NAME_STAFFING_STATE}; 
    
    /**
     * Comma-joined FIELD_NAMES, for example
     * "PROFILES.PROFILE_ID,PROFILES.PROJECT_ID,...,PROFILES.STAFFING_STATE", built once when the
     * class loads.
     */
    private final static String ALL_FIELDS;
    
    static
    {
    	// Registration runs at class load time, so Profile is mapped to this manager only once
    	// something has loaded ProfileManager.
    	CONTAINERS.add((Profile.class).getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++)
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], ProfileManager.class);
        
        FIELDPROPERTYMAP.put(PROPERTY_PROFILE_ID,NAME_PROFILE_ID);
        FIELDPROPERTYMAP.put(PROPERTY_PROFILE_NAME,NAME_PROFILE_NAME);
        
        // Starts with the first name and puts a comma before each later one, which leaves no
        // trailing comma; this relies on FIELD_NAMES being non-empty.
        StringBuffer fieldcat = new StringBuffer(ProfileManager.FIELD_NAMES[0]);
        for (int i = 1; i < ProfileManager.FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(ProfileManager.FIELD_NAMES[i]);
        }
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
        return NAME_PROFILE_ID;
    }

    
    /**
     * Returns 0 for every row, because createContainer builds a Profile whatever type ID it
     * receives.
     */
    protected Integer getContainerType(ResultSet resultSet)throws RPMException, SQLException {
        return new Integer(0);
    }

    
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    
    protected RPMObject createContainer(int containerTypeId) throws RPMException {
        return new Profile();
    }

    
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        // Only the ID and the trimmed name are decoded here. The remaining columns reach the
        // profile through decodeRelatedFields and loadRelatedObjects.
        Profile profile = (Profile) rpmObject;
        profile.setID(rs.getString(ID_PROFILE_ID));
        String name = rs.getString(ID_PROFILE_NAME);
        if (name != null)
            name = name.trim();
        // isDelta selects the delta setter instead of the plain setter; a null name stays null in
        // both cases.
        if (isDelta)
            profile.deltaProfileName(name);
        else
            profile.setProfileName(name);
        return rpmObject;
    }

    
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException {
        // Stores the raw keys under the row index so that loadRelatedObjects, called later with
        // the same index, can read them back. ROLE_ID is used there as a competency proficiency
        // level ID.
        String id = resultSet.getString(ID_PROFILE_ID);
        relatedFields.put(index, ID_PROFILE_ID, id);
        String geographicalID = resultSet.getString(ID_GEO_ID);
        relatedFields.put(index, ID_GEO_ID, geographicalID);
        String organizationalID = resultSet.getString(ID_ORG_ID);
        relatedFields.put(index, ID_ORG_ID, organizationalID);
        String poolID = resultSet.getString(ID_POOL_ID);
        relatedFields.put(index, ID_POOL_ID, poolID);
        String competencyID = resultSet.getString(ID_ROLE_ID);
        relatedFields.put(index, ID_ROLE_ID, competencyID);
        return relatedFields;
    }

    
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        // A null scope skips all related loading, so the profile keeps only what decodeRow set.
        if (rpmScope != null) {
            Profile profile = (Profile) rpmObject;
            ProfileScope scope = (ProfileScope) rpmScope;
            
            if (scope.getParent() != null) { 
	            ResourceTaskAssignmentManager parentTaskManager;
	            // The value comes from the PROFILE_ID column, so the parent resource task
	            // assignment is looked up under the same ID as the profile itself.
	            String oldParentId = (String) relatedFields.get(index, ID_PROFILE_ID);
	            RPMObject oldParent, newParent = null;
	
	            parentTaskManager = (ResourceTaskAssignmentManager)getManagerInstance(
                    ResourceTaskAssignment.class.getName());
	
	            
	            // In delta mode, if the current parent already has that ID, it is reloaded with
	            // the parent scope as a delta. Otherwise a bare assignment with that ID is loaded
	            // with no scope and not as a delta. deltaParent receives null when the ID is null.
	            if (isDelta) {
	                newParent = rpmObject.getParent();
	                oldParent = null;
	                if (oldParentId != null) {
	                    oldParent = new ResourceTaskAssignment();
	                    oldParent.setID(oldParentId);
	                    if (newParent != null && newParent.getID() != null &&
	                            newParent.getID().equals(oldParentId)) {
	                        oldParent = parentTaskManager.loadByPrimaryKey(newParent, scope.getParent()
	                                , messageContext, true);
	                    } else
	                        oldParent = parentTaskManager.loadByPrimaryKey(oldParent, null, messageContext, false);
	                }
	                rpmObject.deltaParent(oldParent);
	            } else if (oldParentId != null) {
	                // When no assignment references this profile, the parent stays unset. Only
	                // the first match becomes the parent.
	                ArrayList temp = parentTaskManager.loadByForeignKey(null, scope.getParent(),
	                        messageContext, this, new Object[]{profile.getID()}, null, null, isDelta);
	                if (temp != null && temp.size() > 0)
	                    rpmObject.setParent((ResourceTaskAssignment) temp.get(0));
	            }
            }
			
			
	            
            // Each related load runs only when its part of the scope is set. All of them read keys
            // that decodeRelatedFields stored for this index.
            if (scope.getGeographical() != null)
            	loadGeographical(profile, scope, messageContext, relatedFields, index, isDelta);
            if (scope.getOrganizational() != null)
            	loadOrganizational(profile, scope, messageContext, relatedFields, index, isDelta);
            if (scope.getPool() != null)
                loadPool(profile, scope, messageContext, relatedFields,index, isDelta);
            if (scope.isProfileCompetencyAssignments())
                loadCompetencyAssignments(profile, scope, messageContext, relatedFields, index, isDelta);
            if (scope.isProfileSkillAssignments())
                loadSkillAssignments(profile, scope, messageContext, relatedFields,index,isDelta);
        
        }
        
        return rpmObject;
    }

    private void loadGeographical(Profile profile, ProfileScope scope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, SQLException, ParseException
    {
        GeographicalManager manager;
        Geographical geo = new Geographical();
        // The ID comes from the GEO_ID column saved for this row.
        geo.setID((String) relatedFields.get(index, ID_GEO_ID));
         
        // The geography manager is obtained through the Country container's class name and cast to
        // GeographicalManager.
        manager = (GeographicalManager)getManagerInstance(Country.class.getName()); 
        geo = (Geographical) manager.loadByPrimaryKey(geo, scope.getGeographical(),
                messageContext, isDelta);
        
        // The loaded object is passed to the delta setter or the plain setter, matching how the
        // row was decoded.
        if(isDelta){ 
        	profile.deltaGeographical(geo);  
        }  else {
            profile.setGeographical (geo );  
          }
    }

    private void loadOrganizational(Profile profile, ProfileScope scope,  MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, SQLException, ParseException
    {
            OrganizationalManager manager;
            Organizational org = new Organizational();
            // The ID comes from the ORG_ID column saved for this row.
            org.setID((String) relatedFields.get(index, ID_ORG_ID));
            
            // The organization manager is obtained through the Organization container's class
            // name.
            manager = (OrganizationalManager)getManagerInstance(Organization.class.getName()); 
            org = (Organizational) manager.loadByPrimaryKey(org, scope.getOrganizational(),
                    messageContext, isDelta);
            
            if(isDelta){ 
            	profile.deltaOrganizational(org);
            }  else {
                profile.setOrganizational(org);   
              }
    }

    private void loadPool( Profile profile, ProfileScope scope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException,
            SQLException,
            ParseException
    {
        PoolManager manager;
        Pool pool = new Pool();  
        // The ID comes from the POOL_ID column saved for this row; the pool is loaded with the
        // pool scope.
        pool.setID((String) relatedFields.get(index, ID_POOL_ID)); 
        
        manager = (PoolManager)getManagerInstance(Pool.class.getName());
        pool = (Pool)manager.loadByPrimaryKey(pool, scope.getPool(), messageContext, isDelta);
        
        if(isDelta){
        	profile.deltaPool(pool);
        }  else {
              profile.setPool(pool);   
        }
    }

    private void loadCompetencyAssignments(Profile profile, ProfileScope scope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, SQLException,
            ParseException
    {
        // The ROLE_ID column saved by decodeRelatedFields serves as the ID of a competency
        // proficiency level.
        String proLevelID=(String) relatedFields.get(index, ID_ROLE_ID);
        ProfileCompetencyAssignment assignment=new ProfileCompetencyAssignment();
        // Without a ROLE_ID the level lookup is skipped, and the assignment keeps no ID, parent or
        // level.
        if(proLevelID!=null){
        ResourceAttributeManager RAManager;
        // The level is loaded through the factory's manager for
        // ResourceAttributeCompetencyProficiencyLevel, with no scope.
        RAManager=(ResourceAttributeManager)RPMManagerFactory.getInstance().
									getRPMObjectManager((ResourceAttributeCompetencyProficiencyLevel.class).getName());	
        ResourceAttributeCompetencyProficiencyLevel proLevel
        					=new ResourceAttributeCompetencyProficiencyLevel();
        proLevel.setID(proLevelID);
        proLevel=(ResourceAttributeCompetencyProficiencyLevel)RAManager.
        					loadByPrimaryKey(proLevel, null, messageContext,isDelta);
        
        // The assignment takes the profile's ID as its own ID and the profile as its parent.
        assignment.setID(profile.getID());
        assignment.setParent(profile);
        if(isDelta){
        assignment.deltaProficiencyLevel(proLevel);
        }  else {
            assignment.setProficiencyLevel(proLevel);  
        }
        }
        ProfileCompetencyAssignmentManager manager = (ProfileCompetencyAssignmentManager)
        			getManagerInstance(ProfileCompetencyAssignment.class.getName());
        // Loads the stored assignments keyed by the profile ID, with the profile as their parent;
        // the profile's current assignments array is passed along.
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(profile,
                profile.getProfileCompetencyAssignments(), null, messageContext, this,
                new Object[]{profile.getID()}, null, null, isDelta); 
        if(temp == null)
        	temp = new ArrayList(); 
        // The ROLE_ID-based assignment is appended after the ones loaded by key, so the resulting
        // array always has at least one element.
        temp.add(assignment); 
        if(temp != null)
           if(temp.size() > 0) 
           {
           	ProfileCompetencyAssignment[] competencies = new ProfileCompetencyAssignment[temp.size()];  
           	temp.toArray(competencies); 
           	profile.setProfileCompetencyAssignments(competencies); 
           }
    }

    private void loadSkillAssignments(Profile profile, ProfileScope scope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, SQLException,
            ParseException
    {
        ProfileSkillAssignmentManager manager = (ProfileSkillAssignmentManager)getManagerInstance(ProfileSkillAssignment.class.getName());
        
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(profile,
                profile.getProfileSkillAssignments(), null, messageContext, this,
                new Object[]{profile.getID()}, null, null, isDelta); 
           
        // Skills are replaced only when the load returns a list. An empty list gives an empty
        // array, while null leaves the profile's previous skills untouched.
        if(temp != null)
        {
        	ProfileSkillAssignment[] skills = new ProfileSkillAssignment[temp.size()];
        	temp.toArray(skills);
        	profile.setProfileSkillAssignments(skills);
        }
    }

    
    /**
     * Profiles support no foreign-key join. The utility is called to report this, and null is
     * returned if that call returns.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager objectManager,
            String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;
        ExceptionUtil.handleUnsupportedJoinCondition(this, objectManager,
                ExceptionUtil.FOREIGN_KEY);
        return joinCondition;
    }

    
    protected JoinCondition getJoinCondition(RPMObjectManager objectManager,
            String condition, int level, String containerName,
            String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // Without another manager, the condition is built on PROFILES alone; with a null condition
        // it carries only the table name.
        if (objectManager == null) {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            if(condition != null)
                joinCondition.setCondition(condition);
        } else {
            // Any other manager is reported as unsupported, and null is returned if the report
            // returns.
            ExceptionUtil.handleUnsupportedJoinCondition(this, objectManager,
                    ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager objectManager,
            String condition, int level, String containerName, String contextName) 
            throws RPMException
    {
        JoinCondition joinCondition = null;
        // Only resource task assignments are supported. They get a sub-select relating
        // RESOURCE_ASSIGNMENTS.RESOURCE_ID to PROFILES.PROFILE_ID under the given condition.
        if (objectManager instanceof ResourceTaskAssignmentManager){
            joinCondition = JoinCondition.createSubSelect(
                    "RESOURCE_ASSIGNMENTS.RESOURCE_ID",
                    ProfileManager.NAME_PROFILE_ID,
                    ProfileManager.TABLE_NAME,
                    condition);
            
        } else {
            // Every other manager is reported as an unsupported sub-table join, and null is
            // returned if that call returns.
            ExceptionUtil.handleUnsupportedJoinCondition(this, objectManager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
    
        return joinCondition;
    }

    
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        // Every call throws, so a profile cannot be saved through this manager.
        throw new RPMException(ErrorCodes.CANNOT_SAVE_PROFILES_DIRECTLY);
    }

    
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException,
            ParseException { 
        // Writes nothing and returns null for any input.
        return null;
    }

    
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // Deleting a profile deletes its parent resource task assignment; a profile whose parent
        // was never set, for example one loaded without a parent scope, deletes nothing here.
        if (rpmObject.getParent() != null) {
            ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager)
                    RPMManagerFactory.getInstance().getRPMObjectManager(ResourceTaskAssignment.class.getName());
            manager.delete(rpmObject.getParent(), messageContext);
        }
    }

    
    /**
     * Concatenates the proficiency level IDs of all competency assignments with no separator;
     * levels with ID "A1" and "B2" give "A1B2". Assignments with no level or no level ID are
     * skipped.
     */
    public static String retrieveCompetenciesID(Profile profile)
    {
        StringBuffer rolesID  = new StringBuffer();
        ProfileCompetencyAssignment[] competencies = profile.getProfileCompetencyAssignments();
        if (competencies != null) {
            for(int i =0; i < competencies.length; i++){
                ResourceAttributeProficiencyLevel p =competencies[i].getProficiencyLevel();
                if(p != null && p.getID() != null){ 
                	rolesID = rolesID.append(p.getID());
                }
            }
        }                
        // Returns null rather than an empty string when nothing was appended, or when the joined
        // IDs are only whitespace.
        if(rolesID.toString().trim().length()>0)
            return rolesID.toString();
        else
            return null;
    }

    /**
     * Works like retrieveCompetenciesID but over skill assignments; IDs are joined with no
     * separator, and skills with no level or no level ID are skipped.
     */
    public static String retrieveSkillsID(Profile profile)
    {
        ProfileSkillAssignment[] skills = profile.getProfileSkillAssignments();
        StringBuffer skillsID = new StringBuffer();
        if (skills != null) {
            for (int i = 0; i < skills.length; i++) {
                ResourceAttributeProficiencyLevel p = skills[i].getProficiencyLevel();
                if(p != null && p.getID() != null) 
                	skillsID = skillsID.append(p.getID());
            }
        }
        // Returns null when no skill contributed an ID, or when the result is only whitespace.
        if(skillsID.toString().trim().length() > 0)
            return skillsID.toString();
        else
            return null;
    }
}
