/*
 * Opens NetworkDialogActivity for a tapped history row: position indexes owner.items, the list
 * last given to the adapter, and the entry is cast to Serializable so it can travel in the
 * intent's "data" extra.
 */
package com.welrolor.cellthreat.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolor.cellthreat.activity.NetworkDialogActivity;

import java.io.Serializable;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryFragment owner;

    HistoryItemClickListener(HistoryFragment historyFragment){

        this.owner = historyFragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getActivity(), NetworkDialogActivity.class);
        intent.putExtra("data", (Serializable) owner.items.get(position));
        owner.startActivity(intent);
    }
}
