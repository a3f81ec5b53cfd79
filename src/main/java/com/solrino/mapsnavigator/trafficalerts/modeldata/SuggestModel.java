package com.solrino.mapsnavigator.trafficalerts.modeldata;

/**
 * One suggestion row: the word and the icon of the place it opens in.
 */
public class SuggestModel {
    private String mName;
    /**
     * A drawable resource id. It stays 0 until set, and setImageResource(0) shows no image.
     */
    private int mImageDrawable;

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {
        mName = name;
    }

    public int getmImageDrawable() {
        return mImageDrawable;
    }

    public void setmImageDrawable(int imageDrawable) {
        mImageDrawable = imageDrawable;
    }
}
