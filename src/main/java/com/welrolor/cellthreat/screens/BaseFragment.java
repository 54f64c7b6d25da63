/*
 * Base for the app's screens: subclasses implement refreshContent and handleActivityResult, and
 * activity results are forwarded to the latter. Each resume asks the activity to rebuild its
 * options menu, so the onCreateOptionsMenu of the fragment now shown is applied.
 */
package com.welrolor.cellthreat.screens;

import android.content.Intent;
import android.support.v4.app.Fragment;

public abstract class BaseFragment  extends Fragment {


    public abstract void refreshContent();

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data) ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        getActivity().invalidateOptionsMenu();
        super.onResume();

    }







}
