/*
 * Holds the address being added or edited and copies each edit into it. After every change it
 * checks whether all six fields are non-blank and switches the save button to match. initPresenter
 * must run before the view attaches. Attaching either fills the view from the given address or
 * creates an empty one with a random UUID. On save, the stored action chooses between a create
 * call and an update call on the shopping repository, with results observed on the Android main
 * thread. A success response closes the view; a failure response or an error shows an error
 * dialog.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addeditaddress

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressActivity.Action

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID

import javax.inject.Inject

class AddEditAddressPresenter @Inject constructor(dataManager: IDataManager)
    : BaseMvpPresenter<AddEditAddressContracts.View>(dataManager),
        AddEditAddressContracts.Presenter<AddEditAddressContracts.View> {

    /**
     * lateinit, so onSaveClick throws UninitializedPropertyAccessException if initPresenter has
     * not run.
     */
    private lateinit var mAction: Action
    private var mAddress: Address? = null

    override fun initPresenter(action: Action, address: Address?) {
        mAction = action
        mAddress = address
    }

    override fun onAttachView(view: AddEditAddressContracts.View) {
        super.onAttachView(view)

        mAddress?.let {
            view.showAddressInfo(it.name, it.phoneNumber, it.email, it.address, it.district, it.postCode)

        } ?: run{
            // Without a given address, an empty one with a new random UUID is created here. The
            // onType methods then have an object to write into.
            mAddress = Address(UUID.randomUUID(), "", "", "", "", "", "")
        }

        // Runs in both branches, so the button starts disabled for a blank form and enabled for a
        // complete existing address.
        validateAddressInfo()
    }


    override fun onTypeName(name: String) {
        // The ?. skips the write while no address exists yet, that is, before onAttachView has
        // run.
        mAddress?.name = name
        validateAddressInfo()
    }

    override fun onTypePhoneNumber(phoneNumber: String) {
        mAddress?.phoneNumber = phoneNumber
        validateAddressInfo()
    }

    override fun onTypeEmail(email: String) {
        mAddress?.email = email
        validateAddressInfo()
    }

    override fun onTypeAddress(address: String) {
        mAddress?.address = address
        validateAddressInfo()
    }

    override fun onTypeDistrict(district: String) {
        mAddress?.district = district
        validateAddressInfo()
    }

    override fun onTypePostCode(postCode: String) {
        mAddress?.postCode = postCode
        validateAddressInfo()
    }

    override fun onSaveClick() {
        mAddress?.let {
            // Any action other than ADD is sent as an update, keyed by the address UUID.
            if (mAction == Action.ADD) {
                //-- Add new Address
                shoppingRepository.createAddress(it.toAddressRequest()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.success) {
                                view.showAddressSavedAndCloseView()
                            } else {
                                // When the response carries no message, a fixed text is shown in
                                // the dialog instead.
                                view.showError(response.message ?: "Error Saving the address", ErrorView.ERROR_DIALOG)
                            }

                        }, { error ->
                            handleApiError(error, ErrorView.ERROR_DIALOG)
                        })

            } else {
                //-- Update existing Address

                shoppingRepository.updateAddress(it.uuid, it.toAddressRequest()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.success ?: false) {
                                view.showAddressSavedAndCloseView()
                            } else {
                                view.showError(response.message ?: "Error Saving the address", ErrorView.ERROR_DIALOG)
                            }

                        }, { error ->
                            handleApiError(error, ErrorView.ERROR_DIALOG)
                        })
            }
        }
    }

    /*
     * Private methods
     */
    private fun validateAddressInfo() {
        // isBlank counts whitespace-only input as empty. For example, a name of "  " keeps the
        // button disabled.
        mAddress?.let {
            //-- Validate the data is valid or not and enable/disable the Save button
            if (it.name.isBlank() ||
                    it.phoneNumber.isBlank() ||
                    it.email.isBlank() ||
                    it.address.isBlank() ||
                    it.district.isBlank() ||
                    it.postCode.isBlank()) {

                view.enableSaveButton(false)

            } else {
                view.enableSaveButton(true)
            }
        }
    }
}
