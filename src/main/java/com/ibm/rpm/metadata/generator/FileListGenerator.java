package com.ibm.rpm.metadata.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This file list generator generates a list of files relatively to a given directory.<br>
 * example of use :<br>
 * <code>java FileListGenerator c:/input c:/output/out.txt .class CVS</code>
 */
public class FileListGenerator {

    private String sourceFolder;

    private String outputFileName;

    private String pathPrefix;

    private int pathPrefixLength;

    
    /**
     * Default constructor
     */
    public FileListGenerator() {
        // default constructor
    }

    /**
     * Getter for outputFileName property.
     * 
     * @return the outputFileName value.
     */
    public String getOutputFileName() {
        return outputFileName;
    }

    /**
     * Setter for outputFileName property.
     * 
     * @param outputFileName the outputFileName value to set.
     */
    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    /**
     * Getter for sourceFolder property.
     * 
     * @return the sourceFolder value.
     */
    public String getSourceFolder() {
        return sourceFolder;
    }

    /**
     * Setter for sourceFolder property.
     * 
     * @param sourceFolder the sourceFolder value to set.
     */
    public void setSourceFolder(String sourceFolder) {
        this.sourceFolder = sourceFolder;
    }

    /**
     * Entry method of the file list generator.
     * 
     * @param args Array of arguments
     */
    public static void main(String[] args) {
        // Two arguments are required; every later argument is taken as an ignore substring.
        if (args.length < 2) {
            System.out.println("The generator takes 2 arguments : ");
            System.out.println("sourceDirectory : directory of files to list");
            System.out.println("outputListFile : output list file name");
            System.out.println("ignoreSubstrings : list of ignored string");
            System.out.println("example : ");
            System.out.println("java FileListGenerator c:/input c:/output/out.txt .class CVS");
            return;
        }

        FileListGenerator run = new FileListGenerator();
        run.setSourceFolder(args[0]);
        run.setOutputFileName(args[1]);
        for (int i = 2; i < args.length; i++) {
            run.addIgnoredString(args[i]);
        }
        run.run();
    }

    /** 
     * List of string that should be ignored
     */
    private List ignoredStringList = new ArrayList();

    /**
     * Add a String to ignore in file path
     * 
     * @param ignore String that will be ignored
     */
    private void addIgnoredString(String ignore) {
        this.ignoredStringList.add(ignore);
    }

    /** 
     * List of directories and files found
     */
    private List stringList = new ArrayList();

    /**
     * Begin directory/file parsing from the source directory
     */
    private void run() {
        File openFile = new File(this.sourceFolder);

        this.pathPrefix = openFile.getAbsolutePath();
        // The +1 also skips the separator after the root, so the listed paths are relative with no
        // leading slash.
        this.pathPrefixLength = this.pathPrefix.length() + 1;

        System.out.println(this.pathPrefix);

        this.parseFile(openFile);

        this.printOutput();
    }

    /**
     * Print all found filenames to the output file.
     */
    private void printOutput() {
        try {
            File outFile = new File(this.outputFileName);
            // The file is created if it is missing; the FileWriter then truncates any existing
            // content.
            outFile.createNewFile();

            FileWriter writer = new FileWriter(outFile);

            BufferedWriter bwr = new BufferedWriter(writer);

            for (Iterator it = this.stringList.iterator(); it.hasNext();) {
                String element = (String) it.next();
                bwr.write(element);
                bwr.write("\n");
            }

            bwr.flush();
            // If a write fails, the exception skips close, so the writer is left open.
            bwr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an array of files.
     * 
     * @param listFiles Array of files.
     */
    private void parseFiles(File[] listFiles) {
        for (int i = 0; i < listFiles.length; i++) {
            File file = listFiles[i];
            this.parseFile(file);
        }
    }

    /**
     * Parses one file.
     * 
     * @param file The file that will be parsed
     */
    private void parseFile(File file) {
        if (file.isDirectory()) {
            // listFiles returns null for an unreadable directory, which would throw in parseFiles.
            File[] listFiles = file.listFiles();
            this.parseFiles(listFiles);
        } else {
            // Not a directory
            String stringToAdd = file.getAbsolutePath().substring(this.pathPrefixLength);
            for (Iterator it = this.ignoredStringList.iterator(); it.hasNext();) {
                String ignoreSubstring = (String) it.next();
                // A plain substring match is used, so "CVS" also excludes any path that merely
                // contains it.
                if (stringToAdd.indexOf(ignoreSubstring) != -1) {
                    return;
                }
            }
            // The ignore check runs on the platform form of the path, before backslashes are
            // turned into "/".
            stringToAdd = stringToAdd.replace('\\', '/');
            this.stringList.add(stringToAdd);
        }
    }
}
