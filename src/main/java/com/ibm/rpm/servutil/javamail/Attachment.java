/*
 * Carries one attachment's name, MIME type and content object as public fields, each null by
 * default.
 */
package com.ibm.rpm.servutil.javamail;

public class Attachment
{

	public String filename = null;
	public String MIMEtype = null;	
	/**
	 * A FileInputStream makes filename the file path to read, and MIMEtype is used only for
	 * non-stream objects.
	 */
	public Object object = null;

	public Attachment() {}
	public Attachment( String filename, String MIMEtype, Object object )
	{
		this.filename = filename;
		this.MIMEtype = MIMEtype;
		this.object = object;
	}

}
