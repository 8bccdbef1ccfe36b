/*
 * Robolectric tests that sign in, open the first product of the Amazon dashboard and click through
 * its screens: detail, inventory, favourites, tags, reviews and listing price. Each step is
 * checked in two ways: by the parameters the test server recorded for a request, read back with
 * sent, and by the text the screens show. The tests wait with waitFor and waitForRequest rather
 * than sleeping. answerFrom is called just before an action whose server answers a test changes,
 * and the usual "api" answers are set again before the test goes on.
 */
package com.taldelix.aseller.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;
import com.taldelix.aseller.AAChartCoreLib.AAChartCreator.AAChartView;
import com.taldelix.aseller.home.DashboardAmazonFragment;
import com.taldelix.aseller.home.InventoryDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A tall screen: the reconstructed page layouts stack their bars above the lists. */
@Config(qualifiers = "w411dp-h2000dp")
public class ProductTest extends AppTestBase {

    /**
     * Searches depth-first, first through the fragments of fm and then through each added
     * fragment's child manager, and returns the first instance of cls, or null if none is found.
     */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            // Only added fragments are searched further, because asking a fragment that has no
            // host for its child fragment manager throws IllegalStateException.
            if (f.isAdded()) {
                T found = fragment(f.getChildFragmentManager(), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void settle() {
        // Runs the paused main looper 100 ms forward so that posted and briefly delayed tasks,
        // such as layout passes, have run before views are read or clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Signed in, the first product of the Amazon dashboard opened (a product of one store). */
    ProductDetailActivity openProduct() {
        NavigationActivity nav = signIn();
        DashboardAmazonFragment dashboard = fragment(nav.getSupportFragmentManager(), DashboardAmazonFragment.class);
        waitFor("products", () -> dashboard.vgProductDataListContainer.getChildCount() > 0);
        dashboard.vgProductDataListContainer.getChildAt(0).performClick();
        ProductDetailActivity detail = follow(nav, ProductDetailActivity.class);
        // Both progress bars being gone is taken as the end of the detail loads; assertions made
        // before that would read empty views.
        waitFor("product detail", () -> detail.pb1.getVisibility() == View.GONE && detail.pb2.getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void productDetailShowsTheProductItsRankingAndChart() {
        ProductDetailActivity detail = openProduct();
        // The first dashboard product must be sent as ASIN B0SAMPLE01 of seller 201, and that
        // seller id must also reach the contrast request and, below, the inventory request.
        assertEquals("B0SAMPLE01", sent("product/detail").get("asin"));
        assertEquals("201", sent("product/detail").get("sellerId"));
        assertEquals("201", sent("product/contrast").get("sellerId"));
        // For these two calls only their arrival at the server is checked, not their parameters.
        waitForRequest("product/bsr");
        waitForRequest("product/detail-profit");
        assertEquals("Northwind Ceramic Coffee Mug, 12 oz, Set of 4", detail.tvProductName.getText().toString());
        // The ranking text is a "# " prefix followed by the rank with grouped thousands, for
        // example "# 1,204".
        assertEquals("# 1,204", detail.tvRankingValue1.getText().toString());
        assertTrue(texts(detail.vgTags), texts(detail.vgTags).contains("Best seller"));
        AAChartView chart = detail.findViewById(R.id.AAChartView);
        // The chart counts as filled if either an options object or a chart model has been set on
        // the view.
        assertTrue(chart.getAaOptions() != null || chart.getAaChartModel() != null);

        detail.findViewById(R.id.vg_item_title4).performClick();
        InventoryDetailActivity inventory = follow(detail, InventoryDetailActivity.class);
        waitForRequest("inventory/info");
        assertEquals("B0SAMPLE01", sent("inventory/info").get("asin"));
        assertEquals("201", sent("inventory/info").get("sellerId"));
    }

    @Test
    public void aProductWithOneRankingShowsTheSecondEmpty() {
        NavigationActivity nav = signIn();
        DashboardAmazonFragment dashboard = fragment(nav.getSupportFragmentManager(), DashboardAmazonFragment.class);
        waitFor("products", () -> dashboard.vgProductDataListContainer.getChildCount() > 0);
        // The answers are switched only after the dashboard has loaded, so only the product
        // requests get the one-ranking data.
        answerFrom("product-one-bsr");
        dashboard.vgProductDataListContainer.getChildAt(0).performClick();
        ProductDetailActivity detail = follow(nav, ProductDetailActivity.class);
        waitFor("product detail", () -> detail.tvRankingValue1.getText().toString().equals("# 1,204"));
        // With a single ranking, the second field keeps only its "# " prefix instead of a number.
        assertEquals("# ", detail.tvRankingValue2.getText().toString());
    }

    @Test
    public void tagsAreAddedAndRemovedAndTheProductFavoured() {
        ProductDetailActivity detail = openProduct();
        detail.ivFavorite.performClick();
        waitForRequest("product/collection");
        assertEquals("1", sent("product/collection").get("up"));
        // The icon being enabled again shows that the first request has finished, so the next
        // click is not lost.
        waitFor("favourite", () -> detail.ivFavorite.isEnabled());

        // Clearing the recorded requests makes sent("product/collection") below return the second
        // call rather than the first.
        server.clearRequests();
        answerFrom("product-errors");
        detail.ivFavorite.performClick();
        waitFor("error tip", () -> tip(detail).equals("Favourites are full"));
        // The second click asks for removal (up=-1); the refusal text shown as a tip comes from
        // the "product-errors" answers.
        assertEquals("-1", sent("product/collection").get("up"));
        answerFrom("api");

        detail.ivTagAdd.performClick();
        // Idling lets the tag dialog appear before ShadowDialog reads it; the cast needs the
        // AppCompat dialog class.
        idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Gift idea");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("product/add-tag");
        assertEquals("Gift idea", sent("product/add-tag").get("tag"));
        waitFor("tip", () -> tip(detail).equals("Tag added"));

        // Tapping the delete icon first puts the tags in delete mode, and then tapping a tag sends
        // its id; the first tag is expected to have id 71.
        detail.ivTagDelete.performClick();
        detail.vgTags.getChildAt(0).performClick();
        waitForRequest("product/del-tag");
        assertEquals("71", sent("product/del-tag").get("tag_id"));
    }

    @Test
    public void reviewsAreFilteredByStarsAndOneOpens() {
        ProductDetailActivity detail = openProduct();
        detail.vgReview.performClick();
        ProductReviewsActivity reviews = follow(detail, ProductReviewsActivity.class);
        settle();
        waitForRequest("product/reviews");
        assertEquals("B0SAMPLE01", sent("product/reviews").get("asin"));
        RecyclerView list = reviews.recyclerView;
        waitFor("reviews", () -> list.getAdapter().getItemCount() > 2);

        // Cleared so that the filtered reviews request is the one read below.
        server.clearRequests();
        reviews.vgStarsSelector.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup options = popup.getContentView().findViewById(R.id.vg_contains);
        // The option at child index 5 must produce stars=5 in the request.
        options.getChildAt(5).performClick();
        waitForRequest("product/reviews");
        assertEquals("5", sent("product/reviews").get("stars"));

        settle();
        // Scrolling and settling make sure position 1 is laid out;
        // findViewHolderForAdapterPosition returns null for a position without a bound view.
        list.scrollToPosition(1);
        settle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ReviewDetailActivity review = follow(reviews, ReviewDetailActivity.class);
        settle();
        // The whole window's text is searched, so the review's title may appear in any view of the
        // detail screen.
        assertTrue(texts(review.getWindow().getDecorView()), texts(review.getWindow().getDecorView()).contains("Sturdy and pretty"));
    }

    @Test
    public void listingPriceIsLoadedAndChanged() {
        ProductDetailActivity detail = openProduct();
        detail.rtvUpdatePrice.performClick();
        UpdateListingPriceActivity price = follow(detail, UpdateListingPriceActivity.class);
        // Tapping the first SKU row loads that SKU's listing, and the standard price field then
        // fills with 24.99.
        price.vgSKUsContainer.getChildAt(0).performClick();
        waitForRequest("product/listing");
        assertEquals("NW-MUG-350", sent("product/listing").get("sku"));
        waitFor("price", () -> price.etPrice1.getText().toString().equals("24.99"));

        // An empty standard price is refused on the client: the tip shows PleaseEnterStandardPrice
        // and no patch request is recorded, so sent returns null.
        price.etPrice1.setText("");
        price.rtvApply.performClick();
        idle();
        assertEquals(price.getString(R.string.PleaseEnterStandardPrice), tip(price));
        assertNull(sent("product/patch-listing"));

        price.etPrice1.setText("22.50");
        price.rtvApply.performClick();
        waitForRequest("product/patch-listing");
        // The typed text is sent unchanged as our_price; since no discounted price was entered, -1
        // is sent in its place, along with the USD currency.
        assertEquals("22.50", sent("product/patch-listing").get("our_price"));
        assertEquals("-1", sent("product/patch-listing").get("discounted_price"));
        assertEquals("USD", sent("product/patch-listing").get("currency"));
    }
}
