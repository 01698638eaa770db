/*
 * Checks ZipFileManager.unZipDirectory against a zip built on the fly in a temporary folder. The
 * archive mixes an explicit folder entry, a file whose folder has no entry, a top-level file, and
 * one name that starts with a parent step. The test expects the first three to be extracted with
 * their text intact, and the last not to be written beside the output folder.
 */
package com.Belnomex.wallpaper.Utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * unZipDirectory extracts a zip's folders and files (with or without their folder entries), and skips an
 * entry that would land outside.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipFileManagerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void extractsTheEntriesMakingMissingFoldersAndSkipsOneOutsideTheFolder() throws Exception {
        File zip = temp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("pics/"));
            entry(out, "pics/a.txt", "picture");
            entry(out, "notes/b.txt", "note");
            entry(out, "top.txt", "top");
            entry(out, "../escape.txt", "outside");
        }
        File folder = new File(temp.getRoot(), "out");

        // The target is given with a trailing separator, the same form that Utiles' path helpers
        // return.
        ZipFileManager.unZipDirectory(zip.getPath(), folder.getPath() + File.separator);

        assertEquals("picture", read(new File(folder, "pics/a.txt")));
        assertEquals("note", read(new File(folder, "notes/b.txt")));
        assertEquals("top", read(new File(folder, "top.txt")));
        // Resolved against out, ../escape.txt would land at temp/escape.txt, so its absence shows
        // that the entry was skipped.
        assertFalse(new File(temp.getRoot(), "escape.txt").exists());
    }

    /**
     * Writes one text entry in UTF-8; closeEntry ends it before the next putNextEntry.
     */
    private static void entry(ZipOutputStream out, String name, String text) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
