package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RPMXPathHelper;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.text.BadLocationException;
import javax.swing.text.rtf.RTFEditorKit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provider to get and set the data of an RPM scope element. The structure of the
 * incoming data is created using relevant XML substructures which are added to
 * the scope element node.
 * 
 * 1. RTF Assignments substructure: every RTF area present in the system gets an
 * assignment under the rtfAssignments node of the scope element. Existing RTF
 * values are converted to plain text.
 * 
 * 2. Document folder: only the document objects are kept as the children of the
 * document folder object. Each document gets a DOC-CONTENT and an updated field,
 * and an empty document template node is added.
 * 
 * 3. RPMLayout is added as a separate instance when the scope element is being
 * created.
 * 
 * 4. Documents are loaded and added to a HashMap of documents keyed by
 * "documentID:documentName".
 * 
 * The combo boxes collected for the scope element are transformed and added to
 * the scope element as a ComboboxList node.
 */
public class ScopeElementsDataProvider extends AbstractRestDataProvider {

  private static final String COMBOBOX_OVERRIDE_XSLFILE = "/combobox_override.xsl";
  private static final String COMBOBOX = "Combobox";
  private static final String COMBOBOX_XPATH = "/RPMObjects/Combobox";

  public ScopeElementsDataProvider() {
    super();
  }

  public ScopeElementsDataProvider(final RPMResource resource) {
    super(resource);
  }

  /**
   * Contains the document IDs for the documents belonging to the scope element
   */
  private HashMap _documentIDs = null;

  // The ID of the parent container of the scope element incase of creation flow
  private String _parentID = "";

  // All the comboboxes which need to be injected into the XSD
  private DOMXPath dropDownLists = null;

  protected void addSpecificArgs(final Map staticParameters, HashMap args) {
    String objectID = "";
    if (staticParameters.containsKey("objectId")) {
      objectID = (String) staticParameters.get("objectId");
    }
    args.put("objectId", objectID);
  }

  protected Object transformListValues(DOMXPath listValues) throws RPMFormsException {
    Node rpmObjNode = null;
    NodeList rpmobjList = listValues.getNodeList("/ResultSet/RPMObjects"); 
    if (null != rpmobjList && rpmobjList.getLength() > 0) {
      rpmObjNode = rpmobjList.item(0);
      // dropDownLists is built lazily, once per provider instance, and keeps gathering lists
      // across calls.
      if (dropDownLists == null) {
        initDropDownLists();
      }
      Node ddListRootNode = dropDownLists.getNodeList("/ResultSet").item(0);
      // The RPMObjects node belongs to listValues' document, so it is imported into the shared
      // dropDownLists document before being appended. Each call adds one more RPMObjects under the
      // single ResultSet root.
      rpmObjNode =  dropDownLists.getDoc().importNode(rpmObjNode, true);
      rpmObjNode = ddListRootNode.appendChild(rpmObjNode);
    }
    return rpmObjNode;
  }

  protected void handleTransformedList(Object transformedList, HashMap listByteArray, Node dropDownNode, String key) {    
  }

  private void initDropDownLists() {
    Document doc = RestUtils.createNewDocument();
    Element rootElem = doc.createElement("ResultSet");
    doc.appendChild(rootElem);
    dropDownLists = new DOMXPath(doc);
  }

  /**
   * modify rpm object
   * 
   * @param domPath
   * @param node
   * @param primaryKeys
   * @throws ProcessingException
   */
  protected void modifyRPMObject(final DOMXPath domPath, final Node node, ArrayList primaryKeys)
      throws ProcessingException {

    // STEP 1: GET THE SCOPE ELEMENT NODE

    String rpmobjectsQuery = "/ResultSet/RPMObjects";
    String scopeElementQuery = new StringBuffer().append(rpmobjectsQuery).append("/*").toString();

    // Work on the scope element Node [this can be a project charter, schedule
    // layout, work package section]
    NodeList scopeElements = domPath.getNodeList(scopeElementQuery);

    if ((null != scopeElements) && (scopeElements.getLength() > 0)) {

      Node scopeElement = scopeElements.item(0);

      // STEP 2: TRANSFORM RTFs

      updateRTFAssignments(domPath, scopeElement);

      // STEP 3 : Update Asset and Cost Code Fields
      updateDropdownFields(domPath, scopeElement, "asset"); //$NON-NLS-1$
      updateDropdownFields(domPath, scopeElement, "clientCostCenter"); //$NON-NLS-1$

      // STEP 4: Add the primary keys
      String id = updatePrimaryKeys(domPath, scopeElement, primaryKeys);

      // STEP 5: Add the parent node if not present
      updateParent(domPath, scopeElement, id);

      // STEP 6: Add the empty document folder and blank document node
      updateDocuments(domPath, scopeElement, id);
    }
  }

  private void updateDropdownFields(final DOMXPath domPath, final Node scopeElement, final String fieldName) {
    String AssetsQuery = new StringBuffer()
      .append("/ResultSet/RPMObjects/")
      .append(scopeElement.getNodeName())
      .append("/")
      .append(fieldName)
      .toString();
    NodeList assetsID = domPath.getNodeList(new StringBuffer()
      .append(AssetsQuery)
      .append("/ID/value")
      .toString()); //$NON-NLS-1$
    // ID and name are added only when the field node exists but has no ID/value. If assetsID is
    // null, nothing is added. If the field node itself is absent, item(0) is null and nothing is
    // added either.
    if (assetsID != null && assetsID.getLength() == 0) {
      Node assetNode = domPath.getNodeList(AssetsQuery).item(0);
      Node idNode = RestUtils.createFieldNode(domPath.getDoc(), "ID", ""); //$NON-NLS-1$ //$NON-NLS-2$
      Node nameNode = RestUtils.createFieldNode(domPath.getDoc(), "name", ""); //$NON-NLS-1$ //$NON-NLS-2$
      if (assetNode != null) {
        assetNode.appendChild(idNode);
        assetNode.appendChild(nameNode);
      }
    }
  }

  private String updatePrimaryKeys(DOMXPath domPath, final Node scopeElement, ArrayList primaryKeys) {
    String idQuery = RPMXPathHelper.getRestOutputScopeElementID(scopeElement);
    String id = domPath.getValue(idQuery);    

    // Empty IDs are not recorded as primary keys, but the ID is still returned so later steps can
    // test it.
    if (primaryKeys != null && !id.equals("")) {
      primaryKeys.add(id);
    }
    return id;
  }

  private void updateRTFAssignments(final DOMXPath domPath, final Node scopeElement) {
    String rtfAssignmentsQuery = RPMXPathHelper.getRTFAssignmentsQuery(scopeElement);
    NodeList rtfAssignments = domPath.getNodeList(rtfAssignmentsQuery);

    NodeList rtfAreas = getRTFAreas(domPath);

    // A null list takes the else branch, where item(0) is called on it.
    if (rtfAssignments != null && rtfAssignments.getLength() == 0) {
      // if no RTF assignments are present add all

      addAllRTFAssignments(domPath, scopeElement, rtfAreas);
    } else {
      // if RTF assignments are present. check if all RTF specified in
      // rtfAreas are present or not. if not present add the missing one.
      Node rtfAssignemntsNode = rtfAssignments.item(0);
      // Missing assignments are added before existing values are converted. Newly added entries
      // carry an empty value child.
      addMissingRTFAsssignments(domPath, scopeElement, rtfAreas, rtfAssignemntsNode);
      updateExistingRTFAssignments(domPath, scopeElement, rtfAreas, rtfAssignemntsNode);
    }
  }

  private void updateParent(DOMXPath domPath, Node scopeElement, String id) throws ProcessingException {
    String type = "Project";
    // The REST ID is used as the parent only when an ID exists and _parentID is the empty string.
    // A null _parentID, which getInstances can set from the map, falls through to the else branch.
    if (id != null && id.length() != 0 && _parentID != null && _parentID.length() == 0) {
      // No parent ID was passed in. Create the parent with the ID in REST document
      createParentContainer(domPath, scopeElement, id, type);
    } else {
      // Create the parent node with the parent ID passed in
      createParentContainer(domPath, scopeElement, _parentID, type);
    }
  }

  private void updateParentFields(final DOMXPath domPath, final Node parentNode, String parentQuery,
      String parentID, String type) throws ProcessingException {
    String projectID = "";
    String projectName = "";
    // With no parent ID, the name and ID fields are still written as empty strings, so the parent
    // node always carries all three fields.
    if (parentID != null && parentID.length() != 0) {
      // Fetch GenericProject object for the Proposal with the ID passed
      GenericProject project = RPMFormsAPI.getProject(getSessionID(), parentID);
           

      if (project != null) {
        projectID = project.getID();
        projectName = project.getName();
        // The Proposal check overrides the default type passed in, so a proposal parent is tagged
        // "Proposal" instead of "Project".
        if ((Object) project instanceof Proposal) {
          type = "Proposal";
        }
      }
    }
    createOrSetValue(domPath, parentNode, parentQuery, "name", projectName);
    createOrSetValue(domPath, parentNode, parentQuery, "ID", projectID);
    createOrSetValue(domPath, parentNode, parentQuery, "type", type);
  }

  private void createOrSetValue(final DOMXPath domPath, final Node parentNode, final String parentQuery,
      final String fieldName, final String fieldValue) {
    NodeList fieldNodeList = domPath.getNodeList(new StringBuffer()
      .append(parentQuery)
      .append("/")
      .append(fieldName)
      .toString());
    // An existing field keeps its position and only its text changes. A missing field is appended
    // at the end of the parent.
    if (fieldNodeList != null && fieldNodeList.getLength() != 0) {
      // field node is found under the parent. Set its value

      RestUtils.setTextContent(domPath.getDoc(), fieldNodeList.item(0), fieldValue, true);
    } else {
      // create the field node, assign the value and add it to the parent
      Node fieldNode = domPath.getDoc().createElement(fieldName);
      RestUtils.setTextContent(domPath.getDoc(), fieldNode, fieldValue, true);
      parentNode.appendChild(fieldNode);
    }
  }

  private void createParentContainer(final DOMXPath domPath, final Node scopeElement, final String parentId,
      final String type) throws ProcessingException {

    String parentQuery = RPMXPathHelper.getRestOutputScopeElementParent(scopeElement);
    Document d = domPath.getDoc();
    Node parentNode = null;

    NodeList parents = domPath.getNodeList(parentQuery);

    // The non-short-circuit & evaluates both sides even when parents is null.
    boolean intermediateParents = null != parents & parents.getLength() > 0;
    if (intermediateParents) {
      // Parent node already present. Use the first one
    	parentNode = parents.item(0);
    } else {
      // Not parents found. Create a new node
    	parentNode = d.createElement("parent");
    	parentNode = scopeElement.appendChild(parentNode);

    }
    updateParentFields(domPath, parentNode, parentQuery, parentId, type);

  }

  private void updateDocuments(final DOMXPath domPath, final Node scopeElement, final String id)
      throws ProcessingException {
    String documentsQuery = RPMXPathHelper.getRestOutputScopeElementDocumentFolder(scopeElement);
    NodeList documentsNodeList = domPath.getNodeList(documentsQuery);

    if (null != documentsNodeList && documentsNodeList.getLength() > 0) {
      // Update the existing container name, children size, updated node
      updateDocumentsContainer(domPath, scopeElement, documentsNodeList.item(0));
    } else {
      // Create a new document container without any document
      createDocumentsContainer(domPath, scopeElement);
    }
  }

  private void createDocumentTemplateNode(final DOMXPath domPath, final Node docFolder) {
    Document d = domPath.getDoc();
    Node parentNode = d.createElement("children_empty");
    RestUtils.createDocChildren(d, 1, parentNode);
    docFolder.appendChild(parentNode);

    // Document is added as the children of the document folder. The metadata
    // is automatically
    // created while building the structure.
  }

  private void createDocumentsContainer(final DOMXPath domPath, final Node scopeElement) {
    Document d = domPath.getDoc();
    Node parentNode = d.createElement("documentFolder");
    Node nameNode = RestUtils.createFieldNode(d, "name", "");
    Node idNode = RestUtils.createFieldNode(d, "ID", "");
    Node childrenNode = RestUtils.createDocumentChildrenNode(d, 0);

    parentNode.appendChild(nameNode);
    parentNode.appendChild(idNode);
    parentNode.appendChild(childrenNode);

    scopeElement.appendChild(parentNode);
  }

  private void updateDocumentsContainer(final DOMXPath domPath, final Node scopeElement, final Node docFolder)
      throws ProcessingException {
    Document d = domPath.getDoc();

    String documentsQuery = RPMXPathHelper.getRestOutputScopeElementDocumentChildren(scopeElement);
    NodeList parentNodeList = domPath.getNodeList(documentsQuery);
    if (null != parentNodeList && parentNodeList.getLength() != 0) {
      // Update an existing children node. Keep only the documents as children
      documentsQuery = RPMXPathHelper.getRestOutputScopeElementDocuments(scopeElement);
      NodeList childrenNodeList = domPath.getNodeList(documentsQuery);

      // If multiple typed of childrens are specified, take actino only on the
      // Docuemnts types
      if (null != childrenNodeList && childrenNodeList.getLength() > 0) {
        String documentId = null;
        ArrayList toDeleteList = new ArrayList();

        // Children are deleted only after this loop ends, so the positional index stays valid. i +
        // 1 converts to the 1-based XPath position.
        for (int i = 0; i < (childrenNodeList.getLength()); i++) {
          Element childElement = (Element) childrenNodeList.item(i);
          String type = childElement.getAttribute("type");

          if (!type.equals("Document")) {
            toDeleteList.add(childElement);
          } else {
            // Child of type document
            documentsQuery = RPMXPathHelper.getRestOutputScopeElementDocId(scopeElement, (i + 1));
            documentId = domPath.getValue(documentsQuery);
            // Documents without an ID are kept but get no DOC-CONTENT or updated field, and are
            // not loaded later.
            if (null != documentId && !documentId.equals("")) {
              String fileContent = "";
              if (_documentIDs == null) {
                _documentIDs = new HashMap();
              }
              String doccumentName = domPath.getValue(RPMXPathHelper.getRestOutputScopeElementDocName(
                scopeElement,
                (i + 1)));
              // A repeated ID overwrites the earlier name, so each document is loaded once.
              _documentIDs.put(documentId, doccumentName);
              // Create a node for DOC-CONTENT and updated
              Node docContentNode = RestUtils.createFieldNode(d, "DOC-CONTENT", fileContent);
              Node updatedNode = RestUtils.createFieldNode(d, "updated", "false");

              childrenNodeList.item(i).appendChild(docContentNode);
              childrenNodeList.item(i).appendChild(updatedNode);
            }
          }
        }

        //Delete anyother fields other then document
        for (int i = 0; i < toDeleteList.size(); i++) {
          Node childNode = (Node) toDeleteList.get(i);
          Node parentNode = childNode.getParentNode();
          parentNode.removeChild(childNode);
        }
      }
    } else {
      // Create a new children node
      Node childrenNode = RestUtils.createDocumentChildrenNode(d, 0);
      docFolder.appendChild(childrenNode);
    }

    // Add an empty document node
    createDocumentTemplateNode(domPath, docFolder);

  }

  private void addMissingRTFAsssignments(final DOMXPath domPath, final Node scopeElement, final NodeList rtfAreas,
      final Node rtfAssignemntsNode) {

    for (int i = 0; i < rtfAreas.getLength(); i++) {

      Node rtfAreaNode = rtfAreas.item(i);
      Element rtfAreaElement = (Element) rtfAreaNode;
      String rtfID = rtfAreaElement.getAttribute("id");

      String checkRTFPresenceQuery = RPMXPathHelper.getCheckRTFPresenceQuery(scopeElement, rtfID);

      NodeList rtfAssignments = domPath.getNodeList(checkRTFPresenceQuery);

      if (rtfAssignments != null && rtfAssignments.getLength() == 0) {
        this.addRTFAssignment(domPath.getDoc(), rtfAssignemntsNode, rtfAreaNode);
      }
    }
  }

  private void updateExistingRTFAssignments(final DOMXPath domPath, final Node scopeElement, final NodeList rtfAreas,
      final Node rtfAssignemntsNode) {

    String existingRTFAssignmentsQuery = RPMXPathHelper.getRTFAssignmentsQuery(scopeElement);
    existingRTFAssignmentsQuery = new StringBuffer().append(existingRTFAssignmentsQuery)
      .append("/rtfAssignments")
      .toString();
    existingRTFAssignmentsQuery = new StringBuffer().append(existingRTFAssignmentsQuery)
      .append("/value/value")
      .toString();

    String rtfValue;

    NodeList rtfAssignments = domPath.getNodeList(existingRTFAssignmentsQuery);
    if (null != rtfAssignments) {

      for (int i = 0; (i < rtfAssignments.getLength()); i++) {

        Node valueNode = rtfAssignments.item(i);
        // A value node without a text child is treated as an empty value.
        Node valueTextNode = valueNode.getFirstChild();
        rtfValue = (valueTextNode == null) ? "" : valueTextNode.getNodeValue();

        String plainValue = "";

        try {
          // Values arrive URL-encoded and are decoded before RTF detection. If UTF-8 is reported
          // unsupported, the value is replaced by the empty string.
          plainValue = URLDecoder.decode(rtfValue, "UTF-8");
          plainValue = this.getPlainText(plainValue);
        } catch (UnsupportedEncodingException e) {
          logger.error(e.getMessage(), e);
        }

        // Every assignment value is overwritten with its plain-text form.
        RestUtils.setTextContent(domPath.getDoc(), valueNode, plainValue, true);
      }
    }
  }

  protected String getPlainText(final String value) {
    RTFEditorKit kit = new RTFEditorKit();
    javax.swing.text.Document doc = kit.createDefaultDocument();
    String plainText = "";

    // A null input yields "". Input that is not RTF is returned unchanged.
    if (value == null) {
      return plainText;
    }

    if (!isRichText(value)) {
      return value;
    }

    try {
      // getBytes uses the platform default charset.
      ByteArrayInputStream stream = new ByteArrayInputStream(value.getBytes());
      kit.read(stream, doc, 0);
      plainText = doc.getText(0, doc.getLength());
      stream.close();
    } catch (IOException e) {
      logger.debug("Exception getting plain text from rtf: " + e);
    } catch (BadLocationException e) {
      logger.debug("Exception getting plain text from rtf: " + e);
    }

    return plainText;
  }

  private boolean isRichText(final String value) {
    boolean isRichText = false;
    // A value counts as RTF only when it starts with "{\rtf" and ends with "}".
    if (value.startsWith("{\\rtf") && value.endsWith("}")) {
      isRichText = true;
    }
    return isRichText;
  }

  private void addAllRTFAssignments(final DOMXPath domPath, final Node scopeElement, final NodeList rtfAreas) {
    Document d = domPath.getDoc();

    Node rtfAssignemntsNode = d.createElement("rtfAssignments");

    // The security node is placed first, before the per-area assignments.
    Node securityNode = RestUtils.createSecurityNode(d);
    rtfAssignemntsNode.appendChild(securityNode);

    for (int i = 0; i < rtfAreas.getLength(); i++) {

      Node rtfArea = rtfAreas.item(i);
      this.addRTFAssignment(d, rtfAssignemntsNode, rtfArea);

    }
    scopeElement.appendChild(rtfAssignemntsNode);
  }

  private void addRTFAssignment(final Document d, final Node rtfAssignemntsNode, final Node rtfArea) {
    // Each entry uses the same element name, rtfAssignments, as its container. The label becomes
    // the rtf value and the id becomes its ID.
    Node rtfAssignemntNode = d.createElement("rtfAssignments");

    Node valueNode = RestUtils.createFieldNode(d, "value", "");

    Node rtfNode = d.createElement("rtf");
    Element rtfAreaElement = (Element) rtfArea;

    String rtfName = rtfAreaElement.getAttribute("label");
    Node rtfValueNode = RestUtils.createFieldNode(d, "value", rtfName);

    String rtfID = rtfAreaElement.getAttribute("id");
    Node rtfIDNode = RestUtils.createFieldNode(d, "ID", rtfID);

    rtfNode.appendChild(rtfValueNode);
    rtfNode.appendChild(rtfIDNode);

    rtfAssignemntNode.appendChild(valueNode);
    rtfAssignemntNode.appendChild(rtfNode);

    rtfAssignemntsNode.appendChild(rtfAssignemntNode);
  }

  private NodeList getRTFAreas(final DOMXPath domPath) {
    // get all the RTFs present in the system
    NodeList rtfAreas = null;
    String rtfAreasQuery = RPMXPathHelper.getRTFAreasQuery();

    rtfAreas = domPath.getNodeList(rtfAreasQuery);
    return rtfAreas;
  }

  protected void addSpecificInstances(HashMap listByteArray, DOMXPath domPath) throws ProcessingException {
   
    // The layout is added before documents. _documentIDs is filled during modifyRPMObject.
    this.addRPMLayoutInstance(listByteArray, domPath);
    this.addDocumentInstance(listByteArray, domPath);

  }



  private void addDocumentInstance(HashMap listByteArray, DOMXPath domPath) throws ProcessingException {
    HashMap documents = null;
    if (this._documentIDs != null) {
      for (Iterator iter = _documentIDs.keySet().iterator(); iter.hasNext();) {
        String documentId = (String) iter.next();

        // Do a REST Load documents call

        byte[] documentBytes = makeRestLoadDocumentCall(documentId);
        // Get the document name
        String documentName = (String) _documentIDs.get(documentId);
        if (documents == null) {
          documents = new HashMap();
        }
        // Keys have the form "documentID:documentName", for example "42:Plan". The name may be
        // null if none was found.
        documents.put(documentId + ":" + documentName, documentBytes);
      }
    }
    // The "Documents" entry is always put, and is null when no documents were recorded.
    listByteArray.put("Documents", documents);
    // End document retrieval
  }

  private void addRPMLayoutInstance(HashMap listByteArray, DOMXPath domPath) throws ProcessingException {
    
    String rpmobjectsQuery = "/ResultSet/RPMObjects";
    String scopeElementQuery = new StringBuffer().append(rpmobjectsQuery).append("/*").toString();

    NodeList scopeElements = domPath.getNodeList(scopeElementQuery);

    if (null != scopeElements && scopeElements.getLength() > 0) {

      Node scopeElement = scopeElements.item(0);

      Node rpmLayout = updateLayoutDetails(domPath, scopeElement);
      // Now add the RPMLayout node with the data as a separate instance.
      if (rpmLayout != null) {
        addNodeToHash(listByteArray, "RPMLayout", rpmLayout);
      }
    }
  }

  private Node updateLayoutDetails(DOMXPath domPath, Node scopeElement) throws ProcessingException {
    String rpmLayoutQuery = "/ResultSet/RPMLayout";
    Node rpmLayout = null;

    String idQuery = RPMXPathHelper.getRestOutputScopeElementID(scopeElement);
    String id = domPath.getValue(idQuery);
    String view = scopeElement.getNodeName();
    // A layout is loaded only when the scope element has no ID, which is the creation flow.
    if (id == null || id.equals("")) {
      // make a REST Load Layout calls

      DOMXPath domLayoutPath = makeRestLoadLayoutsCall(view);
      // Insert this node as a root node of a new instance in flowobject
      // data
      rpmLayout = domLayoutPath.getNodeList(rpmLayoutQuery).item(0);
    }
    return rpmLayout;
  }

  public HashMap getInstances(Map staticParameters, ArrayList primaryKeys) throws ProcessingException {
    DOMXPath restOutput = null;
    // With objectId present the object is loaded over REST. Otherwise parentID and a prebuilt
    // RPMObjects DOMXPath come from the map.
    if (staticParameters.containsKey("objectId")) {
      // Make RESt Document Load Call
      restOutput = makeRestLoadObjectsCall(staticParameters);
    } else {
      _parentID = (String) staticParameters.get("parentID");
      restOutput = (DOMXPath) staticParameters.get("RPMObjects");
    }

    HashMap result = null;
    if (restOutput != null) {
      try {
        result = parseRestXML(restOutput, true, primaryKeys);
        handleDropDownLists(result);
      } catch (RPMFormsException e) {
        throw new ProcessingException(e);
      }
    }
    return result;
  }

  private void handleDropDownLists(HashMap result) throws RPMFormsException {
    // no drop-down list had values: the lists are transformed from an empty ResultSet
    if (dropDownLists == null) {
      initDropDownLists();
    }
    writeToFile(this.dropDownLists, "beforeTransformComboList.xml");
    // first transfrom the collection of combo boxes using XSL
    DOMXPath transformedList = transformDropDownList();
    writeToFile(transformedList, "TransformedComboList.xml");
    // transform the new transformed combo boxes to have the the combo boxes are
    // in the same order as in the schema
    DOMXPath rearrangedList = rearrangeComboList(transformedList);

    writeToFile(rearrangedList, "rearrangedComboList.xml");

    // The ComboboxList is attached only when an RPMObjects DOMXPath instance exists.
    if (result.containsKey("RPMObjects") && result.get("RPMObjects") instanceof DOMXPath) {
      DOMXPath rpmObjInstance = (DOMXPath) result.get("RPMObjects");
      Element scopeElement = getScopeElement(rpmObjInstance);
      Element comboListElement = createComboListElement(rpmObjInstance.getDoc(), rearrangedList, scopeElement);
      scopeElement.appendChild(comboListElement);
    }

  }

  private Element getScopeElement(DOMXPath rpmObjInstance) {
    Element scopeElement = null;
    NodeList scopeElements = rpmObjInstance.getNodeList("/RPMObjects/*");
    if (scopeElements != null && scopeElements.getLength() > 0) {
      scopeElement = (Element) scopeElements.item(0);
    }
    return scopeElement;
  }

  private void writeToFile(DOMXPath dropDown, String fileName) {
    // --For Testing--
    try {
      // Each call writes to a fixed relative file name and overwrites the previous file. All
      // errors are only logged.
      FileOutputStream fos = new FileOutputStream(fileName);
      fos.write(RestUtils.convertToByte(dropDown.getDoc()));
      fos.close();
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
    // --End for Testing==
  }

  /**
   * @param d
   * @param rearrangedList
   * @param scopeElement
   * @return Element
   */
  private Element createComboListElement(Document d, DOMXPath rearrangedList, Element scopeElement) {

    String comboList = "ComboboxList";
    // Remove existing ComboList if present
    NodeList existingComboList = scopeElement.getElementsByTagName(comboList);
    // removeChild only succeeds for direct children of scopeElement, while getElementsByTagName
    // also matches deeper descendants. Removing an item shrinks this live list, so the following
    // item is skipped.
    if (existingComboList != null) {
      for (int i = 0; i < existingComboList.getLength(); i++) {
        scopeElement.removeChild(existingComboList.item(i));
      }
    }

    Element comboListElement = d.createElement("ComboboxList");

    NodeList listValues = rearrangedList.getNodeList(COMBOBOX_XPATH);

    for (int i = 0; i < listValues.getLength(); i++) {
      Node listValue = listValues.item(i);
      // Nodes from the rearranged list belong to another document and must be imported before they
      // can be appended to d.
      listValue = d.importNode(listValue, true);
      comboListElement.appendChild(listValue);
    }
    return comboListElement;
  }

  private DOMXPath rearrangeComboList(DOMXPath transformedList) {

    // The combo boxes are rearranged so that the n-th new combo box holds the
    // n-th child of every original combo box:
    // get the length of the longest combo box, remove the original combo boxes,
    // then create that many new combo boxes and move the first remaining child
    // of each original combo box into each of them in turn.

    // get combo list
    NodeList comboboxNodeList = transformedList.getNodeList(COMBOBOX_XPATH);
    int comboboxNodeListLength = comboboxNodeList.getLength();

    // The number of new comboboxes equals the largest child count over all originals. Child nodes
    // of every type are counted, text nodes included.
    int maxChildComboboxChildLength = 0;

    for (int combobox = 0; combobox < comboboxNodeListLength; combobox++) {
      Node comboboxNode = comboboxNodeList.item(combobox);
      NodeList comboboxChildNodeList = comboboxNode.getChildNodes();
      int comboboxChildNodeListLength = comboboxChildNodeList.getLength();
      if (comboboxChildNodeListLength > maxChildComboboxChildLength) {
        maxChildComboboxChildLength = comboboxChildNodeListLength;
      }
    }

    Node tempNode = transformedList.getNodeList("/RPMObjects").item(0);
    // A fresh query is needed here because the old combobox nodes are detached one by one below.
    // comboboxNodeList is still held so their children can be moved out in the loop that follows.
    NodeList tempComboboxNodeList = transformedList.getNodeList(COMBOBOX_XPATH);
    for (int i = 0; i < tempComboboxNodeList.getLength(); i++) {
      ((Element) tempNode).removeChild(tempComboboxNodeList.item(i));
    }

    // Each pass creates one new Combobox and moves the first remaining child of every original
    // combobox into it. appendChild detaches that child from its old parent, so item(0) returns
    // the next child on the following pass. Example: originals with 3 and 1 children give 3 new
    // comboboxes holding 2, 1 and 1 children.
    for (int combobox = 0; combobox < maxChildComboboxChildLength; combobox++) {
      Node comboboxNode = transformedList.getDoc().createElement(COMBOBOX);
      for (int initialCombobox = 0; initialCombobox < comboboxNodeListLength; initialCombobox++) {
        Node initialComboboxNode = comboboxNodeList.item(initialCombobox);
        NodeList initialComboboxChildNodeList = initialComboboxNode.getChildNodes();
        Node initialChildComboboxNode = initialComboboxChildNodeList.item(0);
        // Originals shorter than the longest one run out of children early, so they stop
        // contributing to later comboboxes.
        if (initialChildComboboxNode != null) {
          comboboxNode.appendChild(initialChildComboboxNode);
        }
      }
      tempNode.appendChild(comboboxNode);
    }

    return transformedList;
  }

  private DOMXPath transformDropDownList() throws RPMFormsException {
    DOMXPath transformedDropDownList = null;

    FormsManager formsList = FormsManager.getInstance();
    String listXSLPath = new StringBuffer().append(formsList.getFormsRepositoryAbsolutePath())
      .append(COMBOBOX_OVERRIDE_XSLFILE)
      .toString();
    File listXSLFile = new File(listXSLPath);
    // If the XSL file is missing or unreadable, this returns null and the caller's later use of
    // the list fails.
    if (listXSLFile.exists() && listXSLFile.canRead()) {

      // The cast assumes xslTransform returns a ByteArrayOutputStream.
      ByteArrayOutputStream bos = (ByteArrayOutputStream) RestUtils.xslTransform(listXSLFile, dropDownLists);
      transformedDropDownList = RestUtils.prepareDomPath(bos.toByteArray());

    }
    return transformedDropDownList;
  }
}
