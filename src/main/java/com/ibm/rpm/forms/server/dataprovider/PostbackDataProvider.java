/*
 * Produces a small postback XML document for a form. The server element holds the FORMS_SERVER_URL
 * parameter with ?PageName=formViewer appended, and it sits alongside a generation timestamp, a
 * username and an empty password, all parsed into a DOMXPath by RestUtils. Instance lookup returns
 * null.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class PostbackDataProvider extends AbstractDataProvider {

	public PostbackDataProvider() {
		super();
	}

	public PostbackDataProvider(RPMResource resource) {
		super(resource);
	}

	public DOMXPath getData(Map parameters, ArrayList primaryKeys) 
	{
		DOMXPath result = null;
		String processor = (String) parameters.get("FORMS_SERVER_URL");
		String username = null;
		
		// construct postback url pointing to the form viewer page.

		processor = processor + '?' + "PageName"
					+ '=' + "formViewer";
		GregorianCalendar now = new GregorianCalendar();
		
		// dateGenerated receives the GregorianCalendar's toString text rather than a formatted
		// date.
		String data = new String("<postback>" +
									"<server>" + processor + "</server>" +
									"<dateGenerated>"+now+"</dateGenerated>" +
									"<username>" + username + "</username>" +
									"<password></password>" +
									"</postback>");

		result = RestUtils.prepareDomPath(data.getBytes());
		return result;
	}

	public HashMap getInstances(Map sharedParameters, ArrayList primaryKeys) 
	{
		return null;
	}
	
	
}
