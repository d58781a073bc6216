/*
 * Room DAO implementation that stores CryptoCurrency rows in the CryptoCurrency table. The
 * constructor builds an insert adapter, an update adapter and a reusable delete-all statement.
 * Insert and update share __bind, so both write the same seventeen columns in the same order. Each
 * write method wraps its statement in a transaction that commits only if no exception escapes.
 * Reads go through __readAll, which maps whole rows by column name, or __readIds, which takes the
 * first column; results come back as plain lists, a Single, a Maybe, or a Flowable that re-runs
 * its query whenever the table changes.
 */
package com.elnonex.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.elnonex.core.model.CryptoCurrency;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for CryptoCurrency rows, keyed by id. Columns are bound and read in the table's order.
 */
public class CryptoCurrencyDao_Impl extends CryptoCurrencyDao {
  /**
   * The database that every query, statement and transaction in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a currency whose id already exists replaces the stored
   * row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCryptoCurrency;

  /**
   * UPDATE OR ABORT matching on id. If no row has that id, the update changes nothing and raises
   * no error.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCryptoCurrency;

  /**
   * Compiled once and handed out through acquire and release, so the delete-all SQL is not rebuilt
   * on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCryptoCurrencies;

  public CryptoCurrencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCryptoCurrency = new EntityInsertionAdapter<CryptoCurrency>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CryptoCurrency`(`id`,`name`,`symbol`,`rank`,`price`,`priceUsd`,`priceBtc`,`priceCurrency`,`percentChangeHour`,`percentChangeDay`,`percentChangeWeek`,`marketCap`,`volume24`,`imageUrl`,`totalSupply`,`maxSupply`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoCurrency value) {
        // Fills placeholders one to seventeen, in the same order as the column list above.
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfCryptoCurrency = new EntityDeletionOrUpdateAdapter<CryptoCurrency>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CryptoCurrency` SET `id` = ?,`name` = ?,`symbol` = ?,`rank` = ?,`price` = ?,`priceUsd` = ?,`priceBtc` = ?,`priceCurrency` = ?,`percentChangeHour` = ?,`percentChangeDay` = ?,`percentChangeWeek` = ?,`marketCap` = ?,`volume24` = ?,`imageUrl` = ?,`totalSupply` = ?,`maxSupply` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoCurrency value) {
        __bind(stmt, value);
        // Placeholder eighteen is the WHERE id that follows the seventeen SET values. The same id
        // is bound in both places, so for id btc the first and eighteenth placeholders both get
        // btc and the key never changes.
        __bindString(stmt, 18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCryptoCurrencies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CryptoCurrency";
        return _query;
      }
    };
  }

  /**
   * Null strings become SQL NULL through bindNull instead of going to bindString. Every text
   * column and every id parameter is bound this way.
   */
  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Positions are one-based and must match both column lists. The numeric fields are bound
   * directly, with no null branch.
   */
  private static void __bind(SupportSQLiteStatement stmt, CryptoCurrency value) {
    __bindString(stmt, 1, value.getId());
    __bindString(stmt, 2, value.getName());
    __bindString(stmt, 3, value.getSymbol());
    stmt.bindLong(4, value.getRank());
    stmt.bindDouble(5, value.getPrice());
    stmt.bindDouble(6, value.getPriceUsd());
    stmt.bindDouble(7, value.getPriceBtc());
    __bindString(stmt, 8, value.getPriceCurrency());
    stmt.bindDouble(9, value.getPercentChangeHour());
    stmt.bindDouble(10, value.getPercentChangeDay());
    stmt.bindDouble(11, value.getPercentChangeWeek());
    stmt.bindLong(12, value.getMarketCap());
    stmt.bindLong(13, value.getVolume24());
    __bindString(stmt, 14, value.getImageUrl());
    stmt.bindLong(15, value.getTotalSupply());
    stmt.bindLong(16, value.getMaxSupply());
    // Booleans are stored as 1/0 and read back as nonzero = true.
    stmt.bindLong(17, value.isFavorite() ? 1 : 0);
  }

  /**
   * Reads every row of a SELECT * cursor, then closes it and releases the statement.
   */
  private List<CryptoCurrency> __readAll(RoomSQLiteQuery _statement) {
    // The cursor and the statement are freed in the finally block even if mapping throws, so an
    // acquired statement can be read only once.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Presized to the row count. An empty result gives an empty list, never null.
      final List<CryptoCurrency> _result = new ArrayList<CryptoCurrency>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CryptoCurrency _item = new CryptoCurrency();
        // Columns are found by name, so any SELECT * on this table works. A query missing one of
        // these columns makes getColumnIndexOrThrow throw IllegalArgumentException.
        _item.setId(_cursor.getString(_cursor.getColumnIndexOrThrow("id")));
        _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
        _item.setSymbol(_cursor.getString(_cursor.getColumnIndexOrThrow("symbol")));
        _item.setRank(_cursor.getInt(_cursor.getColumnIndexOrThrow("rank")));
        _item.setPrice(_cursor.getDouble(_cursor.getColumnIndexOrThrow("price")));
        _item.setPriceUsd(_cursor.getDouble(_cursor.getColumnIndexOrThrow("priceUsd")));
        _item.setPriceBtc(_cursor.getDouble(_cursor.getColumnIndexOrThrow("priceBtc")));
        _item.setPriceCurrency(_cursor.getString(_cursor.getColumnIndexOrThrow("priceCurrency")));
        _item.setPercentChangeHour(_cursor.getDouble(_cursor.getColumnIndexOrThrow("percentChangeHour")));
        _item.setPercentChangeDay(_cursor.getDouble(_cursor.getColumnIndexOrThrow("percentChangeDay")));
        _item.setPercentChangeWeek(_cursor.getDouble(_cursor.getColumnIndexOrThrow("percentChangeWeek")));
        _item.setMarketCap(_cursor.getLong(_cursor.getColumnIndexOrThrow("marketCap")));
        _item.setVolume24(_cursor.getLong(_cursor.getColumnIndexOrThrow("volume24")));
        _item.setImageUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("imageUrl")));
        _item.setTotalSupply(_cursor.getLong(_cursor.getColumnIndexOrThrow("totalSupply")));
        _item.setMaxSupply(_cursor.getLong(_cursor.getColumnIndexOrThrow("maxSupply")));
        _item.setFavorite(_cursor.getInt(_cursor.getColumnIndexOrThrow("isFavorite")) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only column zero of each row, so its queries must select id first. Like __readAll, it
   * closes the cursor and releases the statement when done.
   */
  private List<String> __readIds(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCryptoCurrency(CryptoCurrency cryptoCurrency) {
    // setTransactionSuccessful is reached only when handle returns, so an exception makes
    // endTransaction roll the update back.
    __db.beginTransaction();
    try {
      __updateAdapterOfCryptoCurrency.handle(cryptoCurrency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in one transaction, so if any row fails none of the list is kept. An empty list
   * commits nothing.
   */
  @Override
  public void insertCryptoCurrencies(List<CryptoCurrency> currencies) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCryptoCurrency.insert(currencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndUpdateCryptoCurrencies(List<CryptoCurrency> currencies) {
    __db.beginTransaction();
    try {
      // The parent's logic runs inside this transaction. The inserts and updates it makes open
      // their own transactions, which nest in this one, so they commit or roll back together.
      super.insertAndUpdateCryptoCurrencies(currencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCryptoCurrencies() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCryptoCurrencies.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCryptoCurrencies.release(_stmt);
    }
  }

  @Override
  public void updateCryptoCurrencyFavoriteState(List<String> favoriteIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE CryptoCurrency SET isFavorite = 1 WHERE id IN (");
    // One placeholder per id: three ids give IN (?,?,?). Only the listed rows are set to 1, and
    // other rows keep their current isFavorite value. An empty list matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, favoriteIds.size());
    _stringBuilder.append(")");
    // Compiled fresh for each call, because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : favoriteIds) {
      __bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<CryptoCurrency>> getCryptoCurrenciesFlowable() {
    final String _sql = "SELECT * FROM CryptoCurrency";
    // Room runs the callable on subscription and again each time the CryptoCurrency table is
    // invalidated, emitting the full list each time.
    return RxRoom.createFlowable(__db, new String[]{"CryptoCurrency"}, new Callable<List<CryptoCurrency>>() {
      @Override
      public List<CryptoCurrency> call() throws Exception {
        // A new query is acquired for each emission because __readAll releases the one it reads.
        return __readAll(RoomSQLiteQuery.acquire(_sql, 0));
      }
    });
  }

  @Override
  public Single<List<CryptoCurrency>> getFavoriteCryptoCurrencies() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CryptoCurrency WHERE isFavorite = 1", 0);
    // The query runs when the Single is subscribed, on whatever scheduler the subscriber uses.
    return Single.fromCallable(new Callable<List<CryptoCurrency>>() {
      @Override
      public List<CryptoCurrency> call() throws Exception {
        return __readAll(_statement);
      }
    });
  }

  @Override
  public List<String> getFavoriteCryptoCurrencyIds() {
    // Runs synchronously on the caller's thread. Returns an empty list when no currency is marked
    // favorite.
    return __readIds(RoomSQLiteQuery.acquire("SELECT id FROM CryptoCurrency WHERE isFavorite = 1", 0));
  }

  @Override
  public Maybe<List<CryptoCurrency>> getCryptoCurrenciesFilteredByInput(String input) {
    // Both placeholders get the same input, so a row matches when either its name or its symbol
    // matches. No wildcards are added here: input bit% finds names or symbols starting with bit,
    // while plain bit matches only that exact text, ignoring ASCII case. A null input becomes LIKE
    // NULL, which is never true, so no rows come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CryptoCurrency WHERE name LIKE ? OR symbol LIKE ?", 2);
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (input == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, input);
      }
    }
    // An empty result is an empty list, so the Maybe emits rather than completing empty.
    return Maybe.fromCallable(new Callable<List<CryptoCurrency>>() {
      @Override
      public List<CryptoCurrency> call() throws Exception {
        return __readAll(_statement);
      }
    });
  }

  @Override
  public List<String> getCryptoCurrencyWithNotificationIds() {
    // The subquery keeps ids that have at least one PriceNotification row. An id with several
    // notifications still appears once, because IN only tests membership.
    return __readIds(RoomSQLiteQuery.acquire("SELECT id FROM CryptoCurrency WHERE id IN(SELECT cryptoCurrencyId FROM PriceNotification)", 0));
  }

  @Override
  public List<CryptoCurrency> getCryptoCurrenciesWithId(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CryptoCurrency WHERE id in (");
    // One placeholder per id. Rows come back in table order, not in the order of ids, and an id
    // with no stored row is simply absent.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __readAll(_statement);
  }

  @Override
  public List<CryptoCurrency> getCryptoCurrenciesWithNotifications() {
    // Uses the same subquery as the id-only variant but returns whole rows.
    return __readAll(RoomSQLiteQuery.acquire("SELECT * FROM CryptoCurrency WHERE id IN(SELECT cryptoCurrencyId FROM PriceNotification)", 0));
  }

  @Override
  public CryptoCurrency getCryptoCurrency(String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CryptoCurrency WHERE id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<CryptoCurrency> _result = __readAll(_statement);
    // id is the key, so at most one row matches. An unknown id gives null, and so does a null id,
    // because = NULL never matches.
    return _result.isEmpty() ? null : _result.get(0);
  }
}
