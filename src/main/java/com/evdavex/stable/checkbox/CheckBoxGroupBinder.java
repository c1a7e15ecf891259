/*
 * Binds CheckBoxGroup to the view factory under the type name checkbox-group, creating the view
 * and handling the change setting. When change is enabled, a group listener gathers the tag values
 * of all checked boxes and dispatches them as a change event through the callback found for the
 * group. Disabling it clears the listener.
 */
package com.evdavex.stable.checkbox;

import android.support.v4.R;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evdavex.stable.data.FormData;
import com.evdavex.stable.event.ChangeCallback;
import com.evdavex.stable.factory.ViewContext;
import com.evdavex.stable.factory.ViewFactory;
import com.evdavex.stable.owner.ViewOwner;
import com.evdavex.stable.ui.ViewBinder;
import com.evdavex.stable.ui.ViewUtil;

import java.util.ArrayList;

/**
 * {@link CheckBoxGroup}のバインダーです。
 * */
public class CheckBoxGroupBinder
        extends ViewBinder<CheckBoxGroup> {
    /**
     * インスタンスを構築します。
     *
     * @param factory ビューファクトリ
     */
    public CheckBoxGroupBinder(ViewFactory factory) {
        super(factory);
    }

    /**
     * ビューを生成します。
     *
     * @return チェックボックス グループ コントロール
     */
    @Override
    public CheckBoxGroup createView(ViewContext ctx) {
        return new CheckBoxGroup(getContext());
    }

    /**
     * ビューオブジェクトに属性値を設定します。
     *
     * @param bindName バインド名
     * @param view ビュー
     * @param name 名前
     * @param value 値
     */
    @Override
    public void applySetting(String bindName, CheckBoxGroup view, String name, boolean value) {
        // Only the change setting is handled here; every other setting goes to ViewBinder.
        if ("change".equals(name)) {
            bindChange(view, name, value);
        } else {
            super.applySetting(bindName, view, name, value);
        }
    }

    /**
     * チェック状態の変更時に"change"イベントを通知するリスナーを設定します。
     *
     * @param view チェックボックス グループ コントロール
     * @param name 名前
     * @param value 値
     */
    protected void bindChange(final CheckBoxGroup view, String name, boolean value) {
        if (!value) {
            // unbindは、nullの設定として扱われます。
            view.setListener(null);
            return;
        }
        view.setListener(new CheckBoxGroup.OnGroupCheckListener() {
            @Override
            public void onGroupCheck(CheckBoxGroup group, CompoundButton checked) {
                // The callback is looked up on each check change, so nothing is dispatched while
                // none is registered for the group.
                final ChangeCallback callback = getCallback(group);
                if (callback != null) {
                    ArrayList<String> selected = new ArrayList<>();
                    for (int x = 0, y = group.size(); x < y; ++x) {
                        CheckBox v = group.getBox(x);
                        if (v.isChecked()) {
                            // Uses the same tag key as CheckBoxGroup.values, but an untagged box
                            // adds "" here instead of "on", so event and form values differ: one
                            // checked untagged box sends [""] but submits ["on"].
                            String value = (String) v.getTag(R.color.secondary_text_default_material_dark);
                            if (value == null) {
                                value = "";
                            }
                            selected.add(value);
                        }
                    }
                    FormData data = new FormData();
                    data.put("value", selected);
                    ViewOwner owner = ViewUtil.getOwner(group);
                    if (owner != null) {
                        data.setOwner(owner);
                    }
                    // The list holds all currently checked boxes, not just the one that changed,
                    // and it is empty after the last box is unchecked.
                    callback.dispatch("change", data);
                }
            }
        });
    }

    /**
     * タイプ名を取得します。
     *
     * @return タイプ名
     */
    @Override
    public String typeName() {
        return "checkbox-group";
    }
}
