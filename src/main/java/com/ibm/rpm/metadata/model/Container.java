/*
 * Metadata for one container type, holding its fields, constants, contexts and rules, and linking
 * to parent, child and scope metadata. Fields are kept three ways: all fields, declared only and
 * inherited only. Each way has an ordered list and a map keyed by the lower-cased field name, and
 * the add and remove methods update all of them together. Superclass, scope and Java class objects
 * are resolved lazily from their stored names and cached once found.
 */
package com.ibm.rpm.metadata.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the metadta model for a container.
 *
 */
public class Container implements MetadataInfo, FieldContainer, Serializable, DocumentationSource {
    public static final long serialVersionUID = -4437146106091656332L;

    private static Log log = LogFactory.getLog(Container.class);

    private String type;

    private String superClass;

    private boolean abstractClass = false;

    private String scope;

    private String manager;

    private String checkpoint;

    private String documentation;

    private boolean supportsXPath = true;

    private boolean deletable = true;

    private boolean saveable = true;
    
    private boolean wsApiFunctional = true;

    /**
     * Lists and maps below are created in the constructor, so they are never null unless replaced
     * through a setter.
     */
    private List contexts;

    private List constants;

    private List fields;

    /**
     * Keyed by field name in lower case, so lookups ignore case; with duplicate names the list
     * keeps both fields but the map keeps only the last one added.
     */
    private Map fieldsMapLowerCaseKeys;

    private List declaredFields;

    private Map declaredFieldsMapLowerCaseKeys;

    private List inheritedFields;

    private Map inheritedFieldsMapLowerCaseKeys;

    /**
     * Set by addConstant and never cleared, so replacing the list through setConstants does not
     * change it.
     */
    private boolean constantTypeId = false;
    
    private boolean testReady = false; 

    /**
     * Filled by addChildInheritance; getFullChildInheritedContainerList casts each entry to
     * Container.
     */
    private List childInheritedContainerList;

    private Class javaClass;

    private Container superClassMetadata;

    private Scope scopeMetadata;

    private String checkoutModeType;

    /**
     * Initialised here rather than in the constructor; only changed through addRule and
     * removeRule.
     */
    private List rules = new ArrayList();

    private String nameFieldName;

    private String creationMode;

    public Container() {
        this.contexts = new ArrayList();
        this.constants = new ArrayList();
        this.fields = new ArrayList();
        this.declaredFields = new ArrayList();
        this.inheritedFields = new ArrayList();
        this.fieldsMapLowerCaseKeys = new HashMap();
        this.declaredFieldsMapLowerCaseKeys = new HashMap();
        this.inheritedFieldsMapLowerCaseKeys = new HashMap();
        this.childInheritedContainerList = new ArrayList();
    }

    public String toString() {
        return this.type;
    }

    public String getShortTypeName() {
        return MetadataUtility.extractShortTypeName(getType());
    }

    public void addContext(Context aContext) {
        this.contexts.add(aContext);
    }

    public void addConstant(Constant aConstant) {
        this.constants.add(aConstant);
        // The name must match TYPE_ID exactly, including case.
        if (aConstant.getName().equals("TYPE_ID")) {
            constantTypeId = true;
        }
    }

    public boolean hasConstantTypeId() {
        return constantTypeId;
    }

    /**
     * A declared field goes into the combined list and map as well as the declared ones, so
     * getField finds it.
     */
    public void addDeclaredField(Field aField) {
        this.fields.add(aField);
        this.declaredFields.add(aField);
        this.fieldsMapLowerCaseKeys.put(aField.getName().toLowerCase(), aField);
        this.declaredFieldsMapLowerCaseKeys.put(aField.getName().toLowerCase(), aField);
    }

    /**
     * List removal drops the first equal element, while map removal drops whatever field is stored
     * under that lower-cased name.
     */
    public void removeDeclaredField(Field aField) {
        this.fields.remove(aField);
        this.declaredFields.remove(aField);
        this.fieldsMapLowerCaseKeys.remove(aField.getName().toLowerCase());
        this.declaredFieldsMapLowerCaseKeys.remove(aField.getName().toLowerCase());
    }

    public void addInheritedField(Field aField) {
        this.fields.add(aField);
        this.inheritedFields.add(aField);
        this.fieldsMapLowerCaseKeys.put(aField.getName().toLowerCase(), aField);
        this.inheritedFieldsMapLowerCaseKeys.put(aField.getName().toLowerCase(), aField);
    }

    public void addChildInheritance(FieldContainer childClass) {
        childInheritedContainerList.add(childClass);
    }

    public void removeInheritedField(Field aField) {
        this.fields.remove(aField);
        this.inheritedFields.remove(aField);
        this.fieldsMapLowerCaseKeys.remove(aField.getName().toLowerCase());
        this.inheritedFieldsMapLowerCaseKeys.remove(aField.getName().toLowerCase());
    }

    /**
     * Only declared fields are checked; for example fields of types "String[]" and "int" give
     * true, while "String[]" alone gives false, and an empty list gives false.
     */
    public boolean hasNonArrayFields() {
        if ((this.declaredFields != null) && (this.declaredFields.size() > 0)) {
            Iterator it = this.declaredFields.iterator();
            while (it.hasNext()) {
                Field aField = (Field) it.next();
                if (!aField.getType().endsWith("[]")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Case-insensitive: getField("Name") finds a field added as "name"; returns null when absent.
     */
    public Field getField(String name) {
        return (Field) this.fieldsMapLowerCaseKeys.get(name.toLowerCase());
    }

    public Field getDeclaredField(String name) {
        return (Field) this.declaredFieldsMapLowerCaseKeys.get(name.toLowerCase());
    }

    public Field getInheritedField(String name) {
        return (Field) this.inheritedFieldsMapLowerCaseKeys.get(name.toLowerCase());
    }

    public boolean isAbstractClass() {
        return abstractClass;
    }

    public void setAbstractClass(boolean abstractClass) {
        this.abstractClass = abstractClass;
    }

    public String getCheckpoint() {
        return checkpoint;
    }

    public void setCheckpoint(String checkpoint) {
        this.checkpoint = checkpoint;
    }

    public List getConstants() {
        return constants;
    }

    public void setConstants(List constants) {
        this.constants = constants;
    }

    public List getContexts() {
        return contexts;
    }

    public void setContexts(List contexts) {
        this.contexts = contexts;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isSaveable() {
        return saveable;
    }

    public void setSaveable(boolean saveable) {
        this.saveable = saveable;
    }

    /**
     * Returns the internal list itself, so changes made through it do not reach the lower-case
     * maps.
     */
    public List getDeclaredFields() {
        return this.declaredFields;
    }

    public List getChildInheritedContainerList() {
        return childInheritedContainerList;
    }

    /**
     * Collects every descendant depth-first, then sorts the whole result with TypeComparator, so
     * the order is set by the sort rather than by the walk.
     */
    public List getFullChildInheritedContainerList() {
        List retVal = new ArrayList();
        addAllChildContainers(this, retVal);
        Collections.sort(retVal, new TypeComparator());
        return retVal;
    }

    /**
     * Recurses once per child, so the child links must form no cycle; every child must be a
     * Container or the cast fails.
     */
    private void addAllChildContainers(Container childContainer, List retVal) {
        Iterator iter = childContainer.getChildInheritedContainerList().iterator();
        while (iter.hasNext()) {
            Container subChildContainer = (Container) iter.next();
            retVal.add(subChildContainer);
            addAllChildContainers(subChildContainer, retVal);
        }
    }

    public List getInheritedFields() {
        return this.inheritedFields;
    }

    public List getRuleList() {
        return rules;
    }

    public List getFields() {
        return this.fields;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getSuperClass() {
        return superClass;
    }

    /**
     * Turns a dotted class name into a slash path, for example "a.b.C" becomes "a/b/C".
     */
    public String getSuperClassAsPath() {
        return superClass.replace('.', '/');
    }

    public void setSuperClass(String superClass) {
        this.superClass = superClass;
    }

    public boolean isSupportsXPath() {
        return supportsXPath;
    }

    public void setSupportsXPath(boolean supportsXPath) {
        this.supportsXPath = supportsXPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isTestReady() {
        return testReady;
    }
    
    public boolean getTestReady() {
        return testReady;
    }
    public void setTestReady(boolean testReady) {
        this.testReady = testReady;
    }
    
    public String getDocumentation() {
        return documentation;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    /**
     * On ClassNotFoundException the error is logged and null returned; since nothing is cached,
     * the next call tries again.
     */
    public Class getJavaClass() {
        if (javaClass == null) {
            try {
                String className = getType();
                if (className != null) {
                    javaClass = Class.forName(className);
                }
            } catch (ClassNotFoundException e) {
                log.error("Failed to match java class.", e);
            }
        }
        return javaClass;
    }

    public Container getSuperClassMetadata() {
        // No lookup is made when there is no superclass or it is java.lang.Object; a failed
        // MetadataStore lookup is logged and retried on the next call.
        if ((superClassMetadata == null) && (superClass != null) && (!superClass.equals(Object.class.getName()))) {
            superClassMetadata = MetadataStore.getInstance().getContainer(superClass);
            if (superClassMetadata == null) {
                log.error("Failed to match parent metadata. Child Class:" + this.type + ", Super Class: "
                        + this.superClass);
            }
        }
        return superClassMetadata;
    }

    public Scope getScopeMetadata() {
        // Same lazy lookup as getSuperClassMetadata, but against the store's scopes, and skipped
        // when scope is null.
        if ((scopeMetadata == null) && (scope != null)) {
            scopeMetadata = MetadataStore.getInstance().getScope(scope);
            if (scopeMetadata == null) {
                log.error("Failed to match scope metadata. Child Class:" + this.type + ", Scope Class: " + this.scope);
            }
        }
        return scopeMetadata;
    }

    public String getCheckoutModeType() {
        return checkoutModeType;
    }

    public void setCheckoutModeType(String checkoutModeType) {
        this.checkoutModeType = checkoutModeType;
    }

    public String getNameFieldName() {
        return nameFieldName;
    }

    public void setNameFieldName(String nameFieldName) {
        this.nameFieldName = nameFieldName;
    }

    /**
     * Falls back to a field called "name" when no name field is set; the lookup ignores case and
     * gives null if the field is missing.
     */
    public Field getNameField() {
        String currentNameFieldName = getNameFieldName();
        if (currentNameFieldName == null) {
            currentNameFieldName = "name";
        }

        return getField(currentNameFieldName);
    }
    
    public Field getParentField() {
        return getField("parent");
    }

    public String getCreationMode() {
        return creationMode;
    }

    public void setCreationMode(String creationMode) {
        this.creationMode = creationMode;
    }

    /**
     * A null mode means NORMAL; any other string goes through CreationMode.fromString, which
     * throws IllegalStateException for a value it does not know.
     */
    public CreationMode creationModeValue() {
        String currentCreationMode = getCreationMode();
        CreationMode retVal = null;
        if (currentCreationMode == null) {
            retVal = CreationMode.NORMAL;
        } else {
            retVal = CreationMode.fromString(currentCreationMode);
        }
        return retVal;
    }

    public void addRule(Rule aRule) {
        rules.add(aRule);
    }

    public void removeRule(Rule aRule) {
        rules.remove(aRule);
    }
    
    public boolean isWsApiFunctional() {
        return this.wsApiFunctional;
    }
    
    public boolean getWsApiFunctional() {
        return this.wsApiFunctional;
    }
    
    public void setWsApiFunctional(boolean wsApiFunctional){
        this.wsApiFunctional = wsApiFunctional;
    }
    
    /**
     * Always false for this class.
     */
    public boolean isScopeContainer() {
        return false;
    }

    /**
     * Identifies whether or not this container has loadFromID methods.
     * 
     * @return True if supported.
     */
    public boolean isLoadFromIDSupported() {
        if (isAbstractClass()) {
            return false;
        }
        
        // Check for ws-api functional metadata marker.
        if ((isWsApiFunctional() == false) ){
            return false;
        }
        
        // Only classes inheriting from RPMObject have loadFromIDs.
        Container currentContainer = this;
        
        // The base class itself does not qualify.
        if (currentContainer.type.indexOf("RPMObject") != -1) {
            return false;
        }
        
        // Check all super classes.
        while (currentContainer != null && currentContainer.type != null) {
            if (currentContainer.type.indexOf("RPMObject") != -1) {
                return true;
            }
            
            if (currentContainer != null) {
                currentContainer = currentContainer.getSuperClassMetadata();
            }
        }
        
        return false;
    }
    
    /**
     * Builds a new list each call from all fields, declared ones before inherited ones in the
     * order they were added.
     */
    public List getPrimaryKeys(){
        List primaryKeys = new ArrayList();
        Iterator it = this.getFields().iterator();
        Field curField = null;
        while (it.hasNext()){
            curField = (Field)it.next();
            if (curField.primaryKeyValue()){
                primaryKeys.add(curField);
            }
        }
        return primaryKeys;
    }
}
