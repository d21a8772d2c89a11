/*
 * Carries the outcome of a form submission: server URL, user name, password, an optional
 * ProcessingException and three flags. toXML turns it into XML bytes, and the constructors that
 * take an InputStream or a DOMXPath rebuild it, both through init. The element names in the string
 * constants are shared by both directions, so toXML output holds every element init reads. The
 * exception is written but never read back, so a rebuilt object has a null error while keeping the
 * stored hasErrors flag.
 */
package com.ibm.rpm.forms.server.container;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class FormSubmitDetails
{
	/**
	 * Root and child element names used both for writing and for the XPath reads; renaming one
	 * makes XML written with the old name unreadable for that field.
	 */
	private static final String rootNodeName = "FormSubmitDetails";
	
	private static final String serverURL = "serverURL";
	private static final String userName = "userName";
	private static final String password = "password";
	private static final String isSubmitted = "isSubmitted";
	private static final String hasErrors = "hasErrors";
	private static final String hasDIErrors = "hasDIErrors";
	
	
	private String _serverURL = null;
	private String _userName = null;
	private String _password = null;
	
	private ProcessingException _error = null;
	
	private boolean _isSubmitted = false;
	private boolean _hasErrors = false;
	private boolean _hasDIErrors = false;
	
	public FormSubmitDetails()
	{
	}

	public FormSubmitDetails(String _serverurl, String name, String password, 
			                 ProcessingException error, boolean submitted, 
			                 boolean hasDIErrors)
	{
		super();
		this._serverURL = _serverurl;
		this._userName = name;
		this._password = password;
		this._error = error;
		this._isSubmitted = submitted;
		// hasErrors is derived rather than passed in: a non-null error gives true, a null one
		// gives false. setHasErrors can later change it without touching the error.
		this._hasErrors = _error != null;
		this._hasDIErrors = hasDIErrors;
	}
	
	/**
	 * This constructor is used for deserialising the FormSubmitDetails object 
	 * @param inputStream
	 */
	public FormSubmitDetails(InputStream inputStream)
	    throws RPMFormsException
	{
		super();
		
        // Parses the stream into a DOM with XPath access, which init then reads every field from.
        DOMXPath domPath = RestUtils.prepareDomPath(inputStream);
        
        init(domPath);
	}

    /**
     * Initialise self object
     * @param domPath
     */
    private void init(DOMXPath domPath)
    {
        _error = null; // the error is not deserialised
        
        _serverURL = domPath.getValue("/" + rootNodeName + "/" + serverURL);
        _userName = domPath.getValue("/" + rootNodeName + "/" + userName);
        _password = domPath.getValue("/" + rootNodeName + "/" + password);
        
        // perform string parsing thru the DOM to get the correct boolean value
        String tempBoolValue = domPath.getValue("/" + rootNodeName + "/" + isSubmitted);
        // Only the text "true", in any letter case, gives true; any other text, such as "yes" or
        // "1", gives false.
        _isSubmitted = (tempBoolValue.compareToIgnoreCase("true") == 0);
        
        tempBoolValue = domPath.getValue("/" + rootNodeName + "/" + hasErrors);
        _hasErrors = (tempBoolValue.compareToIgnoreCase("true") == 0);
        
        tempBoolValue = domPath.getValue("/" + rootNodeName + "/" + hasDIErrors);
        _hasDIErrors = (tempBoolValue.compareToIgnoreCase("true") == 0);
    }
	
	/**
	 * This constructor is used for deserialising the FormSubmitDetails object 
	 * @param frmSubmitXML
	 */
	public FormSubmitDetails(DOMXPath frmSubmitXML)
	{
		super();
		
		// Same path as the stream constructor, but for a document the caller has already parsed.
		init(frmSubmitXML);
	}
                                                        
	public ProcessingException getError()
	{
		return _error;
	}
	
	public void setError(ProcessingException _error)
	{
		this._error = _error;
	}
	
	public boolean hasDIErrors()
	{
		return _hasDIErrors;
	}
	
	public void setHasDIErrors(boolean errors)
	{
		_hasDIErrors = errors;
	}
	
	public boolean hasErrors()
	{
		return _hasErrors;
	}
	
	public void setHasErrors(boolean errors)
	{
		_hasErrors = errors;
	}

	public boolean isSubmitted()
	{
		return _isSubmitted;
	}

	public void setIsSubmitted(boolean submitted)
	{
		this._isSubmitted = submitted;
	}
	
	public String getPassword()
	{
		return _password;
	}
	
	public void setPassword(String password)
	{
		this._password = password;
	}
	
	public String getServerURL()
	{
		return _serverURL;
	}

	public void setServerURL(String serverURL)
	{
		this._serverURL = serverURL;
	}

	public String getUserName()
	{
		return _userName;
	}
	
	public void setUserName(String userName)
	{
		this._userName = userName;
	}
	
	/**
	 * Convert the object to XML representation
	 * 
	 * @return
	 */
	public byte[] toXML()
	{
		Document d = RestUtils.createNewDocument();
		
        Node rootNode = d.createElement(rootNodeName);
        Node tempNode = d.createElement(serverURL);
        
        RestUtils.setTextContent(d, tempNode, _serverURL, false);
        rootNode.appendChild(tempNode);
        tempNode = d.createElement(userName);
        RestUtils.setTextContent(d, tempNode, _userName, false);
        rootNode.appendChild(tempNode);
        tempNode = d.createElement(password); 
        RestUtils.setTextContent(d, tempNode, _password, false);
        rootNode.appendChild(tempNode);
        
        // With no error set, an empty ProcessingException is created and kept in _error. Calling
        // toXML therefore changes getError from null to a non-null object, and the error element
        // is always written.
        if (_error == null)
        {
        	_error = new ProcessingException();
        }
        
        // ProcessingException builds its own node inside the same document, which lets it be
        // appended directly under the root.
        tempNode = _error.getXML(d);
        rootNode.appendChild(tempNode);
        
        tempNode = d.createElement(isSubmitted);
        // Flags are written as the literal strings true or false, the same text init compares
        // against when reading.
        RestUtils.setTextContent(d, tempNode, _isSubmitted ? "true":"false", false);
        rootNode.appendChild(tempNode);
        tempNode = d.createElement(hasErrors);
        RestUtils.setTextContent(d, tempNode, _hasErrors ? "true":"false", false);
        rootNode.appendChild(tempNode);
        tempNode = d.createElement(hasDIErrors);
        RestUtils.setTextContent(d, tempNode, _hasDIErrors ? "true":"false", false);
        rootNode.appendChild(tempNode);
        
        // The root is attached only after all its children are added, so the document holds a
        // single complete FormSubmitDetails element.
        d.appendChild(rootNode);
		
		return RestUtils.convertToByte(d);
	}
}
