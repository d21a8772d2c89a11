/*
 * Turns a named layout of a view into a layout whose objects carry metadata. getLayoutData finds
 * the view through a lazily created LayoutEngine and fetches the layout. getLayoutInfo then
 * rebuilds every area: it matches each layout object against the view's containers and clones it
 * under each matching container's short type name. addMetadataInfo enriches each clone with field
 * types, nullability, defaults, limits, rules and hidden primary keys from the metadata store.
 * Step containers also get sub-objects for their object-typed fields, and a layout field missing
 * from the metadata or typed differently ends the build with an exception.
 */
package com.ibm.rpm.layout.builder;

import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.layout.engine.LayoutEngine;
import com.ibm.rpm.layout.engine.View;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.Rule;
import com.ibm.rpm.rest.objects.AreaInfo;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.timesheet.containers.Step;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

public class LayoutInfoBuilder {
    /**
     * Created on the first getLayoutData call and reused by later calls on this builder.
     */
    private LayoutEngine _layoutEngine = null;
    private OperationContext _context;

    public LayoutInfoBuilder(OperationContext context) {
        _context = context;
    }

    public Layout getLayoutData(String view, String layoutName) {
        if (_layoutEngine == null)
            _layoutEngine = new LayoutEngine(_context);

        View viewLayout = _layoutEngine.getView(view);

        if (viewLayout == null) {
            throw new IllegalArgumentException("(Note: was a warning) View not found: " + view);
        } else {
            Layout layout = viewLayout.getLayout(_context, layoutName);
            return getLayoutInfo(layout, view);
        }
    }

    private Layout getLayoutInfo(Layout layout, String view) {
        AreaInfo[] areas = layout.getAreas();

        // The copy keeps the layout's own settings but has no areas. Each rebuilt area is added to
        // it at the end of its pass.
        Layout newLayout = layout.cloneWithoutAreas();        
        for (int i = 0; i < areas.length; i++) {
            
        	AreaInfo area = areas[i].cloneWithoutRpmObjects();
            RPMObjectInfo[] objectInfos = areas[i].getRpmObjects();            
            // The view's containers are the candidate types, so one layout object can yield an
            // entry for several of them.
            List containers = ViewsUtil.getContainers(view);  

            for (int j = 0; j < objectInfos.length; j++) {
                Container layoutContainer = MetadataUtil.getMetadataStore().getContainerByName(objectInfos[j].getName());
                for (int k = 0; k < containers.size(); k ++) {
                    Container container = (Container)containers.get(k);
                    String type = container.getShortTypeName();
                    // On a match, the layout object is cloned, renamed and retyped to the view
                    // container's short type name. This lets one layout object produce an entry
                    // for each matching view type.
                    if (MetadataUtil.containerInstanceof(container, layoutContainer)) {
                        RPMObjectInfo objectInfo = objectInfos[j].cloneObject();
                        objectInfo.setName(type);
                        objectInfo.setType(type);
                        objectInfo = addMetadataInfo(objectInfo);
                        
                        // If the area has custom fields, they are attached as a
                        // customFieldAssignments child of every matched object.
                        RPMObjectInfo customField = getCustomFieldInfo(area);
                        if (customField != null)
                        	objectInfo.addRpmObject(customField);
                        
                        // If the area already holds an object of this type, for example from an
                        // earlier layout object that matched the same container, the new one is
                        // merged into it. The result is then added back with the replace flag.
                        RPMObjectInfo restRPMObject = area.getRpmObjectInfo(type);
                        if (restRPMObject != null)
                        	restRPMObject.mergeRpmObject(objectInfo);
                        else
                        	restRPMObject = objectInfo;
                        

                        area.addRpmObject(restRPMObject, true);
                    } 
                    // Step containers are handled even when they did not match above. Each field
                    // whose type is an RPM object matching the layout container becomes a
                    // sub-object named after the field.
                    if (container.getType().equals(Step.class.getName())) {
                        List fields = container.getFields();
                        for (int l = 0; l < fields.size(); l ++) {
                            Field field = (Field)fields.get(l);
                            if (MetadataUtil.isRpmObject(field)) {
                                Container fieldContainer = MetadataUtil.getContainer(field);

                                if (MetadataUtil.containerInstanceof(fieldContainer, layoutContainer)) {
                                    RPMObjectInfo subobject = objectInfos[j].cloneObject();
                                    subobject.setName(field.getName());
                                    subobject.setType(field.getShortTypeName());
                                    
                                    // The parent entry for the step type is built from the whole
                                    // original layout by getRpmObject. It is created empty when no
                                    // area holds a matching object.
                                    RPMObjectInfo restRPMObject = getRpmObject(layout, type);
                                    if (restRPMObject == null) {
                                    	restRPMObject = new RPMObjectInfo(type);
                                    	restRPMObject.setType(type);
                                    }
                                    subobject.mergeRpmObject(addMetadataInfo(subobject));
                                    // An existing child of the same name absorbs the new
                                    // sub-object's data before the sub-object is added with the
                                    // replace flag.
                                    RPMObjectInfo tmp = restRPMObject.getRpmObject(subobject.getName());
                                    if (tmp != null) {                                    	
                                    	tmp.mergeRpmObject(subobject);                                    	
                                    }
                                    restRPMObject.addRpmObject(subobject, true);

                                    area.addRpmObject(restRPMObject, true);
                                }
                            }
                        }
                    }
                }
            }

            
            newLayout.addArea(area);
        }
        return newLayout;
    }

    /**
     * Collects every object, in any area of the layout, whose container matches the given type.
     * The first match is cloned and renamed to the type, and later matches only add their fields
     * and sub-objects to that clone. Returns null when nothing matches.
     */
    private RPMObjectInfo getRpmObject (Layout layout, String type) {
    	 RPMObjectInfo objectInfo = null;
    	 Container container = MetadataUtil.getMetadataStore().getContainerByName(type);
    	 AreaInfo[] areas = layout.getAreas();
    	 for (int i = 0; i < areas.length; i ++) {
    		 RPMObjectInfo[] objects = areas[i].getRpmObjects();
    		 for (int j = 0; j < objects.length; j ++) {    			 
    			 Container layoutContainer = MetadataUtil.getMetadataStore().getContainerByName(objects[j].getName());
    			 if (MetadataUtil.containerInstanceof(container, layoutContainer)) {
    				 if (objectInfo == null) {
    					 objectInfo = objects[j].cloneObject();
    					 objectInfo.setName(type);
    					 objectInfo.setType(type);
    				 } else {
    					 // copy fields
    					 FieldInfo[] fields = objects[j].getFields();
    					 for (int k = 0; k < fields.length; k ++)
    						 objectInfo.addField(fields[k]);
    					 // copy sub-objects
    					 RPMObjectInfo[] subobjects = objects[j].getRpmObjects();
    					 for (int k = 0; k < subobjects.length; k ++)
    						 objectInfo.addRpmObject(subobjects[k]);    					 
    				 }
    			 }
    		 }
    	 }
		return objectInfo;
	}

	/**
	 * Enriches the object in place and returns the same instance. Children are processed first,
	 * then its own fields, and then any missing primary keys are added.
	 */
	private RPMObjectInfo addMetadataInfo(RPMObjectInfo objectInfo) {
        RPMObjectInfo[] objects = objectInfo.getRpmObjects();
        for (int i = 0; i < objects.length; i++) {
            RPMObjectInfo tmp = addMetadataInfo(objects[i]);
            objectInfo.replaceRpmObject(objects[i], tmp);
        }

        String type = objectInfo.getType();
        // An object without a type uses its name, and the result is passed through
        // extractTypeFromArray before the container lookup.
        if (StringUtil.isBlank(type))
            type = objectInfo.getName();

        type = MetadataUtil.extractTypeFromArray(type);
        Container container = MetadataUtil.getMetadataStore().getContainerByName(type);
        //add info for all fields
        FieldInfo[] fieldInfos = objectInfo.getFields();
        for (int j = 0; j < fieldInfos.length; j ++) {
            Field field = container.getField(fieldInfos[j].getName());

            // Every layout field must exist in the container and declare the same short type name.
            // Otherwise MissingResourceException or IllegalStateException stops the whole build.
            if (field == null) {
                throw new MissingResourceException("Field in layout has no corresponding in metadata", 
                                                   "Container: " + container.getShortTypeName(), 
                                                   fieldInfos[j].getName());
            }

            if (!field.getShortTypeName().equals(fieldInfos[j].getType())) {
                throw new IllegalStateException("The field '" + fieldInfos[j].getName() +
                                                "' in the object '" + container.getShortTypeName() +
                                                "' is of type '" + fieldInfos[j].getType() +
                                                "' in the layout, but it is of type '" +
                                                field.getShortTypeName() + "' in the metadata");
            }

            FieldInfo fieldInfo = addMetadataInfo(container, fieldInfos[j]);
            if (fieldInfo != null)
                objectInfo.replaceField(fieldInfos[j], fieldInfo);
        }

        //add primary key fields to the simple objects
        List fields = container.getFields();
        for (int i = 0; i < fields.size(); i ++) {
            Field field = (Field)fields.get(i);

            // Primary keys the layout leaves out are added as hidden entries: object-typed keys as
            // child objects, the others as fields. Keys the layout already lists are left as they
            // are.
            if (field.getPrimaryKey() != null && field.getPrimaryKey() == true) {
                if (MetadataUtil.isRpmObject(field)) {
                    RPMObjectInfo object = objectInfo.getRpmObject(field.getName());
                    if (object == null) {
                        object = new RPMObjectInfo(field.getName());
                        object.setType(field.getShortTypeName());
                        object.setPrimaryKey(true);
                        object.setHidden(true);
                        objectInfo.addRpmObject(object);
                    }

                } else {
                    FieldInfo fieldInfo = objectInfo.getField(field.getName());
                    if (fieldInfo == null) {
                        fieldInfo = new FieldInfo(field.getName());
                        fieldInfo.setType(field.getShortTypeName());
                        fieldInfo.setPrimaryKey(true);
                        fieldInfo.setHidden(true);
                        objectInfo.addField(fieldInfo);
                    }
                }
            }
        }

        return objectInfo;
    }

    /**
     * Copies metadata onto the layout field and returns it. It returns null when the container has
     * no such field, and in that case the caller keeps the original.
     */
    private FieldInfo addMetadataInfo(Container container, FieldInfo fieldInfo) {
        Field field = container.getField(fieldInfo.getName());
        if (field == null)
            return null;

        fieldInfo.setType(field.getShortTypeName());

        //readOnlyMode
        String securityReadOnly = fieldInfo.getReadOnly();
        // A read-only setting from the layout wins. Otherwise the metadata mode is copied unless
        // it is never, compared ignoring case.
        if (StringUtil.isBlank(securityReadOnly)) {
            String str = field.getReadOnlyMode();
            if (str != null && !str.equalsIgnoreCase("never"))
                fieldInfo.setReadOnly(str);
        }

        //createCanBeNull
        Boolean bool = field.getCreateCanBeNull();
        // The nullability and primary-key flags are only switched on here, never cleared.
        if (bool != null && bool.booleanValue())
            fieldInfo.setCreateCanBeNull(true);

        //canBeNull
        bool = field.getCanBeNull();
        if (bool != null && bool.booleanValue())
            fieldInfo.setCanBeNull(true);

        //defaultValue
        String str = field.getDefaultValue();
        if (!StringUtil.isBlank(str))
            fieldInfo.setDefaultValue(str);

        //primaryKey
        bool = field.getPrimaryKey();
        if (bool != null && bool.booleanValue())
            fieldInfo.setPrimaryKey(true);

        //maximum
        if (field != null && field.getMax() != null) {
            // Limits are parsed as doubles, so "100" becomes 100.0. Text that is not a number
            // throws NumberFormatException, which is not caught here.
            try {
                Double doubleValue = Double.valueOf(field.getMax());
                fieldInfo.setMaxValue(doubleValue);
            } catch (NullPointerException e) {
                // keep going no harm
            }
        }

        //minimum
        if (field != null && field.getMin() != null) {
            try {
                Double doubleValue = Double.valueOf(field.getMin());
                fieldInfo.setMinValue(doubleValue);
            } catch (NullPointerException e) {
                // keep going no harm
            }
        }
        
        //rules
        Map rules = field.getRules();
        // Every rule of the metadata field is added. The enumeration flag below is copied whether
        // it is true or false.
        for (Iterator iterator = rules.values().iterator(); iterator.hasNext();) {
            Rule rule = (Rule) iterator.next();
            fieldInfo.addRule(rule);
        }
        
        //enumeration
        fieldInfo.setEnumeration(field.isEnumeration());

        return fieldInfo;
    }


    /**
     * Builds a new customFieldAssignments object, typed as CustomFieldAssignment's short class
     * name, that holds all of the area's custom fields. Returns null when the area has none.
     */
    private RPMObjectInfo getCustomFieldInfo(AreaInfo area) {
   		FieldInfo[] customFields = area.getCustomFields();
   		if (customFields == null || customFields.length == 0)
   			return null;
    	RPMObjectInfo objectInfo = new RPMObjectInfo("customFieldAssignments");    	
    	objectInfo.setType(StringUtil.getShortClassName(CustomFieldAssignment.class));
	    for (int i = 0; i < customFields.length; i++) 
	    	objectInfo.addField(customFields[i]);
	    
		return objectInfo;
	}
}
