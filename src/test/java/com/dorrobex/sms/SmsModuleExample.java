/*
 * Drives smsModule from a Robolectric test the way its host would, and prints the results instead
 * of asserting them. A silent call to two numbers, with SEND_SMS granted, goes through the
 * shadowed SmsManager. The test then fires the recorded sent PendingIntent twice and drains the
 * main looper, so the answers reach the call context before they are printed. A second, non-silent
 * call is expected to start a compose activity, which is read back from the shadow activity.
 */
package com.dorrobex.sms;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSmsManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * 示例：代替引擎创建 smsModule 并调用 jsmethod_sms，打印返回给页面的结果。
 */
@RunWith(RobolectricTestRunner.class)
public class SmsModuleExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        smsModule module = new smsModule(new UZWebView(activity));
        // This shadow records the last multipart send, which is read after the call below.
        ShadowSmsManager sms = Shadow.extract(SmsManager.getDefault());

        UZModuleContext silent = new UZModuleContext(
                "{\"numbers\":[\"13800138000\",\"13900139000\"],\"text\":\"你好\",\"silent\":true}");
        module.jsmethod_sms(silent);
        ShadowSmsManager.TextMultipartParams last = sms.getLastSentMultipartTextMessageParams();
        PendingIntent sent = last.getSentIntents().get(0);
        System.out.println("sent to " + last.getDestinationAddress() + ": " + last.getParts());
        sent.send(activity, Activity.RESULT_OK, null);
        sent.send(activity, Activity.RESULT_OK, null);
        // Drains the main looper so that work queued by the two sends runs before answers() is
        // read.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("silent answers: " + silent.answers());

        module.jsmethod_sms(new UZModuleContext(
                "{\"numbers\":[\"13800138000\"],\"text\":\"你好\",\"silent\":false}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("compose: " + started + " " + started.getData()
                + " sms_body=" + started.getStringExtra("sms_body"));
    }
}
