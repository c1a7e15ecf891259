/*
 * Holds the Android context and the event callback for the views that binders create. ViewBinder
 * reads both through this factory and keeps no copies, so every binder built on one factory
 * reports to the same callback.
 */
package com.evdavex.stable.factory;

import android.content.Context;

import com.evdavex.stable.event.ChangeCallback;

/**
 * ビューファクトリです。
 * */
public class ViewFactory {
    private final Context context;

    private final ChangeCallback callback;

    /**
     * インスタンスを構築します。
     *
     * @param context コンテキスト
     * @param callback ビューのイベントを受け取るコールバック
     */
    public ViewFactory(Context context, ChangeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * コンテキストを取得します。
     *
     * @return コンテキスト
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * コールバックを取得します。
     *
     * @return コールバック
     */
    public ChangeCallback getCallback() {
        return this.callback;
    }
}
