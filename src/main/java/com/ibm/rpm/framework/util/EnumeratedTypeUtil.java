package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Per-container registry of enumerated types. For each container class it keeps three maps: type
 * to single value, type to list of values, and value to type. Containers that were never
 * registered fall back to the entries stored under RPMObject.
 */
public class EnumeratedTypeUtil {

    private static Log logger = null;

    static {
        logger = LogFactory.getLog(EnumeratedTypeUtil.class);
    }

    private HashMap CONTAINERMAP = new HashMap();
    
    private static String ENUMERATEDTYPE_TO_VALUE = "ENUMERATEDTYPE_TO_VALUE", 
                                        ENUMERATEDTYPE_TO_VALUES = "ENUMERATEDTYPE_TO_VALUES", 
                                        VALUE_TO_ENUMERATEDTYPE = "VALUE_TO_ENUMERATEDTYPE"; 
    
    /**
     * This field represents the singleton instance
     */
    private static EnumeratedTypeUtil singleton = new EnumeratedTypeUtil();

    /**
     * Get an instance of the EnumeratedTypeUtil
     * 
     * @return EnumeratedTypeUtil
     */
    public static synchronized EnumeratedTypeUtil getInstance() {
        return singleton;
    }

    /**
     * Constructor for EnumeratedTypeUtil
     */
    private EnumeratedTypeUtil() {
    }

    /**
     * Method used to add an enumerated type to the internal map
     * 
     * @param enumeratedTypeClass
     *            - the userType rpm object class
     * @param type
     *            - the userType rpm object method[0]
     * @param value
     *            - the value returned by user methods method[0]
     * @param isCreateValue
     *            - whether the type is also mapped to a single value
     * @param specificContainer
     *            - the RPMObject impl class for which the enumerated type mapping is done
     * @return void
     */
    public void addEnumeratedType(Class enumeratedTypeClass, Object type, Object value, boolean isCreateValue, Class specificContainer) {

        if (enumeratedTypeClass == null) {
            return;
        }

        // A null value with a non-null type is ignored. A null type is allowed and still records
        // value to null in the reverse map.
        if (type != null && value == null) {
            return;
        }

        //retrieve/ create the map for the container
        HashMap enumeratedTypeToValue = null;
        HashMap enumeratedTypeToValues = null;
        HashMap valueToEnumeratedType = null;

        // Registrations without a container go into the shared RPMObject map, which is also the
        // fallback used for lookups.
        if (specificContainer == null) {
            // when going through the map, RPMObject always needs to be checked
            // when adding, if the container class is not specificied, add to general map
            specificContainer = RPMObject.class;
        }

        HashMap containerMap = (HashMap) CONTAINERMAP.get(specificContainer);
        if (containerMap == null) {
            containerMap = new HashMap();
            //enumerated type to value - for all types that have a value associated
            enumeratedTypeToValue = new HashMap();
            //enumerated type to values - for all types (even when they do not have a values, e.g. select)
            enumeratedTypeToValues = new HashMap();
            //value to enumerated type - used to determine type according with the value given
            valueToEnumeratedType = new HashMap();
            containerMap.put(ENUMERATEDTYPE_TO_VALUE, enumeratedTypeToValue);
            containerMap.put(ENUMERATEDTYPE_TO_VALUES, enumeratedTypeToValues);
            containerMap.put(VALUE_TO_ENUMERATEDTYPE, valueToEnumeratedType);
            CONTAINERMAP.put(specificContainer, containerMap);
        } else {
            enumeratedTypeToValue = (HashMap) containerMap.get(ENUMERATEDTYPE_TO_VALUE);
            enumeratedTypeToValues = (HashMap) containerMap.get(ENUMERATEDTYPE_TO_VALUES);
            valueToEnumeratedType = (HashMap) containerMap.get(VALUE_TO_ENUMERATEDTYPE);
        }
        
        //update the specific container map
        if (isCreateValue) {
            HashMap typeMap = (HashMap) enumeratedTypeToValue.get(enumeratedTypeClass);
            if (typeMap == null) {
                typeMap = new HashMap();
                enumeratedTypeToValue.put(enumeratedTypeClass, typeMap);
            }

            if (type != null) {
                // Type keys are upper-cased, so getValue and getValues lookups ignore case. Value
                // keys in the reverse map are not changed.
                Object o = typeMap.get(type.toString().toUpperCase());
                if (o != null) {
                    //check if added value and actual value match
                    if (o != value) {
                        logger.error(StringUtil.getShortClassName(enumeratedTypeClass) + "." + type.toString()
                                + " is already mapped to value: " + o + ".");
                    }
                } else {
                    typeMap.put(type.toString().toUpperCase(), value);
                }
            }
        }

        //enumerated type to values - for all types (even when they do not have a values, e.g. select)
        HashMap typeMapMultipleValues = (HashMap) enumeratedTypeToValues.get(enumeratedTypeClass);
        if (typeMapMultipleValues == null) {
            typeMapMultipleValues = new HashMap();
            enumeratedTypeToValues.put(enumeratedTypeClass, typeMapMultipleValues);
        }

        // Every call appends to the list, even when isCreateValue is false, so registering the
        // same type and value twice stores that value twice.
        if (type != null) {
            Object o = typeMapMultipleValues.get(type.toString().toUpperCase());
            if (o == null) {
                o = new ArrayList();
            }
            ((ArrayList) o).add(value);
            typeMapMultipleValues.put(type.toString().toUpperCase(), o);
        }

        //update value to enumerated type map - used to determine type according with the value given
        HashMap valueMap = (HashMap) valueToEnumeratedType.get(enumeratedTypeClass);
        if (valueMap == null) {
            valueMap = new HashMap();
            valueToEnumeratedType.put(enumeratedTypeClass, valueMap);
        }
        // The last registration wins here, so a value shared by two types resolves to the type
        // registered most recently.
        valueMap.put(value, type);

    }

    /**
     * Method used to get an enumerated type value from the internal map
     * 
     * @param specificContainer
     *            - the RPMObject impl class for which to get the mapping
     * @param enumeratedTypeClass
     *            - the enumerated type rpm object class
     * @param type
     *            - the type from the method userType method[0]
     * @return Object - the value returned by userType method[1]
     */
    //used to get the enumerated type value from the internal map
    public Object getValue(Class specificContainer, Class enumeratedTypeClass, String type) {
        Object value = null;
        HashMap enumeratedTypeToValue = null;

        // If neither the container nor RPMObject has been registered, this is null and the next
        // access throws NullPointerException.
        HashMap containerMap = getContainerMap(specificContainer);

        //for value search it is stricktly necessary to be ENUMERATEDTYPE_TO_VALUE type!
        enumeratedTypeToValue = (HashMap) containerMap.get(ENUMERATEDTYPE_TO_VALUE);
        if (enumeratedTypeToValue != null) {
            HashMap typeMap = (HashMap) enumeratedTypeToValue.get(enumeratedTypeClass);
            if (typeMap != null) {
                // A null type throws NullPointerException here. An unknown type logs an error and
                // returns null.
                value = typeMap.get(type.toUpperCase());
                if (value == null) {
                    logger.error(StringUtil.getShortClassName(enumeratedTypeClass) + "." + type.toString()
                            + " is not mapped to database values.");
                }
            } else {
                logger.error(StringUtil.getShortClassName(enumeratedTypeClass) + " is not mapped to database values.");
            }
        }

        return value;
    }

    /**
     * Method used to get all the enumerated type values from the internal map
     * 
     * @param specificContainer
     *            - the RPMObject impl class for which to get the mapping
     * @param enumeratedTypeClass
     *            - the enumerated type rpm object class
     * @param type
     *            - the type from the method userType method[0]
     * @return ArrayList - the values mapped to the type
     */
    //used to get the enumerated type values from the internal map
    public ArrayList getValues(Class specificContainer, Class enumeratedTypeClass, String type) {
        Object values = null;
        HashMap enumeratedTypeToValues = null;

        HashMap containerMap = getContainerMap(specificContainer);

        enumeratedTypeToValues = (HashMap) containerMap.get(ENUMERATEDTYPE_TO_VALUES);
        if (enumeratedTypeToValues != null) {
            HashMap typeMapMultipleValues = (HashMap) enumeratedTypeToValues.get(enumeratedTypeClass);
            if (typeMapMultipleValues != null) {
                values = typeMapMultipleValues.get(type.toUpperCase());
                if (values == null) {
                    logger.error(StringUtil.getShortClassName(enumeratedTypeClass) + "." + type.toString()
                            + " is not mapped to database values.");
                }
            } else {
                logger.error(StringUtil.getShortClassName(enumeratedTypeClass) + " is not mapped to database values.");
            }
        }

        // Returns the stored list itself, so callers that change it change the registry.
        return (ArrayList) values;
    }

    /**
     * Method used to check if an enumerated type is already added to the internal map
     * 
     * @param specificContainer
     *            - the RPMObject impl class for which to check the mapping
     * @param enumeratedTypeClass
     *            - the enumerated type rpm object class
     * @return boolean - true if is already added, false otherwise
     */
    //used to check if an enumerated type has values
    public boolean isEnumeratedType(Class specificContainer, Class enumeratedTypeClass) {

        if (enumeratedTypeClass == null) {
            return false;
        }

        HashMap enumeratedTypeToValue = null;

        HashMap containerMap = getContainerMap(specificContainer);

        enumeratedTypeToValue = (HashMap) containerMap.get(ENUMERATEDTYPE_TO_VALUE);

        //no need to check values since it is detectable here if values into the map are simple types
        return (enumeratedTypeToValue.get(enumeratedTypeClass) != null);
    }

    /**
     * Method used to get a enumerated type's user type from the specified value
     * 
     * @param specificContainer
     *            - the RPMObject impl class for which to get the mapping
     * @param enumeratedTypeClass
     *            - the enumerated type rpm object class
     * @param value
     *            - the value returned by the enumerated type user type method[1]
     * @return type - the corresponding user type
     * @throws RPMException
     *             - thrown if no type is associated with the specified value
     */
    //used to get the type from an value
    public Object getType(Class specificContainer, Class enumeratedTypeClass, Object value) throws RPMException {
        Object type = null;
        HashMap valueToEnumeratedType = null;

        HashMap containerMap = getContainerMap(specificContainer);

        valueToEnumeratedType = (HashMap) containerMap.get(VALUE_TO_ENUMERATEDTYPE);
        if (valueToEnumeratedType != null) {
            HashMap valueMap = (HashMap) valueToEnumeratedType.get(enumeratedTypeClass);
            if (valueMap != null) {
                // Lookup uses the value's equals and hashCode, so an Integer and a Long of the
                // same number do not match. When nothing matches, handleInvalidEnumeratedType
                // decides whether to throw.
                type = valueMap.get(value);
                if (type == null) {
                    ExceptionUtil.handleInvalidEnumeratedType(enumeratedTypeClass, value);
                }
            } else {
                logger.error(StringUtil.getShortClassName(enumeratedTypeClass) + " is not mapped to database values.");
            }
        }

        return type;
    }

    /**
     * Method used to get the HashMap containing the mappings for the specified container If HashMap does not exist for the
     * container, the general RPMObject HashMap is given
     * 
     * @param specificContainer
     *            - the RPMObject implementation class
     * @return HashMap
     */

    private HashMap getContainerMap(Class specificContainer) {
        // Fallback is all or nothing. Once a container has its own map, types registered only
        // under RPMObject are not found for that container.
        HashMap containerMap = (HashMap) CONTAINERMAP.get(specificContainer);
        if (containerMap == null) {
            containerMap = (HashMap) CONTAINERMAP.get(RPMObject.class);
        }
        return containerMap;
    }

}
