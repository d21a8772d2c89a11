/*
 * Reads and writes document elements (folders, generic documents, URL documents and note minutes)
 * for the framework's AbstractRPMObjectManager, mapping result-set columns by fixed position to
 * container fields. The static blocks register every managed container class with
 * RPMManagerFactory, build the property-to-column map and join the selected columns into one comma
 * list. On load, decodeRow fills the container and decodeRelatedFields keeps each row's parent and
 * stage ids. loadRelatedObjects then uses those ids to fetch the parent, children, state,
 * attributes, custom fields and resource assignments the DocumentScope asks for. Writes first
 * resolve the parent and context name, then call one named procedure per modified group of fields;
 * table name and type always come from DocumentUtil keyed by that context.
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
import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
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
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.resource.managers.PoolManager;
import com.ibm.rpm.resource.managers.ResourceManager;
import com.ibm.rpm.resource.managers.ResourceRoleAssignmentManager;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**<p>
 * Manager for all document types including document folders.
</p>
 */
public class DocumentManager extends AbstractRPMObjectManager {

    /**
     * FieldPropertyMap
     */
    private final static HashMap FIELDPROPERTYMAP;
    /**
     * Contains all container which has the self manager
     */
    private final static HashSet CONTAINERS;




    static {
        /* Add managed containers */
        CONTAINERS = new HashSet();
        
        // Each class name added here is routed by RPMManagerFactory to this manager. A container
        // added here also needs a case in createContainer and a branch in determineTypeId, or rows
        // of its type cannot be built or filtered.
        CONTAINERS.add(GenericDocument.class.getName());
        CONTAINERS.add(DocumentFolder.class.getName());
        CONTAINERS.add(Document.class.getName());
        CONTAINERS.add(WPDoc.class.getName());
        CONTAINERS.add(DelDoc.class.getName());
        CONTAINERS.add(Software.class.getName());
        CONTAINERS.add(UrlDocument.class.getName());
        CONTAINERS.add(NoteMinutes.class.getName());

        // The set is copied to an array and each name is registered in turn. HashSet iteration
        // order is unspecified, but every name maps to the same manager class, so the order has no
        // effect.
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            // Registration happens once, when the class is initialised, so the factory only knows
            // these containers after DocumentManager has been loaded.
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], DocumentManager.class);
        }



        /* Create Property Map */
        FIELDPROPERTYMAP = new HashMap();

        /* Map properties */
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_ELEMENT_ID, DocumentManager.NAME_ELEMENT_ID);
        // Keys are upper-case property names and values the column text returned by
        // getPropertiesMap. ELEMENTSECURITYTYPE maps to the PRIVATE column and RANK to
        // SCOPE_RANK_ID. The NAME_ and PROPERTY_ constants are compile-time string constants, so
        // they are usable here even though they are declared further down.
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_ELEMENT_NAME, DocumentManager.NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_ELEMENT_NUMBER, DocumentManager.NAME_ELEMENT_NUMBER);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_REF_NUMBER, DocumentManager.NAME_REF_NUMBER);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_MINOR_REVISION, DocumentManager.NAME_MINOR_REVISION);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_MAJOR_REVISION, DocumentManager.NAME_MAJOR_REVISION);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_RANK, DocumentManager.NAME_RANK);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_KEYWORDS, DocumentManager.NAME_KEYWORDS);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_PRIORITY, DocumentManager.NAME_PRIORITY);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_PUBLISHED, DocumentManager.NAME_PUBLISHED);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_SUMMARY, DocumentManager.NAME_SUMMARY);
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_ZPRIVATE, DocumentManager.NAME_ZPRIVATE);
        // VISIBLEATPARENT maps to the expression SqlUtil.getBooleanValue builds from the
        // VISIBLE_AT_PARENT column and the value "Y", not to the bare column as the other
        // properties do.
        FIELDPROPERTYMAP.put(DocumentManager.PROPERTY_VISIBLE_AT_PARENT, SqlUtil.getBooleanValue(DocumentManager.NAME_VISIBLE_AT_PARENT, "Y"));
    }

    /* COLUMN DECLARATIONS */

    /** LEVEL_ID */
    public static final int ID_LEVEL_ID = 1;
    /** LEVEL_ID */
    public static final int TYPE_LEVEL_ID = Types.INTEGER;
    /** LEVEL_ID */
    public static final String NAME_LEVEL_ID = "LEVEL_ID";
    /** TYPE_ID */
    public static final int ID_TYPE_ID = 2;
    /** TYPE_ID */
    public static final int TYPE_TYPE_ID = Types.INTEGER;
    /** TYPE_ID */
    public static final String NAME_TYPE_ID = "TYPE_ID";
    /** MAX_RANK */
    public static final int ID_MAX_RANK = 3;
    /** MAX_RANK */
    public static final int TYPE_MAX_RANK = Types.BIGINT;
    /** MAX_RANK */
    public static final String NAME_MAX_RANK = "MAX_RANK";
    /** CHILD_COUNT */
    public static final int ID_CHILD_COUNT = 4;
    /** CHILD_COUNT */
    public static final int TYPE_CHILD_COUNT = Types.INTEGER;
    /** CHILD_COUNT */
    public static final String NAME_CHILD_COUNT = "CHILD_COUNT";
    /** DELETED_COUNT */
    public static final int ID_DELETED_COUNT = 5;
    /** DELETED_COUNT */
    public static final int TYPE_DELETED_COUNT = Types.INTEGER;
    /** DELETED_COUNT */
    public static final String NAME_DELETED_COUNT = "DELETED_COUNT";
    /** ELEMENT_ID */
    public static final int ID_ELEMENT_ID = 6;
    /** ELEMENT_ID */
    public static final int TYPE_ELEMENT_ID = Types.CHAR;
    /** ELEMENT_ID */
    public static final String NAME_ELEMENT_ID = "ELEMENT_ID";
    /** ELEMENT_ID */
    public static final String PROPERTY_ELEMENT_ID = "ID";
    /** ELEMENT_NAME */
    public static final int ID_ELEMENT_NAME = 7;
    /** ELEMENT_NAME */
    public static final int TYPE_ELEMENT_NAME = Types.VARCHAR;
    /** ELEMENT_NAME */
    public static final String NAME_ELEMENT_NAME = "ELEMENT_NAME";
    /** ELEMENT_NAME */
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    /** ELEMENT_NUMBER */
    public static final int ID_ELEMENT_NUMBER = 8;
    /** ELEMENT_NUMBER */
    public static final int TYPE_ELEMENT_NUMBER = Types.BIGINT;
    /** ELEMENT_NUMBER */
    public static final String NAME_ELEMENT_NUMBER = "ELEMENT_NUMBER";
    /** ELEMENT_NUMBER */
    public static final String PROPERTY_ELEMENT_NUMBER = "ELEMENTNUMBER";
    /** PROJECT_ID */
    public static final int ID_PROJECT_ID = 9;
    /** PROJECT_ID */
    public static final int TYPE_PROJECT_ID = Types.CHAR;
    /** PROJECT_ID */
    public static final String NAME_PROJECT_ID = "PROJECT_ID";
    /** BLOB_ID */
    public static final int ID_BLOB_ID = 10;
    /** BLOB_ID */
    public static final int TYPE_BLOB_ID = Types.CHAR;
    /** BLOB_ID */
    public static final String NAME_BLOB_ID = "BLOB_ID";
    /** PARENT_ID */
    public static final int ID_PARENT_ID = 11;
    /** PARENT_ID */
    public static final int TYPE_PARENT_ID = Types.CHAR;
    /** PARENT_ID */
    public static final String NAME_PARENT_ID = "PARENT_ID";
    /** PARENT_TYPE_ID */
    public static final int ID_PARENT_TYPE_ID = 12;
    /** PARENT_TYPE_ID */
    public static final int TYPE_PARENT_TYPE_ID = Types.SMALLINT;
    /** PARENT_TYPE_ID */
    public static final String NAME_PARENT_TYPE_ID = "PARENT_TYPE_ID";
    /** AUTHOR_ID */
    public static final int ID_AUTHOR_ID = 13;
    /** AUTHOR_ID */
    public static final int TYPE_AUTHOR_ID = Types.CHAR;
    /** AUTHOR_ID */
    public static final String NAME_AUTHOR_ID = "AUTHOR_ID";
    /** CREATION_DATE */
    public static final int ID_CREATION_DATE = 14;
    /** CREATION_DATE */
    public static final int TYPE_CREATION_DATE = Types.DATE;
    /** CREATION_DATE */
    public static final String NAME_CREATION_DATE = "CREATION_DATE";
    /** APPROVED_DATE */
    public static final int ID_APPROVED_DATE = 15;
    /** APPROVED_DATE */
    public static final int TYPE_APPROVED_DATE = Types.DATE;
    /** APPROVED_DATE */
    public static final String NAME_APPROVED_DATE = "APPROVED_DATE";
    /** REF_NUMBER */
    public static final int ID_REF_NUMBER = 16;
    /** REF_NUMBER */
    public static final int TYPE_REF_NUMBER = Types.VARCHAR;
    /** REF_NUMBER */
    public static final String NAME_REF_NUMBER = "REF_NUMBER";
    /** REF_NUMBER */
    public static final String PROPERTY_REF_NUMBER = "REFERENCENUMBER";
    /** AUTHOR_CHECKOUT */
    public static final int ID_AUTHOR_CHECKOUT = 17;
    /** AUTHOR_CHECKOUT */
    public static final int TYPE_AUTHOR_CHECKOUT = Types.CHAR;
    /** AUTHOR_CHECKOUT */
    public static final String NAME_AUTHOR_CHECKOUT = "AUTHOR_CHECKOUT";
    /** PUBLISHED_DT */
    public static final int ID_PUBLISHED_DT = 18;
    /** PUBLISHED_DT */
    public static final int TYPE_PUBLISHED_DT = Types.TIMESTAMP;
    /** PUBLISHED_DT */
    public static final String NAME_PUBLISHED_DT = "PUBLISHED_DT";
    /** MINOR_REVISION */
    public static final int ID_MINOR_REVISION = 19;
    /** MINOR_REVISION */
    public static final int TYPE_MINOR_REVISION = Types.SMALLINT;
    /** MINOR_REVISION */
    public static final String NAME_MINOR_REVISION = "MINOR_REVISION";
    /** MINOR_REVISION */
    public static final String PROPERTY_MINOR_REVISION = "MINORREVISIONNUMBER";
    /** MAJOR_REVISION */
    public static final int ID_MAJOR_REVISION = 20;
    /** MAJOR_REVISION */
    public static final int TYPE_MAJOR_REVISION = Types.SMALLINT;
    /** MAJOR_REVISION */
    public static final String NAME_MAJOR_REVISION = "MAJOR_REVISION";
    /** MAJOR_REVISION */
    public static final String PROPERTY_MAJOR_REVISION = "MAJORREVISIONNUMBER";
    /** MAX_REVISION */
    public static final int ID_MAX_REVISION = 21;
    /** MAX_REVISION */
    public static final int TYPE_MAX_REVISION = Types.SMALLINT;
    /** MAX_REVISION */
    public static final String NAME_MAX_REVISION = "MAX_REVISION";
    /** MAX_REV_REACHED */
    public static final int ID_MAX_REV_REACHED = 22;
    /** MAX_REV_REACHED */
    public static final int TYPE_MAX_REV_REACHED = Types.CHAR;
    /** MAX_REV_REACHED */
    public static final String NAME_MAX_REV_REACHED = "MAX_REV_REACHED";
    /** ATTACHED_ID */
    public static final int ID_ATTACHED_ID = 23;
    /** ATTACHED_ID */
    public static final int TYPE_ATTACHED_ID = Types.CHAR;
    /** ATTACHED_ID */
    public static final String NAME_ATTACHED_ID = "ATTACHED_ID";
    /** LAST_WF_TYPE */
    public static final int ID_LAST_WF_TYPE = 24;
    /** LAST_WF_TYPE */
    public static final int TYPE_LAST_WF_TYPE = Types.VARCHAR;
    /** LAST_WF_TYPE */
    public static final String NAME_LAST_WF_TYPE = "LAST_WF_TYPE";
    /** LAST_WF_BY */
    public static final int ID_LAST_WF_BY = 25;
    /** LAST_WF_BY */
    public static final int TYPE_LAST_WF_BY = Types.CHAR;
    /** LAST_WF_BY */
    public static final String NAME_LAST_WF_BY = "LAST_WF_BY";
    /** LAST_WF_DT */
    public static final int ID_LAST_WF_DT = 26;
    /** LAST_WF_DT */
    public static final int TYPE_LAST_WF_DT = Types.TIMESTAMP;
    /** LAST_WF_DT */
    public static final String NAME_LAST_WF_DT = "LAST_WF_DT";
    /** REC_USER */
    public static final int ID_REC_USER = 27;
    /** REC_USER */
    public static final int TYPE_REC_USER = Types.CHAR;
    /** REC_USER */
    public static final String NAME_REC_USER = "REC_USER";
    /** REC_STATUS */
    public static final int ID_REC_STATUS = 28;
    /** REC_STATUS */
    public static final int TYPE_REC_STATUS = Types.CHAR;
    /** REC_STATUS */
    public static final String NAME_REC_STATUS = "REC_STATUS";
    /** REC_DATETIME */
    public static final int ID_REC_DATETIME = 29;
    /** REC_DATETIME */
    public static final int TYPE_REC_DATETIME = Types.TIMESTAMP;
    /** REC_DATETIME */
    public static final String NAME_REC_DATETIME = "REC_DATETIME";
    /** SCOPE_RANK_ID */
    public static final int ID_RANK = 30;
    /** SCOPE_RANK_ID */
    public static final int TYPE_RANK = Types.VARCHAR;
    /** SCOPE_RANK_ID */
    public static final String NAME_RANK = "SCOPE_RANK_ID";
    /** SCOPE_RANK_ID */
    public static final String PROPERTY_RANK = "RANK";
    /** PARENT_RANK */
    public static final int ID_PARENT_RANK = 31;
    /** PARENT_RANK */
    public static final int TYPE_PARENT_RANK = Types.VARCHAR;
    /** PARENT_RANK */
    public static final String NAME_PARENT_RANK = "PARENT_RANK";
    /** KEYWORDS */
    public static final int ID_KEYWORDS = 32;
    /** KEYWORDS */
    public static final int TYPE_KEYWORDS = Types.VARCHAR;
    /** KEYWORDS */
    public static final String NAME_KEYWORDS = "KEYWORDS";
    /** KEYWORDS */
    public static final String PROPERTY_KEYWORDS = "KEYWORDS";
    /** LAST_CHECKIN */
    public static final int ID_LAST_CHECKIN = 33;
    /** LAST_CHECKIN */
    public static final int TYPE_LAST_CHECKIN = Types.TIMESTAMP;
    /** LAST_CHECKIN */
    public static final String NAME_LAST_CHECKIN = "LAST_CHECKIN";
    /** REVISION_TYPE */
    public static final int ID_REVISION_TYPE = 34;
    /** REVISION_TYPE */
    public static final int TYPE_REVISION_TYPE = Types.INTEGER;
    /** REVISION_TYPE */
    public static final String NAME_REVISION_TYPE = "REVISION_TYPE";
    /** REVISION_IMPACT */
    public static final int ID_REVISION_IMPACT = 35;
    /** REVISION_IMPACT */
    public static final int TYPE_REVISION_IMPACT = Types.INTEGER;
    /** REVISION_IMPACT */
    public static final String NAME_REVISION_IMPACT = "REVISION_IMPACT";
    /** REVISION_HISTORY */
    public static final int ID_REVISION_HISTORY = 36;
    /** REVISION_HISTORY */
    public static final int TYPE_REVISION_HISTORY = Types.VARCHAR;
    /** REVISION_HISTORY */
    public static final String NAME_REVISION_HISTORY = "REVISION_HISTORY";
    /** SCORECARD_ID */
    public static final int ID_SCORECARD_ID = 37;
    /** SCORECARD_ID */
    public static final int TYPE_SCORECARD_ID = Types.CHAR;
    /** SCORECARD_ID */
    public static final String NAME_SCORECARD_ID = "SCORECARD_ID";
    /** SCORE */
    public static final int ID_SCORE = 38;
    /** SCORE */
    public static final int TYPE_SCORE = Types.SMALLINT;
    /** SCORE */
    public static final String NAME_SCORE = "SCORE";
    /** WEIGHT */
    public static final int ID_WEIGHT = 39;
    /** WEIGHT */
    public static final int TYPE_WEIGHT = Types.SMALLINT;
    /** WEIGHT */
    public static final String NAME_WEIGHT = "WEIGHT";
    /** CONVERTED_SCORE */
    public static final int ID_CONVERTED_SCORE = 40;
    /** CONVERTED_SCORE */
    public static final int TYPE_CONVERTED_SCORE = Types.BIGINT;
    /** CONVERTED_SCORE */
    public static final String NAME_CONVERTED_SCORE = "CONVERTED_SCORE";
    /** CONVERTED_WEIGHT */
    public static final int ID_CONVERTED_WEIGHT = 41;
    /** CONVERTED_WEIGHT */
    public static final int TYPE_CONVERTED_WEIGHT = Types.BIGINT;
    /** CONVERTED_WEIGHT */
    public static final String NAME_CONVERTED_WEIGHT = "CONVERTED_WEIGHT";
    /** ACTIVE */
    public static final int ID_ACTIVE = 42;
    /** ACTIVE */
    public static final int TYPE_ACTIVE = Types.CHAR;
    /** ACTIVE */
    public static final String NAME_ACTIVE = "ACTIVE";
    /** LOCAL_FOLDER */
    public static final int ID_LOCAL_FOLDER = 43;
    /** LOCAL_FOLDER */
    public static final int TYPE_LOCAL_FOLDER = Types.VARCHAR;
    /** LOCAL_FOLDER */
    public static final String NAME_LOCAL_FOLDER = "LOCAL_FOLDER";
    /** RTF_BITS */
    public static final int ID_RTF_BITS = 44;
    /** RTF_BITS */
    public static final int TYPE_RTF_BITS = Types.SMALLINT;
    /** RTF_BITS */
    public static final String NAME_RTF_BITS = "RTF_BITS";
    /** PRIORITY */
    public static final int ID_PRIORITY = 45;
    /** PRIORITY */
    public static final int TYPE_PRIORITY = Types.SMALLINT;
    /** PRIORITY */
    public static final String NAME_PRIORITY = "PRIORITY";
    /** PRIORITY */
    public static final String PROPERTY_PRIORITY = "PRIORITY";
    /** SCOPE_RANK_ID */
    public static final int ID_SCOPE_RANK_ID = 46;
    /** SCOPE_RANK_ID */
    public static final int TYPE_SCOPE_RANK_ID = Types.SMALLINT;
    /** SCOPE_RANK_ID */
    public static final String NAME_SCOPE_RANK_ID = "SCOPE_RANK_ID";
    /** STAGE_ID */
    public static final int ID_STAGE_ID = 47;
    /** STAGE_ID */
    public static final int TYPE_STAGE_ID = Types.INTEGER;
    /** STAGE_ID */
    public static final String NAME_STAGE_ID = "STAGE_ID";
    /** TEMP_FOLDER */
    public static final int ID_TEMP_FOLDER = 48;
    /** TEMP_FOLDER */
    public static final int TYPE_TEMP_FOLDER = Types.VARCHAR;
    /** TEMP_FOLDER */
    public static final String NAME_TEMP_FOLDER = "TEMP_FOLDER";
    /** LOCAL_MACHINE */
    public static final int ID_LOCAL_MACHINE = 49;
    /** LOCAL_MACHINE */
    public static final int TYPE_LOCAL_MACHINE = Types.VARCHAR;
    /** LOCAL_MACHINE */
    public static final String NAME_LOCAL_MACHINE = "LOCAL_MACHINE";
    /** DOCUMENT_SIZE */
    public static final int ID_DOCUMENT_SIZE = 50;
    /** DOCUMENT_SIZE */
    public static final int TYPE_DOCUMENT_SIZE = Types.INTEGER;
    /** DOCUMENT_SIZE */
    public static final String NAME_DOCUMENT_SIZE = "DOCUMENT_SIZE";
    /** COMPRESSED_SIZE */
    public static final int ID_COMPRESSED_SIZE = 51;
    /** COMPRESSED_SIZE */
    public static final int TYPE_COMPRESSED_SIZE = Types.INTEGER;
    /** COMPRESSED_SIZE */
    public static final String NAME_COMPRESSED_SIZE = "COMPRESSED_SIZE";
    /** PUBLISHED */
    public static final int ID_PUBLISHED = 52;
    /** PUBLISHED */
    public static final int TYPE_PUBLISHED = Types.CHAR;
    /** PUBLISHED */
    public static final String NAME_PUBLISHED = "PUBLISHED";
    /** PUBLISHED */
    public static final String PROPERTY_PUBLISHED = "PUBLISHED";
    /** ASSIGN_NAMES */
    public static final int ID_ASSIGN_NAMES = 53;
    /** ASSIGN_NAMES */
    public static final int TYPE_ASSIGN_NAMES = Types.VARCHAR;
    /** ASSIGN_NAMES */
    public static final String NAME_ASSIGN_NAMES = "ASSIGN_NAMES";
    /** SUMMARY */
    public static final int ID_SUMMARY = 54;
    /** SUMMARY */
    public static final int TYPE_SUMMARY = Types.VARCHAR;
    /** SUMMARY */
    public static final String NAME_SUMMARY = "SUMMARY";
    /** SUMMARY */
    public static final String PROPERTY_SUMMARY = "SUMMARY";
    /** PREVIOUS_WKF_STEP */
    public static final int ID_PREVIOUS_WKF_STEP = 55;
    /** PREVIOUS_WKF_STEP */
    public static final int TYPE_PREVIOUS_WKF_STEP = Types.VARCHAR;
    /** PREVIOUS_WKF_STEP */
    public static final String NAME_PREVIOUS_WKF_STEP = "PREVIOUS_WKF_STEP";
    /** PRIVATE */
    public static final int ID_ZPRIVATE = 56;
    /** PRIVATE */
    public static final int TYPE_ZPRIVATE = Types.CHAR;
    /** PRIVATE */
    public static final String NAME_ZPRIVATE = "PRIVATE";
    /** PRIVATE */
    public static final String PROPERTY_ZPRIVATE = "ELEMENTSECURITYTYPE";
    /** VISIBLE_AT_PARENT */
    public static final int ID_VISIBLE_AT_PARENT = 57;
    /** VISIBLE_AT_PARENT */
    public static final int TYPE_VISIBLE_AT_PARENT = Types.CHAR;
    /** VISIBLE_AT_PARENT */
    public static final String NAME_VISIBLE_AT_PARENT = "VISIBLE_AT_PARENT";
    /** VISIBLE_AT_PARENT */
    public static final String PROPERTY_VISIBLE_AT_PARENT = "VISIBLEATPARENT";
    /** LINK_DOC */
    public static final int ID_LINK_DOC = 58;
    /** LINK_DOC */
    public static final int TYPE_LINK_DOC = Types.CHAR;
    /** LINK_DOC */
    public static final String NAME_LINK_DOC = "LINK_DOC";
    /** T_PARENT_ID */
    public static final int ID_T_PARENT_ID = 59;
    /** T_PARENT_ID */
    public static final int TYPE_T_PARENT_ID = Types.VARCHAR;
    /** T_PARENT_ID */
    public static final String NAME_T_PARENT_ID = "T_PARENT_ID";
    /** T_RANK */
    public static final int ID_T_RANK = 60;
    /** T_RANK */
    public static final int TYPE_T_RANK = Types.VARCHAR;
    /** T_RANK */
    public static final String NAME_T_RANK = "T_RANK";
    /** RUP_LINK */
    public static final int ID_RUP_LINK = 61;
    /** RUP_LINK */
    public static final int TYPE_RUP_LINK = Types.CHAR;
    /** RUP_LINK */
    public static final String NAME_RUP_LINK = "RUP_LINK";
    /** TNG_LINK */
    public static final int ID_TNG_LINK = 62;
    /** TNG_LINK */
    public static final int TYPE_TNG_LINK = Types.CHAR;
    /** TNG_LINK */
    public static final String NAME_TNG_LINK = "TNG_LINK";
    /** CONFIG_FLAG */
    public static final int ID_CONFIG_FLAG = 63;
    /** CONFIG_FLAG */
    public static final int TYPE_CONFIG_FLAG = Types.INTEGER;
    /** CONFIG_FLAG */
    public static final String NAME_CONFIG_FLAG = "CONFIG_FLAG";
    
    /** Field names */
    private static final String[] FIELD_NAMES = {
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
        NAME_LINK_DOC        
    };
    
    /* Comma separated list of all field names */
    private static final String ALL_FIELDS;
    
    static {
        // Joins FIELD_NAMES with commas in array order, giving
        // "LEVEL_ID,TYPE_ID,MAX_RANK,...,LINK_DOC". The ID_ constants are 1-based result-set
        // positions that match this order: ID_LINK_DOC is 58 and there are 58 names. Reordering
        // the array without renumbering would make decodeRow read the wrong columns. SCOPE_RANK_ID
        // is selected twice, at position 30 through NAME_RANK and at position 46 through
        // NAME_SCOPE_RANK_ID.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }
        // FIELD_NAMES is a non-empty constant, so starting the buffer with element 0 needs no
        // empty-array guard.
        ALL_FIELDS = fieldcat.toString();
    }
    
    /**
     * Returns an array with the field names
     *
     */
    protected String[] getFieldsNames() {
        // Returns the shared static array itself, not a copy.
        return FIELD_NAMES ;
    }
    
    /**
     * Returns a String with all the fields
     *
     */
    protected String getAllFields() {
        // Returns the string built once in the static block above.
        return ALL_FIELDS ;
    }
    
    /**
     * Returns the primary key column name
     *
     */
    public String getPrimaryKey() {
        // ELEMENT_ID is also the column getForeignKeyCondition binds with "= ?" when one document
        // is related to another.
        return NAME_ELEMENT_ID;
    }
    
    /**
     * Returns the container type metadata id
     *
     */
    protected Integer getContainerType(ResultSet resultSet) throws RPMException, SQLException {
        // Reads position 2, TYPE_ID, of the current row. createContainer maps these ids to
        // container classes; for example 64 gives a DocumentFolder.
        int typeId = resultSet.getInt(ID_TYPE_ID);
        return new Integer(typeId);
    }
    
    /**
     * Not supported, as the table depends on the context;
     * use getTableName(RPMObject) or getTableName(String) instead.
     *             
     */
    public String getTableName() {
        // The table depends on the context, so this overload only reports through
        // ExceptionUtil.handleGetTableName and returns null if that call returns normally.
        ExceptionUtil.handleGetTableName(this);
        return null;        
    }
    
    /**
     * get table name of specified RPMObject
     * 
     * @param rpmObject
     * @return table name
     */
    public String getTableName(RPMObject rpmObject) {
        // Resolves the context from the object itself or from its ancestors, then looks up the
        // table. A null context is passed on to DocumentUtil unchanged.
        String contextName = determineContextName(rpmObject);
        return getTableName(contextName);
    }
    
    /**
     * Gets the table name
     * 
     * @return table name
     */
    public String getTableName(String contextName) {
        // The context-to-table mapping is held by the DocumentUtil singleton, not by this manager.
        return DocumentUtil.getInstance().getTableName(contextName);
    }
    
    /**
     * get table id of specified RPMObject
     * 
     * @param rpmObject
     * @return table id
     */
    protected Integer getTableType(RPMObject rpmObject) {
        // Uses the same context resolution as getTableName(RPMObject). The resulting Integer is
        // the first argument of every procedure call in this class except SP_CHECK_OUT_WKF and the
        // two special SP_I_DOC cases.
        String contextName = determineContextName(rpmObject);
        return getTableType(contextName);
    }
    
    /**
     * Gets the table id
     * 
     * @return table id
     */
    protected Integer getTableType(String contextName) {
        // The context-to-table-type mapping also lives in DocumentUtil.
        return DocumentUtil.getInstance().getTableType(contextName);
    }
    
    /**
     * Determines context name
     */
    private String determineContextName(RPMObject rpmObject) {
        // Starts as null, so a null object, or one with neither a context name nor a parent,
        // yields null.
        String contextName = null;
        if (rpmObject != null) {
            // A context name set directly on the object takes priority over anything derived from
            // its parents.
            if (rpmObject.getContextName() != null) {
                contextName = rpmObject.getContextName();
            } else {
                // if it has an parent
                if (rpmObject.getParent() != null) {
                    RPMObject parent = rpmObject.getParent();
                    // Document parents are walked recursively, because a document parent may
                    // itself have only a parent and no context. The first non-document ancestor's
                    // context comes from ContextUtil. For example, document under a context-less
                    // folder under a project gives the project's context.
                    if (parent instanceof DocumentElement) {
                        contextName = determineContextName(parent);
                    } else {
                        try {
                            contextName = ContextUtil.getInstance().getContextName(parent);
                        } catch(RPMException e) {
                            // A lookup failure is logged and turned into a null context instead of
                            // being thrown, so callers then get whatever DocumentUtil returns for
                            // null.
                            e.log();
                            contextName = null;
                        }    
                    }
                }
            }
        }     
        return contextName;
    }
    
    /**
     * Returns the property map
     *
     */
    protected HashMap getPropertiesMap() {
        // The map is the static one filled in the class initialiser and is shared by all
        // instances.
        return FIELDPROPERTYMAP;
    }

    /**
     * Creates new Container for the corresponding type metadata id
     *
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        // Type ids map to containers as the case labels show. Both 64 and 145 yield a
        // DocumentFolder, which matches isDocumentFolder.
        RPMObject object = null;
        switch (typeId) {
            
          /* Cases for container 'Document' */
          case 14:
              object = new Document();
              break; 
              
          /* Cases for container 'DelDoc' */
          case 61:
              object = new DelDoc();
              break; 
              
          /* Cases for container 'WPDoc' */
          case 62:
              object = new WPDoc();
              break; 
              
          /* Cases for container 'Software' */
          case 63:
              object = new Software();
              break; 
              
          /* Cases for container 'DocumentFolder' */
          case 64:
              object = new DocumentFolder();
              break; 
              
          /* Cases for container 'UrlDocument' */
          case 140:
              object = new UrlDocument();
              break; 
              
          /* Cases for container 'DocumentFolder' */
          case 145:
              object = new DocumentFolder();
              break; 
              
          /* Cases for container 'NoteMinutes' */
          case 242:
              object = new NoteMinutes();
              break; 
              
            
          // For any other id, handleUnsupportedTypeId is called; if it returns without throwing,
          // the method returns null.
          default:
        	  ExceptionUtil.handleUnsupportedTypeId(this, typeId);
        }
        return object;
    }
    
    
    /**
     * Fills attributes of the specified RPMObject from the given ResultSet
     *
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta) throws RPMException, SQLException, ParseException {
        // The cast holds for every container createContainer builds, since each is a
        // DocumentElement subclass.
        DocumentElement temp = (DocumentElement) rpmObject;
        // The ID is set the same way in both modes. Every other field goes either to the delta
        // side (deltaX) or to the current side (setX), so the caller's isDelta chooses which image
        // this row fills.
        temp.setID(rs.getString(ID_ELEMENT_ID));
		        
        // The name is trimmed of surrounding whitespace; a null name stays null.
        String name = rs.getString(ID_ELEMENT_NAME);
        if (name != null) {
            name = name.trim();
        }
        
		if (isDelta) {
	        temp.deltaName(name);
	        temp.deltaTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
		} else {
	        temp.setName(name);
	        temp.assignTypeID(new Integer(rs.getInt(ID_TYPE_ID)));
		}
        
        // Branch order matters. Folders (64 or 145) come first, then note minutes (242), then the
        // remaining AbstractDocument types. URL documents (140) additionally skip the revision
        // numbers.
        if (isDocumentFolder(rpmObject)) {
        	
        	DocumentFolder docFolder = (DocumentFolder) rpmObject;
        	
    		if (isDelta) {
    			// For folders the PRIVATE column becomes a Boolean private-folder flag. For
    			// non-folder documents the same column becomes an ElementSecurityType further
    			// down.
    			docFolder.deltaPrivateFolder(decodePrivateFolder(rs));
    		} else {
    			docFolder.setPrivateFolder(decodePrivateFolder(rs));
    		}
            
        } else {
        	
            GenericDocument documentNonFolder = (GenericDocument) rpmObject;
            
            if (isDelta) {
            	documentNonFolder.deltaVisibleAtParent(decodeVisibleAtParent(rs));
            	// The locked flag comes from REC_STATUS being exactly "L"; see decodeIsLocked.
            	documentNonFolder.deltaLocked(decodeIsLocked(rs));
            	documentNonFolder.deltaElementSecurityType(decodeElementSecurityPrivate(rs));
            } else {
            	documentNonFolder.setVisibleAtParent(decodeVisibleAtParent(rs));
            	documentNonFolder.setLocked(decodeIsLocked(rs));
            	documentNonFolder.setElementSecurityType(decodeElementSecurityPrivate(rs));
            }

            if (isNoteMinutes(rpmObject)) {
            	
            	NoteMinutes noteMin = (NoteMinutes) rpmObject;
            	
            	if (isDelta) {
	                // ResultSet.getInt returns 0 for SQL NULL, so a missing priority arrives as
	                // Integer 0, never null.
	                noteMin.deltaPriority(new Integer(rs.getInt(ID_PRIORITY)));
	                // The note-minutes rank is read from position 46 (SCOPE_RANK_ID). The same
	                // column is also selected at position 30, where the property map points RANK.
	                noteMin.deltaRank(new Integer(rs.getInt(ID_SCOPE_RANK_ID)));
            	} else {
	                noteMin.setPriority(new Integer(rs.getInt(ID_PRIORITY)));
	                noteMin.setRank(new Integer(rs.getInt(ID_SCOPE_RANK_ID)));
            	}
                
            } else {
            	
            	AbstractDocument docElement = (AbstractDocument) rpmObject;
            	
                if (isDelta) {
                    // The published flag, element number, reference number, keywords and summary
                    // apply to every AbstractDocument type. The element number becomes 0 for SQL
                    // NULL, while the string fields stay null.
                    docElement.deltaPublished(decodePublished(rs));
                    docElement.deltaElementNumber(new Integer(rs.getInt(ID_ELEMENT_NUMBER)));
                    docElement.deltaReferenceNumber(rs.getString(ID_REF_NUMBER));
                    docElement.deltaKeywords(rs.getString(ID_KEYWORDS));
                    docElement.deltaSummary(rs.getString(ID_SUMMARY));                	
                } else {
                    docElement.setPublished(decodePublished(rs));
                    docElement.setElementNumber(new Integer(rs.getInt(ID_ELEMENT_NUMBER)));
                    docElement.setReferenceNumber(rs.getString(ID_REF_NUMBER));
                    docElement.setKeywords(rs.getString(ID_KEYWORDS));
                    docElement.setSummary(rs.getString(ID_SUMMARY));                	
                }
                
                // Only URL documents (type 140) leave the major and minor revision numbers unset.
                if (!isURL(rpmObject)) {
                    if (isDelta) {
                    	// Both revision numbers come from SMALLINT columns read with getInt; a SQL
                    	// NULL yields 0.
                    	docElement.deltaMajorRevisionNumber(new Integer(rs.getInt(ID_MAJOR_REVISION)));
                    	docElement.deltaMinorRevisionNumber(new Integer(rs.getInt(ID_MINOR_REVISION)));
                    } else {
                    	docElement.setMajorRevisionNumber(new Integer(rs.getInt(ID_MAJOR_REVISION)));
                    	docElement.setMinorRevisionNumber(new Integer(rs.getInt(ID_MINOR_REVISION)));
                    }
                }
            } 
        }
        
        return rpmObject;
    }
    
    /**
     * Decodes PrivateFolder field
     * @param rs
     * @return
     * @throws SQLException
     */
    public static Boolean decodePrivateFolder(ResultSet rs) throws SQLException {
        // Only the exact, case-sensitive value "Y" gives TRUE; any other non-null value, including
        // "y" or "N", gives FALSE.
        Boolean privateFolder = rs.getString(ID_ZPRIVATE).equals("Y") ? Boolean.TRUE : Boolean.FALSE;
        return privateFolder;        
    }
    
    /**
     * Decodes Published field
     * @param rs
     * @return
     * @throws SQLException
     */
    public static PublishedType decodePublished(ResultSet rs) throws SQLException {
        // Only "Y" maps to PublishedType.ToTemplate and anything else to None. No other
        // PublishedType value can come from this column, and SP_U_DOC writes the same two-way
        // mapping back.
        PublishedType pType = rs.getString(ID_PUBLISHED).equals("Y") ? PublishedType.ToTemplate : PublishedType.None;
        return pType;
    }
    
    /**
     * Decodes Private field
     * @param rs
     * @return
     * @throws SQLException
     */
    public static ElementSecurityType decodeElementSecurityPrivate(ResultSet rs) throws SQLException {
        // "Y" maps to ByInvitation and anything else to ProjectLevel. The GenericDocument overload
        // of SP_U_DOC_PUBLISHED writes ByInvitation back as "Y", so the value survives a round
        // trip.
        ElementSecurityType pType = rs.getString(ID_ZPRIVATE).equals("Y") ? ElementSecurityType.ByInvitation : ElementSecurityType.ProjectLevel;
        return pType;
    }
    
    /**
     * Decodes the lock state from the REC_STATUS field
     * @param rs
     * @return
     * @throws SQLException
     */
    public static Boolean decodeIsLocked(ResultSet rs) throws SQLException {
        // Only "L" counts as locked. isCheckedOut separately treats "O" as checked out, so a
        // checked-out document decodes here as not locked.
        String lockStatus = rs.getString(ID_REC_STATUS);
        return lockStatus.equals("L") ? Boolean.TRUE : Boolean.FALSE;        
    }    
    
    /**
     * Decodes VisibleAtParent field
     * @param rs
     * @return
     * @throws SQLException
     */
    public static Boolean decodeVisibleAtParent(ResultSet rs) throws SQLException {
        // Decoding reads the raw char column. The boolean expression in the property map is used
        // for queries, not here.
        Boolean visibleAtParent = rs.getString(ID_VISIBLE_AT_PARENT).equals("Y") ? Boolean.TRUE : Boolean.FALSE;
        return visibleAtParent;
    }
    
    /**
     * Decodes the fields which will be used for loadRelatedObjects()
     *
     * @param resultSet The resultset
     * @param relatedFields Map with compound keys
     * @return Map with compound keys
     * @throws SQLException
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int arrayIndex) throws
    RPMException, SQLException {

        // Each value is stored under the row's array index, so loadRelatedObjects can later find
        // the parent id and stage id that belong to the same row.
        String parentId = resultSet.getString(ID_PARENT_ID);
        relatedFields.put(arrayIndex, ID_PARENT_ID, parentId);
        
    	// STAGE_ID is an INTEGER column read with getString, so its text form is kept. loadState
    	// later uses that text as the id of the state container.
    	String status = new String(resultSet.getString(DocumentManager.ID_STAGE_ID));
        relatedFields.put(arrayIndex, DocumentManager.ID_STAGE_ID, status);
        
        return relatedFields;
    }
    
    /**
     * Does the deletion for this container
     *
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext ) throws
    RPMException, SQLException, ParseException {
        // check the cache, or load the parent
    	if (rpmObject != null) {
    		// SP_D_DOC sends the parent id, so a missing parent is loaded first by reading this
    		// document's stored parent.
    		if (rpmObject.getParent() == null) {
    			RPMObject parent = getParent(rpmObject, messageContext);	            				
        		rpmObject.setParent(parent);
    		}
    		// A null object makes the method do nothing.
    		SP_D_DOC(rpmObject, messageContext);
    	}
    }
    
    /**
     * Returns the JoinCondition for the given related manager, level and
     * where condition.
     * <p>
     * Supported are the base manager (null), documents and, in the document
     * context, custom field assignments.
     * 
     * @param manager
     * @param condition
     * @param level
     * @param containerName
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition,
            int level, String containerName, String contextName) throws RPMException {
        // The result stays null on the custom-field branch when the context is not the document
        // context.
        JoinCondition joinCondition = null;
        // The type filter is computed before any branch. A null container name yields an empty
        // string here.
        String typeIdWhere = determineTypeId( containerName );
        // A null manager means the query targets documents themselves rather than a related
        // manager.
        if (manager == null) {
            // base manager
            joinCondition = new JoinCondition();
            // Base query uses the context's table with the type filter, the delete/ID filter and
            // then the caller's condition. For example, for Document with no condition: "TYPE_ID =
            // 14 AND REC_STATUS != 'D' AND ELEMENT_ID IS NOT NULL ".
            joinCondition.setTableName(getTableName(contextName));
         
            StringBuffer where = new StringBuffer();
            where.append(typeIdWhere);
            where.append(" AND ");
            where.append(getFilter());
            
            // The caller's condition is appended with AND only when present.
            if (condition != null) {
                where.append(" AND ");
                where.append(condition);
            }
            
            joinCondition.setCondition(where.toString());
        }
        else if (manager instanceof DocumentManager) {
            // related object is a document
            // it must always be jointed by level
            joinCondition = new JoinCondition();
        
            StringBuffer where = new StringBuffer();
            // The clause treats RANK as a path of four-character segments: dropping 4*level
            // trailing characters yields an ancestor's rank. For example, level 2 drops 8
            // characters and matches rows whose rank, minus its last two segments, appears in the
            // subquery. LEVEL_ID must also be at least the level.
            int rankLenght = 4 * level;
            // The RANK column is qualified with the context's table name, e.g. "<table>.RANK",
            // because the same table appears again in the subquery.
            String rank = new StringBuffer().append(getTableName(contextName)).append(".RANK").toString();
            where.append("(");
            where.append(NAME_LEVEL_ID);
            where.append(" >= ");
            where.append(level);
            where.append(")");	            
            where.append(" AND ");
            where.append("SUBSTR(");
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
            where.append(typeIdWhere);
            if (condition != null) {
                where.append(condition);
            }
            joinCondition.setCondition(where.toString());
        } else if (manager instanceof CustomFieldAssignmentManager) {
            // Custom-field joins are built only in the document context, compared
            // case-insensitively. In any other context this branch returns null without reporting.
            if (ContextUtil.DOCUMENT_CONTEXT.equalsIgnoreCase(contextName)){
                joinCondition = new JoinCondition();            
                StringBuffer where = new StringBuffer();
                where.append(CustomFieldAssignmentUtil.getTableName(ContextUtil.DOCUMENT_CONTEXT));
                where.append(".");
                where.append("FOREIGN_ID");
                where.append(" IN (");
                where.append(" SELECT ").append(NAME_ELEMENT_ID);
                where.append(" FROM ").append(getTableName(ContextUtil.WBS_CONTEXT));
                where.append(" WHERE ");
                where.append(typeIdWhere);
                if (condition != null) {
                    where.append(condition);
                }
                joinCondition.setCondition(where.toString());
            }
        }
        else {
            // Every other related manager is reported through ExceptionUtil; if that call returns,
            // null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }
    
    /**
     * Sub table joins are not supported by this manager.
     * 
     * @param manager
     * @param condition
     * @param level
     * @param containerName
     * @param contextName
     * @return JoinCondition
     * @throws RPMException
    */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager, String condition,
        int level, String containerName, String contextName) throws RPMException{
    	
    	// This manager never supports sub-table joins: it always reports with SUB_TABLE_JOIN and
    	// returns null if the handler does not throw.
    	JoinCondition joinCondition = null;
    	
        ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.SUB_TABLE_JOIN);
    	
        return joinCondition;
    }
    
    /**
     * This method is the companion method for getJoinCondition(). In case we have certain
     * container dependencies, which we don't use for join, we can define them here.
     * 
     * @param manager
     * @param condition
     * @return JoinCondition
     * @throws RPMException
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
            String extraWhere, String contextName) throws RPMException {
        JoinCondition joinCondition = null;

        // Document-to-document links reuse the level-1 join with "ELEMENT_ID = ?" as its
        // condition, so the bound value is the related document's id. extraWhere is appended only
        // when non-empty, and the table is set here because that join path sets none.
        if (manager instanceof DocumentManager) {
            // related object is a document
            StringBuffer condition = new StringBuffer();
            condition.append(getPrimaryKey());
            condition.append(" = ?");

            // The container name is null, so determineTypeId contributes an empty type filter.
            joinCondition = getJoinCondition(manager, condition.toString(), 1, null, contextName);
            
        	if (null != extraWhere && extraWhere.length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(joinCondition.getCondition());
                sb.append(" AND ");
                sb.append(extraWhere);
                joinCondition.setCondition(sb.toString());        	
        	}
            
            // The table is set after the condition, so it replaces any table on the returned join.
            joinCondition.setTableName(getTableName(contextName));
        } else if (manager instanceof AssetManager) {

            // Assets, clients, resources and pools each keep their document links in their own
            // table, keyed by ELEMENT_ID bound to one value. These branches and the WBS branch
            // ignore extraWhere.
            StringBuffer sb = new StringBuffer();
            String tableName = "TMT_ASSET_DOCUMENTS";
            sb.append(" ELEMENT_ID = ? ");

            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        } else if (manager instanceof WbsManager) {
            // For WBS elements the documents table itself is queried rather than a link table.
            String tableName = "TMT_DOCUMENTS";
            StringBuffer condition = new StringBuffer();
            // Selects documents at LEVEL_ID 2 whose PROJECT_ID equals that of the bound TMT_WBS
            // element.
            condition.append(" PROJECT_ID = (SELECT PROJECT_ID FROM TMT_WBS WHERE ELEMENT_ID = ?)");
            condition.append(" AND LEVEL_ID = 2 ");
            
            joinCondition = new JoinCondition();
            joinCondition.setCondition(condition.toString());
            joinCondition.setTableName(tableName);
        } else if (manager instanceof ScopeManager) {
            // The scope case mirrors the WBS case but finds the project through TMT_CRI.
            String tableName = "TMT_DOCUMENTS";
            StringBuffer condition = new StringBuffer();
            condition.append(" PROJECT_ID = (SELECT PROJECT_ID FROM TMT_CRI WHERE ELEMENT_ID = ?)");
            condition.append(" AND LEVEL_ID = 2 ");
            
        	// Unlike the WBS branch, this one appends extraWhere when it is non-empty.
        	if (null != extraWhere && extraWhere.length() > 0) {
        		condition.append(" AND ").append(extraWhere);
        	}
            
            joinCondition = new JoinCondition();
            joinCondition.setCondition(condition.toString());
            joinCondition.setTableName(tableName);
        } else if (manager instanceof ClientManager) {
            StringBuffer sb = new StringBuffer();
            // Client links are read from TMT_CLIENT_DOCUMENTS with the same single bound
            // ELEMENT_ID.
            String tableName = "TMT_CLIENT_DOCUMENTS";
            sb.append(" ELEMENT_ID = ? ");

            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        } else if (manager instanceof ResourceManager) {
            // Resource links are read from TMT_RESOURCE_DOCUMENTS with the same single bound
            // ELEMENT_ID.
            StringBuffer sb = new StringBuffer();
            String tableName = "TMT_RESOURCE_DOCUMENTS";
            sb.append(" ELEMENT_ID = ? ");
            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        } else if (manager instanceof PoolManager) {
            StringBuffer sb = new StringBuffer();
            String tableName = "TMT_POOL_DOCUMENTS";
            sb.append(" ELEMENT_ID = ? ");

            joinCondition = new JoinCondition();
            joinCondition.setCondition(sb.toString());
            joinCondition.setTableName(tableName);
        } else {
        	// Unknown managers are reported with FOREIGN_KEY; if the handler returns, null is
        	// returned.
        	ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
        }

        return joinCondition;
    }

    /**
     * Returns the filter which can be appended for all query executed by this manager
     * @return String filter
     */
    public String getFilter() {
        // Excludes rows whose REC_STATUS is 'D' and rows without an ELEMENT_ID, giving "REC_STATUS
        // != 'D' AND ELEMENT_ID IS NOT NULL ".
        StringBuffer filter = new StringBuffer();
        filter.append(NAME_REC_STATUS);
        filter.append(" != ");
        filter.append("'D'");
        filter.append(" AND ");
        filter.append(NAME_ELEMENT_ID);
        filter.append(" IS NOT NULL ");
        return filter.toString();
    }
    
    /** Returns type id for supported concrete container 
     * 
     *  Note: abstract containers are supported also. To know what is supported
     *        look here.
     *  @param containerName
     *  @return type Id
     *  @throws RPMException
     */
    private String determineTypeId( String containerName ) throws RPMException {
        // Returns "TYPE_ID = n" for a concrete container, "TYPE_ID IN ( ... ) " for the three
        // abstract ones, and "" for a null name. Names are compared case-insensitively against
        // short class names.
        StringBuffer typeIdWhere = new StringBuffer();
        int typeId = 0;
        
        if (containerName != null) {
            if (containerName.equalsIgnoreCase( 
                    StringUtil.getShortClassName(DocumentFolder.class))) {
                // Only 64 is used for DocumentFolder. Rows of type 145 are built as folders by
                // createContainer, but this name does not select them.
                typeId = 64;
                
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(DelDoc.class))) {
                typeId = 61;
                
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(Document.class))) {
                typeId = 14;
                
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(Software.class))) {
                typeId = 63;
                
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(UrlDocument.class))) {
                typeId = 140;
                
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(WPDoc.class))) {
                typeId = 62;
                
            } else if (containerName.equalsIgnoreCase(
                    StringUtil.getShortClassName(NoteMinutes.class))) {
                typeId = 242;
                
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(AbstractDocument.class))){
                // AbstractDocument covers the non-folder types except note minutes: 61, 14, 63,
                // 140 and 62.
                typeIdWhere.append(NAME_TYPE_ID);
                typeIdWhere.append(" IN ( ");
                
                typeIdWhere.append(61);
                typeIdWhere.append(" , ").append(14);
                typeIdWhere.append(" , ").append(63);
                typeIdWhere.append(" , ").append(140);
                typeIdWhere.append(" , ").append(62);   
                typeIdWhere.append(" ) ");
                return typeIdWhere.toString();
                
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(GenericDocument.class))){
                // GenericDocument is AbstractDocument plus note minutes (242).
                typeIdWhere.append(NAME_TYPE_ID);
                typeIdWhere.append(" IN ( ");

                typeIdWhere.append(61);
                typeIdWhere.append(" , ").append(14);
                typeIdWhere.append(" , ").append(63);
                typeIdWhere.append(" , ").append(140);
                typeIdWhere.append(" , ").append(62);   
                typeIdWhere.append(" , ").append(242);   
                typeIdWhere.append(" ) ");
                return typeIdWhere.toString();
    
            } else if (containerName.equalsIgnoreCase(StringUtil.getShortClassName(DocumentElement.class))){
                // DocumentElement adds folder type 64 to the GenericDocument list; 145 is not
                // included.
                typeIdWhere.append(NAME_TYPE_ID);
                typeIdWhere.append(" IN ( ");

                typeIdWhere.append(61);
                typeIdWhere.append(" , ").append(14);
                typeIdWhere.append(" , ").append(63);
                typeIdWhere.append(" , ").append(140);
                typeIdWhere.append(" , ").append(62);
                typeIdWhere.append(" , ").append(242);
                typeIdWhere.append(" , ").append(64);

                typeIdWhere.append(" ) ");
                return typeIdWhere.toString();
                
            } else {
                // Unknown names are reported through ExceptionUtil; if that returns, typeId is
                // still 0 and the method returns "".
                ExceptionUtil.handleNoTypeId(this, containerName);
            }
        }
            
        // single concrete container type
        if (typeId != 0 ) {
            // For example, "Document" gives "TYPE_ID = 14".
            typeIdWhere.append(NAME_TYPE_ID);
            typeIdWhere.append(" = ");
            typeIdWhere.append(typeId);
        }   
            
        return typeIdWhere.toString();
    }
    
    /**
     * This method is invoked after loading all objects of this manager, to load related objects.
     * Examples of these are children and custom fields.
     *
     * @param  rpmObject The parent of which we load children
     * @param  rpmScope  The scope that specifies what to load, and omit
     * @param  messageContext  The context where errors are stored
     * @param isDelta Defines if we need to load the container to the delta or not
     * @return the complete container
     * @throws RPMException
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int arrayIndex, boolean isDelta) 
    throws RPMException, SQLException, ParseException {
        // A null scope loads nothing more and returns the object as decodeRow left it.
        if (rpmScope != null) {
            // The cast requires callers to pass a DocumentScope whenever the scope is non-null.
            DocumentScope scope = (DocumentScope) rpmScope;

            // The parent is fetched only when the scope has a parent sub-scope.
            if (scope.getParent() != null) {
                // This is the PARENT_ID that decodeRelatedFields stored for this row.
                String oldParentId = (String) relatedFields.get(arrayIndex, ID_PARENT_ID);
                RPMObject newParent = null;
                // for delta the stored parent is loaded into the delta of the current parent
                if (isDelta) {
                    // In delta mode the current parent stays on the object, and the parent stored
                    // in the database goes to the delta side through deltaParent.
                    newParent = rpmObject.getParent();
                    RPMObject oldParent = null;
                    
                    // A null stored parent id leaves oldParent null, which clears the delta parent
                    // below.
                    if (oldParentId != null) {
                        oldParent = new DocumentElement();
                        oldParent.setID(oldParentId);
                        
                        // If the stored parent is the one already attached, it is reloaded with
                        // the parent scope into its own delta. Otherwise a new DocumentElement
                        // with the stored id is loaded without a scope. Either way the child's
                        // context name is set first so the load uses the right table.
                        if (newParent != null && newParent.getID() != null
                                && newParent.getID().equals(oldParentId)) {
                            newParent.setContextName(rpmObject.getContextName());
                            oldParent = loadByPrimaryKey(newParent, scope
                                    .getParent(), messageContext, true);
                        } else {
                            oldParent.setContextName(rpmObject.getContextName());
                            oldParent = loadByPrimaryKey(oldParent, null,
                                    messageContext, false);
                        }
                    }
                    
                    // Whatever the branch, the delta parent is overwritten, with null when there
                    // is no stored id.
                    rpmObject.deltaParent(oldParent);
                     
                } else {
                    // Without a stored parent id, any parent already set on the object is left
                    // unchanged.
                    if (oldParentId != null) {
                        // it might be that the parent is already loaded, so get it from the cache
                        newParent = (RPMObject) messageContext.getContainerInCache(this, oldParentId);
                        // The cache is checked first so a parent already loaded in this request,
                        // for example one shared by several siblings, is not fetched again.
                        if (newParent == null) {
                        	newParent = new DocumentElement();
                            newParent.setID(oldParentId);
                            // The parent is loaded with scope.getParent(), which may itself
                            // request a parent, so loading can climb the tree one level per nested
                            // scope.
                            newParent.setContextName(rpmObject.getContextName());
                            // get parent with all related objects through scope
                            newParent = loadByPrimaryKey(newParent, scope.getParent(), messageContext, false);
                        }
                        // The cached or freshly loaded parent replaces any parent set before.
                        rpmObject.setParent(newParent);
                    }
                }
            }
            
            // The cast is valid for every container this manager builds.
            DocumentElement docIntfElement = (DocumentElement) rpmObject;
            /* children of this object */
            if (scope.getChildren() != null) {
                // Children are loaded through loadDocuments with scope.getChildren(), so each
                // child loads its own related objects with that sub-scope.
                loadDocuments(docIntfElement, scope.getChildren(), messageContext,
                        isDelta);
            }
    
            // the following does not apply to document folders
            if (!isDocumentFolder(rpmObject)) {
                // Folders receive only a parent, children and resource assignments; the rest of
                // this block is for non-folder types.
                GenericDocument genericDocument = (GenericDocument) rpmObject;
                
                // note minutes specific
                if (isNoteMinutes(rpmObject)) {
                    // The RTF assignment is loaded only for note minutes and only when the scope
                    // asks for it.
                    NoteMinutes noteMin = (NoteMinutes) genericDocument;
                    
                    if (scope.isRtfAssignment()) {
                        loadNoteMinutesRtfAssignments(noteMin, messageContext, isDelta);
                    }
                } else if (isURL(rpmObject)) {
                    // URL documents always get their URL text, whatever the scope flags say.
                    loadURLContent((UrlDocument) genericDocument, messageContext,
                            isDelta);
                }
                /* attributes of the document */
                if (scope.isAttributeAssignments()) {
                    // Attribute, state and custom-field loads each run only when their scope flag
                    // is set.
                    loadDocumentAttributeAssignments(genericDocument, messageContext,
                            isDelta);               
                }

                /*State */
                if (scope.isState()) {
                	// The state is looked up by the stage id that decodeRelatedFields stored for
                	// this row.
                	loadState(genericDocument, scope, messageContext,
                			relatedFields, arrayIndex, isDelta);
                }

            	/* Custom fields */
                if (scope.isCustomFieldAssignments()) {
                    // Custom-field assignments are loaded into the current array through
                    // CustomFieldAssignmentUtil, with the delta flag forwarded.
                    genericDocument.setCustomFieldAssignments(
                            CustomFieldAssignmentUtil.loadAssignedCustomFields(
                                    this,
                                    genericDocument
                                            .getCustomFieldAssignments(),
                                    genericDocument, messageContext,
                                    isDelta));
                    // This document's context name is then passed on to the loaded assignments.
                    propagateContextName(genericDocument, genericDocument.getCustomFieldAssignments());
                }
            } 
            // Resource assignments apply to folders and documents alike; the called method checks
            // the scope flag itself.
            loadDocumentResourceAssignments(docIntfElement, scope, messageContext, isDelta);
        }
        return rpmObject;
    }    
            
    
    /**
     * URL document content- goes in the separate BLOB
     * @param url
     * @param messageContext
     * @throws RPMException 
     */
    private void loadURLContent(UrlDocument url, MessageContext messageContext, boolean isDelta) throws RPMException {
        
        // The URL text is kept outside the document table. The inner select finds the document's
        // BLOB_ID, and the outer select reads ATTACHEMENT from DOCUMENT_BLOBS for that id. The
        // inner table name comes from the URL document's context.
        String selectStmt = new StringBuffer()
        .append("SELECT ")
        .append("ATTACHEMENT")
        .append(" FROM ")
        .append("DOCUMENT_BLOBS")
        .append(" WHERE ")
        .append("ELEMENT_ID")
        .append(" = (SELECT ")
        .append(NAME_BLOB_ID)
        .append(" FROM ")
        .append(getTableName(url))
        .append(" WHERE ")
        .append(NAME_ELEMENT_ID)
        .append( "  = ?)")
        .toString();

        // One bind value, the document's own id.
        Object[] args = new Object[] { url.getID() };
        List result = ManagerUtil.select(new Class[] { String.class },
                null, null, new SqlBuffer(selectStmt), args, messageContext );
        String urlContent = null;

        // When no row or an empty row comes back, urlContent stays null and null is stored on the
        // chosen side, replacing any URL there.
        if (result != null && result.size() != 0) {
            ArrayList row = (ArrayList) result.get(0);
            if (row != null && row.size() != 0) {
                urlContent = (String) row.get(0);
            }
        }
        
		// The delta flag chooses between the delta and current URL, as in decodeRow.
		if (isDelta) {
	        url.deltaUrl(urlContent);
		} else {
	        url.setUrl(urlContent);
		}
    }
    
    /**
     * Sets NoteMinutes RTF assignment
     * 
     * @param noteMin
     * @param messageContext
     * @throws ParseException
     * @throws SQLException
     * @throws RPMException
     */
    private void loadNoteMinutesRtfAssignments(NoteMinutes noteMin, MessageContext messageContext, boolean isDelta) throws RPMException, SQLException, ParseException {
        
        // The RTF manager is obtained by the RtfAssignment class name.
        RtfAssignmentManager rtfAssignmentManager = 
        	(RtfAssignmentManager) getManagerInstance(RtfAssignment.class.getName());
        Object[] args = new Object[] {noteMin.getID()};
        // The current assignment is wrapped in a one-element array to serve as the old array; a
        // null assignment becomes an array holding one null.
        RtfAssignment[] oldNoteMinutesRtfAssignments = new RtfAssignment[] {noteMin.getRtfAssignment()};
        // Loading always uses the document context, whatever this object's context is. The note
        // minutes object is the parent and its id the only key value.
        ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(
                                        noteMin, // parent = the PO itself
                                        oldNoteMinutesRtfAssignments,
                                        null, // scope
                                        messageContext, 
                                        this ,
                                        args,
                                        null,
                                        ContextUtil.DOCUMENT_CONTEXT,
                                        isDelta);

		RtfAssignment noteMinutesRtfAssignment = null;
        
        // Only the first loaded assignment is kept; an empty or null result yields null.
        if (temp != null && !temp.isEmpty()) {
        	noteMinutesRtfAssignment = (RtfAssignment) temp.get(0);
        }
        
        // The result is written with setRtfAssignment in both delta and non-delta loads.
        noteMin.setRtfAssignment(noteMinutesRtfAssignment);
    }

    /**
     * Loads ResourceRoleAssignments keyed by this element's id in the element's own context when
     * the scope asks for them. Each loaded assignment is then pointed back at this element, and
     * the array replaces the element's current one.
     */
    private void loadDocumentResourceAssignments(DocumentElement docIntfElement, 
    		DocumentScope scope, MessageContext messageContext, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        // A null scope or a cleared flag leaves the assignments unchanged.
        if (null != scope && scope.isResourceAssignments()) {
            
            ResourceRoleAssignmentManager manager = 
                (ResourceRoleAssignmentManager)
                RPMManagerFactory.getInstance().getRPMObjectManager(ResourceRoleAssignment.class.getName());
            
            // The current assignments are passed as the old array, this manager as the foreign-key
            // manager and the element id as the only argument.
            ArrayList temp = manager.loadByForeignKey(
                    docIntfElement.getResourceAssignments(),
                    null,
                    messageContext,
                    this ,
                    new Object[] {docIntfElement.getID()},
                    null, 
                    docIntfElement.getContextName(),
                    isDelta); 
            
            // A null result leaves the current array in place, while an empty list replaces it
            // with an empty array.
            if (temp != null) {
            	
            	ResourceRoleAssignment resAss[] = new ResourceRoleAssignment[temp.size()];
                
            	temp.toArray(resAss);
            	
                for (int i = 0; i < resAss.length; i++) {
            		// The parent is set explicitly on each loaded assignment, because this loader
            		// call has no parent argument.
            		resAss[i].setParent(docIntfElement);
                }    
                
                // The new array replaces whatever assignments the element held before.
                docIntfElement.setResourceAssignments(resAss);
            }
        }
    }
    
    /** Load attribute assignments for document
     * 
     * @param genericDocument document
     * @param messageContext message context
     * @throws RPMException
     * @throws SQLException
     */
    private void loadDocumentAttributeAssignments(GenericDocument genericDocument, 
            MessageContext messageContext, boolean isDelta) 
    throws RPMException, SQLException, ParseException {
        // Loads attribute assignments always in the document context, with the document as parent
        // and its id as the only key value.
        AttributeAssignmentManager attributeAssignmentManager = 
            (AttributeAssignmentManager) getManagerInstance(AttributeAssignment.class.getName());
        Object[] args = new Object[] {genericDocument.getID()};
        // The current attribute assignments are passed as the old array, and the scope is null, so
        // no nested objects are loaded for them.
        ArrayList temp = attributeAssignmentManager.loadByForeignKeyWithSpecifiedParent(
                genericDocument, // parent 
                genericDocument.getAttributeAssignments(),
                null, // scope
                messageContext, 
                this,
                args, 
                null,
                ContextUtil.DOCUMENT_CONTEXT,
                isDelta);
        
		AttributeAssignment[] aa = null;
        
        // An empty or null result sets null. Resource assignments differ: there an empty list
        // becomes an empty array.
        if (temp != null && !temp.isEmpty()) {
            aa = new AttributeAssignment[temp.size()];        
            temp.toArray(aa);
        }
        
        // The array is set on the current side even when isDelta is true.
        genericDocument.setAttributeAssignments(aa);
    }
    
    /**
     * Loads the state of a non folder document
     * 
     * @param rpmObject
     * @param rpmScope
     * @param messageContext
     * @param relatedFields
     * @param arrayIndex
     * @param isDelta
     * @throws RPMException 
     * @throws ParseException 
     * @throws SQLException 
     */
	private void loadState(RPMObject rpmObject, RPMObjectScope rpmScope,
			MessageContext messageContext, FieldValueMap relatedFields, int arrayIndex, boolean isDelta)
	throws RPMException, SQLException, ParseException {

		// The rpmScope argument must be a DocumentScope or null.
		DocumentScope scope = (DocumentScope) rpmScope;

		// Folders and null scopes are skipped. The call in loadRelatedObjects already excludes
		// folders and null scopes.
		if ((rpmObject instanceof GenericDocument)
				&& (scope != null)) {
			// createState picks NoteState for type 242 and DocumentState otherwise. Its id is the
			// STAGE_ID text saved for this row.
			DatafieldState state = createState(rpmObject);
			state.setID((String) relatedFields.get(arrayIndex, DocumentManager.ID_STAGE_ID));
			
			// The manager is chosen from the state's concrete class, so each state kind is loaded
			// by the manager registered for its class.
			DatafieldManager manager = (DatafieldManager) getManagerInstance(state.getClass().getName());
			
			// The state is loaded without a scope, and the delta flag is forwarded.
			state = (DatafieldState) manager.loadByPrimaryKey(state,
					null,
					messageContext,
					isDelta);
			
			// Each cast matches the class createState chose for the same type id.
			if (isDelta) {
				if (isNoteMinutes(rpmObject)) {
					((NoteMinutes) rpmObject).deltaState((NoteState) state);
				} else {
					((AbstractDocument) rpmObject).deltaState((DocumentState) state);
				}
			} else {
				if (isNoteMinutes(rpmObject)) {
					((NoteMinutes) rpmObject).setState((NoteState) state);
				} else {
					((AbstractDocument) rpmObject).setState((DocumentState) state);
				}
			}

		}

	}

	/**
	 * The state type depends only on whether the object is note minutes (type 242).
	 */
	private DatafieldState createState(RPMObject rpmObject) {
		DatafieldState state = null;
		if (isNoteMinutes(rpmObject)) {
			state = new NoteState();
		} else {
			state = new DocumentState();
		}
		return state;

	}

	/**
	 * Returns null for a null or empty array, so no type restriction is added.
	 */
	private String constructLoadDocumentsExtraWhereClause(int[] types) {
		
		// Null is returned here instead of an empty string, so callers can tell that no clause was
		// built.
		if ((types == null) || (types.length == 0)) {
			return null;
		}
		
		StringBuffer whereClause = new StringBuffer();
		whereClause.append(NAME_TYPE_ID);
		whereClause.append(" IN (");
		
		// Separators go before every element except the first. For example, {64, 14} gives
		// "TYPE_ID IN (64 , 14 ) ".
		for (int i = 0; i < types.length; i++) {
			if (i != 0) {
				whereClause.append(" , ");
			}
			whereClause.append(types[i]);
		}
		
		whereClause.append(" ) ");
		
		return whereClause.toString();
	}
    
    /**
     * Loads children for the given document element
     * 
     * @param docIntfElement parent
     * @param scope scope with which the Document should be loaded
     * @param messageContext messageContext
     * @param isDelta indicates does this us for delta
     * @throws RPMException 
     * @throws ParseException 
     * @throws SQLException 
     */ 
    private void loadDocuments(DocumentElement docIntfElement, DocumentScope scope,
            MessageContext messageContext, boolean isDelta) 
    throws RPMException, SQLException, ParseException {
        
        // The current children are handed to the loader as the old array.
        DocumentElement oldChildren[] = docIntfElement.getChildren();
        
        // All seven type ids are listed, with folder 64 but not 145, so children of every listed
        // kind are loaded.
        int types[] = new int[] { 64, 14, 
        		62, 61, 63, 
        		140, 242};
        
        // Gives "TYPE_ID IN (64 , 14 , 62 , 61 , 63 , 140 , 242 ) ", to which the context branches
        // below may append more.
        String extraWhereClause = constructLoadDocumentsExtraWhereClause(types);
        
        Object[] args = null;
        RPMObject parent = docIntfElement.getParent();
        String contextName = docIntfElement.getContextName();
        
        // The context decides whether the children are further restricted by the parent's own
        // parent.
        boolean isScopeContext = ContextUtil.getInstance().isScopeContext(contextName);
        boolean isWbsContext = ContextUtil.getInstance().isWbsContext(contextName);
        
        // scope and wbs contexts further restrict the children by the parent
        if (isScopeContext && parent != null && parent instanceof AbstractScope) {
            // special case, where the documents of the scope shall be
            // loaded 
            String scopeExtraWhere = " AND PARENT_RANK = (SELECT CONCAT('CRI#', RANK) FROM TMT_CRI WHERE ELEMENT_ID = ?) AND (PARENT_TYPE_ID IN (? , 0)) ";
            // Under a scope parent, children are restricted to those whose PARENT_RANK is "CRI#"
            // plus the scope's rank and whose PARENT_TYPE_ID is the scope's type or 0.
            extraWhereClause = new StringBuffer().append(extraWhereClause).append(scopeExtraWhere).toString();
            // The three values bind in placeholder order: this element's id, then the scope's id,
            // then the scope's type id.
            args = new Object[] { docIntfElement.getID() , parent.getID(), parent.retrieveTypeID() };
            
        } else if (isWbsContext && parent != null && parent instanceof WorkElement) {
            // special case, where the documents of the Wbs shall be
            // loaded 
            String wbsExtraWhere = null;
            // Documents directly under a project get no extra restriction; only the parent
            // document id is bound.
            if (parent instanceof GenericProject) {
                args = new Object[] { docIntfElement.getID() };
            } else {
                // Other WBS elements restrict PARENT_RANK to "WBS#" plus the element's rank.
                wbsExtraWhere = " AND PARENT_RANK = (SELECT CONCAT('WBS#', RANK) FROM TMT_WBS WHERE ELEMENT_ID = ?) ";
                // The parent type id is written into the SQL text rather than bound, so only two
                // values are bound: this element's id and the work element's id.
                wbsExtraWhere = new StringBuffer().append(wbsExtraWhere).append(" AND PARENT_TYPE_ID IN (").append(parent.retrieveTypeID()).append(" , 0) ").toString();
                extraWhereClause = new StringBuffer().append(extraWhereClause).append(wbsExtraWhere).toString();
                args = new Object[] { docIntfElement.getID() , parent.getID() };
            }
            
        } else {
            // All other contexts bind only the parent document id.
            args = new Object[] { docIntfElement.getID() };
        }
        
        
        // Loads through the framework's foreign-key loader with this element as parent, this
        // manager as the foreign-key manager, the children scope and the parent's context.
        ArrayList temp = loadByForeignKeyWithSpecifiedParent(
                docIntfElement, // parent 
                oldChildren,
                scope, // scope
                messageContext, 
                this,
                args, 
                extraWhereClause,
                contextName,
                isDelta);
        
        // No children yields null rather than an empty array.
        DocumentElement children[] = null;
        
        if (temp != null && !temp.isEmpty()) {
        	children = new DocumentElement[temp.size()];
        	temp.toArray(children);
        }
        
        // The loaded children replace the current ones, or the array is cleared when none were
        // found.
        docIntfElement.setChildren(children);
    }
   
    /**
     * Creates the object and sets the id of the new object on it.
     *
     * @param rpmObject The object to create.
     */
    public void createObject(RPMObject rpmObject, MessageContext messageContext)
    throws SQLException, RPMException, ParseException {
        // The parent and context must be set before insertion, because SP_I_DOC chooses its
        // arguments from the parent chain and the context. For a new object without an id,
        // getParent finds no parent and returns null.
        if (rpmObject.getParent() == null) {
            RPMObject parent = getParent(rpmObject, messageContext);
            rpmObject.setParent(parent);
        }
        
        // get context name from parent
        if (rpmObject.getContextName() == null) {
            // The context is derived from the parent chain only when none was set, so an explicit
            // context on the object is kept.
            String contextName = determineContextName(rpmObject);
            rpmObject.setContextName(contextName);
        }
        
        // The id returned by SP_I_DOC becomes the new object's id.
        rpmObject.setID(SP_I_DOC(rpmObject, messageContext));
    }
    
    /**
     * The update manager method for the Document
     *
     * @param  rpmObject  The object to be used by the manager method
     * @param  rpmScope   The scope that specifies what to update
     * @param  messageContext The context which holds the errors
     * @return The updated container
     * @throws RPMException The standard exception
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
                            MessageContext messageContext)
    throws SQLException, RPMException, ParseException {
        // rpmScope may be null. Children, child assignments, RTF and resource roles are then not
        // saved, but the field updates below still run.
        DocumentScope scope = (DocumentScope) rpmScope;
        DocumentElement docElement = (DocumentElement) rpmObject;
        
        // Resolves the parent and context exactly as createObject does, since the procedures use
        // the table type and parent.
        if (rpmObject.getParent() == null) {
            RPMObject parent = getParent(rpmObject, messageContext);
            rpmObject.setParent(parent);
        }
        
        // get context name from parent
        if (rpmObject.getContextName() == null) {
            String contextName = determineContextName(rpmObject);
            rpmObject.setContextName(contextName);
        }
        
        // Children are saved before this element's own fields.
        if (scope != null) {
        	rpmObject = updateChildren(rpmObject, scope, messageContext);
        }
        
        // Each procedure below runs only when its fields are marked modified, so an unchanged
        // object issues no field updates.
        if (docElement.testNameModified()) {
            SP_U_DOC_NAME(rpmObject, messageContext);
        }
        // Folders and non-folder documents use different procedure arguments, so they take
        // separate paths.
        if (isDocumentFolder(rpmObject)) {
        	DocumentFolder docFolder = (DocumentFolder) rpmObject;
            // A folder's private flag is written through SP_U_DOC_PUBLISHED. The folder overload
            // always sends "Y" as the fourth argument.
            if (docFolder.testPrivateFolderModified()) {
                SP_U_DOC_PUBLISHED(docFolder, messageContext);
            }
        } else {
                        
            GenericDocument docNonFolder = (GenericDocument) rpmObject;
            // A change to either flag writes both, since the procedure takes both values.
            if (docNonFolder.testVisibleAtParentModified() || docNonFolder.testElementSecurityTypeModified()) {
            	SP_U_DOC_PUBLISHED(docNonFolder, messageContext);
            }
            
            if (isNoteMinutes(rpmObject)) {
            	
            	NoteMinutes noteMin = (NoteMinutes) rpmObject;
            	
                // The RTF assignment is saved only when it is modified and a scope was given.
                if (noteMin.testRtfAssignmentModified() && scope != null) {
                    noteMin = saveNoteMinutesRtfAssignments(noteMin, scope, messageContext);
                }
                // Rank and priority are written together in one call when either changes.
                if (noteMin.testRankModified() || noteMin.testPriorityModified()) {
                    SP_U_DOC_PRIORITY_RANK(noteMin, messageContext);
                }
                // A state change goes through SP_U_DOC_REVISION, which also sends the latest
                // status update's change brief.
                if (noteMin.testStateModified()) {
                	SP_U_DOC_REVISION(rpmObject, messageContext);
                }
            } else {
                AbstractDocument absDocElement = (AbstractDocument) rpmObject;
                // Keywords and summary are written together in one call.
                if (absDocElement.testKeywordsModified() || absDocElement.testSummaryModified()) {
                    SP_U_DOC_DETAIL(absDocElement, messageContext);
                }
                // URL documents also call SP_U_DOC when the URL or either link flag changed,
                // because SP_U_DOC carries the URL text as an argument.
                if (absDocElement.testReferenceNumberModified() 
                		|| (isURL(absDocElement) && isURLContentModified((UrlDocument) absDocElement))) {
                	SP_U_DOC(absDocElement, messageContext);
                }
                // Other documents write their state the same way note minutes do.
                if (absDocElement.testStateModified()) {
                	SP_U_DOC_REVISION(rpmObject, messageContext);
                }
            } 
            
            /* child assignments */
            if (scope != null) {
                
                /* attributes of the document */
                saveDocumentAttributeAssignments(docNonFolder, rpmScope, messageContext);
                
                /* custom fields */
                propagateContextName(docNonFolder, docNonFolder.getCustomFieldAssignments());
                // Custom-field assignments are saved with the scope's flag after the context name
                // is passed to them, and the returned array replaces the current one.
                docNonFolder.setCustomFieldAssignments(
                        (CustomFieldAssignment[]) updateChildren(docNonFolder,
                                docNonFolder.getCustomFieldAssignments(),
                                scope.isCustomFieldAssignments(),
                                messageContext, null));
            }
        }
        // Resource role assignments are saved for every element type, folders included; the called
        // method checks the scope.
        saveDocumentResourceRoleAssignment(docElement, scope, messageContext);

        return rpmObject;
    }
    
    /** Checks does url needs update
     *  
     * @param url url
     * @return boolean value
     */
    private boolean isURLContentModified(UrlDocument url) {
        // True when the URL or either link flag is marked modified.
        return url.testUrlModified() || url.testRUPLinkModified() || url.testProcessLinkModified();
    }
    
    /**
     * Update the children of the document element
     * 
     * @param rpmObject the document element
     * @param scope The scope that specifies what to save or delete
     * @param messageContext The context which holds the errors
     * @return The updated container
     * @throws RPMException 
     * @throws ParseException 
     * @throws SQLException 
     */
    protected RPMObject updateChildren(RPMObject rpmObject, DocumentScope scope, MessageContext messageContext)
    throws RPMException, SQLException, ParseException {
        DocumentElement docElement = (DocumentElement) rpmObject;
        // The element's context name is passed to its children first, so each child resolves the
        // same tables.
        propagateContextName(docElement, docElement.getChildren());
        // Children are saved with the children sub-scope, and the returned array replaces the
        // current one.
        docElement.setChildren((DocumentElement[]) updateChildren(
                        docElement,
                        docElement.getChildren(),
                        scope.getChildren(),
                        messageContext, 
                        DocumentElement.class));
        return rpmObject;
    }
    
    /**
     * Determine whether object represents the document folder
     * 
     * @param rpmObject
     * @return 
     */
    private boolean isDocumentFolder(RPMObject rpmObject) {
        // Both 64 and 145 count as folders. retrieveTypeID must return non-null, or intValue
        // throws.
        return (rpmObject.retrieveTypeID().intValue() == 64 || rpmObject.retrieveTypeID().intValue() == 145);
    }

    /**
     * Determine whether object represents the URL
     * 
     * @param rpmObject
     * @return 
     */
    private boolean isURL(RPMObject rpmObject) {
        // Type 140 is the URL document, as in createContainer.
        return (rpmObject.retrieveTypeID().intValue() == 140);
    }
    
    /** Determine does object represent NoteMinutes
     *  
     * @param rpmObject object
     * @return boolean value
     */
    private boolean isNoteMinutes(RPMObject rpmObject) {
        // Type 242 is note minutes, as in createContainer.
        return (rpmObject.retrieveTypeID().intValue() == 242);
    }

    /** Save NoteMinutes RTF assignments
     * 
     * @param noteMin note minutes
     * @param scope note minutes scope
     * @param messageContext message context
     * @return NoteMinutes object
     * @throws RPMException
     * @throws SQLException
     */
    private NoteMinutes saveNoteMinutesRtfAssignments(NoteMinutes noteMin, 
                RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException  {
        // The single RTF assignment is saved through updateChild with the scope's RTF flag, and
        // the result replaces the current one.
        DocumentScope scope = (DocumentScope) rpmScope;
        
        noteMin.setRtfAssignment(
                (RtfAssignment) updateChild(noteMin, 
                        noteMin.getRtfAssignment(),
                        scope.isRtfAssignment() ,
                        messageContext));
        
        return noteMin;
    }

    /** Save document attribute assignments
     * 
     * @param docNonFolder document that is not folder
     * @param scope document scope which may have join for attribute 
     *                 assignments within it 
     * @param messageContext
     * @throws RPMException
     * @throws SQLException
     */
    private GenericDocument saveDocumentAttributeAssignments(GenericDocument docNonFolder, 
            RPMObjectScope rpmScope, MessageContext messageContext) 
    throws RPMException, SQLException, ParseException {
        // The caller passes a non-null scope, which this cast and scope.isAttributeAssignments
        // rely on.
        DocumentScope scope = (DocumentScope) rpmScope;
        /* attributes of the document */
        docNonFolder.setAttributeAssignments((AttributeAssignment[]) updateChildren(docNonFolder,
                                docNonFolder.getAttributeAssignments(),
                                scope.isAttributeAssignments() ,
                                messageContext, 
                                null));
        return docNonFolder;
    }
    
    /**
     * Save resource role assignment
     * 
     * @param pObject
     * @param scope
     * @param messageContext
     * @return
     * @throws RPMException
     * @throws SQLException
     */
    private DocumentElement saveDocumentResourceRoleAssignment(DocumentElement pObject,
    		RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException,
    		        SQLException, ParseException {
    	// A null scope or a cleared resource flag leaves the assignments untouched.
    	DocumentScope scope = (DocumentScope) rpmScope;
    	// Saving goes through the framework's updateChildren with the ResourceRoleAssignment
    	// class.
    	if ((scope != null) && (scope.isResourceAssignments()))
    	{
	        pObject.setResourceAssignments((ResourceRoleAssignment[]) updateChildren( 
	        		pObject,
	        		pObject.getResourceAssignments(),
	                scope.isResourceAssignments() , 
	                messageContext, 
	                ResourceRoleAssignment.class));
        }
        
        return pObject;
    }

    /** Return parent RPM object already loaded.
     * In case it's not, load it from underlying database.
     *
     * @param rpmObject property
     * @param messageContext context
     * @return The parent object
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private RPMObject getParent(RPMObject rpmObject, MessageContext messageContext)
    throws RPMException, ParseException, SQLException {

        // An attached parent is returned without any loading.
        if (rpmObject.getParent() != null) {
            return rpmObject.getParent();
        }

        // Without an id, for example on a new object, no parent can be loaded and null is
        // returned.
        if (rpmObject.getID() != null) {
            RPMObject current;
    
            // A bare DocumentElement copy carrying only the id and context is loaded, so the
            // caller's object is not overwritten.
            current = new DocumentElement();
            current.setID(rpmObject.getID());
            current.setContextName(rpmObject.getContextName());
            
            // The scope requests only the parent, with an empty nested scope; the loaded copy is
            // used only to read that parent.
            DocumentScope scope = new DocumentScope();
            scope.setParent(new DocumentScope());
            // If the load finds nothing, null is returned.
            current = loadByPrimaryKey(current, scope, messageContext, false);
            if (current != null) {
                return current.getParent();
            }
        }
        return null;
    }       
    
    /**
     * Gets the id of the parent container
     *
     * @param rpmObject The document container
     * @return the id of the parent container
     */
    private String getParentId(RPMObject rpmObject) {
        // Returns null when there is no object or no parent.
        if (rpmObject != null && rpmObject.getParent() != null)
            return rpmObject.getParent().getID();
        else
            return null;
    }    

    /**
     * Calls stored procedure SP_D_DOC
     * 
     * @param rpmObject container to be deleted
     * @param messageContext message context
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_D_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws RPMException, SQLException {
        // Arguments are table type, element id, parent id, the literal "X" and the current user's
        // id.
        String name = "SP_D_DOC";
        Object[] args = new Object[5];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        args[2] = getParentId(rpmObject);
        args[3] = "X";
        args[4] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
    
    /** Check does document is document under scope
     * @param rpmObject docuemnt
     * @return boolean value
     */
    private boolean isSpecialScopeCase(RPMObject rpmObject) {
        
        // True only in the scope context, when the direct parent is a DocumentFolder whose own
        // parent is an AbstractScope.
        boolean isScopeContext = ContextUtil.getInstance().isScopeContext(rpmObject.getContextName());
        if (isScopeContext && rpmObject.getParent() != null && rpmObject.getParent() instanceof DocumentFolder) {
            RPMObject parent = rpmObject.getParent();
            if (parent.getParent() != null && parent.getParent() instanceof AbstractScope) {
                return true;
            }
        }
        
        return false;
    }
    
    /** Check does document is document under wbs
     * @param rpmObject docuemnt
     * @return boolean value
     */
    private boolean isSpecialWbsCase(RPMObject rpmObject) {
        
        // Despite the local variable's name, this checks the WBS context. It is true when the
        // parent folder sits under a WorkElement that is not a GenericProject, matching
        // loadDocuments, where projects get no extra restriction.
        boolean isScopeContext = ContextUtil.getInstance().isWbsContext(rpmObject.getContextName());
        if (isScopeContext && rpmObject.getParent() != null && rpmObject.getParent() instanceof DocumentFolder) {
            RPMObject parent = rpmObject.getParent();
            if (parent.getParent() != null && parent.getParent() instanceof WorkElement 
                    && !(parent.getParent() instanceof GenericProject)) {
                return true;
            }
        }
        
        return false;
    }
    
    /** Load Scope document root folder id
     * @param documentFolder document folder
     * @return root folder id
     * @throws RPMException
     */
    private String loadScopeDocumentRootFolderId(DocumentFolder documentFolder, MessageContext messageContext) throws RPMException {
        // Finds the folder named 'CRI' at LEVEL_ID 1 with TYPE_ID 145 in the project of the given
        // document folder.
        String whereClause = " ELEMENT_NAME = 'CRI' AND LEVEL_ID = 1 AND TYPE_ID = 145" 
                             + " AND PROJECT_ID = (SELECT PROJECT_ID FROM TMT_DOCUMENTS WHERE ELEMENT_ID  = ?)"; 
        // Here the folder's own id is bound, and its project is looked up in TMT_DOCUMENTS.
        return loadSpecialDocumentFolderId(documentFolder.getID(), whereClause, messageContext);
    }
    
    /** Load special Wbs document root folder id
     * @param documentFolder document folder
     * @return root folder id
     * @throws RPMException
     */
    private String loadWbsDocumentRootFolderId(DocumentFolder documentFolder, MessageContext messageContext) throws RPMException {
        // The WBS variant binds the folder's parent, the work element, and finds its project
        // through TMT_WBS.
        String whereClause = " ELEMENT_NAME = 'WBS' AND LEVEL_ID = 1 AND TYPE_ID = 145" 
                             + " AND PROJECT_ID = (SELECT PROJECT_ID FROM TMT_WBS WHERE ELEMENT_ID  = ?)"; 
        return loadSpecialDocumentFolderId(documentFolder.getParent().getID(), whereClause, messageContext);
    }
    
    /** Loads special document folder id
     * 
     * @param parentId document parent id
     * @param whereClause where clause
     * @param messageContext message context
     * @return document folder id
     * @throws RPMException
     */
    private String loadSpecialDocumentFolderId(String parentId, String whereClause, MessageContext messageContext) throws RPMException {
        // Returns the first column of the first row, or null when nothing matches.
        String selectStmt = new StringBuffer()
                                .append("SELECT ")
                                .append(NAME_ELEMENT_ID)
                                .append(" FROM ")
                                .append("TMT_DOCUMENTS")
                                .append(" WHERE ")
                                .append(whereClause)
                                .toString();
        
        // Exactly one placeholder is expected in the supplied where clause.
        Object[] args = new Object[] { parentId };
        List result = ManagerUtil.select(new Class[] { String.class },
                null, null, new SqlBuffer(selectStmt), args, messageContext );
        if (result != null && result.size() != 0) {
            ArrayList row = (ArrayList) result.get(0);
            if (row != null && row.size() != 0) {
                return (String) row.get(0);
            }
        }
        
        return null;
    }
    
    /**
     * Calls stored procedure SP_I_DOC
     * 
     * @param rpmObject container to be created
     * @param messageContext message context
     * @return
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_I_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
        // Six arguments: table type or a fixed code, name, parent folder id, an owner id or null,
        // type id and user id.
        String name = "SP_I_DOC";
        Object[] args = new Object[6];
        
        if (isSpecialScopeCase(rpmObject)) {
            
            // In the scope case the first argument is the fixed value 3 instead of getTableType.
            // The parent becomes the 'CRI' root folder id, and the scope's id is sent as argument
            // 3.
            args[0] = new Integer(3);
            args[1] = ((DocumentElement) rpmObject).getName();
            DocumentFolder documentFolder = (DocumentFolder) rpmObject.getParent();
            AbstractScope abstractScope = (AbstractScope) documentFolder.getParent(); 
            args[2] = loadScopeDocumentRootFolderId(documentFolder, messageContext);
            args[3] = abstractScope.getID(); 
        
        } else if (isSpecialWbsCase(rpmObject)) {
                
            // In the WBS case the first argument is the fixed value 1, the parent becomes the
            // 'WBS' root folder id, and the work element's id is sent as argument 3.
            args[0] = new Integer(1);
            args[1] = ((DocumentElement) rpmObject).getName();
            DocumentFolder documentFolder = (DocumentFolder) rpmObject.getParent();
            WorkElement workElement = (WorkElement) documentFolder.getParent(); 
            args[2] = loadWbsDocumentRootFolderId(documentFolder, messageContext);
            args[3] = workElement.getID(); 

        }else {
        
            // Ordinary documents send the context's table type, their direct parent's id and null
            // as argument 3.
            args[0] = getTableType(rpmObject);
            args[1] = ((DocumentElement) rpmObject).getName();
            args[2] = getParentId(rpmObject);
            args[3] = null;
        }
        
        // The type id comes from the container, so each type is inserted with its own id.
        args[4] = rpmObject.retrieveTypeID();
        args[5] = getUser(messageContext).getID(); 
        // The procedure's returned string is the new element id.
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }
    
    /**
     * Sends table type, id, current name and user id; the returned string is passed back
     * unchanged.
     */
    private String SP_U_DOC_NAME(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_DOC_NAME";
        Object[] args = new Object[4];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        args[2] = ((DocumentElement) rpmObject).getName();
        args[3] = getUser(messageContext).getID(); 
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }
    
    /**
     * Writes a folder's private flag. getPrivateFolder must be non-null, or booleanValue throws.
     */
    private String SP_U_DOC_PUBLISHED(DocumentFolder docFolder, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_DOC_PUBLISHED";
        Object[] args = new Object[5];
        args[0] = getTableType(docFolder);
        args[1] = docFolder.getID();
        args[2] = docFolder.getPrivateFolder().booleanValue() ? "Y" : "N";
        // Folders always send "Y" for the fourth argument.
        args[3] = "Y";
        args[4] = getUser(messageContext).getID(); 
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }
    
    /**
     * Writes element security and visibility for non-folder documents.
     */
    private String SP_U_DOC_PUBLISHED(GenericDocument docNonFolder, MessageContext messageContext)
    throws SQLException, RPMException {
        String name = "SP_U_DOC_PUBLISHED";
        Object[] args = new Object[5];
        args[0] = getTableType(docNonFolder);
        args[1] = docNonFolder.getID();
        // ByInvitation is sent as "Y", matching decodeElementSecurityPrivate; the comparison is by
        // reference on the type constant.
        args[2] = (docNonFolder.getElementSecurityType() == ElementSecurityType.ByInvitation) ? "Y" : "N";
        // getVisibleAtParent must be non-null, or booleanValue throws.
        args[3] = docNonFolder.getVisibleAtParent().booleanValue() ? "Y" : "N";
        args[4] = getUser(messageContext).getID(); 
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }
    
    /**
     * Keywords and summary are sent as they are, nulls included.
     */
    private String SP_U_DOC_DETAIL(AbstractDocument docElement, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_DOC_DETAIL";
        Object[] args = new Object[5];
        args[0] = getTableType(docElement);
        args[1] = docElement.getID();
        args[2] = docElement.getKeywords();
        args[3] = docElement.getSummary();
        args[4] = getUser(messageContext).getID(); 
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }
    
    /**
     * Nine arguments: table type, id, URL text, reference number, checked-out flag, published
     * flag, two fixed "0" values and user id.
     */
    private String SP_U_DOC(AbstractDocument docElement, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_DOC";
        Object[] args = new Object[9];
        args[0] = getTableType(docElement);
        args[1] = docElement.getID();

    	args[2] = null;
    	args[3] = null;
    	args[5] = null;
    	
		// URL documents send their URL text; all other types send an empty string.
		if (isURL(docElement)) {
			args[2] = ((UrlDocument) docElement).getUrl();
		} else {
			args[2] = "";
		}

        args[3] = docElement.getReferenceNumber();
        // The checked-out flag is read from the database through isCheckedOut, not from the
        // container, so each call makes an extra query.
        args[4] = isCheckedOut(messageContext, docElement) ? "Y" : "N";
        
        // ToTemplate is sent as "Y", the inverse of decodePublished.
        args[5] = (docElement.getPublished() == PublishedType.ToTemplate) ? "Y" : "N";

        // Arguments 6 and 7 are always "0".
        args[6] = "0";
        args[7] = "0";
        args[8] = getUser(messageContext).getID(); 
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }
    
    private String SP_U_DOC_PRIORITY_RANK(NoteMinutes noteMin, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_DOC_PRIORITY_RANK";
        Object[] args = new Object[5];
        args[0] = getTableType(noteMin);
        args[1] = noteMin.getID();
        // Rank precedes priority in the argument order.
        args[2] = noteMin.getRank();
        args[3] = noteMin.getPriority();
        args[4] = getUser(messageContext).getID(); 
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }
    
    /**
     * Calls stored procedure SP_U_DOC_REVISION - used for state update
     * 
     * @param rpmObject non folder document being updated
     * @param messageContext message context
     * @return
     * @throws SQLException
     * @throws RPMException
     */
    private String SP_U_DOC_REVISION(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
    	// Only non-folder documents reach this method, so the GenericDocument cast holds.
    	GenericDocument docNonFolder = (GenericDocument)rpmObject;
    	
        String name = "SP_U_DOC_REVISION";
        Object[] args = new Object[8];
        args[0] = getTableType(rpmObject);
        args[1] = docNonFolder.getID();
        
        // Arguments 2 to 4 are the same fixed integers on every call.
        args[2] = new Integer(0);
        
        args[3] = new Integer(137);
        
        args[4] = new Integer(4768);
        
        /* Revision History contains StatusUpdate.changeBrief */
        StatusUpdate[] statusUpdates = docNonFolder.getStatusUpdates();
        
        // Only the last status update's change brief is sent. With none, argument 5 stays null.
        if (statusUpdates != null && statusUpdates.length != 0) {
            StatusUpdate statusUpdate = statusUpdates[statusUpdates.length - 1];
            args[5] = statusUpdate.getChangeBrief();
        } 
        
        // The state must be non-null, since this runs after testStateModified; its id is sent as
        // argument 6.
        if (isNoteMinutes(rpmObject)) {
        	args[6] = ((NoteMinutes) rpmObject).getState().getID();
        } else {
        	args[6] = ((AbstractDocument) rpmObject).getState().getID();
        }
        
        args[7] = getUser(messageContext).getID(); 
        
        String elementId  = executeProcedure(messageContext, name, args);
        return elementId;
    }

    /**
     * Calls stored procedure SP_CHECK_IN_DOC
     * 
     * @param rpmObject document to be checked in
     * @param messageContext message context
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_CHECK_IN_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_CHECK_IN_DOC";
        Object[] args = new Object[4];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        // Check-in, check-out and undo share one argument layout: table type, id, 0 and user id.
        args[2] = new Integer(0);
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
    
    
    /**
     * checkOut of the document from inside workflow
     * 
     * @param rpmObject document to be checked out
     * @param workflowId workflow id
     * @param messageContext message context
     * @throws SQLException
     * @throws RPMException
     */
    private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String workflowID , MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_CHECK_OUT_WKF";
        Object[] args = new Object[4];
        args[0] = rpmObject.getID();
        args[1] = workflowID;
        // The workflow check-out has no table-type argument: it sends id, workflow id, the fixed
        // value 4 and user id.
        args[2] = new Integer(4);
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
    
    /**
     * Calls stored procedure SP_CHECK_OUT_DOC - usual checkout
     * 
     * @param rpmObject document to be checked out
     * @param messageContext message context
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_CHECK_OUT_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_CHECK_OUT_DOC";
        Object[] args = new Object[4];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        args[2] = new Integer(0);
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }

 
    /**
     * Calls stored procedure SP_UNDO_DOC
     * 
     * @param rpmObject document whose check out is undone
     * @param messageContext message context
     * @throws RPMException
     * @throws SQLException
     */
    private void SP_UNDO_DOC(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_UNDO_DOC";
        Object[] args = new Object[4];
        args[0] = getTableType(rpmObject);
        args[1] = rpmObject.getID();
        args[2] = new Integer(0);
        args[3] = getUser(messageContext).getID();
        executeProcedure(messageContext, name, args);
    }
    
    // **************************************************************/
    // Category: Check In,Out,UndoCheckOut functionality
    //
    //
    // **************************************************************/
    /** Check in the document
     * 
     * @param rpmObject document
     * @param messageContext message context
     * @throws RPMException
     */
    public void checkIn(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        // SQL errors go through ExceptionUtil.handleException, while RPMExceptions propagate
        // unchanged.
        try {
            SP_CHECK_IN_DOC(rpmObject, messageContext);
        } catch (SQLException s) {
            ExceptionUtil.handleException(this, s);
        }
    }
    
    /** Undo check out
     * 
     * @param rpmObject document
     * @param messageContext message context
     * @throws RPMException
     */
    public void undoCheckOut(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        // Errors are handled the same way as in checkIn.
        try {
            SP_UNDO_DOC(rpmObject, messageContext);
        } catch (SQLException s) {
            ExceptionUtil.handleException(this, s);
        }
    }    

    /** Check out with two different stored procedures
     * 
     * @param rpmObjet document
     * @param messageContext message context
     * @throws RPMException
     */
    public void checkOut(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
        try {
            String workflowId = messageContext.getWorkflowId();
            // A workflow id in the message context selects the workflow procedure; otherwise the
            // ordinary check-out runs.
            if (workflowId == null) {
                SP_CHECK_OUT_DOC(rpmObject, messageContext);
            } else {
                SP_CHECK_OUT_WKF(rpmObject, workflowId, messageContext);
            }
        } catch (SQLException s) {
            ExceptionUtil.handleException(this, s);
        }
    }
    
    /** Checks whether the document is checked out, based on its REC_STATUS
     * 
     * @param context message context
     * @param rpmObject document
     * @return boolean value
     * @throws RPMException
     * @throws SQLException
     */
    public boolean isCheckedOut(MessageContext context, RPMObject rpmObject)
    throws RPMException, SQLException {
        String status = ManagerUtil.retrieveRecStatus(this, context, rpmObject);
        // "O" in any case means checked out. A null status yields false.
        if (status != null) {
            return status.equalsIgnoreCase("O");
        }
        return false;        
    }
    
    /**
     * Check in
     * 
     * @param context message context 
     * @param rpmObject object tested fro check in
     * @return Boolean value
     * @throws RPMException
     */
    public boolean isCheckedIn(MessageContext context, RPMObject rpmObject)
    throws RPMException, SQLException {
        String status = ManagerUtil.retrieveRecStatus(this, context, rpmObject);
        if (status != null) {
            // Any non-null status other than "O" counts as checked in, "L" included. A null status
            // makes both isCheckedIn and isCheckedOut return false.
            return !status.equalsIgnoreCase("O");
        }
        return false;        
    }
    
}
