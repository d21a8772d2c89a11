package com.ibm.rpm;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMSPRequest;

/**
 * Interface to be implemented by a StoredProcedure call listener. An implementation of this interface
 * is notified when a stored procedure call has been made.
 * If a non-null value is returned from callReceived(), it will be the return value of the stored procedure call.
 * If a RPM Exception is thrown, processing will stop.
 */
public interface SPListener 
{
	/**
	 * The DSN given here is the one the listener reports back through getDSN.
	 */
	public void setDSN(String dSN);
	public String getDSN();
    public RPMResult callReceived(RPMSPRequest spcall) throws RPMException;
}
