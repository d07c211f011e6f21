/*
 * Backs a RecyclerView of dish photos. While fewer than MAX paths are held, getItemCount adds one
 * slot after them and getItemViewType marks that slot TYPE_ADD. onBindViewHolder either loads a
 * photo from its file path with Glide or shows the add icon. Both types share one layout and
 * holder, so only the bound image differs.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltevia.foodq.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * The dish photo picker grid: the chosen photos (local files) and, while fewer than MAX are
 * chosen, an add tile after them (view type TYPE_ADD).
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    /**
     * A dish has one photo.
     */
    public static final int MAX = 1;

    private Context mContext;
    private ArrayList<String> photoPaths;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.mContext = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_layout, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Photos load from local files, with a 10% size thumbnail first; a missing or unreadable
        // file shows icon_no_pic.
        if (getItemViewType(position) == TYPE_PHOTO) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_no_pic)
                    .error(R.mipmap.icon_no_pic);
            Glide.with(mContext)
                    .load(Uri.fromFile(new File(photoPaths.get(position))))
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(holder.ivPhoto);
        } else {
            // Clearing first cancels any Glide load still bound to a recycled view, which could
            // otherwise replace the add icon when it finished.
            Glide.with(mContext).clear(holder.ivPhoto);
            holder.ivPhoto.setImageResource(R.mipmap.icon_pic_add);
        }
    }

    @Override
    public int getItemCount() {
        int count = photoPaths == null ? 0 : photoPaths.size();
        // With MAX 1: no photo gives 1 item, the add tile; one photo also gives 1 item, the photo,
        // and the add tile is gone.
        return count < MAX ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        int count = photoPaths == null ? 0 : photoPaths.size();
        // The add slot is the position just past the last path, and it exists only while the count
        // is under MAX.
        return position == count && count < MAX ? TYPE_ADD : TYPE_PHOTO;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
