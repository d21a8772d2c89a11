/*
 * Cost center scope base that adds nothing to RPMObjectScope beyond a public no-argument
 * constructor.
 */
package com.ibm.rpm.clientcostcenters.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class AbstractCostCenterScope extends RPMObjectScope{

    public AbstractCostCenterScope() {
    }
}
