package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.document.constants.ValidationConstants;
import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * The Checkpoint class used to validate the AbstractDocument request creation, updates or deletion.
 */
public class AbstractDocumentCheckpoint extends GenericDocumentCheckpoint {

    /**
     * This operation performs validations set in AbstractDocument container.
     * The method is called on save AbstractDocument request.
     *
     * @param rpmObject The object that is validated
     * @param rpmScope  The rpm object scope
     * @param msgCtx    The message context
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The parent checks run first, so element number, lock and DocumentElement errors are
        // reported before the field checks below.
        super.validateSave(rpmObject, rpmScope, msgCtx);

        // get main AbstractDocument
        AbstractDocument mainAbstractDocument = (AbstractDocument) rpmObject;
        // Length checks run only for fields changed in this request, so an unchanged stored value
        // longer than the limit is never reported here.
        if (mainAbstractDocument.testKeywordsModified()) {
            GenericValidator.validateMaxLength(mainAbstractDocument, "keywords",
                    mainAbstractDocument.getKeywords(), ValidationConstants.ABSTRACTDOCUMENT_KEYWORDS_MAX, msgCtx);
        }
        if (mainAbstractDocument.testReferenceNumberModified()) {
            GenericValidator.validateMaxLength(mainAbstractDocument, "referenceNumber",
                    mainAbstractDocument.getReferenceNumber(), ValidationConstants.ABSTRACTDOCUMENT_REFERENCENUMBER_MAX, msgCtx);
        }
        if (mainAbstractDocument.testSummaryModified()) {
            GenericValidator.validateMaxLength(mainAbstractDocument, "summary",
                    mainAbstractDocument.getSummary(), ValidationConstants.ABSTRACTDOCUMENT_SUMMARY_MAX, msgCtx);
        }
        // Revision numbers cannot be set through a save, so any change to either one is reported
        // as a read-only error.
        if (mainAbstractDocument.testMajorRevisionNumberModified()) {
            GenericValidator.validateReadOnlyError(mainAbstractDocument, "majorRevisionNumber", msgCtx);
        }
        if (mainAbstractDocument.testMinorRevisionNumberModified()) {
            GenericValidator.validateReadOnlyError(mainAbstractDocument, "minorRevisionNumber", msgCtx);
        }
    }

}
