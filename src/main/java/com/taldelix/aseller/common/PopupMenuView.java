/*
 * Shows a list of strings or maps as tappable rows inside a focusable PopupWindow that wraps this
 * layout. setMenuList inflates one row per item and tags each row with its item. A tap stores that
 * item as selectedObj, runs the compile runnable, notifies the listener with the item's list
 * index, and then dismisses the window. The show methods place the window relative to an anchor or
 * at the screen center; only showOnScreenCenter dims the activity, and the dismiss listener
 * restores it.
 */
package com.taldelix.aseller.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldelix.aseller.R;

import java.util.ArrayList;
import java.util.Map;

public class PopupMenuView extends LinearLayout {
  public TextView tvMenuTitle;
  public Object selectedObj = null;
  private PopupWindow popWindow;
  private ViewGroup vgSelf;
  private ViewGroup vgHeader;
  private ViewGroup vgContains;
  private ArrayList<Object> menuList;
  private PopupMenuViewListener listener;
  private Runnable compileListener;
  private String menuTitle;
  private String labelKey;
  private Activity activity;

  public PopupMenuView(Context context) {
    this(context, null);
  }

  private PopupMenuView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private PopupMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.popup_menu_view, this, true);
    vgSelf = getRootView().findViewById(R.id.vg_self);
    vgHeader = getRootView().findViewById(R.id.vg_header);
    vgContains = getRootView().findViewById(R.id.vg_contains);
    tvMenuTitle = getRootView().findViewById(R.id.tv_menu_title);
    // The last argument makes the window focusable; the transparent background together with
    // outside touch lets a tap outside dismiss it.
    popWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popWindow.setFocusable(true);
    popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    popWindow.setOutsideTouchable(true);
    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Only showOnScreenCenter sets activity, so windows shown at an anchor skip this restore.
        if (activity != null) {
          WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
          lp.alpha = 1.0f;
          activity.getWindow().setAttributes(lp);
        }
      }
    });
  }

  private void onClick(View view) {
    selectedObj = view.getTag();
    // The compile runnable runs before the listener, and both see the new selection before the
    // window closes.
    if (compileListener != null) compileListener.run();
    if (null != listener)
      listener.popupMenuView_didSelected(this, getSelectedIndex(), getSelectedObj());
    popWindow.dismiss();
  }

  public void showAsDropDown(View view) {
    popWindow.showAsDropDown(view);
  }

  public void showAsDropDownCenter(View view) {
    // measure(0, 0) passes unspecified specs, so the content reports its natural size. With an
    // anchor 300 wide and content 200 wide, x is 50, which centers the popup below the anchor.
    vgSelf.measure(0, 0);
    int x = (view.getMeasuredWidth() - vgSelf.getMeasuredWidth()) / 2;
    popWindow.showAsDropDown(view, x, 0);
  }

  public void showAsDropUp(View view) {
    vgSelf.measure(0, 0);
    // Shifting up by the anchor height plus the content height puts the popup just above the
    // anchor; an anchor 48 high and content 200 high give -248.
    int offsetY = view.getMeasuredHeight() + vgSelf.getMeasuredHeight();
    popWindow.showAsDropDown(view, 0, -offsetY);
  }

  public void showAsDropCenter(View view) {
    vgSelf.measure(0, 0);
    int offsetX = (view.getMeasuredWidth() - vgSelf.getMeasuredWidth()) / 2;
    // Moving up by half the combined height centers the popup on the anchor: (48 + 200) / 2 = 124
    // above the anchor's bottom.
    int offsetY = (view.getMeasuredHeight() + vgSelf.getMeasuredHeight()) / 2;
    popWindow.showAsDropDown(view, offsetX, -offsetY);
  }

  public void showOnScreenCenter(Activity activity) {
    this.activity = activity;
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = 0.5f;
    activity.getWindow().setAttributes(lp);
    popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
  }

  public void setMenuTitle(String menuTitle) {
    this.menuTitle = menuTitle;
    if (menuTitle == null || menuTitle.length() == 0) vgHeader.setVisibility(View.GONE);
    else {
      tvMenuTitle.setText(menuTitle);
      vgHeader.setVisibility(View.VISIBLE);
    }
  }

  /**
   * With a null or empty labelKey each item must be a String; otherwise each item must be a Map,
   * or the cast throws. Old rows are removed first.
   */
  public void setMenuList(ArrayList<Object> menuList, String labelKey) {
    this.menuList = menuList;
    this.labelKey = labelKey;
    vgContains.removeAllViews();
    String menuText;
    for (Object obj : menuList) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.selector_view_item, null, false);
      TextView tvItemTitle = view.findViewById(R.id.tv_item_title);
      ImageView ivChecked = view.findViewById(R.id.iv_checked);
      view.setTag(obj);
      if (labelKey == null || labelKey.length() == 0) menuText = (String) obj;
      else menuText = ObjectUtil.getString((Map<String, Object>) obj, labelKey);
      tvItemTitle.setText(menuText);
      view.setOnClickListener(this::onClick);
      vgContains.addView(view);
    }
  }

  public Object getSelectedObj() {
    Object ret;
    ret = selectedObj;
    return ret;
  }

  /**
   * indexOf uses equals, so map items with equal contents return the first match. With nothing
   * selected, it returns -1 unless the list holds null.
   */
  public int getSelectedIndex() {
    return menuList.indexOf(selectedObj);
  }

  public void setCompileListener(Runnable onCompileListener) {
    this.compileListener = onCompileListener;
  }

  public interface PopupMenuViewListener {
    void popupMenuView_didSelected(PopupMenuView popupMenuView, int index, Object obj);
  }

  public void setListener(PopupMenuViewListener listener) {
    this.listener = listener;
  }
}
