package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.RPMObjectUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.timesheet.containers.AbstractTimesheet;
import com.ibm.rpm.timesheet.containers.Credit;
import com.ibm.rpm.timesheet.containers.CreditTimesheet;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.util.TimesheetManagerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.TaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * This class implements anything related to data on persistent storage for the
 * Step class.
 */
public class StepManager extends AbstractRPMObjectManager
{
    /** Field - property names map */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /** ContainerMap for filling activity type in DB */
    private static ContainerMap containerMap = new ContainerMap(
            StepManager.class);

    /**
     * ID position static element
     */
    public final static int ID_ELEMENT_ID = 1;
    
    /**
     * Type of ELEMENT_ID static element.
     */
    public final static int TYPE_ELEMENT_ID = Types.CHAR; 
    
    /**
     * Database field name for ELEMENT_ID static element.
     */
    public final static String NAME_ELEMENT_ID = "ACTIVITIES.ELEMENT_ID"; 
    
    /**
     * Property name for ELEMENT_ID static element.
     */
    public final static String PROPERTY_ELEMENT_ID = "ID";
    
    /**
     * ID position static element
     */
    public final static int ID_ELEMENT_NAME = 2;
    
    /**
     * Type of ELEMENT_NAME static element.
     */
    public final static int TYPE_ELEMENT_NAME = Types.CHAR; 
    
    /**
     * Database field name for ELEMENT_NAME static element.
     */
    public final static String NAME_ELEMENT_NAME = "ACTIVITIES.ELEMENT_NAME"; 
    
    /**
     * Property name for ELEMENT_NAME static element.
     */
    public final static String PROPERTY_ELEMENT_NAME = "NAME";
    
    /**
     * ID position static element
     */
    public final static int ID_TIMECODE_1_ID = 3;
    
    /**
     * Type of TIMECODE_1_ID static element.
     */
    public final static int TYPE_TIMECODE_1_ID = Types.CHAR; 
    
    /**
     * Database field name for TIMECODE_1_ID static element.
     */
    public final static String NAME_TIMECODE_1_ID = "ACTIVITIES.TIMECODE_1_ID"; 
    
    /**
     * Property name for TIMECODE_1_ID static element.
     */
    public final static String PROPERTY_TIMECODE_1_ID = "TIMECODE1ID";
    
    /**
     * ID position static element
     */
    public final static int ID_TIMECODE_1_NAME = 4;
    
    /**
     * Type of TIMECODE_1_NAME static element.
     */
    public final static int TYPE_TIMECODE_1_NAME = Types.CHAR; 
    
    /**
     * Database field name for TIMECODE_1_NAME static element.
     */
    public final static String NAME_TIMECODE_1_NAME = "ACTIVITIES.TIMECODE_1_NAME"; 
    
    /**
     * Property name for TIMECODE_1_NAME static element.
     */
    public final static String PROPERTY_TIMECODE_1_NAME = "TIMECODE1NAME";
    
    /**
     * ID position static element
     */
    public final static int ID_TIMECODE_2_ID = 5;
    
    /**
     * Type of TIMECODE_2_ID static element.
     */
    public final static int TYPE_TIMECODE_2_ID = Types.CHAR; 
    
    /**
     * Database field name for TIMECODE_2_ID static element.
     */
    public final static String NAME_TIMECODE_2_ID = "ACTIVITIES.TIMECODE_2_ID"; 
    
    /**
     * Property name for TIMECODE_2_ID static element.
     */
    public final static String PROPERTY_TIMECODE_2_ID = "TIMECODE2ID";
    
    /**
     * ID position static element
     */
    public final static int ID_TIMECODE_2_NAME = 6;
    
    /**
     * Type of TIMECODE_2_NAME static element.
     */
    public final static int TYPE_TIMECODE_2_NAME = Types.CHAR; 
    
    /**
     * Database field name for TIMECODE_2_NAME static element.
     */
    public final static String NAME_TIMECODE_2_NAME = "ACTIVITIES.TIMECODE_2_NAME"; 
    
    /**
     * Property name for TIMECODE_2_NAME static element.
     */
    public final static String PROPERTY_TIMECODE_2_NAME = "TIMECODE2NAME";
    
    /**
     * ID position static element
     */
    public final static int ID_TSK_ASSIGNMENT_ID = 7;
    
    /**
     * Type of TSK_ASSIGNMENT_ID static element.
     */
    public final static int TYPE_TSK_ASSIGNMENT_ID = Types.CHAR; 
    
    /**
     * Database field name for TSK_ASSIGNMENT_ID static element.
     */
    public final static String NAME_TSK_ASSIGNMENT_ID = "ACTIVITIES.TSK_ASSIGNMENT_ID"; 
    
    /**
     * Property name for TSK_ASSIGNMENT_ID static element.
     */
    public final static String PROPERTY_TSK_ASSIGNMENT_ID = "TASKASSIGNMENTID";
    
    /**
     * ID position static element
     */
    public final static int ID_BILLABLE = 8;
    
    /**
     * Type of BILLABLE static element.
     */
    public final static int TYPE_BILLABLE = Types.SMALLINT; 
    
    /**
     * Database field name for BILLABLE static element.
     */
    public final static String NAME_BILLABLE = "ACTIVITIES.BILLABLE"; 
    
    /**
     * Property name for BILLABLE static element.
     */
    public final static String PROPERTY_BILLABLE = "BILLABLE";
    
    /**
     * ID position static element
     */
    public final static int ID_EFFORT_ASSIGNMENT = 9;
    
    /**
     * Type of EFFORT_ASSIGNMENT static element.
     */
    public final static int TYPE_EFFORT_ASSIGNMENT = Types.BIGINT; 
    
    /**
     * Database field name for EFFORT_ASSIGNMENT static element.
     */
    public final static String NAME_EFFORT_ASSIGNMENT = "ACTIVITIES.EFFORT_ASSIGNMENT"; 
    
    /* No property for EFFORT_ASSIGNMENT static element. */
    
    /**
     * ID position static element
     */
    public final static int ID_WORK_TODATE = 10;
    
    /**
     * Type of WORK_TODATE static element.
     */
    public final static int TYPE_WORK_TODATE = Types.BIGINT; 
    
    /**
     * Database field name for WORK_TODATE static element.
     */
    public final static String NAME_WORK_TODATE = "ACTIVITIES.WORK_TODATE"; 
    
    /* No property for WORK_TODATE static element. */
    
    /**
     * ID position static element
     */
    public final static int ID_ETC = 11;
    
    /**
     * Type of ETC static element.
     */
    public final static int TYPE_ETC = Types.BIGINT; 
    
    /**
     * Database field name for ETC static element.
     */
    public final static String NAME_ETC = "ACTIVITIES.ETC"; 
    
    /**
     * Property name for ETC static element.
     */
    public final static String PROPERTY_ETC = "EETC";
    
    /**
     * ID position static element
     */
    public final static int ID_MILESTONE_PERCENT = 12;
    
    /**
     * Type of MILESTONE_PERCENT static element.
     */
    public final static int TYPE_MILESTONE_PERCENT = Types.SMALLINT; 
    
    /**
     * Database field name for MILESTONE_PERCENT static element.
     */
    public final static String NAME_MILESTONE_PERCENT = "ACTIVITIES.MILESTONE_PERCENT"; 
    
    /**
     * Property name for MILESTONE_PERCENT static element.
     */
    public final static String PROPERTY_MILESTONE_PERCENT = "PERCENTAGECOMPLETE";
    
    /**
     * ID position static element
     */
    public final static int ID_EDPERCENT = 13;
    
    /**
     * Type of EDPERCENT static element.
     */
    public final static int TYPE_EDPERCENT = Types.SMALLINT; 
    
    /**
     * Database field name for EDPERCENT static element.
     */
    public final static String NAME_EDPERCENT = "ACTIVITIES.EDPERCENT"; 
    
    /**
     * Property name for EDPERCENT static element.
     */
    public final static String PROPERTY_EDPERCENT = "WEIGHT";
    
    /**
     * ID position static element
     */
    public final static int ID_REC_USER = 14;
    
    /**
     * Type of REC_USER static element.
     */
    public final static int TYPE_REC_USER = Types.CHAR; 
    
    /**
     * Database field name for REC_USER static element.
     */
    public final static String NAME_REC_USER = "ACTIVITIES.REC_USER"; 
    
    /* No property for REC_USER static element. */
    
    /**
     * ID position static element
     */
    public final static int ID_REC_STATUS = 15;
    
    /**
     * Type of REC_STATUS static element.
     */
    public final static int TYPE_REC_STATUS = Types.CHAR; 
    
    /**
     * Database field name for REC_STATUS static element.
     */
    public final static String NAME_REC_STATUS = "ACTIVITIES.REC_STATUS"; 
    
    /* No property for REC_STATUS static element. */
    
    /**
     * ID position static element
     */
    public final static int ID_REC_DATETIME = 16;
    
    /**
     * Type of REC_DATETIME static element.
     */
    public final static int TYPE_REC_DATETIME = Types.TIMESTAMP; 
    
    /**
     * Database field name for REC_DATETIME static element.
     */
    public final static String NAME_REC_DATETIME = "ACTIVITIES.REC_DATETIME"; 
    
    /* No property for REC_DATETIME static element. */
    
    /**
     * ID position static element
     */
    public final static int ID_ETC_MODIFIED = 17;
    
    /**
     * Type of ETC_MODIFIED static element.
     */
    public final static int TYPE_ETC_MODIFIED = Types.CHAR; 
    
    /**
     * Database field name for ETC_MODIFIED static element.
     */
    public final static String NAME_ETC_MODIFIED = "ACTIVITIES.ETC_MODIFIED"; 
    
    /**
     * Property name for ETC_MODIFIED static element.
     */
    public final static String PROPERTY_ETC_MODIFIED = "ETCCHANGED";
    
    /**
     * ID position static element
     */
    public final static int ID_TYPE_ID = 18;
    
    /**
     * Type of TYPE_ID static element.
     */
    public final static int TYPE_TYPE_ID = Types.SMALLINT; 
    
    /**
     * Database field name for TYPE_ID static element.
     */
    public final static String NAME_TYPE_ID = "ACTIVITIES.TYPE_ID"; 
    
    /* No property for TYPE_ID static element. */
    
    /**
     * ID position static element
     */
    public final static int ID_SHOW_STEP = 19;
    
    /**
     * Type of SHOW_STEP static element.
     */
    public final static int TYPE_SHOW_STEP = Types.CHAR; 
    
    /**
     * Database field name for SHOW_STEP static element.
     */
    public final static String NAME_SHOW_STEP = "ACTIVITIES.SHOW_STEP"; 
    
    /* No property for SHOW_STEP static element. */

    /** The name of the corresponding database table. */
    public final static String TABLE_NAME = "ACTIVITIES";

    /** A list of all table fields. */
    private final static String[] FIELD_NAMES;

    /** String containing all fields names from table Activities. */
    private final static String ALL_FIELDS;

    /**
     * The static constructor. It registers the containers, initializes the
     * property names map and the list of field names.
     */
    static
    {
        // Registration ties each container class to its activity type ids; getFinalCondition and
        // createContainer both read this map, so a class not added here can be neither queried nor
        // built.
        containerMap.add(GenericStep.class);
        containerMap.add(Step.class);
        containerMap.add(Credit.class); 

        // Associating property names with database field names 
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        // Only properties with a database column are mapped; EFFORT_ASSIGNMENT, WORK_TODATE,
        // REC_USER, REC_STATUS, REC_DATETIME, TYPE_ID and SHOW_STEP have no property and so cannot
        // be addressed by property name.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_1_ID, NAME_TIMECODE_1_ID);
        FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_1_NAME, NAME_TIMECODE_1_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_2_ID, NAME_TIMECODE_2_ID);
        FIELDPROPERTYMAP.put(PROPERTY_TIMECODE_2_NAME, NAME_TIMECODE_2_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_TSK_ASSIGNMENT_ID, NAME_TSK_ASSIGNMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_BILLABLE, NAME_BILLABLE);
        FIELDPROPERTYMAP.put(PROPERTY_ETC, NAME_ETC);
        FIELDPROPERTYMAP.put(PROPERTY_MILESTONE_PERCENT, NAME_MILESTONE_PERCENT);
        FIELDPROPERTYMAP.put(PROPERTY_EDPERCENT, NAME_EDPERCENT);
        FIELDPROPERTYMAP.put(PROPERTY_ETC_MODIFIED, NAME_ETC_MODIFIED);
        
        
        // Fill the array of field names.
        
        FIELD_NAMES = new String[] { NAME_ELEMENT_ID, NAME_ELEMENT_NAME,
                NAME_TIMECODE_1_ID, NAME_TIMECODE_1_NAME, NAME_TIMECODE_2_ID, NAME_TIMECODE_2_NAME, 
                NAME_TSK_ASSIGNMENT_ID, NAME_BILLABLE, NAME_EFFORT_ASSIGNMENT, NAME_WORK_TODATE,
                NAME_ETC, NAME_MILESTONE_PERCENT, NAME_EDPERCENT, NAME_REC_USER, NAME_REC_STATUS, 
                NAME_REC_DATETIME, NAME_ETC_MODIFIED, NAME_TYPE_ID, NAME_SHOW_STEP};

        // Starting the buffer with the first name and appending ",name" for the rest gives a list
        // with no leading or trailing comma, for example
        // "ACTIVITIES.ELEMENT_ID,ACTIVITIES.ELEMENT_NAME,...". FIELD_NAMES is assumed non-empty.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        // Create a comma separated collection of fields used in update
        // statements.
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    /**
     * Method getTableName. Gives the name of database table corresponding to
     * this manager (Activities).
     * 
     * @return String returns the database table name.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Method getFieldsNames. Provides the names of all the fields of database
     * table (Activities).
     * 
     * @return String[] a vector with field names.
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Method getAllFields. Returns a string containing all fields names from
     * table Activities.
     * 
     * @return String all fields names from table Activities.
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * Returns the name of the field used as primary key.
     * 
     * @return String the primary key field name.
     */
    public String getPrimaryKey()
    {
        return NAME_ELEMENT_ID;
    }

    /**
     * Gets the map of backend fields names - real fields names.
     * 
     * @return HashMap map of properties.
     */
    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    /**
     * Provides the condition for selecting related objects based on the system filter specified in manager,
     * restricted to the activity types of the container.
     * 
     * @param container the container whose type selects the activity types.
     * @return String final condition
     * @throws RPMException If error occurs while getting system filter from session.
     */
    private String getFinalCondition(final XPathContainer container) throws RPMException
    {
        // The system filter from the session is the base, and the type-id restriction is appended
        // so one ACTIVITIES table can serve Step and Credit queries separately.
        SqlBuffer finalCondition = new SqlBuffer(getFilter()); // add syst
                                                                // filter
        Collection typeIds = containerMap.getTypeIds(container.getType());
        // Restricts rows to the activity types registered for the requested container type, so a
        // Credit query does not return Step rows and the reverse.
        finalCondition.appendIn(NAME_TYPE_ID, typeIds);            
        return finalCondition.toString();
    }

    /**
     * Method getJoinCondition returns the join condition for
     * Activities.
     * 
     * @param manager RPMObjectManager
     * @param container XPathContainer
     * @param contextName String
     * @return JoinCondition
     * @throws RPMException If the manager is not supported.
     * @see com.ibm.rpm.framework.RPMObjectManager#getJoinCondition(RPMObjectManager,
     *      XPathContainer, String)
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        // With no related manager this is a direct query of ACTIVITIES under the filtered
        // condition.
        if (manager == null)
        {
            joinCondition = new JoinCondition(getTableName(), getFinalCondition(container));
        }
        else if (manager instanceof StepTimesheetManager)
        {
            // Selects activities whose ELEMENT_ID appears as ACTIVITY_ID in DETAIL_TIMESHEETS.
            joinCondition = JoinCondition.createSubSelect("DETAIL_TIMESHEETS.ACTIVITY_ID",
                NAME_ELEMENT_ID, getTableName(), getFinalCondition(container));
        }
        else if (manager instanceof TaskAssignmentManager)
        {
            joinCondition = JoinCondition.createSubSelect("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFinalCondition(container));
        }
        else if (manager instanceof ResourceManager)
        {
            // Two-level sub-select: activities link to a resource only through TASK_ASSIGNMENTS,
            // so matching assignment ids are found first and then their RESOURCE_ID.
            SqlBuffer subCondition = new SqlBuffer();
            subCondition.appendSubSelect("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFinalCondition(container));
            joinCondition = JoinCondition.createSubSelect("RESOURCES.RESOURCE_ID",
                "TASK_ASSIGNMENTS.RESOURCE_ID",
                "TASK_ASSIGNMENTS", subCondition.toString());
        }
        else if (manager instanceof WbsManager)
        {
            // The field of the previous XPath step (the WBS one) decides which column of
            // TASK_ASSIGNMENTS links to the WBS element: PROJECT_ID for the "project" field,
            // TASK_ID for everything else.
            if ("project".equalsIgnoreCase(container.getPreviousFieldName()))
            {
                SqlBuffer subCondition = new SqlBuffer();
                subCondition.appendSubSelect("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                    NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFinalCondition(container));
                joinCondition = JoinCondition.createSubSelect("TMT_WBS.ELEMENT_ID",
                    "TASK_ASSIGNMENTS.PROJECT_ID",
                    "TASK_ASSIGNMENTS", subCondition.toString());
            }
            else
            {
                SqlBuffer subCondition = new SqlBuffer();
                subCondition.appendSubSelect("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID",
                    NAME_TSK_ASSIGNMENT_ID, TABLE_NAME, getFinalCondition(container));
                joinCondition = JoinCondition.createSubSelect("TMT_WBS.ELEMENT_ID",
                    "TASK_ASSIGNMENTS.TASK_ID",
                    "TASK_ASSIGNMENTS", subCondition.toString());
            }
        }
        else if (manager instanceof TimecodeManager)
        {
            // Unlike the other branches this one uses only getFilter() without the type-id
            // restriction, so time codes are matched against activities of every type.
            joinCondition = new JoinCondition();

            // depending on xpathcontainerfield we have to
            // select TIMECODE_1_ID,record or TIMECODE_2_ID,record from table
            if ("timecode1".equalsIgnoreCase(container.getPreviousFieldName()))
            {
                joinCondition.appendSubSelect("TMT_TIMECODES.ELEMENT_ID",
                                                NAME_TIMECODE_1_ID,
                                                TABLE_NAME, 
                                                getFilter());
            }
            else
            {
                // container field is timecode2 or not found
                joinCondition.appendSubSelect("TMT_TIMECODES.ELEMENT_ID",
                                                NAME_TIMECODE_2_ID,
                                                TABLE_NAME, 
                                                getFilter());
            }
        }
        else
        {
            // Any other manager is rejected; the null return after this relies on the handler
            // throwing.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }


    /**
     * Provides the join condition for the sub table of this class.
     * <p>
     * This method has no implementation because Steps do not have sub tables.
     * 
     * @return null
     * @throws RPMException always, as sub table joins are not supported.
     */
    protected JoinCondition getSubTableJoinCondition (RPMObjectManager father,
            String extra,
            int level,
            String containerName,
            String contextName)
            throws RPMException
    {
        // The return is not reached when the handler throws, as the javadoc states it always does.
        ExceptionUtil.handleUnsupportedJoinCondition(this, father, ExceptionUtil.SUB_TABLE_JOIN);
        return null;
    }

    /**
     * Method createContainer overrides the mother class method in order to
     * create a container for a record from database. This container will be
     * filled with the data read from database.
     * 
     * @param resultSet ResultSet
     * @param messageContext MessageContext
     * @return RPMObject returned object.
     * @throws SQLException If any exception occurs while reading the result set.
     * @throws RPMException If any exception occurs while creating the container.
     */
    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext)
            throws RPMException, SQLException
    {
        // The column is read by position, so ID_TYPE_ID must stay equal to the index of
        // NAME_TYPE_ID in FIELD_NAMES (18) for the select built from ALL_FIELDS.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        
        // The concrete container class (GenericStep, Step or Credit) is chosen from the stored
        // activity type, so decodeRow receives a subclass matching the row.
        return containerMap.createContainer(typeId);
    }

    /**
     * Method decodeRow.
     * 
     * @param rs ResultSet
     * @param rpmObject RPMObject
     * @param isDelta boolean
     * @return RPMObject
     * @throws RPMException if any exception occurs.
     * @throws SQLException if any exception occurs.
     * @throws ParseException if any exception occurs.
     * @see com.ibm.rpm.framework.RPMObjectManager#decodeRow(ResultSet,
     *      RPMObject, boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
       
        // The cast assumes the row was created by createContainer, so every container here is a
        // GenericStep.
        final GenericStep object = (GenericStep) rpmObject;
        if (isDelta)
        {
            // Delta loading records the value as a change through delta setters; a normal load
            // sets original values. The same split runs through every load method below.
            object.deltaName(rs.getString(ID_ELEMENT_NAME));            
        }
        else
        {
            object.setName(rs.getString(ID_ELEMENT_NAME));
        }

        // creating from the mother select of Steps
        if (object instanceof Step)
        {
            Step step = (Step) object;
            Boolean billable = decodeBillable(rs.getShort(ID_BILLABLE));
            Boolean etcChanged = decodeETCChanged(rs.getString(ID_ETC_MODIFIED));
            boolean alwaysAvailable=false;       
            // SHOW_STEP must hold exactly "Y" or "N"; any other value raises error 400041 with
            // severe severity. A null column value would throw NullPointerException on equals
            // instead.
            String alwaysAvailable_value=rs.getString(ID_SHOW_STEP);     
            if (alwaysAvailable_value.equals("Y"))
            {               
                alwaysAvailable=true;
            }
            else if (alwaysAvailable_value.equals("N"))
            {
                alwaysAvailable=false;
            }
            else
            {
                String[] errorParams = new String[] {
                    StringUtil.getShortClassName(this.getClass().getName()),
                    "of field alwaysAvailable ", "true or false" };

                RPMException e = new RPMException(ErrorCodes.INVALID_VALUE,
                    errorParams, this.getClass().getName(),
                    NAME_SHOW_STEP);
                e.setSeverity(SeverityLevel.SevereError);
                throw e;
                
            }
            
            // EDPERCENT is read as an int in hundredths; for example 250 becomes a weight of 2.5.
            Double weight = decodeWeight(rs.getInt(ID_EDPERCENT));
            
            //if it's delta object, we need to update deltaValues
            if (isDelta)
            {
                step.deltaBillable(billable);
                // ETC is stored in minutes and exposed in hours.
                step.deltaEETC(DateUtil.convertMinutesToHours(rs.getLong(ID_ETC)));
                step.deltaWeight(weight);
                step.deltaETCChanged(etcChanged);
                step.deltaAlwaysAvailable(new Boolean(alwaysAvailable));
            }
            else //it's a normal load, we update only original values
            {
                step.setBillable(billable);
                step.setEETC(DateUtil.convertMinutesToHours(rs.getLong(ID_ETC)));
                step.setWeight(weight);
                step.setETCChanged(etcChanged);
                step.setAlwaysAvailable(new Boolean(alwaysAvailable));
            }
        }
        return rpmObject;
    }
    /**
     * Method decodeBillable.
     * 
     * @param billable_value billable stored in database
     * @return Boolean billable field for the object
     * @throws RPMException if value is different than true or false
     */
    public Boolean decodeBillable(short billable_value)                        
      throws RPMException
    {
        boolean billable=false;        
        // BILLABLE is a SMALLINT flag: 0 is false, 1 is true, and any other value is rejected with
        // error 400041 rather than treated as true.
        if (billable_value == 0)
        {
            billable = false;
        }
        else if (billable_value == 1)
        {
            billable = true;
        }
        else
        {
            String[] errorParams = new String[] {
                StringUtil.getShortClassName(this.getClass().getName()),
                "of field billable ", "true or false" };

            RPMException e = new RPMException(ErrorCodes.INVALID_VALUE,
                errorParams, this.getClass().getName(),
                NAME_BILLABLE);
            e.setSeverity(SeverityLevel.SevereError);
            throw e;
        }
        return new Boolean(billable); 
    }
    
    
    /**
     * Method decodeETCChanged.
     * 
     * @param etc_modified_value etc_modified stored in database
     * @return ETCChanged field for the object
     * @throws RPMException if value is different than true or false
     */
    public Boolean decodeETCChanged(String etc_modified_value)                                    
      throws RPMException
    {
        boolean etc_modified=false;        
        // ETC_MODIFIED accepts only "Y" and "N"; other text raises error 400041, and a null
        // argument fails with NullPointerException before the check.
        if (etc_modified_value.equals("Y"))
        {
            etc_modified = true;
        }
        else if (etc_modified_value.equals("N"))
        {
            etc_modified = false;
        }
        else
        {
            String[] errorParams = new String[] {
                StringUtil.getShortClassName(this.getClass().getName()),
                "of field etcChanged ", "true or false" };

            RPMException e = new RPMException(ErrorCodes.INVALID_VALUE,
                errorParams, this.getClass().getName(),
                NAME_ETC_MODIFIED);
            e.setSeverity(SeverityLevel.SevereError);
            throw e;
            
        }
        return new Boolean(etc_modified);
    }

    /**
     * Method decodeWeight.
     * The weight value is stored in DB as percent (multiplied by 100);
     * the value divided by 100 is returned.
     * 
     * @param weight stored in database
     * @return Double weight field for the object, as double value:
     * 1 for 100%, 0 for 0%.
     * @throws RPMException 
     */
    public Double decodeWeight(int weight)                            
            throws RPMException
    {
        // Inverse of the encoding in SP_U_ACT_NAME: a stored 75 returns 0.75, a stored 100 returns
        // 1.0. Dividing by 100.0 keeps the fractional part.
        return new Double(((double) weight) / 100.0);
    }
    
    /**
     * Method decodeRelatedFields. The relations created with Step are:
     * 1 - TimeCode1 2 - TimeCode2 3 - TaskAssignment
     * 
     * @param resultSet
     *            ResultSet
     * @param relatedFields
     *            FieldValueMap
     * @param index
     *            int
     * @return FieldValueMap
     * @throws RPMException
     *             if any exception occurs.
     * @throws SQLException
     *             if any exception occurs.
     * @see com.ibm.rpm.framework.RPMObjectManager#decodeRelatedFields(ResultSet,
     *      FieldValueMap, int)
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
        int index) throws RPMException, SQLException
    {
        // The ids are stashed by row index so loadRelatedObjects can resolve time codes and the
        // task assignment after the result set has moved on.
        String field = resultSet.getString(ID_TIMECODE_1_ID);

        relatedFields.put(index, ID_TIMECODE_1_ID, field);

        field = resultSet.getString(ID_TIMECODE_2_ID);
        relatedFields.put(index, ID_TIMECODE_2_ID, field);

        field = resultSet.getString(ID_TSK_ASSIGNMENT_ID);
        relatedFields.put(index, ID_TSK_ASSIGNMENT_ID, field);

        return relatedFields;
    }

    /**
     * Method loadRelatedObjects. Loads the related objects from a Step object
     * with the specified scope.
     * 
     * @param rpmObject
     *            RPMObject
     * @param rpmScope
     *            RPMObjectScope
     * @param messageContext
     *            MessageContext
     * @param relatedFields
     *            FieldValueMap
     * @param index
     *            int
     * @param isDelta
     *            boolean
     * @return RPMObject
     * @throws RPMException
     *             If any exception occur while loading related objects.
     * @throws SQLException
     *             if any exception occurs.
     * @throws ParseException
     *             if any exception occurs.
     */
    protected RPMObject loadRelatedObjects (RPMObject rpmObject,
            RPMObjectScope rpmScope,
            MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        GenericStep step = (GenericStep) rpmObject;
        // Related objects load only with a StepScope; any other or null scope leaves the step with
        // only its decoded columns.
        if (rpmScope != null && rpmScope instanceof StepScope)
        {
            StepScope scope = (StepScope) rpmScope;
            
            if (scope.isTaskAssignment())
            {
                loadTaskAssignment(step, scope, messageContext, relatedFields, index, isDelta);
            }
            
            if (scope.isTimesheets())
            {
                // Timesheets are loaded as a list for Step and as a single timesheet for Credit;
                // other GenericStep types get none.
                if (step instanceof Step)
                {
                    loadStepTimesheets((Step) step, scope, messageContext, isDelta);
                }
                else if (step instanceof Credit)
                {
                    loadCreditTimesheet((Credit) step, scope, messageContext, isDelta);
                }
            }
            
            if (scope.isTimeCodes())
            {
                loadTimeCodes(step, scope, messageContext, relatedFields, index, isDelta);
            }
            
            if (scope.isProject())
            {
                loadProject(step, messageContext, relatedFields, index, isDelta);
            }
            
            if (scope.isResource())
            {
                loadResource(step, messageContext, relatedFields, index, isDelta);
            }
            
            if (scope.getWorkElement() != null)
            {
                loadWorkElement(step, scope, messageContext, relatedFields, index, isDelta);
            }
   
        }
            
        return rpmObject;    
    }

    /**
     * Loads the task assignment related to specified step.
     * @param rpmscope
     *            RPMObjectScope
     * @param messageContext
     *            MessageContext
     * @param index
     *            int
     * @throws RPMException
     *             If any exception occur while loading related objects.
     * @throws SQLException
     *             if any exception occurs.
     * @throws ParseException
     *             if any exception occurs.
    */
    private void loadTaskAssignment(GenericStep step, RPMObjectScope rpmscope,
        MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, SQLException, ParseException
    {        
        TaskAssignment taskAssignment = null;       
        String taskAssignmentId = (String) relatedFields.get(index, ID_TSK_ASSIGNMENT_ID);
        // A null TSK_ASSIGNMENT_ID leaves the relation null, and that null is still written
        // through the setter or delta setter.
        if (taskAssignmentId != null)
        {
            taskAssignment = new TaskAssignment();
            taskAssignment.setID(taskAssignmentId);
            RPMObjectManager manager = getManagerInstance(TaskAssignment.class);
            taskAssignment =
                    (TaskAssignment) manager.loadByPrimaryKey(taskAssignment, null, 
                            messageContext, isDelta);
        }

        if (isDelta)
        {
            step.deltaTaskAssignment(taskAssignment);
        }
        else
        {
            step.setTaskAssignment(taskAssignment);
        }
    }
    
    /**
     * Loads the StepTimesheets related to specified step.
     * @param step Step
     * @param scope StepScope
     * @param messageContext MessageContext
     * @param isDelta if object is delta
     * @throws RPMException 
     * @throws SQLException 
     * @throws ParseException
     */
    private void loadStepTimesheets(Step step, StepScope scope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException,ParseException
    {
        
        StepTimesheetManager manager = (StepTimesheetManager) RPMManagerFactory.getInstance()
            .getRPMObjectManager(StepTimesheet.class.getName());
        
        // The step's current timesheets are passed in so the loader can reuse them; the step id is
        // the parent key.
        final ArrayList temp =
            manager.loadByForeignKeyWithSpecifiedParent(
                    step, 
                    step.getStepTimesheets(), 
                    null, // related fields
                    messageContext,
                    this, 
                    new Object[] { // parent keys 
                            step.getID() }, 
                            null, // join condition
                            null, // delta foreign keys
                            isDelta);
        
        // set the loaded step timesheets in step
        
        step.setStepTimesheets((StepTimesheet[]) ArrayUtil.listToArray(StepTimesheet.class, temp));

    }
    
    /**
     * Loads the CreditTimesheet related to specified credit.
     * @param credit Credit
     * @param scope StepScope
     * @param messageContext MessageContext
     * @param isDelta if object is delta
     * @throws RPMException 
     * @throws SQLException 
     * @throws ParseException
     */
    private void loadCreditTimesheet(Credit credit, StepScope scope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException,ParseException
    {
        StepTimesheetManager manager = (StepTimesheetManager) RPMManagerFactory.getInstance().getRPMObjectManager(StepTimesheet.class.getName());
        
        // A Credit holds at most one timesheet, wrapped in an array to fit the list-based loader.
        CreditTimesheet[] timesheets = null;
        if (credit.getCreditTimesheet() != null)
        {
            timesheets = new CreditTimesheet[] { credit.getCreditTimesheet() };
        }
        
        final ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                credit, // activity
                timesheets, 
                null, // related fields
                messageContext, 
                this, 
                // this is parentKeys
                new Object[]{ credit.getID() }, 
                null, // join condition
                null, // delta foreign keys
                isDelta);
        
        // set the loaded timesheet in credit
        if (temp != null && !temp.isEmpty())
        {
            credit.setCreditTimesheet((CreditTimesheet) temp.get(0));
        }

    }
    
    /**
     * Loads the WorkElement related to specified step.
     * @param step Step
     * @param scope StepScope
     * @param messageContext MessageContext
     * @param relatedFields field related to object
     * @param index index
     * @param isDelta if object is delta
     * @throws RPMException 
     * @throws ParseException 
     * @throws SQLException 
     */
    private void loadWorkElement(GenericStep step, StepScope scope,
        MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, ParseException, SQLException
    {
        WorkElement workElement = step.getWorkElement();
        String taskAssignmentId = (String) relatedFields.get(index, ID_TSK_ASSIGNMENT_ID);
        // The work element id comes from the task assignment's TASK_ID and is used only when the
        // step has no work element yet; an existing object is reloaded with its own id.
        String workElementId = TimesheetManagerUtil
            .retrieveTaskAssignment_TaskId(taskAssignmentId, messageContext);
        
        if (workElement == null)
        {
           workElement = new WorkElement();
           workElement.setID(workElementId);
        }

        // here we know that the id or the complete object are set
        RPMObjectManager manager = getManagerInstance(workElement.getClass());
        // The manager is chosen from the runtime class of the work element so a subclass object is
        // loaded by its own manager.
        workElement = (WorkElement) manager.loadByPrimaryKey(workElement, scope
                .getWorkElement(), messageContext, isDelta);

        if (isDelta)
        {
            step.deltaWorkElement(workElement);
        }
        else
        {
            step.setWorkElement(workElement);
        }
    }
    
    /**
     * Loads the resource related to specified step.
     * @param step Step
     * @param messageContext MessageContext
     * @param relatedFields related fields
     * @param index index
     * @param isDelta if object is delta
     * @throws RPMException 
     * @throws ParseException 
     * @throws SQLException 
     */
    private void loadResource(GenericStep step, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, ParseException, SQLException
    {
        Resource resource = null;
        String taskAssignmentId = (String) relatedFields.get(index, ID_TSK_ASSIGNMENT_ID);
        String resourceId = TimesheetManagerUtil.retrieveTaskAssignment_ResourceId(taskAssignmentId,
                                                                                    messageContext);
        
        // A null resource id leaves the relation null instead of loading an empty Resource.
        if (resourceId != null)
        {
            resource = new Resource();
            resource.setID(resourceId);
            RPMObjectManager manager = getManagerInstance(Resource.class);
            resource = (Resource) manager.loadByPrimaryKey(resource, null, messageContext, isDelta);
        }

        if (isDelta)
        {
            step.deltaResource(resource);
        }
        else
        {
            step.setResource(resource);
        }

    }
    
    /**
     * Loads the Project related to specified step.
     * @param step Step
     * @param messageContext MessageContext
     * @param relatedFields related fields
     * @param index index
     * @param isDelta if object is delta
     * @throws RPMException 
     * @throws ParseException 
     * @throws SQLException 
     */
    private void loadProject(GenericStep step, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) 
                throws RPMException, ParseException, SQLException
    {
        GenericProject project = null;
        String taskAssignmentId = (String) relatedFields.get(index, ID_TSK_ASSIGNMENT_ID);
        String projectId = TimesheetManagerUtil.retrieveTaskAssignment_ProjectId(taskAssignmentId,
                                                                                    messageContext);
        
        // A null project id leaves the relation null.
        if (projectId != null)
        {
            project = new GenericProject();
            project.setID(projectId);
            RPMObjectManager manager = getManagerInstance(GenericProject.class);
            project = (GenericProject) manager.loadByPrimaryKey(project, null, messageContext, isDelta);
        }

        if (isDelta)
        {
            step.deltaProject(project);
        }
        else
        {
            step.setProject(project);
        }
    }
    
    /**
     * Loads a time code.
     * 
     * @param timeCodeScope
     *            TimeCodeScope
     * @param messageContext
     *            MessageContext
     * @param oldTimeCodeID
     *            String
     * @param previousTimeCode
     *            TimeCode
     * @param isDelta
     *            boolean
     * @throws RPMException
     *             If loadByPrimaryKey operation fails.
     * @throws SQLException
     *             if any exception occurs.
     * @throws ParseException
     *             if any exception occurs.
     * @return The loaded TimeCode or null if the related id of time code is
     *         null.
     */
    private TimeCode loadTimeCode(TimeCodeScope timeCodeScope,
        MessageContext messageContext, String oldTimeCodeID,
        TimeCode previousTimeCode, boolean isDelta) throws RPMException, SQLException,
            ParseException
    {
        final TimecodeManager manager = (TimecodeManager) getManagerInstance(TimeCode.class.getName());
        TimeCode newTimeCode = null;

        // In delta mode the result describes the stored relation. When the id matches the object
        // already on the step, that object is delta-loaded; when it differs, a fresh TimeCode is
        // loaded normally. A null stored id returns null.
        if (isDelta)
        {
            newTimeCode = previousTimeCode;
            TimeCode oldTimeCode = null;
            if (oldTimeCodeID != null)
            {
                oldTimeCode = new TimeCode();
                oldTimeCode.setID(oldTimeCodeID);
                if (newTimeCode != null && newTimeCode.getID() != null
                        && newTimeCode.getID().equals(oldTimeCodeID))
                {
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(newTimeCode, timeCodeScope,
                        messageContext, true);
                }
                else
                {
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(oldTimeCode, timeCodeScope,
                        messageContext, false);
                }
            }
            return oldTimeCode;
        }

        // it is not a delta loading
        if (oldTimeCodeID != null)
        {
            // newTimeCode is always null at this point because it is assigned only in the delta
            // branch, so a normal load always builds and loads a new TimeCode from the id.
            if (newTimeCode == null)
            {
                // if there is no object set in the relation we have to create
                // a new one
                newTimeCode = new TimeCode();
                newTimeCode.setID(oldTimeCodeID);
                newTimeCode = (TimeCode) manager.loadByPrimaryKey(newTimeCode, timeCodeScope,
                    messageContext, false);
            }
            return newTimeCode;
        }

        // No time code id in the row means no relation.
        return null;
    }


    /**
     * Provides the condition for selecting related objects using the foreign key fields.
     * 
     * @param father the manager of the object for which the relation is created
     * @param foreignKeyCondition extra condition
     * @param contextName the context name
     * @return JoinCondition condition
     * @throws RPMException if father is not supported.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager father, String foreignKeyCondition, String contextName)
            throws RPMException
    {
        JoinCondition condition = null;
        
        // requests from SummaryTimesheet
        if (father instanceof SummaryTimesheetManager)
        {
            // Only SummaryTimesheet may ask for steps by foreign key; the task assignment id is
            // bound to the question mark placeholder.
            condition = new JoinCondition(TABLE_NAME, foreignKeyCondition);           
            condition.appendEqualQuestionMark(NAME_TSK_ASSIGNMENT_ID);        
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, father, ExceptionUtil.FOREIGN_KEY);
        }
        return condition;
    }
    
    /**
     * Creates a new Step object on the database through the SP_I_ACT stored
     * procedure and sets the new id.
     * 
     * @param rpmObject RPMObject
     * @param messageContext MessageContext
     * @throws RPMException If any exception occurs while creating Step object on the database.
     * @throws SQLException If any exception occurs while creating Step object on the database.
     * @throws ParseException  If any exception occurs while creating Step object on the database.
     * @see com.ibm.rpm.framework.RPMObjectManager#createObject(RPMObject,
     *      MessageContext)
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
    throws RPMException, SQLException, ParseException
    {
        final GenericStep object = (GenericStep) rpmObject;
        
        // The id must be set before anything else uses the object, because the key comes only from
        // the insert procedure.
        object.setID(SP_I_ACT(object, messageContext));
        
        if (object instanceof Step)
        {
            Step step = (Step)object;
            // set default value for alwaysAvailable
            if (step.getAlwaysAvailable() == null)
            {
                // Only the in-memory value is defaulted here; the insert procedure is not given
                // alwaysAvailable, so the flag reaches SHOW_STEP only on a later SP_U_ACT_NAME
                // call.
                step.setAlwaysAvailable(Boolean.TRUE);
            }
        }     
    }
    
    /**
     * Method updateObject.
     * 
     * @param rpmObject
     *            RPMObject
     * @param rpmScope
     *            StepScope
     * @param messageContext
     *            MessageContext
     * @return RPMObject
     * @throws RPMException
     *             If any exception occurs while updating Step object on the
     *             database.
     * @throws SQLException
     *             If any exception occurs while updating Step object on the
     *             database.
     * @throws ParseException
     *             If any exception occurs while updating Step object on the
     *             database.
     * @see com.ibm.rpm.framework.RPMObjectManager#updateObject(RPMObject,
     *      RPMObjectScope, MessageContext)
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {

        // save children; store
        final GenericStep object = (GenericStep) rpmObject;
        // The cast assumes a StepScope or null; another scope type throws ClassCastException. The
        // timesheet save calls below treat a null scope as excluding timesheets.
        final StepScope scope = (StepScope) rpmScope;
        // don't save the step if neither the name nor the time codes changed
        boolean modified = object.testNameModified() || 
                            object.testTimeCode1Modified() || 
                            object.testTimeCode2Modified();
        if (object instanceof Step)
        {
            Step step = (Step)rpmObject;
            // Timesheets are saved before SP_U_ACT_NAME runs, because that procedure sums hours
            // from the step's timesheets.
            saveStepTimesheets(step, scope, messageContext);
            // save also when eetc, weight or alwaysAvailable are modified
             modified = modified || 
                            step.testEETCModified() || 
                            step.testWeightModified() ||
                            step.testAlwaysAvailableModified();
        }
        else if (object instanceof Credit)
        {
            saveCreditTimesheet((Credit)object, scope, messageContext);
        }
        
        if (modified)
        {
            // The activity row is rewritten only when a tracked field changed, but the percentage
            // complete of the assignment below is recalculated on every update.
            SP_U_ACT_NAME(object, scope, messageContext);
        }
        
        // update percentage complete
        GenericTaskAssignment genericTaskAssignment = TimesheetManagerUtil
                .reloadAbstractTaskAssignment(object.getTaskAssignment(), messageContext);

        if (genericTaskAssignment instanceof TaskAssignment)
        {
            TaskAssignment taskAssignment = (TaskAssignment) genericTaskAssignment;
            TaskAssignmentManager manager = (TaskAssignmentManager) RPMManagerFactory.getInstance()
                .getRPMObjectManager(taskAssignment);
            // Percentage complete is recomputed after the activity row is saved so it reflects the
            // new values, then stored on the task assignment through its own manager.
            double percentageComplete = TimesheetManagerUtil.calculatePercentageCompleteWithSteps(
                object, messageContext);

            RPMObjectUtil.deltaAndSet(taskAssignment, "percentageComplete", new Double(
                percentageComplete));

            manager.internalSave(taskAssignment, null, messageContext);
        }
        return rpmObject;
    }
    
    /**
     * Saves all related StepTimesheet objects. Only if the timesheet scope is
     * true, the related objects are saved.
     * 
     * @param step
     *            Step
     * @param scope
     *            StepScope
     * @param messageContext
     *            MessageContext
     * @throws RPMException
     *             If any exception occurs while saving Step Timesheet.
     * @throws SQLException
     *             If any exception occurs while saving StepTimesheet.
     * @throws ParseException
     *             If any exception occurs while while saving StepTimesheet.
     */
    private void saveStepTimesheets(Step step, StepScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {

        // With scope.isTimesheets() false, updateChildren gets false for that flag, so whether
        // children are actually saved is left to updateChildren.
        step.setStepTimesheets((StepTimesheet[]) updateChildren(step, step.getStepTimesheets(),
            scope != null && scope.isTimesheets(), messageContext,
            StepTimesheet.class));
    }
    
    /**
     * Saves related CreditTimesheet object.
     * 
     * @param credit
     *            Credit
     * @param scope
     *            StepScope
     * @param messageContext
     *            MessageContext
     * @throws RPMException
     *             If any exception occurs while saving Credit Timesheet.
     * @throws SQLException
     *             If any exception occurs while saving CreditTimesheet.
     * @throws ParseException
     *             If any exception occurs while while saving CreditTimesheet.
     */
    private void saveCreditTimesheet(Credit credit, StepScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        credit.setCreditTimesheet((CreditTimesheet)updateChild(credit, credit.getCreditTimesheet(),
            scope != null && scope.isTimesheets(), messageContext));
    }

    /**
     * Deletes a step through the SP_D_ACT stored procedure.
     * 
     * @param rpmObject
     *            RPMObject
     * @param messageContext
     *            the MessageContext.
     * @throws RPMException
     *             Exception that can be thrown while deleting.
     * @throws ParseException 
     * @throws SQLException 
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        final GenericStep genericStep = (GenericStep) rpmObject;
        // The null check comes after the cast, which passes null through, so a null object simply
        // skips the procedure.
        if (rpmObject != null)
        {
            SP_D_ACT(genericStep, messageContext);
        }

    }

    /**
     * Is used for setting the check in/check out behavior on create. For steps
     * it is false.
     * 
     * @return false
     */
    protected boolean isCheckingOutOnCreate()
    {
        return false;
    }
    
    /**
     * Checks in the task assignment the step belongs to.
     * 
     * @param rpmObject the object to be checked-in.
     * @param messageContext the message context.
     * @throws RPMException if the check in fails.
     */
    public void checkinObject(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException
    {
        String taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(rpmObject
                .getID(), messageContext);
        TimesheetManagerUtil.checkinObject(this, 
                                        taskAssignmentId, 
                                        messageContext);
    }

    /**
     * Undoes the check out of the task assignment the step belongs to.
     * @param rpmObject the object whose check out is undone.
     * @param messageContext the message context.
     * @throws RPMException if undoing the check out fails.
     */
    public void undoCheckOut(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException
    {
        String taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(
                                rpmObject.getID(), messageContext);
        TimesheetManagerUtil.undoCheckOut(this, taskAssignmentId, messageContext);
    }

    /**
     * Checks out the task assignment the step belongs to.
     * @param rpmObject the object to be checked out.
     * @param messageContext the message context.
     * @throws RPMException if the check out fails.
     */
    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException
    {
        String taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(
                rpmObject.getID(), messageContext);
        TimesheetManagerUtil.checkoutObject(this, taskAssignmentId, messageContext);    
    }

    /**
     * Check if the object is checked out.
     * @param messageContext the message context.
     * @param rpmObject the object to be checked
     * @return true if the object is checked out, false otherwise.
     * @throws RPMException if an exception occurs in RDB.
     * @throws SQLException if a database error occurs.
     */
    public boolean isCheckedOut(MessageContext messageContext, RPMObject rpmObject)
        throws RPMException, SQLException
    {
        
        String taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(
                rpmObject.getID(), messageContext);
        TaskAssignment taskAssignment = new TaskAssignment(); 
        taskAssignment.setID(taskAssignmentId);        
        return TimesheetManagerUtil.isCheckedOut(messageContext, 
                                                 taskAssignment);
    }

    /**
     * Returns the key can be used for Check in/Check out, in this case the task
     * assignment id.
     * @param rpmObject the step
     * @param messageContext
     *            the message context.
     * @throws RPMException
     *             If any exception.
     * @return the key used for Check in/Check out, as String.
     */
    public String getCheckInCheckOutPrimaryKey(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        String taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(
                rpmObject.getID(), messageContext);             
        return TimesheetManagerUtil.getCheckInCheckOutPrimaryKey(taskAssignmentId, messageContext)
                .toString();
    }
    
    /**
     * Inserts a row in Activities.
     * 
     * @param object
     *            the step
     * @param messageContext
     *            the message context.
     * @throws RPMException
     *             if any error occurs.
     * @throws SQLException
     *             if any error occurs.
     * @return String
     */
    private String SP_I_ACT(GenericStep object, MessageContext messageContext)
            throws SQLException, RPMException
    {

        final String name = "SP_I_ACT";

        // activity type id depends on the kind of step
        int typeId = 0;
        if (object instanceof Step)
        {
            // Activity type id written for a Step; createContainer later maps the stored TYPE_ID
            // back to a container class through containerMap, so this value and the registration
            // of Step there must stay in agreement or reloaded rows would build the wrong
            // container.
            typeId=212;
        }
        else if (object instanceof Credit)
        {
            // Activity type id written for a Credit. Any other GenericStep subtype is inserted
            // with type 0, which no registered container is shown to match.
            typeId=330;
        }
        
        // getTaskAssignment() is dereferenced without a check, so a step must carry a task
        // assignment with an id before it can be created; a null assignment ends in a
        // NullPointerException here.
        Object[] args = new Object[] { 
                object.getName(), 
                object.getTaskAssignment().getID(), 
                new Integer(typeId),
                getUser(messageContext).getID() };

        // The stored procedure returns the new ELEMENT_ID, which createObject assigns to the
        // object as its id.
        return executeProcedure(messageContext, name, args);
    }
    
    /**
     * Deletes an activity through the SP_D_ACT stored procedure.
     * 
     * 
     * @param step
     *            the step
     * @param messageContext
     *            the message context.
     * @throws RPMException
     *             if any error occurs.
     * @throws SQLException
     *             if any error occurs.
     * @return String
     */
    private String SP_D_ACT( GenericStep step, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // get the date needed by the SP  
        String weekOf = null;
        if (step instanceof Step)
        {
            StepTimesheet[] stepTimesheets = ((Step) step).getStepTimesheets();
            // SP_D_ACT needs a week date; it is taken from the first timesheet only, and stays
            // null when the step has no timesheets.
            if (stepTimesheets != null && stepTimesheets.length > 0 && stepTimesheets[0] != null)
            {
                weekOf = DateUtil.convertToString(stepTimesheets[0].getWeekOf());
            }
        }
        else if (step instanceof Credit)
        {
            CreditTimesheet creditTimesheet = ((Credit) step).getCreditTimesheet();
            if (creditTimesheet != null)
            {
                weekOf = DateUtil.convertToString(creditTimesheet.getWeekOf());
            }    
        }
        
        final String name = "SP_D_ACT";

        String user = getUser(messageContext).getID();

        Object[] args = new Object[] { 
                step.getID(), 
                weekOf, 
                "X", 
                user };
        
        return executeProcedure(messageContext, name, args);
    }
        
    /**
     * Updates the weight,eetc,timecode1, timecode2,percentage completed for the given step.
     * 
     * @param object the Step.
     * @param scope scope of the step
     * @param messageContext the message context.
     * @throws RPMException if any error occurs.
     * @throws SQLException if any error occurs.
     * @return String
     */
    private String SP_U_ACT_NAME(GenericStep object, StepScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String timecode1Id = null;
        String timecode2Id = null;
        TimeCode timecode1 = object.getTimeCode1();
        if (timecode1 != null)
        {
            timecode1Id = timecode1.getID();
        }
        TimeCode timecode2 = object.getTimeCode2();
        if (timecode2 != null)
        {
            timecode2Id = timecode2.getID();
        }
        
        // Without a time-code scope the object's time codes may not have been loaded, so the
        // stored ids are re-read from the database so as not to overwrite them with nulls.
        if (scope == null || !scope.isTimeCodes())
        {
            timecode1Id = TimesheetManagerUtil.retrieveStep_Timecode1Id(object.getID(), messageContext);
            timecode2Id = TimesheetManagerUtil.retrieveStep_Timecode2Id(object.getID(), messageContext);
        }
        String timecode1name = null;
        if (timecode1Id != null)
        {
            timecode1name = TimesheetManagerUtil.retrieveTimecode_Name(timecode1Id, messageContext);
        }
        String timecode2name = null;
        if (timecode2Id != null)            
        {
            timecode2name = TimesheetManagerUtil.retrieveTimecode_Name(timecode2Id, messageContext);
        }

        String taskAssignmentId = null;
        TaskAssignment taskAssignment = object.getTaskAssignment();

        if (taskAssignment != null)
        {
            taskAssignmentId = taskAssignment.getID();
        }
        else
        {
            // A step with no assignment in memory gets it from its stored row, and the reloaded
            // assignment replaces the one on the object.
            taskAssignmentId = TimesheetManagerUtil.retrieveStep_TaskAssignmentId(object.getID(),
                                                                                    messageContext);
            taskAssignment = new TaskAssignment();
            taskAssignment.setID(taskAssignmentId);
        }
        
        taskAssignment = (TaskAssignment) TimesheetManagerUtil.reloadAbstractTaskAssignment(taskAssignment, messageContext);
        
        // set the last loaded task assignment to step
        object.setTaskAssignment(taskAssignment);
            
        // timesheet list for counting the hours worked
        AbstractTimesheet[] timesheets=null;
        // in case of step get stepTimesheets related to it
        if (object instanceof Step)
        {
             timesheets = ((Step) object).getStepTimesheets();
        }
        else if (object instanceof Credit)
        {
            // in case of credit add the creditTimesheet to the list
            CreditTimesheet timesheet = ((Credit) object).getCreditTimesheet();
            if (timesheet != null)
            {
                timesheets = new AbstractTimesheet[] {  timesheet };
            }
        }
        // prepare the timesheet for storing
        initTimesheetsWorkingHours(timesheets); 
       
        double totalHoursWorked = calculateHoursWorked(timesheets);
        double expectedWork = 0;
        double eetc = 0;
        double percentageCompleted = 0;
        double weight = 0;
        String etc_modified="Y";
        String alwaysAvailable = null;   
        
        if (object instanceof Step)
        {
            Step step = (Step)object;
     
            if (taskAssignment.getExpectedWork() != null)
                expectedWork = taskAssignment.getExpectedWork().doubleValue();
            if (step.getEETC() != null)
                eetc = step.getEETC().doubleValue();
            
            // Percent complete is worked divided by worked plus remaining; for example 30 h worked
            // and 10 h ETC give 75. With both zero the guard keeps it at 0 and avoids division by
            // zero.
            if (totalHoursWorked + eetc != 0)
                percentageCompleted = (totalHoursWorked * 100)
                        / (totalHoursWorked + eetc);
            if (step.getWeight() != null)
                weight = step.getWeight().doubleValue();            

            // 'N' is sent when there is no ETC and it was not changed
            if ((step.getEETC() == null || step.getEETC().doubleValue() == 0)
                    && (step.getETCChanged() != null &&
                    step.getETCChanged()==false))
            {
                etc_modified="N";
            }            
            // For a Step a null flag is sent as "N". For a Credit alwaysAvailable stays null, and
            // weight, ETC and percent stay 0.
            alwaysAvailable = "N";
            if (step.getAlwaysAvailable() != null && step.getAlwaysAvailable())
            {
                alwaysAvailable = "Y";                
            }            
        }
            
        final String name = "SP_U_ACT_NAME";

        String user = getUser(messageContext).getID();

        Object[] args = new Object[] {
                object.getID(),
                taskAssignmentId,
                object.getName(),
                timecode1Id,
                timecode1name,
                timecode2Id,
                timecode2name,
                DateUtil.convertHoursToMinutes(new Double(expectedWork)),
                DateUtil.convertHoursToMinutes(new Double(eetc)),
                TimesheetManagerUtil.toRoundedPerTenThousand(percentageCompleted),
                new Integer((int) ((weight * 100.0) + 0.5)),
                etc_modified,
                alwaysAvailable,                
                user };

        return executeProcedure(messageContext, name, args);
    }
    
    /**
     * Calculates the hours worked conform the timesheets list.
     * @param timesheets
     * @return sum of hours worked in the time sheets list.
     */
    private double calculateHoursWorked(final AbstractTimesheet[] timesheets)
    {
        double totalHours = 0;
        // A step with no timesheets counts as zero hours worked.
        if (timesheets == null)
        {
            return 0;
        }
        for (int i = 0; i < timesheets.length; i++)
        {
            totalHours += TimesheetManagerUtil.calculateTotalBillable(timesheets[i]);
        }
        return totalHours;
    }
    
    /**
     * Fills in working hours for all AbstractTimesheet objects. 
     * @param timesheets
     */
    private void initTimesheetsWorkingHours (AbstractTimesheet[] timesheets)
    {
        if (timesheets == null)
        {
            return;
        }
        for (int i = 0; i < timesheets.length; i++)
        {
            timesheets[i] = TimesheetManagerUtil.initWorkingHours(timesheets[i]);
        }
    }
    
    /**
     * Loads all related time codes. Only if necessary the related objects are
     * deltaed.
     * 
     * @param step
     *            Step
     * @param scope
     *            StepScope
     * @param messageContext
     *            MessageContext
     * @param relatedFields
     *            FieldValueMap
     * @param index
     *            int
     * @param isDelta
     *            boolean
     * @throws RPMException
     *             If exception occurs while loading the TimeCode 1 and 2. Also
     *             This exception is thrown when the setting for a child fails.
     * @throws SQLException
     *             if any exception occurs.
     * @throws ParseException
     *             if any exception occurs.
     */
    private void loadTimeCodes (GenericStep step, StepScope scope,
            MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {

        // The caller already checks this, but the guard keeps the method from loading time codes
        // on its own when the scope excludes them.
        if (!scope.isTimeCodes()) return;
     
        // prepare TimeCode1
        final String timeCode1Id = (String) relatedFields.get(index, ID_TIMECODE_1_ID);
        final TimeCode oldTimeCode1 = step.getTimeCode1();
        // No time-code scope is passed, so time codes load without nested relations.
        final TimeCode loadedTimeCode1 = loadTimeCode(null, messageContext, timeCode1Id, oldTimeCode1, isDelta);

        // prepare TimeCode2
        final String timeCode2Id = (String) relatedFields.get(index, ID_TIMECODE_2_ID);
        final TimeCode oldTimeCode2 = step.getTimeCode2();
        final TimeCode loadedTimeCode2 = loadTimeCode(null, messageContext, timeCode2Id, oldTimeCode2, isDelta);
    
        // now we set the loaded objects - or if the objects are unchanged
        // set their old values again
        if (isDelta)
        {
            step.deltaTimeCode1(loadedTimeCode1);
            step.deltaTimeCode2(loadedTimeCode2);
        }
        else
        {
            step.setTimeCode1(loadedTimeCode1);
            step.setTimeCode2(loadedTimeCode2);
        }
    
    }

}
