/*
 * Payment contract: fetch transactions as an Observable, filter them by balance type, and create
 * new ones.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.BalanceType
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.Transaction

import io.reactivex.Observable

interface IPaymentRepository : IBaseRepository {

    fun getTransactions(): Observable<ArrayList<Transaction>>

    /**
     * This overload returns a plain list right away instead of an Observable.
     */
    fun getTransactions(selectedBalanceType: BalanceType): ArrayList<Transaction>

    fun createTransaction(transaction: Transaction): Observable<CommonResponseModel>
}
