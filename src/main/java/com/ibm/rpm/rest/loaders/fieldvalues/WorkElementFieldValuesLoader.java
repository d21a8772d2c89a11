/*
 * Supplies value lists for work element fields, changing the generic loading for three cases. For
 * the state field, it loads the work element with its scope element. When that element is not a
 * scope folder, it points the inherited xpath at that element type's state field before the
 * generic build runs. For securityRole, the generic build runs first, and then roles whose id ends
 * in VISITOR are removed from the loaded list in the context. For timeCode1 and timeCode2,
 * createScope asks for the financial module with nested time code groups, and getRPMData and
 * getTimeCodeData turn it into a tree of groups, categories and codes, each with a description
 * field.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

import com.ibm.rpm.financial.containers.FinancialModule;
import com.ibm.rpm.financial.containers.GenericTimeCode;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.scope.FinancialModuleScope;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.Iterator;
import java.util.List;

/**
 * WorkElement Field Values Loader.
 */
public class WorkElementFieldValuesLoader extends GenericFieldValuesLoader {

    public void buildRestObject(boolean newObject)
    {
        String field = getContext().getField(true);

        if("state".equals(field))
        {
            // The ScopeElementScope is attached so the loaded work element carries its scope
            // element, which the test below reads.
            WorkElementScope scope = new WorkElementScope();
            scope.setScopeElement( new ScopeElementScope() );
            RPMObject rpmObject = loadRPMObject( scope );
            // _xpath is only overridden when a work element with a scope element was loaded;
            // otherwise the inherited xpath stays in effect for the super call. A project's scope
            // element is its root scope folder, which has no states (no ScopeFolderState): the
            // project keeps the inherited xpath.
            if ( rpmObject != null && ( (WorkElement) rpmObject).getScopeElement() != null
                    && !( ( (WorkElement) rpmObject).getScopeElement() instanceof com.ibm.rpm.scopemanagement.containers.ScopeFolder ) )
            {
                ScopeElement scopeElement = ( (WorkElement) rpmObject).getScopeElement();
                // The path is "/" plus the short class name plus "State". For example, a scope
                // element whose short class name is Risk gives /RiskState.
                StringBuffer xpathField = new StringBuffer("/");
                xpathField.append( StringUtil.capitalizeFirstLetter( StringUtil.getShortClassName (scopeElement.getClass()) ) );
                xpathField.append( StringUtil.capitalizeFirstLetter("state") );
                _xpath = xpathField.toString();
            }
        }
        // This runs for every field and comes after the xpath change, so a state lookup uses the
        // new path.
        super.buildRestObject(newObject);

        if("securityRole".equalsIgnoreCase(field))
        {
            // return if no data was loaded
            if(!newObject)
                return;

            // get the rpmObject
            RPMObjectInfo rpmObject = getContext().getObject("RPMObjects");
            if(null == rpmObject)
                return;

            // get the loaded objects
            List rpmObjects = rpmObject.getRpmObjectList();
            if(null == rpmObjects || rpmObjects.size() <= 0)
                return;

            // remove VISITOR entries
            for(Iterator iter = rpmObjects.iterator();iter.hasNext();)
            {
                // Only the first value of each id field is tested, and an entry with no id field
                // is kept. Removing through the iterator lets the list shrink while it is walked.
                RPMObjectInfo rpmObjectInfo = (RPMObjectInfo)iter.next();
                FieldInfo securityRoleId = rpmObjectInfo.getField("id");
                if(null == securityRoleId)
                    continue;
                String securityRoleValue = securityRoleId.getValues()[0];
                if(null != securityRoleValue && securityRoleValue.endsWith("VISITOR"))
                    iter.remove();
            }
        }
    }

    /**
     * For the two time code fields, the query root becomes the financial module, with its time
     * code groups requested. Every other field keeps the inherited scope.
     */
    protected RPMObjectScope createScope()
    {
        String field = getContext().getField(true);

        if("timeCode1".equalsIgnoreCase(field) ||
           "timeCode2".equalsIgnoreCase(field))
        {
            TimeCodeScope tcScope = new TimeCodeScope();
            // The scope is set as its own children scope, so each nested level below a group is
            // requested with the same scope.
            tcScope.setChildren(tcScope);

            FinancialModuleScope scope = new FinancialModuleScope();
            scope.setTimeCodeGroups(tcScope);
            return scope;
        }

        return super.createScope();
    }

    /**
     * A financial module becomes an array object with one entry per time code group. Each entry
     * holds the generic data, a description field and a children array built by getTimeCodeData.
     */
    protected RPMObjectInfo getRPMData(RPMObject rpmObject)
    {
        if(rpmObject instanceof FinancialModule)
        {
            RPMObjectInfo object = new RPMObjectInfo(StringUtil.getShortClassName(FinancialModule.class));
            object.setArray(true);

            FinancialModule financialModule = (FinancialModule)rpmObject;
            TimeCodeGroup[] timeCodeGroups = financialModule.getTimeCodeGroups();

            if(timeCodeGroups == null)
                return object;

            for(int i = 0; i < timeCodeGroups.length; ++i)
            {
                RPMObjectInfo timeCodeGroup = super.getRPMData(timeCodeGroups[i]);
                FieldInfo descriptionField = getDescriptionFieldInfo(timeCodeGroups[i]);
                timeCodeGroup.addField(descriptionField);

                TimeCodeCategory[] categories = timeCodeGroups[i].getChildren();

                // A group whose children array is null is skipped before the addRpmObject call
                // below, so it does not appear in the result at all.
                if (categories == null)
                    continue;

                RPMObjectInfo categotyInfo = new RPMObjectInfo("children");
                categotyInfo.setArray(true);
                for (int k = 0; k < categories.length; k++) {
                    RPMObjectInfo category = getTimeCodeData(categories[k]);
                    categotyInfo.addRpmObject(category);
                }
                timeCodeGroup.addRpmObject(categotyInfo);

                object.addRpmObject(timeCodeGroup);
            }

            return object;
        }

        return super.getRPMData(rpmObject);
    }

    /**
     * This builds one node and recurses through category children. Codes that are not categories
     * become leaves with only the generic data and the description.
     */
    protected RPMObjectInfo getTimeCodeData(GenericTimeCode rpmObject) {
        RPMObjectInfo timeCode = super.getRPMData(rpmObject);
        FieldInfo descriptionField = getDescriptionFieldInfo(rpmObject );
        timeCode.addField(descriptionField);

        FieldInfo nameField = new FieldInfo("description");
        nameField.setType("String");

        if (rpmObject instanceof TimeCodeCategory) {
            RPMObjectInfo categotyInfo = new RPMObjectInfo("children");
            categotyInfo.setArray(true);
            TimeCodeCategory timeCodeCategory = (TimeCodeCategory) rpmObject;

            GenericTimeCode[] children = timeCodeCategory.getChildren();
            // A category with a null children array is returned without a children entry. An empty
            // array still adds an empty one.
            if (children == null)
                return timeCode;

            for (int i = 0; i < children.length; i++) {
                RPMObjectInfo category = getTimeCodeData(children[i]);
                categotyInfo.addRpmObject(category);
            }

            timeCode.addRpmObject(categotyInfo);
        }

        return timeCode;
    }
}
