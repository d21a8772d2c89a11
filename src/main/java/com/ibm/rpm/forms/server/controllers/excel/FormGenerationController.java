/*
 * Generates spreadsheet forms for RPM objects and packages them with their attachments.
 * generateForm first sets up a session for the requesting resources, then walks paired object and
 * form IDs: it loads each form's template, fetches the object's data through XMLDataProvider and
 * transforms the template into form bytes stored under a unique name. For a new object it first
 * loads an empty instance, building it on disk the first time by creating a temporary scope
 * element, reading its data with identifying fields blanked, and deleting the element again. The
 * current form property and the cached transformer are instance state read by the helpers, so each
 * pair's property is set before any of them run.
 */
package com.ibm.rpm.forms.server.controllers.excel;

import com.ibm.rpm.forms.ServerFactory;
import com.ibm.rpm.forms.server.container.FormProcessingResult;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.server.generate.GenerateTransformer;
import com.ibm.rpm.forms.server.packager.Packager;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;

public class FormGenerationController extends AbstractController {

    private static Log log = LogFactory.getLog(FormGenerationController.class);
    
    /**
     * StringTokenizer treats every character of this string as a separator and skips empty tokens,
     * so "a||b" yields two IDs, not three.
     */
    private static String idDelimter = "|";
    
    private  static ResourceBundle labels = ResourceBundle.getBundle("WorkplaceForms", Locale.ENGLISH);
    
    /**
     * Reassigned for each pair in generateForm and read by the template, empty-instance, transform
     * and packaging helpers; after the loop it holds the last pair's property.
     */
    private FormProperty _formProperty = null;
    
    /**
     * Cached across pairs together with _transformerType, the form type it was built for.
     */
    GenerateTransformer _transformer = null;

    private String _transformerType = null;

    
    public FormGenerationController() {
        super();
    }
    
    
    public FormGenerationController(String formID) throws RPMFormsException {
        init(null);
    }
    
   
   
    
    
    /**
     * objectIDs and formIDs are parallel "|"-separated lists paired by position, e.g. "101|102"
     * with "F1|F2" gives (101,F1) and (102,F2); any failure aborts the whole batch, so nothing is
     * packaged.
     */
    public HashMap generateForm(boolean isExisting, String objectIDs, String formIDs,RPMResource whoResource, RPMResource forWhomResource, String whoPassword) throws ProcessingException {
        HashMap  resultFormMap = null;
        
        ArrayList generationResultList = null;
        
        generationResultList = new ArrayList();
        
        // The session must exist before the loop, because the data provider and the scope calls
        // use getResource() and getSessionID().
        initialiseResource(whoResource, forWhomResource, whoPassword);
        
        StringTokenizer objectIDTokenizer = new StringTokenizer(objectIDs, idDelimter);
        StringTokenizer formIDTokenizer = new StringTokenizer(formIDs, idDelimter);
        

        // Counting first guarantees the object tokenizer cannot run out inside the loop; "1|2"
        // against "F1" gives 2 != 1 and throws before any work.
        if(formIDTokenizer.countTokens() != objectIDTokenizer.countTokens()) {
        	
        	throw new  ProcessingException("Invalid Arguments: objects IDs ("+objectIDTokenizer.countTokens()+") !=  formIDs ("+formIDTokenizer.countTokens()+")");
        }
        
        // Documents from all pairs are merged here; a key seen twice keeps the later pair's value.
        HashMap attachmentsMap = new HashMap();
        
        HashMap formsMap = new HashMap();
        
        while (formIDTokenizer.hasMoreTokens()) {
        	
            
            String formID = formIDTokenizer.nextToken();
            
            String objectID = objectIDTokenizer.nextToken();
            
          try {
          
			// Must be set before getFormTemplate, getEmptyInstance and transformTemplate, which
			// all read _formProperty.
			_formProperty = FormsManager.getInstance().getFormPropertyByID(formID);
			
			if (_formProperty == null) {
				
				throw new ProcessingException(I18nUtil.getMessage("forms_errorMsg_870050"));
			}

			FormProcessingResult fpr = new FormProcessingResult(_formProperty);
			
			generationResultList.add(fpr);
			
			XMLDataProvider dataProvider = new XMLDataProvider(_formProperty,getResource());
			
			DOMXPath formTemplate = getFormTemplate();

			if(!isExisting){
			
			  // For a new object the objectID is used as the project under which the temporary
			  // scope element is created.
			  DOMXPath emptyInstance = getEmptyInstance(formTemplate, objectID, fpr);
			
			  dataProvider.setFormData(emptyInstance);
			}
			
			// The returned map carries the object data under "RPMObjects" and, optionally,
			// attachments under "Documents".
			HashMap dataMap = (HashMap) dataProvider.getRPMData(objectID, fpr);
			
			if (dataMap == null) throw new ProcessingException("Unable to fetch data");

			DOMXPath rpmObjects = (DOMXPath) dataMap.get("RPMObjects");
			
			if (rpmObjects == null) throw new RPMFormsException("Data to be imported is null");
			
			transformTemplate(formTemplate, rpmObjects,formsMap,"Spreadsheet");
			
			if (dataMap.containsKey("Documents") && dataMap.get("Documents") instanceof HashMap) {
				
				HashMap docsMap = (HashMap) dataMap.get("Documents");
				
				attachmentsMap.putAll(docsMap);
			}
		} catch (RPMFormsException e) {
			// ProcessingException from the helpers passes through unchanged; only
			// RPMFormsException needs wrapping.
			throw new ProcessingException(e);
		}
          
          
        }	
        
        // Packaging happens once, after all pairs, using the form property of the last pair.
        resultFormMap = packageForm(formsMap, attachmentsMap,"Spreadsheet");
        	
        return resultFormMap;

    }

	private void initialiseResource(RPMResource whoResource, RPMResource forWhomResource, String whoPassword)
			throws ProcessingException {
		// Only the case where both resources are null is rejected. If just whoResource is null,
		// the session is initialised for forWhomResource.
		if(whoResource==null && forWhomResource ==null) throw new ProcessingException("Resources cannot be null");
		
		 // Read from the English "WorkplaceForms" bundle; a missing key throws
		 // MissingResourceException before any session work.
		 String DSN = labels.getString("rpmDatasource");
         
         // A non-empty session string on whoResource is reused as is, and forWhomResource is then
         // not consulted.
         if(whoResource!=null && whoResource.getRPMSession()!=null && !whoResource.getRPMSession().equals("")){
           
         	 init(whoResource);
         
         }else{
         
           log.info("generating the sessionID for "+ (whoResource!=null ? whoResource.getName() : forWhomResource.getName()));
           
        try {
        	
        	RPMResource completeWhoResource = null;
        	
        	if(whoResource!=null && whoResource.getName()!=null && whoPassword!=null){
				
        		// A name plus password gives a full login; otherwise an ID alone gets a proxy
        		// session.
        		completeWhoResource =  RPMFormsAPI.login(whoResource.getName(),whoPassword,false);
				
			}else{
				
				if ( whoResource != null && whoResource.getID() != null )
			    {
					completeWhoResource = new RPMResource();
					
					completeWhoResource.setID(whoResource.getID());
					
					RPMFormsAPI.getProxySessionID(completeWhoResource,DSN);	
			    }
				
			}
        	
            // A forWhomResource with an ID takes precedence and becomes the initialised resource,
            // even after a login for whoResource.
            if(forWhomResource!=null && forWhomResource.getID() != null)
            {
             RPMFormsAPI.getProxySessionID(forWhomResource,DSN);	
         	 init(forWhomResource);
          	
            }else{
        	    // completeWhoResource stays null when whoResource is null or has neither a name
        	    // with password nor an ID.
        	    init(completeWhoResource);
            }
          
        	  
		} catch (RPMFormsException e) {
			log.error("error getting session for resource", e);
			throw new ProcessingException(e);
		}
         }
         	
	}
    
    
	/**
	 * Returns the parsed empty instance for the current form, creating its file on first use; any
	 * failure is recorded on fpr as NEF_FORM_ERROR and rethrown as ProcessingException.
	 */
	private DOMXPath getEmptyInstance(DOMXPath formTemplate, String folderID, FormProcessingResult fpr) throws ProcessingException {
		
	     File emptyInstanceFile = null;
	     
	     DOMXPath emptyInstancePath = null;
	     
	     String errorMsg = "Error while creating the template for new Scope Element.";
	     
	     try {
	    	 
				FormsManager formsManager = FormsManager.getInstance () ;
				
				emptyInstanceFile = formsManager.getEmptyInstanceFile(_formProperty);
				
				// An existing file is reused, so the temporary scope element is created only once
				// per empty-instance file.
				if (!emptyInstanceFile.exists())  {
					
					createEmptyInstanceFile(emptyInstanceFile, folderID);
				}
				
				emptyInstancePath = RestUtils.prepareDomPath(emptyInstanceFile.getAbsolutePath());
				
		} catch (ProcessingException e) {
			
			fpr.addErrors("NEF_FORM_ERROR", errorMsg);
			
			log.error(errorMsg, e);
			
			throw e;
		} catch (RPMFormsException e) {
			
			fpr.addErrors("NEF_FORM_ERROR", errorMsg);
			
			log.error(errorMsg, e);
			
			throw new ProcessingException(e);
		}

			return emptyInstancePath;
	}


	// Builds the empty instance from a temporary scope element, which is deleted again afterwards.
	private void createEmptyInstanceFile(File emptyInstanceFile, String folderID) throws RPMFormsException,ProcessingException {
		
		// Data must be read while the element still exists; it is deleted before the file is
		// written, so a write failure leaves no element behind.
		String newScopeID = createNewScopeElement(folderID);
		
		DOMXPath emptyPath = getEmptyXML(newScopeID);
        
        deleteScopeElement(newScopeID);
        
        persistToRepository(emptyPath,emptyInstanceFile);
	}


	/**
	 * Keys are prefixed with the form type: a type T gives "T_0_name" (set to T),
	 * "T_0_parent_ID_primaryKey" and "T_0_parent_type", the last being "Proposal" for a Proposal
	 * parent and "Project" otherwise.
	 */
	private String createNewScopeElement(String folderID)
			throws ProcessingException {
		
		String newScopeID = "";
		
		String prefix = _formProperty.getType()+ "_0_";
           
        HashMap args = new HashMap();
            
            args.put(prefix+"name", _formProperty.getType());
            
            GenericProject project = RPMFormsAPI.getProject(getSessionID(), folderID);
            
            String type = "Project";
             
            if(project instanceof Proposal) 
            	
            	type = "Proposal";
            
            args.put(prefix+"parent_ID_primaryKey", project.getID());
            
            args.put(prefix+"parent_type", type);
            
        DOMXPath domXPath = RPMFormsAPI.makeCreateCall(args, "ScopeManagement", getSessionID(), "", "Default Layout");
        
         // The new element's ID is taken from the first object in the create call's result set.
         String rpmObjectIDQuery = "/ResultSet/RPMObjects/*[1]/ID/value";
        	
        newScopeID = domXPath.getValue(rpmObjectIDQuery);
        
		return newScopeID;
	}


	private DOMXPath getEmptyXML(String newScopeID) throws RPMFormsException, ProcessingException {
		
		DOMXPath domPath = null;
		
		XMLDataProvider xdProvider = new XMLDataProvider(_formProperty, getResource());
		   
		Map map = xdProvider.getRPMData(newScopeID,new FormProcessingResult());
        
        // When no DOMXPath is found under "RPMObjects", null is returned and persistToRepository
        // fails on it with "unable to create the file".
        if (map != null && map.containsKey("RPMObjects") && map.get("RPMObjects") instanceof DOMXPath) {
            
             domPath = (DOMXPath) map.get("RPMObjects");
             
             clearFields(domPath);
        }
        
		return domPath;
	}


	/**
	 * Blanks the ID, reference number, proposer, document folder and parent fields of the first
	 * object, so the stored empty instance keeps none of the temporary element's values; paths
	 * with no node are skipped.
	 */
	private void clearFields(DOMXPath domPath) {
		
		String[] clearFieldsList = {"/ID", "/referenceNumber" ,  "/proposedByName",  "/proposedByDate", "/documentFolder/name",  "/documentFolder/ID", "/parent/name", "/parent/ID", "/parent/type"};
           
        String rpmObjectQuery = "/ResultSet/RPMObjects/*[1]";
        
        for (int i = 0; i < clearFieldsList.length; i++)
        {
        	
            Node idNode = domPath.getNodeList(rpmObjectQuery + clearFieldsList[i]).item (0);
            
            if (idNode != null)  RestUtils.setTextContent(domPath.getDoc(), idNode, "", true);
        	
        }
	}


	private void deleteScopeElement(String newScopeID) throws ProcessingException {
		
		AbstractScope newScopeElement = new ChangeRequest();
		   
		// Only the ID is set on the ChangeRequest container handed to the delete call.
		newScopeElement.setID(newScopeID);
		   
	    RPMFormsAPI.deleteScopeElement(newScopeElement, getSessionID());
	}


	private void persistToRepository(DOMXPath emptyPath, File emptyInstanceFile) throws RPMFormsException{
		
		
		try {
			
			FileOutputStream fos = new FileOutputStream (emptyInstanceFile);
			
			byte[] emptyFileContent = RestUtils.convertToByte(emptyPath.getDoc());

			fos.write (emptyFileContent);
			
			fos.close ();
			
		} catch (Exception e) {
			
			String errorMsg = "unable to create the file " +  emptyInstanceFile;
			
			log.error (errorMsg, e);
			
			// The cause is logged here; the thrown exception carries only the message.
			throw new RPMFormsException(errorMsg);
		}

	}


	private HashMap packageForm(HashMap formsMap, HashMap attachmentsMap,String format) {
    	
    	// The packager is chosen by format, and the last form property set in the loop is passed
    	// with all forms.
    	Packager packager = ServerFactory.createPackager(format);
        
    	return packager.packageForm(attachmentsMap, formsMap ,_formProperty);
    
    }

    private void transformTemplate(DOMXPath formTemplate, DOMXPath rpmObjects, HashMap formsMap,String format) throws RPMFormsException, ProcessingException  {

        // The transformer is created from the form's type and reused while later pairs have the
        // same type.
        if(_transformer==null || _transformerType==null || !_transformerType.equals(_formProperty.getType()))
        	
        	initialiseTransformer(format);
       
        // The transformer may add "FORMNAME" here, which extends the form name: form "Req" with
        // FORMNAME "42" becomes "Req_42".
        HashMap sharedParams = new HashMap();
        
		DOMXPath tempDomPath = _transformer.transform(rpmObjects, formTemplate.getDoc(), sharedParams);
		    
        byte[] formBytes = RestUtils.convertToByte(tempDomPath.getDoc());
        
        String formName = _formProperty.getName();

        if(sharedParams.containsKey("FORMNAME")){
        	
        	formName = formName + "_"+sharedParams.get("FORMNAME");
        }
		    
        formName = validateFormName(formsMap, formName);
		    
        formsMap.put(formName, formBytes);
 
    }
    
    

	/**
	 * Appends the first free numeric suffix: with "Req" and "Req_1" already present, "Req" becomes
	 * "Req_2"; an unused name is returned unchanged.
	 */
	private String validateFormName(HashMap formsMap, String formName) {
		
		String validFormName = formName;
		
		int i = 1;
		
		if(formsMap.containsKey(validFormName)){
		
			do{
			    validFormName = formName+"_"+i++;
		
			}while(formsMap.containsKey(validFormName));
		
		}
		
		return validFormName;
	}
	
	
	private void initialiseTransformer(String format) throws RPMFormsException {
		
		_transformer = ServerFactory.createGenerateTransformer(format,_formProperty.getType());
        
        if(_transformer==null)
        	
        	throw new RPMFormsException("Unable to initialise the transformer ");
        
        _transformer.initialise();
        
        // Set only after initialise succeeds, so a failed initialisation leaves the type unmatched
        // and the next call builds the transformer again.
        _transformerType = _formProperty.getType();
	}
	

	/**
	 * The template file is parsed anew for every pair; a file that is missing or unreadable is
	 * logged and reported with a localized error.
	 */
	private DOMXPath getFormTemplate() throws RPMFormsException {
		
		
		FormsManager frmManager = getFormsList();
		
		File formFile = frmManager.getFormPath(_formProperty);
		
		if(formFile.exists()&&formFile.canRead()){
			
			
			FileInputStream fis = RestUtils.prepareFileInputStream(formFile);
		
			DOMXPath domXPath = new DOMXPath(RestUtils.prepareDocument(fis, true));
					
			return domXPath;
		}
		
		log.error("Error while fetching Form Template from the Repository");
		
	    throw new RPMFormsException(I18nUtil.getMessage("forms_errorMsg_870051"));
	}



}
