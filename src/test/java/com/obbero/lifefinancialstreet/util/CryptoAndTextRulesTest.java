/*
 * Checks the pure helpers in util: both MD5 methods must give the same lower-case hex digest, an
 * RSA key pair must round-trip a value and refuse a private key from another pair, and the
 * password and pinyin head-letter rules must hold. Each test stands alone and shares no state with
 * the others.
 */
package com.obbero.lifefinancialstreet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The hashing and RSA the login requests rest on, and the text rules the forms check. */
@RunWith(RobolectricTestRunner.class)
public class CryptoAndTextRulesTest {

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.string2MD5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.string2MD5New("abc"));
    }

    @Test
    public void rsaOpensOnlyWithTheMatchingPrivateKey() throws Exception {
        Map<String, Object> mine = RSACoder.initKey();
        byte[] sealed = RSACoder.encryptByPublicKey("tk-value".getBytes(), RSACoder.getPublicKey(mine));
        // The second, freshly made key pair must not open the sealed bytes; reaching fail means
        // decryption went through with the wrong key, and any exception counts as a pass.
        assertArrayEquals("tk-value".getBytes(), RSACoder.decryptByPrivateKey(sealed, RSACoder.getPrivateKey(mine)));
        try {
            RSACoder.decryptByPrivateKey(sealed, RSACoder.getPrivateKey(RSACoder.initKey()));
            fail("opened with another key");
        } catch (Exception expected) {
        }
    }

    @Test
    public void passwordNeedsLettersAndDigits() {
        assertTrue(Utils.isPassWord("abc12345"));
        assertFalse(Utils.isPassWord("abcdefgh"));
        // ab1 has letters and a digit like the accepted abc12345, so it is refused for its length
        // of 3.
        assertFalse(Utils.isPassWord("ab1"));
    }

    @Test
    public void headCharIsUpperCasePinyinOrHash() {
        assertEquals("Z", PinYinUtils.getUpperCaseHeadChar("张三"));
        assertEquals("zs", PinYinUtils.getPinYinHeadChar("张三"));
        assertEquals("#", PinYinUtils.getUpperCaseHeadChar("123"));
    }
}
