/*
 * Turns SpreadsheetML form templates into XSL stylesheets that rebuild the spreadsheet when
 * applied to an XML data document. A template is loaded into _sTemplate, and convert edits that
 * DOM in place: each single map entry gets a conditional Data node in its cell, and each table
 * entry's row is wrapped in an xsl:for-each with a plain fallback row. Then a stylesheet, output
 * and template skeleton is built in the separate _rXSL document, and the edited Workbook is
 * imported under the template element. The static templateToXSL walks a directory tree and writes
 * a .xsl beside each *_Form.xml, and main starts that walk at the forms repository.
 */
package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.forms.util.SSMLRangeMap;
import com.ibm.rpm.forms.util.SpreadsheetMLUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class converts and saves spreadsheetML documents in the Rational Portfolio 
 * Manager installation to XSL which can be used to generate spreadsheetML at runtime by
 * applying data represented by XML.
 */
public class TemplateToXSLConvertor {
	
	/**
	 * Source SpreadsheetML DOM; data and choose nodes are added to it directly, so it no longer
	 * matches the file after convert.
	 */
	protected DOMXPath _sTemplate = null;
	/**
	 * Result document that receives the XSL skeleton and the imported, edited Workbook.
	 */
	private DOMXPath _rXSL = null;
	private static Log logger = LogFactory.getLog(
			TemplateToXSLConvertor.class);
	
	/**
	 * The path and File constructors both end in the InputStream constructor, which rejects a null
	 * stream.
	 */
	public TemplateToXSLConvertor(String templatePath) throws RPMFormsException{
		this (new File(templatePath));
	}
	
	public TemplateToXSLConvertor(File templateFile) throws RPMFormsException{
		this(RestUtils.prepareFileInputStream(templateFile));
	}

	public TemplateToXSLConvertor(InputStream templateStream) throws RPMFormsException{
		if (templateStream!=null){
		 _sTemplate =RestUtils.prepareDomPath(templateStream);
		 // Starts from an empty document; convert adds its only root element.
		 _rXSL = new DOMXPath (RestUtils.createNewDocument());
		}
		else 
		{
			throw new RPMFormsException ("Stream is null");
		}	
	}
	
	/**
	 * converts the template file to XSL
	 * @return XSL DOM
	 */
	public DOMXPath convert() throws RPMFormsException {
		// Exceptions from the template edits lose their type and stack here; only the message is
		// passed on in the RPMFormsException.
		try { 
			logger.debug("Calling cell updater");
			// Cell indexes are updated before any lookup, since the cell XPaths built later depend
			// on them.
			SpreadsheetMLUtil.updateRowCellIndex(_sTemplate);
			logger.debug("Adding data node to the cell node in the SpreadsheetML");
			addXSLDataNode();
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			throw new RPMFormsException (e.getMessage());			
		} 
		// The skeleton is built only after the template edits, because importNode copies the
		// Workbook as it stands at that moment. A second call on the same instance would append a
		// second root element to the same XSL document.
		Node xslTemplateRoot = addXSLHeaders();
		Node rootWorkbookNode = _sTemplate.getNodeList("/Workbook").item(0);
		// The Workbook is deep-copied into _rXSL under the xsl:template element, so the template's
		// data and choose nodes end up inside the stylesheet.
		importNode(xslTemplateRoot, rootWorkbookNode, true);
		return _rXSL;
	}
	
	/**
	 * adds Data nodes to the cell nodes pertaining to the single and table entries of the map
	 */
	private void addXSLDataNode() throws RPMFormsException{
		try{		
		logger.debug("Adding Data node for single entries");
		// Single entries are done before table entries.
		addDataNodeForSingleEntries();
		logger.debug("Adding Data node for table entries");
		addDataNodeForTableEntries();
		}
		catch (Exception e){
			logger.error(e.getMessage());
			throw new RPMFormsException (e.getMessage());			
		}
	
	}

	/**
	 * add Data node to the cell node of the type single 
	 * @throws RPMFormsException
	 */
	private void addDataNodeForSingleEntries() throws RPMFormsException {
		int mapEntryListLength = 0;
		// A null list means there are no single entries, and the method does nothing.
		NodeList mapEntryList = SpreadsheetMLUtil.getNonRepetitiveEntriesNodeList(_sTemplate);
		if (mapEntryList!=null){
			mapEntryListLength = mapEntryList.getLength();
			logger.debug("Number of entries of type single in the Map: " + mapEntryListLength);
		
			for (int entryIndex =0;entryIndex<mapEntryListLength;entryIndex++){	
				Node cellNode = getCellNodeForNonRepetitiveEntry(entryIndex);
						
				String xpath = SpreadsheetMLUtil.getXPathValueForNonRepetitiveEntry(_sTemplate, entryIndex);
				// The helper's empty string counts as a missing xpath, and it stops the whole
				// conversion rather than skipping the entry.
				if(xpath.equals("")){
					logger.error("xpath is missing of type single with index: " + entryIndex);
					throw new RPMFormsException("xpath is null for type single with entry index: " + entryIndex );
				}
				logger.debug("XPath of entry of type single with index: "+entryIndex + "is: "+ xpath);
							
				String dataType = SpreadsheetMLUtil.getXSDTypeValueForNonRepetitiveEntry(_sTemplate, entryIndex);	
				// The raw XSD type from the map is passed through modifyDataType, and the result
				// is written as the Data node's ss:Type.
				dataType= SpreadsheetMLUtil.modifyDataType(dataType);
				logger.debug("DataType of entry of type single with index: "+entryIndex + "is: "+ dataType);
			
				addDataNode(cellNode, xpath, dataType);
			}		
		}	
	}
	/**
	 * gets the cell node pertaining to a field only entry (non-repetitive entry)
	 * @param entryIndex
	 * @return Node
	 * @throws RPMFormsException
	 */
	private Node getCellNodeForNonRepetitiveEntry(int entryIndex) throws RPMFormsException {
		// The range locates the one cell that receives the value. Its worksheet, start row and
		// start cell are read through SSMLRangeMap in single (non-table) mode.
		String range = SpreadsheetMLUtil.getRangeValueForNonRepetitiveEntry(_sTemplate, entryIndex);
		if (range.equals("")){
			logger.error("Range is missing of type single with index: " + entryIndex);
			throw new RPMFormsException("Range is null for type single with entry index: " + entryIndex);
		}
		SSMLRangeMap rangeMap = new SSMLRangeMap(range, false);
		String rowNumber = rangeMap.getRowStart();
		String cellNumber = rangeMap.getCellStart();
		String  workSheetName = rangeMap.getWorksheetName();
		
		// Quoted sheet names lose their first and last characters, so 'Sheet 1' becomes Sheet 1
		// before the cell XPath is built.
		if(workSheetName.charAt(0) == '\'')
			{
			workSheetName = workSheetName.substring(1, workSheetName.length()-1);
		}
		String cellXPath = SpreadsheetMLUtil.getCellXPath(rowNumber, cellNumber,
				workSheetName, _sTemplate);
		NodeList cellNodeList = _sTemplate.getNodeList(cellXPath);
		if(cellNodeList.getLength() == 0) {
			logger.error("cellnodeList is empty" + " for xpath: " + cellXPath );
			throw new RPMFormsException("cellNodeList is empty" + " for workSheetName: "+ workSheetName+ 
					" rowNumber: " + rowNumber	+ " cell number: " + cellNumber);	
				
		}
		
		// When the XPath matches several cells, only the first is used.
		return (cellNodeList.item(0));
	}

	/**
	 * method to add data node to the cell node pertaining to a repetitive entry (table entry)
	 * @throws RPMFormsException
	 */
	protected void addDataNodeForTableEntries() throws RPMFormsException {
		int cellCount = 0;
		int mapEntryListSize = 0; 
		NodeList mapEntryListForTable = SpreadsheetMLUtil.getRepetitiveEntriesNodeList(_sTemplate);
		if (mapEntryListForTable!=null){
			mapEntryListSize = mapEntryListForTable.getLength();
			logger.debug("Number of entries of type table in the Map: " + mapEntryListSize);
		
			for (int entryIndex =0 ;entryIndex < mapEntryListSize; entryIndex ++ ){
		
				// The field count is read first and written into the entry's range by
				// updateEndRowColumnRange. The range read just after that therefore already has
				// the updated end.
				cellCount =SpreadsheetMLUtil.getCellCount(_sTemplate, entryIndex );
				logger.debug("cellcount for number of fields for the table with entry index: " 
						+ entryIndex + " is " + cellCount);
							
				SpreadsheetMLUtil.updateEndRowColumnRange(entryIndex , _sTemplate,cellCount );
		
				String range = SpreadsheetMLUtil.getRangeValueForRepetitiveEntry(_sTemplate, entryIndex);
				if(range.equals("")) {
					logger.error("Range is missing of type Table with index: " + entryIndex);
					logger.error(RestUtils.getStringFromDocument(_sTemplate.getDoc()));
					throw new RPMFormsException("Range is null for type table with entry index: " +  entryIndex);
				}
				SSMLRangeMap rangeMap = new SSMLRangeMap(range, true);
			
				NodeList tableList = _sTemplate.getNodeList(SpreadsheetMLUtil.getTableXPath(rangeMap.getWorksheetName()));
				// The worksheet must hold exactly one table node. Zero or several table nodes stop
				// the conversion.
				if(tableList!=null && tableList.getLength() == 1){
				Node tableNode = tableList.item(0);
				// Rows are removed before the choose structure is built, and the row for the
				// range's start row is then looked up in the trimmed table.
				removeRowNodes(tableNode, rangeMap);
				String xpath =  SpreadsheetMLUtil.getXPathValueForRepetitiveEntry(_sTemplate , entryIndex);
				if (xpath.equals("")){
					logger.error("XPath is missing of type table with index: " + entryIndex);
					logger.error(RestUtils.getStringFromDocument(_sTemplate.getDoc()));
					throw new RPMFormsException("XPath is null for type table with entry index: " + entryIndex);
				}
				logger.debug("XPath of entry of type table with index: "+entryIndex + "is: "+ xpath);
				addChooseNodeForRepetitveEntries(tableNode, rangeMap, xpath, entryIndex);}
				else{
					logger.error("No table node is present inside the worksheet with index: " + entryIndex);
					throw new RPMFormsException("No table node is present inside the worksheet with index: "+entryIndex);
				}
			}	
		}	
	}
	
	/**
	 * Method: convenience method to populate data nodes for the repetitive entries of the type table
	 * @param tableNode - contains t he DOM corresponding to the table node
	 * @param rangeMap - contains details in the name of rows/columns for this range
	 * @param xpath - pertains to the table entry
	 * @throws RPMFormsException
	 * @pre tableNode!= null , rangeMap!=null
	 */
	private void addChooseNodeForRepetitveEntries(Node tableNode, SSMLRangeMap rangeMap,
			String xpath, int entryIndex) throws RPMFormsException {
		// Wraps the table's template row in a choose. The when branch repeats the row inside an
		// xsl:for-each over the entry xpath, and the otherwise branch emits one plain copy of the
		// row.
		String rowStartNumber = rangeMap.getRowStart();
		int  rowStartNumberInt = rangeMap.getRowStartInt();
		int cellStartNumberInt = rangeMap.getCellStartInt();
		int cellEndNumberInt = rangeMap.getCellEndInt();
		String worksheetName = rangeMap.getWorksheetName();
		Node tempRowNode, whenNode, forEachNode,  chooseNode, otherwiseNode;
		
		if(worksheetName.charAt(0) == '\'')
			{
			worksheetName = worksheetName.substring(1, worksheetName.length()-1);
		}
		NodeList rowNodeList = _sTemplate.getNodeList(SpreadsheetMLUtil.getRowXPath(rowStartNumber, worksheetName , _sTemplate));
		
		if (rowNodeList == null || rowNodeList.getLength() == 0) 
			throw new RPMFormsException("Row nodes are missing in worksheet: " + worksheetName + 
					"and row number: " + rowStartNumberInt);
		
		// The deep clone is taken before any Data nodes are added, so the otherwise branch gets
		// the row without data.
		tempRowNode = rowNodeList.item(0).cloneNode(true);
		
		// ss:Index fixes a row's position in SpreadsheetML, so it is stripped from rows that the
		// stylesheet may emit several times or in a new place.
		if(tempRowNode.hasAttributes()){
			((Element)tempRowNode).removeAttribute("ss:Index");
		}
		 
		chooseNode = _sTemplate.getDoc().createElement("xsl:choose");
		whenNode = _sTemplate.getDoc().createElement("xsl:when");
		SpreadsheetMLUtil.addAttribute(whenNode,"test", xpath);
		
		forEachNode = _sTemplate.getDoc().createElement("xsl:for-each");
		SpreadsheetMLUtil.addAttribute(forEachNode, "select", xpath);
		
		// The loop runs exactly once, for the start row only.
		for (int row =rowStartNumberInt;row <=rowStartNumberInt;row++){
			for (int cellNumber = cellStartNumberInt;cellNumber <= cellEndNumberInt; cellNumber ++){
				NodeList cellNodeList = _sTemplate.getNodeList(SpreadsheetMLUtil.getCellXPath(rowStartNumber,
						"" + cellNumber, worksheetName, _sTemplate));
				
				if(cellNodeList.getLength() == 0) {
					logger.error("cellnodeList is empty");
					throw new RPMFormsException("cellNodeList is empty");	
				}
			
				// Field indexes count from 1 across the range. For cells 3 to 5, cell 3 is field 1
				// and cell 5 is field 3. The log messages show the zero-based value instead.
				int fieldIndex = cellNumber-cellStartNumberInt+1;
				String fieldXPath = SpreadsheetMLUtil.getXPathValueForFieldOfRepetitiveEntry(_sTemplate, entryIndex, fieldIndex);
				logger.debug("XPath of field within entry of type table with index: "+(cellNumber-cellStartNumberInt) + "is: "
												+ fieldXPath);		
					
				String dataType = SpreadsheetMLUtil.getXSDTypeValueForFieldOfRepetitiveEntry(_sTemplate, entryIndex, fieldIndex);
				dataType= SpreadsheetMLUtil.modifyDataType(dataType);
				logger.debug("DataType of field within entry of type table with index: "+(cellNumber-cellStartNumberInt) + "is: "
								+ dataType);
				
				addDataNode(cellNodeList.item(0), fieldXPath, dataType);
			}
	
			whenNode.appendChild(forEachNode);
			chooseNode.appendChild(whenNode);
			
			otherwiseNode = _sTemplate.getDoc().createElement("xsl:otherwise");
			if(rowNodeList.item(0).hasAttributes()){
				((Element)rowNodeList.item(0)).removeAttribute("ss:Index");
			}
				
			// appendChild moves the original row, which now has its Data nodes, out of the table
			// and into the for-each.
			forEachNode.appendChild(rowNodeList.item(0));
			otherwiseNode.appendChild(tempRowNode);
			
			chooseNode.appendChild(otherwiseNode);
			
			// The choose is appended after the table's remaining children, not at the row's old
			// position.
			tableNode.appendChild(chooseNode);
		}
	}
		
	/**
	 * 
	 * method to remove the row nodes pertaining to table entries
	 * @param tableNode -  contains table node of the worksheet
	 * @param rangeMap - containing details in the name of rows and columns for the range pertaining to table
	 */
	protected void removeRowNodes(Node tableNode, SSMLRangeMap rangeMap) 
	{
		
		// The rows come from a helper XPath keyed on the worksheet name and start row. Each
		// matched node must be a direct child of tableNode, or removeChild throws.
		String xpathForNodesToBeDeleted =  SpreadsheetMLUtil.getXPathForNodesToBeDeleted(rangeMap.getWorksheetName(), rangeMap.getRowStartInt());
		NodeList rowNodesTobeRemoved = _sTemplate.getNodeList(xpathForNodesToBeDeleted);
		
		// A null list leaves the table unchanged.
		if(rowNodesTobeRemoved == null){
			return;			
		}
		for(int rowNumber=0; rowNumber<rowNodesTobeRemoved.getLength();rowNumber++){
			tableNode.removeChild(rowNodesTobeRemoved.item(rowNumber));
		}
	}
	
	/**
	 * adds an xsl:choose structure holding a Data node to the given cell node
	 * @param cellNode
	 * @param xpath
	 * @param dataType
	 */
	protected void addDataNode(Node cellNode, String xpath,String dataType){		
		// An empty xpath or type leaves the cell untouched and is only logged, unlike the
		// missing-range and missing-xpath checks, which throw.
		if(xpath.equals("") || dataType.equals("")){
			logger.debug("XPath or the type is missing for the entry node");
			return;
		}
		
		// Builds choose/when test=xpath, then an inner choose whose when test="xpath = ''" is
		// empty and whose otherwise holds Data ss:Type with xsl:value-of select=xpath. For
		// /p/name, a Data node is emitted only when /p/name exists and is not the empty string.
		Node chooseNode1,whenNode1, chooseNode2, whenNode2,otherwiseNode1,newDataNode, valueOfNode;

		// The nodes are created in the template's document because they are appended to a template
		// cell. They reach _rXSL only through the later import.
		chooseNode1 = _sTemplate.getDoc().createElement("xsl:choose");
		whenNode1 = _sTemplate.getDoc().createElement("xsl:when");
		SpreadsheetMLUtil.addAttribute(whenNode1,"test", xpath);

		chooseNode1.appendChild(whenNode1);
		
		chooseNode2 = _sTemplate.getDoc().createElement("xsl:choose");
		 
		whenNode2 = _sTemplate.getDoc().createElement("xsl:when");
		SpreadsheetMLUtil.addAttribute(whenNode2,"test", (xpath + " = ''"));
			
		chooseNode2.appendChild(whenNode2);
			
		otherwiseNode1 = _sTemplate.getDoc().createElement("xsl:otherwise");

		newDataNode = _sTemplate.getDoc().createElement("Data");
		SpreadsheetMLUtil.addAttribute(newDataNode,"ss:Type", dataType);
			
		valueOfNode = _sTemplate.getDoc().createElement("xsl:value-of");
		SpreadsheetMLUtil.addAttribute(valueOfNode,"select", xpath);
			
		newDataNode.appendChild(valueOfNode);
			
		otherwiseNode1.appendChild(newDataNode);
			
		chooseNode2.appendChild(otherwiseNode1);
		whenNode1.appendChild(chooseNode2);
		
		cellNode.appendChild(chooseNode1);
	}

	private Node importNode(Node parentNode, Node srcNode, boolean deep) {
		// DOM importNode makes a copy owned by the XSL document. The source node stays in the
		// template.
		Node tempNode = _rXSL.getDoc( ).importNode(srcNode, deep);
		// A null parent makes the copy the document's root.
		if (parentNode == null)
			_rXSL.getDoc().appendChild(tempNode);
		else 
			parentNode.appendChild(tempNode);
		return tempNode;
	}

	/**
	 * Order gives stylesheet, then output, then template. The template element is returned as the
	 * parent for the imported Workbook.
	 */
	private Node addXSLHeaders() {
		Node xslRoot = addStylesheetNode();		
		setXSLOutput(xslRoot);
		Node templateNode = addTemplateTag(xslRoot);
		return templateNode;
	}

	private Node addTemplateTag(Node xslRoot) {
		Node templateNode = _rXSL.getDoc().createElement(
				"xsl:template");		
		// Matching "/" makes the template run once, for the root of the data document.
		SpreadsheetMLUtil.addAttribute(templateNode, "match", "/");		
		Node textNode = _rXSL.getDoc().createElement("xsl:text");
		// Output escaping is disabled so the mso-application processing instruction is written
		// literally at the start of the result. Excel uses that instruction to open the XML as a
		// workbook.
		SpreadsheetMLUtil.addAttribute(textNode, "disable-output-escaping", "yes");
		String msoHeader = "<?mso-application progid=\"Excel.Sheet\"?>";
		RestUtils.setTextContent(_rXSL.getDoc(), textNode, msoHeader, false);
		templateNode.appendChild(textNode);
		xslRoot.appendChild(templateNode);
		return templateNode;
	}	
	private void setXSLOutput(Node xslRoot) {
		Node outputNode = _rXSL.getDoc().createElement(
				"xsl:output");
		SpreadsheetMLUtil.addAttribute(outputNode, "version", "1.0");
		SpreadsheetMLUtil.addAttribute(outputNode, "encoding", "UTF-8");
		SpreadsheetMLUtil.addAttribute(outputNode,"indent", "yes");
		xslRoot.appendChild(outputNode);		
	}
	private Node addStylesheetNode() {
		Node xslRoot = _rXSL.getDoc().createElement("xsl:stylesheet");
		// appendChild returns the node it appended, so xslRoot still refers to the new stylesheet
		// element.
		xslRoot = _rXSL.getDoc().appendChild(xslRoot);
		SpreadsheetMLUtil.addAttribute(xslRoot, "version", "1.0");
		SpreadsheetMLUtil.addAttribute(xslRoot, "xmlns:xsl",
				"http://www.w3.org/1999/XSL/Transform");
		return xslRoot;
	}

	/**
	 * Method to convert all the templates with name ending with "_Form.xml" to XSL format in the given directory and its sub directories
	 * recursively
	 * @param sourceDirectory - absolute path of the given directory
	 * @throws RPMFormsException
	 * @pre path of a valid directory in the file system
	 */
	private static void templateToXSL(String sourceDirectory) throws RPMFormsException{
		// Accept directories and all files ending with "_Form.xml"
		FileFilter fileFilter = new FileFilter() {
			@Override
			public boolean accept(File file) {			
				return file.isDirectory() || file.getName().endsWith("_Form.xml");
			}
		};
		
		// Each directory level is listed by its own recursive call. Each .xsl file is written into
		// the directory where its template was found.
		File sourceFile = new File(sourceDirectory);
		logger.debug("SourceDirectory: " + sourceDirectory);
		if(sourceFile == null)
		{
			throw new RPMFormsException("The source file is null, no such directory structure exists");
		}
		// Get all subdirectories (can be recursive) and files
		File[] fileNames = sourceFile.listFiles(fileFilter);
		// listFiles returns null when the path is not a readable directory. That case is reported
		// as a missing directory.
		if(fileNames == null)
		{
			throw new RPMFormsException("The source file is null, no such directory structure exists");
		}
		// traversing through the source file array
		for (int i = 0;i<fileNames.length;i++){
			// Subdirectories are converted fully, through recursion, before the loop goes on to
			// the next entry at this level.
			if(fileNames[i].isDirectory())
			{
				templateToXSL(fileNames[i].getAbsolutePath());
				logger.debug("Applying transformation to the files in the directory: " + fileNames[i].getName());
			}
			else
			{
				
				logger.debug("Applying transformation to the file: " + fileNames[i].getName());
				TemplateToXSLConvertor convertor;
				
				// Timesheet forms are converted by a dedicated convertor
				if(fileNames[i].getName().endsWith("Timesheet_Form.xml")){
					// Names ending in Timesheet_Form.xml get the TimesheetTemplateToXSLConvertor
					// subclass. All other matches use this class.
					convertor = new TimesheetTemplateToXSLConvertor(fileNames[i]);
				}
				else {
					convertor = new TemplateToXSLConvertor(fileNames[i]);
				}
				
				// Any failing template stops the walk, and files not yet reached are left
				// unconverted.
				DOMXPath convertedDoc = convertor.convert();	
				String fileContent=new String(RestUtils.convertToByte(convertedDoc.getDoc()));
				
				// The name up to the first ".xml" gets ".xsl" appended, so Project_Form.xml
				// becomes Project_Form.xsl. The result no longer ends in _Form.xml, so a later run
				// does not pick it up as a template.
				int index = fileNames[i].getName().indexOf(".xml");
				String tempFileName = fileNames[i].getName().substring(0,index) + ".xsl";
				File tempFile = new File(sourceDirectory,tempFileName);
			
				try{
					// FileWriter replaces any existing file of that name.
					FileWriter fileWriter = new FileWriter(tempFile);
					BufferedWriter out = new BufferedWriter(fileWriter);
					out.write(fileContent);
					out.close();
				}
				catch(IOException e){
					throw new RPMFormsException(e.getMessage());
				}
			}
		}
	}

	/**
	 * main method to call the methods for creating XSL
	 * @param args
	 * @throws RPMFormsException 
	 */
	public static void main(String[] args) throws RPMFormsException {
		
		// Exactly one argument is required. It is only logged, and the directory comes from
		// FormsManager.
		if(args.length!=1){
			throw new RPMFormsException(" The argument list is empty");
		}
		
		// get the forms repository location from the FormsManager
		FormsManager fm = FormsManager.getInstance();
		// The forms repository path becomes the root of the recursive conversion.
		String srcPath = fm.getFormsRepositoryAbsolutePath();
		
		logger.debug("appling xml to XSL trnsformations");
		logger.debug("arguments recieved : "+ args[0] );
		File sourceDirectory = new File(srcPath);
		logger.debug("path passed to convertor = " + sourceDirectory.getAbsolutePath());
		TemplateToXSLConvertor.templateToXSL(sourceDirectory.getAbsolutePath());
	}

	/**
	 * Leaves both documents null. convert and its helpers dereference them, so they need a
	 * template loaded first.
	 */
	public TemplateToXSLConvertor() {

	}
}
