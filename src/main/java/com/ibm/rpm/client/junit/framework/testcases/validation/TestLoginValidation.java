package com.ibm.rpm.client.junit.framework.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.framework.RPMException;

import junit.framework.Assert;

/**
 * <p>
 * Test case to validate a number of login validation properties of the RPMWebService
 */
public class TestLoginValidation extends GenericValidation {

  /**
   * Does not call super.setUp because that would need a session, and these tests must start logged
   * out.
   */
  protected void setUp() throws Exception {
    createInterfaceProvider();
    // call setUp in Interface Provider
    INTERFACE_PROVIDER.setUp();
    logger.info("=================");
    logger.info(getName());
    logger.info("=================");
  }
     
  protected void tearDown() throws Exception {
    super.tearDown();
  }
  
  /**
   * Helper method. Makes login call to webservice with the given parameters and
   * verifies if the call from webservice raises the expected exceptions.  
   * @param username username to be used in login
   * @param password password to be used in login
   * @param expectedException the exception which is expected from login call
   * @throws Exception
   */
  public void performLoginMustFail(String username, String password, RPMExceptionMock expectedException) throws Exception {
    // call login. Must fail
    try {
      sessionid = getAuthenticateInterface().login(username, password, "jdbc/RPMDATASOURCE");
      // This lies outside the catch, so the AssertionFailedError is not swallowed when login
      // unexpectedly succeeds.
      Assert.fail("Login validation failed: expected exceptions");
    } catch (RPMException e) {
      // verify for expected exceptions
      String errorMessage = verifyExceptions(new RPMExceptionMock[]{expectedException}, new RPMException[]{e});
      // verifyExceptions returns an empty string when the exceptions match.
      if (errorMessage.length() != 0) {
        Assert.fail(errorMessage);
      }
      // cleanup will not be done here by logout because login failed
    }
  }
  
  /**
   * Test validation maximum length for username field.
   * Username with 51 characters will be used to login with a 16 character password.
   * Login call from web-service should return 400001 size exceeded exception
   * @throws Exception
   */
  public void testFailureUsernameValidationMax() throws Exception {
    // 51 is one past a 50-character username limit, paired with a 16-character password that is
    // within its limit, so only the username can trip validation.
    String username = createFixedLengthString(51);
    String password = createFixedLengthString(16);
    
    RPMExceptionMock expectedException = createRPMException(400001, null);
    performLoginMustFail(username,password,expectedException);
  }
  
  /**
   * Test validation maximum length for password field.
   * Password with 17 characters will be used to login with a 50 character username.
   * Login call from webservice should return 400001 size exceeded exception.
   * @throws Exception
   */
  public void testFailurePasswordValidationMax() throws Exception {
    // This mirrors the username case: the username is at its 50 limit and the password is one past
    // its 16 limit.
    String username = createFixedLengthString(50);
    String password = createFixedLengthString(17);
    
    RPMExceptionMock expectedException = createRPMException(400001, null);
    performLoginMustFail(username, password, expectedException);
  }
  
  /**
   * Test validation minimum length for password and username field.
   * An empty username and an empty password are used in the login call.
   * Webservice should return 400073 invalid user or password exception.
   * @throws Exception
   */
  public void testFailureValidationMin() throws Exception {
    // Empty credentials are expected to fail as an invalid login (400073), not as a size error.
    String username = createFixedLengthString(0);
    String password = "";
    
    RPMExceptionMock expectedException = createRPMException(400073, null);
    performLoginMustFail(username,password,expectedException);
  }
}
