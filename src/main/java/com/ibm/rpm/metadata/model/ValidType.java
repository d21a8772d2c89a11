package com.ibm.rpm.metadata.model;

import java.io.Serializable;

/**
 * This is the metadta model for a valid (or invalid) type of a field.
 *
 */
public class ValidType implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Default Java serialization writes this field. After a rename, beans read from older data
     * leave it null.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
