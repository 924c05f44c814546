/*
 * Serves leaderboards, avatars, company info and tutorial videos from in-memory lists, and only
 * calls the remote API through apiHelper when a list is empty or a refresh is forced. It also
 * uploads files as multipart bodies. Each fetch builds query parameters with the inherited
 * buildGetCallParameters and requests a URL under IQTriviaRestClient.BASE_URL. It then stores the
 * emitted list in its cache field from doOnNext, so a cache fills only once a subscriber receives
 * data. Lookups such as getAvatarByUuid or the position getters read those caches synchronously
 * and return null until the matching fetch has emitted.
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
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.UUID
import javax.inject.Inject

@ApplicationScope
class AppRepository @Inject constructor(
        var apiHelper: IApiHelper,
        var preferencesHelper: IPreferencesHelper,
        var userRepository: IUserRepository) : BaseRepository(), IAppRepository {

    /**
     * Each cache is replaced wholesale by the list a fetch emits, never merged. An empty list
     * counts as not loaded, so an empty server result is requested again on the next call.
     */
    private var cachedWeeklyTimeLeaderBoard = ArrayList<LeaderboardPlayer>()
    private var cachedAllTimeLeaderBoard = ArrayList<LeaderboardPlayer>()
    private var cachedAvatars = ArrayList<Avatar>()
    private var cachedCompanyInfos = ArrayList<CompanyInfo>()
    private var cachedTutorialVideos = ArrayList<TutorialVideo>()

    /**
     * Clears the leaderboard and avatar caches so their next getter call goes back to the network.
     */
    override fun clearRepository() {
        cachedWeeklyTimeLeaderBoard.clear()
        cachedAllTimeLeaderBoard.clear()
        cachedAvatars.clear()
    }

    override fun getAvatarByUuid(uuid: UUID) = cachedAvatars.firstOrNull { it.uuid == uuid }

    override fun getUserAllTimePosition(): Int? {
        // Gives the zero-based index of the current profile in the cached all-time board, or null
        // when the board is unloaded or the user is absent.
        val position = cachedAllTimeLeaderBoard.indexOfFirst { it.userProfileUuid == userRepository?.getUserProfile()?.uuid }
        return if (position != -1) position else null
    }

    override fun getUserWeeklyPosition(): Int? {
        val position = cachedWeeklyTimeLeaderBoard.indexOfFirst { it.userProfileUuid == userRepository?.getUserProfile()?.uuid }
        return if (position != -1) position else null
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the cached list, including before
     * getTutorialVideos has emitted.
     */
    override fun getTutorialVideoByIndex(index: Int) = cachedTutorialVideos.get(index)

    override fun getAllTimeLeaderboard(userProfile: UserProfile?, forceRefresh: Boolean): Observable<ArrayList<LeaderboardPlayer>> {
        // The cache is emitted as one item holding the whole list, and forceRefresh bypasses it.
        return if (!forceRefresh && cachedAllTimeLeaderBoard.isNotEmpty()) {
            Observable.fromArray(cachedAllTimeLeaderBoard)
        } else {
            // add filters, related this way
            val filters = ArrayList<String>()
            // With a profile, the request is narrowed to that user's row. buildGetCallParameters
            // then wraps it again, e.g. ((user_profile_uuid='abc')).
            userProfile?.let { filters.add("(user_profile_uuid='${it.uuid}')") }

            // Asks the API to embed the related files_by_photo_url records in each returned row.
            val specialRequirement = arrayListOf("files_by_photo_url")

            val params = buildGetCallParameters(filters = filters, related = specialRequirement, limit = 100)
            // Only unfiltered results are cached, so a single-user query never overwrites the full
            // board. The limit of 100 caps the players returned.
            apiHelper.getAllTimeLeaderboard(IQTriviaRestClient.BASE_URL + "/data/all_time_leaderboards", params).map { it.resource }.doOnNext { if (userProfile == null) cachedAllTimeLeaderBoard = it }
        }
    }

    override fun getAvatars(forceRefresh: Boolean): Observable<ArrayList<Avatar>> {
        return if (!forceRefresh && cachedAvatars.isNotEmpty()) {
            Observable.fromArray(cachedAvatars)
        } else {
            apiHelper.getAvatars(IQTriviaRestClient.BASE_URL + "/data/avatars", buildGetCallParameters()).map { it.resource }.doOnNext { cachedAvatars = it }
        }
    }

    override fun getCompanyInfo(forceRefresh: Boolean): Observable<ArrayList<CompanyInfo>> {
        return if (!forceRefresh && cachedCompanyInfos.isNotEmpty()) {
            Observable.fromArray(cachedCompanyInfos)
        } else {
            apiHelper.getCompanyInfo(IQTriviaRestClient.BASE_URL + "/data/company_infos", buildGetCallParameters()).map { it.resource }.doOnNext { cachedCompanyInfos = it }
        }
    }

    /**
     * Matches the entry name against the type's rawValue using only the cache, so it returns null
     * until getCompanyInfo has emitted.
     */
    override fun getCompanyInfoWithType(type: CompanyInfoType) = cachedCompanyInfos.firstOrNull { it.name == type.rawValue }

    override fun getWeeklyLeaderboard(userProfile: UserProfile?, forceRefresh: Boolean): Observable<ArrayList<LeaderboardPlayer>> {
        return if (!forceRefresh && cachedWeeklyTimeLeaderBoard.isNotEmpty()) {
            Observable.fromArray(cachedWeeklyTimeLeaderBoard)
        } else {
            // add filters, related this way
            val filters = ArrayList<String>()
            userProfile?.let { filters.add("(user_profile_uuid='${it.uuid}')") }

            val specialRequirement = arrayListOf("files_by_photo_url")

            val params = buildGetCallParameters(filters = filters, related = specialRequirement, limit = 100)
            apiHelper.getWeeklyLeaderboard(IQTriviaRestClient.BASE_URL + "/data/weekly_leaderboards", params).map { it.resource }
                    .doOnNext {
                        // Filtered single-user results are neither cached nor used to store the
                        // user's position.
                        if (userProfile != null) return@doOnNext
                        cachedWeeklyTimeLeaderBoard = it

                        val position = cachedWeeklyTimeLeaderBoard.indexOfFirst { it.userProfileUuid == userRepository?.getUserProfile()?.uuid }
                        if (position != -1)
                            // Saves a one-based rank, so a user at index 0 is stored as 1. When
                            // the user is absent, the stored value is left as it was.
                            preferencesHelper.setWeeklyPosition(position + 1)
                    }
        }
    }

    override fun getTutorialVideos(forceRefresh: Boolean): Observable<ArrayList<TutorialVideo>> {
        return if (!forceRefresh && cachedTutorialVideos.isNotEmpty()) {
            Observable.fromArray(cachedTutorialVideos)
        } else {
            // Unlike the other fetches, the emitted value is cached as is, with no resource
            // unwrapping.
            apiHelper.getTutorialVideos(IQTriviaRestClient.BASE_URL + "/api/educational-videos", buildGetCallParameters()).doOnNext { cachedTutorialVideos = it }
        }
    }

    override fun saveFile(filePath: String, remoteFile: RemoteFile): io.reactivex.Observable<CommonResponseModel> {
        // remoteFile.file must be set, otherwise the !! throws NullPointerException.
        val reqFile = RequestBody.create(MediaType.parse("multipart/form"), remoteFile.file!!)
        val body = MultipartBody.Part.createFormData("file", remoteFile.file!!.name, reqFile)
        // The uuid is used both as the last path segment and as a query parameter: filePath
        // avatars with uuid u gives BASE_URL/files/avatars/u?uuid=u.
        val url = IQTriviaRestClient.BASE_URL + "/files/${filePath}/" + remoteFile.uuid + "?uuid=${remoteFile.uuid}"
        return apiHelper.saveFile(url, body)
    }

    override fun shouldShowAppIntro() = preferencesHelper.shouldShowAppIntro()
}
