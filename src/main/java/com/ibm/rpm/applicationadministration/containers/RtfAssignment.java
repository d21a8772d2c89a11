package com.ibm.rpm.applicationadministration.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Container class for rtfAssignment objects. Descendant of RPMObject container class.
 *
 */
public class RtfAssignment extends RPMObject {

    /**
     * RtfAssignment association to rtf.
     */
    private DatafieldRTF rtf;

    /**
     * Getter of the property <tt>rtf</tt>
     *
     * @return Returns the rtf.
     */
    public DatafieldRTF getRtf() {
        return rtf;
    }

    /**
     * Setter of the property <tt>rtf</tt>
     *
     * @param rtf rtf has the rtf field compatible with this field.
     */
    public void setRtf(DatafieldRTF rtf) {
        this.rtf = rtf;
    }

    /**
     * <code>deltaRtf</code> compares the current <tt>rtf</tt> property value with given oldObject.
     * If values are not equal then it sets isModified flag.
     * Value of the <tt>rtf<tt> field is compared to oldValue object.
     * Comparison is performed using CompareUtil.equals method for oldValue and current <code>rtf<code> property.
     *
     * @param oldObject Previous value of the property to compare with.
     */
    public void deltaRtf(DatafieldRTF oldObject) {
        // The flag is only ever set here, never cleared, so one differing comparison keeps it true
        // until resetIsModified runs.
        if (!CompareUtil.equals(oldObject, rtf))
            rtf_is_modified = true;
    }

    /**
     * Is the property of this container modified or not.
     * Is Rtf property of this container modified or not.
     */
    private boolean rtf_is_modified = false;

    /**
     * <code>testRtfModified</code> get the value of isRtfModified property.
     *
     * @return <code>boolean</code> true if rtf property was modified else otherwise.
     */
    public boolean testRtfModified() {
        // Stays true after a differing deltaRtf or setModified with a non-null rtf, until
        // resetIsModified clears it.
        return rtf_is_modified;
    }

    /**
     * <tt>value</tt> value field.
     */
    private String value;

    /**
     * Getter of the property <tt>value</tt>
     *
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Setter of the property <tt>value</tt>
     *
     * @param value value has the value field compatible with this field.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * <code>deltaValue</code> compares the current <tt>value</tt> property value with given oldObject.
     * If values are not equal then it sets isModified flag.
     * Value of the <tt>value<tt> field is compared to oldValue object.
     * Comparison is performed using CompareUtil.equals method for oldValue and current <code>value<code> property.
     *
     * @param oldObject Previous value of the property to compare with.
     */
    public void deltaValue(String oldObject) {
        // Same one-way rule as deltaRtf: a match never clears a flag that an earlier call set.
        if (!CompareUtil.equals(oldObject, value))
            value_is_modified = true;
    }

    /**
     * Is the property of this container modified or not.
     * Is Value property of this container modified or not.
     */
    private boolean value_is_modified = false;

    /**
     * <code>testValueModified</code> get the value of isValueModified property.
     *
     * @return <code>boolean</code> true if value property was modified else otherwise.
     */
    public boolean testValueModified() {
        return value_is_modified;
    }

    /**
     * <code>resetIsModified</code> resets its all properties to unmodified state.
     */
    public void resetIsModified() {
        // The parent's flags are cleared first so the whole object, not just these two properties,
        // returns to unmodified.
        super.resetIsModified();

        rtf_is_modified = false;
        value_is_modified = false;
    }

    /**
     * <code>setModified</code> sets its all properties to modified state.
     */
    public void setModified() {
        super.setModified();

        // Only non-null properties are marked, so a property that was never set is not reported as
        // modified.
        if (rtf != null) rtf_is_modified = true;
        // A null value leaves value_is_modified as it was rather than forcing it to false.
        if (value != null) value_is_modified = true;
    }
}
