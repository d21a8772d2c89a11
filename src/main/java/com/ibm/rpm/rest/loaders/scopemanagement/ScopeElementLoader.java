/*
 * Loads a single scope element for the REST layer and shapes how its document folder comes back.
 * createScope replaces any document folder request with a document scope that is its own children
 * scope. loadRPMObjects then flattens the loaded document tree when the layout shows documents for
 * the view, and otherwise clears the folder's children. The task and parent fields are always
 * loaded, conversion is gated on one security operation, and requirement objects use the
 * Requirement layout entry.
 */
package com.ibm.rpm.rest.loaders.scopemanagement;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.loaders.GenericLoader;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.LoaderUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

public class ScopeElementLoader extends GenericLoader {

    /**
     * Create Scope overwritten from {@link GenericLoader}
     *
     * @return instance of {@link RPMObjectScope}
     */
    protected RPMObjectScope createScope(com.ibm.rpm.layout.engine.Layout layoutInfo)
    {
        ScopeElementScope scope = (ScopeElementScope) super.createScope(layoutInfo);
        // The self-referencing document scope is only set when the inherited scope already asks
        // for a document folder. It makes nested folders load at every depth.
        if (scope.getDocumentFolder() != null) {
            DocumentScope documentFolder = new DocumentScope();
            documentFolder.setChildren(documentFolder);
            scope.setDocumentFolder(documentFolder);
        }
        return scope;
    }

    /**
     * Load the rpm objects from the data base.
     * @param xpath the field path
     * @param view the view
     * @return the load rpm objects
     */
    protected ArrayResult loadRPMObjects(String xpath, String view, com.ibm.rpm.layout.engine.Layout layoutInfo)
    {
        ArrayResult arrayResult = super.loadRPMObjects(xpath, view, layoutInfo);

        RPMObject[] rpmObjects = arrayResult.getRpmObjectList();

        // A null or empty result is returned unchanged. More than one object throws
        // IllegalStateException naming this loader's class.
        if(rpmObjects != null && rpmObjects.length > 0)
        {
            // only one object is expected
            if(rpmObjects.length > 1)
                throw new IllegalStateException("the loader '" +
                                                StringUtil.getShortClassName(getClass()) +
                                                "' should not load more than one object");

            RPMObject rpmObject = rpmObjects[0];

            if(rpmObject instanceof AbstractScope)
            {
                AbstractScope scopeObject = (AbstractScope)rpmObject;

                // Only scope objects are reshaped. If the layout does not show documents for this
                // view, the folder stays but its children are dropped.
                if(LoaderUtil.documentsAreInLayout(layoutInfo, view))
                    LoaderUtil.flattenDocumentTree(scopeObject.getDocumentFolder());
                else if(scopeObject.getDocumentFolder() != null)
                    scopeObject.getDocumentFolder().setChildren(null);
            }
        }

        return arrayResult;

    }

    protected boolean mustIncludeField(Field field)
    {
        // The inherited rule is widened so that task and parent are always part of the loaded
        // data.
        return super.mustIncludeField(field) ||
               "task".equals(field.getName()) ||
               "parent".equals(field.getName());
    }

    protected boolean canConvert(ContainerSecurityDescriptor securityDescriptor, RPMObject rpmObject)
    {
        return canPerformOperation(securityDescriptor, "canChangeScopeElementsItemTypes", rpmObject);
    }

    protected RPMObjectInfo getLayoutObject(RPMObject rpmObject)
    {
        // Requirement objects of this type are rendered with the layout's Requirement entry rather
        // than the one found by the inherited lookup.
        if(rpmObject instanceof ReqProRequirement)
        {
            return getContext().getLayout().getRpmObject("Requirement");
        }

        return super.getLayoutObject(rpmObject);
    }
}
