package com.cyrenex.answer.friends.clients;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.model.PageResponse;

import io.reactivex.j;

/**
 * Friend calls used by presenters. addFriend2 sends both ids in a single JSON body.
 */
public interface FriendClient {
    j<PageResponse<User>> getRecentFriends();
    j<PageResponse<User>> getMyFriends();
    j<PageResponse<User>> getFans2();
    j<PageResponse<User>> searchUsers(String popId);
    j<BaseResponse> addFriend2(String friendUserId, String friendPopqaId);
}
