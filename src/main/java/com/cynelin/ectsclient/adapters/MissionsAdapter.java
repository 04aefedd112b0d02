/*
 * Shows each mission record as a card in a RecyclerView: a card is inflated for each holder, its
 * views are found once, and onBindViewHolder fills in the moving or stopped state, registration,
 * location and elapsed time. The vehicle image is a remote PNG whose path getVehicleIcon builds
 * from ignition, speed, vehicle type and trip status. Picasso loads it into the card at 32 by 32
 * with a truck placeholder. Tapping a card opens MissionDetails with no extras, so that screen
 * gets nothing about which mission was tapped.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.activities.MissionDetails;
import com.cynelin.ectsclient.models.MissionsModel;
import com.cynelin.ectsclient.utils.MyDateUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MissionsAdapter extends RecyclerView.Adapter<MissionsAdapter.myViewHolder> {
    /**
     * Package-visible, unlike the list; used for Picasso, for drawables and for starting
     * MissionDetails.
     */
    Context context;
    private List<MissionsModel> data;

    public MissionsAdapter(Context context, List<MissionsModel> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.missions_card_view, parent, false);
        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {

        final MissionsModel model = data.get(position);

        // SPEED is parsed as an integer. Above 10 it shows as, for example, "40 Km/h" and the
        // stopped icon hides; otherwise the icon shows. Both branches set both views because
        // holders are recycled.
        if (model.getSPEED() != null && Integer.valueOf(model.getSPEED()) > 10){
            String speed = model.getSPEED() +" "+ "Km/h";
            holder.vehicleStatus.setText(speed);
            holder.vehicleStatus.setVisibility(View.VISIBLE);
            holder.stopped.setVisibility(View.GONE);
        } else {
            holder.vehicleStatus.setVisibility(View.GONE);
            holder.stopped.setVisibility(View.VISIBLE);
        }

        holder.vehicleReg.setText(model.getREGNO());
        // The driver name is hidden on every mission card.
        holder.driverName.setVisibility(View.GONE);
        holder.location.setText(model.getCURRENTLOCATION());
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getDATEUPDATED()));

        // The heading is fixed at 90, so every mission uses the same arrow image. SPEED must be an
        // integer string here, and a missing one counts as 0. VEHICLETYPE and TRIPSTATUS are
        // always unboxed, so neither may be null.
        String vehicleImage = getVehicleIcon(model.getIGNITIONSTATUS(), model.getSPEED() == null ? 0 : Integer.valueOf(model.getSPEED()), 90, model.getVEHICLETYPE(), model.getTRIPSTATUS());

        // Picasso shows blue_truck until the download finishes, then scales the icon to fit within
        // 32 by 32 without cropping. Loading into the same ImageView cancels any request left over
        // from an earlier bind of this recycled holder.
        Picasso.with(context)
                .load(vehicleImage)
                .placeholder(context.getResources().getDrawable(R.drawable.blue_truck))
                .centerInside()
                .resize(32, 32)
                .into(holder.vehiclePic);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the activity class is passed; the intent carries no mission id or data.
                context.startActivity(new Intent(context, MissionDetails.class));
            }
        });
    }

    /**
     * Builds the icon URL as base/folder/colour/arrow.png. The arrow index is the heading taken
     * mod 360 and divided by 30 in integer arithmetic, so 90 gives 3. The colour is green above
     * 10, yellow below 10 with ignition 1, and grey below 10 with ignition 0. It stays blue at
     * exactly 10, or for any other ignition value. Example: ignition 1, speed 0, type 2 and trip
     * status 1 give trucks/yellow/3.png.
     */
    private String getVehicleIcon(Integer ignition, Integer groundSpeed, Integer gpsDirection, Integer unitType, Integer tripStatus) {
        // Get the direction
        Integer directionArrow = 9;

        directionArrow = gpsDirection % 360;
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
        String vehicleTypeFolder = unitType == 5 ? "cars" : "trucks_empty";

        // Unit type 5 always uses cars. Any other type uses trucks when the trip status is 1 and
        // trucks_empty otherwise; for example, type 3 with status 0, at rest with ignition 0,
        // gives trucks_empty/grey/3.png.
        return "https://tracking.fleet-portal.example/icons/vehicles/" + ((tripStatus == 1 && unitType != 5) ? "trucks" : vehicleTypeFolder) + "/" + colour + "/" + directionArrow + ".png";
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size.
        return data.size();
    }

    /**
     * Holds the card's views, found once per inflated card; phoneNumber is looked up but never set
     * while binding.
     */
    class myViewHolder extends RecyclerView.ViewHolder {

        TextView vehicleReg, vehicleStatus, driverName, phoneNumber, location, timeStamp;
        ImageView vehiclePic, stopped;
        CardView container;

        myViewHolder(View itemView) {
            super(itemView);
            vehiclePic = itemView.findViewById(R.id.vehicle_pic);
            vehicleReg = itemView.findViewById(R.id.vehicle_reg);
            vehicleStatus = itemView.findViewById(R.id.vehicle_status);
            driverName = itemView.findViewById(R.id.driver_name);
            phoneNumber = itemView.findViewById(R.id.phone_number);
            location = itemView.findViewById(R.id.location);
            timeStamp = itemView.findViewById(R.id.time_stamp);
            container = itemView.findViewById(R.id.container);
            stopped = itemView.findViewById(R.id.stopped);

        }
    }

    private void setUpBackgroudColor(Drawable backgroundDrawable, int color) {
        if (backgroundDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundDrawable).getPaint().setColor(color);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(color);
        } else if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(color);
        }
    }

    private String getTimeLapse(String timeStamp) {
        long timeInMilliseconds = 0;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        Date mDate = null;
        try {
            mDate = mSimpleDateFormat.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (mDate != null) {
            timeInMilliseconds = mDate.getTime();
        }
        return String.valueOf(DateUtils.getRelativeTimeSpanString(timeInMilliseconds, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS));
    }
}
