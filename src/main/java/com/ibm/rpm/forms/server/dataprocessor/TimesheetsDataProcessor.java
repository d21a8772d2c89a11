/*
 * Flattens the summary timesheet rows of one week from a REST result into a parameter map and,
 * after processing, submits that week's timesheet. addAllObjectsToMap fixes the week from the
 * first Timesheet's weekOf and then walks every summary row for that week. Step rows are keyed
 * under a suffixed name, summary rows that carry steps are captured as TaskAssignment objects on
 * the first pass only, and all other rows are mapped with their TaskAssignment children flattened
 * under a prefix. _currentWeekOf is shared by the query, the weekOf field, the request argument
 * and the final submit call.
 */
package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RPMXPathHelper;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TimesheetsDataProcessor extends AbstractRestDataProcessor {

    /**
     * Suffix added to a step row's key so it does not clash with the plain type name;
     * processExcludedField cuts it off again for drop-down fields.
     */
    private static final String _STEP_TIMESHEETS = "_stepTimesheets";

    protected static final String _timesheetsNodeName = "Timesheet";

    /**
     * Week being processed; null until initialiseCurrentWeekOf reads it from the first Timesheet,
     * and reused by every later call after that.
     */
    protected String _currentWeekOf = null;

    /**
     * These three child names are read from a TaskAssignment element in
     * processSummaryTaskWithSteps.
     */
    protected static final String _EETCHoursNodeName = "EETCHours";

    protected static final String _percentageCompleteNodeName = "percentageComplete";

    protected static final String _TaskAssignmentIDNodeName = "ID";

    /**
     * Set at the end of addAllObjectsToMap so that later passes do not append the same
     * step-bearing assignments to taskAssignmentDataList again.
     */
    protected boolean isTaskAssignmentDataSet = false;

    /**
     * Holds TaskAssignment objects built from summary rows that have steps, each carrying an ID,
     * EETCHours and percentageComplete.
     */
    protected ArrayList taskAssignmentDataList = new ArrayList();

    public TimesheetsDataProcessor() {
        super();
    }

    public TimesheetsDataProcessor(RPMResource resource) {
        super(resource);
    }

    /**
     * Adds timesheet field names to the inherited exclude list; of these, processExcludedField
     * gives timeCode1, timeCode2 and weekOf their own handling.
     */
    protected HashSet initialiseExcludeList() {
        _excludeList = super.initialiseExcludeList();
        _excludeList.add("ID");
        _excludeList.add("weekOf");
        _excludeList.add("timeCode1");
        _excludeList.add("timeCode2");
        _excludeList.add("name");
        _excludeList.add("TaskAssignment");
        _excludeList.add("originalActualWork");
        _excludeList.add("originalRemainingHours");
        _excludeList.add("contextPath");
        return _excludeList;
    }

    protected String addSpecificArgs(Map sharedParameters) {
        // The week is the only added argument; if it has not been initialised yet, the text reads
        // weekOf=null.
        return "weekOf=" + _currentWeekOf;
    }

    /**
     * Names containing an underscore are treated as flattened keys, and only the SummaryTimesheet
     * task-assignment ID key and the weekOf key match; plain names match only weekOf or ID.
     */
    protected boolean isPrimaryKey(String field) {
        boolean result = false;
        if (field.indexOf("_") != -1) {
            if (field.equals("SummaryTimesheet_0_taskAssignment_ID_primaryKey")
                    || field.equals("SummaryTimesheet_0_weekOf_primaryKey")) {
                result = true;
            }
        } else {
            if (field.equals("weekOf") || field.equals("ID")) {
                result = true;
            }
        }
        return result;
    }

    protected void addAllObjectsToMap(DOMXPath domPath, HashMap map) {
        String nodeName;
        String currentSummaryTSQuery;
        Node idNode;
        // The week is read once and then reused, so every call queries the same week.
        if (_currentWeekOf == null)
            initialiseCurrentWeekOf(domPath);
        String summaryTimesheetQuery = RPMXPathHelper.getSummaryTimesheetQuery(_currentWeekOf);
        NodeList summaryTimesheets = domPath.getNodeList(summaryTimesheetQuery);
        // index advances only for rows written to the map, so dummy steps and step-bearing summary
        // rows leave no gaps. For example, rows Step, SummaryTimesheet with steps,
        // SummaryTimesheet get indices 0, none and 1.
        int index = 0;
        for (int i = 0; i < summaryTimesheets.getLength(); i++) {
            Node summaryTask = summaryTimesheets.item(i);
            nodeName = getNodeName((Element) summaryTask);
            // XPath positions are 1-based, so loop position i becomes [i + 1]; the first row is
            // queried as [1].
            currentSummaryTSQuery = summaryTimesheetQuery + "[" + (i + 1) + "]";

            if (isStep((Element) summaryTask)) {
                //for step timesheets the node has to be identified in  a different manner
                if (isDummyStep((Element) summaryTask))
                    continue;
                // For a Step row at index 2 the key becomes "Step_2__stepTimesheets", and -1 is
                // passed as the index because the position is already part of the name.
                nodeName = nodeName + "_" + index + _STEP_TIMESHEETS;
                processNode(domPath, summaryTask, currentSummaryTSQuery, -1, map, false, nodeName);

                //the ID of the step is also added under the plain node type
                idNode = domPath.getNodeList(currentSummaryTSQuery + "/ID").item(0);
                // The step's ID is recorded under the plain type with the running index, next to
                // the suffixed entry above.
                handleNormalField(domPath, idNode, getNodeName((Element) summaryTask), currentSummaryTSQuery, index, map);
            } else {
                if (hasSteps((Element) summaryTask)) {
                    // Only on the first call is the row's TaskAssignment captured; on every call
                    // the row is skipped without using an index.
                    if (!isTaskAssignmentDataSet) {
                        TaskAssignment taskAssignment = processSummaryTaskWithSteps(domPath, currentSummaryTSQuery);
                        taskAssignmentDataList.add(taskAssignment);
                    }
                    continue;
                }
                processNode(domPath, summaryTask, currentSummaryTSQuery, index, map, false, nodeName);
                //call function to process the task assignment information in Summary Timesheet
                processTaskAssignment(domPath, nodeName, currentSummaryTSQuery, index, map);
            }
            index++;
        }
        // Marks the list as filled so that repeated calls do not append duplicates.
        isTaskAssignmentDataSet = true;
    }

    /**
     * Compares against "true" ignoring case; an absent attribute gives the empty string and so
     * false.
     */
    private boolean isDummyStep(Element summaryTask) {
        String isdummy = summaryTask.getAttribute("isDummy");
        return isdummy.equalsIgnoreCase(Boolean.TRUE.toString());
    }

    /**
     * The row kind comes from the type attribute; an absent attribute gives "" and is not a step.
     */
    private boolean isStep(Element summaryTask) {
        String type = getNodeName(summaryTask);
        return (type.equals("Step"));
    }

    private String getNodeName(Element node) {
        return node.getAttribute("type");
    }

    /**
     * Only a SummaryTimesheet whose stepPresent attribute equals "true", ignoring case, counts as
     * having steps.
     */
    private boolean hasSteps(Element summaryTask) {
        boolean hasSteps = false;
        String nodeName = summaryTask.getAttribute("type");
        if (nodeName.equals("SummaryTimesheet") && summaryTask.hasAttribute("stepPresent")) {
            String stepPresent = summaryTask.getAttribute("stepPresent");
            if (stepPresent.compareToIgnoreCase("true") == 0)
                hasSteps = true;
        }
        return hasSteps;
    }

    protected void initialiseCurrentWeekOf(DOMXPath domPath) {
        _currentWeekOf = domPath.getValue("/ResultSet/RPMObjects/Timesheet[1]/weekOf");
    }

    /**
     * timeCode fields go to the drop-down handler under the row name with any step suffix cut off,
     * so "Step_0__stepTimesheets" becomes "Step_0_". weekOf is written with the processor's
     * current week instead of the node text, and other excluded fields are ignored here.
     */
    protected void processExcludedField(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index, HashMap map, Node fieldNode) {
        String fieldNodeName = RestUtils.getNodeName(fieldNode);
        if (fieldNodeName.equals("timeCode1") || fieldNodeName.equals("timeCode2")) {

            String nodeName = rpmObjectName;
            int i = 0;
            if ((i = rpmObjectName.indexOf(_STEP_TIMESHEETS)) != -1) {
                nodeName = nodeName.substring(0, i);
            }

            handleDropDownField(domPath, fieldNode, nodeName, rpmObjectQuery, index, map);
        } else if (fieldNodeName.equals("weekOf")) {
            addFieldToMap(rpmObjectName, index, fieldNodeName, _currentWeekOf, map);
        }
    }

    /**
     * Reads ID, EETCHours and percentageComplete from the first matching TaskAssignment children;
     * if there is no TaskAssignment, the result has a null ID and zero hours and percentage.
     */
    private TaskAssignment processSummaryTaskWithSteps(DOMXPath domPath, String rpmObjectQuery) {
        String taskAssignmentQuery = rpmObjectQuery + "/TaskAssignment";
        NodeList taskAssignmentNodeList = domPath.getNodeList(taskAssignmentQuery);
        String ID = null;
        Double EETCHours = new Double(0);
        Double percentageComplete = new Double(0);

        String value;
        if (taskAssignmentNodeList != null && taskAssignmentNodeList.getLength() > 0) {
            value = getValueOfChild(domPath, taskAssignmentQuery, _TaskAssignmentIDNodeName);
            ID = value;

            value = getValueOfChild(domPath, taskAssignmentQuery, _EETCHoursNodeName);

            // A missing or empty value becomes 0 through getDoubleValue.
            EETCHours = getDoubleValue(value);

            value = getValueOfChild(domPath, taskAssignmentQuery, _percentageCompleteNodeName);
            percentageComplete = getDoubleValue(value);

        }
        TaskAssignment taskAssignment = new TaskAssignment();
        taskAssignment.setID(ID);
        taskAssignment.setEETCHours(EETCHours);
        taskAssignment.setPercentageComplete(percentageComplete);
        return taskAssignment;
    }

    /**
     * Returns the value of the first matching child's first child node, or "" when the child is
     * absent or has no content.
     */
    private String getValueOfChild(DOMXPath domPath, String rpmObjectQuery, String nodeName) {
        String returnVal = "";
        NodeList nodeList = domPath.getNodeList(rpmObjectQuery + "/" + nodeName);
        Element child;
        if (nodeList != null && nodeList.getLength() > 0) {
            child = (Element) nodeList.item(0);
            if (child.getFirstChild() != null) {
                returnVal = child.getFirstChild().getNodeValue();
            }
        }
        return returnVal;
    }

    /**
     * Input that cannot be parsed, including "" or null, is logged and becomes 0 instead of
     * throwing.
     */
    private Double getDoubleValue(String input) {
        Double doubleValue = new Double(0);
        try {
            doubleValue = Double.valueOf(input);
        } catch (Exception e) {
            log.error("Error while parsing the String " + input + " into Double.");
        }
        return doubleValue;
    }

    /**
     * Writes every child of the row's TaskAssignment under a prefix such as
     * "SummaryTimesheet_0_taskAssignment" with index -1. Excluded names are first passed to
     * processExcludedField, using the field name as the row name.
     */
    private void processTaskAssignment(DOMXPath domPath, String rpmObjectNodeName, String rpmObjectQuery, int index, HashMap map) {
        String taskAssignmentQuery = rpmObjectQuery + "/TaskAssignment";

        String nodeName;
        String paramsPrefix = rpmObjectNodeName + "_" + index + "_taskAssignment";

        NodeList taskAssignmentFields = domPath.getNodeList(taskAssignmentQuery + "/*");
        for (int i = 0; i < taskAssignmentFields.getLength(); i++) {
            Node fieldNode = taskAssignmentFields.item(i);
            nodeName = RestUtils.getNodeName(fieldNode);


            if (_excludeList.contains(nodeName)) {
                processExcludedField(domPath, nodeName, taskAssignmentQuery, -1, map, fieldNode);
            }
            handleNormalField(domPath, fieldNode, paramsPrefix, taskAssignmentQuery, -1, map);
        }

    }

    /**
     * After processing, the timesheet for _currentWeekOf is submitted with this handler's session.
     */
    protected void postProcess(DOMXPath domPath, DOMXPath domPath_orig, Map staticParameters) throws ProcessingException {
        RPMFormsAPI.submitTimesheet(_currentWeekOf, getSessionID());
    }
}
