package com.ibm.rpm.scopemanagement.util;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;

/**
 * This class contains methods for manipulating with reqpro objects.
 * 
 */
public class ReqProUtil
{
	/**
	 * Uses object parent to decide what object subtypeID should be assigned to this object
	 * @param rpmObject object to retrive parent type for
	 * @return subtypeId or null if couldn't be determined
	 */
	public static Integer getSubTypeIDFromParent(RPMObject rpmObject)
	{
		// rpmObject must not be null; only a null parent is tolerated and gives a null result.
		RPMObject parent = rpmObject.getParent();
		if (parent != null)
		{
			if (isReqProIntegrationFolder(parent))
			{
				// These codes must match the subtype checks below: 1 integration folder, 2 scope
				// folder, 3 requirement.
				return new Integer(1);
			}
			else if (isReqProScopeFolder(parent))
			{
				return new Integer(2);
			}
			else if (isReqProRequirement(parent))
			{
				return new Integer(3);
			}
		}
		// Reached with no parent or a parent of any other type; callers must handle null.
		return null;

	}
	
	/**
	 * Checks if rpmObject is one of the types defined in this class.
	 * @param rpmObject object to check
	 * @return true if object is recognized as being from ReqPro, false otherwise
	 */
	public static boolean isReqProObject(RPMObject rpmObject)
	{
		// False for null, since instanceof is false for null.
		return isReqProIntegrationFolder(rpmObject) || isReqProScopeFolder(rpmObject) || isReqProRequirement(rpmObject);
	}
	
	/**
	 * Checks if rpmObject is an instance of ReqProIntegrationFolder
	 * 
	 * @param rpmObject object to check
	 * @return true if rpmObject is instance of ReqProIntegrationFolder, false otherwise 
	 */
	public static boolean isReqProIntegrationFolder(RPMObject rpmObject)
	{
		return rpmObject instanceof ReqProIntegrationFolder;
	}

	/**
	 * Checks if rpmObject is an instance of ReqProScopeFolder
	 * 
	 * @param rpmObject object to check
	 * @return true if rpmObject is instance of ReqProScopeFolder, false otherwise 
	 */
	public static boolean isReqProScopeFolder(RPMObject rpmObject)
	{
		return rpmObject instanceof ReqProScopeFolder;
	}

	/**
	 * Checks if rpmObject is an instance of ReqProRequirement
	 * 
	 * @param rpmObject object to check
	 * @return true if rpmObject is instance of ReqProRequirement, false otherwise 
	 */
	public static boolean isReqProRequirement(RPMObject rpmObject)
	{
		return rpmObject instanceof ReqProRequirement;
	}
	
	/**
	 * Checks if object with subtypeID is one of the types defined in this class.
	 * @param subTypeID to check
	 * @return true if subTypeID is recognized as being from ReqPro, false otherwise
	 */
	public static boolean isReqProObject(Integer subTypeID)
	{
		return isReqProIntegrationFolder(subTypeID) || isReqProScopeFolder(subTypeID) || isReqProRequirement(subTypeID);
	}
	
	/**
	 * Checks if rpmObject subTypeID corresponds to ReqProIntegrationFolder
	 * 
	 * @param subTypeID object to check
	 * @return true if rpmObject subtypeID corresponds to ReqProIntegrationFolder, false otherwise 
	 */
	public static boolean isReqProIntegrationFolder(Integer subTypeID)
	{
		// A null subTypeID is treated as not matching rather than raising an error.
		return subTypeID != null && subTypeID.intValue() == 1;
	}

	/**
	 * Checks if rpmObject subTypeID corresponds to ReqProScopeFolder
	 * 
	 * @param subTypeID object to check
	 * @return true if rpmObject subtypeID corresponds to ReqProScopeFolder, false otherwise 
	 */
	public static boolean isReqProScopeFolder(Integer subTypeID)
	{
		return subTypeID != null && subTypeID.intValue() == 2;
	}

	/**
	 * Checks if rpmObject subTypeID corresponds to ReqProRequirement
	 * 
	 * @param subTypeID object to check
	 * @return true if rpmObject subtypeID corresponds to ReqProRequirement, false otherwise 
	 */
	public static boolean isReqProRequirement(Integer subTypeID)
	{
		return subTypeID != null && subTypeID.intValue() == 3;
	}
}
