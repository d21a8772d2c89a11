package com.ibm.rpm.interfaces;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.wsdl.fromJava.Namespaces;

/**
 * Client side of the rpc/encoded services Authenticate and Application: builds one Axis call per
 * operation against the port address, with a type mapping for every container, scope, result and
 * enumeration class the services carry. The classes are the ones ContainerList and ContainerList2
 * declare, the results and array wrappers the operations carry, plus the classes reachable from
 * their bean properties; each is mapped under the Axis
 * Java2WSDL name (namespace "http://" + reversed package, local part = class name).
 */
class SoapBindingCall
{
	/**
	 * Namespace of the operation names. The mapped types use the namespace derived from each
	 * class's own package instead.
	 */
	static final String NAMESPACE = "http://interfaces.rpm.ibm.com";

	/**
	 * Built once on first use by getMappedClasses and shared by every instance afterward.
	 */
	private static List mappedClasses = null;

	private URL portAddress;
	private Service service;

	SoapBindingCall(URL portAddress, Service service)
	{
		this.portAddress = portAddress;
		this.service = service;
	}

	/**
	 * Calls the operation with the arguments in order and returns the deserialized return value
	 * (null for a void operation).
	 */
	Object invoke(String operation, Object[] args) throws RemoteException
	{
		Call call;
		try {
			// A new Call per invocation, so the endpoint, operation name and type mappings set
			// below never carry over between operations.
			call = (Call) service.createCall();
		}
		catch (ServiceException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		call.setTargetEndpointAddress(portAddress);
		call.setOperationName(new QName(NAMESPACE, operation));
		Iterator iter = getMappedClasses().iterator();
		while (iter.hasNext()) {
			Class type = (Class) iter.next();
			QName xmlType = new QName(Namespaces.makeNamespace(type.getName()), shortName(type));
			if (isEnumeration(type)) {
				call.registerTypeMapping(type, xmlType, new EnumSerializerFactory(type, xmlType), new EnumDeserializerFactory(type, xmlType));
			}
			else {
				call.registerTypeMapping(type, xmlType, new BeanSerializerFactory(type, xmlType), new BeanDeserializerFactory(type, xmlType));
			}
		}
		return call.invoke(args);
	}

	private static synchronized List getMappedClasses()
	{
		// The shared list is assigned only after it is complete, and the method is synchronized,
		// so no caller sees a partial list.
		if (mappedClasses == null) {
			Set seen = new HashSet();
			List classes = new ArrayList();
			Field[] declared = ContainerList.class.getDeclaredFields();
			for (int i = 0; i < declared.length; i++) {
				collect(declared[i].getType(), seen, classes);
			}
			declared = ContainerList2.class.getDeclaredFields();
			for (int i = 0; i < declared.length; i++) {
				collect(declared[i].getType(), seen, classes);
			}
			// These classes are carried by the operations but are not declared as fields of
			// ContainerList or ContainerList2.
			collect(com.ibm.rpm.framework.SingleResult.class, seen, classes);
			collect(com.ibm.rpm.framework.ArrayResult.class, seen, classes);
			collect(com.ibm.rpm.framework.ReloadType.class, seen, classes);
			collect(com.ibm.rpm.framework.RPMObjectArray.class, seen, classes);
			collect(com.ibm.rpm.framework.PropertyArray.class, seen, classes);
			collect(com.ibm.rpm.framework.AlreadyCheckedOutResult.class, seen, classes);
			collect(com.ibm.rpm.interfaces.wrapper.ResourceArray.class, seen, classes);
			mappedClasses = classes;
		}
		return mappedClasses;
	}

	/**
	 * Adds the class, its program superclasses and the program classes of its bean properties.
	 */
	private static void collect(Class type, Set seen, List classes)
	{
		// An array maps its component type. For example, a Resource[] property contributes
		// Resource.
		while (type != null && type.isArray()) {
			type = type.getComponentType();
		}
		// Classes outside com.ibm.rpm, such as String, Calendar or the Class type of the getClass
		// property, are not registered. The seen set keeps each class once and stops recursion on
		// cyclic references.
		if (type == null || !type.getName().startsWith("com.ibm.rpm.") || type == ContainerList.class
				|| type == ContainerList2.class || !seen.add(type)) {
			return;
		}
		classes.add(type);
		// Superclasses are collected before properties, so a subclass's own bean properties are
		// followed after its parents are in the list.
		collect(type.getSuperclass(), seen, classes);
		// Enumeration classes are mapped together with their superclasses, but their bean
		// properties are not followed.
		if (isEnumeration(type)) {
			return;
		}
		try {
			BeanInfo info = Introspector.getBeanInfo(type);
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			for (int i = 0; i < properties.length; i++) {
				collect(properties[i].getPropertyType(), seen, classes);
			}
		}
		catch (IntrospectionException e) {
			// An introspection failure aborts building the list. mappedClasses stays null, so the
			// next call tries again.
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * The enumerations are WSDL2Java-style classes with a static fromValue(String) and getValue().
	 */
	private static boolean isEnumeration(Class type)
	{
		try {
			// Both methods must be public to be found by getMethod. A class with only one of them
			// is mapped as a bean.
			type.getMethod("fromValue", new Class[] { String.class });
			type.getMethod("getValue", new Class[0]);
			return true;
		}
		catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static String shortName(Class type)
	{
		String name = type.getName();
		// For example, com.ibm.rpm.framework.ArrayResult gives "ArrayResult", while a nested class
		// keeps its "Outer$Inner" name.
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
