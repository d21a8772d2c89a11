package com.ibm.rpm.servutil.general;

/**
 * This class is intended to simplify background timer tasks by doing away with the need for
 * boilerplate thread code.
 */
public interface TimerListener	{

	// function called by the timer.  The param can be used to pass an object back to the listener.
	public void TimerEvent( Object o );
}
