/*
 * Persists Portfolio containers in the TMT_PORTFOLIOS table and relates them to child portfolios
 * and to work-breakdown projects. A static initializer registers this manager with
 * RPMManagerFactory for the Portfolio class and joins the column list used for selects. Rows are
 * read by decodeRow and decodeRelatedFields, and loadRelatedObjects then fills in the parent,
 * sub-portfolios and projects that the scope asks for. Writes go through stored procedures:
 * createObject inserts and then links to a parent, updateObject renames and then saves children,
 * and doDelete removes children before the portfolio itself. The join-condition methods supply the
 * SQL fragments that nest PortfoliosManager, WbsManager and WbsModuleManager queries in one
 * another, and the two loadWithSecurity overloads rewrite a select to restrict it by the current
 * user.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.PreparedStatementHelper;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;

/**
 * Each column has three constants: an ID equal to its 1-based position in FIELD_NAMES, a
 * java.sql.Types code and its qualified column name. Because the IDs match those positions,
 * decodeRow, getContainerType and decodeRelatedFields pass them straight to ResultSet getters;
 * that holds as long as the select lists ALL_FIELDS in this order.
 */
public class PortfoliosManager extends AbstractRPMObjectManager {
    /* mapping of property names to table field names */

    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * Holds the container class names this manager serves. It is filled once in the static block,
     * which registers each name with RPMManagerFactory so that the Portfolio class name maps to
     * PortfoliosManager.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * @property.dbColumnId=1
     */
    public final static int ID_LEVEL_ID = 1;

    public final static int TYPE_LEVEL_ID = Types.INTEGER;

    public final static String NAME_LEVEL_ID = "TMT_PORTFOLIOS.LEVEL_ID";

    /**
     * @property.dbColumnId=2
     */
    public final static int ID_TYPE_ID = 2;

    public final static int TYPE_TYPE_ID = Types.INTEGER;

    public final static String NAME_TYPE_ID = "TMT_PORTFOLIOS.TYPE_ID";

    /**
     * @property.dbColumnId=3
     */
    public final static int ID_MAX_RANK = 3;

    public final static int TYPE_MAX_RANK = Types.INTEGER;

    public final static String NAME_MAX_RANK = "TMT_PORTFOLIOS.MAX_RANK";

    /**
     * @property.dbColumnId=4
     */
    public final static int ID_CHILD_COUNT = 4;

    public final static int TYPE_CHILD_COUNT = Types.INTEGER;

    public final static String NAME_CHILD_COUNT = "TMT_PORTFOLIOS.CHILD_COUNT";

    /**
     * @property.dbColumnId=5
     */
    public final static int ID_DELETED_COUNT = 5;

    public final static int TYPE_DELETED_COUNT = Types.INTEGER;

    public final static String NAME_DELETED_COUNT = "TMT_PORTFOLIOS.DELETED_COUNT";

    /**
     * @property.dbColumnId=6
     */
    public final static int ID_PARENT_ID = 6;

    /**
     * Parent and element IDs are character keys, so they are read with getString and compared as
     * strings, as in loadRelatedObjects.
     */
    public final static int TYPE_PARENT_ID = Types.CHAR;

    public final static String NAME_PARENT_ID = "TMT_PORTFOLIOS.PARENT_ID";

    /**
     * @property.dbColumnId=7
     */
    public final static int ID_ELEMENT_ID = 7;

    public final static int TYPE_ELEMENT_ID = Types.CHAR;

    public final static String NAME_ELEMENT_ID = "TMT_PORTFOLIOS.ELEMENT_ID";

    /**
     * The PROPERTY_ values equal the keys put into FIELDPROPERTYMAP, which links the ID and NAME
     * properties to their columns.
     */
    public final static String PROPERTY_ELEMENT_ID = "ID";

    /**
     * @property.dbColumnId=8
     */
    public final static int ID_ELEMENT_NAME = 8;

    public final static int TYPE_ELEMENT_NAME = Types.VARCHAR;

    public final static String NAME_ELEMENT_NAME = "TMT_PORTFOLIOS.ELEMENT_NAME";

    public final static String PROPERTY_ELEMENT_NAME = "NAME";

    /**
     * @property.dbColumnId=9
     */
    public final static int ID_RESOURCE_ID = 9;

    public final static int TYPE_RESOURCE_ID = Types.CHAR;

    public final static String NAME_RESOURCE_ID = "TMT_PORTFOLIOS.RESOURCE_ID";

    /**
     * @property.dbColumnId=10
     */
    public final static int ID_REC_STATUS = 10;

    public final static int TYPE_REC_STATUS = Types.CHAR;

    public final static String NAME_REC_STATUS = "TMT_PORTFOLIOS.REC_STATUS";

    /**
     * @property.dbColumnId=11
     */
    public final static int ID_RANK = 11;

    public final static int TYPE_RANK = Types.VARCHAR;

    public final static String NAME_RANK = "TMT_PORTFOLIOS.RANK";

    /**
     * The same table name is used in every JoinCondition and sub-select below, including the
     * self-joins between parent and child portfolios.
     */
    public final static String TABLE_NAME = "TMT_PORTFOLIOS";

    /**
     * Contains all fields for this mapping.
     */
    private static final String[] FIELD_NAMES = new String[] {

            NAME_LEVEL_ID,

            NAME_TYPE_ID,

            NAME_MAX_RANK,

            NAME_CHILD_COUNT,

            NAME_DELETED_COUNT,

            NAME_PARENT_ID, NAME_ELEMENT_ID, NAME_ELEMENT_NAME,

            NAME_RESOURCE_ID,

            NAME_REC_STATUS, NAME_RANK

    };

    /**
     * Final, so the static block must assign it; it holds FIELD_NAMES joined once instead of on
     * every call.
     */
    private static final String ALL_FIELDS;

    static {
        // Only Portfolio is added, so CONTAINERS holds one entry and the loop below registers it
        // once.
        CONTAINERS.add(Portfolio.class
                .getName());

        String[] objs = new String[CONTAINERS.size()];

        CONTAINERS.toArray(objs);

        for (int i = 0; i < objs.length; i++) {

            RPMManagerFactory.getInstance().addContainerToMap(
                    objs[i],
                    PortfoliosManager.class);
        }

        // Only the ID and NAME properties have a column entry; other property names find nothing
        // in this map.
        FIELDPROPERTYMAP.put("ID", NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put("NAME", NAME_ELEMENT_NAME);

        // Starts with the first name and puts a comma before each later one, giving
        // TMT_PORTFOLIOS.LEVEL_ID,TMT_PORTFOLIOS.TYPE_ID,… with no trailing comma.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    public PortfoliosManager() {
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    protected String[] getFieldsNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the string prebuilt in the static block.
     */
    protected String getAllFields() {
        return ALL_FIELDS;
    }

    public String getPrimaryKey() {
        return NAME_ELEMENT_ID;
    }

    /**
     * Extracts the container type (e.g.: Risk, Issue, etc) out of the current result set.
     * 
     * @param resultSet
     *            the result set
     * @return compute the container type
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {

        // extract container type
        int typeId = resultSet.getInt(ID_TYPE_ID);

        // Returns the raw TYPE_ID column value, boxed; a SQL NULL comes back from getInt as 0.
        return new Integer(typeId);
    }

    /**
     * The same static map is returned to every instance, so a change made through it is seen by
     * all of them.
     */
    protected HashMap getPropertiesMap() {
        return FIELDPROPERTYMAP;
    }

    /**
     * Always builds a Portfolio. The switch only checks the type ID: any value other than the
     * portfolio one is passed to ExceptionUtil.handleUnsupportedTypeId, and if that returns, the
     * same Portfolio is still returned.
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        RPMObject obj = new Portfolio();

        switch (typeId) {
            // portfolio type id
            case 64:
                break;

            default:
                ExceptionUtil.handleUnsupportedTypeId(this, typeId);
                break;
        }
        return obj;
    }

    /**
     * Goes by the object's type ID rather than its class, so a Portfolio whose type ID is not 64
     * is not treated as a portfolio by createObject, updateChildren or loadRelatedObjects.
     */
    private boolean isPortfolio(RPMObject rpmObject) {

        // 64 is the portfolio type id
        return rpmObject.retrieveTypeID().intValue() == 64;
    }

    /**
     * Class test used to route children: GenericProject instances are saved by WbsManager, and
     * everything else by this manager.
     */
    private boolean isGenericProject(RPMObject rpmObject) {
        return rpmObject instanceof GenericProject;
    }

    /**
     * Create the DTO in the data store.
     * 
     * @throws RPMException
     *             error
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        // Objects without the portfolio type ID are skipped without error. The insert procedure's
        // result becomes the new ID, and SP_M_WBS then reads that ID as its child argument, so
        // linking must follow the insert. A portfolio without a parent is inserted but not linked.
        if (isPortfolio(rpmObject)) {
            rpmObject.setID(SP_I_WBS(rpmObject, messageContext));
            if (rpmObject.getParent() != null) {
                SP_M_WBS(rpmObject, messageContext);
            }
        }
    }

    /**
     * Decode a row of a result set into an object.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Only ID, name and type ID are decoded here; the parent column is read separately by
        // decodeRelatedFields.
        Portfolio temp = (Portfolio) rpmObject;

        temp.setID(rs.getString(ID_ELEMENT_ID));

        String name = rs.getString(ID_ELEMENT_NAME);

        // Trims surrounding blanks; a SQL NULL name stays null.
        if (name != null) {
            name = name.trim();
        }

        // In delta mode the values go through the delta setters; otherwise they go through setName
        // and assignTypeID.
        if (isDelta) {
            temp.deltaName(name);
            temp.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        }
        else {
            temp.setName(name);
            temp.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
        }

        return rpmObject;
    }

    /**
     * Delete this object from the data store using the security setting from the messageContext.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // A null object is a no-op.
        if (rpmObject != null) {
            Portfolio portfolio = (Portfolio) rpmObject;

            // Children are removed before the portfolio itself. The first exception from a child
            // is kept until the others are tried, so one failing child does not stop the others.
            Exception failure = null;
            // Only children already attached to the object are deleted. Nothing is loaded from the
            // database here, so a portfolio whose child arrays were never filled passes nothing to
            // the loops below.
            Portfolio[] subPorfolios = portfolio.getPortfolios();

            if (subPorfolios != null) {
                for (int i = 0; i < subPorfolios.length; i++) {
                    try {
                        // Sub-portfolios go through the public delete entry point, not through
                        // doDelete directly.
                        delete(subPorfolios[i], messageContext);
                    }
                    catch (Exception e) {
                        if (failure == null) {
                            failure = e;
                        }
                    }
                }
            }

            GenericProject[] genericProjects = portfolio.getProjects();

            if (genericProjects != null) {

                // Projects are handed to the WbsManager registered for Project and deleted through
                // its doDelete.
                WbsManager wbsManager = (WbsManager) getManagerInstance(Project.class
                        .getName());
                for (int i = 0; i < genericProjects.length; i++) {

                    try {
                        wbsManager.doDelete(genericProjects[i], messageContext);
                    }
                    catch (Exception e) {
                        if (failure == null) {
                            failure = e;
                        }
                    }
                }
            }

            // A child's failure is thrown once the others are tried, before the stored procedure runs.
            if (failure instanceof RPMException) {
                throw (RPMException) failure;
            } else if (failure instanceof SQLException) {
                throw (SQLException) failure;
            } else if (failure instanceof ParseException) {
                throw (ParseException) failure;
            } else if (failure != null) {
                throw (RuntimeException) failure;
            }
            // Reached only when every child was deleted, since any recorded failure was thrown
            // above.
            SP_D_WBS(rpmObject, messageContext);
        }
    }

    /**
     * Append the foreign key condition that will join PortfoliosManager to manager. Implementing this method is necessary
     * only for certain DTOs.
     * 
     * @param manager
     *            manager to be joined to
     * @param extraWhere
     *            extra conditions
     * @param contextName
     *            nested table context
     * @throws RPMException
     *             error
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
            String extraWhere,
            String contextName)
            throws RPMException {

        // Stays null only when the manager matches no branch and handleUnsupportedJoinCondition
        // returns without throwing.
        JoinCondition joinCondition = null;

        // Child portfolios of a portfolio are rows of the portfolio type whose PARENT_ID is tied
        // by a sub-select to the row whose ELEMENT_ID is the ? parameter; loadPortfolios supplies
        // the parent's ID as the key value.
        if (manager instanceof PortfoliosManager) {
            joinCondition = new JoinCondition(TABLE_NAME);

            // 64 is the portfolio type id
            joinCondition.appendEqual(NAME_TYPE_ID,
                    64);

            joinCondition.appendSubSelect(NAME_PARENT_ID,
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    NAME_ELEMENT_ID + "=?");
        }
        else if (manager instanceof WbsManager) {

            // Builds the same sub-select on this table as the portfolio branch, but with the
            // ELEMENT_ID and PARENT_ID arguments swapped, and without the type restriction.
            joinCondition = new JoinCondition(TABLE_NAME);

            joinCondition.appendSubSelect(
                    NAME_ELEMENT_ID,
                    NAME_PARENT_ID,
                    TABLE_NAME,
                    NAME_ELEMENT_ID
                            + "=?");
        }
        else if (manager instanceof WbsModuleManager) {

            // Modules are matched on LEVEL_ID equal to 1 plus whatever extra condition the caller
            // passes; no ? placeholder is added in this branch.
            joinCondition = new JoinCondition(TABLE_NAME);

            joinCondition.appendEqual(NAME_LEVEL_ID,
                    1);

            joinCondition.appendCondition(extraWhere);
        }
        else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Append the join condition that will join PortfoliosManager to manager.
     * 
     * @param manager
     *            manager to be joined to
     * @param container
     *            container providing search criteria
     * @param contextName
     *            nested table context
     * @throws RPMException
     *             error
     */
    public JoinCondition getJoinCondition(RPMObjectManager manager,
            XPathContainer container,
            String contextName)
            throws RPMException {
        // With no manager this is the top-level query: the base filter, plus a type restriction
        // when the container carries a type ID.
        JoinCondition joinCondition = null;

        if (manager == null) {
            joinCondition = new JoinCondition(TABLE_NAME);
            appendFinalCondition(joinCondition, container);
        }
        else if (manager instanceof PortfoliosManager) {
            // The portfolio branch passes a null extra condition, so the sub-select is unfiltered.
            joinCondition = JoinCondition.createSubSelect(NAME_PARENT_ID,
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    null);
        }
        else if (manager instanceof WbsManager) {
            // The WBS branch chains two sub-selects over this table, joined by appendWhere. The
            // second is built like the portfolio branch above.
            joinCondition = JoinCondition.createSubSelect("TMT_WBS.ELEMENT_ID",
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    null);
            joinCondition.appendWhere();
            joinCondition.appendSubSelect(NAME_PARENT_ID,
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    null);
        }
        else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    public JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
            XPathContainer container,
            String contextName)
            throws RPMException {
        // The WBS branch is built exactly as in getJoinCondition. The portfolio branch swaps the
        // ELEMENT_ID and PARENT_ID arguments relative to that method.
        JoinCondition joinCondition = null;

        if (manager instanceof WbsManager) {
            joinCondition = JoinCondition.createSubSelect("TMT_WBS.ELEMENT_ID",
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    null);
            joinCondition.appendWhere();
            joinCondition.appendSubSelect(NAME_PARENT_ID,
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    null);
        }
        else if (manager instanceof PortfoliosManager) {
            joinCondition = JoinCondition.createSubSelect(NAME_ELEMENT_ID,
                    NAME_PARENT_ID,
                    TABLE_NAME,
                    null);
        }
        else {
            ExceptionUtil.handleUnsupportedJoinCondition(this,
                    manager,
                    ExceptionUtil.SUB_TABLE_JOIN);
        }
        return joinCondition;
    }

    private void appendFinalCondition(JoinCondition joinCondition, XPathContainer container) {

        // Both branches end with the same base filter. A container type ID only adds a TYPE_ID
        // equality in front of it, so a container typed as a portfolio gets TYPE_ID equal to 64
        // plus the filter.
        if (container.getTypeId() == null) {
            joinCondition.appendCondition(getFilter());

        }
        else {
            joinCondition.appendEqual(NAME_TYPE_ID, container.getTypeId());
            joinCondition.appendCondition(getFilter());
        }
    }

    /**
     * Produces ELEMENT_ID IS NOT NULL AND PARENT_ID IS NOT NULL AND REC_STATUS != 'D', all
     * qualified with TMT_PORTFOLIOS. Rows without a parent, or with status D, are therefore left
     * out of top-level queries.
     */
    public String getFilter() {
        StringBuffer filter = new StringBuffer();

        filter.append(NAME_ELEMENT_ID);
        filter.append(" IS NOT NULL ");
        filter.append(" AND ");
        filter.append(NAME_PARENT_ID);
        filter.append(" IS NOT NULL ");
        filter.append(" AND ");
        filter.append(NAME_REC_STATUS);
        filter.append(" != 'D'");

        return filter.toString();
    }

    /**
     * Updates the object in the data store using the security setting from the messageContext.
     * 
     * @param rpmObject
     *            The dto to be updated.
     * @return The updated object.
     * @throws RPMException
     *             error
     */
    public RPMObject updateObject(RPMObject rpmObject,
            RPMObjectScope scope,
            MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        // Only a modified name is written, through SP_U_WBS_NAME; other property changes are not
        // stored here. Children are saved only when a scope is given, and that scope must be a
        // PortfolioScope or the cast fails.
        Portfolio temp = (Portfolio) rpmObject;

        if (temp.testNameModified()) {
            SP_U_WBS_NAME(temp, messageContext);
        }

        if (scope != null) {
            rpmObject = updateChildren(rpmObject, (PortfolioScope) scope, messageContext);
        }

        return rpmObject;
    }

    protected RPMObject updateChildren(RPMObject rpmObject,
            PortfolioScope scope,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // Each child kind is saved only when both its scope and its array are present. The saved
        // array replaces the old one with null entries dropped; if every entry is null, the
        // original array is kept unchanged.
        if (isPortfolio(rpmObject)) {
            Portfolio portfolio = (Portfolio) rpmObject;

            if (canSaveChildren(scope.getPortfolios(), portfolio.getPortfolios())) {
                Portfolio[] children = (Portfolio[]) saveChildren(portfolio,
                        portfolio.getPortfolios(),
                        scope.getPortfolios(),
                        messageContext);
                portfolio.setPortfolios(children);
            }

            GenericProject[] children = null;

            if (canSaveChildren(scope.getProjects(), portfolio.getProjects())) {
                children = (GenericProject[]) saveChildren(portfolio,
                        (portfolio).getProjects(),
                        scope.getProjects(),
                        messageContext);
                portfolio.setProjects(children);
            }
        }

        return rpmObject;
    }

    private boolean canSaveChildren(RPMObjectScope childrenScope, RPMObject[] children) {
        return (childrenScope != null && children != null);
    }

    /**
     * Projects get the portfolio set on them and are saved by the WbsManager registered for
     * Proposal. Other children get the parent set and are saved by this manager. In both cases the
     * link is set before the internalSave call, and each child uses the same children scope.
     */
    private RPMObject[] saveChildren(RPMObject parent,
            RPMObject[] children,
            RPMObjectScope childrenScope,
            MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ArrayList temp = new ArrayList();

        WbsManager wbsMgr = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(Proposal.class
                .getName());

        for (int i = 0; i < children.length; i++) {
            if (children[i] != null) {

                if (isGenericProject(children[i])) {

                    ((GenericProject) children[i]).setPortfolio((Portfolio) parent);

                    wbsMgr.internalSave(children[i], childrenScope, messageContext);

                }
                else {
                    children[i].setParent(parent);

                    internalSave(children[i], childrenScope, messageContext);

                }
                temp.add(children[i]);

            }

        }

        // The result array's runtime type comes from the first saved child, so toArray fills a
        // Portfolio[] or a GenericProject[] that the callers can cast. For example, four project
        // entries with one null give a GenericProject of length 3. With no non-null entries the
        // input array is returned as it is.
        if (temp.size() > 0) {

            children = instantiateChildrenArray((RPMObject) temp.get(0), temp.size());
            temp.toArray(children);
        }

        return children;
    }

    /**
     * Picks the array type from the first child: a Portfolio array when its type ID is the
     * portfolio one, otherwise a GenericProject array when it is that class, and null for anything
     * else.
     */
    private RPMObject[] instantiateChildrenArray(RPMObject child, int length) {

        if (isPortfolio(child)) {
            return new Portfolio[length];
        }
        else if (isGenericProject(child)) {
            return new GenericProject[length];
        }

        return null;
    }

    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
            RPMObjectScope rpmScope,
            MessageContext messageContext,
            FieldValueMap relatedFields,
            int index,
            boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // The scope must be a PortfolioScope. With a null scope nothing is loaded and the object
        // is returned unchanged.
        PortfolioScope scope = (PortfolioScope) rpmScope;

        if (scope != null) {

            if (scope.getParent() != null) {
                // The parent ID was stored for this row by decodeRelatedFields under ID_PARENT_ID,
                // and is read back with the same index.
                String oldParentId = (String) relatedFields.get(index, ID_PARENT_ID);
                RPMObject newParent = null;
                // In delta mode the stored parent ID becomes the old parent. If it differs from
                // the current parent, only a Portfolio keyed by that ID is loaded, with no scope.
                // If it matches, the current parent is loaded with the parent scope in delta mode.
                // A null stored ID records a null old parent.
                if (isDelta) {
                    newParent = rpmObject.getParent();
                    RPMObject oldParent = null;
                    if (oldParentId != null) {
                        oldParent = new Portfolio();
                        oldParent.setID(oldParentId);
                        if (newParent == null
                                || newParent.getID() == null
                                || !newParent.getID().equals(oldParentId)) {
                            oldParent = loadByPrimaryKey(oldParent,
                                    null,
                                    messageContext,
                                    false);
                        }
                        else {
                            oldParent = loadByPrimaryKey(newParent,
                                    scope.getParent(),
                                    messageContext,
                                    true);
                        }
                    }
                    rpmObject.deltaParent(oldParent);
                }
                else if (oldParentId != null) {
                    if (newParent == null) {
                        newParent = new Portfolio();
                        newParent.setID(oldParentId);
                        newParent = loadByPrimaryKey(newParent,
                                scope.getParent(),
                                messageContext,
                                false);
                    }
                    rpmObject.setParent(newParent);
                }
            }

            // Sub-portfolios and projects are loaded only for objects with the portfolio type ID,
            // and only for the child kinds the scope asks for.
            if (isPortfolio(rpmObject)) {
                Portfolio portfolio = (Portfolio) rpmObject;

                if (scope.getPortfolios() != null) {
                    loadPortfolios(portfolio,
                            (portfolio).getPortfolios(),
                            scope.getPortfolios(),
                            messageContext,
                            isDelta);
                }

                if (scope.getProjects() != null) {
                    // project, programme and proposal type ids
                    int[] types = { 1,
                            288,
                            154 };

                    loadGenericProjects(portfolio,
                            (portfolio).getProjects(),
                            scope.getProjects(),
                            messageContext,
                            types,
                            isDelta);
                }
            }
        }

        return rpmObject;
    }

    private void loadGenericProjects(Portfolio portfolio,
            GenericProject[] oldChildren,
            WorkElementScope scope,
            MessageContext messageContext,
            int[] typeIds,
            boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Projects are loaded through the WbsManager registered for Proposal. This manager is
        // passed as the related manager, and the portfolio's ID is the only key value.
        WbsManager wbsManager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(Proposal.class
                .getName());

        ArrayList temp = wbsManager.loadByForeignKey(oldChildren,
                scope,
                messageContext,
                this,
                new Object[] { portfolio.getID() },
                null,
                null,
                isDelta);

        // A null or empty result leaves the portfolio's projects untouched. Otherwise each loaded
        // project is pointed back to this portfolio before the array is stored.
        if (temp != null && !temp.isEmpty()) {
            GenericProject[] children = new GenericProject[temp.size()];

            temp.toArray(children);

            for (int i = 0; i < children.length; i++) {
                children[i].setPortfolio(portfolio);
            }

            (portfolio).setProjects(children);
        }
    }

    private void loadPortfolios(Portfolio portfolio,
            Portfolio[] oldChildren,
            RPMObjectScope scope,
            MessageContext messageContext,
            boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // Sub-portfolios are loaded through this same manager, with the portfolio's ID as the key
        // value.
        ArrayList temp = loadByForeignKey(oldChildren,
                scope,
                messageContext,
                this,
                new Object[] { portfolio.getID() },
                null,
                null,
                isDelta);

        // Unlike projects, an empty list still replaces the sub-portfolio array with one of length
        // zero; only a null result leaves it as it is.
        if (temp != null) {
            Portfolio[] children = new Portfolio[temp.size()];

            temp.toArray(children);

            for (int i = 0; i < children.length; i++) {
                children[i].setParent(portfolio);
            }

            (portfolio).setPortfolios(children);
        }
    }

    protected FieldValueMap decodeRelatedFields(ResultSet resultSet,
            FieldValueMap relatedFields,
            int index)
            throws RPMException, SQLException {

        // The parent ID is kept aside rather than set on the object, because loadRelatedObjects
        // needs the raw ID to decide how to load the parent.
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(index, ID_PARENT_ID, parentId);

        return relatedFields;
    }

    /**
     * Arguments are the name, the parent ID (null when there is no parent), the type ID and the
     * current user's ID. The procedure's result is returned, and createObject uses it as the new
     * element ID.
     */
    private String SP_I_WBS(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {

        String name = "SP_I_WBS";

        Object[] args = new Object[4];

        args[0] = ((Portfolio) rpmObject).getName();

        if (rpmObject.getParent() != null) {
            args[1] = rpmObject.getParent().getID();
        }

        args[2] = rpmObject.retrieveTypeID();

        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }

    /**
     * Links the inserted portfolio under its parent. The parent is read without a null check, so
     * callers test getParent first, as createObject does; the last argument is the current user's
     * ID.
     */
    private void SP_M_WBS(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {

        String name = "SP_M_WBS";

        Object[] args = new Object[4];

        args[0] = rpmObject.getParent().getID();

        args[1] = ((Portfolio) rpmObject).getID();

        // local node type
        args[2] = new Integer(6);

        args[3] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Without a parent, the second argument is the trimmed current user ID instead. The fourth
     * argument is also the trimmed user ID, and it is left null when getUser returns null.
     */
    private void SP_D_WBS(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {

        String name = "SP_D_WBS";

        Object[] args = new Object[4];

        args[0] = rpmObject.getID();

        if (rpmObject.getParent() != null) {
            args[1] = rpmObject.getParent().getID();
        }
        else {
            args[1] = getUser(messageContext).getID().trim();
        }

        args[2] = "X";

        if (getUser(messageContext) != null) {
            args[3] = getUser(messageContext).getID().trim();
        }

        executeProcedure(messageContext, name, args);
    }

    /**
     * Returns the procedure's result, which updateObject does not use.
     */
    private String SP_U_WBS_NAME(Portfolio portfolio, MessageContext messageContext)
            throws SQLException, RPMException {

        String elementId = null;

        String name = "SP_U_WBS_NAME";

        Object[] args = new Object[3];

        args[0] = portfolio.getID();

        args[1] = portfolio.getName();

        args[2] = getUser(messageContext).getID();

        elementId = executeProcedure(messageContext, name, args);

        return elementId;
    }

    /**
     * Cuts the query at the first WITH UR, adds an equality of PARENT_ID to the current user's ID,
     * and then appends WITH UR again, even if the query had none. The given statement ps is run
     * with the rewritten text and the argument values.
     */
    protected Object loadWithSecurity(MessageContext messageContext,
            Connection c,
            PreparedStatement ps,
            String selectStmtStr,
            Object[] argValues,
            String contextName)
            throws SQLException, RPMException {
        SqlBuffer newSelect = new SqlBuffer();

        // remove UR from the query
        int indexOf = selectStmtStr.indexOf("WITH UR");

        // Everything from WITH UR onward is dropped, not only the clause itself.
        if (indexOf != -1) {
            newSelect.append(selectStmtStr.substring(0, indexOf));
        }
        else {
            newSelect = new SqlBuffer(selectStmtStr);
        }

        Resource currentUser = (Resource) messageContext.getUser();
        newSelect.appendEqual(NAME_PARENT_ID, currentUser.getID());
        newSelect.append(" WITH UR");
        ResultSet rs = ManagerUtil.executeSqlQuery(messageContext, ps, newSelect.toString(),
                argValues);

        return rs;
    }

    /**
     * Restricts the query with a sub-select over this table and closes a parenthesis. WITH UR is
     * put back only if the query had it. Unlike the other overload, this one builds its own
     * prepared statement from the connection, giving the argument values to
     * createPreparedStatement and passing null to executeSqlQuery.
     */
    protected Object loadWithSecurity(MessageContext messageContext,
            Connection c,
            String selectStmtStr,
            Object[] argValues,
            String contextName)
            throws SQLException, RPMException {
        SqlBuffer newSelect = new SqlBuffer();

        // remove UR from the query
        int indexOf = selectStmtStr.indexOf("WITH UR");

        if (indexOf != -1) {
            newSelect.append(selectStmtStr.substring(0, indexOf));
        }
        else {
            newSelect = new SqlBuffer(selectStmtStr);
        }

        Resource currentUser = (Resource) messageContext.getUser();

        StringBuffer subCondition = new StringBuffer();

        // The sub-select looks for the current user's own row that is not marked D and has the
        // node group type.
        subCondition.append(NAME_ELEMENT_ID + "= '" + currentUser.getID() + "'");
        subCondition.append(" AND ");
        subCondition.append(NAME_REC_STATUS + " != 'D'");
        subCondition.append(" AND ");
        // node group type id
        subCondition.append(NAME_TYPE_ID + "=" + 13);

        // Pairs substr(RANK, 1, 8), the first eight characters of each row's rank, with the RANK
        // column selected from those group rows; a 12-character rank, for example, contributes
        // only its first 8 characters.
        newSelect.appendSubSelect("substr(" + NAME_RANK + ", 1, 8)",
                NAME_RANK,
                getTableName(),
                subCondition.toString());

        newSelect.appendCloseParenthesis();

        if (indexOf != -1) {
            newSelect.append(" WITH UR");
        }

        PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext,
                c);

        PreparedStatement ps = preparedStatementHelper.createPreparedStatement(newSelect.toString(),
                argValues,
                null,
                useDBStatementsForLOBS);

        ResultSet rs = ManagerUtil.executeSqlQuery(messageContext, ps, newSelect.toString(), null);

        return rs;
    }

}
