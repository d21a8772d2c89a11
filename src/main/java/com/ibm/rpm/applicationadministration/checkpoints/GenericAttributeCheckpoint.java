package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;

import java.util.List;

/**
 * Class which handles a Checkpoint for the GenericAttribute
 */
public class GenericAttributeCheckpoint extends AbstractCheckpoint
{
    /**
     * @param container the container which was created or changed
     * @param messageContext the MessageContext
     * @param parentRequired specifies if the parent is mandatory or not
     * @param validParentTypes List of valid parent types (can be null)
     */
    protected void validateSave(RPMObject container, MessageContext messageContext,
            boolean parentRequired, List validParentTypes)
    {
        // parent validation
        super.isValidParent(container, messageContext, parentRequired, validParentTypes);

        // Callers have to pass a GenericAttribute or this cast throws ClassCastException.
        GenericAttribute attribute = (GenericAttribute)container;

        // check for mandatory attribute
        boolean valid = AttributeValidator.validateMandatory(attribute, "name", attribute.getName(), messageContext);

        // contextName must be null on creation
        if (container.getID() == null)
        {
            // A new attribute may not arrive with a context name already set.
            AttributeValidator.validateMustBeNull(container, "contextName", container.getContextName(),
                    "Context Name must be null during creation.", messageContext);
        }

        // check only if valid
        if (valid && attribute.testNameModified())
        {
            // Names must be 1 to 255 characters; checked only when the name is present and changed
            // in this save.
            AttributeValidator.validateMaxLength(attribute, "name", attribute.getName(), ValidationConstants.ATTRIBUTE_NAME_MAX, messageContext);
            AttributeValidator.validateMinLength(attribute, "name", attribute.getName(), ValidationConstants.ATTRIBUTE_NAME_MIN, messageContext);
        }

        if(attribute.testDescriptionModified())
        {
            // Descriptions are limited to 255 characters, checked only when changed.
            AttributeValidator.validateMaxLength(attribute, "description", attribute.getDescription(), ValidationConstants.ATTRIBUTE_DESCRIPTION_MAX, messageContext);
        }

        // validate parent
        if (valid && attribute.testParentModified() && container.getParent() != null)
        {
            // The root check runs only when a name is present and a new, non-null parent was set.
            AttributeValidator.validateAttributeRoot(attribute, messageContext);
        }
    }

    /**
     * Rejects the deletion of containers without an ID or with an ID
     * containing "_"; all others get the default delete validation.
     *
     * @param container the container to be deleted
     * @param messageContext the MessageContext
     */
    public void validateDelete(RPMObject container, MessageContext messageContext)
    {
        String id = container.getID();

        // Without an ID there is nothing stored to delete, so deletion is refused.
        if (id == null)
        {
            AttributeValidator.validateCannotDelete(container, messageContext);
        }
        else if (id.indexOf("_") != -1)
        {
            // IDs containing an underscore cannot be deleted; every other ID goes through the
            // default delete validation.
            AttributeValidator.validateCannotDelete(container, messageContext);
        }
        else
        {
        super.validateDelete(container, messageContext);
    }
    }
}
