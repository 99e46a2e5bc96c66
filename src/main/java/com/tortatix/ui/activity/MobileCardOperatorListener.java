/*
 * Spinner listener that records the chosen operator's position and label on the recharge screen
 * and shows the label in a toast. The submit listener later forwards both values as the "op" and
 * "title" extras. Selecting nothing changes no state.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MobileCardOperatorListener implements AdapterView.OnItemSelectedListener {

    final MobileCardRecharge mobileCardRecharge;

    MobileCardOperatorListener(MobileCardRecharge mobileCardRecharge) {
        this.mobileCardRecharge = mobileCardRecharge;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        mobileCardRecharge.selectedIndex = position;

        mobileCardRecharge.selectedType = parent.getItemAtPosition(position).toString();//获取选中条目对应的文本
        Toast.makeText(mobileCardRecharge.context, "你选的是:" + mobileCardRecharge.selectedType, Toast.LENGTH_LONG).show();


    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
