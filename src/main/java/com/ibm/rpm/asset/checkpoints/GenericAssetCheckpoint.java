/*
 * Checks a GenericAsset before save. The caller chooses whether a parent is required and which
 * classes may be parents. The name must always be present, and its length must lie between the
 * ABSTRACTASSET_NAME limits whenever it was modified.
 */
package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.constants.ValidationConstants;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.List;

public class GenericAssetCheckpoint extends AbstractCheckpoint {

    protected void validateSave(RPMObject obj, MessageContext messageContext, boolean isParentRequired, List possibleParents) {
        super.isValidParent(obj, messageContext, isParentRequired, possibleParents);

        // No type check is made first, so this cast throws ClassCastException if obj is not a
        // GenericAsset.
        GenericAsset mainAbstractAsset = (GenericAsset)obj;

        //field: name
        GenericValidator.validateMandatory(mainAbstractAsset, "name", mainAbstractAsset.getName(), messageContext);

        // Length limits apply only when the name changed, while the mandatory check above runs on
        // every save.
        if (mainAbstractAsset.testNameModified()) {
            GenericValidator.validateMinLength(mainAbstractAsset, "name", mainAbstractAsset.getName(), ValidationConstants.ABSTRACTASSET_NAME_MIN, messageContext);
            GenericValidator.validateMaxLength(mainAbstractAsset, "name", mainAbstractAsset.getName(), ValidationConstants.ABSTRACTASSET_NAME_MAX, messageContext);
        }
    }

}
