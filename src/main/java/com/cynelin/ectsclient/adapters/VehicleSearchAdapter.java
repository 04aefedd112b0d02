/*
 * Backs a vehicle dropdown with its own list rather than ArrayAdapter's internal storage.
 * getCount, getItem and getView are overridden so that all three read that list. setData replaces
 * its contents, and each row shows only the registration number.
 */
package com.cynelin.ectsclient.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelin.ectsclient.R;
import com.cynelin.ectsclient.models.VehicleSearchModel;

import java.util.ArrayList;
import java.util.List;

public class VehicleSearchAdapter extends ArrayAdapter<VehicleSearchModel>{
    List<VehicleSearchModel> data = new ArrayList<>();
    Context context;


    public VehicleSearchAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    /**
     * Clears the list, then copies in every entry, so later additions to or removals from the
     * passed list do not reach the adapter; an empty list leaves zero rows.
     */
    public void setData(List<VehicleSearchModel> dataset) {
        data.clear();
        data.addAll(dataset);
    }

    /**
     * Same lookup as getItem; a position outside 0 to count minus one throws from the list.
     */
    public VehicleSearchModel getObject(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Nullable
    @Override
    public VehicleSearchModel getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        VehicleSearchModel model = data.get(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_layout, parent, false);
        TextView vehicleReg = view.findViewById(R.id.vehicle_reg);
        vehicleReg.setText(model.getREGNO());
        return view;
    }
}
