// Stand-in for LitePal (org.litepal): an Application that opens LitePal's database for the app.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
