package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.checkpoints.GenericProjectCheckpoint;
import com.ibm.rpm.wbs.checkpoints.WbsMethodCheckpoint;
import com.ibm.rpm.wbs.checkpoints.WorkElementCheckpoint;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * This manager provide all the functionality for the WorkElement container;
 */

public class WbsManager extends AbstractRPMObjectManager {

    private void loadResourceTaskAssignments(WorkElement workElement, WorkElementScope scope,
            MessageContext msgCtx,
            boolean delta) throws RPMException, ParseException, SQLException {
        if (scope != null && scope.getResourceTaskAssignments() != null) {
            ResourceTaskAssignmentManager manager =
                    (ResourceTaskAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                    ResourceTaskAssignment.class.getName());

            // This restricts the loaded assignments to the element's own type ID, because the
            // foreign key alone is the element ID.
            String extraWhere = "RESOURCE_ASSIGNMENTS.ELEMENT_TYPE = "
                    + workElement.retrieveTypeID();

            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement,
                    workElement.getResourceTaskAssignments(), scope.getResourceTaskAssignments(),
                    msgCtx, this, new Object[]{workElement.getID()}, extraWhere, null, delta);

            // Unlike the loaders below, a null result leaves the existing assignments untouched,
            // and an empty result sets an empty array.
            if (temp != null) {
                ResourceTaskAssignment[] taskAss = new ResourceTaskAssignment[temp.size()];

                temp.toArray(taskAss);
                workElement.setResourceTaskAssignments(taskAss);
                // The element's context name is pushed down to the newly set assignments.
                propagateContextName(workElement, workElement.getResourceTaskAssignments());
            }
        }
    }


    /**
     * The numbers are column positions in the work element result set, and each one doubles as the
     * key under PKIndex. Changing the select's column order shifts all of them.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int PKIndex)
            throws RPMException, SQLException {
        //parent id
        String parentId = resultSet.getString(4);
        relatedFields.put(PKIndex, 4, parentId);
        //currency
        String currencyId = resultSet.getString(20);
        relatedFields.put(PKIndex, 20, currencyId);
        //calendar
        String calendarId = resultSet.getString(21);
        relatedFields.put(PKIndex, 21, calendarId);

        //stage
        String stageId = resultSet.getString(75);
        relatedFields.put(PKIndex, 75, stageId);
        //project
        String projectId = resultSet.getString(3);
        relatedFields.put(PKIndex, 3, projectId);
        //time code 1
        String timeCode1Id = resultSet.getString(216);
        relatedFields.put(PKIndex, 216, timeCode1Id);
        //time code 2
        String timeCode2Id = resultSet.getString(217);
        relatedFields.put(PKIndex, 217, timeCode2Id);
        //asset code
        String assetCodeId = ManagerUtil.intIdToStringId(resultSet.getInt(230));
        relatedFields.put(PKIndex, 230, assetCodeId);
        return relatedFields;
    }

    private void loadDependencies(WorkElement workelement, WorkElementScope scope,
            MessageContext msgCtx, boolean delta) throws RPMException, SQLException, ParseException {
        if (scope != null && scope.isDependencies()) {
            DependenciesManager dependencyManager =
                    (DependenciesManager) getManagerInstance(ElementDependency.class.getName());

            Object[] args = new Object[]{workelement.getID()};
            ArrayList temp =
                    dependencyManager.loadByForeignKeyWithSpecifiedParent(workelement,
                    workelement.getDependencies(), scope, msgCtx, this, args, null,
                    getContextName(workelement), delta);
            ElementDependency[] dependencies = null;

            // An empty result is stored as null rather than an empty array, so callers must handle
            // null dependencies.
            if (temp != null && !temp.isEmpty()) {
                dependencies = new ElementDependency[temp.size()];
                temp.toArray(dependencies);
            }

            workelement.setDependencies(dependencies);
        }
    }

    private void loadWBSRtfAssignments(WorkElement workelement, RPMObjectScope scope,
            MessageContext msgCtx, boolean delta) throws RPMException, SQLException, ParseException {
        RtfAssignmentManager rtfAssignmentManager =
                (RtfAssignmentManager) getManagerInstance(RtfAssignment.class.getName());

        Object[] args = new Object[]{workelement.getID()};
        ArrayList temp =
                rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(workelement,
                workelement.getRtfAssignments(), scope, msgCtx, this, args, null,
                getContextName(workelement), delta);
        RtfAssignment[] rtfAssignments = null;

        // As with dependencies, no assignments are stored as null, not as a zero-length array.
        if (temp != null && !temp.isEmpty()) {
            rtfAssignments = new RtfAssignment[temp.size()];
            temp.toArray(rtfAssignments);
        }

        workelement.setRtfAssignments(rtfAssignments);
    }

    /**
     * Commit a "proposed" project to "plan".
     */
    public WorkElement copyProposedToPlan(WorkElement workElement, WorkElementScope scope,
            MessageContext context) throws RPMException, SQLException, ParseException {
        // initialize result
        WorkElement reloadedElement = null;

        // delegate to the stored procedure
        SP_COMMIT(workElement, context);

        // check to see if the stored procedure executed successfully
        if (workElement != null && getPrimaryKeyString(workElement) != null) {
            // delegate to the RPMObjectManager to load the workElement using the specified scope
            ReloadType reloadType = context.getReloadType();
            // The element is reloaded only when no reload type is given or the type is
            // ReloadResult. Otherwise null is returned even on success.
            if (reloadType == null || reloadType == ReloadType.ReloadResult) {
                reloadedElement = (WorkElement) load(workElement, scope, context);
            }
        }

        // reset the loaded containers in the context
        context.resetLoadedContainers();

        // return the updated WorkElement
        return reloadedElement;
    }

    /**
     * Commit all the assignment which are affected by any change in the "plan" for the specified Project.
     */
    public GenericProject commitAffectedResources(GenericProject genericProject,
            WorkElementScope scope, MessageContext context) throws RPMException, SQLException,
            ParseException {
        // initialize result
        GenericProject reloadedProject = null;

        // delegate to the stored procedure
        SP_COMMIT_ASSIGN(genericProject, context);

        // check to see if the stored procedure executed successfully
        if (genericProject != null && getPrimaryKeyString(genericProject) != null) {
            // delegate to the RPMObjectManager to load the genericProject using the specified scope
            ReloadType reloadType = context.getReloadType();
            // The same reload rule applies here: the project comes back null unless the reload
            // type is absent or ReloadResult.
            if (reloadType == null || reloadType == ReloadType.ReloadResult) {
                reloadedProject = (GenericProject) load(genericProject, scope, context);
            }
        }

        // reset the loaded containers in the context
        context.resetLoadedContainers();

        // return the updated genericProject
        return reloadedProject;
    }

    /**
     * Convert the outlying WorkElement into the specified type of WorkElement.
     */
    public WorkElement convertWorkElement(WorkElement inputWorkElement,
            RPMObject outputWorkElement, RPMObjectScope rpmScope, MessageContext msgCtx)
            throws RPMException, SQLException, ParseException {

        // run checkpoint class
        WbsMethodCheckpoint.getInstance().validateConvertWorkElement(inputWorkElement,
                outputWorkElement, rpmScope, msgCtx);

        WorkElement outputElement = null;

        // if the call was not successful, do not perform database operation
        if (msgCtx.isSuccessful()) {
            //execute the procedure
            SP_U_WBS_TYPE(inputWorkElement, (WorkElement) outputWorkElement, msgCtx);

            //the call was successful, load the Container and return it
            outputElement = (WorkElement) loadByPrimaryKey(inputWorkElement, rpmScope, msgCtx,
                    false);
        }
        //return resulting container, null if call was not successful
        return outputElement;
    }

    /**
     * Create an object from the template of the message context and load it.
     */
    public RPMObject createObjectFromTemplate(RPMObject inputObject, RPMObjectScope scope,
            MessageContext msgCtx) throws RPMException, SQLException, ParseException {
        RPMObject outputProject = null;
        // These are the only classes allowed for non-project template creation, both as the input
        // and as the template.
        Class[] expectedClassList = {
                Deliverable.class,
                Milestone.class,
                SummaryTask.class,
                Task.class,
                WorkProduct.class};

        if (GenericValidator.validateNotNull(inputObject, "inputObject", inputObject, msgCtx)
                && GenericValidator.validateNotNull(inputObject, "template", msgCtx.getTemplate(),
                        msgCtx)) {
            // template needs an id, input object should have empty or null id field
            GenericValidator.validateMandatoryID(inputObject, "template", msgCtx.getTemplate(),
                    msgCtx);
            // The input must not carry an ID yet, because the creation paths below assign one.
            GenericValidator.validateMustBeNull(inputObject, "id", inputObject.getID(),
                    "creating a project with template", msgCtx);

            // Parent field should be mandatory for all work element except GenericProject
            if (!isGenericProject(inputObject)) {
                // Generic projects are exempt because they may sit at the top level without a
                // parent.
                GenericValidator.validateMandatory(inputObject, "parent", inputObject.getParent(),
                        msgCtx);
            }

            // input object and template can be an exact cast of either generic project or work elements
            if (!((inputObject instanceof GenericProject) && msgCtx.getTemplate() != null
                    && (msgCtx.getTemplate() instanceof GenericProject))) {
                GenericValidator.validateExactType(inputObject, inputObject.getClass(),
                        "inputObject", msgCtx.getTemplate(), msgCtx);
                // input object should be one of the expected work element classes
                GenericValidator.validateType(inputObject, expectedClassList, "inputObject",
                        inputObject, msgCtx);
                // template should be one of the expected work element classes
                GenericValidator.validateType(msgCtx.getTemplate(), expectedClassList, "template",
                        msgCtx.getTemplate(), msgCtx);
            }

            // The validators report failures through msgCtx rather than by throwing, so the
            // success flag is checked before any database work.
            if (msgCtx.isSuccessful()) {
                if ((inputObject instanceof GenericProject) && msgCtx.getTemplate() != null
                        && msgCtx.getTemplate() instanceof GenericProject) {
                    GenericProject inputGPObject = (GenericProject) inputObject;
                    inputGPObject.setModified();

                    GenericProjectCheckpoint checkpoint = (GenericProjectCheckpoint) ContainerToCheckpointMap.getCheckpoint(inputObject);
                    checkpoint.validateProjectTemplateCreation(inputGPObject, msgCtx);

                    if (msgCtx.isSuccessful()) {
                        // A generic project is first created through createObject, which gives it
                        // an ID, and only then filled from the template by SP_C_WBS. That is why
                        // its ID is not taken from the procedure's return value.
                        createObject(inputGPObject, msgCtx);
                        SP_C_WBS(inputGPObject, msgCtx);
                        // delegate to the RPMObjectManager to load the workElement using the specified scope
                        outputProject = load(inputGPObject, scope, msgCtx);
                    }
                }
                else {
                    WorkElement inputWEObject = (WorkElement) inputObject;
                    inputWEObject.setModified();

                    WorkElementCheckpoint checkpoint = (WorkElementCheckpoint) ContainerToCheckpointMap.getCheckpoint(inputObject);
                    checkpoint.validateWorkElementTemplateCreation(inputWEObject, msgCtx);

                    if (msgCtx.isSuccessful()) {
                        // For plain work elements the procedure returns the new ID. It is stored
                        // on the input so the following load finds the created row.
                        inputWEObject.setID(SP_C_WBS(inputWEObject, msgCtx));

                        // delegate to the RPMObjectManager to load the workElement using the specified scope
                        outputProject = load(inputWEObject, scope, msgCtx);
                    }
                }
            }
        }

        return (outputProject);
    }

    /**
     * Get the the proper data type for the out parameter
     * based on the input type, used to convert GenericProject.
     *
     * @throws RPMException
     */
    private int convertGenericProject(WorkElement inputWorkElement, WorkElement outputWorkElement)
            throws RPMException {
        // Any output type other than these three throws 407501. For example, converting to a
        // Proposal returns 154.
        int typeId = 0;

        if (outputWorkElement instanceof Project) {
            typeId = 1;
        } else if (outputWorkElement instanceof Proposal) {
            typeId = 154;
        } else if (outputWorkElement instanceof WorkOrganization) {
            typeId = 288;
        } else {
            String[] errorParams = {
                    StringUtil.getShortClassName(inputWorkElement.getClass().getName()),
                    StringUtil.getShortClassName(outputWorkElement.getClass().getName())};
            // The error parameters carry short class names of the source and target types, for the
            // message text.
            throw new RPMException(407501, errorParams,
                    inputWorkElement.getClass().getName());
        }

        // return the type id of the output element
        return typeId;
    }

    /**
     * Get the the proper data type for the out parameter
     * based on the input type, used to convert AggregateNode.
     *
     * @throws RPMException
     */
    private int convertAggregateNode(WorkElement inputWorkElement, WorkElement outputWorkElement)
            throws RPMException {
        int typeId = 0;
        boolean hasChildren = false;
        boolean errorChildren = false;

        // test to see if the AggregateNode has children
        if (((AggregateNode) inputWorkElement).getChildren() != null) {
            hasChildren = true;
        }

        // message parameter for exception
        String[] errorParams = {
                StringUtil.getShortClassName(inputWorkElement.getClass().getName()),
                StringUtil.getShortClassName(outputWorkElement.getClass().getName())};

        // determine the type of the output element
        if (outputWorkElement instanceof WorkProduct) {
            typeId = 58;
        } else if (outputWorkElement instanceof SummaryTask) {
            typeId = 60;
        } else if (outputWorkElement instanceof Deliverable) {
            typeId = 2;
        } else if (outputWorkElement instanceof Task) {
            // A Task can only be produced from an aggregate node without children. A node with
            // children sets errorChildren, and exception 407502 is thrown after the branch chain
            // instead of the generic 407501.
            if (!hasChildren) {
                typeId = 3;
            } else {
                errorChildren = true;
            }
        } else if (!hasChildren && (outputWorkElement instanceof Milestone)) {
            typeId = 59;
        } else {
            throw new RPMException(407501, errorParams,
                    inputWorkElement.getClass().getName());
        }

        if (errorChildren) {
            throw new RPMException(407502, errorParams,
                    inputWorkElement.getClass().getName());
        }

        // return the type id of the output element
        return typeId;
    }

    /**
     * Get the the proper data type for the out parameter
     * based on the input type, used to convert SimpleNode.
     *
     * @throws RPMException
     */
    private int convertSimpleNode(WorkElement inputWorkElement, WorkElement outputWorkElement)
            throws RPMException {
        int typeId = 0;

        // Without a children check, a simple node can become a Task or a Milestone.
        if (outputWorkElement instanceof WorkProduct) {
            typeId = 58;
        } else if (outputWorkElement instanceof SummaryTask) {
            typeId = 60;
        } else if (outputWorkElement instanceof Deliverable) {
            typeId = 2;
        } else if (outputWorkElement instanceof Task) {
            typeId = 3;
        } else if (outputWorkElement instanceof Milestone) {
            typeId = 59;
        } else {
            String[] errorParams = {
                    StringUtil.getShortClassName(inputWorkElement.getClass().getName()),
                    StringUtil.getShortClassName(outputWorkElement.getClass().getName())};
            throw new RPMException(407501, errorParams,
                    inputWorkElement.getClass().getName());
        }

        // return the type id of the output element
        return typeId;
    }


    /**
     * return the ID of the context under which the work element is being processed.
     */
    private String getContextName(RPMObject rpmObject) throws RPMException {
        // The context name is taken from ContextUtil, which also scopes the dependency and RTF
        // assignment loads.
        return ContextUtil.getInstance().getContextName(rpmObject);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Section for calling stored procedures
    //
    // Input parameters for a particular stored procedure are
    // wrapped in one method in the order the procedure expects them.

    /**
     * Call Stored Procedure SP_U_WBS_NAME (id, new name, modifying user).
     */
    private String SP_U_WBS_NAME(RPMObject rpmObject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_U_WBS_NAME";
        String out = null;
        Object[] args = new Object[3];


        // The arguments are filled in the order the procedure declares them.
        args[0] = rpmObject.getID();
        args[1] = ((WorkElement) rpmObject).getName();
        args[2] = getUser(msgCtx).getID();
        out = executeProcedure(msgCtx, name, args);
        return out;
    }

    /**
     * Call Stored Procedure SP_U_PUBLISHED (id, published type, parent id, modifying user).
     */
    private void SP_U_PUBLISHED(GenericProject genericProject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_U_PUBLISHED";
        Object[] args = new Object[4];


        args[0] = genericProject.getID();
        args[1] = encodePublishedType(genericProject.getPublished());
        // A project without a parent sends null for the parent ID.
        args[2] = (genericProject.getParent() != null) ? genericProject.getParent().getID() : null;
        args[3] = getUser(msgCtx).getID();
        executeProcedure(msgCtx, name, args);
    }

    /**
     * Call Stored Procedure SP_U_STAGE_ID (id, 1, state id, modifying user).
     */
    private void SP_U_STAGE_ID(RPMObject rpmObject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_U_STAGE_ID";
        Object[] args = new Object[4];


        WorkElement workElement = (WorkElement) rpmObject;
        args[0] = workElement.getID();
        // The constant 1 is passed as the procedure's second argument, as listed in the signature
        // comment above.
        args[1] = new Integer(1);
        // The state ID must parse as an integer, or NumberFormatException is thrown. A null state
        // causes a NullPointerException.
        args[2] = new Integer(Integer.parseInt(workElement.getState().getID()));
        args[3] = getUser(msgCtx).getID();
        executeProcedure(msgCtx, name, args);
    }

    /**
     * Call Stored Procedure SP_CHECK_IN (object id, source, modifying user).
     */
    private void SP_CHECK_IN(RPMObject rpmObject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_CHECK_IN";
        Object[] args = new Object[3];


        args[0] = rpmObject.getID();
        // Source 0 is passed here. SP_CHECK_OUT_WKF passes 1 in the same position.
        args[1] = new Integer(0);
        args[2] = getUser(msgCtx).getID();

        executeProcedure(msgCtx, name, args);
    }

    /**
     * Call Stored Procedure SP_CHECK_OUT_WKF (object id, workflow id, source, modifying user).
     */
    private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String workflowID, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_CHECK_OUT_WKF";
        Object[] args = new Object[4];


        args[0] = rpmObject.getID();
        args[1] = workflowID;
        // Source 1 distinguishes a workflow check-out from the plain SP_CHECK_OUT, which passes 0.
        args[2] = new Integer(1);
        args[3] = getUser(msgCtx).getID();

        executeProcedure(msgCtx, name, args);
    }

    /**
     * Call Stored Procedure SP_CHECK_OUT (object id, source, modifying user).
     */
    private void SP_CHECK_OUT(RPMObject rpmObject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_CHECK_OUT";
        Object[] args = new Object[3];


        args[0] = rpmObject.getID();
        args[1] = new Integer(0);
        args[2] = getUser(msgCtx).getID();

        executeProcedure(msgCtx, name, args);
    }

    /**
     * Call Stored Procedure SP_UNDO_CHECKOUT (object id, source, modifying user).
     */
    private String SP_UNDO_CHECKOUT(RPMObject rpmObject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_UNDO_CHECKOUT";
        String out = null;
        Object[] args = new Object[3];


        args[0] = rpmObject.getID();
        args[1] = new Integer(0);
        args[2] = getUser(msgCtx).getID();

        out = executeProcedure(msgCtx, name, args);

        return out;
    }

    /**
     * Call Stored Procedure SP_I_WBS (name, parent id, type, modifying user).
     */
    private String SP_I_WBS(RPMObject rpmObject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_I_WBS";
        String out = null;
        Object[] args = new Object[4];
        WorkElement workElement = (WorkElement) rpmObject;


        args[0] = workElement.getName();
        // Passes no parent ID when the parent is null, a module or a portfolio, so args[1] stays
        // null and the procedure gets no parent for top-level elements.
        if (!(workElement.getParent() == null || workElement.getParent() instanceof AbstractModule || isPortfolio(workElement.getParent()))) {
            args[1] = workElement.getParent().getID();
        }
        // The type comes from the container class, so the inserted row matches the Java type.
        args[2] = workElement.retrieveTypeID();
        args[3] = getUser(msgCtx).getID();
        out = executeProcedure(msgCtx, name, args);
        return out;
    }

    /**
     * Call Stored Procedure SP_C_WBS (object id, template id, assign type, modifying user).
     */
    private String SP_C_WBS(RPMObject rpmObject, MessageContext msgCtx)
            throws java.sql.SQLException, RPMException {
        String name = "SP_C_WBS";
        String out = null;
        Object[] args = new Object[4];


        WorkElement workElement = (WorkElement) rpmObject;
        args[1] = msgCtx.getTemplate().getID();
        // Two generic projects as element and template: the element's own ID is sent with assign
        // type 2. Any other pair sends the parent's ID with assign type 0, so a non-project
        // element must have a parent here.
        if (isGenericProject(workElement) && isGenericProject(msgCtx.getTemplate())) {
            args[0] = workElement.getID();
            args[2] = new Long(2);
        } else {
            args[0] = workElement.getParent().getID();
            args[2] = new Long(0);
        }
        args[3] = getUser(msgCtx).getID();
        out = executeProcedure(msgCtx, name, args);
        return out;
    }

    /**
     * Call Stored Procedure SP_D_WBS (id, parent id, delete constraint, modifying user).
     */
    private void SP_D_WBS(RPMObject rpmObject, MessageContext msgCtx)
            throws RPMException, SQLException {
        String name = "SP_D_WBS";
        Object[] params = new Object[4];


        params[0] = rpmObject.getID();
        // The parent ID is looked up through ManagerUtil from this manager's table, not read from
        // the object.
        params[1] = ManagerUtil.getParentId(this, rpmObject, msgCtx, getTableName());
        // "Q" is sent as the delete-constraint argument.
        params[2] = "Q";
        // If there is no user in the context, the modifying-user parameter is left null rather
        // than failing.
        if (getUser(msgCtx) != null) {
            params[3] = getUser(msgCtx).getID();
        }

        executeProcedure(msgCtx, name, params);
    }

}
