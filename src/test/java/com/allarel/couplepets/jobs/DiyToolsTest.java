/*
 * Robolectric tests for two DIY tools: the cut-pet tool, reached through a hidden tap counter on
 * the Me tab, and the eraser page. The class Config installs the LastCanvas shadow for every
 * Canvas, so the eraser test can read back the paths and paints its view drew. cutPetTool sets
 * rotation and size on a body's first frame, uploads, and checks the saved frame through
 * AppHost.api. It then reopens the tool to see the saved angle restored.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.diy.eraser.EraserActivity;
import com.allarel.couplepets.module.pet.patch.CutPetActivity;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DiyToolsTest.LastCanvas.class)
public class DiyToolsTest {
    @BeforeClass
    public static void server() {
        // Started once for the class, so both tests share the server's data.
        AppHost.startServer();
    }

    /** Taps on the Me tab's hidden spot open the cut-pet tool; a head sized and turned on a body's frame is uploaded. */
    @Test
    public void cutPetTool() {
        MainTabActivity main = AppHost.launch();
        // Registers free space on the root filesystem before any page that may check storage.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        main.findViewById(R.id.layout_tab4).performClick();
        View spot = main.findViewById(R.id.special_enter);
        // After ten taps the toast reports that zero taps remain; the eleventh opens the tool.
        for (int i = 0; i < 10; i++) {
            spot.performClick();
        }
        assertEquals("再点击0次可以进入diy资源定位页面", ShadowToast.getTextOfLatestToast());
        spot.performClick();
        CutPetActivity tool = AppHost.follow(CutPetActivity.class);
        AppHost.idleUntil(() -> !tool.patchPetImageParamsList.isEmpty(), 4000);
        // A fixed wait after the list fills lets the first page finish showing before its counter
        // is read.
        AppHost.idle(600);
        assertEquals("1/14", tool.pageNumView.getText().toString());
        String frame = tool.tv.getText().toString();
        // Progress 390 is what the tool saves as angle "30", and size progress 2 as width 120, per
        // the checks below.
        tool.rotateSeekBar.setProgress(390);
        tool.sizeSeekBar.setProgress(2);
        // Moving to page two keeps the first frame's settings for the upload.
        tool.next.performClick();
        AppHost.idle(600);
        assertEquals("2/14", tool.pageNumView.getText().toString());
        tool.confirm.performClick();
        AppHost.idle(500);

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The uploaded body is expected first in the list, holding one entry for each of the 14
        // pages.
        JSONObject body = AppHost.api("/pet/v1/petbody/diy/loading", new JSONObject()).getJSONArray("petBodies").getJSONObject(0);
        assertEquals(tool.pid, body.getLongValue("pid"));
        assertEquals(14, body.getJSONArray("petCnf").size());
        JSONObject first = body.getJSONArray("petCnf").getJSONObject(0);
        assertEquals(frame, first.getString("picPath"));
        assertEquals("30", first.getJSONObject("picInfo").getString("angel"));
        assertEquals(120, first.getJSONObject("picInfo").getIntValue("imgWidth"));

        // opened again, the tool shows the first frame at the angle saved for it
        tool.finish();
        // Eleven taps again (0 to 10), the same count that opened the tool the first time.
        for (int i = 0; i <= 10; i++) {
            spot.performClick();
        }
        CutPetActivity again = AppHost.follow(CutPetActivity.class);
        AppHost.idleUntil(() -> !again.patchPetImageParamsList.isEmpty(), 4000);
        assertEquals("当前角度：30", again.rotateView.getText().toString());
    }

    /** EraserActivity (nothing starts it): a finger's stroke is erased from the picture, drawn on it with a wide CLEAR paint. */
    @Test
    public void eraser() {
        AppHost.boot();
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class).setup().get();
        View view = eraser.binding.eraserView;
        // Every event carries the same time; only the coordinates make up the stroke.
        long t = SystemClock.uptimeMillis();
        // The stroke runs along y = 40, starting at x = 10 and moving in steps of 10 up to x = 80.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 40, 0));
        for (int x = 20; x <= 80; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 80, 40, 0));
        // The button puts the erased picture into the result view.
        eraser.binding.button.performClick();
        Bitmap result = ((BitmapDrawable) eraser.binding.result.getDrawable()).getBitmap();
        // Robolectric's bitmap description lists the drawing done on it, so "Path" shows that a
        // path was drawn onto the result.
        assertTrue(shadowOf(result).getDescription(), shadowOf(result).getDescription().contains("Path"));
        assertEquals(BlendMode.CLEAR, LastCanvas.last.getDrawnPathPaint(0).getBlendMode());
        // a band 20dp wide (40 px at xhdpi) is cleared, not a hairline
        assertEquals(40f, LastCanvas.last.getDrawnPathPaint(0).getStrokeWidth(), 0f);
        RectF erased = new RectF();
        LastCanvas.last.getDrawnPath(0).computeBounds(erased, true);
        // The bounds have no height because every point lies on y = 40; the right edge is 75, not
        // the last touch at 80, which pins down how the view builds the path.
        assertEquals(new RectF(10, 40, 75, 40), erased);
    }

    /** Robolectric's legacy canvas records each path drawn and its paint: the last canvas drawn on, kept for the test to read. */
    @Implements(Canvas.class)
    public static class LastCanvas extends ShadowLegacyCanvas {
        /**
         * Static, overwritten on each drawPath by any canvas, and never reset between tests, so it
         * is read straight after the drawing.
         */
        static LastCanvas last;

        @Implementation
        protected void drawPath(Path path, Paint paint) {
            // The parent call records the path and paint; getDrawnPath and getDrawnPathPaint read
            // those records.
            super.drawPath(path, paint);
            last = this;
        }
    }
}
