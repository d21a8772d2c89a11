/*
 * Validates a service request on save. The inherited request checks run first. Then, only if the
 * state was modified and is not null, the state must be a ServiceRequestState. A single shared
 * instance is created when the class loads and is returned by getInstance.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.applicationadministration.containers.ServiceRequestState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;

/**
 * Checkpoints for ServiceRequest.
 */
public class ServiceRequestCheckpoint extends AbstractRequestCheckpoint {

    // static instance (singleton)
    protected static ServiceRequestCheckpoint instance = new ServiceRequestCheckpoint();

    /**
     * Returns static instance.
     * 
     * @return ServiceRequestCheckpoint
     */
    public static ServiceRequestCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates a ServiceRequest before it is saved.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Runs the inherited request validation first, so its errors are already in msgCtx before
        // the state check runs.
        super.validateSave(rpmObject, rpmScope, msgCtx);

        // validates the state
        ServiceRequest mainServiceRequest = (ServiceRequest) rpmObject;

        // An unmodified state is not checked again, and a state set to null passes because only
        // non-null values are type-checked.
        if (mainServiceRequest.testStateModified()) {
            if (mainServiceRequest.getState() != null) {
                GenericValidator.validateType(mainServiceRequest,
                        ServiceRequestState.class,
                        "state",
                        mainServiceRequest.getState(),
                        msgCtx);
            }
        } // end if
    }
}
