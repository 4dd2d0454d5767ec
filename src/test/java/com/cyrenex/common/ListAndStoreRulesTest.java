package com.cyrenex.common;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.friends.adapter.FriendItemFactory;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.unanswered.item.UnansweredQuestionItem;
import com.cyrenex.common.database.BaseDatabase;
import com.cyrenex.common.model.Item;
import com.cyrenex.common.presenter.ItemContainer;
import com.cyrenex.common.recycler.MultiTypeAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.DatabaseCompartment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MultiTypeAdapter's row types; ObjectBlobConverter's JSON columns under BaseDatabase. */
public class ListAndStoreRulesTest extends AppTestBase {

    @Test
    public void rowsTakeTheFactoryRegisteredForTheirSubtitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        User ann = new User();
        ann.name = "Ann";
        Post post = new Post(7);
        post.question = "Tea or coffee?";
        ItemContainer<Item> rows = new ItemContainer<>();
        rows.setItems(Arrays.asList(ann, post));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MultiTypeAdapter.AdapterBuilder<Item>().register("question", new UnansweredQuestionItem())
                .register("User", new FriendItemFactory()).build(rows));
        activity.setContentView(list);
        idle();
        assertEquals("Ann|", texts(list.getChildAt(0)));
        assertTrue(texts(list.getChildAt(1)).contains("Tea or coffee?|"));
        rows.setItems(Collections.singletonList(post));
        idle();
        assertEquals(1, list.getChildCount());
    }

    public static final class Row {
        public Long _id;
        public String name;
        public int count;
        public List<String> tags;
        public User owner;
    }

    private static final class RowDatabase extends BaseDatabase {
        RowDatabase(Context context) {
            super(context);
        }

        @Override
        protected String getDatabaseName() {
            return "rows.db";
        }

        @Override
        protected void configure(Cupboard cupboard) {
            cupboard.register(Row.class);
        }

        DatabaseCompartment rows() {
            return getCompartment();
        }

        SQLiteDatabase sql() {
            return getDatabase();
        }
    }

    @Test
    public void objectFieldsAreStoredAsJsonAndBadJsonReadsAsNull() {
        RowDatabase db = new RowDatabase(Robolectric.buildActivity(Activity.class).get());
        Row row = new Row();
        row.name = "first";
        row.count = 3;
        row.tags = Arrays.asList("a", "b");
        row.owner = new User();
        row.owner.name = "Ann";
        long id = db.rows().put(row);

        Cursor raw = db.sql().rawQuery("SELECT name, count, tags FROM Row", null);
        raw.moveToFirst();
        assertEquals("first|3|[\"a\",\"b\"]", raw.getString(0) + "|" + raw.getInt(1) + "|" + raw.getString(2));
        raw.close();
        Row back = db.rows().get(Row.class, id);
        assertEquals(Arrays.asList("a", "b"), back.tags);
        assertEquals("Ann", back.owner.name);

        db.sql().execSQL("UPDATE Row SET owner = ?", new Object[]{"{not json"});
        assertNull(db.rows().get(Row.class, id).owner);
        db.close();
    }
}
