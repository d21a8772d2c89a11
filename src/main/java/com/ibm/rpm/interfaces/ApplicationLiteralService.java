/*
 * JAX-RPC service contract for the literal Application port: its default endpoint address, and a
 * client proxy at that address or a given URL.
 */
package com.ibm.rpm.interfaces;

import java.net.URL;

/**
 * Service interface for the  literal Application services.
 */
public interface ApplicationLiteralService extends javax.xml.rpc.Service 
{
	public String getApplicationLiteralAddress();

	public ApplicationLiteral getApplicationLiteral() throws javax.xml.rpc.ServiceException;

	public ApplicationLiteral getApplicationLiteral(URL portAddress) throws javax.xml.rpc.ServiceException;
}
