/*
 * Opens a navigation host screen for purchase information. Two int filters, IndustryParms and
 * KeyWordParms, are read from the intent, with -1 when absent. They are packed into a Bundle and
 * made the default value of the graph argument named "Bundle". The back key is routed through the
 * host's primary navigation fragment.
 */
package com.selrevo.local.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.databinding.BuyInformationLayoutBinding;
import com.selrevo.local.BaseFragment.BaseNavFragment;
import com.selrevo.local.fragment.BuyInforMationListFragment;
import com.selrevo.local.viewModel.BuyInformationViewModle;

public class BuyInformationActivity extends AppCompatActivity {


    private BaseNavFragment fristFragment;
    private BuyInformationViewModle buyInformationViewModle;
    private LinearLayout ivBackLL;
    private Context context;
    private SharedPreferences sharedPreferences;
    private String currentUserid;
    private CheckPermissionManager manager;
    private BuyInformationLayoutBinding buyInformationLayoutBinding;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a NavHostFragment with id fragment, because both setupNavigation
        // and onBackPressed look it up by that id.
        setContentView(R.layout.infomation_fragment);

        int IndustryParms = getIntent().getIntExtra("IndustryParms", -1);
        int KeyWordParms = getIntent().getIntExtra("KeyWordParms", -1);
        bundle = new Bundle();
        bundle.putInt("IndustryParms", IndustryParms);
        bundle.putInt("KeyWordParms", KeyWordParms);
        setupNavigation(bundle);
    }

    private void setupNavigation(Bundle bundle) {
        NavController controller= Navigation.findNavController(this,R.id.fragment);
        NavGraph graph = controller.getGraph();
        // The whole Bundle becomes the default value of a graph-level argument, so destinations in
        // the graph can read the two filters under the key "Bundle".
        NavArgument argument = new NavArgument.Builder().setDefaultValue(bundle).build();
        graph.addArgument("Bundle", argument);
    }

    @Override
    public void onBackPressed() {
        Fragment mMainNavFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The primary navigation fragment is cast to BaseNavFragment, so every destination in this
        // graph must extend it.
        fristFragment = (BaseNavFragment) mMainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        // With no primary fragment, the default back handling runs. Any other destination, or a
        // hidden list fragment, handles back itself through mOnBackPressed. Only a visible
        // BuyInforMationListFragment finishes the activity.
        if (fristFragment == null) {
            super.onBackPressed();
        } else if (!(fristFragment instanceof BuyInforMationListFragment) || fristFragment.isHidden()) {
            fristFragment.mOnBackPressed();
        } else {
            finish();
        }
    }
}
