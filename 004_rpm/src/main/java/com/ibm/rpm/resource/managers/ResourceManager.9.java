package com.ibm.rpm.resource.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.managers.SecurityUtil;
import java.sql.SQLException;

public class ResourceManager extends AbstractRPMObjectManager {

	/**
	 * Update resource active field.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_ACTIVE(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		// Every procedure call in this class passes a positional array, so the order of the
		// entries must match the procedure's parameter list. The acting user's ID always goes
		// last.
		String name = "SP_U_RES_ACTIVE";
		Object[] args = new Object[3];
		int argCount = 0;

		args[argCount++] = res.getID();
		// A null active flag is sent as "0", the same as false. An unset value therefore
		// deactivates the resource rather than leaving it unchanged.
		if (res.getActive() != null && res.getActive().booleanValue()) {
			args[argCount++] = "1";
		} else {
			args[argCount++] = "0";
		}
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update security group id.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_UG_ID(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_UG_ID";
		Object[] args = new Object[3];
		int argCount = 0;

		args[argCount++] = res.getID();
		// The security group must be set before this call, because its ID is read without a null
		// check.
		args[argCount++] = res.getSecurityGroup().getID();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update executive security role id.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_EXECUTIVE_SECURITY(Resource res, MessageContext messageContext) throws SQLException,
			RPMException {

		String name = "SP_U_EXECUTIVE_SECURITY";
		Object[] args = new Object[3];

		args[0] = res.getID();
		// Without an executive security role, args[1] keeps the array's default null, and the
		// procedure receives null for the role.
		if (res.getExecutiveSecurityRole() != null) {
			args[1] = res.getExecutiveSecurityRole().getID();
		}
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource calendar id.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_CAL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_CAL";
		Object[] args = new Object[3];

		args[0] = res.getID();
		// Without a calendar, args[1] stays null, the same as for the executive role.
		if (res.getCalendar() != null) {
			args[1] = res.getCalendar().getID();
		}
		args[2] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource dashboard, portal URLs and checkout override flag.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_CAPTION(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_CAPTION";
		Object[] args = new Object[11];
		int argCount = 0;

		args[argCount++] = res.getID();
		// The second slot is always sent as null here.
		args[argCount++] = null;

		args[argCount++] = res.getDashboard();

		args[argCount++] = res.getMyPortalURL1();
		args[argCount++] = res.getMyPortalURL2();
		args[argCount++] = res.getMyPortalURL3();
		args[argCount++] = res.getMyPortalURL4();
		args[argCount++] = res.getMyPortalURL5();

		// The checkout override flag is sent as "Y" or "N", not "1" or "0" as elsewhere in this
		// class. Null counts as "N".
		if (res.getOverrideOriginalDocumentOnCheckout() != null
				&& res.getOverrideOriginalDocumentOnCheckout().booleanValue()) {
			args[argCount++] = "Y";
		} else {
			args[argCount++] = "N";
		}

		// This fixed value is passed as it stands. It is not taken from the resource.
		args[argCount++] = new Integer(3);
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update full name.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_FULLNAME(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_FULLNAME";
		Object[] args = new Object[3];
		int argCount = 0;

		args[argCount++] = res.getID();
		args[argCount++] = res.getFullName();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource names.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_NAME(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_NAME";
		Object[] args = new Object[10];
		int argCount = 0;

		args[argCount++] = res.getID();
		args[argCount++] = res.getGivenName();
		args[argCount++] = res.getMiddleName();
		args[argCount++] = res.getFamilyName();
		args[argCount++] = res.getNickName();
		args[argCount++] = res.getEmailAddress();
		args[argCount++] = res.getFullName();
		// The eighth slot is always null. The full name is sent both here and by
		// SP_U_RES_FULLNAME.
		args[argCount++] = null;
		args[argCount++] = res.getExternalID();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource work experiences fields
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_EXPERIENCE(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_EXPERIENCE";
		Object[] args = new Object[7];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = res.getInterviewExperience();
		args[argCount++] = res.getMyAchievements();
		args[argCount++] = res.getMyPersonalPassions();
		args[argCount++] = res.getMySummaryOfSkills();
		args[argCount++] = res.getWhatIDoReallyWell();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource rates according to currency.
	 * 
	 * @param resourceId - Resource id.
	 * @param currencyId -
	 *            Currency id.
	 * @param regularCost - Regular cost rate.
	 * @param regularSelling - Regular selling rate.
	 * @param specialCost - Special cost rate.
	 * @param specialSelling - Special selling rate.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_RATES(String resourceId, Integer currencyId, Double regularCost, Double regularSelling,
			Double specialCost, Double specialSelling, MessageContext messageContext) throws SQLException, RPMException {

		Object[] args = new Object[7];
		int argCount = 0;
		args[argCount++] = resourceId;
		args[argCount++] = currencyId;
		// Missing rates are sent as zero, not null. A null regular cost is stored as 0, so a
		// caller cannot clear a rate to "no value" through this method.
		args[argCount++] = ManagerUtil.nullToZero(regularCost);
		args[argCount++] = ManagerUtil.nullToZero(regularSelling);
		args[argCount++] = ManagerUtil.nullToZero(specialCost);
		args[argCount++] = ManagerUtil.nullToZero(specialSelling);
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, "SP_U_RES_RATES", args);

	}

	/**
	 * Update resource effective start date and Discontinue date.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_COMPANY_SPEC(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_COMPANY_SPEC";
		Object[] args = new Object[5];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = null;
		// Dates are passed as strings built by DateUtil.convertToString.
		args[argCount++] = DateUtil.convertToString(res.getEffectiveStartDate());
		args[argCount++] = DateUtil.convertToString(res.getDiscontinueDate());
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource company info fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_COMPANY_INFO(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_COMPANY_INFO";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = res.getMyWebsite();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource logon details.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RES_LOGON(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RES_LOGON";
		Object[] args = new Object[5];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = res.getUserName();
		args[argCount++] = res.getLogonReminder();
		args[argCount++] = null;
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Call stored procedure for check in resource.
	 * 
	 * @param res
	 *            - Resource container.
	 * @param messageContext
	 *            - Message context.
	 * @throws SQLException
	 *             - If an error occurs during executing database functionality.
	 * @throws RPMException
	 *             - rpm exception when database error.
	 */
	private void SP_CKIN_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_CKIN_POOL";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		// Check-in, checkout and undo checkout all send the same three-argument shape, with 0 as a
		// fixed second value.
		args[argCount++] = new Integer(0);
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Call stored procedure for check out resource.
	 * 
	 * @param res
	 *            - Resource container.
	 * @param messageContext
	 *            - Message context.
	 * @throws RPMException
	 *             - rpm exception when database error.
	 * @throws SQLException
	 *             - SQL Exception.
	 */
	private void SP_CKOUT_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_CKOUT_POOL";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = new Integer(0);
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Call stored procedure for undo checkout resource.
	 * 
	 * @param res
	 *            - Resource container.
	 * @param messageContext
	 *            - Message context.
	 * @throws RPMException
	 *             - rpm exception when database error.
	 * @throws SQLException
	 *             - SQL Exception.
	 */
	private void SP_UCKOUT_RESOURCE(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_UCKOUT_RESOURCE";
		Object[] args = new Object[3];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = new Integer(0);
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource location preferences and passport fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_RESLOCPREF(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_RESLOCPREF";
		// This array has a fixed layout of 20 slots. Slot 0 is the ID, 1 to 10 hold location
		// preferences, 11 to 18 hold the passport and visas, and 19 holds the user. Any slot not
		// assigned below stays null.
		Object[] args = new Object[20];
		args[0] = res.getID();
		// Without location preferences, only the relocate flag is set, to "0". The travel flag,
		// durations and location slots all stay null.
		if (res.getLocationPreferences() != null) {

			// A null relocate flag counts as not willing, so "0" is sent.
			if (res.getLocationPreferences().getWillingtoRelocate() != null
					&& res.getLocationPreferences().getWillingtoRelocate().booleanValue()) {
				args[1] = "1";
			} else {
				args[1] = "0";
			}
			// The duration goes out as its toString() text. When it is absent, the slot is left
			// null.
			if (res.getLocationPreferences().getAcceptableRelocateDuration() != null) {
				args[2] = res.getLocationPreferences().getAcceptableRelocateDuration().toString();
			}
			// Up to three relocate locations map to slots 3, 4 and 5. A null entry leaves its slot
			// null, and the remaining entries are still examined.
			if (res.getLocationPreferences().getRelocateLocations() != null) {
				if (res.getLocationPreferences().getRelocateLocations().length >= 1
						&& res.getLocationPreferences().getRelocateLocations()[0] != null) {
					args[3] = res.getLocationPreferences().getRelocateLocations()[0].getID();

				}
				if (res.getLocationPreferences().getRelocateLocations().length >= 2
						&& res.getLocationPreferences().getRelocateLocations()[1] != null) {
					args[4] = res.getLocationPreferences().getRelocateLocations()[1].getID();

				}
				if (res.getLocationPreferences().getRelocateLocations().length == 3
						&& res.getLocationPreferences().getRelocateLocations()[2] != null) {
					args[5] = res.getLocationPreferences().getRelocateLocations()[2].getID();

				}
			}

			if (res.getLocationPreferences().getWillingtoTravel()) {
				args[6] = "1";
			} else {
				args[6] = "0";
			}
			if (res.getLocationPreferences().getAcceptableTravelDuration() != null) {
				args[7] = res.getLocationPreferences().getAcceptableTravelDuration().toString();
			}
			// Travel locations map to slots 8, 9 and 10 in the same way as the relocate locations
			// above.
			if (res.getLocationPreferences().getTravelLocations() != null) {
				if (res.getLocationPreferences().getTravelLocations().length >= 1
						&& res.getLocationPreferences().getTravelLocations()[0] != null) {
					args[8] = res.getLocationPreferences().getTravelLocations()[0].getID();

				}
				if (res.getLocationPreferences().getTravelLocations().length >= 2
						&& res.getLocationPreferences().getTravelLocations()[1] != null) {
					args[9] = res.getLocationPreferences().getTravelLocations()[1].getID();

				}
				if (res.getLocationPreferences().getTravelLocations().length == 3
						&& res.getLocationPreferences().getTravelLocations()[2] != null) {
					args[10] = res.getLocationPreferences().getTravelLocations()[2].getID();

				}
			}

		} else {
			args[1] = "0";
		}
		// Without a passport, only the valid-passport flag is sent, as "0". The expiry date and
		// visa slots stay null.
		if (res.getPassport() != null) {
			if (res.getPassport().getHasValidPassport() != null
					&& res.getPassport().getHasValidPassport().booleanValue()) {
				args[11] = "1";
			} else {
				args[11] = "0";
			}
			args[12] = DateUtil.convertToString(res.getPassport().getExpiryDate());
			// Each visa fills a pair of slots: country ID and expiry date (13/14, 15/16, 17/18). A
			// visa with no country is skipped entirely, so its expiry date is not sent either.
			if (res.getPassport().getVisas() != null) {
				if (res.getPassport().getVisas().length >= 1 && res.getPassport().getVisas()[0] != null
						&& res.getPassport().getVisas()[0].getCountry() != null) {
					args[13] = res.getPassport().getVisas()[0].getCountry().getID();
					args[14] = DateUtil.convertToString(res.getPassport().getVisas()[0].getExpiryDate());
				}
				if (res.getPassport().getVisas().length >= 2 && res.getPassport().getVisas()[1] != null
						&& res.getPassport().getVisas()[1].getCountry() != null) {
					args[15] = res.getPassport().getVisas()[1].getCountry().getID();
					args[16] = DateUtil.convertToString(res.getPassport().getVisas()[1].getExpiryDate());
				}
				if (res.getPassport().getVisas().length == 3 && res.getPassport().getVisas()[2] != null
						&& res.getPassport().getVisas()[2].getCountry() != null) {
					args[17] = res.getPassport().getVisas()[2].getCountry().getID();
					args[18] = DateUtil.convertToString(res.getPassport().getVisas()[2].getExpiryDate());
				}
			}

		} else {
			args[11] = "0";
		}
		args[19] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Verified by fields
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_VERIFIED_BY(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_VERIFIED_BY";
		Object[] args = new Object[4];
		args[0] = res.getID();
		// The verifier and the re-verifier are independent. Either one may be null and leaves its
		// own slot null.
		if (res.getVerifiedBy() != null) {
			args[1] = res.getVerifiedBy().getID();
		}
		if (res.getReVerifiedBy() != null) {
			args[2] = res.getReVerifiedBy().getID();
		}
		args[3] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource work info fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_WORK_SPEC(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_WORK_SPEC";
		Object[] args = new Object[18];
		int argCount = 0;
		args[argCount++] = res.getID();
		args[argCount++] = null;
		args[argCount++] = res.getTitle();
		args[argCount++] = res.getAddress1();
		args[argCount++] = res.getAddress2();
		args[argCount++] = res.getZipPostalCode();
		// Both the null in slot 1 and this fixed number are passed as they stand. Neither one
		// comes from the resource.
		args[argCount++] = new Integer(2726);
		args[argCount++] = res.getCountryCode();
		args[argCount++] = res.getCompanyCode();
		args[argCount++] = res.getDivisionCode();
		args[argCount++] = res.getDepartmentCode();
		args[argCount++] = res.getEmployeeCode();
		args[argCount++] = res.getCustom1();
		args[argCount++] = res.getCustom2();
		args[argCount++] = res.getCustom3();
		args[argCount++] = res.getCustom4();
		args[argCount++] = res.getCustom5();
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource employment info fields.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_U_EMPLOYEE_SPEC(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String name = "SP_U_EMPLOYEE_SPEC";
		Object[] args = new Object[16];
		// Populate procedure arguments
		args[0] = res.getID();
		args[1] = res.getHomePhone();
		// Lookup-valued fields send their ID wrapped in an Integer. If the lookup is absent, the
		// slot stays null.
		if (res.getWorkLocation() != null) {
			args[2] = new Integer(res.getWorkLocation().getID());
		}
		args[3] = res.getWorkPhone();
		args[4] = res.getAlternativePhone();
		args[5] = res.getMobile();
		if (res.getWorkingStatus() != null) {
			args[6] = new Integer(res.getWorkingStatus().getID());
		}
		if (res.getEmployeeStatus() != null) {
			args[7] = new Integer(res.getEmployeeStatus().getID());
		}
		if (res.getExperience() != null) {
			args[8] = new Integer(res.getExperience().getID());
		}
		args[9] = res.getWeeklyMaxHours();
		args[10] = res.getWeeklyMinHours();
		// Default values
		args[11] = null;
		args[12] = null;
		args[13] = res.getPager();
		args[14] = res.getFax();
		args[15] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Create resource into the system.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private String SP_I_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String elementId = null;
		String name = "SP_I_POOL";
		Object[] args = new Object[4];
		int argCount = 0;
		args[argCount++] = res.getFullName();
		// A new resource needs a parent with an ID, since getParent() is dereferenced without a
		// check. The value returned by executeProcedure is handed back as the element ID.
		args[argCount++] = res.getParent().getID();
		args[argCount++] = res.retrieveTypeID();
		args[argCount++] = getUser(messageContext).getID();
		elementId = executeProcedure(messageContext, name, args);

		return elementId;
	}

	/**
	 * Move resource within resource tree.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private String SP_M_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		String elementId = null;
		String name = "SP_M_POOL";
		Object[] args = new Object[4];
		int argCount = 0;
		// In a move, the parent ID comes first and the resource ID second. That is the reverse of
		// the other calls in this class.
		args[argCount++] = res.getParent().getID();
		args[argCount++] = res.getID();
		args[argCount++] = new Integer(4);
		args[argCount++] = getUser(messageContext).getID();
		elementId = executeProcedure(messageContext, name, args);

		return elementId;
	}

	/**
	 * Delete resource from the system.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	private void SP_D_POOL(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		// A resource without an ID has never been stored, so deleting it does nothing and raises
		// no error.
		if (res.getID() == null) {
			return;
		}
		String name = "SP_D_POOL";
		Object[] args = new Object[4];
		int argCount = 0;
		args[argCount++] = res.getID();
		// Retrieve parent id
		args[argCount++] = ManagerUtil.getParentId(this, res, messageContext, "TMT_POOLS");
		args[argCount++] = "X";
		args[argCount++] = getUser(messageContext).getID();

		executeProcedure(messageContext, name, args);

	}

	/**
	 * Update resource security rights.
	 * 
	 * @param res - Resource container.
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 * @exception SQLException - SQL Exception.
	 */
	@SuppressWarnings("boxing")
	private void SP_U_RES_SECURITY(Resource res, MessageContext messageContext) throws SQLException, RPMException {

		// clearance level per security group level
		int[] clearanceLevels = SecurityUtil.getClearanceLevels(res.getResourceSecurityRights(),
				new int[SecurityUtil.SECURITY_GROUP_LEVELS_COUNT]);

		String name = "SP_U_RES_SECURITY";
		Object[] args = new Object[9];
		int argCount = 0;
		args[argCount++] = res.getID(); // id
		// Autoboxing turns each int level into an Integer for the argument array.
		args[argCount++] = clearanceLevels[0];
		args[argCount++] = clearanceLevels[1];
		args[argCount++] = clearanceLevels[2];
		args[argCount++] = clearanceLevels[3];
		args[argCount++] = clearanceLevels[4];
		args[argCount++] = clearanceLevels[5];
		args[argCount++] = clearanceLevels[6];
		args[argCount++] = getUser(messageContext).getID();
		executeProcedure(messageContext, name, args);

	}

	/**
	 * Checkin object.
	 * 
	 * @param rpmObject - the resource to checkin
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 */
	public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {

			// The cast throws ClassCastException for any RPMObject that is not a Resource, and the
			// catch below does not handle that exception.
			SP_CKIN_POOL((Resource) rpmObject, messageContext);

		} catch (SQLException e) {
			// Database errors are converted by ExceptionUtil.handleException rather than
			// propagating as SQLException, which this method does not declare.
			ExceptionUtil.handleException(this, e);

		}
	}

	/**
	 * Undo checkout object.
	 * 
	 * @param rpmObject - the resource to undo-checkout
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 */
	public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {

			SP_UCKOUT_RESOURCE((Resource) rpmObject, messageContext);

		} catch (SQLException e) {
			ExceptionUtil.handleException(this, e);

		}
	}

	/**
	 * checkout object.
	 * 
	 * @param rpmObject - the resource to checkout
	 * @param messageContext - Message context.
	 * @throws RPMException - rpm exception when database error.
	 */
	public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		try {

			SP_CKOUT_POOL((Resource) rpmObject, messageContext);

		} catch (SQLException e) {
			ExceptionUtil.handleException(this, e);

		}
	}

	/**
	 * Check if the resource is checked out.
	 * 
	 * @param context
	 *            - The message context
	 * @param rpmObject
	 *            - The resource to check if is checked out
	 * @return <code>True</code> if the resource is checked out or <code>False</code> otherwise.
	 */
	public boolean isCheckedOut(MessageContext context, RPMObject rpmObject) throws RPMException, SQLException {
		// A record with no status counts as not checked out. Only "O", matched regardless of case,
		// means checked out.
		String status = ManagerUtil.retrieveRecStatus(context, rpmObject);
		if (status != null) {
			return (status.equalsIgnoreCase("O"));
		}
		return false;
	}

}
