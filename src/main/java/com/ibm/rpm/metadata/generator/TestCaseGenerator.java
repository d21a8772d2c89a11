/*
 * Turns metadata elements into JUnit test-case artifacts by reusing the inherited generation flow
 * and adjusting two hooks. populateContext renames the class to Test plus the original name, keeps
 * the original as testedClassName and derives a junit package. canGenerate adds the container's
 * test-ready flag to the inherited check. main sets the artifact type, output path and an optional
 * metadata path, then calls execute.
 */
package com.ibm.rpm.metadata.generator;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataInfo;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.VelocityContext;

/**
 * Generates JUnit test cases for RPM models
 */
public class TestCaseGenerator extends ArtifactGenerator {

	private static Log log=LogFactory.getLog(TestCaseGenerator.class);

	@Override
	protected void populateContext(VelocityContext context,MetadataInfo element) {
		super.populateContext(context,element);
		
		// Setting the amended name of the test case
		String className=(String)context.get("className");
		// className must be read before it is overwritten, because the same value becomes
		// testedClassName; for example JobManagerMOB gives TestJobManagerMOB.
		context.put("className","Test"+className);
		context.put("testedClassName",className);
		
		// Extracting the package name from the fourth token of the tested type;
		// example: com.ibm.rpm.client.admin.JobManagerMOB ==> com.ibm.rpm.client.junit.admin
		String fullyQualifiedClassName=element.getType();
		String[] tokens=StringUtils.split(fullyQualifiedClassName, ".");
		// With three or fewer tokens packageName is left as the superclass context holds it.
		if (tokens.length>3) {
			context.put("packageName","com.ibm.rpm.client.junit."+tokens[3]);
		}
	}
	
	@Override
	protected boolean canGenerate(MetadataInfo element) {
		// The cast is unconditional, so an element that is not a Container throws
		// ClassCastException here.
		Container container=(Container)element;
		
		return super.canGenerate(element) && container.isTestReady();
	}

	public static void main(String[] args) throws Exception {
		// Two arguments are required; a third, non-blank one sets the metadata file path.
		if (args.length<2) {
			System.out.println("The generator takes three arguments : ");
			System.out.println("artifactType : Type of artifacts to generate");
			System.out.println("generatedFilePath : Location of generated files");
			System.out.println("example : ");
			System.out.println("java TestCaseGenerator TestCase c:/generated");			
			log.error("failed to start");
			return;
		}
		TestCaseGenerator generator=new TestCaseGenerator();
		generator.setArtifactType(args[0]);
		generator.setGeneratedFilePath(args[1]);
		if (args.length==3 && StringUtils.isNotBlank(args[2]))
			generator.setMetadataFilePath(args[2]);
		generator.execute();
	}
	
	public TestCaseGenerator() {
		super();
		// This is the default artifact type; main replaces it with args[0].
		this.setArtifactType("TestCase");
	}
}
