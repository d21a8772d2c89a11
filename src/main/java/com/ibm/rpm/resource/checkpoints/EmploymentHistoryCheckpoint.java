/*
 * Checks an EmploymentHistory before it is saved. It first checks that the parent is a Resource
 * and that the object has the right type. It then checks length limits on the text fields, the
 * order of the start and end dates, and the salary range, passing msgCtx to each check. Each check
 * runs only when its field is flagged as modified. A single instance is created when the class
 * loads and is handed out by getInstance.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Resource;

public class EmploymentHistoryCheckpoint extends AbstractCheckpoint {

  /**
   * The one parent class passed to isValidParent.
   */
  private static final Class EMPLOYMENTHISTORY_PARENTS = Resource.class;
  
  
  
  /**
   * Created when the class loads, so getInstance never returns null.
   */
  protected static EmploymentHistoryCheckpoint instance = new EmploymentHistoryCheckpoint();
  
  public static EmploymentHistoryCheckpoint getInstance(){
    return instance;
  }
  
  /**
   * Validates the parent and the type of the object, then these modified fields:
   *   	company              
   *   	title                
   *   	description          
   *   	location            
   *   	responsibilities     
   *   	salary
   *		startDate
   * 	endDate
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // Runs first, and this method does not return on its outcome, so a parent problem does not
    // stop the type and field checks.
    super.isValidParent(rpmObject, msgCtx, true, EMPLOYMENTHISTORY_PARENTS);
    // Guards the cast below: if the object is not an EmploymentHistory, no field is checked.
    if(!(GenericValidator.validateInstance(rpmObject, EmploymentHistory.class, msgCtx)))
      return;
    EmploymentHistory mainEmploymentHistory = (EmploymentHistory)rpmObject;
    // Length checks are limited to fields changed in this save, so unchanged stored values are
    // never measured again.
    if (mainEmploymentHistory.testCompanyModified()) {
      GenericValidator.validateMaxLength(mainEmploymentHistory, "company", mainEmploymentHistory.getCompany(), ValidationConstants.EMPLOYMENTHISTORY_COMPANY_MAX, msgCtx);
    }
    if (mainEmploymentHistory.testTitleModified()) {
      GenericValidator.validateMaxLength(mainEmploymentHistory, "title", mainEmploymentHistory.getTitle(), ValidationConstants.EMPLOYMENTHISTORY_TITLE_MAX, msgCtx);
    }
    if (mainEmploymentHistory.testDescriptionModified()) {
      GenericValidator.validateMaxLength(mainEmploymentHistory, "description", mainEmploymentHistory.getDescription(), ValidationConstants.EMPLOYMENTHISTORY_DESCRIPTION_MAX, msgCtx);
    }
    if (mainEmploymentHistory.testLocationModified()) {
      GenericValidator.validateMaxLength(mainEmploymentHistory, "location", mainEmploymentHistory.getLocation(), ValidationConstants.EMPLOYMENTHISTORY_LOCATION_MAX, msgCtx);
    }
    if (mainEmploymentHistory.testResponsibilitiesModified()) {
      GenericValidator.validateMaxLength(mainEmploymentHistory, "responsibilities", mainEmploymentHistory.getResponsibilities(), ValidationConstants.EMPLOYMENTHISTORY_RESPONSIBILITIES_MAX, msgCtx);
    }
    // The dates are checked as a pair when either one changes, so a save that changes only endDate
    // is still compared with the stored startDate. The check is skipped when startDate is null, so
    // an endDate without a startDate is never compared.
    if (mainEmploymentHistory.testStartDateModified() || mainEmploymentHistory.testEndDateModified()) {
      if(mainEmploymentHistory.getStartDate()!=null)
        GenericValidator.validateDates(mainEmploymentHistory, "startDate", mainEmploymentHistory.getStartDate(), "endDate", mainEmploymentHistory.getEndDate(), msgCtx);
    }
    // The salary must lie between EMPLOYMENTHISTORY_SALARY_MIN and EMPLOYMENTHISTORY_SALARY_MAX,
    // and it is checked only when it changes.
    if (mainEmploymentHistory.testSalaryModified()) {
      GenericValidator.validateRange(mainEmploymentHistory, "salary", mainEmploymentHistory.getSalary(), ValidationConstants.EMPLOYMENTHISTORY_SALARY_MIN, ValidationConstants.EMPLOYMENTHISTORY_SALARY_MAX, msgCtx);
    }
  }
}
