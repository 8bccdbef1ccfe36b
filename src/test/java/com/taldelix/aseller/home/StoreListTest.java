/*
 * Drives the store list that the Amazon dashboard's all-stores link opens, with the server's
 * canned answers. Each test first calls openAllStores, which waits for the two store rows. The
 * tests then pin a store, export the list or open a store's detail. Requests are checked
 * afterwards through sent(), which gives the parameters of the request recorded for an action.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.PopupMenu;

import com.taldelix.aseller.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class StoreListTest extends HomeTabTestBase {

    /**
     * Signs in, takes the Amazon child of the home tab, taps the all-stores link and follows the
     * started activity.
     */
    private StoreDataListActivity openAllStores() {
        DashboardAmazonFragment amazon = child(home(signIn()), DashboardAmazonFragment.class);
        amazon.tvAllStoreData.performClick();
        StoreDataListActivity stores = follow(amazon.getActivity(), StoreDataListActivity.class);
        // The tests index rows 0 and 1, so the list has to hold exactly its two rows before any of
        // them runs.
        waitFor("stores", () -> stores.vgStores.getChildCount() == 2);
        return stores;
    }

    @Test
    public void pinningAStoreMovesItFirstAndSavesTheNotes() {
        StoreDataListActivity stores = openAllStores();
        // The list is loaded with type "1", the same value the export request is checked for
        // below.
        assertEquals("1", sent("bi/dashboard").get("type"));
        assertTrue(texts(stores.vgStores.getChildAt(0)).contains("Northwind Home US"));
        assertTrue(texts(stores.vgStores.getChildAt(1)).contains("412.00"));

        // The second row is the store showing 412.00, and a long press on it opens a popup menu
        // whose first item pins the store.
        stores.vgStores.getChildAt(1).performLongClick();
        idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(stores.getString(R.string.StickyOnTop), menu.getMenu().getItem(0).getTitle().toString());
        // Fires the first item through the listener that the popup shadow recorded, just as a user
        // choosing it would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        idle();
        assertTrue(texts(stores.vgStores.getChildAt(0)).contains("Northwind Home UK"));
        waitForRequest("setting/save-note");
        // Pinning reorders the rows at once, but the notes are saved by a later request, so the
        // test waits for it and then looks for "202" at the head of TopStoreList.
        assertTrue(sent("setting/save-note").get("notes").contains("\"TopStoreList\":[\"202\""));
    }

    @Test
    public void exportSendsTheListPeriod() {
        StoreDataListActivity stores = openAllStores();
        stores.findViewById(R.id.tv_export).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForRequest("bi/export");
        assertEquals("1", sent("bi/export").get("type"));
        // Export carries the list's type "1" and seller_id "0".
        assertEquals("0", sent("bi/export").get("seller_id"));
    }

    @Test
    public void storeOpensItsDetail() {
        StoreDataListActivity stores = openAllStores();
        // Row 0 is the US store, so its detail opens with that name.
        stores.vgStores.getChildAt(0).performClick();
        StoreDetailActivity detail = follow(stores, StoreDetailActivity.class);
        assertEquals("Northwind Home US", detail.tvStoreName.getText().toString());
    }
}
