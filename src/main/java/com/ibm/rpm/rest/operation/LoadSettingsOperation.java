/*
 * Collects client settings into RPMObjectInfo trees and adds them to the operation context. get()
 * disables auto-checkout and calls buildRestObject, which asks five private builders in turn for
 * search types with their states, the server build number, the layouts of each view, the user's
 * timesheet settings and a table of which scope element types can be converted into which. State
 * lists come from named queries loaded through LoaderUtil and cached in statesMap by query name,
 * and the layout engine is created on first use and kept in _layoutEngine, so both are reused by
 * later calls on the same instance.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.RPMUtilityBean;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.ContainerTypeId;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.i18n.LabelExtractor;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.layout.engine.LayoutEngine;
import com.ibm.rpm.layout.engine.View;
import com.ibm.rpm.rest.loaders.AbstractRestLoader;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.GenericTypes;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.objects.TimesheetSettings;
import com.ibm.rpm.rest.util.DatabaseUtil;
import com.ibm.rpm.rest.util.LoaderUtil;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpSession;

/**
 * Loads different RPM settings like build info,
 * layouts and other.
 * Also loads objects like 'Search Types'.
 */
public class LoadSettingsOperation extends AbstractRestLoader {

    /**
     * Public name under which this operation is exposed; nothing in this class reads it.
     */
    public static final String OPERATION_NAME = "loadSettings";

    /**
     * Query names for state lists; getState prefixes each with a slash to form the XPath passed to
     * LoaderUtil, so TASK_STATE_QUERY is loaded from "/TaskState".
     */
    private static final String DOCUMENT_STATE_QUERY = "DocumentState";
    private static final String NOTE_STATE_QUERY = "NoteState";
    private static final String DELIVERABLE_STATE_QUERY = "DeliverableState";
    private static final String TASK_STATE_QUERY = "TaskState";
    private static final String STATE_QUERY = "State";
    private static final String REQUIREMENT_STATE_QUERY = "RequirementState";
    private static final String ACTION_STATE_QUERY = "ActionState";
    private static final String DEFECT_STATE_QUERY = "DefectState";
    private static final String ISSUE_STATE_QUERY = "IssueState";
    private static final String RISK_STATE_QUERY = "RiskState";
    private static final String CHANGE_REQUEST_STATE_QUERY = "ChangeRequestState";
    private static final String SERVICE_REQUEST_STATE_QUERY = "ServiceRequestState";

    /**
     * Used as the fallback label when a scope class matches no branch, and as the initial name of
     * each state item before setName replaces it.
     */
    private static final String EMPTY_VALUE = "";

    /**
     * The string "true", stored as the value of every "task" field in the scope conversion table.
     */
    private static final String TRUE_VALUE = Boolean.TRUE.toString();

    /**
     * Per-instance cache from query name (String) to the ArrayResult that query returned; filled
     * lazily by getState, so several container types that share one query hit the loader once.
     */
    private HashMap statesMap = new HashMap();

    /**
     * Field names of the CurrentServerBuildNumber object; VERSION holds the full build string and
     * BUILD its last dot-separated segment.
     */
    public static final String VERSION = "version";
    public static final String BUILD = "build";

    /**
     * Object and field names used in the search-types output: each "type" node carries "id" and
     * "label" fields and a "states" array.
     */
    private static final String STATES = "states";
    private static final String TYPE = "type";
    private static final String LABEL = "label";
    private static final String ID = "id";

    /**
     * Created on the first getLayoutInfo call and reused afterwards, so views are read through one
     * engine per operation instance.
     */
    private LayoutEngine _layoutEngine = null;

    /**
     * Construct RPMObjectInfo from RPMObjects.
     */
    protected void get() {
        final OperationContext context = getContext();
        context.getSessionId();

        // Auto-checkout is switched off before any object is built, since buildRestObject only
        // assembles output objects.
        setAutoCheckout(false);
        buildRestObject(true);
    }

    /**
     * Adds five objects to the context in a fixed order, which is the order they are appended to
     * the response: search types with their states, the server build, the layouts, the timesheet
     * settings and the scope conversion table; each call builds new trees but shares the statesMap
     * and layout engine caches.
     */
    public void buildRestObject(boolean loadData) {
        getContext().addObject(getSearchTypes());
        getContext().addObject(getServerBuildInfo());
        getContext().addObject(getLayoutInfo());
        getContext().addObject(getTimesheetSettings());
        getContext().addObject(getScopeConversionInfo());
    }

    /**
     * Returns info object for a given type
     * @param scopeClass Type
     */
    private RPMObjectInfo getScopeElementObject(Class scopeClass) {
        // The short class name is used twice, as the outer object's name and as the nested child's
        // type, so both refer to the same scope type, for example Defect.
        String type = StringUtil.getShortClassName(scopeClass);
        RPMObjectInfo requirement = new RPMObjectInfo(type);
        requirement.setRpmField(false);

        // The label is localized through getScopeLabel for the context locale; a class with no
        // matching branch gets EMPTY_VALUE.
        FieldInfo fieldInfo = new FieldInfo("label");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(getScopeLabel(scopeClass));
        requirement.addField(fieldInfo);

        // Nested child named after RPMObject's short class name; its type tells the client which
        // scope type the entry stands for.
        RPMObjectInfo object = new RPMObjectInfo(StringUtil.getShortClassName(RPMObject.class));
        object.setRpmField(false);
        object.setType(type);

        requirement.addRpmObject(object);

        return requirement;
    }

    /**
     * Chooses a label key by exact class identity with ==, so a subclass of one of the seven scope
     * classes matches no branch and gets EMPTY_VALUE; the looked-up label is trimmed before it is
     * returned.
     */
    private String getScopeLabel(Class scopeClass) {
        Locale locale = getContext().getLocale();
        String returnedValue = EMPTY_VALUE;

        if (scopeClass == Requirement.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_requirement", locale);
        } else if (scopeClass == Action.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_action", locale);
        } else if (scopeClass == Defect.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_defect", locale);
        } else if (scopeClass == Issue.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_issue", locale);
        } else if (scopeClass == Risk.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_risk", locale);
        } else if (scopeClass == ChangeRequest.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_changeRequest", locale);
        } else if (scopeClass == ServiceRequest.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_serviceRequest", locale);
        }
        return returnedValue.trim();
    }

    /**
     * Same mapping as getScopeLabel but with the task keys, for example Risk maps to
     * dojo_objectLabel_riskTask; unmatched classes also fall back to EMPTY_VALUE.
     */
    private String getScopeTaskLabel(Class scopeClass) {
        Locale locale = getContext().getLocale();
        String returnedValue = EMPTY_VALUE;

        if (scopeClass == Requirement.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_requirementTask", locale);
        } else if (scopeClass == Action.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_actionTask", locale);
        } else if (scopeClass == Defect.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_defectTask", locale);
        } else if (scopeClass == Issue.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_issueTask", locale);
        } else if (scopeClass == Risk.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_riskTask", locale);
        } else if (scopeClass == ChangeRequest.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_changeRequestTask", locale);
        } else if (scopeClass == ServiceRequest.class) {
            returnedValue = LabelExtractor.get("dojo_objectLabel_serviceRequestTask", locale);
        }
        return returnedValue.trim();
    }

    /**
     * Returns info object for a given type
     * @param scopeClass Type
     */
    private RPMObjectInfo getScopeElementTaskObject(Class scopeClass) {
        // Builds the same shape as getScopeElementObject; the differences are the task label and a
        // "task" field set to "true" on the nested child, while the outer object carries no task
        // flag.
        String type = StringUtil.getShortClassName(scopeClass);
        RPMObjectInfo requirement = new RPMObjectInfo(type);
        requirement.setRpmField(false);

        FieldInfo fieldInfo = new FieldInfo("label");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(getScopeTaskLabel(scopeClass));
        requirement.addField(fieldInfo);

        RPMObjectInfo object = new RPMObjectInfo(StringUtil.getShortClassName(RPMObject.class));
        object.setRpmField(false);
        object.setType(type);
        // The field marks the nested child, not the outer object, as the task variant of the type.
        fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);

        object.addField(fieldInfo);

        requirement.addRpmObject(object);

        return requirement;
    }

    /**
     * Builds a 14-entry array: the seven scope types in plain form, then the same seven as tasks,
     * each with a canConvertTo array of seven targets. A plain type lists the other six plain
     * types followed by its own task form; a task entry lists the other six task forms followed by
     * its own plain type. Plain and task entries for one type share the same name and type and
     * differ only by the "task" field on the entry.
     */
    private RPMObjectInfo getScopeConversionInfo() {
        RPMObjectInfo conversionObject = new RPMObjectInfo("ScopeConversion");
        conversionObject.setRpmField(false);
        conversionObject.setArray(true);

        // Short names are computed once and reused as the name and type of both the plain and the
        // task entry of each scope type.
        String defectType = StringUtil.getShortClassName(Defect.class);
        String requirementType = StringUtil.getShortClassName(Requirement.class);
        String riskType = StringUtil.getShortClassName(Risk.class);
        String issueType = StringUtil.getShortClassName(Issue.class);
        String actionType = StringUtil.getShortClassName(Action.class);
        String changeRequestType = StringUtil.getShortClassName(ChangeRequest.class);
        String serviceRequestType = StringUtil.getShortClassName(ServiceRequest.class);

        // Plain Defect entry; its targets are the six other plain types and, last, the Defect task
        // variant.
        RPMObjectInfo objectInfo = new RPMObjectInfo(defectType);
        objectInfo.setRpmField(false);
        objectInfo.setType(defectType);

        RPMObjectInfo convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementObject(Action.class));
        convertTo.addRpmObject(getScopeElementObject(Issue.class));
        convertTo.addRpmObject(getScopeElementObject(Risk.class));
        // The last target of every plain entry is its own task form, built with
        // getScopeElementTaskObject.
        convertTo.addRpmObject(getScopeElementTaskObject(Defect.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        // The next five blocks repeat the Defect pattern for Requirement, ChangeRequest,
        // ServiceRequest, Action and Issue; only the order of the six plain targets changes, with
        // the entry's own type swapped out.
        objectInfo = new RPMObjectInfo(requirementType);
        objectInfo.setRpmField(false);
        objectInfo.setType(requirementType);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementObject(Action.class));
        convertTo.addRpmObject(getScopeElementObject(Issue.class));
        convertTo.addRpmObject(getScopeElementObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Requirement.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(changeRequestType);
        objectInfo.setRpmField(false);
        objectInfo.setType(changeRequestType);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementObject(Action.class));
        convertTo.addRpmObject(getScopeElementObject(Issue.class));
        convertTo.addRpmObject(getScopeElementObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ChangeRequest.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(serviceRequestType);
        objectInfo.setRpmField(false);
        objectInfo.setType(serviceRequestType);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementObject(Action.class));
        convertTo.addRpmObject(getScopeElementObject(Issue.class));
        convertTo.addRpmObject(getScopeElementObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ServiceRequest.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(actionType);
        objectInfo.setRpmField(false);
        objectInfo.setType(actionType);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementObject(Issue.class));
        convertTo.addRpmObject(getScopeElementObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Action.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(issueType);
        objectInfo.setRpmField(false);
        objectInfo.setType(issueType);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementObject(Action.class));
        convertTo.addRpmObject(getScopeElementObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Issue.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        // Last plain entry; after it conversionObject holds seven entries in the order Defect,
        // Requirement, ChangeRequest, ServiceRequest, Action, Issue, Risk.
        objectInfo = new RPMObjectInfo(riskType);
        objectInfo.setRpmField(false);
        objectInfo.setType(riskType);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementObject(Action.class));
        convertTo.addRpmObject(getScopeElementObject(Issue.class));
        convertTo.addRpmObject(getScopeElementObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Risk.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        // Task entries start here, in the same type order as the plain ones; this Defect entry has
        // the same name and type as the first one and is told apart by the "task" field below.
        objectInfo = new RPMObjectInfo(defectType);
        objectInfo.setRpmField(false);
        objectInfo.setType(defectType);
        // Unlike getScopeElementTaskObject, the task flag here sits on the entry itself, because
        // this entry is the source of the conversion, not a target.
        FieldInfo fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);
        objectInfo.addField(fieldInfo);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        // Targets of a task entry are the other six task forms, followed by the plain form of the
        // same type.
        convertTo.addRpmObject(getScopeElementTaskObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Action.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Issue.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Requirement.class));
        // Converting a Defect task back to a plain Defect is the one plain target of this entry.
        convertTo.addRpmObject(getScopeElementObject(Defect.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(requirementType);
        objectInfo.setRpmField(false);
        objectInfo.setType(requirementType);

        fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);
        objectInfo.addField(fieldInfo);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementTaskObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Action.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Issue.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(Requirement.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(changeRequestType);
        objectInfo.setRpmField(false);
        objectInfo.setType(changeRequestType);

        fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);
        objectInfo.addField(fieldInfo);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementTaskObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Action.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Issue.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(ChangeRequest.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(serviceRequestType);
        objectInfo.setRpmField(false);
        objectInfo.setType(serviceRequestType);

        fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);
        objectInfo.addField(fieldInfo);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementTaskObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Action.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Issue.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(ServiceRequest.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(actionType);
        objectInfo.setRpmField(false);
        objectInfo.setType(actionType);

        fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);
        objectInfo.addField(fieldInfo);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementTaskObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Issue.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(Action.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        objectInfo = new RPMObjectInfo(issueType);
        objectInfo.setRpmField(false);
        objectInfo.setType(issueType);

        fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);
        objectInfo.addField(fieldInfo);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementTaskObject(Risk.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Action.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(Issue.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        // Last task entry; the returned array ends with fourteen entries, seven plain followed by
        // seven task.
        objectInfo = new RPMObjectInfo(riskType);
        objectInfo.setRpmField(false);
        objectInfo.setType(riskType);

        fieldInfo = new FieldInfo("task");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(TRUE_VALUE);
        objectInfo.addField(fieldInfo);

        convertTo = new RPMObjectInfo("canConvertTo");
        convertTo.setRpmField(false);
        convertTo.setArray(true);

        convertTo.addRpmObject(getScopeElementTaskObject(Requirement.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ChangeRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(ServiceRequest.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Action.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Issue.class));
        convertTo.addRpmObject(getScopeElementTaskObject(Defect.class));
        convertTo.addRpmObject(getScopeElementObject(Risk.class));

        objectInfo.addRpmObject(convertTo);

        conversionObject.addRpmObject(objectInfo);

        return conversionObject;
    }

    /**
     * Returns server build number (version) related info.
     * @return Server build number (version) related object - RPMObjectInfo.
     */
    protected RPMObjectInfo getServerBuildInfo() {
        // Returns an object with the full database build string under VERSION and its last
        // dot-separated segment under BUILD.
        RPMObjectInfo outputRPMObject = new RPMObjectInfo("CurrentServerBuildNumber");
        outputRPMObject.setRpmField(false);
        // The build string is read from the database through DatabaseUtil; the debugging flag of
        // the context is passed along.
        String dbVersion = DatabaseUtil.getCurrentDatabaseBuild(getContext().isDebugging());
        // The dot is escaped because split takes a regular expression; split(".") would match
        // every character, leave only empty tokens that split drops, and the index on the next
        // lines would then be -1.
        String[] dbVersionParts = dbVersion.split("\\.");
        FieldInfo fieldInfo = new FieldInfo(VERSION);
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(dbVersion);
        outputRPMObject.addField(fieldInfo);

        fieldInfo = new FieldInfo(BUILD);
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(dbVersionParts[dbVersionParts.length - 1]);
        outputRPMObject.addField(fieldInfo);

        return outputRPMObject;
    }

    /**
     * Returns layouts info.
     * @return Layouts object - RPMObjectInfo.
     */
    private RPMObjectInfo getLayoutInfo() {
       // Builds one array per layout-engine view, named after the view, holding a "Layout" object
       // for each layout with its name, localized label and default flag.
       RPMObjectInfo layoutsObject = new RPMObjectInfo("Layouts");
       layoutsObject.setRpmField(false);

       if (_layoutEngine == null) {
           _layoutEngine = new LayoutEngine(getContext());
       }
       View[] views = _layoutEngine.getViews();
       // If the engine reports no views, the Layouts object is returned with no children.
       if (views == null) {
           return layoutsObject;
       }
       Locale locale = getContext().getLocale();

       for (int i = 0; i < views.length; i++) {
           // The layouts array of a view is read before the view node is built; each entry becomes
           // one child of that view's array.
           Layout[] layouts = views[i].getLayouts();

           RPMObjectInfo layout = new RPMObjectInfo(views[i].getName());
           layout.setArray(true);
           layout.setRpmField(false);

           for (int j = 0; j < layouts.length; j++) {
               RPMObjectInfo object = new RPMObjectInfo("Layout");
               object.setRpmField(false);

               FieldInfo field = new FieldInfo("name");
               field.setRpmField(false);
               field.addValue(layouts[j].getName());
               object.addField(field);

               // The layout stores a label id, not text; it is resolved here for the context
               // locale.
               String localizedLabel = LabelExtractor.get(layouts[j].getLabelId(), locale);
               field = new FieldInfo("label");
               field.setRpmField(false);
               field.addValue(localizedLabel);
               object.addField(field);

               field = new FieldInfo("default");
               field.setRpmField(false);
               // The default flag is sent as the string "true" or "false".
               field.addValue(String.valueOf(layouts[j].isDefault()));
               object.addField(field);

               layout.addRpmObject(object);
           }

           layoutsObject.addRpmObject(layout);

        }
        return layoutsObject;
    }

    private RPMObjectInfo getTimesheetSettings() {
        // Settings are loaded for the current user of the context; the four values below are
        // copied as String-typed fields.
        TimesheetSettings timesheetSettings = DatabaseUtil.getTimesheetSettings(getContext().getUser(),
                getContext().isDebugging());
        RPMObjectInfo timesheetsObject = new RPMObjectInfo("TimesheetSettings");
        timesheetsObject.setRpmField(false);
        // Type name given to the timesheet fields so the client treats them as strings; the last
        // field uses Boolean's short name instead.
        String stringType = StringUtil.getShortClassName(String.class);

        FieldInfo fieldInfo = new FieldInfo("startOn");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(timesheetSettings.getTimesheetStartDay());
        fieldInfo.setType(stringType);
        timesheetsObject.addField(fieldInfo);

        fieldInfo = new FieldInfo("approvedBy");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(timesheetSettings.getApprovedBy());
        fieldInfo.setType(stringType);
        timesheetsObject.addField(fieldInfo);

        fieldInfo = new FieldInfo("firstWeekInTimesheet");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(timesheetSettings.getTimesheetFirstWeek());
        fieldInfo.setType(stringType);
        timesheetsObject.addField(fieldInfo);

        fieldInfo = new FieldInfo("lastWeekInTimesheet");
        fieldInfo.setRpmField(false);
        fieldInfo.addValue(timesheetSettings.getTimesheetLastWeek());
        fieldInfo.setType(stringType);
        timesheetsObject.addField(fieldInfo);

        boolean canAccessPersonalProject =  false;
        // getSession(false) returns null rather than creating a session, so a request without a
        // session leaves canAccessPersonalProject false.
        HttpSession session = getContext().getRequest().getSession(false);
        if (null != session)
            canAccessPersonalProject = RPMUtilityBean.isUserInRole(session, "canAccessPersonalProject");

        fieldInfo = new FieldInfo("canAccessPersonalProject");
        fieldInfo.setRpmField(false);
        // Sent as the string "true" or "false" and typed as Boolean below.
        fieldInfo.addValue(String.valueOf(canAccessPersonalProject));
        fieldInfo.setType(StringUtil.getShortClassName(Boolean.class));
        timesheetsObject.addField(fieldInfo);

        return timesheetsObject;
    }

    /**
     * Return query result for the passed query name.
     */
    private ArrayResult getState(String stateName) {
        // Loads a state list by query name once and serves later calls for the same name from
        // statesMap.
        ArrayResult returnedValue = null;

        // containsKey is used rather than a null check on get, so a null result stored for a name
        // is also returned from the cache without running the query again.
        if (statesMap.containsKey(stateName)) {
            returnedValue = (ArrayResult)statesMap.get(stateName);
        } else {
            // The XPath is the query name after a slash, for example "/RiskState"; the second
            // argument is passed as null.
            returnedValue = LoaderUtil.loadFromXPath("/" + stateName, null,
                    getContext());
            statesMap.put(stateName, returnedValue);
        }

        return returnedValue;
    }

    /**
     * Return query result for the passed container type.
     */
    private ArrayResult getStateForContainerType(int container) {
        // Groups container type ids by the state query they use; several ids share one query, and
        // getState caches the result, so a group is loaded once. An id that matches no group
        // returns null.
        ArrayResult returnedValue = null;

        // These ids, for example 14 and 61, all use the document state query.
        if (container == 14
                || container == 63
                || container == 62
                || container == 140
                || container == 61) {
            returnedValue = getState(DOCUMENT_STATE_QUERY);
        } else if (container == 242) {
            returnedValue = getState(NOTE_STATE_QUERY);
        } else if (container == 2
                || container == 244
                || container == 60
                || container == 58
                || container == 215 || container == 35) {
            returnedValue = getState(DELIVERABLE_STATE_QUERY);
        } else if (container == 3
                || container == 59
                || container == 247
                || container == 38) {
            returnedValue = getState(TASK_STATE_QUERY);
        } else if (container == 154
                || container == 288
                || container == 1) {
            // Ids 154, 288 and 1 use the general State query; getRPMObjectInfo4Search reads the
            // results for id 154 as State objects.
            returnedValue = getState(STATE_QUERY);
        } else if (container == 213
                || container == 235
                || container == GenericTypes.WBS_REQUIREMENT_TASK_TYPE
                || container == GenericTypes.WBS_REQUIREMENT_TYPE) {
            returnedValue = getState(REQUIREMENT_STATE_QUERY);
        } else if (container == 257
                || container == 258
                || container == GenericTypes.WBS_ACTION_TASK_TYPE
                || container == GenericTypes.WBS_ACTION_TYPE) {
            returnedValue = getState(ACTION_STATE_QUERY);
        } else if (container == 226
                || container == 233
                || container == GenericTypes.WBS_DEFECT_TASK_TYPE
                || container == GenericTypes.WBS_DEFECT_TYPE) {
            returnedValue = getState(DEFECT_STATE_QUERY);
        } else if (container == 6
                || container == 67
                || container == GenericTypes.WBS_ISSUE_TASK_TYPE
                || container == GenericTypes.WBS_ISSUE_TYPE) {
            returnedValue = getState(ISSUE_STATE_QUERY);
        } else if (container == 5
                || container == 66
                || container == GenericTypes.WBS_RISK_TASK_TYPE
                || container == GenericTypes.WBS_RISK_TYPE) {
            returnedValue = getState(RISK_STATE_QUERY);
        } else if (container == 4
                || container == 65
                || container == GenericTypes.WBS_CHANGE_REQUEST_TASK_TYPE
                || container == GenericTypes.WBS_CHANGE_REQUEST) {
            returnedValue = getState(CHANGE_REQUEST_STATE_QUERY);
        } else if (container == 227
                || container == 234
                || container == GenericTypes.WBS_SERVICE_REQUEST_TASK_TYPE
                || container == GenericTypes.WBS_SERVICE_REQUEST_TYPE) {
            returnedValue = getState(SERVICE_REQUEST_STATE_QUERY);
        }
        return returnedValue;
    }

    /**
     * Return fake RPMObject for the object type with type, id and name information.
     */
    private RPMObjectInfo getRPMObjectInfo4Search(String view, Locale locale) {
        // Builds one array named after the view; for each container type that GenericTypes lists
        // for the view and locale, it adds a "type" node with its id, its label and a "states"
        // array built from the type's state query.
        RPMObjectInfo viewInfo = new RPMObjectInfo(view);
        viewInfo.setRpmField(false);
        viewInfo.setArray(true);

        // The type list depends on the locale as well as the view, and getContainerName below
        // supplies each type's label.
        Iterator i = GenericTypes.getTypeList(view, locale).iterator();

        while (i.hasNext()) {
            ContainerTypeId idContainerClassPair = (ContainerTypeId)i.next();

            // Type 64 is skipped
            if (idContainerClassPair.getTypeId() == 64
                    || idContainerClassPair.getTypeId() == 64) {
                continue;
            }

            // The container name from the type list becomes the label field of the type node.
            String label = idContainerClassPair.getContainerName();
            RPMObjectInfo typeStatesInfo = new RPMObjectInfo(TYPE);
            typeStatesInfo.setRpmField(false);

            FieldInfo idInfo = new FieldInfo(ID);
            // The numeric type id is turned into a string by concatenation, so id 154 is sent as
            // "154".
            idInfo.addValue("" + idContainerClassPair.getTypeId());
            idInfo.setRpmField(false);
            typeStatesInfo.addField(idInfo);

            FieldInfo labelInfo = new FieldInfo(LABEL);
            labelInfo.addValue(label);
            labelInfo.setRpmField(false);
            typeStatesInfo.addField(labelInfo);

            RPMObjectInfo statesInfo = new RPMObjectInfo(STATES);
            statesInfo.setRpmField(false);
            statesInfo.setArray(true);

            // States come from the query that getStateForContainerType assigns to this id, served
            // from statesMap after the first load.
            ArrayResult statesList = getStateForContainerType(idContainerClassPair.getTypeId());
            RPMObject[] states = statesList.getRpmObjectList();
            // A result with a null object list counts as zero states, which leaves an empty
            // "states" array on the type node.
            int length = states == null?0:states.length;

            for (int j = 0; j < length; j++) {
                // The item starts with EMPTY_VALUE as its name and is renamed to "state" plus the
                // state's name, so a state named Open gives "stateOpen".
                RPMObjectInfo item = new RPMObjectInfo(EMPTY_VALUE);
                item.setRpmField(false);
                // For type 154 the results are read as State objects, and a state is sent only
                // when it is a proposal state with a non-null value.
                if (idContainerClassPair.getTypeId() == 154) {
                    final State state = (State)states[j];
                    item.setName("state" + state.getName());
                    if (state.getProposal() && state.getValue() != null) {
                        FieldInfo labelFieldInfo = new FieldInfo(LABEL);
                        labelFieldInfo.setRpmField(false);
                        labelFieldInfo.addValue(state.getValue());
                        item.addField(labelFieldInfo);

                        FieldInfo idFieldInfo = new FieldInfo(ID);
                        idFieldInfo.setRpmField(false);
                        idFieldInfo.addValue(state.getID());
                        item.addField(idFieldInfo);
                        // The item is added inside the condition, so a state that fails it is left
                        // out completely, not sent without fields.
                        statesInfo.addRpmObject(item);
                    }
                } else {
                    // Other types read their results as DatafieldState, and here the only filter
                    // is a non-null value.
                    final DatafieldState state = (DatafieldState)states[j];
                    item.setName("state" + state.getName());
                    if (state.getValue() != null) {
                        FieldInfo labelFieldInfo = new FieldInfo(LABEL);
                        labelFieldInfo.setRpmField(false);
                        labelFieldInfo.addValue(state.getValue());
                        item.addField(labelFieldInfo);

                        FieldInfo idFieldInfo = new FieldInfo(ID);
                        idFieldInfo.setRpmField(false);
                        idFieldInfo.addValue(state.getID());
                        // Unlike the type-154 branch, the id field also carries the state's value
                        // as its UI text.
                        idFieldInfo.setUI(state.getValue());
                        item.addField(idFieldInfo);
                        statesInfo.addRpmObject(item);
                    }
                }
            }

            typeStatesInfo.addRpmObject(statesInfo);

            viewInfo.addRpmObject(typeStatesInfo);
        }
        return viewInfo;
    }

    /**
     * Return RPMObjects for the 'SearchTypes' object with type, id and name information.
     */
    private RPMObjectInfo getSearchTypes() {
        // Search types are built for three views in this order: ScopeManagement, WorkManagement
        // and Documents, all with the context locale.
        Locale locale = getContext().getLocale();
        RPMObjectInfo searchTypesObject = new RPMObjectInfo("SearchTypes");
        searchTypesObject.setRpmField(false);

        searchTypesObject.addRpmObject(getRPMObjectInfo4Search("ScopeManagement", locale));
        searchTypesObject.addRpmObject(getRPMObjectInfo4Search("WorkManagement", locale));
        searchTypesObject.addRpmObject(getRPMObjectInfo4Search("Documents", locale));

        return searchTypesObject;
    }

    /**
     * The unchecked cast to T is erased at runtime, so the throw rethrows ex unchanged; since T
     * can be inferred as an unchecked type, callers do not have to declare or catch a checked
     * exception thrown this way.
     */
    private static final <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T)ex;
    }
}
