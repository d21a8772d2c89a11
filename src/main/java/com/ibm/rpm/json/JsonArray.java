/*
 * Holds an ordered list of JSON values and renders it as a JSON array, with each element writing
 * its own text at a deeper indent. Elements are kept in a synchronized list, and get hands them
 * back cast to JsonObject.
 */
package com.ibm.rpm.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonArray extends AbstractJsonObject {
	
	private static final long serialVersionUID = -2782661299818433499L;
	
	protected static final String TAG_ARRAY = "array";
    private List _children  = null;
	
	private static final String NL 		= "\n";
	private static final String OSB 	= "[";
	private static final String CSB 	= "]";		
	private static final String COMMA 	= ",";
	private static final String WS 		= " ";
	
	public JsonArray() {
		_children =
            Collections.synchronizedList(new ArrayList ());
	}

	public void add (AbstractJsonObject object) {
		_children.add(object);
	}
	
	public void remove (JsonObject object) {
		_children.remove(object);
	}
	
	/**
	 * Only an index past the end is checked here, and the message gives the array size. Elements
	 * are cast to JsonObject on return.
	 */
	public JsonObject get (int index) {		
		if (index >= _children.size())
			throw new IndexOutOfBoundsException("Cannot access child " + index + " in the array of " + 
					_children.size() + " member(s)");
		return (JsonObject)_children.get(index);
	}
	
	public int size() {
		return _children.size();
	}

	public String toString (boolean prettyPrint,
                            int indention) {
        // The level is raised once for the brackets and again for each element. A top-level call
        // with 0 puts the brackets at 4 spaces and each element at 8, and pretty output starts on
        // a new line.
        indention += 4;
		StringBuffer str = new StringBuffer();
        if (prettyPrint) {
            str.append(NL);
            str.append(whiteSpace(indention));
        }
		str.append(OSB);
		
		for (int i = 0; i < _children.size(); i++) {
            indention += 4;
			AbstractJsonObject obj = (AbstractJsonObject)_children.get(i);
			str.append(obj.toString(prettyPrint, indention));
			if (i != _children.size() - 1)
				str.append(COMMA);
            indention -= 4;
		}
        if (prettyPrint) {
            str.append(NL);
            str.append(whiteSpace(indention));
        }
        str.append(CSB);
		return str.toString();
	}
    
    private String whiteSpace (int indention) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < indention; i ++)
            str.append(WS);
        return str.toString();
    }
}
