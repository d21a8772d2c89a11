package com.ibm.rpm.metadata.model;

import java.util.Comparator;

/**
 * Compare by type (class name), ignoring case
 */
public class TypeComparator implements Comparator
{
    /* (non-Javadoc) 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2)
    {
        MetadataInfo m1 = (MetadataInfo)o1;
        MetadataInfo m2 = (MetadataInfo)o2;
        // Case-insensitive ordering, so "Abc" and "abc" compare as equal; a null type throws
        // NullPointerException.
        return m1.getType().toLowerCase().compareTo(m2.getType().toLowerCase());
    }
}
