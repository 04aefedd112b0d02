/*
 * Lists drivers as cards with name, phone, licence and a badge showing the first letter of the
 * name on a randomly chosen colour. The constructor loads a colour array into a static field that
 * getRandom reads during each bind, so an adapter must be built before any row is bound. Tapping a
 * card opens DriverDetails. A delete button appears only when the session's permission string
 * contains DRV_DELETE; it asks for confirmation and then hands the row to
 * Drivers.instance.deleteDriver. Colours are picked on every bind, so a badge can change colour
 * when a row is rebound.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.activities.DriverDetails;
import com.cynelin.ectsclient.activities.Drivers;
import com.cynelin.ectsclient.models.DriversModel;
import com.cynelin.ectsclient.utils.Session_Manager;

import java.util.List;
import java.util.Random;

public class DriversAdapter extends RecyclerView.Adapter<DriversAdapter.myViewHolder> {

    private List<DriversModel> data;
    private Context context;

    public DriversAdapter(Context context, List<DriversModel> data) {
        this.context = context;
        this.data = data;
        // This assignment replaces the static array shared by every instance, so the most recently
        // built adapter's resources decide the palette. An empty array would make Random.nextInt
        // throw IllegalArgumentException inside getRandom.
        backGroundColors = context.getResources().getIntArray(R.array.backGroundColors);

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drivers_card_view, viewGroup,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder holder, final int i) {

        final DriversModel model = data.get(i);
        holder.driverName.setText(model.getFULLNAME());
        // The number is trimmed for display only; the "phone" extra sent on tap carries the
        // untrimmed value.
        holder.driverNumber.setText(model.getTELEPHONE().trim());
        // A null or empty licence clears the field.
        if(!TextUtils.isEmpty(model.getLICENSENUMBER())) {
            holder.driverLicense.setText(model.getLICENSENUMBER());
        } else {
            holder.driverLicense.setText("");
        }

        // driver name initial on a random background color
        Drawable bg = holder.firstLetter.getBackground();
        // The colour is set on the badge's current background drawable in place, and that same
        // drawable is then set back on the view.
        setUpBackgroudColor(bg, getRandom(context));
        // substring(0, 1) takes the first character, so "Ann Lee" shows "A". An empty name would
        // throw StringIndexOutOfBoundsException.
        holder.firstLetter.setText(model.getFULLNAME().substring(0, 1));
        holder.firstLetter.setBackground(bg);

        final Gson gson = new Gson();

        // The details screen receives the main fields as separate extras plus the full model as
        // JSON under "model".
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent driverDetails = new Intent(context, DriverDetails.class);
                driverDetails.putExtra("phone", model.getTELEPHONE());
                driverDetails.putExtra("email", model.getEMAIL());
                driverDetails.putExtra("licence", model.getLICENSENUMBER());
                driverDetails.putExtra("date_created", model.getDATECREATED());
                driverDetails.putExtra("name", model.getFULLNAME());
                driverDetails.putExtra("model", gson.toJson(model));
                context.startActivity(driverDetails);
            }
        });



        Session_Manager sessionManager = new Session_Manager(context);
        String permissions = sessionManager.getPermissions();
        // This is a plain substring test on one permission string, so "DRV_VIEW,DRV_DELETE"
        // enables the button. It is checked again on every bind, through a new Session_Manager
        // each time.
        if (!permissions.contains("DRV_DELETE")){
            holder.delete.setVisibility(View.GONE);
        }else{
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure you want to delete this driver?");
                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Passes the model and the position captured when this row was
                                    // bound to deleteDriver on the static Drivers instance. That
                                    // instance must already be set when the dialog is confirmed.
                                    Drivers.instance.deleteDriver(model, i);
                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Choosing "No" only closes the dialog and leaves the list
                                    // unchanged.
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class myViewHolder extends RecyclerView.ViewHolder{

        TextView firstLetter, driverName, driverNumber, driverLicense;
        CardView container;
        ImageButton delete;

        myViewHolder(@NonNull View itemView){
            super(itemView);

            firstLetter = itemView.findViewById(R.id.first_letter);
            driverName = itemView.findViewById(R.id.driver_name);
            driverNumber = itemView.findViewById(R.id.phone_number);
            driverLicense = itemView.findViewById(R.id.license);
            container = itemView.findViewById(R.id.container);
            delete = itemView.findViewById(R.id.delete_driver);

        }
    }


    /**
     * Static palette shared by all instances and filled by the constructor from
     * R.array.backGroundColors.
     */
    private static int[] backGroundColors;
    /**
     * Picks a uniformly random index in [0, length), so with 5 colours nextInt(5) returns 0 to 4.
     * A new Random is created on each call.
     */
    private static int getRandom(final Context context) {

        final Random random = new Random();
        final int index = random.nextInt(backGroundColors.length);

        return backGroundColors[index];
    }

    /**
     * Sets the colour through the API of whichever of three drawable kinds the badge uses. Any
     * other drawable type is left unchanged, without an error.
     */
    private void setUpBackgroudColor(final Drawable backgroundDrawable,final int color) {

        if (backgroundDrawable instanceof ShapeDrawable) {

            ((ShapeDrawable) backgroundDrawable).getPaint().setColor(color);

        } else if (backgroundDrawable instanceof GradientDrawable) {

            ((GradientDrawable) backgroundDrawable).setColor(color);

        } else if (backgroundDrawable instanceof ColorDrawable) {

            ((ColorDrawable) backgroundDrawable).setColor(color);
        }

    }
}
