/*
 * Holds one player's record as strings: email, coins, hearts, score and password. Email and
 * password have no setters and are fixed by a constructor, while coin, hearts and score can be
 * changed later.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools;

public class FruitUser {
        private String Email;
        private String Coin;
        private String Hart;
        private String Score;
        private String Password;

    public FruitUser(String Email){
       this.Email = Email;

   }
    public FruitUser(String Email,String Coin,String Hart,String Score,String Password)
    {
        this.Email = Email;
        this.Coin = Coin;
        this.Hart = Hart;
        this.Score=Score;
        // The stored password keeps the literal prefix "Password is= " before the value passed in.
        this.Password = "Password is= "+Password;
    }

    public FruitUser() {
    }

    public String getEmail() {
        return Email;
    }

    public String getCoin() {
        return Coin;
    }

    public void setCoin(String coin) {
        this.Coin = coin;
    }

    public String getHart() {
        return Hart;
    }

    public void setHart(String hart) {
        this.Hart = hart;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        this.Score = score;
    }
}
