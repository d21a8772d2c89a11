package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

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

    static Class attributeCategoryClass;
    static Class assetModuleClass;
    static Class clientModuleClass;
    static Class documentModuleClass;
    static Class poolModuleClass;
    static Class resourceModuleClass;
    static Class scopeManagementModuleClass;
    static Class wbsModuleClass;

    //Populating the array list to use during validations of parents
    static{
    	// The order of this list has no meaning in the shown code; it is only passed on to the
    	// parent check.
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(attributeCategoryClass == null ? (attributeCategoryClass = loadClass("com.ibm.rpm.applicationadministration.containers.AttributeCategory")) : attributeCategoryClass);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(assetModuleClass == null ? (assetModuleClass = loadClass("com.ibm.rpm.asset.containers.AssetModule")) : assetModuleClass);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(clientModuleClass == null ? (clientModuleClass = loadClass("com.ibm.rpm.clientcostcenters.containers.ClientModule")) : clientModuleClass);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(documentModuleClass == null ? (documentModuleClass = loadClass("com.ibm.rpm.document.containers.DocumentModule")) : documentModuleClass);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(poolModuleClass == null ? (poolModuleClass = loadClass("com.ibm.rpm.resource.containers.PoolModule")) : poolModuleClass);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(resourceModuleClass == null ? (resourceModuleClass = loadClass("com.ibm.rpm.resource.containers.ResourceModule")) : resourceModuleClass);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(scopeManagementModuleClass == null ? (scopeManagementModuleClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeManagementModule")) : scopeManagementModuleClass);
    	ATTRIBUTE_CATEGORY_PARENT_LIST.add(wbsModuleClass == null ? (wbsModuleClass = loadClass("com.ibm.rpm.wbs.containers.WbsModule")) : wbsModuleClass);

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
            attributeCategoryClass == null ? (attributeCategoryClass = loadClass("com.ibm.rpm.applicationadministration.containers.AttributeCategory")) : attributeCategoryClass, 
            msgCtx)) {
            return;
        }
        AttributeCategory mainAttributeCategory = (AttributeCategory)rpmObject;
        // The third argument is passed as true here, as in the Attribute checkpoint.
        super.validateSave(mainAttributeCategory, msgCtx, true, ATTRIBUTE_CATEGORY_PARENT_LIST);
                   
    }

	/**
	 * Loads a class by name and rethrows a missing class as NoClassDefFoundError with the cause
	 * attached.
	 */
	static Class loadClass(String className){
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}


}
