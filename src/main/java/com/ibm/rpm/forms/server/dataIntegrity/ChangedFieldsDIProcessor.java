package com.ibm.rpm.forms.server.dataIntegrity;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.controllers.excel.XMLDataProvider;
import com.ibm.rpm.forms.server.dataprocessor.AbstractDataProcessor;
import com.ibm.rpm.forms.server.dataprovider.AbstractDataProvider;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default DI processor.
 * It fetches the registered XPath for every field of the instance and
 * compares the value contained in the database with the one in the electronic form
 * and throws a ProcessingException if there is any mismatch.
 * 
 */
public class ChangedFieldsDIProcessor extends AbstractDataProcessor
{
	private static final String DATAPROCESSOR="DataProcessor";
	private static final String DATAPROVIDER="DataProvider";
	private static Log log = LogFactory.getLog(ChangedFieldsDIProcessor.class);


    /**
     * Instance the ChangedFieldsDIProcessor.
     */
	public ChangedFieldsDIProcessor() {
    }
	
    /**
     * Instantiate ChangedFieldsDIProcessor with resource (application).
     * 
     * @param resource
     *            The application resource.
     */
	public ChangedFieldsDIProcessor(RPMResource resource) {
		super(resource);
    }    
    
    /** processData
     * Compares the values from the electronic form with the values of the DB.
     * @param instanceXml
     * @param instanceXML_orig
     * @param staticParameters
     * @param commitToDB
     * @return 
     */
    public HashMap processData(DOMXPath instanceXml, DOMXPath instanceXML_orig, Map staticParameters, boolean commitToDB)	throws ProcessingException
    {
        // Both sides are flattened by the same configured "DataProcessor", so form and DB values
        // are keyed by the same XPath names and can be compared key by key.
        HashMap params_Form=getParams(instanceXml,staticParameters);
        String objID=getID(params_Form);
        // Only a 32-character id is accepted; an empty id, such as when no primary-key field
        // exists or only parent keys exist, skips the check and returns null.
        if(objID==null || objID.length()==0 || objID.length()!=32)
        	return null;
        // The DB lookup reads the object id from the shared parameters, so it must be stored
        // before the instance is loaded; this also changes the caller's map.
        staticParameters.put("objectId", objID);
        DOMXPath instanceXML_DB=getInstanceXML(staticParameters, new ArrayList());
        HashMap params_DB=getParams(instanceXML_DB,staticParameters);

		Set keys=params_Form.keySet();
		boolean hasMismatch=false;
        ProcessingException pe=new ProcessingException();

		String mismatchParams="The following fields have a different value in the Database :";
		Iterator iter=keys.iterator();
		while(iter.hasNext())
		{
			String paramName=(String)iter.next();
	        String value_Form=(String)params_Form.get(paramName);
	        String value_DB=(String)params_DB.get(paramName);
		
	        // Fields absent from the DB result are ignored; a form value of null against a DB
	        // value counts as a mismatch.
	        if(value_DB!=null && !value_DB.equals(value_Form))
	        {
	        	hasMismatch=true;
        		// Entries are appended with no separator, so several mismatches run together in
        		// one message.
        		mismatchParams+=(paramName + ": at upload = " + value_DB + " at download = " + value_Form);
	        }
		}
		// The error is always added, but the exception is thrown only when at least one field
		// differs.
		pe.addError(mismatchParams);
        if(hasMismatch) 
        	throw pe;
        return null;
    }
    
    /** getID
     * Retrieves the id of the main object.
     * @param params_Form All params
     * @return Main id
     */
    private String getID(HashMap params_Form) 
    {    	
    	String objID="";
    	Set keys=params_Form.keySet();
		Iterator iter=keys.iterator();
		while(iter.hasNext())
		{
			String field=(String)iter.next();
	        // The first key containing "_ID_primaryKey" but not "parent", in HashMap order,
	        // supplies the id; parent keys are skipped.
	        if(field.indexOf("_ID_primaryKey")==-1)
	        	continue;
	        if(field.indexOf("parent")==-1)
	        {
	        	objID=(String)params_Form.get(field);
	        	break;
	        }
		}
		return objID;
	}
    
    /** getParams
     * Retrieves a Map with the params (xpath) and their values.
     * @param instanceXml Either the instance of the electronic form or the instance from the DB.
     * @param staticParameters
     * @return a Map with the params (xpath) and their values.
     */
    private HashMap getParams(DOMXPath instanceXml,Map staticParameters)throws ProcessingException
    {
    	HashMap resultParams=null;
    	// Without a "DataProcessor" entry this returns null, and a null form map would make getID
    	// fail.
    	if(staticParameters!=null && staticParameters.containsKey(DATAPROCESSOR))
    	{
    		String dataProcessorClass=(String)staticParameters.get(DATAPROCESSOR);
    		AbstractDataProcessor dataProcessor=null;
    		try{
    			dataProcessor=createDataProcessor(dataProcessorClass, null);
    		}
    		catch(RPMFormsException e)
    		{
    			log.error("exception in DataIntegrity: "+e.getMessage(),e);
        		throw new ProcessingException(e);   			
    		}
    		// The delegate runs with commitToDB false and no original instance, so it only
    		// extracts values.
    		resultParams=dataProcessor.processData(instanceXml, null, staticParameters, false);
    	}
		return resultParams;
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
			instanceXML=dataProvider.getData(staticParameters,null);
			// The DB instance is converted to the intermediate "RPMObjects" layout so its XPaths
			// match the form's; this happens only when a FormProperty is supplied.
			if(instanceXML != null && staticParameters.containsKey("form-property"))
			{
				FormProperty fp = (FormProperty)staticParameters.get("form-property");
	            try
	            {
	                XMLDataProvider xmlDataProvider = new XMLDataProvider(fp, getResource());
	                instanceXML = xmlDataProvider.transformToIntermediateXML(instanceXML, "RPMObjects");
	            }
	            catch(RPMFormsException e)
	            {
	            	throw new ProcessingException(e);
	            }
			}
		}
		return instanceXML;
	}
}
