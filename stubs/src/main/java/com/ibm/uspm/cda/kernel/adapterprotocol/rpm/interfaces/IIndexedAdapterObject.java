/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter implements.
 */
package com.ibm.uspm.cda.kernel.adapterprotocol.rpm.interfaces;

import com.ibm.uspm.cda.kernel.adapterprotocol.IArtifactProxy;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSetRow;

/**
 * An adapter object whose artifacts are the rows of a result set ("indexed by row"). The kernel
 * calls calculateSummaryFields on each row before it reads the row's properties.
 */
public interface IIndexedAdapterObject
{
	public void calculateSummaryFields(IArtifactProxy thisArtifact, RPMWebServiceResultSetRow thisRow) throws Exception;
}
