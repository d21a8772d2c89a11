/*
 * Holds only compile-time constants, grouped by nested interfaces. The string constants are keys
 * such as table and column names, request parameter names, preference property keys and monitor
 * log keywords. The int constants are codes for actions, item types, states and parameter types.
 * Nothing here has methods or mutable state; callers read the values by qualified name or by
 * implementing the interface. Every field is a static final primitive or String set from a
 * constant expression, so the compiler copies its value into each class that reads it, and a
 * change here takes effect there only after those classes are recompiled. Several groups repeat
 * the same literal under different names.
 */
package com.ibm.rpm.comm;

public interface DEFINES {

	/**
	 * Character count of a GUID; as an int constant it is inlined wherever it is read, so code
	 * comparing id lengths against it sees 32.
	 */
	public static final int	GUID_LENGTH					= 32;

	//-----------------------------------------------------------------------------------------------------
	//---  action  General request action param  ---------------------------------------------------------
	//-----------------------------------------------------------------------------------------------------
	public static final String	ACTION						= "ACTION";

	//-----------------------------------------------------------------------------------------------------
	//------------ Defines for IMPORT EXPORT needed for Server	and Client  -----------------------------------------
	//-----------------------------------------------------------------------------------------------------
	interface IMPEX {

		/**
		 * Declares no members, so naming IMPEX.BITS yields no constants; the string key
		 * SERVLET.BITS holds its own value and does not refer to this type.
		 */
		interface BITS {
        }
		/**
		 * Table names for import and export, each with its column names in a sibling COLUMNS
		 * interface below.
		 */
		interface TABLES {

			/**
			 * The field is called DOCUMENTS but the table name it holds carries the IMPEX_ prefix,
			 * so SQL built from it targets IMPEX_DOCUMENTS.
			 */
			public static final String	DOCUMENTS	= "IMPEX_DOCUMENTS";

			public static final String	IMPEX_OPERS	= "IMPEX_OPERS";

			/**
			 * Column names of the IMPEX_OPERS table; LOCK_FLAG and TIME_STAMP hold the same
			 * literals as in DOCUMENTS_COLUMNS, so either set's constant names the matching column
			 * in both tables.
			 */
			interface IMPEX_OPERS_COLUMNS {

				public static final String	IMPEX_OPER_ID	= "IMPEX_OPER_ID";

				public static final String	IMPEX_OPER_TYPE	= "IMPEX_OPER_TYPE";

				public static final String	IMPEX_OPER_DESC	= "IMPEX_OPER_DESC";

				public static final String	ITEM_ID			= "ITEM_ID";

				public static final String	ITEM_TYPE		= "ITEM_TYPE";

				public static final String	VERSION			= "VERSION";

				public static final String	LOCK_FLAG		= "LOCK_FLAG";

				public static final String	TIME_STAMP		= "TIME_STAMP";

				public static final String	OBJECT_ID		= "OBJECT_ID";

				public static final String	STATUS			= "STATUS";

				/**
				 * Same literal as PREFERENCES_PROPERTIES_TAGS.RESOURCE_ID, though one is used as a
				 * column name and the other as a property key.
				 */
				public static final String	RESOURCE_ID     = "RESOURCE_ID";
			}

			/**
			 * Column names of the IMPEX_DOCUMENTS table named by TABLES.DOCUMENTS.
			 */
			interface DOCUMENTS_COLUMNS {

				public static final String	DOC_ID			= "DOC_ID";

				public static final String	DOC_NAME		= "DOC_NAME";

				public static final String	PARENT_ID		= "PARENT_ID";

				public static final String	OWNER_ID		= "OWNER_ID";

				public static final String	LOCK_FLAG		= "LOCK_FLAG";

				public static final String	TIME_STAMP		= "TIME_STAMP";

				public static final String	DELETE_FLAG		= "DELETE_FLAG";

				public static final String	FILE_ID			= "FILE_ID";

				public static final String	MIME_TYPE		= "MIME_TYPE";

				public static final String	ORIGINAL_COPY	= "ORIGINAL_COPY";
			}

		}

        interface MONITORS {

            /**
             * Codes run 1 to 8 in pairs four apart: code n sets the ready status for the same
             * phase that code n + 4 starts, e.g. 2 and 6 for export download, 3 and 7 for import
             * upload.
             */
            public static interface ACTIONS {

                public static final int SetReadyToResponseMonitorExportExtract   = 1; // Set status, Monitor starts to extract
                public static final int SetReadyToResponseMonitorExportDownload  = 2; // Set status, Monitor starts to download
                public static final int SetReadyToResponseMonitorImportUpload    = 3; // Set status, Monitor starts to upload
                public static final int SetReadyToResponseMonitorImportUpdate    = 4; // Set status, Monitor starts to update

                public static final int MonitorExportExtract  = 5; // Monitor start extract
                public static final int MonitorExportDownload = 6; // Monitor start download
                public static final int MonitorImportUpload   = 7; // Monitor start upload
                public static final int MonitorImportUpdate   = 8; // Monitor start update

            }
       }

		interface IMPORT {

			/**
			 * Import codes 1 to 5 overlap the export codes 1 to 4 and the monitor codes, so a bare
			 * int only has meaning together with its group; 1 is TransferFiles here but
			 * ExtractProjectXMLFile under EXPORT.
			 */
			interface ACTIONS {
				public static final int	TransferFiles			= 1;

				public static final int	UpdateProject			= 2;

				public static final int	matchResourcesByUID		= 3;

				public static final int	matchResources			= 4;

				public static final int	deleteFromDatabaseTables = 5;
			}

		}

		interface EXPORT {

			/**
			 * Export codes 1 to 4; ReturnImportedXMLFile is grouped with the export codes, and its
			 * value 4 equals IMPORT.ACTIONS.matchResources.
			 */
			interface ACTIONS {
				public static final int	ExtractProjectXMLFile		= 1;

				public static final int	PostingProjectFilesToClient	= 2;

				public static final int	ReturnExportedXMLFile		= 3;

				public static final int	ReturnImportedXMLFile		= 4;
			}

		}

		interface XML_MERGE {

			/**
			 * Each non-zero value is a distinct bit, so several can be OR-ed into one int and
			 * tested with &: INSERT | UPDATE is 5, 5 & UPDATE is 4 (set) and 5 & MOVE is 0 (not
			 * set); NO_ACTION, being 0, is detected only by comparing the whole value with 0.
			 */
			interface ACTIONS {
				public static final int	NO_ACTION	= 0;

				public static final int	INSERT		= 1;

				public static final int	MOVE		= 2;

				public static final int	UPDATE		= 4;

				public static final int	DELETE		= 8;

			}

		}
                
        /**
         * Tag names for import and export messages; IMPEX_OPER_ID here holds IMPEX_ID, not the
         * column literal IMPEX_OPER_ID, so the two same-named constants are not interchangeable.
         */
        interface TAGS {
			public static final String	IMPEX_OPER_ID		= "IMPEX_ID";

			public static final String	REPEATE_ID			= "REPEATE_ID";

			public static final String	TIME_STAMP			= "TIME_STAMP";
			
			public static final String	FILENAME			= "FILENAME";

			public static final String	BODY_TYPE			= "BODY_TYPE";
			
			public static final String	ATTACH_ID			= "ATTACH_ID";

			public static final String	MPP_IDENT              = "MPP_IDENT";

        }

			/**
			 * Request parameter names; ITEM_TYPE, OBJECT_ID, ITEM_ID, STATUS and VERSION hold the
			 * same literals as the IMPEX_OPERS columns, FILE_ID matches the DOCUMENTS column and
			 * ACTION matches the top-level DEFINES.ACTION.
			 */
			interface SERVLET {
            public static final String ITEM_IDEN            = "ITEM_IDEN";
            public static final String SERV_NAME			= "SERV_NAME";
            public static final String SERV_PORT			= "SERV_PORT";
            public static final String SERV_URI			    = "SERV_URI";
            public static final String SERV_PROT			= "SERV_PROT";
            public static final String ACTION				= "ACTION";
            public static final String ITEM_TYPE			= "ITEM_TYPE";
            public static final String OBJECT_ID		    = "OBJECT_ID";
            public static final String ITEM_ID			    = "ITEM_ID";
            public static final String FILE_ID			    = "FILE_ID";
            public static final String DSCRP   		  		= "DSCRP";
            public static final String IMPORT_TYPE		    = "IMPORT_TYPE";
            public static final String BASELINE_FLAG		= "BASELINE_FLAG";
            public static final String ACTUAL_DATES_FLAG    = "ACTUAL_DATES_FLAG";
            public static final String EXPORT_LOCK		    = "EXPORT_LOCK";
            public static final String BITS                 = "BITS";
            public static final String LEVEL                = "LEVEL";
            public static final String BYTES_TO_UPLOAD      = "BYTES_TO_UPLOAD";
            public static final String BYTES_UPLOADED	    = "BYTES_UPLOADED";
            public static final String STATUS			    = "STATUS";
            public static final String OPER_TYPE		    = "OPER_TYPE";
            public static final String VERSION			    = "VERSION";
            public static final String MAX_RES			    = "MAX_RES";
            public static final String FULL_NAME            = "FULL_NAME";
            public static final String FIRST_NAME           = "FIRST_NAME";
            public static final String MIDDLE_NAME          = "MIDDLE_NAME";
            public static final String LAST_NAME            = "LAST_NAME";
            public static final String E_MAIL               = "E_MAIL";
            public static final String LOCATION             = "LOCATION";
            public static final String STATE                = "STATE";
            public static final String CITY                 = "CITY";
        }

		/**
		 * All defaults are Strings, including the numeric-looking TRANSACTION and SESSION_ID, so
		 * callers that need an int must parse them.
		 */
		interface DEFAULTS {

            /**
             * Each \\ in the Java literal is one backslash, so the value is \Gui\ImportExport, a
             * Windows-style path that begins with a separator and only forms a full path when
             * appended to a base directory.
             */
            public static final String IMPEX_CLIENT_DIR  = "\\Gui\\ImportExport";

			public static final String	TRANSACTION			= "0";

			public static final String	SESSION_ID			= "1";

			public static final String	RESOURCE_ID			= "11111111111111111111111111111111";

		}

		/**
		 * Keys of the preferences properties; each key equals its field name except
		 * launchMSPOnExportDownload, whose key is LAUNCH_MSP_ON_DOWNLOAD, so a properties file
		 * must use that spelling.
		 */
		interface PREFERENCES_PROPERTIES_TAGS {

			public static final String	PROTOCOL			= "PROTOCOL";

			public static final String	USERHOST			= "USERHOST";

			public static final String	USERPORT			= "USERPORT";

			public static final String	DSN					= "DSN";
			public static final String  RESOURCE_ID         = "RESOURCE_ID";

			public static final String	PROJECT_START_DATE	= "PROJECT_START_DATE";

			public static final String	IMPORT_PATH			= "IMPORT_PATH";

			public static final String	EXPORT_PATH			= "EXPORT_PATH";

			public static final String	SERVLET_PATH		= "SERVLET_PATH";

			public static final String	ERRORS_DICTIONARY_DIR= "ERRORS_DICTIONARY_DIR";

			public static final String	LANGUAGE			= "LANGUAGE";

			public static final String	launchMSPOnExportDownload	= "LAUNCH_MSP_ON_DOWNLOAD";

            public static final String  GUI_VERSION             = "GUI_VERSION";

            public static final String  MSP_VERSION             = "MSP_VERSION";

            public static final String  DATABASE_VERSION        = "DATABASE_VERSION";

            public static final String  DELETE_LOG_FILES        = "DELETE_LOG_FILES";

            public static final String  PRINT_ON_CONSOLE        = "PRINT_ON_CONSOLE";

            public static final String  LAUNCH_ON_EXIT          = "LAUNCH_ON_EXIT";

        }

        /**
         * Each keyword is padded with spaces to 20 characters ending in a colon: "export counter"
         * is 14 characters, then 5 spaces, then the colon. Values written after any keyword
         * therefore start at the same column, and a line can be cut at a fixed offset.
         */
        interface MONITOR_CONSTANTS {

            public static final String exportMonitorKeyWord_counter      = "export counter     :";

            public static final String exportMonitorKeyWord_startTime    = "export start   time:";

            public static final String exportMonitorKeyWord_stopTime     = "export stop    time:";

            public static final String exportMonitorKeyWord_currentTime  = "export current time:";

            /**
             * Import keywords differ from the export ones only in the first word, and both words
             * have six letters, so they keep the same 20-character width.
             */
            public static final String importMonitorKeyWord_counter      = "import counter     :";

            public static final String importMonitorKeyWord_startTime    = "import start   time:";

            public static final String importMonitorKeyWord_stopTime     = "import stop    time:";

            public static final String importMonitorKeyWord_currentTime  = "import current time:";

            /**
             * A constant false, so code inside if (report_messages) is dead and may be left out by
             * the compiler until this value is changed and the readers are recompiled.
             */
            public static final boolean report_messages = false;

        }


		/**
		 * Timing and range settings for progress bars: bar values lie from minValueForProgressBar
		 * 0 to maxValueForProgressBar 100. The inner wait of 180 is less than half the outer wait
		 * of 450, so at least two inner waits fit in one outer one (2 × 180 = 360).
		 */
		interface PROGRESS_BAR_CONSTANTS {

            public static final int sleepTimeForProgressBar             = 450;

            public static final int sleepLoopTimeForProgressBar         = 180; // inner sleep, more frequent than sleepTimeForProgressBar

            public static final int minValueForProgressBar              = 0;

            public static final int maxValueForProgressBar              = 100;

            /**
             * A loop count, unlike the two wait values above it, so changing the waits does not
             * change this limit.
             */
            public static final int maxNumEmptyLoopsProgressBar         = 300;

        }

		/**
		 * Client-side timing and message constants. The timing values differ from the same-named
		 * ones in SERVER_CONSTANTS (timeToSleepBeforeMonitor 10 versus 50,
		 * timeToSleepTryingOperation 30 versus 20, killMonitorAfterTime 1000 versus 2500), so each
		 * side must read its own group.
		 */
		interface CLIENT_CONSTANTS {
			public static final int	timeToSleepBeforeMonitor	        = 10; //  sleep in export-import main monitor loop

			public static final int	timeToSleepTryingOperation          = 30; //  sleep in export-import functions in loops

            public static final int timeToSleepExportDownload           = 5000;

            public static final int timeToSleepImportUpdate             = 5000;

            public static final int killMonitorAfterTime                = 1000;

            public static final int timeToSleepBeforeLaunchMSP          = 2000;

			// monitor messages import export:

			public static final String	backgroundExportDownload			= "DOWNLOAD";

			/**
			 * Each progress message is the matching phase message with PROGRESS_ in front, e.g.
			 * DOWNLOAD and PROGRESS_DOWNLOAD; the same eight strings appear in SERVER_CONSTANTS,
			 * so client and server compare equal text.
			 */
			public static final String  backgroundProgressDownload	        = "PROGRESS_DOWNLOAD";

			public static final String  backgroundExportExtract				= "EXTRACT";

			public static final String  backgroundProgressExtract	        = "PROGRESS_EXTRACT";

			public static final String  backgroundImportUpload				= "UPLOAD";

			public static final String	backgroundProgressUpload	        = "PROGRESS_UPLOAD";

            public static final String	backgroundImportUpdate				= "UPDATE";

            public static final String	backgroundProgressUpdate	        = "PROGRESS_UPDATE";

			/**
			 * A carriage return followed by a line feed, two characters, ending each monitor
			 * message line; SERVER_CONSTANTS.endOfMessageLine holds the same value.
			 */
			public static final String	endOfMessageLine	                = "\r\n";

			public static final int		numFilesToBeLeft		            = 2;

			/**
			 * A constant true, so any validation guarded by it runs after every export download
			 * unless the value is changed here.
			 */
			public static final boolean	validateXmlOnExportDownload		    = true;

			public static final boolean	OPTION_DEBUG_UIDs		            = false;

			/**
			 * Of the three debug switches in this group, only this one is true, so resource uid
			 * debug output stays on while the other two are off.
			 */
			public static final boolean	OPTION_DEBUG_RESOURCE_UIDs		    = true;

            public static final boolean OPTION_PRINT_DEBUG                  = false;

           }

		/**
		 * Server-side counterparts of the client constants; the phase and progress message strings
		 * match the client's exactly, which keeps both ends reading the same text.
		 */
		interface SERVER_CONSTANTS {

			public static final int		maxBuffSizeZipEncodedData			= 8;

            public static final int     timeToSleepTryingOperation          = 20;

            public static final int timeToSleepBeforeMonitor                = 50;

            public static final int killMonitorAfterTime                    = 2500;

			public static final boolean	createZippedOutputToClient			= false;

			public static final String	backgroundExportExtract				= "EXTRACT";

			public static final String  backgroundProgressExtract	        = "PROGRESS_EXTRACT";

			public static final String  backgroundExportDownload			= "DOWNLOAD";

			public static final String  backgroundProgressDownload	        = "PROGRESS_DOWNLOAD";

			public static final String  backgroundImportUpload				= "UPLOAD";

			public static final String	backgroundProgressUpload	        = "PROGRESS_UPLOAD";

			public static final String	backgroundImportUpdate				= "UPDATE";

			public static final String	backgroundProgressUpdate	        = "PROGRESS_UPDATE";

			public static final String	endOfMessageLine			        = "\r\n";

            public static final boolean DEBUG                               = false;

        }

		/**
		 * Shared file-suffix, MIME, multipart and SQL constants for import and export.
		 */
		interface CONSTANTS {

			public static final int		maxNumOfCharsInName					= 255;

			/**
			 * The value is .xmp; each suffix constant here begins with a dot, so it is appended to
			 * a base name as is, e.g. name + ZIPextensionType gives name.zip.
			 */
			public static final String	XMLextensionType					= ".xmp";

			public static final String	MPPextensionType					= ".mpp";

			public static final String	XMZextensionType					= ".xmz";

			public static final String	ZIPextensionType					= ".zip";

			public static final int		timeToSleepInBlob					= 100; // used in Blob reading and writing

			/**
			 * All four import and export MIME types and contentTypeForAttachments are
			 * application/zip, so XML and MPP payloads carry the same label.
			 */
			public static final String	mimeTypeMPPExport					= "application/zip"; // for Export MPP

			public static final String	mimeTypeMPPImport					= "application/zip"; // for Import MPP

			public static final String	mimeTypeXMLExport					= "application/zip"; // for Export XML

			public static final String	mimeTypeXMLImport					= "application/zip"; // for Import XML

			public static final String	contentTypeForAttachments			= "application/zip";

			/**
			 * The + joins only literals, so the whole value is still one compile-time constant
			 * fixed at build time; in a multipart body a boundary must not occur inside any part's
			 * bytes, or the parts cannot be split apart correctly.
			 */
			public static final String	multipartDelemeter					= "End" + "####$$$$%%%%&&&&%%%%$$$$" + "####"; // delimiter for multipart

			/**
			 * Ends in boundary= with nothing after it, so a boundary string such as
			 * multipartDelemeter has to be appended to form a complete content-type value.
			 */
			public static final String	multipartMimeType					= "multipart/x-byteranges" + ";" + "boundary="; // mime type for multipart

			/**
			 * Joined from two literals into one compile-time constant; as a separator it must not
			 * occur inside the uid or the description, or a split on it gives more than two parts.
			 */
			public static final String	uniquePatternToMatchRes				= "#$" + "&$#"; // to match resource uid & description

			/**
			 * Two single quotes, the SQL way to write one quote inside a string literal, so
			 * replacing each ' with it lets a value such as it's be embedded as 'it''s'.
			 */
			public static final String	replacePatternInSQLStm				= "''"; // pattern to replace in SQL statements
		}

	}

	

	/**
	 * State codes: UNKNOWN is -1 and the rest run 1 to 10 with no 0, so an int field left at its
	 * default of 0 matches none of them, not even UNKNOWN.
	 */
	interface rpm_STATES {
		public static final int	UNKNOWN		    = -1;

		public static final int	PLANNED			= 1;

		public static final int	PROPOSED		= 2;

		public static final int	SCHEDULED		= 3;

		public static final int	FORECAST		= 4;

		public static final int	ACTUAL			= 5;

		public static final int	BASELINE1		= 6;

		public static final int	BASELINE2		= 7;

		public static final int	BASELINE3		= 8;

		public static final int	BEST			= 9;

		public static final int	ESTIMATE		= 10;
	}

	/**
	 * Parameter type codes 1 to 7; like the state codes, they leave 0 unused, so an unset int
	 * matches no type.
	 */
	interface PARAM_TYPES {
		public static final int	UID				= 1;

		public static final int	STRING			= 2;

		public static final int	INT				= 3;

		public static final int	FLOAT			= 4;

		public static final int	DATE_STRING		= 5;

		public static final int	TIMESTAMP_STRING= 6;

		public static final int	TIME_STRING		= 7;
	}

	/**
	 * Item type codes run from 1 to 129 with 17, 100 and 117 unused. LAST_TMT_TYPE at 130 is one
	 * above the highest code, so an array of that size indexed by code covers every type, and a
	 * loop with code < LAST_TMT_TYPE stops after 129.
	 */
	interface TMT_TYPES {
		public static final int	PROJECT			= 1;

		public static final int	DELIVERABLE		= 2;

		public static final int	TASK			= 3;

		public static final int	CHANGE_REQUEST	= 4;

		public static final int	RISK			= 5;

		public static final int	ISSUE			= 6;

		public static final int	TIMECODE		= 7;

		public static final int	CHARGECODE		= 8;

		public static final int	ORGANIZATION	= 9;

		public static final int	GEOGRAPHY		= 10;

		public static final int	POOLS			= 11;

		public static final int	CONTACT_LIST	= 12;

		public static final int	RESOURCE		= 13;

		public static final int	DOCUMENT		= 14;

		public static final int	SYSTEM_ATTRIBUTE = 15;

		public static final int	CPLANNING		= 16;

		public static final int	EMAIL			= 18;

		public static final int	TOPIC			= 19;

		public static final int	MESSAGE			= 20;

		public static final int	SETTING			= 21;

		public static final int	APPROVAL		= 22;

		public static final int	REVIEW			= 23;

		public static final int	INSPECTION		= 24;

		public static final int	FLOWCHART_SHAPE	= 25;

		public static final int	FLOWCHART_LINK	= 26;

		public static final int	CALENDAR		= 27;

		public static final int	CALENDAR_EXCEPTION = 28;

		public static final int	SKILL			= 29;

		public static final int	ROLE			= 30;

		public static final int	BUDGET			= 31;

		public static final int	HIDDEN_DOC_FOLDER = 32;

		public static final int	WORKFLOWDEF		= 33;

		public static final int	DOMAIN			= 34;

		public static final int	CHANGE_RESPONSE_DELIVERABLE = 35;

		public static final int	RISK_RESPONSE_DELIVERABLE = 36;

		public static final int	ISSUE_RESPONSE_DELIVERABLE = 37;

		public static final int	CHANGE_RESPONSE_TASK = 38;

		public static final int	RISK_RESPONSE_TASK = 39;

		public static final int	ISSUE_RESPONSE_TASK = 40;

		public static final int	PROFILE			= 41;

		public static final int	COUNTRY			= 42;

		public static final int	CPLAN			= 43;

		public static final int	CURRENCY		= 44;

		public static final int	DEPENDENCY		= 45;

		public static final int	DISCUSSIONMSG	= 46;

		public static final int	TIMESHEET		= 47;

		public static final int	GROUP			= 48;

		public static final int	DEPARTMENT		= 49;

		public static final int	OFFICE			= 50;

		public static final int	REGION			= 51;

		public static final int	STATE			= 52;

		public static final int	CITY			= 53;

		public static final int	LOCATION		= 54;

		public static final int	CLASSIFICATION	= 55;

		public static final int	CATEGORY1		= 56;

		public static final int	SUB_CATEGORY	= 57;

		public static final int	WORK_PRODUCT	= 58;

		public static final int	MILESTONE		= 59;

		public static final int	SUMMARY_TASK	= 60;

		public static final int	WORK_INSTRUCTION= 61;

		public static final int	PROCEDURE		= 62;

		public static final int	SOFTWARE		= 63;

		public static final int	FOLDER			= 64;

		public static final int	CHANGE_REQUEST_TASK = 65;

		public static final int	RISK_TASK		= 66;

		public static final int	ISSUE_TASK		= 67;

		public static final int	FACTOR			= 68;

		public static final int	TRIGGER			= 69;

		public static final int	WORKFLOW_CYCLE	= 70;

		public static final int	ROLE_CATEGORY	= 71;

		public static final int	ROLE_CLASSIFICATION = 72;

		public static final int	ROLE_LEVEL		= 73;

		public static final int	SKILL_CATEGORY	= 74;

		public static final int	SKILL_CLASSIFICATION = 75;

		public static final int	SKILL_LEVEL		= 76;

		public static final int	CHANGE_REQUEST_ATTRIBUTE = 77;

		public static final int	ISSUE_ATTRIBUTE	= 78;

		public static final int	RISK_ATTRIBUTE	= 79;

		public static final int	PROJECT_ATTRIBUTE = 80;

		public static final int	DELIVERABLE_ATTRIBUTE = 81;

		public static final int	TASK_ATTRIBUTE	= 82;

		public static final int	DOMAIN_ATTRIBUTE= 83;

		public static final int	DOCUMENT_ATTRIBUTE = 84;

		public static final int	WORKFLOW		= 85;

		public static final int	WORKFLOW_OUTCOME= 86;

		public static final int	WOKFLOW_REPLY	= 87;

		public static final int	WORKFLOW_STATUS	= 88;

		public static final int	WORKFLOW_ATTACHMENT	= 89;

		public static final int	DATAFIELD		= 90;

		public static final int	LOGIN			= 91;

		public static final int	POOL_ACCESS		= 92;

		public static final int	POOL_REFERENCE	= 93;

		public static final int	POOL_COMPANY	= 94;

		public static final int	POOL_BACKGROUND	= 95;

		public static final int	WBS				= 96;

		public static final int	RES_BACK_EXP	= 97;
		
		public static final int	RES_BACK_IND_EXP  = 98;

		public static final int	RES_BACK_EMPL	= 99;
		
		public static final int	RES_BACK_PRJHIST = 101;

		public static final int	RES_BACK_EDUC	= 102;

		public static final int	RES_BACK_LOCATION = 103;

		public static final int	RES_BACK_READINESS	= 104;

		public static final int POOL_ATTRIBUTE = 105;

		public static final int SESS_LOGIN = 106;

		public static final int	INVOICE			= 107;

		public static final int	COST			= 108;

		public static final int VIEW			= 109;

		public static final int CRI             = 110;

		public static final int	DEPENDENCIESPRED= 111;

		public static final int	DEPENDENCIESSUCC= 112;

		public static final int	CHARGECODEATTR  = 113;

		public static final int INVOICEDETAIL   = 114;

		public static final int ATTRIBUTE       = 115;

		// associate chargecode with user
		public static final int CHARGECODE_COMBO= 116;

		public static final int WKFREVISION     = 118; // revision of Workflow objects

		public static final int WBSREVISION     = 119; // revision of WBS

		public static final int DISCUSSION      = 120;

		public static final int DOCUMENTREVISION= 121; // revision of documents

		public static final int CRIREVISION     = 122;

		// associate timecode with user
		public static final int TIMECODE_COMBO  = 123;

		public static final int DOCUMENTSEARCH  = 124;

		public static final int WORKFLOWCREATE  = 125;

		public static final int WORKFLOWSELREPLY= 126;

		public static final int ADDRESSPROJECT  = 127;

		public static final int WORKFLOWMENUS	= 128;

		public static final int WORKFLOWVOTE	= 129;

		public static final int LAST_TMT_TYPE	= 130;

	}

	/**
	 * Action codes 0 to 34 are consecutive; CACHED is 1024, a single bit above all of them, so
	 * SELECT | CACHED is 1025 and the base code comes back with & ~CACHED (1025 & ~1024 = 1).
	 */
	interface ACTIONS {
		public static final int	UNASSIGNED				= 0;

		public static final int	SELECT					= 1;

		public static final int	INSERT					= 2;

		public static final int	UPDATE					= 3;

		public static final int	DELETE					= 4;

        public static final int	SELECT_ALL				= 5;

		public static final int	LOGIN					= 6;

		public static final int	LOGOUT					= 7;

		public static final int	ASSIGN					= 8;

		public static final int	UNASSIGN				= 9;

		public static final int	CHECKIN					= 10;

		public static final int	CHECKOUT				= 11;

		public static final int	UNCHECKOUT				= 12;

		public static final int	LOCK					= 13;

		public static final int	UNDELETE				= 14;

		public static final int	PUBLISHED				= 15;

		public static final int	TEMPLATE				= 16;

		public static final int	COMMIT					= 17;

		public static final int	COPY					= 18;

		public static final int	ARCHIVE					= 19;

		public static final int	UNARCHIVE				= 20;

		public static final int	HISTORY					= 21;

		public static final int	DEFAULT					= 22;

		public static final int	ISCHECKEDOUT			= 23;

		public static final int	SELECT_BLOB				= 24;

		public static final int	UPDATE_BLOB				= 25;

		public static final int	SELECT_RET_COL_INFO		= 26;

		public static final int	SELECT_BLOB_HISTORY		= 27;

		public static final int	COMMAND_CENTER_EXECUTE	= 28; // execute command ret value from command center

		public static final int	GETASSIGNED				= 29; // get list of assigned object

		public static final int	SELECT_FTE				= 30; // select FTEs

		public static final int	MOVE					= 31; // move obj in project tree

		public static final int QUICK_INSERT                = 32;

        public static final int SELECT_MULTI	    		= 33;

		public static final int SELECT_ALL_MULTI			= 34;

		/**
		 * Any code below 1024 keeps its bits when combined, e.g. SELECT_ALL | CACHED = 1029. A
		 * test such as value >= CACHED detects the flag only because no other code reaches 1024.
		 */
		public static final int	CACHED					= 1024; // flag combined with SELECT to use the cache
	}

	/**
	 * Each value is the field name followed by an underscore. The underscore keeps prefixes apart
	 * in startsWith checks: "UD_X".startsWith(U) is false, while startsWith(UD) is true.
	 */
	interface PREFIX {
		public static final String	I			= "I_";
		public static final String	U			= "U_";
		public static final String	D			= "D_";
		public static final String	UD			= "UD_";
		public static final String	S			= "S_";
		public static final String	A			= "A_";
		public static final String	UA			= "UA_";
		public static final String	CI			= "CI_";
		public static final String	CO			= "CO_";
		public static final String	UCO			= "UCO_";
		public static final String	P			= "P_";
		public static final String	T			= "T_";
		public static final String	L			= "L_";
		public static final String	AR			= "AR_";
		public static final String	UAR			= "UAR_";
		public static final String	R			= "R_";
		public static final String	M			= "M_";
		public static final String	C			= "C_";
	}

	/**
	 * DSN here is the same literal as PREFERENCES_PROPERTIES_TAGS.DSN, so the request header key
	 * and the preference key coincide.
	 */
	interface REQUEST_HEADER {
		public static final String	DSN				= "DSN";

		public static final int	HEADER_LENGTH	= 1;
	}
}
