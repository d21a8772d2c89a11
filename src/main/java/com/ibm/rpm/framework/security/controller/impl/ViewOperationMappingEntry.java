/*
 * An operation entry fixed to the name "view" whose message drops "on", so the class Project gives
 * "view Project".
 */
package com.ibm.rpm.framework.security.controller.impl;

public class ViewOperationMappingEntry extends OperationMappingEntry {

    public ViewOperationMappingEntry(Class container) {

        super("view", container);
    }

    protected String getErrorMessage() {
        if (this.errorMessage == null) {
            this.errorMessage = this.name + " {0}";
        }

        return this.errorMessage;
    }
}
