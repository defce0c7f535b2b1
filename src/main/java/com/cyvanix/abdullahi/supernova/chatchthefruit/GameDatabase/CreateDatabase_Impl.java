/*
 * Room's implementation of CreateDatabase for the PlayerInfo table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema, and it forwards
 * lifecycle events to the callbacks registered on the builder, including the seeding callback.
 * createInvalidationTracker watches PlayerInfo so that observed queries refresh after writes.
 * clearAllTables empties the table, and dataAccObj lazily hands out one shared DAO.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class CreateDatabase_Impl extends CreateDatabase {
    /**
     * This caches the DAO; it is volatile so that the unlocked read in dataAccObj sees a fully
     * built object.
     */
    private volatile DataAccObj _dataAccObj;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version. The hash strings passed after this
        // delegate are compared with the one stored in room_master_table to detect a schema that
        // differs from this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column types and NOT NULL flags here must agree with the map built in
                // onValidateSchema, or every open fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerInfo` (`ID` TEXT NOT NULL, `Score` INTEGER NOT NULL, `Lives` INTEGER NOT NULL, `Coins` INTEGER NOT NULL, `CurrentDragon` TEXT, `Glimmer` TEXT, `Super_Nova` TEXT, `Black_Bones` TEXT, `Hope` TEXT, `Eagle` TEXT, `Super_NovaPurchaseInfo` TEXT, `Black_BonesPurchaseInfo` TEXT, `HopePurchaseInfo` TEXT, `EaglePurchaseInfo` TEXT, `LEVEL_1_ONE` TEXT, `LEVEL_2_TWO` TEXT, `LEVEL_3_THREE` TEXT, `LEVEL_4_FOUR` TEXT, PRIMARY KEY(`ID`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, which must equal the first hash string given to
                // RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c9330c7561b790046c0c305b4e0a4e6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This runs on destructive fallback; after the drop, each registered callback is
                // told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `PlayerInfo`");
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // First creation is forwarded to the builder callbacks, which is how the seeding
                // callback in CreateDatabase runs.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored and invalidation tracking starts before the user
                // callbacks run, so any callback that queries or observes already has a working
                // database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This clears Room's FTS sync triggers before a migration; no FTS tables are
                // declared here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected PlayerInfo shape is rebuilt column by column and compared with what
                // SQLite reports for the real table.
                final HashMap<String, TableInfo.Column> _columnsPlayerInfo = new HashMap<String, TableInfo.Column>(18);
                // The arguments are name, type, not-null, primary-key position and default. ID is
                // the only primary-key column (position 1), and Score, Lives and Coins are the
                // only other non-null columns.
                _columnsPlayerInfo.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Score", new TableInfo.Column("Score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Lives", new TableInfo.Column("Lives", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Coins", new TableInfo.Column("Coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("CurrentDragon", new TableInfo.Column("CurrentDragon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Glimmer", new TableInfo.Column("Glimmer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Super_Nova", new TableInfo.Column("Super_Nova", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Black_Bones", new TableInfo.Column("Black_Bones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Hope", new TableInfo.Column("Hope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Eagle", new TableInfo.Column("Eagle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Super_NovaPurchaseInfo", new TableInfo.Column("Super_NovaPurchaseInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("Black_BonesPurchaseInfo", new TableInfo.Column("Black_BonesPurchaseInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("HopePurchaseInfo", new TableInfo.Column("HopePurchaseInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("EaglePurchaseInfo", new TableInfo.Column("EaglePurchaseInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("LEVEL_1_ONE", new TableInfo.Column("LEVEL_1_ONE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("LEVEL_2_TWO", new TableInfo.Column("LEVEL_2_TWO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("LEVEL_3_THREE", new TableInfo.Column("LEVEL_3_THREE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerInfo.put("LEVEL_4_FOUR", new TableInfo.Column("LEVEL_4_FOUR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlayerInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlayerInfo = new TableInfo("PlayerInfo", _columnsPlayerInfo, _foreignKeysPlayerInfo, _indicesPlayerInfo);
                final TableInfo _existingPlayerInfo = TableInfo.read(_db, "PlayerInfo");
                // Any difference, such as a missing column or changed nullability, makes Room
                // reject the open with this expected-versus-found text.
                if (! _infoPlayerInfo.equals(_existingPlayerInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlayerInfo(com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase.PlayerInfo).\n"
                            + " Expected:\n" + _infoPlayerInfo + "\n"
                            + " Found:\n" + _existingPlayerInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0c9330c7561b790046c0c305b4e0a4e6", "49337e02902e3733845060b7c8757fc5");
        // The configured factory is used so that the same callback drives whichever SQLite helper
        // the builder chose.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // PlayerInfo is the only tracked table; there are no shadow or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlayerInfo");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread guard runs before any work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so the table is emptied all at once or not at
            // all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PlayerInfo`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the delete throws, so the connection is not left inside
            // a transaction.
            super.endTransaction();
            // A full WAL checkpoint writes logged pages back to the main file before VACUUM
            // compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    DataAccObj dataAccObj() {
        // Double-checked: the unlocked fast path returns the cached DAO, and the lock with a
        // second check ensures only one DataAccObj_Impl is built.
        if (_dataAccObj != null) {
            return _dataAccObj;
        } else {
            synchronized(this) {
                if(_dataAccObj == null) {
                    _dataAccObj = new DataAccObj_Impl(this);
                }
                return _dataAccObj;
            }
        }
    }
}
