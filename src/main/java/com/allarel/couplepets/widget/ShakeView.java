/*
 * Plays a looping twelve-frame pet animation in an inflated ImageView, with two text labels drawn
 * into every frame. InnerDisplayImgRunnable, queued through resetDisplayImage by setText and
 * setType, decodes the frame set chosen by nType, draws both labels with a black outline and white
 * fill at per-frame scaled positions, and refills bitmapList. InnerRunnable, scheduled by start,
 * shows bitmapList[frameNum] every TIMER_PERIOD ms and reposts itself while isPlay is true. Both
 * runnables are posted to the same Handler, so a rebuild and a playback tick never run at the same
 * time. onDestroy stops both and recycles the frames.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allarel.cppets.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShakeView extends RelativeLayout {

    public Context mContext;
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * built the view; onDestroy sets it to null.
     */
    public Handler mHandler;

    public ImageView ivShakeResource;

    /**
     * Built frames, indexed by frame number 0..11; each rebuild empties and refills the list.
     */
    public ArrayList<Bitmap> bitmapList;
    public InnerRunnable run;
    /**
     * Index of the next frame to show; it wraps from 11 back to 0.
     */
    public int frameNum;
    /**
     * Delay in milliseconds between ticks; the default of 100 gives ten frames a second.
     */
    public int TIMER_PERIOD;

    // Per-frame {x, y} text positions, multiplied by the scale
    private float[][] nPosLeft = {
            {33,35},
            {29,18},
            {25,27},
            {19,38},
            {22,53},
            {21,52},
            {19,37},
            {22,23},
            {29,25},
            {33,35},
            {34,42},
            {35,44}
    };
    /**
     * Same layout as nPosLeft, for the other label; both tables need twelve rows, one per frame.
     * At frame 0 with nScale 3 the two points are (99, 105) and (171, 159).
     */
    private float[][] nPosRigth = {
            {57,53},
            {63,39},
            {54,56},
            {58,68},
            {57,75},
            {58,74},
            {58,65},
            {55,49},
            {57,48},
            {61,54},
            {57,59},
            {56,60}
    };

    public String textLeft;
    public String textRight;
    /**
     * Index into fontSize, so it must be 0..2; the default of 2 with nScale 3 gives a 14 * 3 = 42
     * px text size.
     */
    public int typeLeft;
    public int typeRight;
    public int[] fontSize={24,19,14};
    public boolean isPlay;
    /**
     * Multiplies the positions in both tables and the fontSize entries to give bitmap pixels.
     */
    public float nScale;
    /**
     * Picks the frame set: 1, 2 and 3 select the cat sets, and 0 or any other value keeps the dog
     * frames.
     */
    public int nType;
    /**
     * When true, each frame is composited over a solid background colour.
     */
    public boolean optionClub;

    public InnerDisplayImgRunnable setDisplayImage;
    /**
     * Rebuilds every frame from the current type, texts, font sizes and scale, replacing the
     * previous contents of bitmapList.
     */
    public static class InnerDisplayImgRunnable implements Runnable {
        public WeakReference<ShakeView> mInterface;
        public InnerDisplayImgRunnable(ShakeView shakeView) {
            mInterface = new WeakReference<>(shakeView);
        }

        @Override
        public void run() {
            if (mInterface == null) {
                return;
            }

            ShakeView shakeViews = mInterface.get();

            // Each label gets a white fill paint and a black stroke paint of width 7, both sized
            // fontSize[type] * nScale and centred on the x position.
            Paint paintLeft = new Paint();
            paintLeft.setAntiAlias(true);
            paintLeft.setSubpixelText(true);
            paintLeft.setStyle(Paint.Style.FILL);
            paintLeft.setColor(Color.WHITE);
            paintLeft.setTextSize(shakeViews.fontSize[shakeViews.typeLeft]*shakeViews.nScale);
            paintLeft.setTextAlign(Paint.Align.CENTER);

            Paint paintRight = new Paint();
            paintRight.setAntiAlias(true);
            paintRight.setSubpixelText(true);
            paintRight.setStyle(Paint.Style.FILL);
            paintRight.setColor(Color.WHITE);
            paintRight.setTextSize(shakeViews.fontSize[shakeViews.typeRight]*shakeViews.nScale);
            paintRight.setTextAlign(Paint.Align.CENTER);

            Paint mPaintLeftStroke = new Paint();
            mPaintLeftStroke.setAntiAlias(true);
            mPaintLeftStroke.setSubpixelText(true);
            mPaintLeftStroke.setStyle(Paint.Style.STROKE);
            mPaintLeftStroke.setStrokeWidth(7);
            mPaintLeftStroke.setColor(Color.BLACK);
            mPaintLeftStroke.setTextSize(shakeViews.fontSize[shakeViews.typeLeft]*shakeViews.nScale);
            mPaintLeftStroke.setTextAlign(Paint.Align.CENTER);

            Paint mPaintRigthStroke = new Paint();
            mPaintRigthStroke.setAntiAlias(true);
            mPaintRigthStroke.setSubpixelText(true);
            mPaintRigthStroke.setStyle(Paint.Style.STROKE);
            mPaintRigthStroke.setStrokeWidth(7);
            mPaintRigthStroke.setColor(Color.BLACK);
            mPaintRigthStroke.setTextSize(shakeViews.fontSize[shakeViews.typeRight]*shakeViews.nScale);
            mPaintRigthStroke.setTextAlign(Paint.Align.CENTER);

            // Starts from the dog frames; nType 1 to 3 overwrites all twelve entries.
            int[] nResource=new int[]{
                    R.drawable.dog_0,
                    R.drawable.dog_1,
                    R.drawable.dog_2,
                    R.drawable.dog_3,
                    R.drawable.dog_4,
                    R.drawable.dog_5,
                    R.drawable.dog_6,
                    R.drawable.dog_7,
                    R.drawable.dog_8,
                    R.drawable.dog_9,
                    R.drawable.dog_10,
                    R.drawable.dog_11
            };

            if(shakeViews.nType == 1){
                nResource[0]=R.drawable.cat_0;
                nResource[1]=R.drawable.cat_1;
                nResource[2]=R.drawable.cat_2;
                nResource[3]=R.drawable.cat_3;
                nResource[4]=R.drawable.cat_4;
                nResource[5]=R.drawable.cat_5;
                nResource[6]=R.drawable.cat_6;
                nResource[7]=R.drawable.cat_7;
                nResource[8]=R.drawable.cat_8;
                nResource[9]=R.drawable.cat_9;
                nResource[10]=R.drawable.cat_10;
                nResource[11]=R.drawable.cat_11;
            } else if(shakeViews.nType == 2){//01猫
                nResource[0]=R.drawable.cat01_0;
                nResource[1]=R.drawable.cat01_1;
                nResource[2]=R.drawable.cat01_2;
                nResource[3]=R.drawable.cat01_3;
                nResource[4]=R.drawable.cat01_4;
                nResource[5]=R.drawable.cat01_5;
                nResource[6]=R.drawable.cat01_6;
                nResource[7]=R.drawable.cat01_7;
                nResource[8]=R.drawable.cat01_8;
                nResource[9]=R.drawable.cat01_9;
                nResource[10]=R.drawable.cat01_10;
                nResource[11]=R.drawable.cat01_11;
            } else if(shakeViews.nType == 3){//02猫
                nResource[0]=R.drawable.cat02_0;
                nResource[1]=R.drawable.cat02_1;
                nResource[2]=R.drawable.cat02_2;
                nResource[3]=R.drawable.cat02_3;
                nResource[4]=R.drawable.cat02_4;
                nResource[5]=R.drawable.cat02_5;
                nResource[6]=R.drawable.cat02_6;
                nResource[7]=R.drawable.cat02_7;
                nResource[8]=R.drawable.cat02_8;
                nResource[9]=R.drawable.cat02_9;
                nResource[10]=R.drawable.cat02_10;
                nResource[11]=R.drawable.cat02_11;
            }

            // The ImageView is detached first if it still shows one of the old frames, so it never
            // draws a bitmap that is recycled below.
            Drawable shown = shakeViews.ivShakeResource.getDrawable();
            if (shown instanceof BitmapDrawable
                    && shakeViews.bitmapList.contains(((BitmapDrawable) shown).getBitmap())) {
                shakeViews.ivShakeResource.setImageBitmap(null);
            }
            for (Bitmap bitmap : shakeViews.bitmapList) {
                bitmap.recycle();
            }
            shakeViews.bitmapList.clear();

            int[] nClubDraw = new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.BLACK};
            for (int i = 0; i < 12; i++) {
                // A decoded resource bitmap is immutable, and a Canvas needs a mutable bitmap, so
                // each frame is copied into a mutable ARGB_4444 bitmap before any text is drawn.
                Bitmap b = BitmapFactory.decodeResource(shakeViews.mContext.getResources(), nResource[i]);
                Bitmap mBitmap = b.copy(Bitmap.Config.ARGB_4444, true);
                Bitmap bitmapClub=null;
                Canvas canvasClub=null;
                if(shakeViews.optionClub==true){
                    bitmapClub = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
                    canvasClub = new Canvas(bitmapClub);
                    // The colour is chosen by i % 5, so frames 0, 5 and 10 are red and frames 4
                    // and 9 are black.
                    canvasClub.drawColor(nClubDraw[i%5]);
                }
                Canvas canvas = new Canvas(mBitmap);
                // Both outlines are drawn before both fills, so the white text lies on top of its
                // black stroke. textRight is placed with the nPosLeft table and textLeft with
                // nPosRigth.
                canvas.drawText(shakeViews.textRight,shakeViews.getLeftPos(i,0,shakeViews.nScale),shakeViews.getLeftPos(i,1,shakeViews.nScale),mPaintRigthStroke);//文字描边
                canvas.drawText(shakeViews.textLeft,shakeViews.getRigthPos(i,0,shakeViews.nScale),shakeViews.getRigthPos(i,1,shakeViews.nScale),mPaintLeftStroke);//文字描边
                canvas.drawText(shakeViews.textRight,shakeViews.getLeftPos(i,0,shakeViews.nScale),shakeViews.getLeftPos(i,1,shakeViews.nScale),paintRight);
                canvas.drawText(shakeViews.textLeft,shakeViews.getRigthPos(i,0,shakeViews.nScale),shakeViews.getRigthPos(i,1,shakeViews.nScale),paintLeft);
                // The labelled frame is drawn over the coloured background, which then takes its
                // place, so transparent pixels show the colour.
                if(canvasClub!=null){
                    canvasClub.drawBitmap(mBitmap, 0, 0, null);
                    mBitmap=bitmapClub;
                }
                // The list was cleared above, so add(i, …) appends the frames in order.
                shakeViews.bitmapList.add(i, mBitmap);
            }
        }
    }

    /**
     * One playback tick; it reschedules itself, which makes a loop that lasts until stop or
     * onDestroy.
     */
    public static class InnerRunnable implements Runnable {
        public WeakReference<ShakeView> mInterface;

        public InnerRunnable(ShakeView shakeView) {
            mInterface = new WeakReference<>(shakeView);
        }
        @Override
        public void run() {
            if (mInterface == null) {
                return;
            }
            ShakeView shakeViews = mInterface.get();
            if(shakeViews.isPlay) {
                ArrayList<Bitmap> bitmaps = shakeViews.getBitmapList();
                // Only the rebuild fills the list, and it adds all twelve frames at once, so a
                // short list means no rebuild has run yet. The tick then waits one period without
                // advancing.
                if (bitmaps.size() <= shakeViews.frameNum) {
                    if (shakeViews.mHandler != null) {
                        shakeViews.mHandler.postDelayed(shakeViews.run, shakeViews.TIMER_PERIOD);
                    }
                    return;
                }
                Bitmap bitmap = bitmaps.get(shakeViews.frameNum);
                shakeViews.frameNum++;
                // The wrap is fixed at twelve, which matches the number of frames that are built.
                if (shakeViews.frameNum >= 12) {
                    shakeViews.frameNum = 0;
                }
                shakeViews.ivShakeResource.setImageBitmap(null);
                shakeViews.ivShakeResource.setImageBitmap(bitmap);
            }
            // Each tick schedules the next only while isPlay is true.
            if(shakeViews.mHandler != null && shakeViews.isPlay){
                //重复启动定时器
                shakeViews.mHandler.postDelayed(shakeViews.run, shakeViews.TIMER_PERIOD);
            }
        }
    }

    /**
     * Delegates to the three-argument constructor, then creates runnables bound to this view.
     */
    public ShakeView(Context context) {
        this(context, null);
        this.setDisplayImage = new InnerDisplayImgRunnable(ShakeView.this);
        this.run = new InnerRunnable(ShakeView.this);
        this.setDisplayImage = new InnerDisplayImgRunnable(ShakeView.this);
    }

    public ShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.setDisplayImage = new InnerDisplayImgRunnable(ShakeView.this);
        this.run = new InnerRunnable(ShakeView.this);
        this.setDisplayImage = new InnerDisplayImgRunnable(ShakeView.this);
    }

    /**
     * Only sets defaults and inflates layout_shake. No frames exist until setText, setType or
     * resetDisplayImage has run, and nothing plays until start is called.
     */
    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        bitmapList = new ArrayList<>();

        frameNum = 0;
        TIMER_PERIOD = 100;
        fontSize =  new int[]{24,19,14};
        isPlay=true;
        nScale = 3;
        nType = 0;
        optionClub=false;

        textLeft = "";
        textRight = "";
        typeLeft = 2;//0~2
        typeRight = 2;//0~2

        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_shake, this);
        ivShakeResource = findViewById(R.id.iv_shake_resource);
        this.setDisplayImage = new InnerDisplayImgRunnable(ShakeView.this);
        this.run = new InnerRunnable(ShakeView.this);
        this.setDisplayImage = new InnerDisplayImgRunnable(ShakeView.this);
    }

    public ArrayList<Bitmap> getBitmapList() {
        return bitmapList;
    }

    /**
     * num is the frame index 0..11 and x chooses the column, 0 for x and 1 for y; for example,
     * getLeftPos(1, 1, 3) = 18 * 3 = 54.
     */
    public float getLeftPos(int num, int x, float scale) {
        return nPosLeft[num][x] * scale;
    }

    public float getRigthPos(int num, int x, float scale) {
        return nPosRigth[num][x] * scale;
    }

    /**
     * Callbacks are removed before the handler is dropped and frames are recycled after playback
     * stops. Afterwards mHandler and bitmapList are null, so start, stop and setText can no longer
     * be used.
     */
    public void onDestroy() {
        isPlay=false;
        mHandler.removeCallbacks(run);
        mHandler.removeCallbacks(setDisplayImage);
        run=null;
        setDisplayImage=null;
        mHandler=null;

        for (Bitmap b:bitmapList){
            b.recycle();
        }
        bitmapList.clear();
        bitmapList=null;
        ivShakeResource.setImageBitmap(null);
    }

    /**
     * Removing the pending rebuild first means several calls in one pass produce a single rebuild.
     * The rebuild runs later on the handler's thread, not within this call.
     */
    public void resetDisplayImage(){
        mHandler.removeCallbacks(setDisplayImage);
        mHandler.post(setDisplayImage);
    }

    /**
     * A null argument keeps the existing label, but a rebuild is queued in every case.
     */
    public void setText(String left, String right) {
        if(left!=null) {
            this.textLeft = left;
        }
        if(right!=null) {
            this.textRight = right;
        }
        this.resetDisplayImage();
    }

    /**
     * Until the queued rebuild and the next tick run, the first frame of the new set is shown
     * directly from resources.
     */
    public void setType(int type) {
        nType = type;
        this.resetDisplayImage();
        int nRes=R.drawable.dog_0;
        if(nType==1){
            nRes=R.drawable.cat_0;
        }else if(nType==2){
            nRes=R.drawable.cat01_0;
        }else if(nType==3){
            nRes=R.drawable.cat02_0;
        }
        ivShakeResource.setImageResource(nRes);
    }

    /**
     * Stopping first leaves at most one tick pending. Neither frameNum nor isPlay is reset, so
     * playback resumes where it stopped.
     */
    public void start() {
        stop();
        mHandler.postDelayed(run, TIMER_PERIOD);
    }

    /**
     * Cancels only the pending tick; isPlay stays true.
     */
    public void stop() {
        mHandler.removeCallbacks(run);
    }
}
