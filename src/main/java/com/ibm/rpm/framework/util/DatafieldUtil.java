package com.ibm.rpm.framework.util;

import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathToStack;

import java.util.List;
import java.util.Stack;

/**
 * Helpers for reading datafield values through the generic manager load path or by direct SQL.
 */
public class DatafieldUtil {

    /**
     * This method returns the existing datafield values with the given constraints.
     * 
     * @param type
     *            - the datafield group name
     * @param name
     *            - the datafield name
     * @param scope
     * @param messageContext
     * @return - the {@link List} of datafield values fulfilling the user conditions given at input
     * @throws RPMException
     *             - thrown if some error occurred (e.g. datafield group name was not found)
     */
    public static List getDatafieldValue(String type, String name, RPMObjectScope scope,
            MessageContext messageContext) throws RPMException {
        List result = null;
        try {
            // add the '/' in order to transform to xpath query
            String xpath = "/" + type + "[name='" + name + "']";
            Stack stack = XPathToStack.parse(xpath);
            // the root call: get the root object
            Table peek = (Table) stack.peek();
            // get the RootObjectManager
            RPMObjectManager objectManager = RPMManagerFactory.getInstance().getRPMObjectManager(peek.getObjectName());
            // execute the load on the root object manager
            result = objectManager.load(stack, scope, messageContext);
        }

        catch (Exception e) {
            // Any failure, including parse or lookup errors, is passed to handleException. If that
            // call returns without throwing, the method returns null.
            ExceptionUtil.handleException(type, e);
        }

        return result;
    }
    
    public static String getDefaultCurrencyID(MessageContext messageContext) throws RPMException {
        String currencyID = null;
        
        DatafieldManager datafieldManager = new DatafieldManager();
        SqlBuffer stmt = new SqlBuffer();
        stmt.appendSelect();
        stmt.append("TMT_DATAFIELDS.ELEMENT_ID");
        stmt.appendFrom(datafieldManager.getTableName());
        stmt.appendWhere();
        stmt.appendEqualQuestionMark("TMT_DATAFIELDS.LEVEL_ID");
        stmt.appendEqualQuestionMark("TMT_DATAFIELDS.TYPE_ID");
        stmt.appendIsNotNull("TMT_DATAFIELDS.DESCRIPTION");
        stmt.appendOrderBy("TMT_DATAFIELDS.RANK");
        
        List result = null;
        
        try {
            // The two bound parameters fill LEVEL_ID and TYPE_ID in order. Rows come back ordered
            // by RANK, so the first row is the lowest-ranked datafield with a non-null
            // description.
            result = ManagerUtil.select(null, null, null, stmt, new Object[] {new Integer(2),
                    new Integer(37)}, messageContext);
        } catch (RPMException e) {
            ExceptionUtil.handleException(DatafieldUtil.class, e);
            result = null;
        }
        // The result is a list of rows, each row a list of column values. Only the first column of
        // the first row is read, and null is returned when there is no row.
        if (result != null && !result.isEmpty() && result.get(0) != null && !((List) result.get(0)).isEmpty()
                && ((List) result.get(0)).get(0) != null) {
            Number number = (Number) ((List) result.get(0)).get(0);
            if (number != null) {
                currencyID = number.toString();
            }
        }
        
        return currencyID;
    }
}
