/*
 * Recycler adapter that shows one emoticon per row, turning each bracketed token string in the
 * data list into its matching mipmap image on the item_emoticon layout.
 */
package com.selrevo.local.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;

import java.util.List;

public class EmoticonRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public EmoticonRvAdapter(@Nullable List<String> data) {
        super(R.layout.item_emoticon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The ten tokens are the same ones MyPostCommentAdapter recognizes inside comment text. A
        // token outside these cases leaves emoticonImg's background as it was, so a recycled row
        // keeps its earlier image. A null item throws, because a switch on a String dereferences
        // it.
        switch (item){
            case "[崇拜]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_cb);
                break;
            case "[开心]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_kx);
                break;
            case "[冷汗]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_lh);
                break;
            case "[蔑视]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_ms);
                break;
            case "[色色]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_ss);
                break;
            case "[伤心]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_sx);
                break;
            case "[生气]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_sq);
                break;
            case "[疑问]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_yw);
                break;
            case "[晕困]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_yk);
                break;
            case "[着迷]":
                helper.setBackgroundRes(R.id.emoticonImg,R.mipmap.icon_emoticon_zm);
                break;
        }

    }
}
