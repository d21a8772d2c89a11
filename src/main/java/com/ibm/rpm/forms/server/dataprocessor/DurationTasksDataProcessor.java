/*
 * Saves duration tasks: for each Task element under /ResultSet/RPMObjects, processData builds save
 * arguments from the new document and, when it is given, from the original document, then hands
 * both to makeRestCalls. Before each call it stores the task's ID in currentTask, which
 * addSpecificArgs turns into the objectId argument. actualDate is kept out of the generic
 * processing and is instead turned into startDate and finishDate parameters by
 * processExcludedField. removeUnchangedFields drops the percentage-duration-completed key when an
 * actual finish date is also being sent. Failures of single tasks are gathered into one exception
 * that is registered under DURATION_TASK_SAVE_ERRORS.
 */
package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class handles the Save/checkout/checkIn data differently as per the 
 * requirement of the Duration Task Form.
 */
public class DurationTasksDataProcessor extends AbstractRestDataProcessor {
    
    /**
     * actualDate is matched by node name in processExcludedField, while actualDate_finishDate and
     * percentageDurationCompleted are searched for as substrings of save-argument keys in
     * removeUnchangedFields.
     */
    private static final String FINISH_DATE = "finishDate";
    private static final String ACTUAL_DATE = "actualDate";
    private static final String PERCENTAGE_DURATION_COMPLETED = "percentageDurationCompleted";
    private static final String DURATION_TASK_SAVE_ERRORS = "DURATION_TASK_SAVE_ERRORS";
    private static Log log = LogFactory.getLog(AbstractRestDataProcessor.class);
    
    /**
     * ID value of the task being saved; processData sets it at the start of each pass, and
     * addSpecificArgs and handleSaveException read it in that same pass.
     */
    private String currentTask = null;
    
    public DurationTasksDataProcessor() {
        super();
    }
    
    public DurationTasksDataProcessor(RPMResource resource) {
        super(resource);
    }

    /**
     * Sets the list of fields that are to be excluded from processing.
     */
	protected HashSet initialiseExcludeList() {
	    // actualDate is excluded so that processExcludedField can add its startDate and finishDate
	    // parameters instead; the other three get no handling in this class's
	    // processExcludedField.
	    _excludeList = super.initialiseExcludeList();
	    _excludeList.add("actualDate");
	    _excludeList.add("containingProject");
	    _excludeList.add("planDate");
	    _excludeList.add("expectedDate");
		return _excludeList;
	}
	
	/**
	 * Not used.
	 */
	protected void addAllObjectsToMap(DOMXPath domPath, HashMap map) {
	}
	
    /**
     * Makes the rest calls for every task.
     */
    public HashMap processData(DOMXPath instanceXML, DOMXPath instanceXML_orig, Map staticParameters, boolean commitToDB) throws ProcessingException {
        HashMap resultMap = new HashMap();
        DOMXPath domPath = checkDomXPath(instanceXML);
        log.debug("new: " + RestUtils.getStringFromDocument(domPath.getDoc()));
        DOMXPath domPath_orig = checkDomXPath(instanceXML_orig);
        log.debug("old: " + (domPath_orig != null ? RestUtils.getStringFromDocument(domPath_orig.getDoc()) : null));
        // Rebuilt on every call so that the exclusions are in place before any task is processed.
        _excludeList = this.initialiseExcludeList();
        String rpmObjectQuery = "/ResultSet/RPMObjects";
        String tasksQuery = rpmObjectQuery + "/Task";
        NodeList tasks = domPath.getNodeList(tasksQuery);
        NodeList tasks_orig = null;
        if (domPath_orig!=null) {
        	tasks_orig = domPath_orig.getNodeList(tasksQuery);
        }
        ProcessingException pe = null;
        // for each task
        for (int i = 0; i<tasks.getLength(); i++) {
            String taskQuery = tasksQuery + "[" + (i+1) + "]";
            // prepare the args for the rest calls
            HashMap saveArgs = prepareSaveArgs(domPath, tasks, taskQuery, i);
            HashMap saveArgs_orig = null;
            if (domPath_orig!=null) {
	            // The original task is taken at the same position i, so tasks in the two documents
	            // are paired by order, not by ID.
	            saveArgs_orig = prepareSaveArgs(domPath_orig, tasks_orig, taskQuery, i);
            }
            // Set before makeRestCalls so that addSpecificArgs produces objectId for this task and
            // not for the previous one.
            currentTask = domPath.getValue(taskQuery + "/ID" + "/value");
            try {
                makeRestCalls(saveArgs, saveArgs_orig, staticParameters);
            } catch(ProcessingException e) {
                // A failing task does not stop the loop; its message is added to one exception
                // shared by all tasks.
                pe = handleSaveException(pe, e);
            }
            // Arguments are merged into the result even when saving this task failed.
            resultMap.putAll(saveArgs);
        }
        addError(DURATION_TASK_SAVE_ERRORS, pe);
        return resultMap;
    }

    /**
     * Prepares the arguments required for the rest calls.
     */
    private HashMap prepareSaveArgs(DOMXPath domPath, NodeList tasks, String taskQuery, int i) {
        HashMap saveArgs = new HashMap();
        int index = 0;
        // The task is processed as object index 0 with security off, so keys built by
        // processWbsScheduleDate start with Task_0_ when the node name is Task.
        Node task = tasks.item(i);
        boolean isSecurity = false;
        this.processNode(domPath, task, taskQuery, index, saveArgs, isSecurity, RestUtils.getNodeName(task));
        return saveArgs;
    }

    /**
     * Creates a new ProcessingException if the specified exception is null.
     * Appends the error message to existing ProcessingException and returns it.
     */
    private ProcessingException handleSaveException(ProcessingException pe, ProcessingException e) {
        // The first failure creates the exception and later ones append to it; for example, two
        // failing tasks give one exception that holds two messages, each naming its task.
        String errorMsg = "Error while saving the task " + currentTask + " ";
        log.error(errorMsg, e);
        if (pe==null) {
            pe = new ProcessingException();
        }
        pe.addError(errorMsg + e.getMessage());
        return pe;
    }
    
    /**
     * Returns the objectId argument of the task being handled.
     */
    protected String addSpecificArgs(Map sharedParameters) {
        return "objectId=" + currentTask;
    }
    
    /**
     * Defines when a key is a primary key
     */
    protected boolean isPrimaryKey(String key) {
        // A key that contains an underscore counts only if it contains _primaryKey, so
        // Task_0_primaryKey is true but Task_0_ID is false; a key without an underscore counts
        // only when it is exactly ID.
        if (key.indexOf("_") != -1) {
            return (key.indexOf("_primaryKey")!=-1);
        }
        return key.equals("ID");
    }

    /**
     * Adds required start and finish date.
     */
    protected void processExcludedField(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index, HashMap map, Node fieldNode) {
        String nodeName = RestUtils.getNodeName(fieldNode);
        // Only actualDate gets extra handling here; the other excluded fields add no parameters.
        if (nodeName.equals(DurationTasksDataProcessor.ACTUAL_DATE)) {
            processWbsScheduleDate(domPath, fieldNode, rpmObjectName, rpmObjectQuery, index, map);
        }
    }

    /**
     * Adds required start and finish date.
     */
    private void processWbsScheduleDate(DOMXPath domPath, Node fieldNode, String rpmObjectName, String rpmObjectQuery, int index, HashMap map) {
        String dateFieldName = RestUtils.getNodeName(fieldNode);
        // For object Task at index 0 the prefix is Task_0_actualDate_, which gives the keys
        // Task_0_actualDate_startDate and Task_0_actualDate_finishDate.
        String paramsPrefix = rpmObjectName + "_" + index + "_" + dateFieldName + "_";
        String[] subFields = {"startDate", DurationTasksDataProcessor.FINISH_DATE};
        for(int i=0; i<subFields.length; i++) {
            addDateParam(domPath, rpmObjectQuery, map, dateFieldName, paramsPrefix, subFields[i]);
        }
    }

    /**
     * Prepare the date param.
     */
    private void addDateParam(DOMXPath domPath, String rpmObjectQuery, HashMap map, String dateFieldName, String paramsPrefix, String subField) {
        // Reads, for example, rpmObjectQuery/actualDate/finishDate from the document.
        String dateQuery = rpmObjectQuery + "/" + dateFieldName + "/" + subField;
        String value = domPath.getValue(dateQuery);
        addToMap(map, paramsPrefix + subField, value);
    }

    /**
     * This method is overriden as the percentageDurationCompleted should not be submitted if
     * the actual finish date is changed.
     */
    protected HashMap removeUnchangedFields(HashMap saveArgs, HashMap saveArgs_orig, HashMap checkOutArgs) {
        // Scans the map returned by the base method for an actualDate_finishDate key and a
        // percentageDurationCompleted key; if several percentage keys match, only the last one the
        // iterator meets is kept for removal.
        HashMap changedFieldsMap = super.removeUnchangedFields(saveArgs, saveArgs_orig, checkOutArgs);
        Set keys = changedFieldsMap.keySet();
        boolean finishDatePresent = false;
        String percentDurCompKey = null;
        Iterator iter = keys.iterator();
        while(iter.hasNext()) {
            String key = (String)iter.next();
            if (key.indexOf(DurationTasksDataProcessor.ACTUAL_DATE + "_" + DurationTasksDataProcessor.FINISH_DATE) !=-1) {
                finishDatePresent = true;
            } else if (key.indexOf(DurationTasksDataProcessor.PERCENTAGE_DURATION_COMPLETED) !=-1) {
                percentDurCompKey = key;
            }
        }
        if (finishDatePresent && percentDurCompKey !=null) {
            // The removal happens after the loop, so the key set is not changed while it is being
            // iterated.
            changedFieldsMap.remove(percentDurCompKey);
        }
        return changedFieldsMap;
    }

    /**
     * not required.
     */
	protected void postProcess(DOMXPath domPath, DOMXPath domPath_orig, Map staticParameters) throws ProcessingException {
	}
}
