// Stand-in for PictureSelector 2.x (a fork, not served): a fragment without a view that the
// picker adds to the calling activity to start the system's picker and receive its answer, which
// it hands to the pick's model and then removes itself.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PictureSelectorFragment extends Fragment {

    private static PictureSelectionModel pending;

    static void start(PictureSelectionModel model) {
        PictureSelectorFragment fragment = new PictureSelectorFragment();
        ((FragmentActivity) model.activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "picture_selector").commitNow();
        pending = model;
        fragment.startActivityForResult(model.pickIntent(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PictureSelectionModel model = pending;
        pending = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (model != null) {
            model.deliver(requireContext(), resultCode == Activity.RESULT_OK, data);
        }
    }
}
