// Stand-in for the live SDK's UI library (renamed, not served; replays come from the vendor's
// cloud): the replay player of one watch id. With no live service here it shows the watch id and
// that the replay can't be reached.
package com.pelvador.uilibs.watch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelvador.uilibs.Param;

public class WatchPlaybackFragment extends Fragment {

    public static WatchPlaybackFragment newInstance(Param param) {
        WatchPlaybackFragment fragment = new WatchPlaybackFragment();
        Bundle args = new Bundle();
        args.putSerializable("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return WatchLiveFragment.notice(inflater, requireArguments(), "回放");
    }
}
