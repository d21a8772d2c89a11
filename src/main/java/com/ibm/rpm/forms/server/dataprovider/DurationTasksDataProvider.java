/*
 * Filters and completes the task list returned by the REST call for duration-based tasks.
 * modifyRPMObject walks each Task under /ResultSet/RPMObjects and removes any that already carry a
 * timesheetStatus or lack a planDate. It records the IDs of the remaining tasks as primary keys
 * and adds a placeholder actualDate, percent-complete and context path details when they are
 * missing. Positional XPath queries through hasChildNode keep the loop aligned with the document
 * as tasks are removed.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.container.TaskDetails;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RPMXPathHelper;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DurationTasksDataProvider extends AbstractRestDataProvider 
{
	private static Log log = LogFactory.getLog(AbstractRestDataProvider.class);

	public DurationTasksDataProvider() {
		super();
	}

	public DurationTasksDataProvider(RPMResource rpmResource) {
		super(rpmResource);
	}

	protected void addSpecificArgs(Map staticParameters, HashMap args) 
	{
		// Adds showMy=true to the common REST arguments; the static parameters are not read here.
		args.put("showMy", "true");
	}

	protected void addSpecificInstances(HashMap listByteArray, DOMXPath domPath)
			throws ProcessingException 
	{
	}

	protected void modifyRPMObject(DOMXPath domPath, Node rpmObject,
			ArrayList primaryKeys) throws RPMFormsException 
	{
		String tasksQuery = "/ResultSet/RPMObjects/Task";
		NodeList tasks = domPath.getNodeList(tasksQuery);
		// index is the task's current 1-based XPath position and is kept separate from i because
		// each removal shifts later tasks up; for tasks A, B and C where A is removed, index drops
		// to 0 and the loop raises it back to 1, so B is then queried as Task[1].
		int index = 1;
		for (int i = 0; i < tasks.getLength(); i++, index++) 
		{
			Node task = tasks.item(i);
			String id = domPath.getValue(RPMXPathHelper.getTaskID(index));
			
			String nodeName = "timesheetStatus";
			if (hasChildNode(domPath, index, nodeName)) {
				// Removal assumes each Task node is a direct child of rpmObject.
				rpmObject.removeChild(task);
				index--;
				continue;
			}

			nodeName = "planDate";
			if (!hasChildNode(domPath, index, nodeName)) {
				rpmObject.removeChild(task);
				index--;
				continue;
			}
			// Only tasks that pass both filters become primary keys.
			if(primaryKeys != null)
				primaryKeys.add(id);
			
			nodeName = "actualDate";
			if (!hasChildNode(domPath, index, nodeName))
			{
				addActualsNode(domPath, task, id, index);
			}
			
			nodeName = "percentageDurationCompleted";
			if (!hasChildNode(domPath, index, nodeName))
			{
				addOtherDetailNodes(domPath, task, id, getSessionID());
			}
		}
	}

	private boolean hasChildNode(DOMXPath domPath, int index, String nodeName)
	{
		boolean result = false;

		String actualDateQuery = "/ResultSet/RPMObjects/Task[" + index + "]/"
		+ nodeName;

		NodeList actualDateNodes = domPath.getNodeList(actualDateQuery);
		if (actualDateNodes.getLength() > 0)
		{
			result = true;
		}
		return result;
	}
	
	private void addOtherDetailNodes(DOMXPath domPath, Node task,
			String taskID, String sessionID) throws RPMFormsException
	{
		// These are the defaults used when the details call fails: 1.0 percent complete and an
		// empty context path. Both nodes are appended either way.
		String percentDC = "1.0";
		String contextPath  = "";
		try
		{
			TaskDetails taskDetails = RPMFormsAPI.getTaskDetails(sessionID, taskID);
			percentDC = taskDetails.getPercentageDurationComplete();
			contextPath = taskDetails.getContextPath();

		}catch(ProcessingException exp)
		{
			log.error("error while fetching the Percent duration " +
			"complete for the task " + taskID +" hence setting it to 1.0%",exp);
		}
		Node tmpNode = RestUtils.createFieldNode(domPath.getDoc(), "percentageDurationCompleted", percentDC);
		task.appendChild(tmpNode);

		Node tmpNode2 = RestUtils.createFieldNode(domPath.getDoc(), "contextPath", contextPath);
		task.appendChild(tmpNode2);

	}

	private void addActualsNode(DOMXPath domPath, Node task, String id, int index) throws RPMFormsException {
		Node actualsNode = createActualsNode(domPath.getDoc(), id);
		task.appendChild(actualsNode);
	}

	/**
	 * Builds an actualDate element whose startDate, finishDate and days hold the literal text
	 * null, followed by the task ID and a security node.
	 */
	private Node createActualsNode(Document d, String id) throws RPMFormsException
	{
		Node result = null;
		result = d.createElement("actualDate");
		Node startDateNode = RestUtils.createFieldNode(d, "startDate", "null");
		Node daysNode = RestUtils.createFieldNode(d, "days","null");
		Node IDNode = RestUtils.createFieldNode(d, "ID",id);
		Node finishDateNode = RestUtils.createFieldNode(d, "finishDate", "null");
		Node securityNode=RestUtils.createSecurityNode(d);
		result.appendChild(startDateNode);
		result.appendChild(finishDateNode);
		result.appendChild(daysNode);
		result.appendChild(IDNode);
		result.appendChild(securityNode);
		return result;
	}
}
