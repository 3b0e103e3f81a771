/*
 * Binds the entries of an expert question conversation into a list through
 * BaseMultiItemQuickAdapter. The base class reads each entry's item type (1 to 8), which picks one
 * of eight layouts: sent and received versions of text, picture or video, voice and file messages.
 * convert fills each row from the bean's getters. Received rows also show the name given to
 * setTargetName. Picture rows load the head image from the "RuserHead" preference read through
 * LocalStore, while every other row uses the entry's own pic_img. After the switch, the same six
 * child ids are registered for clicks on every row, whatever its type, so the owning screen can
 * react to voice, bubble and picture taps.
 */
package com.selrevo.expert.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.Bean.ExpertQuestionChatBean;
import com.donkingliang.imageselector.utils.DateUtils;

import java.io.File;
import java.util.List;

public class ManYouChatAdapter extends BaseMultiItemQuickAdapter<ExpertQuestionChatBean.EntityBean.AnserListBean, BaseViewHolder> {

    /**
     * Used by Glide and for the display metrics behind every dp-to-pixel conversion in convert.
     */
    Context context;
    /**
     * Read only for the "RuserHead" head image in picture rows (types 3 and 4).
     */
    private final SharedPreferences sharedPreferences;
    /**
     * Shown in the name view of received rows (types 2, 4, 6 and 8).
     */
    private String targetName;


    /**
     * Odd type numbers map to send layouts and even ones to receive layouts, so the numbers must
     * match what each entry's getItemType returns. The preference store is opened once here, not
     * on every bind.
     */
    public ManYouChatAdapter(Context context, List<ExpertQuestionChatBean.EntityBean.AnserListBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_chat_send_text);
        addItemType(2, R.layout.item_chat_receive_text);
        addItemType(3, R.layout.item_chat_send_pic02);
        addItemType(4, R.layout.item_chat_receive_pic02);
        addItemType(5, R.layout.item_chat_send_vocie);
        addItemType(6, R.layout.item_chat_receive_vocie);
        addItemType(7, R.layout.item_chat_send_file);
        addItemType(8, R.layout.item_chat_receive_file);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    /**
     * Rows that are already bound keep the old name until they are bound again, so call this
     * before the list is shown or refresh the list afterwards.
     */
    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Rows are recycled, so each branch must reset every view state that another entry could have
     * changed, such as picture size and the visibility of the video overlays.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExpertQuestionChatBean.EntityBean.AnserListBean item) {
        // A type outside 1 to 8 matches no case, so the row gets no data and only the click
        // registrations below.
        switch (helper.getItemViewType()) {
            case 1:
                CircleImageView headView1 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage(item.getPic_img(), headView1);
                helper.setText(R.id.tv_chat_send_text, item.getContent());
                helper.setText(R.id.time, item.getCreatetime());
                helper.setVisible(R.id.tv_chat_send_state, false);
                break;
            case 2:
                CircleImageView headView2 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage(item.getPic_img(), headView2);
                helper.setVisible(R.id.Rl2, false);
                helper.setText(R.id.tv_chat_receive_text, item.getContent());
                helper.setText(R.id.name, targetName);
                helper.setText(R.id.time, item.getCreatetime());
                break;
            case 3:
                CircleImageView headView3 = helper.getView(R.id.head);
                ImageView chatImg3 = helper.getView(R.id.tv_chat_send_pic);
                ImageView video_play3 = helper.getView(R.id.video_play);
                TextView video_duration3 = helper.getView(R.id.video_duration);

                // The content URL is drawn first. Later steps may replace it with a local file or
                // a base64 bitmap, so the last source applied is the one that shows.
                MyGlideImageLoader.getInstance().displayImage(item.getContent(), chatImg3);
                helper.setText(R.id.time, item.getCreatetime());
                // The head comes from the stored preference, not from item.getPic_img(). The
                // my_user image is shown if the load fails.
                Glide.with(context).load(sharedPreferences.getString("RuserHead", ""))
                        .apply(new RequestOptions().error(R.mipmap.my_user))
                        .into(headView3);

                // fileType and comeType are compared with equals directly, so both must be
                // non-null for picture rows.
                String fileType = item.getFileType();
                String comeType = item.getComeType();
                String duration = item.getDuration();
                String base64 = item.getBase64();
                String sendLocalPicPath = item.getSendLocalPicPath();

                if (fileType.equals("Image")) {
                    // A recycled row may keep the size a video thumbnail gave it; pictures take the
                    // layout's 120dp square.
                    ViewGroup.LayoutParams picParams = chatImg3.getLayoutParams();
                    picParams.width = picParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
                    chatImg3.setLayoutParams(picParams);
                    // The try absorbs a null path, which makes the File constructor throw. A
                    // missing file is skipped and the content URL stays.
                    try {
                        File file = new File(sendLocalPicPath);
                        if (file.exists()) {
                            MyGlideImageLoader.getInstance().displayImage(file.getPath(), chatImg3);
                        }
                    } catch (Exception e) { }

                    // For an empty or "Web" comeType, the image is drawn again from base64 when
                    // present, else from the content URL, and this replaces any local file shown
                    // above. Any other comeType keeps the local file.
                    if (comeType.equals("") || comeType.equals("Web")) {
                        if (TextUtils.isEmpty(base64)) {
                            MyGlideImageLoader.getInstance().displayImage(item.getContent(), chatImg3);
                        } else {
                            try {
                                Bitmap bitmapWeb = mBitmapUtils.base64ToBitmap(base64);
                                chatImg3.setImageBitmap(bitmapWeb);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Plain pictures must hide the play icon and duration a recycled video row may
                    // have shown.
                    video_play3.setVisibility(View.GONE);
                    video_duration3.setVisibility(View.GONE);
                } else if (fileType.equals("Video")) {
                    // The thumbnail is scaled so its width is 110dp when it is landscape or square
                    // and 90dp when it is portrait, with the height keeping the aspect ratio. For
                    // example, a 320x180 bitmap at density 2 gives maxWidth 220px and scale
                    // 0.6875, so the view is 220x123.
                    try {
                        Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        ViewGroup.LayoutParams layoutParams = chatImg3.getLayoutParams();
                        float maxWidth;
                        float scale;
                        if (width >= height) {
                            maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, context.getResources().getDisplayMetrics());
                            scale = maxWidth / width;
                        } else {
                            maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics());
                            scale = maxWidth / width;
                        }

                        int finalWidth = (int) (width * scale);
                        int finalHeight = (int) (height * scale);
                        layoutParams.width = finalWidth;
                        layoutParams.height = finalHeight;
                        chatImg3.setLayoutParams(layoutParams);

                        chatImg3.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The overlays are shown even when the thumbnail could not be decoded.
                    video_play3.setVisibility(View.VISIBLE);
                    video_duration3.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(duration)) {
                        // Text that is not a number throws NumberFormatException here, and nothing
                        // in this method catches it.
                        long len = Long.parseLong(duration);
                        String timeToMinutesSeconds = DateUtils.getTimeToMinutesSeconds(len);
                        video_duration3.setText(timeToMinutesSeconds);
                    }
                }

                break;
            case 4:
                // Follows the sent picture row step by step, but on the receive layout's views and
                // with the target name set. Its head image also comes from "RuserHead".
                CircleImageView headViewR = helper.getView(R.id.head);
                ImageView chatImgR = helper.getView(R.id.tv_chat_receive_pic);

                helper.setText(R.id.name, targetName);
                helper.setText(R.id.time, item.getCreatetime());
                ImageView video_play4= helper.getView(R.id.video_play);
                TextView video_duration4 = helper.getView(R.id.video_duration);
                MyGlideImageLoader.getInstance().displayImage(item.getContent(), chatImgR);
                helper.setText(R.id.time, item.getCreatetime());
                Glide.with(context).load(sharedPreferences.getString("RuserHead", ""))
                        .apply(new RequestOptions().error(R.mipmap.my_user))
                        .into(headViewR);

                String fileTypeR = item.getFileType();
                String comeTypeR = item.getComeType();
                String durationR = item.getDuration();
                String base64R = item.getBase64();
                String sendLocalPicPathR = item.getSendLocalPicPath();

                if (fileTypeR.equals("Image")) {
                    // A recycled row may keep the size a video thumbnail gave it; pictures take the
                    // layout's 120dp square.
                    ViewGroup.LayoutParams picParams = chatImgR.getLayoutParams();
                    picParams.width = picParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
                    chatImgR.setLayoutParams(picParams);
                    try {
                        File file = new File(sendLocalPicPathR);
                        if (file.exists()) {
                            MyGlideImageLoader.getInstance().displayImage(file.getPath(), chatImgR);
                        }
                    } catch (Exception e) { }

                    // Same rule as the sent row: an empty or "Web" comeType redraws from base64 or
                    // the content URL, replacing the local file.
                    if (comeTypeR.equals("") || comeTypeR.equals("Web")) {
                        if (TextUtils.isEmpty(base64R)) {
                            MyGlideImageLoader.getInstance().displayImage(item.getContent(), chatImgR);
                        } else {
                            try {
                                Bitmap bitmapWeb = mBitmapUtils.base64ToBitmap(base64R);
                                chatImgR.setImageBitmap(bitmapWeb);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    video_play4.setVisibility(View.GONE);
                    video_duration4.setVisibility(View.GONE);
                } else if (fileTypeR.equals("Video")) {
                    try {
                        // Same 110dp or 90dp width rule as the sent video row. A decoding failure
                        // leaves the earlier size and image.
                        Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64R);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        ViewGroup.LayoutParams layoutParams = chatImgR.getLayoutParams();
                        float maxWidth;
                        float scale;
                        if (width >= height) {
                            maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, context.getResources().getDisplayMetrics());
                            scale = maxWidth / width;
                        } else {
                            maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics());
                            scale = maxWidth / width;
                        }

                        int finalWidth = (int) (width * scale);
                        int finalHeight = (int) (height * scale);
                        layoutParams.width = finalWidth;
                        layoutParams.height = finalHeight;
                        chatImgR.setLayoutParams(layoutParams);

                        chatImgR.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    video_play4.setVisibility(View.VISIBLE);
                    video_duration4.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(durationR)) {
                        // As in the sent row, a non-numeric duration is not caught here.
                        long len = Long.parseLong(durationR);
                        String timeToMinutesSeconds = DateUtils.getTimeToMinutesSeconds(len);
                        video_duration4.setText(timeToMinutesSeconds);
                    }
                }

                break;
            case 5:
                CircleImageView headView5 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage(item.getPic_img(), headView5);

                RelativeLayout ll_vocie_layout = helper.getView(R.id.ry_chat_send_vocie);
                // Both the bubble width and the label use the length capped at 60, so a 90 s
                // recording shows 60".
                int lenght = item.getTimelength();
                if (lenght > 60) {
                    lenght = 60;
                }
                // Voice bubble width grows with the recording length: 40dp plus up to 170dp
                float bfb = 60f / lenght;
                // With bfb = 60 / length, the width is length × 170 / 60 + 40 dp. So 30 s gives
                // 125dp and 60 s gives 210dp. A length of 0 makes bfb infinite and leaves 40dp.
                float layout_width = 170 / bfb + 40;
                // The cast assumes the bubble's parent in item_chat_send_vocie is a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_vocie_layout.getLayoutParams();
                linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout_width,
                        context.getResources().getDisplayMetrics());
                ll_vocie_layout.setLayoutParams(linearParams);

                helper.setText(R.id.tv_chat_vocie_l, String.valueOf(lenght) + "\"");
                helper.setText(R.id.time, item.getCreatetime());
                helper.setVisible(R.id.tv_chat_send_state, false);

                break;
            case 6:
                CircleImageView headView6 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage(item.getPic_img(), headView6);

                RelativeLayout ll_vocie_layout2 = helper.getView(R.id.ry_chat_receive_vocie);

                // Received widths are capped at 60 s like sent ones, but the label shows the full
                // length, so 120 s gives 210dp and the label shows 120".
                int lenght2 = item.getTimelength();
                // Math.min caps only the width calculation, so lenght2 stays uncapped for the
                // label. A length of 0 still gives 40dp through the infinite ratio.
                float bfb2 = 60f / Math.min(lenght2, 60);
                float layout_width2 = 170 / bfb2 + 40;
                helper.setText(R.id.name, targetName);

                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) ll_vocie_layout2.getLayoutParams();
                linearParams2.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout_width2,
                        context.getResources().getDisplayMetrics());

                ll_vocie_layout2.setLayoutParams(linearParams2);

                helper.setText(R.id.tv_chat_vocie_l, String.valueOf(lenght2) + "\"");

                helper.setText(R.id.time, item.getCreatetime());
                // Received voice rows always hide their state indicator.
                helper.setVisible(R.id.iv_chat_receive_vocie_state, false);

                break;
            case 7:
                CircleImageView headView7 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage(item.getPic_img(), headView7);

                ImageView chat_file_img = helper.getView(R.id.iv_chat_send_img);
                // The filename must be non-null, because setFileImage calls lastIndexOf on it.
                setFileImage(item.getFilename(), chat_file_img);
                helper.setText(R.id.time, item.getCreatetime());
                helper.setText(R.id.tv_chat_send_file_name, item.getFilename());
                // The size is shown exactly as the entry's text. Nothing is computed from a file.
                helper.setText(R.id.tv_chat_send_file_size, item.getFilelength());
                helper.setVisible(R.id.tv_chat_send_state, false);

                break;
            case 8:

                helper.setText(R.id.name, targetName);
                CircleImageView headView8 = helper.getView(R.id.head);
                MyGlideImageLoader.getInstance().displayImage(item.getPic_img(), headView8);

                ImageView chat_file_img2 = helper.getView(R.id.iv_chat_receive_img);
                // Same extension-based icon as the sent file row. The filename must also be
                // non-null here.
                setFileImage(item.getFilename(), chat_file_img2);
                helper.setText(R.id.time, item.getCreatetime());
                helper.setText(R.id.tv_chat_receive_file_name, item.getFilename());
                helper.setText(R.id.tv_chat_receive_file_size, item.getFilelength());

                break;
        }
        // Each id is registered on every row, including layouts that lack it. Which view was
        // tapped is decided by the adapter's child click listener set by the caller.
        helper.addOnClickListener(R.id.ry_chat_send_vocie);
        helper.addOnClickListener(R.id.ry_chat_receive_vocie);
        helper.addOnClickListener(R.id.rl_chat_send);
        helper.addOnClickListener(R.id.rl_chat_receive);
        helper.addOnClickListener(R.id.tv_chat_send_pic);
        helper.addOnClickListener(R.id.tv_chat_receive_pic);
    }


    /**
     * Takes the text from the last dot onward, lowercased, so "Report.PDF" becomes ".pdf" and gets
     * the b5j icon. A name with no dot, or one ending in a dot, matches no branch and gets the aws
     * default icon.
     */
    private void setFileImage(String name, ImageView imageView) {
        String endName = "";
        int i1 = name.lastIndexOf(".");
        if (i1 != -1) {
            endName = name.substring(i1, name.length());
            endName = endName.toLowerCase();
        }

        // Matching is exact on the extension string, so any extension not listed in these branches
        // falls through to the default icon.
        if (endName.equals(".z") || endName.equals(".zip") || endName.equals(".rar")) {
            imageView.setImageResource(R.mipmap.b5_);
        } else if (endName.equals(".xml")) {
            imageView.setImageResource(R.mipmap.b5b);
        } else if (endName.equals(".mp3") || endName.equals(".wma") || endName.equals(".amr")) {
            imageView.setImageResource(R.mipmap.b58);
        } else if (endName.equals(".png") || endName.equals(".jpeg") || endName.equals(".jpg") || endName.equals(".bmp")) {
            imageView.setImageResource(R.mipmap.b5c);
        } else if (endName.equals(".pdf")) {
            imageView.setImageResource(R.mipmap.b5j);
        } else if (endName.equals(".mp4") || endName.equals(".rmvb")) {
            imageView.setImageResource(R.mipmap.b5o);
        } else if (endName.equals(".txt")) {
            imageView.setImageResource(R.mipmap.b5n);
        } else {
            imageView.setImageResource(R.mipmap.aws);
        }
    }

    /**
     * Builds a size label from a file's byte length. It returns an empty string for a null file.
     */
    private String getFileLenghtStr(File file) {
        String re = "";
        if (file != null) {
            // file.length() / 1024 is long division, so the fraction is dropped before it becomes
            // a float. 5000 bytes gives 4 and the text "4.0KB".
            float Mfloat = file.length() / (1024 * 1);
            float KB;
            if (0 <= Mfloat && Mfloat < 1024) {
                KB = Math.round(Mfloat * 100) / 100f;
                re = KB + "KB";
            }
            // The MB value is also long division and replaces the KB text once it reaches 1. For
            // example, 1,572,864 bytes is 1536 KB, MB becomes 1, and the result is "1.0MB".
            float MB = (file.length() / (1024 * 1)) / 1024;
            if (1 <= MB) {
                KB = Math.round(MB * 100) / 100f;
                re = KB + "MB";
            }
        }

        return re;
    }
}
