package com.ibm.rpm.metadata.model;

import java.io.Serializable;

/**
 * This is the metadta model for a constant of a container.
 *
 */
public class Constant implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Default Java serialization writes both fields. A renamed field stays null in beans read from
     * older data.
     */
    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
