/*
 * Full-screen image viewer: it reads a "uri" string extra, appends it to a fixed server address
 * and hands the result to a ZoomImageView. A touch listener on the view closes the activity when
 * the view reports movement. If the extra is missing or empty, nothing is loaded and no listener
 * is set.
 */
package com.mivator.performance.view.home.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseActivity;
import com.mivator.performance.view.widget.ZoomImageView;

public class ZoomImageViewActivity extends BaseActivity {

    @BindView(R.id.illegal_zoomImageView)
    ZoomImageView zoomImageView;

    private Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zoom_image_layout);
        ButterKnife.bind(this);
        // The extra is used as a suffix after the server address, unlike ZoomImagesViewActivity,
        // which uses its extra as given.
        String uri = getIntent().getStringExtra("uri");
        if (!TextUtils.isEmpty(uri)) {
            zoomImageView.setImageBitmap(ZoomImageViewActivity.this, "http://server.example/java/app/show"+uri);
            zoomImageView.setOnChangeListener(new ZoomImageView.StateTouchUpListener() {
                @Override
                public void StateChange(boolean isMove) {
                    Log.e("isMove", "========" + isMove);
                    // Only a true isMove closes the screen; a false value is only logged.
                    if (isMove == true) {
                        ZoomImageViewActivity.this.finish();
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }
}
