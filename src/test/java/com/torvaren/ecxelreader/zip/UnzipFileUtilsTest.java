package com.torvaren.ecxelreader.zip;

import static com.torvaren.ecxelreader.zip.ZipFlow.archive;
import static com.torvaren.ecxelreader.zip.ZipFlow.entries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.util.UnzipFileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnzipFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DocumentItem document(String path, String content) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        return new DocumentItem(0, file.getName(), "", file.getParent(), file.getPath(), file.getName(), "", 0);
    }

    /** Entries take the file's name alone; an item with no path, a null and a second same name are skipped. */
    @Test
    public void zipNamesEntriesByFileName() throws Exception {
        File zip = new File(tmp.getRoot(), "out.zip");
        UnzipFileUtils.zip(Arrays.asList(document("a/report.xlsx", "1"), null,
                new DocumentItem(0, "", "", "", "", "", "", 0), document("b/report.xlsx", "2"),
                document("b/c/notes.docx", "3")), zip.getPath());
        assertEquals(Map.of("report.xlsx", "1", "notes.docx", "3"), entries(zip));
    }

    /** Nested entries land in their folders, whether or not the archive lists the folders too. */
    @Test
    public void unzipCreatesNestedFolders() throws Exception {
        File zip = archive(new File(tmp.getRoot(), "in.zip"), "top.txt", "t", "sub/", "", "sub/deep/b.txt", "b");
        File dest = new File(tmp.getRoot(), "in");
        UnzipFileUtils.unzipFile(zip.getPath(), dest.getPath());
        assertEquals("t", Files.readString(new File(dest, "top.txt").toPath()));
        assertEquals("b", Files.readString(new File(dest, "sub/deep/b.txt").toPath()));
    }

    /** An entry that resolves outside the destination, even to a folder that shares its prefix, is not written. */
    @Test
    public void unzipWritesNothingOutsideDestination() throws Exception {
        File zip = archive(new File(tmp.getRoot(), "in.zip"), "../escaped.txt", "x", "a/../../out-x/y.txt", "x", "ok.txt", "ok");
        File dest = new File(tmp.getRoot(), "out");
        UnzipFileUtils.unzipFile(zip.getPath(), dest.getPath());
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
        assertFalse(new File(tmp.getRoot(), "out-x").exists());
        assertEquals(Arrays.asList("ok.txt"), Arrays.asList(dest.list()));
    }
}
