/*
 * Ties one metadata field of a container class to the security flags that govern reading and
 * writing it, and clears or restores that field's value through reflection. The constructor looks
 * up the field in the MetadataStore entry for the container class and rejects names the container
 * lacks, so every other method can rely on a non-null field. canRead and canWrite share one
 * decision order: all-false flags deny with a formatted message, all-true flags give no verdict,
 * and otherwise the entry's flag array is OR-matched. applyFiltering nulls the field, and
 * restoreValue later uses canRead to decide whether a null value should be copied back from a
 * second object.
 */
package com.ibm.rpm.framework.security.controller.impl;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RestoreRelevantFilteredFieldsParameter;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.lang.reflect.Method;
import java.text.MessageFormat;

public class FieldMappingEntry extends AbstractSecurityMappingEntry {

    /**
     * One-element argument array whose single entry is null; passing it to the setter's invoke
     * makes the setter receive null, whereas passing a bare null would be taken as "no arguments".
     */
    protected static final Class[] NULL_PARAM = {null};

    /** view field error message */
    protected String viewErrorMessage;

    /** edit field error message */
    protected String editErrorMessage;

    /** field view security flags list */
    public Integer[] canReadSecurityFlags;

    /** field edit security flags list */
    public Integer[] canWriteSecurityFlags;

    /** field associated with this security mapping entry */
    protected com.ibm.rpm.metadata.model.Field field;

    /**
     * Creates new instance.
     *
     * @param name short field name
     * @param container
     * @throws IllegalArgumentException if specified field does not exist in the specified container
     */
    public FieldMappingEntry(String name, Class container) {

        super(name, container);

        // Resolves the field's metadata by its short name within the container's metadata; a null
        // result means the container has no such field.
        field = MetadataStore.getInstance().getContainerByJavaClass(container).getField(name);

        if (field == null) {
            throw new IllegalArgumentException("Field " + '"' + name + '"' +
                                               " does not exist in container " + '"' + container.getName() + '"');
        }
    }

    /**
     * Clears the field by calling its setter with null. It answers TRUE when the call succeeds,
     * and any exception from the lookup or the invocation becomes FALSE instead of propagating.
     */
    public SecurityValidationResult.ValueType applyFiltering(RPMObject rpmObject) {

        try {
            this.field.getSetterMethod().invoke(rpmObject, NULL_PARAM);
            return SecurityValidationResult.TRUE;
        } catch (Exception e) {
            return SecurityValidationResult.FALSE;
        }
    }

    /**
     * Array-typed fields, and fields without a test-modified getter, yield UNDEFINED because
     * modification cannot be asked. Otherwise the getter's Boolean maps to TRUE or FALSE, and any
     * reflective failure yields FALSE.
     */
    public SecurityValidationResult.ValueType isModified(RPMObject rpmObject) {

        try {
            if (!this.field.isArrayType()) {

                Method testModifiedGetter = this.field.getTestModifiedMethod();

                if (testModifiedGetter != null) {

                    boolean isModified = ((Boolean) testModifiedGetter.invoke(rpmObject, null)).booleanValue();

                    return isModified ? SecurityValidationResult.TRUE : SecurityValidationResult.FALSE;
                } else {
                    return SecurityValidationResult.UNDEFINED;
                }
            }

            return SecurityValidationResult.UNDEFINED;
        } catch (Exception e) {
            return SecurityValidationResult.FALSE;
        }
    }

    /**
     * Puts back a field that was blanked earlier, copying it from params' other object. Only a
     * null value on the current object is considered, so a value that is already present is never
     * overwritten. The result is TRUE even when nothing is copied, and FALSE on any exception.
     */
    public SecurityValidationResult.ValueType restoreValue(
            RestoreRelevantFilteredFieldsParameter params,
            CombinedSecurityFlags combinedSecurityFlags) {

        try {

            RPMObject rpmObject = params.getRpmObject();

            Object value = this.field.getGetterMethod().invoke(rpmObject, null);

            if (value == null) {

                SecurityValidationResult securityValidationResult =
                        canRead(rpmObject, combinedSecurityFlags, params.getMessageContext());

                // Only a field the caller may not read is restored; a readable field that is null
                // stays null.
                if (securityValidationResult.type == SecurityValidationResult.FALSE) {

                    value = this.field.getGetterMethod().invoke(params.getOtherRpmObject(), null);

                    // A null on the other object is not written, so the current object keeps its
                    // null without a setter call.
                    if (value != null) {
                        this.field.getSetterMethod().invoke(rpmObject, value);
                    }
                }
            }

            return SecurityValidationResult.TRUE;
        } catch (Exception e) {
            return SecurityValidationResult.FALSE;
        }
    }

    /**
     * All-false is checked before all-true, so a full denial wins. For example, a field named
     * "description" on an object whose short class name is Project fails with "view field
     * description of Project". UNDEFINED_RESULT means this entry adds no restriction. Otherwise,
     * any one of canReadSecurityFlags found in the combined flags decides the result.
     */
    public SecurityValidationResult canRead(
            RPMObject rpmObject,
            CombinedSecurityFlags combinedSecurityFlags,
            MessageContext msgContext) {

        if (combinedSecurityFlags.isALL_FALSE()) {
            Object[] params = {StringUtil.getShortClassName(rpmObject.getClass())};
            return SecurityValidationResult.makeFalseResult(
                    MessageFormat.format(getViewErrorMessage(), params));
        }

        if (combinedSecurityFlags.isALL_TRUE()) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }

        // Look for flags that contain one of the field read security flags.
        return SecurityControllerUtil.calculateFlagResultUsingOr(this.canReadSecurityFlags,
                                                                 combinedSecurityFlags,
                                                                 getViewErrorMessage(),
                                                                 rpmObject.getClass());
    }

    /**
     * Same decision order as canRead, but it uses canWriteSecurityFlags and the edit message.
     */
    public SecurityValidationResult canWrite(
            RPMObject rpmObject,
            CombinedSecurityFlags combinedSecurityFlags,
            MessageContext msgContext) {

        if (combinedSecurityFlags.isALL_FALSE()) {
            Object[] params = {StringUtil.getShortClassName(rpmObject.getClass())};
            return SecurityValidationResult.makeFalseResult(
                    MessageFormat.format(getEditErrorMessage(), params));
        }

        if (combinedSecurityFlags.isALL_TRUE()) {
            return SecurityValidationResult.UNDEFINED_RESULT;
        }

        // Look for flags that contain one of the field write security flags.
        return SecurityControllerUtil.calculateFlagResultUsingOr(this.canWriteSecurityFlags,
                                                                 combinedSecurityFlags,
                                                                 getEditErrorMessage(),
                                                                 rpmObject.getClass());
    }

    /**
     * Built on first use and then cached; the {0} placeholder is filled later by MessageFormat
     * with the object's short class name.
     */
    protected String getViewErrorMessage() {

        if (this.viewErrorMessage == null) {
            this.viewErrorMessage = "view field " + this.name + " of {0}";
        }

        return this.viewErrorMessage;
    }

    protected String getEditErrorMessage() {

        if (this.editErrorMessage == null) {
            this.editErrorMessage = "edit field " + this.name + " of {0}";
        }

        return this.editErrorMessage;
    }
}
