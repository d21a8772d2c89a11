-- The database's stored procedures, as stand-ins (stubs/src/main/java/dbstubs).
CREATE ALIAS IF NOT EXISTS SP_GET_VERSION FOR "dbstubs.StoredProcedures.getVersion";
CREATE ALIAS IF NOT EXISTS SP_LOGON FOR "dbstubs.StoredProcedures.logon";
CREATE ALIAS IF NOT EXISTS SP_LOGON_SECURITY FOR "dbstubs.StoredProcedures.logonSecurity";
CREATE ALIAS IF NOT EXISTS SP_U_RES_PASS_EXP FOR "dbstubs.StoredProcedures.changePassword";
CREATE ALIAS IF NOT EXISTS CHAR_TO_DEC FOR "dbstubs.StoredProcedures.charToDec";
CREATE ALIAS IF NOT EXISTS PRINT_TIMES FOR "dbstubs.CalendarFunctions.printTimes";

-- creation of a project, its documents and the document transfer (dbstubs.DocumentProcedures)
CREATE ALIAS IF NOT EXISTS SP_I_WBS FOR "dbstubs.DocumentProcedures.insertWbs";
CREATE ALIAS IF NOT EXISTS SP_U_WBS_START_FINISH_DATES FOR "dbstubs.DocumentProcedures.updateWbsStartFinishDates";
CREATE ALIAS IF NOT EXISTS SP_U_WBS_REQUEST FOR "dbstubs.DocumentProcedures.updateWbsRequest";
CREATE ALIAS IF NOT EXISTS SP_U_DESCRIPTION FOR "dbstubs.DocumentProcedures.updateDescription";
CREATE ALIAS IF NOT EXISTS SP_U_WBS_METHOD FOR "dbstubs.DocumentProcedures.updateWbsMethod";
CREATE ALIAS IF NOT EXISTS SP_U_WBS_NAME FOR "dbstubs.DocumentProcedures.updateWbsName";
CREATE ALIAS IF NOT EXISTS SP_U_CLOSE_WBS_BY_NAME FOR "dbstubs.DocumentProcedures.closeWbsByName";
CREATE ALIAS IF NOT EXISTS SP_U_PUBLISHED FOR "dbstubs.DocumentProcedures.updatePublished";
CREATE ALIAS IF NOT EXISTS SP_U_CONSTRAINT FOR "dbstubs.DocumentProcedures.updateConstraint";
CREATE ALIAS IF NOT EXISTS SP_U_PJC_PUBLISH_FLAG FOR "dbstubs.DocumentProcedures.updatePjcPublishFlag";
CREATE ALIAS IF NOT EXISTS SP_CHECK_OUT FOR "dbstubs.DocumentProcedures.checkOutWbs";
CREATE ALIAS IF NOT EXISTS SP_CHECK_IN FOR "dbstubs.DocumentProcedures.checkInWbs";
CREATE ALIAS IF NOT EXISTS SP_UNDO_CHECKOUT FOR "dbstubs.DocumentProcedures.undoCheckOutWbs";
CREATE ALIAS IF NOT EXISTS SP_I_DOC FOR "dbstubs.DocumentProcedures.insertDoc";
CREATE ALIAS IF NOT EXISTS SP_U_DOC_NAME FOR "dbstubs.DocumentProcedures.updateDocName";
CREATE ALIAS IF NOT EXISTS SP_CHECK_OUT_DOC FOR "dbstubs.DocumentProcedures.checkOutDoc";
CREATE ALIAS IF NOT EXISTS SP_CHECK_IN_DOC FOR "dbstubs.DocumentProcedures.checkInDoc";
CREATE ALIAS IF NOT EXISTS SP_UNDO_DOC FOR "dbstubs.DocumentProcedures.undoCheckOutDoc";
CREATE ALIAS IF NOT EXISTS SP_U_DOC_REVISION FOR "dbstubs.DocumentProcedures.updateDocRevision";
CREATE ALIAS IF NOT EXISTS SP_U_DOC FOR "dbstubs.DocumentProcedures.updateDoc";
CREATE ALIAS IF NOT EXISTS SP_U_DOC_LOCAL_FOLDER FOR "dbstubs.DocumentProcedures.updateDocLocalFolder";
CREATE ALIAS IF NOT EXISTS SP_S_WEEKOF FOR "dbstubs.WebProcedures.weekOf";
-- CDA adapter's procedures through RPMWebService (dbstubs.CdaProcedures)
CREATE ALIAS IF NOT EXISTS SP_WS_GET_PROJECT_LIST FOR "dbstubs.CdaProcedures.getProjectList";
CREATE ALIAS IF NOT EXISTS SP_GENERAL_HEALTH FOR "dbstubs.CdaProcedures.getGeneralHealth";
CREATE ALIAS IF NOT EXISTS SP_EXCEPTION_PIVOT FOR "dbstubs.CdaProcedures.getExceptionPivot";
-- doc2: secured paging (two result sets, split by dbstubs.Db2DataSource) and document flags
CREATE ALIAS IF NOT EXISTS SP_S_WBS_PAGES FOR "dbstubs.PagesProcedures.selectWbsPages";
CREATE ALIAS IF NOT EXISTS SP_S_DOC_PAGES FOR "dbstubs.PagesProcedures.selectDocPages";
CREATE ALIAS IF NOT EXISTS SP_U_DOC_PUBLISHED FOR "dbstubs.DocumentProcedures.updateDocPublished";
CREATE ALIAS IF NOT EXISTS SP_S_CRI_PAGES FOR "dbstubs.PagesProcedures.selectCriPages";
