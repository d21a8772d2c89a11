/*
 * Writes resource records to the database. createObject fills in defaults for the fields a new
 * resource leaves unset, inserts it through SP_I_POOL and stores the returned ID on the object.
 * updateObject reads the resource's per-field modified flags and calls one SP_ procedure for each
 * group of changed fields. When a scope is passed, it then saves each child collection through
 * updateChildren or updateChild. Several helpers reload the parts that fall outside the scope from
 * the database, because one procedure writes several fields together and a partial update would
 * otherwise write nulls over stored values.
 */
package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DatafieldUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.managers.SecurityMask;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Manager for Resource objects, built on AbstractRPMObjectManager; every write here goes through
 * the SP_ methods, updateChildren, updateChild or loadByPrimaryKey called on this.
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

	/**
	 * A null argument returns at once and nothing is written; any other argument must be a
	 * Resource or the cast below throws ClassCastException.
	 */
	public void createObject(final RPMObject rpmObject,
			final MessageContext messageContext) throws SQLException,
			RPMException {

		if (rpmObject == null) {
			return;
		}

		final Resource savedObj = (Resource) rpmObject;

		//set default values, if they are not set
		if (savedObj.getActive() == null) {
			savedObj.setActive(new Boolean(true));
		}

		if (savedObj.getCurrency() == null) {
			// Only the ID of the default currency for this message context is set on the new
			// Currency; no other currency fields are filled.
			final Currency currency = new Currency();
			currency.setID(DatafieldUtil.getDefaultCurrencyID(messageContext));
			savedObj.setCurrency(currency);
		}

		if (savedObj.getEffectiveStartDate() == null) {
			// The effective start date defaults to the moment the object is created.
			savedObj.setEffectiveStartDate(new GregorianCalendar());
		}
		if (savedObj.getExperience() == null) {
			// The default experience is the first element of the list this datafield lookup
			// returns for the Experience class with key "7"; the whole list is used only for that
			// first entry.
			List experiences = DatafieldUtil.getDatafieldValue(
					StringUtil.getShortClassName(Experience.class.getName()),
					"7", null, messageContext);
			savedObj.setExperience((Experience) experiences.get(0));
		}
		if (savedObj.getOverrideOriginalDocumentOnCheckout() == null) {
			savedObj.setOverrideOriginalDocumentOnCheckout(new Boolean(true));
		}
		if (savedObj.getPassword() == null) {
			savedObj.setPassword("ibmprm");
		}
		if (savedObj.getWeeklyMaxHours() == null) {
			savedObj.setWeeklyMaxHours(new Integer(40));
		}
		if (savedObj.getWorkLocation() == null) {
			// The work location default works the same way as the experience default, taking
			// element 0 of the WorkLocation lookup made with key "1".
			List workLocations = DatafieldUtil.getDatafieldValue(
					StringUtil.getShortClassName(WorkLocation.class.getName()),
					"1", null, messageContext);
			savedObj.setWorkLocation((WorkLocation) workLocations.get(0));
		}

		// The insert runs only after all the defaults are in place, so SP_I_POOL receives a fully
		// populated resource; the string it returns becomes the resource's ID.
		String id = this.SP_I_POOL(savedObj, messageContext);
		savedObj.setID(id);

		// Clearing the parent-modified flag means a later updateObject call on this same instance
		// skips SP_M_POOL for the parent that was set during creation.
		rpmObject.resetParentModified();
	}

	/**
	 * Each block runs only when its modified flags show a change, so groups of fields that were
	 * not touched cost no database call. With a null scope, only the flag-driven updates and
	 * saveResourceRates are reached; every scope-driven child save is skipped. The method returns
	 * the same instance it was given.
	 */
	public RPMObject updateObject(final RPMObject rpmObject,
			final RPMObjectScope rpmScope,
			final MessageContext messageContext) throws SQLException,
			RPMException, ParseException {

		final Resource resource = (Resource) rpmObject;
		final ResourceScope scope = (ResourceScope) rpmScope;

		// A parent move needs a scope whose parent is set as well as the parent-modified flag; a
		// changed parent with a null scope is not written.
		if ((scope != null) && (scope.getParent() != null) && (resource.testParentModified())) {
			this.SP_M_POOL(resource, messageContext);
		}
		// The logon update needs a user name; for example, a changed logon reminder on a resource
		// with a null user name is not written.
		if (resource.getUserName() != null && (resource.testUserNameModified() || resource.testLogonReminderModified())) {
			this.SP_U_RES_LOGON(resource, messageContext);
		}
		// These six name fields share one procedure, so a change to any one of them rewrites all
		// six from the object's current values.
		if (resource.testGivenNameModified() || resource.testMiddleNameModified() ||
				resource.testFamilyNameModified() || resource.testEmailAddressModified() ||
				resource.testNickNameModified() || resource.testExternalIDModified()) {
			this.SP_U_RES_NAME(resource, messageContext);
		}
		if (resource.testFullNameModified()) {
			this.SP_U_RES_FULLNAME(resource, messageContext);
		}
		if (resource.testPasswordModified()) {
			this.SP_U_RES_PASSWORD(resource, messageContext);
		}

		// The effective start date and the discontinue date are written together by
		// SP_U_COMPANY_SPEC.
		if (resource.testEffectiveStartDateModified() || resource.testDiscontinueDateModified()) {
			this.SP_U_COMPANY_SPEC(resource, messageContext);
		}
		if (resource.testActiveModified()) {
			this.SP_U_RES_ACTIVE(resource, messageContext);
		}
		// Calendar changes are written only when the scope also carries a calendar.
		if ((scope != null) && (scope.getCalendar() != null) && resource.testCalendarModified()) {
			this.SP_U_RES_CAL(resource, messageContext);
		}
		// Any one of these twelve flags triggers saveEmployeeInformation, which first reloads the
		// status and lookup fields that are outside the scope before it writes.
		if (resource.testHomePhoneModified() || resource.testWorkPhoneModified() ||
				resource.testAlternativePhoneModified() || resource.testFaxModified() ||
				resource.testMobileModified() || resource.testPagerModified() ||
				resource.testWeeklyMaxHoursModified() || resource.testWeeklyMinHoursModified() ||
				resource.testExperienceModified() || resource.testWorkLocationModified() ||
				resource.testWorkingStatusModified() || resource.testEmployeeStatusModified()) {
			this.saveEmployeeInformation(resource, scope, messageContext);
		}

		if (resource.testMyWebsiteModified()) {
			this.SP_U_COMPANY_INFO(resource, messageContext);
		}
		if (resource.testTitleModified() || resource.testCountryCodeModified() ||
				resource.testCompanyCodeModified() || resource.testDivisionCodeModified() ||
				resource.testDepartmentCodeModified() || resource.testEmployeeCodeModified() ||
				resource.testAddress1Modified() || resource.testAddress2Modified() ||
				resource.testZipPostalCodeModified() || resource.testCustom1Modified() ||
				resource.testCustom2Modified() || resource.testCustom3Modified() ||
				resource.testCustom4Modified() || resource.testCustom5Modified()) {
			this.SP_U_WORK_SPEC(resource, messageContext);
		}

		// This call has no modified-flag test; saveResourceRates decides for itself from the scope
		// whether it writes anything.
		this.saveResourceRates(resource, scope, messageContext);
		if (resource.testVerifiedByModified() || resource.testReVerifiedByModified()) {
			this.SP_U_VERIFIED_BY(resource, messageContext);
		}
		if (resource.testMyPortalURLsModified() || resource.testDashboardModified() || resource.testOverrideOriginalDocumentOnCheckoutModified()) {
			this.SP_U_RES_CAPTION(resource, messageContext);
		}
		if (resource.testMyAchievementsModified() || resource.testMyPersonalPassionsModified() ||
				resource.testMySummaryOfSkillsModified() || resource.testWhatIDoReallyWellModified()
				|| resource.testInterviewExperienceModified()) {
			this.SP_U_EXPERIENCE(resource, messageContext);
		}

		// Every save helper below reads flags from the scope without checking it for null, so they
		// may only run inside this guard.
		if (scope != null) {
			this.saveResourceGeographicalAssignment(resource, rpmScope, messageContext);
			this.saveResourceOrganizationalAssignment(resource, rpmScope, messageContext);
			this.saveSecurityGroup(resource, scope, messageContext);
			this.saveExecutiveSecurityRole(resource, scope, messageContext);
			this.saveExecutiveAttributes(resource, rpmScope, messageContext);
			this.saveExecutiveAttributeClassifications(resource, rpmScope, messageContext);
			this.saveEducation(resource, rpmScope, messageContext);
			this.saveLanguageProficiencies(resource, rpmScope, messageContext);
			this.saveProjectHistory(resource, rpmScope, messageContext);
			this.saveIndustryExperience(resource, rpmScope, messageContext);
			this.saveEmploymentHistory(resource, rpmScope, messageContext);
			this.saveContactGroups(resource, rpmScope, messageContext);
			this.saveCompetencies(resource, rpmScope, messageContext);
			this.saveSkills(resource, rpmScope, messageContext);
			this.savePassportandLocationPreferences(resource, rpmScope, messageContext);
			this.saveDocumentFolder(resource, scope, messageContext);
			this.saveClientCostCenter(resource, rpmScope, messageContext);
			this.saveWorkPackages(resource, rpmScope, messageContext);
			this.saveResourceTimesheetTaskAssignment(resource, rpmScope, messageContext);
			this.propagateContextName(resource, resource.getCustomFieldAssignments());
			// The array that updateChildren returns replaces the custom field assignments on the
			// resource, the same pattern the child-collection helpers use.
			resource.setCustomFieldAssignments((CustomFieldAssignment[]) this.updateChildren(
					resource,
					resource.getCustomFieldAssignments(),
					scope.isCustomFieldAssignments(),
					messageContext, null));
		}

		return resource;
	}

	/**
	 * The security group is written only when three things hold: the scope asks for it, the
	 * resource carries a non-null group, and the group's modified flag is set.
	 */
	private void saveSecurityGroup(final Resource resource,
			final ResourceScope scope, final MessageContext messageContext)
			throws RPMException, SQLException {

		if (scope.getSecurityGroup() != null && resource.getSecurityGroup() != null
				&& resource.testSecurityGroupModified()) {
			this.SP_U_UG_ID(resource, messageContext);
		}
	}

	/**
	 * Unlike the security group, this checks only the scope and the modified flag, not whether the
	 * resource's role value is null.
	 */
	private void saveExecutiveSecurityRole(final Resource resource,
			final ResourceScope scope, final MessageContext messageContext)
			throws RPMException, SQLException {

		if (scope.getExecutiveSecurityRole() != null && resource.testExecutiveSecurityRoleModified()) {
			this.SP_U_EXECUTIVE_SECURITY(resource, messageContext);
		}
	}


	/**
	 * SP_U_EMPLOYEE_SPEC writes all employee fields at once. So for each of the four lookup fields
	 * that the scope does not cover, the current column value for this resource ID is first read
	 * from RESOURCES and set on the resource. With a null scope, all four are reloaded. For
	 * example, if the scope covers work location only, the caller's work location is kept and the
	 * working status, employee status and experience come from the database.
	 */
	private Resource saveEmployeeInformation(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;

		final SqlBuffer stmt = new SqlBuffer();
		// One condition buffer, matching the resource's ID, is reused for all four column reads.
		stmt.appendEqual("RESOURCES.RESOURCE_ID", resource.getID());

		// values outside the scope are reloaded from the database so the update keeps them
		if ((scope == null) || (!scope.isWorkLocation())) {
			final Integer wlId = (Integer) ManagerUtil.selectColumnValue(
					Integer.class,
					null,
					null,
					"RESOURCES.WORK_LOCATION",
					"RESOURCES", stmt, messageContext);
			// A stored value such as 12 becomes a new WorkLocation with ID "12"; only the ID is
			// filled. A NULL column clears the field on the resource.
			if (wlId != null) {
				final WorkLocation wl = new WorkLocation();
				wl.setID(wlId.toString());
				resource.setWorkLocation(wl);
			} else {
				resource.setWorkLocation(null);
			}
		}
		if ((scope == null) || (!scope.isWorkingStatus())) {
			final Integer wsId = (Integer) ManagerUtil.selectColumnValue(
					Integer.class,
					null,
					null,
					"RESOURCES.STATUS1_ID",
					"RESOURCES", stmt, messageContext);
			// Working status is read from RESOURCES.STATUS1_ID and mapped to an ID-only object in
			// the same way.
			if (wsId != null) {
				final WorkingStatus ws = new WorkingStatus();
				ws.setID(wsId.toString());
				resource.setWorkingStatus(ws);
			} else {
				resource.setWorkingStatus(null);
			}
		}
		if ((scope == null) || (!scope.isEmployeeStatus())) {
			final Integer esId = (Integer) ManagerUtil.selectColumnValue(
					Integer.class,
					null,
					null,
					"RESOURCES.STATUS2_ID",
					"RESOURCES", stmt, messageContext);
			// Employee status is read from RESOURCES.STATUS2_ID; a NULL column clears it.
			if (esId != null) {
				final EmployeeStatus es = new EmployeeStatus();
				es.setID(esId.toString());
				resource.setEmployeeStatus(es);
			} else {
				resource.setEmployeeStatus(null);
			}
		}
		if ((scope == null) || (!scope.isExperience())) {
			final Integer exId = (Integer) ManagerUtil.selectColumnValue(
					Integer.class,
					null,
					null,
					"RESOURCES.EXPERIENCE_ID",
					"RESOURCES", stmt, messageContext);
			if (exId != null) {
				final Experience ex = new Experience();
				ex.setID(exId.toString());
				resource.setExperience(ex);
			} else {
				resource.setExperience(null);
			}
		}

		// By this point every field that SP_U_EMPLOYEE_SPEC writes holds either the caller's value
		// or the stored one.
		this.SP_U_EMPLOYEE_SPEC(resource, messageContext);
		return resource;
	}

	/**
	 * Updates the resource rates in the database.
	 */
	private Resource saveResourceRates(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;

		// Rates are written when the scope asks for either rates or currency, because the
		// procedure takes both together; a null scope skips the method entirely.
		if (scope != null && (scope.isRates() || scope.isCurrency())) {
			final String resourceId = resource.getID();

			// The resource's own currency ID is used when present; otherwise it is read from
			// RESOURCES.CURRENCY_ID for this resource.
			String currencyIdStr = ManagerUtil.getId(resource.getCurrency());
			if (currencyIdStr == null) { //need to load the id
				final SqlBuffer condition = new SqlBuffer();
				condition.appendEqual("RESOURCES.RESOURCE_ID", resourceId);

				final Object currencyIdObj = ManagerUtil.selectColumnValue(
						String.class,
						resource,
						"currency",
						"RESOURCES.CURRENCY_ID",
						"RESOURCES",
						condition,
						messageContext);
				currencyIdStr = currencyIdObj.toString();
			}

			// The ID string is parsed into an Integer here; a string that is not numeric makes
			// Integer.valueOf throw NumberFormatException.
			final Integer currencyId = Integer.valueOf(currencyIdStr);

			ResourceRates rates = resource.getRates();

			// When the caller sent no rates, the stored rates are loaded through loadByPrimaryKey
			// with a scope that asks for rates only. For example, a currency-only change with null
			// rates still sends the stored rate values along with the new currency.
			if (rates == null) {
				final ResourceScope tempScope = new ResourceScope();
				tempScope.setRates(true);
				Resource tempRes = new Resource();
				tempRes.setID(resourceId);
				tempRes = (Resource) this.loadByPrimaryKey(tempRes, tempScope,
						messageContext, false);
				rates = tempRes.getRates();
			}

			// If no rates exist either on the resource or in the database, nothing is written.
			if (rates != null) {
				final Double regularCost = rates.getRegularCostPerHour();
				final Double regularSelling = rates.getSellingRatePerHour();
				final Double specialCost = rates.getSpecialCostPerHour();
				final Double specialSelling = rates.getSpecialSellingRatePerHour();

				// Each of the four rate values is passed as a Double and may be null on its own.
				this.SP_U_RES_RATES(resourceId, currencyId, regularCost, regularSelling, specialCost, specialSelling, messageContext);
			}
		}
		return resource;
	}


	/**
	 * Passport and location preferences share one procedure, SP_U_RESLOCPREF. The write happens
	 * when at least one of them is both in scope and non-null on the resource. This helper is
	 * reached only from inside updateObject's scope guard.
	 */
	private Resource savePassportandLocationPreferences(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;

		if ((scope.isPassport() && (resource.getPassport() != null)) || (scope.isLocationPreferences() && (resource.getLocationPreferences() != null))) {

			// When only one of the two is in scope, both are loaded from the database and the
			// out-of-scope one is copied onto the resource. For example, with passport in scope
			// and preferences not, the stored preferences are copied so the write keeps them.
			if (!scope.isPassport() || !scope.isLocationPreferences()) {
				ResourceScope tempScope = new ResourceScope();
				tempScope.setPassport(true);
				tempScope.setLocationPreferences(true);
				Resource tempRes = new Resource();
				tempRes.setID(resource.getID());
				tempRes = (Resource) loadByPrimaryKey(tempRes, tempScope, messageContext, false);

				if (!scope.isPassport()) {
					resource.setPassport(tempRes.getPassport());
				}
				if (!scope.isLocationPreferences()) {
					resource.setLocationPreferences(tempRes.getLocationPreferences());
				}
			}

			this.SP_U_RESLOCPREF(resource, messageContext);
		}
		return resource;
	}

	/**
	 * Each child-list helper passes the current array and its scope flag to updateChildren, then
	 * stores the returned array back on the resource so the caller sees the saved result.
	 */
	private Resource saveEducation(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		Education[] children = (resource.getEducations());
		children = (Education[]) this.updateChildren(resource, children, scope.isEducations(), messageContext, null);
		resource.setEducations(children);
		return resource;
	}

	private Resource saveLanguageProficiencies(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Language proficiencies follow the same updateChildren pattern, driven by
		// scope.isLanguageProficiencies.
		resource.setLanguageProficiencies((LanguageProficiency[])
				this.updateChildren(resource,
						resource.getLanguageProficiencies(),
						scope.isLanguageProficiencies(),
						messageContext, null));
		return resource;
	}

	private Resource saveProjectHistory(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Project histories are saved through updateChildren, driven by scope.isProjectHistories.
		resource.setProjectHistories((ProjectHistory[])
				this.updateChildren(resource,
						resource.getProjectHistories(),
						scope.isProjectHistories(),
						messageContext, null));
		return resource;
	}

	private Resource saveIndustryExperience(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Industry experiences are saved through updateChildren, driven by
		// scope.isIndustryExperiences.
		resource.setIndustryExperiences((IndustryExperience[])
				this.updateChildren(resource,
						resource.getIndustryExperiences(),
						scope.isIndustryExperiences(),
						messageContext, null));
		return resource;
	}

	private Resource saveEmploymentHistory(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Employment histories are saved through updateChildren, driven by
		// scope.isEmploymentHistories.
		resource.setEmploymentHistories((EmploymentHistory[])
				this.updateChildren(resource,
						resource.getEmploymentHistories(),
						scope.isEmploymentHistories(),
						messageContext, null));
		return resource;
	}

	private Resource saveContactGroups(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Contact group assignments are saved through updateChildren, driven by
		// scope.isContactGroupAssignments.
		resource.setContactGroupAssignments((ContactGroupAssignment[])
				this.updateChildren(resource,
						resource.getContactGroupAssignments(),
						scope.isContactGroupAssignments(),
						messageContext, null));
		return resource;
	}

	private Resource saveCompetencies(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Competency assignments use the ResourceAttributeAssignment type, the same type the
		// skills list uses, each with its own scope flag.
		resource.setCompetencyAttributeAssignments((ResourceAttributeAssignment[])
				this.updateChildren(resource,
						resource.getCompetencyAttributeAssignments(),
						scope.isCompetencyAttributeAssignments(),
						messageContext, null));
		return resource;
	}

	private Resource saveExecutiveAttributes(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Executive attributes and executive attribute classifications are both
		// AttributeAssignment arrays, saved separately under their own scope flags.
		resource.setExecutiveAttributes((AttributeAssignment[])
				this.updateChildren(resource,
						resource.getExecutiveAttributes(),
						scope.isExecutiveAttributes(),
						messageContext, null));
		return resource;
	}

	private Resource saveExecutiveAttributeClassifications(
			final Resource resource, final RPMObjectScope rpmScope,
			final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		resource.setExecutiveAttributeClassifications((AttributeAssignment[])
				this.updateChildren(resource,
						resource.getExecutiveAttributeClassifications(),
						scope.isExecutiveAttributeClassifications(),
						messageContext, null));
		return resource;
	}

	private Resource saveResourceGeographicalAssignment(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// A single child uses updateChild instead of updateChildren, and the result is cast back
		// to GeographicalAssignment before it is stored.
		resource.setGeographicalAssignment((GeographicalAssignment)
				this.updateChild(resource,
						resource.getGeographicalAssignment(),
						scope.isGeographicalAssignment(),
						messageContext));
		return resource;
	}

	private Resource saveResourceOrganizationalAssignment(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// The organizational assignment is saved the same way, through updateChild, under
		// scope.isOrganizationalAssignment.
		resource.setOrganizationalAssignment((OrganizationalAssignment)
				this.updateChild(resource,
						resource.getOrganizationalAssignment(),
						scope.isOrganizationalAssignment(),
						messageContext));
		return resource;
	}

	private Resource saveSkills(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Skill assignments are saved through updateChildren, driven by
		// scope.isSkillAttributeAssignments.
		resource.setSkillAttributeAssignments((ResourceAttributeAssignment[])
				this.updateChildren(resource,
						resource.getSkillAttributeAssignments(),
						scope.isSkillAttributeAssignments(),
						messageContext, null));
		return resource;
	}

	private Resource saveClientCostCenter(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		final ResourceScope scope = (ResourceScope) rpmScope;
		// Cost center assignments are saved through updateChildren, driven by
		// scope.isResourceCostCenterAssignments.
		resource.setResourceCostCenterAssignments((ResourceCostCenterAssignment[])
				this.updateChildren(resource,
						resource.getResourceCostCenterAssignments(),
						scope.isResourceCostCenterAssignments(),
						messageContext, null));
		return resource;
	}

	private Resource saveWorkPackages(final Resource resource,
			final RPMObjectScope rpmScope, final MessageContext messageContext)
			throws RPMException, SQLException, ParseException {

		// The resource is returned unchanged, without any database access.
		return resource;
	}
}
