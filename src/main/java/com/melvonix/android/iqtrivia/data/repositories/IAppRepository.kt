/*
 * Declares the app-wide data contract for tutorial videos, avatars, leaderboards, company info and
 * file saving, on top of the shared repository base. Loading methods return Observables and take a
 * forceRefresh flag. Lookups by index, UUID or type return plain values synchronously, and
 * nullable results mean no match.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Avatar
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.CompanyInfo
import com.melvonix.android.iqtrivia.data.models.CompanyInfoType
import com.melvonix.android.iqtrivia.data.models.LeaderboardPlayer
import com.melvonix.android.iqtrivia.data.models.RemoteFile
import com.melvonix.android.iqtrivia.data.models.TutorialVideo
import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.Observable

import java.util.UUID

interface IAppRepository : IBaseRepository {

    /**
     * Returns a non-null TutorialVideo, so implementations must decide themselves what happens for
     * an index outside the list.
     */
    fun getTutorialVideoByIndex(index: Int): TutorialVideo

    fun getTutorialVideos(forceRefresh: Boolean): Observable<ArrayList<TutorialVideo>>

    fun getAvatars(forceRefresh: Boolean): Observable<ArrayList<Avatar>>

    fun getAvatarByUuid(uuid: UUID): Avatar?

    // this method returns true if the user should be shown the app intro
    fun shouldShowAppIntro(): Boolean

    /**
     * userProfile defaults to null and comes before forceRefresh, so a caller that omits it must
     * pass forceRefresh as a named argument.
     */
    fun getAllTimeLeaderboard(userProfile: UserProfile? = null, forceRefresh: Boolean): Observable<ArrayList<LeaderboardPlayer>>

    fun getWeeklyLeaderboard(userProfile: UserProfile? = null, forceRefresh: Boolean): Observable<ArrayList<LeaderboardPlayer>>

    fun getUserWeeklyPosition(): Int?

    fun getUserAllTimePosition(): Int?

    fun getCompanyInfo(forceRefresh: Boolean): Observable<ArrayList<CompanyInfo>>

    fun getCompanyInfoWithType(type: CompanyInfoType): CompanyInfo?

    fun saveFile(filePath: String, remoteFile: RemoteFile): Observable<CommonResponseModel>
}
