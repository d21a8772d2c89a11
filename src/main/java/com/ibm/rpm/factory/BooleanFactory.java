/*
 * Turns the string produced by the parent JNDI string factory into a Boolean, accepting
 * true/false, yes/no and 1/0 in any letter case.
 */
package com.ibm.rpm.factory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple jndi boolean factory
 */
public class BooleanFactory extends StringFactory {

    /** Logger */
    static Log logger = LogFactory.getLog(BooleanFactory.class);



    /**
     * @throws Exception
     * @see ObjectFactory#getObjectInstance(Object, Name, Context, Hashtable)
     */
    public Object getObjectInstance(Object obj, Name name, Context nameCtx,
        Hashtable environment) throws Exception {
        Object newobj = null;
        Object content = super.getObjectInstance(obj, name, nameCtx, environment);
        // A null or non-string result skips the mapping and returns null; the instanceof test
        // alone already rejects null.
        if ( content != null && content instanceof String ) {
            if ( ((String) content).equalsIgnoreCase("true") ) {
                newobj = Boolean.TRUE;
            } else if ( ((String) content).equalsIgnoreCase("false") ) {
                newobj = Boolean.FALSE;
            } else if ( ((String) content).equalsIgnoreCase("yes") ) {
                newobj = Boolean.TRUE;
            } else if ( ((String) content).equalsIgnoreCase("no") ) {
                newobj = Boolean.FALSE;
            }  else if ( ((String) content).equalsIgnoreCase("1") ) {
                newobj = Boolean.TRUE;
            } else if ( ((String) content).equalsIgnoreCase("0") ) {
                newobj = Boolean.FALSE;
            }
        }
        // Any other text, such as "Y" or "on", leaves this null, so the lookup yields no object
        // rather than FALSE.
        return newobj;
    }
}
