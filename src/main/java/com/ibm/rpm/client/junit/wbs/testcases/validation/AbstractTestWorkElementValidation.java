/*
 * Checks that saving a work element fails once its reference ID is set, expecting error 400046
 * that names the element's class, the referenceID field and the element's ID.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * <p/>
 * Generic Validation-class.
 */
public class AbstractTestWorkElementValidation extends GenericValidation {

    public void testReadOnlyFields(WorkElement workElement)
            throws AssertionError, Exception {
        // The expected error does not carry this value.
        workElement.setReferenceID(new Long(123));

        /*
        * Expected error:
        * referenceID               :<xx>: is read-only
        */
        RPMExceptionMock[] expectedWarnings = new RPMExceptionMock[]{createRPMException(
                400046, workElement.getClass().getName(), "referenceID",
                workElement.getID())};

        // The expected error is passed as the last argument.
        verifySaveMustFail(workElement, null, null, expectedWarnings);

    }

}
