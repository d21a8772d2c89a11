package com.ibm.rpm.metadata.generator;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataInfo;
import com.ibm.rpm.metadata.model.Scope;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a simple utility class to provide features to the templates used for the documentation.<br>
 * It is used to extract several informations from the metadata objects as well as log errors or to
 * transform the type of a metadata element.
 */
public class GeneratorUtils {

    /** The log for this class */
    private static Log log = LogFactory.getLog(GeneratorUtils.class);

    /** THe singleton instance. */
    private static GeneratorUtils instance = new GeneratorUtils();

    /**
     * Private constructor.
     */
    private GeneratorUtils() {
        super();
    }

    /**
     * Returns the singleton instance of the <code>GeneratorUtils</code>.
     * 
     * @return the <code>GeneratorUtils</code> instance
     */
    public static GeneratorUtils getInstance() {
        return instance;
    }

    /**
     * Extract the module name from the given type String<br>
     * (3rd index of the array)
     * 
     * @param type
     * @return Extracted module name
     */
    public String extractModuleName(String type) {
        if (type == null) {
            return "";
        }
        String[] split = StringUtils.split(type, '.');
        // Example: "com.ibm.rpm.mod.X" gives "mod"; anything with fewer than four segments is
        // logged and returns "".
        if (split.length < 4) {
            log.error("extractModuleName bad input : " + type);
            return "";

        }
        return split[3];
    }

    /**
     * Extracts the short type name from the passed type string after the last dot.
     * 
     * @param element the element type
     * @return the short type name
     */
    public String extractSimpleName(MetadataInfo element) {
        return (element != null) ? getShortTypeName(element.getType()) : "";
    }

    /**
     * Returns the SHORT type name of the passed type including any '[]' included (example for
     * MyType[] : MyType[] instead of MyType).
     * 
     * @param type the type
     * @return the short type name
     */
    public String getShortTypeNameWithArray(String type) {
        return StringUtils.substringAfterLast(type, ".");
    }

    /**
     * Returns the type name minus the package and the '[]' thing (instead of
     * "com.ibm.rpm.MyType[]" it's only "MyType").
     * 
     * @param type the type
     * @return the short type name
     */
    public String getShortTypeName(String type) {
        // Example: "com.ibm.rpm.MyType[]" gives "MyType"; a type with no dot gives "".
        return StringUtils.substringBefore(StringUtils.substringAfterLast(type, "."), "[]");
    }

    /**
     * Returns the path format of the type of the passed element.
     * 
     * @param element the element
     * @return the path
     */
    public String getTypeAsPath(MetadataInfo element) {
        return (element != null) ? getTypeStringAsPath(element.getType()) : "";
    }

    /**
     * Returns the path format of the passed string (remove dots (.) and '[]' for arrays).
     * 
     * @param element
     * @return the path
     */
    public String getTypeStringAsPath(String element) {
        // Example: "com.ibm.rpm.MyType[]" gives "com/ibm/rpm/MyType".
        return (element != null) ? StringUtils.substringBefore(element.replace('.', '/'), "[]")
                : "";
    }

    /**
     * Log an error.
     * 
     * @param object the error
     * @return an empty string
     */
    public String logDocumentationError(String object) {
        log.error("Error detected " + object);
        return "";
    }

    /**
     * Returns an artifact type given it's type.
     * 
     * @param type the type to identify
     * @return the resolved type.
     */
    public String resolveArtifactType(String type) {
        String result = "";

        if (type != null) {
            // The suffix checks run before the substring checks, so exact base types win over
            // package-name matches.
            if (type.endsWith("RPMObject") || type.endsWith("RPMContainer")) {
                result = "containers";

            } else if (type.endsWith("RPMObjectScope")) {
                result = "scope";

            } else if (type.indexOf("container") > -1) {
                result = "containers";
                
            } else if (type.indexOf("scope") > -1) {
                result = "scope";
                
            } else if (type.indexOf("types") > -1) {
                result = "types";
            }
        }
        return result;
    }

    /**
     * Return the type of the superclass (or the superscope) containing the field definition (if the
     * field definition is not in the class, search in superclasses.).
     * 
     * @param element the starting point for the search.
     * @param field the field to search
     * @return the type name (package and class).
     */
    public String getInheritedFieldSourceType(Container element, Field field) {
        Container result = element;

        String declaredFieldName = field.getName();

        // The walk stops at the first type in the chain that declares the field; if no type
        // declares it, the result is "".
        while (result != null && result.getDeclaredField(declaredFieldName) == null) {
            result = result.getSuperClassMetadata();
        }

        String retVal = "";
        if (result != null) {
            retVal = result.getType();
        }

        return retVal;
    }

    /**
     * Return the type of the superclass (or the superscope) containing the field definition (if the
     * field definition is not in the class, search in superclasses.).
     * 
     * @param element the starting point for the search.
     * @param field the field to search
     * @return the type name (package and class).
     */
    public String getInheritedFieldSourceType(Scope element, Field field) {
        Scope result = element;

        String declaredFieldName = field.getName();

        while (result != null && result.getDeclaredField(declaredFieldName) == null) {
            result = result.getSuperClassMetadata();
        }

        String retVal = "";
        if (result != null) {
            retVal = result.getType();
        }

        return retVal;
    }

    /**
     * Removes a part of the given string.
     * 
     * <pre>
     * GeneratorUtils.remove(null, *)       = null
     * GeneratorUtils.remove(&quot;&quot;, *)         = &quot;&quot;
     * GeneratorUtils.remove(&quot;queued&quot;, &quot;ue&quot;)  = &quot;qd&quot;
     * GeneratorUtils.remove(&quot;queued&quot;, &quot;zz&quot;)  = &quot;queued&quot;
     * </pre>
     * 
     * @param str the source String to search
     * @param remove the part to remove
     * @return the substring with the string removed if found
     */
    public static String remove(String str, String remove) {
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(remove)) {
            return str;
        }
        // A max of -1 replaces every occurrence.
        return StringUtils.replace(str, remove, "", -1);
    }

    /**
     * Removes a part of the given string.
     * 
     * <pre>
     * GeneratorUtils.remove(null, *)       = null
     * GeneratorUtils.remove(&quot;&quot;, *)         = &quot;&quot;
     * GeneratorUtils.remove(&quot;queued&quot;, &#39;u&#39;)  = &quot;qeed&quot;
     * GeneratorUtils.remove(&quot;queued&quot;, &#39;z&#39;)  = &quot;queued&quot;
     * </pre>
     * 
     * @param str the source String to search
     * @param remove the part to remove
     * @return the substring with the string removed if found
     */
    public static String remove(String str, char remove) {
        if (StringUtils.isEmpty(str) || str.indexOf(remove) == -1) {
            return str;
        }
        // Characters are compacted in place and pos marks the kept length.
        char[] chars = str.toCharArray();
        int pos = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != remove) {
                chars[pos++] = chars[i];
            }
        }
        return new String(chars, 0, pos);
    }
}
