/*
 * Sends GET, POST, PUT and DELETE requests through one handler. That handler builds an
 * OperationContext, runs the subclass's execute, and then serializes the context as XML or JSON
 * into the response. Exceptions from execute are recorded on the context, so they go out inside
 * the serialized document. If no context or format exists yet, the exception becomes a plain HTTP
 * 500 through sendError instead. Subclasses must override execute, because the base version always
 * throws. Failures during serialization also fall back to a 500 error.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.i18n.ErrorCodes;
import com.ibm.rpm.rest.generators.AbstractRPMGenerator;
import com.ibm.rpm.rest.generators.RPMJSONGenerator;
import com.ibm.rpm.rest.generators.RPMXMLGenerator;
import com.ibm.rpm.rest.operation.HttpMethod;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.util.RestIoFormat;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

abstract class AbstractRestServlet extends HttpServlet {

    private static final long serialVersionUID = 7200419800369224158L;
    private static Log log = LogFactory.getLog(AbstractRestServlet.class);

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        doAction(request, response);
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        doAction(request, response);
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doPut(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doPut(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        doAction(request, response);
    }

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doDelete(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doDelete(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        doAction(request, response);
    }

    private void doAction(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {

        // The encoding must be set before any parameter is read, including the getParameterMap
        // call in the debug log below, or the servlet container ignores it.
        request.setCharacterEncoding("UTF-8");
        response.setContentType("text/javascript; charset=UTF-8");
        long operationStartTime = System.currentTimeMillis();
        // This stays null if the OperationContext constructor throws, which sends the catch block
        // down the sendError path.
        OperationContext context = null;

        try {
            if (log.isDebugEnabled()) {
                log.debug(LoggingUtil.mapToString(new StringBuffer().append(
                        "Executing Rest Request: ").append(
                        request.getRequestURI()).toString(),
                        request.getParameterMap()));
            }
            context = new OperationContext(request, response);
            execute(context);
        } catch (Exception ex) {

            // If the format was not detected, a fast error response is
            // written. Otherwise all exceptions are serialized.
            if (context == null || context.getFormat() == null) {
                // With no format there is no generator to pick, so a 500 goes out right away; the
                // serialization step below is skipped under the same condition.
                sendError(response, ex);
            } else {
                // RPM exceptions are serialized (includes field messages)
                if (ex instanceof RPMException) {
                    context.addException((RPMException) ex);
                } else if (ex instanceof RuntimeException) {
                    // The null check guards startsWith. Only messages beginning with exactly this
                    // prefix are reported as the SESSION_CLOSED error code.
                    if (ex.getMessage() != null
                            && ex.getMessage().startsWith(
                                    "Invalid session ID: ")) {
                        context.addException(new NewRestException(context
                                .getLocale(), ErrorCodes.SESSION_CLOSED
                        /* Invalid Session ID */));
                    } else {
                        // Other runtime exceptions are wrapped with the request locale so they
                        // serialize like RPM exceptions.
                        context.addException(new NewRestException(context
                                .getLocale(), (RuntimeException) ex));
                    }
                } else {

                    // All others are wrapped in NewRestException
                    context.addException(new NewRestException(context
                            .getLocale(), ErrorCodes.GENERIC_ERROR_MESSAGE, 0, (Object[]) null, ex));
                }
            }
        }

        // This runs after both success and recorded failure; the document carries either the
        // result or the exceptions added above.
        if (context != null && context.getFormat() != null) {
            try {
                String buf;
                buf = serializeResult(context);
                writeResponse(context, buf);
            } catch (RuntimeException ex) {
                // handle serialization errors
                NewRestException ex2 = new NewRestException(context.getLocale(), ex);
                // A serialization failure cannot itself be serialized, so its localized message is
                // sent as a plain 500 instead.
                sendError(response, ex2.getMessage(), ex);
            }
        }

        HttpMethod httpMethod = HttpMethod.fromString(request.getMethod());
        // The logged duration covers execution and serialization.
        log.debug(LoggingUtil.getRequestTimeStamp(httpMethod.toString(), operationStartTime, System.currentTimeMillis(), this.getClass()));
    }

    /**
     * To be implemented in sub classes to provide business logic.
     * 
     * @param context
     *            The operation context to use.
     */
    protected void execute(OperationContext context) throws Exception {
        // Reached only when a subclass does not override execute; doAction then records the
        // exception like any other runtime failure.
        throw new UnsupportedOperationException(
                "execute() is not implemented for servlet " + this.getClass());
    }

    /**
     * Writes a string (usually a JSON or XML response document) as the servlet
     * response.
     * 
     * @param result
     *            The text to write.
     */
    protected void writeResponse(OperationContext context, String result) {
        // A null result writes nothing, which leaves the response body empty.
        if (result != null) {

            if (log.isDebugEnabled()) {
                HttpServletRequest request = context.getRequest();
                log.debug(LoggingUtil.mapToString(new StringBuffer().append(
                        "Executed Rest Request: ").append(
                        context.getRequest().getRequestURI()).toString(),
                        request.getParameterMap()));
                log.debug("Rest Response (" + context.getFormat() + "): "
                        + result);
            }

            HttpServletResponse response = context.getResponse();
            PrintWriter out;

            try {
                out = response.getWriter();
            } catch (IOException e) {
                // The checked IOException is turned into an unchecked one so that doAction's
                // RuntimeException handler can report it as a 500.
                throw new IllegalStateException(new StringBuffer().append(
                        "Cannot get the HTTP output strean writer -- ").append(
                        e).toString());
            }

            out.print(result);
            out.close();
        }
    }

    protected void sendError(HttpServletResponse response, String msg, Throwable x)
                    throws IOException {
        if (x == null) {
            log.error(msg);
        } else {
            log.error(msg, x);
        }
        // The status is always 500, whatever kind of Throwable caused it.
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg);
    }

    protected void sendError(HttpServletResponse response, Throwable x)
                    throws IOException {
        // The message is the servlet's short class name, a colon, then the error text from
        // LoggingUtil.
        String msg = new StringBuffer().append(StringUtil.getShortClassName(this.getClass()))
                        .append(": ").append(LoggingUtil.getErrorMessage(x)).toString();

        sendError(response, msg, x);
    }

    /**
     * Serializes given result to string (JSON or XML format).
     */
    protected String serializeResult(OperationContext context) {

        long startTime = System.currentTimeMillis();
        AbstractRPMGenerator generator = getGenerator(context);
        // The context's debugging flag is passed through to the generator.
        String result = generator.objectToString(context, context
                .isDebugging());

        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage(new StringBuffer().append("Serialized response in ").append((endTime - startTime)).append(" ms").toString()));

        return result;
    }

    /**
     * Returns a serializer used to serialize the output.
     */
    protected AbstractRPMGenerator getGenerator(OperationContext context) {
        AbstractRPMGenerator serializer;

        // A null context defaults to JSON. When called from serializeResult the format is already
        // known to be non-null, so the equals call cannot fail there.
        RestIoFormat format = context == null ? RestIoFormat.JSON
                : context.getFormat();
        if (format.equals(RestIoFormat.XML)) {
            serializer = new RPMXMLGenerator(context);
        } else {
            // Any format other than XML, including JSON, is written by the JSON generator.
            serializer = new RPMJSONGenerator(context);
        }

        return serializer;
    }
}
