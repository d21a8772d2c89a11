package com.ibm.rpmcq.integration;

import com.ibm.rpmcq.config.Config;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * ScheduleSynchronizer is a <code>Thread</code> object which perform Synchronizing
 * between CQ and RPM at RPM Scheduled mode
 */
public class ScheduleSynchronizer extends Thread{

    private IntegrationManager integrationManager = IntegrationManager.getInstance();

    /**
     * contains some Synchronization properties, such as interval.
     */
    private HashMap schedulerProperties = null;

    /**
     * logger
     */
    private static final Log logger = LogFactory.getLog(ScheduleSynchronizer.class);

    private boolean terminated = false;

    /**
     * For Scheduler use, initialize it with some properties which can be used during the Synchronization operation
     * @param schedulerProperties
     */
    public ScheduleSynchronizer(HashMap schedulerProperties) {
        this.schedulerProperties = schedulerProperties;
    }

    /**
     * Waits one second before the first pass. An interrupt during this wait is only printed, and
     * the loop below still starts because terminated stays false.
     */
    public void run(){
        try{
            sleep(1000);
        }catch(InterruptedException ex){
            ex.printStackTrace();
        }

        long interval = getInterval();
        logger.debug("SCHEDULED SYNCHRONIZER IS GETTING STARTED");
        logger.debug("TIME INTERVAL OF THE SYNCHRONIZER IS "+(interval/(60*1000))+" MINUTES");

        while(!terminated){

            // Each pass runs before the wait, so the first synchronization happens right after the
            // startup delay rather than one full interval later.
            integrationManager.runScheduleSynchronizer(schedulerProperties);
            
            try{
                /* scheduler waiting */
                sleep(interval);
            }catch(InterruptedException ex){
                terminated = true;
                ex.printStackTrace();
            }
            catch(Exception ex){
                terminated = true;
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only interrupts the thread. The terminated flag is set later, by run, so repeated calls
     * before the loop exits each log and interrupt again.
     */
    public void Terminate(){
        if(!terminated){
            logger.debug("SCHEDULED SYNCHRONIZER IS TERMINATING");
            interrupt();
        }
    }

    /**
     * Reads the interval in minutes and returns milliseconds. A missing or empty value gives one
     * hour (3,600,000 ms), and text that does not parse as an integer gives 30 minutes (1,800,000
     * ms).
     */
    private long getInterval(){
        String intervalMinute = (String)schedulerProperties.get(Config.RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL);

        //Default is one hour
        if(intervalMinute == null || intervalMinute.length()==0)
            return 1000*60*60;

        long interval = 1000*60*30;
        try{
            interval = Integer.parseInt(intervalMinute);
            // interval is a long, so the product is computed in long, for example "45" becomes
            // 2,700,000 ms.
            interval = interval*60*1000 ;//Convert Minutes to ms;
        }catch(NumberFormatException e){
            logger.debug(e.getMessage());
            e.printStackTrace();
        }

        return interval;

    }

}
