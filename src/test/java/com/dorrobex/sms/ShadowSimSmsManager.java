/*
 * Extends Robolectric's SmsManager shadow, keeping its record of sent messages while
 * getSubscriptionId always returns 1.
 */
package com.dorrobex.sms;

import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * 设备替身：Robolectric 没有 SIM 卡，此 shadow 只为 SmsManager 提供默认短信订阅。
 */
@Implements(SmsManager.class)
public class ShadowSimSmsManager extends ShadowSmsManager {

    @Implementation
    protected int getSubscriptionId() {
        return 1;
    }
}
