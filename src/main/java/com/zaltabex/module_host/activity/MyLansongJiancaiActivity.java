/*
 * Reuses the inherited screen; onSave reaches the parent's save only if checkCanUsedByPosition(3,
 * true) allows it, and does nothing otherwise.
 */
package com.zaltabex.module_host.activity;

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.torsavel.lansongdemo.LansongJiancaiActivity;

public class MyLansongJiancaiActivity extends LansongJiancaiActivity {
    @Override
    protected void onSave() {
        boolean status = PublicFunction.checkCanUsedByPosition(3, true);
        if (status){
            super.onSave();
        }
    }
}
