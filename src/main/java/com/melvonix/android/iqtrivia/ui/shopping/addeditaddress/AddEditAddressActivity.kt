/*
 * Screen for adding or editing an address, paired with an injected presenter. The launch extras
 * carry an Action and an optional Address, which handleExtras passes to initPresenter. Every edit
 * in the six text fields is pushed to the presenter as the field's full text. The presenter drives
 * the view back through enableSaveButton, showAddressInfo and showAddressSavedAndCloseView, and
 * the last of these reports RESULT_OK to the launching fragment and closes the screen.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addeditaddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.extensions.onTextChanged
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.BasePresenter

import javax.inject.Inject

class AddEditAddressActivity : BaseMvpActivity(), AddEditAddressContracts.View {
  companion object {
    const val EXTRA_ACTION = "EXTRA_ACTION"
    const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
    /**
     * Starts through the fragment so the result comes back to that fragment. The address may be
     * null, and handleExtras then hands null on to the presenter.
     */
    fun startActivity(fragment: BaseFragment, action: Action, address: Address?) {
      val context = fragment.activity!!
      val intent = Intent(context, AddEditAddressActivity::class.java)
      intent.putExtra(EXTRA_ACTION, action)
      intent.putExtra(EXTRA_ADDRESS, address)
      fragment.startActivityForResult(intent, 501)
    }
  }

  /**
   * Filled by activityComponent injection in onCreate; because it is lateinit, any read before
   * injection throws.
   */
  @Inject
  lateinit var mPresenter: AddEditAddressContracts.Presenter<AddEditAddressContracts.View>

  /**
   * Travels as a Serializable extra, since enums are Serializable, and handleExtras casts it back
   * with a plain cast, so the extra is required.
   */
  enum class Action(val value: String) {
    ADD("ADD"),
    EDIT("EDIT")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate, setupLayout and onAttachView, and both of the last
    // two use mPresenter.
    activityComponent?.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_add_edit_address)
    setupLayout()
    mPresenter.onAttachView(this)
  }

  private fun setupLayout() {
    setupToolbar()

    // Each listener forwards the whole current text and ignores the start, before and count values
    // of the change.
    findViewById<EditText>(R.id.etName).onTextChanged { charSequence: CharSequence, start: Int, before: Int, count: Int ->
      mPresenter.onTypeName(charSequence.toString())
    }
    findViewById<EditText>(R.id.etPhoneNumber).onTextChanged { charSequence: CharSequence, start: Int, before: Int, count: Int ->
      mPresenter.onTypePhoneNumber(charSequence.toString())
    }
    findViewById<EditText>(R.id.etEmail).onTextChanged { charSequence: CharSequence, start: Int, before: Int, count: Int ->
      mPresenter.onTypeEmail(charSequence.toString())
    }
    findViewById<EditText>(R.id.etAddress).onTextChanged { charSequence: CharSequence, start: Int, before: Int, count: Int ->
      mPresenter.onTypeAddress(charSequence.toString())
    }
    findViewById<EditText>(R.id.etDistrict).onTextChanged { charSequence: CharSequence, start: Int, before: Int, count: Int ->
      mPresenter.onTypeDistrict(charSequence.toString())
    }
    findViewById<EditText>(R.id.etPostCode).onTextChanged { charSequence: CharSequence, start: Int, before: Int, count: Int ->
      mPresenter.onTypePostCode(charSequence.toString())
    }
    findViewById<Button>(R.id.btnSave).setOnClickListener {
      mPresenter.onSaveClick()
    }
  }

  override fun getPresenter(): BasePresenter<*> {
    return mPresenter
  }

  override fun handleExtras(extras: Bundle) {
    val action = extras.get(EXTRA_ACTION) as Action
    // The as? cast turns a missing or non-Address extra into null, while the Action cast above
    // throws in that case.
    val address = extras.get(EXTRA_ADDRESS) as? Address
    mPresenter.initPresenter(action, address)
  }

  private fun setupToolbar() {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    val actionBar = supportActionBar
    // The toolbar title is hidden, and ivBackButton handles back navigation by calling
    // onBackPressed.
    actionBar?.setDisplayShowTitleEnabled(false)
    findViewById<ImageView>(R.id.ivBackButton).setOnClickListener {
      onBackPressed()
    }
  }

  override fun enableSaveButton(enable: Boolean) {
    findViewById<Button>(R.id.btnSave).isEnabled = enable
  }

  override fun showAddressInfo(
    name: String,
    phoneNumber: String,
    email: String,
    address: String,
    district: String,
    postCode: String
  ) {
    findViewById<EditText>(R.id.etName).setText(name, TextView.BufferType.EDITABLE)
    findViewById<EditText>(R.id.etPhoneNumber).setText(
      phoneNumber,
      TextView.BufferType.EDITABLE
    )
    findViewById<EditText>(R.id.etEmail).setText(email, TextView.BufferType.EDITABLE)
    findViewById<EditText>(R.id.etAddress).setText(address, TextView.BufferType.EDITABLE)
    findViewById<EditText>(R.id.etDistrict).setText(district, TextView.BufferType.EDITABLE)
    findViewById<EditText>(R.id.etPostCode).setText(postCode, TextView.BufferType.EDITABLE)
  }

  override fun showAddressSavedAndCloseView() {
    var message = getString(R.string.message_address_saved_success)
    Toast.makeText(
      this,
      message,
      Toast.LENGTH_SHORT
    ).show()

    // Only the result code is set, with no data Intent attached. It is set before finish so the
    // launching fragment receives it.
    setResult(Activity.RESULT_OK)
    finish()
  }
}
