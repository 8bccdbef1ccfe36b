/*
 * Drives the listing-price screen. It lists a product's SKUs from the launch JSON, loads and
 * caches the current price data of the SKU the user picks, and submits a new standard price with
 * an optional scheduled sale price. User actions arrive from the activity and requests go out
 * through the model. The model's callbacks come back here and are moved onto the UI thread before
 * they touch views. The selected SKU view, the per-SKU price cache, the sale checkbox flag and the
 * chosen sale dates are shared across these steps, and most actions expect an SKU to be selected
 * first.
 */
package com.taldelix.aseller.products;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.common.ObjectUtil;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class UpdateListingPricePresenter {

    private UpdateListingPriceActivity activity;
    private UpdateListingPriceModel model;
    private Map storeInfo;
    private Map productInfo;
    /**
     * Price data per seller_sku, filled from listing responses; when the map read for a SKU is
     * empty, a fetch is made instead of drawing the form.
     */
    private Map<String, Object> pricesMap = new HashMap<>();
    /**
     * The tapped SKU row; its tag holds that SKU's map from sku_list, and seller_sku is read from
     * it.
     */
    private View selectedItem;
    public CalendarPicker calendarPicker;

    public UpdateListingPricePresenter(UpdateListingPriceActivity activity, String jsonInitInfo) {
        this.activity = activity;
        model = new UpdateListingPriceModel(this);

        Type typeMapObject = new TypeToken<Map<String, Object>>(){}.getType();
        // The launch JSON is parsed once into a generic map, and only its storeInfo and
        // productInfo entries are kept.
        Map infoMap = new Gson().fromJson(jsonInitInfo, typeMapObject);

        storeInfo = ObjectUtil.getMap(infoMap, "storeInfo");
        productInfo = ObjectUtil.getMap(infoMap, "productInfo");
    }

    public void completeCreate() {
        setupProductInfo();
    }

    private void setupProductInfo() {
        // An empty productInfo leaves the screen without SKU rows, so nothing can be selected.
        if (productInfo.size() == 0) {
            return;
        }

        activity.tvSubTitle.setText("ASIN: " + ObjectUtil.getString(productInfo, "asin"));

        for (Object item : ObjectUtil.getArrayList(productInfo, "sku_list")) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.single_selector_item, null);
            // Tagging each row with its SKU map lets the click handlers recover the SKU without a
            // separate index.
            itemView.setTag(item);
            TextView tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            tvItemTitle.setText(ObjectUtil.getString((Map) item, "seller_sku"));
            activity.vgSKUsContainer.addView(itemView);

            itemView.setOnClickListener(this::clickItemView);
        }
    }

    /**
     * Built once and reused; the allowed range is recomputed on every open, from yesterday to a
     * year ahead.
     */
    private CalendarPicker getCalendarPicker() {
        if (calendarPicker == null) {
            calendarPicker = new CalendarPicker(activity);
            calendarPicker.setOnRangeDatePickListener(this::setupSchedule);
            calendarPicker.setColorScheme(new ColorScheme().daySelectBackgroundColor(0xff5469d4));
        }
        Date nowDate = new Date();
        // One day is 24*60*60*1000 = 86,400,000 ms, which fits an int; a year is 31,536,000,000
        // ms, past the int limit, so the L suffix makes that product a long.
        Date startDate = new Date(nowDate.getTime() - 24 * 60 * 60 * 1000);
        Date endDate = new Date(nowDate.getTime() + 365 * 24 * 60 * 60 * 1000L);
        calendarPicker.setRangeDate(startDate, endDate);

        return calendarPicker;
    }

    public void refreshPriceInfo() {
        activity.showLoading();
        String sellerId = ObjectUtil.getString(storeInfo, "id");
        // Needs a selected row; the refresh button is only made visible once a row has been
        // clicked.
        String sellerSku = ObjectUtil.getString((Map) selectedItem.getTag(), "seller_sku");
        model.doGetListingPrice(sellerId, sellerSku);
    }

    private boolean isChecked;

    public void clickCheckView() {
        // Flips the sale section: on shows the sale card and a ticked box, off hides the card. The
        // flag also decides whether submit sends a sale.
        isChecked = !isChecked;
        if (isChecked) {
            activity.cvSetup.setVisibility(CardView.VISIBLE);
            activity.ivCheckbox.setImageResource(R.mipmap.checkbox_on);
        }
        else {
            activity.cvSetup.setVisibility(CardView.GONE);
            activity.ivCheckbox.setImageResource(R.mipmap.checkbox_off);
        }
    }

    public void clickSchedule() {
        getCalendarPicker().show();
    }

    /**
     * Checks run in order and stop at the first problem: the standard price first, then, with the
     * sale on, the sale price and then the schedule.
     */
    public void clickApply() {
        if (activity.etPrice1.getText().toString().length() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.PleaseEnterStandardPrice));
            return;
        }

        if (isChecked) {
            if (activity.etPrice2.getText().toString().length() == 0) {
                activity.showMessage(activity.getResources().getString(R.string.PleaseEnterSalePrice));
                return;
            }

            if (activity.tvSchedule.getText().toString().length() == 0) {
                activity.showMessage(activity.getResources().getString(R.string.PleaseChooseSalesSchedule));
                return;
            }

            float originalPrice = ObjectUtil.getFloat(activity.etPrice1.getText());
            float discountPrice = ObjectUtil.getFloat(activity.etPrice2.getText());

            // A sale below half the standard price asks for confirmation first. For example,
            // standard 20 and sale 9 give 9 < 10 and show the dialog, while a sale of 10 submits
            // at once; Cancel sends nothing.
            if (discountPrice < originalPrice / 2) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.Warning)
                        .setMessage(R.string.DiscountPriceWarning)
                        .setNeutralButton(R.string.Cancel, null)
                        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submit();
                            }
                        })
                        .create()
                        .show();
                return;
            }
        }

        submit();
    }

    private Date startDate;
    private Date endDate;

    /**
     * Sends the standard price and, with the sale on, the sale price plus start and end days
     * written as yyyy-MM-dd in the store's time zone. With the sale off, -1 is sent as the sale
     * price and the dates are empty.
     */
    private void submit() {
        activity.showLoading();

        String discountedPrice = "";
        String discountedStartDate = "";
        String discountedEndDate = "";
        if (isChecked) {
            discountedPrice = activity.etPrice2.getText().toString();

            Map timeZone = ObjectUtil.getMap(productInfo, "time_zone");
            int utcArea = ObjectUtil.getInt(timeZone, "utc_area");

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // utc_area becomes a GMT offset id: 8 gives GMT+8 and -5 gives GMT-5, because a
            // negative number already carries its sign.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea));

            discountedStartDate = dateFormat.format(startDate);
            discountedEndDate = dateFormat.format(endDate);
        }
        else {
            discountedPrice = "-1";
        }

        String sellerSku = ObjectUtil.getString((Map) selectedItem.getTag(), "seller_sku");
        // Currency, product type and the old sale price are read from the cached listing data for
        // this SKU.
        Map priceInfo = ObjectUtil.getMap(pricesMap, sellerSku);

        model.doUpdatePrice(ObjectUtil.getString(storeInfo, "id"),
                            sellerSku,
                            ObjectUtil.getString(priceInfo, "currency"),
                            ObjectUtil.getString(priceInfo, "productType"),
                            activity.etPrice1.getText().toString(),
                            ObjectUtil.getString(priceInfo, "discounted_price"),
                            discountedPrice,
                            discountedStartDate,
                            discountedEndDate);
    }

    private void clickItemView(View view) {
        // Tapping the row that is already selected only reshows the refresh button. A new row
        // swaps the tick icons, shows its SKU, and then uses cached prices or fetches them.
        if (view != selectedItem) {
            if (selectedItem != null) {
                ((ImageView) selectedItem.findViewById(R.id.iv_checked)).setImageResource(R.mipmap.single_selected_no);
            }
            selectedItem = view;
            ((ImageView) selectedItem.findViewById(R.id.iv_checked)).setImageResource(R.mipmap.single_selected_yes);

            String sellerSku = ObjectUtil.getString((Map) selectedItem.getTag(), "seller_sku");
            activity.tvSKU.setText(sellerSku);

            Map priceInfo = ObjectUtil.getMap(pricesMap, sellerSku);
            if (priceInfo.size() == 0) {
                refreshPriceInfo();
            }
            else {
                setupCurrentPriceInfo();
            }
        }
        activity.rtvRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the price form from the cache for the selected SKU. The whole form is hidden when
     * there is no data, which is also what happens after a failed fetch.
     */
    private void setupCurrentPriceInfo() {
        String sellerSku = ObjectUtil.getString((Map) selectedItem.getTag(), "seller_sku");
        Map priceInfo = ObjectUtil.getMap(pricesMap, sellerSku);

        if (priceInfo.size() == 0) {
            activity.vgOperation.setVisibility(ViewGroup.GONE);
            return;
        }
        activity.vgOperation.setVisibility(ViewGroup.VISIBLE);
        String currency = ObjectUtil.getString(priceInfo, "currency");

        activity.tvPriceKey1.setText(activity.getResources().getString(R.string.StandardPrice) + "(" + currency + ")");
        activity.tvPriceKey2.setText(activity.getResources().getString(R.string.SalePrice) + "(" + currency + ")");
        activity.etPrice1.setText(ObjectUtil.getFloatString(priceInfo, "our_price"));

        // A discounted_price of -1 marks a listing with no sale; it resets the checkbox state and
        // clears the sale fields. Any other value turns the sale section on and fills it.
        String discountedPrice = ObjectUtil.getIntString(priceInfo, "discounted_price");

        if (discountedPrice.equals("-1")) {
            isChecked = false;
            activity.ivCheckbox.setImageResource(R.mipmap.checkbox_off);
            activity.cvSetup.setVisibility(CardView.GONE);

            activity.etPrice2.setText("");
            activity.tvSchedule.setText("");
        }
        else {
            isChecked = true;
            activity.ivCheckbox.setImageResource(R.mipmap.checkbox_on);
            activity.cvSetup.setVisibility(CardView.VISIBLE);

            activity.etPrice2.setText(ObjectUtil.getFloatString(priceInfo, "discounted_price"));

            try {
                // Server dates are ISO strings in UTC. If either one does not parse, only the
                // schedule text is cleared, and startDate and endDate keep their values.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date startDate = dateFormat.parse(ObjectUtil.getString(priceInfo, "discounted_price_start"));
                Date endDate = dateFormat.parse(ObjectUtil.getString(priceInfo, "discounted_price_end"));

                // Passes Date objects, so setupSchedule takes its Date branch.
                setupSchedule(startDate, endDate);
            }
            catch (Exception e) {
                activity.tvSchedule.setText("");
            }
        }
    }

    /**
     * Sets startDate and endDate and shows them as MM/dd yyyy in the store's zone. It accepts
     * either two ISO strings in UTC or two Dates, such as those from the calendar picker. On any
     * error both dates become null and the text is cleared, which then blocks apply while the sale
     * is on.
     */
    private void setupSchedule(Object rawStartDate, Object rawEndDate) {
        try {
            Map timeZone = ObjectUtil.getMap(productInfo, "time_zone");
            int utcArea = ObjectUtil.getInt(timeZone, "utc_area");

            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            if (rawStartDate.getClass() == String.class) {
                inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                startDate = inputDateFormat.parse((String) rawStartDate);
                endDate = inputDateFormat.parse((String) rawEndDate);
            }
            else {
                // The dates are written as calendar days in the device zone and parsed again in
                // the store's zone, so the picked day becomes midnight of that day at the store
                // and keeps its date when shown and sent.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd yyyy");
                String strDate1 = simpleDateFormat.format((Date) rawStartDate);
                String strDate2 = simpleDateFormat.format((Date) rawEndDate);

                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea));

                startDate = simpleDateFormat.parse(strDate1);
                endDate = simpleDateFormat.parse(strDate2);
            }

            SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM/dd yyyy");
            outputDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + (utcArea > 0 ? "+" : "") + utcArea));

            activity.tvSchedule.setText(outputDateFormat.format(startDate) + " ~ " + outputDateFormat.format(endDate));
        }
        catch (Exception e) {
            startDate = null;
            endDate = null;
            activity.tvSchedule.setText("");
        }
    }

    /**
     * Once the user acknowledges the upload, prices are fetched again so the form shows the
     * server's new values.
     */
    private void applySuccess() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.PriceUploaded)
                .setMessage(R.string.PriceUploadedTip)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshPriceInfo();
                    }
                })
                .create()
                .show();
    }

    public void getListingPriceSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                // The data is stored under the SKU that is selected when the reply is handled, and
                // the form is then redrawn from the cache.
                pricesMap.put(ObjectUtil.getString((Map) selectedItem.getTag(), "seller_sku"), model.getListingPrice_data());
                setupCurrentPriceInfo();
            }
        });
    }

    /**
     * Redraws the form from the cache, which hides the form when this SKU has no data yet.
     */
    public void getListingPriceError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.getListingPrice_msg());
                setupCurrentPriceInfo();
            }
        });
    }

    public void getListingPriceFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
                setupCurrentPriceInfo();
            }
        });
    }

    public void updatePriceSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                applySuccess();
            }
        });
    }

    public void updatePriceError() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(model.updatePrice_msg());
            }
        });
    }

    public void updatePriceFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showMessage(activity.getResources().getString(R.string.NetworkError));
            }
        });
    }
}
