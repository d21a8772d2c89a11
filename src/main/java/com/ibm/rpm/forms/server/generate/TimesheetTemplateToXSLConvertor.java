/*
 * Turns a timesheet SpreadsheetML template into XSL by wrapping the repeating table rows in
 * xsl:choose and xsl:for-each blocks. addDataNodeForTableEntries walks each table-type map entry,
 * widens and re-reads its range, and sends it by worksheet name prefix to addRowNodes. addRowNodes
 * picks the template rows from the range's start row onward and passes them to the week or summary
 * builder. Each builder adds data nodes to the cells of those rows through addDataNodeToCellNode,
 * moves the rows into conditional branches, appends the block to the sheet's Table and deletes the
 * leftover template rows. Every step edits the inherited _sTemplate document in place.
 */
package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.forms.util.SSMLRangeMap;
import com.ibm.rpm.forms.util.SpreadsheetMLUtil;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * This convertor class converts timesheet SSML to XSL
 * 
 */

public class TimesheetTemplateToXSLConvertor
    extends TemplateToXSLConvertor {
    // Enable logging for this class
    private static Log logger = LogFactory
        .getLog(TimesheetTemplateToXSLConvertor.class);

    /**
     * Passes the template path to the base class, which loads _sTemplate for the methods below.
     */
    public TimesheetTemplateToXSLConvertor(String templatePath)
        throws RPMFormsException {
        super(templatePath);
    }

    /**
     * @param templateFile
     * @throws RPMFormsException
     */
    public TimesheetTemplateToXSLConvertor(File templateFile)
        throws RPMFormsException {
        super(templateFile);
    }

    /**
     * @param templateIS
     * @throws RPMFormsException
     */
    public TimesheetTemplateToXSLConvertor(InputStream templateIS)
        throws RPMFormsException {
        super(templateIS);
    }

    // -------------------- Data Node --------------------------------------
    protected void addDataNodeForTableEntries()
        throws RPMFormsException {
        int mapEntryListSize = 0;
        // A null list is treated as zero entries, so the loop below does not run.
        NodeList mapEntryListForTable = SpreadsheetMLUtil
            .getRepetitiveEntriesNodeList(_sTemplate);
        if (mapEntryListForTable != null)
            mapEntryListSize = mapEntryListForTable.getLength();
        logger.debug("Number of entries of type table in the Map: "
            + mapEntryListSize);
        SSMLRangeMap RangeMap;

        for (int entryIndex = 0; entryIndex < mapEntryListSize; entryIndex++) {
            String range = SpreadsheetMLUtil.getRangeValueForRepetitiveEntry(
                _sTemplate, entryIndex);

            // A table entry with no range cannot be placed on a sheet, so conversion stops and the
            // whole template is logged at debug level.
            if (range.equals("")) {
                logger.error("Range is missing of type Table with index: "
                    + entryIndex);
                logger.debug(RestUtils.getStringFromDocument(_sTemplate
                    .getDoc()));
                throw new RPMFormsException(
                    "Range is null for type table with entry index: "
                        + entryIndex);
            }

            // get number of fields corresponding to an entry of type table

            int cellCount = SpreadsheetMLUtil.getCellCount(_sTemplate,
                entryIndex);
            logger.debug("cellcount for number of fields for the table with entry index: "
                + entryIndex + " is " + cellCount);

            // The end of the entry's range is rewritten from its field count, so the range is read
            // again afterwards; the first value would give the old bounds.
            SpreadsheetMLUtil.updateEndRowColumnRange(entryIndex, _sTemplate,
                cellCount);
            range = SpreadsheetMLUtil.getRangeValueForRepetitiveEntry(
                _sTemplate, entryIndex);

            RangeMap = new SSMLRangeMap(range, true);

            // Sheet name may be enclosed in '' - remove these before generation
            String worksheetName = RangeMap.getWorksheetName();
            // A quoted name such as 'Week 1' becomes Week 1 by dropping its first and last
            // characters; an empty name would fail at charAt(0).
            if (worksheetName.charAt(0) == '\'')
                worksheetName = worksheetName.substring(1,
                    worksheetName.length() - 1);

            // Only names starting with Week or Summary get rows; an entry on any other sheet is
            // left unchanged.
            if (worksheetName.indexOf("Week") == 0)
                addRowNodes(RangeMap, entryIndex, true); // true - weeksheet
            else if (worksheetName.indexOf("Summary") == 0)
                addRowNodes(RangeMap, entryIndex, false); // weeksheet
            // set it to
            // false
        }
    }

    /**
     * Looks up the entry's data XPath and its candidate rows, then hands them to the week or
     * summary builder.
     */
    private void addRowNodes(SSMLRangeMap RangeMap, int entryIndex,
        boolean isWeekSheet)
        throws RPMFormsException {
        // Sheet name may be enclosed in '' - remove these before generation
        String worksheetName = RangeMap.getWorksheetName();
        if (worksheetName.charAt(0) == '\'')
            worksheetName = worksheetName.substring(1,
                worksheetName.length() - 1);

        String nodeXPath = SpreadsheetMLUtil.getXPathValueForRepetitiveEntry(
            _sTemplate, entryIndex);
        // An empty XPath would leave the xsl:when test and xsl:for-each select with no expression,
        // so it is rejected.
        if (nodeXPath.equals("")) {
            logger.error("XPath is missing of type table with index: "
                + entryIndex);
            logger.debug(RestUtils.getStringFromDocument(_sTemplate.getDoc()));
            throw new RPMFormsException(
                "XPath is null for type table with entry index: " + entryIndex);
        }
        logger.debug("XPath of entry of type table with index: " + entryIndex
            + "is: " + nodeXPath);

        NodeList rowNodeList;
        // With a start row of 5 the predicate is @Index > 4, which selects every row numbered 5 or
        // higher.
        rowNodeList = _sTemplate.getNodeList("/Workbook/Worksheet[@Name = '"
            + worksheetName + "']/Table/Row[@Index > "
            + (RangeMap.getRowStartInt() - 1) + "]");
        // Only a null result is rejected; the builders still expect at least two rows (summary) or
        // four rows (week) in this list.
        if (rowNodeList == null) {
            logger.error("Row nodes are missing in worksheet: " + worksheetName
                + "and row number: " + RangeMap.getRowStartInt());
            throw new RPMFormsException(
                "Row nodes are missing in worksheet: " + worksheetName
                    + "and row number: " + RangeMap.getRowStartInt());
        }

        if (isWeekSheet == true)
            addChooseNodeForWeekSheet(RangeMap, nodeXPath, rowNodeList,
                entryIndex);
        else
            addChooseNodeForSummarySheet(RangeMap, nodeXPath, rowNodeList,
                entryIndex);
    }

    private void addChooseNodeForSummarySheet(SSMLRangeMap RangeMap,
        String nodeXPath, NodeList rowNodeList, int entryIndex)
        throws RPMFormsException {

        // Sheet name may be enclosed in '' - remove these before generation
        String worksheetName = RangeMap.getWorksheetName();
        if (worksheetName.charAt(0) == '\'')
            worksheetName = worksheetName.substring(1,
                worksheetName.length() - 1);

        NodeList tableList = _sTemplate.getNodeList(SpreadsheetMLUtil
            .getTableXPath(worksheetName));

        // The outer choose has no otherwise branch, so when the XPath matches nothing no rows are
        // emitted.
        Node chooseNode1 = _sTemplate.getDoc().createElement("xsl:choose");

        Node whenNode1 = _sTemplate.getDoc().createElement("xsl:when");

        SpreadsheetMLUtil.addAttribute(whenNode1, "test", nodeXPath);

        Node forEachNode1 = _sTemplate.getDoc().createElement("xsl:for-each");

        SpreadsheetMLUtil.addAttribute(forEachNode1, "select", nodeXPath);

        whenNode1.appendChild(forEachNode1);

        // -------------------------------------------------------------------

        Node chooseNode2 = _sTemplate.getDoc().createElement("xsl:choose");

        forEachNode1.appendChild(chooseNode2);

        Node whenNode2 = _sTemplate.getDoc().createElement("xsl:when");

        SpreadsheetMLUtil.addAttribute(whenNode2, "test",
            "@type='SummaryTimesheet'");

        chooseNode2.appendChild(whenNode2);

        // Cells of the start row get their data nodes while the row is still in the Table, before
        // it is moved and loses ss:Index.
        addDataNodeToCellNode(entryIndex, RangeMap.getRowStartInt(), RangeMap);

        // Under SpreadsheetML an ss:Index fixes a row's position, so it is dropped to let each row
        // written per loop pass take the next free position.
        if (rowNodeList.item(0).hasAttributes()) {
            ((org.w3c.dom.Element)rowNodeList.item(0)).removeAttribute("ss:Index");
        }

        // appendChild moves the DOM node out of the Table into the branch rather than copying it.
        whenNode2.appendChild(rowNodeList.item(0));

        // -------------------------------------------------------------------

        Node otherWiseNode1 = _sTemplate.getDoc().createElement("xsl:otherwise");

        chooseNode2.appendChild(otherWiseNode1);

        // The otherwise branch uses the row just below the start row, for example row 6 when the
        // range starts at row 5.
        addDataNodeToCellNode(entryIndex, RangeMap.getRowStartInt() + 1,
            RangeMap);

        if (rowNodeList.item(1).hasAttributes()) {
            ((org.w3c.dom.Element)rowNodeList.item(1)).removeAttribute("ss:Index");
        }

        otherWiseNode1.appendChild(rowNodeList.item(1));

        // ----------------------------------------------------------------------

        chooseNode1.appendChild(whenNode1);

        // The finished block goes into the first Table found for the sheet.
        tableList.item(0).appendChild(chooseNode1);

        removeRowNodes(tableList.item(0), RangeMap);
        
        // Sheet name may be enclosed in '' - remove these before generation
        if (worksheetName.charAt(0) == '\'')
            worksheetName = worksheetName.substring(1,
                worksheetName.length() - 1);

        // The moved rows now sit under the xsl elements rather than directly under Table, so this
        // query finds only leftover template rows at or below the start row.
        String xpathForNodesToBeDeleted = "/Workbook/Worksheet[@Name = '"
            + worksheetName + "']/Table/Row[@Index > "
            + (RangeMap.getRowStartInt() - 1) + "]";

        NodeList rowNodesTobeRemoved = _sTemplate
            .getNodeList(xpathForNodesToBeDeleted);

        // Leftover rows are detached so they do not appear in the output after the generated
        // block.
        if (rowNodesTobeRemoved != null) {
            for (int rowNumber = 0; rowNumber < rowNodesTobeRemoved.getLength(); rowNumber++) {
                tableList.item(0).removeChild(
                    rowNodesTobeRemoved.item(rowNumber));
            }
        }
    }

    private void addChooseNodeForWeekSheet(SSMLRangeMap RangeMap,
        String nodeXPath, NodeList rowNodeList, int entryIndex)
        throws RPMFormsException {
        // Sheet name may be enclosed in '' - remove these before generation
        String worksheetName = RangeMap.getWorksheetName();
        if (worksheetName.charAt(0) == '\'')
            worksheetName = worksheetName.substring(1,
                worksheetName.length() - 1);

        NodeList tableList = _sTemplate.getNodeList(SpreadsheetMLUtil
            .getTableXPath(worksheetName));
        // -------------------------------------------------------------------
        Node chooseNode1 = _sTemplate.getDoc().createElement("xsl:choose");

        Node whenNode1 = _sTemplate.getDoc().createElement("xsl:when");

        SpreadsheetMLUtil.addAttribute(whenNode1, "test", nodeXPath);

        Node forEachNode1 = _sTemplate.getDoc().createElement("xsl:for-each");

        SpreadsheetMLUtil.addAttribute(forEachNode1, "select", nodeXPath);

        whenNode1.appendChild(forEachNode1);

        // -------------------------------------------------------------------

        Node chooseNode2 = _sTemplate.getDoc().createElement("xsl:choose");

        forEachNode1.appendChild(chooseNode2);

        Node whenNode2 = _sTemplate.getDoc().createElement("xsl:when");

        SpreadsheetMLUtil.addAttribute(whenNode2, "test",
            "@type='SummaryTimesheet'");

        chooseNode2.appendChild(whenNode2);

        // This nested choose runs only for items whose @type is SummaryTimesheet.
        Node chooseNode3 = _sTemplate.getDoc().createElement("xsl:choose");

        whenNode2.appendChild(chooseNode3);

        Node whenNode3 = _sTemplate.getDoc().createElement("xsl:when");

        SpreadsheetMLUtil.addAttribute(whenNode3, "test", "@stepPresent='false'");

        // Data nodes are added to the first template row before it is moved, as in the summary
        // builder.
        addDataNodeToCellNode(entryIndex, RangeMap.getRowStartInt(), RangeMap);

        if (rowNodeList.item(0).hasAttributes()) {
            ((org.w3c.dom.Element)rowNodeList.item(0)).removeAttribute("ss:Index");
        }

        whenNode3.appendChild(rowNodeList.item(0));

        // -------------------------------------------------------------------

        chooseNode3.appendChild(whenNode3);

        Node otherWiseNode1 = _sTemplate.getDoc().createElement("xsl:otherwise");

        chooseNode3.appendChild(otherWiseNode1);

        // Second template row: summary items where stepPresent is not 'false'.
        addDataNodeToCellNode(entryIndex, RangeMap.getRowStartInt() + 1,
            RangeMap);

        if (rowNodeList.item(1).hasAttributes()) {
            ((org.w3c.dom.Element)rowNodeList.item(1)).removeAttribute("ss:Index");
        }

        otherWiseNode1.appendChild(rowNodeList.item(1));

        // ----------------------------------------------------------------------

        Node otherWiseNode2 = _sTemplate.getDoc().createElement("xsl:otherwise");

        chooseNode2.appendChild(otherWiseNode2);

        Node chooseNode4 = _sTemplate.getDoc().createElement("xsl:choose");

        otherWiseNode2.appendChild(chooseNode4);

        Node whenNode4 = _sTemplate.getDoc().createElement("xsl:when");

        chooseNode4.appendChild(whenNode4);

        SpreadsheetMLUtil.addAttribute(whenNode4, "test", "@isDummy='false'");

        // Third template row: items with @isDummy='false'.
        addDataNodeToCellNode(entryIndex, RangeMap.getRowStartInt() + 2,
            RangeMap);

        if (rowNodeList.item(2).hasAttributes()) {
            ((org.w3c.dom.Element)rowNodeList.item(2)).removeAttribute("ss:Index");
        }

        whenNode4.appendChild(rowNodeList.item(2));

        // ---------------------------------------------------------------------

        Node otherWiseNode3 = _sTemplate.getDoc().createElement("xsl:otherwise");

        chooseNode4.appendChild(otherWiseNode3);

        // Fourth template row: all remaining items.
        addDataNodeToCellNode(entryIndex, RangeMap.getRowStartInt() + 3,
            RangeMap);

        if (rowNodeList.item(3).hasAttributes()) {
            ((org.w3c.dom.Element)rowNodeList.item(3)).removeAttribute("ss:Index");
        }

        otherWiseNode3.appendChild(rowNodeList.item(3));

        // ---------------------------------------------------------------------

        chooseNode1.appendChild(whenNode1);

        tableList.item(0).appendChild(chooseNode1);

        // The base class clears rows by range here, and any row still directly under Table from
        // the start row onward is removed below.
        removeRowNodes(tableList.item(0), RangeMap);
        // Sheet name may be enclosed in '' - remove these before generation
        if (worksheetName.charAt(0) == '\'')
            worksheetName = worksheetName.substring(1,
                worksheetName.length() - 1);

        String xpathForNodesToBeDeleted = "/Workbook/Worksheet[@Name = '"
            + worksheetName + "']/Table/Row[@Index > "
            + (RangeMap.getRowStartInt() - 1) + "]";

        NodeList rowNodesTobeRemoved = _sTemplate
            .getNodeList(xpathForNodesToBeDeleted);

        if (rowNodesTobeRemoved != null) {
            for (int rowNumber = 0; rowNumber < rowNodesTobeRemoved.getLength(); rowNumber++) {
                tableList.item(0).removeChild(
                    rowNodesTobeRemoved.item(rowNumber));
            }
        }
    }
    
    /**
     * Attaches one data node per column of the given row, linking each cell to the field at the
     * same position in the entry's map definition.
     */
    private void addDataNodeToCellNode(int entryIndex, int row,
        SSMLRangeMap RangeMap)
        throws RPMFormsException {
        // each field of the repetitive entry corresponds
        // to a cell i.e. a data node has to be added for each cell

        // a datanode is added to each instance of
        // ss:cellNode within the given range
        String xpath;
        String dataType;

        NodeList cellNodeList;
        // Columns run from the range's start cell to its end cell, both included.
        for (int cellNumber = RangeMap.getCellStartInt(); cellNumber <= RangeMap
            .getCellEndInt(); cellNumber++) {
            String cellFormulaXPath = SpreadsheetMLUtil.getCellXPath(row + "", cellNumber
                    + "", RangeMap.getWorksheetName(), _sTemplate)
                    + "/@Formula";
            NodeList formulaCellNodeList = _sTemplate
                    .getNodeList(cellFormulaXPath);
            // A cell whose Formula attribute is found keeps its formula and gets no data node.
            if (formulaCellNodeList.getLength() == 1) {
                /*
                 * A cell with a formula gets no data node.
                 */
                continue;
            }
            cellNodeList = _sTemplate.getNodeList(SpreadsheetMLUtil.getCellXPath(
                row + "", cellNumber + "", RangeMap.getWorksheetName(),
                _sTemplate));
            // Every non-formula column in the range must have a cell in the row, or conversion
            // stops.
            if (cellNodeList.getLength() == 0) {
                logger.info("cellnodeList is empty");
                throw new RPMFormsException("cellNodeList is empty");
            }
            // XPath positions are 1-based, so entry index 0 becomes Entry[1]; with a start cell of
            // 3, cell 5 maps to Field[3].
            xpath = _sTemplate
                .getValue("/Workbook/MapInfo/Map/Entry[@Type='table']["
                    + (entryIndex + 1) + "]/Field["
                    + (cellNumber - RangeMap.getCellStartInt() + 1)
                    + "]/XPath");
            // The logged field index is 0-based, one less than the Field position used in the
            // lookup.
            logger
                .debug("XPath of field within entry of type table with index: "
                    + (cellNumber - RangeMap.getCellStartInt())
                    + "is: "
                    + xpath);

            dataType = _sTemplate
                .getValue("/Workbook/MapInfo/Map/Entry[@Type='table']["
                    + (entryIndex + 1) + "]/Field["
                    + (cellNumber - RangeMap.getCellStartInt() + 1)
                    + "]/XSDType");

            // The XSD type is passed through modifyDataType before it is stored on the data node.
            dataType = SpreadsheetMLUtil.modifyDataType(dataType);
            logger
                .debug("DataType of field within entry of type table with index: "
                    + (cellNumber - RangeMap.getCellStartInt())
                    + "is: "
                    + dataType);

            // Data node added
            addDataNode(cellNodeList.item(0), xpath, dataType);
        }

    }
}
