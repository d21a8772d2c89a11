/*
 * Validates RPM objects before save, load, XPath query and delete, collecting errors in a
 * MessageContext instead of throwing them. Each final isValid method runs fixed framework checks
 * driven by container metadata from MetadataStore, then calls an overridable validate hook. It
 * returns messageContext.isSuccessful(), so errors added by any step decide the answer, including
 * errors added earlier in the same context. Subclasses override the hooks and use the
 * isValidParent overloads to check parent links. The static can methods put security controller
 * decisions and failures into the same context.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.framework.util.ValidateSerializer;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractCheckpoint {

    /**
     * Steps run in order: the saveable flag, then the scope check, then the subclass hook. The
     * first two stop early only when they report false, and the final answer comes from the
     * context rather than from any single step.
     */
    public final boolean isValidSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
        MetadataStore store = MetadataStore.getInstance();
        Container container = store.getContainerByJavaClass(rpmObject.getClass());

        // A non-saveable container returns early only when validateCannotSave reports false;
        // otherwise checking continues to the scope check.
        if (!container.isSaveable()) {
            if (!GenericValidator.validateCannotSave(rpmObject, messageContext)) {
                return false;
            }
        }


        if (!ScopeCheckpoint.getInstance().isValid(rpmObject, rpmScope, messageContext)) {
            return false;
        }

        // Problems the hook finds are recorded in messageContext, not returned, so their effect
        // shows only in the value read from the context below.
        validateSave(rpmObject, rpmScope, messageContext);

        return messageContext.isSuccessful();

    }

    /**
     * Load has no framework checks of its own; the result is whatever validateLoad and earlier
     * steps left in the context.
     */
    public final boolean isValidLoad(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException {
        validateLoad(rpmObject, rpmScope, messageContext);
        return messageContext.isSuccessful();

    }



    public final boolean isValidXPath(Class containerClass, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException {

        // The boolean from this scope check is not consulted; the return value comes only from
        // messageContext after the hook runs.
        ScopeCheckpoint.getInstance().isValid(containerClass.getName(), rpmScope);

        validateXPath(containerClass, rpmScope, messageContext);
        return messageContext.isSuccessful();

    }

    public final boolean isValidDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        MetadataStore store = MetadataStore.getInstance();
        Container container = store.getContainerByJavaClass(rpmObject.getClass());

        // Unlike isValidSave, the result of validateCannotDelete does not stop the checks;
        // validateDelete still runs and the context decides the answer.
        if (!container.isDeletable()) {
            GenericValidator.validateCannotDelete(rpmObject, messageContext);
        }

        validateDelete(rpmObject, messageContext);
        return messageContext.isSuccessful();
    }

    /**
     * The default hook records an exception in messageContext rather than throwing, and its
     * message asks that the checkpoint associated with the object's class override this method.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
        RPMException x = new RPMException("A checkpoint overriding AbstractCheckpoint." + "validateSave must be associated to class " + rpmObject.getClass().getName());
        messageContext.addExceptionNoThrow(x);
    }

    /**
     * Does nothing unless overridden.
     */
    public void validateLoad(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext){};

    /**
     * The default XPath hook adds XPATH_UNSUPPORTED_CONTAINER, with the short class name as its
     * only parameter, when the container's metadata says XPath is not supported.
     */
    public void validateXPath(Class containerClass, RPMObjectScope rpmScope, MessageContext messageContext) {
        MetadataStore store = MetadataStore.getInstance();
        Container container = store.getContainerByJavaClass(containerClass);
        if (!container.isSupportsXPath()) {
            String[] errorParams = {StringUtil.getShortClassName(containerClass)};
            RPMException ex = new RPMException(ErrorCodes.XPATH_UNSUPPORTED_CONTAINER, errorParams);
            addException(ex, messageContext);
        }
    }

    /**
     * Reloads the object by primary key with a null scope and discards the loaded value, so only a
     * thrown exception matters. An RPMException is recorded as it is; any other exception is
     * wrapped as INTERNAL_ERROR with the cause kept.
     */
    public void validateDelete(RPMObject rpmObject, MessageContext messageContext) {
        RPMException error = null;
        try {
            RPMManagerFactory.getInstance().getRPMObjectManager(rpmObject).loadByPrimaryKey(rpmObject, null, messageContext,
                                                                                            false);

        } catch (RPMException e) {
            error = e;
        } catch (Exception e) {
            error = new RPMException(ErrorCodes.INTERNAL_ERROR, new String[] {}, e);
        }
        if (error != null) {
            addException(error, messageContext);
        }
    }

    /**
     * In the single-type overloads a null parentType becomes an empty list; this one requires the
     * parent ID by default, the next one lets the caller choose.
     */
    protected final boolean isValidParent(RPMObject rpmObject, MessageContext msgCtx, boolean parentRequired, Class parentType) {
        List validParentTypes = new ArrayList();
        if (parentType != null) {
            validParentTypes.add(parentType);
        }
        return isValidParent(rpmObject, msgCtx, parentRequired, true, validParentTypes);
    }

    protected final boolean isValidParent(RPMObject rpmObject, MessageContext msgCtx, boolean parentRequired, boolean parentIDRequired, Class parentType) {
        List validParentTypes = new ArrayList();
        if (parentType != null) {
            validParentTypes.add(parentType);
        }
        return isValidParent(rpmObject, msgCtx, parentRequired, parentIDRequired, validParentTypes);
    }

    protected final boolean isValidParent(RPMObject rpmObject, MessageContext msgCtx, boolean parentRequired, List validParentTypes) {
        return isValidParent(rpmObject, msgCtx, parentRequired, true, validParentTypes);
    }

    /**
     * Checks run only for a new object (null ID) or one whose parent was changed; otherwise the
     * method returns true without looking. Each failure adds an exception to msgCtx and sets the
     * result to false, so one call may add more than one error. errorParams starts as {short class
     * name, "", ""}, with slots 1 and 2 filled per error.
     */
    protected final boolean isValidParent(RPMObject rpmObject, MessageContext msgCtx, boolean parentRequired, boolean parentIDRequired, List validParentTypes) {
        boolean valid = true;
        String[] errorParams = {StringUtil.getShortClassName(rpmObject.getClass()), "", ""};

        RPMObject parent = rpmObject.getParent();

        if (rpmObject.getID() == null || rpmObject.testParentModified()) {
            //if it's inserted or the parent has been changed then validate it
            boolean validMandatoryParent = true;
            if (parentRequired) {
                if (parent == null) {
                    validMandatoryParent = false;
                }
                //It must have a parent
                if ((validParentTypes == null) || validParentTypes.isEmpty()) {
                    //No valid parents specified
                    RPMException e = new RPMException(ErrorCodes.NO_PARENT_TYPE, errorParams, rpmObject.getClass().getName(), "parent", rpmObject.getID());
                    addException(e, msgCtx);
                    valid = false;
                }
            }
            String validParents = "";
            boolean validParentType = false;
            // A missing optional parent is accepted; in every other case the parent's class must
            // match one entry of the list.
            if (parent == null && !parentRequired) {
                //There is no parent, but it isnt required
                validParentType = true;
            } else {
                // Builds the comma-separated list of allowed short names while testing the parent.
                // With types A and B the text is "A, B", and a parent of type B sets
                // validParentType.
                for (Iterator iterator = validParentTypes.iterator(); iterator.hasNext();) {
                    Class parentType = (Class) iterator.next();
                    validParents += StringUtil.getShortClassName(parentType);
                    if (parent != null && parentType.isInstance(parent)) {
                        validParentType = true;
                    }
                    if (iterator.hasNext()) {
                        validParents += ", ";
                    }
                }
            }
            // A missing required parent takes precedence over the type check; NO_PARENT gets the
            // allowed list in slot 1.
            if (!validMandatoryParent) {
                errorParams[1] = validParents;
                RPMException e = new RPMException(ErrorCodes.NO_PARENT, errorParams, rpmObject.getClass().getName(), "parent", rpmObject.getID());
                addException(e, msgCtx);
                valid = false;
            } else if (!validParentType) {
                errorParams[1] = StringUtil.getShortClassName(rpmObject.getParent().getClass());
                errorParams[2] = validParents;
                RPMException e = new RPMException(ErrorCodes.WRONG_PARENT_TYPE, errorParams, rpmObject.getClass().getName(), "parent", rpmObject.getID());
                addException(e, msgCtx);
                valid = false;
            } else if (parentIDRequired && parent != null && !(parent instanceof AbstractModule)) {
                //an unsaved parent is only accepted if it is saved before this object
                if (parent.getID() == null) {
                    ValidateSerializer vs = msgCtx.getObjectsToValidate();
                    // ValidateSerializer holds the order of objects in this request; if the
                    // unsaved parent is not ordered before this object, NO_PARENT_ID is added.
                    if (!vs.before(parent, rpmObject)) {
                        errorParams[1] = StringUtil.getShortClassName(rpmObject.getParent().getClass());
                        RPMException e = new RPMException(ErrorCodes.NO_PARENT_ID, errorParams, rpmObject.getClass().getName(), "parent", rpmObject.getID());
                        addException(e, msgCtx);
                        valid = false;
                    }
                }
            }
        }

        return valid;
    }

    protected static void addException(RPMException e, MessageContext messageContext) {
        messageContext.addExceptionNoThrow(e);
    }

    /**
     * Asks the security controller whether the object can be deleted.
     * @see ISecurityController
     * @param    rpmObject
     * @param    messageContext
     * @return                  false if the security controller denies the deletion or fails.
     */
    public static final boolean canDelete(RPMObject rpmObject, MessageContext messageContext) {
        try {
            // Only a FALSE result type denies; any other type the controller returns counts as
            // allowed.
            return ISecurityController.INSTANCE.canDelete(
                    messageContext,
                    rpmObject).type != SecurityValidationResult.FALSE;
        } catch (RPMException e) {
            // A controller failure is converted by SecurityValidationResult.makeException,
            // recorded in the context and treated as a denial.
            addException(SecurityValidationResult.makeException(e), messageContext);
            return false;
        }
    }

    /**
     * Asks the security controller whether the object can be saved.
     * @see ISecurityController
     * @param   rpmObject
     * @param    rpmScope
     * @param    messageContext
     * @return                  whether the object can be:<br>
     * 1. Created by the user if no primary key exists at the object.<br>
     * 2. Updated by the user if a primary key exists at the object.<br>
     */
    public static final boolean canSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
        try {
            // A null ID means the object has no primary key yet, so creation rights are asked;
            // otherwise update rights are asked.
            if(rpmObject.getID() == null) {
                return ISecurityController.INSTANCE.canCreate(
                        messageContext,
                        rpmObject,
                        rpmScope).type != SecurityValidationResult.FALSE;
            } else {
                return ISecurityController.INSTANCE.canUpdate(
                        messageContext,
                        rpmObject,
                        rpmScope).type != SecurityValidationResult.FALSE;
            }
        } catch (RPMException e) {
            addException(SecurityValidationResult.makeException(e), messageContext);
            return false;
        }
    }
    
    /**
     * Asks the security controller whether the object can be updated while it is being created.
     * @see ISecurityController
     * @param   rpmObject
     * @param    rpmScope
     * @param    messageContext
     * @return                  false if the security controller denies it or fails.
     */
    public static final boolean canUpdateOnCreate(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
        try {
            return ISecurityController.INSTANCE.canUpdateOnCreate(
                    messageContext,
                    rpmObject,
                    rpmScope).type != SecurityValidationResult.FALSE;
        } catch (RPMException e) {
            addException(SecurityValidationResult.makeException(e), messageContext);
            return false;
        }
    }

    /**
     * Asks the security controller to restore the relevant filtered fields.
     * @see ISecurityController
     * @param   param
     * @return                  false if the security controller denies it or fails.
     */
    public static final boolean restoreRelevantFilteredFields(RestoreRelevantFilteredFieldsParameter param) {
        try {
            return ISecurityController.INSTANCE.restoreRelevantFilteredFields(
                    param).type != SecurityValidationResult.FALSE;
        } catch (RPMException e) {
            // The parameter object carries its own message context, which receives the converted
            // exception.
            addException(SecurityValidationResult.makeException(e), param.getMessageContext());
            return false;
        }

    }
}
