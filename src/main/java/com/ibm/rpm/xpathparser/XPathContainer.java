package com.ibm.rpm.xpathparser;

/**
 * One container step of an XPath as the managers see it when they build their join conditions:
 * the container type, the field it was reached through, the step before it and its level.
 */
public class XPathContainer {

    private Class type = null;

    /**
     * Holds the table's object name, which getJoinCondition receives as containerType.
     */
    private String shortTypeName = null;

    private Integer typeId = null;

    private String fieldName = null;

    /**
     * Unlike type, this is the previous table's object name, not a Class; it is null for the first
     * step.
     */
    private String previousType = null;

    private String previousFieldName = null;

    /**
     * buildXPathContainer leaves this at 0. getJoinConditions sets it from the LevelMap before
     * passing the container on.
     */
    private int level = 0;

    private String condition = null;

    public Class getType() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }

    public String getShortTypeName() {
        return shortTypeName;
    }

    public void setShortTypeName(String shortTypeName) {
        this.shortTypeName = shortTypeName;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getPreviousType() {
        return previousType;
    }

    public void setPreviousType(String previousType) {
        this.previousType = previousType;
    }

    public String getPreviousFieldName() {
        return previousFieldName;
    }

    public void setPreviousFieldName(String previousFieldName) {
        this.previousFieldName = previousFieldName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Extra SQL condition for this step; nothing sets one, so it is null.
     */
    public String getCondition() {
        return condition;
    }

}
