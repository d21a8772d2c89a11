/*
 * Moves document attachments between a database table of blobs and callers' streams, either as the
 * stored zip or as the single file inside it. Each instance holds one connection, a shared
 * statement and result set, and at most one temporary file. Downloads need prepareDownload to
 * return true before executeDownload, then releaseAll to close everything. Uploads land in a
 * temporary zip file first, and unzipped input is wrapped into a one-entry zip. Then the document
 * is checked out, the name and blob columns are updated and committed, and the record is updated
 * through stored procedures.
 */
package com.ibm.rpm.document.transfer;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.ErrorCodeProperties;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.interfaces.impl.ManagerCaller;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.resource.containers.Resource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.sql.BLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentTransfer {

	private static Log logger = LogFactory.getLog(DocumentTransfer.class);

	private static String DEFAULT_ATTACHMENT_NAME = "attachment.zip";

	/**
	 * Obtained in the constructor and used by every query, update and stored procedure call;
	 * releaseAll commits and closes it and sets it to null, after which the instance can no longer
	 * reach the database.
	 */
	private Connection connection = null;

	/**
	 * Shared by getBLOB, validateDocumentID and executeProcedure; each of them calls
	 * releaseResultSetAndStatement before replacing it.
	 */
	private PreparedStatement ps = null;

	/**
	 * Result set left open by getBLOB so that prepareDownload and cacheDownloadUnzipped can read
	 * its BLOB_DATA and ATTACHEMENT columns; null when the last getBLOB found no row.
	 */
	private ResultSet rs = null;

	private MessageContext messageContext = null;

	/**
	 * Stream that executeDownload copies from; prepareDownload sets it to either the blob's own
	 * stream or a buffered stream over the temporary file, and releaseAll closes it.
	 */
	private InputStream downloadInputStream = null;

	private String attachmentName = null;

	/**
	 * Stays -1 until prepareDownload records the blob length, or cacheDownloadUnzipped records the
	 * unzipped file length.
	 */
	private long fileSize = -1L;

	/**
	 * Kept separately so releaseAll can close the file handle under the buffered
	 * downloadInputStream.
	 */
	private FileInputStream tempFileInputStream = null;

	public static final String ACTION = "ACTION";

	public static final String ACTION_DOWNLOADZIP = "DOWNLOADZIPPED";

	public static final String ACTION_UPLOADZIP = "UPLOADZIPPED";

	public static final String ACTION_DOWNLOADUNZIP = "DOWNLOADUNZIPPED";

	public static final String ACTION_UPLOADUNZIP = "UPLOADUNZIPPED";

	public static final String HEADER_SESSION_ID = "SESSION_ID";

	public static final String HEADER_DOCUMENT_CONTEXT_NAME = "CONTEXT_NAME";

	public static final String HEADER_DOCUMENT_ID = "DOCUMENT_ID";

	public static final String HEADER_UNCOMPRESSED_LENGTH = "UNCOMPRESSED_LENGTH";

	public static final String HEADER_PARENT_ID = "PARENT_ID";

	public static final String HEADER_FILE = "FILE";

	private final int BUFFER_SIZE = 2048;

	/**
	 * Holds the uploaded or generated zip during an upload, and during an unzipped download it
	 * holds the extracted file content instead; deleteTemporaryFile deletes it and clears the
	 * field.
	 */
	private File tempZipFile = null;

	private ServerFactory factory;

	public DocumentTransfer(ServerFactory factoryToUse, String sessionID, String operationName) throws RPMException {
		this.factory = factoryToUse;
		// The message context carries the session's user and is passed to every Manager and
		// ManagerUtil call, so it must exist before the connection is requested.
		messageContext = new MessageContext(this.factory, sessionID, operationName);
		try {
			connection = Manager.getConnection(messageContext);
		} catch (SQLException e) {
			throw new RPMException(e).log();
		}
	}

	/**
	 * Maps a context name to its document table in two steps, through the numeric type id; a null
	 * name returns null, and an unknown name gets id -1, which yields an empty string.
	 */
	public static String getDocumentTableNameForContext(String contextName) {
		if (contextName == null) {
			return null;
		}
		return getDocumentTableName(getTypeIdForContext(contextName));
	}

	public static String getHistoryDocumentTableNameFromContext(String contextName) {
		// The type id is turned into text and parsed back, so an unknown context passes "-1" and
		// gets an empty string.
		return getHistoryDocumentTableName("" + getTypeIdForContext(contextName));
	}

	/**
	 * Compares names without regard to case; for example "pool_document" gives 12. Document, WBS
	 * and Scope all share id 4, and null or any unlisted name gives -1.
	 */
	public static int getTypeIdForContext(String contextName) {
		int result = -1;

		if (contextName != null) {
			if (contextName.equalsIgnoreCase("Document")) {
				result = 4;
			} else
				if (contextName.equalsIgnoreCase("Pool") || contextName.equalsIgnoreCase("Pool_Document")) {
					result = 12;
				} else
					if (contextName.equalsIgnoreCase("Resource") || contextName.equalsIgnoreCase("Resource_Document")) {
						result = 13;
					} else
						if (contextName.equalsIgnoreCase("Asset") || contextName.equalsIgnoreCase("Asset_Document")) {
							result = 14;
						} else
							if (contextName.equalsIgnoreCase("Client") || contextName.equalsIgnoreCase("Client_Document")) {
								result = 15;
							} else
								if (contextName.equalsIgnoreCase("WBS") || contextName.equalsIgnoreCase("Wbs_Document")){
									result = 4;
								}else
									if (contextName.equalsIgnoreCase("Scope") || contextName.equalsIgnoreCase("Scope_Document") ) {
										result = 4;
									}
		}
		return result;
	}

	/**
	 * Returns an empty string for zero, negative or unlisted ids. Ids 17, 22 and 23 have tables
	 * here even though getTypeIdForContext never produces them.
	 */
	public static String getDocumentTableName(int type) {
		String result = "";

		if (type > 0) {
			if (type == 4) {
				result = "TMT_DOCUMENTS";
			} else
				if (type == 12) {
					result = "TMT_POOL_DOCUMENTS";
				} else
					if (type == 13) {
						result = "TMT_RESOURCE_DOCUMENTS";
					} else
						if (type == 14) {
							result = "TMT_ASSET_DOCUMENTS";
						} else
							if (type == 15) {
								result = "TMT_CLIENT_DOCUMENTS";
							} else
								if (type == 17) {
									result = "TMT_VENDOR_DOCUMENTS";
								} else
									if (type == 22) {
										result = "TMT_WORKFLOW_CYCLES";
									} else
										if (type == 23) {
											result = "TMT_LAYOUTS";
										}
		}
		return result;
	}

	public static String getHistoryDocumentTableName(String type) {
		String result = "";
		if (type != null) {
			// Non-numeric text makes Integer.parseInt throw NumberFormatException, which is not
			// caught here.
			int iType = Integer.parseInt(type);
			if (iType == 4) {
				result = "HISTORY_DOCUMENTS";
			} else
				if (iType == 12) {
					result = "HISTORY_POOL_DOCUMENTS";
				} else
					if (iType == 13) {
						result = "HISTORY_RESOURCE_DOCUMENTS";
					} else
						if (iType == 14) {
							result = "HISTORY_ASSET_DOCUMENTS";
						} else
							if (iType == 15) {
								result = "HISTORY_CLIENT_DOCUMENTS";
							} else
								if (iType == 17) {
									result = "HISTORY_VENDOR_DOCUMENTS";
								}
		}
		return result;
	}

	public void releaseResultSetAndStatement() {
		if (rs != null) {
			// Only the result set is handed to Manager.close, and the rs field keeps its reference
			// afterwards, so callers that test rs for null set it themselves.
			Manager.close(null, rs);
		}
	}

	public void releaseAll() {
		// Closes in this order: result set, then commit and close of the connection, then both
		// download streams, then the temporary file.
		releaseResultSetAndStatement();

		if (connection != null) {
			Manager.commitAndCloseConnection(messageContext, connection);
			connection = null;
		}

		closeInputStream(downloadInputStream);
		closeInputStream(tempFileInputStream);

		downloadInputStream = null;
		tempFileInputStream = null;

		deleteTemporaryFile();
	}

	/**
	 * @param caller
	 * @param sessionID
	 * @return <code>true</code> if the session id is valid, <code>false</code> otherwise.
	 */
	public static boolean isSessionIdValid(ManagerCaller caller, String sessionID) {
		boolean valid;
		try {
			// Used only as a probe of the session: any RPMException from the call counts as an
			// invalid session, whatever its cause.
			caller.getSystemInfo(sessionID);
			valid = true;
		} catch (RPMException e) {
			valid = false;
		}
		return valid;
	}

	/**
	 * @return Returns the user.
	 */
	public Resource getUser() {
		return (Resource) messageContext.getUser();
	}

	public String getAttachmentName() throws RPMException {
		return attachmentName;
	}

	private static void logException(Exception e) {
		logger.error(e);
		e.printStackTrace();
	}

	public long getAttachmentSize() throws RPMException {
		return this.fileSize;
	}

	/**
	 * Copies the BLOB_DATA column of the caller's current row in 1 KB chunks. If the blob is null
	 * nothing is written, but the output stream is still closed in the finally block, so callers
	 * cannot write to it afterwards.
	 */
	public void downloadZipped(OutputStream outputStream, ResultSet rs) throws RPMException {

		InputStream inputStream = null;

		try {
			Blob blob = rs.getBlob("BLOB_DATA");

			if (blob != null) {
				inputStream = blob.getBinaryStream();

				byte[] buffer = new byte[1024];
				int length = -1;

				while ((length = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, length);
				}

				outputStream.flush();
			}
		} catch (SQLException e) {
			throw new RPMException(e).log();
		} catch (IOException e) {
			throw new RPMException(e).log();
		} finally {
			closeInputStream(inputStream);
			closeOutputStream(outputStream);
		}
	}

	/**
	 * Needs getBLOB to have left rs on a row. Extracts only the first zip entry into a new
	 * temporary file and stores that file's length in fileSize. If the blob is null or the zip has
	 * no entry, the file stays empty and fileSize keeps its previous value.
	 */
	private void cacheDownloadUnzipped() throws RPMException {

		InputStream inputStream = null;
		BufferedOutputStream bof = null;
		ZipInputStream zis = null;
		FileOutputStream fos = null;

		try {
			tempZipFile = File.createTempFile("readblob", ".tmp");
			fos = new FileOutputStream(tempZipFile);

			Blob blob = rs.getBlob("BLOB_DATA");

			if (blob != null) {
				InputStream blobBinaryStream = blob.getBinaryStream();
				zis = new ZipInputStream(new BufferedInputStream(blobBinaryStream));

				// Entries after the first are never read.
				ZipEntry entry = zis.getNextEntry();

				if (entry != null) {
					byte[] data = new byte[BUFFER_SIZE];
					bof = new BufferedOutputStream(fos, BUFFER_SIZE);

					int count;
					while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
						bof.write(data, 0, count);
					}

					bof.flush();
					fos.flush();

					// Closing here, before reading the file length, makes sure the buffered bytes
					// have reached the file so the length counts them; setting the fields to null
					// keeps the finally block from closing them again.
					closeOutputStream(bof);
					closeOutputStream(fos);

					bof = null;
					fos = null;

					fileSize = tempZipFile.length();

				}
			}
		} catch (SQLException e) {
			throw new RPMException(e).log();
		} catch (IOException e) {
			throw new RPMException(e).log();
		} finally {
			closeInputStream(inputStream);
			closeOutputStream(bof);
			closeOutputStream(fos);
			closeInputStream(zis);
		}
	}

	/**
	 * Fills the shared rs with the blob row for a document, or sets rs to null when there is none;
	 * callers test rs for null rather than calling next.
	 */
	private void getBLOB(String contextName, String id) throws SQLException {
		releaseResultSetAndStatement();

		String selectStmt = null;

		// With no context, the id is taken as the DOCUMENT_BLOBS element id itself; otherwise the
		// subselect maps the document id to its Blob_id in the context's document table.
		if (contextName == null) {
			selectStmt = "SELECT BLOB_DATA, ATTACHEMENT FROM DOCUMENT_BLOBS WHERE ELEMENT_ID=?";

		} else {
			selectStmt = "SELECT BLOB_DATA, ATTACHEMENT FROM DOCUMENT_BLOBS WHERE ELEMENT_ID=(Select Blob_id from " + getDocumentTableNameForContext(contextName) + " where element_id =?) ";

		}

		// The statement text is passed through Manager.makeStatementUncommitedRead before it is
		// prepared, so the query runs at an uncommitted-read level as the connection supports.
		selectStmt = Manager.makeStatementUncommitedRead(selectStmt, connection);

		ps = connection.prepareStatement(selectStmt, ResultSet.TYPE_FORWARD_ONLY
				, ResultSet.CONCUR_READ_ONLY
				);
		ps.setString(1, id);

		rs = ManagerUtil.executeSqlQuery(messageContext, ps, selectStmt, null);

		// The row stays current when found, so prepareDownload can read it without calling next
		// again.
		if (rs.next() == false) {
			releaseResultSetAndStatement();
			rs = null;
		}
	}

	/**
	 * Throws RPMException when the document row is missing or its TYPE_ID is one of the two
	 * rejected values. The finally block releases the result set whether or not the check passes.
	 */
	public void validateDocumentID(String contextName, String id) throws RPMException {
		releaseResultSetAndStatement();

		try {
			String selectStmt = null;

			selectStmt = "SELECT TYPE_ID FROM " + getDocumentTableNameForContext(contextName) + " where element_id =?";

			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, connection);

			ps = connection.prepareStatement(selectStmt, ResultSet.TYPE_FORWARD_ONLY
					, ResultSet.CONCUR_READ_ONLY
					);
			ps.setString(1, id);

			rs = ManagerUtil.executeSqlQuery(messageContext, ps, selectStmt, null);

			if (rs.next() == false) {
				throw new RPMException("Document not found with ID=" + id + " for context " + contextName);
			} else {
				int typeId = rs.getInt("TYPE_ID");

				if (typeId == 242 || typeId == 140) {
					String errorMessage = "Upload|Downlaod for the Document (" + "ID =" + id + ") of type " + "Note/Minutes or UrlDocument is not supported.";
					logger.error(errorMessage);
					throw new RPMException(errorMessage);
				}
			}
		} catch (SQLException e) {
			throw new RPMException(e).log();
		} finally {
			releaseResultSetAndStatement();
		}
	}

	/**
	 * Walks every entry to count them, keeping the size and base name of the last one read. Any
	 * count other than exactly one is rejected after the stream is closed. ZipEntry.getSize
	 * returns -1 when the header does not record the size, so a size of -1 can come back.
	 */
	private ZipInfo readZipInfo(File zipFile) throws RPMException {
		ZipInfo retVal = new ZipInfo();
		int numberOfFiles = 0;
		FileInputStream fis = null;
		BufferedInputStream bis = null;

		try {
			fis = new FileInputStream(zipFile);
			bis = new BufferedInputStream(fis);
			ZipInputStream zis = new ZipInputStream(bis);
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				numberOfFiles++;
				retVal.size = entry.getSize();
				String filename = entry.getName();
				if (filename != null) {
					// Keeps only the part after the last slash; for example "docs/a/report.pdf"
					// becomes "report.pdf".
					int index = filename.lastIndexOf('/');
					if (index != -1) {
						filename = filename.substring(index + 1, filename.length());
					}
				}
				retVal.fileName = filename;
			}
		} catch (Exception e) {
			logException(e);
			throw new RPMException("Failed to read zip file information:" + e.getMessage());
		} finally {
			closeInputStream(fis);
			closeInputStream(bis);
		}

		if (numberOfFiles != 1) {
			throw new RPMException("Invalid zip file. The zip file must contain only one document.");
		}

		return retVal;
	}

	/**
	 * The stream is saved and closed before anything is parsed, because the length and zip checks
	 * each reopen the temporary file. The file is deleted in the finally block even when the
	 * upload fails.
	 */
	public void uploadZipped(String contextName, String docID, String zipFileName, BufferedInputStream is) throws SQLException, RPMException {
		try {
			// Must first store the zip file, so can read info from it
			saveTempZipFile(is);
			closeInputStream(is);

			// Find the uncompressed size
			long unzippedLength = findUnzippedLength();

			// Cast to int, so an entry longer than Integer.MAX_VALUE bytes would wrap to a
			// negative number and later fall back to the size in the zip header.
			uploadZipped(contextName, docID, zipFileName, (int) unzippedLength);
		} finally {
			deleteTemporaryFile();
		}

	}

	/**
	 * Counts the first entry's uncompressed bytes by reading them one at a time, for example 5000
	 * bytes gives 5000. The result is -1 when the zip has no entry, and later entries are ignored.
	 */
	private long findUnzippedLength() throws RPMException {
		long retVal = -1;
		ZipInputStream zis = null;
		FileInputStream fis = null;
		BufferedInputStream bis = null;

		try {
			fis = new FileInputStream(tempZipFile);
			bis = new BufferedInputStream(fis);
			zis = new ZipInputStream(bis);

			ZipEntry entry = zis.getNextEntry();
			if (entry != null) {
				retVal = 0;

				while (zis.read() != -1) {
					retVal++;
				}
			}
		} catch (Exception e) {
			logException(e);
			throw new RPMException("Failed to read zip file uncompressed length:" + e.getMessage());
		} finally {
			closeInputStream(zis);
			closeInputStream(fis);
			closeInputStream(bis);
		}

		return retVal;
	}

	/**
	 * Expects tempZipFile to hold the upload. A negative readSize means the uncompressed size is
	 * unknown and is taken from the zip header. Errors in the blob write are held back until the
	 * check-in and record updates have run, then rethrown, with SQLException taking precedence.
	 */
	protected void uploadZipped(String contextName, String docID, String zipFileName, int readSize) throws RPMException, SQLException {
		long uncompressedLength = 0;

		// A zero length reaches the final else branch and its "empty document" error without the
		// file ever being parsed as a zip.
		int contentLength = readContentLength();

		if (contentLength > 0) {
			ZipInfo readZipInfo = readZipInfo(tempZipFile);
			String filename = readZipInfo.fileName;

			if (filename == null) { // not correct zip file... convert
				// Replaces the temporary zip with a fresh one-entry zip named zipFileName, and
				// readSize becomes the raw byte count of the original file.
				readSize = convertToZipFile(zipFileName);

				readZipInfo = readZipInfo(tempZipFile);
			}

			if (readSize < 0) {
				uncompressedLength = readZipInfo.size;
			} else {
				uncompressedLength = readSize;
			}

			if (uncompressedLength < 0) {
				throw new RPMException("Failed to read file size: " + tempZipFile.getAbsolutePath());
			}

			DocumentElement documentElement = new DocumentElement();
			documentElement.setContextName(contextName);
			documentElement.setID(docID);
			documentElement.setName(filename);

			// The check-out, the revision and the stored-procedure updates after the write all
			// need both a document id and a context; without them only the blob and name columns
			// are updated.
			if (docID != null && contextName != null) {
				try {
					SP_CHECK_OUT_DOC(documentElement);
				}
				// a document already checked out in the application is accepted
				catch (RPMException checkOutException) {
					String codeString = checkOutException.getMessage();
					// Pulls the number out of messages shaped by executeProcedure, for example
					// "code: 200070 text" gives "code: " stripped, then the text up to the first
					// space, "200070".
					codeString = codeString.substring(codeString.indexOf("code: ") + 6);
					codeString = codeString.substring(0, codeString.indexOf(' '));
					if (codeString != null && codeString.length() > 0 && Integer.parseInt(codeString) == 200070) {
						// look the same as if check out was successfull
					} else {
						logException(checkOutException);
						throw checkOutException;
					}
				}

				try {
					// A failed revision call is only logged and the upload continues.
					SP_U_DOC_REVISION(documentElement);
				} catch (RPMException revisionException) {
					logException(revisionException);
				}
			}

			boolean success = false;
			SQLException uploadException = null;
			RPMException writeException = null;
			PreparedStatement fileNameStatement = null;
			PreparedStatement blobStatement = null;
			PreparedStatement initBlobStatement = null;
			PreparedStatement selectBlobStatement = null;
			FileInputStream fis = null;
			BufferedInputStream bis = null;
			try {
				// Open it again.
				fis = new FileInputStream(tempZipFile);
				bis = new BufferedInputStream(fis);

				logger.debug("Uploading document. File name = " + filename + ", compressed size = " + contentLength + ", uncompressed size = " + uncompressedLength);

				long timeStamp = System.currentTimeMillis();

				// The file name is written before the blob, in the same transaction, so the
				// rollback in the catch blocks undoes both together.
				String updateFileNameStatement = "UPDATE DOCUMENT_BLOBS SET (ATTACHEMENT) =(?) WHERE ELEMENT_ID=(Select Blob_id from " + getDocumentTableNameForContext(contextName)
						+ " where element_id =?)";
				logger.info(updateFileNameStatement);

				Object[] args = new Object[] { filename, docID };

				fileNameStatement = connection.prepareStatement(updateFileNameStatement);

				fileNameStatement.setString(1, filename);
				fileNameStatement.setString(2, docID);

				ManagerUtil.executeSqlUpdate(messageContext, fileNameStatement, updateFileNameStatement, args);

				// Oracle: initialize an empty BLOB, then write into its locator
				if (Manager.isOracle(connection)) {
					String initializeBlobStatement = "UPDATE DOCUMENT_BLOBS SET (BLOB_DATA) = (empty_blob()) WHERE ELEMENT_ID=(Select Blob_id from " + getDocumentTableNameForContext(contextName)
							+ " where element_id =?)";
					logger.info(initializeBlobStatement);

					initBlobStatement = connection.prepareStatement(initializeBlobStatement);
					initBlobStatement.setString(1, docID);
					ManagerUtil.executeSqlUpdate(messageContext, initBlobStatement, initializeBlobStatement, null);

					String sQuery = "SELECT BLOB_DATA FROM DOCUMENT_BLOBS WHERE ELEMENT_ID = (Select Blob_id from " + getDocumentTableNameForContext(contextName) + " where element_id =?)"
							+ " FOR UPDATE";

					logger.info(sQuery);

					selectBlobStatement = connection.prepareStatement(sQuery);
					selectBlobStatement.setString(1, docID);
					ResultSet rs = ManagerUtil.executeSqlQuery(messageContext, selectBlobStatement, sQuery, null);

					// read the whole zip file into memory
					byte[] buf = new byte[contentLength];
					try {
						int count = fis.read(buf, 0, contentLength);

						if (count == -1) {
							logger.debug("\nEmpty Stream\n");
						}
						if (count < contentLength) {
							logger.debug("\nIncomplete Stream:" + count + "\n");
						}
					} catch (IOException readException) {
						logger.error(readException);
						throw new RPMException(readException);
					}

					try {
						if (rs.next()) {
							Blob oblob = rs.getBlob(1);

							if (oblob == null) {
								String errorMessage = "[" + docID + "][DATABASE] [ERROR] Error :BLOB was NOT updated, EMPTY BLOB LOCATOR";
								logger.error(errorMessage);
								throw new RPMException(errorMessage);
							} else {
								((BLOB) oblob).open(BLOB.MODE_READWRITE);
								OutputStream oStream = ((BLOB) oblob).getBinaryOutputStream();

								oStream.write(buf);

								oStream.close();

								((BLOB) oblob).close();
							}
						}
					} catch (RPMException e) {
						logger.error(e, e);
						throw e;
					} catch (IOException e) {
						logger.error(e, e);
						throw new RPMException(e);
					}
				} else {
					String updateBlobStatement = "UPDATE DOCUMENT_BLOBS SET (BLOB_DATA) =(?) WHERE ELEMENT_ID=(Select Blob_id from " + getDocumentTableNameForContext(contextName) + " where element_id =?"
							+ ")";
					logger.info(updateBlobStatement);

					// The log arguments hold a description of the stream, not its bytes.
					Object[] blobArgs = new Object[] { "Binary stream of length: " + contentLength };

					blobStatement = connection.prepareStatement(updateBlobStatement);

					// Streams straight from the temporary file with an explicit length, so the
					// file is not loaded into memory on this path.
					blobStatement.setBinaryStream(1, bis, contentLength);
					blobStatement.setString(2, docID);

					ManagerUtil.executeSqlUpdate(messageContext, blobStatement, updateBlobStatement, blobArgs);
				}

				// Committing here, before the stored-procedure updates below, means a later
				// failure in those calls does not undo the stored blob.
				connection.commit();

				success = true;

				long executionTime = System.currentTimeMillis() - timeStamp;

				logger.info("Document upload successful. File name = " + filename + ", compressed size = " + contentLength + ", uncompressed size = " + uncompressedLength + ", execution time = " + executionTime + " seconds");
			} catch (SQLException e) {
				logException(e);
				uploadException = e;
				// The exception is stored rather than thrown so that the check-in below still runs
				// and releases the document.
				if (connection != null) {
					connection.rollback();
				}
			} catch (RPMException e) {
				writeException = e;
				if (connection != null) {
					connection.rollback();
				}
			} catch (FileNotFoundException e) {
				// A missing temporary file is thrown at once, which skips the post-upload
				// procedures and check-in.
				logException(e);
				throw new RPMException("Failed to read internal zip file:" + e);
			} finally {
				closeInputStream(bis);
				closeInputStream(fis);
				closePreparedStatement(fileNameStatement);
				closePreparedStatement(blobStatement);
				closePreparedStatement(initBlobStatement);
				closePreparedStatement(selectBlobStatement);
			}

			if (docID != null && contextName != null) {
				try {
					if (success) {
						SP_U_DOC(documentElement);
					}
				} catch (RPMException e) {
					logException(e);
				}

				try {
					if (success) {
						// The int cast is the size recorded by SP_U_DOC_LOCAL_FOLDER.
						SP_U_DOC_LOCAL_FOLDER(documentElement, (int) uncompressedLength);
					}
				} catch (RPMException e) {
					logException(e);
				}

				try {
					// Check-in depends only on the context's automatic-checkout flag, so it runs
					// after a failed write as well as after a successful one.
					if (messageContext.isAutomaticCheckout()) {
						SP_CHECK_IN_DOC(documentElement);
					}
				} catch (RPMException e) {
					logException(e);
				}
			}

			if (uploadException != null) {
				throw uploadException;
			}
			if (writeException != null) {
				throw writeException;
			}
		} else {
			throw new RPMException("Received an empty document or server was unable to read the input stream.");
		}
	}

	private void closePreparedStatement(PreparedStatement preparedStatement) throws SQLException {
		if (preparedStatement != null) {
			preparedStatement.close();
		}
	}

	/**
	 * Re-wraps the current temporary file as a zip entry named zipFileName and returns the raw
	 * byte count that internalConvertToZipFile reports.
	 */
	private int convertToZipFile(String zipFileName) throws RPMException {
		int readSize = -1;

		FileInputStream fis = null;
		BufferedInputStream bis = null;

		try {
			fis = new FileInputStream(tempZipFile);
			bis = new BufferedInputStream(fis);
			readSize = internalConvertToZipFile(zipFileName, bis);
		} catch (FileNotFoundException e) {
			logException(e);
			throw new RPMException("Failed to save internal zip file:" + e);
		} finally {
			closeInputStream(fis);
			closeInputStream(bis);
		}

		return readSize;
	}

	/**
	 * On a newly opened FileInputStream, available() reports the bytes left to read, which here is
	 * the file length, truncated to int.
	 */
	private int readContentLength() throws RPMException {
		int contentLength = 0;

		FileInputStream lengthFis = null;

		try {
			lengthFis = new FileInputStream(tempZipFile);
			contentLength = lengthFis.available();
			closeInputStream(lengthFis);
		} catch (Exception e) {
			logException(e);
			throw new RPMException("Failed to read zip file length:" + e);
		} finally {
			closeInputStream(lengthFis);
		}

		return contentLength;
	}

	public static void closeInputStream(InputStream streamToClose) {
		try {
			if (streamToClose != null) {
				streamToClose.close();
			}
		} catch (IOException e) {
			logException(e);
		}
	}

	/**
	 * The readSize from the conversion is the exact raw length, so uploadZipped never needs the
	 * size recorded in the zip header on this path.
	 */
	public void uploadUnzipped(String contextName, String docID, String filename, BufferedInputStream bis) throws RPMException, SQLException {
		try {
			int readSize = internalConvertToZipFile(filename, bis);

			closeInputStream(bis);

			uploadZipped(contextName, docID, filename, readSize);
		} finally {
			deleteTemporaryFile();
		}
	}

	/**
	 * Buffers the input into a raw temporary file to get its length, then writes a new tempZipFile
	 * with one DEFLATED entry named filename. For example, a 3000-byte input returns 3000. The raw
	 * file is deleted in the finally block whether or not the conversion succeeds.
	 */
	private int internalConvertToZipFile(String filename, BufferedInputStream bis) throws RPMException {
		int readSize = 0;

		// Clears any earlier tempZipFile first, because this method replaces the field with a new
		// file.
		deleteTemporaryFile();

		File tempUnzippedFile = null;
		FileOutputStream fos = null;
		FileOutputStream unzippedfos = null;
		BufferedOutputStream unzippedbos = null;
		ZipOutputStream zipOutputStream = null;
		FileInputStream unzippedfis = null;
		BufferedInputStream unzippedbis = null;

		try {
			tempUnzippedFile = File.createTempFile("rpmupload", "ziptmp");
			unzippedfos = new FileOutputStream(tempUnzippedFile);
			unzippedbos = new BufferedOutputStream(unzippedfos);

			int b = 0;
			while (-1 != (b = bis.read())) {
				unzippedbos.write(b);
			}

			unzippedbos.flush();
			closeOutputStream(unzippedfos);
			unzippedfos = null;
			closeOutputStream(unzippedbos);
			unzippedbos = null;

			// Cast to int, which wraps to a negative value for files over Integer.MAX_VALUE bytes.
			readSize = (int) tempUnzippedFile.length();
			unzippedfis = new FileInputStream(tempUnzippedFile);
			unzippedbis = new BufferedInputStream(unzippedfis);

			tempZipFile = File.createTempFile("rpmupload", "ziptmp");

			fos = new FileOutputStream(tempZipFile);
			zipOutputStream = new ZipOutputStream(fos);

			ZipEntry entry = new ZipEntry(filename);
			entry.setMethod(ZipEntry.DEFLATED);

			zipOutputStream.putNextEntry(entry);

			while (-1 != (b = unzippedbis.read())) {
				zipOutputStream.write(b);
			}

			zipOutputStream.flush();
			zipOutputStream.closeEntry();
			// finish writes the zip's central directory; without it readZipInfo would not find a
			// proper entry when it reads the file back.
			zipOutputStream.finish();

		} catch (Exception e) {
			logException(e);
			throw new RPMException("Failed to create internal zip file:" + e);
		} finally {
			closeOutputStream(unzippedfos);
			closeOutputStream(unzippedbos);
			closeOutputStream(fos);
			closeOutputStream(zipOutputStream);
			closeInputStream(unzippedbis);
			closeInputStream(unzippedfis);
			deleteTempFile(tempUnzippedFile);
		}

		return readSize;
	}

	/**
	 * Copies the stream byte by byte into a new temporary file, after deleting any file left by an
	 * earlier step so the field never points at stale data.
	 */
	private void saveTempZipFile(BufferedInputStream bis) throws RPMException {
		FileOutputStream fos = null;

		try {
			deleteTemporaryFile();

			tempZipFile = File.createTempFile("rpmupload", "ziptmp");

			fos = new FileOutputStream(tempZipFile);

			int b;

			while (-1 != (b = bis.read())) {
				fos.write(b);
			}
			fos.flush();
			fos.close();
		} catch (Exception e) {
			logException(e);
			throw new RPMException("Failed to save internal zip file:" + e);
		} finally {
			if (fos != null) {
				closeOutputStream(fos);
			}
		}
	}

	private void deleteTemporaryFile() {
		File fileToDelete = tempZipFile;
		deleteTempFile(fileToDelete);
		// Clearing the field makes repeated cleanup calls do nothing, as releaseAll and the upload
		// finally blocks rely on.
		tempZipFile = null;
	}

	public static void deleteTempFile(File fileToDelete) {
		if (fileToDelete != null) {
			// When the file cannot be deleted now, deleteOnExit retries when the JVM shuts down;
			// the warning shows the canonical path when it can be resolved and the absolute path
			// otherwise.
			if (fileToDelete.delete() == false) {
				fileToDelete.deleteOnExit();
				String filePath = fileToDelete.getAbsolutePath();
				try {
					filePath = fileToDelete.getCanonicalPath();
				} catch (IOException e1) {
					// Ignore
				}
				logger.warn("Failed to delete temporary file: " + filePath);
			}
		}
	}

	public static void closeOutputStream(OutputStream fos) {
		try {
			if (fos != null) {
				fos.close();
			}
		} catch (Exception e) {
			logException(e);
		}
	}

	/**
	 * Runs a stored procedure whose first row reports an error code, and returns column 2 of that
	 * row on success. A non-zero code becomes an RPMException whose message starts with "code: N
	 * ", the format the check-out handler parses. The result set is released in every case.
	 */
	private final String executeProcedure(String procedureName, Object[] args) throws SQLException, RPMException {
		String elementId = null;

		releaseResultSetAndStatement();

		try {
			// Only builds the log text; for example two arguments give "NAME(a, b, )". The call
			// itself receives the args array.
			StringBuffer callStr = new StringBuffer(procedureName + "(");
			for (int i = 0; i < args.length; i++) {
				callStr.append(args[i]);
				callStr.append(", ");
			}
			callStr.append(")");

			logger.info(callStr);

			rs = Manager.executeStoredProcedure(connection, procedureName, args, true, messageContext);
			rs.next();

			int error = 0;

			try {
				// A result set without the error column makes Manager.checkForError throw
				// SQLException, which is rethrown as an RPMException naming the procedure.
				error = Manager.checkForError(rs);
			} catch (SQLException sqle) {
				RPMException e = new RPMException(procedureName + " didn't return a result set or the result set didn't include an error column.");
				throw e;
			}

			if (error != 0) {
				String message = ErrorCodeProperties.getInstance().getString(String.valueOf(error));
				message = "code: " + error + " " + message;

				RPMException e = new RPMException(message);

				throw e;
			} else {
				elementId = rs.getString(2);
			}
		} finally {
			releaseResultSetAndStatement();
		}

		return elementId;
	}

	private void SP_CHECK_IN_DOC(DocumentElement docElement) throws SQLException, RPMException {
		String name = "SP_CHECK_IN_DOC";
		Object[] args = new Object[4];

		// Every procedure wrapper starts with the type id from the context and the document id and
		// ends with the current user's id.
		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = new Integer(0);
		args[3] = getUser().getID();

		executeProcedure(name, args);
	}

	private void SP_CHECK_OUT_DOC(DocumentElement docElement) throws SQLException, RPMException {
		String name = "SP_CHECK_OUT_DOC";
		Object[] args = new Object[4];

		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = new Integer(0);
		args[3] = getUser().getID();

		executeProcedure(name, args);
	}

	private String SP_U_DOC(DocumentElement docElement) throws SQLException, RPMException {
		String elementId = null;

		String name = "SP_U_DOC";
		Object[] args = new Object[9];

		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = docElement.getName();
		args[3] = null;
		args[4] = "Y";
		args[5] = null;
		args[6] = "0";
		args[7] = "0";
		args[8] = getUser().getID();

		elementId = executeProcedure(name, args);

		return elementId;
	}

	private String SP_U_DOC_REVISION(DocumentElement docElement) throws SQLException, RPMException {
		String elementId = null;

		String name = "SP_U_DOC_REVISION";
		Object[] args = new Object[8];

		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = new Integer(0);
		// These fixed integers are passed to the procedure exactly as given.
		args[3] = new Integer(137);
		args[4] = new Integer(4768);
		args[5] = null;
		args[6] = new Integer(4953);
		args[7] = getUser().getID();

		elementId = executeProcedure(name, args);

		return elementId;
	}

	private void SP_U_DOC_LOCAL_FOLDER(DocumentElement docElement, int uncompressedFileSize) throws SQLException, RPMException {
		String name = "SP_U_DOC_LOCAL_FOLDER";
		Object[] args = new Object[6];

		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = null;
		args[3] = null;
		args[4] = new Integer(uncompressedFileSize);
		args[5] = getUser().getID();

		executeProcedure(name, args);
	}

	/**
	 * Returns false when getBLOB finds no row; otherwise it leaves downloadInputStream,
	 * attachmentName and fileSize ready for executeDownload. In zipped mode the stream reads
	 * straight from the blob, so rs and the connection stay open until releaseAll.
	 */
	public boolean prepareDownload(String contextName, String docID, boolean isZipped) throws RPMException {
		String id = docID;

		try {
			getBLOB(contextName, id);
			if (rs == null) {
				return false;
			}

			if (isZipped) {
				// Zipped downloads always take the fixed default name, while unzipped downloads
				// use the stored ATTACHEMENT column.
				attachmentName = DEFAULT_ATTACHMENT_NAME;
			} else {
				attachmentName = rs.getString("ATTACHEMENT");
			}

			if (isZipped) {
				Blob blob = rs.getBlob("BLOB_DATA");

				if (blob == null) {
					throw new RPMException("There is no document attached");
				} else {
					fileSize = blob.length();
					downloadInputStream = blob.getBinaryStream();
				}
			} else {
				// The unzipped content goes to a temporary file first so that fileSize is known
				// before any bytes are sent.
				cacheDownloadUnzipped();
				tempFileInputStream = new FileInputStream(tempZipFile);
				downloadInputStream = new BufferedInputStream(tempFileInputStream);
			}
			return true;
		} catch (SQLException e2) {
			logException(e2);
			throw new RPMException(e2);
		} catch (FileNotFoundException e) {
			logException(e);
			throw new RPMException(e);
		}
	}

	/**
	 * Copies the stream prepared by prepareDownload in 1 KB chunks and closes the caller's output
	 * stream. The input stream is left open for releaseAll to close.
	 */
	public void executeDownload(OutputStream outputStream) throws RPMException {

		try {
			byte[] buffer = new byte[1024];
			int length = -1;

			while ((length = downloadInputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}

			outputStream.flush();
		} catch (IOException e) {
			throw new RPMException(e).log();
		} finally {
			closeOutputStream(outputStream);
		}
	}

	/**
	 * Holds what readZipInfo found in the last entry; size may be -1 when the header does not
	 * record it.
	 */
	private static class ZipInfo {
		public long size = 0;

		public String fileName = "";
	}

}
