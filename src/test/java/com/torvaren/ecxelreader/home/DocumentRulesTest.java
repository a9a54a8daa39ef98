/*
 * Checks ExcelUtils rules directly against MyApplication's shared lists. It covers the type code
 * each scanned document gets and which type list it joins, and the size text. It also covers title
 * sorting in both orders of the sort preference, the Recent list's limit, order and storage, and
 * the grouping of documents by parent folder.
 */
package com.torvaren.ecxelreader.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torvaren.ecxelreader.TestStorage;
import com.torvaren.ecxelreader.application.MyApplication;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.util.ExcelUtils;
import com.torvaren.ecxelreader.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the Home lists rest on: type detection, sizes, sort orders, Recent and the folder map. */
@RunWith(RobolectricTestRunner.class)
public class DocumentRulesTest extends HomeFlow {

    /**
     * The application context that ExcelUtils and the preferences work with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typeComesFromTheMimeTypeOrWithoutOneFromTheExtension() {
        // Dates fall from a to i, so All, newest first, follows the letters.
        TestStorage.addDocument("a.xlsx", XLSX, DAY + 9);
        TestStorage.addDocument("b.xls", "application/vnd.ms-excel", DAY + 8);
        TestStorage.addDocument("c.doc", "application/msword", DAY + 7);
        TestStorage.addDocument("d.ppt", "application/vnd.ms-powerpoint", DAY + 6);
        TestStorage.addDocument("e.pdf", PDF, DAY + 5);
        // F.XLSX has no MIME type and gets type 0, joining no type list; g.xlsx, h.txt and i.epub
        // are not listed at all.
        TestStorage.addDocument("F.XLSX", null, DAY + 4);
        TestStorage.addDocument("g.xlsx", "text/plain", DAY + 3);
        TestStorage.addDocument("h.txt", null, DAY + 2);
        TestStorage.addDocument("i.epub", "application/epub+zip", DAY + 1);

        ExcelUtils.getAllDocument(context);

        // Codes as asserted: 3 Excel, 2 Word, 4 PowerPoint, 1 PDF.
        assertEquals("a3 b3 c2 d4 e1 F0", typed(MyApplication.mListAllDocument));
        assertEquals("a3 b3", typed(MyApplication.mListExcel));
        assertEquals("c2", typed(MyApplication.mListWord));
        assertEquals("d4", typed(MyApplication.mListPowerpoint));
        assertEquals("e1", typed(MyApplication.mListPDF));
    }

    @Test
    public void readableFileSize() {
        assertEquals("0 KB", ExcelUtils.getReadableFileSize(1024));
        assertEquals("2 KB", ExcelUtils.getReadableFileSize(2048));
        assertEquals("1024 KB", ExcelUtils.getReadableFileSize(1024 * 1024));
        // MB and GB show one decimal: 5000000 / 1048576 ≈ 4.77 gives 4.8 MB, and 1610612736 /
        // 1073741824 gives 1.5 GB.
        assertEquals("4.8 MB", ExcelUtils.getReadableFileSize(5000000));
        assertEquals("1.5 GB", ExcelUtils.getReadableFileSize(3L * 512 * 1024 * 1024));
    }

    @Test
    public void sortOrdersTitlesWithoutCaseAndUntitledFirst() {
        // Dates follow neither title order, so the results show a sort by title only.
        List<DocumentItem> list = new ArrayList<>(Arrays.asList(item("b", 3), item(null, 1), item("A", 2), item("c", 4)));

        // Preference 1 sorts by title ignoring case with the null title first; 2 gives the
        // reverse.
        SharePrefUtils.putPrefSortBy(context, 1);
        ExcelUtils.sortList(list, context);
        assertEquals("[null, A, b, c]", titlesOf(list));
        SharePrefUtils.putPrefSortBy(context, 2);
        ExcelUtils.sortList(list, context);
        assertEquals("[c, b, A, null]", titlesOf(list));
    }

    @Test
    public void recentIsNewestFirstAtMost15AndOncePerPath() throws InterruptedException {
        List<DocumentItem> opened = new ArrayList<>();
        // Sixteen documents dated DAY+1 to DAY+16.
        for (int i = 1; i <= 16; i++) {
            TestStorage.addDocument("Documents/doc" + i + ".xlsx", XLSX, DAY + i);
        }
        ExcelUtils.getAllDocument(context);
        for (int i = 1; i <= 16; i++) {
            // mListExcel is newest first, so index 16 - i is doc i: doc1 to doc16 are opened in
            // order, each a little later.
            DocumentItem item = MyApplication.mListExcel.get(16 - i);
            opened.add(item);
            ExcelUtils.addToRecent(context, item);
            Thread.sleep(2);
        }
        // Reopens doc5, the fifth opened.
        ExcelUtils.addToRecent(context, opened.get(4));

        // At most 15 entries: doc1, the oldest, drops out, and doc5 moves to the front once rather
        // than being listed twice.
        List<String> expected = new ArrayList<>(Arrays.asList("doc5", "doc16", "doc15", "doc14", "doc13", "doc12",
                "doc11", "doc10", "doc9", "doc8", "doc7", "doc6", "doc4", "doc3", "doc2"));
        assertEquals(expected.toString(), titlesOf(MyApplication.mListRecent));
        // TABLE_RECENT holds the same, for the next start of the app.
        MyApplication.mListRecent.clear();
        ExcelUtils.getListRecent(context);
        assertEquals(expected.toString(), titlesOf(MyApplication.mListRecent));
    }

    @Test
    public void foldersGroupByParentPathInTheOrderOfTheirNewestFile() {
        // Work holds a (DAY+3) and c (DAY+1), Home holds b (DAY+2), and d (DAY+4) is deleted from
        // disk right after it is added.
        File work = TestStorage.addDocument("Work/a.xlsx", XLSX, DAY + 3).getParentFile();
        File home = TestStorage.addDocument("Home/b.pdf", PDF, DAY + 2).getParentFile();
        TestStorage.addDocument("Work/c.docx", DOCX, DAY + 1);
        TestStorage.addDocument("Gone/d.xlsx", XLSX, DAY + 4).delete();

        ExcelUtils.getAllDocument(context);

        // Keys follow each folder's newest file: d's empty key (DAY+4), then Work (DAY+3), then
        // Home (DAY+2); the deleted file is grouped under the empty key.
        assertEquals(Arrays.asList("", work.getAbsolutePath(), home.getAbsolutePath()), MyApplication.mFolderPathKeys);
        assertEquals("[d]", titlesOf(MyApplication.mMapFolder.get("")));
        assertEquals("[a, c]", titlesOf(MyApplication.mMapFolder.get(work.getAbsolutePath())));
        assertEquals("[b]", titlesOf(MyApplication.mMapFolder.get(home.getAbsolutePath())));
        assertEquals("Work", MyApplication.mMapFolder.get(work.getAbsolutePath()).get(1).getFolderName());
    }

    /**
     * Only the title and date vary between items; the other fields are fixed, and the path is "/"
     * plus the title.
     */
    private static DocumentItem item(String title, long date) {
        return new DocumentItem(0, title, "", "", "/" + title, title, "0 KB", date);
    }

    /**
     * Joins each title directly followed by its type field, space-separated, for example "a3 b3".
     */
    private static String typed(List<DocumentItem> list) {
        StringBuilder text = new StringBuilder();
        for (DocumentItem item : list) {
            text.append(text.length() == 0 ? "" : " ").append(item.getTitle()).append(item.type);
        }
        return text.toString();
    }

    private static String titlesOf(List<DocumentItem> list) {
        List<String> titles = new ArrayList<>();
        for (DocumentItem item : list) {
            titles.add(item.getTitle());
        }
        return titles.toString();
    }
}
