package com.ibm.rpm.client.junit.customfield.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.types.FieldInputType;

/**
 * Tests updating <code>CustomField.inputType</code> with and without a
 * defaultValue.
 */
public class Test58681 extends ClientTestController {

	/** Custom field whose <code>inputType</code> is updated. */
	private CustomField customField = null;

	/**
	 * Test execution Preparation.
	 * 
	 * @throws Exception
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// Each test starts from a freshly saved WBS custom field of input type Text, so both tests
		// change it from Text to Currency.
		customField = createAndSaveCustomField("WBS", FieldInputType.Text);
	}

	/**
	 * Updates and validates CustomField inputType without defaultValue
	 */
	public void testUpdateCustomFieldInputTypeWithoutDefaultValue()
			throws Exception {
		updateAndValidateCustomFieldInputType(false);
	}

	/**
	 * Updates and validates CustomField inputType with defaultValue
	 */
	public void testUpdateCustomFieldInputTypeWithDefaultValue()
			throws Exception {
		updateAndValidateCustomFieldInputType(true);
	}

	/**
	 * Auxiliary method for updating and validating CustomField inputType. 
	 * 
	 * @param assignDefaultValue - boolean flag for assigning non-null 
	 * 		defaultValue
	 * @throws Exception
	 */
	private void updateAndValidateCustomFieldInputType(
			boolean assignDefaultValue) throws Exception {
		// The saved object returned by the server replaces the local field, so the assertions
		// below check what was persisted rather than what was set locally.
		customField = updateAndSaveCustomField(customField,
				FieldInputType.Currency, assignDefaultValue);
		assertNotNull(customField);
		assertEquals(FieldInputType.Currency, customField.getInputType());
		// The defaultValue is only expected to be null when none was assigned
		if (!assignDefaultValue) {
			assertNull(customField.getDefaultValue());
		}
	}

	/**
	 * Creates and persists CustomField into database.
	 * 
	 * @param contextName - name of the context to create
	 * @param fieldInputType
	 * @return 	generated CustomField
	 * @throws Exception
	 */
	private CustomField createAndSaveCustomField(String contextName,
			FieldInputType fieldInputType) throws Exception {
		return CustomFieldFixture.createSaveCustomField(contextName,
				fieldInputType, this);
	}

	/**
	 * Updates and persists CustomField.
	 * @param customField - CustomField to be updated
	 * @param inputType
	 * @param assignDefaultValue - boolean flag for defaultValue assignment
	 * @return updated CustomField
	 * @throws Exception
	 */
	private CustomField updateAndSaveCustomField(CustomField customField,
			FieldInputType inputType, boolean assignDefaultValue)
			throws Exception {
		// With the flag set, the input type goes through the fixture, which is expected to assign
		// a default value as well; otherwise the plain setter changes only the input type.
		if (assignDefaultValue) {
			CustomFieldFixture.setInputType(customField, inputType);
		} else {
			customField.setInputType(inputType);
		}
		// Saving with a null scope; the returned wrapper's object is cast back so the caller gets
		// the server's copy.
		customField = (CustomField) save(customField, null).getRpmObject();
		return customField;
	}
}
