/*
 * Stores and reads a view's name as a keyed view tag, and finds the screen that owns a view by
 * checking the view's context.
 */
package com.evdavex.stable.ui;

import android.content.Context;
import android.support.v4.R;
import android.view.View;

import com.evdavex.stable.owner.ViewOwner;

/**
 * ビューのユーティリティです。
 * */
public final class ViewUtil {
    private ViewUtil() {
    }

    /**
     * ビューの名前を取得します。
     *
     * @param view ビュー
     * @return 名前
     */
    public static String getName(View view) {
        // Null when no name was set; a tag under this key that is not a String throws
        // ClassCastException.
        return (String) view.getTag(R.id.view_name);
    }

    /**
     * ビューの名前を設定します。
     *
     * @param view ビュー
     * @param name 名前
     */
    public static void setName(View view, String name) {
        view.setTag(R.id.view_name, name);
    }

    /**
     * ビューのオーナーを取得します。
     *
     * @param view ビュー
     * @return オーナー。コンテキストがオーナーでない場合は null
     */
    public static ViewOwner getOwner(View view) {
        Context context = view.getContext();
        // Only a context that itself implements ViewOwner counts, so a view built with a wrapping
        // context gives null.
        return context instanceof ViewOwner ? (ViewOwner) context : null;
    }
}
