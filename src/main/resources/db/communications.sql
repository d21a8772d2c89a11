-- Database stand-in, module communications: its tables, seed rows (inserted only where absent) and the
-- CREATE ALIAS lines of its stored-procedure stand-ins. Run from db/schema.sql.
-- Communications (CommunicationManager: notifications, staffing requests and the workflow steps'
-- notifications, which are the rows of TMT_WORKFLOWS in db/workflow.sql), the replies of their
-- recipients and sender, the replies' checklists and the attachments. Stand-ins in
-- dbstubs.CommunicationProcedures.

---- a reply of a resource to a communication: REPLY_TYPE 31 received, 0 sent; REPLY_STATUS the
---- folder (0 inbox or sent, 1 archived, 2 deleted, 3 not visible: such a reply is not loaded);
---- COMPLETED the response state (0 not complete, 1 accepted, 2 rejected); MARKED_READ '1' read; DESCRIPTION the
---- comments (CommunicationMethodCheckpoint: up to 4095 characters)
CREATE TABLE IF NOT EXISTS WORKFLOW_REPLIES (
  WKF_REPLY_ID VARCHAR(32) NOT NULL PRIMARY KEY,
  ELEMENT_ID VARCHAR(32),
  GROUP_ID VARCHAR(32),
  RESOURCE_ID VARCHAR(32),
  REPLY_TYPE INTEGER,
  REPLY_STATUS INTEGER,
  REPLY_DATE TIMESTAMP,
  COMPLETED VARCHAR(1),
  NOTIFIED_FLAG VARCHAR(1),
  MARKED_READ VARCHAR(1),
  EMAIL_ADDRESS VARCHAR(255),
  DESCRIPTION VARCHAR(4095),
  REC_DATETIME TIMESTAMP,
  SECURITY_ID VARCHAR(32),
  LAYOUT_ID VARCHAR(32),
  WEIGHT_PERCENT INTEGER,
  CONFIG_FLAG INTEGER,
  TIMESHEET_MINUTES INTEGER
);
---- the checklist items and vote answers of a reply (WorkflowResponseChecklistManager)
CREATE TABLE IF NOT EXISTS WKF_CHECKLIST (
  WKF_REPLY_ID VARCHAR(32) NOT NULL,
  CHECKLIST_ID VARCHAR(32) NOT NULL,
  CHECKLIST_NAME VARCHAR(4000),
  WEIGHT_PERCENT INTEGER,
  RESPONSE_REASON VARCHAR(4000),
  SELECTED_REASON VARCHAR(4000),
  CONFIG_FLAG INTEGER,
  TYPE_ID INTEGER,
  REC_DATETIME TIMESTAMP,
  PRIMARY KEY (WKF_REPLY_ID, CHECKLIST_ID)
);
---- the element a communication is attached to (TABLE_TYPE 1 work element, 3 scope element, 4 document, 7 resource)
CREATE TABLE IF NOT EXISTS WKF_ATTACHMENTS (
  WORKFLOW_ID VARCHAR(32) NOT NULL,
  ATTACHMENT_ID VARCHAR(32) NOT NULL,
  TABLE_TYPE INTEGER,
  CONFIG_FLAG INTEGER,
  PRIMARY KEY (WORKFLOW_ID, ATTACHMENT_ID)
);

---- the cycles a notification and a staffing request are sent under (CommunicationUtil.getRootParentID)
MERGE INTO TMT_WORKFLOW_CYCLES T USING (VALUES ('WKFNOTIFICATION', 'NOTIFICATION', 'Notification', 85),
  ('WKFSTAFFINGREQUEST', 'STAFFINGREQUESTS', 'Staffing Request', 297)) S(ELEMENT_ID, PARENT_ID, ELEMENT_NAME, TYPE_ID)
  ON T.ELEMENT_ID = S.ELEMENT_ID
  WHEN NOT MATCHED THEN INSERT (ELEMENT_ID, PARENT_ID, ELEMENT_NAME, TYPE_ID, LEVEL_ID, REC_STATUS, REC_DATETIME)
  VALUES (S.ELEMENT_ID, S.PARENT_ID, S.ELEMENT_NAME, S.TYPE_ID, 2, 'A', CURRENT_TIMESTAMP);

---- the client suite's workflow user (GenericCommunicationFixture loads "Workflow1 Guy" by user name and creates it, and
---- sets its password from the suite's "ibmrpm", only when it is missing; a new resource's password is "ibmprm"),
---- password rpm, on the standard calendar, in the suite's static pool, like the users of db/schema.sql
MERGE INTO RESOURCES T USING (VALUES ('10000000000000000000000000WKF01A', 'Workflow1 Guy', 'Workflow1', 'Guy', 'Workflow1 Guy', 'rpm'))
  S(RESOURCE_ID, FULL_NAME, FIRST_NAME, LAST_NAME, LOGON_NAME, LOGON_PASSWORD) ON T.RESOURCE_ID = S.RESOURCE_ID
  WHEN NOT MATCHED THEN INSERT (RESOURCE_ID, FULL_NAME, FIRST_NAME, LAST_NAME, LOGON_NAME, LOGON_PASSWORD,
    CLEARANCE_LEVEL_1, CLEARANCE_LEVEL_2, CLEARANCE_LEVEL_3, CLEARANCE_LEVEL_4, CLEARANCE_LEVEL_5, CLEARANCE_LEVEL_6, CLEARANCE_LEVEL_7,
    ACTIVE, MAXDAYHRS, MINDAYHRS, OVERWRITEFILE, CALENDAR_ID, USER_GROUP_ID, EFFECTIVE_DATE, REC_STATUS, REC_DATETIME)
  VALUES (S.RESOURCE_ID, S.FULL_NAME, S.FIRST_NAME, S.LAST_NAME, S.LOGON_NAME, S.LOGON_PASSWORD,
    -1, -1, -1, -1, -1, -1, -1, '1', 40, 0, 'N', '1000000000000000000000000000001C', '1000000000000000000000000000307S',
    DATE '2000-01-01', 'A', CURRENT_TIMESTAMP);
MERGE INTO TMT_POOLS T USING (VALUES ('10000000000000000000000000WKF01A', 2, 13, 'Workflow1 Guy', '1000000000000000000000000000012P', '003004'))
  S(ELEMENT_ID, LEVEL_ID, TYPE_ID, ELEMENT_NAME, PARENT_ID, RANK) ON T.ELEMENT_ID = S.ELEMENT_ID
  WHEN NOT MATCHED THEN INSERT (ELEMENT_ID, LEVEL_ID, TYPE_ID, ELEMENT_NAME, PARENT_ID, RANK, REC_STATUS, REC_DATETIME)
  VALUES (S.ELEMENT_ID, S.LEVEL_ID, S.TYPE_ID, S.ELEMENT_NAME, S.PARENT_ID, S.RANK, 'A', CURRENT_TIMESTAMP);
-- its calendar: a row of the resource under the standard calendar (as SP_U_RES_CAL keeps it; RPMCalendarManager loads the parent)
MERGE INTO TMT_CALENDARS T USING (VALUES ('10000000000000000000000000WKF01A', '1000000000000000000000000000001C', 'Workflow1 Guy'))
  S(ELEMENT_ID, PARENT_ID, ELEMENT_NAME) ON T.ELEMENT_ID = S.ELEMENT_ID
  WHEN NOT MATCHED THEN INSERT (ELEMENT_ID, PARENT_ID, TYPE_ID, LEVEL_ID, ELEMENT_NAME, REC_STATUS)
  VALUES (S.ELEMENT_ID, S.PARENT_ID, 13, 2, S.ELEMENT_NAME, 'A');

CREATE ALIAS IF NOT EXISTS SP_SEND_WORKFLOW FOR "dbstubs.CommunicationProcedures.sendWorkflow";
CREATE ALIAS IF NOT EXISTS SP_D_WOKFLOW FOR "dbstubs.CommunicationProcedures.deleteWorkflow";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_CHECKLIST FOR "dbstubs.CommunicationProcedures.updateChecklist";
CREATE ALIAS IF NOT EXISTS SP_U_REPLY_READ FOR "dbstubs.CommunicationProcedures.updateReplyRead";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_STATUS FOR "dbstubs.CommunicationProcedures.updateReplyFolder";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_REPLY_DESC FOR "dbstubs.CommunicationProcedures.updateReplyDescription";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_REPLY FOR "dbstubs.CommunicationProcedures.updateReply";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_REPLY_MINUTE FOR "dbstubs.CommunicationProcedures.updateReplyMinutes";
CREATE ALIAS IF NOT EXISTS SP_WKF_REPLY_COMPLETED FOR "dbstubs.CommunicationProcedures.completeReply";
