package com.ibm.rpm.framework.util.stats;

/**
 * Representation of an RPM operation.
 */
public class Operation {

	/**
	 * Holds the timings and counters collected for one operation. Durations are whatever deltas
	 * callers pass in, and StatsUtil prints them as milliseconds.
	 */
	private String name;
	private String description;
	/**
	 * Set once, by StatsUtil.endOperation, to the wall-clock span between initOperation and
	 * endOperation.
	 */
	private long totalDuration;
	/**
	 * Accumulates across calls, so several stored procedure calls in one operation add up rather
	 * than overwrite.
	 */
	private long spDuration;
	private long preloadDuration;
	private long reloadDuration;
	/**
	 * Unlike the connection and stored procedure durations, this value is replaced on each set, so
	 * only the last measured select survives.
	 */
	private long selectDuration;

	/**
	 * Both connection durations are sums over every connection created or released during the
	 * operation.
	 */
	private long createConnectionDuration;
	private long releaseConnectionDuration;

	private int storedProcedureCount;
	private int selectStatementCount;
	private int loadedObjectCount;
	/**
	 * Printed as the PRELOAD object count for SAVE operations. LOAD object count is the separate
	 * loadedObjectCount.
	 */
	private int deltaLoadObjectCount;

	/**
	 * Counters are plain int increments with no synchronization, so one Operation instance should
	 * be updated by a single thread.
	 */
	public void incrementDeltaLoadedObjectCount() {
		deltaLoadObjectCount++;
	}

	public void incrementLoadedObjectCount() {
		loadedObjectCount++;
	}

	public void incrementSelectStatementCount() {
		selectStatementCount++;
	}

	public void incrementStoredProcedureCount() {
		storedProcedureCount++;
	}

	public int getDeltaLoadObjectCount() {
		return deltaLoadObjectCount;
	}

	public void setDeltaLoadObjectCount(int deltaLoadObjectCount) {
		this.deltaLoadObjectCount = deltaLoadObjectCount;
	}

	public int getLoadedObjectCount() {
		return loadedObjectCount;
	}

	public void setLoadedObjectCount(int loadedObjectCount) {
		this.loadedObjectCount = loadedObjectCount;
	}

	public int getSelectStatementCount() {
		return selectStatementCount;
	}

	public void setSelectStatementCount(int selectStatementCount) {
		this.selectStatementCount = selectStatementCount;
	}

	public int getStoredProcedureCount() {
		return storedProcedureCount;
	}

	public void setStoredProcedureCount(int storedProcedureCount) {
		this.storedProcedureCount = storedProcedureCount;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 * The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setSelectDuration(long selectDuration) {
		this.selectDuration = selectDuration;
	}

	public long getSelectDuration() {
		return selectDuration;
	}

	/**
	 * Adds to the running total. Use this rather than a setter so multiple stored procedure calls
	 * accumulate.
	 */
	public void addSPDuration(long delta) {
		spDuration += delta;
	}

	/**
	 * @return Returns the spDuration.
	 */
	public long getSpDuration() {
		return spDuration;
	}

	/**
	 * @return Returns the totalDuration.
	 */
	public long getTotalDuration() {
		return totalDuration;
	}

	/**
	 * @param totalDuration
	 * The totalDuration to set.
	 */
	public void setTotalDuration(long totalDuration) {
		this.totalDuration = totalDuration;
	}

	/**
	 * @return Returns the preloadDuration.
	 */
	public long getPreloadDuration() {
		return preloadDuration;
	}

	/**
	 * @param preloadDuration
	 * The preloadDuration to set.
	 */
	public void setPreloadDuration(long preloadDuration) {
		this.preloadDuration = preloadDuration;
	}

	/**
	 * @return Returns the reloadDuration.
	 */
	public long getReloadDuration() {
		return reloadDuration;
	}

	/**
	 * @param reloadDuration
	 * The reloadDuration to set.
	 */
	public void setReloadDuration(long reloadDuration) {
		this.reloadDuration = reloadDuration;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 * The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Adds to the running total for connection creation during this operation.
	 */
	public void addCreateConnectionDuration(long delta) {
		createConnectionDuration += delta;
	}

	/**
	 * @return Returns the createConnectionDuration.
	 */
	public long getCreateConnectionDuration() {
		return createConnectionDuration;
	}

	/**
	 * Adds to the running total for connection release during this operation.
	 */
	public void addReleaseConnectionDuration(long delta) {
		releaseConnectionDuration += delta;
	}

	/**
	 * @return Returns the releaseConnectionDuration.
	 */
	public long getReleaseConnectionDuration() {
		return releaseConnectionDuration;
	}
}
