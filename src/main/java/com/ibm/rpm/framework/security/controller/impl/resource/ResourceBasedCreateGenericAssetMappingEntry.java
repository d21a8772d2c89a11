/*
 * Decides whether the current user may create a generic asset. The decision depends only on two
 * asset-management flags, not on who owns the object. canPerform requires both flags and otherwise
 * returns a false result with a formatted error. buildCreationOperationSecurityDescriptors
 * computes the same conjunction and stores it under the entry's inherited name.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.text.MessageFormat;
import java.util.Map;

class ResourceBasedCreateGenericAssetMappingEntry extends CreationOperationMappingEntry {

    public ResourceBasedCreateGenericAssetMappingEntry(String operationName,
                                      Class container,
                                      Class childrenClass){
        super(operationName, container, childrenClass);
    }

    /**
     * Neither the object's parent nor the message context is consulted. The && short-circuits, so
     * CanCreateDeleteAssetsAndFolders is checked only when CanAccessAssetManagement is granted.
     */
    public SecurityValidationResult canPerform(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext){

        if(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanAccessAssetManagement, securityFlags) &&
           SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanCreateDeleteAssetsAndFolders, securityFlags)){
            return SecurityValidationResult.TRUE_RESULT;
        }else{
            // The short class name of rpmObject is the first MessageFormat argument, so it fills
            // any {0} in the error message pattern.
            return SecurityValidationResult.makeFalseResult(
                MessageFormat.format(getErrorMessage(), new Object[]{StringUtil.getShortClassName(rpmObject.getClass())}));
        }

    }

    /**
     * The map key is the inherited name field rather than a fixed string. The stored value is the
     * same whatever the referenced object is, because objectInfo and messageContext are not read.
     */
    public void buildCreationOperationSecurityDescriptors(Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {

        OperationSecurityDescriptor operationSecurityDescr = new OperationSecurityDescriptor();
        operationSecurityDescr.setName(name);
        operationSecurityDescr.setCanPerform(SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanAccessAssetManagement, combinedSecurityFlags) &&
                                             SecurityControllerUtil.calculateFlagValue(SecurityFlags.RESOURCE.CanCreateDeleteAssetsAndFolders, combinedSecurityFlags));
        creationOperationSecurityDescrs.put(name, operationSecurityDescr);

    }

}
