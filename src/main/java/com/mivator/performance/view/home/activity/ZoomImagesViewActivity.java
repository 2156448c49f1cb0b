/*
 * Shows one image in a ZoomImageView using the "uri" extra exactly as given, with no address
 * prefix, so the caller supplies the complete string. When the view's touch listener reports
 * movement, the screen closes. A missing or empty extra leaves the view without an image and
 * without a listener.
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

public class ZoomImagesViewActivity extends BaseActivity {

    @BindView(R.id.illegal_zoomImageView)
    ZoomImageView zoomImageView;

    private Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zoom_image_layout);
        ButterKnife.bind(this);
        String uri = getIntent().getStringExtra("uri");
        if (!TextUtils.isEmpty(uri)) {
            // This is the only difference from ZoomImageViewActivity: the extra is passed through
            // unchanged.
            zoomImageView.setImageBitmap(ZoomImagesViewActivity.this,uri);
            zoomImageView.setOnChangeListener(new ZoomImageView.StateTouchUpListener() {
                @Override
                public void StateChange(boolean isMove) {
                    Log.e("isMove", "========" + isMove);
                    // The screen closes only when isMove is true; every state change is logged.
                    if (isMove == true) {
                        ZoomImagesViewActivity.this.finish();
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
