/*
 * Metadata for one enumeration type: its states, kept both as an ordered list and as a map keyed
 * by each state's derived name. The Java enumeration class is loaded lazily from the type name.
 * From it a second map is built by reflection, pairing each state name with the value of the
 * public static field of that name. Both lazy results are cached after the first successful build.
 */
package com.ibm.rpm.metadata.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the metadta model for a enumeration, set up so a traverser can get the details
 * of the enumeration.
 *
 */
public class Enumeration implements MetadataInfo, Serializable, DocumentationSource {
    public static final long serialVersionUID = -7204121101289923134L;

	private static Log log = LogFactory.getLog(Container.class);    
    
    private String documentation;

	private String type;

	private List states = new ArrayList();
	
    /**
     * Filled only by addState, so states given through setStates cannot be found with getState.
     */
    private Map statesMap = new HashMap();

    /**
     * Null until first needed; built once by buildJavaStateMap and never rebuilt, so states added
     * later are left out of it.
     */
    private Map javaStatesMap;

    private Class javaClass;

    public void addState(EnumerationState aState) {
		states.add(aState);
		statesMap.put(aState.getName(), aState);
	}

    public EnumerationState getState(String aState) {
        return (EnumerationState) statesMap.get(aState);
    }

    public Object getJavaState(String aState){
        buildJavaStateMap();
        return javaStatesMap.get(aState);
    }
    
    public Map getJavaStateMap(){
        buildJavaStateMap();
        return this.javaStatesMap;
    }
    
    /**
     * Each state is looked up as a public static field on the Java class. Any failure is logged
     * and that state left out, including a missing field or a null class, which makes getField
     * throw inside the try.
     */
    private void buildJavaStateMap(){
        if (javaStatesMap == null){
            Class currentJavaClass = getJavaClass();
            javaStatesMap = new HashMap();
            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                EnumerationState element = (EnumerationState) iter.next();
                // Set the key to the name of the enumeration value.
                String enumName = element.getName();
                try{
                    java.lang.reflect.Field field = currentJavaClass.getField(enumName);
                    Object enumValue = field.get(null);
                    javaStatesMap.put(enumName, enumValue);
                } catch (Exception e) {
                    log.error("Failed to find enumeration value field named : " + enumName, e);
                }
            }
        }
    }

	public List getStates() {
		return states;
	}

	public void setStates(List states) {
		this.states = states;
	}

	public String getType() {
		return type;
	}

    public String getShortTypeName() {
        return MetadataUtility.extractShortTypeName(getType());
    }

	public void setType(String type) {
		this.type = type;
	}

    /**
     * Lazy and cached; a failed load is logged, returns null and is retried on the next call.
     */
    public Class getJavaClass() {
        if (javaClass == null) {
            try{
                String className = getType();
                if (className != null){
                    javaClass = Class.forName(className);
                }
            } catch (ClassNotFoundException e){
                log.error("Failed to match java class.", e);
            }
        }
        return javaClass;
    }

    public String getDocumentation() {
        return documentation;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }
}
