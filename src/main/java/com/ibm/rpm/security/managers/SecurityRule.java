package com.ibm.rpm.security.managers;

import com.ibm.rpm.framework.util.ToStringUtil;

import java.util.ArrayList;

/**
 * Provides ability to recognize associated security rule to database entries.
 *
 */
public class SecurityRule  {
    /**
     * Property mapping attribute to its string database representation.
     */
    private String attribute;

    /**
     * Without the int constructor or a setter, attributeIndex stays at 0.
     */
    private int attributeIndex;

    /**
     * Default constructor.
     */
    public SecurityRule() {
    }

    /**
     * Only the index is set here; attribute stays null until setAttribute is called.
     */
    public SecurityRule(int attributeIndex) {
        this.attributeIndex = attributeIndex;
    }

    /**
     * List of indeces of attributes which are reset when the rule is triggered.
     */
    private ArrayList resetAttributeIndexes = new ArrayList();

    /**
     * List of indeces of attributes which are set when the rule is triggered.
     */
    private ArrayList setAttributeIndexes = new ArrayList();

    /**
     * Property mapping attribute to its string database representation.
     * @return value of property attribute.
     */
    public String getAttribute() {
        return attribute;
    }

    /**
     * Property mapping attribute to its string database representation.
     * @param attribute new value of property attribute.
     */
    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * Get index to attribute string in array of attributes.
     * @return int index to attribute string in array of attributes.
     */
    public int getAttributeIndex() {
        return attributeIndex;
    }

    /**
     * Set index to attribute string in array of attributes.
     * @param index new value of index to attribute string in array of attributes.
     */
    public void setAttributeIndex(int index) {
        this.attributeIndex = index;
    }

    /**
     * List of indeces of attributes which are reset when the rule is triggered along
     * with the value of the property <code>attribute</code>.
     * @return value of property resetAttributeIndexes.
     */
    public ArrayList getResetAttributeIndexes() {
        return resetAttributeIndexes;
    }

    /**
     * List of indeces of attributes which are reset when the rule is triggered along
     * with the value of the property <code>attribute</code>.
     * @param resets new value of property resetAttributeIndexes.
     */
    public void setResetAttributeIndexes(ArrayList resets) {
        // The given list replaces the current one by reference, so later add calls change the
        // caller's list too, and a null list makes add calls throw.
        this.resetAttributeIndexes = resets;
    }

    /**
     * List of indices of attributes which are set when the rule is triggered.
     * @return List of indices of attributes which are set when the rule is triggered along with the value of the property <code>attribute</code>.
     */
    public ArrayList getSetAttributeIndexes() {
        return setAttributeIndexes;
    }

    /**
     * List of indices of attributes which are set when the rule is triggered along with the value of the property <code>attribute</code>.
     * @param sets List of indices of attributes which are set when the rule is triggered along with the value of the property <code>attribute</code>.
     */
    public void setSetAttributeIndexes(ArrayList sets) {
        // The given list replaces the current one by reference; a null list makes
        // addSetAttributeIndexes throw a NullPointerException.
        this.setAttributeIndexes = sets;
    }

    /**
     * Add index to list on indices of attributes that are reset to false
     * @param newAttributeIndex
     */
    public void addResetAttributeIndexes(int newAttributeIndex) {
        // Duplicate indices are not filtered out, so adding the same index twice stores it twice.
        resetAttributeIndexes.add(new Integer(newAttributeIndex));
    }
    /**
     * Add index to list on indices of attributes that are set to true
     * @param newAttributeIndex
     */
    public void addSetAttributeIndexes(int newAttributeIndex) {
        setAttributeIndexes.add(new Integer(newAttributeIndex));
    }

    /**
     * Dump content of the rule
     */
    public String toString() {
        return ToStringUtil.getText(this);
    }
}
