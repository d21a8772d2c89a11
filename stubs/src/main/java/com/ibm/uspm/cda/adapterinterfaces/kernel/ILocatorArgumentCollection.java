/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter calls.
 */
package com.ibm.uspm.cda.adapterinterfaces.kernel;

/**
 * The positional arguments the kernel hands to an adapter's locate factory method
 * (for example Repository.LocateWithUserName).
 */
public interface ILocatorArgumentCollection
{
	/**
	 * @param index the position of the argument, from 0
	 * @return the argument
	 * @throws Exception if there is no argument at that position
	 */
	public ILocatorArgument getArg(int index) throws Exception;
}
