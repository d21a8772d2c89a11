/*
 * Checks an Education before it is saved. It first checks that the parent is a Resource and that
 * the object really is an Education. It then applies a maximum-length check, passing msgCtx, to
 * each text field whose modified flag is set. A single instance is created when the class loads
 * and is handed out by getInstance.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.Resource;

public class EducationCheckpoint extends AbstractCheckpoint {

  /**
   * The one parent class passed to isValidParent.
   */
  private static final Class EDUCATION_PARENTS = Resource.class;
	  

  /**
   * Created when the class loads, so getInstance never returns null.
   */
  protected static EducationCheckpoint instance = new EducationCheckpoint();
  
  public static EducationCheckpoint getInstance(){
    return instance;
  }
  
  /**
   * Validates the parent and the type of the object, then the maximum length of these modified fields:
   *   	organization         
   *   	degreeProgram        
   *   	specialization      
   *   	honoursAwards 
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // Runs before the type check, and nothing in this method returns on its outcome, so the field
    // checks below still run after a parent problem is reported.
    super.isValidParent(rpmObject, msgCtx, true, EDUCATION_PARENTS);
    // Stops here when the object is not an Education, so the cast on the next line cannot throw
    // ClassCastException.
    if(!(GenericValidator.validateInstance(rpmObject, Education.class, msgCtx)))
      return;
    Education mainEducation = (Education)rpmObject;
    // Only modified fields are measured: a stored organization longer than
    // EDUCATION_ORGANIZATION_MAX passes if this save leaves it untouched.
    if (mainEducation.testOrganizationModified()) {
      GenericValidator.validateMaxLength(mainEducation, "organization", mainEducation.getOrganization(), ValidationConstants.EDUCATION_ORGANIZATION_MAX, msgCtx);
    }
    if (mainEducation.testDegreeProgramModified()) {
      GenericValidator.validateMaxLength(mainEducation, "degreeProgram", mainEducation.getDegreeProgram(), ValidationConstants.EDUCATION_DEGREEPROGRAM_MAX, msgCtx);
    }
    if (mainEducation.testSpecializationModified()) {
      GenericValidator.validateMaxLength(mainEducation, "specialization", mainEducation.getSpecialization(), ValidationConstants.EDUCATION_SPECIALIZATION_MAX, msgCtx);
    }
    if (mainEducation.testHonoursAwardsModified()) {
      GenericValidator.validateMaxLength(mainEducation, "honoursAwards", mainEducation.getHonoursAwards(), ValidationConstants.EDUCATION_HONOURSAWARDS_MAX, msgCtx);
    }
  }
  
}
