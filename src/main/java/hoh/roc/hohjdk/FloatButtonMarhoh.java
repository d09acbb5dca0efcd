/*
 * Shows a draggable image button over the current activity, loading the image from a file path or
 * otherwise from an asset with the same name. create_hoh and remove_hoh post their work to the UI
 * thread. There, createSafe_hoh wraps the button in a full-size RelativeLayout added as extra
 * content, and removeSafe_hoh detaches both views. Touch handling moves the button within the
 * wrapper's bounds and slides it to the nearer side edge on release. A release with no drag while
 * the button rests at an edge counts as a tap and evaluates a script callback.
 */
package hoh.roc.hohjdk;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@SuppressLint("AppCompatCustomView")
public class FloatButtonMarhoh extends ImageView {

    /**
     * Raw screen coordinates of the previous touch event; each move applies the difference from
     * these values.
     */
    private int lastX;
    private int lastY;
    private ViewGroup parent;
    private boolean isDrag;
    /**
     * Wrapper size captured on ACTION_DOWN; it stays zero until the first touch, which blocks
     * dragging.
     */
    private int parentHeight;
    private int parentWidth;


    /**
     * The button most recently created; the static remove methods act on this view.
     */
    private static FloatButtonMarhoh instance = null;

    public FloatButtonMarhoh(Context context) {
        super(context);
    }

    public FloatButtonMarhoh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatButtonMarhoh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int atoi_hoh(String nStr) {

        // Throws NumberFormatException for text that is not a base-10 integer.
        return Integer.parseInt(nStr);

    }

    private static void createSafe_hoh(String aliasPath, float x, float y, float width, float height) {

        if (null != instance) {
            remove_hoh();
        }
        // If the image cannot be opened or decoded, nothing is added to the screen.
        Drawable d = loadImage_hoh(aliasPath);
        if (null == d) {
            return;
        }
        Activity act = gmutMarhoh.app;
        RelativeLayout layout = new RelativeLayout(act);
        // The wrapper covers the content area and becomes the drag bounds.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        FloatButtonMarhoh btn = new FloatButtonMarhoh(act);

        // Width and height are in dp and scaled to pixels, so 48 at density 2.0 gives 96 px. x and
        // y are applied later as raw pixels.
        float density = act.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams((int) (width * density), (int)(height * density));
        imgParams.topMargin = 0;
        imgParams.leftMargin = 0;
        btn.setClickable(true);
        btn.setImageDrawable(d);
        layout.addView(btn,imgParams);
        // The wrapper matches the content area and sits above existing content, so its size sets
        // the drag bounds read in onTouchEvent.
        act.addContentView(layout,relParams);

        // The position is applied through setX and setY rather than margins, which stay at zero.
        btn.setX(x);
        btn.setY(y);

        instance = btn;
    }

    public static int dip2px_hoh(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 11 dp at density 1.5 is 16.5, plus 0.5
        // is 17.0, giving 17 instead of a truncated 16.
        return (int) (dpValue * scale + 0.5f);
    }

    @Keep
    public static void create_hoh(final String aliasPath, final float x, final float y, final float width, final float height) {
        gmutMarhoh.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        FloatButtonMarhoh.createSafe_hoh(aliasPath, x, y, width, height);
                    }
                });
    }

    public static Drawable loadImage_hoh(String aliasPath) {

        InputStream in = null;
        // An existing file takes precedence; the asset manager is tried only when no file exists
        // at that path.
        File f = new File(aliasPath);
        if (f.exists()) {
            try {
                in = new FileInputStream(f);
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            try {
                in = gmutMarhoh.app.getAssets().open(aliasPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both opening paths swallow their exceptions, so a null stream here means neither source
        // could be opened.
        if (null == in) {
            return null;
        }

        try {
            // Drawable.createFromStream returns null for data it cannot decode. The finally block
            // closes the stream whether decoding succeeds or not.
            return Drawable.createFromStream(in, null);
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
    private void moveHide_hoh(int x){

        // x is the raw screen X of the release, compared with half the wrapper width. With
        // parentWidth 1080, a release at 600 goes right: for width 100 at X 700, xBy(280) lands at
        // 980.
        if(x>=(parentWidth/2)){
            //右半边滑动到右边
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();

        }
        else {
            //左半边滑动到左边
            ObjectAnimator animator = ObjectAnimator.ofFloat(this,"x",getX(),0f);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }

    @Keep
    public static void removeSafe_hoh()
    {
        if (null == instance) {
            return;
        }
        // The button is removed from its wrapper, then the wrapper from the parent it was added to
        // by addContentView.
        ViewGroup layout = (ViewGroup) instance.getParent();
        layout.removeView(instance);
        ((ViewGroup) layout.getParent()).removeView(layout);
        // Clearing the field makes a later removal return early at the null check.
        instance = null;
    }

    @Keep
    public static void remove_hoh() {
        gmutMarhoh.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        FloatButtonMarhoh.removeSafe_hoh();
                    }
                });
    }

    /**
     * Returns true for drags, which consumes the event. Otherwise the event goes to ImageView's
     * handling so clicks still fire.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // ACTION_MASK strips the pointer index bits, so multi-touch actions compare against the
        // plain action constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN://按下
                setPressed(true);
                isDrag = false;
                // Stops ancestor views from intercepting the gesture while the button tracks it.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                // The wrapper size is re-read on every press, so the bounds follow layout changes.
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }

                break;
            case MotionEvent.ACTION_MOVE://移动
                //父组件尺寸无效时不拖动
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDrag = false;
                    break;
                }

                isDrag = true;  //正在拖动

                int dx = x - lastX; //位移
                int dy = y - lastY; //位移
                // A move event whose raw position equals the previous one is ignored and resets
                // isDrag.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {//没有移动不做处理
                    isDrag = false;
                    break;
                }
                float tx = getX() + dx;
                float ty = getY() + dy;
                // The new position is clamped to the wrapper. With parentWidth 1080 and width 100,
                // a target tx of 1000 becomes 980 and a negative tx becomes 0.
                if (tx < 0) {
                    tx = 0;
                } else if (tx > parentWidth - getWidth()) {
                    tx = parentWidth - getWidth();
                }
                if (ty < 0) {
                    ty = 0;
                } else if (ty + getHeight() > parentHeight) {
                    ty = parentHeight - getHeight();
                }
                setX(tx);
                setY(ty);

                lastX = x;
                lastY = y;
                Log.i("aa","isDrag="+isDrag +"getX="+getX()+";getY="
                        +getY()+";parentWidth="+parentWidth+"");
                break;
            //抬起
            case MotionEvent.ACTION_UP:

                //隐藏
                if(isNotDrag_hoh()){
                    JsMarhoh.eval("ts.floatButton.callback()");
                }else{
                    setPressed(false);
                    Log.i("123","123123");
                    moveHide_hoh(x);
                }
                break;
        }

        //如果是拖动事件不再向下传递
        //但如果是点击事件则向下传递响应OnClick
        return isNotDrag_hoh() ? super.onTouchEvent(event) : true;
    }

    /**
     * Returns true only when isDrag is false and X is exactly 0 or parentWidth minus width. A
     * still release mid-screen therefore counts as a drag, and the button snaps to an edge.
     */
    private boolean isNotDrag_hoh(){
        if(isDrag) return false;
        if(getX()!=0&&getX()!=parentWidth-getWidth()){
            return false;
        }
        return true;
    }

}
