/*
 * Runs a remote test client against the document-transfer servlet over HttpURLConnection. Each
 * test saves a parent of the given type and creates two documents under it, then drives uploads,
 * downloads and malformed requests through the helpers. The static initializer loads Test.doc from
 * the classpath into TEMP_FILE_CONTENT and builds a one-entry zip of it in TEMP_FILE_ZIPPED. Every
 * download is compared byte by byte with TEMP_FILE_CONTENT. POST helpers send the parameters as
 * request headers through createConnection, while the GET download and the bad-request probes put
 * them in the query string. When isRemote() is false, every test logs and returns early.
 */
package com.ibm.rpm.client.junit.document.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class TestDocumentTransfer extends ClientTestController {
	/**
	 * Chunk size used when copying streams in caseUpload and caseDownload.
	 */
	private static final int BUFFER_SIZE = 2048;
	private static final String CLIENT_CONTEXT = "Client";
	private static final String ASSET_CONTEXT = "Asset";
	private static final String SCOPE_CONTEXT = "Scope";
	private static final String WBS_CONTEXT = "WBS";
	private static final String RESOURCE_CONTEXT = "Resource";
	private static final String POOL_CONTEXT = "Pool";
	
	private static final int NB_CHILDREN_BY_LEVEL = 1;
	
	private static final String FILE_NAME = "Test.doc";
	/**
	 * Derived from the remote URL in each setUp and shared by every request builder. It stays null
	 * when the tests are not remote.
	 */
	private static String SERVLET_URL=null;
	
	/**
	 * Both arrays start empty rather than null, so a failed static load leaves zero-length arrays.
	 * The setUp assertion then catches the empty zipped array.
	 */
	private static byte[] TEMP_FILE_CONTENT = new byte[0];
	private static byte[] TEMP_FILE_ZIPPED = new byte[0];
	
	/**
	 * Time of the previous logTimestamp call, initialised when the instance is constructed.
	 */
	private long timestamp = System.currentTimeMillis();
	
	/**
	 * Connection used by the POST-based helpers, so tearDown can disconnect whichever one was
	 * opened last. Methods that declare a local httpConnection leave this field untouched.
	 */
	HttpURLConnection httpConnection = null;
	
	public void setUp () throws Exception {
		super.setUp();
		
		if(isRemote()){
			SERVLET_URL = getRemoteURL();
			// A trailing "/services" or "/services/" becomes "/servlet/DocumentTransfer", so
			// "…/rpm/services/" turns into "…/rpm/servlet/DocumentTransfer". A URL without that
			// suffix is left unchanged.
			if (SERVLET_URL != null) {
				SERVLET_URL = SERVLET_URL.replaceFirst(
						"/services/?$",
						"/servlet/DocumentTransfer");
			}
			// If the static zip build failed, every remote test fails here, before any server call
			// is made.
			assertTrue(
					"Zipped array size should be > 0",
					TEMP_FILE_ZIPPED.length > 0);
		}
		
	}
	
	public TestDocumentTransfer () {}
	
	
	public void tearDown () throws Exception {
		super.tearDown();
		// close any connection left open
		if (httpConnection != null) {
			httpConnection.disconnect();
		}
	}
	
	public void testUploadDownloadWbs () throws Exception {
		caseGenericTest(WorkElement.class, WBS_CONTEXT);
	}
	
	public void testUploadDownloadScope () throws Exception {
		caseGenericTest(Action.class, SCOPE_CONTEXT);
	}
	
	public void testUploadDownloadPool () throws Exception {
		caseGenericTest(Pool.class, POOL_CONTEXT);
	}
	
	public void testUploadDownloadResource () throws Exception {
		caseGenericTest(Resource.class , RESOURCE_CONTEXT);
	}	
	
	public void testUploadDownloadAsset () throws Exception {
		caseGenericTest(Asset.class , ASSET_CONTEXT);
	}	
	
	public void testUploadDownloadClientCostCenter () throws Exception {
		caseGenericTest(ClientCostCenter.class, CLIENT_CONTEXT);
	}	
	
	/**
	 * Probes bad actions first. It then checks each parameter of all four transfer actions, once
	 * missing and once with an invalid value.
	 */
	public void validateBadRequests(
			String contextName,
			DocumentElement document) throws Exception {
		if (! isRemote()) {
			logger.info("Skipping local test");
			return;
		}

		validateBadActions(contextName, document);
		
		validateBadRequestOnDownloadAction(
				contextName, 
				document, 
				"DOWNLOADZIPPED");
		
		validateBadRequestOnDownloadAction(
				contextName, 
				document, 
				"DOWNLOADUNZIPPED");
		
		validateBadRequestOnUploadAction(
				contextName, 
				document, 
				"UPLOADZIPPED");

		validateBadRequestOnUploadAction(
				contextName, 
				document, 
				"UPLOADUNZIPPED");
	}
	
	/**
	 * The order of the list matters, because the entries are concatenated as they stand. The first
	 * name carries "?" and the others carry "&", so the full list forms a valid query string.
	 */
	public void fillDownloadParameterList(
			List listToFill,
			String actionName,
			String contextName,
			DocumentElement document) {
		ParameterCheck addParam = null;
		
		addParam = new ParameterCheck();
		addParam.parameterName = "?ACTION";
		addParam.validValue = actionName;
		addParam.invalidValue = "JUNK";
		addParam.errorStringOnInvalid = "action";
		addParam.errorStringOnMissing = null;
		// If ACTION is omitted, the remaining query begins with "&" and no "?", so the text is
		// glued onto the servlet path. That is why the expected status is 404. The null message
		// string skips the text check.
		addParam.errorOnMissing = HttpURLConnection.HTTP_NOT_FOUND;	// HTTP 404
		listToFill.add(addParam);

		addParam = new ParameterCheck();
		addParam.parameterName = "&SESSION_ID";
		addParam.validValue = getSessionID();
		addParam.invalidValue = "82828282828";
		addParam.errorStringOnInvalid = "session";
		// An unknown session must be rejected with 401, whereas a missing session keeps the
		// default 400.
		addParam.errorOnInvalid = HttpURLConnection.HTTP_UNAUTHORIZED;	// HTTP 401
		addParam.errorStringOnMissing = "session";
		listToFill.add(addParam);
		
		addParam = new ParameterCheck();
		addParam.parameterName = "&DOCUMENT_ID";
		addParam.validValue = document.getID();
		addParam.invalidValue = "23098723074";
		addParam.errorStringOnInvalid = "document";
		addParam.errorOnInvalid = HttpURLConnection.HTTP_NOT_FOUND;
		addParam.errorStringOnMissing = "document";
		listToFill.add(addParam);

		addParam = new ParameterCheck();
		addParam.parameterName = "&CONTEXT_NAME";
		addParam.validValue = contextName;
		addParam.invalidValue = "JUNK";
		addParam.errorStringOnInvalid = "context";
		addParam.errorStringOnMissing = "context";
		listToFill.add(addParam);
	}
	
	/**
	 * Reuses the four download parameters and appends FILE last, so upload probes test five
	 * parameters.
	 */
	public void fillUploadParameterList(
			List listToFill,
			String actionName,
			String contextName,
			DocumentElement document) {
		fillDownloadParameterList(listToFill, actionName, contextName, document);
		ParameterCheck addParam = null;
		
		addParam = new ParameterCheck();
		addParam.parameterName = "&FILE";
		addParam.validValue = FILE_NAME;
		// The invalid value contains characters that are not usable in a file name. They are
		// appended to the URL unencoded.
		addParam.invalidValue = "JUNK**./.^??" + "TEST";
		addParam.errorStringOnInvalid = "file";
		addParam.errorStringOnMissing = "file";
		listToFill.add(addParam);
	}
	
	private void validateBadRequestOnDownloadAction(String contextName, DocumentElement document, String actionToValidate) throws Exception {
		List parameterList = new ArrayList();
		fillDownloadParameterList(parameterList, actionToValidate, contextName, document);
		ParameterCheck element = null;
		for (Iterator it = parameterList.iterator(); it.hasNext();) {
			element = (ParameterCheck)it.next();
			
			// Each parameter is validated against the full list, so the other parameters always
			// carry valid values.
			validateParameter(element, parameterList);
		}
	}
	
	private void validateBadRequestOnUploadAction(String contextName, DocumentElement document, String actionToValidate) throws Exception {
		List parameterList = new ArrayList();
		fillUploadParameterList(parameterList, actionToValidate, contextName, document);
		ParameterCheck element = null;
		for (Iterator it = parameterList.iterator(); it.hasNext();) {
			element = (ParameterCheck)it.next();
			
			validateParameter(element, parameterList);
		}
	}
	
	/**
	 * Builds two URLs from the list in order. The first omits the checked parameter and the second
	 * gives it its invalidValue. For example, checking DOCUMENT_ID produces
	 * "?ACTION=DOWNLOADZIPPED&SESSION_ID=s&CONTEXT_NAME=c" and then the same query with
	 * "&DOCUMENT_ID=23098723074" in its place.
	 */
	private void validateParameter(ParameterCheck parameterToCheck, List parameterList) throws Exception {
		StringBuffer request = new StringBuffer();
		ParameterCheck element = null;
		Iterator it = null;
		
		request.append(SERVLET_URL);
		
		// check when the parameter is not instantiated at all
		it = parameterList.iterator();
		while (it.hasNext()) {
			element = (ParameterCheck)it.next();
			
	        // This compares references, not values, so each ParameterCheck instance identifies its
	        // own slot in the list.
	        if (element != parameterToCheck) {
	            request.append(element.parameterName);
	            request.append("=");
	            request.append(element.validValue);
	        }
		}
		
		validateBadRequest(
				request.toString(), 
				parameterToCheck.errorOnMissing, 
				parameterToCheck.errorStringOnMissing);

		// check when the element is instantiated but with a invalid value
		request = new StringBuffer();
		request.append(SERVLET_URL);
		
		it = parameterList.iterator();
		while (it.hasNext()) {
			element = (ParameterCheck)it.next();
			
			if (element != parameterToCheck) {
	            request.append(element.parameterName);
	            request.append("=");
	            request.append(element.validValue);
	        } else {
	            request.append(element.parameterName);
	            request.append("=");
	            request.append(element.invalidValue);
	        }
		}
		
		validateBadRequest(
				request.toString(), 
				parameterToCheck.errorOnInvalid, 
				parameterToCheck.errorStringOnInvalid);
	}
	
	private void validateBadActions(String contextName, DocumentElement document) throws Exception {
		// A bare servlet URL with no query string must give 400, with "action" in the message.
		validateBadRequest(SERVLET_URL, HttpURLConnection.HTTP_BAD_REQUEST, "action");
		
		// Every other parameter is valid here, so only the unknown action name can cause the 400.
		validateBadRequest(
				new StringBuffer()
						.append(SERVLET_URL)
						.append("?")
						.append("ACTION")
						.append("=")
						.append("CALAVERASYDIABLITOS")	
						.append("&")
						.append("SESSION_ID")
						.append("=")
						.append(getSessionID())
						.append("&")
						.append("DOCUMENT_ID")
						.append("=")
						.append(document.getID())
						.append("&")
						.append("CONTEXT_NAME")
						.append("=")
						.append(contextName)
						.toString(),
				HttpURLConnection.HTTP_BAD_REQUEST,
				"action");
	}		
	
	/**
	 * Opens a separate GET connection and asserts the status code. When subErrorString is
	 * non-null, it also requires that substring in the lowercased response message, so the
	 * expected substring must itself be lowercase.
	 */
	private void validateBadRequest(
			String getURL,
			int expectedHttpResponse,
			String subErrorString) throws Exception {
        logger.info("* Testing: bad url: " + getURL);
		
		URL url = new URL(getURL);
		// This local connection shadows the field and is never disconnected by tearDown.
		HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
		httpConnection.setRequestMethod("GET");

		httpConnection.connect();
		
        String responseMessage = httpConnection.getResponseMessage();
        int responseCode = httpConnection.getResponseCode();
		
		assertEquals(
				"HTTP " + responseCode + " " + responseMessage, 
				expectedHttpResponse, 
				responseCode);
		if (subErrorString != null) {
			boolean stringDetected = responseMessage.toLowerCase().indexOf(subErrorString) != -1; 
			assertTrue(
					"Expected stubstring:" + subErrorString + ", in error message:" + responseMessage,
					stringDetected);
		}
	}
	
	/**
	 * Uses two documents so that the zipped and unzipped upload paths each start from an empty
	 * document. The order is required: the empty-download check expects 204, so it must run before
	 * any upload to zipDocument.
	 */
	private void caseGenericTest(Class parentDocumentClass, String contextName) throws Exception {
		if (! isRemote()) {
			logger.info("Skipping local test");
			return;
		}
		
		logger.info("=== Testing: " + StringUtil.getShortClassName(parentDocumentClass));
		
		DocumentElement zipDocument = createSaveDocument(parentDocumentClass);
		DocumentElement unzippedDocument = createSaveDocument(parentDocumentClass);

		logTimestamp("testSetup");
		validateEmptyDownload(contextName, zipDocument);
		logTimestamp("validateEmptyDownload");
		
		validateZipUpload(contextName, zipDocument);
		logTimestamp("validateZipUpload");
		
		validateUnzippedUpload(contextName, unzippedDocument);
		logTimestamp("validateUnzippedUpload");
		
		// Runs after the zipped upload, because it expects zipDocument to return content equal to
		// TEMP_FILE_CONTENT.
		validateDownloadUsingGet(contextName, zipDocument);
		logTimestamp("validateDownloadUsingGet");
		
		validateBadRequests(contextName, zipDocument);
		logTimestamp("validateBadRequests");
	}
	
	/**
	 * Sends the parameters in the query string of a GET request instead of headers. It expects a
	 * zipped response, which caseDownload unpacks before comparing.
	 */
	private void validateDownloadUsingGet(String contextName, DocumentElement zipDocument) throws Exception {
		String getURL = new StringBuffer()
			.append(SERVLET_URL)
			.append("?")
			.append("ACTION")
			.append("=")
			.append("DOWNLOADZIPPED")
			.append("&")
			.append("DOCUMENT_ID")
			.append("=")
			.append(zipDocument.getID())
			.append("&")
			.append("CONTEXT_NAME")
			.append("=")
			.append(contextName)
			.append("&")
			.append("SESSION_ID")
			.append("=")
			.append(getSessionID()) 
			.toString();
        logger.info("* Testing: GET " + getURL);
		
		URL url = new URL(getURL);
		HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);
		httpConnection.setUseCaches(false);
		httpConnection.setRequestMethod("GET");

		caseDownload(httpConnection, TEMP_FILE_CONTENT, zipDocument, true);
		
		httpConnection.disconnect();
		httpConnection = null;
	}
	
	/**
	 * A freshly created document has no content, so an unzipped download must answer 204 No
	 * Content.
	 */
	private void validateEmptyDownload(String contextName, DocumentElement document) throws Exception {
		httpConnection = createConnection(
				"DOWNLOADUNZIPPED", document.getID(), contextName);

		httpConnection.connect();
		
        String responseMessage = httpConnection.getResponseMessage();
        int responseCode = httpConnection.getResponseCode();
		
		assertEquals(
				"HTTP " + responseCode + " " + responseMessage, 
				HttpURLConnection.HTTP_NO_CONTENT, 
				responseCode);
		
		httpConnection.disconnect();
	}

	/**
	 * Uploads the raw bytes, then requires both the zipped and unzipped downloads to reproduce
	 * TEMP_FILE_CONTENT.
	 */
	private void validateUnzippedUpload(String contextName, DocumentElement document) throws Exception {
		// validate UNZIPPED UPLOAD
		httpConnection = createConnection(
				"UPLOADUNZIPPED", 
				document.getID(), 
				contextName);
		caseUpload(httpConnection, TEMP_FILE_CONTENT);
		httpConnection.disconnect();
		
		logTimestamp("validateUnzippedUpload");
		validateDownloadZipAndUnzipped(contextName, document);
	}

	/**
	 * Uploads the prebuilt zip. Both download forms must still match the raw TEMP_FILE_CONTENT,
	 * not the zip bytes.
	 */
	private void validateZipUpload(String contextName, DocumentElement document) throws Exception {

		// validate ZIPPED UPLOAD
		httpConnection = createConnection(
				"UPLOADZIPPED", 
				document.getID(), 
				contextName);
		caseUpload(httpConnection, TEMP_FILE_ZIPPED);
		httpConnection.disconnect();
		
		logTimestamp("validateZipUpload");
		
		validateDownloadZipAndUnzipped(contextName, document);
	}

	private void validateDownloadZipAndUnzipped(String contextName, DocumentElement document) throws Exception {
		// validate ZIPPED DOWNLOAD
		httpConnection = createConnection(
				"DOWNLOADZIPPED", 
				document.getID(), 
				contextName);
		caseDownload(httpConnection, TEMP_FILE_CONTENT, document, true);
		httpConnection.disconnect();
		
		logTimestamp("DOWNLOADZIPPED");
		
		// validate UNZIPPED DOWNLOAD
		httpConnection = createConnection(
				"DOWNLOADUNZIPPED", 
				document.getID(), 
				contextName);
		caseDownload(httpConnection, TEMP_FILE_CONTENT, document, false);
		httpConnection.disconnect();
		logTimestamp("DOWNLOADUNZIPPED");
	}

	/**
	 * Writes the array to a temporary file and streams it back in BUFFER_SIZE chunks. The file
	 * name goes in the FILE header. For an empty array, nothing is connected or sent explicitly,
	 * and reading the response message issues the request.
	 */
	private void caseUpload(HttpURLConnection httpConnection, byte[] uploadArray) throws Exception {
		File tempFile = File.createTempFile("rpmupload", "ziptmp.zip");
		FileOutputStream fos = new FileOutputStream(tempFile);
		fos.write(uploadArray);
		fos.close();
		
		RandomAccessFile f = new RandomAccessFile(tempFile, "r");

		// The length is cast to int for the header, so anything above Integer.MAX_VALUE is
		// rejected before the cast.
		if (f.length() > Integer.MAX_VALUE) {
			throw new Exception(
					"Temporary file is too large.");
		}

		int contentLength = (int) f.length();
					
		// Request properties must be set before connect, which is why createConnection does not
		// connect.
		httpConnection.setRequestProperty("FILE", FILE_NAME);

		BufferedOutputStream bos = null;
		
		if (contentLength > 0) {
			// Sent as a custom header named CONTENT_LENGTH, separate from the standard
			// Content-Length header.
			httpConnection.setRequestProperty("CONTENT_LENGTH", Integer.toString(contentLength));
			httpConnection.connect();
			
			bos = new BufferedOutputStream(
					httpConnection.getOutputStream());
			// The stream reads through the RandomAccessFile's descriptor from its current
			// position, which is still 0.
			FileInputStream fis = new FileInputStream(f.getFD());
		
			byte[] data = new byte[BUFFER_SIZE];
			int count;
			int total = 0;
			
			while ((count = fis.read(data, 0, BUFFER_SIZE)) != -1) {
				bos.write(data, 0, count);
				total += count;
			}

			bos.flush();
			bos.close();
			fis.close();	
		}	
		
        // Reading the response completes the exchange after the body has been written.
        String responseMessage = httpConnection.getResponseMessage();
        int responseCode = httpConnection.getResponseCode();
        
        // The temporary file is deleted before the status assertion, so it is removed even when
        // the status check fails.
        tempFile.delete();
			
		assertEquals(
				"HTTP " + responseCode + " " + responseMessage,
				HttpURLConnection.HTTP_OK,
				responseCode);
	}

	/**
	 * Requires 200 and a positive Content-Length, so a response without a known length fails. With
	 * unzipFirst, only the first zip entry is read. A zip with no entries yields an empty array
	 * and fails the size check.
	 */
	private void caseDownload(HttpURLConnection httpConnection, byte[] compareArray, DocumentElement document, boolean unzipFirst) throws Exception {
		httpConnection.connect();
        String responseMessage = httpConnection.getResponseMessage();
        int responseCode = httpConnection.getResponseCode();
		assertEquals(
				"HTTP " + responseCode + " " + responseMessage,
				HttpURLConnection.HTTP_OK,
				responseCode);
		
		String contentDisposition = httpConnection.getHeaderField("Content-Disposition");
		String contentType = httpConnection.getContentType();
		String contentEncoding = httpConnection.getContentEncoding();
		
		int contentLength = httpConnection.getContentLength();
        if (contentLength > 0) {
        	String delimiter = "filename=\"";
        	// Takes the text between `filename="` and the last quote, so `attachment;
        	// filename="Test.doc"` yields Test.doc. The Content-Disposition header must be present
        	// whenever the length is positive.
        	String fileName = contentDisposition.substring(
        			contentDisposition.indexOf(delimiter) + delimiter.length(), 
        			contentDisposition.lastIndexOf('"'));
        	
	        BufferedInputStream bis = new BufferedInputStream(httpConnection.getInputStream());
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
            boolean remaningRead = true;
            int readSize = 0;
            byte[] data = new byte[BUFFER_SIZE];
            
            byte[] destinationArray = null;
            
            if (unzipFirst) {
	            ZipInputStream zis = new ZipInputStream(bis);
	            ZipEntry entry = zis.getNextEntry();
	            
	            if (entry != null) {
	            	while ((readSize = zis.read(data, 0, BUFFER_SIZE)) != -1) {
                        baos.write(data, 0, readSize);
                    }
	            }
            } else {
            	while ((readSize = bis.read(data, 0, BUFFER_SIZE)) != -1) {
                    baos.write(data, 0, readSize);
                }            	
            }
            
            destinationArray = baos.toByteArray();

			// The size is checked before the per-byte loop, so the loop indexes both arrays within
			// bounds.
			assertEquals(
					"Array size should match.",
					compareArray.length,
					destinationArray.length);
			
			for (int i = 0; i < compareArray.length; i++) {
				assertEquals(
						"Reading file byte " + i,
                        compareArray[i],
						destinationArray[i]);
			}
        } else {
			fail("Received 0 content length");
        }
        
        Document loadedDocument = (Document)loadFromID(document, null);
	}

	/**
	 * Prepares a POST request with all four parameters as headers but does not connect. Callers
	 * may add headers, such as FILE, and then connect.
	 */
	private HttpURLConnection createConnection(String action, String docID, String contextName) throws Exception {
        logger.debug("* Testing: " + action);
		
		URL url = new URL(SERVLET_URL);
		HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
		httpConnection.setDoOutput(true);
		httpConnection.setDoInput(true);
		httpConnection.setUseCaches(false);
		httpConnection.setRequestMethod("POST");
		httpConnection.setRequestProperty("ACTION", action);
		httpConnection.setRequestProperty("SESSION_ID", getSessionID());
		httpConnection.setRequestProperty("DOCUMENT_ID", docID);
		httpConnection.setRequestProperty("CONTEXT_NAME", contextName);
		
		return httpConnection;
	}

	/**
	 * Creates the parent through its no-argument constructor and saves it through the fixture. It
	 * then creates a Document under the parent's document folder and saves it, returning the saved
	 * element so that its ID is set.
	 */
	private DocumentElement createSaveDocument(Class documentParentClass) throws Exception {		
		RPMObject parent = (RPMObject)documentParentClass.newInstance();
		parent = DocumentElementFixture.createSaveParent(parent, this);
		
		DocumentElement document = DocumentElementFixture.createFixture(
				DocumentElementFixture.getParentDocumentFolder(parent),
				new Document(),
				1,
				null,
				this);
		return (DocumentElement) save(document, null).getRpmObject();
	}
	
	/**
	 * Logs the whole seconds elapsed since the previous call, where 2500 ms shows as 2s, then
	 * restarts the interval.
	 */
	public void logTimestamp (String phase) {
		long newStamp = System.currentTimeMillis();
		long sec = (newStamp - timestamp) / 1000;
		logger.info("exec time : " + sec + "s : " + phase);
		timestamp = newStamp;
	}

	// Loads the test document and builds a zipped copy of it.
	static {
		try {
			// If the resource is missing, the returned stream is null and the exception is caught
			// below. The array is sized from available() and filled by a single read call.
			InputStream is = ClassLoader.getSystemResourceAsStream(FILE_NAME);
			TEMP_FILE_CONTENT = new byte[is.available()];
			
			BufferedInputStream bis = new BufferedInputStream(is);
			bis.read(TEMP_FILE_CONTENT);
			is.close();
			bis.close();

			File f = File.createTempFile("rpmupload", "ziptmp.zip");
			FileOutputStream fos = new FileOutputStream(f);
			ZipOutputStream zipOutputStream = new ZipOutputStream(fos);
			ZipEntry entry = new ZipEntry(FILE_NAME);
			// The entry is deflated and its uncompressed size is recorded before any data is
			// written.
			entry.setMethod(ZipOutputStream.DEFLATED);
			entry.setSize((long)TEMP_FILE_CONTENT.length);

			zipOutputStream.putNextEntry(entry);

			for (int i = 0; i < TEMP_FILE_CONTENT.length; i++) {
				zipOutputStream.write(TEMP_FILE_CONTENT[i]);
			}

			zipOutputStream.flush();
			entry.setSize((long)TEMP_FILE_CONTENT.length);
			zipOutputStream.closeEntry();
			zipOutputStream.finish();
			zipOutputStream.close();
			fos.close();

			// Reads the finished zip back into memory, then deletes the temporary file.
			TEMP_FILE_ZIPPED = new byte[(int)f.length()];
			FileInputStream fis = new FileInputStream(f);
			int x = fis.available();
			fis.read(TEMP_FILE_ZIPPED);
			fis.close();

			f.delete();
		} catch (Exception e) {
			// Failures are only logged, and the zipped array may stay empty. The setUp assertion
			// turns that into a test failure.
			logger.error("ERROR: cannot create temporary zip file: " + e);
		}
	}
	
	/**
	 * Parameter class for validating multiple permutations of data
	 */
	private static class ParameterCheck {
		/**
		 * Holds one query parameter, and its name includes the "?" or "&" that precedes it.
		 */
		public String parameterName;
		public String validValue;
		public String invalidValue;
		/**
		 * Expected status codes default to 400 unless a parameter overrides them. The error
		 * strings are lowercase substrings expected in the response message, and null skips that
		 * check.
		 */
		public int errorOnInvalid = HttpURLConnection.HTTP_BAD_REQUEST;	// HTTP 400
		public String errorStringOnInvalid;
		public int errorOnMissing = HttpURLConnection.HTTP_BAD_REQUEST;	// HTTP 400
		public String errorStringOnMissing;
	}
}
