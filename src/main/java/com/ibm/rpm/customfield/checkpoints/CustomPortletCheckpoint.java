/*
 * Validates a custom portlet or custom portlet category before it is saved, reporting problems to
 * the MessageContext. validateSave dispatches on runtime class. A portlet is checked for a
 * CustomPortletCategory parent and for its name. A category is checked for its name and a
 * mandatory group type, and any other object gets the generic instance check. One shared instance
 * is created in the static initializer and returned by getInstance.
 */
package com.ibm.rpm.customfield.checkpoints;

import com.ibm.rpm.customfield.containers.CustomPortlet;
import com.ibm.rpm.customfield.containers.CustomPortletCategory;
import com.ibm.rpm.customfield.containers.GenericCustomPortlet;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Validates saving of CustomPortlet and CustomPortletCategory.
 */
public class CustomPortletCheckpoint extends AbstractCheckpoint {
    /**
     * The only parent class accepted for a portlet, passed to isValidParent as a single class.
     */
    private static final Class CUSTOM_PORTLETS_PARENTS =
            CustomPortletCategory.class;

    protected static CustomPortletCheckpoint instance;

    static {
        instance = new CustomPortletCheckpoint();
    }

    /**
     * Returns only instance of this class.
     *
     * @return only instance of this class
     */
    public static CustomPortletCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates saving of CustomPortlet and CustomPortletCategory.
     *
     * @param rpmObject RPMObject to be validated.
     * @param rpmScope  RPMObject scope.
     * @param msgCtx    Handle to message context to be used as error messages
     *                  repository.
     */
    public void validateSave(final RPMObject rpmObject,
            final RPMObjectScope rpmScope, final MessageContext msgCtx) {
        // The category test comes before the portlet test; any other object is reported through
        // the instance check against GenericCustomPortlet.
        if (rpmObject instanceof CustomPortletCategory) {
            isValidCategory(rpmObject, msgCtx);
        } else if (rpmObject instanceof CustomPortlet) {
            isValidCustomPortlet(rpmObject, msgCtx);
        } else {
            GenericValidator.validateInstance(rpmObject,
                    GenericCustomPortlet.class, msgCtx);
        }
    }

    private void isValidCustomPortlet(final RPMObject rpmObject,
            final MessageContext msgCtx) {
        // The parent check runs before the instance check and regardless of its result.
        super.isValidParent(rpmObject, msgCtx, true,
                CUSTOM_PORTLETS_PARENTS);
        // Stops when the instance check reports failure, so the cast and name check run only on
        // objects that passed it.
        if (!GenericValidator.validateInstance(rpmObject,
                CustomPortlet.class, msgCtx)) {
            return;
        }
        final CustomPortlet customPortlet = (CustomPortlet) rpmObject;
        isValidName(customPortlet, msgCtx);
    }

    /**
     * Categories get no parent check here, unlike portlets.
     */
    private void isValidCategory(final RPMObject rpmObject, final MessageContext msgCtx) {
        if (!GenericValidator.validateInstance(rpmObject,
                CustomPortletCategory.class, msgCtx)) {
            return;
        }
        final CustomPortletCategory category =
                (CustomPortletCategory) rpmObject;
        isValidName(category, msgCtx);
        GenericValidator.validateMandatory(category,
                "groupType", category.getGroupType(), msgCtx);
    }

    /**
     * Name length is checked only when the name was modified, against a fixed limit of 255
     * characters instead of a ValidationConstants entry.
     */
    private void isValidName(final GenericCustomPortlet customPortlet, final MessageContext msgCtx) {
        if (customPortlet.testNameModified()) {
            GenericValidator.validateMaxLength(customPortlet,
                    "name", customPortlet.getName(), 255, msgCtx);
        }
    }
}
