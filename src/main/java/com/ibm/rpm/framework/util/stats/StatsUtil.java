package com.ibm.rpm.framework.util.stats;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.StringUtil;

import java.util.TreeSet;

import org.apache.commons.logging.Log;

public class StatsUtil {

	// Constants
	public static final String SAVE_OPERATION = "SAVE";
	public static final String DELETE_OPERATION = "DELETE";
	public static final String LOADFROMXPATH_OPERATION = "LOAD_FROM_XPATH";
	public static final String LOADFROMID_OPERATION = "LOAD_FROM_ID";
	public static final String LOADFROMARRAY_OPERATION = "LOAD_ARRAY_FROM_ID";
	public static final String WORKFLOW_START_OPERATION = "START_WORKFLOW";
	public static final String WORKFLOW_SUSPEND_OPERATION = "SUSPEND_WORKFLOW";
	public static final String WORKFLOW_RESUME_OPERATION = "RESUME_WORKFLOW";
	public static final String WORKFLOW_CANCEL_OPERATION = "CANCEL_WORKFLOW";
	public static final String WORKFLOW_ASSOCIATE_OPERATION = "ASSOCIATE_WORKFLOW";
	public static final String CHECKOUT_OPERATION = "CHECKOUT";
	public static final String FORCE_CHECKIN_OPERATION = "FORCE_CHECKIN";
	public static final String CHECKIN_OPERATION = "CHECKIN";

	// Operation types for which statistics are collected
	private static TreeSet SUPPORTED_OPERATION_TYPES = new TreeSet();

	static {
		SUPPORTED_OPERATION_TYPES.add(SAVE_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(DELETE_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(LOADFROMXPATH_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(LOADFROMID_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(LOADFROMARRAY_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(WORKFLOW_START_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(WORKFLOW_SUSPEND_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(WORKFLOW_RESUME_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(WORKFLOW_CANCEL_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(WORKFLOW_ASSOCIATE_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(CHECKOUT_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(FORCE_CHECKIN_OPERATION);
		SUPPORTED_OPERATION_TYPES.add(CHECKIN_OPERATION);
	}

	/**
	 * Gets the current time in ms and init operation type in the PerfStats
	 * 
	 * @param messageContext
	 * @param operationType
	 * @param description
	 *            of the operation if null no description will be added
	 * 
	 * @return the current time stamp in milliseconds
	 */
	public static long initOperation(MessageContext messageContext,
			String operationType, String description) {

		// An unsupported or null type adds nothing, so later update, set and display calls find no
		// operation and do nothing, yet the timestamp is still returned for endOperation.
		if (SUPPORTED_OPERATION_TYPES.contains(operationType)) {
			Operation operation = new Operation();
			operation.setName(operationType);
			operation.setDescription(description);
			messageContext.addStatsOperation(operation);
		}
		return System.currentTimeMillis();
	}

	/**
	 * Gets the current time in ms and init operation type in the PerfStats
	 * 
	 * @param messageContext
	 * @param operationType
	 * @param rpmObject
	 * @return the current time stamp in milliseconds
	 */
	public static long initOperation(MessageContext messageContext,
			String operationType, RPMObject rpmObject) {

		if (SUPPORTED_OPERATION_TYPES.contains(operationType)) {
			Operation operation = new Operation();
			operation.setName(operationType);
			// With a null object the operation is still recorded, just without a description.
			if (rpmObject != null) {
				String containerName = StringUtil.getShortClassName(rpmObject
						.getClass());
				// A null ID leaves the description as the short class name alone; otherwise it
				// reads like "Project[ID='42']".
				String id = (rpmObject.getID() == null) ? "" : "[ID='"
						+ rpmObject.getID() + "']";
				operation.setDescription(containerName + id);
			}
			messageContext.addStatsOperation(operation);
		}
		return System.currentTimeMillis();
	}

	/**
	 * Gets the current time in ms, stores the total duration of the operation
	 * and displays its statistics.
	 * 
	 * @param messageContext
	 * @param operationStartTime
	 *            value retrieved at the beginning of the operation
	 * @param logger
	 */

	public static void endOperation(MessageContext messageContext,
			long operationStartTime, Log logger) {
		// End the operation
		long operationEndTime = System.currentTimeMillis();

		// Store TotalDuration
		setTotalDuration(messageContext, operationEndTime - operationStartTime);

		// display Operation
		displayOperation(messageContext, logger);
	}

	/**
	 * Adds to the SP duration.
	 * 
	 * @param messageContext
	 * @param duration
	 *            - the duration.
	 */
	public static void updateSPDuration(MessageContext messageContext,
			long duration) {
		// Every recorder below is a no-op when no operation was started, so they are safe to call
		// for unsupported types.
		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			// Stored procedure time accumulates across calls, while select, preload, reload and
			// total durations overwrite the previous value.
			operation.addSPDuration(duration);
		}
	}

	/**
	 * Sets the select duration value.
	 * 
	 * @param messageContext
	 * @param duration
	 *            - the duration.
	 */
	public static void setSelectDuration(MessageContext messageContext,
			long duration) {

		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			operation.setSelectDuration(duration);
		}
	}

	public static void setPreloadDuration(MessageContext messageContext,
			long duration) {

		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			operation.setPreloadDuration(duration);
		}
	}

	public static void setReloadDuration(MessageContext messageContext,
			long duration) {

		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			operation.setReloadDuration(duration);
		}
	}

	/**
	 * Sets the total duration time for the operation.
	 * 
	 * @param messageContext
	 * @param duration
	 *            - the duration.
	 */
	public static void setTotalDuration(MessageContext messageContext,
			long duration) {
		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			operation.setTotalDuration(duration);
		}
	}

	/**
	 * Checks if object select duration should be calculated. It is calculated
	 * only when an operation is being tracked and the select duration flag is
	 * not yet set; in that case the flag is set.
	 * 
	 * @param messageContext
	 * @return true if object select duration should be calculated
	 */
	public static boolean isRegisterSelectDuration(MessageContext messageContext) {

		Operation operation = messageContext.getStatsOperation();
		String registerSelectDuration = messageContext.getSelectDurationFlag();
		// The flag is set on the first true result, so only the first caller per context gets true
		// and later callers get false; nested loads therefore do not overwrite the outer select
		// duration.
		if (operation != null && registerSelectDuration == null) {
			messageContext.addSelectDurationFlag();
			return true;
		}

		return false;
	}

	public static void updateCreateConnectionDuration(
			MessageContext messageContext, long duration) {
		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			operation.addCreateConnectionDuration(duration);
		}
	}

	public static void updateReleaseConnectionDuration(
			MessageContext messageContext, long duration) {
		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			operation.addReleaseConnectionDuration(duration);
		}
	}

	/**
	 * Displays performance statistics for an operation.
	 * 
	 * @param messageContext
	 * @param logger
	 */
	public static void displayOperation(MessageContext messageContext, Log logger) {

		Operation operation = messageContext.getStatsOperation();

		if (operation != null) {
			String description = (operation.getDescription() == null) ? ""
					: " : " + operation.getDescription();
			StringBuffer log = new StringBuffer(
					"\n -------------------------------------------------------------------------------------\n");
			log.append("Operation " + operation.getName() + description + "\n");

			log.append("\tCREATE CONNECTION Execution time = "
					+ operation.getCreateConnectionDuration() + " (ms)\n");

			// Only one branch applies, chosen by exact name; load from ID, load array and the
			// check-in/checkout types match none and show only the common lines.
			if (isSaveOperation(operation)) {
				log.append("\tPRELOAD Execution time = "
						+ operation.getPreloadDuration() + " (ms)\n");
				log.append("\tSP Execution time = "
						+ operation.getSpDuration() + " (ms)\n");
				log.append("\tRELOAD Execution time = "
						+ operation.getReloadDuration() + " (ms)\n");
				log.append("\tPRELOAD Object Count = "
						+ operation.getDeltaLoadObjectCount() + "\n");
			} else if (isLoadOperation(operation)) {
				log.append("\tSELECT Execution time = "
						+ operation.getSelectDuration() + " (ms)\n");
				// Cache counts come from the context's cache rather than the operation, so they
				// cover whatever that cache has counted, not only this operation.
				log.append("\tCache Hits = "
						+ messageContext.getCache().getCacheHitCount() + "\n");
				log.append("\tCache Miss = "
						+ messageContext.getCache().getCacheMissCount() + "\n");

			} else if (isDeleteOperation(operation)) {
				log.append("\tSP Execution time = "
						+ operation.getSpDuration() + " (ms)\n");

			} else if (isWorkFlowOperation(operation)) {
				log.append("\tSP Execution time = "
						+ operation.getSpDuration() + " (ms)\n");
			}

			log.append("\tLOAD Object Count = "
					+ operation.getLoadedObjectCount() + "\n");
			log.append("\tDatabase Query Count = "
					+ operation.getSelectStatementCount() + "\n");
			log.append("\tStored Procedure Count = "
					+ operation.getStoredProcedureCount() + "\n");
			log.append("\tTotal Execution time = "
					+ operation.getTotalDuration() + " (ms)\n");

			log
					.append(" -------------------------------------------------------------------------------------\n");
			// The whole block is built even when debug logging is off, because the buffer is
			// assembled before the level is checked.
			logger.debug(log);
		} // end if
	}

	private static boolean isSaveOperation(Operation operation) {
		return isSameOperation(operation, SAVE_OPERATION);
	}

	private static boolean isLoadOperation(Operation operation) {
		return isSameOperation(operation, LOADFROMXPATH_OPERATION);
	}

	private static boolean isDeleteOperation(Operation operation) {
		return isSameOperation(operation, DELETE_OPERATION);
	}

	private static boolean isWorkFlowOperation(Operation operation) {
		return isSameOperation(operation, WORKFLOW_START_OPERATION)
				|| isSameOperation(operation, WORKFLOW_SUSPEND_OPERATION)
				|| isSameOperation(operation, WORKFLOW_RESUME_OPERATION)
				|| isSameOperation(operation, WORKFLOW_CANCEL_OPERATION)
				|| isSameOperation(operation, WORKFLOW_ASSOCIATE_OPERATION);
	}

	public static boolean isCheckoutOperation(Operation operation) {
		return isSameOperation(operation, CHECKOUT_OPERATION);
	}

	public static boolean isForceCheckinOperation(Operation operation) {
		return isSameOperation(operation, FORCE_CHECKIN_OPERATION);
	}

	public static boolean isCheckinOperation(Operation operation) {
		return isSameOperation(operation, CHECKIN_OPERATION);
	}

	private static boolean isSameOperation(Operation operation, String operationType)
	{
		if (operation != null)
		{			
			// Comparing from the constant side keeps a null operation name from throwing; it
			// simply does not match.
			return operationType.equals(operation.getName());
		}
		else 
		{
			return false;
		}
	}
	 	
}
