package com.ibm.rpm.client.junit.resource.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;

public class Test59416 extends ClientTestController {

    /**
     * TimesheetApprovalStatus test with inherited GenericTimesheetElement reference.
     */
    public void testLoadTimesheetApprovalStatusWithPersonalProject() throws Exception {
        //XPATH query to load TimesheetApprovalStatus with GenericTimesheetElement reference
        String xpath = "/TimesheetApprovalStatus[GenericTimesheetElement[@id='AC3D075DA8FC4FC2A26A6748BD402854']]";
        this.loadFromXpath(xpath, null);
    }

    /**
     * TimesheetApprovalStatus test with concrete WorkElement reference.
     */
    public void testLoadTimesheetApprovalStatusWithWorkElement() throws Exception {
        //XPATH query to load TimesheetApprovalStatus with WorkElement reference
        String xpath = "/TimesheetApprovalStatus[WorkElement[@id='AC3D075DA8FC4FC2A26A6748BD402854']]";
        this.loadFromXpath(xpath, null);
    }

}
