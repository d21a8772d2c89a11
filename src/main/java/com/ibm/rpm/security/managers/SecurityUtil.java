package com.ibm.rpm.security.managers;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.security.containers.AbstractSecurityGroup;
import com.ibm.rpm.security.containers.SecurityRole;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class which takes the responsibility for the reflection
 * updating of the security containers of type RPMObject and the SecurityRole
 * and for the conversion of the corresponding rights to and from the
 * clearance level arrays.
 */
public class SecurityUtil
{
	/**
	 * Reflection handles for one security flag property: getX, setX, deltaX and testXModified.
	 */
	public abstract static class BaseFieldDescr
	{
		public String   name;
		public Method   getter;
		public Method   setter;
		public Method   delta;
		public Method   test;

		public abstract boolean isArray();
	}

	/**
	 * A single Boolean property mapped to one bit of one clearance level word.
	 */
	public static class FieldDescr extends BaseFieldDescr
	{
		public int		  clearanceLevelId;
		public int        mask;
		
		public final boolean isArray()
		{
			return false;
		}
	}
	
	/**
	 * A Boolean[] property; element i maps to word clearanceLevelIds[i] and mask masks[i], both
	 * arrays of equal length.
	 */
	public static class ArrayFieldDescr extends BaseFieldDescr
	{
		public int[]        clearanceLevelIds;
		public int[]        masks;
		
		public final boolean isArray()
		{
			return true;
		}
	}

	
	/**
	 * Number of int words expected for group and role clearance arrays; every public entry point
	 * rejects other lengths.
	 */
	public static int SECURITY_GROUP_LEVELS_COUNT = 7;
	public static int SECURITY_ROLE_LEVELS_COUNT = 26;
	/**
	 * Constant which represents the array of Boolean type
	 */
	private static final Class[] BOOL_ARRAY_PARAM =
	{
			Boolean[].class
	};

	/**
	 * Constant which represents simple Boolean type
	 */
	private static final Class[] BOOL_PARAM =
	{
			Boolean.class
	};


	/**
	 * Commons logging logger.
	 */
	private static Log logger = LogFactory.getLog(SecurityUtil.class);

	/**
	 * Cache of field descriptor maps keyed by class, filled lazily by getFieldDescrsMap; it is a
	 * synchronized HashMap.
	 */
	private static Map FIELD_DESCR_MAP = Collections.synchronizedMap(new HashMap());
	
	/**
	 * Copies each flag into its bit: true sets the bit, false or null clears it, and bits not
	 * mapped by any descriptor stay as passed in.
	 */
	private static void doGetClearanceLevels(RPMObject securityObject, int[] clearanceLevels, Map fields) throws RPMException
	{
		Iterator it = fields.values().iterator();
		while(it.hasNext()){
			BaseFieldDescr baseDescr = (BaseFieldDescr)it.next();
			if(!baseDescr.isArray()){
				FieldDescr descr = (FieldDescr)baseDescr;
				Boolean b = (Boolean)invokeMethod(securityObject, descr.getter, null);
				if(b == null || !b.booleanValue()){
					clearanceLevels[descr.clearanceLevelId] &= ~descr.mask;
				} else {
					clearanceLevels[descr.clearanceLevelId] |= descr.mask;
				}
			} else {
				ArrayFieldDescr arrayDescr = (ArrayFieldDescr)baseDescr;
				Boolean[] flags = (Boolean[])invokeMethod(securityObject, arrayDescr.getter, null);
				// A null array leaves its bits untouched rather than clearing them.
				if(flags == null) continue;
				// The property may hold fewer flags than mapped bits (remaining bits kept), but
				// never more.
				if(arrayDescr.clearanceLevelIds.length < flags.length){
					throw new RPMException("Invalid number of flags -'" + flags.length +
							"' of type '" + arrayDescr.getter.getName() + "' set to the SecurityObject - " + securityObject.getClass().getName());
				}
				for(int i=0;i<flags.length;i++){
					Boolean b = flags[i];
					if(b == null || !b.booleanValue()){
						clearanceLevels[arrayDescr.clearanceLevelIds[i]] &= ~arrayDescr.masks[i];
					} else {
						clearanceLevels[arrayDescr.clearanceLevelIds[i]] |= arrayDescr.masks[i];
					}
				}
			}
		}
	}
	/**
	 * Method which converts all the security settings of the security container
	 * instance and sets it to the array specified as argument
	 * 
	 * @param rights
	 *            the instance of the security container which contains
	 *            particular security clearances
	 * @param clearanceLevels
	 *            the array of integers representing the settings of the
	 *            security groups
	 * @return the array of integers representing the settings of the security
	 *         groups
	 * @throws RPMException
	 *             if the container holds more flags than can be mapped
	 */
	public static int[] getClearanceLevels(AbstractSecurityGroup rights, int[] clearanceLevels)
			throws RPMException
	{
		validateClearanceLevelsArrayLength(clearanceLevels, SECURITY_GROUP_LEVELS_COUNT);
		doGetClearanceLevels(rights, clearanceLevels, getFieldDescrsMap(rights.getClass()));
		//this bit is always set regardless of the group
		clearanceLevels[0] |= SecurityMask.MASK_BIT10;
		return clearanceLevels;
	}

	private static void validateClearanceLevelsArrayLength(int[] clearanceLevels, int expectedLength) {
		if ( clearanceLevels.length != expectedLength ) {
			throw new IllegalArgumentException("The clearance levels array should be of length " + expectedLength);
		}
	}

	/**
	 * Method which converts all the security settings of the array specified as
	 * argument and sets it into the security container instance
	 * 
	 * @param clearanceLevels
	 *            the array of integers representing the settings of the
	 *            security groups
	 * @param rights
	 *            the instance of the security container which contains
	 *            particular security clearances
	 */
	public static void setClearanceLevels(int[] clearanceLevels, AbstractSecurityGroup rights)
			throws Exception
	{
		validateClearanceLevelsArrayLength(clearanceLevels, SECURITY_GROUP_LEVELS_COUNT);
		doSetClearanceLevel(clearanceLevels, rights, getFieldDescrsMap(rights.getClass()));
	}

	/**
	 * Method which compares all the security settings of the security container
	 * instance with the values set to the integer array and sets the difference
	 * (if any) to the security settings of the security container instance
	 * 
	 * @param clearanceLevels
	 *            the array of integers representing the security settings
	 * @param securityObject
	 *            the instance of the security container which contains
	 *            particular security clearances
	 * @param fields
	 *            the field descriptors of the security container
	 * @throws RPMException
	 *             if the container holds more flags than can be mapped
	 */
	private static void performDeltaClearanceLevels(int[] clearanceLevels, RPMObject securityObject, Map fields) throws RPMException
	{
		Iterator it = fields.values().iterator();
		while(it.hasNext()){
			BaseFieldDescr baseDescr = (BaseFieldDescr)it.next();
			if(!baseDescr.isArray()){
				FieldDescr descr = (FieldDescr)baseDescr;
				// A flag is true only when its whole mask is set in the word.
				Boolean b = (clearanceLevels[descr.clearanceLevelId] & descr.mask) == descr.mask;
				// A property never set gets a plain set; one already holding a value goes through
				// delta.
				if(null == invokeMethod(securityObject, descr.getter, null)){
					invokeMethod(securityObject, descr.setter, b);
				} else {
					invokeMethod(securityObject, descr.delta, b);
				}
			} else {
				ArrayFieldDescr arrayDescr = (ArrayFieldDescr)baseDescr;
				int length = arrayDescr.clearanceLevelIds.length;
				Boolean[] flags = new Boolean[length];
				for(int i=0;i<length;i++){
					flags[i] = (clearanceLevels[arrayDescr.clearanceLevelIds[i]] & arrayDescr.masks[i])
									== arrayDescr.masks[i];
				}
				// Flags are computed for every mapped bit before the current value is read, so a
				// null current array is simply replaced.
				Boolean[] currentflags = (Boolean[])invokeMethod(securityObject, arrayDescr.getter, null);
				if(currentflags == null){
					invokeMethod(securityObject, arrayDescr.setter, flags);
					continue;
				}
				if(length < currentflags.length){
					throw new RPMException("Invalid number of flags -'" + currentflags.length +
							"' of type '" + arrayDescr.getter.getName() + "' set to the SecurityObject - " + securityObject.getClass().getName());
				}
				// Null elements are filled from the computed flags; elements beyond the current
				// length are only passed through the delta call.
				for(int i=0;i<currentflags.length;i++){
					if(currentflags[i] == null){
						currentflags[i] = flags[i];
					}
				}				
				invokeMethod(securityObject, arrayDescr.delta, flags);
			}
		}
	}

	public static void deltaClearanceLevels(int[] clearanceLevels, AbstractSecurityGroup rights) throws RPMException
	{
		validateClearanceLevelsArrayLength(clearanceLevels, SECURITY_GROUP_LEVELS_COUNT);
		performDeltaClearanceLevels(clearanceLevels, rights, getFieldDescrsMap(rights.getClass()));
	}

	/**
	 * Any reflection failure is logged and reported as "not modified".
	 */
	private static boolean isAnyClearanceLevelModified(RPMObject securityObject, Map fields) 
	{
		try{
			Iterator it = fields.values().iterator();
			while(it.hasNext()){
				BaseFieldDescr descr = (BaseFieldDescr)it.next();
				Boolean b = (Boolean)invokeMethod(securityObject, descr.test, null);
				if(b != null && b.booleanValue()) return true;
			}
		} catch(Exception e){
			logger.error(e);
		}
		return false;		
	}
	
	public static boolean isAnyClearanceLevelModified(AbstractSecurityGroup rights) 
	{
		if(rights != null){
			return isAnyClearanceLevelModified(rights, getFieldDescrsMap(rights.getClass()));
		}
		return false;		
	}
	
	public static boolean isAnyClearanceLevelModified(SecurityRole securityRole) 
	{
		if(securityRole != null){
			return isAnyClearanceLevelModified(securityRole, getFieldDescrsMap(securityRole.getClass()));
		}
		return false;		
	}
	
	
	/**
	 * Method which compares all the security settings of the security container
	 * instance with the values set to the integer array and sets the difference
	 * (if any) to the security settings of the security container instance
	 * 
	 * @param securityRole
	 *            the instance of the security role which contains particular
	 *            security clearances
	 * @throws RPMException
	 *             in case of error if the delta cannot be executed
	 */
	public static void deltaClearanceLevel(int[] clearanceLevels, SecurityRole securityRole) throws RPMException
	{	
		validateClearanceLevelsArrayLength(clearanceLevels, SECURITY_ROLE_LEVELS_COUNT);
		performDeltaClearanceLevels(clearanceLevels, securityRole, getFieldDescrsMap(securityRole.getClass()));
	}

	/**
	 * Method which converts all the role settings of the security role instance
	 * and sets it to the array specified as argument
	 * 
	 * @param securityRole
	 *            the instance of the security role which contains particular
	 *            security clearances
	 * @param clearanceLevels
	 *            the array of integers representing the settings of the
	 *            permissions
	 * @return the array of integers representing the settings of the role
	 *         groups
	 * @throws RPMException
	 *             if the role holds more flags than can be mapped
	 */
	public static int[] getClearanceLevels(SecurityRole securityRole, int[] clearanceLevels)
			throws RPMException
	{
		validateClearanceLevelsArrayLength(clearanceLevels, SECURITY_ROLE_LEVELS_COUNT);
		
		doGetClearanceLevels(securityRole, clearanceLevels, getFieldDescrsMap(securityRole.getClass()));
		return clearanceLevels;
	}

	/**
	 * Method which initializes the reflection fields corresponding to the
	 * security values of the particular container
	 */
	private static Map buildFieldDescrsMap(Class securityObjectClass, Map securityObjectFieldToIntegerMap)
	{
		Map filedsMap = new HashMap();
		Method[] methods = securityObjectClass.getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			String methodName = methods[i].getName();
			// Only public getters named getCan* or getAll* are treated as security flags; the
			// field name drops the "get" prefix, e.g. getCanEdit gives CanEdit and key "canEdit".
			if (methodName.startsWith("getCan") || methodName.startsWith("getAll"))
			{
				Class returnType = methods[i].getReturnType();
				if (Boolean.class == returnType){
					String fieldName = methodName.substring(3);
					FieldDescr descr = new FieldDescr();
					descr.name = StringUtils.uncapitalize(fieldName);					
					descr.getter = methods[i];
					try
					{
						descr.delta = securityObjectClass.getMethod("delta" + fieldName,
								BOOL_PARAM);
						descr.setter = securityObjectClass.getMethod("set" + fieldName,
								BOOL_PARAM);
						// A flag needing any of delta, set or test that is missing is logged and
						// skipped, not mapped.
						descr.test = securityObjectClass.getMethod("test" + fieldName + "Modified", null);
					}
					catch (SecurityException e)
					{
						logger.error(e);
						continue;
					}
					catch (NoSuchMethodException e)
					{
						logger.error(e);
						continue;
					}
					// Flag number h splits into word h / 32 and bit h % 32; e.g. 45 gives word 1,
					// mask MASK_BIT13. Flags without a number in the map are dropped.
					Integer hashInteger = (Integer)securityObjectFieldToIntegerMap.get(descr.name);
					if(hashInteger != null){
						int hashValue = hashInteger.intValue();
						descr.clearanceLevelId = hashValue / 32;
						descr.mask = SecurityMask.MASK_ARRAY[hashValue % 32];
						filedsMap.put(descr.name, descr);
					}
				}
				else if(returnType.isArray() && returnType.getComponentType() == Boolean.class){
					String fieldName = methodName.substring(3);
					ArrayFieldDescr arrayDescr = new ArrayFieldDescr();
					arrayDescr.name = StringUtils.uncapitalize(fieldName);
					arrayDescr.getter = methods[i];
					try
					{
						arrayDescr.delta = securityObjectClass.getMethod("delta" + fieldName,
								BOOL_ARRAY_PARAM);
						arrayDescr.setter = securityObjectClass.getMethod("set" + fieldName,
								BOOL_ARRAY_PARAM);
						arrayDescr.test = securityObjectClass.getMethod("test" + fieldName + "Modified", null);
					}
					catch (SecurityException e)
					{
						logger.error(e);
						continue;
					}
					catch (NoSuchMethodException e)
					{
						logger.error(e);
						continue;
					}
					
					// Array elements are numbered from 1 in the map, e.g. "allX1", "allX2"; lookup
					// stops at the first missing number, so a gap ends the array.
					List hashIntegers = new ArrayList();
					int index = 1;
					Integer hashInteger = (Integer)securityObjectFieldToIntegerMap.get(arrayDescr.name + index++);
					while(hashInteger != null){
						hashIntegers.add(hashInteger);
						hashInteger = (Integer)securityObjectFieldToIntegerMap.get(arrayDescr.name + index++);
					}
					
					if(!hashIntegers.isEmpty()){
						int size = hashIntegers.size();
						int[] clearanceLevelIds = new int[size];
						int[] masks = new int[size];
						for(int j=0;j<size;j++){
							hashInteger = (Integer)hashIntegers.get(j);
							int hashValue = hashInteger.intValue();
							clearanceLevelIds[j] = hashValue / 32;
							masks[j] = SecurityMask.MASK_ARRAY[hashValue % 32];
						}
						arrayDescr.clearanceLevelIds = clearanceLevelIds;
						arrayDescr.masks = masks;
						filedsMap.put(arrayDescr.name, arrayDescr);
					}
						
				}
			}
		}
		
		return filedsMap;
	}

	public static Map getFieldDescrsMap(Class securityObjectClass)
	{
		Map filedsMap = (Map)FIELD_DESCR_MAP.get(securityObjectClass);
		if(filedsMap == null){
			Map securityFieldToIntegerMap = null;
			if(AbstractSecurityGroup.class.isAssignableFrom(securityObjectClass)){
				securityFieldToIntegerMap = SecurityFlags.getResourceSecurityFieldToIntegerMap();
			} else if(SecurityRole.class.isAssignableFrom(securityObjectClass)){
				securityFieldToIntegerMap = SecurityFlags.getRoleSecurityFieldToIntegerMap();
			}
			// Classes that are neither groups nor roles get an empty map, which is not cached.
			if(securityFieldToIntegerMap == null){
				return Collections.EMPTY_MAP;
			}
			filedsMap = buildFieldDescrsMap(securityObjectClass, securityFieldToIntegerMap);
			FIELD_DESCR_MAP.put(securityObjectClass, filedsMap);
		}
		return filedsMap;
	}


	/**
	 * Reflection errors are logged and yield null, so callers cannot tell a failed call from a
	 * null result.
	 */
	private static Object invokeMethod(Object securityObject, Method method, Object paramObj)
	{
		Object results = null;
		try
		{
			if(paramObj == null){
				// A null argument means a no-argument call; a null Boolean can therefore never be
				// passed to a setter.
				results = method.invoke(securityObject, null);
			} else {
				Object objects[] = new Object[]{paramObj};
				results = method.invoke(securityObject, objects);
			}
		}
		catch (IllegalArgumentException e)
		{
			logger.error(e);
		}
		catch (IllegalAccessException e)
		{
			logger.error(e);
		}
		catch (InvocationTargetException e)
		{
			logger.error(e);
		}
		return results;
	}

	/**
	 * Unlike the delta path, every mapped property is overwritten via its setter, whether or not
	 * it already has a value.
	 */
	private static void doSetClearanceLevel(int[] clearanceLevels, RPMObject securityObject, Map fields)
	{
		Iterator it = fields.values().iterator();
		while(it.hasNext()){
			BaseFieldDescr baseDescr = (BaseFieldDescr)it.next();
			if(!baseDescr.isArray()){
				FieldDescr descr = (FieldDescr)baseDescr;
				Boolean b = (clearanceLevels[descr.clearanceLevelId] & descr.mask) == descr.mask;
				invokeMethod(securityObject, descr.setter, b);
			} else {
				ArrayFieldDescr arrayDescr = (ArrayFieldDescr)baseDescr;
				int length = arrayDescr.clearanceLevelIds.length;
				Boolean[] flags = new Boolean[length];
				for(int i=0;i<length;i++){
					flags[i] = (clearanceLevels[arrayDescr.clearanceLevelIds[i]] & arrayDescr.masks[i])
									== arrayDescr.masks[i];
				}
				invokeMethod(securityObject, arrayDescr.setter, flags);
			}
		}
	}

	/**
	 * Method which converts all the integer settings representing the role
	 * permissions and sets it to the security role container instance
	 * 
	 * @param clearanceLevels
	 *            the array of integers representing the settings of the role
	 *            groups
	 * @param securityRole
	 *            the instance of the security role which contains particular
	 *            security roles
	 */
	public static void setClearanceLevel(int[] clearanceLevels, SecurityRole securityRole)
	{
		validateClearanceLevelsArrayLength(clearanceLevels, SECURITY_ROLE_LEVELS_COUNT);
		doSetClearanceLevel(clearanceLevels, securityRole, getFieldDescrsMap(securityRole.getClass()));
	}

}
