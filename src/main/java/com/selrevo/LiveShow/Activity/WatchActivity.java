/*
 * Reads a Param and a type from the starting intent and, on first creation only, adds either the
 * live or the playback fragment for that Param into watch_container. The type defaults to 1, so an
 * intent without it opens the live fragment.
 */
package com.selrevo.LiveShow.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.WatchLiveFragment;
import com.pelvador.uilibs.watch.WatchPlaybackFragment;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

/**
 * 观看直播或回放：按 "param" 中的 watchId，"type" 为 1 时放直播，其余为回放。
 */
public class WatchActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "观看直播";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "param" extra gives null, which is passed on to the fragment as is.
        Param param = (Param) getIntent().getSerializableExtra("param");
        // After recreation the fragment manager restores the earlier fragment into
        // watch_container, so adding another one would put two on the screen.
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getIntExtra("type", 1) == 1
                    ? WatchLiveFragment.newInstance(param) : WatchPlaybackFragment.newInstance(param);
            getSupportFragmentManager().beginTransaction().add(R.id.watch_container, fragment).commit();
        }
    }
}
