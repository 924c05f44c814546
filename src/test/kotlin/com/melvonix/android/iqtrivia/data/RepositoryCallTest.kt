package com.melvonix.android.iqtrivia.data

import com.google.gson.GsonBuilder
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.data.prefs.AppPreferencesHelper
import com.melvonix.android.iqtrivia.data.repositories.AppRepository
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository
import com.melvonix.android.iqtrivia.di.module.ApiModule
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.UUID

class RepositoryCallTest : AppTest() {

    @Test
    fun leaderboardCallSendsTheUsersFilterAndTheRelatedPhoto() {
        val context = app
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val module = ApiModule()
        val apiHelper = module.provideApiHelper(module.retrofit(OkHttpClient(), context, gson))
        val bob = UserProfile(uuid = UUID.fromString("11111111-1111-4111-8111-000000000002"))
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUserRepository::class.java)) { _, method, args ->
            if (method.name == "getUserProfile" && args == null) bob else null
        } as IUserRepository

        val players = AppRepository(apiHelper, AppPreferencesHelper(context, gson), users)
            .getAllTimeLeaderboard(bob, true).blockingFirst()

        assertEquals(listOf(bob.uuid), players.map { it.userProfileUuid })
        assertNotNull(players[0].filesPhotoUrlStringPhoto)
    }
}
