/*
 * Defines how the product details screen and its presenter talk. The presenter receives the
 * product UUID and its questions, answers by row position, and the save tap. It replies by showing
 * the questions, showing a missing-answers popup, or closing with the answered list.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addproductdetails

import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfo
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

import java.util.ArrayList
import java.util.UUID

interface AddProductDetailsContracts {

    interface View : BaseView {

        fun showProductQuestions(productAdditionalInfos: ArrayList<ProductAdditionalInfo>)

        fun showMissingAnswersPopup()

        fun closeAndPassQuestionProducts(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>)
    }

    interface Presenter<V : View> : BasePresenter<V> {

        fun initPresenter(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>)

        fun onTypeAnswer(position: Int, answer: String)

        fun onSaveClick()
    }
}
