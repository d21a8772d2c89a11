/*
 * Holds one code sample: its file path, type name, language, text contents and the name of the
 * DITA file generated for it. Setting the full path also infers the language. getRelativepath then
 * cuts the path after a language-specific marker, so it depends on fullPath and language having
 * been set.
 */
package com.ibm.rpm.metadata.generator.samples;

import com.ibm.rpm.metadata.model.MetadataInfo;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CodesampleInfo implements MetadataInfo {

	private static Log logger = LogFactory.getLog(CodesampleInfo.class);

	/**
	 * Returns the last path component using the platform separator.
	 */
	public String getShortTypeName() {
		File f = new File(fullPath);
		return f.getName();
	}

	public String getType() {
		return className;
	}
	
	public void setType(String type) {
		this.className = type;
	}
	
	String className;
		
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String lang) {
		this.language = lang;
	}

	String language;


	public static final String JAVA = "Java";
	public static final String CSHARP = "C#";
	public static final String VB = "VB";
	
	public String fullPath;

	/**
	 * Full path to the sample 
	 * @param fullPath The full path 
	 */
	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
		// The language follows the path and overrides any earlier setLanguage call; a match at
		// position 0 does not count.
		if (fullPath.indexOf("DotNETTest")>0)
			this.setLanguage(CSHARP);
		else
			this.setLanguage(JAVA);
	}
	public String getFullPath() {
		return this.fullPath;
	}


	/**
	 * Gets the relative path to a code sample
	 */
	public String getRelativepath() {
		
		String relativePath=null;
		boolean relativepathSet=false;
		// A missing path is only logged; execution continues past this check.
		if (fullPath==null || fullPath.length()==0) {
			logger.error("Unable to get relative path if the full path is not set");
		}
		if (language.equals(JAVA)) {
            String javaLookupString="sample\\";
            // Java paths are matched with backslash separators: for C:\x\sample\com\ibm\A.java the
            // index is 5, and the substring from 5+7=12 gives com\ibm\A.java, which becomes
            // com/ibm/A.java below.
            int index=fullPath.indexOf("sample\\com\\");
            if (index>0) {
                relativePath=fullPath.substring(index+javaLookupString.length());
                relativepathSet=true;
            }
		} else if (language.equals(CSHARP)) {
			// For C# samples everything after TestFramework\ is kept, for example Tests\X.cs.
			String javaLookupString="TestFramework\\";
			int index=fullPath.indexOf(javaLookupString);
            if (index>0) {
                relativePath=fullPath.substring(index+javaLookupString.length());
                relativepathSet=true;
            }
		}
		if (relativepathSet) {
			// translating to slash 
			relativePath=relativePath.replace('\\', '/');
		}
		else {
			// The result is null when no marker was found or the language is neither Java nor C#.
			logger.error("Unable to resolve relative path : "+relativePath);
			relativePath=null;
		}
		return relativePath;
	}
	
	private String contents;
	
	public String getContents() {
		return contents;
	}
	
	public void setContents(String contents) {
		this.contents=contents;
	}

	/**
	 * Holds the name of the generated DITA file, set by DefaultCodesampleInfo after generation.
	 */
	public void setFileName(String ditaRelativePath) {
		fileName=ditaRelativePath;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	private String fileName;
	
}
