package com.evdavex.stable.drawable;

import android.graphics.drawable.StateListDrawable;

/**
 * コントロールの状態を表示するドロワブルです。
 * */
public class StateDrawable extends StateListDrawable {
}
