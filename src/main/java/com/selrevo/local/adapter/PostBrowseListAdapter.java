/*
 * Renders a saved post, held as an ordered list of editor blocks, in a ListView with two row
 * kinds: text blocks as a TextView and image blocks as a sized rounded image. setListPostData
 * supplies the blocks, and setBrowseDataList supplies the media list used when an image is tapped;
 * the browse list must be set before any tap. getView picks the row kind from getItemViewType,
 * inflates a layout and tags a holder on first use, reuses the tagged holder on recycled rows,
 * then binds the block. Tapping an image finds its index in the browse list and opens
 * ImageAndVideoActivity at that index.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevo.Base.BaseActivity;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.Record.ImageAndVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.postBean.DraftEditorBlock;
import com.selrevo.local.bean.postBean.ImageVm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostBrowseListAdapter extends BaseAdapter {

    /**
     * Block type strings mapped to view types 1 and 0. getViewTypeCount returns 2, so valid types
     * stay within 0..1 as ListView requires.
     */
    private static final String POST_IMAGE_FLAG = "image";
    private static final String POST_TEXT_FLAG = "block_normal_text";

    private static final int POST_IMAGE_TYPE = 1;
    private static final int POST_TEXT_TYPE = 0;

    List<DraftEditorBlock> postDataList;
    Context context;
    private SharedPreferences sharedPreferences;
    ArrayList<ImgVideoBean> browseDataList;

    public PostBrowseListAdapter(BaseActivity chatActivity) {
        context = chatActivity;
    }

    public void setListPostData(List<DraftEditorBlock> list) {
        postDataList = list;
    }



    public void setBrowseDataList(ArrayList<ImgVideoBean> browseDataList)
    {
        this.browseDataList = browseDataList;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        DraftEditorBlock draftEditorBlock = postDataList.get(position);
        // Any other block type yields -1, the value of AdapterView.ITEM_VIEW_TYPE_IGNORE, so
        // ListView does not recycle those rows and getView gives them a bare empty View.
        int type = -1;
        String blockType = draftEditorBlock.getBlockType();
        switch (blockType) {
            case POST_TEXT_FLAG:
                type = POST_TEXT_TYPE;
                break;
            case POST_IMAGE_FLAG:
                type = POST_IMAGE_TYPE;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn until setListPostData is called.
        // ListView only asks for positions below this count.
        return postDataList == null ? 0 : postDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return postDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextViewHolder textViewHolder = null;
        ImageViewHolder imageViewHolder = null;
        final DraftEditorBlock draftEditorBlock = postDataList.get(position);
        final int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case POST_TEXT_TYPE:
                    textViewHolder = new TextViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_post_text, null);
                    textViewHolder.textView = (TextView) convertView.findViewById(R.id.postText);
                    convertView.setTag(textViewHolder);
                    break;

                case POST_IMAGE_TYPE:
                    imageViewHolder = new ImageViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_post_image, null);
                    imageViewHolder.imageView = (CustomRoundAngleImageView) convertView.findViewById(R.id.postImage);
                    imageViewHolder.imageLL = (LinearLayout) convertView.findViewById(R.id.postImageLL);
                    convertView.setTag(imageViewHolder);
                    break;

                default:
                    convertView = new View(context);
                    break;
            }
        } else {
            // ListView only hands back a recycled view of the same view type, so the cast matches
            // the holder tagged when that layout was inflated.
            switch (type) {
                case POST_TEXT_TYPE:
                    textViewHolder = (TextViewHolder) convertView.getTag();
                    break;
                case POST_IMAGE_TYPE:
                    imageViewHolder = (ImageViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case POST_TEXT_TYPE:
                final String text = draftEditorBlock.getText();
                textViewHolder.textView.setText(text);
                textViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case POST_IMAGE_TYPE:
                ImageVm imageVm = draftEditorBlock.getImage();
                final int height = imageVm.getHeight();
                final int width = imageVm.getWidth();
                imageVm.getLocalPath();
                // OriPath is the full-size URL used to match entries in browseDataList. showPath
                // swaps the "postAppImage" segment for "poststaYasuo" and is only used for
                // display.
                final String OriPath=  "https://media.example/" + imageVm.getPath();
                final String showPath= "https://media.example/" + imageVm.getPath().replace("postAppImage","poststaYasuo");

                int screenWidth = ScreenUtil.getScreenWidth(context);//屏幕
                ViewGroup.LayoutParams layoutParams = imageViewHolder.imageView.getLayoutParams();
                // An image wider than half the screen fills the row width and keeps its aspect
                // ratio. On a 1080 px screen where dip2px gives 48 px for 16 dp, an 800x600 image
                // gets height (1080 - 48) * 0.75 = 774. A narrower image keeps its own pixel size,
                // so 400x300 stays 400x300.
                if (width > screenWidth / 2) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    float scale = (float) height / (float) width;
                    //宽度铺满时按比例算高度，需减去列表左右边距
                    int  listViewPadding = ScreenUtil.dip2px(context,16);
                    int value = screenWidth - listViewPadding;
                    int valueHeight = (int) (value * scale);
                    layoutParams.height = valueHeight;
                } else {
                    layoutParams.height = height;
                    layoutParams.width = width;
                }
                imageViewHolder.imageView.setLayoutParams(layoutParams);
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A linear search by full URL. If no entry matches, the viewer opens at
                        // index 0. Only that index goes into the intent, under "position".
                        int positionA = 0;
                        for (int j = 0; j < browseDataList.size(); j++)
                        {
                            if (OriPath.equals(browseDataList.get(j).getPath()))
                            {
                                positionA = j;
                                break;
                            }
                        }
                        Intent intent = new Intent(context, ImageAndVideoActivity.class);
                        intent.putExtra("position", positionA);
                        context.startActivity(intent);
                    }
                });
                // placeholder is shown while the display-size image loads.
                MyGlideImageLoader.getInstance().displayImage(
                        showPath,
                        R.drawable.placeholder,imageViewHolder.imageView);
                break;
        }
        return convertView;
    }

    /**
     * Formats a millisecond epoch timestamp with the given SimpleDateFormat pattern in the
     * device's default time zone and locale, building a new formatter on each call.
     */
    public String timestampToDate(long timestamp, String pattern) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Holders are stored in the row's tag so rebinding a reused row skips findViewById.
     */
    class TextViewHolder {
        TextView textView;
    }

    class ImageViewHolder {
        CustomRoundAngleImageView imageView;
        LinearLayout imageLL;
    }
}
