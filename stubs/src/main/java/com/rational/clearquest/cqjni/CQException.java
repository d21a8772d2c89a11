/*
 * Stand-in for com.rational.clearquest.cqjni.CQException of the ClearQuest CQJNI Java API
 * (cqjni.jar, shipped with the ClearQuest client; no registry serves it). Thrown by the
 * in-memory ClearQuest stand-in of this package when an API call fails.
 */
package com.rational.clearquest.cqjni;

public class CQException extends Exception
{
	public CQException(String message)
	{
		super(message);
	}
}
