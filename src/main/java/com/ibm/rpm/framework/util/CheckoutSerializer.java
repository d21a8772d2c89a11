package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.ContainerCheckoutModeType;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.Iterator;
import java.util.List;

/**
 * The CheckoutSerializer class is used serialize an rpmObject which needs to be checked out.
 */
public class CheckoutSerializer extends RPMObjectSerializer{

	/**
     * Creates a CheckoutSerializer
     * @param rpmObject (RPMObject) the RPMObject to checkout
     * @param rpmScope (RPMObjectScope) the Scope
     * @throws RPMException
     */
    public CheckoutSerializer(RPMObject rpmObject, RPMObjectScope rpmScope)
    throws RPMException {
        super(rpmObject, rpmScope);
    }
    
    /**
     * Find the parent to checkout
     * @param rpmObject (RPMObject) object to browse
     * @return (RPMObject) the object to checkout
     */
    private RPMObject browseForParentToCheckout(RPMObject rpmObject) {
    	if (rpmObject != null) {
    		// Modes other than "Self" or "Parent" end the search and yield null.
    		if (ContainerCheckoutModeType.getContainerCheckoutModeType(rpmObject).equals("Self")) {
    			return rpmObject;
    		} else if (ContainerCheckoutModeType.getContainerCheckoutModeType(rpmObject).equals("Parent")) {
    			// Recurses up the parent chain until an ancestor checks itself out; a null parent
    			// ends with null.
    			return browseForParentToCheckout(rpmObject.getParent());
    		}
    	}
		return null;
    }
    
    /**
     * This function serialize the object.  It collects the objects found by
     * a ValidateSerializer and adds each object checked out by itself, or the
     * nearest ancestor responsible for its checkout, to the internal arrayList.
     * @param rpmObject (RPMObject) the RPMObject
     * @param rpmScope (RPMObjectScope) the Scope
     * @throws RPMException
     */
    protected void serialize(RPMObject rpmObject, RPMObjectScope rpmScope) 
	throws RPMException {
        try {
            ValidateSerializer validateSerializer = new ValidateSerializer(rpmObject, rpmScope);
            List vs = validateSerializer.getArrayList();
            // The objects come from a ValidateSerializer, so only objects it collects are
            // candidates for checkout.
            if (vs != null && !vs.isEmpty()) {
            	RPMObject obj = null;
            	for (Iterator iter = vs.iterator(); iter.hasNext(); ) {
            		obj = (RPMObject) iter.next();
            		if (ContainerCheckoutModeType.getContainerCheckoutModeType(obj).equals("Self")) {
            			// Self-mode objects are added with no duplicate check, unlike parents.
            			addObject(obj, null);
            		} else if (ContainerCheckoutModeType.getContainerCheckoutModeType(obj).equals("Parent")) {
            			RPMObject parent = browseForParentToCheckout(obj);
            			// Several children can share one checkout ancestor, so each ancestor is
            			// added only once.
            			if (parent != null && !getArrayList().contains(parent)) {
            				addObject(parent, null);
            			}
            		}
            	}
            }
        } catch (Exception e) {
            // Any failure, including a runtime one, is rethrown wrapped in RPMException.
            throw new RPMException(e);
        }
    }
}
