package com.ibm.rpm.rest.objects;

import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.metadata.model.Rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Used to keep field information.
 */
public class FieldInfo extends AbstractFieldInfo {
    /**
     * -1 means no position has been set.
     */
    private int _position = -1;

    private Double _max = null;

    private Double _min = null;

    private String _readOnly = null;

    private boolean _createCanBeNull = false;

    private boolean _canBeNull = false;

    /**
     * -1 means no array size has been set; addValue never checks this size.
     */
    private int _arraySize = -1;

    private boolean _rpmObject = false;

    private List _values = null;

    private boolean _pendingApproval = false;

    private String _defaultValue = null;

    private List _rules = null;

    protected boolean _isEnumeration = false;

    private String _customFieldId = null;

    private CustomField _customField = null;
    
    protected String _columnName = null;
    
    protected boolean _isSortable = false;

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
     * @param name
     */
    public FieldInfo(String name) {
        _name = name;
        // Values and rules start as empty lists, so the getters return empty arrays and never
        // null.
        _values = Collections.synchronizedList(new ArrayList());
        _rules = Collections.synchronizedList(new ArrayList());

        // New fields start as built-in fields; only setRpmField(false) marks a custom field.
        setRpmField(true);        
    }

    /**
     * @return Returns the position.
     */
    public int getPosition() {
        return _position;
    }

    /**
     * @param position
     */
    public void setPosition(int position) {
        _position = position;
    }

    /**
     * @return Returns the array size.
     */
    public int getArraySize() {
        return _arraySize;
    }

    /**
     * @param arraySize
     */
    public void setArraySize(int arraySize) {
        _arraySize = arraySize;
    }

    /**
     * @return return true, if field is RPM object.
     */
    public boolean isRpmObject() {
        return _rpmObject;
    }

    /**
     * @param isRpmObject
     */
    public void setRpmObject(boolean isRpmObject) {
        _rpmObject = isRpmObject;
    }

    /**
     * @return Returns the values.
     */
    public String[] getValues() {
        // This returns a copy; changing the array does not change the stored values.
        String[] values = new String[_values.size()];
        _values.toArray(values);
        return values;
    }

    /**
     * Add specified rule to this field.
     * 
     * @param rule
     *            to add
     */
    public void addRule(Rule rule) {
        _rules.add(rule);
    }

    /**
     * @return get rules for this field
     */
    public Rule[] getRules() {
        Rule[] values = new Rule[_rules.size()];
        _rules.toArray(values);
        return values;
    }

    /**
     * Add value to this field; a non-array field keeps only the last value.
     * 
     * @param value
     */
    public void addValue(String value) {
        // An array field keeps every value in the order added. A non-array field keeps a single
        // slot. Example: adding "a" then "b" gives ["a","b"] for an array field and ["b"]
        // otherwise.
        if (_isArray) {
            _values.add(value);
        } else {
            if (_values.size() == 0) {
                _values.add(value);
            } else {
                _values.set(0, value);
            }
        }
    }

    /**
     * @return Returns expression that determines under which conditions this
     *         field is readOnly.
     */
    public String getReadOnly() {
        return _readOnly;
    }

    /**
     * @param condition
     */
    public void setReadOnly(String condition) {
        _readOnly = condition;
    }

    /**
     * @return Returns the max.
     */
    public Double getMaxValue() {
        return _max;
    }

    /**
     * @param max
     */
    public void setMaxValue(Double max) {
        _max = max;
    }

    /**
     * @return Returns the min.
     */
    public Double getMinValue() {
        return _min;
    }

    /**
     * @param min
     */
    public void setMinValue(Double min) {
        _min = min;
    }

    /**
     * @param field - field to copy from.
     */
    public void copy(FieldInfo field) {
        // This copies into the existing object. Values already held here are not cleared, and
        // loadValuesURL, mandatory, edit and view permissions, rules, default value, null flags
        // and enumeration are left unchanged.
        setName(field.getName());
        setLabel(field.getLabel());
        setArea(field.getArea());
        setPosition(field.getPosition());
        setUI(field.getUI());
        setColumnName(field.getColumnName());
        setMaxValue(field.getMaxValue());
        setMinValue(field.getMinValue());
        setType(field.getType());
        setReadOnly(field.getReadOnly());
        // isArray is copied before the values below, so addValue keeps either all the source
        // values or only the last one, matching the source.
        setArray(field.isArray());
        setArraySize(field.getArraySize());
        setRpmObject(field.isRpmObject());
        setHidden(field.isHidden());
        setPrimaryKey(field.isPrimaryKey());
        setCustomFieldId(field.getCustomFieldId());
        setCustomField(field.getCustomField());
        setSortable(field.isSortable());
        
        // The values are added through addValue, so a non-array target ends up with only the
        // source's last value.
        String[] values = field.getValues();
        for (int i = 0; i < values.length; i++) {
            addValue(values[i]);
        }
    }
    
    /**
     * @return cloned FieldInfo object
     */
    public FieldInfo cloneObject() {
        // The constructor sets the built-in flag to true, and this flag is not copied from the
        // source. The default value, the null flags and the enumeration flag are also not copied
        // and keep their defaults.
        FieldInfo fieldInfo = new FieldInfo(_name);
        // isArray is set before the values are added at the end, so addValue keeps the whole list.
        fieldInfo._isArray = _isArray;
        fieldInfo._arraySize = _arraySize;
        fieldInfo._isHidden = _isHidden;
        fieldInfo._isPrimaryKey = _isPrimaryKey;
        fieldInfo._pendingApproval = _pendingApproval;
        fieldInfo._position = _position;
        fieldInfo._rpmObject = _rpmObject;
        fieldInfo._isMandatory = _isMandatory;
        fieldInfo._canEdit = _canEdit;
        fieldInfo._canView = _canView;
        fieldInfo._isSortable = _isSortable;
        // The CustomField object is shared with the clone, not copied.
        fieldInfo._customField = _customField;
        
        if (_area != null) {
            fieldInfo._area = new String(_area);
        }
        if (_ui != null) {
            fieldInfo._ui = new String(_ui);
        }
        if (_label != null) {
            fieldInfo._label = new String(_label);
        }
        if (_columnName != null) {
            fieldInfo._columnName = new String(_columnName);
        }
        if (_max != null) {
            fieldInfo._max = new Double(_max.doubleValue());
        }
        if (_min != null) {
            fieldInfo._min = new Double(_min.doubleValue());
        }
        if (_readOnly != null) {
            fieldInfo._readOnly = new String(_readOnly);
        }
        if (_type != null) {
            fieldInfo._type = new String(_type);
        }
        if (_loadValuesURL != null) {
            fieldInfo._loadValuesURL = new String(_loadValuesURL);
        }
        if (_customFieldId != null) {
            fieldInfo._customFieldId = new String(_customFieldId);
        }
        // Each value is copied into a new String; a null entry here would throw
        // NullPointerException.
        for (int i = 0; i < _values.size(); i++) {
            String value = new String((String) _values.get(i));
            fieldInfo.addValue(value);
        }
        // Rule objects are shared with the clone; only the list holding them is new.
        for (int i = 0; i < _rules.size(); i++) {
            Rule rule = (Rule) _rules.get(i);
            fieldInfo.addRule(rule);
        }        
        return fieldInfo;
    }

    /**
     * @return Returns pendingApproval.
     */
    public boolean isPendingApproval() {
        return _pendingApproval;
    }

    /**
     * @param pendingApproval
     *            The pendingApproval to set.
     */
    public void setPendingApproval(boolean pendingApproval) {
        _pendingApproval = pendingApproval;
    }

    /**
     * @return Returns true if current field can be null.
     */
    public boolean isCanBeNull() {
        return _canBeNull;
    }

    /**
     * @param canBeNull
     */
    public void setCanBeNull(boolean canBeNull) {
        _canBeNull = canBeNull;
    }

    /**
     * @return Returns true if current field can be null at object create time.
     */
    public boolean isCreateCanBeNull() {
        return _createCanBeNull;
    }

    /**
     * @param createCanBeNull
     */
    public void setCreateCanBeNull(boolean createCanBeNull) {
        _createCanBeNull = createCanBeNull;
    }

    /**
     * @return the default value of this field
     */
    public String getDefaultValue() {
        return _defaultValue;
    }

    /**
     * @param defaultValue
     */
    public void setDefaultValue(String defaultValue) {
        _defaultValue = defaultValue;
    }

    /**
     * @return true if field is enumeration type.
     */
    public boolean isEnumeration() {
        return _isEnumeration;
    }

    /**
     * @param isEnumeration
     */
    public void setEnumeration(boolean isEnumeration) {
        _isEnumeration = isEnumeration;
    }

    /**
     * Get customFieldId.
     * 
     * @return Returns the customFieldId.
     */
    public String getCustomFieldId() {
        return _customFieldId;
    }

    /**
     * Set customFieldId.
     * 
     * @param customFieldId
     *            The customFieldId to set.
     */
    public void setCustomFieldId(String customFieldId) {
        _customFieldId = customFieldId;
    }     
    
    /**
     * @return true - can be sorted, false - cannot be sorted
     */
    public boolean isSortable() {
        return _isSortable;
    }

    /**
     * @param sortable true - can be sorted, false - cannot be sorted
     */
    public void setSortable(boolean sortable) {
        _isSortable = sortable;
    }

    /**
     * @return Returns the customField.
     */
    public CustomField getCustomField() {
        return _customField;
    }

    /**
     * Set the customField.
     * 
     * @param field
     *            The customField to set.
     */
    public void setCustomField(CustomField field) {
        _customField = field;
    }    
}
