/*
 * Draws a vertical wipe from one bitmap to another: during a switch the incoming bitmap is
 * revealed from the top down over duration milliseconds, while the remaining lower part of the
 * outgoing bitmap stays in place and fades. startSwitch stores the pair, and beginSwitch sizes the
 * area and records the start time. On each frame, onDraw calls updateAnimation to place fromRect
 * and toRect for the current wall time, then drawFrames to paint them, then invalidate to ask for
 * the next frame until time runs out. Before any switch, the pair loaded by loadDefaultBitmaps is
 * shown.
 */
package com.yunos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.yunos.magicsquare.util.BitmapLoader;
import com.yunos.magicsquare.util.LogUtils;

import java.util.ArrayList;
import java.util.Date;

public class AliViewSwitcher extends View {
    /**
     * Static, so this paint and its alpha are shared by every switcher instance; it draws
     * fromBitmap, and updateAnimation lowers its alpha while a switch runs.
     */
    private static Paint bitmapPaint = new Paint();
    /**
     * Paint for toBitmap; its alpha is never changed in this class, so the incoming bitmap is
     * always drawn at the paint's default opacity.
     */
    private static Paint overlayPaint = new Paint();
    /**
     * Static and shared across instances. Each running frame subtracts 3, with a floor of 125, and
     * the end of a switch sets it back to 255. A fresh switch therefore fades the outgoing bitmap
     * from 255 to 125 in about 44 frames.
     */
    private static int alpha = 125;
    private Bitmap fromBitmap; // 当前图
    private Rect fromRect = new Rect(); 
    private Bitmap toBitmap; // 参考图
    private Rect toRect = new Rect();
    private Rect dstRect = new Rect();
    private Rect srcRect = new Rect();
    private Context context;
    /**
     * Drawing area in pixels, 1920x1080 by default. beginSwitch replaces both values with the view
     * size unless a size setter has set sizeFixed.
     */
    private int imageWidth = 1920;
    private int imageHeight = 1080;
    private int rectWidth;
    // duration - 持续时间
    private int duration = 1000;
    /**
     * Eased fraction of the switch, from 0 at the start to 1 at the end; with an interpolator it
     * follows that curve instead of elapsed time directly.
     */
    private float progress;
    /**
     * Wall-clock start of the switch in milliseconds, taken from Date; every frame measures
     * elapsed time against it.
     */
    private long startTime;
    private long elapsedTime = 0;
    private boolean animating = false;
    private boolean drawEnabled = true;
    private boolean alphaReversed = true;
    /**
     * True until the first onDraw that finds fromBitmap set; that draw paints fromBitmap alone and
     * skips the animation path.
     */
    private boolean firstDraw = true;
    /**
     * Set by either size setter; once true, beginSwitch keeps both stored dimensions instead of
     * reading the view size.
     */
    private boolean sizeFixed = false;
    /**
     * Kept next to the bitmaps currently drawn; filled by loadDefaultBitmaps and replaced by
     * setDefaultIconBitmap.
     */
    private Bitmap defaultFromBitmap;
    private Bitmap defaultToBitmap;
    // 切换序号监听器
    SwitchIndexListener switchIndexListener;
    int pendingIndex = 0;
    private Interpolator interpolator = null;
    
    // 当前显示序号
    int currentIndex = 0;
    // 图片列表
    ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
    private Handler handler = new SwitcherHandler(this);

    
    /**
     * Returns the field itself, not a copy, so a caller's changes to the list apply to this view's
     * list.
     */
    public ArrayList<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
    
    public int getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    // 构造器
    public AliViewSwitcher(Context curContext) {
        
        super(curContext);
        
        this.context = curContext;
        
        // Loading the default pair here means fromBitmap and toBitmap already hold the default
        // assets before any startSwitch.
        loadDefaultBitmaps();
    }

    public AliViewSwitcher(Context curContext, AttributeSet curAttributeSet) {
        
        super(curContext, curAttributeSet);
        
        this.context = curContext;
        
        loadDefaultBitmaps();
    }

    public AliViewSwitcher(Context curContext, AttributeSet curAttributeSet, int arg2) {
        
        super(curContext, curAttributeSet, arg2);
        
        this.context = curContext;

        loadDefaultBitmaps();
    }
    
    /*
     * 加载默认的底图和上层图
     */
    private void loadDefaultBitmaps() {
        
        Bitmap bitmapTemp = BitmapLoader.load("image/a_gamec_bg.png");
        defaultFromBitmap = bitmapTemp;
        fromBitmap = defaultFromBitmap;
        
        Bitmap bitmapTemp2 = BitmapLoader.load("image/a_guanmo.png");
        defaultToBitmap = bitmapTemp2;
        toBitmap = defaultToBitmap;
    }

    /**
     * Paints both layers at their rects. Each source slice has the same coordinates as its
     * destination, so bitmaps of imageWidth by imageHeight are copied in place without scaling.
     * With height 1080 and the boundary at 270, rows 270..1080 of fromBitmap and rows 0..270 of
     * toBitmap are drawn.
     */
    private void drawFrames(Canvas canvas) {
        
        // 参考图的来源区域：从顶部截取到 toRect.bottom
        srcRect.set(0, 0, imageWidth, toRect.bottom);
        // 当前图的来源区域：从 fromRect.top 截取到图片底部
        int imageTop = fromRect.top;
        int imageBottom = 0 + imageHeight;
        // dstRect is passed below as the source region for fromBitmap, and srcRect as the source
        // region for toBitmap.
        dstRect.set(0, imageTop, imageWidth, imageBottom);
        
        
        // 主底图
        if(fromBitmap != null && !fromBitmap.isRecycled()) {
            // Draw from bitmap
            canvas.drawBitmap(fromBitmap, dstRect, fromRect, bitmapPaint);
        }
        
        
        // 上层图
        if(toBitmap != null && !toBitmap.isRecycled()) {
            
            // Draw partial to bitmap
            canvas.drawBitmap(toBitmap, srcRect, toRect, overlayPaint);
        }
    }
    
    /*
     * 按已过时间计算本帧两张图的位置
     */
    private void updateAnimation() {
        
        // 获取时长
        elapsedTime = new Date().getTime() - startTime;
        // 获取「已过时长/总时长」比率
        float ratio = (float) elapsedTime / duration;
        // 超过总时长则动画结束
        if (ratio >= 1.0f) {
            // Time is up, so the state jumps to the end layout: fromRect collapses to an empty
            // strip at the bottom edge and toRect covers the whole area. Clearing animating stops
            // onDraw from requesting further frames.
            animating = false;
            
            // 来图定位在最底端：屏幕外看不见了的地方
            fromRect.set(0, imageHeight, imageWidth, imageHeight);
            // 参考图铺满整个区域
            toRect.set(0, 0, imageWidth, imageHeight);

            // Reset to full so that the next switch starts its fade from 255; bitmapPaint only
            // takes the new alpha in the running branch.
            alpha = 0xff;
        } 
        
        // 动画进行时
        else {
            
            
            // Without an interpolator, motion is linear in time: at 250 ms of a 1000 ms switch,
            // progress is 0.25.
            if(interpolator != null) {
                progress = interpolator.getInterpolation(ratio);
            }
            
            else {
                progress = ratio;
            }
            
            // 当前参考图区域宽度
            rectWidth = toRect.right - toRect.left;

            // 开始：1080*0.0f=0
            // 结束：1080*1.0f=1080
            int top = (int) (progress * imageHeight);
            int left = 0;
            int right = imageWidth;
            int bottom = imageHeight;
            
            // 主底图：顶部往下偏移 progress * height 个像素
            fromRect.set(left, top, right, bottom);
            
            
            
            
            // 参考图：底部随进度往下延伸
            top = 0;
            left = 0;
            right = imageWidth;
            bottom = (int) (progress * imageHeight);
            
            // With imageHeight 1080 and progress 0.25, top is 270, so fromRect becomes
            // (0,270,w,1080) and toRect becomes (0,0,w,270); the two rects always meet on the same
            // row.
            toRect.set(left, top, right, bottom);
            
            
            
            
            // 透明度逐帧递减，最低为125
            alpha -= 3;
            // After roughly 44 frames from 255 the alpha reaches this floor, and the outgoing
            // bitmap stays at 125 of 255 until the switch ends.
            if (alpha < 125) {
                alphaReversed = true;
                alpha = 125;
            }
            bitmapPaint.setAlpha(alpha);
        }
    }
    
    /*
     * 对整个图的定位：宽度和高度
     */
    private void beginSwitch() {
        
        // 未指定图片大小时使用视图大小
        if(!sizeFixed) {
            // getWidth and getHeight are 0 before layout, so a switch begun before the view is
            // measured gets a zero-sized area unless the size setters were used.
            imageWidth = getWidth();
            imageHeight = getHeight();
        }
        
        // 来图定位
        fromRect.left = 0;
        fromRect.top = 0;
        fromRect.right = imageWidth;
        fromRect.bottom = imageHeight;
        
        // 参考图定位
        toRect.left = 0;
        toRect.top = 0;
        toRect.right = 0;
        // toRect starts empty, so the first frame of a switch shows fromBitmap alone.
        toRect.bottom = 0;
        
        elapsedTime = 0;
        // Elapsed time is measured from here each frame, so changing duration during a switch
        // rescales the progress still to come.
        startTime = new Date().getTime();

        startDrawing();
    }
    
    private void startDrawing() {
        // animating must be true before invalidate, so that the coming onDraw advances the switch
        // instead of just repainting.
        animating = true;
        // 触发onDraw()调用
        invalidate();
    }

    /*
     * 开始从 bitmapFrom 切换到 toBitmap
     */
    public void startSwitch(Bitmap bitmapFrom, Bitmap toBitmap) {
        
        // A null toBitmap is only logged and the switch still starts. onDraw then skips drawing
        // and forces the end layout.
        if (toBitmap == null) {
            
            LogUtils.log("AliViewSwitcher", "startSwitchBitmap bitmap == null");
        }
        
        this.fromBitmap = bitmapFrom;
        this.toBitmap = toBitmap;
        
        beginSwitch();
    }
    
    
    /*
     * 注册监听器
     */
    public void setISwitchViewIndex(SwitchIndexListener listener) {
        this.switchIndexListener = listener;
    }

    /**
     * Handles three cases. The first draw with fromBitmap set stretches it over the whole view and
     * stops there. Otherwise a running switch is advanced, both layers are drawn and another frame
     * is requested. Without a usable toBitmap, the state is forced to the end layout and nothing
     * is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        
        if (!drawEnabled) {
            return;
        }
        
        if ((fromBitmap != null && firstDraw)) {
            
            // 初始化当前显示图的视图大小定位
            fromRect.left = 0;
            fromRect.top = 0;
            fromRect.right = getWidth();
            fromRect.bottom = getHeight();
            
            // 首次绘制：整张图铺满视图
            canvas.drawBitmap(fromBitmap, null, fromRect, bitmapPaint);
            
            // Later draws always take the drawFrames path; with no switch started, toRect is still
            // empty, so only fromBitmap appears.
            firstDraw = false;

        } else {

            if (animating) {
                // update the time to determine which frame need to be displayed.
                updateAnimation();
            }

            if ((toBitmap != null) && !toBitmap.isRecycled()) {

                // 刻画底部图和上层图
                drawFrames(canvas);


                if (animating) {
                    // Self-invalidation drives the frame loop. Positions come from wall time, so
                    // slow or dropped frames make the wipe jump ahead rather than take longer.
                    invalidate();
                }
                super.onDraw(canvas);
            } else {
                animating = false;
                // 来图定位在最底端：屏幕外看不见了的地方
                fromRect.set(0, imageHeight, imageWidth, imageHeight);
                // 参考图铺满整个区域
                toRect.set(0, 0, imageWidth, imageHeight);
                alpha = 0xff;
            }
        }
    }
    
    // 设置默认的底图和上层图
    public void setDefaultIconBitmap(Bitmap bottomBitmap, Bitmap topBitmap) {
        
        // Replaces both the defaults and the bitmaps drawn now; there is no invalidate, so the
        // change appears at the next draw.
        this.defaultFromBitmap = bottomBitmap;
        this.fromBitmap = bottomBitmap;
        
        this.defaultToBitmap = topBitmap;
        this.toBitmap = topBitmap;
    }

    public void setDuration(int value) {
        // Milliseconds, used as the divisor of elapsed time; 500, for example, makes progress
        // reach 1 after half a second.
        this.duration = value;
    }

    public void setImageHeight(int newText) {
        this.imageHeight = newText;
        // Setting either dimension also freezes the other at its current value, since beginSwitch
        // then skips both view-size reads.
        sizeFixed = true;
    }

    public void setImageWidth(int newText) {
        this.imageWidth = newText;
        sizeFixed = true;
    }

    public void setInterpolator(Interpolator interpolator) {
        // null means progress equals the linear time ratio.
        this.interpolator = interpolator;
    }
}
