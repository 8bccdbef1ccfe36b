package com.taldelix.aseller.home;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldelix.aseller.AppTestBase;
import com.taldelix.aseller.NavigationActivity;
import com.taldelix.aseller.R;

import org.robolectric.RuntimeEnvironment;

/** Signed-in Home tab helpers for the dashboard and store tests. */
public abstract class HomeTabTestBase extends AppTestBase {

    /** Signs in and returns the Home tab (DashboardsFragment) once the Amazon dashboard has its figures. */
    protected DashboardsFragment home(NavigationActivity navigation) {
        // The tag has to match the one NavigationActivity adds the Home fragment under.
        DashboardsFragment home = (DashboardsFragment) navigation.getSupportFragmentManager().findFragmentByTag("tagHomeFragment");
        // "1696.50" comes from the default dashboard answers. Waiting for it makes sure the first
        // load is done before tests clear requests or switch answers.
        waitFor("Amazon dashboard", () -> texts(child(home, DashboardAmazonFragment.class).getView()).contains("1696.50"));
        return home;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The tip text of a fragment's own tip view (BaseFragment.showMessage). */
    protected static String fragmentTip(Fragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.tip_view).findViewById(R.id.tv_base_tip)).getText().toString();
    }

    /** The content of the popup window the app showed last. */
    protected static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the first (pinned) store card of the Amazon dashboard. */
    protected StoreDetailActivity openStore() {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        // Child 0 is the pinned store card. The store tests expect its sellerId "201".
        amazon.vgStoreDataListContainer.getChildAt(0).performClick();
        return follow(amazon.getActivity(), StoreDetailActivity.class);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(StoreDetailActivity detail, Class<T> cls) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }
}
