package com.ibm.rpm.offline;

/**
 * Definitions of the Offline error codes.
 */
public interface Offline_ERRORS
{
  /** Success code */
  public static final int SUCCESS = 0;

  /** Base of the Offline error codes */
  public static final int Offline_OFFSET = 600000;

  /** Unknown error code */
  public static final int UNKNOWN = Offline_ERRORS.Offline_OFFSET + 1;

  /** Invalid function code given as input */
  public static final int INVALID_FUNCTION_CODE = Offline_ERRORS.Offline_OFFSET + 2;

  /** Invalid parameters */
  public static final int INVALID_PARAMS = Offline_ERRORS.Offline_OFFSET + 3;

  /** Internal system error */
  public static final int INTERNAL_ERROR = Offline_ERRORS.Offline_OFFSET + 11;

  /** Error codes regarding processing of forms */
  public interface Offline_Processing_Errors
  {
    /** Base of the processing error codes */
    public static final int Offline_Processing_Errors_OFFSET = 600100;

    /** Download - RPM Exception encountered (data not processed) */
    public static final int DOWNLOAD_RPM_FORMS_EXCEPTION = Offline_ERRORS.Offline_Processing_Errors.Offline_Processing_Errors_OFFSET + 1;

    /** Download - Error encountered processing request */
    public static final int DOWNLOAD_PROCESSING_EXCEPTION = Offline_ERRORS.Offline_Processing_Errors.Offline_Processing_Errors_OFFSET + 2;

    /** Upload - RPM Exception encountered (data not processed) */
    public static final int UPLOAD_RPM_FORMS_EXCEPTION = Offline_ERRORS.Offline_Processing_Errors.Offline_Processing_Errors_OFFSET + 3;

    /** Upload - Error encountered processing request */
    public static final int UPLOAD_PROCESSING_EXCEPTION = Offline_ERRORS.Offline_Processing_Errors.Offline_Processing_Errors_OFFSET + 4;

  }

}
