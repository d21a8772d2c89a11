/*
 * Maps rows of the TMT_GLOBAL_SECURITY table to security role containers: level 0 rows become
 * SecurityRoleCategory objects, and level 1 and level 2 rows become role classes chosen by role
 * ID. Reads pass through the filter and join builders to select rows, then createContainer picks
 * the class, decodeRow fills ID, name, type and clearance levels, and loadRelatedObjects pulls in
 * the parent and child roles the scope asks for. Writes do not issue SQL directly but call stored
 * procedures with positional arguments. Two static maps, built once at class load, link each role
 * ID to its type and class and each class to its role IDs.
 */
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
import com.ibm.rpm.resource.managers.ResourceRoleAssignmentManager;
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
import com.ibm.rpm.workflow.managers.WorkflowRoleMappingManager;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state; every field is static, so all instances behave alike.
 */
public class SecurityRoleManager extends AbstractRPMObjectManager {

    // Constants

    private static Log logger = LogFactory.getLog(SecurityRoleManager.class);

    /**
     * Filled at the end of the first static block and returned by getPropertiesMap; only the XPath
     * properties LEVEL, ID and NAME resolve to columns through it.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * The 18 container classes handled here, from the generic base and the category down to each
     * per-object role class.
     */
    private static Class[] containerClasses = new Class[] {
        GenericSecurityRole.class,
        SecurityRoleCategory.class,
        SecurityRole.class,
        ProjectSecurityRole.class,
        DeliverableSecurityRole.class,
        TaskSecurityRole.class,
        ChangeRequestSecurityRole.class,
        IssueSecurityRole.class,
        RiskSecurityRole.class,
        ServiceRequestSecurityRole.class,
        RequirementSecurityRole.class,
        DefectSecurityRole.class,
        ActionItemSecurityRole.class,
        DocumentSecurityRole.class,
        NotesMinutesSecurityRole.class,
        PoolSecurityRole.class,
        FolderSecurityRole.class,
        TemplateFolderSecurityRole.class
    };

    /**
     * Built from containerClasses during class initialisation, so containerClasses must stay
     * declared above this line.
     */
    private static final ContainerMap containerMap = new ContainerMap(
        SecurityRoleManager.class,
        containerClasses);

    /**
     * Keyed by role ID string, valued by a SecurityRoleTypeMapping of type object and container
     * class; createRole and decodeRow look keys up with the trimmed ELEMENT_ID or PARENT_ID of a
     * row, so keys must match those stored values exactly.
     */
    public static final Map SECURITY_ROLE_MAP = new HashMap();

    /**
     * Keyed by container class, valued by a HashSet of the role IDs registered for it;
     * getContainerFilter turns a set into IN lists. Both maps are declared before the static block
     * that fills them, which matters because static initialisers run in text order.
     */
    public static final Map ROLE_CLASS_TO_ROLE_IDS_MAP = new HashMap();

    /** Table name. */
    public final static String TABLE_NAME = "TMT_GLOBAL_SECURITY";

    /**
     * Each ID_ constant is the 1-based JDBC column position of its field, equal to its place in
     * FIELD_NAMES and therefore in ALL_FIELDS; rs.getInt(ID_TYPE_ID) reads column 2 only when the
     * select list follows that order, so adding a column means renumbering every ID after it.
     */
    public final static int ID_LEVEL_ID = 1;
    public final static int TYPE_LEVEL_ID = Types.INTEGER;
    /**
     * NAME_ constants are table-qualified, so they can appear in joins and sub-selects without
     * ambiguity.
     */
    public final static String NAME_LEVEL_ID = TABLE_NAME + ".LEVEL_ID";
    /**
     * RPM XPath property name for container/field name LEVEL_ID.
     */
    public static final String PROPERTY_LEVEL_ID = "LEVEL";

    public final static int ID_TYPE_ID = 2;
    public final static int TYPE_TYPE_ID = Types.INTEGER;
    public final static String NAME_TYPE_ID = TABLE_NAME + ".TYPE_ID";

    public final static int ID_MAX_RANK = 3;
    public final static int TYPE_MAX_RANK = Types.INTEGER;
    public final static String NAME_MAX_RANK = TABLE_NAME + ".MAX_RANK";

    public final static int ID_CHILD_COUNT = 4;
    public final static int TYPE_CHILD_COUNT = Types.INTEGER;
    public final static String NAME_CHILD_COUNT = TABLE_NAME + ".CHILD_COUNT";

    public final static int ID_DELETED_COUNT = 5;
    public final static int TYPE_DELETED_COUNT = Types.INTEGER;
    public final static String NAME_DELETED_COUNT = TABLE_NAME + ".DELETED_COUNT";

    public final static int ID_PARENT_ID = 6;
    public final static int TYPE_PARENT_ID = Types.VARCHAR;
    /**
     * Passed to appendIn when the PARENT_ID side of a container filter is built.
     */
    public final static int SIZE_PARENT_ID = 32;
    public final static String NAME_PARENT_ID = TABLE_NAME + ".PARENT_ID";

    public final static int ID_ELEMENT_ID = 7;
    /**
     * CHAR values come back padded with trailing blanks, which is why every read of ELEMENT_ID in
     * this class is trimmed.
     */
    public final static int TYPE_ELEMENT_ID = Types.CHAR;
    public final static String NAME_ELEMENT_ID = TABLE_NAME + ".ELEMENT_ID";
    /**
     * RPM XPath property name for container/field name ELEMENT_ID.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public final static int ID_ELEMENT_NAME = 8;
    public final static int TYPE_ELEMENT_NAME = Types.CHAR;
    public final static String NAME_ELEMENT_NAME = TABLE_NAME + ".ELEMENT_NAME";
    /**
     * RPM XPath property name for container/field name ELEMENT_NAME.
     */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    public final static int ID_NOTI_1 = 9;
    public final static int TYPE_NOTI_1 = Types.INTEGER;
    public final static String NAME_NOTI_1 = TABLE_NAME + ".NOTI_1";

    public final static int ID_NOTI_2 = 10;
    public final static int TYPE_NOTI_2 = Types.INTEGER;
    public final static String NAME_NOTI_2 = TABLE_NAME + ".NOTI_2";

    public final static int ID_REC_USER = 11;
    public final static int TYPE_REC_USER = Types.CHAR;
    public final static String NAME_REC_USER = TABLE_NAME + ".REC_USER";

    public final static int ID_REC_STATUS = 12;
    public final static int TYPE_REC_STATUS = Types.CHAR;
    public final static String NAME_REC_STATUS = TABLE_NAME + ".REC_STATUS";

    public final static int ID_REC_DATETIME = 13;
    public final static int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public final static String NAME_REC_DATETIME = TABLE_NAME + ".REC_DATETIME";

    public final static int ID_RANK = 14;
    public final static int TYPE_RANK = Types.VARCHAR;
    public final static String NAME_RANK = TABLE_NAME + ".RANK";

    /**
     * INT_1 to INT_26 sit at consecutive positions 15 to 40; the clearance loops walk exactly this
     * range, giving 26 levels.
     */
    public final static int ID_INT_1 = 15;
    public final static int TYPE_INT_1 = Types.INTEGER;
    public final static String NAME_INT_1 = TABLE_NAME + ".INT_1";

    public final static int ID_INT_2 = 16;
    public final static int TYPE_INT_2 = Types.INTEGER;
    public final static String NAME_INT_2 = TABLE_NAME + ".INT_2";

    public final static int ID_INT_3 = 17;
    public final static int TYPE_INT_3 = Types.INTEGER;
    public final static String NAME_INT_3 = TABLE_NAME + ".INT_3";

    public final static int ID_INT_4 = 18;
    public final static int TYPE_INT_4 = Types.INTEGER;
    public final static String NAME_INT_4 = TABLE_NAME + ".INT_4";

    public final static int ID_INT_5 = 19;
    public final static int TYPE_INT_5 = Types.INTEGER;
    public final static String NAME_INT_5 = TABLE_NAME + ".INT_5";

    public final static int ID_INT_6 = 20;
    public final static int TYPE_INT_6 = Types.INTEGER;
    public final static String NAME_INT_6 = TABLE_NAME + ".INT_6";

    public final static int ID_INT_7 = 21;
    public final static int TYPE_INT_7 = Types.INTEGER;
    public final static String NAME_INT_7 = TABLE_NAME + ".INT_7";

    public final static int ID_INT_8 = 22;
    public final static int TYPE_INT_8 = Types.INTEGER;
    public final static String NAME_INT_8 = TABLE_NAME + ".INT_8";

    public final static int ID_INT_9 = 23;
    public final static int TYPE_INT_9 = Types.INTEGER;
    public final static String NAME_INT_9 = TABLE_NAME + ".INT_9";

    public final static int ID_INT_10 = 24;
    public final static int TYPE_INT_10 = Types.INTEGER;
    public final static String NAME_INT_10 = TABLE_NAME + ".INT_10";

    public final static int ID_INT_11 = 25;
    public final static int TYPE_INT_11 = Types.INTEGER;
    public final static String NAME_INT_11 = TABLE_NAME + ".INT_11";

    public final static int ID_INT_12 = 26;
    public final static int TYPE_INT_12 = Types.INTEGER;
    public final static String NAME_INT_12 = TABLE_NAME + ".INT_12";

    public final static int ID_INT_13 = 27;
    public final static int TYPE_INT_13 = Types.INTEGER;
    public final static String NAME_INT_13 = TABLE_NAME + ".INT_13";

    public final static int ID_INT_14 = 28;
    public final static int TYPE_INT_14 = Types.INTEGER;
    public final static String NAME_INT_14 = TABLE_NAME + ".INT_14";

    public final static int ID_INT_15 = 29;
    public final static int TYPE_INT_15 = Types.INTEGER;
    public final static String NAME_INT_15 = TABLE_NAME + ".INT_15";

    public final static int ID_INT_16 = 30;
    public final static int TYPE_INT_16 = Types.INTEGER;
    public final static String NAME_INT_16 = TABLE_NAME + ".INT_16";

    public final static int ID_INT_17 = 31;
    public final static int TYPE_INT_17 = Types.INTEGER;
    public final static String NAME_INT_17 = TABLE_NAME + ".INT_17";

    public final static int ID_INT_18 = 32;
    public final static int TYPE_INT_18 = Types.INTEGER;
    public final static String NAME_INT_18 = TABLE_NAME + ".INT_18";

    public final static int ID_INT_19 = 33;
    public final static int TYPE_INT_19 = Types.INTEGER;
    public final static String NAME_INT_19 = TABLE_NAME + ".INT_19";

    public final static int ID_INT_20 = 34;
    public final static int TYPE_INT_20 = Types.INTEGER;
    public final static String NAME_INT_20 = TABLE_NAME + ".INT_20";

    public final static int ID_INT_21 = 35;
    public final static int TYPE_INT_21 = Types.INTEGER;
    public final static String NAME_INT_21 = TABLE_NAME + ".INT_21";

    public final static int ID_INT_22 = 36;
    public final static int TYPE_INT_22 = Types.INTEGER;
    public final static String NAME_INT_22 = TABLE_NAME + ".INT_22";

    public final static int ID_INT_23 = 37;
    public final static int TYPE_INT_23 = Types.INTEGER;
    public final static String NAME_INT_23 = TABLE_NAME + ".INT_23";

    public final static int ID_INT_24 = 38;
    public final static int TYPE_INT_24 = Types.INTEGER;
    public final static String NAME_INT_24 = TABLE_NAME + ".INT_24";

    public final static int ID_INT_25 = 39;
    public final static int TYPE_INT_25 = Types.INTEGER;
    public final static String NAME_INT_25 = TABLE_NAME + ".INT_25";

    public final static int ID_INT_26 = 40;
    public final static int TYPE_INT_26 = Types.INTEGER;
    public final static String NAME_INT_26 = TABLE_NAME + ".INT_26";

    public final static int ID_SECURITY_GROUP = 41;
    public final static int TYPE_SECURITY_GROUP = Types.INTEGER;
    public final static String NAME_SECURITY_GROUP = TABLE_NAME + ".SECURITY_GROUP";

    static {

        // Each call registers one role ID in both static maps; for example SCPROJECTMANAGER maps
        // to the ProjectManager type and ProjectSecurityRole, and joins the ID set for
        // ProjectSecurityRole, which ends up with the 11 IDs listed here.
        addSecurityRole(
            "SCPROJECTMANAGER",
            ProjectSecurityRoleType.ProjectManager,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCCOMANAGER",
            ProjectSecurityRoleType.CoManager,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCFINANCE",
            ProjectSecurityRoleType.Finance,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCCOFINANCE",
            ProjectSecurityRoleType.CoFinance,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCPROJECTOFFICE",
            ProjectSecurityRoleType.ProjectOffice,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCMETHODAUTHOR",
            ProjectSecurityRoleType.MethodAuthor,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCPROJECTASSIGNMENT",
            ProjectSecurityRoleType.ProjectAssignment,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCPROJECTWORKFLOWVISITOR",
            ProjectSecurityRoleType.ProjectWorkflowVisitor,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCPROJECTVISITOR",
            ProjectSecurityRoleType.ProjectVisitor,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCEXECUTIVE",
            ProjectSecurityRoleType.ExecutiveRoles,
            ProjectSecurityRole.class);
        addSecurityRole(
            "SCPROJECTPARTICIPANT",
            ProjectSecurityRoleType.ProjectParticipant,
            ProjectSecurityRole.class);

        addSecurityRole(
            "SCDELIVERABLEMANAGER",
            DeliverableSecurityRoleType.DeliverableManager,
            DeliverableSecurityRole.class);
        addSecurityRole(
            "SCDELIVERABLERESPONSIBLE",
            DeliverableSecurityRoleType.DeliverableResponsible,
            DeliverableSecurityRole.class);
        addSecurityRole(
            "SCDELIVERABLEPARTICIPANT",
            DeliverableSecurityRoleType.DeliverableParticipant,
            DeliverableSecurityRole.class);
        addSecurityRole(
            "SCDELIVERABLEWORKFLOWVISITOR",
            DeliverableSecurityRoleType.DeliverableWorkflowVisitor,
            DeliverableSecurityRole.class);

        addSecurityRole(
            "SCTASKRESPONSIBLE",
            TaskSecurityRoleType.TaskResponsible,
            TaskSecurityRole.class);
        addSecurityRole(
            "SCTASKPARTICIPANT",
            TaskSecurityRoleType.TaskParticipant,
            TaskSecurityRole.class);
        addSecurityRole(
            "SCTASKTEAMMEMBER",
            TaskSecurityRoleType.TaskTeamMember,
            TaskSecurityRole.class);
        addSecurityRole(
            "SCTASKWORKFLOWVISITOR",
            TaskSecurityRoleType.TaskWorkflowVisitor,
            TaskSecurityRole.class);

        addSecurityRole(
            "SCCHANGEREQUESTRESPONSIBLE",
            ChangeRequestSecurityRoleType.ChangeRequestResponsible,
            ChangeRequestSecurityRole.class);
        addSecurityRole(
            "SCCHANGEREQUESTPARTICIPANT",
            ChangeRequestSecurityRoleType.ChangeRequestParticipant,
            ChangeRequestSecurityRole.class);
        addSecurityRole(
            "SCCHANGEREQUESTTEAMMEMBER",
            ChangeRequestSecurityRoleType.ChangeRequestTeamMember,
            ChangeRequestSecurityRole.class);
        addSecurityRole(
            "SCCHANGEREQUESTVISITOR",
            ChangeRequestSecurityRoleType.ChangeRequestVisitor,
            ChangeRequestSecurityRole.class);
        addSecurityRole(
            "SCCHANGEREQUESTWORKFLOWVISITOR",
            ChangeRequestSecurityRoleType.ChangeRequestWorkflowVisitor,
            ChangeRequestSecurityRole.class);

        addSecurityRole(
            "SCISSUERESPONSIBLE",
            IssueSecurityRoleType.IssueResponsible,
            IssueSecurityRole.class);
        addSecurityRole(
            "SCISSUEPARTICIPANT",
            IssueSecurityRoleType.IssueParticipant,
            IssueSecurityRole.class);
        addSecurityRole(
            "SCISSUETEAMMEMBER",
            IssueSecurityRoleType.IssueTeamMember,
            IssueSecurityRole.class);
        addSecurityRole(
            "SCISSUEVISITOR",
            IssueSecurityRoleType.IssueVisitor,
            IssueSecurityRole.class);
        addSecurityRole(
            "SCISSUEWORKFLOWVISITOR",
            IssueSecurityRoleType.IssueWorkflowVisitor,
            IssueSecurityRole.class);

        addSecurityRole(
            "SCRISKRESPONSIBLE",
            RiskSecurityRoleType.RiskResponsible,
            RiskSecurityRole.class);
        addSecurityRole(
            "SCRISKPARTICIPANT",
            RiskSecurityRoleType.RiskParticipant,
            RiskSecurityRole.class);
        addSecurityRole(
            "SCRISKTEAMMEMBER",
            RiskSecurityRoleType.RiskTeamMember,
            RiskSecurityRole.class);
        addSecurityRole(
            "SCRISKVISITOR",
            RiskSecurityRoleType.RiskVisitor,
            RiskSecurityRole.class);
        addSecurityRole(
            "SCRISKWORKFLOWVISITOR",
            RiskSecurityRoleType.RiskWorkflowVisitor,
            RiskSecurityRole.class);

        addSecurityRole(
            "SCSERVICEREQUESTRESPONSIBLE",
            ServiceRequestSecurityRoleType.ServiceRequestResponsible,
            ServiceRequestSecurityRole.class);
        addSecurityRole(
            "SCSERVICEREQUESTPARTICIPANT",
            ServiceRequestSecurityRoleType.ServiceRequestParticipant,
            ServiceRequestSecurityRole.class);
        addSecurityRole(
            "SCSERVICEREQUESTTEAMMEMBER",
            ServiceRequestSecurityRoleType.ServiceRequestTeamMember,
            ServiceRequestSecurityRole.class);
        addSecurityRole(
            "SCSERVICEREQUESTVISITOR",
            ServiceRequestSecurityRoleType.ServiceRequestVisitor,
            ServiceRequestSecurityRole.class);
        addSecurityRole(
            "SCSERVICEREQUESTWORKFLOWVISITOR",
            ServiceRequestSecurityRoleType.ServiceRequestWorkflowVisitor,
            ServiceRequestSecurityRole.class);

        addSecurityRole(
            "SCREQUIREMENTRESPONSIBLE",
            RequirementSecurityRoleType.RequirementResponsible,
            RequirementSecurityRole.class);
        addSecurityRole(
            "SCREQUIREMENTPARTICIPANT",
            RequirementSecurityRoleType.RequirementParticipant,
            RequirementSecurityRole.class);
        addSecurityRole(
            "SCREQUIREMENTTEAMMEMBER",
            RequirementSecurityRoleType.RequirementTeamMember,
            RequirementSecurityRole.class);
        addSecurityRole(
            "SCREQUIREMENTVISITOR",
            RequirementSecurityRoleType.RequirementVisitor,
            RequirementSecurityRole.class);
        addSecurityRole(
            "SCREQUIREMENTWORKFLOWVISITOR",
            RequirementSecurityRoleType.RequirementWorkflowVisitor,
            RequirementSecurityRole.class);

        addSecurityRole(
            "SCDEFECTRESPONSIBLE",
            DefectSecurityRoleType.DefectResponsible,
            DefectSecurityRole.class);
        addSecurityRole(
            "SCDEFECTPARTICIPANT",
            DefectSecurityRoleType.DefectParticipant,
            DefectSecurityRole.class);
        addSecurityRole(
            "SCDEFECTTEAMMEMBER",
            DefectSecurityRoleType.DefectTeamMember,
            DefectSecurityRole.class);
        addSecurityRole(
            "SCDEFECTVISITOR",
            DefectSecurityRoleType.DefectVisitor,
            DefectSecurityRole.class);
        addSecurityRole(
            "SCDEFECTWORKFLOWVISITOR",
            DefectSecurityRoleType.DefectWorkflowVisitor,
            DefectSecurityRole.class);

        addSecurityRole(
            "SCACTIONITEMRESPONSIBLE",
            ActionItemSecurityRoleType.ActionItemResponsible,
            ActionItemSecurityRole.class);
        addSecurityRole(
            "SCACTIONITEMPARTICIPANT",
            ActionItemSecurityRoleType.ActionItemParticipant,
            ActionItemSecurityRole.class);
        addSecurityRole(
            "SCACTIONITEMTEAMMEMBER",
            ActionItemSecurityRoleType.ActionItemTeamMember,
            ActionItemSecurityRole.class);
        addSecurityRole(
            "SCACTIONITEMVISITOR",
            ActionItemSecurityRoleType.ActionItemVisitor,
            ActionItemSecurityRole.class);
        addSecurityRole(
            "SCACTIONITEMWORKFLOWVISITOR",
            ActionItemSecurityRoleType.ActionItemWorkflowVisitor,
            ActionItemSecurityRole.class);

        addSecurityRole(
            "SCDOCUMENTRESPONSIBLE",
            DocumentSecurityRoleType.DocumentResponsible,
            DocumentSecurityRole.class);
        addSecurityRole(
            "SCDOCUMENTPARTICIPANT",
            DocumentSecurityRoleType.DocumentParticipant,
            DocumentSecurityRole.class);
        addSecurityRole(
            "SCDOCUMENTVISITOR",
            DocumentSecurityRoleType.DocumentVisitor,
            DocumentSecurityRole.class);
        addSecurityRole(
            "SCDOCUMENTWORKFLOWVISITOR",
            DocumentSecurityRoleType.DocumentWorkflowVisitor,
            DocumentSecurityRole.class);
        // The trailing underscores are part of the key; trimming removes only blanks, so the
        // stored ELEMENT_ID must carry the same underscores to be found.
        addSecurityRole(
            "SCDOCUMENTUNRESTRICTEDVISITOR___",
            DocumentSecurityRoleType.DocumentUnrestrictedVisitor,
            DocumentSecurityRole.class);

        addSecurityRole(
            "SCNOTEMINUTESRESPONSIBLE",
            NotesMinutesSecurityRoleType.NotesMinutesResponsible,
            NotesMinutesSecurityRole.class);
        addSecurityRole(
            "SCNOTEMINUTESPARTICIPANT",
            NotesMinutesSecurityRoleType.NotesMinutesParticipant,
            NotesMinutesSecurityRole.class);
        addSecurityRole(
            "SCNOTEMINUTESVISITOR",
            NotesMinutesSecurityRoleType.NotesMinutesVisitor,
            NotesMinutesSecurityRole.class);
        addSecurityRole(
            "SCNOTEMINUTESWORKFLOWVISITOR",
            NotesMinutesSecurityRoleType.NotesMinutesWorkflowVisitor,
            NotesMinutesSecurityRole.class);

        // Only two role IDs are registered for PoolSecurityRole, so its container filter matches
        // those two roles and their children.
        addSecurityRole(
            "SCRESOURCEMANAGER",
            PoolSecurityRoleType.ResourceManager,
            PoolSecurityRole.class);
        addSecurityRole(
            "SCPOOLPARTICIPANT",
            PoolSecurityRoleType.PoolParticipant,
            PoolSecurityRole.class);

        addSecurityRole(
            "SCFOLDERMANAGER",
            FolderSecurityRoleType.FolderManager,
            FolderSecurityRole.class);
        addSecurityRole(
            "SCFOLDERPARTICIPANT",
            FolderSecurityRoleType.FolderParticipant,
            FolderSecurityRole.class);
        addSecurityRole(
            "SCFOLDERVISITOR",
            FolderSecurityRoleType.FolderVisitor,
            FolderSecurityRole.class);
        addSecurityRole(
            "SCFOLDERWORKFLOWVISITOR",
            FolderSecurityRoleType.FolderWorkflowVisitor,
            FolderSecurityRole.class);

        // TemplateFolderSecurityRole reuses the folder-style type names of its own type class and
        // gets three role IDs, without a workflow visitor entry.
        addSecurityRole(
            "SCTEMPLATEFOLDERMANAGER",
            TemplateFolderSecurityRoleType.FolderManager,
            TemplateFolderSecurityRole.class);
        addSecurityRole(
            "SCTEMPLATEFOLDERPARTICIPANT",
            TemplateFolderSecurityRoleType.FolderParticipant,
            TemplateFolderSecurityRole.class);
        addSecurityRole(
            "SCTEMPLATEFOLDERVISITOR",
            TemplateFolderSecurityRoleType.FolderVisitor,
            TemplateFolderSecurityRole.class);

        // Lets XPath queries on LEVEL, ID and NAME be turned into conditions on the matching
        // qualified columns.
        FIELDPROPERTYMAP.put(PROPERTY_LEVEL_ID, NAME_LEVEL_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
    }

    /**
     * The order here fixes column positions for every SELECT built from ALL_FIELDS and must agree
     * with the ID_ constants above.
     */
    private final static String[] FIELD_NAMES =
    {
        NAME_LEVEL_ID,
        NAME_TYPE_ID,
        NAME_MAX_RANK,
        NAME_CHILD_COUNT,
        NAME_DELETED_COUNT,
        NAME_PARENT_ID,
        NAME_ELEMENT_ID,
        NAME_ELEMENT_NAME,
        NAME_NOTI_1,
        NAME_NOTI_2,
        NAME_REC_USER,
        NAME_REC_STATUS,
        NAME_REC_DATETIME,
        NAME_RANK,
        NAME_INT_1,
        NAME_INT_2,
        NAME_INT_3,
        NAME_INT_4,
        NAME_INT_5,
        NAME_INT_6,
        NAME_INT_7,
        NAME_INT_8,
        NAME_INT_9,
        NAME_INT_10,
        NAME_INT_11,
        NAME_INT_12,
        NAME_INT_13,
        NAME_INT_14,
        NAME_INT_15,
        NAME_INT_16,
        NAME_INT_17,
        NAME_INT_18,
        NAME_INT_19,
        NAME_INT_20,
        NAME_INT_21,
        NAME_INT_22,
        NAME_INT_23,
        NAME_INT_24,
        NAME_INT_25,
        NAME_INT_26,
        NAME_SECURITY_GROUP
    };

    /** Field1,Field2, ....,FieldN.*/
    private static final String ALL_FIELDS;

    static {
        // Seeding with the first name avoids a leading comma, so FIELD_NAMES must not be empty;
        // the result reads TMT_GLOBAL_SECURITY.LEVEL_ID,TMT_GLOBAL_SECURITY.TYPE_ID and so on for
        // all 41 names. This block must follow the FIELD_NAMES declaration.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    // Constructors

    public SecurityRoleManager() {
    }

    // Private methods

    private static void addSecurityRole(
        final String roleId,
        final Object roleType,
        final Class roleClass) {

        // Registering the same role ID twice replaces its mapping here, while the ID stays in the
        // set of the first class as well.
        SECURITY_ROLE_MAP.put(
            roleId,
            new SecurityRoleTypeMapping(
                roleType,
                roleClass));

        // Sets are created on first use per class, so each class gets one set shared by all its
        // role IDs.
        Collection roleIds = (Collection)
            ROLE_CLASS_TO_ROLE_IDS_MAP.get(roleClass);

        if (roleIds == null) {

            roleIds = new HashSet();

            ROLE_CLASS_TO_ROLE_IDS_MAP.put(
                roleClass,
                roleIds);
        }

        roleIds.add(roleId);
    }

    /**
     * The table every query, sub-select and filter in this class is built on.
     */
    public String getTableName() {

        return TABLE_NAME;
    }

    protected String[] getFieldsNames() {

        return FIELD_NAMES;
    }

    protected String getAllFields() {

        return ALL_FIELDS;
    }

    /**
     * ELEMENT_ID is the single key column; getPrimaryKeyValues supplies one value to match.
     */
    public String getPrimaryKey() {

        return NAME_ELEMENT_ID;
    }

    /**
     * Trims the ID to match the trimming applied to every ELEMENT_ID read from a row.
     */
    public Object[] getPrimaryKeyValues(RPMObject rpmObject) {

        return new Object[] {rpmObject.getID().trim()};
    }

    /**
     * Reads the key columns from a row by bare column name, since the result set labels columns
     * without the table prefix.
     */
    protected Object[] getPrimaryKey(ResultSet resultSet)
        throws RPMException, SQLException {

        final String[] primaryKeyArray = getPrimaryKeyArray(null);

        final String[] primaryKey = new String[primaryKeyArray.length];

        for (int i = 0; i < primaryKeyArray.length; i++) {

            // Drops the table prefix, e.g. TMT_GLOBAL_SECURITY.ELEMENT_ID becomes ELEMENT_ID; a
            // name with no dot gives indexOf -1, so substring(0) keeps it whole.
            primaryKeyArray[i] = primaryKeyArray[i].substring(
                primaryKeyArray[i].indexOf('.') + 1);

            primaryKey[i] = resultSet.getString(primaryKeyArray[i]);

            // A null column stays null; only present values are trimmed of CHAR padding.
            if (primaryKey[i] != null) {

                primaryKey[i] = primaryKey[i].trim();
            }
        }
        return primaryKey;
    }

    protected Integer getContainerType(ResultSet resultSet)
        throws RPMException, SQLException {

        // Reads column 2, TYPE_ID, by position; the class of the object is chosen separately in
        // createContainer from the level.
        final int typeId = resultSet.getInt(
            ID_TYPE_ID);

        // Container type based on type ID, not the level itself.
        return new Integer(typeId);
    }

    /**
     * The XPath property names usable in filters: LEVEL, ID and NAME.
     */
    protected HashMap getPropertiesMap(){

        return FIELDPROPERTYMAP;
    }

    /**
     * Builds the condition used when another manager loads security roles as its foreign-keyed
     * children; only this manager and WorkflowRoleMappingManager are accepted.
     */
    protected JoinCondition getForeignKeyCondition(
        final RPMObjectManager manager,
        final String extraWhere,
        final String contextName)
        throws RPMException {

        JoinCondition joinCondition = null;

        if (manager instanceof SecurityRoleManager) {

            joinCondition = new JoinCondition(TABLE_NAME);

            // For self-joins the caller's extraWhere, such as the PARENT_ID condition from
            // loadSecurityRoles, is the whole link.
            joinCondition.appendCondition(extraWhere);
        }
        else if (manager instanceof WorkflowRoleMappingManager) {

            joinCondition = new JoinCondition(TABLE_NAME);

            // Restricts ELEMENT_ID to the SECURITY_ID values in PROJECT_WKF_ROLES for one project
            // and one workflow role; the two placeholders, project ID then workflow role ID, must
            // be bound by the calling code in that order.
            joinCondition.appendSubSelect(
                NAME_ELEMENT_ID,
                "PROJECT_WKF_ROLES.SECURITY_ID",
                "PROJECT_WKF_ROLES",
                "PROJECT_WKF_ROLES.PROJECT_ID=? AND PROJECT_WKF_ROLES.WKF_ROLE_ID=?");

            joinCondition.appendCondition(extraWhere);
        }
        else {

            // Any other manager is routed to the shared unsupported-join handler instead of
            // getting a condition.
            ExceptionUtil.handleUnsupportedJoinCondition(
                this,
                manager,
                ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Builds the condition for a top-level query or for a parent join between security roles,
     * filtered by the class of the requested container.
     */
    public JoinCondition getJoinCondition(
        final RPMObjectManager manager,
        final XPathContainer container,
        final String contextName)
        throws RPMException {

        JoinCondition joinCondition = null;

        // With no related manager this is a direct query on TABLE_NAME limited by the container
        // filter.
        if (manager == null) {

            joinCondition = new JoinCondition(TABLE_NAME);

            joinCondition.appendCondition(getFinalCondition(container));
        }
        else if (manager instanceof SecurityRoleManager) {
            // For a self-join, PARENT_ID is linked through a sub-select to ELEMENT_ID of rows
            // passing the container filter, so only children of matching roles qualify.
            joinCondition = new JoinCondition();

        	joinCondition.appendSubSelect(
                    NAME_PARENT_ID,
                    NAME_ELEMENT_ID,
                    TABLE_NAME,
                    getFinalCondition(container));
        }
        else {

            ExceptionUtil.handleUnsupportedJoinCondition(
                this,
                manager,
                ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Builds the condition used when security roles are nested under another manager's rows; the
     * accepted managers are the two assignment managers and this one.
     */
    public JoinCondition getSubTableJoinCondition(
        final RPMObjectManager manager,
        final XPathContainer container,
        final String contextName)
        throws RPMException {

        JoinCondition joinCondition = null;

        if (manager instanceof ResourceTaskAssignmentManager) {

            joinCondition = new JoinCondition();

            // Ties RESOURCE_ASSIGNMENTS.SECURITY_ID to ELEMENT_ID of rows passing the container
            // filter; the ResourceRoleAssignmentManager branch below builds the same link through
            // the createSubSelect factory.
            joinCondition.appendSubSelect(
                "RESOURCE_ASSIGNMENTS.SECURITY_ID",
                NAME_ELEMENT_ID,
                TABLE_NAME,
                getFinalCondition(container));
        }
        else if (manager instanceof ResourceRoleAssignmentManager)
        {
        	joinCondition = JoinCondition.createSubSelect(
                    "RESOURCE_ASSIGNMENTS.SECURITY_ID",
                    NAME_ELEMENT_ID,
                    SecurityRoleManager.TABLE_NAME,
                    getFinalCondition(container));
        }
        else if (manager instanceof SecurityRoleManager)
        {
            joinCondition = new JoinCondition();

            // The reverse of the getJoinCondition self-join: ELEMENT_ID and PARENT_ID swap places,
            // linking a row to its parent rather than to its children.
            joinCondition.appendSubSelect(
                    NAME_ELEMENT_ID,
                    NAME_PARENT_ID,
                    TABLE_NAME,
                    getFinalCondition(container));
        }
        else {

            ExceptionUtil.handleUnsupportedJoinCondition(
                this,
                manager,
                ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }

    /**
     * The filter depends only on the container's type class, not on any other XPath content.
     */
    private String getFinalCondition(
        final XPathContainer container)
    	throws RPMException {

        final SqlBuffer finalCondition = getContainerFilter(container.getType());

        return finalCondition.toString();
    }

    /**
     * Starts from the common getFilter text and adds a level or role-ID restriction chosen by
     * class; for ProjectSecurityRole it appends AND (PARENT_ID IN the 11 project IDs OR ELEMENT_ID
     * IN those IDs).
     */
    private SqlBuffer getContainerFilter(
        final Class containerClass)
        throws RPMException {

        final SqlBuffer filter = new SqlBuffer(getFilter());

        // The generic class matches every level; the category matches level 0 only; SecurityRole
        // matches levels 1 and up.
        if (GenericSecurityRole.class.equals(containerClass)) {

            filter.appendCondition(NAME_LEVEL_ID + ">=0");
        }
        else if (SecurityRoleCategory.class.equals(containerClass)) {

            filter.appendEqual(NAME_LEVEL_ID, 0);
        }
        else if (SecurityRole.class.equals(containerClass)) {

            filter.appendCondition(NAME_LEVEL_ID + ">=1");
        }
        else {

            // Every other class must be registered through addSecurityRole; a class without an ID
            // set gets an RPMException naming it.
            final Collection roleIds = (Collection)
                ROLE_CLASS_TO_ROLE_IDS_MAP.get(containerClass);

            if (roleIds == null) {

                throw new RPMException("Unsupported container " + containerClass);
            }
            filter.appendAnd();
            filter.appendOpenParenthesis();

            // Matches the roles of this class and their children.
            filter.append(NAME_PARENT_ID);

            filter.appendIn(roleIds, SIZE_PARENT_ID);

            filter.appendOr();

            filter.append(NAME_ELEMENT_ID);

            filter.appendIn(roleIds);

            filter.appendCloseParenthesis();
        }
        return filter;
    }

    /**
     * Excludes rows whose REC_STATUS is D, the SCDUMMYGROUP row and its children; the IS NULL test
     * keeps top-level rows, since in SQL a NULL PARENT_ID compared with != yields unknown and the
     * row would be dropped.
     */
    public String getFilter(){

        return NAME_REC_STATUS + "!='D'" +
            " AND " + NAME_ELEMENT_ID + "!='SCDUMMYGROUP' AND (" + NAME_PARENT_ID + " IS NULL OR " + NAME_PARENT_ID +
            "!='SCDUMMYGROUP')";
    }

    /**
     * Chooses the container class from LEVEL_ID: level 0 gives a category, levels 1 and 2 get the
     * class registered for a role ID, and other levels throw.
     */
    protected RPMObject createContainer(
        final ResultSet resultSet,
        final MessageContext messageContext)
        throws RPMException, SQLException {

        GenericSecurityRole securityRole;

        // Create based on level ID, not the type itself.
        final int levelId = resultSet.getInt(ID_LEVEL_ID);

        if (levelId == 0) {

            securityRole = new SecurityRoleCategory();
        }
        else if (levelId == 1
              || levelId == 2) {
            // A level 1 row is itself a registered role, so its own ELEMENT_ID is looked up; a
            // level 2 row takes the class of its parent, e.g. a row under SCTASKRESPONSIBLE
            // becomes a TaskSecurityRole.
            final int fieldId = (levelId == 1 ?
                                     ID_ELEMENT_ID : ID_PARENT_ID);
            final String roleId = resultSet.getString(fieldId).trim();

            securityRole = createRole(roleId);
        }
        else {

            throw new RPMException("Unsupported level ID: " + levelId);
        }

        return securityRole;
    }

    /**
     * Instantiates the class registered for a role ID; an unknown ID and a failed instantiation
     * both end in the same Unsupported security role ID exception.
     */
    public SecurityRole createRole(
        final String roleId) throws RPMException {

        SecurityRole securityRole = null;

        final SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping)
            SECURITY_ROLE_MAP.get(roleId);

        if (srtm != null) {

            try {

                // Any exception from newInstance or the cast leaves securityRole null, which the
                // check below reports.
                securityRole = (SecurityRole) srtm.getSecurityRole().newInstance();
            }
            catch (Exception x) {
            }
        }

        if (securityRole == null) {

            throw new RPMException("Unsupported security role ID: " + roleId);
        }
        return securityRole;
    }

    protected RPMObject loadRelatedObjects(
        final RPMObject rpmObject,
        final RPMObjectScope rpmScope,
        final MessageContext messageContext,
        final FieldValueMap relatedFields,
        final int index,
        final boolean isDelta)
        throws RPMException, SQLException, ParseException {

        // With a null scope nothing related is loaded and the object returns as decoded.
        if (rpmScope != null) {

            // Categories are skipped because they are the top level; other objects load their
            // parent only when the scope asks for one.
            if (rpmScope.getParent() != null &&
                ! (rpmObject instanceof SecurityRoleCategory)) {

                loadParent(
                    (GenericSecurityRole) rpmObject,
                    rpmScope,
                    messageContext,
                    relatedFields,
                    index,
                    isDelta);
            }

            // Child roles load only for a SecurityRoleScope whose security-role sub-scope is set.
            if (rpmScope instanceof SecurityRoleScope) {

                final SecurityRoleScope scope = (SecurityRoleScope) rpmScope;

                if (scope.getSecurityRoles() != null) {

                    loadSecurityRoles(
                        (GenericSecurityRole) rpmObject,
                        scope,
                        messageContext,
                        isDelta);
                }
            }
        }
        return rpmObject;
    }

    /**
     * Loads the rows whose PARENT_ID equals this role's ID and replaces the role's child array
     * with them.
     */
    private void loadSecurityRoles(
        final GenericSecurityRole genericSecurityRole,
        final SecurityRoleScope scope,
        final MessageContext messageContext,
        final boolean isDelta)
        throws RPMException, SQLException, ParseException {

        // The ID is embedded as a quoted literal through toSqlLiteral rather than bound as a
        // parameter.
        final String extraWhere =
            NAME_PARENT_ID + "=" + toSqlLiteral(genericSecurityRole.getID());

        final SecurityRole[] children = genericSecurityRole.getSecurityRoles();

        // The current children are passed in with the child scope, and this manager is the child
        // manager, so getForeignKeyCondition takes its self-join branch with this extraWhere.
        ArrayList list = loadByForeignKeyWithSpecifiedParent(
            genericSecurityRole,
            children,
            scope.getSecurityRoles(),
            messageContext,
            this,
            null,
            extraWhere,
            null,
                isDelta);

        genericSecurityRole.setSecurityRoles((SecurityRole[]) ArrayUtil.listToArray(
            SecurityRole.class,
            list));
    }

    /**
     * Doubles single quotes and wraps the result in quotes, e.g. O'Neil becomes 'O''Neil'; a null
     * value becomes the text null inside quotes.
     */
    private static String toSqlLiteral(final String value) {

        return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
    }

    /**
     * On a full load, reads the parent ID saved by decodeRelatedFields for the same row index and
     * replaces the parent with the loaded role, or with null when there is none.
     */
    private void loadParent(
        final GenericSecurityRole genericSecurityRole,
        final RPMObjectScope rpmscope,
        final MessageContext messageContext,
        final FieldValueMap relatedFields,
        final int index,
        final boolean isDelta)
        throws RPMException, SQLException, ParseException {

        if (! isDelta) {

            GenericSecurityRole newParent = null;

            // Keyed by row index and ID_PARENT_ID, so this must use the same index
            // decodeRelatedFields was given.
            final String parentId = (String) relatedFields.get(index, ID_PARENT_ID);

            if (parentId != null) {

                newParent = new GenericSecurityRole();

                newParent.setID(parentId);

                // A stub carrying only the ID is loaded by primary key with the parent sub-scope,
                // so the parent gets whatever fields that scope asks for.
                newParent = (GenericSecurityRole) loadByPrimaryKey(
                    newParent,
                    rpmscope.getParent(),
                    messageContext,
                    false);
            }

            genericSecurityRole.setParent(newParent);
        }
    }

    /**
     * Calls setType on the role by reflection, because the type classes differ for each role class
     * and share no setter; getMethod needs a public setType whose parameter is exactly the runtime
     * class of securityType, so securityType must not be null.
     */
    private void setSecurityType(
        final Object securityRole,
        final Object securityType) throws RPMException {

        final Class[] argTypes = new Class[] {securityType.getClass()};

        final Object[] args = new Object[] {securityType};

        try {

            // Any lookup or invocation failure is wrapped in an RPMException.
            securityRole.getClass().getMethod("setType", argTypes).invoke(securityRole, args);
        }
        catch (Exception e) {

            throw new RPMException(e);
        }
    }

    /**
     * Copies one row into the container: the trimmed ID always, then type ID, name and, for levels
     * other than 0, the role type and clearance levels. The delta branch uses the delta setters
     * and the full branch the assign and set setters, with the same lookups in each.
     */
    protected RPMObject decodeRow(
        final ResultSet rs,
        final RPMObject rpmObject,
        final boolean isDelta)
        throws RPMException, SQLException, ParseException {

        final GenericSecurityRole genericSecurityRole = (GenericSecurityRole) rpmObject;
        // The ID is set first because the level 1 lookups below key on it.
        String tempHolder = rs.getString(ID_ELEMENT_ID);
        if (tempHolder != null){
        	tempHolder = tempHolder.trim();
        }

        genericSecurityRole.setID(tempHolder);

        if (isDelta) {

            genericSecurityRole.deltaTypeID(Manager.getInteger(rs, ID_TYPE_ID));

            tempHolder = rs.getString(ID_ELEMENT_NAME);
            if (tempHolder != null){
            	tempHolder = tempHolder.trim();
            }

            genericSecurityRole.deltaName(tempHolder);

            // Level 0 rows are categories and get no role type or clearance levels; the casts to
            // SecurityRole below rely on that.
            final int level = rs.getInt(ID_LEVEL_ID);

            if (level != 0) {

                // A level 1 role takes its type from its own ID; a level 2 role takes the type of
                // its parent's ID, matching how createContainer chose its class.
                if (level == 1) {

                    final SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping)
                        SECURITY_ROLE_MAP.get(genericSecurityRole.getID());

                    setSecurityType(
                        genericSecurityRole,
                        srtm.getSecurityRoleType());
                }
                else {

                    tempHolder = rs.getString(ID_PARENT_ID);
                    if (tempHolder != null){
                    	tempHolder = tempHolder.trim();
                    }

                    final String parentID = tempHolder;

                    if (parentID != null) {

                        final SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping)
                            SECURITY_ROLE_MAP.get(parentID);

                        setSecurityType(
                            genericSecurityRole,
                            srtm.getSecurityRoleType());
                    }
                }

                // Reads INT_1 to INT_26 from the same row into the role through SecurityUtil's
                // delta setter.
                deltaClearanceLevel(rs, (SecurityRole) genericSecurityRole);
            }
        }
        else {

            // The full-load branch; it mirrors the delta branch above with assignTypeID, setName
            // and setClearanceLevel.
            genericSecurityRole.assignTypeID(Manager.getInteger(rs, ID_TYPE_ID));

            tempHolder = rs.getString(ID_ELEMENT_NAME);
            if (tempHolder != null){
            	tempHolder = tempHolder.trim();
            }

            genericSecurityRole.setName(tempHolder);

            final int level = rs.getInt(ID_LEVEL_ID);

            if (level != 0) {

                if (level == 1) {

                    final SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping)
                        SECURITY_ROLE_MAP.get(genericSecurityRole.getID());

                    setSecurityType(
                        genericSecurityRole,
                        srtm.getSecurityRoleType());
                }
                else {

                    tempHolder = rs.getString(ID_PARENT_ID);
                    if (tempHolder != null){
                    	tempHolder = tempHolder.trim();
                    }

                    final String parentID = tempHolder;

                    if (parentID != null) {

                        final SecurityRoleTypeMapping srtm = (SecurityRoleTypeMapping)
                            SECURITY_ROLE_MAP.get(parentID);

                        setSecurityType(
                            genericSecurityRole,
                            srtm.getSecurityRoleType());
                    }
                }

                // Reads INT_1 to INT_26 from the same row into the role through SecurityUtil's
                // plain setter.
                setClearanceLevel(rs, (SecurityRole) genericSecurityRole);
            }
        }
        return genericSecurityRole;
    }

    /**
     * Saves the trimmed PARENT_ID under the row index so loadParent can find it after the row has
     * been decoded.
     */
    protected FieldValueMap decodeRelatedFields(
        final ResultSet resultSet,
        final FieldValueMap relatedFields,
        final int index)
        throws RPMException, SQLException {

        String parentId = resultSet.getString(ID_PARENT_ID);
        if (parentId != null){
        	parentId = parentId.trim();
        }

        relatedFields.put(
            index,
            ID_PARENT_ID,
            parentId);
        return relatedFields;
    }

    private void setClearanceLevel(
        final ResultSet rs,
        final SecurityRole securityRole) throws SQLException {

        final int[] clearanceLevel = getClearanceLevelFromResultSet(rs);

        SecurityUtil.setClearanceLevel(clearanceLevel, securityRole);

    }

    private void deltaClearanceLevel(
        final ResultSet rs,
        final SecurityRole securityRole) throws SQLException, RPMException {

        final int[] clearanceLevel = getClearanceLevelFromResultSet(rs);

        SecurityUtil.deltaClearanceLevel(clearanceLevel, securityRole);
    }

    /**
     * Copies columns 15 to 40 into indexes 0 to 25, so column 15 (INT_1) lands in index 0 and
     * column 40 (INT_26) in index 25; the array must hold at least 26 entries and the row must
     * follow the ALL_FIELDS order.
     */
    public static int[] getClearanceLevelFromResultSet(ResultSet rs) throws SQLException {
        int[] clearanceLevels = new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT];
        for(int i=ID_INT_1;i<=ID_INT_26;i++){
        	clearanceLevels[i-ID_INT_1] = rs.getInt(i);
        }
        return clearanceLevels;
    }

    /**
     * True only for categories; a null object gives false.
     */
    private boolean isSecurityRoleGroup(RPMObject rpmObject) {
        return rpmObject != null && rpmObject instanceof SecurityRoleCategory;
    }

    /**
     * True for a SecurityRole whose type ID is 186, the value createObject assigns; updateObject
     * renames and doDelete deletes only such roles.
     */
    private boolean isSecurityRoleLevel(RPMObject rpmObject) {
        return rpmObject != null && rpmObject instanceof SecurityRole &&
            rpmObject.retrieveTypeID() != null && rpmObject.retrieveTypeID().intValue() == 186;
    }

    /**
     * Saves a role through two independent stored procedures: a rename for type 186 roles whose
     * name changed, and a clearance update for any non-category whose levels changed. A null
     * object returns null, and an unchanged one calls neither.
     */
    public RPMObject updateObject(
        final RPMObject rpmObject,
        final RPMObjectScope rpmScope,
        final MessageContext messageContext) throws SQLException, RPMException, ParseException {

        if (rpmObject == null) {
            return null;
        }

        if (isSecurityRoleLevel(rpmObject)) {

            SecurityRole securityRole = (SecurityRole) rpmObject;

            if (securityRole.testNameModified()) {

                SP_U_SECU_NAME(securityRole, messageContext);
            }
        }

        // Every object that is not a category is cast to SecurityRole here.
        if (! isSecurityRoleGroup(rpmObject)) {

            SecurityRole securityRole = (SecurityRole) rpmObject;

            if (SecurityUtil.isAnyClearanceLevelModified(securityRole)) {

                SP_U_SECURITY(securityRole, messageContext);
            }
		}
		return rpmObject;
    }

    /**
     * Inserts a new role through SP_I_SECURITY and takes the ID the procedure returns; a null
     * object does nothing.
     */
    public void createObject(
        final RPMObject rpmObject,
        final MessageContext messageContext)
        throws SQLException, RPMException, ParseException {

        if (rpmObject != null) {

            // Must come before the insert, since SP_I_SECURITY passes the type ID as its third
            // argument.
            rpmObject.assignTypeID(new Integer(186));

            rpmObject.setID(SP_I_SECURITY((SecurityRole) rpmObject, messageContext));
        }
    }

    /**
     * Reloads the stored row first, so the type check uses the database value and not what the
     * caller sent.
     */
    protected void doDelete(
        final RPMObject rpmObject,
        final MessageContext messageContext)
        throws RPMException, SQLException, ParseException {

        if (rpmObject != null) {

            SecurityRole reloadedSecurityRole = (SecurityRole)
                loadByPrimaryKey(rpmObject, null, messageContext, false);

            // Only type 186 roles may be deleted; a missing or different stored type raises an
            // RPMException.
            if (reloadedSecurityRole.retrieveTypeID() == null ||
                reloadedSecurityRole.retrieveTypeID().intValue() != 186) {
                throw new RPMException("Security roles of level 1 cannot be deleted.");
            }

            SecurityRole sr = (SecurityRole) rpmObject;

            SP_D_SECURITY(sr, messageContext);
        }
    }

    /**
     * Loads the stored clearance levels for one role ID in a separate query. Errors are logged,
     * not thrown. When the query fails the result is null. When no row matches, it is all zeros.
     */
    public static int[] getClearanceLevelFromID(MessageContext messageContext, String id) {
        // Starts at all zeros, which is what a missing row returns.
        int[] clearanceLevels = new int[SecurityUtil.SECURITY_ROLE_LEVELS_COUNT];
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Selects ALL_FIELDS so that positions 15 to 40 are INT_1 to INT_26, as the loop below
        // expects; the ID is bound as a parameter.
        String selectStmt = "SELECT " + ALL_FIELDS + " FROM " + TABLE_NAME +
            " WHERE (" + NAME_ELEMENT_ID + "=?)";
        logger.debug(selectStmt);
        try {
            c = Manager.getConnection(messageContext);
            ps = c.prepareStatement(selectStmt, ResultSet.TYPE_FORWARD_ONLY,
                                    ResultSet.CONCUR_READ_ONLY);
            ps.setString(1, id);
            // A failure running the query is logged and the method returns null.
            try {
                rs = ManagerUtil.executeSqlQuery(messageContext, ps, selectStmt, null);
            } catch (Exception e) {
                logger.error(e);
                return null;
            }
            // Only the first matching row is read.
            if (rs != null && rs.next()) {
                for(int i=ID_INT_1;i<=ID_INT_26;i++){
                    clearanceLevels[i-ID_INT_1] = rs.getInt(i);
                }
            }

        } catch (SQLException e) {
            logger.error(e);
            return null;
        } finally {
            // Runs on every exit path, including the early null returns in the catch blocks.
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }
        return clearanceLevels;
    }

    /**
     * Sends the role ID, 26 clearance levels and the user ID as 28 positional arguments.
     */
    private void SP_U_SECURITY(
        final SecurityRole securityRole,
        final MessageContext messageContext)
        throws SQLException, RPMException {

        String name = "SP_U_SECURITY";

        Object[] args = new Object[28];

        args[0] = securityRole.getID();
        // Reads the stored levels first and passes them, with the role, to
        // SecurityUtil.getClearanceLevels; the array it returns is what gets sent.
        int[] clearanceLevels = getClearanceLevelFromID(messageContext, securityRole.getID());
        // A null means the read failed, so the update stops before any procedure call.
        if (clearanceLevels == null) {
            throw new RPMException("Could not read clearance levels for security role " + securityRole.getID());
        }
        clearanceLevels = SecurityUtil.getClearanceLevels(securityRole, clearanceLevels);

        // Slots 1 to 26 hold the levels, so 26 levels fill the array up to the user slot.
        for (int i = 0; i < clearanceLevels.length; i ++){
            args[i+1] = new Integer (clearanceLevels[i]);
        }
        // The last slot is the ID of the user from the message context.
        args[27] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * Renames a role with three arguments: role ID, new name and user ID.
     */
    private void SP_U_SECU_NAME(
        final SecurityRole securityRole,
        final MessageContext messageContext)
        throws SQLException, RPMException {

        String name = "SP_U_SECU_NAME";

        Object[] args = new Object[3];

        args[0] = securityRole.getID();

        args[1] = securityRole.getName();

        args[2] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    /**
     * The first three arguments are the name, the parent's ID and the type ID; the role must have
     * a parent, and the procedure's return value becomes the new ID.
     */
    private String SP_I_SECURITY(
        final SecurityRole securityRole,
        final MessageContext messageContext)
        throws SQLException, RPMException {

        String name = "SP_I_SECURITY";

        Object[] args = new Object[4];

        args[0] = securityRole.getName();

        args[1] = securityRole.getParent().getID();

        args[2] = securityRole.retrieveTypeID();

        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }

    /**
     * Deletes a role; the parent ID is looked up through ManagerUtil from the role, not read from
     * the object.
     */
    private String SP_D_SECURITY(
        final SecurityRole securityRole,
        final MessageContext messageContext)
        throws SQLException, RPMException {

        String name = "SP_D_SECURITY";

        Object[] args = new Object[4];

        final String parentId = ManagerUtil.getParentId(
            this,
            securityRole,
            messageContext,
            TABLE_NAME);

        args[0] = securityRole.getID();

        args[1] = parentId;

        // The third argument is the fixed text X.
        args[2] = "X";

        args[3] = getUser(messageContext).getID();

        return executeProcedure(messageContext, name, args);
    }
}
