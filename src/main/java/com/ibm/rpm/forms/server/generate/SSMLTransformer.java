package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.forms.util.SSMLRangeMap;
import com.ibm.rpm.forms.util.SpreadsheetMLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * This class implements the functionality to map a form data XML document (OpenSchema) into
 * a SpreadsheetML (SSML) document.
 *
 */
public class SSMLTransformer
    implements GenerateTransformer
{
  private static Log log = LogFactory.getLog(SSMLTransformer.class);

  /**
   * @see com.ibm.rpm.forms.server.generate.GenerateTransformer#initialise()
   */
  public void initialise()
  {
  }

  /**
   * @see com.ibm.rpm.forms.server.generate.GenerateTransformer#addUpdater(java.lang.String)
   */
  public void addUpdater(String updaterClass)
  {
  }

  /**
   * Parameter formXML is not read; the empty instance depends only on formProperty.
   */
  public DOMXPath getEmptyInstance(FormProperty formProperty,
      DOMXPath formXML) throws RPMFormsException
  {
    DOMXPath domPath = null;
    
    FormsManager formsManager = FormsManager.getInstance();
    InputStream inputStream = formsManager.getEmptyInstance(formProperty);
    domPath = RestUtils.prepareDomPath(inputStream);
    try
    {
      // The stream is closed only after prepareDomPath has consumed it; a failed close is ignored
      // because the DOM is already built.
      inputStream.close();
    } catch (IOException e)
    {
      // nothing to do
    }
    
    return domPath;
  }
  
  /**
   * Order matters: the import must produce the SSML before the ResultSet is copied into it, and
   * the table ranges must be updated before the drop down lists, which read those ranges.
   */
  public DOMXPath transform(DOMXPath dataXML, Document xslTransform, Map sharedParams) throws ProcessingException
  {
    DOMXPath result = null;
    
    // Add formName to shared params
    log.debug("Add form name to the shared parameters");
    addFormName(dataXML, sharedParams);
    
    // Create XSL source
    Source xsltSource = new DOMSource(xslTransform);

    
    // Import data into SSML
    // Use XSL transform with the SSML import stylesheet
    log.debug("Apply XSL to the intermediate XML to import data in SpreadsheetML");
    DOMXPath ssml = importData(dataXML, xsltSource);
    // Add result data set to SpreadsheetML
    log.debug("Copy the original ResultSet Node to the SpreadsheetML");
    copyOriginalDataToSSML(ssml, dataXML);

    log.debug("Updating the mapInfo: the range of the table");
    // Update mapinfo and for each mapinfo the range and expandedRows.
    updateMapInfoAndExpandedRowCount(ssml, dataXML);

    log.debug("Creating drop down lists for the comboboxes");  
    // Update the data validation nodes (drop down lists)
    updateDataValidationNodes(ssml, dataXML);

    result = ssml;
    return result;
  }

  /**
   * Adds the form name to the shared parameters
   * @param dataXML    
   * @param sharedParams
   */
  protected void addFormName(DOMXPath dataXML, Map sharedParams)
  {
    // With no map there is nowhere to store the name, so the data is not even queried.
    if (null == sharedParams)
    {
      return;
    }

    String rpmObjectsQuery = "/ResultSet/RPMObjects/*";
    NodeList rpmObjects = dataXML.getNodeList(rpmObjectsQuery);
    
    // The name is taken only when exactly one RPM object exists; with zero or several, no FORMNAME
    // is set.
    if (rpmObjects.getLength() == 1)
    {
      String formName = dataXML.getValue(rpmObjectsQuery + "[1]/name");
    
      // An empty name is not stored, so readers of FORMNAME never see "".
      if (!formName.equals(""))
      {
        // Name is used on the frontend as name of the exported file.
        // If the templatename is too long the name will be to long too.
        if (formName.length() > 15)
        {
          // The name will be reduced to 14 characters 
          formName = formName.substring(0, 14);
        }
        // Names of 16 or more characters are cut to their first 14, e.g. a 20-character name
        // becomes 14; a name of exactly 15 is kept whole.
        log.debug("FormName: " + formName);
        
        // Add formName to shared params
        sharedParams.put(SHAREDPARAMS_FORMNAME, formName);
      }
    }
  }
  

  /**
   * This method imports the data in the SSML DOM.
   * @param dataXML Should contain only ResultSet node.
   * @param xsltSource
   * @return
   * @throws ProcessingException 
   */
  protected DOMXPath importData(DOMXPath dataXML, Source xsltSource) throws ProcessingException
  {
    log.debug("Applying transformation to data");
    DOMXPath outXML = null;
    try
    {
      // The cast assumes xslTransform returns a ByteArrayOutputStream; any other stream type fails
      // with ClassCastException, which is not caught here.
      ByteArrayOutputStream oStream = (ByteArrayOutputStream) RestUtils.xslTransform(xsltSource, dataXML);
      byte[] data = oStream.toByteArray();
      // The transform output is re-parsed into a fresh DOM so later XPath queries run on the SSML,
      // not on the data.
      outXML = RestUtils.prepareDomPath(new ByteArrayInputStream(data));
      
    } catch (RPMFormsException e)
    {
      log.error(e.getMessage());
      // The cause is only logged; the thrown exception carries a generic message.
      throw new ProcessingException("Error while importing data");
    }
    return outXML;
  }
  
  /**
   * This method will look for the nodes w/ type='table' in the spreadsheet model, and update
   * the nodes that are numbered as 'endRowRange' and 'expandedRowCount' based on the
   * total number of records retrieved from the database for the corresponding xpath.
   * @param dataXML
   * @throws ProcessingException
   */
  protected void updateMapInfoAndExpandedRowCount(DOMXPath ssml, DOMXPath dataXML) throws ProcessingException
  {
    log.debug("Updating Map Info");
    // Get all maps for repetitive nodes
    NodeList entryNodes = SpreadsheetMLUtil.getRepetitiveEntriesNodeList(ssml);

    // Assume all nodes are type='table';
    for (int entryIndex = 0; entryIndex < entryNodes.getLength(); entryIndex++)
    {
      // Get xpath of node
      String nodeXPath = SpreadsheetMLUtil.getEntryXPathValue(entryIndex, ssml, true);
      // The number of nodes matching the entry's xpath in the data is the row count; zero matches
      // still updates the range, with a count of 0.
      NodeList nodes = dataXML.getNodeList(nodeXPath);
      // Number of records for this entry
      int rowCount = nodes.getLength();
      
      // The entry index is used both for the entry list and for the helpers, so both must see
      // entries in the same order.
      SpreadsheetMLUtil.updateEndRowRange(entryIndex, ssml, rowCount);
      SpreadsheetMLUtil.updateExpandedRowCount(entryIndex, ssml, rowCount);
    }
  }
  
  /**
   * Copies the original ResultSet node of the data XML into the Workbook root
   * of the SSML, replacing a previously copied one.
   * @param ssml
   * @param dataXML
   */
  protected void copyOriginalDataToSSML(DOMXPath ssml, DOMXPath dataXML)
  {
    log.debug("Copying original data to SSML");
    
    // Get the root of the original data
    NodeList nodes = dataXML.getNodeList("/ResultSet");
    
    // Exactly one ResultSet and one Workbook are required; otherwise nothing is copied and only a
    // warning is logged.
    if (nodes.getLength() == 1)
    {
      Node dataRootNode = nodes.item(0);
      // Get the root node from the SSML
      nodes = ssml.getNodeList("/Workbook");
      
      if (nodes.getLength() == 1)
      {                    
        Node tempNode = getOriginalData(ssml);
        
        if (tempNode != null)
        {
          // An earlier copy is removed first so the Workbook never holds two ResultSet nodes after
          // repeated transforms.
          nodes.item(0).removeChild(tempNode);
        }      
        Node ssmlRootNode = nodes.item(0);
      
        // Copy the original xml into the SSML
        Node copiedDataRootNode = ssml.getDoc().importNode(dataRootNode, true);
      
        // Append data root to SSML root
        ssmlRootNode.appendChild(copiedDataRootNode);
        
        return;
      }
    }
    log.warn("Error while copying original data");
  }
  
  /**
   * Gets the original data from the SSML
   * @param ssml
   */
  protected Node getOriginalData(DOMXPath ssml)
  {
    Node tempNode = null;
    NodeList origDataList = ssml.getNodeList("/Workbook/ResultSet");
    
    // Only the first copy is returned; a null list is treated like an empty one.
    if (origDataList != null && origDataList.getLength() != 0)
    {
      tempNode = origDataList.item(0);
    }
    return tempNode;
  }

  protected void updateSSML() throws ProcessingException
  {
  }
  

  /**
   * get all worksheets nodes from the result set xml and for each worksheet check, if there are any
   * dataValidationNodes(type='list').
   * If yes for each such node, get the corresponding resource node.
   * 
   * @param dataXML
   * @throws ProcessingException 
   */
  protected void updateDataValidationNodes(DOMXPath ssml, DOMXPath dataXML) throws ProcessingException
  {
      // worksheetList contains all the  worksheet nodes in the model
      NodeList worksheetNodeList = SpreadsheetMLUtil.getWorksheetNodeList(ssml);
      
      // A workbook with no worksheets is an error here, unlike the empty-list cases below, which
      // are skipped.
      if(worksheetNodeList.getLength() == 0)
      {
          log.error("The spreadsheetML does not have any worksheet nodes");
          throw new ProcessingException("The spreadsheetML does not have any worksheet nodes");
      } 
  
      // worksheetNum is 0-based; helpers and the XPath built later add 1 for XPath's 1-based
      // positions.
      for(int worksheetNum = 0,worksheetNodeListLength= worksheetNodeList.getLength();worksheetNum<worksheetNodeListLength;worksheetNum++)
      { 
          // get the worksheet name
          String worksheetName = SpreadsheetMLUtil.getWorksheetName(ssml, worksheetNum);
          // get all dataValidation nodes of type "!List" for each worksheet node.
          // e.g. codesetnode or codesetnodeRange
          NodeList dataValidationNodeListOfTypeNotList = SpreadsheetMLUtil.getDataValidaionNodesOfTypeNotList(ssml, worksheetNum);
          
          // get all dataValidation nodes of type "List" for each worksheet node.
          // e.g. DropdownList
          NodeList dataValidationNodeListOfTypeList = SpreadsheetMLUtil.getDataValidaionNodesOfTypeList(ssml, worksheetNum);
          
          // Non-list validations are handled before list ones in each worksheet; the two groups
          // are updated independently.
          if(dataValidationNodeListOfTypeNotList.getLength()!= 0)
          {
            // for every dataValidationNode of type"!list", update the ranges according
            // to the range of corresponding resource cell node for eg. codeset node
            updateDataValidationNodeOfTypeNotList(ssml, dataValidationNodeListOfTypeNotList,worksheetName,worksheetNum);     
          }
          if(dataValidationNodeListOfTypeList.getLength() != 0)
          {
            // for every dataValidationNode of type"list", update the value according
            // to the range of corresponding resource cell node for eg. dropdown node
           updateDataValidationNodeOfTypeList(ssml, dataXML, dataValidationNodeListOfTypeList,worksheetName, worksheetNum);
        }
      }    
  }
    
  /**
   * This method updates the dataValidationNodeOfTypeList
   * @param ssml
   * @param dataXML
   * @param dataValidationNodeListOfTypeList
   * @param worksheetName
   * @param worksheetNum
   */
  protected void updateDataValidationNodeOfTypeList(DOMXPath ssml, DOMXPath dataXML,
         NodeList dataValidationNodeListOfTypeList, String worksheetName, int worksheetNum)
  {
      
      // iterate each DataValidation nodes of type 'list'
      for(int dataValidationCount = 0,dataValidationNodeListLength= dataValidationNodeListOfTypeList.getLength();dataValidationCount<dataValidationNodeListLength;dataValidationCount++)
      {          
          // Get range value for DataValidation nodes e.g. R3C4
          String dataValidationRange = SpreadsheetMLUtil.getDataValidationRangeOfTypeList(worksheetNum, dataValidationCount, ssml);
          
          // Only the start cell of a multi-cell range is used to find a matching entry, e.g.
          // "R3C4:R9C4" becomes "R3C4".
          if(dataValidationRange.indexOf(":")!=-1)
            dataValidationRange = dataValidationRange.substring(0,dataValidationRange.indexOf(":"));
          
          // quote names with spaces, but only once
          if(worksheetName.indexOf(" ") != -1 && worksheetName.charAt(0) != '\'')
              worksheetName = "'" + worksheetName + "'";         
          
          // combo box can be a part of options in repetiveNode or can be a single entry
          if(dataValidationRange.equals(""))
              continue;
                      
          // The quoting above persists across loop iterations because worksheetName is reassigned,
          // so the charAt check keeps it from being quoted twice; the quoted form is what is
          // matched against Entry/Range, e.g. 'My Sheet'!R3C4.
          String entryNodeRange = worksheetName+"!"+dataValidationRange;
          String xpath = "/Workbook/MapInfo/Map/Entry[./Range='"+entryNodeRange+"']";
          // to check whether we have a single entry Node for the corresponding DataValidation Range
          NodeList entryNodeList =  ssml.getNodeList(xpath);
        
          // Only a validation whose start cell is itself a mapped single entry is updated; others
          // are left as they are.
          Node entryNode = entryNodeList.item(0);
          
          if(entryNode!= null)
          {
            // combo box is a single entry in the model
            setDataValidationValueForSingleEntry(ssml, dataXML, 
                      dataValidationNodeListOfTypeList.item(dataValidationCount), worksheetName,
                      worksheetNum, dataValidationCount, entryNodeRange);   
          }
      }    
  }
  
  /**
   * In case of singleEntry for the specified dataValidation,
   * this method updates the DataValidationValue with the new Value
   * specified by newDataValidationValue
   * @param ssml
   * @param dataXML
   * @param dataValidationNode
   * @param worksheetName
   * @param worksheetNum
   * @param dataValidationCount
   * @param entryNodeRange 
   */  
  protected void setDataValidationValueForSingleEntry(DOMXPath ssml, DOMXPath dataXML,
          Node dataValidationNode, String worksheetName, int worksheetNum, int dataValidationCount,
          String entryNodeRange)
  {
      // update the range of the comboBox dataValidationNode. For this.
      // first find the range for the repetitiveNode
      
      // select all the MapInfo nodes with type='table' that have range
      // attached to them.
      String xpath = "/Workbook/MapInfo/Map/Entry[@Type='table']";
      // entryNum indexes table entries in document order; getRangeValueForRepetitiveEntry must
      // index the same list for the range to match.
      NodeList entryNodeList =  ssml.getNodeList(xpath);
      // check whether the selected mapInfo nodes have same worksheetname        
      // and get the corresponding range        
      for(int entryNum = 0; entryNum < entryNodeList.getLength(); entryNum++)
      {
          // range for repetitive node entry
          String repetitiveEntryRange = SpreadsheetMLUtil.getRangeValueForRepetitiveEntry(ssml, entryNum);
          
          // Represent startRow,startRowLetter,startColo,startCol,endRow,endRowLetter,startColoe,endCol and worksheetName
          SSMLRangeMap r = new SSMLRangeMap(repetitiveEntryRange, true);
          // Quotes are stripped so the name can be compared; worksheetName may already be
          // quoted by the caller, so both forms are accepted.
          String entryWorksheetName = r.getWorksheetName();
          // remove quotes for names with spaces
          if(entryWorksheetName.charAt(0)== '\'')
              entryWorksheetName = entryWorksheetName.substring(1, entryWorksheetName.length() -1);
          // if the worksheetname of the repetitive node is the same as the one
          // of the comboBox, then update the value of the comboBox with the new range
          if(entryWorksheetName.equals(worksheetName) || ("'" + entryWorksheetName + "'").equals(worksheetName))
          {
              // get the dataValidationValue
              String dataValidationValue = SpreadsheetMLUtil.getDataValidationValueOfTypeList(worksheetNum,dataValidationCount,ssml);
              
              // only values containing a row and a column are updated
              if(!dataValidationValue.equals("") && dataValidationValue.indexOf("R") != -1 && dataValidationValue.indexOf("C") != -1)
              {
                  // get the cellstart position
                  String cellStart = dataValidationValue.substring(dataValidationValue.indexOf("C") + 1, dataValidationValue.length());
                  //update the dataValidationvalue
                  String newDataValidationValue = "R" + r.getRowStart() + "C" + cellStart + ":" + "R" + r.getRowEnd() + "C" + cellStart;
                  // update the value to the combobox if there is any option in it; otherwise make it read-only
                  String newValue = getUpdatedDataValidationValue(newDataValidationValue,worksheetName, ssml);
                  
                  // Every table on the same sheet is applied in turn, so with several tables the
                  // last one processed decides the value.
                  if(newValue.equals(""))
                  {
                      // make the combobox read-only on frontend
                      makeComboboxReadOnlyField(ssml, worksheetName,worksheetNum,dataValidationCount);
                  }
                  else
                  {
                      // combobox has some entry, so update it
                     String dataValidationValueXpath = "/Workbook/Worksheet[" +(worksheetNum + 1) 
                              + "]/DataValidation[./Type='List']["+(dataValidationCount + 1)+"]/Value";     
                      // The XPath is 1-based while the counts are 0-based, hence the +1 on both
                      // indices.
                      Node dataValidationValueNode = ssml.getNodeList(dataValidationValueXpath).item(0);
                      if(dataValidationValueNode != null)
                      {    
                          // The Value node is rewritten only if present; a missing node leaves the
                          // validation untouched.
                          RestUtils.setTextContent(ssml.getDoc(), dataValidationValueNode, newValue, true);                                        
                      }
                  }
              }    
          }
      }
  }
  
  /**
   * in case there is no option in the combobox, make it readOnly
   * @param ssml
   * @param worksheetName
   * @param worksheetNum
   * @param dataValidationCount
   */
  private void makeComboboxReadOnlyField(DOMXPath ssml, String worksheetName, int worksheetNum, int dataValidationCount)
  {
      // get the Range of the combobox field from datavalidationNode
      String dataValidationRangeXpath = "/Workbook/Worksheet[" +(worksheetNum + 1) 
      + "]/DataValidation[./Type='List']["+(dataValidationCount + 1)+"]/Range";
      // Only a range with a colon is handled; a single-cell range leaves the combobox unchanged.
      String rangeValue = ssml.getValue(dataValidationRangeXpath);
      if(!rangeValue.equals("") && rangeValue.indexOf(":") != -1)
      {
          rangeValue = rangeValue.substring(0, rangeValue.indexOf(":"));          
          // add worksheetname with rangeValue to match the values in styleNode
          rangeValue = worksheetName + "!" + rangeValue;
          // The worksheet name is prefixed so the resulting string also serves as the new style
          // ID, e.g. europe!R4C4.
          SSMLRangeMap r1 = new SSMLRangeMap(rangeValue, false/*hasWorksheetName*/);
          // get the combobox cellNode
          Node cellNode = SpreadsheetMLUtil.getCellNode(ssml, worksheetName,
                  r1.getRowStartInt(), r1.getCellStartInt());
          // Nothing changes unless the cell exists in the sheet.
          if(cellNode != null)
          {
              // get the styleID attached to this cellNode
              String styleID = SpreadsheetMLUtil.getStyleIDOfResourceCellNode(ssml);
              // The style ID is read without the cell, so it comes from whatever resource cell the
              // helper selects.
              if(!styleID.equals(""))
              {
                  // the range with worksheetName is used as the new styleID
                  String newStyleID = rangeValue;
                  // check the styleIDNode corresponding to this styleID
                  // if it exist create a new styleIDNode with same properties as old one
                  // with the new styleID
                  Node newStyleIDNode = createNewStyleNode(ssml, styleID, newStyleID);
                  // A null means the style was missing or had no Interior child, and then the cell
                  // keeps its old style.
                  if(newStyleIDNode != null)
                  {
                      // The cell's StyleID is switched only after the new style is appended, so it
                      // never points at a missing style.
                      Node stylesNode = ssml.getNodeList("/Workbook/Styles").item(0);
                      if(stylesNode != null)
                      {
                          // append style node to stylesNode in DocumentMap of SpreadsheetML
                          stylesNode.appendChild(newStyleIDNode);
                          // update the styleID for cellNode
                          ((Element)cellNode).setAttribute("ss:StyleID", newStyleID);
                      }
                  }
              }
          }
      }      
  }
  
  /**
   * create a new styleNode for the cell
   * @param ssml
   * @param styleID
   * @param newStyleID
   * @return the new style node, or null if there is no interior node to remove
   */
  private Node createNewStyleNode(DOMXPath ssml, String styleID, String newStyleID)
  {
      // get the style node w/ styleID
      Node styleIDNode = SpreadsheetMLUtil.getStyleIDNode(ssml, styleID);
      // The clone keeps every property of the original style except its ID and the Interior child.
      if(styleIDNode != null)
      {
          // clone  of 'styleIDNode'(w/ styleID)
          Node newStyleIDNode = styleIDNode.cloneNode(true);
          
          // updated old styleID to newStyleID
          ((Element)newStyleIDNode).setAttribute("ss:ID", newStyleID);
          
          // remove the interior node from newStyleIDNode
          if(newStyleIDNode.hasChildNodes())
          {
              // The loop returns right after the first removal, so the shifting of the live
              // NodeList does not matter.
              NodeList styleChildNodes = newStyleIDNode.getChildNodes();
              for(int i=0;i <styleChildNodes.getLength();i++)
              {
                  // Pick up the child node with name 'Interior'
                  Node styleChildNode = styleChildNodes.item(i);
                  // Only the first Interior child is removed; the name match ignores case.
                  if(styleChildNode.getNodeName().equalsIgnoreCase("interior"))
                  {
                      newStyleIDNode.removeChild(styleChildNode);
                      return newStyleIDNode;
                  }                
              }
          }
      }  
      // Reached also when a style exists without an Interior child; callers then make no change.
      return null;
  }
  
  /**
   * get the updated dataValidation value for combobox in repetitiveNode; 
   * @param newDataValidationValue
   * @param worksheetName
   * @param ssml
   * @return the updated value, or "" if the combobox has no options
   */
  private String getUpdatedDataValidationValue(String newDataValidationValue,
          String worksheetName, DOMXPath ssml) 
  {
      // If every row in the range has a value, the input range is returned unchanged.
      String newValue = newDataValidationValue;
      String range = "";
      //modify datavalidation range considering worksheetname
      // eg. europe!R4C4 
      range = worksheetName+"!" +newDataValidationValue;      
    
      // The range string uses the unquoted or quoted worksheet name as passed in; it must parse
      // with the worksheet prefix.
      SSMLRangeMap r = new SSMLRangeMap(range, true/*hasWorksheetName*/);
      
      try
      {
          // Row and cell indexes are rebuilt before lookups; a failure is only printed and lookups
          // go on with the old indexes.
          SpreadsheetMLUtil.updateRowCellIndex(ssml);
      } catch (RPMFormsException e)
      {
          e.printStackTrace();
      }
      
      // get all the rows of the range of combobox
    for(int rowIndex = r.getRowStartInt(); rowIndex <=r.getRowEndInt(); rowIndex++)
    {      
            // get the value for the cell of the row     
            String cellvalue = SpreadsheetMLUtil.getDataXpathValue(ssml, rowIndex, r.getCellStartInt(), worksheetName);

            // The first empty cell ends the list: options must be contiguous from the start row.
            if(cellvalue.equals(""))
            { 
                // An empty first row means no options, and "" tells the caller to make the
                // combobox read-only.
                if(rowIndex == r.getRowStartInt())
                {
                                // first cell is empty, return value = ""
                                // make the combobox read-only on frontend 
                                // since there is no options in combobox
                                newValue = "R"+r.getRowStart()+"C"+r.getCellStart()+":R"+rowIndex+"C"+r.getCellStart();
                                // The newValue assigned just above is discarded by this return.
                                return "";
                }
                              //make the range of the combobox end at the last non-empty row
                newValue = "R"+r.getRowStart()+"C"+r.getCellStart()+":R"+(rowIndex -1 )+"C"+r.getCellStart();
                // The range is cut to the last filled row, e.g. rows 4 to 10 with row 7 empty
                // gives R4Cn:R6Cn.
                break;
            }
        }
      return newValue;
  }

  /**
   * updates the dataValidationNodeOfTypeNotList that are not a part of 
   * repetitive options.
   * @param ssml
   * @param dataValidationNodeListOfTypeNotList
   * @param worksheetName
   * @param worksheetNum
   */
  protected void updateDataValidationNodeOfTypeNotList(DOMXPath ssml, NodeList  dataValidationNodeListOfTypeNotList, String worksheetName, int worksheetNum)
  {
    // iterate each DataValidation nodes of type '!list'
      for(int dataValidationCount = 0,dataValidationNodeListLength= dataValidationNodeListOfTypeNotList.getLength();dataValidationCount<dataValidationNodeListLength;dataValidationCount++)
      {
          // get the range value for the DataValidation Nodes
          String dataValidationRange = SpreadsheetMLUtil.getDataValidationRangeOfTypeNotList(worksheetNum,dataValidationCount,ssml);
                    
          // Empty ranges are skipped; ranges containing a comma and no colon are left untouched.
          if(!dataValidationRange.equals(""))
          {
              // Ranges are R1C1 style; substring(1, indexOf("C")) takes the row after a leading
              // "R", so another form would throw.
              if(dataValidationRange.indexOf(":") != -1)
              {
                  // codeSetNodeRange is provided as range
                  int colonIndex = dataValidationRange.indexOf(":");
                  // Only the start row is kept; the end row is replaced with the matching table's
                  // end row.
                  String dataValidationStartRange = dataValidationRange.substring(0, colonIndex);
                  // The end column of the range is kept so a range spanning several columns keeps
                  // its width.
                  String dataValidationEndRange = dataValidationRange.substring(colonIndex+1, dataValidationRange.length());
                  //get the rowstart of code set range
                  String rowStartOfDataValidationRange = dataValidationStartRange.substring(1,dataValidationStartRange.indexOf("C"));
                  // get the cellstart range.
                  String cellStartOfDataValidationRange = dataValidationStartRange.substring(dataValidationStartRange.indexOf("C") + 1,dataValidationStartRange.length());
                  //endCell range.
                  String cellEndOfDataValidationRange   = dataValidationEndRange.substring(dataValidationEndRange.indexOf("C")+ 1,dataValidationEndRange.length());
                 
                  // update the table range for the dataValidation node with codeset range in worsheet/dataValidation/Range
                  setNewDataValidationRange(rowStartOfDataValidationRange, cellStartOfDataValidationRange, cellEndOfDataValidationRange ,worksheetName, ssml,  worksheetNum,  dataValidationCount);               
              }
             else if(dataValidationRange.indexOf(",") == -1) 
              {
                  // try to see whether this field is a single entry
                  String entryNodeRange = worksheetName+"!"+dataValidationRange;
                  // The range is matched against Entry/Range verbatim, so the quoting of
                  // worksheetName must match how Range was written.
                  String xpath = "/Workbook/MapInfo/Map/Entry[./Range='"+entryNodeRange+"']";
                  
                  // A mapped single entry is left alone; only cells that are not entries get a
                  // table range.
                  NodeList entryNodeList =  ssml.getNodeList(xpath);                
                  // A lone cell is widened over the table, so start and end column are the same.
                  Node entryNode = entryNodeList.item(0);
                  
                  // Only a validation starting on a table's first row, in the same sheet, is
                  // widened.
                  if(entryNode == null)
                  {                 
                      // get the rowstart of code set range
                      String rowStartOfDataValidationRange = dataValidationRange.substring(1,dataValidationRange.indexOf("C"));
                      // get the cellstart range.
                      String cellStartOfDataValidationRange = dataValidationRange.substring(dataValidationRange.indexOf("C") + 1,dataValidationRange.length());
                      // update the table range for the dataValidation node with codeset range 
                      setNewDataValidationRange(rowStartOfDataValidationRange, cellStartOfDataValidationRange, cellStartOfDataValidationRange, worksheetName, ssml,  worksheetNum,  dataValidationCount);
                  }
              }  
          }
      }
    
              
  }  

  /**
   * used by updateDataValidationNodeOfTypeNotList method to update the range of 
   * dataValidationNodes of type !List/datavalidation nodes without options
   * @param rowStartOfDataValidationRange
   * @param cellStartOfDataValidationRange
   * @param cellEndOfDataValidationRange
   * @param worksheetName
   * @param ssml
   * @param worksheetNum
   * @param dataValidationCount
   */
  protected void setNewDataValidationRange(String rowStartOfDataValidationRange,
          String cellStartOfDataValidationRange, String cellEndOfDataValidationRange,
          String worksheetName, DOMXPath ssml, int worksheetNum,
          int dataValidationCount)
  {
      // select all the MapInfo nodes with type='table' that have range
      // attached to them.
      String xpath = "/Workbook/MapInfo/Map/Entry[@Type='table']";
      // entryNum must index the same table entries that getRangeValueForRepetitiveEntry reads.
      NodeList entryNodeList =  ssml.getNodeList(xpath);
      // check whether the selected mapInfo nodes have same worksheetname and row        
      // and get the corresponding range   
      for(int entryNum = 0; entryNum < entryNodeList.getLength(); entryNum++)
      {
          // range for repetitive node entry/mapInfo node type is table
          String repetitiveEntryRange = SpreadsheetMLUtil.getRangeValueForRepetitiveEntry(ssml, entryNum);
          // Represent startRow,startRowLetter,startColo,startCol,endRow,endRowLetter,startColoe,endCol and worksheetName
          SSMLRangeMap r = new SSMLRangeMap(repetitiveEntryRange, true);
          // Quotes are stripped before comparing with the sheet name of the validation.
          String entryWorksheetName = r.getWorksheetName();
          // remove quotes for names with spaces
          if(entryWorksheetName.charAt(0)== '\'')
              entryWorksheetName = entryWorksheetName.substring(1, entryWorksheetName.length() -1);
          // The row start is compared as a string, so e.g. "3" and "03" would not match.
          if(entryWorksheetName.equals(worksheetName) && rowStartOfDataValidationRange.equals(r.getRowStart()))
          {
              // Only the end row changes, e.g. start R3C2 with table end 12 and end column 5 gives
              // R3C2:R12C5.
              String newDataValidationRange = "R"+rowStartOfDataValidationRange+"C"+cellStartOfDataValidationRange+":R"+r.getRowEnd()+"C"+cellEndOfDataValidationRange;
              // Every matching table rewrites the range, so if several match, the last one wins.
              SpreadsheetMLUtil.setDataValidationRangeOfTypeNotList(newDataValidationRange, worksheetNum, dataValidationCount, ssml);
          }
      }
  }
 
}
