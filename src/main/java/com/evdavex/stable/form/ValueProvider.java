package com.evdavex.stable.form;

import com.evdavex.stable.data.FormValue;

/**
 * 値を提供するコントロールのインターフェース定義。
 * */
public interface ValueProvider {
    /**
     * 値を取得します。
     *
     * @return 値
     */
    FormValue values();

    /**
     * 種別を返します。
     *
     * @return 種別
     */
    int kind();
}
