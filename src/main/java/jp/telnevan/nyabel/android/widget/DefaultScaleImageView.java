/*
 * ImageView that sizes itself to its drawable's aspect ratio. When the width is bounded, it fits
 * the width and derives the height, capped by the height limit. When only the height is bounded,
 * it derives the width from the height. With no drawable, or one of zero width, it measures like a
 * plain ImageView, and setImageFromAssets loads the "@2x" variant of a named asset.
 */
package jp.telnevan.nyabel.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

public class DefaultScaleImageView extends ImageView {

    /**
     * True when the last measure pass had a bounded width (EXACTLY or AT_MOST); it picks which
     * sizing branch runs.
     */
    private boolean widthSpecified = false;

    public DefaultScaleImageView(Context context) {
        super(context);
        this.init();
    }

    public DefaultScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DefaultScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSpecMode != MeasureSpec.EXACTLY && widthSpecMode != MeasureSpec.AT_MOST)
        {
            if (heightSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST)
            {
                this.widthSpecified = false;
            } else
            {
                // With both dimensions UNSPECIFIED there is nothing to scale from, so measuring
                // fails.
                throw new IllegalStateException("width or height needs to be set to match_parent or a specific dimension");
            }
        } else
        {
            this.widthSpecified = true;
        }
        if(getDrawable()!=null && getDrawable().getIntrinsicWidth()!=0) {
            if (this.widthSpecified) //width specified
            {
                //get image's native width
                int iNativeWidth = getDrawable().getIntrinsicWidth();
                int iNativeHeight = getDrawable().getIntrinsicHeight();
                int iFinalWidth = widthSpecSize;
                // For example, a width limit of 300 and a 200x100 image give height 150; with a
                // height limit of 120, the height is capped at 120 and the width recomputed as
                // 240.
                int iFinalHeight = (iFinalWidth * iNativeHeight) / iNativeWidth;
                //check if view constraints
                if (heightSpecSize > 0 && iFinalHeight > heightSpecSize) {
                    iFinalHeight = heightSpecSize;
                    iFinalWidth = (iFinalHeight * iNativeWidth) / iNativeHeight;
                }
                // Replaces the CENTER_INSIDE set in init; no other branch sets it back.
                setScaleType(ScaleType.CENTER_CROP);
                setMeasuredDimension(iFinalWidth, iFinalHeight);
            } else {

            // vertical padding of the grandparent is subtracted from the height
            int paddingY = 0;
            if(getParent() != null && getParent().getParent() !=null) {
                paddingY += ((View)getParent().getParent()).getPaddingTop()+((View)getParent().getParent()).getPaddingBottom();
            }

            // The width is the aspect ratio times the full height limit, minus one, and the height
            // is the limit minus the grandparent's vertical padding: a 200x100 image, limit 300
            // and padding 10+10 give 599 by 280.
            setMeasuredDimension((int) ((float) getDrawable().getIntrinsicWidth() /
                    getDrawable().getIntrinsicHeight() * heightSpecSize) -1, heightSpecSize -paddingY);
        }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setImageFromAssets(final String fileName) {
        try {
            InputStream is = getContext().getAssets().open(fileName+"@2x.png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            setImageBitmap(bitmap);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
};
