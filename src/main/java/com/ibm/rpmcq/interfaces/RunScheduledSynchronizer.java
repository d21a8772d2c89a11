/*
 * Runs a background ScheduleSynchronizer thread under servlet lifecycle control. init starts it
 * only when the autostart property is "true", ignoring case. startScheduler restarts it on demand,
 * stopping any tracked thread first. stopScheduler and destroy call Terminate and clear the static
 * reference. Before each start, readEnvironmentValues rebuilds the static property map handed to
 * the new thread.
 */
package com.ibm.rpmcq.interfaces;

import com.ibm.rpmcq.config.Config;
import com.ibm.rpmcq.integration.ScheduleSynchronizer;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 
 * Control program for schedule synchronizing tasks, that activates the scheduler
 * during servlet initialization when auto start is configured.  The scheduler keeps
 * running in the background until it is stopped or the servlet is destroyed.
 *
 */
public class RunScheduledSynchronizer extends GenericServlet {
	
	/**
	 * Shared by every instance and the static methods; null means no scheduler is tracked here.
	 */
	public static Thread schedulerThread = null;
	private static HashMap schedulerProperties = null;
	
	public void init(ServletConfig config) throws ServletException {		
		
		// check if scheduler should start automatically with the server
		String autoStartValue = Config.getProperty(Config.RPMCQ_SYNCHRONIZING_SCHEDULER_AUTOSTART);
		boolean autoStart = false;
		// Any other value, including null when the property is absent, leaves autostart off.
		if ("true".equalsIgnoreCase(autoStartValue))
			autoStart = true;
		
		if (autoStart)
		{
			readEnvironmentValues();
			// The map must be filled first because the constructor receives it.
			schedulerThread = new ScheduleSynchronizer(schedulerProperties);		
			schedulerThread.start();
		}
	}
	
	public static void startScheduler()
	{
		if (schedulerThread!= null)
		{
			// Stops the old thread so it does not keep running after its reference is overwritten.
			stopScheduler();
		}
		readEnvironmentValues();
		schedulerThread = new ScheduleSynchronizer(schedulerProperties);		
		schedulerThread.start();
	}
	
	public static void stopScheduler()
	{
		if (schedulerThread!= null)
		{
			((ScheduleSynchronizer) schedulerThread).Terminate();
			// Clearing the reference lets a later start or destroy skip this thread.
			schedulerThread = null;
		}
	}
	
	private static void readEnvironmentValues()
	{
		// A new map replaces the old one rather than clearing it in place.
		schedulerProperties = new HashMap();
		String value = null;
		
		// Load properties from config file
		value = Config.getProperty(Config.CQUSER_PROPERTY);
    	schedulerProperties.put(Config.CQUSER_PROPERTY, value);
    	
    	// The password comes from getCQPassword, not getProperty, but is stored under its property
    	// key.
    	value = Config.getCQPassword();
    	schedulerProperties.put(Config.CQPASSWORD_PROPERTY, value);
    	    	
    	value = Config.getProperty(Config.CQDBSET_PROPERTY);
    	schedulerProperties.put(Config.CQDBSET_PROPERTY, value);
    	
        value = Config.getProperty(Config.CQDATABASE_PROPERTY);
        schedulerProperties.put(Config.CQDATABASE_PROPERTY, value);
        
        value = Config.getProperty(Config.RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL);
        schedulerProperties.put(Config.RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL, value);
        
        // Stores the constant itself rather than a looked-up property value.
        value = Config.DSN_PROPERTY;
        schedulerProperties.put(Config.DSN_PROPERTY, value);
        
        value = Config.getProperty(Config.CQWEB_URL);
        schedulerProperties.put(Config.CQWEB_URL, value);
        
        value = Config.getProperty(Config.CQDOC_URL_NAME);
        schedulerProperties.put(Config.CQDOC_URL_NAME, value);
	}

	public void destroy() {
		if (schedulerThread != null) {
			((ScheduleSynchronizer) schedulerThread).Terminate();
			schedulerThread = null;
		}

	}

	/**
	 * Requests get an empty response; control goes through the static methods.
	 */
	public void service(ServletRequest request, ServletResponse response)
		throws ServletException, IOException {
	}

}
