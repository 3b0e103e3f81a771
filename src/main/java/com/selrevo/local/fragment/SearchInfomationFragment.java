/*
 * Builds a search screen for buyer requests. Two drop-down pickers choose an industry and then a
 * keyword under that industry, and a search button opens the result list with the chosen ids.
 * onCreateView inflates the data-bound layout, attaches a BuyInformationViewModle scoped to this
 * fragment, and then runs init and event in that order. Label data comes either from the view
 * model's cached LiveData value or from a network request that init starts. Either way
 * StructuredData turns the flat industry list into a tree and rebuilds the industry picker from
 * its top-level nodes. Two int fields carry the current selection from the picker callbacks to the
 * search button.
 */
package com.selrevo.local.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.selrevo.Entity.SortLableBean;
import com.selrevo.Entity.treeData.Node;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.databinding.FragmentSearchInfomationBinding;
import com.selrevo.local.BaseFragment.BaseNavFragment;
import com.selrevo.local.bean.IndustryKeyWordBean;
import com.selrevo.local.viewModel.BuyInformationViewModle;

import java.util.ArrayList;
import java.util.List;

public class SearchInfomationFragment extends BaseNavFragment implements View.OnClickListener{

    private View ivBackLL;
    private FragmentActivity context;
    private BuyInformationViewModle buyInformationViewModle;
    private FragmentSearchInfomationBinding fragmentSearchInfomationBinding;
    private SharedPreferences sharedPreferences;
    private String currentUserid;
    /**
     * Selected industry id. It is -1 while nothing or 全部 is chosen; picker callbacks update it and
     * onClick hands it on.
     */
    int IndustryParms=-1;
    /**
     * Selected keyword id under the chosen industry. It is -1 while nothing or 全部 is chosen, and
     * it is reset whenever the industry changes.
     */
    int KeyWordParms=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireActivity();
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored.
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        fragmentSearchInfomationBinding = FragmentSearchInfomationBinding.inflate(inflater);
        // The provider is keyed on this fragment, so the view model and its cached labels outlive
        // a destroyed view as long as the fragment instance remains.
        buyInformationViewModle = new ViewModelProvider(this).get(BuyInformationViewModle.class);
        fragmentSearchInfomationBinding.setData(buyInformationViewModle);
        fragmentSearchInfomationBinding.setLifecycleOwner(this);

        View rootView = fragmentSearchInfomationBinding.getRoot();
        TextView titlename = rootView.findViewById(R.id.tv_toptitle);
        titlename.setText("客户求购信息查询");
        ivBackLL = rootView.findViewById(R.id.ll_tool_back);
        init();
        event();
        return fragmentSearchInfomationBinding.getRoot();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        // Both selections are reset each time the view is created, so a rebuilt view starts from
        // 全部 even if the fragment kept older values.
        IndustryParms=-1;
        KeyWordParms=-1;
        fragmentSearchInfomationBinding.sortTypeIndustry.setOnClickListener(this::onClick);
        fragmentSearchInfomationBinding.sortTypeKeyWord.setOnClickListener(this::onClick);
        fragmentSearchInfomationBinding.searchBt.setOnClickListener(this::onClick);
        // Placeholder lists go in before any label data exists, so tapping a picker early shows
        // only 全部, and choosing it changes nothing.
        initSpinnerView();
        // Cached labels are used when the view model already holds them. Only otherwise is a
        // network fetch started, and its result arrives through the observer registered in
        // event().
        IndustryKeyWordBean industryKeyWordBean = buyInformationViewModle.getLabelData().getValue();
        if (industryKeyWordBean!=null){
            StructuredData(industryKeyWordBean);
        }else {
            buyInformationViewModle.getNetWorlLabel();
        }
    }

    private void initSpinnerView() {
        ArrayList<SortLableBean> arr = new ArrayList<SortLableBean>();
        arr.add(new SortLableBean("全部", -1, null, false));
        fragmentSearchInfomationBinding.sortTypeIndustry.createPopList(arr, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int pos, String data) {

            }
            @Override
            public void disMissCallBack() {
            }
        });
        fragmentSearchInfomationBinding.sortTypeKeyWord.createPopList(arr, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int pos, String data) {

            }
            @Override
            public void disMissCallBack() {
            }
        });
    }

    private void event() {
        ivBackLL.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 requireActivity().finish();
             }
         });
        // The observer is tied to the view's lifecycle. If labels were
        // already cached, registering delivers them again, so the pickers are built a second time
        // from the same data.
        buyInformationViewModle.getLabelData().observe(getViewLifecycleOwner(), new Observer<IndustryKeyWordBean>() {
            @Override
            public void onChanged(IndustryKeyWordBean industryKeyWordBean) {
                if(industryKeyWordBean != null){
                    StructuredData(industryKeyWordBean);
                }
            }
        });
     }

    /**
     * Converts the flat industry list into parent/child Nodes by matching each node's id against
     * the others' pid. It returns without touching the pickers when the list is null or empty.
     */
    private void StructuredData(IndustryKeyWordBean industryKeyWordBean) {
            ArrayList<Node> nodes=new ArrayList<>();
            List<IndustryKeyWordBean.EntityBean.IndustryListBean> queryLabelList= industryKeyWordBean.getEntity().getIndustryList();
            if(queryLabelList!=null&&queryLabelList.size()>0){
                for (int i = 0; i < queryLabelList.size(); i++) {
                    IndustryKeyWordBean.EntityBean.IndustryListBean queryLabelListBean = queryLabelList.get(i);
                    Node node = new Node(queryLabelListBean.getIndustryId(), queryLabelListBean.getParentId(), queryLabelListBean.getIndustryName(),queryLabelListBean);
                    nodes.add(node);
                }
            }
            if (nodes.size() > 0) {
                // 按 id / pid 建立父子关系
                for (int i = 0; i < nodes.size(); i++) {
                    Node n = nodes.get(i);
                    // Each pair is compared once (j > i) and linked in whichever direction
                    // matches, so the list order does not matter. This costs n*(n-1)/2
                    // comparisons, for example 45 for 10 industries.
                    for (int j = i + 1; j < nodes.size(); j++) {
                        Node m = nodes.get(j);
                        if (n.getId() == m.getPid()) {
                            n.getChildren().add(m);
                            m.setParent(n);
                        } else if (m.getId() == n.getPid()) {
                            m.getChildren().add(n);
                            n.setParent(m);
                        }
                    }
                }
            }else {
                return;
            }
            ArrayList<Node>  nodeArrayList=new ArrayList<>();
            for (Node node : nodes) {
                // Only roots (pid 0) with at least one child become industry choices. For example,
                // ids 1 (pid 0), 5 (pid 1) and 2 (pid 0) give one choice, id 1 with keyword 5; id
                // 2 is dropped because it has no children.
                if (node.getChildren().size()>0&&node.getPid()==0){
                    nodeArrayList.add(node);
                }
            }
            initSortLableIndustry(nodeArrayList);
         }

    /**
     * Rebuilds the industry picker with 全部 first and then one entry per root. Each entry carries
     * its Node, so the keyword picker can be filled from that node's children. An empty list
     * leaves the current picker as it is.
     */
    private void initSortLableIndustry(ArrayList<Node>  nodeArrayList) {
        if (nodeArrayList != null && nodeArrayList.size() > 0) {
            ArrayList<SortLableBean> arr = new ArrayList<SortLableBean>();
            arr.add(new SortLableBean("全部", -1, null, false));
            for (int i = 0; i < nodeArrayList.size(); i++) {
                arr.add(new SortLableBean(nodeArrayList.get(i).getName(), nodeArrayList.get(i).getId(), nodeArrayList.get(i), false));
            }
            fragmentSearchInfomationBinding.sortTypeIndustry.createPopList(arr, new MySpinnerView.SelectDatasListener() {
                @Override
                public void selectData(int pos, String data) {
                    // pos indexes arr, so position 0 is 全部: it sets -1 and passes a null node,
                    // which reduces the keyword picker to 全部 alone.
                    IndustryParms=arr.get(pos).getParmsId();
                    // A keyword from the previous industry does not belong to the new one, so it
                    // is cleared before the keyword picker is rebuilt.
                    KeyWordParms=-1;
                    initSortLableKeyWord(arr.get(pos).getNode());
                }

                @Override
                public void disMissCallBack() {
                }
            });
        }
    }

    /**
     * Fills the keyword picker with 全部 plus the direct children of the chosen industry. A null
     * node, which comes from the 全部 industry, leaves only 全部.
     */
    private void initSortLableKeyWord(Node node) {
        ArrayList<SortLableBean> arr2 = new ArrayList<SortLableBean>();
        arr2.add(new SortLableBean("全部", -1, null, false));
        if (node!=null){
            List<Node> childrens = node.getChildren();
            for (Node node1 : childrens) {
                arr2.add(new SortLableBean(node1.getName(), node1.getId(), node1, false));
            }
        }
        fragmentSearchInfomationBinding.sortTypeKeyWord.createPopList(arr2, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int pos, String data) {
                KeyWordParms=arr2.get(pos).getParmsId();
            }

            @Override
            public void disMissCallBack() {
            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBt:
                // 获取导航控制器
                NavController navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                // Each id is sent as -1 when nothing or 全部 was picked in that picker.
                bundle.putInt("IndustryParms", IndustryParms);
                bundle.putInt("KeyWordParms", KeyWordParms);
                // The list reads its filters from the graph argument "Bundle", where
                // BuyInformationActivity puts the ones it was opened with.
                navController.getGraph().addArgument("Bundle", new NavArgument.Builder().setDefaultValue(bundle).build());
                navController.navigate(R.id.buyInforMationListFragment);
                break;
            case R.id.sortTypeIndustry:
                fragmentSearchInfomationBinding.sortTypeIndustry.showPopList();
                break;
            case R.id.sortTypeKeyWord:
                fragmentSearchInfomationBinding.sortTypeKeyWord.showPopList();

                break;
            default:
                break;
        }

    }

    @Override
    public Boolean mOnBackPressed() {
        // Returns true for every back press and takes no other action here.
        return true;
    }

}
