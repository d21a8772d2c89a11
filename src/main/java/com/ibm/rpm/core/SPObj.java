/*
 * Holds the statistics for one stored procedure, which SPMonitor updates in place. queryStr holds
 * the statement of the call that set the current maxTime.
 */
package com.ibm.rpm.core;

public class SPObj
{

	public String SP_Name;
	public int maxTime = 0, minTime = 0, avgTime = 0, calls = 0;
	public String queryStr = null;
	
	public SPObj(String sp_name) {
		SP_Name = sp_name;
		maxTime = minTime = avgTime = calls = 0;
		queryStr = null;
						
	}

	public SPObj() {
		SP_Name = null;
		maxTime = minTime = avgTime = calls = 0;
		queryStr = null;
	}

}
