/*
 * Stores and loads rich-text note values for clients, assets, WBS elements, documents and scope
 * elements. Each value sits in a context-specific table, keyed by element ID and a bit flag. The
 * table name and table type come from RtfUtil, using a context name that is taken from the object
 * itself or inferred from its parent's class. A datafield RTF whose numeric name is n is stored
 * under the bit flag 2^(n-1), and the flag is turned back into a name on load. Reads go through
 * decodeRow, then decodeRelatedFields, then loadRelatedObjects, which loads the parent and the
 * matching datafield RTF; writes go through the SP_U_RTF stored procedure.
 */
package com.ibm.rpm.applicationadministration.managers;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.AssetRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.ClientRTF;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.DeliverableRTF;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF;
import com.ibm.rpm.applicationadministration.containers.ProjectRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.applicationadministration.containers.SummaryTaskRTF;
import com.ibm.rpm.applicationadministration.containers.TaskRTF;
import com.ibm.rpm.applicationadministration.containers.WorkProductRTF;
import com.ibm.rpm.applicationadministration.util.RtfUtil;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This is the manager class for RtfAssignment objects.
 * <p> The RtfAssignment objects and their database representations are defined:
 * <table border="1">
 * <tr>
 *  <td><b>RtfAssignment field name</b></td>
 *  <td><b>Database field name</b></td>
 * </tr>
 * <tr>
 *  <td>ID</td>
 *  <td>ELEMENT_ID</td>
 * </tr>
 * <tr>
 *  <td>Value</td>
 *  <td>CLOB_DATA</td>
 * </tr>
 * <tr>
 *  <td>Rtf name -> bitFlag</td>
 *  <td>BIT_FLAG</td>
 * </tr>
 * </table>
 */
public class RtfAssignmentManager extends AbstractRPMObjectManager {

    /**
     * Maps upper-case container property names to column names; it is filled in the static block
     * below and handed to the framework by getPropertiesMap.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();
    private static final HashSet CONTAINERS = new HashSet();
    static {
        // Registers RtfAssignment with the factory so that lookups by that container class resolve
        // to this manager; the set holds a single entry, so the loop runs once.
        CONTAINERS.add(RtfAssignment.class.getName());
        String[] containerArray = new String[CONTAINERS.size()];
        CONTAINERS.toArray(containerArray);
        RPMManagerFactory rpmMgrFactory = RPMManagerFactory.getInstance();
        for (int i=0; i<containerArray.length; i++) {
            rpmMgrFactory.addContainerToMap(containerArray[i],
                    RtfAssignmentManager.class);
        }

        // Only ID, BITFLAG and VALUE are mapped; PARENT_ID has no property and is used only in the
        // foreign key condition for client and asset parents.
        FIELDPROPERTYMAP.put("ID", "ELEMENT_ID");
        FIELDPROPERTYMAP.put("BITFLAG", "BIT_FLAG");
        FIELDPROPERTYMAP.put("VALUE", "CLOB_DATA");
    }

    // database fields
    public static final int ID_ELEMENT_ID = 1;
    /**
     * The ID_ constants are 1-based column positions matching the order of FIELD_NAMES, so
     * decodeRow and decodeRelatedFields read result set columns by position.
     */
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = "ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    public static final int ID_BIT_FLAG = 2;
    public static final int TYPE_BIT_FLAG = Types.INTEGER;
    public static final String NAME_BIT_FLAG = "BIT_FLAG";
    public static final String PROPERTY_BIT_FLAG = "BITFLAG";
    /**
     * PARENT_ID is selected and matched in SQL but never copied onto the container.
     */
    public static final int ID_PARENT_ID = 3;
    public static final int TYPE_PARENT_ID = Types.CHAR;
    public static final String NAME_PARENT_ID = "PARENT_ID";
    public static final int ID_CLOB_DATA = 4;
    public static final int TYPE_CLOB_DATA = Types.CLOB;
    public static final String NAME_CLOB_DATA = "CLOB_DATA";
    public static final String PROPERTY_CLOB_DATA = "VALUE";

    /**
     * The order here fixes the select list order and must stay in step with the ID_ positions
     * above.
     */
    private static final String[] FIELD_NAMES = new String[] {
        NAME_ELEMENT_ID,
        NAME_BIT_FLAG,
        NAME_PARENT_ID,
        NAME_CLOB_DATA
    };

    private static final String ALL_FIELDS;

    static {
        // Builds "ELEMENT_ID,BIT_FLAG,PARENT_ID,CLOB_DATA" once at class load, with the comma
        // placed before each name after the first.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",").append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    public RtfAssignmentManager() {
         // Turns on the inherited useDBStatementsForLOBS flag for every instance, since the note
         // text lives in the CLOB column CLOB_DATA.
         useDBStatementsForLOBS = true;
    }

    /**
     * @see RPMObjectManager#getTableName()
     */
    public String getTableName() {
        // No single table exists without a context, so this form reports the call through
        // ExceptionUtil and returns null if that call returns normally.
        ExceptionUtil.handleGetTableName(this);
        return null;
    }

    /**
     * @see RPMObjectManager#getTableName()
     */
    public String getTableName(RPMObject rpmObject) {
        // Resolves the context from the object or its parent, then asks RtfUtil for the matching
        // table.
        String contextName = this.getContextName(rpmObject);
        return this.getTableName(contextName);
    }

    /**
     * @see RPMObjectManager#getTableName()
     */
    public String getTableName(String contextName) {
        return RtfUtil.getInstance().getTableName(contextName);
    }

    /**
     * @see RPMObjectManager#getTableType()
     */
    protected Integer getTableType(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException {
        // The table type starts from the context's own type.
        String contextName = this.getContextName(rpmObject);
        Integer tableID = getTableType(contextName);

        RPMObject parent = rpmObject.getParent();
        // It switches to the Scope type when the parent is a non-project WorkElement whose ID also
        // exists as a scope element, so such a task's note is written to the scope table even
        // under a WBS context.
        if ( (parent != null) && (parent.getID() != null)
                && (parent instanceof WorkElement)
                && !(parent instanceof GenericProject)
                && ScopeManagementUtil.scopeElementExists(parent.getID(), messageContext) ) {
            tableID = getTableType("Scope");
        }
        return tableID;
    }

    /**
     * @see RPMObjectManager#getTableType()
     */
    protected Integer getTableType(String contextName) {
        return RtfUtil.getInstance().getTableType(contextName);
    }

    /**
     * read context name
     * @param rpmObject RPMObject
     * @return String
     */
    private String getContextName(RPMObject rpmObject) {
        // A context set on the object wins; the parent's class is consulted only when none is set.
        String contextName = rpmObject.getContextName();
        if ( contextName == null ) {
            contextName = getContextNameFromParent(rpmObject);
        }
        return contextName;
    }

    /**
     * read context name from parent
     * @param rpmObject RPMObject
     * @return String
     */
    private String getContextNameFromParent(RPMObject rpmObject) {
        // The first matching instanceof check decides, and a null parent or an unlisted parent
        // type yields null.
        RPMObject parent = rpmObject.getParent();
        if (parent != null) {
            if (parent instanceof ClientCostCenter) {
                return "Client";
            } else if (parent instanceof Asset) {
                return "Asset";
            } else if (parent instanceof WorkElement) {
                return "WBS";
            } else if (parent instanceof DocumentElement) {
                return "Document";
            } else if (parent instanceof ScopeElement) {
                return "Scope";
            }

        }
        return null;
    }

    /**
     * @see RPMObjectManager#getFieldsNames()
     */
    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * @see RPMObjectManager#getAllFields()
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * @see PrimaryKeyManager#getPrimaryKey()
     */
    public String getPrimaryKey() {
        // no primary key managed by this class
        return null;
    }

    /**
     * @see PrimaryKeyManager#getPrimaryKeyArray(RPMObject)
     */
    public String[] getPrimaryKeyArray(RPMObject rpmObject) {
        // Composite key of element ID and bit flag, so one element can hold one note per RTF
        // datafield.
        return new String[]{NAME_ELEMENT_ID, NAME_BIT_FLAG};
    }

    /**
     * @see PrimaryKeyManager#getPrimaryKeyValues(RPMObject)
     */
    public Object[] getPrimaryKeyValues(RPMObject rpmObject) {
        // The bit flag stays null when the RTF or its name is missing; a name of "3", for example,
        // gives 2^2 = 4.
        RtfAssignment object = (RtfAssignment) rpmObject;

        String elementId = object.getID();
        Integer bitFlag = null;
        if (object.getRtf() != null && object.getRtf().getName() != null) {
            bitFlag = transformNameToBitFlag(object.getRtf().getName());
        }

        Object[] pk = new Object[]{elementId, bitFlag};
        return pk;
    }

    /**
     * @see PrimaryKeyManager#setPrimaryKeyFields(Object[], RPMObject)
     */
    protected RPMObject setPrimaryKeyFields(Object[] primaryKey, RPMObject rpmObject) {
        // primaryKey[0] is the element ID and primaryKey[1] is the bit flag as a String.
        RtfAssignment rtfAssignment = (RtfAssignment) rpmObject;
        rtfAssignment.setID((String) primaryKey[0]);
        if (rtfAssignment.getRtf() == null) {
            // When the context gives no usable RTF type, the RPMException is caught and a plain
            // DatafieldRTF is used, so the name can still be set below.
            try {
                rtfAssignment.setRtf(initRtf(rtfAssignment));
            } catch (RPMException e) {
                rtfAssignment.setRtf(new DatafieldRTF());
            }
        }
        // Turns the stored flag back into the RTF name; "8", for example, becomes name "4".
        rtfAssignment.getRtf().setName(transformBitFlagToName(Integer.valueOf((String) primaryKey[1])));
        return rtfAssignment;
    }

    /**
     * Initialize RTF field based on context
     * @param rtfAssignment RtfAssignment The RtfAssignment object
     * @throws RPMException
     * @return DatafieldRTF The DatafieldRTF object
     */
    private DatafieldRTF initRtf(RtfAssignment rtfAssignment) throws RPMException {
        // Client and Asset map directly to their RTF classes, WBS and Scope choose by parent type,
        // and every document context listed here uses NoteMinutesRTF; any other context goes to
        // handleUnsupportedContext.
        String contextName = getContextName(rtfAssignment);
        DatafieldRTF rtf = null;
        if ("Client".equals(contextName)) {
            rtf = new ClientRTF();
        } else if ("Asset".equals(contextName)) {
            rtf = new AssetRTF();
        } else if ("WBS".equals(contextName)) {
            rtf = initWBSRtf(rtfAssignment);
        } else if ("Document".equals(contextName) || "Wbs_Document".equals(contextName)
                                    || "Asset_Document".equals(contextName)
                                    || "Client_Document".equals(contextName)
                                    || "Resource_Document".equals(contextName)
                                    || "Scope_Document".equals(contextName)
                                    || "Pool_Document".equals(contextName)) {
            rtf = new NoteMinutesRTF();
        } else if ("Scope".equals(contextName)) {
            rtf = initScopeRtf(rtfAssignment);
        } else {
            ExceptionUtil.handleUnsupportedContext(this, rtfAssignment, ExceptionUtil.INIT_RTF);
        }
        // The resolved context name is copied onto the RTF.
        rtf.setContextName(contextName);
        return rtf;
    }

    /**
     * Initialize the RTF field for a scope element parent
     * @param rtfAss RtfAssignment The RtfAssignment object
     * @throws RPMException
     * @return DatafieldRTF The DatafieldRTF object
     */
    private DatafieldRTF initScopeRtf(RtfAssignment rtfAss) throws RPMException {
        // A SummaryTask or Task linked to a scope element is replaced by that element, so the RTF
        // type is chosen from the scope side.
        RPMObject parent = rtfAss.getParent();
        if ((parent instanceof SummaryTask || parent instanceof Task)
                && ((WorkElement) parent).getScopeElement() != null) {
            parent = ((WorkElement) parent).getScopeElement();
        }
        // The first matching instanceof check decides the RTF subclass.
        if (parent instanceof ScopeTask) {
            return new TaskRTF();
        } else if (parent instanceof ScopeMilestone) {
            return new MilestoneRTF();
        } else if (parent instanceof ScopeSummaryTask) {
            return new SummaryTaskRTF();
        } else if (parent instanceof ScopeDeliverable) {
            return new DeliverableRTF();
        } else if (parent instanceof Defect) {
            return new DefectRTF();
        } else if (parent instanceof ChangeRequest) {
            return new ChangeRequestRTF();
        } else if (parent instanceof ServiceRequest) {
            return new ServiceRequestRTF();
        } else if (parent instanceof Issue) {
            return new IssueRTF();
        } else if (parent instanceof Action) {
            return new ActionRTF();
        } else if (parent instanceof Requirement) {
            return new RequirementRTF();
        } else if (parent instanceof Risk) {
            return new RiskRTF();
        } else {
            // The error parameters are the assignment class, the parent class (or "null"), and the
            // list of accepted parent types.
            String[] errorParams = new String[] {
                StringUtil.getShortClassName(rtfAss.getClass()),
                parent != null ? StringUtil.getShortClassName(parent.getClass()) : "null",
                "ScopeMilestone, ScopeSummaryTask, ScopeDeliverable, Defect, ChangeRequest, ServiceRequest, Issue, Action, "
                + "Requirement, Risk, SummaryTask, Task"
            };
            throw new RPMException(ErrorCodes.WRONG_PARENT_TYPE, errorParams);
        }
    }

    /**
     * Initialize the RTF field for a WBS parent
     * @param rtfAssignment RtfAssignment The RtfAssignment object
     * @return DatafieldRTF The DatafieldRTF object
     * @throws RPMException
     */
    private DatafieldRTF initWBSRtf(RtfAssignment rtfAssignment)
            throws RPMException {
        // GenericProject is checked first; scope deliverables, milestones and tasks are also
        // accepted under the WBS context, and the first match wins.
        RPMObject parent = rtfAssignment.getParent();
        if (parent instanceof GenericProject) {
            return new ProjectRTF();
        } else if (parent instanceof Deliverable || parent instanceof ScopeDeliverable) {
                return new DeliverableRTF();
        } else if (parent instanceof WorkProduct) {
                return new WorkProductRTF();
        } else if (parent instanceof SummaryTask) {
                return new SummaryTaskRTF();
        } else if (parent instanceof Milestone || parent instanceof ScopeMilestone) {
                return new MilestoneRTF();
        } else if (parent instanceof Task || parent instanceof ScopeTask) {
                return new TaskRTF();
        } else {
            String[] errorParams = new String[] {
                StringUtil.getShortClassName(rtfAssignment.getClass()),
                parent != null ? StringUtil.getShortClassName(parent.getClass()) : "null",
                "GenericProject, Deliverable, ScopeDeliverable, WorkProduct, SummaryTask, Milestone, ScopeMilestone, "
                + "Task and ScopeTask"
            };
            throw new RPMException(ErrorCodes.WRONG_PARENT_TYPE, errorParams);
        }
    }

    /**
     * Create the 'parent' object based on context
     * @param rtfAssignment RtfAssignment The RtfAssignment object
     * @return RPMObject The parent object
     * @throws RPMException
     */
    private RPMObject initParent(RtfAssignment rtfAssignment) throws RPMException {
        // Builds an empty parent of the context's type whose ID is the assignment's element ID, so
        // that loadParent can load it by primary key.
        String contextName = getContextName(rtfAssignment);
        RPMObject parent = null;

        if ("Client".equals(contextName)) {
            parent = new GenericClient();
        } else if ("Asset".equals(contextName)) {
            parent = new GenericAsset();
        } else if ("WBS".equals(contextName)) {
            // Resource_Document and Pool_Document are absent from the document list below, so
            // those contexts reach handleUnsupportedContext here, although initRtf accepts them.
            parent = new WorkElement();
        } else if ("Document".equals(contextName)
                || "Client_Document".equals(contextName)
                || "Scope_Document".equals(contextName)
                || "Wbs_Document".equals(contextName)
                || "Asset_Document".equals(contextName)) {
            parent = new GenericDocument();
        } else if ("Scope".equals(contextName)) {
            parent = new ScopeElement();
        } else {
            ExceptionUtil.handleUnsupportedContext(this, rtfAssignment, ExceptionUtil.INIT_RTF);
        }

        parent.setID(rtfAssignment.getID());
        parent.setContextName(contextName);

        return parent;
    }

    /**
     * Calculate the bit flag field
     * @param rtfAssignment RtfAssignment The RtfAssignment object
     * @param messageContext MessageContext The MessageContext object
     * @throws RPMException
     * @return Integer The BitFlag bit and field type value
     */
    protected Integer getBitFlag(RtfAssignment rtfAssignment,
            MessageContext messageContext) throws RPMException {

        // Looks up TMT_DATAFIELDS.ELEMENT_NAME for the RTF's element ID; that name holds a number,
        // which is trimmed and parsed.
        SqlBuffer condition = new SqlBuffer();
        condition.appendEqualQuestionMark("TMT_DATAFIELDS.ELEMENT_ID");
        // The RTF ID is bound to the question mark as an Integer.
        Object[] arguments = new Object[] {Integer.valueOf(rtfAssignment.getRtf().getID())};
        String datafieldRtfNameStr = (String) ManagerUtil.selectColumnValue(
                String.class, rtfAssignment.getRtf(), "name",
                "TMT_DATAFIELDS.ELEMENT_NAME", "TMT_DATAFIELDS",
                condition, arguments, messageContext);

        Integer datafieldRtfNameInt = null;
        if (datafieldRtfNameStr != null) {
            datafieldRtfNameInt = Integer.valueOf(datafieldRtfNameStr.trim());
        }

        // Computes 2^(name-1); a stored name of " 5", for example, is trimmed to 5 and gives 2^4 =
        // 16.
        Integer bitFlag = new Integer(new Double(Math.pow(2, datafieldRtfNameInt.intValue() - 1)).intValue());
        return bitFlag;
    }

    /**
     * @see RPMObjectManager#getContainerType(ResultSet)
     */
    protected Integer getContainerType(ResultSet resultSet)
            throws RPMException, SQLException {
        // not needed
        return new Integer(-1);
    }

    /**
     * @see RPMObjectManager#getPropertiesMap()
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * @see RPMObjectManager#createContainer(int)
     */
    protected RPMObject createContainer(int typeId) {
        // Every type ID yields an RtfAssignment.
        RPMObject object = null;
        // only one container class is defined for this manager
        object = new RtfAssignment();

        return object;
    }

    /**
     * @see RPMObjectManager#decodeRow(ResultSet,RPMObject,boolean)
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
            boolean isDelta) throws RPMException, SQLException, ParseException {

        RtfAssignment rtfValue = (RtfAssignment) rpmObject;

        // Columns are read by position; getSubString is 1-based, so (1, length) returns the whole
        // CLOB text, and a null CLOB gives a null value.
        rtfValue.setID(rs.getString(ID_ELEMENT_ID));
        Clob clobData = rs.getClob(ID_CLOB_DATA);
        String value = (clobData != null) ? clobData.getSubString(1, (int) clobData.length()) : null;
        // In delta mode the value is applied through deltaValue instead of the setter.
        if (isDelta) {
            rtfValue.deltaValue(value);
        } else {
            rtfValue.setValue(value);
        }

        return rpmObject;
    }

    /**
     * @param resultSet ResultSet
     * @param relatedFields FieldValueMap
     * @param index int
     * @throws RPMException
     * @throws SQLException
     * @return FieldValueMap
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
            FieldValueMap relatedFields, int index)
            throws RPMException, SQLException {
        // save the parent key
        String parentId = resultSet.getString(ID_ELEMENT_ID);
        // Saves the element ID and bit flag under this row's index; loadRelatedObjects reads the
        // bit flag back for the same index to find the RTF.
        relatedFields.put(index, ID_ELEMENT_ID, parentId);

        // save the bitFlag value, used later to retrieve the corresponding RTF
        Integer bitFlagId = Integer.valueOf(resultSet.getInt(ID_BIT_FLAG));
        relatedFields.put(index, ID_BIT_FLAG, bitFlagId);

        return relatedFields;
    }

    /**
     * @see RPMObjectManager#doDelete(RPMObject,MessageContext)
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {
        // Deletion is reported through ExceptionUtil and not carried out by this manager.
        ExceptionUtil.handleNoDelete(this, rpmObject);
    }

    /**
     * @see RPMObjectManager#getJoinCondition(RPMObjectManager,String,int,String,String)
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager,
            String condition, int level, String containerName, String contextName)
            throws RPMException {
        // check if the join condition can be computed
        JoinCondition joinCondition = null;
        // Only a join with another RtfAssignmentManager is built; a null manager or any other
        // manager type goes to ExceptionUtil.
        if (manager == null) {
            ExceptionUtil.handleNoParentManager(this, containerName);
        } else if (manager instanceof RtfAssignmentManager) {
        	// RANK grows by 4 characters per level, so cutting 4*level characters gives an
        	// ancestor's rank; at level 2 a 12-character rank keeps its first 4 characters, and
        	// these are matched against the ranks selected by the optional condition.
        	joinCondition = new JoinCondition();

            // compute the join condition
            StringBuffer where = new StringBuffer();
            // compute the last level prefix length
            int rankLenght = 4 * level;

            // build the rank column name
            String rank = (new StringBuffer(getTableName(contextName)))
                    .append(".RANK").toString();
            where
                    .append("(LEVEL_ID >= ")
                    .append(level)
                    .append(") AND SUBSTR(")
                    .append(rank)
                    .append(",1,LENGTH(")
                    .append(rank)
                    .append(")- ")
                    .append(rankLenght)
                    .append(") IN (SELECT ")
                    .append(rank)
                    .append(" FROM ")
                    .append(getTableName(contextName));

            // check if there are any other conditions
            if (condition != null) {
                where.append(" WHERE ")
                    .append(condition);
            }

            // set the new condition
            joinCondition.setCondition(where.toString());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        // Stays null when ExceptionUtil returns without throwing.
        return joinCondition;
}

    /**
     * @see RPMObjectManager#getSubTableJoinCondition(RPMObjectManager,String,int,String,String)
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
            String condition, int level, String containerName, String contextName)
            throws RPMException {

        // check if the join condition can be computed
        JoinCondition joinCondition = null;

        // Accepts client, document, asset, WBS and scope parent managers, and restricts the
        // parent's primary key to element IDs present in this context's RTF table.
        if (isValidParentManager(manager)) {

            joinCondition = new JoinCondition();
            StringBuffer sb = new StringBuffer();

            // change the where condition
            sb.append(manager.getPrimaryKey()).append(" IN ");

            // The caller's condition, if any, filters the inner select.
            sb.append("( SELECT ELEMENT_ID FROM ").append(getTableName(contextName));

            // append the original condition, if there was one
            if (condition != null) {
                sb.append(" WHERE ").append(condition);
            }
            joinCondition.setCondition(sb.toString());

        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }

    /**
     * Builds the per-parent lookup condition; its placeholder is bound by the caller with the
     * parent key.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
            String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        if (isValidParentManager(manager)) {

            String where = "";
            // Document, WBS and scope parents match on ELEMENT_ID, while client and asset parents
            // match on PARENT_ID.
            if( manager instanceof DocumentManager || manager instanceof WbsManager || manager instanceof ScopeManager) {
            where = " ELEMENT_ID = ? ";
            } else {
            where = " PARENT_ID = ? ";
            }

            // A scope manager loading under a WBS context reads from the scope table, in keeping
            // with the Scope switch in getTableType.
            if( (manager instanceof ScopeManager) && "WBS".equals(contextName)) {
            	contextName = "Scope";
            }
            joinCondition = new JoinCondition();
            joinCondition.setCondition(where);
            joinCondition.setTableName(getTableName(contextName));
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }
        return joinCondition;
    }

    /**
     * The parent manager types that the sub-table and foreign key joins accept.
     */
    private boolean isValidParentManager(RPMObjectManager manager) {
        return manager instanceof ClientManager || manager instanceof DocumentManager
                || manager instanceof AssetManager || manager instanceof WbsManager
                || manager instanceof ScopeManager;
    }

    /**
     * @see RPMObjectManager#loadRelatedObjects(RPMObject,RPMObjectScope,MessageContext,FieldValueMap,int,boolean)
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        DatafieldRTF rtf = null;
        RtfAssignment rtfAssignment = (RtfAssignment) rpmObject;

        // The parent is loaded only when the assignment has none, for example when it was read on
        // its own by key.
        if (rpmObject.getParent() == null) {
            loadParent(rtfAssignment, messageContext, isDelta);
        }

        // retrieve the RTF object
        if(rtfAssignment.getRtf() == null || rtfAssignment.getRtf().retrieveTypeID() == null){
        	// When the RTF is missing or has no type ID, the parent is first passed through
        	// loadScopeElement, and initRtf then picks the RTF type from the resulting parent.
        	rtfAssignment.setParent(ScopeManagementUtil.loadScopeElement(rtfAssignment.getParent(), messageContext));
        	rtf = initRtf(rtfAssignment);
        }else{
        	rtf = rtfAssignment.getRtf();
        }

        // use for join condition for the DatafieldManager
        Object[] args = new Object[] {
            transformBitFlagToName((Integer) relatedFields.get(index,   ID_BIT_FLAG)),
            rtf.retrieveTypeID()
        };

        // The join arguments are the row's bit flag turned back into a name (16 gives "5") and the
        // RTF type ID; the loader is the DatafieldManager registered for the RTF subclass.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(rtf.getClass().getName());
        ArrayList rtfs = datafieldManager.loadByForeignKey(new RPMObject[]{rtfAssignment.getRtf()}, null, messageContext, this, args, null, rtfAssignment.getContextName(), isDelta);
        // Only the first loaded RTF is used; a null or empty result leaves the assignment's RTF as
        // it was.
        if (rtfs != null && rtfs.size() != 0) {
            if (isDelta) {
            	rtfAssignment.deltaRtf((DatafieldRTF) rtfs.get(0));
            } else {
            	rtfAssignment.setRtf((DatafieldRTF) rtfs.get(0));
            }
       }
        return rpmObject;
    }

    /**
     * @param rtfAssignment
     * @param messageContext
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadParent(RtfAssignment rtfAssignment,
            MessageContext messageContext, boolean isDelta) throws RPMException,
            ParseException, SQLException {
        // Builds the parent from the context and loads it by primary key through the manager
        // registered for its class.
        RPMObject parentObject = initParent(rtfAssignment);
        RPMObjectManager manager = getManagerInstance(parentObject.getClass().getName());
        parentObject = manager.loadByPrimaryKey(parentObject, null, messageContext, isDelta);
        // In delta mode the parent is applied through deltaParent instead of the setter.
        if (isDelta) {
        	rtfAssignment.deltaParent(parentObject);
        } else {
        	rtfAssignment.setParent(parentObject);
        }
    }

    /**
     * Convert bit flag value to name
     * @param bitFlag Integer The bitFlag value
     * @return String The bitFlag name
     */
    private String transformBitFlagToName(Integer bitFlag) {
        // Counts right shifts until the value reaches 1; for 16 it runs 16, 8, 4, 2, 1, which is
        // four shifts, giving name "5". The input must be a positive power of two for the loop to
        // reach 1.
        int name = 1;
        int bitflag = bitFlag.intValue();
        while (bitflag != 1) {
            bitflag = bitflag >> 1;
            name++;
        }
        return String.valueOf(name);
    }

    /**
     * Convert bit flag name to a value
     * @param name String	The bitFlag name
     * @return Integer		The bit flag value
     */
    private Integer transformNameToBitFlag(String name) {
        // Inverse of transformBitFlagToName: "5" gives 2^4 = 16, and a non-numeric name throws
        // NumberFormatException.
        Integer intName = Integer.valueOf(name);
        return new Integer((int) Math.pow(2, intName.intValue() - 1));
    }


    /**
     * The context is fixed before the procedure runs so getTableType can resolve the table; the
     * procedure's return value becomes the object's ID.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException ,RPMException{
        if(rpmObject.getContextName() == null){
            rpmObject.setContextName(this.getContextName(rpmObject));
        }
         rpmObject.setID(SP_U_RTF((RtfAssignment)rpmObject, messageContext));
    }

    /**
     * Updates run the same procedure, but its return value is ignored and the ID is left
     * unchanged.
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        if(rpmObject.getContextName() == null){
            rpmObject.setContextName(this.getContextName(rpmObject));
        }
        SP_U_RTF((RtfAssignment)rpmObject, messageContext);
        return rpmObject;
    }

    /**
     * Stored procedure for saving a RTF note
     * @param rtfAssignment RtfAssignment	The RtfAssignment container.
	 * @param messageContext MessageContext  The message context.
     * @return String   generated rtfAssignment Id
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_RTF(RtfAssignment rtfAssignment, MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_RTF";

        // Procedure arguments in order: table type, parent ID (null when there is no parent), bit
        // flag, note text, and the current user's ID.
        Object[] args = new Object[5];

        args[0] = getTableType(rtfAssignment, messageContext);
        if(rtfAssignment.getParent() != null){
        args[1] = rtfAssignment.getParent().getID();
        }
        // getBitFlag queries the database, so the RTF and its ID must be set at this point.
        args[2] = getBitFlag(rtfAssignment, messageContext);
        args[3] = rtfAssignment.getValue();
        args[4] = getUser(messageContext).getID();

        return ManagerUtil.executeProcedure(this.getClass(),messageContext, name, args);
    }

    /**
     * Checks that the ID and the Rtf ID are set, then loads the RTF name and the scope parent.
     */
    public void isValidPrimaryKey(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException {

        // Collects the names of missing keys, for example "ID, Rtf.ID", for the error report.
        boolean valid = true;
        StringBuffer invalidPrimaryKeys = new StringBuffer();
        if (rpmObject.getID() == null) {
            invalidPrimaryKeys.append("ID");
            valid = false;
        }
        if (((RtfAssignment) rpmObject).getRtf() == null || ((RtfAssignment)rpmObject).getRtf().getID() == null) {
            if (invalidPrimaryKeys.length() != 0) {
                invalidPrimaryKeys.append(", ");
            }
            invalidPrimaryKeys.append("Rtf.ID");
            valid = false;
        }

        if (valid) {
            try {
                // Loads the RTF by primary key to fill in its name, which getPrimaryKeyValues
                // needs to compute the bit flag; the parent is then replaced through
                // loadScopeElement.
                DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(((RtfAssignment)rpmObject).getRtf().getClass().getName());
                DatafieldRTF datafieldRTF = (DatafieldRTF) datafieldManager.loadByPrimaryKey(((RtfAssignment)rpmObject).getRtf(), null, messageContext, false);
                ((RtfAssignment)rpmObject).getRtf().setName(datafieldRTF.getName());
                rpmObject.setParent(ScopeManagementUtil.loadScopeElement(rpmObject.getParent(), messageContext));
            } catch (ParseException e) {
                // Parse and SQL failures are passed to ExceptionUtil.handleException.
                ExceptionUtil.handleException(this,e);
            } catch (SQLException e) {
                ExceptionUtil.handleException(this,e);
            }
        } else {
            // Reached when either the ID or the RTF ID is missing; the collected names are
            // reported.
            ExceptionUtil.handleMissingPrimaryKey(this, rpmObject, invalidPrimaryKeys.toString());
        }
    }
}
