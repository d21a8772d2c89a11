/*
 * Maps rows of the TMT_CRI table onto scope-element containers and builds the SQL conditions that
 * select those rows and join them to other tables. Rows are read by fixed column position.
 * createContainer picks the container class from the type id in column 3. decodeRow then fills the
 * properties of each container family that object belongs to, and decodeRelatedFields copies
 * further columns into a FieldValueMap keyed by those same positions. getFilter supplies the base
 * restriction, which getJoinCondition and getSubTableJoinCondition embed in sub-selects that link
 * scope elements to their children, parents, scorecards, budgets, custom fields and resource
 * assignments. The static abstractScopeTaskIds list is state shared across instances, and
 * decodeRow reads it to set the task flag.
 */
package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Manager whose reads, deletes and joins all target TMT_CRI, keyed by TMT_CRI.ELEMENT_ID.
 */
public class ScopeManager extends AbstractRPMObjectManager {

    /**
     * Type ids that mark a scope element as a task. decodeRow checks Integer.valueOf of column 3
     * against this list with contains, so only Integer entries can ever match; a String "5" would
     * not. The list is public, static and mutable, so every instance and thread sees the same
     * contents.
     */
    public static List abstractScopeTaskIds = new ArrayList();

    // -- Field<->Property This map holds the mapping between fields in DB and properties in the JAVA
    // container
    // object.
    private static final HashMap FIELDPROPERTYMAP;

    // -- Fields List
    private static final String[] FIELD_NAMES;

    /**
     * Column list returned by getAllFields; it is static and final, so it is fixed once the class
     * has been initialized.
     */
    private static final String ALL_FIELDS;

    /**
     * Cache for the ScopeElement Class object; getFilter fills it on first use and reuses it on
     * later calls.
     */
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeElement;

    /**
     * Table name used when building queries. The sub-selects in getJoinCondition and
     * getSubTableJoinCondition also hard-code the literal "TMT_CRI" prefix, so a rename must
     * change both places.
     */
    public String getTableName() {
        return "TMT_CRI";
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    protected String getAllFields() {
        return ALL_FIELDS;
    }

    /**
     * Qualified with the table prefix so the key column stays unambiguous when TMT_CRI appears in
     * a join.
     */
    public String getPrimaryKey() {
        return "TMT_CRI.ELEMENT_ID";
    }

    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * In table the field has integer value 0 for false and 1 for true In java this value have
     * to be represented as Boolean.FALSE and Boolean.TRUE
     * 
     * @param booleanInt
     *            0 or 1 integer value
     * @return false or true
     */
    private Boolean getBooleanFrom01(int booleanInt) {
        // Starts at FALSE, so every value other than exactly 1 maps to false, including 0, 2 and
        // -1; a SQL NULL read with getInt also arrives here as 0.
        Boolean booleanValue = Boolean.FALSE;
        if (booleanInt == 1) {
            booleanValue = Boolean.TRUE;
        }
        return booleanValue;
    }

    /**
     * In table the field has value Y for true Value N for false In java this value have to be
     * represented as Boolean.FALSE and Boolean.TRUE
     * 
     * @param booleanString
     *            N or Y string value
     * @return false or true
     */
    private Boolean getBooleanFromYN(String booleanString) {
        // Null and anything other than "Y" give FALSE; the comparison ignores case, so "y" also
        // counts as true.
        Boolean booleanValue = Boolean.FALSE;
        if ((booleanString != null) && (booleanString.equalsIgnoreCase("Y"))) {
            booleanValue = Boolean.TRUE;
        }
        return booleanValue;
    }

    /**
     * Maps 0, 1 and 2 to Low, Medium and High; null and any other number, such as 3, give null
     * rather than an error.
     */
    private PrecisionType getPrecisionType(Integer type) {
        if (type == null) {
            return null;
        }
        switch (type.intValue()) {
        case 0:
            return PrecisionType.Low;
        case 1:
            return PrecisionType.Medium;
        case 2:
            return PrecisionType.High;
        default:
            return null;
        }
    }

    private PublishedType getPublishedType(String type) {
        // Unlike getBooleanFromYN, this comparison is case-sensitive, so "y", "n" or a null column
        // all yield null rather than a published type.
        if ("N".equals(type)) {
            return PublishedType.None;
        }
        else if ("Y".equals(type)) {
            return PublishedType.ToTemplate;
        }
        return null;
    }

    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext)
            throws RPMException, SQLException {
        // Column 3 holds the type id, and containerMap turns it into the concrete container class,
        // which decides which instanceof branches decodeRow runs. getInt returns 0 for SQL NULL.
        int typeId = resultSet.getInt(3);
        return containerMap.createContainer(typeId);
    }

    /**
     * Converts values from the result set into local <code>container</code>.
     * 
     * @param rs
     *            result set
     * @param rpmObject
     *            container to which data will be set
     * @param isDelta
     *            if true then will decode delta values
     * @return decoded <code>container</code> object
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // All columns are read by position, so these indexes must match the column order of the
        // select built from the field list.
        ScopeElement temp = (ScopeElement) rpmObject;

        // The ID is always set directly, even when decoding a delta.
        temp.setID(rs.getString(8));
        // strip surrounding whitespace from the name
        String name = rs.getString(12);
        // Priority (column 107) and rank (column 19) arrive as strings and are parsed with
        // Integer.valueOf below. A null value skips the setter, but a non-numeric value throws
        // NumberFormatException.
        String priority = rs.getString(107);
        String rank = rs.getString(19);
        if (name != null) {
            name = name.trim();
        }
        // isDelta chooses the delta setters; otherwise the plain set or assign methods are used. A
        // few fields, such as reference number, the transferred flag and duplicate number, are
        // always written with plain setters whatever isDelta is.
        if (isDelta) {
            temp.deltaName(name);
            temp.deltaTypeID(new Integer(rs.getInt(3)));
        }
        else {
            temp.setName(name);
            temp.assignTypeID(new Integer(rs.getInt(3)));
        }

        // These instanceof blocks are not exclusive: if a container is an instance of more than
        // one of these types, each matching block runs in turn.
        if (rpmObject instanceof AbstractAggregateScope) {
            AbstractAggregateScope abstractAggregateScope = (AbstractAggregateScope) rpmObject;

            abstractAggregateScope.setReferenceNumber(rs.getString(17));
            // True whenever column 99 holds any value, including an empty string; only SQL NULL
            // gives false. decodeRelatedFields also stores the same column as the work element id.
            Boolean transferedUnderWbsRoot =
                    rs.getString(99) == null ? Boolean.FALSE : Boolean.TRUE;

            abstractAggregateScope.setTransferedUnderWbsRoot(transferedUnderWbsRoot);

            if (isDelta) {
                Date closedByDate = rs.getDate(48);
                abstractAggregateScope.deltaClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractAggregateScope.deltaClosedByName(rs.getString(157));
                Date estimatedFinishDate = rs.getDate(32);
                abstractAggregateScope.deltaEstimatedFinishDate(DateUtil
                        .convertToCalendar(estimatedFinishDate));
                Date estimatedStartDate = rs.getDate(31);
                abstractAggregateScope.deltaEstimatedStartDate(DateUtil
                        .convertToCalendar(estimatedStartDate));
                if (priority != null) {
                    abstractAggregateScope.deltaPriority(Integer.valueOf(priority));
                }
                Date proposedByDate = rs.getDate(21);
                abstractAggregateScope
                        .deltaProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractAggregateScope.deltaProposedByName(rs.getString(156));
            }
            else {
                Date closedByDate = rs.getDate(48);
                abstractAggregateScope.setClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractAggregateScope.setClosedByName(rs.getString(157));
                Date estimatedFinishDate = rs.getDate(32);
                abstractAggregateScope.setEstimatedFinishDate(DateUtil
                        .convertToCalendar(estimatedFinishDate));
                Date estimatedStartDate = rs.getDate(31);
                abstractAggregateScope.setEstimatedStartDate(DateUtil
                        .convertToCalendar(estimatedStartDate));
                if (priority != null) {
                    abstractAggregateScope.setPriority(Integer.valueOf(priority));
                }
                Date proposedByDate = rs.getDate(21);
                abstractAggregateScope.setProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractAggregateScope.setProposedByName(rs.getString(156));
            }
        }
        if (rpmObject instanceof AbstractScope) {
            AbstractScope abstractScope = (AbstractScope) rpmObject;
            // Duplicate number comes from column 204 and is set directly in both the delta and
            // non-delta cases.
            abstractScope.setDuplicateNumber(rs.getString(204));
            if (isDelta) {
                Date approvedByDate = rs.getDate(43);
                abstractScope.deltaApprovedByDate(DateUtil.convertToCalendar(approvedByDate));
                abstractScope.deltaApprovedByName(rs.getString(180));
                // Default-scope flag is stored as Y/N in column 228; null or any other letter
                // reads as false.
                abstractScope.deltaDefaultScope(getBooleanFromYN(rs.getString(228)));
                abstractScope.deltaExternalReferenceNumber(rs.getString(18));
                // Column 229 goes through getPublishedType, so any value other than exactly "N" or
                // "Y" leaves published as null.
                PublishedType pType = getPublishedType(rs.getString(229));
                abstractScope.deltaPublished(pType);
                if (rank != null) {
                    abstractScope.deltaRank(Integer.valueOf(rank));
                }
                Date targetDate = rs.getDate(200);
                abstractScope.deltaTargetDate(DateUtil.convertToCalendar(targetDate));
                // The type id is read again as a string and boxed with Integer.valueOf, so
                // contains compares Integer with Integer. For example, type 12 with Integer 12 in
                // the list sets task to true. A NULL type column throws NumberFormatException
                // here.
                String typeId = rs.getString(3);
                if (abstractScopeTaskIds.contains(Integer.valueOf(typeId))) {
                    abstractScope.deltaTask(new Boolean(true));
                }
                else {
                    abstractScope.deltaTask(new Boolean(false));
                }
            }
            else {
                Date approvedByDate = rs.getDate(43);
                abstractScope.setApprovedByDate(DateUtil.convertToCalendar(approvedByDate));
                abstractScope.setApprovedByName(rs.getString(180));
                abstractScope.setDefaultScope(getBooleanFromYN(rs.getString(228)));
                abstractScope.setExternalReferenceNumber(rs.getString(18));

                PublishedType pType = getPublishedType(rs.getString(229));
                abstractScope.setPublished(pType);
                if (rank != null) {
                    abstractScope.setRank(Integer.valueOf(rank));
                }
                Date targetDate = rs.getDate(200);
                abstractScope.setTargetDate(DateUtil.convertToCalendar(targetDate));
                String typeId = rs.getString(3);
                if (abstractScopeTaskIds.contains(Integer.valueOf(typeId))) {
                    abstractScope.setTask(new Boolean(true));
                }
                else {
                    abstractScope.setTask(new Boolean(false));
                }
            }
        }

        if (rpmObject instanceof AbstractScopeTask) {
            AbstractScopeTask abstractScopeTask = (AbstractScopeTask) rpmObject;
            abstractScopeTask.setReferenceNumber(rs.getString(17));
            Boolean transferedUnderWbsRoot =
                    rs.getString(99) == null ? Boolean.FALSE : Boolean.TRUE;

            abstractScopeTask.setTransferedUnderWbsRoot(transferedUnderWbsRoot);
            if (isDelta) {
                Date closedByDate = rs.getDate(48);
                abstractScopeTask.deltaClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractScopeTask.deltaClosedByName(rs.getString(157));
                // Mandatory is stored as 0/1 in column 233, so it uses getBooleanFrom01 rather
                // than the Y/N helper used for the other flags.
                abstractScopeTask.deltaMandatory(getBooleanFrom01(rs.getInt(233)));
                if (priority != null) {
                    abstractScopeTask.deltaPriority(Integer.valueOf(priority));
                }
                Date proposedByDate = rs.getDate(21);
                abstractScopeTask.deltaProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractScopeTask.deltaProposedByName(rs.getString(156));
            }
            else {
                Date closedByDate = rs.getDate(48);
                abstractScopeTask.setClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractScopeTask.setClosedByName(rs.getString(157));
                abstractScopeTask.setMandatory(getBooleanFrom01(rs.getInt(233)));
                if (priority != null) {
                    abstractScopeTask.setPriority(Integer.valueOf(priority));
                }
                Date proposedByDate = rs.getDate(21);
                abstractScopeTask.setProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractScopeTask.setProposedByName(rs.getString(156));
            }
        }

        // Requests get the reassignment count from column 152, where NULL reads as 0, and the
        // occurrence date from column 154.
        if (rpmObject instanceof AbstractRequest) {
            AbstractRequest abstractRequest = (AbstractRequest) rpmObject;

            if (isDelta) {
                abstractRequest.deltaNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                abstractRequest.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else {
                abstractRequest.setNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                abstractRequest.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        }

        // Unlike the instanceof blocks above, this chain is exclusive: at most one of the folder,
        // issue or risk branches runs. An issue reads the same two columns as the request block,
        // and a risk reads only the occurrence date.
        if (isScopeFolder(rpmObject)) {
            ScopeFolder scopeFolder = (ScopeFolder) rpmObject;
            if (isDelta) {
                // Private-folder flag is stored as Y/N in column 206.
                scopeFolder.deltaPrivateFolder(getBooleanFromYN(rs.getString(206)));

            }
            else {
                scopeFolder.setPrivateFolder(getBooleanFromYN(rs.getString(206)));
            }
        }
        else if (isIssue(rpmObject)) {
            Issue issue = (Issue) rpmObject;
            if (isDelta) {
                issue.deltaNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                issue.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else {
                issue.setNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                issue.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        }
        else if (isRisk(rpmObject)) {
            Risk risk = (Risk) rpmObject;
            if (isDelta) {

                Date occuredDateTime = rs.getDate(154);
                risk.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else {

                Date occuredDateTime = rs.getDate(154);
                risk.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        }

        // Returns the same object that was passed in, now populated.
        return rpmObject;
    }

    /**
     * Converts values from the result set into local <code>relatedFields</code>.
     * 
     * @param resultSet
     *            result set
     * @param relatedFields
     *            related fields
     * @param index
     *            index of the related field
     * @return decoded <code>relatedFields</code> object
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException {
        // Each value is stored under its own column index, so later code looks it up by the row
        // index plus the same column position used here.
        String parentId = resultSet.getString(6);
        relatedFields.put(index, 6, parentId);

        String status = resultSet.getString(14);
        relatedFields.put(index, 14, status);

        String assetID = resultSet.getString(224);
        relatedFields.put(index, 224, assetID);

        String assetCodeID = resultSet.getString(226);
        relatedFields.put(index, 226, assetCodeID);

        String cccID = resultSet.getString(150);
        relatedFields.put(index, 150, cccID);

        relatedFields.put(index, 5, resultSet.getString(5));

        // getInt and getDouble return 0 for SQL NULL, so a missing numeric column is stored as 0
        // or 0.0 rather than null, and readers of the map cannot tell an absent value from zero.
        Integer aCBScheduleImpactInDays = new Integer(resultSet.getInt(209));
        relatedFields.put(index, 209, aCBScheduleImpactInDays);

        Double aCBCost = new Double(resultSet.getDouble(46));
        relatedFields.put(index, 46, aCBCost);

        Double aCBBillableRevenue = new Double(resultSet.getDouble(198));
        relatedFields.put(index, 198, aCBBillableRevenue);

        Double aCBNonBillableBenefits = new Double(resultSet.getDouble(199));
        relatedFields.put(index, 199, aCBNonBillableBenefits);

        Integer aCBWorkInHours = new Integer(resultSet.getInt(168));
        relatedFields.put(index, 168, aCBWorkInHours);

        Integer impactScheduledImpactInDays = new Integer(resultSet.getInt(22));
        relatedFields.put(index, 22, impactScheduledImpactInDays);

        Integer impactOrderOfMagnitudeWorkInHours = new Integer(resultSet.getInt(159));
        relatedFields.put(index, 159, impactOrderOfMagnitudeWorkInHours);

        Integer impactOrderOfMagnitudeLowWorkInHours = new Integer(resultSet.getInt(167));
        relatedFields.put(index, 167, impactOrderOfMagnitudeLowWorkInHours);

        Integer impactOrderOfMagnitudeHighWorkInHours = new Integer(resultSet.getInt(163));
        relatedFields.put(index, 163, impactOrderOfMagnitudeHighWorkInHours);

        Double orderOfMagnitudeCostBenefitsCost = new Double(resultSet.getDouble(170));
        relatedFields.put(index, 170, orderOfMagnitudeCostBenefitsCost);

        Double orderOfMagnitudeCostBenefitsLow = new Double(resultSet.getDouble(176));
        relatedFields.put(index, 176, orderOfMagnitudeCostBenefitsLow);

        Double orderOfMagnitudeCostBenefitsHigh = new Double(resultSet.getDouble(173));
        relatedFields.put(index, 173, orderOfMagnitudeCostBenefitsHigh);

        Double orderOfMagnitudeCostBenefitsBillableRevenue = new Double(resultSet.getDouble(201));
        relatedFields.put(index, 201, orderOfMagnitudeCostBenefitsBillableRevenue);

        Double orderOfMagnitudeCostBenefitsNonBillableBenefits = new Double(resultSet.getDouble(202));
        relatedFields.put(index, 202, orderOfMagnitudeCostBenefitsNonBillableBenefits);

        Double riskMatrixConsequenceCost = new Double(resultSet.getDouble(41));
        relatedFields.put(index, 41, riskMatrixConsequenceCost);

        Integer riskMatrixImpact = new Integer(resultSet.getInt(90));
        relatedFields.put(index, 90, riskMatrixImpact);

        Integer riskMatrixProbability = new Integer(resultSet.getInt(38));
        relatedFields.put(index, 38, riskMatrixProbability);

        // Precision is kept as a raw integer here; getPrecisionType is the helper that maps 0 to 2
        // onto PrecisionType values.
        Integer riskMatrixPrecision = new Integer(resultSet.getInt(39));
        relatedFields.put(index, 39, riskMatrixPrecision);

        Double riskMatrixProbabilityCost = new Double(resultSet.getDouble(42));
        relatedFields.put(index, 42, riskMatrixProbabilityCost);

        Integer riskMatrixExposurePercent = new Integer(resultSet.getInt(40));
        relatedFields.put(index, 40, riskMatrixExposurePercent);

        Double riskMatrixMitigationCost = new Double(resultSet.getDouble(33));
        relatedFields.put(index, 33, riskMatrixMitigationCost);

        // This is the same column whose presence sets transferedUnderWbsRoot in decodeRow.
        String workElementID = resultSet.getString(99);
        relatedFields.put(index, 99, workElementID);

        Integer parentTypeID = new Integer(resultSet.getInt(7));
        relatedFields.put(index, 7, parentTypeID);

        String projectID = resultSet.getString(5);
        relatedFields.put(index, 5, projectID);

        String parentRank = resultSet.getString(2);
        relatedFields.put(index, 2, parentRank);

        return relatedFields;
    }

    /**
     * Do delete of the scope element using stored procedure <code>SP_D_CRI</code>.
     * 
     * @param rpmObject
     *            scope element container
     * @param messageContext
     *            request message context
     * @exception RPMException
     *                thrown if delete fails
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {
        // A null object is ignored without error; otherwise deletion is handed to SP_D_CRI
        // together with the message context.
        if (rpmObject != null) {
            SP_D_CRI(rpmObject, messageContext);
        }
    }

    // //////////////////////////////////////////////////////////////////////////////
    //
    // JOIN AND SUBTABLE JOIN CONDITIONS
    //
    // //////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the base filter for scope elements: the element id is set, the project of the
     * element is not deleted and the type is one of the scope element types.
     * 
     * @return filter condition
     */
    public String getFilter() {
        // Resulting text reads "TMT_CRI.ELEMENT_ID IS NOT NULL AND ((SELECT COUNT(*) FROM TMT_WBS
        // WHERE TMT_WBS.ELEMENT_ID=TMT_CRI.PROJECT_ID AND TMT_WBS.REC_STATUS!='D') > 0) AND ",
        // followed by the IN condition on TMT_CRI.TYPE_ID.
        StringBuffer filter = new StringBuffer();

        filter.append("TMT_CRI.ELEMENT_ID");
        filter.append(" IS NOT NULL ");
        filter.append(" AND ");

        // only elements whose project is not marked as deleted
        filter.append("((SELECT COUNT(*) FROM ");

        // The correlated count is above zero only when at least one TMT_WBS row for the element's
        // PROJECT_ID exists whose status is not 'D'. An element with no matching project row at
        // all is therefore excluded as well.
        filter.append("TMT_WBS");

        filter.append(" WHERE ");

        filter.append("TMT_WBS");
        filter.append(".");
        filter.append("ELEMENT_ID");
        filter.append("=");
        filter.append("TMT_CRI");
        filter.append(".");
        filter.append("PROJECT_ID");
        filter.append(" AND ");

        filter.append("TMT_WBS");
        filter.append(".");
        filter.append("REC_STATUS");
        filter.append("!='D') > 0) ");

        // Type ids of every container class registered for ScopeElement. The Class object is
        // loaded on first call and kept in the static cache field.
        Collection typeIds =
                containerMap.getTypeIds(class$com$ibm$rpm$scopemanagement$containers$ScopeElement == null
                        ? (class$com$ibm$rpm$scopemanagement$containers$ScopeElement = class$("com.ibm.rpm.scopemanagement.containers.ScopeElement"))
                        : class$com$ibm$rpm$scopemanagement$containers$ScopeElement);

        SqlBuffer buffer12 = new SqlBuffer();
        // Restricts rows to those type ids, so elements whose type is not registered never appear
        // in any query built on this filter.
        buffer12.appendIn("TMT_CRI.TYPE_ID", typeIds);

        filter.append(" AND ");
        filter.append(buffer12.toString());

        return filter.toString();
    }

    /**
     * Returns join condition of this table with table from <code>manager</code>. This table and
     * table from the given manager must have same primary types.
     * 
     * @param manager
     *            RPMObjectManager object
     * @param container
     *            the requested container
     * @param contextName
     *            the name of context
     * @return join condition
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container,
            String contextName) throws RPMException {

        // Combines the general filter, the type ids of the requested container type and any
        // condition carried by the XPath container. Every branch below embeds this same base
        // condition, so each join works on the same selection of scope elements.
        SqlBuffer baseCondition = new SqlBuffer();
        baseCondition.appendCondition(getFilter());
        baseCondition.appendIn("TMT_CRI.TYPE_ID", containerMap.getTypeIds(container.getType()));
        baseCondition.appendCondition(container.getCondition());

        JoinCondition joinCondition = null;

        // With no other manager, the selection applies directly to TMT_CRI itself.
        if (manager == null) {
            joinCondition = new JoinCondition("TMT_CRI", baseCondition.toString());
        }
        else if (manager instanceof ScopeManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_CRI.PARENT_ID");
            where.append(" IN ");
            where.append("(SELECT ");
            where.append("TMT_CRI.ELEMENT_ID");
            where.append(" FROM ");
            where.append("TMT_CRI");
            where.append(" WHERE ");
            where.append(baseCondition);
            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof PublishedScorecardManager) {
            // Scorecards are matched on the RANK values of the selected scope elements and limited
            // to TYPE_ID 222.
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_PUBLISHED_SCORECARDS.TYPE_ID");
            where.append(" = ").append(222);
            where.append(" AND ");
            where.append("TMT_PUBLISHED_SCORECARDS.RANK");
            where.append(" IN ");
            where.append("(SELECT ");
            where.append("TMT_CRI.RANK");
            where.append(" FROM ");
            where.append(this.getTableName());
            where.append(" WHERE ");
            where.append(baseCondition);
            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof FinancialManager) {
            // Financial, custom-field and resource-assignment joins apply only in the scope
            // context. In any other context joinCondition stays null, and null is returned to the
            // caller.
            if (ContextUtil.SCOPE_CONTEXT.equalsIgnoreCase(contextName)) {
                // Selects budget rows whose ELEMENT_ID equals the ELEMENT_ID of a selected TMT_CRI
                // row.
                joinCondition = JoinCondition.createSubSelect("BUDGETS.ELEMENT_ID",
                        "TMT_CRI.ELEMENT_ID", "TMT_CRI",
                        baseCondition.toString());
            }
        }
        else if (manager instanceof CustomFieldAssignmentManager) {
            if (ContextUtil.SCOPE_CONTEXT.equalsIgnoreCase(contextName)) {
                // Uses the custom-field table for the scope context and keeps the rows whose
                // FOREIGN_ID points at a selected scope element.
                joinCondition = new JoinCondition();
                StringBuffer where = new StringBuffer();
                where.append(
                        CustomFieldAssignmentUtil.getTableName(ContextUtil.SCOPE_CONTEXT))
                        .append(".");
                where.append("FOREIGN_ID").append(
                        " IN (").append(" SELECT ").append("TMT_CRI.ELEMENT_ID");
                where.append(" FROM ").append(this.getTableName());
                where.append(" WHERE ");
                where.append(baseCondition);
                joinCondition.setCondition(where.toString());
            }
        }
        else if (manager instanceof ResourceTaskAssignmentManager) {
            if (ContextUtil.SCOPE_CONTEXT.equalsIgnoreCase(contextName)) {
                // Selects resource assignment rows whose ELEMENT_ID equals the ELEMENT_ID of a
                // selected TMT_CRI row.
                joinCondition = JoinCondition.createSubSelect("RESOURCE_ASSIGNMENTS.ELEMENT_ID",
                        "TMT_CRI.ELEMENT_ID", "TMT_CRI", baseCondition.toString());
            }
        }
        else {
            // Any other manager type is reported through ExceptionUtil with the JOIN kind; if that
            // call returns normally, null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Returns join condition of this table with table from <code>manager</code>. This table and
     * table from the given manager must have same primary types.
     * 
     * @param manager
     *            RPMObjectManager object
     * @param condition
     *            sub table join condition
     * @param level
     *            the level of requested sub table
     * @param containerName
     *            the name of the current pivot window container
     * @param contextName
     *            the name of context
     * @return join condition
     * @throws RPMException
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
            int level, String containerName, String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // Works in the opposite direction to getJoinCondition: it selects rows whose ELEMENT_ID is
        // the PARENT_ID of an element passing getFilter and the optional condition, which gives
        // the parents rather than the children.
        if (manager instanceof ScopeManager) {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_CRI.ELEMENT_ID");
            where.append(" IN ");
            where.append("(SELECT ");
            where.append("TMT_CRI.PARENT_ID");
            where.append(" FROM ");
            where.append(getTableName());
            where.append(" WHERE ");
            where.append(getFilter());

            // A null condition leaves only the base filter; a non-null one is ANDed in verbatim,
            // so it must be valid SQL over TMT_CRI.
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setCondition(where.toString());
        }
        else {
            // Any other manager is reported with the SUB_TABLE_JOIN kind, and null is returned if
            // that call does not throw.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }
}
