package com.ibm.rpm.timesheet.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Default Step scope
 */
public class DefaultStepScope extends RPMObjectScope {

    /**
     * Defaults to false; set it to true to include time codes.
     */
    private boolean timeCodes;

    /**
     * @return Returns the timeCodes.
     */
    public boolean isTimeCodes() {
        return timeCodes;
    }

    /**
     * @param value The timeCodes value to set.
     */
    public void setTimeCodes(boolean value) {
        this.timeCodes = value;
    }

}
