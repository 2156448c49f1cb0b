/*
 * Builds a title bar from titlebar_layout, with a centre title and optional text or image on each
 * side. init inflates the layout into this view, reads each TitleBar attribute with a fallback and
 * applies it once; the public setters later change single child views. The left and right click
 * setters attach the listener to that side's text when it has visible characters, otherwise to its
 * image when the image holds a drawable, and otherwise to nothing. The view getters and setters
 * swap stored references only, not views in the hierarchy.
 */
package com.mivator.performance.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.performance.R;

public class TitleBarView extends RelativeLayout {
	/**
	 * After init this is this view itself; setTitleBackgroundColor and getRootView go through it.
	 */
	private RelativeLayout rootView;

	/** 左边的textView */
	private TextView leftTextView;

	/** 右边的textView */
	private TextView rightTextView;

	/** 右边的imageView */
	private ImageView rightImageView;

	/** 左边的imageView */
	private ImageView leftImageView;

	/** 中间的textView */
	private TextView titleTextView;

	/** ANDROID中左边Image的resId */
	private int leftImageId;

	/** ANDROID中左边‘文字’的内容 */
	private String leftText;

	/** ANDROID中左边‘文字’的颜色 */
	private int leftTextColor;

	/** ANDROID中左边‘文字’的大小 */
	private float leftTextSize;

	/** ANDROID中右边Image的resId */
	private int rightImageId;

	/** ANDROID中右边‘文字’的内容 */
	private String rightText;

	/** ANDROID中右边‘文字’的颜色 */
	private int rightTextColor;

	/** ANDROID中右边‘文字’的大小 */
	private float rightTextSize;

	/** ANDROID中标题区背景的颜色 */
	private int titleBackgroundColor;

	/**
	 * Resource id for the bar background, or -1 when the attribute is absent; when present, it
	 * replaces the background colour.
	 */
	private int titleBackgroundResource;

	/** ANDROID中标题区‘文字’的内容 */
	private String titleText;

	/** ANDROID中标题区‘文字’的颜色 */
	private int titleTextColor;

	/** ANDROID中标题区‘文字’的大小 */
	private float titleTextSize;

	public TitleBarView(Context context) {
		super(context);
		init(context, null);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);

		// With attachToRoot true, inflate returns this view, so rootView is the TitleBarView and
		// the layout's children become its children.
		rootView = (RelativeLayout) inflater.inflate(R.layout.titlebar_layout, this, true);
		titleTextView = (TextView) rootView.findViewById(R.id.titleBar_title);
		leftTextView = (TextView) rootView.findViewById(R.id.titleBar_left_text);
		rightTextView = (TextView) rootView.findViewById(R.id.titleBar_right_text);
		rightImageView = (ImageView) rootView.findViewById(R.id.titleBar_right_image);
		leftImageView = (ImageView) rootView.findViewById(R.id.titleBar_left_image);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		// Default sizes of 36 and 30 are raw pixels.
		this.titleBackgroundColor = array.getColor(R.styleable.TitleBar_titleBackground, Color.WHITE);
		this.titleText = array.getString(R.styleable.TitleBar_titleText);
		this.titleTextColor = array.getColor(R.styleable.TitleBar_titleTextFontColor, Color.BLACK);
		this.titleTextSize = array.getDimensionPixelSize(R.styleable.TitleBar_titleTextSize, 36);

		this.titleBackgroundResource = array.getResourceId(R.styleable.TitleBar_titleBackgroundResource, -1);

		this.leftImageId = array.getResourceId(R.styleable.TitleBar_leftImage, -1);
		this.leftText = array.getString(R.styleable.TitleBar_leftText);
		// The side texts default to white, while the title defaults to black text on a white
		// background.
		this.leftTextColor = array.getColor(R.styleable.TitleBar_leftTextColor, Color.WHITE);
		this.leftTextSize = array.getDimensionPixelSize(R.styleable.TitleBar_leftTextSize, 30);

		this.rightImageId = array.getResourceId(R.styleable.TitleBar_rightImage, -1);
		this.rightText = array.getString(R.styleable.TitleBar_rightText);
		this.rightTextColor = array.getColor(R.styleable.TitleBar_rightTextColor, Color.WHITE);
		this.rightTextSize = array.getDimensionPixelSize(R.styleable.TitleBar_rightTextSize, 30);
		array.recycle();

		rootView.setBackgroundColor(titleBackgroundColor);
		if (titleBackgroundResource != -1)
			rootView.setBackgroundResource(titleBackgroundResource);
		titleTextView.setText(titleText);
		titleTextView.setTextColor(titleTextColor);
		// getDimensionPixelSize has already converted dp or sp values to pixels, so the size is
		// applied in pixel units to avoid scaling it a second time.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

		leftImageView.setImageResource(leftImageId);
		leftTextView.setText(leftText);
		leftTextView.setTextColor(leftTextColor);
		leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

		rightImageView.setImageResource(rightImageId);
		rightTextView.setText(rightText);
		rightTextView.setTextColor(rightTextColor);
		rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
	}

	/**
	 * 设置标题的文字
	 * 
	 * @param title
	 */
	public void setTitleText(String title) {
		titleTextView.setText(title);
	}

	/**
	 * 设置标题栏的背景颜色
	 * 
	 * @param color
	 */
	public void setTitleBackgroundColor(int color) {
		rootView.setBackgroundColor(color);
	}

	/**
	 * 设置标题栏的字体大小
	 * 
	 * @param titleSize
	 */
	public void setTitleTextColor(float titleSize) {
		// TextView.setTextSize(float) takes scaled pixels, unlike the pixel sizes applied in init;
		// this method changes the title's size, not its colour.
		titleTextView.setTextSize(titleSize);
	}

	/**
	 * 设置标题栏的左边的图片
	 * 
	 * @param leftImage
	 */
	public void setLeftImage(int leftImage) {
		leftImageView.setImageResource(leftImage);
	}

	/**
	 * 设置标题栏的左边的文字
	 * 
	 * @param text
	 */
	public void setLeftText(String text) {
		leftTextView.setText(text);
	}

	/**
	 * 设置标题栏的左边的字体的颜色
	 * 
	 * @param leftColor
	 */
	public void setLeftTextColor(int leftColor) {
		leftTextView.setTextColor(leftColor);
	}

	/**
	 * 设置标题栏的左边的字体的大小
	 * 
	 * @param size
	 */
	public void setLeftTextSize(float size) {
		// The size is in scaled pixels, as in setTitleTextColor.
		leftTextView.setTextSize(size);
	}

	/**
	 * 设置标题栏的右边的图片
	 * 
	 * @param rightImage
	 */
	public void setRightImage(int rightImage) {
		rightImageView.setImageResource(rightImage);
	}

	/**
	 * 设置标题栏的右边的文字
	 * 
	 * @param text
	 */
	public void setRightText(String text) {
		rightTextView.setText(text);
	}

	/**
	 * 设置标题栏的右边的字体的颜色
	 * 
	 * @param color
	 */
	public void setRightTextColor(int color) {
		rightTextView.setTextColor(color);
	}

	/**
	 * 设置标题栏的右边的字体的大小
	 * 
	 * @param size
	 */
	public void setRightTextSize(float size) {
		rightTextView.setTextSize(size);
	}

	/**
	 * 设置标题栏的中间区域的点击功能
	 * 
	 * @param listener
	 */
	public void setTitleOnClickListener(OnClickListener listener) {
		titleTextView.setOnClickListener(listener);
	}

	/**
	 * 设置标题栏的左边区域的点击功能
	 * 
	 * @param listener
	 */
	public void setLeftOnClickListener(OnClickListener listener) {
		// Whitespace-only text counts as empty because of trim. The target is chosen at call time,
		// so call this after the side's text or image is set; a later call that picks the other
		// view leaves the first view's listener in place.
		if (!TextUtils.isEmpty(leftTextView.getText().toString().trim())) {
			leftTextView.setOnClickListener(listener);
		} else if (leftImageView.getDrawable() != null) {
			leftImageView.setOnClickListener(listener);
		}
	}

	/**
	 * 设置标题栏的右边区域的点击功能
	 * 
	 * @param listener
	 */
	public void setRightOnClickListener(OnClickListener listener) {
		// Same rule as the left side: the right text first, then the right image.
		if (!TextUtils.isEmpty(rightTextView.getText().toString().trim())) {
			rightTextView.setOnClickListener(listener);
		} else if (rightImageView.getDrawable() != null) {
			rightImageView.setOnClickListener(listener);
		}
	}

	/**
	 * @return the rootView
	 */
	@Override
	public RelativeLayout getRootView() {
		// Overrides View.getRootView, so callers get this title bar rather than the top of the
		// window's view hierarchy.
		return rootView;
	}

	/**
	 * @param rootView
	 *            the rootView to set
	 */
	public void setRootView(RelativeLayout rootView) {
		// Only the field changes; later setTitleBackgroundColor calls act on the view given here.
		this.rootView = rootView;
	}

	/**
	 * @return the leftTextView
	 */
	public TextView getLeftTextView() {
		return leftTextView;
	}

	/**
	 * @param leftTextView
	 *            the leftTextView to set
	 */
	public void setLeftTextView(TextView leftTextView) {
		// The new view is not placed in the bar; setLeftText, setLeftTextColor, setLeftTextSize
		// and setLeftOnClickListener then act on it instead of the shown one.
		this.leftTextView = leftTextView;
	}

	/**
	 * @return the rightTextView
	 */
	public TextView getRightTextView() {
		return rightTextView;
	}

	/**
	 * @param rightTextView
	 *            the rightTextView to set
	 */
	public void setRightTextView(TextView rightTextView) {
		// As with setLeftTextView, the right text setters and setRightOnClickListener then use the
		// given view.
		this.rightTextView = rightTextView;
	}

	/**
	 * @return the rightImageView
	 */
	public ImageView getRightImageView() {
		return rightImageView;
	}

	/**
	 * @param rightImageView
	 *            the rightImageView to set
	 */
	public void setRightImageView(ImageView rightImageView) {
		this.rightImageView = rightImageView;
	}

	/**
	 * @return the leftImageView
	 */
	public ImageView getLeftImageView() {
		return leftImageView;
	}

	/**
	 * @param leftImageView
	 *            the leftImageView to set
	 */
	public void setLeftImageView(ImageView leftImageView) {
		this.leftImageView = leftImageView;
	}

	/**
	 * @return the titleTextView
	 */
	public TextView getTitleTextView() {
		return titleTextView;
	}

	/**
	 * @param titleTextView
	 *            the titleTextView to set
	 */
	public void setTitleTextView(TextView titleTextView) {
		// setTitleText, setTitleTextColor and setTitleOnClickListener then act on the given view.
		this.titleTextView = titleTextView;
	}

}
