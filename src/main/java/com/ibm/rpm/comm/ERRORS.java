/*
 * Gathers the program's integer result codes into one interface tree that holds only constants:
 * SUCCESS is zero, and each other code is a base offset plus a small index, so the band a number
 * falls in shows its family. Top-level codes form a middleware band on MW_OFFSET (100001 to
 * 100023) and a database band on DB_OFFSET (200001 to 200050, plus 200100). The IMPEX tree builds
 * every code on IMPEX_OFFSET, with SERVLET codes at 400001 to 400163, BUSINESS at 400180 to 400552
 * and CLIENT at 400560 to 401049. Every field is a compile-time int constant, so code compiled
 * against it carries the number itself and must be recompiled when a value changes. Many simple
 * names repeat across nested interfaces with different values, so a reference has to be qualified
 * by its path down the tree.
 */
package com.ibm.rpm.comm;

/**
 * This class represents contsant fields for error codes
 */
public interface ERRORS
{
    /** Indicates that operation finished successfully */
    public static final int SUCCESS                             = 0;

    /** MiddleWare offset */
    public static final int MW_OFFSET                           = 100000;
    /**
     * Evaluates to 100001. Middleware codes are MW_OFFSET plus a running index that starts at one,
     * so they fall from 100001 to 100023, below DB_OFFSET. ERRORS.USER_NOT_LOGIN is not the same
     * as SERVLET.HEADERS.USER_NOT_LOGIN, which is 400010. Inside HEADERS the bare name means the
     * 400010 field, because a nested interface's own field hides the outer one.
     */
    public static final int USER_NOT_LOGIN                      = MW_OFFSET + 1;
    /**
     * Evaluates to 100002. Two nested groups declare their own NO_CONNECTION_POOL: BUSINESS.EXPORT
     * at 400180 and BUSINESS.EXPORT_CALENDAR at 400508. Code that implements ERRORS and refers to
     * the bare name gets 100002.
     */
    public static final int NO_CONNECTION_POOL                  = MW_OFFSET + 2;
    /**
     * Evaluates to 100003. Its index of three sits among the single-digit indices that make up the
     * first row of middleware codes.
     */
    public static final int INVALID_ACTION                      = MW_OFFSET + 3;
    /**
     * Evaluates to 100004, one above INVALID_ACTION; the middleware values follow declaration
     * order with no gaps from 1 to 23.
     */
    public static final int INVALID_EMAIL                       = MW_OFFSET + 4;
    /**
     * Evaluates to 100005. The database band also has INVALID_PARAM, with no trailing S, at
     * 200012. The two names differ by one letter and belong to different bands, so mixing them up
     * changes both the family and the value.
     */
    public static final int INVALID_PARAMS                      = MW_OFFSET + 5;
    /**
     * Evaluates to 100006. The database band has separate codes for check-out states (CHECKED_OUT
     * at 200027, CANNOT_CHECKOUT at 200024), and their values do not relate to this one.
     */
    public static final int NOT_CHECKED_OUT                     = MW_OFFSET + 6;
    /**
     * Evaluates to 100007, a middleware code; it shares no value with
     * SERVLET.HEADERS.INVALID_RESOURCE_ID_PARAM, which is 400004.
     */
    public static final int INVALID_RES_ID                      = MW_OFFSET + 7;
    /**
     * Evaluates to 100008. The database band's INCOMPATIBLE_VERSION is a separate code at 200026.
     */
    public static final int INVALID_APPVERSION                  = MW_OFFSET + 8;
    /**
     * Evaluates to 100009, the last single-digit index in the middleware run; the next row begins
     * at index 10.
     */
    public static final int INVALID_LOGIN                       = MW_OFFSET + 9;

    /**
     * Evaluates to 100010. Several nested interfaces also declare INTERNAL_EXCEPTION:
     * CLIENT.IMPEX_CALENDAR_EXCEPTION (400960), CLIENT.IMPEX_BASE (400990), CLIENT.IMPEX_HEADER
     * (401010) and BUSINESS.EXPORT_ENVIRONMENT (400506). Qualify the name, or the value taken
     * depends on which interface is in scope.
     */
    public static final int INTERNAL_EXCEPTION                  = MW_OFFSET + 10;
    /**
     * Evaluates to 100011. The IMPEX groups carry their own result-set codes, such as
     * BUSINESS.IMPORT_BASE.INVALID_RESULTSET_returnGuid at 400356 and
     * BUSINESS.EXPORT_BASE.INVALID_RESULTSET_returnGuid at 400251.
     */
    public static final int INVALID_RESULTSET                   = MW_OFFSET + 11;
    /**
     * Evaluates to 100012. SERVLET.HEADERS.NO_CONNECTION is a different field worth 400007.
     */
    public static final int NO_CONNECTION                       = MW_OFFSET + 12;
    /**
     * Evaluates to 100013, still in the middleware band between MW_OFFSET and DB_OFFSET.
     */
    public static final int DATASOURCE_NAME_NOT_FOUND           = MW_OFFSET + 13;
    /**
     * Evaluates to 100014. SERVLET.HEADERS.IO_EXCEPTION is 400009, so the bare name resolves to
     * one or the other depending on the enclosing interface.
     */
    public static final int IO_EXCEPTION                        = MW_OFFSET + 14;
    /**
     * Evaluates to 100015.
     */
    public static final int INVALID_SERVLET_RESPONSE            = MW_OFFSET + 15;
    /**
     * Evaluates to 100016. The IMPEX servlet header checks use their own band, SERVLET.HEADERS,
     * from 400001 to 400010.
     */
    public static final int INVALID_REQUEST_HEADER              = MW_OFFSET + 16;
    /**
     * Evaluates to 100017.
     */
    public static final int SERVLET_NOT_IMPLEMENTED             = MW_OFFSET + 17;
    /**
     * Evaluates to 100018. The database band holds a similar name, CLASS_NOT_FOUND, at 200033. The
     * two are distinct codes in different bands.
     */
    public static final int CLASS_NOT_FOUND_EXCEPTION           = MW_OFFSET + 18;

    /**
     * Evaluates to 100019; the name is used as it stands, and the index continues the middleware
     * run without a gap.
     */
    public static final int RPMFFICE40_TEMPORARLY_DOWN          = MW_OFFSET + 19;
    /**
     * Evaluates to 100020. NO_CONNECTION (100012) and NO_CONNECTION_POOL (100002) are separate
     * codes in the same band.
     */
    public static final int NO_DB_CONNECTION                    = MW_OFFSET + 20;
    /**
     * Evaluates to 100021.
     */
    public static final int MAX_POOL_SIZE_REACHED               = MW_OFFSET + 21;
    /**
     * Evaluates to 100022.
     */
    public static final int DATABASE_MIDDLWARE_VERSION_MISMATCH = MW_OFFSET + 22;

    /**
     * Evaluates to 100023, the highest middleware code in this file. The next unused index in the
     * run is 24, which would give 100024.
     */
    public static final int PJC_COMMUNICATION_ERROR             = MW_OFFSET + 23;

    /** Database errors offset */
    public static final int DB_OFFSET                           = 200000;
    /**
     * Evaluates to 200001. Database codes are DB_OFFSET plus an index from 1 to 50, plus one at
     * index 100. They therefore sit 100000 above the middleware band, and neither band overlaps
     * the other.
     */
    public static final int CANNOT_SCHEDULE                     = DB_OFFSET + 1;
    /**
     * Evaluates to 200002.
     */
    public static final int CANNOT_DELETE_DEFAULT               = DB_OFFSET + 2;
    /**
     * Evaluates to 200003. BUSINESS.IMPORT_DELIVERABLE.INVALID_PARENT (400423) and
     * BUSINESS.IMPORT_TASK.INVALID_PARENT (400453) are different fields. Inside those interfaces
     * the bare name means their own value.
     */
    public static final int INVALID_PARENT                      = DB_OFFSET + 3;
    /**
     * Evaluates to 200004. CLIENT.IMPORT_VALIDATION.RECORD_NOT_FOUND_getUnmappedResources is a
     * separate IMPEX code at 400641.
     */
    public static final int RECORD_NOT_FOUND                    = DB_OFFSET + 4;
    /**
     * Evaluates to 200005.
     */
    public static final int USER_DOES_NOT_EXIST                 = DB_OFFSET + 5;
    /**
     * Evaluates to 200006.
     */
    public static final int RECORD_ALREADY_DELETED              = DB_OFFSET + 6;
    /**
     * Evaluates to 200007. PRIVATE_CHILD_EXISTS at 200049 is a separate code.
     */
    public static final int DEFAULT_CHILD_EXISTS                = DB_OFFSET + 7;
    /**
     * Evaluates to 200008.
     */
    public static final int ADDRESS_NOT_UNIQUE                  = DB_OFFSET + 8;
    /**
     * Evaluates to 200009, the last single-digit index of the database run.
     */
    public static final int DEFAULT_FLAG_NOT_RESET              = DB_OFFSET + 9;

    /**
     * Evaluates to 200010; the database indices keep to declaration order, ten per
     * blank-line-separated row.
     */
    public static final int LOGON_NOT_UNIQUE                    = DB_OFFSET + 10;
    /**
     * Evaluates to 200011.
     */
    public static final int PASSWORD_EXPIRED                    = DB_OFFSET + 11;
    /**
     * Evaluates to 200012. This is not the middleware INVALID_PARAMS (100005) and not
     * CLIENT.IMPEX_CALENDAR_EXCEPTION.INVALID_PARAM (400961).
     */
    public static final int INVALID_PARAM                       = DB_OFFSET + 12;
    /**
     * Evaluates to 200013.
     */
    public static final int CANNOT_DELETE_MANAGER               = DB_OFFSET + 13;
    /**
     * Evaluates to 200014. CANNOT_UPDATE_LOCKED_RECORD at 200016 is a separate code.
     */
    public static final int CANNOT_UPDATE_DELETED_RECORD        = DB_OFFSET + 14;
    /**
     * Evaluates to 200015. CLIENT.IMPORT_VALIDATION.RECORD_ALREADY_ASSIGNED_getUnmappedResources
     * is a different value, 400640.
     */
    public static final int RECORD_ALREADY_ASSIGNED             = DB_OFFSET + 15;
    /**
     * Evaluates to 200016.
     */
    public static final int CANNOT_UPDATE_LOCKED_RECORD         = DB_OFFSET + 16;
    /**
     * Evaluates to 200017.
     */
    public static final int SETTING_RECORD_MISSING              = DB_OFFSET + 17;
    /**
     * Evaluates to 200018. MARKED_AS_DELETED at 200047 is a separate code.
     */
    public static final int PARENT_MARKED_AS_DELETED            = DB_OFFSET + 18;
    /**
     * Evaluates to 200019. RECORD_NOT_ACTIVE at 200050 is a separate code.
     */
    public static final int RESOURCE_NOT_ACTIVE                 = DB_OFFSET + 19;

    /**
     * Evaluates to 200020, the first index of the third row of database codes.
     */
    public static final int SINGLE_LOGIN_ONLY                   = DB_OFFSET + 20;
    /**
     * Evaluates to 200021.
     */
    public static final int SESSION_NEVER_EXPIRES               = DB_OFFSET + 21;
    /**
     * Evaluates to 200022.
     */
    public static final int NO_TIMEOUTS                         = DB_OFFSET + 22;
    /**
     * Evaluates to 200023. BUSINESS.OPERATIONS.CANNOT_CHECKIN_checkInAll is an IMPEX code at
     * 400276 and shares no value with this one.
     */
    public static final int CANNOT_CHECKIN                      = DB_OFFSET + 23;
    /**
     * Evaluates to 200024.
     */
    public static final int CANNOT_CHECKOUT                     = DB_OFFSET + 24;
    /**
     * Evaluates to 200025.
     */
    public static final int CANNOT_UNDO_CHECKOUT                = DB_OFFSET + 25;
    /**
     * Evaluates to 200026. The middleware band's INVALID_APPVERSION is 100008 and
     * DATABASE_MIDDLWARE_VERSION_MISMATCH is 100022.
     */
    public static final int INCOMPATIBLE_VERSION                = DB_OFFSET + 26;
    /**
     * Evaluates to 200027. CHECKED_IN is the very next value, 200028, so the two states differ by
     * exactly one.
     */
    public static final int CHECKED_OUT                         = DB_OFFSET + 27;
    /**
     * Evaluates to 200028. MARKED_AS_CHECKOUT at 200048 is a separate code.
     */
    public static final int CHECKED_IN                          = DB_OFFSET + 28;
    /**
     * Evaluates to 200029.
     */
    public static final int RECORD_IN_USE                       = DB_OFFSET + 29;

    /**
     * Evaluates to 200030. Six BUSINESS interfaces declare their own CANNOT_DELETE: IMPORT_PROJECT
     * (400404), IMPORT_DELIVERABLE (400439), IMPORT_TASK (400469), IMPORT_DEPENDENCY (400485),
     * IMPORT_ASSIGNMENTS (400493) and IMPORT_ENVIRONMENT (400521). A class that implements ERRORS
     * and also one of those would find the bare name ambiguous at compile time.
     */
    public static final int CANNOT_DELETE                       = DB_OFFSET + 30;
    /**
     * Evaluates to 200031.
     */
    public static final int CHARGECODE_NOT_FOUND                = DB_OFFSET + 31;
    /**
     * Evaluates to 200032.
     */
    public static final int RESOURCE_NOT_FOUND                  = DB_OFFSET + 32;
    /**
     * Evaluates to 200033, unrelated to the middleware CLASS_NOT_FOUND_EXCEPTION at 100018.
     */
    public static final int CLASS_NOT_FOUND                     = DB_OFFSET + 33;
    /**
     * Evaluates to 200034. PREDECESSOR_DOES_NOT_EXIST follows at 200035.
     */
    public static final int SUCCESSOR_DOES_NOT_EXIST            = DB_OFFSET + 34;
    public static final int PREDECESSOR_DOES_NOT_EXIST          = DB_OFFSET + 35;
    /**
     * Evaluates to 200036.
     */
    public static final int CANNOT_ASSIGN_PARENT_CHILD_DEPENDENCY = DB_OFFSET + 36;
    /**
     * Evaluates to 200037.
     */
    public static final int CIRCULAR_DEPENDENCY                 = DB_OFFSET + 37;
    /**
     * Evaluates to 200038.
     */
    public static final int CURSOR_PROBLEM                      = DB_OFFSET + 38;
    /**
     * Evaluates to 200039.
     */
    public static final int DEPENDENCY_ALREADY_EXISTS           = DB_OFFSET + 39;

    /**
     * Evaluates to 200040, the first index of the fifth row.
     */
    public static final int CANNOT_DELETE_ACTUAL_EXISTS         = DB_OFFSET + 40;
     /**
      * Evaluates to 200041; the extra leading space does not change the declaration.
      */
     public static final int BITFLAG_OUT_OF_RANGE                = DB_OFFSET + 41;
    /**
     * Evaluates to 200042.
     */
    public static final int BITFLAG_REQUIRED                    = DB_OFFSET + 42;
    /**
     * Evaluates to 200043.
     */
    public static final int ELEMENT_ID_REQUIRED                 = DB_OFFSET + 43;
    /**
     * Evaluates to 200044. ASSIGNMENT_DOES_NOT_EXISTS follows at 200045.
     */
    public static final int ASSIGNMENT_ALREADY_EXISTS           = DB_OFFSET + 44;
    public static final int ASSIGNMENT_DOES_NOT_EXISTS          = DB_OFFSET + 45;
    /**
     * Evaluates to 200046.
     */
    public static final int MARKED_AS_UNAVAILABLE               = DB_OFFSET + 46;
    /**
     * Evaluates to 200047.
     */
    public static final int MARKED_AS_DELETED                   = DB_OFFSET + 47;
    /**
     * Evaluates to 200048.
     */
    public static final int MARKED_AS_CHECKOUT                  = DB_OFFSET + 48;
    /**
     * Evaluates to 200049.
     */
    public static final int PRIVATE_CHILD_EXISTS                = DB_OFFSET + 49;

    /**
     * Evaluates to 200050, the last value of the unbroken database run from 200001.
     */
    public static final int RECORD_NOT_ACTIVE                   = DB_OFFSET + 50;
    
    /**
     * Evaluates to 200100. Indices 51 to 99 are not assigned in this file, so a test for the range
     * 200001 to 200050 would leave this code out, while a test for the whole band from DB_OFFSET
     * up would include it.
     */
    public static final int CANNOT_DELETE_RECORD                = DB_OFFSET + 100;
	
    /**
     * This class represents all impex specific errors
     */
    public interface IMPEX
    {
        /**
         * Every code in the IMPEX tree is built on this value, 400000; no code here equals 400000
         * itself, since the lowest is 400001. Nested interfaces reach this field through their
         * enclosing scope. A field of the same name declared in a nested interface would hide it
         * for that interface's initializers and silently move their values.
         */
        public static final int IMPEX_OFFSET = 400000;
        /**
         * Equals IMPEX_OFFSET + 1100 = 401100. The highest IMPEX code in this file is 401049
         * (CLIENT.IMPEX_CLIENT_PROGRESS_BAR.INTERUPTED_EXCEPTION_sleepUntilStart), so values from
         * 401050 up to 401100 remain below this bound.
         */
        public static final int IMPEX_OFFSET_MAX = 401100;

        /**
         * This class represents errors which rise on the impex client side
         */
        public interface CLIENT
        {
            /**
             * Holds the codes 400560 to 400564, the lowest band of CLIENT, which runs from 400560
             * to 401049. It sits just above the top BUSINESS code, 400552.
             */
            public interface IMPEX_MAIN_GATE
            {
                /**
                 * Evaluates to 400560; the name is used as it stands.
                 */
                public static final int FAILED_TO_LOCATE_IMPEX_TXT_FILE_setImpexPreferences = IMPEX_OFFSET + 560;
                public static final int CLIENT_IS_BUSY_WITH_EXPORT_activate = IMPEX_OFFSET + 561;
                public static final int CLIENT_IS_BUSY_WITH_IMPORT_activate = IMPEX_OFFSET + 562;
                public static final int CLIENT_IS_BUSY_WITH_PROGRESS_BAR_activate = IMPEX_OFFSET + 563;
                /**
                 * Evaluates to 400564, the top of this group. The next CLIENT group starts at
                 * 400600, so 400565 to 400599 are unassigned in this file.
                 */
                public static final int INTERUPTED_EXCEPTION_run = IMPEX_OFFSET + 564;
            } //interface IMPEX_MAIN_GATE

            /**
             * Holds the codes 400600 to 400617 as one contiguous run in declaration order.
             */
            public interface IMPEX_SERVERCOM
            {
                public static final int INVALID_RETURN_uploadFiles = IMPEX_OFFSET + 600;
                /**
                 * Evaluates to 400601. This interface has several INTERNAL_EXCEPTION_ names with
                 * different suffixes, each a distinct value.
                 */
                public static final int INTERNAL_EXCEPTION_uploadFiles = IMPEX_OFFSET + 601;
                public static final int INVALID_INPUT_uploadFiles = IMPEX_OFFSET + 602;
                public static final int NO_OUTPUT_uploadFiles = IMPEX_OFFSET + 603;
                public static final int INVALID_RETURN_monitorProgress = IMPEX_OFFSET + 604;
                public static final int REFUSED_CONNECTION_monitorProgress = IMPEX_OFFSET + 605;
                /**
                 * Evaluates to 400606.
                 */
                public static final int INVALID_DIRECTORY_downloadFilesDataBase = IMPEX_OFFSET + 606;
                public static final int INVALID_RETURN_downloadFilesDataBase = IMPEX_OFFSET + 607;
                public static final int INTERNAL_EXCEPTION_downloadFilesDataBase = IMPEX_OFFSET + 608;
                /**
                 * Evaluates to 400609, the middle of this contiguous run.
                 */
                public static final int NO_RESPONSES_getReturnStatus = IMPEX_OFFSET + 609;
                public static final int INVALID_ZIPPING_handleZipFilesIntoZiped = IMPEX_OFFSET + 610;
                public static final int INVALID_RETURN_databaseImportOperations = IMPEX_OFFSET + 611;
                public static final int INTERNAL_EXCEPTION_databaseImportOperations = IMPEX_OFFSET + 612;
                /**
                 * Evaluates to 400613.
                 */
                public static final int INVALID_DIRECTORY_receiveFilesFromDataBase = IMPEX_OFFSET + 613;
                public static final int INVALID_RETURN_receiveFilesFromDataBase = IMPEX_OFFSET + 614;
                public static final int REFUSED_CONNECTION_receiveFilesFromDataBase = IMPEX_OFFSET + 615;
                public static final int INVALID_RETURN_dummyLoad = IMPEX_OFFSET + 616;
                /**
                 * Evaluates to 400617, the top of this group; IMPORT_VIEW starts at 400620.
                 */
                public static final int REFUSED_CONNECTION_dummyLoad = IMPEX_OFFSET + 617;
            } //interface IMPEX_SERVERCOM

            /**
             * Holds the codes 400620 to 400634, fifteen of them, in declaration order.
             */
            public interface IMPORT_VIEW
            {
                /**
                 * Evaluates to 400620.
                 */
                public static final int NO_FILES_EXTRACTED_cmdOK_click = IMPEX_OFFSET + 620;
                public static final int NULL_DOMPARSER_ON_IMPORTING_XML_FILE_cmdOK_click = IMPEX_OFFSET + 621;
                public static final int FAILED_TO_RECEIVE_XML_FROM_DATABASE_cmdOK_click = IMPEX_OFFSET + 622;
                public static final int NULL_DOMPARSER_ON_EXPORTED_XML_FILE_cmdOK_click = IMPEX_OFFSET + 623;
                /**
                 * Evaluates to 400624. MISMATCH_OF_TIMESTAMPS_IN_HEADERS_cmdOK_click is a separate
                 * code at 400626.
                 */
                public static final int NULL_TIMESTAMPS_IN_HEADERS_cmdOK_click = IMPEX_OFFSET + 624;
                public static final int MATURE_BUT_HAS_CHILD_IN_WBS_cmdOK_click = IMPEX_OFFSET + 625;
                public static final int MISMATCH_OF_TIMESTAMPS_IN_HEADERS_cmdOK_click = IMPEX_OFFSET + 626;
                public static final int FAILED_TO_REPLACE_FILE_CONTENT_cmdOK_click = IMPEX_OFFSET + 627;
                /**
                 * Evaluates to 400628. The same simple name also appears in IMPORT_UPDATE
                 * (400700), EXPORT_VIEW (400710) and EXPORT_DOWNLOAD (400720). Only the qualified
                 * name or the number tells these four apart.
                 */
                public static final int INTERUPTED_EXCEPTION_getImpexClient = IMPEX_OFFSET + 628;
                public static final int FAILED_TO_ACCESS_DOEXPORT_SERVLET_getProjectXMLFromDataBase = IMPEX_OFFSET + 629;
                /**
                 * Evaluates to 400630.
                 */
                public static final int IMPORT_MUST_BE_PRECEEDED_BY_EXPORT_getProjectXMLFromDataBase = IMPEX_OFFSET + 630;
                /**
                 * Evaluates to 400631. Same-named fields in IMPORT_UPDATE, EXPORT_VIEW and
                 * EXPORT_DOWNLOAD are 400701, 400711 and 400721.
                 */
                public static final int INVALID_ITEM_TYPE_setTransactionParams = IMPEX_OFFSET + 631;
                public static final int CANCELATION_viewResourceMapping = IMPEX_OFFSET + 632;
                /**
                 * Evaluates to 400633; the values follow declaration order, so codes appended here
                 * get the next free index.
                 */
                public static final int INVALID_SERVER_VERSION_cmdOK_click = IMPEX_OFFSET + 633;
                /**
                 * Evaluates to 400634, the top of IMPORT_VIEW.
                 */
                public static final int WBS_ITEM_IS_NOT_LOCKED_cmdOK_click = IMPEX_OFFSET + 634;
            } //interface IMPORT_VIEW

            /**
             * Holds only 400640 and 400641.
             */
            public interface IMPORT_VALIDATION
            {
                /**
                 * Evaluates to 400640, unrelated in value to ERRORS.RECORD_ALREADY_ASSIGNED
                 * (200015).
                 */
                public static final int RECORD_ALREADY_ASSIGNED_getUnmappedResources = IMPEX_OFFSET + 640;
                /**
                 * Evaluates to 400641, unrelated in value to ERRORS.RECORD_NOT_FOUND (200004).
                 */
                public static final int RECORD_NOT_FOUND_getUnmappedResources = IMPEX_OFFSET + 641;
            } //interface IMPORT_VALIDATION

            /**
             * Holds the thirty codes 400650 to 400679, contiguous and in declaration order.
             */
            public interface IMPEX_CLIENT
            {
                /**
                 * Evaluates to 400650.
                 */
                public static final int NO_COMMUNICATION_uploadTorpm = IMPEX_OFFSET + 650;
                public static final int INVALID_INPUT_FILE_uploadTorpm = IMPEX_OFFSET + 651;
                public static final int INVALID_WORKDIR_uploadTorpm = IMPEX_OFFSET + 652;
                public static final int INTERNAL_EXCEPTION_uploadTorpm = IMPEX_OFFSET + 653;
                public static final int FAILED_TO_RENAME_uploadTorpm = IMPEX_OFFSET + 654;
                public static final int NO_COMMUNICATION_updaterpm = IMPEX_OFFSET + 655;
                public static final int INVALID_WORKDIR_updaterpm = IMPEX_OFFSET + 656;
                public static final int INTERNAL_EXCEPTION_updaterpm = IMPEX_OFFSET + 657;
                /**
                 * Evaluates to 400658.
                 */
                public static final int NO_COMMUNICATION_downloadProjectFilesFromrpm = IMPEX_OFFSET + 658;
                public static final int INVALID_MODE_downloadProjectFilesFromrpm = IMPEX_OFFSET + 659;
                public static final int INVALID_WORKDIR_downloadProjectFilesFromrpm = IMPEX_OFFSET + 660;
                public static final int INTERNAL_EXCEPTION_downloadProjectFilesFromrpm = IMPEX_OFFSET + 661;
                public static final int NO_COMMUNICATION_downloadProjectXMLFiles = IMPEX_OFFSET + 662;
                public static final int INVALID_MODE_downloadProjectXMLFiles = IMPEX_OFFSET + 663;
                public static final int INVALID_WORKDIR_downloadProjectXMLFiles = IMPEX_OFFSET + 664;
                public static final int INTERNAL_EXCEPTION_downloadProjectXMLFiles = IMPEX_OFFSET + 665;
                /**
                 * Evaluates to 400666.
                 */
                public static final int NO_COMMUNICATION_setReadyMonitorForProcessesOnServer = IMPEX_OFFSET + 666;
                public static final int INTERNAL_EXCEPTION_setReadyMonitorForProcessesOnServer = IMPEX_OFFSET + 667;
                public static final int NO_COMMUNICATION_measureProgressForProcessesOnServer = IMPEX_OFFSET + 668;
                public static final int INTERNAL_EXCEPTION_measureProgressForProcessesOnServer = IMPEX_OFFSET + 669;
                /**
                 * Evaluates to 400670. BUSINESS.OPERATIONS has
                 * INTERNAL_EXCEPTION_matchResourcesByUID at 400271, while this interface's own
                 * INTERNAL_EXCEPTION_matchResourcesByUID follows at 400671.
                 */
                public static final int NO_COMMUNICATION_matchResourcesByUID = IMPEX_OFFSET + 670;
                public static final int INTERNAL_EXCEPTION_matchResourcesByUID = IMPEX_OFFSET + 671;
                public static final int NO_COMMUNICATION_matchResources = IMPEX_OFFSET + 672;
                public static final int NO_RESOURCE_MATCH_PARAMETERS_matchResources = IMPEX_OFFSET + 673;
                /**
                 * Evaluates to 400674. BUSINESS.OPERATIONS.INTERNAL_EXCEPTION_matchResources is a
                 * different value, 400272.
                 */
                public static final int INTERNAL_EXCEPTION_matchResources = IMPEX_OFFSET + 674;
                public static final int INTERNAL_EXCEPTION_deletePrevImportedMppFiles = IMPEX_OFFSET + 675;
                public static final int INTERNAL_EXCEPTION_deleteReceivedFiles = IMPEX_OFFSET + 676;
                public static final int INTERNAL_EXCEPTION_removeOldItemFilesFromDirectory = IMPEX_OFFSET + 677;
                /**
                 * Evaluates to 400678. BUSINESS.IMPEX_EXTRACTION declares the same simple name at
                 * 400206, so the name alone does not fix the value.
                 */
                public static final int IO_EXCEPTION_getInputFromServlet = IMPEX_OFFSET + 678;
                /**
                 * Evaluates to 400679, the top of IMPEX_CLIENT.
                 */
                public static final int NO_COMMUNICATION_dummyLoad = IMPEX_OFFSET + 679;
            } //interface IMPEX_CLIENT

            /**
             * Holds the single code 400690.
             */
            public interface IMPEX_TRANSACTION
            {
                public static final int INVALID_SERVLET_NAME = IMPEX_OFFSET + 690;
            } //interface IMPEX_TRANSACTION

            /**
             * Holds 400700 to 400702. Its first two names repeat those in IMPORT_VIEW, EXPORT_VIEW
             * and EXPORT_DOWNLOAD with other values.
             */
            public interface IMPORT_UPDATE
            {
                public static final int INTERUPTED_EXCEPTION_getImpexClient = IMPEX_OFFSET + 700;
                public static final int INVALID_ITEM_TYPE_setTransactionParams = IMPEX_OFFSET + 701;
                /**
                 * Evaluates to 400702. INTERUPTED_EXCEPTION_sleepUntilFinish also appears in
                 * IMPEX_CLIENT_CORE_OPERATIONS (400819), IMPEX_CLIENT_PROGRESS_BAR (401048),
                 * SERVLET.DO_EXPORT (400117) and SERVLET.DO_EXPORT_EXTRACT (400139).
                 */
                public static final int INTERUPTED_EXCEPTION_sleepUntilFinish = IMPEX_OFFSET + 702;
            } //interface IMPORT_UPDATE

            /**
             * Holds 400710 and 400711.
             */
            public interface EXPORT_VIEW
            {
                public static final int INTERUPTED_EXCEPTION_getImpexClient = IMPEX_OFFSET + 710;
                public static final int INVALID_ITEM_TYPE_setTransactionParams = IMPEX_OFFSET + 711;
            } //interface EXPORT_VIEW

            /**
             * Holds 400720 and 400721. The four groups that share these two names sit at 628/631,
             * 700/701, 710/711 and 720/721 above IMPEX_OFFSET.
             */
            public interface EXPORT_DOWNLOAD
            {
                public static final int INTERUPTED_EXCEPTION_getImpexClient = IMPEX_OFFSET + 720;
                public static final int INVALID_ITEM_TYPE_setTransactionParams = IMPEX_OFFSET + 721;
            } //interface EXPORT_DOWNLOAD

            /**
             * Holds the twenty-two codes 400800 to 400821, contiguous in declaration order.
             */
            public interface IMPEX_CLIENT_CORE_OPERATIONS
            {
                /**
                 * Evaluates to 400800. IMPEX_CLIENT_PROGRESS_BAR declares the same simple name at
                 * 401040.
                 */
                public static final int UNDEFINED_OPERATION_runOperation = IMPEX_OFFSET + 800;
                public static final int CLIENT_IS_BUISY_WITH_EXPORT_runOperation = IMPEX_OFFSET + 801;
                public static final int CLIENT_IS_BUISY_WITH_IMPORT_runOperation = IMPEX_OFFSET + 802;
                public static final int CLIENT_IS_BUISY_WITH_DOWNLOAD_runOperation = IMPEX_OFFSET + 803;
                public static final int CLIENT_IS_BUISY_WITH_UPDATE_runOperation = IMPEX_OFFSET + 804;
                /**
                 * Evaluates to 400805.
                 */
                public static final int FAILED_TO_ACCESS_DOIMPORT_SERVLET_doUploadTorpm = IMPEX_OFFSET + 805;
                public static final int FAILED_TO_UPLOAD_PROJECT_FILES_UploadTorpm = IMPEX_OFFSET + 806;
                public static final int FAILED_TO_ACCESS_DOIMPORT_REQUEST_SERVLET_doUpdaterpm = IMPEX_OFFSET + 807;
                public static final int FAILED_TO_UPDATE_PROJECT_doUpdaterpm = IMPEX_OFFSET + 808;
                public static final int FAILED_TO_ACCESS_DOEXPORT_SERVLET_doExtractProjectToDatabase = IMPEX_OFFSET + 809;
                public static final int FAILED_TO_DOWNLOAD_PROJECT_FILES_doExtractProjectToDatabase = IMPEX_OFFSET + 810;
                public static final int FAILED_TO_ACCESS_DOEXPORT_SERVLET_doDownloadProjectFiles = IMPEX_OFFSET + 811;
                public static final int FAILED_TO_DOWNLOAD_PROJECT_FILES_doDownloadProjectFiles = IMPEX_OFFSET + 812;
                /**
                 * Evaluates to 400813.
                 */
                public static final int FAILED_TO_LAUNCH_MSP_doDownloadProjectFiles = IMPEX_OFFSET + 813;
                public static final int INTERUPTED_EXCEPTION_doDownloadProjectFiles = IMPEX_OFFSET + 814;
                public static final int FAILED_TO_RECEIVE_XML_FROM_DATABASE_doValidateXMLFile = IMPEX_OFFSET + 815;
                public static final int NULL_DOMPARSER_ON_EXPORTED_XML_FILE_doValidateXMLFile = IMPEX_OFFSET + 816;
                /**
                 * Evaluates to 400817. This and the next three names repeat in
                 * IMPEX_CLIENT_PROGRESS_BAR in the same order at 401046 to 401049, exactly 229
                 * higher. For example, 400818 + 229 = 401047 for sleepUntilReadyToResponse.
                 */
                public static final int INTERUPTED_EXCEPTION_isCurrentlyRunning = IMPEX_OFFSET + 817;
                public static final int INTERUPTED_EXCEPTION_sleepUntilReadyToResponse = IMPEX_OFFSET + 818;
                public static final int INTERUPTED_EXCEPTION_sleepUntilFinish = IMPEX_OFFSET + 819;
                /**
                 * Evaluates to 400820.
                 */
                public static final int INTERUPTED_EXCEPTION_sleepUntilStart = IMPEX_OFFSET + 820;
                /**
                 * Evaluates to 400821, the top of this group; IMPEX_ENVIRONMENT starts at 400825.
                 */
                public static final int FAILED_TO_ACCESS_SERVLET_doDummyLoadOfServlet = IMPEX_OFFSET + 821;
            } //interface IMPEX_CLIENT_CORE_OPERATIONS

            /**
             * Holds 400825 to 400830. BUSINESS.IMPEX_ENVIRONMENT is a different interface with the
             * same simple name (400380 to 400383). A bare reference to IMPEX_ENVIRONMENT inside
             * CLIENT or BUSINESS resolves to that interface's own member.
             */
            public interface IMPEX_ENVIRONMENT
            {
                public static final int MISSED_OR_INVALID_UID = IMPEX_OFFSET + 825;
                public static final int MISSED_EXTERNAL_ID = IMPEX_OFFSET + 826;
                /**
                 * Evaluates to 400827. BUSINESS.IMPEX_ENVIRONMENT.INVALID_XML_HEADER is 400380.
                 */
                public static final int INVALID_XML_HEADER = IMPEX_OFFSET + 827;
                public static final int INVALID_IMPEX_BROKER = IMPEX_OFFSET + 828;
                public static final int INVALID_START_DATE_OF_IMPORTING_PROJECT = IMPEX_OFFSET + 829;
                /**
                 * Evaluates to 400830, the top of this group.
                 */
                public static final int INVALID_rpm_TYPE_OF_IMPORTING_PROJECT = IMPEX_OFFSET + 830;
            } //interface IMPEX_ENVIRONMENT

            /**
             * Holds the codes 400835 to 400846, contiguous in declaration order.
             */
            public interface IMPEX_RESOURCE_POOL
            {
                public static final int INVALID_RESOURCE_addResourceByExtId = IMPEX_OFFSET + 835;
                /**
                 * Evaluates to 400836.
                 */
                public static final int DUPLICATE_EXTERNAL_ID_addResourceByExtId = IMPEX_OFFSET + 836;
                public static final int MISSING_EXTERNAL_ID_addResourceByExtId = IMPEX_OFFSET + 837;
                public static final int INVALID_RESOURCE_addResourceByUid = IMPEX_OFFSET + 838;
                public static final int VALIDATION_FAILED_validateResourceByExtId = IMPEX_OFFSET + 839;
                /**
                 * Evaluates to 400840.
                 */
                public static final int EMPTY_RESOURCE_TABLE_validateResourceByExtId = IMPEX_OFFSET + 840;
                public static final int INVALID_EXTERNAL_ID_validateResourceByExtId = IMPEX_OFFSET + 841;
                public static final int VALIDATION_FAILED_validateResourceByUid = IMPEX_OFFSET + 842;
                public static final int EMPTY_NEWRESOURCE_TABLE_validateResourceByUid = IMPEX_OFFSET + 843;
                public static final int INVALID_UID_validateResourceByUid = IMPEX_OFFSET + 844;
                public static final int EMPTY_RESOURCE_POOL_parseDOM = IMPEX_OFFSET + 845;
                /**
                 * Evaluates to 400846.
                 */
                public static final int DUPLICATE_rpm_UID_parseDOM = IMPEX_OFFSET + 846;
            } //interface IMPEX_RESOURCE_POOL

            /**
             * Holds 400850 to 400858. Its first six names recur in IMPEX_DELIVERABLE at 400870 and
             * IMPEX_TASK at 400890, the same six in the same order.
             */
            public interface IMPEX_PROJECT
            {
                /**
                 * Evaluates to 400850. INVALID_UID repeats in IMPEX_DELIVERABLE (400870),
                 * IMPEX_TASK (400890), IMPEX_ASSIGNMENT (400910), IMPEX_DEPENDENCY (400920),
                 * IMPEX_RESOURCE_IDENT (400941) and IMPEX_CALENDAR (400950).
                 */
                public static final int INVALID_UID = IMPEX_OFFSET + 850;
                public static final int DUBLICATED_UID = IMPEX_OFFSET + 851;
                public static final int INVALID_EXT_ID = IMPEX_OFFSET + 852;
                public static final int DUBLICATED_EXT_ID = IMPEX_OFFSET + 853;
                public static final int INVALID_rpm_TYPE_parseAttributes = IMPEX_OFFSET + 854;
                public static final int NULL_NODE_parseAttributes = IMPEX_OFFSET + 855;
                /**
                 * Evaluates to 400856; from here the names in this interface no longer match those
                 * in IMPEX_DELIVERABLE.
                 */
                public static final int INVALID_START_DATE_parseAttributes = IMPEX_OFFSET + 856;
                public static final int INVALID_FINISH_DATE_parseAttributes = IMPEX_OFFSET + 857;
                /**
                 * Evaluates to 400858. The same name is 400877 in IMPEX_DELIVERABLE and 400897 in
                 * IMPEX_TASK, so no fixed step of 20 links this group to IMPEX_DELIVERABLE: 858 +
                 * 20 = 878, which is a different code.
                 */
                public static final int INVALID_RESPONSIBLE_IDENT = IMPEX_OFFSET + 858;
            } //interface IMPEX_PROJECT

            /**
             * Holds 400870 to 400879. IMPEX_TASK repeats this layout at 400890 to 400899, and
             * every name the two share differs by exactly 20; for example,
             * INVALID_RESPONSIBLE_IDENT is 877 and 897.
             */
            public interface IMPEX_DELIVERABLE
            {
                public static final int INVALID_UID = IMPEX_OFFSET + 870;
                public static final int DUBLICATED_UID = IMPEX_OFFSET + 871;
                public static final int INVALID_EXT_ID = IMPEX_OFFSET + 872;
                public static final int DUBLICATED_EXT_ID = IMPEX_OFFSET + 873;
                public static final int INVALID_rpm_TYPE_parseAttributes = IMPEX_OFFSET + 874;
                public static final int NULL_NODE_parseAttributes = IMPEX_OFFSET + 875;
                /**
                 * Evaluates to 400876; IMPEX_TASK holds INVALID_TASK_PARENT_parseElementNode in
                 * the same slot at 400896.
                 */
                public static final int INVALID_DELIVERABLE_PARENT_parseElementNode = IMPEX_OFFSET + 876;
                public static final int INVALID_RESPONSIBLE_IDENT = IMPEX_OFFSET + 877;
                public static final int INVALID_rpm_TYPES_applyDatesConvBusRulesForNonMature = IMPEX_OFFSET + 878;
                /**
                 * Evaluates to 400879, the top of this group.
                 */
                public static final int INVALID_rpm_TYPES_compare = IMPEX_OFFSET + 879;
            } //interface IMPEX_DELIVERABLE

            /**
             * Holds 400890 to 400899, twenty above the matching IMPEX_DELIVERABLE codes.
             */
            public interface IMPEX_TASK
            {
                /**
                 * Evaluates to 400890.
                 */
                public static final int INVALID_UID = IMPEX_OFFSET + 890;
                public static final int DUBLICATED_UID = IMPEX_OFFSET + 891;
                public static final int INVALID_EXT_ID = IMPEX_OFFSET + 892;
                public static final int DUBLICATED_EXT_ID = IMPEX_OFFSET + 893;
                public static final int INVALID_rpm_TYPE_parseAttributes = IMPEX_OFFSET + 894;
                public static final int NULL_NODE_parseAttributes = IMPEX_OFFSET + 895;
                /**
                 * Evaluates to 400896.
                 */
                public static final int INVALID_TASK_PARENT_parseElementNode = IMPEX_OFFSET + 896;
                public static final int INVALID_RESPONSIBLE_IDENT = IMPEX_OFFSET + 897;
                public static final int INVALID_rpm_TYPES_applyDatesConvBusRulesForNonMature = IMPEX_OFFSET + 898;
                /**
                 * Evaluates to 400899, the top of this group; IMPEX_ASSIGNMENT starts at 400910.
                 */
                public static final int INVALID_rpm_TYPES_compare = IMPEX_OFFSET + 899;
            } //interface IMPEX_TASK

            /**
             * Holds 400910 to 400914. INVALID_RESOURCE_IDENT occupies 400912, so INVALID_EXT_ID
             * here is 400913, one later than the slot it has in IMPEX_PROJECT's pattern.
             */
            public interface IMPEX_ASSIGNMENT
            {
                public static final int INVALID_UID = IMPEX_OFFSET + 910;
                public static final int DUBLICATED_UID = IMPEX_OFFSET + 911;
                /**
                 * Evaluates to 400912.
                 */
                public static final int INVALID_RESOURCE_IDENT = IMPEX_OFFSET + 912;
                public static final int INVALID_EXT_ID = IMPEX_OFFSET + 913;
                public static final int DUBLICATED_EXT_ID = IMPEX_OFFSET + 914;
            } //interface IMPEX_ASSIGNMENT

            /**
             * Holds 400920 to 400930, contiguous in declaration order.
             */
            public interface IMPEX_DEPENDENCY
            {
                public static final int INVALID_UID = IMPEX_OFFSET + 920;
                public static final int DUBLICATED_UID = IMPEX_OFFSET + 921;
                /**
                 * Evaluates to 400922, placed before INVALID_EXT_ID (400923). The layout therefore
                 * differs from IMPEX_PROJECT, where INVALID_EXT_ID comes third.
                 */
                public static final int INVALID_RESPONSIBLE_IDENT = IMPEX_OFFSET + 922;
                public static final int INVALID_EXT_ID = IMPEX_OFFSET + 923;
                public static final int DUBLICATED_EXT_ID = IMPEX_OFFSET + 924;
                /**
                 * Evaluates to 400925.
                 */
                public static final int INVALID_LAG_VALUE = IMPEX_OFFSET + 925;
                public static final int INVALID_DEPENDENCY_TYPE = IMPEX_OFFSET + 926;
                public static final int INVALID_EXP_MAP_OR_PARTNER_getDependencyDeleteFlag = IMPEX_OFFSET + 927;
                public static final int INVALID_PARTNER_ID_setDependencyPartners = IMPEX_OFFSET + 928;
                public static final int INVALID_MAPPING_OF_EXTERNAL_ID_setPartner = IMPEX_OFFSET + 929;
                /**
                 * Evaluates to 400930, the top of this group.
                 */
                public static final int UNMAPPED_PARTNER_setPartner = IMPEX_OFFSET + 930;
            } //interface IMPEX_DEPENDENCY

            /**
             * Holds 400940 to 400943. Its INVALID_UID is 400941, one index later than in the other
             * item groups, because INVALID_PARENT_TASK_setAssignmentAttributes comes first.
             */
            public interface IMPEX_RESOURCE_IDENT
            {
                public static final int INVALID_PARENT_TASK_setAssignmentAttributes = IMPEX_OFFSET + 940;
                public static final int INVALID_UID = IMPEX_OFFSET + 941;
                public static final int INVALID_rpm_TYPE = IMPEX_OFFSET + 942;
                public static final int INVALID_EXTERNAL_ID = IMPEX_OFFSET + 943;
            } //interface IMPEX_RESOURCE_IDENT

            /**
             * Holds the single code 400945.
             */
            public interface IMPEX_RESOURCE_MAPPING_UTILITY
            {
                public static final int ASSIGNED_TWICE_cmdAssign_click = IMPEX_OFFSET + 945;
            } //interface IMPEX_RESOURCE_MAPPING_UTILITY

            /**
             * Holds 400950 to 400952.
             */
            public interface IMPEX_CALENDAR
            {
                public static final int INVALID_UID = IMPEX_OFFSET + 950;
                public static final int INVALID_EXTERNAL_ID = IMPEX_OFFSET + 951;
                /**
                 * Evaluates to 400952. BUSINESS.IMPORT_CALENDAR.INVALID_CALENDAR_DAY_ID is a
                 * separate field at 400540.
                 */
                public static final int INVALID_CALENDAR_DAY_ID = IMPEX_OFFSET + 952;
            } //interface IMPEX_CALENDAR

            /**
             * Holds 400960 and 400961.
             */
            public interface IMPEX_CALENDAR_EXCEPTION
            {
                public static final int INTERNAL_EXCEPTION = IMPEX_OFFSET + 960;
                /**
                 * Evaluates to 400961, unrelated to ERRORS.INVALID_PARAM (200012).
                 */
                public static final int INVALID_PARAM = IMPEX_OFFSET + 961;
            } //interface IMPEX_CALENDAR_EXCEPTION

            /**
             * Holds 400980 to 400984. BUSINESS.IMPORT_WORK declares the same five names in the
             * same order at 400500 to 400504, exactly 480 lower; for example, INVALID_COST is
             * 400983 here and 400503 there.
             */
            public interface IMPEX_WORK
            {
                public static final int INVALID_DURATION = IMPEX_OFFSET + 980;
                public static final int INVALID_WORK = IMPEX_OFFSET + 981;
                public static final int INVALID_OVERTIME_WORK = IMPEX_OFFSET + 982;
                public static final int INVALID_COST = IMPEX_OFFSET + 983;
                public static final int INVALID_OVERTIME_COST = IMPEX_OFFSET + 984;
            } //interface IMPEX_WORK

            /**
             * Holds 400990 to 400999, the last three-digit indices of the IMPEX tree.
             */
            public interface IMPEX_BASE
            {
                /**
                 * Evaluates to 400990.
                 */
                public static final int INTERNAL_EXCEPTION = IMPEX_OFFSET + 990;
                public static final int NULL_IMPEX_ENVIRONMENT_addResourceByExtId = IMPEX_OFFSET + 991;
                public static final int NULL_IMPEX_ENVIRONMENT_addResourceByUid = IMPEX_OFFSET + 992;
                public static final int NULL_IMPEX_ENVIRONMENT_validateExternalId = IMPEX_OFFSET + 993;
                public static final int NULL_IMPEX_ENVIRONMENT_validateResourceByExtId = IMPEX_OFFSET + 994;
                public static final int NULL_IMPEX_ENVIRONMENT_validateResourceByUid = IMPEX_OFFSET + 995;
                public static final int NULL_IMPEX_ENVIRONMENT_validateUid = IMPEX_OFFSET + 996;
                public static final int NULL_IMPEX_ENVIRONMENT_validateResourceUid = IMPEX_OFFSET + 997;
                /**
                 * Evaluates to 400998. BUSINESS.IMPORT_BASE declares the same name at 400358, and
                 * BUSINESS.EXPORT_BASE at 400253.
                 */
                public static final int STRING_VALUE_OUT_OF_RANGE_stringToInt = IMPEX_OFFSET + 998;
                /**
                 * Evaluates to 400999. The matching names in IMPORT_BASE and EXPORT_BASE are
                 * 400360 and 400255.
                 */
                public static final int STRING_VALUE_OUT_OF_RANGE_stringToDouble = IMPEX_OFFSET + 999;
            } //interface IMPEX_BASE

            /**
             * Holds 401000 to 401002, the first codes with a four-digit index above IMPEX_OFFSET.
             */
            public interface IMPEX_BROKER
            {
                public static final int UKNOWN_CONTENT_OF_XML_FILE_getErrorTagInXML = IMPEX_OFFSET + 1000;
                public static final int INVALID_FORMAT_OF_ERROR_CODE_getErrorValue = IMPEX_OFFSET + 1001;
                public static final int INVALID_ERROR_VALUE_IN_XML_FILE_getErrorValue = IMPEX_OFFSET + 1002;
            } //interface IMPEX_BROKER

            /**
             * Holds 401010 and 401011. BUSINESS.IMPEX_HEADER shares this simple name but holds
             * 400370 to 400372. Importing both nested types by simple name into one file causes a
             * compile-time clash.
             */
            public interface IMPEX_HEADER
            {
                public static final int INTERNAL_EXCEPTION = IMPEX_OFFSET + 1010;
                public static final int INVALID_HEADER = IMPEX_OFFSET + 1011;
            } //interface IMPEX_HEADER

            /**
             * Holds the sixteen codes 401020 to 401035, contiguous in declaration order.
             */
            public interface IMPEX_XML_MERGER
            {
                public static final int NULL_IMPORT_ENVIRONMENT_createItemListXML = IMPEX_OFFSET + 1020;
                public static final int NULL_LIST_OF_EXPORTED_WBS_ITEMS_createItemListXML = IMPEX_OFFSET + 1021;
                public static final int INVALID_UID_OF_EXPORTED_WBS_ITEM_createItemListXML = IMPEX_OFFSET + 1022;
                public static final int NULL_LIST_OF_IMPORTED_WBS_ITEMS_createItemListXML = IMPEX_OFFSET + 1023;
                /**
                 * Evaluates to 401024.
                 */
                public static final int DUBLICATED_UID_KEYS_createItemListXML = IMPEX_OFFSET + 1024;
                public static final int INVALID_EXTERNAL_ID_OF_IMPORTING_ITEM_processItems = IMPEX_OFFSET + 1025;
                public static final int INVALID_TOP_LEVEL_IMPORTING_ITEM_processItems = IMPEX_OFFSET + 1026;
                public static final int INVALID_TOP_LEVEL_IMPORTING_TYPE_processItems = IMPEX_OFFSET + 1027;
                public static final int INVALID_UID_OF_IMPORTING_ITEM_processItems = IMPEX_OFFSET + 1028;
                /**
                 * Evaluates to 401029.
                 */
                public static final int INVALID_PARENT_UID_OF_EXPORTED_ITEM_processItems = IMPEX_OFFSET + 1029;
                public static final int INVALID_PARENT_UID_OF_IMPORTING_ITEM_processItems = IMPEX_OFFSET + 1030;
                public static final int INVALID_UID_IMPORTING_ITEM_processDependencies = IMPEX_OFFSET + 1031;
                public static final int INVALID_PARTNER_ID_IMPORTING_ITEM_processDependencies = IMPEX_OFFSET + 1032;
                public static final int INVALID_PARTNER_ID_EXPORTED_ITEM_processDependencies = IMPEX_OFFSET + 1033;
                public static final int INTERNAL_EXCEPTION_processDependencies = IMPEX_OFFSET + 1034;
                /**
                 * Evaluates to 401035, the top of this group.
                 */
                public static final int NULL_INPUT_PARAMS_getSubNode = IMPEX_OFFSET + 1035;
            } //interface IMPEX_XML_MERGER

            /**
             * Holds 401040 to 401049, the highest codes in the whole tree, still under
             * IMPEX_OFFSET_MAX (401100).
             */
            public interface IMPEX_CLIENT_PROGRESS_BAR
            {
                public static final int UNDEFINED_OPERATION_runOperation = IMPEX_OFFSET + 1040;
                public static final int UNKNOWN_OPERATION_activate = IMPEX_OFFSET + 1041;
                /**
                 * Evaluates to 401042. BUSINESS.IMPEX_ENVIRONMENT.INVALID_INTEGER_getStatCount is
                 * a separate value, 400383.
                 */
                public static final int INVALID_INTEGER_rollupProgressBar = IMPEX_OFFSET + 1042;
                public static final int INTERUPTED_EXCEPTION_rollupProgressBar = IMPEX_OFFSET + 1043;
                public static final int INVALID_INTEGER_pushCountsIntoProgressBar = IMPEX_OFFSET + 1044;
                public static final int INTERUPTED_EXCEPTION_pushCountsIntoProgressBar = IMPEX_OFFSET + 1045;
                public static final int INTERUPTED_EXCEPTION_isCurrentlyRunning = IMPEX_OFFSET + 1046;
                public static final int INTERUPTED_EXCEPTION_sleepUntilReadyToResponse = IMPEX_OFFSET + 1047;
                public static final int INTERUPTED_EXCEPTION_sleepUntilFinish = IMPEX_OFFSET + 1048;
                /**
                 * Evaluates to 401049, the largest value defined in this file.
                 */
                public static final int INTERUPTED_EXCEPTION_sleepUntilStart = IMPEX_OFFSET + 1049;
            } //interface IMPEX_CLIENT_PROGRESS_BAR

        } //interface CLIENT

        /**
         * This class represents errors which rise at currently tested server
         */
        public interface BUSINESS
        {
            /**
             * Holds the single code 400341. The BUSINESS groups are not declared in numeric order:
             * the first five hold 341, 342, 343, 340 and 330, so reading down the file does not
             * give ascending values.
             */
            public interface EXPORT_ALL_CALENDARS
            {
                public static final int FAILED_TO_EXTRACT_CALENDARS_load = IMPEX_OFFSET + 341;
            } //interface EXPORT_ALL_CALENDARS

            /**
             * Holds the single code 400342.
             */
            public interface EXPORT_PROJECT
            {
                public static final int FAILED_TO_EXTRACT_PROJECT_load = IMPEX_OFFSET + 342;
            } //interface EXPORT_PROJECT

            /**
             * Holds the single code 400343.
             */
            public interface EXPORT_DELIVERABLE
            {
                public static final int FAILED_TO_EXTRACT_DELIVERABLE_load = IMPEX_OFFSET + 343;
            } //interface EXPORT_DELIVERABLE

            /**
             * Holds the single code 400340, numerically below the three export groups declared
             * before it.
             */
            public interface EXPORT_ALL_RESOURCES
            {
                public static final int FAILED_TO_EXTRACT_ASSIGNMENTS_load = IMPEX_OFFSET + 340;
            } //interface EXPORT_ALL_RESOURCES

            /**
             * Holds the single code 400330.
             */
            public interface IMPEX_ATTACHMENT
            {
                public static final int INVALID_PARAM_NAME = IMPEX_OFFSET + 330;
            } //interface IMPEX_ATTACHMENT

            /**
             * Holds 400350 to 400361, in declaration order.
             */
            public interface IMPORT_BASE
            {
                /** NULL_NODE_parseChildrenNodes  */
                public static final int NULL_NODE_parseChildrenNodes = IMPEX_OFFSET + 350;
                /** SHOULD_NEVER_COME_HERE_insert  */
                public static final int SHOULD_NEVER_COME_HERE_insert = IMPEX_OFFSET + 351;
                /** SHOULD_NEVER_COME_HERE_update  */
                public static final int SHOULD_NEVER_COME_HERE_update = IMPEX_OFFSET + 352;
                /** SHOULD_NEVER_COME_HERE_move  */
                public static final int SHOULD_NEVER_COME_HERE_move = IMPEX_OFFSET + 353;
                /** SHOULD_NEVER_COME_HERE_moveUnderSibling  */
                public static final int SHOULD_NEVER_COME_HERE_moveUnderSibling = IMPEX_OFFSET + 354;
                /** SHOULD_NEVER_COME_HERE_delete  */
                public static final int SHOULD_NEVER_COME_HERE_delete = IMPEX_OFFSET + 355;
                /** INVALID_RESULTSET_returnGuid */
                public static final int INVALID_RESULTSET_returnGuid = IMPEX_OFFSET + 356;
                /** INVALID_RESULTSET_returnError */
                public static final int INVALID_RESULTSET_returnError = IMPEX_OFFSET + 357;
                /** STRING_VALUE_OUT_OF_RANGE_stringToInt */
                public static final int STRING_VALUE_OUT_OF_RANGE_stringToInt = IMPEX_OFFSET + 358;
                /** INVALID_PARAM_stringToInt */
                public static final int INVALID_PARAM_stringToInt = IMPEX_OFFSET + 359;
                /** STRING_VALUE_OUT_OF_RANGE_stringToDouble */
                public static final int STRING_VALUE_OUT_OF_RANGE_stringToDouble = IMPEX_OFFSET + 360;
                /** INVALID_PARAM_stringToDouble */
                public static final int INVALID_PARAM_stringToDouble = IMPEX_OFFSET + 361;
            } //interface IMPORT_BASE

            /**
             * Holds 400370 to 400372; not the same type as CLIENT.IMPEX_HEADER.
             */
            public interface IMPEX_HEADER
            {
                /** NULL_NODE_parseAttributes */
                public static final int NULL_NODE_parseAttributes = IMPEX_OFFSET + 370;
                /** NULL_NODE_parseElementNode */
                public static final int NULL_NODE_parseElementNode = IMPEX_OFFSET + 371;
                /** NULL_NODE_parseChildrenNodes */
                public static final int NULL_NODE_parseChildrenNodes = IMPEX_OFFSET + 372;
            } //interface IMPEX_HEADER

            /**
             * Holds 400380 to 400383; not the same type as CLIENT.IMPEX_ENVIRONMENT, whose
             * INVALID_XML_HEADER is 400827.
             */
            public interface IMPEX_ENVIRONMENT
            {
                /** INVALID_XML_HEADER */
                public static final int INVALID_XML_HEADER = IMPEX_OFFSET + 380;

                /** INVALID_STATISTICS_SUBNODE_getActionsCount */
                public static final int INVALID_STATISTICS_SUBNODE_getActionsCount = IMPEX_OFFSET + 381;
                /** INVALID_STATISTICS_NODE_getActionsCount */
                public static final int INVALID_STATISTICS_NODE_getActionsCount = IMPEX_OFFSET + 382;
                /** INVALID_INTEGER_getStatCount */
                public static final int INVALID_INTEGER_getStatCount = IMPEX_OFFSET + 383;
            } //interface IMPEX_ENVIRONMENT

            /**
             * Impex errors on MSProjectXXXX imported data
             */

            /** This is the Impex for MS project essential parser
            */
            public interface IMPORT_PROJECT
            {
                /** INVALID_rpm_TYPE_parseAttributes  */
                public static final int INVALID_rpm_TYPE_parseAttributes                  = IMPEX_OFFSET + 390;
                /** NUMBER_FORMAT_EXCEPTION_parseAttributes */
                public static final int NUMBER_FORMAT_EXCEPTION_parseAttributes           = IMPEX_OFFSET + 391;
                /** NULL_NODE_parseAttributes */
                public static final int NULL_NODE_parseAttributes                         = IMPEX_OFFSET + 392;


                /** PRIORITY_IS_OUT_OF_RANGE */
                public static final int PRIORITY_IS_OUT_OF_RANGE                          = IMPEX_OFFSET + 393;                
                /** INVALID_PRIORITY */
                public static final int INVALID_PRIORITY                                  = IMPEX_OFFSET + 394;
                /** INVALID_HOURS_PER_DAY */
                public static final int INVALID_HOURS_PER_DAY                             = IMPEX_OFFSET + 395;
                /** INVALID_HOURS_PER_WEEK */
                public static final int INVALID_HOURS_PER_WEEK                            = IMPEX_OFFSET + 396;

                /** INVALID_USER_DATA_insert */
                public static final int INVALID_USER_DATA_insert            = IMPEX_OFFSET + 397;
                /** CANNOT_INSERT */
                public static final int CANNOT_INSERT                       = IMPEX_OFFSET + 398;
                /** INVALID_USER_DATA_update */
                public static final int INVALID_USER_DATA_update            = IMPEX_OFFSET + 399;
                /** CANNOT_UPDATE */
                public static final int CANNOT_UPDATE                       = IMPEX_OFFSET + 400;
                /** INVALID_USER_DATA_move */
                public static final int INVALID_USER_DATA_move              = IMPEX_OFFSET + 401;
                /** CANNOT_MOVE */
                public static final int CANNOT_MOVE                         = IMPEX_OFFSET + 402;
                /** INVALID_USER_DATA_delete */
                public static final int INVALID_USER_DATA_delete            = IMPEX_OFFSET + 403;
                /** CANNOT_DELETE */
                public static final int CANNOT_DELETE                       = IMPEX_OFFSET + 404;

                /** INVALID_CALENDAR_ID_setrpmProjectSpecificData */
                public static final int INVALID_CALENDAR_ID_setrpmProjectSpecificData        = IMPEX_OFFSET + 405;
                /** INVALID_CURRENCY_ID_setrpmProjectSpecificData */
                public static final int INVALID_CURRENCY_ID_setrpmProjectSpecificData        = IMPEX_OFFSET + 406;
                /** NULL_CALENDAR_setrpmProjectSpecificData */
                public static final int NULL_CALENDAR_setrpmProjectSpecificData              = IMPEX_OFFSET + 407;
                /** SQL_EXCEPTION_setrpmProjectSpecificData */
                public static final int SQL_EXCEPTION_setrpmProjectSpecificData              = IMPEX_OFFSET + 408;
                /** EXCEPTION_setrpmProjectSpecificData  */
                public static final int EXCEPTION_setrpmProjectSpecificData                  = IMPEX_OFFSET + 409;
                /** CANNOT_UNLOCK  */
                public static final int CANNOT_UNLOCK                                        = IMPEX_OFFSET + 410;

                /** INVALID_USER_DATA_moveUnderSibling  */
                public static final int INVALID_USER_DATA_moveUnderSibling                   = IMPEX_OFFSET + 411;
                /** INVALID_SIBLING_UID_moveUnderSibling  */
                public static final int INVALID_SIBLING_UID_moveUnderSibling                 = IMPEX_OFFSET + 412;
                /** CANNOT_MOVE_UNDER_SIBLING  */
                public static final int CANNOT_MOVE_UNDER_SIBLING                            = IMPEX_OFFSET + 413;
            } // interface IMPORT_PROJECT
            
            /** This is the Impex for MS project essential parser
            */
            public interface IMPORT_DELIVERABLE
            {
                /** INVALID_rpm_TYPE_parseAttributes */
                public static final int INVALID_rpm_TYPE_parseAttributes                  = IMPEX_OFFSET + 420;
                /** NUMBER_FORMAT_EXCEPTION_parseAttributes */
                public static final int NUMBER_FORMAT_EXCEPTION_parseAttributes           = IMPEX_OFFSET + 421;
                /** NULL_NODE_parseAttributes */
                public static final int NULL_NODE_parseAttributes                         = IMPEX_OFFSET + 422;


                /** INVALID_PARENT */
                public static final int INVALID_PARENT                                    = IMPEX_OFFSET + 423;
                /** PRIORITY_IS_OUT_OF_RANGE  */
                public static final int PRIORITY_IS_OUT_OF_RANGE                          = IMPEX_OFFSET + 424;
                /** INVALID_PRIORITY  */
                public static final int INVALID_PRIORITY                                  = IMPEX_OFFSET + 425;
                /** INVALID_MILESTONE  */
                public static final int INVALID_MILESTONE                                 = IMPEX_OFFSET + 426;
                /** INVALID_FREE_SLACK  */
                public static final int INVALID_FREE_SLACK                                = IMPEX_OFFSET + 427;
                /** INVALID_TOTAL_SLACK  */
                public static final int INVALID_TOTAL_SLACK                               = IMPEX_OFFSET + 428;
                /** CONSTRAINT_TYPE_IS_OUT_OF_RANGE  */
                public static final int CONSTRAINT_TYPE_IS_OUT_OF_RANGE                   = IMPEX_OFFSET + 429;
                /** INVALID_CONSTRAINT_TYPE  */
                public static final int INVALID_CONSTRAINT_TYPE                           = IMPEX_OFFSET + 430;
                /** INVALID_UNIT_TYPE  */
                public static final int INVALID_UNIT_TYPE                                 = IMPEX_OFFSET + 431;


                /** INVALID_USER_DATA_insert */
                public static final int INVALID_USER_DATA_insert            = IMPEX_OFFSET + 432;
                /** CANNOT_INSERT */
                public static final int CANNOT_INSERT                       = IMPEX_OFFSET + 433;
                /** INVALID_USER_DATA_update */
                public static final int INVALID_USER_DATA_update            = IMPEX_OFFSET + 434;
                /** CANNOT_UPDATE */
                public static final int CANNOT_UPDATE                       = IMPEX_OFFSET + 435;
                /** INVALID_USER_DATA_move */
                public static final int INVALID_USER_DATA_move              = IMPEX_OFFSET + 436;
                /** CANNOT_MOVE */
                public static final int CANNOT_MOVE                         = IMPEX_OFFSET + 437;
                /** INVALID_USER_DATA_delete */
                public static final int INVALID_USER_DATA_delete            = IMPEX_OFFSET + 438;
                /** CANNOT_DELETE */
                public static final int CANNOT_DELETE                       = IMPEX_OFFSET + 439;

                /** CANNOT_UNLOCK  */
                public static final int CANNOT_UNLOCK                                        = IMPEX_OFFSET + 440;

                /** CANNOT_CHANGE_TYPE  */
                public static final int CANNOT_CHANGE_TYPE                                   = IMPEX_OFFSET + 441;

                /** INVALID_USER_DATA_moveUnderSibling  */
                public static final int INVALID_USER_DATA_moveUnderSibling                   = IMPEX_OFFSET + 442;
                /** CANNOT_MOVE_UNDER_SIBLING  */
                public static final int CANNOT_MOVE_UNDER_SIBLING                            = IMPEX_OFFSET + 443;
            } // interface IMPORT_DELIVERABLE

            /** This is the Impex for MS project essential parser
            */
            public interface IMPORT_TASK
            {
                /** INVALID_rpm_TYPE_parseAttributes */
                public static final int INVALID_rpm_TYPE_parseAttributes                  = IMPEX_OFFSET + 450;
                /** NUMBER_FORMAT_EXCEPTION_parseAttributes */
                public static final int NUMBER_FORMAT_EXCEPTION_parseAttributes           = IMPEX_OFFSET + 451;
                /** NULL_NODE_parseAttributes */
                public static final int NULL_NODE_parseAttributes                         = IMPEX_OFFSET + 452;


                /** INVALID_PARENT */
                public static final int INVALID_PARENT                                    = IMPEX_OFFSET + 453;
                /** PRIORITY_IS_OUT_OF_RANGE  */
                public static final int PRIORITY_IS_OUT_OF_RANGE                          = IMPEX_OFFSET + 454;
                /** INVALID_PRIORITY  */
                public static final int INVALID_PRIORITY                                  = IMPEX_OFFSET + 455;
                /** INVALID_MILESTONE  */
                public static final int INVALID_MILESTONE                                 = IMPEX_OFFSET + 456;
                /** INVALID_FREE_SLACK  */
                public static final int INVALID_FREE_SLACK                                = IMPEX_OFFSET + 457;
                /** INVALID_TOTAL_SLACK  */
                public static final int INVALID_TOTAL_SLACK                               = IMPEX_OFFSET + 458;
                /** CONSTRAINT_TYPE_IS_OUT_OF_RANGE  */
                public static final int CONSTRAINT_TYPE_IS_OUT_OF_RANGE                   = IMPEX_OFFSET + 459;
                /** INVALID_CONSTRAINT_TYPE  */
                public static final int INVALID_CONSTRAINT_TYPE                           = IMPEX_OFFSET + 460;
                /** INVALID_UNIT_TYPE  */
                public static final int INVALID_UNIT_TYPE                                 = IMPEX_OFFSET + 461;


                /** INVALID_USER_DATA_insert */
                public static final int INVALID_USER_DATA_insert            = IMPEX_OFFSET + 462;
                /** CANNOT_INSERT */
                public static final int CANNOT_INSERT                       = IMPEX_OFFSET + 463;
                /** INVALID_USER_DATA_update */
                public static final int INVALID_USER_DATA_update            = IMPEX_OFFSET + 464;
                /** CANNOT_UPDATE */
                public static final int CANNOT_UPDATE                       = IMPEX_OFFSET + 465;
                /** INVALID_USER_DATA_move */
                public static final int INVALID_USER_DATA_move              = IMPEX_OFFSET + 466;
                /** CANNOT_MOVE */
                public static final int CANNOT_MOVE                         = IMPEX_OFFSET + 467;
                /** INVALID_USER_DATA_delete */
                public static final int INVALID_USER_DATA_delete            = IMPEX_OFFSET + 468;
                /** CANNOT_DELETE */
                public static final int CANNOT_DELETE                       = IMPEX_OFFSET + 469;

                /** CANNOT_UNLOCK  */
                public static final int CANNOT_UNLOCK                                        = IMPEX_OFFSET + 470;

                /** CANNOT_CHANGE_TYPE  */
                public static final int CANNOT_CHANGE_TYPE                                   = IMPEX_OFFSET + 471;

                /** INVALID_USER_DATA_moveUnderSibling  */
                public static final int INVALID_USER_DATA_moveUnderSibling                   = IMPEX_OFFSET + 472;
                /** CANNOT_MOVE_UNDER_SIBLING  */
                public static final int CANNOT_MOVE_UNDER_SIBLING                            = IMPEX_OFFSET + 473;
            } // interface IMPORT_TASK

            /** This is the Impex for MS project essential parser
            */
            public interface IMPORT_DEPENDENCY
            {
                /** NULL_USER_DATA_insert */
                public static final int NULL_USER_DATA_insert       = IMPEX_OFFSET + 480;
                /** CANNOT_INSERT */
                public static final int CANNOT_INSERT               = IMPEX_OFFSET + 481;
                /** NULL_USER_DATA_update */
                public static final int NULL_USER_DATA_update       = IMPEX_OFFSET + 482;
                /** CANNOT_UPDATE */
                public static final int CANNOT_UPDATE               = IMPEX_OFFSET + 483;
                /** NULL_USER_DATA_delete */
                public static final int NULL_USER_DATA_delete       = IMPEX_OFFSET + 484;
                /** CANNOT_DELETE */
                public static final int CANNOT_DELETE               = IMPEX_OFFSET + 485;

                /** INVALID_UID_LENGTH_insert */                               
                public static final int INVALID_UID_LENGTH_insert   = IMPEX_OFFSET + 486;
                /** INVALID_UID_LENGTH_update */
                public static final int INVALID_UID_LENGTH_update   = IMPEX_OFFSET + 487;
                /** INVALID_UID_LENGTH_delete */
                public static final int INVALID_UID_LENGTH_delete   = IMPEX_OFFSET + 488;
                /** INVALID_ACTION_parseAttributes */
                public static final int INVALID_ACTION_parseAttributes   = IMPEX_OFFSET + 489;
            } // interface IMPORT_DEPENDENCY
            
            /**
             * This is the Impex for MS project essential parser
             */
            public interface IMPORT_ASSIGNMENTS
            {
                /** NULL_USER_DATA_update */
                public static final int NULL_USER_DATA_update               = IMPEX_OFFSET + 490;
                /** CANNOT_UPDATE */
                public static final int CANNOT_UPDATE                       = IMPEX_OFFSET + 491;
                /** NULL_USER_DATA_delete */
                public static final int NULL_USER_DATA_delete               = IMPEX_OFFSET + 492;
                /** CANNOT_DELETE */
                public static final int CANNOT_DELETE                       = IMPEX_OFFSET + 493;

                /** INVALID_UID_LENGTH_insert */                               
                public static final int INVALID_UID_LENGTH_insert           = IMPEX_OFFSET + 494;
            } // interface IMPORT_ASSIGNMENTS

            /**
             * This is the Impex for MS project essential parser
             */
            public interface IMPORT_WORK
            {
                //Duration
                /** INVALID_DURATION */
                public static final int INVALID_DURATION            = IMPEX_OFFSET + 500;

                //Work Time 
                /** INVALID_WORK */
                public static final int INVALID_WORK                = IMPEX_OFFSET + 501;
                /** INVALID_OVERTIME_WORK */
                public static final int INVALID_OVERTIME_WORK       = IMPEX_OFFSET + 502;

                //Cost
                /** INVALID_COST */
                public static final int INVALID_COST                = IMPEX_OFFSET + 503;
                /** INVALID_OVERTIME_COST */
                public static final int INVALID_OVERTIME_COST       = IMPEX_OFFSET + 504;
            } // interface IMPORT_WORK

            /**
             * Holds 400505 and 400506, directly after BUSINESS.IMPORT_WORK's top code, 400504.
             */
            public interface EXPORT_ENVIRONMENT
            {
                /** INVALID_MSP_TYPE */
                public static final int INVALID_MSP_TYPE = IMPEX_OFFSET + 505;
				 /** INTERNAL_EXCEPTION */
                public static final int INTERNAL_EXCEPTION = IMPEX_OFFSET + 506;
            } //interface EXPORT_ENVIRONMENT

            /**
             * Holds the single code 400507.
             */
            public interface EXPORT_CALENDAR_EXCEPTIONS
            {
                /** INVALID_SHIFTS */
                public static final int INVALID_SHIFTS = IMPEX_OFFSET + 507;
            } //interface EXPORT_CALENDAR_EXCEPTIONS

            /**
             * Holds 400508 and 400509. Its NO_CONNECTION_POOL differs from
             * ERRORS.NO_CONNECTION_POOL (100002) and from BUSINESS.EXPORT.NO_CONNECTION_POOL
             * (400180).
             */
            public interface EXPORT_CALENDAR
            {
                /** NO_CONNECTION_POOL   */
                public static final int NO_CONNECTION_POOL = IMPEX_OFFSET + 508;
                /** INVALID_CALENDAR_ID */
                public static final int INVALID_CALENDAR_ID = IMPEX_OFFSET + 509;
            } //interface EXPORT_CALENDAR

            /**
             * Holds the single code 400510; the name is used as it stands.
             */
            public interface EXPORT_UNAVAILIBILITY
            {
                /** INVALID_SHIFTS */
                public static final int INVALID_SHIFTS = IMPEX_OFFSET + 510;
            } //interface EXPORT_UNAVAILIBILITY

            /**
             * Holds 400520 and 400521. Its CANNOT_INSERT and CANNOT_DELETE share simple names with
             * several other BUSINESS import groups but not values.
             */
            public interface IMPORT_ENVIRONMENT
            {
                /** CANNOT_INSERT */
                public static final int CANNOT_INSERT               = IMPEX_OFFSET + 520;
                /** CANNOT_DELETE */
                public static final int CANNOT_DELETE               = IMPEX_OFFSET + 521;
            } //interface IMPORT_ENVIRONMENT

            /**
             * Holds 400530 to 400533.
             */
            public interface IMPORT_DAY
            {
                /** INVALID_PARAM_NODE_FROM  */
                public static final int INVALID_PARAM_NODE_FROM       = IMPEX_OFFSET + 530;
                /** INTERNAL_EXCEPTION_NODE_FROM */
                public static final int INTERNAL_EXCEPTION_NODE_FROM    = IMPEX_OFFSET + 531;
                /** INVALID_PARAM_NODE_TO  */
                public static final int INVALID_PARAM_NODE_TO           = IMPEX_OFFSET + 532;
                /** INTERNAL_EXCEPTION_NODE_TO  */
                public static final int INTERNAL_EXCEPTION_NODE_TO      = IMPEX_OFFSET + 533;

            } // interface IMPORT_DAY

            /**
             * Holds the single code 400540.
             */
            public interface IMPORT_CALENDAR
            {
                /** INVALID_CALENDAR_DAY_ID  */
                public static final int INVALID_CALENDAR_DAY_ID = IMPEX_OFFSET + 540;
            } // interface IMPORT_CALENDAR
            
            /**
             * Holds 400550 to 400552, the top of the BUSINESS band. CLIENT begins at 400560, so
             * 400553 to 400559 are unassigned in this file.
             */
            public interface IMPORT_RESOURCE_IDENT
            {
                /**
                 * Evaluates to 400550.
                 */
                public static final int CANNOT_INSERT           = IMPEX_OFFSET + 550;

                /**
                 * Evaluates to 400551. The same name appears in BUSINESS.IMPORT_ASSIGNMENTS at
                 * 400494.
                 */
                public static final int INVALID_UID_LENGTH_insert           = IMPEX_OFFSET + 551;

                /**
                 * Evaluates to 400552, the highest BUSINESS code.
                 */
                public static final int INVALID_TYPE                        = IMPEX_OFFSET + 552;

            }//interface IMPORT_RESOURCE_IDENT

            /**
             * Holds forty-seven contiguous codes, 400280 to 400326 (326 - 280 + 1 = 47), in
             * declaration order.
             */
            public interface IMPEXCORE
            {
                /**
                 * Evaluates to 400280.
                 */
                public static final int INVALID_PARAMS_selectExportedData = IMPEX_OFFSET + 280;
                public static final int INVALID_ATTACHID_selectExportedData = IMPEX_OFFSET + 281;
                public static final int INVALID_XML_RETURN_selectExportedData = IMPEX_OFFSET + 282;
                public static final int NO_RETURN_MPP_selectExportedData = IMPEX_OFFSET + 283;
                public static final int NO_RETURN_REC_selectExportedData = IMPEX_OFFSET + 284;
                public static final int INVALID_PARAMS_selectExtractedXML = IMPEX_OFFSET + 285;
                public static final int INVALID_ATTACHID_selectExtractedXML = IMPEX_OFFSET + 286;
                public static final int INVALID_XML_RETURN_selectExtractedXML = IMPEX_OFFSET + 287;
                public static final int NO_RETURN_REC_selectExtractedXML = IMPEX_OFFSET + 288;
                /**
                 * Evaluates to 400289.
                 */
                public static final int INVALID_PARAMS_getImportedXML = IMPEX_OFFSET + 289;
                public static final int INVALID_ATTACHID_getImportedXML = IMPEX_OFFSET + 290;
                public static final int NULL_ATTACH_VECTOR_getImportedXML = IMPEX_OFFSET + 291;
                public static final int INVALID_PARAMS_selectImportedData = IMPEX_OFFSET + 292;
                public static final int INVALID_ATTACHID_selectImportedData = IMPEX_OFFSET + 293;
                public static final int WRONG_EXTENSION_selectImportedData = IMPEX_OFFSET + 294;
                public static final int NO_FOUND_REC_selectImportedData = IMPEX_OFFSET + 295;
                public static final int NO_RETURN_REC_selectImportedData = IMPEX_OFFSET + 296;
                public static final int INVALID_PARAMS_registerProjectDatabase = IMPEX_OFFSET + 297;
                public static final int INVALID_IMPEXID_registerProjectDatabase = IMPEX_OFFSET + 298;
                /**
                 * Evaluates to 400299.
                 * SERVLET.DO_EXPORT_EXTRACT.SQL_EXCEPTION_registerProjectDatabase is a separate
                 * code at 400135.
                 */
                public static final int SQL_EXCEPTION_registerProjectDatabase = IMPEX_OFFSET + 299;
                /**
                 * Evaluates to 400300.
                 */
                public static final int INVALID_REC_SIZE_registerProjectDatabase = IMPEX_OFFSET + 300;
                public static final int NULL_INPUT_STREAM_extractProjectToServer = IMPEX_OFFSET + 301;
                public static final int INVALID_PARAMS_extractProjectToServer = IMPEX_OFFSET + 302;
                public static final int INVALID_IMPEXID_extractProjectToServer = IMPEX_OFFSET + 303;
                public static final int INVALID_ATTACHID_extractProjectToServer = IMPEX_OFFSET + 304;
                public static final int NO_RETURN_MPP_extractProjectToServer = IMPEX_OFFSET + 305;
                public static final int INTERNAL_EXCEPTION_extractProjectToServer = IMPEX_OFFSET + 306;
                public static final int IO_EXCEPTION_extractProjectToServer = IMPEX_OFFSET + 307;
                public static final int INVALID_PARAMS_deleteFromDatabaseTables = IMPEX_OFFSET + 308;
                /**
                 * Evaluates to 400309; the name is kept as it stands.
                 */
                public static final int INVALID_fUp_transferFilesToServer = IMPEX_OFFSET + 309;
                public static final int INVALID_PARAMS_transferFilesToServer = IMPEX_OFFSET + 310;
                public static final int MULTIPLE_RECS_transferFilesToServer = IMPEX_OFFSET + 311;
                public static final int INVALID_EXTENT_transferFilesToServer = IMPEX_OFFSET + 312;
                public static final int INVALID_IMPEXID_transferFilesToServer = IMPEX_OFFSET + 313;
                public static final int INVALID_ATTACHID_transferFilesToServer = IMPEX_OFFSET + 314;
                public static final int INVALID_BODYLEN_transferFilesToServer = IMPEX_OFFSET + 315;
                /**
                 * Evaluates to 400316.
                 */
                public static final int SQL_EXCEPTION_transferFilesToServer = IMPEX_OFFSET + 316;
                public static final int IO_EXCEPTION_transferFilesToServer = IMPEX_OFFSET + 317;
                public static final int NUMBER_FORMAT_EXCEPTION_transferFilesToServer = IMPEX_OFFSET + 318;
                public static final int INVALID_PARAMS_deletePrevExported = IMPEX_OFFSET + 319;
                public static final int INVALID_REC_SIZE_deleteRecordsFromImpexOpersTable = IMPEX_OFFSET + 320;
                public static final int INVALID_NAME_validateProjectName = IMPEX_OFFSET + 321;
                public static final int INVALID_NAME_validateSqlSintaxForString = IMPEX_OFFSET + 322;
                /**
                 * Evaluates to 400323. BUSINESS.OPERATIONS holds CANNOT_LOCK_lockTopLevelProject
                 * at 400274, which is a different code.
                 */
                public static final int INVALID_PARAMS_lockTopLevelProject = IMPEX_OFFSET + 323;
                public static final int NOT_AUTHORIZED_LOCK_lockTopLevelProject = IMPEX_OFFSET + 324;
                public static final int INVALID_PARAMS_unLockTopLevelProject = IMPEX_OFFSET + 325;
                /**
                 * Evaluates to 400326, the top of this group; BUSINESS.IMPEX_ATTACHMENT follows
                 * numerically at 400330.
                 */
                public static final int NOT_AUTHORIZED_UNLOCKING_unLockTopLevelProject = IMPEX_OFFSET + 326;
            } //IMPEXCORE

            /**
             * This class represents errors on database actions interface implementations
             */
            public interface OPERATIONS
            {
                /**
                 * Evaluates to 400260. This group runs from 400260 to 400276, and 400273 is not
                 * assigned within it.
                 */
                public static final int WRONG_TABLE_selectFromTable = IMPEX_OFFSET + 260;
                public static final int WRONG_TABLE_COLUMNS_selectFromTable = IMPEX_OFFSET + 261;
                public static final int INTERNAL_EXCEPTION_selectFromTable = IMPEX_OFFSET + 262;
                public static final int INTERNAL_EXCEPTION_select = IMPEX_OFFSET + 263;
                /**
                 * Evaluates to 400264.
                 */
                public static final int TOO_MANY_RECS_select = IMPEX_OFFSET + 264;
                public static final int INTERNAL_EXCEPTION_insert = IMPEX_OFFSET + 265;
                public static final int INTERNAL_EXCEPTION_update = IMPEX_OFFSET + 266;
                public static final int INTERNAL_EXCEPTION_delete = IMPEX_OFFSET + 267;
                public static final int INTERNAL_EXCEPTION_insertAttachment = IMPEX_OFFSET + 268;
                public static final int INTERNAL_EXCEPTION_updateAttachment = IMPEX_OFFSET + 269;
                public static final int INTERNAL_EXCEPTION_deleteAttachment = IMPEX_OFFSET + 270;
                /**
                 * Evaluates to 400271; CLIENT.IMPEX_CLIENT.INTERNAL_EXCEPTION_matchResourcesByUID
                 * is 400671.
                 */
                public static final int INTERNAL_EXCEPTION_matchResourcesByUID = IMPEX_OFFSET + 271;
                public static final int INTERNAL_EXCEPTION_matchResources = IMPEX_OFFSET + 272;
                /**
                 * Evaluates to 400274; the index skips 273 after INTERNAL_EXCEPTION_matchResources
                 * (400272).
                 */
                public static final int CANNOT_LOCK_lockTopLevelProject = IMPEX_OFFSET + 274;
                public static final int CANNOT_UNLOCK_unLockTopLevelProject = IMPEX_OFFSET + 275;
                /**
                 * Evaluates to 400276, the top of this group. ERRORS.CANNOT_CHECKIN is the
                 * separate database code 200023.
                 */
                public static final int CANNOT_CHECKIN_checkInAll = IMPEX_OFFSET + 276;
                
            } //interface OPERATIONS

            /**
             * This class represents errors on base internal methods
             */
            public interface EXPORT_BASE
            {
                /** INVALID_RESULTSET_returnError */
                public static final int INVALID_RESULTSET_returnError        = IMPEX_OFFSET + 250;
                /** INVALID_RESULTSET_returnGuid */
                public static final int INVALID_RESULTSET_returnGuid        = IMPEX_OFFSET + 251;
                /** INVALID_RESULTSET_returnId */
                public static final int INVALID_RESULTSET_returnId          = IMPEX_OFFSET + 252;
                /** STRING_VALUE_OUT_OF_RANGE_stringToInt */
                public static final int STRING_VALUE_OUT_OF_RANGE_stringToInt = IMPEX_OFFSET + 253;
                /** INVALID_PARAM_stringToInt */
                public static final int INVALID_PARAM_stringToInt           = IMPEX_OFFSET + 254;
                /** STRING_VALUE_OUT_OF_RANGE_stringToDouble */
                public static final int STRING_VALUE_OUT_OF_RANGE_stringToDouble = IMPEX_OFFSET + 255;
                /** INVALID_PARAM_stringToDouble */
                public static final int INVALID_PARAM_stringToDouble        = IMPEX_OFFSET + 256;
            } //interface EXPORT_BASE

            /**
             * This class represents errors on validation, methods to
             * the business objects for import impex
             */
            public interface IMPORT
            {
                /**
                 * Evaluates to 400240. This group runs from 400240 to 400248 in declaration order.
                 */
                public static final int EMPTY_ACTION_LIST_processInsertActionsForWbsItems = IMPEX_OFFSET + 240;
                public static final int EMPTY_ACTION_LIST_processUpdateMoveActionsForWbsItems = IMPEX_OFFSET + 241;
                public static final int EMPTY_ACTION_LIST_processActionsForAssignments = IMPEX_OFFSET + 242;
                /**
                 * Evaluates to 400243.
                 */
                public static final int INVALID_ROOT_LEVEL_PROJECT_processRollUpDates = IMPEX_OFFSET + 243;
                public static final int EMPTY_ACTION_LIST_processActionsForDepend = IMPEX_OFFSET + 244;
                public static final int EMPTY_ACTION_LIST_processActionsForDeletedWbsItems = IMPEX_OFFSET + 245;
                /**
                 * Evaluates to 400246.
                 */
                public static final int INVALID_ROOTID_rollUpDates = IMPEX_OFFSET + 246;
                public static final int CANNOT_ROLLUPDT_rollUpDates = IMPEX_OFFSET + 247;
                /**
                 * Evaluates to 400248. BUSINESS.EXPORT.INTERNAL_EXCEPTION_test is a separate code
                 * at 400186.
                 */
                public static final int INTERNAL_EXCEPTION_test = IMPEX_OFFSET + 248;
            } //IMPORT

            /**
             * Holds 400230 to 400232.
             */
            public interface IMPEX_ZIP_INPUT_STREAM
            {
                /**
                 * Evaluates to 400230.
                 */
                public static final int IO_EXCEPTION_getUnzipedInputStream = IMPEX_OFFSET + 230;
                public static final int NULL_INPUT_STREAM_getUnzipedInputStream = IMPEX_OFFSET + 231;
                /**
                 * Evaluates to 400232.
                 */
                public static final int INVALID_COMPRESSOR_METHOD_read = IMPEX_OFFSET + 232;
            } //interface IMPEX_ZIP_INPUT_STREAM

            /**
             * Holds 400210 to 400221. EXPORTCOM (400190 to 400199) shares many names but orders
             * them differently, so no single step maps one to the other. For example,
             * SQL_EXCEPTION_activate is 215 here and 197 there (18 apart), while
             * SQL_EXCEPTION_ROLL_BACK_activate is 216 here and 195 there (21 apart).
             */
            public interface IMPORTCOM
            {
                /**
                 * Evaluates to 400210; the EXPORTCOM field of the same name is 400190.
                 */
                public static final int INVALID_PARAMETERS_CONSTRUCTOR = IMPEX_OFFSET + 210;
                public static final int NULL_INPUT_STREAM_activate = IMPEX_OFFSET + 211;
                public static final int IO_EXCEPTION_activate = IMPEX_OFFSET + 212;
                /**
                 * Evaluates to 400213.
                 */
                public static final int NO_CONNECTION_activate = IMPEX_OFFSET + 213;
                public static final int NULL_CONNECTION_POOL_activate = IMPEX_OFFSET + 214;
                public static final int SQL_EXCEPTION_activate = IMPEX_OFFSET + 215;
                /**
                 * Evaluates to 400216.
                 */
                public static final int SQL_EXCEPTION_ROLL_BACK_activate = IMPEX_OFFSET + 216;
                public static final int SQL_EXCEPTION_ON_COMMIT_activate = IMPEX_OFFSET + 217;
                public static final int IO_EXCEPTION_FINAL_CLOSE_IS_activate = IMPEX_OFFSET + 218;
                /**
                 * Evaluates to 400219.
                 */
                public static final int NULL_INPUT_STREAM_getDOMfromInputStream = IMPEX_OFFSET + 219;
                public static final int SAX_EXCEPTION_getDOMfromInputStream = IMPEX_OFFSET + 220;
                /**
                 * Evaluates to 400221, the top of this group.
                 */
                public static final int IO_EXCEPTION_getDOMfromInputStream = IMPEX_OFFSET + 221;
            } //interface IMPORTCOM

            /**
             * Holds 400205 and 400206.
             */
            public interface IMPEX_EXTRACTION
            {
                /**
                 * Evaluates to 400205.
                 */
                public static final int NULL_OUTPUT_STREAM_getInputFromServlet = IMPEX_OFFSET + 205;
                /**
                 * Evaluates to 400206, not the CLIENT.IMPEX_CLIENT field of the same name at
                 * 400678.
                 */
                public static final int IO_EXCEPTION_getInputFromServlet = IMPEX_OFFSET + 206;
            } //interface IMPEX_EXTRACTION

            /**
             * Holds 400190, 400191 and 400193 to 400199; no field in this interface takes 400192.
             */
            public interface EXPORTCOM
            {
                /**
                 * Evaluates to 400190.
                 */
                public static final int INVALID_PARAMETERS_CONSTRUCTOR = IMPEX_OFFSET + 190;
                public static final int NULL_INPUT_STREAM_activate = IMPEX_OFFSET + 191;
                /**
                 * Evaluates to 400193, two above the previous constant.
                 */
                public static final int NO_CONNECTION_activate = IMPEX_OFFSET + 193;
                public static final int NULL_CONNECTION_POOL_activate = IMPEX_OFFSET + 194;
                public static final int SQL_EXCEPTION_ROLL_BACK_activate = IMPEX_OFFSET + 195;
                /**
                 * Evaluates to 400196; IMPORTCOM has no matching name.
                 */
                public static final int IO_EXCEPTION_ZIP_activate = IMPEX_OFFSET + 196;
                public static final int SQL_EXCEPTION_activate = IMPEX_OFFSET + 197;
                public static final int SQL_EXCEPTION_ON_COMMIT_activate = IMPEX_OFFSET + 198;
                /**
                 * Evaluates to 400199, the top of this group; BUSINESS.IMPEX_EXTRACTION follows at
                 * 400205.
                 */
                public static final int IO_EXCEPTION_FINAL_CLOSE_IS_activate = IMPEX_OFFSET + 199;
            } //interface EXPORTCOM

            /**
             * This class represents errors which can happen while upper level creates
             * xmlified managers structure for export in implementations of IImpEx interfaces
             */
            public interface EXPORT
            {
                /** NO_CONNECTION_POOL  */
                public static final int NO_CONNECTION_POOL          = IMPEX_OFFSET + 180;
                /** INVALID_RESOURCE_POOL  */
                public static final int INVALID_RESOURCE_POOL       = IMPEX_OFFSET + 181;

                /** INVALID_PARAMS_getrpmResponse  */
                public static final int INVALID_PARAMS_getrpmResponse  = IMPEX_OFFSET + 182;
                /** INVALID_ITEM_TYPE_getrpmResponse  */
                public static final int INVALID_ITEM_TYPE_getrpmResponse = IMPEX_OFFSET + 183;
                /** INVALID_BUSINESS_OBJ_TYPES_getrpmResponse  */
                public static final int INVALID_BUSINESS_OBJ_TYPES_getrpmResponse = IMPEX_OFFSET + 184;
                /** AMBIGUES_BUSINESS_OBJ_TYPES_getrpmResponse  */
                public static final int AMBIGUES_BUSINESS_OBJ_TYPES_getrpmResponse = IMPEX_OFFSET + 185;
                /** INTERNAL_EXCEPTION_test  */
                public static final int INTERNAL_EXCEPTION_test  = IMPEX_OFFSET + 186;
            } // interface EXPORT

        } //interface BUSINESS

        /**
         * Holds the lowest IMPEX codes, 400001 to 400163. These sit below BUSINESS (from 400180)
         * and CLIENT (from 400560).
         */
        public interface SERVLET
        {
            /**
            * This class represents errors which can happen in header part of
            * request content checkup on rpm middleware.
            */
            public interface HEADERS
            {
               /** INVALID_DSN_PARAM */
                public static final int INVALID_DSN_PARAM = IMPEX_OFFSET + 1;
                /** INVALID_SESSION_ID_PARAM */
                public static final int INVALID_SESSION_ID_PARAM = IMPEX_OFFSET + 2;
                /** INVALID_TRANSACTION_PARAM */
                public static final int INVALID_TRANSACTION_PARAM = IMPEX_OFFSET + 3;
                /** INVALID_RESOURCE_ID_PARAM */
                public static final int INVALID_RESOURCE_ID_PARAM = IMPEX_OFFSET + 4;
                /** INVALID_SEQUENSE_OF_PARAMS */
                public static final int INVALID_SEQUENSE_OF_PARAMS = IMPEX_OFFSET + 5;
                /** INVALID_HEADER_PARAMS */
                public static final int INVALID_HEADER_PARAMS = IMPEX_OFFSET + 6;
                /** NO_CONNECTION */
                public static final int NO_CONNECTION = IMPEX_OFFSET + 7;
                /** NULL_CONNECTION_POOL */
                public static final int NULL_CONNECTION_POOL = IMPEX_OFFSET + 8;
                /** IO_EXCEPTION */
                public static final int IO_EXCEPTION = IMPEX_OFFSET + 9;
                /** USER_NOT_LOGIN */
                public static final int USER_NOT_LOGIN = IMPEX_OFFSET + 10;
            } //interface HEADERS

            /**
             * This class represents error which can happen duering the creation and closing of URL connection
             */
            public interface IMPEX_HTTP_CLIENT_CONNECTION
            {
               /** INVALID_SERVER_LOCATION_getConnected */
                public static final int INVALID_SERVER_LOCATION_getConnected = IMPEX_OFFSET + 11;
                /** CONNECTION_REFUSED_getConnected */
                public static final int CONNECTION_REFUSED_getConnected = IMPEX_OFFSET + 12;
                /** NOT_SUPPORTED_PROTOCOL_getConnected */
                public static final int NOT_SUPPORTED_PROTOCOL_getConnected = IMPEX_OFFSET + 13;
                /** INVALID_PARAMETERS_isOpenedURL */
                public static final int INVALID_PARAMETERS_isOpenedURL = IMPEX_OFFSET + 14;
            } //interface IMPEX_HTTP_CLIENT_CONNECTION

            /**
             * This class represents error which can happen dureing the creation and closing of
             * HttURLConnection instance
             */
            public interface IMPEX_SERVLET_CONNECTION
            {
               /** INVALID_SERVER_LOCATION_getConnected */
                public static final int INVALID_SERVER_LOCATION_getConnected = IMPEX_OFFSET + 20;
                /** INVALID_URL_PROTOCOL_getConnected */
                public static final int INVALID_URL_PROTOCOL_getConnected = IMPEX_OFFSET + 21;
                /** URL_CONNECTION_REFUSED_getConnected */
                public static final int URL_CONNECTION_REFUSED_getConnected = IMPEX_OFFSET + 22;
                /** NULL_URL_CONNECTION_getURLConnection */
                public static final int NULL_URL_CONNECTION_getURLConnection = IMPEX_OFFSET + 23;
                /** INVALID_REQUEST_METHOD_setRequestMethod */
                public static final int INVALID_REQUEST_METHOD_setRequestMethod = IMPEX_OFFSET + 24;
                /** REFUSED_INPUT_ON_CONNECTION_getInputStream */
                public static final int REFUSED_INPUT_ON_CONNECTION_getInputStream = IMPEX_OFFSET + 25;
                /** REFUSED_OUTPUT_ON_CONNECTION_getOutputStream */
                public static final int REFUSED_OUTPUT_ON_CONNECTION_getOutputStream = IMPEX_OFFSET + 26;
            } //interface IMPEX_SERVLET_CONNECTION

            /**
             * This class represents errors on ability to perform and close connections to rpm middleware
             */
            public interface IMPEX_rpm_SERVLET
            {
                /** IO_EXCEPTION_doPut */
                public static final int IO_EXCEPTION_doPut = IMPEX_OFFSET + 30;
                /** IO_EXCEPTION_doPost */
                public static final int IO_EXCEPTION_doPost = IMPEX_OFFSET + 31;
                /** SQL_EXCEPTION_doPost */
                public static final int SQL_EXCEPTION_doPost = IMPEX_OFFSET + 32;
                /** EXCEPTION_doPost */
                public static final int EXCEPTION_doPost = IMPEX_OFFSET + 33;
                /** INVALID_SEQUENSE_OF_PARAMS_readImpexHeader */
                public static final int INVALID_SEQUENSE_OF_PARAMS_readImpexHeader = IMPEX_OFFSET + 34;
                /** IO_EXCEPTION_readImpexHeader */
                public static final int IO_EXCEPTION_readImpexHeader = IMPEX_OFFSET + 35;
                /** EXCEPTION_readImpexHeader */
                public static final int EXCEPTION_readImpexHeader = IMPEX_OFFSET + 36;
            } //interface IMPEX_rpm_SERVLET

            /**
             * Holds 400040 to 400048.
             */
            public interface REQ_BODY
            {
                /** INVALID_ITEM_IDEN_PARAM */
                public static final int INVALID_ITEM_IDEN_PARAM = IMPEX_OFFSET + 40;
                /** INVALID_ITEM_TYPE_PARAM */
                public static final int INVALID_ITEM_TYPE_PARAM = IMPEX_OFFSET + 41;
                /** INVALID_DSCRP_PARAM */
                public static final int INVALID_DSCRP_PARAM = IMPEX_OFFSET + 42;
                /** INVALID_ITEM_ID_PARAM */
                public static final int INVALID_ITEM_ID_PARAM = IMPEX_OFFSET + 43;
                /** INVALID_BITS_PARAM */
                public static final int INVALID_BITS_PARAM = IMPEX_OFFSET + 44;
                /** INVALID_LEVEL_PARAM */
                public static final int INVALID_LEVEL_PARAM = IMPEX_OFFSET + 45;
                /** INVALID_TIME_STAMP_PARAM */
                public static final int INVALID_TIME_STAMP_PARAM = IMPEX_OFFSET + 46;
                /** INVALID_DATABASE_VERSION_PARAM */
                public static final int INVALID_DATABASE_VERSION_PARAM = IMPEX_OFFSET + 47;
                /** INVALID_GUI_VERSION_PARAM */
                public static final int INVALID_GUI_VERSION_PARAM = IMPEX_OFFSET + 48;
            } //interface REQ_BODY

            /**
             * Holds 400050 to 400057.
             */
            public interface HTTP_POST_TO_IMPEX_CLIENT
            {
                /**
                 * Evaluates to 400050.
                 */
                public static final int IO_EXCEPTION_postAttachments = IMPEX_OFFSET + 50;
                public static final int NUMBER_FORMAT_EXCEPTION_postAttachments = IMPEX_OFFSET + 51;
                public static final int NULL_INPUT_STREAM_writeZipDataToOutputStream = IMPEX_OFFSET + 52;
                /**
                 * Evaluates to 400053.
                 */
                public static final int NULL_INPUT_STREAM_b64writeEncodedZipDataToPrintWriter = IMPEX_OFFSET + 53;
                public static final int IO_EXCEPTION_b64writeEncodedZipDataToPrintWriter = IMPEX_OFFSET + 54;
                public static final int NULL_INPUT_STREAM_writeTextDataToPrintWriter = IMPEX_OFFSET + 55;
                public static final int IO_EXCEPTION_writeTextDataToPrintWriter = IMPEX_OFFSET + 56;
                /**
                 * Evaluates to 400057, the top of this group.
                 */
                public static final int INVALID_BUFFER_READER_writeTextDataToPrintWriter = IMPEX_OFFSET + 57;
            } //interface HTTP_POST_TO_IMPEX_CLIENT

            /**
            * This class represents errors which can happen at before import is performed
            * The error checking of input parameters are made
            */
            public interface DO_IMPORT
            {
                /**
                 * Evaluates to 400060. This group runs from 400060 to 400077, eighteen codes in
                 * declaration order.
                 */
                public static final int IO_EXCEPTION_doPut = IMPEX_OFFSET + 60;
                /**
                 * Evaluates to 400061. DO_IMPORT_REQUEST has no field of this name, so the two
                 * groups' shared names are not a fixed distance apart: IO_EXCEPTION_doPost is
                 * 400063 here and 400081 there (18 apart), but IO_EXCEPTION_doPut is 400060 and
                 * 400080 (20 apart).
                 */
                public static final int NULL_CONNECTION_POOL_doPost = IMPEX_OFFSET + 61;
                public static final int NO_CONNECTION_doPost = IMPEX_OFFSET + 62;
                public static final int IO_EXCEPTION_doPost = IMPEX_OFFSET + 63;
                /**
                 * Evaluates to 400064.
                 */
                public static final int EXCEPTION_doPost = IMPEX_OFFSET + 64;
                public static final int INVALID_SEQUENSE_OF_PARAMS_readImpexHeader = IMPEX_OFFSET + 65;
                public static final int IO_EXCEPTION_readImpexHeader = IMPEX_OFFSET + 66;
                public static final int EXCEPTION_readImpexHeader = IMPEX_OFFSET + 67;
                /**
                 * Evaluates to 400068.
                 */
                public static final int INVALID_ACTION_doService = IMPEX_OFFSET + 68;
                public static final int INVALID_ACTION_PARAM_doService = IMPEX_OFFSET + 69;
                /**
                 * Evaluates to 400070. DO_EXPORT has the same name at 400114, and
                 * DO_IMPORT_REQUEST at 400088.
                 */
                public static final int BUSY_WITH_UPLOAD_doService = IMPEX_OFFSET + 70;
                public static final int BUSY_WITH_UPDATE_doService = IMPEX_OFFSET + 71;
                public static final int INVALID_ACTION_TYPE_doService = IMPEX_OFFSET + 72;
                public static final int IO_EXCEPTION_doService = IMPEX_OFFSET + 73;
                /**
                 * Evaluates to 400074, placed right after IO_EXCEPTION_doService. DO_EXPORT
                 * instead puts its EXCEPTION_doService last.
                 */
                public static final int EXCEPTION_doService = IMPEX_OFFSET + 74;
                /**
                 * Evaluates to 400075.
                 */
                public static final int BUSY_WITH_EXTRACTION_validateInputParameters = IMPEX_OFFSET + 75;
                public static final int BUSY_WITH_DOWNLOAD_validateInputParameters = IMPEX_OFFSET + 76;
                /**
                 * Evaluates to 400077. The same simple name appears in DO_IMPORT_REQUEST (400095),
                 * DO_EXPORT (400116), DO_EXPORT_EXTRACT (400138),
                 * CLIENT.IMPEX_CLIENT_CORE_OPERATIONS (400817) and
                 * CLIENT.IMPEX_CLIENT_PROGRESS_BAR (401046).
                 */
                public static final int INTERUPTED_EXCEPTION_isCurrentlyRunning = IMPEX_OFFSET + 77;
            }

            /**
            * This class represents errors which can happen at before import is performed
            * The error checking of input parameters and waiting status are mande
            */
            public interface DO_IMPORT_REQUEST
            {
                /**
                 * Evaluates to 400080. This group runs from 400080 to 400095, sixteen codes.
                 */
                public static final int IO_EXCEPTION_doPut = IMPEX_OFFSET + 80;
                public static final int IO_EXCEPTION_doPost = IMPEX_OFFSET + 81;
                public static final int EXCEPTION_doPost = IMPEX_OFFSET + 82;
                /**
                 * Evaluates to 400083.
                 */
                public static final int INVALID_SEQUENSE_OF_PARAMS_readImpexHeader = IMPEX_OFFSET + 83;
                public static final int IO_EXCEPTION_readImpexHeader = IMPEX_OFFSET + 84;
                public static final int EXCEPTION_readImpexHeader = IMPEX_OFFSET + 85;
                /**
                 * Evaluates to 400086.
                 */
                public static final int INVALID_ACTION_doService = IMPEX_OFFSET + 86;
                public static final int INVALID_ACTION_PARAM_doService = IMPEX_OFFSET + 87;
                public static final int BUSY_WITH_UPLOAD_doService = IMPEX_OFFSET + 88;
                public static final int BUSY_WITH_UPDATE_doService = IMPEX_OFFSET + 89;
                /**
                 * Evaluates to 400090.
                 */
                public static final int INVALID_ACTION_TYPE_doService = IMPEX_OFFSET + 90;
                public static final int IO_EXCEPTION_doService = IMPEX_OFFSET + 91;
                public static final int EXCEPTION_doService = IMPEX_OFFSET + 92;
                /**
                 * Evaluates to 400093.
                 */
                public static final int BUSY_WITH_EXTRACTION_validateInputParameters = IMPEX_OFFSET + 93;
                public static final int BUSY_WITH_DOWNLOAD_validateInputParameters = IMPEX_OFFSET + 94;
                /**
                 * Evaluates to 400095, the top of this group.
                 */
                public static final int INTERUPTED_EXCEPTION_isCurrentlyRunning = IMPEX_OFFSET + 95;
            }
            
            /**
            * This class represents errors which can happen at before export is performed
            * The error checking of input parameters are made
            */
            public interface DO_EXPORT
            {
                /**
                 * Evaluates to 400100. This group runs from 400100 to 400118, nineteen codes in
                 * declaration order.
                 */
                public static final int IO_EXCEPTION_doPut = IMPEX_OFFSET + 100;
                public static final int NULL_CONNECTION_POOL_doPost = IMPEX_OFFSET + 101;
                public static final int NO_CONNECTION_doPost = IMPEX_OFFSET + 102;
                /**
                 * Evaluates to 400103.
                 */
                public static final int IO_EXCEPTION_doPost = IMPEX_OFFSET + 103;
                public static final int EXCEPTION_doPost = IMPEX_OFFSET + 104;
                public static final int INVALID_SEQUENSE_OF_PARAMS_readImpexHeader = IMPEX_OFFSET + 105;
                public static final int IO_EXCEPTION_readImpexHeader = IMPEX_OFFSET + 106;
                public static final int EXCEPTION_readImpexHeader = IMPEX_OFFSET + 107;
                /**
                 * Evaluates to 400108.
                 */
                public static final int INVALID_ACTION_doService = IMPEX_OFFSET + 108;
                public static final int INVALID_ACTION_PARAM_doService = IMPEX_OFFSET + 109;
                /**
                 * Evaluates to 400110.
                 */
                public static final int BUSY_WITH_EXTRACTION_doService = IMPEX_OFFSET + 110;
                public static final int BUSY_WITH_DOWNLOAD_doService = IMPEX_OFFSET + 111;
                public static final int INVALID_ACTION_TYPE_doService = IMPEX_OFFSET + 112;
                public static final int IO_EXCEPTION_doService = IMPEX_OFFSET + 113;
                /**
                 * Evaluates to 400114. It is declared after IO_EXCEPTION_doService, so its value
                 * is above that code rather than beside the other BUSY_WITH_ codes at 400110 and
                 * 400111.
                 */
                public static final int BUSY_WITH_UPLOAD_doService = IMPEX_OFFSET + 114;
                public static final int BUSY_WITH_UPDATE_doService = IMPEX_OFFSET + 115;
                /**
                 * Evaluates to 400116.
                 */
                public static final int INTERUPTED_EXCEPTION_isCurrentlyRunning = IMPEX_OFFSET + 116;
                public static final int INTERUPTED_EXCEPTION_sleepUntilFinish = IMPEX_OFFSET + 117;
                /**
                 * Evaluates to 400118, the top of this group; it comes last here rather than after
                 * IO_EXCEPTION_doService (400113).
                 */
                public static final int EXCEPTION_doService = IMPEX_OFFSET + 118;
            }

            /**
            * This class represents errors which can happen before export is activated
            * The error checking of input parameters and waitng status are made
            */
            public interface DO_EXPORT_EXTRACT
            {
                /**
                 * Evaluates to 400120. This group runs from 400120 to 400139, twenty codes.
                 */
                public static final int IO_EXCEPTION_doPut = IMPEX_OFFSET + 120;
                public static final int IO_EXCEPTION_doPost = IMPEX_OFFSET + 121;
                public static final int EXCEPTION_doPost = IMPEX_OFFSET + 122;
                /**
                 * Evaluates to 400123.
                 */
                public static final int INVALID_SEQUENSE_OF_PARAMS_readImpexHeader = IMPEX_OFFSET + 123;
                public static final int IO_EXCEPTION_readImpexHeader = IMPEX_OFFSET + 124;
                public static final int EXCEPTION_readImpexHeader = IMPEX_OFFSET + 125;
                public static final int INVALID_ACTION_doService = IMPEX_OFFSET + 126;
                public static final int INVALID_ACTION_PARAM_doService = IMPEX_OFFSET + 127;
                /**
                 * Evaluates to 400128.
                 */
                public static final int BUSY_WITH_EXTRACTION_doService = IMPEX_OFFSET + 128;
                /**
                 * Evaluates to 400129.
                 */
                public static final int FAILED_ON_REGISTRATION_doService = IMPEX_OFFSET + 129;
                public static final int INVALID_ACTION_TYPE_doService = IMPEX_OFFSET + 130;
                public static final int IO_EXCEPTION_doService = IMPEX_OFFSET + 131;
                public static final int EXCEPTION_doService = IMPEX_OFFSET + 132;
                /**
                 * Evaluates to 400133. This and the next four registerProjectDatabase codes run to
                 * 400137; BUSINESS.IMPEXCORE keeps its own registerProjectDatabase codes at 400297
                 * to 400300.
                 */
                public static final int NO_CONNECTION_registerProjectDatabase = IMPEX_OFFSET + 133;
                public static final int NULL_CONNECTION_POOL_registerProjectDatabase = IMPEX_OFFSET + 134;
                public static final int SQL_EXCEPTION_registerProjectDatabase = IMPEX_OFFSET + 135;
                /**
                 * Evaluates to 400136.
                 */
                public static final int SQL_EXCEPTION_ROLL_BACK_registerProjectDatabase = IMPEX_OFFSET + 136;
                public static final int SQL_EXCEPTION_ON_COMMIT_registerProjectDatabase = IMPEX_OFFSET + 137;
                public static final int INTERUPTED_EXCEPTION_isCurrentlyRunning = IMPEX_OFFSET + 138;
                /**
                 * Evaluates to 400139, the top of this group.
                 */
                public static final int INTERUPTED_EXCEPTION_sleepUntilFinish = IMPEX_OFFSET + 139;
            }

            /**
            * This class represents errors which can happen before export is activated
            */
            public interface DO_EXPORT_REQUEST
            {
                /**
                 * Evaluates to 400140. This group holds 400140 to 400144.
                 */
                public static final int IO_EXCEPTION_doPut = IMPEX_OFFSET + 140;
                public static final int EXCEPTION_doGet = IMPEX_OFFSET + 141;
                /**
                 * Evaluates to 400142; the next field, EXCEPTION_2_doService, is 400143. The names
                 * are used as they stand.
                 */
                public static final int EXCEPTION_1_doService = IMPEX_OFFSET + 142;
                public static final int EXCEPTION_2_doService = IMPEX_OFFSET + 143;
                /**
                 * Evaluates to 400144. The _activate fields of the same kind are 400217 in
                 * IMPORTCOM and 400198 in EXPORTCOM.
                 */
                public static final int SQL_EXCEPTION_ON_COMMIT_doService = IMPEX_OFFSET + 144;
            }

            /**
            * This class represents errors which can happen on perforaming monitoring requests
            */
            public interface DO_MONITORS
            {
                /**
                 * Evaluates to 400150. This group runs from 400150 to 400163 and declares doPost
                 * before doPut (400152). In DO_IMPORT, DO_IMPORT_REQUEST, DO_EXPORT,
                 * DO_EXPORT_EXTRACT and DO_EXPORT_REQUEST, IO_EXCEPTION_doPut takes the group's
                 * first value instead.
                 */
                public static final int IO_EXCEPTION_doPost = IMPEX_OFFSET + 150;
                public static final int EXCEPTION_doPost = IMPEX_OFFSET + 151;
                /**
                 * Evaluates to 400152.
                 */
                public static final int IO_EXCEPTION_doPut = IMPEX_OFFSET + 152;
                public static final int INVALID_SEQUENSE_OF_PARAMS_readImpexHeader = IMPEX_OFFSET + 153;
                public static final int IO_EXCEPTION_readImpexHeader = IMPEX_OFFSET + 154;
                public static final int EXCEPTION_readImpexHeader = IMPEX_OFFSET + 155;
                /**
                 * Evaluates to 400156.
                 */
                public static final int INVALID_ACTION_doService = IMPEX_OFFSET + 156;
                public static final int INVALID_ACTION_PARAM_doService = IMPEX_OFFSET + 157;
                public static final int INVALID_ACTION_TYPE_doService = IMPEX_OFFSET + 158;
                public static final int IO_EXCEPTION_doService = IMPEX_OFFSET + 159;
                public static final int EXCEPTION_doService = IMPEX_OFFSET + 160;
                /**
                 * Evaluates to 400161.
                 */
                public static final int INVALID_MONITOR_postMonitorInfo = IMPEX_OFFSET + 161;
                public static final int INTERUPTED_EXCEPTION_postMonitorInfo = IMPEX_OFFSET + 162;
                /**
                 * Evaluates to 400163, the highest SERVLET code; BUSINESS begins at 400180,
                 * leaving 400164 to 400179 unassigned in this file.
                 */
                public static final int MONITOR_NOT_ALIVE_postMonitorInfo = IMPEX_OFFSET + 163;
            }

        } //interface SERVLET

    } //interface IMPEX

} //interface ERRORS
