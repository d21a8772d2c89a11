package com.ibm.rpmcq.config;

import com.ibm.rpm.servutil.jdbc.RPMUPSet;

import java.security.Key;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts and decrypts the CQ password kept in the configuration (entry CQPassword). The key is
 * built from the given key text; the work is done by RPMUPSet, which encrypts the stored RPM
 * passwords the same way (DES, Base64 text).
 */
public class Encryptor
{
	private Key key = null;
	private RPMUPSet upset = new RPMUPSet();

	public Encryptor(String keyText)
	{
		try
		{
			// DESKeySpec uses only the first 8 bytes of the UTF-8 key text. Shorter or null text
			// ends in IllegalArgumentException.
			key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyText.getBytes("UTF-8")));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Invalid encryption key : " + e.getMessage());
		}
	}

	public String encrypt(String toEncrypt)
	{
		return upset.encrypt(key, toEncrypt);
	}

	public String decrypt(String toDecrypt)
	{
		return upset.decrypt(key, toDecrypt);
	}
}
