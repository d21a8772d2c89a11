package com.ibm.rpm.forms.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.ibm.rpm.forms.server.exception.RPMFormsException;

/**
 * Packs FileElem entries into one zip and unpacks them again. Form files are stored at the top
 * of the zip; attachments and metadata files in the folders "attachments/" and "metadata/",
 * so the file type of each entry comes back with it.
 */
public class Zipper
{
    private static final String ATTACHMENTS_FOLDER = "attachments/";

    private static final String METADATA_FOLDER = "metadata/";

    /**
     * @param files Vector of FileElem
     * @return the bytes of the zip
     */
    public static byte[] zip(Vector files) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(bos);
        for (Iterator iter = files.iterator(); iter.hasNext();)
        {
            FileElem file = (FileElem) iter.next();
            // Form files and any other file type stay at the top of the zip.
            String folder = "";
            if (file.getFileType() == FileElem.FILE_TYPE_ATTACHMENT)
            {
                folder = ATTACHMENTS_FOLDER;
            }
            else if (file.getFileType() == FileElem.FILE_TYPE_METADATA)
            {
                folder = METADATA_FOLDER;
            }
            // The folder prefix records the file type; two files with the same type and name make
            // putNextEntry throw ZipException for a duplicate entry.
            zos.putNextEntry(new ZipEntry(folder + file.getFileName()));
            // Null content is stored as an empty entry, which unzip returns as an empty array, not
            // null.
            if (file.getFileContent() != null)
            {
                zos.write(file.getFileContent());
            }
            zos.closeEntry();
        }
        // close writes the central directory, so toByteArray must come after it or the zip is
        // incomplete.
        zos.close();
        return bos.toByteArray();
    }

    /**
     * @param content the bytes of a zip
     * @return Vector of FileElem, one for each file in the zip
     */
    public static Vector unzip(byte[] content) throws RPMFormsException
    {
        Vector result = new Vector();
        try
        {
            ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(content));
            ZipEntry entry;
            // One buffer is reused for all entries.
            byte[] buffer = new byte[4096];
            while ((entry = zis.getNextEntry()) != null)
            {
                // Directory entries are skipped, so empty folders produce no FileElem.
                if (entry.isDirectory())
                {
                    continue;
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int read;
                // read returns -1 at the end of the current entry, not the end of the zip.
                while ((read = zis.read(buffer)) != -1)
                {
                    bos.write(buffer, 0, read);
                }
                String name = entry.getName();
                // Any name outside the two folders counts as a form and keeps its full path,
                // folders included.
                int type = FileElem.FILE_TYPE_FORM;
                if (name.startsWith(ATTACHMENTS_FOLDER))
                {
                    type = FileElem.FILE_TYPE_ATTACHMENT;
                    name = name.substring(ATTACHMENTS_FOLDER.length());
                }
                else if (name.startsWith(METADATA_FOLDER))
                {
                    type = FileElem.FILE_TYPE_METADATA;
                    name = name.substring(METADATA_FOLDER.length());
                }
                // The folder prefix is removed, so zip followed by unzip returns the original
                // names and types.
                result.add(new FileElem(name, bos.toByteArray(), type));
            }
            zis.close();
        }
        catch (IOException e)
        {
            // Any I/O error, including a damaged zip, reaches the caller as an RPMFormsException.
            throw new RPMFormsException(e);
        }
        return result;
    }
}
