package com.ibm.rpm.servutil.general;

/**
 * A watchme class.  Provides an easy way to check how long a fragment takes to run. Helpful when debugging
 * performance critical code.
 */

public class Swatch	{

	long	m_time = 0;

	/**
	 * Records the reference point; until start or reset is called, lap measures from zero, the
	 * epoch, not from a real start.
	 */
	public void start() { m_time = System.currentTimeMillis(); }
	/**
	 * Returns the elapsed time since the previous mark and starts a new interval in one call.
	 */
	public long reset() { long old = m_time; m_time = System.currentTimeMillis(); return m_time - old; }

	// how long since the last reset?
	public long lap() { return System.currentTimeMillis() - m_time; }	// returns time between laps

	public String toString() { return new StringBuffer().append("(").append( lap() ).append("ms)").toString(); } 
}
