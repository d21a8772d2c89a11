package com.ibm.rpm.forms.server.dataIntegrity;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataprovider.AbstractDataProvider;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default DI provider.
 * It returns the instance from the database using the configured data provider.
 * 
 */
public class ChangedFieldsDIProvider extends AbstractDataProvider
{
	private static final String DATAPROVIDER="DataProvider";
	private static Log log = LogFactory.getLog(ChangedFieldsDIProvider.class);


    /**
     * Instance the ChangedFieldsDIProvider.
     */
	public ChangedFieldsDIProvider() {
    }
	
    /**
     * Instantiate ChangedFieldsDIProvider with resource (application).
     * 
     * @param resource
     *            The application resource.
     */
	public ChangedFieldsDIProvider(RPMResource resource) {
		super(resource);
    }    
    
    /** getData
     * Retrieves just the instance from the DB.
     * @param staticParameters Static Params
     * @param primaryKeys
     * @return The instance from the DB
     */
	public DOMXPath getData(Map staticParameters, ArrayList primaryKeys) throws ProcessingException
	{
		// Delegates to the configured "DataProvider" and returns its instance unchanged, with no
		// intermediate-XML transform.
		DOMXPath instanceXML=getInstanceXML(staticParameters, primaryKeys);
		return instanceXML;
	}

	/** getInstanceXML
     * Retrieves the instance from the DB.
     * @param staticParameters
     * @param primaryKeys
     * @return the instance from the DB.
     */
    private DOMXPath getInstanceXML(Map staticParameters, ArrayList primaryKeys)throws ProcessingException
    {
		DOMXPath instanceXML=null;
		// Returns null when no "DataProvider" entry is configured.
		if(staticParameters!=null && staticParameters.containsKey(DATAPROVIDER))
		{
			String dataProcessorClass=(String)staticParameters.get(DATAPROVIDER);
			AbstractDataProvider dataProvider=null;
    		try{
    			dataProvider=createDataProvider(dataProcessorClass, null);
    		}
    		catch(RPMFormsException e)
    		{
    			log.error("exception in DataIntegrity: "+e.getMessage(),e);
    		    throw new ProcessingException(e);
    		}
			// The primary keys given to this method are not passed on; the delegate gets null and
			// must find the object through the static parameters.
			instanceXML=dataProvider.getData(staticParameters,null);
		}
		return instanceXML;
	}

	/**
	 * Not used
	 */
	public HashMap getInstances(Map sharedParameters, ArrayList primaryKeys) throws ProcessingException { return null; }
}
