/*
 * Unpacks a zip file entry by entry into a target folder. Folder entries are created as they are
 * met, and each file's bytes are copied through one 8 KB buffer shared by all entries.
 */
package com.autonavi.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    /** Extracts every entry of the zip, folders included, into dir. */
    public static void decompress(String zipFile, String dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry such as images/img_0.png need not follow its folder's entry, so its
                // parent folders are made here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    // ZipInputStream returns -1 at the end of the current entry, not at the end of
                    // the whole zip, so this loop copies exactly one file.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
