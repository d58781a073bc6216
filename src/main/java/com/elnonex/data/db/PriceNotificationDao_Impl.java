/*
 * Stores and reads PriceNotification rows through a Room database. The constructor builds an
 * insert-or-replace adapter and a shared delete statement once, and the write methods reuse them.
 * Each read method builds its own query instead. Writes run in a transaction that commits only
 * when setTransactionSuccessful is reached, so an exception rolls them back. The two Flowable
 * reads hand a Callable to RxRoom, which runs it again each time the PriceNotification table is
 * reported changed. The plain list read queries once. All reads map columns to a PriceNotification
 * the same way, with the type going through PriceNotificationTypeConverter.
 */
package com.elnonex.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elnonex.core.converter.PriceNotificationTypeConverter;
import com.elnonex.core.model.PriceNotification;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class PriceNotificationDao_Impl implements PriceNotificationDao {
  /**
   * Every write and query in this class goes through this database, and the two statements below
   * are tied to it.
   */
  private final RoomDatabase database;

  /**
   * Reused for every insert; its bind method maps one PriceNotification onto the seven
   * placeholders in the column order of the query.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled once and lent out through acquire and release, so every caller must hand back what it
   * acquires.
   */
  private final SharedSQLiteStatement deleteStatement;

  public PriceNotificationDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PriceNotification>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose row conflicts with an existing one overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `PriceNotification`(`id`,`cryptoCurrencyId`,`targetPrice`,`rawValue`,`targetPriceWasHigher`,`createDate`,`priceNotificationType`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.elnonex.core.model.PriceNotification value) {
        // The id is a boxed Long, so a missing id is bound as SQL NULL at index 1 rather than
        // being unboxed.
        if (((Long) value.getId()) == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, (Long) value.getId());
        }
        // A null currency id is stored as NULL, and the reads return it as null through getString.
        if (value.getCryptoCurrencyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCryptoCurrencyId());
        }
        // Primitive values cannot be null and are bound directly.
        stmt.bindDouble(3, value.getTargetPrice());
        stmt.bindDouble(4, value.getRawValue());
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as 1 or 0; the reads treat any
        // non-zero value as true.
        _tmp = value.getTargetPriceWasHigher() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getCreateDate());
        // The type is stored as the int from PriceNotificationTypeConverter.toInt, and the reads
        // reverse it with fromInt, so the two mappings must stay in step.
        stmt.bindLong(7, PriceNotificationTypeConverter.toInt(value.getPriceNotificationType()));
      }
    };
    // Deletes every row whose id equals the one bound argument.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM PriceNotification WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPriceNotification(PriceNotification priceNotification) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(priceNotification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deletePriceNotification(long id) {
    // The statement is acquired before the transaction starts and released in finally, so it
    // returns to the shared pool even when the update throws.
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      // Placeholder indexes start at 1. An id that matches no row deletes nothing and raises no
      // error.
      stmt.bindLong(1, id);
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Returns the shared statement so the next delete can reuse it.
      deleteStatement.release(stmt);
    }
  }

  /**
   * Emits the notifications for one currency id, then emits a fresh list each time RxRoom sees the
   * PriceNotification table change.
   */
  @Override
  public Flowable<List<PriceNotification>> getPriceNotificationsFlowable(
      final String cryptoCurrencyId) {
    final String _sql = "SELECT * FROM PriceNotification WHERE cryptoCurrencyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id turns the filter into cryptoCurrencyId = NULL, which SQL never treats as true, so
    // the emitted list is empty.
    if (cryptoCurrencyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cryptoCurrencyId);
    }
    // The table name array tells RxRoom which table's changes trigger another run of call().
    return RxRoom.createFlowable(database, new String[]{"PriceNotification"}, new Callable<List<PriceNotification>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PriceNotification> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Looking columns up by name once, before the loop, makes the mapping independent of the
          // column order of SELECT *, and throws if a column is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
          final int _cursorIndexOfTargetPrice = _cursor.getColumnIndexOrThrow("targetPrice");
          final int _cursorIndexOfRawValue = _cursor.getColumnIndexOrThrow("rawValue");
          final int _cursorIndexOfTargetPriceWasHigher = _cursor.getColumnIndexOrThrow("targetPriceWasHigher");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final int _cursorIndexOfPriceNotificationType = _cursor.getColumnIndexOrThrow("priceNotificationType");
          // The list is sized to the row count; no matching rows gives an empty list, never null.
          final List<PriceNotification> _result = new ArrayList<PriceNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PriceNotification _item;
            final Long _tmpId;
            // The id is read as a nullable Long, so a NULL column stays null instead of becoming
            // 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCryptoCurrencyId;
            _tmpCryptoCurrencyId = _cursor.getString(_cursorIndexOfCryptoCurrencyId);
            final double _tmpTargetPrice;
            _tmpTargetPrice = _cursor.getDouble(_cursorIndexOfTargetPrice);
            final double _tmpRawValue;
            _tmpRawValue = _cursor.getDouble(_cursorIndexOfRawValue);
            final boolean _tmpTargetPriceWasHigher;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTargetPriceWasHigher);
            // For example, a stored 1 gives true, a stored 0 gives false, and any other non-zero
            // value also gives true.
            _tmpTargetPriceWasHigher = _tmp != 0;
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item = new PriceNotification();
            _item.setId(_tmpId);
            _item.setCryptoCurrencyId(_tmpCryptoCurrencyId);
            _item.setTargetPrice(_tmpTargetPrice);
            _item.setRawValue(_tmpRawValue);
            _item.setTargetPriceWasHigher(_tmpTargetPriceWasHigher);
            _item.setCreateDate(_tmpCreateDate);
            // This reverses PriceNotificationTypeConverter.toInt from the insert binding.
            _item.setPriceNotificationType(PriceNotificationTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfPriceNotificationType)));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter call
          // throws.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Maps rows the same way as the filtered version, but has no WHERE clause and no arguments, so
   * each emission holds every stored notification.
   */
  @Override
  public Flowable<List<PriceNotification>> getPriceNotificationsFlowable() {
    final String _sql = "SELECT * FROM PriceNotification";
    // The argument count is 0, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(database, new String[]{"PriceNotification"}, new Callable<List<PriceNotification>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PriceNotification> call() throws Exception {
        // Each time call() runs, it opens a new cursor over the reused query.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
          final int _cursorIndexOfTargetPrice = _cursor.getColumnIndexOrThrow("targetPrice");
          final int _cursorIndexOfRawValue = _cursor.getColumnIndexOrThrow("rawValue");
          final int _cursorIndexOfTargetPriceWasHigher = _cursor.getColumnIndexOrThrow("targetPriceWasHigher");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final int _cursorIndexOfPriceNotificationType = _cursor.getColumnIndexOrThrow("priceNotificationType");
          final List<PriceNotification> _result = new ArrayList<PriceNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PriceNotification _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCryptoCurrencyId;
            _tmpCryptoCurrencyId = _cursor.getString(_cursorIndexOfCryptoCurrencyId);
            final double _tmpTargetPrice;
            _tmpTargetPrice = _cursor.getDouble(_cursorIndexOfTargetPrice);
            final double _tmpRawValue;
            _tmpRawValue = _cursor.getDouble(_cursorIndexOfRawValue);
            final boolean _tmpTargetPriceWasHigher;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTargetPriceWasHigher);
            _tmpTargetPriceWasHigher = _tmp != 0;
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item = new PriceNotification();
            _item.setId(_tmpId);
            _item.setCryptoCurrencyId(_tmpCryptoCurrencyId);
            _item.setTargetPrice(_tmpTargetPrice);
            _item.setRawValue(_tmpRawValue);
            _item.setTargetPriceWasHigher(_tmpTargetPriceWasHigher);
            _item.setCreateDate(_tmpCreateDate);
            _item.setPriceNotificationType(PriceNotificationTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfPriceNotificationType)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs the query once, on the caller's thread, and returns a snapshot; unlike the Flowable
   * reads, it does not see later changes.
   */
  @Override
  public List<PriceNotification> getPriceNotifications() {
    final String _sql = "SELECT * FROM PriceNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs at once, with no bound arguments.
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCryptoCurrencyId = _cursor.getColumnIndexOrThrow("cryptoCurrencyId");
      final int _cursorIndexOfTargetPrice = _cursor.getColumnIndexOrThrow("targetPrice");
      final int _cursorIndexOfRawValue = _cursor.getColumnIndexOrThrow("rawValue");
      final int _cursorIndexOfTargetPriceWasHigher = _cursor.getColumnIndexOrThrow("targetPriceWasHigher");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfPriceNotificationType = _cursor.getColumnIndexOrThrow("priceNotificationType");
      final List<PriceNotification> _result = new ArrayList<PriceNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PriceNotification _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCryptoCurrencyId;
        _tmpCryptoCurrencyId = _cursor.getString(_cursorIndexOfCryptoCurrencyId);
        final double _tmpTargetPrice;
        _tmpTargetPrice = _cursor.getDouble(_cursorIndexOfTargetPrice);
        final double _tmpRawValue;
        _tmpRawValue = _cursor.getDouble(_cursorIndexOfRawValue);
        final boolean _tmpTargetPriceWasHigher;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTargetPriceWasHigher);
        _tmpTargetPriceWasHigher = _tmp != 0;
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item = new PriceNotification();
        _item.setId(_tmpId);
        _item.setCryptoCurrencyId(_tmpCryptoCurrencyId);
        _item.setTargetPrice(_tmpTargetPrice);
        _item.setRawValue(_tmpRawValue);
        _item.setTargetPriceWasHigher(_tmpTargetPriceWasHigher);
        _item.setCreateDate(_tmpCreateDate);
        _item.setPriceNotificationType(PriceNotificationTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfPriceNotificationType)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the query runs only once, so it is released together with the cursor.
      _statement.release();
    }
  }
}
