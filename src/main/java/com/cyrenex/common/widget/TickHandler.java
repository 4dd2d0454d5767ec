/*
 * Runs a repeating tick on a given Looper. start() posts an immediate message, and each handled
 * message calls the listener's onTick. While running stays true, the handler then reposts itself
 * after delayMillis. stop() drops queued messages and clears running, so a listener that calls
 * stop() inside onTick ends the loop.
 */
package com.cyrenex.common.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

//维持动画的Handler，会在一定时间间隔后不断向自己发送消息，以此维持动画
public final class TickHandler extends Handler
{
	TickHandler.TickListener callback;
	boolean running = false;
	long delayMillis;
	boolean idle = true;
	public TickHandler(Looper looper, TickListener callback)
	{
		super(looper);
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (this.callback != null) this.callback.onTick();
		if (this.running)
			this.sendEmptyMessageDelayed(0, this.delayMillis);
	}

	public final void start()
	{
		this.stop();
		this.idle = false;
		this.running = true;
		this.sendEmptyMessageDelayed(0, 0);
	}

	public final void stop()
	{
		while (this.hasMessages(0))
			this.removeMessages(0);
		this.running = false;
		this.idle = true;
	}

	public interface TickListener
	{

		public abstract void onTick();

	}

}
