-- Database stand-in, module communications: its tables, seed rows (inserted only where absent) and the
-- CREATE ALIAS lines of its stored-procedure stand-ins. Run from db/schema.sql.
-- Communications (CommunicationManager: notifications, staffing requests and the workflow steps'
-- notifications, which are the rows of TMT_WORKFLOWS in db/workflow.sql), the replies of their
-- recipients and sender, the replies' checklists and the attachments. Stand-ins in
-- dbstubs.CommunicationProcedures.

---- a reply of a resource to a communication: REPLY_TYPE 31 received, 0 sent; REPLY_STATUS the
---- folder (0 inbox or sent, 1 archived, 2 deleted, 3 not visible: such a reply is not loaded);
---- COMPLETED the response state (0 not complete, 1 accepted, 2 rejected); MARKED_READ '1' read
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
  DESCRIPTION VARCHAR(4000),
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

CREATE ALIAS IF NOT EXISTS SP_SEND_WORKFLOW FOR "dbstubs.CommunicationProcedures.sendWorkflow";
CREATE ALIAS IF NOT EXISTS SP_D_WOKFLOW FOR "dbstubs.CommunicationProcedures.deleteWorkflow";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_CHECKLIST FOR "dbstubs.CommunicationProcedures.updateChecklist";
CREATE ALIAS IF NOT EXISTS SP_U_REPLY_READ FOR "dbstubs.CommunicationProcedures.updateReplyRead";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_STATUS FOR "dbstubs.CommunicationProcedures.updateReplyFolder";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_REPLY_DESC FOR "dbstubs.CommunicationProcedures.updateReplyDescription";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_REPLY FOR "dbstubs.CommunicationProcedures.updateReply";
CREATE ALIAS IF NOT EXISTS SP_U_WKF_REPLY_MINUTE FOR "dbstubs.CommunicationProcedures.updateReplyMinutes";
CREATE ALIAS IF NOT EXISTS SP_WKF_REPLY_COMPLETED FOR "dbstubs.CommunicationProcedures.completeReply";
