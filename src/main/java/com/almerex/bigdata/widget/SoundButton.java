/*
 * ImageView that, when its type is TYPE_HIGHLIGHT and it is playing, draws a progress fill. A
 * rectangle from the left edge to the progress point is drawn, then the mask bitmap is composited
 * with SRC_IN, so the bitmap shows only inside that rectangle. The fill width is frameIndex /
 * maxValue of the view width. frameIndex steps once a second through delayed redraws that onDraw
 * schedules itself. onMeasure stores the size that onDraw uses.
 */
package com.almerex.bigdata.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.almerex.bigdata.R;

public class SoundButton extends ImageView {

    // 给一个type去控制样式
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PLAIN = 1;
    public static final int TYPE_HIGHLIGHT = 2;

    public static final int TYPE_SPECIAL = 2333;
    private SoundPlayListener playListener;

    private Paint paint;

    private boolean playing = false;
    private int type = 0;
    private int viewWidth;
    private int viewHeight;
    private Context context;

    private float maxValue = 0;
    private float progress = 0;
    private Bitmap maskBitmap;

    /**
     * startPlaying and stopPlaying reset this to 0, so the first played frame draws no fill.
     */
    private int frameIndex = 1;
    private long nextFrameTime = 0;

    public SoundButton(Context context) {
        this(context, null);
    }

    public SoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.paint = new Paint();
        maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sound_touming);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startPlaying() {
        playing = true;
        // A zero deadline makes the first draw step and schedule at once.
        frameIndex = 0;
        nextFrameTime = 0;
    }

    public void refresh() {
        postInvalidate();
    }

    /**
     * No redraw is posted here; a pending delayed redraw still runs but draws nothing and
     * schedules nothing now that playing is false.
     */
    public void stopPlaying() {
        progress = 0;
        frameIndex = 0;
        playing = false;
    }

    // 设置不同样式
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 给三种分别设置不同的样式了
        Rect normalRect = new Rect();
        normalRect.left = 0;
        normalRect.top = 0;
        normalRect.right = viewWidth;
        normalRect.bottom = viewHeight;

        Paint pp;
        if (type == TYPE_HIGHLIGHT) {

            if (playing == true) {
                // An offscreen layer makes SRC_IN composite only against the rectangle, not
                // against what the ImageView drew below; restoreToCount merges it back.
                int sc = canvas.saveLayer(0, 0, viewWidth + 0, viewHeight + 0, null,
                        Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

                pp = new Paint();
                pp.setFilterBitmap(false);

                // 下面是动画
                if (progress >= viewWidth) {
                    progress = viewWidth;
                }
                // Example: width 300, maxValue 10, frameIndex 4 gives 120. The division is float,
                // so maxValue 0 yields Infinity, or NaN at frame 0, rather than an exception.
                progress = viewWidth * frameIndex / maxValue;
                canvas.drawRect(0, 0, progress, viewHeight, pp);

                pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(maskBitmap, 0, 0, pp);

                pp.setXfermode(null);
                canvas.restoreToCount(sc);

                // Redraws once a second while playing, so frameIndex is taken as elapsed seconds
                // and maxValue as the duration in seconds. Only a draw a second after the last
                // step advances and schedules the next, so other redraws start no second chain.
                long now = SystemClock.uptimeMillis();
                if (now >= nextFrameTime) {
                    nextFrameTime = now + 1000;
                    frameIndex++;
                    Log.d("ttv", "index: " + frameIndex);
                    postInvalidateDelayed(1000);
                }
            }

        } else if (type != TYPE_NORMAL && type == TYPE_PLAIN) {
        }
    }

    /**
     * Negative times become 0; while playing, onDraw replaces progress with the frame-based value.
     */
    public void setProgress(int time) {
        progress = time > 0 ? time : 0;
    }

    public void setMax(float value) {
        maxValue = value;
        Log.d("ttb", "max: " + value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode;

        int widthSize;
        int heightSize;

        // 构造宽度
        int desiredWidth = 0;
        mode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the spec size; any other mode gives padding only, since the desired size
        // is 0. Example: wrap_content with 8 px padding on each side is 16 px wide.
        if (mode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = getPaddingLeft() + getPaddingRight() + desiredWidth;
        }

        // 构造高度
        int desiredHeight = 0;
        mode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = getPaddingTop() + getPaddingBottom() + desiredHeight;
        }

        setMeasuredDimension(viewWidth, viewHeight);

    }

    public void release() {

    }

    public void setSoundPlayIntoListener(SoundPlayListener playListener) {
        this.playListener = playListener;
    }

    public interface SoundPlayListener {
        void onPlay();
    }
}
