/*
 * Reads and writes favourite-activity rows of the FAVORITE_ACTIVITIES table as DefaultStep
 * containers for the shared RPM object-manager framework. Loading each row takes two passes. First
 * decodeRow copies the name onto the container and decodeRelatedFields saves the project and two
 * time code ids in a FieldValueMap under the row index. Then loadRelatedObjects reads those ids
 * back to load the parent project and the time codes when the scope asks for them. Inserts,
 * updates and deletes go through the stored procedures SP_I_FAV_ACT, SP_U_FAV_ACT and
 * SP_D_FAV_ACT, each given the current user's id from the message context. The static tables built
 * at class load feed the framework's query building.
 */
package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.scope.DefaultStepScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.SQLException;
import java.text.ParseException;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.wbs.containers.Project;

public class DefaultStepManager extends com.ibm.rpm.framework.AbstractRPMObjectManager {

    /**
     * Maps the public property names ID, NAME, TIMECODE1ID, TIMECODE2ID and PROJECTID to qualified
     * column names; it is filled in the static block, and BILLABLE, RESOURCE_ID and the REC_
     * columns get no entry here.
     */
    private static final java.util.HashMap FIELDPROPERTYMAP = new java.util.HashMap();
    /**
     * Registry of container classes handled by this manager; the static block adds DefaultStep,
     * the only container createContainer builds.
     */
    private static com.ibm.rpm.framework.ContainerMap containerMap = new com.ibm.rpm.framework.ContainerMap(DefaultStepManager.class);
    /**
     * Each ID_ constant is the 1-based position of its column in FIELD_NAMES and is passed
     * straight to ResultSet.getString, so it reads the right column only when the select lists
     * ALL_FIELDS in this order; ELEMENT_NAME is second, so ID_ELEMENT_NAME is 2. The same
     * constants serve as keys in the related-fields map.
     */
    public static final int ID_ELEMENT_ID = 1;
    public static final int TYPE_ELEMENT_ID = 1;
    public static final String NAME_ELEMENT_ID = "FAVORITE_ACTIVITIES.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    public static final int ID_ELEMENT_NAME = 2;
    public static final int TYPE_ELEMENT_NAME = 1;
    public static final String NAME_ELEMENT_NAME = "FAVORITE_ACTIVITIES.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    public static final int ID_BILLABLE = 3;
    public static final int TYPE_BILLABLE = 1;
    public static final String NAME_BILLABLE = "FAVORITE_ACTIVITIES.BILLABLE";
    public static final int ID_TIMECODE_1_ID = 4;
    public static final int TYPE_TIMECODE_1_ID = 1;
    public static final String NAME_TIMECODE_1_ID = "FAVORITE_ACTIVITIES.TIMECODE_1_ID";
    public static final String PROPERTY_TIMECODE_1_ID = "TIMECODE1ID";
    public static final int ID_TIMECODE_2_ID = 5;
    public static final int TYPE_TIMECODE_2_ID = 1;
    public static final String NAME_TIMECODE_2_ID = "FAVORITE_ACTIVITIES.TIMECODE_2_ID";
    public static final String PROPERTY_TIMECODE_2_ID = "TIMECODE2ID";
    public static final int ID_PROJECT_ID = 6;
    public static final int TYPE_PROJECT_ID = 1;
    public static final String NAME_PROJECT_ID = "FAVORITE_ACTIVITIES.PROJECT_ID";
    public static final String PROPERTY_PROJECT_ID = "PROJECTID";
    public static final int ID_RESOURCE_ID = 7;
    public static final int TYPE_RESOURCE_ID = 1;
    public static final String NAME_RESOURCE_ID = "FAVORITE_ACTIVITIES.RESOURCE_ID";
    public static final int ID_REC_USER = 8;
    public static final int TYPE_REC_USER = 1;
    public static final String NAME_REC_USER = "FAVORITE_ACTIVITIES.REC_USER";
    public static final int ID_REC_STATUS = 9;
    public static final int TYPE_REC_STATUS = 1;
    public static final String NAME_REC_STATUS = "FAVORITE_ACTIVITIES.REC_STATUS";
    public static final int ID_REC_DATETIME = 10;
    public static final int TYPE_REC_DATETIME = 93;
    public static final String NAME_REC_DATETIME = "FAVORITE_ACTIVITIES.REC_DATETIME";
    public static final String TABLE_NAME = "FAVORITE_ACTIVITIES";
    /**
     * This order fixes the meaning of every ID_ constant; reordering or inserting a column shifts
     * the result-set positions and the ALL_FIELDS string together.
     */
    private static final String[] FIELD_NAMES = new String[]{"FAVORITE_ACTIVITIES.ELEMENT_ID", "FAVORITE_ACTIVITIES.ELEMENT_NAME", "FAVORITE_ACTIVITIES.BILLABLE", "FAVORITE_ACTIVITIES.TIMECODE_1_ID", "FAVORITE_ACTIVITIES.TIMECODE_2_ID", "FAVORITE_ACTIVITIES.PROJECT_ID", "FAVORITE_ACTIVITIES.RESOURCE_ID", "FAVORITE_ACTIVITIES.REC_USER", "FAVORITE_ACTIVITIES.REC_STATUS", "FAVORITE_ACTIVITIES.REC_DATETIME"};
    /**
     * Blank final assigned once in the static block: FIELD_NAMES joined by commas with no spaces,
     * e.g. "FAVORITE_ACTIVITIES.ELEMENT_ID,FAVORITE_ACTIVITIES.ELEMENT_NAME,...".
     */
    private static final String ALL_FIELDS;

    public java.lang.String getTableName() {
        return TABLE_NAME;
    }

    protected java.lang.String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected java.lang.String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Rows are keyed by the element id column, the same column the ID property maps to.
     */
    public java.lang.String getPrimaryKey() {
        java.lang.String result = NAME_ELEMENT_ID;
        return result;
    }

    protected java.util.HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    public com.ibm.rpm.framework.ContainerMap getContainerMap() {
        return containerMap;
    }

    /**
     * Every row yields type 0; the value has no effect because createContainer ignores its typeId.
     */
    protected java.lang.Integer getContainerType(java.sql.ResultSet rs)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException {
        Integer type = new Integer(0);
        return type;
    }

    protected com.ibm.rpm.framework.RPMObject createContainer(int typeId)
            throws com.ibm.rpm.framework.RPMException {
        return new com.ibm.rpm.timesheet.containers.DefaultStep();
    }

    /**
     * Only the name is decoded onto the container; the id columns are left for
     * decodeRelatedFields. When isDelta is set the value goes through deltaName rather than
     * setName.
     */
    protected com.ibm.rpm.framework.RPMObject decodeRow(java.sql.ResultSet rs, com.ibm.rpm.framework.RPMObject rpmObject, boolean isDelta)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException, java.text.ParseException {
        com.ibm.rpm.timesheet.containers.DefaultStep defaultStep = (com.ibm.rpm.timesheet.containers.DefaultStep) rpmObject;

        /* ELEMENT_NAME */
        if (isDelta) {
            defaultStep.deltaName(rs.getString(ID_ELEMENT_NAME));
        } else {
            defaultStep.setName(rs.getString(ID_ELEMENT_NAME));
        }
        return rpmObject;
    }

    /**
     * Saves the raw project and time code id strings under (index, column id), so that
     * loadRelatedObjects, given the same index, can load those objects after the row has been
     * read. A SQL NULL is kept as null, which the loaders treat as having no object.
     */
    protected com.ibm.rpm.framework.util.FieldValueMap decodeRelatedFields(java.sql.ResultSet rs, com.ibm.rpm.framework.util.FieldValueMap relatedFields, int index)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException {
        java.lang.String id;

        /* PROJECT_ID */
        id = rs.getString(ID_PROJECT_ID);
        relatedFields.put(index, ID_PROJECT_ID, id);

        /* TIMECODE_1_ID */
        id = rs.getString(ID_TIMECODE_1_ID);
        relatedFields.put(index, ID_TIMECODE_1_ID, id);

        /* TIMECODE_2_ID */
        id = rs.getString(ID_TIMECODE_2_ID);
        relatedFields.put(index, ID_TIMECODE_2_ID, id);

        return relatedFields;
    }

    /**
     * Nothing related is loaded when the scope is null. The parent needs a parent sub-scope, and
     * the time codes need a DefaultStepScope with its time-code flag on, so a plain RPMObjectScope
     * can load the project but never the time codes.
     */
    protected com.ibm.rpm.framework.RPMObject loadRelatedObjects(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.RPMObjectScope rpmObjectScope, com.ibm.rpm.framework.MessageContext mc, com.ibm.rpm.framework.util.FieldValueMap relatedFields, int index, boolean isDelta)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException, java.text.ParseException {
        com.ibm.rpm.timesheet.containers.DefaultStep defaultStep = (com.ibm.rpm.timesheet.containers.DefaultStep) rpmObject;


        if (rpmObjectScope != null) {
            if (rpmObjectScope.getParent() != null) {
                loadParent(defaultStep, rpmObjectScope, mc, relatedFields, index, isDelta);
            }

            if (rpmObjectScope instanceof com.ibm.rpm.timesheet.scope.DefaultStepScope) {
                com.ibm.rpm.timesheet.scope.DefaultStepScope scope = (com.ibm.rpm.timesheet.scope.DefaultStepScope) rpmObjectScope;
                if (scope.isTimeCodes()) {
                    loadTimeCodes(defaultStep, scope, mc, relatedFields, index, isDelta);
                }
            }

        }
        return rpmObject;
    }

    /**
     * Loads the parent project through the WbsManager, using the PROJECT_ID saved for this row
     * index.
     */
    private void loadParent(com.ibm.rpm.timesheet.containers.DefaultStep defaultStep, com.ibm.rpm.framework.RPMObjectScope rpmscope, com.ibm.rpm.framework.MessageContext mc, com.ibm.rpm.framework.util.FieldValueMap relatedFields, int index, boolean isDelta)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException, java.text.ParseException {
        if (rpmscope.getParent() == null) {
            return;
        }
        java.lang.String newParentImplId;

        /* PROJECT_ID */
        newParentImplId = (java.lang.String) relatedFields.get(index, ID_PROJECT_ID);

        com.ibm.rpm.framework.RPMObject newParent = null;
        com.ibm.rpm.wbs.managers.WbsManager wbsManager = (com.ibm.rpm.wbs.managers.WbsManager) getManagerInstance(Project.class.getName());

        // In the delta pass the step's current parent becomes the load target, with the delta flag
        // true, when its id equals the saved PROJECT_ID. Otherwise a new GenericProject with that
        // id is loaded non-delta. A null saved id passes null to deltaParent.
        if (isDelta) {
            newParent = defaultStep.getParent();
            com.ibm.rpm.framework.RPMObject oldParent = null;
            if (!(newParentImplId == null)) {
                oldParent = new com.ibm.rpm.wbs.containers.GenericProject();
                oldParent.setID(newParentImplId);
                /* if old parent's id was specified, try in newparent */
                if (!(newParent == null || newParent.getID() == null) && newParent.getID().equals(newParentImplId)) {
                    oldParent = wbsManager.loadByPrimaryKey(newParent, rpmscope.getParent(), mc, true);
                } else {
                    oldParent = wbsManager.loadByPrimaryKey(oldParent, rpmscope.getParent(), mc, false);
                }
            }
            defaultStep.deltaParent(oldParent);
        } else {
            // Outside the delta pass a null PROJECT_ID leaves the step's parent as it was.
            // newParent is still null here, so the project is always loaded fresh from its id.
            if (!(newParentImplId == null)) {
                if (newParent == null) {
                    newParent = new com.ibm.rpm.wbs.containers.GenericProject();
                    newParent.setID(newParentImplId);
                    newParent = wbsManager.loadByPrimaryKey(newParent, rpmscope.getParent(), mc, false);
                }

                defaultStep.setParent(newParent);
            }
        }
    }

    private void loadTimeCodes(com.ibm.rpm.timesheet.containers.DefaultStep defaultStep, com.ibm.rpm.timesheet.scope.DefaultStepScope scope, com.ibm.rpm.framework.MessageContext mc, com.ibm.rpm.framework.util.FieldValueMap relatedFields, int index, boolean isDelta)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException, java.text.ParseException {
        if (!scope.isTimeCodes()) {
            return;
        }

        java.lang.String timeCodeID;
        com.ibm.rpm.financial.containers.TimeCode newTimeCode;

        // Both ids come from the keys written by decodeRelatedFields. Each id is passed to
        // loadTimeCode with the step's current time code as the delta candidate and a null
        // TimeCodeScope.
        timeCodeID = (java.lang.String) relatedFields.get(index, ID_TIMECODE_1_ID);
        newTimeCode = defaultStep.getTimeCode1();
        newTimeCode = loadTimeCode(null, mc, timeCodeID, newTimeCode, isDelta);

        timeCodeID = (java.lang.String) relatedFields.get(index, ID_TIMECODE_2_ID);
        com.ibm.rpm.financial.containers.TimeCode newTimeCode2;
        newTimeCode2 = defaultStep.getTimeCode2();
        newTimeCode2 = loadTimeCode(null, mc, timeCodeID, newTimeCode2, isDelta);

        // Unlike loadParent, a null id still reaches setTimeCode1 or setTimeCode2 as null in the
        // non-delta pass, so that slot is cleared.
        if (isDelta) {
            defaultStep.deltaTimeCode1(newTimeCode);
            defaultStep.deltaTimeCode2(newTimeCode2);
        } else {
            defaultStep.setTimeCode1(newTimeCode);
            defaultStep.setTimeCode2(newTimeCode2);
        }
    }

    /**
     * Resolves one time code id to a loaded TimeCode; previousTimeCode is consulted only in the
     * delta pass.
     */
    private com.ibm.rpm.financial.containers.TimeCode loadTimeCode(com.ibm.rpm.financial.scope.TimeCodeScope scope, com.ibm.rpm.framework.MessageContext mc, java.lang.String newTimeCodeImplId, com.ibm.rpm.financial.containers.TimeCode previousTimeCode, boolean isDelta)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException, java.text.ParseException {
        com.ibm.rpm.financial.managers.TimecodeManager tcm = (com.ibm.rpm.financial.managers.TimecodeManager) getManagerInstance(TimeCode.class.getName());
        com.ibm.rpm.financial.containers.TimeCode newTimeCode = null;

        // Delta pass: if the id equals previousTimeCode's id, that object is reloaded with the
        // delta flag true; otherwise a new TimeCode with the id is loaded non-delta, and a null id
        // returns null. Example: with previous id "A", a saved "A" reloads the previous object and
        // a saved "B" loads a new one.
        if (isDelta) {
            newTimeCode = previousTimeCode;
            com.ibm.rpm.financial.containers.TimeCode oldTimeCode = null;
            if (!(newTimeCodeImplId == null)) {
                oldTimeCode = new com.ibm.rpm.financial.containers.TimeCode();
                oldTimeCode.setID(newTimeCodeImplId);
                /* if old timecode's id was specified, try in newtimecode */
                if (!(newTimeCode == null || newTimeCode.getID() == null) && newTimeCode.getID().equals(newTimeCodeImplId)) {
                    oldTimeCode = (com.ibm.rpm.financial.containers.TimeCode) tcm.loadByPrimaryKey(newTimeCode, scope, mc, true);
                } else {
                    oldTimeCode = (com.ibm.rpm.financial.containers.TimeCode) tcm.loadByPrimaryKey(oldTimeCode, scope, mc, false);
                }
            }
            return oldTimeCode;
        } else {
            // newTimeCode was set to null above and is not changed on this path, so a non-null id
            // is always loaded from scratch and a null id returns null.
            if (!(newTimeCodeImplId == null)) {
                if (newTimeCode == null) {
                    newTimeCode = new com.ibm.rpm.financial.containers.TimeCode();
                    newTimeCode.setID(newTimeCodeImplId);
                    newTimeCode = (com.ibm.rpm.financial.containers.TimeCode) tcm.loadByPrimaryKey(newTimeCode, scope, mc, false);
                }

                return newTimeCode;
            }
            return null;
        }
    }

    /**
     * Only a WbsManager join is built: step rows are matched on PROJECT_ID with a ? left for the
     * caller to bind, and a non-empty filter is appended after AND. Any other manager goes to
     * handleUnsupportedJoinCondition, and null is returned if that call comes back.
     */
    protected com.ibm.rpm.framework.JoinCondition getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager om, java.lang.String filter, java.lang.String contextName)
            throws com.ibm.rpm.framework.RPMException {
        com.ibm.rpm.framework.JoinCondition jc = null;
        if (om instanceof com.ibm.rpm.wbs.managers.WbsManager) {
            jc = new com.ibm.rpm.framework.JoinCondition();
            java.lang.StringBuffer condition = new java.lang.StringBuffer();
            condition.append(NAME_PROJECT_ID);

            condition.append(" = ?");
            if (filter != null && filter.length() > 0) {
                condition.append(jc.getCondition());
                condition.append(" AND ");
                condition.append(filter);
            }

            jc.setCondition(condition.toString());
            jc.setTableName(getTableName());

        } else {
            com.ibm.rpm.framework.util.ExceptionUtil.handleUnsupportedJoinCondition(this, om, com.ibm.rpm.framework.util.ExceptionUtil.FOREIGN_KEY);
        }

        return jc;
    }

    public void createObject(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.MessageContext mc)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException, java.text.ParseException {
        com.ibm.rpm.timesheet.containers.DefaultStep defaultStep = (com.ibm.rpm.timesheet.containers.DefaultStep) rpmObject;
        // The id returned by the insert procedure is written onto the same container passed in.
        defaultStep.setID(SP_I_FAV_ACT(defaultStep, mc));
    }

    public com.ibm.rpm.framework.RPMObject updateObject(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.RPMObjectScope rpmObjectScope, com.ibm.rpm.framework.MessageContext mc)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException, java.text.ParseException {
        com.ibm.rpm.timesheet.containers.DefaultStep defaultStep = (com.ibm.rpm.timesheet.containers.DefaultStep) rpmObject;
        com.ibm.rpm.timesheet.scope.DefaultStepScope scope = (com.ibm.rpm.timesheet.scope.DefaultStepScope) rpmObjectScope;

        // Returns without touching the database unless the name or one of the time codes is marked
        // modified; changes to other fields alone never reach SP_U_FAV_ACT.
        if (!defaultStep.testNameModified() && !defaultStep.testTimeCode1Modified() && !defaultStep.testTimeCode2Modified()) {
            return rpmObject;
        }

        // A scope that lacks the parent or the time codes triggers a reload with both before the
        // update. With no scope only setParent runs, and a scope that already has both loads
        // nothing more.
        if (scope != null && (scope.getParent() == null || !scope.isTimeCodes())) {
            reloadFavoriteActivityWithFullScope(defaultStep, mc);
        } else if (scope == null) {
            setParent(defaultStep, mc);
        }

        SP_U_FAV_ACT(defaultStep, mc);
        return rpmObject;
    }

    private DefaultStep reloadFavoriteActivityWithFullScope(DefaultStep defaultStep, MessageContext mc)
            throws RPMException, ParseException, SQLException {
        // Builds a scope with a WorkElementScope parent and time codes on, then loads the step by
        // primary key through this manager with the delta flag false.
        DefaultStepScope fullScope = new DefaultStepScope();
        WorkElementScope projectScope = new WorkElementScope();
        fullScope.setParent(projectScope);
        fullScope.setTimeCodes(true);

        return (DefaultStep) loadByPrimaryKey(defaultStep, fullScope, mc, false);
    }

    private void setParent(DefaultStep defaultStep, MessageContext mc)
            throws RPMException, ParseException, SQLException {
        // When the step already has a parent nothing is loaded; otherwise a separate DefaultStep
        // carrying only the step's id is loaded with a parent-only scope.
        if (defaultStep.getParent() != null) {
            return;
        }

        RPMObject fullObject = new DefaultStep();
        fullObject.setID(defaultStep.getID());
        DefaultStepScope scope = new DefaultStepScope();
        WorkElementScope projectScope = new WorkElementScope();
        scope.setParent(projectScope);

        loadByPrimaryKey(fullObject, scope, mc, false);
    }

    protected void doDelete(RPMObject rpmObject, MessageContext mc)
            throws RPMException, SQLException, ParseException {
        // A null object is ignored, so deleting nothing issues no procedure call.
        if (rpmObject != null) {
            SP_D_FAV_ACT((DefaultStep) rpmObject, mc);
        }
    }

    private java.lang.String SP_I_FAV_ACT(com.ibm.rpm.timesheet.containers.DefaultStep defaultStep, com.ibm.rpm.framework.MessageContext mc)
            throws java.sql.SQLException, com.ibm.rpm.framework.RPMException {
        // Parameter order is name, parent id, a constant 0 and user id; the step must have a
        // parent, because getParent().getID() is read without a null check.
        java.lang.Object[] inParams = new java.lang.Object[4];
        inParams[0] = defaultStep.getName();
        inParams[1] = defaultStep.getParent().getID();
        inParams[2] = new Integer(0);
        inParams[3] = getUser(mc).getID();

        return executeProcedure(mc, "SP_I_FAV_ACT", inParams);
    }

    private void SP_D_FAV_ACT(com.ibm.rpm.timesheet.containers.DefaultStep defaultStep, com.ibm.rpm.framework.MessageContext mc)
            throws java.sql.SQLException, com.ibm.rpm.framework.RPMException {
        // Unlike insert, a missing parent is allowed here and passed as null; the parameters are
        // id, parent id, the constant "X" and user id.
        java.lang.String parentImplId = (defaultStep.getParent() != null) ? defaultStep.getParent().getID() : null;

        java.lang.Object[] inParams = new java.lang.Object[4];
        inParams[0] = defaultStep.getID();
        inParams[1] = parentImplId;
        inParams[2] = new String("X");
        inParams[3] = getUser(mc).getID();

        executeProcedure(mc, "SP_D_FAV_ACT", inParams);
    }

    private void SP_U_FAV_ACT(com.ibm.rpm.timesheet.containers.DefaultStep defaultStep, com.ibm.rpm.framework.MessageContext mc)
            throws java.sql.SQLException, com.ibm.rpm.framework.RPMException {
        // Parameters are id, name, time code 1 id, time code 2 id and user id; a missing time code
        // is sent as null.
        java.lang.Object[] inParams = new java.lang.Object[5];
        inParams[0] = defaultStep.getID();
        inParams[1] = defaultStep.getName();
        inParams[2] = (defaultStep.getTimeCode1() == null) ? null : defaultStep.getTimeCode1().getID();
        inParams[3] = (defaultStep.getTimeCode2() == null) ? null : defaultStep.getTimeCode2().getID();
        inParams[4] = getUser(mc).getID();

        executeProcedure(mc, "SP_U_FAV_ACT", inParams);
    }

    static {
        // This block runs after every static field above has been initialised, so FIELD_NAMES is
        // already filled when ALL_FIELDS is built below.
        containerMap.add(DefaultStep.class);

        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_1_ID, NAME_TIMECODE_1_ID);
        FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_2_ID, NAME_TIMECODE_2_ID);
        FIELDPROPERTYMAP.put(PROPERTY_PROJECT_ID, NAME_PROJECT_ID);
        String tmpStr;
        // The buffer starts with the first name and every later name is prefixed by a comma, so
        // the list has no leading or trailing comma; with ten names ALL_FIELDS holds nine commas.
        StringBuffer tmpSb = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            tmpSb.append(",").append(FIELD_NAMES[i]);
        }
        tmpStr = tmpSb.toString();
        ALL_FIELDS = tmpStr;

    }
}
