/*
 * Bottom sheet at full Constants.width that lists the given volume price entries through
 * ManyBuyAdapter and closes from its many_no button.
 */
package com.jr.jingren.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jr.jingren.R;
import com.jr.jingren.adapter.ManyBuyAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;

import java.util.List;

public class ManyBuyDialog extends BaseDialog {

    private ListView listView;
    private List<DetailData.VolumePriceData> list;


    public ManyBuyDialog(Context context, List<DetailData.VolumePriceData> volumePriceList) {
        super(context, R.layout.dialog_many_buy);
        setDialogWidth(Constants.width);
        // Moves the window to the bottom and applies the slide animation style, as the other list
        // dialogs do.
        setAnima(true);

        this.list = volumePriceList;

        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ManyBuyAdapter(context, volumePriceList));

        findViewById(R.id.many_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
