package com.mivator.performance.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.performance.R;

/**
 * Use PorterDuff.Mode.SRC_OUT mode obtained to realize the effect of a
 * transparent hole in the center of the screen, above the picture.
 */
public class CameraMaskView extends View {

    /**
     * Translucent black mask over the whole screen with a transparent rectangle cut out of it,
     * plus blue corner brackets at the rectangle's four corners.
     */
    private static final String TAG = "MaskPierceView";

    /**
     * Position, Radius, the destination bitmap around transparent circular
     * aperture will be generated
     */
    private int mPiercedX;
    private int mPiercedY;
    private int mPiercedRadius;

    private Bitmap mDstRect;

    private Bitmap mSrcRect;


    // 屏幕的宽度
    private int mScreenWidth ;
    // 屏幕的高度
    private int mScreenHeight ;
    /**
     * Thickness in pixels of each corner bracket bar.
     */
    private int lineWidth=15;
    private float lineLength;
    private Paint linePaint;
    private Rect rect;

    public CameraMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置控件宽高
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 获取屏幕的宽度 和高度
        if(mScreenWidth==0){
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        }
        // Bracket arm length as a fraction of screen width. A 750 px wide screen gives 750 *
        // 0.074666664 ≈ 56 px.
        lineLength=mScreenWidth * 0.074666664f;

        linePaint=new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.blue));
        // The stroke width has no effect on drawRect with FILL style. The bar thickness comes from
        // lineWidth.
        linePaint.setStrokeWidth(10);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
    }

    public CameraMaskView(Context context) {
        this(context, null);
    }

    /**
     * makeDstCircle overwrites these values whenever it runs.
     */
    public void setPiercePosition(int x, int y, int radius) {
        mPiercedX = x;
        mPiercedY = y;
        mPiercedRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Generate the source bitmap
        if (mSrcRect == null) {
            mSrcRect = makeSrcRect();
        }

        // Generating a destination bitmap
        if (mDstRect == null) {
            mDstRect = makeDstRect();
        }

        // Draw bitmap, to draw the projected shadow and picture
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        canvas.saveLayer(0, 0, mScreenWidth, mScreenHeight, null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(mDstRect, 0, 0, paint);

        // SRC_OUT keeps the source only where the destination is transparent. The translucent
        // black survives outside the white rectangle, and the rectangle itself ends up fully
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setAlpha(255);
        canvas.drawBitmap(mSrcRect, 0, 0, paint);
        paint.setXfermode(null);
        canvas.restore();

        canvas.saveLayer(0, 0, mScreenWidth, mScreenHeight, null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setAlpha(255);
        // Each corner gets two bars: one lineLength long and lineWidth thick along the edge, one
        // along the side. All bars lie inside rect.
        canvas.drawRect(rect.left, rect.top, rect.left + lineLength, rect.top + lineWidth, linePaint);
        canvas.drawRect(rect.left, rect.top, rect.left + lineWidth, rect.top + lineLength, linePaint);
        canvas.drawRect(rect.left, rect.bottom - lineWidth, rect.left + lineLength, rect.bottom, linePaint);
        canvas.drawRect(rect.left, rect.bottom - lineLength, rect.left + lineWidth, rect.bottom, linePaint);

        canvas.drawRect(rect.right - lineLength, rect.bottom - lineWidth, rect.right, rect.bottom, linePaint);
        canvas.drawRect(rect.right - lineWidth, rect.bottom - lineLength, rect.right, rect.bottom, linePaint);
        canvas.drawRect(rect.right - lineLength, rect.top, rect.right, rect.top + lineWidth, linePaint);
        canvas.drawRect(rect.right - lineWidth, rect.top, rect.right, rect.top + lineLength, linePaint);

        canvas.restore();

        // The bitmaps are kept for later frames and dropped when the view is detached.
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The next onDraw creates fresh bitmaps.
        mSrcRect = null;
        mDstRect = null;
    }

    // Create a destination bitmap around transparent shape
    private Bitmap makeDstCircle() {
        // Create a transparent background is a translucent bitmap
        Bitmap bmp = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        mPiercedX=(int) (mScreenWidth/2f);
        mPiercedY=(int) (mScreenHeight /2f);
        // The radius is 10/27 of screen width, so a 1080 px wide screen gives a 400 px radius,
        // centred on the screen.
        mPiercedRadius=(int) (mScreenWidth*0.37037036f);
        cv.drawCircle(mPiercedX, mPiercedY, mPiercedRadius, paint);
        return bmp;
    }


    // Create a destination bitmap around transparent shape
    private Bitmap makeDstRect() {
        // Create a transparent background is a translucent bitmap
        Bitmap bmp = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The hole is scaled from a 750x1334 reference layout. On a 1080x1920 screen it becomes
        // (154, 326, 925, 1470), and on the reference screen exactly (107, 227, 643, 1022).
        rect = new Rect((int)(mScreenWidth*1f/750*107),(int)(mScreenHeight*1f/1334*227),(int) (mScreenWidth * 1f / 750 * 643), (int) (mScreenHeight * 1f / 1334 * 1022));

        cv.drawRect(rect, paint);
        return bmp;
    }

    // Generating a source bitmap is a translucent
    private Bitmap makeSrcRect() {

        // Create a Bitmap is a translucent
        Bitmap bmp = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Alpha 100 of 255 makes the surrounding mask about 39% opaque.
        paint.setAlpha(100);
        cv.drawRect(new RectF(0, 0, mScreenWidth, mScreenHeight), paint);
        return bmp;
    }

    /**
     * Create beyond the bounds of the shooting area is the shadow of the icon
     *
     * @return
     */
    private Bitmap createPromptBitmap() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(),
                R.mipmap.setting);
        // Get the width and height of the picture
        int width = bm.getWidth();
        int height = bm.getHeight();

        // Get the scaling appropriate
        float scale = 1 / getResources().getDisplayMetrics().density;
        // Starts at 1/density, which is the inverse of the density scale applied on decode. If
        // that is still wider than half the screen, it is rescaled to 80% of screen width instead.
        // Density 3 and a 1500 px image give 500 px, which on a 1080 px screen stays within 540
        // and keeps the scale.
        if (width * scale > mScreenWidth / 2) {

            scale = (mScreenWidth * 0.8f) / width;
        } else if (height * scale > mScreenHeight) {

            scale = (mScreenHeight * 0.8f) / height;
        }

        // Get the matrix operations for the picture
        Matrix matrix = new Matrix();
        // Get the zoom ratio of the picture
        matrix.postScale(scale, scale);
        // Processing image of an image of wide and high zoom
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

}
