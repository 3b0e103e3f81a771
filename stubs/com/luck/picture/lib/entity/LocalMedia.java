// Stand-in for PictureSelector 2.x (a fork, not served): a chosen medium (its content URI as path,
// the local copy as real path, its MIME type) or, made by the app, an uploaded one (url, media
// type, poster, position in the upload order).
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {

    private String path;
    private String realPath;
    private String mimeType;
    private String url;
    private String mediaType;
    private String poster;
    private int position1;

    public LocalMedia(String path, String realPath, String mimeType) {
        this.path = path;
        this.realPath = realPath;
        this.mimeType = mimeType;
    }

    public LocalMedia(String url, String mediaType, String poster, int position1) {
        this.url = url;
        this.mediaType = mediaType;
        this.poster = poster;
        this.position1 = position1;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        mimeType = in.readString();
        url = in.readString();
        mediaType = in.readString();
        poster = in.readString();
        position1 = in.readInt();
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(mimeType);
        dest.writeString(url);
        dest.writeString(mediaType);
        dest.writeString(poster);
        dest.writeInt(position1);
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPoster() {
        return poster;
    }

    public int getPosition1() {
        return position1;
    }
}
