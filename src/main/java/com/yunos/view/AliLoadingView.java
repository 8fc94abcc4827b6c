/*
 * Draws a looping loading animation: a 3 by 3 grid of squares that fade in one after another along
 * the diagonals, hold for a second, fade out in the same order and start again, with an optional
 * caption underneath. The constructors fill in sizes and build WindowManager layout params, which
 * setLocation, setDefaultCenter and setWidthAndHeight then adjust. The first onDraw lays out the
 * squares from the current size. Each onDraw advances a shared frame counter and schedules the
 * next redraw, so the animation drives itself once the view is drawn. Hiding the view restarts the
 * cycle.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yunos.magicsquare.sdk.R;

import java.util.ArrayList;

public class AliLoadingView extends View {
    private ArrayList<LoadingSquare> squares = new ArrayList<LoadingSquare>();
    /**
     * Recomputed from the view size in initSquares2, so 36 only holds until the first draw.
     */
    int squareSize = 36; //单个块的尺寸
    private int spacing = 12; // 间隔
    /**
     * Frames between the start of one square and the start of the next: square i starts at frame i
     * * delayStep, so with 3 the ninth square starts at frame 24.
     */
    private int delayStep = 3; // 每一步的延时
    /**
     * Frame counter shared by fade-in and fade-out; it is reset to 0 whenever the phase switches,
     * so square delays count from the start of the phase.
     */
    private int frame = 0;
    private boolean initialized = false;
    /**
     * False while the squares fade in and true while they fade out; onDraw flips it when the last
     * square reaches full or zero progress.
     */
    private boolean fadingOut = false;
    Context context;
    private int width = 128;
    private int height = 128;
    /**
     * Extra window width and height around the grid in centered mode, where paddingY leaves room
     * for the caption below the squares; setLocation and setWidthAndHeight set both to 0.
     */
    private int paddingX = 30;
    private int paddingY = 60;
    private int locationX;
    private int locationY;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    Paint paint;
    Paint textPaint = new Paint();
    String text;
    float textSize = 31;
    /**
     * True means a centered window with a caption; false, set by setLocation, means a window
     * anchored at the top-left with no caption.
     */
    private boolean default_center = true;

    boolean fromAttributes = false;

    private Handler handler = new LoadingHandler(this);

    public AliLoadingView(Context context) {
        super(context);
        this.context = context;
        fromAttributes = false;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        text = context.getResources().getString(
                R.string.ali_loadingview_text);
        // Builds the window layout params used by setLocation, setDefaultCenter and
        // setWidthAndHeight.
        initLoading2();

    }

    public AliLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);

    }

    public AliLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    /**
     * Builds the nine squares once, on the first draw, when getWidth and getHeight reflect layout.
     * With the defaults, size 128 gives squareSize (128 - 24) / 3 = 34, and the square at grid (2,
     * 0) gets centerX 17 + 2 * 46 + 15 = 124 and centerY 17. Later size changes do not rebuild the
     * squares, because initialized stays true.
     */
    private void initSquares2() {

        Log.e("AliLoadingView", " initSquares()");

        initialized = true;

        // A size of 0 or less wraps the window, so the view's own laid-out size is used instead.
        int size = width > 0 ? width : getWidth();
        int tmpWidth = size;
        int tmpHeight = height > 0 ? height : getHeight();

        Log.d("AliLoadingView", "width=" + width + " height=" + height);

        if (tmpWidth != tmpHeight) {
            Log.w("AliLoadingView", "loading view width should equal height");
            // A non-square area uses the shorter side so the grid fits; for example, 128 by 100
            // gives size 100 and squareSize 25.
            size = Math.min(tmpWidth, tmpHeight);
        }

        //计算一个方块的大小
        squareSize = (size - spacing * 2) / 3;
        Log.d("AliLoadingView", "mSpacing=" + spacing + " mSquareSize="
                + squareSize);

        // 各方块在 3 * 3 网格中的位置
        int[][] positions = new int[][]{new int[]{0, 0}, new int[]{1, 0},
                new int[]{0, 1}, new int[]{2, 0}, new int[]{1, 1},
                new int[]{0, 2}, new int[]{2, 1}, new int[]{1, 2},
                new int[]{2, 2},};

        for (int i = 0; i < positions.length; i++) {
            LoadingSquare square = new LoadingSquare(this);
            square.delay = delayStep * i;
            square.progress = 0;
            // Adding paddingX / 2 centers the grid horizontally in the window widened by paddingX.
            // The vertical padding sits below the grid for the caption, so centerY has no offset.
            square.centerX = squareSize / 2 + positions[i][0]
                    * (squareSize + spacing) + paddingX / 2;
            square.centerY = squareSize / 2 + positions[i][1]
                    * (squareSize + spacing);
            squares.add(square);
        }

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // textSize reaches the paint only here, so setTextSize takes effect only if called before
        // the first draw.
        textPaint.setTextSize(textSize);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        text = context.getResources().getString(
                R.string.ali_loadingview_text);
        spacing = 12;
        width = 128;
        height = 128;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        fromAttributes = true;
        paddingX = 30;
        paddingY = 60;
        initLoading2();
    }

    /**
     * Puts every square back at zero progress and returns to the fade-in phase at frame 0, so the
     * next draw restarts from the first square. If the squares are not built yet, frame and
     * fadingOut are left as they are.
     */
    private void resetSquares() {
        for (int i = 0; i < squares.size(); i++) {
            LoadingSquare square = squares.get(i);
            square.progress = 0;
            frame = 0;
            fadingOut = false;
        }
    }

    /**
     * 加载图标子窗体盒子实例化
     */
    private void initLoading2() {
        Log.e("AliLoadingView", " initLoading()");

        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);// 获取WINDOW_SERVICE
        layoutParams = new WindowManager.LayoutParams(); // 新建WindowManager.LayoutParams
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE; // type值定为TYPE_PHONE
        layoutParams.format = 1; // 设定Format值为1
        // FLAG_NOT_FOCUSABLE：不获取焦点
        // FLAG_NOT_TOUCHABLE：不接收触屏事件
        // FLAG_NOT_TOUCH_MODAL：不阻断事件，事件传递到后面的窗口
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // default_center is still true when the constructors call this, so every new view starts
        // centered, with a window of 128 + 30 by 128 + 60 by default.
        if (default_center) {
            // 图标名称内边距
            paddingX = 30;
            paddingY = 60;
            layoutParams.gravity = Gravity.CENTER;// location的位置设为中间
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = width + paddingX;
            layoutParams.height = height + paddingY;
        } else {
            // 图标名称内边距
            paddingX = 0;
            paddingY = 0;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;// 左上角为坐标原点
            layoutParams.x = locationX;
            layoutParams.y = locationY;
            layoutParams.width = width;
            layoutParams.height = height;
        }

    }

    /**
     * 活动时 onDraw
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!initialized) {
            initSquares2();
        }

        // Delay before the next redraw. At 0 the animation runs every frame; it becomes 1000 only
        // on the frame that completes fade-in, which holds all squares on screen for one second.
        long nextFrameIn = 0;
        // 渐显
        if (!fadingOut) {
            for (int i = 0; i < squares.size(); i++) {

                LoadingSquare square = squares.get(i);

                if (square.progress < 1) {
                    // A square is not drawn until the frame counter reaches its delay. It then
                    // gains 0.1 per frame, so it reaches full progress after about ten frames.
                    if (square.delay <= frame) {
                        square.progress += 0.100000f;

                        if (square.progress > 1) {
                            square.progress = 1;
                        }
                        square.draw(canvas);
                        // Only the last square's completion ends the phase. It has the largest
                        // delay, so every earlier square is already full by then.
                        if (square.progress >= 1 && i == squares.size() - 1) {
                            fadingOut = true;
                            frame = 0;
                            nextFrameIn = 1000;
                        }
                    }
                } else {
                    square.draw(canvas);
                }
            }
            // 渐隐
        } else {
            for (int i = 0; i < squares.size(); i++) {
                LoadingSquare square = squares.get(i);

                // Squares at zero progress are skipped, so faded squares disappear. They vanish in
                // the same delay order in which they appeared.
                if (square.progress > 0) {
                    if (square.delay <= frame) {
                        square.progress -= 0.100000f;

                        if (square.progress < 0) {
                            square.progress = 0;
                        }

                        if (square.progress <= 0 && i == squares.size() - 1) {
                            // There is no hold here: nextFrameIn stays 0, so fade-in starts again
                            // on the very next frame.
                            fadingOut = false;
                            frame = 0;
                        }
                    }
                    square.draw(canvas);
                }
            }
        }
        frame++;

        if (default_center) {
            // With the defaults the caption baseline is 128 + 60 / 2 + 15 = 173, inside the 128 +
            // 60 window height set in initLoading2. The caption is drawn only in centered mode,
            // because anchored mode has no padding for it.
            canvas.drawText(text,5, height + paddingY / 2 + 15, textPaint);
        }
        // refresh
        postInvalidateDelayed(nextFrameIn);
    }

    /**
     * 修改活动窗口的位置
     */
    public void setDefaultCenter() {
        // Only changes gravity and offsets in layoutParams and turns the caption back on;
        // paddingX, paddingY and the window size stay as they are.
        default_center = true;
        layoutParams.gravity = Gravity.CENTER;// location的位置设为中间
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    /**
     * 修改活动窗口的位置
     */
    public void setLocation(int locationX, int locationY) {

        Log.e("AliLoadingView", " setLocation()");
        // Coordinates are offsets from the top-left corner, matching the TOP | LEFT gravity.
        // Zeroing the paddings drops the caption area from the window.
        this.locationX = locationX;
        this.locationY = locationY;
        default_center = false;
        paddingX = 0;
        paddingY = 0;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;// 左上角为坐标原点
        layoutParams.x = this.locationX;
        layoutParams.y = this.locationY;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float textsize) {
        this.textSize = textsize;
    }

    @Override
    public void setVisibility(int visible) {
        // Hiding the view resets the animation, so it restarts from the first square when shown
        // again.
        if (visible != View.VISIBLE)
            resetSquares();
        super.setVisibility(visible);
    }

    /**
     * A width or height of 0 or less makes the window wrap its content, and initSquares2 then
     * falls back to the view's laid-out size. The spacing enters squareSize = (size - 2 * spacing)
     * / 3, and all values must be set before the first draw to affect the squares.
     */
    public void setWidthAndHeight(int a_width, int a_height, int a_spacing) {
        width = a_width;
        spacing = a_spacing;
        paddingX = 0;
        paddingY = 0;
        if (width <= 0) {
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = width;
        }
        height = a_height;
        if (height <= 0)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            layoutParams.height = height;
    }

}
