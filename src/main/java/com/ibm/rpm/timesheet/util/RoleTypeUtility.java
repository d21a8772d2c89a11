/*
 * Maps the two project security role types to fixed integer indexes and back: ProjectAssignment is
 * 1 and ProjectManager is 2. Both lookups return null for null input or for a key with no entry.
 */
package com.ibm.rpm.timesheet.util;

import com.ibm.rpm.security.types.ProjectSecurityRoleType;

import java.util.HashMap;

public class RoleTypeUtility
{
    private static HashMap indexByRoleType = new HashMap();

    private static HashMap roleTypeByIndex = new HashMap();

    /**
     * The two maps must stay exact inverses; a new role type needs an entry in each.
     */
    static
    {
        indexByRoleType.put(ProjectSecurityRoleType.ProjectAssignment, new Integer(1));
        indexByRoleType.put(ProjectSecurityRoleType.ProjectManager, new Integer(2));

        roleTypeByIndex.put(new Integer(1), ProjectSecurityRoleType.ProjectAssignment);
        roleTypeByIndex.put(new Integer(2), ProjectSecurityRoleType.ProjectManager);
    }

    public static Integer getIndexByRoleType(ProjectSecurityRoleType type)
    {
        if (type == null)
        {
            return null;
        }
        return (Integer) indexByRoleType.get(type);
    }

    public static ProjectSecurityRoleType getRoleTypeByIndex(Integer roleTypeIndex)
    {
        if (roleTypeIndex == null)
        {
            return null;
        }
        return (ProjectSecurityRoleType) roleTypeByIndex.get(roleTypeIndex);
    }
}
