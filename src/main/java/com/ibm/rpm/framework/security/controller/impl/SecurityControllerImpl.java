/*
 * Routes security checks for RPM objects to per-class ContainerSecurityController instances.
 * Subclasses supply the two abstract lookups: the controller for a runtime class and the combined
 * flags for an object. Each check repeats one pattern: find the controller for the object's class,
 * compute its combined flags, and delegate. A missing controller or null flags gives
 * UNDEFINED_RESULT, or a NullContainerSecurityDescriptor when descriptors are being filled.
 * Descriptor filling walks the flat set of referenced objects and prefers the filtering result
 * stored in the message context.
 */
package com.ibm.rpm.framework.security.controller.impl;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.RestoreRelevantFilteredFieldsParameter;
import com.ibm.rpm.framework.security.NullContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.controller.BaseSecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class SecurityControllerImpl extends BaseSecurityController {

    /**
     * Protected method which is used by subclasses
     * to fill their container controller map.
     *
     * @param securityControllerMap
     */
    protected static final void addContainerController(ContainerSecurityController containerController,Map securityControllerMap) {

        securityControllerMap.put(containerController.getContainerClass(), containerController);
    }

    /**
     * Every element of the set must be a SecurityControllerUtil.ReferencedObjectInfo, or the cast
     * fails. The descriptor map is keyed by the RPMObject itself, not by its ID.
     */
    public void doFillContainerSecurityDescriptors(
                Map containerSecurityDescriptorsMap,
                Set flatRPMObjectInfos,
                MessageContext msgContext)
            throws RPMException {

        Iterator flatRPMObjInfoIt = flatRPMObjectInfos.iterator();

        while (flatRPMObjInfoIt.hasNext()) {

            SecurityControllerUtil.ReferencedObjectInfo referencedObjectInfo =
                    (SecurityControllerUtil.ReferencedObjectInfo)flatRPMObjInfoIt.next();

            RPMObject rpmObject = referencedObjectInfo.rpmObject;

            ContainerSecurityController containerController =
                    getContainerSecurityController(rpmObject.getClass());

            // The null descriptor carries only the object's ID and stands for an object with no
            // security rules.
            if (containerController == null) { // no controller for a given class
                containerSecurityDescriptorsMap.put(rpmObject,
                                                    new NullContainerSecurityDescriptor(rpmObject.getID()));

            } else {

                // Get combined security flags for the given object
                CombinedSecurityFlags combinedSecurityFlags =
                        getCombinedSecurityFlags(rpmObject, msgContext);

                // A subclass returning null flags is handled like a missing controller.
                if (combinedSecurityFlags == null) {

                    containerSecurityDescriptorsMap.put(
                            rpmObject,
                            new NullContainerSecurityDescriptor(rpmObject.getID()));

                } else {

                    // This branch does not write to the map itself. The container controller
                    // receives the map and the whole flat set and records the descriptor for this
                    // object.
                    containerController.buildContainerSecurityDescriptor(referencedObjectInfo,
                                                                         combinedSecurityFlags,
                                                                         msgContext,
                                                                         containerSecurityDescriptorsMap,
                                                                         flatRPMObjectInfos);
                }
            }
        }
    }

    /**
     * Fills the <code>containerSecurityDescriptorsMap</code> using the filtering result
     * in case filtering has already been done; otherwise uses all flat
     * RPM object infos of the message context.
     *
     * @param containerSecurityDescriptorsMap
     * @param msgContext
     * @throws RPMException
     */
    public void fillContainerSecurityDescriptors(
                            Map containerSecurityDescriptorsMap,
                            MessageContext msgContext)
            throws RPMException {

        // A null here means no filtering result is available, so every flat object info in the
        // context is used instead.
        Set flatRPMObjectInfos =
                SecurityControllerUtil.getFilteringResultFlatRPMObjectInfos(msgContext, this);

        if (flatRPMObjectInfos == null) {
            flatRPMObjectInfos = SecurityControllerUtil.getFlatRPMObjectInfos(msgContext);
        }

        doFillContainerSecurityDescriptors(containerSecurityDescriptorsMap,
                                           flatRPMObjectInfos,
                                           msgContext);
    }

    /**
     * Implemented as a call to the security helper method
     *
     * <pre>
     *      SecurityControllerUtil.applyFiltering(
     *              msgContext,
     *              rpmObjects,
     *              this);
     * </pre>
     */
    public ArrayList applyFiltering(MessageContext msgContext, ArrayList rpmObjects) throws RPMException {

        // A null result from the helper means no preprocessed information was found. The same
        // input list instance is then returned unchanged.
        ArrayList result = SecurityControllerUtil.applyFiltering(msgContext, rpmObjects, this);

        if (result != null) {
            return result;
        }

        // Else, there is no preprocessed information
        return rpmObjects;
    }

    /**
     * Returns an instance of CombinedSecurityFlags that has all security flags
     * combined for the rpmobject passed in.
     *
     * @param rpmObject
     * @param msgContext
     * @return the combined security flags, or null if there are none
     * @throws RPMException
     */
    protected abstract CombinedSecurityFlags getCombinedSecurityFlags(RPMObject rpmObject, MessageContext msgContext) throws RPMException;

    /**
     * Returns the ContainerSecurityController to be used by this {@link SecurityControllerImpl}
     *
     * @param containerClass
     */
    protected abstract ContainerSecurityController getContainerSecurityController(Class containerClass);

    /**
     * Field-level read check; the field is passed by name for the container controller to resolve.
     */
    public SecurityValidationResult canRead(
            RPMObject rpmObject,
            String field,
            MessageContext msgContext)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {
                securityValidationResult = containerController.canRead(rpmObject,
                                                                       field,
                                                                       combinedSecurityFlags,
                                                                       msgContext);
            }
        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    /**
     * Object-level view check following the shared pattern.
     */
    public SecurityValidationResult canView(RPMObject rpmObject, MessageContext msgContext)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {
                securityValidationResult = containerController.canView(rpmObject,
                                                                       combinedSecurityFlags,
                                                                       msgContext);
            }
        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    public SecurityValidationResult canCheckOut(
            MessageContext msgContext,
            RPMObject rpmObject,
            boolean isTimeless)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {
                securityValidationResult = containerController.canCheckOut(rpmObject,
                                                                           combinedSecurityFlags,
                                                                           msgContext);
            }
        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    /**
     * Defaults bruteForce to false, so the view permission is checked before any fields are
     * stripped.
     */
    public SecurityValidationResult applyFieldFiltering(RPMObject rpmObject, MessageContext msgContext)
            throws RPMException {

        return applyFieldFiltering(rpmObject, msgContext, false);
    }

    /**
     * With bruteForce true, fields are stripped whatever the view permission is, and
     * UNDEFINED_RESULT is returned. With bruteForce false, canView runs first and its result is
     * returned. For example, if canView answers FALSE, no field filtering happens and FALSE is
     * returned.
     */
    public SecurityValidationResult applyFieldFiltering(
            RPMObject rpmObject,
            MessageContext msgContext,
            boolean bruteForce)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {

                if (bruteForce) {

                    containerController.applyFieldFiltering(rpmObject,
                                                            combinedSecurityFlags,
                                                            msgContext);

                    securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;

                } else {

                    securityValidationResult = containerController.canView(rpmObject,
                                                                           combinedSecurityFlags,
                                                                           msgContext);

                    // Both TRUE and UNDEFINED let field filtering go ahead; only an explicit FALSE
                    // skips it.
                    if (securityValidationResult.type != SecurityValidationResult.FALSE) {

                        containerController.applyFieldFiltering(rpmObject,
                                                                combinedSecurityFlags,
                                                                msgContext);
                    }
                }
            }
        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    /**
     * Field-level write check, mirroring canRead.
     */
    public SecurityValidationResult canWrite(
            RPMObject rpmObject,
            String field,
            MessageContext msgContext)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {
                securityValidationResult = containerController.canWrite(rpmObject,
                                                                        field,
                                                                        combinedSecurityFlags,
                                                                        msgContext);
            }
        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    /**
     * Object-level delete check following the shared pattern.
     */
    public SecurityValidationResult canDelete(MessageContext msgContext, RPMObject rpmObject)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {
                securityValidationResult = containerController.canDelete(rpmObject,
                                                                         combinedSecurityFlags,
                                                                         msgContext);
            }
        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    /**
     * Object-level update check; only the object, its flags and the message context reach the
     * container controller.
     */
    public SecurityValidationResult canUpdate(
            MessageContext msgContext,
            RPMObject rpmObject,
            RPMObjectScope scope)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {
                securityValidationResult = containerController.canUpdate(rpmObject,
                                                                         combinedSecurityFlags,
                                                                         msgContext);
            }

        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    /**
     * The parent is cached in the message context only when a container controller exists and the
     * object has a parent. This happens before the combined flags are computed for the new object.
     */
    public SecurityValidationResult canUpdateOnCreate(
            MessageContext msgContext,
            RPMObject rpmObject,
            RPMObjectScope scope)
            throws RPMException {

        SecurityValidationResult securityValidationResult;

        ContainerSecurityController containerController =
                getContainerSecurityController(rpmObject.getClass());

        if (containerController != null) {

            if (rpmObject.getParent() != null) {
                SecurityControllerUtil.cacheParentOfCreatedRPMObject(msgContext,
                                                                     rpmObject,
                                                                     rpmObject.getParent());
            }

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(rpmObject, msgContext);

            if (combinedSecurityFlags == null) {
                securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
            } else {
                securityValidationResult = containerController.canUpdateOnCreate(rpmObject,
                                                                                 combinedSecurityFlags,
                                                                                 msgContext);
            }
        } else {
            securityValidationResult = SecurityValidationResult.UNDEFINED_RESULT;
        }

        return securityValidationResult;
    }

    /**
     * Does nothing when there is no controller or the flags are null. The controller and flags
     * come from params' RPM object and message context, and the result is always UNDEFINED_RESULT,
     * whatever the restore does.
     */
    public SecurityValidationResult restoreRelevantFilteredFields(
            RestoreRelevantFilteredFieldsParameter params)
            throws RPMException {

        ContainerSecurityController containerController =
                getContainerSecurityController(params.getRpmObject().getClass());

        if (containerController != null) {

            // Get combined security flags for the given object
            CombinedSecurityFlags combinedSecurityFlags =
                    getCombinedSecurityFlags(params.getRpmObject(), params.getMessageContext());

            if (combinedSecurityFlags != null) {

                containerController.restoreRelevantFilteredFields(params,
                                                                  combinedSecurityFlags);
            }
        }

        return SecurityValidationResult.UNDEFINED_RESULT;
    }
}
