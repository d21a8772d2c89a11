/*
 * A typesafe enumeration of the two REST I/O formats, xml and json. Each constant registers itself
 * by name in a static map for lookup. Each also carries an ordinal that drives equality, hashing,
 * ordering and deserialization.
 */
package com.ibm.rpm.util;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RestIoFormat implements Comparable, Serializable {

        protected RestIoFormat(String value) {
            this.value = value;
            values.put(value, this);
        }

        private final transient String value;

        private static Map values = new HashMap();

        public static final String XML_NAME = "xml";
        public static final RestIoFormat XML = new RestIoFormat(XML_NAME);

        public static final String JSON_NAME = "json";
        public static final RestIoFormat JSON = new RestIoFormat(JSON_NAME);


        public static RestIoFormat fromString(String formatName) {
            // An unknown or null name falls back to JSON instead of failing.
            RestIoFormat retVal = (RestIoFormat) values.get(formatName);
            if(retVal == null) {
                retVal = JSON;
            }
            return retVal;
        }

        public String toString() {
            return value;
        }

        public final boolean equals(Object obj) {
            return (obj instanceof RestIoFormat
                    && this.ordinal == ((RestIoFormat) obj).ordinal);
        }

        public final int hashCode() {
            return ordinal;
        }

        public int compareTo(Object obj) {
            // A non-RestIoFormat argument fails with a ClassCastException from the cast.
            return (ordinal - ((RestIoFormat) obj).ordinal);
        }

        private static int nextOrdinal = 0;

        private static final long serialVersionUID = 6396574758352867074L;

        /**
         * The ordinal is assigned as each constant is built, so XML gets 0 and JSON gets 1,
         * matching their positions in VALUES.
         */
        private final int ordinal = nextOrdinal++;

        private static final RestIoFormat[] VALUES = { XML, JSON };

        Object readResolves() throws ObjectStreamException {
            return VALUES[ordinal];
        }

        /**
         * The name field is transient, so a deserialized copy lacks it; swapping in the VALUES
         * entry with the same ordinal restores the canonical constant.
         */
        private Object readResolve() throws ObjectStreamException {
            return readResolves();
        }
}
