/*
 * Base for check-group views: a plain LinearLayout, so its children are laid out horizontally
 * unless the orientation is changed.
 */
package com.evdavex.stable.group;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * チェック グループ コントロールの基底クラス。
 * */
public abstract class CheckableGroupBase extends LinearLayout {
    /**
     * インスタンスを構築します。
     *
     * @param context コンテキスト
     */
    public CheckableGroupBase(Context context) {
        super(context);
    }
}
