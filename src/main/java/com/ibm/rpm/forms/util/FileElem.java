/*
 * Holds one file's name, its raw bytes and a type code meant to be FILE_TYPE_FORM,
 * FILE_TYPE_METADATA or FILE_TYPE_ATTACHMENT, that is 0, 1 or 2.
 */
package com.ibm.rpm.forms.util;

/**
 * Bean for form, metadata and attachment files
 */
public class FileElem {

  // File types
  public static final int FILE_TYPE_FORM = 0;

  public static final int FILE_TYPE_METADATA = 1;

  public static final int FILE_TYPE_ATTACHMENT = 2;

  private String _fileName;

  private byte[] _fileContent;

  private int _fileType;

  public byte[] getFileContent() {
    return _fileContent;
  }

  public FileElem(String fileName, byte[] fileContent, int fileType) {
    _fileName = fileName;
    // The array is kept by reference, so later changes the caller makes to it show through
    // getFileContent.
    _fileContent = fileContent;
    // Nothing here or in setFileType limits the code to 0 through 2.
    _fileType = fileType;
  }

  public FileElem() {
  }

  public void setFileContent(byte[] fileContent) {
    this._fileContent = fileContent;
  }

  public String getFileName() {
    return _fileName;
  }

  public void setFileName(String fileName) {
    this._fileName = fileName;
  }

  /**
   * @return the fileType
   */
  public int getFileType() {
    return _fileType;
  }

  /**
   * @param fileType the fileType to set
   */
  public void setFileType(int fileType) {
    this._fileType = fileType;
  }

}
