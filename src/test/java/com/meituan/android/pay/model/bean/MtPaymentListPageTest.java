/*
 * Checks how an MtPaymentListPage parsed by Gson from server JSON sums up its payment entries into
 * one status and which entry it preselects.
 */
package com.meituan.android.pay.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A payment-list page as the server sends it: its status over all payments, and the payment it
 * preselects.
 */
@RunWith(RobolectricTestRunner.class)
public class MtPaymentListPageTest {

    /**
     * Wraps the comma-joined entries in a banklist array under a fixed title; an empty string
     * gives an empty list.
     */
    private static MtPaymentListPage page(String banks) {
        return new Gson().fromJson("{\"page_title\":\"选择付款方式\",\"banklist\":[" + banks + "]}", MtPaymentListPage.class);
    }

    /**
     * status 1 makes an error card and over_amount true an over-amount card; the balance entry
     * carries no such mark.
     */
    private static final String ERROR_CARD = "{\"pay_type\":\"quickbank\",\"status\":1}";
    private static final String OVER_CARD = "{\"pay_type\":\"quickbank\",\"over_amount\":true}";
    private static final String BALANCE = "{\"pay_type\":\"balancepay\"}";
    private static final String NEW_CARD = "{\"pay_type\":\"cardpay\"}";

    @Test
    public void statusCountsErrorsAndOverAmounts() {
        // An empty list is NULL; errors mixed with over-amount cards give ALL_INVALID, over-amount
        // cards alone ALL_OVER_AMOUNT, and one usable entry among errors makes the page USEABLE.
        assertEquals(MtPaymentListPage.STATUS.NULL, page("").getStatus());
        assertEquals(MtPaymentListPage.STATUS.ALL_INVALID, page(ERROR_CARD + "," + OVER_CARD).getStatus());
        assertEquals(MtPaymentListPage.STATUS.ALL_OVER_AMOUNT, page(OVER_CARD + "," + OVER_CARD).getStatus());
        assertEquals(MtPaymentListPage.STATUS.USEABLE, page(ERROR_CARD + "," + BALANCE).getStatus());
    }

    /** The first usable card or balance is preselected; with none usable, the first entry unless it is the new card. */
    @Test
    public void selectedBindCardSkipsUnusableEntriesAndNeverTheNewCard() {
        MtPaymentListPage usable = page(ERROR_CARD + "," + BALANCE + "," + NEW_CARD);
        assertEquals("balancepay", MtPaymentListPage.getSelectedBindCard(usable).getPayType());

        MtPaymentListPage noneUsable = page(OVER_CARD + "," + NEW_CARD);
        // With nothing usable the first entry, here the over-amount card, is chosen, while the
        // new-card entry is still found through getUseNewCard.
        assertEquals("quickbank", MtPaymentListPage.getSelectedBindCard(noneUsable).getPayType());
        assertEquals("cardpay", noneUsable.getUseNewCard().getPayType());

        // The first entry is the new card, so nothing is preselected even though an error card
        // follows it.
        assertNull(MtPaymentListPage.getSelectedBindCard(page(NEW_CARD + "," + ERROR_CARD)));
    }
}
