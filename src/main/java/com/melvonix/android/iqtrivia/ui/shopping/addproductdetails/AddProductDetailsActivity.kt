/*
 * Shows the questions attached to a product and collects the user's answers. A fragment starts it
 * for a result, passing the product UUID and the list of additional infos as extras, and
 * handleExtras hands both to the presenter. onCreate injects dependencies, builds the question
 * list and save button, and then attaches the presenter. The adapter reports each typed answer by
 * row position to the presenter. The presenter replies with the missing-answers dialog or with a
 * call to finish, which puts the UUID and list into the result intent under the same keys.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addproductdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfo
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.ErrorView

import java.util.UUID

import javax.inject.Inject

class AddProductDetailsActivity : BaseMvpActivity(), AddProductDetailsContracts.View {

    /*
     * Initialization
     */
    companion object {
        /**
         * The same keys are used for the launch intent and the result intent, so the caller reads
         * the result by these names.
         */
        const val EXTRA_PRODUCT_UUID = "EXTRA_PRODUCT_UUID"
        const val EXTRA_PRODUCT_ADDITIONAL_INFO = "EXTRA_PRODUCT_ADDITIONAL_INFO"

        fun startActivity(fragment: BaseFragment,
                          productUuid: UUID,
                          productAdditionalInfos: ArrayList<ProductAdditionalInfo>) {
            // The !! throws if the fragment is not attached to an activity.
            val intent = Intent(fragment.activity!!, AddProductDetailsActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_UUID, productUuid)
                putExtra(EXTRA_PRODUCT_ADDITIONAL_INFO, productAdditionalInfos)
            }
            // The fragment's onActivityResult receives this request code along with the result.
            fragment.startActivityForResult(intent, 502)

        }
    }


    /*
     * Callback
     */
    interface AddProductDetailsListener {
        fun onProductDetailsAdded(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>)
    }

    /*
     * Properties
     */
    @Inject
    lateinit var mPresenter: AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View>

    private lateinit var mAdapter: ProductDetailsQuestionsAdapter

    private var mListener: AddProductDetailsListener? = null

    /*
     * Lifecycle
     */
    override fun handleExtras(extras: Bundle) {
        // The cast throws if the extra is missing or holds another type.
        val productUuid = extras.get(EXTRA_PRODUCT_UUID) as UUID

        // Only the list type can be checked at runtime, not its element type, hence the
        // suppression.
        @Suppress("UNCHECKED_CAST") val productAdditionalInfos = extras.get(EXTRA_PRODUCT_ADDITIONAL_INFO) as ArrayList<ProductAdditionalInfo>

        mPresenter.initPresenter(productUuid, productAdditionalInfos)
    }

    //-- Activity Callback --//
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so mPresenter is set before the rest of onCreate uses it. A null
        // activityComponent skips injection.
        activityComponent?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product_details)

        // The adapter must exist before the presenter attaches, because showProductQuestions
        // writes into mAdapter.
        setupLayout()

        mPresenter.onAttachView(this)
    }
    //----------------------//

    /*
     * Implementation
     */
    override fun getPresenter() = mPresenter

    override fun showProductQuestions(productAdditionalInfos: ArrayList<ProductAdditionalInfo>) {
        mAdapter.refreshAdditionalInfos(productAdditionalInfos)
    }

    override fun showMissingAnswersPopup() {
        showError(getString(R.string.dialog_incomplete_product_details_message), ErrorView.ERROR_DIALOG)
    }

    override fun closeAndPassQuestionProducts(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>) {
        mListener?.onProductDetailsAdded(productUuid, productAdditionalInfos)

        // The result intent uses the launch keys, so the caller reads back the UUID and the
        // updated list.
        val intent = Intent().apply {
            putExtra(EXTRA_PRODUCT_UUID, productUuid)
            putExtra(EXTRA_PRODUCT_ADDITIONAL_INFO, productAdditionalInfos)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /*
     * Private methods
     */
    private fun setupLayout() {
        setupProductQuestionsRecyclerview()

        findViewById<Button>(R.id.btnSave).setOnClickListener {
            mPresenter.onSaveClick()
        }
    }

    private fun setupProductQuestionsRecyclerview() {
        // The lambda receives the edited row's position and its text and forwards both to the
        // presenter.
        mAdapter = ProductDetailsQuestionsAdapter { position, answer ->
            mPresenter.onTypeAnswer(position, answer)
        }

        findViewById<RecyclerView>(R.id.rvProductQuestions).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@AddProductDetailsActivity)
        }
    }
}
