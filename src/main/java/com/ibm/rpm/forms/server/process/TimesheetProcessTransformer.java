/*
 * Writes cell values edited in a timesheet workbook back into the data XML, once for each
 * Timesheet node, with each node treated as one week. Both update methods count the Timesheet
 * nodes in the workbook. For each entry they resolve its cell range and worksheet, point the
 * entry's XPath and sheet name at the current week, and read the cell value through
 * SpreadsheetMLUtil. A value goes into the inherited updatedDataXML only when it differs from the
 * original and its XPath matches exactly one node.
 */
package com.ibm.rpm.forms.server.process;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.forms.util.SSMLRangeMap;
import com.ibm.rpm.forms.util.SpreadsheetMLUtil;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TimesheetProcessTransformer extends SSMLProcessTransformer {

	/* Logger */
	private static Log log = LogFactory.getLog(TimesheetProcessTransformer.class);

	/* Constructors */
	public TimesheetProcessTransformer(byte[] ssmlData) throws RPMFormsException {
		// Each constructor only hands its workbook source to the superclass constructor.
		super(ssmlData);
	}

	public TimesheetProcessTransformer(File ssmlFile) throws RPMFormsException {
		super(ssmlFile);
	}

	public TimesheetProcessTransformer(DOMXPath ssmlDomXPath) throws RPMFormsException {
		super(ssmlDomXPath);
	}

	public TimesheetProcessTransformer(String templatePath) throws RPMFormsException {
		super(templatePath);
	}

	public TimesheetProcessTransformer(InputStream ssmlStream) throws RPMFormsException {
		super(ssmlStream);
	}

	/**
	 * Single-cell entries are compared against the inherited originalDataXML, not against the
	 * workbook.
	 */
	protected void updateNonRepetitiveElements(NodeList nonRepetitiveEntryNodeList) throws RPMFormsException {

		NodeList timesheetNodeList = ssml.getNodeList("/Workbook/ResultSet/RPMObjects/Timesheet");
		// With no Timesheet nodes there is no week to map entries onto, so processing stops with
		// an exception.
		if (timesheetNodeList.getLength() == 0) {
			log.error("No timesheet nodes attached in the dataXML");
			throw new RPMFormsException("No timesheet nodes attached in the dataXML");
		}

		int numberOfWeeks = timesheetNodeList.getLength();
		log.debug("Number of Weeks: " + numberOfWeeks);
		int nonRepetitiveEntryNodeListLength = nonRepetitiveEntryNodeList.getLength();

		/* iterate over each entry */
		for (int entryIndex = 0; entryIndex < nonRepetitiveEntryNodeListLength; entryIndex++) {

			/* compute the range for the current entry */
			String range = SpreadsheetMLUtil.getRangeValueForNonRepetitiveEntry(ssml, entryIndex);
			// An entry without a range cannot be placed on a sheet; the whole update fails on the
			// first such entry.
			if (range.equals("")) {
				log.error("Range is missing for the entry node with index: " + entryIndex);
				throw new RPMFormsException("Range is missing for the entry node with index: " + entryIndex);
			}

			SSMLRangeMap rangeMap = new SSMLRangeMap(range, false);

			/* compute the xsd type for the current entry */
			String type = "";
			type = SpreadsheetMLUtil.getXSDTypeValueForNonRepetitiveEntry(ssml, entryIndex);

			int rowStartIndex = rangeMap.getRowStartInt();
			int cellStartIndex = rangeMap.getCellStartInt();

			String worksheetName = rangeMap.getWorksheetName();
			// A quoted sheet name loses its first and last characters, so 'Summary' becomes
			// Summary before it is compared or used.
			if (worksheetName.charAt(0) == '\'')
				worksheetName = worksheetName.substring(1, worksheetName.length() - 1);

			for (int week = 0; week < numberOfWeeks; week++) {
				// week1=0, week2=1
				String nodeXPath = SpreadsheetMLUtil.getEntryXPathValue(entryIndex, ssml, false);
				if (nodeXPath.indexOf("/ResultSet/RPMObjects/Timesheet") != -1) {
					String tempNodeXPath = nodeXPath.substring("/ResultSet/RPMObjects/Timesheet".length() + 1, nodeXPath.length());
					// With week index 1, /ResultSet/RPMObjects/Timesheet/Name becomes
					// /ResultSet/RPMObjects/Timesheet[2]/Name, pointing the entry at the second
					// Timesheet.
					nodeXPath = "/ResultSet/RPMObjects/Timesheet[" + (week + 1) + "]/" + tempNodeXPath;

				}
				// Any sheet other than summary whose name contains Week is replaced by the current
				// week's sheet, so week index 0 reads Week1 and week index 1 reads Week2.
				if (!worksheetName.equalsIgnoreCase("summary") && worksheetName.indexOf("Week") != -1) {
					worksheetName = "Week" + (week + 1);
				}
				if (!nodeXPath.equals(""))
					updateValue(nodeXPath, type, rowStartIndex, cellStartIndex, worksheetName);
			}
		}
	}

	private void updateValue(String nodeXPath, String type, int rowNumber, int cellNumber, String worksheetName) throws RPMFormsException {
		Node cellNode = SpreadsheetMLUtil.getCellNode(ssml, worksheetName, rowNumber, cellNumber);

		// A missing cell fails the whole update here, unlike the table path, which only logs it.
		if (cellNode == null) {
			log.error("Cell Node is missing for Row: " + rowNumber + " Cell: " + cellNumber + " Sheet: "
					+ worksheetName);
			throw new RPMFormsException("Cell Node is missing for Row: " + rowNumber + " Cell: " + cellNumber + " Sheet: "
					+ worksheetName);
		}
		String newValue = SpreadsheetMLUtil.getDataXpathValue(ssml, rowNumber, cellNumber, worksheetName);
		String orgValue = originalDataXML.getValue(nodeXPath);

		// Date and datetime values longer than 10 characters are cut to their first 10 characters
		// before comparison and writing.
		if ((type.compareToIgnoreCase("datetime") == 0 || type.compareToIgnoreCase("date") == 0) && !newValue.equals("") && newValue.length() > 10) {
			newValue = newValue.substring(0, 10);
		}

		if (!newValue.equals(orgValue)) {
			NodeList nodes = updatedDataXML.getNodeList(nodeXPath);
			// Zero or several matching nodes leave the updated document untouched.
			if (nodes.getLength() == 1) {
				RestUtils.setTextContent(updatedDataXML.getDoc(), nodes.item(0), newValue, true);
			}
		}

	}

	protected void updateRepetitiveElements(NodeList repetitiveEntryNodeList) throws RPMFormsException {

		NodeList timesheetNodeList = ssml.getNodeList("/Workbook/ResultSet/RPMObjects/Timesheet");
		if (timesheetNodeList.getLength() == 0) {
			log.error("No timesheet nodes attached in the dataXML");
			throw new RPMFormsException("No timesheet nodes attached in the dataXML");
		}

		int numberOfWeeks = timesheetNodeList.getLength();
		log.debug("Number of Weeks: " + numberOfWeeks);

		int repetitiveEntryNodeListLength = repetitiveEntryNodeList.getLength();

		/* iterate over each entry */
		for (int entryIndex = 0; entryIndex < repetitiveEntryNodeListLength; entryIndex++) {

			/* compute the range for the current entry */
			String range = SpreadsheetMLUtil.getRangeValueForRepetitiveEntry(ssml, entryIndex);
			if (range.equals("")) {
				log.error("Range is missing for entry of type 'table' with entry index: " + entryIndex);
				throw new RPMFormsException("Range is missing for entry of type 'table' with entry index: " + entryIndex);
			}

			SSMLRangeMap rangeMap = new SSMLRangeMap(range, true);

			/* compute the start row index and start cell index of the range */
			int rowStartIndex = rangeMap.getRowStartInt();
			int cellStartIndex = rangeMap.getCellStartInt();

			/* compute the last row index and last cell index of the range */
			int rowEndIndex = rangeMap.getRowEndInt();
			int cellEndIndex = rangeMap.getCellEndInt();

			String worksheetName = rangeMap.getWorksheetName();
			if (worksheetName.charAt(0) == '\'')
				worksheetName = worksheetName.substring(1, worksheetName.length() - 1);

			// Each week writes the same range of rows and cells on its own sheet and under its own
			// TimesheetRow path.
			for (int week = 0; week < numberOfWeeks; week++) {
				// week1=0, week2=1

				String nodeXPath = SpreadsheetMLUtil.getEntryXPathValue(entryIndex, ssml, true);
				if (nodeXPath.equalsIgnoreCase("/ResultSet/RPMObjects/Timesheet/TimesheetRow"))
					nodeXPath = SpreadsheetMLUtil.getTimesheetRowXPath(week);
				if (!worksheetName.equalsIgnoreCase("summary")) {
					// The last character of the sheet name is replaced by the week number, so
					// Week1 stays Week1 for week index 0 and becomes Week2 for week index 1; the
					// renamed value carries into the next week.
					String tempWorksheetName = worksheetName.substring(0, worksheetName.length() - 1);
					tempWorksheetName = tempWorksheetName + (week + 1);
					worksheetName = tempWorksheetName;
				}

				Node cellNode;
				/* iterate over each row of the range */
				for (int row = rowStartIndex; row < rowEndIndex; row++) {
					/* iterate over each cell of the row */
					for (int cell = cellStartIndex; cell <= cellEndIndex; cell++) {
						cellNode = SpreadsheetMLUtil.getCellNode(ssml, worksheetName, row, cell);
						// A missing cell is only logged, and the loop still reads the cell's
						// value.
						if (cellNode == null) {
							log.error("Cell Node is missing for Row: " + row + " Cell: " + cell + " Sheet: " + week);
						}
						/* get the value of the current cell */
						String newValue = SpreadsheetMLUtil.getDataXpathValue(ssml, row, cell, worksheetName);
						// The field position is 1-based within the range, so with the range
						// starting at column 3, cell 5 reads field 3.
						String xpath = SpreadsheetMLUtil.getXPathValueForFieldOfRepetitiveEntry(ssml, entryIndex, cell - cellStartIndex + 1);
						String type = SpreadsheetMLUtil.getXSDTypeValueForFieldOfRepetitiveEntry(ssml, entryIndex, cell - cellStartIndex + 1);
						if (!xpath.equals("")) {

							if (type.equals("") == false && (type.compareToIgnoreCase("datetime") == 0 || type.compareToIgnoreCase("date") == 0)
									&& !newValue.equals("") && newValue.length() > 10) {
								newValue = newValue.substring(0, 10);
							}
							// The row position is 1-based within the range, so with a start row of
							// 5, row 7 maps to TimesheetRow[3]; the original is read from the
							// workbook under the Workbook root.
							String originalXPath = "Workbook" + nodeXPath + "[" + (row - rowStartIndex + 1) + "]/" + xpath;
							String orgValue = ssml.getValue(originalXPath);
							// A double value is normalised through Double.parseDouble, so 5
							// becomes 5.0 and matches a stored 5.0; text that is not a number
							// throws NumberFormatException.
							if (type.equalsIgnoreCase("double") && !newValue.equals(""))
								newValue = Double.parseDouble(newValue) + "";

							if (newValue.compareTo(orgValue) != 0) {

								NodeList nodes = updatedDataXML.getNodeList(nodeXPath + "[" + (row - rowStartIndex + 1) + "]/" + xpath);

								// Only a path that matches exactly one node in updatedDataXML is
								// written.
								if (nodes.getLength() == 1) {
									RestUtils.setTextContent(updatedDataXML.getDoc(), nodes.item(0), newValue, true);
								}

							}
						}
					}
				}
			}
		}
	}

}
