/*
 * Checks that the server returns build and database version properties and a non-null database
 * timestamp.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.Property;

import java.util.Calendar;

public class TestSystemInfo extends ClientTestController {

	public void testGetSystemInfo() throws Exception {
		Property[] properties = getSystemInfo();
		assertPropertyExist(properties, "com.ibm.rpm.ws.build.version");
		assertPropertyExist(properties, "com.ibm.rpm.ws.database.version");
	}
	
	public void testDatabaseTime() throws Exception {
		Calendar date = getApplicationInterface().getDatabaseTimestamp(sessionid);
		assertNotNull(date);
	}


	private void assertPropertyExist(Property[] properties, String key) {
		String value = getValue(properties, key);
		assertNotNull(value);
	}


	private String getValue(Property[] properties, String key) {
		String value = null;
		// A linear scan that returns the value of the first matching key; a missing key, an empty
		// array or a null value gives null, which assertPropertyExist treats as a failure.
		for(int i = 0; i < properties.length; i++) {
			Property property = properties[i];
			if(property.getKey().equals(key)) {
				value = property.getValue();
				break;
			}
		}
		return value;
	}
}
