package com.ibm.rpm.wbs.constants;

/**
 * Error codes for work breakdown structure validation. Nearly all values fall in the 407xxx range,
 * with a jump from 407020 to 407504; one code uses 406030. A new code needs a value no other
 * constant here already holds, since callers can only tell errors apart by number.
 */
public class ErrorCodes
{
   /**
    * If the grandParent's ID of the task assignment is invalid (only TASK_ASSIGNMENT, TASK, 
    * PROJECT_ASSIGNMENT and PROJECT are supported.
    */
   public final static int PROFILE_GRANDPARENT_ASSIGNMENT_TYPE_INVALID = 407001;

   /**
    * If CanApproveTaskAssignment/CanRejectTaskAssignment 
    * security role/permission is not present, when operation is executed
    */
   public final static int CANNOT_APPROVE_REJECT_TASK_ASSIGNMENT = 407002;

   /**
    * If argument is not present for ApproveTaskAssignment web service
    */
   public final static int ERROR_TASK_ASSIGNMENT_APPROVE_ARGS = 407003;
   
   /**
    * Validation of child template Id is failing mainly will occure when the parent template id is in valid or null or zer0
    */
   public final static int PUBLISHED_TO_TEMPLATE_PARENT_ID_MANDATORY = 407004;
   /**
    * When PublishedToTemplate is Set to  null  is not Allowed
    */
   public final static int PUBLISHED_TO_TEMPLATE_NOT_SUPPORTED = 407005;
   /**
    * When Work is assigned the field is read only so cannot be modified 
    */
   public final static int READ_ONLY_ONCE_WORK_ASSIGNED = 407006;
   
   /**
    * Profiles cannot be saved directly
    */
   public final static int CANNOT_SAVE_PROFILES_DIRECTLY = 407007;

   /**
    * Public project template ID and scope must be equal
    */
   public final static int INVALID_PROJECT_TEMPLATE_TYPE = 407008;

   /**
    * Carries no doc comment, so the code gives no condition for it. Its value 407009 sits between
    * the template-type code 407008 and the proposed-to-plan copy code 407010.
    */
   public final static int INDIVIDUAL_MODIFICATION_REQUIRED = 407009;

   /**
    * Only project/program assignments with project/program Status as 1 (proposed)
    */
   public final static int RTA_COPY_PROPOSED_TO_PLAN_INVALID = 407010;

   /**
    * Conversion of Task Assignments is prohibited between the types TaskAssignment to 
    * ProjectAssignment and vice versa.
    */
   public final static int CONVERSION_FROM_TO_TYPE_INVALID = 407011;

   /**
    * Error thrown when a group task/milestone is converted to a project/program. 
    * Subsequent discarding of child data is not supported as part of atomic transfer.
    */
   public final static int CONVERSION_FROM_TO_TYPE_INVALID_WITH_CHILDREN = 407012;

   /**
    * Error thrown when scope/security role of target context is updated, while the target context is currently
    * selected by one or more executable target projects.
    */
   public final static int CANNOT_TRANSFER_UNDER_SCOPE = 407013;

   /**
    * Error thrown when scope/security role of target context is updated, while the target context is a specific scope element
    */
   public final static int CANNOT_TRANSFER_UNDER_SPECIFIC_SCOPE_ELEMENT = 407014;

   /**
    * Error thrown when cross transfer is attempted, but target context has its own scope/security role, and it is currently
    * selected by one or more executable target projects.
    */
   public final static int CANNOT_CROSS_TRASNFER_UNDER_SCOPE = 407015;

   /**
    * Error thrown when a duplicate task assignment is present
    */
   public final static int DUPLICATE_ASSIGNMENT = 407016;

   /**
    * Public object template ID and scope must be equal
    */
   public final static int INVALID_OBJECT_TEMPLATE_TYPE = 407017;
   
   /**
    * If the Worksheet System Financials Worksheet ID exists an no Worksheet can be found with this ID.
    */
   public final static int INVALID_SYSTEM_WORKSHEET_FINANCIALS = 407018;   
   
   /**
    * If the Average Cost Usage of the Parent Resource Role is set to No Usage
    */
   public final static int INVALID_AVERAGECOST_USAGE = 407019; 
   
   /**
    * Error thrown when Task Assignments's Task field is NULL, and Task Assignments's effort driven attribute is set to true
    */
   public final static int EFFORT_DRIVEN_NOT_VALID_WITH_DEFAULT_TASK = 407020;
   
   /**
    * If task assignment is created under a duration based Project/ProgramDirlyFolder
    */
   public final static int CANNOT_CREATE_TASKASSIGNMENT_UNDER_DURATION_BASED_PROJECTS = 407504;
   
   /**
    * If security role object type is not a organisation
    */
   public final static int INVALID_SECURITY_ROLE_OBJECT_TYPE = 407505;
   
   /**
    * Cannot find valid security role parent
    */
   public final static int CANNOT_FIND_VALID_SECURITYROLE_PARENT = 407506;
   
   /**
    * If the accociated default project of user role contains any sub project filders.
    */
   public final static int INVALID_DEFAULT_PROJECT_CONTAINS_SUBPROJECT=407507;
   
   /**
    * If CONTOUR_TYPE is ASAP then WORK ( PROPOSED_EFFORT ) must be NULL
    */
   public final static int WORK_MUST_BE_NULL_WHEN_CONTOUR_TYPE_IS_ASAP = 407508;
   
   /**
    * If WORK (Proposed Effort ) must exceed zero
    */
   public final static int PROPOSED_DURATION_HOURS_MUST_EXCEED_ZERO = 407509;
   
   /**
    * No contour can be assigned when task assignments are updated via property updates
    */
   public final static int CANNOT_ASSIGN_CONTOUR_DURING_UPDATE_OF_TASK_ASSIGNMENTS = 407510;
   
   /**
    * Contour is applicable only for effort driven tasks type of work
    */
   public final static int CONTOUR_APPLICABLE_ONLY_FOR_EFFORT_ASSIGNMENT = 407511;
   
   /**
    * Start date is mandatory for contouring
    */
   public final static int START_DATE_MISSING_FOR_CONTOUR = 407512;
   
   /**
    * If Contour Type is not ASAP, then finish date must exceed start date
    */
   public final static int INVALID_FINISH_DATE = 407513;
   
   /**
    * Finish date must not be before start date
    */
   public final static int FINISH_DATE_BEFORE_START_DATE = 407514;
   
   /**
    * ASAP is always start-driven. The number (whole or fractional) of 
    * run time repetitions (ITERATIONS field) must be set to zero.
    */
   public final static int OCCURRENCE_MUST_BE_ZERO_FOR_ASAP = 407515;
   
   /**
    * WORK and FINISH_DATE are mutually exclusive. If targeted / baseline effort is specified, target finish date may not be specified.
    */
   public final static int MUTUALLY_EXCLUSIVE_EFFORT_AND_FINISH_DATE = 407516;
   
   /**
    * WORK and FINISH_DATE are mutually exclusive. If targeted / baseline effort is specified, target finish 
    * date may not be specified. ITERATIONS and WORK are mutually exclusive. If a nonzero number of occurrences 
    * (ITERATIONS field) is specified, targeted / baseline effort may not be specified.
    */
   public final static int MUTUALLY_EXCLUSIVE_EFFORT_FINISH_DATE_AND_OCCURRENCES = 407517;
   
   /**
    * Invalid contour type
    */
   public final static int INVALID_CONTOUR = 407518;
   
   /**
    * Unsupported contour type
    */
   public final static int UNSUPPORTED_CONTOUR = 407519;
   
   /**
    * Contour calculation engine doesn't support EETC to be zero when actuals are present
    */
   public final static int EETC_CANNOT_BE_ZERO_WHEN_ACTUALS_PRESENT = 406030;
}
