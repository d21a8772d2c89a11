/*
 * Validates a save of an attribute classification. It first checks the object's type, then runs
 * the inherited attribute checks with AttributeCategory as the single required parent type.
 * Objects that already have an ID must also carry a select type. Callers reach the checks through
 * one shared static instance.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which handles a Checkpoint for the AttributeClassification
 */
public class AttributeClassificationCheckpoint
    extends GenericAttributeCheckpoint
{
    /**
     * Allowed parent types handed to the superclass's parent validation; filled once by the static
     * block and never changed afterwards.
     */
    private static List ATTRIBUTE_CLASSIFICATION_PARENTS;

    static
    {
        ATTRIBUTE_CLASSIFICATION_PARENTS = new ArrayList();
        ATTRIBUTE_CLASSIFICATION_PARENTS.add(AttributeCategory.class);
    }

    /**
     * Eagerly created shared instance, returned by getInstance, so every caller uses the same
     * checkpoint.
     */
    protected static AttributeClassificationCheckpoint instance =
        new AttributeClassificationCheckpoint();

    public static AttributeClassificationCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject mainContainer, RPMObjectScope scope,
        MessageContext messageContext)
    {
        // Stopping here on a type mismatch keeps the cast below from throwing a
        // ClassCastException.
        if (!AttributeValidator.validateInstance(mainContainer, AttributeClassification.class, messageContext))
            return;

        AttributeClassification mainAttributeClassification = (AttributeClassification) mainContainer;

        //parent is AttributeCategory
        super.validateSave(mainAttributeClassification, messageContext, true, ATTRIBUTE_CLASSIFICATION_PARENTS);

        // selectType must not be null for an already existing object
        if (mainAttributeClassification.getID() != null)
            AttributeValidator.validateNotNull(mainAttributeClassification, "selectType",
                    mainAttributeClassification.getSelectType(), messageContext);
    }
}
