/*
 * Screen with no logic of its own; it only overrides getLayoutId.
 */
package com.selrevo.View.Activity.my;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

/**我 积分明细 界面**/
public class IntegralDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.nav_integral_details;
    }
}
