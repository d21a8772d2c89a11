/*
 * Stand-in for the RPM database's stored procedures of the contract module, which are not part of
 * this code base: contract folders and contracts (ContractManager) and their charge schedules
 * (ContractChargeScheduleManager). Registered in H2 by db/contract.sql (CREATE ALIAS) under the
 * procedures' names; each works on that script's tables. Written from the callers: the arguments
 * they pass, in order, and what they read back (ERROR: 0 or an error code; column 2: the element
 * ID where the caller uses it).
 */
package dbstubs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ContractProcedures extends AdministrationProcedures
{
    private static final String CONTRACTS = "TMT_CONTRACTS";

    /**
     * SP_I_CONTRACT(name, parentId, typeId, userId): nothing charged yet, no currency (0, as
     * ContractManager reads it); a contract (TYPE_ID 158) has ContractManager's default contract
     * type 6701 until SP_U_CONTRACT_TYPE sets another, a folder none (0)
     */
    public static ResultSet insertContract(Connection c, String name, String parentId, Integer typeId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        String id = insertElement(c, CONTRACTS, newId(), name, parentId, typeId, userId);
        update(c, "UPDATE TMT_CONTRACTS SET CHARGED_AMOUNT = 0, CONTRACT_TYPE = CASE WHEN TYPE_ID = 158 THEN 6701 ELSE 0 END, CURRENCY_ID = 0,"
                + " CLIENT_ID = (SELECT P.CLIENT_ID FROM TMT_CONTRACTS P WHERE P.ELEMENT_ID = ?) WHERE ELEMENT_ID = ?", new Object[] {parentId, id});
        return result(OK, id);
    }

    /** SP_U_CONTRACT_TYPE(id, contractType, userId) */
    public static ResultSet updateContractType(Connection c, String id, Integer type, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, CONTRACTS, id, "CONTRACT_TYPE = ?", new Object[] {type}, userId);
    }

    /** SP_U_CONTRACT_CURRENCY(id, currencyId, userId) */
    public static ResultSet updateContractCurrency(Connection c, String id, Integer currency, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, CONTRACTS, id, "CURRENCY_ID = ?", new Object[] {currency}, userId);
    }

    /** SP_U_CONTRACT(id, name, externalReference, description, userId) */
    public static ResultSet updateContract(Connection c, String id, String name, String reference, String description, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        return updateElement(c, CONTRACTS, id, "ELEMENT_NAME = ?, EXTERNAL_REFERENCE = ?, DESCRIPTION = ?", new Object[] {name, reference, description}, userId);
    }

    /** SP_U_CONTRACT_NAME(id, name, userId) */
    public static ResultSet updateContractName(Connection c, String id, String name, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, CONTRACTS, id, "ELEMENT_NAME = ?", new Object[] {name}, userId);
    }

    /** SP_U_CONTRACT_MAX(id, maximumAmount, userId) */
    public static ResultSet updateContractMax(Connection c, String id, Double max, String userId) throws SQLException
    {
        return isColumnListCall(c) ? columns() : updateElement(c, CONTRACTS, id, "MAX_AMOUNT = ?", new Object[] {max}, userId);
    }

    /** SP_D_CONTRACT(id, parentId, 'X', userId): the element, what lies below it and their charges */
    public static ResultSet deleteContract(Connection c, String id, String parentId, String action, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        // ContractManager's loads do not filter on REC_STATUS: the rows go
        ResultSet rs = removeElement(c, CONTRACTS, id);
        update(c, "DELETE FROM CONTRACT_BREAKDOWN WHERE CONTRACT_ID NOT IN (SELECT ELEMENT_ID FROM TMT_CONTRACTS)", new Object[0]);
        return rs;
    }

    /** SP_I_CONTRACT_CCB(contractId, userId): a charge of the contract, dated today, of no amount */
    public static ResultSet insertCharge(Connection c, String contractId, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        if (row(c, "SELECT ELEMENT_ID FROM TMT_CONTRACTS WHERE ELEMENT_ID = ?", new Object[] {contractId}) == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        String id = newId();
        update(c, "INSERT INTO CONTRACT_BREAKDOWN (ELEMENT_ID, CONTRACT_ID, CHARGE_DATE, CHARGE_AMOUNT, REC_USER, REC_STATUS, REC_DATETIME)"
                + " VALUES (?, ?, CURRENT_DATE, 0, ?, 'A', CURRENT_TIMESTAMP)", new Object[] {id, contractId, userId});
        return result(OK, id);
    }

    /** SP_U_CONTRACT_CCB(id, chargeDate, amount, userId); the contract's charged amount and last charge follow */
    public static ResultSet updateCharge(Connection c, String id, String day, Double amount, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        ResultSet rs = updateElement(c, "CONTRACT_BREAKDOWN", id, "CHARGE_DATE = COALESCE(?, CHARGE_DATE), CHARGE_AMOUNT = ?", new Object[] {date(day), amount}, userId);
        charged(c, id);
        return rs;
    }

    /** SP_D_CONTRACT_CCB(id, userId) */
    public static ResultSet deleteCharge(Connection c, String id, String userId) throws SQLException
    {
        if (isColumnListCall(c))
        {
            return columns();
        }
        Object[] charge = row(c, "SELECT CONTRACT_ID FROM CONTRACT_BREAKDOWN WHERE ELEMENT_ID = ?", new Object[] {id});
        if (charge == null)
        {
            return result(NO_SUCH_ELEMENT, null);
        }
        update(c, "DELETE FROM CONTRACT_BREAKDOWN WHERE ELEMENT_ID = ?", new Object[] {id});
        totals(c, (String) charge[0]);
        return result(OK, id);
    }

    private static void charged(Connection c, String chargeId) throws SQLException
    {
        Object[] charge = row(c, "SELECT CONTRACT_ID FROM CONTRACT_BREAKDOWN WHERE ELEMENT_ID = ?", new Object[] {chargeId});
        if (charge != null)
        {
            totals(c, (String) charge[0]);
        }
    }

    private static void totals(Connection c, String contractId) throws SQLException
    {
        update(c, "UPDATE TMT_CONTRACTS SET CHARGED_AMOUNT = (SELECT COALESCE(SUM(CHARGE_AMOUNT), 0) FROM CONTRACT_BREAKDOWN WHERE CONTRACT_ID = ?),"
                + " LAST_CHARGED_DATE = (SELECT MAX(CHARGE_DATE) FROM CONTRACT_BREAKDOWN WHERE CONTRACT_ID = ?) WHERE ELEMENT_ID = ?",
                new Object[] {contractId, contractId, contractId});
    }
}
