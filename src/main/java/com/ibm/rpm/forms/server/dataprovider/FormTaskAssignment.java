package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMFormsObject;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import org.w3c.dom.Node;

/**
 * Holds form-side data for one task assignment: its task ID, context path, two timecode values,
 * the assignment itself and its DOM node. All fields start as null.
 */
public class FormTaskAssignment extends RPMFormsObject 
{
	private String contextPath = null; 
	/**
	 * The timecode values are typed Object, so callers must cast them when reading.
	 */
	private Object timecode1Value = null;
	private Object timecode2Value = null;
	private String taskID = null;
	private TaskAssignment taskAssignment = null;
	private Node taskAssignmentNode = null;

	public FormTaskAssignment(){
		super();
	}

	public FormTaskAssignment(String id, String name) {
		super(id, name);
	}






	/**
	 * @return Returns the contextPath.
	 */
	public String getContextPath() {
		return contextPath;
	}
	/**
	 * @param contextPath The contextPath to set.
	 */
	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}
	/**
	 * @return Returns the taskAssignment.
	 */
	public TaskAssignment getTaskAssignment() {
		return taskAssignment;
	}
	/**
	 * @param taskAssignment The taskAssignment to set.
	 */
	public void setTaskAssignment(TaskAssignment taskAssignment) {
		this.taskAssignment = taskAssignment;
	}
	/**
	 * @return Returns the taskID.
	 */
	public String getTaskID() {
		return taskID;
	}
	/**
	 * @param taskID The taskID to set.
	 */
	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}
	/**
	 * @return Returns the timecode1Value.
	 */
	public Object getTimecode1Value()
	{
		return timecode1Value;
	}
	/**
	 * @param timecode1Value The timecode1Value to set.
	 */
	public void setTimecode1Value(Object timecode1Value) {
		this.timecode1Value = timecode1Value;
	}
	/**
	 * @return Returns the timecode2Value.
	 */
	public Object getTimecode2Value() {
		return timecode2Value;
	}
	/**
	 * @param timecode2Value The timecode2Value to set.
	 */
	public void setTimecode2Value(Object timecode2Value) {
		this.timecode2Value = timecode2Value;
	}
	/**
	 * @return Returns the taskAssignmentNode.
	 */
	public Node getTaskAssignmentNode() {
		return taskAssignmentNode;
	}
	/**
	 * @param taskAssignmentNode The taskAssignmentNode to set.
	 */
	public void setTaskAssignmentNode(Node taskAssignmentNode) {
		this.taskAssignmentNode = taskAssignmentNode;
	}
}
