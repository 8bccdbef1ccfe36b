/*
 * Drives a period picker bound to the tv_selected_period label in a parent view. Tapping the label
 * opens a lazily built single-choice popup of preset ranges. Choosing a preset stores its
 * rangeType code, shows its title and runs the optional onSelectedRunnable. Choosing the custom
 * entry opens a CalendarPicker instead, and only a picked range of at most 90 whole days commits
 * code "7", the dates and the popup selection. setup seeds the state, and callers read the result
 * through the getters.
 */
package com.taldelix.aseller.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelix.aseller.R;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PeriodSelectorSetter
{
  /**
   * Created on the first custom choice and reused after that.
   */
  public  CalendarPicker    calendarPicker    = null;
  private PopupSingleSelectorView singleSelectorView = null;
  private Runnable onSelectedRunnable = null;
  private Activity          activity;
  private TextView          tvSelectedPeriod;
  private Date              startDate;
  private Date              endDate;
  /**
   * Current period code; it starts as "1" (the Today entry) and decides which entry the popup
   * preselects when it is first built.
   */
  private String            rangeType  = "1";
  /**
   * When true, the popup gets an extra first entry with code "0" and the All title.
   */
  private boolean           hasAllItem = false;
  public PeriodSelectorSetter( Activity activity, View parentView, boolean hasAllItem )
  {
    this.activity = activity;
    tvSelectedPeriod = parentView.findViewById( R.id.tv_selected_period );
    tvSelectedPeriod.setOnClickListener( this::onClick );
    this.hasAllItem = hasAllItem;
  }

  private void onClick( View view )
  {
    if( view == tvSelectedPeriod ) {
      getSingleSelectorView().showAsDropDown( tvSelectedPeriod, 0, 0 );
    }
  }

  /**
   * The popup is built once and cached, so the preselected entry reflects rangeType only at first
   * build; a later setup call does not move it. Entries are maps holding rangeTitle and rangeType
   * in display order, so the codes are not numeric: "8" sits between "3" and "4". If rangeType
   * matches no entry, nothing is preselected.
   */
  private PopupSingleSelectorView getSingleSelectorView()
  {
    if( singleSelectorView == null ) {
      ArrayList<Object> periods = new ArrayList<>();
      Map<String, Object> defaultSelectedObj = null;
      if( hasAllItem ) {
        Map<String, Object> allRangeObj = new HashMap<>();
        allRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.All ) );
        allRangeObj.put( "rangeType", "0" );
        periods.add( allRangeObj );
        if( rangeType.equals( "0" ) ) defaultSelectedObj = allRangeObj;
      }

      Map<String, Object> todayRangeObj = new HashMap<>();
      todayRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.Today ) );
      todayRangeObj.put( "rangeType", "1" );
      periods.add( todayRangeObj );
      if( rangeType.equals( "1" ) ) defaultSelectedObj = todayRangeObj;

      Map<String, Object> yesterdayRangeObj = new HashMap<>();
      yesterdayRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.Yesterday ) );
      yesterdayRangeObj.put( "rangeType", "2" );
      periods.add( yesterdayRangeObj );
      if( rangeType.equals( "2" ) ) defaultSelectedObj = yesterdayRangeObj;

      Map<String, Object> sevenDayRangeObj = new HashMap<>();
      sevenDayRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.SevenDays ) );
      sevenDayRangeObj.put( "rangeType", "3" );
      periods.add( sevenDayRangeObj );
      if( rangeType.equals( "3" ) ) defaultSelectedObj = sevenDayRangeObj;

      Map<String, Object> fourteenDayRangeObj = new HashMap<>();
      fourteenDayRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.FourteenDays ) );
      fourteenDayRangeObj.put( "rangeType", "8" );
      periods.add( fourteenDayRangeObj );
      if( rangeType.equals( "8" ) ) defaultSelectedObj = fourteenDayRangeObj;

      Map<String, Object> weekToDayRangeObj = new HashMap<>();
      weekToDayRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.WeekToDay ) );
      weekToDayRangeObj.put( "rangeType", "4" );
      periods.add( weekToDayRangeObj );
      if( rangeType.equals( "4" ) ) defaultSelectedObj = weekToDayRangeObj;

      Map<String, Object> monthToDayRangeObj = new HashMap<>();
      monthToDayRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.MonthToDay ) );
      monthToDayRangeObj.put( "rangeType", "6" );
      periods.add( monthToDayRangeObj );
      if( rangeType.equals( "6" ) ) defaultSelectedObj = monthToDayRangeObj;

      Map<String, Object> thirtyRangeObj = new HashMap<>();
      thirtyRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.ThirtyDays ) );
      thirtyRangeObj.put( "rangeType", "5" );
      periods.add( thirtyRangeObj );
      if( rangeType.equals( "5" ) ) defaultSelectedObj = thirtyRangeObj;

      Map<String, Object> cusRangeObj = new HashMap<>();
      cusRangeObj.put( "rangeTitle", activity.getResources().getString( R.string.Customize ) );
      cusRangeObj.put( "rangeType", "7" );
      periods.add( cusRangeObj );
      if( rangeType.equals( "7" ) ) defaultSelectedObj = cusRangeObj;

      singleSelectorView = PopupSingleSelectorView.newInstance( activity, null, periods, "rangeTitle", defaultSelectedObj );
      singleSelectorView.setSubmitListener( this::submitTimeRangeType );
    }
    return singleSelectorView;
  }

  /**
   * One picker is reused, but its selectable window is reset on every call and ends at the current
   * time. Unless both dates are stored, the selection starts and ends at now.
   */
  private CalendarPicker getCalendarPicker( Date startDate, Date endDate )
  {
    if( calendarPicker == null ) {
      calendarPicker = new CalendarPicker( activity );
      calendarPicker.setOnRangeDatePickListener( this::onRangeDatePicked );
      calendarPicker.setColorScheme( new ColorScheme().daySelectBackgroundColor( 0xFF5469D4 ) );
    }

    Calendar calendar = Calendar.getInstance();
    calendar.set( 2020, 12, 1 );
    Date startCalDate = calendar.getTime();
    Date endCalDate = new Date();
    calendarPicker.setRangeDate( startCalDate, endCalDate );
    if( startDate != null && endDate != null ) calendarPicker.setSelectedDate( startDate, endDate );
    else calendarPicker.setSelectedDate( endCalDate, endCalDate );
    return calendarPicker;
  }

  /**
   * The popup calls this on submit. For code "7" it only opens the calendar and returns false,
   * leaving rangeType and the label as they were.
   */
  private boolean submitTimeRangeType( Object selectedObj )
  {
    Map<String, Object> map = (Map<String, Object>) selectedObj;
    String rangeType = ObjectUtil.getString( map, "rangeType" );
    if( rangeType.equals( "7" ) ) {
      getCalendarPicker( startDate, endDate ).show();
      return false;
    }
    // Choosing a preset does not clear startDate or endDate, so they may still hold an earlier
    // custom range.
    this.rangeType = rangeType;
    tvSelectedPeriod.setText( ObjectUtil.getString( map, "rangeTitle" ) );
    if( onSelectedRunnable != null ) onSelectedRunnable.run();
    return true;
  }

  /**
   * Integer division counts whole days. A span of 90 days and 23 hours gives 90 and is accepted,
   * while 91 days gives 91 and shows PeriodMaxTip with "_" replaced by 90, keeping the previous
   * state.
   */
  private void onRangeDatePicked( Date startDate, Date endDate )
  {
    long dayMs = 1000L * 60 * 60 * 24;
    if( ( endDate.getTime() - startDate.getTime() ) / dayMs > 90L ) {
      String tipStr = activity.getResources().getString( R.string.PeriodMaxTip );
      tipStr = tipStr.replace( "_", "90" );
      Toast.makeText( activity, tipStr, Toast.LENGTH_SHORT ).show();
      return;
    }

    this.rangeType = "7";
    this.startDate = startDate;
    this.endDate = endDate;
    tvSelectedPeriod.setText( CommonUtils.getPeriodText( startDate, endDate ) );
    // singleSelectorView is non-null here, because the calendar opens only from the popup's submit
    // handler.
    singleSelectorView.sureSelected();
    if( onSelectedRunnable != null ) onSelectedRunnable.run();
  }

  /**
   * Seeds state without running onSelectedRunnable; the label text is derived from the code alone,
   * not from the dates.
   */
  public void setup( String rangeType, Date startDate, Date endDate )
  {
    this.rangeType = rangeType;
    this.startDate = startDate;
    this.endDate = endDate;
    tvSelectedPeriod.setText( CommonUtils.getTimeRangeTypeText( rangeType ) );
  }

  public Date getStartDate()
  {
    return startDate;
  }

  public Date getEndDate()
  {
    return endDate;
  }

  /**
   * Returns an empty string while no start date is stored; each call formats with a new
   * SimpleDateFormat in the default locale.
   */
  public String getStrStartDate( String dateFormat )
  {
    String ret = "";
    if( startDate != null ) ret = new SimpleDateFormat( dateFormat ).format( startDate );
    return ret;
  }

  public String getStrEndDate( String dateFormat )
  {
    String ret = "";
    if( endDate != null ) ret = new SimpleDateFormat( dateFormat ).format( endDate );
    return ret;
  }

  public String getRangeType()
  {
    return rangeType;
  }

  public void setOnSelectedRunnable( Runnable onSelectedRunnable )
  {
    this.onSelectedRunnable = onSelectedRunnable;
  }
}
