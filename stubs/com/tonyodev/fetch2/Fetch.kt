// Stand-in for the Fetch download library, which no registry here serves: the members that TicTic
// calls, keeping its configuration but no download queue, database or network.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.Downloader

class Fetch private constructor(val fetchConfiguration: FetchConfiguration) {
    /**
     * This stub resumes nothing and just returns this instance, unlike Fetch, which resumes the
     * group's paused downloads.
     */
    fun resumeGroup(id: Int) = this

    object Impl {
        var defaultConfiguration: FetchConfiguration? = null

        fun setDefaultInstanceConfiguration(fetchConfiguration: FetchConfiguration) {
            defaultConfiguration = fetchConfiguration
        }

        fun getInstance(fetchConfiguration: FetchConfiguration) = Fetch(fetchConfiguration)
    }
}

class FetchConfiguration(val context: Context, val settings: Map<String, Any>) {
    class Builder(private val context: Context) {
        private val settings = mutableMapOf<String, Any>()

        private fun set(name: String, value: Any) = apply { settings[name] = value }
        fun enableAutoStart(enabled: Boolean) = set("autoStart", enabled)
        fun createDownloadFileOnEnqueue(create: Boolean) = set("createFileOnEnqueue", create)
        fun enableRetryOnNetworkGain(enabled: Boolean) = set("retryOnNetworkGain", enabled)
        fun setDownloadConcurrentLimit(limit: Int) = set("concurrentLimit", limit)
        fun setAutoRetryMaxAttempts(attempts: Int) = set("autoRetryMaxAttempts", attempts)
        fun setHasActiveDownloadsCheckInterval(millis: Long) = set("activeDownloadsCheckInterval", millis)
        fun setProgressReportingInterval(millis: Long) = set("progressReportingInterval", millis)
        fun setHttpDownloader(downloader: Downloader) = set("httpDownloader", downloader)
        fun setNamespace(namespace: String) = set("namespace", namespace)
        fun setGlobalNetworkType(type: NetworkType) = set("globalNetworkType", type)
        fun build() = FetchConfiguration(context, settings.toMap())
    }
}

interface FetchListener

enum class NetworkType { ALL }
