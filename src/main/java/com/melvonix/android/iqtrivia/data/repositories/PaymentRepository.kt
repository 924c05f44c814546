/*
 * Loads the current user's transactions from the REST backend, keeps the last loaded list in
 * memory, and serves filtered, newest-first views of it by balance type; it also posts new
 * transactions. The BalanceType overload reads only the cached list, so getTransactions() must
 * have emitted first or that overload returns an empty list.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.BalanceType
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.Transaction
import com.melvonix.android.iqtrivia.data.models.TransactionType
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope

import io.reactivex.Observable

import javax.inject.Inject

@ApplicationScope
class PaymentRepository @Inject constructor(var apiHelper: IApiHelper,
                                            var userRepository: UserRepository) : BaseRepository(), IPaymentRepository {

    /**
     * Replaced wholesale by each getTransactions() emission; it starts empty, so filtered reads
     * before any load return an empty list.
     */
    private var cachedTransactions: ArrayList<Transaction> = ArrayList()

    /**
     * Leaves cachedTransactions as it is, so cached transactions outlive a clear call.
     */
    override fun clearRepository() {

    }

    override fun createTransaction(transaction: Transaction): Observable<CommonResponseModel> {
        return apiHelper.createTransaction(IQTriviaRestClient.BASE_URL + "/data/transactions", transaction)
    }

    override fun getTransactions(): Observable<ArrayList<Transaction>> {
        var whereQueries: ArrayList<String> = ArrayList()
        var includeParameters: ArrayList<String> = ArrayList()

        // Where queries
        whereQueries.add("(user_profile_uuid='${userRepository.getUserProfile()?.uuid}')")

        // Include parameters
        includeParameters.add("user_profiles_by_user_profile_uuid")
        includeParameters.add("game_sessions_by_game_session_uuid")

        // Build GET parameter
        val getCallParameters = buildGetCallParameters(filters = whereQueries,
                related = includeParameters)

        // Unwraps the resource list from the response and stores it in the cache as a side effect,
        // before subscribers receive it.
        return apiHelper.getTransactions(IQTriviaRestClient.BASE_URL + "/data/transactions", getCallParameters)
                .map<ArrayList<Transaction>> { it.resource }
                .doOnNext {
                    cachedTransactions = it
                }
    }

    override fun getTransactions(selectedBalanceType: BalanceType): ArrayList<Transaction> {
        // Any balance type other than CASH_OUT maps to WINNING.
        val transactionType = if (selectedBalanceType == BalanceType.CASH_OUT) TransactionType.CASH_OUT else TransactionType.WINNING

        return ArrayList(cachedTransactions.filter {
            transactionType == it.transactionType
        }.sortedByDescending {
            it.createdAt
        })
    }

}
