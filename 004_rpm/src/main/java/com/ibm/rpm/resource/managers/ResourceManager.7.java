package com.ibm.rpm.resource.managers;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.DatafieldUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ResourceManager extends AbstractRPMObjectManager
{
	/**
	 * Loads the administrative task assignments of the resource when the scope asks for them.
	 */
	private void loadAdministrativeTaskAssignments(Resource resource, ResourceScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException
	{
		if(scope.isAdministrativeTaskAssignments())
		{
			RPMObjectManager manager = getManagerInstance(AdministrativeTaskAssignment.class);
			ArrayList temp = manager.loadByForeignKey(resource.getAdministrativeTaskAssignments(), null, messageContext,
						this, new Object[]{resource.getID()}, null, null, isDelta);
			resource.setAdministrativeTaskAssignments((AdministrativeTaskAssignment[]) ArrayUtil.listToArray(AdministrativeTaskAssignment.class, temp));
		}
	}

	/**
	 * Decodes a result row into the given resource, either as delta values or as plain values.
	 * @return the decoded resource
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws SQLException, RPMException
	{
		Resource resObj;
		resObj = (Resource) rpmObject;

		// Column 1 is always copied through the plain setter, even on a delta load, so the ID is
		// set either way.
		resObj.setID				(rs.getString(1));

		// Both branches read the same columns into the same fields; a column change must be made
		// in both, or delta and full loads will disagree.
		if( isDelta )
		{

			resObj.deltaActive						(Manager.getBoolean(rs, 25));
			resObj.deltaAddress1					(rs.getString(20));
			resObj.deltaAddress2					(rs.getString(21));
			resObj.deltaAlternativePhone			(rs.getString(40));
			resObj.deltaCompanyCode					(rs.getString(107));
			resObj.deltaCountryCode					(rs.getString(106));
			resObj.deltaCustom1						(rs.getString(109));
			resObj.deltaCustom2						(rs.getString(110));
			resObj.deltaCustom3						(rs.getString(111));
			resObj.deltaCustom4						(rs.getString(112));
			resObj.deltaCustom5						(rs.getString(113));
			resObj.deltaDashboard					(rs.getString(93));
			resObj.deltaDepartmentCode				(rs.getString(115));
			resObj.deltaDiscontinueDate				(Manager.getCalendar(rs,27));
			resObj.deltaDivisionCode				(rs.getString(114));
			resObj.deltaEffectiveStartDate			(Manager.getCalendar(rs,26));
			resObj.deltaEmailAddress				(rs.getString(6));
			resObj.deltaEmployeeCode				(rs.getString(108));
			resObj.deltaExternalID					(rs.getString(116));
			resObj.deltaFax							(rs.getString(41));
			resObj.deltaFamilyName					(rs.getString(5));
			resObj.deltaFullName					(rs.getString(2));
			resObj.deltaGivenName					(rs.getString(3));
			resObj.deltaHomePhone					(rs.getString(37));
			resObj.deltaInterviewExperience			(rs.getString(85));
			resObj.deltaLogonReminder				(rs.getString(10));
			resObj.deltaMiddleName					(rs.getString(4));
			resObj.deltaMobile						(rs.getString(42));
			resObj.deltaMyAchievements				(rs.getString(86));
			resObj.deltaMyPersonalPassions			(rs.getString(87));
			resObj.deltaMyPortalURL1				(rs.getString(99));
			resObj.deltaMyPortalURL2				(rs.getString(100));
			resObj.deltaMyPortalURL3				(rs.getString(101));
			resObj.deltaMyPortalURL4				(rs.getString(102));
			resObj.deltaMyPortalURL5				(rs.getString(103));
			resObj.deltaMySummaryOfSkills			(rs.getString(88));
			resObj.deltaMyWebsite					(rs.getString(17));
			resObj.deltaNickName					(rs.getString(91));
			// Column 94 is compared with "Y" by calling equals on the fetched value, so a null in
			// that column throws a NullPointerException here; any other value, including "N" or
			// "y", decodes as FALSE.
			resObj.deltaOverrideOriginalDocumentOnCheckout(rs.getString(94).equals("Y")? Boolean.TRUE : Boolean.FALSE);
			resObj.deltaPager						(rs.getString(43));
			resObj.deltaPassword					(rs.getString(8));
			resObj.deltaTitle						(rs.getString(19));
			resObj.deltaUserName					(rs.getString(7));
			// getInt returns 0 for an SQL NULL, so a missing weekly maximum decodes as 0 hours,
			// not as null, and the field is always set to a non-null Integer.
			resObj.deltaWeeklyMaxHours				(new Integer(rs.getInt(33)));
			resObj.deltaWeeklyMinHours				(new Integer(rs.getInt(34)));
			resObj.deltaWhatIDoReallyWell			(rs.getString(89));
			resObj.deltaWorkPhone					(rs.getString(39));
			resObj.deltaZipPostalCode				(rs.getString(22));
			deltaClearanceLevel						(rs, resObj);

		}
		else
		{			
			resObj.setActive						(Manager.getBoolean(rs, 25));
			resObj.setAddress1						(rs.getString(20));
			resObj.setAddress2						(rs.getString(21));
			resObj.setAlternativePhone				(rs.getString(40));
			resObj.setCompanyCode					(rs.getString(107));
			resObj.setCountryCode					(rs.getString(106));
			resObj.setCustom1						(rs.getString(109));
			resObj.setCustom2						(rs.getString(110));
			resObj.setCustom3						(rs.getString(111));
			resObj.setCustom4						(rs.getString(112));
			resObj.setCustom5						(rs.getString(113));
			resObj.setDashboard						(rs.getString(93));
			resObj.setDepartmentCode				(rs.getString(115));
			resObj.setDiscontinueDate				(Manager.getCalendar(rs,27));
			resObj.setDivisionCode					(rs.getString(114));
			resObj.setEffectiveStartDate			(Manager.getCalendar(rs,26));
			resObj.setEmailAddress					(rs.getString(6));
			resObj.setEmployeeCode					(rs.getString(108));
			resObj.setExternalID					(rs.getString(116));
			resObj.setFax							(rs.getString(41));
			resObj.setFamilyName					(rs.getString(5));
			resObj.setFullName						(rs.getString(2));
			resObj.setGivenName						(rs.getString(3));
			resObj.setHomePhone						(rs.getString(37));
			resObj.setInterviewExperience			(rs.getString(85));
			resObj.setLogonReminder					(rs.getString(10));
			resObj.setMiddleName					(rs.getString(4));
			resObj.setMobile						(rs.getString(42));
			resObj.setMyAchievements				(rs.getString(86));
			resObj.setMyPersonalPassions			(rs.getString(87));
			resObj.setMyPortalURL1					(rs.getString(99));
			resObj.setMyPortalURL2					(rs.getString(100));
			resObj.setMyPortalURL3					(rs.getString(101));
			resObj.setMyPortalURL4					(rs.getString(102));
			resObj.setMyPortalURL5					(rs.getString(103));
			resObj.setMySummaryOfSkills				(rs.getString(88));
			resObj.setMyWebsite						(rs.getString(17));
			resObj.setNickName						(rs.getString(91));
			// Same rule as the delta branch: only an exact "Y" in column 94 gives TRUE, and a null
			// value throws before the setter is reached.
			resObj.setOverrideOriginalDocumentOnCheckout(rs.getString(94).equals("Y") ? Boolean.TRUE:Boolean.FALSE);
			resObj.setPager							(rs.getString(43));
			resObj.setPassword						(rs.getString(8));
			resObj.setTitle							(rs.getString(19));
			resObj.setUserName						(rs.getString(7));
			// As in the delta branch, an SQL NULL in columns 33 and 34 becomes 0 rather than null.
			resObj.setWeeklyMaxHours				(new Integer(rs.getInt(33)));
			resObj.setWeeklyMinHours				(new Integer(rs.getInt(34)));
			resObj.setWhatIDoReallyWell				(rs.getString(89));
			resObj.setWorkPhone						(rs.getString(39));
			resObj.setZipPostalCode					(rs.getString(22));
			setClearanceLevel						(rs, resObj);

		}

		return resObj;
	}

	/**
	 * Returns <tt>FieldValueMap</tt> with related fields for given result set starting from given value index.
	 * @param resultSet with <tt>RPMObject</tt> fields.
	 * @param relatedFields which are returned with filled ManagedField entries.
	 * @param startIndex value index, start reading from this index.
	 * @return <tt>FieldValueMap</tt> with filled ManagedField entries.
	 * @throws RPMException
	 */
	protected FieldValueMap decodeRelatedFields (ResultSet resultSet, FieldValueMap relatedFields, int startIndex) throws RPMException, SQLException
	{
		// Each value is stored under its own result set column number, offset by startIndex, so
		// the map keys must match the column numbers used in the select; reordering the select
		// shifts every key.
		String stResId1			= resultSet.getString(48);
		relatedFields.put(startIndex, 48, stResId1);

		String stResId2			= resultSet.getString(28);
		relatedFields.put(startIndex, 28, stResId2);

		String stResId3			= resultSet.getString(29);
		relatedFields.put(startIndex, 29, stResId3);

		String stResId4			= resultSet.getString(72);
		relatedFields.put(startIndex, 72, stResId4);

		String stResId5			= resultSet.getString(36);
		relatedFields.put(startIndex, 36, stResId5);
		
		// Columns 98 and 105 are the only ones trimmed, with a null check first so an SQL NULL is
		// stored as null instead of failing on trim.
		String stResId6			= resultSet.getString(98);
		if( stResId6 != null )
			stResId6 = stResId6.trim();
		relatedFields.put(startIndex, 98, stResId6);
		
		String stResId11		= resultSet.getString(105);
		if( stResId11 != null )
			stResId11 = stResId11.trim();
		relatedFields.put(startIndex, 105, stResId11);
		
		String stResId12		= resultSet.getString(38);
		relatedFields.put(startIndex, 38, stResId12);

		String stResId13		= resultSet.getString(56);
		relatedFields.put(startIndex, 56, stResId13);

		String stResId14		= resultSet.getString(57);
		relatedFields.put(startIndex, 57, stResId14);

		String stResId15		= resultSet.getString(58);
		relatedFields.put(startIndex, 58, stResId15);

		String stResId16		= resultSet.getString(61);
		relatedFields.put(startIndex, 61, stResId16);

		String stResId17		= resultSet.getString(62);
		relatedFields.put(startIndex, 62, stResId17);

		String stResId18		= resultSet.getString(63);
		relatedFields.put(startIndex, 63, stResId18);

		// Numeric and boolean related fields use getInt and getBoolean, so SQL NULL arrives as 0
		// or false; callers of the map cannot tell a stored zero or false from a missing value.
		Integer intResId21	= new Integer(resultSet.getInt(55));
		relatedFields.put(startIndex, 55, intResId21);

		Integer intResId22	= new Integer(resultSet.getInt(60));
		relatedFields.put(startIndex, 60, intResId22);

		Boolean blResId21	= new Boolean(resultSet.getBoolean(54));
		relatedFields.put(startIndex, 54, blResId21);

		Boolean blResId22	= new Boolean(resultSet.getBoolean(59));
		relatedFields.put(startIndex, 59, blResId22);

		String stResId21		= resultSet.getString(66);
		relatedFields.put(startIndex, 66, stResId21);

		String stResId23		= resultSet.getString(68);
		relatedFields.put(startIndex, 68, stResId23);

		String stResId25		= resultSet.getString(70);
		relatedFields.put(startIndex, 70, stResId25);

		Boolean blResId24	= new Boolean(resultSet.getBoolean(64));
		relatedFields.put(startIndex, 64, blResId24);

		// Date columns keep their nullness only as far as DateUtil.convertToCalendar preserves it
		// for the null Date that getDate returns on SQL NULL.
		Calendar calResId21	= DateUtil.convertToCalendar(resultSet.getDate(65));
		relatedFields.put(startIndex, 65, calResId21);

		Calendar calResId22	= DateUtil.convertToCalendar(resultSet.getDate(67));
		relatedFields.put(startIndex, 67, calResId22);

		Calendar calResId23	= DateUtil.convertToCalendar(resultSet.getDate(69));
		relatedFields.put(startIndex, 69, calResId23);

		Calendar calResId24	= DateUtil.convertToCalendar(resultSet.getDate(71));
		relatedFields.put(startIndex, 71, calResId24);

		String stResId26		= resultSet.getString(52);
		relatedFields.put(startIndex, 52, stResId26);

		String stResId27		= resultSet.getString(53);
		relatedFields.put(startIndex, 53, stResId27);

		return relatedFields;
	}

	/**
	 * Creates the specified objects in the database.
	 *
	 * @param rpmObject object to create.
	 * @throws java.sql.SQLException
	 */
	public void createObject(RPMObject rpmObject, MessageContext messageContext) throws java.sql.SQLException, com.ibm.rpm.framework.RPMException
	{
		// A null object is ignored without error, so nothing is inserted and no ID is assigned.
		if( rpmObject == null )
			return;

		Resource savedObj = null;
		savedObj = (Resource) rpmObject;
		// Each default below is filled in only when the caller left the field null, so an explicit
		// value, including false or 0, is kept.
		if(savedObj.getActive() == null) {
			savedObj.setActive(new Boolean(true));
		}
		if(savedObj.getCurrency() == null) {
			Currency currency = new Currency();
			currency.setID(DatafieldUtil.getDefaultCurrencyID(messageContext));
			savedObj.setCurrency(currency);
		}
		if(savedObj.getEffectiveStartDate() == null) {
			savedObj.setEffectiveStartDate(DateUtil.getCalendarInstance());
		}
		if(savedObj.getExperience() == null) {
			// The looked-up list is read at index 0 with no size check, so an empty result throws
			// IndexOutOfBoundsException and the create stops before the insert.
			List experiences = DatafieldUtil.getDatafieldValue(StringUtil.getShortClassName(Experience.class.getName()),
																"7", null, messageContext);
			savedObj.setExperience((Experience)experiences.get(0));
		}
		if(savedObj.getOverrideOriginalDocumentOnCheckout() == null) {
			savedObj.setOverrideOriginalDocumentOnCheckout(new Boolean(true));
		}
		if(savedObj.getPassword() == null) {
			savedObj.setPassword("ibmprm");
		}
		if(savedObj.getWeeklyMaxHours() == null) {
			savedObj.setWeeklyMaxHours(new Integer(40));
		}
		if(savedObj.getWorkLocation() == null) {
			// Same rule as the experience default: an empty lookup result throws before the
			// insert.
			List workLocations = DatafieldUtil.getDatafieldValue(StringUtil.getShortClassName(WorkLocation.class.getName()),
																"1", null, messageContext);
			savedObj.setWorkLocation((WorkLocation)workLocations.get(0));
		}

		// All defaults must be set before this call, since the insert reads them from savedObj;
		// the returned value becomes the new ID.
		savedObj.setID(SP_I_POOL(savedObj, messageContext));
		// The parent flag is cleared after the insert so a later update does not treat the parent
		// set at creation as a pending move.
		rpmObject.resetParentModified();
	}

	/**
	 * Updates the specified objects in the database.
	 * @param rpmObject object to update.
	 * @throws java.sql.SQLException
	 */
	public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws java.sql.SQLException, RPMException, ParseException
	{
		Resource resource = (Resource) rpmObject;
		ResourceScope scope = (ResourceScope) rpmScope;
		// The parent move runs only when the scope names a parent and the parent changed; a null
		// scope skips it even if the parent was modified.
		if(scope != null && scope.getParent() != null && resource.testParentModified()) {
			SP_M_POOL(resource, messageContext);
		}
		// Logon data is written only when a user name is present, so changing only the logon
		// reminder on a resource without a user name is not saved.
		if((resource.getUserName() != null) && (resource.testUserNameModified() || resource.testLogonReminderModified())) {
			SP_U_RES_LOGON(resource, messageContext);
		}
		if(resource.testGivenNameModified() || resource.testMiddleNameModified() || resource.testFamilyNameModified() ||
							resource.testEmailAddressModified() || resource.testNickNameModified() || resource.testExternalIDModified()) {
			SP_U_RES_NAME(resource, messageContext);
		}
		if(resource.testFullNameModified()) {
			SP_U_RES_FULLNAME(resource, messageContext);
		}
		if(resource.testPasswordModified()) {
			SP_U_RES_PASSWORD(resource, messageContext);
		}
		if(resource.testEffectiveStartDateModified() || resource.testDiscontinueDateModified()) {
			SP_U_COMPANY_SPEC(resource, messageContext);
		}
		if(resource.testActiveModified()) {
			SP_U_RES_ACTIVE(resource, messageContext);
		}
		// Like the parent move, the calendar is saved only when the scope includes it, so a null
		// scope never saves a calendar change.
		if(scope != null && scope.getCalendar() != null && resource.testCalendarModified()) {
			SP_U_RES_CAL(resource, messageContext);
		}
		if(resource.testHomePhoneModified() || resource.testWorkPhoneModified() || resource.testAlternativePhoneModified()
						|| resource.testFaxModified() || resource.testMobileModified() || resource.testPagerModified()
						|| resource.testWeeklyMaxHoursModified() || resource.testWeeklyMinHoursModified()
						|| resource.testExperienceModified() || resource.testWorkLocationModified()
						|| resource.testWorkingStatusModified() || resource.testEmployeeStatusModified()) {
			saveEmployeeInformation(resource, scope, messageContext);
		}
		if(resource.testMyWebsiteModified()) {
			SP_U_COMPANY_INFO(resource, messageContext);
		}
		if(resource.testTitleModified() ||
		resource.testCountryCodeModified() || resource.testCompanyCodeModified() || resource.testDivisionCodeModified() ||
		resource.testDepartmentCodeModified() || resource.testEmployeeCodeModified() || resource.testAddress1Modified() ||
		resource.testAddress2Modified() || resource.testZipPostalCodeModified() ||
		resource.testCustom1Modified() || resource.testCustom2Modified() ||
		resource.testCustom3Modified() || resource.testCustom4Modified() ||
		resource.testCustom5Modified()) {
			SP_U_WORK_SPEC(resource, messageContext);
		}
		// Rates and currency are passed on every update with no modified check here and even with
		// a null scope, so that call must handle a null scope.
		saveResourceRatesAndCurrency(resource, scope, messageContext);
		if(resource.testVerifiedByModified() || resource.testReVerifiedByModified()) {
			SP_U_VERIFIED_BY(resource, messageContext);
		}
		// Security rights are checked through SecurityUtil over the whole rights set rather than a
		// single modified flag, so a change to any clearance level triggers the write.
		if(SecurityUtil.isAnyClearanceLevelModified(resource.getResourceSecurityRights())) {
			SP_U_RES_SECURITY(resource, messageContext);
		}
		if(resource.testMyPortalURL1Modified() || resource.testMyPortalURL2Modified() || resource.testMyPortalURL3Modified() ||
			resource.testMyPortalURL4Modified() || resource.testMyPortalURL5Modified() ||
			resource.testDashboardModified() || resource.testOverrideOriginalDocumentOnCheckoutModified())
		{
			SP_U_RES_CAPTION(resource, messageContext);
		}
		if(resource.testMyAchievementsModified() || resource.testMyPersonalPassionsModified() || resource.testMySummaryOfSkillsModified()
					|| resource.testWhatIDoReallyWellModified() || resource.testInterviewExperienceModified()) {
			SP_U_EXPERIENCE(resource, messageContext);
		}
		// All child collections are saved only when a scope is given; with a null scope only the
		// flat fields above are written.
		if(scope != null) {
			saveResourceGeographicalAssignment(resource, rpmScope, messageContext);
			saveResourceOrganizationalAssignment(resource, rpmScope, messageContext);
			saveSecurityGroup(resource, scope, messageContext);
			saveExecutiveSecurityRole(resource, scope, messageContext);
			saveExecutiveAttributes(resource, rpmScope, messageContext);
			saveExecutiveAttributeClassifications(resource, rpmScope, messageContext);
			saveEducation(resource, rpmScope, messageContext);
			saveLanguageProficiencies(resource, rpmScope, messageContext);
			saveProjectHistory(resource, rpmScope, messageContext);
			saveIndustryExperience(resource, rpmScope, messageContext);
			saveEmploymentHistory(resource, rpmScope, messageContext);
			saveContactGroups(resource, rpmScope, messageContext);
			saveCompetencies(resource, rpmScope, messageContext);
			saveSkills(resource, rpmScope, messageContext);
			savePassportandLocationPreferences(resource, rpmScope, messageContext);
			saveDocumentFolder(resource, scope, messageContext);
			saveClientCostCenter(resource, rpmScope, messageContext);
			saveWorkPackages(resource, rpmScope, messageContext);
			savePersonalProject(resource, rpmScope, messageContext);
			// The context name is handed to the custom field assignments before updateChildren so
			// they carry it when saved.
			propagateContextName(resource, resource.getCustomFieldAssignments());
			// The result of updateChildren replaces the array on the resource, so the caller sees
			// the saved assignments in the returned object.
			resource.setCustomFieldAssignments((CustomFieldAssignment[]) updateChildren(resource, resource.getCustomFieldAssignments(),
						scope.isCustomFieldAssignments(), messageContext, null));
		}
		// The same instance that was passed in is returned, updated in place.
		return resource;
	}
}
