package com.ibm.rpm.workflow.constants;

/**
 * Error codes for the workflow service. These are mostly 408xxx, but HANGED_PROCESS is 200340,
 * outside that range. This class has the same simple name as the WBS ErrorCodes class, so code
 * that uses both must qualify one by its package.
 */
public class ErrorCodes
{
   /**
    * When invalid WorkflowParams passed to workflow service.
    */
   public static final int INVALID_WORKFLOW_PARAMS = 408001;
   
   /**
    * When specified any inactive workflow while creating a new instance from API.
    */
   public static final int INACTIVE_WORKFLOW = 408002;
   
   /**
    * When trying to construct workflow process without associated with workflow.
    */
   public static final int WORKFLOW_PROCESS_NOT_ASSOCIATED = 408003;
   
   /**
    * When trying to associate the default workflow without set default workflow.
    */
   public static final int WORKFLOW_DEFAULT_WITHOUT_ASSOCIATE = 408004;
   
   /**
    * When trying to apply invalid WorkflowProcess.State on workflow
    */
   public static final int INVALID_STATE_TRANSITION=408005;
   
   /**
    * When trying to map an invalid Security role to a workflow role
    */
   public static final int INVALID_WORKFLOW_ROLE_MAPPING=408006;
   
   /**
    * When workflow process command is hanging
    */
   public static final int HANGED_PROCESS = 200340;
}
