// Stand-in for the Fetch download library, which no registry here serves.
package com.tonyodev.fetch2core

interface Downloader {
    /**
     * Only PARALLEL; the real enum also has SEQUENTIAL.
     */
    enum class FileDownloaderType { PARALLEL }
}
