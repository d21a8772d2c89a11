/*
 * Moves document attachments between callers and the DOCUMENT_BLOBS table. Downloads serve the
 * stored zip as it is or unpack its first entry, and uploads store data as a zip with one entry.
 * Each instance holds one pooled connection, the current result set, the download stream and a
 * temporary zip file, so it serves one transfer, and releaseAll must run afterwards to return the
 * connection, close streams and delete the file. A download runs prepareDownload and then
 * executeDownload. An upload stages the data in tempZipFile, checks the document out, writes the
 * blob, commits and then runs the update and check-in procedures.
 */
package com.ibm.rpm.document.transfer;

import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ErrorCodeProperties;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.interfaces.impl.ManagerCaller;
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
	/**
	 * Used only by isSessionIdValid.
	 */
	private static ManagerCaller managerCaller = ManagerCaller.getInstance();
	/**
	 * Name that getAttachmentName reports for zipped downloads, in place of the stored attachment
	 * name.
	 */
	private static String DEFAULT_ATTACHMENT_NAME  = "attachment.zip";
	/**
	 * Obtained in the constructor and given back by releaseAll, which then sets it to null.
	 */
	private Connection connection = null;
	private PreparedStatement ps = null;
	/**
	 * Shared by getBLOB, validateDocumentID, executeProcedure and the download methods; each query
	 * method first releases whatever result set is held here.
	 */
	private ResultSet rs = null;
	private MessageContext messageContext = null;
	private InputStream downloadInputStream = null;
	private String attachmentName = null;
	/**
	 * Stays -1 until a download is prepared: a zipped download stores the blob length and an
	 * unzipped one stores the size of the extracted temp file.
	 */
	private long fileSize = -1;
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
	
	/**
	 * Result of readZipInfo: the name of the single entry without its directory path, and its
	 * uncompressed size as recorded in the entry header, which ZipEntry reports as -1 when
	 * unknown.
	 */
	private static class ZipInfo {
		public long size = 0;
		public String fileName = "";
	}
	
	/**
	 * Chunk size for the reads and for the output buffer in cacheDownloadUnzipped.
	 */
	private final int BUFFER_SIZE = 2048;
	/**
	 * Holds either the zip staged for upload or the file extracted for download; every replacement
	 * or removal goes through deleteTemporaryFile.
	 */
	private File tempZipFile = null;
	
	/**
	 * An SQLException from Manager.getConnection is logged and rethrown as RPMException, so no
	 * instance exists without a connection.
	 */
	public DocumentTransfer(String sessionID) throws RPMException {
		messageContext = new MessageContext(sessionID);
		try {
			connection = Manager.getConnection(messageContext);
		} catch (SQLException e) {
			throw new RPMException(e).log();		
		}
	}

    /**
     * A null context returns null, while an unknown context maps to type -1 and so to an empty
     * string.
     */
    public static String getDocumentTableNameForContext(String contextName) {
   		if(contextName == null) return null;  		
   		return getDocumentTableName(getTypeIdForContext(contextName));
   	}

    /**
     * The type id is turned into text for getHistoryDocumentTableName to parse; for example the
     * document context gives "4" and so HISTORY_DOCUMENTS, and an unknown or null context gives
     * "-1" and so "".
     */
    public static String getHistoryDocumentTableNameFromContext(String contextName){  
    	return getHistoryDocumentTableName(""+getTypeIdForContext(contextName));
    } 
    
    /**
     * Matching ignores case. The document, WBS and scope contexts all share id 4, and null or
     * unmatched names give -1. The id picks the table and is the first argument of every stored
     * procedure call below.
     */
    public static int getTypeIdForContext(String contextName) {
   		int result = -1;
   		
   		if(contextName !=null) {
   			if (contextName.equalsIgnoreCase(ContextUtil.DOCUMENT_CONTEXT))  
   				result = 4;
   			else if (contextName.equalsIgnoreCase(ContextUtil.POOL_CONTEXT) ||
   					 contextName.equalsIgnoreCase(ContextUtil.POOL_DOCUMENT_CONTEXT)) 
   				result = 12;
   			else if (contextName.equalsIgnoreCase(ContextUtil.RESOURCE_CONTEXT)||
   					 contextName.equalsIgnoreCase(ContextUtil.RESOURCE_DOCUMENT_CONTEXT))
   				result = 13;
   			else if (contextName.equalsIgnoreCase(ContextUtil.ASSET_CONTEXT)||
   					 contextName.equalsIgnoreCase(ContextUtil.ASSET_DOCUMENT_CONTEXT))
   				result = 14;
   			else if (contextName.equalsIgnoreCase(ContextUtil.CLIENT_CONTEXT)||
   					 contextName.equalsIgnoreCase(ContextUtil.CLIENT_DOCUMENT_CONTEXT))
   				result = 15;
   			else if (contextName.equalsIgnoreCase(ContextUtil.WBS_CONTEXT)||
   					 contextName.equalsIgnoreCase(ContextUtil.WBS_DOCUMENT_CONTEXT))
   				result = 4;
   			else if (contextName.equalsIgnoreCase(ContextUtil.SCOPE_CONTEXT)||
   					 contextName.equalsIgnoreCase(ContextUtil.SCOPE_DOCUMENT_CONTEXT))
   				result = 4;  		
   		}  		
   		return result;
   	}

    /**
     * Ids 17, 22 and 23 have tables here although no context maps to them. Zero, negative or
     * unlisted ids give "", which callers concatenate into SQL as the table name.
     */
    public static String getDocumentTableName(int type) { 
    	String result = ""; 
    	if(type >0){  		
    		if(type == 4) result = "TMT_DOCUMENTS";
    		else if(type == 12) result = "TMT_POOL_DOCUMENTS";
    		else if(type == 13) result = "TMT_RESOURCE_DOCUMENTS";
    		else if(type == 14) result = "TMT_ASSET_DOCUMENTS";
    		else if(type == 15) result = "TMT_CLIENT_DOCUMENTS";
    		else if(type == 17) result = "TMT_VENDOR_DOCUMENTS";
    		else if(type == 22) result = "TMT_WORKFLOW_CYCLES";
    		else if(type == 23) result = "TMT_LAYOUTS";
    	}
    	return result;
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a number; only ids 4, 12,
     * 13, 14, 15 and 17 have history tables.
     */
    public static String getHistoryDocumentTableName(String type) {   
    	String result = "";
    	
    	if(type != null) {  		
    		int iType = Integer.parseInt(type);
    		if(iType == 4) result = "HISTORY_DOCUMENTS";
    		else if(iType == 12) result = "HISTORY_POOL_DOCUMENTS";
    		else if(iType == 13) result = "HISTORY_RESOURCE_DOCUMENTS";
    		else if(iType == 14) result = "HISTORY_ASSET_DOCUMENTS"; 
    		else if(iType == 15) result = "HISTORY_CLIENT_DOCUMENTS";
    		else if(iType == 17) result = "HISTORY_VENDOR_DOCUMENTS";    		    		  
    	}
    	return result;
    }
	
	/**
	 * Closes the current result set through Manager.close, if there is one; every query path calls
	 * this before it runs so that an earlier result is not left open.
	 */
	public void releaseResultSetAndStatement() {
		if (rs != null) {
			Manager.close(rs);
		}
	}
	
	/**
	 * Releases in this order: result set, connection, both download streams, temp file. The
	 * connection field is nulled so a second call does not release it again.
	 */
	public void releaseAll() {
		releaseResultSetAndStatement();
		if (connection != null) {
			Manager.releaseConnection(connection);
			connection = null;
		}
		closeInputStream(downloadInputStream);
		closeInputStream(tempFileInputStream);
		downloadInputStream = null;
		tempFileInputStream = null;
		deleteTemporaryFile();
	}

	/**
	 * Validity is judged only by whether getSystemInfo throws RPMException for the session; any
	 * such exception gives false.
	 */
	public static boolean isSessionIdValid(String sessionID) {
		try {
			managerCaller.getSystemInfo(sessionID);
			return true;
		} catch (RPMException e) {
			return false;
		}
	}

	/**
	 * The user's id is passed as the last argument of every stored procedure call here.
	 */
	public Resource getUser() {
		return (Resource)messageContext.getUser();
	}

	/**
	 * Null until prepareDownload has found a row.
	 */
	public String getAttachmentName() throws RPMException {
		return attachmentName;
	}
	
	/**
	 * Used where an exception is swallowed or rewrapped, so the details still reach the log and
	 * stderr.
	 */
	private static void logException(Exception e) {
		logger.error(e);
		e.printStackTrace();
	}
	
	public long getAttachmentSize() throws RPMException {
		return fileSize;
	}

	/**
	 * Copies BLOB_DATA from the caller's current row in 1024-byte chunks; a null blob writes
	 * nothing. The finally block closes both the blob stream and out, so the caller cannot write
	 * to out afterwards.
	 */
	public void downloadZipped(OutputStream out, ResultSet rs) throws RPMException {
		InputStream	isBlob = null;
		try {		
			Blob blob = rs.getBlob("BLOB_DATA");			
			if (blob != null) {
				isBlob = blob.getBinaryStream();
				byte[] buffer = new byte[1024];
				int length = -1 ;
				while ((length = isBlob.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
				out.flush();
			}
	   	} catch (SQLException e) {
			throw new RPMException(e).log();
	   	} catch (IOException e) {
	    	throw new RPMException(e).log();
	   	} finally {
	   		closeInputStream(isBlob);	
	   		closeOutputStream(out);
	   	}	
	}

	/**
	 * Reads the blob from the row that getBLOB left in rs and writes only the first zip entry to a
	 * new temp file. When the blob is null or the zip has no entries, the temp file is still
	 * created but left empty, and fileSize keeps its earlier value.
	 */
	private void cacheDownloadUnzipped() throws RPMException {
		InputStream isBlob = null;
		BufferedOutputStream bof = null;
		ZipInputStream zis = null;
		FileOutputStream fos = null;		
		try {
			// Stored in the field so that prepareDownload can open it and deleteTemporaryFile can
			// remove it later.
			tempZipFile = File.createTempFile("readblob", ".tmp");			
			fos = new FileOutputStream(tempZipFile);
			Blob blob = rs.getBlob("BLOB_DATA");
			if (blob != null) {
				isBlob = blob.getBinaryStream();
				zis = new ZipInputStream(new BufferedInputStream(isBlob));
                ZipEntry entry = zis.getNextEntry();
                if(entry != null){
                	byte[] data = new byte[BUFFER_SIZE];
                	
                	int count;
                    bof = new BufferedOutputStream(fos, BUFFER_SIZE);
                    while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
                    	bof.write(data, 0, count);
                    }
                    bof.flush();
					fos.flush();
					// Both streams are closed and nulled before length() so every buffered byte is
					// counted and the finally block skips them.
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
	   		closeInputStream(isBlob);
	   		closeOutputStream(bof);
	   		closeOutputStream(fos);
	   		closeInputStream(zis);
	   	}	
	}

	/**
	 * With no context, id is taken as the ELEMENT_ID of the blob row itself; otherwise it is a
	 * document id whose Blob_id is looked up in the context's table. When there is no row, rs is
	 * set to null, which prepareDownload treats as not found.
	 */
	private void getBLOB(String contextName, String id) throws SQLException {
		releaseResultSetAndStatement();
		String selectStmt = null;
		if(contextName == null) {
	 		selectStmt ="SELECT BLOB_DATA, ATTACHEMENT FROM DOCUMENT_BLOBS WHERE ELEMENT_ID=?";
		}
		else {
			selectStmt ="SELECT BLOB_DATA, ATTACHEMENT FROM DOCUMENT_BLOBS WHERE ELEMENT_ID=(Select Blob_id from "+getDocumentTableNameForContext(contextName)+" where element_id =?) ";
		}
		selectStmt = Manager.makeStatementUncommitedRead(selectStmt,connection);
		logger.info(selectStmt);	

		ps = connection.prepareStatement(selectStmt,ResultSet.TYPE_FORWARD_ONLY, 
                ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, id);
		rs = ps.executeQuery();
		// On success the cursor is left on the first row for the caller to read.
		if(!rs.next()){
			releaseResultSetAndStatement();
			rs = null;
		}
	}
	
	/**
	 * Any exception, including one from an unknown context's empty table name, yields false; the
	 * result set is released in every case.
	 */
	public boolean validateDocumentID(String contextName, String id) {
				
		boolean retVal=false;
		
		releaseResultSetAndStatement();
		try {
			String selectStmt = null;
			selectStmt ="SELECT element_id FROM " + getDocumentTableNameForContext(contextName)+" where element_id =?";
				
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt,connection);
			logger.info(selectStmt);	

			ps = connection.prepareStatement(selectStmt,ResultSet.TYPE_FORWARD_ONLY, 
	                ResultSet.CONCUR_READ_ONLY);
			ps.setString(1, id);
			rs = ps.executeQuery();
			if(rs.next()){
				retVal = true;
			}
		}catch(Exception e){}
		finally	{
			releaseResultSetAndStatement();
		}
		return retVal;
	}

	/**
	 * Reads every entry and keeps the size and stripped name of the last one, but the count check
	 * throws unless there is exactly one entry, so the result always describes that entry. For
	 * example "docs/report.txt" becomes "report.txt".
	 */
	private DocumentTransfer.ZipInfo readZipInfo(File zipFile) throws RPMException {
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
					int index = filename.lastIndexOf('/');
					if (index != -1) {
						filename = filename.substring(index + 1, filename.length());
					}
				}
				retVal.fileName = filename;
			}
		} catch(Exception e) {
			// A read failure is rethrown at once, so the entry-count check below runs only on a
			// zip that was read to the end.
			logException(e);
			throw new RPMException("Failed to read zip file information:" + e.getMessage());
		} finally {
			closeInputStream(fis);
			closeInputStream(bis);
		}
		if(numberOfFiles != 1) {
			throw new RPMException("Invalid zip file. The zip file must contain only one document.");
		} 
		return retVal;
	}

	/**
	 * The caller's stream is saved unchanged and then closed. Its first entry is counted byte by
	 * byte and the upload is delegated, with the temp file deleted on every outcome. The count is
	 * cast to int, so a length above Integer.MAX_VALUE wraps; -1 (no entries) makes the delegate
	 * use the header size.
	 */
	public void uploadZipped(String contextName,
							 String docID,
							 String zipFileName, 
							 BufferedInputStream bisBlob) throws SQLException, RPMException {
		try {
			saveTempZipFile(bisBlob);
			closeInputStream(bisBlob);
			long uncompressedLength = findUnzippedLength();
			uploadZipped(contextName, docID, zipFileName, (int)uncompressedLength);
		} finally {
			deleteTemporaryFile();
		}
	}

	/**
	 * Returns -1 when the zip has no entry and 0 for an empty first entry; later entries are not
	 * counted.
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
				while (zis.read() != -1){
					retVal++;
				}
			}
		} catch(Exception e) {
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
	 * Requires tempZipFile to hold the data to upload. readSize is the uncompressed length known
	 * to the caller, and a negative value means the zip header size is used instead. A zero-length
	 * temp file is rejected with the message at the end before any database work.
	 */
	protected void uploadZipped(String contextName,
			 					String docID,
			 					String zipFileName, 
			 					int readSize) throws RPMException, SQLException {
		long uncompressedLength = 0;
		// Compressed length, in bytes, of the staged file.
		int contentLength = readContentLength();
		if(contentLength > 0) {
			ZipInfo readZipInfo = readZipInfo(tempZipFile);
			String filename = readZipInfo.fileName;
			// A null name means the staged data is zipped again under zipFileName, and the raw
			// byte count from that step replaces readSize.
			if(filename == null) {
				readSize = convertToZipFile(zipFileName);
				readZipInfo = readZipInfo(tempZipFile);
			}
			
			// For example, readSize -1 with a header size of 5000 gives 5000, while a readSize of
			// 4200 is used over any header value.
			if(readSize < 0) {
				uncompressedLength = readZipInfo.size;
			} else {
				uncompressedLength = readSize;
			}
			
			// Fails before any check-out or database write when neither source gives a size.
			if(uncompressedLength < 0) {
				throw new RPMException("Failed to read file size: " + tempZipFile.getAbsolutePath());
			}
			
			/*CHECK OUT */
			DocumentElement documentElement = new DocumentElement();
			documentElement.setContextName(contextName);
			documentElement.setID(docID);
			documentElement.setName(filename);
 			// Check-out and the revision update run only when both the document id and the context
 			// are given.
 			if(docID != null && contextName != null) {
 				try {
 					SP_CHECK_OUT_DOC(documentElement);
				} catch (RPMException e) {					
					// The message comes from executeProcedure as "code: N text". For "code: 200070
					// text" the first substring leaves "200070 text" and the second cuts at the
					// space, giving "200070". A message with no space after the code makes
					// substring throw StringIndexOutOfBoundsException.
					String codeString = e.getMessage();
					codeString = codeString.substring(codeString.indexOf("code: ") + 6);
					codeString = codeString.substring(0, codeString.indexOf(' '));
					// every error code except 200070 aborts the upload
					if (codeString == null || codeString.length() <= 0 || Integer.parseInt(codeString) != 200070) {
						logException(e);
						throw e;
					}
				}
				/* Increment version; a failure is only logged */
				try {
					SP_U_DOC_REVISION(documentElement);
				} catch(RPMException e) {
					logException(e);
				}
 			}

 			// success decides whether the document and folder procedures run later. failure holds
 			// the exception so that it is thrown only after check-in has been attempted.
 			boolean success = false;
            PreparedStatement preparedStatement1 = null;
		    PreparedStatement preparedStatement2 = null;
		    PreparedStatement preparedStatement3 = null;
		    PreparedStatement preparedStatement4 = null;
		    // Local result set for the Oracle locator select; it hides the rs field and is closed
		    // in the finally block.
		    ResultSet rs = null;
		    RPMException failure = null;
		    FileInputStream fis = null;
		    BufferedInputStream bis = null;
		    
		    try {
		    	fis = new FileInputStream(tempZipFile);
		    	bis = new BufferedInputStream(fis);
		    	
		        logger.debug( 
		        			  "Uploading document. File name = " + filename + 
		        			  ", compressed size = "  + contentLength + 
		        			  ", uncompressed size = "  + uncompressedLength);
		        long timeStamp = System.currentTimeMillis();			

		        // Writes the file name into ATTACHEMENT of the blob row reached through the
		        // context's table, before the data itself is written.
		        String updateFileNameStatement = "UPDATE DOCUMENT_BLOBS SET (ATTACHEMENT) " 
				                	 			+"=(?) WHERE ELEMENT_ID=(Select Blob_id from "+
				                	 			getDocumentTableNameForContext(contextName)+" where element_id =?)"; 
		        logger.info(updateFileNameStatement);
		      
		        preparedStatement1 = connection.prepareStatement(updateFileNameStatement);
		        preparedStatement1.setString(1, filename);
		        preparedStatement1.setString(2, docID);
				preparedStatement1.executeUpdate();
		
	            // On Oracle the blob is reset with empty_blob(), locked with SELECT FOR UPDATE and
	            // written through its locator. Other databases bind the file stream to a plain
	            // UPDATE.
	            if (Manager.isOracle(connection)) {
					String initializeBlobStatement = 
						"UPDATE DOCUMENT_BLOBS SET (BLOB_DATA) = (empty_blob()) WHERE ELEMENT_ID=(Select Blob_id from "+
						getDocumentTableNameForContext(contextName)+" where element_id =?)";
					logger.info(initializeBlobStatement);
					preparedStatement3 = connection.prepareStatement(initializeBlobStatement);
					preparedStatement3.setString(1, docID);
					preparedStatement3.executeUpdate();
					
					String sQuery = "SELECT BLOB_DATA FROM DOCUMENT_BLOBS WHERE ELEMENT_ID = " +
					"(Select Blob_id from "+getDocumentTableNameForContext(contextName)+
					" where element_id =?)" + " FOR UPDATE";
					logger.info(sQuery);
					preparedStatement4 = connection.prepareStatement(sQuery);
					preparedStatement4.setString(1, docID);
					rs = preparedStatement4.executeQuery();
					// The whole compressed file is held in memory and filled by one read call; the
					// count is only logged, and the full buf array is written below.
					byte[] buf = new byte[contentLength];
						try
						{
							int count = fis.read(buf, 0, contentLength);
							if(count == -1) {
								logger.debug("\nEmpty Stream\n");
							}
							if(count < contentLength) {
								logger.debug("\nIncomplete Stream:"+count+"\n");
							}
							
						}
						catch(IOException ioe)
						{
							logger.error(ioe);
							throw new RPMException(ioe);
						}
						
						try
						{
							// When the select finds no row, nothing is written and the method goes
							// on to commit.
							if(rs.next())
							{
								Blob oblob = rs.getBlob(1);
								if(oblob == null)
								{
									String errorMessage = 
										"[" + docID + "][DATABASE] [ERROR] Error :BLOB was NOT updated, EMPTY BLOB LOCATOR";
									logger.error(errorMessage);
									// Thrown inside the try, so it is caught below, logged,
									// rethrown and then rolled back by the outer handler.
									throw new RPMException(errorMessage);
								}
								else
								{
									((oracle.sql.BLOB)oblob).open(BLOB.MODE_READWRITE);																
									OutputStream oStream = ((oracle.sql.BLOB)oblob).getBinaryOutputStream();
									oStream.write(buf);
									oStream.close();
									((oracle.sql.BLOB)oblob).close();
								}
							}
						}
						catch (RPMException ioe) {
							logger.error( ioe, ioe );
							throw ioe;
						}
						catch (IOException ioe) {
							logger.error( ioe, ioe );
							throw new RPMException( ioe );
						}
				}
	            else
	            {
	                String updateBlobStatement = "UPDATE DOCUMENT_BLOBS SET (BLOB_DATA) " 
						+"=(?) WHERE ELEMENT_ID=(Select Blob_id from "+getDocumentTableNameForContext(contextName)+
						" where element_id =?)";
	                logger.info(updateBlobStatement);
	                preparedStatement2 = connection.prepareStatement(updateBlobStatement);

	                // The stream reads from the staged zip file, with contentLength as the
	                // declared length.
	                preparedStatement2.setBinaryStream(1, bis, contentLength);
	                preparedStatement2.setString(2, docID);
	            	
	                preparedStatement2.executeUpdate();
	            }				
			
		    	// Commit happens only after the attachment name and blob writes have both
		    	// returned.
		    	connection.commit();
		    	success = true;
		    	long executionTime = System.currentTimeMillis() - timeStamp;
		        logger.info("Document upload successful. File name = " + filename + 
		        			", compressed size = "  + contentLength + 
		        			", uncompressed size = "  + uncompressedLength + 
		        			", execution time = " + executionTime + " ms");
			} catch (SQLException e) {
				logException(e);
				if (connection != null) {
					connection.rollback();
				}	
				success = false;
				failure = new RPMException(e);
			} catch (RPMException e) {
				if (connection != null) {
					connection.rollback();
				}
				success = false;
				failure = e;
			} catch (FileNotFoundException e) {
				logException(e);
				throw new RPMException("Failed to read internal zip file:" + e);
			} finally {
				// Closes both file streams, the locator result set and all four statements,
				// whether or not the upload succeeded.
				closeInputStream(bis);	
				closeInputStream(fis);
				if (rs != null) {
					Manager.close(rs);
				}
				closePreparedStatement(preparedStatement1);
				closePreparedStatement(preparedStatement2);
				closePreparedStatement(preparedStatement3);
				closePreparedStatement(preparedStatement4);
			}
			/*CHECK IN */
			if(docID != null && contextName != null) {
				try {
					if(success == true) {				
						SP_U_DOC(documentElement);
					}	
				} catch(RPMException e) {
					logException(e);
				}
				try {
					if(success == true) {								
						SP_U_DOC_LOCAL_FOLDER(documentElement, (int)uncompressedLength);
					}
				} catch(RPMException e) {
					logException(e);
				}
				try {
					SP_CHECK_IN_DOC(documentElement);
				} catch(RPMException e) {
					logException(e);
				}
			}
			// The stored upload failure reaches the caller only after check-in.
			if (failure != null) {
				throw failure;
			}
		}
		else	
			throw new RPMException("Received an empty document or server was unable to read the input stream.");
	}
				
        
	/**
	 * A null statement is skipped.
	 */
	private void closePreparedStatement(PreparedStatement preparedStatement) throws SQLException {
		if(preparedStatement != null) {
			preparedStatement.close();
		}
	}
	
	/**
	 * Opens the current temp file before internalConvertToZipFile replaces tempZipFile with the
	 * new zip, and returns the raw byte count of the source data.
	 */
	private int convertToZipFile(String zipFileName) throws RPMException  {
		int uncompressedLength = -1;
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		try {
			fis = new FileInputStream(tempZipFile);
			bis = new BufferedInputStream(fis);
			uncompressedLength = internalConvertToZipFile(zipFileName, bis);
		} catch (FileNotFoundException e) {
			logException(e);
			throw new RPMException("Failed to save internal zip file:" + e);
		} finally {
			closeInputStream(fis);
			closeInputStream(bis);			
		}
		return uncompressedLength;
	}

	/**
	 * available() on a freshly opened file stream gives its byte count, so 0 means an empty staged
	 * file.
	 */
	private int readContentLength() throws RPMException {
		int contentLength = 0;
		FileInputStream lengthFis = null;
		try {
			lengthFis = new FileInputStream(tempZipFile);
			contentLength = lengthFis.available();
			closeInputStream(lengthFis);
		} catch(Exception e) {
			logException(e);
			throw new RPMException("Failed to read zip file length:" + e);
		} finally {
			closeInputStream(lengthFis);
		}
		return contentLength;
	}

	/**
	 * A null stream is ignored and an IOException is only logged, so this can be used in finally
	 * blocks without hiding the exception already in flight.
	 */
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
	 * Zips the raw stream under filename, closes it and uploads with the raw byte count as the
	 * uncompressed length; the temp zip is deleted on every outcome.
	 */
	public void uploadUnzipped(String contextName,
							   String docID,
							   String filename, 
							   BufferedInputStream bisBlob) throws RPMException, SQLException {
		try {
			int uncompressedLength = internalConvertToZipFile(filename, bisBlob);
			closeInputStream(bisBlob);
			uploadZipped(contextName, docID, filename, uncompressedLength);
		} finally {
			deleteTemporaryFile();
		}
	}

	/**
	 * Works in two passes: it copies the raw stream to a scratch file to learn its length, then
	 * deflates that file into a new tempZipFile as one entry named filename. It returns the raw
	 * length cast to int, for example 3145728 for a 3 MB input however small the zip is, and
	 * deletes the scratch file in finally.
	 */
	private int internalConvertToZipFile(String filename, BufferedInputStream bisBlob) throws RPMException {
		int uncompressedLength = 0;
		// Any earlier staged zip is removed first because the field is about to point at a new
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
			while (-1 != (b = bisBlob.read())) {
				unzippedbos.write(b);
			}
			unzippedbos.flush();
			// Closed and nulled before length() so every buffered byte is counted and the finally
			// block skips them.
			closeOutputStream(unzippedfos);
			unzippedfos = null;
			closeOutputStream(unzippedbos);
			unzippedbos = null;
			uncompressedLength = (int)tempUnzippedFile.length();
			unzippedfis = new FileInputStream(tempUnzippedFile);
			unzippedbis = new BufferedInputStream(unzippedfis);
			
			tempZipFile = File.createTempFile("rpmupload", "ziptmp");
			fos = new FileOutputStream(tempZipFile);
			zipOutputStream = new ZipOutputStream(fos);
			ZipEntry entry = new ZipEntry(filename);				
			entry.setMethod(ZipOutputStream.DEFLATED);
			zipOutputStream.putNextEntry(entry);
			while ( -1 != (b = unzippedbis.read())) {
				zipOutputStream.write(b);
			}			
			zipOutputStream.flush();
			zipOutputStream.closeEntry();
			// finish writes the rest of the zip structure before fos is closed in the finally
			// block.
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
		return uncompressedLength;
	}
			
	/**
	 * Replaces any earlier staged zip with a byte-for-byte copy of the stream; the extra close in
	 * the finally block only runs through closeOutputStream, which logs failures instead of
	 * throwing.
	 */
	private void saveTempZipFile(BufferedInputStream bisBlob) throws RPMException {
		FileOutputStream fos = null;
		try {	
			deleteTemporaryFile();
			tempZipFile = File.createTempFile("rpmupload", "ziptmp");
			fos = new FileOutputStream(tempZipFile);
			int b;
			while (-1 != (b = bisBlob.read())) {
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

	/**
	 * The field is cleared even when deletion fails, so later calls do not try the same file
	 * again.
	 */
	private void deleteTemporaryFile() {	
		File fileToDelete = tempZipFile;
		deleteTempFile(fileToDelete);
		tempZipFile = null;
	}

	/**
	 * When delete fails, the file is marked for deletion at JVM exit and a warning gives its
	 * canonical path, or its absolute path if the canonical one cannot be resolved.
	 */
	public static void deleteTempFile(File fileToDelete) {
		if (fileToDelete != null) {
			if (!fileToDelete.delete()) {
				fileToDelete.deleteOnExit();
				String filePath = fileToDelete.getAbsolutePath();
				try {
					filePath = fileToDelete.getCanonicalPath();
				} catch (IOException e) {
				}
				logger.warn("Failed to delete temporary file: " + filePath);
			}
		}
	}

	/**
	 * Any Exception from close is logged and not thrown.
	 */
	public static void closeOutputStream(OutputStream fos) {
		try {
			if (fos != null) {
				fos.close();
			}
		} catch(Exception e) {
			logException(e);
		}
	}
	
	/**
	 * The call text is built only for the log, with each argument followed by ", ". The
	 * procedure's first row is read: a non-zero error column becomes RPMException "code: N
	 * message", with the message taken from ErrorCodeProperties, which is the format uploadZipped
	 * parses. Otherwise column 2 is returned, and the result set is released either way.
	 */
	private final String executeProcedure(String procedureName, Object[] args) throws SQLException, RPMException {
		releaseResultSetAndStatement();
		try {
			StringBuffer callStr = new StringBuffer();
			callStr.append(procedureName).append("(");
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
				// A missing result set or error column surfaces as an SQLException here and is
				// replaced by a message that names the procedure.
				error = Manager.checkForError(rs);
			} catch (SQLException sqle) {
				RPMException e 
				= new RPMException(procedureName + " didn't return a result set or the result set didn't include an error column.");
				throw e;
			}
			
			if (error != 0) {
				String message = ErrorCodeProperties.getInstance().getString(String.valueOf(error));
				message = "code: " + error + " " + message;
				RPMException e = new RPMException(message);
				throw e;
			}
			
			 
			return rs.getString(2);
		} finally {
			releaseResultSetAndStatement();
		}
	}

	/**
	 * Arguments are the type id, the document id, 0 and the user id, the same layout check-out
	 * uses.
	 */
	private void SP_CHECK_IN_DOC(DocumentElement docElement) throws SQLException, RPMException{
		String name="SP_CHECK_IN_DOC";
		Object[] args = new Object[4];
		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = new Integer(0);
		args[3] = getUser().getID();

		executeProcedure( name, args );
	}

	private void SP_CHECK_OUT_DOC(DocumentElement docElement) throws SQLException, RPMException{
		String name="SP_CHECK_OUT_DOC";
		Object[] args = new Object[4];
		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = new Integer(0);
		args[3] = getUser().getID();

		executeProcedure( name, args );
	}

	/**
	 * Nine arguments: type id, document id and name, fixed values in positions 3 to 7, then the
	 * user id; the result is column 2 of the procedure's first row.
	 */
	private String SP_U_DOC(DocumentElement docElement) throws SQLException, RPMException {
		String elementId = null;

		String name="SP_U_DOC";
		Object[] args = new Object[9];
		args[0]=new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1]=docElement.getID();
		args[2]=docElement.getName();
		args[3]=null;
		args[4]="Y";
		args[5]=null;
		args[6]="0";
		args[7]="0";
		args[8]=getUser().getID();

		elementId = executeProcedure( name, args );
		return elementId;
	}

	private String SP_U_DOC_REVISION(DocumentElement docElement) throws SQLException, RPMException {
 		String name="SP_U_DOC_REVISION";
 		// fixed revision settings passed to the stored procedure
 		Object[] args = new Object[8];
 		args[0] = new Integer( getTypeIdForContext(docElement.getContextName()) );
 		args[1] = docElement.getID();
 		args[2] = new Integer(0);
 		args[3] = new Integer(137);
 		args[4] = new Integer(4768);
 		args[5] = null;
 		args[6] = new Integer(4953);
 		args[7] = getUser().getID();
 		
 		String elementId = executeProcedure( name, args );
 		return elementId;
	}

	/**
	 * The uncompressed length from the upload is passed in position 4.
	 */
	private void SP_U_DOC_LOCAL_FOLDER(DocumentElement docElement, int uncompressedFileSize) throws SQLException, RPMException{
		String name = "SP_U_DOC_LOCAL_FOLDER";
		Object[] args = new Object[6];
		args[0] = new Integer(getTypeIdForContext(docElement.getContextName()));
		args[1] = docElement.getID();
		args[2] = null; //local folder
		args[3] = null; //local executable file
		args[4] = new Integer(uncompressedFileSize);
		args[5] = getUser().getID();

		executeProcedure(name, args);		
	}

	/**
	 * Returns false when getBLOB finds no row. Zipped mode serves the blob stream under the
	 * default name with the blob length as the size, and throws if the blob is null. Unzipped mode
	 * uses the stored ATTACHEMENT name and serves the first entry extracted to a temp file.
	 * executeDownload and then releaseAll are expected to follow.
	 */
	public boolean prepareDownload(String contextName, String docID, boolean isZipped) throws RPMException {
		try {
			getBLOB(contextName,docID);
			if(rs==null)
				return false;
			if(isZipped)
				this.attachmentName = DEFAULT_ATTACHMENT_NAME;
			else
				this.attachmentName = rs.getString("ATTACHEMENT");

			if(isZipped) {
				Blob blob = rs.getBlob("BLOB_DATA");
				if (blob != null) {
					this.fileSize = blob.length();
				} else {
					throw new RPMException("There is no document attached");
				}
				// Kept in downloadInputStream and read later by executeDownload; releaseAll closes
				// it.
				downloadInputStream = blob.getBinaryStream();
			} else {
				// When the stored zip has no entry, this serves an empty file and fileSize keeps
				// its earlier value.
				cacheDownloadUnzipped();
				tempFileInputStream = new FileInputStream(tempZipFile);
				downloadInputStream =new BufferedInputStream( tempFileInputStream );
			}
			return true;
		} catch (SQLException e) {
			logException(e);
			throw new RPMException(e);
		} catch (FileNotFoundException e) {
			logException(e);
			throw new RPMException(e);
		}		
	}
	
	/**
	 * Requires prepareDownload to have returned true; otherwise downloadInputStream is null and
	 * read throws NullPointerException. Only outputStream is closed here, while the input stream
	 * is left for releaseAll.
	 */
	public void executeDownload(OutputStream outputStream) throws RPMException {
		try {

			byte[] buffer = new byte[1024];
			int length = -1 ;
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

}
