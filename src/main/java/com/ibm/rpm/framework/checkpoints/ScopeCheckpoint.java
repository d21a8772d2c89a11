package com.ibm.rpm.framework.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.framework.util.StringUtil;

/**
 * Checks that a scope object's class matches the scope registered for an RPM object class. The
 * shared instance is protected so it can be replaced.
 */
public class ScopeCheckpoint {
	protected static ScopeCheckpoint instance = new ScopeCheckpoint();

	public static ScopeCheckpoint getInstance() {
		return instance;
	}

	/**
	 * Validates that the scope of instance corresponds with the scope
	 * registered for the class of rpmObject. 
	 * @param rpmObject
	 * @param rpmScope      
	 * @throws RPMException if the scope type does not match the scope registered for the class.
	 */
	public void isValid(RPMObject rpmObject, RPMObjectScope rpmScope) throws RPMException {
	    isValid(rpmObject.getClass().getName(), rpmScope);
	}

	/**
	 * Validates that the scope of instance corresponds with the scope
	 * registered for class rpmObjectName. 
	 * @param rpmObjectName
	 * @param rpmScope      
	 * @throws RPMException if the scope type does not match the scope registered for the class.
	 */
	public void isValid(String rpmObjectName, RPMObjectScope rpmScope) throws RPMException {
		// Scope is not specified, so we only validate class specified.
		if (rpmScope == null) {
			return;
		}
		// A plain RPMObjectScope (not a subclass) carries no scope type and passes for any class.
		if (rpmScope.getClass() != RPMObjectScope.class) {
			// Lookup is by short class name, so two classes with the same simple name in different
			// packages share one registered scope.
			Class scope = RPMObjectScopeUtil.getInstance().getScope(
					StringUtil.getShortClassName(rpmObjectName));
			// Exact class match: a subclass of the registered scope fails. If no scope is
			// registered the lookup gives null and any typed scope fails.
			if (scope != rpmScope.getClass()) {
				throw new RPMException(ErrorCodes.INVALID_SCOPE, new String[] {
						StringUtil.getShortClassName(rpmObjectName),
						StringUtil.getShortClassName(rpmScope.getClass()),
						StringUtil.getShortClassName(scope) }, rpmObjectName);
			}
		}
	}
	
	/**
	 * Non-throwing variant: records 400025 on the message context and returns false instead of
	 * throwing.
	 */
	public boolean isValid(RPMObject rpmObject, RPMObjectScope rpmScope,
			MessageContext messageContext) {
		// Scope is not specified, so we only validate class specified.
		if (rpmScope == null) {
			return true;
		}
		if (rpmScope.getClass() != RPMObjectScope.class) {
			// Looks up by Class object here, while the String overload looks up by short name.
			Class scope = RPMObjectScopeUtil.getInstance().getScope(
					rpmObject.getClass());
			if (scope != rpmScope.getClass()) {
				String className = StringUtil.getShortClassName(rpmObject.getClass());
				RPMException ex = new RPMException(ErrorCodes.INVALID_SCOPE, new String[] {
						className,
						StringUtil.getShortClassName(rpmScope.getClass()),
						StringUtil.getShortClassName(scope) }, 
						rpmObject.getClass().getName());
				GenericValidator.addException(ex, messageContext);
				return false;
			}
		}
		return true;
	}

}
