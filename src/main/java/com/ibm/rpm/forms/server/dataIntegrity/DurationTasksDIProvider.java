package com.ibm.rpm.forms.server.dataIntegrity;

import com.ibm.rpm.forms.server.container.DIDateChecking;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.dataprovider.AbstractDataProvider;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DurationTasksDIProvider extends AbstractDataProvider
{
    /**
     * Instance the DurationTasksDIProvider.
     */
	public DurationTasksDIProvider() {
    }
	
    /**
     * Instantiate DurationTasksDIProvider with resource (application).
     * 
     * @param resource
     *            The application resource.
     */
	public DurationTasksDIProvider(RPMResource resource) {
		super(resource);
    }    
    
    /** getData
     * Returns the tasks modification date.
     * @param staticParameters Static Params
     * @param primaryKeys The list of tasks ids
     * @return The tasks modification date
     */
	public DOMXPath getData(Map staticParameters, ArrayList primaryKeys) throws ProcessingException
	{
		// The dates are wrapped in a single root element so the result parses as one XML document.
		StringBuffer resultBuffer = new StringBuffer();
    	resultBuffer.append("<DIDateCheckings>");

    	String sessionID = getSessionID();

    	// The primary keys are the task ids; a null result still yields an empty
    	// <DIDateCheckings/> document.
    	ArrayList diDateList = RPMFormsAPI.getDIDateList(primaryKeys, sessionID);
    	if(diDateList != null)
    	{
    		Iterator iter = diDateList.iterator();
    		while(iter.hasNext())
    		{
    			DIDateChecking di = (DIDateChecking)iter.next();
    			resultBuffer.append(di.toXML());
    		}
    	}
    	resultBuffer.append("</DIDateCheckings>");

		// getBytes uses the platform default charset, so non-ASCII task names depend on the server
		// encoding.
		DOMXPath domPath = RestUtils.prepareDomPath(resultBuffer.toString().getBytes());
        
		return domPath;
	}

	/**
	 * Not needed
	 */
	public HashMap getInstances(Map sharedParameters, ArrayList primaryKeys) throws ProcessingException { return null; }
}
