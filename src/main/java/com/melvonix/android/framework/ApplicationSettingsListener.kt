/*
 * Dialog click listener that opens this app's system settings screen, using the intent from
 * IntentUtils for the given activity, and then dismisses the dialog whichever button was pressed.
 */
package com.melvonix.android.framework

import android.content.DialogInterface
import com.melvonix.android.framework.util.IntentUtils

class ApplicationSettingsListener(val activity: BaseActivity): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        activity.startActivity(IntentUtils.getApplicationSettingsIntent(activity))
        di.dismiss()
    }
}
