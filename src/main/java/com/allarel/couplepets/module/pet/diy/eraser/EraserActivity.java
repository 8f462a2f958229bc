/*
 * Demonstrates erasing. On each button press it reloads a background image and copies it into a
 * blank bitmap. It then clears the pixels along the path traced in the eraser view with a 20 dp
 * stroke and shows the result.
 */
package com.allarel.couplepets.module.pet.diy.eraser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityEraserBinding;

/**
 * 橡皮擦页面
 */
public class EraserActivity extends AppCompatActivity {
    public ActivityEraserBinding binding;
    public Bitmap targetBitmap;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EraserActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEraserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initEvent();
    }

    private void initEvent() {
        binding.button.setOnClickListener(v -> {
            // Decoded with default options, so the drawable is density-scaled. A fresh mutable
            // copy is made on every click, so earlier erasing never accumulates.
            targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_me_detail).copy(Bitmap.Config.ARGB_8888, true);

            Path eraserPath = binding.eraserView.getResult();

            Bitmap newBitmap = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(targetBitmap, 0, 0, null);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtils.dp2px(20));
            // CLEAR sets every pixel under the stroke to fully transparent; the path's coordinates
            // are used directly as bitmap pixels.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(eraserPath, paint);
            binding.result.setImageBitmap(newBitmap);
        });
    }
}
