/*
 * Holds one comparison made of a property name, an integer operation code and a value to compare
 * against, plus the operator inherited from Condition. getStringOperator turns the code into
 * SQL-style operator text, and toString uses that text as well.
 */
package com.ibm.rpm.xpathparser;

public class FieldCondition extends Condition {

	private String property;

	private int operation;

	private Object value;

	/**
	 * Constructor for FieldCondition.
	 * 
	 * @param property
	 * @param operation
	 * @param value
	 */
	public FieldCondition(String property, int operation, Object value) {
		this.property = property;
		this.operation = operation;
		this.value = value;
	}

	/**
	 * Leaves property and value null, so toString prints "null" for the property and nothing after
	 * Value.
	 */
	public FieldCondition(int operation) {
		this(null, operation, null);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("\nFieldCondition: ");

		buffer.append("Operator ");
		buffer.append(this.getOperator());

		buffer.append(" ,Property ");
		buffer.append(property);

		buffer.append(" ,Operation ");
		buffer.append(getStringOperator());

		buffer.append(" ,Value ");
		if (value != null)
			buffer.append(value.toString());

		return buffer.toString();
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/*
	 * returns an string equivalent value to the operation type.
	 */
	public String getStringOperator() {
		String operator = null;

		// The codes come from three classes and are tested in this order, so if two constants had
		// the same value the earlier branch would win. A code that matches none of them gives the
		// placeholder text.
		if (operation == ReflectOpCodes.OP_EQUALS) {
			operator = " = ";
		} else if (operation == ReflectOpCodes.OP_NOTEQUALS) {
			operator = " <> ";
		} else if (operation == ReflectOpCodes.OP_LT) {
			operator = " < ";
		} else if (operation == ReflectOpCodes.OP_LTE) {
			operator = " <= ";
		} else if (operation == ReflectOpCodes.OP_GT) {
			operator = " > ";
		} else if (operation == ReflectOpCodes.OP_GTE) {
			operator = " >= ";
		} else if (operation == ReflectFunctionTable.FUNC_CONTAINS) {
			// Contains and starts-with both yield " LIKE ", so the returned text alone cannot tell
			// them apart.
			operator = " LIKE ";
		} else if (operation == ReflectFunctionTable.FUNC_STARTS_WITH) {
			operator = " LIKE ";
		} else if (operation == XPathToStack.FUNC_ISNULL) {
			operator = " IS ";
		} else if (operation == XPathToStack.FUNC_ISNOTNULL) {
			operator = " IS NOT ";
		} else {
			operator = " Invalid operator value. ";
		}

		return operator;

	}

	public Object clone() {

		FieldCondition c = null;

		try {
			c = (FieldCondition) super.clone();
			c.setProperty(this.getProperty());
			c.setOperation(this.getOperation());
			// The clone refers to the same value object as the original, because only the
			// references are set.
			c.setValue(this.getValue());

		} catch (CloneNotSupportedException e) {
			;
		}

		return c;
	}

}
