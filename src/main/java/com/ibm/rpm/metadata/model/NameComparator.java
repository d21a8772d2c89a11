/*
 * Orders Field objects by name ignoring case; used to sort each container's field lists after
 * inheritance is merged.
 */
package com.ibm.rpm.metadata.model;

import java.util.Comparator;

public class NameComparator implements Comparator {

    public int compare(Object arg0, Object arg1) {
        Field field1 = (Field) arg0;
        Field field2 = (Field) arg1;
        return field1.getName().toLowerCase().compareTo(field2.getName().toLowerCase());
    }
}
