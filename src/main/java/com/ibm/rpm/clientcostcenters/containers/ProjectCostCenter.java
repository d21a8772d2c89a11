package com.ibm.rpm.clientcostcenters.containers;

/**
 * This class represents a project cost center.
 */

public class ProjectCostCenter extends AbstractCostCenter {
}
