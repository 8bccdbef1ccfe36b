/*
 * Sorts touches on a TextView into a tap on a ClickableSpan, a plain click or a long click.
 * ACTION_DOWN records the time, sets pressing and posts a runnable that fires the long-click
 * listener after the long-press timeout if the same press is still held. An UP within the timeout
 * maps the touch point to a text offset and clicks the first span there, otherwise the click
 * listener. Any action other than DOWN or MOVE clears pressing, which cancels the pending long
 * click.
 */
package com.taldelix.aseller.moment;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class CustomTextViewTouchListener implements View.OnTouchListener {
        /**
         * Shared with the posted runnable, which reads it when the timeout elapses.
         */
        private boolean pressing = false;
        private TextView tv;
        /**
         * Identifies the current press; the runnable compares its captured copy so a timer from an
         * earlier press cannot fire.
         */
        private long mLastActionDownTime;
        private View.OnClickListener mOnClickListener;
        private View.OnLongClickListener mOnLongClickListener;

        public CustomTextViewTouchListener(View.OnClickListener mOnClickListener, View.OnLongClickListener mOnLongClickListener) {
            this.mOnClickListener = mOnClickListener;
            this.mOnLongClickListener = mOnLongClickListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            tv = (TextView)v;
            CharSequence txt = tv.getText();

            Log.i("event", ""+action);
            if (action == MotionEvent.ACTION_DOWN) {
                mLastActionDownTime = System.currentTimeMillis();
                this.pressing = true;
                startTimer();
            } else if (action != MotionEvent.ACTION_MOVE) {
                this.pressing = false;
                if (action == MotionEvent.ACTION_UP) {
                    // With a 500 ms timeout, an UP at 700 ms gives no click.
                    if (((System.currentTimeMillis() - mLastActionDownTime) > ViewConfiguration.getLongPressTimeout())) {
                        // long press already handled by the timer
                    } else {
                        if(txt instanceof Spanned) {
                            int x = (int)event.getX(), y = (int)event.getY();
                            // Converts view coordinates to layout coordinates, e.g. x 120 with
                            // left padding 20 and scrollX 0 gives 100.
                            x -= tv.getTotalPaddingLeft();
                            y -= tv.getTotalPaddingTop();
                            x += tv.getScrollX();
                            y += tv.getScrollY();
                            Layout layout = tv.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);
                            // An empty range at the offset returns spans covering that character;
                            // only the first is clicked.
                            ClickableSpan[] cs = ((Spanned) txt).getSpans(off, off, ClickableSpan.class);
                            if (cs.length != 0) {
                                cs[0].onClick(tv);
                            } else {
                                if (mOnClickListener != null) {
                                    mOnClickListener.onClick(v);
                                }
                            }
                        } else {
                            if (mOnClickListener != null) {
                                mOnClickListener.onClick(v);
                            }
                        }
                    }
                }
            }
            // Consuming every event keeps the TextView's own touch handling from running.
            return true;
        }

        private void startTimer() {
            // Captured so the runnable can tell whether a newer ACTION_DOWN has replaced this
            // press.
            final long downTime = mLastActionDownTime;
            tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pressing && downTime == mLastActionDownTime) {
                        if (mOnLongClickListener != null) {
                            mOnLongClickListener.onLongClick(tv);
                        }
                    }
                }
            }, ViewConfiguration.getLongPressTimeout());
        }
    }
