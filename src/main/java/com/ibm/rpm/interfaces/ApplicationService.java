/*
 * JAX-RPC service contract for the Application port: its endpoint address, and a proxy at that
 * address or at a given URL.
 */
package com.ibm.rpm.interfaces;

import java.net.URL;

/**
 * Main interface to the Application services.
 */
public interface ApplicationService extends javax.xml.rpc.Service
{
        public String getApplicationAddress();

        public Application getApplication() throws javax.xml.rpc.ServiceException;

        public Application getApplication(URL portAddress) throws javax.xml.rpc.ServiceException;
}
