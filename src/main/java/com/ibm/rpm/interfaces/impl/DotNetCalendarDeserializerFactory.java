/*
 * Supplies Axis with deserializers: every request yields a fresh DotNetCalendarDeserializer, and
 * the factory reports a single supported mechanism type, the Axis SAX mechanism.
 */
package com.ibm.rpm.interfaces.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DotNetCalendarDeserializerFactory implements DeserializerFactory {
	
	private static final long serialVersionUID = -7957604156832538171L;
	
	protected static Log logger = LogFactory.getLog(DotNetCalendarDeserializerFactory.class);
    
    /**
     * This list is shared by all instances. It is filled on the first call to
     * getSupportedMechanismTypes and reused after that.
     */
    private static List mechanisms;
    
    public DotNetCalendarDeserializerFactory() {
        logger.debug("Creating DotNetCalendarDeserializerFactory.");
    }
    
    public Deserializer getDeserializerAs(String mechanismType) {
        // The mechanism type is not consulted.
        return new DotNetCalendarDeserializer();
    }
    
    public Iterator getSupportedMechanismTypes() {
        if (mechanisms == null) {
            mechanisms = new ArrayList(2);
            mechanisms.add("Axis SAX Mechanism");
        }
        return mechanisms.iterator();
    }
    
}
