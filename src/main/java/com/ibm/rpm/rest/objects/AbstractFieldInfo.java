package com.ibm.rpm.rest.objects;

/**
 * Basic information about RPM fields used in REST interface.
 */
public class AbstractFieldInfo {
    /**
     * Field name
     */
    protected String _name = null;

    /**
     * Field label
     */
    protected String _label = null;

    /**
     * Field type
     */
    protected String _type = null;

    /**
     * UI
     */
    protected String _ui = null;

    /**
     * Area
     */
    protected String _area = null;

    /**
     * Field is array
     */
    protected boolean _isArray = false;

    /**
     * Field is primary key
     */
    protected boolean _isPrimaryKey = false;

    /**
     * Field is mandatory
     */
    protected boolean _isMandatory = false;

    /**
     * Field is hidden
     */
    protected boolean _isHidden = false;

    /**
     * URL for loading values
     */
    protected String _loadValuesURL = null;
    
    /**
     * true - object is built-in field, false - object is custom field
     */
    protected boolean _isRpmField = true;

    /**
     * Edit permission
     */
    protected boolean _canEdit = true;

    /**
     * View permission
     */
    protected boolean _canView = true;

    /**
     * @return field label.
     */
    public String getLabel() {
        // Returns null until setLabel is called; no label is derived from the name.
        return _label;
    }

    /**
     * @param label
     */
    public void setLabel(String label) {
        _label = label;
    }

    /**
     * Getter for field name
     * @return the field name
     */
    public String getName() {
        return _name;
    }

    /**
     * Setter for field name
     * @param name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Getter for field type
     * @return field type
     */
    public String getType() {
        return _type;
    }

    /**
     * Setter for field type
     * @param type
     */
    public void setType(String type) {
        _type = type;
    }

    /**
     * Getter for 'is array'
     * @return true if field is array, false otherwise
     */
    public boolean isArray() {
        // This flag decides how FieldInfo.addValue stores values: true appends each one, false
        // keeps only the latest.
        return _isArray;
    }

    /**
     * Setter for 'is array'
     * @param isArray
     */
    public void setArray(boolean isArray) {
        // Set this before adding values; values already added are not rearranged when the flag
        // changes.
        _isArray = isArray;
    }

    /**
     * @return true, if this field is hidden
     */
    public boolean isHidden() {
        return _isHidden;
    }

    /**
     * @param hidden
     */
    public void setHidden(boolean hidden) {
        _isHidden = hidden;
    }

    /**
     * @return url for loading values
     */
    public String getLoadValuesURL() {
        // Null when no values URL was set; nothing here builds one.
        return _loadValuesURL;
    }

    /**
     * @param loadValuesURL
     */
    public void setLoadValuesURL(String loadValuesURL) {
        _loadValuesURL = loadValuesURL;
    }

    /**
     * @return the UI.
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
     * @return true if in UI this field is marked as mandatory
     */
    public boolean isMandatory() {
        return _isMandatory;
    }

    /**
     * @param mandatory
     */
    public void setMandatory(boolean mandatory) {
        _isMandatory = mandatory;
    }

    /**
     * @return the area/tab where this field is placed
     */
    public String getArea() {
        // Plain area/tab name; it is not linked to any AreaInfo object here.
        return _area;
    }

    /**
     * @param area
     */
    public void setArea(String area) {
        _area = area;
    }

    /**
     * @return true if this is a primary key field
     */
    public boolean isPrimaryKey() {
        return _isPrimaryKey;
    }

    /**
     * @param primaryKey
     */
    public void setPrimaryKey(boolean primaryKey) {
        _isPrimaryKey = primaryKey;
    }
    
    /**
     * @return true - can modify this field
     */
    public boolean canEdit() {
        // Defaults to true, so a field counts as editable unless setCanEdit(false) is called.
        return _canEdit;
    }

    /**
     * @param canEdit
     */
    public void setCanEdit(boolean canEdit) {
        _canEdit = canEdit;
    }

    /**
     * @return true - can view this field
     */
    public boolean canView() {
        // Defaults to true, so a field counts as visible unless setCanView(false) is called.
        return _canView;
    }

    /**
     * @param canView
     */
    public void setCanView(boolean canView) {
        _canView = canView;
    }      
    
    /**
     * @return true - object is built-in field, false - object is custom field
     */
    public boolean isRpmField() {
        // Defaults to true, and the FieldInfo constructor sets it to true again, so only an
        // explicit setRpmField(false) marks a custom field.
        return _isRpmField;
    }

    /**
     * @param rpmField true - object is built-in field, false - object is custom field
     */
    public void setRpmField(boolean rpmField) {
        this._isRpmField = rpmField;
    }    
}
