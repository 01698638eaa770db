/*
 * Extracts each entry of a zip file on disk into a target directory, creating that directory and
 * any parent folders as needed. Entries are read in turn from one ZipInputStream and each file
 * entry is copied to its own output file. Every failure is logged rather than thrown.
 */
package com.Belnomex.wallpaper.Utiles;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFileManager {
    /**
     * saveDirectoryPath must end with a path separator, because entry names are appended to it
     * directly. With "/data/out" and entry "a.jpg" the path becomes "/data/outa.jpg", which fails
     * the containment check below, so the entry is skipped.
     */
    public static void unZipDirectory(String sourceZipPath, String saveDirectoryPath) {
        try {
            File dir = new File(saveDirectoryPath);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            ZipInputStream inputStream = new ZipInputStream(new FileInputStream(sourceZipPath));
            try {
                ZipEntry file;
                while ((file = inputStream.getNextEntry()) != null) {
                    String unzipPath = saveDirectoryPath + file.getName();
                    // Skip entries that would be extracted outside the target directory
                    if (!new File(unzipPath).getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (file.isDirectory()) {
                        File unzipFile = new File(unzipPath);
                        if (!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    } else {
                        // Existing files are overwritten, not appended to. Parent folders are
                        // created here, since an archive need not hold directory entries.
                        new File(unzipPath).getParentFile().mkdirs();
                        FileOutputStream outputStream = new FileOutputStream(unzipPath, false);
                        try {
                            byte[] buffer = new byte[1024];
                            while (true) {
                                // read returns bytes of the current entry only and -1 at that
                                // entry's end, so each outer iteration copies exactly one entry,
                                // in chunks of up to 1024 bytes.
                                int len = inputStream.read(buffer);
                                if (len != -1) {
                                    outputStream.write(buffer, 0, len);
                                } else {
                                    break;
                                }
                            }
                            inputStream.closeEntry();
                        } finally {
                            outputStream.close();
                        }
                    }
                }
            } finally {
                inputStream.close();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e("UnZipException", Log.getStackTraceString(throwable));
        }

    }
}
