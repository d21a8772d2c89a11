/*
 * Loads form data through the REST load-objects call and splits the XML result into named DOMXPath
 * documents. getData and getInstances both build the request from the static parameters plus
 * subclass arguments, then pass the response through parseRestXML. parseRestXML lets the subclass
 * modify the first RPMObjects element, optionally resolves each field carrying a loadValuesURL
 * into a list, and stores RPMObjects, RPMLayout and subclass extras in one map. getData keeps only
 * the RPMObjects entry, while getInstances returns the whole map.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractRestDataProvider extends AbstractDataProvider {

    protected static Log logger = LogFactory.getLog(AbstractRestDataProvider.class);

    public AbstractRestDataProvider() {
        super();
    }

    public AbstractRestDataProvider(RPMResource resource) {
        super(resource);
    }

    /**
     * Throws when no resource is set, and returns null when the REST call yields nothing or the
     * map lacks RPMObjects.
     */
    public DOMXPath getData(Map staticParameters, ArrayList primaryKeys) throws ProcessingException {
        if (getResource() == null) {
            throw new ProcessingException("The resource to whome the form needs to be downloaded cannot be null");
        }
        DOMXPath result = null;

        //call to rest api
        DOMXPath restOutput = makeRestLoadObjectsCall(staticParameters);

        HashMap resultMap = null;
        if (restOutput != null) {
            try {
                // false skips the loadValuesURL lookups, because only the main document is
                // returned.
                resultMap = parseRestXML(restOutput, false, primaryKeys);
            } catch (RPMFormsException e) {
                throw new ProcessingException(e);
            }

            if (resultMap.containsKey("RPMObjects")) {
                result = (DOMXPath) resultMap.get("RPMObjects");
            }
        }
        return result;
    }

    /**
     * Same flow as getData but with list lookups enabled, returning the whole map, or null when
     * there is no REST output.
     */
    public HashMap getInstances(Map staticParameters, ArrayList primaryKeys) throws ProcessingException {
        if (getResource() == null) {
            throw new ProcessingException("The resource to whom the form needs to be downloaded cannot be null");
        }

        //call to rest api
        DOMXPath restOutput = makeRestLoadObjectsCall(staticParameters);
        HashMap result = null;
        if (restOutput != null) {
            try {
                result = parseRestXML(restOutput, true, primaryKeys);
            } catch (RPMFormsException e) {
                throw new ProcessingException(e);
            }
        }
        return result;
    }

    /**
     * Common arguments come first, then the subclass may add or overwrite entries in the same map
     * before the call.
     */
    protected DOMXPath makeRestLoadObjectsCall(Map staticParameters) throws ProcessingException {
        HashMap args = prepareHttpArgs(staticParameters);
        //call the function to add args to the request
        addSpecificArgs(staticParameters, args);

        DOMXPath restOutput = RPMFormsAPI.makeLoadObjectsCall(args, null);

        return restOutput;
    }

    /**
     * Layout requests always use "Default Layout" and XML for the given view, unlike
     * prepareHttpArgs, which honours a layoutName parameter.
     */
    protected DOMXPath makeRestLoadLayoutsCall(String view) throws ProcessingException {
        HashMap args = new HashMap();
        args.put("sessionId", getSessionID());
        args.put("view", view);
        args.put("layoutName", "Default Layout");
        args.put("format", "xml");

        DOMXPath restOutput = RPMFormsAPI.makeLoadLayoutsCall(args);
        return restOutput;
    }

    /**
     * Builds the query string by hand, giving for example
     * "?sessionId=<session>&view=ScopeManagement&documentId=<id>".
     */
    protected byte[] makeRestLoadDocumentCall(String documentId) throws ProcessingException {
        StringBuffer queryStringBuffer = new StringBuffer();
        queryStringBuffer.append("?");
        queryStringBuffer.append("sessionId");
        queryStringBuffer.append("=");
        queryStringBuffer.append(getSessionID());
        queryStringBuffer.append("&");
        queryStringBuffer.append("view");
        queryStringBuffer.append("=");
        queryStringBuffer.append("ScopeManagement");
        queryStringBuffer.append("&");
        queryStringBuffer.append("documentId");
        queryStringBuffer.append("=");
        queryStringBuffer.append(documentId);

        byte[] restOutput = RPMFormsAPI.makeLoadDocumentCall(null, queryStringBuffer.toString());
        return restOutput;
    }

    /**
     * Null static parameters are rejected; a missing layoutName defaults to "Default Layout",
     * while a missing view is put in as null.
     */
    private HashMap prepareHttpArgs(Map staticParameters) throws ProcessingException {

        HashMap args = new HashMap();
        String sessionID = getSessionID();
        if (staticParameters == null) {
            throw new ProcessingException("The Static Parameters are null. " + "Can be the error in metadata xml for the form");
        }
        String view = (String) staticParameters.get("view");
        String layout = (String) staticParameters.get("layoutName");
        if (layout == null)
            layout = "Default Layout";

        //create the url
        args.put("sessionId", sessionID);
        args.put("view", view);
        args.put("layoutName", layout);
        args.put("format", "xml");

        return args;
    }

    /**
     * Deep-copies the node into a new document so each map entry is separate from the response
     * DOM. A null node is replaced by an empty RPMObjects element, and the result replaces any
     * earlier entry under the same key.
     */
    protected void addNodeToHash(HashMap listByteArray, String key, Node node) {
        Document rpmObjectDocument = RestUtils.createNewDocument();
        Node newNode = null;
        if (node == null)
            node = rpmObjectDocument.createElement("RPMObjects");
        try {
            newNode = rpmObjectDocument.importNode(node, true);
        } catch (DOMException e) {
            logger.info("error while importing the node " + node.getNodeName(), e);
        }
        rpmObjectDocument.appendChild(newNode);
        listByteArray.put(key, new DOMXPath(rpmObjectDocument));

    }

    /**
     * Appends a field node built by RestUtils and returns the node as appended.
     */
    protected Node addnodeToDestination(Document d, Element destinationElement, String nodeName, String value) {
        Node tempNode = RestUtils.createFieldNode(d, nodeName, value);
        tempNode = destinationElement.appendChild(tempNode);
        return tempNode;
    }

    /**
     * Subclass hook that adds its own entries to the request arguments.
     */
    protected abstract void addSpecificArgs(Map sharedParameters, HashMap args);

    /**
     * Hook run last in parseRestXML to add further documents to the result map.
     */
    protected abstract void addSpecificInstances(HashMap listByteArray, DOMXPath domPath) throws ProcessingException;

    /**
     * Hook that may change the first RPMObjects element in the response before it is copied.
     */
    protected abstract void modifyRPMObject(DOMXPath domPath, Node rpmObject, ArrayList primaryKeys) throws ProcessingException, RPMFormsException;

    protected HashMap parseRestXML(DOMXPath domPath, boolean fetchOtherInstances, ArrayList primaryKeys) throws ProcessingException,
            RPMFormsException {
        //process the xml

        Node rpmObject = null;
        // Maps entry names such as "RPMObjects", "RPMLayout" or a field name to DOMXPath
        // documents.
        HashMap ListByteArray = new HashMap();

        String childrenQuery = "/*";
        String rpmObjectsQuery = "/ResultSet/RPMObjects";

        rpmObject = domPath.getNodeList(rpmObjectsQuery).item(0);

        if (rpmObject != null) {
            //process the first rpmObject element
            modifyRPMObject(domPath, rpmObject, primaryKeys);
            // The element is looked up again after modifyRPMObject, since the hook may have
            // replaced it in the DOM.
            rpmObject = domPath.getNodeList(rpmObjectsQuery).item(0);

            // Lists are fetched before RPMObjects is copied, so list elements appended to
            // drop-down nodes inside it are part of the copy.
            if (fetchOtherInstances) {
                // get the children of rpmobject element
                fetchOtherInstances(domPath, ListByteArray, childrenQuery, rpmObjectsQuery);
            }

            addNodeToHash(ListByteArray, "RPMObjects", rpmObject);
        }

        //add the layout node
        String rpmLayoutQuery = "/ResultSet/RPMLayout";
        // The layout is optional; without it the map has no RPMLayout key.
        Node rpmLayout = domPath.getNodeList(rpmLayoutQuery).item(0);
        if (rpmLayout != null) {
            addNodeToHash(ListByteArray, "RPMLayout", rpmLayout);
        }

        addSpecificInstances(ListByteArray, domPath);
        return ListByteArray;
    }

    /**
     * For each valid child of RPMObjects, examines that child's own children that carry a
     * loadValuesURL attribute. A field name already present in the map is not fetched again.
     */
    private void fetchOtherInstances(DOMXPath domPath, HashMap listByteArray, String childrenQuery, String rpmObjectsQuery) throws ProcessingException,
            RPMFormsException {
        NodeList rpmObjectChildrens = domPath.getNodeList(rpmObjectsQuery + childrenQuery);

        for (int i = 0; i != rpmObjectChildrens.getLength(); i++) {
            if (RestUtils.isValidNode(rpmObjectChildrens.item(i))) {
                Node rpmObjects = rpmObjectChildrens.item(i);
                String loadValuesURLQuery = rpmObjectsQuery + "/" + RestUtils.getNodeName(rpmObjects) + childrenQuery + "[@loadValuesURL]";

                NodeList loadURLFields = domPath.getNodeList(loadValuesURLQuery);

                if (loadURLFields != null) {
                    for (int j = 0; j != loadURLFields.getLength(); j++) {
                        Node tempNode2 = loadURLFields.item(j);
                        if (RestUtils.isValidNode(tempNode2) && tempNode2.getAttributes().getNamedItem("loadValuesURL") != null) {
                            String key = tempNode2.getNodeName();
                            if (!listByteArray.containsKey(key)) {
                                String value = tempNode2.getAttributes().getNamedItem("loadValuesURL").getNodeValue();
                                //replace the sessionid with correct id
                                value = replaceSessionID(value);
                                value = value + "&" + "format" + "=" + "xml";
                                DOMXPath listValues = RPMFormsAPI.makeLoadObjectsCall(null, value);
                                Object transformedList = transformListValues(listValues);

                                handleTransformedList(transformedList, listByteArray, tempNode2, key);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A DOMXPath result is stored under the field name as a copy of its RPMObjects element. A
     * String result is shortened and attached to the field as a child "list" element. Any other
     * result, or a null target, is dropped.
     */
    protected void handleTransformedList(Object transformedList, HashMap listByteArray, Node dropDownNode, String key) {
        if (transformedList instanceof DOMXPath && listByteArray != null) {
            DOMXPath listDomPath = (DOMXPath) transformedList;
            Node rpmObject2 = listDomPath.getNodeList("/ResultSet/RPMObjects").item(0);
            addNodeToHash(listByteArray, key, rpmObject2);
        } else if (transformedList instanceof String && dropDownNode != null) {
            String listString = (String) transformedList;
            listString = truncateListValue(listString);
            Node listNode = dropDownNode.getOwnerDocument().createElement("list");
            RestUtils.setTextContent(dropDownNode.getOwnerDocument(), listNode, listString, false);
            //append it to dropdown node.
            dropDownNode.appendChild(listNode);
        }
    }

    /**
     * Returns the input unchanged when combobox.xsl is missing or unreadable in the forms
     * repository. Otherwise it returns the trimmed transformation output as a String, decoded with
     * the platform default charset.
     */
    protected Object transformListValues(DOMXPath listValues) throws RPMFormsException {
        Object result = listValues;
        if (listValues != null) {
            // load the xsl from the forms repository
            FormsManager formsList = FormsManager.getInstance();
            String listXSLPath = formsList.getFormsRepositoryAbsolutePath() + "/combobox.xsl";
            File listXSLFile = new File(listXSLPath);
            if (listXSLFile.exists() && listXSLFile.canRead()) {
                ByteArrayOutputStream bos = (ByteArrayOutputStream) RestUtils.xslTransform(listXSLFile, listValues);
                String listString = new String(bos.toByteArray());
                listString = listString.trim();
                result = listString;
            }
        }
        return result;
    }

    /**
     * Strings over 256 characters are cut to 256 and then back to just before the last comma, so
     * no partial item remains. For example, 300 characters with the last comma of the first 256 at
     * position 250 give 250 characters; with no comma there, 256 are kept.
     */
    private String truncateListValue(String listString) {
        String truncatedList = listString;
        if (listString.length() > 256) {
            truncatedList = listString.substring(0, 256);
            int lastComma = truncatedList.lastIndexOf(",");
            if (lastComma != -1) {
                truncatedList = truncatedList.substring(0, lastComma);
            }
        }
        return truncatedList;
    }

    /**
     * Replaces the text between "sessionId=" and the next "&", or the end of the string, with the
     * current session, so "...?sessionId=abc&view=X" becomes "...?sessionId=<current>&view=X".
     */
    private String replaceSessionID(String value) {
        String newVal = null;
        //find the session id in url
        StringBuffer sb = new StringBuffer(value);
        int temp = sb.indexOf("sessionId=");
        int startPos = sb.indexOf("=", temp);
        startPos++;
        int endPos = sb.indexOf("&", startPos);
        if (endPos == -1) {
            endPos = sb.length();
        }
        sb = sb.replace(startPos, endPos, getSessionID());
        newVal = sb.toString();
        return newVal;
    }

}
