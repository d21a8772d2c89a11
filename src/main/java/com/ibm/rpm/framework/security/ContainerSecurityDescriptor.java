package com.ibm.rpm.framework.security;

import com.ibm.rpm.framework.RPMException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Security descriptor of a container, which contains maps based on atomic security descriptors
 * corresponding to fields, operations etc.
 */
public class ContainerSecurityDescriptor extends AbstractSecurityDescriptor {

    /**
     * Empty ContainerSecurityDescriptor object with an empty rpmObjectId
     */
    public static final ContainerSecurityDescriptor EMPTY_CONTAINER_DESCR =
            new ContainerSecurityDescriptor("");

    private String rpmObjectId;
    private boolean canDelete;

    /**
     * Maps start as the shared immutable empty map, so callers must install a new map through a
     * setter before putting entries.
     */
    private Map fieldSecurityDescriptors = Collections.EMPTY_MAP;
    private Map operationSecurityDescriptors = Collections.EMPTY_MAP;
    private Map creationOperationSecurityDescriptors = Collections.EMPTY_MAP;
    private Map rtfSecurityDescriptors = Collections.EMPTY_MAP;
    private Map customFieldSecurityDescriptors = Collections.EMPTY_MAP;

    /**
     * Creates instance with given container rpmObjectId
     * @param rpmObjectId rpmObjectId of the container
     */
    public ContainerSecurityDescriptor(String rpmObjectId) {
        this.rpmObjectId = rpmObjectId;
    }

    /**
     * Returns rpmObjectId of container
     * @return rpmObjectId of container
     */
    public final String getRpmObjectId() {
        return rpmObjectId;
    }

    // Returns if container can be deleted
    public boolean isCanDelete() {
        return canDelete;
    }

    // Sets if container can be deleted
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    // Get map of field security descriptors, it is never null, may be empty map
    public Map getFieldSecurityDescriptors() {
        return fieldSecurityDescriptors;
    }

    // Sets map of field security descriptors, it should not be set to null value
    public void setFieldSecurityDescriptors(Map fieldSecurityDescriptors) {
        this.fieldSecurityDescriptors = fieldSecurityDescriptors;
    }

    // Get map of operation security descriptors, it is never null, may be empty map
    public Map getOperationSecurityDescriptors() {
        return operationSecurityDescriptors;
    }

    // Sets map of operation security descriptors, it should not be set to null value
    public void setOperationSecurityDescriptors(Map operationSecurityDescriptors) {
        this.operationSecurityDescriptors = operationSecurityDescriptors;
    }

    // Get map of create operation security descriptors, it is never null, may be empty map
    public Map getCreationOperationSecurityDescriptors() {
        return creationOperationSecurityDescriptors;
    }

    // Sets map of create operation security descriptors, it should not be set to null value
    public void setCreationOperationSecurityDescriptors(Map creationOperationSecurityDescriptors) {
        this.creationOperationSecurityDescriptors = creationOperationSecurityDescriptors;
    }

    // Get map of RTFDescriptors security descriptors, it is never null, may be empty map
    public Map getRTFSecurityDescriptors() {
        return rtfSecurityDescriptors;
    }

    // Sets map of RTFDescriptors security descriptors, it should not be set to null value
    public void setRTFSecurityDescriptors(Map rtfSecurityDescriptors) {
        this.rtfSecurityDescriptors = rtfSecurityDescriptors;
    }

    // Get map of Custom fields security descriptors, it is never null, may be empty map
    public Map getCustomFieldSecurityDescriptors() {
        return customFieldSecurityDescriptors;
    }

    // Sets map of Custom field security descriptors, it should not be set to null value
    public void setCustomFieldSecurityDescriptors(Map customFieldSecurityDescriptors) {
        this.customFieldSecurityDescriptors = customFieldSecurityDescriptors;
    }

    AbstractSecurityDescriptor combine(
            AbstractSecurityDescriptor other, boolean usingUnion) throws RPMException {

        // Only containers combine with containers; per-field and per-operation descriptors are
        // combined inside the maps, not here.
        if (!(other instanceof ContainerSecurityDescriptor)) {
            throw new RPMException(
                    "Cannot combine an object that is not a ContainerSecurityDescriptors");
        }
        ContainerSecurityDescriptor result;
        ContainerSecurityDescriptor otherContainerDescr = (ContainerSecurityDescriptor)other;

        // Note: NullContainerSecurityDescriptor must be independant of order
        // it should be at both sides: subObject and superObject
        if (otherContainerDescr instanceof NullContainerSecurityDescriptor) {
            result = this;
        } else {
            // The result keeps this side's rpmObjectId; the other side's id is ignored even if it
            // differs.
            result = new ContainerSecurityDescriptor(getRpmObjectId());

            // Fresh mutable maps are required because the defaults are immutable and
            // combineSecurityDescriptorsMaps writes into the first map.
            result.setFieldSecurityDescriptors(new HashMap());
            result.setOperationSecurityDescriptors(new HashMap());
            result.setCreationOperationSecurityDescriptors(new HashMap());
            result.setRTFSecurityDescriptors(new HashMap());
            result.setCustomFieldSecurityDescriptors(new HashMap());

            // Union ORs the delete right and intersection ANDs it; for example true with false
            // gives true for union and false for intersection.
            if (usingUnion) {
                result.setCanDelete(isCanDelete() || otherContainerDescr.isCanDelete());
            } else {
                result.setCanDelete(isCanDelete() && otherContainerDescr.isCanDelete());
            }

            // Each category is merged independently, so a field name in the field map never meets
            // the same name in the custom field or RTF map.
            SecurityDescriptorUtil.combineSecurityDescriptorsMaps(
                    result.getFieldSecurityDescriptors(),
                    getFieldSecurityDescriptors(),
                    otherContainerDescr.getFieldSecurityDescriptors(), usingUnion);

            SecurityDescriptorUtil.combineSecurityDescriptorsMaps(
                    result.getOperationSecurityDescriptors(), 
                    getOperationSecurityDescriptors(), 
                    otherContainerDescr.getOperationSecurityDescriptors(), usingUnion);

            SecurityDescriptorUtil.combineSecurityDescriptorsMaps(
                    result.getCreationOperationSecurityDescriptors(), 
                    getCreationOperationSecurityDescriptors(),
                    otherContainerDescr.getCreationOperationSecurityDescriptors(), usingUnion);

            SecurityDescriptorUtil.combineSecurityDescriptorsMaps(
                    result.getRTFSecurityDescriptors(), 
                    getRTFSecurityDescriptors(), 
                    otherContainerDescr.getRTFSecurityDescriptors(), usingUnion);

            SecurityDescriptorUtil.combineSecurityDescriptorsMaps(
                    result.getCustomFieldSecurityDescriptors(), 
                    getCustomFieldSecurityDescriptors(), 
                    otherContainerDescr.getCustomFieldSecurityDescriptors(), usingUnion);
        }
        return result;
    }

}
