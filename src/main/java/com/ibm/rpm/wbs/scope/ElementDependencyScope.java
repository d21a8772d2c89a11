package com.ibm.rpm.wbs.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/**
 * Element Dependency Scope
 * 
 */
public class ElementDependencyScope extends RPMObjectScope {

    /**
     * Null by default. The ResourceScope passed in is kept as the same reference, so later changes
     * to it show through getCreatedBy.
     */
    private ResourceScope createdBy;

    /**
     * The predecessor is a WorkElementScope, whose dependencies field holds an
     * ElementDependencyScope again, so the two types can nest inside each other level after level.
     */
    private WorkElementScope predecessor;

    /**
     * Getter for 'createdBy'
     * 
     * @return ResourceScope instance, may be null
     */
    public ResourceScope getCreatedBy() {
        return createdBy;
    }

    /**
     * Setter for 'createdBy'
     * 
     * @param createdBy
     */
    public void setCreatedBy(ResourceScope createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Getter for 'predecessor'
     * 
     * @return WorkElementScope instance, may be null
     */
    public WorkElementScope getPredecessor() {
        return predecessor;
    }

    /**
     * Setter for 'predecessor'
     * 
     * @param predecessor
     */
    public void setPredecessor(WorkElementScope predecessor) {
        this.predecessor = predecessor;
    }

}
