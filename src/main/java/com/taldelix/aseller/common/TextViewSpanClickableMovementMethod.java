/*
 * Movement method that turns a touch point into a character offset and fires the ClickableSpan
 * found at that offset. It returns false for every other touch, so the TextView and its parents
 * still handle those touches.
 */
package com.taldelix.aseller.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that only takes the touches on a ClickableSpan: touches on the rest of the text
 * are left to the view (and its parents), so item clicks around the link still work.
 */
public class TextViewSpanClickableMovementMethod extends LinkMovementMethod {
    private static TextViewSpanClickableMovementMethod instance;

    /**
     * Created on first use and shared after that, so one instance serves every TextView that uses
     * it.
     */
    public static TextViewSpanClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new TextViewSpanClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Only DOWN and UP are handled, and MOVE and CANCEL fall through to the false return.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            // Moves the touch into layout coordinates by removing padding and adding scroll: a
            // touch at x=120 with 16 px of left padding and no scroll gives 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            // getOffsetForHorizontal returns the nearest offset even beyond the line's end, so
            // without the getLineRight check, a tap on empty space past a link that ends the line
            // would fire that link.
            if (links.length != 0 && x <= layout.getLineRight(line)) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                    Selection.removeSelection(buffer);
                } else {
                    // On DOWN the span is selected, which highlights the link until UP fires it
                    // and removes the selection.
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            }
            // A touch that misses every link drops any highlight left from an earlier DOWN.
            Selection.removeSelection(buffer);
        }
        return false;
    }
}
