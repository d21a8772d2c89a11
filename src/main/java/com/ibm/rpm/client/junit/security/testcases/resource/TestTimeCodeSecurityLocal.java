/*
 * Checks that creating, deleting and updating time code categories are refused while the
 * edit-time-codes right is off and accepted after it is turned back on. Each category comes from
 * TimecodeFixture with the same arguments, and each change to the right is saved before the action
 * it governs.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.financial.fixtures.TimecodeFixture;
import com.ibm.rpm.financial.containers.TimeCodeCategory;

public class TestTimeCodeSecurityLocal extends BaseResourceSecurityTestLocal {

    public TestTimeCodeSecurityLocal() {}

    public void testCreateTimeCode () throws Exception 	{
        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditTimeCodes(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        TimeCodeCategory timeCodeCategory = TimecodeFixture.createFixture(null, true, this);
        timeCodeCategory = (TimeCodeCategory) saveAndValidate (timeCodeCategory, null, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditTimeCodes(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        timeCodeCategory = TimecodeFixture.createFixture(null, true, this);
        timeCodeCategory = (TimeCodeCategory) saveAndValidate (timeCodeCategory, null, true);
	}

    /**
     * The category is first saved with the rights as they stand, so the delete attempts below have
     * one to act on.
     */
    public void testDeleteTimeCode () throws Exception 	{
        TimeCodeCategory timeCodeCategory = TimecodeFixture.createFixture(null, true, this);
        timeCodeCategory = (TimeCodeCategory) saveAndValidate (timeCodeCategory, null, true);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditTimeCodes(Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // The same category is deleted twice, so the refused attempt must leave it in place for
        // the granted one.
        deleteAndValidate(timeCodeCategory, false);

        getCurrentUser ().getResourceSecurityRights ().setCanEditTimeCodes(Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        deleteAndValidate(timeCodeCategory, true);
	}

    public void testUpdateTimeCode () throws Exception 	{
        TimeCodeCategory timeCodeCategory = TimecodeFixture.createFixture(null, true, this);
        timeCodeCategory = (TimeCodeCategory) saveAndValidate (timeCodeCategory, null, true);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditTimeCodes(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        // The suffix is appended once for each attempt: a description "Hours" becomes
        // "Hours_MODIFIED" for the refused save and "Hours_MODIFIED_MODIFIED" for the granted one.
        timeCodeCategory.setDescription(timeCodeCategory.getDescription () + "_MODIFIED");
        saveAndValidate (timeCodeCategory, null, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditTimeCodes(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        timeCodeCategory.setDescription(timeCodeCategory.getDescription () + "_MODIFIED");
        saveAndValidate (timeCodeCategory, null, true);
	}

}
