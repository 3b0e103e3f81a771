/*
 * Shows an image from the app server inside a WebView on a data-bound single-view layout.
 * onCreateView inflates the layout and attaches a ShopInfoViewModle created through a
 * SavedStateViewModelFactory. setData must run after onCreateView, because it uses the binding: it
 * builds an HTML img tag from a relative path and loads it with the server as base URL. A null or
 * empty path leaves the WebView as it was.
 */
package com.selrevo.local.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.System.dataBean.SystemMessageBean;
import com.selrevo.Utils.MyWebViewClient;
import com.selrevo.customView.CourseIntroduceWebView;
import com.selrevo.databinding.SingleWebviewBinding;
import com.selrevo.local.viewModel.ShopInfoViewModle;

public class ShopFirstPageFragment extends Fragment {
    private TextView tvMore;
    private RecyclerView shopServiceRv;
    private Context context;
    private CourseIntroduceWebView courseIntroduceWebView;
    private ShopInfoViewModle shopInfoViewModle;
    private SingleWebviewBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        binding =DataBindingUtil.inflate(inflater, R.layout.single_webview,container,false);
        // This factory can give the view model a SavedStateHandle when its constructor asks for
        // one.
        shopInfoViewModle = ViewModelProviders.of(this, new SavedStateViewModelFactory(requireActivity().getApplication(), this)).get(ShopInfoViewModle.class);
        binding.setData(shopInfoViewModle);
        binding.setLifecycleOwner(this);
        event();
        return binding.getRoot();
    }
    public void setData(String urlData){
        if (!TextUtils.isEmpty(urlData)){
            binding.singleWb.setVisibility(View.VISIBLE);
            // Escaping stops quotes or angle brackets in the path from closing the src attribute.
            // For example, '"' becomes &quot;.
            String newContent0 = TextUtils.htmlEncode(urlData);
            String newContent = "<img src=\"https://app.tradeplatform.example/"+newContent0 +"\">";
            // Adds an inline style to the tag so the image fills the page width, keeps its aspect
            // ratio and has no border, margin or padding.
            String    dataString = newContent.replace("<img", "<img style=\"width:100%;height:auto;border-style: none;margin:0px;padding:0px\"");
            WebSettings settings = binding.singleWb.getSettings();
            settings.setJavaScriptEnabled(true);
            // Wide viewport together with overview mode fits the page to the screen width instead
            // of laying it out at a desktop width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            binding.singleWb.setWebViewClient(new MyWebViewClient(binding.singleWb));
            // With the server as base URL, the loaded page gets the server's origin.
            binding.singleWb.loadDataWithBaseURL("https://app.tradeplatform.example/", dataString, "text/html", "utf-8", null);
        }


    }
    private void event() {
     }


    private void initdata(String data) {
    }

    private void filldata(SystemMessageBean systemMessageBean) {

    }
    }
