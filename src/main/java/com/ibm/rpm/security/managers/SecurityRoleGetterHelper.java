/*
 * Builds the clearance-level bitmaps for a security role. It starts from the levels held for the
 * role's ID and overlays the role's current Boolean permission values. Reflection finds public
 * getters named getCan... or getAll..., and each property found in the group map names one bit
 * position. That bit is set when the value is true and cleared when it is false or null.
 * Properties missing from the group map, and positions whose value is absent, keep the loaded
 * bits. Typed overloads choose the group map and are the only way into the private worker.
 */
package com.ibm.rpm.security.managers;

import com.ibm.rpm.framework.MessageContext;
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
import java.sql.SQLException;
import java.util.HashMap;

/**
 * SecurityMask supplies the MASK_ARRAY masks that turn a bit position into an int mask.
 */
public class SecurityRoleGetterHelper implements SecurityMask {

    /**
     * @param messageContext
     * @param securityRole key object
     * @param group_map table for clearance groups
     * @return the clearance level bitmaps
     * @throws java.sql.SQLException
     */
    private static int[] getClearanceLevel(MessageContext messageContext, SecurityRole securityRole, HashMap group_map) throws SQLException {
        // The loaded array is changed in place and returned, so any bit that no getter touches
        // keeps its stored value.
        int[] clearanceLevels = SecurityRoleManager.getClearanceLevelFromID(messageContext, securityRole.getID());
        // bType is only a sample object for the isInstance checks that find Boolean and Boolean[]
        // getters.
        Boolean bType = new Boolean(true);
        Object[] emptyParam = new Object[0];

        Method[] methods = securityRole.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            String methodName = methods[i].getName();
            // Stripping "get" turns getCanEdit into CanEdit, the same key form the group maps use
            // for the delta helper.
            if (methodName.startsWith("getCan") || methodName.startsWith("getAll")) {
                String fieldName = methodName.substring(3);
                Class returnType = methods[i].getReturnType();
                if (returnType == null) {
                    return clearanceLevels;
                }
                // This is the array case: a getter returning an array whose component type accepts
                // a Boolean.
                if (returnType.isArray() && returnType.getComponentType().isInstance(bType)) {
                    Boolean[] b = (Boolean[]) SecurityRoleHelper.invokeMethod(securityRole, methods[i], null);
                    // A null array changes none of this property's bits.
                    if (b != null) {
                        // The loop follows the array's length. Elements without a matching key are
                        // ignored, and keys past the array's end leave their bits as loaded.
                        for (int y = 0; y < b.length; y++) {

                            if (group_map.containsKey(fieldName + "[" + y + "]")) {
                                int hashValue = ((Integer) group_map.get(fieldName + "[" + y + "]")).intValue();
                                // Example: hashValue 70 gives word 70 / 32 = 2 and mask
                                // MASK_ARRAY[70 % 32] = MASK_ARRAY[6].
                                int clearanceLevelId = (hashValue / 32);
                                int mask = MASK_ARRAY[hashValue % 32];
                                if (b[y] != null) {
                                    if (b[y].booleanValue()) {
                                        // OR sets every bit of the mask, so the delta helper's
                                        // all-bits test later reads true.
                                        clearanceLevels[clearanceLevelId] |= mask;
                                    } else {
                                        clearanceLevels[clearanceLevelId] &= ~mask;
                                    }
                                } else {
                                    // A null element counts as false and clears the mask bits.
                                    clearanceLevels[clearanceLevelId] &= ~mask;
                                }
                            }
                        }
                    }
                } else if (returnType.isInstance(bType)) {
                    // A scalar getter with no group_map key does not affect the bitmaps.
                    if (group_map.containsKey(fieldName)) {
                        int hashValue = ((Integer) group_map.get(fieldName)).intValue();
                        int clearanceLevelId = (hashValue / 32);
                        int mask = MASK_ARRAY[hashValue % 32];
                        Boolean b = (Boolean) SecurityRoleHelper.invokeMethod(securityRole, methods[i], null);
                        if (b != null) {
                            if (b.booleanValue()) {
                                clearanceLevels[clearanceLevelId] |= mask;
                            } else {
                                clearanceLevels[clearanceLevelId] &= ~mask;
                            }
                        } else {
                            // As in the array case, a null scalar clears its bits instead of
                            // keeping the loaded value.
                            clearanceLevels[clearanceLevelId] &= ~mask;
                        }
                    }
                }
            }
        }
        // This is the same array returned by getClearanceLevelFromID, now with the role's values
        // overlaid.
        return clearanceLevels;
    }

    /**
     * Each typed overload passes the group map for its role class. The map fixes which bit
     * position each property writes.
     */
    public static int[] getClearanceLevels(MessageContext messageContext, ActionItemSecurityRole securityRole) throws SQLException {
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.ACTION_ITEM_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, ChangeRequestSecurityRole securityRole) throws SQLException {
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.CHANGE_REQUEST_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, DefectSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.DEFECT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, DeliverableSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.DELIVERABLE_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, DocumentSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.DOCUMENT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, FolderSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.FOLDER_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, IssueSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.ISSUE_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, NotesMinutesSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.NOTES_MINUTES_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, PoolSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.POOL_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, ProjectSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.PROJECT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, RequirementSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.REQUIREMENT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, RiskSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.RISK_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, ServiceRequestSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.SERVICE_REQUEST_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext messageContext, TaskSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.TASK_GROUP_MAP);
    }

    /**
     * As with the other overloads, the declared type of the role argument decides which group map
     * is used.
     */
    public static int[] getClearanceLevels(MessageContext messageContext, TemplateFolderSecurityRole securityRole) throws SQLException{
        return SecurityRoleGetterHelper.getClearanceLevel(messageContext, securityRole, SecurityRoleHelper.TEMPLATE_FOLDER_GROUP_MAP);
    }
}
