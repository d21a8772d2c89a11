/*
 * Extends the generic saver so that Task containers are loaded with schedule dates.
 */
package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import javax.servlet.http.HttpServletRequest;

public class WorkElementSaver extends GenericSaver
{

    /**
     *  Set schedule dates flag on the scope of Task
     */
    protected RPMObjectScope createLoadScope(int index, HttpServletRequest request, Container container)
    {
        // The base scope is built first. For a Task container it is cast to WorkElementScope,
        // which relies on the base returning that type. Other containers get the scope unchanged.
        RPMObjectScope scope = super.createLoadScope(index, request, container);
        if (MetadataUtil.containerInstanceof(container, Task.class))    
        {
            WorkElementScope workScope = (WorkElementScope)scope;
            workScope.setScheduleDates(true);
        }
        return scope;
    }
   
}
