/*
 * Shows each ongoing trip as a card with a moving or stopped state, a remotely loaded vehicle
 * icon, a padlock image, registration, location, elapsed time and lock serial. onBindViewHolder
 * first fills in a missing ground speed on the record itself. getVehicleIcon then turns the unit
 * type, both seal statuses, ignition and speed into an icon path made of a folder, a colour and a
 * fixed arrow index. Picasso fetches that icon without using its memory cache. Tapping a card
 * opens TripDetails with the trip id, date, a caller code of 1 and the whole record as Gson JSON.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OngoingTripsAdapter extends RecyclerView.Adapter<OngoingTripsAdapter.myViewHolder> {
    private Context context;
    private List<OngoingTripsModel> data;

    public OngoingTripsAdapter(Context context, List<OngoingTripsModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ongoing_trips_card_view, parent, false);
        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        final OngoingTripsModel model = data.get(position);

        // A null ground speed becomes "0" with ignition 0, written into the list's own record.
        // Later binds and the JSON sent on tap therefore carry these values, and the parses below
        // never see null.
        if (model.getGROUNDSPEED() == null) {
            model.setGROUNDSPEED("0");
            model.setIGNITIONSTATUS(0);
        }

        //Driving
        if (model.getIGNITIONSTATUS() == 1 || Integer.parseInt(model.getGROUNDSPEED()) > 10){
            // A card counts as moving whenever ignition is 1, even at rest, so it can read "0
            // Km/h"; with ignition off it needs more than 10. Both branches set both views because
            // holders are recycled.
            String speed = model.getGROUNDSPEED() +" "+ "Km/h";
            holder.vehicleStatus.setText(speed);
            holder.vehicleStatus.setVisibility(View.VISIBLE);
            holder.stopped.setVisibility(View.GONE);
        } else {
            holder.vehicleStatus.setVisibility(View.GONE);
            holder.stopped.setVisibility(View.VISIBLE);
        }

        // GROUNDSPEED is parsed again here, so it must be an integer string.
        String vehicleImage = getVehicleIcon(model.getUNITTYPE(), model.getSEALSTATUS(), model.getSEALSTATUS2(), model.getID(), model.getIGNITIONSTATUS(), Integer.valueOf(model.getGROUNDSPEED()),model.getDEVICETYPE());

        // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of that cache,
        // so every bind fetches the icon again through Picasso's other layers.
        Picasso.with(context)
                .load(vehicleImage)
                .placeholder(context.getResources().getDrawable(R.drawable.blue_truck))
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .resize(32,32)
                .into(holder.vehiclePic);



        // The padlock shows unlocked only for seal status 1, while getVehicleIcon turns the icon
        // red for any non-zero status.
        if (model.getSEALSTATUS() == 1) {
            holder.lockPic.setImageDrawable(context.getResources().getDrawable(R.drawable.unlocked));
        } else {
            holder.lockPic.setImageDrawable(context.getResources().getDrawable(R.drawable.lock_blue));
        }

        holder.vehicleReg.setText(model.getVEHICLEREG());
        holder.location.setText(model.getCURRENTLOCATION());
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getLASTRECEIVEDDATATIME()));
        holder.lockReg.setText(model.getLOCKSERIAL());
        // toJson runs only on tap, and its output includes any ground speed filled in above.
        Gson gson = new Gson();

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TripDetails.class);
                intent.putExtra("journey_id", model.getID());
                intent.putExtra("date_created", model.getDATE());
                intent.putExtra("caller", 1);
                intent.putExtra("data", gson.toJson(model));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns base/folder/colour/3.png; the heading is fixed at 90, so the arrow is always 90 / 30
     * = 3. A speed colour is picked first: green above 10, yellow below 10 with ignition 1, grey
     * below 10 with ignition 0, and blue otherwise. A non-zero first seal then forces red.
     */
    private String getVehicleIcon(String unit_type, Integer seal_status, Integer seal_status2, Integer trip_id, Integer ignition, Integer groundSpeed, String deviceType) {
        // Get the direction
        Integer directionArrow = 90;

        directionArrow = Math.round(directionArrow / 30);

        // Get the colour
        String colour = "blue";
        if (groundSpeed > 10) {
            colour = "green";
        } else if (groundSpeed < 10 && ignition == 1) {
            colour = "yellow";
        } else if (groundSpeed < 10 && ignition == 0) {
            colour = "grey";
        }

        // eg. icons/vehicles/trucks/yellow/0.png
        String vehicleTypeFolder = "cars";
        String unitColour = "red";

        // A non-zero seal status shows the unit in red
        if (seal_status == 0) {
            // With the first seal at 0, any type other than "vehicle" or "motor vehicle" moves to
            // trucks, so containers, tankers and unknown types do. The two vehicle types stay in
            // cars with the speed colour.
            if (unit_type.equals("double container") || unit_type.equals("single container") || (!unit_type.equals("vehicle") && !unit_type.equals("motor vehicle"))) {
                vehicleTypeFolder = "trucks";
            }
        } else if (!unit_type.equals("double container") && !unit_type.equals("single container") && (unit_type.equals("vehicle") || unit_type.equals("motor vehicle"))) {
            // A non-zero seal on a vehicle or motor vehicle gives red, still in cars.
            colour = "red";
        } else {
            // A non-zero seal on any other type gives red in trucks.
            colour = "red";
            vehicleTypeFolder = "trucks";
        }

        // For tankers, both seals at 0 give tankers with the speed colour. A non-zero first seal
        // with the second not 1 keeps trucks in red. Every other mix gives tankers with unitColour
        // left at red; for example, seal 0, seal2 1 and speed 20 give tankers/red/3.png although
        // the colour was green.
        if (unit_type.equals("tanker")) {
            if (seal_status == 0 && seal_status2 == 0) {
                unitColour = colour;
                vehicleTypeFolder = "tankers";
            } else if (seal_status != 0 && seal_status2 != 1) {
                unitColour = colour;
            } else {
                vehicleTypeFolder = "tankers";
            }
        } else {
            // Non-tankers show the colour worked out above unchanged.
            unitColour = colour;
        }

        String url = "https://tracking.fleet-portal.example/icons/vehicles/" + vehicleTypeFolder + "/" + unitColour + "/" + directionArrow + ".png";
        // Logged at error level on every bind.
        Log.e("url", url);
        return url;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        TextView vehicleReg, vehicleStatus, location, timeStamp, lockReg;
        ImageView lockPic, vehiclePic, stopped;
        CardView container;

        myViewHolder(View itemView) {
            super(itemView);
            // The padlock image is the view with id lock_status, and the lock serial is the view
            // with id lock_id.
            lockPic = itemView.findViewById(R.id.lock_status);
            vehiclePic = itemView.findViewById(R.id.vehicle_pic);
            vehicleReg = itemView.findViewById(R.id.vehicle_reg);
            vehicleStatus = itemView.findViewById(R.id.vehicle_status);
            location = itemView.findViewById(R.id.location);
            timeStamp = itemView.findViewById(R.id.time_stamp);
            lockReg = itemView.findViewById(R.id.lock_id);
            container = itemView.findViewById(R.id.container);
            stopped = itemView.findViewById(R.id.stopped);

        }

    }
}
