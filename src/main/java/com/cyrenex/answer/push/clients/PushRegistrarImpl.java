/*
 * Registers a push client ID by wrapping it in a small JSON body and sending it through the
 * PushEndpoint that BaseService supplies.
 */
package com.cyrenex.answer.push.clients;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.cyrenex.answer.events.BaseService;
import com.cyrenex.answer.model.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushRegistrarImpl extends BaseService<PushEndpoint> implements PushRegistrar {

    @Override
    public final Observable<BaseResponse> registerClient(String clientId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", "getui");
            jo.put("clientId", clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is {"type":"getui","clientId":...}; a JSONException is only printed, so the
        // request still goes out with whatever fields were set.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        // subscribeOn(io) keeps the network call off the subscriber's thread; which thread
        // receives the result is left to the caller.
        return getService().register(body).subscribeOn(Schedulers.io());
    }
}
