/*
 * Renders a question-and-answer chat as a list of bubbles, choosing one of eight layouts from each
 * answer item's type. Odd types are sent messages and even types are received ones, paired for
 * text, picture, voice and file. convert fills the chosen layout from the item: it loads avatar
 * and picture URLs through the shared image loader, sizes voice bubbles from their length, and
 * picks a file icon from the name's extension through setFileImage. Taps on the voice bubbles, the
 * send and receive containers and the pictures are reported as item-child clicks for the hosting
 * screen to handle.
 */
package com.selrevo.expert.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.Bean.ExpertQuestionChatBean;

import java.util.List;

public class ExpertChatAdapter extends BaseMultiItemQuickAdapter<ExpertQuestionChatBean.EntityBean.AnserListBean, BaseViewHolder> {
    Context context;

    public ExpertChatAdapter(Context context, List<ExpertQuestionChatBean.EntityBean.AnserListBean> data) {
        super(data);
        this.context = context;
        // These numbers must match the type each AnserListBean reports, since that value selects
        // both the layout here and the case in convert.
        addItemType(1, R.layout.item_chat_send_text);
        addItemType(2, R.layout.item_chat_receive_text);
        addItemType(3, R.layout.item_chat_send_pic02);
        addItemType(4, R.layout.item_chat_receive_pic02);
        addItemType(5, R.layout.item_chat_send_vocie);
        addItemType(6, R.layout.item_chat_receive_vocie);
        addItemType(7, R.layout.item_chat_send_file);
        addItemType(8, R.layout.item_chat_receive_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertQuestionChatBean.EntityBean.AnserListBean item) {

        // Each case touches only view ids found in its own layout. Received cases additionally set
        // the sender name, while most sent cases hide the send-state view.
        switch (helper.getItemViewType()) {
            case 1:
                CircleImageView headView1 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView1);
                helper.setText(R.id.tv_chat_send_text, item.getContent());
                helper.setText(R.id.time, item.getCreatetime());
                helper.setVisible(R.id.tv_chat_send_state,false);
                break;
            case 2:
                CircleImageView headView2 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView2);
                helper.setText(R.id.tv_chat_receive_text, item.getContent());
                helper.setText(R.id.name, item.getUsername());
                helper.setText(R.id.time, item.getCreatetime());
                break;
            case 3:
                CircleImageView headView3 = helper.getView(R.id.head);
                ImageView chatImg = helper.getView(R.id.tv_chat_send_pic);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView3);
                // For picture messages the content field holds an image path rather than text, so
                // it is appended to the same base address as the avatar.
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getContent(), chatImg);
                helper.setText(R.id.time, item.getCreatetime());
                helper.setVisible(R.id.tv_chat_send_state,false);

                break;
            case 4:
                CircleImageView headView4 = helper.getView(R.id.head);
                ImageView chatReceiveImg = helper.getView(R.id.tv_chat_receive_pic);
                helper.setText(R.id.name, item.getUsername());
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView4);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getContent(), chatReceiveImg);
                helper.setText(R.id.time, item.getCreatetime());
                break;
            case 5:
                CircleImageView headView5 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView5);
                RelativeLayout ll_vocie_layout = helper.getView(R.id.ry_chat_send_vocie);
                // Lengths above 60 are capped, so the bubble never grows past its width at 60.
                int lenght = item.getTimelength();
                if (lenght > 60) {
                    lenght = 60;
                }
                // The width in dp is 170 × length / 60 + 40, which runs from 40 to 210. A
                // 30-second clip gives 170 / 2 + 40 = 125 dp. A length of 0 makes the float
                // division yield infinity, so the first term becomes 0 and the width is 40 dp.
                float layout_width = (170 / (60 / (float) lenght) + 40);
                // The cast requires the bubble's parent to be a LinearLayout. The width is
                // converted from dp to pixels with the display metrics before it is applied.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_vocie_layout.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout_width, context.getResources().getDisplayMetrics()));
                ll_vocie_layout.setLayoutParams(linearParams);
                // The label shows the capped length followed by a double quote mark, so a length
                // of 75 shows as 60".
                helper.setText(R.id.tv_chat_vocie_l, String.valueOf(lenght) + "\"");
                helper.setText(R.id.time, item.getCreatetime());
                helper.setVisible(R.id.tv_chat_send_state,false);

                break;
            case 6:

                CircleImageView headView6 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView6);
                RelativeLayout ll_vocie_layout2 = helper.getView(R.id.ry_chat_receive_vocie);
                int lenght2 = item.getTimelength();
                if (lenght2 > 60) {
                    lenght2 = 60;
                }
                // Uses the same width formula as the sent voice bubble, applied to the length
                // capped at 60.
                float layout_width2 = (170 / (60 / (float) lenght2) + 40);
                helper.setText(R.id.name, item.getUsername());
                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) ll_vocie_layout2.getLayoutParams(); //取控件当前的布局参数
                linearParams2.width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout_width2, context.getResources().getDisplayMetrics()));
                ll_vocie_layout2.setLayoutParams(linearParams2);
                helper.setText(R.id.tv_chat_vocie_l, String.valueOf(lenght2) + "\"");
                helper.setText(R.id.time, item.getCreatetime());
                // Received voice bubbles hide their own state icon, which has an id distinct from
                // the send-state view of the sent layouts.
                helper.setVisible(R.id.iv_chat_receive_vocie_state,false);
                break;

            case 7:
                CircleImageView headView7 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView7);
                ImageView chat_file_img = helper.getView(R.id.iv_chat_send_img);
                // The icon is chosen from the file name alone, while the size text is shown
                // exactly as the item supplies it.
                setFileImage(item.getFilename(), chat_file_img);
                helper.setText(R.id.time, item.getCreatetime());
                helper.setText(R.id.tv_chat_send_file_name, item.getFilename());
                helper.setText(R.id.tv_chat_send_file_size, item.getFilelength());
                helper.setVisible(R.id.tv_chat_send_state,false);
                break;
            case 8:
                helper.setText(R.id.name, item.getUsername());
                CircleImageView headView8 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getPic_img(), headView8);
                ImageView chat_file_img2 = helper.getView(R.id.iv_chat_receive_img);
                setFileImage(item.getFilename(), chat_file_img2);
                helper.setText(R.id.time, item.getCreatetime());
                helper.setText(R.id.tv_chat_receive_file_name, item.getFilename());
                helper.setText(R.id.tv_chat_receive_file_size, item.getFilelength());
                break;
        }
        // These registrations run on every bind, whatever the item type, so a single item-child
        // click listener on the adapter receives taps on voice bubbles, both container views and
        // both picture views.
        helper.addOnClickListener(R.id.ry_chat_send_vocie);
        helper.addOnClickListener(R.id.ry_chat_receive_vocie);
        helper.addOnClickListener(R.id.rl_chat_send);
        helper.addOnClickListener(R.id.rl_chat_receive);
        helper.addOnClickListener(R.id.tv_chat_send_pic);
        helper.addOnClickListener(R.id.tv_chat_receive_pic);
    }

    /**
     * 设置文件图片
     * .z | .zip | .rar
     * .xml
     * .mp3 | .wma | .amr
     * .png | .jpeg | jpg | bmp
     * .pdf
     * .mp4 |.rmvb
     * .txt
     */
    private void setFileImage(String fileName, ImageView imageView) {
        //文件后缀名
        String end0 = "";

        // The suffix is everything from the last dot onward, lowercased. "Report.PDF" yields
        // ".pdf" and "a.tar.gz" yields ".gz", while a name with no dot keeps the empty suffix and
        // falls through to the default icon.
        int end_index = fileName.lastIndexOf(".");
        if (end_index != -1) {
            end0 = fileName.substring(end_index, fileName.length()).toLowerCase();


        }
        if (end0.equals(".z") || end0.equals(".zip") || end0.equals(".rar")) {
            imageView.setImageResource(R.mipmap.b5_);
        } else if (end0.equals(".xml")) {
            imageView.setImageResource(R.mipmap.b5b);

        } else if (end0.equals(".mp3") || end0.equals(".wma") || end0.equals(".amr")) {
            imageView.setImageResource(R.mipmap.b58);
        } else if (end0.equals(".png") || end0.equals(".jpeg") || end0.equals(".jpg") || end0.equals(".bmp")) {
            imageView.setImageResource(R.mipmap.b5c);
        } else if (end0.equals(".pdf")) {
            imageView.setImageResource(R.mipmap.b5j);
        } else if (end0.equals(".mp4") || end0.equals(".rmvb")) {
            imageView.setImageResource(R.mipmap.b5o);
        } else if (end0.equals(".txt")) {
            imageView.setImageResource(R.mipmap.b5n);

        } else {
            // Any suffix not listed above, including none, gets the generic icon.
            imageView.setImageResource(R.mipmap.aws);
        }
    }


}
