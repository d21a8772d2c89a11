/*
 * Supplies one shared checkpoint for workflow processes whose save validation records no messages.
 */
package com.ibm.rpm.workflow.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

public class WorkflowProcessCheckpoint extends AbstractCheckpoint {

    /**
     * Created once when the class loads; getInstance returns it, so all callers share this
     * checkpoint.
     */
    protected static WorkflowProcessCheckpoint instance = new WorkflowProcessCheckpoint();

    public static WorkflowProcessCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // nothing to validate
    }    
}
