/*
 * Carries the payload of a view event, which is passed to ChangeCallback.dispatch: named values
 * plus the screen that owns the view. Entries keep insertion order, so toString lists them in the
 * order they were put.
 */
package com.evdavex.stable.data;

import com.evdavex.stable.owner.ViewOwner;

import java.util.LinkedHashMap;

/**
 * イベントのデータです。キーと値、およびオーナーを持ちます。
 * */
public class FormData {
    private final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();

    private ViewOwner owner;

    /**
     * 値を設定します。
     *
     * @param key キー
     * @param value 値
     */
    public void put(String key, Object value) {
        // Putting an existing key replaces its value but keeps the key's first place in the order;
        // null values are stored as given.
        this.entries.put(key, value);
    }

    /**
     * 値を取得します。
     *
     * @param key キー
     * @return 値
     */
    public Object get(String key) {
        return this.entries.get(key);
    }

    /**
     * オーナーを設定します。
     *
     * @param owner オーナー
     */
    public void setOwner(ViewOwner owner) {
        this.owner = owner;
    }

    /**
     * オーナーを取得します。
     *
     * @return オーナー
     */
    public ViewOwner getOwner() {
        return this.owner;
    }

    /**
     * オブジェクトをテキスト文字列として返します。
     *
     * @return テキスト文字列
     */
    @Override
    public String toString() {
        return this.entries.toString();
    }
}
