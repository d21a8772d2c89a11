/*
 * Parses uploaded form bytes into a DOMXPath and accepts them only if a Workbook root holds
 * Worksheet, MapInfo and ResultSet children, then returns the parsed document. validateXML does
 * the parsing and checkNodePresence each structural test, and both report failure with
 * RPMFormsException.
 */
package com.ibm.rpm.forms.server.process;

import com.ibm.rpm.forms.server.controllers.excel.FormGenerationController;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.ByteArrayInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NodeList;

public class SSMLFormValidator implements FormValidator {

	/**
	 * The log category is FormGenerationController's, so parse errors appear under that
	 * controller's name.
	 */
	private static Log log = LogFactory.getLog(FormGenerationController.class);

	
	/* (non-Javadoc)
	 * @see com.ibm.rpm.forms.server.process.FormValidator#validateForm(byte[])
	 */
	public Object validateForm(byte[] formData) throws RPMFormsException {
		DOMXPath formDomPath = validateXML(formData);

		// The checks run in order, so the first missing node, starting with the root, decides the
		// message. Each path needs at least one match, and extra matches are allowed.
		String workbookXpath = "/Workbook";
		checkNodePresence(formDomPath, workbookXpath, "Workbook");
		checkNodePresence(formDomPath, workbookXpath + "/Worksheet", "Worksheet");
		checkNodePresence(formDomPath, workbookXpath + "/MapInfo", "MapInfo");
		checkNodePresence(formDomPath, workbookXpath + "/ResultSet", "ResultSet");
		return formDomPath;
	}

	
	private void checkNodePresence(DOMXPath formDomPath, 
								   String xPath, 
								   String nodeName)
															 throws RPMFormsException {
		NodeList list = formDomPath.getNodeList(xPath);
		if (list.getLength() == 0) {
			throw new RPMFormsException("Invalid form: missing node" + nodeName);
		}
	}
	
	private DOMXPath validateXML(byte[] formData) throws RPMFormsException {
		try {
			DOMXPath domPath = 
				RestUtils.prepareDomPath(new ByteArrayInputStream(formData));
			
			return domPath;
		} catch (RPMFormsException e) {
			log.error("Error while parsing the form", e);
			// The parse error is logged and rewrapped, so callers see one message for any
			// malformed XML while the cause stays attached.
			throw new RPMFormsException("Invalid Form: not a valid XML", e);
		}	
	}
}
