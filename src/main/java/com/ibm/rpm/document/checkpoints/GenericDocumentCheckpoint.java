package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.document.constants.ErrorCodes;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.types.DocumentStatusType;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all GenericDocuments checkpoints.
 */
public class GenericDocumentCheckpoint extends DocumentElementCheckpoint {
   
	/**
	 * The document container types accepted as parents of a GenericDocument, passed to the
	 * DocumentElement parent check on every save.
	 */
	private static final List GENERICDOCUMENT_PARENTS = new ArrayList();

	static {
		// Each class is loaded once while the class initializes, and a missing class makes that
		// initialization fail.
		GENERICDOCUMENT_PARENTS.add(DocumentFolder.class);
		GENERICDOCUMENT_PARENTS.add(DelDoc.class);
		GENERICDOCUMENT_PARENTS.add(Document.class);
		GENERICDOCUMENT_PARENTS.add(NoteMinutes.class);
		GENERICDOCUMENT_PARENTS.add(Software.class);
		GENERICDOCUMENT_PARENTS.add(UrlDocument.class);
		GENERICDOCUMENT_PARENTS.add(WPDoc.class);
	}

	/**
	 * This operation performs validations set in GenericDocument. The method is called on save GenericDocument request.
	 *
	 * @param rpmObject The object that is validated
	 * @param rpmScope The rpm object scope
	 * @param msgCtx The message context
	 */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // make validations for DocumentElement
        super.validateSave(rpmObject, msgCtx, true, GENERICDOCUMENT_PARENTS);

        // Element number and lock state are read-only here, so any change is reported as an error
        // rather than saved.
        if (((GenericDocument) rpmObject).testElementNumberModified()) {
            GenericValidator.validateReadOnlyError(rpmObject, "elementNumber", msgCtx);
        }
        if (((GenericDocument) rpmObject).testLockedModified()) {
            GenericValidator.validateReadOnlyError(rpmObject, "locked", msgCtx);
        }
    }

	/**
	 * This method performs below validations:
	 * 1. Mandatory values.
	 * 2. Field validation.
	 *
	 * @param document - GenericDocument which will be validated
	 * @param isLock boolean. If true => LOCK, otherwise UNLOCK
	 * @param msgCtx the message context
	 */
	public static void validateDocumentLockAndUnlock(GenericDocument document,
													 boolean isLock,
													 MessageContext msgCtx) {

		// The ID check runs first, but its failure does not stop the lock state checks below, so
		// these still read the document.
		GenericValidator.validateMandatoryID("GenericDocument", document, msgCtx);

		if (isLock) {
			// if lock
			if (document.getLocked()) {
				// A document that is already locked cannot be locked again, and the checked-out
				// test is skipped in that case.
				RPMException e = new RPMException(ErrorCodes.EXCEPTION_DOC_ALREADY_LOCKED, document.getClass().getName());
				addException(e, msgCtx);
			} else if (document.getDocumentStatus().equals(DocumentStatusType.CheckedOut)) {
				RPMException e = new RPMException(ErrorCodes.EXCEPTION_LOCKING_CHECKEDOUT_DOC, document.getClass().getName());
				addException(e, msgCtx);
			}
		} else {
			// unlock
			if (!document.getLocked()) {
				RPMException e = new RPMException(ErrorCodes.EXCEPTION_DOC_ALREADY_UNLOCKED, document.getClass().getName());
				addException(e, msgCtx);
			}
		}
	}

	/**
	 * This method check EAC access to Lock and Unlock Document
	 *
	 * @param document - GenericDocument which will be validated
	 * @param isLock boolean. If true => LOCK, otherwise UNLOCK
	 * @param msgCtx the message context
	 */
	public static boolean canLockUnlock(GenericDocument document,
										boolean isLock,
										MessageContext msgCtx) {
		// validate Lock/Unlock Document in ACE
		boolean canLockUnlock = true;
		if (isLock) {
			try {
				// Any result other than FALSE allows the lock, so an undetermined result still
				// counts as permitted.
				canLockUnlock = (ISecurityController.INSTANCE.canLockDocument(msgCtx, document).type
						!= SecurityValidationResult.FALSE);
			} catch (RPMException e) {
				// A security check failure is recorded as a message and treated as a denial, so
				// the caller sees false.
				addException(SecurityValidationResult.makeException(e), msgCtx);
				canLockUnlock = false;
			}
		} else {
			try {
				canLockUnlock = (ISecurityController.INSTANCE.canUnlockDocument(msgCtx, document).type
						!= SecurityValidationResult.FALSE);
			} catch (RPMException e) {
				addException(SecurityValidationResult.makeException(e), msgCtx);
				canLockUnlock = false;
			}
		}
		return canLockUnlock;
	}
}
