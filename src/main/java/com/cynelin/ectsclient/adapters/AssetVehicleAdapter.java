/*
 * Binds a list of asset vehicle records to card views in a RecyclerView. Each card shows the
 * vehicle and trailer registrations, the seal field and either an active or a suspended icon. The
 * RecyclerView calls onCreateViewHolder to inflate a card, and myViewHolder looks up that card's
 * child views once. onBindViewHolder then fills those views from the record at each position.
 * Tapping a card opens VehicleDetails, passing the record's id and the whole record serialized as
 * JSON.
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
import com.cynelin.ectsclient.activities.VehicleDetails;
import com.cynelin.ectsclient.models.AssetVehicleModel;

import java.util.List;

public class AssetVehicleAdapter extends RecyclerView.Adapter<AssetVehicleAdapter.myViewHolder> {

    /**
     * Stored as passed in, not copied, so getItemCount and onBindViewHolder always read the
     * caller's current list; whoever changes that list must notify the adapter.
     */
    private List<AssetVehicleModel> data;
    /**
     * Used only by the click listener to build and start the VehicleDetails intent.
     */
    private Context context;

    public AssetVehicleAdapter(Context context, List<AssetVehicleModel> data) {
        this.context = context;
        this.data = data;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.asset_vehicle_card_view, viewGroup,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder holder, int i) {

        final AssetVehicleModel model = data.get(i);
        holder.vehicleReg.setText(model.getrEGNO());
        // An inactive vehicle (value 0) hides the active icon and shows the suspended one; any
        // other value shows the active icon.
        if(model.getiSACTIVE() == 0){
            holder.active.setVisibility(View.GONE);
            holder.suspended.setVisibility(View.VISIBLE);
        } else {
            holder.active.setVisibility(View.VISIBLE);
            holder.suspended.setVisibility(View.GONE);
        }
        holder.trailerReg.setText(model.gettRAILER());
        holder.electronicUnit.setText(model.getsEAL());
        // The listener captures this Gson and the final model, so the JSON is built at tap time
        // from whatever state the model has then.
        final Gson gson = new Gson();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(context, VehicleDetails.class);
                // The numeric id travels as a string, so an id of 42 arrives as "42" and the
                // receiver must read it with getStringExtra.
                startIntent.putExtra("id", String.valueOf(model.gettRUCKHEADINFOID()));
                startIntent.putExtra("data",gson.toJson(model));
                context.startActivity(startIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holds the card's child views, looked up once when the card is created, so rebinding a
     * recycled card skips the findViewById calls.
     */
    class myViewHolder extends RecyclerView.ViewHolder{

        ImageView vehiclePic,active,suspended;
        TextView vehicleReg, trailerReg, electronicUnit;
        CardView container;

        myViewHolder(@NonNull View itemView){
            super(itemView);

            vehiclePic = itemView.findViewById(R.id.vehicle_pic);
            active = itemView.findViewById(R.id.active);
            suspended = itemView.findViewById(R.id.suspended);
            vehicleReg = itemView.findViewById(R.id.vehicle_reg);
            trailerReg = itemView.findViewById(R.id.trailer_reg);
            electronicUnit = itemView.findViewById(R.id.electronic_unit);
            container = itemView.findViewById(R.id.container);

        }
    }
}
