package com.ibm.rpm.servutil.general;

import com.ibm.rpm.servutil.NameValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A list of named attributes; names are matched ignoring case.
 */

public class AttributeList {
    // Attributes
    protected Vector attributes = new Vector();

    // Operations

    public int size() {
        return attributes.size();
    }

    public void removeAll() {
        attributes.removeAllElements();
    }

    /**
     * Sets the value of the named attribute, adding it if it does not exist yet.
     *
     * @return false if the name is null or empty or the value is null
     */
    public boolean setAttribute(String name, String value) {
        // A null or empty name is refused here because find never matches one, so such an entry
        // could never be read back.
        if ((name == null) || (name.length() == 0) || (value == null)) {
            return false;
        }
        // Names match ignoring case, so setting "Color" overwrites an existing "color", and the
        // stored name keeps its first spelling.
        int index = find(name);
        if (index > -1) {
            ((NameValue) attributes.elementAt(index)).setValue(value);
        } else {
            // New names go at the end, so index order is insertion order. When the list is filled
            // only through this method, it holds at most one entry per name, ignoring case.
            attributes.addElement(new NameValue(name, value));
        }
        return true;
    }

    public NameValue getAttribute(int index) {
        // An out-of-range index gives null instead of throwing.
        if ((index >= 0) && (index < attributes.size()))
            return (NameValue) attributes.elementAt(index);
        else
            return null;
    }

    public String getAttributeValue(String name) {
        int i = find(name);
        if (i > -1) {
            return ((NameValue) attributes.elementAt(i)).getValue();
        }
        return null;
    }

    public String getAttributeName(int index) {
        if ((index >= 0) && (index < attributes.size())) {
            return ((NameValue) attributes.elementAt(index)).getName();
        }
        return null;
    }

    public boolean hasAttribute(String name) {
        return find(name) > -1;
    }

    /**
     * Returns the index of the named attribute, or -1 if it is not present.
     */
    private int find(String name) {
        // Null or empty names are never found, which also makes hasAttribute and getAttributeValue
        // return false or null for them.
        if ((name == null) || (name.length() == 0)) {
            return -1;
        }
        int i = 0;
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
            // The first match wins. The index counts positions in the Vector, so it stays valid
            // for elementAt until the list changes.
            if (name.equalsIgnoreCase(((NameValue) e.nextElement()).getName())) {
                return i;
            }
            i++;
        }
        return -1;
    }

}
