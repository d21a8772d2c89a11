package com.ibm.rpm.metadata.model;

import java.io.Serializable;

/**
 * This is the metadta model for a layout of a field.
 *
 */
public class FieldLayout implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Default Java serialization writes this field. After a rename, beans read from older data
     * leave it null.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
