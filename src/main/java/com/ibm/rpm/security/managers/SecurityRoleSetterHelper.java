package com.ibm.rpm.security.managers;

import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.NotesMinutesSecurityRole;
import com.ibm.rpm.security.containers.PoolSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.security.containers.TemplateFolderSecurityRole;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class used by get methods of managers to set Security Role clearance level.
 */
public class SecurityRoleSetterHelper implements SecurityMask {
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @param group_map (kind of) security role group map with field names and corresponding store index.
     * @throws SQLException on error.
     */
    private static void setClearanceLevel(ResultSet rs, SecurityRole securityRole, HashMap group_map) throws SQLException {
        //get clearance level
        int[] clearanceLevel = SecurityRoleHelper.getClearanceLevelFromResultSet(rs);

        Boolean bType = new Boolean(true);

        //go through all methods of a securityRole object
        Method[] methods = securityRole.getClass().getMethods();
        // getMethods returns public methods, inherited ones included, in no fixed order, so each
        // setter is handled on its own and no step may depend on the order of another.
        for (int i = 0; i < methods.length; i++) {

            // Only setters named setCan... or setAll... are treated as clearance setters; the
            // generated _is_initialized and _is_modified setters share those prefixes and are
            // skipped here.
            String methodName = methods[i].getName();
            //try to select methods for setting clerance level
            if ((!methodName.startsWith("setCan") && !methodName.startsWith("setAll")) ||
                    (methodName.endsWith("_is_initialized")) ||
                    (methodName.endsWith("_is_modified"))) {
                // Skipped methods leave the matching property on the role object untouched.
                continue;
            }

            //found a method for setting clearance level
            String fieldName = methodName.substring(3);
            // The field name is the setter name without "set", for example setCanView gives
            // "CanView", and it must match the group map key exactly, case included.
            Class[] params = methods[i].getParameterTypes();
            // A matching setter with no parameters stops the whole method, so setters not yet
            // reached on this object stay unset.
            if (params == null || params.length == 0) {
                //this is clearly a mistake; there have to be parameters; ignore whole object
                return;
            }

            // An array setter takes one Boolean per indexed map key, such as "CanAll[0]",
            // "CanAll[1]", and so on.
            if (params[0].isArray()) {
                //array of booleans => "canAll..."
                if (params[0].getComponentType().isInstance(bType)) {
                    // The list grows with each consecutive index found in the map; a gap in the
                    // indices ends the array early.
                    ArrayList booleanArray = new ArrayList();
                    int arrayIndex = 0;
                    // Indices start at 0, so when "Field[0]" is missing the array setter is never
                    // called.
                    while (group_map.containsKey(fieldName + "[" + arrayIndex + "]")) {
                        //correct index within it's manifestation at clearanceLevel array
                        int hashValue = ((Integer)group_map.get(fieldName + "[" + arrayIndex + "]")).intValue();
                        // Each int of the clearance array holds 32 flags. For example, map value
                        // 70 points to element 70 / 32 = 2 and bit slot 70 % 32 = 6.
                        int arrayElementIndex = (hashValue / 32);
                        // MASK_ARRAY must have 32 entries, and clearanceLevel must be long enough
                        // for hashValue / 32, or an ArrayIndexOutOfBoundsException follows.
                        int shiftedMask = MASK_ARRAY[(hashValue % 32)];
                        // borrow Boolean object to carry calculated boolean value
                        Boolean b = new Boolean((clearanceLevel[arrayElementIndex] & shiftedMask) == shiftedMask);
                        booleanArray.add(b);
                        arrayIndex++;
                    }
                    //set array of booleans to destination object
                    if (booleanArray.size() > 0) {
                        // Because toArray is given a Boolean[] template, the result matches the
                        // setter's Boolean[] parameter type, so reflection can pass it through.
                        SecurityRoleHelper.invokeMethod(securityRole, methods[i], booleanArray.toArray(new Boolean[0]));
                    }
                }
            } else if (params[0].isInstance(bType) && group_map.containsKey(fieldName)) {
                //only one parameter => "canA..."

                // get field's index from map
                int hashValue = ((Integer)group_map.get(fieldName)).intValue();
                // A single Boolean setter is called only when its exact field name is a map key;
                // otherwise its value is left as it was.
                int arrayElementIndex = (hashValue / 32);
                // The flag is true only when every bit of the mask is set in the chosen element.
                int shiftedMask = MASK_ARRAY[(hashValue % 32)];
                // set approporiately true or false value
                Boolean b = new Boolean((clearanceLevel[arrayElementIndex] & shiftedMask) == shiftedMask);
                //and finally set value to destination object
                SecurityRoleHelper.invokeMethod(securityRole, methods[i], b);
            }
        }
    }

    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, ActionItemSecurityRole securityRole) throws SQLException {
        // Each public overload only chooses the group map for its role class; the field-to-bit
        // mapping comes entirely from that map.
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.ACTION_ITEM_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, ChangeRequestSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.CHANGE_REQUEST_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, DefectSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.DEFECT_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, DeliverableSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.DELIVERABLE_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, DocumentSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.DOCUMENT_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, FolderSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.FOLDER_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, IssueSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.ISSUE_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, NotesMinutesSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.NOTES_MINUTES_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, PoolSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.POOL_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, ProjectSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.PROJECT_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, RequirementSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.REQUIREMENT_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, RiskSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.RISK_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, ServiceRequestSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.SERVICE_REQUEST_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, TaskSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.TASK_GROUP_MAP);
    }
    /**
     * Set security role object clearance level.
     * @param rs result set to be evaluated as security role.
     * @param securityRole security role object to be filled.
     * @throws SQLException on error.
     */
    public static void setClearanceLevel(ResultSet rs, TemplateFolderSecurityRole securityRole) throws SQLException {
        setClearanceLevel(rs, securityRole, SecurityRoleHelper.TEMPLATE_FOLDER_GROUP_MAP);
    }
}
