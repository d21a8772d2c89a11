package com.ibm.rpm.servlets;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Timer task that writes a marker string to a stream a fixed number of times, stopping early once
 * the stream is cleared or fails.
 */
public class KeepAliveThread extends TimerTask
{
	//
	// Data to send
	//
	public static String KeepAliveData = "#keep-alive#";

	//
	// The DataOutputStream to which the KeepAlive packet should be sent
	//
	private DataOutputStream os = null;

	//
	// The number of packets to be sent 
	//
	private int count = 0; 

	//
	// Logger
	//
	static Log logger = LogFactory.getLog(KeepAliveThread.class);

	//
	// Constructor
	//

	public KeepAliveThread(DataOutputStream os, int count, int delayMillis)
	{
		this.os = os; 
		this.count = count; 
	}

	//
	// Stops sending via the saved DataOutputStream
	//
	public void stopSending()
	{
		os = null;
	}

	//
	// It sends the Data via the saved DataOutputStream
	//
	public void run()
	{
		if (os != null)
		{
			try
			{
				// The stream is checked again before each use because stopSending may clear it
				// from another thread between steps.
				if (os != null)
			        os.writeUTF(KeepAliveData);

				if (os != null)
			    {
					if (logger.isDebugEnabled()) 
						logger.debug ("Sending KeepAlive packet.");
			    }
				else
				{
					if (logger.isDebugEnabled()) 
						logger.debug ("Sending KeepAlive packet aborted.");
					// Set to zero so the decrement below leads to cancel on this run.
					count = 0; //stop loop
				}

				if (os != null)
					os.flush();

				count--;

				if (count <= 0) 
				{
					cancel();
				}
			}
			catch (IOException e)
			{
				if (logger.isDebugEnabled())
					logger.debug ("Cancelling KeepAlive.");
				
				// A failed write ends the task, without retrying.
				cancel(); // Cancel the Timertask.
			}
		}
	}

	public void Terminate()
	{
		count = 0;
		cancel();
		try
		{
			wait();
		}
		catch (Exception ee)
		{
		}
	}

	/**
	 * Returns true while sends remain, which is the opposite of what the name says.
	 */
	public boolean isTerminated()
	{
		return count > 0;
	}
}
