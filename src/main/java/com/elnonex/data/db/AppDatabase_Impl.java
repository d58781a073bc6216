/*
 * Builds and opens the SQLite database behind AppDatabase with Room, covering four tables:
 * MediaCategory, CryptoCurrency, PriceNotification and PortfolioTransaction. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops and checks those tables, and hands it to
 * the configured SQLiteOpenHelper factory; Room calls the delegate when the file is created,
 * opened or migrated. createInvalidationTracker lists the same four tables so that observers learn
 * of writes to them, and clearAllTables empties all four together. Each DAO accessor builds one
 * DAO instance bound to this database on first use and returns that instance afterwards.
 */
package com.elnonex.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The four table names appear separately in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing every
 * one of those lists.
 */
public class AppDatabase_Impl extends AppDatabase {
	/**
	 * Cached DAO instances, null until first requested. They are volatile so that the unlocked
	 * null check in each accessor sees a fully built instance published by another thread.
	 */
	private volatile MediaCategoryDao mediaCategoryDao;

	private volatile CryptoCurrencyDao cryptoCurrencyDao;

	private volatile PriceNotificationDao priceNotificationDao;

	private volatile PortfolioTransactionDao portfolioTransactionDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

		// The delegate gets schema version 2, and the hash is passed as the last argument. Room
		// uses both to decide whether to create, migrate or reject an existing file. The same hash
		// is written into room_master_table in createAllTables, and Room compares the two on open,
		// so a schema change needs both updated together.
		RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// IF NOT EXISTS lets these statements run on a file where some tables already
				// exist. Every column except the PriceNotification and PortfolioTransaction ids is
				// NOT NULL, so inserting a null field fails.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `MediaCategory` (`name` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`name`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `CryptoCurrency` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `symbol` TEXT NOT NULL, `rank` INTEGER NOT NULL, `price` REAL NOT NULL, `priceUsd` REAL NOT NULL, `priceBtc` REAL NOT NULL, `priceCurrency` TEXT NOT NULL, `percentChangeHour` REAL NOT NULL, `percentChangeDay` REAL NOT NULL, `percentChangeWeek` REAL NOT NULL, `marketCap` INTEGER NOT NULL, `volume24` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `totalSupply` INTEGER NOT NULL, `maxSupply` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				// With AUTOINCREMENT, SQLite assigns an id when the bound id is null and never
				// reuses the ids of deleted rows.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `PriceNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cryptoCurrencyId` TEXT NOT NULL, `targetPrice` REAL NOT NULL, `rawValue` REAL NOT NULL, `targetPriceWasHigher` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `priceNotificationType` INTEGER NOT NULL)");
				// Here id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so
				// a null id still gets a fresh value. Without AUTOINCREMENT, the id of a deleted
				// highest row may be handed out again.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioTransaction` (`id` INTEGER, `cryptoCurrencyId` TEXT NOT NULL, `type` INTEGER NOT NULL, `commissionType` INTEGER NOT NULL, `commissionAmount` REAL NOT NULL, `exchange` TEXT NOT NULL, `tradingCurrency` TEXT NOT NULL, `startPriceInCurrency` REAL NOT NULL, `startPriceBtc` REAL NOT NULL, `startPriceUsd` REAL NOT NULL, `totalStartPriceBtcWithCommission` REAL NOT NULL, `totalStartPriceUsdWithCommission` REAL NOT NULL, `currentPriceBtc` REAL NOT NULL, `currentPriceUsd` REAL NOT NULL, `amount` REAL NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				// room_master_table holds one row with id 42 that carries the schema hash. INSERT
				// OR REPLACE keeps it at a single row when this runs again.
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ad534aebab8ef925568517417b140f91\")");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// Only the four entity tables are dropped and room_master_table stays. When Room
				// recreates the schema, createAllTables then rewrites the row in
				// room_master_table.
				_db.execSQL("DROP TABLE IF EXISTS `MediaCategory`");
				_db.execSQL("DROP TABLE IF EXISTS `CryptoCurrency`");
				_db.execSQL("DROP TABLE IF EXISTS `PriceNotification`");
				_db.execSQL("DROP TABLE IF EXISTS `PortfolioTransaction`");
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase _db) {
				// Runs only when the file is first created, after createAllTables. Callbacks are
				// called in list order, and a null list means none were registered.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// mDatabase is set before the invalidation tracker is initialised and before
				// callbacks run, because both work on this open database.
				mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			protected void validateMigration(SupportSQLiteDatabase _db) {
				// Each table is checked the same way. The expected columns are built as
				// TableInfo.Column(name, type, notNull, primaryKeyPosition), with no foreign keys
				// or indices, and compared with TableInfo.read from the migrated file. Any
				// difference throws IllegalStateException showing both, which stops the open
				// instead of leaving a mismatched schema in use. Map capacities equal the column
				// counts, for example 2 here and 17 for CryptoCurrency.
				final HashMap<String, TableInfo.Column> _columnsMediaCategory = new HashMap<String, TableInfo.Column>(2);
				_columnsMediaCategory.put("name", new TableInfo.Column("name", "TEXT", true, 1));
				_columnsMediaCategory.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysMediaCategory = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesMediaCategory = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoMediaCategory = new TableInfo("MediaCategory", _columnsMediaCategory, _foreignKeysMediaCategory, _indicesMediaCategory);
				final TableInfo _existingMediaCategory = TableInfo.read(_db, "MediaCategory");
				if (!_infoMediaCategory.equals(_existingMediaCategory)) {
					throw new IllegalStateException("Migration didn't properly handle MediaCategory(com.elnonex.core.model.MediaCategory).\n"
							+ " Expected:\n" + _infoMediaCategory + "\n"
							+ " Found:\n" + _existingMediaCategory);
				}
				final HashMap<String, TableInfo.Column> _columnsCryptoCurrency = new HashMap<String, TableInfo.Column>(17);
				_columnsCryptoCurrency.put("id", new TableInfo.Column("id", "TEXT", true, 1));
				_columnsCryptoCurrency.put("name", new TableInfo.Column("name", "TEXT", true, 0));
				_columnsCryptoCurrency.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0));
				_columnsCryptoCurrency.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0));
				_columnsCryptoCurrency.put("price", new TableInfo.Column("price", "REAL", true, 0));
				_columnsCryptoCurrency.put("priceUsd", new TableInfo.Column("priceUsd", "REAL", true, 0));
				_columnsCryptoCurrency.put("priceBtc", new TableInfo.Column("priceBtc", "REAL", true, 0));
				_columnsCryptoCurrency.put("priceCurrency", new TableInfo.Column("priceCurrency", "TEXT", true, 0));
				_columnsCryptoCurrency.put("percentChangeHour", new TableInfo.Column("percentChangeHour", "REAL", true, 0));
				_columnsCryptoCurrency.put("percentChangeDay", new TableInfo.Column("percentChangeDay", "REAL", true, 0));
				_columnsCryptoCurrency.put("percentChangeWeek", new TableInfo.Column("percentChangeWeek", "REAL", true, 0));
				_columnsCryptoCurrency.put("marketCap", new TableInfo.Column("marketCap", "INTEGER", true, 0));
				_columnsCryptoCurrency.put("volume24", new TableInfo.Column("volume24", "INTEGER", true, 0));
				_columnsCryptoCurrency.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0));
				_columnsCryptoCurrency.put("totalSupply", new TableInfo.Column("totalSupply", "INTEGER", true, 0));
				_columnsCryptoCurrency.put("maxSupply", new TableInfo.Column("maxSupply", "INTEGER", true, 0));
				_columnsCryptoCurrency.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysCryptoCurrency = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesCryptoCurrency = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoCryptoCurrency = new TableInfo("CryptoCurrency", _columnsCryptoCurrency, _foreignKeysCryptoCurrency, _indicesCryptoCurrency);
				final TableInfo _existingCryptoCurrency = TableInfo.read(_db, "CryptoCurrency");
				if (!_infoCryptoCurrency.equals(_existingCryptoCurrency)) {
					throw new IllegalStateException("Migration didn't properly handle CryptoCurrency(com.elnonex.core.model.CryptoCurrency).\n"
							+ " Expected:\n" + _infoCryptoCurrency + "\n"
							+ " Found:\n" + _existingCryptoCurrency);
				}
				final HashMap<String, TableInfo.Column> _columnsPriceNotification = new HashMap<String, TableInfo.Column>(7);
				// notNull is false to match the id column, which is declared without NOT NULL;
				// primaryKeyPosition 1 marks it as the only key column.
				_columnsPriceNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
				_columnsPriceNotification.put("cryptoCurrencyId", new TableInfo.Column("cryptoCurrencyId", "TEXT", true, 0));
				_columnsPriceNotification.put("targetPrice", new TableInfo.Column("targetPrice", "REAL", true, 0));
				_columnsPriceNotification.put("rawValue", new TableInfo.Column("rawValue", "REAL", true, 0));
				_columnsPriceNotification.put("targetPriceWasHigher", new TableInfo.Column("targetPriceWasHigher", "INTEGER", true, 0));
				_columnsPriceNotification.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0));
				_columnsPriceNotification.put("priceNotificationType", new TableInfo.Column("priceNotificationType", "INTEGER", true, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysPriceNotification = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesPriceNotification = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoPriceNotification = new TableInfo("PriceNotification", _columnsPriceNotification, _foreignKeysPriceNotification, _indicesPriceNotification);
				final TableInfo _existingPriceNotification = TableInfo.read(_db, "PriceNotification");
				if (!_infoPriceNotification.equals(_existingPriceNotification)) {
					throw new IllegalStateException("Migration didn't properly handle PriceNotification(com.elnonex.core.model.PriceNotification).\n"
							+ " Expected:\n" + _infoPriceNotification + "\n"
							+ " Found:\n" + _existingPriceNotification);
				}
				final HashMap<String, TableInfo.Column> _columnsPortfolioTransaction = new HashMap<String, TableInfo.Column>(16);
				// This id is expected to be nullable, as in its CREATE statement, so a migration
				// that adds NOT NULL to it fails validation.
				_columnsPortfolioTransaction.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
				_columnsPortfolioTransaction.put("cryptoCurrencyId", new TableInfo.Column("cryptoCurrencyId", "TEXT", true, 0));
				_columnsPortfolioTransaction.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
				_columnsPortfolioTransaction.put("commissionType", new TableInfo.Column("commissionType", "INTEGER", true, 0));
				_columnsPortfolioTransaction.put("commissionAmount", new TableInfo.Column("commissionAmount", "REAL", true, 0));
				_columnsPortfolioTransaction.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 0));
				_columnsPortfolioTransaction.put("tradingCurrency", new TableInfo.Column("tradingCurrency", "TEXT", true, 0));
				_columnsPortfolioTransaction.put("startPriceInCurrency", new TableInfo.Column("startPriceInCurrency", "REAL", true, 0));
				_columnsPortfolioTransaction.put("startPriceBtc", new TableInfo.Column("startPriceBtc", "REAL", true, 0));
				_columnsPortfolioTransaction.put("startPriceUsd", new TableInfo.Column("startPriceUsd", "REAL", true, 0));
				_columnsPortfolioTransaction.put("totalStartPriceBtcWithCommission", new TableInfo.Column("totalStartPriceBtcWithCommission", "REAL", true, 0));
				_columnsPortfolioTransaction.put("totalStartPriceUsdWithCommission", new TableInfo.Column("totalStartPriceUsdWithCommission", "REAL", true, 0));
				_columnsPortfolioTransaction.put("currentPriceBtc", new TableInfo.Column("currentPriceBtc", "REAL", true, 0));
				_columnsPortfolioTransaction.put("currentPriceUsd", new TableInfo.Column("currentPriceUsd", "REAL", true, 0));
				_columnsPortfolioTransaction.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
				_columnsPortfolioTransaction.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolioTransaction = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesPortfolioTransaction = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoPortfolioTransaction = new TableInfo("PortfolioTransaction", _columnsPortfolioTransaction, _foreignKeysPortfolioTransaction, _indicesPortfolioTransaction);
				final TableInfo _existingPortfolioTransaction = TableInfo.read(_db, "PortfolioTransaction");
				if (!_infoPortfolioTransaction.equals(_existingPortfolioTransaction)) {
					throw new IllegalStateException("Migration didn't properly handle PortfolioTransaction(com.elnonex.core.model.portfolio.PortfolioTransaction).\n"
							+ " Expected:\n" + _infoPortfolioTransaction + "\n"
							+ " Found:\n" + _existingPortfolioTransaction);
				}
			}
		}, "ad534aebab8ef925568517417b140f91");
		// The delegate is wrapped as the open callback under the configured file name, so the
		// helper made by configuration.sqliteOpenHelperFactory calls back into it on create, open
		// and upgrade.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(openHelper)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Only writes to these four tables invalidate observed queries, so a new entity table must
		// be added here as well.
		return new InvalidationTracker(this, "MediaCategory", "CryptoCurrency", "PriceNotification", "PortfolioTransaction");
	}

	@Override
	public void clearAllTables() {
		// Rejects main-thread calls unless Room is set to allow them, because the deletes, the
		// checkpoint and VACUUM all block on disk.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// The four deletes share one transaction and commit together. If any of them throws,
			// setTransactionSuccessful is skipped and endTransaction rolls all of them back.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `MediaCategory`");
			_db.execSQL("DELETE FROM `CryptoCurrency`");
			_db.execSQL("DELETE FROM `PriceNotification`");
			_db.execSQL("DELETE FROM `PortfolioTransaction`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The full checkpoint moves write-ahead log content into the main file so that VACUUM
			// can shrink it. The returned cursor is closed at once, since only the checkpoint's
			// effect matters.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite cannot run VACUUM inside a transaction. When clearAllTables is called within
			// an outer transaction, endTransaction leaves that transaction open and the vacuum is
			// skipped.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public MediaCategoryDao mediaCategoryDao() {
		// Double-checked locking: once the DAO exists, the first read returns it without taking
		// the lock. Inside the lock the null check runs again, so two racing threads still create
		// only one instance. The other three accessors follow the same pattern.
		if (mediaCategoryDao != null) {
			return mediaCategoryDao;
		} else {
			synchronized (this) {
				if(mediaCategoryDao == null) {
					mediaCategoryDao = new MediaCategoryDao_Impl(this);
				}
				return mediaCategoryDao;
			}
		}
	}

	@Override
	public CryptoCurrencyDao cryptoCurrencyDao() {
		if (cryptoCurrencyDao != null) {
			return cryptoCurrencyDao;
		} else {
			synchronized (this) {
				if(cryptoCurrencyDao == null) {
					cryptoCurrencyDao = new CryptoCurrencyDao_Impl(this);
				}
				return cryptoCurrencyDao;
			}
		}
	}

	@Override
	public PriceNotificationDao priceNotificationDao() {
		if (priceNotificationDao != null) {
			return priceNotificationDao;
		} else {
			synchronized (this) {
				if(priceNotificationDao == null) {
					priceNotificationDao = new PriceNotificationDao_Impl(this);
				}
				return priceNotificationDao;
			}
		}
	}

	@Override
	public PortfolioTransactionDao portfolioTransactionDao() {
		if (portfolioTransactionDao != null) {
			return portfolioTransactionDao;
		} else {
			synchronized (this) {
				if(portfolioTransactionDao == null) {
					portfolioTransactionDao = new PortfolioTransactionDao_Impl(this);
				}
				return portfolioTransactionDao;
			}
		}
	}
}
