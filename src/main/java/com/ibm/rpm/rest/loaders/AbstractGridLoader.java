/*
 * Reads paging, search, sort and filter parameters from the request into protected fields, then
 * calls the inherited build step last, so subclasses see the new values when they load. A sort
 * field is turned into a database column by running a small generated XSLT over the current view's
 * layout file. That XSLT yields text of the form "columnName/type", and the part before the slash
 * becomes the ORDER BY column. loadRPMObjects combines the scope, view type, inclusions, the
 * subclass's where clause and this order clause into one paged XPath load, and records the total
 * row count on the context.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.interfaces.InternalServices;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.util.StoredProcResult;
import com.ibm.rpm.util.LoggingUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractGridLoader extends GenericLoader {

    private static Log logger = LogFactory.getLog(AbstractGridLoader.class);

    /**
     * Paging bounds as set by buildRestObject: startIndex defaults to 1 and the default window
     * holds 100 rows counted from it. -1 means no request has been parsed yet.
     */
    protected int _startIndex = -1;
    protected int _endIndex = -1;
    protected String _searchCriteria = null;
    protected boolean _showMy = true;
    protected String _searchProjectID = null;
    protected String _searchTypeID = null;
    protected String _searchStateID = null;
    protected String _sortColumn = null;
    protected boolean _sortAscending = true;
    /**
     * Holds the first character of the ctx parameter; a space means none was given.
     */
    protected char _treeLoadContext = ' ';

    /**
     * Each parameter is parsed into its field before super.buildRestObject(loadData) is called,
     * because that call may load data that depends on these fields.
     */
    public void buildRestObject(boolean loadData) {
        String value = getContext().getParameter("startIndex");
        try {
            if (StringUtil.isBlank(value)) {
                _startIndex = 1;
            } else {
                // Non-numeric text is rethrown as IllegalArgumentException with a readable
                // message, not as NumberFormatException.
                _startIndex = Integer.parseInt(value);
            }
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("The parameter startIndex should have a number value.");
        }

        value = getContext().getParameter("endIndex");
        try {
            if (StringUtil.isBlank(value)) {
                // The default window is 100 rows. For example, startIndex 1 gives endIndex 100,
                // and startIndex 21 gives 120.
                _endIndex = _startIndex + 100 - 1;
            } else {
                _endIndex = Integer.parseInt(value);
            }
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("The parameter endIndex should have a number value.");
        }

        value = getContext().getParameter("search");
        if (StringUtil.isBlank(value)) {
            _searchCriteria = null;
        } else {
            // Single quotes are doubled, so O'Neil becomes O''Neil and the text can sit inside a
            // quoted SQL literal.
            _searchCriteria = com.ibm.rpm.rest.util.StringUtil.replaceSingleQuotesWithTwoSingleQuotes(value);
        }

        value = getContext().getParameter("showMy");
        if (StringUtil.isBlank(value)) {
            _showMy = true;
        } else {
            // Boolean(String) is true only for "true" in any case. Any other non-blank text, such
            // as "yes", gives false.
            _showMy = new Boolean(value).booleanValue();
        }

        // Sort state is reset on every call, so a request without sortcolumn falls back to the
        // default sort on the name column.
        _sortColumn = null;
        _sortAscending = true;
        value = getContext().getParameter("sortcolumn");
        if (!StringUtil.isBlank(value)) {
            _sortColumn = value;
        }

        value = getContext().getParameter("ascending");
        if (!StringUtil.isBlank(value)) {
            // Only "true", trimmed and in any case, sorts ascending. Any other non-blank value
            // sorts descending.
            _sortAscending = value.trim().equalsIgnoreCase(Boolean.TRUE.toString());
        }

        // pid, tid and sid are not reset before parsing. A blank parameter therefore leaves the
        // field with whatever value it already held.
        value = getContext().getParameter("pid");
        if (!StringUtil.isBlank(value)) {
            _searchProjectID = value.trim();
        }

        value = getContext().getParameter("tid");
        if (!StringUtil.isBlank(value)) {
            _searchTypeID = value.trim();
        }

        value = getContext().getParameter("sid");
        if (!StringUtil.isBlank(value)) {
            _searchStateID = value.trim();
        }

        value = getContext().getParameter("ctx");
        if (!StringUtil.isBlank(value) && value.trim().length() > 0) {
            // Only the first character is kept; for example, "task" gives 't'.
            _treeLoadContext = value.trim().charAt(0);
        }

        super.buildRestObject(loadData);
    }

    /**
     * Returns the text before the slash in "columnName/type". A null result, or text that starts
     * with a slash because no column name matched, is returned unchanged.
     */
    protected String getColumnName(String arg) {
        String value = getFieldInfo(arg);
        if (value != null && value.indexOf('/') > 0) {
            value = value.substring(0, value.indexOf('/'));
        }

        return value;
    }

    protected String getFieldInfo(String arg) {

        // Only letters, digits and the characters _ - . / * : are accepted, because arg is spliced
        // directly into the XPath select expressions.
        if (!isFieldPath(arg)) {
            return null;
        }

        String label = arg;
        if (label.indexOf('.') < 0) {
            label = "RpmObjects.*/" + label;
        }
        String part1 = label.substring(0, label.indexOf('.'));
        String part2 = label.substring(label.indexOf('.') + 1);

        String request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                          + "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"    version=\"1.0\"    xmlns:xalan=\"http://xml.apache.org/xslt\">"
                          + "  <xsl:output method=\"text\"/>"
                          + "\t<xsl:template match=\"/\">"
                          + "\t\t\t<xsl:value-of select=\"//" + part1 + "/" + part2 + "/attribute::columnName\"/>"
                          + "/"
                          + "\t\t\t<xsl:value-of select=\"//" + part1 + "/" + part2 + "/attribute::type\"/>"
                          + "\t</xsl:template>"
                          + "</xsl:stylesheet>";

        ByteArrayInputStream bais = new ByteArrayInputStream(request.getBytes());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        String view = getContext().getView();
        Layout layoutInfo = getLayoutData(view);
        String filename = layoutInfo.getFileName();

        // The layout file is loaded as a classpath resource, using the file name of the layout for
        // the current view.
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);

        Source xmlSource = new StreamSource(inputStream);
        Source xsltSource = new StreamSource(bais);

        Result result = new StreamResult(baos);
        Transformer trans;

        TransformerFactory transFact = TransformerFactory.newInstance();
        try {
            // the stylesheet embeds request input, so extension functions must stay disabled
            transFact.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        } catch (TransformerConfigurationException e) {
            // feature not supported by this implementation
        }
        try {
            trans = transFact.newTransformer(xsltSource);
        } catch (TransformerConfigurationException e) {
            // Configuration and transform errors both produce null, which every caller in this
            // class treats as "no column found".
            return null;
        }
        try {
            trans.transform(xmlSource, result);
        } catch (TransformerException e) {
            return null;
        }

        return baos.toString();
    }

    /**
     * Rejects null, empty, and any character outside the allowed path set.
     */
    private static boolean isFieldPath(String arg) {
        if (arg == null || arg.length() == 0) {
            return false;
        }
        for (int i = 0; i < arg.length(); i++) {
            char c = arg.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.'
                    && c != '/' && c != '*' && c != ':') {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the requested sort column if it resolves, else the column of the "name" field, then
     * appends ASC or DESC. It returns null when neither resolves. For example, a getFieldInfo
     * result of "PRJ_NAME/String" with _sortAscending false gives "PRJ_NAME DESC".
     */
    protected String createOrderByClause() {
        String orderByClause = null;

        String columnName = null;
        if (_sortColumn != null) {
            String column = getFieldInfo(_sortColumn);
            // indexOf > 0 rejects an empty column name, such as the "/" returned when the path
            // matched nothing.
            if (column != null && column.indexOf('/') > 0) {
                columnName = column.substring(0, column.indexOf('/'));
            }
        }
        if (columnName == null) {
            //get the default sort column (from 'name' field)
            String column = getFieldInfo("name");
            if (column != null && column.indexOf('/') > 0) {
                columnName = column.substring(0, column.indexOf('/'));
            }
        }

        if (columnName != null) {
            orderByClause = columnName;

            //append the sorting direction
            if (orderByClause != null && orderByClause.trim().length() != 0) {
                orderByClause += " " + (_sortAscending ? "ASC" : "DESC");
            }
        }
        logger.debug("      orderByClause: " + orderByClause);

        return orderByClause;
    }

    /**
     * Runs one paged load and returns its result. Exceptions found in the result are added to the
     * context rather than thrown.
     */
    protected ArrayResult loadRPMObjects(String xpath, String view, Layout layoutInfo) {

        long loadStartTime = System.currentTimeMillis();

        //create the RPMObjectScope
        RPMObjectScope scope = null;
        // Without layout data no scope is built, and the load is made with a null scope.
        if (layoutInfo != null) {
            scope = createScope(layoutInfo);
        }

        //create the idsType
        Integer idsType = ViewToLoaderMapping.getIdsType(getContext());

        //create the type
        Integer viewType = getViewType();

        //create the inclusions
        Integer inclusions = ViewToLoaderMapping.getInclusions(getContext());

        //create the additional where clause;
        String additionalWhereClause = createAdditionalWhereClause();

        //create the order by clause
        String orderByClause = createOrderByClause();

        InternalServices services = getContext().getIntApi();

        // The load uses the _xpath field and the row range _startIndex to _endIndex, so
        // buildRestObject must have run first.
        InternalSecuredArrayResult loadResult =
                services.loadFromXpath(getContext().getSessionId(), _xpath,
                        scope, idsType, null, null, viewType, inclusions, new Integer(_startIndex), new Integer(_endIndex),
                        additionalWhereClause, orderByClause, true);

        getContext().addExceptions(loadResult, "load");
        // The row count is stored as the context's total object count.
        getContext().setTotalObjectsCount(loadResult.getRowCount());

        long loadEndTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("WS: Loaded " + loadResult.getRowCount() + " RPMObjects in " + (loadEndTime - loadStartTime) + " ms"));

        return loadResult;
    }

    /**
     * Implemented by each grid subclass.
     */
    protected abstract StoredProcResult callStoredProc();

    /**
     * Supplies the extra SQL condition passed to the load, alongside the order clause.
     */
    protected abstract String createAdditionalWhereClause();

    /**
     * Supplies the view type passed to loadFromXpath.
     */
    protected abstract Integer getViewType();
}
