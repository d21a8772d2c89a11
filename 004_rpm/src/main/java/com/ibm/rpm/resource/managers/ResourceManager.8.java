package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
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
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class ResourceManager extends AbstractRPMObjectManager {

    private void saveSecurityGroup(Resource resource,
                                   ResourceScope scope,
                                   MessageContext messageContext)
            throws RPMException, SQLException {
        // Both the scope entry and the value must be non-null; a null group in the resource is
        // never written, even when in scope.
        if (scope.getSecurityGroup() != null
                && resource.getSecurityGroup() != null) {
            // Only a modified group is written, so an unchanged group costs no database call.
            if (resource.testSecurityGroupModified()) {
                SP_U_UG_ID(resource, messageContext);
            }
        }
    }

    /**
     * Saves ExecutiveSecurityRole
     *
     * @param resource       modified resource for saving of his relations
     * @param scope          resource scope
     * @param messageContext message context
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private void saveExecutiveSecurityRole(Resource resource,
                                           ResourceScope scope,
                                           MessageContext messageContext)
            throws RPMException, SQLException {

        // Unlike the security group, a null role in scope is still passed on when marked modified.
        if (scope.getExecutiveSecurityRole() != null) {

            if (resource.testExecutiveSecurityRoleModified()) {
                SP_U_EXECUTIVE_SECURITY(resource, messageContext);
            }
        }
    }

    /**
     * Saves EmployeeInformation
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveEmployeeInformation(Resource resource,
                                             RPMObjectScope rpmScope,
                                             MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        // The same condition and argument array are reused for each single-column lookup on this
        // resource's row.
        ResourceScope scope = (ResourceScope) rpmScope;

        SqlBuffer stmt = new SqlBuffer();
        stmt.appendEqualQuestionMark("RESOURCES.RESOURCE_ID");

        Object[] arguments = new Object[]{resource.getID()};

        // A null scope or a field outside the scope means the caller did not send it, so the
        // stored value is read back; the employee update below writes all four fields at once and
        // would otherwise clear them.
        if (scope == null || !scope.isWorkLocation()) {
            Integer wlId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.WORK_LOCATION",
                    "RESOURCES", stmt, arguments, messageContext);
            // A null column leaves the field null, so the update keeps it empty rather than
            // inventing a value.
            if (wlId != null) {
                WorkLocation wl = new WorkLocation();
                wl.setID(wlId.toString());
                resource.setWorkLocation(wl);
            } else {
                resource.setWorkLocation(null);
            }
        }

        if (scope == null || !scope.isWorkingStatus()) {
            Integer wsId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.STATUS1_ID",
                    "RESOURCES", stmt, arguments, messageContext);
            if (wsId != null) {
                WorkingStatus ws = new WorkingStatus();
                ws.setID(wsId.toString());
                resource.setWorkingStatus(ws);
            } else {
                resource.setWorkingStatus(null);
            }
        }

        if (scope == null || !scope.isEmployeeStatus()) {
            Integer esId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.STATUS2_ID",
                    "RESOURCES", stmt, arguments, messageContext);
            if (esId != null) {
                EmployeeStatus es = new EmployeeStatus();
                es.setID(esId.toString());
                resource.setEmployeeStatus(es);
            } else {
                resource.setEmployeeStatus(null);
            }
        }

        if (scope == null || !scope.isExperience()) {
            Integer exId = (Integer) ManagerUtil.selectColumnValue(
                    Integer.class,
                    null, null, "RESOURCES.EXPERIENCE_ID",
                    "RESOURCES", stmt, arguments, messageContext);
            if (exId != null) {
                Experience ex = new Experience();
                ex.setID(exId.toString());
                resource.setExperience(ex);
            } else {
                resource.setExperience(null);
            }
        }

        // Must run after the four lookups above so the procedure receives the complete set of
        // employee fields.
        SP_U_EMPLOYEE_SPEC(resource, messageContext);

        return resource;
    }

    /**
     * Saves ResourceRates and ResourceCurrency
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveResourceRatesAndCurrency(Resource resource,
                                                  RPMObjectScope rpmScope,
                                                  MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        if (scope != null) {
            if (scope.isRates() || scope.isCurrency()) {

                String resourceId = resource.getID();
                String currencyIdStr = ManagerUtil.getId(resource.getCurrency());

                // The stored currency is read back when the caller sent none or currency is
                // outside the scope, so a rates-only save keeps the resource's current currency;
                // Integer.valueOf below then needs a numeric ID.
                if (currencyIdStr == null || !scope.isCurrency()) {
                    SqlBuffer condition = new SqlBuffer();
                    condition.appendEqualQuestionMark("RESOURCES.RESOURCE_ID");
                    Object[] arguments = new Object[]{resourceId};
                    Object currencyIdObj = ManagerUtil.selectColumnValue(
                            String.class,
                            resource, "currency", "RESOURCES.CURRENCY_ID",
                            "RESOURCES", condition, arguments, messageContext);
                    currencyIdStr = currencyIdObj.toString();
                }
                Integer currencyId = Integer.valueOf(currencyIdStr);

                ResourceRates rates = null;
                if (scope.isRates()) {
                    rates = resource.getRates();
                }
                // Rates outside the scope, or null in the resource, are loaded from the stored
                // rate row so that a currency-only change resends the existing four rates instead
                // of nulls.
                if (rates == null) {
                    ResourceRatesManager manager = (ResourceRatesManager)
                            RPMManagerFactory.getInstance().getRPMObjectManager(ResourceRates.class.getName());
                    rates = new ResourceRates();
                    rates.setID(this.getRateID(resource, messageContext));
                    rates = (ResourceRates) manager.loadByPrimaryKey(rates, null, messageContext, false);
                }

                Double regularCost = null;
                Double regularSelling = null;
                Double specialCost = null;
                Double specialSelling = null;

                if (rates != null) {
                    regularCost = rates.getRegularCostPerHour();
                    regularSelling = rates.getSellingRatePerHour();
                    specialCost = rates.getSpecialCostPerHour();
                    specialSelling = rates.getSpecialSellingRatePerHour();
                }

                // Writes only when rates are in scope and present, or when currency is in scope
                // and was changed; a scoped currency that was not modified causes no write.
                if ((scope.isRates() && rates != null) || (scope.isCurrency() && resource.testCurrencyModified())) {
                    SP_U_RES_RATES(resourceId, currencyId, regularCost, regularSelling, specialCost, specialSelling,
                            messageContext);
                }
            }
        }

        return resource;
    }

    /**
     * Reads the rate ID stored on the resource's row; the result is used as the key to load its
     * stored rates.
     */
    private String getRateID(Resource resource, MessageContext messageContext) throws RPMException, SQLException, ParseException {
        SqlBuffer condition = new SqlBuffer();
        condition.appendEqualQuestionMark("RESOURCES.RESOURCE_ID");
        Object[] arguments = new Object[]{resource.getID()};
        String rateID = (String) ManagerUtil.selectColumnValue(
                String.class,
                resource, "rates", "RESOURCES.RATE_ID",
                "RESOURCES", condition, arguments, messageContext);
        return rateID;
    }

    /**
     * Saves PassportandLocationPreferences
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource savePassportandLocationPreferences(Resource resource,
                                                        RPMObjectScope rpmScope,
                                                        MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // Runs only when at least one of passport or location preferences is both in scope and
        // non-null; otherwise nothing is written.
        if (scope.isPassport() && resource.getPassport() != null
                || scope.isLocationPreferences()
                && resource.getLocationPreferences() != null) {

            // The update procedure takes passport and location preferences together, so whichever
            // half is outside the scope is reloaded from storage before the call to keep it from
            // being overwritten.
            if (!scope.isPassport() || !scope.isLocationPreferences()) {
                ResourceScope tempScope = new ResourceScope();
                tempScope.setPassport(true);
                tempScope.setLocationPreferences(true);
                Resource tempRes = new Resource();
                tempRes.setID(resource.getID());
                // The cached copy is dropped first so the reload reads stored values rather than
                // the resource being saved.
                messageContext.getCache().removeContainerFromCache(tempRes);
                tempRes = (Resource) loadByPrimaryKey(tempRes, tempScope, messageContext, false);
                if (!scope.isPassport()) {
                    resource.setPassport(tempRes.getPassport());
                    if (resource.getPassport() != null) {
                        // The reloaded passport still points at the temporary resource; it is
                        // re-parented onto the resource being saved.
                        resource.getPassport().setParent(resource);
                    }
                }
                if (!scope.isLocationPreferences()) {
                    resource.setLocationPreferences(tempRes.getLocationPreferences());
                }
            }
            SP_U_RESLOCPREF(resource, messageContext);
        }

        return resource;
    }

    /**
     * Saves Educations
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveEducation(Resource resource,
                                   RPMObjectScope rpmScope,
                                   MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // updateChildren is given the scope flag, so children outside the scope are passed through
        // with that flag off.
        Education[] children = resource.getEducations();
        children = (Education[]) updateChildren(resource, children,
                scope.isEducations(), messageContext, null);
        resource.setEducations(children);

        return resource;
    }

    /**
     * Saves LanguageProficiencies
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveLanguageProficiencies(Resource resource,
                                               RPMObjectScope rpmScope,
                                               MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setLanguageProficiencies((LanguageProficiency[]) updateChildren(resource,
                resource.getLanguageProficiencies(),
                scope.isLanguageProficiencies(), messageContext, null));

        return resource;
    }

    /**
     * Saves ProjectHistory
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveProjectHistory(Resource resource,
                                        RPMObjectScope rpmScope,
                                        MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setProjectHistories((ProjectHistory[]) updateChildren(resource,
                resource.getProjectHistories(), scope.isProjectHistories(),
                messageContext, null));

        return resource;
    }

    /**
     * Saves IndustryExperience
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveIndustryExperience(Resource resource,
                                            RPMObjectScope rpmScope,
                                            MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setIndustryExperiences((IndustryExperience[]) updateChildren(resource,
                resource.getIndustryExperiences(), scope.isIndustryExperiences(),
                messageContext, null));

        return resource;
    }

    /**
     * Saves EmploymentHistory
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveEmploymentHistory(Resource resource,
                                           RPMObjectScope rpmScope,
                                           MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setEmploymentHistories((EmploymentHistory[]) updateChildren(resource,
                resource.getEmploymentHistories(), scope.isEmploymentHistories(),
                messageContext, null));

        return resource;
    }

    /**
     * Saves ContactGroups
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveContactGroups(Resource resource,
                                       RPMObjectScope rpmScope,
                                       MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setContactGroupAssignments((ContactGroupAssignment[])
                updateChildren(resource, resource.getContactGroupAssignments(),
                        scope.isContactGroupAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Saves Competencies
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveCompetencies(Resource resource,
                                      RPMObjectScope rpmScope,
                                      MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setCompetencyAttributeAssignments((ResourceAttributeAssignment[])
                updateChildren(resource, resource.getCompetencyAttributeAssignments(),
                        scope.isCompetencyAttributeAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Saves ExecutiveAttributes
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveExecutiveAttributes(Resource resource,
                                             RPMObjectScope rpmScope,
                                             MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setExecutiveAttributes((AttributeAssignment[])
                updateChildren(resource, resource.getExecutiveAttributes(),
                        scope.isExecutiveAttributes(), messageContext, null));

        return resource;
    }

    /**
     * Saves ExecutiveAttributesClassifications
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveExecutiveAttributeClassifications(Resource resource,
                                                           RPMObjectScope rpmScope,
                                                           MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setExecutiveAttributeClassifications((AttributeAssignment[])
                updateChildren(resource, resource.getExecutiveAttributeClassifications(),
                        scope.isExecutiveAttributeClassifications(), messageContext, null));

        return resource;
    }

    /**
     * Saves ResourceGeographicalAssignment
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveResourceGeographicalAssignment(Resource resource,
                                                        RPMObjectScope rpmScope,
                                                        MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        // Single-child form of the same pattern used for the child arrays above.
        resource.setGeographicalAssignment((GeographicalAssignment)
                updateChild(resource, resource.getGeographicalAssignment(),
                        scope.isGeographicalAssignment(), messageContext));

        return resource;
    }

    /**
     * Saves ResourceOrganizationalAssignment
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveResourceOrganizationalAssignment(Resource resource,
                                                          RPMObjectScope rpmScope,
                                                          MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setOrganizationalAssignment((OrganizationalAssignment)
                updateChild(resource, resource.getOrganizationalAssignment(),
                        scope.isOrganizationalAssignment(), messageContext));

        return resource;
    }

    /**
     * Saves Skills
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveSkills(Resource resource,
                                RPMObjectScope rpmScope,
                                MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setSkillAttributeAssignments((ResourceAttributeAssignment[])
                updateChildren(resource, resource.getSkillAttributeAssignments(),
                        scope.isSkillAttributeAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Saves ClientCostCenter
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveClientCostCenter(Resource resource,
                                          RPMObjectScope rpmScope,
                                          MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        ResourceScope scope = (ResourceScope) rpmScope;

        resource.setResourceCostCenterAssignments((ResourceCostCenterAssignment[])
                updateChildren(resource, resource.getResourceCostCenterAssignments(),
                        scope.isResourceCostCenterAssignments(), messageContext, null));

        return resource;
    }

    /**
     * Leaves the resource unchanged; work packages are not saved here.
     *
     * @param resource       modified resource for saving of his relations
     * @param rpmScope       resource scope
     * @param messageContext message context
     * @return resource Modified resource
     * @throws RPMException if error occurs during save
     * @throws SQLException if error occurs during save
     */
    private Resource saveWorkPackages(Resource resource,
                                      RPMObjectScope rpmScope,
                                      MessageContext messageContext)
            throws RPMException, SQLException, ParseException {

        return resource;
    }

    /**
     * A null object is ignored, so deleting nothing does not fail.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {

        Resource res = null;
        if (rpmObject != null) {
            res = (Resource) rpmObject;
            SP_D_POOL(res, messageContext);
        }
    }


    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
                                                   String extraWhere,
                                                   String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;

        // Resources in a pool are found through pool rows whose parent is bound to the single
        // parameter.
        if (manager instanceof PoolManager) {
            PoolManager poolManager = (PoolManager) manager;
            joinCondition = new JoinCondition();

            StringBuffer where = new StringBuffer();
            where.append("RESOURCES.RESOURCE_ID");
            where.append(" IN ");
            where.append("(SELECT ");
            where.append("TMT_POOLS.ELEMENT_ID");
            where.append(" FROM ");
            where.append(this.getTableName());
            where.append(",");
            where.append(poolManager.getTableName());
            where.append(" WHERE ");
            where.append("TMT_POOLS.TYPE_ID");
            where.append(" = ");
            // pool type of resource pools
            where.append(13);
            where.append(" AND ");
            where.append("TMT_POOLS.PARENT_ID");
            where.append(" = ?");

            // The extra condition is appended after the pool subquery and joined with AND.
            if (extraWhere != null && extraWhere.length() > 0) {
                where.append(joinCondition.getCondition());
                where.append(" AND ");
                where.append(extraWhere);
            }

            joinCondition.setCondition(where.toString());
            joinCondition.setTableName(this.getTableName());

        } else if (manager instanceof WorkflowRoleMappingManager) {
            // Selects resources holding a workflow role; the two parameters are project ID then
            // role ID, in that order.
            joinCondition = new JoinCondition("RESOURCES");
            joinCondition.appendSubSelect(
                    "RESOURCES.RESOURCE_ID",
                    "PROJECT_WKF_ROLES.RESOURCE_ID",
                    "PROJECT_WKF_ROLES",
                    "PROJECT_WKF_ROLES.PROJECT_ID=? AND PROJECT_WKF_ROLES.WKF_ROLE_ID=?");
            joinCondition.appendCondition(extraWhere);
        } else {

            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Replaces any existing security rights with a fresh object built from the current row.
     */
    private void setClearanceLevel(ResultSet rs, Resource resource)
            throws SQLException, RPMException {
        ResourceSecurityRights resourceSecurityRights = new ResourceSecurityRights();
        resource.setResourceSecurityRights(resourceSecurityRights);
        resourceSecurityRights.setParent(resource);

        // result set column indexes of the seven clearance levels
        int clearanceLevel1 = rs.getInt(11);
        int clearanceLevel2 = rs.getInt(12);
        int clearanceLevel3 = rs.getInt(13);
        int clearanceLevel4 = rs.getInt(14);
        int clearanceLevel5 = rs.getInt(104);
        int clearanceLevel6 = rs.getInt(118);
        int clearanceLevel7 = rs.getInt(119);
        try {
            SecurityUtil.setClearanceLevels(new int[]{clearanceLevel1, clearanceLevel2, clearanceLevel3,
                    clearanceLevel4, clearanceLevel5, clearanceLevel6, clearanceLevel7}, resourceSecurityRights);

        } catch (Exception e) {
            throw new RPMException(400557, null, e);
        }
    }

    /**
     * Unlike setClearanceLevel, this merges the row's levels into existing rights and does nothing
     * when the resource has none.
     */
    private void deltaClearanceLevel(ResultSet rs, Resource resource)
            throws SQLException, RPMException {

        ResourceSecurityRights resourceSecurityRights = resource.getResourceSecurityRights();

        if (resourceSecurityRights != null) {

            int clearanceLevel1 = rs.getInt(11);
            int clearanceLevel2 = rs.getInt(12);
            int clearanceLevel3 = rs.getInt(13);
            int clearanceLevel4 = rs.getInt(14);
            int clearanceLevel5 = rs.getInt(104);
            int clearanceLevel6 = rs.getInt(118);
            int clearanceLevel7 = rs.getInt(119);

            SecurityUtil.deltaClearanceLevels(
                    new int[]{clearanceLevel1, clearanceLevel2, clearanceLevel3,
                            clearanceLevel4, clearanceLevel5, clearanceLevel6, clearanceLevel7},
                    resourceSecurityRights
            );
        }
    }

    /**
     * Arguments are passed by position: resource ID, new password, then the ID of the user making
     * the change.
     */
    private void SP_U_RES_PASSWORD(Resource res, MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_RES_PASSWORD";
        Object[] args = new Object[3];
        args[0] = res.getID();
        args[1] = res.getPassword();
        args[2] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
}
