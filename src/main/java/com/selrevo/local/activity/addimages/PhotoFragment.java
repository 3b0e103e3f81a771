/*
 * Builds a vertical four-column grid backed by GridImageAdapter, capped at nine items. Tapping the
 * adapter's add cell opens the PictureSelector gallery for images only, with the adapter's current
 * list passed as the starting selection. A result replaces the adapter's whole list and redraws
 * the grid, which also clears any upload progress; cancelling changes nothing.
 */
package com.selrevo.local.activity.addimages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selrevo.R;
import com.selrevo.local.activity.addimages.adapter.GridImageAdapter;

import java.util.List;

/**
 * 选图页：四列网格显示已选图片，点“添加”从相册选图（最多9张），选中的图片替换网格里的内容。
 */
public class PhotoFragment extends Fragment {

    /**
     * One value feeds both the adapter and the gallery, so the add cell goes away at the same
     * count the gallery allows.
     */
    private static final int MAX_SELECT_NUM = 9;
    private GridImageAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        // The listener field below is set when the fragment is constructed, so it is ready here.
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        mAdapter.setSelectMax(MAX_SELECT_NUM);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(requireActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(MAX_SELECT_NUM)
                    .selectionData(mAdapter.getData())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // setList clears progress, since old positions may no longer match the
                            // new list.
                            mAdapter.setList(result);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };
}
