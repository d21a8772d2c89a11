/*
 * Holds an object's ID, name and last-modified time, and converts it to and from a small XML form
 * used to check data integrity by date. toXML writes one DIDateChecking element with ID, name and
 * lastModifieDate children, and initialise reads a DIDateCheckings list of such elements back into
 * new instances. The time is carried as milliseconds since the epoch; where it is missing on
 * output or unparseable on input, the current time is used instead.
 */
package com.ibm.rpm.forms.server.container;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NodeList;

/**
 * Class identifies objects that ask the service to check the Data Integrity by checking only the latest date of moodification
 */
public class DIDateChecking extends RPMFormsObject{
	
    private static Log log = LogFactory.getLog(DIDateChecking.class);
	
	/**
	 * The last modifie date of the object
	 */
	private GregorianCalendar _lastModifiedDate = null;
	
	public DIDateChecking(){
	}
	
	public DIDateChecking(String id,String name, GregorianCalendar lastModifieDate ){
		super(id,name);
		_lastModifiedDate = lastModifieDate;
	}
	
	/**
	 * @return Returns the lastModifieDate.
	 */
	public GregorianCalendar getLastModifiedDate() {
		return _lastModifiedDate;
	}
	/**
	 * @param lastModifiedDate The lastModifieDate to set.
	 */
	public void setLastModifiedDate(Calendar lastModifiedDate) {
		// The cast throws ClassCastException for any Calendar that is not a GregorianCalendar.
		_lastModifiedDate = (GregorianCalendar)lastModifiedDate;
	}
	
	public void setLastModifiedDate(Date lastModifiedDate ) {
		_lastModifiedDate = new GregorianCalendar();
		_lastModifiedDate.setTime(lastModifiedDate);
	}


	public String toXML(){
		StringBuffer resultBuffer = new StringBuffer("");
		 resultBuffer.append("<DIDateChecking>");
		 resultBuffer.append("<ID>");
		 resultBuffer.append( escapeXml(getID()) );
		 resultBuffer.append("</ID>");
		 resultBuffer.append("<name>");
		 resultBuffer.append(escapeXml(getName()) );
		 resultBuffer.append("</name>");
		 resultBuffer.append("<lastModifieDate>");
		// A missing date is written as the current time, so the element always holds a number.
		if (_lastModifiedDate != null)
			 resultBuffer.append("" + _lastModifiedDate.getTimeInMillis());
		else
			resultBuffer.append("" + (new GregorianCalendar()).getTimeInMillis());
		resultBuffer.append("</lastModifieDate>");
		resultBuffer.append("</DIDateChecking>");
		
		return resultBuffer.toString();
	}
	
	/**
	 * Replaces only &, < and > with entities; quotes pass through unchanged. A null input returns
	 * null, which StringBuffer.append then writes as the text null.
	 */
	private static String escapeXml(String s){
		if (s == null)
			return s;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++){
			char c = s.charAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else sb.append(c);
		}
		return sb.toString();
	}
	
	public static ArrayList initialise(byte[] data) throws RPMFormsException{
		DOMXPath domPath = RestUtils.prepareDomPath( new ByteArrayInputStream(data) );
		ArrayList resultList = initialise( domPath );
		return resultList;
	}
	/**
	 * Returns null, not an empty list, when no DIDateChecking element is found. XPath positions
	 * start at 1, so loop index 0 reads DIDateChecking[1]/ID.
	 */
	public static ArrayList initialise(DOMXPath domPath){
		ArrayList resultList = null;
		
		String listQuery = "/DIDateCheckings/DIDateChecking";
		NodeList diList = domPath.getNodeList(listQuery);
		
		if( diList != null && diList.getLength()>0 ){
			resultList = new ArrayList();
			DIDateChecking di = null;
			for( int i =0; i<diList.getLength(); i++ ){
				di = new DIDateChecking();
				
				String id = domPath.getValue(listQuery+"["+(i+1)+"]/ID");
				di.setID(id);
				
				String name = domPath.getValue(listQuery+"["+(i+1)+"]/name");
				di.setName(name);
				
				String lastModifieDate = domPath.getValue(listQuery+"["+(i+1)+"]/lastModifieDate");
				GregorianCalendar g;				
				
				// falls back to the current time when the stored date cannot be parsed
				g = new GregorianCalendar();
				// Long.parseLong throws NumberFormatException for non-numeric or null text; the
				// catch logs it and this preset value is kept.
				long tempLong = g.getTimeInMillis();
				try{
					tempLong = Long.parseLong(lastModifieDate);
				} catch (Exception e) {
			        log.error(I18nUtil.getMessage("forms_errorMsg_870020")) ;
				}
				g.setTimeInMillis(tempLong);
				di.setLastModifiedDate(g);
				
				resultList.add(di);
				
			}
			
		}
		return resultList;
	}

}
