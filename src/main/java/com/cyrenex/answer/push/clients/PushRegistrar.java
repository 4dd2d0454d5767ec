/*
 * Contract for registering a push client ID with the server.
 */
package com.cyrenex.answer.push.clients;

import io.reactivex.Observable;

import com.cyrenex.answer.model.BaseResponse;

public interface PushRegistrar {
	Observable<BaseResponse> registerClient(String clientId);
}
