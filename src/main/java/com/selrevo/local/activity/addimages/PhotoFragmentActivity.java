/*
 * Hosts one PhotoFragment in the tab_content container and handles the result of permission
 * request code 1. When storage permission comes back granted, it deletes the picture library's
 * temporary image cache. When it is denied, it shows a toast instead.
 */
package com.selrevo.local.activity.addimages;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selrevo.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

public class PhotoFragmentActivity extends AppCompatActivity {
    private PhotoFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simp);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it itself. The tag lets the existing instance be found again here.
        if (savedInstanceState == null) {
            fragment = new PhotoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.tab_content, fragment, "picture")
                    .show(fragment).commit();
        } else {
            fragment = (PhotoFragment) getSupportFragmentManager().findFragmentByTag("picture");
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // 存储权限
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // 删除图片的临时缓存文件
                        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
                    } else {
                        Toast.makeText(this,
                                getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
        }
    }
}
