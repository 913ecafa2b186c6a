package com.novell.application.securerconsolej;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for the agent login: init, update with the data, finish into a 16 byte array.
 * Strings are digested as ISO-8859-1 bytes, one byte per character.
 */
public class Md5
{
    private MessageDigest digest;

    public void init()
    {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public void update(String s)
    {
        try {
            digest.update(s.getBytes("ISO-8859-1"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public void update(byte[] data, int length)
    {
        digest.update(data, 0, length);
    }

    public void finish(byte[] hash)
    {
        System.arraycopy(digest.digest(), 0, hash, 0, 16);
    }
}
