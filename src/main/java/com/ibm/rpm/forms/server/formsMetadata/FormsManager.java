package com.ibm.rpm.forms.server.formsMetadata;

import com.ibm.rpm.forms.server.container.FormObjectsList;
import com.ibm.rpm.forms.server.container.FormProperties;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a singleton class that holds the formsProperties file. This object is 
 * kept in memory. The forms repository is read to collect the valid form types
 * and to arrange the forms by their type.
 *
 */
public  class FormsManager 
{

	/**
	 * Shared by all instances; errors from forms whose type is unknown are logged here and skipped
	 * instead of thrown.
	 */
	private static Log log = LogFactory.getLog(FormsManager.class);
	//holds the form properties object
	private FormProperties formsList;
	//arrange the forms based on type in a hash table
	private Hashtable formsByType = new Hashtable();
	//store the list of form types
	private HashSet formTypes = new HashSet();
	private static String formPropertiesFile =  "formsProperties.xml";
	/**
	 * Holds the leading dot plus the extension read in getInstance; empty until then.
	 */
	private static String formFileExtension = "";
	private static String emptyPostfix = "_empty";
	private static String metadataXSD = "metadata.xsd";
	/**
	 * Resource name resolved against the class loader; the repository path must end with a
	 * separator, since file names are appended directly.
	 */
	private static String formsRepository = "";
	private static String metadataFileName = "metadata.xml";
	//single instance of this class 
	private static FormsManager instanceFormsManager = null;
	
	private FormsManager()
	{
		
	}
	/**
	 * checks if an instance of this class is available in memory.
	 * if not, it reads the form file extension and the forms repository from the
	 * WorkplaceForms resource bundle, creates one and returns the object.
	 * @return FormsManager - the single instance of this class.
	 * @throws RPMFormsException
	 */
	public static synchronized FormsManager getInstance() throws RPMFormsException
	{
		if( instanceFormsManager == null )
		{
	
			// Throws MissingResourceException if the bundle or either key is missing; the instance
			// is then not created and a later call retries.
			ResourceBundle labels = ResourceBundle.getBundle("WorkplaceForms", Locale.ENGLISH);
			 formFileExtension = "." + labels.getString("formFileExtension");
			 formsRepository = labels.getString("formsRepository");
			 
			 // Assigned only after initialisation, so if initialiseFormsList throws, no
			 // instance is cached and a later call retries.
			 FormsManager newFormsManager = new FormsManager();
			newFormsManager.initialiseFormsList();
			 instanceFormsManager = newFormsManager;
			
		}
		
		return instanceFormsManager;
	}
	
	
	
	/**
	 * read the formsProperties.xml into memory using the FormProperties class.
	 * 
	 * call initialiseFormTypes to read the folders from the forms repository into
	 * the formTypes (HashSet) placeholder.
	 * maintain all forms in formsByType (a Hashtable) with each form type as a key and the
	 * corresponding forms as the value.
	 * @throws RPMFormsException - Business logic exception if anything goes wrong.
	 */
	private void initialiseFormsList() throws RPMFormsException 
	{

		//load the formsProperties.xml into the memory using the serializer utility class 
		String formPropertiesLocation =  this.getFormsRepositoryAbsolutePath() + FormsManager.formPropertiesFile;
		// Must run before initialiseFormTypes and arrangeFormsByType, which read formsList; form
		// types must be known before forms are arranged, or every form is rejected as an unknown
		// type.
		formsList = new FormProperties( formPropertiesLocation );

		//initalize and populate formTypes. read the form types from the forms repository
		this.initialiseFormTypes();
		//arrange the forms according to their formTypes in a HashTable and show error if the uploaded 
		//  form metadata.xml is not present in appropriate directory .
		this.arrangeFormsByType();
	}


	/**
	 * add a new form with the parameters specified to the formsProperties.xml. 
	 * @param formProperty
	 */
	public void addFormProperty( FormProperty formProperty ) throws RPMFormsException
	{
		FormProperty tmpfrmProperty = this.getFormPropertyByID(formProperty.getID()); 
		// A new ID is first checked against known types, so an unknown type throws before the form
		// is added or written.
		if(tmpfrmProperty == null){
			this.addToFormTypes(formProperty, formsByType);
			formsList.add( formProperty );
		}
		else{
			// An existing entry is updated in place, but it is not moved to another type list in
			// formsByType if its type changes.
			copyFrmProperty(formProperty,tmpfrmProperty);
		}
		// Every add or update rewrites the whole properties file.
		this.commitFormsList();
	}
	/**
	 * copy values of Form Property proeprty
	 * @param srcProperty - property to be copied
	 * @param destProperty - property to be copied into
	 */
	private void copyFrmProperty(FormProperty srcProperty,FormProperty destProperty){
		destProperty.setDescription(srcProperty.getDescription());
		destProperty.setDownloadedBy(srcProperty.getDownloadedBy());
		destProperty.setID(srcProperty.getID());
		destProperty.setLastModified(srcProperty.getLastModified());
		destProperty.setMetadataXML(srcProperty.getMetadataXML());
		destProperty.setName(srcProperty.getName());
		destProperty.setProjectID(srcProperty.getProjectID());
		destProperty.setType(srcProperty.getType());
		destProperty.setTypeID(srcProperty.getTypeID());
	}

	
	/**
	 * retrieve a form proeprty object using the form id specified. 
	 * @param id - unique id used to identify the form property
	 * @return FormProperty - object which represents the form properties (form Name, form type etc)
	 */
	public FormProperty getFormPropertyByID(String id)
	{
		FormProperty frmProperty =  null;
		Iterator iter = this.getForms().iterator();
		while(iter.hasNext())
		{
			FormProperty tmpfrmProperty = (FormProperty)iter.next();
			// Throws NullPointerException if any stored form has a null ID.
			if(tmpfrmProperty.getID().equals(id)){
				frmProperty = tmpfrmProperty;
				break;
			}
		}
		return frmProperty;
	}
	
	/**
	 * stores the FormProperties object into the formsProperties.xml
	 * @throws RPMFormsException 
	 */
	public void commitFormsList() throws RPMFormsException{
		String formPropertiesLocation =  this.getFormsRepositoryAbsolutePath() + FormsManager.formPropertiesFile;
		formsList.serialiseToFile(formPropertiesLocation);
	}
	
	/**
	 * returns a Hashtable containing the forms which belong to any of the projects specified,
	 * arranged by their form type.
	 * @param projects  - list of project ids
	 * @return - Hashtable with keys as the form type. the value is a list of FormProperty objects.
	 */
	public Hashtable getFormPropertiesByProjects( String[] projects ) 
	{
		Hashtable formsByProjects = new Hashtable();
		ArrayList forms = formsList.getForm();
		if ( projects != null &&  forms != null )
		{
			Iterator iter = forms.iterator();
			while( iter.hasNext() )
			{
				FormProperty formProperty = (FormProperty) iter.next();
				for( int i = 0; i < projects.length; i++ )
				{
					if ( formProperty.hasProject( projects[ i ] ) )
					{
						try {
							this.addToFormTypes( formProperty, formsByProjects );
							break;
						} catch (RPMFormsException e) {
							log.error("form "+ formProperty.getName() + "is not considered"+"\n"+ e.getMessage());
						}
					}
				}
			}
		}
		return formsByProjects;
		
	}
	
	/**
	 * returns a FormProperties object with the forms of the type specified.
	 * @param formType - type of forms being requested.
	 * @return - FormProperties object containing the forms of that type. 
	 * @throws RPMFormsException if the form type is not known.
	 */
	public FormProperties getFormPropertiesByType(String formType) throws RPMFormsException
	{
		if (formTypes.contains(formType) ){
			// A known type with no forms gives an empty list rather than an error.
			ArrayList list = new ArrayList();
			if(formsByType.containsKey(formType)){
				
				// The stored list itself is passed on, so changes made through the returned object
				// reach formsByType.
				list = (ArrayList)(formsByType.get(formType));
			}
			FormProperties formProperties = new FormProperties(list);
			return formProperties; 
		} else{
			throw new RPMFormsException( I18nUtil.getMessage("forms_errorMsg_870160") +formType + I18nUtil.getMessage("forms_errorMsg_870161"));  
		}
	}
	/**
	 * returns the list of form type present in the forms repository against which new forms
	 * can be added or existing forms downloaded.
	 * @return FormObjectsList object containing the form type names
	 */
	public FormObjectsList getformTypes()
	{
		// formTypes is always set by its initialiser, so this branch always runs; the unused
		// counter does not affect the result.
		ArrayList formTypesAsArrayList = null;
		if( formTypes != null )
		{
			formTypesAsArrayList = new ArrayList();
			int i = 0;
			
			for (Iterator iter = formTypes.iterator(); iter.hasNext(); )
			{
				String formType = (String) iter.next();
				formTypesAsArrayList.add( formType );
				i++;
			}
		}
		FormObjectsList formObjectsList = new FormObjectsList("FormType", "FormType", formTypesAsArrayList);
		return formObjectsList; 
	}

	
	/**
	 * All forms available at the application level is arranged based on the form types and present
	 * in a Hashtable for future processing for each of the form types
	 */
	private void arrangeFormsByType()
	{
		if(formsByType == null)
		{
			formsByType = new Hashtable(); 
		}
		ArrayList forms = new ArrayList();
		
		if(formsList != null){
			// If getForm returns null, the iterator call below throws NullPointerException.
			forms = formsList.getForm();
		}
		Iterator iter = forms.iterator();
		while( iter.hasNext() )
		{
			FormProperty formProperty = (FormProperty) iter.next();
			log.debug("adding the form " + formProperty.getName()+" for type "+ formProperty.getType());
			
			try {
				this.addToFormTypes( formProperty, formsByType );
			} catch (RPMFormsException e) {
				log.error("form "+ formProperty.getName() + "is not considered"+"\n"+ e.getMessage());
			} 
		}
	}
	
	
	/**
	 * list the form repository and collect the available form types in the Forms repository.
	 * maintain a HashSet containing all the valid form types.
	 */
	private void initialiseFormTypes()
	{
		if(formTypes == null)
		{
			formTypes = new HashSet();
		}
		File formsDir = new File( this.getFormsRepositoryAbsolutePath() );
		// listFiles returns null when the path is not a readable directory, which makes the loop
		// throw NullPointerException.
		File[] formTypeFolders = formsDir.listFiles();
		for( int i = 0; i < formTypeFolders.length; i++ )
		{
			File tempFile = formTypeFolders[ i ];
			// Only visible subdirectories count as form types; plain files in the repository root
			// are ignored.
			if( tempFile.isDirectory() && !tempFile.isHidden() )
			{
				//if the form type in the directory has a valid metadata.xml and the schema is in sync. 
				if( this.isValidType( tempFile ) )
				{
					log.debug("added the type " + tempFile.getName());
					formTypes.add( tempFile.getName() ); 
				}else{
					log.debug(tempFile.getName()+ "is not of the correct schema");
				}
			}
		}
	}
	
	
	/**
 	* add the formProperty object in to the list of forms of its type
 	* @param formProperty
 	* @param tempFormTypes - forms arranged by type
 	 * @throws RPMFormsException if the form type is not known
 	*/
	private void addToFormTypes( FormProperty formProperty, Hashtable tempFormTypes ) throws RPMFormsException
	{
			// Rejects forms whose type folder was missing or failed schema validation in
			// initialiseFormTypes.
			if( formTypes.contains(formProperty.getType())){
				ArrayList list = null;
			if( tempFormTypes.containsKey( formProperty.getType() ) )
				list = (ArrayList) tempFormTypes.get( formProperty.getType() );
			else
			{
				list = new ArrayList();
				tempFormTypes.put( formProperty.getType(), list );
			}
			list.add( formProperty );
			} else{
				// The localized message is for the caller; the English string below goes only to
				// the log.
				String errorString = I18nUtil.getMessage("forms_errorMsg_870162") + formProperty.getType() 
				+I18nUtil.getMessage("forms_errorMsg_870163")+ formProperty.getType()
				+I18nUtil.getMessage("forms_errorMsg_870164");
				
				String logErrorString = "Form Type "+ formProperty.getType() +
						" is not defined in the repository. please add a folder by name" +
						formProperty.getType() + " under the forms directory in the forms server " +
						"and add the metadata.xml file to that folder.";
				log.error(logErrorString);
				throw new RPMFormsException(errorString);
			}
	}
	
		
	
	/**
	 * is given form types is valid. 
	 * @param - tempFile (form type directory abstraction). the object 
	 * @return boolean true if the directory has a metadata.xml valid against the metadata schema, else false.
	 */
	private boolean isValidType( File tempFile ) 
	{
		boolean valid = false;
		File metadataFile = new File( tempFile.getAbsolutePath() + File.separator + metadataFileName);
		if( metadataFile.exists() )
		{
			// The schema is looked for in the repository root, shared by all type folders; a
			// missing schema marks every type invalid.
			File schemaFile = new File( this.getFormsRepositoryAbsolutePath() + metadataXSD);
			if( schemaFile.exists() )
			{
				valid = RestUtils.validateSchema( metadataFile, schemaFile );
			}
		}
		return valid;
	}
	
	
	/**
	 * @return name of the formsProperties.xml
	 */
	public static String getFormPropertiesFile()
	{
		return formPropertiesFile;
	}
	
	/**
	 * 
	 * @return the forms repository.
	 */
	public String getFormsRepositoryAbsolutePath()
	{
		String path =""; 
		// getResource returns null when the repository is not on the class path, giving a
		// NullPointerException; the result is a URL path, so spaces arrive as "%20".
		path = this.getClass().getClassLoader().getResource(formsRepository).getPath() ;
		// Only spaces are decoded; other percent-encoded characters remain in the path.
		path = path.replaceAll("%20", " ");
		return path;
	}
	
	/**
	 * returns all forms based on the type as a Hashtable to the clients
	 * @return Hashtable with keys as the type and a list of FormProperty objects as values.
	 */
	public Hashtable getFormPropertiesByType() {
		// Returns the live table; changes by callers affect this manager.
		return this.formsByType;
	}


	public ArrayList getForms() {
		return formsList.getForm();
	}


	public void setForms(ArrayList list) {
		formsList.setForm(list);
	}
	
	public int size(){
		if(formsList != null){
			return formsList.getForm().size();
		} else{
			return 0;
		}
		
	}

	
	/**
	 * retrieve the metadata for the form using the formProperties specified. The 
	 * metadta location specified in the form properties will make this retrieval possible.
	 * If the formProperties object does not specify the location of the metadta,
	 * this method will assume based on the type of the form and use the metadata.xml
	 * at the appropriate location.
	 * @param formProperty - object with formType, formName etc.
	 * @return String containing the absolute path of the metadata.xml for that form.
	 * @throws RPMFormsException
	 */
	public String getFormMetadataFilePath(FormProperty formProperty) throws RPMFormsException
	{
		if(formProperty == null)
			throw new RPMFormsException( I18nUtil.getMessage("forms_errorMsg_870165") );

		if (formProperty.getType() == null)
			throw new RPMFormsException( I18nUtil.getMessage("forms_errorMsg_870166") + formProperty.getName() );

		if(formTypes.contains(formProperty.getType()) == false)
		{
			throw new RPMFormsException( I18nUtil.getMessage("forms_errorMsg_870167") + formProperty.getName() + I18nUtil.getMessage("forms_errorMsg_870168") + formProperty.getType());
		}
		String metadataFilePath = null;

		// An explicit metadata path is relative to the repository and must exist; the type-based
		// default below is returned without an existence check.
		if( formProperty.getMetadataXML() != null )
		{
			log.info("Reading the metadata file from the form property definition for the form " + formProperty.getName() + " form Metadata file: "+formProperty.getMetadataXML() );
			File tempMetadataFile = new File( this.getFormsRepositoryAbsolutePath() + formProperty.getMetadataXML() );
			if( tempMetadataFile.exists() )
			{
				metadataFilePath = ( tempMetadataFile ).getAbsolutePath();
			}else{
				throw new RPMFormsException( I18nUtil.getMessage("forms_errorMsg_870169") + tempMetadataFile.getAbsolutePath() );
			}

		}
		else
		{
			metadataFilePath = this.getFormsRepositoryAbsolutePath() + formProperty.getType() 
			+ File.separator + metadataFileName;
			log.info("Reading the metadata file based on the type of form. Form name : " + formProperty.getName()+ " form Metadata file: "+metadataFilePath  );
		}
		return metadataFilePath;
	}

	
	public File getFormPath(FormProperty formProperty) throws RPMFormsException
	{
		File formFile =  null;
		String formFilePath = "";
		
		if (formProperty == null){
			throw new RPMFormsException( I18nUtil.getMessage("forms_errorMsg_870170") );  
		}
		
		if(formProperty.getName() == null) {
			// Here the name is always null, so the message ends in "null".
			throw new RPMFormsException( I18nUtil.getMessage("forms_errorMsg_870171") +formProperty.getName());  
		}
		// Adds a separator after a path that already ends with one, giving a doubled separator
		// that the file system accepts. A null type becomes the text "null".
		formFilePath = this.getFormsRepositoryAbsolutePath() + 
					File.separator +formProperty.getType()+File.separator+ 
					formProperty.getName() + formFileExtension;
		formFile =  new File(formFilePath);
		return formFile;
	}
	
	/**
	 * For a form named "a" of type "t", reads "<repository>/t/a_empty.xml"; the caller must close
	 * the returned stream.
	 */
	public InputStream getEmptyInstance(FormProperty formProperty) throws RPMFormsException{
		FileInputStream emptyInstanceStream = null;
		
			String emptyInstancePath = this.getFormsRepositoryAbsolutePath() + 
			File.separator +formProperty.getType()+File.separator+ 
			formProperty.getName() + emptyPostfix+".xml";
			File emptyInstanceFile = new File(emptyInstancePath);
			if(emptyInstanceFile.exists() && emptyInstanceFile.canRead()) {
				try {
					emptyInstanceStream = new FileInputStream(emptyInstanceFile);
				} catch (FileNotFoundException e) {
					throw new RPMFormsException("unable to find the empty instance file");
				}
			}else{
				log.debug("unable to find the file"+ emptyInstancePath);
				throw new RPMFormsException("unable to find the empty instance file" );
			}
		return emptyInstanceStream;
	
	}
	
	
	/**
	 * Builds the same path as getEmptyInstance but does not check that the file exists.
	 */
	public File getEmptyInstanceFile(FormProperty formProperty) throws RPMFormsException
	{
		
			String emptyInstancePath = this.getFormsRepositoryAbsolutePath() + 
			File.separator +formProperty.getType()+File.separator+ 
			formProperty.getName() + emptyPostfix+".xml";
			File emptyInstanceFile = new File(emptyInstancePath);
			
		return emptyInstanceFile;
	}
}
