/*
 * Validates saves of WorkProduct objects through one shared instance. The parent checkpoint's save
 * validation runs first, given a fixed list of classes. The state field's type is then checked
 * only when the scope asks for state and the object reports its state as modified.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Checkpoint specialization for {@link WorkProduct WorkProduct} class.</p>
 */
public class WorkProductCheckpoint extends AbstractProjectActivityCheckpoint {
    
    /**
     * Class list passed to the parent save validation. Being private, it is filled only by the
     * static block below.
     */
    private static final List WORKPRODUCT_PARENT_LIST = new ArrayList();
    
    static {
        WORKPRODUCT_PARENT_LIST.add(com.ibm.rpm.wbs.containers.Proposal.class);
        WORKPRODUCT_PARENT_LIST.add(com.ibm.rpm.wbs.containers.Project.class);
        WORKPRODUCT_PARENT_LIST.add(com.ibm.rpm.wbs.containers.WorkOrganization.class);
        WORKPRODUCT_PARENT_LIST.add(com.ibm.rpm.wbs.containers.Deliverable.class);
        WORKPRODUCT_PARENT_LIST.add(com.ibm.rpm.wbs.containers.WorkProduct.class);
        WORKPRODUCT_PARENT_LIST.add(com.ibm.rpm.wbs.containers.SummaryTask.class);
    }
    
    protected static WorkProductCheckpoint instance = new WorkProductCheckpoint();
    
    public static WorkProductCheckpoint getInstance() {
        return instance;
    }
    
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {    
        super.validateSave(rpmObject, rpmScope, msgCtx, true, WORKPRODUCT_PARENT_LIST);
        
        // These casts expect a WorkProduct, and a WorkElementScope or null; any other type throws
        // ClassCastException.
        WorkProduct workProduct = (WorkProduct)rpmObject;
        WorkElementScope scope = (WorkElementScope)rpmScope;
        
        // A null scope skips the state check, and so does an unchanged state even when the scope
        // asks for state.
        if((scope != null) && scope.isState() && workProduct.testStateModified()) {            
            GenericValidator.validateType(
                    rpmObject, DeliverableState.class, "state", //$NON-NLS-1$
                    workProduct.getState(), msgCtx);
        }
    }
}
