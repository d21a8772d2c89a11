/*
 * Computes a hash for a tree of scope objects by reading their bean properties through reflection
 * and summing the property hash codes. Properties that are themselves scopes are descended into.
 * An identity map records the scopes on the current descent path, so cyclic references stop
 * instead of recursing forever.
 */
package com.ibm.rpm.util;

import com.ibm.rpm.framework.RPMObjectScope;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RPMObjectScopeHashCodeUtil {

    private static Log log = LogFactory.getLog(RPMObjectScopeHashCodeUtil.class);

    private static Class rpmOjectScopeClass;

    static {
        try
        {
            // A failed lookup is only logged, and the field stays unset.
            rpmOjectScopeClass = Class.forName("com.ibm.rpm.framework.RPMObjectScope");
        }
        catch (ClassNotFoundException e)
        {
            log.fatal("Can not initialize RPMObjectScopeHashcodeUtil", e);
        }
    }

    public static int buildHashCode(RPMObjectScope src) throws Exception {
        return introspectHashCode(src, new IdentityHashMap());
    }

    protected static int introspectHashCode(RPMObjectScope src, Map stack) throws Exception {
        int hashCode = 0;

        // A scope stays in the map only while its own properties are visited, so the same scope
        // reached through two separate branches is counted in both.
        stack.put(src, src);
        Map properties = PropertyUtils.describe(src);
        Iterator it = properties.keySet().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            Object value = properties.get(key);

            if (value != null) {

                if (rpmOjectScopeClass.isAssignableFrom(value.getClass())) {
                    if (!stack.containsKey(value)) {
                        hashCode += introspectHashCode((RPMObjectScope) value, stack);
                    }
                } else {
                    // Null properties add nothing, the sum does not depend on property order, and
                    // int addition wraps on overflow.
                    hashCode += value.hashCode();
                }
            }
        }

        stack.remove(src);
        return hashCode;
    }

}
