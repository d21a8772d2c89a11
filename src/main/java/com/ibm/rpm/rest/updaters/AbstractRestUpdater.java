/*
 * Turns indexed HTTP request parameters into updates on RPM objects for REST update operations.
 * Parameter names are split on underscores into container name, record index, field name and
 * optional sub-field or custom-field ID, and a name ending in primaryKey marks a key value.
 * getFieldValues gathers every parameter for one index and field into FieldValue entries.
 * updateFieldsValue then uses the field's metadata to build a scalar, enumeration, nested
 * RPMObject or merged array value through createObject, createRpmObject and createObjectsArray,
 * and writes that value back into the object. Custom field assignments are checked against the
 * current layout, and secureLoad reads the stored object through either an XPath security load or
 * a plain load by ID.
 */
package com.ibm.rpm.rest.updaters;

import com.ibm.rpm.applicationadministration.containers.ActionRTF;
import com.ibm.rpm.applicationadministration.containers.ChangeRequestRTF;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.DefectRTF;
import com.ibm.rpm.applicationadministration.containers.IssueRTF;
import com.ibm.rpm.applicationadministration.containers.MilestoneRTF;
import com.ibm.rpm.applicationadministration.containers.RequirementRTF;
import com.ibm.rpm.applicationadministration.containers.RiskRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ServiceRequestRTF;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.builder.LayoutInfoBuilder;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.operation.RestOperation;
import com.ibm.rpm.rest.updaters.savers.DocumentsSaver;
import com.ibm.rpm.rest.updaters.savers.PersonalRecordSaver;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.rest.util.SecuredResult;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.util.RPMDataUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public abstract class AbstractRestUpdater extends RestOperation
{
	/**
	 * Set by onInitialize from the index part of the parameter names; nothing else in this class
	 * reads or writes them.
	 */
	protected int minIndex = 0;
	protected int maxIndex = 0;

	public abstract void performOperation();

	/**
	 * Parses the text between the first and second underscore of each parameter name as an index,
	 * so a name with an underscore but a non-numeric second part throws NumberFormatException.
	 * minIndex is raised to each larger index and maxIndex lowered to each smaller one: indexes 0
	 * and 2 leave minIndex at 2 and maxIndex at 0. With no indexed parameters the pair stays at 0
	 * and Integer.MAX_VALUE.
	 */
	protected void onInitialize(OperationContext context)
	{
		Enumeration parameters = getContext().getRequest().getParameterNames();

		minIndex = 0;
		maxIndex = Integer.MAX_VALUE;

		while (parameters.hasMoreElements())
		{
			String paramName = (String) parameters.nextElement();

			String [] strings = paramName.split("_");

			if (strings.length > 1)
			{
				int num = Integer.parseInt(strings[1]);

				if (num > minIndex)
				{
					minIndex = num;
				}
				if (num < maxIndex)
				{
					maxIndex = num;
				}
			}
		}
	}

	/**
	 * Copies only the key parameters of one record into the object. Each parameter whose index
	 * part equals index and whose name ends with primaryKey goes through updateFieldsValue with
	 * primaryKeysOnly set, since that method otherwise skips key parameters. A null object yields
	 * null.
	 */
	public RPMObject setPrimaryKeys(int index, HttpServletRequest request, RPMObject object)
	{
		if (object == null)
		{
			return null;
		}

		Enumeration params = request.getParameterNames();

		while (params.hasMoreElements())
		{
			String paramName = (String) params.nextElement();

			String [] strings = paramName.split("_");

			if (strings.length > 1)
			{
				int num = Integer.parseInt(strings[1]);

				if (num == index && paramName.endsWith("primaryKey"))
				{
					object = updateFieldsValue(request, object, null, paramName, index, true);
				}
			}
		}
		return object;
	}

	/**
	 *
	 * @return true is security must be used for secure loading, load is used otherwise
	 */
	protected boolean isSecured()
	{
		// Subclasses may override this to return false, so that secureLoad uses a plain load by ID
		// instead of the XPath security load.
		return true;
	}

	/**
	 * Secure load.
	 *
	 * @param object - the object serving as base for load
	 * @param scope - the loading scope
	 * @param allowInexistent - if false then load failure result in exception
	 * @return the loaded object inside of a {@link SecuredResult} object, null if loading didn't occurred
	 */
	protected final SecuredResult secureLoad(RPMObject object, RPMObjectScope scope, boolean allowInexistent)
	{
		// A null object gives null rather than an exception, even when allowInexistent is false.
		if (object == null)
		{
			return null;
		}

		Result rpmResult;

		if (isSecured())
		{
			String id = object.getID();

			// The XPath form needs an ID, so a blank one gives null on this path; the unsecured
			// path below hands the object on as it is.
			if (StringUtil.isBlank(id))
			{
				return null;
			}

			// For ID 42 this builds /<short class name>[@id='42'], with the ID quoted by
			// toXPathLiteral.
			String xpath = new StringBuffer().append("/")
			.append(StringUtil.getShortClassName(object.getClass()))
			.append("[@id=")
			.append(toXPathLiteral(id))
			.append("]").toString();

			rpmResult = RPMDataUtil.loadFromXpathWithSecurity(getContext().getSessionId(), xpath, scope);
		}
		else
		{
			rpmResult = RPMDataUtil.loadFromID(getContext().getSessionId(), object, scope);
		}

		// Missing-key and invalid-ID errors are left out of the recorded exceptions, so a record
		// that is not found is judged by allowInexistent below instead.
		int[] ignoredExceptionCodes = {ErrorCodes.MISSING_PRIMARY_KEY, ErrorCodes.AM_INVALID_RPMOBJECTID};
		getContext().addExceptions(rpmResult, "secureLoad", ignoredExceptionCodes);

		SecuredResult result = new SecuredResult(rpmResult);

		// A missing object throws only when inexistence is not allowed; otherwise the caller gets
		// a SecuredResult holding no object.
		if (!allowInexistent && result.getRpmObject() == null)
		{
			throw new IllegalStateException("Loading failed");
		}

		// Missing security descriptors always throw, whatever allowInexistent says.
		if (result.isMissingDescriptors())
		{
			throw new IllegalStateException("Security loading failed");
		}

		return result;
	}

	/**
	 * Quotes a value as an XPath string literal.
	 */
	private static String toXPathLiteral(String value)
	{
		// XPath 1.0 string literals have no escape character, so a value without single quotes is
		// wrapped in them, and a value without double quotes is wrapped in those.
		if (value.indexOf('\'') < 0)
		{
			return "'" + value + "'";
		}
		if (value.indexOf('"') < 0)
		{
			return "\"" + value + "\"";
		}
		// A value holding both kinds of quote is split at each single quote and rejoined with
		// concat: a'b"c becomes concat('a', "'", 'b"c').
		StringBuffer buffer = new StringBuffer("concat('");
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\'')
			{
				buffer.append("', \"'\", '");
			}
			else
			{
				buffer.append(c);
			}
		}
		return buffer.append("')").toString();
	}


	/**
	 * Setting the value of the field.
	 * @param request The request object.
	 * @param object The base wrapper object.
	 * @param securityDescriptor  the Security Descriptor
	 * @param paramName The parameter name.
	 * @param index - the index
	 * @param primaryKeysOnly - if false, primary key parameters are skipped
	 * @return the updated object
	 */
	protected RPMObject updateFieldsValue(HttpServletRequest request, RPMObject object, ContainerSecurityDescriptor securityDescriptor, String paramName, int index, boolean primaryKeysOnly)
	{
		Container container = MetadataUtil.getContainer(object);

		// Names take the form Container_index_field with optional further parts;
		// Task_0_parent_id_primaryKey, for example, splits into five parts. Fewer than three parts
		// name no field and leave the object unchanged.
		String [] strings = paramName.split("_");

		if (strings.length > 2)
		{
			// Key parameters are skipped unless primaryKeysOnly is set; this test looks at the
			// fourth part only.
			if (!primaryKeysOnly && strings.length > 3 && strings[3].equalsIgnoreCase("primaryKey"))
			{
				return object;
			}
			// A field named password is never written through this path.
			if (strings[2].equalsIgnoreCase("password"))
			{
				return object;
			}
			// A field name the object's container does not know is ignored rather than rejected.
			Field field = container.getField(strings[2]);

			if (field != null)
			{
				Object subObjects = null;

				// A field holding RPMObjects needs a sub-field part in the name. Its current value
				// is read so that createRpmObject or createObjectsArray fills or merges into it
				// instead of starting over.
				if (MetadataUtil.isRpmObject(field))
				{
					if (strings.length < 4)
					{
						throw new IllegalStateException(new StringBuffer().append("Missing field ")
								.append(strings[2])
								.append(" in the parameter ")
								.append(paramName)
								.toString());
					}
					try
					{
						subObjects = field.getValue(object);
					}
					catch (MetadataException e)
					{
						throw new IllegalStateException(new StringBuffer().append("Cannot get the field value for: ")
								.append(object.getID())
								.toString());
					}
				}

				// Gathers every parameter for this record and field, not just paramName, so one
				// call builds the whole value.
				FieldValue [] fieldValues = getFieldValues(request, index, strings[2]);

				// Array fields are rebuilt with the request's element merged into the current
				// elements; other fields get one converted value, which may be null.
				if (field.isArrayType())
				{
					try
					{
						field.setValue(object, createObjectsArray(field, fieldValues, (RPMObject[])subObjects, object));
					}
					catch (MetadataException e)
					{
						throw new IllegalStateException(new StringBuffer().append("Cannot get the field value for: ")
								.append(object.getID()).toString());
					}
				}
				else
				{
					try
					{
						field.setValue(object, createObject(field, fieldValues, (RPMObject)subObjects, object));
					}
					catch (MetadataException e)
					{
						throw new IllegalStateException(new StringBuffer().append("Cannot set the field value for: ")
								.append(object.getID()).toString());
					}
				}
			}
		}
		return object;
	}


	/**
	 * Keeps each parameter whose index part equals index and whose third part equals fieldName, in
	 * the order the request enumerates them, and passes over names with fewer than three parts.
	 * The entry name is the last part for rtfAssignments and customFieldAssignments; otherwise it
	 * is the fourth part when there is one, else the field name. So
	 * Task_0_customFieldAssignments_C7 gives C7, Task_0_parent_type gives type, and Task_0_name
	 * gives name. With no match the result is an empty array.
	 */
	private FieldValue [] getFieldValues(HttpServletRequest request, int index, String fieldName)
	{
		List list = new ArrayList();

		Enumeration paramNames = request.getParameterNames();

		while (paramNames.hasMoreElements())
		{
			String paramName = (String) paramNames.nextElement();
			String [] strings = paramName.split("_");

			if (strings.length < 3)
			{
				continue;
			}

			String name = strings[2];
			int i = Integer.parseInt(strings[1]);

			if (index == i && fieldName.equals(name))
			{
				String value = getParameterValue(request, paramName);

				boolean primaryKey = paramName.endsWith("primaryKey");

				name = fieldName;
				if (name.equals("rtfAssignments") || name.equals("customFieldAssignments"))
				{
					name = strings[strings.length - 1];
				}
				else
				{
					if (strings.length > 3)
					{
						name = strings[3];
					}
				}

				FieldValue fieldValue = new FieldValue(name, value, primaryKey);

				list.add(fieldValue);
			}
		}

		FieldValue [] fieldValues = new FieldValue[list.size()];
		list.toArray(fieldValues);
		return fieldValues;
	}

	/**
	 * Returns a value of the parameter that is named paramName.
	 * @param request
	 * @param paramName The name of the parameter.
	 * @return The decoded parameter value or null (if not found or blank).
	 */
	protected String getParameterValue(HttpServletRequest request, String paramName)
	{
		String value = request.getParameter(paramName);

		// Blank values become null, so callers treat empty and absent parameters alike.
		if (StringUtil.isBlank(value))
		{
			value = null;
		}
		else
		{
			try
			{
				if (value != null)
				{
					// This decodes once more on top of the servlet's own parameter decoding, so a
					// plus sign still in the value turns into a space, and remaining percent
					// sequences are expanded.
					value = URLDecoder.decode(value, "UTF-8");
				}
			}
			catch (UnsupportedEncodingException e)
			{
				// Java platforms always support UTF-8, so this branch is not reached in practice.
				throw new IllegalStateException(new StringBuffer().append("Cannot decode: ")
						.append(value)
						.append(" -- ")
						.append(e)
						.toString());
			}
		}

		return value;
	}


	/**
	 * Return the array of RPMObjects of the field
	 * @param field
	 * @param fieldValues - the list of all field objects found
	 * @param rpmObjects - the current values of the field
	 * @param mainObject - the rpmObject in the request that which field is updating
	 * @return
	 */
	protected Object [] createObjectsArray(Field field, FieldValue [] fieldValues, RPMObject [] rpmObjects, RPMObject mainObject)
	{
		/**
		 * Custom fields are handled separately.
		 */
		if (field.getName().equalsIgnoreCase("customFieldAssignments"))
		{
			// Custom field assignments are merged by custom field ID against the layout instead of
			// by primary key.
			return createCustomFieldAssignmentsArray(field, fieldValues, rpmObjects, mainObject);
		}

		Class containerClass = MetadataUtil.getClass(field);

		// The request's element is always built as a fresh object and is never filled into an
		// existing element.
		RPMObject rpmObject = createRpmObject(field, fieldValues, null, mainObject); 		//Creating the object
		// The array length is 1 when there are no current elements, the current count when
		// containsObject finds a key match, and one more otherwise. For example, [A, B] plus an
		// object matching B keeps length 2, while an unmatched object gives length 3.
		int length = 1;
		if (rpmObjects != null)
		{
			if (containsObject(rpmObjects, rpmObject)) 										//We will not increase the size of the array in this case
			{
				length = rpmObjects.length;
			}
			else
			{
				length = rpmObjects.length + 1;//Increasing the size of the array
			}
		}
		// Array.newInstance creates an array of the field's element class, so setValue receives
		// that runtime array type rather than Object[].
		Object [] objects = (Object[])Array.newInstance(containerClass, length);

		if (rpmObjects != null && rpmObjects.length > 0)
		{
			// Once the request object has been placed, the remaining elements are copied as they
			// are.
			for (int i = 0; i < rpmObjects.length; i++)
			{
				if (rpmObject == null)
				{
					objects[i] = rpmObjects[i];									//Copying the other objects
				}
				else if (rpmObject instanceof RtfAssignment)						//The object is rtf assignment, containing the
				{															//hierarchy relationship
					// Assignments are matched by the ID of their rtf, and a null rtf on either
					// side throws.
					RtfAssignment currentRtfAssignment = (RtfAssignment)rpmObjects[i];

					if (currentRtfAssignment.getRtf() == null)
					{
						throw new IllegalStateException("Unexpected empty RTF field served by the server");
					}

					if (((RtfAssignment)rpmObject).getRtf() == null)
					{
						throw new IllegalStateException("Unexpected empty RTF field extracted from the request");
					}

					if (currentRtfAssignment.getRtf().getID().equals(((RtfAssignment)rpmObject).getRtf().getID()))
					{
						objects[i] = rpmObject;
						rpmObject = null;											//We have already added the object
					}
					else
					{
						objects[i] = rpmObjects[i];									//Copying the other objects
					}
				}
				else									//The object is not an rtf assignment
				{
					// Ids are compared by value; two null ids also match.
					if (isEqual(rpmObjects[i], rpmObject))
					{
						objects[i] = rpmObject;
						rpmObject = null;											//We have already added the object
					}
					else
					{
						objects[i] = rpmObjects[i];									//Copying the other objects
					}
				}
			}
		}
		// An element that replaced nothing goes into the last slot, which is the extra slot when
		// containsObject found no match: [A, B] plus a new object gives [A, B, new].
		if (rpmObject != null)
		{
			objects[length - 1] = rpmObject;//If the its a new object we are adding to the last place
		}
		return objects;
	}

	/**
	 * Checking the layout data we need to discover if the CustomField already
	 * is as a CustomFieldAssignment in the object, and if the value has been changed.
	 * If not - it needs to be added.
	 *
	 */
	private Object [] createCustomFieldAssignmentsArray(Field field, FieldValue [] fieldValues, RPMObject [] rpmObjects, RPMObject mainObject)
	{
		int length = 0;

		if (rpmObjects != null)
		{
			// The runtime array type must be CustomFieldAssignment[]; an array of any other
			// element class throws, even if its elements are assignments.
			if (!(rpmObjects instanceof CustomFieldAssignment [] ))
			{
				throw new IllegalStateException("Unexpected custom field assignments served by the server");
			}

			length = rpmObjects.length;
		}

		/**
		 * If the custom field is updated, but is not used in the layout - an exception is thrown.
		 */
		LayoutInfoBuilder builder = new LayoutInfoBuilder(getContext());

		// The layout is found from the context's view and the layoutName parameter. Without a
		// layout, the current assignments are returned unchanged and the request's values are not
		// applied.
		Layout layoutInfo = builder.getLayoutData(getContext().getView(), getContext().getParameter("layoutName"));

		if (layoutInfo == null)
		{
			return rpmObjects;
		}
		getContext().setLayout(layoutInfo);

		// The lookup goes from the main object's short class name to its customFieldAssignments
		// entry. If either level is missing, no custom field is allowed, so any value without an
		// existing assignment throws below.
		RPMObjectInfo layoutObj = layoutInfo.getRpmObject(StringUtil.getShortClassName(mainObject.getClass()));
		if (layoutObj != null)
		{
			layoutObj = layoutObj.getRpmObject("customFieldAssignments");
		}
		FieldInfo[] cfAssignments = null;
		int cfAssignmentsCount = 0;

		if (layoutObj != null)
		{
			cfAssignments = layoutObj.getFields();
		}

		if(cfAssignments != null)
		{
			cfAssignmentsCount = cfAssignments.length;
		}
		Vector vectorCFA = new Vector();

		for (int i = 0; i < fieldValues.length; i++)
		{
			int j;

			// An existing assignment whose custom field ID equals the entry name is updated in
			// place.
			for (j = 0; j < length; j++)
			{
				CustomFieldAssignment cfAssignment = (CustomFieldAssignment)rpmObjects[j];

				if (fieldValues[i].getName().equals(cfAssignment.getCustomField().getID())) //The field is already added
				{
					setCustomFieldValue(cfAssignment, fieldValues[i].getValue());

					break;
				}
			}

			// Without an existing assignment, the custom field must appear among the layout's
			// fields. A new assignment is then built from the layout's CustomField, with this
			// updater's context name and the main object as its parent.
			if (j >= length)
			{
				for (j = 0; j < cfAssignmentsCount; j++)
				{
					if (!fieldValues[i].getName().equals(cfAssignments[j].getCustomField().getID()))
					{
						continue;
					}

					CustomField cf = cfAssignments[j].getCustomField();

					if (cf == null)
					{
						throw new IllegalStateException("Bad layout data for the custom field");
					}

					CustomFieldAssignment cfa = new CustomFieldAssignment();

					cfa.setContextName(getCustomFieldContext());
					cfa.setParent(mainObject);
					cfa.setCustomField(cf);

					setCustomFieldValue(cfa, fieldValues[i].getValue());

					vectorCFA.addElement(cfa);

					break;
				}
				if (j >= cfAssignmentsCount)//The custom field is either invalid or it is not in this layout
				{
					throw new IllegalStateException("A custom field not in layout is being modified");
				}
			}
		}

		// New assignments go first and existing ones after them, so two existing and one new give
		// [new, old0, old1]. When nothing new was made, the same array is returned, its elements
		// possibly changed in place.
		if (vectorCFA.size() > 0)
		{
			CustomFieldAssignment [] newChildren = new CustomFieldAssignment[vectorCFA.size() + length];

			vectorCFA.copyInto(newChildren);

			if (length > 0)
			{
				System.arraycopy(rpmObjects, 0, newChildren, vectorCFA.size(), length);
			}
			return newChildren;
		}
		return rpmObjects;
	}


	/**
	 * Picks Resource for a PersonalRecordSaver, Document for a DocumentsSaver, and WBS for any
	 * other subclass.
	 */
	private String getCustomFieldContext()
	{
		if (this instanceof PersonalRecordSaver)
		{
			return "Resource";
		}
		else if (this instanceof DocumentsSaver)
		{
			return "Document";
		}

		return "WBS";
	}

	/**
	 * The value need to be treated in a different way according to the input type
	 * @param cfAssignment
	 * @param value
	 */
	private void setCustomFieldValue(CustomFieldAssignment cfAssignment, String value)
	{
		// Values arrive as text, and a blank one reaches here as null. In that case Text stores
		// null, Checkbox gives false, Currency, Date and Numeric throw, and input types not listed
		// here leave the assignment's value as it was.
		FieldInputType type = cfAssignment.getCustomField().getInputType();

		if (FieldInputType.Text.equals(type))
		{
			cfAssignment.setValue(value);
		}
		else if (FieldInputType.Currency.equals(type))
		{
			cfAssignment.setValue(new Double(value));
		}
		else if (FieldInputType.Date.equals(type))
		{
			// The value is year-month-day. The month is lowered by one because Calendar months
			// start at zero, so month part 3 becomes index 2; fewer than three parts throws
			// ArrayIndexOutOfBoundsException.
			String [] dateParts = value.split("-");

			cfAssignment.setValue(new GregorianCalendar(Integer.parseInt(dateParts[0]),
					Integer.parseInt(dateParts[1]) - 1,
					Integer.parseInt(dateParts[2])));
		}
		else if (FieldInputType.Numeric.equals(type))
		{
			cfAssignment.setValue(new Integer(value));
		}
		else if (FieldInputType.Datafield.equals(type))
		{
			// The value names one of the category's datafields, matched ignoring case. Without a
			// category or a match, the assignment keeps its value.
			DatafieldCategory category = cfAssignment.getCustomField().getDatafieldCategory();

			if (category == null)
			{
				return;
			}

			Datafield [] fields = category.getChildren();

			if (fields != null && fields.length > 0)
			{
				for (int i = 0; i < fields.length; i++)
				{
					if (fields[i].getName().equalsIgnoreCase(value))
					{
						cfAssignment.setValue(fields[i]);
						break;
					}
				}
			}
		}
		else if (FieldInputType.Checkbox.equals(type))
		{
			// Only the text true, in any case, gives true; on gives false here, unlike in
			// createObject.
			cfAssignment.setValue(new Boolean(value));
		}
	}

	/**
	 * Checking is the list contains object.
	 * @param objects - the list
	 * @param object - the object to search
	 * @return - true if the object exists in the list
	 */
	private boolean containsObject(RPMObject [] objects, RPMObject object)
	{
		if (objects == null || objects.length == 0)
		{
			return false;
		}

		boolean found = false;

		// Keys come from the searched object's container, and they are compared only with elements
		// of exactly the same class, so subclasses never match.
		Container container = MetadataUtil.getContainer(object);

		List primaryKeies = MetadataUtil.getPrimaryKeys(container); //passing all primary keys values to be compared

		// Every key must match, and two null values count as a match while a single null does not.
		// A container with no primary keys makes any element of the same class a match. The search
		// stops at the first match.
		for (int i = 0; i < objects.length && !found; i++)
		{
			if (object.getClass() == objects[i].getClass())
			{
				boolean matchedKeies = true;

				for (int j = 0; j < primaryKeies.size() && matchedKeies; j++)
				{
					Field field = (Field)primaryKeies.get(j);
					Object objectValue;

					try
					{
						objectValue = field.getValue(object);
					}
					catch (MetadataException e)
					{
						throw new IllegalStateException(new StringBuffer().append("Cannot get the field value for: ")
								.append(object.getID())
								.toString());
					}

					Object arrayObjectValue;

					try
					{
						arrayObjectValue = field.getValue(objects[i]);
					}
					catch (MetadataException e)
					{
						throw new IllegalStateException(new StringBuffer().append("Cannot get the field value for: ")
								.append(objects[i].getID())
								.toString());
					}

					// Values that are both set and hold RPMObjects are compared by id. Other
					// non-null pairs are compared with equals.
					if (objectValue != null && arrayObjectValue != null)
					{
						if (MetadataUtil.isRpmObject(field))
						{
							if (!isEqual((RPMObject)objectValue,(RPMObject)arrayObjectValue))
							{
								matchedKeies = false;
							}
						}
						else if (!objectValue.equals(arrayObjectValue))
						{
							matchedKeies = false;
						}
					}
					else if (objectValue != arrayObjectValue)
					{
						matchedKeies = false;
					}
				}
				found = matchedKeies;
			}
		}
		return found;
	}

	/**
	 * Checking is the two objects with the same ID
	 * @param object1
	 * @param object2
	 * @return
	 */
	private boolean isEqual(RPMObject object1, RPMObject object2)
	{
		// Two null IDs are equal, and a null ID never equals a set one.
		String id1 = object1.getID();
		String id2 = object2.getID();

		if (id1 != null && id2 != null)
		{
			return id1.equals(id2);
		}
		else
		{
			return id1 == id2;
		}
	}

	protected Object createObject (Field field, FieldValue [] fieldValues, RPMObject rpmObject, RPMObject mainObject)
	{
		Class classType = field.getJavaTypeNoArray();

		// Only the first entry is read, so an empty array throws ArrayIndexOutOfBoundsException.
		// For an RPMObject field, the first entry's value alone decides whether the result is
		// null.
		String value = fieldValues[0].getValue();
		String fieldName = fieldValues[0].getName();

		// Blank numbers become 0 rather than null, and non-numeric text throws
		// NumberFormatException.
		if (classType == Integer.class)
		{
			if (StringUtil.isBlank(value))
			{
				value = "0";
			}
			return new Integer(value);
		}
		if (classType == Double.class)
		{
			if (StringUtil.isBlank(value))
			{
				value = "0";
			}
			return new Double(value);
		}
		if (classType == Boolean.class)
		{
			// Accepts on, as sent by an HTML checkbox, or exactly true; anything else, including
			// null and TRUE, gives false.
			if (value != null && (value.equals("on") || value.equals(Boolean.TRUE.toString())))
			{
				return new Boolean(true);
			}
			else
			{
				return new Boolean(false);
			}
		}
		if (classType == Calendar.class)
		{
			// A blank date clears the field with null; other dates use the year-month-day split
			// described for custom fields.
			if (StringUtil.isBlank(value))
			{
				return null;
			}
			String [] dateParts = value.split("-");

			return new GregorianCalendar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
		}
		if (classType == String.class)
		{
			return (Object)value;
		}

		if (MetadataUtil.isRpmObject(field))
		{
			// A nested object needs an entry name. A blank value yields null; otherwise
			// createRpmObject fills the given rpmObject or a new instance.
			if (StringUtil.isBlank(fieldName))
			{
				throw new IllegalStateException(new StringBuffer().append(StringUtil.getShortClassName(this.getClass())).append(": fieldName cannot be null").toString());
			}
			else
			{
				if (StringUtil.isBlank(value))
				{
					return null;
				}
				return createRpmObject(field, fieldValues, rpmObject, mainObject);
			}
		}
		if (field.isEnumeration())
		{
			if (StringUtil.isBlank(value))
			{
				return null;
			}
			// Enumerations map the request text to their Java value through metadata, and unknown
			// text throws instead of clearing the field.
			Object enumObject = field.getEnumerationInfo().getJavaState(value);
			if (null != enumObject)
			{
				return enumObject;
			}
			else
			{
				throw new IllegalStateException(new StringBuffer().append(StringUtil.getShortClassName(this.getClass()))
                                            		.append(": Incorrect enum value parameter - ")
                                            		.append(value)
                                            		.toString());
			}
		}

		return null;
	}

	/**
	 *
	 * @param rpmObject - the object to fill, or null to create a new one
	 * @param mainObject - the main object for which field is updated
	 * @return
	 */
	protected RPMObject createRpmObject(Field field, FieldValue [] fieldValues, RPMObject rpmObject, RPMObject mainObject)
	{
		// A parent is filled only when the main object has none; otherwise the given object,
		// possibly null, is returned untouched.
		if (field.getName().equalsIgnoreCase("parent"))
		{
			if (mainObject != null && mainObject.getParent() != null)
			{
				return rpmObject;
			}

			// The first entry named type gives the parent's container name, which must exist in
			// the metadata store.
			String type = null;

			for (int i = 0; i < fieldValues.length && type == null; i++)
			{
				if (fieldValues[i].getName().equalsIgnoreCase("type"))
				{
					type = fieldValues[i].getValue();
				}
			}
			if (StringUtil.isBlank(type))
			{
				throw new IllegalStateException(new StringBuffer().append("Parent type missing for: ")
						.append(StringUtil.getShortClassName(mainObject.getClass()))
						.toString());
			}

			Container container = MetadataUtil.getMetadataStore().getContainerByName(type);

			if (container == null)
			{
				throw new IllegalStateException(new StringBuffer().append("Invalid parent type for: ")
						.append(StringUtil.getShortClassName(mainObject.getClass()))
						.toString());
			}

			Class containerClass = MetadataUtil.getClass(container);

			if (rpmObject == null)
			{
				try
				{
					// getConstructor(null) finds the public no-argument constructor, and any
					// reflection failure becomes an IllegalStateException.
					rpmObject = (RPMObject)containerClass.getConstructor(null).newInstance(null);
				}
				catch(Exception e)
				{
					throw new IllegalStateException(new StringBuffer().append("Cannot instantiate: ")
							.append(container)
							.toString());
				}
			}
			if (fieldValues == null)
			{
				return rpmObject;
			}

			// Each entry naming a field of the parent container is converted and set. A failure is
			// printed and the remaining entries are still applied, whereas the branch below
			// throws.
			for (int i = 0; i < fieldValues.length; i++)
			{
				Field subField = container.getField(fieldValues[i].getName());

				if (subField != null)
				{
					try
					{
						subField.setValue(rpmObject, createObject(subField, fieldValues[i].getValue()));

					}
					catch (MetadataException e)
					{
						e.printStackTrace();


					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
			if (rpmObject == null)
			{
				// Without an existing object, a new one is made; getClassForField may pick its
				// class.
				rpmObject = createNewInstanceForField(field, fieldValues, rpmObject, mainObject);
			}
			if (fieldValues == null)
			{
				return rpmObject;
			}

			Container container = MetadataUtil.getContainer(field, rpmObject);

			for (int i = 0; i < fieldValues.length; i++)
			{
				// For an rtfAssignments entry named id, an RTF object of the view's type gets that
				// id as its own key through a recursive call, and the result is stored in the
				// assignment's rtf field.
				if (field.getName().equalsIgnoreCase("rtfAssignments") && fieldValues[i].getName().equalsIgnoreCase("id"))
				{
					Field subField = container.getField("rtf");

					if (subField != null)
					{
						FieldValue [] tmp = {new FieldValue(fieldValues[i].getName(),
								fieldValues[i].getValue(),
								true)};

						RPMObject rtf = createRpmObject(subField, tmp, getRTFObject(mainObject), mainObject);

						try
						{
							subField.setValue(rpmObject, rtf);
						}
						catch (MetadataException e)
						{
							throw new IllegalStateException(new StringBuffer().append("Cannot set value: ")
									.append(rpmObject)
									.toString());
						}
					}
				}

				Field subField = container.getField(fieldValues[i].getName());

				if (subField != null)
				{
					String value = fieldValues[i].getValue();

					// The assignment's own id, when it has one, is then set to the main object's
					// ID, so the request's id ends up only on the rtf.
					if (field.getName().equalsIgnoreCase("rtfAssignments") && fieldValues[i].getName().equalsIgnoreCase("id"))
					{
						value = mainObject.getID();
					}

					// rtfAssignments values are decoded again beyond getParameterValue, so percent
					// sequences that survived one decoding are expanded a second time.
					if (field.getName().equalsIgnoreCase("rtfAssignments") && fieldValues[i].getName().equalsIgnoreCase("value"))
					{
						if (value != null)
						{
							try
							{
								value = URLDecoder.decode(value, "UTF-8");
							}
							catch (UnsupportedEncodingException e)
							{
								throw new IllegalStateException(new StringBuffer().append("Cannot decode: ")
										.append(value)
										.append(" -- ")
										.append(e)
										.toString());
							}
						}
					}
					try
					{
						// The single-value createObject converts by the sub-field's type, and a
						// setter failure here throws.
						subField.setValue(rpmObject, createObject(subField, value));
					}
					catch (MetadataException e)
					{
						throw new IllegalStateException(new StringBuffer().append("Cannot set value to: ")
								.append(rpmObject)
								.toString());
					}
				}
			}
		}
		return rpmObject;
	}

	/**
	 * Uses the class from the getClassForField hook when there is one, else the field's metadata
	 * class; either class needs an accessible no-argument constructor.
	 */
	private RPMObject createNewInstanceForField(Field field, FieldValue [] fieldValues, RPMObject rpmObject, RPMObject mainObject)
	{
		Class containerClass = getClassForField(field, fieldValues, rpmObject, mainObject);

		if (containerClass == null)
		{
			containerClass = MetadataUtil.getClass(field);
		}

		try
		{
			RPMObject newInstance = (RPMObject)containerClass.newInstance();
			return newInstance;
		}
		catch (InstantiationException e)
		{
			throw new IllegalStateException(new StringBuffer().append("Cannot instantiate class: ")
					.append(field)
					.toString());
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(new StringBuffer().append("Cannot instantiate class: ")
					.append(field)
					.toString());
		}
	}

	/**
	 * Subclasses override this to choose a concrete class; null keeps the class from metadata.
	 */
	protected Class getClassForField(Field field, FieldValue [] fieldValues, RPMObject rpmObject, RPMObject mainObject)
	{
		return null;
	}

	/**
	 * Wraps one value as a non-key FieldValue named after the field, with no current or main
	 * object, so a nested RPMObject sub-field gets a fresh instance.
	 */
	private Object createObject(Field field, String value)
	{
		FieldValue [] fieldValues = {new FieldValue(field.getName(), value, false)};

		return createObject(field, fieldValues, null, null);
	}

	/**
	 * Makes an empty instance of the container named before the first underscore of the first
	 * parameter that has at least three parts and the given index; Task_0_name gives Task for
	 * index 0. It advances the caller's enumeration and returns null when no parameter matches.
	 */
	public RPMObject createObject(int index, Enumeration paramNames)
	{
		RPMObject object = null;

		while (paramNames.hasMoreElements() && object == null)
		{
			String paramName = (String) paramNames.nextElement();

			String [] strings = paramName.split("_");

			if (strings.length > 2)
			{
				int num = Integer.parseInt(strings[1]);

				if (num != index)
				{
					continue;
				}
				String containerName = paramName.substring(0, paramName.indexOf("_"));

				Container container = MetadataUtil.getMetadataStore().getContainerByName(containerName);

				try
				{
					Class containerClass = MetadataUtil.getClass(container);

					if (containerClass != null)
					{
						object = (RPMObject)containerClass.getConstructor(null).newInstance(null);
					}

				}
				catch (Exception e)
				{
					throw new IllegalStateException(new StringBuffer().append("Cannot instantiate: ")
							.append(container)
							.toString());
				}
			}
		}
		return object;
	}

	private RPMObject getRTFObject(RPMObject mainObject)
	{
		// The RTF class depends on the current view, and any other view uses the main object's
		// short class name plus RTF. A ReqProRequirement always uses the RTF type of Requirement,
		// whatever the view.
		String view = getContext().getView();

		String type;
		if (ViewsUtil.isActionTaskView(view))
		{
			type = StringUtil.getShortClassName(ActionRTF.class);
		}
		else if (ViewsUtil.isChangeRequestTaskView(view))
		{
			type = StringUtil.getShortClassName(ChangeRequestRTF.class);
		}
		else if (ViewsUtil.isDefectTaskView(view))
		{
			type = StringUtil.getShortClassName(DefectRTF.class);
		}
		else if (ViewsUtil.isIssueTaskView(view))
		{
			type = StringUtil.getShortClassName(IssueRTF.class);
		}
		else if (ViewsUtil.isRequiremntTaskView(view))
		{
			type = StringUtil.getShortClassName(RequirementRTF.class);
		}
		else if (ViewsUtil.isRiskTaskView(view))
		{
			type = StringUtil.getShortClassName(RiskRTF.class);
		}
		else if (ViewsUtil.isServiceRequestTaskView(view))
		{
			type = StringUtil.getShortClassName(ServiceRequestRTF.class);
		}
		else if (ViewsUtil.isScopeMilestoneView(view))
		{
			type = StringUtil.getShortClassName(MilestoneRTF.class);
		}
		else
		{
			type = new StringBuffer().append(StringUtil.getShortClassName(mainObject.getClass())).append("RTF").toString();
		}

		if (StringUtil.getShortClassName(ReqProRequirement.class).equals(StringUtil.getShortClassName(mainObject.getClass())))
		{
			type = new StringBuffer().append(StringUtil.getShortClassName(Requirement.class)).append("RTF").toString();
		}

		// An unknown type name, or a class without a public no-argument constructor, ends in an
		// IllegalStateException.
		Container container = MetadataUtil.getMetadataStore().getContainerByName(type);

		Class containerClass;
		try
		{
			containerClass = MetadataUtil.getClass(container);

			return (RPMObject)containerClass.getConstructor(null).newInstance(null);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(new StringBuffer().append("Cannot instantiate: ")
					.append(container)
					.toString());
		}
	}

	/**
	 * Container for all properties related to the particular field.
	 */
	protected class FieldValue
	{
		/**
		 * getFieldValues sets the name to a sub-field name, a custom field ID or the last name
		 * part, and the value to decoded text or null. The key flag is set when the full parameter
		 * name ends with primaryKey.
		 */
		private String _name;
		private String _value;
		private boolean _primaryKey;

		public FieldValue(String name, String value, boolean primaryKey)
		{
			_name = name;
			_value = value;
			_primaryKey = primaryKey;
		}
		public String getName() {
			return _name;
		}

		public void setName(String name) {
			_name = name;
		}

		public String getValue() {
			return _value;
		}

		public void setValue(String value) {
			_value = value;
		}

		public boolean isPrimaryKey() {
			return _primaryKey;
		}

		public void setPrimaryKey(boolean primaryKey) {
			_primaryKey = primaryKey;
		}

	}
}
