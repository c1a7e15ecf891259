/*
 * Checks smsModule's sms call under Robolectric. A silent send splits the text, sends it to each
 * number and answers once for each sent report. A silent call without the SEND_SMS permission,
 * text or numbers is refused with a message and sends nothing. A non-silent call opens the SMS
 * compose screen for the first number. Each call goes through the call helper, which drains the
 * main looper before it returns.
 */
package com.dorrobex.sms;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSmsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsModuleTest {

    private Activity activity;
    private smsModule module;
    private ShadowSmsManager sms;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        module = new smsModule(new UZWebView(activity));
        sms = Shadow.extract(SmsManager.getDefault());
        // Cleared so that the null assertion in the refusal test means no send happened during
        // that test.
        sms.clearLastSentMultipartTextMessageParams();
    }

    private UZModuleContext call(String numbers, String text, boolean silent) throws Exception {
        // The text is put into the JSON without escaping, so it must not contain quotes or
        // backslashes.
        UZModuleContext call = new UZModuleContext(
                "{\"numbers\":" + numbers + ",\"text\":\"" + text + "\",\"silent\":" + silent + "}");
        module.jsmethod_sms(call);
        shadowOf(activity.getMainLooper()).idle();
        return call;
    }

    @Test
    public void silentSendReportsEachSendStatus() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Two hundred 'a' characters plus "end" make 203 characters, which divideMessage splits
        // into two parts, as the next assertion checks.
        String text = new String(new char[200]).replace('\0', 'a') + "end";
        UZModuleContext call = call("[\"13800138000\",\"13900139000\"]", text, true);

        ShadowSmsManager.TextMultipartParams last = sms.getLastSentMultipartTextMessageParams();
        List<String> parts = SmsManager.getDefault().divideMessage(text);
        assertEquals(2, parts.size());
        // Only the most recent send is recorded, so the second number is the one expected here.
        assertEquals("13900139000", last.getDestinationAddress());
        assertEquals(parts, last.getParts());
        assertNull(sms.getLastSentTextMessageParams());
        // A single sent PendingIntent covers both parts.
        assertEquals(1, last.getSentIntents().size());

        PendingIntent sent = last.getSentIntents().get(0);
        sent.send(activity, Activity.RESULT_OK, null);
        // One success and then one generic failure give the two answers in that same order.
        sent.send(activity, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("[{\"status\":true}, {\"status\":false}]", call.answers().toString());
    }

    @Test
    public void silentSendRefusesWithoutPermissionOrContent() throws Exception {
        // SEND_SMS has not been granted yet in this test.
        assertEquals("[{\"status\":false,\"msg\":\"请先申请发送短信权限\"}]",
                call("[\"13800138000\"]", "hi", true).answers().toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        String empty = "[{\"status\":false,\"msg\":\"手机号或内容不能为空\"}]";
        assertEquals(empty, call("[\"13800138000\"]", "", true).answers().toString());
        // An empty numbers array is refused the same way as empty text, and so is a missing
        // numbers key below.
        assertEquals(empty, call("[]", "hi", true).answers().toString());
        UZModuleContext noNumbers = new UZModuleContext("{\"text\":\"hi\",\"silent\":true}");
        module.jsmethod_sms(noNumbers);
        assertEquals(empty, noNumbers.answers().toString());
        // None of the refused calls reached SmsManager.
        assertNull(sms.getLastSentMultipartTextMessageParams());
    }

    @Test
    public void composeOpensSmsScreenForPhoneNumber() throws Exception {
        // Compose needs no SEND_SMS grant; none is given in this test.
        call("[\"13800138000\",\"13900139000\"]", "hi", false);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // Only the first of the two numbers goes into the smsto URI.
        assertEquals("smsto:13800138000", intent.getDataString());
        assertEquals("hi", intent.getStringExtra("sms_body"));

        call("[\"not a phone\"]", "hi", false);
        // getNextStartedActivity removes what it returns, so null here means this call started
        // nothing for a non-numeric number.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
