/*
 * Shows one product using only Intent extras, with no network request. It fills in the picture,
 * name, specification and price, then the company picture, name and product count. A missing
 * price, or one whose text is "0", shows 面议, and any other value is shown after ¥. Images load
 * only when a path is given, and relative paths get a fixed base address. The isFenXiang flag read
 * in onCreate changes finish so that closing also starts WelcomeActivity.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;

/**
 * 产品详情：产品图、名称、规格和价格，下方是所属公司（头像、名称、产品数）。
 * 由分享进入时（isFenXiang）关闭后回到应用首页。
 */
public class ProductPicturesActivity extends BaseActivity {

    private boolean isFenXiang;

    @Override
    protected String getPageName() {
        return "产品详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_pictures;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to false, so only callers that set the flag get the extra launch in finish.
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        ((TextView) findViewById(R.id.modular_title)).setText("产品详情");
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        // photo may be a full http address or a path relative to the image server; showImage
        // handles both.
        showImage(intent.getStringExtra("photo"), findViewById(R.id.iv_product));
        ((TextView) findViewById(R.id.tv_product_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_specification)).setText(intent.getStringExtra("specification"));
        // 没有价格时主页传 0
        Object price = intent.getExtras() == null ? null : intent.getExtras().get("productPrice");
        ((TextView) findViewById(R.id.tv_product_price)).setText(price == null || "0".equals(String.valueOf(price))
                ? "面议" : "¥" + price);
        showImage(intent.getStringExtra("companyThumbnail"), findViewById(R.id.iv_company));
        ((TextView) findViewById(R.id.tv_company_name)).setText(intent.getStringExtra("shopInfoName"));
        ((TextView) findViewById(R.id.tv_product_num)).setText("共" + intent.getIntExtra("productNum", 0) + "个产品");
    }

    /**
     * With a null or empty path the view keeps whatever it already shows. A path starting with
     * http is used as is, and any other path is prefixed with the base address; for example
     * img/a.png becomes base plus img/a.png.
     */
    private void showImage(String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path)) {
            MyGlideImageLoader.getInstance().displayImage(this,
                    path.startsWith("http") ? path : "https://app.bizcard.example/" + path,
                    R.drawable.placeholder, imageView);
        }
    }

    @Override
    public void finish() {
        // Every close that goes through finish passes here, including the back control set in
        // onCreate.
        if (isFenXiang) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        super.finish();
    }
}
