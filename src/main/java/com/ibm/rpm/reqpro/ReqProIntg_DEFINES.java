/*
 * Groups string and integer constants for the ReqPro integration into nested interfaces: object
 * type names, result column names, request parameter names and numeric call types. Code refers to
 * them by constant name, while the string values are what appear in columns and parameters.
 */
package com.ibm.rpm.reqpro;

public interface ReqProIntg_DEFINES {
				
	
	interface OBJECT_TYPE
	{	
		public static final String REQPRO_PROJECT="PROJECT";
		public static final String REQPRO_PACKAGE="PACKAGE";
		public static final String REQPRO_REQUIREMENT="REQUIREMENT";
    }

	interface COLUMN_NAME
	{
		public static final String PROJECT_NAME= "PROJECT_NAME";
		public static final String PROJECT_PATH= "PROJECT_PATH";
	    public static final String IS_PROJECT_IMPORTED= "IS_PROJECT_IMPORTED";
	    
	    public static final String ELEMENT_NAME= "ELEMENT_NAME";
	    public static final String ELEMENT_TYPE= "ELEMENT_TYPE";
	    public static final String ELEMENT_KEY= "ELEMENT_KEY";
	    public static final String LAST_UPDATED= "LAST_UPDATED";
	    public static final String HAS_CHILDREN= "HAS_CHILDREN";
	    /**
	     * The constant name differs from its value: SCOPE_ELEMENT_ID stands for the column CRI_ID.
	     */
	    public static final String SCOPE_ELEMENT_ID= "CRI_ID";
	    public static final String LAST_IMPORTED = "LAST_IMPORTED_DATE";
	    public static final String SYNCH_STATUS = "SYNCH_STATUS";
	    public static final String CHILDREN_IN_SYNCH = "CHILDREN_IN_SYNCH";
	    public static final String REQUIREMENTS_COUNT = "REQUIREMENTS_COUNT";
	    public static final String IS_PARENT = "IS_PARENT";
	    public static final String CHILD_TRANSFERRED = "CHILD_TRANSFERRED";
	    public static final String WARNING_DELETE_TRANSFERRED = "WARNING_DELETE_TRANSFERRED";

	}
	
	interface PARAMETER_NAME
	{
		
		/**
		 * The parameter is sent as CALL_TYPE; the sibling interface FUNCTION_TYPE holds the
		 * integer codes under the same name.
		 */
		public static final String FUNCTION_TYPE = "CALL_TYPE";
		public static final String REQPRO_USERNAME = "REQPRO_USER";
		public static final String RPM_USERNAME = "RPM_USER";
		public static final String PASSWORD = "PASSWORD";
		/**
		 * RPM_RESOURCE_ID is sent under the name REC_USER.
		 */
		public static final String RPM_RESOURCE_ID = "REC_USER";
		public static final String URL = "REQPRO_URL";
		public static final String PROJECT_PATH = "PROJECT_PATH";
		public static final String ELEMENT_TYPE = "ELEMENT_TYPE";
		/**
		 * The parameter ELEMENT_KEY is sent as ELEMENT_ID, whereas the column of the same constant
		 * name is ELEMENT_KEY.
		 */
		public static final String ELEMENT_KEY = "ELEMENT_ID";
		public static final String RPM_PARENT_ELEMENT_ID = "CRI_NODE_ID";
		/**
		 * RPM_PARENT_ELEMENT_ID and SCOPEELEMENT_ID share the value CRI_NODE_ID, so both refer to
		 * the same parameter.
		 */
		public static final String SCOPEELEMENT_ID = "CRI_NODE_ID";
		public static final String RPM_INTG_FOLDER_ID = "INTG_FOLDER_ID";
		public static final String SYNC_RECURSIVE = "RECURSIVE";
		/**
		 * Parent and child requirement ids use CRI_NODE_ID1 and CRI_NODE_ID2, which are distinct
		 * from the plain CRI_NODE_ID.
		 */
		public static final String PARENT_REQ_ID = "CRI_NODE_ID1";
		public static final String CHILD_REQ_ID = "CRI_NODE_ID2";
	}

	/**
	 * Codes run from 0 to 12 without gaps, one per kind of call.
	 */
	interface FUNCTION_TYPE
	{
		public static final int GETREQPROCATALOG = 0;
		public static final int GETREQPROELEMENTS = 1;
		public static final int DOIMPORT = 2;
		public static final int GETREQPROELEMENTSWITHSTATUS = 3;
		public static final int DOUPDATE = 4;
		public static final int GETREQUIREMENTSCOUNT = 5;
		public static final int GETUPDATEPREVIEW = 6;
		public static final int LOGINTORPMWS = 7;
		public static final int SETREQPROPROJECTCONTEXT = 8;
		public static final int UPDATENOW = 9;
		public static final int CLOSESESSION = 10;
		public static final int DELETECHILDRENREQUIREMENTS = 11;
		public static final int ISREQPROPARENT = 12;
	}
	
}
