/*
 * Draws a ring-shaped progress indicator with the percentage centred inside it. The constructor
 * builds four paints from XML attributes: ring background, progress arc, number text and the
 * smaller "%". onMeasure fits the ring into a square inside the padding and installs any gradient.
 * onDraw paints the full background ring, the progress arc and the text from that rectangle. The
 * progress setters keep mProgress, drawText and textDrawWidth in step before redrawing.
 */
package com.cyvanix.wx.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.cyvanix.wx.R;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.SpannableStringUtils;

/**
 * 1，圆环高度，宽度，背景色，前景色，渐变色，文字大小，文字颜色
 */
public class CircularProgressView extends View {
    /**
     * Background ring, progress arc, number text and the smaller bold "%" sign, in that order.
     */
    private Paint mBackPaint, mProgPaint,textPaint,smallTextPaint;
    private RectF mRectF;
    /**
     * Gradient colours for the progress arc; null means the arc uses its solid paint colour and
     * onMeasure installs no shader.
     */
    private int[] mColorArray;
    private int mProgress;
    /**
     * Text form of mProgress; each progress setter rewrites it together with textDrawWidth so the
     * centring in onDraw stays correct.
     */
    private String drawText = "0";
    /**
     * Measured widths of the number and of "%", and the offset from the ring centre to the text
     * baseline.
     */
    private float textDrawWidth,smallWidth,distance;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(mTypedArray.getDimension(R.styleable.CircularProgressView_back_width, 5));
        mBackPaint.setColor(mTypedArray.getColor(R.styleable.CircularProgressView_back_color, Color.LTGRAY));

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(mTypedArray.getDimension(R.styleable.CircularProgressView_circle_width, 10));
        mProgPaint.setColor(mTypedArray.getColor(R.styleable.CircularProgressView_circle_color, Color.BLUE));

        textPaint = new Paint();
        float textSize = mTypedArray.getDimension(R.styleable.CircularProgressView_text_size, DisplayUtil.sp2px(getContext(),14));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The text colour defaults to circle_color, then to blue, so unstyled text matches the
        // arc.
        textPaint.setColor(mTypedArray.getColor(R.styleable.CircularProgressView_text_color, mTypedArray.getColor(R.styleable.CircularProgressView_circle_color, Color.BLUE)));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offset that puts the glyph box's vertical middle on the ring centre: with top -30 and
        // bottom 8 it is 38/2 - 8 = 11, so the box spans centerY-19 to centerY+19.
        distance = (metrics.bottom - metrics.top)/2 - metrics.bottom;

        smallTextPaint = new Paint();
        // The "%" is drawn at two thirds of the number's size.
        smallTextPaint.setTextSize(textSize / 3 * 2);
        smallTextPaint.setTextAlign(Paint.Align.LEFT);
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setDither(true);
        smallTextPaint.setFakeBoldText(true);
        smallTextPaint.setColor(mTypedArray.getColor(R.styleable.CircularProgressView_text_color, mTypedArray.getColor(R.styleable.CircularProgressView_circle_color, Color.BLUE)));

        smallWidth = smallTextPaint.measureText("%");

        int mStartColor = mTypedArray.getColor(R.styleable.CircularProgressView_circle_start_color, -1);
        int mEndColor = mTypedArray.getColor(R.styleable.CircularProgressView_circle_end_color, -1);
        // A gradient is used only when both end colours are given; otherwise the arc keeps
        // circle_color.
        if (mStartColor != -1 && mEndColor != -1) {
            mColorArray = new int[]{mStartColor, mEndColor};
        }else{
            mColorArray = null;
        }

        mProgress = mTypedArray.getInteger(R.styleable.CircularProgressView_circle_progress,0);
        drawText = String.valueOf(mProgress);
        textDrawWidth = textPaint.measureText(drawText);

        mTypedArray.recycle();
    }

    private CharSequence convertToDrawText(){
       return SpannableStringUtils.getBuilder(String.valueOf(mProgress)).append("%").setProportion(0.5f).create();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth,mHeight,mViewWidth,mViewHeight;
        mWidth = mViewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mHeight = mViewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // square ring fitted into the smaller side, minus the wider stroke
        mWidth = mWidth > mHeight ? mHeight : mWidth;
        mHeight = mWidth;
        Paint mPaint = mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint : mProgPaint;
        // The stroke is centred on the rectangle's edge, so subtracting the wider stroke keeps
        // both rings inside the content area. For example, 200x120 content with strokes 5 and 10
        // gives a side of 110.
        mWidth = mHeight = (int) (mWidth - mPaint.getStrokeWidth());

        // Centres the square in the content area using integer division. For the 200x120 example,
        // x = 45 + left padding and y = 5 + top padding.
        float mX = (mViewWidth - mWidth) / 2 + getPaddingLeft();
        float mY = (mViewHeight - mHeight) / 2 + getPaddingTop();
        mRectF = new RectF(mX,mY, mX + mWidth, mY + mHeight);

        // The gradient is rebuilt here so it spans the real measured size, even if colours were
        // set before layout.
        if (mColorArray != null && mColorArray.length > 1) {
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // The arc starts at 275 degrees, measured clockwise from three o'clock, which is just past
        // the top. The sweep uses integer maths, so 37 gives 13320/100 = 133 degrees.
        canvas.drawArc(mRectF, 275, mProgress * 360 / 100, false, mProgPaint);
        // Starts the number so that the number and "%" together are centred horizontally.
        canvas.drawText(drawText,mRectF.centerX() - (smallWidth + textDrawWidth)/2,mRectF.centerY() + distance,textPaint);
        // This x equals the number's start plus textDrawWidth, so the "%" begins exactly where the
        // number ends.
        canvas.drawText("%",mRectF.centerX() + textDrawWidth/2 - smallWidth/2,mRectF.centerY() + distance,smallTextPaint);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
        drawText = String.valueOf(mProgress);
        textDrawWidth = textPaint.measureText(drawText);
        invalidate();
    }

    /**
     * A duration of zero or less applies the value at once. Otherwise it animates from the current
     * value, and the overshoot interpolator briefly passes the target before settling on it.
     */
    public void setProgress(int progress, long duration) {
        if (duration <= 0) {
            setProgress(progress);
        } else {
            ValueAnimator progressAnim = ValueAnimator.ofInt(mProgress, progress);
            progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each animation frame writes the field directly and refreshes the text and
                    // width, as setProgress does.
                    mProgress = (int) animation.getAnimatedValue();
                    drawText = String.valueOf(mProgress);
                    textDrawWidth = textPaint.measureText(drawText);
                    invalidate();
                }
            });
            progressAnim.setInterpolator(new OvershootInterpolator());
            progressAnim.setDuration(duration);
            progressAnim.start();
        }
    }

    /**
     * Only redraws; mRectF keeps the inset from the last measure pass until layout runs again.
     */
    public void setBackWidth(int backWidth) {
        this.mBackPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    /**
     * Expects a colour resource id, which ContextCompat resolves to a colour value.
     */
    public void setBackColor(int backColor) {
        this.mBackPaint.setColor(ContextCompat.getColor(getContext(), backColor));
        invalidate();
    }

    public void setProgWidth(int progWidth) {
        this.mProgPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    /**
     * Applies one resource colour to the arc and both text paints. It also clears the shader and
     * mColorArray so a later onMeasure does not restore a gradient.
     */
    public void setProgColor(int progColor) {
        this.mProgPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        this.textPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        this.smallTextPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        this.mProgPaint.setShader(null);
        this.mColorArray = null;
        invalidate();
    }

    public void setProgColor(int startColor, int endColor) {
        this.mColorArray = new int[]{ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor)};
        // Before layout the measured width is 0, but onMeasure rebuilds the shader from
        // mColorArray.
        this.mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgColor(int[] colorsArray) {
        // A null array or one with fewer than two entries is ignored, because LinearGradient needs
        // at least two colours. With null positions the colours are spaced evenly.
        if (colorsArray != null && colorsArray.length >= 2) {
            this.mColorArray = new int[colorsArray.length];
            for (int i = 0; i < colorsArray.length; i++) {
                mColorArray[i] = ContextCompat.getColor(getContext(), colorsArray[i]);
            }
            this.mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
            invalidate();
        }
    }
}
