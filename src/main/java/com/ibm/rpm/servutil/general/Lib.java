/*
 * Static helpers: an array is copied element by element into a new Vector, two strings are
 * compared with nulls first and optional case folding, and the first match of a substring is
 * replaced.
 */
package com.ibm.rpm.servutil.general;

import java.util.Vector;

public class Lib {
    public static final java.util.Vector arrayToVector(Object[] objects) {
        java.util.Vector v = new java.util.Vector();
        for (int i = 0; i < objects.length; i++) {
            v.addElement(objects[i]);
        }
        return v;
    }

    public static final int compareString(String s1, String s2, boolean ignoreCase) {
        // Nulls order before any string and two nulls are equal, so the loop below never reads a
        // null.
        if (s1 == null && s2 == null) return 0;
        if (s1 == null) return -1;
        if (s2 == null) return 1;
        char c1;
        char c2;
        int i = 0;
        int j = 0;
        //loop through the shortest length in this string and the one passed in
        for (int n = Math.min(s1.length(), s2.length()); n-- != 0; ) {
            if (ignoreCase) {
                c1 = Character.toLowerCase(s1.charAt(i++));
                c2 = Character.toLowerCase(s2.charAt(j++));
            } else {
                c1 = s1.charAt(i++);
                c2 = s2.charAt(j++);
            }
            if (c1 != c2) {
                // Returns the gap between the first differing characters, e.g. "abc" against "abD"
                // with ignoreCase folds D to d and gives 'c' - 'd' = -1.
                return c1 - c2;
            }
        }
        // Equal up to the shorter length, so the longer string sorts after: "ab" against "abc"
        // gives -1.
        return s1.length() - s2.length();
    }


    /**
     * Replaces the first occurrence of oldString in data with newString.
     */
    public static String replaceString(String data, String oldString, String newString) {
        String s = null;
        StringBuffer sb = new StringBuffer();
        // An empty oldString matches at 0, so newString is just prepended.
        int eI = data.indexOf(oldString);
        if (eI > -1) {
            sb.append(data.substring(0, eI));
            sb.append(newString);
            eI += oldString.length();
            sb.append(data.substring(eI));
            s = sb.toString();
        }
        if (s == null)
            return data;
        else
            return s;
    }
}
