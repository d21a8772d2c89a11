/*
 * Holds the objects of a SingleResult or ArrayResult as one array, and for secured array results
 * also a map from each object to its ContainerSecurityDescriptor. LoaderUtil caches instances per
 * xpath and scope, so later lookups reuse both the objects and their descriptors.
 */
package com.ibm.rpm.rest.util;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;

import java.util.Map;

/**
 * Class used for storing a result. It contains rpmObjects and also 
 * security descriptors for them.
 *
 *
 */
public class SecuredResult 
{
	private RPMObject[] _rpmObjects;
	/**
	 * Stays null unless the result was an InternalSecuredArrayResult.
	 */
	private Map _securityDescriptors = null;
	
	/**
	 * True only for a secured result that returned objects but no descriptor map.
	 */
	private boolean missingDescriptors = false;
	
	/**
	 * A SingleResult becomes a one-element array, which may hold null if it carried no object.
	 */
	public SecuredResult(Result result) {
		if (result instanceof SingleResult) {
			SingleResult singleResult = (SingleResult) result;
			_rpmObjects = new RPMObject[] {singleResult.getRpmObject()};
		} else if (result instanceof ArrayResult) {
			ArrayResult arrayResult = (ArrayResult) result;
			_rpmObjects = arrayResult.getRpmObjectList();
			if (result instanceof InternalSecuredArrayResult) {
				InternalSecuredArrayResult securedResult = (InternalSecuredArrayResult) result;
				_securityDescriptors = securedResult.getContainerSecurityDescriptorsMap();
				missingDescriptors = _securityDescriptors == null && _rpmObjects != null;
			}
		} else {
			throw new IllegalArgumentException("Result must include object(s)");
		}
	}
	
	public boolean isMissingDescriptors() {
		return missingDescriptors;
	}
	
	/**
	 * Gets main object. If result contains more than one object, exception is thrown.
	 * 
	 * @return main RPMObject
	 */
	public RPMObject getRpmObject() {
		if (_rpmObjects == null || _rpmObjects.length == 0) {
			return null;
		}
		
		// Callers that may get several objects must use getRpmObjects instead.
		if (_rpmObjects.length > 1) {
			throw new IllegalStateException("Result contains more than one object. " +
					"Only one is expected.");
		}
		
		RPMObject object = _rpmObjects[0];
		
		return object;
	}
	
	public ContainerSecurityDescriptor getDescriptor() {
		return getDescriptor(getRpmObject());
	}
	
	public RPMObject[] getRpmObjects() {
		return _rpmObjects;
	}

	public Map getDescriptors() {
		return _securityDescriptors;
	}
	
	/**
	 * Null when there is no object or no descriptor map, which callers such as SecurityRoleUtil
	 * treat as unrestricted.
	 */
	public ContainerSecurityDescriptor getDescriptor(RPMObject object) {
		ContainerSecurityDescriptor securityDescriptor = null;
		if (object != null && _securityDescriptors != null) {
			securityDescriptor = (ContainerSecurityDescriptor) _securityDescriptors.get(object);
		}
		return securityDescriptor;
	}
}
