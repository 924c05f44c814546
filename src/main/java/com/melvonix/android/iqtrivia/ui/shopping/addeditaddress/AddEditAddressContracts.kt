/*
 * Defines how the add/edit address screen and its presenter talk. The presenter receives each
 * field edit and each save tap. It drives the view by filling in the fields, switching the save
 * button on or off, and reporting a finished save so the view can close.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addeditaddress

import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface AddEditAddressContracts {

    interface View : BaseView {

        fun showAddressInfo(name: String, phoneNumber: String,
                            email: String, address: String,
                            district: String, postCode: String)

        fun enableSaveButton(enable: Boolean)

        fun showAddressSavedAndCloseView()
    }

    interface Presenter<V : View> : BasePresenter<V> {

        /**
         * Must run before the view attaches, because attaching reads the action and the address. A
         * null address gives a blank form.
         */
        fun initPresenter(action: AddEditAddressActivity.Action,
                          address: Address?)

        fun onTypeName(name: String)

        fun onTypePhoneNumber(phoneNumber: String)

        fun onTypeEmail(email: String)

        fun onTypeAddress(address: String)

        fun onTypeDistrict(district: String)

        fun onTypePostCode(postCode: String)

        fun onSaveClick()
    }
}
