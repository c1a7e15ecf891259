package com.evdavex.stable.event;

import com.evdavex.stable.data.FormData;

/**
 * ビューのイベントを受け取るコールバックのインターフェース定義。
 * */
public interface ChangeCallback {
    /**
     * イベントを通知します。
     *
     * @param event イベント名
     * @param data イベントのデータ
     */
    void dispatch(String event, FormData data);
}
