package com.ibm.rpm.applicationadministration.util;

import com.ibm.rpm.applicationadministration.constants.ErrorCodes;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;

import java.util.List;

/**
 * Custom validator for {@link GenericAttribute} objects.
 *
 */
public class AttributeValidator extends GenericValidator {

    /**
     * Execute various checks to ensure that an attribute assignment references an attribute with the correct root type.
     * @param object The {@link RPMObject} being validated.
     * @param assignment The {@link AttributeAssignment} to validate.
     * @param expectedType Class of the expected attribute root.
     * @param fieldName The name of the field being validated.
     * @param messageContext An instance of MessageContext to contain validation messages.
     * @return The validation result: <code>true</code> if there were no violations, otherwise <code>false</code>.
     */
    public static boolean validateAttributeAssignmentType(RPMObject object, AttributeAssignment assignment, Class expectedType, 
                                               String fieldName, MessageContext messageContext) {

        boolean valid = true;
        RPMObject root = null;

        // Retrieve attribute root object.
        String contextName = null;
        // Prefer the attribute's context name; fall back to walking up to its root object.
        if (assignment.getAttribute() != null) {
            // If the attribute is null, the fallback below passes null into getAttributeRoot,
            // which throws.
            contextName = assignment.getAttribute().getContextName();
        }
        if (contextName != null) {
            
            // A context with no module mapping gives a null root, and isInstance(null) is false,
            // so such assignments are reported invalid.
            root = AttributeUtil.getInstance().getModuleFromContextName(contextName);
        } else {
            root = AttributeUtil.getInstance().getAttributeRoot(assignment.getAttribute());
        }

        // Validate that the given attribute assignment is assigned to valid attribute root
        valid = expectedType.isInstance(root);

        // If something went wrong, report it.
        if (!valid) {
            String[] errorParams = new String[]{StringUtil.getShortClassName(object.getClass()),
                    StringUtil.getShortClassName(expectedType), fieldName};
            // 401504 is the message code, and its three parameters are the owning class, the
            // expected root class and the field name.
            RPMException e = new RPMException(
                    ErrorCodes.ATTRIBUTE_ASSIGNMENT_TYPE_MISMATCH,
                    errorParams, assignment.getClass().getName(), fieldName, assignment.getID());
            addException(e, messageContext);
        }

        return valid;
    }

    /**
     * Check that it is possible to find a valid RPM object from a generic attribute.
     * An attribute is valid if it is assigned directly to a {@link com.ibm.rpm.framework.containers.AbstractModule} 
     * or if it is at the root of a context's hierarchy.
     * @param attribute  The generic attribute.
     * @param messageContext A {@link com.ibm.rpm.framework.MessageContext} to log any message.
     * @return  Validation result: <code>true</code> if there were no violations, otherwise false.
     */
    public static boolean validateAttributeRoot(GenericAttribute attribute, MessageContext messageContext) {

        // A parentless attribute yields a null object, which is reported as an invalid root.
        RPMObject object = AttributeUtil.getInstance().getAttributeRoot(attribute);

        boolean valid = (object instanceof AbstractModule) || (object != null && object.getContextName() != null);

        if (!valid) {
            // Generate an error message listing the valid attribute root classes.
            List validRootsList = AttributeUtil.getInstance().getValidAttributeRoot();
            StringBuffer validRoots = new StringBuffer();
            // Builds a list in the form "A, B, C, or D". With one entry no separator is added, and
            // with two it reads "A, or B".
            for (int i = 0; i < validRootsList.size(); ++i) {
                validRoots.append(StringUtil.getShortClassName((Class) validRootsList.get(i)));
                if (i < (validRootsList.size() - 1)) {
                    validRoots.append(", ");
                    if (i == (validRootsList.size() - 2)) {
                        validRoots.append("or ");
                    }
                }
            }
            String[] errorParams = new String[]{StringUtil.getShortClassName(attribute.getClass()), validRoots.toString()};

            // Generates exception
            RPMException e = new RPMException(
                    ErrorCodes.INVALID_ATTRIBUTE_ROOT,
                    errorParams, attribute.getClass().getName(), null, attribute.getID());
            addException(e, messageContext);
        }

        return valid;
    }
}
