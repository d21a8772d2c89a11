package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoints for time code
 * 
 * 
 */
public class TimeCodeCheckpoint extends AbstractTimeCodeCheckpoint {
    /**
     * List of allowed context parents for object
     */
    private static final List TIME_CODE_PARENT_LIST = new ArrayList();

    static {
        // A time code must sit under a time code category.
        TIME_CODE_PARENT_LIST.add(TimeCodeCategory.class);
    }
    /**
     * Instance of the checkpoint for this class
     */
    protected static TimeCodeCheckpoint instance = new TimeCodeCheckpoint();

    /**
     * Returns the instance of the checkpoint for the class
     * @return the instance of the checkpoint for this class
     */
    public static TimeCodeCheckpoint getInstance() {
        // One instance is shared by all callers.
        return instance;
    }

    /**
     * @see AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(
        RPMObject rpmObject,
        RPMObjectScope rpmScope,
        MessageContext msgCtx) {
        // The parent class checks run before the parent check here, so their messages come first.
        super.validateSave(rpmObject, rpmScope, msgCtx);
        // Validate ability to create TimeCode
        super.isValidParent(rpmObject, msgCtx, true, TIME_CODE_PARENT_LIST);
    }

}
