/*
 * Turns a list of TowerSpec entries into dashboard rows. A view holder stored as each row's tag
 * lets recycled rows skip their view lookups. Each row shows three of the entry's fields as text
 * and uses signalStrength as the colour of the third. It picks a green, yellow or red image from
 * accuracy.
 */
package com.welrolor.cellthreat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.model.TowerSpec;

import java.util.ArrayList;

public class DashboardAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied, so changes to it show after
     * notifyDataSetChanged.
     */
    ArrayList items;
    private LayoutInflater inflater;

    public DashboardAdapter(Activity activity, ArrayList data) {
        this.items = data;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Casts the element, so every item must be a TowerSpec or a ClassCastException is thrown.
     */
    public TowerSpec getEntry(int position) {
        return (TowerSpec) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DashboardViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. The holder then caches its
        // children, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_dashboard, viewGroup, false);
            holder = new DashboardViewHolder(this);
            holder.timeText = (TextView) convertView.findViewById(R.id.txtTime);
            holder.dateText = (TextView) convertView.findViewById(R.id.txtDate);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.txtDes);
            holder.threatImage = (ImageView) convertView.findViewById(R.id.threat_image);
            convertView.setTag(holder);
        } else {
            holder = (DashboardViewHolder) convertView.getTag();
        }
        TowerSpec spec = getEntry(position);
        holder.timeText.setText(spec.mnc);
        holder.dateText.setText(spec.operatorName);
        holder.descriptionText.setText(spec.mcc);
        // setTextColor reads signalStrength as an ARGB colour value.
        holder.descriptionText.setTextColor(spec.signalStrength);
        // 1 shows green and 4 shows red. 2, 3 and any other value, such as 0, show yellow.
        switch (spec.accuracy) {
            case 1:
                holder.threatImage.setImageResource(R.drawable.history_green);
                break;
            case 2:
                holder.threatImage.setImageResource(R.drawable.history_yellow);
                break;
            case 3:
                holder.threatImage.setImageResource(R.drawable.history_yellow);
                break;
            case 4:
                holder.threatImage.setImageResource(R.drawable.history_red);
                break;
            default:
                holder.threatImage.setImageResource(R.drawable.history_yellow);
                break;
        }
        return convertView;
    }
}
