/*
 * Static factory that picks the spreadsheet implementations of the generate, packaging, validation
 * and process stages from format and element-type strings. Each public method matches its format
 * argument against "Spreadsheet", ignoring case, and returns null for any other format, so an
 * unknown format gives null rather than an exception. Process transformers are built in two steps:
 * createProcessTransformer gives the general spreadsheet transformer, and changeProcessTransformer
 * swaps it for a timesheet one when the element type is Timesheet. Both accept the form as a
 * DOMXPath, a byte array or an InputStream.
 */
package com.ibm.rpm.forms;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.generate.GenerateTransformer;
import com.ibm.rpm.forms.server.generate.SSMLTransformer;
import com.ibm.rpm.forms.server.generate.TimesheetGenerateTransformer;
import com.ibm.rpm.forms.server.packager.Packager;
import com.ibm.rpm.forms.server.packager.SSMLPackager;
import com.ibm.rpm.forms.server.process.FormValidator;
import com.ibm.rpm.forms.server.process.ProcessTransformer;
import com.ibm.rpm.forms.server.process.ResourceValidator;
import com.ibm.rpm.forms.server.process.SSMLFormValidator;
import com.ibm.rpm.forms.server.process.SSMLProcessTransformer;
import com.ibm.rpm.forms.server.process.SSMLResourceValidator;
import com.ibm.rpm.forms.server.process.TimesheetProcessTransformer;
import com.ibm.rpm.forms.util.DOMXPath;

import java.io.InputStream;

/**
 * The class creates the instances for interfaces based on the passed parameters
 * Calls with static methods.
 * Simple Factory
 */
public class ServerFactory {

	/**
	 * Element type, compared ignoring case, that selects the timesheet variants in
	 * createGenerateTransformer and changeProcessTransformer.
	 */
	private static final String TYPE_TIMESHEET = "Timesheet";
	

	/**
	 * Returns a timesheet transformer for a spreadsheet of element type Timesheet, the generic
	 * spreadsheet transformer for any other element type, and null for other transformer types; a
	 * null transformerType throws NullPointerException, as does a null elementType once the type
	 * is Spreadsheet.
	 */
	public static GenerateTransformer createGenerateTransformer(String transformerType, String elementType) {
		GenerateTransformer transformer = null;
		if (transformerType.compareToIgnoreCase("Spreadsheet") == 0){
			if (elementType.equalsIgnoreCase(TYPE_TIMESHEET)){
				transformer = new TimesheetGenerateTransformer();
			}
			else {
				transformer = new SSMLTransformer();
			}
		}
		return transformer;
	}
	public static Packager createPackager(String formFormat) {
		Packager packager = null;
		if (formFormat.compareToIgnoreCase("Spreadsheet") == 0)
			packager = new SSMLPackager();
		return packager;
	}
	public static FormValidator createFormValidator(String formFormat) {
		FormValidator formValidator = null;
		if (formFormat.compareToIgnoreCase("Spreadsheet") == 0)
			formValidator = new SSMLFormValidator();
		return formValidator;
	}
	public static ProcessTransformer createProcessTransformer(String formFormat, Object form) throws RPMFormsException {
		ProcessTransformer processTransformer = null;
		if (formFormat.compareToIgnoreCase("Spreadsheet") == 0)
			processTransformer = createSSMLProcessTransformer(form);
		return processTransformer;
	}
	public static ResourceValidator createResourceValidator(String formFormat) {
		ResourceValidator resourceValidator = null;
		if (formFormat.compareToIgnoreCase("Spreadsheet") == 0)
			resourceValidator = new SSMLResourceValidator();
		return resourceValidator;
	}
	private static ProcessTransformer createSSMLProcessTransformer(Object form)
			throws RPMFormsException {
		ProcessTransformer processTransformer = null;
		// The form's runtime type picks the constructor; any other type, including null, leaves
		// the result null.
		if (form instanceof DOMXPath){
			DOMXPath formDomPath = (DOMXPath) form;
			processTransformer = new SSMLProcessTransformer(formDomPath);
		}
		else if (form instanceof byte[]){
			byte[] formBytes = (byte[]) form;
			processTransformer = new SSMLProcessTransformer(formBytes);
		}
		else if (form instanceof InputStream){
			InputStream formStream = (InputStream) form;
			processTransformer = new SSMLProcessTransformer(formStream);
		}
		return processTransformer;
	}
	/**
	 * Keeps the given transformer unless the format is Spreadsheet and the type is Timesheet; in
	 * that case it is replaced, and the replacement is null if the form is none of the three
	 * accepted types.
	 */
	public static ProcessTransformer changeProcessTransformer(
			ProcessTransformer originalProcessTransformer, String formFormat, Object form, String type)
			throws RPMFormsException {
		ProcessTransformer processTransformer = originalProcessTransformer;
		if (formFormat.equalsIgnoreCase("Spreadsheet") && type.equalsIgnoreCase(TYPE_TIMESHEET))
			processTransformer = createTimesheetSSMLProcessTransformer(form);
		return processTransformer;
	}
	private static ProcessTransformer createTimesheetSSMLProcessTransformer(Object form)
			throws RPMFormsException {
		ProcessTransformer processTransformer = null;
		if (form instanceof DOMXPath){
			DOMXPath formDomPath = (DOMXPath) form;
			processTransformer = new TimesheetProcessTransformer(formDomPath);
		}
		else if (form instanceof byte[]){
			byte[] formBytes = (byte[]) form;
			processTransformer = new TimesheetProcessTransformer(formBytes);
		}
		else if (form instanceof InputStream){
			InputStream formStream = (InputStream) form;
			processTransformer = new TimesheetProcessTransformer(formStream);
		}
		return processTransformer;
	}
}
