/*
 * A lazily created single instance that, when constructed, scans two fixed sample directories for
 * java and cs files and keeps each as a CodesampleInfo with its full text. generateDITASamples
 * merges every sample into one Velocity template, writes short-name.dita into the destination
 * folder and records that file name on the sample. getRelatedCodeSamples returns the samples whose
 * text contains a given string. setDestinationFolder must be called before generateDITASamples.
 */
package com.ibm.rpm.metadata.generator.samples;

import com.ibm.rpm.metadata.generator.StripWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

public class DefaultCodesampleInfo {

	private static Log logger = LogFactory
			.getLog(DefaultCodesampleInfo.class);

	/**
	 * Set by the first getInstance call and reused afterwards.
	 */
	private static DefaultCodesampleInfo inst = null;
	
	/**
	 * Both roots are relative to the working directory.
	 */
	private static final String JAVASAMPLES_ROOT="../rpm-web-unit-test/sample";
	private static final String CSHARPSAMPLES_ROOT="../DotNETTest/TestFramework/Tests";

	/**
	 * Construction exits the JVM if either root is missing or is not a directory.
	 */
	private DefaultCodesampleInfo() {
        loadCodeSamples(JAVASAMPLES_ROOT);
        loadCodeSamples(CSHARPSAMPLES_ROOT);
	}

	private static final String templateName="CodeSampleDITA.vm";
	
	public void generate(Template template, VelocityContext context, File outputFile) {
		Writer writer = null;
		try {
			// Failures are logged at debug level and not rethrown; the finally block flushes and
			// closes the writer whenever it was opened.
			writer = new StripWriter(new FileWriter(outputFile));
			template.merge(context, writer);
		} catch (IOException ioe) {
			logger.debug("Generation of element " + outputFile.getAbsolutePath(),
					ioe);
		} catch (ResourceNotFoundException rnfe) {
			logger.debug("Generation of element " + outputFile.getAbsolutePath(),
					rnfe);
		} catch (ParseErrorException pee) {
			logger.debug("Generation of element " + outputFile.getAbsolutePath(),
					pee);
		} catch (MethodInvocationException mie) {
			logger.debug("Generation of element " + outputFile.getAbsolutePath(),
					mie);
		} catch (Exception e) {
			logger.debug("Generation of element " + outputFile.getAbsolutePath(),
					e);
		} finally {
			try {
				if (writer != null) {
					writer.flush();
					writer.close();
				}
			} catch (Exception e) {
				logger.debug("Generation of element " + outputFile.getAbsolutePath(),
						e);
			}
		}

	}	
	
	public void generateDITASamples() {
		//  generate dita files for the samples.
		// Produces one DITA file per sample
		// stored in folder defined by: destinationFolder
		try {
			VelocityContext context = null;
			File outputFolder = new File(destinationFolder);
			// Create the folder if it does not exist
			outputFolder.mkdir();
			// The template is loaded once and reused for every sample.
			Template template=Velocity.getTemplate(templateName);
			
			for (Iterator iter = samples.iterator(); iter.hasNext();) {
				// A fresh context per sample keeps values from one sample out of the next.
				context=new VelocityContext();

				CodesampleInfo nextSample=(CodesampleInfo)iter.next();
				
				// Put into context
				context.put("codesample",nextSample);				
				
				
				// The short name keeps the source extension, so Foo.java gives Foo.java.dita;
				// samples with the same file name in different folders write to the same output
				// file.
				String fileName = destinationFolder + "/"+nextSample.getShortTypeName()+".dita";
				File f = new File(fileName);
				if (!f.exists())
					f.createNewFile();
				logger.debug(
						"Generating : "
								+ nextSample.getFullPath());
				generate(template, context, f);
				// Only the file name is stored on the sample, not the folder.
				nextSample.setFileName(f.getName());
			}

		} catch (ResourceNotFoundException e) {
			e.printStackTrace();
		} catch (ParseErrorException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadCodeSamples(String path) {
        File file=null;
        File codeSamplesDirectory = new File(path);
        if (!codeSamplesDirectory.exists() || !codeSamplesDirectory.isDirectory()) { 
        	logger.error ("Unable to locate the samples directory, or the parameter is not a directory : "+codeSamplesDirectory.getAbsolutePath());
        	System.exit(1);
        }
        
        // The search is recursive and covers the java and cs extensions.
        Iterator iterator = FileUtils.iterateFiles(codeSamplesDirectory, new String[] { "java", "cs" }, true);
        while (iterator.hasNext()) {
            file = (File)iterator.next();
            try {
				String filename = file.getCanonicalPath();
				
				CodesampleInfo codeSample=new CodesampleInfo();
				if (filename.endsWith("cs")) {
					// Loading a C# sample
					codeSample.setLanguage(CodesampleInfo.CSHARP);
				}
				else if (filename.endsWith("java")) {
					codeSample.setLanguage(CodesampleInfo.JAVA);
				}
				else {
					logger.warn("Ignored code sample "+filename+" : unknown file extension type.");
					continue;
				}
				
				// setFullPath derives the language again from the path and replaces the
				// extension-based choice: a cs file counts as C# only if its path contains
				// DotNETTest after position 0.
				codeSample.setFullPath(filename);
				// The type is the text after the last backslash; on systems that use slash
				// separators lastIndexOf returns -1 and the whole path is kept.
				codeSample.setType(filename.substring(filename.lastIndexOf("\\")+1));
				// The whole file is read as UTF-8; an IOException prints a stack trace and skips
				// only this sample.
				codeSample.setContents(FileUtils.readFileToString(file,"UTF-8"));
				samples.add(codeSample);
			} catch (IOException e) {
				e.printStackTrace();
			}
        }		
	}
	
	public static DefaultCodesampleInfo getInstance() {
		if (inst == null) {
			inst = new DefaultCodesampleInfo();
		}
		return inst;
	}

	/**
	 * Retrieves sample codes matching the provided string.
	 * 
	 * Code samples are being found by browsing their content
	 * for an occurrence of the string. 
	 * 
	 * @param index - String to find
	 * @return Related sample codes
	 */
	public List getRelatedCodeSamples(String index) {
		
		// Names ending in Type always get an empty list.
		if (index.endsWith("Type")) {
			// Types are not linked to code samples
			return new ArrayList();
		}
		
		ArrayList results=new ArrayList();
		Iterator itr=samples.iterator();
		while (itr.hasNext()) {
			CodesampleInfo cv=(CodesampleInfo)itr.next();
			// This is a plain substring search, so the index Job also matches a sample that
			// mentions JobManager.
			if (cv.getContents().indexOf(index)!=-1) {
				results.add(cv);
			}
		}
		return results;
	}

	public void setDestinationFolder(String tmpcodesamplespath) {
		destinationFolder=tmpcodesamplespath;
	}
	
	private String destinationFolder;

	/**
	 * Filled by the constructor, Java samples first and then C# samples.
	 */
	private List samples=new ArrayList();
	
}
