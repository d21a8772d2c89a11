-- Database stand-in, module security: its tables, seed rows (inserted only where absent) and the
-- CREATE ALIAS lines of its stored-procedure stand-ins. Run from db/schema.sql.

-- security groups (TMT_POOLS rows, made by SP_I_POOL) and security roles (dbstubs.SecurityProcedures)
CREATE ALIAS IF NOT EXISTS SP_U_UG_SECURITY FOR "dbstubs.SecurityProcedures.updateSecurityGroupSecurity";
CREATE ALIAS IF NOT EXISTS SP_I_SECURITY FOR "dbstubs.SecurityProcedures.insertSecurity";
CREATE ALIAS IF NOT EXISTS SP_U_SECU_NAME FOR "dbstubs.SecurityProcedures.updateSecurityName";
CREATE ALIAS IF NOT EXISTS SP_U_SECURITY FOR "dbstubs.SecurityProcedures.updateSecurity";
CREATE ALIAS IF NOT EXISTS SP_D_SECURITY FOR "dbstubs.SecurityProcedures.deleteSecurity";
