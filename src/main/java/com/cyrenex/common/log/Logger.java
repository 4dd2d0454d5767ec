/*
 * Writes debug lines to logcat only while the app counts as debuggable, and writes errors to
 * logcat, Crashlytics and Bugly. Exceptions are turned into text with their whole cause chain,
 * logged as errors, and then also reported as caught exceptions to both crash services. Call init
 * once with a Context to set the debug flag; until then debug output stays on.
 */
package com.cyrenex.common.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {


    private static boolean debuggable = true;

    public static void init(Context context) {
        debuggable = Logger.isDebuggable(context);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags. Any exception, such as one from a
     * null context, yields false, so init then turns debug output off.
     */
    public static boolean isDebuggable(Context context){
        try{
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }catch(Exception fallback){
            return false;
        }
    }

    public static void debug(String tag, String msg) {
        if (debuggable) {
            Log.d(tag, msg);
        }
    }

    /**
     * The finally always logs tag and msg to logcat, even when the steps in try throw; exceptions
     * there are swallowed.
     */
    public static void error(String tag, String msg){
        // Nulls are replaced for BuglyLog and logcat alike: logcat refuses a null message.
        String safeTag = tag == null ? "" : tag;
        String safeMsg = msg == null ? "null" : msg;
        try {
            // The errorLog key is overwritten on each call, so a crash report carries only the
            // most recent error text.
            Crashlytics.setString("errorLog", msg);
            BuglyLog.e(safeTag, safeMsg);
        } catch (Exception e){
            // do nothing
        } finally {
            Log.e(safeTag, safeMsg);
        }
    }

    public static void logException(String tag, Throwable e){
        logException(tag, "", e);
    }

    public static void logException(String tag, String message, Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        // Walks the cause chain to its end and appends each cause's full trace. Example: A caused
        // by B caused by C adds traces for B and C after A's.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        // The message and the trace are joined by a newline. The two-argument overload passes an
        // empty message, so its text starts with a blank line.
        error(tag, message + "\n" + stringWriter.toString());

        // Reporting comes after the text log, so the error line is written even if the crash
        // services fail.
        reportCrash(e);
    }

    //same as above, without a message
    public static void logError(String tag, Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        // Unlike logException, there is no message or newline prefix: the trace text is the whole
        // logged message.
        error(tag, stringWriter.toString());

        reportCrash(e);
    }


    private static void reportCrash(Throwable e) {
        // A throw from Crashlytics skips the Bugly post, and neither failure reaches the caller.
        try {

            // Crashlytics gets the throwable before bugly does.
            Crashlytics.logException(e);

            CrashReport.postCatchedException(e);


        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    public static void debugFormat(String tag, String format, Object... args) {
        // String.format runs even when debug output is off, and a format that does not match its
        // arguments throws before anything is logged.
        debug(tag, String.format(format, args));
    }

    public static void errorFormat(String tag, String format, Object... args) {
        error(tag, String.format(format, args));
    }
}
