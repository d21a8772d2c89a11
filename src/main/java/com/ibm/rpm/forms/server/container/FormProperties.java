package com.ibm.rpm.forms.server.container;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * a container class corresponding to all the Form controls added
 * by the end user represents <form-properties>
 */


public class FormProperties
{
    //stores the logger instance
    private static Log log = LogFactory.getLog(FormsManager.class);

    //stores the Node names for the Form property XML
    private static final String _formProperties = "form-properties";
    private static final String _form = "form";

    //stores the Form properties
    private ArrayList form;

    /**
     * default constructor
     */
    public FormProperties()
    {
    }

    /**
     * Constructor that allows setting the required values
     * @param property
     */
    public FormProperties(ArrayList property)
    {
        form = property;
    }

    /**
     * Loads the form properties from the given XML file
     * @param formPropertiesFile path of the form properties file
     */
    public FormProperties(String formPropertiesFile) throws RPMFormsException
    {
        // The list exists before parsing, so a file with no form elements gives an empty list
        // rather than null.
        form = new ArrayList();

        try
        {
            FileInputStream fis = new FileInputStream(formPropertiesFile);
            DOMXPath domPath = RestUtils.prepareDomPath(fis);
            // Matches every form element directly under the form-properties root, i.e.
            // "/form-properties/form".
            String formsQuery = "/" + _formProperties + "/" + _form;
            NodeList formsNodeList = domPath.getNodeList(formsQuery);

            for(int i=0; i < formsNodeList.getLength()  ; i++)
            {
               // XPath positions start at 1, so loop index i selects the element at position i+1,
               // e.g. i=0 reads "/form-properties/form[1]".
               FormProperty frmProperty = new FormProperty(domPath, formsQuery + "[" + (i+1) + "]");
               form.add(frmProperty);
            }
        }catch(FileNotFoundException e)
        {
            log.error("Error while fetching the Form properties file: " + e.getMessage(), e);

            // Only a missing file is caught here; a parse failure already arrives from RestUtils
            // as an RPMFormsException and passes through unchanged.
            throw new RPMFormsException(I18nUtil.getMessage("forms_errorMsg_870030") + e.getMessage(), e);
        }
    }

    /**
     * @return the form controls
     */
    public ArrayList getForm()
    {
        // The list itself is returned, not a copy, so changes made by the caller change this
        // object.
        return form;
    }

    /**
     * @param formProperties is the form controls
     */
    public void setForm(ArrayList formProperties)
    {
        form = formProperties;
    }

    /**
     * Method to add the form property to the list of forms.
     * @param formProperty
     */
    public void add(FormProperty formProperty)
    {
        // Needs a list to be set first; the no-argument constructor leaves form null.
        form.add(formProperty);
    }

    /**
     * Serializes the Properties to a file given by its name
     * @param fileName Name of the serialized file
     */
    public void serialiseToFile(String fileName) throws RPMFormsException
    {
        Document d = RestUtils.createNewDocument();
        Node rootNode = d.createElement(_formProperties);

        for(Iterator iter = form.iterator(); iter.hasNext();)
        {
            FormProperty frmProperty = (FormProperty)iter.next();
            Node frmNode = frmProperty.toXML(d);
            rootNode.appendChild(frmNode);
        }

        // The document gets its single root element only after all form nodes have been appended
        // to it.
        d.appendChild(rootNode);

        writeToFile(d, fileName);
    }

    /**
     * Takes document & file name and writes document content to the file.
     * @param d Document object to write.
     * @param fileName name of the file to write to
     * @throws RPMFormsException
     */
    private void writeToFile(Document d, String fileName) throws RPMFormsException
    {
        try
        {
            FileWriter fWriter = new FileWriter(fileName);

            try
            {
                OutputFormat format = new OutputFormat();
                XMLSerializer output = new XMLSerializer(fWriter, format);

                output.serialize(d);
            }
            finally
            {
                // Closed in finally so the file handle is released even when serialization fails;
                // that IOException still reaches the catch below.
                fWriter.close();
            }
        }
        catch (IOException e)
        {
            log.error("error while saving to the xml file" + e.getMessage(), e);

            throw new RPMFormsException(I18nUtil.getMessage("forms_errorMsg_870031") + e.getMessage(), e);
        }
    }
}
