package com.ibm.rpm.metadata.generator;

import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.generator.samples.DefaultCodesampleInfo;
import com.ibm.rpm.metadata.model.FieldContainer;
import com.ibm.rpm.metadata.model.MetadataInfo;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * The Documentation generator is reading the metadata and generating documentation via Velocity templates.
 */
public class DocumentGenerator {
    /** The log for this class */
    private static Log log = LogFactory.getLog(DocumentGenerator.class);

    /** The full path to generated files folder */
    private String generatedFilePath;

    /**
     * Getter for generatedFilePath property.
     * 
     * @return the generatedFilePath value.
     */
    public String getGeneratedFilePath() {
        return generatedFilePath;
    }

    /**
     * Setter for generatedFilePath property.
     * 
     * @param generatedFilePath the generatedFilePath value to set.
     */
    public void setGeneratedFilePath(String generatedFilePath) {
        this.generatedFilePath = generatedFilePath;
    }

    /**
     * Populate the velocity context with data specific to the passed meta data object.
     * 
     * @param context the velocity context to populate
     * @param element the meta data object
     */
    protected void populateContext(VelocityContext context, MetadataInfo element) {
        // Initialization

        String fullyQualifiedClassName = element.getType();
        // A type with no dot gives an empty package and class name, so the page would be written
        // as ".html" in the output root.
        String packageName = StringUtils.substringBeforeLast(fullyQualifiedClassName, ".");
        String className = StringUtils.substringAfterLast(fullyQualifiedClassName, ".");

        context.put("fullyQualifiedClassName", fullyQualifiedClassName);
        context.put("className", className);
        context.put("packageName", packageName);
        context.put("element", element);
        // This is set again below, so removing one of the two puts has no effect.
        context.put("isHtml", Boolean.valueOf(true));

        List relatedCodeSamples = DefaultCodesampleInfo.getInstance().getRelatedCodeSamples(
                element.getShortTypeName());

        context.put("codeSamples", relatedCodeSamples);

        context.put("isHtml", Boolean.valueOf(true)); // by default html documentation

        // Create a list of parent classes for the hierarchy
        List hierarchy = new ArrayList();

        // Only field containers carry a superclass chain, so the hierarchy stays empty for any
        // other metadata type.
        if (FieldContainer.class.isAssignableFrom(element.getClass())) {
            FieldContainer fieldContainer = (FieldContainer) element;

            String parentClassStr = fieldContainer.getSuperClass();
            // The chain is walked upwards and each found parent is inserted at index 0, so the
            // list ends up ordered from the root type down to the direct parent.
            while (StringUtils.isNotBlank(parentClassStr)) {
                FieldContainer parentClass = null;
                // The parent is looked up among containers first and then among scopes, because a
                // superclass name may refer to either kind.
                parentClass = MetadataStore.getInstance().getContainer(parentClassStr);
                if (parentClass == null) {
                    parentClass = MetadataStore.getInstance().getScope(parentClassStr);
                }

                if (parentClass != null) {
                    hierarchy.add(0, parentClass);
                    parentClassStr = parentClass.getSuperClass();
                } else {
                    // An unknown parent name ends the walk, so the hierarchy only holds the part
                    // of the chain that the store knows about.
                    parentClassStr = null;
                }
            }
        }

        context.put("hierarchy", hierarchy);
        context.put("GeneratorUtils", GeneratorUtils.getInstance());
    }

    /**
     * Populate the velocity context with data for the overview packages frame.
     * 
     * @param context 
     * @param elements
     */
    protected void populatePackageContext(VelocityContext context, List elements) {
        // The map is keyed by the package path, so several types in one package collapse into a
        // single entry, sorted by path.
        SortedMap packages = new TreeMap();
        for (Iterator element = elements.iterator(); element.hasNext();) {
            MetadataInfo container = (MetadataInfo) element.next();
            // Example: for "com.ibm.rpm.a.B", the key is "com/ibm/rpm/a" and the value is
            // "com.ibm.rpm.a".
            packages.put(StringUtils.substringBeforeLast(GeneratorUtils.getInstance().getTypeAsPath(container), "/"),
                    StringUtils.substringBeforeLast(container.getType(), "."));
        }
        context.put("packages", packages);
        context.put("element", "packages");
        context.put("GeneratorUtils", GeneratorUtils.getInstance());
    }

    /**
     * Populate the velocity context with data for the all classes frame.
     * 
     * @param context 
     * @param elements
     */
    protected void populateAllClassesContext(VelocityContext context, List elements) {
        // Keys are simple class names, so two types with the same simple name in different
        // packages overwrite each other here.
        SortedMap classes = new TreeMap();
        for (Iterator element = elements.iterator(); element.hasNext();) {
            MetadataInfo container = (MetadataInfo) element.next();
            classes.put(StringUtils.substringAfterLast(container.getType(), "."), GeneratorUtils.getInstance()
                    .getTypeAsPath(container));
        }
        context.put("classes", classes);
        context.put("rootpath", "");
        context.put("name", "All Classes");
        context.put("element", "all-classes");
        context.put("GeneratorUtils", GeneratorUtils.getInstance());
    }

    /**
     * Returns wether a doucmentation should me generated for this metadata object.
     * 
     * @param element the metadata object to test
     * @return true if the documentation can be generated
     */
    protected boolean canGenerate(MetadataInfo element) {
        // only types of the com.ibm.rpm packages
        return (element.getType() != null && element.getType().startsWith("com.ibm.rpm"));
    }

    /**
     * Execute the generation according to class variable values.
     * 
     * @throws MetadataException if an error has occurred
     */
    public void execute() throws MetadataException {
        // only for performance measurements
        StopWatch watch = new StopWatch();
        watch.start();

        // The resource loader properties have to be set before Velocity.init(), or the templates
        // will not be found on the classpath.
        Velocity.setProperty("resource.loader", "classpath");
        Velocity.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());

        try {
            List elements = MetadataStore.getInstance().getContainers();

            watch.split();
            log.debug("Metadata parsing complete : " + watch.toString());
            watch.unsplit();

            Velocity.init();

            watch.split();
            log.debug("Velocity initialization : " + watch.toString());
            watch.unsplit();

            List allElements = new ArrayList();
            // Containers and scopes share one template, while enumerations use their own template.
            generateDocumentation(elements, "ContainerDocumentation.vm");
            allElements.addAll(elements);

            elements = MetadataStore.getInstance().getScopes();
            generateDocumentation(elements, "ContainerDocumentation.vm");
            allElements.addAll(elements);

            elements = MetadataStore.getInstance().getEnumerations();
            generateDocumentation(elements, "EnumerationDocumentation.vm");
            allElements.addAll(elements);

            // The overview and class-list frames are built from every collected element, including
            // those that canGenerate would skip.
            generatePackagesDocumentation(allElements);

            generateAllClassesDocumentation(allElements);

            generatePackageClassesDocumentation(allElements);

            // The support files go into the same output root, which has to exist by this point
            // because the earlier writes created it.
            copySupportFiles();
        } catch (IllegalArgumentException e) {
            log.fatal("Configuration error", e);
            throw new MetadataException("Configuration error", e);
        } catch (ResourceNotFoundException e) {
            log.fatal("Can not find the template", e);
            throw new MetadataException("Can not find the template", e);
        } catch (ParseErrorException e) {
            log.fatal("Can not parse the template", e);
            throw new MetadataException("Can not find the template", e);
        } catch (Exception e) {
            log.fatal("Generation error", e);
            throw new MetadataException("Generation error", e);
        }

        watch.stop();
        log.debug("Generation complete : " + watch.toString());
    }

    /**
     * Generates the documentation for the given metadata elements.
     * 
     * @param elements the metadata elements
     * @param templateName the name of the template to use
     * @throws Exception 
     */
    private void generateDocumentation(List elements, String templateName) throws Exception {
        // getting the template
        MetadataInfo element = null;

        // The template is fetched once and reused for every element in the list.
        Template template = Velocity.getTemplate(templateName);

        for (Iterator it = elements.iterator(); it.hasNext();) {
            element = (MetadataInfo) it.next();

            // generates only for supported elements
            if (canGenerate(element)) {
                VelocityContext context = new VelocityContext();
                populateContext(context, element);

                // The package directory is created before writing, so new packages need no
                // existing folder.
                File packageDir = createDirectory(generatedFilePath,
                        StringUtils.replaceChars((String) context.get("packageName"), ".", "/"));

                File file = new File(packageDir, context.get("className") + ".html");

                generate(template, context, file);
            }
        }
    }

    /**
     * Generate a documentation for all the packages.
     * 
     * @param elements the metadata elements
     * @throws Exception 
     */
    private void generatePackagesDocumentation(List elements) throws Exception {
        Template template = Velocity.getTemplate("Overview-frame.vm");
        VelocityContext context = new VelocityContext();
        populatePackageContext(context, elements);
        File file = new File(generatedFilePath, "overview-frame.html");
        generate(template, context, file);
    }

    /**
     * Generate a documentation page that contains all classes.
     * 
     * @param elements the metadata elements
     * @throws Exception 
     */
    private void generateAllClassesDocumentation(List elements) throws Exception {
        Template template = Velocity.getTemplate("Allclasses.vm");
        VelocityContext context = new VelocityContext();
        populateAllClassesContext(context, elements);
        File file = new File(generatedFilePath, "allclasses-frame.html");
        generate(template, context, file);
    }

    /**
     * Generate a package page for each package.
     * 
     * @param elements the metadata elements
     * @throws Exception
     */
    private void generatePackageClassesDocumentation(List elements) throws Exception {
        // The package frames reuse the all-classes template, and "element" tells the template
        // which variant to render.
        Template template = Velocity.getTemplate("Allclasses.vm");
        VelocityContext context = new VelocityContext();
        context.put("element", "package-frame");

        Map packages = this.resolvePackageNames(elements);

        // For each package build the classes
        File file;
        // One context is reused across packages; every key the template reads is overwritten on
        // each pass.
        for (Iterator it = packages.keySet().iterator(); it.hasNext();) {
            String packagePath = (String) it.next();
            context.put("classes", packages.get(packagePath));

            // The framework package sits one level shallower than the others, so its relative path
            // back to the root needs one fewer "../".
            if (packagePath.equals("com/ibm/rpm/framework")) {
                context.put("rootpath", "../../../../");
            } else {
                context.put("rootpath", "../../../../../");
            }
            context.put("name", packagePath.replace('/', '.'));

            // No directory is created here; the folder comes from the per-type pass, which only
            // runs for types that pass canGenerate.
            file = new File(generatedFilePath + "/" + packagePath, "package-frame.html");

            generate(template, context, file);
        }
    }

    /**
     * Create a map of each package and it's classes in the format required by
     * <code>generatePackageClassesDocumentation</code>.
     * 
     * @param elements A List of elements for which documentation will be generated
     * @return A Map of SortedMaps indexed by the package name.
     */
    private Map resolvePackageNames(List elements) {
        Map packages = new HashMap(); // Package name and sorted classes.
        SortedMap classes = null;
        for (Iterator it = elements.iterator(); it.hasNext();) {
            MetadataInfo element = (MetadataInfo) it.next();
            String packageName = StringUtils.substringBeforeLast(GeneratorUtils.getInstance().getTypeAsPath(element),
                    "/");
            // Classes are grouped into a TreeMap per package, so each package frame lists its
            // classes sorted by simple name.
            if (packages.containsKey(packageName)) {
                classes = (SortedMap) packages.get(packageName);
            } else {
                classes = new TreeMap();
                packages.put(packageName, classes);
            }

            classes.put(StringUtils.substringAfterLast(element.getType(), "."), GeneratorUtils
                    .getInstance().getTypeAsPath(element));
        }
        return packages;
    }

    /**
     * Generates the documentation for the the specified template.
     * 
     * @param template the template used for the generation
     * @param context the velocity context
     * @param file the generated file
     */
    private void generate(Template template, VelocityContext context, File file) {
        Writer writer = null;
        try {
            // Tabs are stripped from all template output before it reaches the file.
            writer = new StripWriter(new FileWriter(file));
            // Merge failures are logged and swallowed, so a single bad page never stops the
            // generation of the rest.
            template.merge(context, writer);
        } catch (ResourceNotFoundException e) {
            log.error("Generation of element " + context.get("element").toString(), e);
        } catch (ParseErrorException e) {
            log.error("Generation of element " + context.get("element").toString(), e);
        } catch (MethodInvocationException e) {
            log.error("Generation of element " + context.get("element").toString(), e);
        } catch (IOException e) {
            log.error("Generation of element " + context.get("element").toString(), e);
        } catch (Exception e) {
            log.error("Generation of element " + context.get("element").toString(), e);
        } finally {
            try {
                // Flush and close run even after a failed merge, so a partial file may be left on
                // disk.
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }

            } catch (Exception e) {
                log.debug("Generation of element " + context.get("element").toString(), e);
            }
        }
    }

    /**
     * Places all non-generated files in the generated directory.
     */
    private void copySupportFiles() {
        File documentationDir = new File(generatedFilePath);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream("index.html");
            out = new FileOutputStream(new File(documentationDir, "index.html"));
            // The HTML and CSS files are copied as text, while the image below is copied as raw
            // bytes.
            IOUtils.write(IOUtils.toString(in), out);

        } catch (IOException e) {
            log.error(e);
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }

        try {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream("stylesheet.css");
            out = new FileOutputStream(new File(documentationDir, "stylesheet.css"));
            IOUtils.write(IOUtils.toString(in), out);
        } catch (IOException e) {
            log.error(e);
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }

        try {
            // The image goes into a "resources" subfolder that is created here if needed.
            File resourceDir = this.createDirectory(generatedFilePath, "resources");

            in = Thread.currentThread().getContextClassLoader().getResourceAsStream("inherit.gif");
            out = new FileOutputStream(new File(resourceDir, "inherit.gif"));
            IOUtils.write(IOUtils.toByteArray(in), out);
        } catch (IOException e) {
            log.error(e);
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Create the given directory if it does not exist.
     * 
     * @param path the destination path
     * @param packageName the directory to create
     * @return the created directory (or existing one)
     * @throws IOException if the directory can not be created
     */
    private File createDirectory(String path, String packageName) throws IOException {
        // The directory is built by joining with the platform separator, while the package part
        // uses "/"; Java's File accepts both forms.
        File result = new File(path + System.getProperty("file.separator") + packageName);

        FileUtils.forceMkdir(result);

        return result;
    }

    /**
     * Entry method for the documentation generation.
     * 
     * @param args the generation path
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        // Only the first argument is used as the output root.
        if (args.length < 1) {
            System.out.println("The generator takes one argument : ");
            System.out.println("example : ");
            System.out.println("java DocumentGenerator c:/generated");
            return;
        }

        DocumentGenerator generator = new DocumentGenerator();
        generator.setGeneratedFilePath(args[0]);

        generator.execute();
    }
}
