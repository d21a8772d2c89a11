package com.ibm.rpm.servutil;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  A list of NameValue objects with case-insensitive name lookup.
 */

public class NameValueList implements Serializable {
    protected Vector list;

    /**
     *  Constructor for the NameValueList object
     */
    public NameValueList() {
        list = new Vector(2, 1);
    }

    /**
     *  Constructor for the NameValueList object
     *
     *@param  nv  used to initialize the list
     */
    public NameValueList(NameValue nv) {
        list = new Vector();
        if (nv != null) {
            list.addElement(nv);
        }
    }

    /**
     *  size of the list
     *
     *@return
     */
    public int size() {
        return list.size();
    }

    /**
     *  removes all elements of this list
     */
    public void removeAll() {
        list.removeAllElements();
    }

    /**
     *  Adds a NameValue to the list, or updates the value of an existing
     *  entry with the same name
     *
     *@param  nv  nv to add
     */
    public void add(NameValue nv) {
        // Entries with a null or empty name are dropped silently, because find could never locate
        // them.
        if (nv.getName() == null || nv.getName().length() == 0) {
            return;
        }
        int i = find(nv.getName());
        // Names match case-insensitively. A duplicate name overwrites the stored value but keeps
        // the stored name's case and type.
        if (i > -1) {
            ((NameValue) list.elementAt(i)).setValue(nv.getValue());
        } else {
            list.addElement(nv);
        }
    }

    /**
     *  Deletes the NameValue at the given position
     *
     *@param  id  position
     */
    public void delete(int id) {
        if (id < 0 || id >= list.size()) return;
        list.removeElementAt(id);
    }

    /**
     *  Deletes the first NameValue with the given name
     *
     *@param  value  name
     */
    public void delete(String value) {
        int i = 0;
        while (i < list.size()) {
            NameValue nv = (NameValue) list.elementAt(i);
            // This match is case-sensitive, unlike find. A null name in the list throws here, but
            // add never stores one.
            if (nv.getName().equals(value)) {
                delete(i);
                // assume there is only one per name for now
                break;
            }
            i++;
        }
    }

    /**
     *  Gets the NameValue at position id
     *
     *@param  id  position
     *@return     The NameValue, or null if out of range
     */
    public NameValue get(int id) {
        if (id < 0 || id >= list.size()) return null;
        return (NameValue) list.elementAt(id);
    }

    /**
     *  Gets the value of the NameValue with the given name
     *
     *@param  value  name
     *@return     The value, or null if not found
     */
    public String get(String value) {
        int i = find(value);
        if (i > -1) {
            return ((NameValue) list.elementAt(i)).getValue();
        }
        return null;
    }

    /**
     *  Finds the index of the NV identified by value
     *
     *@param  value  NV name
     *@return        The name value or -1 if not found
     */
    public int find(String value) {
        // Null or empty names never match, so callers always get -1 for them.
        if (value == null || value.length() == 0) return -1;
        NameValue nv;
        Enumeration enu = list.elements();
        int i = 0;
        while (enu.hasMoreElements()) {
            nv = (NameValue) enu.nextElement();
            // Returns the first match. add keeps names unique ignoring case, so there is at most
            // one match.
            if (value.equalsIgnoreCase(nv.getName())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     *  Creates a copy of this list with copies of its entries
     *
     *@return    The copied list
     */
    public Object clone() {
        NameValueList rlist = new NameValueList();
        for (int i = 0; i < list.size(); i++) {
            // Copies only name and value, so every copy has type NONE. The value string is shared,
            // which also keeps a null value.
            rlist.add(new NameValue(new String(((NameValue) list.elementAt(i)).getName()),
                    ((NameValue) list.elementAt(i)).getValue()));
        }
        return rlist;
    }

    public String toString() {
        return list.toString();
    }
}
