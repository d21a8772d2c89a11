package com.ibm.rpm.framework.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SessionCheckoutsDAO;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.resource.containers.Resource;

/**
 * Static checks for a forced checkin. Each returns true to let it proceed, or records an
 * Error-severity exception 400096 on the message context and returns false without throwing.
 */
public class ForceCheckinCheckpoint {
    
    /**
     * 
     * @param operation      - forceCheckin
     * @param user    
     * @param messageContext
     * @return <code>true</code> if checkin operation has passed the checkpoint, <code>false</code> otherwise.
     * @throws RPMException
     */
    public static boolean isForceCheckinValidForUser(String operation, Resource user,
            MessageContext messageContext) throws RPMException {
        RPMObject currentUser = messageContext.getUser(); 
        // Passes only when the caller and the given user share a non-null ID. A null caller or
        // null caller ID always fails, and a null user argument throws NullPointerException here.
        if (currentUser != null && currentUser.getID() != null && 
                currentUser.getID().equals(user.getID())) { 
            return true;
        }
        
        // The second parameter names which check failed ("user" or "session") so the shared
        // message code 400096 can be told apart.
        String[] params = new String[] {operation, "user"};
        RPMException e = new RPMException(ErrorCodes.CANNOT_FORCE_CHECKIN, params);
        /*
         * current user must be the same with user passed 
         */
        e.setSeverity(SeverityLevel.Error);
        // Recorded without throwing, so the caller decides whether to stop on the false result.
        messageContext.addExceptionNoThrow(e);
        return false;
    }
    
    /**
     * 
     * @param operation    - forceCheckin
     * @param targetSessionID    - session that must be checked in
     * @param messageContext
     * @return <code>true</code> if checkin operation has passed the checkpoint, <code>false</code> otherwise.
     * @throws RPMException
     */
    public static boolean isForceCheckinValidForSession(String operation, String targetSessionID,
            MessageContext messageContext) throws RPMException {
        // The cast assumes the context user is a Resource; any other RPMObject subtype throws
        // ClassCastException.
        Resource owner = (Resource) messageContext.getUser();
        SessionCheckoutsDAO dao = messageContext.getFactory().getSessionCheckoutDAO();
        if (dao.isSessionOwner(targetSessionID, owner, messageContext)) {
            return true;
        }
        
        String[] params = new String[] {operation, "session"};
        RPMException e = new RPMException(ErrorCodes.CANNOT_FORCE_CHECKIN, params);
        /*
         * current user must be the owner of the target session
         */
        e.setSeverity(SeverityLevel.Error);
        messageContext.addExceptionNoThrow(e);
        return false;
    }
    
    /**
     * 
     * @param operation    - forceCheckin
     * @param rpmObjectCKID        - rpmObject for which forced checkin operation is done
     * @param messageContext
     * @return <code>true</code> if checkin operation has passed the checkpoint, <code>false</code> otherwise.
     * @throws RPMException
     */
    public static boolean isForceCheckinValidForRPMObject(String operation, String rpmObjectCKID,
            MessageContext messageContext) throws RPMException {
        Resource owner = (Resource) messageContext.getUser();
        SessionCheckoutsDAO dao = messageContext.getFactory().getSessionCheckoutDAO();
        // Both the DAO's checkout ownership and the context's checkout record user must point at
        // the caller; a missing checkout record, or one with no user ID, fails the check.
        Resource rpmUserCheckout = messageContext.getCheckOutRecUser();
        if (dao.isCheckoutOwner(rpmObjectCKID, owner, messageContext)
                && rpmUserCheckout != null 
                && owner.getID().equals(rpmUserCheckout.getID())) {
            return true;
        } 
        
        // Reports "user" rather than "rpmObject", so this failure reads the same as the user check
        // in the message.
        String[] params = new String[] {operation, "user"};
        RPMException e = new RPMException(ErrorCodes.CANNOT_FORCE_CHECKIN, params);
        /*
         * current user must own the checkout of the rpmObject
         */
        e.setSeverity(SeverityLevel.Error);
        messageContext.addExceptionNoThrow(e);
        return false;
    }

}
