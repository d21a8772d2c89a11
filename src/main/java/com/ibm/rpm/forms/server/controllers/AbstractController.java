/*
 * Reads an XML form metadata file into a FormMetadata object that subclasses keep in
 * _formMetadata, or accepts a ready-made one through init. initialiseFormMetadata asks the
 * FormsManager singleton for the file path of the given form. initialiseMetadata then loads that
 * file into the dPath field, which every fetch helper queries by XPath. Generate details collect
 * the data-integrity and data-providers lists; process details collect the data-integrity and
 * data-processors lists plus one signature element. Each list entry and the signature become
 * FormProcessingElement objects that hold an ID, a name and a table of name/value parameters.
 */
package com.ibm.rpm.forms.server.controllers;

import com.ibm.rpm.forms.AbstractDataHandler;
import com.ibm.rpm.forms.server.container.FormGenerateDetails;
import com.ibm.rpm.forms.server.container.FormProcessDetails;
import com.ibm.rpm.forms.server.container.FormProcessingElement;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormMetadata;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.servlets.ServletContextAdapter;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NodeList;

/**
 * Abstract Controller
 *
 * This abstract class performs the bootstrapping operation: it reads the forms metadata
 * information required for form generation and processing tasks.
 * 
 */
public abstract class AbstractController extends AbstractDataHandler
{
	/** Logger */
	private static Log log = LogFactory.getLog(AbstractController.class);
	
	/** Forms metadata */
	protected FormMetadata _formMetadata = null;

	// constants to construct form metadata
	private final String formGenerateDetailsXpath = "/form-metadata/form-generate-details"; 
	/**
	 * Absolute XPath locations in the metadata document; the list paths are later suffixed with a
	 * 1-based index, for example dataProvidersXpath + "[2]" for the second data provider.
	 */
	private final String formProcessDetailsXpath = "/form-metadata/form-process-details";
	private final String formGenerateDataIntegrityXpath = formGenerateDetailsXpath + "/data-integrity";
	private final String dataProvidersXpath = formGenerateDetailsXpath + "/data-providers";
	private final String formProcessDataIntegrityXpath = formProcessDetailsXpath +"/data-integrity";
	private final String dataProcessorsXpath = formProcessDetailsXpath + "/data-processors";
	private final String signatureXpath = formProcessDetailsXpath + "/signature";
	
	/**
	 * Child-path suffixes appended to an element's path to read its parameters, ID, name and
	 * parameter value.
	 */
	private final String parameters = "/parameters";
	private final String ID = "/ID";
	private final String nameXpath = "/name";
	private final String value = "/value";
	
	/**
	 * Parsed metadata document shared by all fetch helpers; it is set by initialiseMetadata and
	 * replaced on each later call, so the helpers cannot run before that.
	 */
	private DOMXPath dPath;
	

	public AbstractController(RPMResource resource)
	{
		super(resource);
	}
	
	/**
	 * Sets up the resource through the inherited init, then installs already built metadata
	 * directly, without the file parsing done by initialiseFormMetadata.
	 */
	public void init(RPMResource resource, ServletContextAdapter contextAdapter, FormMetadata fmData )
	{
		init(resource);
		_formMetadata = fmData;
	}

	/** Default Constructor */
	public AbstractController()
	{
		super(null);
	}

	/** Parse the form specified form metadata file and initialise the form meta data
	 * @throws RPMFormsException on Errors
	 */
	protected void initialiseFormMetadata(FormProperty formProperty) throws RPMFormsException 
	{
		// Obtained through an overridable method, so a subclass can supply a different
		// FormsManager.
		FormsManager formsList = getFormsList();
		String formMetadataPath = formsList.getFormMetadataFilePath(formProperty);
		log.info(formMetadataPath);
		_formMetadata = initialiseMetadata(formMetadataPath);
	}
	
	protected FormsManager getFormsList() throws RPMFormsException
	{
		return FormsManager.getInstance();
	}
	
	/** Initialise meta data file and construct details about metadata file present against the form 
	 * @throws RPMFormsException 
	 */
	private FormMetadata initialiseMetadata(String metadataFilePath) throws RPMFormsException 
	{
		FormMetadata result = null;
		// Must come before the fetch calls below, which all read from dPath.
		dPath = RestUtils.prepareDomPath(metadataFilePath);
		result = new FormMetadata();
		result.setFormGenerateDetails(fetchFormGenerateDetails());
		result.setFormProcessDetails(fetchFormProcessDetails());
		return result;
	}
	
	private FormProcessDetails fetchFormProcessDetails()
	{
		FormProcessDetails formProcessDetails = null;
		formProcessDetails = new FormProcessDetails();
		formProcessDetails.setDataIntegrity(fetchProcessingElementArrayList(formProcessDataIntegrityXpath));
		formProcessDetails.setDataProcessors(fetchProcessingElementArrayList(dataProcessorsXpath));
		// The signature is read as one element from a fixed path, never indexed, and an element
		// object is created for it even when the path matches nothing.
		formProcessDetails.setSignature(fetchProcessingElement(signatureXpath, true));
		return formProcessDetails;
	}
	
	private FormGenerateDetails fetchFormGenerateDetails()
	{
		FormGenerateDetails formGenerateDetails = null;
		formGenerateDetails = new FormGenerateDetails();
		formGenerateDetails.setDataIntegrity(fetchProcessingElementArrayList(formGenerateDataIntegrityXpath));
		formGenerateDetails.setDataProviders(fetchProcessingElementArrayList(dataProvidersXpath));
		return formGenerateDetails;
	}	
	
	private FormProcessingElement fetchProcessingElement(String elementXpath, boolean validateIsNodePresent)
	{
		FormProcessingElement fpe = new FormProcessingElement();
		
		String ID = dPath.getValue(elementXpath + this.ID);
		fpe.setID(ID);
		String name = dPath.getValue(elementXpath + nameXpath);
		fpe.setName(name);
		fpe.setParameters(fetchParameters(elementXpath));
		return fpe;
	}
	
	private Hashtable fetchParameters(String submitDetailsXpath)
	{
		Hashtable result = null;
		String parametersXpath = submitDetailsXpath + parameters;
		NodeList list = dPath.getNodeList(parametersXpath);
		// No matching nodes leaves result null, so callers get null rather than an empty table.
		for(int i=0; i<list.getLength(); i++)
		{
			if(result == null)
			{
				result = new Hashtable();
			}
			// XPath positions start at 1, hence i+1: with two entries this reads
			// ".../parameters[1]" and then ".../parameters[2]".
			fetchParameter(parametersXpath + "[" + (i+1) +"]",result);
		}		
		return result;
	}
	
	private void fetchParameter(String parameterXpath, Hashtable map)
	{
		String key = dPath.getValue(parameterXpath + nameXpath);
		String value = dPath.getValue(parameterXpath + this.value);
		// Hashtable rejects null keys and values, and a repeated parameter name overwrites the
		// earlier value.
		map.put(key, value);
	} 
	
	private ArrayList fetchProcessingElementArrayList(String dataIntegrityXpath)
	{
		ArrayList result = null;
		NodeList list = dPath.getNodeList(dataIntegrityXpath);
		for(int i=0; i<list.getLength(); i++)
		{
			// Each indexed node becomes one element; for example ".../data-processors[1]" yields
			// that processor's ID, name and parameters.
			FormProcessingElement fpe = fetchProcessingElement(dataIntegrityXpath + "[" + (i+1)+"]", false);
			if(result == null){
				result = new ArrayList();
			}
			result.add(fpe);
		}
		// Null when the path matches no nodes, so the setters above may receive null instead of an
		// empty list.
		return result;
	}
}
