/*
 * Holds string keys in the nested loser class: fruit_1one to fruit_3three, fire_burn, coin and
 * Cristal, with no methods reading them here.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools;

public final class Winner {

    public static  class loser{
        public static final String fruit_1one="fruit.down.level.zero";
        public static final String fruit_2two="fruit.level.sceund_level.city";
        public static final String fruit_3three="fruit.high.level.please.so.rec";
        public static final String fire_burn="fire.effect.burn.me";
        public static final String coin="coin";
        public static final String Cristal="coin_cr7.Cristal.Eat";

    }

}
