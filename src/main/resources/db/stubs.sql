-- The database's stored procedures, as stand-ins (stubs/src/main/java/dbstubs).
CREATE ALIAS IF NOT EXISTS SP_GET_VERSION FOR "dbstubs.StoredProcedures.getVersion";
CREATE ALIAS IF NOT EXISTS SP_LOGON FOR "dbstubs.StoredProcedures.logon";
CREATE ALIAS IF NOT EXISTS SP_LOGON_SECURITY FOR "dbstubs.StoredProcedures.logonSecurity";
