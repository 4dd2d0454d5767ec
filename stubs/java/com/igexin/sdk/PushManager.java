package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's entry point. It starts the app's push service, remembers its
 * intent service, gives this install a client id (handed to the intent service on registration)
 * and delivers payloads pushed with {@link #sendMessage} to the intent service, the way the SDK
 * hands messages on.
 */
public class PushManager {
    static final String APP_ID = "stand-in";

    private static final PushManager INSTANCE = new PushManager();

    /**
     * A new random id on each process start, whereas the Getui SDK's client id is issued by its
     * server and kept across launches.
     */
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private Class<? extends GTIntentService> intentServiceClass;
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        context.startService(new Intent(context, intentServiceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /**
     * Sends nothing to the Getui server, unlike the SDK; it only reports whether both ids are
     * non-null.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }

    /**
     * Pushes a payload to this install: starts the registered intent service with it, which hands
     * it to onReceiveMessageData. Returns false when no intent service is registered yet.
     */
    public boolean sendMessage(Context context, byte[] payload) {
        if (intentServiceClass == null) {
            return false;
        }
        messageCount++;
        context.startService(new Intent(context, intentServiceClass)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload)
                .putExtra(GTIntentService.EXTRA_TASK_ID, "task-" + messageCount)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "msg-" + messageCount));
        return true;
    }
}
