package com.ibm.rpm.framework.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.StringUtil;

import java.sql.SQLException;

/**
 * Static checks run around checkin, checkout, update and delete. The two flags passed in mean the
 * object is checked out in this session's records and checked out in RPM's records.
 */
public class ManualCheckinCheckoutCheckpoint {

    /**
     * Checks if the object is checked out before delete operation. 
     * 
     *
     * @param rpmObject
     * @param messageContext
     * @return <code>true</code> if the message context has no errors, <code>false</code> otherwise.
     * @throws SQLException
     * @throws RPMException
     */
    public static boolean isValidDeleteCheckout(RPMObject rpmObject,
            MessageContext messageContext)
            throws RPMException, SQLException {
        RPMObjectManager rpmObjectManager = RPMManagerFactory.getInstance().getRPMObjectManager(rpmObject);
        // Under automatic checkout a checked-out object may still be deleted; only a
        // manual-checkout caller is blocked.
        if (!messageContext.isAutomaticCheckout() && rpmObjectManager.isCheckedOut(messageContext, rpmObject)) {
            RPMException e = new RPMException(
                    ErrorCodes.RPMOBJECT_CHECKED_OUT,
                    new String[] { StringUtil.getShortClassName(rpmObject.getClass()),
                            rpmObject.getID(),
                            messageContext.getCheckOutRecUser().getID(),
                            "delete" });
            e.setSeverity(SeverityLevel.Error);

            //add exception to message context without throwing it.
            messageContext.addExceptionNoThrow(e);
        }
        // Returns the context's overall success, so an earlier error on the context also fails
        // this check even if the object is not checked out.
        return messageContext.isSuccessful();
    }

    /**
     * Checks if the object is checked out before update operation.
     * 
     *
     * @param rpmObject
     * @param checkedOutFromSession <code>true</code> if object is checked out from session, <code>false</code> otherwise. 
     * @param checkedOutFromRPM <code>true</code> if object is checked out from rpm, <code>false</code> otherwise. 
     * @param messageContext
     * @return <code>true</code> if the object is checked out, <code>false</code> otherwise.
     * @throws SQLException
     * @throws RPMException
     */
    public static boolean isValidUpdateCheckout(RPMObject rpmObject, boolean checkedOutFromSession,
            boolean checkedOutFromRPM, MessageContext messageContext)
            throws RPMException, SQLException {
        boolean isValid = false;
        // Session says checked out but RPM does not: the session record is stale, so it is removed
        // after the error is recorded.
        if (checkedOutFromSession && !checkedOutFromRPM) {
            //error
            RPMException e = new RPMException(ErrorCodes.WAS_CHECKED_IN, 
                    new String[] { StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID(),
                                   messageContext.getCheckOutRecUser().getID()});
            e.setSeverity(SeverityLevel.Error);
            // Unlike the other branches this uses addException with the object, which may throw
            // rather than only record.
            messageContext.addException(e, rpmObject);
            isValid = false;
            //remove op from temp table
            RPMObjectManager rpmObjectManager = RPMManagerFactory.getInstance().getRPMObjectManager(rpmObject.getClass());
            String rpmObjectCKID = rpmObjectManager.getCheckInCheckOutPrimaryKey(rpmObject, messageContext);
            // Runs only if addException above returned normally; if it throws, the stale session
            // row stays.
            messageContext.getFactory().getSessionCheckoutDAO().removeSessionCheckoutsForRPMObject( rpmObjectCKID, messageContext);
        } else if (!checkedOutFromSession && checkedOutFromRPM) {
            //error
            RPMException e = new RPMException(ErrorCodes.RPMOBJECT_CHECKED_OUT,
                    new String[] { StringUtil.getShortClassName(rpmObject.getClass()),
                                   rpmObject.getID(),
                                   messageContext.getCheckOutRecUser().getID(), 
                                   "checkout" });
            e.setSeverity(SeverityLevel.Error);
            messageContext.addExceptionNoThrow(e);
            isValid = false;
            //if error occurs no updating on the object is allowed
        } else if (!checkedOutFromSession && !checkedOutFromRPM) {
            //object not checked out: valid only with automatic checkout,
            //else error...
            if (messageContext.isAutomaticCheckout()) {
                isValid = true;
            } else {
                RPMException e = new RPMException(ErrorCodes.MANUAL_CHECKOUT_REQUIRED,
                        new String[] { StringUtil.getShortClassName(rpmObject.getClass()),
                                       "checkOut" });
                e.setSeverity(SeverityLevel.Error);
                messageContext.addExceptionNoThrow(e);
                isValid = false;
            }
        } else if (checkedOutFromSession && checkedOutFromRPM) {
            //info
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks if an object may be automatically checked out.
     * 
     *
     * @param rpmObject
     * @param checkedOutFromSession
     * @param checkedOutFromRPM
     * @param messageContext
     * @return <code>true</code> if the checkout may proceed, <code>false</code> otherwise.
     * @throws RPMException
     */
    public static boolean isValidInternalCheckout(RPMObject rpmObject,
            boolean checkedOutFromSession, boolean checkedOutFromRPM, MessageContext messageContext)
            throws RPMException {
        boolean isValid = false;
        // Already checked out by this session and RPM, so a second automatic checkout is skipped
        // with a warning and false.
        if (checkedOutFromSession && checkedOutFromRPM) {
            //warning
            RPMException e = new RPMException(ErrorCodes.ALREADY_CHECKED_OUT_WITH_SESSION,
                    new String[] { StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID() });
            e.setSeverity(SeverityLevel.Warning);
            messageContext.addExceptionNoThrow(e);
            isValid = false;
        } else if (checkedOutFromSession && !checkedOutFromRPM) {
            //warning
            RPMException e = new RPMException(ErrorCodes.WAS_CHECKED_IN, 
                    new String[] { StringUtil.getShortClassName(rpmObject.getClass()), 
                                   rpmObject.getID(), messageContext.getCheckOutRecUser().getID()});
            e.setSeverity(SeverityLevel.Warning);
            messageContext.addException(e, rpmObject);
            isValid = true;
        } else if (!checkedOutFromSession && checkedOutFromRPM) {
            //error
            RPMException e = new RPMException(ErrorCodes.RPMOBJECT_CHECKED_OUT,
                    new String[] { StringUtil.getShortClassName(rpmObject.getClass()),
                                   rpmObject.getID(),
                                   messageContext.getCheckOutRecUser().getID(), 
                                   "checkout" });
            e.setSeverity(SeverityLevel.Error);
            messageContext.addExceptionNoThrow(e);
            isValid = false;
        } else if (!checkedOutFromSession && !checkedOutFromRPM) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks if an object may be automatically checked in.
     * 
     *
     * @param rpmObject
     * @param checkedOutFromSession
     * @param checkedOutFromRPM
     * @param messageContext
     * @return <code>true</code> if the checkin may proceed, <code>false</code> otherwise.
     * @throws RPMException
     */
    public static boolean isValidInternalCheckin(RPMObject rpmObject,
            boolean checkedOutFromSession, boolean checkedOutFromRPM, MessageContext messageContext)
            throws RPMException {
        boolean isValid = false;
        // RPM checkout not owned by this session cannot be checked in.
        if (!checkedOutFromSession && checkedOutFromRPM) {
            //error
            RPMException e = new RPMException(ErrorCodes.CHECKED_OUT_FROM_DELPHI_CLIENT, 
                    new String[] { StringUtil.getShortClassName(rpmObject.getClass()), 
                                   rpmObject.getID(), messageContext.getCheckOutRecUser().getID(), 
                                   "checkin" });
            e.setSeverity(SeverityLevel.Error);
            messageContext.addExceptionNoThrow(e);
            isValid = false;
        } else if (checkedOutFromSession && !checkedOutFromRPM) {
            //warning
            RPMException e = new RPMException(ErrorCodes.WAS_CHECKED_IN, new String[] {
                    StringUtil.getShortClassName(rpmObject.getClass()), rpmObject.getID(),
                    messageContext.getCheckOutRecUser().getID()});
            e.setSeverity(SeverityLevel.Warning);
            messageContext.addException(e, rpmObject);
            isValid = true;
        } else if (!checkedOutFromSession && !checkedOutFromRPM) {
            isValid = false;
        } else if (checkedOutFromSession && checkedOutFromRPM) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Hook in security controller to check if checkout is possible.
     * @param messageContext
     * @param rpmObject
     * @param isTimeless
     * @return <code>true</code> for can checkout, <code>false</code> else.
     */
    public static final boolean canCheckOut(MessageContext messageContext, RPMObject rpmObject, boolean isTimeless){
    	try {
    		SecurityValidationResult result = ISecurityController.INSTANCE.canCheckOut(messageContext, rpmObject, isTimeless);
    		// Any result type other than FALSE counts as permission.
    		return result.type != SecurityValidationResult.FALSE;
    	} catch(RPMException rpmex){
    		// A controller failure is turned into a recorded exception and treated as a refusal.
    		messageContext.addExceptionNoThrow(SecurityValidationResult.makeException(rpmex));
    		return false;
    	}
    }
    
}
