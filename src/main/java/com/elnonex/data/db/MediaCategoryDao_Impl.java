/*
 * Reads and writes MediaCategory rows, each holding a name key and a favourite flag, through the
 * RoomDatabase passed to the constructor. Inserts go through an insertion adapter inside a
 * transaction. Deleting every row reuses one shared prepared statement. Reads are wrapped in an
 * RxJava Maybe that runs the query only when it is subscribed.
 */
package com.elnonex.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elnonex.core.model.MediaCategory;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MediaCategoryDao_Impl implements MediaCategoryDao {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfMediaCategory;
	private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;
	public MediaCategoryDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfMediaCategory = new EntityInsertionAdapter<MediaCategory>(__db) {
			@Override
			public String createQuery() {
				// OR ABORT makes a duplicate name fail on the primary key. Inside insertCategories
				// the exception skips setTransactionSuccessful, so the whole list is rolled back.
				return "INSERT OR ABORT INTO `MediaCategory`(`name`,`isFavorite`) VALUES (?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, MediaCategory value) {
				// A null name is bound as NULL, which the NOT NULL name column rejects, so the
				// batch fails. The flag is stored as 1 or 0.
				if (value.getName() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getName());
				}
				stmt.bindLong(2, value.isFavorite() ? 1 : 0);
			}
		};
		this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM MediaCategory";
				return _query;
			}
		};
	}

	@Override
	public void insertCategories(List<MediaCategory> categories) {
		__db.beginTransaction();
		try {
			__insertionAdapterOfMediaCategory.insert(categories);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteAllCategories() {
		// The shared statement is reused across calls. It is released in finally, after
		// endTransaction, so it is handed back even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAllCategories.release(_stmt);
		}
	}

	@Override
	public Maybe<List<MediaCategory>> getActiveCategories() {
		final String _sql = "SELECT * FROM MediaCategory";
		// The query is prepared here but runs only in call(), which also releases it after closing
		// the cursor.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return Maybe.fromCallable(new Callable<List<MediaCategory>>() {
			@Override
			public List<MediaCategory> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
					// Column indices are looked up once before the loop. Each row maps back to a
					// MediaCategory, and any nonzero isFavorite reads as true. An empty table
					// yields an empty list, so the Maybe succeeds with that list instead of
					// completing empty.
					final List<MediaCategory> _result = new ArrayList<MediaCategory>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final MediaCategory _item;
						_item = new MediaCategory();
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						_item.setName(_tmpName);
						final boolean _tmpIsFavorite;
						_tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
						_item.setFavorite(_tmpIsFavorite);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		});
	}
}
