/*
 * Parses a mapping-profile XML string into a DOM document once, in the constructor, and answers
 * later queries from that document by matching the Name attribute of recordtype or scoperecordtype
 * elements. getMappingDetails and getMappingProfileScope both delegate to getMappingDetailsX. That
 * method hands its result back through the fields wbsMapDetails and smMapDetails rather than
 * through its return value, so each lookup overwrites what the previous one left there.
 */
package com.ibm.rpmcq.cq;

import com.ibm.rpmcq.exception.RPMCQException;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This api will hold mapping profile xml contents and methods to get the
 * details
 */
public class MappingProfile {

	private static final Log logger = LogFactory
			.getLog(MappingProfile.class);


	
	private Document doc;
	/**
	 * Result of the latest non-scope lookup; smMapDetails maps each matched Scope attribute to its
	 * details for the latest lookup of either kind.
	 */
	private MappingDetails wbsMapDetails;
	private HashMap smMapDetails;

	public MappingProfile(String mappingProfileXML) throws RPMCQException {
		logger.debug(mappingProfileXML);
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		smMapDetails = new HashMap();
		
		// Keep the parser from resolving external entities and DTDs
		try {
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// If the parser lacks one of these features, the trace is printed and construction
			// goes on with that feature at its default.
			e.printStackTrace();
		}

		try {
			// If this fails, docBuilder stays null and the parse below throws a
			// NullPointerException, which the last catch turns into an RPMCQException.
			docBuilder = docBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		try {
			if(null == mappingProfileXML || mappingProfileXML.length() == 0){
				throw new RPMCQException("MappingProfile Not Found");
			}
			// The StringReader feeds the string straight to the parser, so the document itself is
			// not read from a file or URL.
			doc = docBuilder.parse(new InputSource(new StringReader(
					mappingProfileXML)));
		} catch (SAXException e) {
			logger.debug("Error Parsing MappingProfile XML String(SAXException)\n",e);
			throw new RPMCQException(
					"Error Parsing MappingProfile XML String(SAXException)\n"
							+ e.getMessage());
		} catch (IOException e) {
			logger.debug("Error Parsing MappingProfile XML String(IOException)\n",e);
			throw new RPMCQException(
					"Error Parsing MappingProfile XML String(IOException)\n"
							+ e.getMessage());
		}catch(Exception ex){
			logger
					.debug("Error Parsing MappingProfile XML String(Exception)\n",ex);
			throw new RPMCQException(
					"Error Parsing MappingProfile XML String(Exception)\n"
							+ ex.getMessage());
			
		}
	}

	/**
	 * Returns a new Vector holding the Name attribute of every recordtype element at any depth, in
	 * document order, with duplicates kept; a missing attribute gives an empty string.
	 */
	public Vector getRecordTypes() {
		Vector rectypeVector = new Vector();
		NodeList listOfRecordTypes = doc.getElementsByTagName("recordtype");
		
		for (int s = 0; s < listOfRecordTypes.getLength(); s++) {
			Node recordTypeNode = listOfRecordTypes.item(s);
			Element elmRcordType =(Element) recordTypeNode ;
			rectypeVector.addElement(elmRcordType.getAttribute("Name"));
		}
		return rectypeVector;
	}
	
	/**
	 * Appends to the caller's Vector and returns that same object, so existing entries stay in
	 * front; a null argument throws.
	 */
	public Vector getRecordTypesVector(Vector rectypes) {

		NodeList listOfRecordTypes = doc.getElementsByTagName("recordtype");
		int length = listOfRecordTypes.getLength();
		
		for (int s = 0; s < length; s++) {
			Node recordTypeNode = listOfRecordTypes.item(s);
			Element elmRcordType =(Element) recordTypeNode ;
			rectypes.add(elmRcordType.getAttribute("Name"));
		}
		return rectypes;
	}
	
	public Vector getRecordTypesVectorForScope(Vector rectypes) 
	{
		NodeList listOfRecordTypes = doc
				.getElementsByTagName("scoperecordtype");
		int length = listOfRecordTypes.getLength();

		for (int s = 0; s < length; s++) {
			Node recordTypeNode = listOfRecordTypes.item(s);
			Element elmRcordType =(Element) recordTypeNode ;
			rectypes.add(elmRcordType.getAttribute("Name"));
		}
		return rectypes;
	}
	
	/**
	 * Returns the result of this non-scope lookup, or null if recType is unmatched; a failed lookup
	 * throws.
	 */
	public MappingDetails getMappingDetails(String recType) throws RPMCQException {
		// Reset first because getMappingDetailsX assigns this field only on a match; without the
		// reset, a previous lookup's result would come back for an unknown name.
		wbsMapDetails = null;
		getMappingDetailsX(recType, false);
		return wbsMapDetails;
	}
	
	/**
	 * Returns the field itself, which getMappingDetailsX replaces with a new map on each call. An
	 * unmatched name therefore gives an empty map, and a reference held from an earlier call is
	 * not updated by later ones.
	 */
	public HashMap getMappingProfileScope(String recType) throws RPMCQException {
		getMappingDetailsX(recType, true);
		return smMapDetails;
	}
	
 	/**
 	 * Fills wbsMapDetails or smMapDetails as a side effect and returns an empty string. Any
 	 * failure, such as a missing statemapping, customfields, TaskName or Owner element, or one
 	 * with no text, is thrown as an RPMCQException.
 	 */
 	public String getMappingDetailsX(String recType, boolean isScope) throws RPMCQException {
		String l_OwnerField = "";
		String l_TasknameField = "";
		Vector l_customFields = null;
		HashMap l_StateMapping = null;
		HashMap l_RtfMapping = null;
		HashMap l_SFMapping = null;
		// Done on every call, so a non-scope lookup also leaves the scope map empty.
		smMapDetails = new HashMap();

		try {

			NodeList listOfRecordTypes = null;
			if(isScope){
				listOfRecordTypes = doc
				.getElementsByTagName("scoperecordtype");
			}
			else{
				listOfRecordTypes = doc
				.getElementsByTagName("recordtype");
			}

			// Every element whose Name matches is processed. For non-scope lookups the last match
			// wins; for scope lookups, matches with the same Scope attribute replace one another.
			for (int s = 0; s < listOfRecordTypes.getLength(); s++) {
				Node recordTypeNode = listOfRecordTypes.item(s);
				String rpmType = null;
				Element elmRcordType = (Element) recordTypeNode;

				// Exact, case-sensitive comparison; a null recType throws here and is rethrown as
				// an RPMCQException.
				if (elmRcordType.getAttribute("Name").compareTo(recType) == 0) {

					if (isScope)
					{
						rpmType = new String(elmRcordType.getAttribute("Scope"));
						NodeList sfMappingList = elmRcordType
								.getElementsByTagName("standardfields");
						if (sfMappingList != null) {
							l_SFMapping = new HashMap();
							Element sfMappingItem = (Element) sfMappingList
									.item(0);
							// With no standardfields element, item(0) is null and l_SFMapping
							// stays empty, so the Owner and Name lookups further down yield null.
							if (sfMappingItem != null
									&& sfMappingItem.getNodeType() == Node.ELEMENT_NODE) {
								// Maps each RPMField's Name attribute to its first child's text,
								// e.g. <RPMField Name="Owner">X</RPMField> puts Owner -> X; an
								// RPMField with no child node throws.
								NodeList sfnameList = sfMappingItem.getElementsByTagName("RPMField");
								int length = sfnameList.getLength();
								for (int j = 0; j < length; j++) {
									Element sf = (Element) sfnameList.item(j);
									NodeList txtsfnamelst = sf.getChildNodes();
									String nodeVal =  txtsfnamelst.item(0).getNodeValue();
									String attr = sf.getAttribute("Name");
									l_SFMapping.put(attr, nodeVal);
								}
								sfnameList = sfMappingItem
								.getElementsByTagName("CqWebURL");
								// CqWebURL is required once standardfields exists: with none,
								// item(0) is null and the next line throws. Its text is stored
								// under the key CqWebURL.
								Element sf = (Element) sfnameList.item(0);
								NodeList txtsfnamelst = sf.getChildNodes();
								String  strURL =  txtsfnamelst.item(0).getNodeValue();
								l_SFMapping.put("CqWebURL",strURL);
							}
						}
					} else {
						NodeList stateMappingList = elmRcordType
								.getElementsByTagName("statemapping");

						Element stateMappingItem = (Element) stateMappingList
								.item(0);

						if (stateMappingItem.getNodeType() == Node.ELEMENT_NODE) {
							l_StateMapping = new HashMap();
							NodeList statenameList = stateMappingItem
									.getElementsByTagName("state");
							int length = statenameList.getLength();

							for (int j = 0; j < length; j++) {
								Element state = (Element) statenameList.item(j);
								NodeList txtstatenamelst = state
										.getChildNodes();
								// Maps each state's Name attribute to its first child's text; a
								// later state with the same Name replaces an earlier one, and a
								// state with no content throws.
								l_StateMapping.put(state.getAttribute("Name"),
										txtstatenamelst.item(0).getNodeValue());
							}
						}
					}

					NodeList customfieldList = elmRcordType
							.getElementsByTagName("customfields");
					Element customfieldsItem = (Element) customfieldList.item(0);
					if (customfieldsItem.getNodeType() == Node.ELEMENT_NODE) {

						l_customFields = new Vector();

						NodeList fldnameList = customfieldsItem
								.getElementsByTagName("field");
						int length = fldnameList.getLength();

						for (int j = 0; j < length; j++) {

							Element fld = (Element) fldnameList.item(j);
							NodeList txtfldnamelst = fld.getChildNodes();
							  // A field element with no child nodes, such as <field/>, is skipped,
							  // so the Vector can be shorter than the count of field elements.
							  if (txtfldnamelst.getLength() > 0)
							  {
								  l_customFields.addElement(txtfldnamelst.item(0).getNodeValue());
							  }

							
						}

					}
					
					if (!isScope) {
						// Only the first TaskName and Owner elements at any depth are read, each
						// by its first child's text.
						NodeList taskNameList = elmRcordType.getElementsByTagName("TaskName");
						Element taskNameElement = (Element) taskNameList.item(0);
						
						NodeList textTNList = taskNameElement.getChildNodes();
						l_TasknameField = textTNList.item(0).getNodeValue();
						
						NodeList ownerfldList = elmRcordType.getElementsByTagName("Owner"); 	
						Element ownerFldElement = (Element) ownerfldList.item(0);   
						
						
						NodeList textOFList = ownerFldElement.getChildNodes();
						l_OwnerField = textOFList.item(0).getNodeValue();
					} else {						
						// Scope lookups take the owner and task-name fields from the
						// standard-field map's Owner and Name entries, which are null when absent.
						l_OwnerField = (String) l_SFMapping.get("Owner");
						
						l_TasknameField = (String) l_SFMapping.get("Name");
					}

					NodeList rtf = elmRcordType
							.getElementsByTagName("rtfmapping");
					if (rtf != null) {
						l_RtfMapping = new HashMap();

						Element rtfItem = (Element) rtf.item(0);
						if (rtfItem != null
								&& rtfItem.getNodeType() == Node.ELEMENT_NODE) {
							NodeList rtfItemList = rtfItem
									.getElementsByTagName("RTFTaskFieldIndex");
							int length = rtfItemList.getLength();

							for (int j = 0; j < length; j++) {
								Element rtfelt = (Element) rtfItemList
										.item(j);
								NodeList txtRtflst = rtfelt.getChildNodes();
								// Reversed from the state map: the key is the element text and the
								// value is its Name attribute, e.g. <RTFTaskFieldIndex
								// Name="Desc">3</RTFTaskFieldIndex> puts 3 -> Desc. Without any
								// rtfmapping element the map stays empty.
								if (txtRtflst.getLength() > 0)
									l_RtfMapping.put(txtRtflst.item(0)
											.getNodeValue(), rtfelt
											.getAttribute("Name"));

							}

						}

					}
					
					if (!isScope) {
						// The five-argument constructor leaves the standard-field map null for
						// non-scope results.
						wbsMapDetails = new MappingDetails(l_OwnerField,
								l_TasknameField, l_customFields, l_StateMapping,
								l_RtfMapping);
					} else {
						MappingDetails mapDtls = new MappingDetails(l_OwnerField,
								l_TasknameField, l_customFields, l_StateMapping,
								l_RtfMapping, l_SFMapping);
						smMapDetails.put(rpmType, mapDtls);
					}
				}
			}
		} // end try
		catch (Throwable t) {
			// Catching Throwable wraps every failure, including null pointers from absent
			// elements, into one RPMCQException that keeps only the message. That message may
			// print as null for a NullPointerException.
			throw new RPMCQException("Error Reading MappingProfile Details of " + recType + "\n"
					+ t.getMessage());
		}
		
		return "";
	}
}
