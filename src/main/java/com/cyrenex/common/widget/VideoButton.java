/*
 * Draws a round press button with a progress ring and turns a long press into a timed recording
 * animation. A touch down sets the taking-picture state, stores pressTime and starts a TickHandler
 * on the main looper every 16 ms. From 300 ms of press onward, each tick in tickListener switches
 * to recording, grows the ring and fill during the first tenth of progress, and sweeps the arc
 * over 10 seconds. Releasing or cancelling the touch, or passing the full duration, restores the
 * idle sizes and colours. onDraw only paints from the fields those steps set.
 */
package com.cyrenex.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cyrenex.answer.R;
import com.cyrenex.common.util.DisplayUtil;

/**
 * Geometry is computed once in initViews around the centre of a fixed square of buttonSize pixels.
 */
public class VideoButton extends View
{
    TickHandler tickHandler; //刷新动画的Handler
    VideoButtonListener listener;

    public VideoButton(final Context context)
    {
        super(context);
        // Kept for the Toast shown from tickListener.
        this.context = context;
        initViews();
    }

    public void setVideoButtonLsn(final VideoButtonListener videoButtonLsn)
    {
        listener = videoButtonLsn;
    }

    /**
     * When false, a press held 300 ms stops the ticking and shows a Toast instead of recording.
     */
    public void setVideoAble(final boolean videoAble)
    {
        this.videoAble = videoAble;
    }

    /**
     * When false, onTouchEvent returns false for every event, so no animation ever starts.
     */
    public void setTouchAble(final boolean touchAble)
    {
        this.touchAble = touchAble;
    }

    public VideoButton(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public VideoButton(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    //初始化尺寸、颜色、画笔以及维持动画的Handler
    private void initViews()
    {
        final Context c = getContext();
        buttonSize = DisplayUtil.dpToPx(c, 100);//控件大小
        strokeWidth = DisplayUtil.dpToPx(c, 2.3f);//圆环宽度
        final Resources res = getResources();
        //初始化颜色
        recordColor = res.getColor(R.color.record_color);
        whiteColor = res.getColor(R.color.white);
        sixtyWhiteColor = res.getColor(R.color.white_sixty_percent);
        blackFortyColor = res.getColor(R.color.black_forty_percent);
        blackEightyColor = res.getColor(R.color.black_eighty_percent);
        shallowCircleColor = res.getColor(R.color.circle_shallow_translucent_bg);
        deepCircleColor = res.getColor(R.color.circle_deep_translucent_bg);

        progressPaint = new Paint();//进度"圆弧"的画笔
        progressPaint.setColor(recordColor);//开启动画前的显示颜色
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressBgPaint = new Paint();//进度条"圆弧"白色背景
        progressBgPaint.setColor(whiteColor);
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStrokeWidth(strokeWidth);
        progressBgPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();//圆心画笔
        fillPaint.setColor(sixtyWhiteColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //圆环笔锋
        innerRingPaint = new Paint();
        innerRingPaint.setColor(blackFortyColor);
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(1);

        outerRingPaint = new Paint();
        outerRingPaint.setColor(blackEightyColor);
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(1);

        circleBgPaint = new Paint();
        circleBgPaint.setColor(shallowCircleColor);
        circleBgPaint.setAntiAlias(true);
        circleBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // buttonSize is an int, so this is integer division: a 301 px button puts the centre at
        // 150.
        centerX = buttonSize / 2;//圆环圆心横坐标
        centerY = buttonSize / 2;//圆环圆心纵坐标
        innerRadius = DisplayUtil.dpToPx(c, 37);//圆环内边缘半径
        maxExpand = DisplayUtil.dpToPx(c, 7);//圆环的最大扩张量
        idleRadius = DisplayUtil.dpToPx(c, 32);//中心未录制的时候半径
        maxRadius = DisplayUtil.dpToPx(c, 35);//圆心实心露出的最大半径
        extraStroke = DisplayUtil.dpToPx(c, 4.3f);//设置最大扩展的圆环的圆环自身的粗细，圆环一般设置是占用一部分内圈的面积的

        fillRadius = idleRadius; //当前圆心半径大小

        // The hairline edge circles sit half a stroke either side of innerRadius; with innerRadius
        // 100 px and strokeWidth 6 they fall at 97 and 103.
        innerStrokeRadius = innerRadius - strokeWidth / 2f; // 圆弧内环半径
        outerStrokeRadius = innerRadius + strokeWidth / 2f; // 圆弧外环半径

        //进度的起止点参数
        startAngle = 270;
        // Canvas angles run clockwise from the positive x axis, so 270 starts the arc at the top.
        sweepAngle = 0;

        //圆环的矩阵
        arcRect = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        //初始化handler
        tickHandler = new TickHandler(Looper.getMainLooper(), tickListener);

    }

    /**
     * Zero hides the translucent disc until the recording expansion sets it.
     */
    int backgroundRadius = 0;//外部透明黑圈最大半径
    boolean touchAble = true;//是否触摸
    boolean videoAble = true;//是否能录制视频
    /**
     * Field initializers run before the constructor bodies, so this listener already exists when
     * initViews hands it to the TickHandler.
     */
    TickHandler.TickListener tickListener = new TickHandler.TickListener()
    {
        @Override
        public void onTick()
        {
            final long now = System.currentTimeMillis();
            final long deltaTime = now - pressTime;//按下时长
            // stop() clears running, so after this tick no more ticks follow and the Toast shows
            // once per press.
            if (deltaTime >= 300 && !videoAble)
            {
                tickHandler.stop();
                Toast.makeText(context, "安卓系统版本低于4.3无法录制视频", Toast.LENGTH_SHORT).show();
            }
            if (deltaTime >= 300 && videoAble)//此距离必须大于或等于需要录制长按时长距离，并且可以录制视频
            {

                // The switch to recording happens only on the first tick past 300 ms.
                if (state == STATE_TAKE_PICTURE)//按下一定时间后已启动录制
                {
                    state = STATE_RECORDING;
                    if (listener != null)
                    {
                    }
                }

                fillPaint.setColor(recordColor);//重新设置圆心颜色
                progressBgPaint.setColor(whiteColor);//重新设置圆弧颜色
                // Float division gives the share of the 10-second span; at 1300 ms percent is 0.1
                // (36°), and at 5300 ms it is 0.5 (180°).
                float percent = (deltaTime - 300) / 10000f;//扣除300毫秒长按准备时间后的录制进度
                //设置进度条所在扇形,以360为最大度数
                sweepAngle = percent * 360;
                /**************** 设置录像时间 *****************/
                if (percent > 1 && state != STATE_IDLE)// 超过最大拍摄时长
                {
                    // The idle check makes the stop run only once. Setting STATE_IDLE below also
                    // keeps this block from repeating.
                    if (!tickHandler.idle)
                    {
                        tickHandler.stop();
                        if (listener != null)
                        {
                        }
                    }
                    // 重新初始化各参数
                    sweepAngle = 0;
                    fillPaint.setColor(sixtyWhiteColor);
                    progressBgPaint.setColor(whiteColor);
                    fillRadius = idleRadius;
                    backgroundRadius = 0;

                    arcRect = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
                    resetStroke();
                    invalidate();
                    state = STATE_IDLE;
                    // Forcing percent to 1 skips the expansion branch, so it cannot overwrite the
                    // sizes just reset.
                    percent = 1;
                }
                // Only the first tenth of progress (300 to 1300 ms of press) animates the sizes.
                // After that, they keep the values from the last tick at or below 0.1.
                if (percent <= 0.1f)
                {
                    //如果没有满最大尺寸，就根据百分比扩大圆环尺寸
                    float shift;
                    // The growth factor is percent / 0.1. At percent 0.05 the ring moves out by
                    // half of maxExpand, and the stroke becomes strokeWidth plus half of
                    // extraStroke.
                    shift = maxExpand * (percent / 0.1f);
                    float strokeShift;
                    strokeShift = (strokeWidth + extraStroke * (percent / 0.1f));
                    progressPaint.setStrokeWidth(strokeShift);
                    progressBgPaint.setStrokeWidth(strokeShift);

                    // The edge hairlines follow the thickened stroke so they keep framing it.
                    innerStrokeRadius = innerRadius + shift - strokeShift / 2f;
                    outerStrokeRadius = innerRadius + shift + strokeShift / 2f;

                    // The arc's centreline radius becomes innerRadius + shift.
                    arcRect = new RectF(centerX - innerRadius - shift, centerY - innerRadius - shift, centerX + innerRadius + shift, centerY + innerRadius + shift);

                    // The int cast truncates the fractional pixel.
                    backgroundRadius = (int) (innerRadius + shift);
                    // This scales from zero. On the first recording tick the fill drops from
                    // idleRadius to near zero, then reaches maxRadius at percent 0.1.
                    fillRadius = (percent / 0.1f) * maxRadius;
                }
                // Repaints on every tick so the sweep advances about every 16 ms.
                invalidate();
            }
        }
    };



    int shallowCircleColor;
    int deepCircleColor;
    float startAngle, sweepAngle;
    Paint progressBgPaint;//背景白色圆环画笔
    float idleRadius;
    int blackEightyColor;
    int recordColor;
    Paint outerRingPaint;//外部灰色圆
    float innerRadius;
    int maxExpand;
    Paint fillPaint;//中心填充的画笔
    Paint progressPaint;//中间变化的弧画笔
    float fillRadius;
    RectF arcRect;
    private int buttonSize;
    private int strokeWidth;
    int sixtyWhiteColor;
    float centerY;
    float centerX;
    long pressTime;//按下的时间
    Paint circleBgPaint;//圆圈背景画笔
    float innerStrokeRadius;
    float outerStrokeRadius;
    int blackFortyColor;
    float maxRadius;
    int extraStroke;
    int whiteColor;
    Paint innerRingPaint;//内层环形画笔
    Context context;
    /**
     * Starts at 0, which matches none of the three constants until the first touch down.
     */
    int state;

    /**
     * Paints back to front: the translucent disc, then the fill, the full white track, the
     * progress arc over it, and last the two hairline edges.
     */
    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, backgroundRadius, circleBgPaint); // 最底部半透明圆
        canvas.drawCircle(centerX, centerY, fillRadius, fillPaint); // 大圆形
        // A full 360° sweep draws the whole track under the progress arc.
        canvas.drawArc(arcRect, startAngle, 360f, false, progressBgPaint); // 白色圆环
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint); // 进度动画圆环
        // 内外边缘
        canvas.drawCircle(centerX, centerY, innerStrokeRadius, innerRingPaint); // 圆弧内环
        canvas.drawCircle(centerX, centerY, outerStrokeRadius, outerRingPaint); // 圆弧外环
    }


    //进度的状态：正在拍照，正在录制视频,空闲状态
    private static final int STATE_TAKE_PICTURE = 1, STATE_RECORDING = 2, STATE_IDLE = 3;


    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        // Returning true on ACTION_DOWN is what lets the view receive the later UP and CANCEL
        // events of the gesture.
        if (touchAble)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN://手指按下
                    state = STATE_TAKE_PICTURE;//进入拍照默认状态
                    pressTime = System.currentTimeMillis();
                    tickHandler.stop();
                    // Set before start() because handleMessage reads it each time it reposts.
                    tickHandler.delayMillis = 16;//动画刷新间隔
                    // The first tick is posted with no delay.
                    tickHandler.start();
                    touchDownX = event.getX();//相对于Button的x坐标
                    break;
                case MotionEvent.ACTION_UP://抬起action
                case MotionEvent.ACTION_CANCEL:
                    // 重新初始化各参数
                    sweepAngle = 0;
                    // This reset mirrors the timeout reset in tickListener; the two must stay in
                    // step.
                    fillPaint.setColor(sixtyWhiteColor);
                    progressBgPaint.setColor(whiteColor);
                    fillRadius = idleRadius;
                    backgroundRadius = 0;
                    arcRect = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
                    resetStroke();
                    invalidate();

                    // Not idle means the ticks were still running, that is, the press ended before
                    // the timeout had already reset everything.
                    if (!tickHandler.idle)
                    {
                        tickHandler.stop();
                        if (state == STATE_TAKE_PICTURE)//正在拍照状态
                        {
                            return true;
                        }
                        else if (state == STATE_RECORDING)
                        {
                            // A release while recording returns the state to idle. A short press
                            // instead keeps STATE_TAKE_PICTURE.
                            state = STATE_IDLE;
                            return true;
                        }
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    float touchDownX;//按下时候x坐标


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Ignores the parent's measure specs and always reports a buttonSize square.
        setMeasuredDimension(buttonSize, buttonSize);
    }

    //恢复圆环尺寸
    private void resetStroke()
    {
        // Undoes the expansion by restoring the base stroke and the edge radii computed in
        // initViews.
        progressPaint.setStrokeWidth(strokeWidth);
        progressBgPaint.setStrokeWidth(strokeWidth);
        innerStrokeRadius = innerRadius - strokeWidth / 2f;
        outerStrokeRadius = innerRadius + strokeWidth / 2f;
    }


    /**
     * Declares no methods, so setVideoButtonLsn only stores the reference that tickListener checks
     * for null.
     */
    public static interface VideoButtonListener
    {


    }
}
