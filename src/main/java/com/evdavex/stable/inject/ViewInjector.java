/*
 * Gives a view a freshly generated unique id only when it has none; an id that is already set is
 * left unchanged.
 */
package com.evdavex.stable.inject;

import android.view.View;

/**
 * ビューの初期設定を行います。
 * */
public final class ViewInjector {
    private ViewInjector() {
    }

    /**
     * IDのないビューに、生成したIDを設定します。
     *
     * @param view ビュー
     */
    public static void setup(View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
    }
}
