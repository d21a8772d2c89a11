package com.ibm.rpm.asset.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

public class AssetDepreciationCheckpoint extends AbstractCheckpoint {

    private static final Class DEPRECIATIONSCHEDULE_PARENTS = Asset.class;

    protected static AssetDepreciationCheckpoint instance = new AssetDepreciationCheckpoint();

    /**
     * @return the instance of AssetDepreciationCheckpoint
     */
    public static AssetDepreciationCheckpoint getInstance() {
        return instance;
    }

    /**
     * @param rpmObject a RPMObject (full domain object) to be validated
     * @param rpmScope to be checked
     * @param msgContext for collecting and later delivered to the caller
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgContext) {
        // Unlike the other checkpoints, the parent check runs before the instance check, so it is
        // performed even when the object is not a DepreciationSchedule.
        super.isValidParent(rpmObject, msgContext, true, DEPRECIATIONSCHEDULE_PARENTS);

        // Stops early because the cast below would fail for any other type.
        if (!GenericValidator.validateInstance(rpmObject, DepreciationSchedule.class, msgContext))
            return; // error will be set in GenericValidator

        DepreciationSchedule depreciationSchedule = (DepreciationSchedule) rpmObject;

        if (depreciationSchedule.testAmountModified()) {
            // The upper bound allows thirteen integer digits plus two decimal places.
            GenericValidator.validateRange(depreciationSchedule,
                    "amount",
                    depreciationSchedule.getAmount(),
                    0.0,
                    9999999999999.99,
                    msgContext);
        }
    }

} // end of class
