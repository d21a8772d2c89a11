/*
 * Private helpers that each save one slice of a Resource by copying its fields into an Object
 * array and passing that array by position to a named stored procedure through the inherited
 * executeProcedure. The array size and slot order must match the procedure's parameter list. Any
 * slot not assigned stays at Java's default of null, so absent values reach the procedure as
 * nulls. Each method puts the current user's ID, from getUser(messageContext), in its last slot.
 * The methods share no state of their own. Most ignore the procedure's result, but the insert and
 * move pool helpers return it.
 */
package com.ibm.rpm.resource.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.security.managers.SecurityMask;
import java.sql.SQLException;

/**
 * Private helpers that gather a resource's fields into argument arrays and call
 * stored procedures to save them.
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

  /**
   * Requires a non-null security group, because its ID is read with no null check. A null group
   * throws NullPointerException before any procedure runs.
   */
  private void SP_U_UG_ID(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_UG_ID";
    Object[] args = new Object[3];
    args[0] = res.getID();
    args[1] = res.getSecurityGroup().getID();
    args[2] = getUser(messageContext).getID();    
    executeProcedure(messageContext, name, args);
  }

  private void SP_U_EXECUTIVE_SECURITY(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_EXECUTIVE_SECURITY";
    Object[] args = new Object[3];
    args[0] = res.getID();
    // With no executive security role, slot 1 stays null and the procedure receives a null role ID
    // rather than an error.
    if (res.getExecutiveSecurityRole() != null)
      args[1] = res.getExecutiveSecurityRole().getID();
    args[2] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }
  
  private void SP_U_RES_CAL(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_RES_CAL";
    Object[] args = new Object[3];
    args[0] = res.getID();
    // Same pattern as the executive role: a resource without a calendar sends null in slot 1.
    if (res.getCalendar() != null)
      args[1] = res.getCalendar().getID();
    args[2] = getUser(messageContext).getID();    
    executeProcedure(messageContext, name, args);
  }  

  /**
   * update RES_CAPTION procedure
   * <br>
   * null is allowed for all parameters except id
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_RES_CAPTION(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_RES_CAPTION";
    Object[] args = new Object[10];
    args[0] = res.getID();
    // Slot 1 is never assigned, so it always reaches the procedure as null.
    args[2] = res.getDashboard();

    // Each portal URL i is written to slot i+3, so the URLs fill the slots from 3 upward. For
    // example, two URLs go to args[3] and args[4], leaving slots 5 to 7 null. A null array leaves
    // all of those slots null.
    String myPortalURLs[] = res.getMyPortalURLs();
    if (myPortalURLs != null)
      for(int i=0; i<myPortalURLs.length; i++)
        args[i+3] = myPortalURLs[i];

    // The Boolean is collapsed to a "Y"/"N" flag, and a null value counts as "N". Slot 8 is
    // therefore never null.
    if ((res.getOverrideOriginalDocumentOnCheckout() != null) &&
        (res.getOverrideOriginalDocumentOnCheckout().booleanValue()))
      args[8] = "Y";        
    else
      args[8] = "N";        
    args[9] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }

  /**
   * update RES_FULLNAME procedure
   * <br>
   * fullName is allowed to be null
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_RES_FULLNAME(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_RES_FULLNAME";
    Object[] args = new Object[3];
    args[0] = res.getID();
    args[1] = res.getFullName();
    args[2] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }

  /**
   * update RES_NAME procedure
   * <br>
   * null is allowed for all parameters except id
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_RES_NAME(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_RES_NAME";
    Object[] args = new Object[10];
    args[0] = res.getID();
    // Slots 1 to 6 and 8 copy the resource's name and contact fields directly, so any of them may
    // be null. The full name sent here matches the one SP_U_RES_FULLNAME sends on its own.
    args[1] = res.getGivenName();
    args[2] = res.getMiddleName();
    args[3] = res.getFamilyName();
    args[4] = res.getNickName();
    args[5] = res.getEmailAddress();
    args[6] = res.getFullName();
    // parameter 7 is left null
    args[8] = res.getExternalID();
    args[9] = getUser(messageContext).getID();

    executeProcedure(messageContext, name, args);
  }

  /**
   * update EXPERIENCE procedure
   * <br>
   * null is allowed for all parameters except id
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_EXPERIENCE(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_EXPERIENCE";
    Object[] args = new Object[7];
    args[0] = res.getID();
    // Each free-text profile field goes through unchanged in slots 1 to 5. A null field is passed
    // on as null, with no defaulting.
    args[1] = res.getInterviewExperience();
    args[2] = res.getMyAchievements();
    args[3] = res.getMyPersonalPassions();
    args[4] = res.getMySummaryOfSkills();
    args[5] = res.getWhatIDoReallyWell();
    args[6] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }

  /**
   * update RES_RATES procedure
   * <br>
   * null rates are passed as zero
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_RES_RATES(String resourceId, Integer currencyId, 
                              Double regularCost, Double regularSelling,
                              Double specialCost, Double specialSelling,
                              MessageContext messageContext)
    throws SQLException, RPMException {

    // Unlike the other helpers, this one takes plain values instead of a Resource, so a caller can
    // save rates without building a full resource. The currency ID is passed through as given,
    // even when it is null.
    Object[] args = new Object[7];
    args[0] = resourceId;
    args[1] = currencyId;
    args[2] = ManagerUtil.nullToZero(regularCost);
    args[3] = ManagerUtil.nullToZero(regularSelling);
    args[4] = ManagerUtil.nullToZero(specialCost);
    args[5] = ManagerUtil.nullToZero(specialSelling);
    args[6] = getUser(messageContext).getID();
    executeProcedure(messageContext, "SP_U_RES_RATES", args);
  }

  /**
  * Store the company specific information specific to a resource
  * @throws SQLException
  * @throws RPMException 
  **/
  private void SP_U_COMPANY_SPEC(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_COMPANY_SPEC";
    Object[] args = new Object[5];
    args[0] = res.getID();
      // This explicit null equals the array's default, so slot 1 is never filled from the
      // resource.
      args[1] = null;
    // Both dates go through DateUtil.convertToString, so the procedure receives text rather than
    // date objects.
    args[2] = DateUtil.convertToString(res.getEffectiveStartDate());
    args[3] = DateUtil.convertToString(res.getDiscontinueDate());
    args[4] = getUser(messageContext).getID();    
    executeProcedure(messageContext, name, args);
  }
  
  /**
   * update COMPANY_INFO procedure
   * <br>
   * null is allowed for all parameters except id
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_COMPANY_INFO(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_COMPANY_INFO";
    Object[] args = new Object[3];
    args[0] = res.getID();
    // The resource supplies only the website; the ID and the user fill the remaining slots.
    args[1] = res.getMyWebsite();
    args[2] = getUser(messageContext).getID();
    
    executeProcedure(messageContext, name, args);
  }
  
  /**
   * update RES_LOGON procedure
   * <br>
   * null is allowed for all parameters except id
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_RES_LOGON(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_RES_LOGON";
    Object[] args = new Object[5];
    args[0] = res.getID();
    // Slot 3 is not assigned, so the procedure receives null there.
    args[1] = res.getUserName();
    args[2] = res.getLogonReminder();
    // parameter 3 is left null
    args[4] = getUser(messageContext).getID();    
    executeProcedure(messageContext, name, args);
  }

  /**
   * check in the resource pool
   * 
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_CKIN_POOL(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_CKIN_POOL";
    Object[] args = new Object[3];
    args[0] = res.getID();
    // Slot 1 is a fixed zero that does not depend on the resource. SP_CKOUT_POOL and
    // SP_UCKOUT_RESOURCE build the same three-slot shape with the same constant.
    args[1] = new Integer(0);
    args[2] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }
  
  /**
   * Same argument layout as SP_CKIN_POOL, sent to the checkout procedure instead.
   */
  private void SP_CKOUT_POOL(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_CKOUT_POOL";
    Object[] args = new Object[3];
    args[0] = res.getID();
    args[1] = new Integer(0);
    args[2] = getUser(messageContext).getID();    
    executeProcedure(messageContext, name, args);
  } 
  
  /**
   * Same layout again, sent to SP_UCKOUT_RESOURCE.
   */
  private void SP_UCKOUT_RESOURCE(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_UCKOUT_RESOURCE";
    Object[] args = new Object[3];
    args[0] = res.getID();
    args[1] = new Integer(0);
    args[2] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }
  
  /**
   * update RESLOCPREF procedure (location preferences and passport)
   * <br>
   * null is allowed for all parameters except resourceId
   * 
   * @throws SQLException,RPMException
   */
  private void SP_U_RESLOCPREF(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_RESLOCPREF";
    // The array has twenty slots. Slots 1 to 10 hold location preferences, 11 to 18 hold passport
    // and visa data, and 19 holds the user. Slots whose source is missing stay null.
    Object[] args = new Object[20];
    args[0] = res.getID();
    if (res.getLocationPreferences() != null) {
      // Willingness to relocate becomes "1" or "0", and a null Boolean counts as "0".
      if (res.getLocationPreferences().getWillingtoRelocate() != null &&
          res.getLocationPreferences().getWillingtoRelocate().booleanValue())
        args[1] = "1";
      else
        args[1] = "0";
        
      // The duration is sent as its toString() text. A null duration leaves slot 2 null.
      if (res.getLocationPreferences().getAcceptableRelocateDuration() != null)
        args[2] = res.getLocationPreferences().getAcceptableRelocateDuration().toString();

      if (res.getLocationPreferences().getRelocateLocations() != null) {
        // Up to three relocate locations map to slots 3 to 5, and a null entry skips its slot. The
        // first two need a length of at least 1 or 2. The third is read only when the array has
        // exactly three entries.
        if ((res.getLocationPreferences().getRelocateLocations().length >= 1) &&
            (res.getLocationPreferences().getRelocateLocations()[0] != null))
          args[3] = res.getLocationPreferences().getRelocateLocations()[0].getID();
        if ((res.getLocationPreferences().getRelocateLocations().length >= 2) &&
            (res.getLocationPreferences().getRelocateLocations()[1] != null))
          args[4] = res.getLocationPreferences().getRelocateLocations()[1].getID();
        if ((res.getLocationPreferences().getRelocateLocations().length == 3) &&
            (res.getLocationPreferences().getRelocateLocations()[2] != null))
          args[5] = res.getLocationPreferences().getRelocateLocations()[2].getID();
      }

      // Unlike the relocate flag, this value is used directly as the condition, with no null check
      // in front of it.
      if (res.getLocationPreferences().getWillingtoTravel())
        args[6] = "1";             
      else
        args[6] = "0";  
          
      // The travel duration is sent as toString() text, as the relocate duration is.
      if (res.getLocationPreferences().getAcceptableTravelDuration() != null)
        args[7] = res.getLocationPreferences().getAcceptableTravelDuration().toString();

      // Travel locations fill slots 8 to 10 by the same length and null rules as the relocate
      // locations.
      if (res.getLocationPreferences().getTravelLocations() != null) {
        if ((res.getLocationPreferences().getTravelLocations().length >= 1) &&
            (res.getLocationPreferences().getTravelLocations()[0] != null))
          args[8] = res.getLocationPreferences().getTravelLocations()[0].getID();
        if ((res.getLocationPreferences().getTravelLocations().length >= 2) &&
            (res.getLocationPreferences().getTravelLocations()[1] != null))
          args[9] = res.getLocationPreferences().getTravelLocations()[1].getID();
        if ((res.getLocationPreferences().getTravelLocations().length == 3) &&
            (res.getLocationPreferences().getTravelLocations()[2] != null))
          args[10] = res.getLocationPreferences().getTravelLocations()[2].getID();
      }
    } else
      args[1] = "0";

    if (res.getPassport() != null) {
      // A null or false passport flag gives "0", and true gives "1".
      if ((res.getPassport().getHasValidPassport() != null) &&
          (res.getPassport().getHasValidPassport().booleanValue())) 
        args[11] = "1";
      else
        args[11] = "0";
      
      // The expiry date is sent as a string through DateUtil, read from the passport only.
      args[12] = DateUtil.convertToString(res.getPassport().getExpiryDate());

      if (res.getPassport().getVisas() != null) {
        // Each visa fills a pair of slots: country ID, then the expiry string. Visa 0 uses 13/14,
        // visa 1 uses 15/16, and visa 2 uses 17/18. A null visa or a visa without a country leaves
        // both slots of its pair null.
        if ((res.getPassport().getVisas().length >= 1) &&
            (res.getPassport().getVisas()[0] != null) &&
            (res.getPassport().getVisas()[0].getCountry() != null)) {
          args[13] = res.getPassport().getVisas()[0].getCountry().getID();
          args[14] = DateUtil.convertToString(res.getPassport().getVisas()[0].getExpiryDate());
        }
        if ((res.getPassport().getVisas().length >= 2) &&
            (res.getPassport().getVisas()[1] != null) &&
            (res.getPassport().getVisas()[1].getCountry() != null)) {
          args[15] = res.getPassport().getVisas()[1].getCountry().getID();
          args[16] = DateUtil.convertToString(res.getPassport().getVisas()[1].getExpiryDate());
        }
        // As with locations, the third visa is read only when the array length is exactly three.
        if ((res.getPassport().getVisas().length == 3) &&
            (res.getPassport().getVisas()[2] != null) &&
            (res.getPassport().getVisas()[2].getCountry() != null)) {
          args[17] = res.getPassport().getVisas()[2].getCountry().getID();
          args[18] = DateUtil.convertToString(res.getPassport().getVisas()[2].getExpiryDate());
        }
      }
    } else
      args[11] = "0";
    
    args[19] = getUser(messageContext).getID();
    
    executeProcedure(messageContext, name, args);
  } 
  
  /**
  * Update res_verification record specific to a resource.
  * @throws RPMException 
  **/
  private void SP_U_VERIFIED_BY(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_VERIFIED_BY";
    Object[] args = new Object[4];
    args[0] = res.getID();
    // Each verifier is optional, and a missing one sends null in its slot.
    if (res.getVerifiedBy() != null)
      args[1] = res.getVerifiedBy().getID();
    if (res.getReVerifiedBy() != null)
      args[2] = res.getReVerifiedBy().getID();
    args[3] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }

  /**
  * Store the work specific information specific to a resource
   * @throws RPMException 
  **/
  private void SP_U_WORK_SPEC(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_WORK_SPEC";
    Object[] args = new Object[18];
    args[0] = res.getID();
    // Slot 1 is never assigned, so the procedure receives null there.
    args[2] = res.getTitle();
    args[3] = res.getAddress1();
    args[4] = res.getAddress2();
    args[5] = res.getZipPostalCode();
    // This value is fixed and does not depend on the resource. The resource's own country code
    // goes separately in slot 7.
    args[6] = new Integer(2726); // hardcoded country id
    args[7] = res.getCountryCode();  
    args[8] = res.getCompanyCode();
    args[9] = res.getDivisionCode();
    args[10] = res.getDepartmentCode();
    args[11] = res.getEmployeeCode();
    args[12] = res.getCustom1();
    args[13] = res.getCustom2();
    args[14] = res.getCustom3();
    args[15] = res.getCustom4();
    args[16] = res.getCustom5();
    args[17] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }
  
  /**
  * Store the employee specific information specific to a resource
  * @throws RPMException 
  **/
  private void SP_U_EMPLOYEE_SPEC(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String name = "SP_U_EMPLOYEE_SPEC";
    Object[] args = new Object[16];
    args[0] = res.getID();
    args[1] = res.getHomePhone();
    // Each lookup is optional. When present, its ID is wrapped in an Integer; when absent, its
    // slot stays null. The same holds for the working status, employee status and experience
    // below.
    if (res.getWorkLocation() != null)
      args[2] = new Integer(res.getWorkLocation().getID());
    args[3] = res.getWorkPhone();
    args[4] = res.getAlternativePhone();
    args[5] = res.getMobile();
    if (res.getWorkingStatus() != null)
      args[6] = new Integer(res.getWorkingStatus().getID());
    if (res.getEmployeeStatus() != null)
      args[7] = new Integer(res.getEmployeeStatus().getID());
    if (res.getExperience() != null)
      args[8] = new Integer(res.getExperience().getID());
    // The weekly hour limits are passed as they are, with no range check between max and min.
    args[9] = res.getWeeklyMaxHours();
    args[10] = res.getWeeklyMinHours();
    // Slots 11 and 12 are set to null explicitly, which matches the array default.
    args[11] = null;
    args[12] = null;
    args[13] = res.getPager();
    args[14] = res.getFax();
    args[15] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }

  /**
   * Returns whatever String executeProcedure gives back for the insert, unchanged. Requires a
   * parent, because the parent's ID is read with no null check.
   */
  private String SP_I_POOL(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String elementId = null;
    String name = "SP_I_POOL";
    Object[] args = new Object[4];
    // The full name is the only descriptive field sent. The resource's own ID is not passed, since
    // the record is being created.
    args[0] = res.getFullName();
    args[1] = res.getParent().getID();
    // The type ID comes from retrieveTypeID() on the resource, not from a fixed constant.
    args[2] = res.retrieveTypeID();
    args[3] = getUser(messageContext).getID();
    elementId = executeProcedure(messageContext, name, args);
    
    return elementId;
  }

  /**
   * Like SP_I_POOL, this returns the procedure's String result and dereferences the parent without
   * a check. Here the parent ID comes first and the resource ID second.
   */
  private String SP_M_POOL(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    String elementId = null;
    String name = "SP_M_POOL";
    Object[] args = new Object[4];
    args[0] = res.getParent().getID();
    args[1] = res.getID();
    // A fixed integer is passed in slot 2, independent of the resource.
    args[2] = new Integer(4);
    args[3] = getUser(messageContext).getID();
    elementId = executeProcedure(messageContext, name, args);
    
    return elementId;
  }

  private void SP_D_POOL(Resource res, MessageContext messageContext)
    throws SQLException, RPMException {

    // A resource without an ID is skipped silently, so nothing is sent to the database and no
    // error is raised.
    if (res.getID() == null)
      return;
    
    String name = "SP_D_POOL";
    Object[] args = new Object[4];
    args[0] = res.getID();
    // Unlike the insert and move helpers, a missing parent is tolerated and sends null as the
    // parent ID.
    if (res.getParent() != null)
      args[1] = res.getParent().getID();
    // A fixed "X" string is passed in slot 2 on every delete.
    args[2] = "X";
    args[3] = getUser(messageContext).getID();
    executeProcedure(messageContext, name, args);
  }  
}
