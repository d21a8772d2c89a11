package com.ibm.rpm.scopemanagement.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Adds one flag, mitigationTriggers, to the base scope; it stays false until set.
 */
public class MitigationFactorScope extends RPMObjectScope
{
//   Define the properties of the scope
   private boolean mitigationTriggers;

/**
 * @return boolean
 */
public boolean isMitigationTriggers() {
	return mitigationTriggers;
}

/**
 * @param mitigationTriggers The mitigationTriggers to set.
 */
public void setMitigationTriggers(boolean mitigationTriggers) {
	this.mitigationTriggers = mitigationTriggers;
}

}
