/*
 * Animates a three-digit number by rolling each column down through the digits to its own target.
 * setEndNumber zeroes the scroll state and stores a target index per column, and start then builds
 * a fresh Timer with one ScrollTask per column. Each task advances its column's pixel offset and
 * cell index on the timer thread and calls postInvalidate, so onDraw repaints from those shared
 * fields. onMeasure derives the cell size and rebuilds the paint from it, and release stops the
 * tasks and the timer.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Three side-by-side rolling digit columns. On a Timer, each column scrolls down DIGITS one cell at
 * a time until it reaches its target index.
 */
public class ScrollNumberView extends View {

    /**
     * The digits appear twice so a column can roll through a whole 0–9 cycle and stop on the
     * second copy, where digit d sits at index d + 10.
     */
    public static final String DIGITS = "01234567890123456789";

    //数字画笔
    public Paint numberPaint;

    /**
     * 每个文字宽高
     */
    public int textWidth;
    /**
     * Set in onMeasure: a cell is the full view height and a third of its width, and the text size
     * equals that height.
     */
    public int textHeight;

    /**
     * 目标定位
     */
    public int endPosition1;
    /**
     * setEndNumber stores values from 10 to 19 here, so every column rolls at least ten cells.
     */
    public int endPosition2;
    public int endPosition3;

    //定时器
    public Timer timer;

    /**
     * 滚动间隔定位
     */
    public int start1;
    /**
     * startN is the index of the glyph fully in view when offsetN is 0; offsetN is how many pixels
     * that glyph has slid down, from 0 up to textHeight.
     */
    public int start2;
    public int start3;
    public Integer offset1 = 0;
    public Integer offset2 = 0;
    public Integer offset3 = 0;

    //Timer任务
    public ScrollTask scrollTask1;
    public ScrollTask scrollTask2;
    public ScrollTask scrollTask3;


    /**
     * 重置 滚动信息
     */
    private void reset(){
        // Targets are not cleared here; setEndNumber writes them right after this call.
        start1 = start2 = start3 = offset1 = offset2 = offset3 = 0;
        invalidate();
    }

    /**
     * 绘制
     */
    private void drawNumber(Canvas canvas, int start, int offset, int index) {
        // The glyph at start rests on baseline offset + textHeight - 2 and slides down out of the
        // cell as offset grows, while the next glyph rides one cell above at offset - 2 and slides
        // in. End indices are capped at DIGITS.length(), so at start 19 the second draw gets the
        // range 20 to 20 and draws nothing.
        canvas.drawText(DIGITS, start, Math.min(++start, DIGITS.length()), (index+0.5f) * textWidth, offset + textHeight - 2, numberPaint);
        canvas.drawText(DIGITS, start, Math.min(++start, DIGITS.length()), (index+0.5f) * textWidth, offset - 2, numberPaint);
    }

    public ScrollNumberView(Context context) {
        super(context);
    }

    public ScrollNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public ScrollNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Offsets are capped at one cell, so a tick that overshoots, such as offset 60 with
        // textHeight 50, is drawn exactly one cell down.
        drawNumber(canvas, start1, Math.min(offset1, textHeight), 0);
        drawNumber(canvas, start2, Math.min(offset2, textHeight), 1);
        drawNumber(canvas, start3, Math.min(offset3, textHeight), 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The view takes whatever size each spec carries, whatever its mode, so wrap_content gets
        // the full space the parent offers.
        setMeasuredDimension(width, height);
        textHeight = getMeasuredHeight();
        textWidth = getMeasuredWidth() / 3;
        // The paint is rebuilt on every measure because both its text size and its gradient height
        // depend on textHeight.
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint(){
        numberPaint = new Paint();
        numberPaint.setTextSize(textHeight);
        numberPaint.setFakeBoldText(true);
        numberPaint.setAntiAlias(true);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        //设置字体
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/akrobat-bold.ttf");
        numberPaint.setTypeface(typeface);
        //渐变
        Shader shader = new LinearGradient(0, 0, 0, textHeight, Color.parseColor("#FF9A40"), Color.parseColor("#FF473B"), Shader.TileMode.CLAMP);
        numberPaint.setShader(shader);
    }

    /**
     * 释放定时器
     */
    public void release(){
        if(scrollTask1 != null)
            scrollTask1.cancel();
        if(scrollTask2 != null)
            scrollTask2.cancel();
        if(scrollTask3 != null)
            scrollTask3.cancel();
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * 设置目标值
     */
    public void setEndNumber(int number){
        //重置
        reset();
        // For example, 42 splits into "4","2", giving targets 10, 14, 12, which show 0, 4, 2. The
        // length-3 and length-4 branches also cover a split with a leading empty string. A single
        // digit fills only the last column. Any other length keeps the previous targets.
        String[] split = String.valueOf(number).split("");
        if(split.length == 1){
            endPosition1 = 10;
            endPosition2 = 10;
            endPosition3 = Integer.parseInt(split[0]) + 10;
        }
        if(split.length == 2){
            endPosition1 = 10;
            endPosition2 = Integer.parseInt(split[0]) + 10;
            endPosition3 = Integer.parseInt(split[1]) + 10;
        }
        if(split.length == 3){
            endPosition1 = Integer.parseInt(TextUtils.isEmpty(split[0])?"0":split[0]) + 10;
            endPosition2 = Integer.parseInt(split[1]) + 10;
            endPosition3 = Integer.parseInt(split[2]) + 10;
        }
        if(split.length == 4){
            endPosition1 = Integer.parseInt(split[1]) + 10;
            endPosition2 = Integer.parseInt(split[2]) + 10;
            endPosition3 = Integer.parseInt(split[3]) + 10;
        }
    }

    public void start(){
        // java.util.Timer refuses, with IllegalStateException, to schedule a cancelled or already
        // scheduled task or to use a cancelled timer, so everything is cancelled and replaced; the
        // null checks below therefore always create new objects.
        release();
        timer = null;
        scrollTask1 = scrollTask2 = scrollTask3 = null;
        if(timer == null){
            timer = new Timer();
        }
        if(scrollTask1 == null){
            scrollTask1 = new ScrollTask(0);
        }
        if(scrollTask2 == null){
            scrollTask2 = new ScrollTask(1);
        }
        if(scrollTask3 == null){
            scrollTask3 = new ScrollTask(2);
        }
        //滚动
        timer.schedule(scrollTask1, 0, 17);
        timer.schedule(scrollTask2, 20, 17);
        timer.schedule(scrollTask3, 200, 17);
    }


    /**
     * Each task owns one column, picked by position 0, 1 or 2, and touches only that column's
     * start and offset fields.
     */
    public class ScrollTask extends TimerTask{

        public int position;

        public ScrollTask(Integer position) {
            this.position = position;
        }

        @Override
        public void run() {
            if(position == 0){
                // Speeds are 30, 26 and 22 pixels per tick; with textHeight 60 the first column
                // moves one cell every 2 ticks and the third every 3.
                offset1 = offset1 + 30;
                postInvalidate();
                // With target 14, the stop fires at the cell boundary where start1 is 13; cancel()
                // only blocks later runs, so the lines below still move start1 to 14 and offset1
                // to 0, leaving the target glyph at rest.
                if((offset1 == 0 || offset1>= textHeight) && (start1 == endPosition1 || (start1+1) == endPosition1)){
                    cancel();
                }
                start1 = offset1 >= textHeight? ++start1 : start1;
                // Any overshoot past textHeight is dropped when the offset goes back to 0.
                offset1 = offset1 >= textHeight? 0 : offset1;
            }
            if(position == 1){
                offset2 = offset2 + 26;
                postInvalidate();
                if((offset2 == 0 || offset2>= textHeight) && (start2 == endPosition2 || (start2+1) == endPosition2)){
                    cancel();
                }
                start2 = offset2 >= textHeight? ++start2 : start2;
                offset2 = offset2 >= textHeight? 0 : offset2;
            }
            if(position == 2){
                offset3 = offset3 + 22;
                postInvalidate();
                if((offset3 == 0 || offset3>= textHeight) && (start3 == endPosition3 || (start3+1) == endPosition3)){
                    cancel();
                }
                // As in the first column, this last increment after cancel() parks start3 on its
                // target.
                start3 = offset3 >= textHeight? ++start3 : start3;
                offset3 =  offset3 >= textHeight? 0 : offset3;
            }
        }
    }
}
