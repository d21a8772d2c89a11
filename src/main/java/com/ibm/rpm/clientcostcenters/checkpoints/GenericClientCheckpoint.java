/*
 * Shared save checks for the client component's objects: subclasses pass in their allowed parent
 * types, and validateSave checks the parent through AbstractCheckpoint, then checks the name. The
 * name is required on every save, while its minimum and maximum lengths are checked only when the
 * object reports the name as modified.
 */
package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.clientcostcenters.constants.ValidationConstants;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.List;

/**
 * Checkpoint super class for some clientcostcenters components.
 *
 * Implements the validations connected with GenericClient object.
 */
public class GenericClientCheckpoint extends AbstractCheckpoint {

    public void validateSave(RPMObject rpmObject, MessageContext msgCtx, boolean parentRequired, List validParentTypes) {

        super.isValidParent(rpmObject, msgCtx, parentRequired, validParentTypes);

        // rpmObject must be a GenericClient, or this cast throws ClassCastException.
        GenericClient genericClient = (GenericClient) rpmObject;

        GenericValidator.validateMandatory(genericClient, "name", genericClient.getName(), msgCtx);

        if (genericClient.testNameModified()) {
            GenericValidator.validateMinLength(genericClient, "name", genericClient.getName(), ValidationConstants.NAME_MIN, msgCtx);
            GenericValidator.validateMaxLength(genericClient, "name", genericClient.getName(), ValidationConstants.NAME_MAX, msgCtx);
        }

    }//End method validateSave

}
