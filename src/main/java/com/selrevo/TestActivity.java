/*
 * Demo screen that renders a block of HTML markup in a TextView through Html.fromHtml, fills a
 * WebView, and records a page visit through BuriedPointUtils.
 */
package com.selrevo;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Utils.BuriedPointUtils;
import com.selrevo.Utils.Utils;

public class TestActivity extends BaseActivity{
    /**
     * Sample covering color, size, bold, italic, headings, an image reference, quote, div,
     * underline, superscript and subscript, plus nested styles at the end; tags that Html.fromHtml
     * does not know are dropped when rendered.
     */
    String htmlString = "<font " +
            "color" +
            "='" +
            "#ff0000" +
            "'>" +
            "颜色" +
            "</font>" +
            "<br/>" +
            "<a>链接</a>" +
            "<>br/>" +
            "<big>大字体</big>" +
            "<br/>" +
            "<small>小字体</small>" +
            "<br/>" +
            "<b>加粗</b>" +
            "<br/>" +
            "<i>斜体</i>" +
            "<br/>" +
            "<h1>标题一</h1>" +
            "<h2>标题二</h2>" +
            "<img " +
            "src" +
            "='" +
            "ic_launcher" +
            "'/>" +
            "<blockquote>" +
            "引用" +
            "</blockquote>" +
            "<div>" +
            "块" +
            "</div>" +
            "<u>下划线</u>" +
            "<br/>" +
            "<sup>上标</sup>" +
            "正常字体" +
            "<sub>下标</sub>" +
            "<br/>" +
            "<u><b><font " +           //重叠样式(下划线+加粗)
            "color" +
            "='" +
            "@holo_blue_light" +
            "'>" +
            "<sup>" +
            "<sup>组</sup>" +
            "合" +
            "</sup>" +
            "<big>样式</big>" +
            "<sub>字" +
            "<sub>体</sub>" +
            "</sub>" +
            "</font>" +
            "</b>" +
            "</u>";
    private TextView textView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No setContentView here; the views are looked up right after super.onCreate, so the
        // layout from getLayoutId must already be in place by then.
        super.onCreate(savedInstanceState);
        textView = (TextView) findViewById(R.id.text);
        textView.setText(Html.fromHtml(htmlString));

        webView = (WebView) findViewById(R.id.webview);
        webView.loadData("http://www.open-open.com/jsoup/parse-body-fragment.htm", "text/html", "utf-8");


        // Records a page visit with the current time string from Utils and a fixed label.
        BuriedPointUtils.accessPage(this, Utils.getCurrentTime_Today_new(), "哈哈哈哈哈啊哈");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
