// Stand-in for the live SDK's UI library (renamed, not served; the live stream comes from the
// vendor's cloud): the live player of one watch id. With no live service here it shows the
// watch id and that the stream can't be reached.
package com.pelvador.uilibs.watch;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvador.uilibs.Param;

public class WatchLiveFragment extends Fragment {

    public static WatchLiveFragment newInstance(Param param) {
        WatchLiveFragment fragment = new WatchLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    static TextView notice(LayoutInflater inflater, Bundle args, String kind) {
        Param param = (Param) args.getSerializable("param");
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF000000);
        view.setText(kind + " " + param.watchId + "\n直播服务不可用");
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return notice(inflater, requireArguments(), "直播");
    }
}
