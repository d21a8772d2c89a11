package com.ibm.rpm.framework.security;

import com.ibm.rpm.framework.RPMException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Utility class containing static methods used for operations on SecurityDescriptors
 */
public final class SecurityDescriptorUtil {

    /**
     * Private constructor: only static helpers are offered.
     */
    private SecurityDescriptorUtil() {
    }

    /**
     * Combines two passed map of security descriptors (passed directly, or from child
     * composite descriptor) to one map according to boolean parameter usingUnion in case of both
     * maps contain security descriptors for same fields / operations / CustomFields / RTFDescriptor
     * (in container of some type or among more than one container) the values of boolean properties
     * of those descriptors are combined through Boolean#AND if combinations are used for
     * intersections, or through Boolean#OR if combinations are used for unions.
     * Result of combination is stored in the passed combined map. In case when one map contains
     * security descriptors for one field (or operation etc.) and second map doesn't contain any
     * security descriptor for that field (or operation etc.), then security descriptor from
     * non-empty map is put to result combined map.
     * @param usingUnion if true then map is combined by union of maps, otherwise is combined by
     *        intersection of maps
     * @throws RPMException in case of failure of operation
     */
    public static final void combineSecurityDescriptorsMaps(
            Map combinedSecurityDescriptorsMap,
            Map descriptors1,
            Map descriptors2, boolean usingUnion) throws RPMException {

        // When both maps are empty, nothing is written and the combined map is left as passed.
        if (!descriptors1.isEmpty() || !descriptors2.isEmpty()) {
            // The key set is the union of both maps' keys, so even an intersection keeps a key
            // present on one side only, with that side's descriptor unchanged.
            Set keys = new HashSet(descriptors1.keySet());
            keys.addAll(descriptors2.keySet());
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                Object key = it.next();
                AbstractSecurityDescriptor descriptor1 =
                        (AbstractSecurityDescriptor)descriptors1.get(key);
                AbstractSecurityDescriptor descriptor2 =
                        (AbstractSecurityDescriptor)descriptors2.get(key);
                // A key that maps to null in one map is treated the same as a missing key.
                if (descriptor1 != null) {
                    if (descriptor2 != null) {
                        // Combine two corresponding field descriptors from both containers
                        combinedSecurityDescriptorsMap.put(key,
                                descriptor1.combine(descriptor2, usingUnion));
                    } else {
                        // Descriptor for this field was only in first container,
                        // copy it directly from first child descriptors map to parent map  
                        combinedSecurityDescriptorsMap.put(key, descriptor1);
                    }
                } else {
                    // Descriptor for this field was only in second container,
                    // copy it directly from second child descriptors map to parent map
                    combinedSecurityDescriptorsMap.put(key, descriptor2);
                }
            }
        }
    }

}
