/*
 * Wraps a document's binary body for a request through the inherited RPMSPRequest. The stream, or
 * a file opened as a stream, is held in the inherited ssHandler as a SerialStream. The target
 * table and column names are fixed.
 */
package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.SerialStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class RPMBLOBRequest extends RPMSPRequest {

	private static final String	sTableName	= "DOCUMENT_BLOBS";

	private static final String	sColumnName	= "BLOB_DATA";

	public RPMBLOBRequest(int _action, String _id, InputStream is) {
		super(_action, _id, null);
		this.ssHandler = new SerialStream(is);
	}

	public RPMBLOBRequest(int _action, String _id, File file) throws FileNotFoundException {
		this(_action, _id, new FileInputStream(file));
	}

	public RPMBLOBRequest(int _action, String _id) {
		super(_action, _id, null);
	}

    /**
     * Keeps an existing SerialStream and swaps its stream, or creates one when the id-only
     * constructor left none.
     */
    public void setBLOB(InputStream is) {
        if (ssHandler!=null)
            ssHandler.setInputStream(is);
        else
            ssHandler = new SerialStream(is);
    }

    public void setBLOB(File file) throws FileNotFoundException{
        setBLOB(new FileInputStream(file));
    }

   public SerialStream getSerialStream () {
        return ssHandler;
   }

	public String getTableName() {
		return sTableName;
	}

	public String getColumnName() {
		return sColumnName;
	}
}
