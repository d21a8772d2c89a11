/*
 * Turns one row of a JDBC result set into a resource's security rights, and moves resources
 * through check-out, check-in and undo of a check-out. deltaClearanceLevel reads five integer
 * columns of the current row as bit fields. It tests single bits in them and passes each result,
 * as a Boolean, to its own delta setter on the resource's ResourceSecurityRights. The three
 * workflow methods cast the object to Resource, call an SP_ helper and send any SQLException to
 * ExceptionUtil. isCheckedOut and isCheckedIn both get the record status from ManagerUtil and
 * compare it with "O", ignoring case.
 */
package com.ibm.rpm.resource.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.security.managers.SecurityMask;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Resource manager.
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

    /**
     * Reads the five clearance level bit fields from the result set and
     * sets the matching security rights of the resource, if it has any.
     * @param rs       a value of type 'java.sql.ResultSet'
     * @param resource a value of type 'com.ibm.rpm.resource.containers.Resource'
     * @throws SQLException if a column cannot be read
     */
    private void deltaClearanceLevel(ResultSet rs, Resource resource) throws SQLException {
        // Fetched first so that the null test below can skip every setter. A resource without a
        // rights object gets nothing set, but its five columns are still read.
        ResourceSecurityRights securityRights = resource.getResourceSecurityRights();

        // Columns 11 to 14 and 104 are read by position, so the query that produced rs must keep
        // these positions, and the cursor must already be on a row. JDBC getInt returns 0 for SQL
        // NULL, so a NULL column makes every right taken from that column false.
        int clearanceLevelOne = rs.getInt(11);
        int clearanceLevelTwo = rs.getInt(12);
        int clearanceLevelThree = rs.getInt(13);
        int clearanceLevelFour = rs.getInt(14);
        // The fifth field comes from column 104, far from the other four. Moving any column in the
        // select list quietly changes which bits feed which rights, with no error raised.
        int clearanceLevelFive = rs.getInt(104);

        // All five reads happen before this test, so a failing column read throws SQLException
        // even for a resource with no security rights.
        if (securityRights != null) {
                // Each line masks one bit and compares the result with that same bit, which gives
                // true only when the bit is set. Example: clearanceLevelOne = 0x6 has bits 0x2 and
                // 0x4 set, so CanCreateEmptyProjects and CanDeleteProjects get true and every
                // other right from this field gets false. Bit 0x1 of this field is not tested, so
                // it changes no right.
                securityRights.deltaCanCreateEmptyProjects(new Boolean((clearanceLevelOne & 0x2) == 0x2));
                securityRights.deltaCanDeleteProjects(new Boolean((clearanceLevelOne & 0x4) == 0x4));
                securityRights.deltaCanCreateFromWBSTemplate(new Boolean((clearanceLevelOne & 0x8) == 0x8));
                securityRights.deltaCanPublishLocalWBSTemplates(new Boolean((clearanceLevelOne & 0x10) == 0x10));
                securityRights.deltaCanPublishToMethodWBSTemplates(new Boolean((clearanceLevelOne & 0x20) == 0x20));
                securityRights.deltaCanCreateResourcePools(new Boolean((clearanceLevelOne & 0x40) == 0x40));
                securityRights.deltaCanDeleteResourcePools(new Boolean((clearanceLevelOne & 0x80) == 0x80));
                securityRights.deltaCanCreateResources(new Boolean((clearanceLevelOne & 0x100) == 0x100));
                securityRights.deltaCanDeleteResources(new Boolean((clearanceLevelOne & 0x200) == 0x200));
                // The masks jump from 0x200 to 0x1000 here, so bits 0x400 and 0x800 of the first
                // field are not tested. 0x2000 below is also skipped.
                securityRights.deltaCanAdministerFinancialSystem(new Boolean((clearanceLevelOne & 0x1000) == 0x1000));
                securityRights.deltaCanViewPersonalScorecardPivot(new Boolean((clearanceLevelOne & 0x4000) == 0x4000));
                securityRights.deltaCanEditPersonalName(new Boolean((clearanceLevelOne & 0x8000) == 0x8000));
                securityRights.deltaCanViewResourceName(new Boolean((clearanceLevelOne & 0x10000) == 0x10000));
                securityRights.deltaCanEditResourceName(new Boolean((clearanceLevelOne & 0x20000) == 0x20000));
                securityRights.deltaCanViewResourceScorecardPivot(new Boolean((clearanceLevelOne & 0x40000) == 0x40000));
                securityRights.deltaCanEditPersonalUserNameEmail(new Boolean((clearanceLevelOne & 0x80000) == 0x80000));
                securityRights.deltaCanViewResourceLogon(new Boolean((clearanceLevelOne & 0x100000) == 0x100000));
                securityRights.deltaCanEditResourceUserNameEmail(new Boolean((clearanceLevelOne & 0x200000) == 0x200000));
                securityRights.deltaCanCreateProjectsFromWBSTemplate(new Boolean((clearanceLevelOne & 0x4000000) == 0x4000000));
                securityRights.deltaCanEditPersonalAddress(new Boolean((clearanceLevelOne & 0x8000000) == 0x8000000));
                securityRights.deltaCanViewResourceAddress(new Boolean((clearanceLevelOne & 0x10000000) == 0x10000000));
                securityRights.deltaCanEditResourceAddress(new Boolean((clearanceLevelOne & 0x20000000) == 0x20000000));
                // 0x40000000 is the highest mask tested in any of the five fields. The sign bit is
                // never read, so a negative column value is decoded by its lower bits only.
                securityRights.deltaCanModifyFlagDeleteMandatoryTask(new Boolean((clearanceLevelOne & 0x40000000) == 0x40000000));
                // The second field starts at 0x4, so its bits 0x1 and 0x2 are not tested. From
                // here on, view and edit rights mostly come in neighbouring bit pairs, personal
                // before resource, for example 0x4 and 0x8 or 0x10 and 0x20.
                securityRights.deltaCanViewPersonalInformation(new Boolean((clearanceLevelTwo & 0x4) == 0x4));
                securityRights.deltaCanEditPersonalInformation(new Boolean((clearanceLevelTwo & 0x8) == 0x8));
                securityRights.deltaCanViewResourceInformation(new Boolean((clearanceLevelTwo & 0x10) == 0x10));
                securityRights.deltaCanEditResourceInformation(new Boolean((clearanceLevelTwo & 0x20) == 0x20));
                securityRights.deltaCanViewPersonalRates(new Boolean((clearanceLevelTwo & 0x40) == 0x40));
                securityRights.deltaCanEditPersonalRates(new Boolean((clearanceLevelTwo & 0x80) == 0x80));
                securityRights.deltaCanViewResourceRates(new Boolean((clearanceLevelTwo & 0x100) == 0x100));
                securityRights.deltaCanEditResourceRates(new Boolean((clearanceLevelTwo & 0x200) == 0x200));
                securityRights.deltaCanViewPersonalCompetencySkills(new Boolean((clearanceLevelTwo & 0x400) == 0x400));
                securityRights.deltaCanEditPersonalCompetencySkills(new Boolean((clearanceLevelTwo & 0x800) == 0x800));
                securityRights.deltaCanViewResourceCompetencySkills(new Boolean((clearanceLevelTwo & 0x1000) == 0x1000));
                securityRights.deltaCanEditResourceCompetencySkills(new Boolean((clearanceLevelTwo & 0x2000) == 0x2000));
                securityRights.deltaCanViewPersonalOrganizationGroupGeographical(new Boolean((clearanceLevelTwo & 0x4000) == 0x4000));
                securityRights.deltaCanEditPersonalOrganizationGroupGeographical(new Boolean((clearanceLevelTwo & 0x8000) == 0x8000));
                securityRights.deltaCanViewResourceOrganizationGroupGeographical(new Boolean((clearanceLevelTwo & 0x10000) == 0x10000));
                securityRights.deltaCanEditResourceOrganizationGroupGeographical(new Boolean((clearanceLevelTwo & 0x20000) == 0x20000));
                securityRights.deltaCanViewPersonalBackground(new Boolean((clearanceLevelTwo & 0x40000) == 0x40000));
                securityRights.deltaCanEditPersonalBackground(new Boolean((clearanceLevelTwo & 0x80000) == 0x80000));
                securityRights.deltaCanViewResourceBackground(new Boolean((clearanceLevelTwo & 0x100000) == 0x100000));
                securityRights.deltaCanEditResourceBackground(new Boolean((clearanceLevelTwo & 0x200000) == 0x200000));
                securityRights.deltaCanViewPersonalPublishedWorkPackages(new Boolean((clearanceLevelTwo & 0x400000) == 0x400000));
                // Bit 0x800000 between the neighbouring masks is not tested, and neither is
                // 0x2000000 after the next line.
                securityRights.deltaCanViewResourcePublishedWorkPackages(new Boolean((clearanceLevelTwo & 0x1000000) == 0x1000000));
                securityRights.deltaCanViewPersonalDocuments(new Boolean((clearanceLevelTwo & 0x4000000) == 0x4000000));
                securityRights.deltaCanEditPersonalDocuments(new Boolean((clearanceLevelTwo & 0x8000000) == 0x8000000));
                securityRights.deltaCanViewResourceDocuments(new Boolean((clearanceLevelTwo & 0x10000000) == 0x10000000));
                securityRights.deltaCanEditResourceDocuments(new Boolean((clearanceLevelTwo & 0x20000000) == 0x20000000));
                securityRights.deltaCanViewPersonalSecurity(new Boolean((clearanceLevelTwo & 0x40000000) == 0x40000000));
                // The third field is tested from 0x1, so a value of 0x3 turns on both viewing and
                // editing of resource security, while 0x2 alone turns on only editing.
                securityRights.deltaCanViewResourceSecurity(new Boolean((clearanceLevelThree & 0x1) == 0x1));
                securityRights.deltaCanEditResourceSecurity(new Boolean((clearanceLevelThree & 0x2) == 0x2));
                securityRights.deltaCanEditGeneralAdmin(new Boolean((clearanceLevelThree & 0x10) == 0x10));
                securityRights.deltaCanEditCalendarAdmin(new Boolean((clearanceLevelThree & 0x20) == 0x20));
                securityRights.deltaCanEditLocationGeographies(new Boolean((clearanceLevelThree & 0x40) == 0x40));
                securityRights.deltaCanEditLocationPoolDomains(new Boolean((clearanceLevelThree & 0x80) == 0x80));
                securityRights.deltaCanEditLocationGroups(new Boolean((clearanceLevelThree & 0x100) == 0x100));
                securityRights.deltaCanEditWorkflowAdmin(new Boolean((clearanceLevelThree & 0x200) == 0x200));
                securityRights.deltaCanEditTimeCodes(new Boolean((clearanceLevelThree & 0x400) == 0x400));
                securityRights.deltaCanEditAccountCodes(new Boolean((clearanceLevelThree & 0x800) == 0x800));
                securityRights.deltaCanEditAttributeAdmin(new Boolean((clearanceLevelThree & 0x1000) == 0x1000));
                securityRights.deltaCanEditResourceAttributeAdmin(new Boolean((clearanceLevelThree & 0x2000) == 0x2000));
                securityRights.deltaCanEditScorecardAdmin(new Boolean((clearanceLevelThree & 0x4000) == 0x4000));
                securityRights.deltaCanEditDatafieldAdmin(new Boolean((clearanceLevelThree & 0x8000) == 0x8000));
                securityRights.deltaCanEditCurrencyExchangeRates(new Boolean((clearanceLevelThree & 0x10000) == 0x10000));
                securityRights.deltaCanEditWBSSecurity(new Boolean((clearanceLevelThree & 0x20000) == 0x20000));
                // Bit 0x40000 of the third field is skipped between the neighbouring masks, so
                // setting it changes no right.
                securityRights.deltaCanEditDefaultResourceSecurity(new Boolean((clearanceLevelThree & 0x80000) == 0x80000));
                securityRights.deltaCanEditLocationOrganizations(new Boolean((clearanceLevelThree & 0x100000) == 0x100000));
                securityRights.deltaCanDMWBSTemplateFolderAndLinks(new Boolean((clearanceLevelThree & 0x200000) == 0x200000));
                securityRights.deltaCanEditPoolNames(new Boolean((clearanceLevelThree & 0x400000) == 0x400000));
                securityRights.deltaCanEditResourceFullName(new Boolean((clearanceLevelThree & 0x800000) == 0x800000));
                // Bit 0x1000000 is skipped here. Bits 0x4 and 0x8 near the start of the third
                // field are also not tested.
                securityRights.deltaCanEditPersonalCalendar(new Boolean((clearanceLevelThree & 0x2000000) == 0x2000000));
                securityRights.deltaCanManageArchivedProjects(new Boolean((clearanceLevelThree & 0x4000000) == 0x4000000));
                securityRights.deltaCanViewPersonalExecutiveAttributes(new Boolean((clearanceLevelThree & 0x8000000) == 0x8000000));
                securityRights.deltaCanEditResourceCalendar(new Boolean((clearanceLevelThree & 0x10000000) == 0x10000000));
                securityRights.deltaCanEditResourcePassword(new Boolean((clearanceLevelThree & 0x20000000) == 0x20000000));
                // The fourth field also starts at 0x1. Its bits 0x100 and 0x2000 are not tested
                // further down.
                securityRights.deltaCanEditPersonalPassword(new Boolean((clearanceLevelFour & 0x1) == 0x1));
                securityRights.deltaCanViewPersonalCompetencyCostsRates(new Boolean((clearanceLevelFour & 0x2) == 0x2));
                securityRights.deltaCanEditPersonalCompetencyCostsRates(new Boolean((clearanceLevelFour & 0x4) == 0x4));
                securityRights.deltaCanViewResourceCompetencyCostsRates(new Boolean((clearanceLevelFour & 0x8) == 0x8));
                securityRights.deltaCanEditResourceCompetencyCostsRates(new Boolean((clearanceLevelFour & 0x10) == 0x10));
                securityRights.deltaCanCreateClientCostCenterDivisionFolders(new Boolean((clearanceLevelFour & 0x20) == 0x20));
                securityRights.deltaCanDeleteClientCostCenterDivisionFolders(new Boolean((clearanceLevelFour & 0x40) == 0x40));
                securityRights.deltaCanEditClientCostCenterDivisionFolderNames(new Boolean((clearanceLevelFour & 0x80) == 0x80));
                securityRights.deltaCanViewPersonalNickName(new Boolean((clearanceLevelFour & 0x200) == 0x200));
                securityRights.deltaCanEditPersonalNickName(new Boolean((clearanceLevelFour & 0x400) == 0x400));
                securityRights.deltaCanViewResourceNickName(new Boolean((clearanceLevelFour & 0x800) == 0x800));
                securityRights.deltaCanEditResourceNickName(new Boolean((clearanceLevelFour & 0x1000) == 0x1000));
                securityRights.deltaCanViewFullProjectWBS(new Boolean((clearanceLevelFour & 0x4000) == 0x4000));
                // Each right takes its value from its own bit alone. A field value of 0xC000 sets
                // both CanViewFullProjectWBS and CanAccessPjC to true, and rights whose bits are
                // clear get false.
                securityRights.deltaCanAccessPjC(new Boolean((clearanceLevelFour & 0x8000) == 0x8000));
                securityRights.deltaCanViewPersonalEffectiveDiscontinueActiveDates(new Boolean((clearanceLevelFour & 0x10000) == 0x10000));
                securityRights.deltaCanEditPersonalEffectiveDiscontinueActiveDates(new Boolean((clearanceLevelFour & 0x20000) == 0x20000));
                securityRights.deltaCanViewResourceEffectiveDiscontinueActiveDates(new Boolean((clearanceLevelFour & 0x40000) == 0x40000));
                securityRights.deltaCanEditResourceEffectiveDiscontinueActiveDates(new Boolean((clearanceLevelFour & 0x80000) == 0x80000));
                securityRights.deltaCanViewPersonalSettings(new Boolean((clearanceLevelFour & 0x100000) == 0x100000));
                securityRights.deltaCanEditPersonalSettings(new Boolean((clearanceLevelFour & 0x200000) == 0x200000));
                securityRights.deltaCanViewResourceSettings(new Boolean((clearanceLevelFour & 0x400000) == 0x400000));
                securityRights.deltaCanEditResourceSettings(new Boolean((clearanceLevelFour & 0x800000) == 0x800000));
                securityRights.deltaCanEditFinancialAdmin(new Boolean((clearanceLevelFour & 0x1000000) == 0x1000000));
                securityRights.deltaCanCreateProjectsFromDefault(new Boolean((clearanceLevelFour & 0x2000000) == 0x2000000));
                securityRights.deltaCanAccessPersonalProject(new Boolean((clearanceLevelFour & 0x4000000) == 0x4000000));
                securityRights.deltaCanEditPersonalExecutiveAttributes(new Boolean((clearanceLevelFour & 0x8000000) == 0x8000000));
                securityRights.deltaCanModifyAlertMessages(new Boolean((clearanceLevelFour & 0x10000000) == 0x10000000));
                securityRights.deltaCanViewResourceExecutiveAttributes(new Boolean((clearanceLevelFour & 0x20000000) == 0x20000000));
                securityRights.deltaCanEditResourceExecutiveAttributes(new Boolean((clearanceLevelFour & 0x40000000) == 0x40000000));
                // The fifth field, from column 104, is tested as one unbroken run of masks from
                // 0x1 to 0x2000000, one right per bit. Example: 0x5 gives true for
                // CanViewResourceExecutiveAccessLevel and CanAccessAssetManagement and false for
                // CanEditResourceExecutiveAccessLevel.
                securityRights.deltaCanViewResourceExecutiveAccessLevel(new Boolean((clearanceLevelFive & 0x1) == 0x1));
                securityRights.deltaCanEditResourceExecutiveAccessLevel(new Boolean((clearanceLevelFive & 0x2) == 0x2));
                securityRights.deltaCanAccessAssetManagement(new Boolean((clearanceLevelFive & 0x4) == 0x4));
                securityRights.deltaCanCreateDeleteAssetsAndFolders(new Boolean((clearanceLevelFive & 0x8) == 0x8));
                securityRights.deltaCanDeleteAssetsAndFoldersFromOthers(new Boolean((clearanceLevelFive & 0x10) == 0x10));
                securityRights.deltaCanViewPortfolioDashboard(new Boolean((clearanceLevelFive & 0x20) == 0x20));
                securityRights.deltaCanCreateScopeTemplates(new Boolean((clearanceLevelFive & 0x40) == 0x40));
                securityRights.deltaCanViewScopeTemplates(new Boolean((clearanceLevelFive & 0x80) == 0x80));
                securityRights.deltaCanCreateDocumentTemplate(new Boolean((clearanceLevelFive & 0x100) == 0x100));
                securityRights.deltaCanAccessPortfolioDashboard(new Boolean((clearanceLevelFive & 0x200) == 0x200));
                securityRights.deltaCanViewDocumentTemplate(new Boolean((clearanceLevelFive & 0x400) == 0x400));
                securityRights.deltaCanDesignReport(new Boolean((clearanceLevelFive & 0x800) == 0x800));
                securityRights.deltaCanViewScopeManagement(new Boolean((clearanceLevelFive & 0x1000) == 0x1000));
                securityRights.deltaCanViewTimesheets(new Boolean((clearanceLevelFive & 0x2000) == 0x2000));
                securityRights.deltaCanViewExpenses(new Boolean((clearanceLevelFive & 0x4000) == 0x4000));
                securityRights.deltaCanViewPersonalCalendar(new Boolean((clearanceLevelFive & 0x8000) == 0x8000));
                securityRights.deltaCanViewCommunications(new Boolean((clearanceLevelFive & 0x10000) == 0x10000));
                securityRights.deltaCanViewWorkManagement(new Boolean((clearanceLevelFive & 0x20000) == 0x20000));
                securityRights.deltaCanViewDocuments(new Boolean((clearanceLevelFive & 0x40000) == 0x40000));
                securityRights.deltaCanConvertProjectToOrganization(new Boolean((clearanceLevelFive & 0x80000) == 0x80000));
                securityRights.deltaCanViewWhatIfAnalysis(new Boolean((clearanceLevelFive & 0x100000) == 0x100000));
                securityRights.deltaCanAdoptWhatIfAnalysis(new Boolean((clearanceLevelFive & 0x200000) == 0x200000));
                securityRights.deltaCanCreateContractsAndFolders(new Boolean((clearanceLevelFive & 0x400000) == 0x400000));
                securityRights.deltaCanDeleteContractsAndFolders(new Boolean((clearanceLevelFive & 0x800000) == 0x800000));
                securityRights.deltaCanEditContractsAndFolderNames(new Boolean((clearanceLevelFive & 0x1000000) == 0x1000000));
                // This is the last right set. Bits of the fifth field above 0x2000000 are not
                // tested.
                securityRights.deltaCanEditExternalIdentifier(new Boolean((clearanceLevelFive & 0x2000000) == 0x2000000));
        }
    }

    /**
     * Checks in the given resource pool.
     * @param res
     * @param messageContext
     * @exception RPMException if error occurs
     */
    public void checkIn(RPMObject res, MessageContext messageContext) throws RPMException {
        // The cast to Resource is inside the try, but only SQLException is caught. Passing an
        // RPMObject of another type therefore throws ClassCastException straight to the caller.
        try {
            // Calls SP_CKIN_POOL with the message context. Check-in, like checkOut below, uses the
            // pool-named helper.
            SP_CKIN_POOL((Resource)res, messageContext);
        } catch (SQLException e) {
            // The method signature lets only RPMException out, so the checked SQLException is
            // handed to ExceptionUtil.handleException together with this manager.
            ExceptionUtil.handleException(this, e);
        }
    }

    /**
     * Undoes the check-out of the given resource.
     * @param res
     * @param messageContext
     * @exception RPMException if error occurs
     */
    public void undoCheckOut(RPMObject res, MessageContext messageContext) throws RPMException {
        // Uses the same try and cast pattern as checkIn, so an object that is not a Resource again
        // ends in ClassCastException.
        try {
            // Unlike checkIn and checkOut, this calls the resource-named helper SP_UCKOUT_RESOURCE
            // rather than a pool one.
            SP_UCKOUT_RESOURCE((Resource)res, messageContext);
        } catch (SQLException e) {
            // Same handling as in checkIn: the SQLException goes to ExceptionUtil with this
            // manager.
            ExceptionUtil.handleException(this, e);
        }
    }

    /**
     * Checks out the given resource pool.
     * @param res
     * @param messageContext
     * @exception RPMException if error occurs
     */
    public void checkOut(RPMObject res, MessageContext messageContext) throws RPMException {
        try {
            // Calls SP_CKOUT_POOL, the pool-named counterpart of the helper used by checkIn.
            SP_CKOUT_POOL((Resource)res, messageContext);
        } catch (SQLException e) {
            // Any SQLException from the check-out goes to ExceptionUtil, as in the other two
            // workflow methods.
            ExceptionUtil.handleException(this, e);
        }
    }

    /**
     * Returns true only when the status equals "O" ignoring case, so "o" also counts as checked
     * out. Unlike the workflow methods, this method declares SQLException and lets it pass to the
     * caller without wrapping it.
     */
    public boolean isCheckedOut(MessageContext messageContext, RPMObject res) throws RPMException, SQLException {
        // The status comes from ManagerUtil.retrieveRecStatus, given this manager, the message
        // context and the object.
        String recStatus = ManagerUtil.retrieveRecStatus(this, messageContext, res);
        // The null test must come first, because calling equalsIgnoreCase on a null status would
        // throw NullPointerException.
        if (recStatus != null) {
            return recStatus.equalsIgnoreCase("O");
        } else {
            // A null status is reported as not checked out.
            return false;
        }
    }

    /**
     * For a status that is not null, this returns the opposite of isCheckedOut: any value other
     * than "O", ignoring case, counts as checked in. A null status gives false here too, so both
     * methods can return false for the same object, and this is not simply the negation of
     * isCheckedOut.
     */
    public boolean isCheckedIn(MessageContext messageContext, RPMObject res) throws RPMException, SQLException {
        // Gets the status through the same ManagerUtil call as isCheckedOut, so a caller that
        // tests both makes two separate lookups.
        String recStatus = ManagerUtil.retrieveRecStatus(this, messageContext, res);
        if (recStatus != null) {
            return !recStatus.equalsIgnoreCase("O");
        } else {
            // A null status is reported as not checked in, matching the false that isCheckedOut
            // returns for it.
            return false;
        }
    }


}
