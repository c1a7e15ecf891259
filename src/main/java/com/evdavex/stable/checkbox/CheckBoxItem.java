/*
 * A single checkbox whose standard button image is removed and replaced by a background from
 * DrawableFactory, and which reports a form value only when it is both named and checked.
 */
package com.evdavex.stable.checkbox;

import android.content.Context;
import android.support.v4.R;
import android.widget.CheckBox;

import com.evdavex.stable.background.DrawableFactory;
import com.evdavex.stable.data.FormValue;
import com.evdavex.stable.drawable.StateDrawable;
import com.evdavex.stable.form.Checkable;
import com.evdavex.stable.form.ValueProvider;
import com.evdavex.stable.inject.ViewInjector;
import com.evdavex.stable.ui.ViewUtil;

/**
 * チェックボックス コントロール。
 * */
public class CheckBoxItem extends CheckBox
        implements Checkable, ValueProvider {
    private StateDrawable drawable;

    /**
     *インスタンスを構築します。
     *
     * @param context コンテキスト
     */
    public CheckBoxItem(Context context) {
        super(context);
        ViewInjector.setup(this);
        // With the button drawable cleared, the DrawableFactory background set below is what gets
        // drawn for the control.
        setButtonDrawable(null);
        this.drawable = DrawableFactory.create(1);
        setBackground(this.drawable);
    }

    /**
     * 選択を解除します。
     */
    @Override
    public void uncheck() {
        setChecked(false);
    }

    /**
     * 値を取得します。
     *
     * @return 値
     */
    @Override
    public FormValue values() {
        String name = ViewUtil.getName(this);
        if (name == null) {
            return null;
        }
        // Reads the same tag key as CheckBoxGroup, so an untagged checked item submits "on".
        String v = (String) getTag(R.color.secondary_text_default_material_dark);
        // An unchecked item returns null, so it is left out of the form data rather than sent as
        // false.
        if (!isChecked()) {
            return null;
        }
        if (v == null) {
            v = "on";
        }
        return new FormValue(name, v);
    }

    /**
     * オブジェクトをテキスト文字列として返します。
     *
     * @return テキスト文字列
     */
    @Override
    public String toString() {
        return "[check-box]";
    }

    /**
     * 種別を返します。
     *
     * @return 種別
     */
    @Override
    public int kind() {
        return 1;
    }

}
