/*
 * Implements the friend calls on top of the Retrofit FriendEndpoint that BaseService hands out
 * through getService(). Each method forwards to one endpoint method and adds
 * subscribeOn(Schedulers.io()), so the request starts on RxJava's IO scheduler and callers pick
 * their own observeOn thread. The two friend lists share one endpoint and differ only in the type
 * query value.
 */
package com.cyrenex.answer.friends.clients;

import com.cyrenex.answer.events.BaseService;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendClientImpl extends BaseService<FriendEndpoint> implements FriendClient {
    @Override
    public Observable<PageResponse<User>> getRecentFriends() {
        // "recent" and "mine" are the only type values this class sends to the shared follow-list
        // endpoint.
        return getService().getFriends("recent").subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<PageResponse<User>> getMyFriends() {
        return getService().getFriends("mine").subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<PageResponse<User>> getFans() {
        return getService().getFans().subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<PageResponse<User>> searchUsers(String popId) {
        return getService().search(popId).subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<BaseResponse> addFriend(String friendUserId, String friendPopqaId) {
        // The body becomes {"friendUserId": ..., "friendPopqaId": ...}; with org.json a null value
        // removes the key, so a null id is left out of the body rather than sent as null.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("friendUserId", friendUserId);
            jsonObject.put("friendPopqaId", friendPopqaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return getService().addFriend(body).subscribeOn(Schedulers.io());
    }
}
