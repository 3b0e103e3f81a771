/*
 * Screen that only supplies the activity_manyou layout to BaseActivity.
 */
package com.selrevo.View.Activity;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

public class ManYouActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_manyou;
    }

}
