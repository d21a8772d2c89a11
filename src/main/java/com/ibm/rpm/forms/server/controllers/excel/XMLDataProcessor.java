/*
 * Runs a form's submitted instance documents through the processing steps in the form's process
 * metadata. processData loads that metadata from the stored form property. It then runs every
 * data-integrity element and gathers their failures into one warning, and only then runs each
 * data-processor element in order. For each element, a processor is built from the element's ID,
 * the instance document is taken from the map by the element's name, and the element's parameters
 * are passed with the document map and form property added.
 */
package com.ibm.rpm.forms.server.controllers.excel;

import com.ibm.rpm.forms.server.container.FormProcessDetails;
import com.ibm.rpm.forms.server.container.FormProcessingElement;
import com.ibm.rpm.forms.server.container.FormProcessingResult;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataprocessor.AbstractDataProcessor;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XMLDataProcessor extends AbstractController
{
	protected static Log log =
	    LogFactory.getLog(XMLDataProcessor.class);

	FormProperty _formProperty = null;
	
	public XMLDataProcessor(RPMResource objRes, FormProperty frmProperty)
	{
		super(objRes);
		_formProperty = frmProperty;
	}
    
	public XMLDataProcessor()
	{
	}
    
	public void processData(HashMap formInstancesMap, FormProcessingResult fpr)
	{
	    FormProcessDetails fpd = null;
	    try
        {
            // A metadata failure is recorded as an error under key "1" but does not end the
            // method.
            initialiseFormMetadata(_formProperty);
        }
        catch (RPMFormsException e)
        {
            fpr.addErrors("1", e.getMessage());
        }
	    
        fpd = _formMetadata.getFormProcessDetails();
        
		// Set when any integrity check fails; processInstanceData then never loads the "_orig"
		// documents, so no processor compares against originals.
		boolean hasDIErrors = false;
		try
		{
			checkDataIntegrity(fpd, formInstancesMap);
		}
		catch (ProcessingException e)
		{
			fpr.addWarnings("1", e);
			hasDIErrors = true;
		}
		
		ArrayList dataProcessors = fpd.getDataProcessors();
		if (dataProcessors != null)
		{
			// One try wraps the whole loop, so the first processor that throws ends the run: its
			// error is recorded and later processors are not called.
			try
			{
				Iterator iter = dataProcessors.iterator();
				FormProcessingElement fpe;
				while (iter.hasNext())
				{
					fpe = (FormProcessingElement)iter.next();
					processInstanceData(fpe, formInstancesMap, fpr, hasDIErrors);
				}
			}
			catch (RPMFormsException e) {
			    fpr.addErrors("1", e.getMessage());
			}
			catch (ProcessingException e) {
			    fpr.addErrors("1", e);
			} 
			
		}
	}

	
    /**
     * Runs every integrity element with no result object and collects failures rather than
     * stopping at the first, so all checks run. Any non-ProcessingException is logged and only its
     * message kept. If anything failed, one ProcessingException holding all of them is thrown
     * after the loop.
     */
    private void checkDataIntegrity(FormProcessDetails fpd, HashMap formInstancesMap) throws ProcessingException
    {
        ProcessingException diException = null;
        ArrayList dis = fpd.getDataIntegrity();
        if (dis != null)
        {
            Iterator iter = dis.iterator();
            FormProcessingElement fpe;
            while (iter.hasNext())
            {
                fpe = (FormProcessingElement) iter.next();
                try
                {
                    processInstanceData(fpe, formInstancesMap, null, false);
                }
                catch (ProcessingException e)
                {
                    if (diException == null)
                    {
                        diException = new ProcessingException("There are Data Integrity Warnings");
                    }
                    diException.addError(e);
                }
                catch (Exception e)
                {
                    log.error(e.getMessage(),e);
                    if (diException == null)
                    {
                        diException = new ProcessingException("There are Data Integrity Warnings");
                    }
                    diException.addError(e.getMessage());
                }
            }
        }
        if (diException != null)
        {
            throw diException;
        }
    }
	
	/**
	 * For an element named "tasks" whose parameters hold compareOriginals = "true", both "tasks"
	 * and "tasks_orig" are passed, unless integrity warnings were raised; then the original is
	 * null. Without a "tasks" document the processor is created but never called.
	 */
	private void processInstanceData(FormProcessingElement fpe, HashMap formInstancesMap, 
                                     FormProcessingResult fpr, boolean hasDIErrors)
        throws RPMFormsException, ProcessingException
	{
		AbstractDataProcessor dataProcessor = createDataProcessor(fpe.getID(), fpr);
		
        DOMXPath instanceData = getInstanceData(formInstancesMap, fpe.getName());
        DOMXPath instanceDataOrig = null;
		if (!hasDIErrors && 
		        fpe.getParameters() != null && 
                fpe.getParameters().containsKey("compareOriginals") && 
                fpe.getParameters().get("compareOriginals").equals("true")  
            ) 
		{
		    instanceDataOrig = getInstanceData(formInstancesMap, fpe.getName() + "_orig");
		}
        if(instanceData != null)
        {
            log.debug("instance data for" +fpe.getName());
            log.debug(new String(RestUtils.convertToByte(instanceData.getDoc())));

            Map staticParameters = fpe.getParameters();
            staticParameters = updateStaticParameters(formInstancesMap, staticParameters);

            dataProcessor.processData(instanceData, instanceDataOrig, staticParameters,true);
        }
	}
	
	/**
	 * Adds the "Documents" entry, when the instance map has one, and the form property to the
	 * given map, or to a new map when it is null.
	 */
	private Map updateStaticParameters(HashMap formInstancesMap, Map staticParameters)
    {
        if(staticParameters == null)
        {
            staticParameters = new HashMap();
        }
        if(formInstancesMap.containsKey("Documents"))
        {            	
            staticParameters.put("Documents", formInstancesMap.get("Documents"));
        }	
        staticParameters.put("form-property", _formProperty);
        return staticParameters;        
    }

	/**
	 * Returns null when the name is absent or its value is not a DOMXPath, which callers treat as
	 * nothing to process.
	 */
	private DOMXPath getInstanceData(HashMap formInstancesMap, String instanceName)
    {
        DOMXPath instanceData = null;
        if(formInstancesMap.containsKey(instanceName) && formInstancesMap.get(instanceName) instanceof DOMXPath)
        {
            instanceData = (DOMXPath)formInstancesMap.get(instanceName);
        }
        return instanceData;		
    }
}
