/*
 * Shows tracking devices as cards with a serial number, a SIM number and an Active or Suspended
 * label. The RecyclerView inflates device_card_view, and onBindViewHolder fills it from the record
 * at each position. Tapping a card opens DeviceMoreInfo with the record's fields passed as
 * separate intent extras.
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

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.activities.DeviceMoreInfo;
import com.cynelin.ectsclient.models.DeviceModel;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.myViewHolder> {

    private List<DeviceModel> data;
    private Context context;

    public DeviceAdapter(Context context, List<DeviceModel> data) {
        this.context = context;
        this.data = data;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.device_card_view, viewGroup,false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int i) {

        final DeviceModel model = data.get(i);

        // The serial is turned into text with String.valueOf before it is shown; the click extra
        // below sends it in its own type.
        holder.sealReg.setText(String.valueOf(model.getSERIALNUMBER()));
        holder.simNumber.setText(model.getSIMNO());




        // Only exactly 1 counts as active; 0 and any other value show "Suspended". This is the
        // reverse test from the asset list, where only 0 counts as suspended.
        if(model.getISACTIVE() == 1){
            holder.sealStatus.setText("Active");
        }else{
            holder.sealStatus.setText("Suspended");
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are sent one by one rather than as JSON. "org" is always the literal
                // "N/A", and "status" and "serial" go with the model's own types, so the receiver
                // must read them with matching getters.
                Intent moreInfo = new Intent(context, DeviceMoreInfo.class);
                moreInfo.putExtra("date_created",model.getSEALDATECREATED());
                moreInfo.putExtra("type",  String.valueOf(model.getSEALTYPE()));
                moreInfo.putExtra("sim",  model.getSIMNO());
                moreInfo.putExtra("org",  "N/A");
                moreInfo.putExtra("status",  model.getISACTIVE());
                moreInfo.putExtra("serial", model.getSERIALNUMBER());

                context.startActivity(moreInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the card's views. lockPic is looked up here, but onBindViewHolder does not change it,
     * so it keeps the layout's image.
     */
    class myViewHolder extends RecyclerView.ViewHolder{

        ImageView lockPic;
        TextView sealReg, simNumber, sealStatus;
        CardView container;

        myViewHolder(@NonNull View itemView){
            super(itemView);

            lockPic = itemView.findViewById(R.id.lock_pic);
            sealReg = itemView.findViewById(R.id.seal_reg);
            simNumber = itemView.findViewById(R.id.sim_number);
            sealStatus = itemView.findViewById(R.id.status);
            container = itemView.findViewById(R.id.container);

        }
    }
}
