/*
 * Extends RPMObjectSerializer without overriding anything, so validation serializes the given
 * object and scope exactly as the superclass does.
 */
package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Serializer used for validation.
 */
public class ValidateSerializer extends RPMObjectSerializer {

    public ValidateSerializer(RPMObject serializedObject, RPMObjectScope rpmScope) throws RPMException {
        super(serializedObject, rpmScope);
    }

}
