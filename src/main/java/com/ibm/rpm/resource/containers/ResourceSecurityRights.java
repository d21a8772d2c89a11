package com.ibm.rpm.resource.containers;

import com.ibm.rpm.security.containers.AbstractSecurityGroup;

/**
 * Class ResourceSecurityRights, which is representing security resource rights.
 */
public class ResourceSecurityRights extends AbstractSecurityGroup {
}
