/*
 * Assigns the MapActivity's back button, title, frame, map view and list view from a root view,
 * and nulls them again on unbind. No click listeners are attached.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selrevo.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.ibtn_userinfo_back = Utils.findRequiredViewAsType(source, R.id.ibtn_userinfo_back, "field 'ibtn_userinfo_back'", ImageButton.class);
    target.title_userInfo = Utils.findRequiredViewAsType(source, R.id.title_userInfo, "field 'title_userInfo'", TextView.class);
    target.fl_1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl_1'", FrameLayout.class);
    // Field names differ from ids here: mapView1 comes from R.id.map1 and listView1 from
    // R.id.listview1, so renaming either side means checking the other.
    target.mapView1 = Utils.findRequiredViewAsType(source, R.id.map1, "field 'mapView1'", MapView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView1'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the activity release its views, including the map view, after
    // unbinding.
    target.ibtn_userinfo_back = null;
    target.title_userInfo = null;
    target.fl_1 = null;
    target.mapView1 = null;
    target.listView1 = null;
  }
}
