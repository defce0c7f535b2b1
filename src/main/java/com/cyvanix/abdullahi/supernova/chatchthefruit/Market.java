/*
 * Runs an in-app store screen where the player buys coin packs and dragon skins through Google
 * Play Billing and picks which dragon to play with. onCreate fills the product-ID list, builds the
 * billing client and connects. Once setup succeeds, LoadAllSKU asks Play for the product details
 * and wraps each reply in a MarketItems entry after a free glimmer entry. LoadProduct then
 * reorders the entries into a GridView through MarketAdapter. Taps start a billing flow;
 * onPurchasesUpdated consumes coin packs, adding their amount to the coin label, or acknowledges
 * dragons and passes the chosen dragon and token to the game view model. The score, life and coin
 * labels start from the launching intent and go back as the activity result on back press.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.material.snackbar.Snackbar;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase.gameViewModel;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MarketItems;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MusicAndSounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own billing listener, so purchase results and connection events are delivered to
 * this activity.
 */
public class Market extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Product IDs sent in the details query and matched against returned SkuDetails and purchases;
     * they must stay compile-time constants because the switches below use them as case labels.
     */
    private static final String coins1000Suk = "one_thousand_coin_suk";
    private static final String coins5000Suk = "five_thousand_coin_sku";
    private static final String coins12000Suk = "twelve_thousand_coin_sku";
    private static final String coins25000Suk = "twenty_five_thousand_coin_sku";
    private static final String coins50000Suk = "fifty_thousand_coin_sku";
    private static final String coins150000Suk = "one_hondred_fiftiy_thousand_coin_sku";
    private static final String coins300000Suk = "tree_hondred_thousand__coin_sku";
    private static final String coins500000Suk = "five_honderd__thousand_coin_sku";
    private static final String coins800000Suk = "eight_hunderd_tuousand_sku";
    private static final String dragonBlack_SUK = "first_dragon_black_bouns_suk";
    private static final String dragonNova_SUK = "second_dragon_super_nova_suk";
    private static final String dragonEagle_SUK = "threed_dragon_eagle_usa_suk";
    private static final String dragonHope_SUK = "fourth_dragon_hope_life_suk";

    private BillingClient mBillingClient;
    private TextView scoreTv, coinTv, lifeTv;
    private GridView mg;
    /**
     * IDs queried in one batch by LoadAllSKU; filled once by AddProduct during onCreate.
     */
    private List<String> LocalSKUsList = new ArrayList<>();
    /**
     * Items in the order the billing reply listed them, with the glimmer entry first; LoadProduct
     * reads it by index and then clears it.
     */
    private ArrayList<MarketItems> arrayList;
    /**
     * Display order handed to MarketAdapter; rebuilt on each LoadProduct call that gets past its
     * size check.
     */
    ArrayList<MarketItems> marketList;
    private ProgressBar loadProductPro;
    private gameViewModel MarketViewModel;
    private MusicAndSounds SM;
    Snackbar nak;
    /**
     * Hold the animation of the most recently built cell; each getView call replaces them.
     */
    public AnimationDrawable allAnimation, glimAnima;

    /**
     * The order here does not set the display order; LoadProduct picks positions by index from the
     * billing reply.
     */
    private void AddProduct(){
        LocalSKUsList.add(coins1000Suk);
        LocalSKUsList.add(dragonBlack_SUK);
        LocalSKUsList.add(coins5000Suk);
        LocalSKUsList.add(dragonNova_SUK);
        LocalSKUsList.add(coins12000Suk);
        LocalSKUsList.add(dragonHope_SUK);
        LocalSKUsList.add(coins25000Suk);
        LocalSKUsList.add(dragonEagle_SUK);
        LocalSKUsList.add(coins50000Suk);
        LocalSKUsList.add(coins150000Suk);
        LocalSKUsList.add(coins300000Suk);
        LocalSKUsList.add(coins500000Suk);
        LocalSKUsList.add(coins800000Suk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_market);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        loadProductPro = findViewById(R.id.load_bar);
        // Scoped to this activity; the chosen dragon and the dragon purchase tokens are handed to
        // it.
        MarketViewModel = ViewModelProviders.of(Market.this)
                .get(gameViewModel.class);
        scoreTv = findViewById(R.id.market_score);
        coinTv = findViewById(R.id.market_coin);
        lifeTv = findViewById(R.id.market_life);
        SM = new MusicAndSounds(this);
        mg = findViewById(R.id.myGridView);
        arrayList = new ArrayList<>();
        // The IDs must be in place before connecting, since a successful setup goes straight to
        // the details query.
        AddProduct();
        // Builds mBillingClient, which the startConnection call below and every later billing call
        // go through.
        SetUpBilling();
        mBillingClient.startConnection(Market.this);
        Intent intent = getIntent();
        // the main screen sends true when the player switched music off
        if (!intent.getBooleanExtra(MainActivity.MUSIC, false)){
            SM.StartMainMusic();
        }
        // The three labels double as state: MainBack and the consume callback parse them with
        // Integer.parseInt, so they must hold plain integers; a missing extra shows 0.
        scoreTv.setText(String.format("%s",intent.getIntExtra(MainActivity.M_SCORE, 0)));
        lifeTv.setText(String.format("%s",intent.getIntExtra(MainActivity.M_LIVE, 0)));
        coinTv.setText(String.format("%s",intent.getIntExtra(MainActivity.M_COIN, 0)));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only an OK setup loads products; any other code leaves the grid without an adapter.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            LoadAllSKU();
        }
    }
    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects at once; a successful setup runs onBillingSetupFinished again and so queries
        // the product details again into arrayList.
        mBillingClient.startConnection(Market.this);
    }

    private void SetUpBilling(){
        // The billing library requires enablePendingPurchases before build; setListener routes
        // purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases().setListener(this)
                .build();
    }

    private void LoadAllSKU(){
        // Skipped when the client is not ready; the query runs asynchronously and its callback
        // does all the list building.
        if (mBillingClient.isReady()){
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder()
                    .setSkusList(LocalSKUsList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            mBillingClient.querySkuDetailsAsync(params,
                    new SkuDetailsResponseListener() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                            // An error code or an empty reply adds nothing and never reaches
                            // LoadProduct.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()){
                                if (list != null){
                                    // Added before the store items so that, with arrayList
                                    // starting empty, it sits at index 0 where LoadProduct and the
                                    // adapter's first branch expect it.
                                    arrayList.add(new MarketItems("GLIMMER",
                                            R.drawable.animation_glimmer,
                                            getResources().getString(R.string.use_me),
                                            null));
                                }
                                // Each returned SKU gets a fixed name or coin image; dragon
                                // entries use the name, animation, price form and coin entries the
                                // image, price, title form, and an ID not listed here is dropped.
                                for (SkuDetails skuDetails : list){
                                    String suk_token = skuDetails.getSku();
                                    if (dragonBlack_SUK.equals(suk_token)) {
                                        arrayList.add(new MarketItems("BLACK BONES",
                                                R.drawable.animation_black_bones,
                                                skuDetails.getPrice(),
                                                skuDetails));
                                    }
                                    else if (coins1000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.one_thousand,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (dragonNova_SUK.equals(suk_token)) {
                                        arrayList.add(new MarketItems("SUPER NOVA",
                                                R.drawable.animation_supernova,
                                                skuDetails.getPrice(),
                                                skuDetails));
                                    }
                                    else if (coins5000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.five_thousand,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (dragonEagle_SUK.equals(suk_token)) {
                                        arrayList.add(new MarketItems("EAGLE",
                                                R.drawable.animation_eagle,
                                                skuDetails.getPrice(),
                                                skuDetails));
                                    }
                                    else if (coins12000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.twelve_thousand,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (dragonHope_SUK.equals(suk_token)) {
                                        arrayList.add(new MarketItems("HOPE",
                                                R.drawable.animation_hope,
                                                skuDetails.getPrice(),
                                                skuDetails));
                                    }
                                    else if (coins25000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.twenty_five_thousand,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (coins50000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.fifty_thousand,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (coins150000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.one_h_fiftiy__thousand_coins,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (coins300000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.tree_h_thousand,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (coins500000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.five_hu_tu,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                    else if (coins800000Suk.equals(suk_token)) {
                                        arrayList.add(new MarketItems(R.drawable.eght_hu_tu,
                                                skuDetails.getPrice(),
                                                skuDetails.getTitle(),
                                                skuDetails));
                                    }
                                }
                                // Called once after the whole reply is wrapped, so LoadProduct
                                // sees every item together.
                                LoadProduct();
                            }
                        }
                    });
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Each purchase is routed by SKU: dragons are kept and acknowledged, coin packs are
        // consumed so they can be bought again; a SKU outside both groups matches no case and is
        // ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
            for (Purchase purchase : list){
                switch (purchase.getSku()){
                    case dragonEagle_SUK:
                    case dragonNova_SUK:
                    case dragonBlack_SUK:
                    case dragonHope_SUK:
                        handleNonConsumablePurchase(purchase);
                        break;
                    case coins1000Suk:
                    case coins5000Suk:
                    case coins12000Suk:
                    case coins25000Suk:
                    case coins50000Suk:
                    case coins150000Suk:
                    case coins300000Suk:
                    case coins500000Suk:
                    case coins800000Suk:
                        // The SKU is passed on so the consume callback knows how many coins to
                        // add.
                        handleConsumablePurchase(purchase, purchase.getSku());
                }
            }
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            // Only the cancel, already-owned and disconnected codes get a toast; other failure
            // codes show nothing.
            Toast.makeText(this, getResources().getString(R.string.user_cancel),
                    Toast.LENGTH_SHORT).show();
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            Toast.makeText(this, "YOU ALREADY OWNED THE ITEM", Toast.LENGTH_SHORT).show();
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED){
            Toast.makeText(this, "SERVICE DISCONNECTED", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps a dragon SKU to the display name handed to the view model; any other string, coin SKUs
     * included, yields GLIMMER.
     */
    private String mCurrentDragon(String product){
        String mDragon = "";
        switch (product){
            case dragonBlack_SUK:
                mDragon = "BLACK BONES";
                break;
            case dragonNova_SUK:
                mDragon = "SUPER NOVA";
                break;
            case dragonEagle_SUK:
                mDragon = "EAGLE";
                break;
            case dragonHope_SUK:
                mDragon = "HOPE";
                break;
            default:
                mDragon = "GLIMMER";
                break;
        }
        return mDragon;
    }

    /**
     * Returns the coins a pack grants, e.g. coins12000Suk gives 12000; an unknown SKU gives 0,
     * which leaves the coin label unchanged.
     */
    private int mNewCoins(String product){
        int coinCounter = 0;
        switch (product){
            case coins1000Suk:
                coinCounter += 1000;
                break;
            case coins5000Suk:
                coinCounter += 5000;
                break;
            case coins12000Suk:
                coinCounter += 12000;
                break;
            case coins25000Suk:
                coinCounter += 25000;
                break;
            case coins50000Suk:
                coinCounter += 50000;
                break;
            case coins150000Suk:
                coinCounter += 150000;
                break;
            case coins300000Suk:
                coinCounter += 300000;
                break;
            case coins500000Suk:
                coinCounter += 500000;
                break;
            case coins800000Suk:
                coinCounter += 800000;
                break;
        }
        return coinCounter;
    }

    private void handleNonConsumablePurchase(Purchase purchase){
        // Pending and other states do nothing here; only a completed purchase grants the dragon.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            String pur_dragon_token = purchase.getPurchaseToken();
            switch (purchase.getSku()){
                case dragonEagle_SUK:
                    nakMessage("Play With EAGLE ");
                    break;
                case dragonNova_SUK:
                    nakMessage("Play With SUPER NOVA");
                    break;
                case dragonBlack_SUK:
                    nakMessage("Play With BLACK BONES");
                    break;
                case dragonHope_SUK:
                    nakMessage("Play With HOPE DRAGON");
                    break;
            }
            // The dragon is selected before acknowledgement, so the selection holds even if the
            // acknowledge call fails.
            MarketViewModel.CurrentDragon(mCurrentDragon(purchase.getSku()));
            // Already acknowledged purchases skip the call; Play refunds a completed purchase that
            // is never acknowledged.
            if (!purchase.isAcknowledged()){
                if (pur_dragon_token != null){
                    AcknowledgePurchaseParams acknowledge =
                            AcknowledgePurchaseParams
                                    .newBuilder()
                                    .setPurchaseToken(pur_dragon_token)
                                    .build();
                    mBillingClient.acknowledgePurchase(acknowledge, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            // The token is handed to the view model per dragon only after Play
                            // confirms the acknowledgement.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                switch (purchase.getSku()){
                                    case dragonEagle_SUK:
                                        MarketViewModel.eaglePurchaseToken(pur_dragon_token);
                                        break;
                                    case dragonNova_SUK:
                                        MarketViewModel.novaPurchaseToken(pur_dragon_token);
                                        break;
                                    case dragonBlack_SUK:
                                        MarketViewModel.blackPurchaseToken(pur_dragon_token);
                                        break;
                                    case dragonHope_SUK:
                                        MarketViewModel.hopePurchaseToken(pur_dragon_token);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
            // arrayList is emptied after the first display, so this call returns early unless a
            // new product query has refilled it.
            LoadProduct();
        }
    }

    private void handleConsumablePurchase(Purchase purchase, final String product){
        ConsumeParams consumeParams = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                // The coin label is raised only after Play reports the consume as OK.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // Adds to whatever the label shows, e.g. 200 displayed plus coins5000Suk gives
                    // 5200; the new total lives only in the label until MainBack returns it.
                    int counter = Integer.parseInt(coinTv.getText().toString()) + mNewCoins(product);
                    coinTv.setText(String.valueOf(counter));
                }
            }
        };
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    private void IniGridView(){

    }

    // Arranges the loaded items into their display order and shows them in the grid
    private void LoadProduct(){
        // Needs the glimmer item plus every store item; the list is emptied once shown
        if (arrayList.size() < 14){
            // With fewer than 14 items the indices below would be out of range, so nothing is
            // shown and arrayList keeps its entries.
            return;
        }
        marketList = new ArrayList<>();
        // Index 0 is the glimmer entry and stays first; the other indices depend on the order in
        // which the billing reply listed the SKUs.
        marketList.add(arrayList.get(0));
        marketList.add(arrayList.get(8));
        marketList.add(arrayList.get(5));
        marketList.add(arrayList.get(9));
        marketList.add(arrayList.get(6));
        marketList.add(arrayList.get(12));
        marketList.add(arrayList.get(13));
        marketList.add(arrayList.get(3));
        marketList.add(arrayList.get(10));
        marketList.add(arrayList.get(2));
        marketList.add(arrayList.get(7));
        marketList.add(arrayList.get(11));
        marketList.add(arrayList.get(4));
        marketList.add(arrayList.get(1));
        // Clearing lets a later reply rebuild the list from scratch without duplicate entries.
        arrayList.clear();
        if (marketList.size() > 0){
            // Hides the loading bar and attaches a fresh adapter, replacing any earlier grid
            // contents.
            loadProductPro.setVisibility(View.GONE);
            MarketAdapter adapter = new MarketAdapter();
            adapter.setList(marketList);
            mg.setAdapter(adapter);
        }else{
            loadProductPro.setVisibility(View.VISIBLE);
        }
    }

    private String getSingleSuk(String suk_key){
        return "0.00";
    }

    private void nakMessage(String message){
        // Anchored to the grid so the Snackbar attaches to this screen's view hierarchy, then
        // styled with the app's background and white action text.
        nak = Snackbar.make(mg, message, Snackbar.LENGTH_LONG);
        nak.getView().setBackgroundResource(R.drawable.nak_bg);
        nak.getView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        nak.setActionTextColor(getResources().getColor(R.color.white));
        nak.show();
    }

    /**
     * Builds one of three cell kinds per position: the free glimmer cell, a dragon cell or a
     * coin-pack cell, and starts Play purchase flows from their buttons.
     */
    private class MarketAdapter extends BaseAdapter{

        private List<MarketItems> items;

        private MarketAdapter() {
        }

        @Override
        public int getCount() {
            // items stays null until setList runs; LoadProduct calls setList before attaching the
            // adapter to the grid.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as IDs because the list does not change once set.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Position 0 holds the glimmer entry placed there by LoadProduct; its button only
            // selects that dragon and never buys.
            if (position == 0){
                View v = getLayoutInflater().inflate(R.layout.dragons_layout,
                        parent, false);
                TextView dragon_name = v.findViewById(R.id.dragon_name);
                ImageView animation_dragon = v.findViewById(R.id.dragon_animation);
                Button price_dragon = v.findViewById(R.id.dragon_price);
                dragon_name.setText(items.get(position).getDragon_name());
                price_dragon.setText(R.string.use_me);
                animation_dragon.setBackgroundResource(items.get(position).getDragon_photo());
                glimAnima = (AnimationDrawable) animation_dragon.getBackground();
                price_dragon.setBackgroundResource(R.drawable.free_coin_btn_style);
                price_dragon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarketViewModel.CurrentDragon(items.get(position).getDragon_name());
                    }
                });
                if (glimAnima != null){
                    glimAnima.start();
                }
                return v;
            }else if (items.get(position).getCion_SKU_Details() == null){
                View v = getLayoutInflater().inflate(R.layout.dragons_layout,
                        parent, false);
                TextView dragon_name = v.findViewById(R.id.dragon_name);
                ImageView animation_dragon = v.findViewById(R.id.dragon_animation);
                Button price_dragon = v.findViewById(R.id.dragon_price);
                dragon_name.setText(items.get(position).getDragon_name());
                price_dragon.setText(items.get(position).getDragon_price());
                // Runs after the price is set, so an owned dragon's price text is replaced with
                // use_me.
                UpdatePurchases(items.get(position).getDragon_SKU_Details(), price_dragon);
                animation_dragon.setBackgroundResource(items.get(position).getDragon_photo());
                if (items.get(position).getDragon_name()
                        .equals("BLACK BONES")){
                    dragon_name.setTextSize(16f);
                }
                allAnimation = (AnimationDrawable) animation_dragon.getBackground();
                price_dragon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label decides between buying and selecting: once UpdatePurchases has
                        // set use_me for an owned dragon, a tap selects it instead of starting a
                        // purchase.
                        if (!items.get(position)
                                .getDragon_name()
                                .equals("GLIMMER") &&
                                !price_dragon.getText().toString()
                                        .equals(getResources().getString(R.string.use_me))){

                            launchPurchaseDragon(items.get(position).getDragon_SKU_Details());
                        }else {
                            MarketViewModel.CurrentDragon(items.get(position).getDragon_name());
                        }
                    }
                });
                if (allAnimation != null){
                    allAnimation.start();
                }
                return v;
            }else {
                View v = getLayoutInflater().inflate(R.layout.coins_layout,
                        parent, false);
                Button coins_price = v.findViewById(R.id.coins_price_dialog);
                ImageView coins_amount = v.findViewById(R.id.coins_amount_dialog);
                coins_price.setText(items.get(position).getCoin_price());
                coins_price.setBackgroundResource(R.drawable.btn_style);
                coins_amount.setBackgroundResource(items.get(position).getCoin_amount());
                coins_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tap starts a purchase flow; the result comes back through
                        // onPurchasesUpdated.
                        launchPurchaseCoins(items.get(position).getCion_SKU_Details());
                    }
                });
                return v;
            }
        }

        private void setList(ArrayList<MarketItems> items) {
            // Keeps the caller's list by reference and redraws the grid.
            this.items = items;
            notifyDataSetChanged();
        }

        private void launchPurchaseCoins(SkuDetails skuDetails) {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // Opens Play's purchase screen over this activity; the outcome is delivered to
            // onPurchasesUpdated, not returned here.
            mBillingClient.launchBillingFlow(Market.this, flowParams);
        }

        private void launchPurchaseDragon(SkuDetails skuDetails){
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            mBillingClient.launchBillingFlow(Market.this, flowParams);
        }

        private void UpdatePurchases(SkuDetails details, Button pt){
            // queryPurchases answers synchronously from Play's local purchase cache, and this runs
            // again for every dragon cell drawn.
            Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> purchaseList = result.getPurchasesList();
            if (purchaseList != null){
                for (Purchase purchase : purchaseList){
                    // Only an acknowledged purchase of the same SKU counts as owned; the first
                    // match ends the search.
                    if (purchase != null && purchase.isAcknowledged() &&
                            purchase.getSku().equals(details.getSku())){
                        pt.setText(R.string.use_me);
                        pt.setBackgroundResource(R.drawable.free_coin_btn_style);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // MainBack sets the result and finishes before the default back handling runs.
        MainBack();
        super.onBackPressed();
    }

    private void MainBack(){
        // Label texts are parsed back into ints; they hold the intent values plus any coins added
        // by consumed purchases.
        int mCoin = Integer.parseInt(coinTv.getText().toString().trim());
        int mLive = Integer.parseInt(lifeTv.getText().toString().trim());
        int mScore = Integer.parseInt(scoreTv.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra(MainActivity.M_COIN, mCoin);
        intent.putExtra(MainActivity.M_LIVE, mLive);
        intent.putExtra(MainActivity.M_SCORE, mScore);
        // The launching screen reads the three values from this intent as the activity result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStop() {
        // Stops the music started in onCreate whenever the screen leaves view.
        SM.StopMainMusic();
        super.onStop();
    }
}
