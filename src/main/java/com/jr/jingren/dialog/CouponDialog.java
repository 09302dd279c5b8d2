/*
 * Bottom sheet at full Constants.width that lists the given volume price entries through
 * CouponAdapter and closes from its coupon_no button.
 */
package com.jr.jingren.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jr.jingren.R;
import com.jr.jingren.adapter.CouponAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;

import java.util.List;

public class CouponDialog extends BaseDialog {

    private ListView listView;

    public CouponDialog(Context context, List<DetailData.VolumePriceData> volumePriceList) {
        super(context, R.layout.dialog_coupon);
        // Must come after super, because setDialogWidth works on the window cached by the base
        // constructor.
        setDialogWidth(Constants.width);
        setAnima(true);

        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new CouponAdapter(context, volumePriceList));

        findViewById(R.id.coupon_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
