/*
 * Holds an int array of combined flags and makes subclasses supply two shared sentinel instances,
 * one all-true and one all-false, which are recognized by object identity.
 */
package com.ibm.rpm.framework.security.controller.impl;

/**
 * Contains security flags for each controller included in the evaluation.
 */
public abstract class CombinedSecurityFlags {

	private int[] combinedFlags;

	public CombinedSecurityFlags(int[] combinedFlags) {
		this.combinedFlags = combinedFlags;		
	}

	/**
	 * Returns the same array that was passed to the constructor, not a copy.
	 */
	final public int[] getCombinedFlags() {
		return combinedFlags;
	}
	
	public abstract CombinedSecurityFlags getALL_TRUE();
	
	public abstract CombinedSecurityFlags getALL_FALSE();
	
    /**
     * This is a reference comparison: an instance whose flags match the sentinel's still is not
     * ALL_TRUE unless it is that exact object.
     */
    public final boolean isALL_TRUE(){
        return this == getALL_TRUE();
    }
    
    public final boolean isALL_FALSE(){
        return this == getALL_FALSE();
    }
    
}
