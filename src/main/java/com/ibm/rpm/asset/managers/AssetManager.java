package com.ibm.rpm.asset.managers;

import com.ibm.rpm.applicationadministration.containers.AssetCategory;
import com.ibm.rpm.applicationadministration.containers.AssetRevisionImpact;
import com.ibm.rpm.applicationadministration.containers.AssetRevisionType;
import com.ibm.rpm.applicationadministration.containers.AssetState;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.GeographicalAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.asset.containers.AssetOrganizationalAssignment;
import com.ibm.rpm.asset.containers.AssetResourceAssignment;
import com.ibm.rpm.asset.containers.CrossChargeFinancials;
import com.ibm.rpm.asset.containers.DepreciationSchedule;
import com.ibm.rpm.asset.containers.GenericAsset;
import com.ibm.rpm.asset.containers.MaintenanceEstimates;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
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
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.DatafieldUtil;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>AssetManager</code> is a concrete manager for the responsibility
 * tree rooted at <code>Asset</code>. It deals with any node which uses
 * the TMT_ASSETS table.
 * Supports the following operations:<br>
 * <code>load</code>, <code>loadByPrimaryKey</code>,
 * <code>loadByForeignKey</code>, <code>loadByJoinWithParent</code>,
 * <code>loadChildren</code>, <code>loadByForeignKeyWithSpecifiedParent</code> -
 * loads asset objects  <br>
 * <code>save</code>, <code>delete</code>, <code>checkIn</code>,
 * <code>checkOut</code>, <code>undoCheckOut</code>
 * - save, delete, checkIn, checkOut assets
 */
public class AssetManager extends AbstractRPMObjectManager
{
    /** Default category */
    public static final String DEFAULT_ASSET_CATEGORY = "5152";

    /** Mapping from each field property stored in table to fully qualified field name */
    protected static final HashMap FIELDPROPERTYMAP = new HashMap();

    /** Generic datafield (RANK) identifier. */
    public static final int ID_RANK = 1;
    /** Generic datafield (RANK) type identifier. */
    public static final int TYPE_RANK = 12;
    /** Generic datafield (RANK) (fully qualified) datafield name. */
    public static final String NAME_RANK = "TMT_ASSETS.RANK";
    /** Generic datafield (LEVEL_ID) identifier. */
    public static final int ID_LEVEL_ID = 2;
    /** Generic datafield (LEVEL_ID) type identifier. */
    public static final int TYPE_LEVEL_ID = 4;
    /** Generic datafield (LEVEL_ID) (fully qualified) datafield name. */
    public static final String NAME_LEVEL_ID = "TMT_ASSETS.LEVEL_ID";
    /** Generic datafield (TYPE_ID) identifier. */
    public static final int ID_TYPE_ID = 3;
    /** Generic datafield (TYPE_ID) type identifier. */
    public static final int TYPE_TYPE_ID = 4;
    /** Generic datafield (TYPE_ID) (fully qualified) datafield name. */
    public static final String NAME_TYPE_ID = "TMT_ASSETS.TYPE_ID";
    /** Generic datafield (MAX_RANK) identifier. */
    public static final int ID_MAX_RANK = 4;
    /** Generic datafield (MAX_RANK) type identifier. */
    public static final int TYPE_MAX_RANK = 4;
    /** Generic datafield (MAX_RANK) (fully qualified) datafield name. */
    public static final String NAME_MAX_RANK = "TMT_ASSETS.MAX_RANK";
    /** Generic datafield (CHILD_COUNT) identifier. */
    public static final int ID_CHILD_COUNT = 5;
    /** Generic datafield (CHILD_COUNT) type identifier. */
    public static final int TYPE_CHILD_COUNT = 4;
    /** Generic datafield (CHILD_COUNT) (fully qualified) datafield name. */
    public static final String NAME_CHILD_COUNT = "TMT_ASSETS.CHILD_COUNT";
    /** Generic datafield (DELETED_COUNT) identifier. */
    public static final int ID_DELETED_COUNT = 6;
    /** Generic datafield (DELETED_COUNT) type identifier. */
    public static final int TYPE_DELETED_COUNT = 4;
    /** Generic datafield (DELETED_COUNT) (fully qualified) datafield name. */
    public static final String NAME_DELETED_COUNT = "TMT_ASSETS.DELETED_COUNT";
    /** Generic datafield (ELEMENT_ID) identifier. */
    public static final int ID_ELEMENT_ID = 7;
    /** Generic datafield (ELEMENT_ID) type identifier. */
    public static final int TYPE_ELEMENT_ID = 1;
    /** Generic datafield (ELEMENT_ID) (fully qualified) datafield name. */
    public static final String NAME_ELEMENT_ID = "TMT_ASSETS.ELEMENT_ID";
    public static final String PROPERTY_ELEMENT_ID = "ID";
    /** Generic datafield (ELEMENT_NAME) identifier. */
    public static final int ID_ELEMENT_NAME = 8;
    /** Generic datafield (ELEMENT_NAME) type identifier. */
    public static final int TYPE_ELEMENT_NAME = 1;
    /** Generic datafield (ELEMENT_NAME) (fully qualified) datafield name. */
    public static final String NAME_ELEMENT_NAME = "TMT_ASSETS.ELEMENT_NAME";
    public static final String PROPERTY_ELEMENT_NAME = "NAME";
    /** Generic datafield (PARENT_ID) identifier. */
    public static final int ID_PARENT_ID = 9;
    /** Generic datafield (PARENT_ID) type identifier. */
    public static final int TYPE_PARENT_ID = 1;
    /** Generic datafield (PARENT_ID) (fully qualified) datafield name. */
    public static final String NAME_PARENT_ID = "TMT_ASSETS.PARENT_ID";
    public static final String PROPERTY_PARENT_ID = "PARENT_ID";
    /** Generic datafield (REC_USER) identifier. */
    public static final int ID_REC_USER = 10;
    /** Generic datafield (REC_USER) type identifier. */
    public static final int TYPE_REC_USER = 1;
    /** Generic datafield (REC_USER) (fully qualified) datafield name. */
    public static final String NAME_REC_USER = "TMT_ASSETS.REC_USER";
    /** Generic datafield (REC_STATUS) identifier. */
    public static final int ID_REC_STATUS = 11;
    /** Generic datafield (REC_STATUS) type identifier. */
    public static final int TYPE_REC_STATUS = 1;
    /** Generic datafield (REC_STATUS) (fully qualified) datafield name. */
    public static final String NAME_REC_STATUS = "TMT_ASSETS.REC_STATUS";
    /** Generic datafield (REC_DATETIME) identifier. */
    public static final int ID_REC_DATETIME = 12;
    /** Generic datafield (REC_DATETIME) type identifier. */
    public static final int TYPE_REC_DATETIME = 93;
    /** Generic datafield (REC_DATETIME) (fully qualified) datafield name. */
    public static final String NAME_REC_DATETIME = "TMT_ASSETS.REC_DATETIME";
    /** Document Count (DOC_COUNT) identifier. */
    public static final int ID_DOC_COUNT = 13;
    /** Document Count (DOC_COUNT) type identifier. */
    public static final int TYPE_DOC_COUNT = 4;
    /** Document Count (DOC_COUNT) (fully qualified) datafield name. */
    public static final String NAME_DOC_COUNT = "TMT_ASSETS.DOC_COUNT";
    /** Asset/Release Major Revision (MAJOR_REVISION) identifier. */
    public static final int ID_MAJOR_REVISION = 14;
    /** Asset/Release Major Revision (MAJOR_REVISION) type identifier. */
    public static final int TYPE_MAJOR_REVISION = 5;
    /** Asset/Release Major Revision (MAJOR_REVISION) (fully qualified) datafield name. */
    public static final String NAME_MAJOR_REVISION =
        "TMT_ASSETS.MAJOR_REVISION";
    /** Asset/Release Minor Revision (MINOR_REVISION) identifier. */
    public static final int ID_MINOR_REVISION = 15;
    /** Asset/Release Minor Revision (MINOR_REVISION) type identifier. */
    public static final int TYPE_MINOR_REVISION = 5;
    /** Asset/Release Minor Revision (MINOR_REVISION) (fully qualified) datafield name. */
    public static final String NAME_MINOR_REVISION =
        "TMT_ASSETS.MINOR_REVISION";
    /** Asset/Release Segments (REVISION_IMPACT) identifier. */
    public static final int ID_REVISION_IMPACT = 16;
    /** Asset/Release Segments (REVISION_IMPACT) type identifier. */
    public static final int TYPE_REVISION_IMPACT = 4;
    /** Asset/Release Segments (REVISION_IMPACT) (fully qualified) datafield name. */
    public static final String NAME_REVISION_IMPACT =
        "TMT_ASSETS.REVISION_IMPACT";
    /** Asset/Release revision type (REVISION_TYPE) identifier. */
    public static final int ID_REVISION_TYPE = 17;
    /** Asset/Release revision type (REVISION_TYPE) type identifier. */
    public static final int TYPE_REVISION_TYPE = 4;
    /** Asset/Release revision type (REVISION_TYPE) (fully qualified) datafield name. */
    public static final String NAME_REVISION_TYPE =
        "TMT_ASSETS.REVISION_TYPE";
    /** Asset/Release revision history (REVISION_HISTORY) identifier. */
    public static final int ID_REVISION_HISTORY = 18;
    /** Asset/Release revision history (REVISION_HISTORY) type identifier. */
    public static final int TYPE_REVISION_HISTORY = 12;
    /** Asset/Release revision history (REVISION_HISTORY) (fully qualified) datafield name. */
    public static final String NAME_REVISION_HISTORY =
        "TMT_ASSETS.REVISION_HISTORY";
    /** Category (CATEGORY_ID) identifier. */
    public static final int ID_CATEGORY_ID = 19;
    /** Category (CATEGORY_ID) type identifier. */
    public static final int TYPE_CATEGORY_ID = 4;
    /** Category  (CATEGORY_ID) (fully qualified) datafield name. */
    public static final String NAME_CATEGORY_ID = "TMT_ASSETS.CATEGORY_ID";
    public static final String PROPERTY_CATEGORY_ID = "CATEGORY";
    /** Status (STATUS_ID) identifier. */
    public static final int ID_STATUS_ID = 20;
    /** Status (STATUS_ID) type identifier. */
    public static final int TYPE_STATUS_ID = 4;
    /** Status  (STATUS_ID) (fully qualified) datafield name. */
    public static final String NAME_STATUS_ID = "TMT_ASSETS.STATUS_ID";
    public static final String PROPERTY_STATUS_ID = "STATUS";
    /** Make (MAKE) identifier. */
    public static final int ID_MAKE = 21;
    /** Make (MAKE) type identifier. */
    public static final int TYPE_MAKE = 12;
    /** Make  (MAKE) (fully qualified) datafield name. */
    public static final String NAME_MAKE = "TMT_ASSETS.MAKE";
    /** Model (MODEL) identifier. */
    public static final int ID_MODEL = 22;
    /** Model (MODEL) type identifier. */
    public static final int TYPE_MODEL = 12;
    /** Model  (MODEL) (fully qualified) datafield name. */
    public static final String NAME_MODEL = "TMT_ASSETS.MODEL";
    public static final String PROPERTY_MODEL = "MODEL";
    /** Model Number (MODEL_NUMBER) identifier. */
    public static final int ID_MODEL_NUMBER = 23;
    /** Model Number (MODEL_NUMBER) type identifier. */
    public static final int TYPE_MODEL_NUMBER = 12;
    /** Model Number  (MODEL_NUMBER) (fully qualified) datafield name. */
    public static final String NAME_MODEL_NUMBER = "TMT_ASSETS.MODEL_NUMBER";
    public static final String PROPERTY_MODEL_NUMBER = "MODEL_NUMBER";
    /** Serial Number (SERIAL_NUMBER) identifier. */
    public static final int ID_SERIAL_NUMBER = 24;
    /** Serial Number (SERIAL_NUMBER) type identifier. */
    public static final int TYPE_SERIAL_NUMBER = 12;
    /** Serial Number  (SERIAL_NUMBER) (fully qualified) datafield name. */
    public static final String NAME_SERIAL_NUMBER = "TMT_ASSETS.SERIAL_NUMBER";
    public static final String PROPERTY_SERIAL_NUMBER = "SERIALNUMBER";
    /** Barcode  Number (BARCODE_NUMBER) identifier. */
    public static final int ID_BARCODE_NUMBER = 25;
    /** Barcode  Number (BARCODE_NUMBER) type identifier. */
    public static final int TYPE_BARCODE_NUMBER = 12;
    /** Barcode  Number  (BARCODE_NUMBER) (fully qualified) datafield name. */
    public static final String NAME_BARCODE_NUMBER =
        "TMT_ASSETS.BARCODE_NUMBER";
    public static final String PROPERTY_BARCODE_NUMBER = "barcodeNumber";
    /** Date Acquired (DATE_ACQUIRED) identifier. */
    public static final int ID_DATE_ACQUIRED = 26;
    /** Date Acquired (DATE_ACQUIRED) type identifier. */
    public static final int TYPE_DATE_ACQUIRED = 91;
    /** Date Acquired (DATE_ACQUIRED) (fully qualified) datafield name. */
    public static final String NAME_DATE_ACQUIRED = "TMT_ASSETS.DATE_ACQUIRED";
    public static final String PROPERTY_DATE_ACQUIRED = "dateAcquired";
    /** Date Sold (DATE_SOLD) identifier. */
    public static final int ID_DATE_SOLD = 27;
    /** Date Sold (DATE_SOLD) type identifier. */
    public static final int TYPE_DATE_SOLD = 91;
    /** Date Sold (DATE_SOLD) (fully qualified) datafield name. */
    public static final String NAME_DATE_SOLD = "TMT_ASSETS.DATE_SOLD";
    public static final String PROPERTY_DATE_SOLD = "dispositionDate";
    /** Purchase Price (PURCHASE_PRICE) identifier. */
    public static final int ID_PURCHASE_PRICE = 28;
    /** Purchase Price (PURCHASE_PRICE) type identifier. */
    public static final int TYPE_PURCHASE_PRICE = 3;
    /** Purchase Price (PURCHASE_PRICE) (fully qualified) datafield name. */
    public static final String NAME_PURCHASE_PRICE =
        "TMT_ASSETS.PURCHASE_PRICE";
    public static final String PROPERTY_PURCHASE_PRICE = "initialCost";
    /** Capital Value (CAPITAL_VALUE) identifier. */
    public static final int ID_CAPITAL_VALUE = 29;
    /** Capital Value (CAPITAL_VALUE) type identifier. */
    public static final int TYPE_CAPITAL_VALUE = 3;
    /** Capital Value (CAPITAL_VALUE) (fully qualified) datafield name. */
    public static final String NAME_CAPITAL_VALUE =
        "TMT_ASSETS.CAPITAL_VALUE";
    public static final String PROPERTY_CAPITAL_VALUE = "capitalValue";
    /** Total Depreciation (TOTAL_DEPRECIATION) identifier. */
    public static final int ID_TOTAL_DEPRECIATION = 30;
    /** Total Depreciation (TOTAL_DEPRECIATION) type identifier. */
    public static final int TYPE_TOTAL_DEPRECIATION = 3;
    /** Total Depreciation (TOTAL_DEPRECIATION) (fully qualified) datafield name. */
    public static final String NAME_TOTAL_DEPRECIATION =
        "TMT_ASSETS.TOTAL_DEPRECIATION";
    public static final String PROPERTY_TOTAL_DEPRECIATION =
        "depreciationToDate";
    /** Total Maintenance (TOTAL_MAINTENANCE) identifier. */
    public static final int ID_TOTAL_MAINTENANCE = 31;
    /** Total Maintenance (TOTAL_MAINTENANCE) type identifier. */
    public static final int TYPE_TOTAL_MAINTENANCE = 3;
    /** Total Maintenance (TOTAL_MAINTENANCE) (fully qualified) datafield name. */
    public static final String NAME_TOTAL_MAINTENANCE =
        "TMT_ASSETS.TOTAL_MAINTENANCE";
    public static final String PROPERTY_TOTAL_MAINTENANCE =
        "maintenanceToDate";
    /** Depreciation Method (DEPRECIATION_METHOD) identifier. */
    public static final int ID_DEPRECIATION_METHOD = 32;
    /** Depreciation Method (DEPRECIATION_METHOD) type identifier. */
    public static final int TYPE_DEPRECIATION_METHOD = 5;
    /** Depreciation Method (DEPRECIATION_METHOD) (fully qualified) datafield name. */
    public static final String NAME_DEPRECIATION_METHOD =
        "TMT_ASSETS.DEPRECIATION_METHOD";
    public static final String PROPERTY_DEPRECIATION_METHOD =
        "DEPRECIATION_METHOD";
    /** Quantity (QUANTITY) identifier. */
    public static final int ID_QUANTITY = 33;
    /** Quantity (QUANTITY) type identifier. */
    public static final int TYPE_QUANTITY = 4;
    /** Quantity (QUANTITY) (fully qualified) datafield name. */
    public static final String NAME_QUANTITY =
        "TMT_ASSETS.QUANTITY";
    public static final String PROPERTY_QUANTITY =
        "quantity";
    /** Quantity Used (QUANTITY_USED) identifier. */
    public static final int ID_QUANTITY_USED = 34;
    /** Quantity Used (QUANTITY_USED) type identifier. */
    public static final int TYPE_QUANTITY_USED = 4;
    /** Quantity Used (QUANTITY_USED) (fully qualified) datafield name. */
    public static final String NAME_QUANTITY_USED =
        "TMT_ASSETS.QUANTITY_USED";
    public static final String PROPERTY_QUANTITY_USED =
        "QUANTITY_USED";
    /** Depreciable Life (DEPRECIABLE_LIFE) identifier. */
    public static final int ID_DEPRECIABLE_LIFE = 35;
    /** Depreciable Life (DEPRECIABLE_LIFE) type identifier. */
    public static final int TYPE_DEPRECIABLE_LIFE = 4;
    /** Depreciable Life (DEPRECIABLE_LIFE) (fully qualified) datafield name. */
    public static final String NAME_DEPRECIABLE_LIFE =
        "TMT_ASSETS.DEPRECIABLE_LIFE";
    public static final String PROPERTY_DEPRECIABLE_LIFE =
        "DEPRECIABLE_LIFE";
    /** Salvage Value (SALVAGE_VALUE) identifier. */
    public static final int ID_SALVAGE_VALUE = 36;
    /** Salvage Value (SALVAGE_VALUE) type identifier. */
    public static final int TYPE_SALVAGE_VALUE = 3;
    /** Salvage Value (SALVAGE_VALUE) (fully qualified) datafield name. */
    public static final String NAME_SALVAGE_VALUE =
        "TMT_ASSETS.SALVAGE_VALUE";
    public static final String PROPERTY_SALVAGE_VALUE = "SALVAGE_VALUE";
    /** Current Value (CURRENT_VALUE) identifier. */
    public static final int ID_CURRENT_VALUE = 37;
    /** Current Value (CURRENT_VALUE) type identifier. */
    public static final int TYPE_CURRENT_VALUE = 3;
    /** Current Value (CURRENT_VALUE) (fully qualified) datafield name. */
    public static final String NAME_CURRENT_VALUE =
        "TMT_ASSETS.CURRENT_VALUE";
    public static final String PROPERTY_CURRENT_VALUE = "CURRENT_VALUE";
    /** Next Scheduled Maintenance (NEXT_SCHED_MAINT) identifier. */
    public static final int ID_NEXT_SCHED_MAINT = 38;
    /** Next Scheduled Maintenance (NEXT_SCHED_MAINT) type identifier. */
    public static final int TYPE_NEXT_SCHED_MAINT = 91;
    /** Next Scheduled Maintenance (NEXT_SCHED_MAINT) (fully qualified) datafield name. */
    public static final String NAME_NEXT_SCHED_MAINT =
        "TMT_ASSETS.NEXT_SCHED_MAINT";
    public static final String PROPERTY_NEXT_SCHED_MAINT =
        "NEXT_SCHED_MAINT";
    /** Description (DESCRIPTION) identifier. */
    public static final int ID_DESCRIPTION = 39;
    /** Description (DESCRIPTION) type identifier. */
    public static final int TYPE_DESCRIPTION = 12;
    /** Description (DESCRIPTION) (fully qualified) datafield name. */
    public static final String NAME_DESCRIPTION =
        "TMT_ASSETS.DESCRIPTION";
    public static final String PROPERTY_DESCRIPTION = "description";
    /** RTF (RTF_BITS) identifier. */
    public static final int ID_RTF_BITS = 40;
    /** RTF (RTF_BITS) type identifier. */
    public static final int TYPE_RTF_BITS = 5;
    /** RTF (RTF_BITS) (fully qualified) datafield name. */
    public static final String NAME_RTF_BITS = "TMT_ASSETS.RTF_BITS";
    /** License Expiration Date (LICENCE_EXPIRY_DATE) identifier. */
    public static final int ID_LICENCE_EXPIRY_DATE = 41;
    /** License Expiration Date (LICENCE_EXPIRY_DATE) type identifier. */
    public static final int TYPE_LICENCE_EXPIRY_DATE = 91;
    /** License Expiration Date (LICENCE_EXPIRY_DATE) (fully qualified) datafield name. */
    public static final String NAME_LICENCE_EXPIRY_DATE =
        "TMT_ASSETS.LICENCE_EXPIRY_DATE";
    public static final String PROPERTY_LICENCE_EXPIRY_DATE =
        "LICENCE_EXPIRY_DATE";
    /** Warranty/SLA Expiration Date (WARRANTY_EXPIRY_DATE) identifier. */
    public static final int ID_WARRANTY_EXPIRY_DATE = 42;
    /** Warranty/SLA Expiration Date (WARRANTY_EXPIRY_DATE) type identifier. */
    public static final int TYPE_WARRANTY_EXPIRY_DATE = 91;
    /** Warranty/SLA Expiration Date (WARRANTY_EXPIRY_DATE) (fully qualified) datafield name. */
    public static final String NAME_WARRANTY_EXPIRY_DATE =
        "TMT_ASSETS.WARRANTY_EXPIRY_DATE";
    public static final String PROPERTY_WARRANTY_EXPIRY_DATE =
        "WARRANTY_EXPIRY_DATE";
    /** Supplier (CONTACTOR) identifier. */
    public static final int ID_CONTACTOR = 43;
    /** Supplier (CONTACTOR) type identifier. */
    public static final int TYPE_CONTACTOR = 12;
    /** Supplier (CONTACTOR) (fully qualified) datafield name. */
    public static final String NAME_CONTACTOR =
            "TMT_ASSETS.CONTACTOR";
    public static final String PROPERTY_CONTACTOR = "CONTACTOR";
    /** Supplier Contact Phone (CONTACTOR_PHONE) identifier. */
    public static final int ID_CONTACTOR_PHONE = 44;
    /** Supplier Contact Phone (CONTACTOR_PHONE) type identifier. */
    public static final int TYPE_CONTACTOR_PHONE = 12;
    /** Supplier Contact Phone (CONTACTOR_PHONE) (fully qualified) datafield name. */
    public static final String NAME_CONTACTOR_PHONE =
            "TMT_ASSETS.CONTACTOR_PHONE";
    public static final String PROPERTY_CONTACTOR_PHONE = "CONTACTOR_PHONE";
    /** Supplier Contact Email (CONTACTOR_EMAIL) identifier. */
    public static final int ID_CONTACTOR_EMAIL = 45;
    /** Supplier Contact Email (CONTACTOR_EMAIL) type identifier. */
    public static final int TYPE_CONTACTOR_EMAIL = 12;
    /** Supplier Contact Email (CONTACTOR_EMAIL) (fully qualified) datafield name. */
    public static final String NAME_CONTACTOR_EMAIL =
            "TMT_ASSETS.CONTACTOR_EMAIL";
    public static final String PROPERTY_CONTACTOR_EMAIL = "CONTACTOR_EMAIL";
    /** Depreciation Schedule Start (DEPRECIATION_START) identifier. */
    public static final int ID_DEPRECIATION_START = 46;
    /** Depreciation Schedule Start (DEPRECIATION_START) type identifier. */
    public static final int TYPE_DEPRECIATION_START = 91;
    /** Depreciation Schedule Start (DEPRECIATION_START) (fully qualified) datafield name. */
    public static final String NAME_DEPRECIATION_START =
            "TMT_ASSETS.DEPRECIATION_START";
    public static final String PROPERTY_DEPRECIATION_START =
            "DEPRECIATION_START";
    /** Depreciation Schedule Finish (DEPRECIATION_FINISH) identifier. */
    public static final int ID_DEPRECIATION_FINISH = 47;
    /** Depreciation Schedule Finish (DEPRECIATION_FINISH) type identifier. */
    public static final int TYPE_DEPRECIATION_FINISH = 91;
    /** Depreciation Schedule Finish (DEPRECIATION_FINISH) (fully qualified) datafield name. */
    public static final String NAME_DEPRECIATION_FINISH =
            "TMT_ASSETS.DEPRECIATION_FINISH";
    public static final String PROPERTY_DEPRECIATION_FINISH =
            "DEPRECIATION_FINISH";
    /** Scorecard Count (SCORECARD_COUNT) identifier. */
    public static final int ID_SCORECARD_COUNT = 48;
    /** Scorecard Count (SCORECARD_COUNT) type identifier. */
    public static final int TYPE_SCORECARD_COUNT = 4;
    /** Scorecard Count (SCORECARD_COUNT) (fully qualified) datafield name. */
    public static final String NAME_SCORECARD_COUNT =
        "TMT_ASSETS.SCORECARD_COUNT";
    /** Asset/Converted Score (CONVERTED_SCORE) identifier. */
    public static final int ID_CONVERTED_SCORE = 49;
    /** Asset/Converted Score (CONVERTED_SCORE) type identifier. */
    public static final int TYPE_CONVERTED_SCORE = -5;
    /** Asset/Converted Score (CONVERTED_SCORE) (fully qualified) datafield name. */
    public static final String NAME_CONVERTED_SCORE =
        "TMT_ASSETS.CONVERTED_SCORE";
    /** Asset BCWP (EXPENSE_ACTUAL_COST) identifier. */
    public static final int ID_EXPENSE_ACTUAL_COST = 50;
    /** Asset BCWP (EXPENSE_ACTUAL_COST) type identifier. */
    public static final int TYPE_EXPENSE_ACTUAL_COST = 3;
    /** Asset BCWP (EXPENSE_ACTUAL_COST) (fully qualified) datafield name. */
    public static final String NAME_EXPENSE_ACTUAL_COST =
            "TMT_ASSETS.EXPENSE_ACTUAL_COST";
    /** Asset BCWS (EXPENSE_SCHED_COST) identifier. */
    public static final int ID_EXPENSE_SCHED_COST = 51;
    /** Asset BCWS (EXPENSE_SCHED_COST) type identifier. */
    public static final int TYPE_EXPENSE_SCHED_COST = 3;
    /** Asset BCWS (EXPENSE_SCHED_COST) (fully qualified) datafield name. */
    public static final String NAME_EXPENSE_SCHED_COST =
            "TMT_ASSETS.EXPENSE_SCHED_COST";
    public static final String PROPERTY_EXPENSE_SCHED_COST = "PROPERTYNAME";
    /** BCWP Cost ETC (EXPENSE_COST_ETC) identifier. */
    public static final int ID_EXPENSE_COST_ETC = 52;
    /** BCWP Cost ETC (EXPENSE_COST_ETC) type identifier. */
    public static final int TYPE_EXPENSE_COST_ETC = 3;
    /** BCWP Cost ETC (EXPENSE_COST_ETC) (fully qualified) datafield name. */
    public static final String NAME_EXPENSE_COST_ETC =
            "TMT_ASSETS.EXPENSE_COST_ETC";
    /** Asset ACWP (CAPITAL_ACTUAL_COST) identifier. */
    public static final int ID_CAPITAL_ACTUAL_COST = 53;
    /** Asset ACWP (CAPITAL_ACTUAL_COST) type identifier. */
    public static final int TYPE_CAPITAL_ACTUAL_COST = 3;
    /** Asset ACWP (CAPITAL_ACTUAL_COST) (fully qualified) datafield name. */
    public static final String NAME_CAPITAL_ACTUAL_COST =
            "TMT_ASSETS.CAPITAL_ACTUAL_COST";
    /** Asset BCWS (CAPITAL_SCHED_COST) identifier. */
    public static final int ID_CAPITAL_SCHED_COST = 54;
    /** Asset BCWS (CAPITAL_SCHED_COST) type identifier. */
    public static final int TYPE_CAPITAL_SCHED_COST = 3;
    /** Asset BCWS (CAPITAL_SCHED_COST) (fully qualified) datafield name. */
    public static final String NAME_CAPITAL_SCHED_COST =
            "TMT_ASSETS.CAPITAL_SCHED_COST";
    /** ACWP Cost ETC (CAPITAL_COST_ETC) identifier. */
    public static final int ID_CAPITAL_COST_ETC = 55;
    /** ACWP Cost ETC (CAPITAL_COST_ETC) type identifier. */
    public static final int TYPE_CAPITAL_COST_ETC = 3;
    /** ACWP Cost ETC (CAPITAL_COST_ETC) (fully qualified) datafield name. */
    public static final String NAME_CAPITAL_COST_ETC =
            "TMT_ASSETS.CAPITAL_COST_ETC";
    /** Asset BCWP Hours (EXPENSE_ACTUAL_HOURS) identifier. */
    public static final int ID_EXPENSE_ACTUAL_HOURS = 56;
    /** Asset BCWP Hours (EXPENSE_ACTUAL_HOURS) type identifier. */
    public static final int TYPE_EXPENSE_ACTUAL_HOURS = 4;
    /** Asset BCWP Hours (EXPENSE_ACTUAL_HOURS) (fully qualified) datafield name. */
    public static final String NAME_EXPENSE_ACTUAL_HOURS =
            "TMT_ASSETS.EXPENSE_ACTUAL_HOURS";
    /** Asset BCWS Hours (EXPENSE_SCHED_HOURS) identifier. */
    public static final int ID_EXPENSE_SCHED_HOURS = 57;
    /** Asset BCWS Hours (EXPENSE_SCHED_HOURS) type identifier. */
    public static final int TYPE_EXPENSE_SCHED_HOURS = 4;
    /** Asset BCWS Hours (EXPENSE_SCHED_HOURS) (fully qualified) datafield name. */
    public static final String NAME_EXPENSE_SCHED_HOURS =
            "TMT_ASSETS.EXPENSE_SCHED_HOURS";
    /** BCWP ETC Hours (EXPENSE_HOURS_ETC) identifier. */
    public static final int ID_EXPENSE_HOURS_ETC = 58;
    /** BCWP ETC Hours (EXPENSE_HOURS_ETC) type identifier. */
    public static final int TYPE_EXPENSE_HOURS_ETC = 4;
    /** BCWP ETC Hours (EXPENSE_HOURS_ETC) (fully qualified) datafield name. */
    public static final String NAME_EXPENSE_HOURS_ETC =
            "TMT_ASSETS.EXPENSE_HOURS_ETC";
    /** Asset ACWP Hours (CAPITAL_ACTUAL_HOURS) identifier. */
    public static final int ID_CAPITAL_ACTUAL_HOURS = 59;
    /** Asset ACWP Hours (CAPITAL_ACTUAL_HOURS) type identifier. */
    public static final int TYPE_CAPITAL_ACTUAL_HOURS = 4;
    /** Asset ACWP Hours (CAPITAL_ACTUAL_HOURS) (fully qualified) datafield name. */
    public static final String NAME_CAPITAL_ACTUAL_HOURS =
            "TMT_ASSETS.CAPITAL_ACTUAL_HOURS";
    /** Asset BCWS Hours (CAPITAL_SCHED_HOURS) identifier. */
    public static final int ID_CAPITAL_SCHED_HOURS = 60;
    /** Asset BCWS Hours (CAPITAL_SCHED_HOURS) type identifier. */
    public static final int TYPE_CAPITAL_SCHED_HOURS = 4;
    /** Asset BCWS Hours (CAPITAL_SCHED_HOURS) (fully qualified) datafield name. */
    public static final String NAME_CAPITAL_SCHED_HOURS =
            "TMT_ASSETS.CAPITAL_SCHED_HOURS";
    /** ACWP ETC Hours (CAPITAL_HOURS_ETC) identifier. */
    public static final int ID_CAPITAL_HOURS_ETC = 61;
    /** ACWP ETC Hours (CAPITAL_HOURS_ETC) type identifier. */
    public static final int TYPE_CAPITAL_HOURS_ETC = 4;
    /** ACWP ETC Hours (CAPITAL_HOURS_ETC) (fully qualified) datafield name. */
    public static final String NAME_CAPITAL_HOURS_ETC =
            "TMT_ASSETS.CAPITAL_HOURS_ETC";
    /** Asset Financial Category (FINANCIAL_CATEGORY) identifier. */
    public static final int ID_FINANCIAL_CATEGORY = 62;
    /** Asset Financial Category (FINANCIAL_CATEGORY) type identifier. */
    public static final int TYPE_FINANCIAL_CATEGORY = 4;
    /** Asset Financial Category(FINANCIAL_CATEGORY) (fully qualified) datafield name. */
    public static final String NAME_FINANCIAL_CATEGORY =
            "TMT_ASSETS.FINANCIAL_CATEGORY";
    public static final String PROPERTY_FINANCIAL_CATEGORY =
            "FINANCIAL_CATEGORY";
    /** Asset Scheduled Start (ACTIVITY_START) identifier. */
    public static final int ID_ACTIVITY_START = 63;
    /** Asset Scheduled Start (ACTIVITY_START) type identifier. */
    public static final int TYPE_ACTIVITY_START = 91;
    /** Asset Scheduled Start (ACTIVITY_START) (fully qualified) datafield name. */
    public static final String NAME_ACTIVITY_START = "TMT_ASSETS.ACTIVITY_START";
    /** Asset Scheduled Finish (ACTIVITY_FINISH) identifier. */
    public static final int ID_ACTIVITY_FINISH = 64;
    /** Asset Scheduled Finish (ACTIVITY_FINISH) type identifier. */
    public static final int TYPE_ACTIVITY_FINISH = 91;
    /** Asset Scheduled Finish (ACTIVITY_FINISH) (fully qualified) datafield name. */
    public static final String NAME_ACTIVITY_FINISH = "TMT_ASSETS.ACTIVITY_FINISH";
    /** Asset Start Deviation (SD) identifier. */
    public static final int ID_SD = 65;
    /** Asset Start Deviation (SD) type identifier. */
    public static final int TYPE_SD = 4;
    /** Asset Start Deviation (SD) (fully qualified) datafield name. */
    public static final String NAME_SD = "TMT_ASSETS.SD";
    /** Asset Finish Deviation (FD) identifier. */
    public static final int ID_FD = 66;
    /** Asset Finish Deviation (FD) type identifier. */
    public static final int TYPE_FD = 4;
    /** Asset Finish Deviation (FD) (fully qualified) datafield name. */
    public static final String NAME_FD = "TMT_ASSETS.FD";
    /** Asset Converted Weight (CONVERTED_WEIGHT) identifier. */
    public static final int ID_CONVERTED_WEIGHT = 67;
    /** Asset Converted Weight (CONVERTED_WEIGHT) type identifier. */
    public static final int TYPE_CONVERTED_WEIGHT = -5;
    /** Asset Converted Weight (CONVERTED_WEIGHT) (fully qualified) datafield name. */
    public static final String NAME_CONVERTED_WEIGHT =
        "TMT_ASSETS.CONVERTED_WEIGHT";
    /** Asset Tracked (TRACKED_FLAG) identifier. */
    public static final int ID_TRACKED_FLAG = 68;
    /** Asset Tracked (TRACKED_FLAG) type identifier. */
    public static final int TYPE_TRACKED_FLAG = 1;
    /** Asset Tracked (TRACKED_FLAG) (fully qualified) datafield name. */
    public static final String NAME_TRACKED_FLAG = "TMT_ASSETS.TRACKED_FLAG";
    public static final String PROPERTY_TRACKED_FLAG =
        "TRACKED_FLAG";
    /** Asset Estimated Cost (TOTAL_EST_MAINTENANCE) identifier. */
    public static final int ID_TOTAL_EST_MAINTENANCE = 69;
    /** Asset Estimated Cost (TOTAL_EST_MAINTENANCE) type identifier. */
    public static final int TYPE_TOTAL_EST_MAINTENANCE = 3;
    /** Asset Estimated Cost (TOTAL_EST_MAINTENANCE) (fully qualified) datafield name. */
    public static final String NAME_TOTAL_EST_MAINTENANCE =
        "TMT_ASSETS.TOTAL_EST_MAINTENANCE";
    public static final String PROPERTY_TOTAL_EST_MAINTENANCE =
        "TOTAL_EST_MAINTENANCE";
    /** Asset Estimated Cross Charge  (ESTIMATED_CROSS_CHARGE) identifier. */
    public static final int ID_ESTIMATED_CROSS_CHARGE = 70;
    /** Asset Estimated Cross Charge  (ESTIMATED_CROSS_CHARGE) type identifier. */
    public static final int TYPE_ESTIMATED_CROSS_CHARGE = 3;
    /** Asset Estimated Cross Charge  (ESTIMATED_CROSS_CHARGE) (fully qualified) datafield name. */
    public static final String NAME_ESTIMATED_CROSS_CHARGE =
        "TMT_ASSETS.ESTIMATED_CROSS_CHARGE";
    public static final String PROPERTY_ESTIMATED_CROSS_CHARGE =
        "ESTIMATED_CROSS_CHARGE";
    /** Asset Actual Cross Charge  (ACTUAL_CROSS_CHARGE) identifier. */
    public static final int ID_ACTUAL_CROSS_CHARGE = 71;
    /** Asset Actual Cross Charge  (ACTUAL_CROSS_CHARGE) type identifier. */
    public static final int TYPE_ACTUAL_CROSS_CHARGE = 3;
    /** Asset Actual Cross Charge  (ACTUAL_CROSS_CHARGE) (fully qualified) datafield name. */
    public static final String NAME_ACTUAL_CROSS_CHARGE =
        "TMT_ASSETS.ACTUAL_CROSS_CHARGE";
    public static final String PROPERTY_ACTUAL_CROSS_CHARGE =
        "ACTUAL_CROSS_CHARGE";
    /** Asset Created By (CREATED_BY) identifier. */
    public static final int ID_CREATED_BY = 72;
    /** Asset Created By (CREATED_BY) type identifier. */
    public static final int TYPE_CREATED_BY = 1;
    /** Asset Created By (CREATED_BY) (fully qualified) datafield name. */
    public static final String NAME_CREATED_BY = "TMT_ASSETS.CREATED_BY";
    public static final String PROPERTY_CREATED_BY =
        "CREATED_BY";
    /** Asset Created On (CREATED_DATETIME) identifier. */
    public static final int ID_CREATED_DATETIME = 73;
    /** Asset CREATED_DATETIME type identifier. */
    public static final int TYPE_CREATED_DATETIME = 93;
    /** Asset CREATED_DATETIME (fully qualified) datafield name. */
    public static final String NAME_CREATED_DATETIME =
        "TMT_ASSETS.CREATED_DATETIME";
    public static final String PROPERTY_CREATED_DATETIME =
        "CREATED_DATETIME";

    /** Constant used to identify database table. */
    protected static final String TABLE_NAME = "TMT_ASSETS";

    /** List of all field names within Table. */
    protected static final String[] FIELD_NAMES =
        {NAME_RANK, NAME_LEVEL_ID, NAME_TYPE_ID, NAME_MAX_RANK,
         NAME_CHILD_COUNT, NAME_DELETED_COUNT, NAME_ELEMENT_ID,
         NAME_ELEMENT_NAME, NAME_PARENT_ID, NAME_REC_USER,
         NAME_REC_STATUS, NAME_REC_DATETIME, NAME_DOC_COUNT,
         NAME_MAJOR_REVISION, NAME_MINOR_REVISION,
         NAME_REVISION_IMPACT,NAME_REVISION_TYPE,
         NAME_REVISION_HISTORY, NAME_CATEGORY_ID, NAME_STATUS_ID,
         NAME_MAKE, NAME_MODEL, NAME_MODEL_NUMBER, NAME_SERIAL_NUMBER,
         NAME_BARCODE_NUMBER, NAME_DATE_ACQUIRED, NAME_DATE_SOLD,
         NAME_PURCHASE_PRICE, NAME_CAPITAL_VALUE, NAME_TOTAL_DEPRECIATION,
         NAME_TOTAL_MAINTENANCE, NAME_DEPRECIATION_METHOD, NAME_QUANTITY,
         NAME_QUANTITY_USED, NAME_DEPRECIABLE_LIFE, NAME_SALVAGE_VALUE,
         NAME_CURRENT_VALUE, NAME_NEXT_SCHED_MAINT, NAME_DESCRIPTION,
         NAME_RTF_BITS,NAME_LICENCE_EXPIRY_DATE, NAME_WARRANTY_EXPIRY_DATE,
         NAME_CONTACTOR, NAME_CONTACTOR_PHONE, NAME_CONTACTOR_EMAIL,
         NAME_DEPRECIATION_START,NAME_DEPRECIATION_FINISH,
         NAME_SCORECARD_COUNT,NAME_CONVERTED_SCORE,
         NAME_EXPENSE_ACTUAL_COST, NAME_EXPENSE_SCHED_COST, NAME_EXPENSE_COST_ETC,
         NAME_CAPITAL_ACTUAL_COST, NAME_CAPITAL_SCHED_COST, NAME_CAPITAL_COST_ETC,
         NAME_EXPENSE_ACTUAL_HOURS, NAME_EXPENSE_SCHED_HOURS, NAME_EXPENSE_HOURS_ETC,
         NAME_CAPITAL_ACTUAL_HOURS, NAME_CAPITAL_SCHED_HOURS, NAME_CAPITAL_HOURS_ETC,
         NAME_FINANCIAL_CATEGORY,
         NAME_ACTIVITY_START, NAME_ACTIVITY_FINISH, NAME_SD, NAME_FD,NAME_CONVERTED_WEIGHT,
         NAME_TRACKED_FLAG, NAME_TOTAL_EST_MAINTENANCE, NAME_ESTIMATED_CROSS_CHARGE,
         NAME_ACTUAL_CROSS_CHARGE, NAME_CREATED_BY, NAME_CREATED_DATETIME};

    /** Comma separated list of all field names within Table. */
    protected static final String ALL_FIELDS;

    /** Fill the property map and create ALL_FIELDS. */
    static
    {
        // Insert previously defined entries into Map.
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_ELEMENT_ID, AssetManager.NAME_ELEMENT_ID);
        // Only properties with a PROPERTY_* constant are mapped, so only these can be translated
        // from property names to columns; columns such as RANK or REC_STATUS have no entry.
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_ELEMENT_NAME, AssetManager.NAME_ELEMENT_NAME);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_PARENT_ID, AssetManager.NAME_PARENT_ID);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CATEGORY_ID, AssetManager.NAME_CATEGORY_ID);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_STATUS_ID, AssetManager.NAME_STATUS_ID);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_MODEL, AssetManager.NAME_MODEL);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_MODEL_NUMBER, AssetManager.NAME_MODEL_NUMBER);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_SERIAL_NUMBER, AssetManager.NAME_SERIAL_NUMBER);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_BARCODE_NUMBER, AssetManager.NAME_BARCODE_NUMBER);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_DATE_ACQUIRED, AssetManager.NAME_DATE_ACQUIRED);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_DATE_SOLD, AssetManager.NAME_DATE_SOLD);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_PURCHASE_PRICE, AssetManager.NAME_PURCHASE_PRICE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CAPITAL_VALUE, AssetManager.NAME_CAPITAL_VALUE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_TOTAL_DEPRECIATION, AssetManager.NAME_TOTAL_DEPRECIATION);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_TOTAL_MAINTENANCE, AssetManager.NAME_TOTAL_MAINTENANCE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_DEPRECIATION_METHOD, AssetManager.NAME_DEPRECIATION_METHOD);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_QUANTITY, AssetManager.NAME_QUANTITY);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_QUANTITY_USED, AssetManager.NAME_QUANTITY_USED);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_DEPRECIABLE_LIFE, AssetManager.NAME_DEPRECIABLE_LIFE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_SALVAGE_VALUE, AssetManager.NAME_SALVAGE_VALUE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CURRENT_VALUE, AssetManager.NAME_CURRENT_VALUE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_NEXT_SCHED_MAINT, AssetManager.NAME_NEXT_SCHED_MAINT);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_DESCRIPTION, AssetManager.NAME_DESCRIPTION);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_LICENCE_EXPIRY_DATE, AssetManager.NAME_LICENCE_EXPIRY_DATE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_WARRANTY_EXPIRY_DATE, AssetManager.NAME_WARRANTY_EXPIRY_DATE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CONTACTOR, AssetManager.NAME_CONTACTOR);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CONTACTOR_PHONE, AssetManager.NAME_CONTACTOR_PHONE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CONTACTOR_EMAIL, AssetManager.NAME_CONTACTOR_EMAIL);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_DEPRECIATION_START, AssetManager.NAME_DEPRECIATION_START);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_DEPRECIATION_FINISH, AssetManager.NAME_DEPRECIATION_FINISH);
        // This key is the literal "PROPERTYNAME", so expense scheduled cost is found only under
        // that name.
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_EXPENSE_SCHED_COST, AssetManager.NAME_EXPENSE_SCHED_COST);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_FINANCIAL_CATEGORY, AssetManager.NAME_FINANCIAL_CATEGORY);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_TRACKED_FLAG, AssetManager.NAME_TRACKED_FLAG);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_TOTAL_EST_MAINTENANCE, AssetManager.NAME_TOTAL_EST_MAINTENANCE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_ESTIMATED_CROSS_CHARGE, AssetManager.NAME_ESTIMATED_CROSS_CHARGE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_ACTUAL_CROSS_CHARGE, AssetManager.NAME_ACTUAL_CROSS_CHARGE);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CREATED_BY, AssetManager.NAME_CREATED_BY);
        FIELDPROPERTYMAP.put(AssetManager.PROPERTY_CREATED_DATETIME, AssetManager.NAME_CREATED_DATETIME);

        // ALL_FIELDS joins FIELD_NAMES with commas and keeps their order, which positional column
        // reads depend on. Example: "TMT_ASSETS.RANK,TMT_ASSETS.LEVEL_ID,...". FIELD_NAMES must
        // not be empty, because element 0 is read unconditionally.
        StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);
        for(int i = 1; i < FIELD_NAMES.length; i++)
        {
            fieldcat.append(",");
            fieldcat.append(FIELD_NAMES[i]);
        }

        ALL_FIELDS = fieldcat.toString();
    }

    /** Logger used to log messages. */
    private static Log logger =
        LogFactory.getLog(AssetManager.class);

    /** Names of the container classes handled by this manager. */
    private static final HashSet CONTAINERS = new HashSet();

    /** Register the handled containers with the manager factory. */
    static
    {
        // Registering these class names sends Asset, AssetFolder and GenericAsset objects to this
        // manager through the factory. It runs once at class load, and CONTAINERS must be filled
        // before the loop copies it.
        CONTAINERS.add(Asset.class.getName());
        CONTAINERS.add(AssetFolder.class.getName());
        CONTAINERS.add(GenericAsset.class.getName());

        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for(int i = 0; i < objs.length; i++)
        {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], AssetManager.class);
        }
    }

    /**
     * Return the name of the Table which represents this Responsibility
     * tree within the database.
     * @return java.lang.String name of table.
     */
    public String getTableName()
    {
        // This table name is also used to build the join subqueries in this class.
        return TABLE_NAME;
    }

    /**
     * Return the field names of the Table which represents this Responsibility
     * tree within the database.
     * @return String[] field names of the table.
     */
    protected String[] getFieldsNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Return all field names which represents this Responsibility
     * tree within the database.
     * @return String all field names in the table.
     */
    protected String getAllFields()
    {
        return ALL_FIELDS;
    }

    /**
     * Return Primary Key column name for Responsobilities tree.
     * @return String Primary Key column name for Responsobilities tree.
     */
    public String getPrimaryKey()
    {
        // ELEMENT_ID is the primary key, and it is also the column children reference through
        // PARENT_ID.
        return NAME_ELEMENT_ID;
    }

    /**
     * Retrieve container enumerated key based on matching passed in TYPE_ID.
     * @param rs ResultSet Populated RecordSet object.
     * @throws RPMException if error.
     * @throws SQLException if error.
     * @return Integer container enumerated key.
     */
    protected Integer getContainerType(ResultSet rs)
        throws RPMException, SQLException
    {
        // Column 3 is TYPE_ID, the third entry of FIELD_NAMES. This relies on the select list
        // keeping ALL_FIELDS order, so reordering FIELD_NAMES shifts every positional read in this
        // class.
        int typeId = rs.getInt(ID_TYPE_ID);
        // Only the two type ids that createContainer can build are passed through. Any other
        // TYPE_ID maps to 0, for which createContainer returns null instead of failing.
        if(typeId == 64)
        {
            return new Integer(typeId);
        }
        else
        if(typeId == 228)
        {
            return new Integer(typeId);
        }
        else
        return new Integer(0);
    }

    /**
     * Create a new container object based on passed in argument.
     * @param typeId int container type id.
     * @throws RPMException if error.
     * @return RPMObject  container under Asset.
     */
    protected RPMObject createContainer(int typeId) throws RPMException
    {
        RPMObject newAsset = null;
        switch(typeId)
        {
            // Type 0 comes from getContainerType for an unrecognised TYPE_ID and yields no
            // container.
            case 0:
                break;
            case 64 :
                newAsset = new AssetFolder();
                break;
            case 228 :
                newAsset = new Asset();
                break;
            default :
                // Any other id is passed to the unsupported-type handler, and null is returned if
                // that handler does not throw.
                ExceptionUtil.handleUnsupportedTypeId(this, typeId);
        }
        return newAsset;
    }

    /**
     * Creates the asset object in the database. Sets default values on an Asset
     * and then calls the Stored Procedure SP_I_ASSET.
     * @param rpmObject RPMObject object to save.
     * @param context MessageContext to use.
     * @throws SQLException if error occurs.
     * @throws RPMException if error occurs.
     */
    public void createObject(RPMObject rpmObject, MessageContext context)
        throws SQLException, RPMException, ParseException
    {
        // -- Filter Objects that are invalid
        if(null == rpmObject)
            return; // nothing to save

        // Only Asset receives defaults. AssetFolder and other GenericAsset objects are inserted
        // with just their name, parent and type.
        if(rpmObject instanceof Asset)
        {
            Asset asset = (Asset)rpmObject;

            //set default values
            if(asset.getAssetLife() == null) asset.setAssetLife(new Integer(36));
            if(asset.getCapitalValue() == null) asset.setCapitalValue(new Double(0.0));
            if(asset.getCrossChargeToDate() == null) asset.setCrossChargeToDate(new Double(0.0));
            if(asset.getCurrentValue() == null) asset.setCurrentValue(new Double(0.0));
            // A missing acquisition date becomes the current date and time at creation.
            if(asset.getDateAcquired() == null) asset.setDateAcquired(new GregorianCalendar());
            if(asset.getDepreciationMethod() == null) asset.setDepreciationMethod(new Integer(1));
            if(asset.getDepreciationToDate() == null) asset.setDepreciationToDate(new Double(0.0));
            if(asset.getEstimateCrossCharge() == null) asset.setEstimateCrossCharge(new Double(0.0));
            if(asset.getEstimateMaintenance() == null) asset.setEstimateMaintenance(new Double(0.0));
            if(asset.getInitialCost() == null) asset.setInitialCost(new Double(0.0));
            if(asset.getMaintenanceToDate() == null) asset.setMaintenanceToDate(new Double(0.0));
            if(asset.getQuantity() == null) asset.setQuantity(new Integer(0));
            if(asset.getSalvageValue() == null) asset.setSalvageValue(new Double(0.0));
            if(asset.getTracked() == null) asset.setTracked(new Boolean(false));
            // A missing category is replaced by DEFAULT_ASSET_CATEGORY, with the same value used
            // for both the id and the value.
            if(asset.getCategory() == null)
                {
                AssetCategory category = new AssetCategory();
                category.setID(DEFAULT_ASSET_CATEGORY);
                category.setValue(DEFAULT_ASSET_CATEGORY);
                asset.setCategory(category);
                }
            // The id returned by the insert procedure becomes the object's primary key and is
            // needed by every later child save.
            asset.setID(SP_I_ASSET(asset,context));
        }
        else
        {
            // Any non-Asset object reaching here must be a GenericAsset, or the cast throws
            // ClassCastException.
            GenericAsset rtnObj = (GenericAsset)rpmObject;
            rtnObj.setID(SP_I_ASSET(rtnObj,context));
        }
    }

    /**
     * Check the ResultSet for modified information in the Asset based on the passed in flag. If
     * isDelta is true, the information is set in the delata object, otherwise it is
     * set in the actual object.  Two cases handled: Asset or AssetFolder.
     * @param rs ResultSet modified information.
     * @param rpmObject RPMObject to be changed.
     * @param isDelta boolean to indicate where to update Asset information.
     * @throws RPMException if error.
     * @throws SQLException if error.
     * @return RPMObject Asset containing new modifications or null if none.
     */
    protected RPMObject decodeRow(java.sql.ResultSet rs, RPMObject rpmObject,
                                  boolean isDelta)
        throws RPMException, java.sql.SQLException, ParseException
    {
        // The ID_* constants double as 1-based JDBC column indexes. They only line up because
        // FIELD_NAMES lists the columns in the same order as the ID numbering, from RANK = 1 to
        // CREATED_DATETIME = 73.
        String id = rs.getString(ID_ELEMENT_ID);
        String name = rs.getString(ID_ELEMENT_NAME);

        //Truncate trailing blanks
        if(name != null)
            name = name.trim();

        if(rpmObject instanceof Asset)
        {
            Asset resObj = (Asset)rpmObject;
            //Set the actual id.
            resObj.setID(id);
            // In delta mode the values go through the delta setters, so the loaded values are
            // recorded as changes against the existing object; otherwise they replace its fields
            // directly.
            if(isDelta)
            {
                resObj.deltaName(name);
                resObj.deltaBarcodeNumber(rs.getString(ID_BARCODE_NUMBER));
                // getDouble and getInt return 0 for SQL NULL, so a null numeric column loads as 0
                // rather than null.
                resObj.deltaCapitalValue(new Double(rs.getDouble(ID_CAPITAL_VALUE)));
                resObj.deltaContact(rs.getString(ID_CONTACTOR));
                resObj.deltaContactEmail(rs.getString(ID_CONTACTOR_EMAIL));
                resObj.deltaContactPhone(rs.getString(ID_CONTACTOR_PHONE));
                resObj.deltaCurrentValue(new Double(rs.getDouble(ID_CURRENT_VALUE)));
                resObj.deltaModel(rs.getString(ID_MODEL));
                resObj.deltaSalvageValue(new Double(rs.getDouble(ID_SALVAGE_VALUE)));
                resObj.deltaAssetLife(new Integer(rs.getInt(ID_DEPRECIABLE_LIFE)));
                resObj.deltaTracked(Manager.getBoolean(rs, ID_TRACKED_FLAG));
                resObj.deltaDateAcquired(DateUtil.convertToCalendar(rs.getDate(
                    ID_DATE_ACQUIRED)));
                resObj.deltaModelNumber(rs.getString(ID_MODEL_NUMBER));
                resObj.deltaSerialNumber(rs.getString(ID_SERIAL_NUMBER));
                // new Integer(String) throws NumberFormatException when QUANTITY is null in the
                // row, so this column must always hold a value.
                resObj.deltaQuantity(new Integer(rs.getString(ID_QUANTITY)));
                resObj.deltaDispositionDate(DateUtil.convertToCalendar(rs.getDate(
                    ID_DATE_SOLD)));
                resObj.deltaNextScheduleMaintenance(DateUtil.convertToCalendar(rs.getDate(
                    ID_NEXT_SCHED_MAINT)));
                resObj.deltaWarrantySLAExpiryDate(DateUtil.convertToCalendar(rs.getDate(
                    ID_WARRANTY_EXPIRY_DATE)));
                resObj.deltaLicenseExpiryDate(DateUtil.convertToCalendar(rs.getDate(
                    ID_LICENCE_EXPIRY_DATE)));
                resObj.deltaInitialCost(new Double(rs.getDouble(ID_PURCHASE_PRICE)));
                resObj.deltaDepreciationMethod(new Integer(rs.getInt(ID_DEPRECIATION_METHOD)));
            }
            else
            {
                resObj.setName(name);
                resObj.setBarcodeNumber(rs.getString(ID_BARCODE_NUMBER));
                resObj.setCapitalValue(new Double(rs.getDouble(ID_CAPITAL_VALUE)));
                resObj.setContact(rs.getString(ID_CONTACTOR));
                resObj.setContactEmail(rs.getString(ID_CONTACTOR_EMAIL));
                resObj.setContactPhone(rs.getString(ID_CONTACTOR_PHONE));
                resObj.setCurrentValue(new Double(rs.getDouble(ID_CURRENT_VALUE)));
                resObj.setModel(rs.getString(ID_MODEL));
                resObj.setSalvageValue(new Double(rs.getDouble(ID_SALVAGE_VALUE)));
                resObj.setAssetLife(new Integer(rs.getInt(ID_DEPRECIABLE_LIFE)));
                resObj.setTracked(Manager.getBoolean(rs, ID_TRACKED_FLAG));
                resObj.setDateAcquired(DateUtil.convertToCalendar(rs.getDate(
                    ID_DATE_ACQUIRED)));
                resObj.setModelNumber(rs.getString(ID_MODEL_NUMBER));
                resObj.setSerialNumber(rs.getString(ID_SERIAL_NUMBER));
                resObj.setQuantity(new Integer(rs.getString(ID_QUANTITY)));
                resObj.setDispositionDate(DateUtil.convertToCalendar(rs.getDate(
                    ID_DATE_SOLD)));
                resObj.setNextScheduleMaintenance(DateUtil.convertToCalendar(rs.getDate(
                    ID_NEXT_SCHED_MAINT)));
                resObj.setWarrantySLAExpiryDate(DateUtil.convertToCalendar(rs.getDate(
                    ID_WARRANTY_EXPIRY_DATE)));
                resObj.setLicenseExpiryDate(DateUtil.convertToCalendar(rs.getDate(
                    ID_LICENCE_EXPIRY_DATE)));
                resObj.setInitialCost(new Double(rs.getDouble(ID_PURCHASE_PRICE)));
                resObj.setDepreciationMethod(new Integer(rs.getInt(ID_DEPRECIATION_METHOD)));
            }
            return resObj;
        }
        else if (rpmObject instanceof AssetFolder)
        {
            AssetFolder resObj = (AssetFolder)rpmObject;
            //Set the actual id.
            resObj.setID(id);
            if(isDelta)
                resObj.deltaName(name);
            else
                resObj.setName(name);
            return resObj;
        }
        else
        {
            // Only Asset and AssetFolder rows are decoded; any other container class is logged and
            // skipped with a null result.
            logger.error(getClass().getName() + " does not handle object of class "+rpmObject.getClass().getName());
            return null;
        }
    }

    /**
     * Delete the child from the database. Filters inappropriate types and then
     * calls the Stored Procedure SP_D_ASSET based on passed in information.
     *
     * @param rpmObject RPMObject child item to be deleted.
     * @param messageContext MessageContext to get User details from.
     * @throws SQLException if error occurs.
     * @throws RPMException if error occurs.
     */
    protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        GenericAsset rtnObj = null;

        // Objects that are not GenericAsset are ignored without error.
        if(rpmObject instanceof GenericAsset)
        {
            rtnObj = (GenericAsset)rpmObject;
            SP_D_ASSET(rtnObj, messageContext);
        }
    }

    /**
     * Returns the condition for foreign key.
     * @param manager RPMObjectManager manager to get condition from.
     * @param where String where condition to use.
     * @param contextName String context.
     * @throws RPMException if error occurs.
     * @return JoinCondition reflecting foreign key.
     */
    protected JoinCondition getForeignKeyCondition(RPMObjectManager manager,
        String where,
        String contextName) throws RPMException
    {
        JoinCondition joinCondition = null;

        joinCondition = new JoinCondition();

        // Only child assets loaded under another AssetManager are linked through PARENT_ID.
        // AssetModuleManager children get the caller's where clause unchanged.
        if(manager instanceof AssetManager)
        {
                // Children are linked to their parent through PARENT_ID.
                StringBuffer sb = new StringBuffer();
                sb.append(NAME_PARENT_ID);
                sb.append(" =? ");
                // A blank or whitespace-only where clause is dropped, so the condition is just the
                // PARENT_ID placeholder bound to the parent id.
                if((where != null) && (where.trim().length() != 0))
                {
                    sb.append(" AND ");
                    sb.append(where);
                }
                joinCondition.setCondition(sb.toString());
                joinCondition.setTableName(getTableName());

        }
        else if(manager instanceof AssetModuleManager)
        {
            joinCondition = new JoinCondition();
            joinCondition.setCondition(where);
            joinCondition.setTableName(getTableName());
        }
        else
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);

        return joinCondition;
    }

    /**
     * Returns the condition for join.
     * @param parentManager RPMObjectManager manager to get condition from.
     * @param condition String extra condition to add.
     * @param level int level to indicate how deep to get condition from.
     * @param containerName String specified container name.
     * @param contextName String context name use to figure out container.
     * @throws RPMException if error occurs.
     * @return JoinCondition containing condition.
     */
    protected JoinCondition getJoinCondition(RPMObjectManager parentManager,
                                             String condition,
                                             int level,
                                             String containerName,
                                             String contextName)
        throws RPMException
    {
        int typeId = -1;
        // containerName is dereferenced unconditionally and must be non-null. A name other than
        // "AssetFolder" or "Asset" leaves typeId at -1, which omits the type filter in the
        // no-parent branch.
        if(containerName.equals("AssetFolder"))
            typeId = 64;
        else if(containerName.equals("Asset"))
            typeId = 228;

        JoinCondition joinCondition = null;
        // No parent manager: exclude deleted rows and restrict to the container type.
        if(parentManager == null)
        {
            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());

            StringBuffer where = new StringBuffer();
            // With no parent manager, soft-deleted rows (REC_STATUS 'D') are always excluded,
            // whether or not a workspace filter was given.
            if(condition != null)
                condition += " AND " + NAME_REC_STATUS + " != 'D'";
            else
                condition = NAME_REC_STATUS + "!= 'D'";
            where.append(condition);

            if(typeId >= 0)
                where.append(" AND " +
                             NAME_TYPE_ID +
                             " = " + typeId);

            joinCondition.setCondition(where.toString());
        }
        else if(parentManager instanceof AssetManager)
        {
            joinCondition = new JoinCondition();

            AssetManager rm = (AssetManager)parentManager;
            StringBuffer where = new StringBuffer();
            where.append(NAME_PARENT_ID);
            where.append(" IN ");

            where.append("( SELECT " + NAME_ELEMENT_ID + " FROM " +
                         rm.getTableName());

            // With no workspace, the type filter is always appended, even when typeId is still -1.
            if(condition != null)
            {
                where.append(" WHERE " + condition + " ");
                if(typeId >= 0)
                    where.append(" AND " + NAME_TYPE_ID +
                                 " = " + typeId);
            }
            else
                where.append(" WHERE " + NAME_TYPE_ID +
                             " = " + typeId);

            joinCondition.setCondition(where.toString());
        }
        else if((parentManager instanceof AssetDepreciationManager) ||
                (parentManager instanceof AssetOrganizationsManager) ||
                (parentManager instanceof AssetResourcesManager) ||
                (parentManager instanceof AssetCrossChargeManager) ||
                (parentManager instanceof AssetMaintenanceManager))
        {
            StringBuffer where = new StringBuffer();

            // gathering information for Asset Depreciation.
            if(parentManager instanceof AssetDepreciationManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_DEPRECIATION.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_DEPRECIATION.ASSET_ID");
            }
            //gathering information for Asset Organization Assignment.
            else if(parentManager instanceof AssetOrganizationsManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_ORGANIZATIONS.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_ORGANIZATIONS.ASSET_ID");
            }
            //gathering information for Asset Resource Assignment.
            else if(parentManager instanceof AssetResourcesManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_RESOURCES.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_RESOURCES.ASSET_ID");
            }
            else if(parentManager instanceof AssetCrossChargeManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_CROSS_CHARGE.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_CROSS_CHARGE.ASSET_ID");
            }
            // gathering information for Asset Maintenence
            else
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_MAINTENANCE.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_MAINTENANCE.ASSET_ID");
            }
            where.append(" IN (SELECT ");
            where.append(NAME_ELEMENT_ID);
            where.append(" FROM ");
            where.append(getTableName());
            where.append(" WHERE ");
            where.append(NAME_TYPE_ID);
            where.append("=");
            where.append(228);
            // The workspace filter is ANDed inside the subquery that is restricted to asset rows
            // (type 228).
            if(condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition = new JoinCondition();
            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
        }
        else if(parentManager instanceof CustomFieldAssignmentManager)
        {
            // Custom field joins are built only for the asset context. Any other context returns
            // null from this branch.
            if (ContextUtil.ASSET_CONTEXT.equalsIgnoreCase(contextName)) {
              joinCondition = new JoinCondition();
              StringBuffer where = new StringBuffer();
              where.append(CustomFieldAssignmentUtil.getTableName(ContextUtil.ASSET_CONTEXT));
              where.append(".");
              where.append("FOREIGN_ID");
              where.append(" IN (");
              where.append(" SELECT ").append(NAME_ELEMENT_ID);
              where.append(" FROM ").append(getTableName());
              if (condition != null) {
                where.append(" WHERE ");
                where.append(condition);
              }

              joinCondition.setCondition(where.toString());
            }
        }
        else if(parentManager instanceof PublishedScorecardManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append("TMT_PUBLISHED_SCORECARDS.TYPE_ID");
            where.append(" = ").append(222);
            where.append(" AND ");
            where.append("TMT_PUBLISHED_SCORECARDS.PROJECT_ID");
            where.append(" IN (SELECT ");
            where.append(NAME_ELEMENT_ID);
            where.append(" FROM ");
            where.append(getTableName());
            if(condition != null)
            {
                where.append(" WHERE " + condition);
            }
            joinCondition.setCondition(where.toString());
        }
        else
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.JOIN);

        return joinCondition;
    }

    /**
     * Returns a joincondition used in retrieving a join betweeen a table and
     * its sub table.
     * @param parentManager RPMObjectManager manager to get condition from.
     * @param condition String extra condition to add.
     * @param level int level indicates how deep to go in retrieving join condition.
     * @param containerName String container name.
     * @param contextName String context name used in retrieving join condition.
     * @throws RPMException if error occurs.
     * @return joinCondition containing sub table join information.
     */
    protected JoinCondition getSubTableJoinCondition(RPMObjectManager parentManager,
                                                     String condition,
                                                     int level,
                                                     String containerName,
                                                     String contextName)
        throws RPMException
    {
        JoinCondition joinCondition = null;

        if(parentManager instanceof AssetManager)
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();
            where.append(NAME_ELEMENT_ID);
            where.append(" IN (SELECT ");
            where.append(NAME_PARENT_ID);
            where.append(" FROM ");
            where.append(AssetManager.TABLE_NAME);
            if(condition != null)
            {
                where.append(" WHERE ");
                where.append(condition);
                // When a workspace is given, the container name picks the type filter, compared
                // case-insensitively. Names other than asset or assetfolder go to the no-type-id
                // handler.
                if((containerName != null) &&
                   (containerName.equalsIgnoreCase("asset")))
                {
                    where.append(" AND ");
                    where.append(AssetManager.NAME_TYPE_ID);
                    where.append(" = ");
                    where.append(228);
                }
                else if((containerName != null) &&
                        (containerName.equalsIgnoreCase("assetfolder")))
                {
                    where.append(" AND ");
                    where.append(AssetManager.NAME_TYPE_ID);
                    where.append(" = ");
                    where.append(64);
                }
                else
                    ExceptionUtil.handleNoTypeId(this, null);
            }
            else if(containerName != null)
            {
                where.append(" WHERE ");
                where.append(AssetManager.NAME_TYPE_ID);
                where.append(" = ");
                where.append(228);
            }
            else
                ExceptionUtil.handleNoTypeId(this, null);
            joinCondition.setCondition(where.toString());
        }
        else if((parentManager instanceof AssetDepreciationManager) ||
                (parentManager instanceof AssetOrganizationsManager) ||
                (parentManager instanceof AssetResourcesManager) ||
                (parentManager instanceof AssetCrossChargeManager) ||
                (parentManager instanceof AssetMaintenanceManager))
        {
            joinCondition = new JoinCondition();
            StringBuffer where = new StringBuffer();

            if(parentManager instanceof AssetDepreciationManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_DEPRECIATION.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_DEPRECIATION.ASSET_ID");
                where.append(" IN (SELECT ");
                where.append(NAME_ELEMENT_ID);
            }
            else if(parentManager instanceof AssetOrganizationsManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_ORGANIZATIONS.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_ORGANIZATIONS.ASSET_ID");
                where.append(" IN (SELECT ");
                where.append(NAME_ELEMENT_ID);
            }
            else if(parentManager instanceof AssetResourcesManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_RESOURCES.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_RESOURCES.ASSET_ID");
                where.append(" IN (SELECT ");
                where.append(NAME_ELEMENT_ID);
            }
            else if(parentManager instanceof AssetCrossChargeManager)
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_CROSS_CHARGE.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_CROSS_CHARGE.ASSET_ID");
                where.append(" IN (SELECT ");
                where.append(NAME_ELEMENT_ID);
            }
            else
            {
                where.append(NAME_ELEMENT_ID);
                where.append("=");
                where.append("ASSET_MAINTENANCE.ASSET_ID");
                where.append(" AND ");
                where.append("ASSET_MAINTENANCE.ASSET_ID");
                where.append(" IN (SELECT ");
                where.append(NAME_ELEMENT_ID);
            }
            where.append(" FROM ");
            where.append(getTableName());
            where.append(" WHERE ");
            where.append(NAME_TYPE_ID);
            where.append("=");
            where.append(228);
            if(condition != null)
            {
                where.append(" AND ");
                where.append(condition);
            }

            joinCondition.setTableName(getTableName());
            joinCondition.setCondition(where.toString());
        }
        else
            ExceptionUtil.handleUnsupportedJoinCondition(this, parentManager, ExceptionUtil.SUB_TABLE_JOIN);

        return joinCondition;
    }

    /**
     * Save an extenal Parent for this AssetItem object.
     * @param rpmObject RPMObject object current AssetItem.
     * @param rpmScope RPMObjectScope uses for scope.
     * @param messageContext context for data.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    public void saveObjectParents(RPMObject rpmObject,
                                  RPMObjectScope rpmScope,
                                  MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
        GenericAsset savedObj = (GenericAsset)rpmObject;
        // Casts are unchecked, so callers must pass a GenericAsset and an AssetScope or null.
        AssetScope assetScope = (AssetScope)rpmScope;

        // Parents are saved only when the scope asks for them. A null scope or null parent scope
        // means nothing is written, not even the move.
        if((null == assetScope) || (null == assetScope.getParent()))
        {
            return; // no scope or no parent defined -> no operation
        }

        RPMObject parent = rpmObject.getParent();

        // Save parent to ensure valid object.
        if(parent != null)
        {
            RPMObjectManager parentObjectManager =
                RPMManagerFactory.getInstance().getRPMObjectManager(parent.getClass().getName());
            // The parent is saved with the parent scope before the move, so the parent has an id
            // when SP_M_ASSET reads it.
            if(parent instanceof Asset)
            {
                AssetManager assetManager = (AssetManager)parentObjectManager;
                parent = assetManager.internalSave(parent, assetScope.getParent(), messageContext);
            }
            else if(parent instanceof AssetFolder)
            {
                AssetManager folderManager = (AssetManager)parentObjectManager;
                parent = folderManager.internalSave(parent, assetScope.getParent(), messageContext);
            }
        }

        // -- Save Parent relationship.
        if((savedObj.getID() != null) &&
           (savedObj.testParentModified()))
        {
            SP_M_ASSET(savedObj, messageContext);
        }
    }

    /**
     * Update information in databse for Asset.
     * @param objectToSave RPMObject object to be saved in database.
     * @param rpmScope scope to be used in retrieving information.
     * @param messageContext MessageContext to send message to.
     * @throws SQLException if error occurs.
     * @throws RPMException if error occurs.
     * @return RPMObject class to be saved in database.
     */
    public RPMObject updateObject(RPMObject objectToSave,
                                  RPMObjectScope rpmScope, MessageContext messageContext)
        throws SQLException, RPMException, ParseException
    {
        if(objectToSave instanceof Asset)
        {
            Asset asset = (Asset)objectToSave;

            // Save changes in name
            if(asset.testNameModified())
                SP_U_ASSET_NAME(asset, messageContext);

            // Any one of these changes resends the full descriptive group, so every field in
            // SP_U_ASSET_DESC is written from the current object.
            if(asset.testBarcodeNumberModified() ||
               asset.testQuantityModified() ||
               asset.testStateModified() ||
               asset.testSerialNumberModified() ||
               asset.testModelNumberModified() ||
               asset.testModelModified() ||
               asset.testCategoryModified() ||
               asset.testBarcodeNumberModified() ||
               asset.testDispositionDateModified()) {
                SP_U_ASSET_DESC(asset, messageContext);
            }

            if(asset.testTrackedModified())
                SP_U_ASSET_TRACKED(asset, messageContext);

            if(asset.testInitialCostModified() ||
               asset.testDateAcquiredModified() ||
               asset.testAssetLifeModified() ||
               asset.testDepreciationMethodModified())
                SP_U_ASSET_PRICE(asset, messageContext);

            if(asset.testContactModified() ||
               asset.testContactEmailModified() ||
               asset.testContactPhoneModified() ||
               asset.testLicenseExpiryDateModified() ||
               asset.testWarrantySLAExpiryDateModified())
                SP_U_ASSET_CONTACTOR(asset, messageContext);

            // Children and related objects are saved only when a scope is given. Without one, only
            // the asset's own columns are updated.
            if(rpmScope != null)
            {
                AssetScope assetScope = (AssetScope)rpmScope;

                saveAttributes(asset, assetScope, messageContext);
                saveAssetChildren(asset, assetScope, messageContext);
                // Depreciation schedules are saved before anything else reads salvage value,
                // because saveDepreciationSchedule recomputes it afterwards.
                saveDepreciationSchedule(asset, assetScope, messageContext);
                saveEstimates(asset, assetScope, messageContext);
                asset = (Asset)saveRtfAssignments(asset, assetScope, messageContext);
                saveOrganizations(asset, assetScope, messageContext);
                saveScorecard(asset, assetScope, messageContext);
                asset = saveGeographicalAssignment(asset, assetScope, messageContext);
                saveResources(asset, assetScope, messageContext);
                saveCrossChargeFinancials(asset, assetScope, messageContext);
                asset = saveDocumentFolder(asset, assetScope, messageContext);

                /*
                 * Save the custom fields assigned to the asset
                 */
                propagateContextName(asset, asset.getCustomFieldAssignments());
                asset.setCustomFieldAssignments((CustomFieldAssignment[])
                    updateChildren(asset,
                                   asset.getCustomFieldAssignments(),
                                   assetScope.isCustomFieldAssignments(),
                                   messageContext, null));
            }

            //-- save revision impact and revision type

            SP_U_ASSET_REVISION(asset, messageContext, null);

            return asset;
        }
        else
        if(objectToSave instanceof AssetFolder)
        {
            AssetFolder savedObj = (AssetFolder)objectToSave;
            AssetScope assetScope = (AssetScope)rpmScope;

            if(savedObj.testNameModified())
                SP_U_ASSET_NAME(savedObj, messageContext);

            if(assetScope != null)
            {
                saveFolders(savedObj, assetScope, messageContext);
                saveAssetChildren(savedObj, assetScope, messageContext);
            }

            return savedObj;
        }
        else
        {
            // Containers other than Asset and AssetFolder are logged and return null instead of
            // failing.
            logger.error(getClass().getName() + " does not handle object of class "+objectToSave.getClass().getName());
            return null;
        }
    }

    /**
     * Update children under AssetFolder.
     * @param savedObj AssetFolder objects to be saved.
     * @param assetScope AssetScope indicates scope.
     * @param messageContext MessageContext to set to AssetManager.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void saveFolders(AssetFolder savedObj, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        AssetFolder[] f = savedObj.getFolders();
        // Sub-folders are saved through the generic child update, and the returned array replaces
        // the folder's list.
        f = (AssetFolder[])updateChildren(savedObj, f, assetScope.getFolders(), messageContext,null);
        savedObj.setFolders(f);
    }

    /**
     * Update asset children for GenericAsset.
     * @param rpmObject GenericAsset to be updated.
     * @param assetScope AssetScope is scope for asset.
     * @param messageContext MessageContext to pass to children.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void saveAssetChildren(GenericAsset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        GenericAsset [] f = rpmObject.getAssets();
        // Passing GenericAsset.class lets the array hold both assets and folders.
        f = (GenericAsset [])updateChildren(rpmObject, f, assetScope.getAssets(), messageContext, GenericAsset.class);
        rpmObject.setAssets(f);
    }

	private void saveAttributes(GenericAsset rpmObject,	AssetScope assetScope, MessageContext messageContext)
	    throws RPMException, SQLException, ParseException
	{
	    // Only Asset has attribute assignments; folders are skipped.
	    if(rpmObject instanceof Asset)
	    {
	        Asset savedObj = (Asset)rpmObject;
			AttributeAssignment [] f = savedObj.getAttributeAssignments();
			f = (AttributeAssignment [])updateChildren(savedObj,f, assetScope.isAttributeAssignments(), messageContext, null);
			savedObj.setAttributeAssignments(f);
	    }
	}


    private void saveDepreciationSchedule(Asset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        DepreciationSchedule f[] = rpmObject.getDepreciationSchedules();
        f = (DepreciationSchedule [])updateChildren(rpmObject,
                    f,
                    assetScope.getDepreciationSchedules(),
                    messageContext,null);
        rpmObject.setDepreciationSchedules(f);
        // Salvage value and depreciation to date are recomputed from the saved schedules, even
        // when the scope did not include schedules.
        updateSalvageValue(rpmObject);
    }

    private void saveScorecard(Asset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        // A single scorecard is saved through updateChild and the result replaces the asset's
        // reference.
        rpmObject.setAssignedScorecard((AssignedScorecard)updateChild(rpmObject, rpmObject.getAssignedScorecard(), assetScope.getAssignedScorecard(), messageContext));
    }


    private void saveEstimates(Asset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        rpmObject.setMaintenanceEstimates(
            (MaintenanceEstimates[])updateChildren(
                rpmObject,
                rpmObject.getMaintenanceEstimates(),
                assetScope.getMaintenanceEstimates(),
                messageContext,null));
    }

    private void saveOrganizations(Asset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        // Only one organisational assignment is saved, matching the single value that
        // loadOrganization keeps.
        rpmObject.setAssetOrganizationalAssignment((AssetOrganizationalAssignment)updateChild
            (rpmObject,
             rpmObject.getAssetOrganizationalAssignment(),
             assetScope.isAssetOrganizationalAssignment(),
             messageContext));
    }

    private Asset saveGeographicalAssignment(Asset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
      // The returned assignment replaces the asset's reference so the caller sees saved ids.
      rpmObject.setGeographicalAssignment((GeographicalAssignment)
          updateChild(rpmObject, rpmObject.getGeographicalAssignment(),
                        assetScope.isGeographicalAssignment(),messageContext));
      return rpmObject;
    }

    private void saveResources(Asset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        // Resource assignments are saved when the scope flag is set, and the result replaces the
        // array.
        rpmObject.setAssetResourceAssignments(
              (AssetResourceAssignment [])updateChildren(
              rpmObject
              ,rpmObject.getAssetResourceAssignments()
              ,assetScope.isAssetResourceAssignments()
              ,messageContext,null));
    }

    private void saveCrossChargeFinancials(Asset rpmObject, AssetScope assetScope, MessageContext messageContext)
        throws RPMException, SQLException, ParseException
    {
        // Cross-charge rows are saved with the caller's scope entry and the result replaces the
        // array.
        rpmObject.setCrossChargeFinancials(
              (CrossChargeFinancials [])updateChildren(
              rpmObject
              ,rpmObject.getCrossChargeFinancials()
              ,assetScope.getCrossChargeFinancials()
              ,messageContext,null));
    }

    /**
     * Returns the map of the properties to full field names.
     *
     * @return HashMap containing map of property name to the full name of the
     * datafield.
     */
    protected HashMap getPropertiesMap()
    {
        // The same static map is shared by every instance and filled once when the class is
        // loaded.
        return FIELDPROPERTYMAP;
    }

    /* (non-Javadoc)
     * @see com.ibm.rpm.framework.RPMObjectManager#getValidContainerNames()
     */
    protected HashSet getValidContainerNames()
    {
        // The same shared set that registered these containers with the factory is returned here.
        return CONTAINERS;
    }

    /**
     * Puts the parent id, status and category of the row on the related fields map
     * so that the related objects can be loaded afterwards.
     */
    protected FieldValueMap decodeRelatedFields(java.sql.ResultSet rs,
                                                FieldValueMap relatedFields, int index) throws java.sql.SQLException
    {
        //Put the PARENT_ID on the map.
        String parentId = rs.getString(AssetManager.ID_PARENT_ID);
        // The parent id is stored under the row index so loadParent can look it up after the
        // result set has moved on.
        relatedFields.put(index, AssetManager.ID_PARENT_ID, parentId);

    	// new String(...) throws NullPointerException when STATUS_ID is null, so a row without a
    	// status cannot be decoded.
    	String status = new String(rs.getString(AssetManager.ID_STATUS_ID));
    	relatedFields.put(index, AssetManager.ID_STATUS_ID, status);

    	// As with the status, a null CATEGORY_ID fails here before loadCategory ever runs.
    	String category = new String(rs.getString(AssetManager.ID_CATEGORY_ID));
    	relatedFields.put(index, AssetManager.ID_CATEGORY_ID, category);

        return relatedFields;
    }


    /**
     * Loads the child assets and folders of an asset or asset folder.
     * @param rpmObject Asset or AssetFolder where children will be placed.
     * @param assetScope scope to identify objects to retrieve.
     * @param messageContext MessageContext to use.
     * @param relatedFields FieldValueMap used to retrieve information from database.
     * @param isDelta boolean flag to indicate where object should go.
     * @throws RPMException if error occurs.
     * @throws SQLException if error occurs.
     * @throws ParseException if error occurs.
     */
    private void loadChildren(RPMObject rpmObject,
                                  AssetScope assetScope,
                                  MessageContext messageContext,
                                  FieldValueMap relatedFields,
                                  boolean isDelta)
        throws RPMException, ParseException, SQLException
    {

        if(rpmObject instanceof Asset)
        {
            // Child assets load only when the scope asks for them. The lookup filters on TYPE_ID
            // 228 so folders are not returned as assets.
            if((assetScope != null) && (assetScope.getAssets() != null))
            {
                Asset mainAsset = (Asset)rpmObject;
                ArrayList temp = null;
                AssetManager absAssetManager = (AssetManager)
                    RPMManagerFactory.getInstance().getRPMObjectManager(
					AssetFolder.class.getName());

                temp = absAssetManager.loadByForeignKey(
                    mainAsset.getAssets(),
                    assetScope.getAssets(),
                    messageContext,
                    this,
                    new Object[] {mainAsset.getID()},
                    "(TMT_ASSETS.TYPE_ID = 228)",
                    null,
                    isDelta);

                Asset [] assets = new Asset[0];
                // The children array is replaced only when the load returns a list. A null result
                // leaves the existing children in place.
                if(temp != null)
                {
                    setParent(temp, mainAsset);
                    assets = new Asset[temp.size()];
                    temp.toArray(assets);
                    mainAsset.setAssets(assets);
                }
            }
        }

        else if (rpmObject instanceof AssetFolder)
        {
            AssetFolder mainFolder = (AssetFolder)rpmObject;

            // A folder loads sub-folders (type 64) and assets (type 228) in two separate queries,
            // each controlled by its own scope entry.
            if((assetScope != null) && (assetScope.getFolders() != null))
            {
                AssetManager absAssetManager = (AssetManager)
                    RPMManagerFactory.getInstance().getRPMObjectManager(
					AssetFolder.class.getName());

                ArrayList temp = null;

                temp = absAssetManager.loadByForeignKey(
                    mainFolder.getFolders(),
                    assetScope.getFolders(),
                    messageContext,
                    this,
                    new Object[] {mainFolder.getID()},
                    "(TMT_ASSETS.TYPE_ID = 64)",
                    null,
                    isDelta);

                AssetFolder [] folders = new AssetFolder[0];
                if(temp != null)
                {
                    setParent(temp, mainFolder);
                    folders = new AssetFolder[temp.size()];
                    temp.toArray(folders);
                    mainFolder.setFolders(folders);
                }
            }

            if((assetScope != null) && (assetScope.getAssets() != null))
            {
                AssetManager absAssetManager = (AssetManager)
                    RPMManagerFactory.getInstance().getRPMObjectManager(
					Asset.class.getName());

                ArrayList temp = null;

                temp = absAssetManager.loadByForeignKey(
                    mainFolder.getAssets(),
                    assetScope.getAssets(),
                    messageContext,
                    this,
                    new Object[] {mainFolder.getID()},
                    "(TMT_ASSETS.TYPE_ID = 228)",
                    null,
                    isDelta);

				// The array is typed as GenericAsset because the folder's asset list holds
				// GenericAsset elements.
				GenericAsset [] assets = new Asset[0];
                if(temp != null)
                {
                    setParent(temp, mainFolder);
                    assets = new GenericAsset[temp.size()];
                    temp.toArray(assets);
                    mainFolder.setAssets(assets);
                }
            }
        }
    }

    /**
     * Loads the objects related to an asset or asset folder as requested by the scope.
     *
     * @param rpmObject RPMObject whose related objects are loaded.
     * @param rpmScope RPMObjectScope defining which related objects to load.
     * @param messageContext MessageContext to be used in loading.
     * @param relatedFields FieldValueMap holding the related field values of the row.
     * @param index int index of the row in the related fields.
     * @param isDelta boolean flag to indicate where objects should go.
     * @throws RPMException if error occurs.
     * @throws SQLException if error occurs.
     * @throws ParseException if error occurs.
     * @return RPMObject with its related objects loaded.
     */
    protected RPMObject loadRelatedObjects(RPMObject rpmObject,
                                           RPMObjectScope rpmScope,
                                           MessageContext messageContext,
                                           FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException
    {
        // A plain RPMObjectScope (a parent asked for as such) counts as no scope.
        AssetScope assetScope = rpmScope instanceof AssetScope ? (AssetScope)rpmScope : null;

        if(rpmObject instanceof Asset)
        {
            Asset asset = (Asset)rpmObject;

            // Related objects load only with a scope, but the category is loaded below in every
            // case.
            if(assetScope != null)
            {
                loadParent(rpmObject, (AssetScope)rpmScope, messageContext, relatedFields, index, isDelta);
                loadChildren(asset, assetScope, messageContext, relatedFields, isDelta);
                loadDepreciationSchedule(asset, assetScope, messageContext,isDelta);
                loadAttributes(asset, assetScope, messageContext, isDelta);
                loadEstimates(asset, assetScope, messageContext, isDelta);
                loadState(asset, assetScope, messageContext, relatedFields, index, isDelta);
                loadGeographical(asset, assetScope, messageContext, relatedFields, index, isDelta);
                loadAssetRtfAssignments(asset, messageContext,isDelta);
                loadOrganization(asset, assetScope, messageContext, isDelta);
                loadScorecard(asset, assetScope, messageContext, isDelta);
                loadResources(asset,assetScope, messageContext, relatedFields, index, isDelta);
                loadCrossChargeFinancials(asset, assetScope, messageContext, relatedFields, index, isDelta);
                loadDocumentFolder(asset, assetScope, messageContext,isDelta);

        		if (((AssetScope) rpmScope).isCustomFieldAssignments()) {
                    asset.
                                setCustomFieldAssignments(CustomFieldAssignmentUtil.
                                                          loadAssignedCustomFields(this, asset.getCustomFieldAssignments(),
                    										asset, messageContext,isDelta));
                    propagateContextName(asset,asset.getCustomFieldAssignments());
        		}
            }

            // load category
            loadCategory(asset, assetScope, messageContext, relatedFields, index, isDelta);
        }
        else
        if (rpmObject instanceof AssetFolder)
        {
            AssetFolder abstractAsset = (AssetFolder)rpmObject;

            if(assetScope != null)
            {
            loadParent(abstractAsset, (AssetScope)rpmScope, messageContext, relatedFields, index, isDelta);
            loadChildren(abstractAsset, assetScope, messageContext, relatedFields, isDelta);
            }
        }
        else
        {
            logger.error(getClass().getName() + " does not handle object of class "+rpmObject.getClass().getName());
        }

        return rpmObject;
    }


    /**
     * Load the parent of parameter rpm object.
     *
     * @param object RPMObject to be used to load parent.
     * @param assetScope AssetScope defining which attributes of the parent to load.
     * @param messageContext MessageContext to be used to load parent.
     * @param relatedFields FieldValueMap holding the parent id.
     * @param index int index of the row in the related fields.
     * @param isDelta boolean flag to indicate where the parent should go.
     * @throws RPMException if error occurs.
     * @throws ParseException if error occurs.
     * @throws SQLException if error occurs.
     */
    private void loadParent(RPMObject object,
                            AssetScope assetScope,
                            MessageContext messageContext,
                            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException
    {
        if (object instanceof Asset)
        {
            Asset asset = (Asset)object;
            // The parent id from the related fields is loaded through the folder manager, so a
            // parent of either type comes back as a GenericAsset.
            if ((assetScope != null) && (assetScope.getParent() != null))
            {
                // The folder manager handles both assets and folders, so one manager serves either
                // parent type.
                AbstractRPMObjectManager tmpManager =
                    (AssetManager)RPMManagerFactory.getInstance().
                    getRPMObjectManager(AssetFolder.class.getName());

                GenericAsset tmpAsset = new GenericAsset();
                tmpAsset.setID((String) relatedFields.get(index, AssetManager.ID_PARENT_ID));
                RPMObject newParent = tmpManager.loadByPrimaryKey(tmpAsset, assetScope.getParent(),
                                               messageContext, false);

                GenericAsset actualParent = null;
                    // A non-GenericAsset result would fail this cast.
                    actualParent = (GenericAsset)newParent;

                if(isDelta)
                    asset.deltaParent(actualParent);
                else
                    asset.setParent(actualParent);
            }
        }
        else if (object instanceof AssetFolder)
        {
            AssetFolder folder = (AssetFolder)object;
            if ((assetScope != null) && (assetScope.getParent() != null))
            {
                AssetManager manager = (AssetManager)
                    RPMManagerFactory.getInstance().getRPMObjectManager(
                    AssetFolder.class.getName());

			    AssetFolder parent = new AssetFolder();
                // A folder without PARENT_ID is a root, and its parent is cleared rather than
                // loaded.
                if (relatedFields.get(index, AssetManager.ID_PARENT_ID) != null)
                {
                    parent.setID((String) relatedFields.get(index,
                        AssetManager.ID_PARENT_ID));
					AssetFolder temp =
						(AssetFolder) manager.loadByPrimaryKey(parent,
						assetScope.getParent(),
						messageContext,
						false);

                    if(isDelta)
                        folder.deltaParent(temp);
                    else
                        folder.setParent(temp);
                }
                else
                {
                    // Clearing uses setParent even in delta mode.
                    folder.setParent(null);
                }
            }
        }
        else
        {
            logger.error(getClass().getName() + " does not handle object of class "+object.getClass().getName());
        }
    }

    /**
     * Load all depreciations for supplied asset.
     * @param theAsset Asset to load depreciation.
     * @param assetScope AssetScope to be used for scope.
     * @param messageContext MessageContext to use.
     * @throws RPMException if error occurs.
     * @throws SQLException if error occurs.
     * @throws ParseException if error occurs.
     */
    private void loadDepreciationSchedule(Asset theAsset, AssetScope assetScope, MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        if((assetScope != null) && (assetScope.getDepreciationSchedules() != null))
        {
            AssetDepreciationManager depreciationManager = (AssetDepreciationManager)
                RPMManagerFactory.getInstance().getRPMObjectManager(
		DepreciationSchedule.class.getName());

            // Schedules load with no nested scope, so only their own fields are filled.
            ArrayList temp = depreciationManager.loadByForeignKey(
            						theAsset.getDepreciationSchedules(),
                                    null,
                                    messageContext,
                                    this,
                                    new Object[] {theAsset.getID()},
                                    null,
                                    null,
                                    isDelta);
            if(temp != null)
            {
                DepreciationSchedule [] depreciations = new DepreciationSchedule[temp.size()];
                temp.toArray(depreciations);
                theAsset.setDepreciationSchedules(depreciations);

                // set the asset as the depreciations parent to establish link
                DepreciationSchedule dep = null;
                Iterator iter = temp.iterator();
                while(iter.hasNext())
                {
                    dep = (DepreciationSchedule)iter.next();
                    dep.setParent(theAsset);
                }
                // The salvage value is recomputed from the schedules that were just loaded, so it
                // always matches them.
                updateSalvageValue(theAsset);
            }
        }
    }

    private void loadScorecard(Asset theAsset, AssetScope assetScope, MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        if ((assetScope != null) && (assetScope.getAssignedScorecard() != null))
        {
            PublishedScorecardManager scorecardManager = (PublishedScorecardManager)RPMManagerFactory.getInstance().getRPMObjectManager(AssignedScorecard.class.getName());
            ArrayList temp = scorecardManager.loadByForeignKeyWithSpecifiedParent(
            	theAsset, new RPMObject [] {theAsset.getAssignedScorecard()},assetScope.getAssignedScorecard(),messageContext, this,
            	new Object[]{theAsset.getID()},
                null,
            	theAsset.getContextName(),
                isDelta);
            // Only the first returned scorecard is kept, and an empty result leaves the current
            // one unchanged.
            if (temp != null && temp.size() >0 )
            {
                AssignedScorecard scorecard = (AssignedScorecard) temp.get(0);

                if(isDelta){
                	theAsset.deltaAssignedScorecard(scorecard);
				}
				else
				{
				theAsset.setAssignedScorecard(scorecard);
				}
				// The back-link is set for both delta and normal loads.
				scorecard.setParent(theAsset);
            }
        }
    }

    private void loadAttributes(Asset theAsset, AssetScope assetScope, MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {

        if((assetScope != null) && assetScope.isAttributeAssignments())
        {
            AttributeAssignmentManager attributeManager =
            	(AttributeAssignmentManager)RPMManagerFactory.getInstance().getRPMObjectManager(AttributeAssignment.class.getName());
        	// Attribute assignments are looked up under the asset's own context name.
        	ArrayList temp = attributeManager.loadByForeignKey(theAsset.getAttributeAssignments(),null,
                                                               messageContext,this,
                                                               new Object[] {theAsset.getID()},null,getContextName(theAsset),isDelta);

            if(temp != null)
            {
				AttributeAssignment[] asgn = new AttributeAssignment[temp.size()];
				temp.toArray(asgn);
				theAsset.setAttributeAssignments(asgn);
				AttributeAssignment asg = null;
				Iterator iter = temp.iterator();
				while(iter.hasNext())
				{
				    asg = (AttributeAssignment)iter.next();
				    asg.setParent(theAsset);
				}
            }
        }
    }

    private void loadAssetRtfAssignments(GenericAsset absAst, MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {

        // Only Asset carries RTF assignments; other GenericAsset objects are skipped.
        if(absAst instanceof Asset)
        {
            Asset ast = (Asset)absAst;
            RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager) this.
                getManagerInstance(
                RtfAssignment.class.getName());

            Object[] args = {
                ast.getID()};
            // RTF assignments load with the asset as the explicit parent and under the asset's
            // context name.
            ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent
                (
                ast,
                ast.getRtfAssignments(),
                null,
                messageContext,
                this,
                args,
                null,
                getContextName(ast),
                isDelta);

            RtfAssignment[] rtfAssignments = null;
            // An empty or null result keeps the previously held assignments.
            if (temp != null && !temp.isEmpty())
            {
                setParent(temp, ast);
                rtfAssignments = new RtfAssignment[temp.size()];
                temp.toArray(rtfAssignments);
                ast.setRtfAssignments(rtfAssignments);
            }
        }
    }

    private GenericAsset saveRtfAssignments(GenericAsset absAst,
      RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException, SQLException, ParseException
    {
      if(absAst instanceof Asset)
      {
        Asset ast = (Asset) absAst;
        AssetScope assetScope = (AssetScope) rpmScope;
        // The returned array replaces the stored assignments so new items carry their database
        // ids.
        ast.setRtfAssignments( (RtfAssignment[]) updateChildren(ast,
          ast.getRtfAssignments(), assetScope.isRtfAssignments(),
          messageContext, null));
      }

      return absAst;
    }

    private void loadDocumentFolder(Asset absAsset, AssetScope assetScope,
                                   MessageContext messageContext, boolean isDelta)
      throws RPMException, ParseException, SQLException
    {
      // assetScope must be non-null here, because it is dereferenced without a check.
      if (assetScope.getDocumentFolder() != null)
      {
        DocumentManager manager = (DocumentManager) getManagerInstance(
            DocumentFolder.class.getName());

        RPMObject oldDocumentFolder[] = {
			absAsset.getDocumentFolder()};
		Object args[] = {
            absAsset.getID()};

        // The folder is requested under ASSET_DOCUMENT_CONTEXT so asset documents are kept apart
        // from other document contexts.
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(absAsset,
			oldDocumentFolder, assetScope.getDocumentFolder(),
            messageContext, this, args, null,
            ContextUtil.ASSET_DOCUMENT_CONTEXT,
            isDelta);
        if (temp != null && !temp.isEmpty())
        {
 		  // Only the first folder returned is used.
 		  DocumentFolder documentFolder = (DocumentFolder)temp.get(0);
 		  documentFolder.setContextName(ContextUtil.ASSET_DOCUMENT_CONTEXT);

 		  absAsset.setDocumentFolder(documentFolder);
        }

      }
    }


    private Asset saveDocumentFolder(Asset absAsset, AssetScope assetScope,
                                   MessageContext messageContext)
      throws RPMException, SQLException, ParseException
    {
    	 // The folder is saved only when both the scope and the asset carry one; the parent is set
    	 // first so the save can link it to this asset.
    	 if (assetScope.getDocumentFolder() != null && absAsset.getDocumentFolder() != null)
    	 {
		    RPMObjectManager manager = getManagerInstance(DocumentFolder.class.getName());
    			DocumentFolder documentFolder = absAsset.getDocumentFolder();
    			documentFolder.setParent(absAsset);
			manager.internalSave(documentFolder, assetScope.getDocumentFolder(),
				messageContext);
			// The document context is reapplied after the save so callers see the folder under the
			// asset document context.
			documentFolder.setContextName(ContextUtil.ASSET_DOCUMENT_CONTEXT);
			absAsset.setDocumentFolder(documentFolder);
		}
	  return absAsset;
    }

    private void loadStatusUpdates(Asset theAsset, AssetScope assetScope,
                                   MessageContext messageContext,
                                   boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        if(assetScope != null)
        {
            // The status updates manager is obtained by StatusUpdate class name and cast to
            // AssetDepreciationManager, so that name must map to that manager class.
            AssetDepreciationManager statusUpdateManager = (AssetDepreciationManager)
                RPMManagerFactory.getInstance().getRPMObjectManager(
                StatusUpdate.class.getName());

            ArrayList temp = statusUpdateManager.loadByForeignKey(
                theAsset.getStatusUpdates(),
                null,
                messageContext,
                this,
                new Object[] {theAsset.getID()},
                null,
                null,
                isDelta);
            if(temp != null)
            {
                StatusUpdate [] updates = new StatusUpdate[temp.size()];
                temp.toArray(updates);
                theAsset.setStatusUpdates(updates);

                //set the asset as the status updates parent to establish link
                StatusUpdate upd = null;
                Iterator iter = temp.iterator();
                while(iter.hasNext())
                {
                    upd = (StatusUpdate)iter.next();
                    upd.setParent(theAsset);
                }
            }
        }
    }

    private void loadState(Asset theAsset, AssetScope assetScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // State is looked up by the STATUS_ID stored during decoding, whenever any scope is given.
        if (assetScope != null)
        {
            AssetState state = new AssetState();
            state.setID((String) relatedFields.get(index, AssetManager.ID_STATUS_ID));
            DatafieldManager temp = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(
                AssetState.class.getName());

            // The state lookup uses no scope, so only the datafield itself loads.
            state = (AssetState)temp.loadByPrimaryKey(state, null, messageContext, isDelta);

            if(isDelta)
                theAsset.deltaState(state);
            else
                theAsset.setState(state);

        }
    }

    private void loadEstimates(Asset theAsset, AssetScope assetScope, MessageContext messageContext,boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // Estimates load only when the scope asks for them explicitly.
        if (assetScope == null || assetScope.getMaintenanceEstimates() == null)
        	return;

        AssetMaintenanceManager estimateManager = (AssetMaintenanceManager)
            RPMManagerFactory.getInstance().getRPMObjectManager(
            MaintenanceEstimates.class.getName());

        ArrayList temp = estimateManager.loadByForeignKey(
            theAsset.getMaintenanceEstimates(),
            null,
            messageContext,
            this,
            new Object[] {theAsset.getID()},
            null,
            null,
            isDelta);

        if(temp != null)
        {
            MaintenanceEstimates [] estimates = new MaintenanceEstimates[temp.size()];
            temp.toArray(estimates);
            theAsset.setMaintenanceEstimates(estimates);

            //set the asset as the estimates parent to establish link
            MaintenanceEstimates estimate = null;
            Iterator iter = temp.iterator();
            while(iter.hasNext())
            {
                estimate = (MaintenanceEstimates)iter.next();
                estimate.setParent(theAsset);
            }
        }
    }

    private void loadOrganization(Asset theAsset, AssetScope assetScope, MessageContext messageContext, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        if ((assetScope != null) && (assetScope.isAssetOrganizationalAssignment()))
        {
            AssetOrganizationsManager organizationManager = (AssetOrganizationsManager)
                RPMManagerFactory.getInstance().getRPMObjectManager(
                AssetOrganizationalAssignment.class.getName());

            // A single-element array carries the current assignment, so only one organisational
            // assignment per asset is kept.
            AssetOrganizationalAssignment[] orgs = new AssetOrganizationalAssignment[1];
            orgs[0] = theAsset.getAssetOrganizationalAssignment();
            ArrayList temp = organizationManager.loadByForeignKey(
                orgs,
                null,
                messageContext,
                this,
                new Object[] {theAsset.getID()},
                null,
                null,
                isDelta);

            if(temp != null)
            {
                // toArray writes into orgs only when the list fits. Otherwise orgs keeps the old
                // element, and only the first entry is used either way.
                temp.toArray(orgs);
                theAsset.setAssetOrganizationalAssignment(orgs[0]);
                //set the asset as the assignments parent to establish link
                AssetOrganizationalAssignment org = null;
                Iterator iter = temp.iterator();
                while(iter.hasNext())
                {
                    org = (AssetOrganizationalAssignment)iter.next();
                    org.setParent(theAsset);
                }
            }

        }
    }

    private void loadResources(Asset theAsset, AssetScope assetScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        if ((assetScope != null) && (assetScope.isAssetResourceAssignments()))

        {
            AssetResourcesManager resourceManager = (AssetResourcesManager)
                RPMManagerFactory.getInstance().getRPMObjectManager(
                AssetResourceAssignment.class.getName());

            // Resource assignments load by asset id with no nested scope.
            ArrayList temp = resourceManager.loadByForeignKey(
                theAsset.getAssetResourceAssignments(),
                null,
                messageContext,
                this,
                new Object[] {theAsset.getID()},
                null,
                null,
                isDelta);

            if(temp != null)
            {
                AssetResourceAssignment [] resourceAssignments = new AssetResourceAssignment[temp.size()];
                temp.toArray(resourceAssignments);
                theAsset.setAssetResourceAssignments(resourceAssignments);

                //set the asset as the assignments parent to establish link
                AssetResourceAssignment resourceAssignment = null;
                Iterator iter = temp.iterator();
                while(iter.hasNext())
                {
                    resourceAssignment = (AssetResourceAssignment)iter.next();
                    resourceAssignment.setParent(theAsset);
                }
            }
        }
    }

    /**
     * The caller's cross-charge scope is passed through so the child objects load the requested
     * depth.
     */
    private void loadCrossChargeFinancials(Asset theAsset, AssetScope assetScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
		if (assetScope == null || assetScope.getCrossChargeFinancials() == null)
		{
			return;
		}

		AssetCrossChargeManager crossChargeFinancialsManager = (AssetCrossChargeManager)
            RPMManagerFactory.getInstance().getRPMObjectManager(CrossChargeFinancials.class.getName());

		ArrayList temp = crossChargeFinancialsManager.loadByForeignKey(
            theAsset.getCrossChargeFinancials(),
            assetScope.getCrossChargeFinancials(),
            messageContext,
            this,
            new Object[] {theAsset.getID()},
            null,
            null,
            isDelta);

		if(temp != null)
		{
			CrossChargeFinancials [] crossChargeFinancials = new CrossChargeFinancials[temp.size()];
			temp.toArray(crossChargeFinancials);
			theAsset.setCrossChargeFinancials(crossChargeFinancials);
			CrossChargeFinancials crossChargeFinancial = null;
			Iterator iter = temp.iterator();
			while(iter.hasNext())
			{
				crossChargeFinancial = (CrossChargeFinancials)iter.next();
				crossChargeFinancial.setParent(theAsset);
			}
		}
 	}

	private void loadCategory(Asset theAsset, AssetScope assetScope,
				    MessageContext messageContext,
				    FieldValueMap relatedFields, int index,boolean isDelta)
	    throws RPMException, SQLException, ParseException
	{
	    AssetCategory category = new AssetCategory();
	    // CATEGORY_ID comes from the related fields captured in decodeRelatedFields for the same
	    // row index.
	    category.setID((String) relatedFields
	                .get(index, AssetManager.ID_CATEGORY_ID));
	    DatafieldManager manager = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(
	        AssetCategory.class.getName());

	    // The category is loaded by id with no scope; a null id is passed through to the datafield
	    // manager as is.
	    category = (AssetCategory)manager.loadByPrimaryKey(category, null, messageContext,isDelta);

	    if(isDelta)
	        theAsset.deltaCategory(category);
	    else
	        theAsset.setCategory(category);
	}


    private void loadGeographical(Asset theAsset, AssetScope assetScope, MessageContext messageContext,FieldValueMap relatedFields, int index,boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        if ((assetScope != null) && assetScope.isGeographicalAssignment())
        {
            GeographicalAssignmentManager geoAssignManager = (GeographicalAssignmentManager)
                RPMManagerFactory.getInstance().getRPMObjectManager(
                GeographicalAssignment.class.getName());

            ArrayList temp = geoAssignManager.loadByForeignKey(
                new RPMObject[]
                   {
                    theAsset.getGeographicalAssignment()
                }
                , null,
                messageContext,
                this,
                new Object[]
                {
                theAsset.getID()
                },
                null,
                null,
                isDelta);

            GeographicalAssignment geoAssignment = null;
            // A non-null but empty list makes geos[0] throw ArrayIndexOutOfBoundsException, so the
            // loader must return null or at least one element.
            if (temp != null)
            {
                GeographicalAssignment[] geos = new
                    GeographicalAssignment[temp.size()];
                temp.toArray(geos);
                geoAssignment = geos[0];
            }

            // When nothing was found, the assignment is set or recorded as null, clearing any
            // previous value.
            if(isDelta)
            	theAsset.deltaGeographicalAssignment(geoAssignment);
            else
            	theAsset.setGeographicalAssignment(geoAssignment);
        }
    }


    // -- Stored Procedures
    /**
     * Saves the parent relationship of the asset by calling SP_M_ASSET.
     *
     * @param absAsset GenericAsset object to move.
     * @param context MessageContext to use.
     * @throws SQLException if error occurs.
     * @throws RPMException if error occurs.
     * @return String result of the procedure.
     */
    private String SP_M_ASSET(GenericAsset absAsset, MessageContext context)
        throws SQLException, RPMException
    {
        String elementId = null;

        String name = "SP_M_ASSET";
        Object[] obj = new Object[4];
        // With no parent, argument 0 stays null, which the procedure receives as the root
        // position.
        if(absAsset.getParent() != null)
            obj[0] = absAsset.getParent().getID();
        obj[1] = absAsset.getID();
        // Argument 2 is the fixed value 4 for every move.
        obj[2] = new Integer(4);
        obj[3] = this.getUser(context).getID();

        elementId = executeProcedure(context, name, obj);

        return elementId;
    }

    private String SP_U_ASSET_NAME(GenericAsset absAsset, MessageContext context)
        throws SQLException, RPMException
    {
         String elementId = null;

         String name = "SP_U_ASSET_NAME";
         Object[] obj = new Object[3];

         obj[0] = absAsset.getID();
         obj[1] = absAsset.getName();
         obj[2] = this.getUser(context).getID();

         elementId = executeProcedure(context, name, obj);

         return elementId;
     }


    private String SP_U_ASSET_DESC(Asset ast, MessageContext context)
        throws SQLException, RPMException
    {
         String elementId = null;

         String name = "SP_U_ASSET_DESC";
         Object[] obj = new Object[18];

         Integer categoryId = null;
         // A missing category falls back to 5152, the same value as DEFAULT_ASSET_CATEGORY.
         // Category ids must be numeric strings, or new Integer throws NumberFormatException.
         if (ast.getCategory() != null)
         {
             categoryId = new Integer(ast.getCategory().getID());
         }
         else
         	categoryId = new Integer(5152);

         obj[0] = ast.getID();
         obj[1] = categoryId;
         // A missing state is sent as 4971; state ids must also parse as integers.
         obj[2] = ast.getState() != null ? new Integer(ast.getState().getID()) : new Integer(
             4971);
         // A null quantity is written as 0. The procedure takes 18 positional arguments, several
         // of which are always null here.
         obj[3] = (ast.getQuantity() == null) ? new Integer(0) : ast.getQuantity();
         obj[4] = null;
         obj[5] = ast.getModel();
         obj[6] = ast.getModelNumber();
         obj[7] = ast.getSerialNumber();
         obj[8] = ast.getBarcodeNumber();
         // The disposition date is passed as a string through DateUtil, the same conversion used
         // for the other date arguments.
         obj[9] = DateUtil.convertToString(ast.getDispositionDate());
         obj[10] = null;
         obj[11] = null;
         obj[12] = null;
         obj[13] = null;
         obj[14] = null;
         obj[15] = null;
         obj[16] = null;
         obj[17] = this.getUser(context).getID();

         elementId = executeProcedure(context, name, obj);

        return elementId;
    }

    private String SP_U_ASSET_PRICE(Asset ast, MessageContext context)
        throws SQLException, RPMException
    {
        String elementId = null;

        String name = "SP_U_ASSET_PRICE";
        Object[] obj = new Object[6];


        obj[0] = ast.getID();
        // Null life, method, date and cost are written as 0, 1, the current date and 0.0. The life
        // default here is 0, unlike the 36 used on create.
        obj[1] = ast.getAssetLife() != null
            ? ast.getAssetLife() : new Integer(0);
        obj[2] = ast.getDepreciationMethod() != null ?
            ast.getDepreciationMethod() : new Integer(1);
        obj[3] = ast.getDateAcquired() != null ?
                 DateUtil.convertToString(ast.getDateAcquired()) :
                 DateUtil.convertToString(
			new GregorianCalendar());
        obj[4] = ast.getInitialCost() != null ? ast.getInitialCost() :
            new Double(0.0);
        obj[5] = this.getUser(context).getID();

        elementId = executeProcedure(context, name, obj);

        return elementId;
    }

   private String SP_U_ASSET_CONTACTOR(Asset rpmObject,
                                MessageContext context)
        throws SQLException, RPMException
    {
        String elementId = null;

        String name = "SP_U_ASSET_CONTACTOR";
        Object[] obj = new Object[7];

        obj[0] = rpmObject.getID();
        obj[1] = DateUtil.convertToString(rpmObject.getLicenseExpiryDate());
        obj[2] = DateUtil.convertToString(rpmObject.getWarrantySLAExpiryDate());
        obj[3] = rpmObject.getContact();
        obj[4] = rpmObject.getContactPhone();
        obj[5] = rpmObject.getContactEmail();
        obj[6] = this.getUser(context).getID();

        elementId = executeProcedure(context, name, obj);

        return elementId;
    }


    private String SP_U_ASSET_REVISION(Asset ast, MessageContext context, RPMObjectScope absScope)
        throws SQLException, RPMException
    {
        String elementId = null;

        String name = "SP_U_ASSET_REVISION";

        // Revision impact and type are the first values returned for type id "1". An empty list
        // makes get(0) throw, and the ids must parse as integers.
        List revImpacts = DatafieldUtil.getDatafieldValue(
        	StringUtil.getShortClassName(AssetRevisionImpact.class.getName()),
        	"1",absScope,context);// Passing in 1 as TypeID
        AssetRevisionImpact ri = (AssetRevisionImpact)revImpacts.get(0);
        String riValue = ri.getID();

        List revTypes = DatafieldUtil.getDatafieldValue(
        	StringUtil.getShortClassName(AssetRevisionType.class.getName()),
        	"1",absScope,context);// Passing in 1 as TypeID
        AssetRevisionType rt = (AssetRevisionType)revTypes.get(0);
        String rtValue = rt.getID();

        Object [] obj = new Object[6];
            obj[0] = ast.getID();
            // Argument 1 is always 0 and argument 4 always null for this procedure.
            obj[1] = new Integer(0);
            obj[2] = new Integer(Integer.parseInt(riValue));
            obj[3] = new Integer(Integer.parseInt(rtValue));
            obj[4] = null;
            obj[5] = this.getUser(context).getID();

        elementId = executeProcedure(context, name, obj);

        return elementId;
    }

    private String SP_S_ASSET_REVISION(Asset ast, MessageContext context,
                                       RPMObjectScope scope)
        throws SQLException, RPMException
    {
        String elementId = null;
        String name = "SP_S_ASSET_REVISION";
        // This read procedure takes only the asset id and the fixed revision value 0.
        Object[] obj = new Object[2];
        obj[0] = ast.getID();
        obj[1] = new Integer(0);

        elementId = executeProcedure(context, name, obj);

        return elementId;
    }

    private String SP_U_ASSET_TRACKED(Asset ast, MessageContext context)
        throws SQLException, RPMException
         {
              String elementId = null;
              String name = "SP_U_ASSET_TRACKED";
              Object[] obj = new Object[3];
              obj[0] = ast.getID();
              // The Boolean is unboxed for dbStringValue, so a null tracked flag throws
              // NullPointerException. True is written as "Y" and false as "N".
              obj[1] = dbStringValue(ast.getTracked());
              obj[2] = this.getUser(context).getID();

              elementId = executeProcedure(context, name, obj);

              return elementId;
         }


    /**
     * Delete GenericAsset item.
     * @param theAsset GenericAsset object to delete.
     * @param context MessageContext to use.
     * @throws SQLException if error occurs.
     * @throws RPMException if error occurs.
     */
    private void SP_D_ASSET(GenericAsset theAsset, MessageContext context)
        throws SQLException, RPMException
    {
        String name = "SP_D_ASSET";
        Object[] obj = new Object[4];
        obj[0] = theAsset.getID();
        // The parent id is fetched from the database through ManagerUtil rather than taken from
        // the object. The "X" flag is passed as the third argument.
        obj[1] = ManagerUtil.getParentId(this, theAsset, context, this.getTableName(theAsset));
        obj[2] = "X";
        obj[3] = this.getUser(context).getID();

        executeProcedure(context, name, obj);
    }

    /**
     * Returns the id of the newly inserted AssetItem item.
     *
     * @param rpmObject GenericAsset object to create.
     * @param context MessageContext to use.
     * @throws SQLException if error occurs.
     * @throws RPMException if error occurs.
     * @return String primary key created.
     */
    private String SP_I_ASSET(GenericAsset rpmObject, MessageContext context)
        throws SQLException, RPMException
    {
        String elementId = null;

        String name = "SP_I_ASSET";
        Object[] obj = new Object[4];
        // The insert takes name, parent id, type id and user. The parent id stays null for a root
        // object.
        obj[0] = rpmObject.getName(); // element name
        if(obj[1] == null && rpmObject.getParent() != null)
            obj[1] = rpmObject.getParent().getID(); // Parent_id

        // The type id comes from the container, so an Asset and an AssetFolder are inserted with
        // their own TYPE_ID.
        obj[2] = rpmObject.retrieveTypeID();
        obj[3] = this.getUser(context).getID(); // user_profile ID

        elementId = executeProcedure(context, name, obj);

        return elementId;
    }

    /**
     * Check out GenericAsset item.
     * @param res GenericAsset object to be checked out.
     * @param context MessageContext to use.
     */

    private void SP_CKOUT_ASSET(GenericAsset res, MessageContext context)
        throws SQLException, RPMException
    {
        String name = "SP_CKOUT_ASSET";
        Object[] obj = new Object[3];

        obj[0] = res.getID();
        // Check-out, undo and check-in all pass 0 as the second argument.
        obj[1] = new Integer(0);
        obj[2] = this.getUser(context).getID();

        executeProcedure(context, name, obj);
    }

    /**
     * Undo the check out of a GenericAsset item.
     * @param res GenericAsset object that is checked out.
     * @param context MessageContext to use.
     */

    private void SP_UCKOUT_ASSET(GenericAsset res, MessageContext context)
        throws SQLException, RPMException
    {
        String name = "SP_UCKOUT_ASSET";
        Object[] obj = new Object[3];

        obj[0] = res.getID();
        obj[1] = new Integer(0);
        obj[2] = this.getUser(context).getID();

        executeProcedure(context, name, obj);
    }

    /**
	 * Undo a GenericAsset's check out status
	 * @param rpmObject GenericAsset object that is checked out
	 * @param messageContext MessageContext to use
	 */
	public void undoCheckoutObject(RPMObject rpmObject, MessageContext messageContext)
	throws RPMException
	{
		// SQL errors during undo are only logged, so the caller sees no failure.
		try
		{
			SP_UCKOUT_ASSET((GenericAsset)rpmObject, messageContext);
		}
		catch(SQLException sqlEx)
		{
			logger.error(sqlEx);
		}
	}

    /**
     * Check in GenericAsset item.
     * @param res GenericAsset object to be checked in.
     * @param context MessageContext to use.
     */

    private void SP_CKIN_ASSET(GenericAsset res, MessageContext context)
        throws SQLException, RPMException
    {
        String name = "SP_CKIN_ASSET";
        Object[] obj = new Object[3];

        obj[0] = res.getID();
        obj[1] = new Integer(0);
        obj[2] = this.getUser(context).getID();

        executeProcedure(context, name, obj);
    }

    /**
     * Check out the specified GenericAsset from the database.  This method allows
     * a user to make changes on a GenericAsset without making changes to another user's
     * version of the same GenericAsset.  If changes are desired to be visible to others,
     * the GenericAsset must be checked back in.
     * @param rpmObject GenericAsset object to be checked out.
     * @param messageContext MessageContext to use.
     */
    public void checkoutObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        // Only Asset and AssetFolder are checked out; any other object is ignored without error.
        if(rpmObject instanceof Asset || rpmObject instanceof AssetFolder)
        {
            try
            {
                SP_CKOUT_ASSET((GenericAsset)rpmObject, messageContext);
            }
            catch(SQLException sqlEx)
            {
                logger.error(sqlEx);
            }
        }
    }

    /**
     * Check in the specified GenericAsset to the database.
     * @param rpmObject GenericAsset object to be checked in.
     * @param messageContext MessageContext to use.
     */
    public void checkinObject(RPMObject rpmObject, MessageContext messageContext) throws RPMException
    {
        if(rpmObject instanceof Asset || rpmObject instanceof AssetFolder)
        {
            // As with check-out, SQL failures are logged rather than rethrown.
            try
            {
                SP_CKIN_ASSET((GenericAsset)rpmObject, messageContext);
            }
            catch(SQLException sqlEx)
            {
                logger.error(sqlEx);
            }
        }
    }

    /**
     * Returns a db-check string value.
     * @param val boolean to translate into 'Y' or 'N'.
     * @return String value of translation.
     */
    protected static String dbStringValue(boolean val)
    {
        // This is the Y/N encoding used for flag columns such as TRACKED_FLAG.
        return (val)
            ? "Y"
            : "N";
    }

    /**
     * Determine if the object is checked out based on passed
     * in MessageContext and RPMObject from database.
     * @param rpmObject RPMObject object to check.
     * @param messageContext MessageContext to ask to determine status.
     * @throws RPMException if error occurs.
     * @throws SQLException SQL error occurs.
     * @return boolean flag indicator.
     */
    public boolean isCheckedOut(MessageContext messageContext, RPMObject rpmObject)
        throws RPMException, SQLException
    {
        String recStatus = ManagerUtil.retrieveRecStatus(messageContext, rpmObject);

        if(recStatus != null)
        {
            // Status "O", compared without case, means checked out.
            return recStatus.equalsIgnoreCase("O");
        }
        // An unreadable status counts as neither checked out nor checked in, since both methods
        // return false for null.
        return false;
    }

    /**
     * Determine if the object is checked in based on passed in
     * MessageContext and RPMObject in the database.
     * @param rpmObject RPMObject to check.
     * @param messageContext MessageContext to get information from.
     * @throws RPMException if error occurs.
     * @throws SQLException SQL error occurs.
     * @return boolean flag indicator.
     */
    public boolean isCheckedIn(MessageContext messageContext, RPMObject rpmObject)
        throws RPMException, SQLException
    {
        String recStatus = ManagerUtil.retrieveRecStatus(messageContext, rpmObject);

        if(recStatus != null)
        {
            // Any non-null status other than "O", including "D", counts as checked in.
            return !recStatus.equalsIgnoreCase("O");
        }
        return false;
    }

    /**
     * Return the Context Name of the passed in object.
     * @param object RPMObject to check for Context Name.
     * @throws RPMException if error occurs.
     * @return String Context Name.
     */
    private String getContextName(RPMObject object) throws RPMException
    {
        // The context name is resolved from the object's class through ContextUtil and is used to
        // scope child lookups.
        return ContextUtil.getInstance().getContextName(object);
    }

    /**
     * Method to be used in updating Salvage Value based on the Depreciation Schedule for the given Asset.
     * @param theAsset
     */
    public void updateSalvageValue(Asset theAsset)
	{
	    double totalDepreciation = 0.0;
	    double depreciationToDate = 0.0;
	    Calendar now = new GregorianCalendar();

        if (theAsset.getDepreciationSchedules() != null)
        {
            DepreciationSchedule [] scheds = theAsset.getDepreciationSchedules();
            for ( int i = 0; i < scheds.length; i++)
            {
                totalDepreciation+=scheds[i].getAmount();
                // Schedule entries dated today or earlier count toward depreciation to date;
                // entries after this moment count only toward the total. Example: entries of 100
                // (last month) and 100 (next month) give a depreciation to date of 100 and a total
                // of 200. getDepreciationDate() must not be null here.
                if ( !scheds[i].getDepreciationDate().after(now))
                {
                    depreciationToDate+=scheds[i].getAmount();
                }
            }
        }
        // Depreciation to date is always overwritten, and is 0.0 when the asset has no schedules.
        theAsset.setDepreciationToDate(new Double(depreciationToDate));

        if (theAsset.getCapitalValue() != null)
        {
            // Salvage value is the capital value minus the depreciation of every schedule entry,
            // past or future. Example: capital 1000 and schedule total 200 give a salvage value of
            // 800. The salvage value is left unchanged when the capital value is null.
            theAsset.setSalvageValue(new Double( theAsset.getCapitalValue().doubleValue() - totalDepreciation));
        }
	}

	public void updateMaintenaceToDate(Asset theAsset)
	{
	    double mainenaceToDate = 0.0;
	    Calendar now = new GregorianCalendar();

        if (theAsset.getMaintenanceEstimates() != null)
        {
            MaintenanceEstimates [] estimates = theAsset.getMaintenanceEstimates();
            for ( int i = 0; i < estimates.length; i++)
            {
            	// A recorded actual cost takes priority over the estimate, whatever the schedule
            	// date. The estimate is used only when no actual exists and the schedule date is
            	// not in the future. Example: actual 50 plus a past estimate of 30 with no actual
            	// gives 80.
            	if ( estimates[i].getActualCost() != null )
            	{
            		mainenaceToDate+= estimates[i].getActualCost().doubleValue();
            	}
            	else if ( !estimates[i].getScheduleDate().after(now))
                {
                    mainenaceToDate+=estimates[i].getEstimatedCost();
                }
            }
        }
        // Maintenance to date is always replaced, and is 0.0 when there are no estimates.
        theAsset.setMaintenanceToDate(new Double(mainenaceToDate));
	}

}
