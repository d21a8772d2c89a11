/*
 * Checks whether a resource referenced by another object exists and is current, and whether it
 * holds the resource manager role in a pool, by running count(*) queries through the inherited
 * executeStatement. The public validate methods record failures as RPMException entries in the
 * MessageContext and also return false. validateResourceManager calls validateExistingResource
 * first, so the role query runs only for a resource that has passed the existence check. The
 * existence query is assembled as a string with a dialect-specific date filter; the role query is
 * assembled with nested SqlBuffer sub-selects.
 */
package com.ibm.rpm.resource.util;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;

import com.ibm.rpm.resource.constants.ErrorCodes;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Validation rules for resource fields.
 *
 */
public class ResourceValidator extends GenericValidator {

    // Private Variables
    /** logger */
    private static Log logger = LogFactory.getLog(com.ibm.rpm.resource.util.ResourceValidator.class);
    
    /**
     * Select expression shared by both queries, so each one returns a single count that
     * executeStatement turns into the boolean result.
     */
    private static final String COUNT_STAR = "count(*)";    
    
    /**
     * Checks if a current resource exists using the given column as search column
     * 
     * @param msgCtx MessageContext
     * @param columnName String
     * @param columnValue String
     * @return boolean
     */
    private static boolean isExistingResource(MessageContext msgCtx, String columnName,
                                              String columnValue) {
        try {
            // A null value is treated as not existing and reaches no database;
            // validateExistingResource then reports it as a missing resource.
            if (columnValue == null) {
                return false;
            }

            // get just current resources (effective date <= now <= discontinue date)
            String dateQuery = null;
            // The Oracle branch uses CURRENT_DATE. The other branch uses the CURRENT DATE special
            // register and wraps the columns in DATE() so that only the date part is compared. In
            // both branches COALESCE turns a null effective or discontinue date into today, so a
            // resource with neither date set counts as current.
            if (Manager.isOracle(msgCtx)) { // oracle
                dateQuery =
                    "AND COALESCE( RESOURCES.EFFECTIVE_DATE, CURRENT_DATE) <= CURRENT_DATE" +
                        " AND COALESCE( RESOURCES.DISCONTINUE_DATE, CURRENT_DATE) >= CURRENT_DATE ";
            }
            else {
                dateQuery =
                    " AND DATE( COALESCE( RESOURCES.EFFECTIVE_DATE, CURRENT DATE)) <= CURRENT DATE" +
                        " AND DATE( COALESCE( RESOURCES.DISCONTINUE_DATE, CURRENT DATE)) >= CURRENT DATE";
            }

            // Beyond the search column and the date window, a resource only counts if it has a
            // calendar, ACTIVE is '1' and REC_STATUS is neither 'D' nor 'L'. The column name is
            // written into the SQL text, while the searched value is bound as the single
            // parameter.
            String selectStmt =
                new StringBuffer().append( "SELECT " + COUNT_STAR + " from RESOURCES WHERE ")
                    .append( columnName).append( "= ?").append( dateQuery).append(
                                                                                  " AND ").append(
                                                                                                  "RESOURCES.CALENDAR_ID").append(
                                                                                                                                " is not " +
                                                                                                                                    "null AND ")
                    .append( "RESOURCES.ACTIVE").append( "='1' AND  ")
                    .append( "RESOURCES.REC_STATUS")
                    .append( " != 'D' AND ").append( "RESOURCES.REC_STATUS").append(
                                                                                  " != 'L'")
                    .toString();

            // One element, matching the single "?" placeholder in the statement.
            Object[] params = { columnValue };
            return executeStatement( msgCtx, selectStmt, params);
        }
        catch (SQLException e) {
            // A database error is logged and returned as false, so the caller reports the resource
            // as not existing rather than failing.
            logger.error( e);
            return false;
        }
    }

    /**
     * Validates if the resource exists using resourceID or fullName as search column
     * 
     * @param object RPMObject
     * @param fieldName String
     * @param fieldValue String
     * @param resourceFieldName String
     * @param msgCtx MessageContext
     * @return true if resource exists
     */
    public static boolean validateExistingResource(RPMObject object,
                                                   String fieldName,
                                                   String fieldValue,
                                                   String resourceFieldName,
                                                   MessageContext msgCtx) {
        // Only a resourceFieldName equal to "fullName" in any letter case switches the search to
        // FULL_NAME; every other value searches RESOURCE_ID. The name must be non-null because
        // equalsIgnoreCase is called on it.
        String columnName = "RESOURCE_ID";

        if (resourceFieldName.equalsIgnoreCase( "fullName")) {
            columnName = "FULL_NAME";
        }

        if (!isExistingResource( msgCtx, columnName, fieldValue)) {
            // Message parameters: the owner's short class name joined to the field name (for
            // example "Task manager"), the fixed type "Resource", a shortened form of the searched
            // value, and the name of the searched field.
            String[] errorParams = {
                                    new StringBuffer().append(
                                                              StringUtil.getShortClassName( object.getClass()))
                                        .append( " ").append( fieldName).toString(),
                                    "Resource",
                                    ResourceValidator.getShortString( fieldValue),
                                    resourceFieldName };
            RPMException e =
                new RPMException( com.ibm.rpm.framework.constants.ErrorCodes.NOT_EXISTING_ID, errorParams, object.getClass()
                    .getName(), fieldName, object.getID());
            // The error is accumulated in the message context rather than thrown, so validation of
            // other fields can continue.
            ResourceValidator.addException( e, msgCtx);
            return false;
        }
        return true;
    }

    /**
     * Checks if the resource specified by resourceID holds the resource manager role
     * in a pool
     * 
     * @param msgCtx MessageContext
     * @param resourceID String
     * @return boolean
     */

    private static boolean isResourceManager(MessageContext msgCtx, String resourceID) {
        // A null ID returns false without building or running the query.
        if ((resourceID == null)) {
            return false;
        }
        // Security condition: records that are not deleted, not the SCDUMMYGROUP element, with no
        // parent or a parent other than SCDUMMYGROUP, with LEVEL_ID of at least 1, and with
        // element SCRESOURCEMANAGER.
        SqlBuffer securitySubSelect = new SqlBuffer();
        securitySubSelect.append( "TMT_GLOBAL_SECURITY.REC_STATUS != 'D' ");
        securitySubSelect.appendAnd();
        securitySubSelect.append( "TMT_GLOBAL_SECURITY.ELEMENT_ID != 'SCDUMMYGROUP' ");
        securitySubSelect.appendAnd();
        securitySubSelect.appendOpenParenthesis();
        securitySubSelect.appendIsNull( "TMT_GLOBAL_SECURITY.PARENT_ID");
        securitySubSelect.appendOr();
        securitySubSelect.append( "TMT_GLOBAL_SECURITY.PARENT_ID != 'SCDUMMYGROUP' ");
        securitySubSelect.appendCloseParenthesis();
        securitySubSelect.appendAnd();
        securitySubSelect.append( "TMT_GLOBAL_SECURITY.LEVEL_ID >= 1 ");
        securitySubSelect.appendEqual( "TMT_GLOBAL_SECURITY.ELEMENT_ID",
                                       "SCRESOURCEMANAGER");

        // Innermost condition: the non-deleted resource whose RESOURCE_ID equals the given ID,
        // placed into the text directly rather than bound, which is why executeStatement receives
        // no parameters below.
        SqlBuffer subSubSelectCondition = new SqlBuffer();
        subSubSelectCondition.append( "RESOURCES.REC_STATUS != 'D'");
        subSubSelectCondition.appendEqual( "RESOURCES.RESOURCE_ID",
                                           resourceID);

        // Links assignments to that resource by matching RESOURCE_ASSIGNMENTS.RESOURCE_ID against
        // the inner RESOURCES select.
        SqlBuffer resourceSubSelectCondition = new SqlBuffer();
        resourceSubSelectCondition.appendSubSelect( "RESOURCE_ASSIGNMENTS.RESOURCE_ID",
                                                    "RESOURCES.RESOURCE_ID",
                                                    "RESOURCES",
                                                    subSubSelectCondition.toString());

        // Counts non-deleted pools of TYPE_ID 11 whose element is assigned to the resource and
        // whose assignment security ID is one of the resource manager security elements.
        SqlBuffer selectCondition = new SqlBuffer();
        selectCondition.append( "TMT_POOLS.REC_STATUS != 'D'");
        selectCondition.appendEqual( "TMT_POOLS.TYPE_ID",
                                     11);
        selectCondition.appendAnd();
        selectCondition.appendOpenParenthesis();
        selectCondition.appendSubSelect( "TMT_POOLS.ELEMENT_ID",
                                         "RESOURCE_ASSIGNMENTS.ELEMENT_ID",
                                         "RESOURCE_ASSIGNMENTS",
                                         resourceSubSelectCondition.toString());
        selectCondition.appendSubSelect( "RESOURCE_ASSIGNMENTS.SECURITY_ID",
                                         "TMT_GLOBAL_SECURITY.ELEMENT_ID",
                                         "TMT_GLOBAL_SECURITY",
                                         securitySubSelect.toString());
        selectCondition.appendCloseParenthesis();
        SqlBuffer selectStmt = new SqlBuffer();
        selectStmt.appendSelect( COUNT_STAR);
        selectStmt.appendFrom( "TMT_POOLS");
        selectStmt.appendWhere( selectCondition);
        // The three closing parentheses appended after the WHERE clause must balance whatever the
        // nested sub-select strings above leave open, so changing that nesting means changing this
        // count.
        selectStmt.appendCloseParenthesis();
        selectStmt.appendCloseParenthesis();
        selectStmt.appendCloseParenthesis();

        return executeStatement( msgCtx, selectStmt.toString(), null);
    }

    /**
     * Validates if the existing resource specified by fieldValue holds the resource manager
     * role, otherwise pushes an exception to the exceptionHolder
     * 
     * @param object RPMObject
     * @param fieldName String
     * @param fieldValue String
     * @param resourceFieldName String
     * @param msgCtx MessageContext
     * @return boolean
     */
    public static boolean validateResourceManager(RPMObject object,
                                                  String fieldName,
                                                  String fieldValue,
                                                  String resourceFieldName,
                                                  MessageContext msgCtx) {
        // The role check runs only when the resource exists. A missing resource has already
        // produced its own error in msgCtx and then falls through to return true, so false here
        // means only that the resource exists but lacks the role.
        if (validateExistingResource( object, fieldName, fieldValue, resourceFieldName, msgCtx)) {
            if (!isResourceManager( msgCtx, fieldValue)) {
                // Unlike the existence error, this message carries only the owner-and-field label
                // and the shortened resource value.
                String[] errorParams = {
                                        new StringBuffer().append(
                                                                  StringUtil.getShortClassName( object.getClass()))
                                            .append( " ").append( fieldName).toString(),
                                        ResourceValidator.getShortString( fieldValue) };
                RPMException e =
                    new RPMException( ErrorCodes.NOT_RESOURCE_MANAGER, errorParams, object.getClass()
                        .getName(), fieldName, object.getID());
                ResourceValidator.addException( e, msgCtx);
                return false;
            }
        }

        return true;
    }
 
}
