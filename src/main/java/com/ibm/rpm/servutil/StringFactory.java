/*
 * Resolves a JNDI Reference to a string: the last component of the lookup name picks an address in
 * it, and the toString of that address's content is returned.
 */
package com.ibm.rpm.servutil;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class StringFactory implements ObjectFactory {

    public StringFactory() {}

    public Object getObjectInstance( Object obj,
                                     Name name,
                                     Context nameCtx,
                                     Hashtable environment)
            throws Exception {

        String newobj = null;

        if ( obj == null ||
             !(obj instanceof Reference) ) {
            return newobj;
        }

        Reference ref = (Reference) obj;

        // For a name a/b/key, pos is 2 and "key" is the address looked up.
        int pos = name.size() - 1;

        String addr = name.get(pos);

        RefAddr refAddr = ref.get(addr);

        // A missing address or null content gives "" instead.
        if ( refAddr == null || refAddr.getContent() == null )
            newobj = "";
        else
            newobj = refAddr.getContent().toString();
        return newobj;
    }
}
