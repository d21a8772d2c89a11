/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * the type of the arguments ILocatorArgumentCollection.getArg returns to the RPM adapter.
 */
package com.ibm.uspm.cda.adapterinterfaces.kernel;

/**
 * One argument handed to an adapter's locate factory method.
 */
public interface ILocatorArgument
{
	public String getStringValue() throws Exception;
}
