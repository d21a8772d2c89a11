/*
 * Converts strings to primitives, returning the fallback r whenever parsing throws, including on a
 * null str.
 */
package com.ibm.rpm.servutil;

public final class NumberUtil {

    public static long parseLong(final String str, long r) {
        try {
            r = Long.parseLong(str);
        } catch (Throwable x) {}
        return r;
    }

    public static int parseInteger(final String str, int r) {
        try {
            // Only this method trims explicitly, so " 42 " gives 42 here, while parseLong returns
            // r for the same text.
            r = Integer.parseInt(str.trim());
        } catch (Throwable x) {}
        return r;
    }

    public static boolean parseBoolean(final String str, boolean r) {
        try {
        	// Boolean.parseBoolean never throws, so null or any text other than "true" in any case
        	// gives false.
        	r = Boolean.parseBoolean(str);
        } catch (Throwable x) {}
        return r;
    }

    public static float parseFloat(final String str, float r) {
        try {
            r = Float.parseFloat(str);
        } catch (Throwable x) {}
        return r;
    }

    public static double parseDouble(final String str, double r) {
        try {
            r = Double.parseDouble(str);
        } catch (Throwable x) {}
        return r;
    }

}
