/*
 * Describes one level by its coin price, state and icon, all fixed at construction, plus a money
 * string that starts null and is set only through setLEVEL_MONEY.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools;

public class Levels {

    private int Level_state ;
    private int Level_Coin_Price ;
    private int Level_icon;
    private String LEVEL_MONEY ;

    /**
     * Arguments come in price, state, icon order, unlike the field declarations.
     */
    public Levels(int Level_Coin_Price,int Level_state,int Level_icon){

        this.Level_Coin_Price = Level_Coin_Price;
        this.Level_state = Level_state;
        this.Level_icon =Level_icon;

    }
    public String getLEVEL_MONEY() {

        return LEVEL_MONEY ;
    }
    public void setLEVEL_MONEY(String LEVEL_MONEY) {
        this.LEVEL_MONEY = LEVEL_MONEY;
    }

    public int getLevel_Coin_Price() {
        return Level_Coin_Price;
    }

    public int getLevel_state() {
        return Level_state;
    }

    public int getLevel_icon() {
        return Level_icon;
    }
}
