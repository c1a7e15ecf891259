/*
 * Holds one form field's result: a name with either a single value or a list of values, depending
 * on which constructor was used, so at most one of getValue and getValues is non-null. toString
 * prints whichever is set, for example "agree=on" or "letters=[b, on]".
 */
package com.evdavex.stable.data;

import java.util.List;

/**
 * フォームの値です。名前と、一つの値または値のリストを持ちます。
 * */
public class FormValue {
    private final String name;

    private final String value;

    private final List<String> values;

    /**
     * 一つの値を持つインスタンスを構築します。
     *
     * @param name 名前
     * @param value 値
     */
    public FormValue(String name, String value) {
        this.name = name;
        this.value = value;
        this.values = null;
    }

    /**
     * 値のリストを持つインスタンスを構築します。
     *
     * @param name 名前
     * @param values 値のリスト
     */
    public FormValue(String name, List<String> values) {
        this.name = name;
        this.value = null;
        // The caller's list is stored without copying, so later changes to it show through
        // getValues.
        this.values = values;
    }

    /**
     * 名前を取得します。
     *
     * @return 名前
     */
    public String getName() {
        return this.name;
    }

    /**
     * 値を取得します。
     *
     * @return 値。値のリストを持つ場合は null
     */
    public String getValue() {
        return this.value;
    }

    /**
     * 値のリストを取得します。
     *
     * @return 値のリスト。一つの値を持つ場合は null
     */
    public List<String> getValues() {
        return this.values;
    }

    /**
     * オブジェクトをテキスト文字列として返します。
     *
     * @return テキスト文字列
     */
    @Override
    public String toString() {
        // The list wins whenever it is non-null; if both are null the result is "name=null".
        return this.name + "=" + (this.values != null ? this.values : this.value);
    }
}
