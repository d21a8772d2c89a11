/*
 * Loads metadata beans from XML with a Betwixt BeanReader bound to one class given by name. It
 * keeps only sources whose slash-normalized path contains the artifact type string. One overload
 * walks a directory tree on disk for xml files; the other resolves a list of names as context
 * class-loader resources. Both collect parsed objects in discovery order and wrap any failure in
 * MetadataException.
 */
package com.ibm.rpm.metadata.generator;

import com.ibm.rpm.metadata.MetadataException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.betwixt.io.BeanReader;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Helper class to read XML
 * 
 */
public class XMLReader {

	private static Log log = LogFactory.getLog(XMLReader.class);

	/**
	 * Gets the collection of elements
	 * 
	 * @param className name of the class to load
	 * @param artifactType type of the artifact
	 * @param configurationPath path to where to load the configuration files
	 * 
	 * @return collection of elements
	 */
	public static List getElements(String className, String artifactType, String configurationPath) throws MetadataException {
		List result = new ArrayList();

		try {
			BeanReader beanReader=new BeanReader();
			// Primitive properties are read from XML attributes rather than child elements.
			beanReader.getXMLIntrospector().getConfiguration().setAttributesForPrimitives(true);
			// If the class cannot be found, the failure falls into the catch and becomes a
			// MetadataException.
			beanReader.registerBeanClass(Class.forName(className));
			
            File file=null;
            String resourceName=configurationPath;
            
            File directory = new File(configurationPath);
            // The search is recursive and only returns files with the xml extension.
            Iterator iterator = FileUtils.iterateFiles(directory, new String[] { "xml" }, true);
            
            while (iterator.hasNext()) {
                file = (File)iterator.next();
                resourceName=file.getPath();
                // Backslashes become slashes so the substring test sees the same separators on
                // every platform.
                resourceName=resourceName.replace('\\', '/');
                // The match is a plain substring anywhere in the path, so artifactType TestCase
                // matches both .../TestCase/a.xml and .../MyTestCaseX.xml.
                if (resourceName.indexOf(artifactType)>-1) {
					Object obj = beanReader.parse(file);
					result.add(obj);
                }
            }
            
		} catch (Exception e) {
			log.fatal("Failed to read metadata", e);
			throw new MetadataException("Failed to read metadata",e);
		}

		return result;
	}

	public static List getElements(String className, String artifactType, List resourceNames)  throws  MetadataException {
		// resourceName is declared outside the loop so the error message names the resource being
		// handled when the failure happened.
		String resourceName=null;
		List result = new ArrayList();
		try {
			BeanReader beanReader=new BeanReader();
			beanReader.getXMLIntrospector().getConfiguration().setAttributesForPrimitives(true);
			beanReader.registerBeanClass(Class.forName(className));

			Iterator itr=resourceNames.iterator();
			while (itr.hasNext()) {
				resourceName=(String)itr.next();

				resourceName=resourceName.replace('\\', '/');
	            if (resourceName.indexOf(artifactType)>-1) {
	            	// A resource that cannot be opened is logged and skipped rather than failing
	            	// the load.
	            	loadResourceFromFile(result, resourceName, beanReader);
				}
			}
		} catch (Exception e) {
			String errorString="error "+className+" on: "+resourceName + " " + e.toString();
			log.fatal(errorString, e);
			throw new MetadataException(errorString,e);		
		}
		
		return result;
	}
	
	private static void loadResourceFromFile(List result, String resourceName, BeanReader beanReader) throws IOException, SAXException {
		// The name is resolved on the classpath, not on the file system.
		InputStream respathInputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName);
		if(respathInputStream != null){
			Object obj = beanReader.parse(respathInputStream);
			result.add(obj);
		}
		else
			log.error("failed to open resource: "+ resourceName);
	}
}
