package com.ibm.rpm.forms.server.controllers;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller for form generation.
 *
 */
public class FormGenerationController extends AbstractController 
{
	/** Logger */
	private static Log log = LogFactory.getLog(FormGenerationController.class);
	
	/** Details about form whose data has to be generated */
	private FormProperty _formProperty = null;	
	
	/** Default Constructor */
	public FormGenerationController()
	{
		super();
	}
	
	/** Constructor 
	 * @param formProperty Details about form whose data has to be generated
	 * @param frmResource Representation of the form template
	 */
	public FormGenerationController(FormProperty formProperty, RPMResource frmResource)
	{
		super(frmResource);
		// Only this constructor sets the form property; the default constructor leaves it null.
		_formProperty = formProperty;
	}
}
