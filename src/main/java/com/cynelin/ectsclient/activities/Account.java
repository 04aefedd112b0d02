/*
 * Shows an organization's outstanding balance and its credit transactions, and lets the user start
 * an M-Pesa payment. The user data is read from the session once at start. The balance request
 * runs first, and only its success loads the first page of history; after that, scrolling loads
 * further pages. Two pieces of state are shared across the callbacks: transactionModelList, which
 * backs the adapter, and outstandingBalancing, which the balance response sets and the pay button
 * reads. Pull-to-refresh and every retry action clear the list and restart from the balance
 * request. A payment runs from the button through an optional partial-payment confirmation, a
 * phone-number dialog and validation, then a single request whose outcome appears in a message
 * dialog.
 */
package com.cynelin.ectsclient.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.adapters.TransactionAdapter;
import com.cynelin.ectsclient.models.TransactionModel;
import com.cynelin.ectsclient.models.UserData;
import com.cynelin.ectsclient.network.APIHelper;
import com.cynelin.ectsclient.network.API_Service;
import com.cynelin.ectsclient.network.Is_Online;
import com.cynelin.ectsclient.network.REST_Client;
import com.cynelin.ectsclient.utils.EndlessRecyclerViewScrollListener;
import com.cynelin.ectsclient.utils.Session_Manager;
import com.cynelin.ectsclient.utils.listItemDecoration;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, used only for the pay button, and its own
 * pull-to-refresh listener.
 */
public class Account extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
{
    LinearLayout paymentContainer;
    RecyclerView recyclerView;
    TextView noData;
    TextView currency;
    TextView outstandingBalanceTextView;

    Button paymentButton;
    TransactionAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows from every loaded page are appended here. Each change is followed by
     * notifyDataSetChanged on the adapter built from this list.
     */
    List<TransactionModel> transactionModelList = new ArrayList<>();
    /**
     * Its onLoadMore asks for the next page of history, starting after the rows already held.
     */
    EndlessRecyclerViewScrollListener scrollListener;
    UserData userData;
    /**
     * Boxed so that null can mean no balance has arrived yet. It is set only by a successful
     * balance response and is not reset on refresh.
     */
    Float outstandingBalancing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Account");

        // Read once. Every request below sends this organization name, and the phone dialog is
        // prefilled from it.
        userData = new Session_Manager(this).getUserData();

        setUpViews();
    }

    private void setUpViews() {
        paymentContainer = findViewById(R.id.payment_container);
        recyclerView = findViewById(R.id.trans_recycler);
        noData = findViewById(R.id.no_data);
        currency = findViewById(R.id.currency);
        outstandingBalanceTextView = findViewById(R.id.balance);
        
        paymentButton = findViewById(R.id.pay_btn);
        paymentButton.setOnClickListener(this);

        swipeRefreshLayout = findViewById(R.id.scrollView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Must come before the balance request, because that request's callbacks and retry actions
        // call the adapter, and its success path loads history into it.
        setUpRecyclerView();
        getOutstandingBalance();
    }

    /**
     * Fetches the balance and currency and, on success, the first history page. When offline it
     * only shows a toast, so the spinner is never started.
     */
    private void getOutstandingBalance() {

        if (new Is_Online(Account.this).Is_Connected()) {
            REST_Client rest_client = new REST_Client();
            Call<ResponseBody> call = rest_client.getClientBillingLog().create(API_Service.class)
                    .getAccountBalance(
                            "YOUR_API_ACCESS_TOKEN",
                            userData.getORGANIZATIONNAME(),
                            1,
                            1

                    );

            // The spinner is turned on before the request is queued, and each callback path turns
            // it off again.
            swipeRefreshLayout.setRefreshing(true);
            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if(response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONObject payload = jsonObject.optJSONObject("co_payload");
                            // The currency label and the balance are taken from the same response
                            // payload.
                            currency.setText(payload.optString("a_current_currency"));
                            JSONObject summaryObj = payload.optJSONObject("a_account_balance");
                            // The text is rounded for display, while the stored Float keeps the
                            // fraction for the 70000 comparison in onClick.
                            outstandingBalanceTextView.setText(currencyFormatter(summaryObj.optString("ab_outstanding_amount")));
                            outstandingBalancing = Float.valueOf(summaryObj.optString("ab_outstanding_amount"));
                            // History waits for the balance, so a failed balance request leaves
                            // the list empty.
                            getTransactionHistory(0,10);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing before refetching avoids duplicate rows, because a
                                // successful balance call reloads history from offset 0.
                                transactionModelList.clear();
                                adapter.notifyDataSetChanged();
                                getOutstandingBalance();
                            }
                        };
                        // The snackbar is indefinite, so it stays until its retry action is tapped
                        // or another snackbar replaces it.
                        Snackbar.make(noData, "Oops! This went wrong..." + response.code() + " : " + response.message(), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, listener)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            transactionModelList.clear();
                            adapter.notifyDataSetChanged();
                            getOutstandingBalance();
                        }
                    };
                    Snackbar.make(noData, t.getLocalizedMessage() + ", please try again!", Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, listener)
                            .show();
                }
            });
        }
        else {
            Toast.makeText(Account.this, "No internet connection!", Toast.LENGTH_LONG).show();
        }
    }

    private void setUpRecyclerView()
    {
        adapter = new TransactionAdapter(transactionModelList,Account.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        int smallestDivider = getResources().getDimensionPixelSize(R.dimen.divider_smallest);
        recyclerView.addItemDecoration(new listItemDecoration(smallestDivider));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // totalItemsCount is used as the offset and the page argument is ignored. For example,
        // with 10 rows held the next request uses offset 10 and limit 10.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getTransactionHistory(totalItemsCount, 10);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * offset is final because the callbacks capture it, both for the empty-list check and for
     * retrying the same page.
     */
    private void getTransactionHistory(final int offset, int limit)
    {
        if (new Is_Online(Account.this).Is_Connected()) {

            REST_Client rest_client = new REST_Client();
            Call<ResponseBody> call = rest_client.getClientBillingLog().create(API_Service.class)
                    .getTransactionHistory(
                            "YOUR_API_ACCESS_TOKEN",
                            userData.getORGANIZATIONNAME(),
                            "Credit",
                            offset,
                            limit,
                            "",
                            1,
                            1

                    );

            // This spinner is shared with the balance call, so whichever request finishes first
            // turns it off.
            swipeRefreshLayout.setRefreshing(true);

            APIHelper.enqueueWithRetry(call, 2, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // A missing or non-array co_payload throws JSONException, which is
                            // only printed, and the list stays as it was.
                            JSONArray payload = jsonObject.getJSONArray("co_payload");
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<TransactionModel>>() {
                            }.getType();

                            // Gson turns each array element into a TransactionModel. The results
                            // are appended rather than replacing the list, which is how pages
                            // accumulate.
                            transactionModelList.addAll(gson.fromJson(payload.toString(), listType));
                            adapter.notifyDataSetChanged();
                            // The no-data label is shown only when the first page comes back
                            // empty. Later empty pages leave it alone, and only onRefresh hides it
                            // again.
                            if (offset == 0) {
                                if (transactionModelList.size() == 0)
                                    noData.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the failed page is asked for again, so the rows before it stay.
                                if (offset == 0)
                                    transactionModelList.clear();
                                adapter.notifyDataSetChanged();
                                getTransactionHistory(offset,10);
                            }
                        };
                        Snackbar.make(noData, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, listener)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure gets the same same-page retry as a non-success response.
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (offset == 0)
                                transactionModelList.clear();
                            adapter.notifyDataSetChanged();
                            getTransactionHistory(offset, 10);
                        }
                    };
                    Snackbar.make(noData, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, listener)
                            .show();
                }
            });
        }
        else{
            Toast.makeText(Account.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen instead of navigating elsewhere.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(v == paymentButton) {
            // Balances above 70000 first show a confirmation that only 70,000 will be paid. Both
            // paths end in the same phone number dialog. Until a balance has arrived there is
            // nothing to choose by, so the tap does nothing.
            if(outstandingBalancing == null)
                return;
            // A balance of exactly 70000 is not above the limit, so it goes straight to the phone
            // dialog.
            if(outstandingBalancing > 70000)
                payPartialBill();
            else
                inputPhoneNumber();
        }
    }

    /**
     * The field is prefilled with the session's SMS number. Pressing pay both validates the number
     * and, when it is valid, sends the payment request.
     */
    private void inputPhoneNumber() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Account.this);
        builder.setTitle("Input telephone number");

        View view = LayoutInflater.from(Account.this).inflate(R.layout.number_input, null, false);
        final EditText input = view.findViewById(R.id.phone);
        input.setText(userData.getSMSTEL());

        builder.setView(view);
        // A null listener here only creates the button. Its real handler is attached after show(),
        // once the button exists on the shown dialog.
        builder.setPositiveButton(R.string.pay_now, null);

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setIcon(R.drawable.logo);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Set on the shown button, so the dialog stays open while the field shows an invalid number.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateDetails(input);
                // validateDetails sets an error only for a bad number. No error therefore means
                // the request has already been sent, so the dialog can close.
                if (input.getError() == null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Only asks for confirmation and then opens the phone dialog. The 70,000 figure appears only
     * in the message, since attemptMpesaTransaction sends no amount.
     */
    private void payPartialBill() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Account.this);
        builder.setTitle("Pay partial balance");
        builder.setMessage("You are about to pay 70,000/= (Max limit) through M-Pesa. Proceed?");

        builder.setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                inputPhoneNumber();
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setIcon(R.drawable.logo);
        builder.create().show();
    }

    /**
     * The old error is cleared first, so a corrected number leaves getError null for the dismiss
     * check in inputPhoneNumber.
     */
    private void validateDetails(EditText input) {

        input.setError(null);
        String phoneNumber = input.getText().toString().trim();
        // Only plain spaces are removed. For example, "254 712 345 678" becomes "254712345678" and
        // passes.
        phoneNumber = phoneNumber.replaceAll(" ", "");
        // matches() anchors the pattern to the whole string, so the lookahead requires a leading
        // 254 and the rest requires exactly 12 digits. "0712345678" and "+254712345678" both fail.
        Pattern pattern = Pattern.compile("(?=254)\\d{12}");
        Matcher matcher = pattern.matcher(phoneNumber);

        if (!matcher.matches()) {
            input.setError("Invalid phone number. Use format 254XXXXXXXXX");
            return;
        }
        attemptMpesaTransaction(phoneNumber);
    }

    /**
     * Sends the payment request for the organization with the validated number. The result is
     * shown in a dialog, and no list or balance is updated here.
     */
    private void attemptMpesaTransaction(String phoneNumber) {

        if (new Is_Online(Account.this).Is_Connected()) {

            REST_Client rest_client = new REST_Client();
            Call<ResponseBody> call = rest_client.getClientBillingLog().create(API_Service.class)
                    .requestMpesaTranscation("YOUR_API_ACCESS_TOKEN",
                            userData.getORGANIZATIONNAME(),
                            phoneNumber,
                            1,
                            1
                            );

            swipeRefreshLayout.setRefreshing(true);

            // Sent once: a request that timed out may already have reached billing.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(response.body()).string());
                            // optInt gives 0 when co_payload is missing or not numeric, so
                            // anything other than 1 shows the failure message.
                            if(jsonObject.optInt("co_payload") == 1)
                                showPinDialog("Please wait to enter Mpesa PIN.");
                            else
                                showPinDialog("Operation has failed. Please try again");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The retry reloads the balance and history and does not resend the
                        // payment, in line with sending the payment only once.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                transactionModelList.clear();
                                adapter.notifyDataSetChanged();
                                getOutstandingBalance();
                            }
                        };
                        Snackbar.make(noData, "Oops...This went wrong : " + response.code() + " : " + response.message(), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, listener)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            transactionModelList.clear();
                            adapter.notifyDataSetChanged();
                            getOutstandingBalance();
                        }
                    };
                    Snackbar.make(noData, t.getLocalizedMessage() + ", please try again.", Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, listener)
                            .show();
                }
            });
        }
        else{
            Toast.makeText(Account.this, "No connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One plain message dialog with an OK button, used for both the accepted and the failed
     * payment outcome.
     */
    private void showPinDialog(String text) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Account.this);
        builder.setMessage(text);

        builder.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setIcon(R.drawable.logo);
        builder.create().show();
    }


    @Override
    public void onRefresh() {

        // The balance text is reset while outstandingBalancing keeps its old value. The pay button
        // therefore still acts on the previous balance until the new one arrives.
        outstandingBalanceTextView.setText("0");
        transactionModelList.clear();
        adapter.notifyDataSetChanged();
        getOutstandingBalance();
        // This runs after the request is queued, but the callbacks come later, so an empty first
        // page can still show the label again.
        noData.setVisibility(View.GONE);
    }

    /**
     * The pattern has no fraction digits, so the value is rounded to a whole number with grouping
     * commas. For example, "123456.7" is parsed to a Float and comes out as "123,457". A
     * non-numeric string makes Float.valueOf throw NumberFormatException.
     */
    private String currencyFormatter(String balance) {

        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setGroupingSeparator(',');
        dfs.setDecimalSeparator('.');

        String pattern = "#,###,###";
        DecimalFormat myFormatter = new DecimalFormat(pattern, dfs);

        return myFormatter.format(Float.valueOf(balance));
    }
}
