/*
 * Builds the XML data for a weekly timesheet form out of RPM backend calls. modifyRPMObject runs
 * the sequence: it validates the cached week dates, asks RPM to show pending tasks in the
 * timesheet, and loads the Timesheet view for the week. It then fills _taskAssignmentMap and
 * primaryKeys with the task assignments, loads two time code lists per assignment, and builds a
 * Timesheet element with one SummaryTimesheet per assignment. Last, it adds computed original-work
 * fields, pads step counts and swaps the new document into the caller's DOMXPath. addSpecificArgs
 * must already have set _currentWeekOf, and addSpecificInstances needs the map that
 * modifyRPMObject fills.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RPMXPathHelper;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * dataprovider for the time sheet
 */
public class TimesheetsDataProvider extends AbstractRestDataProvider
{
  /**
   * Text placed in the toBeSubmitted node when modifyRPMObject builds the Timesheet element; the
   * allowed choices go into a separate list child.
   */
  protected static final String TO_BE_UPLOADED_DEFAULT_VALUE = "No";

  /*
   * String constants of the output xml generated
   */
  private static final String _timeCode1 = "timeCode1";

  /**
   * Element name of the second time code field, and the key of its form instance. Methods that
   * branch on the code compare only against _timeCode1 and treat any other value as the second
   * code.
   */
  private static final String _timeCode2 = "timeCode2";

  /**
   * Root element name of the documents that addTimeCodesInstance builds for the time code
   * instances.
   */
  private static final String _timeCodes = "TimeCodes";

  /**
   * Attribute that separates real steps ("false", set in rearrangeStepNode) from padding steps
   * ("true", set on the template in clearStepNodeData).
   */
  private static final String _isDummy = "isDummy"; //$NON-NLS-1$

  /**
   * Name of the element that modifyRPMObject appends under RPMObjects; setStepCount queries
   * /ResultSet/RPMObjects/Timesheet, so the two must stay in step.
   */
  protected static final String _timesheetsNodeName = "Timesheet";

  /**
   * Task assignment ID string to FormTaskAssignment. It is null until updateTaskAssignment creates
   * it, and it is rebuilt on each modifyRPMObject run, so loadTimeCode, addTimeCodesInstance and
   * addSpecificInstances must only run after that.
   */
  private HashMap _taskAssignmentMap = null;

  /**
   * Week in yyyy-MM-dd form, sent as the weekOf argument and written into weekOf nodes. Once it is
   * non-null, addSpecificArgs reuses it and ignores new parameters.
   */
  protected String _currentWeekOf = null;

  /**
   * Reset at the start of addSummaryTimeSheetNodes and set there when at least one assignment
   * already had a SummaryTimesheet in the loaded data.
   */
  protected boolean _hasTimeSheets = false;

  /**
   * Left part of an "objectId" of the form from:to, or null when it is absent or fails to parse.
   */
  protected String _fromWeekOf = null;

  /**
   * Right part of a from:to "objectId", or null when it fails to parse; an empty right part is
   * kept as "".
   */
  protected String _toWeekOf = null;

  /**
   * default constructor of the TimesheetsDataProvider.
   *
   */
  public TimesheetsDataProvider()
  {
    super();
  }

  /**
   * parameterized constructor of the TimesheetsDataProvider.
   *
   * @param resource
   */
  public TimesheetsDataProvider(RPMResource resource)
  {
    super(resource);
  }

  /**
   * adds weekOf value to the Map which is sent to RPMFormsAPI
   *@param staticParameters Map
   *@param args HashMap
   */

  protected void addSpecificArgs(Map staticParameters, HashMap args)
  {
    // The week is resolved only while _currentWeekOf is null. createTimeSheetDomPath calls this
    // with null parameters, so an earlier call carrying "objectId" must have set the week, or the
    // load fails.
    String weekOf = null;
    if (_currentWeekOf == null)
    {
      if (staticParameters != null && staticParameters.containsKey("objectId"))
      {

        Object paramWeekOfObj = staticParameters.get("objectId");
        if (paramWeekOfObj instanceof String)
        {
          // A string value goes through initialiseWeekOfs. A string with no colon leaves
          // _fromWeekOf unchanged, which is null on first use, so no week is resolved from it.
          weekOf = initialiseWeekOfs((String) paramWeekOfObj);
        }
        else if (paramWeekOfObj instanceof Date)
        {
          // A Date value is formatted with the same yyyy-MM-dd pattern; _fromWeekOf and _toWeekOf
          // stay untouched in this branch.
          GregorianCalendar tempCalendar = new GregorianCalendar();
          tempCalendar.setTime((Date) paramWeekOfObj);
          weekOf = toString(tempCalendar);
        }
        // A null result leaves _currentWeekOf null, so the next call tries to resolve the week
        // again.
        _currentWeekOf = weekOf;
      }
    }
    else
    {
      weekOf = _currentWeekOf;
    }
    // When no week was resolved the key is left out; createTimeSheetDomPath tests for its absence
    // and throws.
    if (weekOf != null)
    {
      args.put("weekOf", weekOf);
    }
  }

  /**
   * Splits at the first colon; everything after it, including further colons, goes to the to part.
   * Each side is checked separately and set to null when invalid, and the from part becomes the
   * current week. For input "X:" the to part is "", which isValidDate accepts.
   */
  private String initialiseWeekOfs(String paramWeekOf)
  {
    int index = paramWeekOf.indexOf(":");
    if (index != -1)
    {
      _fromWeekOf = paramWeekOf.substring(0, index);
      if (!isValidDate(_fromWeekOf))
      {
        // the date is not valid
        _fromWeekOf = null;
      }
      _toWeekOf = paramWeekOf.substring((index + 1), paramWeekOf.length());
      if (!isValidDate(_toWeekOf))
      {
        // the date is not valid
        _toWeekOf = null;
      }
    }

    return _fromWeekOf;
  }

  protected boolean isValidDate(String weekOf)
  {
    boolean isValidDate = true;
    // Null and empty strings count as valid, so validateWeekOfs accepts unset bounds.
    if (weekOf == null || weekOf.equals(""))
    {
      return isValidDate;
    }
    SimpleDateFormat dateFormat = initializeDateFormater();
    try
    {
      // SimpleDateFormat.parse only needs a leading match and is lenient by default, so trailing
      // text is ignored and an out-of-range month such as 13 rolls into the next year instead of
      // failing.
      dateFormat.parse(weekOf);
    }
    catch (ParseException e)
    {
      log.error("invalid Date " + weekOf, e);
      isValidDate = false;
    }
    return isValidDate;

  }

  /**
   * A new formatter is made on each call, because SimpleDateFormat instances are not thread-safe.
   * The same pattern drives both validation in isValidDate and output in toString(Calendar), so a
   * subclass override changes both.
   */
  protected SimpleDateFormat initializeDateFormater()
  {
    return new SimpleDateFormat("yyyy-MM-dd");
  }

  private void loadTimeCode(String timeCode)
  {

    // The URL ends with timeCodeWbsId=, so appending each assignment's task ID in the loop
    // completes one request per assignment; two assignments of the same task make two identical
    // calls.
    String loadValueURL = "/Do?operation=loadList&sessionId=" //$NON-NLS-1$
        + getSessionID() + "&" + "format" + "=" //$NON-NLS-1$ //$NON-NLS-2$
        + "xml" + "&view=timesheet&field=" + timeCode + "&timeCodeWbsId=";

    Iterator iter = _taskAssignmentMap.keySet().iterator();
    while (iter.hasNext())
    {
      String taskAssignmentID = (String) iter.next();
      FormTaskAssignment fta = (FormTaskAssignment) _taskAssignmentMap.get(taskAssignmentID);
      String taskID = fta.getTaskID();
      try
      {
        DOMXPath timeCodeList = RPMFormsAPI.makeLoadObjectsCall(null, loadValueURL + taskID);
        // now transform the list form xml format to value , name format
        Object transformedTimeCodeList = null;
        try
        {
          // If transformation fails, the error is logged and null is stored, and
          // addTimeCodesInstance later skips that assignment because null is not a DOMXPath.
          transformedTimeCodeList = transformListValues(timeCodeList);
        }
        catch (RPMFormsException e)
        {
          log.error("Error while transforming the list values" + e.getMessage());
        }
        // Any code other than _timeCode1 is stored in the second slot.
        if (timeCode.equals(_timeCode1))
        {
          fta.setTimecode1Value(transformedTimeCodeList);
        }
        else
        {
          fta.setTimecode2Value(transformedTimeCodeList);
        }
      }
      catch (ProcessingException e)
      {
        // A failed load is logged and leaves the assignment's slot unset; the loop continues with
        // the other assignments.
        logger.error("error while loading the time codes", e);
      }
    }

  }

  /**
   * adds the context tree and the timecodes to the list of instances
   *@param listByteArray HashMap
   *@param domPath DOMXPath
   */

  protected void addSpecificInstances(HashMap listByteArray, DOMXPath domPath)
  {
    // Stores "RPMTree" first, then one instance per time code under the keys "timeCode1" and
    // "timeCode2". The last two read _taskAssignmentMap, so this must follow modifyRPMObject.
    addContextTree(listByteArray, domPath);
    addTimeCodesInstance(listByteArray, domPath, _timeCode1);
    addTimeCodesInstance(listByteArray, domPath, _timeCode2);

  }

  /**
   * Builds one TimeCodes document with an RPMObjects entry per assignment whose list loaded as a
   * DOMXPath. Each entry is tagged with a taskID child that holds the assignment ID, not the task
   * ID. Entries follow HashMap iteration order, not the order of primaryKeys.
   */
  private void addTimeCodesInstance(HashMap listByteArray, DOMXPath domPath, String timeCode)
  {
    Document timeCodeDocument = RestUtils.createNewDocument();
    Node rootNode = timeCodeDocument.createElement(_timeCodes);
    Iterator iter = _taskAssignmentMap.keySet().iterator();
    while (iter.hasNext())
    {
      String taskAssignmentID = (String) iter.next();
      FormTaskAssignment fta = (FormTaskAssignment) _taskAssignmentMap.get(taskAssignmentID);
      Object timeCodeObj = null;
      if (timeCode.equals(_timeCode1))
      {
        timeCodeObj = fta.getTimecode1Value();
      }
      else
      {
        timeCodeObj = fta.getTimecode2Value();
      }
      if (timeCodeObj instanceof DOMXPath)
      {
        DOMXPath timeCodeDomPath = (DOMXPath) timeCodeObj;
        // Only the first RPMObjects of the loaded list is used; a list without one becomes an
        // empty RPMObjects element so the assignment still gets an entry.
        Node rpmObjectNode = timeCodeDomPath.getNodeList("/ResultSet/RPMObjects").item(0);
        if (rpmObjectNode == null)
        {
          rpmObjectNode = timeCodeDocument.createElement("RPMObjects");

        }
        else
        {
          // importNode deep-copies the node into timeCodeDocument; appending a node owned by
          // another document would throw a DOM exception.
          rpmObjectNode = timeCodeDocument.importNode(rpmObjectNode, true);
        }
        timeCodeDocument.importNode(rpmObjectNode, true);
        Node taskIDNode = timeCodeDocument.createElement("taskID");
        RestUtils.setTextContent(timeCodeDocument, taskIDNode, taskAssignmentID, false);
        rpmObjectNode.appendChild(taskIDNode);
        rootNode.appendChild(rpmObjectNode);
      }

    }
    // The empty currentlySelectedTaskID/ID field is appended after all assignment entries.
    Node selectedTaskIDNode = timeCodeDocument.createElement("currentlySelectedTaskID");
    selectedTaskIDNode.appendChild(RestUtils.createFieldNode(timeCodeDocument, "ID", ""));
    rootNode.appendChild(selectedTaskIDNode);
    // The root is attached to its document before addNodeToHash stores it under the time code
    // name.
    timeCodeDocument.appendChild(rootNode);
    addNodeToHash(listByteArray, timeCode, rootNode);
  }

  private void addContextTree(HashMap listByteArray, DOMXPath domPath)
  {

    String myWorkPackagesQuery = "/ResultSet/MyWorkPackages";
    NodeList tempList = domPath.getNodeList(myWorkPackagesQuery);
    // The tree is built only when the result has a MyWorkPackages node; otherwise no "RPMTree"
    // entry is added.
    if ((tempList != null) && (tempList.item(0) != null))
    {
      Document d = RestUtils.createNewDocument();
      Node appendNode = d.createElement("RPM-ELEMENTS");
      d.appendChild(appendNode);
      int level = 0;
      // The tree starts at level 0 under a fresh RPM-ELEMENTS root.
      RPMFormsAPI.buildContextTree(domPath, appendNode, myWorkPackagesQuery, level);
      byte[] rpmTree = RestUtils.convertToByte(d);
      if (rpmTree != null)
      {
        // A null byte conversion leaves the key out rather than storing null.
        listByteArray.put("RPMTree", rpmTree);
      }
    }

  }

  /**
   * modifies the data recieved from RPM.
   *@param wbsDomPath DOMXPath
   *@param rpmObject Node
   *@param primaryKeys ArrayList
   */

  protected void modifyRPMObject(DOMXPath wbsDomPath, Node rpmObject, ArrayList primaryKeys) throws ProcessingException
  {

    /* validate the dates */
    validateWeekOfs();
    /* make objectStatus calls */

    makeShowInTimeSheetCalls(wbsDomPath);

    /* loadObjects call for timesheet */
    DOMXPath timeSheetDomPath = null;

    // The timesheet view is loaded only after the setShownInTimesheet calls, so tasks shown by
    // those calls appear in it. The rpmObject parameter is then redirected to the new document's
    // RPMObjects node.
    timeSheetDomPath = createTimeSheetDomPath();
    // set the rpmObject node to the current one, as the ResultSet might have
    // changed
    rpmObject = timeSheetDomPath.getNodeList("/ResultSet/RPMObjects").item(0);
    /* get task assignment details */
    updateTaskAssignment(timeSheetDomPath, rpmObject, primaryKeys);
    /* load timecodes */
    initializeTimecodes(primaryKeys);

    /* create a timesheet node and add the summaryTimeSheet nodes underneath */
    Element timesheetNode = addTimesheetNode(timeSheetDomPath, rpmObject, primaryKeys, TO_BE_UPLOADED_DEFAULT_VALUE);
    // Needs the FormTaskAssignment entries and time code lists set up by the two calls above,
    // since new summary timesheets copy those lists and the cached names and dates.
    addSummaryTimeSheetNodes(timeSheetDomPath, timesheetNode, primaryKeys);
    rpmObject.appendChild(timesheetNode);
    /*
     * append the newly created node to the input xml doc and set the modified
     * doc as the new RPMOBject
     */

    /* add computational data before setting the new dom */
    addComputationalNodes(timeSheetDomPath, primaryKeys);
    // Runs after the Timesheet element is appended at the previous step, because it finds
    // timesheets through /ResultSet/RPMObjects/Timesheet.
    setStepCount(timeSheetDomPath, primaryKeys);

    // From here on the caller's DOMXPath holds the reshaped timesheet document instead of the work
    // breakdown result.
    wbsDomPath.setDoc(timeSheetDomPath.getDoc());
  }

  /**
   * set the stepcount for each step in the summary task timesheet For each
   * summarytimesheet of all timesheets, find the max number of steps. Add step
   * for all timesheets where the number of steps is less
   *@param timeSheetDomPath DOMXPath
   *@param primaryKeys ArrayList
   */

  protected void setStepCount(DOMXPath timeSheetDomPath, ArrayList primaryKeys)
  {
    // The padding template is cloned once from the first real step in the document; it is null
    // when no step has isDummy='false'.
    Node dummyStepNode = createDummyStepNode(timeSheetDomPath);
    Iterator iter = primaryKeys.iterator();
    while (iter.hasNext())
    {
      String taskAssignmentID = (String) iter.next();

      int maxStepCount = 0;

      String TimeSheetsXPath = "/ResultSet/RPMObjects/Timesheet";
      NodeList Timesheets = timeSheetDomPath.getNodeList(TimeSheetsXPath);

      ArrayList summaryTSArrayList = new ArrayList();

      // Timesheets are addressed by their 1-based position. Each one is expected to hold a summary
      // timesheet for every key, since a missing one gives a null element here.
      for (int i = 0; i < Timesheets.getLength(); i++)
      {
        String summaryTimesheetQuery = RPMXPathHelper.getSummaryTimesheet(i + 1, taskAssignmentID);
        NodeList summaryTSList = timeSheetDomPath.getNodeList(summaryTimesheetQuery);
        Element summaryTSElement = (Element) summaryTSList.item(0);
        summaryTSArrayList.add(summaryTSElement);
        int stepCount = getStepsCount(summaryTSElement);

        if (maxStepCount < stepCount)
        {
          maxStepCount = stepCount;
        }

      }
      int i = 0;
      for (Iterator iterator = summaryTSArrayList.iterator(); iterator.hasNext();)
      {
        Element summaryTSElement = (Element) iterator.next();
        // Example: a key whose summary timesheets hold 2 and 0 steps gives max 2. Both get
        // stepCount="2", and the second receives two dummy clones.
        summaryTSElement.setAttribute("stepCount", maxStepCount + "");
        int dummyStepCount = maxStepCount - getStepsCount(summaryTSElement);

        if (maxStepCount > 0 && dummyStepCount > 0)
        {
          for (int j = 0; j < dummyStepCount; j++)
          {
            addDummyStep(summaryTSElement, dummyStepNode);
          }
        }
        i++;

      }
    }
  }

  private void addDummyStep(Element summaryTSElement, Node dummyStepNode)
  {
    // Clones deeply on each call; appending the template itself would move the one node instead of
    // adding a new step.
    Node tempDummyStepNode = dummyStepNode.cloneNode(true);
    summaryTSElement.appendChild(tempDummyStepNode);

  }

  private Node createDummyStepNode(DOMXPath timeSheetDomPath)
  {
    Node stepNode = null;
    String allStepsQuery = "//Step[@isDummy='false']";
    NodeList allStepsList = timeSheetDomPath.getNodeList(allStepsQuery);
    if (allStepsList != null && allStepsList.getLength() > 0)
    {
      // The copy is blanked and marked as a dummy, while the original step in the document keeps
      // its data.
      stepNode = allStepsList.item(0).cloneNode(true);
      clearStepNodeData(timeSheetDomPath.getDoc(), stepNode);
    }
    return stepNode;
  }

  private void clearStepNodeData(Document d, Node stepNode)
  {
    Element stepElement = (Element) stepNode;
    clearChildrenData(d, stepElement);
    stepElement.setAttribute(_isDummy, "true");
  }

  private void clearChildrenData(Document d, Element stepElement)
  {
    // getElementsByTagName searches all descendants, so this blanks the first "value" element at
    // any depth, not only a direct child.
    Node valueNode = stepElement.getElementsByTagName("value").item(0);
    if (valueNode != null)
    {
      RestUtils.setTextContent(d, valueNode, "", true);

    }
    NodeList childrenList = stepElement.getChildNodes();
    // Recursion runs only when the element has two or more child nodes of any type, whitespace
    // text included. An element whose only child is one element is not descended into, though its
    // first descendant value was already blanked above.
    if (childrenList != null && childrenList.getLength() > 1)
    {
      for (int i = 0; i < childrenList.getLength(); i++)
      {
        Node childElement = childrenList.item(i);
        // only element children are cleared recursively
        if (childElement.getNodeType() == Node.ELEMENT_NODE)
        {
          clearChildrenData(d, (Element) childElement);
        }
      }
    }
  }

  private int getStepsCount(Element summaryTSElement)
  {
    int stepCount = 0;
    // Counts Step elements at any depth, including dummy steps added earlier.
    NodeList steps = summaryTSElement.getElementsByTagName("Step");
    if (steps != null)
    {
      stepCount = steps.getLength();
    }
    return stepCount;
  }

  /**
   * checks if the dates passed to this instance are valid dates.
   *@return boolean
   *@throws ProcessingException if date is not valid
   */

  protected boolean validateWeekOfs() throws ProcessingException
  {

    boolean validWeekOfs = false;
    // Returns true or throws and never returns false. Because null and empty pass isValidDate,
    // unset bounds do not cause the exception.
    if (isValidDate(_currentWeekOf) && isValidDate(_fromWeekOf) && isValidDate(_toWeekOf))
    {
      validWeekOfs = true;
      return validWeekOfs;
    }
    else
    {

      throw new ProcessingException("invalid dates : " + _fromWeekOf + " or " + _toWeekOf);
    }
  }

  /**
   * Adds the extra fields on the fly. adds the nodes which use the value of
   * other nodes to calculate their own value
   *@param timeSheetDomPath DOMXPath
   *@param primaryKeys ArrayList
   */
  protected void addComputationalNodes(DOMXPath timeSheetDomPath, ArrayList primaryKeys)
  {
    Iterator iter = primaryKeys.iterator();
    while (iter.hasNext())
    {
      String taskAssignmentID = (String) iter.next();
      String taskAssignmentQuery = RPMXPathHelper.getRestOutputTaskAssignment(taskAssignmentID);
      // The first matching task assignment element gets the new fields; it has to exist for the
      // appends below.
      Node taskAssignmentNode = hasNode(timeSheetDomPath, taskAssignmentQuery);
      /*
       * add the originalWork and the originalRemaining nodes if not already
       * present
       */

      if ((hasNode(timeSheetDomPath, taskAssignmentQuery + "/originalActualWork") == null)
          && hasNode(timeSheetDomPath, taskAssignmentQuery + "/originalActualWork") == null)
      {
        /* set the value of the original actual and remaining work nodes */
        double computedActual = 0;
        double computedRemaining = 0;

        double actual = 0;
        double remaining = 0;

        // Missing or non-numeric values read as 0 through getFieldValue.
        actual = getFieldValue(timeSheetDomPath, taskAssignmentQuery + "/actualWork" + "/value");
        remaining = getFieldValue(timeSheetDomPath, taskAssignmentQuery + "/remainingHours" + "/value");
        // The original figures subtract what this week's cells already hold. For example, actual
        // 10 and remaining 5 with 3 hours filled give originalActual 7 and originalRemaining 8.
        // When actual is 0, originalActual stays 0 and originalRemaining keeps the remaining value.
        if (actual != 0)
        {
          double filledValues = getFilledValue(timeSheetDomPath, taskAssignmentID);

          computedActual = actual - filledValues;
          computedRemaining = remaining + filledValues;
        }
        else
        {
          computedRemaining = remaining;
        }

        // The numbers are written by string concatenation of a double, so 7 becomes "7.0".
        Node originalActualsNode = RestUtils.createFieldNode(timeSheetDomPath.getDoc(), "originalActualWork", computedActual
            + "");

        taskAssignmentNode.appendChild(originalActualsNode);

        Node originalRemainingNode = RestUtils.createFieldNode(timeSheetDomPath.getDoc(), "originalRemainingHours",
            computedRemaining + "");
        taskAssignmentNode.appendChild(originalRemainingNode);

      }
    }
  }

  /**
   * Adds up every child field of each summary timesheet for the assignment whose name contains
   * "regular" or "special". For example, regularMonday 2 and specialTuesday 1 give 3; the empty
   * special fields fail to parse and add 0.
   */
  private double getFilledValue(DOMXPath timeSheetDomPath, String taskAssignmentID)
  {
    double filledValue = 0;
    String summaryTimeSheetsXPath = RPMXPathHelper.getRestOutputAllSummaryTimesheet(taskAssignmentID);
    NodeList summaryTimesheets = timeSheetDomPath.getNodeList(summaryTimeSheetsXPath);
    for (int i = 0; i < summaryTimesheets.getLength(); i++)
    {
      // XPath positions are 1-based, hence i + 1.
      String currentSummaryTimesheetQuery = summaryTimeSheetsXPath + "[" + (i + 1) + "]";
      NodeList fieldList = timeSheetDomPath.getNodeList(currentSummaryTimesheetQuery + "/*");
      for (int j = 0; j < fieldList.getLength(); j++)
      {
        Node fieldNode = fieldList.item(j);
        String fieldName = RestUtils.getNodeName(fieldNode);

        /* add fields which are filled */
        if ((fieldName.indexOf("regular") != -1) || (fieldName.indexOf("special") != -1))
        {
          /* get the value of the fields */
          double fieldvalue = getFieldValue(timeSheetDomPath, currentSummaryTimesheetQuery + "/" + fieldName + "/value");
          filledValue = filledValue + fieldvalue;
        }
      }

    }
    return filledValue;
  }

  private double getFieldValue(DOMXPath timeSheetDomPath, String fieldXpath)
  {
    double fieldValue = 0;
    // The text is parsed as a double; only a NumberFormatException is caught, and it leaves the
    // result at 0 after logging.
    String fieldValueString = timeSheetDomPath.getValue(fieldXpath);
    try
    {
      fieldValue = Double.parseDouble(fieldValueString);
    }
    catch (NumberFormatException e)
    {
      log.error("error while parsing the string " + fieldValueString + "into double");
    }
    return fieldValue;
  }

  /**
   * Makes one backend call per assignment for each code, so two calls per assignment.
   */
  private void initializeTimecodes(ArrayList primaryKeys)
  {
    loadTimeCode(_timeCode1);
    loadTimeCode(_timeCode2);

  }

  /**
   *
   *@param timeSheetDomPath DOMXPath
   *@param rpmObject Node
   *@param primaryKeys ArrayList
   *@param toBeSubmitted String
   */
  protected Element addTimesheetNode(DOMXPath timeSheetDomPath, Node rpmObject, ArrayList primaryKeys, String toBeSubmitted)
  {
    // The element is created in the timesheet document but not attached; modifyRPMObject appends
    // it to RPMObjects.
    Element timesheetNode = timeSheetDomPath.getDoc().createElement(_timesheetsNodeName);
    addnodeToDestination(timeSheetDomPath.getDoc(), timesheetNode, "weekOf", _currentWeekOf);
    addToBeSubmittedNode(timeSheetDomPath, timesheetNode, toBeSubmitted);
    return timesheetNode;
  }

  private void addToBeSubmittedNode(DOMXPath timeSheetDomPath, Element timesheetNode, String toBeSubmitted)
  {
    // The list child holds the choices the form offers for the toBeSubmitted field.
    Node submittedNode = addnodeToDestination(timeSheetDomPath.getDoc(), timesheetNode,
        "toBeSubmitted", toBeSubmitted);
    Node listNode = timeSheetDomPath.getDoc().createElement("list");
    String value = getToBeSubmittedList(timeSheetDomPath);
    RestUtils.setTextContent(timeSheetDomPath.getDoc(), listNode, value, true);
    submittedNode.appendChild(listNode);

  }

  private String getToBeSubmittedList(DOMXPath timeSheetDomPath)
  {
    // Both choices are offered unless the approval status reads "Submitted" in any letter case, in
    // which case only "No" remains.
    String value = "Yes, No";
    String tsApprovalStatusQuery = "/ResultSet/RPMObjects/TimesheetApprovalStatus/approvalStatus/value";
    String approvalStatus = timeSheetDomPath.getValue(tsApprovalStatusQuery);
    if (approvalStatus.equalsIgnoreCase("Submitted"))
    {
      value = "No";
    }
    return value;

  }

  /**
   * updates the task assignment hashmap with the details of task assignment
   * recieved from loadObjectDetails from RPM. checks if any task asssignment
   * has not been added to RPM for the selected week
   *@param timeSheetDomPath DOMXPath
   *@param rpmObject Node
   *@param primaryKeys ArrayList
   *@throws ProcessingException if no task assignment for the selected week
   */
  private void updateTaskAssignment(DOMXPath timeSheetDomPath, Node rpmObject, ArrayList primaryKeys) throws ProcessingException
  {
    // A fresh map each run, so entries from an earlier run never carry over.
    _taskAssignmentMap = new HashMap();

    String taskAssignmentsQuery = RPMXPathHelper.getRestOutputTaskAssignment();
    NodeList taskAssignments = timeSheetDomPath.getNodeList(taskAssignmentsQuery);
    // An empty result stops processing with an exception; the resource name is joined without a
    // separating space.
    if (taskAssignments != null && taskAssignments.getLength() == 0)
    {
      throw new ProcessingException("No task assigned to the Resource" + getResource().getName());
    }
    // The array has one slot per node, duplicates included, and every slot is filled, so
    // duplicates are sent in the details request too.
    TaskAssignment taskAssignmentsWs[] = new TaskAssignment[taskAssignments.getLength()];
    for (int i = 0; i < taskAssignments.getLength(); i++)
    {
      FormTaskAssignment formTaskAssignment = new FormTaskAssignment();
      String currentTaskAssignmentQuery = taskAssignmentsQuery + "[" + (i + 1) + "]";
      String taskAssignmentID = timeSheetDomPath.getValue(currentTaskAssignmentQuery + "/ID/value");
      // The task ID comes from the parent element and the name from the grandparent.
      String taskID = timeSheetDomPath.getValue(currentTaskAssignmentQuery + "/parent" + "/ID/value");

      String taskName = timeSheetDomPath.getValue(currentTaskAssignmentQuery + "/parent/parent/name" + "/value");

      // Only IDs not yet in primaryKeys get a map entry. That covers duplicates within this result
      // and also IDs the caller placed in the list beforehand, which end up with no entry.
      if (!primaryKeys.contains(taskAssignmentID))
      {
        primaryKeys.add(taskAssignmentID);

        formTaskAssignment.setID(taskAssignmentID);
        formTaskAssignment.setTaskID(taskID);
        formTaskAssignment.setName(taskName);

        // The DOM node is cached so addTaskAssignmentFields_WS can append fields to it without
        // querying again.
        formTaskAssignment.setTaskAssignmentNode(taskAssignments.item(i));
        /* add the entry into the hashmap. */
        _taskAssignmentMap.put(taskAssignmentID, formTaskAssignment);
      }
      taskAssignmentsWs[i] = new TaskAssignment();
      taskAssignmentsWs[i].setID(taskAssignmentID);
    }

    // load newly created taskassignments for the
    // selected week
    RPMObject[] rpmObjects = RPMFormsAPI.getTaskAssignmentDetails(getSessionID(), taskAssignmentsWs);

    // Each returned object is cast to TaskAssignment and looked up in the map by its ID, so every
    // returned ID needs a map entry.
    for (int j = 0; j < rpmObjects.length; j++)
    {
      TaskAssignment taskAssignment = (TaskAssignment) rpmObjects[j];
      addTaskAssignmentFields_WS(taskAssignment, timeSheetDomPath);
    }

  }

  /**
   * Adds following fields as child node of the task assignment <B>
   * <li>expectedStartDate</li>
   * <li> expectedFinishDate</li>
   * <li> expectedWork</li>
   * <li> billable</li>
   * <li> contextPath</li>
   *@param taskAssignment TaskAssignment
   *@param timeSheetDomPath DOMXPath
   */
  private void addTaskAssignmentFields_WS(TaskAssignment taskAssignment, DOMXPath timeSheetDomPath)
  {
    // Adds expected dates, expected work, billable and, when available, contextPath to the cached
    // assignment node. It also keeps the TaskAssignment on the FormTaskAssignment so
    // addSummaryTimeSheetFIelds can read its forecast dates later.
    Node tempNode = null;

    FormTaskAssignment fta = (FormTaskAssignment) _taskAssignmentMap.get(taskAssignment.getID());
    fta.setTaskAssignment(taskAssignment);
    Node taskAssignmentNode = fta.getTaskAssignmentNode();

    // A null date becomes "" through toString(Calendar); expectedWork and billable are called with
    // toString() and must be non-null.
    tempNode = RestUtils.createFieldNode(timeSheetDomPath.getDoc(), "expectedFinishDate",
        toString(taskAssignment.getExpectedFinishDate()));
    taskAssignmentNode.appendChild(tempNode);

    tempNode = RestUtils.createFieldNode(timeSheetDomPath.getDoc(), "expectedStartDate",
        toString(taskAssignment.getExpectedStartDate()));
    taskAssignmentNode.appendChild(tempNode);

    tempNode = RestUtils
        .createFieldNode(timeSheetDomPath.getDoc(), "expectedWork", taskAssignment.getExpectedWork()
            .toString());
    taskAssignmentNode.appendChild(tempNode);
    tempNode = RestUtils.createFieldNode(timeSheetDomPath.getDoc(), "billable", taskAssignment
        .getBillable().toString());
    taskAssignmentNode.appendChild(tempNode);

    // The context path is set only when the grandparent is a WorkElement; otherwise the
    // FormTaskAssignment keeps whatever context path it already had.
    if (taskAssignment.getParent().getParent() instanceof WorkElement)
    {

      WorkElement task = (WorkElement) taskAssignment.getParent().getParent();
      String contextPath = RPMFormsAPI.prepareContextPath(task);

      tempNode = RestUtils.createFieldNode(timeSheetDomPath.getDoc(), "contextPath", contextPath);
      taskAssignmentNode.appendChild(tempNode);
      fta.setContextPath(contextPath);
    }

  }

  /**
   *
   *@return DOMXPath
   *@throws ProcessingException unable to load the time sheet Data
   */
  protected DOMXPath createTimeSheetDomPath() throws ProcessingException
  {
    DOMXPath timeSheetDomPath = null;
    HashMap args = new HashMap();
    String layout = "Default Layout";
    args.put("sessionId", getSessionID());
    args.put("view", "Timesheet");
    args.put("layoutName", layout);
    args.put("format", "xml");
    // Null parameters mean only the cached _currentWeekOf can supply weekOf.
    addSpecificArgs(null, args);
    if (!args.containsKey("weekOf"))
    {
      throw new ProcessingException("Invalid Date: Unable to Parse");
    }
    try
    {
      timeSheetDomPath = RPMFormsAPI.makeLoadObjectsCall(args, null);

    }
    catch (ProcessingException e)
    {
      // The error is logged and rethrown, so modifyRPMObject stops.
      logger.error("unable to load the time sheet Data:", e);
      throw e;
    }
    return timeSheetDomPath;
  }

  /**
   * make objectSTatus calls to add tasks which have not been added to the
   * Timesheet but have a timesheetStatus node as a child.
   *@param domPath DOMXPath
   */
  private void makeShowInTimeSheetCalls(DOMXPath domPath)
  {
    // Selects only Task elements that have a timesheetStatus child; the positional index below
    // counts within that filtered set.
    String xpath = "/ResultSet/RPMObjects/Task[timesheetStatus]";
    NodeList tasks = domPath.getNodeList(xpath);
    for (int i = 0; i < tasks.getLength(); i++)
    {
      String currentTaskXpath = xpath + "[" + (i + 1) + "]";
      if (!isPresentinTimesheet(domPath, currentTaskXpath))
      {
        String taskID = domPath.getValue(currentTaskXpath + "/ID/value");
        logger.info("tasks added to time sheet = " + taskID);
        // Each task not yet shown in the timesheet gets its own status call before the timesheet
        // view loads.
        setShowInTimeSheet(taskID);
      }
    }
  }

  private void setShowInTimeSheet(String taskID)
  {
    HashMap args = new HashMap();
    args.put("shownInTimesheet", "true");
    args.put("taskId", taskID);
    try
    {
      RPMFormsAPI.makeObjectStatusCall(args, null, getSessionID(), "setShownInTimesheet");

    }
    catch (ProcessingException e)
    {
      // A failed status call is only logged, so the timesheet still loads, just without that task.
      logger.error("unable to load the time sheet Data:", e);
    }

  }

  private boolean isPresentinTimesheet(DOMXPath domPath, String currentTaskXpath)
  {
    boolean result = false;
    String shownInTimesheet = domPath.getValue(currentTaskXpath
        + "/timesheetStatus/shownInTimesheet" + "/value");
    // The flag counts as set only when its text equals "true" in any letter case.
    if (shownInTimesheet.equalsIgnoreCase("true"))
    {
      result = true;
    }
    return result;
  }

  /**
   * helper method used to populate the Timesheet tree
   *@param domPath DOMXPath
   *@param parentNode Element
   *@param primaryKeys ArrayList
   */

  protected void addSummaryTimeSheetNodes(DOMXPath domPath, Element parentNode, ArrayList primaryKeys)
  {

    // For each key, an existing SummaryTimesheet is reused and completed; otherwise a new one is
    // built from the layout fields, week, ID and time code nodes. Each one then receives its steps
    // and cached assignment fields and is appended under the Timesheet element.
    Document d = domPath.getDoc();
    _hasTimeSheets = false;
    Iterator iter = primaryKeys.iterator();
    while (iter.hasNext())
    {
      String taskAssignmentID = (String) iter.next();
      String summaryTaskQuery = RPMXPathHelper.getRestOutputSummaryTimesheet(taskAssignmentID);
      NodeList summaryTasks = domPath.getNodeList(summaryTaskQuery);
      Element summaryTimeSheet = null;
      boolean toBeCreated = false;
      if (summaryTasks.getLength() == 0)
      {
        summaryTimeSheet = d.createElement("SummaryTimesheet");
        addnodeToDestination(d, summaryTimeSheet, "weekOf", _currentWeekOf);
        addnodeToDestination(d, summaryTimeSheet, "ID", taskAssignmentID);
        addAllSummaryTimesheetFields(domPath, summaryTimeSheet);
        addTimeCodeNode(domPath, summaryTimeSheet, _timeCode1, taskAssignmentID);
        addTimeCodeNode(domPath, summaryTimeSheet, _timeCode2, taskAssignmentID);
      }
      else
      {
        _hasTimeSheets = true;
        summaryTimeSheet = (Element) summaryTasks.item(0);
        modifyTimeCode(domPath, _timeCode1, summaryTaskQuery, taskAssignmentID);
        modifyTimeCode(domPath, _timeCode2, summaryTaskQuery, taskAssignmentID);

        /*
         * if the summary timesheet has the taskassignment node remove the node
         */
        Node taskAssignmentNode = hasNode(domPath, summaryTaskQuery + "/taskAssignment");
        // A taskAssignment child inside an existing summary timesheet is removed, when present.
        removeNode(taskAssignmentNode, summaryTimeSheet);
      }

      if (summaryTimeSheet != null)
      {
        summaryTimeSheet.setAttribute("toBeCreated", toBeCreated + "");
        // Steps are moved in before name, dates, totalHours and summaryNotes are appended, so
        // those fields come after the steps in child order.
        addSteps(domPath, summaryTimeSheet, taskAssignmentID);
        addSummaryTimeSheetFIelds(domPath, summaryTimeSheet, taskAssignmentID);
        // Appending moves an existing summary node out of its original place in the loaded result.
        appendSummaryTask(d, parentNode, summaryTimeSheet);
      }
    }

  }

  private void addSummaryTimeSheetFIelds(DOMXPath domPath, Element summaryTimeSheet, String taskAssignmentID)
  {
    // Name and forecast dates come only from cached assignments; totalHours and summaryNotes are
    // added to every summary timesheet, empty.
    if (_taskAssignmentMap.containsKey(taskAssignmentID))
    {
      FormTaskAssignment fta = (FormTaskAssignment) _taskAssignmentMap.get(taskAssignmentID);
      TaskAssignment ta = fta.getTaskAssignment();

      addContextTree(domPath, fta, summaryTimeSheet, taskAssignmentID);
      // pick up the name, start date and finish date from the cached
      // taskassignments
      addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "name", fta.getName());
      addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "forecastStartDate", toString(ta.getForecastStartDate()));
      addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "forecastFinishDate", toString(ta.getForecastFinishDate()));
    }
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "totalHours", "");
    createSummaryNotes(domPath, summaryTimeSheet);
  }

  private void createSummaryNotes(DOMXPath domPath, Element parentNode)
  {
    addnodeToDestination(domPath.getDoc(), parentNode, "summaryNotes", "");

  }

  /**
   * adds the contextPath to the summary timesheet
   *@param domPath DOMXPath
   *@param fta FormTaskAssignment
   *@param summaryTimeSheet Element
   *@param taskAssignmentID String
   */

  private void addContextTree(DOMXPath domPath, FormTaskAssignment fta, Element summaryTimeSheet, String taskAssignmentID)
  {
    String contextPath = getTaskAssignmentContextPath(domPath, fta, taskAssignmentID);
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "contextPath", contextPath);

  }

  /**
   * Returns "" when no FormTaskAssignment is known for the ID, and otherwise the path cached on
   * it.
   */
  private String getTaskAssignmentContextPath(DOMXPath domPath, FormTaskAssignment fta, String taskAssignmentID)
  {
    String contextPath = "";

    if (fta != null)
    {
      contextPath = fta.getContextPath();
    }
    return contextPath;
  }

  /**
   * add the step nodes under the summary timesheet. and checks if the steps
   * exists else return false
   *@param domPath DOMXPath
   *@param summaryTimeSheet Element
   *@param taskAssignmentID String
   *@return boolean
   */

  private boolean addSteps(DOMXPath domPath, Element summaryTimeSheet, String taskAssignmentID)
  {

    // Steps are rearranged while still in place, and only then moved. Each rearrangement uses the
    // positional query stepsQuery[i+1], and moving nodes inside the first loop would shift those
    // positions for the remaining steps.
    boolean stepAdded = false;
    String stepsQuery = RPMXPathHelper.getRestOutputSteps(taskAssignmentID);
    NodeList stepsList = domPath.getNodeList(stepsQuery);
    if (stepsList != null && stepsList.getLength() > 0)
    {
      ArrayList stepsArrayList = new ArrayList();
      for (int i = 0; i < stepsList.getLength(); i++)
      {
        Node stepNode = stepsList.item(i);
        rearrangeStepNode(domPath, stepNode, stepsQuery + "[" + (i + 1) + "]", taskAssignmentID);
        stepsArrayList.add(stepNode);
      }
      for (Iterator iter = stepsArrayList.iterator(); iter.hasNext();)
      {
        Node stepNode = (Node) iter.next();
        RestUtils.moveNode(domPath.getDoc(), summaryTimeSheet, stepNode, null);
      }
      stepAdded = true;

    }

    // The attribute records whether any step was found for this assignment.
    summaryTimeSheet.setAttribute("stepPresent", stepAdded + "");
    return stepAdded;
  }

  /**
   * adds the timesheet data to the step node
   *@param domPath DOMXPath
   *@param stepNode Node
   *@param stepQuery String
   *@param taskAssignmentID String
   */

  private void rearrangeStepNode(DOMXPath domPath, Node stepNode, String stepQuery, String taskAssignmentID)
  {
    FormTaskAssignment fta = null;

    if (_taskAssignmentMap.containsKey(taskAssignmentID))
    {
      fta = (FormTaskAssignment) _taskAssignmentMap.get(taskAssignmentID);
    }
    String contextPath = getTaskAssignmentContextPath(domPath, fta, taskAssignmentID);
    modifyTimeCode(domPath, _timeCode1, stepQuery, taskAssignmentID);
    modifyTimeCode(domPath, _timeCode2, stepQuery, taskAssignmentID);

    // The step path extends the assignment path with "->" and the step name, for example "A->B"
    // followed by "->Step1".
    String stepContextPath = contextPath + "->" + domPath.getValue(stepQuery + "/name/value");
    addnodeToDestination(domPath.getDoc(), (Element) stepNode, "contextPath", stepContextPath);

    String stepTimeSheetQuery = RPMXPathHelper.getRestOutputStepTimeSheetQuery(stepQuery);
    /* check if the step has a timesheet node as a child */
    Node stepTS = hasNode(domPath, stepTimeSheetQuery);
    if (stepTS != null)
    {

      // The step's timesheet fields are moved up into the step, except ID, and then the container
      // that held them is removed. removeChild needs that container to be a direct child of the
      // step.
      Node stepTSNode = stepTS.getParentNode();
      NodeList stepTSFields = domPath.getNodeList(stepTimeSheetQuery + "/*");
      for (int i = 0; i < stepTSFields.getLength(); i++)
      {
        Node stepTSField = stepTSFields.item(i);
        if (!RestUtils.getNodeName(stepTSField).equals("ID"))
        {
          RestUtils.moveNode(domPath.getDoc(), stepNode, stepTSField, null);
        }
      }
      stepNode.removeChild(stepTSNode);
    }
    else
    {
      // add the week fields to the step
      addWeekFields(domPath, (Element) stepNode, stepQuery);
    }
    ((Element)stepNode).setAttribute("isDummy","false");
    createSummaryNotes(domPath, (Element) stepNode);

  }

  /**
   * adds the weekday,special hours and weekOF field to the step
   *@param domPath DOMXPath
   *@param stepNode Element
   *@param stepQuery String
   */
  private void addWeekFields(DOMXPath domPath, Element stepNode, String stepQuery)
  {
    // Regular hours start at "0.0", while special hours added by addSpecialHours start empty.
    String value = "0.0";
    check_AddWeekOf(domPath, stepNode, stepQuery);
    addnodeToDestination(domPath.getDoc(), stepNode, "regularMonday", value);
    addnodeToDestination(domPath.getDoc(), stepNode, "regularTuesday", value);
    addnodeToDestination(domPath.getDoc(), stepNode, "regularWednesday", value);
    addnodeToDestination(domPath.getDoc(), stepNode, "regularThursday", value);
    addnodeToDestination(domPath.getDoc(), stepNode, "regularFriday", value);
    addnodeToDestination(domPath.getDoc(), stepNode, "regularSaturday", value);
    addnodeToDestination(domPath.getDoc(), stepNode, "regularSunday", value);
    addSpecialHours(domPath, stepNode);
  }

  private void check_AddWeekOf(DOMXPath domPath, Element stepNode, String stepQuery)
  {
    String weekOf = "weekOf";
    // weekOf is added only when the step lacks one, so an existing week value is kept.
    if (hasNode(domPath, stepQuery + "/" + weekOf) == null)
    {
      addnodeToDestination(domPath.getDoc(), stepNode, weekOf, _currentWeekOf);
    }

  }

  /**
   * @param domPath DOMXPath
   * @param timeCode String
   * @param summaryTaskQuery String
   * @param taskAssignmentID String
   */

  private void modifyTimeCode(DOMXPath domPath, String timeCode, String summaryTaskQuery, String taskAssignmentID)
  {
    // Does nothing when the time code element is absent. Otherwise it adds an empty ID or name
    // field when that field has no value, then attaches the assignment's list. It is used for both
    // summary timesheets and steps.
    Element timeCodeNode = hasNode(domPath, summaryTaskQuery + "/" + timeCode);
    Node tempNode = null;
    if (timeCodeNode != null)
    {
      if (hasNode(domPath, summaryTaskQuery + "/" + timeCode + "/ID/value") == null)
      {
        tempNode = RestUtils.createFieldNode(domPath.getDoc(), "ID", "");
        timeCodeNode.appendChild(tempNode);
      }
      if (hasNode(domPath, summaryTaskQuery + "/" + timeCode + "/name/value") == null)
      {
        tempNode = RestUtils.createFieldNode(domPath.getDoc(), "name", "");
        timeCodeNode.appendChild(tempNode);
      }
      addTimeCodeList(timeCodeNode, timeCode, taskAssignmentID);
    }

  }

  private void removeNode(Node childNode, Element parent)
  {
    // Tolerates a null child or parent, as happens when no taskAssignment node was found.
    if ((childNode != null) && (parent != null))
    {
      parent.removeChild(childNode);
    }
  }

  /**
   * Returns the first match or null. The first match must be an element, or the cast throws a
   * ClassCastException.
   */
  private Element hasNode(DOMXPath domPath, String query)
  {
    NodeList nodeList = domPath.getNodeList(query);
    Node tempNode = null;
    if (nodeList.getLength() != 0)
    {
      tempNode = nodeList.item(0);
    }
    return (Element) tempNode;
  }

  private void appendSummaryTask(Document d, Element parentNode, Element summaryTimeSheet)
  {
    // A summary node from a different document is deep-copied through importNode, because
    // appending a foreign node would throw.
    if (!parentNode.getOwnerDocument().equals(d))
    {
      summaryTimeSheet = (Element) parentNode.getOwnerDocument().importNode(summaryTimeSheet, true);
    }
    parentNode.appendChild(summaryTimeSheet);

  }

  /**
   * A null calendar yields "", so absent dates produce empty fields instead of failing.
   */
  private String toString(Calendar calendar)
  {
    String toStringCal = "";
    if (calendar != null)
    {
      SimpleDateFormat formater = initializeDateFormater();
      toStringCal = formater.format(calendar.getTime());

    }
    return toStringCal;
  }

  private void addAllSummaryTimesheetFields(DOMXPath domPath, Element summaryTimeSheet)
  {
    /* check if summaryTimesheet is defined in the layout */
    Node layoutsummaryTimesheet = domPath.getNodeList("/ResultSet/RPMLayout/fields/SummaryTimesheet").item(0);
    // Layout fields and special hours are added only when the layout defines SummaryTimesheet;
    // otherwise the new summary starts without them.
    if (layoutsummaryTimesheet != null)
    {
      String fieldsQuery = "/ResultSet/RPMLayout/fields/SummaryTimesheet/*";
      NodeList tempList = domPath.getNodeList(fieldsQuery);
      for (int j = 0; j < tempList.getLength(); j++)
      {
        // A field is skipped only when its isHidden attribute is "true".
        Element tempNode = (Element) tempList.item(j);
        // A field is skipped only when its isHidden attribute is "true".
        if (!tempNode.hasAttribute("isHidden") || !tempNode.getAttribute("isHidden").equalsIgnoreCase("true"))
          addnodeToDestination(domPath.getDoc(), summaryTimeSheet, tempNode.getNodeName(), "");
      }
      addSpecialHours(domPath, summaryTimeSheet);
    }
  }

  /**
   * Adds seven empty special day fields; getFilledValue later counts any of them that hold
   * numbers.
   */
  private void addSpecialHours(DOMXPath domPath, Element summaryTimeSheet)
  {
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "specialMonday", "");
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "specialTuesday", "");
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "specialWednesday", "");
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "specialThursday", "");
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "specialFriday", "");
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "specialSaturday", "");
    addnodeToDestination(domPath.getDoc(), summaryTimeSheet, "specialSunday", "");

  }

  /**
   * @param domPath DOMXPath
   * @param summaryTimeSheet Element
   * @param code String
   * @param taskAssignmentID String
   */
  private void addTimeCodeNode(DOMXPath domPath, Element summaryTimeSheet, String code, String taskAssignmentID)
  {
    // A new time code element starts with empty value and ID fields, gets the assignment's list,
    // and is appended to the summary timesheet.
    Element timeCode = domPath.getDoc().createElement(code);
    addnodeToDestination(domPath.getDoc(), timeCode, "value", "");
    addnodeToDestination(domPath.getDoc(), timeCode, "ID", "");
    addTimeCodeList(timeCode, code, taskAssignmentID);
    summaryTimeSheet.appendChild(timeCode);

  }

  private void addTimeCodeList(Element timeCode, String code, String taskAssignmentID)
  {

    Object timeCodeList = null;
    // Nothing is attached when the element is null or the assignment has no map entry.
    if (timeCode != null && _taskAssignmentMap.containsKey(taskAssignmentID))
    {
      FormTaskAssignment fta = (FormTaskAssignment) _taskAssignmentMap.get(taskAssignmentID);
      if (code.equals(_timeCode1))
      {
        timeCodeList = fta.getTimecode1Value();
      }
      else
      {
        timeCodeList = fta.getTimecode2Value();
      }
      handleTransformedList(timeCodeList, null, timeCode, "");
    }

  }

}
