/*
 * Holds shared string keys for workflow field names and process actions, plus inclusive-looking
 * length bounds for an external action's name and path, all as compile-time constants with no
 * behaviour.
 */
package com.ibm.rpm.workflow.constants;

public class ValidationConstants
{
   public static final String PARENT_FIELD = "parent";
   
   public static final String NAME_FIELD = "name";
   
   public static final String PATH_FIELD = "path";
   
   public static final String ACTIVE_FIELD= "active";
   
   public static final String STATE_FIELD= "state";
   
   public static final String WORKFLOW_GROUP_ID_FIELD = "workflowGroupID";
   
   public static final String PROJECT_ID_FIELD = "projectID";
   
   public static final String WORKFLOW_ROLE_FIELD = "workflowRole";
   
   public static final String SECURITY_ROLE_FIELD = "securityRole";
   
   public static final String CONTACT_GROUP_FIELD = "contactGroup";
   
   public static final String RESOURCE_FIELD = "resource";
   
   /**
    * The five process action words that follow are lowercase verbs, kept apart from the field-name
    * keys above even though both are plain strings.
    */
   public static final String PROCESS_START = "start";
   
   public static final String PROCESS_CANCEL = "cancel";
   
   public static final String PROCESS_SUSPEND = "suspend";
   
   public static final String PROCESS_RESUME = "resume";
   
   public static final String PROCESS_ASSOCIATE = "associate";
   
   /**
    * Name length runs from 1 to 255, so an empty name is out of range.
    */
   public static final int EXTERNAL_ACTION_NAME_MAX = 255;
   
   public static final int EXTERNAL_ACTION_NAME_MIN = 1;
   
   public static final int EXTERNAL_ACTION_PATH_MAX = 1000;
   
   /**
    * Path minimum is 0, so unlike the name, an empty path still falls within the 0 to 1000 range.
    */
   public static final int EXTERNAL_ACTION_PATH_MIN = 0;
}
