/*
 * Lists fleet alert summaries as cards, each with the vehicle registration, the alert count, the
 * alert type, the location and the time since the alert was dispensed. The icon is a marker from
 * AlertPicker, loaded by Picasso. The caller value is fixed for the adapter's lifetime: 1 switches
 * the count badge to the inactive_round background, and the same value goes to FleetAlertDetails
 * when a card is tapped.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.cynelin.ectsclient.activities.FleetAlertDetails;
import com.cynelin.ectsclient.models.FleetAlertModel;
import com.cynelin.ectsclient.utils.AlertPicker;
import com.cynelin.ectsclient.utils.MyDateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FleetAlertAdapter extends RecyclerView.Adapter<FleetAlertAdapter.myViewHolder> {

    private List<FleetAlertModel> data;
    private Context context;
    /**
     * Set once in the constructor. Because every row is bound with the same value, the one-sided
     * background change in onBindViewHolder still gives recycled rows a consistent badge.
     */
    private int caller;

    public FleetAlertAdapter(Context context, List<FleetAlertModel> data,int caller) {
        this.context = context;
        this.data = data;
        this.caller = caller;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trip_alert_card_view, viewGroup,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int i) {

        final FleetAlertModel model = data.get(i);
        final Gson gson = new Gson();

        holder.vehicleReg.setText(model.getVEHICLEREG());
        // The total is turned into text, so 7 shows as "7" rather than being passed to setText as
        // a number.
        holder.alertCount.setText(String.valueOf(model.getEACHTOTAL()));
        holder.alertType.setText(model.getALERTTYPE());
        // Location is written only when non-empty; an empty name clears the view's previous text.
        if(!TextUtils.isEmpty(model.getLOCATIONNAME())){
        holder.location.setText(model.getLOCATIONNAME());
        } else {
            holder.location.setText("");
        }
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getDATEDISPENSED()));
        // Any value other than 1 leaves the badge background from the layout.
        if(caller == 1){
            holder.alertCount.setBackground(context.getResources().getDrawable(R.drawable.inactive_round));
        }
        // AlertPicker chooses the marker from the alert's type and name. Picasso shows the alert
        // drawable until it loads, then fits it inside 130 by 130 pixels.
        String icon = new AlertPicker(model.getALERTTYPE(), model.getALERTNAME()).getMarker();
        Picasso.with(context).load(icon)
                .placeholder(context.getResources().getDrawable(R.drawable.alert))
                .centerInside()
                .resize(130, 130)
                .into(holder.vehiclePic);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent fleetAlertIntent = new Intent(context, FleetAlertDetails.class);
                // The unit id goes as a string under "serial", the viewed flag of this list under
                // "status", with the full model as JSON under "data".
                fleetAlertIntent.putExtra("serial", String.valueOf(model.getUNITID()));
                fleetAlertIntent.putExtra("status", caller);
                fleetAlertIntent.putExtra("data", gson.toJson(model));
                context.startActivity(fleetAlertIntent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the card's views, looked up once when the card is inflated.
     */
    class myViewHolder extends RecyclerView.ViewHolder{

        ImageView vehiclePic;
        TextView vehicleReg, alertCount, alertType, location, timeStamp;
        CardView container;

        myViewHolder(@NonNull View itemView){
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
