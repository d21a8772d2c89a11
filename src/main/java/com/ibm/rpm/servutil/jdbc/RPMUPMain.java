package com.ibm.rpm.servutil.jdbc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Function library and command line tool to encrypt and decrypt the
 * User and Password entries of a ConnectionPool.ini file.
 */
class RPMUPMain {

    /**
     * Shared static state: loadConfig overwrites these fields and rpmEncrypt and rpmDecrypt read
     * them, so concurrent use of several instances would interfere.
     */
    private static Properties        Con_file;

    private static String            m_Username;

    private static String            m_Password;

    private static String            m_ENC;

    static Log                       logger             = LogFactory.getLog(RPMUPMain.class);

    public RPMUPMain() {
    }

    /**
     * Generates a key next to the given ini file and writes the encrypted
     * User and Password back into it.
     */
    private boolean rpmEncrypt(File fname) throws IOException {

        /*
         * Load the data in to the configuration properties if the ini file
         */
        try {
            // A failed or throwing load is logged and stops the encryption.
            if (!loadConfig(fname.getAbsolutePath())) {

                logger.error("ConnectionPool configuration file '"
                        + fname.getAbsolutePath() + "' not found");
                return false;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }

        if (RPMUPMain.getName() == null || RPMUPMain.getPassWord() == null) {
            logger.error("ConnectionPool configuration file '"
                    + fname.getAbsolutePath() + "' lacks User or Password");
            return false;
        }

        // First generate an encryption key w/ the given path
        RPMUPSet t = new RPMUPSet();

        // Since this is an absolute path, give this key its
        // own location for storage.
        String keyPath = fname.getParent();
        t.setKeyPath(keyPath);

        // The key must be generated and written before EncString runs, since EncString builds a
        // fresh RPMUPSet and encrypts with t.getKey().
        if(t.generateWriteKey())
        {
            // User is rewritten before Password; each call rereads and rewrites the whole file,
            // and both also force the ENC line to YES.
            EncString(fname, "User", RPMUPMain.getName());
            EncString(fname, "Password", RPMUPMain.getPassWord());
            
            return true;
        }
        
        return false;
    }

    /**
     * Writes the decrypted User and Password back into the given ini file.
     */
    private void rpmDecrypt(File fname) {

        /*
         * Load the data in to the configuration properties if the ini file
         */
        try {
            // A load failure is only logged and decryption continues with the current static
            // values.
            if (!loadConfig(fname.getAbsolutePath())) {

                logger.error("ConnectionPool configuration file '"
                        + fname.getAbsolutePath() + "' not found");

            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        // The values read from the file are treated as ciphertext and decrypted with the key that
        // RPMUPSet supplies from its own setup; no key path is set here.
        DecString(fname, "User", RPMUPMain.getName());
        DecString(fname, "Password", RPMUPMain.getPassWord());
    }

    /**
     * loadConfig
     * 
     * This method is called from the rpmEncrypt and rpmDecrypt methods.
     * This method reads a connectionPool.ini file and puts
     * the User and Password values to member variables.
     */
    private boolean loadConfig(String name) throws Exception {

        boolean rc = false;
        InputStream in = null;
        File tmpf = null;

        // Load the ConnectionPool Ini file for the userName and password.

        tmpf = new File(name);
        in = new FileInputStream(tmpf);

        // FileInputStream never yields null; a missing file surfaces as FileNotFoundException from
        // the constructor instead.
        if (in == null) {
            throw new Exception("ConnectionPool configuration file '" + name
                    + "' not found");
        }

        try {
            Con_file = new Properties();
            Con_file.load(in);

            // Missing keys leave these fields null, and that null is then passed on to encrypt or
            // decrypt.
            m_Username = consume(Con_file, "User");
            m_Password = consume(Con_file, "Password");

            rc = true;
        } finally {
            // A close failure is ignored because the values have already been copied out.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
        }

        return rc;
    }

    /**
     * SetConfigEnc
     * 
     * This method is called from the EncString method.
     * This method reads a connectionPool.ini file, sets the encrypted value 
     * in the config file and sets ENC to YES.
     */

    private void SetConfigEnc(String name, String value1, String value2)
            throws Exception {

        boolean rc = false;
        String lineRead = null;
        Integer val = null;
        StringBuffer t = new StringBuffer();
        FileReader in = null;
        FileWriter out = null;
        File tmpf = null;

        lineRead = "a";
        /*
         * Load the ConnectionPool Ini file for the username and
         * password.
         */

        tmpf = new File(name);

        try {
            in = new FileReader(tmpf);
            if (in == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }
            BufferedReader buff = new BufferedReader(in);
            if (buff == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }

            while ((lineRead = buff.readLine()) != null) {
                // Any line containing "ENC" anywhere, including a commented line or an encrypted
                // value that happens to contain those letters, is replaced wholesale by "ENC=YES",
                // so the ENC test must stay ahead of the key test.
                int k = lineRead.indexOf("ENC");
                // indexOf matches value1 anywhere in the line, so a key such as "User" also
                // matches lines like "DBUser=..." or comments mentioning it, and each such line
                // gets rewritten.
                int i = lineRead.indexOf(value1);
                if (k > -1) {
                    lineRead = "ENC=";
                    t.append(lineRead);
                    t.append("YES" + "\n");
                }
                else {
                    if (i > -1) {
                        // Keeps everything up to the key plus one character, assumed to be the
                        // separator; for "User=abc" with value1 "User" this keeps "User=" (i=0,
                        // 0+4+1=5) and drops the old value.
                        lineRead = lineRead.substring(0, i + value1.length()
                                + 1);
                        t.append(lineRead);
                        t.append(value2);
                        logger.debug("Lineread: "+ lineRead);
                        logger.debug("value2: " + value2);
                        t.append("\n");
                    } else {
                        t.append(lineRead);
                        t.append("\n");
                    }

                }

            }
            buff.close();
            in.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw e;
        }

        try {
            // The file is truncated and rewritten from the buffer built by the read above.
            out = new FileWriter(tmpf);
            if (out == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }
            BufferedWriter buffOut = new BufferedWriter(out);
            if (buffOut == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }
            String buffString = t.toString();
            buffOut.write(buffString);
            buffOut.flush();
            buffOut.close();
            out.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

    }

    /**
     * SetConfigDec
     * 
     * This method is called from the DecString method.
     * This method reads a connectionPool.ini file, sets the decrypted value 
     * in the config file and sets ENC to NO.
     */
    private void SetConfigDec(String name, String value1, String value2)
            throws Exception {

        String lineRead = null;
        StringBuffer t = new StringBuffer();
        FileReader in = null;
        FileWriter out = null;
        File tmpf = null;

        lineRead = "a";

        tmpf = new File(name);
        try {
            /*
             * Load the ConnectionPool Ini file for the username and
             * password.
             */
            in = new FileReader(tmpf);
            if (in == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }
            BufferedReader buff = new BufferedReader(in);
            if (buff == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }

            while ((lineRead = buff.readLine()) != null) {
                // Same ordering rule as in SetConfigEnc: an "ENC" match wins over the key match
                // and the line becomes "ENC=NO".
                int k = lineRead.indexOf("ENC");
                int i = lineRead.indexOf(value1);
                if (k > -1) {
                    lineRead = "ENC=";
                    t.append(lineRead);
                    t.append("NO" + "\n");

                }
                else {
                    if (i > -1) {
                        // Same cut as in SetConfigEnc: the key plus one separator character is
                        // kept and the decrypted value is appended after it.
                        lineRead = lineRead.substring(0, i + value1.length()
                                + 1);
                        t.append(lineRead);
                        try {
                            t.append(value2);
                            t.append("\n");
                        } catch (Exception e) {
                            logger.error(e.getMessage(), e);
                        }
                    } else {
                        t.append(lineRead);
                        t.append("\n");
                    }
                }

            }
            buff.close();
            in.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw e;
        }

        try {
            // As in SetConfigEnc, the file is rewritten only after a successful read.
            out = new FileWriter(tmpf);
            if (out == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }
            BufferedWriter buffOut = new BufferedWriter(out);
            if (buffOut == null) {
                throw new Exception("ConnectionPool configuration file '"
                        + name + "' not found");
            }
            String buffString = t.toString();
            buffOut.write(buffString);
            buffOut.flush();
            out.close();
            buffOut.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /***********************************************************************************************************************************************
     * ************************************************************************************************************************************************
     * The following are private methods and fields used by the RPMUPMain class
     */

    /**
     * consume
     * 
     * Make a get from the properties object.
     * 
     * @param p
     * @param key
     * @return the value
     */
    private static String consume(Properties p, String key) {
        String s = null;

        // Returns null for a null Properties, a null key or an absent key.
        if (p != null && key != null) {
            s = p.getProperty(key);
        }
        return s;
    }

    /**
     * getter methos for the Username
     * 
     * @return m_Username
     */
    private static String getName() {
        return m_Username;
    }

    /**
     * getter methos for the Password
     * 
     * @return m_Password
     */
    private static String getPassWord() {
        return m_Password;
    }

    /**
     * Simple converter method.
     * 
     * @param byteString
     * @return integer
     */
    private static int ByteToInt(String byteString) {
        int l = 0;
        double result = 0;
        // Reads a string of '1' and '0' characters most significant bit first, e.g. "101" gives
        // 4+1=5; any character other than '1' counts as 0.
        for (int n = byteString.length() - 1; n >= 0; --n) {
            if (byteString.charAt(n) == '1') result += Math.pow(2.0, (double) l);
            ++l;
        }
        // Values at or beyond 2^31 do not fit in an int and are clamped by the narrowing cast.
        return (int) result;
    }

    private void EncString(File fname, String keyName, String value) {

        RPMUPSet t = new RPMUPSet();
        // Round-trips the value and logs only whether the decryption matches, never the plaintext.
        String enc = t.encrypt(t.getKey(), value);
        String temp = t.decrypt(t.getKey(), enc);
        logger.debug("DECRYPTED VAL matches: "
                + (temp != null && temp.equals(value)));
        try {
            SetConfigEnc(fname.getAbsolutePath(), keyName, enc);
        } catch (Exception io) {
            logger.error("Error wirtting to file"
                    + fname.getAbsolutePath());
        }

    }

    private void DecString(File fname, String keyName, String value) {

        RPMUPSet t = new RPMUPSet();
        String dec_val = t.decrypt(t.getKey(), value);
        try {
            SetConfigDec(fname.getAbsolutePath(), keyName, dec_val);
        } catch (Exception io) {
            logger.error("Error wirtting to file"
                    + fname.getAbsolutePath());
        }

    }
    
    /*
     * This method returns a value for a decrypted string
     */
    private String DecString2( String value) throws Exception {

        RPMUPSet t = new RPMUPSet();
        String val;
        val = t.decrypt(t.getKey(), value);

        return val;
    }

    /**
     * MAIN
     * 
     * With the arguments "DEC" and a file name the User and Password
     * in that connectionPool.ini file are decrypted.
     * Otherwise the utility asks for the connectionPool.ini file,
     * reads the host connection information from it, writes a key
     * into the directory the connectionPool.ini file exists and
     * writes the encoded User and Password back into the file.
     */
    public static void main(String[] args) {



        File f = null;
        // Exactly two arguments with "DEC" first selects decryption; two arguments with anything
        // else exit at once; any other count starts the interactive encryption.
        if (args.length == 2) {
            if (args[0].compareTo("DEC") == 0) {
                try {
                    f = new File(args[1]);
                } catch (Exception e) {
                    // f is still null if the File constructor threw, so this log line would itself
                    // throw.
                    logger.error( "Error opening file: "
                            + f.getAbsolutePath() );
                    logger.error(e.getMessage(), e);
                }

                try {
                    RPMUPMain proj = new RPMUPMain();
                    proj.rpmDecrypt(f);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }

            } else {
                System.exit(0);
            }
        } else {
            BufferedReader InStream = new BufferedReader(
                    new InputStreamReader(System.in));

            logger.info("**************RPMffice Enterprise*****************");
            logger.info("This program is used to encrypt the username and password");
            logger.info("for the user that connects to the database from the webapplication.");
            logger.info("This information is found in corresponding conf" + File.separator +"ConnectionPool.ini file.");
            logger.info("The program allows only encryption.  There is no decryption provided");
            logger.info("in order to prevent the missuse of the program.");
            logger.info("Once the username and password have been encrypted, you need to set");
            logger.info("the ENC property to YES in the conf"+ File.separator +"ConnectionPool.ini file.  If this is not set");
            logger.info("then the connection manager will not know that it has to decrypt the username and password.");
            logger.info("If you wish not to encrypt the username and password, then set the property");
            logger.info("ENC to NO and set the User and Password to the intended values.");
            logger.info("");
            logger.info("Do you wish to continue with the encryption? (y/n)");

            try {
                // Read a line from the Console.
                String answer = InStream.readLine();

                // A null answer at end of input throws NullPointerException here, which this
                // IOException handler does not catch.
                if (answer.startsWith("Y") || answer.startsWith("y")) {

                    logger
                            .info("Enter the fully qualified name of the connection pool ini file.");
                    logger.info("e.g. D:\\RPMWebApp\\pool\\conf"
                            + File.separator + "ConnectionPool.ini or " + "/"
                            + "usr" + "/" + "RPMWebApp" + "/" + "pool" + "/"
                            + "conf" + File.separator + "ConnectionPool.ini");

                    // Read a line from the Console.
                    String fname = InStream.readLine();
                    // If the name read is null, the File constructor throws NullPointerException.
                    f = new File(fname);

                } else {
                    System.exit(0);
                }
            } catch (IOException i) {
                // After a read error f stays null, and rpmEncrypt then fails on it and lands in
                // the catch below.
                logger.error("Error reading File\n" + i.getMessage(), i);
            }

            try {
                RPMUPMain proj = new RPMUPMain();
                if (proj.rpmEncrypt(f)) {
                    logger.info("User and Password have been encrypted.");
                } else {
                    logger.info("User and Password can't be encrypted. Please make sure the "
                            +"\"connectionPool.ini\" path");
                }
                // Exit is reached only on the normal path; if an exception is thrown, main returns
                // without calling System.exit.
                System.exit(0);
            } catch (Exception e) {
                logger.info("User and Password can't be encrypted. Please make sure the "
			                +"\"connectionPool.ini\" path");
                logger.error(e.getMessage(), e);
            }
        }
    }
}
