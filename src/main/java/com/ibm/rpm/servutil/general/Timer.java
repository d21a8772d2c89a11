package com.ibm.rpm.servutil.general;

public class Timer	extends Thread	{

	// members
	TimerListener			m_timerListener;	// our corresponding listener
	/**
	 * Multiplied by 1000 as an int, so a cycle above about 2147483 seconds overflows into a
	 * negative sleep.
	 */
	int						m_cycle;			// how often to activate (in seconds)
	Object 					m_object;			// an object to pass back to the listener

	// constructors
	public Timer(TimerListener listener, int cycle)	{
		m_timerListener = listener;
		m_cycle = cycle;
		m_object = null;
	}

	public Timer(TimerListener listener, int cycle, Object o)	{
		m_timerListener = listener;
		m_cycle = cycle;
		m_object = o;
	}

	public void run() {
		while ( true )	{
			// An interrupt only cuts this sleep short; the loop keeps running, so the thread never
			// stops on its own.
			try { sleep( m_cycle * 1000 );} catch ( InterruptedException ex ) {}	// sleep for seconds
			// Fires once per cycle on this timer thread, so a slow listener delays the next cycle.
			if ( m_timerListener != null ) m_timerListener.TimerEvent( m_object );
		}
	}
 }
