-- Database stand-in: the check-out procedures of the pools and resources (the check-out cycle of
-- PoolManager and ResourceManager), as stand-ins in dbstubs.CheckoutProcedures. Run from
-- db/schema.sql after db/document.sql, whose dbstubs.DocumentProcedures serves the projects' and
-- documents' check-out procedures (SP_CHECK_OUT, SP_CHECK_IN, SP_UNDO_CHECKOUT, SP_CHECK_OUT_DOC,
-- SP_CHECK_IN_DOC, SP_UNDO_DOC, SP_CHECK_OUT_WKF).
CREATE ALIAS IF NOT EXISTS SP_CKOUT_POOL FOR "dbstubs.CheckoutProcedures.checkOut";
CREATE ALIAS IF NOT EXISTS SP_CKIN_POOL FOR "dbstubs.CheckoutProcedures.checkIn";
CREATE ALIAS IF NOT EXISTS SP_UCKOUT_POOL FOR "dbstubs.CheckoutProcedures.checkIn";
CREATE ALIAS IF NOT EXISTS SP_UCKOUT_RESOURCE FOR "dbstubs.CheckoutProcedures.checkIn";
