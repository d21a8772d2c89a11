/*
 * Logs in to the RPM web services, creates a project that holds one document, then sends a local
 * zip file into that document and fetches it back to disk through an HTTP document-transfer
 * servlet. main builds the Authenticate and Application service proxies and keeps them and the
 * session ID in static fields. It then runs createProjectWithDocument, uploadDocument and
 * downloadDocument in that order. Each later step reloads the project by name and takes the first
 * child of its root document folder, so it relies on the earlier steps having saved that document.
 */
package com.ibm.rpm.document.sample;

import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.LoadResult;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.ApplicationServiceLocator;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.interfaces.AuthenticateServiceLocator;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DocumentUploadDownload 
{
    /**
     * Set once in main and read by every step; sessionID goes on each service call and as a header
     * to the transfer servlet.
     */
    private static Authenticate authenticateInterface = null;
    private static Application applicationInterface = null;
    private static String sessionID = null;
    
    //adjust required values to your environment
    private static String endpointURL = System.getProperty("endpointURL", "http://localhost:8080/rpm/services/");
    
    /**
     * Used both as the saved project's name and as the key in the XPath lookups that later steps
     * use to find the project again.
     */
    private static String projectName = "CodeSampleProject";
    private static String docName = "CodeSampleDoc";
    
    // the following URL values are needed for the document download/upload API
    private static String documentTransferUrl = System.getProperty("documentTransferUrl", "http://localhost:8080/rpm/servlet/DocumentTransfer");
    /**
     * The upload file name is appended directly to this path, so it must end with a separator,
     * e.g. "C:\\Data\\" + "Test.zip" gives C:\Data\Test.zip.
     */
    private static String documentUploadPath = System.getProperty("documentUploadPath", "C:\\Data\\");
    /**
     * Also joined directly with the server-supplied file name; an empty value means the working
     * directory.
     */
    private static String documentDownloadPath = System.getProperty("documentDownloadPath", "C:\\");
    
    public static void main(String[] args)
    {
        try
        {
            System.out.println("Create Web service interfaces");            
            AuthenticateServiceLocator authenticateSL = new AuthenticateServiceLocator();
            authenticateInterface = authenticateSL.getAuthenticate(new URL(endpointURL + "Authenticate"));
            ApplicationServiceLocator appSL = new ApplicationServiceLocator();
            applicationInterface = appSL.getApplication(new URL(endpointURL + "Application"));
            System.out.println("Login to RPM WS");
            // The third argument names the data source the session is opened against.
            sessionID = authenticateInterface.login(System.getProperty("username", "user"), System.getProperty("password", "password"), "jdbc/RPMDATASOURCE");
			
			// Order matters: upload and download look up the document that this call creates.
			createProjectWithDocument();
            uploadDocument();
            downloadDocument();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        finally
        {
            // If login failed, sessionID is still null; any logout exception is swallowed so it
            // cannot hide the stack trace already printed.
            try
            {
                System.out.println("Logout");
                authenticateInterface.logout(sessionID);    
            }
            catch (Exception e)
            {
            }
        }
    }
	
	private static void createProjectWithDocument() throws Exception
    {
        //create a new project object with the specified scope
        System.out.println("Create a project");
        Project project = new Project();
        project.setName(projectName);
        
        //create a new wbs scope to make sure the root document folder will be set
        WorkElementScope wbsscope = new WorkElementScope();
        
        //create a document scope to make sure that the document folder structure is loaded 
        DocumentScope documentScope = new DocumentScope();
        // Using the scope as its own children scope lets the same folder scope apply at every
        // level of the folder tree.
        documentScope.setChildren(documentScope);
        wbsscope.setDocumentFolder(documentScope);
        
        // The first save creates the project; the returned copy lacks the root document folder,
        // hence the reload below.
        SaveResult result = (SaveResult) applicationInterface.save(sessionID, project, wbsscope, ReloadType.SavedResult);    
        checkTaskSucessfull(result);
        project = (Project)result.getRpmObject();
        
        //reload the project to get the root document folder
        System.out.println("Reload the project with the root document folder");
        String xpath = "/Project[name='" + projectName + "']";  
        LoadResult result2 = (LoadResult)applicationInterface.loadFromXpath(sessionID, xpath, wbsscope);
        checkTaskSucessfull(result2);
            
        RPMObject[] objects = result2.getRpmObjectList();
        // Takes the first project matching the name.
        project = (Project) objects[0];
        DocumentFolder rootDocumentFolder = project.getDocumentFolder();
        
        System.out.println("Add a document to the project");
        Document document = new Document();
        document.setName(docName);
        // Replaces the root folder's children with an array holding only the new document.
        rootDocumentFolder.setChildren(new DocumentElement[]{document});
        
        // The second save persists the document under the project's root folder.
        result = (SaveResult) applicationInterface.save(sessionID, project, wbsscope, ReloadType.SavedResult);    
        checkTaskSucessfull(result);
    }
    	
	private static void uploadDocument() throws Exception{
		String documentId = null;
        String contextName = null;
        String documentName = "Test.zip";
        // Tells the servlet to treat the body as a zipped upload; downloadDocument uses the
        // matching unzipped download action.
        String action = "UPLOADZIPPED";
        	
        System.out.println("Retrieve the previouly created project");
        WorkElementScope wbsscope = new WorkElementScope();
        DocumentScope documentScope = new DocumentScope();
        documentScope.setChildren(documentScope);
        wbsscope.setDocumentFolder(documentScope);
        
        String xpath = "/Project[name = '" + projectName + "']";       
        LoadResult result = (LoadResult)applicationInterface.loadFromXpath(sessionID, xpath, wbsscope);
        checkTaskSucessfull(result);
            
        RPMObject[] objects = result.getRpmObjectList();
        Project loadedProject = (Project) objects[0];        
        DocumentFolder rootDocumentFolder = loadedProject.getDocumentFolder();
              
        // The cast assumes the first element is the document added by createProjectWithDocument.
        Document doc = (Document)rootDocumentFolder.getChildren()[0];
        
        System.out.println("Upload the document using DocumentTransfer");
        documentId = doc.getID();
        contextName = doc.getContextName();
        File f = new File(documentUploadPath + documentName);
        // Files larger than Integer.MAX_VALUE bytes are rejected before any connection is opened,
        // which also keeps the int byte counter below from overflowing.
        if (f.length() > Integer.MAX_VALUE) {
        	throw new Exception("File is too large.");
        }
        
	    URL url = new URL(documentTransferUrl);
	    
	    HttpURLConnection httpConnection = null;
        try {
    		
            httpConnection = (HttpURLConnection) url.openConnection();     
            
            // Output must be enabled before connect for the body to be written; input is needed to
            // read the response code.
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);
            httpConnection.setUseCaches(false);
            httpConnection.setRequestMethod("POST");
           
			// set HTTP request header fields 
			httpConnection.setRequestProperty("ACTION", action);
			// The servlet takes its parameters from these custom headers rather than from a form
			// body; CONTENT_LENGTH is a separate header from the standard Content-Length.
			httpConnection.setRequestProperty("SESSION_ID", sessionID);
			httpConnection.setRequestProperty("DOCUMENT_ID", documentId);			
			httpConnection.setRequestProperty("CONTEXT_NAME", contextName);
			httpConnection.setRequestProperty("FILE", documentName);
			httpConnection.setRequestProperty("CONTENT_LENGTH", Long.toString(f.length()));
			
			// connect
			httpConnection.connect();
	
			// Write file to HTTP request output stream.
			FileInputStream fis = new FileInputStream(f);
			BufferedOutputStream bos = new BufferedOutputStream(httpConnection.getOutputStream());
			int BUFFER_SIZE = 2048;
			byte[] data = new byte[BUFFER_SIZE];
			int count;
			int total = 0;
			// Copies in 2048-byte chunks until read returns -1; a 5000-byte file is sent as 2048,
			// 2048 and 904 bytes.
			while ((count = fis.read(data, 0, BUFFER_SIZE)) != -1) {
				bos.write(data, 0, count);
				total += count;
			}
			bos.flush();
			// Closing the output stream completes the request body before the response code is
			// requested.
			bos.close();
			fis.close();
	
			// get HTTP response
			int responseCode = httpConnection.getResponseCode();
			// Any status other than 200, including other 2xx codes, is treated as failure.
			if (responseCode != 200) {
				throw new Exception("HTTP " + responseCode + " "
					+ httpConnection.getResponseMessage());
			}
		} finally {
			// Runs on success and on failure, so the connection is released even when the copy or
			// status check throws.
			if (httpConnection != null) {
				httpConnection.disconnect();
			} 
		}    
	}
	
	private static void downloadDocument() throws Exception{
		String documentId = null;
        String contextName = null;
        String action = "DOWNLOADUNZIPPED";
        	
        System.out.println("Retrieve the previouly created project");
        WorkElementScope wbsscope = new WorkElementScope();
        DocumentScope documentScope = new DocumentScope();
        documentScope.setChildren(documentScope);
        wbsscope.setDocumentFolder(documentScope);
        
        String xpath = "/Project[name = '" + projectName + "']";       
        LoadResult result = (LoadResult)applicationInterface.loadFromXpath(sessionID, xpath, wbsscope);
        checkTaskSucessfull(result);
            
        RPMObject[] objects = result.getRpmObjectList();
        Project loadedProject = (Project) objects[0];        
        DocumentFolder rootDocumentFolder = loadedProject.getDocumentFolder();
              
        Document doc = (Document)rootDocumentFolder.getChildren()[0];
        
        System.out.println("Download the document using DocumentTransfer");
        documentId = doc.getID();
        contextName = doc.getContextName();
        
	    URL url = new URL(documentTransferUrl);
	    
	    HttpURLConnection httpConnection = null;
        try {
    		
            httpConnection = (HttpURLConnection) url.openConnection();     
            
            // No body is written for a download, but the request is still sent as a POST with its
            // parameters in headers.
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);
            httpConnection.setUseCaches(false);
            httpConnection.setRequestMethod("POST");
           
			// set HTTP request header fields 
			httpConnection.setRequestProperty("ACTION", action);
			httpConnection.setRequestProperty("SESSION_ID", sessionID);
			httpConnection.setRequestProperty("DOCUMENT_ID", documentId);			
			httpConnection.setRequestProperty("CONTEXT_NAME", contextName);
			
			httpConnection.connect();
				
			// The status is checked before the headers and body are read, so an error page is
			// never saved as the file.
			int responseCode = httpConnection.getResponseCode();
			if (responseCode != 200) {
				throw new Exception("HTTP " + responseCode + "  "
					+ httpConnection.getResponseMessage());
			}
			String contentDisposition = httpConnection.getHeaderField("Content-Disposition");
			String contentType = httpConnection.getContentType();
			System.out.println("contentType: " + contentType);
			// got the file name
			String delimiter = "filename=\"";
			// Takes the text between the first filename=" and the last double quote; for
			// attachment; filename="Test.zip" this gives Test.zip. The Content-Disposition header
			// must be present and contain that delimiter.
			String filename = contentDisposition.substring(contentDisposition.indexOf(delimiter) + delimiter.length(), contentDisposition.lastIndexOf('"'));
			File f;
			BufferedInputStream bis;

			bis = new BufferedInputStream(httpConnection.getInputStream());
			// The name comes from the server, so the resolved path is checked against the download
			// folder before anything is written.
			f = new File(documentDownloadPath + filename);
			// An empty download path is mapped to "." so the containment check has a real folder
			// to compare against.
			File downloadFolder = new File(documentDownloadPath.length() == 0 ? "." : documentDownloadPath);
			// With folder C:\Downloads\ and file name ..\x.txt, the canonical path C:\x.txt lies
			// outside the folder and the download is refused.
			if (!isInsideFolder(downloadFolder, f)) {
				throw new Exception("Invalid file name: " + filename);
			}
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
			int BUFFER_SIZE = 2048;
			byte[] data = new byte[BUFFER_SIZE];
			int count;
			// Same chunked copy as the upload, ending when the server's stream returns -1.
			while ((count = bis.read(data, 0, BUFFER_SIZE)) != -1) {
				bos.write(data, 0, count);
			}

			bos.flush();
			bos.close();
			bis.close();
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			} 
		}    
		
	}
	
	/**
	 * Canonical paths resolve "." and ".." segments and symbolic links, so the prefix test
	 * compares real locations. Appending a separator stops a sibling such as C:\Data2\x from
	 * matching the folder C:\Data.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException
	{
		String folderPath = folder.getCanonicalPath();
		if (!folderPath.endsWith(File.separator)) {
			folderPath += File.separator;
		}
		return file.getCanonicalPath().startsWith(folderPath);
	}
	
	/**
	 * Reports the outcome only by printing; it does not throw, so the caller carries on after a
	 * failed result.
	 */
	private static void checkTaskSucessfull(Result result)
    {
        if (result.isSuccessful())
        {
            System.out.println("Task sucessfull!");
        }
        else
        {
            // A failed result may carry no error list, so it is checked for null before the
            // messages are printed.
            if (result.getErrors() != null)
            {
                RPMException[] exceptions = result.getErrors();
                for (int i = 0; i < exceptions.length; i++)
                {
                    System.out.println(exceptions[i].getRpmMessage());
                }
            }
        }
    }
   
}
