package com.dalririo.zcmj.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Share payload passed between components as a Parcelable.
 */
public class ShareContent implements Parcelable {

    public String title;
    /*内容*/
    public String content;
    /*url*/
    public String url;
    /*分享内容图片链接*/
    public String imageUrl;
    /*分享内容图片本地地址*/
    public String imagePath;
    /*分享内容图片位图*/
    public Bitmap bitmap;

    public ShareContent() {

    }


    /**
     * Reads fields in the exact order writeToParcel writes them.
     */
    protected ShareContent(Parcel in) {
        title = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        url = in.readString();
        imagePath = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor, since Parcel reads by position: title,
     * content, imageUrl, url, imagePath, bitmap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(imagePath);
        dest.writeParcelable(bitmap, flags);
    }
}
