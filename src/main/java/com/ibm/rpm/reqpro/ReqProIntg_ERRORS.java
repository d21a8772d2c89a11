/*
 * Defines the integer error codes for the ReqPro integration. SUCCESS is zero, and every other
 * code is offset from a base of 500000. The nested interfaces group the codes by source: web
 * service failures start at base+50 and RPM data failures start at base+100. The session mapper
 * passes these codes to RPMException.
 */
package com.ibm.rpm.reqpro;

public interface ReqProIntg_ERRORS {
	
	public static final int SUCCESS = 0;
	
	/**
	 * The top-level codes run from 500001 (UNKNOWN) to 500011 (INTERNAL_ERROR). If you add a code
	 * above base+50, it lands on a web service code.
	 */
	public static final int ReqPro_OFFSET = 500000;
	public static final int UNKNOWN = ReqPro_OFFSET+1;
	public static final int INVALID_FUNCTION_CODE = ReqPro_OFFSET+2;
	public static final int INVALID_PARAMS = ReqPro_OFFSET+3;
	public static final int INVALID_PARAMS_ELEMENT_TYPES = ReqPro_OFFSET+4;
	public static final int DATASOURCE_NOT_FOUND = ReqPro_OFFSET+5;
	public static final int INTG_SESSION_RPMSESSION_NOTSET = ReqPro_OFFSET+6;
	public static final int INTG_SESSION_RPM_RESOURCE_NOT_SET = ReqPro_OFFSET+7;
	public static final int INTG_SESSION_REQPRO_VALUES_NOT_SET = ReqPro_OFFSET+8;
	public static final int INTG_SESSION_FLAGS_NOT_SET = ReqPro_OFFSET+9;
	public static final int INTG_SESSION_NOT_EXIST = ReqPro_OFFSET+10;
	public static final int INTERNAL_ERROR = ReqPro_OFFSET+11;
	
	
	/**
	 * 		the  set of  ReqPro web service errors ranging from 500050-500100
	 */

	public interface ReqPro_WS_Errors{ 
		/**
		 * Web service codes start just above this offset. For example, CONNECTION_EXCEPTION is
		 * 500000+50+3 = 500053.
		 */
		public static final int ReqPro_WS_OFFSET = ReqPro_OFFSET+50;
		/**
		 * The name UNKNOWN_EXCEPTION also exists in RPM_DATA_Errors with the value 500115, so
		 * qualify it with its interface name.
		 */
		public static final int UNKNOWN_EXCEPTION = ReqPro_WS_OFFSET+1;
		public static final int MALFORMED_URL_EXCEPTION= ReqPro_WS_OFFSET+2;
		public static final int CONNECTION_EXCEPTION= ReqPro_WS_OFFSET+3;			
		public static final int NULL_RESULT_SET = ReqPro_WS_OFFSET+4;
		public static final int COM_API_EXCEPTION= ReqPro_WS_OFFSET+5;
		public static final int REMOTE_EXCEPTION = ReqPro_WS_OFFSET+6;
		
	}
	
	public interface RPM_DATA_Errors{ 
		/**
		 * RPM data codes run from 500101 to 500116. For example, SQL_RECORD_NOT_FOUND is
		 * 500000+100+16.
		 */
		public static final int RPM_DATA_OFFSET = ReqPro_OFFSET+100;
		public static final int EXT_AUTH_CONFIG_EXCEPTION = RPM_DATA_OFFSET+1;
		public static final int REGISTER_SESSION_FAILED = RPM_DATA_OFFSET+2;
		public static final int SESSION_INVALID_TIMEDOUT = RPM_DATA_OFFSET+3;		
		public static final int UNAVAILABLE_CHECKIN_CHECKOUT = RPM_DATA_OFFSET+4;
		public static final int ALREADY_CHECKED_IN = RPM_DATA_OFFSET+5;
		public static final int ALREADY_CHECKED_OUT = RPM_DATA_OFFSET+6;
		public static final int SAVE_EXCEPTION = RPM_DATA_OFFSET+7;
		public static final int SAVE_FIELD_MANDATORY = RPM_DATA_OFFSET+8;
		public static final int SAVE_DUPLICATES = RPM_DATA_OFFSET+9;
		public static final int UPDATE_PROHIBITED = RPM_DATA_OFFSET+10;
		public static final int CREATE_PROHIBITED = RPM_DATA_OFFSET+11;
		public static final int NO_DELETE = RPM_DATA_OFFSET+12;
		public static final int CANNOT_DELETE_TRANSFERRED_ELEMENTS = RPM_DATA_OFFSET+13;
		public static final int INTERNAL_EXCEPTION = RPM_DATA_OFFSET+14;
		public static final int UNKNOWN_EXCEPTION = RPM_DATA_OFFSET+15;		
		public static final int SQL_RECORD_NOT_FOUND = RPM_DATA_OFFSET+16;
	}
	

    

}
