-- Database stand-in, module security: its tables, seed rows (inserted only where absent) and the
-- CREATE ALIAS lines of its stored-procedure stand-ins. Run from db/schema.sql.

-- security groups (TMT_POOLS rows, made by SP_I_POOL) and security roles (dbstubs.SecurityProcedures)
CREATE ALIAS IF NOT EXISTS SP_U_UG_SECURITY FOR "dbstubs.SecurityProcedures.updateSecurityGroupSecurity";
CREATE ALIAS IF NOT EXISTS SP_I_SECURITY FOR "dbstubs.SecurityProcedures.insertSecurity";
CREATE ALIAS IF NOT EXISTS SP_U_SECU_NAME FOR "dbstubs.SecurityProcedures.updateSecurityName";
CREATE ALIAS IF NOT EXISTS SP_U_SECURITY FOR "dbstubs.SecurityProcedures.updateSecurity";
CREATE ALIAS IF NOT EXISTS SP_D_SECURITY FOR "dbstubs.SecurityProcedures.deleteSecurity";

-- the root of the security groups (SecurityGroupManager inserts and deletes groups under DEFAULT_SECURITY_ROLE;
-- the client suite loads it by that name)
MERGE INTO TMT_POOLS T USING (VALUES ('DEFAULT_SECURITY_ROLE', 1, 307, 'DEFAULT_SECURITY_ROLE', '000', 'A'))
    S(ELEMENT_ID, LEVEL_ID, TYPE_ID, ELEMENT_NAME, RANK, REC_STATUS) ON T.ELEMENT_ID = S.ELEMENT_ID
  WHEN NOT MATCHED THEN INSERT (ELEMENT_ID, LEVEL_ID, TYPE_ID, ELEMENT_NAME, RANK, MAX_RANK, CHILD_COUNT, DELETED_COUNT,
    CLEARANCE_LEVEL_1, CLEARANCE_LEVEL_2, CLEARANCE_LEVEL_3, CLEARANCE_LEVEL_4, CLEARANCE_LEVEL_5, CLEARANCE_LEVEL_6, CLEARANCE_LEVEL_7,
    REC_STATUS, REC_DATETIME)
  VALUES (S.ELEMENT_ID, S.LEVEL_ID, S.TYPE_ID, S.ELEMENT_NAME, S.RANK, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, S.REC_STATUS, CURRENT_TIMESTAMP);
