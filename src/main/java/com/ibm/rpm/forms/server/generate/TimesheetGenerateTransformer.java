/*
 * Builds a SpreadsheetML workbook for a timesheet form, with one week worksheet for each Timesheet
 * element in the data XML. transform parses the stylesheet template without namespace awareness
 * and edits it in place. It expands cross-week formulas, clones the first worksheet once per extra
 * week ahead of the second sheet, and points for-each and value-of selects at the matching
 * Timesheet. It then reparses the template namespace-aware and runs it over the data. The
 * resulting workbook is post-processed for map ranges, row counts, list data validations and step
 * rollup formulas. Every template edit relies on sheet order: week sheets sit at positions 1..n,
 * and worksheet index i reads Timesheet[i+1].
 */
package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.forms.util.SSMLRangeMap;
import com.ibm.rpm.forms.util.SpreadsheetMLUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The only state is the static logger; every method works on the documents passed in, and
 * transform calls the inherited helpers addFormName, importData, copyOriginalDataToSSML and
 * updateDataValidationNodes in a fixed order.
 */
public class TimesheetGenerateTransformer extends SSMLTransformer {
    
    private static Log log = LogFactory.getLog(TimesheetGenerateTransformer.class);
    
    /**
     * sharedParams is only handed to addFormName; the returned DOMXPath is the workbook produced
     * by importData after all post-processing steps have changed it in place.
     */
    public DOMXPath transform(DOMXPath dataXML, Document source, Map sharedParams)
            throws ProcessingException {
        try {
            Document xsltSourceWithoutNamespaceAware = null;

            // The template is serialized and reparsed with namespace awareness off, so the edits
            // below can use plain paths such as stylesheet/template/Workbook and literal attribute
            // names such as ss:Formula, and work on this copy rather than on source.
            xsltSourceWithoutNamespaceAware = RestUtils
                    .prepareDocument(new ByteArrayInputStream(RestUtils.convertToByte(source)),
                            false);

            log.debug("Calling addFormName");
            addFormName(dataXML, sharedParams);
            
            // Each Timesheet element is one week; with none there is nothing to map, so generation
            // stops here rather than producing an empty workbook.
            NodeList timesheetNodeList = dataXML.getNodeList("/ResultSet/RPMObjects/Timesheet");
            if (0 == timesheetNodeList.getLength()) {
                log.error("No timesheet nodes attached in the dataXML");
                throw new ProcessingException("No timesheet nodes attached in the dataXML");
            }
            
            // For example, three Timesheet elements give numberOfWeeks 3: the template's first
            // sheet becomes Week1 and two clones named Week2 and Week3 are added.
            int numberOfWeeks = timesheetNodeList.getLength();
            log.debug("Number of Weeks: " + numberOfWeeks);
            
            // Template parsed without namespace awareness
            DOMXPath xsltDocument = new DOMXPath(xsltSourceWithoutNamespaceAware);
            
            // Formulas are expanded before cloning, so the deep clones made in attachWorksheetNode
            // already carry the cross-week formulas.
            log.debug("Calling setFormulaInCellNode");
            // Pre-processing of the template
            setFormulaInCellNode(xsltDocument, numberOfWeeks);
            
            log.debug("Calling attachWorksheetNode");
            //attach worksheet node equal to number of week - 1
            attachWorksheetNode(xsltDocument, numberOfWeeks);
            
            // The select rewrites must come after cloning, because each sheet's new XPath depends
            // on its position among the cloned sheets.
            log.debug("Calling changeXPathInForEachNode");
            //change XPath in for-each node
            changeXPathInForEachNode(xsltDocument);

            log.debug("Calling changeXPathInValueOfNode");
            //change XPath in value-of node
            changeXPathInValueOfNode(xsltDocument);   
            
            // parse namespace aware document as source
            Document sourceDocument = null;
            // The edited template is serialized again and reparsed with namespace awareness on, so
            // its prefixed element and attribute names resolve to their namespaces when it is used
            // as the XSLT stylesheet.
            sourceDocument = RestUtils.prepareDocument(new ByteArrayInputStream(RestUtils
                    .convertToByte(xsltDocument.getDoc())), true);
            Source xsltSource = new DOMSource(sourceDocument);
            
            // Transform data using xslt
            log.debug("Calling importData");
            DOMXPath ssml = importData(dataXML, xsltSource);

            // Post-processing of the newly transformed xml
            log.debug("Calling copyOriginalDataToSSML");
            // The order matters: updateMapInfoAndExpandedRowCount sets the first sheet's
            // ExpandedRowCount, which updateExpandedRowCountOfRemainingSheets then copies to the
            // other sheets.
            copyOriginalDataToSSML(ssml, dataXML);
            
            log.debug("Calling updateMapInfo");
            updateMapInfoAndExpandedRowCount(ssml, dataXML);
            
            log.debug("Calling updateExpandedRowCount");
            updateExpandedRowCountOfRemainingSheets(ssml);
            
            log.debug("Calling createDropDownList");
            updateDataValidationNodes(ssml, dataXML);
            
            // The rollup formulas are rewritten last, after data import, because each new formula
            // uses the step count value that the import wrote into the row.
            log.debug("Calling copyDataValidationNode");
            //Handling formula 
            updateRollupFormulasFromStepLevelToTaskLevel(ssml, numberOfWeeks);
            
            return ssml;
        } catch (RPMFormsException e) {
            log.error(e.getMessage());
            throw new ProcessingException(e);
        }
    }
    
    /**
     * Ties every value-of select that reads the Timesheet path to its own week by inserting a
     * positional index. The summary sheet is handled like any other sheet here, by its position.
     */
    private void changeXPathInValueOfNode(DOMXPath xsltDocument) 
        throws ProcessingException {
        NodeList worksheetList = xsltDocument.getNodeList("stylesheet/template/Workbook/Worksheet");
        if (0 == worksheetList.getLength()) {
            log.error("There are no worksheet node present in the spreadsheet");
            throw new ProcessingException("There are no worksheet node present in the spreadsheet");
        }
        
        int worksheetListLength = worksheetList.getLength();
        
        for (int worksheetNumber = 0; worksheetNumber < worksheetListLength; worksheetNumber++) {
            NodeList valueOfNodeList = SpreadsheetMLUtil.getValueOfNodeListFromSpreadsheetML(xsltDocument, worksheetNumber);
            if (0 == valueOfNodeList.getLength()) {
                continue;
            }
            
            int valueOfNodeListLength = valueOfNodeList.getLength();
            
            for (int numberOfValueNode = 0; numberOfValueNode < valueOfNodeListLength; numberOfValueNode++) {
                Node valueOfNode = valueOfNodeList.item(numberOfValueNode);
                // Nodes without attributes have no select to rewrite and are skipped.
                if (null == valueOfNode || !valueOfNode.hasAttributes()) {
                    continue;
                }
                
                String initialXPath = ((Element)valueOfNode).getAttribute("select");
                
                log.debug("Initial Xpath for worksheet number: " + worksheetNumber 
                        + " in value-of node: " + initialXPath);
                
                // Updating the xpath to make correcting mapping of multiple week sheets
                if (initialXPath.indexOf("/ResultSet/RPMObjects/Timesheet") != -1) {
                    // The slice begins after the prefix and its separating slash. For example, on
                    // worksheet index 1, "/ResultSet/RPMObjects/Timesheet/a/b" becomes
                    // "/ResultSet/RPMObjects/Timesheet[2]/a/b".
                    String tempXPath = initialXPath.substring("/ResultSet/RPMObjects/Timesheet".length() + 1,
                            initialXPath.length());
                    String finalXPath = "/ResultSet/RPMObjects/Timesheet"
                            + "[" + (worksheetNumber + 1) + "]"
                            + "/" + tempXPath;
                    ((Element)valueOfNode).setAttribute("select", finalXPath);
                } 
            }
        }
    }

    /**
     * Replaces each "=SUM(RC:RC)" placeholder with a sum over the rows below it, sized by that
     * row's step count, on every week sheet. The placeholders are found on the first worksheet,
     * and the same row and cell positions are then updated on each week sheet.
     */
    private void updateRollupFormulasFromStepLevelToTaskLevel(DOMXPath ssml, int numberOfWeeks) throws RPMFormsException {     
        // The Index renumbering runs first, because the step count lookup below selects cells by
        // their Index value.
        SpreadsheetMLUtil.updateRowCellIndex(ssml);
        // Column number of the cell mapped to @stepCount; it is used as the Index to find that
        // row's step count on each sheet.
        int stepCountColumn = SpreadsheetMLUtil.getColumnForXPath(ssml, "@stepCount");
        String rowXPath = "/Workbook/Worksheet[1]/Table/Row";
        NodeList rows = ssml.getNodeList(rowXPath);
        // Rows of the first worksheet are the reference; because the week sheets are clones of it,
        // the same row and cell positions exist on the other week sheets.
        for (int row = 0; row < rows.getLength(); row++) {
            String cellXPath = rowXPath + "[" + (row + 1) + "]/Cell";
            NodeList cells = ssml.getNodeList(cellXPath);
            for (int cell = 0; cell < cells.getLength(); cell++) {                
                String cellFormulaXPath = cellXPath + "[" + (cell + 1) + "]"
                        + "/@Formula";
                // A step-level sum placeholder is replaced by a sum over the task's steps
                if ("=SUM(RC:RC)".equals(ssml.getValue(cellFormulaXPath))) {
                    // Week sheets are Worksheet[1] to Worksheet[numberOfWeeks], because
                    // attachWorksheetNode inserted the clones before the summary sheet.
                    for (int week = 0; week < numberOfWeeks; week++) {
                        String cellXPathForWeek = "/Workbook/Worksheet[" + (week + 1)
                                + "]/Table/Row[" + (row + 1) + "]/Cell";
                        // Each week's own step count is read, so the same task row can sum a
                        // different number of steps on different weeks.
                        String stepCountValue = ssml.getValue(cellXPathForWeek + "[@Index="
                                + stepCountColumn + "]/Data");
                        NodeList formulaCellNodeList = ssml.getNodeList(cellXPathForWeek + "["
                                + (cell + 1) + "]" + "/@Formula");
                        // Only a cell that has a Formula at the same position on that week's sheet
                        // is rewritten.
                        if (formulaCellNodeList.getLength() == 1) {
                            // For example, a step count of 3 gives "=SUM(R[1]C:R[3]C)", which sums
                            // the three step rows directly under the task row.
                            String updatedFormula = "=SUM("
                                    + "R[1]C:R[" + stepCountValue + "]C"
                                    + ")";
                            // The cell is fetched by its position in the row's Cell list, matching
                            // the position tested above.
                            Node cellToBeUpdated = ssml.getNodeList(cellXPathForWeek).item(cell);
                            ((Element) cellToBeUpdated).setAttribute("ss:Formula",
                                    updatedFormula);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Every repetitive entry gets the largest row count of all timesheets. An empty first
     * timesheet fails the whole generation.
     */
    protected void updateMapInfoAndExpandedRowCount(DOMXPath ssml, DOMXPath dataXML) throws ProcessingException {
        // Every repetitive entry in the map gets the same row count, because all week sheets are
        // clones of one template sheet.
        NodeList entryNodes = SpreadsheetMLUtil.getRepetitiveEntriesNodeList(ssml);
        
        for (int entryIndex = 0; entryIndex < entryNodes.getLength(); entryIndex++) {            
            // count starts at zero and ends as the largest number of timesheet rows found across
            // the weeks.
            int count = 0;
            // For Every week New worksheet gets appended
            // Now in the Map Info the we need to add the the timesheet rows;
            // the largest row count of all timesheets is used
            String timesheetRowXPath = SpreadsheetMLUtil.getTimesheetRowXPath(0);
            // The first timesheet is checked separately; it supplies the starting count that the
            // loop below compares the other weeks against.
            NodeList timesheetRowNodeList = dataXML.getNodeList(timesheetRowXPath);
            if (0 == timesheetRowNodeList.getLength()) {
                log.error("There are no timesheet rows in the timesheet node with xpath: " 
                        + timesheetRowXPath);
                throw new ProcessingException("There are no timesheet rows in the timesheet node with xpath: " 
                        + timesheetRowXPath);
            }
            
            int numberOfTimesheetRow = timesheetRowNodeList.getLength();
            
            log.debug("Number of timesheet row nodes for xpath: " + timesheetRowXPath + " is: " 
                    + numberOfTimesheetRow);
            
            if (count < numberOfTimesheetRow) {
                count = numberOfTimesheetRow;
            }
            int numberOfWeeks = dataXML.getNodeList("/ResultSet/RPMObjects/Timesheet").getLength();
            // For example, weeks with 4, 7 and 5 rows give count 7, so every sheet reserves room
            // for the longest week.
            for (int week = 1; week < numberOfWeeks; week++) {
                count = Math.max(count, dataXML.getNodeList(SpreadsheetMLUtil.getTimesheetRowXPath(week)).getLength());
            }
            
            // Updating the EndRowRange attribute of the Map node
            log.debug("Number of rows which will be added for the endRowRange: " + count);
            // The same count sets both the entry's end row range and its table's expanded row
            // count, so the two stay in step.
            SpreadsheetMLUtil.updateEndRowRange(entryIndex, ssml, count);
            
            log.debug("Number of rows which will be added for the expanded row count: " + count);
            // Updating the ExpandedRowCount attribute of the Table node
            SpreadsheetMLUtil.updateExpandedRowCount(entryIndex, ssml, count);
        }
    }
    
    /**
     * All worksheets should have the same expandedRowCount value,
     * so the value of the first worksheet is picked up to update
     * the rest of the worksheet nodes.
     *  
     * @param ssml
     * @throws ProcessingException 
     */
    private void updateExpandedRowCountOfRemainingSheets(DOMXPath ssml) throws ProcessingException {
        NodeList worksheetNodeList = ssml.getNodeList("/Workbook/Worksheet");
        if (0 == worksheetNodeList.getLength()) {
            log.error("There are no worksheet node present in the spreadsheet");
            throw new ProcessingException("There are no worksheet node present in the spreadsheet");
        }
        
        int numberOfWorksheetNode = worksheetNodeList.getLength();
        
        //Getting expandedRowCount of the first worksheet
        String expandedRowCount = ssml.getValue("/Workbook/Worksheet[1]/Table/@ExpandedRowCount");
    
        //Setting expandedRowCount for all the remaining sheets
        for (int worksheetNumber = 1; worksheetNumber < numberOfWorksheetNode; worksheetNumber++) {
            Node tableNode = ssml.getNodeList("/Workbook/Worksheet[" +(worksheetNumber + 1) + "]/Table")
                    .item(0);
            // A Table without attributes is left as it is.
            if (null != tableNode && tableNode.hasAttributes()) {
                ((Element)tableNode).setAttribute("ss:ExpandedRowCount", expandedRowCount);
            }
        }
    }
    
    /**
     * Points the first for-each of each worksheet at the row list of its own timesheet. The
     * summary sheet reads the first timesheet's rows.
     */
    private void changeXPathInForEachNode(DOMXPath xsltDocument) throws ProcessingException {
        NodeList worksheetList = xsltDocument.getNodeList("stylesheet/template/Workbook/Worksheet");
        if (0 == worksheetList.getLength()) {
            log.error("There are no worksheet node present in the spreadsheet");
            throw new ProcessingException("There are no worksheet node present in the spreadsheet");
        }
        
        int worksheetListLength = worksheetList.getLength();
        
        for (int worksheetNumber = 0; worksheetNumber < worksheetListLength; worksheetNumber++) {
            // The sheet name decides the branch below: a sheet named "summary" (any case) reads
            // the rows of timesheet 0 instead of using its position.
            String worksheetName = xsltDocument.getValue("stylesheet/template/Workbook/Worksheet"
            		+ "["
            		+ (worksheetNumber + 1) + "]"
            		+ "/@Name");
            
            // Only the first for-each node of each sheet is rewritten; a sheet without one is
            // skipped.
            Node forEachNode = SpreadsheetMLUtil.getForEachNodeFromSpreadsheetML(
                    xsltDocument, worksheetNumber).item(0);

            if (null == forEachNode || !forEachNode.hasAttributes()) {
                continue;
            }
            
            String initialXPath = ((Element)forEachNode).getAttribute("select");
            
            log.debug("Initial Xpath for worksheet number: " + worksheetNumber 
                    + " in for-each node: " + initialXPath);
            
            // Replacing the timesheetXPath with timesheetWeekXPath as it has the index included which is 
            // Required for mapping the month view – multiple weeks to different worksheet 
            if (null != initialXPath && !initialXPath.equals("")) {
                if (worksheetName.equalsIgnoreCase("summary")) {
                    String finalXPath = SpreadsheetMLUtil.getTimesheetRowXPath(0);
                    
                    log.debug("Final Xpath for worksheet number: " + worksheetNumber 
                            + " in for-each node: " + finalXPath);
                    
                    ((Element)forEachNode).setAttribute("select", finalXPath);
                } else {
                    // Sheet index i gets the rows of timesheet i. This holds because the week
                    // clones sit before the summary sheet and take the positions
                    // 0..numberOfWeeks-1.
                    String finalXPath = SpreadsheetMLUtil.getTimesheetRowXPath(worksheetNumber);
                
                    log.debug("Final Xpath for worksheet number: " + worksheetNumber 
                            + " in for-each node: " + finalXPath);
                    
                    ((Element)forEachNode).setAttribute("select", finalXPath);
                }
            }
        }
    }
    
    /**
     * Adds numberOfWeeks - 1 deep copies of the first worksheet; with one week nothing is added.
     */
    private void attachWorksheetNode(DOMXPath xsltDocument, int numberOfWeeks) 
        throws ProcessingException {
        // Appending the worksheet node for (numberOfWeek-1)
        NodeList worksheetList = xsltDocument.getNodeList("stylesheet/template/Workbook/Worksheet");
        if (0 == worksheetList.getLength()) {
            log.error("No worksheet node is present in the template");
            throw new ProcessingException("No worksheet node is present in the template");
        }
            
        // The first worksheet is the week template; the second one is taken as the summary sheet,
        // and new sheets are placed before it.
        Node worksheetNode = worksheetList.item(0);
        // If the template has only one worksheet, this is null, and insertBefore with a null
        // reference appends at the end, as the DOM standard requires.
        Node summarySheetNode = worksheetList.item(1);
        Node worksheetparentNode = worksheetNode.getParentNode();
        for (int weekNumber = 1; weekNumber < numberOfWeeks; weekNumber++) {
            // A deep clone copies the formulas already expanded by setFormulaInCellNode and the
            // template's for-each and value-of nodes.
            Node newWorksheetNode = worksheetNode.cloneNode(true);
            if (newWorksheetNode.hasAttributes()) {
                // Only a clone of a sheet that has a non-empty name is renamed, to Week2, Week3
                // and so on; later steps rely on these names to match sheets to weeks.
                String workSheetName = ((Element)worksheetNode).getAttribute("ss:Name");
                if (null != workSheetName && !workSheetName.equals("")) {
                    // Here we are setting the name of the newly created worksheet in a manner 
                    // so that we can map the data to the corresponding worksheet
                    ((Element)newWorksheetNode).setAttribute("ss:Name", 
                            "Week" + (weekNumber + 1));
                }
            }
            
            log.debug("Appending the worksheet number: " + weekNumber);
            // Inserting each clone before the summary sheet keeps them in week order: Week1,
            // Week2, ..., WeekN, then the summary.
            worksheetparentNode.insertBefore(newWorksheetNode, summarySheetNode);
        }
    }
    
    /**
     * For all Cell within the SSML document, get their formula and replace 
     * the same with newly autogenerated so that all steps get mapped 
     * do the rollups accordingly to the same on all week sheet
     * 
     * @param xsltDocument dom object of stylesheet
     * @param numberOfWeeks 
     */
    private void setFormulaInCellNode(DOMXPath xsltDocument, int numberOfWeeks) {        
        // Every Cell in the template is checked, whether it holds a formula or not.
        NodeList cellWithFormulaNodeList = xsltDocument.getNodeList("//Cell");
        if (null != cellWithFormulaNodeList && 0 < cellWithFormulaNodeList.getLength()) {
            int cellWithFormulaNodeListLength = cellWithFormulaNodeList.getLength();
            for (int numberOfFormulaNodes = 0; numberOfFormulaNodes < cellWithFormulaNodeListLength;
                numberOfFormulaNodes++) {
                Node cellWithFormulaNode = cellWithFormulaNodeList.item(numberOfFormulaNodes);
                if (!cellWithFormulaNode.hasAttributes()) {
                    continue;
                }
                String initialFormula = ((Element)cellWithFormulaNode)
                        .getAttribute("ss:Formula");
                log.debug("Initial formula: " + initialFormula);
            
                //Create final formula string here
                if (!initialFormula.equals("")) {
                    // Only formulas that mention "Week" refer to a week sheet and need expanding
                    // to cover all weeks.
                    int sheetIndex = initialFormula.indexOf("Week");
                    if (-1 != sheetIndex) {
                        String finalFormula = generateFormula(initialFormula, numberOfWeeks);
                        log.debug("Final formula: " + finalFormula);
                        ((Element)cellWithFormulaNode).setAttribute("ss:Formula",
                                finalFormula);
                    }
                }
            }
        }                    
    }
    
    /**
     * Splits the formula into tokens at operators and brackets, then widens every token that names
     * a Week sheet into a bracketed sum over all weeks. For example, "=SUM(Week1!R5C3)" with 3
     * weeks gives "=SUM(( Week1!R5C3 + Week2!R5C3 + Week3!R5C3 ))".
     */
    private String generateFormula(String initialFormula, int numberOfWeeks) {
        String formulaSubString = "";
        ArrayList list = new ArrayList();
        
        // cTemp holds the previous character, so a '-' right after '[' can be told apart from a
        // minus operator.
        char cTemp = 0;
        int listIndex = 0;
        
        int lengthOfInitialFormula = initialFormula.length();
        for (int initialFormulaIndex = 0; initialFormulaIndex < lengthOfInitialFormula; initialFormulaIndex++) {
            char characterOfInitialFormula = initialFormula.charAt(initialFormulaIndex);
            String operator = "";
            
            // Each delimiter closes the current token and is stored as a token of its own; tokens
            // can be empty, for example before a leading '='. Empty tokens add nothing when the
            // tokens are joined back together.
            switch(characterOfInitialFormula) {
                case '(':
                case ')':
                case '*':
                case '+':
                case '/':
                    list.add(listIndex++, formulaSubString);
                    formulaSubString = "";
                    operator += characterOfInitialFormula;
                    list.add(listIndex++, operator);
                    operator = "";
                    break;

                // A '-' right after '[' stays in the token, so a relative reference such as R[-1]C
                // is kept whole; any other '-' is split out as an operator.
                case '-':
                    /*
                     * '-' can come in following manner: 
                     * (i) Char: '-' - then it indicated that its an operator i.e 
                     * 'minus' or 
                     * (II) Char: '[' followed by Char: '-' - it indicates that 'minus' or '-'
                     * appears inside the string 'R[-1]C' 
                     * (iii) Char: '-' followed by '-' - as how many ever '-' present, all of them to be 
                     * treated as '-' as e.g if '--' then it should be treated two negative 
                     * number as e.g minus(-1) which results '1'. So treating '--' as '1' wont give
                     * correct result.            
                     */
                    if (cTemp != '[') {
                        list.add(listIndex++, formulaSubString);
                        formulaSubString = "";
                        operator += characterOfInitialFormula;
                        list.add(listIndex++, operator);
                        operator = "";
                        break;
                     } else {
                        /*
                         * In case of formula = (R[-1]C + R[-2]C) + (R[-3]C + R[-4]C)
                         * the '-' sign is appended to the current sub string.
                         */                        
                        formulaSubString += characterOfInitialFormula;
                        break;
                     } 
                // '=' closes the current token and is stored on its own, like the operators above.
                case '=':
                    list.add(listIndex++, formulaSubString);
                    formulaSubString = "";
                    formulaSubString += characterOfInitialFormula;
                    list.add(listIndex++, formulaSubString);
                    formulaSubString = "";
                    break;
                    
                // Other characters, including '!', ':', '[', ']' and digits, stay in the current
                // token, so a reference such as Week1!R[-1]C:R2C stays one token.
                default:               
                    formulaSubString += characterOfInitialFormula;
                    break;                
            }
            
            cTemp = characterOfInitialFormula;
        }
        
        // The characters after the last delimiter are stored as the final token.
        list.add(listIndex++, formulaSubString);
        
        /*
         * Demarcating the whole formula so that that week string mapping can be achieved  
         */        
        int i = 0;
        // Tokens without "Week" are left unchanged; each token with "Week" is replaced by a
        // bracketed sum.
        for (i = 0; i < list.size(); i++) {
            String element = (String)list.get(i);
            if (element.indexOf("Week") != -1) {
                if (element.indexOf(")") != -1) {
                    element = element.substring(0, element.length() - 1);
                }
                    
                formulaSubString = "(" + 
                    " " + element;
                    
                // Everything from '!' on is the cell reference; it is added after the names Week2
                // to WeekN. A token without '!' is only wrapped in brackets.
                int tempIndex = element.indexOf("!");
                if (tempIndex != -1) {
                    String subString = element.substring(tempIndex);
                        
                    for (int week = 0; week < numberOfWeeks - 1; week++) {
                        formulaSubString += " " + "+" 
                            + " " + "Week" 
                            + (week + 2) + subString;
                    }
                }
                    
                formulaSubString += " " + ")";
                list.set(i, formulaSubString);
            }
        }     

        String finalValue = "";
        // Joining the tokens in order rebuilds the formula with the widened sheet references.
        for (i = 0; i < list.size(); i++) {
            finalValue += (String)list.get(i);
        }
        
        return finalValue;
    }
    
    /**
     * Fills list-type data validations of one worksheet whose cell is not a single map entry, by
     * handing each one to setDataValidationValueForTableEntry.
     */
    protected void updateDataValidationNodeOfTypeList(DOMXPath ssml, DOMXPath dataXML,
            NodeList dataValidationNodeListOfTypeList, String worksheetName, int worksheetNumber) {
        // This check is needed, since we are appending the Worksheet Node
        // and it's Attributes is same as that of the first child
        if (worksheetName.equals("Week" + (worksheetNumber + 1))) {
            worksheetName = "Week1";
        }
        
        int dataValidationNodeListLength = dataValidationNodeListOfTypeList.getLength();

        for (int dataValidationNumber = 0; dataValidationNumber < dataValidationNodeListLength; dataValidationNumber++) {
            String dataValidationRange = SpreadsheetMLUtil.getDataValidationRangeOfTypeList(
                    worksheetNumber, dataValidationNumber, ssml);
            String tempWorksheetName = worksheetName;

            // Only the first cell of a range such as R5C3:R9C3 is kept, since an entry is matched
            // by its starting cell.
            if (dataValidationRange.indexOf(":") != -1) {
                dataValidationRange = dataValidationRange.substring(0, dataValidationRange
                        .indexOf(":"));
            }

            // Sheet names with spaces are quoted, matching how such names appear in the map's
            // Range text; the quoting applies to the lookup string only.
            if (worksheetName.indexOf(" ") != -1) {
                tempWorksheetName = "'" + worksheetName + "'";
            }
                        
            if (!dataValidationRange.equals("")) {
                String entryNodeRange = tempWorksheetName + "!" + dataValidationRange;

                // Since we needs to handle all the field value inside the 
                // Table Entry as a new validation will occur for all the choice within it
                // so if an Entry is there corresponding to the range then dont process it
                // otherwise process it
                Node entryNode = ssml.getNodeList("/Workbook/MapInfo/Map/Entry[./Range='"
                        + entryNodeRange + "']").item(0);
                // A range that has its own single Entry is skipped here; only cells that are not
                // mapped on their own go on to be matched against a table entry.
                if (null == entryNode) {
                    setDataValidationValueForTableEntry(ssml, dataXML,
                            dataValidationNodeListOfTypeList.item(dataValidationNumber),
                            worksheetName, worksheetNumber, dataValidationNumber,
                            dataValidationRange);
                }
            }
        }
    }

    /**
     * Turns one template list validation into one validation per row of the matching table entry.
     * Each row's list is read from the data XML next to that row's field.
     */
    protected void setDataValidationValueForTableEntry(DOMXPath ssml, DOMXPath dataXML,
            Node dataValidationNode, String worksheetName, int worksheetNumber,
            int dataValidationNumber, String dataValidationRange) {
        // Here we are handling the validation Node for entries of Type Table
        // So accordingly we need to
        // (i) Get the RowStart and Cell start from the range of the
        // DataValidation Node
        String rowStartOfDataValidationRange = dataValidationRange.substring(1,
                dataValidationRange.indexOf("C"));
        // For the range "R5C3", the row part is "5" and the cell part is "3". The text between 'R'
        // and the first 'C' is the row; the rest is the column.
        String cellStartOfDataValidationRange = dataValidationRange.substring(dataValidationRange
                .indexOf("C") + 1, dataValidationRange.length());

        Node worksheetNode = SpreadsheetMLUtil.getWorksheetNodeList(ssml).item(
                worksheetNumber);

        // Only entries of Type table are checked; an entry matches when its sheet name (without
        // quotes) and its start row equal those of the validation.
        NodeList repetitiveEntryNodeList = ssml.getNodeList("/Workbook/MapInfo/Map/Entry[@Type='table']");
        for (int entryIndex = 0; entryIndex < repetitiveEntryNodeList.getLength(); entryIndex++) {
            String repetitiveEntryRange = SpreadsheetMLUtil.getRangeValueForRepetitiveEntry(ssml,
                    entryIndex);
            SSMLRangeMap rangeMap = new SSMLRangeMap(repetitiveEntryRange, true);

            String entryWorksheetName = rangeMap.getWorksheetName();
            if (entryWorksheetName.charAt(0) == '\'') {
                entryWorksheetName = entryWorksheetName.substring(1, entryWorksheetName.length()-1);                
            }
            
            if (entryWorksheetName.equals(worksheetName)
                    && rowStartOfDataValidationRange.equals(rangeMap.getRowStart())) {
                // (ii) Once RowStart and CellStart info is found we then need
                // to process that particular Entry for it's XPath
                String xpath = "/Workbook/MapInfo/Map/Entry[Range=\"" + repetitiveEntryRange + "\"]"
                        + "/XPath";
                // XPath of the entry's repeating node in the data XML; a row's position in the
                // entry becomes the index into it.
                String entryNodeXpath = ssml.getValue(xpath);

                // (iii) Once we get the Entry node XPath we can get the
                // corresponding Field info from it
                int fieldIndex = Integer.parseInt(cellStartOfDataValidationRange)
                        - rangeMap.getCellStartInt();
                String fieldXPath = "/Workbook/MapInfo/Map/Entry[Range=\"" + repetitiveEntryRange
                        + "\"]/Field[" + (fieldIndex + 1) + "]" + "/XPath";

                // (iv) So for each row we need to create the
                // DataValidationValue
                // - since for each row in the entry node there is a
                // corresponding DataValidation node
                String fieldXPathValue = ssml.getValue(fieldXPath);
                // For each row of the entry's range, the k-th row uses data node [k]. For example,
                // rows 5 to 7 map to the indexes [1], [2] and [3].
                for (int row = rangeMap.getRowStartInt(); row <= rangeMap.getRowEndInt(); row++) {
                    // update Data Validation Value and Data Validation Range
                    // corresponding to data validation node of type 'List'
                    // found within the /Workbook/Worksheet[n]
                    String dataXMLXpath = entryNodeXpath + "[" + (row - rangeMap.getRowStartInt() + 1)
                            + "]/" + fieldXPathValue;

                    // Replace the trailing five characters of the field xpath with "list"
                    String listValueXPath = dataXMLXpath.substring(0, dataXMLXpath.length()
                            - 5)
                            + "list";
                    // The field path loses its last five characters, which are replaced by "list".
                    // For example, a path ending in "/value" becomes one ending in "/list", which
                    // holds the choices for that row.
                    String dataValidationValue = dataXML.getValue(listValueXPath);

                    // An empty list becomes a single space, so the quoted value written below is
                    // never an empty pair of quotes.
                    if (dataValidationValue.equals("")) {
                        dataValidationValue = " ";
                    }

                    // The template validation is found again as the n-th list-type validation of
                    // the sheet; clones are appended after the existing children, so this position
                    // still points at the same node.
                    String dataValidationValueXpath = "/Workbook/Worksheet["
                            + (worksheetNumber + 1) + "]/DataValidation[./Type='List']["
                            + (dataValidationNumber + 1) + "]" + "/Value";
                    Node dataValidationValueNode = ssml.getNodeList(
                            dataValidationValueXpath).item(0);

                    String newDataValidationValue = "\"" + dataValidationValue + "\"";
                    if (null != dataValidationValueNode) {
                        RestUtils.setTextContent(ssml.getDoc(), dataValidationValueNode,
                                newDataValidationValue, true);
                    }

                    // updating the Data Validation Range
                    String dataValidationRangeXpath = "/Workbook/Worksheet["
                            + (worksheetNumber + 1) + "]/DataValidation[./Type='List']["
                            + (dataValidationNumber + 1) + "]" + "/Range";
                    Node dataValidationRangeNode = ssml
                            .getNodeList(dataValidationRangeXpath).item(0);
                    // The range is narrowed to this row's cell, for example R6C3 on the second
                    // row.
                    String newDataValidationRangeValue = "R" + row + "C"
                            + cellStartOfDataValidationRange;
                    if (null != dataValidationRangeNode) {
                        RestUtils.setTextContent(ssml.getDoc(), dataValidationRangeNode,
                                newDataValidationRangeValue, true);
                    }

                    // append a copy of the data validation node of type list for each row
                    Node clonedDataValidationNode = dataValidationNode.cloneNode(true);                    
                    // When dataValidationNode is the node updated above, each clone keeps this
                    // row's Value and Range, while the node itself is overwritten again on the
                    // next row.
                    worksheetNode.appendChild(clonedDataValidationNode);
                }
            }
        }
    }
    
    /**
     * Fills the list of a validation whose cell is a single map entry, reading the list from the
     * week's own timesheet; when no list exists, the cell is restyled instead.
     */
    protected void setDataValidationValueForSingleEntry(DOMXPath ssml, DOMXPath dataXML,
            Node dataValidationNode, String worksheetName, int worksheetNumber,
            int dataValidationNumber, String entryNodeRange) {
        String xpath = "/Workbook/MapInfo/Map/Entry[Range=\"" + entryNodeRange + "\"]"
                + "/XPath";
        String entryXpath = ssml.getValue(xpath);

        String finalXPath = entryXpath;
        // The Timesheet part of the path gets the sheet's index. For example, on worksheet index
        // 1, "/ResultSet/RPMObjects/Timesheet/x/value" becomes
        // "/ResultSet/RPMObjects/Timesheet[2]/x/value".
        if (entryXpath.indexOf("/ResultSet/RPMObjects/Timesheet") != -1) {
            String tempXPath = entryXpath.substring("/ResultSet/RPMObjects/Timesheet".length() + 1,
                    entryXpath.length());
            finalXPath = "/ResultSet/RPMObjects/Timesheet" + "["
                    + (worksheetNumber + 1) + "]/"
                    + tempXPath;
        }

        // The same five-character swap as in setDataValidationValueForTableEntry gives the path of
        // the list values.
        String listValueXPath = finalXPath.substring(0, finalXPath.length()
                - 5)
                + "list";
        String dataValidationValue = dataXML.getValue(listValueXPath);      
        
        // With no choices available, the drop-down cell is given the resource cell's style instead
        // of a list.
        if (dataValidationValue.equals("")) {
            makeComboboxCellReadOnly(ssml, worksheetName, worksheetNumber, entryNodeRange);
        } else {
            String dataValidationValueXpath = "/Workbook/Worksheet["
                    + (worksheetNumber + 1) + "]/DataValidation[./Type='List']["
                    + (dataValidationNumber + 1) + "]" + "/Value";
            Node dataValidationValueNode = ssml.getNodeList(dataValidationValueXpath)
                    .item(0);
            String newDataValidationValue = "\"" + dataValidationValue + "\"";
            if (null != dataValidationValueNode) {
                RestUtils.setTextContent(ssml.getDoc(), dataValidationValueNode,
                        newDataValidationValue, true);
            }
        }
    }
    
    /**
     * Copies the ss:StyleID of the resource entry's first cell onto the given cell. If there is no
     * resource range or no such cell, styleID stays empty and the cell gets an empty StyleID.
     */
    protected void makeComboboxCellReadOnly(DOMXPath ssml, String worksheetName,
            int worksheetNumber, String range) {
        String styleID = "";
        
        String resourceEntryRange = SpreadsheetMLUtil.getResourceEntryRangeValue(ssml);
        if (!resourceEntryRange.equals("")) {
            SSMLRangeMap resourceRangeMap = new SSMLRangeMap(resourceEntryRange, false);
            
            String resourceWorksheetName = resourceRangeMap.getWorksheetName();
            // A quoted sheet name is stripped of its quotes so it can be matched against the
            // worksheet names used by getCellNode.
            if (resourceWorksheetName.charAt(0) == '\'') {
                resourceWorksheetName = resourceWorksheetName
                    .substring(1, resourceWorksheetName.length() - 1);                
            }
            
            Node resourceCellNode = SpreadsheetMLUtil.getCellNode(ssml, resourceWorksheetName,
                    resourceRangeMap.getRowStartInt(), resourceRangeMap.getCellStartInt());
            if(null != resourceCellNode && resourceCellNode.hasAttributes()) {
                styleID = ((Element)resourceCellNode)
                        .getAttribute("ss:StyleID");
            }
        }
        
        
        // Only the start row and cell of the range are used, so for a multi-cell range only its
        // first cell is restyled.
        SSMLRangeMap rangeMap = new SSMLRangeMap(range, false);
        Node cellNode = SpreadsheetMLUtil.getCellNode(ssml, worksheetName, rangeMap
                .getRowStartInt(), rangeMap.getCellStartInt());
        if (null != cellNode) {
            ((Element) cellNode).setAttribute("ss:StyleID",
                        styleID);
        }
    }
    
}
