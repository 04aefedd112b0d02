/*
 * Lists transactions as cards showing the date, reference and amount, with no click handling.
 * onBindViewHolder converts the stored timestamp with MyDateUtil. currencyFormatter turns the
 * amount string into a comma-grouped whole number, which is placed after the currency code.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.TransactionModel;
import com.cynelin.ectsclient.utils.MyDateUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.myViewHolder> {
    List<TransactionModel> data;
    Context context;

    /**
     * Takes the list before the context, the reverse of the order in the other adapters shown.
     */
    public TransactionAdapter(List<TransactionModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_card_view, parent, false);
        return new myViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        TransactionModel model = data.get(position);

        holder.dateTextView.setText(MyDateUtil.TimestampToDateTime(model.getTransactionTimestamp()));  //Convert unix time to Human Readable Date
        holder.transRef.setText(model.getTransactionReference());

        // For example, currency "USD" and amount "1500000" give "USD 1,500,000".
        String amountText = model.getTransactionCurrency() + " " + currencyFormatter(model.getTransactionAmount());
        holder.amountRemitted.setText(amountText);
    }

    /**
     * Parses amount with Integer.parseInt, so it must be a whole number within int range; a value
     * such as "12.50", or null, throws NumberFormatException. The pattern puts a comma between
     * every three digits and shows no fraction digits.
     */
    private String currencyFormatter(String amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator(',');
        DecimalFormat formatter = new DecimalFormat("#,###,###", symbols);
        return formatter.format(Integer.parseInt(amount));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the three text views, found once per inflated card.
     */
    class myViewHolder extends RecyclerView.ViewHolder {

        TextView dateTextView, transRef, amountRemitted;

        myViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.date);
            transRef = itemView.findViewById(R.id.ref);
            amountRemitted = itemView.findViewById(R.id.cost);

        }
    }
}
