package com.ibm.rpm.clientcostcenters.containers;

/**
 * This class represents the root class for <code>ClientCostCenter</code>
 * and project <code>ProjectCostCenter</code> containers. This class
 * doesn't contain any information by itself.
 */
public abstract class AbstractCostCenter extends GenericClient
{
}
