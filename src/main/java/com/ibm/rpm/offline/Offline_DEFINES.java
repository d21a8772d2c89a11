package com.ibm.rpm.offline;

/**
 * These are the common defines between the Java Implementation and the Client.
 */
public interface Offline_DEFINES
{
  /** registered SP name */
  public static final String SPNAME_OFFLINE = "OFFLINE";

  /** Function Code */
  public interface FUNCTION_TYPE
  {
    /** Function code to use for downloading an offline form. */
    public static final int DOWNLOAD_FORM = 0;

    /** Function code to use for uploading an offline form. */
    public static final int UPLOAD_FORM = 1;

  }

  /** Offline Action codes */
  public interface ACTIONS
  {
    /** Offline form upload action */
    public static final int A_OFFLINE_UPLOAD = 35;

    /** Offline form download action */
    public static final int A_OFFLINE_DOWNLOAD = 36;

  }
  
  /** Allowed Object Types Types*/
  public interface OBJECT_TYPE{
    /** Effort-based Timesheet */
    public static final String EFFORT_BASED_TIMESHEET = "EFFORT_BASED_TIMESHEET";
    /** Duration-based Timesheet */
    public static final String DURATION_BASED_TIMESHEET = "DURATION_BASED_TIMESHEET";
    /** ScopeElement */
    public static final String SCOPE_ELEMENT = "SCOPE_ELEMENT";
  }
  
  /** Input parameter names */
  public interface PARAMETER_NAME
  {
    /** Function code parameter */
    public static final String FUNCTION_TYPE = "CALL_TYPE";

    /** Type of object to download (Effort based timesheet, Duration based timesheet, ...etc).*/
    public static final String OBJECT_TYPE = "OBJECT_TYPE";
  
    /** Comma separated list of Ids to download. */
    public static final String OBJECT_ID = "OBJECT_IDS";

    /** Download mime type parameter */
    public static final String MIME_TYPE = "MIME_TYPE";
    
    /** The unique ID of the resource who is performing the upload or download */
    public static final String RESOURCE_ID = "REC_USER";
    
    /** The username of the resource who is performing the upload or download */
    public static final String RESOURCE_USERNAME = "RPM_USER";

    /** The password of the resource who is performing the upload or download */
    public static final String RESOURCE_PASSWORD = "PASSWORD";
    
    /** The unique ID of the resource whom is the subject of the download */
    public static final String DOWNLOAD_FOR_WHOM_ID = "RESOURCE_IDS";
    
    /** The unique ID of the form */
    public static final String FORM_ID = "FORM_IDS";
    
    /** The isNew flag */
    public static final String IS_NEW = "IS_NEW_SCOPE";
  }

  /**
   * Defines the names of the columns used to build the results.
   */
  public interface COLUMN_NAME
  {
    /** Name of the column that contains the error code. */
    public static final String ERROR_CODE = "ERROR_CODE";

    /** Name of the column that contains a description of the error. */
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
  }
}
