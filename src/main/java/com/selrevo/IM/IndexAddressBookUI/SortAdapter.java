/*
 * Turns a list of IndexUser into rows that show a section header, an avatar and a name, reusing
 * row views through a ViewHolder kept in each view's tag. Whether a header shows depends only on
 * comparing a user's first letter with the previous user's. The list must therefore already be
 * grouped by first letter for each letter to appear once. The list is kept by reference, so
 * changes to it appear after the adapter is notified.
 */
package com.selrevo.IM.IndexAddressBookUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;

import java.util.List;

/**
 * 通讯录列表: contacts sorted by their first letter; the first contact under each letter shows
 * that letter above it.
 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getFirstLetter must not return null for any user, because getView calls equals on it.
     */
    private final List<IndexUser> users;

    public SortAdapter(Context context, List<IndexUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id does not follow its user when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. Otherwise the holder from the
        // row's tag saves the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_list_item, parent, false);
            holder = new ViewHolder();
            holder.catalog = convertView.findViewById(R.id.tv_catalog);
            holder.head = convertView.findViewById(R.id.iv_head);
            holder.name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndexUser user = users.get(position);
        // Example: first letters A, A, B show headers on rows 0 and 2 only.
        boolean firstOfLetter = position == 0
                || !user.getFirstLetter().equals(users.get(position - 1).getFirstLetter());
        // Visibility is set on every bind, because a recycled row may still show the header from
        // its previous position.
        holder.catalog.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        holder.catalog.setText(user.getFirstLetter());
        holder.name.setText(user.getName());
        String pic = user.getFriendUserPic();
        if (pic == null || pic.isEmpty()) {
            // Setting the placeholder explicitly also replaces the picture a recycled row still
            // holds from another user.
            holder.head.setImageResource(R.drawable.base_head_placeholder);
        } else {
            // A picture value containing "http" is a full URL; anything else is a path on the server.
            String url = pic.contains("http") ? pic : "https://app.shop.example/" + pic;
            MyGlideImageLoader.getInstance().displayImage(url, R.drawable.base_head_placeholder, holder.head);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView catalog;
        ImageView head;
        TextView name;
    }
}
