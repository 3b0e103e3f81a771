/*
 * Shows a list of LocalMedia items as a grid, plus a trailing add cell while the list is shorter
 * than selectMax. Upload progress is held per position in a map: setList clears it, remove shifts
 * it, and change_progress and upLoad write it and redraw one cell. The delete button removes the
 * item, renumbers progress, notifies the RecyclerView and sends the removed index as a local
 * broadcast. Taps on a picture go to the optional item listener, and taps on the add cell go to
 * the listener given at construction.
 */
package com.selrevo.local.activity.addimages.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrevo.R;
import com.selrevo.local.activity.addimages.GlideEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布动态时已选图片、视频的网格，末尾是添加按钮（未到上限时）。每项显示上传进度，右上角可删除；删除时发出
 * "android.intent.action.PHOTO_VIDEO_DELECT" 本地广播，附带被删项的位置 "index"。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * When the add cell shows, it always sits at position list.size().
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * setList stores the caller's list object, so getData hands the same list back and remove
     * changes it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    /** 各位置的上传进度：0 到 1 为上传中，2 为完成 */
    private final Map<Integer, Float> progress = new HashMap<>();

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        progress.clear();
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void remove(int position) {
        // Out-of-range positions are ignored. Progress keys above the removed one move down by
        // one. Example: keys {0,2,3} with position 2 removed become {0,2}, and the old key 3 now
        // sits at 2.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            Map<Integer, Float> shifted = new HashMap<>();
            for (Map.Entry<Integer, Float> e : progress.entrySet()) {
                if (e.getKey() < position) shifted.put(e.getKey(), e.getValue());
                else if (e.getKey() > position) shifted.put(e.getKey() - 1, e.getValue());
            }
            progress.clear();
            progress.putAll(shifted);
        }
    }

    /**
     * 上传进度：percent 为 0 到 1，2 表示完成
     */
    public void change_progress(float percent, int position) {
        // Writes only one key and redraws only that cell; a value of 2 hides the label.
        progress.put(position, percent);
        notifyItemChanged(position);
    }

    /**
     * 上传状态：1 为已上传
     */
    public void upLoad(int state, int position) {
        // Any state other than 1 leaves progress untouched.
        if (state == 1) {
            change_progress(2, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: three items give four cells, with the add cell last; nine
        // items give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            holder.video.setVisibility(View.GONE);
            holder.image.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The real file path is preferred, and the URL is used when it is null.
        String path = media.getRealPath() != null ? media.getRealPath() : media.getUrl();
        GlideEngine.createGlideEngine().loadImage(context, path, holder.image);
        holder.video.setVisibility(PictureMimeType.getMimeType(media.getMimeType()) == PictureMimeType.ofVideo()
                ? View.VISIBLE : View.GONE);
        // No entry means no upload is under way. 0.5 shows "50%"; the cast truncates, so 0.999
        // shows "99%".
        Float percent = progress.get(position);
        if (percent == null || percent >= 2) {
            holder.progress.setVisibility(View.GONE);
        } else {
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setText((int) (percent * 100) + "%");
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time because the bound position may be stale after
            // earlier deletions; NO_POSITION means the layout has not caught up.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            remove(index);
            notifyItemRemoved(index);
            // Cells from the removed index on are rebound, so they pick up their new positions and
            // shifted progress.
            notifyItemRangeChanged(index, getItemCount());
            Intent intent = new Intent("android.intent.action.PHOTO_VIDEO_DELECT");
            // This is the position the item had before it was removed.
            intent.putExtra("index", index);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        });
        holder.image.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds the cell's picture, delete button, progress label and video mark.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final TextView progress;
        final TextView video;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
            progress = view.findViewById(R.id.tv_progress);
            video = view.findViewById(R.id.tv_video_mark);
        }
    }
}
