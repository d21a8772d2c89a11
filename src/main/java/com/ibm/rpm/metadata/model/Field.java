package com.ibm.rpm.metadata.model;

import com.ibm.rpm.metadata.MetadataException;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Field implements MetadataInfo, Serializable {
    //generic delta value
    private static Integer DEFAULT_DELTA = new Integer(1);

    public static final Calendar DEFAULT_MAX_DATE;
    public static final Calendar DEFAULT_MIN_DATE;

    private static TimeZone TIMEZONE_GMT = TimeZone.getTimeZone("GMT");
    private static final String DEFAULT_SCOPE_NAME = "@default";
    private static Log log = LogFactory.getLog(Field.class);
    public static final long serialVersionUID = 5649757999368362398L;

    static {
        // Runs once when the class loads and replaces the JVM-wide default time zone with GMT, so
        // every later Calendar.getInstance() or Date formatting in the process without an explicit
        // zone also works in GMT, not only the calls in this class.
        TimeZone.setDefault(TIMEZONE_GMT);

        DEFAULT_MAX_DATE = Calendar.getInstance(TIMEZONE_GMT);
        // Calendar months are zero-based, so 11 is December. The max date is 9999-12-31
        // 23:59:59.000 GMT.
        DEFAULT_MAX_DATE.set(9999, 11, 31, 23, 59, 59);
        DEFAULT_MAX_DATE.set(Calendar.MILLISECOND, 0);

        DEFAULT_MIN_DATE = Calendar.getInstance(TIMEZONE_GMT);
        // Month 0 is January, so the min date is 1900-01-01 00:00:00.000 GMT.
        DEFAULT_MIN_DATE.set(1900, 0, 1, 0, 0, 0);
        DEFAULT_MIN_DATE.set(Calendar.MILLISECOND, 0);
    }

    // Field name.
    private String name;

    // Field type. If the type is not one of the primite types
    // then there should be an associated Class metadata item
    // for the field.
    private String type;

    // The maximum value of this field, as a string.
    private String max;

    // The minimum value of this field, as a string.
    private String min;

    //cached typed values; for calendar fields without min/max
    //the typed min/max fall back to DEFAULT_MIN_DATE or DEFAULT_MAX_DATE
    private Object typedMax;
    private Object typedMin;
    private Object typedDefault;

    // Attribute to indicate if this field can be null upon creation.
    private Boolean createCanBeNull;

    // Attribute to indicate if this field can be always in scope upon creation.
    private Boolean createAlwaysInScope;

    // Attribute to indicate if this field should be comparable upon creation only.
    private Boolean createComparable;

    // Attribute to indicate how the field is read-only if it should be.
    private String readOnlyMode;

    // Attribute to indicate if this field can be null.
    private Boolean canBeNull;

    // Attribute to indicate if this field should be comparable.
    private Boolean comparable;

    // Attribute to indicate if the field should be marked as "composite".
    private Boolean composite;

    // The scope field this field is dependent on.
    private String scope;

    // Attribute to indicate if string field should be of a fixed standard length
    private Boolean fixedLength;

    // Attribute to indicate if this field is a primary key.
    private Boolean primaryKey;

    // The string value for the default value.
    private String defaultValue;

    // The db column name.
    private String columnName;

    // The list if valid types if the type is "object".  Each one
    // is either a valid primitive type or the qualified name of a
    // bean class.
    private List validTypes;

    // The list of invalid types if the type is "class". Each one
    // is the qualified name of a class.
    private List invalidTypes;

    // Cached pointer list built from the valid types.
    private List validTypePointerList;

    // Cached pointer list built from the invalid types.
    private List invalidTypePointerList;

    // Map from rule types to rule objects for the field.
    private Map rules;

    // Map from layout names to layout objects for the field.
    private Map layouts;

    // is FieldContainer that this field is a member of; should be set when this field is placed into a FieldContainer
    private FieldContainer parentFieldContainer;

    // The scope field this field is dependent on.
    private Field scopeField;

    /**
     * This flag records that the lookup was done, so a null scopeField, meaning no scope or a
     * failed lookup, is cached and not resolved again.
     */
    private boolean scopeFieldIsSet = false;

    // getter method for this field.
    private Method getterMethod;

    // setter method for this field.
    private Method setterMethod;

    // delta method of this field;
    private Method deltaMethod;

    // test Modified method of this field. This is used to test if the field was not modified
    private Method testModifiedMethod;
    private boolean forceDeltaMethodsGeneration = false;

    /**
     * This flag lets a null result, meaning the class has no such method, be cached after the
     * first lookup. The other method getters retry whenever their result is null.
     */
    private boolean testModifiedMethod_executed;

    // The documentation for this field.
    private String documentation;

    // Attribute to define if the field can be used in an xpath/comparison functional expression.
    private Boolean xpathFunctional;

    // List of join conditions for this field
    private List joinConditions;

    public Field() {
        validTypes = new ArrayList();
        invalidTypes = new ArrayList();
        joinConditions = new ArrayList();
        rules = new HashMap();
        layouts = new HashMap();
    }

    /**
     * Set the null or empty properties of this field from
     * the properties of the given field
     *
     * @param aField
     */
    public void setProperties(Field aField) {
        // This only fills in values that are still unset, so values already set on this field win
        // over aField. Lists are copied only when they are empty, and rules and layouts are never
        // copied.
        if (this.name == null) this.name = aField.name;
        if (this.type == null) this.type = aField.type;
        if (this.max == null) this.max = aField.max;
        if (this.min == null) this.min = aField.min;
        if (this.createCanBeNull == null) this.createCanBeNull = aField.createCanBeNull;
        if (this.createAlwaysInScope == null) this.createAlwaysInScope = aField.createAlwaysInScope;
        if (this.createComparable == null) this.createComparable = aField.createComparable;
        if (this.readOnlyMode == null) this.readOnlyMode = aField.readOnlyMode;
        if (this.canBeNull == null) this.canBeNull = aField.canBeNull;
        if (this.comparable == null) this.comparable = aField.comparable;
        if (this.documentation == null) this.documentation = aField.documentation;
        if (this.composite == null) this.composite = aField.composite;
        if (this.scope == null) this.scope = aField.scope;
        if (this.fixedLength == null) this.fixedLength = aField.fixedLength;
        if (this.xpathFunctional == null) this.xpathFunctional = aField.xpathFunctional;
        if (this.primaryKey == null) this.primaryKey = aField.primaryKey;
        if (this.defaultValue == null) this.defaultValue = aField.defaultValue;
        // The elements are added to this field's own list, not shared with aField. The element
        // objects themselves are the same instances.
        if (this.validTypes.size() == 0) this.validTypes.addAll(aField.validTypes);
        if (this.invalidTypes.size() == 0) this.invalidTypes.addAll(aField.invalidTypes);
        if (this.joinConditions.size() == 0) this.joinConditions.addAll(aField.joinConditions);
    }

    /**
     * Set the null properties of this Field with default values
     *
     */
    public void setDefaultValues() {
        if (this.createCanBeNull == null) this.createCanBeNull = Boolean.TRUE;
        if (this.createAlwaysInScope == null) this.createAlwaysInScope = Boolean.FALSE;
        if (this.createComparable == null) this.createComparable = Boolean.TRUE;
        if (this.readOnlyMode == null) this.readOnlyMode = "never";
        if (this.canBeNull == null) this.canBeNull = Boolean.TRUE;
        if (this.comparable == null) this.comparable = Boolean.TRUE;
        if (this.composite == null) this.composite = Boolean.FALSE;
        if (this.fixedLength == null) this.fixedLength = Boolean.FALSE;
        if (this.xpathFunctional == null) this.xpathFunctional = Boolean.TRUE;
        if (this.primaryKey == null) this.primaryKey = Boolean.FALSE;
    }

    public String toString() {
        return "Field " + this.name + " : " + this.type;
    }

    /**
     * Retrieves the field value for an instance of the specified object.
     *
     * @param anObject the object to retrieve a field value for.
     * @return the value of the field
     * @throws MetadataException
     */
    public Object getValue(Object anObject) throws MetadataException {
        Object fieldValue = null;

        try {
            fieldValue = PropertyUtils.getSimpleProperty(anObject, this.name);
        } catch (Exception e) {
            throw new MetadataException("Error retrieving field value", e);
        }

        return fieldValue;
    }

    /**
     * Sets the field value on an instance of the specified object.
     *
     * @param anObject the object to set the field value on.
     * @param fieldValue the value of the field
     * @throws MetadataException
     */
    public void setValue(Object anObject, Object fieldValue) throws MetadataException {
        try {
            if (isArrayType()) {
                // The cast checks that an array field value is an Object[]. A primitive array or a
                // non-array value throws ClassCastException, which is reported as a
                // MetadataException.
                Object[] fieldValueArray = (Object[]) fieldValue;

                PropertyUtils.setSimpleProperty(anObject, this.name, fieldValueArray);
            } else {
                PropertyUtils.setSimpleProperty(anObject, this.name, fieldValue);
            }
        } catch (Exception e) {
            throw new MetadataException("Error setting field value", e);
        }
    }

    /**
     * Add a valid type to this field.
     *
     * @param aValidType
     */
    public void addValidType(ValidType aValidType) {
        this.validTypes.add(aValidType);
    }

    /**
     * Add an invalid type to this field.
     *
     * @param anInvalidType
     */
    public void addInvalidType(ValidType anInvalidType) {
        this.invalidTypes.add(anInvalidType);
    }

    /**
     * Add a rule to this field.
     *
     * @param aRule
     */
    public void addRule(Rule aRule) {
        // Rules are keyed by type, so a second rule of the same type replaces the first.
        rules.put(aRule.getType(), aRule);
    }

    /**
     * Obtain the named rule from the field.
     *
     * @param ruleType the type of rule to retrieve
     * @return rule the rule associated to the requested ruleType.
     */
    public Rule getRule(String ruleType) {
        return (Rule) rules.get(ruleType);
    }

    /**
     * Add a layout to this field.
     *
     * @param aLayout
     */
    public void addLayout(FieldLayout aLayout) {
        // Layouts are keyed by name, so a later layout with the same name replaces the earlier
        // one.
        layouts.put(aLayout.getName(), aLayout);
    }

    /**
     * Obtain the named layout from the field.
     *
     * @param layoutName the type of layout to retrieve
     * @return layout the layout associated to the requested layoutName
     */
    public FieldLayout getLayout(String layoutName) {
        return (FieldLayout) layouts.get(layoutName);
    }

    /**
     * @return the primitive value of getCreateAlwaysInScope()
     */
    public boolean createAlwaysInScopeValue() {
        return getCreateAlwaysInScope().booleanValue();
    }

    /**
     * @return the createAlwaysInScope
     */
    public Boolean getCreateAlwaysInScope() {
        if (this.createAlwaysInScope == null) {
            this.setDefaultValues();
        }
        return createAlwaysInScope;
    }

    /**
     * @param createAlwaysInScope the createAlwaysInScope to set
     */
    public void setCreateAlwaysInScope(Boolean createAlwaysInScope) {
        this.createAlwaysInScope = createAlwaysInScope;
    }

    /**
     * @return the primitive value of getCanBeNull()
     */
    public boolean canBeNullValue() {
        return getCanBeNull().booleanValue();
    }

    /**
     * @return the canBeNull
     */
    public Boolean getCanBeNull() {
        if (this.canBeNull == null) {
            this.setDefaultValues();
        }
        return canBeNull;
    }

    /**
     * @param canBeNull the canBeNull to set
     */
    public void setCanBeNull(Boolean canBeNull) {
        this.canBeNull = canBeNull;
    }

    /**
     * @return the primitive value of getCreateCanBeNull()
     */
    public boolean createCanBeNullValue() {
        return getCreateCanBeNull().booleanValue();
    }

    /**
     * @return the createCanBeNull
     */
    public Boolean getCreateCanBeNull() {
        if (this.createCanBeNull == null) {
            this.setDefaultValues();
        }
        return createCanBeNull;
    }

    /**
     * @param createCanBeNull the createCanBeNull to set
     */
    public void setCreateCanBeNull(Boolean createCanBeNull) {
        this.createCanBeNull = createCanBeNull;
    }

    /**
     * @return the primitive value of getComparable()
     */
    public boolean comparableValue() {
        return getComparable().booleanValue();
    }

    /**
     * return the booelan value of the comparable element
     */
    public Boolean getComparable() {
        if (this.comparable == null) {
            this.setDefaultValues();
        }
        return comparable;
    }

    /**
     * set the values of the comparable element
     */
    public void setComparable(Boolean comparable) {
        this.comparable = comparable;
    }

    /**
     * @return the primitive value of getComposite()
     */
    public boolean compositeValue() {
        return getComposite().booleanValue();
    }

    /**
     * @return the composite
     */
    public Boolean getComposite() {
        if (this.composite == null) {
            this.setDefaultValues();
        }
        return composite;
    }

    /**
     * @param aComposite the composite to set
     */
    public void setComposite(Boolean aComposite) {
        this.composite = aComposite;
    }

    /**
     * @return the defaultValue
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param aDefaultValue the defaultValue to set
     */
    public void setDefaultValue(String aDefaultValue) {
        this.defaultValue = aDefaultValue;
    }

    /**
     *  Get whether the string length for this property was fixed to RPM standards.
     */
    public boolean fixedLengthValue() {
        return getFixedLength().booleanValue();
    }

    /**
     * @return the fixedLength
     */
    public Boolean getFixedLength() {
        if (this.fixedLength == null) {
            this.setDefaultValues();
        }
        return fixedLength;
    }

    /**
     * @param fixedLength the fixedLength to set
     */
    public void setFixedLength(Boolean fixedLength) {
        this.fixedLength = fixedLength;
    }

    /**
     * @return the xpathFunctional
     */
    public Boolean getXpathFunctional() {
        if (this.xpathFunctional == null) {
            this.setDefaultValues();
        }
        return xpathFunctional;
    }

    /**
     * @param xpathFunctional the xpathFunctional to set
     */
    public void setXpathFunctional(Boolean xpathFunctional) {
        this.xpathFunctional = xpathFunctional;
    }

    /**
     * @return the primitive value of getXpathFunctional()
     */
    public boolean xpathFunctionalValue() {
        return getXpathFunctional().booleanValue();
    }

    /**
     * @return the max
     */
    public String getMax() {
        return max;
    }

    /**
     * @param max the max to set
     */
    public void setMax(String max) {
        this.max = max;
    }

    /**
     * @return the min
     */
    public String getMin() {
        return min;
    }

    /**
     * @param min the min to set
     */
    public void setMin(String min) {
        this.min = min;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Return the name capitalized.
     */
    public String getCapitalizedName() {
        return StringUtils.capitalize(name);
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the primitive value of getPrimaryKey()
     */
    public boolean primaryKeyValue() {
        return getPrimaryKey().booleanValue();
    }

    /**
     * @return the primaryKey
     */
    public Boolean getPrimaryKey() {
        if (this.primaryKey == null) {
            this.setDefaultValues();
        }
        return primaryKey;
    }

    /**
     * @param primaryKey the primaryKey to set
     */
    public void setPrimaryKey(Boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Whether this field can be changed upon update.
     */
    public boolean isReadOnlyOnUpdate() {
        // Any mode other than NEVER blocks updates, but only ALWAYS also blocks creation.
        return readOnlyModeValue() != ReadOnlyMode.NEVER;
    }

    /**
     * Whether this field can be changed upon creation.
     */
    public boolean isReadOnlyOnCreate() {
        return readOnlyModeValue() == ReadOnlyMode.ALWAYS;
    }

    /**
     * Get the read-only mode as an enumerated value.
     */
    public ReadOnlyMode readOnlyModeValue() {
        return ReadOnlyMode.fromString(getReadOnlyMode());
    }

    /**
     * @return the readOnly string value
     */
    public String getReadOnlyMode() {
        if (this.readOnlyMode == null) {
            this.setDefaultValues();
        }
        return readOnlyMode;
    }

    /**
     * @param readOnlyMode the readOnly to set
     */
    public void setReadOnlyMode(String readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
    }

    /**
     * @return the scope
     */
    public String getScope() {
        return scope;
    }

    public String getScopeName() {
        // "@default" means the field is its own scope, so its own name is returned. This check is
        // case-sensitive, while getScopeField matches ignoring case.
        if (DEFAULT_SCOPE_NAME.equals(scope)) {
            return getName();
        }
        return scope;
    }

    /**
     * @param scope the scope to set
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * @return the validTypes
     */
    public List getValidTypes() {
        return validTypes;
    }

    /**
     * @param validTypes the validTypes to set
     */
    public void setValidTypes(List validTypes) {
        this.validTypes = validTypes;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    public Class getJavaType() {
        // This throws NullPointerException when no getter can be resolved, for example when the
        // field has no parent container.
        return getGetterMethod().getReturnType();
    }

    /**
     * @return the class of the type, without the array declaration
     */
    public Class getJavaTypeNoArray() {
        try {
            return Class.forName(getTypeNoArray());
        } catch (ClassNotFoundException e) {
            log.error("failed to find class for type " + getType(), e);
            return null;
        }
    }

    public String getShortTypeName() {
        return MetadataUtility.extractShortTypeName(getType());
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTypeNoArray() {
        if (isArrayType()) {
            // then get rid of the array declaration
            return type.substring(0, type.length() - 2);
        } else {
            return type;
        }
    }

    public boolean isArrayType() {
        return (StringUtils.isNotBlank(type) && type.endsWith("[]"));
    }

    /**
     * @return the invalidTypes
     */
    public List getInvalidTypes() {
        return invalidTypes;
    }

    /**
     * @param invalidTypes the invalidTypes to set
     */
    public void setInvalidTypes(List invalidTypes) {
        this.invalidTypes = invalidTypes;
    }

    /**
     * @param columnName the columnName to set
     */
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * @return the column name the column name
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * @return the documentation
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * @param documentation the documentation to set
     */
    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    /**
     * @return the createComparable
     */
    public boolean createComparableValue() {
        return getCreateComparable().booleanValue();
    }

    /**
     * @return the createComparable
     */
    public Boolean getCreateComparable() {
        if (this.createComparable == null) {
            this.setDefaultValues();
        }
        return createComparable;
    }

    /**
     * @param createComparable the createComparable to set
     */
    public void setCreateComparable(Boolean createComparable) {
        this.createComparable = createComparable;
    }

    /**
     * @return the forceDeltaMethodsGeneration
     */
    public boolean isForceDeltaMethodsGeneration() {
        return forceDeltaMethodsGeneration;
    }

    /**
     * @param forceDeltaMethodsGeneration the forceDeltaMethodsGeneration to set
     */
    public void setForceDeltaMethodsGeneration(boolean forceDeltaMethodsGeneration) {
        this.forceDeltaMethodsGeneration = forceDeltaMethodsGeneration;
    }

    public FieldContainer getParentFieldContainer() {
        return parentFieldContainer;
    }

    public void setParentFieldContainer(FieldContainer aParentFieldContainer) {
        this.parentFieldContainer = aParentFieldContainer;
    }

    /**
     * Get the scope field this field refers to.
     */
    public Field getScopeField() {
        // Resolution happens once. An error during the lookup is logged, and null is then cached
        // and returned on every later call.
        if (!scopeFieldIsSet) {
            if (scope != null) {
                if (parentFieldContainer == null) {
                    log.error("Trying to get scope field link on field with no class: " + this.getName());
                } else if (parentFieldContainer instanceof Container) {
                    Container parentContainer = (Container) parentFieldContainer;
                    Scope scopeMetadata = parentContainer.getScopeMetadata();
                    if (scopeMetadata == null) {
                        log.error("Trying to get scope field link on class that has no scope: " + parentFieldContainer.getType());
                    } else {
                        String scopeFieldName = scope;
                        if (scopeFieldName.equalsIgnoreCase(DEFAULT_SCOPE_NAME)) {
                            scopeFieldName = this.getName();
                        }
                        scopeField = scopeMetadata.getField(scopeFieldName);
                    }
                } else {
                    log.error("Trying to get scope field link on invalid class: " + parentFieldContainer.getType());
                }
            }
            scopeFieldIsSet = true;
        }
        return scopeField;
    }

    public Method getGetterMethod() {
        if (getterMethod == null) {
            if (parentFieldContainer == null) {
                log.error("Trying to get Getter Method on field with no class: " + this.getName());
            } else {
                // This assumes a non-empty name; an empty name throws
                // StringIndexOutOfBoundsException. The same applies to the other accessor lookups.
                char fieldFirstUpperLetter = Character.toUpperCase(name.charAt(0));
                //if it is a boolean field first try isField() syntax
                if (StringUtils.equals(getType(), "boolean")) {
                    String isMethodName = "is" + fieldFirstUpperLetter + name.substring(1); //$NON-NLS-1$
                    getterMethod = fetchMethodIgnoreErrors(isMethodName, null);
                }
                //then try the getField() syntax
                if (getterMethod == null) {
                    String getMethodName = "get" + fieldFirstUpperLetter + name.substring(1); //$NON-NLS-1$
                    // A failed lookup leaves getterMethod null, so the lookup is repeated, and the
                    // failure logged again, on every call.
                    getterMethod = fetchMethodIgnoreErrors(getMethodName, null);
                }
                if (getterMethod == null && StringUtils.equals(getType(), "java.lang.Boolean")) { //$NON-NLS-1$
                    String isMethodName = "is" + fieldFirstUpperLetter + name.substring(1); //$NON-NLS-1$
                    getterMethod = fetchMethodIgnoreErrors(isMethodName, null);
                }
            }
        }
        return getterMethod;
    }

    private Method fetchMethodIgnoreErrors(String methodName, Class[] params) {
        Method retVal = null;
        try {
            // The lookup uses public methods only, including inherited ones. Any failure,
            // including a missing class, is logged and gives null.
            retVal = parentFieldContainer.getJavaClass().getMethod(methodName, params);
        } catch (Exception e) {//swallow the exception
            log.error("Failed to get method on field : " + this.getName() + ", method name: " + methodName); //$NON-NLS-1$
        }
        return retVal;
    }

    public Method getSetterMethod() {
        if (setterMethod == null) {
            if (parentFieldContainer == null) {
                log.error("Trying to get Getter Method on field with no class: " + this.getName());
            } else {
                Method currentGetterMethod = getGetterMethod();
                if (currentGetterMethod == null) {
                    log.error("Trying to get Setter Method on field with no Getter method: " + this.getName());
                } else {
                    // The setter must take exactly the getter's return type. An overload with a
                    // wider parameter type is not found.
                    Class[] params = new Class[] {currentGetterMethod.getReturnType()};
                    char fieldFirstUpperLetter = Character.toUpperCase(name.charAt(0));
                    String setMethodName = "set" + fieldFirstUpperLetter + name.substring(1); //$NON-NLS-1$
                    setterMethod = fetchMethodIgnoreErrors(setMethodName, params);
                }
            }
        }
        return setterMethod;
    }

    public Method getDeltaMethod() {
        if (deltaMethod == null) {
            if (parentFieldContainer == null) {
                log.error("Trying to get Delta Method on field with no class: " + this.getName());
            } else {
                Method currentGetterMethod = getGetterMethod();
                if (currentGetterMethod == null) {
                    log.error("Trying to get Delta Method on field with no Getter method: " + this.getName());
                } else {
                    Class[] params = new Class[] {currentGetterMethod.getReturnType()};
                    char fieldFirstUpperLetter = Character.toUpperCase(name.charAt(0));
                    String setMethodName = "delta" + fieldFirstUpperLetter + name.substring(1); //$NON-NLS-1$
                    // A delta method takes the same parameter type as the getter. A failed lookup
                    // is not cached, so it is repeated on every call.
                    deltaMethod = fetchMethodIgnoreErrors(setMethodName, params);
                }
            }
        }
        return deltaMethod;
    }

    public Method getTestModifiedMethod() {
        if (!testModifiedMethod_executed) {
            testModifiedMethod_executed = true;
            if (parentFieldContainer == null) {
                log.error("Trying to get Test Modified Method on field with no class: " + this.getName());
            } else {
                char fieldFirstUpperLetter = Character.toUpperCase(name.charAt(0));
                String setMethodName = "test" + fieldFirstUpperLetter + name.substring(1) + "Modified"; //$NON-NLS-1$
                testModifiedMethod = fetchMethodIgnoreErrors(setMethodName, null);
            }
        }
        return testModifiedMethod;
    }

    public Object getTypedMaxValue() {
        //special case: if the field is already typed we return so no parsing is needed.
        if (typedMax != null) {
            return typedMax;
        }

        typedMax = convertMinMaxToTypedObject(this.max);

        // A calendar field with no max, or one that cannot be parsed, uses the shared
        // DEFAULT_MAX_DATE instance. Callers must not modify the returned Calendar, because the
        // change would affect every field.
        if (typedMax == null && this.isCalendar()) {
            typedMax = DEFAULT_MAX_DATE;
        }
        return typedMax;
    }

    public Object getTypedMinValue() {
        //special case: if the field is already typed we return so no parsing is needed.
        if (typedMin != null) {
            return typedMin;
        }

        typedMin = convertMinMaxToTypedObject(this.min);

        // Same rule as for max: a calendar field with no usable min uses the shared
        // DEFAULT_MIN_DATE instance, which must not be modified.
        if (typedMin == null && this.isCalendar()) {
            typedMin = DEFAULT_MIN_DATE;
        }
        return typedMin;
    }

    public Object convertMinMaxToTypedObject(String value) {
        Object retVal = null;
        if (value == null) {
            return null;
        }

        //situations like :
        //min="1" max="99"  ===>   this should return Integer objects, not the type of the field which might be String for
        //example
        if (isString() || isArrayType()) {
            try {
                retVal = Integer.valueOf(value);
            } catch (Exception e) {
                log.error("Failed to convert min-max string " + "\"" + value + "\" on field " + this.name + " to type " + this.type, e);
            }
        } else {
            retVal = convertToTypedObject(value);
        }
        return retVal;
    }

    public boolean isString() {
        // The Class object is used only to read its name, so each type test is a comparison
        // against a fully qualified name.
        Class clazz = String.class;
        return clazz.getName().equals(this.type);
    }

    public Object convertToTypedObject(String value) {
        Object retVal = null;
        if (value == null) {
            return null;
        }
        try {
            if (isInteger()) {
                retVal = Integer.valueOf(value);
            } else if (isFloat()) {
                retVal = Float.valueOf(value);
            } else if (isDouble()) {
                retVal = Double.valueOf(value);
            } else if (isShort()) {
                retVal = Short.valueOf(value);
            } else if (isBoolean()) {
                retVal = Boolean.valueOf(value);
            } else if (isArrayType()) {
                String arrayType = getTypeNoArray();
                String realType = this.type;
                try {
                    // The type is switched to the element type for the recursive call so the
                    // checks above match the element class; the finally block restores it even
                    // when conversion throws. Because this mutates shared state, concurrent
                    // callers may see the element type for a moment.
                    this.type = arrayType;
                    retVal = this.convertToTypedObject(value);
                } finally {
                    this.type = realType;
                }
            } else if (isCharacter()) {
                // Only the first character is kept. An empty string throws, and the catch below
                // turns that into a logged error and a null result.
                retVal = Character.valueOf(value.charAt(0));
            } else if (isCalendar()) {
                // Calendar conversion needs a "validation" rule whose predefined precision chooses
                // the date format. Without that rule getRule returns null, and the resulting
                // exception is caught below and logged, so the result is null.
                Rule aRule = getRule("validation");
                Calendar retCal = Calendar.getInstance(TIMEZONE_GMT);
                retCal.setTime(CalendarPrecisionMap.getFormatFromPrecision(aRule.getPredefined()).parse(value));
                retVal = retCal;
            } else if (isEnumeration()) {
                retVal = getEnumerationInfo().getJavaState(value);
            } else {
                // already initialized to null
                log.warn("No defined conversion mapping for string " + "\"" + value + "\" on field " + this.name + " to type " + this.type);
            }
        } catch (Exception e) {
            log.error("Failed to convert string " + "\"" + value + "\" on field " + this.name + " to type " + this.type, e);
        }

        return retVal;
    }

    public boolean isInteger() {
        Class clazz = Integer.class;
        return clazz.getName().equals(this.type);
    }

    public boolean isFloat() {
        Class clazz = Float.class;
        return clazz.getName().equals(this.type);
    }

    public boolean isDouble() {
        Class clazz = Double.class;
        return clazz.getName().equals(this.type);
    }

    public boolean isShort() {
        Class clazz = Short.class;
        return clazz.getName().equals(this.type);
    }

    public boolean isCharacter() {
        Class clazz = Character.class;
        return clazz.getName().equals(this.type);
    }

    public boolean isCalendar() {
        Class clazz = Calendar.class;
        return clazz.getName().equals(this.type);
    }

    public boolean isEnumeration() {
        // This depends on the MetadataStore singleton being loaded before the type test runs.
        return MetadataStore.getInstance().isEnumeration(this.type);
    }

    public Enumeration getEnumerationInfo() {
        return MetadataStore.getInstance().getEnumeration(this.type);
    }

    public Object getTypedDefaultValue() {
        //use the already typed value if it was computed before
        if (typedDefault != null) {
            return typedDefault;
        }

        typedDefault = convertToTypedObject(defaultValue);

        if (isCalendar()) {
            //special case: we need to handle the DEFAULT_FIRST_DAY_OF_MONTH initialization rule to calculate the calendar object
            if (this.hasRule("initialization") && "DEFAULT_FIRST_DAY_OF_MONTH".equals(this.getRule("initialization").getPredefined())) {
                //get the present date and take the first day of this month
                Calendar presentDate = Calendar.getInstance(TIMEZONE_GMT);
                int year = presentDate.get(Calendar.YEAR);
                int month = presentDate.get(Calendar.MONTH);

                // This local Calendar hides the typedDefault field; the first-of-month date
                // built here is stored into the field, so it is cached and returned.
                Calendar typedDefault = Calendar.getInstance(TIMEZONE_GMT);
                typedDefault.set(Calendar.YEAR, year);
                typedDefault.set(Calendar.MONTH, month);
                typedDefault.set(Calendar.DAY_OF_MONTH, 1);
                this.typedDefault = typedDefault;

                // The warning fires when the field may be null, because a field that gets a
                // computed calendar default is expected never to be null.
                if (this.canBeNullValue()) {
                    log.warn("Field " + this.name + " should never be null. It has a default calendar value.");
                }
            }
        }
        else {//value stored in an array; populate the array
            // For array fields, convertToTypedObject has already converted the value with the
            // element type, so typedDefault holds one element here. The array length comes from
            // the typed min, which for array fields is an Integer count: min="3" with default "0"
            // on a java.lang.Integer[] field gives {0, 0, 0}. With no min the array is empty.
            if (typedDefault != null && isArrayType()) {
                int length = 0;
                Integer minVal = (Integer) getTypedMinValue();
                if (minVal != null) {
                    length = minVal.intValue();
                }
                // The element class comes from the converted default, so the array's runtime type
                // matches the element values and Arrays.fill will not throw ArrayStoreException.
                Object[] array = (Object[]) Array.newInstance(typedDefault.getClass(), length);
                java.util.Arrays.fill(array, typedDefault);
                typedDefault = array;
            }
        }
        return typedDefault;
    }

    public boolean isStartDate() {
        //check for attribute
        return this.hasRule("initialization") && "INITIALIZATION_START_DATE".equals(this.getRule("initialization").getPredefined());
    }

    /**
     * @return the rules
     */
    public Map getRules() {
        return rules;
    }

    /**
     * @param rules the rules to set
     */
    public void setRules(Map rules) {
        this.rules = rules;
    }

    public boolean hasRule(String ruleType) {
        return rules.containsKey(ruleType);
    }

    public Map getLayouts() {
        return layouts;
    }

    public void setLayouts(Map layouts) {
        this.layouts = layouts;
    }

    public boolean hasLayout(String layout) {
        return layouts.containsKey(layout);
    }

    public List getInvalidTypePointerList() {
        if (this.invalidTypePointerList == null) {
            this.invalidTypePointerList = new ArrayList();
            MetadataUtility.convertClassNameListToPointerList(this.invalidTypes, invalidTypePointerList);
        }
        return this.invalidTypePointerList;
    }

    public List getValidTypePointerList() {
        if (this.validTypePointerList == null) {
            this.validTypePointerList = new ArrayList();
            MetadataUtility.convertClassNameListToPointerList(this.validTypes, validTypePointerList);
        }
        return this.validTypePointerList;
    }

    /**
     * Returns value of boolean attribute
     *
     * @return true if this field is declared as boolean, false otherwise
     */
    public boolean isBoolean() {
        Class clazz = Boolean.class;
        // This accepts both the wrapper type and the primitive "boolean" type name.
        return clazz.getName().equals(this.type) || boolean.class.getName().equals(this.type);
    }

    /**
     * Returns a string containing all invalid characters for a string field.
     *
     * @return the invalid characters, or null if there is no invalid characters rule
     */
    public String getInvalidChars() {
        Rule invalidCharsRule = this.getRule("validation");

        if (invalidCharsRule == null) {

            // A field with no validation rule has no invalid-characters restriction.
            return null;

        } else if (invalidCharsRule.getPredefined().equalsIgnoreCase("VALIDATION_INVALID_CHARACTERS")) {

            return invalidCharsRule.getExpression();

        } else {

            // invalid rule
            return null;
        }
    }

    /**
     * Returns value of delta attribute
     *
     * @return the generic delta value
     */
    public String getDelta() {
        //currently we return just a generic value
        return "1";
    }

    /**
     * Returns the typed delta value
     *
     * @return the generic typed delta value
     */
    public Object getTypedDelta() {
        // This is the same shared Integer instance on every call and matches the "1" returned by
        // getDelta.
        return DEFAULT_DELTA;
    }

    /**
     * Add a JoinConditions object to this field
     *
     */
    public void addJoinConditions(JoinConditions aJoinConditions) {
        this.joinConditions.add(aJoinConditions);
    }

    /**
     * Return JoinConditions objects list defined for this field
     *
     */
    public List getJoinConditions() {
        return this.joinConditions;
    }

}
