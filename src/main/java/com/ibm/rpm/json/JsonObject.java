/*
 * Builds a JSON object from named members and renders it as text. Members sit in a synchronized
 * hash map keyed by name, or by the lowercased name when the object is not case sensitive, while
 * each JsonMember keeps the name as given for output. Lookups, deletion and renaming use the same
 * key rule, and each key may be added only once. Rendering walks the map's values, so member order
 * follows the hash map, not insertion order.
 */
package com.ibm.rpm.json;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonObject extends AbstractJsonObject implements Serializable {
	
	private static final long serialVersionUID = 6113655468227111366L;
	
	private Map _children = null;
    /**
     * When false, names that differ only in case map to the same member.
     */
    private boolean _caseSensitive;
	
	private static final String OCB 	= "{";
	private static final String CCB 	= "}";	
	private static final String COMMA 	= ",";
	private static final String NL 		= "\n";
    private static final String WS      = " ";
    
    /**
     * Rendered CR LF pairs become backslash-r backslash-n text in the final step of toString.
     */
    private static final String NEWLINE = "\r\n";
    private static final String ESCAPEDNEWLINE = "\\\\r\\\\n";
	
	public JsonObject(boolean caseSensitive) {
		_children = Collections.synchronizedMap(new HashMap());		
        _caseSensitive = caseSensitive;
	}
    
    public JsonObject(String name, 
                      Object value, boolean caseSensitive) {
        this(caseSensitive);
        addMember(name, value);
    }
    
	public void addMember (String name, Object value) {
        // A second name mapping to the same key, such as Name after name when not case sensitive,
        // throws IllegalStateException and leaves the first member in place.
        String key = name;
        if (!_caseSensitive)
            key = name.toLowerCase();

        //add member with such name twice is not allowed, 
        if (_children.containsKey(key))
            throw new IllegalStateException("JsonObject has already a member named: " +
                                            name);
        else
            _children.put(key, new JsonMember(name, value));
	}
    
    public void addMember (String name, int value) {
        addMember(name, new Integer(value));
    }
    
    public void addMember (String name, boolean value) {
        addMember(name, value ? Boolean.TRUE : Boolean.FALSE);
    }
    
    public void deleteMember(String name) {
        String key = name;
        if (!_caseSensitive)
            key = name.toLowerCase();
        _children.remove(key);
    }
	
    public void renameMember (String oldName, String newName) {
        String key = oldName;
        if (!_caseSensitive && oldName != null)
            key = oldName.toLowerCase();
        // The member is read first so its value can be re-added under the new name. An unknown old
        // name leaves the object unchanged.
        JsonMember member = (JsonMember)_children.get(key);
        if (member != null) {
            deleteMember(oldName);
            addMember(newName, member.getValue());
        }
    }
    
	public boolean hasMember (String name) {
		if (!_caseSensitive)
            name = name.toLowerCase();
        return _children.containsKey(name);
	}
	
	public int membersCount() {
		return _children.size();
	}
	
	public Object getValue (String name) {
        if (!_caseSensitive)
            name = name.toLowerCase();
		JsonMember member = (JsonMember)_children.get(name);		
		if (member == null)
			return null;
        return member.getValue();
	}
	
	/**
	 * Returns null both for a missing member and for a member whose value is null. A value that is
	 * not a String throws ClassCastException.
	 */
	public String getStringValue(String name) {
		Object obj = getValue(name);
		if (obj == null)
			return null;
		else if (obj instanceof String)
			return (String)obj;
		else
			throw new ClassCastException("Member " + name + " has not the String type");
	}
	
	protected String toString (boolean prettyPrint,
                               int indention) {
		StringBuffer str = new StringBuffer();
        if (prettyPrint) {
            str.append(NL);
            str.append(whiteSpace(indention)); 
        }
		str.append(OCB);
        if (prettyPrint)
            str.append(NL);
        
        // Members are indented one level (4 spaces) deeper than the braces. With indention 0 and
        // one member a=1, the pretty result is a newline, {, a newline, four spaces, "a":1, a
        // newline and }.
        indention += 4;
		Iterator iterator = _children.values().iterator();
		while (iterator.hasNext()) {
			JsonMember member = (JsonMember)iterator.next();
            if (prettyPrint)
                str.append(whiteSpace(indention));
			str.append(member.toString(prettyPrint, indention));
			if (iterator.hasNext()) {
				str.append(COMMA);				
			}
            if (prettyPrint)
                str.append(NL);
		}
        indention -= 4;
        if (prettyPrint)
            str.append(whiteSpace(indention));
		str.append(CCB);
        // replace new line characters to sequence that JSON understand
        return str.toString().replaceAll(NEWLINE, ESCAPEDNEWLINE);
	}
    
    private String whiteSpace (int indention) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < indention; i ++)
            str.append(WS);
        return str.toString();
    }
}
