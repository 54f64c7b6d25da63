/*
 * Feeds CellSnapshot history entries to a sticky-header list. Each row shows a time, the cell id
 * with the operator name, and a threat icon. Rows with the same header id are grouped under one
 * header that shows an entry's date text. Headers and rows reuse their views through separate
 * holders stored as view tags.
 */
package com.welrolor.cellthreat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.model.CellSnapshot;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Kept by reference. Every element must be a CellSnapshot for the casts below to work.
     */
    private ArrayList items;
    private LayoutInflater inflater;

    public HistoryAdapter(Context context, ArrayList data) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
    }

    /**
     * Level 1 gives the green icon. Every other value, including 0 and negatives, gives yellow.
     */
    private int getIconForLevel(int threatLevel) {
        switch (threatLevel) {
            case 1:
                return R.drawable.history_green;
            default:
                return R.drawable.history_yellow;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is saveTimeTag parsed as a long, so rows with equal tags share a header.
        // For example, tag "7" gives id 7. A null or non-numeric tag throws NumberFormatException.
        return Long.parseLong(((CellSnapshot) items.get(position)).saveTimeTag);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HistoryHeaderViewHolder holder = null;
        if (convertView == null) {
            holder = new HistoryHeaderViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_history_header, parent, false);
            holder.headerText = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHeaderViewHolder) convertView.getTag();
        }
        // The header text is taken from the entry at the given position, not looked up by header
        // id.
        holder.headerText.setText(((CellSnapshot) items.get(position)).dateText);
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItemViewHolder holder = null;
        if (convertView == null) {
            holder = new HistoryItemViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_history, parent, false);
            holder.networkText = (TextView) convertView.findViewById(R.id.txtNetwork);
            holder.timeText = (TextView) convertView.findViewById(R.id.txtTime);
            holder.networkImage = (ImageView) convertView.findViewById(R.id.imgNetwork);
            convertView.setTag(holder);
        } else {
            holder = (HistoryItemViewHolder) convertView.getTag();
        }

        CellSnapshot snapshot = (CellSnapshot) items.get(position);
        holder.timeText.setText(snapshot.hourTimeText);
        // Joins the cell id and the operator name with " -  ", one space before the dash and two
        // after. For example, cell 1234 with operator X shows "1234 -  X".
        holder.networkText.setText(snapshot.cellId + " -  " + snapshot.networkOperatorName);
        holder.networkImage.setImageResource(getIconForLevel(snapshot.threatLevel));
        return convertView;
    }
}
