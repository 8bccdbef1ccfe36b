/*
 * Connects the price screen to its model. completeCreate shows the loading indicator and starts
 * the request, and the model then calls back into one of three result methods. Each result method
 * switches to the UI thread with runOnUiThread before touching views. On success, the object under
 * data.price holds four lists keyed "1" to "4", and fillPricesInfo turns each list into one styled
 * line for tvPrice1 to tvPrice4.
 */
package com.taldelix.aseller.moment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;

import java.util.List;
import java.util.Map;

public class AdvPricesPresenter {
    private AdvPricesActivity activity;
    private AdvPricesModel model;

    /**
     * The model receives this presenter so its callbacks can reach the result methods below.
     */
    public AdvPricesPresenter(AdvPricesActivity activity) {
        this.activity = activity;
        this.model = new AdvPricesModel(this);
    }

    public void completeCreate() {
        // The indicator shown here is hidden in getPricesInfoSuccess once the lines are filled.
        activity.showLoading();
        model.doGetPricesInfo();
    }

    /**
     * Each tier list must hold at least four entries. Their price fields are read by position as
     * the 5, 7, 14 and 30 day prices, so the server's order decides which price lands on which
     * duration, and a fixed tail follows them.
     */
    private void fillPricesInfo(Map map) {
        String temp;

        // Tier "1" fills tvPrice1.
        List<Map<String, Object>> list = ObjectUtil.getArrayList(map,"1");
        Map<String, Object> item1 = list.get(0);
        Map<String, Object> item2 = list.get(1);
        Map<String, Object> item3 = list.get(2);
        Map<String, Object> item4 = list.get(3);
        // With prices 100, 180, 320 and 600 this gives "5天:￥100,   7天:￥180,   14天:￥320,
        // 30天:￥600,   按季度或以上:以沟通结果为准".
        temp = "5天:￥" + ObjectUtil.getIntString(item1,"price")
                + ",   7天:￥" + ObjectUtil.getIntString(item2,"price")
                + ",   14天:￥" + ObjectUtil.getIntString(item3,"price")
                + ",   30天:￥" + ObjectUtil.getIntString(item4,"price")
                + ",   按季度或以上:以沟通结果为准";
        SpannableString spannableString1 = new SpannableString(temp);
        // Each label gets a bold span and a black colour span over the same range, located with
        // indexOf; the added length is the label's character count. In the example, "5天" covers
        // [0, 2) and "7天" starts at 11 and covers [11, 13); "14天" needs +3 and the six-character
        // tail label needs +6. Changing a label's text means changing its length constant too.
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("5天"),temp.indexOf("5天") + 2,
                0);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("5天"),temp.indexOf("5天") + 2,
                0);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("7天"),temp.indexOf("7天") + 2,
                0);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("7天"),temp.indexOf("7天") + 2,
                0);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("14天"),temp.indexOf("14天") + 3,
                0);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("14天"),temp.indexOf("14天") + 3,
                0);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("30天"),temp.indexOf("30天") + 3,
                0);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("30天"),temp.indexOf("30天") + 3,
                0);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("按季度或以上"),temp.indexOf("按季度或以上") + 6,
                0);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("按季度或以上"),temp.indexOf("按季度或以上") + 6,
                0);
        // Passing the SpannableString rather than temp keeps the styling; a plain String carries
        // no spans.
        activity.tvPrice1.setText(spannableString1);

        // Tier "2" fills tvPrice2 in the same way; list and temp are reused, but a new
        // SpannableString is built from the new text.
        list = ObjectUtil.getArrayList(map,"2");
        item1 = list.get(0);
        item2 = list.get(1);
        item3 = list.get(2);
        item4 = list.get(3);
        temp = "5天:￥" + ObjectUtil.getIntString(item1,"price")
                + ",   7天:￥" + ObjectUtil.getIntString(item2,"price")
                + ",   14天:￥" + ObjectUtil.getIntString(item3,"price")
                + ",   30天:￥" + ObjectUtil.getIntString(item4,"price")
                + ",   按季度或以上:以沟通结果为准";
        SpannableString spannableString2 = new SpannableString(temp);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("5天"),temp.indexOf("5天") + 2,
                0);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("5天"),temp.indexOf("5天") + 2,
                0);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("7天"),temp.indexOf("7天") + 2,
                0);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("7天"),temp.indexOf("7天") + 2,
                0);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("14天"),temp.indexOf("14天") + 3,
                0);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("14天"),temp.indexOf("14天") + 3,
                0);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("30天"),temp.indexOf("30天") + 3,
                0);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("30天"),temp.indexOf("30天") + 3,
                0);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("按季度或以上"),temp.indexOf("按季度或以上") + 6,
                0);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("按季度或以上"),temp.indexOf("按季度或以上") + 6,
                0);
        activity.tvPrice2.setText(spannableString2);

        // Tier "3" fills tvPrice3 in the same way.
        list = ObjectUtil.getArrayList(map, "3");
        item1 = list.get(0);
        item2 = list.get(1);
        item3 = list.get(2);
        item4 = list.get(3);
        temp = "5天:￥" + ObjectUtil.getIntString(item1, "price")
                + ",   7天:￥" + ObjectUtil.getIntString(item2, "price")
                + ",   14天:￥" + ObjectUtil.getIntString(item3, "price")
                + ",   30天:￥" + ObjectUtil.getIntString(item4, "price")
                + ",   按季度或以上:以沟通结果为准";
        SpannableString spannableString3 = new SpannableString(temp);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("5天"), temp.indexOf("5天") + 2,
                0);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("5天"), temp.indexOf("5天") + 2,
                0);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("7天"), temp.indexOf("7天") + 2,
                0);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("7天"), temp.indexOf("7天") + 2,
                0);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("14天"), temp.indexOf("14天") + 3,
                0);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("14天"), temp.indexOf("14天") + 3,
                0);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("30天"), temp.indexOf("30天") + 3,
                0);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("30天"), temp.indexOf("30天") + 3,
                0);
        spannableString3.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("按季度或以上"), temp.indexOf("按季度或以上") + 6,
                0);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("按季度或以上"), temp.indexOf("按季度或以上") + 6,
                0);
        activity.tvPrice3.setText(spannableString3);

        // Tier "4" fills tvPrice4 in the same way.
        list = ObjectUtil.getArrayList(map, "4");
        item1 = list.get(0);
        item2 = list.get(1);
        item3 = list.get(2);
        item4 = list.get(3);
        temp = "5天:￥" + ObjectUtil.getIntString(item1, "price")
                + ",   7天:￥" + ObjectUtil.getIntString(item2, "price")
                + ",   14天:￥" + ObjectUtil.getIntString(item3, "price")
                + ",   30天:￥" + ObjectUtil.getIntString(item4, "price")
                + ",   按季度或以上:以沟通结果为准";
        SpannableString spannableString4 = new SpannableString(temp);
        spannableString4.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("5天"), temp.indexOf("5天") + 2,
                0);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("5天"), temp.indexOf("5天") + 2,
                0);
        spannableString4.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("7天"), temp.indexOf("7天") + 2,
                0);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("7天"), temp.indexOf("7天") + 2,
                0);
        spannableString4.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("14天"), temp.indexOf("14天") + 3,
                0);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("14天"), temp.indexOf("14天") + 3,
                0);
        spannableString4.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("30天"), temp.indexOf("30天") + 3,
                0);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("30天"), temp.indexOf("30天") + 3,
                0);
        spannableString4.setSpan(new StyleSpan(Typeface.BOLD),
                temp.indexOf("按季度或以上"), temp.indexOf("按季度或以上") + 6,
                0);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),
                temp.indexOf("按季度或以上"), temp.indexOf("按季度或以上") + 6,
                0);
        activity.tvPrice4.setText(spannableString4);

    }

    /**
     * data.price is read before switching threads and captured by the Runnable, which fills all
     * four lines and then hides the loading indicator.
     */
    public void getPricesInfoSuccess() {
        Map data = model.getPricesInfo_data();
        Map map = ObjectUtil.getMap(data,"price");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fillPricesInfo(map);
                activity.hideLoading();
            }
        });
    }

    public void getPricesInfoError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the msg field of the stored error response.
                activity.showMessage(model.getPricesInfo_msg());
            }
        });
    }

    public void getPricesInfoFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed request has no server message, so the generic network error string
                // resource is shown instead.
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
