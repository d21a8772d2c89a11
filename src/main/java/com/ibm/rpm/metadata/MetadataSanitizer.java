package com.ibm.rpm.metadata;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.DocumentationSource;
import com.ibm.rpm.metadata.model.Enumeration;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.FieldContainer;
import com.ibm.rpm.metadata.model.MetadataInfo;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.metadata.model.Rule;
import com.ibm.rpm.metadata.model.Scope;
import com.ibm.rpm.metadata.model.ValidType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadataSanitizer {

    /**
     * Map mapping type name to a list of violation messages.
     */
    Map fileViolations = new HashMap();
    /**
     *  total number of common ancestors in field definitions
     * 
     */
    private int totalCommonAncestors;
    private static Log logger = LogFactory.getLog(MetadataSanitizer.class);

    public MetadataSanitizer() {
        // All checks run before anything is reported, so every violation is collected into one
        // message instead of stopping at the first.
        generateViolations();

        if (fileViolations.keySet().size() != 0) {

            StringBuffer errorMessage = new StringBuffer();
            Iterator it = fileViolations.keySet().iterator();
            while (it.hasNext()) {
                String className = (String) it.next();

                // Only the type names are logged here; the messages of all types are joined into
                // one text below.
                logger.debug("[ " + className + " ]");

                Iterator iit = ((List) fileViolations.get(className)).iterator();
                while (iit.hasNext()) {
                    errorMessage.append("\n" + iit.next());
                }
            }

            logger.debug(errorMessage);

            // Any violation makes construction fail, so a MetadataSanitizer instance exists only
            // for metadata that passed every check.
            throw new RuntimeException(
                "Errors found:" + errorMessage.toString());
        }

    }

    private void generateViolations() {

        int nbEnumerations = 0;
        int nbScopes = 0;
        int nbContainers = 0;

        MetadataStore store = MetadataStore.getInstance();

        // Check Containers
        List containers = store.getContainers();
        Iterator containerIt = containers.iterator();
        while (containerIt.hasNext()) {

            Container container = (Container) containerIt.next();

            // Containers go through every check; scopes below skip the field-level checks and
            // enumerations get only the p-tag check.
            checkExtendsField(container);
            checkDefaultScopeField(container);
            checkCreateAlwaysInScope(container);
            checkValidInvalidTypes(container);
            checkFileName(container);
            checkPtags(container);



            nbContainers++;
        }

        // Check Scopes
        List scopes = store.getScopes();
        Iterator scopeIt = scopes.iterator();
        while (scopeIt.hasNext()) {
            Scope scope = (Scope) scopeIt.next();

            checkExtendsField(scope);
            checkFileName(scope);
            checkPtags(scope);

            nbScopes++;

        }

        // Check enumerations
        List enumerations = store.getEnumerations();
        Iterator enumerationIt = enumerations.iterator();
        while (enumerationIt.hasNext()) {

            Enumeration enumeration = (Enumeration) enumerationIt.next();
            checkPtags(enumeration);

            nbEnumerations++;

        }


        // Display the validation message
        logger.info("Validated " + nbContainers + " containers, " + nbEnumerations + " enumerations and " + nbScopes + " scopes.");
		logger.info("Total common Ancestors: " + totalCommonAncestors);

    }

    /**
     * Verifies that all p tags are correctly ended
     * (in the right number).
     */
    public void checkPtags(MetadataInfo source) {

        if (source instanceof DocumentationSource) {
            // A source can match several of these instanceof tests, and each one that matches adds
            // its own checks.
            checkPtags(((DocumentationSource) source).getDocumentation(),
                "Class documentation for " + source.getType());
        }

        if (source instanceof Container) {
            Container c = (Container) source;

            Iterator rit = c.getRuleList().iterator();
            while (rit.hasNext()) {
                Rule rule = (Rule) rit.next();
                checkPtags(rule.getDocumentation(),
                    "Rule for : " + c.getType());
            }

        }

        if (source instanceof FieldContainer) {

            FieldContainer element = (FieldContainer) source;
            Iterator it = element.getFields().iterator();

            while (it.hasNext()) {
                Field field = (Field) it.next();
                checkPtags(
                    field.getDocumentation(),
                    "Field: " + field.getName() + " " + element.getType());

                Iterator rit = field.getRules().values().iterator();
                while (rit.hasNext()) {
                    Rule rule = (Rule) rit.next();
                    checkPtags(
                        rule.getDocumentation(),
                        "Rule of field: " + field.getName() + element.getType());
                }
            }

        }

    }

    private void checkPtags(String text, String typename) {

        // Null or empty text has nothing to balance and is skipped.
        if (text == null || text.length() == 0) {
            return;
        }

        int nbClosing = 0;
        int nbOpening = 0;

        // Only literal <p> and </p> match, in any case; tags with attributes or spaces, such as <p
        // class="x">, are not counted.
        Pattern opening = Pattern.compile("<p>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = opening.matcher(text);
        while (matcher.find()) {
            nbOpening++;
        }

        Pattern closing = Pattern.compile("</p>", Pattern.CASE_INSENSITIVE);
        matcher = closing.matcher(text);
        while (matcher.find()) {
            nbClosing++;
        }

        // Only the totals are compared, so "</p><p>" balances even though the order is wrong.
        if (nbOpening != nbClosing) {
            addViolation(
                typename,
                typename
                    + ": The number of opening P tags does not match the number "
                    + " of closing P tags. Note that only <p>,</p>, <P>,</P> are considered, and not <  p>");
        }

    }

    /**
     * Verifies that Metadata files have the same name as the class they are
     * describing
     *
     * @param container
     */
    private void checkFileName(FieldContainer container) {

        // For a type "a.b.Task" the expected resource is "Task.xml"; the dots become slashes
        // first, but those parts are not kept in the name.
        String filename =   getSimpleClassname(container.getType().replace('.','/')) + ".xml";

        // skip the RPMObject* classes
        if(filename.indexOf("RPMObjectScope") > 0
            || filename.indexOf("RPMObject") > 0
            || filename.indexOf("RPMContainer") > 0) {
            return;
        }

        // The resource is looked up on the context class loader; only its presence is tested.
        InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);
        if(stream == null) {
            addViolation(container.getType(),
                filename
                    + " : Its Class field does not match its file name. Note that betwixt generates package folders using the class attribute.");
        }

    }

    /**
    * Verify that no Invalid(List) or Valid(List) type is incompatible with the
    * current Field type.
    */
    private void checkValidInvalidTypes(Container container) {

        Iterator it = container.getFields().iterator();
        while (it.hasNext()) {
            Field currentField = (Field) it.next();

            // A field type that cannot be resolved is reported inside fetchMetadataInfo and then
            // skipped here.
            MetadataInfo currentFieldType = fetchMetadataInfo(currentField.getType(), container, currentField);

            // test does not be performed if you cannot load metadata
            // about the current field type
            if (currentFieldType == null) {
                continue;
            }

            // Proceed with valid types and invalid types in only one call
            List referencedTypes = new ArrayList();
            // Valid and invalid types get the same compatibility test, so they are merged into one
            // list.
            referencedTypes.addAll(currentField.getValidTypes());
            referencedTypes.addAll(currentField.getInvalidTypes());

            Iterator iit = referencedTypes.iterator();
            while (iit.hasNext()) {
                ValidType nextValidType = (ValidType) iit.next();

                MetadataInfo nextValidTypeMetadata = fetchMetadataInfo(nextValidType.getType(), container, currentField);

                // test does not be performed if you cannot load metadata
                // about the current valid/invalid type
                if (nextValidTypeMetadata == null) {
                    continue;
                }

                // The current field type MUST be compatible with the
                // valid/invalid type
                if (!currentFieldType.getClass().isAssignableFrom(nextValidTypeMetadata.getClass())) {
                    addViolation(container.getType(), container.getType() + "." + currentField.getName()
                        + " : " + currentField.getType()
                        + " is not compatible with "
                        + nextValidTypeMetadata.getType());
                } else {
                    // This counter grows by one for every compatible valid or invalid type and is
                    // only logged.
                    totalCommonAncestors++;
                }

            }
        }
    }

    /**
    * Shortcut to get a MetadataInfo for a type.
    * @param type A type to find metadata about.
    * @param container The container to which the type belongs.
    * @param currentField The current Field to which the type belongs.
    * @return An instance of MetadataInfo if it was found, else null.
    */
    MetadataInfo fetchMetadataInfo(String type, Container container, Field currentField) {
        MetadataInfo result = null;

        // Types under java. carry no metadata and return null with no violation; a null type is
        // also skipped.
        if (type == null || type.startsWith("java.")) {
            return null;
        } else {
            // Containers are looked up before enumerations, so when a name matches both, the
            // container wins.
            result = MetadataStore.getInstance().getContainer(getSimpleClassname(type));

            if (result == null) {
                result = MetadataStore.getInstance().getEnumeration(getSimpleClassname(type));

            }

            if (result == null) {

                // The violation is recorded for the outer container, not for the type that could
                // not be resolved.
                addViolation(container.getType(), container.getType() + "."
                    + currentField.getName()
                    + " Could not load metadata about : "
                    + type);
            }

        }

        return result;
    }

    String getSimpleClassname(MetadataInfo mdinfo) {
        String typeName = mdinfo.getType();

        // Only one trailing "[]" is removed: "Task[][]" becomes "Task[]".
        if (typeName.endsWith("[]")) {
            typeName = typeName.substring(0, typeName.length() - 2);
        }

        return typeName;
    }

    private String getSimpleClassname(String type) {
        // A temporary Container is used only to send a plain type name through the MetadataInfo
        // overload.
        Container c = new Container();
        c.setType(type);
        return getSimpleClassname(c);
    }

    /**
     * Query a container's superclass field to verify it exists.
     */
    private void checkExtendsField(FieldContainer container) {

        // java.lang.Object counts as a valid superclass; any other value passes as long as it is
        // not null.
        if ("java.lang.Object".equals(container.getSuperClass())) {
            return;
        }

        String superclass = container.getSuperClass();
        if (superclass == null) {
            addViolation(container.getType(),
                "In "
                    + container.getType()
                    + " : superclass does not seem to exist ");
        }

    }

    /**
     * Verify that the createAlwaysInScope field is false if the scope is null
     */
    private void checkCreateAlwaysInScope(FieldContainer container) {

        Iterator it = container.getFields().iterator();
        while (it.hasNext()) {
            Field currentField = (Field) it.next();

            // A field with no scope must not ask to be created in a scope.
            if (currentField.getScope() == null && currentField.createAlwaysInScopeValue()) {
                addViolation(container.getType(),
                    "Field " + container.getType() + "."
                        + currentField.getName()
                        + " create-always-in-scope must be false when the scope is null ");
            }
        }
    }

    /**
     * verify that there is a get method associated to the property when the scope is default
     */
    private void checkDefaultScopeField(FieldContainer container) {

        Iterator it = container.getFields().iterator();
        while (it.hasNext()) {
            Field currentField = (Field) it.next();

            // With the "@default" scope, the scope field must exist and have the same name as the
            // field itself.
            if (currentField.getScope() != null && currentField.getScope().equals("@default")) {

                Field currentScopeField = currentField.getScopeField();
                if (currentScopeField == null || currentScopeField.getName() == null || !currentScopeField.getName().equals(currentField.getName())) {
                    addViolation(container.getType(),
                        "Field " + container.getType() + "."
                            + currentField.getName()
                            + " uses a default scope, yet there is no matching getter method in its scope ");
                }

            }
        }
    }

   /**
     * Adds a violation to the global list of violations. All violations are
     * aggregated into the exception thrown by the constructor.
     *
     * @param type the object type that is the cause of this violation
     * @param string the violation
     */
    private void addViolation(String type, String string) {

        // if we already know this first key, get the list associated to it,
        // otherwise create one
        if (!fileViolations.containsKey(type)) {
            // Violations are grouped by type in the order they are found, and duplicate messages
            // are kept.
            ArrayList exceptions = new ArrayList();
            exceptions.add(string);
            fileViolations.put(type, exceptions);
        } else {
            ArrayList list = (ArrayList) fileViolations.get(type);
            list.add(string);
        }
    }

    public static void main(String[] args) {
        new MetadataSanitizer();
    }
}
