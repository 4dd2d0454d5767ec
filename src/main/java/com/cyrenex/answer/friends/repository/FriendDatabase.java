package com.cyrenex.answer.friends.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrenex.answer.helper.SqliteHelper;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.common.database.BaseDatabase;
import com.cyrenex.common.model.PageResult;
import com.cyrenex.common.util.ListUtils;

import java.util.List;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.DatabaseCompartment;

public final class FriendDatabase extends BaseDatabase {
    public FriendDatabase(Context context) {
        super(context);
    }

    @Override
    protected final String getDatabaseName() {
        return "friend.db";
    }

    @Override
    public final void onDatabaseCreated(SQLiteDatabase database) {
        super.onDatabaseCreated(database);
        // The unique index keeps at most one row per user id.
        String tableName = getCupboard().getTable(User.class);
        database.execSQL("CREATE UNIQUE INDEX uniq_userId ON " + tableName + " (id)");
        // Indexes the column that queryFriendPage sorts on.
        database.execSQL("CREATE INDEX ID_nameFirstChar ON " + tableName + " (nameFirstChar)");
    }

    @Override
    protected final void configure(Cupboard cupboard) {
        cupboard.register(User.class);
    }

    /**
     * Returns up to pageSize friends from position start, in the saved order (nameFirstChar
     * ascending, then row id). nextPage is set only when rows remain after this page: it is the
     * number of rows handed out so far. For example, with pageSize 20 and 25 rows, the first page's
     * nextPage is "20" and the second page's is null. With no match, items is left unset.
     */
    public final PageResult<User> queryFriendPage(int start, int pageSize) {
        DatabaseCompartment.QueryBuilder<User> query = getCompartment().query(User.class).orderBy("nameFirstChar asc, rowid asc").limit(pageSize);
        // Cupboard takes an offset of 1 or more only: the first page has none.
        List list = (start > 0 ? query.offset(start) : query).list();
        // Counts every row, only to decide whether another page remains.
        int size = getCompartment().query(User.class).list().size();
        PageResult<User> pageResult = new PageResult<>();
        if (!ListUtils.isEmpty(list)) {
            pageResult.items = list;
            // More rows remain: the next page starts after the rows handed out so far
            if (size > start + list.size()) {
                pageResult.nextPage = String.valueOf(start + list.size());
            } else {
                pageResult.nextPage = null;
            }
        }
        return pageResult;
    }

    /**
     * Computes nameFirstChar and marks the user as a friend before storing. Returns -1 if storing
     * throws.
     */
    public final long insertFriend(User user) {
        long id = -1;
        try {
            user.computeNameFirstChar();
            user.isFriend = true;
            id = getCompartment().put(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public final void saveFriends(final List<User> userList) {
        SqliteHelper.runInTransaction(getDatabase(), new Runnable() {
            @Override
            public final void run() {
                for (User user : userList) {
                    // insertFriend catches its own exceptions, so one failing user does not stop
                    // the rest of the list.
                    FriendDatabase.this.insertFriend(user);
                }
            }
        });
    }

    // Deletes every stored friend
    public final void clearFriends() {
        getCompartment().delete(User.class, "1");
    }
}
