package com.ibm.rpm;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class InstanceFactoryException extends Exception {

	/**
	 * Construct an <code>InstanceFactoryException</code> with no detail
	 * message.
	 */
	public InstanceFactoryException() {
		super();
	}

	/**
	 * Construct an <code>InstanceFactoryException</code> with a detail
	 * message.
	 * 
	 * @param message
	 *            is the detail message
	 */
	public InstanceFactoryException(String message) {
		super(message);
	}
}
