/*
 * Converts strings to and from URL form encoding. encode keeps the characters marked in the static
 * bit set, turns spaces into '+', and writes every other character as %XX escapes of the bytes the
 * platform default charset gives it. decode reverses this, then rereads the collected byte values
 * through the default charset so that multi-byte characters are rebuilt.
 */
package com.ibm.rpm.servutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.BitSet;

import org.apache.log4j.Logger;

public class URLCodec {
    static Logger logger = Logger.getLogger(URLCodec.class);

    private URLCodec() {
	}

    public static synchronized String encode(String change)
	{
		if((change == null) || (change.length() == 0))
			return "";
		char pocket;
		int i = 0;
		StringBuffer result = new StringBuffer(change.length());
		// Each escaped character is written through the writer into this buffer and read back as
		// bytes. The buffer is then reset so that the next character starts empty.
		ByteArrayOutputStream out = new ByteArrayOutputStream(10);
		OutputStreamWriter writer = new OutputStreamWriter(out);
		byte b[];
		for(; i < change.length(); i++)
		{
			pocket = change.charAt(i);
			if(!dontNeedEncoding.get(pocket))
			{
				try
				{
					writer.write(pocket);
					writer.flush();
				}
				catch(IOException ex)
				{
					out.reset();
					continue;
				}
				b = out.toByteArray();
				for(int j = 0; j < b.length; j++)
				{
					result.append('%');
					// hex digits are written in upper case
					char ch = Character.forDigit(b[j] >> 4 & 15, 16);
					if(Character.isLetter(ch))
					{
						ch -= caseDiff;
					}
					result.append(ch);
					ch = Character.forDigit(b[j] & 15, 16);
					if(Character.isLetter(ch))
					{
						ch -= caseDiff;
					}
					result.append(ch);
				}
				out.reset();
			}
			else
			if(pocket == ' ')
			{
				pocket = '+';
				result.append(pocket);
			}
			else
			{
				result.append(pocket);
			}
		}

		return result.toString();
	}

    public static synchronized String decode(String lookahead)
	{
		if((lookahead == null) || (lookahead.length() == 0))
			return "";
		StringBuffer name = new StringBuffer();
		for(int i = 0; i < lookahead.length(); i++)
		{
			char a = lookahead.charAt(i);
			switch(a)
			{
			case 37: // '%'
				try
				{
					// The next two chars are parsed as hex into one char from 0 to 255. i skips
					// them even when parsing fails.
					name.append((char)Integer.parseInt(lookahead.substring(i + 1, i + 3), 16));
				}
				catch(NumberFormatException e)
				{
					logger.error("Error: Number format exception in > " + lookahead);
				}
				catch(StringIndexOutOfBoundsException e)
				{
					logger.error("Error: Number format exception in > " + lookahead);
				}
				i += 2;
				break;

			case 43: // '+'
				name.append(' ');
				break;

			default:
				name.append(a);
				break;
			}
		}

		String decode = name.toString();
		byte bytes[] = null;
		try
		{
			// ISO-8859-1 maps each char from 0 to 255 to the same byte, so the %XX values become
			// raw bytes that new String reads with the default charset.
			bytes = decode.getBytes("8859_1");
		}
		catch(Exception e)
		{
			logger.debug("/*");
			e.printStackTrace();
			logger.debug("*/");
		}
		return new String(bytes);
	}

    private static BitSet dontNeedEncoding;
    private static final int caseDiff = 32;

    static 
    {
        // Chars above 255 fall outside the set, read as false, and are escaped.
        dontNeedEncoding = new BitSet(256);
        int i;
        for(i = 97; i <= 122; i++)
            dontNeedEncoding.set(i);

        for(i = 65; i <= 90; i++)
            dontNeedEncoding.set(i);

        for(i = 48; i <= 57; i++)
            dontNeedEncoding.set(i);

        dontNeedEncoding.set(32);
        dontNeedEncoding.set(45);
        dontNeedEncoding.set(95);
        dontNeedEncoding.set(46);
        dontNeedEncoding.set(42);
    }
}
