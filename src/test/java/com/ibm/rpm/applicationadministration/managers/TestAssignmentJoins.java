package com.ibm.rpm.applicationadministration.managers;

import junit.framework.TestCase;

/**
 * The joins the geographical and organizational assignments give the geography or organization
 * they are assigned to.
 */
public class TestAssignmentJoins extends TestCase
{
    public void testAssignmentsJoinTheirGeographicalAndOrganizational() throws Exception
    {
        assertEquals("TMT_GEOGRAPHIES.TYPE_ID =  13  AND  PARENT_ID  = ?", new GeographicalAssignmentManager()
                .getForeignKeyCondition(new GeographicalManager(), null, null).getCondition());
        assertEquals("TMT_ORGANIZATIONS.TYPE_ID =  13  AND  PARENT_ID  = ?", new OrganizationalAssignmentManager()
                .getForeignKeyCondition(new OrganizationalManager(), null, null).getCondition());
    }
}
