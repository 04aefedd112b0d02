/*
 * Lists single alert events for a vehicle or trip, each showing the alert name, location, time
 * since dispensed and an AlertPicker icon loaded by Picasso. Tapping a row opens no new screen. It
 * calls selectParticularMarker with the row's model on the static instance of FleetAlertDetails
 * when caller is 0, and of TripAlertDetails otherwise. The matching screen must already have set
 * that static instance before a row is tapped.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.activities.FleetAlertDetails;
import com.cynelin.ectsclient.activities.TripAlertDetails;
import com.cynelin.ectsclient.models.FleetAlertDetailedModel;
import com.cynelin.ectsclient.utils.AlertPicker;
import com.cynelin.ectsclient.utils.MyDateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FleetAlertDetailedAdapter extends RecyclerView.Adapter<FleetAlertDetailedAdapter.myViewHolder> {

    private List<FleetAlertDetailedModel> data;
    private Context context;
    /**
     * Chooses the host screen for taps: 0 means FleetAlertDetails, and any other value means
     * TripAlertDetails.
     */
    int caller;
    public FleetAlertDetailedAdapter(Context context, List<FleetAlertDetailedModel> data, int caller) {
        this.context = context;
        this.data = data;
        this.caller = caller;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trip_detailed_alert_card_view, viewGroup,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder holder, int i) {

        final FleetAlertDetailedModel model = data.get(i);

        holder.vehicleReg.setText(model.getVEHICLEREG());
        // This row shows the alert name, whereas the summary list shows the alert type in the same
        // slot.
        holder.alertType.setText(model.getALERTNAME());
        // Unlike the summary list, the location is set with no empty check.
        holder.location.setText(model.getLOCATIONNAME());
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getDATEDISPENSED()));

        // Uses the same AlertPicker marker lookup and 130 by 130 fit as the summary cards, with
        // the alert drawable as placeholder.
        String icon = new AlertPicker(model.getALERTTYPE(), model.getALERTNAME()).getMarker();
        Picasso.with(context).load(icon)
                .placeholder(context.getResources().getDrawable(R.drawable.alert))
                .centerInside()
                .resize(130, 130)
                .into(holder.vehiclePic);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly 0 selects FleetAlertDetails; every other caller value goes to
                // TripAlertDetails.
                if(caller == 0) {
                    FleetAlertDetails.instance.selectParticularMarker(model);
                }else {
                    TripAlertDetails.instance.selectParticularMarker(model);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class myViewHolder extends RecyclerView.ViewHolder{

        ImageView vehiclePic;
        TextView vehicleReg, alertType, location, timeStamp;
        CardView container;

        myViewHolder(@NonNull View itemView){
            super(itemView);

            vehiclePic = itemView.findViewById(R.id.vehicle_pic);
            vehicleReg = itemView.findViewById(R.id.vehicle_reg);
            alertType = itemView.findViewById(R.id.alert_type);
            location = itemView.findViewById(R.id.location);
            timeStamp = itemView.findViewById(R.id.time_stamp);
            container = itemView.findViewById(R.id.container);

        }
    }
}
