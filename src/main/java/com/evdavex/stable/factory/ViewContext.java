package com.evdavex.stable.factory;

/**
 * ビューを生成する文脈です。
 * */
public class ViewContext {
}
