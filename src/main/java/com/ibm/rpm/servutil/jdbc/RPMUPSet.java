/*
 * Creates, loads and uses a DES secret key to turn strings into Base64 ciphertext and back.
 * generateWriteKey serializes a fresh key to a file named "key" under keyPath, while getKey
 * deserializes a resource named "key" from the class loader, so the written file is only found if
 * that directory is on the classpath. encrypt and decrypt take the key as an argument and share no
 * state. Every public operation reports failure by logging and returning false or null rather than
 * throwing.
 */
package com.ibm.rpm.servutil.jdbc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.apache.log4j.Logger;

import java.util.Base64;

public class RPMUPSet
{

    public RPMUPSet()
    {
    }

    /**
     * Returns false if DES is unavailable or the file cannot be written, and true otherwise;
     * errors while closing are only printed and do not change the result.
     */
    public boolean generateWriteKey()
    {
        ObjectOutputStream outputStream = null;
        FileOutputStream outfile = null;
        try
        {
            KeyGenerator keyGen = KeyGenerator.getInstance("DES");
            logger.debug((new StringBuilder()).append("Using algorithm ").append(keyGen.getAlgorithm()).toString());
            SecretKey authKey = keyGen.generateKey();
            // With the default empty keyPath this writes "key" in the working directory; after
            // setKeyPath("conf") on a Unix system it writes "conf/key".
            outfile = new FileOutputStream((new StringBuilder()).append(keyPath).append("key").toString());
            outputStream = new ObjectOutputStream(outfile);
            outputStream.writeObject(authKey);
            outputStream.flush();
            outfile.flush();
        }
        catch(NoSuchAlgorithmException nsae)
        {
            logger.error(nsae.getMessage());
            return false;
        }
        catch(IOException ioe)
        {
            logger.error(ioe.getMessage());
            return false;
        }
        finally
        {
            // Both streams are closed separately so that a failure closing one still lets the
            // other be attempted.
            if(outfile != null)
                try
                {
                    outfile.close();
                }
                catch(IOException ioe)
                {
                    ioe.printStackTrace();
                }
            if(outputStream != null)
                try
                {
                    outputStream.close();
                }
                catch(IOException ioe)
                {
                    ioe.printStackTrace();
                }
        }
        return true;
    }

    /**
     * Returns null on any failure, including a missing resource (which leaves infile null so the
     * stream constructor fails) or a stored object that is not a Key.
     */
    public Key getKey()
    {
        InputStream infile = null;
        ObjectInputStream inputStream = null;
        Key key = null;
        try
        {
            // A null class loader means the bootstrap loader, so the system class loader is used
            // instead.
            ClassLoader cl = getClass().getClassLoader();
            if(cl != null)
                infile = cl.getResourceAsStream("key");
            else
                infile = ClassLoader.getSystemResourceAsStream("key");
            inputStream = new ObjectInputStream(infile);
            key = (Key)inputStream.readObject();
        }
        catch(IOException ioe)
        {
            logger.error(ioe.getMessage(), ioe);
            return null;
        }
        catch(Exception ex)
        {
            logger.error(ex.getMessage(), ex);
            return null;
        }
        finally
        {
            try
            {
                if(infile != null)
                {
                    infile.close();
                }
            }
            catch(IOException ignored) { }
            try
            {
                if(inputStream != null)
                    inputStream.close();
            }
            catch(IOException ignored) { }
        }
        return key;
    }

    /**
     * Encodes the text as UTF-8, pads it to whole 8-byte DES blocks and returns standard Base64.
     * For example, a 5-byte input pads to 8 bytes and yields 12 characters, while an 8-byte input
     * gains a full padding block, becoming 16 bytes and 24 characters. Returns null on any error.
     */
    public String encrypt(Key key, String toEncrypt)
    {
        Cipher byteCipher = null;
        byte cipherText[] = new byte[0];
        try
        {
            byteCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            byteCipher.init(1, key);
            cipherText = byteCipher.doFinal(toEncrypt.getBytes("UTF-8"));
            Base64.Encoder encoder = Base64.getEncoder();
            return encoder.encodeToString(cipherText);
        }
        catch(NoSuchAlgorithmException nsae)
        {
            nsae.printStackTrace();
            logger.error(nsae.getMessage());
            return null;
        }
        catch(NoSuchPaddingException nspe)
        {
            nspe.printStackTrace();
            logger.error(nspe.getMessage());
            return null;
        }
        catch(InvalidKeyException ike)
        {
            ike.printStackTrace();
            logger.error(ike.getMessage());
            return null;
        }
        catch(IllegalBlockSizeException ibse)
        {
            ibse.printStackTrace();
            logger.error(ibse.getMessage());
            return null;
        }
        catch(BadPaddingException bpe)
        {
            bpe.printStackTrace();
            logger.error(bpe.getMessage());
            return null;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            return null;
        }
    }

    /**
     * Reverses encrypt with the same key and transformation; a wrong key or altered text usually
     * fails the padding check and gives null.
     */
    public String decrypt(Key key, String ciphertext)
    {
        Cipher byteCipher = null;
        byte cipherText[] = new byte[0];
        try
        {
            byteCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            byteCipher.init(2, key);
            // The MIME decoder ignores line breaks and other characters outside the Base64
            // alphabet, so wrapped ciphertext is still accepted.
            Base64.Decoder decoder = Base64.getMimeDecoder();
            cipherText = decoder.decode(ciphertext);
            String b = new String(byteCipher.doFinal(cipherText));
            return b;
        }
        catch(NoSuchAlgorithmException nsae)
        {
            nsae.printStackTrace();
            logger.error(nsae.getMessage());
            return null;
        }
        catch(NoSuchPaddingException nspe)
        {
            nspe.printStackTrace();
            logger.error(nspe.getMessage());
            return null;
        }
        catch(InvalidKeyException ike)
        {
            ike.printStackTrace();
            logger.error(ike.getMessage());
            return null;
        }
        catch(IllegalBlockSizeException ibse)
        {
            ibse.printStackTrace();
            logger.error(ibse.getMessage());
            return null;
        }
        catch(BadPaddingException bpe)
        {
            bpe.printStackTrace();
            logger.error(bpe.getMessage());
            return null;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            return null;
        }
    }

    public String getKeyPath()
    {
        return keyPath;
    }

    /**
     * Always appends the platform separator, so callers pass a directory without a trailing one; a
     * null argument becomes the literal "null" followed by the separator.
     */
    public void setKeyPath(String keyPath)
    {
        this.keyPath = (new StringBuilder()).append(keyPath).append(File.separator).toString();
    }

    /**
     * Empty means the key file is written relative to the working directory.
     */
    String keyPath = "";
    static Logger logger = Logger.getLogger(RPMUPSet.class);
}
