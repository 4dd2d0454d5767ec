/*
 * Receives the push SDK's callbacks. For a payload message it acknowledges receipt, parses the
 * JSON payload, picks a target screen by its "type" field, and posts a system notification only
 * when the app is in the background. Type 101 instead posts NewPostsEvent on EventBus. When the
 * SDK hands over a client id, the id is sent to the server through the injected PushRegistrar. The
 * remaining callbacks only log. The constructor requests injection, so clientService is requested
 * before any callback can use it.
 */
package com.cyrenex.answer.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.helper.SafeRunner;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.push.clients.PushRegistrar;
import com.cyrenex.answer.push.stub.NewPostsEvent;
import com.cyrenex.answer.splash.SplashActivity;
import com.cyrenex.common.log.Logger;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GTPushIntentService extends GTIntentService {

    /**
     * Set through Dagger by GTPushIntentService_MembersInjector; onReceiveClientId is its only
     * user in this class.
     */
    @Inject PushRegistrar clientService;

    public GTPushIntentService() {
        Dagger.INSTANCE.injectGTPushIntentService(this);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.debug("GTPushIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // taskid and messageid feed the acknowledgement below; the other values are only logged.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Acknowledge the received message to the push service
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logger.debug("GTPushIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logger.debug("GTPushIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
        // The labelled do-while(false) acts as a block that can be left early. Both break and
        // break handling skip the rest of the processing and jump to the separator log at the end.
        handling:
        do {
            // Without a payload there is nothing to parse, so the method logs an error and leaves
            // the block.
            if (payload == null) {
                Logger.error("GTPushIntentService", "receiver payload = null");
                break;
            }
            String data = new String(payload);
            Logger.debug("GTPushIntentService", "receiver payload = " + data);
            // getInt and getString throw JSONException when a key is missing or the JSON is
            // malformed. The catch below then ends the processing, so type, text and id are all
            // required, even for types that never notify.
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                JSONObject json = new JSONObject(data);
                int type = json.getInt("type");
                final String text = json.getString("text");
                // The push id is reused as the notification id, so a later push with the same id
                // replaces the earlier notification.
                final int id = json.getInt("id");
                Logger.debugFormat("GTPushIntentService", "push type %d, text %s, push id %d ", type, text, id);
                Intent targetIntent = null;
                // Types 1 to 4 choose an intent to open. Type 101 and unknown types leave the
                // whole block through break handling, so they never reach the notification code.
                switch (type) {
                    case 1:
                        targetIntent = SplashActivity.createMainIntent(context);
                        break;
                    case 2:
                    case 3:
                        // Types 2 and 3 carry a nested JSON string under "data", and its postId
                        // picks the post. For example, data "{\"postId\":42}" opens the detail
                        // screen for 42, while a postId of 0 or below leaves targetIntent null, so
                        // no notification is shown.
                        String dataJson = json.getString("data");
                        Logger.debugFormat("GTPushIntentService", "push data is %s ", dataJson);
                        // json is reassigned to the nested object; the outer fields were already
                        // read above.
                        json = new JSONObject(dataJson);
                        long feedId = json.getLong("postId");
                        if (feedId > 0) {
                            targetIntent = SplashActivity.createDetailIntent(context, feedId);
                        }
                        break;
                    case 4:
                        targetIntent = SplashActivity.createFansIntent(context);
                        break;
                    case 101:
                        // Type 101 only notifies in-app subscribers and never shows a system
                        // notification.
                        EventBus.getDefault().post(new NewPostsEvent());
                        break handling;
                    default:
                        break handling;
                }
                Application application = Application.getInstance();
                // While the app is in the foreground nothing is shown, even when a target was
                // chosen.
                if (application.isAppInForeground()) {
                    Logger.debug("GTPushIntentService", "app is in foreground skip it");
                } else {
                    // A null target, such as type 2 or 3 with a postId of 0 or below, shows
                    // nothing.
                    if (targetIntent != null) {
                        // Masking the current time to its low 28 bits keeps the int cast
                        // non-negative, and varying request codes keep separate PendingIntents
                        // apart. If a code does match, FLAG_UPDATE_CURRENT replaces the stored
                        // intent's extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) (System.currentTimeMillis() & 0xfffffff), targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pendingIntent);
                        builder.setContentText(text);
                        builder.setSmallIcon(R.drawable.ic_launcher);
                        builder.setContentTitle(context.getString(R.string.app_name));
                        builder.setWhen(System.currentTimeMillis());
                        // Type 3 notifications are silent, with no lights, vibration or sound.
                        // Every other type that reaches this point gets all three.
                        if (type != 3) {
                            builder.setLights(Color.MAGENTA, 300, 1000);
                            builder.setDefaults(Notification.DEFAULT_VIBRATE);
                            // The sound is the app's raw push_sound resource, addressed by an
                            // android.resource URI built from the package name.
                            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound));
                        }
                        builder.setAutoCancel(true);
                        final Notification notification = builder.build();
                        Logger.debugFormat("GTPushIntentService", "Sending system notification %s", notification.toString());
                        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        SafeRunner.runSafely(new Runnable() {
                            @Override public void run() {
                                notificationManager.notify(id, notification);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } while (false);

        Logger.debug("GTPushIntentService", "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.debug("GTPushIntentService", "onReceiveClientId -> clientid = " + clientid);
        // A response code of 0 counts as a successful registration and any other code as a server
        // error. An error thrown by the call goes to the second consumer, which only logs it.
        clientService.registerClient(clientid).subscribe(new Consumer<BaseResponse>() {
            @Override public void accept(BaseResponse response) {
                if (response.code == 0) {
                    Logger.debug("GTPushIntentService", "register clientId success!!!");
                } else {
                    Logger.error("GTPushIntentService", "register clientId server return error!!!");
                }
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) {
                throwable.printStackTrace();
                Logger.error("GTPushIntentService", "register clientId error!!!");
            }
        });
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.debug("GTPushIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.debug("GTPushIntentService", "onReceiveCommandResult -> " + cmdMessage);
    }
}
