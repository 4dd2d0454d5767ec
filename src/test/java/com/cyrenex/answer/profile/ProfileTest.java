/*
 * Tests the profile screen when one user opens another user's profile. The screen shows the user's
 * header and answers, the add button makes the profiled user a friend of the viewer, and the ask
 * button starts the ask screen for that user. The profiled user is found through the friend search
 * by popId, so the screen gets the user as the search returns it.
 */
package com.cyrenex.answer.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.AskActivity;
import com.cyrenex.answer.friends.clients.FriendClientImpl;
import com.cyrenex.answer.login.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.cyrenex.answer.feed.FeedTest.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTestBase {
    @Test
    public void profileShowsTheUserAndTheirAnswers() {
        User kim = signIn("prof-k", "kim_profile");
        User leo = signIn("prof-l", "leo_profile");
        answered(leo, kim, "first", "second");
        // Mia signs in last, so she is both the viewer and the one who adds Kim.
        signIn("prof-m", "mia_profile");
        FriendClientImpl friends = new FriendClientImpl();
        User found = friends.searchUsers(kim.popId).blockingFirst().container.items.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user", found);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        View root = profile.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("first"));
        // The header shows the name cut short with an ellipsis, followed by each answer as
        // question, time and reply, in the order given to answered.
        assertTrue(texts(root), texts(root).startsWith("User pro...'s answers|User prof-k|Add|Ask|first|just now|re first|second|just now|re second|"));

        root.findViewById(R.id.add).performClick();
        waitUntil(() -> texts(root).contains("|Added|"));
        // After the add, Kim is the first entry in Mia's friend list.
        assertEquals(kim.id, friends.getMyFriends().blockingFirst().container.items.get(0).id);
        root.findViewById(R.id.question_to).performClick();
        Intent ask = nextStarted(profile);
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        // The ask intent carries the profiled user under "user".
        assertEquals(kim.id, ((User) ask.getParcelableExtra("user")).id);
    }
}
