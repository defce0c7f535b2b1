/*
 * Models one shop row, either a dragon or a coin pack, with the billing library's SkuDetails for
 * it. The constructor chosen decides the kind: each fills only its own group of fields, and the
 * other group keeps its defaults of null and 0. Callers must use the getters that match how the
 * row was built.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools;

import com.android.billingclient.api.SkuDetails;

public class MarketItems {

    private String dragon_name;
    private int dragon_photo;
    private String dragon_price;
    /**
     * Holds the pack amount as text, read through coinsCount and written through setCoinCount,
     * beside the numeric coin_amount.
     */
    private String coins;
    private int coin_amount;
    private String coin_price;
    private String dragon_id;
    private String coinsId;
    private SkuDetails dragon_SKU_Details;
    private SkuDetails coinSukDetails;


    public int getCoin_amount() {

        return coin_amount;
    }

    public void setCoin_amount(int coin_amount) {
        this.coin_amount = coin_amount;
    }

    public String getCoin_price() {
        return coin_price;
    }

    public void setCoin_price(String coin_price) {
        this.coin_price = coin_price;
    }

    public String coinsCount() {
        return coins;
    }

    public void setCoinCount(String coinCount) {
        this.coins = coinCount;
    }


    public String getCoinsId() {
        return coinsId;
    }

    public String getDragon_id() { return dragon_id; }


    /**
     * Coin-pack row: dragon_name, dragon_price and dragon_SKU_Details stay null and dragon_photo
     * stays 0.
     */
    public MarketItems(int coin_amount,String coin_price,String coinCount,SkuDetails coinSukDetails )
    {
        this.coin_amount=coin_amount;
        this.coin_price=coin_price;
        this.coins=coinCount;
        this.coinSukDetails=coinSukDetails;
    }
    /**
     * Dragon row: the coin fields stay null or 0, so getCion_SKU_Details returns null for it.
     */
    public MarketItems(String dragon_name, int dragon_photo,String dragon_price ,SkuDetails rowSkuDetails)
    {
        this.dragon_name=dragon_name;
        this.dragon_photo=dragon_photo;
        this.dragon_price=dragon_price;
        this.dragon_SKU_Details=rowSkuDetails;
    }

    public SkuDetails getDragon_SKU_Details() {
        return dragon_SKU_Details;
    }


    public SkuDetails getCion_SKU_Details() {
        return coinSukDetails;
    }

    public String getDragon_name() {
        return dragon_name;
    }

    public void setDragon_name(String dragon_name) {
        this.dragon_name = dragon_name;
    }

    public int getDragon_photo() {
        return dragon_photo;
    }

    public void setDragon_photo(int dragon_photo) {
        this.dragon_photo = dragon_photo;
    }

    public String getDragon_price() {
        return dragon_price;
    }

    public void setDragon_price(String dragon_price) {
        this.dragon_price = dragon_price;
    }
}
