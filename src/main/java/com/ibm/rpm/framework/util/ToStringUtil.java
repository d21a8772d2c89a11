package com.ibm.rpm.framework.util;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class assists in formating of the toString() method for classes typically
 * found in the domain layer. It prints the values of an object's getters by reflection,
 * indented per nesting level through a thread local indent.
 */
public class ToStringUtil {

    public static Log logger = LogFactory.getLog(ToStringUtil.class);

    /**
     * Holds on to a Hash Map of objects currently being printed, so that an object
     * reached again while printing it is not printed a second time.
     */
    public static ThreadLocalObjectsPrintedPreviously objectsPrintedPreviously = new ThreadLocalObjectsPrintedPreviously();

    /**
     * Static thread local holding the current indent.
     */
    public static ThreadLocalTabs tabs = new ThreadLocalTabs();

    /**
     * A common utility to translate an Array to a "String" representation.
     * Elements are separated by ',', strings are singlequoted and nested
     * arrays are printed on their own indented line.
     *
     * @param o
     * @return
     */
    public static String arrayToString(Object o) {

        StringBuffer sb = new StringBuffer();
        // Throws IllegalArgumentException if o is not an array.
        int arrayLength = Array.getLength(o);
        // We want to start here with addition formatting.
        sb.append("{");
        // Indent goes up one level for the elements and back down before the closing brace.
        tabs.incIndent();

        for (int i = 0; i < arrayLength; i++) {
            Object element = Array.get(o, i);

            // Temp fix for two dimensional array.
            if ((element != null) && (element.getClass().isArray())) {

                // A nested array gets one more level, and arrayToString adds another inside it.
                tabs.incIndent();
                // Time to print out the array.
                sb.append("\n" + tabs.getIndent() + "{" + arrayToString(element) + "\n");
                tabs.decIndent();
            } // Allow for strings to be like this...
            else if (element instanceof String) {
                sb.append("'" + element + "'");
            } else {
                sb.append("" + element);
            }

            if (i < (arrayLength - 1)) {
                sb.append(",");
            }
        }
        tabs.decIndent();
        sb.append("}");

        return sb.toString();
    }

    /**
     * Allows for tabbed translations of the give string. This will be useful
     * for any ArrayLists or objects thats need to have items spaced out.
     *
     * @param o
     * @return
     */
    public static String getTabbedString(String o) {
        return tabs.getIndent() + o;
    }

    public static String getText(Object o) {
        if (o == null) {
            return "";
        }

        tabs.incIndent();

        StringBuffer sb = new StringBuffer();

        // Only objects on the current print path count, so a cycle prints a reference line instead
        // of recursing forever; the same object reached again later is printed in full.
        if (objectsPrintedPreviously.contains(o)) {
            sb.append(o.getClass().getName() + " " + "(Object Ref:" + o.hashCode() + " ... already printed...)");
        } else {
            sb.append("\n" + tabs.getIndent() + o.getClass().getName() + " " + "(Object Ref:" + o.hashCode() + ")");
            tabs.incIndent();
            objectsPrintedPreviously.add(o);
            Method[] method = o.getClass().getMethods();
            if (method != null) {
                for (int i = 0; i < method.length; i++) {
                    // Lists each public getter and is-method, including inherited ones, with
                    // getClass left out.
                    if (((method[i].getName().startsWith("get")) || (method[i].getName().startsWith("is"))) &&
                        (!method[i].getName().startsWith("getClass"))) {
                        String attributeName;
                        if (method[i].getName().startsWith("is")) {
                            attributeName = method[i].getName().substring(2);
                        } else {
                            attributeName = method[i].getName().substring(3);
                        }
                        if ((attributeName != null) && (attributeName.length() > 0)) {
                            attributeName = (("" + attributeName.charAt(0)).toLowerCase()) +
                                attributeName.substring(1);
                            try {
                                // Getters that need arguments throw IllegalArgumentException,
                                // which is caught below and printed inline.
                                Object ob = method[i].invoke(o, null);
                                if ((ob != null) && (ob.getClass().isArray())) {
                                    sb.append("\n" + tabs.getIndent() + attributeName + "[" +
                                        Array.getLength(ob) + "]=" + arrayToString(ob));
                                } else {
                                    // Non-array values use their own toString, which may call
                                    // getText again; the shared set and indent keep that nesting
                                    // right.
                                    sb.append("\n" + tabs.getIndent() + attributeName + "=" + ob + "");
                                }
                            } catch (IllegalArgumentException e) {
                                sb.append("IllegalArgumentException found:" + e.getMessage());
                                logger.error(e);
                            } catch (IllegalAccessException e) {
                                sb.append("IllegalAccessException found:" + e.getMessage());
                                logger.error(e);
                            } catch (InvocationTargetException e) {
                                sb.append("InvocationTargetException found:" + e.getMessage());
                                logger.error(e);
                            }
                        }
                    }
                }
            }
            sb.append("\n");
            // Removed after printing, so only the objects currently being printed count as already
            // printed.
            objectsPrintedPreviously.remove(o);
            tabs.decIndent();
        }
        tabs.decIndent();

        return sb.toString();
    }

    /**
     * Thread local set of the objects being printed, keyed by the objects themselves.
     */
    public static class ThreadLocalObjectsPrintedPreviously extends ThreadLocal {

        protected Object initialValue() {
            // One map per thread, so printing on one thread does not affect another.
            return new HashMap();
        }

        public boolean contains(Object o) {
            HashMap map = (HashMap)super.get();
            return map.containsKey(o);
        }

        public void add(Object o) {
            HashMap map = (HashMap)super.get();
            // Equality and hashCode decide membership, so two equal but different objects count as
            // the same.
            map.put(o, o);
        }

        public void remove(Object o) {
            HashMap map = (HashMap)super.get();
            map.remove(o);
        }
    }

    public static class ThreadLocalTabs extends ThreadLocal {

        public final static String INDENT = "  ";

        protected Object initialValue() {
            return "";
        }

        public void incIndent() {
            super.set(super.get() + INDENT);
        }

        /**
         * Decrement the indent.
         *
         */
        public void decIndent() {
            String currentTabs = (String)super.get();
            // Never drops below one INDENT, so the indent cannot become shorter than two spaces.
            if (currentTabs.length() > INDENT.length()) {
                super.set(currentTabs.substring(INDENT.length()));
            }
        }

        /**
         * Get current indent.
         *
         * @return  Zero or more blank characters.
         */
        public String getIndent() {
            return (String)super.get();
        }
    }
}
