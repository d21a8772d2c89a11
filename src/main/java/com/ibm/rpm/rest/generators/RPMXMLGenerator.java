/*
 * Converts an OperationContext into an XML DOM tree and then into a UTF-8 string. objectToString
 * calls buildObject, which builds a ResultSet root holding either the errors or the optional
 * layout and the object tree, followed by any warnings. serializeRpmObjectInfo and getFieldElement
 * walk the data objects and their fields recursively. serializeLayoutInfo, getAreasInfo,
 * getLayouObjectElement and getLayoutFieldElement describe the layout metadata. Every element is
 * created from the one lazily built _document, so buildObject should run only once per instance,
 * because a second root appended to the same Document is rejected by DOM.
 */
package com.ibm.rpm.rest.generators;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.model.Rule;
import com.ibm.rpm.rest.objects.AreaInfo;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.objects.RPMOperation;
import com.ibm.rpm.rest.operation.OperationContext;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class RPMXMLGenerator extends AbstractRPMGenerator {

	/**
	 * String "true", used as the text of each granted security operation and as the isArray
	 * attribute value.
	 */
	private static final String TRUE_VALUE = Boolean.TRUE.toString();
	
	/** Document of the XML we wish to return */
	private Document _document = null;
	
	/**
	* Constructor
	* @param context the result of an operation to be serialized in order to be send back to client
	*/
	public RPMXMLGenerator(final OperationContext context) {   
	  // The superclass keeps the context; buildObject reads it back through getContext() to check
	  // the optional layout flag.
	  super(context);
	}
	
	/**
	 * This method creates the document on first use.
	 */
	private Document getDocument() {
		// Created on first use and then reused, because DOM nodes can only be appended to nodes of
		// the Document that created them.
		if (_document == null) {
			DocumentBuilder db = null;
			
			//Step 1: Obtain the factory
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			
			try {
			  //Step 2: Create a new document builder
			  db = dbf.newDocumentBuilder();
			  
			  //Step 3: Create an empty document
			  _document = db.newDocument();
			} catch (ParserConfigurationException ex) {
			  // The checked ParserConfigurationException is rethrown unchecked, so callers of the
			  // builders need not declare it.
			  throw new IllegalStateException(
			    "Exception while retrieving the XML document -- " + ex);
			}
		}
		
		return _document;
	}
	
	private Element serializeRpmObjectInfo(RPMObjectInfo objectInfo) {
		Element element = null;
		
		// A plain object becomes an element named by getName with no attributes. A field object
		// falls back to its type for the tag when the name is blank, so name "" and type "Project"
		// gives <Project type="Project">.
		if(!objectInfo.isRpmField()) {
			element = getDocument().createElement(objectInfo.getName());			
		} else {
			String name = objectInfo.getName();
			String type = objectInfo.getType();
			if (StringUtil.isBlank(name)) {
				name = type;
			}
			element = getDocument().createElement(name);		
			
			if (!StringUtil.isBlank(type)) {
				element.setAttribute("type",type);
			}
			if (!StringUtil.isBlank(objectInfo.getLoadValuesURL())) {
				element.setAttribute("loadValuesURL", objectInfo.getLoadValuesURL());
			}		
		}		

		// Children are appended in a fixed order: fields, then security, then nested objects.
		FieldInfo[] fields = objectInfo.getFields();
		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				element.appendChild(getFieldElement(fields[i]));
			}
		}
		// The security element is filled first and attached only if it gained at least one
		// operation. canView and canEdit apply only to field objects, while operations apply to
		// every object.
		Element securityElement = getDocument().createElement("security");
		if (objectInfo.isRpmField()) {
		  if (objectInfo.canView()) {
		  	Element elem = getDocument().createElement("operation");
		  	elem.setAttribute("name", "canView");
		  	Text text = getDocument().createTextNode(TRUE_VALUE);
		  	elem.appendChild(text);	
		  	securityElement.appendChild(elem);
		  }
		  if (objectInfo.canEdit()) {
		  	Element elem = getDocument().createElement("operation");
		  	elem.setAttribute("name", "canEdit");
		  	Text text = getDocument().createTextNode(TRUE_VALUE);
		  	elem.appendChild(text);	
		  	securityElement.appendChild(elem);
		  }
		}
		
		// Only operations whose canPerform is true are listed; a denied operation is left out
		// rather than written as false.
		RPMOperation[] operations = objectInfo.getOperations();
		for (int i = 0; i < operations.length; i++) {
		  if (operations[i].canPerform()) {
		  	Element elem = getDocument().createElement("operation");
		  	elem.setAttribute("name", operations[i].getName());
		  	Text text = getDocument().createTextNode(TRUE_VALUE);
		  	elem.appendChild(text);	
		  	securityElement.appendChild(elem);
		  }
		}
		if (securityElement.getChildNodes().getLength() > 0) {
			element.appendChild(securityElement);
		}
		
		// Nested objects go through this same method, so each level repeats the fields, security
		// and children layout.
		RPMObjectInfo[] objects = objectInfo.getRpmObjects();
		if (objects != null) {
			for (int i=0; i < objects.length; i++) {
				Element subElement = serializeRpmObjectInfo(objects[i]);
				if (subElement != null) {
					element.appendChild(subElement);
				}
			}
		}

		return element;
	}
	
	protected Object buildObject(final OperationContext restObject) {
	  // A null context is refused before any DOM work starts.
	  if (restObject == null) {
	    throw new IllegalArgumentException("Cannot serialize a null object.");
	  }
	 
		Element root = null;
		
		try {
			root = getDocument().createElement("ResultSet");
			List errors = restObject.getErrors();
			// Errors and data exclude each other. When any error is present, the layout and
			// objects are skipped and only the errors, plus any warnings, are written.
			if (errors != null && errors.size() != 0) {	
				root.setAttribute("errorsCount", String.valueOf(errors.size()));
		    Element errorsArray = getDocument().createElement("errors");
		    for (int i = 0; i < errors.size(); i++) {
		    	// Each entry is cast to NewRestException; any other type throws
		    	// ClassCastException, which the DOMException handler below does not catch.
		    	NewRestException error = (NewRestException) errors.get(i);
		    	Element errorElem = getDocument().createElement("error");
					
					// The "message" text is a placeholder that setNodeValue replaces. The final
					// text is the exception message, or the short class name when the message is
					// blank.
					Text text = getDocument().createTextNode("message");
					String type = StringUtil.getShortClassName(error.getClass().getName());
					String msg = null;
					String locMsg = error.getMessage(); 
					if (StringUtil.isBlank(locMsg)) {
						msg = type;
					} else {
						msg= locMsg;
					}
					text.setNodeValue(msg);
					errorElem.appendChild(text);						
					errorElem.setAttribute("type", type);
					errorElem.setAttribute("errorCode", String.valueOf(error.getErrorId()));
					errorElem.setAttribute("originalErrorCode", String.valueOf(error.getCauseErrorId()));
					errorsArray.appendChild(errorElem);
				}
		    root.appendChild(errorsArray);
			} else {
				// The layout comes first under the root and is written only when the context
				// option asks for it and a layout exists.
				if (getContext().getOptionalLoadLayouts() && restObject.getLayout() != null) {
					Element element = serializeLayoutInfo(restObject);
					root.appendChild(element);
				}
	
				RPMObjectInfo[] rpmObjects = restObject.getObjects();
				
				if (rpmObjects != null && rpmObjects.length > 0) {
					for(int i=0; i <rpmObjects.length; i++) {
						Element element = serializeRpmObjectInfo(rpmObjects[i]);
						root.appendChild(element);
					}
				}
				
				// A total count of -1 means no paging data. Otherwise the paging counts go on a
				// direct root child named RPMObjects, which is created empty if no serialized
				// object carried that name.
				if( restObject.getTotalObjectsCount() != -1 ) {
					Element element = null;
					NodeList list = root.getChildNodes();
					for( int i = 0; i < list.getLength() && element == null; i++ ) {
						// The cast holds because only elements are ever appended to root in this
						// method.
						Element node = (Element)list.item(i);
						if( "RPMObjects".equals(node.getNodeName()) ) {
							element = node;
						}
					}
					if( element == null ) {
						element = getDocument().createElement("RPMObjects");
						root.appendChild(element);
					}
					// The current count is the number of nested objects under the first top-level
					// object. For example, 25 children and a total of 300 give
					// currentObjectsCount="25" totalObjectsCount="300".
					int currentCount = 0;
					if (rpmObjects != null && rpmObjects.length > 0) {
						currentCount = rpmObjects[0].getRpmObjects().length;
					}
					element.setAttribute("currentObjectsCount", String.valueOf(currentCount));
					element.setAttribute("totalObjectsCount", String.valueOf(restObject.getTotalObjectsCount()));
				}
			}
			
	    // Warnings are written after either branch, using the list returned by the inherited
	    // getValidWarnings.
	    List warnings = getValidWarnings(restObject.getWarnings());
	    if (warnings != null && warnings.size() > 0) {
				root.setAttribute("warningsCount", String.valueOf(warnings.size()));
				Element warningsArray = getDocument().createElement("warnings");
				for (int i = 0; i < warnings.size(); i++) {
					NewRestException warning = (NewRestException) warnings.get(i);
					Element elem = getDocument().createElement("message");
					
					// The placeholder is replaced by the warning message itself. Unlike errors,
					// there is no fallback for a blank message and no type attribute.
					Text text = getDocument().createTextNode("message");
					text.setNodeValue(warning.getMessage());
					elem.appendChild(text);	
					elem.setAttribute("errorCode", String.valueOf(warning.getErrorId()));
					elem.setAttribute("originalErrorCode", String.valueOf(warning.getCauseErrorId()));
					warningsArray.appendChild(elem);
				}
				root.appendChild(warningsArray);
			}
			
			// The root is attached only after all its children are built. Using _document directly
			// works because getDocument() already ran when the root was created.
			_document.appendChild(root);
			
		}catch (DOMException ex) {
		  // For example, an object name with spaces makes createElement throw
		  // INVALID_CHARACTER_ERR, which is rethrown unchecked.
		  throw new IllegalStateException("DOM Exception while building the object -- " + ex);
		}
		
		// The result is returned as Object to fit the inherited signature; objectToString casts it
		// back to Document.
		return _document;	
	}
	
	/**
	 * Builds the data view of a field: the name (or type) as the tag, an optional loadValuesURL,
	 * its value or values, then its permissions.
	 */
	private Element getFieldElement(FieldInfo fieldInfo) {
	  String name = fieldInfo.getName();
	  if (StringUtil.isBlank(name)) {
	  	name = fieldInfo.getType();
	  }
	  Element field = getDocument().createElement(name);
	  
	  if (!StringUtil.isBlank(fieldInfo.getLoadValuesURL())) {
	  	field.setAttribute("loadValuesURL", fieldInfo.getLoadValuesURL());
	  } 		  
	  
	  // With no values, value becomes the literal "null", which is not blank, so a scalar field
	  // without values still gets <value>null</value>.
	  String[] values = fieldInfo.getValues();
	  String value = null;
	  if (values != null && values.length > 0) {
	  	value = values[0];
	  } else {
	  	value = "null";
	  }	  			
	  
	  // Array fields ignore the single value chosen above and write one <value> per entry, in
	  // order, under <values>.
	  if (fieldInfo.isArray()) {
	  	Element valuesElement = getDocument().createElement("values");
	  	for (int j = 0; j < values.length; j++) {
	  		Element textElem = getDocument().createElement("value");
	  		
	  		Text text = getDocument().createTextNode("value");
	  		text.setNodeValue(values[j]);
	  		textElem.appendChild(text);	
	  		valuesElement.appendChild(textElem);
	  	}
	  	field.appendChild(valuesElement);
	  } else if (!StringUtil.isBlank(value)){
	  	Element textElement = getDocument().createElement("value");
	  	
	  	Text text = getDocument().createTextNode("value");
	  	text.setNodeValue(value);
	  	textElement.appendChild(text);	
	  	field.appendChild(textElement);
	  }	  
	  
	  if (fieldInfo.isRpmField()) {
			// Security is added only for field objects that grant at least one of view or edit;
			// field-level security never lists custom operations.
			if (fieldInfo.canView() || fieldInfo.canEdit()) {
				Element securityElement = getDocument().createElement("security");
				if (fieldInfo.canView()) {
				  Element elem = getDocument().createElement("operation");
				  elem.setAttribute("name", "canView");
				  Text text = getDocument().createTextNode(TRUE_VALUE);
				  elem.appendChild(text);	
				  securityElement.appendChild(elem);
				}
				if (fieldInfo.canEdit()) {
				  Element elem = getDocument().createElement("operation");
				  elem.setAttribute("name", "canEdit");
				  Text text = getDocument().createTextNode(TRUE_VALUE);
				  elem.appendChild(text);	
				  securityElement.appendChild(elem);
				}
				field.appendChild(securityElement);
			}
	  	
	  }
		return field;
	}
	
	/**
	 * Builds the layout view of a field: its metadata as attributes rather than its values.
	 */
	private Element getLayoutFieldElement(FieldInfo fieldInfo) {
	  String name = fieldInfo.getName();
	  if (StringUtil.isBlank(name)) {
	  	name = fieldInfo.getType();
	  }
	  Element field = getDocument().createElement(name);
	  
	  String attrValue = fieldInfo.getType(); 
	  if (!StringUtil.isBlank(attrValue)) {
	  	field.setAttribute("type", attrValue);
	  }
	  
	  if (fieldInfo.isPrimaryKey()) {
	  	field.setAttribute("isPrimaryKey", String.valueOf(true));
	  }
	  
	  // A hidden field omits the presentation attributes (area, label, ui, position, pending
	  // approval, enumeration, id). It keeps type, key, limits, nullability, sorting, default and
	  // rules.
	  if (fieldInfo.isHidden()) {
	  	field.setAttribute("isHidden", String.valueOf(true));
	  } else {	
		  attrValue = fieldInfo.getArea(); 
		  if (!StringUtil.isBlank(attrValue)) {
		  	field.setAttribute("area", attrValue);
		  } 
		  
		  attrValue = fieldInfo.getLabel(); 
		  if (!StringUtil.isBlank(attrValue)) {
		  	field.setAttribute("label", attrValue);
		  } 
	
		  attrValue = fieldInfo.getUI(); 
		  if (!StringUtil.isBlank(attrValue)) {
		  	field.setAttribute("ui", attrValue);
		  } 
		  
		  int pos = fieldInfo.getPosition();
		  // -1 marks a field with no position, so the attribute is left out.
		  if (pos != -1) {
		  	field.setAttribute("position", String.valueOf(pos));
		  }
		  
	  	if (fieldInfo.isPendingApproval()) {
	  		field.setAttribute("isPendingApproval", String.valueOf(true));
	  	}		  
	
		  if (fieldInfo.isEnumeration()) {
		  	field.setAttribute("isEnumeration", String.valueOf(true));
		  }
		  
		  if (!StringUtil.isBlank(fieldInfo.getCustomFieldId())) {
		  	field.setAttribute("id", fieldInfo.getCustomFieldId());
		  }
	  
	  }
	  
	  // min and max are objects rendered with String.valueOf and written only when non-null.
	  if (fieldInfo.getMaxValue() != null) {
	  	field.setAttribute("max", String.valueOf(fieldInfo.getMaxValue()));
	  }
	  
	  if (fieldInfo.getMinValue() != null) {
	  	field.setAttribute("min", String.valueOf(fieldInfo.getMinValue()));
	  }
	  
	  if (fieldInfo.getReadOnly() != null) {
	  	field.setAttribute("isReadOnly", fieldInfo.getReadOnly());
	  }
	  
	  // These boolean flags are written only when true, so whenever the attribute appears it reads
	  // "true".
	  if (fieldInfo.isCreateCanBeNull()) {
	  	field.setAttribute("createCanBeNull", String.valueOf(fieldInfo.isCreateCanBeNull()));
	  }
	  
	  if (fieldInfo.isCanBeNull()) {
	  	field.setAttribute("canBeNull", String.valueOf(fieldInfo.isCanBeNull()));
	  }
	  
	  if (fieldInfo.isSortable()) {
	  	field.setAttribute("isSortable", Boolean.toString(fieldInfo.isSortable()));
	  }
	  
	  attrValue = fieldInfo.getDefaultValue(); 
	  if (!StringUtil.isBlank(attrValue)) {
	  	field.setAttribute("defaultValue", attrValue);
	  } 		    	  
	  
	  // The rules element is attached only if the array has entries. A rule with a blank
	  // expression omits that attribute, but type and predefined are always set.
	  Rule[] ruleInfos = fieldInfo.getRules();
	  if (ruleInfos != null) {
	  	Element rules = getDocument().createElement("rules");
	  	for(int i=0; i<ruleInfos.length; i++) {
	  		Element rule = getDocument().createElement("rule");
	  		rule.setAttribute("type", ruleInfos[i].getType());
	  		rule.setAttribute("predefined", ruleInfos[i].getPredefined());
	  		if (!StringUtil.isBlank(ruleInfos[i].getExpression())) {
	  			rule.setAttribute("expression", ruleInfos[i].getExpression());				  			
	  		}
	  		rules.appendChild(rule);
	  	}
	  	if (ruleInfos.length > 0) {
	  		field.appendChild(rules);
	  	}
	  }	  
	  if (fieldInfo.isArray()) {
	  	field.setAttribute("isArray", TRUE_VALUE);
	  }
		return field;
	}
	
	 /**
	  * Builds the DOM and then serializes it. prettyPrint is the indenting flag given to
	  * OutputFormat.
	  */
	 public String objectToString(final OperationContext restObject, final boolean prettyPrint) {
	  
	  final Document doc = (Document)buildObject(restObject);
	  
	  // Step 4: Serialize the document, using the requested indentation
	  final OutputFormat format = new OutputFormat(doc,"UTF-8", prettyPrint);	

	  //Step 4.a: Create a writer to serialize the document onto
	  final StringWriter writer = new StringWriter();
	  
	  //Step 4.b: Create a XMLSerializer
	  final XMLSerializer serial = new XMLSerializer(writer,format);
	  
	  try {
			// Obtain a DOMSerializer AFTER the serializer is initialized
			serial.asDOMSerializer();
			
			// Only the document element is serialized, with the UTF-8 format chosen above.
			final Element root = doc.getDocumentElement();
			if (root != null) {
			  serial.serialize(root);
			}
		} catch (IOException ex) {
		  throw new IllegalStateException(
		    "Exception while serializing the document -- " + ex);
		}
	 
		return writer.toString();
	}
	
	/**
	 * Recursive: returns null for a null or empty array, and callers skip a null result. Two areas
	 * where the second holds one child give
	 * <areas><area/><area><areas><area/></areas></area></areas>.
	 */
	private Element getAreasInfo(AreaInfo[] areas, final String view) {
    if (areas == null || areas.length == 0) {
  		return null;
    }
    
    Element area = getDocument().createElement("areas");
    
    for (int i = 0; i < areas.length; i++) {
    	Element subArea = getDocument().createElement("area");
      
    	String attrValue = areas[i].getLabel();
    	if (!StringUtil.isBlank(attrValue)) {    		
    		subArea.setAttribute("label", attrValue);
    	}

    	// position is always written, whatever its value, while label and ui appear only when not
    	// blank.
    	subArea.setAttribute("position", String.valueOf(areas[i].getPosition()));
    	
    	attrValue = areas[i].getUI();
    	if (!StringUtil.isBlank(attrValue)) {    	
    		subArea.setAttribute("ui", attrValue);
    	}
    	
    	// An area backed by rich text carries the RTF id, the append-only flag and the security
    	// group taken from the RTF name. It also carries the view, which is passed down unchanged
    	// to every nesting level.
    	DatafieldRTF rtf = areas[i].getRTF(); 
    	if (rtf != null) {
    		subArea.setAttribute("isRTF", String.valueOf(true));
    		subArea.setAttribute("id", String.valueOf(rtf.getID()));
    		subArea.setAttribute("isAppendOnly", String.valueOf(rtf.getAppendOnly())); 
    		subArea.setAttribute("securityGroup", String.valueOf(rtf.getName())); 
        subArea.setAttribute("object", view); 
    	}
    	
    	Element subSubArea = getAreasInfo(areas[i].getAreas(), view);
    	if (subSubArea != null) {
    		subArea.appendChild(subSubArea);
    	}
    	
      area.appendChild(subArea);
    }
    
    return area;
	}
	
	/**
	 * Produces RPMLayout with an optional ui attribute, the area tree, then a fields section with
	 * one element per layout object.
	 */
	private Element serializeLayoutInfo(final OperationContext restObject) {
		Element layoutElem = getDocument().createElement("RPMLayout");

		Layout layout = restObject.getLayout();
		if (layout.getUI() != null) {
			layoutElem.setAttribute("ui", layout.getUI());
		}

		AreaInfo[] areas = layout.getAreas();
		if (areas != null && areas.length > 0) {			
			Element area = getAreasInfo(areas, layout.getView());
			if (area != null) {
				layoutElem.appendChild(area);
			}
		}

		RPMObjectInfo[] restObjects = restObject.getLayout().getRpmObjects();
		if (restObjects != null) {		
			Element field = getDocument().createElement("fields");
			for (int i = 0; i < restObjects.length; i++) {
				FieldInfo[] fields = restObjects[i].getFields();
				RPMObjectInfo[] objects = restObjects[i].getRpmObjects();
				// Within each layout object, nested objects come before fields, the reverse of the
				// data serialization order.
				Element object = getDocument().createElement(restObjects[i].getName());
				if (objects != null) {
					for (int j = 0; j < objects.length; j++) {
						Element elem = getLayouObjectElement(objects[j]);
						object.appendChild(elem);
					}
				}
				if (fields != null) {
					for (int j = 0; j < fields.length; j++) {
						Element elem = getLayoutFieldElement(fields[j]);
						object.appendChild(elem);
					}
				}
				field.appendChild(object);
			}
			layoutElem.appendChild(field);
		}		
		return layoutElem;
	}
	
	/**
	 * Recursive layout counterpart for objects. The type attribute is always set, and
	 * getRpmObjects and getFields are iterated directly, so both must return non-null arrays here.
	 */
	private Element getLayouObjectElement(RPMObjectInfo objectInfo) {
		Element element = getDocument().createElement(objectInfo.getName());		
		
		element.setAttribute("type", objectInfo.getType()); 
		
	  if (objectInfo.isPrimaryKey()) {
	  	element.setAttribute("isPrimaryKey", String.valueOf(true));
	  }
	  
	  // As with layout fields, a hidden object keeps its type and key attributes but omits ui and
	  // area.
	  if (objectInfo.isHidden()) {
	  	element.setAttribute("isHidden", String.valueOf(true));
	  } else {	
	    String attrValue =  objectInfo.getUI();
		  if (!StringUtil.isBlank(attrValue)) {
		  	element.setAttribute("ui", attrValue);
		  } 

	    attrValue =  objectInfo.getArea();
		  if (!StringUtil.isBlank(attrValue)) {
		  	element.setAttribute("area", attrValue);
		  }
	  }	  
	  
	  RPMObjectInfo[] objects = objectInfo.getRpmObjects();
	  for( int i = 0; i < objects.length; i++ ) {
	  	element.appendChild(getLayouObjectElement(objects[i]));
	  }
	  FieldInfo[] fields = objectInfo.getFields();
	  for( int i = 0; i < fields.length; i++ ) {
	  	element.appendChild(getLayoutFieldElement(fields[i]));
	  }
	  
	  return element;
	}
	
}
