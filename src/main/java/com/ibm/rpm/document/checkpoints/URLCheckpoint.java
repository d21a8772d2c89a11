/*
 * Checks UrlDocument objects before they are saved, through one shared instance built when the
 * class loads. validateSave runs the parent's checks first, then checks only the fields that
 * changed: the processLink and RUPLink flags are checked against each other, and the url is
 * checked against a maximum length. Problems are reported into the given message context.
 */
package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.document.constants.ValidationConstants;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Checkpoint class for the URLDocument container
 */
public class URLCheckpoint extends AbstractDocumentCheckpoint
{
    protected static URLCheckpoint URLinstance;

    static
    {
        // Built once at class load so getInstance always returns this same object.
        URLinstance = new URLCheckpoint();
    }

    /**
     * returns the URLCheckpoint instance
     * 
     * @see AbstractDocumentCheckpoint#getInstance()
     */
    public static AbstractDocumentCheckpoint getInstance()
    {
        return URLinstance;
    }

    /** Method validates the URL following the specified conditions */
    public void validateSave(RPMObject object, RPMObjectScope scope,
            MessageContext msgContext)
    {
        super.validateSave(object, scope, msgContext);
        // Any object that is not a UrlDocument makes this cast throw ClassCastException.
        UrlDocument url = (UrlDocument) object;
        // Both pairs are checked when either flag changes, because a new value in one flag can
        // clash with the saved value of the other.
        if (url.testProcessLinkModified() || url.testRUPLinkModified())
        {
            GenericValidator.validateBooleanDependancy(url, "processLink", url
                    .getProcessLink(), true, "RUPLink",
                    url.getRUPLink(), false, msgContext);
            // Repeats the check with the two fields' roles swapped, so the rule holds whichever
            // flag is the leading one.
            GenericValidator.validateBooleanDependancy(url, "RUPLink", url
                    .getRUPLink(), true, "processLink", url.getProcessLink(), false,
                    msgContext);
        }
        if (url.testUrlModified())
        {
            GenericValidator.validateMaxLength(url, "url", url.getUrl(), ValidationConstants.URL_MAX,
                    msgContext);
        }
    }
}
