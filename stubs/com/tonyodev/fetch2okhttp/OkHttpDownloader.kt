// Stand-in for the Fetch download library, which no registry here serves: it downloads nothing.
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2core.Downloader

class OkHttpDownloader(val fileDownloaderType: Downloader.FileDownloaderType) : Downloader
