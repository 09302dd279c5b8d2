/*
 * Shows the cart outside the tab host by placing a TabFragment4, with an empty argument bundle,
 * into frame_layout.
 */
package com.jr.jingren.activity;

import android.os.Bundle;

import com.jr.jingren.R;
import com.jr.jingren.fragment.TabFragment4;

public class ShoppingCartActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        TabFragment4 fragment4 = new TabFragment4();
        // An empty Bundle makes getArguments return non-null inside the fragment.
        fragment4.setArguments(new Bundle());
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment4).commit();
    }
}
