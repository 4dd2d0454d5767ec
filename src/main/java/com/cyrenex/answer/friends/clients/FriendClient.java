package com.cyrenex.answer.friends.clients;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;

import io.reactivex.Observable;

/**
 * Friend calls used by presenters. addFriend sends both ids in a single JSON body.
 */
public interface FriendClient {
    Observable<PageResponse<User>> getRecentFriends();
    Observable<PageResponse<User>> getMyFriends();
    Observable<PageResponse<User>> getFans();
    Observable<PageResponse<User>> searchUsers(String popId);
    Observable<BaseResponse> addFriend(String friendUserId, String friendPopqaId);
}
