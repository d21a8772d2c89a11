package com.ibm.rpm.forms.server.process;

import com.ibm.rpm.forms.server.container.AssignedElement;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.container.SecurityRole;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Validates the resource uploading a SpreadsheetML form against the resource who downloaded it.
 */
public class SSMLResourceValidator implements ResourceValidator {

	private String DSN = "";
	
	public SSMLResourceValidator(){
		// The datasource name is read once, when the validator is created. A missing bundle or key
		// fails construction.
		ResourceBundle myResources = ResourceBundle.getBundle("WorkplaceForms", Locale.ENGLISH);
		this.DSN = myResources.getString("rpmDatasource");
	}
	
	/**
	 * validates the uploaded resource with the downloaded resource.
	 * @param formResource the form resource who downloaded it. This resource will have the ID the person who has downloaded it, it may not have a session ID.  
	 * @param formProperty the form property
	 * @param uploadedResource the ID of the resource who uploaded the form.
	 * @return returns the resource, which is a key data to upload into RPM.
	 * This will have the required sessionID, which will be required by the RPM system
	 * @throws RPMFormsException
	 * @throws ProcessingException
	 */
	public RPMResource validateResource(DOMXPath formResource,FormProperty formProperty,String uploadedResource)	throws RPMFormsException, ProcessingException {
		
		// The uploading resource is required to be able to validate him. 
		if(uploadedResource == null || uploadedResource.equals("")){
			throw new RPMFormsException("Invalid Request: no details on who is uploading. ");
		}
		
		// The form ID decides which validation path is used, so a form without one cannot be
		// handled.
		if(formProperty == null ||formProperty.getID().equals("")){
			throw new RPMFormsException("Invalid Form: unable to get the type of the form. ");
		}
		
		RPMResource resource = null;
		// formResource must not be null; it must hold the resource who downloaded the form, under
		// /resource/ID.
		String formResourceID =  formResource.getValue("/resource/ID");
		if(formResourceID == null ||formResourceID.equals("")){
			throw new RPMFormsException("Invalid Form: no details on who downloaded this form ");
		}
		
		// If the form is a timesheet, we may need to use the ID to verify if the resource has been registered as a PM. 
		if(formProperty.getID().equals("Timesheet_Form")){
			resource = validateTimesheetResource(uploadedResource, formResourceID);
		}else{
			//Other resources which are not time sheet resources use the uploading resource itself. 
			resource = new RPMResource();
			resource.setID(uploadedResource);
			RPMFormsAPI.getProxySessionID(resource, DSN);
		}		
		return resource;
	}

	//Timesheet validation happens here. 
	/**
	 * This method validates the timesheet uploaded resource, is either the form resource (the resource who downloaded form) or
	 * a project manager of a project the form resource works on. In both cases the ID of the form resource is used and session ID acquired  
	 * @param resourceAttachingDocument, the resource who is uploading the form.
	 * @param strResourceid, the resource id who downloaded this form. 
	 * @return the form resource with its session
	 * @throws ProcessingException, if the resource is not associated to the uploaded document. 
	 * @throws RPMFormsException 
	 */
	private RPMResource validateTimesheetResource(String resourceAttachingDocument, String strResourceid) throws ProcessingException, RPMFormsException {
		RPMResource resource = null;
		// The downloader is accepted directly. In this case no project lookup is made.
		if(strResourceid.equals(resourceAttachingDocument)){
			resource = new RPMResource();
			resource.setID(strResourceid);
			RPMFormsAPI.getProxySessionID(resource, DSN); 
		}else{
			resource = isUploadedResourcePM(resourceAttachingDocument, strResourceid);
		}
		
		if(resource == null){
			// Reached only when the uploader is neither the downloader nor a manager of one of the
			// downloader's projects.
			throw new ProcessingException("Resource is not authorised to upload this Time Sheet. Only the person who has downloaded or his Manager can upload");
		}
		
		return resource;
	}
	
	/**
	 * Checks whether the uploading resource is a project manager of any project the form resource is working on.
	 * @param uploadedResourceId
	 * @param formDownloadedResourcceId
	 * @return the form resource with its session, or null if the uploading resource is not a project manager
	 * @throws ProcessingException
	 * @throws RPMFormsException if any rpm level exception occur
	 */
	private RPMResource isUploadedResourcePM(String uploadedResourceId, String formDownloadedResourcceId) throws ProcessingException, RPMFormsException{
		
		RPMResource formResource = new RPMResource();
		formResource.setID(formDownloadedResourcceId);
		// The session is opened as the downloader, so the project queries below run with the
		// downloader's rights.
		RPMFormsAPI.getProxySessionID(formResource, DSN);
		
		ArrayList projectsWorkingOn = RPMFormsAPI.getProjectsWorkingOn(formResource.getRPMSession(), formDownloadedResourcceId);
		boolean isPM = false;
		// The loop stops at the first project where the uploader holds a PM role. With no
		// projects, the result is null.
		for(Iterator iter = projectsWorkingOn.iterator(); iter.hasNext();){
			AssignedElement project = (AssignedElement)iter.next();
			ArrayList projectManagers = RPMFormsAPI.getProjectManagers(formResource.getRPMSession(), project.getID());
			SecurityRole role = RPMFormsAPI.getResourcePMRole(uploadedResourceId, projectManagers );
			if(role != null){
				isPM = true;
				break;
			}
		}
		
		if(!isPM){
			// The session was already acquired for the downloader, but the resource is still
			// returned as null, which tells the caller to refuse the upload.
			formResource = null;
		}
		
		return formResource;
	}
}
