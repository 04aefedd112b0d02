/*
 * Fills a RecyclerView with alert cards, one for each TripAlertModel in the supplied list, reading
 * the model's fields when each card is bound. The adapter keeps the list by reference, so
 * getItemCount follows its current size. Each bound card loads an alert marker image through
 * Picasso. Tapping a card opens TripAlertDetails with the trip id and the whole model serialised
 * as JSON.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.activities.TripAlertDetails;
import com.cynelin.ectsclient.models.TripAlertModel;
import com.cynelin.ectsclient.utils.AlertPicker;
import com.cynelin.ectsclient.utils.MyDateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TripAlertAdapter extends RecyclerView.Adapter<TripAlertAdapter.myViewHolder> {
    private Context context;
    private List<TripAlertModel> data;
    /**
     * Flag set by the creating screen; the value 1 gives the count badge the inactive_round
     * background, and any other value leaves the background from the layout.
     */
    private int caller;

    public TripAlertAdapter(Context context, List<TripAlertModel> data, int caller) {
        this.context = context;
        this.data = data;
        this.caller = caller;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_alert_card_view, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        final TripAlertModel model = data.get(position);
        // A new Gson is made on each bind and captured by the click listener below, which
        // serialises the same model instance bound here.
        final Gson gson = new Gson();
        holder.vehicleReg.setText(model.getVEHICLEREG());
        holder.alertCount.setText(String.valueOf(model.getEACHTOTAL()));
        holder.alertType.setText(model.getALERTTYPE());
        holder.location.setText(model.getLOCATIONNAME());
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getDATEDISPENSED()));

        if (caller == 1) {
            holder.alertCount.setBackground(context.getResources().getDrawable(R.drawable.inactive_round));
        }

        // The image source comes from an AlertPicker built from the alert type and name. The
        // bundled alert drawable shows until the image loads, and the image is scaled to fit
        // inside 130 by 130 pixels.
        Picasso.with(context).load(new AlertPicker(model.getALERTTYPE(), model.getALERTNAME()).getMarker()).placeholder(context.getResources().getDrawable(R.drawable.alert)).centerInside().resize(130, 130).into(holder.vehiclePic);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TripAlertDetails.class);
                // The trip id goes as text under "serial" and the full model as Gson JSON under
                // "data", for TripAlertDetails to read.
                intent.putExtra("serial", String.valueOf(model.getTRIPID()));
                intent.putExtra("data", gson.toJson(model));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {
        ImageView vehiclePic;
        TextView vehicleReg, alertCount, alertType, location, timeStamp;
        CardView container;

        myViewHolder(View itemView) {
            super(itemView);
            vehiclePic = itemView.findViewById(R.id.vehicle_pic);
            vehicleReg = itemView.findViewById(R.id.vehicle_reg);
            alertCount = itemView.findViewById(R.id.alert_count);
            alertType = itemView.findViewById(R.id.alert_type);
            location = itemView.findViewById(R.id.location);
            timeStamp = itemView.findViewById(R.id.time_stamp);
            container = itemView.findViewById(R.id.container);
        }
    }
}
