/*
 * Keeps call statistics per stored procedure. addSPobj registers a record once by name, and
 * updateSPObject then adjusts that record after each timed call. Names are matched
 * case-insensitively, and both methods lock the monitor.
 */
package com.ibm.rpm.core;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SPMonitor
{
	
	public Vector SP_Vec = new Vector();
	
	/** Logger for logging */
	static Log logger = LogFactory.getLog(SPMonitor.class);

	
	public synchronized void addSPobj(SPObj SP) {
		    boolean found = false;
			SPObj sp2;
		    
			// A second SPObj with the same name, in any letter case, is dropped and the first one
			// is kept.
			for (int i = 0; (! found) && (i < SP_Vec.size()); i++) {
					sp2 = (SPObj)SP_Vec.elementAt(i);
					if (SP.SP_Name.equalsIgnoreCase(sp2.SP_Name)) found = true;
			}
			if (! found) SP_Vec.addElement(SP);
	}

	
	/**
	 * Updates the call statistics of a known procedure; sp_time has the form "&lt;millis&gt;".
	 */
	public synchronized void updateSPObject(String proc, String sp_time, String query) {
		    boolean found = false;
			int i=0, j=0, tm=0;
			SPObj sp2 = new SPObj();
					
			if (sp_time != null) {
				// Strips the first and last characters before parsing, so "<250>" gives 250.
				Integer sp_t = new Integer(sp_time.substring(1,sp_time.length() -1));     
				tm = sp_t.intValue();
			
			// Calls for unregistered procedures are ignored.
			while(!found && i < SP_Vec.size()) {
				sp2 = (SPObj)SP_Vec.elementAt(i);
				if (proc.equalsIgnoreCase(sp2.SP_Name)) {
				    sp2.calls++;
					found = true;

					if (tm > sp2.maxTime) { 
					  	sp2.maxTime = tm; 
					  	// avgTime is the midpoint of min and max, not a mean over calls; min 100
					  	// and max 300 give 200.
					  	sp2.avgTime = (sp2.minTime + sp2.maxTime)/2; 
						sp2.queryStr = query;
					    
					    // A minTime of 0 means no earlier timed call, so this time becomes both
					    // extremes.
					    if (sp2.minTime == 0) {
					        sp2.minTime = tm;
					        sp2.avgTime = (sp2.minTime + sp2.maxTime)/2;
					    }
						//update Vector
						SP_Vec.removeElementAt(i);						
						SP_Vec.addElement(sp2);
					}

				    
					if (tm < sp2.minTime) {
					   	sp2.minTime = tm; 
					   	sp2.avgTime = (sp2.minTime + sp2.maxTime)/2;
						//update Vector
						SP_Vec.removeElementAt(i);						
						SP_Vec.addElement(sp2);
					}
				}
				i++;
				}
			}
	}

}
