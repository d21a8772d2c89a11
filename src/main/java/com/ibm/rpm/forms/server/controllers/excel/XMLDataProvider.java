/*
 * Gathers the XML documents a form is generated from and reshapes them with the form's
 * stylesheets. getRPMData asks each data-provider element, then each data-integrity element of the
 * form's generate metadata, for documents. It merges them into one map keyed by instance name and
 * adds a "form-property" document. It then replaces each document with its XSL-transformed form
 * where a stylesheet for that key exists. Form data set through setFormData changes both halves:
 * providers get a parent ID and that data in place of an object ID, and the XSL transform is
 * skipped.
 */
package com.ibm.rpm.forms.server.controllers.excel;

import com.ibm.rpm.forms.server.container.FormGenerateDetails;
import com.ibm.rpm.forms.server.container.FormProcessingElement;
import com.ibm.rpm.forms.server.container.FormProcessingResult;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataprovider.AbstractDataProvider;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLDataProvider extends AbstractController
{
    protected static Log log = LogFactory.getLog(XMLDataProvider.class);
    
    private FormProperty _formProperty = null;
    
    /**
     * Optional form data; it only has an effect when set before getRPMData.
     */
    private DOMXPath _formData = null;

    /**
     * Metadata is loaded only when _formMetadata is still null; fetchData reads it.
     */
    public XMLDataProvider(FormProperty formProperty, RPMResource frmResource) throws RPMFormsException
    {
        super(frmResource);
        this._formProperty = formProperty;
        if(this._formMetadata == null)
        {
            this.initialiseFormMetadata(_formProperty);
        }
    }
    
    public XMLDataProvider()
    {
    }  
    
    public Map getRPMData(String objectID, FormProcessingResult fpr) 
                throws RPMFormsException, ProcessingException
    {
        HashMap result = fetchData(objectID,fpr);
        
        result = transformData(result);
        return result;
    }
    
    /**
     * Putting a new value under a key already in a HashMap is not a structural change, so
     * replacing values while iterating the key set does not break the iteration. Values that are
     * not DOMXPath are left as they are.
     */
    private HashMap transformData(HashMap result) throws RPMFormsException
    {
        if (result == null)
           return result;
        Set keys = result.keySet();
        Iterator iter = keys.iterator();
        while (iter.hasNext())
        {
            String key = (String)iter.next();
            if(result.get(key) instanceof DOMXPath)
            {
                DOMXPath data = (DOMXPath)result.get(key);
                DOMXPath transformedData = transformToIntermediateXML(data, key);
                result.put(key, transformedData);
            }
        }
        return result;
    }
    
    /**
     * The stylesheet path is repository/type/key.xsl; with repository "/forms", type "Timesheet"
     * and key "tasks" it is "/forms/Timesheet/tasks.xsl". Without a readable file the data comes
     * back untouched. With one, the data is first wrapped in a ResultSet root, and the transform
     * runs only when no form data is set; otherwise the wrapped input itself is returned.
     */
    public DOMXPath transformToIntermediateXML(DOMXPath data, String key) throws RPMFormsException
    {
        DOMXPath transformedDomPath = data;
        FormsManager formsList = FormsManager.getInstance();
        String xslPath = formsList.getFormsRepositoryAbsolutePath() +
                "/" + this._formProperty.getType() + "/" + key +".xsl";
        File xslFile = new File(xslPath);
        if (xslFile.exists() && xslFile.canRead())
        {
            // May swap the document held by data, so data shows the wrapping even when the
            // transform below is skipped.
            DOMXPath withResultSetDomPath = checkAndAddAdditionalNode(data);
            
            if( _formData== null) {
            
            
	            log.debug("XML before transforming with " + xslFile.getAbsolutePath());
	            log.debug(new String(RestUtils.convertToByte(withResultSetDomPath.getDoc()))); 
	            ByteArrayOutputStream transformedStream = (ByteArrayOutputStream) RestUtils.xslTransform(xslFile, withResultSetDomPath);
	            byte[] tmpData = transformedStream.toByteArray();
	            try
	            {
	                transformedStream.close();
	            }
	            catch (IOException e)
	            {
	                throw new RPMFormsException (e);
	            }
	            transformedDomPath = RestUtils.prepareDomPath(tmpData);
            }
        }
        return transformedDomPath;
    }
    
   /**
    * Data that already has a ResultSet root is returned unchanged. Otherwise a new ResultSet
    * document is built holding a deep copy of the RPMObjects root, the form property XML and a
    * resource node. It is set into data only when an RPMObjects root exists; without one, data
    * keeps its old document and the built one is dropped. The same DOMXPath object is returned in
    * every case.
    */
   private DOMXPath checkAndAddAdditionalNode(DOMXPath data)
   {
       DOMXPath result = data;
       if (data.getNodeList("/ResultSet").getLength() == 0)
        {
            // Wrap the RPM objects in a ResultSet root together with the form property and resource
            Document d = RestUtils.createNewDocument();
            Node resultSetNode = d.appendChild(d.createElement("ResultSet"));
            Node rpmObjects = data.getNodeList("/RPMObjects").item(0);
            if (rpmObjects != null)
            {
                rpmObjects = d.importNode(rpmObjects, true);
                resultSetNode.appendChild(rpmObjects);
                data.setDoc(d);
            }
            Node formPropertyNode = this._formProperty.toXML(d);
            resultSetNode.appendChild(formPropertyNode);
            
            addResourceNode(d, resultSetNode);
        }
       return result;
    }
    
    /**
     * Writes resource with name and ID children; name stays empty when the resource has no name,
     * while ID is always set.
     */
    private void addResourceNode(Document d, Node resultSetNode)
    {
        Node resourceNode = d.createElement("resource");		
        Node resourceName = d.createElement("name");		
        if (this.getResource().getName() != null)
        {
	        RestUtils.setTextContent(d, resourceName, this.getResource().getName(), false);
        }
        resourceNode.appendChild(resourceName);	
        Node resourceID = d.createElement("ID");	
        RestUtils.setTextContent(d, resourceID, this.getResource().getID(), false);
        resourceNode.appendChild(resourceID);	
        resultSetNode.appendChild(resourceNode);
    }
    
    /**
     * Providers run before integrity providers, and each result is merged with putAll, so when two
     * elements return the same instance name the later one wins. One primaryKeys list is passed to
     * every call in that order.
     */
    private HashMap fetchData(String objectID, FormProcessingResult fpr)
        throws RPMFormsException, ProcessingException
    {
        HashMap result = null;
        
        FormGenerateDetails fgd = _formMetadata.getFormGenerateDetails();
        
        ArrayList primaryKeys = new ArrayList();
        
        ArrayList dataProviders = fgd.getDataProviders();
        if (dataProviders != null)
        {
            Iterator iter = dataProviders.iterator();
            FormProcessingElement dataProvider;
            while (iter.hasNext())
            {
                dataProvider = (FormProcessingElement)iter.next();
				
                Map data = fetchDataFPE(dataProvider, primaryKeys, objectID,fpr);
                result = (HashMap) addToMap(result, data);
            } 
        }

        ArrayList diProvider = fgd.getDataIntegrity();
        if (diProvider != null)
        {
            Iterator iter = diProvider.iterator();
            while (iter.hasNext())
            {
                FormProcessingElement di = (FormProcessingElement) iter.next();
                Map data = fetchDataFPE(di, primaryKeys, objectID,fpr);
                result = (HashMap) addToMap(result, data);
            }
        }

        addFormPropertyInstance(result);
        
        return result;
    }

    /**
     * Stores a document whose root is the form property's XML under "form-property", so
     * transformData treats it like any other instance.
     */
    private void addFormPropertyInstance(HashMap result)
    {
        if(result == null)
        {
            result = new HashMap();
        }
        Document d = RestUtils.createNewDocument();
        Node formNode = this._formProperty.toXML(d);
        d.appendChild(formNode);
        result.put("form-property", new DOMXPath(d));
    }

   private Map addToMap(Map source, Map data)
    {
        if (data != null)
        {
            if (source == null)
            {
                source = new HashMap();
            }
            source.putAll(data);
        }
        return source;
    }

    private Map fetchDataFPE(FormProcessingElement fpe,ArrayList primaryKeys, String objectID, FormProcessingResult fpr)
        throws RPMFormsException, ProcessingException
    {
        HashMap xmlInstances = new HashMap();
        
        AbstractDataProvider dataProvider = createDataProvider(fpe.getID(),fpr);

        Hashtable parameters = updateParameters(fpe, objectID);
        
        // With multipleInstances = "true" the provider returns a map of named instances; otherwise
        // its single document is stored under the element's name, even when that document is null.
        if (parameters.containsKey("multipleInstances") &&
                parameters.get("multipleInstances").equals("true"))
        {
            xmlInstances = dataProvider.getInstances(parameters, primaryKeys);
        }
        else
        {
            DOMXPath xmlData = dataProvider.getData(parameters, primaryKeys);
            xmlInstances.put(fpe.getName(), xmlData);
        }
        
        return xmlInstances;
    }
    
    /**
     * Adds to the table the element returns, or to a new one when that is null; a null objectID
     * adds nothing. With objectID "123" and no form data the table gains objectId = 123; with form
     * data it gains parentID = 123 and RPMObjects instead.
     */
    private Hashtable updateParameters(FormProcessingElement fpe, String objectID)
    {
        Hashtable parameters = fpe.getParameters();
        if (parameters == null)
        {
            parameters = new Hashtable();
        }
        if (objectID != null)
        {
            parameters.put("objectId", objectID);
            
            // With form data present, the object ID is passed on as the parent ID instead
            if (_formData != null)
            {
                // With form data present, a parent ID and the form data take the place of objectId.
                parameters.remove("objectId");
                parameters.put("parentID",objectID);
                parameters.put("RPMObjects", _formData);
            }
        }
        
        return parameters;
    }
    
    /**
     * Affects both the parameters built in updateParameters and whether transformToIntermediateXML
     * runs the XSL transform.
     */
    public void setFormData (DOMXPath data)
    {
        this._formData = data;
    }

}
