package com.ibm.rpmcq.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

/**
    This command-line tool encrypts the CQ password that RPMCQ uses to connect to ClearQuest.
    The encrypted result is printed and written to the file 'EncryptedPassword.txt'.
*/
public class AdminConfigTool
{
    
    public static void main(String args[])
    {
        try
        {
            
            /*
             * 1. Create an instance of the utility class and an input reader for the console
             */
            AdminConfigTool adminConfigTool = new AdminConfigTool();
            InputStreamReader reader =  new InputStreamReader(System.in);
            BufferedReader input = new BufferedReader(reader);
            
            /** 
             * 2. Create the output file for the encrypted password.
             */
            File outputFile = new File("EncryptedPassword.txt");
            // This creates or truncates EncryptedPassword.txt in the working directory before the
            // password is read. An earlier result is lost even if encryption later fails.
            FileWriter fw = new FileWriter(outputFile);
            BufferedWriter bw = new BufferedWriter(fw);
            
            
            /**
             * 3. Read the password from the command line.                                                   
             */
            
            System.out.println("This tool will return the encrypted password that needs to be entered in 'RPMCQ Context Variables.");
            System.out.println("The encrypted result corresponds to the entry 'CQPassword'.\n\n");
            // Read user password
            System.out.print("Specify CQ user password that is to be used for the integration : ");
            // At end of input readLine returns null, and that null is passed to Encrypt unchanged.
            String value = input.readLine();
            
            /**
             * 4. Encrypt the user password.
             */
            
            String encryptedValue = adminConfigTool.Encrypt(value);
            
            bw.write(encryptedValue);
            bw.close();
            fw.close(); 
            System.out.println("\nEncrypted password : " + encryptedValue);
            System.out.println("The password is stored in file 'EncryptedPassword.txt'. Press 'Enter' to exit."); 
            // This waits for a key press so a console window stays open long enough to show the
            // result.
            System.in.read();
        }
        catch (Exception e)
        {
            // Any failure, from creating the file to encrypting, ends up here, and the file may
            // then be left empty.
            e.printStackTrace();
            System.out.println("Error while encrypting the input details : " + e.getMessage());
        }
    }
    

    /**
     * Must use the same key that Config.getCQPassword decrypts with. Otherwise the integration
     * cannot read back the value written here.
     */
    private String Encrypt(String stringToEncrypt)
    {
        String encryptedString	=	null;
        /**
         * 
         * The encryption key is the same one Config uses to decrypt the password.
         */
        String encryptionKey = Config.KEY;
        Encryptor encrypter = new Encryptor(encryptionKey);
        encryptedString = encrypter.encrypt(stringToEncrypt);
        return encryptedString;
    }

}
