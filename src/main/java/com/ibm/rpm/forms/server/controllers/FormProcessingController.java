package com.ibm.rpm.forms.server.controllers;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;

import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller for form processing.
 * 
 *
 */
public class FormProcessingController extends AbstractController 
{
	/** Logger */
	private static Log log = LogFactory.getLog(FormGenerationController.class);
	
	/** Details about form whose data has to be processed */
	private FormProperty _formProperty;		
	
	/** Stream representing incoming form data */
	private InputStream _formStream;
	
	/** Default Constructor */
	public FormProcessingController()
	{
		// Leaves the resource null, and the form stream and form property unset.
		super();
	}
	
	/** Constructor 
	 * @param frmResource Representation of the form resource
	 * @param formStream Stream representing incoming form data
	 */
	public FormProcessingController(RPMResource frmResource, InputStream formStream)
	{
		super(frmResource);
		// This constructor does not set _formProperty, so it stays null after construction.
		_formStream = formStream;
	}	
}
