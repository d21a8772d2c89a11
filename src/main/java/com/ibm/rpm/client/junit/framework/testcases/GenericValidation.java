/*
 * Provides assertion helpers for validation tests that expect saves, deletes and loads to succeed,
 * or to fail with specific errors and warnings. Expected failures are described as
 * RPMExceptionMock values built by the createRPMException overloads. The verify methods run the
 * operation through the inherited save, delete or load calls, then pass the expected and received
 * exceptions to verifyExceptions. That method pairs them through equalExceptions and builds a
 * message listing misses and extras, and a non-empty message becomes a JUnit failure. It also
 * hands out cached fixed-length test strings and simple named Resource objects for filling fields.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;

import java.util.HashMap;

public class GenericValidation extends ClientTestController {
    /**
     * Cache shared by all instances, mapping an Integer length to the alphabetic string built for
     * it, so each length is built once per class load.
     */
    protected static HashMap testStrings = new HashMap();
    /**
     * Separate cache for the mixed-character strings from createFixedLengthString, kept apart
     * because both caches use the same length keys.
     */
    protected static HashMap nonAlphaTestStrings = new HashMap();

    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Generate non-random hash-cached test strings of fixed length.
     * @param length size of wanted string
     * @return string with fixed length
     */
    public static String getTestString(int length) {
        String testString;
        // Lookup is keyed by the boxed length; a miss builds and stores the string, so later calls
        // with the same length return the same stored instance.
        Object testObj = testStrings.get(new Integer(length));
        if (testObj != null) {
            testString = testObj.toString();
        }
        else {
            testString = createFixedLengthStringAlpha(length);
            testStrings.put(new Integer(length), testString);
        }
        return testString;
    }

    /**
     * Generate non-random hash-cached test strings of fixed length. Include non ascii characters
     * @param length size of wanted string
     * @return string with fixed length
     */
    public static String getTestStringNonAlpha(int length) {
        String testString;
        Object testObj = nonAlphaTestStrings.get(new Integer(length));
        if (testObj != null) {
            testString = testObj.toString();
        }
        else {
            testString = createFixedLengthString(length);
            nonAlphaTestStrings.put(new Integer(length), testString);
        }
        return testString;
    }

    /**
     * Creates a string with a specific length of alpha characters.
     * @param length of string to create
     * @return created string
     */
    public static String createFixedLengthStringAlpha(int length) {
        // Letters cycle from A to Z by index, so length 28 yields "ABCDEFGHIJKLMNOPQRSTUVWXYZAB".
        // Length 0 gives an empty string, and a negative length makes the StringBuffer constructor
        // throw.
        StringBuffer fixedLength = new StringBuffer(length);
        for (int i = 0; i < length; i++) {
            fixedLength.append((char) ('A' + (i % 26)));
        }
        return new String(fixedLength);
    }

    /**
     * Creates a string of the given length mixing characters from
     * different code pages.
     */
    public static String createFixedLengthString(int length) {
        // The index i carries across three loops, so each stage resumes where the previous one
        // stopped and every loop also stops at length. A length of 3 gets only the first three
        // characters, 0xa2 to 0xa4.
        StringBuffer fixedLength = new StringBuffer(length);
        int i = 0;
        for (; i < 5 && i < length; i++) {
            fixedLength.append((char) (0xa2 + i));// don't use 0xa0 it is nbsp
        }

        // Positions 5 to 9 take 0xe2 + i, that is 0xe7 to 0xeb, since i already starts at 5.
        for (; i < 10 && i < length; i++) {
            fixedLength.append((char) (0xe2 + i));
        }

        // Remaining positions cycle through the 85 characters from space upward, so position 10
        // becomes ' ' + 10, the '*' character.
        for (; i < length; i++) {
            fixedLength.append((char) (' ' + (i % 85)));
        }
        return new String(fixedLength);
    }

    /**
     * Shortcut for an expected error tied only to a class, leaving field name and container ID
     * null; equalExceptions then requires the received exception to have null in those fields too.
     */
    protected RPMExceptionMock createRPMException(
        int errorID,
        String className) {
        return createRPMException(
            errorID,
            className,
            null,
            null);
    }

    protected RPMExceptionMock createRPMException(
        int errorID,
        String className,
        String fieldName,
        String containerID) {
        return new RPMExceptionMock(
            errorID,
            className,
            fieldName,
            containerID);
    }

    /**
     * Variant that also sets a secondary field name, which equalExceptions compares like the other
     * string fields.
     */
    protected RPMExceptionMock createRPMException(
        int errorID,
        String className,
        String fieldName,
        String secondaryFieldName,
        String containerID ) {
        return new RPMExceptionMock(
            errorID,
            className,
            fieldName,
            secondaryFieldName,
            containerID);
    }

    /**
     * Asserts that obj is an instance of objType both before and after saving, then fails if the
     * result reports any error or any warning, so a save that only produces warnings still fails
     * the test.
     */
    protected RPMObject saveMustSucceed(RPMObject obj, Class objType, RPMObjectScope scope)
    		throws AssertionError, Exception {
        assertNotNull(obj);
        assertTrue(objType.isInstance(obj));

        // save the object expecting success
        SingleResult result = save(obj, scope);
        assertNotNull(result);
        assertNotNull(result.getRpmObject());
        assertTrue(objType.isInstance(result.getRpmObject()));
        if (!result.isSuccessful()) {
        	RPMException[] errors = result.getErrors();
        	// The message lists each problem with its index, for example "detected 2 errors:"
        	// followed by tab-indented "0 : ..." and "1 : ..." lines.
        	String errorMessage = "detected " + errors.length + " errors:";
        	for (int i = 0; i < errors.length; ++i) {
        		errorMessage += "\n\t" + i + " : " + errors[i].getMessage();
        	}
        	fail(errorMessage);
        }
        if (!result.isWarningFree()) {
        	RPMException[] errors = result.getWarnings();
        	String errorMessage = "detected " + errors.length + " warnings:";
        	for (int i = 0; i < errors.length; ++i) {
        		errorMessage += "\n\t" + i + " : " + errors[i].getMessage();
        	}
        	fail(errorMessage);
        }
        // return the object
        obj = result.getRpmObject();
        return obj;
    }

    /**
     * Requires the failed save to report errors, and passes only when they match
     * expectedExceptions exactly; warnings on the result are not checked here.
     */
    protected void verifySaveMustFail(
        RPMObject obj,
        RPMObjectScope scope,
        RPMExceptionMock[] expectedExceptions)
        throws AssertionError, Exception {
        SingleResult saveResult = saveMustFail(obj, scope);
        if (saveResult.getErrors() == null) {
            fail(
                StringUtil.getShortClassName(obj.getClass())
                    + " validation failed: expected exceptions");
        }
        // verifyExceptions returns an empty string only when every expected error was received and
        // nothing else was.
        String errorMessage = verifyExceptions(expectedExceptions, saveResult.getErrors());
        if (errorMessage.length() != 0) {
            fail(errorMessage);
        }
    }

    /**
     * Variant that also checks warnings through checkAndLogExceptions and returns the object from
     * the save result for further steps.
     */
    protected RPMObject verifySaveMustFail(
        RPMObject obj,
        RPMObjectScope scope,
        RPMExceptionMock[] expectedExceptions,
        RPMExceptionMock[] expectedWarnings)
        throws AssertionError, Exception {
        SingleResult saveResult = saveMustFail(obj, scope);
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions, expectedWarnings, saveResult);
        if (errorMessage.length() != 0) {
            fail(errorMessage);
        }
        return saveResult.getRpmObject();
    }

    /**
     * Looser check: each expected exception is matched against the received errors and logged, but
     * received errors that match no expectation add nothing to the message.
     */
    protected void verifySaveMustFailOneWay(
        RPMObject obj,
        RPMObjectScope scope,
        RPMExceptionMock[] expectedExceptions)
        throws AssertionError, Exception {
        SingleResult saveResult = saveMustFail(obj, scope);
        if (saveResult.getErrors() == null) {
            fail(
                StringUtil.getShortClassName(obj.getClass())
                    + " validation failed: expected exceptions");
        }
        RPMException[] thrownExceptions = saveResult.getErrors();
        StringBuffer loggingMessage = new StringBuffer();
        StringBuffer errorMessage = new StringBuffer();

        for (int i = 0; i < expectedExceptions.length; i++) {
            RPMExceptionMock expectedException = expectedExceptions[i];
            for (int j = 0; j < thrownExceptions.length; j++) {
                RPMException thrownException = thrownExceptions[j];
                if (equalExceptions(expectedException, thrownException)) {
                    // confirm the exception
                    loggingMessage.append(
                        "\nReceived expected "
                            + getSeverityName(thrownException)
                            + ": "
                            + thrownException.toString());
                    // set nulled out member(s) and break (from j loop)
                    thrownExceptions[j] = null;
                    // Breaking after the first match, with that slot nulled, lets each received
                    // exception satisfy only one expectation, so two identical expectations need
                    // two identical received exceptions.
                    break;
                }
            }
        }
        loggingMessage.append(errorMessage);
        if (!StringUtil.isEmpty(loggingMessage)) {
            logger.debug(loggingMessage);
        }
        if (errorMessage.length() != 0) {
            fail(errorMessage.toString());
        }
    }

    /**
     * Same error and warning check as the four-argument verifySaveMustFail, applied to the result
     * of a delete that is expected to fail.
     */
    protected void verifyDeleteMustFail(
        RPMObject obj,
        RPMExceptionMock[] expectedExceptions,
        RPMExceptionMock[] expectedWarnings)
        throws AssertionError, Exception {
        Result deleteResult = deleteMustFail(obj);
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions, expectedWarnings, deleteResult);
        if (errorMessage.length() != 0) {
            fail(errorMessage);
        }
    }

    /**
     * Builds one message covering both errors and warnings, without failing. A null expectation
     * array means none are expected, so any received entry is listed as unexpected. A non-null
     * array requires the matching list on the result to be present, and then compares the two
     * through verifyExceptions.
     */
    protected String checkAndLogExceptions(
        RPMObject obj,
        RPMExceptionMock[] expectedExceptions,
        RPMExceptionMock[] expectedWarnings,
        Result result) {
        String errorMessage = "";
        if (expectedExceptions != null)
        {
            if (result.getErrors() == null) {
                errorMessage += "\n"
                    + StringUtil.getShortClassName(obj.getClass())
                    + " validation failed: expected exceptions";
            }
            else {
                errorMessage += verifyExceptions(expectedExceptions, result.getErrors());
            }
        }
        else
        {
        	// With no errors expected, each received error's text is appended on its own line, so
        	// any error makes the message non-empty.
        	if (result.getErrors() != null) {
                for (int i = 0; i < result.getErrors().length; i++)
                {
                	errorMessage += "\n" + result.getErrors()[i].toString();
                }
        	}
        }
        if (expectedWarnings != null)
        {
            if (result.getWarnings() == null) {
                errorMessage += "\n"
                    + StringUtil.getShortClassName(obj.getClass())
                    + " validation failed: expected warnings";
            }
            else {
                errorMessage += errorMessage = verifyExceptions(expectedWarnings, result.getWarnings());
            }
        }
        else
        {
        	// Warnings follow the same rule when no warnings are expected.
        	if (result.getWarnings() != null) {
                for (int i = 0; i < result.getWarnings().length; i++)
                {
                	errorMessage += "\n" + result.getWarnings()[i].toString();
                }
        	}
        }
        return errorMessage;
    }

    /**
     * Strict form that fails the test when the load does not throw.
     */
    protected void verifyLoadFromIDMustFail(
        RPMObject obj,
        RPMObjectScope scope,
        RPMExceptionMock expectedException)
        throws AssertionError, Exception {
        verifyLoadFromIDMustFail(
            obj,
            scope,
            expectedException,
            true);
    }

    /**
     * loadFromID is expected to throw an RPMException matching expectedException. With
     * failIfNotFound false nothing fails here. The method returns "" once an exception is caught,
     * and otherwise returns a "- ShortClassName" line that a caller can gather into a list.
     */
    protected String verifyLoadFromIDMustFail(
        RPMObject obj,
        RPMObjectScope scope,
        RPMExceptionMock expectedException,
        boolean failIfNotFound)
        throws AssertionError, Exception {
        try {
            loadFromID(obj, scope);
        } catch (RPMException e) {
            String errorMessage =
                verifyExceptions(
                    new RPMExceptionMock[] { expectedException },
                    new RPMException[] { e });

            if (failIfNotFound && errorMessage.length() != 0) {
                fail(errorMessage);
            }

            // An empty return marks that the load threw.
            return "";
        }

        // Reaching here means the load returned normally, so the expected exception never came.
        if (failIfNotFound) {
            fail(
                "The following container is not validated correctly:\n   - "
                    + StringUtil.getShortClassName(expectedException.getClassName())
                    + "\n");
        }

        return "- "
            + StringUtil.getShortClassName(expectedException.getClassName())
            + "\n";
    }

    protected void verifyLoadArrayFromIDMustFail(
        RPMObject obj[],
        RPMObjectScope scope,
        RPMExceptionMock expectedException)
        throws AssertionError, Exception {
        verifyLoadArrayFromIDMustFail(obj, scope,expectedException, true);
    }

    /**
     * Array form of verifyLoadFromIDMustFail with the same return values, using loadArrayFromID.
     */
    protected String verifyLoadArrayFromIDMustFail(
            RPMObject obj[],
            RPMObjectScope scope,
            RPMExceptionMock expectedException,
            boolean failIfNotFound)
            throws AssertionError, Exception {
        try {
            loadArrayFromID(obj, scope);
        } catch (RPMException e) {
            String errorMessage =
                verifyExceptions(
                    new RPMExceptionMock[] { expectedException },
                    new RPMException[] { e });

                if (failIfNotFound && errorMessage.length() != 0) {
                    fail(errorMessage);
                }

                return "";
        }

        if (failIfNotFound) {
            fail(
                "The following container is not validated correctly:\n   - "
                    + StringUtil.getShortClassName(expectedException.getClassName())
                    + "\n");
        }

        return "- "
            + StringUtil.getShortClassName(expectedException.getClassName())
            + "\n";
        }

    /**
     * Always strict: fails if the XPath load returns normally or throws an exception other than
     * the expected one.
     */
    protected void verifyLoadFromXpathMustFail(
        String Xpath,
        RPMObjectScope scope,
        RPMExceptionMock expectedException)
        throws AssertionError, Exception {
        try {
            loadFromXpath(Xpath, scope);
        } catch (RPMException e) {
            String errorMessage =
                verifyExceptions(
                    new RPMExceptionMock[] { expectedException },
                    new RPMException[] { e });
            if (errorMessage.length() != 0) {
                fail(errorMessage);
            }
            return;
        }
        fail(
            "The following container is not validated correctly:\n   - "
                + StringUtil.getShortClassName(expectedException.getClassName())
                + "\n");
    }

    /**
     * Matches expected against received exceptions in two passes and returns the combined problem
     * text, which is empty on a full match. For expected {A, B} and received {A, C}, the result
     * names B as not received and C as unexpected. Matched entries in thrownExceptions are set to
     * null, so the array passed in is changed.
     */
    protected String verifyExceptions(
            RPMExceptionMock[] expectedExceptions,
            RPMException[] thrownExceptions) {

            StringBuffer loggingMessage = new StringBuffer();
            StringBuffer errorMessage = new StringBuffer();

            for (int i = 0; i < expectedExceptions.length; i++) {
                boolean found = false;
                RPMExceptionMock expectedException = expectedExceptions[i];
                for (int j = 0; j < thrownExceptions.length; j++) {
                    RPMException thrownException = thrownExceptions[j];
                    if (equalExceptions(expectedException, thrownException)) {
                        found = true;
                        // confirm the exception
                        loggingMessage.append(
                            "\nReceived expected "
                                + getSeverityName(thrownException)
                                + ": "
                                + thrownException.toString());
                        // set nulled out member(s) and break (from j loop)
                        thrownExceptions[j] = null;
                        break;
                    }
                }
                if (!found) {
                    errorMessage.append(
                        "\nDid not receive expected error/warning: ");
                    errorMessage.append(expectedException.toString());
                }
            }

            // Second pass: every entry still non-null was not claimed by any expectation.
            for (int j = 0; j < thrownExceptions.length; j++) {
                RPMException thrownException = thrownExceptions[j];
                if (thrownException != null) {
                    errorMessage.append(
                        "\nReceived unexpected "
                            + getSeverityName(thrownException)
                            + ": ");
                        errorMessage.append(thrownException.toString());

                }
            }

            // The debug log holds both the confirmations and the problems, while only the problems
            // are returned.
            loggingMessage.append(errorMessage);
            if (!StringUtil.isEmpty(loggingMessage)) {
                logger.debug(loggingMessage);
            }

            return errorMessage.toString();
        }

    private String getSeverityName(RPMException exception) {
        // Lowercased severity value, placed between "Received expected" or "Received unexpected"
        // and the exception text.
        String severityName = exception.getSeverity().getValue();
        severityName = severityName.toLowerCase();
        return severityName;
    }

    /**
     * Error IDs must be equal, and class name, field name, secondary field name and container ID
     * must each be either both null or equal strings. A null received exception never matches,
     * which lets verifyExceptions skip slots it has already nulled.
     */
    protected boolean equalExceptions(RPMExceptionMock e1, RPMException e2) {
        boolean equal = true;

        equal = equal && e2 != null;

        equal = equal && (e1.getErrorID() == e2.getErrorID());

        equal = equal && ((e1.getClassName() == null && e2.getClassName() == null)
          || (e1.getClassName() != null && e1.getClassName().equals(e2.getClassName())));

        equal = equal && ((e1.getFieldName() == null && e2.getFieldName() == null)
          || (e1.getFieldName() != null && e1.getFieldName().equals(e2.getFieldName())));

        equal = equal && ((e1.getSecondaryFieldName() == null && e2.getSecondaryFieldName() == null)
                || (e1.getSecondaryFieldName() != null && e1.getSecondaryFieldName().equals(e2.getSecondaryFieldName())));

        equal = equal && ((e1.getContainerID() == null && e2.getContainerID() == null)
          || (e1.getContainerID() != null && e1.getContainerID().equals(e2.getContainerID())));

        return equal;
    }

    /**
     * Verify a save result carries the expected exceptions and warnings.
     * @param obj container that was saved
     * @param expectedExceptions exceptions expected to be raised
     * @param expectedWarnings warnings expected to be raised
     * @param saveResult result of the save
     * @throws AssertionError if the result does not match the expected exceptions and warnings
     * @throws Exception if unexpected exception happens
     */
    protected void verifyFailure(
        RPMObject obj,
        RPMExceptionMock[] expectedExceptions,
        RPMExceptionMock[] expectedWarnings,
        Result saveResult)
        throws AssertionError, Exception {
        // Same check as verifyDeleteMustFail, applied to a result the caller already has.
        String errorMessage = checkAndLogExceptions(obj, expectedExceptions, expectedWarnings, saveResult);
        if (errorMessage.length() != 0) {
            fail(errorMessage);
        }
    }

    protected Resource getValidResource() {
        return createResourceNamed("ADMIN");
    }

    protected Resource getInvalidResource() {
        return createResourceNamed("NOT_EXISTING_RESOURCE%457" );
    }

    /**
     * Builds a new Resource whose only field set here is its full name.
     */
    private Resource createResourceNamed(String name) {
        Resource res = new Resource();
        res.setFullName(name);
        return res;
    }
}
