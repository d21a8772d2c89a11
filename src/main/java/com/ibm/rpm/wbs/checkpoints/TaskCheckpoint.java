package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.managers.WbsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Method for performing validations (field and object save validations, object delete checks, etc.)
 * when editing objects of type <code>Task</code>.
 */
public class TaskCheckpoint extends SimpleNodeCheckpoint {

    /**
     * Singleton instance of the TaskCheckpoint class. Should be
     * used whenever concrete checkpoint instances are needed.
     */
    protected static TaskCheckpoint instance = new TaskCheckpoint();

    /**
     * Returns the singleton checkpoint instance.
     *
     * @return the singleton instance of this checkpoint
     */
    public static TaskCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates some constraints of an instance of <code>Task</code> class.
     *
     * @param rpmObject instance of <code>Task</code> that will be validated
     * @param rpmScope specification of fields that will be persisted with the object
     * @param msgCtx interface to MessageContext
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {

        // Check parent type
        super.validateSave(rpmObject, rpmScope, msgCtx, true, TASK_PARENT_LIST);
        Task task = (Task) rpmObject;

        // A missing date object and a missing duration both count as 0 minutes.
        int actualDurationInMinutes = (task.getActualDate() == null ? 0 :
                    (task.getActualDate().getDurationInMinutes() == null ? 0 : task.getActualDate().getDurationInMinutes().intValue()));
        int planDurationInMinutes = (task.getPlanDate() == null ? 0 :
                    (task.getPlanDate().getDurationInMinutes() == null ? 0 : task.getPlanDate().getDurationInMinutes().intValue()));
        Calendar planStartDate = (task.getPlanDate() == null ? null : task.getPlanDate().getStartDate());

        // percentageDurationCompleted: read only if planDate.startDate is null, if validateReadOnlyWorkAssigned
        // fails, or if planDate.durationInMinutes is not zero and actualDate.durationInMinutes
        // is the same value as planDate.durationInMinutes
        if (task.testPercentageDurationCompletedModified()) {
            boolean percentDurationCompletedValid = GenericValidator.validateReadOnlyConditionMissing(task, "percentageDurationCompleted",
                    "planDate.startDate", planStartDate, msgCtx);

            // The three checks are combined with &= rather than &&, so every failing condition
            // reports its own message.
            percentDurationCompletedValid &= validateReadOnlyWorkAssigned(task, "percentageDurationCompleted", msgCtx);

            // The equality check is skipped when the planned duration is 0. For example, plan 480
            // and actual 480 fail the check and make the field read-only, while plan 0 never does.
            if (planDurationInMinutes != 0) {
                percentDurationCompletedValid &= GenericValidator.validateReadOnlyConditionalFieldsSame(task, "percentageDurationCompleted",
                        "actualDate.durationInMinutes", "planDate.durationInMinutes",
                        actualDurationInMinutes, planDurationInMinutes, msgCtx);
            }

            // Here explicitly reset percentage duration complete to its loaded value
            // if validation failed
            if (!percentDurationCompletedValid) {
                // A failed check resets the field to its stored value. For a task without an ID,
                // or after a load error, that value is null.
                Double originalPercentageDurationCompleted = loadTaskPercentageDurationCompleted(task, msgCtx);
                task.setPercentageDurationCompleted(originalPercentageDurationCompleted);
            }
            // The range check runs whether or not the value was reset, so it also sees the
            // reloaded value.
            GenericValidator.validateRange(task, "percentageDurationCompleted", task.getPercentageDurationCompleted(),
                    ValidationConstants.PERCENT_DURATION_COMPLETED_MIN, ValidationConstants.PERCENT_DURATION_COMPLETED_MAX, msgCtx);
        }
    }

    /**
     * Load task percentage duration completed with a single-column query.
     *
     * @param task the task
     * @param msgCtx the msg ctx
     *
     * @return percentage duration completed
     */
    private Double loadTaskPercentageDurationCompleted(Task task, MessageContext msgCtx) {
        Double percentageDurationCompleted = null;
        if (task.getID() != null) {
            WbsManager wbsManager = new WbsManager();
            SqlBuffer sql = new SqlBuffer();

            // The query selects the row whose ELEMENT_ID matches the bound task ID, further
            // restricted by the WBS manager's filter.
            sql.appendEqualQuestionMark("TMT_WBS.ELEMENT_ID");
            sql.appendAnd();
            sql.append(wbsManager.getFilter());

            Object[] arguments = new Object[] {task.getID()};

            try {
                percentageDurationCompleted = (Double)ManagerUtil.selectColumnValue(doubleClass == null ? doubleClass =  loadClass(
                        "java.lang.Double") : doubleClass, null, null, "TMT_WBS.MILESTONE_PERCENT", "TMT_WBS",
                        sql, arguments, msgCtx);
                // The stored MILESTONE_PERCENT column is not returned directly; it is converted by
                // decodePercentageDurationCompleted first.
                percentageDurationCompleted = wbsManager.decodePercentageDurationCompleted(percentageDurationCompleted);

            } catch (Exception e) {
                RPMException rpmException = new RPMException(e);
                // Errors are added to the message context, and the method returns whatever value
                // it had reached (null if the query itself failed).
                super.addException(rpmException, msgCtx);
            }
        }

        return percentageDurationCompleted;
    }

    static Class proposalClass;
    static Class projectClass;
    static Class workOrganizationClass;
    static Class deliverableClass;
    static Class workProductClass;
    static Class summaryTaskClass;
    static Class doubleClass;

    /**
     * List to store possible parents.
     */
    private static final List TASK_PARENT_LIST = new ArrayList();
    static {
        // These six types are the allowed parents passed to the superclass validateSave.
        TASK_PARENT_LIST.add(proposalClass == null ? proposalClass = loadClass(
            "com.ibm.rpm.wbs.containers.Proposal") : proposalClass);
        TASK_PARENT_LIST.add(projectClass == null ? projectClass = loadClass(
            "com.ibm.rpm.wbs.containers.Project") : projectClass);
        TASK_PARENT_LIST.add(workOrganizationClass == null ? workOrganizationClass = loadClass(
            "com.ibm.rpm.wbs.containers.WorkOrganization") : workOrganizationClass);
        TASK_PARENT_LIST.add(deliverableClass == null ? deliverableClass = loadClass(
            "com.ibm.rpm.wbs.containers.Deliverable") : deliverableClass);
        TASK_PARENT_LIST.add(workProductClass == null ? workProductClass = loadClass(
            "com.ibm.rpm.wbs.containers.WorkProduct") : workProductClass);
        TASK_PARENT_LIST.add(summaryTaskClass == null ? summaryTaskClass = loadClass(
            "com.ibm.rpm.wbs.containers.SummaryTask") : summaryTaskClass);
    }

    static Class loadClass(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
