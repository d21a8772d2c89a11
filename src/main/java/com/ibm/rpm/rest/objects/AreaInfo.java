package com.ibm.rpm.rest.objects;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Used to keep area/tab information.
 */
public class AreaInfo {
    private String _label = null;

    private String _labelId = null;

    private int _pos = -1;

    private DatafieldRTF _rtf = null;

    private String _ui = null;

    private boolean _mandatory = false;

    /**
     * Keys are object names lowercased, so names that differ only in case share one entry.
     */
    private Map _rpmObjects = null;

    private List _areas = null;

    private List _customFields = null; 
    
    private String _columnName = null;

    /**
     * @param label
     * @param labelId
     * @param position
     * @param ui
     */
    public AreaInfo(String label, String labelId, int position, String ui) {
        _label = label;
        _labelId = labelId;
        _pos = position;
        _ui = ui;

        // Each collection is wrapped so single calls lock it, but iterating over a view still runs
        // outside that lock.
        _rpmObjects = Collections.synchronizedMap(new HashMap());
        _areas = Collections.synchronizedList(new ArrayList());
        _customFields = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Get area position.
     * 
     * @return Returns the position.
     */
    public int getPosition() {
        return _pos;
    }

    /**
     * @return area/tab label.
     */
    public String getLabel() {
        return _label;
    }

    /**
     * @param label
     */
    public void setLabel(String label) {
        _label = label;
    }

    /**
     * @return area/tab labelId.
     */
    public String getLabelId() {
        return _labelId;
    }

    /**
     * @param labelId
     */
    public void setLabelId(String labelId) {
        _labelId = labelId;
    }

    /**
     * @return area/tab RTF
     */
    public DatafieldRTF getRTF() {
        return _rtf;
    }

    /**
     * @param rtf
     */
    public void setRTF(DatafieldRTF rtf) {
        _rtf = rtf;
    }

    /**
     * Get the UI.
     * 
     * @return Returns the UI.
     */
    public String getUI() {
        return _ui;
    }

    /**
     * @param ui
     */
    public void setUI(String ui) {
        _ui = ui;
    }

    /**
     * if this area/tab is mandatory.
     * 
     * @return true if this area/tab is mandatory
     */
    public boolean isMandatory() {
        return _mandatory;
    }

    /**
     * @param mandatory
     */
    public void setMandatory(boolean mandatory) {
        _mandatory = mandatory;
    }

    /**
     * Add specified area to this area
     * 
     * @param area
     */
    public void addArea(AreaInfo area) {
        _areas.add(area);
    }

    /**
     * Get all areas that are contained in this one
     * 
     * @return Returns all areas/tabs.
     */
    public AreaInfo[] getAreas() {
        // The array is a snapshot; later calls to addArea do not change it.
        AreaInfo[] areas = new AreaInfo[_areas.size()];
        _areas.toArray(areas);
        return areas;
    }
    
    /**
     * Add specified custom field
     * 
     * @param customFieldsInfo
     */
    public void addCustomField(FieldInfo customFieldsInfo) {
        _customFields.add(customFieldsInfo);
    }
    
    /**
     * Get all custom fields of this area
     * 
     * @return Returns the custom fields.
     */
    public FieldInfo[] getCustomFields() {
        FieldInfo[] customFields = new FieldInfo[_customFields.size()];
        _customFields.toArray(customFields);
        return customFields;
    }
    
    /** 
     * @return the name of appropriate column
     */
    public String getColumnName() {
        return _columnName;
    }

    /**
     * @param name
     */
    public void setColumnName(String name) {
        _columnName = name;
    }
    
    /**
     * Add specified rpm object to this area
     * 
     * @param objectInfo
     *            rpm object
     */
    public void addRpmObject(RPMObjectInfo objectInfo) {
        addRpmObject(objectInfo, false);
    }

    /**
     * @param rpmObject
     * @param replace
     */
    public void addRpmObject(RPMObjectInfo rpmObject, boolean replace) {
        // Both null checks come first because the name is lowercased and used as the map key.
        if (rpmObject == null) {
            throw new IllegalArgumentException("AreaInfo.addRPMObject(rpmObject, true): rpmObject cannot be null");
        }
        if (rpmObject.getName() == null) {
            throw new IllegalArgumentException(
                    "AreaInfo.addRPMObject(rpmObject, true): rpmObject's name cannot be null");
        }
        if (!replace) {
            // The key is the lowercased name, so an object whose name differs only in case
            // replaces the earlier entry. Example: "Task" then "TASK" leaves one entry under
            // "task".
            _rpmObjects.put(rpmObject.getName().toLowerCase(), rpmObject);
        } else {
            RPMObjectInfo oldObject = null;
            Iterator iterator = _rpmObjects.values().iterator();
            // The loop stops at the first stored object whose name matches ignoring case.
            while (iterator.hasNext() && oldObject == null) {
                RPMObjectInfo tmp = (RPMObjectInfo) iterator.next();
                if (tmp.getName() != null && tmp.getName().equalsIgnoreCase(rpmObject.getName())) {
                    oldObject = tmp;
                }
            }
            if (oldObject != null) {
                _rpmObjects.remove(oldObject);
            }
            // The new object is stored by the one-argument overload, which never scans for
            // matches.
            addRpmObject(rpmObject);
        }
    }

    /**
     * @return Returns the rpmObjects of this area and of its sub areas.
     */
    public RPMObjectInfo[] getRpmObjects() {
        // Objects from sub-areas come first, in sub-area order, then this area's own objects in
        // hash-map order.
        List objectsList = new ArrayList();
        // The call recurses, so objects nested at any depth are gathered.
        for (int i = 0; i < _areas.size(); i++) {
            RPMObjectInfo[] tmp = ((AreaInfo) _areas.get(i)).getRpmObjects();
            for (int j = 0; j < tmp.length; j++) {
                objectsList.add(tmp[j]);
            }
        }
        objectsList.addAll(_rpmObjects.values());
        RPMObjectInfo[] objects = new RPMObjectInfo[objectsList.size()];
        objectsList.toArray(objects);
        return objects;
    }

    /**
     * @param name
     *            name of the object
     * @return Returns the rpmObject with specified name.
     */
    public RPMObjectInfo getRpmObjectInfo(String name) {
        // Blank names are rejected as well as null, although the message mentions only null.
        if (StringUtil.isBlank(name)) {
            throw new IllegalArgumentException("AreaInfo.getRpmObjectInfo(name): name cannot be null");
        }
        // This lookup is case-insensitive and checks only this area's own map, not its sub-areas.
        // It returns null when nothing matches.
        return (RPMObjectInfo) _rpmObjects.get(name.toLowerCase());
    }
    
    /**
     * @return area info without RPM objects
     */
    public AreaInfo cloneWithoutRpmObjects() {
        // The RTF object is shared with the copy rather than cloned. Custom fields and sub-areas
        // are copied one by one.
        AreaInfo area = new AreaInfo(_label, _labelId, _pos, _ui);
        area._mandatory = _mandatory;
        area._rtf = _rtf;
        area._columnName = _columnName;
        for  (int i = 0; i < _customFields.size(); i++) {
            FieldInfo customField = ((FieldInfo) _customFields.get(i)).cloneObject();
            area.addCustomField(customField);       
        }          
        for (int i = 0; i < _areas.size(); i++) {
            area.addArea(((AreaInfo) _areas.get(i)).cloneWithoutRpmObjects());
        }
        
        return area;
    }
    
    /**
     * @return cloned area info
     */
    public AreaInfo cloneObject() {
        // Only this area's own rpm objects are copied here; sub-areas are cloned with their
        // objects below.
        AreaInfo area = cloneWithoutRpmObjects();
        area._areas.clear();
        RPMObjectInfo[] objects = (RPMObjectInfo[]) _rpmObjects.values().toArray(new RPMObjectInfo[0]);
        for (int i = 0; i < objects.length; i++) {
            RPMObjectInfo tmp = objects[i].cloneObject();
            area.addRpmObject(tmp);
        }
        
        for  (int i = 0; i < _areas.size(); i++) {
            AreaInfo subArea = ((AreaInfo) _areas.get(i)).cloneObject(); 
            area.addArea(subArea);
        }
        
        return area;
    }    
}
