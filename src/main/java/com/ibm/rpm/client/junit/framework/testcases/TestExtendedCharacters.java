/*
 * Saves a pool whose text fields hold non-ASCII characters and checks that the server returns it
 * and can load it back. Each test fills one field of the pool built in setUp and passes it through
 * saveMustSucceed. That helper asserts the save result holds an object of exactly the expected
 * class, and the test then reloads the object by ID. The two builder helpers produce runs of
 * consecutive char values from a given starting value.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.Pool;

public class TestExtendedCharacters extends ClientTestController 
{
    /**
     * Both bounds are inclusive, so the 8-bit test string holds 255 - 160 + 1 = 96 characters,
     * char 160 through char 255.
     */
    private final int SMALLEST_ASCII_EXTCHAR_DECIMAL = 160;
    private final int LARGEST_ASCII_EXTCHAR_DECIMAL = 255;
    
    /**
     * Starting value passed to createUnicodeCharacterString for the Latin-1 test; 176 is
     * hexadecimal B0.
     */
    private final int SMALLEST_UNICODE_LATIN1 = 176;
    private final int LARGEST_UNICODE_LATIN1 = 255;
    
    /**
     * 1569 and 1610 are hexadecimal 0621 and 064A; MAX_ARABIC_SEGMENT_LENGTH caps how many
     * characters go into one save in the Arabic test.
     */
    private final int SMALLEST_UNICODE_ARABIC = 1569;
    private final int LARGEST_UNICODE_ARABIC = 1610;
    private final int MAX_ARABIC_SEGMENT_LENGTH = 512;
    
    /**
     * Rebuilt by setUp before each test method, so a value one test leaves in the pool does not
     * carry into the next.
     */
    private Pool mainPool;
    
    /**
     * Setup
     */
    protected void setUp() throws Exception 
    {
		super.setUp();
		
        this.mainPool = PoolFixture.createFixture(false, 0, null, this);
	}

    /**
     * Tear down
     */
	protected void tearDown() throws Exception 
	{
		super.tearDown(); 
	}

	
    /**
     * Test saving with 8-bit extended ascii characters.
     */
	public void test8BitExtendedCharacters() throws AssertionError, Exception
	{		
	    // The description receives the 96 characters from 160 to 255, one char per value.
	    this.mainPool.setDescription(create8bitExtendedCharacterString());
	    
		Pool saved = (Pool)saveMustSucceed(this.mainPool, Pool.class, null);
		// Copying the server-assigned ID onto the local pool makes loadFromID fetch the record
		// that was just stored.
		this.mainPool.setID(saved.getID());
        RPMObject rpmObject = loadFromID(this.mainPool, null);        
        assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof Pool);
	}
	
	
    /**
     * Test saving several Unicode characters.
     */
    public void testUnicodeCharacters() throws AssertionError, Exception 
    {
        // Mixes ASCII digits and letters with Latin-1 escape sequences and a long tail of further
        // characters, all in one field value.
        this.mainPool.setProductsExpertiseUsed("0123456789" +
        		"ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
        		"abcdefghijklmnopqrstuvwxyz\u00AA" +
        		"\u00B5\u00BA\u00C0\u00C1\u00C2\u00C3" +
        		"\u00C4\u00C5\u00C6\u00C7\u00C8\u00C9" +
        		"\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF" +
        		"\u00D0\u00D1\u00D2\u00D3\u00D4\u00D5" +
        		"\u00D6\u00D8\u00D9\u00DA\u00DB\u00DC" +
        		"\u00DD\u00DE\u00DF\u00E0\u00E1\u00E2" +
        		"\u00E3\u00E4\u00E5\u00E6\u00E7\u00E8" +
        		"\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE" +
        		"\u00EF\u00F0\u00F1\u00F2\u00F3\u00F4" +
        		"\u00F5\u00F6\u00F8\u00F9\u00FA\u00FB" +
        		"\u00FC\u00FD\u00FE\u00FF" +
        		"????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????");
        
		Pool saved = (Pool)saveMustSucceed(this.mainPool, Pool.class, null);
		this.mainPool.setID(saved.getID());
        RPMObject rpmObject = loadFromID(this.mainPool, null);        
        assertNotNull(rpmObject);
		assertTrue(rpmObject instanceof Pool);
    }

    
    /**
     * Test saving Unicode characters from the Latin 1 Supplement code range.
     */
    public void testUnicodeCharactersLatin1Supplement() throws AssertionError, Exception 
    {
        // createUnicodeCharacterString returns a StringBuffer, so it is copied into a String for
        // the setter.
        this.mainPool.setProductsExpertiseUsed(
                new String(createUnicodeCharacterString(SMALLEST_UNICODE_LATIN1, 
                                                        LARGEST_UNICODE_LATIN1)));
        
        Pool saved = (Pool)saveMustSucceed(this.mainPool, Pool.class, null);
        this.mainPool.setID(saved.getID());
        RPMObject rpmObject = 
            loadFromID(this.mainPool, null);
        assertNotNull(rpmObject);
        assertTrue(rpmObject instanceof Pool);
    }
    
    
    /**
     * Test saving Unicode Arabic characters from the basic code range.
     */
    public void testUnicodeCharactersArabic() throws AssertionError, Exception 
    {
        // The whole range is built once here and then cut into pieces by the loop below.
        StringBuffer sb = createUnicodeCharacterString(SMALLEST_UNICODE_ARABIC, 
                                                       LARGEST_UNICODE_ARABIC);
        
        int beginIndex = 0;
        // The first segment always spans 0 to MAX_ARABIC_SEGMENT_LENGTH, so the buffer must hold
        // at least 512 characters or substring throws StringIndexOutOfBoundsException.
        int endIndex = MAX_ARABIC_SEGMENT_LENGTH;
        
        // Save the characters in segments of at most 
        // MAX_ARABIC_SEGMENT_LENGTH characters.
        String segment = "";

        // The loop ends once a segment reaches the buffer end, because beginIndex then equals
        // endIndex; for a 1200-character buffer the segments are 0-512, 512-1024 and 1024-1200.
        while(beginIndex < endIndex)
        {
            segment = sb.substring(beginIndex, endIndex);
           
            this.mainPool.setProductsExpertiseUsed(segment);

            Pool saved = 
                (Pool)saveMustSucceed(this.mainPool, Pool.class, null);
            RPMObject rpmObject;
            // Loads through the returned object, which carries the server ID; this test does not
            // copy that ID onto mainPool.
            rpmObject = loadFromID(saved, null);
            assertNotNull(rpmObject);
            assertTrue(rpmObject instanceof Pool);

            beginIndex = endIndex;
            
            // The last segment is shortened to end at the buffer length, so substring never runs
            // past it.
            if (sb.length() < beginIndex + MAX_ARABIC_SEGMENT_LENGTH)
            {
                endIndex = sb.length();
            }                
            else
            {
                endIndex = beginIndex + MAX_ARABIC_SEGMENT_LENGTH;
            }
        }
    }

    
    // helper methods
        
    /**
     * Return ascii characters 160-255 as a UTF-16 String.
     * 
     * @return
     */
    private String create8bitExtendedCharacterString()
    {
        // Adding 1 makes the count include both the smallest and the largest value.
        int length = LARGEST_ASCII_EXTCHAR_DECIMAL - SMALLEST_ASCII_EXTCHAR_DECIMAL + 1;
        StringBuffer extendedCharacters = new StringBuffer(length);
        
        for (int i = 0; i < length; i++)
        {   
            extendedCharacters.append((char)(SMALLEST_ASCII_EXTCHAR_DECIMAL + i));
        }
        
        return new String(extendedCharacters);
    }

    /**
     * Build a string of consecutive characters beginning at the start 
     * code point (decimal).
     * 
     * @param startCharacter
     * 
     * @param endCharacter
     * 
     * @return
     */
    private StringBuffer createUnicodeCharacterString(int startCharacter, int endCharacter)
    {
        // Capacity is only a sizing hint; the buffer grows if more characters are appended.
        StringBuffer extendedCharacters = new StringBuffer(endCharacter - startCharacter + 1);
        
        for(int i = 0; i != endCharacter; i++)
        {
            // Each value is cast to a 16-bit char, so every step appends one UTF-16 code unit.
            extendedCharacters.append(new Character((char)(startCharacter + i)));
        }
        
        return extendedCharacters;
    }

    /**
     * Attempt a save that should succeed. If success is achieved, a runtime 
     * reference to the object with the values stored on the server side is 
     * returned.
     * 
     * @param obj
     * 
     * @param objType
     * 
     * @param scope
     * 
     * @return
     * 
     * @throws AssertionError
     * 
     * @throws Exception
     */
    private RPMObject saveMustSucceed(RPMObject obj, Class objType, RPMObjectScope scope) 
        throws AssertionError, Exception
    {
        assertNotNull(obj);
        // Exact class match, so an object whose class is a subclass of objType fails this
        // assertion.
        assertTrue(obj.getClass().equals(objType));
		
		SingleResult result = save(obj, scope);
		assertNotNull(result);
        assertNotNull( result.getRpmObject());
		// Same exact-class check, applied to the object the save returned.
		assertTrue(result.getRpmObject().getClass().equals(objType));
		// Only the local parameter is reassigned; the caller's object keeps its own fields, which
		// is why callers copy the ID back themselves.
		obj = result.getRpmObject();		
		
		return obj;
    }
}
