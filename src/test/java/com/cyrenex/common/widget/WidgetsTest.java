package com.cyrenex.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.LoadingStateBinder;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.presenter.LoadingPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cyrenex.answer.widget.ExpandableTextView;
import com.cyrenex.answer.widget.KeyDownEditText;
import com.cyrenex.answer.widget.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J21: the common widgets, each as its comment says. VideoButton times a hold with
 * System.currentTimeMillis, which follows the looper's clock only in instrumented classes; the
 * host's input method never reports itself active, so a shadow says the keyboard is up.
 */
@Config(instrumentedPackages = "com.cyrenex.common.widget", shadows = WidgetsTest.KeyboardUp.class)
public class WidgetsTest extends AppTestBase {
    @Implements(InputMethodManager.class)
    public static class KeyboardUp extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static int exactly(int px) {
        return View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    private static void hold(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void videoButtonIsA100dpSquareThatRingsAfterAHold() {
        VideoButton button = new VideoButton(activity);
        button.measure(exactly(500), exactly(20));
        int side = Math.round(100 * activity.getResources().getDisplayMetrics().density);
        assertEquals(side + "x" + side, button.getMeasuredWidth() + "x" + button.getMeasuredHeight());

        touch(button, MotionEvent.ACTION_DOWN);
        hold(250);
        assertEquals(0f, button.sweepAngle, 0f);
        hold(5050);
        assertEquals(180f, button.sweepAngle, 2f);
        assertEquals(button.maxRadius, button.fillRadius, 0.5f);
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(0f, button.sweepAngle, 0f);
        assertEquals(button.idleRadius, button.fillRadius, 0f);

        touch(button, MotionEvent.ACTION_DOWN);
        hold(10400);
        assertEquals(0f, button.sweepAngle, 0f);
        assertTrue(button.tickHandler.idle);
    }

    @Test
    public void layoutsFromAttributes() {
        AspectRatioFrameLayout frame = new AspectRatioFrameLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.aspect, "1.5").build());
        frame.measure(exactly(300), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals("300x200", frame.getMeasuredWidth() + "x" + frame.getMeasuredHeight());

        TitleBar bar = new TitleBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.leftText, "Back")
                .addAttribute(R.attr.centerText, "Title").addAttribute(R.attr.centerTextColor, "#ff0000").build());
        assertEquals("Back|Title|", texts(bar));
        assertEquals(Color.RED, ((TextView) bar.findViewById(R.id.center)).getCurrentTextColor());

        LoadingLayout states = LayoutInflater.from(activity).inflate(R.layout.fg_fans, null).findViewById(R.id.loading_layout);
        assertEquals("---V", shown(states));

        // the loading-state binder follows its presenter only while bound, however often it is bound
        LoadingPresenter presenter = new LoadingPresenter();
        LoadingStateBinder binder = new LoadingStateBinder(presenter, states);
        binder.bind();
        binder.unbind();
        binder.bind();
        presenter.setLoading(true);
        assertEquals("-V--", shown(states));
        binder.unbind();
        presenter.setLoading(false);
        assertEquals("-V--", shown(states));
    }

    private static String shown(ViewGroup states) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < states.getChildCount(); i++) {
            shown.append(states.getChildAt(i).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return shown.toString();
    }

    /** Rule: a click stream subscribed off the main thread gets a disposable, then its error. */
    @Test
    public void clicksOffTheMainThreadEndInAnError() throws Exception {
        View view = new View(activity);
        TestObserver<Object> observer = new TestObserver<>();
        Thread thread = new Thread(() -> RxView.clicks(view).subscribe(observer));
        thread.start();
        thread.join();
        observer.assertSubscribed();
        observer.assertError(IllegalStateException.class);
        assertFalse(view.hasOnClickListeners());
    }

    @Test
    public void expandableTextFoldsLongTextAndToggles() {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_user_post, null);
        activity.setContentView(row);
        ExpandableTextView answer = row.findViewById(R.id.answer);
        List<Boolean> changes = new ArrayList<>();
        answer.setOnExpandStateChangeListener(changes::add);
        answer.setText("1\n2\n3\n4\n5\n6");
        hold(100);
        TextView toggle = row.findViewById(R.id.expand_collapse);
        assertEquals(4, ((TextView) row.findViewById(R.id.expandable_text)).getMaxLines());
        assertEquals("展开全文", toggle.getText().toString());
        toggle.performClick();
        hold(1000);
        assertEquals("收起", toggle.getText().toString());
        assertEquals("[true]", changes.toString());

        answer.setText("short");
        hold(100);
        assertEquals(View.GONE, toggle.getVisibility());
        answer.setText("");
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void keyDownEditTextHandsBackToItsListenerWhileTheKeyboardIsUp() {
        KeyDownEditText edit = new KeyDownEditText(activity);
        activity.setContentView(edit);
        List<Integer> calls = new ArrayList<>();
        edit.setKeyDownListener(() -> calls.add(1));
        assertTrue(edit.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        edit.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(1, calls.size());
    }
}
