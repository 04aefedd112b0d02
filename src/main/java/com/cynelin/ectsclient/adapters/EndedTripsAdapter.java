/*
 * Shows trips as cards in the ongoing-trip layout. Each card hides the stopped marker, picks a
 * locked or unlocked picture from the seal status and loads a vehicle icon with Picasso from a URL
 * that getVehicleIcon builds from unit type, seal states, speed and ignition. It also shows the
 * registration, location, time since the last data and the lock serial. onBindViewHolder supplies
 * a speed default before building the URL, because getVehicleIcon needs a numeric speed. Tapping a
 * card opens TripDetails with the journey id, the date, a caller value of 0 and the model as JSON.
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
import com.cynelin.ectsclient.activities.TripDetails;
import com.cynelin.ectsclient.models.OngoingTripsModel;
import com.cynelin.ectsclient.utils.MyDateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EndedTripsAdapter extends RecyclerView.Adapter<EndedTripsAdapter.myViewHolder> {

    private List<OngoingTripsModel> data;
    private Context context;

    public EndedTripsAdapter(Context context, List<OngoingTripsModel> data) {
        this.context = context;
        this.data = data;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ongoing_trips_card_view, viewGroup,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int i) {

        final OngoingTripsModel model = data.get(i);
        // This list always hides the stopped marker, whatever the trip's state.
        holder.stopped.setVisibility(View.GONE);
        // Seal status 1 switches the lock picture to the unlocked drawable; other values show the
        // locked one.
        if(model.getSEALSTATUS() == 1){
            holder.lockPic.setImageDrawable(context.getResources().getDrawable(R.drawable.unlocked));
        } else {
            holder.lockPic.setImageDrawable(context.getResources().getDrawable(R.drawable.lock_blue));
        }
        // A missing speed is written back into the list's model as "0", with ignition set to 1.
        // The JSON sent on tap therefore carries these defaults, and the icon comes out yellow
        // unless a seal rule turns it red.
        if(model.getGROUNDSPEED() == null){
            model.setGROUNDSPEED("0");
            model.setIGNITIONSTATUS(1);
        }
        // Integer.valueOf parses the speed string, so a value such as "12.5" would throw
        // NumberFormatException.
        String icon = getVehicleIcon(model.getUNITTYPE(),model.getSEALSTATUS(),model.getSEALSTATUS2(),
                model.getID(),model.getIGNITIONSTATUS(),Integer.valueOf(model.getGROUNDSPEED()),model.getDEVICETYPE());

        // Picasso shows blue_truck until the icon loads, then scales it to fit inside 32 by 32
        // pixels.
        Picasso.with(context).load(icon)
                .placeholder(context.getResources().getDrawable(R.drawable.blue_truck))
                .centerInside()
                .resize(32, 32)
                .into(holder.vehiclePic);
        holder.vehicleReg.setText(model.getVEHICLEREG());
        holder.location.setText(model.getCURRENTLOCATION());
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getLASTRECEIVEDDATATIME()));
        holder.lockReg.setText(model.getLOCKSERIAL());

         final Gson gson = new Gson();

        holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TripDetails.class);
                        intent.putExtra("journey_id", model.getID());
                        intent.putExtra("date_created", model.getDATE());
                        // A caller value of 0 tells TripDetails that it was opened from this list.
                        intent.putExtra("caller",0);
                        intent.putExtra("data",gson.toJson(model));
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class myViewHolder extends RecyclerView.ViewHolder{

        ImageView lockPic,vehiclePic,stopped;
        TextView vehicleReg, vehicleStatus, location, timeStamp, lockReg;
        CardView container;

        myViewHolder(@NonNull View itemView){
            super(itemView);

            lockPic = itemView.findViewById(R.id.lock_status);
            stopped = itemView.findViewById(R.id.stopped);
            vehiclePic = itemView.findViewById(R.id.vehicle_pic);
            vehicleReg = itemView.findViewById(R.id.vehicle_reg);
            vehicleStatus = itemView.findViewById(R.id.vehicle_status);
            location = itemView.findViewById(R.id.location);
            timeStamp = itemView.findViewById(R.id.time_stamp);
            lockReg = itemView.findViewById(R.id.lock_id);
            container = itemView.findViewById(R.id.container);

        }
    }

    // icon URL chosen from unit type, seal state, speed and ignition
    private String getVehicleIcon(String unitType, Integer sealStatus, Integer sealStatus2, Integer tripId,
                                  Integer ignitionStatus, Integer groundspeed,String deviceType){
        String color;
        String vehicleCategory = "cars";
        int zoom = 3;

        // Speed colours: above 10 is green; below 10 is yellow with ignition 1 and grey with
        // ignition 0. Exactly 10, or below 10 with any other ignition value, is blue. For example,
        // speed 10 with ignition 1 gives blue.
        int carSpeed = groundspeed;
        if(carSpeed>10){
            color = "green";
        }else if(carSpeed<10 && ignitionStatus == 1){
            color = "yellow";
        }else if(carSpeed<10&& ignitionStatus == 0){
            color = "grey";
        }else{
            color = "blue";
        }
        // With seal 0 the speed colour is kept, and the category is cars for "vehicle" and "motor
        // vehicle" and trucks for everything else. Any nonzero seal uses the same category rule
        // but forces red, so "single container" with seal 1 at speed 40 gives trucks/red.
        if(sealStatus==0){
            if(unitType.equals("double container") || unitType.equals("single container")){
                vehicleCategory = "trucks";
            }else if(unitType.equals("vehicle") || unitType.equals("motor vehicle")){
                vehicleCategory = "cars";
            }else{
                vehicleCategory = "trucks";
            }
        }else {
            if (unitType.equals("double container") || unitType.equals("single container")) {
                vehicleCategory = "trucks";
                color = "red";
            } else if (unitType.equals("vehicle") || unitType.equals("motor vehicle")) {
                vehicleCategory = "cars";
                color = "red";
            } else {
                vehicleCategory = "trucks";
                color = "red";
            }
        }
        // Tankers get their own category: both seals 0 keeps the speed colour, and seal 0 or seal2
        // 1 gives red. A tanker with seal 1 and seal2 0 matches neither test, so it keeps
        // trucks/red from the branch above.
        if(unitType.equals("tanker")){
            if(sealStatus ==0 && sealStatus2 == 0){
                vehicleCategory = "tankers";
            }else if(sealStatus == 0 || sealStatus2 == 1){
                vehicleCategory = "tankers";
                color = "red";
            }
        }

        // Zoom is fixed at 3. For example, speed 15, seal 0 and "vehicle" give
        // .../cars/green/3.png.
        return "https://tracking.fleetsite.example/icons/vehicles/"+vehicleCategory+"/"+color+"/"+zoom+".png";
    }
}
