/*
 * Maps TimesheetApprovalStatus containers to rows of the TIMESHEET_APPROVAL_STATUS table, keyed by
 * resource, element and week-of together. On reads, decodeRow fills status, date and notes from
 * the selected columns, decodeRelatedFields stashes the manager, resource and element ids, and
 * loadRelatedObjects then loads the related Resource, project and last approver that the scope
 * asks for. On writes, createObject normalizes the week-of date through SP_S_WEEKOF, updateObject
 * turns the requested status into an action for SP_U_TS_APPROVAL and sends note changes to
 * SP_U_TS_NOTE, and deletion is refused. Joins are built only when coming from
 * SummaryTimesheetManager. A static block fills the property map and the column list at class
 * load.
 */
package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.types.ProjectSecurityRoleType;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.timesheet.util.RoleTypeUtility;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.timesheet.util.TimesheetStatusUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;

/***
 *
 * The TimesheetApprovalStatus manager class allows reading/writing of instances of TimesheetApprovalStatus.
 * 
 *  @remarks    The ID property in the Timesheet Approval Status corresponds to the 
 *              WorkElement ID property if project time sheet. Otherwise it 
 *              is set to be the same as Resource.ID
 *
 */
public class TimesheetApprovalStatusManager extends AbstractRPMObjectManager
{
    /**
     * Maps public property names to SQL column expressions for getPropertiesMap; it is filled in
     * the static block, and RESOURCE_ID has no entry.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Registered with TimesheetApprovalStatus in the static block; it is initialized before that
     * block runs because it appears earlier in the source.
     */
    private static ContainerMap containerMap =
        new ContainerMap(TimesheetApprovalStatusManager.class);

    private static final int INVALID = 0;

    /**
     * Action codes produced by getAction and passed to SP_U_TS_APPROVAL as its action argument;
     * SUBMIT (1) also selects role index 1 there.
     */
    private static final int SUBMIT = 1;

    private static final int APPROVE = 2;

    private static final int REJECT = 3;

    //ID  of the field RESOURCE_ID
    public static final int ID_RESOURCE_ID = 1;

    //type of the field RESOURCE_ID
    public static final int TYPE_RESOURCE_ID = Types.CHAR;

    //name of the field RESOURCE_ID
    public static final String NAME_RESOURCE_ID = "TIMESHEET_APPROVAL_STATUS.RESOURCE_ID";

    //ID  of the field ELEMENT_ID
    public static final int ID_ELEMENT_ID = 2;

    //type of the field ELEMENT_ID
    public static final int TYPE_ELEMENT_ID = Types.CHAR;

    //name of the field ELEMENT_ID
    public static final String NAME_ELEMENT_ID = "TIMESHEET_APPROVAL_STATUS.ELEMENT_ID";

    // name of the <CODE>ID</CODE> property.
    public static final String PROPERTY_ELEMENT_ID = "ID";

    //ID  of the field WEEK_OF
    public static final int ID_WEEK_OF = 3;

    //type of the field WEEK_OF
    public static final int TYPE_WEEK_OF = Types.DATE;

    //name of the field WEEK_OF
    public static final String NAME_WEEK_OF = "TIMESHEET_APPROVAL_STATUS.WEEK_OF";

    // name of the <CODE>weekOf</CODE> property.
    public static final String PROPERTY_WEEK_OF = "WEEKOF";

    //ID  of the field CURRENT_STATE
    public static final int ID_CURRENT_STATE = 4;

    //type of the field CURRENT_STATE
    public static final int TYPE_CURRENT_STATE = Types.SMALLINT;

    //name of the field CURRENT_STATE
    public static final String NAME_CURRENT_STATE = "TIMESHEET_APPROVAL_STATUS.CURRENT_STATE";

    // name of the <CODE>approvalStatus</CODE> property.
    public static final String PROPERTY_CURRENT_STATE = "APPROVALSTATUS";

    //ID  of the field MANAGER_ID
    public static final int ID_MANAGER_ID = 5;

    //type of the field MANAGER_ID
    public static final int TYPE_MANAGER_ID = Types.CHAR;

    //name of the field MANAGER_ID
    public static final String NAME_MANAGER_ID = "TIMESHEET_APPROVAL_STATUS.MANAGER_ID";

    // name of the <CODE>lastApprovedRejectedBy</CODE> ID property.
    public static final String PROPERTY_MANAGER_ID = "LASTAPPROVEDREJECTEDBYID";

    //ID  of the field REC_DATETIME
    public static final int ID_REC_DATETIME = 6;

    //type of the field REC_DATETIME
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

    //name of the field REC_DATETIME
    public static final String NAME_REC_DATETIME = "TIMESHEET_APPROVAL_STATUS.REC_DATETIME";

    // name of the <CODE>approvalDate</CODE> property.
    public static final String PROPERTY_REC_DATETIME = "APPROVALDATE";

    //ID  of the field NOTE
    public static final int ID_NOTE = 7;

    //type of the field NOTE
    public static final int TYPE_NOTE = Types.VARCHAR;

    //name of the field NOTE
    public static final String NAME_NOTE = "TIMESHEET_APPROVAL_STATUS.NOTE";

    // name of the <CODE>APPROVALNOTES</CODE> property.
    public static final String PROPERTY_NOTE = "APPROVALNOTES";

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getTableName()
     */
    public String getTableName()
    {
        // The same table name is given to the foreign-key JoinCondition and prefixes every column
        // name constant.
        return TABLE_NAME;
    }

    /**
     * table name
     */
    public static final String TABLE_NAME = "TIMESHEET_APPROVAL_STATUS";

    /**
     * All field names
     */
    private static final String[] FIELD_NAMES =
        { NAME_RESOURCE_ID, NAME_ELEMENT_ID, NAME_WEEK_OF, NAME_CURRENT_STATE, NAME_MANAGER_ID, NAME_REC_DATETIME,
            NAME_NOTE
        };

    /**
     * String representation of all fields in this container (entity).
     */
    private static final String ALL_FIELDS;

    /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.framework.util.Manager#getFieldsNames()
    */
    protected String[] getFieldsNames()
    {
        // The order of FIELD_NAMES fixes the column positions that decodeRow and
        // decodeRelatedFields read: 1 resource, 2 element, 4 state, 5 manager, 6 timestamp, 7
        // note.
        return FIELD_NAMES;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getAllFields()
     */
    protected String getAllFields()
    {
        // Comma-joined column list built once in the static block.
        return ALL_FIELDS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getPrimaryKey()
     */
    public String getPrimaryKey()
    {
        // The key is composite, so there is no single key column; getPrimaryKeyArray supplies the
        // three columns.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getPrimaryKeyArray()
     */
    public String[] getPrimaryKeyArray(RPMObject container)
    {
        // Key column order here must match the value order in getPrimaryKeyValues and the array
        // indices read by setPrimaryKeyFields.
        return new String[] { NAME_RESOURCE_ID, NAME_ELEMENT_ID, NAME_WEEK_OF };
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getPrimaryKeyValues(java.lang.Object)
     */
    public Object[] getPrimaryKeyValues(RPMObject container)
    {
        TimesheetApprovalStatus appStatus = (TimesheetApprovalStatus) container;
        String resourceId = null;
        // A container without a Resource yields a null first key value rather than failing here;
        // isValidPrimaryKey reports that case.
        if (appStatus.getResource() != null)
        {
            resourceId = appStatus.getResource().getID();
        }
        String elementID = appStatus.getID();
        // The week-of date travels as a string; setPrimaryKeyFields parses it back with
        // convertToCalendarNoTime.
        String weekOf = DateUtil.convertToString(appStatus.getWeekOf());

        return new Object[] { resourceId, elementID, weekOf };
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#isValidPrimaryKey(java.lang.Object)
     */
    public void isValidPrimaryKey(RPMObject container, MessageContext mc) throws RPMException
    {
        // Gathers every missing key part into one message instead of stopping at the first, so a
        // container lacking both resource and weekOf reports "resource and weekOf".
        boolean isValid = true;
        StringBuffer invalidPrimaryKeys = new StringBuffer();
        TimesheetApprovalStatus timesheetApprovalStatus = (TimesheetApprovalStatus) container;
        if (timesheetApprovalStatus.getResource() == null || timesheetApprovalStatus.getResource().getID() == null)
        {
            invalidPrimaryKeys.append("resource");
            isValid = false;
        }
        if (timesheetApprovalStatus.getID() == null)
        {
            // Inserts " and " only when an earlier part was already recorded, so the message never
            // starts with the separator.
            if (invalidPrimaryKeys.length() != 0)
            {
                invalidPrimaryKeys.append(" and ");
            }
            invalidPrimaryKeys.append(PROPERTY_ELEMENT_ID);
            isValid = false;
        }
        if (timesheetApprovalStatus.getWeekOf() == null)
        {
            if (invalidPrimaryKeys.length() != 0)
            {
                invalidPrimaryKeys.append(" and ");
            }
            invalidPrimaryKeys.append("weekOf");
            isValid = false;
        }
        // The handler is called at most once, with the combined list of missing parts.
        if (!isValid)
            //invalid primary key
            ExceptionUtil.handleMissingPrimaryKey(this, container, invalidPrimaryKeys.toString());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#setPrimaryKeyFields(java.lang.Object[],
     *      java.lang.Object)
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject container) throws RPMException
    {
        TimesheetApprovalStatus appStatus = (TimesheetApprovalStatus) container;
        // Index 1 is the element id, following the column order of getPrimaryKeyArray.
        appStatus.setID((String) primaryKey[1]);

        // The Resource carries only its ID here; its other fields stay unloaded until loadResource
        // runs with a resource scope.
        Resource resource = new Resource();
        resource.setID((String) primaryKey[0]);
        appStatus.setResource(resource);

        Calendar weekOf = null;

        try
        {
            // Parses the key string and drops any time part, so the week-of compares as a plain
            // date.
            weekOf = DateUtil.convertToCalendarNoTime((String) primaryKey[2]);
        }
        catch (ParseException ex)
        {

            // Resolves the Manager class once into the static managerClass cache and reports the
            // parse failure against it; if the handler returns, weekOf stays null.
            ExceptionUtil.handleException(managerClass == null ? (managerClass = classForName("com.ibm.rpm.framework.util.Manager")) : managerClass, ex);
        }
        appStatus.setWeekOf(weekOf);

        return appStatus;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    };

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getContainerMap()
     */
    public ContainerMap getContainerMap()
    {
        return containerMap;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.util.Manager#getSubTableJoinCondition(com.ibm.rpm.framework.RPMObjectManager,
     *      java.lang.String, int, java.lang.String, java.lang.String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager fromManager, String condition, int level,
        String containerName, String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;
        // Joins on week, resource and the element column, where ELEMENT_ID matches the summary
        // row's PROJECT_ID.
        if (fromManager instanceof SummaryTimesheetManager)
        {
            joinCondition = new JoinCondition(TimesheetApprovalStatusManager.TABLE_NAME);
            joinCondition.append(NAME_WEEK_OF);
            joinCondition.appendEqual();
            joinCondition.append("SUMMARY_TIMESHEETS.WEEK_OF");
            joinCondition.appendAnd();
            joinCondition.append(NAME_RESOURCE_ID);
            joinCondition.appendEqual();
            joinCondition.append("SUMMARY_TIMESHEETS.RESOURCE_ID");
            joinCondition.appendAnd();
            joinCondition.append(NAME_ELEMENT_ID);
            joinCondition.appendEqual();
            joinCondition.append("SUMMARY_TIMESHEETS.PROJECT_ID");
        }
        else
        {
            // Any other source manager is handed to the unsupported-join handler.
            ExceptionUtil.handleUnsupportedJoinCondition(this, fromManager, ExceptionUtil.SUB_TABLE_JOIN);
        }
        // Null when the source manager is unsupported and the handler returns normally.
        return joinCondition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getContainerType(java.sql.ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
        // there is no subclass
        return new Integer(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int type) throws RPMException
    {
        // Every row builds the same container class, since getContainerType always reports type 0.
        return new TimesheetApprovalStatus();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRow(java.sql.ResultSet,
     *      com.ibm.rpm.framework.RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject container, boolean delta) throws RPMException, SQLException,
        ParseException
    {
        TimesheetApprovalStatus appStatus = (TimesheetApprovalStatus) container;
        // Column 4 is CURRENT_STATE; its small integer is turned into a TimesheetStatus by index
        // lookup.
        Integer inputTypeIndex = new Integer(rs.getInt(4));
        TimesheetStatus status = TimesheetStatusUtil.getTimesheetStatusByIndex(inputTypeIndex);

        // Delta mode records the row values through the delta setters, and normal mode through the
        // plain setters; both read the same columns 6, 7 and 4.
        if (delta)
        {
            appStatus.deltaApprovalDate(Manager.getCalendar(rs, 6));
            appStatus.deltaApprovalNotes(rs.getString(7));
            appStatus.deltaApprovalStatus(status);
        }
        else
        {
            appStatus.setApprovalDate(Manager.getCalendar(rs, 6));
            appStatus.setApprovalNotes(rs.getString(7));
            appStatus.setApprovalStatus(status);
        }

        return container;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRelatedFields(java.sql.ResultSet,
     *      com.ibm.rpm.framework.util.FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
        throws RPMException, SQLException
    {

        /*
         * read manager
         */
        String managerId = resultSet.getString(5);
        // Ids are stored under the row index, keyed by their column position, so
        // loadRelatedObjects reads 5 (manager), 1 (resource) and 2 (element) back.
        relatedFields.put(index, 5, managerId);

        /*
        * read resource
        */
        String resourceId = resultSet.getString(1);
        relatedFields.put(index, 1, resourceId);

        /*
        * read project ( global project or work element )
        */
        String elementId = resultSet.getString(2);
        relatedFields.put(index, 2, elementId);

        return relatedFields;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#loadRelatedObjects(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext,
     *      com.ibm.rpm.framework.util.FieldValueMap, int, boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject container, RPMObjectScope scope, MessageContext mc,
        FieldValueMap relatedFields, int index, boolean delta) throws RPMException, SQLException, ParseException
    {
        TimesheetApprovalStatus appStatus = (TimesheetApprovalStatus) container;
        TimesheetApprovalStatusScope appStatusScope = (TimesheetApprovalStatusScope) scope;
        // A null scope loads no related objects at all.
        if (appStatusScope != null)
        {
            if (appStatusScope.getResource() != null)
                loadResource(appStatus, appStatusScope, mc, relatedFields, index, delta);
            // The project is loaded only when the scope asks for it and TimesheetManagerUtil finds
            // the status based on a WBS project.
            if (appStatusScope.getProject() != null)
                if (TimesheetManagerUtil.isBasedOnWbsProject(appStatus, mc))
                    loadProject(appStatus, appStatusScope, mc, relatedFields, index, delta);
            // The last approver or rejecter comes from the MANAGER_ID column, position 5.
            if (appStatusScope.getLastApprovedRejectedBy() != null)
                loadLastAppovedRejectedBy(appStatus, appStatusScope, mc, relatedFields, index, delta);
        }
        return container;
    }

    /**
     * @param appStatus
     * @param appStatusScope
     * @param mc
     * @param relatedFields
     * @param index
     * @param delta
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadLastAppovedRejectedBy(TimesheetApprovalStatus appStatus,
        TimesheetApprovalStatusScope appStatusScope, MessageContext mc, FieldValueMap relatedFields, int index,
        boolean delta) throws RPMException, SQLException, ParseException
    {
        // load resource
        String oldResourceId = (String) relatedFields.get(index, 5);
        // In delta mode, when the stored id equals the id already on the container, that
        // container's Resource is reloaded with delta true; otherwise a new Resource with the
        // stored id is loaded with delta false. A null stored id records a null delta.
        RPMObject newResource = null;
        ResourceManager manager = (ResourceManager) getManagerInstance(Resource.class.getName());

        if (delta)
        {
            // new state
            newResource = appStatus.getLastApprovedRejectedBy();
            RPMObject oldResource = null;
            // For example, stored id "R1" with container approver "R1" reloads the existing object
            // as a delta, while stored "R1" against container "R2" loads R1 fresh.
            if (oldResourceId != null)
            {
                oldResource = new Resource();
                oldResource.setID(oldResourceId);

                if (newResource != null && newResource.getID() != null && newResource.getID().equals(oldResourceId))
                    oldResource =
                        manager.loadByPrimaryKey(newResource, appStatusScope.getLastApprovedRejectedBy(), mc, true);
                else
                    oldResource =
                        manager.loadByPrimaryKey(oldResource, appStatusScope.getLastApprovedRejectedBy(), mc, false);
            }
            appStatus.deltaLastApprovedRejectedBy((Resource) oldResource);
        }
        else if (oldResourceId != null)
        {
            // just set old state
            if (newResource == null)
            {
                newResource = new Resource();
                newResource.setID(oldResourceId);

                // load all fields by primary key
                newResource =
                    manager.loadByPrimaryKey(newResource, appStatusScope.getLastApprovedRejectedBy(), mc, false);
            }
            appStatus.setLastApprovedRejectedBy((Resource) newResource);
        }
    }

    /**
     * @param appStatus
     * @param appStatusScope
     * @param mc
     * @param relatedFields
     * @param index
     * @param delta
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadResource(TimesheetApprovalStatus appStatus, TimesheetApprovalStatusScope appStatusScope,
        MessageContext mc, FieldValueMap relatedFields, int index, boolean delta) throws RPMException, SQLException,
        ParseException
    {
        // load resource
        String oldResourceId = (String) relatedFields.get(index, 1);
        // Follows the same delta and normal rules as loadLastAppovedRejectedBy, using the
        // RESOURCE_ID stored at position 1 and the scope's resource sub-scope.
        RPMObject newResource = null;
        ResourceManager manager = (ResourceManager) getManagerInstance(Resource.class.getName());

        if (delta)
        {
            // new state
            newResource = appStatus.getResource();
            RPMObject oldResource = null;
            if (oldResourceId != null)
            {
                oldResource = new Resource();
                oldResource.setID(oldResourceId);

                // Matching ids mean the container already holds this resource, so it is reloaded
                // as a delta instead of being replaced.
                if (newResource != null && newResource.getID() != null && newResource.getID().equals(oldResourceId))
                    oldResource = manager.loadByPrimaryKey(newResource, appStatusScope.getResource(), mc, true);
                else
                    oldResource = manager.loadByPrimaryKey(oldResource, appStatusScope.getResource(), mc, false);
            }
            appStatus.deltaResource((Resource) oldResource);
        }
        else if (oldResourceId != null)
        {
            // just set old state
            if (newResource == null)
            {
                newResource = new Resource();
                newResource.setID(oldResourceId);

                // load all fields by primary key
                newResource = manager.loadByPrimaryKey(newResource, appStatusScope.getResource(), mc, false);
            }
            // In normal mode the resource is replaced by one loaded from the stored id; a null
            // stored id leaves the existing resource in place.
            appStatus.setResource((Resource) newResource);
        }
    }

    /**
     * @param appStatus
     * @param appStatusScope
     * @param mc
     * @param relatedFields
     * @param index
     * @param delta
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadProject(TimesheetApprovalStatus appStatus, TimesheetApprovalStatusScope appStatusScope,
        MessageContext mc, FieldValueMap relatedFields, int index, boolean delta) throws RPMException, SQLException,
        ParseException
    {
        // load project
        String projectId = (String) relatedFields.get(index, 2);

        // same ids means no project exists
        String resourceId = (String) relatedFields.get(index, 1);
        // The element id equals the resource id on a personal timesheet, so there is no project to
        // load; for example resource "R1" with element "R1" returns here.
        if (projectId.equals(resourceId))
        {
            return;
        }

        GenericProject project = null;
        if (projectId != null)
        {
            project = new GenericProject();
            project.setID(projectId);
            //load project by primary key
            if (delta)
            {
                // Delta mode records a project holding only its ID, without loading it.
                appStatus.deltaProject(project);
            }
            else
            {
                RPMObjectManager manager =
                    getManagerInstance(GenericProject.class);
                // Loads with a null scope and delta false, since this branch runs only when delta
                // is false.
                project = (GenericProject) manager.loadByPrimaryKey(project, null, mc, delta);
                appStatus.setProject(project);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getForeignKeyCondition(com.ibm.rpm.framework.RPMObjectManager,
     *      java.lang.String, java.lang.String)
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager fromManager, String extraWhereCondition,
        String objectScope) throws RPMException
    {
        JoinCondition joinCondition = null;
        if (fromManager instanceof SummaryTimesheetManager)
        {
            // The three placeholders appear in resource, element, week order, the same order as
            // getPrimaryKeyArray and getPrimaryKeyValues.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_RESOURCE_ID);
            where.append(" = ?");
            where.append(" AND ");
            where.append(NAME_ELEMENT_ID);
            where.append(" = ? AND ");
            where.append(NAME_WEEK_OF);
            where.append(" = ?");
            joinCondition.setCondition(where.toString());
            joinCondition.setTableName(getTableName());
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, fromManager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void createObject(RPMObject container, MessageContext mc) throws RPMException, SQLException, ParseException
    {
        TimesheetApprovalStatus timesheetApprovalStatus = (TimesheetApprovalStatus) container;
        // A null week-of skips normalization; nothing else is done on create.
        if (timesheetApprovalStatus.getWeekOf() != null)
        {
            // let the database normalize the week-of date, then drop the time part
            String weekOf = SP_S_WEEKOF(timesheetApprovalStatus, mc);
            // The procedure returns the week-of as a string, which is parsed with its time part
            // dropped.
            timesheetApprovalStatus.setWeekOf(DateUtil.convertToCalendarNoTime(weekOf));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.rpm.framework.AbstractRPMObjectManager#updateObject(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */

    public RPMObject updateObject(RPMObject container, RPMObjectScope scope, MessageContext mc) throws RPMException,
        SQLException, ParseException
    {

        /*
         * Only the approval status and the approval notes can be updated.
         */
        TimesheetApprovalStatus appStatus = (TimesheetApprovalStatus) container;
        TimesheetApprovalStatusScope appStatusScope = (TimesheetApprovalStatusScope) scope;

        // the scope has no resource: reload with the full scope
        if (appStatus.getID() != null && appStatusScope != null && appStatusScope.getResource() == null)
        {
            reloadApprovalStatusWithFullScope(appStatus, mc);
        }

        // The approval procedure runs only when the status was modified.
        if (appStatus.testApprovalStatusModified())
        {
            // getAction throws for any status outside the submitted, approved and rejected
            // families, so the procedure never runs for such values.
            int action = getAction(appStatus.getApprovalStatus());
            // Guards against the INVALID code 0.
            if (action != 0)
            {
                SP_U_TS_APPROVAL(appStatus, action, mc);
                // With no element id yet, the ID is taken from the project of the parent
                // timesheet's task assignment after the procedure has run.
                if (appStatus.getID() == null)
                {
                    // take the project id from the parent timesheet
                    String newId =
                        TimesheetManagerUtil.retrieveTaskAssignment_ProjectId(appStatus.getParent().getID(), mc);
                    appStatus.setID(newId);
                }
            }
        }
        // Notes are written separately after any status change, so they use the ID that the status
        // step may have just filled.
        if (appStatus.testApprovalNotesModified())
        {
            SP_U_TS_NOTE(appStatus, mc);
        }

        return appStatus;
    }

    private TimesheetApprovalStatus reloadApprovalStatusWithFullScope(TimesheetApprovalStatus appStatus,
        MessageContext mc) throws RPMException, ParseException, SQLException
    {
        // Asks for both the resource and the project, so the reload fills every related object
        // that the update procedures read.
        TimesheetApprovalStatusScope fullScope = new TimesheetApprovalStatusScope();
        fullScope.setResource(new ResourceScope());
        fullScope.setProject(new WorkElementScope());

        // load all fields by primary key
        appStatus = (TimesheetApprovalStatus) loadByPrimaryKey(appStatus, fullScope, mc, false);
        return appStatus;
    }

    /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject,
    *      com.ibm.rpm.framework.MessageContext)
    */
    protected void doDelete(RPMObject container, MessageContext mc) throws RPMException, SQLException, ParseException
    {
        // we can't delete TimesheetApprovalStatus
        ExceptionUtil.handleNoDelete(this, container);
    }

    /**
     * Submit/approve/reject TimeSheet/Project Time Sheet
     * @param appStatus The <code>TimesheetApprovalStatus</code> instance
     * @param action 1 - submit;  2 - approve; 3 - reject
     * @param mc The <code>MessageContext</code> object
     * @return the result of the procedure
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_TS_APPROVAL(TimesheetApprovalStatus appStatus, int action, MessageContext mc)
        throws SQLException, RPMException
    {
        // The current user from the message context is sent as the acting user, the last procedure
        // argument.
        Resource resource = (Resource) getUser(mc);
        ProjectSecurityRoleType type = null;
        // Submitting uses role index 1; approving and rejecting use role index 2.
        if (action == 1)
            type = RoleTypeUtility.getRoleTypeByIndex(new Integer(1));
        else
            type = RoleTypeUtility.getRoleTypeByIndex(new Integer(2));
        // For example, approving with ID "P1" sends "P1", while submitting always sends null even
        // when an ID is set.
        String elementID = (appStatus.getID() == null || action == 1) ? null : appStatus.getID();
        String procedureName = "SP_U_TS_APPROVAL";
        // Argument order: resource id, week-of string, element id, role index, action as Long,
        // acting user id.
        Object[] args =
            new Object[] { appStatus.getResource().getID(), DateUtil.convertToString(appStatus.getWeekOf()), elementID,
                RoleTypeUtility.getIndexByRoleType(type), new Long(action), resource.getID() };
        return executeProcedure(mc, procedureName, args);
    }

    /**
     * refreshes Notes on approval/rejection
     * @param appStatus - the <code>TimesheetApprovalStatus</code> object
     * @param mc The <code>MessageContext</code> object
     * @return the result of the procedure
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_TS_NOTE(TimesheetApprovalStatus appStatus, MessageContext mc) throws SQLException, RPMException
    {
        String procedureName = "SP_U_TS_NOTE";
        // Arguments: resource id, week-of string, element id or null, the new notes, and the
        // current user's id.
        Object[] args =
            new Object[] { appStatus.getResource().getID(), DateUtil.convertToString(appStatus.getWeekOf()),
                appStatus.getID() == null ? null : appStatus.getID(), appStatus.getApprovalNotes(),
                getUser(mc).getID() };
        return executeProcedure(mc, procedureName, args);
    }

    /**
     * retrieves the week-of date for the week-of field of the status
     * @param timesheetApprovalStatus - the <code>TimesheetApprovalStatus</code> object
     * @param mc The <code>MessageContext</code> object
     * @return the week-of date as a string
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_S_WEEKOF(TimesheetApprovalStatus timesheetApprovalStatus, MessageContext mc) throws SQLException,
        RPMException
    {
        String name = "SP_S_WEEKOF";
        // Sends the container's week-of as a string and returns whatever string the procedure
        // yields, which createObject parses.
        Object[] args = new Object[] { DateUtil.convertToString(timesheetApprovalStatus.getWeekOf()) };
        return executeProcedure(mc, name, args);
    }

    /**
     * get the approval status action to make
     * @param timesheetStatus
     * @return action
     */
    private int getAction(TimesheetStatus timesheetStatus) throws RPMException
    {
        int action;

        // For example, ApprovedByResourceManager maps to APPROVE (2), and RejectedByProjectManager
        // maps to REJECT (3).
        if (timesheetStatus == TimesheetStatus.Submitted)
            action = SUBMIT;
        else if (timesheetStatus == TimesheetStatus.Approved
            || timesheetStatus == TimesheetStatus.ApprovedByProjectManager
            || timesheetStatus == TimesheetStatus.ApprovedByResourceManager)
            action = APPROVE;
        else if (timesheetStatus == TimesheetStatus.Rejected
            || timesheetStatus == TimesheetStatus.RejectedByProjectManager
            || timesheetStatus == TimesheetStatus.RejectedByResourceManager)
            action = REJECT;
        else
        {
            // Any other status, including null, raises INVALID_VALUE against the CURRENT_STATE
            // column, listing the accepted values.
            String[] errorParams =
                { StringUtil.getShortClassName(getClass().getName()), "of field approvalStatus ",
                    "Approved, Rejected or Submitted" };
            throw new RPMException(ErrorCodes.INVALID_VALUE, errorParams, getClass()
                .getName(), NAME_CURRENT_STATE);

        }

        return action;
    }

    /**
     * Runs at class load after the earlier static fields (FIELD_NAMES, containerMap) are
     * initialized, and is the only place ALL_FIELDS is assigned.
     */
    static
    {
        containerMap.add(TimesheetApprovalStatus.class);

        // populate the field-property map
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_WEEK_OF, NAME_WEEK_OF);
        // The state is exposed as its column cast to a char of width 2, so property filters on
        // approvalStatus compare text.
        FIELDPROPERTYMAP.put(PROPERTY_CURRENT_STATE, SqlUtil.castAsChar(NAME_CURRENT_STATE, 2));
        FIELDPROPERTYMAP.put(PROPERTY_MANAGER_ID, NAME_MANAGER_ID);
        FIELDPROPERTYMAP.put(PROPERTY_REC_DATETIME, NAME_REC_DATETIME);
        FIELDPROPERTYMAP.put(PROPERTY_NOTE, NAME_NOTE);

        // Builds "TIMESHEET_APPROVAL_STATUS.RESOURCE_ID,TIMESHEET_APPROVAL_STATUS.ELEMENT_ID,..."
        // in FIELD_NAMES order, with no trailing comma.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Cache filled on first use by setPrimaryKeyFields when it reports a week-of parse failure.
     */
    static Class managerClass;//com.ibm.rpm.framework.util.Manager

    // resolves a class by name, turning a missing class into NoClassDefFoundError
    static Class classForName(String className)
    {
        // Turns a checked ClassNotFoundException into NoClassDefFoundError, keeping the original
        // as its cause.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

}
