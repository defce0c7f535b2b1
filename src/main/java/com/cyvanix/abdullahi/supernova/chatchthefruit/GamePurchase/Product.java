/*
 * Groups the fixed strings for the shop as public constants: product ids for four dragons and nine
 * coin packs, display titles, and coin-pack descriptions. Nothing is computed and the class has no
 * state or methods, so changing an id string changes which product any code that reads it asks
 * for.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GamePurchase;

public class Product {

    /**
     * Dragon product ids; each has a title below with the same name prefix, and those titles equal
     * the matching names in StaticVar.Dragons.
     */
    public final static String EAGLE_ID_SKU ="threed_dragon_eagle_usa_suk";
    public final static String SUPER_NOVA_ID_SKU ="second_dragon_super_nova_suk";
    public final static String BLACK_BONES_ID_SKU ="first_dragon_black_bouns_suk";
    public final static String HOPE_ID_SKU ="fourth_dragon_hope_life_suk";

    public final static String EAGLE_TITLE ="EAGLE";
    public final static String SUPER_NOVA_TITLE ="SUPER NOVA";
    public final static String BLACK_BONES_TITLE ="BLACK BONES";
    public final static String HOPE_TITLE ="HOPE";


    /**
     * Coin-pack product ids; the 150,000 pack sits in the second group here but in the first group
     * of titles and descriptions.
     */
    public final static String ONE_THOU_SKU="one_thousand_coin_suk";
    public final static String FIVE_THOU_SKU="five_thousand_coin_sku";
    public final static String TWENTY_FIVE_THOU_SKU="twenty_five_thousand_coin_sku";
    public final static String FIFTY_THOU_SKU="fifty_thousand_coin_sku";

    public final static String TWELVE_THOU_SKU="twelve_thousand_coin_sku";
    public final static String ONE_HUN_FIFTY_THOU_SKU="one_hondred_fiftiy_thousand_coin_sku";
    public final static String FIVE_HUN_THOU_SKU="five_honderd__thousand_coin_sku";
    public final static String EIGHT_HUN_THOU_SKU="eight_hunderd_tuousand_sku";
    public final static String THREE_HUN_THOU_SKU="tree_hondred_thousand__coin_sku";


    /**
     * Titles are the bare amount, for example ONE_1000_TITLE is "1000", while the _DESC constant
     * with the same prefix writes it as "1,000 GOLD COINs".
     */
    public final static String ONE_1000_TITLE="1000" ;
    public final static String FIVE_5000_TITLE = "5000";
    public final static String TWENTY_25000_TITLE= "25000" ;
    public final static String FIFTY_50000_TITLE= "50000" ;
    public final static String ONE_150000T_TITLE = "150000";

    public final static String TWELVE_12000_TITLE= "12000" ;
    public final static String FIVE_500000_TITLE= "500000" ;
    public final static String EIGHT_800000_TITLE= "800000" ;
    public final static String THREE_300000_TITLE = "300000";


    public final static String ONE_1000_DESC="1,000 GOLD COINs" ;
    public final static String FIVE_5000_DESC = "5,000 GOLD COINs";
    public final static String TWENTY_25000_DESC= "25,000 GOLD COINs" ;
    public final static String FIFTY_50000_DESC= "50,000 GOLD COINs" ;
    public final static String ONE_150000T_DESC = "150,000 GOLD COINs";

    public final static String TWELVE_12000_DESC= "12,000 GOLD COINs" ;
    public final static String FIVE_500000_DESC= "500,000 GOLD COINs" ;
    public final static String EIGHT_800000_DESC= "800,000 GOLD COINs" ;
    public final static String THREE_300000_DESC = "300,000 GOLD COINs";



}
