package com.ibm.rpm.factory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StringFactory implements ObjectFactory {

    /**
     * Creates a String object using the location or reference
     * information specified.
     *
     * @param obj  The possibly null object containing location or reference
     * information that can be used in creating an object.
     * @param name     The name of this object relative to <code>nameCtx</code>.
     * @param nameCtx  The context relative to which the <code>name</code>
     * parameter is specified, or null if <code>name</code> is
     * relative to the default initial context.
     * @param environment  The possibly null environment that is used in
     * creating the String.
     * @return  The object created; null if an object cannot be created.
     * @exception Exception if this object factory encountered an exception
     * while attempting to create an object and no object could be returned.
     **/
    public Object getObjectInstance(Object obj, Name name, Context nameCtx,
        Hashtable environment) throws Exception {
        String newobj = null;
        RefAddr refAddr = null;

        StringBuffer jndiName = new StringBuffer();
        // Rebuilds the JNDI name joined with "/", for example components comp, env, lastname give
        // "comp/env/lastname"; it is used only in log messages.
        for ( int i = 0; i < name.size(); i++ ) {
            jndiName.append(name.get(i));
            if ( i < (name.size() - 1)) {
                jndiName.append("/");
            }
        }

        // A non-Reference obj, including null, gives null with no warning.
        if ( obj instanceof Reference ) {
            Reference ref = (Reference) obj;

            // An empty Reference is only logged, and the method then returns null.
            if ( ref.size() == 0 ) {
                logger.warn("No custom property have been defines for " + jndiName);
            }
            else {
                // We try to determine which property should be used based on
                // the JNDI name of the provider. If the name of the provider
                // matches any existing property name, it will be used.
                // For instance, if we define a property called "LastName"
                // and associate it to a JNDI value called "com/rpm/lastname"
                // During the JNDI binding operation, RPM will find a property
                // called "LastName" and will use it.
                // If the "LastName" property name has been deleted by the user
                // the string factory will use the only property available. If
                // more than one property are available, a warning is logged
                // and the first one is used.
                int pos = name.size() - 1;
                // The last name component must equal the RefAddr type exactly; for
                // "com/rpm/lastname" that is "lastname", so a property named "LastName" will not
                // match.
                String addr = name.get(pos);
                refAddr = ref.get(addr);
                if ( refAddr == null ) {
                    String warnText  = "Could not find a custom property name that is equal to the last part of the JNDI name ("
                        + addr +"). ";
                    // On verifie s'il n'y a qu'un paramètre associé à ce string

                    if ( ref.size() == 1 ) {
                        // With a single property its value is used whatever its type, so renaming
                        // the property does not break the binding.
                        refAddr = ref.get(0);
                        logger.warn( warnText + "The property named "
                                                + refAddr.getType() + " will be used.");
                     }
                    else {
                        // With several properties and no name match, the first one added wins, so
                        // their order in the Reference matters.
                        refAddr = ref.get(0);
                        logger.warn(warnText + "More than one custom property have been found."
                                        + " The property named " + refAddr.getType() + " will be used."+
                                        "   If custom properties have been defined at the StringProvider level, they should be removed if possible.");
                    }
                }
                if ( refAddr != null ) {
                    // A property with null content gives null; any other content is turned into a
                    // string through toString.
                    if ( refAddr.getContent() != null ) {
                        String content = refAddr.getContent().toString();
                        newobj = new String(content);
                    }
                }
            }
        }

        return newobj;
    }
    /** Logger */
    static Log logger = LogFactory.getLog(StringFactory.class);

}
