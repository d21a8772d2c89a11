package com.ibm.rpm.framework.security.controller;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;

/**
 * Wrapper class for return values for {@link com.ibm.rpm.framework.security.controller.ISecurityController}.
 * Helper class simulating enum. Use "==" operator for comparision.
 */
public final class SecurityValidationResult {

  /**
   * Helper class simulating enum. Use "==" operator for comparision.
   */
  public static final class ValueType {
    /**
     * Ordinal of VALUE_TYPE
     */
    public final int ordinal;

    /**
     * String representation of VALUE_TYPE
     */
    public final String name;

    /**
     * The constructor is private, so only the three constants exist, which is what makes comparing
     * them with == reliable.
     */
    private ValueType(final int ordinal, final String name) {
      this.ordinal = ordinal;
      this.name = name;
    }
  }

  /**
   * Security Exception leads to {@link SecurityValidationResult#FALSE}.
   */
  public static final class RPMSecurityException extends RPMException {

    /**
     * String array parameter for the security exception message
     */
    private static final String[] GENERAL_FAILURE_MESSAGE_PARAM = {
        "be granted. An exception occured while processing security validation"
    };

    /**
     * Extended RPMException default constructor.
     * @param errorParams parameters for exception message
     */
    private RPMSecurityException(final String[] errorParams) {
      // Every security failure uses the same message key. Only the parameters differ.
      super(ErrorCodes.INSUFFICIENT_SECURITY_RIGHTS, errorParams);
    }

    /**
     * Wraps an exception and sets it tas a cause.
     * @param ex exception to be wrapped by this security exception
     */
    public RPMSecurityException(final Exception ex) {
      // The generic message parameter is used and the wrapped exception is kept as the cause for
      // diagnosis.
      super(ErrorCodes.INSUFFICIENT_SECURITY_RIGHTS, GENERAL_FAILURE_MESSAGE_PARAM, ex);
    }
  }

  /**
   * Result undefined, next tested implementation must be invoked (or System default).
   */
  public static final SecurityValidationResult.ValueType UNDEFINED =
      new ValueType(0, "UNDEFINED");

  /**
   * Security validation positive, modification/get allowed
   */
  public static final SecurityValidationResult.ValueType TRUE =
      new ValueType(1, "TRUE");

  /**
   * Security validation failed, modification/get must fail.
   * Check {@link #securityException} for additional information.
   */
  public static final SecurityValidationResult.ValueType FALSE =
      new ValueType(2, "FALSE");

  /**
   * Preinistantiated TRUE value.
   */
  public static final SecurityValidationResult TRUE_RESULT =
      new SecurityValidationResult(null, TRUE);

  /**
   * Preinistantiated UDEFINED value.
   */
  public static final SecurityValidationResult UNDEFINED_RESULT =
      new SecurityValidationResult(null, UNDEFINED);

  /**
   * Exception describing security validation failure. This depends on message key
   * for indicating failure reason. <code>just-in-time</code> parameters should fill
   * exception properly.
   * Call {@link #makeFalseResult(String)} method with parameters fro security
   * exception to make {@link #FALSE} result.
   */
  public final RPMSecurityException securityException;

  /**
   * Current value type. Since this obejcts is immutable, all fields are published.
   */
  public final SecurityValidationResult.ValueType type;

  /**
   * Constructor handling both {@link #securityException} and {@link #type} fields.
   * @param securityException security exception
   * @param type result type information
   */
  private SecurityValidationResult(
      final RPMSecurityException securityException, final SecurityValidationResult.ValueType type) {
    // A null exception is used for the TRUE and UNDEFINED results. Only makeFalseResult supplies
    // one.
    this.securityException = securityException;
    this.type = type;
  }

  /**
   * Creates a {@link #FALSE} result with given <code>just-in-time</code> parameters.
   * Only {@link #FALSE} value employs {@link #securityException} object.
   * Other types are determined by this object's {@link #type} value.
   * @param errorParam fills the variable part of exception message.
   * @return false security validation result.
   */
  public static final SecurityValidationResult makeFalseResult(final String errorParam) {
    // Each FALSE result gets its own exception instance, holding a single message parameter. A
    // null errorParam is placed in the array as given.
    return new SecurityValidationResult(new RPMSecurityException(new String[] {errorParam}), FALSE);
  }

  /**
   * Wraps an exception in Security Exception.
   * @param ex an exception to be wrapped
   * @return wrapped exception (RPMSecurityException on return value)
   */
  public static RPMException makeException(final Exception ex) {
    // The return type is the base RPMException, but the object is always an RPMSecurityException.
    return new RPMSecurityException(ex);
  }
}
