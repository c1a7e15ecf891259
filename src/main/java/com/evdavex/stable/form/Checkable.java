package com.evdavex.stable.form;

/**
 * チェック可能なコントロールのインターフェース定義。
 * */
public interface Checkable extends ValueProvider {
    /**
     * 選択を解除します。
     */
    void uncheck();
}
