/*
 * Opens the market the way the main screen does: open taps a main-screen button, takes the intent
 * started for a result, starts Market with it and waits for the grid's adapter. The intent is kept
 * in request so a test can hand the market's result back to the main screen. Grid cells are built
 * through the adapter, and price finds the buying button of either cell layout. A purchase is paid
 * only after BillingClient.answerNextPurchasePaid; otherwise it ends as a user cancel. owned lists
 * the in-app purchases the market's billing client holds, so tests can tell kept dragons from
 * consumed packs.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MusicAndSounds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The market as the main screen opens it, with the billing stand-in. */
public class MarketTest extends AppTest {

    // the grid's cells in the code's order: a dragon's name or a pack's coins, and the store's price
    static final String[][] CELLS = {{"GLIMMER", "USE ME"}, {"EAGLE", "$2.99"}, {"12000", "$3.99"},
            {"50000", "$9.99"}, {"HOPE", "$1.99"}, {"500000", "$39.99"}, {"800000", "$49.99"},
            {"5000", "$1.99"}, {"150000", "$19.99"}, {"BLACK BONES", "$4.99"}, {"25000", "$6.99"},
            {"300000", "$29.99"}, {"SUPER NOVA", "$3.99"}, {"1000", "$0.99"}};
    /**
     * Grid positions in CELLS: the eagle dragon and the 12000-coin pack.
     */
    static final int EAGLE = 1;
    static final int PACK_12000 = 2;

    /**
     * The intent of the last open call; the back test returns the market's result to the main
     * screen against it.
     */
    Intent request;

    /**
     * The button may be the market page or the current-dragon image; both start the market.
     */
    Market open(MainActivity main, int button) {
        main.findViewById(button).performClick();
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        Market market = startScreen(Market.class, request).get();
        waitUntil(() -> grid(market).getAdapter() != null);
        return market;
    }

    static GridView grid(Market market) {
        return market.findViewById(R.id.myGridView);
    }

    /** A cell as the grid makes it when it comes into view. */
    static View cell(Market market, int position) {
        // A null convertView makes the adapter inflate a new cell on each call, so two calls for
        // one position give two views bound to the same item.
        return grid(market).getAdapter().getView(position, null, grid(market));
    }

    static Button price(View cell) {
        Button dragon = cell.findViewById(R.id.dragon_price);
        // Dragon cells have the dragon price button and coin-pack cells the pack price button, and
        // a cell has one or the other.
        return dragon != null ? dragon : cell.findViewById(R.id.coins_price_dialog);
    }

    static List<Purchase> owned(Market market) {
        // Reads the market's private billing client and asks it for the in-app purchases it holds.
        BillingClient billing = field(market, "mBillingClient");
        return billing.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    static int coins(Market market) {
        // Parses the market's coin text; an empty text throws NumberFormatException.
        return Integer.parseInt(text(market, R.id.market_coin));
    }

    @Test
    public void opensOnlyWithANetworkShowingWhatItIsPassedAndItsMusic() {
        MainActivity main = startMain();
        // The market shows the coins and lives it was passed, and a score of 0.
        profile(main, 1234, 3);
        Market market = open(main, R.id.market_page);
        assertEquals("1234", text(market, R.id.market_coin));
        assertEquals("3", text(market, R.id.market_life));
        assertEquals("0", text(market, R.id.market_score));
        // The market's own music object is playing when it opens.
        MediaPlayer music = field(field(market, "SM"), "MainMusic");
        assertTrue(music.isPlaying());
        assertEquals(Market.class.getName(), request.getComponent().getClassName());

        main.findViewById(R.id.setting_fab).performClick();
        View switchMusic = ShadowDialog.getLatestDialog().findViewById(R.id.music_state);
        // Two taps turn the main screen's music on and back off.
        switchMusic.performClick();
        switchMusic.performClick();
        // A market opened after those taps has its music flag off.
        Market quiet = open(main, R.id.current_dragon_img);
        assertFalse(((MusicAndSounds) field(quiet, "SM")).imMusicON_OF);

        // Clears earlier starts so the null check below sees only what the offline tap starts.
        shadowOf(main).clearNextStartedActivities();
        offline();
        main.findViewById(R.id.market_page).performClick();
        // Offline, the market button shows the net_need snackbar and starts nothing.
        waitUntil(() -> shows(main, main.getString(R.string.net_need)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void catalogueShowsFourteenCellsInTheCodesOrderAndGlimmerCanBeChosen() {
        MainActivity main = startMain();
        Market market = open(main, R.id.market_page);
        // Fourteen cells, in the same order as CELLS.
        assertEquals(CELLS.length, grid(market).getAdapter().getCount());
        for (int position = 0; position < CELLS.length; position++) {
            View cell = cell(market, position);
            TextView name = cell.findViewById(R.id.dragon_name);
            // Coin-pack cells, whose first entry starts with a digit, have no name view.
            assertEquals(Character.isDigit(CELLS[position][0].charAt(0)), name == null);
            if (name != null) {
                assertEquals(CELLS[position][0], name.getText().toString());
            }
            assertEquals(CELLS[position][1], price(cell).getText().toString());
        }
        assertEquals(R.drawable.twelve_thousand, drawn(cell(market, PACK_12000).findViewById(R.id.coins_amount_dialog)));

        // Makes EAGLE current through the view model, so that choosing GLIMMER below is a visible
        // change.
        model(main).CurrentDragon("EAGLE");
        waitUntil(() -> drawn(main.findViewById(R.id.current_dragon_img)) == R.drawable.animation_eagle);
        // GLIMMER's free button sets it back as the current dragon, in the database and on the
        // main screen.
        price(cell(market, 0)).performClick();
        waitUntil(() -> drawn(main.findViewById(R.id.current_dragon_img)) == R.drawable.animation_glimmer);
        assertEquals("GLIMMER", stored(main).getCurrentDragon());
    }

    @Test
    public void anUnpaidPurchaseShowsUserCancelAndGrantsNothing() {
        MainActivity main = startMain();
        Market market = open(main, R.id.market_page);
        // Not marked paid, the purchase ends in a user-cancel toast.
        price(cell(market, EAGLE)).performClick();
        settle();
        assertEquals(market.getString(R.string.user_cancel), ShadowToast.getTextOfLatestToast());
        price(cell(market, PACK_12000)).performClick();
        settle();
        // The unpaid pack adds nothing: the seeded 10000 coins stay.
        assertEquals(10000, coins(market));
        assertEquals("GLIMMER", stored(main).getCurrentDragon());
        assertEquals("Not_Yet", stored(main).getEaglePurchaseInfo());
        assertTrue(owned(market).isEmpty());
    }

    @Test
    public void aBoughtDragonIsPlayedWithAcknowledgedAndCanBeChosenAgain() {
        MainActivity main = startMain();
        Market market = open(main, R.id.market_page);
        // The next purchase is paid.
        BillingClient.answerNextPurchasePaid();
        price(cell(market, EAGLE)).performClick();
        // A paid dragon shows this snackbar and becomes the current dragon.
        waitUntil(() -> shows(market, "Play With EAGLE "));
        waitUntil(() -> "EAGLE".equals(stored(main).getCurrentDragon()));
        Purchase eagle = owned(market).get(0);
        // The purchase is acknowledged, and its token is stored as the eagle's purchase record.
        assertTrue(eagle.isAcknowledged());
        waitUntil(() -> eagle.getPurchaseToken().equals(stored(main).getEaglePurchaseInfo()));

        // A market opened again shows the owned eagle as USE ME.
        Market again = open(main, R.id.market_page);
        Button useEagle = price(cell(again, EAGLE));
        assertEquals("USE ME", useEagle.getText().toString());
        price(cell(again, 0)).performClick();
        waitUntil(() -> "GLIMMER".equals(stored(main).getCurrentDragon()));
        // The eagle is chosen again by that button, without buying it again.
        useEagle.performClick();
        waitUntil(() -> drawn(main.findViewById(R.id.current_dragon_img)) == R.drawable.animation_eagle);
        // HOPE is not owned, so it keeps its price.
        assertEquals("$1.99", price(cell(again, 4)).getText().toString());
    }

    @Test
    public void eachPackIsConsumedForItsCoinsAndEachDragonProductIsItsDragon() {
        MainActivity main = startMain();
        Market market = open(main, R.id.market_page);
        // Every cell after GLIMMER is bought once, each purchase marked paid first.
        for (int position = 1; position < CELLS.length; position++) {
            String item = CELLS[position][0];
            int before = coins(market);
            BillingClient.answerNextPurchasePaid();
            price(cell(market, position)).performClick();
            if (Character.isDigit(item.charAt(0))) {
                // A pack adds its coins, for example before + 12000 for the 12000 pack.
                waitUntil(() -> coins(market) == before + Integer.parseInt(item));
            } else {
                // A dragon becomes current and leaves the coins as they were.
                waitUntil(() -> item.equals(stored(main).getCurrentDragon()));
                assertEquals(before, coins(market));
            }
        }
        // Four dragons among positions 1 to 13 (EAGLE, HOPE, BLACK BONES, SUPER NOVA) stay owned;
        // each of the nine packs is consumed.
        assertEquals("the packs are consumed, the dragons kept", 4, owned(market).size());
    }

    @Test
    public void purchaseResultsOwnedAlreadyAndDisconnectedAreToldApart() {
        MainActivity main = startMain();
        Market market = open(main, R.id.market_page);
        // Position 4 is HOPE.
        Button hope = price(cell(market, 4));
        BillingClient.answerNextPurchasePaid();
        hope.performClick();
        waitUntil(() -> "HOPE".equals(stored(main).getCurrentDragon()));
        // Buying an owned dragon again toasts that it is owned and adds no purchase.
        hope.performClick();
        settle();
        assertEquals("YOU ALREADY OWNED THE ITEM", ShadowToast.getTextOfLatestToast());
        assertEquals(1, owned(market).size());

        // Results are passed straight to the listener with no purchase list: SERVICE_DISCONNECTED
        // shows its own toast.
        market.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), null);
        assertEquals("SERVICE DISCONNECTED", ShadowToast.getTextOfLatestToast());
        // OK with no purchases shows no new toast, so the latest toast is still the disconnect
        // one.
        market.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), null);
        assertEquals("SERVICE DISCONNECTED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsCoinsLivesAndScoreThatTheMainScreenStores() {
        MainActivity main = startMain();
        profile(main, 500, 2);
        Market market = open(main, R.id.market_page);
        BillingClient.answerNextPurchasePaid();
        // The last cell is the 1000-coin pack: 500 + 1000 = 1500.
        price(cell(market, CELLS.length - 1)).performClick();
        waitUntil(() -> coins(market) == 1500);
        market.onBackPressed();
        assertTrue(market.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(market).getResultCode());
        // Hands the market's result to the main screen as the system would, against the intent the
        // main screen started.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(market).getResultIntent());
        waitUntil(() -> text(main, R.id.main_coin).equals("1500"));
        assertEquals("2", text(main, R.id.main_hart));
        assertEquals(1500, stored(main).getCoins());
    }
}
