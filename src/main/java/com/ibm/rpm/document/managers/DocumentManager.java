/*
 * Loads and saves document folders, documents, URL documents and meeting notes kept in the
 * document tables, where the table used is picked from the object's context name. A static block
 * registers the container classes with the manager factory, maps upper-case property names to
 * columns and builds the comma-separated column list. On a read, the framework hands each row to
 * getContainerType and createContainer, and decodeRow fills the scalar fields. decodeRelatedFields
 * then stores the row's raw foreign keys in a FieldValueMap, and loadRelatedObjects reads them
 * back to load the parent, children, author, blob, state, workflows and assignments that the
 * DocumentScope asks for. On a write, createObject and updateObject first settle the parent and
 * context name, then call stored procedures, and updateObject calls only those whose modified
 * flags are set. determineContextName resolves the context that gives the table name and table
 * type used by every query and procedure call.
 */
package com.ibm.rpm.document.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.DocumentState;
import com.ibm.rpm.applicationadministration.containers.NoteState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.checkpoints.GenericDocumentCheckpoint;
import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentBlobDetails;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.document.types.DocumentLinkingStatus;
import com.ibm.rpm.document.types.DocumentStatusType;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.StatusUpdate;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.resource.managers.PoolManager;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.resource.managers.ResourceRoleAssignmentManager;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.AvailableWorkflowProcess;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.managers.AvailableWorkflowProcessManager;
import com.ibm.rpm.workflow.managers.RunningWorkflowProcessManager;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;
import com.ibm.rpm.workflow.util.WorkflowUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * This class is a manager for all objects that can be stored in the DB
 * in table with name TMT_DOCUMENTS.
 */
public class DocumentManager extends AbstractRPMObjectManager
{
    //*****************************************************************************
    // ********************  Class members  *********************
    //*****************************************************************************

    /**
     * Maps container property names (in uppercase) to the corresponding
     * database column names.
     */
    private static final HashMap FIELDPROPERTYMAP = new HashMap();

    /**
     * collection of containers which are connected
     * with DocumentManager (manager of this class).
     * May be used while element map is populated.
     * [elements' class names]
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * ID_ constants are the 1-based positions of the columns in FIELD_NAMES, and so in any result
     * set selected with that column list. decodeRow and the decode helpers read columns by these
     * positions, so FIELD_NAMES must keep the same order. TYPE_ gives the JDBC type, NAME_ the
     * column name, and PROPERTY_ the upper-case container property that FIELDPROPERTYMAP maps to
     * the column.
     */
    public static final int ID_LEVEL_ID = 1;
	public static final int TYPE_LEVEL_ID = Types.INTEGER;
    public static final String NAME_LEVEL_ID = "LEVEL_ID";

    public static final int ID_TYPE_ID = 2;
	public static final int TYPE_TYPE_ID = Types.INTEGER;
    public static final String NAME_TYPE_ID = "TYPE_ID";

    public static final int ID_MAX_RANK = 3;
	public static final int TYPE_MAX_RANK = Types.BIGINT;
    public static final String NAME_MAX_RANK = "MAX_RANK";

    public static final int ID_CHILD_COUNT = 4;
	public static final int TYPE_CHILD_COUNT = Types.INTEGER;
    public static final String NAME_CHILD_COUNT = "CHILD_COUNT";

    public static final int ID_DELETED_COUNT = 5;
	public static final int TYPE_DELETED_COUNT = Types.INTEGER;
    public static final String NAME_DELETED_COUNT = "DELETED_COUNT";

    public static final int ID_ELEMENT_ID = 6;
	public static final int TYPE_ELEMENT_ID = Types.CHAR;
    public static final String NAME_ELEMENT_ID = "ELEMENT_ID";
    /**
     * Property names are stored in upper case because getQualifiedColumnName upper-cases the
     * requested property before the lookup, so "id", "Id" and "ID" all resolve to ELEMENT_ID.
     */
    public static final String PROPERTY_ELEMENT_ID = "ID";

    public static final int ID_ELEMENT_NAME = 7;
	public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
    public static final String NAME_ELEMENT_NAME = "ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";

    public static final int ID_ELEMENT_NUMBER = 8;
	public static final int TYPE_ELEMENT_NUMBER = Types.BIGINT;
    public static final String NAME_ELEMENT_NUMBER = "ELEMENT_NUMBER";
    public static final String PROPERTY_ELEMENT_NUMBER = "ELEMENTNUMBER";

    public static final int ID_PROJECT_ID = 9;
	public static final int TYPE_PROJECT_ID = Types.CHAR;
    public static final String NAME_PROJECT_ID = "PROJECT_ID";
    public static final String PROPERTY_PROJECT_ID = "PROJECTID";

    public static final int ID_BLOB_ID = 10;
	public static final int TYPE_BLOB_ID = Types.CHAR;
    public static final String NAME_BLOB_ID = "BLOB_ID";

    public static final int ID_PARENT_ID = 11;
	public static final int TYPE_PARENT_ID = Types.CHAR;
    public static final String NAME_PARENT_ID = "PARENT_ID";

    public static final int ID_PARENT_TYPE_ID = 12;
	public static final int TYPE_PARENT_TYPE_ID = Types.SMALLINT;
    public static final String NAME_PARENT_TYPE_ID = "PARENT_TYPE_ID";

    public static final int ID_AUTHOR_ID = 13;
	public static final int TYPE_AUTHOR_ID = Types.CHAR;
    public static final String NAME_AUTHOR_ID = "AUTHOR_ID";

    public static final int ID_CREATION_DATE = 14;
	public static final int TYPE_CREATION_DATE = Types.DATE;
    public static final String NAME_CREATION_DATE = "CREATION_DATE";
    public static final String PROPERTY_CREATION_DATE = "CREATIONDATE";

    public static final int ID_APPROVED_DATE = 15;
	public static final int TYPE_APPROVED_DATE = Types.DATE;
    public static final String NAME_APPROVED_DATE = "APPROVED_DATE";

    public static final int ID_REF_NUMBER = 16;
	public static final int TYPE_REF_NUMBER = Types.VARCHAR;
    public static final String NAME_REF_NUMBER = "REF_NUMBER";
    public static final String PROPERTY_REF_NUMBER = "REFERENCENUMBER";

    public static final int ID_AUTHOR_CHECKOUT = 17;
	public static final int TYPE_AUTHOR_CHECKOUT = Types.CHAR;
    public static final String NAME_AUTHOR_CHECKOUT = "AUTHOR_CHECKOUT";

    public static final int ID_PUBLISHED_DT = 18;
	public static final int TYPE_PUBLISHED_DT = Types.TIMESTAMP;
    public static final String NAME_PUBLISHED_DT = "PUBLISHED_DT";

    public static final int ID_MINOR_REVISION = 19;
	public static final int TYPE_MINOR_REVISION = Types.SMALLINT;
    public static final String NAME_MINOR_REVISION = "MINOR_REVISION";
    public static final String PROPERTY_MINOR_REVISION = "MINORREVISIONNUMBER";

    public static final int ID_MAJOR_REVISION = 20;
	public static final int TYPE_MAJOR_REVISION = Types.SMALLINT;
    public static final String NAME_MAJOR_REVISION = "MAJOR_REVISION";
    public static final String PROPERTY_MAJOR_REVISION = "MAJORREVISIONNUMBER";

    public static final int ID_MAX_REVISION = 21;
	public static final int TYPE_MAX_REVISION = Types.SMALLINT;
    public static final String NAME_MAX_REVISION = "MAX_REVISION";

    public static final int ID_MAX_REV_REACHED = 22;
	public static final int TYPE_MAX_REV_REACHED = Types.CHAR;
    public static final String NAME_MAX_REV_REACHED = "MAX_REV_REACHED";

    public static final int ID_ATTACHED_ID = 23;
	public static final int TYPE_ATTACHED_ID = Types.CHAR;
    public static final String NAME_ATTACHED_ID = "ATTACHED_ID";

    public static final int ID_LAST_WF_TYPE = 24;
	public static final int TYPE_LAST_WF_TYPE = Types.VARCHAR;
    public static final String NAME_LAST_WF_TYPE = "LAST_WF_TYPE";

    public static final int ID_LAST_WF_BY = 25;
	public static final int TYPE_LAST_WF_BY = Types.CHAR;
    public static final String NAME_LAST_WF_BY = "LAST_WF_BY";

    public static final int ID_LAST_WF_DT = 26;
	public static final int TYPE_LAST_WF_DT = Types.TIMESTAMP;
    public static final String NAME_LAST_WF_DT = "LAST_WF_DT";

    public static final int ID_REC_USER = 27;
	public static final int TYPE_REC_USER = Types.CHAR;
    public static final String NAME_REC_USER = "REC_USER";

    public static final int ID_REC_STATUS = 28;
	public static final int TYPE_REC_STATUS = Types.CHAR;
    public static final String NAME_REC_STATUS = "REC_STATUS";
    public static final String PROPERTY_REC_STATUS = "STATUS";

    public static final int ID_REC_DATETIME = 29;
	public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    public static final String NAME_REC_DATETIME = "REC_DATETIME";
    public static final String PROPERTY_REC_DATETIME = "LASTUPDATED";

    public static final int ID_RANK = 30;
	public static final int TYPE_RANK = Types.VARCHAR;
    public static final String NAME_RANK = "RANK";
    public static final String PROPERTY_RANK = "DOCUMENTRANK";
    /**
     * WBSSORTINGRANK and DOCUMENTRANK both map to the same RANK column in the static block, so
     * sorting by either property sorts on the stored rank string.
     */
    public static final String PROPERTY_WBSSORTING_RANK = "WBSSORTINGRANK";

    public static final int ID_PARENT_RANK = 31;
	public static final int TYPE_PARENT_RANK = Types.VARCHAR;
    public static final String NAME_PARENT_RANK = "PARENT_RANK";
    /**
     * PARENT_RANK is also decoded into the documentRank flag: decodeDocumentRank gives "Y" when
     * this column starts with the CRI# prefix.
     */
    public static final String PROPERTY_PARENT_RANK = "PARENTSORTINGRANK";

    public static final int ID_KEYWORDS = 32;
	public static final int TYPE_KEYWORDS = Types.VARCHAR;
    public static final String NAME_KEYWORDS = "KEYWORDS";
    public static final String PROPERTY_KEYWORDS = "KEYWORDS";

    public static final int ID_LAST_CHECKIN = 33;
	public static final int TYPE_LAST_CHECKIN = Types.TIMESTAMP;
    public static final String NAME_LAST_CHECKIN = "LAST_CHECKIN";

    public static final int ID_REVISION_TYPE = 34;
	public static final int TYPE_REVISION_TYPE = Types.INTEGER;
    public static final String NAME_REVISION_TYPE = "REVISION_TYPE";

    public static final int ID_REVISION_IMPACT = 35;
	public static final int TYPE_REVISION_IMPACT = Types.INTEGER;
    public static final String NAME_REVISION_IMPACT = "REVISION_IMPACT";

    public static final int ID_REVISION_HISTORY = 36;
	public static final int TYPE_REVISION_HISTORY = Types.VARCHAR;
    public static final String NAME_REVISION_HISTORY = "REVISION_HISTORY";

    public static final int ID_SCORECARD_ID = 37;
	public static final int TYPE_SCORECARD_ID = Types.CHAR;
    public static final String NAME_SCORECARD_ID = "SCORECARD_ID";

    public static final int ID_SCORE = 38;
	public static final int TYPE_SCORE = Types.SMALLINT;
    public static final String NAME_SCORE = "SCORE";

    public static final int ID_WEIGHT = 39;
	public static final int TYPE_WEIGHT = Types.SMALLINT;
    public static final String NAME_WEIGHT = "WEIGHT";

    public static final int ID_CONVERTED_SCORE = 40;
	public static final int TYPE_CONVERTED_SCORE = Types.BIGINT;
    public static final String NAME_CONVERTED_SCORE = "CONVERTED_SCORE";

    public static final int ID_CONVERTED_WEIGHT = 41;
	public static final int TYPE_CONVERTED_WEIGHT = Types.BIGINT;
    public static final String NAME_CONVERTED_WEIGHT = "CONVERTED_WEIGHT";

    public static final int ID_ACTIVE = 42;
	public static final int TYPE_ACTIVE = Types.CHAR;
    public static final String NAME_ACTIVE = "ACTIVE";

    public static final int ID_LOCAL_FOLDER = 43;
	public static final int TYPE_LOCAL_FOLDER = Types.VARCHAR;
    public static final String NAME_LOCAL_FOLDER = "LOCAL_FOLDER";
    public static final String PROPERTY_LOCAL_FOLDER = "LOCALFOLDER";

    public static final int ID_RTF_BITS = 44;
	public static final int TYPE_RTF_BITS = Types.SMALLINT;
    public static final String NAME_RTF_BITS = "RTF_BITS";

    public static final int ID_PRIORITY = 45;
	public static final int TYPE_PRIORITY = Types.SMALLINT;
    public static final String NAME_PRIORITY = "PRIORITY";
    public static final String PROPERTY_PRIORITY = "PRIORITY";

    public static final int ID_SCOPE_RANK_ID = 46;
	public static final int TYPE_SCOPE_RANK_ID = Types.SMALLINT;
    public static final String NAME_SCOPE_RANK_ID = "SCOPE_RANK_ID";
    /**
     * This property "RANK" maps to the SCOPE_RANK_ID column, not to the RANK column. That column
     * is mapped through PROPERTY_RANK, whose value is "DOCUMENTRANK". decodeRow reads
     * SCOPE_RANK_ID into the rank of meeting notes.
     */
    public static final String PROPERTY_DOCUMENT_RANK = "RANK";

    public static final int ID_STAGE_ID = 47;
	public static final int TYPE_STAGE_ID = Types.INTEGER;
    public static final String NAME_STAGE_ID = "STAGE_ID";

    public static final int ID_TEMP_FOLDER = 48;
	public static final int TYPE_TEMP_FOLDER = Types.VARCHAR;
    public static final String NAME_TEMP_FOLDER = "TEMP_FOLDER";

    public static final int ID_LOCAL_MACHINE = 49;
	public static final int TYPE_LOCAL_MACHINE = Types.VARCHAR;
    public static final String NAME_LOCAL_MACHINE = "LOCAL_MACHINE";
    public static final String PROPERTY_LOCAL_MACHINE = "LOCALMACHINE";

    public static final int ID_DOCUMENT_SIZE = 50;
	public static final int TYPE_DOCUMENT_SIZE = Types.INTEGER;
    public static final String NAME_DOCUMENT_SIZE = "DOCUMENT_SIZE";
    public static final String PROPERTY_DOCUMENT_SIZE = "DOCUMENTSIZE";

    public static final int ID_COMPRESSED_SIZE = 51;
	public static final int TYPE_COMPRESSED_SIZE = Types.INTEGER;
    public static final String NAME_COMPRESSED_SIZE = "COMPRESSED_SIZE";
    public static final String PROPERTY_COMPRESSED_SIZE = "DOCUMENTCOMPRESSEDSIZE";

    public static final int ID_PUBLISHED = 52;
	public static final int TYPE_PUBLISHED = Types.CHAR;
    public static final String NAME_PUBLISHED = "PUBLISHED";
    public static final String PROPERTY_PUBLISHED = "PUBLISHED";

    public static final int ID_ASSIGN_NAMES = 53;
	public static final int TYPE_ASSIGN_NAMES = Types.VARCHAR;
    public static final String NAME_ASSIGN_NAMES = "ASSIGN_NAMES";
    public static final String PROPERTY_ASSIGN_NAMES = "ASSIGNEDRESOURCES";

    public static final int ID_SUMMARY = 54;
	public static final int TYPE_SUMMARY = Types.VARCHAR;
    public static final String NAME_SUMMARY = "SUMMARY";
    public static final String PROPERTY_SUMMARY = "SUMMARY";

    public static final int ID_PREVIOUS_WKF_STEP = 55;
	public static final int TYPE_PREVIOUS_WKF_STEP = Types.VARCHAR;
    public static final String NAME_PREVIOUS_WKF_STEP = "PREVIOUS_WKF_STEP";

    public static final int ID_ZPRIVATE = 56;
	public static final int TYPE_ZPRIVATE = Types.CHAR;
    public static final String NAME_ZPRIVATE = "PRIVATE";
    /**
     * The PRIVATE column stores the element security type as "Y", "N" or "U".
     * decodeElementSecurityType and encodeElementSecurityType convert between those letters and
     * ElementSecurityType.
     */
    public static final String PROPERTY_ZPRIVATE = "ELEMENTSECURITYTYPE";

    public static final int ID_VISIBLE_AT_PARENT = 57;
	public static final int TYPE_VISIBLE_AT_PARENT = Types.CHAR;
    public static final String NAME_VISIBLE_AT_PARENT = "VISIBLE_AT_PARENT";
    /**
     * In FIELDPROPERTYMAP this property maps to a boolean SQL expression built by
     * SqlUtil.getBooleanValue rather than to a bare column. That is why getQualifiedColumnName
     * returns it without a table prefix.
     */
    public static final String PROPERTY_VISIBLE_AT_PARENT = "VISIBLEATPARENT";

    public static final int ID_LINK_DOC = 58;
	public static final int TYPE_LINK_DOC = Types.CHAR;
    public static final String NAME_LINK_DOC = "LINK_DOC";
    /**
     * LINK_DOC holds "Y", "P" or "N", which decodeLinkingStatus turns into IsLink, IsReferenced or
     * IsNotReferenced.
     */
    public static final String PROPERTY_LINK_DOC = "LINKINGSTATUS";
    
    public static final int ID_T_RANK = 59;
	public static final int TYPE_T_RANK = Types.VARCHAR;
    public static final String NAME_T_RANK = "T_RANK";
    
    public static final int ID_RUP_LINK = 60;
	public static final int TYPE_RUP_LINK = Types.CHAR;
    public static final String NAME_RUP_LINK = "RUP_LINK";
    /**
     * RUP_LINK and TNG_LINK hold "1" or "0". SP_U_DOC writes them that way, and decodeRUPLink and
     * decodeProcessLink read any value other than "0" as true.
     */
    public static final String PROPERTY_RUP_LINK = "RUPLINK";
    
    public static final int ID_TNG_LINK = 61;
	public static final int TYPE_TNG_LINK = Types.CHAR;
    public static final String NAME_TNG_LINK = "TNG_LINK";    
    public static final String PROPERTY_TNG_LINK = "PROCESSLINK";
    
    public static final int ID_CONFIG_FLAG = 62;
	public static final int TYPE_CONFIG_FLAG = Types.INTEGER;
    public static final String NAME_CONFIG_FLAG = "CONFIG_FLAG";
    
    public static final int ID_T_PARENT_ID = 64;
	public static final int TYPE_T_PARENT_ID = Types.VARCHAR;
    public static final String NAME_T_PARENT_ID = "T_PARENT_ID";

    /**
     * names as they are in the database table
     */
    private static final String[] FIELD_NAMES =
        {
            NAME_LEVEL_ID,
            NAME_TYPE_ID,
            NAME_MAX_RANK,
            NAME_CHILD_COUNT,
            NAME_DELETED_COUNT,
            NAME_ELEMENT_ID,
            NAME_ELEMENT_NAME,
            NAME_ELEMENT_NUMBER,
            NAME_PROJECT_ID,
            NAME_BLOB_ID,
            NAME_PARENT_ID,
            NAME_PARENT_TYPE_ID,
            NAME_AUTHOR_ID,
            NAME_CREATION_DATE,
            NAME_APPROVED_DATE,
            NAME_REF_NUMBER,
            NAME_AUTHOR_CHECKOUT,
            NAME_PUBLISHED_DT,
            NAME_MINOR_REVISION,
            NAME_MAJOR_REVISION,
            NAME_MAX_REVISION,
            NAME_MAX_REV_REACHED,
            NAME_ATTACHED_ID,
            NAME_LAST_WF_TYPE,
            NAME_LAST_WF_BY,
            NAME_LAST_WF_DT,
            NAME_REC_USER,
            NAME_REC_STATUS,
            NAME_REC_DATETIME,
            NAME_RANK,
            NAME_PARENT_RANK,
            NAME_KEYWORDS,
            NAME_LAST_CHECKIN,
            NAME_REVISION_TYPE,
            NAME_REVISION_IMPACT,
            NAME_REVISION_HISTORY,
            NAME_SCORECARD_ID,
            NAME_SCORE,
            NAME_WEIGHT,
            NAME_CONVERTED_SCORE,
            NAME_CONVERTED_WEIGHT,
            NAME_ACTIVE,
            NAME_LOCAL_FOLDER,
            NAME_RTF_BITS,
            NAME_PRIORITY,
            NAME_SCOPE_RANK_ID,
            NAME_STAGE_ID,
            NAME_TEMP_FOLDER,
            NAME_LOCAL_MACHINE,
            NAME_DOCUMENT_SIZE,
            NAME_COMPRESSED_SIZE,
            NAME_PUBLISHED,
            NAME_ASSIGN_NAMES,
            NAME_SUMMARY,
            NAME_PREVIOUS_WKF_STEP,
            NAME_ZPRIVATE,
            NAME_VISIBLE_AT_PARENT,
            NAME_LINK_DOC,
            NAME_T_RANK,
            NAME_RUP_LINK,
            NAME_TNG_LINK
        };

    /**
     * Comma-separated list of every name in FIELD_NAMES, in order, such as
     * "LEVEL_ID,TYPE_ID,MAX_RANK,...". It is built once in the static block and returned by
     * getAllFields.
     */
    private static final String ALL_FIELDS;

    /**
     * array of parameter types for SP_S_DOC_PAGES
     */
    private static final int[] spParamsTypes = {
            Types.INTEGER,      //0 ids type
            Types.CHAR,         //1 ids list
            Types.CHAR,         //2 ids list (ids type 4 only)
            Types.CHAR,         //3 user id
            Types.INTEGER,      //4 view type
            Types.INTEGER,      //5
            Types.INTEGER,      //6
            Types.CHAR,         //7 attribute ids list
            Types.INTEGER,      //8
            Types.INTEGER,      //9 inclusions
            Types.CHAR,         //10 where clause
            Types.CHAR,         //11 order by
            Types.CHAR,         //12 column list
            Types.INTEGER,      //13 start index
            Types.INTEGER       //14 end index
          };

    /**
     * Class of DocumentBlobDetailManager, looked up by name through classForName the first time
     * loadDocumentBlobDetails needs it and reused after that.
     */
    static Class documentBlobDetailManagerClass;

    /**
     * Runs once when the class is loaded. It registers this manager for every document container
     * class, fills the property-to-column map and builds ALL_FIELDS. Anything that reads those
     * statics depends on this block having run.
     */
    static
    {
        CONTAINERS.add(GenericDocument.class.getName());
        CONTAINERS.add(DocumentFolder.class.getName());
        CONTAINERS.add(Document.class.getName());
        CONTAINERS.add(WPDoc.class.getName());
        CONTAINERS.add(DelDoc.class.getName());
        CONTAINERS.add(Software.class.getName());
        CONTAINERS.add(UrlDocument.class.getName());
        CONTAINERS.add(NoteMinutes.class.getName());

        // CONTAINERS is a HashSet, so the registration order is unspecified, but each class name
        // is registered with the factory once and mapped to DocumentManager.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);

        for (int i = 0; i < objs.length; i++)
        {
            // After this call the manager factory resolves any of the registered document
            // container classes to DocumentManager.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i],
                    DocumentManager.class);
        }
        // Keys are upper-case property names and values are column names without a table prefix.
        // getQualifiedColumnName adds the context's table name when a caller asks for a column.
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NAME, NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_NUMBER, NAME_ELEMENT_NUMBER);
        FIELDPROPERTYMAP.put(PROPERTY_PROJECT_ID, NAME_PROJECT_ID);
        FIELDPROPERTYMAP.put(PROPERTY_CREATION_DATE, NAME_CREATION_DATE);
        FIELDPROPERTYMAP.put(PROPERTY_REF_NUMBER, NAME_REF_NUMBER);
        FIELDPROPERTYMAP.put(PROPERTY_MINOR_REVISION, NAME_MINOR_REVISION);
        FIELDPROPERTYMAP.put(PROPERTY_MAJOR_REVISION, NAME_MAJOR_REVISION);
        FIELDPROPERTYMAP.put(PROPERTY_REC_STATUS, NAME_REC_STATUS);
        FIELDPROPERTYMAP.put(PROPERTY_REC_DATETIME, NAME_REC_DATETIME);
        FIELDPROPERTYMAP.put(PROPERTY_RANK, NAME_RANK);
        // Two properties share the RANK column; a third, DOCUMENTRANK through PROPERTY_RANK, maps
        // to it as well.
        FIELDPROPERTYMAP.put(PROPERTY_WBSSORTING_RANK, NAME_RANK);
        FIELDPROPERTYMAP.put(PROPERTY_PARENT_RANK, NAME_PARENT_RANK);
        FIELDPROPERTYMAP.put(PROPERTY_KEYWORDS, NAME_KEYWORDS);
        FIELDPROPERTYMAP.put(PROPERTY_LOCAL_FOLDER, NAME_LOCAL_FOLDER);
        FIELDPROPERTYMAP.put(PROPERTY_PRIORITY, NAME_PRIORITY);
        // "RANK" resolves to SCOPE_RANK_ID here, which holds the meeting-notes rank, and not to
        // the RANK column.
        FIELDPROPERTYMAP.put(PROPERTY_DOCUMENT_RANK, NAME_SCOPE_RANK_ID);
        FIELDPROPERTYMAP.put(PROPERTY_LOCAL_MACHINE, NAME_LOCAL_MACHINE);
        FIELDPROPERTYMAP.put(PROPERTY_DOCUMENT_SIZE, NAME_DOCUMENT_SIZE);
        FIELDPROPERTYMAP.put(PROPERTY_COMPRESSED_SIZE, NAME_COMPRESSED_SIZE);
        FIELDPROPERTYMAP.put(PROPERTY_PUBLISHED, NAME_PUBLISHED);
        FIELDPROPERTYMAP.put(PROPERTY_ASSIGN_NAMES, NAME_ASSIGN_NAMES);
        FIELDPROPERTYMAP.put(PROPERTY_SUMMARY, NAME_SUMMARY);

        FIELDPROPERTYMAP.put(PROPERTY_ZPRIVATE, NAME_ZPRIVATE);
        // The stored value is an expression, not a column name, so it must never get the
        // table-name prefix that other properties receive.
        FIELDPROPERTYMAP.put(PROPERTY_VISIBLE_AT_PARENT, SqlUtil.getBooleanValue(NAME_VISIBLE_AT_PARENT, "Y"));
        FIELDPROPERTYMAP.put(PROPERTY_LINK_DOC, NAME_LINK_DOC);
        FIELDPROPERTYMAP.put(PROPERTY_RUP_LINK, NAME_RUP_LINK);
        FIELDPROPERTYMAP.put(PROPERTY_TNG_LINK, NAME_TNG_LINK);

        // Starts with the first name and then appends ", name" for each later entry, so the list
        // has no trailing comma. For example, the first three entries give
        // "LEVEL_ID,TYPE_ID,MAX_RANK".
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        ALL_FIELDS = fieldcat.toString();
    }

    //*****************************************************************************
    // ********************  Overwritten methods from other managers  *********************
    //*****************************************************************************

    protected String[] getFieldsNames()
    {
        // Returns the static array whose order defines the ID_ column positions used by decodeRow.
        return FIELD_NAMES;
    }

    protected String getAllFields()
    {
        // Prebuilt in the static block, so no string is assembled on each call.
        return ALL_FIELDS;
    }

    public String getPrimaryKey()
    {
        // Unqualified column name. getPrimaryKeyArray adds the table name for the object's
        // context.
        return NAME_ELEMENT_ID;
    }

    /**
     * Retrieves the container type from a result set.
     *
     * @param resultSet result set from which to retrieve the type
     * @return container type
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException
    {
        // Reads the TYPE_ID column at position 2. Its value is one of the ids that createContainer
        // switches on, such as 14 for Document or 242 for NoteMinutes. SQL NULL comes back as 0
        // from getInt.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }

    /**
     * Get table name corresponding to this manager. The table name
     * depends on the context, so this variant is not supported.
     *
     * @return table name
     */
    public String getTableName()
    {
        // Without an object or context the table cannot be chosen, so this form hands off to
        // ExceptionUtil.handleGetTableName and returns null if that call returns.
        ExceptionUtil.handleGetTableName(this);

        return null;
    }

    /**
     * Get table name corresponding to this manager. This method
     * defines table name corresponding to this manager. Table
     * name defines where information is stored in database.
     *
     * @param rpmObject object
     * @return table name
     */
    public String getTableName(RPMObject rpmObject)
    {
        // Finds the context name on the object or its ancestors, then asks DocumentUtil for the
        // matching table. When no context can be found, null is passed on to DocumentUtil.
        String contextName = determineContextName(rpmObject);
        return getTableName(contextName);
    }

    public String getTableName(String contextName)
    {
        // All table-name lookups in this manager go through here, so the same context always
        // yields the same table for queries, joins and procedure arguments.
        return DocumentUtil.getInstance().getTableName(contextName);
    }

    /**
     * Returns table type corresponding to table name
     *
     * @param rpmObject object
     * @return table type
     */
    protected Integer getTableType(RPMObject rpmObject)
    {
        // The table type is the first argument of every document stored procedure called below, so
        // it must come from the same context as the table name.
        String contextName = determineContextName(rpmObject);
        return getTableType(contextName);
    }

    protected Integer getTableType(String contextName)
    {
        return DocumentUtil.getInstance().getTableType(contextName);
    }

    /**
     * Get primary keys for table.
     *
     * @param rpmObject object
     * @return String[]
     * @throws com.ibm.rpm.framework.RPMException
     */
    public String[] getPrimaryKeyArray(RPMObject rpmObject) throws RPMException
    {
        String tableName = getTableName(rpmObject);
        // The key is qualified with the context table, for example "<table>.ELEMENT_ID", so it
        // stays unambiguous when joined with other tables.
        return new String[]{tableName + "." + getPrimaryKey()};
    }

    /**
     * This method retrieves context name for <code>RPMObject</code>. If
     * <code>RPMObject</code> is not described with context name,
     * it tries to retrieve context name from it's parent.
     * <p/>
     * If, once again, parent it set and is <code>DocumentElement</code>, it is
     * checked whether it has context name, or parent, and chain is continued
     * for it's parent until there is no parent for <code>DocumentElement</code>,
     * i.e. it's parent is AbstractScope.
     * <p/>
     * If, once again, parent is not <code>DocumentElement</code>, then context
     * name is retrieved from the parent using method
     * from class <code>ContextUtil</code>.
     * <p/>
     * If it came to the end of hierarchy chain, i.e. RPMObject is not
     * described with context name, and it's parent is not set, then we can
     * not retrieve context name, and null is returned by this method.
     *
     * @param rpmObject an object which context name should be retrieved
     * @return context name for rpm object
     */
    private String determineContextName(RPMObject rpmObject)
    {
        // The walk stops at the first object that carries a context name. For example, a new
        // document with no context, inside a folder with no context, inside a work element, gets
        // its context from ContextUtil for the work element. A null object, or a chain that ends
        // without a parent, gives null.
        if (rpmObject != null)
        {
            if (rpmObject.getContextName() != null)
            {
                return rpmObject.getContextName();
            }
            else if (rpmObject.getParent() != null)
            {
                RPMObject parent = rpmObject.getParent();
                if (parent instanceof DocumentElement)
                {
                    // Recurses only while the parent is a DocumentElement; a folder chain of any
                    // depth is climbed one level per call.
                    return determineContextName(parent);
                }
                else
                {
                    try
                    {
                        // The first non-document ancestor decides the context through ContextUtil.
                        return ContextUtil.getInstance().getContextName(parent);
                    }
                    catch (RPMException e)
                    {
                        // The failure is logged and swallowed, so the method falls through to
                        // return null. Callers then get a null table name instead of an exception.
                        e.log();
                    }
                }
            }
        }
        return null;
    }

    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    //*****************************************************************************
    // ********************  RPMManager interface methods  *********************
    //*****************************************************************************

    /**
     * Creates container hierarchy for passed type id value.
     *
     * @param typeId value to set as <code>RPMObject</code> type id value
     * @return instantiated <code>RPMObject</code> instance
     * @throws RPMException If there is no container for passed typeId value
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        // Maps the stored TYPE_ID to a new, empty container that decodeRow then fills. Both 64 and
        // 145 produce a DocumentFolder, matching isDocumentFolder. Any other id goes to
        // ExceptionUtil.handleUnsupportedTypeId, and null is returned if that call returns.
        RPMObject object = null;

        switch (typeId)
        {
            case 14:
                object = new Document();
                break;

            case 61:
                object = new DelDoc();
                break;

            case 62:
                object = new WPDoc();
                break;

            case 63:
                object = new Software();
                break;

            case 64:
                object = new DocumentFolder();
                break;

            case 140:
                object = new UrlDocument();
                break;

            case 145:
                // Type 145 is also a folder; the root-folder lookups for SP_I_DOC search for
                // TYPE_ID = 145 at LEVEL_ID = 1.
                object = new DocumentFolder();
                break;

            case 242:
                object = new NoteMinutes();
                break;

            default:
				ExceptionUtil.handleUnsupportedTypeId(this, typeId);
				break;
        }

        return object;
    }


    protected Object getQualifiedColumnName(HashMap propertiesMap, String propertyName, String contextName)
    {
        // The lookup is case-insensitive because the key is upper-cased first, so "Keywords" finds
        // the KEYWORDS mapping.
        Object o = propertiesMap.get(propertyName.toUpperCase());

        if (o != null)
        {
            // The visible-at-parent entry is already a complete expression, so it is returned as
            // it is, without a table prefix.
            if(propertyName.equalsIgnoreCase(PROPERTY_VISIBLE_AT_PARENT))
            {
                return o;
            }

            // For other properties the result is "<table>.<column>". For example, "keywords" in a
            // context whose table is T gives "T.KEYWORDS".
            String tableName = getTableName(contextName);

            if (tableName != null)
            {
                return tableName + "." + o;
            }
        }

        // Null is returned for a property with no mapping, or when the context has no table.
        return null;
    }

    /**
     * Extracts data from <code>ResultSet</code>.
     *
     * @param rs         <code>ResultSet</code> to get data from
     * @param rpmObject  RPMObject to fill
     * @param isDelta  whether values are stored as delta values
     * @return RPMObject containing information from <code>ResultSet</code>
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        // Fills the container created by createContainer from one row, read by the ID_ column
        // positions. With isDelta true, each value goes through the delta setter instead of the
        // plain setter. The branches follow the type id: folders get only the private flag; other
        // documents get the common fields, then either meeting-notes fields or AbstractDocument
        // fields, and the latter split into URL link flags or revision numbers.
        DocumentElement temp = (DocumentElement) rpmObject;

        temp.setID(rs.getString(6));
        // The name at position 7 is trimmed of surrounding blanks; a NULL name stays null.
        String s = rs.getString(7);
        if (s != null)
        {
            s = s.trim();
        }

        if (isDelta)
        {
            temp.deltaName(s);
            // getInt turns a NULL TYPE_ID into 0, so the type id is never null here.
            temp.deltaTypeID(new Integer(rs.getInt(2)));
            temp.deltaAssignedResources(rs.getString(53));
            // The document rank is not a column of its own; it is derived from the PARENT_RANK
            // prefix.
            temp.deltaDocumentRank(decodeDocumentRank(rs));
            temp.deltaWbsSortingRank(rs.getString(30));
            temp.deltaParentSortingRank(rs.getString(31));
            temp.deltaTemplateSortingRank(rs.getString(59));
        }
        else
        {
            temp.setName(s);
            // assignTypeID runs before the isDocumentFolder test below, which reads the type id
            // back through retrieveTypeID.
            temp.assignTypeID(new Integer(rs.getInt(2)));
            temp.setAssignedResources(rs.getString(53));
            temp.setDocumentRank(decodeDocumentRank(rs));
            temp.setWbsSortingRank(rs.getString(30));
            temp.setParentSortingRank(rs.getString(31));
            temp.setTemplateSortingRank(rs.getString(59));
        }

        // Folders, type 64 or 145, carry none of the document fields, so only the private-folder
        // flag is decoded for them.
        if (isDocumentFolder(rpmObject))
        {
            DocumentFolder docFolder = (DocumentFolder) rpmObject;
            if (isDelta)
            {
                docFolder.deltaPrivateFolder(decodePrivateFolder(rs));
            }
            else
            {
                docFolder.setPrivateFolder(decodePrivateFolder(rs));
            }
        }
        else
        {
            // Every type id other than the folder ids is created as a GenericDocument subclass, so
            // this cast matches createContainer.
            GenericDocument genericDocument = (GenericDocument) rpmObject;
            if (isDelta)
            {
                genericDocument.deltaElementNumber(new Integer(rs.getInt(8)));
                genericDocument.deltaVisibleAtParent(decodeVisibleAtParent(rs));
                genericDocument.deltaLocked(decodeIsLocked(rs));
                genericDocument.deltaDocumentStatus(decodeDocumentStatus(rs));
                genericDocument.deltaElementSecurityType(decodeElementSecurityType(rs));
                genericDocument.deltaHostName(rs.getString(49));
                genericDocument.deltaCheckoutFolder(rs.getString(43));
                genericDocument.deltaHasAttachment(decodeHasAttachment(rs));
                // getInt returns 0 for NULL, so a document with no stored size reports 0 rather
                // than null; the same holds for the compressed size.
                genericDocument.deltaDocumentSize(new Integer(rs.getInt(50)));
                genericDocument.deltaDocumentCompressedSize(new Integer(rs.getInt(51)));
                // LastUpdated comes from REC_DATETIME, the creation date from CREATION_DATE and
                // the workflow collaboration date from LAST_WF_DT, positions 29, 14 and 26.
                genericDocument.deltaLastUpdated(Manager.getTimestamp(rs, 29));
                genericDocument.deltaCreationDate(Manager.getCalendar(rs, 14));
                genericDocument.deltaWorkflowCollaborationDate(Manager.getTimestamp(rs, 26));
                genericDocument.deltaParentSortingRank(rs.getString(31));
                genericDocument.deltaTemplateSortingRank(rs.getString(59));
            }
            else
            {
                genericDocument.setElementNumber(new Integer(rs.getInt(8)));
                genericDocument.setVisibleAtParent(decodeVisibleAtParent(rs));
                genericDocument.setLocked(decodeIsLocked(rs));
                genericDocument.setDocumentStatus(decodeDocumentStatus(rs));
                genericDocument.setElementSecurityType(decodeElementSecurityType(rs));
                genericDocument.setHostName(rs.getString(49));
                genericDocument.setCheckoutFolder(rs.getString(43));
                genericDocument.setHasAttachment(decodeHasAttachment(rs));
                genericDocument.setDocumentSize(new Integer(rs.getInt(50)));
                genericDocument.setDocumentCompressedSize(new Integer(rs.getInt(51)));
                genericDocument.setLastUpdated(Manager.getTimestamp(rs, 29));
                genericDocument.setCreationDate(Manager.getCalendar(rs, 14));
                genericDocument.setWorkflowCollaborationDate(Manager.getTimestamp(rs, 26));
                genericDocument.setParentSortingRank(rs.getString(31));
                genericDocument.setTemplateSortingRank(rs.getString(59));
            }

            // Meeting notes get priority and rank instead of the publishing, keyword and revision
            // fields that other documents receive.
            if (isNoteMinutes(rpmObject))
            {
                NoteMinutes noteMin = (NoteMinutes) rpmObject;
                if (isDelta)
                {
                    // Priority comes from column 45 and rank from SCOPE_RANK_ID at column 46; NULL
                    // in either becomes 0.
                    noteMin.deltaPriority(new Integer(rs.getInt(45)));
                    noteMin.deltaRank(new Integer(rs.getInt(46)));

                }
                else
                {
                    noteMin.setPriority(new Integer(rs.getInt(45)));
                    noteMin.setRank(new Integer(rs.getInt(46)));
                }
            }
            else
            {
                // Every non-folder, non-notes type is created as an AbstractDocument subclass, so
                // this cast matches createContainer.
                AbstractDocument docElement = (AbstractDocument) rpmObject;

                if (isDelta)
                {
                    docElement.deltaPublished(decodePublished(rs));
                    docElement.deltaReferenceNumber(rs.getString(16));
                    docElement.deltaKeywords(rs.getString(32));
                    docElement.deltaSummary(rs.getString(54));
                    docElement.deltaLinkingStatus(decodeLinkingStatus(rs));
                }
                else
                {
                    docElement.setPublished(decodePublished(rs));
                    docElement.setReferenceNumber(rs.getString(16));
                    docElement.setKeywords(rs.getString(32));
                    docElement.setSummary(rs.getString(54));
                    docElement.setLinkingStatus(decodeLinkingStatus(rs));
                }

                // URL documents, type 140, get link flags instead of revision numbers. Every other
                // AbstractDocument gets its major revision from column 20 and its minor revision
                // from column 19.
                if (isURL(rpmObject))
                {
                    UrlDocument url = (UrlDocument) docElement;

                    if (isDelta)
                    {
                        url.deltaRUPLink(decodeRUPLink(rs));
                        url.deltaProcessLink(decodeProcessLink(rs));
                    }
                    else
                    {
                        url.setRUPLink(decodeRUPLink(rs));
                        url.setProcessLink(decodeProcessLink(rs));
                    }
                }
                else
                {
                    if (isDelta)
                    {
                        docElement.deltaMajorRevisionNumber(new Integer(rs.getInt(20)));
                        docElement.deltaMinorRevisionNumber(new Integer(rs.getInt(19)));
                    }
                    else
                    {
                        docElement.setMajorRevisionNumber(new Integer(rs.getInt(20)));
                        docElement.setMinorRevisionNumber(new Integer(rs.getInt(19)));
                    }
                }
            }
        }
        return rpmObject;
    }

    private Boolean decodeRUPLink(ResultSet rs) throws SQLException
    {
        // Defaults to true: only an exact "0" gives false, so NULL or any other stored value reads
        // as a set link. SP_U_DOC writes "1" or "0".
        Boolean retVal = Boolean.TRUE;
        String dbValue = rs.getString(ID_RUP_LINK);

         if("0".equalsIgnoreCase(dbValue))
         {
            retVal = Boolean.FALSE;
         }

         return retVal;
    }

    private Boolean decodeProcessLink(ResultSet rs) throws SQLException
    {
        Boolean retVal = Boolean.TRUE;
        // Same rule as decodeRUPLink, applied to the TNG_LINK column.
        String dbValue = rs.getString(ID_TNG_LINK);

         if("0".equalsIgnoreCase(dbValue))
         {
            retVal = Boolean.FALSE;
         }

         return retVal;
    }

    /**
     * Computes 'Y' or 'N' value for <code>documentRank</code> property based on
     * <code>PARENT_RANK</code> field value. If <code>PARENT_RANK</code> field
     * starts with <code>CRI#</code> prefix, than <code>documentRank</code> is
     * <code>Y</code>, in any other case it is <code>N</code>.
     *
     * @param rs <code>ResultSet</code> ofr database
     * @return 'Y' or 'N' value for <code>documentRank</code>
     * @throws java.sql.SQLException if error occurs while SQL statement execution
     */
    private String decodeDocumentRank(ResultSet rs) throws SQLException
    {
        // For example, "CRI#00010002" gives "Y", while "WBS#0001" or a NULL value gives "N".
        // loadDocuments builds these prefixes with CONCAT('CRI#', RANK) and CONCAT('WBS#', RANK).
        String dbValue = rs.getString(31);
        if (dbValue != null && dbValue.startsWith("CRI#"))
        {
            return "Y";
        }
        else
        {
            return "N";
        }
    }

    private DocumentStatusType decodeDocumentStatus(ResultSet rs) throws SQLException
    {
        DocumentStatusType result = null;
        // REC_STATUS is the same column that decodeIsLocked and isCheckedOut read, and the "L" and
        // "U" that SP_LOCK_DOC sends correspond to Locked and NotCheckedOut here.
        String docStatus = rs.getString(ID_REC_STATUS);

        // Matching is case-sensitive. A NULL status, or a letter other than O, U, L, D or T,
        // leaves the status null.
        if (docStatus != null)
        {
            if (docStatus.equals("O"))
            {
                result = DocumentStatusType.CheckedOut;
            }
            else if (docStatus.equals("U"))
            {
                result = DocumentStatusType.NotCheckedOut;
            }
            else if (docStatus.equals("L"))
            {
                result = DocumentStatusType.Locked;
            }
            else if (docStatus.equals("D"))
            {
                result = DocumentStatusType.Deleted;
            }
            else if (docStatus.equals("T"))
            {
                result = DocumentStatusType.Template;
            }
        }

        return result;
    }

    private DocumentLinkingStatus decodeLinkingStatus(ResultSet rs) throws SQLException
    {
        DocumentLinkingStatus result = null;
        // Letters other than Y, P and N, and NULL, give a null linking status.
        String linkStatus = rs.getString(ID_LINK_DOC);

        if (linkStatus != null)
        {
            if (linkStatus.equals("Y"))
            {
                result = DocumentLinkingStatus.IsLink;
            }
            else if (linkStatus.equals("P"))
            {
                result = DocumentLinkingStatus.IsReferenced;
            }
            else if (linkStatus.equals("N"))
            {
                result = DocumentLinkingStatus.IsNotReferenced;
            }
        }


        return result;
    }

    /**
     * Computes true or false value for <code>privateFolder</code> property based on
     * <code>PRIVATE</code> field value. If <code>PRIVATE</code> field is
     * <code>Y</code>, than <code>privateFolder</code> is <code>True</code>.
     *
     * @param rs <code>ResultSet</code> to build <code>DocumentFolder</code> instance from
     * @return true or false value for <code>privateFolder</code>
     * @throws java.sql.SQLException if error occurs while SQL statement execution
     */
    public static Boolean decodePrivateFolder(ResultSet rs) throws SQLException
    {
        // Only an exact "Y" gives true; NULL and "N" both give false.
        return "Y".equals(rs.getString(ID_ZPRIVATE)) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Computes <code>PublishedType</code> value for <code>published</code> property based on
     * <code>PUBLISHED</code> field value. If <code>PUBLISHED</code> field is
     * <code>Y</code>, than <code>published</code> is <code>PublishedType.ToTemplate</code>
     * value, in any other case it is <code>PublishedType.None</code>.
     *
     * @param rs <code>ResultSet</code> to build <code>AbstractDocument</code> instance from
     * @return <code>PublishedType</code> value for published
     * @throws java.sql.SQLException if error occurs while SQL statement execution
     */
    public static PublishedType decodePublished(ResultSet rs) throws SQLException
    {
        // Any value other than "Y", including NULL, maps to PublishedType.None. SP_U_DOC writes
        // "Y" only for ToTemplate.
        return "Y".equals(rs.getString(ID_PUBLISHED)) ? PublishedType.ToTemplate : PublishedType.None;
    }

    public static ElementSecurityType decodeElementSecurityType(ResultSet rs) throws SQLException
    {
        ElementSecurityType result = null;
        // Reads the column by its name, "PRIVATE", rather than by position. The result set must
        // therefore expose that column label.
        String docSecurityType = rs.getString(NAME_ZPRIVATE);

        // Inverse of encodeElementSecurityType, except that an unknown or NULL value decodes to
        // null, whereas encoding a null type gives "U".
        if (docSecurityType != null)
        {
            if (docSecurityType.equals("Y"))
            {
                result = ElementSecurityType.ByInvitation;
            }
            else if (docSecurityType.equals("N"))
            {
                result = ElementSecurityType.ProjectLevel;
            }
            else if (docSecurityType.equals("U"))
            {
                result = ElementSecurityType.Unrestricted;
            }
        }

        return result;
    }

    /**
     * Computes true or false value for <code>isLocked</code> property based on
     * <code>REC_STATUS</code> field value. If <code>REC_STATUS</code> field is
     * <code>L</code>, than <code>isLocked</code> is <code>True</code>.
     *
     * @param rs <code>ResultSet</code> to build <code>GenericDocument</code> instance from
     * @return true or false value for <code>isLocked</code>
     * @throws java.sql.SQLException if error occurs while SQL statement execution
     */
    public static Boolean decodeIsLocked(ResultSet rs) throws SQLException
    {
        // Only REC_STATUS "L" counts as locked; a checked-out "O" does not.
        return "L".equals(rs.getString(ID_REC_STATUS)) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Computes true or false value for <code>VISIBLE_AT_PARENT</code> property
     * based on <code>VISIBLE_AT_PARENT</code> field value. If the field is
     * <code>Y</code>, than the property is <code>True</code>.
     *
     * @param rs <code>ResultSet</code> to build <code>GenericDocument</code> instance from
     * @return true or false value for <code>VISIBLE_AT_PARENT</code>
     * @throws java.sql.SQLException if error occurs while SQL statement execution
     */
    public static Boolean decodeVisibleAtParent(ResultSet rs) throws SQLException
    {
        return "Y".equals(rs.getString(ID_VISIBLE_AT_PARENT)) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Computes true or false value for <code>hasAttachment</code> property based on
     * <code>ATTACHED_ID</code> field value. If <code>ATTACHED_ID</code> field is
     * not null, than <code>hasAttachment</code> is <code>True</code>.
     *
     * @param rs <code>ResultSet</code> to build <code>GenericDocument</code> instance from
     * @return true or false value for <code>hasAttachement</code>
     * @throws java.sql.SQLException if error occurs while SQL statement execution
     */
    public static Boolean decodeHasAttachment(ResultSet rs) throws SQLException
    {
        // Any non-null ATTACHED_ID, even an empty string, counts as an attachment.
        return rs.getString(ID_ATTACHED_ID) != null ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Decodes ids from <code>refResultSet</code> and inserts them into
     * <code>fkValueMap</code>.
     *
     * @param refResultSet related ResultSet
     * @param fkValueMap   FieldValueMap into which foreign key should be inserted
     * @return fkValueMap
     * @throws RPMException
     * @throws SQLException
     */
    protected FieldValueMap decodeRelatedFields(ResultSet refResultSet, FieldValueMap fkValueMap,
                                                int index) throws RPMException, SQLException
    {
        // Copies the row's raw foreign keys into fkValueMap under their ID_ constants, at the
        // row's index. loadRelatedObjects and its loaders later read them back, for example
        // fkValueMap.get(index, ID_AUTHOR_ID). Null values are stored too, so a missing key reads
        // back as null.
        String s;

        s = refResultSet.getString(ID_PARENT_ID);
        fkValueMap.put(index, ID_PARENT_ID, s);

        // STAGE_ID is an integer column but is kept as a string; loadState uses it as the id of
        // the state to load.
        s = refResultSet.getString(ID_STAGE_ID);
        fkValueMap.put(index, ID_STAGE_ID, s);

        s = refResultSet.getString(ID_AUTHOR_ID);
        fkValueMap.put(index, ID_AUTHOR_ID, s);

        s = refResultSet.getString(ID_PROJECT_ID);
        fkValueMap.put(index, ID_PROJECT_ID, s);

        s = refResultSet.getString(ID_BLOB_ID);
        fkValueMap.put(index, ID_BLOB_ID, s);

        s = refResultSet.getString(ID_REC_USER);
        fkValueMap.put(index, ID_REC_USER, s);

        // The full PARENT_RANK, with its WBS# or CRI# prefix, is kept; loadExternalParent strips
        // the prefix.
        s = refResultSet.getString(ID_PARENT_RANK);
        fkValueMap.put(index, ID_PARENT_RANK, s);

        return fkValueMap;
    }

    public static String encodeElementSecurityType(GenericDocument docNonFolder)
    {
        // Converts to the single letter stored in the PRIVATE column. ByInvitation gives "Y" and
        // ProjectLevel gives "N"; Unrestricted and a null type both give "U".
        ElementSecurityType elementSecurityType = docNonFolder.getElementSecurityType();

        if (elementSecurityType == ElementSecurityType.ByInvitation)
        {
            return "Y";
        }
        else if (elementSecurityType == ElementSecurityType.ProjectLevel)
        {
            return "N";
        }

        // default - ElementSecurityType.Unrestricted
        return "U";
    }

    /**
     * Determines the file name (or URL) stored for a document.
     *
     * @param docElement
     * @param messageContext
     * @return String file name
     * @throws SQLException
     */
    private String encodeFileName(AbstractDocument docElement, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // A URL document uses its URL text. Another document uses the filename of its loaded blob
        // details. When no details are loaded, the ATTACHEMENT value is read from the
        // DOCUMENT_BLOBS row whose ELEMENT_ID equals the document's BLOB_ID. The result can be
        // null if that query finds nothing.
        String fileName = null;

        if (isURL(docElement))
        {
            fileName = ((UrlDocument) docElement).getUrl();
        }
        else if (docElement.getDocumentBlobDetails() != null)
        {
            fileName = docElement.getDocumentBlobDetails().getFilename();
        }
        else
        {
            // The condition selects the blob row whose ELEMENT_ID is among the BLOB_ID values of
            // this document's row in the context table.
            SqlBuffer condition = new SqlBuffer();
            condition.append(NAME_ELEMENT_ID);
            condition.appendIn();
            condition.appendSelect();
            condition.append(NAME_BLOB_ID);
            condition.appendFrom(getTableName(docElement));
            condition.appendWhere();
            condition.appendEqual(NAME_ELEMENT_ID, docElement.getID());
            fileName = (String) ManagerUtil.selectColumnValue(
                    String.class,
                    docElement, null, "ATTACHEMENT", "DOCUMENT_BLOBS", condition, messageContext);
        }
        return fileName;
    }


    /**
     * Delete specified object to Database
     *
     * @param rpmObject      object to delete
     * @param messageContext msgContext used for sending information requests to user
     *                       and holding and returning information to Controller
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // A null object is ignored. When the caller gave no parent, it is loaded from the database
        // and attached before the delete procedure builds its arguments.
        if (rpmObject != null)
        {
            if (rpmObject.getParent() == null)
            {
                RPMObject parent = getParent(rpmObject, messageContext);
                rpmObject.setParent(parent);
            }
            SP_D_DOC(rpmObject, messageContext);
        }
    }

    /**
     * Create a join condition for present object(document),
     * avaialble for related manager.
     *
     * @param manager related manager instance (who triggers query request)
     * @param condition
     * @param level corresponds to LEVEL_ID field
     * @param containerName
     * @param contextName
     * @return Document join condition for related manager
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level,
                                             String containerName, String contextName) throws RPMException
    {
        // Builds the SQL used when this manager's rows are loaded, either by themselves or on
        // behalf of another manager. With no manager, it selects the context table filtered by
        // container type, non-deleted status and the optional condition. For another
        // DocumentManager, it selects descendants through rank prefixes. Workflow and custom-field
        // managers get sub-selects on the document table, and any other manager is reported as
        // unsupported.
        JoinCondition joinCondition = null;
        if (manager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName(contextName));
            StringBuffer where = new StringBuffer();
            where.append(getTypeIdWhere(contextName, containerName));
            where.append(" AND ");
            where.append(getFilter(contextName));
            // The caller's condition is joined with AND, so it must not carry its own leading
            // connector here.
            if (condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof DocumentManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            // A row matches when its RANK, shortened by 4 * level characters, equals the RANK of a
            // row selected by the sub-query. For example, with level 1, a 12-character rank is
            // compared by its first 8 characters. LEVEL_ID must also be at least level.
            int rankLenght = 4 * level;
            String rank = getTableName(contextName) + "." + NAME_RANK;
            where.append("(" + NAME_LEVEL_ID + " >= ");
            where.append(level);
            where.append(") AND SUBSTR(");
            where.append(rank);
            where.append(",1,LENGTH(");
            where.append(rank);
            where.append(")- ");
            where.append(rankLenght);
            where.append(") IN (SELECT ");
            where.append(rank);
            where.append(" FROM ");
            where.append(getTableName(contextName));
            where.append(" WHERE ");
            where.append(getTypeIdWhere(contextName, containerName));
            // The condition is appended straight after the type filter with no connector and the
            // IN sub-select is left open for the caller to close. getForeignKeyCondition relies on
            // both: with a null container name the type filter is just "<table>.", so "ELEMENT_ID
            // = ?" becomes "<table>.ELEMENT_ID = ?", and it then appends the closing parenthesis.
            if (condition != null)
            {
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof CustomFieldAssignmentManager)
        {
            // Only the Document context gets a join; in any other context the result stays null.
            // The sub-select lists element ids from the WBS table that match the type filter.
            if("Document".equalsIgnoreCase(contextName))
            {
                joinCondition = new JoinCondition();
                StringBuffer where = new StringBuffer();

                where.append(CustomFieldAssignmentUtil.getTableName("Document"));
                where.append(".");
                where.append("FOREIGN_ID");
                where.append(" IN (");
                where.append(" SELECT ").append(NAME_ELEMENT_ID);
                where.append(" FROM ").append(getTableName("WBS"));
                where.append(" WHERE ");
                where.append(getTypeIdWhere(contextName, containerName));

                if (condition != null)
                {
                    where.append(condition);
                }
                joinCondition.setCondition(where.toString());
            }
        }
        else if(manager instanceof AvailableWorkflowProcessManager)
        {
            // Joins workflow processes to documents through PROJECT_ID: a process row matches when
            // its project owns a document in the Document table.
            joinCondition = JoinCondition.createSubSelect("PROJECT_WKF_PROCESS.PROJECT_ID", "PROJECT_ID", getTableName("Document"), condition);
        }
        else if(manager instanceof RunningWorkflowProcessManager)
        {
            // Running workflows are linked through their PARENT_ID, which must be a document
            // ELEMENT_ID.
            joinCondition = JoinCondition.createSubSelect("TMT_WORKFLOWS.PARENT_ID", "ELEMENT_ID", getTableName("Document"), condition);
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * Returns join condition for related manager that should be used on sub table
     *
     * @param manager related manager
     * @param extraWhere
     * @param containerName
     * @param contextName
     * @return join condition for related manager
     * @throws RPMException
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String extraWhere,
                                                     int level, String containerName, String contextName)
            throws RPMException
    {
        JoinCondition joinCondition = null;

        // Scope elements are joined to projects that have folders (TYPE_ID 64) at level 2 in the
        // Scope_Document table. extraWhere is placed between the two equality tests.
        if (manager instanceof ScopeManager)
        {
            SqlBuffer where = new SqlBuffer();
            where.appendEqual(NAME_TYPE_ID, 64);
            where.append(extraWhere);
            where.appendEqual(NAME_LEVEL_ID, 2);
            joinCondition = JoinCondition.createSubSelect("TMT_CRI.PROJECT_ID", "PROJECT_ID",
                                                          getTableName("Scope_Document"), where.toString());
        }
        else
        {
            // Every manager other than ScopeManager is reported as unsupported; the result is null
            // if that call returns.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
        }

        return joinCondition;
    }

    /**
     * Return a join condition for related manager based on foreign key.
     *
     * @param manager related manager instance
     * @param extraWhere extra where clause
     * @param contextName
     * @return DocumentJoinCondition join condition for related manager
     * @throws RPMException
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager, String extraWhere, String contextName)
            throws RPMException
    {
        JoinCondition joinCondition = null;

        // For child documents, the bound parameter is the parent's element id. In a resource
        // context, rows are matched directly on PARENT_ID, and the opening parenthesis is closed
        // further down. In other contexts, getJoinCondition with level 1 and no container name
        // matches rows whose shortened rank equals the rank of the element with that id.
        if (manager instanceof DocumentManager)
        {
            StringBuffer condition = new StringBuffer();

            if(ContextUtil.getInstance().isResourceContext(contextName))
            {
                condition.append("(" + NAME_LEVEL_ID + " >= 1");
                condition.append(" AND " + NAME_PARENT_ID + " = ? ");

                joinCondition = new JoinCondition();
                joinCondition.setCondition(condition.toString());
            }
            else
            {
                condition.append(getPrimaryKey());
                condition.append(" = ?");
                joinCondition = getJoinCondition(manager, condition.toString(), 1, null, contextName);
            }

            int[] types;

            // Resource and asset contexts also load type 145 folders; other contexts leave them
            // out.
            if(ContextUtil.getInstance().isResourceContext(contextName) ||
                    ContextUtil.getInstance().isAssetContext(contextName))
            {
               types = new int[]{64, 14, 62, 61, 63, 140, 242, 145};
            }
            else
            {
               types = new int[]{64, 14, 62, 61, 63, 140, 242};
            }

            String extraWhereClauseWithTypes = constructLoadDocumentsExtraWhereClause(types);

            StringBuffer sb = new StringBuffer();
            // The type list is added before the closing parenthesis. In a resource context it
            // therefore filters the loaded rows, and otherwise it applies inside the rank
            // sub-select. For example, the resource case ends as "... PARENT_ID = ? AND TYPE_ID IN
            // (64 , 14 , ...) ) ".
            sb.append(joinCondition.getCondition());
            sb.append(" AND ");
            sb.append(extraWhereClauseWithTypes);
            sb.append(" ) ");
            
            // extraWhere is appended directly after the parenthesis, so it must bring its own
            // connector, as the clauses built in loadDocuments do with a leading AND.
            if(extraWhere != null && extraWhere.length() > 0)
            {
            	sb.append(extraWhere);
            }

            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(getTableName(contextName));
        }
        else if (manager instanceof AssetManager)
        {
            // Assets, clients, resources and pools keep their documents in their own link tables.
            // Each of these branches simply binds that table's ELEMENT_ID to the owner's id.
            StringBuffer sb = new StringBuffer();
            String tableName = "TMT_ASSET_DOCUMENTS";

            sb.append(" ELEMENT_ID = ? ");
            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        }
        else if (manager instanceof WbsManager)
        {
            // Loads every level-2 row of TMT_DOCUMENTS in the same project as the bound WBS
            // element.
            String tableName = "TMT_DOCUMENTS";
            StringBuffer condition = new StringBuffer();

            condition.append(" PROJECT_ID = (SELECT PROJECT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?)");
            condition.append(" AND LEVEL_ID = 2 ");

            joinCondition = new JoinCondition();
            joinCondition.setCondition(condition.toString());
            joinCondition.setTableName(tableName);
        }
        else if (manager instanceof ScopeManager)
        {
            SqlBuffer condition = new SqlBuffer();

            // Selects level-2 rows of the Scope_Document table whose PROJECT_ID is the project of
            // the bound TMT_CRI element, followed by the caller's extra clause after an AND.
            condition.appendSubSelect("PROJECT_ID", "TMT_CRI.PROJECT_ID", "TMT_CRI", "ELEMENT_ID = ?");
            condition.appendCloseParenthesis();
            condition.appendEqual(NAME_LEVEL_ID, 2);
            condition.appendAnd();
            condition.append(" " + extraWhere);

            joinCondition = new JoinCondition();
            joinCondition.setCondition(condition.toString());
            joinCondition.setTableName(getTableName("Scope_Document"));
        }
        else if (manager instanceof ClientManager)
        {
            StringBuffer sb = new StringBuffer();
            String tableName = "TMT_CLIENT_DOCUMENTS";

            sb.append(" ELEMENT_ID = ? ");
            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        }
        else if (manager instanceof ResourceManager)
        {
            StringBuffer sb = new StringBuffer();
            String tableName = "TMT_RESOURCE_DOCUMENTS";

            sb.append(" ELEMENT_ID = ? ");
            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        }
        else if (manager instanceof PoolManager)
        {
            StringBuffer sb = new StringBuffer();
            String tableName = "TMT_POOL_DOCUMENTS";

            sb.append(" ELEMENT_ID = ? ");
            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        }
        else
        {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    public String getFilter(String contextName)
	{
		// Keeps rows whose REC_STATUS is not 'D' and whose ELEMENT_ID is not null. Both columns
		// are prefixed with the context table unless there is no table or the context is
		// "NotApplicable", in which case the bare column names are used.
		String table = getTableName(contextName);
		String recStatusFieldName=
	        (table != null && "NotApplicable".compareTo(contextName) != 0) ?
	        table + '.' + NAME_REC_STATUS : NAME_REC_STATUS;

		String elementIdFieldName=
	        (table != null && "NotApplicable".compareTo(contextName) != 0) ?
	        table + '.' + NAME_ELEMENT_ID : NAME_ELEMENT_ID;

	    SqlBuffer filter = new SqlBuffer(recStatusFieldName+"!='D'");
	    filter.appendIsNotNull(elementIdFieldName);
		return filter.toString();
	}

    //*****************************************************************************
    // ********************  Private methods  *********************
    //*****************************************************************************
    /**
     * If table name is provided returns type filter on the table.
     * i.e. <code>[table name].TYPE_ID = [type id]</code>.
     *
     * @param contextName context from which the table name comes
     * @param containerName container name
     * @return type filter on the table, or null if there is no table name
     */
    private StringBuffer getTypeIdWhere(String contextName, String containerName) throws RPMException
    {
         // Returns "<table>." followed by the type filter. For example, "Document" gives
         // "<table>.TYPE_ID = 14", and a null container name gives just "<table>.", which the
         // caller completes with a column name. Returns null when the context has no table.
         StringBuffer typeIdWhere = null;
         String tableName = getTableName(contextName);
         if (tableName != null)
         {
            typeIdWhere = new StringBuffer(tableName);
            typeIdWhere.append("." + determineTypeId(containerName));
         }
         return typeIdWhere;
    }

    /**
     * Returns Document type id for corresponding container name
     *
     * @param containerName aplication name
     * @return Default document type id
     * @throws RPMException if there is no type id for specified container name
     */
    private String determineTypeId(String containerName) throws RPMException
    {
        // Matches the container's short class name without regard to case. Concrete classes give a
        // single "TYPE_ID = n". The three abstract levels give widening IN lists: AbstractDocument
        // lists 61, 14, 63, 140 and 62, GenericDocument adds 242, and DocumentElement adds folder
        // type 64. None of the lists contains 145.
        StringBuffer typeIdWhere = new StringBuffer();
        int typeId = 0;

        if (containerName != null)
        {
            if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(DocumentFolder.class)))
            {
                typeId = 64;
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(DelDoc.class)))
            {
                typeId = 61;
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(Document.class)))
            {
                typeId = 14;
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(Software.class)))
            {
                typeId = 63;
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(UrlDocument.class)))
            {
                typeId = 140;
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(WPDoc.class)))
            {
                typeId = 62;
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(NoteMinutes.class)))
            {
                typeId = 242;
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(AbstractDocument.class)))
            {
                typeIdWhere.append(NAME_TYPE_ID).append(" IN ( ");
                typeIdWhere.append(61);
                typeIdWhere.append(" , ").append(14);
                typeIdWhere.append(" , ").append(63);
                typeIdWhere.append(" , ").append(140);
                typeIdWhere.append(" , ").append(62);
                typeIdWhere.append(" ) ");
                return typeIdWhere.toString();
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(GenericDocument.class)))
            {
                typeIdWhere.append(NAME_TYPE_ID).append(" IN ( ");
                typeIdWhere.append(61);
                typeIdWhere.append(" , ").append(14);
                typeIdWhere.append(" , ").append(63);
                typeIdWhere.append(" , ").append(140);
                typeIdWhere.append(" , ").append(62);
                typeIdWhere.append(" , ").append(242);
                typeIdWhere.append(" ) ");
                return typeIdWhere.toString();
            }
            else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(DocumentElement.class)))
            {
                typeIdWhere.append(NAME_TYPE_ID).append(" IN ( ");
                typeIdWhere.append(61);
                typeIdWhere.append(" , ").append(14);
                typeIdWhere.append(" , ").append(63);
                typeIdWhere.append(" , ").append(140);
                typeIdWhere.append(" , ").append(62);
                typeIdWhere.append(" , ").append(242);
                typeIdWhere.append(" , ").append(64);
                typeIdWhere.append(" ) ");
                return typeIdWhere.toString();
            }
            else
            {
                // An unknown name is reported through ExceptionUtil; if that call returns, typeId
                // is still 0 and an empty string comes back.
                ExceptionUtil.handleNoTypeId(this, containerName);
            }
        }
        // A null container name also ends here with typeId 0, giving an empty filter.
        if (typeId != 0)
        {
            typeIdWhere.append(NAME_TYPE_ID).append(" = ").append(typeId);
        }
        return typeIdWhere.toString();
    }

    /**
     * Loads related objects to the specified <code>rpmObject</code> argument.
     * Object's relations are defined in <code>rpmScope</code> argument, and
     * related objects are loaded according to the specified scope.
     * <code>fkValueMap</code> is a 'foreign keys' map, and is used to load
     * related objects to <code>rpmObject</code>. Differently speaking
     * <code>fkValueMap</code> holds ids of objects related to <code>rpmObject</code>,
     * and these related objects are loaded according to the specified
     * <code>rpmScope</code>. <code>loaderId</code> denotes an id in
     * <code>fkValueMap</code> which should be used for loading related objects.
     *
     * @param rpmObject      RPMObject for which related objects should be loaded
     * @param rpmScope       RPMScope defining related objects
     * @param messageContext Message object to store Error or Warning messages.
     *                       messageContext may be empty but not null.
     * @param fkValueMap     map which contains foreign keys, i.e. ids of objects
     *                       related to <code>rpmObject</code>
     * @param index       id in <code>fkValueMap</code>, i.e. index of foreign
     *                       keys in <code>fkValueMap</code> map
     * @param isDelta      whether values are stored as delta values
     * @return rpmObject with its related objects
     * @throws RPMException
     * @throws java.sql.SQLException
     * @throws java.text.ParseException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
                                           MessageContext messageContext, FieldValueMap fkValueMap,
                                           int index, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        // Does nothing without a scope. Otherwise it uses the foreign keys stored by
        // decodeRelatedFields at this index to load the parent, then, for a DocumentScope,
        // children and each related item the scope turns on. Folders skip the document-only parts
        // but still get the containing project and resource assignments. In delta mode, old values
        // go through the delta setters, so the object's current values stay in place.
        if (rpmScope != null)
        {
            if (rpmScope.getParent() != null)
            {
                // PARENT_ID as stored in the database row, which may differ from the parent
                // currently attached to the object.
                String oldParentId = (String) fkValueMap.get(index, ID_PARENT_ID);
                RPMObject newParent = null;
                if (isDelta)
                {
                    newParent = rpmObject.getParent();

                    RPMObject oldParent = null;
                    if (oldParentId != null)
                    {
                        oldParent = new DocumentElement();
                        oldParent.setID(oldParentId);
                        // When the attached parent has the stored id, it is reloaded in delta mode
                        // with the parent scope. Otherwise the old parent is loaded by id with no
                        // scope and its context set to the child's.
                        if (newParent != null && newParent.getID() != null && newParent.getID().equals(oldParentId))
                        {
                            // get old id from PK query
                            newParent.setContextName(rpmObject.getContextName());
                            oldParent = loadByPrimaryKey(newParent, rpmScope.getParent(), messageContext, true);
                        }
                        else
                        {
                            oldParent.setContextName(rpmObject.getContextName());
                            oldParent = loadByPrimaryKey(oldParent, null, messageContext, false);
                        }
                    }

                    rpmObject.deltaParent(oldParent);
                }
                else if (oldParentId != null)
                {
                    // newParent is still null at this point, so the parent is built from the
                    // stored PARENT_ID, given the child's context and loaded with the parent
                    // scope, replacing any parent already set.
                    if (newParent == null)
                    {
                        newParent = new DocumentElement();
                        newParent.setID(oldParentId);
                        newParent.setContextName(rpmObject.getContextName());
                        newParent = loadByPrimaryKey(newParent, rpmScope.getParent(), messageContext, false);
                    }

                    rpmObject.setParent(newParent);
                }
            }

            // Every container this manager creates is a DocumentElement, so the cast holds for any
            // object decoded here.
            DocumentElement docIntfElement = (DocumentElement) rpmObject;

            if (rpmScope instanceof DocumentScope)
            {
                DocumentScope scope = (DocumentScope) rpmScope;
                if (scope.getChildren() != null)
                {
                    // Children are loaded with the child scope, which can in turn ask for their
                    // own children, so the whole folder tree below is loaded as deep as the nested
                    // scopes go.
                    loadDocuments(docIntfElement, scope.getChildren(), messageContext, isDelta);
                }

                // Author, checkout user, blob, state, assignments, workflows and external parent
                // exist only on non-folders.
                if (!isDocumentFolder(rpmObject))
                {
                    GenericDocument genericDocument = (GenericDocument) rpmObject;

                    if (scope.isAuthor())
                    {
                        loadDocumentAuthor(genericDocument, scope,
                                fkValueMap, messageContext, isDelta, index);
                    }

                    if (scope.isLastCheckedOutBy())
                    {
                        loadLastCheckedOutBy(genericDocument, scope,
                                fkValueMap, messageContext, isDelta, index);
                    }

                    if (scope.isDocumentBlobDetails())
                    {
                        loadDocumentBlobDetails(genericDocument, scope,
                                fkValueMap, messageContext, isDelta, index);
                    }

                    // Meeting notes may load RTF assignments; URL documents always reload their
                    // URL text from the blob table, whatever the scope says.
                    if (isNoteMinutes(rpmObject))
                    {
                        NoteMinutes noteMin = (NoteMinutes) genericDocument;
                        if (scope.isRtfAssignments())
                        {
                            loadNoteMinutesRtfAssignments(noteMin, messageContext, isDelta);
                        }
                    }
                    else
                    {
                        if (isURL(rpmObject))
                        {
                            loadURLContent(
                                    (UrlDocument) genericDocument, messageContext, isDelta);
                        }
                    }

                    if (scope.isAttributeAssignments())
                    {
                        loadDocumentAttributeAssignments(genericDocument, messageContext, isDelta);
                    }

                    if (scope.isState())
                    {
                        loadState(genericDocument, scope, messageContext, fkValueMap, index, isDelta);
                    }

                    if (scope.isCustomFieldAssignments())
                    {
                        // Loads the assigned custom fields and then copies the document's context
                        // name onto them.
                        genericDocument.setCustomFieldAssignments(
                                CustomFieldAssignmentUtil.loadAssignedCustomFields(this,
                                        genericDocument.getCustomFieldAssignments(),
                                        genericDocument,
                                        messageContext,
                                        isDelta));
                        propagateContextName(
                                genericDocument,
                                genericDocument.getCustomFieldAssignments());
                    }

                    if (scope.getWorkflowProcessesAvailable() != null)
                    {
                        loadAvailableWorkflowProcesses(genericDocument, scope.getWorkflowProcessesAvailable(),
                                messageContext, isDelta);
                    }

                    if (scope.getWorkflowProcessesRunning() != null)
                    {
                        loadRunningWorkflowProcesses(genericDocument, scope.getWorkflowProcessesRunning(),
                                messageContext, isDelta);
                    }

                    // Runs for every non-folder, but only acts when the scope asks for an external
                    // parent.
                    loadExternalParent(docIntfElement, scope, messageContext, fkValueMap, index, isDelta);
                }

                // These two run for folders as well; each one checks its own scope flag.
                loadContainingProject(docIntfElement, scope, messageContext, fkValueMap, index, isDelta);
                loadDocumentResourceAssignments(docIntfElement, scope, messageContext, isDelta);
            }
        }

        return rpmObject;

    }

    private void loadContainingProject(DocumentElement docIntfElement, DocumentScope scope, MessageContext messageContext,
                                       FieldValueMap fkValueMap, int loaderId, boolean isDelta)
            throws RPMException, ParseException, SQLException
    {
        if (scope != null)
        {
            if (scope.getContainingProject() != null)
            {

                // Only WBS and scope contexts have a containing project; other contexts leave it
                // untouched.
                String contextName = docIntfElement.getContextName();
                boolean isScopeContext = ContextUtil.getInstance().isScopeContext(contextName);
                boolean isWbsContext = ContextUtil.getInstance().isWbsContext(contextName);

                if (isWbsContext || isScopeContext)
                {
                    // PROJECT_ID as stored in the row; the project is loaded through the
                    // WbsManager by that id.
                    String oldProjectId = (String) fkValueMap.get(loaderId, ID_PROJECT_ID);

                    GenericProject newProject = null;
                    WbsManager wbsManager = (WbsManager)getManagerInstance(
                        GenericProject.class);
                    
                    if (isDelta)
                    {
                        newProject = docIntfElement.getContainingProject();
                        GenericProject oldProject = null;

                        if (oldProjectId != null)
                        {
                            oldProject = new GenericProject();
                            oldProject.setID(oldProjectId);

                            // When the attached project has the stored id, it is reloaded in delta
                            // mode. Otherwise the old project is loaded by id without delta.
                            // Either result goes into the delta value.
                            if (newProject != null && newProject.getID() != null && newProject.getID().equals(oldProjectId))
                                // get old id from PK query
                            {
                                oldProject = (GenericProject) wbsManager.loadByPrimaryKey(newProject,
                                        scope.getContainingProject(), messageContext, true);
                            }
                            else
                            {
                                oldProject = (GenericProject) wbsManager.loadByPrimaryKey(oldProject,
                                        scope.getContainingProject(), messageContext, false);
                            }
                        }

                        docIntfElement.deltaContainingProject(oldProject);
                    }
                    else
                    {
                        if (oldProjectId != null)
                        {
                            // A new Project with the stored id is loaded with the project scope
                            // and set on the element; a null stored id leaves the project unset.
                            if (newProject == null)
                            {
                                newProject = new Project();
                                newProject.setID(oldProjectId);

                                newProject = (GenericProject) wbsManager.loadByPrimaryKey(newProject,
                                        scope.getContainingProject(), messageContext, false);
                            }

                            docIntfElement.setContainingProject(newProject);
                        }
                    }
                }
            }
        }
    }

    private void loadExternalParent(DocumentElement docIntfElement, DocumentScope scope,
                                    MessageContext messageContext, FieldValueMap fkValueMap,
                                    int loaderId, boolean isDelta) throws RPMException, ParseException, SQLException
    {
        if (scope != null)
        {
            if (scope.getExternalParent() != null)
            {
                String contextName = docIntfElement.getContextName();
 
                String parentRank = (String) fkValueMap.get(loaderId, ID_PARENT_RANK);
                // Drops everything up to and including the first '#'. For example, "WBS#00010002"
                // becomes "00010002"; a rank with no '#' is kept whole because indexOf returns -1
                // and the substring starts at 0.
                parentRank = parentRank.substring(parentRank.indexOf("#") + 1, parentRank.length());

                String projectId = (String) fkValueMap.get(loaderId, ID_PROJECT_ID);

                boolean isWbsContext = ContextUtil.getInstance().isWbsContext(contextName);
                boolean isScopeContext = ContextUtil.getInstance().isScopeContext(contextName);
                boolean isResourceContext = ContextUtil.getInstance().isResourceContext(contextName);


                // The external parent is the element of the matching table that has the stripped
                // rank in the same project: TMT_WBS in a WBS context, TMT_CRI in a scope context.
                // Only the first result is used, and null is set when nothing matches.
                if (isWbsContext)
                {
                    WbsManager wbsManager = (WbsManager)getManagerInstance(
                        WorkElement.class);

                    String extraWhere = " TMT_WBS.RANK = '" + parentRank + "' AND TMT_WBS.PROJECT_ID = '" + projectId + "'";

                    ArrayList temp = wbsManager.loadByForeignKey(null, scope.getExternalParent(),
                                                                 messageContext, this, null,
                                                                 extraWhere, "WBS", isDelta);
                    WorkElement externalParent = null;
                    if (temp != null && !temp.isEmpty())
                    {
                        externalParent = (WorkElement) temp.get(0);
                    }
                    docIntfElement.setExternalParent(externalParent);
                }
                else if (isScopeContext)
                {
                    ScopeManager scopeManager = (ScopeManager)getManagerInstance(
                        ScopeElement.class);

                    String extraWhere = " TMT_CRI.RANK = '" + parentRank
                            +"' AND TMT_CRI.PROJECT_ID = '" +projectId+"'";

                    ArrayList temp =
                        scopeManager.loadByForeignKey(null, scope.getExternalParent(),
                                messageContext,this,  null,
                                extraWhere, "Scope", isDelta);
                    ScopeElement externalParent=null;
                    if (temp!=null && !temp.isEmpty()){
                        externalParent=(ScopeElement)temp.get(0);
                    }
                    docIntfElement.setExternalParent(externalParent);
                }
                else if (isResourceContext)
                {
                    // In a resource context, the stored PROJECT_ID value is used as the
                    // RESOURCE_ID of the owning resource.
                    ResourceManager resourceManager = (ResourceManager)getManagerInstance(
                        Resource.class);

                    // we should load for a right resource from the call
                    String extraWhere = "RESOURCES.RESOURCE_ID = '"+projectId+"'";

                    ArrayList temp = resourceManager.loadByForeignKey(null, scope.getExternalParent(),
                                                                 messageContext, this, null,
                                                                 extraWhere, "Resource", isDelta);
                    Resource externalParent = null;
                    if (temp != null && !temp.isEmpty())
                    {
                        externalParent = (Resource) temp.get(0);
                    }
                    docIntfElement.setExternalParent(externalParent);
                }
            }
        }
    }

    private void loadLastCheckedOutBy(GenericDocument genericDocument, DocumentScope scope,
                                      FieldValueMap fkValueMap, MessageContext messageContext,
                                      boolean isDelta, int loaderId) throws RPMException, ParseException, SQLException
    {
        // REC_USER, the resource that last changed the row, is loaded as the last checked-out-by
        // resource, with no scope.
        String resourceID = (String) fkValueMap.get(loaderId, ID_REC_USER);

        ResourceManager manager = (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                Resource.class.getName());
        Resource lookingFor = new Resource();
        lookingFor.setID(resourceID);
        lookingFor = (Resource) manager.loadByPrimaryKey(lookingFor, null, messageContext, isDelta);
        if (isDelta)
            genericDocument.deltaLastCheckedOutBy(lookingFor);
        else
            genericDocument.setLastCheckedOutBy(lookingFor);
    }

    private void loadDocumentBlobDetails(GenericDocument genericDocument, DocumentScope scope,
                                         FieldValueMap fkValueMap, MessageContext messageContext,
                                         boolean isDelta, int loaderId) throws RPMException, ParseException, SQLException
    {
        // BLOB_ID from the row identifies the blob-details record to load.
        String blobID = (String) fkValueMap.get(loaderId, ID_BLOB_ID);

        // The manager class is resolved by name on first use and cached in
        // documentBlobDetailManagerClass; later calls reuse the cached Class.
        DocumentBlobDetailManager manager = (DocumentBlobDetailManager) RPMManagerFactory.getInstance()
                .getRPMObjectManager(((documentBlobDetailManagerClass == null)
                ? documentBlobDetailManagerClass = classForName("com.ibm.rpm.document.managers.DocumentBlobDetailManager")
                : documentBlobDetailManagerClass).getName());
        DocumentBlobDetails key = new DocumentBlobDetails();
        key.setID(blobID);
        key = (DocumentBlobDetails) manager.loadByPrimaryKey(key, null, messageContext, isDelta);

        if (isDelta)
            genericDocument.deltaDocumentBlobDetails(key);
        else
            genericDocument.setDocumentBlobDetails(key);
    }

    private void loadDocumentAuthor(GenericDocument genericDocument, DocumentScope scope,
                                    FieldValueMap fkValueMap, MessageContext messageContext,
                                    boolean isDelta, int loaderId)
            throws RPMException, ParseException, SQLException
    {

        // AUTHOR_ID from the row is loaded as a Resource with no scope.
        String authorID = (String) fkValueMap.get(loaderId, ID_AUTHOR_ID);

        ResourceManager manager = (ResourceManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                Resource.class.getName());
        Resource lookingFor = new Resource();
        lookingFor.setID(authorID);
        lookingFor = (Resource) manager.loadByPrimaryKey(lookingFor, null, messageContext, isDelta);
        if (isDelta)
            genericDocument.deltaAuthor(lookingFor);
        else
            genericDocument.setAuthor(lookingFor);
    }

    private void loadURLContent(UrlDocument url, MessageContext messageContext, boolean isDelta)
            throws RPMException
    {
        // The URL text lives in the ATTACHEMENT column of the DOCUMENT_BLOBS row whose ELEMENT_ID
        // is this document's BLOB_ID. The document id is bound as the parameter.
        String selectStmt = "SELECT ATTACHEMENT FROM DOCUMENT_BLOBS WHERE ELEMENT_ID = (SELECT BLOB_ID FROM " +
                getTableName(url) +
                " WHERE ELEMENT_ID  = ?)";
        Object[] args = {url.getID()};

        List result = ManagerUtil.select(new Class[] {
           String.class},
           null, null, new SqlBuffer(selectStmt), args, messageContext);

        // The first column of the first row is used; no rows, or an empty row, leaves the URL
        // null.
        String urlContent = null;
        if (result != null && !(result.size() == 0))
        {
            ArrayList row = (ArrayList) result.get(0);
            if (row != null && !(row.size() == 0))
            {
                urlContent = (String) row.get(0);
            }
        }

        if (isDelta)
            url.deltaUrl(urlContent);
        else
            url.setUrl(urlContent);
    }

    private void loadNoteMinutesRtfAssignments(NoteMinutes noteMin, MessageContext messageContext,
                                               boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) getManagerInstance(
                RtfAssignment.class.getName());
        Object[] args = {noteMin.getID()};
        RtfAssignment[] oldNoteMinutesRtfAssignments = noteMin.getRtfAssignments();
        // The RTF assignments are always loaded in the "Document" context, with the notes id as
        // the foreign key and the existing assignments passed in as the old values.
        ArrayList temp = rtfAssignmentManager.
                loadByForeignKeyWithSpecifiedParent(noteMin, oldNoteMinutesRtfAssignments,
                        null, messageContext,
                        this, args, null, "Document", isDelta);
        // An empty or null result sets the assignments to null, not to an empty array.
        RtfAssignment[] noteMinutesRtfAssignments = null;
        if (temp != null && !temp.isEmpty())
        {
            noteMinutesRtfAssignments = new RtfAssignment[temp.size()];
            temp.toArray(noteMinutesRtfAssignments);
        }
        noteMin.setRtfAssignments(noteMinutesRtfAssignments);
    }

    private void loadDocumentResourceAssignments(DocumentElement docIntfElement, DocumentScope scope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException
    {
        // Only runs when the scope asks for resource assignments. The document id is the foreign
        // key and the document's own context is used.
        if (scope != null &&  scope.isResourceAssignments())
        {
            ResourceRoleAssignmentManager manager = (ResourceRoleAssignmentManager) RPMManagerFactory.getInstance().
                getRPMObjectManager(ResourceRoleAssignment.class.getName());
            ArrayList temp = manager.loadByForeignKey(
                docIntfElement.getResourceAssignments(), null, messageContext,
                this, new Object[]{docIntfElement.getID()}, null,
                docIntfElement.getContextName(), isDelta);
            // A non-null result, even an empty one, replaces the assignments. Each loaded
            // assignment gets this document as its parent.
            if (temp != null)
            {
                ResourceRoleAssignment[] resAss = new ResourceRoleAssignment[temp.size()];
                temp.toArray(resAss);

                // parent has to be set
                for (int i = 0; i < resAss.length; i++)
                {
                    resAss[i].setParent(docIntfElement);
                }

                docIntfElement.setResourceAssignments(resAss);
            }
        }
    }

    private void loadDocumentAttributeAssignments(GenericDocument genericDocument, MessageContext messageContext,
                                                  boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        AttributeAssignmentManager attributeAssignmentManager =
                (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());
        Object[] args = {genericDocument.getID()};
        ArrayList temp = attributeAssignmentManager.
                loadByForeignKeyWithSpecifiedParent(genericDocument,
                        genericDocument.getAttributeAssignments(),
                        null, messageContext,
                        this, args, null, "Document", isDelta);
        // As with RTF assignments, no results set the property to null rather than an empty array.
        AttributeAssignment[] aa = null;
        if (temp != null && !temp.isEmpty())
        {
            aa = new AttributeAssignment[temp.size()];
            temp.toArray(aa);
        }
        genericDocument.setAttributeAssignments(aa);
    }

    private void loadState(RPMObject rpmObject, RPMObjectScope rpmScope,
                           MessageContext messageContext, FieldValueMap fkValueMap, int id, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        DocumentScope scope = (DocumentScope) rpmScope;

        if (rpmObject instanceof GenericDocument && scope != null)
        {
            // Meeting notes load a NoteState and other documents a DocumentState, with the row's
            // STAGE_ID as the id. The matching DatafieldManager is picked by the state's class
            // name.
            DatafieldState state = createState(rpmObject);
            state.setID((String) fkValueMap.get(id, ID_STAGE_ID));
            DatafieldManager manager = (DatafieldManager) getManagerInstance(state.getClass().getName());
            state = (DatafieldState) manager.loadByPrimaryKey(state, null, messageContext, isDelta);

            // The cast follows the same split as createState, so a NoteState always goes to
            // NoteMinutes and a DocumentState to AbstractDocument.
            if (isDelta)
            {
                if (isNoteMinutes(rpmObject))
                {
                    ((NoteMinutes) rpmObject).deltaState((NoteState) state);
                }
                else
                {
                    ((AbstractDocument) rpmObject).deltaState((DocumentState) state);
                }
            }
            else
            {
                if (isNoteMinutes(rpmObject))
                {
                    ((NoteMinutes) rpmObject).setState((NoteState) state);
                }
                else
                {
                    ((AbstractDocument) rpmObject).setState((DocumentState) state);
                }
            }
        }
    }

    private void loadRunningWorkflowProcesses(GenericDocument genericDocument, RunningWorkflowProcessScope scope,
                                              MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        RunningWorkflowProcessManager manager =
                (RunningWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                        RunningWorkflowProcess.class.getName());

        // Running workflows are keyed by the document id, in the document's own context.
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(genericDocument,
                genericDocument.getWorkflowProcessesRunning(),
                scope,
                messageContext, this, new Object[]{genericDocument.getID()},
                null, genericDocument.getContextName(), isDelta);

        RunningWorkflowProcess[] workflowProcesses = new RunningWorkflowProcess[0];
        // The property is replaced only when the manager returns a list; an empty list gives an
        // empty array.
        if (temp != null)
        {
            workflowProcesses = new RunningWorkflowProcess[temp.size()];
            temp.toArray(workflowProcesses);
            genericDocument.setWorkflowProcessesRunning(workflowProcesses);
        }
    }


    private void loadAvailableWorkflowProcesses(GenericDocument genericDocument, AvailableWorkflowProcessScope scope,
                                                MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        AvailableWorkflowProcessManager manager =
                (AvailableWorkflowProcessManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                        AvailableWorkflowProcess.class.getName());

        // The document's type id is first turned into a workflow group type by a stored procedure.
        // WorkflowUtil then finds a rank through the document's parents; with no rank, nothing is
        // loaded.
        Integer groupTypeId = SP_S_WKF_PROCESS_TYPE(genericDocument.retrieveTypeID(), messageContext);

        String rank = WorkflowUtil.loadWorkflowProcessRankThroughParent(
                genericDocument, groupTypeId, messageContext);

        if (rank != null)
        {
            SqlBuffer extraWhere = new SqlBuffer();
            // Limits the processes to those whose workflow cycle rank starts with the found rank,
            // matched with LIKE and a trailing %.
            extraWhere.appendSubSelect("PROJECT_WKF_PROCESS.PROCESS_ID",
                    "TMT_WORKFLOW_CYCLES.ELEMENT_ID", "TMT_WORKFLOW_CYCLES",
                    "TMT_WORKFLOW_CYCLES.RANK like '" + rank + "%')");

            // Available processes are keyed by the id of the project associated with the document,
            // not by the document id.
            String projectId = WorkflowUtil.loadAssociatedProjectID(genericDocument, messageContext);
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(genericDocument,
                    genericDocument.getWorkflowProcessesAvailable(),
                    scope,
                    messageContext, this, new Object[]{projectId},
                    extraWhere.toString(), genericDocument.getContextName(), isDelta);

            AvailableWorkflowProcess[] workflowProcesses = new AvailableWorkflowProcess[0];
            if (temp != null)
            {
                workflowProcesses = new AvailableWorkflowProcess[temp.size()];
                temp.toArray(workflowProcesses);
                genericDocument.setWorkflowProcessesAvailable(workflowProcesses);
            }
        }
    }

    private DatafieldState createState(RPMObject rpmObject)
    {
        // Meeting notes, type 242, get a NoteState; every other document gets a DocumentState.
        DatafieldState state = null;
        if (isNoteMinutes(rpmObject))
        {
            state = new NoteState();
        }
        else
        {
            state = new DocumentState();
        }
        return state;
    }

    private String constructLoadDocumentsExtraWhereClause(int[] types)
    {
        // Null or empty input gives null, not an empty clause.
        if (types == null || types.length == 0)
        {
            return null;
        }

        // For example, {64, 14} gives "TYPE_ID IN (64 , 14 ) ".
        StringBuffer whereClause = new StringBuffer();
        whereClause.append(DocumentManager.NAME_TYPE_ID).append(" IN (");
        for (int i = 0; i < types.length; i++)
        {
            if (i != 0)
            {
                whereClause.append(" , ");
            }
            whereClause.append(types[i]);
        }
        whereClause.append(" ) ");

        return whereClause.toString();
    }

    private void loadDocuments(DocumentElement docIntfElement, DocumentScope scope,
                               MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException
    {
        // Picks the extra filter and bound arguments for loading this element's children, then
        // loads them by foreign key. The arguments must follow the order of the ? markers: the
        // element id for the foreign-key condition first, then the values for the extra clause.
        DocumentElement[] oldChildren = docIntfElement.getChildren();
        String extraWhereClause = "";
        Object[] args = null;
        RPMObject parent = docIntfElement.getParent();
        String contextName = docIntfElement.getContextName();
        boolean isScopeContext = ContextUtil.getInstance().isScopeContext(contextName);
        boolean isWbsContext = ContextUtil.getInstance().isWbsContext(contextName);

        // Under a scope element, children must have a PARENT_RANK equal to 'CRI#' plus that scope
        // element's rank, and a PARENT_TYPE_ID equal to the parent's type id or 0. The three
        // arguments bind the element id, the parent id and the parent type in that order.
        if (isScopeContext && parent != null && parent instanceof AbstractScope)
        {
            String scopeExtraWhere =
                " AND PARENT_RANK = (SELECT CONCAT('CRI#', RANK) FROM TMT_CRI WHERE ELEMENT_ID = ?)" +
                " AND (PARENT_TYPE_ID IN (? , 0)) ";

            extraWhereClause += scopeExtraWhere;
            args = new Object[]{docIntfElement.getID(), parent.getID(), parent.retrieveTypeID()};
        }
        else if (isWbsContext && parent != null && parent instanceof WorkElement)
        {
            String wbsExtraWhere = null;

            // Under a project, no extra filter is added and only the element id is bound.
            if(parent instanceof GenericProject)
            {
               args = new Object[]{docIntfElement.getID()};
            }
            else
            {
                String parentId = null;
                Integer parentTypeId = null;
                WbsManager wbsManager = (WbsManager)getManagerInstance(
                    WorkElement.class.getName());

                // only the scope element of the work element is needed here

                WorkElementScope workElementScope = new WorkElementScope();

                workElementScope.setScopeElement(new ScopeElementScope());

                // The work element is loaded with only its scope-element part, to decide which
                // rank table the PARENT_RANK is built from.
                WorkElement loadedElement = (WorkElement)wbsManager.load(parent, workElementScope, messageContext);

                // A work element without a scope element matches PARENT_RANK against 'WBS#' plus
                // its own rank. Otherwise the match uses 'CRI#' plus the rank of its scope
                // element, and that element's id and type are bound instead.
                if(loadedElement.getScopeElement() == null)
                {
                    wbsExtraWhere = " AND PARENT_RANK = (SELECT CONCAT('WBS#', RANK) FROM TMT_WBS WHERE ELEMENT_ID = ?) ";
                    parentId = parent.getID();
                    parentTypeId = parent.retrieveTypeID();
                }
                else
                {
                    wbsExtraWhere = " AND PARENT_RANK = (SELECT CONCAT('CRI#', RANK) FROM TMT_CRI WHERE ELEMENT_ID = ?)" ;
                    ScopeElement scopeElement = loadedElement.getScopeElement();
                    parentId = scopeElement.getID();
                    parentTypeId = scopeElement.retrieveTypeID();
                }

                wbsExtraWhere += " AND PARENT_TYPE_ID IN (? , 0)";

                extraWhereClause += wbsExtraWhere;

                args = new Object[]{docIntfElement.getID(), parentId, parentTypeId};
            }
        }
        else
        {
            args = new Object[]{docIntfElement.getID()};
        }

        ArrayList temp = loadByForeignKeyWithSpecifiedParent(docIntfElement,
                oldChildren, scope, messageContext,
                this, args, extraWhereClause, contextName, isDelta);
        // No children leave the property null rather than an empty array.
        DocumentElement[] children = null;
        if (temp != null && !temp.isEmpty())
        {
            children = new DocumentElement[temp.size()];
            temp.toArray(children);
        }
        docIntfElement.setChildren(children);
    }

    /**
     * Store new object to Database
     *
     * @param rpmObject      object to update
     * @param messageContext msgContext used for sending information requests to user
     *                       and holding and returning information to Controller
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
        throws SQLException, RPMException, ParseException
    {
        // Makes sure parent and context are set before SP_I_DOC reads them: the procedure needs
        // the context for the table type and the parent for its parent id and special folder
        // cases. For an object without an id, getParent finds nothing and the parent stays null.
        if (rpmObject.getParent() == null)
        {
            RPMObject parent = getParent(rpmObject, messageContext);
            rpmObject.setParent(parent);
        }
        if (rpmObject.getContextName() == null)
        {
            String contextName = determineContextName(rpmObject);
            rpmObject.setContextName(contextName);
        }

        if (rpmObject instanceof GenericDocument)
        {
            GenericDocument genericDocument = (GenericDocument) rpmObject;

            // New non-folder documents default to visible at the parent and to project-level
            // security when the caller left those unset.
            if (genericDocument.getVisibleAtParent() == null)
            {
                genericDocument.setVisibleAtParent(new Boolean(true));
            }

            if (genericDocument.getElementSecurityType() == null)
            {
                genericDocument.setElementSecurityType(ElementSecurityType.ProjectLevel);
            }
        }

        // The procedure returns the new element id, which becomes the object's id.
        rpmObject.setID(SP_I_DOC(rpmObject, messageContext));
    }

    /**
     * Update object in Database
     *
     * @param rpmObject      object to update
     * @param rpmScope       scope to be updated
     * @param messageContext msgContext used for sending information requests to user
     *                       and holding and returning information to Controller
     * @throws SQLException
     * @throws RPMException
     * @throws ParseException
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        // Settles parent and context, then writes changes in order: children first when a scope is
        // given, then the name. Folder or document fields follow, then attribute and custom-field
        // assignments, then resource assignments. Each stored procedure runs only when one of the
        // fields it writes has its modified flag set, so an unchanged object causes no procedure
        // calls of its own.
        DocumentScope scope = (DocumentScope) rpmScope;
        DocumentElement docElement = (DocumentElement) rpmObject;

        if (rpmObject.getParent() == null)
        {
            RPMObject parent = getParent(rpmObject, messageContext);
            rpmObject.setParent(parent);
        }
        if (rpmObject.getContextName() == null)
        {
            String contextName = determineContextName(rpmObject);
            rpmObject.setContextName(contextName);
        }

        if (scope != null)
        {
            // Children are updated before the element's own fields, using the child scope.
            rpmObject = updateChildren(rpmObject, scope, messageContext);
        }

        if (docElement.testNameModified())
        {
            SP_U_DOC_NAME(rpmObject, messageContext);
        }
        if (isDocumentFolder(rpmObject))
        {
            DocumentFolder docFolder = (DocumentFolder) rpmObject;

            // A folder's private flag is written through SP_U_DOC_PUBLISHED, which always sends
            // "Y" for visible at parent.
            if(docFolder.testPrivateFolderModified())
            {
                SP_U_DOC_PUBLISHED(docFolder, messageContext);
            }
        }
        else
        {
            GenericDocument docNonFolder = (GenericDocument) rpmObject;

            // Visibility and security type share one procedure, so a change to either one sends
            // both current values.
            if(docNonFolder.testVisibleAtParentModified() ||
               docNonFolder.testElementSecurityTypeModified())
            {
                SP_U_DOC_PUBLISHED(docNonFolder, messageContext);
            }

            if (isNoteMinutes(rpmObject))
            {
                NoteMinutes noteMin = (NoteMinutes) rpmObject;

                if (scope != null)
                {
                    if (scope.isRtfAssignments())
                    {
                        noteMin = saveNoteMinutesRtfAssignments(noteMin, scope, messageContext);
                    }
                }

                // Rank and priority are written together, so a change to either one sends both
                // current values.
                if(noteMin.testRankModified() || noteMin.testPriorityModified())
                {
                    SP_U_DOC_PRIORITY_RANK(noteMin, messageContext);
                }

                // A state change is written through the revision procedure, for notes and other
                // documents alike.
                if(noteMin.testStateModified())
                {
                    SP_U_DOC_REVISION(rpmObject, messageContext);
                }
            }
            else
            {
                AbstractDocument absDocElement = (AbstractDocument) rpmObject;

                if(absDocElement.testKeywordsModified() ||
                   absDocElement.testSummaryModified())
                {
                    SP_U_DOC_DETAIL(absDocElement, messageContext);
                }

                // SP_U_DOC rewrites the file name, reference number, checkout and published flags
                // and the link flags. It runs when the reference number changes, or for a URL
                // document when its URL or either link flag changes.
                if(absDocElement.testReferenceNumberModified() ||
                   (isURL(absDocElement) && isURLContentModified((UrlDocument) absDocElement)))
                {
                    SP_U_DOC(absDocElement, messageContext);
                }

                if(absDocElement.testStateModified())
                {
                    SP_U_DOC_REVISION(rpmObject, messageContext);
                }
            }

            // Attribute and custom-field assignments are saved only when a scope is given. Context
            // is copied onto the custom-field assignments before they are updated.
            if (scope != null)
            {
                docNonFolder = saveDocumentAttributeAssignments(docNonFolder, rpmScope, messageContext);
                propagateContextName(
                    docNonFolder,
                    docNonFolder.getCustomFieldAssignments());
                docNonFolder.setCustomFieldAssignments(
                    (CustomFieldAssignment[]) updateChildren(
                        docNonFolder,
                        docNonFolder.getCustomFieldAssignments(),
                        scope.isCustomFieldAssignments(),
                        messageContext,
                        null));
            }
        }

        // Runs even with a null scope; the method itself skips the save unless the scope asks for
        // resource assignments.
        saveDocumentResourceRoleAssignment(docElement, scope, messageContext);
        
        return rpmObject;
    }

    /**
     * Lock specified document element in Database
     *
     * @param documentToLock document to lock
     * @param messageContext msgContext used for error handling
     * @return GenericDocument newly locked generic document
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public GenericDocument lockDocument(GenericDocument documentToLock, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Sets the document to locked and returns it reloaded, or null when the checks refuse the
        // lock.
        return handleDocumentLockAndUnlock(documentToLock, true, messageContext);
    }


    /**
     * UnLock specified document element in Database
     *
     * @param documentToUnlock document to lock
     * @param messageContext   msgContext used for error handling
     * @return GenericDocument newly unlocked generic document
     * @throws RPMException
     * @throws SQLException
     */
    public GenericDocument unLockDocument(GenericDocument documentToUnlock, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // Clears the lock and returns the document reloaded, or null when the checks refuse the
        // unlock.
        return handleDocumentLockAndUnlock(documentToUnlock, false, messageContext);
    }

    private GenericDocument handleDocumentLockAndUnlock(GenericDocument document, boolean isLock,
                                                        MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        // The document is reloaded first, so the checks look at the stored status rather than at
        // the caller's copy.
        GenericDocument reloaded = (GenericDocument) loadByPrimaryKey(document, null, messageContext, false);

        GenericDocument outputElement = null;

        GenericDocumentCheckpoint.validateDocumentLockAndUnlock(reloaded, isLock, messageContext);

        // The procedure runs only when validation left the message context successful and the
        // checkpoint allows the change; otherwise the method returns null.
        if(messageContext.isSuccessful())
        {
            if (GenericDocumentCheckpoint.canLockUnlock(reloaded, isLock, messageContext))
            {
                SP_LOCK_DOC(reloaded, isLock, messageContext);
                // The cached copy is evicted before the reload, so the returned object reflects
                // the new REC_STATUS rather than a cached one.
                messageContext.getCache().removeContainerFromCache(document);
                outputElement = (GenericDocument) loadByPrimaryKey(reloaded, null, messageContext, false);
            }
        }

        return outputElement;
    }

    private boolean isURLContentModified(UrlDocument url)
    {
        // Any of the three URL-related flags is enough to trigger SP_U_DOC.
        return url.testUrlModified() || url.testRUPLinkModified() || url.testProcessLinkModified();
    }

    /**
     * Updates children of <code>rpmObject</code> according to the children
     * scope, after propagating the context name to them.
     *
     * @param rpmObject      rpm object for children should be updated
     * @param scope          document scope defining children
     * @param messageContext Message object to store Error or Warning messages.
     *                       messageContext may be empty but not null.
     * @return rpmObject with updated children.
     * @throws RPMException   if there is an error while updating children
     * @throws SQLException   if a database error occurred.
     * @throws ParseException if a database error occurred.
     */
    protected RPMObject updateChildren(RPMObject rpmObject, DocumentScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        DocumentElement docElement = (DocumentElement) rpmObject;
        // The parent's context name is copied to the children before they are saved, so each child
        // resolves the same table as its parent.
        propagateContextName(docElement, docElement.getChildren());
        docElement.setChildren((DocumentElement[]) updateChildren(docElement, docElement.getChildren(),
                scope.getChildren(), messageContext,
                DocumentElement.class));
        return rpmObject;
    }


    private boolean isDocumentFolder(RPMObject rpmObject)
    {
        // Both folder type ids count. The object's type id must be set, since intValue is called
        // on it directly; the same holds for isURL and isNoteMinutes.
        return rpmObject.retrieveTypeID().intValue() == 64
                || rpmObject.retrieveTypeID().intValue() == 145;
    }

    private boolean isURL(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 140;
    }

    private boolean isNoteMinutes(RPMObject rpmObject)
    {
        return rpmObject.retrieveTypeID().intValue() == 242;
    }

    private NoteMinutes saveNoteMinutesRtfAssignments
            (NoteMinutes noteMin, RPMObjectScope rpmScope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        DocumentScope scope = (DocumentScope) rpmScope;
        // RTF assignments are saved as children of the notes, following the scope's RTF flag.
        noteMin.setRtfAssignments((RtfAssignment[]) updateChildren(noteMin,
                noteMin.getRtfAssignments(),
                scope.isRtfAssignments(), messageContext,
                RtfAssignment.class));
        return noteMin;
    }

    private GenericDocument saveDocumentAttributeAssignments
            (GenericDocument docNonFolder, RPMObjectScope rpmScope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        DocumentScope scope = (DocumentScope) rpmScope;
        // Attribute assignments are saved as children of the document, following the scope's
        // attribute flag.
        docNonFolder.setAttributeAssignments((AttributeAssignment[]) updateChildren(docNonFolder,
                docNonFolder.getAttributeAssignments(),
                scope.isAttributeAssignments(), messageContext, null));
        return docNonFolder;
    }

    private DocumentElement saveDocumentResourceRoleAssignment
            (DocumentElement pObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException
    {
        DocumentScope scope = (DocumentScope) rpmScope;
        // Resource assignments are saved only when the scope is present and asks for them.
        if (scope != null && scope.isResourceAssignments())
        {
            pObject.setResourceAssignments((ResourceRoleAssignment[]) updateChildren(pObject,
                    pObject.getResourceAssignments(),
                    scope.isResourceAssignments(), messageContext,
                    ResourceRoleAssignment.class));
        }
        return pObject;
    }

//*****************************************************************************
// ********************  Stored procedures  *********************
//*****************************************************************************

    private RPMObject getParent(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, ParseException, SQLException
    {
        // Returns the attached parent if there is one. Otherwise the element is loaded by id in
        // its context with a scope that asks only for the parent, and that loaded parent is
        // returned. Null comes back when there is no id or the element is not found.
        if (rpmObject.getParent() != null)
        {
            return rpmObject.getParent();
        }
        else if (rpmObject.getID() != null)
        {
            RPMObject current = new DocumentElement();
            current.setID(rpmObject.getID());
            current.setContextName(rpmObject.getContextName());
            DocumentScope scope = new DocumentScope();
            scope.setParent(new DocumentScope());
            current = this.loadByPrimaryKey(current, scope, messageContext, false);

            if (current != null)
            {
                return current.getParent();
            }
        }
        return null;
    }

    private String getParentId(RPMObject rpmObject)
    {
        // Null object or no attached parent gives null; no database lookup is made here.
        if (rpmObject != null)
        {
            if (rpmObject.getParent() != null)
            {
                return rpmObject.getParent().getID();
            }
        }
        return null;
    }

    /**
     * Call stored procedure: SP_D_DOC
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param rpmObject
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_D_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException
    {
        // Deletes through the stored procedure. The arguments are the table type, element id,
        // parent id, the action code "X" and the current user's id, in the order the procedure
        // takes them.
        String name = "SP_D_DOC";
        //parameters
        Object[] args = new Object[5];

        //table type
        args[0] = getTableType(rpmObject);

        //element id
        args[1] = rpmObject.getID();

        //parent id
        args[2] = ManagerUtil.getParentId(this, rpmObject, messageContext, getTableName(rpmObject.getContextName()));

        //action type
        args[3] = "X";

        //resource id
        args[4] = getUser(messageContext).getID();

        executeProcedure(messageContext, name, args);
    }

    private boolean isSpecialScopeCase(RPMObject rpmObject)
    {
        // True when a document in a scope context is created in a folder whose own parent is a
        // scope element. SP_I_DOC then places the new document through the project's CRI root
        // folder.
        boolean isScopeContext = ContextUtil.getInstance().isScopeContext(rpmObject.getContextName());

        if (isScopeContext &&
                rpmObject.getParent() != null && rpmObject.getParent() instanceof DocumentFolder)
        {
            RPMObject parent = rpmObject.getParent();

            if (parent.getParent() != null && parent.getParent() instanceof AbstractScope)
            {
                return true;
            }
        }

        return false;
    }

    private boolean isSpecialWbsCase(RPMObject rpmObject)
    {
        // True when a document in a WBS context is created in a folder directly under a work
        // element that is not a project. SP_I_DOC then places it through the project's WBS root
        // folder.
        boolean isScopeContext = ContextUtil.getInstance().isWbsContext(rpmObject.getContextName());

        if (isScopeContext &&
                rpmObject.getParent() != null && rpmObject.getParent() instanceof DocumentFolder)
        {
            RPMObject parent = rpmObject.getParent();

            if (parent.getParent() != null && parent.getParent() instanceof WorkElement &&
                    !(parent.getParent() instanceof GenericProject))
            {
                return true;
            }
        }

        return false;
    }

    private String loadScopeDocumentRootFolderId(DocumentFolder documentFolder, MessageContext messageContext)
        throws RPMException
    {
        // Finds the level-1 folder of type 145 named 'CRI' in the same project as the given
        // folder, whose project is read from TMT_DOCUMENTS by the folder's id.
        String whereClause = " ELEMENT_NAME = 'CRI' AND LEVEL_ID = 1 AND TYPE_ID = 145 AND PROJECT_ID = " +
             "(SELECT PROJECT_ID FROM TMT_DOCUMENTS WHERE ELEMENT_ID  = ?)";

        return loadSpecialDocumentFolderId(documentFolder.getID(), whereClause, messageContext);
    }

    private String loadWbsDocumentRootFolderId(DocumentFolder documentFolder, MessageContext messageContext)
        throws RPMException
    {
        // Finds the level-1 folder of type 145 named 'WBS' in the project of the folder's parent
        // work element, read from TMT_WBS by the parent's id.
        String whereClause = " ELEMENT_NAME = 'WBS' AND LEVEL_ID = 1 AND TYPE_ID = 145 AND PROJECT_ID = " +
             "(SELECT PROJECT_ID FROM TMT_WBS WHERE ELEMENT_ID  = ?)";

        return loadSpecialDocumentFolderId(documentFolder.getParent().getID(), whereClause, messageContext);
    }

    private String loadSpecialDocumentFolderId(String parentId, String whereClause, MessageContext messageContext)
        throws RPMException
    {
        // Binds one id, returns the first column of the first row, and returns null when nothing
        // matches.
        String selectStmt = "SELECT ELEMENT_ID FROM TMT_DOCUMENTS WHERE " + whereClause;
        Object[] args = {parentId};

        List result = ManagerUtil.select(new Class[] {
           String.class},
           null, null, new SqlBuffer(selectStmt), args, messageContext);

        if (result != null && !(result.size() == 0))
        {
            ArrayList row = (ArrayList) result.get(0);
            if (row != null && !(row.size() == 0))
            {
                return (String)row.get(0);
            }
        }

        return null;
    }

    /**
     * Call stored procedure: SP_I_DOC
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param rpmObject
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_I_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String name = "SP_I_DOC";

        //parameters
        Object[] args = new Object[6];

        // Three ways to fill the first four arguments. Folders under a scope element use the fixed
        // table type 3, the CRI root folder id and the scope element's id. Folders under a
        // non-project work element use the fixed table type 1, the WBS root folder id and the work
        // element's id. Everything else uses the context's table type, the parent id and null.
        if (isSpecialScopeCase(rpmObject))
        {
            //table type
            args[0] = new Integer(3);

            //document name
            args[1] = ((DocumentElement) rpmObject).getName();

            //additional information
            DocumentFolder documentFolder = (DocumentFolder) rpmObject.getParent();
            AbstractScope abstractScope = (AbstractScope) documentFolder.getParent();
            args[2] = loadScopeDocumentRootFolderId(documentFolder, messageContext);
            args[3] = abstractScope.getID();
        }
        else if (isSpecialWbsCase(rpmObject))
        {
            //table type
            args[0] = new Integer(1);

            //document name
            args[1] = ((DocumentElement) rpmObject).getName();

            //additional information
            DocumentFolder documentFolder = (DocumentFolder) rpmObject.getParent();
            WorkElement workElement = (WorkElement) documentFolder.getParent();
            args[2] = loadWbsDocumentRootFolderId(documentFolder, messageContext);
            args[3] = workElement.getID();
        }
        else
        {
            //table type
            args[0] = getTableType(rpmObject);

            //document name
            args[1] = ((DocumentElement) rpmObject).getName();

            //parent id
            args[2] = getParentId(rpmObject);

            //additional information
            args[3] = null;
        }

        //type id
        args[4] = rpmObject.retrieveTypeID();

        //user id
        args[5] = getUser(messageContext).getID();

        // The procedure returns the new element id, which createObject assigns to the object.
        String elementId = executeProcedure(messageContext, name, args);

        return elementId;
    }

    /**
     * Call stored procedure: SP_U_DOC_NAME
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param rpmObject
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC_NAME(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Arguments are the table type, element id, new name and user id; runs only when the name
        // is marked modified.
        String name = "SP_U_DOC_NAME";

        //parameters
        Object[] args = new Object[4];

        //table type
        args[0] = getTableType(rpmObject);

        //element id
        args[1] = rpmObject.getID();

        //document name
        args[2] = ((DocumentElement)rpmObject).getName();

        //user id
        args[3] = getUser(messageContext).getID();

        String elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

    /**
     * Call stored procedure: SP_U_DOC_PUBLISHED
     * <p/>
     * Also this function fills in values of parameters.
     *
     * @param docFolder
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC_PUBLISHED(DocumentFolder docFolder, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String name = "SP_U_DOC_PUBLISHED";

        // parameters
        Object[] args = new Object[5];

        // table type
        args[0] = getTableType(docFolder);

        // element id
        args[1] = docFolder.getID();

        // elementSecurityType
        args[2] = docFolder.getPrivateFolder().booleanValue() ? "Y":"N";

        // visibleatparent
        args[3] = "Y";

        // user id
        args[4] = getUser(messageContext).getID();

        String elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

    /**
     * Call stored procedure: SP_U_DOC_PUBLISHED
     * <p/>
     * Also this function fills in values of parameters.
     *
     * @param docNonFolder
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC_PUBLISHED(GenericDocument docNonFolder, MessageContext messageContext)
        throws SQLException, RPMException
    {
        String name = "SP_U_DOC_PUBLISHED";

        // parameters
        Object[] args = new Object[5];

        // table type
        args[0] = getTableType(docNonFolder);

        // element id
        args[1] = docNonFolder.getID();

        // elementSecurityType
        args[2] = encodeElementSecurityType(docNonFolder);

        // visibleatparent
        args[3] = docNonFolder.getVisibleAtParent().booleanValue() ? "Y":"N";

        // user id
        args[4] = getUser(messageContext).getID();

        String elementId = executeProcedure(messageContext, name, args);
        return elementId;
    }

    /**
     * Call stored procedure: SP_U_DOC_DETAIL
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param docElement
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC_DETAIL(AbstractDocument docElement, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Keywords and summary are sent together, so either change resends both.
        String name = "SP_U_DOC_DETAIL";

        Object[] args = new Object[5];

        //table type
        args[0] = getTableType(docElement);

        //element id
        args[1] = docElement.getID();

        //keywords
        args[2] = docElement.getKeywords();

        //summary
        args[3] = docElement.getSummary();

        //user id
        args[4] = getUser(messageContext).getID();

        String elementId = executeProcedure(messageContext, name, args);

        return elementId;
    }

    /**
     * Call stored procedure: SP_U_DOC
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param docElement
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC(AbstractDocument docElement, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String name = "SP_U_DOC";

        // Nine arguments: the table type, the element id, and then the following values. The file
        // name comes from encodeFileName and may need a query. The checkout flag reflects the
        // current REC_STATUS, and published is "Y" only for ToTemplate. Two link flags follow,
        // then the user id.
        Object[] args = new Object[9];

        //table type
        args[0] = getTableType(docElement);

        //element id
        args[1] = docElement.getID();

        //file name
        args[2] = encodeFileName(docElement, messageContext);

        //reference number
        args[3] = docElement.getReferenceNumber();

        //check out
        args[4] = isCheckedOut(messageContext, docElement) ? "Y" : "N";

        // published
        args[5] = docElement.getPublished() == PublishedType.ToTemplate ? "Y" : "N";

        // URL documents send their link flags as "1" or "0", the form decodeRUPLink and
        // decodeProcessLink read back; every other document sends "0" for both.
        if (isURL(docElement))
        {
            // RUP link
            args[6] = Boolean.TRUE.equals(((UrlDocument)docElement).getRUPLink()) ? "1" : "0";

            // process link
            args[7] = Boolean.TRUE.equals(((UrlDocument)docElement).getProcessLink()) ? "1" : "0";
        }
        else
        {
            args[6] = "0";

            // process link
            args[7] = "0";
        }

        //user id
        args[8] = getUser(messageContext).getID();

        String elementId = executeProcedure(messageContext, name, args);

        return elementId;
    }


    /**
     * Call stored procedure: SP_U_DOC_PRIORITY_RANK
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param noteMin
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC_PRIORITY_RANK(NoteMinutes noteMin, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Rank and priority are sent as the notes' current values, even if only one of them
        // changed.
        String name = "SP_U_DOC_PRIORITY_RANK";

        Object[] args = new Object[5];

        //table type
        args[0] = getTableType(noteMin);

        //element id
        args[1] = noteMin.getID();

        //rank
        args[2] = noteMin.getRank();

        //priority
        args[3] = noteMin.getPriority();

        //user id
        args[4] = getUser(messageContext).getID();

        String elementId = executeProcedure(messageContext, name, args);

        return elementId;
    }

    /**
     * Call stored procedure: SP_U_DOC_REVISION
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param rpmObject
     * @param messageContext
     * @return String new object ID
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC_REVISION(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Records a state change. Arguments 2 to 4 are fixed values passed as they stand. The
        // change brief is taken from the last status update in the array and stays null when there
        // are none. The state goes in as an integer id.
        GenericDocument docNonFolder = (GenericDocument) rpmObject;
        String name = "SP_U_DOC_REVISION";

        Object[] args = new Object[8];

        //table type
        args[0] = getTableType(rpmObject);

        //element id
        args[1] = docNonFolder.getID();

        args[2] = new Integer(0);

        args[3] = new Integer(137);

        args[4] = new Integer(4768);

        //change brief of the latest status update
        StatusUpdate[] statusUpdates = docNonFolder.getStatusUpdates();
        // Only the last entry of the status-update array is used; earlier entries are ignored.
        if (statusUpdates != null && statusUpdates.length != 0)
        {
            StatusUpdate statusUpdate = statusUpdates[statusUpdates.length - 1];
            args[5] = statusUpdate.getChangeBrief();
        }

        //state id
        if (isNoteMinutes(rpmObject))
        {
            args[6] = ManagerUtil.getIntId(((NoteMinutes) rpmObject).getState());
        }
        else
        {
            args[6] = ManagerUtil.getIntId(((AbstractDocument) rpmObject).getState());
        }

        //userId
        args[7] = getUser(messageContext).getID();

        String elementId = executeProcedure(messageContext, name, args);

        return elementId;
    }


    /**
     * Call stored procedure: SP_CHECK_IN_DOC
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param rpmObject
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_CHECK_IN_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Arguments are the table type, the document id, a fixed 0 and the user id.
        String name = "SP_CHECK_IN_DOC";
        //parameters
        Object[] args = new Object[4];

        //table type
        args[0] = getTableType(rpmObject);

        //Document id
        args[1] = rpmObject.getID();

        args[2] = new Integer(0);

        //Resource id
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Call stored procedure: SP_CHECK_OUT_WKF
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param rpmObject
     * @param workflowID
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String workflowID,
                                  MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Checkout inside a workflow: takes the document id, the workflow process id, a fixed 4
        // and the user id, with no table type.
        String name = "SP_CHECK_OUT_WKF";
        //parameters
        Object[] args = new Object[4];

        //Document id
        args[0] = rpmObject.getID();

        //Workflow process id
        args[1] = workflowID;

        args[2] = new Integer(4);

        // Resource id
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Call stored procedure: SP_CHECK_OUT_DOC
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param rpmObject
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_CHECK_OUT_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Plain checkout, with the same argument layout as check-in: table type, document id, a
        // fixed 0 and the user id.
        String name = "SP_CHECK_OUT_DOC";
        //parameters
        Object[] args = new Object[4];

        //table type
        args[0] = getTableType(rpmObject);

        //Document id
        args[1] = rpmObject.getID();

        args[2] = new Integer(0);

        //Resource id
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Call the Undo document procedure.
     *
     * @param rpmObject      rpm object to undo
     * @param messageContext message context
     * @throws SQLException database exception
     * @throws RPMException Generic RP exception
     */
    private void SP_UNDO_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Undoes a checkout, with the same argument layout as check-in and checkout.
        String name = "SP_UNDO_DOC";
        //parameters
        Object[] args = new Object[4];

        //table type
        args[0] = getTableType(rpmObject);

        //Document id
        args[1] = rpmObject.getID();

        args[2] = new Integer(0);

        //Resource id
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

    /**
     * Call stored procedure: SP_LOCK_DOC
     * <p/>
     * Also this function fills in the values of parameters.
     *
     * @param document
     * @param isLock
     * @param messageContext
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_LOCK_DOC(GenericDocument
            document, boolean isLock, MessageContext messageContext)
            throws SQLException, RPMException
    {
        // Locking sends "L" with 0 and unlocking sends "U" with 1. These are the REC_STATUS
        // letters that decodeDocumentStatus reads back as Locked and NotCheckedOut.
        String procedureName = "SP_LOCK_DOC";
        //parameters
        Object[] args = new Object[5];

        //table type
        args[0] = getTableType(document);
        
        //Document id
        args[1] = document.getID();

        //Locked/unlocked
        if (isLock)
        {
            args[2] = "L";
            args[3] = new Integer(0);
        }
        else
        {
            args[2] = "U";
            args[3] = new Integer(1);
        }

        //Resource id
        args[4] = getUser(messageContext).getID();
        executeProcedure(messageContext, procedureName, args);
    }

//*****************************************************************************
// ********************  PUBLIC methods  *********************
//*****************************************************************************

    public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        try
        {
            // SQL errors are passed to ExceptionUtil.handleException, while RPMException
            // propagates unchanged; undo and checkout follow the same pattern.
            SP_CHECK_IN_DOC(rpmObject, messageContext);
        }
        catch (SQLException s)
        {
            ExceptionUtil.handleException(this, s);
        }
    }

    public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        try
        {
            SP_UNDO_DOC(rpmObject, messageContext);
        }
        catch (SQLException s)
        {
            ExceptionUtil.handleException(this, s);
        }
    }

    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        try
        {
            // A workflow id in the message context switches from plain checkout to workflow
            // checkout.
            String workflowId = messageContext.getWorkflowId();

            if (workflowId == null)
            {
                SP_CHECK_OUT_DOC(rpmObject, messageContext);
            }
            else
            {
                SP_CHECK_OUT_WKF(rpmObject, workflowId, messageContext);
            }
        }
        catch (SQLException s)
        {
            ExceptionUtil.handleException(this, s);
        }
    }

    public boolean isCheckedOut(MessageContext context, RPMObject rpmObject)
            throws RPMException, SQLException
    {
        // The context is settled first so that the status lookup can find the right table.
        if (rpmObject.getContextName() == null)
        {
            String contextName = determineContextName(rpmObject);
            rpmObject.setContextName(contextName);
        }

        // Checked out means the stored REC_STATUS is "O", compared without regard to case; a null
        // status counts as not checked out.
        String status = ManagerUtil.retrieveRecStatus(context, rpmObject);

        if (status != null)
        {
            return status.equalsIgnoreCase("O");
        }
        else
        {
            return false;
        }
    }

    private Integer SP_S_WKF_PROCESS_TYPE(Integer typeId, MessageContext messageContext)
        throws SQLException, RPMException
    {
        // Returns the first column of the first row as an Integer, or null when the procedure
        // returns no rows.
        String name = "SP_S_WKF_PROCESS_TYPE";

        //resulting value
        Integer value = null;

        //parameters
        Object[] args = new Object[2];

        //type ID
        args[0] = typeId;

        // user id
        args[1] = getUser(messageContext).getID();

        Connection c = null;
        ResultSet rs = null;
        try
        {
            c = Manager.getConnection(messageContext);
            rs = Manager.executeStoredProcedure(c, name, args, true, messageContext);
            if (rs.next())
            {
                value = new Integer(rs.getInt(1));
            }
        }
        finally
        {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }
        return value;
    }

    protected String getQualifiedFieldsNames(String tableName)
    {
        // Prefixes each column with the table name except the first. For a table T the result is
        // "LEVEL_ID,T.TYPE_ID,T.MAX_RANK,...", which loadWithSecurity passes as the column list.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(tableName + "." + FIELD_NAMES[i]);
        }
        return fieldcat.toString();
    }

    protected void decodeSecurityRoleIds(MessageContext msgContext,
                                         ResultSet rs, String contextName) throws RPMException, SQLException
    {
        boolean isScopeContext = ContextUtil.getInstance().isScopeContext(contextName);
        boolean isWbsContext = ContextUtil.getInstance().isWbsContext(contextName);

        // Only WBS and scope contexts return security ids. The element id at position 6 is
        // registered with the CRI, WBS and document security columns, read by name in that order.
        if (isWbsContext || isScopeContext)
        {
            String objectId = rs.getString(6);
            String securityRoleIds = null;

            securityRoleIds = (String) rs.getObject("CRI_SECURITY_ID");
            ManagerUtil.setSecurityRoleIds(msgContext, DocumentElement.class, objectId, securityRoleIds);
            securityRoleIds = (String) rs.getObject("WBS_SECURITY_ID");
            ManagerUtil.setSecurityRoleIds(msgContext, DocumentElement.class, objectId, securityRoleIds);
            securityRoleIds = (String) rs.getObject("DOC_SECURITY_ID");
            ManagerUtil.setSecurityRoleIds(msgContext, DocumentElement.class, objectId, securityRoleIds);
        }
    }

    protected Object loadWithSecurity(MessageContext messageContext, Connection c,
                                      String selectStmtStr, Object[] argValues, String contextName)
            throws SQLException, RPMException
    {
        boolean isScopeContext = ContextUtil.getInstance().isScopeContext(contextName);
        boolean isWbsContext = ContextUtil.getInstance().isWbsContext(contextName);

        // Contexts other than WBS and scope use the inherited load. These two go through the
        // paging procedure SP_S_DOC_PAGES, whose 15 arguments are typed by spParamsTypes.
        if (!isWbsContext && !isScopeContext)
        {
            return super.loadWithSecurity(messageContext, c, selectStmtStr, argValues, contextName);
        }

        String name = "SP_S_DOC_PAGES";

        //parameters
        Object[] args = new Object[15];

        // Splits the prepared select with its bound values. The second entry is used as the table
        // name and the third as the where clause.
        String[] output = ManagerUtil.processSelectStatementBeforeSecurityCall(selectStmtStr, argValues);

        String tableName = output[1];
        String columnList = getQualifiedFieldsNames(tableName);
        String whereClause = output[2];

        LoadParams loadParams = messageContext.getLoadParams();

        // Each load parameter falls back to a default when there are no load params, when they are
        // already set, or when the value is null. The defaults are start 1, end 0, ids type 1,
        // view type 0, inclusions 0, and no order, ids list or attribute list.
        Integer startIndex = loadParams == null || loadParams.isAlreadySet() ||
                loadParams.getStartIndex() == null ? new Integer(1) : loadParams.getStartIndex();
        Integer endIndex = loadParams == null || loadParams.isAlreadySet()
                || loadParams.getEndIndex() == null ? new Integer(0) : loadParams.getEndIndex();
        String orderBy = loadParams == null || loadParams.isAlreadySet() ? null : loadParams.getOrderBy();
        Integer idsType = loadParams == null || loadParams.isAlreadySet()
                || loadParams.getIdsType() == null ? new Integer(1) : loadParams.getIdsType();

        String idsList = loadParams == null || loadParams.isAlreadySet() ?
                null : loadParams.getIdsList();

        String attributesIdsList = loadParams == null || loadParams.isAlreadySet() ?
                null : loadParams.getAttributesIdsList();

        Integer viewType = loadParams == null || loadParams.isAlreadySet()
                || loadParams.getViewType() == null ? new Integer(0) : loadParams.getViewType();

        Integer inclusions = loadParams == null || loadParams.isAlreadySet()
                || loadParams.getInclusions() == null ? new Integer(0) : loadParams.getInclusions();

        // An extra where clause from the load params is appended with surrounding spaces, so it
        // must bring its own AND.
        whereClause = loadParams == null || loadParams.isAlreadySet()
                || loadParams.getExtraWhere() == null ? whereClause :
                (whereClause + " " + loadParams.getExtraWhere() + " ");

        // A caller's ids list is kept only for ids types 2 and 3; any other type discards it.
        boolean isProjectIdListUseful = idsType.intValue() == 2 || idsType.intValue() == 3;
        if(!isProjectIdListUseful)
        {
           idsList = null;
        }

        // With no usable list, ManagerUtil computes the restricted project list and may change the
        // ids type as well. For example, with no load params the type starts at 1, the list is
        // cleared, and both come from this call.
        if( idsList == null || idsList.length() == 0)
        {
        	ManagerUtil.IDStorage storage = ManagerUtil.getRestrictedProjectIdList(messageContext, name, whereClause, idsType, idsList, tableName);
        	idsList=storage.idsList;
            idsType=storage.idsType;
        }
        //ids type
        args[0] = idsType;

        //ids list
        args[1] = idsList;

        // ids list, used only for ids type 4
        args[2] = (idsType.intValue() == 4) ? idsList : null;

        //user id
        args[3] = getUser(messageContext).getID();

        //view type
        args[4] = viewType;

        // Arguments 5, 6 and 8 are fixed values passed to the procedure as they stand.
        args[5] = new Integer(0);

        args[6] = new Integer(0);

        // Extended attribute list
       args[7] = attributesIdsList;

       args[8] =  new Integer(1);

       args[9] = inclusions;

       //where
       args[10] = whereClause;

       //orderBy
       args[11] = orderBy;

       //columnList
       args[12] = columnList;

       //start index
       args[13] = startIndex;

       //end index
       args[14] = endIndex;


        // Returns the result of the paging procedure over the given connection, with LOB handling
        // driven by the inherited useDBStatementsForLOBS setting.
        return Manager.executeStoredProcedure(
                c, name, args, spParamsTypes, true, messageContext, true, useDBStatementsForLOBS);
    }

    /**
     * Loads a class by name. ClassNotFoundException is rethrown as NoClassDefFoundError with the
     * original cause, so callers need not declare a checked exception.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
