/*
 * Project-level cost center scope that inherits everything and adds only a no-argument
 * constructor.
 */
package com.ibm.rpm.clientcostcenters.scope;

public class ProjectCostCenterScope extends AbstractCostCenterScope {

    public ProjectCostCenterScope() {
    }
}
