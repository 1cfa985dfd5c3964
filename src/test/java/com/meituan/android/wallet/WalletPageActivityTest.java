/*
 * Robolectric tests that walk the wallet pages the way a user reaches them: screens.start brings
 * up the backend, screens.openHomeFromMineTab logs in and opens the wallet home, and a click on a
 * home entry leads to a WalletPageActivity whose ListView rows are checked through its adapter.
 * The helpers below all read the same list id and the page's shadow, whose queue of started
 * intents holds every start the page made. openEntry empties that queue, so each later startedUrl
 * call consumes the start caused by the test's own click. tearDown must call screens.stop, which
 * destroys every screen opened, logs out and stops the backend.
 */
package com.meituan.android.wallet;

import static com.meituan.android.pay.PayScreensUi.dialogList;
import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.balance.BalanceActivity;
import com.meituan.android.wallet.balance.WithdrawActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/**
 * The wallet's cash tickets, bank cards and withdraw records, each reached from the wallet home
 * (opened from the mine tab), against the wallet server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPageActivityTest {
    /**
     * A new instance per test. It keeps each screen it opens in order, so opened(0) is the main
     * screen from the mine tab and opened(1) is the wallet home followed from it.
     */
    private final WalletScreens screens = new WalletScreens();
    /**
     * Returned by screens.start and kept so a test can switch the server's data before any page
     * asks for it, as useCashTickets does.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Must run before any screen opens: it grants the permissions, resets the Picasso
        // singleton and builds the request queue that the pages load through.
        backend = screens.start();
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    /** Follows the home's entry (0 balance, 1 cards, 2 tickets) and waits for the page's list to hold rows. */
    private WalletPageActivity openEntry(int entry, int rows) throws InterruptedException {
        // openHomeFromMineTab returns only once the home's function entries exist, so
        // getChildAt(entry) finds a child rather than null.
        WalletActivity wallet = screens.openHomeFromMineTab();
        ((ViewGroup) wallet.findViewById(R.id.wallet_home_functions)).getChildAt(entry).performClick();
        // follow asserts that the entry's start resolves to WalletPageActivity, so a wrong entry
        // index fails here and not on a later row lookup.
        WalletPageActivity page = screens.follow(wallet, WalletPageActivity.class);
        // getCount includes header and footer rows, so rows counts them too; this only guarantees
        // at least that many, which is why tests assert the exact count afterwards.
        waitFor(() -> list(page).getCount() >= rows);
        // Drops the starts made while opening, so the first startedUrl afterwards reads the start
        // of the test's own click.
        shadowOf(page).clearNextStartedActivities();
        return page;
    }

    private static ListView list(Activity page) {
        // Every kind of WalletPageActivity here (tickets, cards, records, details) shows its rows
        // in this one list id, so the same helpers serve all of them.
        return (ListView) page.findViewById(R.id.wallet__list);
    }

    /** The row of the list's adapter position (headers included), as the list would draw it. */
    private static View row(Activity page, int position) {
        // A null convertView makes the adapter build a new view on each call, so a row's state
        // must be read from a fresh call after a click changes the adapter.
        return list(page).getAdapter().getView(position, null, list(page));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(Activity page, int position) {
        // The adapter position is passed as both position and id, and the clicked view is a
        // freshly built row, not a child of the list on screen.
        list(page).performItemClick(row(page, position), position, position);
    }

    private static String startedUrl(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // with no start pending the result is null and this throws.
        return shadowOf(from).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL);
    }

    @Test
    public void theTicketListShowsTheValidTicketsThenTheUsedOnesAndHowToGetMore() throws Exception {
        // The help header, the valid ticket, the split line, the two used or expired ones, the how-to-get footer.
        WalletPageActivity page = openEntry(2, 6);

        // openEntry waited for at least six rows; this pins exactly six, so an extra row fails the
        // test.
        assertEquals(6, list(page).getCount());
        assertEquals("我的现金券", page.getTitle().toString());
        View valid = row(page, 1);
        assertEquals("¥5.00", text(valid, R.id.wallet_cash_ticket_item_value));
        assertEquals("满20元可用", text(valid, R.id.wallet_cash_ticket_item_comment));
        assertEquals("3天后过期", text(valid, R.id.wallet_cash_ticket_overdue_day_count));
        // Position 2 is the split line between the valid ticket and the used ones; its view type
        // is pinned here.
        assertEquals(4, list(page).getAdapter().getItemViewType(2));
        assertEquals("满50元可用", text(row(page, 3), R.id.wallet_cash_ticket_item_comment));

        // The help header at position 0 starts a web page, whose URL is read from the start's
        // extra.
        row(page, 0).performClick();
        assertEquals("http://pay.example/cashticket/help", startedUrl(page));
        // Position 5 is the last row, the footer, a bare TextView, which is why it can be cast
        // directly.
        View howToGet = row(page, 5);
        assertEquals("如何获得更多现金券", ((TextView) howToGet).getText().toString());
        howToGet.performClick();
        assertEquals("http://pay.example/cashticket/get", startedUrl(page));
    }

    @Test
    public void withNoValidTicketTheListSaysSoWithItsHowToGetLink() throws Exception {
        // Must come before openEntry, so the wallet home's ticket count and the ticket list both
        // read the new ticket set.
        backend.useCashTickets();
        // The help header, the no-valid row, the split line, the three used tickets, the footer.
        WalletPageActivity page = openEntry(2, 7);

        // opened(1) is the wallet home (index 0 is the main screen); its ticket entry at child 2
        // shows the number of valid tickets.
        ViewGroup functions = (ViewGroup) ((Activity) screens.opened(1).get()).findViewById(R.id.wallet_home_functions);
        assertEquals("0张可用", text(functions.getChildAt(2), R.id.wallet_home_function_desc));
        // With no valid ticket, position 1 holds the no-valid row (view type 0), which carries its
        // own how-to-get link.
        assertEquals(0, list(page).getAdapter().getItemViewType(1));
        TextView howToGet = (TextView) row(page, 1).findViewById(R.id.wallet_cash_ticket_how_to_get);
        assertEquals("如何获得更多现金券", howToGet.getText().toString());
        howToGet.performClick();
        assertEquals("http://pay.example/cashticket/get", startedUrl(page));
    }

    @Test
    public void theCardListShowsTheCardsAndUnbindingOneAfterThePasswordRemovesIt() throws Exception {
        // Entry 1 opens the cards page; openEntry waits for its five rows.
        WalletPageActivity page = openEntry(1, 5);

        // Three cards, the co-branded card offer and the row that binds a card.
        assertEquals(5, list(page).getCount());
        assertEquals("招商银行", text(row(page, 0), R.id.name));
        assertEquals("尾号 6222", text(row(page, 0), R.id.card_tail));
        assertEquals("申请联名信用卡", text(row(page, 3), R.id.title));

        click(page, 0);
        // A card tap shows a popup window rather than starting a screen, so it is read as the
        // application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.wallet__popup_cancel).performClick();
        assertFalse(popup.isShowing());

        // The second tap shows a new popup, which is why the reference is read again.
        click(page, 0);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.wallet__popup_action).performClick();
        assertFalse(popup.isShowing());
        // The popup's action starts the password screen for a result, carrying the card's id; the
        // test opens that screen itself from the same intent.
        ShadowActivity.IntentForResult unbind = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("1001", unbind.intent.getStringExtra(WalletConfirmPswActivity.EXTRA_UNBIND_CARD));
        WalletConfirmPswActivity confirm = screens.open(WalletConfirmPswActivity.class, unbind.intent);

        // A wrong password keeps the card and the screen.
        ((EditText) confirm.findViewById(R.id.wallet__psw)).setText("111111");
        confirm.findViewById(R.id.wallet__psw_confirm).performClick();
        // A refused password answers with a dialog; waiting for it means the server has replied
        // before the screen is checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(confirm.isFinishing());

        ((EditText) confirm.findViewById(R.id.wallet__psw)).setText("246810");
        confirm.findViewById(R.id.wallet__psw_confirm).performClick();
        // The password check goes to the server, so the finish is waited for rather than checked
        // at once.
        waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The result is handed back by hand with the original intent; the page then reloads, going
        // from five rows to four, with the removed card gone from position 0.
        shadowOf(page).receiveResult(unbind.intent, Activity.RESULT_OK, null);
        waitFor(() -> list(page).getCount() == 4);
        assertEquals("工商银行", text(row(page, 0), R.id.name));

        // Back on the wallet home, the cards entry counts the cards left, and a withdrawal offers only them.
        screens.opened(1).pause().stop().restart();
        Activity home = (Activity) screens.opened(1).get();
        ViewGroup functions = (ViewGroup) home.findViewById(R.id.wallet_home_functions);
        waitFor(() -> "2张".equals(text(functions.getChildAt(1), R.id.wallet_home_function_desc)));
        // Empties the home's earlier starts, so follow reads the balance entry's start and not an
        // older one.
        shadowOf(home).clearNextStartedActivities();
        functions.getChildAt(0).performClick();
        BalanceActivity balance = screens.follow(home, BalanceActivity.class);
        // The withdraw button is only clicked once it is visible, after the balance has come from
        // the server.
        waitFor(() -> balance.findViewById(R.id.withdraw_button).getVisibility() == View.VISIBLE);
        balance.findViewById(R.id.withdraw_button).performClick();
        // The withdraw page is started only after the button's work completes, so follow waits for
        // the start to be queued.
        waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null);
        WithdrawActivity withdraw = screens.follow(balance, WithdrawActivity.class);
        ((TextView) withdraw.findViewById(R.id.select_result)).performClick();
        assertEquals(3, dialogList().getAdapter().getCount()); // the two cards and the new-card entry
        // The withdraw page preselects the card that is left.
        assertEquals("工商银行储蓄卡(1234)", ((TextView) withdraw.findViewById(R.id.select_result)).getText().toString());
    }

    @Test
    public void bindingACardRunsInTheServersPageThenOffersItsCampaign() throws Exception {
        WalletPageActivity page = openEntry(1, 5);

        // Position 4, the last of the five rows, is the row that binds a card.
        click(page, 4);
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("http://pay.example/bindcard?scene=wallet", bind.intent.getStringExtra(WebViewActivity.EXTRA_URL));

        // A canceled result is delivered here, and the page still goes on to show the campaign
        // popup.
        shadowOf(page).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow campaign = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The campaign text is read from the popup's action view.
        assertEquals("绑卡成功，领取5元红包", text(campaign.getContentView(), R.id.wallet__popup_action));
        campaign.getContentView().findViewById(R.id.wallet__popup_action).performClick();
        assertEquals("http://pay.example/bindcard/gift", startedUrl(page));
    }

    @Test
    public void theWithdrawRecordsArePagedAndARecordOpensItsDetailWithItsSteps() throws Exception {
        // The records page is reached through the home's services grid, not through openEntry;
        // openWithdrawRecords waits until record rows exist beyond the footer.
        WalletPageActivity records = screens.openWithdrawRecords(screens.openHomeFromMineTab());
        // Three records and the more row.
        waitFor(() -> list(records).getCount() == 4);
        // Position 3 is the more row, the footer after the three records.
        View more = row(records, 3);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The second record, at position 1, draws its status in the failed color.
        assertEquals(records.getResources().getColor(R.color.wallet__withdraw_status_failed),
                ((TextView) row(records, 1).findViewById(R.id.status)).getCurrentTextColor());
        // A second tap while the next page loads asks for it no second time.
        more.performClick();
        // The second tap comes before the first page request has answered.
        more.performClick();
        // After the next page loads, five records and the footer make six rows, and the more row
        // is hidden because no page follows.
        waitFor(() -> list(records).getCount() >= 6 && more.getVisibility() == View.GONE);
        // Gives any second page request time to answer and runs its main-thread work, so the exact
        // count of six shows that only one extra page was added.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list(records).getCount());
        // The first record of the second page sits at position 4, after the first page's three
        // records and before the footer.
        assertEquals("+100.00", text(row(records, 4), R.id.income));
        assertEquals(View.GONE, more.getVisibility());

        click(records, 0);
        WalletPageActivity detail = screens.follow(records, WalletPageActivity.class);
        // A withdrawal detail holds one task row.
        waitFor(() -> list(detail).getCount() == 1);
        View task = row(detail, 0);
        assertEquals("50.00元", text(task, R.id.title_text));
        // The task's steps stay hidden until the row is clicked.
        assertEquals(View.GONE, task.findViewById(R.id.status_layout).getVisibility());
        list(detail).performItemClick(task, 0, 0);
        // The row is built again because the click changed the adapter's state, not the view built
        // earlier.
        ViewGroup steps = (ViewGroup) row(detail, 0).findViewById(R.id.status_layout);
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(2, steps.getChildCount());
        assertEquals("预计2小时内到账", text(steps.getChildAt(1), R.id.msg_text));
        // A step's operation link starts a help page in a web view.
        steps.getChildAt(1).findViewById(R.id.operation_text).performClick();
        assertEquals("http://pay.example/withdraw/help", startedUrl(detail));

        // A refund opens its credit detail; a record the server has no detail for offers a retry.
        click(records, 2);
        WalletPageActivity credit = screens.follow(records, WalletPageActivity.class);
        waitFor(() -> list(credit).getCount() == 2);
        assertEquals("退款详情", credit.getTitle().toString());
        // The credit detail's first item reads as its amount line through toString.
        assertEquals("金额  +18.50", list(credit).getAdapter().getItem(0).toString());
        click(records, 1);
        WalletPageActivity missing = screens.follow(records, WalletPageActivity.class);
        // With no detail from the server, the page shows its retry view and hides the list.
        waitFor(() -> missing.findViewById(R.id.wallet__list_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(missing).getVisibility());
    }
}
