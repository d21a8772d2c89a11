package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RPMXPathHelper;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Data Processor for Scope Element Hierarchy.
 */
public class ScopeElementsDataProcessor extends AbstractRestDataProcessor
{
	
	private static final String ELEMENT_SECURITY_TYPE = "elementSecurityType";

	private static Log log = LogFactory.getLog(ScopeElementsDataProcessor.class);
	
	private String currentElement;
	
	/**
	 * Default constructor.
	 */
	public ScopeElementsDataProcessor()
	{
	}
	
	/**
	 * Constructor.
	 * 
	 * @param resource
	 */
	public ScopeElementsDataProcessor(RPMResource resource)
	{
		super(resource);
	}
	
	/** 
	 * The complete list of fields to ignore.
	 * @return a hashset containing all of the node names in FormDef which should be ignored.
	 */
	protected HashSet initialiseExcludeList()
	{
		// Excluded fields skip generic processing and go to processExcludedField, or for
		// rtfAssignments to processRTFs.
		_excludeList = super.initialiseExcludeList();
		_excludeList.add("resourceTaskAssignments");
		_excludeList.add("rtfAssignments");
		_excludeList.add("parent");
		_excludeList.add("documentFolder");
		_excludeList.add("impact");
		_excludeList.add("orderOfMagnitudeCostBenefits");
		_excludeList.add("state");
		_excludeList.add(ELEMENT_SECURITY_TYPE);
		return _excludeList;
	}
	
	/**
	 * The specific arg to be added to the URL of submitted calls.
	 * 
	 * @param staticParameters
	 *            the static parameters.
	 * @return string representing URL-parameters to be added.
	 */
	protected String addSpecificArgs(Map staticParameters)
	{
		return new StringBuffer().append("objectId=").append(this.currentElement).toString();
	}	

	/** 
	 * Whether to treat the field is a primary key or not.
	 * 
	 * @param key a string containing the name of the field to analyse.
	 * @return true if the field is a primary key, false otherwise.
	 */
	protected boolean isPrimaryKey(String key)
	{
		// Underscored keys count as keys only when they contain "_primaryKey", e.g.
		// "parent_ID_primaryKey".
		if(key.indexOf("_") != -1)
		{
			return key.indexOf("_primaryKey") != -1;
		}
		else
		{
			// without an underscore, only the bare ID field of an existing object is a key
			boolean returnVal = false;
			if(!isNewObject())
			{
				returnVal = key.equals("ID");
			}
			return returnVal;
		}
	}

	/** 
	 * Iterates over the entire form, building up all of the RPM data based on the populated nodes.
	 * This is for Scope Element Hierarchy forms which follow the very specific pattern of:
	 * <br>RPMObjects -> [scopeElement[1-N]] -> [field[0-N]],[RTFs[0-N]].
	 * 
	 * @param domPath the DOM tree from the form.
	 * @param map the HashMap to add all of the information to.
	 * @throws ProcessingException
	 */
	protected void addAllObjectsToMap(DOMXPath domPath, HashMap map) throws ProcessingException
	{
		Node rpmObjectNode = null;
		String rpmObjectQuery = "/ResultSet/RPMObjects";
		
		NodeList rpmObjects = domPath.getNodeList(new StringBuffer().append(rpmObjectQuery).append("/*").toString());
		
		for (int i=0; i<rpmObjects.getLength(); i++)
		{
			rpmObjectNode = rpmObjects.item(i);
			// The query addresses the child by its position, e.g. "/ResultSet/RPMObjects/*[2]".
			rpmObjectQuery = new StringBuffer().append("/ResultSet/RPMObjects").append("/*[").append(i+1).append("]").toString();
			
			// note that this.currentElement is modified here
			currentElement = domPath.getValue(new StringBuffer().append(rpmObjectQuery).append("/ID").toString());
			
			// now call the base method to recurse over the child nodes
			processNode(domPath, rpmObjectNode, rpmObjectQuery, i, map, true, RestUtils.getNodeName(rpmObjectNode));
		}		
	}

	/** 
	 * Given a scope element node, process all of its RTF children.
	 * 
	 * @param domPath the DOM tree from the form.
	 * @param rpmObjectName the name of the current RPMObject block.
	 * @param rpmObjectQuery the query to get to the node which contains the rtf nodes.
	 * @param index an integer indicating what scope element index this field is a child of (e.g. scopeElement[index]).
	 * @param map the HashMap to add the RTFs to.
	 */
	private void processRTFs(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index, HashMap map)
	{
		String rtfQuery = new StringBuffer().append(rpmObjectQuery).append("/rtfAssignments").append("/rtf").toString();
		
		NodeList rtfAssignments = domPath.getNodeList(rtfQuery);
		
		for (int i=0; i<rtfAssignments.getLength(); i++)
		{
			// Keys follow "<object>_<index>_rtfAssignments_<n>_", with n one-based to match the
			// XPath position; e.g. scopeElement, index 0, first rtf gives
			// "scopeElement_0_rtfAssignments_1_value".
			String paramsPrefix = new StringBuffer().append(rpmObjectName).append("_").append(index).append("_").append("rtfAssignments").append("_").append(i+1).append("_").toString();
			String rtfIDKey = new StringBuffer().append(paramsPrefix).append("rtf_ID").toString();
			String rtfValueKey = new StringBuffer().append(paramsPrefix).append("value").toString();
			
			String rtfID = domPath.getValue(RPMXPathHelper.getRTFID_Form(rpmObjectQuery, i+1));
			String rtfValue = domPath.getValue(RPMXPathHelper.getRTFValue_Form(rpmObjectQuery, i+1));
			try
			{
				// the REST server decodes an RTF value once more than the others, as its loads encode it once more
				rtfValue = URLEncoder.encode(rtfValue, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				log.error(e.getMessage(), e);
			}

			// the rtf ID is only added when its value was added
			if (addToMap(map, rtfValueKey,rtfValue))
			{
				addToMap(map, rtfIDKey,rtfID);
			}
		}
	}

	/** 
	 * Use this method to process any excluded field specifically.
	 * 
	 * @param domPath the DOM tree from the form.
	 * @param rpmObjectName the name of the current RPMObject block.
	 * @param rpmObjectQuery the query to get to this field's parent (NOT the current field).
	 * @param index an integer indicating what scope element index this field is a child of (e.g. scopeElement[index]).
	 * @param map the HashMap to add the fields to.
	 * @param fieldNode the node to check the name of to determine what, specifically, to do with it.
	 */
	protected void processExcludedField(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index, HashMap map, Node fieldNode)
	{
		String fieldNodeName = RestUtils.getNodeName(fieldNode);
		
		// exclude all rtfs here, they are handled in processRTFs
		if (!fieldNodeName.equals("rtfAssignments"))
		{
			if(fieldNodeName.equals("parent"))
			{
				processParent(domPath, rpmObjectName, rpmObjectQuery, index, map, fieldNode);
			}
			else if(fieldNodeName.equals("state") && !isNewObject())
			{
				handleDropDownField(domPath, fieldNode, rpmObjectName, rpmObjectQuery, index, map);
			}
			else if(fieldNodeName.equals(ELEMENT_SECURITY_TYPE))
			{
				//there must be something in the value field
				String value = domPath.getValue(new StringBuffer().append(rpmObjectQuery).append("/").append(ELEMENT_SECURITY_TYPE).append("/value").toString());
				// An empty value adds nothing, so the existing security type is left unchanged.
				if(value.length() > 0 ){
					addFieldToMap(rpmObjectName, index, fieldNodeName, value, map);				}
			}			
		}
	}

	/** 
	 * Handle the 'parent' field of a scope element.
	 * 
	 * @param domPath the DOM tree from the form.
	 * @param rpmObjectName the name of the current RPMObject block.
	 * @param rpmObjectQuery the query to this field's parent node (NOT the field itself).
	 * @param index an integer indicating what scope element index this field is a child of (e.g. scopeElement[index]).
	 * @param map the HashMap to add the parent data to.
	 * @param fieldNode the node to check the name of.
	 */
	private void processParent(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index, HashMap map, Node fieldNode)
	{
		// The parent is sent only when creating; for an existing element the parent field is
		// ignored.
		if(isNewObject())
		{
			String paramsPrefix = new StringBuffer().append(rpmObjectName).append("_").append(index).append("_").append("parent").append("_").toString();
			String parentIDKey = new StringBuffer().append(paramsPrefix).append("ID").append("_primaryKey").toString();
			String parentTypeKey = new StringBuffer().append(paramsPrefix).append("type").toString();
			
			String queryPrefix = new StringBuffer().append(rpmObjectQuery).append("/").append(RestUtils.getNodeName(fieldNode)).toString();
			String idQuery = new StringBuffer().append(queryPrefix).append("/ID").toString();
			String typeQuery = new StringBuffer().append(queryPrefix).append("/type").toString();
			
			
			String parentIDValue = domPath.getValue(idQuery);
			String parentTypeValue = domPath.getValue(typeQuery);
				
			addToMap(map, parentIDKey, parentIDValue);
			addToMap(map, parentTypeKey, parentTypeValue);
		}
	}
	
	/** 
	 * Handle any new documents inside the document child node of a scope element node.
	 * @param domPath the DOM tree from the form.	
	 * @param rpmObjectQuery the query to get this field's parent node.
	 * @param fieldNode the field node to check the name of.
	 * @param staticParameters the static parameters.
	 */
	private void processDocuments(DOMXPath domPath, String rpmObjectQuery, Node fieldNode, Map staticParameters) throws ProcessingException
	{
		String parentQuery = RPMXPathHelper.getFormScopeElementDocumentChildren(rpmObjectQuery);
		NodeList parentNodeList = domPath.getNodeList(parentQuery);
		
		if(parentNodeList != null && parentNodeList.getLength() > 0)
		{
			if(staticParameters.containsKey("Documents"))
			{
				HashMap docsMap = (HashMap)staticParameters.get("Documents");

				String documentsQuery = RPMXPathHelper.getFormScopeElementDocuments(rpmObjectQuery);
				NodeList childrenNodeList = domPath.getNodeList(documentsQuery);
				
				if(childrenNodeList != null)
				{
					for(int i=0; i<childrenNodeList.getLength(); i++)
					{
						String updatedQuery = RPMXPathHelper.getFormScopeElementDocUpdated(rpmObjectQuery, i+1);
						String updated = domPath.getValue(updatedQuery);
						// Only documents flagged "true" (in any case) are uploaded; others are
						// skipped without a warning.
						if(updated != null && updated.equalsIgnoreCase("true"))
						{
							String fileNameQuery = RPMXPathHelper.getFormScopeElementDocName(rpmObjectQuery, i+1);
							String fileName = domPath.getValue(fileNameQuery);
							
							byte[] docContent = (byte[]) docsMap.get(fileName);
							// A missing or zero-length upload for a flagged document adds a
							// warning instead of failing the save.
							if (docContent!=null && docContent.length != 0) {
								String sessionID = getSessionID();
								
								String docIdQuery = RPMXPathHelper.getFormScopeElementDocId(rpmObjectQuery, i+1);
								String docId = domPath.getValue(docIdQuery);
									
								if (docId == null || docId.equals("")) {
									// No documentId - this is a new document belonging to this scope element
									// create a dummy document, associating it to the current scope element
									DOMXPath domXPath = null;
									// The create call carries a single document, so the index is
									// always 0.
									int index = 0;
									String paramsPrefix = new StringBuffer().append("Document_").append(index).append("_").toString();
									String parentPrefix = new StringBuffer().append(paramsPrefix).append("parent").append("_").toString();
									
									HashMap args = new HashMap();
									addToMap(args, new StringBuffer().append(paramsPrefix).append("name").toString(), fileName);
									addToMap(args, new StringBuffer().append(parentPrefix).append("ID").append("_primaryKey").toString(), currentElement);
									addToMap(args, new StringBuffer().append(parentPrefix).append("type").toString(), RestUtils.getNodeName(fieldNode));
									
									try
									{
										domXPath = RPMFormsAPI.makeCreateCall(args, "Document", sessionID, "", "");
									}
									catch (ProcessingException savePE)
									{
										log.error(new StringBuffer().append("error while creating the document : ").append(savePE.getMessage()).toString(), savePE);
										throw savePE;
									}
									// reset docId to be the returned value
									docIdQuery = "/ResultSet/RPMObjects";
									// The new document's ID is read from the first object of the
									// create response.
									docIdQuery = new StringBuffer().append(docIdQuery).append("/*[1]/ID/value").toString();
									docId = domXPath.getValue(docIdQuery);	
								}
							
								HashMap statusCallArgs = new HashMap();
								addToMap(statusCallArgs, new StringBuffer().append("Document").append("_").append(0).append("_").append("ID_primaryKey").toString(), docId);

								HashMap modifiedSaveArgs = new HashMap();
								addToMap(modifiedSaveArgs, new StringBuffer().append("Document").append("_").append(0).append("_").append("ID_primaryKey").toString(), docId);
								addToMap(modifiedSaveArgs, new StringBuffer().append("Document").append("_").append(0).append("_").append("name").toString(), fileName);
								
								String specificArgs = new StringBuffer().append("objectId=").append(docId).toString();
								String layoutName = "Default Layout";
								
								// The document is checked out before saving; on a failed save it
								// is checked back in before rethrowing.
								RPMFormsAPI.makeObjectStatusCall(statusCallArgs, "Document", sessionID, "checkOut");
								
								try
								{
									makeRestSaveDocumentCall(docId, fileName, "ScopeManagement", docContent);
									
									RPMFormsAPI.makeUpdateCall(modifiedSaveArgs, "Document", sessionID, specificArgs, layoutName);
								}
								catch (ProcessingException savePE)
								{
									log.error(new StringBuffer().append("error while update the data : ").append(savePE.getMessage()).toString(), savePE);
									RPMFormsAPI.makeObjectStatusCall(statusCallArgs, "Document", sessionID, "checkIn");
									throw savePE;
								}
							} else {
								addWarning("NO_ATTACHMENT_FOUND", "Attachment with name: "+fileName+" not found in the uploaded content.");
							}
						}
					}							
				}
			}
		}
	}
	protected boolean isNewObject()
	{
		// An element counts as new when no ID was read, either null or empty.
		if (null == currentElement || currentElement.equals(""))
		{
			return true;
		}
		return false;
	}

	/** 
	 * Get the object ID for the current item.
	 * 
	 * @param domXPath the DOM tree from the form.
	 */
	protected void updateCurrentElement(DOMXPath domXPath)
	{
		// Only fills currentElement when no ID is set, so an existing ID is never replaced by a
		// response value.
		if (null == currentElement || currentElement.equals(""))
		{
			String rpmObjectQuery = "/ResultSet/RPMObjects";
			rpmObjectQuery = new StringBuffer().append(rpmObjectQuery).append("/*[1]/ID/value").toString();
			currentElement = domXPath.getValue(rpmObjectQuery);
		}
	}
		
	/**
	 * Performed right at the end.
	 * @param domPath 
	 * @param domPath_orig
	 * @param staticParameters the static parameters.
	 * @throws ProcessingException
	 */
	protected void postProcess(DOMXPath domPath, DOMXPath domPath_orig, Map staticParameters) throws ProcessingException
	{	
		if(domPath != null)
		{
			String rpmObjectQuery = "/ResultSet/RPMObjects";
			
			NodeList rpmObjects = domPath.getNodeList(new StringBuffer().append(rpmObjectQuery).append("/*").toString());
			
			NodeList rpmObjects_orig = null;
			
			if(domPath_orig != null)
			{
				rpmObjects_orig = domPath_orig.getNodeList(new StringBuffer().append(rpmObjectQuery).append("/*").toString());
			}
			
			Node rpmObjectNode = null;
			Node rpmObjectNode_orig = null;
			
			for (int i=0; i<rpmObjects.getLength(); i++)
			{
				rpmObjectNode = rpmObjects.item(i);
				String rpmObjectName = RestUtils.getNodeName(rpmObjectNode);
				
				//remember the query
				rpmObjectQuery = new StringBuffer().append("/ResultSet/RPMObjects").append("/*[").append(i+1).append("]").toString();
				
				if(rpmObjects_orig != null)
				{
					rpmObjectNode_orig = rpmObjects_orig.item(i);
				}
				
				// if there are any document nodes, add them also
				processDocuments(domPath, rpmObjectQuery, rpmObjectNode, staticParameters);
				
				handleRTFs(domPath, domPath_orig, staticParameters, rpmObjectName, rpmObjectNode_orig, rpmObjectQuery, i);
			}
		}
	}

	/**
	 * Saves the RTFs of a scope element, repeating the calls until all modified values have been saved.
	 * 
	 * @param domPath the DOM tree from the form.
	 * @param domPath_orig the original DOM tree, may be null.
	 * @param staticParameters the static parameters.
	 * @param scopeElementName the name of the current RPMObject block.
	 * @param rpmObjectNode_orig the original scope element node.
	 * @param rpmObjectQuery the query to get to the scope element node.
	 * @param index the index of the scope element.
	 * @throws ProcessingException
	 */
	private void handleRTFs(DOMXPath domPath, DOMXPath domPath_orig, Map staticParameters, String scopeElementName, Node rpmObjectNode_orig, String rpmObjectQuery, int index) throws ProcessingException
	{
		HashMap paramsMap = new HashMap();
		HashMap paramsMap_orig = null;
		
		String IDKey = new StringBuffer().append(scopeElementName).append("_").append(index).append("_").append("ID_primaryKey").toString();
		
		// currentElement is read from this element's node; when the node has no ID, the value
		// left by updateCurrentElement is kept.
		String elementID = domPath.getValue(new StringBuffer().append(rpmObjectQuery).append("/ID").toString());
		if (elementID != null && elementID.length() > 0)
		{
			currentElement = elementID;
		}
		paramsMap.put(IDKey, currentElement);
		
		processRTFs(domPath, scopeElementName, rpmObjectQuery, index, paramsMap);
		
		if (domPath_orig != null)
		{
			paramsMap_orig = new HashMap();
			paramsMap_orig.put(IDKey, currentElement);
			processRTFs(domPath_orig, scopeElementName, rpmObjectQuery, index, paramsMap_orig);
		}
		
		HashMap modifiedParams = new HashMap(paramsMap);
		//if we only have the primary key then there are no saves
		while (modifiedParams.size() > 1)
		{
			HashMap savedParams = new HashMap();
			try {
				// Any ProcessingException from the save is logged and rethrown.
				savedParams = makeRestCalls(modifiedParams, paramsMap_orig, staticParameters, "RTFs");
				//now check if we have only primary keys in the map
				if(hasOnlyPrimaryKeys(savedParams))
				{
					return;
				}
			} catch (ProcessingException e) {
				log.error(new StringBuffer().append("error while saving the RTFs : ").append(e.getMessage()).toString(), e);
				throw e;
			}
			
			//now go through the result and take out all saved parameters
			HashMap tempHashMap = new HashMap(savedParams);
				Iterator iter = tempHashMap.keySet().iterator();
				while (iter.hasNext()) {
					log.debug(savedParams.size() + "");
					String key = (String) iter.next();
					if (modifiedParams.containsKey(key)) {
						modifiedParams.remove(key);
					}
				}
				// The removals above may have taken out the primary key, so it is put back for the
				// next round; if no value key was removed, the same map is submitted again.
				modifiedParams.put(IDKey, currentElement);
		}
	}
}
