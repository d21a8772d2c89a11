/*
 * Guards one named operation on a container class with a single security flag. canPerform denies
 * with a formatted message when the combined flags are all false and gives an undefined result
 * when they are all true. In every other case it asks SecurityControllerUtil.calculateFlagResult
 * to check securityFlag. The error message is built lazily from the operation name, and subclasses
 * can override that text.
 */
package com.ibm.rpm.framework.security.controller.impl;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.StringUtil;

import java.text.MessageFormat;

public class OperationMappingEntry extends AbstractSecurityMappingEntry {

    /** security flag required to perform the operation */
    public Integer securityFlag;

    /** error message explaining why the operation cannot be performed */
    protected String errorMessage;

    public OperationMappingEntry(String operation,Class container) {

        super(operation, container);
    }

    public SecurityValidationResult canPerform(
            RPMObject rpmObject,
            CombinedSecurityFlags combinedSecurityFlags,
            MessageContext msgContext) {

        if (combinedSecurityFlags.isALL_FALSE()) {
            Object[] params = {StringUtil.getShortClassName(rpmObject.getClass())};
            return SecurityValidationResult.makeFalseResult(
                    MessageFormat.format(getErrorMessage(), params));
        }

        if (combinedSecurityFlags.isALL_TRUE()) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }

        return SecurityControllerUtil.calculateFlagResult(this.securityFlag,
                                                          combinedSecurityFlags,
                                                          getErrorMessage(),
                                                          rpmObject.getClass());
    }

    /**
     * Cached after the first call. For example, the name "delete" with short class name Task
     * formats to "delete on Task".
     */
    protected String getErrorMessage() {

        if (this.errorMessage == null) {
            this.errorMessage = this.name + " on {0}";
        }

        return this.errorMessage;
    }
}
