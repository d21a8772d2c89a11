/*
 * Extends the timesheet provider to cover a range of weeks. On its first use, addSpecificArgs
 * parses the current, from and to week dates into calendars. modifyRPMObject then lets the parent
 * build the first week and repeatedly advances the shared formatter calendar by seven days,
 * appending one timesheet node per extra week. After the loop it adds the computed nodes and the
 * step count. Later addSpecificArgs calls send the advanced week as weekOf.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MultipleTimesheetsDataProvider extends TimesheetsDataProvider 
{
	/**
	 * Counts week advances; while the count is 0, addSpecificArgs does the one-time date setup.
	 */
	private int _weekCount = 0;
	private SimpleDateFormat _currentWeekDateFormat = null;
	private GregorianCalendar _fromWeekOfCalendar = null;
	private GregorianCalendar _toWeekOfCalendar = null;

	public MultipleTimesheetsDataProvider() {
		super();
		_currentWeekDateFormat = initializeDateFormater();
	}

	public MultipleTimesheetsDataProvider(RPMResource rpmResource) {
		super(rpmResource);
		_currentWeekDateFormat = initializeDateFormater();
	}

	protected void modifyRPMObject(DOMXPath wbsDomPath, Node rpmObject,
			ArrayList primaryKeys) throws ProcessingException 
	{
		super.modifyRPMObject(wbsDomPath, rpmObject, primaryKeys);
		DOMXPath multipleTimeSheetDomPath = wbsDomPath;
		DOMXPath timeSheetDomPath = null;
		rpmObject = multipleTimeSheetDomPath.getNodeList("/ResultSet/RPMObjects").item(0);
		// Setting the inherited flag first makes the first pass create a fresh timesheet document;
		// on a pass where the flag is false, the previous timeSheetDomPath is reused.
		_hasTimeSheets = true;
		
		while(procedeToNextWeek())
		{
			if(_hasTimeSheets)
			{
				timeSheetDomPath = createTimeSheetDomPath();
			}
			Element timesheetNode = addTimesheetNode(multipleTimeSheetDomPath, rpmObject,
					primaryKeys,"No");
			addSummaryTimeSheetNodes(timeSheetDomPath, timesheetNode, primaryKeys);
			rpmObject.appendChild(timesheetNode);
		}
		addComputationalNodes(multipleTimeSheetDomPath,primaryKeys);
		setStepCount(multipleTimeSheetDomPath,primaryKeys);
		wbsDomPath.setDoc(multipleTimeSheetDomPath.getDoc());
	}

	protected void addSpecificArgs(Map staticParameters, HashMap args) 
	{
		GregorianCalendar tempDate = new GregorianCalendar();
		if(_weekCount<1)
		{
			super.addSpecificArgs(staticParameters, args);
			if(_currentWeekOf!=null && _fromWeekOf!=null && _toWeekOf!=null)
			{
				try 
				{
					tempDate.setTime(_currentWeekDateFormat.parse(_currentWeekOf));
					SimpleDateFormat tempFormater = initializeDateFormater();
					_fromWeekOfCalendar = new GregorianCalendar();
					_fromWeekOfCalendar.setTime(tempFormater.parse(_fromWeekOf));
					_toWeekOfCalendar = new GregorianCalendar();
					_toWeekOfCalendar.setTime(tempFormater.parse(_toWeekOf));
				} 
				catch (ParseException e)
				{
					tempDate.setTime(new Date());
					logger.error("error parsing the date passed from the UI. Hence setting the date to current date",e);
					_currentWeekOf = null;
				}
				_currentWeekDateFormat.setCalendar(tempDate);
			}
		}
		else
		{
			if(_currentWeekOf!=null)
				args.put("weekOf", _currentWeekOf);
		}
	}

	private boolean procedeToNextWeek() throws ProcessingException 
	{
		boolean validWeek = false;
		_weekCount++;
		// getCalendar returns the formatter's own calendar, so adding seven days moves the shared
		// current week in place. With the current week 21 days before the to week, the check sees
		// +7 and +14 as before it (true) and +21 as not before it (false), so two extra weeks are
		// added. A null to-week calendar makes before return false at once.
		GregorianCalendar tempDate = (GregorianCalendar)_currentWeekDateFormat.getCalendar();
		if(tempDate==null)
			throw new ProcessingException("invalid Date");
		tempDate.add(Calendar.DAY_OF_MONTH,7);
		if(_currentWeekDateFormat.getCalendar().before(_toWeekOfCalendar))
		{
			validWeek=true;
		}
		_currentWeekOf = _currentWeekDateFormat.format(tempDate.getTime());
		return validWeek;
	}
}
