/*
 * Sets up process-wide download and media-cache services when the application starts. onCreate
 * builds a Fetch download manager, registers its configuration as the default, and resumes one
 * fixed download group. It then creates an LRU evictor and an on-disk SimpleCache in cacheDir for
 * ExoPlayer, kept in companion fields so other code can reach them statically.
 */
package com.weldatec.indian.simpleClasses

import android.content.Context
import android.os.StrictMode

import androidx.multidex.MultiDexApplication

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2okhttp.OkHttpDownloader

class TicTic : MultiDexApplication() {
    val GROUP_ID: Int = -1246295935
    var fetch: Fetch? = null
    var fetchListener: FetchListener? = null

    var deviceName: String = ""
    companion object {
        var simpleCache: SimpleCache? = null
        var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor? = null
        var exoDatabaseProvider: ExoDatabaseProvider? = null
        /**
         * 90 * 1024 * 1024 = 94,371,840 bytes, which still fits in Int before the conversion to
         * Long.
         */
        var exoPlayerCacheSize = (90 * 1024 * 1024).toLong()
        /**
         * Null until onCreate runs; set there so code without a Context can reach the application.
         */
        var instance: TicTic? = null
            private set
    }
    lateinit  var databaseProvider: DatabaseProvider
    var fetchConfiguration: FetchConfiguration? = null
override fun onCreate() {
        super.onCreate()
        instance = this

        // Allows at most 2 parallel downloads and 3 automatic retries, and reports progress every
        // 50 ms.
        fetchConfiguration = FetchConfiguration.Builder(this)
                .enableAutoStart(true)
                .createDownloadFileOnEnqueue(false)
                .enableRetryOnNetworkGain(true)
                .setDownloadConcurrentLimit(2)
                .setAutoRetryMaxAttempts(3)
                .setHasActiveDownloadsCheckInterval(30000)
                .setProgressReportingInterval(50L)
                .setHttpDownloader(OkHttpDownloader(
                        Downloader.FileDownloaderType.PARALLEL))
                .setNamespace("App")
                .setGlobalNetworkType(NetworkType.ALL)
                .build()
        // Set before getInstance so later default-instance lookups share this same configuration.
        Fetch.Impl.setDefaultInstanceConfiguration(fetchConfiguration!!)


        fetch = Fetch.Impl.getInstance(fetchConfiguration!!)
        try {
            fetch!!.resumeGroup(GROUP_ID)
        }
        catch (e:Exception){
          e.printStackTrace()
        }




    val builder = StrictMode.VmPolicy.Builder()
    StrictMode.setVmPolicy(builder.build())
    builder.detectFileUriExposure()




    // Companion fields outlive a single onCreate, so each null check creates its object at most
    // once per process.
    if (leastRecentlyUsedCacheEvictor==null){
        leastRecentlyUsedCacheEvictor =
            LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize)
        leastRecentlyUsedCacheEvictor!!.onCacheInitialized()
    }


    if (exoDatabaseProvider==null){
        exoDatabaseProvider =
            ExoDatabaseProvider(this)
    }

        try {
            if (simpleCache == null) {

                simpleCache =  SimpleCache(cacheDir, leastRecentlyUsedCacheEvictor!!,getDatabaseProvider(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Each call builds a new provider and stores it, which is what first initializes the lateinit
     * field.
     */
    @Synchronized
    private fun getDatabaseProvider(context: Context): DatabaseProvider {
        databaseProvider = ExoDatabaseProvider(context)
        return databaseProvider
    }

}
