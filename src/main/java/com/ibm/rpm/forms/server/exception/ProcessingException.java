package com.ibm.rpm.forms.server.exception;

import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Processing Exception class. Contains all errors found during the processing
 * of data. In order to keep the processing options, this exception class
 * stores all applicable errors which belong together, so that the user gets
 * a clear picture of the case he tries to run at the server.
 * This represents a set of ".See ExceptionResult class" objects which are business logical exception in a transaction.
 *
 */
public class ProcessingException extends Exception
{
	private static final long serialVersionUID = -2933896491907633110L;
	/**
	 * Keys are the insertion index as a string ("0", "1", ...), so index order can be rebuilt by
	 * lookup; stays null until the first error is added.
	 */
	private Map results = null;
	
	/**
	 * creates an empty processing exception object with no contents. 
	 */
	public ProcessingException()
	{
		this.results = null;
	}
	
	/**
	 * create an exception result from the message of the given exception
	 * @param e - exception.
	 */
	public ProcessingException(Exception e) {
		// The message of e may be null, in which case a result with a null message is stored.
		super(e);
		addError(e.getMessage());
	}
	/**
	 * creates a processing exception object with one result. the parameter specifies the result of the exception.
	 * @param message - error message.
	 */
	public ProcessingException(String message)
	{
		super(message);
		addError(message);
	}
	
	/**
	 * Adds an error to the list of exception results. This function helps to collect the complete set of errors and
	 * not only the first category.This represents a set of ".See ExceptionResult class" objects which are business 
	 * logical exception in a transaction.
	 * @param message - error message.
	 */
	public void addError(String message)
	{
		if(results == null)
			results = new HashMap();
		// The key is the current size, so three adds give keys "0", "1", "2"; removing an entry
		// would let a later add overwrite an existing key.
		results.put(this.results.size()+"", new ExceptionResult(message));			
	}
	
	
	
	/**
	 * get all errors as a list of ExceptionResult objects
	 * @return list of ExceptionResult objects. This represents a set of ".See ExceptionResult class" objects which are business logical exception in a transaction.
	 */
	public List getProcessingExceptionResults() {
		// Throws NullPointerException when no error was ever added, because results is still null.
		return new ArrayList(results.values());
	}	
	
	/**
	 * creates a string object which contains all exception messages of this object.
	 * A ProcessingException can cover more than one problem.
	 * this method collects all messages that are inside the object and build
	 * up a string that contains all errors, each preceded by ", ".
	 * 
	 * @return String object with all exception messages
	 */
	public String getMessage()
	{
		String result = "";
		// Looks entries up by index key rather than iterating the HashMap, which would not keep
		// insertion order.
		for(int i=0;this.results!=null && i<this.results.size();i++){ 
			ExceptionResult exResult = (ExceptionResult)this.results.get(i+"");
			result = result + ", " +exResult.getMessage();
		}
		return result;
	}
	
	
	/**
	 * This method returns the exception messages as an xml string of the form
	 * <errors><error>message 1</error><error>message 2</error></errors>
	 * If no errors are present, a single <error>no Errors</error> is written.
	 * 
	 * @return tagged XML String
	 */
	public String getErrorAsXMLString()
	{
		String resultString = "";
		//write open tag
		resultString += "<errors>";
		//write exception content
		if(this.results!=null)
		{			
			// HashMap values come back in no guaranteed order, unlike getMessage and
			// getErrorStringArray.
			for (Iterator iter = this.results.values().iterator(); iter.hasNext();) 
			{
				ExceptionResult peResult = (ExceptionResult) iter.next();					
				//write open tag
				resultString += "<error>";
				// Markup characters in messages are escaped so the XML stays well formed.
				resultString += escapeXml(peResult.getMessage());
				//write close tag
				resultString +="</error>";
			}
		}
		else
		{
			//write open tag
			resultString += "<error>";
			resultString += "no Errors";
			//write close tag
			resultString +="</error>";
		}
		//write close tag
		resultString +="</errors>";
		//return results
		return resultString;
	}
	
	private static String escapeXml(String s)
	{
		if (s == null)
			return s;
		return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}
	
	/**
	 * This method returns a String[] list of all exception messages from inside the object,
	 * in the order they were added.
	 * If no errors are present, the array contains the single entry "no Errors".
	 * 
	 * @return array of error messages
	 */
	public String[] getErrorStringArray()
	{
		String[] resultString = null;
		
		//write exception content
		if(this.results!=null)
		{
			resultString =new String[this.results.size()];
			for(int i=0;i<this.results.size();i++){ 
				// Relies on keys being contiguous from "0"; a missing key would give null here and
				// a NullPointerException.
				ExceptionResult peResult = (ExceptionResult)this.results.get(i+"");					
				resultString[i]=peResult.getMessage();
			}
		}
		else
		{
			resultString = new String[1];
			resultString[0] = "no Errors";
		}
		//return results
		return resultString;
		
	}
	
	/**
	 * returns a xml corresponding to the exception result list. this is of the form 
	 * <errors>
	 *    <error>message 1</error>
	 *    <error>message 2</error>
	*     .........
	 * </errors>
	 * @return - node containing the exception messages.
	 */
	public Node getXML(Document d) {
		Node exceptionResult = d.createElement("errors");
		// An empty exception still yields one "no Errors" element, so callers cannot tell empty
		// from a real error by element count.
		if (this.results != null) {
			// Same unordered iteration as getErrorAsXMLString.
			for (Iterator iter = this.results.values().iterator(); iter.hasNext();) 
			{
				ExceptionResult peResult = (ExceptionResult) iter.next();
				Node errorMessages = d.createElement("error");
				RestUtils.setTextContent(d, errorMessages, peResult.getMessage(), false);
				exceptionResult.appendChild(errorMessages);
			}
		}
		else {
			Node errorMessages = d.createElement("error");
			RestUtils.setTextContent(d, errorMessages, "no Errors", false);
			exceptionResult.appendChild(errorMessages);
		}
		return exceptionResult;
	}
	
	
	/**
	 * adds messages from the processing exception object e to the current processing exception object.
	 * @param e - processing exception.
	 */
	public void addError(ProcessingException e)
	{
		// e.results stays null when e has no errors, so an empty e adds nothing.
		if (e.results != null)
		{
			for (Iterator iter = e.getProcessingExceptionResults().iterator(); iter.hasNext();) 
			{
				ExceptionResult peResult = (ExceptionResult) iter.next();
				// Re-adding through addError(String) gives each copied message a fresh index key
				// after the existing ones.
				this.addError(peResult.getMessage());
			}
		}
	}
}
