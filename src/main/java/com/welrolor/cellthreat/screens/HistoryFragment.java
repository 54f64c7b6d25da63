/*
 * Lists stored history snapshots in a sticky-header list. loadHistory reads up to 500 rows from
 * HistoryStore, newest first, builds a new HistoryAdapter and click listener, and keeps the rows
 * in items so HistoryItemClickListener can find the tapped one. It runs when the view is created,
 * whenever the menu becomes visible, and after the delete and refresh actions.
 */
package com.welrolor.cellthreat.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.adapter.HistoryAdapter;
import com.welrolor.cellthreat.database.HistoryStore;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HistoryFragment extends BaseFragment {


    StickyListHeadersListView listView;

    ArrayList items;


    private void loadHistory() {
         // items is replaced on each call, so the click listener indexes the same list the adapter
         // was just given.
         items = HistoryStore.loadAll(getActivity());
         HistoryAdapter adapter =   new HistoryAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }



  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    View v = inflater.inflate(R.layout.fragment_history, container, false);

    listView = (StickyListHeadersListView) v.findViewById(R.id.list);

      loadHistory();

    setHasOptionsMenu(true);
    return v;
  }




  @Override
    public  void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();
        inflater.inflate(R.menu.main_activity_actions, menu);
        menu.findItem(R.id.delete).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

      switch (item.getItemId()) {
          case R.id.delete:
              // Deletes every history row, then reloads so the list shows the emptied table.
              HistoryStore.clear(getActivity());
              loadHistory();
              break;
          case R.id.refresh:
              loadHistory();
            break;
          default:
          // Other items return false, so something else can handle them.
          handled = false;
      }
      return handled;
    }

  @Override
  public void refreshContent() {

  }




    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {

        super.setMenuVisibility(menuVisible);

        // Reloading whenever the menu becomes visible shows rows saved while this screen was
        // hidden.
        if (menuVisible) {
            loadHistory();
        }
    }
}
