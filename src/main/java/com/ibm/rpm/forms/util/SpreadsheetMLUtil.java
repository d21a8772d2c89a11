package com.ibm.rpm.forms.util;

import com.ibm.rpm.forms.server.exception.RPMFormsException;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is a utility class for parsing/modifying spreadsheetML
 * template.
 *
 */
public class SpreadsheetMLUtil {
    //This hashmap holds db data type as key and ssml data type as value.
    public static final HashMap dataTypeMap = new HashMap();

    /**
     * This method populates dataType map with data types in db and the corresponding one 
     * possible in ssml
     */

    static {
        dataTypeMap.put("STRING","String");
        dataTypeMap.put("INTEGER","Number");
        dataTypeMap.put("INT","Number");
        dataTypeMap.put("DECIMAL","Number");
        dataTypeMap.put("FLOAT","Number");
        dataTypeMap.put("DOUBLE","Number");
        dataTypeMap.put("DATE","DateTime");
        dataTypeMap.put("DATETIME","DateTime");
    }

    public static final String WORKBOOK_XPATH = "/Workbook";

    public static final String WORKSHEET_LIST_XPATH = "/Workbook/Worksheet";

    public static final String TEMPLATE_XPATH = "stylesheet/template";

    public static final String TIMESHEET_NODE_XPATH = "/ResultSet/RPMObjects/Timesheet";

    public static final String TIMESHEET_WORKBOOK_NODE_XPATH = "/Workbook/ResultSet/RPMObjects/Timesheet";

    public static final String TIMESHEET_ROW_XPATH = "/ResultSet/RPMObjects/Timesheet/TimesheetRow";

    public static final String WORKSHEET_LIST_XPATH_SPREADSHEET = "stylesheet/template/Workbook/Worksheet";

    public static final String CELL_FORMULA_ATTRIBUTE_LIST_XPATH_SPREADSHEET = "stylesheet/template/Workbook/Worksheet/Table/for-each/Row/Cell[@Formula]";

    public static final String DATANODE_LIST_XPATH = "//Data";

    public static final String ENTRY_XPATH = "/Workbook/MapInfo/Map/Entry";

    public static final String REPETITIVE_ENTRY_XPATH = "/Workbook/MapInfo/Map/Entry[@Type='table']";

    public static final String NONREPETITIVE_ENTRY_XPATH = "/Workbook/MapInfo/Map/Entry[@Type='single']";

    public static final String RESULTSET_XPATH = "/Workbook/ResultSet";

    public static final String RESULTSET_XPATH_SPREADSHEET = "stylesheet/template/Workbook/ResultSet";

    public static final String WORKSHEET_NAME = "WorksheetName";

    public static final String ROW_START = "RowStart";

    public static final String ROW_END = "RowEnd";

    public static final String COLUMN_START = "ColumnStart";

    public static final String COLUMN_END = "ColumnEnd";

    public static final String XPATH_LIST = "xpathList";

    public static final String TYPE_LIST = "typeList";

    public static final String ORIGINAL_XML = "original";

    public static final String UPDATED_XML = "updated";

    public static final String CHILDREN_EMPTY_NODE_XPATH = "/children_empty/";

    public static String getWorksheetName(DOMXPath ssml, int worksheetNumber) {
        // Callers pass 0-based worksheet numbers, and 1 is added to match XPath's 1-based
        // positions, so worksheet 0 is Worksheet[1]. The other index-taking methods in this class
        // follow the same rule unless noted.
        return ssml.getValue(WORKBOOK_XPATH + "/Worksheet[" + (worksheetNumber + 1) + "]/@Name");
    }

    public static NodeList getDataValidaionNodesOfTypeList(DOMXPath ssml, int worksheetNumber) {
        return ssml.getNodeList(WORKBOOK_XPATH + "/Worksheet[" + (worksheetNumber + 1) + "]/DataValidation[./Type='List']");
    }

    public static NodeList getDataValidaionNodesOfTypeNotList(DOMXPath ssml, int worksheetNumber) {
        // A DataValidation without a Type child does not match either this query or the 'List'
        // query.
        return ssml.getNodeList(WORKBOOK_XPATH + "/Worksheet[" + (worksheetNumber + 1) + "]/DataValidation[./Type!='List']");
    }

    public static NodeList getForEachNodeFromSpreadsheetML(DOMXPath ssml, int worksheetNumber) {
        return ssml.getNodeList(TEMPLATE_XPATH + "/Workbook/Worksheet[" + (worksheetNumber + 1) + "]/Table//for-each");
    }

    public static NodeList getValueOfNodeListFromSpreadsheetML(DOMXPath ssml, int worksheetNumber) {
        return ssml.getNodeList(TEMPLATE_XPATH + "/Workbook/Worksheet[" + (worksheetNumber + 1) + "]/Table//value-of");
    }

    public static String getExpandedRowCountXPath(int worksheetNumber) {
        return (WORKBOOK_XPATH + "/Worksheet[" + (worksheetNumber + 1) + "]/Table/@ExpandedRowCount");
    }

    public static String getTimesheetRowXPath(int weekNumber) {
        // The 0-based week number selects the matching 1-based Timesheet element.
        return "/ResultSet/RPMObjects/Timesheet[" + (weekNumber + 1) + "]/TimesheetRow";
    }

    public static String getNonRepetitiveEntryXSDTypeXPath(int entryIndex) {
        return (NONREPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/Field/XSDType");
    }

    public static String modifyDataType(String dataType) {
        // Null and empty input fall back to "String", as does any type not in dataTypeMap. Lookup
        // ignores case, so "decimal" maps to "Number".
        if ((dataType == null) || dataType.equals(""))
            return "String";
        String type = dataType.toUpperCase();
        if (dataTypeMap.containsKey(type)) {
            return (String) dataTypeMap.get(type);
        } else
            return "String";
    }

     //Returns the number of cells (field nodes) for a xs:repeat
    public static int getCellCount(DOMXPath template, int entryIndex) {
        NodeList fieldList = template.getNodeList(REPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/Field");
        return fieldList.getLength();    	
    }

    //Returns the list of xs:repeats present inside the map info
    public static NodeList getRepetitiveEntriesNodeList(DOMXPath ssml) {
        return ssml.getNodeList(REPETITIVE_ENTRY_XPATH);    	
    }

    //Returns the list of non repetetive entries present inside the map info
    public static NodeList getNonRepetitiveEntriesNodeList(DOMXPath ssml) {
        return ssml.getNodeList(NONREPETITIVE_ENTRY_XPATH);
    }

    //Gets the list of worksheets present inside the SSML
    public static NodeList getWorksheetNodeList(DOMXPath ssml) {
        return ssml.getNodeList(WORKSHEET_LIST_XPATH);
    }

    //Gets Datavalidation range of given type
    public static String getDataValidationRangeOfTypeNotList(int worksheetIndex, int dvlNode, DOMXPath ssml) {
        return ssml.getValue(WORKBOOK_XPATH + "/Worksheet[" + (worksheetIndex + 1) + "]/DataValidation[./Type!='List'][" + (dvlNode + 1) + "]/Range");    	
    }

    //Gets Datavalidation range of given type
    public static String getDataValidationRangeOfTypeList(int worksheetIndex, int dvlNode, DOMXPath ssml) {
        return ssml.getValue(WORKBOOK_XPATH + "/Worksheet[" + (worksheetIndex + 1) + "]/DataValidation[./Type='List'][" + (dvlNode + 1) + "]/Range");    	
    }

    //Gets Datavalidation value of given type
    public static String getDataValidationValueOfTypeList(int worksheetIndex, int dvlNode, DOMXPath ssml) {
        return ssml.getValue(WORKBOOK_XPATH + "/Worksheet[" + (worksheetIndex + 1) + "]/DataValidation[./Type='List'][" + (dvlNode + 1) + "]/Value");    	
    }

    /*
     * This method modifies range of dataValidation nodes with Type other
     * than List
     */
    public static void setDataValidationRangeOfTypeNotList(String newRange, int worksheetIndex, int dvlNode, DOMXPath ssml) {
        Node tempNode = ssml.getNodeList(WORKBOOK_XPATH + "/Worksheet[" + (worksheetIndex + 1) + "]/DataValidation[./Type!='List'][" + (dvlNode + 1) + "]/Range").item(0);
        // A DataValidation node with no matching Range node is left untouched.
        if (tempNode == null)
            return ;
        RestUtils.setTextContent(ssml.getDoc(), tempNode, newRange, true);
    }

    /*
     * This method modifies list of dataValidation Value with Type 'List'
     */
    public static boolean updateListDataValidation(int worksheetIndex, int dvlIndex, DOMXPath ssml, String listValues) {
        String xpath = WORKBOOK_XPATH + "/Worksheet[" + (worksheetIndex + 1) + "]/DataValidation[./Type='List'][" + (dvlIndex + 1) + "]/Value";
        NodeList nodes = ssml.getNodeList(xpath);
    	
        // The Value node is rewritten, and true returned, only when exactly one node matches. Zero
        // matches or duplicates leave the document unchanged and return false.
        if (nodes.getLength() == 1) {
        Node dvlNode = nodes.item(0);
        // The list is stored wrapped in double quotes. Any quotes inside listValues are not
        // escaped.
        String newValue = "\"" + listValues + "\"";
        RestUtils.setTextContent(ssml.getDoc(), dvlNode, newValue, true);
        return true;
        } else {
            return false;
        }
    }

    /**
     * This method gets the row node with index value = rowIndex
     * @param ssml Document object of SSML
     * @param worksheetName name of worksheet
     * @param rowIndex index value of row required
     * @return node with attribute index = rowIndex
     */
    public static Node getRowNode(DOMXPath ssml, String worksheetName, int rowIndex) {
        NodeList nodes = ssml.getNodeList(getTableXPath(worksheetName) + "/Row[@Index='" + rowIndex + "']");
        // Returns null both when no row matches and when more than one row carries this index.
        if (nodes.getLength() == 1) {
            return nodes.item(0);
        } else {	
            return null;
        }
    }

    /**
     * This method gets the cell node with index value = cellIndex
     * @param ssml Document object of SSML
     * @param worksheetName name of worksheet
     * @param rowIndex index value of row where the cell is required
     * @param cellIndex index value of cell required
     * @return node with Row node with index attribute = rowIndex and cell node with index attribute = cellIndex
     */
    public static Node getCellNode(DOMXPath ssml, String worksheetName, int rowIndex, int cellIndex) {
        NodeList nodes = ssml.getNodeList(getTableXPath(worksheetName) + "/Row[@Index='" + rowIndex + "']/Cell[@Index='" + cellIndex + "']");
        // Returns null both when no cell matches and when duplicate rows or cells carry these
        // indexes.
        if (nodes.getLength() == 1) {
            return nodes.item(0);
        } else {	
            return null;
        }
    }

    /**
     * This method gets the cell node value
     * @param ssml Document object of SSML
     * @param worksheetName name of worksheet
     * @param rowIndex index value of row where the cell is required
     * @param cellIndex index value of cell required
     * @return value node with Row node with index attribute = rowIndex and cell node with index attribute = cellIndex
     */
    public static String getCellNodeValue(DOMXPath ssml, String worksheetName, int rowIndex, int cellIndex) {
        return ssml.getValue(getTableXPath(worksheetName) + "/Row[@Index='" + rowIndex + "']/Cell[@Index='" + cellIndex + "']");
    }

    /**
     * This method gets the table xpath
     * @param worksheetName name of worksheet
     * @return xpath of worksheet
     */
    public static String getTableXPath(String worksheetName) {
        // A worksheet name wrapped in single quotes, as range references may write it, has its
        // first and last characters removed, so "'Sheet 1'" matches @Name Sheet 1. An empty name
        // throws StringIndexOutOfBoundsException, and a name that still contains a quote breaks
        // the XPath literal.
        if (worksheetName.charAt(0) == '\'') {
            worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
        }	
        return "/Workbook/Worksheet[@Name = '" + worksheetName + "']/Table";
    }

    /**
     * This method returns the XPath for all the Row Nodes in a worksheet having a row index greater than rowStartNumber (used for deleting the nodes)
     * @param worksheetName of the worksheet from which the nodes has to be deleted
     * @param rowStartNumber provides the row index of the row from which the deletion should start
     * @return
     */
    public static String getXPathForNodesToBeDeleted(String worksheetName, int rowStartNumber) {
        if (worksheetName.charAt(0) == '\'') {
            worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
        }	
        // The row indexes are compared numerically, so rows are selected strictly after
        // rowStartNumber and that row itself is kept.
        return "/Workbook/Worksheet[@Name = '" + worksheetName + "']/Table/Row[@Index > " + rowStartNumber + "]";
    }

    /**
     * Series of methods to modify the range for all the required entries
     */

    /**
     * Method to update the end row of the range present inside the repetitive entry
     * @param entryIndex  Provides the entry number which requires modification
     * @param rowCount Provides the number of rows the range spans after its start row
     */
    public static void updateEndRowRange(int entryIndex, DOMXPath ssml, int rowCount) {
        String range = getRangeValueForRepetitiveEntry(ssml, entryIndex);
        // Nothing changes when the entry has no Range text. The Range node is rewritten only when
        // exactly one match exists.
        if (!range.equals("")) {
            SSMLRangeMap rangeMap = new SSMLRangeMap(range, true);
            int rowStartInt = rangeMap.getRowStartInt();
            // rowCount is added to the start row, so the range spans rowCount + 1 rows. With a
            // start row of 5 and rowCount 3, the range becomes R5..R8 and keeps its original
            // columns.
            int newRowEnd = rowStartInt + rowCount;
    	
            String newRange = rangeMap.getWorksheetName() + "!" + "R" + rangeMap.getRowStart() + "C" 
            + rangeMap.getCellStart() + ":" + "R" + newRowEnd + "C" + rangeMap.getCellEnd();
            NodeList nodes = ssml.getNodeList(REPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/Range");
            if(nodes.getLength() == 1){
                Node rangeNode = nodes.item(0);
                RestUtils.setTextContent(ssml.getDoc(), rangeNode, newRange, true);
            }
        }
    }

    /**
     *	Method to update the expanded row count
     * @param entryIndex
     * @param ssml
     * @param rowCount
     */
    public static void updateExpandedRowCount(int entryIndex, DOMXPath ssml, int rowCount) {
        SSMLRangeMap rangeMap;
        String range;
        range = getRangeValueForRepetitiveEntry(ssml, entryIndex);
        if (!range.equals("")) {
            rangeMap = new SSMLRangeMap(range, true);
            String tableXPath = getTableXPath(rangeMap.getWorksheetName());
    	
            // When several Worksheet elements share the name, only the first table is changed.
            Node tableNode = ssml.getNodeList(tableXPath).item(0);
            if (tableNode != null && tableNode.hasAttributes()) {
                String expandedRowCount = ((Element)tableNode).getAttribute("ss:ExpandedRowCount");
                // A missing or non-numeric ss:ExpandedRowCount attribute makes this throw
                // NumberFormatException, because getAttribute returns "" when the attribute is
                // absent. For example, a count of 10 with rowCount 4 becomes 14.
                Integer iExpandedRowCount = new Integer(expandedRowCount);
                int newiExpandedRowCount = iExpandedRowCount.intValue() + rowCount;
                String newExpandedRowCount = "" + newiExpandedRowCount;
                ((Element)tableNode).setAttribute("ss:ExpandedRowCount", newExpandedRowCount);
            }
        }
    }

    /**
     * This method updates the end column of the range present inside the repetitive entry
     * @param index Provides the entry number which requires modification
     * @param ssml Document object of SSML
     * @param cellCount Provides the current cell count of xs:repeat not necessarily total column count of the xs:repeat
     */
    public static void updateEndRowColumnRange(int index, DOMXPath ssml, int cellCount) {
	
        String range = ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (index + 1) + "]/Range");
        if (!range.equals("")) {
            SSMLRangeMap rangeMap = new SSMLRangeMap(range, true);

            //get the worksheet name, row start/end and column start/end from the rangeMap
            String worksheetName = rangeMap.getWorksheetName();
            String rowStart = rangeMap.getRowStart();
            String rowEnd = rangeMap.getRowEnd();
            String columnStart = rangeMap.getCellStart();
            String columnEnd = rangeMap.getCellEnd();
            int columnStartInt = rangeMap.getCellStartInt();
            // The start column counts as the first cell. With start column 2 and cellCount 3, the
            // new end column is 4.
            int newColumnEnd = columnStartInt + cellCount - 1;
	
            //only a start cell is mapped: widen the range over the start row up to the new end column
            if(rowEnd == null && columnEnd == null && worksheetName != ""){
                String newRange = worksheetName + "!" + "R" + rowStart + "C" + columnStart + ":" + "R" + rowStart + "C" + newColumnEnd;
                NodeList nodes = ssml.getNodeList(REPETITIVE_ENTRY_XPATH + "[" + (index + 1) + "]/Range");
		
                if(nodes.getLength() == 1){	        	   
                    RestUtils.setTextContent(ssml.getDoc(), nodes.item(0), newRange, true);
                }
            }
        }
    }

    /**
     * This method is used to retrieve the XPath for the required entry based on the index and the repetitive Flag
     * @param index Provides the index of the xs:repeat (if used for repetetive Entry) for which the Xpath has to retrieved and provides the index of the single entries (if used for nonRepetetive Entry) for which the Xpath has to be retrieved
     * @param ssml Document object of SSML
     * @param repetetiveFlag Provides a boolean to specify whether repetetive Entry or Nonrepetetive entry is passed, true indicates repetetive Entry and false nonRepetetive Entry
     * @return Returns the required ENTRY XPath
     */
    public static String getEntryXPathValue(int index, DOMXPath ssml, boolean repetetiveFlag) {
        String entryXPath = "";
        if (repetetiveFlag) {
            entryXPath = ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (index + 1) + "]/XPath");
        } else {
            entryXPath = ssml.getValue(NONREPETITIVE_ENTRY_XPATH + "[" + (index + 1) + "]/XPath");
        }
        return entryXPath;
    }

    /**
     * This methods provides the ROWXPath for the rowNumber in the worksheet "worksheetName"
     * @param rowIndex
     * @param worksheetName
     * @return
     */
    public static String getRowXPath(String rowIndex, String worksheetName, DOMXPath ssml) {
        if (worksheetName.charAt(0) == '\'') {
            worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
        }		
        String xpath = "/Workbook/Worksheet[@Name = '" + worksheetName + "']/Table/Row[@Index = '" + rowIndex + "']";
        return xpath;
    }	

    /**
     * This methods provides the CeLLXPath for the rowNumber & cellNumber in the worksheet "worksheetName"
     * @param rowNumber
     * @param cellNumber
     * @param worksheetName
     * @return
     */
    public static String getCellXPath(String rowNumber, String cellNumber, String worksheetName, DOMXPath ssml) {
        if (worksheetName.charAt(0) == '\'') {
            worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
        }		
        String xpath = "/Workbook/Worksheet[@Name = '" + worksheetName + "']/Table/Row[@Index = '" + rowNumber + "']" + "/Cell[@Index = '" + cellNumber + "']";
    	
        return xpath;
    }		

    /**
     * This methods provides the value of the Data node pointed by the cell in the given row in the specified worksheet
     * @param ssml Document object of SSML
     * @param rowIndex
     * @param cellIndex
     * @param worksheetName
     * @return
     */
    public static String getDataXpathValue(DOMXPath ssml, int rowIndex, int cellIndex, String worksheetName) {
        if (worksheetName.charAt(0) == '\'') {
            worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
        }
        String xpath = "/Workbook/Worksheet[@Name = '" + worksheetName + "']/Table/Row[@Index = '" + rowIndex + "']" + "/Cell[@Index = '" + cellIndex + "']/Data";
        return ssml.getValue(xpath);
    }

    /**
     * This method returns the XPATH value of the field node with index value = fieldIndex
     * @param entryIndex index of the repeat
     * @param fieldIndex index of the field node
     * @param ssml Document object of SSML
     * @param repetetiveFlag Provides a boolean to specify whether repetetive Entry or Nonrepetitive entry is passed, true indicates repetetive Entry and false nonRepetetive Entry
     * @return XPATH value of the required field node
     */
    public String getFieldXPathValue(int entryIndex, int fieldIndex, DOMXPath ssml, boolean repetetiveFlag ) {
        String fieldXPath = "";
        if (repetetiveFlag == true) {
            // Both indexes are 0-based here and are shifted to XPath's 1-based positions. This
            // method is an instance method, unlike the rest of the class.
            fieldXPath = ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]" + "/Field[" + (fieldIndex + 1) + "]/XPath");
    	
        } else {
            fieldXPath = ssml.getValue(NONREPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]" + "/Field[" + (fieldIndex + 1) + "]/XPath");
    	
        }
        return fieldXPath;
    }

    /**
     * returns the XPATH value for an xs :repeat Node
     * @param ssml Document object of SSML
     * @param entryIndex index of xs :repeat Node
     * @return the XPATH of the xs :repeat Node entryIndex
     */
    public static String getXPathValueForRepetitiveEntry(DOMXPath ssml, int entryIndex) {
        return ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/XPath");
    }

    /**
     * Returns the range for an xs :repeat Node
     * @param ssml Document object of SSML
     * @param entryIndex index of xs :repeat Node
     * @return the range mapped for the xs : repeat node entryIndex
     */
    public static String getRangeValueForRepetitiveEntry(DOMXPath ssml, int entryIndex) {
        return ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/Range");
    }

    /**
     * This method returns the range value of a nonrepetitive entry node at index entryIndex
     * @param ssml Document Object of SSML
     * @param entryIndex index of the nonrepetitive entry node  
     * @return range value of the nonrepetitive entry node at index entryIndex
     */
    public static String getRangeValueForNonRepetitiveEntry(DOMXPath ssml, int entryIndex) {
        return ssml.getValue(NONREPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/Range");
    }

    /**
     * This method returns the XSDType value of the Field node of the nonrepetitive entry node at index entryIndex
     * @param ssml Document Object of SSML
     * @param entryIndex index of the nonrepetitive entry node
     * @return XSDType value of the nonrepetitive entry node
     */
    public static String getXSDTypeValueForNonRepetitiveEntry(DOMXPath ssml, int entryIndex) {
        return ssml.getValue(NONREPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]" + "/Field/XSDType");
    }

    /**
     * This method returns the XPath value of the nonrepetitive entry node at index entryIndex
     * @param ssml Document Object of SSML
     * @param entryIndex index of the nonrepetitive entry node
     * @return XPath value of the nonrepetitive entry node
     */
    public static String getXPathValueForNonRepetitiveEntry(DOMXPath ssml, int entryIndex) {
        return ssml.getValue(NONREPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/XPath");
    }

    /**
     * This method return the xpath value of the field node present inside the xs : repeat node
     * @param ssml
     * @param entryIndex index of the xs : repeat node
     * @param fieldIndex index of the field node inside the xs : repeat node
     * @return
     */
    public static String getXPathValueForFieldOfRepetitiveEntry(DOMXPath ssml, int entryIndex, int fieldIndex) {
        // Unlike entryIndex, fieldIndex is used as given, so it must already be 1-based here.
        return ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/Field[" + fieldIndex + "]/XPath");
    }

    /**
     * This method return the XSDType value of the field node present inside the xs : repeat node
     * @param ssml
     * @param entryIndex index of the xs : repeat node
     * @param fieldIndex index of the field node inside the xs : repeat node
     * @return
     */
    public static String getXSDTypeValueForFieldOfRepetitiveEntry(DOMXPath ssml, int entryIndex, int fieldIndex) {	
        // fieldIndex is used as given here too, so it must already be 1-based.
        return ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (entryIndex + 1) + "]/Field[" + fieldIndex + "]/XSDType");
    }

    /**
     * Updates index attribute of Rows and Cells of all the worksheets in SSML
     * @param ssml Document object of SSML
     */
    public static void updateRowCellIndex(DOMXPath ssml) throws RPMFormsException {
        NodeList workSheetList = ssml.getNodeList(WORKSHEET_LIST_XPATH);
        // Only a null list triggers this exception. A template with zero worksheets returns an
        // empty list and passes silently with nothing indexed.
        if (workSheetList == null) {
            throw new RPMFormsException("No worksheet are present in the template");
        }
	
        Node rowNode = null;
        int rowCount = 0;	
        int worksheetListLength = workSheetList.getLength();
        for (int worksheetNumber = 0; worksheetNumber < worksheetListLength; worksheetNumber++) {
            rowCount = 0;
    	
            // Row/@Index lookups elsewhere in this class find a row only once this pass has given
            // every Row and Cell an explicit ss:Index.
            NodeList rowNodeList = ssml.getNodeList("/Workbook/Worksheet[" + (worksheetNumber + 1) + "]/Table/Row");
            int rowNodeListLength = rowNodeList.getLength();
            if (rowNodeListLength > 0) {
                for (int rowNodeNumber = 0; rowNodeNumber < rowNodeListLength; rowNodeNumber++) {
                    rowNode = rowNodeList.item(rowNodeNumber);
                    // rowCount is reset for each worksheet, so the running row number starts
                    // afresh on every sheet. An unindexed first row of sheet 2 gets index 1.
                    rowCount = updateRowIndex(rowNode,rowCount);
                }
            }
        }			
    }

    /**
     * This method updates the index value of the Cell node.
     * if index attribute is not present, the index value is set to cell count
     * @param cellNode Cell node which requires updated index
     * @param cellCount cell count within the row
     * @return
     */
    public static int updateCellIndex(Node cellNode, int cellCount) {
        return addIndex(cellNode, false, cellCount);
    }

    /**
     * This method updates the index value of the Row node.
     * if index attribute is not present, the index value is set to row count. Also, if row has cells then 
     * updateCellIndex() is called for all the child cells	
     * @param rowNode Row node which requires updated index
     * @param rowCount Row count within the spreadsheet
     * @return
     */
    public static int updateRowIndex(Node rowNode, int rowCount) {
    	
        Node cellNode = null;
        int cellCount = 0;
        NodeList cellNodeList = rowNode.getChildNodes();
        for(int cellNodeListCount=0;cellNodeListCount<cellNodeList.getLength();cellNodeListCount++) {		
            cellNode = cellNodeList.item(cellNodeListCount);
            if ((cellNode.getNodeName().compareToIgnoreCase("cell")) == 0) { 
                	
                cellCount = updateCellIndex(cellNode, cellCount);
            }
        }
        // Now count is to be incremented and the attribute is added to the Row tag
        return addIndex(rowNode,true, rowCount);
    }

    /**
     * This method is invoked by updateCellIndex() and updateRowIndex() ,
     * for the rows and cells to be indexed.
     * @param node node which requires updated index
     * @param isRow boolean value to indicate updating row
     * @param count count of row/cell
     * @return
     */
    public static int addIndex(Node node, boolean isRow, int count){
        boolean flag = false;
        String countString = null;
        int mergedCellCount = 0;	
        if (node.hasAttributes()) {
            NamedNodeMap attributeList = node.getAttributes();
            for (int attributeIndex = 0; attributeIndex < attributeList.getLength(); attributeIndex++) {
                Node attributeNode = attributeList.item(attributeIndex);
                if (attributeNode.getNodeName().compareToIgnoreCase("ss:MergeAcross") == 0) {
                    // A MergeAcross value that is not an integer throws NumberFormatException, and
                    // the same applies to ss:Index below. The name match ignores case and needs
                    // the "ss:" prefix exactly as written.
                    mergedCellCount = Integer.parseInt(attributeNode.getNodeValue());
                }
                if (attributeNode.getNodeName().compareToIgnoreCase("ss:Index") == 0) {
                    // An explicit ss:Index resets the running count, so later unindexed siblings
                    // number on from it. A cell with ss:Index="7" makes the next plain cell 8.
                    count = Integer.parseInt(attributeNode.getNodeValue());
                    flag = true;	
                }						
            }	
            // An unindexed node gets count + 1, so the first unindexed child after a count of 0
            // gets index 1. This matches the 1-based Row/Cell indexes that the XPath queries in
            // this class compare against.
            if (!flag) {
                count++;
                countString = Integer.toString(count);
                addAttribute(node, "ss:Index", countString);  
            }
        } else {
            count++;
            countString = Integer.toString(count);
            addAttribute(node, "ss:Index", countString);
        }
        // Returns the last index this node occupies, so the caller's next sibling continues after
        // it. A cell at index 3 with ss:MergeAcross="2" returns 5, and the next unindexed cell
        // becomes 6.
        return count + mergedCellCount;	
    }
    
    //Method to append an attribute to the Node with the value passed
    public static void addAttribute(Node rootNode, String name, String value) {
        ((Element)rootNode).setAttribute(name, value);
    }

    /**
     * returns the column count mapped to an XPath
     * @param ssml Document object of SSML
     * @param xpath XPATH for which the column count has to be returned 
     * @return count of the column for which the used passed xpath is mapped
     */
    public static int getColumnForXPath(DOMXPath ssml, String xpath) {
        String range = "";
        int cell = -1;
        int cellNumber = 0;
        String tempIDCell = "";
        NodeList rpmFieldsList = getRepetitiveEntriesNodeList(ssml);
        // Each entry whose Field matches overwrites cellNumber, so the last matching repetitive
        // entry wins. The result is 0 when no entry matches the xpath.
        for (int Fields = 0; Fields < rpmFieldsList.getLength(); Fields++) {

            // The xpath is inserted between single quotes, so an xpath that contains a quote
            // breaks the query.
            range = ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (Fields + 1) + "]" + "/Field[./XPath = '" + xpath + "']/Range " );
            // The column is taken from the text after the last 'C'. A bracketed form such as
            // "C[2]" is parsed as 2 and then offset by the table's start column, so with a table
            // starting at column 3 the result is 5. A plain form such as "C4" gives 4 + 3 = 7.
            cell = range.lastIndexOf('C');
            if (cell != -1) {
                tempIDCell = range.substring(cell + 1, range.length());
                if (tempIDCell.indexOf('[') != -1) {
                    cellNumber = Integer.parseInt(tempIDCell.substring(1, tempIDCell.length() - 1));
                } else {
                    cellNumber = Integer.parseInt(tempIDCell.substring(0, tempIDCell.length() ));
                }
                String tableRange = ssml.getValue(REPETITIVE_ENTRY_XPATH + "[" + (Fields + 1) + "]/Range");
                SSMLRangeMap rangeMap = new SSMLRangeMap(tableRange, true); 
                int cellTableStart = rangeMap.getCellStartInt();
                cellNumber = cellNumber + cellTableStart;
            }
        }	
        return cellNumber;
    }

    /**
     * returns resource/name field range
     * @param ssml Document object of SSML
     * @return the range mapped for resource/name field
     */
    public static String getResourceEntryRangeValue(DOMXPath ssml) {
        // Looks for the single entry mapped to the resource name path. The result is empty when no
        // such entry exists.
        return ssml.getValue(NONREPETITIVE_ENTRY_XPATH + "[./XPath = '/ResultSet/resource/name']/Range");
    }    

    /**
     * This method returns the style id of the <Cell> containing the value of the field node Resource/Name 
     * @param ssml Document object of SSML
     * @return styleID of the <Cell> required
     */
    public static String getStyleIDOfResourceCellNode(DOMXPath ssml) {
        String resourceStyleID = "";
        String resourceEntryRangeValue = SpreadsheetMLUtil.getResourceEntryRangeValue(ssml);
        // Passing false tells SSMLRangeMap that this is a single-cell range and not a table range.
        SSMLRangeMap rangeMap = new SSMLRangeMap(resourceEntryRangeValue, false);
        String worksheetName = rangeMap.getWorksheetName();
        // The quotes are removed here and getTableXPath removes them again, so a name that is
        // quoted twice over loses two layers.
        if (worksheetName.charAt(0) == '\'') {
            worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
        }		
        Node resourceCellNode = SpreadsheetMLUtil.getCellNode(ssml, worksheetName, rangeMap.getRowStartInt(), rangeMap.getCellStartInt());
        // Returns "" when the cell is not found, has no attributes, or has no ss:StyleID.
        if (resourceCellNode != null && resourceCellNode.hasAttributes()) {
            resourceStyleID = ((Element)resourceCellNode).getAttribute("ss:StyleID");
        }
        return resourceStyleID;
    }

    /**
     * This method returns the style node of the style tag with attirbute id= style id
     * @param ssml Document object of SSML
     * @param styleID styleID of the resourceCell node
     * @return style node with attirbute id= style id
     */
    public static Node getStyleIDNode(DOMXPath ssml, String styleID) {
        // Returns null when no Style has this ID.
        return ssml.getNodeList("/Workbook/Styles/" + "Style[@ID = '" + styleID + "']").item(0);
    }
}
