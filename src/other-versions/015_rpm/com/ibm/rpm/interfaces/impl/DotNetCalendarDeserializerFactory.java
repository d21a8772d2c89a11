package com.ibm.rpm.interfaces.impl;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

/**
 * This factory creates DotNetCalendarDeserializers. For more information on the
 * purpose of this class please see DotNetCalendarDeserializer.
 * 
 */
public class DotNetCalendarDeserializerFactory implements
		DeserializerFactory {

	//
	// the vector used to cache the type mechanisms we support.
	//
	private static Vector mechanisms;

	/**
	 * This constructor initiates the class
	 */
	public DotNetCalendarDeserializerFactory() {
		// Prints on every construction, so each factory creation shows up in standard output.
		System.out.println("Creating DotNetCalendarDeserializerFactory.");
	}

	/**
	 * @see DeserializerFactory#getDeserializerAs(String mechanismType)
	 */
	public Deserializer getDeserializerAs(String mechanismType) {
		// it doesn't matter what we get asked for, we return the
		// DotNetCalendarDeserializer.
		return new DotNetCalendarDeserializer();
	}

	/**
	 * @see DeserializerFactory#getSupportedMechanismTypes()
	 */
	public Iterator getSupportedMechanismTypes() {
		// Lazy and unsynchronized on a static field; concurrent first calls may each build the
		// list, all with the same single entry.
		if (mechanisms == null) {
			mechanisms = new Vector();
			mechanisms.add("Axis SAX Mechanism");
		}

		return mechanisms.iterator();
	}
}
