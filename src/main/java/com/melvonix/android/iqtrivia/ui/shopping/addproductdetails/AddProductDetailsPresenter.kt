/*
 * Holds a product's UUID and its list of extra questions, records the answers typed in the view,
 * and on save either warns about unanswered questions or submits every answer to the shopping
 * repository. initPresenter must run before onAttachView, because both lateinit fields are read
 * there. onTypeAnswer changes the list entries in place, so onSaveClick and the result passed back
 * to the view see the latest text.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addproductdetails

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfo
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfoRequest
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import javax.inject.Inject

class AddProductDetailsPresenter @Inject constructor(dataManager: IDataManager): BaseMvpPresenter<AddProductDetailsContracts.View>(dataManager),
    AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View> {

    /**
     * Reading either lateinit field before initPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mProductUuid: UUID
    private lateinit var mProductAdditionalInfos: ArrayList<ProductAdditionalInfo>

    override fun initPresenter(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>) {
        mProductUuid = productUuid
        mProductAdditionalInfos = productAdditionalInfos
    }

    override fun onSaveClick() {

        // Check if there are non-answered questions
        val missingAnswer = mProductAdditionalInfos.find { it.answer.isNullOrBlank() }
        // Whitespace-only answers count as missing, so on the submit path every answer is non-null
        // and the answer!! below cannot throw.
        if (missingAnswer != null) {

            // If there are still non-answered questions, then alert user
            view.showMissingAnswersPopup()

        } else {

            view.showProgress()
            // The request carries only the answer strings, in question order. Results are observed
            // on the main thread because both callbacks touch the view.
            addToSubscription(
                shoppingRepository.submitProductAdditionalInfos(mProductUuid, ProductAdditionalInfoRequest(ArrayList(mProductAdditionalInfos.map { it.answer!! }))).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { someIds ->

                            view.hideProgress()
                            // The returned ids are ignored; the view receives the same list, now
                            // holding the answers.
                            view.closeAndPassQuestionProducts(mProductUuid, mProductAdditionalInfos)
                        },
                        { throwable ->

                            view.hideProgress()
                            // Progress is hidden first, so the error dialog never appears over a
                            // spinner.
                            handleApiError(throwable, ErrorView.ERROR_DIALOG)
                        }
                    )
            )
        }
    }

    override fun onAttachView(view: AddProductDetailsContracts.View) {
        super.onAttachView(view)

        // Questions are pushed on every attach, so a re-attached view shows the answers typed so
        // far.
        view.showProductQuestions(mProductAdditionalInfos)
    }

    override fun onTypeAnswer(position: Int, answer: String) {
        // Writes into the shared item so a later onSaveClick sees this text.
        mProductAdditionalInfos[position].answer = answer
    }
}
