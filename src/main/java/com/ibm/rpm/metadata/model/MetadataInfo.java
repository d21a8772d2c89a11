package com.ibm.rpm.metadata.model;

/**
 * This is the metadta model for information form the meta model.
 *
 */
public interface MetadataInfo {

    /**
     * The type is a fully qualified name from which getShortTypeName is derived.
     */
    public String getType();
    
    public void setType(String type);

    public String getShortTypeName();
}
