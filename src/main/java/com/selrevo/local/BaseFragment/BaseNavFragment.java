/*
 * Subclasses override mOnBackPressed; this default returns false for every fragment.
 */
package com.selrevo.local.BaseFragment;

import androidx.fragment.app.Fragment;

// Navigation按返回键判断附加的fragment是否有返回事件处理
public class BaseNavFragment extends Fragment {

    public Boolean mOnBackPressed(){return false;}

}
