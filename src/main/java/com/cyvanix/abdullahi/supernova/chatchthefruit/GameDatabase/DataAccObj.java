/*
 * Declares every read and write the game makes on PlayerInfo, and Room generates the SQL bindings.
 * Apart from the insert, the read and the full delete, each method changes only the row whose ID
 * sorts highest as text, so when there are several profiles just one of them changes.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

//Create a data access object in order to be connect with Room DB
@Dao
public interface DataAccObj {

    /**
     * A row whose ID already exists is skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void InsertPlayerData(PlayerInfo playerData);

    /**
     * Emits the full table and emits again whenever PlayerInfo changes; Room runs a LiveData query
     * off the main thread.
     */
    @Query("Select * from PlayerInfo")
    LiveData<List<PlayerInfo>> AllInfoLive();

    /**
     * This adds rather than sets: with Score 120, Update_SCORE(30) stores 150, and a negative
     * argument subtracts. ORDER BY ID DESC LIMIT 1 picks one row; for example, between IDs
     * starting 3a and 9f, the 9f row is chosen.
     */
    @Query("UPDATE PlayerInfo SET Score = Score+:score ORDER BY ID DESC LIMIT 1")
    void Update_SCORE(int score);

    @Query("UPDATE PlayerInfo SET Coins = Coins+:coins ORDER BY ID DESC LIMIT 1")
    void Update_COINS(int coins);

    /**
     * No bound is applied, so Update_LIFE(-1) on Lives 0 stores -1.
     */
    @Query("UPDATE PlayerInfo SET Lives = Lives+:lives ORDER BY ID DESC LIMIT 1")
    void Update_LIFE(int lives);

    /**
     * Removes every profile, not only the row the updates target.
     */
    @Query("Delete from PlayerInfo")
    void Delete();

    /**
     * These setters overwrite the column with the given text, including null, on the same
     * highest-ID row.
     */
    @Query("UPDATE PlayerInfo SET CurrentDragon = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_CURRENT_DRAGON(String dragon);

    @Query("UPDATE PlayerInfo SET Glimmer = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_GLIMMER(String dragon);

    @Query("UPDATE PlayerInfo SET Super_Nova = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_SUPERNOVA(String dragon);

    @Query("UPDATE PlayerInfo SET Black_Bones = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_BLACKBONES(String dragon);

    @Query("UPDATE PlayerInfo SET Hope = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_HOPE(String dragon);

    @Query("UPDATE PlayerInfo SET Eagle = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_EAGLE(String dragon);

    @Query("UPDATE PlayerInfo SET LEVEL_1_ONE = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_LEVEL1(String dragon);

    @Query("UPDATE PlayerInfo SET LEVEL_2_TWO = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_LEVEL2(String dragon);

    @Query("UPDATE PlayerInfo SET LEVEL_3_THREE = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_LEVEL3(String dragon);

    @Query("UPDATE PlayerInfo SET LEVEL_4_FOUR = :dragon ORDER BY ID DESC LIMIT 1")
    void UPDATE_LEVEL4(String dragon);

    /**
     * The purchase-state setters follow the same single-row rule.
     */
    @Query("UPDATE PlayerInfo SET Super_NovaPurchaseInfo = :dragon ORDER BY ID DESC LIMIT 1")
    void NovaPurchase(String dragon);

    @Query("UPDATE PlayerInfo SET Black_BonesPurchaseInfo = :dragon ORDER BY ID DESC LIMIT 1")
    void BlackPurchase(String dragon);

    @Query("UPDATE PlayerInfo SET EaglePurchaseInfo = :dragon ORDER BY ID DESC LIMIT 1")
    void EaglePurchase(String dragon);

    @Query("UPDATE PlayerInfo SET HopePurchaseInfo = :dragon ORDER BY ID DESC LIMIT 1")
    void HopePurchase(String dragon);

}
