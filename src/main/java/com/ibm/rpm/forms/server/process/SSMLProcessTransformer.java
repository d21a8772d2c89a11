package com.ibm.rpm.forms.server.process;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.forms.util.SSMLRangeMap;
import com.ibm.rpm.forms.util.SpreadsheetMLUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Class SSMLProcessTransformer. This class implements ProcessTransformer, responsible for
 * converting the DOMXPath, containing data (in SpreadsheetML), into HashMap. Following
 * functions are vital for FormProcessor,
 * <ol>
 * <li>To get the XML (whole data from the SpreadsheetML) which is represented in HashMap. This has
 * key-value pair <br>
 * where "RPMObjects" = Updated Data DomXPath object and "RPMObjects_orig" = Original Persistent
 * data, with which the SpreadsheetML was initially created.</li>
 * <li>To get the ResourceDetails from the form data in the format of DomXPath</li>
 * <li>To get FormProperty object containing details about the form, whose source is DomXPath.</li>
 * </ol>
 */
public class SSMLProcessTransformer implements ProcessTransformer {

    /** The log. */
    private static Log log = LogFactory.getLog(SSMLProcessTransformer.class);

    /** The ssml. */
    protected DOMXPath ssml = null;

    /** The updated data xml. */
    protected DOMXPath updatedDataXML = null;

    /** The original data xml. */
    protected DOMXPath originalDataXML = null;

    /** The updated original x ml map. */
    protected HashMap updatedOriginalXMlMap = null;

    /**
     * Instantiates a new SSML process transformer.
     * 
     * @param ssmlFile
     *            the ssml file
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    public SSMLProcessTransformer(File ssmlFile) throws RPMFormsException {

        // Delegates to the stream constructor, so a stream that cannot be prepared from the file
        // is rejected there with "Stream is null".
        this(RestUtils.prepareFileInputStream(ssmlFile));
    }

    /**
     * Instantiates a new SSML process transformer.
     * 
     * @param ssmlStream
     *            the ssml stream
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    public SSMLProcessTransformer(InputStream ssmlStream) throws RPMFormsException {

        // Rejected here so a missing source fails with a forms exception instead of failing later
        // while parsing.
        if (ssmlStream == null) {
            throw new RPMFormsException("Stream is null");
        }

        ssml = RestUtils.prepareDomPath(ssmlStream);

    }

    /**
     * Instantiates a new SSML process transformer.
     * 
     * @param ssmlDomPath
     *            the ssml dom path
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    public SSMLProcessTransformer(DOMXPath ssmlDomPath) throws RPMFormsException {

        // Every other method reads from ssml, so the transformer must never hold a null document.
        if (ssmlDomPath == null) {
            throw new RPMFormsException("SSML Document is null");
        }
        ssml = ssmlDomPath;
    }

    /**
     * Instantiates a new SSML process transformer.
     * 
     * @param ssmlData
     *            the ssml data
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    public SSMLProcessTransformer(byte[] ssmlData) throws RPMFormsException {

        // A null array is not caught by the null check in the stream constructor, because the
        // ByteArrayInputStream is built first.
        this(new ByteArrayInputStream(ssmlData));
    }

    /**
     * Instantiates a new SSML process transformer.
     * 
     * @param templatePath
     *            the template path
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    public SSMLProcessTransformer(String templatePath) throws RPMFormsException {

        // The path is not checked here; a missing file reaches the stream constructor through the
        // File constructor.
        this(new File(templatePath));
    }

    /**
     * Gets the original and updated XML data from the Spreadsheet for comparison later.
     * 
     * @return the dataXML
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    public HashMap getDataXML() throws RPMFormsException {
        // Create an empty XML document one to hold the updated values and one
        // to hold the original values.
        originalDataXML = new DOMXPath(RestUtils.createNewDocument());
        // The two documents start identical, and a later pass writes only into the updated one.
        // Comparing the two therefore shows only the fields the user changed.
        updatedDataXML = new DOMXPath(RestUtils.createNewDocument());

        // Put the original SSML resultset definitions into the two docs.
        NodeList resultsetNodeList = ssml.getNodeList("/Workbook/ResultSet");
        // Only the first ResultSet is used. Any later ones are ignored.
        Node resultsetNode = resultsetNodeList.item(0);
        if (resultsetNode == null) {
            log.error("Resultset node is missing in the spreadsheetML");
            throw new RPMFormsException("Resultset node is missing in the spreadsheetML");
        }

        // importNode with deep=true copies the whole subtree into each new document, so edits to
        // one copy never reach the other copy or the ssml source.
        Node tempNode1 = originalDataXML.getDoc().importNode(resultsetNode, true);
        originalDataXML.getDoc().appendChild(tempNode1);

        Node tempNode2 = updatedDataXML.getDoc().importNode(resultsetNode, true);
        updatedDataXML.getDoc().appendChild(tempNode2);

        // The map is replaced on every call, so results from an earlier call are not changed by a
        // later one.
        updatedOriginalXMlMap = new HashMap();
        
        // Update the Rows and Cell indexes. 
        SpreadsheetMLUtil.updateRowCellIndex(ssml);

        // get a node list of elements that are not repetitive i.e. empty space
        NodeList nonRepetitiveEntryNodeList = SpreadsheetMLUtil.getNonRepetitiveEntriesNodeList(ssml);

        // get a node list of elements that are repetitive i.e. have rows in SpreadSheetML
        NodeList repetitiveEntryNodeList = SpreadsheetMLUtil.getRepetitiveEntriesNodeList(ssml);

        // Go and read back the values for the non-repetitive entries
        if (nonRepetitiveEntryNodeList.getLength() != 0) {
            try {
                updateNonRepetitiveElements(nonRepetitiveEntryNodeList);
            } catch (Exception e) {
                // Any failure while reading single entries, including runtime errors, is wrapped
                // so callers only have to handle RPMFormsException.
                throw new RPMFormsException(e);
            }
        }

        // Go read back the data for the repetitive entries!
        if (repetitiveEntryNodeList.getLength() != 0) {
            // Repetitive entries are handled after the single entries. Both write into the same
            // updated document.
            updateRepetitiveElements(repetitiveEntryNodeList);
        }

        // Callers look up these two keys; getResourceDetails depends on the "RPMObjects" key.
        updatedOriginalXMlMap.put("RPMObjects", updatedDataXML);
        updatedOriginalXMlMap.put("RPMObjects_orig", originalDataXML);

        return updatedOriginalXMlMap;
    }

    /**
     * Update non repetitive elements. Updates the XML document with new values for each node that
     * has changed from its original value. It takes in a node list and then cycles through every
     * node all the while finding their xpath and getting their current value and then copying it
     * into their corresponding element in the updated XML document.
     * 
     * @param nonRepetitiveEntryNodeList
     *            Lists containing all the nodes that need values entered into them from the
     *            spreadsheet.
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    protected void updateNonRepetitiveElements(NodeList nonRepetitiveEntryNodeList)
            throws RPMFormsException {

        log.debug("Updating the non repetitive elements of the spreadsheetML");
        // Position entryIndex + 1 in the Entry[@Type='single'] XPath assumes this node list has
        // the same order and length as the single entries in MapInfo.
        for (int entryIndex = 0; entryIndex < nonRepetitiveEntryNodeList.getLength(); entryIndex++) {
            String nodeXPath = "";
            String type = "";
            String range = ssml.getValue("/Workbook/MapInfo/Map/Entry[@Type='single']["
                                         + (entryIndex + 1) + "]/Range");
            // An entry with no Range cannot be located in a worksheet, so the whole read-back is
            // stopped instead of skipping the entry.
            if (range.equals("")) {
                log.error("RangeMap is empty for the entry of type single and index: "
                          + entryIndex);
                throw new RPMFormsException("RangeMap is empty for the entry of type single and index: "
                                            + entryIndex);
            }
            SSMLRangeMap rangeMap = new SSMLRangeMap(range, false);

            // Get the information about that entry from the original document.
            nodeXPath = SpreadsheetMLUtil.getEntryXPathValue(entryIndex, ssml, false);
            type = ssml.getValue("/Workbook/MapInfo/Map/Entry[@Type='single']["
                                 + (entryIndex + 1) + "]/Field/XSDType");
            log.debug("XPath: " + nodeXPath);
            log.debug("DataType: " + type);

            // Read the data at the range and store it back!
            int rowIndex = rangeMap.getRowStartInt();
            int cellIndex = rangeMap.getCellStartInt();
            String worksheetName = rangeMap.getWorksheetName();
            // get the worksheet name correctly.
            if (worksheetName.length() > 0 && worksheetName.charAt(0) == '\'') {

                // A quoted sheet name such as 'My Sheet' has its enclosing quotes removed, giving
                // My Sheet. It is assumed to start and end with a quote and to be at least two
                // characters long.
                worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
            }
            // Entries with no target XPath or no sheet name are skipped without any error.
            if (!"".equals(nodeXPath) && !"".equals(worksheetName)) {
                String newValue = SpreadsheetMLUtil.getDataXpathValue(ssml, rowIndex, cellIndex,
                                                                      worksheetName);
                
                //get the original value from the SSML. 
                String orgValue = originalDataXML.getValue(nodeXPath);

                // Date and datetime values are cut to their first 10 characters, the date part.
                // For example, 2008-05-01T00:00:00 becomes 2008-05-01.
                if ((type.compareToIgnoreCase("datetime") == 0 || type.compareToIgnoreCase("date") == 0)
                    && !newValue.equals("") && newValue.length() > 10) {
                    newValue = newValue.substring(0, 10);
                }

                log.debug("Original Value: " + orgValue);
                log.debug("New Value: " + newValue);
                
                //If no change happened, don't do anything. 
                if (!newValue.equals(orgValue)) {
                    
                    NodeList nodes = updatedDataXML.getNodeList(nodeXPath);
                    // A value is written only when the XPath matches exactly one node. Zero or
                    // several matches are skipped without any error.
                    if (nodes.getLength() == 1) {
                        RestUtils.setTextContent(updatedDataXML.getDoc(), nodes.item(0), newValue,
                                                 true);
                    }

                } // not equal
            } // the xpath or worksheet name is empty.
        } // for each non repetitive item.
    }

    /**
     * This method cycles through each node and finds out how many rows it has. It then takes the
     * row reference data and uses it to find the original row it came from and the correspondingly
     * compare them. It uses the XPath stored in the map (referencing the XML Schema) to find where
     * in its array it should insert this new found information. If the ID found is an empty
     * string, a new row is attached from the empty template row and the values are inserted into
     * the corresponding value element of that last row.
     * 
     * @param repetitiveEntryNodeList
     *            This is a list of all the different types of repetitive values and their
     *            attributes.
     * @throws RPMFormsException
     *             the RPM forms exception
     */
    protected void updateRepetitiveElements(NodeList repetitiveEntryNodeList) throws RPMFormsException {

        log.debug("Updating the repetitive elements of the SpreadsheetML");
        int repetitiveEntryNodeListLength = repetitiveEntryNodeList.getLength();
        NodeList updatedDataNodeList = null;
        for (int entryIndex = 0; entryIndex < repetitiveEntryNodeListLength; entryIndex++) {
            String idRange = ssml.getValue("/Workbook/MapInfo/Map/Entry[@Type='table']["
                                           + (entryIndex + 1)
                                           + "]"
                                           + "/Field[./XPath = 'ID']/Range ");
            // Tables with no ID column range are skipped completely, because rows cannot be
            // matched to original records without an ID.
            if (idRange != null && !idRange.equals("")) {
                String nodeXPath = SpreadsheetMLUtil.getEntryXPathValue(entryIndex, ssml, true);

                String range = ssml.getValue("/Workbook/MapInfo/Map/Entry[@Type='table']["
                                             + (entryIndex + 1) + "]/Range");

                SSMLRangeMap rangeMap = new SSMLRangeMap(range, true);

                int rowStartIndex = rangeMap.getRowStartInt();
                int cellStartIndex = rangeMap.getCellStartInt();
                int rowEndIndex = rangeMap.getRowEndInt();
                int cellEndIndex = rangeMap.getCellEndInt();
                String worksheetName = rangeMap.getWorksheetName();
                if (worksheetName.charAt(0) == '\'') {
                    worksheetName = worksheetName.substring(1, worksheetName.length() - 1);
                }

                // Now get the ID index
                int idCell;
                String tempIDCell;
                String idCellNumber = "";

                for (int row = rowStartIndex; row <= rowEndIndex; row++) {
                    // The ID column is taken from the text after the last 'C' of the ID range. For
                    // example, "R1C[3]" gives 3 and "R1C3" gives 3. With no number, 0 is used.
                    idCell = idRange.lastIndexOf('C');
                    tempIDCell = "0";

                    if (idCell != -1) {
                        tempIDCell = idRange.substring(idCell + 1, idRange.length());
                        if (tempIDCell.indexOf('[') != -1) {
                            idCellNumber = tempIDCell.substring(1, tempIDCell.length() - 1);
                        } else {
                            idCellNumber = tempIDCell.substring(0, tempIDCell.length());
                        }
                    }

                    // If no column number was found, column 0 is used, which means the first
                    // column of the table range.
                    if (idCellNumber.equals("")) {
                        idCellNumber = "0";
                    }
                    // The ID column number is relative to the table, so the start cell is added to
                    // it. With ID column 2 and a table starting at cell 5, cell 7 is read.
                    String id = SpreadsheetMLUtil.getDataXpathValue(ssml,
                                                                    row,
                                                                    Integer.parseInt(idCellNumber)
                                                                                                      + cellStartIndex,
                                                                    worksheetName);
                    // A row without an ID is a new entry: attach a copy of the empty
                    // template row at the end of the list.
                    if (id.equals("")) {
                        updatedDataNodeList = null;
                        // Builds the path to the empty template row. For example, /ResultSet/a/row
                        // becomes /ResultSet/a/children_empty/row.
                        String newXPath = new String(nodeXPath);
                        int lastIndex = nodeXPath.lastIndexOf("/");
                        newXPath = nodeXPath.substring(0, lastIndex);
                        String temp = nodeXPath.substring(lastIndex+1);
                        newXPath = newXPath + "/children_empty/" + temp;
                        NodeList tempRowNodeList = updatedDataXML.getNodeList(newXPath);
                        if (tempRowNodeList.getLength() != 0) {
                            Node tempRowNode = tempRowNodeList.item(0);
                            Node tempNode = updatedDataXML.getDoc().importNode(tempRowNode, true);
                            // The grandparent of the template is the parent of children_empty. The
                            // copy is appended there, alongside the existing rows.
                            Node parentNode = tempRowNodeList.item(0).getParentNode().getParentNode();

                            parentNode.appendChild(tempNode);

                            // Update the node list with the newly created child 
                            updatedDataNodeList = updatedDataXML.getNodeList(nodeXPath);

                        }
                    }

                    // Field[n] is matched to cells by their offset from the table's start cell.
                    // This assumes Field elements appear in column order.
                    for (int cell = cellStartIndex; cell <= cellEndIndex; cell++) {
                        // We are going to compare and store. The new value if it is
                        // different.
                        // 1. We need to find out the element field in the SSML document
                        // 2. We need to verify that this ID exists in the original XML
                        // document
                        // 3. Get the value of the original XML document and compare it to the
                        // SSML

                        String xpath = ssml.getValue("/Workbook/MapInfo/Map/Entry[@Type='table']["
                                                     + (entryIndex + 1)
                                                     + "]/Field["
                                                     + (cell - cellStartIndex + 1) + "]/XPath ");
                        String type = ssml.getValue("/Workbook/MapInfo/Map/Entry[@Type='table']["
                                                    + (entryIndex + 1)
                                                    + "]/Field["
                                                    + (cell - cellStartIndex + 1)
                                                    + "]/XSDType ");
                        
                        log.debug("XPath: " + xpath);
                        log.debug("XSDType: " + type);
                        Node cellNode = SpreadsheetMLUtil.getCellNode(ssml, worksheetName,
                                                                      row, cell);
                        // Cells that are missing from the sheet are skipped, so their target
                        // values stay as they were in the copy.
                        if (cellNode != null) {
                            // Value has been entered in this part.
                            String newValue = SpreadsheetMLUtil.getDataXpathValue(ssml, row,
                                                                                  cell,
                                                                                  worksheetName);
                            if (!xpath.equals("")) {

                                if ((type.compareToIgnoreCase("datetime") == 0 || type.compareToIgnoreCase("date") == 0)
                                    && !newValue.equals("") && newValue.length() > 10) {
                                    newValue = newValue.substring(0, 10);
                                }
                                if (!id.equals("")) {
                                    // Try to get the original document's table for comparison.
                                    String originalXPath = "Workbook" + nodeXPath
                                                           + "[ID = " + toXPathLiteral(id) + "]/"
                                                           + xpath;

                                    // The original value is read from ssml under the Workbook
                                    // root, not from originalDataXML.
                                    String orgValue = ssml.getValue(originalXPath);
                                    log.debug("Original Value: " + orgValue);
                                    log.debug("New Value: " + newValue);
                                    if (newValue.compareTo(orgValue) != 0) {

                                        NodeList nodes = updatedDataXML.getNodeList(nodeXPath
                                                                                    + "[ID = "
                                                                                    + toXPathLiteral(id)
                                                                                    + "]/"
                                                                                    + xpath);
                                        if (nodes.getLength() == 1) {
                                            RestUtils.setTextContent(updatedDataXML.getDoc(),
                                                                     nodes.item(0),
                                                                     newValue, true);
                                        }

                                    }
                                } else if (updatedDataNodeList != null) {
                                    log.debug("New document has been attached");
                                    log.debug("New Value: " + newValue);
                                    // The new row is addressed by the list length, which is the
                                    // last row. This relies on updatedDataNodeList having been set
                                    // when the template was appended.
                                    String xpathTemp = nodeXPath + "["
                                                       + updatedDataNodeList.getLength() + "]/"
                                                       + xpath;
                                    NodeList nodes = updatedDataXML.getNodeList(xpathTemp);
                                    if (nodes.getLength() == 1) {
                                        RestUtils.setTextContent(updatedDataXML.getDoc(),
                                                                 nodes.item(0), newValue, true);
                                    }

                                }

                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Builds an XPath string literal for the given value, so that quotes in the value cannot
     * change the structure of the expression.
     * 
     * @param value
     *            the value to quote
     * @return the XPath literal
     */
    private static String toXPathLiteral(String value) {
        // XPath 1.0 has no escape character inside string literals, so the code uses a quote
        // character that the value does not contain.
        if (value.indexOf('\'') == -1) {
            return "'" + value + "'";
        }
        if (value.indexOf('"') == -1) {
            return "\"" + value + "\"";
        }
        // If the value has both kinds of quote, it is split at single quotes and rebuilt with
        // concat. For example, a'b"c becomes concat('a', "'", 'b"c').
        return "concat('" + value.replace("'", "', \"'\", '") + "')";
    }

    /**
     * Gets the resource details from the updated form data.
     * 
     * @param formData
     *            the form data map containing the "RPMObjects" entry
     * @return the resource node in its own document, or null if there is none
     */
    public DOMXPath getResourceDetails(HashMap formData){
    
    	DOMXPath resultDomPath = null;
    	// If the map has no "RPMObjects" entry, or the entry has no resource node, null is
    	// returned.
    	DOMXPath rpmObjects = (DOMXPath) formData.get("RPMObjects");
    	if(rpmObjects != null ){
    		NodeList resources = rpmObjects.getNodeList("/ResultSet/resource");
        	if(resources.getLength() != 0){
        		Node resourcesNode = resources.item(0);
        		Document d = RestUtils.createNewDocument();
        		// Only the first resource is copied into a new document, so the result is separate
        		// from the form data.
        		resourcesNode = d.importNode(resourcesNode, true);
        		d.appendChild(resourcesNode);
        		resultDomPath = new DOMXPath(d);
        	}
    	}
    	return resultDomPath;
    	
    }
    
    /**
     * Gets the form property.
     * 
     * @param formData
     *            the source for information about form property. XML in DOM format.
     * @return the FormProperty object containing form property captured from source.
     */
    public FormProperty getFormProperty(Object formData) {

        FormProperty formProperty = null;
        // Any other type of input, or a form with no form node, gives null instead of an
        // exception.
        if (formData instanceof DOMXPath) {
            DOMXPath formDataPath = (DOMXPath) formData;
            NodeList forms = formDataPath.getNodeList("/Workbook/ResultSet/form");
            if (forms.getLength() != 0) {
                formProperty = new FormProperty(formDataPath,
                                                "/Workbook/ResultSet/form");
            }
        }
        return formProperty;
    }

}
