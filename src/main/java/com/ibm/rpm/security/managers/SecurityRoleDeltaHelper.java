/*
 * Fills a security role's Boolean permission properties from clearance-level bitmaps read from a
 * JDBC result set, and passes the same bitmap values to the role's delta methods. The generic
 * method finds, by reflection, the public methods named deltaCan... or deltaAll.... It pairs each
 * one with the get and set methods of the same property, and looks that property up in a group map
 * that gives its bit position. Each bit position is split into an index into the int array and a
 * mask from MASK_ARRAY. The typed overloads only choose which group map to pass.
 */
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementing SecurityMask is what makes MASK_ARRAY available here without qualification.
 */
public class SecurityRoleDeltaHelper implements SecurityMask {

    /**
     * Used here only to record failures to find a matching get or set method.
     */
    private static Log logger = LogFactory.getLog(
            com.ibm.rpm.security.managers.SecurityRoleDeltaHelper.class);

    /**
     * @param rs
     * @param securityRole
     * @param group_map table for clearance groups
     * @throws java.sql.SQLException
     */
    public static void deltaClearanceLevel(ResultSet rs, SecurityRole securityRole, HashMap group_map) throws SQLException {

        //Get ClearanceLevel table for SecurityRole
        int[] clearanceLevel = SecurityRoleHelper.getClearanceLevelFromResultSet(rs);

        //Prepare parameters for accessors
        Boolean bType = new Boolean(true);
        // An empty parameter list selects the no-argument getter for a property.
        Class[] emptyParamsType = new Class[0];

        // getMethods returns public methods, including inherited ones, in no guaranteed order, so
        // each property must be handled independently of the others.
        Method[] methods = securityRole.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            String methodName = methods[i].getName();
            // Methods whose names end in _is_initialized or _is_modified share the prefix but are
            // not property delta methods, so they are excluded.
            if ((methodName.startsWith("deltaCan") || methodName.startsWith("deltaAll"))
                    && !methodName.endsWith("_is_initialized")
                    && !methodName.endsWith("_is_modified")
                    ) {
                // For example, deltaCanEdit gives CanEdit, which is used to find getCanEdit and
                // setCanEdit and as the group_map key, either alone or with an [index] suffix.
                String fieldName = methodName.substring(5); // strip the "delta" prefix
                Method deltaMethod = methods[i];
                Method getMethod = null;
                Method setMethod = null;
                try {
                    // The setter is matched on the delta method's parameter types, so a Boolean[]
                    // delta pairs only with a Boolean[] setter.
                    getMethod = securityRole.getClass().getMethod("get" + fieldName, emptyParamsType);
                    // The setter takes the delta method's parameter type, Boolean or Boolean[].
                    setMethod = securityRole.getClass().getMethod("set" + fieldName, deltaMethod.getParameterTypes());
                } catch (SecurityException e) {
                    logger.error(e);
                } catch (NoSuchMethodException e) {
                    logger.error(e);
                }
                getMethod.getParameterTypes();
                Class[] params = deltaMethod.getParameterTypes();
                // A delta method with no parameters ends the whole call, so methods later in the
                // array are not processed.
                if (params == null || params.length == 0) {
                    return ;
                }
                // This is the array case: the parameter is an array whose component type accepts a
                // Boolean.
                if (params[0].isArray() && params[0].getComponentType().isInstance(bType)) {
                    ArrayList booleanArray = new ArrayList();
                    // Keys must run without gaps from fieldName[0]. The first missing index ends
                    // the loop, so the built array holds one value per contiguous key.
                    for (int y = 0;; y++) {
                        if (!group_map.containsKey(fieldName + "[" + y + "]")) {
                            break;
                        }
                        int hashValue = ((Integer) group_map.get(fieldName + "[" + y + "]")).intValue();
                        // Example: hashValue 37 gives word 37 / 32 = 1 and mask MASK_ARRAY[37 %
                        // 32] = MASK_ARRAY[5]. The value is true only when every bit of that mask
                        // is set in clearanceLevel[1].
                        int clearanceLevelId = (hashValue / 32);
                        int mask = MASK_ARRAY[hashValue % 32];
                        Boolean b = new Boolean((clearanceLevel[clearanceLevelId] & mask) == mask);
                        booleanArray.add(b);
                    }

                    Boolean [] field = (Boolean[]) SecurityRoleHelper.invokeMethod(securityRole, getMethod, null);
                    // With no current value, the whole array computed from the bitmap becomes the
                    // property value.
                    if (field == null) {
                        SecurityRoleHelper.invokeMethod(securityRole, setMethod,  booleanArray.toArray(new Boolean[0]));
                    } else {
                        // The key indices are walked again, so element y of the current array
                        // pairs with key fieldName[y].
                        for (int y = 0;; y++) {
                            if (!group_map.containsKey(fieldName + "[" + y + "]")) {
                                break;
                            }
                            int hashValue = ((Integer) group_map.get(fieldName + "[" + y + "]")).intValue();
                            int clearanceLevelId = (hashValue / 32);
                            int mask = MASK_ARRAY[hashValue % 32];
                            if (field[y] == null) {
                                field[y] = new Boolean((clearanceLevel[clearanceLevelId] & mask) == mask);
                            }
                        }
                        // field, with only its null elements filled in above, is stored back so its
                        // existing non-null values are kept.
                        SecurityRoleHelper.invokeMethod(securityRole, setMethod,  field);
                    }

                    // The delta method gets the values computed from the bitmap, not the merged
                    // property value. When no keys exist, it is not called.
                    if (booleanArray.size() > 0) {
                        SecurityRoleHelper.invokeMethod(securityRole, deltaMethod,  booleanArray.toArray(new Boolean[0]));
                    }
                } else if (params[0].isInstance(bType)) {
                    // A scalar property with no group_map entry is left untouched and its delta
                    // method is not called.
                    if (group_map.containsKey(fieldName)) {
                        int hashValue = ((Integer) group_map.get(fieldName)).intValue();
                        int clearanceLevelId = (hashValue / 32);
                        int mask = MASK_ARRAY[hashValue % 32];
                        Boolean b = new Boolean((clearanceLevel[clearanceLevelId] & mask) == mask);
                        // The setter runs only when the property is still null, so an existing
                        // value wins over the bitmap.
                        if (null == SecurityRoleHelper.invokeMethod(securityRole, getMethod, null)) {
                            SecurityRoleHelper.invokeMethod(securityRole, setMethod, b);	
                        }
                        // The delta method always receives the bitmap value, even when the
                        // property kept its earlier value.
                        SecurityRoleHelper.invokeMethod(securityRole, deltaMethod, b);
                    }
                }
            }
        }
    }

    /**
     * Each typed overload forwards to the generic method with the group map for its role class.
     * The map decides which bit each property reads, so passing the wrong map would read other
     * properties' bits.
     */
    public static void deltaClearanceLevel(ResultSet rs, ActionItemSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.ACTION_ITEM_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, ChangeRequestSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.CHANGE_REQUEST_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, DefectSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.DEFECT_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, DeliverableSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.DELIVERABLE_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, DocumentSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.DOCUMENT_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, FolderSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.FOLDER_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, IssueSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.ISSUE_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, NotesMinutesSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.NOTES_MINUTES_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, PoolSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.POOL_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, ProjectSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.PROJECT_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, RequirementSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.REQUIREMENT_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, RiskSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.RISK_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, ServiceRequestSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.SERVICE_REQUEST_GROUP_MAP);
    }

    public static void deltaClearanceLevel(ResultSet rs, TaskSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.TASK_GROUP_MAP);
    }

    /**
     * As with the other overloads, the overload is chosen at compile time from the declared type
     * of the role argument.
     */
    public static void deltaClearanceLevel(ResultSet rs, TemplateFolderSecurityRole securityRole) throws SQLException {
        SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole, SecurityRoleHelper.TEMPLATE_FOLDER_GROUP_MAP);
    }
}
