package com.ibm.rpm.auth;

/**
 * Thrown by an AuthController when the user cannot be authenticated or looked up; it carries the
 * RPM error code the SP listeners report to the client.
 */
public class AuthControllerException extends Exception {

    /**
     * Passed to RPMException when AuthListener rethrows.
     */
    private int errorCode;

    public AuthControllerException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
