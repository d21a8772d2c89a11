package com.ibm.rpm.document.constants;

/**
 * Constants used for errorCodes which are in range from 402000 to 402499
 */
public class ErrorCodes {

    /**
     * Wrong document element type.
     */
    public static final int WRONG_DOCUMENT_ELEMENT_TYPE = 402001;

    /**
     * Exception when locking Document that is already checked out.
     */
    public static final int EXCEPTION_LOCKING_CHECKEDOUT_DOC = 402002;

    /**
     * Exception when a Document, that is already locked, is being locked again.
     */
    public static final int EXCEPTION_DOC_ALREADY_LOCKED = 402003;

    /**
     * Exception when a Document, that is already unlocked, is being unlocked again.
     */
    public static final int EXCEPTION_DOC_ALREADY_UNLOCKED = 402004;

}
