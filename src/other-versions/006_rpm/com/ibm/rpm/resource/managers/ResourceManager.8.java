/*
 * Loads, links and changes resource records through the framework's manager base class. Deleting
 * runs the `SP_D_POOL` procedure instead of a generic delete. A foreign-key join condition selects
 * resources that belong to a pool. The five clearance bitmask columns of a result row are decoded
 * into a fresh `ResourceSecurityRights` object on the resource. The password and the active flag
 * are written through their own stored procedures, each given the resource ID, one value and the
 * ID of the user from the message context.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.managers.SecurityMask;
import com.ibm.rpm.timesheet.containers.ResourceTimesheetTaskAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

/**
 * Adds resource-specific deletion, pool joins, clearance decoding and stored-procedure updates to
 * the generic manager; the connection and user come from the `MessageContext` passed into each
 * method.
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

    /**
     * Saves only the timesheet task assignment child of the resource and returns the same resource
     * instance with that child replaced by the result of `updateChild`.
     */
    private Resource saveResourceTimesheetTaskAssignment(Resource resource, RPMObjectScope rpmScope,
                                                         MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
        // The scope must be a `ResourceScope`; any other scope type fails this cast with a
        // `ClassCastException` before anything is saved.
        ResourceScope scope = (ResourceScope) rpmScope;
        // The current child and the child scope go to `updateChild`, and its result overwrites the
        // child on the resource, so callers must use the returned or same object afterwards rather
        // than a reference to the old child.
        resource.setResourceTimesheetTaskAssignment((ResourceTimesheetTaskAssignment) updateChild(
                resource, resource.getResourceTimesheetTaskAssignment(),
                scope.getResourceTimesheetTaskAssignment(), messageContext));

        // The argument object itself is returned, not a copy, so the caller sees the replaced
        // child on its own reference too.
        return resource;
    }

    /**
     * Same as in <code>AbstractRPMObjectManager</code> with the exception that
     * the stored procedure for deleting a resource is executed when delete
     * is invoked.
     * 
     * @param rpmObject 
     *            <code>RPMObject</code> that will be deleted.
     * @param messageContext 
     *            User and connection context.
     * @throws RPMException 
     *             if an error occurs while deleting the resource.
     * @throws SQLException 
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {
        // Stays null if no object is given, so the cast below is only attempted on a real object.
        Resource res = null;

        // A null object is silently ignored: nothing is deleted and no exception is raised.
        if (rpmObject != null) {
            // Objects handed to this manager are expected to be resources; any other `RPMObject`
            // type fails here with a `ClassCastException`.
            res = (Resource) rpmObject;

            // Deletion goes entirely through this procedure call with the resource and context; no
            // other delete step in this method runs before or after it.
            SP_D_POOL(res, messageContext);
        }
    }

    /**
     * Returns foreign key join condition for the specified managers.
     * 
     * @param manager 
     *            The <code>RPMObjectManager</code>.
     * @param extraWhere 
     *            Extra where clause; can be <tt>null</tt> if there is no
     *            additional condition.
     * @param contextName 
     *            The context name if any.
     * @return foreign key join condition if any exists.
     * @throws RPMException 
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
            String extraWhere, String contextName) throws RPMException {
        // Stays null unless the other manager is a `PoolManager`.
        JoinCondition joinCondition = null;
        // Pools are the only manager this method can link resources to.
        if (manager instanceof PoolManager) {
            // The pool manager is needed only to supply the pool table name for the subquery.
            PoolManager poolManager = (PoolManager) manager;
            // Filled with the condition text and the resource table name below, then returned to
            // the framework.
            joinCondition = new JoinCondition();
            // The condition is built in order: the resource ID column, `IN`, a subselect over this
            // manager's table and the pool table, a filter on the pool element type, and a `?`
            // parameter for the parent pool.
            StringBuffer where = new StringBuffer();

            where.append("RESOURCES.RESOURCE_ID");
            where.append(" IN ");
            where.append("(SELECT ");
            where.append("TMT_POOLS.ELEMENT_ID");
            where.append(" FROM ");
            where.append(getTableName());
            where.append(",");
            where.append(poolManager.getTableName());
            where.append(" WHERE ");
            where.append("TMT_POOLS.TYPE_ID");
            where.append(" = ");
            // pool element type of a resource
            where.append(13);
            where.append(" AND ");
            where.append("TMT_POOLS.PARENT_ID");
            where.append(" = ?");

            // Null and empty extra clauses are both skipped. Any other text is appended after
            // `AND` exactly as given, so it must already be valid SQL against the tables named in
            // the subselect.
            if (extraWhere != null && extraWhere.length() > 0) {
                where.append(" AND ");
                where.append(extraWhere);
            }

            // The single `?` in the condition is left for the caller to bind to the parent pool's
            // ID.
            joinCondition.setCondition(where.toString());

            // The condition is attached to this manager's table, so the query it feeds selects
            // resource rows.
            joinCondition.setTableName(this.getTableName());
        }
        else {
            // Any manager other than a pool manager is passed to the shared unsupported-join
            // handler; if that call returns normally, this method returns null.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager,
                    ExceptionUtil.FOREIGN_KEY);
        }

        // The condition is either fully built for a pool manager or null.
        return joinCondition;
    }

    /**
     * Setting resources clearance level by parsing
     * 
     * values from database fetch.
     * 
     * @param rs
     * @param resource
     * @throws SQLException
     */
    private void setClearanceLevel(ResultSet rs, Resource resource)
            throws SQLException {
        // A new rights object is made on each call, so earlier rights on the resource are replaced
        // rather than merged.
        ResourceSecurityRights resourceSecurityRights = new ResourceSecurityRights();
        // The empty rights object is attached before the flags are set; the resource therefore
        // holds it even if reading a column below throws an `SQLException`.
        resource.setResourceSecurityRights(resourceSecurityRights);
        
        // The clearance values are read by column position from the current row, so the query that
        // produced `rs` must put them at these positions. `getInt` returns 0 for SQL NULL, which
        // turns every flag of that level false.
        int clearanceLevel1 = rs.getInt(11);
        int clearanceLevel2 = rs.getInt(12);
        int clearanceLevel3 = rs.getInt(13);
        int clearanceLevel4 = rs.getInt(14);
        // The fifth clearance value is at position 104, not next to the other four, so the select
        // list must be at least that wide.
        int clearanceLevel5 = rs.getInt(104);
        
        /* Clearance 1 properties. */
        resourceSecurityRights.setCanCreateEmptyProjects(new Boolean(
                (clearanceLevel1 & 2) == 2));
        // Each flag tests one bit with `(mask & bit) == bit`. For example, with `clearanceLevel1 =
        // 6` (binary 110), the tests for 2 and 4 are true, so create-empty-projects and
        // delete-projects are true and every other level 1 flag is false.
        resourceSecurityRights.setCanDeleteProjects(new Boolean(
                (clearanceLevel1 & 4) == 4));
        resourceSecurityRights.setCanCreateFromWBSTemplate(new Boolean(
                (clearanceLevel1 & 8) == 8));
        resourceSecurityRights.setCanPublishLocalWBSTemplates(new Boolean(
                (clearanceLevel1 & 0x10) == 16));
        resourceSecurityRights.setCanPublishToMethodWBSTemplates(new Boolean(
                (clearanceLevel1 & 0x20) == 32));
        resourceSecurityRights.setCanCreateResourcePools(new Boolean(
                (clearanceLevel1 & 0x40) == 64));
        resourceSecurityRights.setCanDeleteResourcePools(new Boolean(
                (clearanceLevel1 & 0x80) == 128));
        resourceSecurityRights.setCanCreateResources(new Boolean(
                (clearanceLevel1 & 0x100) == 256));
        resourceSecurityRights.setCanDeleteResources(new Boolean(
                (clearanceLevel1 & 0x200) == 512));
        // Bits 0x400 and 0x800 of level 1 are skipped between the resource delete flag and this
        // one; set bits with no test are simply ignored.
        resourceSecurityRights.setCanAdministerFinancialSystem(new Boolean(
                (clearanceLevel1 & 0x1000) == 4096));
        resourceSecurityRights.setCanViewPersonalScorecardPivot(new Boolean(
                (clearanceLevel1 & 0x4000) == 16384));
        resourceSecurityRights.setCanEditPersonalName(new Boolean(
                (clearanceLevel1 & 0x8000) == 32768));
        resourceSecurityRights.setCanViewResourceName(new Boolean(
                (clearanceLevel1 & 0x10000) == 65536));
        resourceSecurityRights.setCanEditResourceName(new Boolean(
                (clearanceLevel1 & 0x20000) == 131072));
        resourceSecurityRights.setCanViewResourceScorecardPivot(new Boolean(
                (clearanceLevel1 & 0x40000) == 262144));
        resourceSecurityRights.setCanEditPersonalUserNameEmail(new Boolean(
                (clearanceLevel1 & 0x80000) == 524288));
        resourceSecurityRights.setCanViewResourceLogon(new Boolean(
                (clearanceLevel1 & 0x100000) == 1048576));
        resourceSecurityRights.setCanEditResourceUserNameEmail(new Boolean(
                (clearanceLevel1 & 0x200000) == 2097152));
        // The test jumps from 0x200000 to 0x4000000, so level 1 bits 0x400000 through 0x2000000
        // map to no flag.
        resourceSecurityRights.setCanCreateProjectsFromWBSTemplate(new Boolean(
                (clearanceLevel1 & 0x4000000) == 67108864));

        /* Further clearance 1 properties. */
        resourceSecurityRights.setCanEditPersonalAddress(new Boolean(
                (clearanceLevel1 & 0x8000000) == 134217728));
        resourceSecurityRights.setCanViewResourceAddress(new Boolean(
                (clearanceLevel1 & 0x10000000) == 268435456));
        resourceSecurityRights.setCanEditResourceAddress(new Boolean(
                (clearanceLevel1 & 0x20000000) == 536870912));
        // 0x40000000 is the highest bit tested in any level; the sign bit of the int is never
        // read, so a negative stored value only affects the lower bits tested here.
        resourceSecurityRights.setCanModifyFlagDeleteMandatoryTask(new Boolean(
                (clearanceLevel1 & 0x40000000) == 1073741824));

        /* Clearance 2 properties. */
        resourceSecurityRights.setCanViewPersonalInformation(new Boolean(
                (clearanceLevel2 & 4) == 4));
        // Level 2 tests begin at bit 4; its bits 1 and 2 are not mapped.
        resourceSecurityRights.setCanEditPersonalInformation(new Boolean(
                (clearanceLevel2 & 8) == 8));
        resourceSecurityRights.setCanViewResourceInformation(new Boolean(
                (clearanceLevel2 & 0x10) == 16));
        resourceSecurityRights.setCanEditResourceInformation(new Boolean(
                (clearanceLevel2 & 0x20) == 32));
        resourceSecurityRights.setCanViewPersonalRates(new Boolean(
                (clearanceLevel2 & 0x40) == 64));
        resourceSecurityRights.setCanEditPersonalRates(new Boolean(
                (clearanceLevel2 & 0x80) == 128));
        resourceSecurityRights.setCanViewResourceRates(new Boolean(
                (clearanceLevel2 & 0x100) == 256));
        resourceSecurityRights.setCanEditResourceRates(new Boolean(
                (clearanceLevel2 & 0x200) == 512));
        resourceSecurityRights.setCanViewPersonalCompetencySkills(new Boolean(
                (clearanceLevel2 & 0x400) == 1024));
        resourceSecurityRights.setCanEditPersonalCompetencySkills(new Boolean(
                (clearanceLevel2 & 0x800) == 2048));
        resourceSecurityRights.setCanViewResourceCompetencySkills(new Boolean(
                (clearanceLevel2 & 0x1000) == 4096));
        resourceSecurityRights.setCanEditResourceCompetencySkills(new Boolean(
                (clearanceLevel2 & 0x2000) == 8192));
        resourceSecurityRights.setCanViewPersonalOrganizationGroupGeographical(new Boolean(
                (clearanceLevel2 & 0x4000) == 16384));
        resourceSecurityRights.setCanEditPersonalOrganizationGroupGeographical(new Boolean(
                (clearanceLevel2 & 0x8000) == 32768));
        resourceSecurityRights.setCanViewResourceOrganizationGroupGeographical(new Boolean(
                (clearanceLevel2 & 0x10000) == 65536));
        resourceSecurityRights.setCanEditResourceOrganizationGroupGeographical(new Boolean(
                (clearanceLevel2 & 0x20000) == 131072));
        resourceSecurityRights.setCanViewPersonalBackground(new Boolean(
                (clearanceLevel2 & 0x40000) == 262144));
        resourceSecurityRights.setCanEditPersonalBackground(new Boolean(
                (clearanceLevel2 & 0x80000) == 524288));
        resourceSecurityRights.setCanViewResourceBackground(new Boolean(
                (clearanceLevel2 & 0x100000) == 1048576));
        resourceSecurityRights.setCanEditResourceBackground(new Boolean(
                (clearanceLevel2 & 0x200000) == 2097152));
        resourceSecurityRights.setCanViewPersonalPublishedWorkPackages(new Boolean(
                (clearanceLevel2 & 0x400000) == 4194304));
        // Level 2 goes from 0x400000 to 0x1000000, leaving 0x800000 unmapped; 0x2000000 is skipped
        // in the same way before the documents flags.
        resourceSecurityRights.setCanViewResourcePublishedWorkPackages(new Boolean(
                (clearanceLevel2 & 0x1000000) == 16777216));
        resourceSecurityRights.setCanViewPersonalDocuments(new Boolean(
                (clearanceLevel2 & 0x4000000) == 67108864));
        resourceSecurityRights.setCanEditPersonalDocuments(new Boolean(
                (clearanceLevel2 & 0x8000000) == 134217728));
        resourceSecurityRights.setCanViewResourceDocuments(new Boolean(
                (clearanceLevel2 & 0x10000000) == 268435456));
        resourceSecurityRights.setCanEditResourceDocuments(new Boolean(
                (clearanceLevel2 & 0x20000000) == 536870912));
        resourceSecurityRights.setCanViewPersonalSecurity(new Boolean(
                (clearanceLevel2 & 0x40000000) == 1073741824));

        /* Clearance 3 properties. */
        resourceSecurityRights.setCanViewResourceSecurity(new Boolean(
                (clearanceLevel3 & 1) == 1));
        // Level 3 starts at bit 1, unlike levels 1 and 2; bits 4 and 8 are not mapped before the
        // admin flags.
        resourceSecurityRights.setCanEditResourceSecurity(new Boolean(
                (clearanceLevel3 & 2) == 2));
        resourceSecurityRights.setCanEditGeneralAdmin(new Boolean(
                (clearanceLevel3 & 0x10) == 16));
        resourceSecurityRights.setCanEditCalendarAdmin(new Boolean(
                (clearanceLevel3 & 0x20) == 32));
        resourceSecurityRights.setCanEditLocationGeographies(new Boolean(
                (clearanceLevel3 & 0x40) == 64));
        resourceSecurityRights.setCanEditLocationPoolDomains(new Boolean(
                (clearanceLevel3 & 0x80) == 128));
        resourceSecurityRights.setCanEditLocationGroups(new Boolean(
                (clearanceLevel3 & 0x100) == 256));
        resourceSecurityRights.setCanEditWorkflowAdmin(new Boolean(
                (clearanceLevel3 & 0x200) == 512));
        resourceSecurityRights.setCanEditTimeCodes(new Boolean(
                (clearanceLevel3 & 0x400) == 1024));
        resourceSecurityRights.setCanEditAccountCodes(new Boolean(
                (clearanceLevel3 & 0x800) == 2048));
        resourceSecurityRights.setCanEditAttributeAdmin(new Boolean(
                (clearanceLevel3 & 0x1000) == 4096));
        resourceSecurityRights.setCanEditResourceAttributeAdmin(new Boolean(
                (clearanceLevel3 & 0x2000) == 8192));
        resourceSecurityRights.setCanEditScorecardAdmin(new Boolean(
                (clearanceLevel3 & 0x4000) == 16384));
        resourceSecurityRights.setCanEditDatafieldAdmin(new Boolean(
                (clearanceLevel3 & 0x8000) == 32768));
        resourceSecurityRights.setCanEditCurrencyExchangeRates(new Boolean(
                (clearanceLevel3 & 0x10000) == 65536));
        resourceSecurityRights.setCanEditWBSSecurity(new Boolean(
                (clearanceLevel3 & 0x20000) == 131072));
        // 0x40000 of level 3 is not tested, so this flag reads 0x80000 directly after 0x20000.
        resourceSecurityRights.setCanEditDefaultResourceSecurity(new Boolean(
                (clearanceLevel3 & 0x80000) == 524288));
        resourceSecurityRights.setCanEditLocationOrganizations(new Boolean(
                (clearanceLevel3 & 0x100000) == 1048576));
        resourceSecurityRights.setCanDMWBSTemplateFolderAndLinks(new Boolean(
                (clearanceLevel3 & 0x200000) == 2097152));
        resourceSecurityRights.setCanEditPoolNames(new Boolean(
                (clearanceLevel3 & 0x400000) == 4194304));
        resourceSecurityRights.setCanEditResourceFullName(new Boolean(
                (clearanceLevel3 & 0x800000) == 8388608));
        // Level 3 skips 0x1000000 between the full-name and personal-calendar flags.
        resourceSecurityRights.setCanEditPersonalCalendar(new Boolean(
                (clearanceLevel3 & 0x2000000) == 33554432));
        resourceSecurityRights.setCanManageArchivedProjects(new Boolean(
                (clearanceLevel3 & 0x4000000) == 67108864));
        resourceSecurityRights.setCanViewPersonalExecutiveAttributes(new Boolean(
                (clearanceLevel3 & 0x8000000) == 134217728));
        resourceSecurityRights.setCanEditResourceCalendar(new Boolean(
                (clearanceLevel3 & 0x10000000) == 268435456));
        resourceSecurityRights.setCanEditResourcePassword(new Boolean(
                (clearanceLevel3 & 0x20000000) == 536870912));

        /* Clearance 4 properties. */
        resourceSecurityRights.setCanEditPersonalPassword(new Boolean(
                (clearanceLevel4 & 1) == 1));
        // Level 4 also starts at bit 1; 0x100, 0x2000 and the bits above 0x40000000 are not
        // tested.
        resourceSecurityRights.setCanViewPersonalCompetencyCostsRates(new Boolean(
                (clearanceLevel4 & 2) == 2));
        resourceSecurityRights.setCanEditPersonalCompetencyCostsRates(new Boolean(
                (clearanceLevel4 & 4) == 4));
        resourceSecurityRights.setCanViewResourceCompetencyCostsRates(new Boolean(
                (clearanceLevel4 & 8) == 8));
        resourceSecurityRights.setCanEditResourceCompetencyCostsRates(new Boolean(
                (clearanceLevel4 & 0x10) == 16));
        resourceSecurityRights.setCanCreateClientCostCenterDivisionFolders(new Boolean(
                (clearanceLevel4 & 0x20) == 32));
        resourceSecurityRights.setCanDeleteClientCostCenterDivisionFolders(new Boolean(
                (clearanceLevel4 & 0x40) == 64));
        resourceSecurityRights.setCanEditClientCostCenterDivisionFolderNames(new Boolean(
                (clearanceLevel4 & 0x80) == 128));
        resourceSecurityRights.setCanViewPersonalNickName(new Boolean(
                (clearanceLevel4 & 0x200) == 512));
        resourceSecurityRights.setCanEditPersonalNickName(new Boolean(
                (clearanceLevel4 & 0x400) == 1024));
        resourceSecurityRights.setCanViewResourceNickName(new Boolean(
                (clearanceLevel4 & 0x800) == 2048));
        resourceSecurityRights.setCanEditResourceNickName(new Boolean(
                (clearanceLevel4 & 0x1000) == 4096));
        resourceSecurityRights.setCanViewFullProjectWBS(new Boolean(
                (clearanceLevel4 & 0x4000) == 16384));
        // Level 4 bit 0x8000 sets the `CanAccessPjC` flag; 0x2000 just below it is not tested.
        resourceSecurityRights.setCanAccessPjC(new Boolean(
                (clearanceLevel4 & 0x8000) == 32768));
        resourceSecurityRights.setCanViewPersonalEffectiveDiscontinueActiveDates(new Boolean(
                (clearanceLevel4 & 0x10000) == 65536));
        resourceSecurityRights.setCanEditPersonalEffectiveDiscontinueActiveDates(new Boolean(
                (clearanceLevel4 & 0x20000) == 131072));
        resourceSecurityRights.setCanViewResourceEffectiveDiscontinueActiveDates(new Boolean(
                (clearanceLevel4 & 0x40000) == 262144));
        resourceSecurityRights.setCanEditResourceEffectiveDiscontinueActiveDates(new Boolean(
                (clearanceLevel4 & 0x80000) == 524288));
        resourceSecurityRights.setCanViewPersonalSettings(new Boolean(
                (clearanceLevel4 & 0x100000) == 1048576));
        resourceSecurityRights.setCanEditPersonalSettings(new Boolean(
                (clearanceLevel4 & 0x200000) == 2097152));
        resourceSecurityRights.setCanViewResourceSettings(new Boolean(
                (clearanceLevel4 & 0x400000) == 4194304));
        resourceSecurityRights.setCanEditResourceSettings(new Boolean(
                (clearanceLevel4 & 0x800000) == 8388608));
        resourceSecurityRights.setCanEditFinancialAdmin(new Boolean(
                (clearanceLevel4 & 0x1000000) == 16777216));
        resourceSecurityRights.setCanCreateProjectsFromDefault(new Boolean(
                (clearanceLevel4 & 0x2000000) == 33554432));
        resourceSecurityRights.setCanAccessPersonalProject(new Boolean(
                (clearanceLevel4 & 0x4000000) == 67108864));
        resourceSecurityRights.setCanEditPersonalExecutiveAttributes(new Boolean(
                (clearanceLevel4 & 0x8000000) == 134217728));
        resourceSecurityRights.setCanModifyAlertMessages(new Boolean(
                (clearanceLevel4 & 0x10000000) == 268435456));
        resourceSecurityRights.setCanViewResourceExecutiveAttributes(new Boolean(
                (clearanceLevel4 & 0x20000000) == 536870912));
        resourceSecurityRights.setCanEditResourceExecutiveAttributes(new Boolean(
                (clearanceLevel4 & 0x40000000) == 1073741824));

        /* Clearance 5 properties */
        resourceSecurityRights.setCanViewResourceExecutiveAccessLevel(new Boolean(
                (clearanceLevel5 & 1) == 1));
        // Level 5 is a run of consecutive bits from 1 up to 0x2000000 with no gaps, so a value
        // such as 3 sets exactly the view and edit executive access level flags.
        resourceSecurityRights.setCanEditResourceExecutiveAccessLevel(new Boolean(
                (clearanceLevel5 & 2) == 2));
        resourceSecurityRights.setCanAccessAssetManagement(new Boolean(
                (clearanceLevel5 & 4) == 4));
        resourceSecurityRights.setCanCreateDeleteAssetsAndFolders(new Boolean(
                (clearanceLevel5 & 8) == 8));
        resourceSecurityRights.setCanDeleteAssetsAndFoldersFromOthers(new Boolean(
                (clearanceLevel5 & 0x10) == 16));
        resourceSecurityRights.setCanViewPortfolioDashboard(new Boolean(
                (clearanceLevel5 & 0x20) == 32));
        resourceSecurityRights.setCanCreateScopeTemplates(new Boolean(
                (clearanceLevel5 & 0x40) == 64));
        resourceSecurityRights.setCanViewScopeTemplates(new Boolean(
                (clearanceLevel5 & 0x80) == 128));
        resourceSecurityRights.setCanCreateDocumentTemplate(new Boolean(
                (clearanceLevel5 & 0x100) == 256));
        resourceSecurityRights.setCanAccessPortfolioDashboard(new Boolean(
                (clearanceLevel5 & 0x200) == 512));
        resourceSecurityRights.setCanViewDocumentTemplate(new Boolean(
                (clearanceLevel5 & 0x400) == 1024));
        resourceSecurityRights.setCanDesignReport(new Boolean(
                (clearanceLevel5 & 0x800) == 2048));
        resourceSecurityRights.setCanViewScopeManagement(new Boolean(
                (clearanceLevel5 & 0x1000) == 4096));
        resourceSecurityRights.setCanViewTimesheets(new Boolean(
                (clearanceLevel5 & 0x2000) == 8192));
        resourceSecurityRights.setCanViewExpenses(new Boolean(
                (clearanceLevel5 & 0x4000) == 16384));
        resourceSecurityRights.setCanViewPersonalCalendar(new Boolean(
                (clearanceLevel5 & 0x8000) == 32768));
        resourceSecurityRights.setCanViewCommunications(new Boolean(
                (clearanceLevel5 & 0x10000) == 65536));
        resourceSecurityRights.setCanViewWorkManagement(new Boolean(
                (clearanceLevel5 & 0x20000) == 131072));
        resourceSecurityRights.setCanViewDocuments(new Boolean(
                (clearanceLevel5 & 0x40000) == 262144));
        resourceSecurityRights.setCanConvertProjectToOrganization(new Boolean(
                (clearanceLevel5 & 0x80000) == 524288));
        resourceSecurityRights.setCanViewWhatIfAnalysis(new Boolean(
                (clearanceLevel5 & 0x100000) == 1048576));
        resourceSecurityRights.setCanAdoptWhatIfAnalysis(new Boolean(
                (clearanceLevel5 & 0x200000) == 2097152));
        resourceSecurityRights.setCanCreateContractsAndFolders(new Boolean(
                (clearanceLevel5 & 0x400000) == 4194304));
        resourceSecurityRights.setCanDeleteContractsAndFolders(new Boolean(
                (clearanceLevel5 & 0x800000) == 8388608));
        resourceSecurityRights.setCanEditContractsAndFolderNames(new Boolean(
                (clearanceLevel5 & 0x1000000) == 16777216));
        // 0x2000000 is the last bit read from level 5; any higher bits in that column are ignored.
        resourceSecurityRights.setCanEditExternalIdentifier(new Boolean(
                (clearanceLevel5 & 0x2000000) == 33554432));
    }

    /**
     * Updates the Resource Password.
     * 
     * @param res 
     *            <code>Resource</code> that will have password updated.
     * @param messageContext 
     *            User and connection context.
     * @throws SQLException 
     * @throws RPMException
     */
    private void SP_U_RES_PASSWORD(Resource res, MessageContext messageContext)
            throws SQLException, RPMException {
        // The procedure is looked up by this name through the framework's `executeProcedure`.
        String name = "SP_U_RES_PASSWORD";
        // Arguments are positional: the resource ID, the new password taken as is from the
        // resource, and the ID of the acting user from the context.
        Object[] args = { res.getID(), res.getPassword(),
                getUser(messageContext).getID() };

        // Runs on the connection carried by the message context; SQL errors propagate to the
        // caller as `SQLException`.
        executeProcedure(messageContext, name, args);
    }

    /**
     * Activate/deactivate the resource.
     * 
     * @param res 
     *            <code>Resource</code> that will be updated.
     * @param messageContext 
     *            User and connection context.
     * @throws SQLException 
     * @throws RPMException
     */
    private void SP_U_RES_ACTIVE(Resource res, MessageContext messageContext)
            throws SQLException, RPMException {
        // Same call pattern as the password update, with the active state as the middle argument.
        String name = "SP_U_RES_ACTIVE";
        // The middle slot is always replaced by "1" or "0" before the call, so only those two
        // values are ever sent.
        Object[] args = { res.getID(), "x", getUser(messageContext).getID() };

        // The null check comes first so that unboxing a missing flag cannot throw a
        // `NullPointerException`; a null active flag is treated the same as false.
        if (res.getActive() != null && res.getActive()) {
            // `Boolean.TRUE` maps to the string "1".
            args[1] = "1";
        }
        else {
            // Both `Boolean.FALSE` and null map to "0", so a resource without an active flag is
            // sent as inactive.
            args[1] = "0";
        }

        // The active state is sent as the string "1" or "0", not as a boolean, together with the
        // resource ID and the acting user's ID.
        executeProcedure(messageContext, name, args);
    }
}
