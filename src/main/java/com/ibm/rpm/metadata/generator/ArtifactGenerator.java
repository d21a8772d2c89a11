package com.ibm.rpm.metadata.generator;

import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.MetadataInfo;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Generates one Java source artifact per container of the metadata through the Velocity template
 * named after the artifact type (<code>&lt;artifactType&gt;.vm</code> on the class path). The
 * containers come from the metadata store, or from the metadata XML files under the metadata file
 * path when one is set. Each artifact is written to
 * <code>&lt;generatedFilePath&gt;/&lt;package path&gt;/&lt;className&gt;.java</code>, with the
 * package and class names the populated context holds.
 */
public class ArtifactGenerator {
    /** The log for this class */
    private static Log log = LogFactory.getLog(ArtifactGenerator.class);

    /**
     * Element class that the XML reader builds when the metadata comes from files.
     */
    private static final String CONTAINER_CLASS_NAME = "com.ibm.rpm.metadata.model.Container";

    /** The type of artifact, which names the template */
    private String artifactType;

    /** The full path to generated files folder */
    private String generatedFilePath;

    /** The folder of the metadata XML files; null to use the metadata store */
    private String metadataFilePath;

    public void setArtifactType(String artifactType) {
        this.artifactType = artifactType;
    }

    public void setGeneratedFilePath(String generatedFilePath) {
        this.generatedFilePath = generatedFilePath;
    }

    public void setMetadataFilePath(String metadataFilePath) {
        this.metadataFilePath = metadataFilePath;
    }

    /**
     * Populate the velocity context with data specific to the passed meta data object.
     * 
     * @param context the velocity context to populate
     * @param element the meta data object
     */
    protected void populateContext(VelocityContext context, MetadataInfo element) {
        String fullyQualifiedClassName = element.getType();
        // For "com.ibm.rpm.resource.containers.Resource" the package is
        // "com.ibm.rpm.resource.containers" and the class is "Resource". canGenerate lets through
        // only types starting with "com.ibm.rpm", so a dot is always present.
        String packageName = StringUtils.substringBeforeLast(fullyQualifiedClassName, ".");
        String className = StringUtils.substringAfterLast(fullyQualifiedClassName, ".");

        // The template reads these keys by name, so renaming a key changes what the template sees.
        context.put("fullyQualifiedClassName", fullyQualifiedClassName);
        context.put("className", className);
        context.put("packageName", packageName);
        context.put("element", element);
        context.put("GeneratorUtils", GeneratorUtils.getInstance());
    }

    /**
     * Returns whether an artifact should be generated for this metadata object.
     * 
     * @param element the metadata object to test
     * @return true if the artifact can be generated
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
        StopWatch watch = new StopWatch();
        watch.start();

        // Templates are looked up on the class path. These properties must be set before
        // Velocity.init() to take effect.
        Velocity.setProperty("resource.loader", "classpath");
        Velocity.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());

        int count = 0;
        try {
            List elements;
            if (StringUtils.isNotBlank(metadataFilePath)) {
                elements = XMLReader.getElements(CONTAINER_CLASS_NAME, MetadataStore.CONTAINERS, metadataFilePath);
            } else {
                elements = MetadataStore.getInstance().getContainers();
            }

            Velocity.init();
            Template template = Velocity.getTemplate(artifactType + ".vm");

            for (Iterator it = elements.iterator(); it.hasNext();) {
                MetadataInfo element = (MetadataInfo) it.next();
                if (canGenerate(element)) {
                    VelocityContext context = new VelocityContext();
                    populateContext(context, element);

                    // Package dots become folders: "com.ibm.rpm.x" becomes "com/ibm/rpm/x" under
                    // generatedFilePath. forceMkdir creates any missing parents.
                    File packageDir = new File(generatedFilePath,
                            StringUtils.replaceChars((String) context.get("packageName"), ".", "/"));
                    FileUtils.forceMkdir(packageDir);
                    File file = new File(packageDir, context.get("className") + ".java");

                    // Closed in finally so the file is released even when the merge throws. In
                    // that case a partial file stays on disk and count is not raised.
                    Writer writer = new StripWriter(new FileWriter(file));
                    try {
                        template.merge(context, writer);
                    } finally {
                        writer.close();
                    }
                    count++;
                }
            }
        } catch (MetadataException e) {
            // Rethrown as it is, so the generic handler below does not wrap it a second time.
            throw e;
        } catch (ResourceNotFoundException e) {
            log.fatal("Can not find the template", e);
            throw new MetadataException("Can not find the template", e);
        } catch (ParseErrorException e) {
            log.fatal("Can not parse the template", e);
            throw new MetadataException("Can not parse the template", e);
        } catch (Exception e) {
            // Any other failure, including I/O on the output folders or files, is logged and
            // wrapped.
            log.fatal("Generation error", e);
            throw new MetadataException("Generation error", e);
        }

        // Reached only when every artifact was written. count leaves out the elements canGenerate
        // rejected.
        watch.stop();
        log.debug("Generated " + count + " " + artifactType + " artifacts : " + watch.toString());
    }
}
