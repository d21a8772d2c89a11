package com.ibm.rpm.metadata.model;

import java.io.Serializable;

/**
 * This is the metadta model for a context of a container.
 *
 */
public class Context implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;
}
