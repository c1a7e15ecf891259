package com.evdavex.stable.owner;

/**
 * ビューのオーナー(画面)のインターフェース定義。
 * */
public interface ViewOwner {
}
