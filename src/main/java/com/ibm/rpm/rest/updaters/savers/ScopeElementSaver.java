/*
 * Attaches a newly submitted scope element to the scope folder of the work element it is being
 * created under. The superclass first builds the object's keys. Then three request parameters
 * under the prefix "<ShortClassName>_<i>_" are read: the element's ID, the parent type and the
 * parent ID. When the ID is blank and both parent values are present, the parent type is checked
 * against a fixed list of work-element types. The parent is loaded by an XPath query, and its
 * scope element becomes the new object's parent. In every other case the superclass result is
 * returned unchanged.
 */
package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.util.RPMDataUtil;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import javax.servlet.http.HttpServletRequest;

public class ScopeElementSaver extends GenericSaver
{
    //supported types for moving scope element under them
    private boolean isSupportedParent(String parentType)
    {
        // Compares case-insensitively against the short class names of eight container types, so
        // "task" and "TASK" both match Task. A type outside the list makes setPrimaryKeys throw.
        return parentType.compareToIgnoreCase(StringUtil.getShortClassName(Task.class)) == 0 ||
            parentType.compareToIgnoreCase(StringUtil.getShortClassName(Deliverable.class)) == 0 ||
            parentType.compareToIgnoreCase(StringUtil.getShortClassName(Project.class)) == 0 ||
            parentType.compareToIgnoreCase(StringUtil.getShortClassName(Proposal.class)) == 0 ||
            parentType.compareToIgnoreCase(StringUtil.getShortClassName(WorkOrganization.class)) == 0 ||
            parentType.compareToIgnoreCase(StringUtil.getShortClassName(SummaryTask.class)) == 0 ||
            parentType.compareToIgnoreCase(StringUtil.getShortClassName(WorkProduct.class)) == 0 ||
            parentType.compareToIgnoreCase(StringUtil.getShortClassName(Milestone.class)) == 0;
    }

    public RPMObject setPrimaryKeys(int i, HttpServletRequest request, RPMObject object)
    {
        // The superclass result is what this method returns; the code below can only set its
        // parent.
        RPMObject scopeElement = super.setPrimaryKeys(i, request, object);

        // For an object whose short class name is ScopeElement at index 0, this reads
        // "ScopeElement_0_ID_primaryKey".
        String id = request.getParameter(StringUtil.getShortClassName(object.getClass()) + "_" + i + "_" + "ID_primaryKey");
        String parentType = request.getParameter(StringUtil.getShortClassName(object.getClass()) + "_" + i + "_" + "parent_type");
        String parentID = request.getParameter(StringUtil.getShortClassName(object.getClass()) + "_" + i + "_" + "parent_ID_primaryKey");

        //new scope element
        if (StringUtil.isBlank(id) && !StringUtil.isBlank(parentType) && !StringUtil.isBlank(parentID))
        {
            if (!isSupportedParent(parentType))
            {
                throw new IllegalArgumentException("Create new scope element: unsupported parent_type: " + parentType);
            }

            // The parent ID is placed between single quotes in the XPath, so a quote inside it
            // would end the literal early; such IDs are rejected before the query is built.
            if (parentID.indexOf('\'') >= 0)
            {
                throw new IllegalArgumentException("Create new scope element: invalid parent_ID_primaryKey: " + parentID);
            }

            // The nested ScopeElementScope makes the load fill in the work element's scope
            // element, which is read at the getScopeElement call below.
            RPMObjectScope scope = new WorkElementScope();
            ((WorkElementScope) scope).setScopeElement(new ScopeElementScope());

            //find parent scope folder
            StringBuffer query = new StringBuffer("/");
            // For parentType "Task" and parentID "ABC" the query becomes "/Task[@id='ABC']".
            query.append(parentType);
            query.append("[@id='");
            query.append(parentID);
            query.append("']");

            ArrayResult result = RPMDataUtil.loadFromXpath(getContext().getSessionId(), query.toString(), scope);
            // Load errors are recorded on the context; the result is still inspected below.
            getContext().addExceptions(result, "loadFromXpath");

            RPMObject parentFolder = null;

            // Exactly one match is required; zero or several matches leave parentFolder null and
            // lead to the IllegalStateException.
            if (result.getRpmObjectList() != null && result.getRpmObjectList().length == 1)
            {
                WorkElement we = (WorkElement) result.getRpmObjectList()[0];
                parentFolder = we.getScopeElement();
            }

            if (parentFolder == null)
            {
                throw new IllegalStateException("Create new scope element: ScopeFolder not found, parent_type: " + parentType + ", parent_ID_primaryKey: " + parentID);
            }

            scopeElement.setParent(parentFolder);
        }

        return scopeElement;
    }
}
