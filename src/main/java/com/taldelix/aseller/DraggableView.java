/*
 * Floating button that the user can drag anywhere inside the activity's content view, while taps
 * and long presses still reach the normal FrameLayout click handling. show() attaches it once to
 * android.R.id.content near the bottom end corner. onTouchEvent tells a drag from a click by the
 * touch slop. moveTo then sets the position, clamped so the button stays inside its parent.
 */
package com.taldelix.aseller;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taldelix.aseller.databinding.DraggableViewBinding;

/*
 * 可拖动的悬浮按钮(AI工具入口)，浮在 Activity 内容之上
 */
public class DraggableView extends FrameLayout {
    private Activity activity;

    /**
     * Scaled touch slop in pixels; a move farther than this from the down point turns the gesture
     * into a drag.
     */
    private int touchSlop;
    private float downRawX, downRawY;
    private float downX, downY;
    private boolean isDragging = false;

    public DraggableView(Activity activity) {
        super(activity);
        this.activity = activity;
        DraggableViewBinding.inflate(LayoutInflater.from(activity), this, true);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Being clickable lets super.onTouchEvent handle taps and long presses and keeps the whole
        // gesture coming to this view.
        setClickable(true);
        setLongClickable(true);
    }

    public void show() {
        // The view is added only on the first show; later calls just make it visible and bring it
        // to the front. The margins are 12dp from the end and 120dp from the bottom, converted to
        // pixels with the screen density.
        if (getParent() == null) {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            float density = getResources().getDisplayMetrics().density;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            params.setMargins(0, 0, (int) (12 * density), (int) (120 * density));
            contentView.addView(this, params);
        }
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the deltas are not thrown off by the view
                // moving under the finger. The start position is kept so each move adds the total
                // delta to it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Distance is measured from the down point; for example dx 6 and dy 8 give 10,
                // which starts a drag if the slop is below 10.
                if (!isDragging && Math.hypot(dx, dy) > touchSlop) {
                    isDragging = true;
                    // 拖动时取消点击和长按
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isDragging) {
                    moveTo(downX + dx, downY + dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consuming the up event that ends a drag keeps super from treating it as a tap.
                if (isDragging) {
                    isDragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    // 限制在父视图范围内
    private void moveTo(float x, float y) {
        // Clamps to the parent's bounds; with a parent 1080 wide and a view 150 wide, x stays
        // within 0..930. If the view is larger than the parent, the outer max pins it to 0.
        View parent = (View) getParent();
        if (parent != null) {
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
