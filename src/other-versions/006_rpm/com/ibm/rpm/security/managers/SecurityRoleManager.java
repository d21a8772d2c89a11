package com.ibm.rpm.security.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ContainerMap;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.GenericSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.NotesMinutesSecurityRole;
import com.ibm.rpm.security.containers.PoolSecurityRole;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.security.containers.TaskSecurityRole;
import com.ibm.rpm.security.containers.TemplateFolderSecurityRole;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.security.types.ActionItemSecurityRoleType;
import com.ibm.rpm.security.types.ChangeRequestSecurityRoleType;
import com.ibm.rpm.security.types.DefectSecurityRoleType;
import com.ibm.rpm.security.types.DeliverableSecurityRoleType;
import com.ibm.rpm.security.types.DocumentSecurityRoleType;
import com.ibm.rpm.security.types.FolderSecurityRoleType;
import com.ibm.rpm.security.types.IssueSecurityRoleType;
import com.ibm.rpm.security.types.NotesMinutesSecurityRoleType;
import com.ibm.rpm.security.types.PoolSecurityRoleType;
import com.ibm.rpm.security.types.ProjectSecurityRoleType;
import com.ibm.rpm.security.types.RequirementSecurityRoleType;
import com.ibm.rpm.security.types.RiskSecurityRoleType;
import com.ibm.rpm.security.types.ServiceRequestSecurityRoleType;
import com.ibm.rpm.security.types.TaskSecurityRoleType;
import com.ibm.rpm.security.types.TemplateFolderSecurityRoleType;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class accesses the database table of the security roles.
 * 
 */
public class SecurityRoleManager extends AbstractRPMObjectManager
{
  private static Log logger = LogFactory.getLog(SecurityRoleManager.class);

  /** container/field to column name mapping */
  private static final HashMap FIELDPROPERTYMAP = new HashMap();

  private static Class[] containerClasses = new Class[]
    { GenericSecurityRole.class, SecurityRoleCategory.class, SecurityRole.class, ProjectSecurityRole.class, DeliverableSecurityRole.class, TaskSecurityRole.class,
        ChangeRequestSecurityRole.class, IssueSecurityRole.class, RiskSecurityRole.class, ServiceRequestSecurityRole.class, RequirementSecurityRole.class,
        DefectSecurityRole.class, ActionItemSecurityRole.class, DocumentSecurityRole.class, NotesMinutesSecurityRole.class, PoolSecurityRole.class,
        FolderSecurityRole.class, TemplateFolderSecurityRole.class };

  static
  {
    // This registers the listed container classes with this manager. containerClasses is declared
    // above this block, so it is already initialised when the block runs.
    new ContainerMap(SecurityRoleManager.class, containerClasses);
  }

  private static final Map SECURITY_ROLE_MAP;
  private static final Map ROLE_CLASS_TO_ROLE_IDS_MAP;

  /** The ID of the secu field. */
  public static final int ID_LEVEL_ID = 1;

  /** The type of the secu field. */
  public static final int TYPE_LEVEL_ID = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_LEVEL_ID = "TMT_GLOBAL_SECURITY.LEVEL_ID";

  /**
   * The name of the secu field on the object. <br>
   * It's added here to make the declared field available.
   */
  public static final String PROPERTY_LEVEL_ID = "LEVEL";

  /** The ID of the secu field. */
  public static final int ID_TYPE_ID = 2;

  /** The type of the secu field. */
  public static final int TYPE_TYPE_ID = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_TYPE_ID = "TMT_GLOBAL_SECURITY.TYPE_ID";

  /** The ID of the secu field. */
  public static final int ID_MAX_RANK = 3;

  /** The type of the secu field. */
  public static final int TYPE_MAX_RANK = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_MAX_RANK = "TMT_GLOBAL_SECURITY.MAX_RANK";

  /** The ID of the secu field. */
  public static final int ID_CHILD_COUNT = 4;

  /** The type of the secu field. */
  public static final int TYPE_CHILD_COUNT = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_CHILD_COUNT = "TMT_GLOBAL_SECURITY.CHILD_COUNT";

  /** The ID of the secu field. */
  public static final int ID_DELETED_COUNT = 5;

  /** The type of the secu field. */
  public static final int TYPE_DELETED_COUNT = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_DELETED_COUNT = "TMT_GLOBAL_SECURITY.DELETED_COUNT";

  /** The ID of the secu field. */
  public static final int ID_PARENT_ID = 6;

  /** The type of the secu field. */
  public static final int TYPE_PARENT_ID = Types.VARCHAR;

  /** The name of the secu field. */
  public static final String NAME_PARENT_ID = "TMT_GLOBAL_SECURITY.PARENT_ID";

  /** The size of the secu field. */
  public static final int SIZE_PARENT_ID = 32;

  /** The ID of the secu field. */
  public static final int ID_ELEMENT_ID = 7;

  /** The type of the secu field. */
  public static final int TYPE_ELEMENT_ID = Types.CHAR;

  /** The name of the secu field. */
  public static final String NAME_ELEMENT_ID = "TMT_GLOBAL_SECURITY.ELEMENT_ID";

  /**
   * The name of the secu field on the object. <br>
   * It's added here to make the declared field available.
   */
  public static final String PROPERTY_ELEMENT_ID = "ID";

  /** The ID of the secu field. */
  public static final int ID_ELEMENT_NAME = 8;

  /** The type of the secu field. */
  public static final int TYPE_ELEMENT_NAME = Types.CHAR;

  /** The name of the secu field. */
  public static final String NAME_ELEMENT_NAME = "TMT_GLOBAL_SECURITY.ELEMENT_NAME";

  /**
   * The name of the secu field on the object. <br>
   * It's added here to make the declared field available.
   */
  public static final String PROPERTY_ELEMENT_NAME = "NAME";

  /** The ID of the secu field. */
  public static final int ID_NOTI_1 = 9;

  /** The type of the secu field. */
  public static final int TYPE_NOTI_1 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_NOTI_1 = "TMT_GLOBAL_SECURITY.NOTI_1";

  /** The ID of the secu field. */
  public static final int ID_NOTI_2 = 10;

  /** The type of the secu field. */
  public static final int TYPE_NOTI_2 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_NOTI_2 = "TMT_GLOBAL_SECURITY.NOTI_2";

  /** The ID of the secu field. */
  public static final int ID_REC_USER = 11;

  /** The type of the secu field. */
  public static final int TYPE_REC_USER = Types.CHAR;

  /** The name of the secu field. */
  public static final String NAME_REC_USER = "TMT_GLOBAL_SECURITY.REC_USER";

  /** The ID of the secu field. */
  public static final int ID_REC_STATUS = 12;

  /** The type of the secu field. */
  public static final int TYPE_REC_STATUS = Types.CHAR;

  /** The name of the secu field. */
  public static final String NAME_REC_STATUS = "TMT_GLOBAL_SECURITY.REC_STATUS";

  /** The ID of the secu field. */
  public static final int ID_REC_DATETIME = 13;

  /** The type of the secu field. */
  public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;

  /** The name of the secu field. */
  public static final String NAME_REC_DATETIME = "TMT_GLOBAL_SECURITY.REC_DATETIME";

  /** The ID of the secu field. */
  public static final int ID_RANK = 14;

  /** The type of the secu field. */
  public static final int TYPE_RANK = Types.VARCHAR;

  /** The name of the secu field. */
  public static final String NAME_RANK = "TMT_GLOBAL_SECURITY.RANK";

  /** The ID of the secu field. */
  public static final int ID_INT_1 = 15;

  /** The type of the secu field. */
  public static final int TYPE_INT_1 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_1 = "TMT_GLOBAL_SECURITY.INT_1";

  /** The ID of the secu field. */
  public static final int ID_INT_2 = 16;

  /** The type of the secu field. */
  public static final int TYPE_INT_2 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_2 = "TMT_GLOBAL_SECURITY.INT_2";

  /** The ID of the secu field. */
  public static final int ID_INT_3 = 17;

  /** The type of the secu field. */
  public static final int TYPE_INT_3 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_3 = "TMT_GLOBAL_SECURITY.INT_3";

  /** The ID of the secu field. */
  public static final int ID_INT_4 = 18;

  /** The type of the secu field. */
  public static final int TYPE_INT_4 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_4 = "TMT_GLOBAL_SECURITY.INT_4";

  /** The ID of the secu field. */
  public static final int ID_INT_5 = 19;

  /** The type of the secu field. */
  public static final int TYPE_INT_5 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_5 = "TMT_GLOBAL_SECURITY.INT_5";

  /** The ID of the secu field. */
  public static final int ID_INT_6 = 20;

  /** The type of the secu field. */
  public static final int TYPE_INT_6 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_6 = "TMT_GLOBAL_SECURITY.INT_6";

  /** The ID of the secu field. */
  public static final int ID_INT_7 = 21;

  /** The type of the secu field. */
  public static final int TYPE_INT_7 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_7 = "TMT_GLOBAL_SECURITY.INT_7";

  /** The ID of the secu field. */
  public static final int ID_INT_8 = 22;

  /** The type of the secu field. */
  public static final int TYPE_INT_8 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_8 = "TMT_GLOBAL_SECURITY.INT_8";

  /** The ID of the secu field. */
  public static final int ID_INT_9 = 23;

  /** The type of the secu field. */
  public static final int TYPE_INT_9 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_9 = "TMT_GLOBAL_SECURITY.INT_9";

  /** The ID of the secu field. */
  public static final int ID_INT_10 = 24;

  /** The type of the secu field. */
  public static final int TYPE_INT_10 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_10 = "TMT_GLOBAL_SECURITY.INT_10";

  /** The ID of the secu field. */
  public static final int ID_INT_11 = 25;

  /** The type of the secu field. */
  public static final int TYPE_INT_11 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_11 = "TMT_GLOBAL_SECURITY.INT_11";

  /** The ID of the secu field. */
  public static final int ID_INT_12 = 26;

  /** The type of the secu field. */
  public static final int TYPE_INT_12 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_12 = "TMT_GLOBAL_SECURITY.INT_12";

  /** The ID of the secu field. */
  public static final int ID_INT_13 = 27;

  /** The type of the secu field. */
  public static final int TYPE_INT_13 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_13 = "TMT_GLOBAL_SECURITY.INT_13";

  /** The ID of the secu field. */
  public static final int ID_INT_14 = 28;

  /** The type of the secu field. */
  public static final int TYPE_INT_14 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_14 = "TMT_GLOBAL_SECURITY.INT_14";

  /** The ID of the secu field. */
  public static final int ID_INT_15 = 29;

  /** The type of the secu field. */
  public static final int TYPE_INT_15 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_15 = "TMT_GLOBAL_SECURITY.INT_15";

  /** The ID of the secu field. */
  public static final int ID_INT_16 = 30;

  /** The type of the secu field. */
  public static final int TYPE_INT_16 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_16 = "TMT_GLOBAL_SECURITY.INT_16";

  /** The ID of the secu field. */
  public static final int ID_INT_17 = 31;

  /** The type of the secu field. */
  public static final int TYPE_INT_17 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_17 = "TMT_GLOBAL_SECURITY.INT_17";

  /** The ID of the secu field. */
  public static final int ID_INT_18 = 32;

  /** The type of the secu field. */
  public static final int TYPE_INT_18 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_18 = "TMT_GLOBAL_SECURITY.INT_18";

  /** The ID of the secu field. */
  public static final int ID_INT_19 = 33;

  /** The type of the secu field. */
  public static final int TYPE_INT_19 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_19 = "TMT_GLOBAL_SECURITY.INT_19";

  /** The ID of the secu field. */
  public static final int ID_INT_20 = 34;

  /** The type of the secu field. */
  public static final int TYPE_INT_20 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_20 = "TMT_GLOBAL_SECURITY.INT_20";

  /** The ID of the secu field. */
  public static final int ID_INT_21 = 35;

  /** The type of the secu field. */
  public static final int TYPE_INT_21 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_21 = "TMT_GLOBAL_SECURITY.INT_21";

  /** The ID of the secu field. */
  public static final int ID_INT_22 = 36;

  /** The type of the secu field. */
  public static final int TYPE_INT_22 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_22 = "TMT_GLOBAL_SECURITY.INT_22";

  /** The ID of the secu field. */
  public static final int ID_INT_23 = 37;

  /** The type of the secu field. */
  public static final int TYPE_INT_23 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_23 = "TMT_GLOBAL_SECURITY.INT_23";

  /** The ID of the secu field. */
  public static final int ID_INT_24 = 38;

  /** The type of the secu field. */
  public static final int TYPE_INT_24 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_24 = "TMT_GLOBAL_SECURITY.INT_24";

  /** The ID of the secu field. */
  public static final int ID_INT_25 = 39;

  /** The type of the secu field. */
  public static final int TYPE_INT_25 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_25 = "TMT_GLOBAL_SECURITY.INT_25";

  /** The ID of the secu field. */
  public static final int ID_INT_26 = 40;

  /** The type of the secu field. */
  public static final int TYPE_INT_26 = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_INT_26 = "TMT_GLOBAL_SECURITY.INT_26";

  /** The ID of the secu field. */
  public static final int ID_SECURITY_GROUP = 41;

  /** The type of the secu field. */
  public static final int TYPE_SECURITY_GROUP = Types.INTEGER;

  /** The name of the secu field. */
  public static final String NAME_SECURITY_GROUP = "TMT_GLOBAL_SECURITY.SECURITY_GROUP";

  /** The table name of the object to manage. */
  private static final String TABLE_NAME = "TMT_GLOBAL_SECURITY";

  /** All the fields of the security table (in column order). */
  private static final String[] FIELD_NAMES =
    { NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK, NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_PARENT_ID, NAME_ELEMENT_ID, NAME_ELEMENT_NAME, NAME_NOTI_1,
        NAME_NOTI_2, NAME_REC_USER, NAME_REC_STATUS, NAME_REC_DATETIME, NAME_RANK, NAME_INT_1, NAME_INT_2, NAME_INT_3, NAME_INT_4, NAME_INT_5, NAME_INT_6,
        NAME_INT_7, NAME_INT_8, NAME_INT_9, NAME_INT_10, NAME_INT_11, NAME_INT_12, NAME_INT_13, NAME_INT_14, NAME_INT_15, NAME_INT_16, NAME_INT_17,
        NAME_INT_18, NAME_INT_19, NAME_INT_20, NAME_INT_21, NAME_INT_22, NAME_INT_23, NAME_INT_24, NAME_INT_25, NAME_INT_26, NAME_SECURITY_GROUP };

  /** column string to avoid string concatenations. */
  private static final String ALL_FIELDS;
  /**
   * This builds the column list once, in FIELD_NAMES order, with commas between names and none at
   * the ends. For example, the three names A, B and C give "A,B,C". Because the order is fixed,
   * each ID_ constant is also the 1-based column index in a SELECT of ALL_FIELDS.
   */
  static
  {
    StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
    for (int i = 1; i < FIELD_NAMES.length; i++)
    {
      fieldcat.append(",");
      fieldcat.append(FIELD_NAMES[i]);
    }
    ALL_FIELDS = fieldcat.toString();
  }

  // Creates Map with all security role containers.
  static
  {
    // Every container class that getContainerFilter handles, other than the three generic classes,
    // needs at least one entry here. Without one, it throws "Unsupported container".
    SECURITY_ROLE_MAP = new HashMap();
    ROLE_CLASS_TO_ROLE_IDS_MAP = new HashMap();

    addSecurityRole("SCPROJECTMANAGER", ProjectSecurityRoleType.ProjectManager, ProjectSecurityRole.class);
    addSecurityRole("SCCOMANAGER", ProjectSecurityRoleType.CoManager, ProjectSecurityRole.class);
    addSecurityRole("SCFINANCE", ProjectSecurityRoleType.Finance, ProjectSecurityRole.class);
    addSecurityRole("SCCOFINANCE", ProjectSecurityRoleType.CoFinance, ProjectSecurityRole.class);
    addSecurityRole("SCPROJECTOFFICE", ProjectSecurityRoleType.ProjectOffice, ProjectSecurityRole.class);
    addSecurityRole("SCMETHODAUTHOR", ProjectSecurityRoleType.MethodAuthor, ProjectSecurityRole.class);
    addSecurityRole("SCPROJECTASSIGNMENT", ProjectSecurityRoleType.ProjectAssignment, ProjectSecurityRole.class);
    addSecurityRole("SCPROJECTWORKFLOWVISITOR", ProjectSecurityRoleType.ProjectWorkflowVisitor, ProjectSecurityRole.class);
    addSecurityRole("SCPROJECTVISITOR", ProjectSecurityRoleType.ProjectVisitor, ProjectSecurityRole.class);
    addSecurityRole("SCEXECUTIVE", ProjectSecurityRoleType.ExecutiveRoles, ProjectSecurityRole.class);
    addSecurityRole("SCPROJECTPARTICIPANT", ProjectSecurityRoleType.ProjectParticipant, ProjectSecurityRole.class);

    addSecurityRole("SCDELIVERABLEMANAGER", DeliverableSecurityRoleType.DeliverableManager, DeliverableSecurityRole.class);
    addSecurityRole("SCDELIVERABLERESPONSIBLE", DeliverableSecurityRoleType.DeliverableResponsible, DeliverableSecurityRole.class);
    addSecurityRole("SCDELIVERABLEPARTICIPANT", DeliverableSecurityRoleType.DeliverableParticipant, DeliverableSecurityRole.class);
    addSecurityRole("SCDELIVERABLEWORKFLOWVISITOR", DeliverableSecurityRoleType.DeliverableWorkflowVisitor, DeliverableSecurityRole.class);

    addSecurityRole("SCTASKRESPONSIBLE", TaskSecurityRoleType.TaskResponsible, TaskSecurityRole.class);
    addSecurityRole("SCTASKPARTICIPANT", TaskSecurityRoleType.TaskParticipant, TaskSecurityRole.class);
    addSecurityRole("SCTASKTEAMMEMBER", TaskSecurityRoleType.TaskTeamMember, TaskSecurityRole.class);
    addSecurityRole("SCTASKWORKFLOWVISITOR", TaskSecurityRoleType.TaskWorkflowVisitor, TaskSecurityRole.class);

    addSecurityRole("SCCHANGEREQUESTRESPONSIBLE", ChangeRequestSecurityRoleType.ChangeRequestResponsible, ChangeRequestSecurityRole.class);
    addSecurityRole("SCCHANGEREQUESTPARTICIPANT", ChangeRequestSecurityRoleType.ChangeRequestParticipant, ChangeRequestSecurityRole.class);
    addSecurityRole("SCCHANGEREQUESTTEAMMEMBER", ChangeRequestSecurityRoleType.ChangeRequestTeamMember, ChangeRequestSecurityRole.class);
    addSecurityRole("SCCHANGEREQUESTVISITOR", ChangeRequestSecurityRoleType.ChangeRequestVisitor, ChangeRequestSecurityRole.class);
    addSecurityRole("SCCHANGEREQUESTWORKFLOWVISITOR", ChangeRequestSecurityRoleType.ChangeRequestWorkflowVisitor, ChangeRequestSecurityRole.class);

    addSecurityRole("SCISSUERESPONSIBLE", IssueSecurityRoleType.IssueResponsible, IssueSecurityRole.class);
    addSecurityRole("SCISSUEPARTICIPANT", IssueSecurityRoleType.IssueParticipant, IssueSecurityRole.class);
    addSecurityRole("SCISSUETEAMMEMBER", IssueSecurityRoleType.IssueTeamMember, IssueSecurityRole.class);
    addSecurityRole("SCISSUEVISITOR", IssueSecurityRoleType.IssueVisitor, IssueSecurityRole.class);
    addSecurityRole("SCISSUEWORKFLOWVISITOR", IssueSecurityRoleType.IssueWorkflowVisitor, IssueSecurityRole.class);

    addSecurityRole("SCRISKRESPONSIBLE", RiskSecurityRoleType.RiskResponsible, RiskSecurityRole.class);
    addSecurityRole("SCRISKPARTICIPANT", RiskSecurityRoleType.RiskParticipant, RiskSecurityRole.class);
    addSecurityRole("SCRISKTEAMMEMBER", RiskSecurityRoleType.RiskTeamMember, RiskSecurityRole.class);
    addSecurityRole("SCRISKVISITOR", RiskSecurityRoleType.RiskVisitor, RiskSecurityRole.class);
    addSecurityRole("SCRISKWORKFLOWVISITOR", RiskSecurityRoleType.RiskWorkflowVisitor, RiskSecurityRole.class);

    addSecurityRole("SCSERVICEREQUESTRESPONSIBLE", ServiceRequestSecurityRoleType.ServiceRequestResponsible, ServiceRequestSecurityRole.class);
    addSecurityRole("SCSERVICEREQUESTPARTICIPANT", ServiceRequestSecurityRoleType.ServiceRequestParticipant, ServiceRequestSecurityRole.class);
    addSecurityRole("SCSERVICEREQUESTTEAMMEMBER", ServiceRequestSecurityRoleType.ServiceRequestTeamMember, ServiceRequestSecurityRole.class);
    addSecurityRole("SCSERVICEREQUESTVISITOR", ServiceRequestSecurityRoleType.ServiceRequestVisitor, ServiceRequestSecurityRole.class);
    addSecurityRole("SCSERVICEREQUESTWORKFLOWVISITOR", ServiceRequestSecurityRoleType.ServiceRequestWorkflowVisitor, ServiceRequestSecurityRole.class);

    addSecurityRole("SCREQUIREMENTRESPONSIBLE", RequirementSecurityRoleType.RequirementResponsible, RequirementSecurityRole.class);
    addSecurityRole("SCREQUIREMENTPARTICIPANT", RequirementSecurityRoleType.RequirementParticipant, RequirementSecurityRole.class);
    addSecurityRole("SCREQUIREMENTTEAMMEMBER", RequirementSecurityRoleType.RequirementTeamMember, RequirementSecurityRole.class);
    addSecurityRole("SCREQUIREMENTVISITOR", RequirementSecurityRoleType.RequirementVisitor, RequirementSecurityRole.class);
    addSecurityRole("SCREQUIREMENTWORKFLOWVISITOR", RequirementSecurityRoleType.RequirementWorkflowVisitor, RequirementSecurityRole.class);

    addSecurityRole("SCDEFECTRESPONSIBLE", DefectSecurityRoleType.DefectResponsible, DefectSecurityRole.class);
    addSecurityRole("SCDEFECTPARTICIPANT", DefectSecurityRoleType.DefectParticipant, DefectSecurityRole.class);
    addSecurityRole("SCDEFECTTEAMMEMBER", DefectSecurityRoleType.DefectTeamMember, DefectSecurityRole.class);
    addSecurityRole("SCDEFECTVISITOR", DefectSecurityRoleType.DefectVisitor, DefectSecurityRole.class);
    addSecurityRole("SCDEFECTWORKFLOWVISITOR", DefectSecurityRoleType.DefectWorkflowVisitor, DefectSecurityRole.class);

    addSecurityRole("SCACTIONITEMRESPONSIBLE", ActionItemSecurityRoleType.ActionItemResponsible, ActionItemSecurityRole.class);
    addSecurityRole("SCACTIONITEMPARTICIPANT", ActionItemSecurityRoleType.ActionItemParticipant, ActionItemSecurityRole.class);
    addSecurityRole("SCACTIONITEMTEAMMEMBER", ActionItemSecurityRoleType.ActionItemTeamMember, ActionItemSecurityRole.class);
    addSecurityRole("SCACTIONITEMVISITOR", ActionItemSecurityRoleType.ActionItemVisitor, ActionItemSecurityRole.class);
    addSecurityRole("SCACTIONITEMWORKFLOWVISITOR", ActionItemSecurityRoleType.ActionItemWorkflowVisitor, ActionItemSecurityRole.class);

    addSecurityRole("SCDOCUMENTRESPONSIBLE", DocumentSecurityRoleType.DocumentResponsible, DocumentSecurityRole.class);
    addSecurityRole("SCDOCUMENTPARTICIPANT", DocumentSecurityRoleType.DocumentParticipant, DocumentSecurityRole.class);
    addSecurityRole("SCDOCUMENTVISITOR", DocumentSecurityRoleType.DocumentVisitor, DocumentSecurityRole.class);
    addSecurityRole("SCDOCUMENTWORKFLOWVISITOR", DocumentSecurityRoleType.DocumentWorkflowVisitor, DocumentSecurityRole.class);
    // This ID has trailing underscores. Lookups use the exact string, so rows must carry it in the
    // same form.
    addSecurityRole("SCDOCUMENTUNRESTRICTEDVISITOR___", DocumentSecurityRoleType.DocumentUnrestrictedVisitor, DocumentSecurityRole.class);

    addSecurityRole("SCNOTEMINUTESRESPONSIBLE", NotesMinutesSecurityRoleType.NotesMinutesResponsible, NotesMinutesSecurityRole.class);
    addSecurityRole("SCNOTEMINUTESPARTICIPANT", NotesMinutesSecurityRoleType.NotesMinutesParticipant, NotesMinutesSecurityRole.class);
    addSecurityRole("SCNOTEMINUTESVISITOR", NotesMinutesSecurityRoleType.NotesMinutesVisitor, NotesMinutesSecurityRole.class);
    addSecurityRole("SCNOTEMINUTESWORKFLOWVISITOR", NotesMinutesSecurityRoleType.NotesMinutesWorkflowVisitor, NotesMinutesSecurityRole.class);

    addSecurityRole("SCRESOURCEMANAGER", PoolSecurityRoleType.ResourceManager, PoolSecurityRole.class);
    addSecurityRole("SCPOOLPARTICIPANT", PoolSecurityRoleType.PoolParticipant, PoolSecurityRole.class);

    addSecurityRole("SCFOLDERMANAGER", FolderSecurityRoleType.FolderManager, FolderSecurityRole.class);
    addSecurityRole("SCFOLDERPARTICIPANT", FolderSecurityRoleType.FolderParticipant, FolderSecurityRole.class);
    addSecurityRole("SCFOLDERVISITOR", FolderSecurityRoleType.FolderVisitor, FolderSecurityRole.class);
    addSecurityRole("SCFOLDERWORKFLOWVISITOR", FolderSecurityRoleType.FolderWorkflowVisitor, FolderSecurityRole.class);

    addSecurityRole("SCTEMPLATEFOLDERMANAGER", TemplateFolderSecurityRoleType.FolderManager, TemplateFolderSecurityRole.class);
    addSecurityRole("SCTEMPLATEFOLDERPARTICIPANT", TemplateFolderSecurityRoleType.FolderParticipant, TemplateFolderSecurityRole.class);
    addSecurityRole("SCTEMPLATEFOLDERVISITOR", TemplateFolderSecurityRoleType.FolderVisitor, TemplateFolderSecurityRole.class);
  }

  /**
   * Each role ID is stored in two places: mapped to its type and class, and appended to the ID
   * list of its class. The lists keep registration order. Registering an ID twice would replace
   * its mapping but list it twice for its class.
   */
  private static void addSecurityRole(String roleId, Object roleType, Class roleClass)
  {
    SECURITY_ROLE_MAP.put(roleId, new SecurityRoleTypeMapping(roleType, roleClass));
    Collection roleIds = (Collection) ROLE_CLASS_TO_ROLE_IDS_MAP.get(roleClass);
    if (roleIds == null)
    {
      roleIds = new ArrayList();
      ROLE_CLASS_TO_ROLE_IDS_MAP.put(roleClass, roleIds);
    }
    roleIds.add(roleId);
  }

  /**
   * {@inheritDoc}
   */
  public String getTableName()
  {
    return TABLE_NAME;
  }

  /**
   * {@inheritDoc}
   */
  protected String[] getFieldsNames()
  {
    return FIELD_NAMES;
  }

  /**
   * {@inheritDoc}
   */
  protected String getAllFields()
  {
    return ALL_FIELDS;
  }

  /**
   * getPrimaryKey.
   * 
   * @return String
   */
  public String getPrimaryKey()
  {
    return NAME_ELEMENT_ID;
  }

  public Object[] getPrimaryKeyValues(RPMObject rpmObject)
  {
    // Keys are compared at the fixed width of the key column, so the ID is right-padded with
    // spaces to SIZE_PARENT_ID (32). For example, "SCFINANCE" (9 characters) is sent followed by
    // 23 spaces.
    return new Object[]
      { StringUtils.rightPad(rpmObject.getID(), SIZE_PARENT_ID) };
  }

  /**
   * {@inheritDoc}
   */
  protected Object[] getPrimaryKey(ResultSet resultSet) throws RPMException, SQLException
  {
    String[] primaryKeyArray = getPrimaryKeyArray();
    String[] primaryKey = new String[primaryKeyArray.length];
    for (int i = 0; i < primaryKeyArray.length; i++)
    {
      // This strips the table prefix, turning "TMT_GLOBAL_SECURITY.ELEMENT_ID" into "ELEMENT_ID",
      // because the result set is read by bare column name. The entries of the array from
      // getPrimaryKeyArray are overwritten in place. Values are trimmed because the CHAR columns
      // come back space-padded.
      primaryKeyArray[i] = primaryKeyArray[i].substring(primaryKeyArray[i].indexOf('.') + 1);
      primaryKey[i] = resultSet.getString(primaryKeyArray[i]);
      if (primaryKey[i] != null)
      {
        primaryKey[i] = primaryKey[i].trim();
      }
    }
    return primaryKey;
  }

  /**
   * Retrieves the type of the object from a row returned by a ResultSet.
   * 
   * @param resultSet
   *          Row returned from a db-table.
   * @return the type of object
   */
  protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
  {
    // This reads TYPE_ID by position, which only holds when the query selects ALL_FIELDS in column
    // order. A null column comes back as 0.
    int typeId = resultSet.getInt(ID_TYPE_ID);
    return new Integer(typeId);
  }

  /**
   * getPropertiesMap.
   * 
   * @return HashMap
   */
  protected HashMap getPropertiesMap()
  {
    return FIELDPROPERTYMAP;
  }

  /**
   * getForeignKeyCondition.
   * 
   * @param manager
   *         a {@link com.ibm.rpm.framework.RPMObjectManager} object.
   * @param extraWhere
   *         a {@link java.lang.String} object.
   * @param contextName
   *         a {@link java.lang.String} object.
   * @return a {@link com.ibm.rpm.framework.JoinCondition} object.
   * @throws com.ibm.rpm.framework.RPMException
   *          if any.
   */
  protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName) throws RPMException
  {
    JoinCondition joinCondition = null;
    // Only a self-join is supported as a foreign key. Any other manager is passed to the
    // unsupported-join handler, and null is returned if that handler does not throw.
    if (manager instanceof SecurityRoleManager)
    {
      joinCondition = new JoinCondition(TABLE_NAME);
      joinCondition.appendCondition(extraWhere);
    }
    else
    {
      ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
    }
    return joinCondition;
  }

  /**
   * {@inheritDoc}
   */
  protected JoinCondition getJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException
  {
    JoinCondition joinCondition = null;

    // A null manager means a top-level query on this table, so only the table and the container
    // condition are used, with no sub-select.
    if (manager == null)
    {
      joinCondition = new JoinCondition(TABLE_NAME);
      joinCondition.appendCondition(getFinalCondition(container));
    }
    else if (manager instanceof SecurityRoleManager)
    {
      joinCondition = new JoinCondition();
      // Both sides are RTRIMmed because ELEMENT_ID is CHAR and PARENT_ID is VARCHAR, so padding
      // could differ. This direction links a row's PARENT_ID to the ELEMENT_ID of rows matching
      // the container condition, which selects the parent.
      joinCondition.appendSubSelect("RTRIM(" + NAME_PARENT_ID + ")", "RTRIM(" + NAME_ELEMENT_ID + ")", TABLE_NAME, getFinalCondition(container));
    }
    else
    {
      ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
    }
    return joinCondition;
  }

  /**
   * Condition along with foreign key.
   * 
   * @param manager
   *          RPMObjectManager
   * @param container
   *          XPathContainer
   * @param contextName
   *          SQL table to join
   * @return JoinCondition
   * @throws RPMException
   *          when exception occurs
   */
  protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, XPathContainer container, String contextName) throws RPMException
  {
    JoinCondition joinCondition = null;

    if (manager instanceof ResourceTaskAssignmentManager)
    {
      joinCondition = new JoinCondition();
      // Resource assignments join on their SECURITY_ID directly against ELEMENT_ID, without
      // trimming either side.
      joinCondition.appendSubSelect("RESOURCE_ASSIGNMENTS.SECURITY_ID", NAME_ELEMENT_ID, TABLE_NAME, getFinalCondition(container));
    }
    else if (manager instanceof SecurityRoleManager)
    {
      joinCondition = new JoinCondition();
      // This is the reverse direction of getJoinCondition: a row's ELEMENT_ID is matched against
      // the PARENT_ID of the sub-selected rows, which selects the children. RTRIM is used for the
      // same padding reason.
      joinCondition.appendSubSelect("RTRIM(" + NAME_ELEMENT_ID + ")", "RTRIM(" + NAME_PARENT_ID + ")", TABLE_NAME, getFinalCondition(container));
    }
    else
    {
      ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
    }

    return joinCondition;
  }

  private String getFinalCondition(XPathContainer container) throws RPMException
  {
    // Always add container filter.
    SqlBuffer finalCondition = getContainerFilter(container.getType());
    // The container filter, which includes the default filter, is always applied first. The
    // caller's XPath condition is then ANDed onto it.
    finalCondition.appendCondition(container.getCondition());
    return finalCondition.toString();
  }

  private SqlBuffer getContainerFilter(Class containerClass) throws RPMException
  {
    // Level rules: GenericSecurityRole accepts every level (>=0), a category is exactly level 0,
    // and SecurityRole is level 1 or deeper. Any other class must be one of the role classes
    // registered through addSecurityRole, or the method throws.
    SqlBuffer filter = new SqlBuffer(getFilter());
    if (GenericSecurityRole.class.equals(containerClass))
    {
      filter.appendCondition(NAME_LEVEL_ID + ">=0");
    }
    else if (SecurityRoleCategory.class.equals(containerClass))
    {
      filter.appendEqual(NAME_LEVEL_ID, 0);
    }
    else if (SecurityRole.class.equals(containerClass))
    {
      filter.appendCondition(NAME_LEVEL_ID + ">=1");
    }
    else
    {
      Collection roleIds = (Collection) ROLE_CLASS_TO_ROLE_IDS_MAP.get(containerClass);
      if (roleIds == null)
      {
        throw new RPMException("Unsupported container " + containerClass);
      }
      // For a specific role class, a row matches if it is one of that class's role rows
      // (ELEMENT_ID in the ID list) or a child of one (PARENT_ID in the list). The parentheses
      // keep the OR from escaping the AND chain built by the default filter.
      filter.appendAnd();
      filter.appendOpenParenthesis();
      filter.append(NAME_PARENT_ID);
      // Only the PARENT_ID list is given SIZE_PARENT_ID; the ELEMENT_ID list below is passed
      // without a size.
      filter.appendIn(roleIds, SIZE_PARENT_ID);
      filter.appendOr();
      filter.append(NAME_ELEMENT_ID);
      filter.appendIn(roleIds);
      filter.appendCloseParenthesis();
    }
    return filter;
  }

  /**
   * getFilter.
   * 
   * @return String
   */
  public String getFilter()
  {
    // Add some default filters to avoid having them in
    // each select.
    return NAME_REC_STATUS + "!='D' AND " + // do not load deleted records
        NAME_ELEMENT_ID + "!='SCDUMMYGROUP' AND " + // do not load dummy group
        "(" + NAME_PARENT_ID + " IS NULL OR " + NAME_PARENT_ID + "!='SCDUMMYGROUP')"; // do not load children of the dummy group
  }

  /**
   * {@inheritDoc}
   */
  protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException
  {
    // Level 0 rows are categories. At level 1, the row's own ELEMENT_ID is the role ID. At level
    // 2, the role ID is in PARENT_ID, so a child row gets the same container class as its parent
    // role. Any other level is rejected. IDs are trimmed because the columns are padded.
    int levelId = resultSet.getInt(ID_LEVEL_ID);
    GenericSecurityRole role;
    if (levelId == 0)
    {
      role = new SecurityRoleCategory();
    }
    else if (levelId == 1 || levelId == 2)
    {
      int fieldId = levelId == 1 ? ID_ELEMENT_ID : ID_PARENT_ID;
      String roleId = resultSet.getString(fieldId).trim();
      role = createRole(roleId);
    }
    else
    {
      throw new RPMException("Unsupported level ID: " + levelId);
    }
    return role;
  }

  /**
   * Creates SecurityRole object by the specified role id.
   * 
   * @param roleId
   *         a {@link java.lang.String} object.
   * @return a {@link com.ibm.rpm.security.containers.SecurityRole} object.
   * @throws com.ibm.rpm.framework.RPMException
   *          if any.
   */
  public SecurityRole createRole(String roleId) throws RPMException
  {
    // An unknown role ID and a failure to instantiate the mapped class both end in the same
    // "Unsupported security role ID" exception. The cause of an instantiation failure is not kept.
    SecurityRole securityRole = null;
    SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping) SECURITY_ROLE_MAP.get(roleId);
    if (srtm != null)
    {
      try
      {
        securityRole = (SecurityRole) srtm.getSecurityRole().newInstance();
      }
      catch (Exception x)
      {
        // handled below as unsupported role
      }
    }
    if (securityRole == null)
    {
      throw new RPMException("Unsupported security role ID: " + roleId);
    }
    return securityRole;
  }

  /**
   * {@inheritDoc}
   */
  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index,
                                         boolean isDelta) throws RPMException, SQLException, ParseException
  {
    if (rpmScope != null)
    {
      SecurityRoleScope scope = (SecurityRoleScope) rpmScope;

      // The parent is loaded for every non-null scope. The children are loaded only when the scope
      // asks for security roles.
      loadParent((GenericSecurityRole) rpmObject, scope, messageContext, relatedFields, index, isDelta);

      if ((rpmScope instanceof SecurityRoleScope) && (scope.getSecurityRoles() != null))
      {
        loadSecurityRoles((GenericSecurityRole) rpmObject, scope, messageContext, isDelta);
      }
    }
    return rpmObject;
  }

  private void loadSecurityRoles(GenericSecurityRole genericSecurityRole, SecurityRoleScope scope, MessageContext messageContext, boolean isDelta)
      throws RPMException, SQLException, ParseException
  {
    // Single quotes in the ID are doubled so that it stays inside the SQL string literal. For
    // example, the ID O'X becomes 'O''X'.
    String extraWhere = "TMT_GLOBAL_SECURITY.PARENT_ID='" + StringUtils.replace(genericSecurityRole.getID(), "'", "''") + '\'';
    // Load current content
    SecurityRole[] children = genericSecurityRole.getSecurityRoles();
    // The current children are passed in so the load can merge into them. The result replaces the
    // role's child array.
    ArrayList list = loadByForeignKeyWithSpecifiedParent(genericSecurityRole, children, scope.getSecurityRoles(), messageContext, this, null, extraWhere, null,
      isDelta);
    genericSecurityRole.setSecurityRoles((SecurityRole[]) ArrayUtil.listToArray(SecurityRole.class, list));
  }

  private void loadParent(GenericSecurityRole genericSecurityRole, SecurityRoleScope scope, MessageContext messageContext, FieldValueMap relatedFields, int index,
                          boolean isDelta) throws RPMException, SQLException, ParseException
  {
    // the parent is not set for delta loads
    if (!isDelta)
    {
      GenericSecurityRole newParent = null;
      // This value was trimmed by decodeRelatedFields and stored under the row index of this
      // object.
      String parentId = (String) relatedFields.get(index, ID_PARENT_ID);
      if (parentId != null)
      {
        newParent = new GenericSecurityRole();
        newParent.setID(parentId);
        // The parent is loaded through the primary key, which getPrimaryKeyValues pads, and uses
        // the parent sub-scope of the current scope.
        newParent = (GenericSecurityRole) loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
      }
      genericSecurityRole.setParent(newParent);
    }
  }

  /**
   * Calls setType on the security role by reflection.
   * 
   * @param securityRole
   * @param securityType
   * @throws RPMException
   */
  private void setSecurityType(Object securityRole, Object securityType) throws RPMException
  {
    // The method is looked up using the runtime class of the type value as the exact parameter
    // type. Any lookup or invocation failure is rethrown wrapped in RPMException.
    Class[] argTypes = new Class[]
      { securityType.getClass() };
    Object[] args = new Object[]
      { securityType };
    try
    {
      securityRole.getClass().getMethod("setType", argTypes).invoke(securityRole, args);
    }
    catch (Exception e)
    {
      throw new RPMException(e);
    }
  }

  /**
   * {@inheritDoc}
   */
  protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException
  {
    GenericSecurityRole genericSecurityRole = (GenericSecurityRole) rpmObject;
    // Set id in both cases
    String tempHolder = rs.getString(ID_ELEMENT_ID);

    if (tempHolder != null)
    {
      tempHolder = tempHolder.trim();
    }
    // The ID is trimmed because ELEMENT_ID is a padded CHAR column. It is set before the type
    // lookup below, which uses it as the key.
    genericSecurityRole.setID(tempHolder);

    // The delta branch and the full branch decode the same columns in the same order. They differ
    // only in using delta setters instead of assign and set setters.
    if (isDelta)
    {
      genericSecurityRole.deltaTypeID(Manager.getInteger(rs, ID_TYPE_ID));
      tempHolder = rs.getString(ID_ELEMENT_NAME);
      if (tempHolder != null)
      {
        tempHolder = tempHolder.trim();
      }
      genericSecurityRole.deltaName(tempHolder);

      int level = rs.getInt(ID_LEVEL_ID);
      // in case of level 1 the ID is the role ID, otherwise the PARENT_ID is the role ID
      if (level == 1)
      {
        // level 1 -> actual role, the type is looked up by ID.
        SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping) SECURITY_ROLE_MAP.get(genericSecurityRole.getID());
        // At level 1 the role's own ID is the key into SECURITY_ROLE_MAP, so the ID must be one of
        // the registered role IDs.
        setSecurityType(genericSecurityRole, srtm.getSecurityRoleType());
      }
      // sub role -> the type is looked up by parent ID
      else
      {
        tempHolder = rs.getString(ID_PARENT_ID);
        if (tempHolder != null)
        {
          tempHolder = tempHolder.trim();
        }
        String parentID = tempHolder;
        // A row with no parent gets no security type.
        if (parentID != null)
        {
          SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping) SECURITY_ROLE_MAP.get(parentID);
          setSecurityType(genericSecurityRole, srtm.getSecurityRoleType());
        }
      }
      // The clearance levels are applied only for the role classes listed in deltaClearanceLevel.
      // Other classes skip this step.
      deltaClearanceLevel(rs, genericSecurityRole);

    }
    else
    {
      genericSecurityRole.assignTypeID(Manager.getInteger(rs, ID_TYPE_ID));
      tempHolder = rs.getString(ID_ELEMENT_NAME);
      if (tempHolder != null)
      {
        tempHolder = tempHolder.trim();
      }
      genericSecurityRole.setName(tempHolder);

      // Set the security Type
      int level = rs.getInt(ID_LEVEL_ID);
      // in case of level 1 the ID is the role ID, otherwise the PARENT_ID is the role ID
      if (level == 1)
      {
        // level 1 -> actual role, the type is looked up by ID.
        SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping) SECURITY_ROLE_MAP.get(genericSecurityRole.getID());
        setSecurityType(genericSecurityRole, srtm.getSecurityRoleType());
      }
      // sub role -> the type is looked up by parent ID
      else
      {
        tempHolder = rs.getString(ID_PARENT_ID);
        if (tempHolder != null)
        {
          tempHolder = tempHolder.trim();
        }
        String parentID = tempHolder;
        if (parentID != null)
        {
          SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping) SECURITY_ROLE_MAP.get(parentID);
          setSecurityType(genericSecurityRole, srtm.getSecurityRoleType());
        }
      }
      // The clearance levels are applied only for the role classes listed in setClearanceLevel.
      // Other classes skip this step.
      setClearanceLevel(rs, genericSecurityRole);
    }

    return genericSecurityRole;
  }

  /**
   * Decode all the extra fields.
   * 
   * @param resultSet
   *          Source
   * @param relatedFields
   *          FieldValueMap
   * @param index
   *          int
   * @return FieldValueMap
   * @throws RPMException
   *          when error occurs
   * @throws SQLException
   *          when error occurs
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#decodeRelatedFields(java.sql.ResultSet, com.ibm.rpm.framework.util.FieldValueMap, int)
   */
  protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index) throws RPMException, SQLException
  {
    // This is stored per row index so that loadParent can resolve the parent after decoding. A
    // null column is stored as null.
    String parentId = resultSet.getString(ID_PARENT_ID);
    if (parentId != null)
    {
      parentId = parentId.trim();
    }
    relatedFields.put(index, ID_PARENT_ID, parentId);
    return relatedFields;
  }

  /**
   * Helper method to read the clearance levels from a resultset and apply it to the security role.
   * 
   * @param rs
   *          the jdbc result set
   * @param rpmObject
   *          the security role
   * @throws SQLException
   */
  private void setClearanceLevel(ResultSet rs, RPMObject rpmObject) throws SQLException
  {
    // This dispatches on the concrete role class to the overload that takes it. An object of none
    // of these classes is left unchanged.
    if (rpmObject instanceof ActionItemSecurityRole)
    {
      ActionItemSecurityRole securityRole = (ActionItemSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof ChangeRequestSecurityRole)
    {
      ChangeRequestSecurityRole securityRole = (ChangeRequestSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof DefectSecurityRole)
    {
      DefectSecurityRole securityRole = (DefectSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof DeliverableSecurityRole)
    {
      DeliverableSecurityRole securityRole = (DeliverableSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof DocumentSecurityRole)
    {
      DocumentSecurityRole securityRole = (DocumentSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof FolderSecurityRole)
    {
      FolderSecurityRole securityRole = (FolderSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof IssueSecurityRole)
    {
      IssueSecurityRole securityRole = (IssueSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof NotesMinutesSecurityRole)
    {
      NotesMinutesSecurityRole securityRole = (NotesMinutesSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof PoolSecurityRole)
    {
      PoolSecurityRole securityRole = (PoolSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof ProjectSecurityRole)
    {
      ProjectSecurityRole securityRole = (ProjectSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof RequirementSecurityRole)
    {
      RequirementSecurityRole securityRole = (RequirementSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof RiskSecurityRole)
    {
      RiskSecurityRole securityRole = (RiskSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof ServiceRequestSecurityRole)
    {
      ServiceRequestSecurityRole securityRole = (ServiceRequestSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof TaskSecurityRole)
    {
      TaskSecurityRole securityRole = (TaskSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof TemplateFolderSecurityRole)
    {
      TemplateFolderSecurityRole securityRole = (TemplateFolderSecurityRole) rpmObject;
      SecurityRoleSetterHelper.setClearanceLevel(rs, securityRole);
    }
  }

  /**
   * Helper method to read the clearance levels from a delta resultset and apply it to the security role.
   * 
   * @param rs
   *          the jdbc result set
   * @param rpmObject
   *          the security role
   * @throws SQLException
   */
  private void deltaClearanceLevel(ResultSet rs, RPMObject rpmObject) throws SQLException
  {
    // This uses the same dispatch as setClearanceLevel, but for delta loads.
    if (rpmObject instanceof ActionItemSecurityRole)
    {
      ActionItemSecurityRole securityRole = (ActionItemSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof ChangeRequestSecurityRole)
    {
      ChangeRequestSecurityRole securityRole = (ChangeRequestSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof DefectSecurityRole)
    {
      DefectSecurityRole securityRole = (DefectSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof DeliverableSecurityRole)
    {
      DeliverableSecurityRole securityRole = (DeliverableSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof DocumentSecurityRole)
    {
      DocumentSecurityRole securityRole = (DocumentSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof FolderSecurityRole)
    {
      FolderSecurityRole securityRole = (FolderSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof IssueSecurityRole)
    {
      IssueSecurityRole securityRole = (IssueSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof NotesMinutesSecurityRole)
    {
      NotesMinutesSecurityRole securityRole = (NotesMinutesSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof PoolSecurityRole)
    {
      PoolSecurityRole securityRole = (PoolSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof ProjectSecurityRole)
    {
      ProjectSecurityRole securityRole = (ProjectSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof RequirementSecurityRole)
    {
      RequirementSecurityRole securityRole = (RequirementSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof RiskSecurityRole)
    {
      RiskSecurityRole securityRole = (RiskSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof ServiceRequestSecurityRole)
    {
      ServiceRequestSecurityRole securityRole = (ServiceRequestSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof TaskSecurityRole)
    {
      TaskSecurityRole securityRole = (TaskSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
    else if (rpmObject instanceof TemplateFolderSecurityRole)
    {
      TemplateFolderSecurityRole securityRole = (TemplateFolderSecurityRole) rpmObject;
      SecurityRoleDeltaHelper.deltaClearanceLevel(rs, securityRole);
    }
  }

  /**
   * Helper method to read the clearance levels from a security object and convert them to int[].
   * 
   * @param sr
   *          the security role
   * @throws SQLException
   */
  private int[] getClearanceLevels(MessageContext messageContext, SecurityRole sr) throws SQLException
  {
    // This returns null when the role is not one of the listed classes.
    int[] clearanceLevels = null;
    if (sr instanceof ActionItemSecurityRole)
    {
      ActionItemSecurityRole securityRole = (ActionItemSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof ChangeRequestSecurityRole)
    {
      ChangeRequestSecurityRole securityRole = (ChangeRequestSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof DefectSecurityRole)
    {
      DefectSecurityRole securityRole = (DefectSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof DeliverableSecurityRole)
    {
      DeliverableSecurityRole securityRole = (DeliverableSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof DocumentSecurityRole)
    {
      DocumentSecurityRole securityRole = (DocumentSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof FolderSecurityRole)
    {
      FolderSecurityRole securityRole = (FolderSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof IssueSecurityRole)
    {
      IssueSecurityRole securityRole = (IssueSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof NotesMinutesSecurityRole)
    {
      NotesMinutesSecurityRole securityRole = (NotesMinutesSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof PoolSecurityRole)
    {
      PoolSecurityRole securityRole = (PoolSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof ProjectSecurityRole)
    {
      ProjectSecurityRole securityRole = (ProjectSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof RequirementSecurityRole)
    {
      RequirementSecurityRole securityRole = (RequirementSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof RiskSecurityRole)
    {
      RiskSecurityRole securityRole = (RiskSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof ServiceRequestSecurityRole)
    {
      ServiceRequestSecurityRole securityRole = (ServiceRequestSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof TaskSecurityRole)
    {
      TaskSecurityRole securityRole = (TaskSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }
    else if (sr instanceof TemplateFolderSecurityRole)
    {
      TemplateFolderSecurityRole securityRole = (TemplateFolderSecurityRole) sr;
      clearanceLevels = SecurityRoleGetterHelper.getClearanceLevels(messageContext, securityRole);
    }

    return clearanceLevels;
  }

  /**
   * Helper method to check if any clearance level is modified. It uses reflection to search for ALL methods with name starting with "testCan" or "testAll"
   * and ending with "Modified".
   * 
   * @param securityRole
   *          SecurityRole
   * @return boolean true if any clearance level is modified
   */
  private boolean isAnyClearanceLevelModified(SecurityRole securityRole)
  {
    // The arguments are empty because the matched test methods take no parameters. The scan stops
    // at the first method that returns true.
    Object[] objects = new Object[]
      {};
    Method[] methods = null;
    boolean result = false;
    try
    {
      methods = securityRole.getClass().getMethods();
      for (int i = 0; i < methods.length; i++)
      {
        if ((methods[i].getName().startsWith("testCan") || methods[i].getName().startsWith("testAll")) && methods[i].getName().endsWith("Modified"))
        {
          Object o = methods[i].invoke(securityRole, objects);
          if (o instanceof Boolean && ((Boolean) o).booleanValue())
          {
            result = true;
            break;
          }
        }
      }
    }
    catch (IllegalArgumentException e)
    {
      logger.error(e);
    }
    catch (SecurityException e)
    {
      logger.error(e);
    }
    catch (IllegalAccessException e)
    {
      logger.error(e);
    }
    catch (InvocationTargetException e)
    {
      logger.error(e);
    }
    return result;
  }

  private boolean isSecurityRoleGroup(RPMObject rpmObject)
  {
    return rpmObject != null && rpmObject instanceof SecurityRoleCategory;
  }

  private boolean isSecurityRoleLevel(RPMObject rpmObject)
  {
    // Only a SecurityRole with type ID 186 counts as a level. createObject assigns this same
    // value.
    return rpmObject != null && rpmObject instanceof SecurityRole && rpmObject.retrieveTypeID() != null && rpmObject.retrieveTypeID().intValue() == 186;
  }

  /**
   * {@inheritDoc} Renames a modified level and stores modified clearance levels.
   */
  public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws SQLException, RPMException, ParseException
  {
    if (rpmObject == null)
    {
      return null;
    }

    // Rename Level if modified
    if (isSecurityRoleLevel(rpmObject))
    {
      SecurityRole securityRole = (SecurityRole) rpmObject;
      if (securityRole.testNameModified())
      {
        SP_U_SECU_NAME(securityRole, messageContext);
      }
    }

    // Update actual Objects reference data
    if (!isSecurityRoleGroup(rpmObject))
    {
      SecurityRole securityRole = (SecurityRole) rpmObject;
      if (isAnyClearanceLevelModified(securityRole))
      {
        SP_U_SECURITY(securityRole, messageContext);
      }
    }

    return rpmObject;
  }

  /**
   * {@inheritDoc} Creates the security role and assigns the generated ID.
   */

  public void createObject(RPMObject rpmObject, MessageContext messageContext) throws SQLException, RPMException, ParseException
  {
    if (rpmObject != null)
    {
      // The type ID is set before the insert because SP_I_SECURITY passes it on. It also makes the
      // new object count as a level in updateObject.
      rpmObject.assignTypeID(new Integer(186));
      // The ID the procedure returns becomes the new object's ID.
      rpmObject.setID(SP_I_SECURITY((SecurityRole) rpmObject, messageContext));
    }

  }

  /**
   * doDelete.
   * 
   * @param rpmObject
   *          RPMObject
   * @param messageContext
   *          MessageContext
   * @throws RPMException
   *           when error occurs
   * @throws SQLException
   *           when error occurs
   * @throws ParseException
   *           when error occurs
   */
  protected void doDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException, SQLException, ParseException
  {
    if (rpmObject != null)
    {
      SecurityRole sr = (SecurityRole) rpmObject;
      SP_D_SECURITY(sr, messageContext);
    }
  }

  /**
   * retrieves clearance levels from database using security id as key
   * 
   * @param messageContext
   *          the message context
   * @param id
   *          the ID of the clearance level records
   * @return array of integer objects containing the clearance levels.
   */
  public static int[] getClearanceLevelFromID(MessageContext messageContext, String id)
  {
    int[] clearanceLevels = new int[24];
    Connection c = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    // The ID is right-padded to the key width before binding, as in getPrimaryKeyValues.
    String selectStmt = "SELECT " + ALL_FIELDS + " FROM " + TABLE_NAME + " WHERE (" + NAME_ELEMENT_ID + "=?)";

    logger.debug(selectStmt);

    try
    {
      // If the statement fails, the error is logged and rs stays null, so the zero-filled array is
      // returned. A failure to get the connection is also logged. The method always returns 24
      // values and never throws.
      c = Manager.getConnection(messageContext);
      try
      {
        ps = c.prepareStatement(selectStmt);
        ps.setString(1, StringUtils.rightPad(id, SIZE_PARENT_ID));
        rs = ps.executeQuery();

      }
      catch (Exception e)
      {
        logger.error(e);
      }

      if (rs != null)
      {
        if (rs.next())
        {
          // JDBC columns are 1-based and follow FIELD_NAMES, so positions 15 to 38 are INT_1
          // through INT_24. That gives exactly 24 values, stored at indexes 0 to 23. INT_25,
          // INT_26 and SECURITY_GROUP are not read here. If no row matches, the array stays all
          // zeros.
          for (int i = 15; i <= 38; i++)
          {
            clearanceLevels[i - 15] = rs.getInt(i);
          }
        }
      }
    }
    catch (SQLException e)
    {
      logger.error(e);
    }
    finally
    {
      // The result set and the connection are released in every case, including after errors.
      Manager.close(rs);
      Manager.releaseConnection(c);
    }

    return clearanceLevels;

  }

  private void SP_U_SECURITY(SecurityRole securityRole, MessageContext messageContext) throws SQLException, RPMException
  {
    // Stored procedure updating the clearance levels of a security role
    String name = "SP_U_SECURITY";

    // Argument layout for the procedure: index 0 is the role ID, 1 to 24 are the 24 clearance
    // levels in INT_1..INT_24 order, 25 and 26 are zeros, and 27 is the ID of the calling user.
    // The positions must match the procedure's parameter order.
    Object[] args = new Object[28];
    args[0] = securityRole.getID();
    int[] clearanceLevels = getClearanceLevels(messageContext, securityRole);
    // This reads 24 entries, so the array from getClearanceLevels must hold at least 24 values.
    for (int i = 0; i < 24; i++)
    {
      args[i + 1] = new Integer(clearanceLevels[i]);
    }
    // These two trailing slots are always sent as zero.
    args[25] = new Integer(0);
    args[26] = new Integer(0);
    args[27] = getUser(messageContext).getID();

    // Apply the business rules to the procedure arguments.
    SecurityRulesMaps.applyBusinessRules(args);

    executeProcedure(messageContext, name, args);
  }

  /**
   * @param securityRole
   * @param messageContext
   * @throws SQLException
   * @throws RPMException
   */
  private void SP_U_SECU_NAME(SecurityRole securityRole, MessageContext messageContext) throws SQLException, RPMException
  {
    // Rename the level.

    String name = "SP_U_SECU_NAME";
    // Arguments in procedure order: role ID, new name, then the calling user's ID.
    Object[] args = new Object[3];
    args[0] = securityRole.getID();
    args[1] = securityRole.getName();
    args[2] = getUser(messageContext).getID();

    executeProcedure(messageContext, name, args);
  }

  /**
   * SP_I_SECURITY.
   * 
   * @param securityRole
   *          a {@link com.ibm.rpm.security.containers.SecurityRole} object.
   * @param messageContext
   *          a {@link com.ibm.rpm.framework.MessageContext} object.
   * @return a {@link java.lang.String} object.
   * @throws java.sql.SQLException
   *           if any.
   * @throws com.ibm.rpm.framework.RPMException
   *           if any.
   */
  private String SP_I_SECURITY(SecurityRole securityRole, MessageContext messageContext) throws SQLException, RPMException
  {
    // Stored procedure creating a security role
    String name = "SP_I_SECURITY";

    Object[] args = new Object[4];
    args[0] = securityRole.getName();
    // The role must have a parent with an ID, because the parent ID is passed to the insert.
    args[1] = securityRole.getParent().getID();
    args[2] = securityRole.retrieveTypeID();
    args[3] = getUser(messageContext).getID();

    return executeProcedure(messageContext, name, args);
  }

  /**
   * SP_D_SECURITY.
   * 
   * @param securityRole
   *          SecurityRole
   * @param messageContext
   *          MessageContext
   * @return String
   * @throws java.sql.SQLException
   *           if any.
   * @throws com.ibm.rpm.framework.RPMException
   *           if any.
   */
  private String SP_D_SECURITY(SecurityRole securityRole, MessageContext messageContext) throws SQLException, RPMException
  {
    // Stored procedure deleting a security role
    String name = "SP_D_SECURITY";

    Object[] args = new Object[4];
    // The parent ID is looked up before the delete, and then passed with the role ID.
    String parentId = ManagerUtil.getParentId(this, securityRole, messageContext, TABLE_NAME);
    args[0] = securityRole.getID();
    args[1] = parentId;
    args[2] = "X";
    args[3] = getUser(messageContext).getID();
    return executeProcedure(messageContext, name, args);
  }

  static
  {
    // Only level, ID and name can be mapped from a property to a column. All other fields have no
    // property mapping.
    FIELDPROPERTYMAP.put(PROPERTY_LEVEL_ID, NAME_LEVEL_ID);
    FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
    FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);

  }
}
