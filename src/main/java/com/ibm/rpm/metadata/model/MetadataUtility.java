/*
 * Static helpers for metadata types: one cuts the package off a type name, and the others build
 * PointerLink chains in which each further Class argument becomes the next child link. The
 * overloads taking two to four Class arguments nest by calling the next shorter overload for the
 * tail. The String overload loads the class by name first.
 */
package com.ibm.rpm.metadata.model;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadataUtility {

    private static Log log = LogFactory.getLog(Field.class);

    /**
     * Returns the text after the last dot, so a.b.Task gives Task; per StringUtils, null input
     * gives null.
     */
    public static String extractShortTypeName(String fullTypeName) {
        return StringUtils.substringAfterLast(fullTypeName, ".");
    }
    
    /**
     * Logs the error and returns null, rather than throwing, when the class cannot be loaded.
     */
    public static PointerLink createPointer(String pointedClassName) {
        try {
            return createPointer(Class.forName(pointedClassName));
        }
        catch (ClassNotFoundException e) {
            log.error("failed to load class " + pointedClassName, e);
            return null;
        }
    }
    
    public static PointerLink createPointer(Class pointedClass) {
        PointerLink retVal = new PointerLink();
        retVal.setPointerClass(pointedClass);
        return retVal;
    }
    
    /**
     * Example: createPointer(A, B) gives a link for A whose child is a link for B with no further
     * child.
     */
    public static PointerLink createPointer(Class pointedClass, Class pointedClass1) {
        PointerLink retVal = new PointerLink();
        retVal.setPointerClass(pointedClass);
        retVal.setChildLink(createPointer(pointedClass1));
        return retVal;
    }
    
    public static PointerLink createPointer(Class pointedClass, Class pointedClass1, Class pointedClass2) {
        PointerLink retVal = new PointerLink();
        retVal.setPointerClass(pointedClass);
        retVal.setChildLink(createPointer(pointedClass1, pointedClass2));
        return retVal;
    }
    
    public static PointerLink createPointer(Class pointedClass, Class pointedClass1, Class pointedClass2, Class pointedClass3) {
        PointerLink retVal = new PointerLink();
        retVal.setPointerClass(pointedClass);
        retVal.setChildLink(createPointer(pointedClass1, pointedClass2, pointedClass3));
        return retVal;
    }
    
    /**
     * Appends one pointer per ValidType element, using its getType as a class name. Classes that
     * fail to load are skipped, so pointerList can grow by fewer entries than classNameList holds.
     */
    public static void convertClassNameListToPointerList(List classNameList, List pointerList) {
        Iterator iter = classNameList.iterator();
        while (iter.hasNext()) {
            ValidType className = (ValidType) iter.next();
            PointerLink createPointer = createPointer(className.getType());
            if (createPointer != null) {
                pointerList.add(createPointer);
            }
        }
    }
}
