/*
 * Declares application-wide bindings: the Application as the ApplicationContext Context,
 * PackageInfo, a configured Gson and the preferences helper behind its interface. The @Binds
 * method is abstract on the class, while @Provides methods sit in a companion marked @Module and
 * @JvmStatic so Dagger calls them without a module instance. Gson handles only @Expose fields and
 * reads List<Game> through a lenient deserializer.
 */
package com.melvonix.android.iqtrivia.di.module

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.prefs.AppPreferencesHelper
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import dagger.Binds
import dagger.Module
import dagger.Provides

import java.lang.reflect.Type

@Module
abstract class ApplicationModule {

    @ApplicationContext
    @Binds
    abstract fun provideContext(application: Application): Context

    @Module
    companion object {

        @JvmStatic
        @ApplicationScope
        @Provides
        fun packageInfo(@ApplicationContext context: Context): PackageInfo? {
            // A NameNotFoundException is logged and turned into null instead of a crash, which is
            // why the binding type is nullable and consumers must check it.
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        @ApplicationScope
        @Provides
        internal fun provideGson(): Gson {

            // The anonymous TypeToken subclass keeps the generic List<Game> type that erasure
            // would drop, so the adapter applies to exactly that type.
            val gameListType = object : TypeToken<List<Game>>() {

            }.type

            return GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(gameListType, GameTypeAdapter())
                    .create()
        }

        @JvmStatic
        @ApplicationScope
        @Provides
        internal fun providePreferencesHelper(appPreferencesHelper: AppPreferencesHelper): IPreferencesHelper {
            return appPreferencesHelper
        }
    }

    // Accepts either a single game object or an array of games
    private class GameTypeAdapter : JsonDeserializer<List<Game>> {
        /**
         * For example [{...},{...}] yields two games and a lone {...} yields a one-element list,
         * while a string or number throws.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): List<Game> {
            val list = mutableListOf<Game>()
            if (json.isJsonArray) {
                for (e in json.asJsonArray) {
                    // Each element goes through the context, so Game is read with the same Gson
                    // settings, including the @Expose filter.
                    list.add(context.deserialize<Any>(e, Game::class.java) as Game)
                }
            } else if (json.isJsonObject) {
                list.add(context.deserialize<Any>(json, Game::class.java) as Game)
            } else {
                throw RuntimeException("Unexpected JSON type: ${json.javaClass}")
            }
            return list
        }
    }
}
