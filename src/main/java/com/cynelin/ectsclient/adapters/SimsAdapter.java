/*
 * Lists SIM records as cards showing the phone number and an Active or Suspended label.
 * onCreateViewHolder inflates the card, myViewHolder finds its views once, and onBindViewHolder
 * fills them from the record at that position. Tapping a card opens SimMoreInfo with the creation
 * date, PIN, PUK, active flag and phone number as extras.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.activities.SimMoreInfo;
import com.cynelin.ectsclient.models.SimsModel;

import java.util.List;

public class SimsAdapter extends RecyclerView.Adapter<SimsAdapter.myViewHolder> {
    private Context context;
    private List<SimsModel> data;

    public SimsAdapter(Context context, List<SimsModel> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sim_card_view, parent, false);
        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {

        final SimsModel model = data.get(position);


        holder.simNumber.setText(model.getPHONENUMBER());

        // Only an ISACTIVE of 1 reads Active; 0 or any other value reads Suspended. Both branches
        // set the text, so a recycled card never keeps the previous label.
        if (model.getISACTIVE() == 1) {
            holder.simStatus.setText("Active");
        }else {
            holder.simStatus.setText("Suspended");
        }


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SimMoreInfo.class);
                intent.putExtra("date_created", model.getSIMDATECREATED());
                // PIN and PUK go through String.valueOf, so these extras arrive as strings
                // whatever the fields' own types.
                intent.putExtra("pin", String.valueOf(model.getPIN()));
                intent.putExtra("puk", String.valueOf(model.getPUK()));
                intent.putExtra("status", model.getISACTIVE());
                // The phone number is sent under the key "serial", so SimMoreInfo has to read it
                // by that key.
                intent.putExtra("serial", model.getPHONENUMBER());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        TextView simNumber, simStatus;
        ImageView vehiclePic;
        CardView container;

        myViewHolder(View itemView) {
            super(itemView);
            vehiclePic = itemView.findViewById(R.id.vehicle_pic);
            simNumber = itemView.findViewById(R.id.sim_number);
            simStatus = itemView.findViewById(R.id.status);
            container = itemView.findViewById(R.id.container);

        }
    }

}
