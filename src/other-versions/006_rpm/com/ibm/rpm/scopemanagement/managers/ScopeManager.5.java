package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.ScheduleDateUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeScheduleDate;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.managers.WbsManager;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * This is a data manager class for ScopeElement objects.
 *
 */
public class ScopeManager extends AbstractRPMObjectManager {

    /**
     * Builds the join used to load scope elements under a parent of the given manager type. For a
     * manager type not handled here the result is null.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String relationCondition, String contextName)
            throws RPMException {
        JoinCondition join = null;

        if (manager instanceof ScopeManager) {
            join = new JoinCondition("TMT_CRI");
            // For a scope element parent, TMT_CRI.PARENT_ID is restricted through a sub-select of
            // ELEMENT_ID from TMT_CRI with the parent ID bound as the parameter. The relation
            // condition is then added to that join.
            join.appendSubSelect("TMT_CRI.PARENT_ID", "TMT_CRI.ELEMENT_ID", "TMT_CRI",
                    "TMT_CRI.ELEMENT_ID=?");
            join.appendCondition(relationCondition);
        } else {
            // For the module manager the relation condition is used as is, on this manager's
            // table.
            if (manager instanceof ScopeManagementModuleManager) {
                join = new JoinCondition();
                join.setCondition(relationCondition);
                join.setTableName(getTableName());
            } else {
                if (manager instanceof WbsManager) {
                    StringBuffer condition = new StringBuffer();

                    condition.append("TMT_CRI.PROJECT_ID");
                    condition.append(" = ?");
                    // Only rows with TYPE_ID 64 are joined to a WBS parent; the project ID is the
                    // bound parameter.
                    condition.append(" AND TMT_CRI.TYPE_ID = 64");

                    join = new JoinCondition();

                    // The extra condition is appended only when it is non-empty, so a null or ""
                    // relation condition never leaves a dangling AND.
                    if ((relationCondition != null) && (relationCondition.length() > 0)) {
                        // add additional condition
                        condition.append(" AND ").append(relationCondition);
                    }

                    join.setTableName(getTableName());
                    join.setCondition(condition.toString());
                }
            }
        }

        return join;
    }

    /**
     * Resolves the context name of the object through ContextUtil.
     */
    private String getContextName(RPMObject obj)
            throws RPMException {
        return ContextUtil.getInstance().getContextName(obj);
    }

    /**
     * Load the related objects that are requested by the scope object
     * @param object object that is loaded
     * @param scope specifies which related objects should be loaded
     * @param ctx MessageContext
     * @param relatedFields fields related to the object
     * @param row used to specify row in data coming from result set
     * @param newScope specifies if DELTA must be called for the related objects
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject loadRelatedObjects(RPMObject object, RPMObjectScope scope, MessageContext ctx,
            FieldValueMap relatedFields, int row, boolean newScope) throws RPMException, SQLException,
            ParseException {
        // A null scope loads nothing related, and the object is returned unchanged.
        if (scope != null) {
            ScopeElementScope elementScope = (ScopeElementScope) scope;

            if (elementScope.getParent() != null) {
                // Column 6 of relatedFields holds the parent ID and column 7 holds the parent
                // type.
                String parentId = (String) relatedFields.get(row, 6);
                Integer parentTypeId = (Integer) relatedFields.get(row, 7);

                RPMObject parent = null;

                if (newScope) {
                    // it is loading new object instance because of new scope -
                    // DELTA for parent must be called

                    parent = object.getParent();

                    RPMObject data = null;

                    // Parents with type 154 or 145 are never loaded as ScopeElements. Under a new
                    // scope such an element gets deltaParent(null); from the cache its parent is
                    // left untouched.
                    if ((parentId != null) && (parentTypeId.intValue() != 154)
                            && (parentTypeId.intValue() != 145)) {
                        data = new ScopeElement();
                        data.setID(parentId);

                        // When the current parent already has this ID, the existing instance is
                        // reloaded with the parent scope so the delta applies to it. Otherwise a
                        // fresh element is loaded with no scope and without delta.
                        if ((parent != null) && (parent.getID() != null) && (parent.getID().equals(parentId))) {
                            data = this.loadByPrimaryKey(parent, elementScope.getParent(), ctx, true);
                        } else {
                            data = this.loadByPrimaryKey(data, null, ctx, false);
                        }
                    }

                    object.deltaParent(data);
                } else {
                    // it is copying data from cached object (no scope changes)

                    if ((parentId != null) && (parentTypeId.intValue() != 154)
                            && (parentTypeId.intValue() != 145)) {
                        // get parent object from context cache
                        parent = ctx.getContainerInCache(this, parentId);

                        if (parent == null) {
                            parent = new ScopeElement();
                            parent.setID(parentId);
                            parent = this.loadByPrimaryKey(parent, elementScope.getParent(), ctx, false);
                        }

                        object.setParent(parent);
                    }
                }
            }

            ScopeElement element = (ScopeElement) object;

            // Children are loaded only for AggregateScope elements, and only when the scope asks
            // for them.
            if ((elementScope.getChildren() != null) && (element instanceof AggregateScope)) {
                AggregateScope aggObj = (AggregateScope) element;
                this.loadScopeElements(aggObj, elementScope.getChildren(), ctx, newScope);
            }

            loadScopeScheduleDates(element, elementScope, ctx, newScope);
            loadApprovedCostBenefits(element, elementScope, ctx, newScope, relatedFields, row);
            loadAttributeAssignment(element, elementScope, ctx, newScope);
            loadAsset(element, elementScope, ctx, newScope, relatedFields, row);
            loadAssetCode(element, elementScope, ctx, newScope, relatedFields, row);
            loadClientCostCenter(element, elementScope, ctx, newScope, relatedFields, row);
            loadDuplicates(element, elementScope, ctx, newScope, relatedFields, row);
            loadFinancialAssignments(element, elementScope, ctx, newScope);
            loadImpact(element, elementScope, ctx, newScope, relatedFields, row);
            loadMitigationFactors(element, elementScope, ctx, newScope);
            loadOrderOfMagnitudeCostBenefits(element, elementScope, ctx, newScope, relatedFields, row);
            loadResourceTaskAssignments(element, elementScope, ctx, newScope);
            loadRiskMatrix(element, elementScope, ctx, newScope, relatedFields, row);
            loadRtfAssignments(element, elementScope, ctx, newScope);
            loadStatusUpdate(element, elementScope, ctx, newScope);
            loadScorecardAssignment(element, elementScope, ctx, newScope);
            loadState(object, elementScope, ctx, relatedFields, row, newScope);
            loadWBSFinancials(element, elementScope, ctx, newScope);
            loadWorkElement(element, elementScope, ctx, relatedFields, row, newScope);
            loadWorkSheetFinancials(element, elementScope, ctx, newScope);
            loadProject(element, elementScope, ctx, relatedFields, row, newScope);

            // Document folders are loaded only for AbstractScope elements.
            if (object instanceof AbstractScope) {
                AbstractScope obj = (AbstractScope) object;
                loadDocumentFolder(obj, elementScope, ctx, newScope);
            }

            // After loading custom field assignments, the element's context name is passed on to
            // them.
            if (elementScope.isCustomFieldAssignments()) {
                element.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields(this, element
                        .getCustomFieldAssignments(), element, ctx, newScope));
                this.propagateContextName(element, element.getCustomFieldAssignments());
            }
        }

        return object;
    }

    /**
     * Load Project from database.
     * @param element ScopeElement specifies which objects has to be updated
     * @param root scope
     * @param relatedFields FieldValueMap contains objects with additional
     *                      information (contains Project ID)
     * @param row int specifies the row in FieldValueMap
     * @param newScope boolean specifies if DELTA must be called for object
     *                         (its for new scope)
     * @param ctx MessageContext
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadProject(ScopeElement element, ScopeElementScope root,
            MessageContext ctx,
            FieldValueMap relatedFields,
            int row,
            boolean newScope) throws RPMException, ParseException, SQLException {
        if ((root != null) && (root.getProject() != null)) {

            // Column 5 holds the project ID; loadDuplicates uses the same column to bind its
            // project parameter.
            String projectId = (String) relatedFields.get(row, 5);

            GenericProject project = null;
            WbsManager wbsManager = (WbsManager) this.getManagerInstance(GenericProject.class);

            if (newScope) {
                // it is loading new object instance because of new scope -
                // DELTA for Project must be called

                project = element.getProject();

                GenericProject data = null;

                if (projectId != null) {
                    data = new GenericProject();
                    data.setID(projectId);

                    // The existing project instance is reused when IDs match so the delta lands on
                    // it; otherwise a fresh GenericProject is loaded.
                    if ((project != null) && (project.getID() != null) && (project.getID().equals(projectId))) {
                        data = (GenericProject) wbsManager.loadByPrimaryKey(project, root.getProject(), ctx, true);
                    } else {
                        data = (GenericProject) wbsManager.loadByPrimaryKey(data, root.getProject(), ctx, false);
                    }
                }

                // Under a new scope a null project ID results in deltaProject(null); from the
                // cache a null ID leaves the project untouched.
                element.deltaProject(data);
            } else {
                if (projectId != null) {
                    // get project from context cache

                    project = (GenericProject) ctx.getContainerInCache(this, projectId);

                    if (project == null) {
                        // On a cache miss a Project instance is created and loaded through the WBS
                        // manager.
                        project = new Project();
                        project.setID(projectId);
                        project = (GenericProject) wbsManager.loadByPrimaryKey(project, root.getProject(), ctx, false);
                    }

                    element.setProject(project);
                }
            }
        }
    }

    /**
     * Loads the ScopeScheduleDate object(s) for this ScopeElement.
     * @param object ScopeElement specifies which objects has to be updated
     * @param scopeElementScope ScopeElementScope specifies which object is loaded
     * @param ctx MessageContext
     * @param newScope boolean specifies if DELTA must be called for object (its for new scope)
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadScopeScheduleDates(ScopeElement object, ScopeElementScope scopeElementScope,
            MessageContext ctx, boolean newScope) throws RPMException, SQLException, ParseException {
        if (scopeElementScope.isScheduleDates()) {
            RPMObjectManager dateMgr = this.getManagerInstance(ScopeScheduleDate.class.getName());

            // The proposed date applies only to aggregate scopes; the approved date below applies
            // to every AbstractScope.
            if (object instanceof AbstractAggregateScope) {
                AbstractAggregateScope aggScope = (AbstractAggregateScope) object;

                ScopeScheduleDate proposed = aggScope.getProposedDate();

                if (proposed == null) {
                    // The existing date object is reused when present, so a delta under a new
                    // scope applies to it.
                    proposed = new ScopeScheduleDate();
                }

                // The proposed and approved dates share the element's ID. The context name is what
                // tells the date manager which of the two to load.
                proposed.setID(object.getID());
                proposed.setContextName(ScopeScheduleDate.PROPOSED);

                proposed = (ScopeScheduleDate) dateMgr.loadByPrimaryKey(proposed, null, ctx, newScope);

                // A date that loads empty is stored as null rather than as an empty container, the
                // same as for the approved date below.
                if (ScheduleDateUtil.isEmpty(proposed)) {
                    proposed = null;
                }

                aggScope.setProposedDate(proposed);
            }

            if (object instanceof AbstractScope) {
                AbstractScope aggScope = (AbstractScope) object;

                ScopeScheduleDate approved = aggScope.getApprovedDate();

                if (approved == null) {
                    approved = new ScopeScheduleDate();
                }

                approved.setID(object.getID());
                approved.setContextName(ScopeScheduleDate.APPROVED);

                approved = (ScopeScheduleDate) dateMgr.loadByPrimaryKey(approved, null, ctx, newScope);

                if (!ScheduleDateUtil.isEmpty(approved)) {
                    aggScope.setApprovedDate(approved);
                } else {
                    // don't create empty ScopeScheduleDate object
                    aggScope.setApprovedDate(null);
                }
            }
        }
    }

    /**
     * Load ApprovedCostBenefits from set
     * @param element object
     * @param root scope
     * @param relatedFields all requested related fields
     * @param row on which row we can find our data in relatedFields
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadApprovedCostBenefits(ScopeElement element, ScopeElementScope root,
            MessageContext ctx, boolean newScope, FieldValueMap relatedFields, int row)
            throws RPMException, SQLException, ParseException {

        // Approved cost benefits exist only on requests, actions and requirements. They are
        // rebuilt from row columns and are not loaded through a manager.
        if (((element instanceof AbstractRequest) || (element instanceof Action) || (element instanceof Requirement))
                && root.isApprovedCostBenefits()) {
            ApprovedCostBenefits item = new ApprovedCostBenefits();

            item.setScheduleImpactInDays((Integer) relatedFields.get(row, 209));
            item.setCost((Double) relatedFields.get(row, 46));
            item.setBillableRevenue((Double) relatedFields.get(row, 198));
            item.setNonBillableBenefits((Double) relatedFields.get(row, 199));

            Integer workInMinutes = (Integer) relatedFields.get(row, 168);
            // Work is stored in minutes and converted with integer division, so the fraction is
            // dropped. For example, 150 minutes gives 2 hours and 59 minutes gives 0.
            workInMinutes = Integer.valueOf(workInMinutes.intValue() / 60);
            item.setWorkInHours(workInMinutes);

            // A new scope applies the values as a delta; otherwise they replace the current value.
            // The type checks follow the same order as the guard above.
            if (newScope) {
                if (element instanceof AbstractRequest) {
                    ((AbstractRequest) element).deltaApprovedCostBenefits(item);

                } else if (element instanceof Action) {
                    ((Action) element).deltaApprovedCostBenefits(item);

                } else if (element instanceof Requirement) {
                    ((Requirement) element).deltaApprovedCostBenefits(item);
                }
            } else {
                if (element instanceof AbstractRequest) {
                    ((AbstractRequest) element).setApprovedCostBenefits(item);

                } else if (element instanceof Action) {
                    ((Action) element).setApprovedCostBenefits(item);

                } else if (element instanceof Requirement) {
                    ((Requirement) element).setApprovedCostBenefits(item);
                }
            }
        }
    }

    /**
     * Loads the Asset object of this AbstractScope object.
     * @param element AbstractScope specifies which object has to be updated
     * @param root scope
     * @param relatedFields all related fields
     * @param row specifies the row
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadAsset(ScopeElement element, ScopeElementScope root, MessageContext ctx, boolean newScope,
            FieldValueMap relatedFields, int row) throws RPMException, SQLException, ParseException {
        if ((element instanceof AbstractScope) && root.isAsset()) {
            AbstractScope updateObj = (AbstractScope) element;
            Asset asset = new Asset();

            asset.setID((String) relatedFields.get(row, 224));

            // An ID of null or "0" means no asset, and in that case nothing is set on the element.
            if ((asset.getID() != null) && (!asset.getID().equals("0"))) {
                AssetManager assetMgr = (AssetManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                        Asset.class.getName());

                asset = (Asset) assetMgr.loadByPrimaryKey(asset, null, ctx, newScope);

                if (newScope) {
                    updateObj.deltaAsset(asset);
                } else {
                    updateObj.setAsset(asset);
                }
            }
        }
    }

    /**
     * Loads the Asset Code object of this AbstractScope object.
     * @param element AbstractScope specifies which object has to be updated
     * @param root scope
     * @param relatedFields all related fields
     * @param row specifies the row
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadAssetCode(ScopeElement element, ScopeElementScope root, MessageContext ctx, boolean newScope,
            FieldValueMap relatedFields, int row) throws RPMException, SQLException, ParseException {
        if ((element instanceof AbstractScope) && root.isAssetCode()) {
            AbstractScope updateObj = (AbstractScope) element;

            AssetFinancialCategory assetCode = new AssetFinancialCategory();

            assetCode.setID((String) relatedFields.get(row, 226));

            // Unlike the asset, a null or "0" asset code is still set on the element as an
            // unloaded container carrying that ID.
            if ((assetCode.getID() != null) && (!assetCode.getID().equals("0"))) {
                DatafieldManager assetCodeMgr = (DatafieldManager) RPMManagerFactory.getInstance()
                        .getRPMObjectManager(AssetFinancialCategory.class.getName());

                assetCode = (AssetFinancialCategory) assetCodeMgr.loadByPrimaryKey(assetCode, null, ctx, newScope);
            }

            if (newScope) {
                updateObj.deltaAssetCode(assetCode);
            } else {
                updateObj.setAssetCode(assetCode);
            }
        }
    }

    /**
     * Loads the Client Cost Center object of this AbstractScope object.
     * @param element AbstractScope specifies which object has to be updated
     * @param root scope
     * @param relatedFields all related fields
     * @param row specifies the row
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadClientCostCenter(ScopeElement element, ScopeElementScope root, MessageContext ctx,
            boolean newScope, FieldValueMap relatedFields, int row) throws RPMException,
            SQLException, ParseException {
        if ((element instanceof AbstractScope) && root.isClientCostCenter()) {
            AbstractScope updateObj = (AbstractScope) element;

            ClientCostCenter center = new ClientCostCenter();
            center.setID((String) relatedFields.get(row, 150));

            // There is no "0" check here, and a null ID still sets an empty ClientCostCenter on
            // the element.
            if (center.getID() != null) {
                ClientManager centerMgr = (ClientManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                        ClientCostCenter.class.getName());
                center = (ClientCostCenter) centerMgr.loadByPrimaryKey(center, null, ctx, newScope);

            }

            if (newScope) {
                updateObj.deltaClientCostCenter(center);
            } else {
                updateObj.setClientCostCenter(center);
            }
        }
    }

    /**
     * Load Duplicates from database.
     * @param element AbstractScope specifies which object has to be updated
     * @param root scope
     * @param relatedFields all related fields
     * @param row specifies the row
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadDuplicates(ScopeElement element, ScopeElementScope root, MessageContext ctx,
            boolean newScope, FieldValueMap relatedFields, int row) throws RPMException, SQLException, ParseException {
        if ((element instanceof AbstractScope) && root.isDuplicates()) {
            AbstractScope updateObj = (AbstractScope) element;

            // Duplicates are only searched when the element has a duplicate number. A match must
            // sit under the same rank prefix, be in the same project and share the duplicate key,
            // and the element itself is excluded. The values in objValues bind to the placeholders
            // in order: column 2 feeds the PARENT_RANK prefix, column 5 is the project ID, then
            // the element ID, then the duplicate number. Reordering either side breaks the query.
            if (updateObj.getDuplicateNumber() != null) {
                Object[] objValues = new Object[] { (String) relatedFields.get(row, 2),
                        (String) relatedFields.get(row, 5), updateObj.getID(), updateObj.getDuplicateNumber() };

                StringBuffer where = new StringBuffer();

                where.append("TMT_CRI.PARENT_RANK LIKE ? || '%'");
                where.append(" AND ").append("TMT_CRI.PROJECT_ID = ?");
                where.append(" AND ").append("TMT_CRI.ELEMENT_ID <> ?");
                where.append(" AND ").append("TMT_CRI.DUPLICATE_KEY = ?");

                ArrayList temp = this
                        .loadByWhere(null, null, null, ctx, where.toString(), objValues, getTableName(),
                                getAllFields(), getContextName(element), newScope);

                Duplicate[] duplicates = null;

                // When no match is found, the element's existing duplicates are left as they were;
                // they are not cleared.
                if (temp != null && !temp.isEmpty()) {
                    duplicates = new Duplicate[temp.size()];
                    for (int i = 0; i < temp.size(); i++) {
                        duplicates[i] = new Duplicate();
                        duplicates[i].setParent(updateObj);
                        duplicates[i].setScopeElement((ScopeElement) temp.get(i));
                        // Each match is removed from the context cache once it is wrapped in a
                        // Duplicate, so it stays reachable only through that wrapper.
                        ctx.removeContainerFromCache((ScopeElement) temp.get(i));
                    }

                    updateObj.setDuplicates(duplicates);
                }
            }
        }
    }

    private void loadFinancialAssignments(ScopeElement element, ScopeElementScope root, MessageContext ctx,
            boolean newScope) throws RPMException, SQLException, ParseException {
        // nothing is loaded here
    }

    /**
     * Load Impact from database.
     * @param element AbstractScope specifies which object has to be updated
     * @param root scope
     * @param relatedFields all related fields
     * @param row specifies the row
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadImpact(ScopeElement element, ScopeElementScope root, MessageContext ctx, boolean newScope,
            FieldValueMap relatedFields, int row) throws RPMException, SQLException, ParseException {
        if ((element instanceof AbstractScope) && root.isImpact()) {
            AbstractScope updateObj = (AbstractScope) element;
            Impact impact = new Impact();

            // The impact values come from row columns 22, 159, 167 (low) and 163 (high).
            impact.setScheduledImpactInDays((Integer) relatedFields.get(row, 22));
            impact.setOrderOfMagnitudeWorkInHours((Integer) relatedFields.get(row, 159));
            impact.setOrderOfMagnitudeLowWorkInHours((Integer) relatedFields.get(row, 167));
            impact.setOrderOfMagnitudeHighWorkInHours((Integer) relatedFields.get(row, 163));

            if (newScope) {
                updateObj.deltaImpact(impact);
            } else {
                updateObj.setImpact(impact);
            }
        }
    }

    /**
     * Load Mitigation Factors from database.
     * @param element Risk specifies which objects has to be updated
     * @param root scope
     * @param ctx MessageContext
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadMitigationFactors(ScopeElement element, ScopeElementScope root, MessageContext ctx,
            boolean newScope) throws RPMException, SQLException, ParseException {
        // Mitigation factors are loaded only for risks, by the risk ID with TYPE_ID = 5. The
        // current array is passed in so the load can work against it.
        if ((element instanceof Risk) && (root.getMitigationFactors() != null)) {
            Risk rsk = (Risk) element;
            MitigationFactorManager mitigationFactorMgr = (MitigationFactorManager) RPMManagerFactory.getInstance().getRPMObjectManager(MitigationFactor.class.getName());
            MitigationFactorScope mitigationFactorScope = root.getMitigationFactors();
            MitigationFactor[] oldMitigationFactor = rsk.getMitigationFactors();
            ArrayList temp = mitigationFactorMgr.loadByForeignKey(oldMitigationFactor, mitigationFactorScope, ctx,
                    this, new Object[] { rsk.getID() }, "TYPE_ID = 5", null, newScope);

            // When nothing is found, the risk keeps its current mitigation factors.
            if ((temp != null) && (temp.size() > 0)) {
                MitigationFactor[] children = new MitigationFactor[temp.size()];
                temp.toArray(children);
                rsk.setMitigationFactors(children);
            }
        }
    }

}
