package com.ibm.rpm.rest.operation;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 Enum for HTTP methods supported by RPM REST
 */
public class HttpMethod implements Comparable, Serializable
{
    private static final long serialVersionUID = 6396574758352867074L;

    /** Map of possible enum values */
    private static java.util.Map values = new HashMap();

    /**
     * Constructor to create typesafe enum
     * @param value
     */
    protected HttpMethod(String value)
    {
        this.value = value;
        // Each instance registers itself under its name. Because values is declared above the
        // constants, the map already exists when they are built.
        values.put(value, this);
    }


    /** GET method text */
    public static final String GET_NAME = "GET";
    /** PUT method text */
    public static final String PUT_NAME = "PUT";
    /** POST method text */
    public static final String POST_NAME = "POST";
    /** DELETE method text */
    public static final String DELETE_NAME = "DELETE";

    /** GET */
    public static final HttpMethod GET = new HttpMethod(GET_NAME);
    /** POST */
    public static final HttpMethod POST = new HttpMethod(POST_NAME);
    /** PUT */
    public static final HttpMethod PUT = new HttpMethod(PUT_NAME);
    /** DELETE */
    public static final HttpMethod DELETE = new HttpMethod(DELETE_NAME);


    /**
     * Returns HTTP method type object for string GET, POST, PUT or DELETE.
     * Method names are case sensitive.
     * @throws IllegalArgumentException if formatName is invalid
     * @param formatName HTTP method name
     * @return HTTP method type.
     */
    public static HttpMethod fromString(String formatName) throws IllegalArgumentException
    {
        // Lookup is exact and case sensitive. "get", an unknown name or null all find no entry and
        // throw.
        HttpMethod retVal = (HttpMethod) values.get(formatName);
        if (retVal == null)
            throw new IllegalArgumentException("Invalid format name: " + formatName);
        return retVal;
    }


    /** Value of the enum */
    private final transient String value;

    /** Text value for the enum */
    public String toString()
    {
        // value is transient, so a deserialized copy has a null value; readResolve swaps in the
        // canonical constant.
        return value;
    }

    /**
     * Compares by ordinal value.
     * @return true if obj is an HttpMethod with the same ordinal.
     */
    public final boolean equals(Object obj)
    {
        // Equality and hashCode rest only on the ordinal, so they agree with each other.
        return (obj instanceof HttpMethod) && (this.ordinal == ((HttpMethod) obj).ordinal);
    }

    /**
     The hashCode of an instance of this class is simply the ordinal number of
     * the instance.  This is OK because the ordinal number is always unique
     * and the hashCode is only used by the standard collections so
     * there is no requirement that it be over a wide range
     * (i.e. it does not need to be randomly dispersed over 32 bits).
     * @return The ordinal value
     */
    public final int hashCode()
    {
        return ordinal;
    }


    /**
     All instances of this class have types which extend Comparable
     * and all typed enum instances have the same type as each other.
     * This means that instances of this class can always be sensibly
     * compared to each other.  The ordering used is the order in which
     * the instances are declared.  That is to say, the ordering imposed
     * is the same as the ordering implied by the ordinal.
     * @param obj The object, which is HttpMethod
     */
    public int compareTo(Object obj)
    {
        // The result is the difference of ordinals, for example GET(0) vs DELETE(3) gives -3. A
        // non-HttpMethod argument raises ClassCastException.
        return ordinal - ((HttpMethod) obj).ordinal;
    }

    /** Next ordinal value */
    private static int nextOrdinal = 0;

    /** My ordinal value */
    private final int ordinal = nextOrdinal++;

    /**
     * Ordinals follow creation order: GET=0, POST=1, PUT=2, DELETE=3. This array must list the
     * constants in that same order and be declared after them, or readResolve maps to the wrong
     * entry or to null.
     */
    private static final HttpMethod[] VALUES = {
        GET, POST, PUT, DELETE
    };

    Object readResolve() throws ObjectStreamException
    {
        // Returns the shared constant, so == and toString behave after deserialization.
        return VALUES[ordinal];  // Canonicalize
    }
}
