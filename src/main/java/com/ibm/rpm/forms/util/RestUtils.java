package com.ibm.rpm.forms.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import com.ibm.rpm.forms.server.exception.RPMFormsException;

/**
 * Static helpers of the forms server: parsing and writing DOM documents, XSL transformation,
 * schema validation, the nodes of the REST result format (a field is an element holding a
 * <code>value</code> element) and the bodies of HTTP requests and responses.
 */
public class RestUtils
{
    private static Log logger = LogFactory.getLog(RestUtils.class);

    /**
     * Used both to write document bytes and to decode response bodies, so the bytes written and
     * read back agree.
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Only static helpers; no instance is needed.
     */
    private RestUtils()
    {
    }

    // ---------------------------------------------------------------- parsing

    /**
     * Parses a stream into a DOM document.
     * @param stream the XML
     * @param namespaceAware true to keep namespaces (needed when the document is an XSL stylesheet);
     *        false to query the elements by their plain names, as DOMXPath does
     */
    public static Document prepareDocument(InputStream stream, boolean namespaceAware)
        throws RPMFormsException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With namespaces off, element names are matched as written, which is how DOMXPath
            // queries them.
            factory.setNamespaceAware(namespaceAware);
            DocumentBuilder builder = factory.newDocumentBuilder();
            return builder.parse(stream);
        }
        catch (ParserConfigurationException e)
        {
            logger.error(e);
            throw new RPMFormsException(e.getMessage(), e);
        }
        catch (SAXException e)
        {
            logger.error(e);
            throw new RPMFormsException(e.getMessage(), e);
        }
        catch (IOException e)
        {
            logger.error(e);
            throw new RPMFormsException(e.getMessage(), e);
        }
    }

    public static DOMXPath prepareDomPath(InputStream stream) throws RPMFormsException
    {
        // Parsed without namespaces so that queries by plain element names match.
        return new DOMXPath(prepareDocument(stream, false));
    }

    /**
     * For XML built by the forms server itself; a parse failure is logged and gives null.
     */
    public static DOMXPath prepareDomPath(byte[] data)
    {
        // On a parse failure this returns null after logging; callers must check the result.
        DOMXPath result = null;
        try
        {
            result = prepareDomPath(new ByteArrayInputStream(data));
        }
        catch (RPMFormsException e)
        {
            // The bytes are logged as text decoded with the platform default charset, not with
            // ENCODING.
            logger.error("Unable to parse " + new String(data), e);
        }
        return result;
    }

    /**
     * @param filePath path of an XML file
     */
    public static DOMXPath prepareDomPath(String filePath) throws RPMFormsException
    {
        // prepareFileInputStream logs and returns null instead of throwing, so the missing file
        // becomes an RPMFormsException here.
        FileInputStream fis = prepareFileInputStream(new File(filePath));
        if (fis == null)
        {
            throw new RPMFormsException("File not found: " + filePath);
        }
        try
        {
            return prepareDomPath(fis);
        }
        finally
        {
            try
            {
                // Closed in finally so the stream is released whether parsing succeeds or fails; a
                // failure to close is only logged, since the document is already parsed by then.
                fis.close();
            }
            catch (IOException e)
            {
                logger.info(e);
            }
        }
    }

    /**
     * @return a stream on the file, or null when the file cannot be opened
     */
    public static FileInputStream prepareFileInputStream(File file)
    {
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(file);
        }
        catch (FileNotFoundException e)
        {
            logger.error("Unable to open the file " + file.getAbsolutePath(), e);
        }
        return fis;
    }

    public static Document createNewDocument()
    {
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }
        catch (ParserConfigurationException e)
        {
            // Thrown unchecked so callers need no catch; it arises only when the JAXP setup cannot
            // build a default builder.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Validates an XML file against an XML schema file.
     * @return true when the file is valid
     */
    public static boolean validateSchema(File xmlFile, File schemaFile)
    {
        // Both an invalid document and an unreadable or invalid schema give false; nothing is
        // thrown to the caller.
        boolean valid = false;
        try
        {
            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            Schema schema = factory.newSchema(schemaFile);
            schema.newValidator().validate(new StreamSource(xmlFile));
            valid = true;
        }
        catch (SAXException e)
        {
            logger.error(xmlFile.getAbsolutePath() + " is not valid against " + schemaFile.getAbsolutePath()
                + ": " + e.getMessage());
        }
        catch (IOException e)
        {
            logger.error(e);
        }
        return valid;
    }

    // ---------------------------------------------------------------- writing

    public static byte[] convertToByte(Document document)
    {
        // On a transform failure the error is only logged and whatever was written so far is
        // returned, possibly an empty array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, ENCODING);
            transformer.transform(new DOMSource(document), new StreamResult(bos));
        }
        catch (TransformerException e)
        {
            logger.error(e);
        }
        return bos.toByteArray();
    }

    public static String getStringFromDocument(Document document)
    {
        try
        {
            // Decoded with the same ENCODING the transformer wrote, so non-ASCII text survives the
            // round trip.
            return new String(convertToByte(document), ENCODING);
        }
        catch (UnsupportedEncodingException e)
        {
            // Java always supports UTF-8, so this branch exists only because the checked exception
            // must be handled.
            return null;
        }
    }

    /**
     * Transforms the document with the XSL file.
     * @return a ByteArrayOutputStream holding the result
     */
    public static OutputStream xslTransform(File xslFile, DOMXPath data) throws RPMFormsException
    {
        return xslTransform(new StreamSource(xslFile), data);
    }

    /**
     * Transforms the document with the XSL source.
     * @return a ByteArrayOutputStream holding the result
     */
    public static OutputStream xslTransform(Source xslSource, DOMXPath data) throws RPMFormsException
    {
        // The stream returned is this ByteArrayOutputStream; callers cast it back to read the
        // bytes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer(xslSource);
            transformer.transform(new DOMSource(data.getDoc()), new StreamResult(bos));
        }
        catch (TransformerException e)
        {
            logger.error(e);
            throw new RPMFormsException(e.getMessage(), e);
        }
        return bos;
    }

    // ---------------------------------------------------------------- nodes

    /**
     * Sets the text of a node.
     * @param replace true to drop the present children of the node first
     */
    public static void setTextContent(Document d, Node node, String value, boolean replace)
    {
        // With replace, every child is removed, element children as well as text.
        if (replace)
        {
            while (node.getFirstChild() != null)
            {
                node.removeChild(node.getFirstChild());
            }
        }
        // A null value leaves the node empty, after any removal above.
        if (value != null)
        {
            node.appendChild(d.createTextNode(value));
        }
    }

    public static String getNodeName(Node node)
    {
        return node.getNodeName();
    }

    /**
     * @return true for an element node; text, comments and the like are not
     */
    public static boolean isValidNode(Node node)
    {
        // Null gives false, so callers can pass getFirstChild() or getNextSibling() results
        // directly.
        return node != null && node.getNodeType() == Node.ELEMENT_NODE;
    }

    /**
     * A field of the REST result format: &lt;name&gt;&lt;value&gt;value&lt;/value&gt;&lt;/name&gt;.
     */
    public static Node createFieldNode(Document d, String name, String value)
    {
        Node field = d.createElement(name);
        // The value element is always created, so a null value still gives <name><value/></name>.
        Node valueNode = d.createElement("value");
        setTextContent(d, valueNode, value, false);
        field.appendChild(valueNode);
        return field;
    }

    /**
     * The security block of an object in the REST result format, granting view and edit.
     */
    public static Node createSecurityNode(Document d)
    {
        // Both operations are always granted; nothing here depends on the user.
        Node security = d.createElement("security");
        Element canView = d.createElement("operation");
        canView.setAttribute("name", "canView");
        setTextContent(d, canView, "true", false);
        security.appendChild(canView);
        Element canEdit = d.createElement("operation");
        canEdit.setAttribute("name", "canEdit");
        setTextContent(d, canEdit, "true", false);
        security.appendChild(canEdit);
        return security;
    }

    /**
     * The children node of a document folder, holding count empty documents.
     */
    public static Node createDocumentChildrenNode(Document d, int count)
    {
        Node children = d.createElement("children");
        createDocChildren(d, count, children);
        return children;
    }

    /**
     * Appends count empty documents (children of type Document with name, ID, DOC-CONTENT and
     * updated fields) to the parent node.
     */
    public static void createDocChildren(Document d, int count, Node parent)
    {
        // A count of zero or less appends nothing.
        for (int i = 0; i < count; i++)
        {
            // Each document is itself an element named "children", told apart from the folder's
            // "children" node by type="Document".
            Element document = d.createElement("children");
            document.setAttribute("type", "Document");
            document.appendChild(createFieldNode(d, "name", ""));
            document.appendChild(createFieldNode(d, "ID", ""));
            document.appendChild(createFieldNode(d, "DOC-CONTENT", ""));
            document.appendChild(createFieldNode(d, "updated", "false"));
            document.appendChild(createSecurityNode(d));
            parent.appendChild(document);
        }
    }

    /**
     * Moves the node from where it stands to the destination, before refChild (at the end when
     * refChild is null). A node of another document is imported into d first.
     * @return the moved node
     */
    public static Node moveNode(Document d, Node destination, Node node, Node refChild)
    {
        // Detached first so the node is not left in its old place; for a node of another document,
        // importNode below inserts a deep copy and the original is only removed from its tree.
        if (node.getParentNode() != null)
        {
            node.getParentNode().removeChild(node);
        }
        // DOM refuses to insert a node owned by another document, so it is imported into d first.
        if (node.getOwnerDocument() != d)
        {
            node = d.importNode(node, true);
        }
        destination.insertBefore(node, refChild);
        return node;
    }

    // ---------------------------------------------------------------- HTTP

    public static NameValuePair[] hashToNameValuePair(HashMap hash)
    {
        // Entries come in the map's iteration order, which HashMap does not define.
        NameValuePair[] result = new NameValuePair[hash.size()];
        int i = 0;
        for (Iterator iter = hash.entrySet().iterator(); iter.hasNext(); i++)
        {
            Map.Entry entry = (Map.Entry) iter.next();
            Object value = entry.getValue();
            // A null value becomes "" and a null key becomes "null".
            result[i] = new NameValuePair(String.valueOf(entry.getKey()), value == null ? "" : value.toString());
        }
        return result;
    }

    public static String getResponseBodyAsString(byte[] body)
    {
        // A null body gives "" so callers can use the result without a null check.
        if (body == null)
        {
            return "";
        }
        try
        {
            return new String(body, ENCODING);
        }
        catch (UnsupportedEncodingException e)
        {
            // Falls back to the platform default charset.
            return new String(body);
        }
    }

    /**
     * Drops blanks and trailing slashes, so paths such as "/Do" can be appended.
     */
    public static String trimRestBaseURL(String restBaseURL)
    {
        if (restBaseURL == null)
        {
            return null;
        }
        // Surrounding blanks go first, then every trailing slash, e.g. " base/rest// " gives
        // "base/rest".
        String url = restBaseURL.trim();
        while (url.endsWith("/"))
        {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
