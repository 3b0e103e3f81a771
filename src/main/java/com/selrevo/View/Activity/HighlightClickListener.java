/*
 * Click callback for a HighLight guide: each click advances the activity's shared mHightLight to
 * its next step, and does nothing while that field is null.
 */
package com.selrevo.View.Activity;

import zhy.com.highlight.interfaces.HighLightInterface;

class HighlightClickListener implements HighLightInterface.OnClickCallback {

    final NetWorkSchoolActivity activity;

    HighlightClickListener(NetWorkSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.mHightLight != null) {
            activity.mHightLight.next();
        }
    }
}
