package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>
 * Checkpoint implementation for Attribute.
 * </p>
 *
 */
public class AttributeCheckpoint extends GenericAttributeCheckpoint
{
	/**
	 * An Attribute may only sit under an AttributeClassification.
	 */
	private static final List ATTRIBUTE_PARENTS = new ArrayList();
    /**
     * Unlike the other checkpoints, the instance is created before the static block fills
     * ATTRIBUTE_PARENTS; the list is still filled before any call can reach validateSave.
     */
    protected static AttributeCheckpoint instance = new AttributeCheckpoint();

    static {
    	ATTRIBUTE_PARENTS.add(AttributeClassification.class);
	}

    /**
     *
     * <p>
     * Returns the single instance of the checkpoint
     * <p>
     * <p/>
     *
     * @return AttributeCheckpoint
     *
     */
    public static AttributeCheckpoint getInstance()
    {
        return instance;
    }

    /**
     *
     * <p>
     * Implements the validation of the Attribute before the save -
     * <p>
     * <p/>
     *
     * @param rpmObject
     * @param rpmScope
     * @param msgCtx
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // Anything other than an Attribute stops here, before the generic checks and the cast.
        if (!AttributeValidator.validateInstance(
            rpmObject, 
            Attribute.class,
            msgCtx)) 
        {
            return;
        }
        super.validateSave(rpmObject, msgCtx, true, ATTRIBUTE_PARENTS);
        Attribute mainAttribute = (Attribute) rpmObject;

        /* Mandatory Properties Rule */
        if (mainAttribute.getID() != null) {
            AttributeValidator.validateNotNull(mainAttribute, "inputType", mainAttribute.getInputType(), msgCtx);
        }
    }

    /**
     *
     * <p>
     * Implement validation of the Attribute before delete
     * <p>
     * <p/>
     *
     * @param rpmObject
     * @param messageContext
     */
    public void validateDelete(RPMObject rpmObject, MessageContext messageContext)
    {
        // Deleting is refused when the ID is null or contains an underscore; otherwise the generic
        // delete rules apply.
        String            ID = rpmObject.getID();

        /* Attributes without an ID cannot be deleted */
        if(ID == null){
            AttributeValidator.validateCannotDelete(rpmObject, messageContext);
        }else{
            /* Attributes whose ID contains an underscore cannot be deleted */
            if(ID.indexOf("_") != -1){
                AttributeValidator.validateCannotDelete(rpmObject, messageContext);
            }else{
                super.validateDelete(rpmObject, messageContext);
            }
        }
    }

}
