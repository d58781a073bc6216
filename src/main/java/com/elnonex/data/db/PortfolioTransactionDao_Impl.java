/*
 * Stores and loads PortfolioTransaction rows in a Room-managed SQLite table, mapping each of the
 * sixteen columns to and from the entity's getters and setters. Writes go through an insertion
 * adapter, an update adapter or two reusable delete statements, all built once in the constructor,
 * and each write runs inside its own database transaction so a thrown error rolls the change back.
 * Reads bind their arguments into a pooled RoomSQLiteQuery, walk a Cursor by column name and build
 * entities, either at once, lazily in a Single, or repeatedly in a Flowable that re-runs whenever
 * the PortfolioTransaction table changes. The type and commission type columns pass through two
 * converter classes as integers, while a null id or text field is written as SQL NULL and a NULL
 * id reads back as a null Long.
 */
package com.elnonex.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elnonex.core.converter.PortfolioTransactionCommissionConverter;
import com.elnonex.core.converter.PortfolioTransactionTypeConverter;
import com.elnonex.core.model.portfolio.PortfolioTransaction;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses the raw-type warnings raised by the untyped adapter and statement fields below, which
 * are assigned parameterized anonymous subclasses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class PortfolioTransactionDao_Impl implements PortfolioTransactionDao {
  // The one database every adapter, statement and query in this class runs against; all
  // transactions begin and end on it, so it must be the same instance the adapters were built
  // with.
  private final RoomDatabase __db;

  // Built once and reused for every insert; Room compiles its SQL from createQuery and hands out
  // the compiled statement for each call.
  private final EntityInsertionAdapter __insertionAdapterOfPortfolioTransaction;

  // Shared by the single and the batch update paths, so both write exactly the same seventeen
  // bindings per row.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPortfolioTransaction;

  // Reusable compiled statement for deleting one row by id; callers must acquire it and release it
  // in pairs so it returns to the pool.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransaction;

  // Reusable compiled statement for deleting every row that shares a cryptoCurrencyId; follows the
  // same acquire and release pairing as the single delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransactions;

  // Only wires up the adapters and statements; nothing touches the database here, since Room
  // compiles each statement lazily on first acquire.
  public PortfolioTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortfolioTransaction = new EntityInsertionAdapter<PortfolioTransaction>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are filled by position, so the column list here and the bind
        // indexes below must stay in the same order; OR ABORT makes a constraint conflict, such as
        // a duplicate id, throw and abort the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `PortfolioTransaction`(`id`,`cryptoCurrencyId`,`type`,`commissionType`,`commissionAmount`,`exchange`,`tradingCurrency`,`startPriceInCurrency`,`startPriceBtc`,`startPriceUsd`,`totalStartPriceBtcWithCommission`,`totalStartPriceUsdWithCommission`,`currentPriceBtc`,`currentPriceUsd`,`amount`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortfolioTransaction value) {
        // A boxed id may be null, so it is bound as SQL NULL rather than unboxed, which would
        // throw; what value the row then gets is left to the table definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCryptoCurrencyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCryptoCurrencyId());
        }
        // The enum-like type is stored as an integer produced by the converter; the read paths
        // undo this with the matching fromInt call, so both converters must agree on the mapping.
        stmt.bindLong(3, PortfolioTransactionTypeConverter.toInt(value.getType()));
        stmt.bindLong(4, PortfolioTransactionCommissionConverter.toInt(value.getCommissionType()));
        // Primitive doubles and the long date are bound directly with no null check because their
        // getters cannot return null.
        stmt.bindDouble(5, value.getCommissionAmount());
        if (value.getExchange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExchange());
        }
        if (value.getTradingCurrency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTradingCurrency());
        }
        stmt.bindDouble(8, value.getStartPriceInCurrency());
        stmt.bindDouble(9, value.getStartPriceBtc());
        stmt.bindDouble(10, value.getStartPriceUsd());
        stmt.bindDouble(11, value.getTotalStartPriceBtcWithCommission());
        stmt.bindDouble(12, value.getTotalStartPriceUsdWithCommission());
        stmt.bindDouble(13, value.getCurrentPriceBtc());
        stmt.bindDouble(14, value.getCurrentPriceUsd());
        stmt.bindDouble(15, value.getAmount());
        // The date is kept as a raw long and read back with getLong, so whatever unit the entity
        // uses survives the round trip unchanged.
        stmt.bindLong(16, value.getDate());
      }
    };
    // Builds the update path; unlike insert it binds one extra value, the id for the WHERE clause.
    this.__updateAdapterOfPortfolioTransaction = new EntityDeletionOrUpdateAdapter<PortfolioTransaction>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: the first sixteen rewrite every column, including id, and the
        // seventeenth selects the row, so the row keeps its key as long as the entity's id is
        // unchanged.
        return "UPDATE OR ABORT `PortfolioTransaction` SET `id` = ?,`cryptoCurrencyId` = ?,`type` = ?,`commissionType` = ?,`commissionAmount` = ?,`exchange` = ?,`tradingCurrency` = ?,`startPriceInCurrency` = ?,`startPriceBtc` = ?,`startPriceUsd` = ?,`totalStartPriceBtcWithCommission` = ?,`totalStartPriceUsdWithCommission` = ?,`currentPriceBtc` = ?,`currentPriceUsd` = ?,`amount` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortfolioTransaction value) {
        // Bindings 1 to 16 mirror the insert adapter exactly; any column added to one adapter has
        // to be added to the other at the same position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCryptoCurrencyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCryptoCurrencyId());
        }
        stmt.bindLong(3, PortfolioTransactionTypeConverter.toInt(value.getType()));
        stmt.bindLong(4, PortfolioTransactionCommissionConverter.toInt(value.getCommissionType()));
        stmt.bindDouble(5, value.getCommissionAmount());
        if (value.getExchange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExchange());
        }
        if (value.getTradingCurrency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTradingCurrency());
        }
        stmt.bindDouble(8, value.getStartPriceInCurrency());
        stmt.bindDouble(9, value.getStartPriceBtc());
        stmt.bindDouble(10, value.getStartPriceUsd());
        stmt.bindDouble(11, value.getTotalStartPriceBtcWithCommission());
        stmt.bindDouble(12, value.getTotalStartPriceUsdWithCommission());
        stmt.bindDouble(13, value.getCurrentPriceBtc());
        stmt.bindDouble(14, value.getCurrentPriceUsd());
        stmt.bindDouble(15, value.getAmount());
        stmt.bindLong(16, value.getDate());
        // Binds the WHERE id. For an entity with id 42 this gives SET id = 42 ... WHERE id = 42. A
        // null id binds NULL, and since NULL = NULL is not true in SQL, such an update matches no
        // row and changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
      }
    };
    // Plain SQL without backticks; the single argument is the row id bound in deleteTransaction.
    this.__preparedStmtOfDeleteTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM PortfolioTransaction WHERE id = ?";
        return _query;
      }
    };
    // A NULL argument here matches no rows, because equality against NULL is never true in SQL.
    this.__preparedStmtOfDeleteTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM PortfolioTransaction WHERE cryptoCurrencyId = ?";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction so an abort leaves no partial state and any thrown
  // exception reaches the caller after rollback.
  @Override
  public void insertTransaction(PortfolioTransaction transaction) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPortfolioTransaction.insert(transaction);
      // Marking success is the last step inside try; if insert throws, this is skipped and
      // endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, in the finally block, so a failed write cannot leave the
      // database locked in an open transaction.
      __db.endTransaction();
    }
  }

  // Updates one row matched by the entity's id; the affected-row count returned by handle is
  // discarded, so a missing row is not reported.
  @Override
  public void updateTransaction(PortfolioTransaction transaction) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPortfolioTransaction.handle(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs every update in one transaction, so the batch is all or nothing: if the third of five
  // updates throws, the first two are rolled back too. An empty list commits without touching any
  // row.
  @Override
  public void updateTransactions(List<PortfolioTransaction> transactions) {
    __db.beginTransaction();
    try {
      // handleMultiple reuses the one compiled statement for each element, rebinding all seventeen
      // parameters per row.
      __updateAdapterOfPortfolioTransaction.handleMultiple(transactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes at most the rows whose id equals the argument; an id with no row deletes nothing and
  // raises no error.
  @Override
  public void deleteTransaction(long id) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // the shared statement is never handed out again while this delete is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransaction.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // SQLite parameter indexes start at 1, so the only placeholder is index 1.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement to the shared slot even when the delete throws;
      // skipping this would force a fresh compile on every later call.
      __preparedStmtOfDeleteTransaction.release(_stmt);
    }
  }

  // Removes all transactions for one cryptocurrency id in a single statement and transaction; the
  // count of deleted rows is not returned.
  @Override
  public void deleteTransactions(String cryptoCurrencyId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransactions.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL, which matches nothing, so the call then deletes zero rows rather
      // than rows with a null cryptoCurrencyId.
      if (cryptoCurrencyId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cryptoCurrencyId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTransactions.release(_stmt);
    }
  }

  // Returns a Single that loads the whole table into a list when subscribed; the query runs on the
  // subscribing thread, not on the caller of this method.
  @Override
  public Single<List<PortfolioTransaction>> getAllTransactions() {
    final String _sql = "SELECT * FROM PortfolioTransaction";
    // Zero bound arguments; the query object is taken from Room's pool now, when the method is
    // called, and given back after the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<PortfolioTransaction>>() {
      @Override
      public List<PortfolioTransaction> call() throws Exception {
        // Each column index is then looked up by name, so the order in which SELECT * returns
        // columns does not matter; a missing column makes getColumnIndexOrThrow throw, failing the
        // Single.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCommissionType = _cursor.getColumnIndexOrThrow("commissionType");
          final int _cursorIndexOfCommissionAmount = _cursor.getColumnIndexOrThrow("commissionAmount");
          final int _cursorIndexOfExchange = _cursor.getColumnIndexOrThrow("exchange");
          final int _cursorIndexOfTradingCurrency = _cursor.getColumnIndexOrThrow("tradingCurrency");
          final int _cursorIndexOfStartPriceInCurrency = _cursor.getColumnIndexOrThrow("startPriceInCurrency");
          final int _cursorIndexOfStartPriceBtc = _cursor.getColumnIndexOrThrow("startPriceBtc");
          final int _cursorIndexOfStartPriceUsd = _cursor.getColumnIndexOrThrow("startPriceUsd");
          final int _cursorIndexOfTotalStartPriceBtcWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceBtcWithCommission");
          final int _cursorIndexOfTotalStartPriceUsdWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceUsdWithCommission");
          final int _cursorIndexOfCurrentPriceBtc = _cursor.getColumnIndexOrThrow("currentPriceBtc");
          final int _cursorIndexOfCurrentPriceUsd = _cursor.getColumnIndexOrThrow("currentPriceUsd");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          // Presizing to the row count avoids growing the list while rows are added; an empty
          // table yields an empty list, not an error.
          final List<PortfolioTransaction> _result = new ArrayList<PortfolioTransaction>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once in
          // cursor order; no ORDER BY is given, so that order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final PortfolioTransaction _item;
            _item = new PortfolioTransaction();
            final Long _tmpId;
            // The id is checked for NULL before reading because getLong on a NULL column would not
            // give null; a NULL id stays null on the entity.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setCryptoCurrencyId(_cursor.getString(_cursorIndexOfCryptoCurrencyId));
            final Integer _tmpType;
            // The stored integer is handed to the converter, which turns it back into the entity's
            // type, reversing toInt from the write path.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(PortfolioTransactionTypeConverter.fromInt(_tmpType));
            final Integer _tmpCommissionType;
            _tmpCommissionType = _cursor.getInt(_cursorIndexOfCommissionType);
            _item.setCommissionType(PortfolioTransactionCommissionConverter.fromInt(_tmpCommissionType));
            final double _tmpCommissionAmount;
            _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
            _item.setCommissionAmount(_tmpCommissionAmount);
            _item.setExchange(_cursor.getString(_cursorIndexOfExchange));
            _item.setTradingCurrency(_cursor.getString(_cursorIndexOfTradingCurrency));
            final double _tmpStartPriceInCurrency;
            _tmpStartPriceInCurrency = _cursor.getDouble(_cursorIndexOfStartPriceInCurrency);
            _item.setStartPriceInCurrency(_tmpStartPriceInCurrency);
            final double _tmpStartPriceBtc;
            _tmpStartPriceBtc = _cursor.getDouble(_cursorIndexOfStartPriceBtc);
            _item.setStartPriceBtc(_tmpStartPriceBtc);
            final double _tmpStartPriceUsd;
            _tmpStartPriceUsd = _cursor.getDouble(_cursorIndexOfStartPriceUsd);
            _item.setStartPriceUsd(_tmpStartPriceUsd);
            final double _tmpTotalStartPriceBtcWithCommission;
            _tmpTotalStartPriceBtcWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceBtcWithCommission);
            _item.setTotalStartPriceBtcWithCommission(_tmpTotalStartPriceBtcWithCommission);
            final double _tmpTotalStartPriceUsdWithCommission;
            _tmpTotalStartPriceUsdWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceUsdWithCommission);
            _item.setTotalStartPriceUsdWithCommission(_tmpTotalStartPriceUsdWithCommission);
            final double _tmpCurrentPriceBtc;
            _tmpCurrentPriceBtc = _cursor.getDouble(_cursorIndexOfCurrentPriceBtc);
            _item.setCurrentPriceBtc(_tmpCurrentPriceBtc);
            final double _tmpCurrentPriceUsd;
            _tmpCurrentPriceUsd = _cursor.getDouble(_cursorIndexOfCurrentPriceUsd);
            _item.setCurrentPriceUsd(_tmpCurrentPriceUsd);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run whether mapping succeeds or
          // throws, so neither leaks when a column lookup fails.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  // Returns a Flowable that emits the full table once on subscription and again each time Room
  // reports a change to PortfolioTransaction, such as after any insert, update or delete in this
  // class.
  @Override
  public Flowable<List<PortfolioTransaction>> getAllTransactionsFlowable() {
    final String _sql = "SELECT * FROM PortfolioTransaction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which invalidations should re-run the callable; a change to
    // any other table triggers no new emission.
    return RxRoom.createFlowable(__db, new String[]{"PortfolioTransaction"}, new Callable<List<PortfolioTransaction>>() {
      @Override
      public List<PortfolioTransaction> call() throws Exception {
        // The same pooled query object is run again on every emission, so it is not released here
        // but kept for the life of the callable.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCommissionType = _cursor.getColumnIndexOrThrow("commissionType");
          final int _cursorIndexOfCommissionAmount = _cursor.getColumnIndexOrThrow("commissionAmount");
          final int _cursorIndexOfExchange = _cursor.getColumnIndexOrThrow("exchange");
          final int _cursorIndexOfTradingCurrency = _cursor.getColumnIndexOrThrow("tradingCurrency");
          final int _cursorIndexOfStartPriceInCurrency = _cursor.getColumnIndexOrThrow("startPriceInCurrency");
          final int _cursorIndexOfStartPriceBtc = _cursor.getColumnIndexOrThrow("startPriceBtc");
          final int _cursorIndexOfStartPriceUsd = _cursor.getColumnIndexOrThrow("startPriceUsd");
          final int _cursorIndexOfTotalStartPriceBtcWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceBtcWithCommission");
          final int _cursorIndexOfTotalStartPriceUsdWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceUsdWithCommission");
          final int _cursorIndexOfCurrentPriceBtc = _cursor.getColumnIndexOrThrow("currentPriceBtc");
          final int _cursorIndexOfCurrentPriceUsd = _cursor.getColumnIndexOrThrow("currentPriceUsd");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final List<PortfolioTransaction> _result = new ArrayList<PortfolioTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PortfolioTransaction _item;
            _item = new PortfolioTransaction();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setCryptoCurrencyId(_cursor.getString(_cursorIndexOfCryptoCurrencyId));
            final Integer _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(PortfolioTransactionTypeConverter.fromInt(_tmpType));
            final Integer _tmpCommissionType;
            _tmpCommissionType = _cursor.getInt(_cursorIndexOfCommissionType);
            _item.setCommissionType(PortfolioTransactionCommissionConverter.fromInt(_tmpCommissionType));
            final double _tmpCommissionAmount;
            _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
            _item.setCommissionAmount(_tmpCommissionAmount);
            _item.setExchange(_cursor.getString(_cursorIndexOfExchange));
            _item.setTradingCurrency(_cursor.getString(_cursorIndexOfTradingCurrency));
            final double _tmpStartPriceInCurrency;
            _tmpStartPriceInCurrency = _cursor.getDouble(_cursorIndexOfStartPriceInCurrency);
            _item.setStartPriceInCurrency(_tmpStartPriceInCurrency);
            final double _tmpStartPriceBtc;
            _tmpStartPriceBtc = _cursor.getDouble(_cursorIndexOfStartPriceBtc);
            _item.setStartPriceBtc(_tmpStartPriceBtc);
            final double _tmpStartPriceUsd;
            _tmpStartPriceUsd = _cursor.getDouble(_cursorIndexOfStartPriceUsd);
            _item.setStartPriceUsd(_tmpStartPriceUsd);
            final double _tmpTotalStartPriceBtcWithCommission;
            _tmpTotalStartPriceBtcWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceBtcWithCommission);
            _item.setTotalStartPriceBtcWithCommission(_tmpTotalStartPriceBtcWithCommission);
            final double _tmpTotalStartPriceUsdWithCommission;
            _tmpTotalStartPriceUsdWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceUsdWithCommission);
            _item.setTotalStartPriceUsdWithCommission(_tmpTotalStartPriceUsdWithCommission);
            final double _tmpCurrentPriceBtc;
            _tmpCurrentPriceBtc = _cursor.getDouble(_cursorIndexOfCurrentPriceBtc);
            _item.setCurrentPriceBtc(_tmpCurrentPriceBtc);
            final double _tmpCurrentPriceUsd;
            _tmpCurrentPriceUsd = _cursor.getDouble(_cursorIndexOfCurrentPriceUsd);
            _item.setCurrentPriceUsd(_tmpCurrentPriceUsd);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            _result.add(_item);
          }
          // Unlike the Single version, an empty result is simply emitted as an empty list on each
          // run.
          return _result;
        } finally {
          // Only the cursor is closed per run; releasing the query here would break the next
          // re-run triggered by a table change.
          _cursor.close();
        }
      }

      // The pooled query is given back only when this callable is garbage collected, after the
      // Flowable no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the transactions for one cryptocurrency id and re-emits on any change to the
  // PortfolioTransaction table, even a change to rows for another id.
  @Override
  public Flowable<List<PortfolioTransaction>> getTransactionsForCryptocurrencyFlowable(
      String cryptoId) {
    final String _sql = "SELECT * FROM PortfolioTransaction WHERE cryptoCurrencyId = ?";
    // One argument; it is bound once here, before the Flowable is built, so every re-run of the
    // query uses the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and since cryptoCurrencyId = NULL is never true, every emission is
    // then an empty list.
    if (cryptoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cryptoId);
    }
    return RxRoom.createFlowable(__db, new String[]{"PortfolioTransaction"}, new Callable<List<PortfolioTransaction>>() {
      @Override
      public List<PortfolioTransaction> call() throws Exception {
        // Mapping below follows the same by-name column lookup and per-row entity building as the
        // whole-table Flowable.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCommissionType = _cursor.getColumnIndexOrThrow("commissionType");
          final int _cursorIndexOfCommissionAmount = _cursor.getColumnIndexOrThrow("commissionAmount");
          final int _cursorIndexOfExchange = _cursor.getColumnIndexOrThrow("exchange");
          final int _cursorIndexOfTradingCurrency = _cursor.getColumnIndexOrThrow("tradingCurrency");
          final int _cursorIndexOfStartPriceInCurrency = _cursor.getColumnIndexOrThrow("startPriceInCurrency");
          final int _cursorIndexOfStartPriceBtc = _cursor.getColumnIndexOrThrow("startPriceBtc");
          final int _cursorIndexOfStartPriceUsd = _cursor.getColumnIndexOrThrow("startPriceUsd");
          final int _cursorIndexOfTotalStartPriceBtcWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceBtcWithCommission");
          final int _cursorIndexOfTotalStartPriceUsdWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceUsdWithCommission");
          final int _cursorIndexOfCurrentPriceBtc = _cursor.getColumnIndexOrThrow("currentPriceBtc");
          final int _cursorIndexOfCurrentPriceUsd = _cursor.getColumnIndexOrThrow("currentPriceUsd");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final List<PortfolioTransaction> _result = new ArrayList<PortfolioTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PortfolioTransaction _item;
            _item = new PortfolioTransaction();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setCryptoCurrencyId(_cursor.getString(_cursorIndexOfCryptoCurrencyId));
            final Integer _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(PortfolioTransactionTypeConverter.fromInt(_tmpType));
            final Integer _tmpCommissionType;
            _tmpCommissionType = _cursor.getInt(_cursorIndexOfCommissionType);
            _item.setCommissionType(PortfolioTransactionCommissionConverter.fromInt(_tmpCommissionType));
            final double _tmpCommissionAmount;
            _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
            _item.setCommissionAmount(_tmpCommissionAmount);
            _item.setExchange(_cursor.getString(_cursorIndexOfExchange));
            _item.setTradingCurrency(_cursor.getString(_cursorIndexOfTradingCurrency));
            final double _tmpStartPriceInCurrency;
            _tmpStartPriceInCurrency = _cursor.getDouble(_cursorIndexOfStartPriceInCurrency);
            _item.setStartPriceInCurrency(_tmpStartPriceInCurrency);
            final double _tmpStartPriceBtc;
            _tmpStartPriceBtc = _cursor.getDouble(_cursorIndexOfStartPriceBtc);
            _item.setStartPriceBtc(_tmpStartPriceBtc);
            final double _tmpStartPriceUsd;
            _tmpStartPriceUsd = _cursor.getDouble(_cursorIndexOfStartPriceUsd);
            _item.setStartPriceUsd(_tmpStartPriceUsd);
            final double _tmpTotalStartPriceBtcWithCommission;
            _tmpTotalStartPriceBtcWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceBtcWithCommission);
            _item.setTotalStartPriceBtcWithCommission(_tmpTotalStartPriceBtcWithCommission);
            final double _tmpTotalStartPriceUsdWithCommission;
            _tmpTotalStartPriceUsdWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceUsdWithCommission);
            _item.setTotalStartPriceUsdWithCommission(_tmpTotalStartPriceUsdWithCommission);
            final double _tmpCurrentPriceBtc;
            _tmpCurrentPriceBtc = _cursor.getDouble(_cursorIndexOfCurrentPriceBtc);
            _item.setCurrentPriceBtc(_tmpCurrentPriceBtc);
            final double _tmpCurrentPriceUsd;
            _tmpCurrentPriceUsd = _cursor.getDouble(_cursorIndexOfCurrentPriceUsd);
            _item.setCurrentPriceUsd(_tmpCurrentPriceUsd);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            _result.add(_item);
          }
          // Rows are emitted in cursor order; no ORDER BY is applied, so callers needing a sorted
          // list must sort it themselves.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query only when the callable is finalized, matching the whole-table
      // Flowable's lifetime rule.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking variant that queries and maps on the calling thread and returns the list directly; it
  // does not observe later changes.
  @Override
  public List<PortfolioTransaction> getTransactionsForCryptocurrency(String cryptoId) {
    // Same filter as the Flowable variant; a null id again binds NULL and yields an empty list.
    final String _sql = "SELECT * FROM PortfolioTransaction WHERE cryptoCurrencyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cryptoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cryptoId);
    }
    // The query runs immediately, before any column lookups, so a failure here throws straight to
    // the caller.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommissionType = _cursor.getColumnIndexOrThrow("commissionType");
      final int _cursorIndexOfCommissionAmount = _cursor.getColumnIndexOrThrow("commissionAmount");
      final int _cursorIndexOfExchange = _cursor.getColumnIndexOrThrow("exchange");
      final int _cursorIndexOfTradingCurrency = _cursor.getColumnIndexOrThrow("tradingCurrency");
      final int _cursorIndexOfStartPriceInCurrency = _cursor.getColumnIndexOrThrow("startPriceInCurrency");
      final int _cursorIndexOfStartPriceBtc = _cursor.getColumnIndexOrThrow("startPriceBtc");
      final int _cursorIndexOfStartPriceUsd = _cursor.getColumnIndexOrThrow("startPriceUsd");
      final int _cursorIndexOfTotalStartPriceBtcWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceBtcWithCommission");
      final int _cursorIndexOfTotalStartPriceUsdWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceUsdWithCommission");
      final int _cursorIndexOfCurrentPriceBtc = _cursor.getColumnIndexOrThrow("currentPriceBtc");
      final int _cursorIndexOfCurrentPriceUsd = _cursor.getColumnIndexOrThrow("currentPriceUsd");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // The list is presized from the cursor count; no matching rows gives an empty list, never
      // null.
      final List<PortfolioTransaction> _result = new ArrayList<PortfolioTransaction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PortfolioTransaction _item;
        _item = new PortfolioTransaction();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setCryptoCurrencyId(_cursor.getString(_cursorIndexOfCryptoCurrencyId));
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(PortfolioTransactionTypeConverter.fromInt(_tmpType));
        final Integer _tmpCommissionType;
        _tmpCommissionType = _cursor.getInt(_cursorIndexOfCommissionType);
        _item.setCommissionType(PortfolioTransactionCommissionConverter.fromInt(_tmpCommissionType));
        final double _tmpCommissionAmount;
        _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
        _item.setCommissionAmount(_tmpCommissionAmount);
        _item.setExchange(_cursor.getString(_cursorIndexOfExchange));
        _item.setTradingCurrency(_cursor.getString(_cursorIndexOfTradingCurrency));
        final double _tmpStartPriceInCurrency;
        _tmpStartPriceInCurrency = _cursor.getDouble(_cursorIndexOfStartPriceInCurrency);
        _item.setStartPriceInCurrency(_tmpStartPriceInCurrency);
        final double _tmpStartPriceBtc;
        _tmpStartPriceBtc = _cursor.getDouble(_cursorIndexOfStartPriceBtc);
        _item.setStartPriceBtc(_tmpStartPriceBtc);
        final double _tmpStartPriceUsd;
        _tmpStartPriceUsd = _cursor.getDouble(_cursorIndexOfStartPriceUsd);
        _item.setStartPriceUsd(_tmpStartPriceUsd);
        final double _tmpTotalStartPriceBtcWithCommission;
        _tmpTotalStartPriceBtcWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceBtcWithCommission);
        _item.setTotalStartPriceBtcWithCommission(_tmpTotalStartPriceBtcWithCommission);
        final double _tmpTotalStartPriceUsdWithCommission;
        _tmpTotalStartPriceUsdWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceUsdWithCommission);
        _item.setTotalStartPriceUsdWithCommission(_tmpTotalStartPriceUsdWithCommission);
        final double _tmpCurrentPriceBtc;
        _tmpCurrentPriceBtc = _cursor.getDouble(_cursorIndexOfCurrentPriceBtc);
        _item.setCurrentPriceBtc(_tmpCurrentPriceBtc);
        final double _tmpCurrentPriceUsd;
        _tmpCurrentPriceUsd = _cursor.getDouble(_cursorIndexOfCurrentPriceUsd);
        _item.setCurrentPriceUsd(_tmpCurrentPriceUsd);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool in both the success and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one transaction by id and returns null when no row matches, so callers must handle the
  // null case.
  @Override
  public PortfolioTransaction getTransaction(long id) {
    final String _sql = "SELECT * FROM PortfolioTransaction WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive id is bound directly with bindLong; there is no null case to handle for this
    // argument.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommissionType = _cursor.getColumnIndexOrThrow("commissionType");
      final int _cursorIndexOfCommissionAmount = _cursor.getColumnIndexOrThrow("commissionAmount");
      final int _cursorIndexOfExchange = _cursor.getColumnIndexOrThrow("exchange");
      final int _cursorIndexOfTradingCurrency = _cursor.getColumnIndexOrThrow("tradingCurrency");
      final int _cursorIndexOfStartPriceInCurrency = _cursor.getColumnIndexOrThrow("startPriceInCurrency");
      final int _cursorIndexOfStartPriceBtc = _cursor.getColumnIndexOrThrow("startPriceBtc");
      final int _cursorIndexOfStartPriceUsd = _cursor.getColumnIndexOrThrow("startPriceUsd");
      final int _cursorIndexOfTotalStartPriceBtcWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceBtcWithCommission");
      final int _cursorIndexOfTotalStartPriceUsdWithCommission = _cursor.getColumnIndexOrThrow("totalStartPriceUsdWithCommission");
      final int _cursorIndexOfCurrentPriceBtc = _cursor.getColumnIndexOrThrow("currentPriceBtc");
      final int _cursorIndexOfCurrentPriceUsd = _cursor.getColumnIndexOrThrow("currentPriceUsd");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final PortfolioTransaction _result;
      // Only the first row is read; if more than one row had this id, the rest would be ignored.
      // For an id with no row, moveToFirst returns false.
      if(_cursor.moveToFirst()) {
        _result = new PortfolioTransaction();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setCryptoCurrencyId(_cursor.getString(_cursorIndexOfCryptoCurrencyId));
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(PortfolioTransactionTypeConverter.fromInt(_tmpType));
        final Integer _tmpCommissionType;
        _tmpCommissionType = _cursor.getInt(_cursorIndexOfCommissionType);
        _result.setCommissionType(PortfolioTransactionCommissionConverter.fromInt(_tmpCommissionType));
        final double _tmpCommissionAmount;
        _tmpCommissionAmount = _cursor.getDouble(_cursorIndexOfCommissionAmount);
        _result.setCommissionAmount(_tmpCommissionAmount);
        _result.setExchange(_cursor.getString(_cursorIndexOfExchange));
        _result.setTradingCurrency(_cursor.getString(_cursorIndexOfTradingCurrency));
        final double _tmpStartPriceInCurrency;
        _tmpStartPriceInCurrency = _cursor.getDouble(_cursorIndexOfStartPriceInCurrency);
        _result.setStartPriceInCurrency(_tmpStartPriceInCurrency);
        final double _tmpStartPriceBtc;
        _tmpStartPriceBtc = _cursor.getDouble(_cursorIndexOfStartPriceBtc);
        _result.setStartPriceBtc(_tmpStartPriceBtc);
        final double _tmpStartPriceUsd;
        _tmpStartPriceUsd = _cursor.getDouble(_cursorIndexOfStartPriceUsd);
        _result.setStartPriceUsd(_tmpStartPriceUsd);
        final double _tmpTotalStartPriceBtcWithCommission;
        _tmpTotalStartPriceBtcWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceBtcWithCommission);
        _result.setTotalStartPriceBtcWithCommission(_tmpTotalStartPriceBtcWithCommission);
        final double _tmpTotalStartPriceUsdWithCommission;
        _tmpTotalStartPriceUsdWithCommission = _cursor.getDouble(_cursorIndexOfTotalStartPriceUsdWithCommission);
        _result.setTotalStartPriceUsdWithCommission(_tmpTotalStartPriceUsdWithCommission);
        final double _tmpCurrentPriceBtc;
        _tmpCurrentPriceBtc = _cursor.getDouble(_cursorIndexOfCurrentPriceBtc);
        _result.setCurrentPriceBtc(_tmpCurrentPriceBtc);
        final double _tmpCurrentPriceUsd;
        _tmpCurrentPriceUsd = _cursor.getDouble(_cursorIndexOfCurrentPriceUsd);
        _result.setCurrentPriceUsd(_tmpCurrentPriceUsd);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
      } else {
        // The null result is returned rather than thrown, unlike the empty-result check used by
        // the Single.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed before the entity is returned, so the entity holds no
      // database resources.
      _cursor.close();
      _statement.release();
    }
  }
}
