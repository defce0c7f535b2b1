/*
 * Stores and reads player records in the PlayerInfo table through Room, implementing DataAccObj.
 * The constructor prepares one insert adapter and one reusable single-column UPDATE or DELETE
 * statement per write method, all tied to the shared RoomDatabase. Each write method acquires its
 * statement, binds at most one argument, runs it in a transaction and then hands the statement
 * back. None of the UPDATE statements has a WHERE clause, so each one overwrites its column in
 * every row of the table. AllInfoLive returns LiveData that re-reads the whole table into
 * PlayerInfo objects each time Room's invalidation tracker reports a change to PlayerInfo, so
 * every write here refreshes active observers.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements each DataAccObj operation directly against SQL statements on the shared database,
 * with no caching of row data between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataAccObj_Impl implements DataAccObj {
  // Database that all statements below are compiled against; every method opens and ends its
  // transaction on it, so a call made on a thread that already holds an open transaction nests
  // inside that outer transaction.
  private final RoomDatabase __db;

  // Writes one complete PlayerInfo row; being a SharedSQLiteStatement itself, it keeps its
  // compiled INSERT for reuse across InsertPlayerData calls.
  private final EntityInsertionAdapter<PlayerInfo> __insertionAdapterOfPlayerInfo;

  // Each SharedSQLiteStatement field holds the SQL from its createQuery and lends the compiled
  // statement out through acquire; the borrowing method must call release when finished so the
  // next call can reuse it instead of compiling again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Each of these statements sets one column of PlayerInfo to a single bound value, and the write
  // method of the matching name uses it.
  private final SharedSQLiteStatement __preparedStmtOfUPDATE_CURRENT_DRAGON;

  private final SharedSQLiteStatement __preparedStmtOfUpdate_COINS;

  private final SharedSQLiteStatement __preparedStmtOfUpdate_LIFE;

  private final SharedSQLiteStatement __preparedStmtOfUpdate_SCORE;

  private final SharedSQLiteStatement __preparedStmtOfBlackPurchase;

  private final SharedSQLiteStatement __preparedStmtOfNovaPurchase;

  private final SharedSQLiteStatement __preparedStmtOfEaglePurchase;

  private final SharedSQLiteStatement __preparedStmtOfHopePurchase;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_EAGLE;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_BLACKBONES;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_SUPERNOVA;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_HOPE;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_GLIMMER;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_LEVEL1;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_LEVEL2;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_LEVEL3;

  private final SharedSQLiteStatement __preparedStmtOfUPDATE_LEVEL4;

  public DataAccObj_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerInfo = new EntityInsertionAdapter<PlayerInfo>(__db) {
      @Override
      public String createQuery() {
        // There are eighteen placeholders, one per listed column, in that order; bind must put the
        // n-th column's value at index n, so adding a column means changing this list, the
        // placeholder count and bind together. OR ABORT makes a constraint conflict fail the
        // statement with an exception rather than replacing or skipping the row.
        return "INSERT OR ABORT INTO `PlayerInfo` (`ID`,`Score`,`Lives`,`Coins`,`CurrentDragon`,`Glimmer`,`Super_Nova`,`Black_Bones`,`Hope`,`Eagle`,`Super_NovaPurchaseInfo`,`Black_BonesPurchaseInfo`,`HopePurchaseInfo`,`EaglePurchaseInfo`,`LEVEL_1_ONE`,`LEVEL_2_TWO`,`LEVEL_3_THREE`,`LEVEL_4_FOUR`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerInfo value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        // Score, Lives and Coins are bound with bindLong, which widens the int values; these three
        // get no null check.
        stmt.bindLong(2, value.getScore());
        stmt.bindLong(3, value.getLives());
        stmt.bindLong(4, value.getCoins());
        if (value.getCurrentDragon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentDragon());
        }
        if (value.getGlimmer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGlimmer());
        }
        if (value.getSuper_Nova() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSuper_Nova());
        }
        if (value.getBlack_Bones() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBlack_Bones());
        }
        if (value.getHope() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHope());
        }
        if (value.getEagle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEagle());
        }
        if (value.getSuper_NovaPurchaseInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSuper_NovaPurchaseInfo());
        }
        if (value.getBlack_BonesPurchaseInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBlack_BonesPurchaseInfo());
        }
        if (value.getHopePurchaseInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHopePurchaseInfo());
        }
        if (value.getEaglePurchaseInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEaglePurchaseInfo());
        }
        // The four level columns take positions 15 to 18, the last four placeholders, matching the
        // end of the column list.
        if (value.getLEVEL_1_ONE() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLEVEL_1_ONE());
        }
        if (value.getLEVEL_2_TWO() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLEVEL_2_TWO());
        }
        if (value.getLEVEL_3_THREE() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLEVEL_3_THREE());
        }
        if (value.getLEVEL_4_FOUR() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLEVEL_4_FOUR());
        }
      }
    };
    // With no WHERE clause this DELETE removes every player row and leaves the table empty.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from PlayerInfo";
        return _query;
      }
    };
    // With no WHERE clause the bound value goes into CurrentDragon on every row; with two rows
    // present, both receive it.
    this.__preparedStmtOfUPDATE_CURRENT_DRAGON = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set CurrentDragon=?";
        return _query;
      }
    };
    // Replaces Coins outright on all rows; nothing adds to the stored amount.
    this.__preparedStmtOfUpdate_COINS = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Coins=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_LIFE = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Lives=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_SCORE = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Score=?";
        return _query;
      }
    };
    // The four purchase statements each write one PurchaseInfo column, again on every row.
    this.__preparedStmtOfBlackPurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Black_BonesPurchaseInfo=?";
        return _query;
      }
    };
    this.__preparedStmtOfNovaPurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Super_NovaPurchaseInfo=?";
        return _query;
      }
    };
    this.__preparedStmtOfEaglePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set EaglePurchaseInfo=?";
        return _query;
      }
    };
    this.__preparedStmtOfHopePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra spaces after set do not change how SQLite parses the statement; it still sets
        // only HopePurchaseInfo.
        final String _query = "update PlayerInfo set   HopePurchaseInfo=?";
        return _query;
      }
    };
    // These five statements write the Eagle, Black_Bones, Super_Nova, Hope and Glimmer columns,
    // which are separate from the PurchaseInfo columns above.
    this.__preparedStmtOfUPDATE_EAGLE = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Eagle=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPDATE_BLACKBONES = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Black_Bones=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPDATE_SUPERNOVA = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Super_Nova=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPDATE_HOPE = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Hope=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPDATE_GLIMMER = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set Glimmer=?";
        return _query;
      }
    };
    // The four level statements each set one LEVEL column across all rows.
    this.__preparedStmtOfUPDATE_LEVEL1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set LEVEL_1_ONE=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPDATE_LEVEL2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set LEVEL_2_TWO=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPDATE_LEVEL3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LEVEL_3_Three differs in case from the LEVEL_3_THREE used by the insert and the read;
        // SQLite matches column names without regard to case, so this writes that same column.
        final String _query = "update PlayerInfo set LEVEL_3_Three=?";
        return _query;
      }
    };
    this.__preparedStmtOfUPDATE_LEVEL4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update PlayerInfo set LEVEL_4_FOUR=?";
        return _query;
      }
    };
  }

  @Override
  public void InsertPlayerData(PlayerInfo playerData) {
    // Throws if the current thread is inside a suspending Room transaction, because this blocking
    // write cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert binds playerData through bind and runs the statement; a conflict or other SQLite
      // error throws here, which skips setTransactionSuccessful.
      __insertionAdapterOfPlayerInfo.insert(playerData);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; without the successful mark set, ending the transaction
      // rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void Delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it is handed back even when executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count that executeUpdateDelete returns is discarded; on an empty table it
      // is 0 and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the compiled statement back so the next Delete call can reuse it; it is released
      // only after endTransaction, once it is no longer in use.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void UPDATE_CURRENT_DRAGON(String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_CURRENT_DRAGON.acquire();
    // Index 1 is the only placeholder. A null value is bound as SQL NULL because bindString
    // rejects null, so passing null clears CurrentDragon in every row.
    int _argIndex = 1;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    __db.beginTransaction();
    try {
      // An exception from the update propagates to the caller after finally rolls back and
      // releases the statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_CURRENT_DRAGON.release(_stmt);
    }
  }

  @Override
  public void Update_COINS(int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_COINS.acquire();
    int _argIndex = 1;
    // The argument replaces the stored value rather than adding to it: Update_COINS(150) runs the
    // equivalent of set Coins=150, so a gain of 20 on 130 coins has to be passed as 150.
    _stmt.bindLong(_argIndex, value);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_COINS.release(_stmt);
    }
  }

  @Override
  public void Update_LIFE(int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_LIFE.acquire();
    int _argIndex = 1;
    // Lives is set to exactly the given int; nothing here checks its range, so zero or negative
    // values are stored as given.
    _stmt.bindLong(_argIndex, value);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_LIFE.release(_stmt);
    }
  }

  @Override
  public void Update_SCORE(int level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_SCORE.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, level);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_SCORE.release(_stmt);
    }
  }

  @Override
  public void BlackPurchase(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfBlackPurchase.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfBlackPurchase.release(_stmt);
    }
  }

  @Override
  public void NovaPurchase(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNovaPurchase.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNovaPurchase.release(_stmt);
    }
  }

  @Override
  public void EaglePurchase(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEaglePurchase.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEaglePurchase.release(_stmt);
    }
  }

  @Override
  public void HopePurchase(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHopePurchase.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHopePurchase.release(_stmt);
    }
  }

  @Override
  public void UPDATE_EAGLE(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_EAGLE.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_EAGLE.release(_stmt);
    }
  }

  @Override
  public void UPDATE_BLACKBONES(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_BLACKBONES.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_BLACKBONES.release(_stmt);
    }
  }

  @Override
  public void UPDATE_SUPERNOVA(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_SUPERNOVA.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_SUPERNOVA.release(_stmt);
    }
  }

  @Override
  public void UPDATE_HOPE(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_HOPE.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_HOPE.release(_stmt);
    }
  }

  @Override
  public void UPDATE_GLIMMER(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_GLIMMER.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_GLIMMER.release(_stmt);
    }
  }

  @Override
  public void UPDATE_LEVEL1(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_LEVEL1.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_LEVEL1.release(_stmt);
    }
  }

  @Override
  public void UPDATE_LEVEL2(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_LEVEL2.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_LEVEL2.release(_stmt);
    }
  }

  @Override
  public void UPDATE_LEVEL3(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_LEVEL3.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_LEVEL3.release(_stmt);
    }
  }

  @Override
  public void UPDATE_LEVEL4(String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUPDATE_LEVEL4.acquire();
    int _argIndex = 1;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUPDATE_LEVEL4.release(_stmt);
    }
  }

  public LiveData<List<PlayerInfo>> AllInfoLive() {
    // The SELECT has no ORDER BY, so the list follows whatever row order SQLite returns.
    final String _sql = "SELECT * FROM PlayerInfo";
    // Acquired once with zero arguments and reused on every re-run of the callable below; it goes
    // back to Room's pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the PlayerInfo table with inTransaction false, so each read runs without a wrapping
    // transaction. The callable runs when the LiveData becomes active and again after each
    // invalidation, for example after any write method above, and the fresh list is delivered to
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PlayerInfo"}, false, new Callable<List<PlayerInfo>>() {
      @Override
      public List<PlayerInfo> call() throws Exception {
        // With maybeCopy false the cursor reads straight from the database, and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column makes
          // getColumnIndexOrThrow throw rather than read the wrong column.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "Score");
          final int _cursorIndexOfLives = CursorUtil.getColumnIndexOrThrow(_cursor, "Lives");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "Coins");
          final int _cursorIndexOfCurrentDragon = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentDragon");
          final int _cursorIndexOfGlimmer = CursorUtil.getColumnIndexOrThrow(_cursor, "Glimmer");
          final int _cursorIndexOfSuperNova = CursorUtil.getColumnIndexOrThrow(_cursor, "Super_Nova");
          final int _cursorIndexOfBlackBones = CursorUtil.getColumnIndexOrThrow(_cursor, "Black_Bones");
          final int _cursorIndexOfHope = CursorUtil.getColumnIndexOrThrow(_cursor, "Hope");
          final int _cursorIndexOfEagle = CursorUtil.getColumnIndexOrThrow(_cursor, "Eagle");
          final int _cursorIndexOfSuperNovaPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "Super_NovaPurchaseInfo");
          final int _cursorIndexOfBlackBonesPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "Black_BonesPurchaseInfo");
          final int _cursorIndexOfHopePurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "HopePurchaseInfo");
          final int _cursorIndexOfEaglePurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "EaglePurchaseInfo");
          final int _cursorIndexOfLEVEL1ONE = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_1_ONE");
          final int _cursorIndexOfLEVEL2TWO = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_2_TWO");
          final int _cursorIndexOfLEVEL3THREE = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_3_THREE");
          final int _cursorIndexOfLEVEL4FOUR = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL_4_FOUR");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<PlayerInfo> _result = new ArrayList<PlayerInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first one
          // included, and each row becomes one new PlayerInfo.
          while(_cursor.moveToNext()) {
            final PlayerInfo _item;
            // Each column is read with the getter that matches its declared type and passed to the
            // setter of the same name, covering all eighteen inserted columns.
            _item = new PlayerInfo();
            final String _tmpID;
            _tmpID = _cursor.getString(_cursorIndexOfID);
            _item.setID(_tmpID);
            final int _tmpScore;
            // Score, Lives and Coins are read with getInt, matching the int setters.
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpLives;
            _tmpLives = _cursor.getInt(_cursorIndexOfLives);
            _item.setLives(_tmpLives);
            final int _tmpCoins;
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            _item.setCoins(_tmpCoins);
            final String _tmpCurrentDragon;
            _tmpCurrentDragon = _cursor.getString(_cursorIndexOfCurrentDragon);
            _item.setCurrentDragon(_tmpCurrentDragon);
            final String _tmpGlimmer;
            _tmpGlimmer = _cursor.getString(_cursorIndexOfGlimmer);
            _item.setGlimmer(_tmpGlimmer);
            final String _tmpSuper_Nova;
            _tmpSuper_Nova = _cursor.getString(_cursorIndexOfSuperNova);
            _item.setSuper_Nova(_tmpSuper_Nova);
            final String _tmpBlack_Bones;
            _tmpBlack_Bones = _cursor.getString(_cursorIndexOfBlackBones);
            _item.setBlack_Bones(_tmpBlack_Bones);
            final String _tmpHope;
            _tmpHope = _cursor.getString(_cursorIndexOfHope);
            _item.setHope(_tmpHope);
            final String _tmpEagle;
            _tmpEagle = _cursor.getString(_cursorIndexOfEagle);
            _item.setEagle(_tmpEagle);
            final String _tmpSuper_NovaPurchaseInfo;
            _tmpSuper_NovaPurchaseInfo = _cursor.getString(_cursorIndexOfSuperNovaPurchaseInfo);
            _item.setSuper_NovaPurchaseInfo(_tmpSuper_NovaPurchaseInfo);
            final String _tmpBlack_BonesPurchaseInfo;
            _tmpBlack_BonesPurchaseInfo = _cursor.getString(_cursorIndexOfBlackBonesPurchaseInfo);
            _item.setBlack_BonesPurchaseInfo(_tmpBlack_BonesPurchaseInfo);
            final String _tmpHopePurchaseInfo;
            _tmpHopePurchaseInfo = _cursor.getString(_cursorIndexOfHopePurchaseInfo);
            _item.setHopePurchaseInfo(_tmpHopePurchaseInfo);
            final String _tmpEaglePurchaseInfo;
            _tmpEaglePurchaseInfo = _cursor.getString(_cursorIndexOfEaglePurchaseInfo);
            _item.setEaglePurchaseInfo(_tmpEaglePurchaseInfo);
            final String _tmpLEVEL_1_ONE;
            _tmpLEVEL_1_ONE = _cursor.getString(_cursorIndexOfLEVEL1ONE);
            _item.setLEVEL_1_ONE(_tmpLEVEL_1_ONE);
            final String _tmpLEVEL_2_TWO;
            _tmpLEVEL_2_TWO = _cursor.getString(_cursorIndexOfLEVEL2TWO);
            _item.setLEVEL_2_TWO(_tmpLEVEL_2_TWO);
            final String _tmpLEVEL_3_THREE;
            _tmpLEVEL_3_THREE = _cursor.getString(_cursorIndexOfLEVEL3THREE);
            _item.setLEVEL_3_THREE(_tmpLEVEL_3_THREE);
            final String _tmpLEVEL_4_FOUR;
            _tmpLEVEL_4_FOUR = _cursor.getString(_cursorIndexOfLEVEL4FOUR);
            _item.setLEVEL_4_FOUR(_tmpLEVEL_4_FOUR);
            _result.add(_item);
          }
          // The list is returned only after every row has been read, so observers never see a
          // half-filled list.
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a lookup or a setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the shared query back to Room's pool only when this callable is garbage-collected,
        // so it stays reserved for re-runs while the LiveData is still referenced.
        _statement.release();
      }
    });
  }
}
