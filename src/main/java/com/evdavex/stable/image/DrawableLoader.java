package com.evdavex.stable.image;

import android.graphics.drawable.Drawable;

/**
 * ドロワブルの読み込みです。
 * */
public interface DrawableLoader {
    /**
     * 読み込んだドロワブルを受け取るリスナーのインターフェース定義。
     */
    interface DrawableListener {
        /**
         * ドロワブルを適用します。
         *
         * @param drawable ドロワブル
         */
        void applyDrawable(Drawable drawable);

        /**
         * ドロワブルをクリアします。
         *
         * @param drawable ドロワブル
         */
        void clearDrawable(Drawable drawable);
    }
}
