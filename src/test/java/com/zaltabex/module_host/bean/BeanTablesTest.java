/*
 * Exercises the DBFlow tables behind RecordBean and SelectBean directly. It covers saving, reading
 * back after FlowManager is initialised again, updating, deleting, and filtering SelectBean on
 * isCollect. bean fills the shared fields, assertBean compares them field by field, and collected
 * queries on the flag. Within each test, SQLite is expected to hand out ids 1, 2 and 3 in
 * insertion order.
 */
package com.zaltabex.module_host.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeanTablesTest {

    /**
     * Sets the five shared fields and returns the same instance typed as it was passed in, so
     * callers holding a SelectBean can still call setCollect on the result.
     */
    private static <T extends RecordBean> T bean(T bean, String tag, int pic, String title, String view, int position) {
        bean.setTag(tag);
        bean.setPic(pic);
        bean.setTitle(title);
        bean.setView(view);
        bean.setPosition(position);
        return bean;
    }

    /**
     * Compares the id and the five shared fields but not isCollect, which the tests check on their
     * own.
     */
    private static void assertBean(RecordBean expected, RecordBean actual) {
        assertEquals(expected.getId(), actual.getId());
        assertEquals(expected.getTag(), actual.getTag());
        assertEquals(expected.getPic(), actual.getPic());
        assertEquals(expected.getTitle(), actual.getTitle());
        assertEquals(expected.getView(), actual.getView());
        assertEquals(expected.getPosition(), actual.getPosition());
    }

    private static List<SelectBean> collected(boolean collect) {
        // Filters on the isCollect column. The tests read index 0 of the result, so they depend on
        // the order rows come back.
        return SQLite.select().from(SelectBean.class).where(SelectBean_Table.isCollect.eq(collect)).queryList();
    }

    /** Rows saved at one start of the app are there, and change, at the next. */
    @Test
    public void savedBeansComeBackAfterReopenAndUpdateAndDeleteTakeEffect() {
        Application app = RuntimeEnvironment.getApplication();
        RecordBean record = bean(new RecordBean(), "pl7", 11, "Cut", "1.2w", 3);
        // A null title checks that an empty nullable column survives the round trip.
        SelectBean select = bean(new SelectBean(), "pl9", 12, null, "900", 5);
        select.setCollect(true);
        assertTrue(FlowManager.getModelAdapter(RecordBean.class).save(record));
        assertTrue(FlowManager.getModelAdapter(SelectBean.class).save(select));
        // Saving writes the SQLite-assigned id back into the bean, and the first record gets 1.
        assertEquals(1, record.getId());
        // Both database files must exist on disk after the saves, because the re-initialisation
        // below reads from them.
        assertTrue(app.getDatabasePath("AppDataBase.db").exists());
        assertTrue(app.getDatabasePath("AppDataBase1.db").exists());

        // A new start of the app: the databases are closed and opened again from their files.
        FlowManager.init(new FlowConfig.Builder(app).addDatabaseHolder(GeneratedDatabaseHolder.class).build());
        List<RecordBean> records = SQLite.select().from(RecordBean.class).queryList();
        List<SelectBean> selects = SQLite.select().from(SelectBean.class).queryList();
        assertEquals(1, records.size());
        // record is the object saved before the reopen, so a match shows that every compared
        // field, id included, came back from the file.
        assertBean(record, records.get(0));
        assertEquals(1, selects.size());
        assertBean(select, selects.get(0));
        assertNull(selects.get(0).getTitle());
        assertTrue(selects.get(0).isCollect());

        RecordBean loaded = records.get(0);
        loaded.setTitle("Crop");
        loaded.setPic(21);
        loaded.setPosition(4);
        // loaded already has id 1, so save updates that row, and the count stays at 1.
        assertTrue(FlowManager.getModelAdapter(RecordBean.class).save(loaded));
        records = SQLite.select().from(RecordBean.class).queryList();
        assertEquals(1, records.size());
        assertBean(loaded, records.get(0));

        // The delete uses the instance read back, with id 1, and must leave the table empty.
        assertTrue(FlowManager.getModelAdapter(SelectBean.class).delete(selects.get(0)));
        assertTrue(SQLite.select().from(SelectBean.class).queryList().isEmpty());
    }

    /** exists decides insert or update; isCollect keeps its value through insert, update and where. */
    @Test
    public void saveInsertsUnknownIdsAndUpdateKeepsIsCollectInItsColumn() {
        ModelAdapter<SelectBean> adapter = FlowManager.getModelAdapter(SelectBean.class);
        SelectBean kept = bean(new SelectBean(), "a", 1, "A", "10", 5);
        SelectBean other = bean(new SelectBean(), "b", 2, "B", "20", 6);
        other.setCollect(true);
        assertTrue(adapter.save(kept));
        assertTrue(adapter.save(other));
        // other is the second insert, so it gets id 2.
        assertEquals(2, other.getId());

        // An id that has no row yet counts as unsaved: the save inserts and takes SQLite's id.
        SelectBean stray = bean(new SelectBean(), "c", 3, "C", "30", 3);
        stray.setId(99);
        assertTrue(adapter.save(stray));
        // 99 is replaced by 3, the next id after 1 and 2.
        assertEquals(3, stray.getId());
        assertEquals(3, SQLite.select().from(SelectBean.class).queryList().size());

        // The only collected row is other; kept and stray make up the two uncollected rows.
        assertEquals(1, collected(true).size());
        assertBean(other, collected(true).get(0));
        assertEquals(2, collected(false).size());

        // Saving an existing row updates it in place: collected flips, no row is added.
        other.setCollect(false);
        kept.setCollect(true);
        assertTrue(adapter.save(other));
        assertTrue(adapter.save(kept));
        // Still 3 rows, so both saves updated existing ids rather than inserting.
        assertEquals(3, SQLite.select().from(SelectBean.class).queryList().size());
        assertEquals(1, collected(true).size());
        assertBean(kept, collected(true).get(0));
        List<SelectBean> notCollected = collected(false);
        assertEquals(2, notCollected.size());
        // Index 0 is expected to be other, id 2, ahead of stray, id 3.
        assertBean(other, notCollected.get(0));
        // The flag is read back false from the row itself, not only matched by the filter, so the
        // column holds the new value.
        assertFalse(notCollected.get(0).isCollect());
    }
}
