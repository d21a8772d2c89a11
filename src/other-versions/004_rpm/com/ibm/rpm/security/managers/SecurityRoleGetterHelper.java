/*
 * Builds the clearance-level bit arrays for a security role. Each public overload picks the group
 * map for its role type and passes it to getClearanceLevel. That method loads the stored levels
 * for the role's ID from the database, then overwrites single bits from the role's Boolean
 * getters, which it finds by reflection. A group map key is a getter name without its "get"
 * prefix, with "[y]" appended for element y of an array getter. Its Integer value encodes both the
 * array slot (value / 32) and the bit (value % 32, looked up in MASK_ARRAY). Bits with no map
 * entry keep the value read from the database.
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
 * <code> SecurityRoleGetterHelper </code> is the class which 
 * contains the helper method for get clearance levels 
 * of security role.
 * 
 */

public class SecurityRoleGetterHelper 
    implements SecurityMask 
{

    /**  
     * This method returns int[] array expressed the clearance level of 
     * security rule.
     * 
     * @param context       this object contains the current request's 
     *                      content 
     * @param securityRole  security role which clearance levels will be get
     * @param group_map     hashtable which contains map according to using this 
     *                      to set methods of security role and to group 
     *                      methods
     * 
     * @return int[] array expressed the clearance level of security rule.
     * 
     * @throws SQLException if some database error occurred
     */
    private static int[] getClearanceLevel(MessageContext context, SecurityRole securityRole, HashMap group_map)
        throws SQLException
    {
        // from database
        int[] clearanceLevels = SecurityRoleManager.getClearanceLevelFromID(context, securityRole.getID());
        // Serves only as a sample instance for isInstance checks, which tell Boolean and Boolean[]
        // getters apart from all other return types.
        Boolean bType = new Boolean(true);
        Object[] emptyParam = new Object[0];
        // methods of security role
        Method[] methods = securityRole.getClass().getMethods();

        // Every public method of the role's runtime class is scanned, inherited ones included, but
        // only names starting with "getCan" or "getAll" are processed further.
        for (int i=0; i<methods.length; i++)
        {
            String methodName = methods[i].getName();
            if (methodName.startsWith("getCan") || methodName.startsWith("getAll"))
            {
                // Drops the three-letter "get" prefix, so a getter named getCanEdit would be
                // looked up under the key "CanEdit".
                String fieldName = methodName.substring(3);
                Class returnType = methods[i].getReturnType();
                if (returnType == null)
                {
                    return clearanceLevels;
                }
                // Matches Boolean[] getters; a primitive boolean or boolean[] getter is matched by
                // neither branch, because isInstance on a primitive class always returns false.
                if (returnType.isArray() && returnType.getComponentType().isInstance(bType))
                {
                    // methods for array
                    Boolean [] b = (Boolean[]) SecurityRoleHelper.invokeMethod( securityRole, methods[i], null );
                    
                    // Each element is looked up under its own key, such as "AllRead[2]" for index
                    // 2; elements without a key leave their bit as loaded, so the map decides
                    // which array positions count.
                    for (int y=0; y<b.length; y++)
                    {
                        if ( group_map.containsKey(fieldName + "[" + y + "]") )
                        {
                            int hashValue = ((Integer)group_map.get(fieldName + "[" + y + "]")).intValue();
                            // Example: a map value of 37 selects clearanceLevels[1] and
                            // MASK_ARRAY[5]. The array from the database must have at least value
                            // / 32 + 1 slots, or the write fails with an index exception.
                            int clearanceLevelId = hashValue / 32;
                            int mask = SecurityMask.MASK_ARRAY[hashValue % 32];
                            // True sets the bit; false and null both clear it, so a null element
                            // revokes the permission rather than keeping the stored value.
                            if (b[y] != null && ((b[y]).booleanValue()))
                            {
                                clearanceLevels[clearanceLevelId] |= mask;
                            }
                            else
                            {
                                // Clears only the one masked bit; the other bits in the same int
                                // are unchanged.
                                clearanceLevels[clearanceLevelId] &= ~mask;
                            }
                        }
                    }
                }
                else if (returnType.isInstance(bType))
                {
                    // Scalar getters with no map entry are skipped before invocation, so they are
                    // never called; the array branch, by contrast, invokes the getter before
                    // checking any keys.
                    if ( group_map.containsKey(fieldName) )
                    {
                        // methods for one item
                        int hashValue  = ((Integer)group_map.get(fieldName)).intValue();
                        // Same encoding as the array case: the quotient picks the int slot and the
                        // remainder picks the bit within it.
                        int clearanceLevelId = hashValue / 32;
                        int mask = SecurityMask.MASK_ARRAY[hashValue % 32];
                        // The getter is invoked with a null argument array, which reflection
                        // accepts for a method that takes no parameters.
                        Boolean b = (Boolean) SecurityRoleHelper.invokeMethod( securityRole, methods[i], null );
                        
                        // As with array elements, a null result clears the bit instead of leaving
                        // it untouched.
                        if (b != null && b.booleanValue())
                        {
                            clearanceLevels[clearanceLevelId] |= mask;
                        }
                        else
                        {
                            clearanceLevels[clearanceLevelId] &= ~mask;
                        }
                    }
                }
            }
        }
        // Returns the same array obtained from getClearanceLevelFromID, modified in place by the
        // loop above.
        return clearanceLevels;
    }   
    
    /**
     * The overload is chosen by the compile-time type of the argument, so callers must hold the
     * specific role type; a variable typed only as SecurityRole matches none of these methods.
     */
    public static int[] getClearanceLevels(MessageContext context, ActionItemSecurityRole securityRole)
        throws SQLException
    {
        // Each overload differs only in which group map it passes, so the map alone decides which
        // getters of that role type affect which bits.
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.ACTION_ITEM_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, ChangeRequestSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.CHANGE_REQUEST_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, DefectSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.DEFECT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, DeliverableSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.DELIVERABLE_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, DocumentSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.DOCUMENT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, FolderSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.FOLDER_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, IssueSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.ISSUE_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, NotesMinutesSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.NOTES_MINUTES_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, PoolSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.POOL_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, ProjectSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.PROJECT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, RequirementSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.REQUIREMENT_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, RiskSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.RISK_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, ServiceRequestSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.SERVICE_REQUEST_GROUP_MAP);
    }

    public static int[] getClearanceLevels(MessageContext context, TaskSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.TASK_GROUP_MAP);
    }

    /**
     * Template folder roles use their own map; getters that are absent from
     * TEMPLATE_FOLDER_GROUP_MAP leave the database bits as they were.
     */
    public static int[] getClearanceLevels(MessageContext context, TemplateFolderSecurityRole securityRole)
        throws SQLException
    {
        return getClearanceLevel(context, securityRole, SecurityRoleHelper.TEMPLATE_FOLDER_GROUP_MAP);
    }
}
