package com.cynelin.ectsclient.activities;

import static com.cynelin.ectsclient.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cynelin.ectsclient.AppRunner;
import com.cynelin.ectsclient.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** Account: the balance and paged credit history from billing, and the M-Pesa pay flow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    @Rule
    public final AppRunner.Backend backend = new AppRunner.Backend();

    @Before
    public void signIn() throws Exception {
        AppRunner.signIn(AppRunner.ADMIN);
    }

    @Test
    public void theBalanceAndCreditsLoadTenAPageAndRefreshFromTheStart() throws Exception {
        MapPanel map = (MapPanel) AppRunner.launch();
        Account account = (Account) AppRunner.openFromMore(map, "Account");
        // Both conditions are needed because rows can arrive before the spinner stops.
        waitUntil(() -> account.adapter.getItemCount() == 10 && !account.swipeRefreshLayout.isRefreshing());
        assertEquals("KES", account.currency.getText().toString());
        // The balance is shown with thousands separators, apart from its currency label.
        assertEquals("45,250", account.outstandingBalanceTextView.getText().toString());
        AppRunner.screenshot(account, "account");
        String first = AppRunner.visibleText(account.recyclerView);
        assertTrue(first, first.contains("SCB7KQ2M1P") && first.contains("KES 55,000"));

        // Scrolling to the last of ten rows asks for the next page; the count reaching 12 means
        // that page brought two more rows.
        account.recyclerView.scrollToPosition(9);
        waitUntil(() -> account.adapter.getItemCount() == 12);
        assertEquals("SAL1ZZ2D1X", account.transactionModelList.get(11).getTransactionReference());

        // Refresh must reload from the first page: ten rows again, starting with the same first
        // transaction, not twelve.
        account.onRefresh();
        waitUntil(() -> !account.swipeRefreshLayout.isRefreshing());
        assertEquals(10, account.adapter.getItemCount());
        assertEquals("SCB7KQ2M1P", account.transactionModelList.get(0).getTransactionReference());
    }

    @Test
    public void retryAfterALaterPageFailsKeepsTheRowsBeforeIt() throws Exception {
        // Started directly rather than from the map; the session from signIn is enough.
        Account account = (Account) AppRunner.start(new Intent(AppRunner.app(), Account.class));
        waitUntil(() -> account.adapter.getItemCount() == 10 && !account.swipeRefreshLayout.isRefreshing());
        HttpServer http = AppRunner.field(backend.server, "http");
        String history = "/billing/transactions/acquireCompositeTransactions";
        http.createContext(history, exchange -> {
            // Status 500 with length -1 sends no body, so the later page fails.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        account.recyclerView.scrollToPosition(9);
        // A failed page shows a snackbar whose action is the retry.
        waitUntil(() -> account.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        http.removeContext(history);
        account.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> account.adapter.getItemCount() == 12);
        // The first page is still in place, with the retried page appended after it.
        assertEquals("SCB7KQ2M1P", account.transactionModelList.get(0).getTransactionReference());
    }

    @Test
    public void payChecksTheNumberAndShowsWhatBillingAnswers() throws Exception {
        Account account = (Account) AppRunner.start(new Intent(AppRunner.app(), Account.class));
        waitUntil(() -> account.adapter.getItemCount() == 10 && !account.swipeRefreshLayout.isRefreshing());

        AlertDialog phone = pay(account);
        EditText input = phone.findViewById(R.id.phone);
        assertEquals("254722100001", input.getText().toString());
        input.setText("0722100001");
        phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        // A number in local 07 form is refused: the field gets an error and the same dialog stays
        // up.
        assertNotNull(input.getError());
        assertSame(phone, ShadowDialog.getLatestDialog());
        assertTrue(phone.isShowing());

        assertEquals("Operation has failed. Please try again", payWith(account, "254 722 100 001"));
        // billing answers unpaid: here the test alone takes the payment request, as paid
        String[] sent = {null};
        HttpServer http = AppRunner.field(backend.server, "http");
        http.createContext("/billing/accounts/requestMpesaTransaction", exchange -> {
            sent[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            AppRunner.answer(exchange, "{\"co_payload\":1}");
        });
        // With co_payload 1 in the answer, the app tells the user to wait for the PIN prompt.
        assertEquals("Please wait to enter Mpesa PIN.", payWith(account, "254722100001"));
        // The request is form-encoded and carries the number in user_phone_number.
        assertTrue(sent[0], sent[0].contains("user_phone_number=254722100001"));

        AppRunner.signIn("ops@coastline.test");     // Coastline Movers owes 82,400
        Account coastline = (Account) AppRunner.start(new Intent(AppRunner.app(), Account.class));
        // The test waits for outstandingBalancing to be set, not only for the spinner to stop.
        waitUntil(() -> !coastline.swipeRefreshLayout.isRefreshing() && coastline.outstandingBalancing != null);
        coastline.paymentButton.performClick();
        AlertDialog partial = (AlertDialog) ShadowDialog.getLatestDialog();
        // 82,400 is owed, more than the 70,000 maximum, so the confirmation offers the capped
        // amount.
        assertEquals("You are about to pay 70,000/= (Max limit) through M-Pesa. Proceed?", AppRunner.message(partial));
        AppRunner.confirm();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.phone));
    }

    @Test
    public void payWaitsForTheBalanceAndARequestWithNoAnswerIsNotSentAgain() throws Exception {
        ConnectivityManager network = (ConnectivityManager) AppRunner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the second screen.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Account offline = (Account) AppRunner.start(new Intent(AppRunner.app(), Account.class));
        offline.paymentButton.performClick();
        // Offline, the balance never loads, and tapping pay opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(network).setActiveNetworkInfo(online);

        Account account = (Account) AppRunner.start(new Intent(AppRunner.app(), Account.class));
        waitUntil(() -> account.adapter.getItemCount() == 10 && !account.swipeRefreshLayout.isRefreshing());
        // billing takes the request, then the connection drops before any answer
        int[] sent = {0};
        HttpServer http = AppRunner.field(backend.server, "http");
        // The handler reads the request, then closes without sending any status, so the app sees
        // the connection drop.
        http.createContext("/billing/accounts/requestMpesaTransaction", exchange -> {
            sent[0]++;
            exchange.getRequestBody().readAllBytes();
            exchange.close();
        });
        pay(account).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> account.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // Only one request reached billing; the app did not send it again after the drop.
        assertEquals(1, sent[0]);
    }

    private AlertDialog pay(Account account) {
        // idle() lets the click's work run so the dialog exists before it is fetched.
        account.paymentButton.performClick();
        AppRunner.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Pays with this number and returns the message of the dialog that answers. */
    private String payWith(Account account, String number) throws Exception {
        AlertDialog phone = pay(account);
        ((EditText) phone.findViewById(R.id.phone)).setText(number);
        phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once a different dialog shows and the spinner has stopped, so the message
        // read is the payment's outcome.
        waitUntil(() -> ShadowDialog.getLatestDialog() != phone && !account.swipeRefreshLayout.isRefreshing());
        return AppRunner.message((AlertDialog) ShadowDialog.getLatestDialog());
    }
}
