/*
 * Maps rows of the FAVORITE_ACTIVITIES table to FavoriteActivity containers and writes changes
 * back through three stored procedures. On read, decodeRow fills the name, decodeRelatedFields
 * keeps the project and time code ids for each row index, and loadRelatedObjects then resolves
 * those ids through the WBS and time code managers as the scope asks. In delta mode each loader
 * records values through delta setters instead of plain setters. Create, update and delete pass
 * the current user's id to SP_I_FAV_ACT, SP_U_FAV_ACT and SP_D_FAV_ACT. The static block builds
 * the column list and property map once and registers this manager for its container class with
 * the factory.
 */
package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.TimeCodeScope;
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
import com.ibm.rpm.timesheet.containers.FavoriteActivity;
import com.ibm.rpm.timesheet.scope.FavoriteActivityScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * <br>
 * Object Manager class for FavoriteActivity object
 */
public class FavoriteActivityManager extends AbstractRPMObjectManager
{
    /**
     * Property-name to qualified-column map filled in the static block; BILLABLE, RESOURCE_ID and
     * the REC_ columns get no entry.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    /**
     * Container class names served by this manager; the static block registers each one with
     * RPMManagerFactory.
     */
    private static final HashSet CONTAINERS = new HashSet();
    /**
     * The ID_ values are 1-based positions in FIELD_NAMES order; decodeRow and decodeRelatedFields
     * read result set columns by literal numbers equal to these positions, so reordering
     * FIELD_NAMES means changing those reads too.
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
     * This order fixes both ALL_FIELDS and the column positions the decode methods rely on.
     */
    private static final String[] FIELD_NAMES = new String[]
            { NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_BILLABLE, NAME_TIMECODE_1_ID,
              NAME_TIMECODE_2_ID, NAME_PROJECT_ID, NAME_RESOURCE_ID, NAME_REC_USER,
              NAME_REC_STATUS, NAME_REC_DATETIME, };
    /**
     * Comma-joined FIELD_NAMES, e.g.
     * "FAVORITE_ACTIVITIES.ELEMENT_ID,FAVORITE_ACTIVITIES.ELEMENT_NAME,..." through REC_DATETIME,
     * built once in the static block.
     */
    private static final String ALL_FIELDS;

    static
    {
        CONTAINERS.add(FavoriteActivity.class.getName());
        // The set is copied to an array so each registered class name can be indexed; with one
        // entry the loop registers just FavoriteActivity.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for(int i = 0; i < objs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], FavoriteActivityManager.class);
        }
        FIELDPROPERTYMAP.put("ID", NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put("NAME", NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put("TIMECODE1ID", NAME_TIMECODE_1_ID);
        FIELDPROPERTYMAP.put("TIMECODE2ID", NAME_TIMECODE_2_ID);
        FIELDPROPERTYMAP.put("PROJECTID", NAME_PROJECT_ID);
        // Seeding the buffer with the first name lets the loop prefix every later name with a
        // comma, so there is no leading or trailing separator; this needs FIELD_NAMES to be
        // non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for(int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }


    public String getTableName()
    {
        return TABLE_NAME;
    }


    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }


    protected String getAllFields()
    {
        return ALL_FIELDS;
    }


    public String getPrimaryKey()
    {
        return NAME_ELEMENT_ID;
    }


    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }


    /**
     * Only a null manager, meaning a query on this table alone, gets a condition; a null condition
     * becomes an empty string, and any other manager is handed to ExceptionUtil, with null
     * returned if that call returns.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        if(manager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            StringBuffer where = new StringBuffer();
            if(condition != null)
            {
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }


    /**
     * Sub-table joins are refused for every manager through ExceptionUtil.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        return joinCondition;
    }


    /**
     * A single container type exists, so the type is always 0 and createContainer ignores its
     * typeId.
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
        return new Integer(0);
    }


    protected RPMObject createContainer(int typeId) throws RPMException
    {
        return new FavoriteActivity();
    }


    /**
     * Only the name column (position 2) is decoded here; the id columns go through
     * decodeRelatedFields, and isDelta picks deltaName over setName.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        FavoriteActivity activity = (FavoriteActivity)rpmObject;
        if(isDelta)
        {
            activity.deltaName(rs.getString(2));
        }
        else
        {
            activity.setName(rs.getString(2));
        }
        return rpmObject;
    }


    /**
     * Reads project, time code 1 and time code 2 ids as strings from columns 6, 4 and 5 and files
     * them under this row's index, so loadRelatedObjects can look them up with the same index.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException
    {
        String projectId = resultSet.getString(6);
        relatedFields.put(index, ID_PROJECT_ID, projectId);
        String timeCode1Id = resultSet.getString(4);
        relatedFields.put(index, ID_TIMECODE_1_ID, timeCode1Id);
        String timeCode2Id = resultSet.getString(5);
        relatedFields.put(index, ID_TIMECODE_2_ID, timeCode2Id);
        return relatedFields;
    }


    /**
     * With a null scope nothing related is loaded; the parent loads only when the scope carries a
     * parent sub-scope, the time codes only when the time code flag is on.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        FavoriteActivity activity = (FavoriteActivity)rpmObject;
        FavoriteActivityScope scope = (FavoriteActivityScope)rpmScope;
        if(scope != null)
        {
            if(scope.getParent() != null)
            {
                loadParent(activity, scope, messageContext, relatedFields, index, isDelta);
            }
            if(scope.isTimeCodes())
            {
                loadTimeCodes(activity, scope, messageContext, relatedFields, index, isDelta);
            }
        }
        return rpmObject;
    }


    private void loadParent(FavoriteActivity activity, FavoriteActivityScope scope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        if(scope.getParent()==null)
        {
            return;
        }
        // Project id stored on the row; in delta mode it is the stored value compared against the
        // container's current parent.
        String oldParentId = (String)relatedFields.get(index, ID_PROJECT_ID);
        RPMObject newParent = null;
        WbsManager manager = (WbsManager)getManagerInstance(Project.class.getName());
        // Delta mode: if the current parent has the stored id, that same object is reloaded with
        // the delta flag; otherwise a GenericProject with the stored id is loaded fresh. E.g.
        // current "P1", stored "P1" reloads the current parent; current "P1", stored "P2" loads a
        // new "P2". A null stored id records a null delta parent.
        if(isDelta)
        {
            newParent = activity.getParent();
            RPMObject oldParent = null;
            if(oldParentId != null)
            {
                oldParent = new GenericProject();
                oldParent.setID(oldParentId);
                if((newParent != null) && (newParent.getID() != null) && (newParent.getID().equals(oldParentId)))
                {
                    oldParent = manager.loadByPrimaryKey(newParent, scope.getParent(), messageContext, true);
                }
                else
                {
                    oldParent = manager.loadByPrimaryKey(oldParent, scope.getParent(), messageContext, false);
                }
            }
            activity.deltaParent(oldParent);
        }
        else
        {
            if(oldParentId != null)
            {
                // Non-delta mode checks the message context cache, keyed by this manager and the
                // id, and only on a miss builds and loads a GenericProject; a null stored id
                // leaves the parent untouched.
                newParent = messageContext.getContainerInCache(this, oldParentId);
                if(newParent == null)
                {
                    newParent = new GenericProject();
                    newParent.setID(oldParentId);
                    newParent = manager.loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
                }
                activity.setParent(newParent);
            }
        }
    }


    /**
     * load the time codes based on the scope and field relationship map
     *
     * @param activity object to load time codes for
     * @param scope current scope
     * @param messageContext
     * @param relatedFields
     * @param index index of current line in field relationship map
     * @param isDelta flag which says if we load time codes only for delta object or not
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadTimeCodes(FavoriteActivity activity, FavoriteActivityScope scope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        if(!scope.isTimeCodes())
        {
            return;
        }        
        // Both time codes follow the same path; the ids come from the row's related fields while
        // the current values come from the container, which delta mode compares against.
        String timeCode1Id = (String)relatedFields.get(index, ID_TIMECODE_1_ID);
        TimeCode oldTimeCode1 = activity.getTimeCode1();
        // A null scope is passed, so each time code is loaded with whatever a null scope means to
        // TimecodeManager.
        TimeCode loadedTimeCode1 = loadTimeCode(null, messageContext, timeCode1Id, oldTimeCode1, isDelta);
        String timeCode2Id = (String)relatedFields.get(index, ID_TIMECODE_2_ID);
        TimeCode oldTimeCode2 = activity.getTimeCode2();
        TimeCode loadedTimeCode2 = loadTimeCode(null, messageContext, timeCode2Id, oldTimeCode2, isDelta);
        // Results go to delta setters or plain setters as the flag says; a null id yields a null
        // time code either way.
        if(isDelta)
        {
            activity.deltaTimeCode1(loadedTimeCode1);
            activity.deltaTimeCode2(loadedTimeCode2);
        }
        else
        {
            activity.setTimeCode1(loadedTimeCode1);
            activity.setTimeCode2(loadedTimeCode2);
        }
    }


   /**
    * load a timecode based on its scope, and timecode id in field relationship map
    *
    * @param timeCodeScope
    * @param messageContext
    * @param oldTimeCodeID Id of the timecode to load
    * @param previousTimeCode old timecode
    * @param isDelta
    * @return loaded time code
    * @throws RPMException
    * @throws SQLException
    * @throws ParseException
    */
    private TimeCode loadTimeCode(TimeCodeScope timeCodeScope, MessageContext messageContext, String oldTimeCodeID, TimeCode previousTimeCode, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        // Manager for TimeCode containers, looked up by class name on each call.
        TimecodeManager manager = (TimecodeManager)getManagerInstance(TimeCode.class.getName());
        TimeCode newTimeCode = null;
        if(isDelta)
        {
            // Delta mode returns the stored time code, not the current one: if the current code
            // already has the stored id it is reloaded in place with the delta flag, otherwise a
            // new TimeCode with the stored id is loaded; a null stored id returns null.
            newTimeCode = previousTimeCode;
            TimeCode oldTimeCode = null;
            if(oldTimeCodeID != null)
            {
                oldTimeCode = new TimeCode();
                oldTimeCode.setID(oldTimeCodeID);
                if((newTimeCode != null) && (newTimeCode.getID() != null) && (newTimeCode.getID().equals(oldTimeCodeID)))
                {
                    oldTimeCode = (TimeCode)manager.loadByPrimaryKey(newTimeCode, timeCodeScope, messageContext, true);
                }
                else
                {
                    oldTimeCode = (TimeCode)manager.loadByPrimaryKey(oldTimeCode, timeCodeScope, messageContext, false);
                }
            }
            return oldTimeCode;
        }
        else
        {
            // Non-delta mode tries the message context cache first, keyed by this manager and the
            // id, and loads from the database only on a miss.
            if(oldTimeCodeID != null) {
                newTimeCode = (TimeCode)messageContext.getContainerInCache(this, oldTimeCodeID);
                if(newTimeCode == null)
                {
                    newTimeCode = new TimeCode();
                    newTimeCode.setID(oldTimeCodeID);
                    newTimeCode = (TimeCode)manager.loadByPrimaryKey(newTimeCode, timeCodeScope, messageContext, false);
                }
                return newTimeCode;
            }
            else
            {
                return null;
            }
        }
    }


    /**
     * Only WbsManager is supported: the condition binds the project column to a "?" parameter, so
     * rows are found by their project id.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        if(manager instanceof WbsManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_PROJECT_ID);
            where.append(" = ?");
            // A non-empty extraWhere is ANDed onto the project condition; a null or empty one
            // leaves it as is.
            if((extraWhere != null) && (extraWhere.length() > 0))
            {
                where.append(joinCondition.getCondition());
                where.append(" AND ");
                where.append(extraWhere);
            }
            joinCondition.setCondition(where.toString());
            joinCondition.setTableName(getTableName());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }


    /**
     * The string the insert procedure returns becomes the new activity's ID; the activity must
     * already have a parent, since its id is read unconditionally.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        FavoriteActivity activity = (FavoriteActivity)rpmObject;
        activity.setID(SP_I_FAV_ACT(activity, messageContext));
    }


    /**
     * The update procedure runs only when the name or either time code was changed; otherwise the
     * call makes no database request and returns the object unchanged.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        FavoriteActivity activity = (FavoriteActivity)rpmObject;
        FavoriteActivityScope scope = (FavoriteActivityScope)rpmScope;
        if(activity.testNameModified() ||
           activity.testTimeCode1Modified() ||
           activity.testTimeCode2Modified())
        {
            // A scope lacking the parent or the time code flag triggers a full-scope reload before
            // the update; a null scope takes the setParent path; a scope with both goes straight
            // to the procedure. E.g. parent set but time codes off reloads first.
            if(scope != null &&
               (scope.getParent() == null ||
               !scope.isTimeCodes()))
            {
                reloadFavoriteActivityWithFullScope(activity, messageContext);
            }
            else if (scope == null)
            {
                setParent(activity, messageContext);
            }
            // The update sends the current name and both current time code ids, not just the ones
            // that changed.
            SP_U_FAV_ACT(activity, messageContext);
        }
        return rpmObject;
    }


    /**
     * Builds a scope that asks for the parent (as a WorkElementScope) and both time codes, then
     * loads the activity by primary key in non-delta mode.
     */
    private FavoriteActivity reloadFavoriteActivityWithFullScope(FavoriteActivity activity, MessageContext messageContext) throws RPMException, ParseException, SQLException
    {
        FavoriteActivityScope fullScope = new FavoriteActivityScope();
        fullScope.setParent(new WorkElementScope());
        fullScope.setTimeCodes(true);
        activity = (FavoriteActivity)loadByPrimaryKey(activity, fullScope, messageContext, false);
        return activity;
    }


    private void setParent(FavoriteActivity activity, MessageContext messageContext) throws RPMException, ParseException, SQLException
    {
        // Does nothing when a parent is already present.
        if(activity.getParent() != null) return;
        // Loads a fresh FavoriteActivity with the same ID under a parent-only scope.
        RPMObject current = new FavoriteActivity();
        current.setID(activity.getID());
        FavoriteActivityScope scope = new FavoriteActivityScope();
        scope.setParent(new WorkElementScope());
        loadByPrimaryKey(current, scope, messageContext, false);
    }


    protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        // A null object is ignored rather than passed to the delete procedure.
        if(rpmObject != null)
        {
            SP_D_FAV_ACT((FavoriteActivity)rpmObject, messageContext);
        }
    }


    private String SP_I_FAV_ACT(FavoriteActivity activity, MessageContext messageContext) throws SQLException, RPMException
    {
        // Arguments in procedure order: name, parent id, the constant 0, and the current user's
        // id.
        String procedureName = "SP_I_FAV_ACT";
        Object[] args = new Object[4];
        args[0] = activity.getName();
        args[1] = activity.getParent().getID();
        args[2] = new Integer(0);
        args[3] = getUser(messageContext).getID();
        return executeProcedure(messageContext, procedureName, args);
    }


    private void SP_D_FAV_ACT(FavoriteActivity activity, MessageContext messageContext) throws SQLException, RPMException
    {
        // The parent id is sent as null when no parent is loaded on the activity.
        String parentID = (activity.getParent()!=null) ? activity.getParent().getID() : null;
        String procedureName = "SP_D_FAV_ACT";
        // Arguments in procedure order: activity id, parent id, the literal "X", and the current
        // user's id.
        Object[] args = new Object[4];
        args[0] = activity.getID();
        args[1] = parentID;
        args[2] = new String("X");
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, args);
    }


    private void SP_U_FAV_ACT(FavoriteActivity activity, MessageContext messageContext) throws SQLException, RPMException
    {
        String procedureName = "SP_U_FAV_ACT";
        // Arguments: activity id, name, time code 1 id, time code 2 id, user id; a missing time
        // code is sent as null.
        Object[] args = new Object[5];
        args[0] = activity.getID();
        args[1] = activity.getName();
        args[2] = activity.getTimeCode1()==null?null:activity.getTimeCode1().getID();
        args[3] = activity.getTimeCode2()==null?null:activity.getTimeCode2().getID();
        args[4] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, args);
    }

}
