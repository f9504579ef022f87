/*
 * Hashes a file's bytes with MD5, streaming them through an 8 KB buffer so large files are never
 * held in memory.
 */
package com.autonavi.utils.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /** The file's MD5 as 32 lower-case hex digits, or null when it can't be read. */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            // Signum 1 makes BigInteger read the digest as a positive number; %032x pads back the
            // leading zeros it drops, so a digest starting with 0x00 still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
