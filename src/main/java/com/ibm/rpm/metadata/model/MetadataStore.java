/*
 * Builds a single in-memory catalogue of container, scope and enumeration metadata when the class
 * is initialized, and answers lookups against it. The private constructor reads optional settings
 * from metadatastore.properties. It then loads the three lists from serialized .dat resources,
 * from XML in configured folders, or from XML resources named in a list file, and indexes each
 * list by full and by short type name. Those indexes must exist before the inheritance passes run,
 * because field merging, the parent-child tree and container property defaults all find parents
 * through getContainer and getScope. Lookups by Java class fill their caches lazily on first use.
 */
package com.ibm.rpm.metadata.model;

import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.generator.BeanSerializer;
import com.ibm.rpm.metadata.generator.XMLReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadataStore {

    /**
     * Fully qualified names passed to XMLReader.getElements together with the matching path marker
     * below, one pair per kind of metadata.
     */
    private static final String ENUMERATION_CLASS_NAME = "com.ibm.rpm.metadata.model.Enumeration";
    private static final String SCOPE_CLASS_NAME       = "com.ibm.rpm.metadata.model.Scope";
    private static final String CONTAINER_CLASS_NAME   = "com.ibm.rpm.metadata.model.Container";
    
    
    /**
     * Path markers passed with the class names above to XMLReader.getElements: TYPES for
     * enumerations, SCOPE for scopes and CONTAINERS for containers.
     */
    public static final String TYPES       = "/types/";
    public static final String SCOPE       = "/scope/";
    public static final String CONTAINERS  = "/containers/";

    /**
     * Must stay declared before instance: static fields initialize in textual order, so log is
     * already set when the constructor below runs and logs.
     */
    private static Log    log                 = LogFactory.getLog(MetadataStore.class);
    /**
     * Created eagerly during class initialization, so all loading happens on the first use of
     * MetadataStore. An unchecked exception from loading, such as the cyclic dependency error,
     * surfaces as a class initialization failure.
     */
    private static MetadataStore instance              = new MetadataStore();
    

    /**
     * Indexes keyed by full type name (getType), built by createMap; when a type is duplicated,
     * the first entry is kept.
     */
    private Map           containersMap;
    private Map           scopesMap;
    private Map           enumerationsMap;
    /**
     * Caches keyed by Class, filled on demand by getContainerByJavaClass, getScopeByJavaClass and
     * getEnumerationByJavaClass rather than at load time.
     */
    private Map           containersMapKeyIsJavaClass     = new HashMap();
    private Map           scopesMapKeyIsJavaClass         = new HashMap();
    private Map           enumerationsMapKeyIsJavaClass   = new HashMap();
    /**
     * Indexes keyed by short type name, built by createMapKeyIsClassName; when two types share a
     * short name, only the first is kept.
     */
    private Map           containersMapKeyIsClassName;
    private Map           scopesMapKeyIsClassName;
    private Map           enumerationsMapKeyIsClassName;
    /**
     * Loaded metadata in source order; the maps above index these same objects.
     */
    private List          containers;
    private List          scopes;
    private List          enumerations;
    /**
     * Defaults apply when metadatastore.properties is absent or lacks the key. Serialized .dat
     * resources win over folder mode, which wins over the file list.
     */
    private boolean       serializedMode = true;
    private boolean       useFolder = false;
    
    
    /**
     * Passed unchanged to XMLReader in folder mode; stays null unless set in the properties.
     */
    private String        xmlFilesLocations;
    /**
     * Class-path resource holding the file list; replaced by the xmlFileList property when that is
     * set.
     */
    private String        xmlFileListLocation = "metadata-list.txt";


    /**
     * IOException and MetadataException are logged as fatal rather than thrown, so the instance is
     * still created with whatever was loaded before the failure.
     */
    private MetadataStore()  {
        StopWatch stopWatch = null;
        InputStream inputStream = null; 
        try {
            if (log.isDebugEnabled()) {
                log.debug("Start loading metadata information...");
            }
            
            stopWatch = new StopWatch();
            stopWatch.start();

            containers = new ArrayList();
            scopes = new ArrayList();
            enumerations = new ArrayList();
            
            // Optional settings file; when it is missing, every setting keeps its default.
            inputStream = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream("metadatastore.properties");
            
            
            if(inputStream != null){
                Properties props = new Properties(); 
                props.load(inputStream);
                String serializedModeValue = props.getProperty("serializedMode");
                if(serializedModeValue != null){
                    // Boolean.valueOf is true only for the text true in any letter case, so a
                    // value such as yes gives false.
                    serializedMode = Boolean.valueOf(serializedModeValue.trim()).booleanValue();
                }
                
                String useFolderValue = props.getProperty("useFolder");
                if(useFolderValue != null){
                    useFolder = Boolean.valueOf(useFolderValue.trim()).booleanValue();
                }
                
                String xmlFilesLocationValue = props.getProperty("xmlFilesLocations");
                if(xmlFilesLocationValue != null){
                    xmlFilesLocations = xmlFilesLocationValue;
                }
                
                String xmlFileListValue = props.getProperty("xmlFileList");
                if(xmlFileListValue != null){
                    xmlFileListLocation = xmlFileListValue;
                }
            }
            
            // Only one source is used: serialized resources, else folder XML, else the file list.
            if(serializedMode){

                inputStream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("containers.dat");
                containers.addAll(BeanSerializer.deserialize(inputStream));
                
                inputStream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("scopes.dat");
                scopes.addAll(BeanSerializer.deserialize(inputStream));
                
                
                inputStream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("enumerations.dat");
                enumerations.addAll(BeanSerializer.deserialize(inputStream));
                log.debug("Used serialized mode to read the metadata store");
            }
            else if(useFolder){
                containers.addAll(XMLReader.getElements(CONTAINER_CLASS_NAME,
                        CONTAINERS, xmlFilesLocations));
                
                scopes.addAll(XMLReader.getElements(SCOPE_CLASS_NAME,
                        SCOPE, xmlFilesLocations));
                
                enumerations.addAll(XMLReader.getElements(
                        ENUMERATION_CLASS_NAME, TYPES, xmlFilesLocations));
                log.debug("Used folder mode to read the metadata store");
            }
            else{
                // Every listed path is handed to all three XMLReader calls, each call with its own
                // class name and path marker.
                List inputList = fillInputList();
                containers.addAll(XMLReader.getElements(CONTAINER_CLASS_NAME,
                        CONTAINERS, inputList));
                scopes.addAll(XMLReader.getElements(SCOPE_CLASS_NAME,
                        SCOPE, inputList));
                enumerations.addAll(XMLReader.getElements(
                        ENUMERATION_CLASS_NAME, TYPES, inputList));
                int loadedObjectCount = getLoadedObjectCount();
                // The sum of the three lists is compared with the number of lines in the list
                // file, blank lines included; a difference only produces a warning.
                if(loadedObjectCount != inputList.size())
                    log.warn("Loaded object count doesn't match file list count. Loaded object count: "+loadedObjectCount+". File List Count: "+inputList.size());
                log.debug("Used file list to read the metadata store");
            }

            // Indexes are built before any inheritance pass because getContainer and getScope,
            // which find parents, read these maps.
            containersMap = createMap(containers);
            scopesMap = createMap(scopes);
            enumerationsMap = createMap(enumerations);

            containersMapKeyIsClassName = createMapKeyIsClassName(containers);
            scopesMapKeyIsClassName = createMapKeyIsClassName(scopes);
            enumerationsMapKeyIsClassName = createMapKeyIsClassName(enumerations);

            // Only containers and scopes take part in inheritance; enumerations are only indexed.
            // Fields are merged before linking, so linkFieldsToContainers runs over each field
            // list as it stands after merging.
            retrieveInheritedFields(containers);
            retrieveInheritedFields(scopes);

            linkFieldsToContainers(containers);
            linkFieldsToContainers(scopes);

            // Each tree pass looks for parents only in its own kind's map, so a container whose
            // superclass is a scope is logged as missing its parent.
            retrieveInheritanceTree(containersMap);
            retrieveInheritanceTree(scopesMap);


            // Container property defaults are resolved last. A cycle among containers would
            // already have thrown in retrieveInheritedFields, so the recursion here does not meet
            // one.
            Iterator elemIt = containers.iterator();
            while (elemIt.hasNext()) {
                Container element = (Container) elemIt.next();
                retrieveInheritedContainerProperties(element);
            }
        }
        catch (IOException e) {
            log.fatal("Can not read the property file", e);
        }
        catch (MetadataException e) {
            log.fatal("Can not load metadata", e);
        }
        finally {
            // Runs even after a logged failure, so load time and object count are reported for
            // partial loads too.
            stopWatch.stop();
            if (log.isDebugEnabled()) {
                log.debug("Load time : " + stopWatch.toString());
                log.debug(getLoadedObjectCount() + " objects loaded.");
            }
        }
    }
    
    /**
     * Total size of the three lists, used for the file-list check and the debug summary.
     */
    private int getLoadedObjectCount(){
        return containers.size() + scopes.size() + enumerations.size();
    }
    
    /**
     * Reads one resource path per line, blank lines included, through the context class loader
     * like the other resources.
     */
    private List fillInputList() throws MetadataException, IOException {
        List intputList = new ArrayList();
        InputStream metadataListStream = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream(xmlFileListLocation);
        // A missing list resource aborts file-list loading with MetadataException, which the
        // constructor logs.
        if(metadataListStream == null)
            throw new MetadataException("Failed to load file list resource: " + xmlFileListLocation);
        BufferedReader rdr = new BufferedReader(new InputStreamReader(metadataListStream));
        String readLine = "";
        while (readLine != null){
            readLine = rdr.readLine();
            if(readLine != null)
                intputList.add(readLine);
        }
        return intputList;
    }

    /**
     * Iterates the map's values, so an element dropped from the map as a duplicate type is never
     * attached to a parent.
     */
    private void retrieveInheritanceTree(Map containerList) {

        Iterator containersIt = containerList.values().iterator();
        while (containersIt.hasNext()) {
            FieldContainer element = (FieldContainer) containersIt.next();
            fillInheritedParent(element, containerList);
        }
    }

    /**
     * Registers childClass with its parent through addChildInheritance. A null superclass is
     * skipped. A superclass absent from the map is logged as an error unless it names
     * java.lang.Object, compared ignoring case.
     */
    private static void fillInheritedParent(FieldContainer childClass, Map possibleParentMap) {

        String superClass = childClass.getSuperClass();
        if (superClass != null) {
            FieldContainer parentClass = (FieldContainer) possibleParentMap.get(superClass);

            if (parentClass == null) {
                
                if (!superClass.equalsIgnoreCase(Object.class.getName())) {
                    log.error("failed to find parent class: " + superClass + ", of child class: " + childClass.getType());
                }
            }
            else {
                parentClass.addChildInheritance(childClass);
            }
        }

    }

    /**
     * Returns the eagerly built singleton; nothing reloads it.
     */
    public static MetadataStore getInstance() {
        return instance;
    }

    /**
     * Example: if two elements both have type a.B, the first stays in the map and the second is
     * only logged, though both remain in the list.
     */
    private Map createMap(List list) {
        HashMap result = new HashMap();

        Iterator elemIt = list.iterator();
        while (elemIt.hasNext()) {
            MetadataInfo element = (MetadataInfo) elemIt.next();

            String key = element.getType();
            if (result.get(key) != null) {
                log.error("Type defined twice in the metadata: " + key);
            }
            else {
                result.put(key, element);
            }
        }

        return result;
    }

    /**
     * Same rule as createMap but keyed on getShortTypeName; on a clash, the first element wins and
     * the later one is only logged.
     */
    private Map createMapKeyIsClassName(List list) {
        HashMap result = new HashMap();

        Iterator elemIt = list.iterator();
        while (elemIt.hasNext()) {
            MetadataInfo element = (MetadataInfo) elemIt.next();

            String key = element.getShortTypeName();
            if (result.get(key) != null) {
                log.error("Short type name defined twice in the metadata: " + key);
            }
            else {
                result.put(key, element);
            }
        }

        return result;
    }

    private void retrieveInheritedContainerProperties(Container container) {

        if (containsInvalidValue(container.getScope())
                || containsInvalidValue(container.getManager())
                || containsInvalidValue(container.getCheckpoint())
                || containsInvalidValue(container.getNameFieldName())
                || containsInvalidValue(container.getCheckoutModeType())) {

            // Nothing changes when no superclass is named or it is not a known container; the
            // unset values then stay as they are.
            if (StringUtils.isNotBlank(container.getSuperClass())) {
                Container parent = getContainer(container.getSuperClass());
                if (parent != null) {
                    retrieveInheritedContainerProperties(parent);

                    if (containsInvalidValue(container.getScope()) && containsValidValue(parent.getScope())) {
                        container.setScope(parent.getScope());
                    }

                    if (containsInvalidValue(container.getManager()) && containsValidValue(parent.getManager())) {
                        container.setManager(parent.getManager());
                    }

                    if (containsInvalidValue(container.getCheckpoint()) && containsValidValue(parent.getCheckpoint())) {
                        container.setCheckpoint(parent.getCheckpoint());
                    }

                    if (containsInvalidValue(container.getCheckoutModeType())
                            && containsValidValue(parent.getCheckoutModeType())) {
                        container.setCheckoutModeType(parent.getCheckoutModeType());
                    }

                    if (containsInvalidValue(container.getNameFieldName())
                            && containsValidValue(parent.getNameFieldName())) {
                        container.setNameFieldName(parent.getNameFieldName());
                    }
                }
            }
        }
    }

    private boolean containsValidValue(String value) {
        return StringUtils.isNotBlank(value) && !value.equals("@TODO");
    }

    private boolean containsInvalidValue(String value) {
        return StringUtils.isBlank(value) || value.equals("@TODO");
    }

    /**
     * For each container or scope, gathers the fields of its ancestor chain and merges them by
     * name into the element's inherited fields. A new name is added, while an existing one takes
     * the ancestor's field through setProperties. An element that is not a FieldContainer aborts
     * the pass with MetadataException. All three field lists are then sorted by name, ignoring
     * case.
     */
    private void retrieveInheritedFields(List elements) throws MetadataException {
        Iterator elementsIt = elements.iterator();
        while (elementsIt.hasNext()) {
            Object obj = elementsIt.next();
            if (!FieldContainer.class.isAssignableFrom(obj.getClass()))
                throw new MetadataException("Type " + obj.getClass()
                        + "is not supported by this operation. Valid types are Scope and Container.");

            FieldContainer element = (FieldContainer) obj;
            // Passing false leaves the element's own fields out, so only fields coming from its
            // ancestors are returned.
            List inheritedFields = retrieveInheritedFields(element, false, new ArrayList());
            Iterator iter = inheritedFields.iterator();
            while (iter.hasNext()) {
                Field aInheritedField = (Field) iter.next();
                Field childOverridenField = element.getInheritedField(aInheritedField.getName());
                if (childOverridenField == null)
                    element.addInheritedField(aInheritedField);
                else
                    childOverridenField.setProperties(aInheritedField);
            }

            NameComparator fieldNameComparator = new NameComparator();
            Collections.sort(element.getFields(), fieldNameComparator);
            Collections.sort(element.getDeclaredFields(), fieldNameComparator);
            Collections.sort(element.getInheritedFields(), fieldNameComparator);
        }
    }

    /** links all the fields to the container they belong to */
    private void linkFieldsToContainers(List elements) throws MetadataException {
        Iterator elementsIt = elements.iterator();
        while (elementsIt.hasNext()) {
            Object obj = elementsIt.next();
            if (!FieldContainer.class.isAssignableFrom(obj.getClass()))
                throw new MetadataException("Type " + obj.getClass()
                        + "is not supported by this operation. Valid types are Scope and Container.");
            FieldContainer element = (FieldContainer) obj;
            // Sets the back reference on each field in getFields; the type check matches the one
            // in retrieveInheritedFields.
            Iterator fieldIt = element.getFields().iterator();
            while (fieldIt.hasNext()) {
                Field subField = (Field) fieldIt.next();
                subField.setParentFieldContainer(element);
            }
        }
    }

    /**
     * Recursively collects fields from the root ancestor down to clazz, looking up each superclass
     * first among containers, then among scopes. Each level adds its declared and then its
     * inherited fields, replacing any same-named field from higher up, so the nearest definition
     * wins and ends up at the end of the list. dependencyChain holds the elements already visited
     * below the current one.
     */
    private List retrieveInheritedFields(FieldContainer clazz, boolean addClazzFields, List dependencyChain) {
        List result = new ArrayList();
        FieldContainer parent = null;
        if (StringUtils.isNotBlank(clazz.getSuperClass())) {
            // a dependency loop would make the recursive call below
            // overflow the stack, so cycles are detected here
            parent = getContainer(clazz.getSuperClass());

            if (parent == null)
                parent = getScope(clazz.getSuperClass());

            if (parent != null) {
                for (Iterator it = dependencyChain.iterator(); it.hasNext();) {
                    FieldContainer i = (FieldContainer) it.next();
                    if (i.getType().equals(parent.getType()))
                        throw new RuntimeException("Detected cyclic dependency : " + i.getType());
                }
                // clazz is added only after the check, so a type naming itself as superclass is
                // caught one level down. Example: with A extending B and B extending A, the call
                // for B finds A already in the chain and throws.
                dependencyChain.add(clazz);
                result = retrieveInheritedFields(parent, true, dependencyChain);
            }
        }
        if (addClazzFields) {
            Iterator it = clazz.getDeclaredFields().iterator();
            while (it.hasNext()) {
                Field childField = (Field) it.next();
                removeField(result, childField);
                result.add(childField);
            }
            it = clazz.getInheritedFields().iterator();
            while (it.hasNext()) {
                Field childField = (Field) it.next();
                removeField(result, childField);
                result.add(childField);
            }
        }
        return result;
    }

    /**
     * Removes the first same-named field from aList after passing it to childField.setProperties.
     * Example: aList is [id, name] from a parent and the child field is name. The parent's name is
     * removed, and the caller then appends the child's name, giving [id, name].
     */
    private void removeField(List aList, Field childField) {
        for (Iterator it = aList.iterator(); it.hasNext();) {
            Field parentField = (Field) it.next();
            if (parentField.getName().equals(childField.getName())) {
                childField.setProperties(parentField);
                it.remove();
                return;
            }
        }
    }

    public Container getContainer(String typeName) {
        return (Container) containersMap.get(typeName);
    }

    /**
     * Caches lookups by Class. A miss stores null, and null reads back as a miss, so the name
     * lookup is repeated on every later call for that class.
     */
    public Container getContainerByJavaClass(Class javaClass) {
        Container retVal = (Container) containersMapKeyIsJavaClass.get(javaClass);
        if (retVal == null) {
            retVal = getContainer(javaClass.getName());
            containersMapKeyIsJavaClass.put(javaClass, retVal);
        }
        return retVal;
    }

    /**
     * Uses the short-name index; returns null for an unknown name or for a later element whose
     * short name clashed with an earlier one.
     */
    public Container getContainerByName(String typeNameWithoutPackage) {
        return (Container) containersMapKeyIsClassName.get(typeNameWithoutPackage);
    }

    public Enumeration getEnumeration(String typeName) {
        return (Enumeration) enumerationsMap.get(typeName);
    }

    /**
     * Same caching as getContainerByJavaClass, applied to enumerations.
     */
    public Enumeration getEnumerationByJavaClass(Class javaClass) {
        Enumeration retVal = (Enumeration) enumerationsMapKeyIsJavaClass.get(javaClass);
        if (retVal == null) {
            retVal = getEnumeration(javaClass.getName());
            enumerationsMapKeyIsJavaClass.put(javaClass, retVal);
        }
        return retVal;
    }

    public Enumeration getEnumerationByName(String typeNameWithoutPackage) {
        return (Enumeration) enumerationsMapKeyIsClassName.get(typeNameWithoutPackage);
    }

    public Scope getScope(String typeName) {
        return (Scope) scopesMap.get(typeName);
    }

    /**
     * Same caching as getContainerByJavaClass, applied to scopes.
     */
    public Scope getScopeByJavaClass(Class javaClass) {
        Scope retVal = (Scope) scopesMapKeyIsJavaClass.get(javaClass);
        if (retVal == null) {
            retVal = getScope(javaClass.getName());
            scopesMapKeyIsJavaClass.put(javaClass, retVal);
        }
        return retVal;
    }

    public Scope getScopeByName(String typeNameWithoutPackage) {
        return (Scope) scopesMapKeyIsClassName.get(typeNameWithoutPackage);
    }

    /**
     * True when typeName is found in either the full-name index or the short-name index.
     */
    public boolean isContainer(String typeName) {
        return containersMap.get(typeName) != null || containersMapKeyIsClassName.get(typeName) != null;
    }

    public boolean isEnumeration(String typeName) {
        return enumerationsMap.get(typeName) != null || enumerationsMapKeyIsClassName.get(typeName) != null;
    }

    public boolean isScope(String typeName) {
        return scopesMap.get(typeName) != null || scopesMapKeyIsClassName.get(typeName) != null;
    }

    /**
     * Returns the store's own list, not a copy: changes made by callers are seen by every other
     * user but are not reflected in the maps.
     */
    public List getContainers() {
        return containers;
    }

    public List getEnumerations() {
        return enumerations;
    }

    public List getScopes() {
        return scopes;
    }

    /**
     * Loads the store and logs one container lookup at debug level.
     */
    public static void main(String[] args) {
        Object obj = MetadataStore.getInstance().getContainer("com.ibm.rpm.resource.containers.Resource");
        List scopes = MetadataStore.getInstance().getScopes();
        scopes.getClass();
        log.debug(obj);
    }
    
}
