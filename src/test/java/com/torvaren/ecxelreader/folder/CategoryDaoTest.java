/*
 * Exercises MyDAO's category calls on Robolectric's SQLite. Before each test a DAO is opened, the
 * categories Work and Home are created, report and notes go into Work and report alone goes into
 * Home; after each test the DAO is closed. The tests check name lookups, read-back of every
 * document field, removal, renaming a category or a document, deleting a category, and that
 * closing a second DAO leaves the first working. titlesIn turns a category's documents into their
 * titles, so contents and order compare as lists.
 */
package com.torvaren.ecxelreader.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torvaren.ecxelreader.bean.CategoryItem;
import com.torvaren.ecxelreader.bean.DocumentItem;
import com.torvaren.ecxelreader.database.MyDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MyDAO's category rules, on the device's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The two documents differ in title and type, so read-back and per-category membership can be
     * told apart.
     */
    private final DocumentItem report = document("report", 3);
    private final DocumentItem notes = document("notes", 1);
    private MyDAO dao;

    /**
     * Every field is fixed except the title, which also forms the display name and path: "report"
     * gives "report.x" and "/sdcard/Docs/report.x". Both items share id 7.
     */
    private static DocumentItem document(String title, int type) {
        DocumentItem item = new DocumentItem(7, title + ".x", "Docs", "/sdcard/Docs", "/sdcard/Docs/" + title + ".x", title, "2 KB", 1700000000L);
        // type is a public field set after construction, and the read-back test compares it too.
        item.type = type;
        return item;
    }

    @Before
    public void open() {
        dao = new MyDAO(context);
        dao.open();
        dao.addCategoryDB(context, "Work");
        dao.addCategoryDB(context, "Home");
        // The list order, report then notes, is the order the Work assertions expect back.
        dao.addListDocumentToCategory(context, Arrays.asList(report, notes), "Work");
        dao.addDocumentToCategory(context, report, "Home");
    }

    @After
    public void close() {
        dao.close();
    }

    private List<String> titlesIn(String category) {
        List<String> titles = new ArrayList<>();
        for (DocumentItem item : dao.getAllDocumentFromCategory(context, category)) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void categoryAvailableIsAnExistingName() {
        assertTrue(dao.checkCategoryAvailable("Work"));
        assertFalse(dao.checkCategoryAvailable("Travel"));
        // An empty name matches no category.
        assertFalse(dao.checkCategoryAvailable(""));
    }

    @Test
    public void documentsReadBackWithTheirFieldsInTheirCategoryOnly() {
        List<DocumentItem> work = dao.getAllDocumentFromCategory(context, "Work");
        assertEquals(2, work.size());
        DocumentItem item = work.get(0);
        // work.get(0) is report, added first; all nine values, type 3 among them, must come back
        // as stored.
        assertEquals(Arrays.asList(7L, "report.x", "Docs", "/sdcard/Docs", "/sdcard/Docs/report.x", "report", "2 KB", 1700000000L, 3),
                Arrays.asList(item.getId(), item.getDisplayName(), item.getFolderName(), item.getFolderPath(), item.getPath(),
                        item.getTitle(), item.getSize(), item.getDateModified(), item.type));
        assertEquals(Arrays.asList("report"), titlesIn("Home"));
        // The empty name yields no documents rather than all of them.
        assertTrue(dao.getAllDocumentFromCategory(context, "").isEmpty());
    }

    @Test
    public void removingDocumentsLeavesOtherCategories() {
        // Removing report from Work must leave the copy of the same document in Home.
        dao.removeListDocumentFromCategory(context, Arrays.asList(report), "Work");
        assertEquals(Arrays.asList("notes"), titlesIn("Work"));
        assertEquals(Arrays.asList("report"), titlesIn("Home"));
    }

    @Test
    public void renameCarriesDocumentsUnlessTheNameIsTaken() {
        CategoryItem work = new CategoryItem("Work", dao.getAllDocumentFromCategory(context, "Work"));
        // Renaming Work to the taken name Home changes neither category.
        dao.updateCategory(work, "Home");
        assertEquals(Arrays.asList("report", "notes"), titlesIn("Work"));
        assertEquals(Arrays.asList("report"), titlesIn("Home"));

        // Renaming to a free name moves both documents, in order, to Office, and Work no longer
        // exists.
        dao.updateCategory(work, "Office");
        assertFalse(dao.checkCategoryAvailable("Work"));
        assertTrue(titlesIn("Work").isEmpty());
        assertEquals(Arrays.asList("report", "notes"), titlesIn("Office"));
        assertEquals(Arrays.asList("report"), titlesIn("Home"));
    }

    @Test
    public void renamedDocumentStaysInItsCategoriesUnderTheNewPath() {
        DocumentItem budget = document("budget", 3);
        // renameDocument takes the old item, then the new one; budget takes report's place in
        // Work, ahead of notes.
        dao.renameDocument(report, budget);
        assertEquals(Arrays.asList("budget", "notes"), titlesIn("Work"));
        // removeDocumentFromCategory takes the category first; removing budget empties Home, so
        // the rename also reached Home.
        dao.removeDocumentFromCategory("Home", budget);
        assertTrue(titlesIn("Home").isEmpty());
    }

    @Test
    public void deleteRemovesTheCategoryAndItsDocuments() {
        // Deleting Work takes its documents with it while report stays in Home, leaving one
        // category.
        dao.deleteCategory(context, new CategoryItem("Work", dao.getAllDocumentFromCategory(context, "Work")));
        assertFalse(dao.checkCategoryAvailable("Work"));
        assertTrue(titlesIn("Work").isEmpty());
        assertEquals(Arrays.asList("report"), titlesIn("Home"));
        assertEquals(1, dao.getListCategory(context).size());
    }

    @Test
    public void closingOneDaoLeavesAnotherOneWorking() {
        // A second DAO is opened and closed; the first must still read Home and count both
        // categories, although TestMyApplication shows that MyDAO keeps its database in a static
        // field.
        MyDAO other = new MyDAO(context);
        other.open();
        other.close();
        assertEquals(Arrays.asList("report"), titlesIn("Home"));
        assertEquals(2, dao.getListCategory(context).size());
    }
}
