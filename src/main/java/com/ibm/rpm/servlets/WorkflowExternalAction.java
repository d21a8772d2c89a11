package com.ibm.rpm.servlets;

import javax.xml.rpc.Call;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An external action invoked in a separate thread.
 */
public class WorkflowExternalAction extends Thread {

    static Log logger = LogFactory.getLog(WorkflowExternalAction.class);
    private long sequenceNo;
    private Call call;
    private Object[] arguments;
    private ExternalWorkflowCaller caller;

    /**
     * Constructor must pass all required information to perform the external
     * action.
     *
     * @param sequenceNo The ID of the actions within the external actions
     * table.
     * @param call Service call object holding all the information about the
     * external service.
     * @param args Arguments to the external service call.
     * @param caller Callback object.
     */
    public WorkflowExternalAction(long sequenceNo, Call call, Object[] args,
            ExternalWorkflowCaller caller) {
        this.sequenceNo = sequenceNo;
        this.call = call;
        this.arguments = args;
        this.caller = caller;
    }

    /**
     * Calls the external service and reports the result (success or failure) to
     * the callback object.
     */
    public void run() {
        Exception exception = null;

        try {
            logger.debug("External action starting...");

            // The return value is not used; only whether the call throws matters.
            call.invoke(arguments);

            logger.debug("... external action succeeded.");
        } catch (Exception x) {
            exception = x;
            logger.error("... external action failed.", x);
        }
        // This is called on both paths, with a null exception for success, so the caller always
        // learns that the action finished.
        caller.setFinished(sequenceNo, exception);
    }
}
