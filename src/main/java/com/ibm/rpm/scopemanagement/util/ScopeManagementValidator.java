package com.ibm.rpm.scopemanagement.util;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * ScopeManagementValidator validates scope management objects for ensuring the
 * validation of their usage within the scope management module.
 * 
 * 
 * 
 */
public class ScopeManagementValidator extends GenericValidator
{
    /**
     * Verifies if the elements belong to the same project.
     * 
     * @param messageContext
     * @param elem1
     *            an object.
     * @param elem2
     *            an object.
     * @return true if they are in the same project, false otherwise.
     */
    public static boolean isInSameProject(MessageContext messageContext,
            RPMObject elem1, RPMObject elem2)
    {
        // Climbs from elem1 to the first ancestor that has an ID; unsaved elements have none.
        RPMObject root = elem1;

        // If no ancestor has an ID, the loop ends with root null and the elements are
        // treated as not being in the same project.
        while ((null != root) && (null == root.getID()))
        {
            root = root.getParent();
        }

        if (null == root)
        {
            return false;
        }

        // Only elem1 is resolved upward; elem2 is used as is, so its own ID must be set.
        String rootId = root.getID();

        StringBuffer selectStmt = new StringBuffer();
        selectStmt
                .append("SELECT count(*) from TMT_CRI WHERE TMT_CRI.ELEMENT_ID = ? ");
        selectStmt
                .append("AND TMT_CRI.PROJECT_ID IN (SELECT TMT_CRI.PROJECT_ID ");
        selectStmt
                .append("FROM TMT_CRI WHERE TMT_CRI.ELEMENT_ID = ? ) ");
        // Only the outer row is filtered on REC_STATUS; rows in the subquery are not.
        selectStmt.append(" AND TMT_CRI.REC_STATUS != 'D'");

        // Order matches the placeholders: elem2's ID first, then elem1's resolved root ID.
        Object args[] = new Object[]
        { elem2.getID(), rootId };

        return (ScopeManagementValidator.executeStatement(messageContext,
                selectStmt.toString(), args));
    }
}
