package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import junit.framework.Assert;

/**
 * Test helpers that compare RPM objects and arrays by looking up a per-class fixture from
 * RpmTestFramework.
 */
public class FrameworkUtility {

    /**
     * A null source passes only when the destination is null too; otherwise the fixture registered
     * for the source's runtime class does the comparison.
     */
    public static void compareObjects(RPMObject source, RPMObject destination, RPMObjectScope scope) throws Exception {
        if (source == null) {
            Assert.assertNull(destination);
            return;
        }

        //
        // use configuration to get the proper comparator
        //
        RpmObjectAbstractTester fixture = RpmTestFramework.INSTANCE.findFixture(source.getClass());
        fixture.assertCompare(source, destination, scope, false);
    }

    /**
     * This always returns false once any null check has passed, so callers never see a match from
     * it.
     */
    private static boolean attemptCompareObjects(RPMObject source, RPMObject destination, RPMObjectScope scope) throws Exception {
        if (source == null) {
            Assert.assertNull(destination);
        }

        return false;
    }

    public void compareArrays(Object[] sourceArray, Object[] destinationArray, RPMObjectScope scope)
            throws Exception {
        if (!RpmObjectAbstractTester.isArrayEmpty(sourceArray)) {
            // clone the destination array
            Object[] modifiedDestination = (destinationArray).clone();

            for (int i = 0; i < sourceArray.length; i++) {
                Object object = sourceArray[i];
            }
        }
    }

    /**
     * Each destination entry can match at most one source object: a matched slot is set to null so
     * duplicates in the source need duplicates in the destination. The caller's array is changed
     * in place, so pass a copy. A null source is skipped and never fails.
     */
    public void findInDestinationArray(String currentCompare, Object sourceObject, Object[] modifiedDestination, RPMObjectScope scope) throws Exception {
        if (sourceObject == null) {
            return;
        }

        boolean found = false;

        if (sourceObject instanceof RPMObject) {
            // loop through the destinationArray; on success null out the objects
            RPMObject sourceRPMObject = (RPMObject) sourceObject;

            for (int i = 0; i < modifiedDestination.length; i++) {
                // The cast throws ClassCastException if an RPMObject source meets a non-RPMObject
                // destination entry.
                RPMObject destinationObject = (RPMObject) modifiedDestination[i];

                if (destinationObject != null) {
                    // call attemptCompareObjects() so that we can fail to find a match
                    boolean isEqual = attemptCompareObjects(sourceRPMObject, destinationObject, scope);

                    if (isEqual == true) {
                        // remove the object from the modified destination array
                        modifiedDestination[i] = null;
                        found = true;
                        break;
                    }
                }
            }
        } else {
            // compare non RPMObjects (primitives or Strings) with equals()
            // loop through the destinationArray; on success null out the objects
            for (int i = 0; i < modifiedDestination.length; i++) {
                Object destinationObject = modifiedDestination[i];

                if (destinationObject != null) {
                    boolean isEqual = sourceObject.equals(destinationObject);

                    if (isEqual == true) {
                        // remove the object from the modified destination array
                        modifiedDestination[i] = null;
                        found = true;
                        break;
                    }
                }
            }
        }

        // Reached only when no non-null destination entry matched; the message names the
        // comparison and the missing object.
        if (found == false) {
            Assert.fail(currentCompare + " failed to find " + sourceObject);
        }
    }

    public static void compareObjectArray(Object[] source, Object[] destination) {

    }

    public static Object getStaticFixture(Class objectClass) {

        return null;

    }

}
