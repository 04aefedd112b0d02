/*
 * Binds VehicleModel objects to vehicle cards in a RecyclerView and decides during each bind which
 * parts of the card to show. For each row it may decode a fuel level from JSON metadata, and it
 * picks a moving or stopped indicator from speed and ignition. It also sets a display name, driver
 * text and a marker icon URL that getVehicleIcon builds and Picasso loads. Tapping a card opens
 * FleetVehicleDetails with the unit id and the model as Gson JSON.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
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
import com.cynelin.ectsclient.activities.FleetVehicleDetails;
import com.cynelin.ectsclient.models.VehicleModel;
import com.cynelin.ectsclient.utils.MyDateUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VehiclesAdapter extends RecyclerView.Adapter<VehiclesAdapter.myViewHolder> {
    private Context context;
    private List<VehicleModel> data;

    public VehiclesAdapter(Context context, List<VehicleModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicles_card_view, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        final VehicleModel model = data.get(position);
        final Gson gson = new Gson();

        // The fuel block is shown only when decoded CAN metadata holds a usable fuel level.
        // Backslashes are stripped so that escaped quotes like \" become plain quotes and the text
        // parses as JSON.
        if (!TextUtils.isEmpty(model.getMETACANDECODED())) {
            // The block is made visible first because holders are recycled. Each failure path
            // below sets it back to GONE, so every bind sets the visibility afresh instead of
            // keeping the state from an earlier row.
            holder.fuelLayout.setVisibility(View.VISIBLE);
            try {
                Log.e("can", model.getMETACANDECODED().replaceAll("\\\\", ""));
                // The cleaned text must hold an object with canbus_data.fuel_level; otherwise
                // getJSONObject throws JSONException and the catch hides the block.
                JSONObject json = new JSONObject(model.getMETACANDECODED().replaceAll("\\\\", "")).getJSONObject("canbus_data");
                JSONObject fuelJson = json.getJSONObject("fuel_level");

                // optString returns an empty string for a missing key, so a missing or empty value
                // hides the block.
                if (fuelJson.optString("value") != null && !TextUtils.isEmpty(fuelJson.optString("value"))) {
                    TextView fuelPercentage = holder.fuelLayout.findViewById(R.id.fuel_percentage);
                    TextView fuel = holder.fuelLayout.findViewById(R.id.fuel);

                    fuelPercentage.setText(fuelJson.optString("value") + "%");
                    // Litres are the capacity times the value over 100: a capacity of "200" with a
                    // value of "40" gives 200 * 0.4 = "80.0". A missing capacity shows "0.0L".
                    // Non-numeric text in either field throws NumberFormatException, which hides
                    // the block.
                    fuel.setText((model.getFUELTANKCAPACITY() == null || TextUtils.isEmpty(model.getFUELTANKCAPACITY())) ? "0.0L" : String.valueOf(Double.parseDouble(model.getFUELTANKCAPACITY()) * (Double.parseDouble(fuelJson.getString("value")) / 100)));

                } else {
                    holder.fuelLayout.setVisibility(View.GONE);
                }

            } catch (JSONException | NumberFormatException e) {
                holder.fuelLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }


        } else {
            holder.fuelLayout.setVisibility(View.GONE);
        }

        // Speed text shows only while ignition is 1 and a speed exists; any other ignition value,
        // or a null speed, shows the stopped icon instead.
        if (model.getSPEED() != null && model.getIGNITIONSTATUS() == 1) {
            String text = model.getSPEED() + " Km/h";
            holder.vehicleStatus.setText(text);
            holder.vehicleStatus.setVisibility(View.VISIBLE);
            holder.stopped.setVisibility(View.GONE);
        } else {
            holder.vehicleStatus.setVisibility(View.GONE);
            holder.stopped.setVisibility(View.VISIBLE);
        }

        // A registration of "undefined" switches to a fallback name: the device description if
        // there is one, otherwise the unit id. getREGNO must not return null here, because equals
        // is called on it.
        if (model.getREGNO().equals("undefined") && TextUtils.isEmpty(model.getDEVICEDESCRIPTION())) {
            holder.vehicleReg.setText(model.getUNITID());
        } else if (model.getREGNO().equals("undefined") && !TextUtils.isEmpty(model.getDEVICEDESCRIPTION())) {
            holder.vehicleReg.setText(model.getDEVICEDESCRIPTION());
        } else {
            holder.vehicleReg.setText(model.getREGNO());
        }
        String driver = "";
        // The text "null" counts as absent, just like empty text. A name and a phone give "name
        // phone", a name alone keeps a trailing space, and neither gives an empty label.
        driver += (TextUtils.isEmpty(model.getDRIVER()) || model.getDRIVER().equals("null")) ? "" : model.getDRIVER() + " ";
        driver += (TextUtils.isEmpty(model.getDRIVERPHONENUMBER()) || model.getDRIVERPHONENUMBER().equals("null")) ? "" : model.getDRIVERPHONENUMBER();
        holder.driverName.setText(driver);
        holder.location.setText(model.getCURRENTLOCATION());
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getTIME()));

        // Heading is fixed at 90, so the icon always comes from direction sector 3. A missing speed
        // counts as 0.
        String markerUrl = getVehicleIcon(model.getIGNITIONSTATUS(), model.getSPEED() == null ? 0 : Integer.valueOf(model.getSPEED()), 90, model.getVEHICLETYPE(), model.getTRIPSTATUS());

        // The bundled blue_truck drawable shows until the remote icon loads, and the icon is
        // fitted inside 32 by 32 pixels.
        Picasso.with(context).load(markerUrl).placeholder(context.getResources().getDrawable(R.drawable.blue_truck)).centerInside().resize(32, 32).into(holder.vehiclePic);


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FleetVehicleDetails.class);
                // The unit id goes under "vehicle_id" and the full model as Gson JSON under
                // "data", using the Gson instance created for this bind.
                intent.putExtra("vehicle_id", model.getUNITID());
                intent.putExtra("data", gson.toJson(model));
                context.startActivity(intent);
            }
        });

    }


    // Builds the marker icon URL from the vehicle type, trip state, speed/ignition colour and heading sector.
    private String getVehicleIcon(Integer ignition, Integer speed, Integer heading, Integer type, Integer tripStatus) {
        // All five arguments are unboxed, so none may be null. Integer division puts the heading
        // into 30-degree sectors before rounding: 90 gives 90 / 30 = 3, and 359 gives 11. Any
        // non-negative heading therefore yields a sector from 0 to 11.
        Integer sector = Math.round(((heading % 360) / 30));
        String colour = "blue";
        // Any speed over 10 is green, whatever the ignition. A speed of exactly 10 matches no
        // branch and stays blue, as does a speed under 10 with an ignition value other than 0 or
        // 1.
        if (speed > 10) {
            colour = "green";
        } else if (speed < 10 && ignition == 1) {
            colour = "yellow";
        } else if (speed < 10 && ignition == 0) {
            colour = "grey";
        }

        String foldername;
        // Type 5 uses the cars folder in every case. Other types use trucks when tripStatus is 1
        // and trucks_empty otherwise; for example, type 2 with tripStatus 1 gives trucks.
        if (type == 5) {
            foldername = "cars";
        } else {
            foldername = "trucks_empty";
        }
        if (tripStatus == 1 && type != 5) {
            foldername = "trucks";
        }

        // The result has the form base/folder/colour/sector.png under a fixed base URL. For
        // example, a truck on a trip, moving at speed 40 with heading 90, gives
        // trucks/green/3.png.
        StringBuilder result = new StringBuilder();
        result.append("https://tracking.fleetservice.example/icons/vehicles/");
        result.append(foldername);
        result.append("/");
        result.append(colour);
        result.append("/");
        result.append(sector);
        result.append(".png");

        return result.toString();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {
        ImageView vehiclePic, stopped;
        TextView vehicleReg, vehicleStatus, driverName, phoneNumber, location, timeStamp;
        CardView container;
        /**
         * Holds the fuel percentage and litre text views, which are looked up inside it during
         * each bind rather than stored as holder fields.
         */
        View fuelLayout;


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
            fuelLayout = itemView.findViewById(R.id.fuel_layout);
        }
    }

    private void setUpBackgroudColor(Drawable drawable, int backgroundColor) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(backgroundColor);
        } else if (drawable instanceof GradientDrawable) {

            ((GradientDrawable) drawable).setColor(backgroundColor);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(backgroundColor);
        }
    }

    private void rotateImage(VectorDrawable vector) {
    }

    private String getTimeLapse(String time) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = parser.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long programTimeLong = date != null ? date.getTime() : 0;

        return String.valueOf(DateUtils.getRelativeTimeSpanString(programTimeLong, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS));
    }
}
