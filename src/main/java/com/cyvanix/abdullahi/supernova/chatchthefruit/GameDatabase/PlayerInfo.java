/*
 * A Room entity that stores one player's saved state as a row of the playerinfo table: integer
 * score, lives and coin counts, a CurrentDragon string, five more single-value strings (Glimmer,
 * Super_Nova, Black_Bones, Hope, Eagle), four level strings and four purchase-info strings. The
 * class only carries values. Repository and its DAO build, insert and update rows from it. Room
 * reads and writes the private fields through the public getter and setter pairs, so any field
 * added here needs both, named after the field, to be persisted.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "playerinfo")
public class PlayerInfo {
    @NonNull
    @PrimaryKey
    private String ID ;
    /**
     * The int counters start at 0 in an object built with the empty constructor, and every String
     * field starts null.
     */
    private int Score;
    private int Lives;
    private int Coins;
    private String CurrentDragon;
    private String Glimmer;
    private String Super_Nova;
    private String Black_Bones;
    private String Hope;
    private String Eagle;
    /**
     * Purchase-info strings exist for four of the five single-value string fields above; Glimmer
     * has no matching purchase field.
     */
    private String Super_NovaPurchaseInfo;
    private String Black_BonesPurchaseInfo;
    private String HopePurchaseInfo;
    private String EaglePurchaseInfo;

    public void setID(String iD) {
        ID = iD;
    }

    /**
     * Empty constructor: every field keeps its Java default, so callers must call setID before the
     * object is inserted.
     */
    public PlayerInfo() {

    }

    /**
     * Four level strings, stored like the other columns. Repository changes them through separate
     * DAO level updates rather than these setters.
     */
    private String LEVEL_1_ONE;
    private String LEVEL_2_TWO;
    private String LEVEL_3_THREE;
    private String LEVEL_4_FOUR;

    /**
     * Assigns every column in one call. The parameter order differs from the field order: the four
     * level strings come before the four purchase-info strings. Positional callers must therefore
     * follow this parameter list, or values land in the wrong columns.
     */
    public PlayerInfo(@NonNull String ID, int score, int lives, int coins, String currentDragon,
                      String glimmer, String super_Nova, String black_Bones, String hope, String eagle,
                      String LEVEL_1_ONE, String LEVEL_2_TWO, String LEVEL_3_THREE, String LEVEL_4_FOUR
            ,String Super_NovaPurchaseInfo, String Black_BonesPurchaseInfo, String HopePurchaseInfo,String EaglePurchaseInfo) {
        this.ID = ID;
        Score = score;
        Lives = lives;
        Coins = coins;
        CurrentDragon = currentDragon;
        Glimmer = glimmer;
        Super_Nova = super_Nova;
        Black_Bones = black_Bones;
        Hope = hope;
        Eagle = eagle;
        this.Super_NovaPurchaseInfo = Super_NovaPurchaseInfo;
        this.Black_BonesPurchaseInfo = Black_BonesPurchaseInfo;
        this.HopePurchaseInfo = HopePurchaseInfo;
        this.EaglePurchaseInfo = EaglePurchaseInfo;
        this.LEVEL_1_ONE = LEVEL_1_ONE;
        this.LEVEL_2_TWO = LEVEL_2_TWO;
        this.LEVEL_3_THREE = LEVEL_3_THREE;
        this.LEVEL_4_FOUR = LEVEL_4_FOUR;
    }

    public String getBlack_BonesPurchaseInfo() {
        return Black_BonesPurchaseInfo;
    }

    public void setBlack_BonesPurchaseInfo(String black_BonesPurchaseInfo) {
        Black_BonesPurchaseInfo = black_BonesPurchaseInfo;
    }

    public String getHopePurchaseInfo() {
        return HopePurchaseInfo;
    }

    public void setHopePurchaseInfo(String hopePurchaseInfo) {
        HopePurchaseInfo = hopePurchaseInfo;
    }

    public String getEaglePurchaseInfo() {
        return EaglePurchaseInfo;
    }

    public void setEaglePurchaseInfo(String eaglePurchaseInfo) {
        EaglePurchaseInfo = eaglePurchaseInfo;
    }

    public String getSuper_NovaPurchaseInfo() {
        return Super_NovaPurchaseInfo;
    }

    public void setSuper_NovaPurchaseInfo(String super_NovaPurchaseInfo) {
        Super_NovaPurchaseInfo = super_NovaPurchaseInfo;
    }

    @NonNull
    public String getID() {
        return ID;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getLives() {
        return Lives;
    }

    public void setLives(int lives) {
        Lives = lives;
    }

    public int getCoins() {
        return Coins;
    }

    public void setCoins(int coins) {
        Coins = coins;
    }

    public String getCurrentDragon() {
        return CurrentDragon;
    }

    public void setCurrentDragon(String currentDragon) {
        CurrentDragon = currentDragon;
    }

    public String getGlimmer() {
        return Glimmer;
    }

    public void setGlimmer(String glimmer) {
        Glimmer = glimmer;
    }

    public String getSuper_Nova() {
        return Super_Nova;
    }

    public void setSuper_Nova(String super_Nova) {
        Super_Nova = super_Nova;
    }

    public String getBlack_Bones() {
        return Black_Bones;
    }

    public void setBlack_Bones(String black_Bones) {
        Black_Bones = black_Bones;
    }

    public String getHope() {
        return Hope;
    }

    public void setHope(String hope) {
        Hope = hope;
    }

    public String getEagle() {
        return Eagle;
    }

    public void setEagle(String eagle) {
        Eagle = eagle;
    }

    public String getLEVEL_1_ONE() {
        return LEVEL_1_ONE;
    }

    public void setLEVEL_1_ONE(String LEVEL_1_ONE) {
        this.LEVEL_1_ONE = LEVEL_1_ONE;
    }

    public String getLEVEL_2_TWO() {
        return LEVEL_2_TWO;
    }

    public void setLEVEL_2_TWO(String LEVEL_2_TWO) {
        this.LEVEL_2_TWO = LEVEL_2_TWO;
    }

    public String getLEVEL_3_THREE() {
        return LEVEL_3_THREE;
    }

    public void setLEVEL_3_THREE(String LEVEL_3_THREE) {
        this.LEVEL_3_THREE = LEVEL_3_THREE;
    }

    public String getLEVEL_4_FOUR() {
        return LEVEL_4_FOUR;
    }

    public void setLEVEL_4_FOUR(String LEVEL_4_FOUR) {
        this.LEVEL_4_FOUR = LEVEL_4_FOUR;
    }
}
