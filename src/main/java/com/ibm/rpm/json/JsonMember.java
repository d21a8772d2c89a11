/*
 * Pairs a name with a value and writes them as a JSON name:value pair, turning the value into JSON
 * text according to its runtime type. Nested JsonObject and JsonArray values render themselves at
 * the given indent. Strings are escaped and usually quoted, and any other object uses its own
 * toString.
 */
package com.ibm.rpm.json;

import java.io.Serializable;

class JsonMember implements Serializable {
	
	private static final long serialVersionUID = 272120689000929020L;
	
	private String _name 	= null;
	private Object _value 	= null;	

	private static final String QUOTES 	= "\"";
	private static final String COLON 	= ":";
	private static final String BS		= "\\";
	private static final String RL		= "\r";
	private static final String NL		= "\n";
	
	public JsonMember (String name, 
					   Object value) {
		_name = name;
		_value = value;
	}	
	
	public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object value) {
        _value = value;
    }

    public String toString (boolean prettyPrint,
                            int indention) {
		StringBuffer str = new StringBuffer(QUOTES);
		str.append(_name);
		str.append(QUOTES).append(COLON);
		str.append(convertToString(_value, prettyPrint, indention));
		return str.toString();
	}
	
	private String convertToString (Object obj, 
									boolean prettyPrint,
									int indention) {
		// A null value is written as the quoted string "null", not as a JSON null.
		if (obj == null)
			return "\"null\"";
		else if (obj instanceof JsonObject)
			return ((JsonObject)obj).toString(prettyPrint, indention);
		else if (obj instanceof JsonArray)
			return ((JsonArray)obj).toString(prettyPrint, indention);
		else if (obj instanceof String) { 
			String str = (String)obj;
			// Trailing CR and LF characters are dropped before escaping. Backslashes are then
			// doubled unless followed by u and four hex digits, and after that quotes, tabs and
			// inner line breaks are escaped.
			while (str.endsWith(RL) || str.endsWith(NL))
				str = str.substring(0, str.length() - 1);
			//replace slash, but not in UNICODE symbol
			str = str.replaceAll("\\\\(?!u[0-9a-fA-F]{4})", "\\\\\\\\");
			str = str.replaceAll("\"", "\\\\\"");
			str = str.replace("\t", "\\t").replace(NL, "\\n").replace(RL, "\\r");
			// Strings equal to null, true or false are written bare, so the text true becomes a
			// JSON boolean. Any other string is wrapped in quotes.
			if (!"null".equals(str) &&
				!Boolean.TRUE.toString().equals(str) &&
				!Boolean.FALSE.toString().equals(str)) {
				StringBuffer strBuffer = new StringBuffer(QUOTES);
				strBuffer.append(str);
				strBuffer.append(QUOTES);
				return strBuffer.toString();
			} else {
				return str;
			}
		} else
			return obj.toString();
	}
}
