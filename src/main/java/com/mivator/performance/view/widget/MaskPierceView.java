/*
 * Draws a screen-sized white mask with a round transparent hole at the screen centre, circled by a
 * gray ring and a turning gradient arc. Each onDraw builds a white circle bitmap and a white
 * rectangle bitmap, composes them with SRC_OUT, and then strokes the ring and a half-circle arc on
 * a second layer. startAngle moves one degree per frame, and the closing invalidate asks for the
 * next frame, so the arc keeps turning.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.performance.R;

public class MaskPierceView extends View {
    private static final String TAG = "MaskPierceView";

    private int mPiercedX, mPiercedY, mPiercedRadius;

    private Bitmap mSrcRect, mDstCircle;

    private int mScreenHeight, mScreenWidth;
    /**
     * The arc starts at the top, -90 degrees, and covers half the circle.
     */
    private int startAngle = -90;
    private int sweepAngle = 180;

    public MaskPierceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Fields start at zero, so construction always reads the display size; every bitmap and
        // layer below uses the screen size, not the view's measured size.
        if (mScreenWidth == 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        }
    }

    public MaskPierceView(Context context) {
        this(context, null);
    }

    /**
     * Stores centre and radius in the fields that makeDstCircle also writes on every frame.
     */
    public void setPiercePosition(int x, int y, int radius) {
        mPiercedX = x;
        mPiercedY = y;
        mPiercedRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mSrcRect = makeSrcRect();
        mDstCircle = makeDstCircle();

        Paint p = new Paint();
        p.setFilterBitmap(false);

        // An off-screen layer lets SRC_OUT combine only the two bitmaps, not whatever lies under
        // the view.
        canvas.saveLayer(0, 0, mScreenWidth, mScreenHeight, null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(mDstCircle, 0, 0, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        p.setAlpha(255);
        // SRC_OUT keeps the white rectangle only where the circle left no pixels, which cuts the
        // hole.
        canvas.drawBitmap(mSrcRect, 0, 0, p);
        p.setXfermode(null);


        /***********为缺口添加圆弧*********************/
        canvas.saveLayer(0, 0, mScreenWidth, mScreenHeight, null, Canvas.ALL_SAVE_FLAG);
        p.setAlpha(255);
        Paint mPaint = new Paint();
        // The stroke is 1/54 of the screen width and the ring gap is 1/27. On a 1080 px screen
        // that is 20 px and 40 px, so the ring radius is 400 + 40 = 440.
        mPaint.setStrokeWidth((int) (mScreenWidth * 0.018518519f));
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);//画笔类型
        mPaint.setStrokeCap(Paint.Cap.ROUND);//样式
        // 弧线背景
        float ringGap = mScreenWidth * 0.037037037f;
        // A square of side 2 × (radius + ringGap) centred on the screen; it matches the gray
        // circle because makeDstCircle puts the hole's centre at the screen centre.
        RectF oval = new RectF((int) (mScreenWidth / 2f) - mPiercedRadius - ringGap,
                (int) (mScreenHeight / 2f) - mPiercedRadius - ringGap,
                (int) (mScreenWidth / 2f) - mPiercedRadius - ringGap + (mPiercedRadius + ringGap) * 2,
                (int) (mScreenHeight / 2f) - mPiercedRadius - ringGap + (mPiercedRadius + ringGap) * 2);
        mPaint.setColor(Color.GRAY);
        canvas.drawCircle(mPiercedX, mPiercedY, ringGap + mPiercedRadius, mPaint);

        //设置渐变   线性渐变
        LinearGradient linearGradient = new LinearGradient(0, 0, 1000, 1000, Color.parseColor("#a5d2fe"), Color.parseColor("#519aff"), Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        canvas.drawArc(oval, startAngle, sweepAngle, false, mPaint);
        startAngle++;
        // From -90 the angle reaches 0 after 90 frames, and from then on it wraps from 359 back to
        // 0.
        startAngle %= 360;

        // Each frame makes two new bitmaps, about 8 MB each at 1080 × 1920 in ARGB_8888, so
        // recycling them here frees that memory every frame.
        mSrcRect.recycle();
        mSrcRect = null;
        mDstCircle.recycle();
        mDstCircle = null;
        invalidate();
    }

    private Bitmap makeDstCircle() {
        Bitmap bm = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        p.setColor(Color.WHITE);

        //中心点X坐标
        mPiercedX = (int) (mScreenWidth / 2f);
        //中心点Y坐标
        mPiercedY = (int) (mScreenHeight / 2f);
        // The hole's radius follows the screen width, at roughly 37% of it.
        mPiercedRadius = (int) (mScreenWidth * 0.37037036f);
        c.drawCircle(mPiercedX, mPiercedY, mPiercedRadius, p);

        return bm;
    }

    private Bitmap makeSrcRect() {
        Bitmap bm = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        p.setColor(Color.WHITE);

        c.drawRect(new RectF(0, 0, mScreenWidth, mScreenHeight), p);
        return bm;
    }

    private Bitmap createPromptBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.setting);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1 / getResources().getDisplayMetrics().density;
        // The scale first undoes density, so a 900 px image at density 3 becomes 300 px and stays.
        // If that is wider than half the screen, the image is set to 80% of the screen width, and
        // otherwise a height over the screen uses 80% of the height.
        if (scale * width > mScreenWidth / 2) {
            scale = (mScreenWidth * 0.8f) / width;
        } else if (scale * height > mScreenHeight) {
            scale = (mScreenHeight * 0.8f) / height;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
