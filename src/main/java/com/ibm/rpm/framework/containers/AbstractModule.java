package com.ibm.rpm.framework.containers;

import com.ibm.rpm.framework.RPMObject;

/**
 * A generic abstract RPMObject.
 */
public abstract class AbstractModule extends RPMObject {
}
