/*
 * Maps rows of the RESOURCE_ASSIGN_ROLES table to ProfileCompetencyAssignment containers, and
 * registers itself with RPMManagerFactory for that container class when the class loads. A read
 * goes through decodeRow, which sets only the ID from column 1, then decodeRelatedFields, which
 * stores columns 1 and 2 under the row index. loadRelatedObjects then reads those stored values
 * back and loads the proficiency level and the parent Profile through their own managers. Joins
 * are built only against ProfileManager and match on RES_ASSIGNMENT_ID; for any other manager, the
 * request is passed to ExceptionUtil.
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
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.managers.ResourceAttributeManager;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

public class ProfileCompetencyAssignmentManager extends AbstractRPMObjectManager {

	/**
	 * Maps the external property name ROLEID to its table-qualified column and is returned by
	 * getPropertiesMap; the static block puts only this one entry in it.
	 */
	private static final HashMap FIELDPROPERTYMAP = new HashMap();

	/**
	 * Container class names this manager serves; the static block registers each one with
	 * RPMManagerFactory so that the factory sends that container class to this manager.
	 */
	private static final HashSet CONTAINERS = new HashSet();

	private static final String TABLE_NAME =

		"RESOURCE_ASSIGN_ROLES"; // NOI18N

	/**
	 * Each ID_ constant is the column's 1-based position in FIELD_NAMES and ALL_FIELDS, and each
	 * is paired with a java.sql.Types code and a table-qualified name.
	 */
	public static final int ID_RES_ASSIGNMENT_ID = 1;

	public static final int TYPE_RES_ASSIGNMENT_ID = Types.CHAR;

	public static final String NAME_RES_ASSIGNMENT_ID = TABLE_NAME + ".RES_ASSIGNMENT_ID"; // NOI18N

	public static final int ID_ROLE_ID = 2;

	public static final int TYPE_ROLE_ID = Types.CHAR;

	public static final String NAME_ROLE_ID = TABLE_NAME + ".ROLE_ID"; // NOI18N

	public static final String PROPERTY_ROLE_ID = "ROLEID";

	public static final int ID_PROFICIENCY_LEVEL_ID = 3;

	public static final int TYPE_PROFICIENCY_LEVEL_ID = Types.INTEGER;

	public static final String NAME_PROFICIENCY_LEVEL_ID = TABLE_NAME + ".PROFICIENCY_LEVEL_ID"; // NOI18N

	public static final int ID_PREFERENCE_LEVEL_ID = 4;

	public static final int TYPE_PREFERENCE_LEVEL_ID = Types.INTEGER;

	public static final String NAME_PREFERENCE_LEVEL_ID = TABLE_NAME + ".PREFERENCE_LEVEL_ID"; // NOI18N

	public static final int ID_EXPERIENCE_ID = 5;

	public static final int TYPE_EXPERIENCE_ID = Types.INTEGER;

	public static final String NAME_EXPERIENCE_ID = TABLE_NAME + ".EXPERIENCE_ID"; // NOI18N

	public static final int ID_LAST_USED_DATETIME = 6;

	public static final int TYPE_LAST_USED_DATETIME = Types.DATE;

	public static final String NAME_LAST_USED_DATETIME = TABLE_NAME + ".LAST_USED_DATETIME"; // NOI18N

	public static final int ID_PRIMARY_ROLE = 7;

	public static final int TYPE_PRIMARY_ROLE = Types.CHAR;

	public static final String NAME_PRIMARY_ROLE = TABLE_NAME + ".PRIMARY_ROLE"; // NOI18N

	private static final String[] FIELD_NAMES;

	private static final String ALL_FIELDS;


	static {
		CONTAINERS.add(ProfileCompetencyAssignment.class.getName());

		String objArray[] = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objArray);

		for (int i = 0; i < objArray.length; i++) {
			RPMManagerFactory.getInstance().addContainerToMap(objArray[i],
				ProfileCompetencyAssignmentManager.class);
		}

		FIELDPROPERTYMAP.put(PROPERTY_ROLE_ID, NAME_ROLE_ID);

		// The order here must match the ID_ positions, because those positions index the same
		// columns.
		FIELD_NAMES =

		new String[]
		{
			NAME_RES_ASSIGNMENT_ID,
			NAME_ROLE_ID,
			NAME_PROFICIENCY_LEVEL_ID,
			NAME_PREFERENCE_LEVEL_ID,
			NAME_EXPERIENCE_ID,
			NAME_LAST_USED_DATETIME,
			NAME_PRIMARY_ROLE
		};

		// Seeding the buffer with element 0 and appending from index 1 avoids a leading comma,
		// giving "RESOURCE_ASSIGN_ROLES.RES_ASSIGNMENT_ID,RESOURCE_ASSIGN_ROLES.ROLE_ID,..." with
		// all seven columns in ID order.
		StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

		for (int i = 1; i < FIELD_NAMES.length; i++) {
			fieldcat.append(",").append(FIELD_NAMES[i]);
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

	/**
	 * This is the same column that loadProfile reads back as the parent Profile's ID.
	 */
	public String getPrimaryKey() {
		return NAME_RES_ASSIGNMENT_ID;
	}

	protected Integer getContainerType(ResultSet resultSet)
		throws RPMException, SQLException {

		// Always 0, because there is a single container type; createContainer ignores typeId and
		// always builds a ProfileCompetencyAssignment.
		return new Integer(0);
	}

	protected HashMap getPropertiesMap() {
		return FIELDPROPERTYMAP;
	}


	protected RPMObject createContainer(int typeId) throws RPMException {

		RPMObject container = null;

		container = new ProfileCompetencyAssignment();

		return container;
	}

	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException {
	}

	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
			boolean isDelta) throws RPMException, SQLException, ParseException {

		// Only the ID is copied here; the other columns reach the object through
		// decodeRelatedFields and loadRelatedObjects.
		rpmObject.setID(rs.getString(1));

		return rpmObject;
	}

	protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
			FieldValueMap relatedFields, int index) throws RPMException, SQLException {

		// 1 - parent id
		String parentId = resultSet.getString(1);
		// Values are stored by row index and slot; loadProfile reads back slot 1 and
		// loadProfiencyLevel reads back slot 2.
		relatedFields.put(index, 1, parentId);

		// 2 - role id
		String proficyLevelId = resultSet.getString(2);
		// The column-2 value stored here is what loadProfiencyLevel passes to loadByPrimaryKey as
		// the proficiency level's ID.
		relatedFields.put(index, 2, proficyLevelId);

		return relatedFields;
	}

	protected RPMObject loadRelatedObjects(RPMObject rpmObject,
			RPMObjectScope rpmScope, MessageContext messageContext,
			FieldValueMap relatedFields, int index, boolean isDelta)
			throws RPMException, SQLException, ParseException {

		ProfileCompetencyAssignment assignment = (ProfileCompetencyAssignment) rpmObject;
		// The proficiency level is loaded first and the parent Profile second, both from the
		// values stored for the same row index.
		loadProfiencyLevel(assignment, messageContext, relatedFields, index,
				isDelta);

		loadProfile(assignment, messageContext, relatedFields, index, isDelta);

		return assignment;
	}

	private void loadProfiencyLevel(ProfileCompetencyAssignment assignment,
			MessageContext messageContext, FieldValueMap relatedFields,
			int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		String proLevelID = (String) relatedFields.get(index, 2);
		// A null slot-2 value leaves the assignment untouched and raises no error, unlike a
		// missing ID in loadProfile.
		if (proLevelID != null) {
			ResourceAttributeManager proLevelManager = (ResourceAttributeManager) RPMManagerFactory
					.getInstance()
					.getRPMObjectManager(
							ResourceAttributeCompetencyProficiencyLevel.class.getName());
			ResourceAttributeCompetencyProficiencyLevel proLevel = new ResourceAttributeCompetencyProficiencyLevel();
			proLevel.setID(proLevelID);
			proLevel = (ResourceAttributeCompetencyProficiencyLevel) proLevelManager
					.loadByPrimaryKey(proLevel, null, messageContext, isDelta);
			// isDelta decides whether the loaded level goes through the delta setter or the plain
			// setter, and the same flag is passed on to loadByPrimaryKey.
			if (isDelta) {
				assignment.deltaProficiencyLevel(proLevel);
			} else {
				assignment.setProficiencyLevel(proLevel);
			}
		}
	}

	private void loadProfile(ProfileCompetencyAssignment profileCompetencyAssignment,
			MessageContext messageContext, FieldValueMap relatedFields,
			int index, boolean isDelta) throws RPMException, SQLException, ParseException {
		// Returns without running a query, so a parent already attached to the assignment is kept
		// as it is.
		if (profileCompetencyAssignment.getParent() != null) {
			return;
		}
		String resAssignmentID = (String) relatedFields.get(index, 1);
		if (resAssignmentID != null) {
			ProfileManager parentManager = (ProfileManager) RPMManagerFactory
					.getInstance()
					.getRPMObjectManager(
							Profile.class.getName());
			Profile profile = new Profile();
			profile.setID(resAssignmentID);
			profile = (Profile) parentManager.loadByPrimaryKey(profile, null,
					messageContext, isDelta);
			if (isDelta) {
				profileCompetencyAssignment.deltaParent(profile);
			} else {
				profileCompetencyAssignment.setParent(profile);
			}
		} else {
			// A null slot-1 value is reported to ExceptionUtil as a missing profile ID.
			ExceptionUtil.handleNoId(this, profileCompetencyAssignment,
					ExceptionUtil.PROFILE_ID);
		}
	}

	protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		// nothing to clear
	}

	protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
			String extraWhere, String contextName) throws RPMException {
		JoinCondition joinCondition = null;
		// Builds " RES_ASSIGNMENT_ID  = ?" with one bind placeholder, then adds extraWhere with
		// AND; for example, extraWhere "PRIMARY_ROLE = 'Y'" gives " RES_ASSIGNMENT_ID  = ? AND
		// PRIMARY_ROLE = 'Y'".
		if (manager instanceof ProfileManager) {
			StringBuffer condition = new StringBuffer();
			condition.append(" RES_ASSIGNMENT_ID ").append(" = ?"); // NOI18N
			joinCondition = getJoinCondition(manager, condition.toString(), 1,
					null, contextName);

			if (extraWhere != null && extraWhere.length() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append(joinCondition.getCondition());
				sb.append(" AND ").append(extraWhere);
				joinCondition.setCondition(sb.toString());
			}
			// The table name is set here from contextName, because the ProfileManager branch of
			// getJoinCondition leaves it unset.
			joinCondition.setTableName(getTableName(contextName));
		} else {
			// Any other manager is passed to ExceptionUtil; if that call returns, this method
			// returns null.
			ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
					ExceptionUtil.FOREIGN_KEY);
		}
		return joinCondition;
	}

	protected JoinCondition getJoinCondition(RPMObjectManager manager,
			String condition, int level, String containerName, String contextName)
			throws RPMException {

		JoinCondition joinCondition = null;

		// With no manager, the condition is tied to this manager's own table, and a null condition
		// becomes an empty string.
		if (manager == null) {
			joinCondition = new JoinCondition();
			joinCondition.setTableName(getTableName());
			StringBuffer where = new StringBuffer();
			if (condition != null) {
				where.append(condition);
			}
			joinCondition.setCondition(where.toString());

		} else {
			// This branch sets no table name; getForeignKeyCondition sets it afterwards using
			// contextName.
			if (manager instanceof ProfileManager) {
				joinCondition = new JoinCondition();

				StringBuffer where = new StringBuffer();
				if (condition != null) {
					where.append(condition);
				}
				joinCondition.setCondition(where.toString());
			} else {
				ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
						ExceptionUtil.JOIN);
			}
		}
		return joinCondition;
	}

	protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
			String condition, int level, String containerName, String contextName)
			throws RPMException {
		JoinCondition joinCondition = null;
		// Sub-table joins are reported as unsupported for every manager, and null is returned if
		// the call comes back.
		ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
				ExceptionUtil.SUB_TABLE_JOIN);

		return joinCondition;
	}

	public RPMObject updateObject(RPMObject rpmObject,
			RPMObjectScope rpmScope, MessageContext messageContext)
			throws SQLException, RPMException, ParseException {
		return null;
	}
}
