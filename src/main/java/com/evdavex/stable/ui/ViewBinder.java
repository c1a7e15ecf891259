/*
 * Base for binders that create one kind of view and configure it: subclasses build the view in
 * createView, name the type in typeName and may override applySetting to handle boolean settings.
 * The context and the callback are always fetched from the ViewFactory given at construction.
 */
package com.evdavex.stable.ui;

import android.content.Context;
import android.view.View;

import com.evdavex.stable.event.ChangeCallback;
import com.evdavex.stable.factory.ViewContext;
import com.evdavex.stable.factory.ViewFactory;

/**
 * ビューのバインダーの基底クラスです。
 * */
public abstract class ViewBinder<T extends View> {
    /**
     * Shared with any other binder built on the same factory.
     */
    private final ViewFactory factory;

    /**
     * インスタンスを構築します。
     *
     * @param factory ビューファクトリ
     */
    public ViewBinder(ViewFactory factory) {
        this.factory = factory;
    }

    /**
     * コンテキストを取得します。
     *
     * @return コンテキスト
     */
    public Context getContext() {
        return this.factory.getContext();
    }

    /**
     * ビューのイベントを受け取るコールバックを取得します。
     *
     * @param view ビュー
     * @return コールバック
     */
    public ChangeCallback getCallback(View view) {
        // The view argument is ignored, so every view gets the factory's single callback.
        return this.factory.getCallback();
    }

    /**
     * ビューオブジェクトに属性値を設定します。何も行いません。
     *
     * @param bindName バインド名
     * @param view ビュー
     * @param name 名前
     * @param value 値
     */
    public void applySetting(String bindName, T view, String name, boolean value) {
    }

    /**
     * ビューを生成します。
     *
     * @param ctx ビューを生成する文脈
     * @return ビュー
     */
    public abstract T createView(ViewContext ctx);

    /**
     * タイプ名を取得します。
     *
     * @return タイプ名
     */
    public abstract String typeName();
}
