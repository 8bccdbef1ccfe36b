/*
 * Hosts AllProductsFragment in the vgContent container and hands it the jsonInitInfo string extra
 * unchanged; that value is null when the extra is absent.
 */
package com.taldelix.aseller.home;

import android.os.Bundle;

import com.taldelix.aseller.base.BaseActivity;
import com.taldelix.aseller.databinding.ProductsListActivityBinding;
import com.taldelix.aseller.products.AllProductsFragment;

// 全部商品 ("查看更多商品"): 内容为 AllProductsFragment, 初始参数 jsonInitInfo 原样传入
public class ProductsListActivity extends BaseActivity {
    private ProductsListActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductsListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String jsonInitInfo = getIntent().getStringExtra("jsonInitInfo");
        getSupportFragmentManager().beginTransaction()
                .replace(binding.vgContent.getId(), new AllProductsFragment(jsonInitInfo))
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared after destruction so the activity no longer references its
        // inflated view tree.
        binding = null;
    }
}
