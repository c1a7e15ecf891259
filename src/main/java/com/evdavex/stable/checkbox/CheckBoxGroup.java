/*
 * A container that tracks every CheckBox placed inside it, directly or nested in child ViewGroups,
 * and reports their checked values as one form value. addView records boxes in checkBoxes and
 * notes the last checked id. The hierarchy listener installed by init wires each added box to the
 * shared CheckedChangeHandler and, on removal, drops it from the list. Any outside hierarchy
 * listener is kept as a delegate so it still runs after the group's own handling. Check changes
 * update checkedId and are forwarded to the group listener set by setListener.
 */
package com.evdavex.stable.checkbox;

import android.content.Context;
import android.support.v4.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evdavex.stable.data.FormValue;
import com.evdavex.stable.form.Checkable;
import com.evdavex.stable.group.CheckableGroupBase;
import com.evdavex.stable.ui.ViewUtil;

import java.util.ArrayList;

/**
 * チェックボックス グループ コントロール。
 * */
class CheckBoxGroup extends CheckableGroupBase
        implements Checkable {
    /**
     * チェック状態変更を受け取るリスナーのインターフェース定義。
     */
    public interface OnGroupCheckListener {
        /**
         * イベントを処理します。
         *
         * @param group チェックボックス グループ コントロール
         * @param checked チェックボックス コントロール
         */
        void onGroupCheck(CheckBoxGroup group, CompoundButton checked);
    }

    /**
     * 階層変更イベントの中継クラス
     */
    private class HierarchyRelay implements ViewGroup.OnHierarchyChangeListener {
        /**
         * Listener given to setOnHierarchyChangeListener; called after the group's own handling,
         * and null when none was set.
         */
        private ViewGroup.OnHierarchyChangeListener delegate;

        /**
         * ビュー追加イベント処理です。
         *
         * @param parent 親ビュー
         * @param child 子ビュー
         */
        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children of this group are handled; a box without an id gets its
            // hashCode as id so checkedId can identify it.
            if ((parent == CheckBoxGroup.this
                && (child instanceof CheckBox))) {
                if (child.getId() == NO_ID) {
                    child.setId(child.hashCode());
                }
                ((CheckBox) child).setOnCheckedChangeListener(checkedListener);
            } else if (parent == CheckBoxGroup.this
                    && (child instanceof ViewGroup)) {
                // A nested container has each CheckBox in its subtree wired, at any depth.
                attachListeners((ViewGroup) child);
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        /**
         * ビュー削除イベント処理です。
         *
         * @param parent 親ビュー
         * @param child 子ビュー
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            CheckBox cb = null;
            if (parent == CheckBoxGroup.this
                        && (child instanceof CheckBox)) {
                cb = (CheckBox) child;
            } else if (parent == CheckBoxGroup.this
                    && (child instanceof ViewGroup)) {
                // For a removed container, only the first CheckBox found by findFirstBox is
                // unwired and dropped from checkBoxes; other boxes inside it stay listed.
                cb = findFirstBox((ViewGroup) child);
            }
            if (cb != null) {
                cb.setOnCheckedChangeListener(null);
                checkBoxes.remove(cb);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * チェックボックスのチェック状態変更ハンドラー。
     */
    private class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
        /**
         * チェック状態変更イベント処理です。
         *
         * @param buttonView ボタン・ビュー
         * @param isChecked チェック状態
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires on both checking and unchecking, so checkedId holds the id of the box changed
            // last, not necessarily a checked one.
            setCheckedId(buttonView.getId());
            if (groupListener != null) {
                groupListener.onGroupCheck(CheckBoxGroup.this, buttonView);
            }
        }
    }

    /**
     * グループ内のチェックボックスです。
     * */
    private ArrayList<CheckBox> checkBoxes;

    /**
     * チェック状態変更ハンドラー。
     * */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * チェック グループ リスナー。
     * */
    private OnGroupCheckListener groupListener;

    /**
     * 最後にチェックされたチェックボックスのIDです。
     */
    private int checkedId = -1;
    /**
     * Created once; setOnHierarchyChangeListener reuses it, so the group's own handling stays
     * installed whatever listener a caller sets.
     */
    private HierarchyRelay hierarchyRelay;


    /**
     * 子ビューからチェックボックスを探します。
     * <p/>
     * 最初の子ViewGroupに達した時点で、その中の検索結果を返します。
     *
     * @param parent 検索対象のビューグループ
     */
    public static CheckBox findFirstBox(ViewGroup parent) {
        // Depth-first, but it stops at the first container met: for children [TextView,
        // LinearLayout with no boxes, CheckBox], it returns null from the LinearLayout and never
        // reaches the CheckBox.
        for (int x = 0, y = parent.getChildCount(); x < y; ++x) {
            final View child = parent.getChildAt(x);
            if (child instanceof CheckBox) {
                return (CheckBox) child;
            } else if (child instanceof ViewGroup) {
                return findFirstBox((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * インスタンスを構築します。
     */
    public CheckBoxGroup(Context context) {
        super(context);
        init();
    }

    /**
     *  初期化
     */
    private void init() {
        // The null check keeps a relay already created through setOnHierarchyChangeListener,
        // together with its delegate.
        this.checkedListener = new CheckedChangeHandler();
        if (this.hierarchyRelay == null) {
            super.setOnHierarchyChangeListener(this.hierarchyRelay = new HierarchyRelay());
        }
        this.checkBoxes = new ArrayList<>();
    }

    /**
     * 階層内のチェックボックス コントロールを収集します。
     *
     * @param parent 親ビューグループ
     */
    private void collectBoxes(ViewGroup parent) {
        // Recurses to every depth, unlike findFirstBox; when several boxes are checked, the last
        // one visited sets checkedId.
        for (int x = 0, y = parent.getChildCount(); x < y; ++x) {
            final View child = parent.getChildAt(x);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                this.checkBoxes.add(cb);
                if (cb.isChecked()) {
                    if (this.checkedId != -1) {
                        refreshItem(this.checkedId, false);
                    }
                    setCheckedId(cb.getId());
                }
            } else if (child instanceof ViewGroup) {
                collectBoxes((ViewGroup) child);
            }
        }
    }

    /**
     * チェック済みIDを設定します。
     *
     * @param value 値
     */
    private void setCheckedId(int value) {
        this.checkedId = value;
    }

    /**
     * リストの数を取得します。
     *
     * @return リストの数
     */
    public int size() {
        return this.checkBoxes.size();
    }

    /**
     * 子ビューを追加します。
     *
     * @param child 子
     * @param index インデックス
     * @param params パラメータ
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the box is listed before the hierarchy relay attaches the
        // change listener to it; a checked box replaces checkedId, and refreshItem is called for
        // the previous id but has no effect.
        if (child instanceof CheckBox) {
            CheckBox cb = (CheckBox) child;
            checkBoxes.add(cb);
            if (cb.isChecked()) {
                if (checkedId != -1) {
                    refreshItem(this.checkedId, false);
                }
                setCheckedId(cb.getId());
            }
        } else if (child instanceof ViewGroup) {
            collectBoxes((ViewGroup) child);
        }
        super.addView(child, index, params);
    }

    /**
     * 全チェックを解除します。
     */
    @Override
    public void uncheck() {
        // setChecked(false) on a checked box fires CheckedChangeHandler, so the group listener is
        // notified once for each box that actually changes.
        for(CheckBox cb : this.checkBoxes) {
            cb.setChecked(false);
        }
    }

    /**
     * 指定されたインデックスに従って、チェックボックスを取得します。
     *
     * @param index インデックス
     */
    public CheckBox getBox(int index) {
        // The index follows insertion order in checkBoxes; an index out of range throws
        // IndexOutOfBoundsException.
        return this.checkBoxes.get(index);
    }

    /**
     * 指定されたリスナーをこのビューグループに登録します。
     *
     * @param listener リスナー
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        if (this.hierarchyRelay == null) {
            super.setOnHierarchyChangeListener(this.hierarchyRelay = new HierarchyRelay());
        }
        // The relay stays installed; the caller's listener only becomes its delegate, and passing
        // null clears the delegate.
        this.hierarchyRelay.delegate = listener;
    }

    /**
     * 値を取得します。
     *
     * @return 値
     */
    @Override
    public FormValue values() {
        // Without a name, the group contributes nothing to the form data.
        String name = ViewUtil.getName(this);
        if (name == null) {
            return null;
        }
        ArrayList<String> selected = new ArrayList<>();
        for (int x = 0, y = size(); x < y; ++x) {
            CheckBox v = getBox(x);
            if (v.isChecked()) {
                // A box's value comes from a view tag stored under this resource id, and an
                // untagged box yields "on"; for example, two checked boxes, one tagged "a" and one
                // untagged, give ["a", "on"].
                String value = (String) v.getTag(R.color.secondary_text_default_material_dark);
                if (value == null) {
                    value = "on";
                }
                selected.add(value);
            }
        }
        // When no box is checked, this returns null rather than a value with an empty list.
        if (selected.size() == 0) {
            return null;
        }
        return new FormValue(name, selected);
    }

    /**
     * 階層内のチェックボックスにリスナーを設定します
     */
    private void attachListeners(ViewGroup parent) {
        // Applies the same id rule as onChildViewAdded at every depth; boxes wired here are not
        // added to checkBoxes, which is handled by addView.
        for (int x = 0, y = parent.getChildCount(); x < y; ++x) {
            final View child = parent.getChildAt(x);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                if (cb.getId() == NO_ID) {
                    cb.setId(cb.hashCode());
                }
                cb.setOnCheckedChangeListener(this.checkedListener);
            } else if (child instanceof ViewGroup) {
                attachListeners((ViewGroup) child);
            }
        }
    }

    /**
     * チェック グループ リスナーを設定します。
     *
     * @param listener リスナー
     */
    public void setListener(OnGroupCheckListener listener) {
        this.groupListener = listener;
    }

    /**
     * 項目の表示を更新します。何も行いません。
     *
     * @param id チェックボックスのID
     * @param disabled 無効状態の場合は true
     */
    private void refreshItem(int id, boolean disabled) {
    }

    /**
     * オブジェクトをテキスト文字列として返します。
     *
     * @return テキスト文字列
     */
    @Override
    public String toString() {
        return "[checkbox-group]";
    }

    /**
     * 種別を返します。
     *
     * @return 種別
     */
    @Override
    public int kind() {
        return 2;
    }
}
