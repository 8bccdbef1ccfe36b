/*
 * Opens the first store from the dashboard, waits for its operation tab to show products, and
 * follows the more-products link. It then checks that the products screen's first fragment is
 * AllProductsFragment titled with the store name, and that it asked product/list for every product
 * of seller 201.
 */
package com.taldelix.aseller.home;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.taldelix.aseller.products.AllProductsFragment;

import org.junit.Test;

public class ProductsListTest extends HomeTabTestBase {

    @Test
    public void storeOperationOpensAllProductsOfTheStore() {
        StoreDetailActivity detail = openStore();
        StoreOperationFragment operation = tab(detail, StoreOperationFragment.class);
        waitFor("products", () -> texts(operation.getView()).contains("B0SAMPLE01"));
        operation.tvMoreProducts.performClick();

        ProductsListActivity products = follow(detail, ProductsListActivity.class);
        // The first fragment of the products screen is expected to be the all-products list.
        Fragment all = products.getSupportFragmentManager().getFragments().get(0);
        assertEquals(AllProductsFragment.class, all.getClass());
        waitFor("all products", () -> texts(all.getView()).contains("B0SAMPLE01"));
        assertEquals("Northwind Home US", ((AllProductsFragment) all).tvViewTitle.getText().toString());
        assertEquals("201", sent("product/list").get("sellerId"));
        assertEquals("1", sent("product/list").get("is_all"));
    }
}
