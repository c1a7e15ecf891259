/*
 * Exposes an sms method to the hybrid web layer that either sends text through SmsManager directly
 * (silent mode, needing SEND_SMS) or opens the system messaging screen prefilled for the first
 * number. Results go back through the callback context saved by the latest call. The constructor
 * registers a receiver for the sent-status broadcast, and that receiver reports success or failure
 * through the same saved context. The shared linkedHashMap is filled, handed to
 * ModuleUtil.successResult, then cleared each time, so every report starts from an empty map.
 */
package com.dorrobex.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;

import com.dorrobex.sms.utils.LogUtil;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class smsModule extends UZModule {

    private final int SEND_MESSAGE_REQUEST = 1001;
    /**
     * Overwritten on every jsmethod_sms call, so a sent-status broadcast arriving later is
     * reported to whichever call came last.
     */
    private UZModuleContext callBackContext;
    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();


    /**
     * 发送SMS或MMS时候触发此Action
     */
    private final String SENT_SMS_ACTION = "SENT_SMS_ACTION";

    /**
     * Registers a receiver for SENT_SMS_ACTION broadcasts, which sendSMS attaches as the
     * sent-status intent of each message.
     */
    public smsModule(UZWebView webView) {

        super(webView);
        // 注册发送状态监听
        context().registerReceiver(new MySmsBroadcastReceiver(), new IntentFilter(SENT_SMS_ACTION));
    }

    public void jsmethod_sms(UZModuleContext moduleContext){

        callBackContext = moduleContext;
        LogUtil.logd("[sms] numbers == " + moduleContext.opt("numbers"));
        LogUtil.logd("[sms] silent == " + moduleContext.optBoolean("silent"));
        JSONArray jsonArray = moduleContext.optJSONArray("numbers");
        String sms_text = moduleContext.optString("text");
        // silent defaults to false, so without the flag the system messaging screen is used and no
        // permission check runs.
        boolean silent = moduleContext.optBoolean("silent", false);
        ArrayList<String> numbers = new ArrayList();
        // A missing numbers array leaves the list empty; each entry is cast to String, so a
        // non-string entry throws ClassCastException.
        for(int i=0;jsonArray != null && i<jsonArray.length();i++){
            numbers.add((String)jsonArray.opt(i));
        }
        if (silent) {

            //判断是否有短信发送权限
            if (UZCoreUtil.checkPermission("android.permission.SEND_SMS")) {
                //有发送短信权限 直接发送短信
                sendSMS(numbers, sms_text);
            } else {
                //无发送短信权限 返回错误
                linkedHashMap.put("status", false);
                linkedHashMap.put("msg", "请先申请发送短信权限");
                ModuleUtil.successResult(callBackContext, linkedHashMap);
                linkedHashMap.clear();
            }
        } else {

            //非静默，无需权限，打开系统短信界面
            doSendSMS(numbers, sms_text);
        }
    }

    /**
     * 发送短信
     */
    private void sendSMS(ArrayList<String> numbers, String content) {

        // Empty text or no numbers reports status false with a message instead of sending
        // anything.
        if ("".equals(content) || numbers.size() <= 0) {
            //手机号或内容不能为空

            linkedHashMap.put("status", false);
            linkedHashMap.put("msg", "手机号或内容不能为空");
            ModuleUtil.successResult(callBackContext, linkedHashMap);
            linkedHashMap.clear();
        } else {

            // Each call builds the same broadcast intent with request code 0, and
            // MySmsBroadcastReceiver, registered in the constructor, receives it.
            Intent sent = new Intent(SENT_SMS_ACTION);
            PendingIntent sentIntent = PendingIntent.getBroadcast(context(), 0, sent, 0);
            SmsManager smsManager = SmsManager.getDefault();

            // divideMessage splits text longer than one SMS into parts; the same parts and the
            // single sent intent are reused for every number, so each recipient can trigger its
            // own status broadcast and callback.
            ArrayList<String> texts = smsManager.divideMessage(content);
            ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
            sentIntents.add(sentIntent);

            for (int i = 0; i < numbers.size(); i++) {

                smsManager.sendMultipartTextMessage(numbers.get(i), null, texts, sentIntents, null);
            }
        }
    }

    public void doSendSMS(ArrayList<String> numbers, String content) {

        // Only the first number is used, and nothing happens, with no callback, when the list is
        // empty or that number fails isGlobalPhoneNumber.
        if(numbers.size() > 0 && PhoneNumberUtils.isGlobalPhoneNumber(numbers.get(0))) {

            LogUtil.logd("[doSendSMS] phone === "+numbers.get(0) );
            // The smsto: URI makes ACTION_SENDTO open a messaging app addressed to that number,
            // with sms_body prefilling the text.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers.get(0)));
            intent.putExtra("sms_body", content);
            startActivity(intent);
        }
    }


    /**
     * 短信发送状态监听
     */
    private class MySmsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultCode carries the outcome the system set for the sent PendingIntent;
            // RESULT_OK reports status true, and any other code reports status false.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    linkedHashMap.put("status", true);
                    ModuleUtil.successResult(callBackContext, linkedHashMap);
                    linkedHashMap.clear();
                    break;
                default:

                    //发送失败
                    linkedHashMap.put("status", false);
                    ModuleUtil.successResult(callBackContext, linkedHashMap);
                    linkedHashMap.clear();
                    break;
            }
        }
    }

}
