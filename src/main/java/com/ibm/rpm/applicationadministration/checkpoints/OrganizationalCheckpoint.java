/*
 * Validates organizational objects before save. After confirming the object is Organizational, it
 * checks the parent against a list chosen by kind. Office has its own list, Department and Group
 * share one, and Organization has its own. Any other Organizational kind is reported as one that
 * cannot be created. Name and description lengths are then checked, but only for fields modified
 * in this save. Outcomes go to the message context.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.Department;
import com.ibm.rpm.applicationadministration.containers.Group;
import com.ibm.rpm.applicationadministration.containers.Office;
import com.ibm.rpm.applicationadministration.containers.Organization;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalCheckpoint extends AbstractCheckpoint{

    /**
     * Allowed parent lists, filled once in the static block and not changed afterward. Office may
     * nest under Office, and Organization under Organization. Department and Group may sit under
     * either of themselves.
     */
    private static final List OFFICE_PARENTS = new ArrayList();
    private static final List DEPARTMENTGROUP_PARENTS = new ArrayList();
    private static final List ORGANIZATION_PARENTS = new ArrayList();
    
    static
    {
        ORGANIZATION_PARENTS.add(AdministrationModule.class);
        ORGANIZATION_PARENTS.add(Organization.class);
        
        OFFICE_PARENTS.add(Organization.class);
        OFFICE_PARENTS.add(Department.class);
        OFFICE_PARENTS.add(Group.class);
        OFFICE_PARENTS.add(Office.class);

        DEPARTMENTGROUP_PARENTS.add(Organization.class);
        DEPARTMENTGROUP_PARENTS.add(Department.class);
        DEPARTMENTGROUP_PARENTS.add(Group.class);
        
    }

    /**
     * One shared instance reached through getInstance. The class has no instance fields, so calls
     * share no state.
     */
    protected static OrganizationalCheckpoint instance = new OrganizationalCheckpoint();

    public static OrganizationalCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // Parent and length checks run only when this returns true.
        if(GenericValidator.validateInstance(rpmObject, Organizational.class, msgCtx))
        {

            // The branches are tested in order and the first match decides which parent list is
            // used.
            if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.Office)
                super.isValidParent(rpmObject, msgCtx, true, OFFICE_PARENTS);
            else if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.Department || rpmObject instanceof com.ibm.rpm.applicationadministration.containers.Group)
                super.isValidParent(rpmObject, msgCtx, true, DEPARTMENTGROUP_PARENTS);
            else if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.Organization)
                super.isValidParent(rpmObject, msgCtx, false, ORGANIZATION_PARENTS);
            else 
            {
                // An Organizational that is none of the four kinds handled above. The list names
                // exactly those four kinds.
                List expectedTypes = new ArrayList();
                
                expectedTypes.add(Office.class);
                expectedTypes.add(Department.class);
                expectedTypes.add(Group.class);
                expectedTypes.add(Organization.class);
                
                GenericValidator.validateCannotCreate(rpmObject, expectedTypes, msgCtx);
            }
    
            // Reached after every branch, including the cannot-create one, so the length checks
            // always follow the kind check.
            Organizational mainOrganizational = (Organizational)rpmObject;
            // A name left unchanged is not checked, even if its stored length exceeds the limit.
            if(mainOrganizational.testNameModified())
            {
                GenericValidator.validateMaxLength(mainOrganizational, "name", mainOrganizational.getName(), ValidationConstants.ORGANIZATIONAL_NAME_MAX, msgCtx);
            }
      
            if(mainOrganizational.testDescriptionModified())
            {
                GenericValidator.validateMaxLength(mainOrganizational, "description", mainOrganizational.getDescription(), ValidationConstants.ORGANIZATIONAL_DESCRIPTION_MAX, msgCtx);
            }
        }
    }
}
