/*
 * Builds a control's background drawable: the checkbox kind gets one color when checked and
 * another otherwise, and any other kind gets a StateDrawable with no states added.
 */
package com.evdavex.stable.background;

import android.graphics.drawable.ColorDrawable;

import com.evdavex.stable.drawable.StateDrawable;

/**
 * コントロールの背景ドロワブルを生成します。
 * */
public final class DrawableFactory {
    /**
     * チェック状態の背景色(明るい青)です。
     */
    private static final int CHECKED_COLOR = 0xFFB3D9FF;

    /**
     * 未チェック状態の背景色(明るい灰色)です。
     */
    private static final int UNCHECKED_COLOR = 0xFFEEEEEE;

    private DrawableFactory() {
    }

    /**
     * 種別に応じた背景ドロワブルを生成します。
     *
     * @param kind コントロールの種別(1: チェックボックス)
     * @return 背景ドロワブル
     */
    public static StateDrawable create(int kind) {
        StateDrawable drawable = new StateDrawable();
        if (kind == 1) {
            drawable.addState(new int[] {android.R.attr.state_checked}, new ColorDrawable(CHECKED_COLOR));
            // Must follow the checked entry, because StateListDrawable uses the first entry that
            // matches and an empty state set matches everything.
            drawable.addState(new int[0], new ColorDrawable(UNCHECKED_COLOR));
        }
        return drawable;
    }
}
