/*
 * Serializable data holder for one rule of a container or field: four string properties (type,
 * predefined, expression, documentation), each read and written through a plain getter and setter
 * with no checks, so any of them may be null.
 */
package com.ibm.rpm.metadata.model;

import java.io.Serializable;

/**
 * This is the metadta model for a rule of a container or a field.
 *
 */
public class Rule implements Serializable {
    /**
     * The version id is fixed, so a serialized rule reads back only while the field set stays
     * compatible with this value.
     */
    public static final long serialVersionUID = 1L;

    private String type;

    private String predefined;

    private String expression;

    private String documentation;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPredefined() {
        return predefined;
    }

    public void setPredefined(String predefined) {
        this.predefined = predefined;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getDocumentation() {
        return documentation;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }
}
