/*
 * Serializable holder for one String and one boolean, each with its own getter and setter; the
 * String starts empty and the boolean false unless a constructor sets it.
 */
package com.ibm.rpm.pjc;

import java.io.Serializable;

public class SerializableString implements Serializable {

    private String value = "";

    public SerializableString() {
    }

    public SerializableString(String _value) {
        value = _value;
    }

    public String getString() {
        return value;
    }

    public void setString(String _value) {
        value = _value;
    }
    
    private boolean bool = false;

    /**
     * Leaves value at its empty default.
     */
    public SerializableString(boolean _bool) {
        bool = _bool;
    }

    public boolean getBoolean() {
        return bool;
    }

    public void setBoolean(boolean _bool) {
        bool = _bool;
    }
}
