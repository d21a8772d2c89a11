/*
 * Holds one or more binary results as SerialStreams behind a cursor that starts at -1. nextResult
 * advances the cursor, and getBLOB and getInputStream return the current entry, or null when out
 * of range. close closes every stream and drops the array, so length becomes 0. The single-stream
 * constructor saves an unsaved stream first and rethrows an IOException as RPMException.
 */
package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.SerialStream;

import java.io.IOException;
import java.io.InputStream;

public class RPMBLOBResult extends RPMResult {

	private SerialStream[] ssHandler;
	private transient int index = -1;

	public RPMBLOBResult(int action, int brokerType, SerialStream ss) {
		super(action, (String[][])null, brokerType);
		this.ssHandler = new SerialStream [] {ss};
		// A null stream is kept as a null entry and not saved, so length is 1 yet getBLOB returns
		// null after the first nextResult.
		if (ss != null && !ssHandler[0].isSaved()) {
			try {
				ssHandler[0].save();
			} catch (IOException e) {
				throw new RPMException ("Can't temporary save BLOB" + e.getMessage());
			}
		}
	}

	public RPMBLOBResult(int action, int brokerType, SerialStream[] ss) {
		super(action, (String[][])null, brokerType);
		this.ssHandler = ss;
	}

	public RPMBLOBResult(int action, int brokerType, InputStream is) {
		this(action, brokerType, new SerialStream(is));
	}

	/* returns null until nextResult() has been called */
	public SerialStream getBLOB() {
		return (index > -1 && index < length()) ? ssHandler[index] : null;
	}

	public SerialStream[] getBLOBArray() {
		return ssHandler;
	}

	public InputStream getInputStream() throws IOException {
		return (index > -1 && index < length()) ? ssHandler[index].getInputStream() : null;
	}

	public InputStream[] getBlobsRaw() throws IOException {
		InputStream[] ais = null;
		if (length() > 0) {
			ais = new InputStream[length()];
			for (int i = 0; i < length(); ++i) {
				ais[i] = ssHandler[i] == null ? null : ssHandler[i].getInputStream();
			}
		}
		return ais;
	}

	/**
	 * With two streams, successive calls return true (index 0), true (index 1), then false (index
	 * 2).
	 */
	public boolean nextResult() {
		return ++index < length();
	}

	public void close() {
		for (int i=0; i<length(); ++i) {
			if (ssHandler[i] != null)
				ssHandler[i].close();
		}
		ssHandler = null;
	}

	/** get number of results */
	public int length() {
		return ssHandler == null ? 0 : ssHandler.length;
	}

}
