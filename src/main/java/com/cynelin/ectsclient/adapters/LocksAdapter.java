/*
 * Shows each lock record from a list as a card in a RecyclerView: onCreateViewHolder inflates the
 * card layout, myViewHolder finds its views once, and onBindViewHolder fills them from the record
 * at that position. Binding sets the unit id, location and elapsed time, and swaps a speed label
 * for a stopped icon. It builds battery text and an icon according to the device type, and picks a
 * locked or unlocked image from the seal status. Tapping a card opens FleetLockDetails with the
 * unit id and the whole record as Gson JSON. The list is held by reference, so getItemCount
 * reports its current size.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.activities.FleetLockDetails;
import com.cynelin.ectsclient.models.LocksModel;
import com.cynelin.ectsclient.utils.MyDateUtil;

import java.util.List;

public class LocksAdapter extends RecyclerView.Adapter<LocksAdapter.myViewHolder> {
    /**
     * Used to look up drawables while binding and to start FleetLockDetails when a card is tapped.
     */
    private Context context;
    /**
     * Assigned directly from the constructor argument rather than copied, so the caller's list
     * backs both getItemCount and every bind.
     */
    private List<LocksModel> data;

    public LocksAdapter(Context context, List<LocksModel> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.locks_card_view, parent, false);
        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {

        // Declared final so the click listener below captures the record this card was bound to.
        final LocksModel model = data.get(position);

        holder.lockReg.setText(String.valueOf(model.getUNITID()));
        holder.location.setText(model.getCURRENTLOCATION());
        holder.timeStamp.setText(new MyDateUtil().getTimeLapsed(model.getTIME()));

        //Driving
        if (model.getSPEED() != null && Integer.valueOf(model.getSPEED()) > 10){
            // SPEED is a string that must parse as an integer. Above 10 the speed label shows, for
            // example "25 Km/h", and the stopped icon hides; a null speed or any value up to 10
            // shows the stopped icon instead.
            String speed = model.getSPEED() +" "+ "Km/h";
            holder.lockStatus.setText(speed);
            holder.lockStatus.setVisibility(View.VISIBLE);
            holder.stopped.setVisibility(View.GONE);
        } else {
            // Both branches set both views because holders are recycled, and a card that last
            // showed a speed would otherwise keep showing it.
            holder.lockStatus.setVisibility(View.GONE);
            holder.stopped.setVisibility(View.VISIBLE);
        }

        // Each switch branch sets the label and the icon from the same percentage field, so the
        // text and the icon always agree.
        String batteryLevel = null;
        // Switching on a String throws NullPointerException when DEVICETYPE is null, so every
        // record needs a device type.
        switch (model.getDEVICETYPE()) {
            case "CELLOCATOR":
                // CELLOCATOR appends the voltage; for example, percentage 80 and level 3.9 give
                // "80% (3.9v)".
                batteryLevel = model.getBATTERYPERCENTAGE() + "% (" + model.getBATTERYLEVEL() + "v)";
                setBatteryPercentage(holder.lockPercentage, model.getBATTERYPERCENTAGE());
                break;
            // FORLOGIC, ELOCK and JOINTECH read the second percentage field and show it alone, for
            // example "55%". Any other type, including an unknown one, reads BATTERYPERCENTAGE
            // without a voltage.
            case "FORLOGIC":
                batteryLevel = model.getBATTERYPERCENTAGE2() + "%";
                setBatteryPercentage(holder.lockPercentage, model.getBATTERYPERCENTAGE2());
                break;
            case "ELOCK":
                batteryLevel = model.getBATTERYPERCENTAGE2() + "%";
                setBatteryPercentage(holder.lockPercentage, model.getBATTERYPERCENTAGE2());
                break;
            case "JOINTECH":
                batteryLevel = model.getBATTERYPERCENTAGE2() + "%";
                setBatteryPercentage(holder.lockPercentage, model.getBATTERYPERCENTAGE2());
                break;
            default:
                batteryLevel = model.getBATTERYPERCENTAGE() + "%";
                setBatteryPercentage(holder.lockPercentage, model.getBATTERYPERCENTAGE());
                break;
        }

        if (model.getSEALSTATUS() == 1) {
            // Only seal status 1 shows the unlocked image; any other value shows the locked one.
            holder.lockPic.setImageDrawable(context.getResources().getDrawable(R.drawable.unlocked));
        } else {
            holder.lockPic.setImageDrawable(context.getResources().getDrawable(R.drawable.lock_blue));
        }


        // setText leaves the compound drawables alone, so the icon attached inside the switch
        // stays next to this text.
        holder.lockPercentage.setText(batteryLevel);


        // A new Gson is made on every bind, but it serializes the captured model only when the
        // card is tapped.
        Gson gson = new Gson();
        // Setting the listener replaces the one from any earlier bind of this recycled card, so a
        // tap opens the record that is shown now.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FleetLockDetails.class);
                intent.putExtra("lock_id", model.getUNITID());
                intent.putExtra("data", gson.toJson(model));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Picks the right-hand battery icon by inclusive upper bounds of 20, 30, 50, 60, 80 and 90,
     * with anything above 90 shown as full. For example, 45 gets battery_50, 90 gets battery_90
     * and 91 gets battery_full. Values below 0 fall into battery_20. A null percentage shows no
     * icon.
     */
    private void setBatteryPercentage(TextView textView, Integer percentage) {
        if (percentage != null) {
            if (percentage <= 20) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.battery_20), null);
            } else if (percentage <= 30) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.battery_30), null);
            } else if (percentage <= 50) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.battery_50), null);
            } else if (percentage <= 60) {
               textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.battery_60), null);
            } else if (percentage <= 80) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.battery_80), null);
            } else if (percentage <= 90) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.battery_90), null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.battery_full), null);
            }
        } else {
            // All four drawables are cleared so that a recycled card does not keep the previous
            // record's battery icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size; if the caller changes the list, a notify call on this
        // adapter is needed before the view shows the change.
        return data.size();
    }

    /**
     * Holds the card's views, found once when the card is inflated, so binding only sets values.
     */
    class myViewHolder extends RecyclerView.ViewHolder {
        TextView lockReg, lockStatus, location, timeStamp, lockPercentage;
        ImageView lockPic, stopped;
        CardView container;

        myViewHolder(View itemView) {
            super(itemView);
            lockPic = itemView.findViewById(R.id.lock_pic);
            lockReg = itemView.findViewById(R.id.lock_reg);
            lockStatus = itemView.findViewById(R.id.lock_status);
            location = itemView.findViewById(R.id.location);
            timeStamp = itemView.findViewById(R.id.time_stamp);
            lockPercentage = itemView.findViewById(R.id.lock_percentage);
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
}
