/*
 * Validates a pool domain before it is saved: its parent must be a pool module or another pool
 * domain, the object must be a PoolDomain, and a modified name or description must not exceed its
 * maximum length. Errors are reported through the message context, and one shared instance serves
 * all callers.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.PoolModule;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This checkpoint do validates for Pool Domain object. Object too long, bad parent ...
 * </p>
 * @see com.ibm.rpm.applicationadministration.containers.PoolDomain
 */
public class PoolDomainCheckpoint extends AbstractCheckpoint {

    /**
     * Allowed parent classes, filled once by the static block and passed to the parent check on
     * every save.
     */
    private static final List POOLDOMAIN_PARENTS = new ArrayList();
    
    protected static PoolDomainCheckpoint instance;

    static {
        POOLDOMAIN_PARENTS.add(PoolModule.class);
        POOLDOMAIN_PARENTS.add(PoolDomain.class);
        instance = new PoolDomainCheckpoint();
    }

    public static PoolDomainCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(final RPMObject rpmObject, final RPMObjectScope rpmScope, final MessageContext msgCtx) {
        super.isValidParent(rpmObject, msgCtx, false, POOLDOMAIN_PARENTS);
        
        // The parent check above runs for any object; stopping here when the type test fails keeps
        // the cast below from throwing.
        if(!GenericValidator.validateInstance(rpmObject, PoolDomain.class, msgCtx))
            return;
        
        PoolDomain mainPoolDomain = (PoolDomain) rpmObject;

        // Only fields flagged as modified are length-checked, so unchanged values are not
        // revalidated.
        if(mainPoolDomain.testNameModified())
            GenericValidator.validateMaxLength(mainPoolDomain, "name",  mainPoolDomain.getName(), ValidationConstants.POOLDOMAIN_NAME_MAX, msgCtx);

        if(mainPoolDomain.testDescriptionModified())
            GenericValidator.validateMaxLength(mainPoolDomain, "description",  mainPoolDomain.getDescription(), ValidationConstants.POOLDOMAIN_DESCRIPTION_MAX, msgCtx);
    }
}
