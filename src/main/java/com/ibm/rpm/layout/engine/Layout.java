/*
 * Lazily parses a layout XML resource into AreaInfo objects, keyed by lowercased label, the first
 * time areas or the UI are requested. Each top-level element becomes an area; getAreaInfo recurses
 * into nested "container" elements, reads "RpmObjects" children through getObject, which recurses
 * for object-typed fields, and reads "CustomFields" children whose definitions are loaded from the
 * data store by id. Areas with an rtfId also fetch RTF data through an xpath built from the view
 * name. buildRpmObjectsMap later merges objects of the same name across all areas into a second
 * lazily built map. The areas map and the UI field are the state whose emptiness decides when
 * process runs.
 */
package com.ibm.rpm.layout.engine;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.i18n.LabelExtractor;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.rest.objects.AbstractFieldInfo;
import com.ibm.rpm.rest.objects.AreaInfo;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.util.RPMDataUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xerces.dom.DeferredTextImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The <code>layout</code> handles to load and parse layout configuration.  
 */
public class Layout {
	private static Log log = LogFactory.getLog(Layout.class);
	private OperationContext _context = null;
	private String _name = null;
	private String labelId = null;
	private String _view = null;
	private String _fileName = null;
	private boolean _default = false;
	private String _ui = null;
	/**
	 * Keys are lowercased labels, and a null label is stored under a null key; an empty map is
	 * what makes getAreas, hasArea and getArea call process.
	 */
	private Map _areas = Collections.synchronizedMap(new HashMap());
	/**
	 * Stays null until getRpmObject or getRpmObjects first builds it from the areas.
	 */
	private Map _rpmObjects = null;
	
	/**
	 * Only stores the values; the layout file is not read until areas or the UI are first
	 * requested.
	 */
	public Layout(OperationContext context, String viewName, 
			String name, String labelId, String fileName, boolean isDefault) {
		_context = context;
		_view = viewName;
		_name = name;
		this.labelId = labelId;
		_fileName = fileName;
		_default = isDefault;
	}

	public String getFileName() {
		return _fileName;
	}
	
	public String getName() {
		return _name;
	}

	public String getLabelId(){
		return labelId;
	}
	
	public String getView() {
		return _view;
	}
	
	public boolean isDefault() {
		return _default;
	}
	
	/**
	 * Lowercasing the key makes area lookups case-insensitive; a later area with the same label,
	 * ignoring case, replaces the earlier one.
	 */
	public void addArea(AreaInfo area) {
		String label = area.getLabel();
		_areas.put(label == null ? null : label.toLowerCase(), area);
	}
	
	/**
	 * If the file yields no areas, the map stays empty and every call parses the file again.
	 */
	public AreaInfo[] getAreas() {
		if (_areas.size() == 0) process();
		AreaInfo[] areas = new AreaInfo[_areas.size()];
		_areas.values().toArray(areas);
		return areas;
	}
	
	public boolean hasArea(String label) {
		if (_areas.size() == 0) process();
		return _areas.containsKey(label.toLowerCase());
	}
	
	/**
	 * hasArea lowercases the label again and may trigger process itself; null is returned for an
	 * unknown label.
	 */
	public AreaInfo getArea(String label) {
		if (_areas.size() == 0) process();
		if (hasArea(label.toLowerCase()))
			return (AreaInfo) _areas.get(label.toLowerCase());
		return null;
	}
	
	/**
	 * Halves a DOM child index for error details; when elements are separated by whitespace text
	 * nodes they sit at indexes 1, 3, 5, which map to "0", "1", "2".
	 */
	private String getContainerIndex(int index) {
		return String.valueOf(index/2);
	}

	/**
	 * Process the layout configuration file
	 * @throws IllegalArgumentException if the layout file can't be loaded 
	 * or parsed
	 */
	private void process() {
		long loadStartTime = System.currentTimeMillis();
		InputStream inputStream = null;
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			
			// The file name is resolved as a class-path resource of the context class loader; the
			// IllegalArgumentException thrown for a missing resource is not one of the caught
			// types, so it propagates, while the finally block still runs.
			inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(_fileName);
			if (inputStream == null)
				throw new IllegalArgumentException("Cannot load file: " + _fileName);
			Document doc = docBuilder.parse(inputStream);
			
			Element root = doc.getDocumentElement();
			NamedNodeMap atts = root.getAttributes();
			Node uiNode = atts.getNamedItem("ui");
			String ui = null;
			if (uiNode != null) ui = uiNode.getNodeValue();
			// A root without a ui attribute leaves the UI null, so each later getUI call runs
			// process again.
			setUI(ui);
			NodeList areas = root.getChildNodes();
			// Only element children become areas; the raw child index i is passed along solely for
			// error messages.
			for (int i = 0; i < areas.getLength(); i++) {
				Node area = areas.item(i);
				if (area.getNodeType() == Node.ELEMENT_NODE) {
					addArea(getAreaInfo(area, i));
				}
			}
		}catch(ParserConfigurationException ex){
			throw new IllegalArgumentException("Cannot load file: " + _fileName);
		}catch(SAXException ex){
			throw new IllegalArgumentException("Cannot parse file: " + _fileName);
		}catch(IOException ex){
			throw new IllegalArgumentException("Cannot parse file: " + _fileName);
		}
		finally {
			// The stream is closed on every path, and a failure while closing is ignored so it
			// cannot hide the real outcome.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		
		long loadEndTime = System.currentTimeMillis();
		log.debug(LoggingUtil.getDebugMessage("Parsed " + _fileName + " in " + (loadEndTime - loadStartTime) + " ms"));
	}
	
	/**
	 * Returns null for nodes without attributes, such as text nodes, or without a type attribute.
	 */
	private String getType(Node node) {
		String type = null;
		NamedNodeMap atts = node.getAttributes();
		if (atts != null && atts.getLength() > 0) {
			Node typeNode = atts.getNamedItem("type");
			if (typeNode != null) type = typeNode.getNodeValue();
		}
		return type;
	}
	
	/**
	 * An area needs a ui attribute, otherwise MissingResourceException names "ui"; the label comes
	 * from labelId, and without labelId the area is only accepted when rtfId is present or ui is
	 * non-blank, leaving the label null.
	 */
	private AreaInfo getAreaInfo(Node area, int index) {
		NamedNodeMap atts = area.getAttributes();
		Node labelIdNode = atts.getNamedItem("labelId");
		Node uiNode = atts.getNamedItem("ui");
		Node rtfIdNode = atts.getNamedItem("rtfId");

		String ui = null;
		if (uiNode != null) {
			ui = uiNode.getNodeValue();
			String label = null;
			String labelId = null;
			if (labelIdNode != null) {
				labelId = labelIdNode.getNodeValue();
				label = LabelExtractor.get(labelId, _context.getLocale());
			} else if (rtfIdNode != null || !StringUtil.isBlank(ui)){	
			} else {
				throw new MissingResourceException("Missing attribute in layout file: " + _fileName, "Container index: " + getContainerIndex(index), "label");
			}
		
			// Position is -1 when the element has no position attribute.
			AreaInfo areaInfo = new AreaInfo(label, labelId, getPosition(area), ui);
			// A non-blank rtfId loads the RTF record and then resets the label from labelId, which
			// gives a null label lookup key when no labelId was given.
			if(rtfIdNode != null){
				String rtfId = rtfIdNode.getNodeValue();
				if(!StringUtil.isBlank(rtfId)){
					areaInfo.setRTF(loadRTF(rtfId));
					areaInfo.setLabel(LabelExtractor.get(labelId, _context.getLocale()));
				}
			}
			NodeList children = area.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node rpmobjects = children.item(i);
				// Xerces deferred text nodes, such as whitespace between elements, are skipped;
				// other nodes are dispatched by element name.
				if (rpmobjects instanceof DeferredTextImpl == false) {
					if (rpmobjects.getNodeName().equals("RpmObjects")) {
						NodeList objects = rpmobjects.getChildNodes();
						for (int j = 0; j < objects.getLength(); j++) {
							Node object = objects.item(j);
							if (object instanceof DeferredTextImpl == false) {
								RPMObjectInfo objectInfo = getObject(object, areaInfo);
								if(object != null)
									areaInfo.addRpmObject(objectInfo, true);
							}
						}
					} else if (rpmobjects.getNodeName().equals("container")) { // sub container
						// Nested containers reuse the parent's index, so error details for a
						// sub-container point to its top-level area.
						AreaInfo subArea = getAreaInfo(rpmobjects, index);
						areaInfo.addArea(subArea);
					}else if(rpmobjects.getNodeName().equals("CustomFields")){
						NodeList objects = rpmobjects.getChildNodes();
						if(objects.getLength() > 0){
							for (int j = 0; j < objects.getLength(); j++) {
								Node object = objects.item(j);
								if (object instanceof DeferredTextImpl == false) {
									// Custom field ids with no stored definition yield null and
									// are left out of the area.
									FieldInfo customField= getCustomFieldInfo(object, areaInfo);
									if(customField != null) areaInfo.addCustomField(customField);
								}
							}
						}
					}
				}
			}
			return areaInfo;
		} else {
			throw new MissingResourceException("Missing attribute in layout file: " + _fileName, "Container index: " + getContainerIndex(index), "ui");
		}
	}
	
	/**
	 * Create a <code>FieldInfo</code> instance from the XML node
	 * @return the field info, or null if no custom field has the node's id
	 */
	private FieldInfo getCustomFieldInfo(Node customFieldNode, AreaInfo area){
		// The id attribute is required and non-blank, and the field is named "CustomField_"
		// followed by that id.
		String id = getId(customFieldNode);
		CustomField customField = loadCustomField(id);
		if(customField == null){
			return null;
		}
		FieldInfo customFieldInfo = new FieldInfo("CustomField_" + id);
		customFieldInfo.setCustomFieldId(id);
		customFieldInfo.setCustomField(customField);
		customFieldInfo.setPosition(getPosition(customFieldNode));
		String labelId = customField.getName();
		// When the returned text still starts with the lookup prefix it is taken as untranslated,
		// so a field named "Budget" without a label entry shows "Budget".
		String label = LabelExtractor.get("layout_customField_" + labelId, _context.getLocale());
		if(label.startsWith("layout_customField_")){
			label = labelId;			
		}
		customFieldInfo.setLabel(label);		
		customFieldInfo.setArea(area.getLabel());		
		customFieldInfo.setUI(getCustomFieldUI(customField));
		customFieldInfo.setType(StringUtil.getShortClassName(CustomField.class));
		return customFieldInfo;
	}

	/**
	 * Get the UI type to display the custom field in the client application
	 * @return an UI name associated with the custom field's input type
	 */
	private String getCustomFieldUI(CustomField customField){
		// Text, Numeric and Currency share the "Text" widget; any input type outside the five
		// listed raises IllegalArgumentException.
		FieldInputType inputType = customField.getInputType();
		if(inputType == FieldInputType.Text 
				|| inputType == FieldInputType.Numeric
				|| inputType == FieldInputType.Currency){
			return "Text";
		}
		else if(inputType == FieldInputType.Checkbox){
			return "CheckBox";
		}
		else if(inputType == FieldInputType.Date){
			return "Calendar";
		}
		else if(inputType == FieldInputType.Datafield){
			return "ComboBox";
		}
		else
			throw new IllegalArgumentException(inputType.getValue() 
					+ " is not a supported custom field input type.");
	}
	
	/**
	 * Load a custom field from database
	 * @param id identifier of the custom field
	 * @return <code>CustomField</code> or null if the loading had no result
	 * @throws IllegalStateException
	 * <code>IllegalStateException</code> if loading operation failed or the number 
	 * of matching custom fields in database isn't one
	 */
	private CustomField loadCustomField(String id){		
		// The id is placed verbatim inside the xpath predicate, so quotes in it change the query.
		String xpath = "/CustomField[@id='" + id + "']";
		ArrayResult result = RPMDataUtil.loadFromXpath(_context.getSessionId(), xpath, null);
		if(!result.isSuccessful()){
			throw new IllegalStateException("Data extraction failed: " +
					result.getErrors()[0]);
		}
		// A null list means no result and returns null; a non-null list must hold exactly one
		// object, so an empty array throws "There are 0 ..." just as two or more do.
		RPMObject[] objects = result.getRpmObjectList();
		if(objects != null){
			if(objects.length == 1){
				return (CustomField) objects[0];
			}
			else
				throw new IllegalStateException("There are " + String.valueOf(result.getRpmObjectList().length) + " "
						+ StringUtil.getShortClassName(CustomField.class) + " instances with the ID " + id);
		}
		else
			return null;
	}
	
	/**
	 * A missing position attribute gives -1; a non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private int getPosition(Node node) {
		NamedNodeMap atts = node.getAttributes();
		Node positionNode = atts.getNamedItem("position");
		if (node == null) {
			throw new MissingResourceException("Missing attribute in layout file: " + _fileName, "Element: " + node.getNodeName(), "position");
		}	
		int position = -1;
		if (positionNode != null) position = Integer.parseInt(positionNode.getNodeValue());
		return position;
	}
	
	/**
	 * Both an absent and a blank id raise the same MissingResourceException naming "id".
	 */
	private String getId(Node node) {
		NamedNodeMap atts = node.getAttributes();
		Node idNode = atts.getNamedItem("id");
		if (idNode == null) {
			throw new MissingResourceException("Missing attribute in layout file: " + _fileName, "Element: " + node.getNodeName(), "id");
		}	
		String id = idNode.getNodeValue();
		if (StringUtil.isBlank(id)) {
			throw new MissingResourceException("Missing attribute in layout file: " + _fileName, "Element: " + node.getNodeName(), "id");
		}
		return id;
	}
	
	/*
	 * Find the parent container/pane node with expected attribute
	 */
	private Node getParentContainer(Node node, boolean hasId, boolean hasUI) {
		Node container = null;
		while (node != null && container == null) {
			node = node.getParentNode();
			if (node != null) {
				NamedNodeMap atts = node.getAttributes();
				if (atts != null) {
					Node idNode = atts.getNamedItem("id");
					Node uiNode = atts.getNamedItem("ui");
					boolean found = true;
					if(hasId) {
						found &= (idNode != null);
					}else {
						found &= (idNode == null);
					}
					if(hasUI) {
						found &= (uiNode != null);
					}else {
						found &= (uiNode == null);
					}
					if (found) container = node;
				}
			}
		}
		return container;
	}
	
	/**
	 * Builds an object named after the element; each non-text child must carry a type attribute,
	 * and a type naming a metadata container is parsed recursively as a nested object instead of a
	 * field.
	 */
	private RPMObjectInfo getObject(Node object, AreaInfo areaInfo) {
		String objectType = object.getNodeName();
		String areaLabel = areaInfo.getLabel();
		RPMObjectInfo objectInfo = new RPMObjectInfo(objectType);
		objectInfo.setType(objectType);
		NodeList children = object.getChildNodes();
		for (int j = 0; j < children.getLength(); j++) {
			Node field = children.item(j);
			if (field instanceof DeferredTextImpl == false) {
				String type = getType(field);
				if (StringUtil.isBlank(type))
					throw new MissingResourceException("Missing attribute in layout file: " + _fileName, "Element: " + field.getNodeName(), "type");
				Container container = MetadataUtil.getMetadataStore().getContainerByName(type);
				if (container != null) {
					RPMObjectInfo fieldObject = getObject(field, areaInfo);
					fieldObject.setType(type);
					objectInfo.addRpmObject(fieldObject);
				} else {
					NamedNodeMap atts = field.getAttributes();
					Node labelIdNode = atts.getNamedItem("labelId");
					Node uiNode = atts.getNamedItem("ui");
					Node colunmNameNode = atts.getNamedItem("columnName");
					Node sortableNode = atts.getNamedItem("sortable");
					Node readOnlyNode = atts.getNamedItem("readOnly");
					String columnName = null;
					AbstractFieldInfo fieldInfo = null;
					// Types that MetadataUtil reports as RPM objects are also parsed recursively,
					// but then get the field attributes below; column name, sortable and readOnly
					// apply only to plain FieldInfo values.
					if(MetadataUtil.isRpmObject(type)){
						fieldInfo = getObject(field, areaInfo);
					}
					else{
						fieldInfo = new FieldInfo(field.getNodeName());
					}						
					fieldInfo.setType(type);
					if (colunmNameNode != null) {
						columnName = colunmNameNode.getNodeValue();
						if(fieldInfo instanceof FieldInfo)
							((FieldInfo)fieldInfo).setColumnName(columnName);
					}
					if(sortableNode != null){
						// Boolean.valueOf treats anything other than "true", ignoring case, as
						// false.
						boolean isSortable = Boolean.valueOf(sortableNode.getNodeValue()).booleanValue();
						if(fieldInfo instanceof FieldInfo){
							((FieldInfo)fieldInfo).setSortable(isSortable);
						}
					}
					if (readOnlyNode != null) {
						String readOnly = readOnlyNode.getNodeValue();
						if(fieldInfo instanceof FieldInfo){
							((FieldInfo) fieldInfo).setReadOnly(readOnly);
						}
					}
					String labelName = null;
					String labelId = null;
					if (labelIdNode != null) {
						labelId = labelIdNode.getNodeValue();
						labelName = LabelExtractor.get(labelId, _context.getLocale());
					}
					fieldInfo.setLabel(labelName);
					
					if (uiNode != null) {
						fieldInfo.setUI(uiNode.getNodeValue());
					} else {
						// Without its own ui, a field takes the ui of the nearest ancestor that
						// has ui but no id, then looks above that for an ancestor with both id and
						// ui whose labelId overrides the area label.
						Node parentNode = getParentContainer(field, false, true);
						if (parentNode != null) {
							atts = parentNode.getAttributes();
							uiNode = atts.getNamedItem("ui");
							if (uiNode != null) fieldInfo.setUI(uiNode.getNodeValue());
							parentNode = getParentContainer(parentNode, true, true);
							if(parentNode != null){
								atts = parentNode.getAttributes();
								String labelId2 = null;
								String areaLabel2 = null;
								Node labelIdNode2 = atts.getNamedItem("labelId");
								if (labelIdNode2 != null) {
									labelId2 = labelIdNode2.getNodeValue();
									areaLabel2 = LabelExtractor.get(labelId2, _context.getLocale());
								}
								// areaLabel is declared outside the loop, so an override made here
								// also applies to later fields of this object that find no
								// override of their own.
								if(areaLabel2 != null)	areaLabel = areaLabel2;
							}
						}
					}
					fieldInfo.setArea(areaLabel);
					if(MetadataUtil.isRpmObject(type)){
						objectInfo.addRpmObject((RPMObjectInfo) fieldInfo);
					}
					else{
						// Plain fields must have labelId, checked only after the field is built;
						// nested RPM objects do not need it.
						if (labelIdNode == null) {
							throw new MissingResourceException("Missing attribute in layout file: " + _fileName, "Element: " + field.getNodeName(), "labelId");
						}
						
						((FieldInfo)fieldInfo).setPosition(getPosition(field));
						objectInfo.addField((FieldInfo)fieldInfo);						
					}
				}
			}
		}
		return objectInfo;
	}
	
	/**
	 * Reading the UI triggers a parse while it is null, which also fills the areas.
	 */
	public String getUI() {
		if (_ui == null) process();
		return _ui;
	}
	
	public void setUI(String ui) {
		_ui = ui;
	}
	
	/**
	 * Objects are keyed by name and gathered from every area on first use; an unknown type returns
	 * null.
	 */
	public RPMObjectInfo getRpmObject(String objectType) {
		if (_rpmObjects == null) buildRpmObjectsMap();
		return (RPMObjectInfo) _rpmObjects.get(objectType);
	}
	
	public RPMObjectInfo[] getRpmObjects() {
		if (_rpmObjects == null) buildRpmObjectsMap();
		RPMObjectInfo[] objects = new RPMObjectInfo[_rpmObjects.size()];
		_rpmObjects.values().toArray(objects);
		return objects;
	}
	
	/**
	 * When a name appears in more than one area, the first object seen keeps it: fields of the
	 * later one are added to it, and nested objects are merged by name through mergeRpmObject or
	 * added when absent.
	 */
	private void buildRpmObjectsMap() {
		_rpmObjects = Collections.synchronizedMap(new HashMap());
		AreaInfo[] areas = getAreas();
		for (int i = 0; i < areas.length; i++) {
			RPMObjectInfo[] objectInfos = areas[i].getRpmObjects();
			for (int j = 0; j < objectInfos.length; j++) {
				if (_rpmObjects.containsKey(objectInfos[j].getName())) {
					RPMObjectInfo object = (RPMObjectInfo) _rpmObjects.get(objectInfos[j].getName());
					// The entry is removed and put back under object.getName() after merging.
					_rpmObjects.remove(objectInfos[j].getName());
					// add missing fields
					FieldInfo[] fieldInfos = objectInfos[j].getFields();
					for (int k = 0; k < fieldInfos.length; k++) {
						object.addField(fieldInfos[k]);
					}
					// add missing RPM objects
					RPMObjectInfo[] objects = objectInfos[j].getRpmObjects();
					for (int k = 0; k < objects.length; k++) {
						RPMObjectInfo tmp = object.getRpmObject(objects[k].getName());
						if (tmp != null) tmp.mergeRpmObject(objects[k]);
						else tmp = objects[k];
						object.addRpmObject(tmp, true);
					}
					_rpmObjects.put(object.getName(), object);
				} else {
					_rpmObjects.put(objectInfos[j].getName(), objectInfos[j]);
				}
			}
		}
	}
	
	/**
	 * The copy has no areas and no object map, so its first area or object request parses the file
	 * again.
	 */
	public Layout cloneWithoutAreas() {
		Layout layout = new Layout(_context, _view, _name, labelId, _fileName, _default);
		
		// Copies the UI only when it was already read, so an unparsed copy stays unparsed.
		if (_ui != null) layout._ui = new String(_ui);
		
		return layout;
	}
	
	/**
	 * Areas and, when already built, merged objects are copied through their own cloneObject
	 * methods; a source that was never parsed yields a copy that parses on demand.
	 */
	public Layout cloneObject() {
		Layout layout = cloneWithoutAreas();
		layout._areas = Collections.synchronizedMap(new HashMap());
		Iterator iterator = _areas.values().iterator();
		while (iterator.hasNext()) {
			AreaInfo tmp = ((AreaInfo) iterator.next()).cloneObject();
			layout.addArea(tmp);
		}
		if (_rpmObjects != null) {
			layout._rpmObjects = Collections.synchronizedMap(new HashMap());
			iterator = _rpmObjects.values().iterator();
			while (iterator.hasNext()) {
				RPMObjectInfo tmp = ((RPMObjectInfo) iterator.next()).cloneObject();
				layout._rpmObjects.put(tmp.getName(), tmp);
			}
		}
		
		return layout;
	}
	
	/**
	 * The ViewsUtil checks run in order and the first match renames the view; an unmatched view
	 * name is used unchanged.
	 */
	private DatafieldRTF loadRTF(String rtfId){
		{
			String view = _view;
			if(ViewsUtil.isScopeTaskView(view)){
				view = "Task";
			}
			else if(ViewsUtil.isScopeDeliverableView(view)){
				view = "Deliverable";
			}
			else if(ViewsUtil.isScopeSummaryTaskView(view)){
				view = "SummaryTask";
			}			
			else if(ViewsUtil.isScopeMilestoneView(view)){
				view = "Milestone";
			}
			else if(ViewsUtil.isActionTaskView(view)){
				view = "Action";
			}
			else if(ViewsUtil.isChangeRequestTaskView(view)){
				view = "ChangeRequest";
			}
			else if(ViewsUtil.isDefectTaskView(view)){
				view = "Defect";
			}
			else if(ViewsUtil.isIssueTaskView(view)){
				view = "Issue";
			}
			else if(ViewsUtil.isRequiremntTaskView(view) 
					|| ViewsUtil.isReqProRequirementView(view)){
				view = "Requirement";
			}
			else if(ViewsUtil.isRiskTaskView(view)){
				view = "Risk";
			}
			else if(ViewsUtil.isServiceRequestTaskView(view)){
				view = "ServiceRequest";
			}
			// Builds "/<view>RTF[@id='<rtfId>']", for example view mapped to "Task" and rtfId "7"
			// give "/TaskRTF[@id='7']".
			StringBuffer xpath = new StringBuffer("/");
			xpath.append(view);
			xpath.append("RTF[@id='");
			xpath.append(rtfId);
			xpath.append("']");
			ArrayResult result = RPMDataUtil.loadFromXpath(_context.getSessionId(), xpath.toString(), null);
			if (!result.isSuccessful()) {
				throw new IllegalStateException("Cannot load RTF information -- " +
						result.getErrors()[0]);
			}
			// Unlike loadCustomField, any result count other than exactly one returns null here
			// instead of throwing.
			RPMObject[] objects = result.getRpmObjectList();
			if(objects != null){
				if(objects.length == 1){
					return (DatafieldRTF) objects[0];
				}
			}
			return null;
		}
	}
}
