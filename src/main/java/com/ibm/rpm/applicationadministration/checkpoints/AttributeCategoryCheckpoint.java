package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.PoolModule;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.wbs.containers.WbsModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint for AttributeCategory; the shared attribute rules are in GenericAttributeCheckpoint,
 * and this class supplies the allowed parent classes.
 */
public class AttributeCategoryCheckpoint extends GenericAttributeCheckpoint {

	/**
	 * Allowed parents: another AttributeCategory or one of the listed module containers.
	 */
	private static final List ATTRIBUTE_CATEGORY_PARENT_LIST = new ArrayList();

    protected static AttributeCategoryCheckpoint instance;

    //Populating the array list to use during validations of parents
    static{
    	// The order of this list has no meaning in the shown code; it is only passed on to the
    	// parent check.
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(AttributeCategory.class);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(AssetModule.class);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(ClientModule.class);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(DocumentModule.class);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(PoolModule.class);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(ResourceModule.class);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(ScopeManagementModule.class);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(WbsModule.class);

    	// The instance is created after the list is filled, so it never sees an empty parent list.
    	instance = new AttributeCategoryCheckpoint();
	}


    /**
     *
     * <p>
     * Returns the single instance of the checkpoint
     * <p>
     * <p/>
     *
     * @return AttributeCategoryCheckpoint
     *
     */
    public static AttributeCategoryCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates the AttributeCategory object to save
     * @param rpmObject  object to validate
     * @param rpmScope   scope defining which relationships to load for that object.
     * @param msgCtx     MessageContext to return the results of the validate
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Anything other than an AttributeCategory stops here, before the cast and the generic
        // checks.
        if (!AttributeValidator.validateInstance(
            rpmObject, 
            AttributeCategory.class, 
            msgCtx)) {
            return;
        }
        AttributeCategory mainAttributeCategory = (AttributeCategory)rpmObject;
        // The third argument is passed as true here, as in the Attribute checkpoint.
        super.validateSave(mainAttributeCategory, msgCtx, true, ATTRIBUTE_CATEGORY_PARENT_LIST);
                   
    }


}
