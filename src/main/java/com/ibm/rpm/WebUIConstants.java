package com.ibm.rpm;

/**
 * All the constants used to support web UI are wrapped into this class	 
 */
public interface WebUIConstants{

    /** UTF encoding */
 	static final public String UTF8 = "UTF-8";
 	
 	
	/** Session attribute with resource's family name */
 	static final public String FamilyName = "LAST_NAME";
	
    /** Session attribute with resource's full name */
    static final public String FullName = "FULL_NAME";
    
	/** Session attribute with resource's given name */
 	static final public String GivenName = "FIRST_NAME";

 	/** Session attribute with resource's nick name */
 	static final public String NickName = "NICK_NAME";
 	
 	/** Session attribute with resource's middle name */
 	static final public String MiddleName = "MIDDLE_NAME";
 	
 	/** Session attribute with resource's email address */
 	static final public String EmailAddress = "E_MAIL_ADDRESS";
 	
 	/** Session attribute with resource's employee code */
 	static final public String EmployeeCode = "EMPLOYEE_CODE";
 	
 	/** Session attribute with resource's external ID */
 	static final public String ExternalID = "EXTERNAL_ID";
 	
 	/** Session attribute with resource's username */
 	static final public String UserName = "LOGON_NAME";
 	
 	/** Session attribute with loggedUserDisplayName */
 	static final public String DISPLAY_NAME = "loggedUserDisplayName";
 	
	/** Session attribute with resource's Id */ 	
 	static final public String ResourceID = "RESOURCE_ID";
 	
 	/** Session attribute containing session ID for the logged user */ 
 	static final public String RPMSessionID = "RPMSessionID";
 	
	/** Session attribute with serverDisplayName */
 	static final public String ServerDisplayName = "serverDisplayName";
 	
	/** Attributes passed to login controller servlet */
	public static final String MESSAGE_ATT = "message";
	/**
	 * This holds the same string as USERNAME_PARAM, so changing only one makes the attribute and
	 * the request parameter use different names.
	 */
	public static final String USERNAME_ATT = "username";
	public static final String ORIGINAL_URL_FRAGMENT_ATT = "originalURLFragment";
	public static final String ERROR_CODE_ATT = "errorCode";
	public static final String NEW_PASSWORD_ATT = "newPassword";
	public static final String OLD_PASSWORD_ATT = "oldPassword";
	/**
	 * The value is "confirmPassword", which differs from the constant's name; search for this
	 * value when tracing it through pages.
	 */
	public static final String CONFIRMATION_ATT = "confirmPassword";

	/** User action types */
	public static final String ACTION_TYPE_LOGIN = "login";
	/**
	 * These strings are compared by value, so any change must match every place that submits them.
	 */
	public static final String ACTION_TYPE_CANCEL = "cancelChange";
	public static final String ACTION_TYPE_CHANGE_PASSWORD = "changePsw";

	/** Attributes passed to request after authentication */
	public static final String USERNAME_PARAM = "username";
	public static final String PASSWORD_PARAM = "password";
	public static final String CONTAINER_MANAGED_PARAM = "containerManaged";

	/** Names of the attributes passed to the j_security_check servlet */
	public static final String J_USERNAME_ATT = "j_username";
	/**
	 * j_username and j_password are the field names that servlet form-based login expects at
	 * j_security_check, so these values cannot be renamed on their own.
	 */
	public static final String J_PASSWORD_ATT = "j_password";
	
	/** Others */
	public static final String LOGIN_PAGE_NAME = "/login.jsp" ; 
	public static final String LOGIN_MODE_WORD = "loginMode";
	public static final String LOGIN_MODE_LEGACY = "legacyLogin";
	public static final String LOGIN_MODE_CHANGE_PASSWORD = "changePassword";
}
