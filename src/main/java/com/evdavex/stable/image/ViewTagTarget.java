/*
 * Receives drawables from DrawableLoader and sets them as the target view's background, but only
 * while the view still carries the tag value stored at construction. Creating a newer target for
 * the same view overwrites that tag, so results delivered for the older request are ignored.
 */
package com.evdavex.stable.image;

import android.graphics.drawable.Drawable;
import android.support.v4.R;
import android.view.View;

/**
 * 対象ビューにドロワブルを渡すリスナー。
 * <p/>
 * 対象ビューのタグが構築時の値と一致する場合のみ処理します。
 * */
public class ViewTagTarget<T extends View> implements DrawableLoader.DrawableListener {
    private final String tagValue;

    private final T target;

    /**
     * リスナーを構築します。
     *
     * @param view 対象ビュー
     * @param tagValue タグ値
     */
    public ViewTagTarget(T view, String tagValue) {
        this.target = view;
        this.tagValue = tagValue;
        applyTag();
    }

    /**
     * ドロワブルを適用します。
     *
     * @param drawable ドロワブル
     */
    @Override
    public void applyDrawable(Drawable drawable) {
        if (tagMatches()) {
            setDrawableOn(this.target, drawable);
        }
    }

    /**
     * ドロワブルをクリアします。
     *
     * @param drawable ドロワブル
     */
    @Override
    public void clearDrawable(Drawable drawable) {
        if (tagMatches()) {
            resetDrawableOn(this.target, drawable);
        }
    }

    /**
     * ドロワブルを設定します
     *
     * @param target ターゲット
     * @param drawable  ドロワブル
     */
    protected void setDrawableOn(T target, Drawable drawable) {
        target.setBackground(drawable);
    }

    /**
     * ドロワブルをリセットします。
     *
     * @param target ターゲット
     * @param drawable  ドロワブル
     */
    protected void resetDrawableOn(T target, Drawable drawable) {
        target.setBackground(drawable);
    }

    /**
     * タグを適用します。
     */
    private void applyTag() {
        // Written in the constructor, so the target built most recently for a view is the one
        // whose results are applied.
        this.target.setTag(R.color.primary_text_default_material_dark, this.tagValue);
    }

    /**
     * タグの一致を確認します
     *
     * @return タグが一致しない場合は false
     */
    private boolean tagMatches() {
        Object currentTag = this.target.getTag(R.color.primary_text_default_material_dark);
        // Reports a mismatch only when both values are non-null and differ, so a null on either
        // side counts as a match: stored "a" with current null applies, while stored "a" with
        // current "b" does not.
        return !(currentTag != null && this.tagValue != null && !this.tagValue.equals(currentTag));
    }
}
