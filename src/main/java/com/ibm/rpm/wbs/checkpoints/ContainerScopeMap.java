/*
 * Registers which scope class goes with each container class, so that later lookups through
 * RPMObjectScopeUtil can find the scope for a given container type. A single instance holds a
 * reference to the utility's shared instance, and addContainerScopes makes one registration call
 * per pair. Nothing here calls it, so the pairs exist only after some caller has invoked it. Five
 * containers get a scope of their own, while fourteen, from tasks and milestones to projects and
 * dependencies, share WorkElementScope.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.PortfolioScope;
import com.ibm.rpm.wbs.scope.ProfileScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WbsModuleScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * This class is responsible for creating the mapping pairs of all the container domain
 * class to its scope domain class.
 */
public class ContainerScopeMap
{
    /**
     * Taken once from the utility's getInstance when this object is built, so every registration
     * goes through that one reference.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static ContainerScopeMap instance = new ContainerScopeMap();

    public static ContainerScopeMap getInstance()
    {
        return instance;
    }

    public void addContainerScopes()
    {
        // The first four pairs and the last one give a container its own matching scope type.
        scopeUtil.addContainerScope(
            WbsModule.class,
            WbsModuleScope.class);

        scopeUtil.addContainerScope(
            Portfolio.class,
            PortfolioScope.class);

        scopeUtil.addContainerScope(
            ResourceTaskAssignment.class,
            ResourceTaskAssignmentScope.class);

        scopeUtil.addContainerScope(
            TaskAssignment.class,
            TaskAssignmentScope.class);

        // From here through SimpleNode, every container, including AdministrativeTask and
        // PersonalTask from the timesheet package, is paired with WorkElementScope, so these
        // fourteen types share one scope class.
        scopeUtil.addContainerScope(
            AdministrativeTask.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            Milestone.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            PersonalTask.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            Task.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            Deliverable.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            SummaryTask.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            WorkProduct.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            Project.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            Proposal.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            WorkOrganization.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            GenericProject.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            ElementDependency.class,
            WorkElementScope.class);

        // WorkElement itself also gets an entry alongside the more specific containers above.
        scopeUtil.addContainerScope(
            WorkElement.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            SimpleNode.class,
            WorkElementScope.class);

        scopeUtil.addContainerScope(
            Profile.class,
            ProfileScope.class);
    }
}
